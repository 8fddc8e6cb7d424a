/*
 * Lists the user's cloud phones that can be renewed or upgraded in a batch, lets the user tick
 * some, and opens DeviceActivity with the ticked ones. Each update from phoneLiveData is filtered
 * and turned into three lookups keyed by system version: package tabs, rows per group and rows as
 * a flat list. initTabData must run first, because it fills allVersionCodes, which the other two
 * builders use as keys. currentSystem and currentTab pick one slice, which notifyData copies into
 * contentData for the adapter. Both views share the same CloudPhone objects, and the ticked count
 * lives only in the text of tvCheckCount.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ChangeListener
import com.bridezo.cloud_phone.common.base.CheckChangeListener
import com.bridezo.cloud_phone.common.widget.SystemTypePopupView
import com.bridezo.cloud_phone.databinding.FragmentBatchRenewBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.PackageTabData
import com.bridezo.cloud_phone.device.data.RenewDeviceData
import com.bridezo.cloud_phone.device.ui.BatchRenewAdapter
import com.bridezo.cloud_phone.device.ui.PackageTabAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils.getDrawable
import com.bridezo.cloud_phone.common.utils.Utils.getStatusBarSize

@AndroidEntryPoint
class BatchRenewFragment : Hilt_BatchRenewFragment<CloudPhoneViewModel, FragmentBatchRenewBinding>() {

    /**
     * false shows the flat list, with one row per phone; true shows one row per group. It starts
     * as the flat list, which is also the view the observer loads first.
     */
    private var showByGroup = false
    /**
     * Whether every row of the flat list is ticked. It decides which icon tvCheckAll shows and
     * what its next click does.
     */
    private var checkAll = false
    /**
     * newInstance keeps it in the arguments, which outlive a recreation by the system.
     */
    private val isRenew: Boolean by lazy { requireArguments().getBoolean("isRenew") }
    /**
     * Index into vipData of the selected package tab. It is reset to 0 when the system changes.
     */
    private var currentTab = 0
    /**
     * Version key, such as "V10", used to look up all three maps. initTabData replaces this start
     * value with a version that has tabs.
     */
    private var currentSystem = "V10"
    /**
     * Maps version to package name to one row per group (itemType 1). Each row holds only that
     * group's phones of this version and this name.
     */
    private val finalGroupShowDataMap = HashMap<String, HashMap<String, ArrayList<RenewDeviceData>>>()
    /**
     * Maps version to package name to one row per phone (itemType 0). The rows wrap the same
     * CloudPhone objects as the group rows, so a tick set in one view stays on the phone until a
     * reset clears it.
     */
    private val finalTabulateDataMap = HashMap<String, HashMap<String, ArrayList<RenewDeviceData>>>()
    /**
     * Maps version to its package tabs, sorted by name. Each tab holds one display name and one
     * vipCode that carries that name.
     */
    private val tabDataMap: HashMap<String, ArrayList<PackageTabData>> = HashMap()
    /**
     * Tabs of currentSystem. The list is only cleared and refilled in place, never replaced,
     * because tabAdapter was built with this same list.
     */
    private val vipData = ArrayList<PackageTabData>()
    private val tabAdapter = PackageTabAdapter(R.layout.item_package_tab, vipData)

    /**
     * Rows on screen. Like vipData, it is only refilled in place, because the adapter was built
     * with it.
     */
    private val contentData = ArrayList<RenewDeviceData>()
    private val adapter = BatchRenewAdapter(contentData)

    companion object {
        // Stores the mode in the arguments under "isRenew": true gives renewal, false gives
        // upgrade.
        fun newInstance(isRenew: Boolean): BatchRenewFragment {
            val fragment = BatchRenewFragment()
            fragment.arguments = Bundle().apply { putBoolean("isRenew", isRenew) }
            return fragment
        }
    }

    /**
     * Wires every control and starts loading. Data arrives later through the phoneLiveData
     * observer, which fills the maps before any list can show rows.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // 标题栏下移状态栏高度
        binding.clTitle.post {
            // This runs in post so that the title already has layout params. Its top margin
            // becomes the status bar height, so the title sits below the status bar.
            val params = binding.clTitle.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, getStatusBarSize(requireActivity()), 0, 0)
            binding.clTitle.layoutParams = params
        }
        binding.apply {
            // The branch sets the button label as a side effect and yields the same text for the
            // title.
            tvTitle.text = if (isRenew) {
                btnOperation.text = "批量续费"
                "批量续费"
            } else {
                btnOperation.text = "批量升级"
                "批量升级"
            }
            ivBack.setOnClickListener { goBack() }
            // Picking a system in the popup swaps the tabs and reloads the rows for that system.
            popupView = SystemTypePopupView(requireActivity(), object : ChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onChange(system: String) {
                    popupView.dismiss()
                    // "V0" only puts the list icon back on tvSystem; the current system and its
                    // rows stay as they are.
                    if (system == "V0") {
                        binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_list), null)
                        return
                    }
                    // Tabs of every system are unticked, so no stale tick shows when the user
                    // comes back to another system.
                    tabDataMap.forEach { (_, list) ->
                        list.forEach {
                            it.isCheck = false
                        }
                    }
                    currentSystem = system
                    vipData.clear()
                    // A system with no tabs leaves vipData empty, and no tab is ticked.
                    vipData.addAll(tabDataMap[system] ?: ArrayList())
                    currentTab = 0
                    if (tabDataMap[system]?.isEmpty() == false) {
                        vipData[0].isCheck = true
                    }
                    tabAdapter.notifyDataSetChanged()
                    // The label drops the first character of the key, so "V12" is shown as 安卓12.
                    binding.tvSystem.text = "安卓${system.substring(1)}"
                    notifyData()
                }
            })
            ClickUtils.applyGlobalDebouncing(flSystem) { showSystemPopup() }

            // Switches between the two views. The branch taken loads the view being switched to,
            // because showByGroup flips only after the branch runs.
            ClickUtils.applyGlobalDebouncing(tvRight) {
                contentData.clear()
                // After the switch, the label names the other view.
                tvRight.text = if (showByGroup) "切换分组" else "切换列表"
                if (showByGroup) {
                    // Switching to the flat list: the current tab's phones are unticked before
                    // they are shown, and the tick-all control appears.
                    if (finalTabulateDataMap[currentSystem]?.isEmpty() == false) {
                        tvCheckAll.visibility = View.VISIBLE
                        finalTabulateDataMap[currentSystem]?.get(vipData[currentTab].name)?.forEach { it.cloudPhone!!.isCheck = false }
                        contentData.addAll(finalTabulateDataMap[currentSystem]!![vipData[currentTab].name]!!)
                    } else {
                        tvCheckAll.visibility = View.GONE
                        contentData.addAll(ArrayList())
                    }
                } else {
                    // Group view has no tick-all control. Both the group ticks and the phone ticks
                    // of the current tab are cleared.
                    tvCheckAll.visibility = View.GONE
                    if (finalGroupShowDataMap[currentSystem]?.isEmpty() == false) {
                        finalGroupShowDataMap[currentSystem]?.get(vipData[currentTab].name)
                            ?.forEach { groupData ->
                                groupData.isCheck = false
                                groupData.instanceList!!.forEach { phoneData ->
                                    phoneData.isCheck = false
                                }
                            }
                        contentData.addAll(finalGroupShowDataMap[currentSystem]!![vipData[currentTab].name]!!)
                    } else {
                        contentData.addAll(ArrayList())
                    }
                }

                // Either way, the count restarts at 0 and tick-all turns off, which matches the
                // cleared ticks.
                showByGroup = !showByGroup
                adapter.notifyDataSetChanged()
                checkAll = false
                tvCheckAll.setCompoundDrawables(getDrawable(requireActivity(), R.drawable.ic_selected), null, null, null)
                tvCheckCount.text = "0"
            }

            rvVip.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            rvVip.adapter = tabAdapter
            // Only the chosen tab stays ticked. The rows of that tab are then reloaded with all
            // ticks cleared.
            tabAdapter.onTabSelected = { position, _ ->
                currentTab = position
                vipData.forEachIndexed { index, _ -> vipData[index].isCheck = index == position }
                tabAdapter.notifyDataSetChanged()
                switchData()
            }

            binding.rvContent.layoutManager = LinearLayoutManager(requireActivity())
            binding.rvContent.adapter = adapter
            adapter.callback = object : CheckChangeListener {
                // Moves the shown count by one, based on the child's isCheck at the moment of the
                // call: true adds one, false takes one away. If groupId or childId is not found in
                // contentData, the count is left unchanged. Example: count 3 and the found child
                // is now ticked gives 4.
                override fun childCheckChange(groupId: Int, childId: Long) {
                    var check = tvCheckCount.text.toString().toInt()
                    val isCheck = contentData.find { it.id == groupId }?.instanceList?.find { it.id == childId }?.isCheck
                    if (isCheck != null) {
                        if (isCheck) {
                            check += 1
                        } else {
                            check -= 1
                        }
                    }
                    binding.tvCheckCount.text = check.toString()
                }

                // In group view, groupId is not used, and the count is rebuilt from the ticked
                // phones of all rows. In the flat list, groupId is a row index into contentData,
                // and this method itself flips that phone's tick.
                @SuppressLint("NotifyDataSetChanged")
                override fun groupCheckChange(groupId: Int) {
                    if (showByGroup) {
                        val check = contentData.sumOf { group -> group.instanceList?.count { it.isCheck } ?: 0 }
                        binding.tvCheckCount.text = check.toString()
                    } else {
                        contentData[groupId].cloudPhone!!.isCheck = !contentData[groupId].cloudPhone!!.isCheck
                        adapter.notifyDataSetChanged()
                        // Recounts every row rather than adjusting by one. checkAll turns on only
                        // when all rows are ticked: 5 of 5 turns it on, 4 of 5 leaves it off.
                        var count = 0
                        for (item in contentData) {
                            if (item.cloudPhone!!.isCheck) {
                                count += 1
                            }
                        }
                        binding.tvCheckCount.text = count.toString()
                        checkAll = count == contentData.size
                        tvCheckAll.setCompoundDrawables(if (checkAll) getDrawable(requireActivity(), R.drawable.ic_selected_check) else getDrawable(requireActivity(), R.drawable.ic_selected), null, null, null)
                    }
                }
            }

            ClickUtils.applyGlobalDebouncing(tvCheckAll) { toggleCheckAll() }
            ClickUtils.applyGlobalDebouncing(btnOperation) { handleOperation() }

            // LiveData hands its latest value to a newly added observer, so data that arrives
            // before observe is still delivered.
            viewModel.loadData()
            viewModel.phoneLiveData.observe(this@BatchRenewFragment) { groupData ->
                if (groupData.isNullOrEmpty()) {
                    // A null or empty result leaves the current screen untouched.
                    return@observe
                }
                val finalGroup = ArrayList<GroupPhoneData>()
                for (group in groupData) {
                    if (group.instanceList.isNullOrEmpty()) {
                        continue
                    }
                    // Collects, for one group, the phones that may be renewed or upgraded.
                    val noOverSoldData = ArrayList<CloudPhone>()
                    for (phone in group.instanceList!!) {
                        // A phone is kept only if customize is not "2" and overSoldDevice is
                        // exactly false; a null overSoldDevice drops the phone as well.
                        if (phone.customize == "2" || phone.overSoldDevice != false) {
                            continue
                        }
                        // Phones without a vipCode are dropped. Every kept phone therefore has a
                        // non-null vipCode, which the builders below rely on.
                        if (phone.vipCode.isNullOrEmpty()) {
                            continue
                        }
                        noOverSoldData.add(phone)
                    }
                    if (noOverSoldData.isNotEmpty()) {
                        // The group's own list is replaced in place by the kept phones, and groups
                        // left with none are dropped. Clearing noOverSoldData afterwards does not
                        // touch the group, because addAll copied the references.
                        group.instanceList!!.clear()
                        group.instanceList!!.addAll(noOverSoldData)
                        finalGroup.add(group)
                        noOverSoldData.clear()
                    }
                }
                //把数据加入到tab中
                val tabList = ArrayList<CloudPhone>()
                // One group row per kept group, holding that group's filtered list. tabList gets
                // every kept phone across all groups.
                val dataList = ArrayList<RenewDeviceData>()
                finalGroup.forEach { group ->
                    group.instanceList!!.forEach { phone ->
                        tabList.add(phone)
                    }
                    val renewDeviceData = RenewDeviceData(id = group.id, groupName = group.groupName, instanceList = group.instanceList, cloudPhone = null, itemType = 1)
                    dataList.add(renewDeviceData)
                }
                // initTabData must come first: it fills allVersionCodes and currentSystem, which
                // the next two builders and the load below rely on.
                initTabData(tabList)//初始化tab上的数据
                initGroupShowData(dataList)//初始化分组展示数据
                initTabulateData(tabList)//初始化列表展示数据
                // 模拟点击Tab
                contentData.clear()
                // The first view is the flat list of the first tab of currentSystem. An empty map
                // leaves the list empty.
                if (finalTabulateDataMap.isNotEmpty()) {
                    val tempData = finalTabulateDataMap[currentSystem]!![vipData[0].name]
                    contentData.addAll(tempData ?: ArrayList())
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleOperation() {
        // The shown count is the guard here; 0 means no phone is ticked.
        if (binding.tvCheckCount.text.toString().toInt() == 0) {
            showMessage("请选择云手机")
            return
        }
        // In group view, every ticked phone of every row is taken; in the flat list, every ticked
        // row's phone is taken. channelCode, vipDesc and expSeconds end up as the values of the
        // last ticked phone.
        val deviceIds = ArrayList<Long>()
        val deviceList = ArrayList<String?>()
        var channelCode: String? = null
        var vipDesc: String? = null
        var expSeconds = 0L
        // Two package codes can share one tab's name, so the checked phones' own codes are kept.
        val vipCodes = HashSet<String?>()
        if (showByGroup) {
            for (renewGroup in adapter.data) {
                for (phone in renewGroup.instanceList!!) {
                    if (phone.isCheck) {
                        deviceIds.add(phone.id)
                        deviceList.add(phone.instanceName)
                        channelCode = phone.channelCode
                        vipCodes.add(phone.vipCode)
                        vipDesc = phone.vipDescription
                        expSeconds = phone.expireSeconds
                    }
                }
            }
        } else {
            for (phone in adapter.data) {
                if (phone.cloudPhone!!.isCheck) {
                    deviceIds.add(phone.cloudPhone!!.id)
                    deviceList.add(phone.cloudPhone!!.instanceName)
                    channelCode = phone.cloudPhone!!.channelCode
                    vipCodes.add(phone.cloudPhone!!.vipCode)
                    vipDesc = phone.cloudPhone!!.vipDescription
                    expSeconds = phone.cloudPhone!!.expireSeconds
                }
            }
        }
        // Renewal opens DeviceActivity on RENEW_CLOUD_PHONE, and upgrade opens it on
        // BATCH_UP_GRADATION. Both pass the ticked ids as a long array.
        if (isRenew) {
            // One renewal orders one package, so phones of two codes are not renewed together.
            if (vipCodes.size > 1) {
                // Example: phones with codes P1 and P2 are both shown under the tab "Basic".
                // vipCodes then has 2 entries, the message shows, and nothing opens.
                showMessage("请选择同一套餐的云手机")
                return
            }
            var intent = Intent(requireActivity(), DeviceActivity::class.java)
            intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
            // The package sent is the checked phones' vipCode; the tab's own code may be another
            // code of the same name.
            intent.putExtra("vipCode", vipCodes.first())
            // The name comes from the tab; the description and the channel come from the last
            // ticked phone.
            intent.putExtra("vipName", vipData[currentTab].name)
            intent.putExtra("vipDescription", vipDesc)
            intent.putExtra("channelCode", channelCode)
            intent.putExtra("deviceIds", deviceIds.toLongArray())
            // The expiry is sent only when exactly one phone is ticked; for more phones, the extra
            // is left out.
            if (deviceIds.size == 1) {
                intent.putExtra("expireSeconds", expSeconds)
            }
            startActivity(intent)
        } else {
            var intent = Intent(requireActivity(), DeviceActivity::class.java)
            intent.putExtra("EXTRA_KEY_FRAGMENT", "BATCH_UP_GRADATION")
            intent.putExtra("deviceIds", deviceIds.toLongArray())
            // Upgrade sends the tab's vipCode, which is the code nameToVipCode kept for that name,
            // and makes no vipCodes check. Phone names are joined with commas, for example "a,b".
            intent.putExtra("vipCode", vipData[currentTab].vipCode)
            intent.putExtra("deviceName", deviceList.joinToString(","))
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_batch_renew

    /**
     * Assigned in initData before the flSystem click is wired, so showSystemPopup finds it set.
     */
    private lateinit var popupView: SystemTypePopupView
    /**
     * Sorted version keys collected by initTabData. They seed the keys of the group and list
     * builders and fill the popup.
     */
    private var allVersionCodes = ArrayList<String>()

    // --- 点击处理 ---

    private fun showSystemPopup() {
        // The arrow points up while the popup is open; onChange puts the list icon back. The popup
        // is placed below flSystem, moved right by its start margin and down by 1.
        binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_upward), null)
        popupView.apply {
            setData(allVersionCodes)
            XPopup.Builder(requireActivity()).atView(binding.flSystem)
                .isViewMode(true)
                .offsetX((binding.flSystem.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0).offsetY(1)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(this)
                .show()
        }
    }


    /**
     * Reachable only from the flat list, because tvCheckAll is hidden in group view; every row
     * there has a cloudPhone. It ticks or unticks all rows and sets the count to 0 or to the row
     * count, for example 7 rows gives 7.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun toggleCheckAll() {
        if (checkAll) {
            contentData.forEach {
                it.cloudPhone!!.isCheck = false
            }
            adapter.notifyDataSetChanged()
            binding.tvCheckCount.text = "0"
        } else {
            contentData.forEach {
                it.cloudPhone!!.isCheck = true
            }
            adapter.notifyDataSetChanged()
            binding.tvCheckCount.text = contentData.size.toString()
        }
        checkAll = !checkAll
        binding.tvCheckAll.setCompoundDrawables(if (checkAll) getDrawable(requireActivity(), R.drawable.ic_selected_check) else getDrawable(requireActivity(), R.drawable.ic_selected), null, null, null)
    }

    /**
     * 初始化分组展示数据
     */

    private fun initGroupShowData(groupData: ArrayList<RenewDeviceData>) {
        // Empty input leaves finalGroupShowDataMap as it was.
        if (groupData.isEmpty()) {
            return
        }
        val tab: HashMap<String, ArrayList<RenewDeviceData>> = HashMap()
        // Keys come from allVersionCodes, which initTabData drew from the same phones, so every
        // phone's deviceVersionCode is found in tab.
        for (versionCode in allVersionCodes) {
            tab[versionCode] = ArrayList()
        }
        //先实例化当前版本列表
        for (group in groupData) {
            // Splits one group by version, giving one row per group and version. For example, a
            // group with two V10 phones and one V12 phone gives a V10 row of 2 and a V12 row of 1.
            val version = HashMap<String, ArrayList<CloudPhone>>()
            for (phone in group.instanceList!!) {
                val key = phone.deviceVersionCode!!
                version.getOrPut(key) { ArrayList() }.add(phone)
            }
            //把分类完成的数据重新实例化成RenewDeviceData，塞进tab
            for ((versionCode, phones) in version) {
                if (phones.isNotEmpty()) {
                    tab[versionCode]!!.add(RenewDeviceData(id = group.id, groupName = group.groupName, instanceList = phones, itemType = 1))
                }
            }
        }

        for ((versionCode, versionGroup) in tab) {
            if (versionGroup.isNotEmpty()) {
                val data = HashMap<String, ArrayList<RenewDeviceData>>()
                val groupMaps = HashMap<Int, String>()
                // The first phone's vipCode must be non-null; the observer keeps only phones with
                // a non-empty vipCode.
                var currentVipCode = versionGroup[0].instanceList!![0].vipCode
                val chumTemp = HashMap<String, ArrayList<CloudPhone>>()
                chumTemp[currentVipCode!!] = ArrayList()
                //把当前版本的数据根据vipCode分类，保存到chumTemp中
                for (group in versionGroup) {
                    // groupMaps remembers each group's name by id, for the rows rebuilt below.
                    // Phones end up keyed by their own vipCode whatever their order, and a phone
                    // with a null vipCode is left out.
                    groupMaps[group.id!!] = group.groupName!!
                    for (phone in group.instanceList!!) {
                        if (phone.vipCode == currentVipCode) {
                            chumTemp.getOrPut(currentVipCode!!) { ArrayList() }.add(phone)
                        } else if (phone.vipCode != null) {
                            currentVipCode = phone.vipCode
                            chumTemp.getOrPut(currentVipCode!!) { ArrayList() }.add(phone)
                        }
                    }
                }
                //按套餐别名分类
                val temp = HashMap<String, ArrayList<CloudPhone>>()
                // Each phone's key is its display name: vipName when alias equals it, otherwise
                // alias, falling back to vipName. ty takes the value res on every pass, so its
                // start value never becomes a key. These are the names initTabData puts on the
                // tabs, so vipData[currentTab].name finds its rows here.
                var ty = chumTemp[chumTemp.keys.elementAt(0)]!![0].let {
                    it.alias ?: it.vipName
                }
                if (ty == chumTemp[chumTemp.keys.elementAt(0)]!![0].vipName) {
                    ty = chumTemp[chumTemp.keys.elementAt(0)]!![0].vipName
                }
                for ((_, list) in chumTemp) {
                    for (phone in list) {
                        // Example: vipName Basic with alias Pro gives Pro, with alias null gives
                        // Basic, and with alias Basic gives Basic.
                        val res = if (phone.alias == phone.vipName) {
                            phone.vipName
                        } else {
                            phone.alias ?: phone.vipName
                        }
                        ty = if (ty != res) {
                            res
                        } else {
                            res
                        }
                        temp.getOrPut(ty!!) { ArrayList() }.add(phone)
                    }
                }
                //每个别名下再按分组id分类
                for ((name, phones) in temp) {
                    data[name] = ArrayList()
                    val groupTemp = HashMap<Int, ArrayList<CloudPhone>>()
                    // The phones of one name are split by their own groupId; the result is a plain
                    // group-by, whatever the order of the phones.
                    var currentGroupId = phones[0].groupId
                    groupTemp[currentGroupId] = ArrayList()
                    for (phone in phones) {
                        if (phone.groupId == currentGroupId) {
                            groupTemp.getOrPut(currentGroupId) { ArrayList() }.add(phone)
                        } else {
                            currentGroupId = phone.groupId
                            groupTemp.getOrPut(currentGroupId) { ArrayList() }.add(phone)
                        }
                    }
                    for ((groupId, groupPhones) in groupTemp) {
                        // The row's name is looked up in groupMaps by the phone's groupId. A
                        // groupId that matches no group's id gives a null name.
                        data[name]!!.add(RenewDeviceData(id = groupId, groupName = groupMaps[groupId], instanceList = groupPhones, itemType = 1))
                    }
                }
                // Versions with no rows get no entry, so lookups for them return null.
                finalGroupShowDataMap[versionCode] = data
            }
        }
    }

    /**
     * 初始化分组展示数据
     */

    private fun initGroupShowData2(groupData: ArrayList<RenewDeviceData>) {
        val tab: HashMap<String, ArrayList<RenewDeviceData>> = HashMap()
        tab["V8"] = ArrayList()
        tab["V10"] = ArrayList()
        tab["V11"] = ArrayList()
        tab["V12"] = ArrayList()
        //先实例化当前版本列表
        for (group in groupData) {
            val sys8 = ArrayList<CloudPhone>()
            val sys10 = ArrayList<CloudPhone>()
            val sys11 = ArrayList<CloudPhone>()
            val sys12 = ArrayList<CloudPhone>()
            //把group组的数据按照deviceVersionCode分类
            for (phone in group.instanceList!!) {
                when (phone.deviceVersionCode) {
                    "V8" -> {
                        sys8.add(phone)
                    }

                    "V10" -> {
                        sys10.add(phone)
                    }

                    "V11" -> {
                        sys11.add(phone)
                    }

                    "V12" -> {
                        sys12.add(phone)
                    }
                }
            }
            //把分类完成的数据重新实例化成RenewDeviceData，塞进tab
            if (sys8.isNotEmpty()) {
                tab["V8"]!!.add(RenewDeviceData(id = group.id, groupName = group.groupName, instanceList = sys8, itemType = 1))
            }
            if (sys10.isNotEmpty()) {
                tab["V10"]!!.add(RenewDeviceData(id = group.id, groupName = group.groupName, instanceList = sys10, itemType = 1))
            }
            if (sys11.isNotEmpty()) {
                tab["V11"]!!.add(RenewDeviceData(id = group.id, groupName = group.groupName, instanceList = sys11, itemType = 1))
            }
            if (sys12.isNotEmpty()) {
                tab["V12"]!!.add(RenewDeviceData(id = group.id, groupName = group.groupName, instanceList = sys12, itemType = 1))
            }
        }

        for (versionCode in listOf("V8", "V10", "V11", "V12")) {
            val dataList = tab[versionCode]
            if (dataList!!.isNotEmpty()) {
                val data = HashMap<String, ArrayList<RenewDeviceData>>()
                val groupMaps = HashMap<Int, String>()
                var currentVipCode = dataList[0].instanceList!![0].vipCode
                val chumTemp = HashMap<String, ArrayList<CloudPhone>>()
                chumTemp[currentVipCode!!] = ArrayList()
                //把当前版本的数据根据vipCode分类，保存到chumTemp中
                for (group in dataList) {
                    groupMaps[group.id!!] = group.groupName!!
                    for (phone in group.instanceList!!) {
                        if (phone.vipCode == currentVipCode) {
                            chumTemp.getOrPut(currentVipCode!!) { ArrayList() }.add(phone)
                        } else if (phone.vipCode != null) {
                            currentVipCode = phone.vipCode
                            chumTemp.getOrPut(currentVipCode!!) { ArrayList() }.add(phone)
                        }
                    }
                }
                //按套餐别名分类
                val temp = HashMap<String, ArrayList<CloudPhone>>()
                var ty = chumTemp[chumTemp.keys.elementAt(0)]!![0].let {
                    it.alias ?: it.vipName
                }
                if (ty == chumTemp[chumTemp.keys.elementAt(0)]!![0].vipName) {
                    ty = chumTemp[chumTemp.keys.elementAt(0)]!![0].vipName
                }
                for ((_, list) in chumTemp) {
                    for (phone in list) {
                        val res = if (phone.alias == phone.vipName) {
                            phone.vipName
                        } else {
                            phone.alias ?: phone.vipName
                        }
                        ty = if (ty != res) {
                            res
                        } else {
                            res
                        }
                        temp.getOrPut(ty!!) { ArrayList() }.add(phone)
                    }
                }
                //每个别名下再按分组id分类
                for ((name, phones) in temp) {
                    data[name] = ArrayList()
                    val groupTemp = HashMap<Int, ArrayList<CloudPhone>>()
                    var currentGroupId = phones[0].groupId
                    groupTemp[currentGroupId] = ArrayList()
                    for (phone in phones) {
                        if (phone.groupId == currentGroupId) {
                            groupTemp.getOrPut(currentGroupId) { ArrayList() }.add(phone)
                        } else {
                            currentGroupId = phone.groupId
                            groupTemp.getOrPut(currentGroupId) { ArrayList() }.add(phone)
                        }
                    }
                    for ((groupId, groupPhones) in groupTemp) {
                        data[name]!!.add(RenewDeviceData(id = groupId, groupName = groupMaps[groupId], instanceList = groupPhones, itemType = 1))
                    }
                }
                finalGroupShowDataMap[versionCode] = data
            }
        }
    }

    
    /**
     * Builds the tabs for every version, then chooses the starting system. This method also fills
     * allVersionCodes, which the group and list builders need.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initTabData(allPhones: ArrayList<CloudPhone>) {
        // With no phones, the tabs are emptied and nothing else changes.
        if (allPhones.isEmpty()) {
            vipData.clear()
            tabAdapter.notifyDataSetChanged()
            return
        }
        //所有版本
        val allVersionCode = ArrayList<String?>(allPhones.size).apply {
            addAll(allPhones.map { it.deviceVersionCode })
        }
        // The distinct codes are sorted as strings, so "V10" comes before "V8". Every phone needs
        // a non-null deviceVersionCode here.
        val temp = allVersionCode.toMutableSet().sortedBy { it }
        //分类好的版本
        val chumVersionData = HashMap<String, ArrayList<CloudPhone>>()
        temp.forEach {
            allVersionCodes.add(it!!)
            chumVersionData[it] = ArrayList()
        }

        //把数据按照版本分类
        allPhones.forEach {
            // Every phone lands in the bucket of its own version, because the keys were taken from
            // these same phones.
            chumVersionData[it.deviceVersionCode!!]!!.add(it)
        }
        //把每个版本的数据分别处理成tab按钮数据
        for ((key, value) in chumVersionData) {
            if (value.isNotEmpty()) {
                val data = ArrayList<PackageTabData>()
                val currentVipData = chumVersionData[key]!!
                //把当前版本的数据根据vipCode分类，保存到chumTemp中
                val currentVipCode = currentVipData[0].vipCode
                val chumTemp = HashMap<String, ArrayList<CloudPhone>>()
                // Both branches key by the phone's own vipCode, so this is a plain group-by. Every
                // phone needs a non-null vipCode.
                for (i in currentVipData) {
                    if (i.vipCode == currentVipCode) {
                        chumTemp.getOrPut(currentVipCode!!) { ArrayList() }.add(i)
                    } else {
                        chumTemp.getOrPut(i.vipCode!!) { ArrayList() }.add(i)
                    }
                }
                // For each vipCode, the display name of each of its phones, repeats included,
                // using the same name rule as the row builders.
                val aliasMap = HashMap<String, ArrayList<String>>()
                for ((vipCode, list) in chumTemp) {
                    for (phone in list) {
                        val aliasList = if (aliasMap[vipCode] == null) {
                            aliasMap[vipCode] = ArrayList()
                            aliasMap[vipCode]!!
                        } else {
                            aliasMap[vipCode]!!
                        }
                        if (phone.alias == phone.vipName) {
                            aliasList.add(phone.vipName!!)
                        } else {
                            aliasList.add(phone.alias ?: phone.vipName!!)
                        }
                    }
                }
                //别名去重
                val nameToVipCode = HashMap<String, String>()
                // One name can belong to two codes. The code iterated last in HashMap order wins,
                // which is why handleOperation takes the codes from the ticked phones.
                for ((vipCode, list) in aliasMap) {
                    val names = list.toSet().toList()
                    for (name in names) {
                        nameToVipCode[name] = vipCode
                    }
                }
                // Tabs are sorted by name, and the first tab starts ticked.
                for ((name, vipCode) in nameToVipCode.toSortedMap()) {
                    data.add(PackageTabData(name, vipCode))
                }
                data[0].isCheck = true
                tabDataMap[key] = data
            }
        }

        //把数据按照版本分类END

        vipData.clear()
        // Collects the versions that have tabs, in the HashMap order of tabDataMap. The starting
        // system is the first of these, which need not be the first in sorted order. There is at
        // least one, because allPhones is not empty.
        val dd = ArrayList<String>()
        for ((key, value) in tabDataMap) {
            if (value.isNotEmpty()) {
                dd.add(key)
            }
        }
        vipData.addAll(tabDataMap[dd[0]]!!)
        currentSystem = dd[0]
        binding.tvSystem.text = "安卓${currentSystem.substring(1)}"
        // The system picker works only when more than one version has tabs; otherwise its arrow is
        // removed.
        if (dd.size > 1) {
            binding.flSystem.isEnabled = true
            binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_list), null)
        } else {
            binding.flSystem.isEnabled = false
            binding.tvSystem.setCompoundDrawables(null, null, null, null)
        }
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化tab中的数据
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun initTabData2(allPhones: ArrayList<CloudPhone>) {
        //分类好的版本
        val chumVersionData = (HashMap<String, ArrayList<CloudPhone>>().apply {
            put("V8", java.util.ArrayList())
            put("V10", java.util.ArrayList())
            put("V11", java.util.ArrayList())
            put("V12", java.util.ArrayList())
        })
        //把数据按照版本分类
        allPhones.forEach { phone ->
            phone.deviceVersionCode?.let {
                chumVersionData[it]?.add(phone)
            }
        }

        //把每个版本的数据分别处理成tab按钮数据
        for (key in listOf("V8", "V10", "V11", "V12")) {
            val value = chumVersionData[key]
            if (value!!.isNotEmpty()) {
                val data = ArrayList<PackageTabData>()
                val currentVipData = chumVersionData[key]!!
                //把当前版本的数据根据vipCode分类，保存到chumTemp中
                val currentVipCode = currentVipData[0].vipCode
                val chumTemp = HashMap<String, ArrayList<CloudPhone>>()
                for (i in currentVipData) {
                    if (i.vipCode == currentVipCode) {
                        chumTemp.getOrPut(currentVipCode!!) { ArrayList() }.add(i)
                    } else {
                        chumTemp.getOrPut(i.vipCode!!) { ArrayList() }.add(i)
                    }
                }
                val aliasMap = HashMap<String, ArrayList<String>>()
                for ((vipCode, list) in chumTemp) {
                    for (phone in list) {
                        val aliasList = if (aliasMap[vipCode] == null) {
                            aliasMap[vipCode] = ArrayList()
                            aliasMap[vipCode]!!
                        } else {
                            aliasMap[vipCode]!!
                        }
                        if (phone.alias == phone.vipName) {
                            aliasList.add(phone.vipName!!)
                        } else {
                            aliasList.add(phone.alias ?: phone.vipName!!)
                        }
                    }
                }
                //别名去重
                val nameToVipCode = HashMap<String, String>()
                for ((vipCode, list) in aliasMap) {
                    val names = list.toSet().toList()
                    for (name in names) {
                        nameToVipCode[name] = vipCode
                    }
                }
                for ((name, vipCode) in nameToVipCode.toSortedMap()) {
                    data.add(PackageTabData(name, vipCode))
                }
                data[0].isCheck = true
                tabDataMap[key] = data
            }
        }

        //把数据按照版本分类END

        vipData.clear()
        if (tabDataMap["V10"]?.isNotEmpty() == true) {
            vipData.addAll(tabDataMap["V10"]!!)
            binding.tvSystem.text = "安卓10"
            currentSystem = "V10"
            if (tabDataMap["V8"].isNullOrEmpty()) {
                if (tabDataMap["V11"].isNullOrEmpty()) {
                    if (tabDataMap["V12"].isNullOrEmpty()) {
                        binding.flSystem.isEnabled = false
                        binding.tvSystem.setCompoundDrawables(null, null, null, null)
                    } else {
                        binding.flSystem.isEnabled = true
                        binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_list), null)
                    }
                } else {
                    binding.flSystem.isEnabled = true
                    binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_list), null)
                }
            } else {
                binding.flSystem.isEnabled = true
                binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_list), null)
            }
        } else {
            if (tabDataMap["V8"]?.isNotEmpty() == true) {
                vipData.addAll(tabDataMap["V8"]!!)
                binding.tvSystem.text = "安卓8"
                currentSystem = "V8"
                if (tabDataMap["V11"].isNullOrEmpty()) {
                    if (tabDataMap["V12"].isNullOrEmpty()) {
                        binding.flSystem.isEnabled = false
                        binding.tvSystem.setCompoundDrawables(null, null, null, null)
                    } else {
                        binding.flSystem.isEnabled = true
                        binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_list), null)
                    }
                } else {
                    binding.flSystem.isEnabled = true
                    binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_list), null)
                }
            } else {
                if (tabDataMap["V11"]?.isNotEmpty() == true) {
                    vipData.addAll(tabDataMap["V11"]!!)
                    binding.tvSystem.text = "安卓11"
                    currentSystem = "V11"
                    if (tabDataMap["V12"].isNullOrEmpty()) {
                        binding.flSystem.isEnabled = false
                        binding.tvSystem.setCompoundDrawables(null, null, null, null)
                    } else {
                        binding.flSystem.isEnabled = true
                        binding.tvSystem.setCompoundDrawables(null, null, getDrawable(requireActivity(), R.drawable.ic_system_list), null)
                    }
                } else {
                    if (tabDataMap["V12"]?.isNotEmpty() == true) {
                        vipData.addAll(tabDataMap["V12"]!!)
                        binding.tvSystem.text = "安卓12"
                        currentSystem = "V12"
                        binding.flSystem.isEnabled = false
                        binding.tvSystem.setCompoundDrawables(null, null, null, null)
                    } else {
                        vipData.addAll(ArrayList())
                        binding.tvSystem.text = "安卓10"
                        currentSystem = "V10"
                        binding.flSystem.isEnabled = false
                        binding.tvSystem.setCompoundDrawables(null, null, null, null)
                    }
                }
            }
        }
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化列表展示数据
     */
    private fun initTabulateData(allPhones: ArrayList<CloudPhone>) {
        // Empty input leaves finalTabulateDataMap as it was.
        if (allPhones.isEmpty()) {
            return
        }
        val data = HashMap<String, ArrayList<CloudPhone>>()
        for (key in allVersionCodes) {
            data[key] = ArrayList()
        }
        //把所有手机数据分配到custom保存好
        for (i in allPhones) {
            // This lookup relies on allVersionCodes containing every phone's code, which
            // initTabData ensures from the same phones.
            data[i.deviceVersionCode!!]!!.add(i)
        }
        for ((key, value) in data) {
            if (value.isNotEmpty()) {
                //把custom数据实例化成renewClass
                val temp = ArrayList<RenewDeviceData>()
                for (i in value) {
                    // itemType 0 marks a row holding a single phone.
                    temp.add(RenewDeviceData(cloudPhone = i, itemType = 0))
                }
                var currentVip = temp[0].cloudPhone!!.vipCode
                val vipTemp = HashMap<String, ArrayList<RenewDeviceData>>()
                vipTemp[currentVip!!] = ArrayList()
                // Groups the rows by vipCode as the group builder does; a row with a null code is
                // skipped.
                for (i in temp) {
                    if (i.cloudPhone!!.vipCode == currentVip) {
                        vipTemp.getOrPut(currentVip!!) { ArrayList() }.add(i)
                    } else {
                        currentVip = i.cloudPhone!!.vipCode
                        currentVip?.let { code ->
                            vipTemp.getOrPut(code) { ArrayList() }.add(i)
                        }
                    }
                }
                //按套餐别名分类
                val rTemp = HashMap<String, ArrayList<RenewDeviceData>>()
                // Keys use the same display-name rule as the tabs, so
                // finalTabulateDataMap[version][tab name] holds the rows of that tab.
                var rTy = vipTemp[vipTemp.keys.elementAt(0)]!![0].cloudPhone!!.let {
                    it.alias ?: vipTemp[vipTemp.keys.elementAt(0)]!![0].cloudPhone!!.vipName
                }
                if (rTy == vipTemp[vipTemp.keys.elementAt(0)]!![0].cloudPhone!!.vipName) {
                    rTy = vipTemp[vipTemp.keys.elementAt(0)]!![0].cloudPhone!!.vipName
                }
                for ((_, list) in vipTemp) {
                    for (i in list) {
                        val res = if (i.cloudPhone!!.alias == i.cloudPhone!!.vipName) {
                            i.cloudPhone!!.vipName
                        } else {
                            i.cloudPhone!!.alias ?: i.cloudPhone!!.vipName
                        }
                        rTy = if (rTy != res) {
                            res
                        } else {
                            res
                        }
                        rTemp.getOrPut(rTy!!) { ArrayList() }.add(i)
                    }
                }
                finalTabulateDataMap[key] = rTemp
            }
        }
        //把所有手机数据分到了custom保存好END

    }

    /**
     * 初始化列表展示数据
     */
    private fun initTabulateData2(allPhones: ArrayList<CloudPhone>) {

        val temp = HashMap<String, ArrayList<CloudPhone>>()
        temp["V8"] = ArrayList()
        temp["V10"] = ArrayList()
        temp["V11"] = ArrayList()
        temp["V12"] = ArrayList()
        for (i in allPhones) {
            if (temp.containsKey(i.deviceVersionCode)) {
                temp[i.deviceVersionCode]!!.add(i)
            }
        }
        for (key in listOf("V8", "V10", "V11", "V12")) {
            if (temp[key]!!.isNotEmpty()) {
                //把custom数据实例化成renewClass
                val rDeviceData = ArrayList<RenewDeviceData>()
                for (i in temp[key]!!) {
                    rDeviceData.add(RenewDeviceData(cloudPhone = i, itemType = 0))
                }
                var currentVip = rDeviceData[0].cloudPhone!!.vipCode
                val vipTemp = HashMap<String, ArrayList<RenewDeviceData>>()
                vipTemp[currentVip!!] = ArrayList()
                for (i in rDeviceData) {
                    if (i.cloudPhone!!.vipCode == currentVip) {
                        vipTemp.getOrPut(currentVip!!) { ArrayList() }.add(i)
                    } else {
                        currentVip = i.cloudPhone!!.vipCode
                        currentVip?.let { code ->
                            vipTemp.getOrPut(code) { ArrayList() }.add(i)
                        }
                    }
                }
                //按套餐别名分类
                val rTemp = HashMap<String, ArrayList<RenewDeviceData>>()
                var rTy = vipTemp[vipTemp.keys.elementAt(0)]!![0].cloudPhone!!.let {
                    it.alias ?: vipTemp[vipTemp.keys.elementAt(0)]!![0].cloudPhone!!.vipName
                }
                if (rTy == vipTemp[vipTemp.keys.elementAt(0)]!![0].cloudPhone!!.vipName) {
                    rTy = vipTemp[vipTemp.keys.elementAt(0)]!![0].cloudPhone!!.vipName
                }
                for ((_, list) in vipTemp) {
                    for (i in list) {
                        val res = if (i.cloudPhone!!.alias == i.cloudPhone!!.vipName) {
                            i.cloudPhone!!.vipName
                        } else {
                            i.cloudPhone!!.alias ?: i.cloudPhone!!.vipName
                        }
                        rTy = if (rTy != res) {
                            res
                        } else {
                            res
                        }
                        rTemp.getOrPut(rTy!!) { ArrayList() }.add(i)
                    }
                }
                finalTabulateDataMap[key] = rTemp
            }
        }
        //把所有手机数据分到了custom保存好END

    }

    /**
     * Rebuilds contentData for currentSystem and currentTab in the current view, unticks the rows
     * shown, and resets the count and tick-all. It needs an entry in vipData at currentTab, and
     * that tab's name must be a key of the version's map; both hold because tabs and rows take
     * their names by the same rule.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyData() {
        contentData.clear()
        if (showByGroup) {
            if (finalGroupShowDataMap[currentSystem]?.isNotEmpty() == true) {
                finalGroupShowDataMap[currentSystem]?.get(vipData[currentTab].name)?.forEach {
                    it.isCheck = false
                    it.instanceList!!.forEach {
                        it.isCheck = false
                    }
                }
                contentData.addAll(finalGroupShowDataMap[currentSystem]!![vipData[currentTab].name]!!)
            } else {
                // A version with no entry shows an empty list.
                contentData.addAll(ArrayList())
            }
        } else {
            if (finalTabulateDataMap[currentSystem]?.isNotEmpty() == true) {
                finalTabulateDataMap[currentSystem]?.get(vipData[currentTab].name)?.forEach {
                    it.cloudPhone!!.isCheck = false
                }
                contentData.addAll(finalTabulateDataMap[currentSystem]!![vipData[currentTab].name]!!)
            } else {
                // A version with no entry shows an empty list here as well.
                contentData.addAll(ArrayList())
            }
        }
        adapter.notifyDataSetChanged()
        checkAll = false
        binding.tvCheckAll.setCompoundDrawables(getDrawable(requireActivity(), R.drawable.ic_selected), null, null, null)
        binding.tvCheckCount.text = "0"
    }

    /**
     * A tab change reloads its rows through notifyData, with every tick cleared.
     */
    private fun switchData() {
        notifyData()
    }

}
