/*
 * Lets the user pick eligible cloud phones, arranged by group and capped at ten, and returns their
 * names and ids to the caller as a fragment result. The view model's phone groups are filtered
 * into deviceList, the list the adapter was built with, which is cleared, refilled and then
 * announced to the adapter. Check callbacks from the adapter keep tvCheckCount in step with the
 * checked flags. That text is parsed back as the running count, so it must always hold an integer.
 * The confirm button gathers the checked phones and packs two index-aligned lists.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CheckChangeListener
import com.bridezo.cloud_phone.databinding.FragmentChooseTransferDeviceBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.ui.BatchOperationAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ClickUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * 选择转移设备
 *
 */
@AndroidEntryPoint
class ChooseTransferDeviceFragment :
    Hilt_ChooseTransferDeviceFragment<CloudPhoneViewModel, FragmentChooseTransferDeviceBinding>() {
    /**
     * Holds only groups that still have at least one phone passing the transfer filter, rebuilt on
     * each non-empty emission.
     */
    private val deviceList = ArrayList<GroupPhoneData>()
    private val adapter = BatchOperationAdapter(deviceList)

    companion object {
        fun newInstance(): ChooseTransferDeviceFragment {
            return ChooseTransferDeviceFragment()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "选择转移设备"
        binding.btnOperation.text = "确认选择"
        binding.rvPhone.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvPhone.adapter = adapter
        adapter.callback = object : CheckChangeListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun childCheckChange(groupId: Int, childId: Long) {
                // The selected count lives only in this text view, and toInt throws
                // NumberFormatException on non-numeric text, so nothing else may write other text
                // there.
                val countStr = binding.tvCheckCount.text.toString()
                val count = countStr.toInt()
                val isCheck =
                    deviceList.firstOrNull { it.id == groupId }?.instanceList?.firstOrNull { it.id == childId }?.isCheck
                        ?: false
                // The flag read here already reflects the tap. With ten checked, checking an
                // eleventh finds count == 10, so that phone's flag is reset, the list is redrawn
                // and the count stays 10.
                if (isCheck) {
                    if (count == 10) {
                        showMessage("单次最多转移10台！")
                        deviceList.firstOrNull { it.id == groupId }?.instanceList?.firstOrNull { it.id == childId }?.isCheck =
                            false
                        adapter.notifyDataSetChanged()
                        return
                    } else {
                        binding.tvCheckCount.text = (count + 1).toString()
                    }
                } else {
                    binding.tvCheckCount.text = (count - 1).toString()
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun groupCheckChange(groupId: Int) {
                val countStr = binding.tvCheckCount.text.toString()
                val count = countStr.toInt()
                val isCheck = deviceList.firstOrNull { it.id == groupId }?.isCheck ?: false
                val groupSize = deviceList.firstOrNull { it.id == groupId }?.instanceList?.size ?: 0
                if (isCheck) {
                    // The count is recomputed from the flags because a group tap changes several
                    // phones at once. With 7 checked elsewhere and a group of 5, the total is 12,
                    // which is over 10. The whole group, including any of its phones checked
                    // earlier, is cleared and the count falls back to 7.
                    val checkedTotal = checkedCount()
                    if (checkedTotal > 10) {
                        showMessage("单次最多转移10台！")
                        deviceList.firstOrNull { it.id == groupId }?.also {
                            it.isCheck = false
                            it.instanceList?.forEach { child ->
                                child.isCheck = false
                            }
                        }
                        binding.tvCheckCount.text = checkedCount().toString()
                        adapter.notifyDataSetChanged()
                        return
                    }
                    binding.tvCheckCount.text = checkedTotal.toString()
                } else {
                    // Unchecking a group recounts the phones still selected.
                    binding.tvCheckCount.text = checkedCount().toString()
                }
            }
        }
        // Debounced so that rapid taps do not deliver the result or navigate back twice.
        ClickUtils.applyGlobalDebouncing(binding.btnOperation) {
            if (binding.tvCheckCount.text.toString().toInt() == 0) {
                showMessage("请选择设备")
                return@applyGlobalDebouncing
            }
            // The checked flags on the phone objects are the selection state, so every phone of
            // every group is scanned instead of keeping a separate list.
            val groupsSelected = adapter.data
            val cloudPhones = mutableListOf<CloudPhone>()
            for (group in groupsSelected) {
                cloudPhones += group.instanceList ?: emptyList()
            }
            val selectedCloudPhones = cloudPhones.filter { it.isCheck }
            // Each name and id pair stays at the same index in both lists. The Long id is
            // converted to Int to fit putIntegerArrayList.
            val results = selectedCloudPhones.map { it.instanceName to it.id.toInt() }
            val names = results.map { it.first }
            val ids = results.map { it.second }
            setFragmentResult(Activity.RESULT_OK, Bundle().apply {
                putStringArrayList("names", ArrayList(names))
                putIntegerArrayList("ids", ArrayList(ids))
            })
            goBack()
        }
        // Issues the query first; the observer then fills or empties the list on every emission.
        viewModel.queryInstanceList()
        viewModel.phoneLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.llBottom.isVisible = false
                val emptyView =
                    LayoutInflater.from(requireActivity())
                        .inflate(R.layout.layout_empty, null)
                emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂时没有可转移的云手机哦！"
                adapter.setEmptyView(emptyView)
            } else {
                deviceList.clear()
                it.forEach { groupPhoneData ->
                    val instanceList = ArrayList<CloudPhone>()
                    groupPhoneData.instanceList?.forEach { phone ->
                        if (phone.isAuthorized == 0 && phone.overSoldDevice == false && !(phone.replaceFlag == 1) && (phone.isTransferable ?: 0) == 0 && phone.expireSeconds > 24 * 3600 && phone.maintenanceStatus == 0) {
                            instanceList.add(phone)
                        }
                    }
                    // Groups left empty by the filter are dropped, so the adapter never shows a
                    // header without phones.
                    if (instanceList.isNotEmpty()) {
                        deviceList.add(
                            GroupPhoneData(
                                groupPhoneData.id,
                                groupPhoneData.groupName,
                                instanceList
                            )
                        )
                    }
                }
                // An emission whose phones all fail the filter gets the same empty view and hidden
                // bottom bar as an empty emission.
                if (deviceList.isEmpty()) {
                    binding.llBottom.isVisible = false
                    val emptyView =
                        LayoutInflater.from(requireActivity())
                            .inflate(R.layout.layout_empty, null)
                    emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂时没有可转移的云手机哦！"
                    adapter.setEmptyView(emptyView)
                } else {
                    binding.llBottom.isVisible = true
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_choose_transfer_device

    /**
     * Sums the checked phones across all groups; a group whose instanceList is null contributes 0.
     */
    private fun checkedCount(): Int =
        deviceList.sumOf { group -> group.instanceList?.count { it.isCheck } ?: 0 }
}
