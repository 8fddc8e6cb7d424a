/*
 * Lets the user check cloud phones, grouped as the server groups them, and run one batch action on
 * them: restart, file upload, factory reset, rename or one-key new phone. On start the view model
 * is asked for grouped phones, and the phoneLiveData observer filters them into deviceList. Except
 * when renaming, it then requests the user's phones so that authorized ones are appended as an
 * extra group with id -1. The adapter's check callbacks keep a running selected count in
 * tvCheckCount. The operation button gathers the checked phones, confirms through a dialog or
 * opens the upload screen, and a true instanceLiveData posts a refresh event and leaves.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.AccountCallback
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CheckChangeListener
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.common.utils.MediaFileUtils.groupByBrand
import com.bridezo.cloud_phone.common.widget.ChoosePhoneModelDialog
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.ResetCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.UpdateDeviceNameDialog
import com.bridezo.cloud_phone.databinding.FragmentBatchOperationBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.device.ui.BatchOperationAdapter
import com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity
import com.bridezo.cloud_phone.device.ui.dialog.CallbackDialog
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel
import com.blankj.utilcode.util.ClickUtils
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

@AndroidEntryPoint
class BatchOperationFragment() :
    Hilt_BatchOperationFragment<DeviceManageViewModel, FragmentBatchOperationBinding>() {

    /**
     * Filled only by the observers below and given to the adapter at construction; the observers
     * change it in place and then call notifyDataSetChanged instead of handing over a new list.
     */
    private val deviceList: ArrayList<GroupPhoneData> = arrayListOf()
    private val adapter = BatchOperationAdapter(deviceList)
    /**
     * 1 restart, 2 upload file, 3 factory reset, 4 rename, 5 one-key new phone; any other value
     * shows every device unfiltered. newInstance keeps it in the arguments, which outlive a
     * recreation by the system; without them it defaults to 1.
     */
    private val operationType: Int by lazy { arguments?.getInt("operationType") ?: 1 }

    companion object {
        /**
         * Use this rather than the constructor so the operation type survives recreation through
         * the arguments Bundle.
         */
        fun newInstance(operationType: Int): BatchOperationFragment {
            return BatchOperationFragment().apply {
                arguments = Bundle().apply { putInt("operationType", operationType) }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_batch_operation

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        // Posted so the margin is applied after the title view is attached; the cast assumes its
        // parent is a ConstraintLayout and throws otherwise.
        binding.title.root.post {
            // Push the title bar below the status bar
            val params = binding.title.root.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
            binding.title.root.layoutParams = params
        }
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = when (operationType) {
            1 -> "重启"
            2 -> "上传文件"
            3 -> "恢复出厂"
            4 -> "修改名称"
            5 -> "一键新机"
            else -> "更换设备"
        }
        // The button reuses the title, so both always name the same operation.
        binding.btnOperation.text = binding.title.tvTitle.text
        binding.rvPhone.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvPhone.adapter = adapter
        // The selected count lives only in tvCheckCount's text, which must always parse as an
        // integer. Each callback assumes the adapter has already flipped isCheck. For example,
        // checking a group of 3 with 2 selected in other groups gives 5.
        adapter.callback = object : CheckChangeListener {
            override fun groupCheckChange(groupId: Int) {
                // Recounts every checked child across all groups, because a group toggle can
                // change many children at once; a null instanceList counts as 0.
                val checkCount = deviceList.sumOf { group -> group.instanceList?.count { it.isCheck } ?: 0 }
                binding.tvCheckCount.text = checkCount.toString()
            }

            override fun childCheckChange(groupId: Int, childId: Long) {
                // Adjusts the displayed count by one instead of recounting: with "5" shown and the
                // child now unchecked it becomes 4, and if the group or child is not found the
                // count stays as it was.
                var checkCount = binding.tvCheckCount.text.toString().toInt()
                val isCheck = deviceList.find { it.id == groupId }?.instanceList?.find {
                    it.id == childId
                }?.isCheck
                if (isCheck != null) {
                    if (isCheck) {
                        checkCount++
                    } else {
                        checkCount--
                    }
                }
                binding.tvCheckCount.text = checkCount.toString()
            }
        }
        // Debounced so a fast double tap cannot open two dialogs or send the request twice.
        ClickUtils.applyGlobalDebouncing(binding.btnOperation) {
            if (binding.tvCheckCount.text.toString().toInt() == 0) {
                showMessage("请选择设备")
                return@applyGlobalDebouncing
            }
            val instanceArray: ArrayList<String> = arrayListOf()
            val nameArray: ArrayList<String> = arrayListOf()
            val channelCodeArray: ArrayList<String> = arrayListOf()
            val idArray: ArrayList<Long> = arrayListOf()
            // Walks the groups in display order; the four lists stay index-aligned, one entry per
            // checked phone, and a missing channelCode becomes an empty string to keep that
            // alignment.
            for (group in adapter.data) {
                group.instanceList?.forEach { child ->
                    if (child.isCheck) {
                        idArray.add(child.id)
                        channelCodeArray.add(child.channelCode ?: "")
                        instanceArray.add(child.instanceCode)
                        nameArray.add(child.instanceName)
                    }
                }
            }
            when (operationType) {
                1 -> {
                    CommonCenterDialog.newInstance(
                        requireActivity(),
                        "重启云手机",
                        true,
                        "是否确定重启云手机？重启期间无法进行其他操作！",
                        object : GroupCallback {
                            override fun callback() {
                                viewModel.restartPhones(instanceArray)
                            }
                        }
                    ).showDialog()
                }

                2 -> {
                    // A mixed selection sets both flags, for example "huawei" plus "baidu" gives
                    // hasHW and hasOther both true.
                    val hasHW = channelCodeArray.contains("huawei")
                    val hasOther = channelCodeArray.contains("intelligent") ||
                            channelCodeArray.contains("baidu") ||
                            channelCodeArray.contains("huoshan")
                    Intent(requireActivity(), UploadFileActivity::class.java).apply {
                        putStringArrayListExtra("instanceCodes", instanceArray)
                        putStringArrayListExtra("instanceNames", nameArray)
                        putExtra("hasHW", hasHW)
                        putExtra("hasOther", hasOther)
                        // isHW is sent only for a single selection, where hasHW then describes
                        // exactly that one phone.
                        if (instanceArray.size == 1) {
                            putExtra("isHW", hasHW)
                        }
                    }.also {
                        startActivity(it)
                    }
                }

                3 -> {
                    ResetCloudPhoneDialog.newInstance(
                        requireActivity(),
                        "恢复出厂设置",
                        "恢复出厂设置将清除手机上的所有数据，建议谨慎操作",
                        object : GroupCallback {
                            override fun callback() {
                                viewModel.resetPhones(instanceArray)
                            }
                        }
                    ).showDialog()
                }

                4 -> {
                    UpdateDeviceNameDialog.newInstance(
                        requireActivity(),
                        "请输入云手机名称",
                        object : ResultCallback {
                            override fun callback(newName: String) {
                                // An empty name closes the dialog without a request; renaming
                                // sends phone ids rather than instance codes.
                                if (newName.isNotEmpty()) {
                                    viewModel.updateMultiDeviceName(UpdateMultiDeviceNameBody(idArray, newName))
                                }
                            }
                        }
                    ).showDialog()
                }

                5 -> {
                    CallbackDialog(requireActivity()).apply {
                        callback = object : GroupCallback {
                            override fun callback() {}

                            // Type 3 opens a brand and model picker first; any other type calls
                            // the view model directly, with the fourth argument true only for type
                            // 1 and empty brand and model strings.
                            override fun checkCallback(checkType: Int) {
                                if (checkType == 3) {
                                    showChooseBrandDialog(idArray, instanceArray, channelCodeArray)
                                } else {
                                    viewModel.oneKeyNewPhone(
                                        idArray,
                                        instanceArray,
                                        channelCodeArray,
                                        checkType == 1,
                                        false,
                                        "",
                                        "",
                                        ""
                                    )
                                }
                            }

                            override fun callback(success: Boolean) {}
                        }
                    }.showDialog()
                }
            }
        }
        // Starts the load chain: group data arrives in phoneLiveData, and for most operations that
        // observer then requests the user's own phones.
        viewModel.requestGroupPhones()
        // A null or empty response leaves the current list and view untouched.
        viewModel.phoneLiveData.observe(this) { groupData ->
            if (groupData != null && groupData.isNotEmpty()) {
                deviceList.clear()
                // Only types 1 to 5 filter; any other type shows every group exactly as received.
                if (operationType in 1..5) {
                    val temArray: ArrayList<GroupPhoneData> = arrayListOf()
                    groupData.forEach { group ->
                        val instanceArray: ArrayList<CloudPhone> = arrayListOf()
                        group.instanceList?.forEach { phone ->
                            // Replaced devices are skipped; upload and rename also accept authorized devices
                            if (phone.replaceFlag != 1) {
                                if (operationType == 2 || operationType == 4) {
                                    // Comparing with false also drops phones whose overSoldDevice
                                    // is null.
                                    if (phone.overSoldDevice == false) {
                                        instanceArray.add(phone)
                                    }
                                } else if (phone.isAuthorized != 1 && phone.overSoldDevice == false) {
                                    instanceArray.add(phone)
                                }
                            }
                        }
                        // Groups left with no eligible phones are dropped, and each kept group is
                        // rebuilt with the same id and name so the received data is not modified.
                        if (instanceArray.isNotEmpty()) {
                            temArray.add(GroupPhoneData(group.id, group.groupName, instanceArray))
                        }
                    }
                    deviceList.addAll(temArray)
                    temArray.clear()
                } else {
                    deviceList.addAll(groupData)
                }
                // Rename shows only server groups and ends the chain here, either with an empty
                // view or by refreshing the list.
                if (operationType == 4) {
                    if (deviceList.isEmpty()) {
                        val empty = LayoutInflater.from(requireActivity())
                            .inflate(R.layout.include_list_empty, null)
                        empty.findViewById<TextView>(R.id.emptyInfo).text = "暂时没有可操作的云手机哦！"
                        adapter.setEmptyView(empty)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Every other type continues by loading the user's phones, handled by the
                    // minePhoneLiveData observer.
                    viewModel.requestMineCloudPhones(3)
                }
            }
        }
        // Appends the user's authorized phones after the groups already in deviceList, so it
        // depends on the group observer having filled the list first.
        viewModel.minePhoneLiveData.observe(this) { mineCloudPhone ->
            if (mineCloudPhone != null && mineCloudPhone.cloudPhones.isNotEmpty()) {
                val temList: ArrayList<CloudPhone> = arrayListOf()
                mineCloudPhone.cloudPhones.forEach { phone ->
                    if (phone.isAuthorized == 1) {
                        temList.add(phone)
                    }
                }
                if (temList.isNotEmpty()) {
                    // Each phone's groupId is set to -1 to match the id of the group built below.
                    temList.forEach {
                        it.groupId = -1
                    }
                    deviceList.add(
                        GroupPhoneData(
                            -1,
                            "被授权设备",
                            ArrayList<CloudPhone>(temList)
                        )
                    )
                }
                adapter.notifyDataSetChanged()
            } else {
                // With no authorized phones, an empty view is shown only if the filtered groups
                // also produced nothing.
                if (deviceList.isEmpty()) {
                    val empty = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.include_list_empty, null)
                    empty.findViewById<TextView>(R.id.emptyInfo).text = "暂时没有可操作的云手机哦！"
                    adapter.setEmptyView(empty)
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // A true value means the batch request succeeded: other screens are told to refresh
        // through the "BATCH_REFRESH" event, and this screen closes; false or null is ignored.
        viewModel.instanceLiveData.observe(this) {
            if (it == true) {
                EventBus.getDefault().post(BaseEvent("BATCH_REFRESH"))
                goBack()
            }
        }
    }

    /**
     * Brand and model options come from CloudPhoneFragment.phoneModelList, which is filled
     * elsewhere; if it is empty the user is asked to return home and refresh rather than being
     * shown an empty picker.
     */
    private fun showChooseBrandDialog(
        idList: ArrayList<Long>,
        instanceList: ArrayList<String>,
        instanceChannelList: ArrayList<String>
    ) {
        if (CloudPhoneFragment.phoneModelList.isEmpty()) {
            showMessage("未获取品牌型号数据，请返回首页刷新重试")
            return
        }
        // groupByBrand turns the flat model list into the per-brand lists the dialog displays.
        val brandList = groupByBrand(CloudPhoneFragment.phoneModelList)
        ChoosePhoneModelDialog.newInstance(
            requireActivity(), brandList, object : AccountCallback {
                // The chosen brand is passed in both the sixth and eighth positions, with false
                // and true for the two flags, unlike the direct call in the type-5 dialog.
                override fun callback(brand: String, model: String) {
                    viewModel.oneKeyNewPhone(
                        idList,
                        instanceList,
                        instanceChannelList,
                        false,
                        true,
                        brand,
                        model,
                        brand
                    )
                }
            }
        ).showDialog()
    }
}
