/*
 * Lets the user pick cloud phones from grouped lists and sends the picked ones either to a
 * proxy-configuration page or, when a selection cap is set, to a five-grid page, first offering
 * renewal for devices close to expiry. A swipe refresh asks the view model to reload.
 * phoneLiveData rebuilds deviceList from the returned groups, and minePhoneLiveData appends one
 * extra group of authorized phones. The adapter shares deviceList and reports check changes
 * through its callback, which keeps the running count in tvCheckCount and shows the bottom bar
 * while that count is above zero. maxCount from the arguments sets the button text, decides
 * whether "tengxun" phones are filtered out and caps the selection.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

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
import com.bridezo.cloud_phone.databinding.FragmentDeviceProxyBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.ui.BatchOperationAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneSelectDialog
import com.bridezo.cloud_phone.device.ui.fragment.FiveGridFragment
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel
import com.blankj.utilcode.util.ClickUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceProxyFragment : Hilt_DeviceProxyFragment<DeviceManageViewModel, FragmentDeviceProxyBinding>() {

    // 0为无限制
    private val maxCount: Int by lazy { arguments?.getInt("maxCount") ?: 0 }
    /**
     * The adapter is given this same list object, so the observers fill and empty it in place
     * rather than replacing it.
     */
    private val deviceList = ArrayList<GroupPhoneData>()
    private val adapter = BatchOperationAdapter(deviceList)

    override fun getLayoutId(): Int = R.layout.fragment_device_proxy

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {

        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "选择云手机"
        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        binding.srl.setEnableLoadMoreWhenContentNotFull(false)
        // Hiding the bar and writing "0" before reloading keeps childCheckChange's parsed count in
        // step with a list that is about to be rebuilt.
        binding.srl.setOnRefreshListener {
            binding.llBottom.visibility = View.GONE
            binding.tvCheckCount.text = "0"
            viewModel.refresh()
        }
        // autoRefresh runs the listener above, so the first load goes through the same reset as a
        // manual pull.
        binding.srl.autoRefresh()

        binding.rvPhone.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvPhone.adapter = adapter

        // A maxCount of 0 means no cap and leads to proxy configuration; any other value leads to
        // the capped five-grid flow.
        binding.btnConfirm.text = if (maxCount == 0) {
            "立即配置"
        } else {
            "确定"
        }

        adapter.callback = object : CheckChangeListener {

            override fun childCheckChange(groupId: Int, childId: Long) {
                // The running selection count is stored only in tvCheckCount. This callback parses
                // it, adjusts it and writes it back, so it must hold a number, and a refresh
                // resets it to "0". For example, "3" plus one checked child gives "4".
                var checkCount = binding.tvCheckCount.text.toString().toInt()
                // The flag is read after the adapter has toggled it. It is null when the group or
                // the child is not found, and then the count stays as it was.
                var isChecked: Boolean? = deviceList.find { it.id == groupId }
                    ?.instanceList
                    ?.find { it.id == childId }
                    ?.isCheck

                if (isChecked != null) {
                    if (isChecked) {
                        ++checkCount
                    } else {
                        --checkCount
                    }
                }

                if (checkCount == 0) {
                    binding.llBottom.visibility = View.GONE
                } else {
                    binding.llBottom.visibility = View.VISIBLE
                }
                binding.tvCheckCount.text = checkCount.toString()
            }

            override fun groupCheckChange(groupId: Int) {
                // A group toggle recounts the checked phones in every group.
                val checkCount = deviceList.sumOf { g -> g.instanceList?.count { it.isCheck } ?: 0 }
                // A group whose instanceList is null adds 0 to the sum.
                if (checkCount == 0) {
                    binding.llBottom.visibility = View.GONE
                } else {
                    binding.llBottom.visibility = View.VISIBLE
                }
                binding.tvCheckCount.text = checkCount.toString()
            }
        }

        // Debouncing stops quick repeated taps from opening the next page more than once.
        ClickUtils.applyGlobalDebouncing(binding.btnConfirm) {
            // Checked phones are collected group by group in list order. A group with a null
            // instanceList adds nothing.
            val checkedList = ArrayList<CloudPhone>().apply {
                deviceList.forEach { parent ->
                    addAll(parent.instanceList.orEmpty().filter {
                        it.isCheck
                    })
                }
            }
            // 批量管理-配置代理
            val checkList = ArrayList(checkedList)
            // With no cap, every checked phone goes to ManageProxyFragment without a size check or
            // a renewal check.
            if (maxCount == 0) {
                start(ManageProxyFragment.newInstance(checkList))
            } else {
                // For example, with maxCount 2 and three phones checked, the message is shown and
                // the page stays open.
                if (checkedList.size > maxCount) {
                    showMessage("最多选择${maxCount}台云手机！")
                    return@applyGlobalDebouncing
                }

                //筛选出需要续费的设备
                val needRenewList = ArrayList(checkedList).filter { it.expireSeconds <= 24 * 60 * 60 }
                // Renewal is needed when expireSeconds is at most 86400 (24 × 60 × 60): 3600
                // qualifies and 90000 does not. When none qualify, the first checked phone is
                // passed as the current device.
                if (needRenewList.isEmpty()) {
                    //没有需要续费的设备
                    replaceFragment(FiveGridFragment.newInstance(checkList, checkList[0]), false)
                } else {
                    // The dialog lists only the phones that need renewal, not the whole selection.
                    val dialog = CloudPhoneSelectDialog(requireActivity())
                    // Clearing first makes listData hold only this batch.
                    dialog.listData.clear()
                    dialog.listData.addAll(needRenewList)
                    // A null pick continues to the five-grid page with every checked device. A
                    // picked device opens its renewal page only if checkVipCode accepts its
                    // vipCode.
                    dialog.listener = { pickedPhone: CloudPhone? ->
                        if (null == pickedPhone) {
                            //返回空时进入云五宫格配置页面
                            replaceFragment(FiveGridFragment.newInstance(checkList, checkList[0]), false)
                        } else {
                            //有需要续费的设备
                            if (checkVipCode(pickedPhone.vipCode, requireActivity())) {
                                // Renewal opens DeviceActivity on the "RENEW_CLOUD_PHONE" fragment
                                // with the picked phone's details.
                                val intent = Intent(requireActivity(), DeviceActivity::class.java)
                                intent.putExtra(
                                    "EXTRA_KEY_FRAGMENT",
                                    "RENEW_CLOUD_PHONE"
                                )
                                intent.putExtra("vipCode", pickedPhone.vipCode)
                                // The alias is used when it is non-null; otherwise vipName is
                                // used.
                                intent.putExtra("vipName", pickedPhone.alias ?: pickedPhone.vipName)
                                intent.putExtra("channelCode", pickedPhone.channelCode)
                                intent.putExtra("vipDescription", pickedPhone.vipDescription)
                                // A single-element array carries only the picked phone's id.
                                intent.putExtra("deviceIds", longArrayOf(pickedPhone.id))
                                startActivity(intent)
                            }
                        }
                    }
                    dialog.showDialog()
                }
            }
        }

        viewModel.phoneLiveData.observe(this) {
            // Clearing the shared list here also drops any authorized group that minePhoneLiveData
            // added earlier.
            deviceList.clear()
            // The refresh header is stopped whether or not data arrived.
            binding.srl.finishRefresh()
            if (!it.isNullOrEmpty()) {
                it.forEach {
                    it.instanceList?.apply {
                        if (isEmpty()) {
                            // Groups with an empty list are skipped. Groups with a null list are
                            // skipped as well, because apply does not run on them.
                            return@forEach
                        }

                        val nonTengXunPhones = this.filter { cloudPhone ->
                            cloudPhone.channelCode != "tengxun"
                        }

                        // Under a cap, the group's own instanceList is trimmed in place and the
                        // group is kept only if some phones remain. For example, [tengxun A, other
                        // B] becomes [B], and [tengxun A] drops the group.
                        if (maxCount == 0) {
                            //无限制，显示所有label
                            deviceList.add(it)
                        } else {
                            //有限制，过滤掉label是腾讯云的
                            if (nonTengXunPhones.isNotEmpty()) {
                                this.clear()
                                this.addAll(nonTengXunPhones)
                                deviceList.add(it)
                            }
                        }
                    }
                }
            }
            viewModel.setPageState(3)
        }

        viewModel.minePhoneLiveData.observe(this) {
            // A null payload is treated the same as an empty phone list. The empty view appears
            // only if no groups were loaded; otherwise the adapter just redraws.
            if (it?.cloudPhones.isNullOrEmpty()) {
                if (deviceList.isEmpty()) {
                    val view = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.layout_empty, null)
                    view.findViewById<TextView>(R.id.tv_empty).text = "暂时没有云手机哦！"
                    adapter.setEmptyView(view)
                } else {
                    adapter.notifyDataSetChanged()
                }
            } else {
                val cloudPhones = it?.cloudPhones
                val authorizedPhones = ArrayList<CloudPhone>()
                // Only phones with isAuthorized == 1 are kept, and under a cap only those whose
                // channel is not "tengxun".
                cloudPhones?.forEach { cloudPhone ->
                    if (cloudPhone.isAuthorized == 1) {
                        if (maxCount == 0) {
                            //无限制，全部展示
                            authorizedPhones.add(cloudPhone)
                        } else {
                            //有限制，过滤掉label是腾讯云的
                            if (cloudPhone.channelCode != "tengxun") {
                                authorizedPhones.add(cloudPhone)
                            }
                        }
                    }
                }
                if (authorizedPhones.isNotEmpty()) {
                    // Setting groupId to -1 matches the id of the new group, so childCheckChange
                    // can find these phones by groupId.
                    authorizedPhones.forEach { cloudPhone ->
                        cloudPhone.groupId = -1
                    }
                    // The authorized group is added after the regular groups and holds its own
                    // copy of the filtered list.
                    deviceList.add(GroupPhoneData(-1, "被授权设备", ArrayList(authorizedPhones)))
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * The default of 0 gives the uncapped proxy-configuration flow.
         */
        fun newInstance(maxCount: Int = 0): DeviceProxyFragment {
            val fragment = DeviceProxyFragment()
            // maxCount goes in the arguments, which outlive a recreation by the system; initData
            // reads it for the button text and for filtering.
            fragment.arguments = Bundle().apply { putInt("maxCount", maxCount) }
            return fragment
        }
    }
}
