/*
 * Shows the user's cloud phones grouped by group and lets them pick up to five for multi-control.
 * A refresh asks the view model to load both the user's groups and the phones shared with them.
 * Two observers then merge the results into deviceList, dropping "tengxun" phones. handleData
 * splits deviceList into "baidu" and "intelligent" copies and puts one of them into groups, the
 * list the adapter displays. Check callbacks keep a count label in sync with the checks. Confirm
 * sends the selection to BDMultiControlActivity or FiveGridSyncFragment, depending on isBD, but
 * first offers renewal through a dialog when any chosen phone expires within a day.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CheckChangeListener
import com.bridezo.cloud_phone.common.utils.checkVipCode
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.databinding.FragmentChooseFiveGridBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.MultiControlCloudPhone
import com.bridezo.cloud_phone.device.ui.BatchOperationAdapter
import com.bridezo.cloud_phone.device.ui.activity.BDMultiControlActivity
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneSelectDialog
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ClickUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseFiveGridFragment : Hilt_ChooseFiveGridFragment<CloudPhoneViewModel, FragmentChooseFiveGridBinding>() {

    /**
     * Merged groups from both observers after "tengxun" phones are filtered out. This list is not
     * yet split by channel.
     */
    private val deviceList = arrayListOf<GroupPhoneData>()
    /**
     * Copies of deviceList groups holding only "baidu" phones. A group with no such phone is left
     * out. The copies hold the same CloudPhone objects as deviceList, so check flags are shared.
     */
    private val bdDeviceList = arrayListOf<GroupPhoneData>()
    /**
     * The same as bdDeviceList, but for "intelligent" phones.
     */
    private val znyDeviceList = arrayListOf<GroupPhoneData>()
    /**
     * Chooses which channel list is shown. jump2Control also uses it to choose where the selection
     * goes.
     */
    private var isBD = true
    private val groups = arrayListOf<GroupPhoneData>()
    /**
     * groups is the adapter's own backing list. It is only ever cleared and refilled in place,
     * followed by notifyDataSetChanged, so the adapter keeps seeing the current contents.
     */
    private val adapter = BatchOperationAdapter(groups)

    companion object {
        fun newInstance(): ChooseFiveGridFragment = ChooseFiveGridFragment()
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "选择云手机"
        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        binding.srl.setEnableLoadMoreWhenContentNotFull(false)
        // Reloading rebuilds every list and drops the old check flags, so the bottom bar and count
        // are reset before the load starts.
        binding.srl.setOnRefreshListener {
            binding.llBottom.visibility = View.GONE
            binding.tvCheckCount.text = "0"
            viewModel.loadGroupsAndAuthorizedPhones()
        }
        binding.rgType.setOnCheckedChangeListener { _, id ->
            val isBD = id == R.id.rb_bd
            // Returns early when the type is already selected. For example, handleData sets isBD =
            // true before calling check(R.id.rb_bd), so that call does not run switchData again.
            if (this.isBD == isBD) return@setOnCheckedChangeListener
            this.isBD = isBD
            switchData()
        }
        binding.rvPhone.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvPhone.adapter = adapter
        adapter.callback = object : CheckChangeListener {
            override fun groupCheckChange(groupId: Int) {
                // A group toggle recounts the checked devices in every group, because the adapter
                // has already set all of this group's children. Refresh and tab switching reset the
                // label to "0" so it matches the cleared check flags.
                val count = groups.sumOf { g -> g.instanceList?.count { it.isCheck } ?: 0 }
                binding.llBottom.visibility = if (count == 0) View.GONE else View.VISIBLE
                binding.tvCheckCount.text = "$count"
            }

            override fun childCheckChange(groupId: Int, childId: Long) {
                // Updates the count one step at a time: it reads the current label, then adds or
                // subtracts 1 from the child's new state. For example, "2" becomes "3" when a
                // child becomes checked. This relies on the label always holding an integer. If
                // the child is not found, isCheck is null and the count stays the same.
                var count = binding.tvCheckCount.text.toString().toInt()
                val isCheck =
                    groups.firstOrNull { it.id == groupId }?.instanceList?.firstOrNull { it.id == childId }?.isCheck;
                isCheck?.let {
                    if (it) count++ else count--
                }
                binding.llBottom.visibility = if (count == 0) View.GONE else View.VISIBLE
                binding.tvCheckCount.text = "$count"
            }

        }
        // Debounced. It gathers the checked children of all shown groups, flattened in display
        // order.
        ClickUtils.applyGlobalDebouncing(binding.btnConfirm) {
            val checkDevice =
                groups.flatMap { data -> data.instanceList?.filter { it.isCheck } ?: listOf() }
            val checkDeviceList = ArrayList(checkDevice)
            if (checkDeviceList.size > 5) {
                showMessage("最多选择5台云手机！")
                return@applyGlobalDebouncing
            }
            // Devices expiring within one day must be offered for renewal first
            val savePhones = checkDeviceList.filter { it.expireSeconds <= 86400L }
            val saveList = ArrayList(savePhones)
            if (saveList.isEmpty()) {
                jump2Control(checkDeviceList)
            } else {
                // The dialog lists only the phones that expire soon. A null pick sends the full
                // selection to control. A non-null pick opens renewal for that one phone, but only
                // if checkVipCode accepts its vipCode; otherwise nothing happens.
                CloudPhoneSelectDialog(requireActivity()).apply {
                        listData.clear()
                        listData.addAll(saveList)
                        listener = {
                            if (it == null) {
                                jump2Control(checkDeviceList)
                            } else {
                                val vipCode = it.vipCode
                                val validate = checkVipCode(vipCode, requireActivity())
                                if (validate) {
                                    val intent =
                                        Intent(requireActivity(), DeviceActivity::class.java)
                                    intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                                    intent.putExtra("vipCode", it.vipCode)
                                    // The alias is shown when it is non-null, and vipName is used
                                    // otherwise.
                                    intent.putExtra(
                                        "vipName",
                                        it.alias ?: it.vipName
                                    )
                                    intent.putExtra("channelCode", it.channelCode)
                                    intent.putExtra("vipDescription", it.vipDescription)
                                    // The renewal screen gets a one-element id array that holds
                                    // only the chosen phone.
                                    intent.putExtra(
                                        "deviceIds",
                                        longArrayOf(it.id)
                                    )
                                    startActivity(intent)
                                }
                            }
                        }
                    }.showDialog()
            }
        }
        addObserver()
    }

    private fun addObserver() {
        // Stops the refresh animation and rebuilds deviceList and groups from scratch. Each
        // group's own instanceList is replaced in place by its non-"tengxun" phones. Groups that
        // end up empty, or start empty or null, are skipped.
        viewModel.phoneLiveData.observe(this) {
            binding.srl.finishRefresh()
            deviceList.clear()
            groups.clear()
            if (!it.isNullOrEmpty()) {
                for (groupPhoneData in it) {
                    val instanceList = groupPhoneData.instanceList
                    if (instanceList.isNullOrEmpty()) continue
                    val filter = instanceList.filter { phone ->
                        phone.channelCode != "tengxun"
                    }
                    if (filter.isEmpty()) {
                        continue
                    }
                    instanceList.clear()
                    instanceList.addAll(filter)
                    deviceList.add(groupPhoneData)
                }
            }
            handleData()
        }
        // Adds a pseudo-group with id -1 holding the phones shared with the user (isAuthorized ==
        // 1) that are not "tengxun". This observer only appends and never clears deviceList. The
        // group survives only if it arrives after phoneLiveData has rebuilt the list.
        viewModel.minePhoneLiveData.observe(this) { response ->
            if (response != null && response.cloudPhones.isNotEmpty()) {
                val cloudPhones = response.cloudPhones
                val filter = cloudPhones.filter { it.isAuthorized == 1 && it.channelCode != "tengxun"}
                if (!filter.isNullOrEmpty()) {
                    filter.forEach {
                        // The groupId is set to -1 so that childCheckChange can find these phones
                        // under the pseudo-group's id.
                        it.groupId = -1
                    }
                    deviceList.add(GroupPhoneData(-1, "被授权设备", ArrayList(filter)))
                }
            }
            handleData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleData() {
        // With no devices, an empty view is installed instead of rebuilding the split lists.
        if (deviceList.isEmpty()) {
            val inflate =
                LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty, null)
            inflate.findViewById<TextView>(R.id.tv_title).text = "暂时没有云手机哦！"
            adapter.setEmptyView(inflate)
        } else {
            bdDeviceList.clear()
            znyDeviceList.clear()
            groups.clear()
            // Each group becomes at most two copies, one per channel. For example, a group with 2
            // "baidu" phones and 1 "intelligent" phone yields a 2-phone copy in bdDeviceList and a
            // 1-phone copy in znyDeviceList. Phones of any other channel appear in neither list.
            deviceList.forEach {
                val bdList = arrayListOf<CloudPhone>()
                val znyList = arrayListOf<CloudPhone>()
                it.instanceList?.let { list ->
                    for (phone in list) {
                        when {
                            phone.channelCode == "baidu" -> {
                                bdList.add(phone)
                            }
                            phone.channelCode == "intelligent" -> {
                                znyList.add(phone)
                            }
                        }
                    }
                }
                if (bdList.isNotEmpty()) {
                    bdDeviceList.add(
                        it.copy(
                            it.id,
                            it.groupName,
                            bdList
                        )
                    )
                }
                if (znyList.isNotEmpty()) {
                    znyDeviceList.add(
                        it.copy(
                            it.id,
                            it.groupName,
                            znyList
                        )
                    )
                }
            }
            // The type switch is shown only when both channels have phones, and it defaults to
            // "baidu".
            if (bdDeviceList.isNotEmpty() && znyDeviceList.isNotEmpty()) {
                binding.rgType.visibility = View.VISIBLE
                isBD = true
                binding.rgType.check(R.id.rb_bd)
                groups.addAll(bdDeviceList)
            } else {
                binding.rgType.visibility = View.GONE
                // With a single channel, isBD is true exactly when the "baidu" list is non-empty.
                // When neither channel has phones, it falls to the empty "intelligent" list.
                isBD = !bdDeviceList.isEmpty()
                groups.addAll(if (isBD) bdDeviceList else znyDeviceList)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Takes the list from confirm or from the dialog's null choice. On the "baidu" path, each
     * phone is wrapped with its instanceCode, instanceName and connectJson, the other three fields
     * are null, and the list is passed as parcelable extras. Otherwise this fragment is replaced
     * by FiveGridSyncFragment, which gets the whole selection plus its first phone.
     */
    internal fun jump2Control(checkDevice: ArrayList<CloudPhone>) {
        if (isBD) {
            val list = arrayListOf<MultiControlCloudPhone>()
            checkDevice.forEach {
                list.add(MultiControlCloudPhone(it.instanceCode, it.instanceName, it.connectJson, null, null, null))
            }
            val intent = Intent(requireActivity(), BDMultiControlActivity::class.java)
            intent.putParcelableArrayListExtra("cloudPhones", list)
            startActivity(intent)
        } else {
            replaceFragment(
                FiveGridSyncFragment.newInstance(
                    checkDevice,
                    checkDevice[0]
                ),
                false
            )
        }
    }

    /**
     * Clears the check flags of both the groups and the children of the list being shown, so it
     * starts unchecked with the count at "0". The other list keeps its flags until it is shown
     * again.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun switchData() {
        binding.tvCheckCount.text = "0"
        binding.llBottom.visibility = View.GONE
        groups.clear()
        if (isBD) {
            bdDeviceList.forEach {
                it.isCheck = false
                it.instanceList?.forEach { child ->
                    child.isCheck = false
                }
            }
            groups.addAll(bdDeviceList)
        } else {
            znyDeviceList.forEach {
                it.isCheck = false
                it.instanceList?.forEach { child ->
                    child.isCheck = false
                }
            }
            groups.addAll(znyDeviceList)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Each time the fragment becomes visible, autoRefresh fires the refresh listener. The data
     * reloads and any selection is cleared.
     */
    override fun onSupportVisible() {
        binding.srl.autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_five_grid
    }
}
