/*
 * Shows the user's cloud phones by group, keeps a running count of checked phones in tvCheckCount,
 * and lets the user add, rename or delete groups or move checked phones elsewhere. When an add,
 * rename or delete result arrives as true, onSupportVisible resets the count and queries phones
 * again. The phone list observer then refills deviceList, removes oversold devices, redraws the
 * adapter and posts a "BATCH_REFRESH" event. deviceList is shared by the adapter, the check
 * counter and the move handler.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.base.GroupEditListener
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.showEditGroupNameDialog
import com.bridezo.cloud_phone.databinding.FragmentManageGroupBinding
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.ui.GroupManageAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel
import com.blankj.utilcode.util.ClickUtils
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ManageGroupFragment :
    Hilt_ManageGroupFragment<DeviceManageViewModel, FragmentManageGroupBinding>() {

    /**
     * Same list object the adapter gets below, so it is only changed in place (clear and add);
     * property initializers run in order, so it exists before the adapter is built.
     */
    private val deviceList = arrayListOf<GroupPhoneData>()

    companion object {
        fun newInstance() = ManageGroupFragment()
    }

    private val adapter = GroupManageAdapter(R.layout.item_group_manage, deviceList)

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        // Deferred with post so the margin change runs on a later main-thread pass instead of
        // inside initData.
        binding.title.root.post(Runnable {
            adjustTitleMargin()
        })
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = "分组管理"
        binding.title.tvRight.text = "新增分组"
        binding.title.tvRight.setTextColor(Color.parseColor("#0066FF"))
        binding.title.tvRight.visibility = View.VISIBLE

        binding.rvPhone.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvPhone.adapter = adapter
        adapter.listener = object : GroupEditListener {
            override fun childCheckChange(groupId: Int, childId: Long) {
                // Takes the shown count and moves it by one from the child's current isCheck,
                // which the adapter must already have flipped: "2" with a child now checked
                // becomes "3". An unknown group or child leaves the count unchanged. Text that is
                // not a number makes toInt throw.
                var count = binding.tvCheckCount.text.toString().toInt()
                val isCheck = deviceList.find { it.id == groupId }?.instanceList?.find {
                    it.id == childId
                }?.isCheck
                if (isCheck != null) {
                    if (isCheck) count++
                    else count--
                }
                binding.tvCheckCount.text = count.toString()
            }

            override fun groupDelete(groupId: Int) {
                // Deletion happens only from the dialog's confirm callback.
                CommonCenterDialog.newInstance(
                    requireActivity(),
                    "提示", false, "确定要删除该分组吗？",
                    object : GroupCallback {
                        override fun callback() {
                            // 调用删除分组的方法
                            viewModel.deleteGroup(groupId)
                        }
                    }).showDialog()
            }

            override fun groupNameEdit(groupId: Int) {
                val group = deviceList.find { it.id == groupId }
                // Prefills the dialog with the group's current name, or an empty name if the id is
                // not in deviceList.
                showEditGroupNameDialog(requireActivity(), group?.groupName ?: "", object : ResultCallback {
                    override fun callback(newName: String) {
                        viewModel.editGroupName(groupId, newName)
                    }

                }).showDialog()
            }

            override fun groupMove(instanceId: Int) {

            }
        }
        // Debounced so quick repeated taps do not open two move screens or two add dialogs.
        ClickUtils.applyGlobalDebouncing(
            binding.btnOperation, onMoveClick
        )
        ClickUtils.applyGlobalDebouncing(
            binding.title.tvRight, onAddGroupClick
        )
        // The LiveData is held as the value of another property. Only true triggers a reload;
        // false and null are ignored.
        viewModel.groupAddedLiveData.value.observe(this) {
            if (it == true) onSupportVisible()
        }
        viewModel.groupRenamedLiveData.value.observe(this) {
            if (it == true) onSupportVisible()
        }
        viewModel.groupDeletedLiveData.value.observe(this) {
            if (it == true) onSupportVisible()
        }
        viewModel.phoneLiveData.observe(this) {
            // A null or empty result leaves the previous list on screen, but the refresh event
            // below is still posted.
            if (!it.isNullOrEmpty()) {
                deviceList.clear()
                it.forEach { group ->
                    if (group.instanceList != null) {
                        // keep only devices that are not oversold
                        val filterList = group.instanceList!!.filter {
                            // Keeps only devices whose flag is exactly false, so null flags are
                            // dropped too. The group's own list is replaced in place.
                            it.overSoldDevice == false
                        }
                        group.instanceList!!.clear()
                        group.instanceList!!.addAll(filterList)
                    }
                  deviceList.add(group)
                }
                adapter.notifyDataSetChanged()
            }
            // Sent on every emission, including empty ones.
            EventBus.getDefault().post(BaseEvent("BATCH_REFRESH"))
        }
    }

    val onAddGroupClick = View.OnClickListener {
        showEditGroupNameDialog(requireActivity(), callback = object : ResultCallback {
            override fun callback(newName: String) {
                viewModel.addGroup(newName)
            }
        }).showDialog()
    }

    val onMoveClick = View.OnClickListener {
        // Stops with a message when nothing is checked, so the move screen never opens with an
        // empty selection.
        if (binding.tvCheckCount.text.toString().toInt() == 0) {
            showMessage("请选择云手机")
            return@OnClickListener
        }
        // Each group is listed with its id, name and its device count after filtering. Checked ids
        // are gathered from all groups: groups A (2 phones, 1 checked) and B (3, none checked)
        // give two group entries and one id.
        val groupInfos = arrayListOf<GroupData>()
        val selectIds = arrayListOf<Long>()
        deviceList.forEach {
            groupInfos.add(
                GroupData(
                    it.id, it.groupName, it.instanceList?.size ?: 0
                )
            )
            it.instanceList?.forEach { phone ->
                if (phone.isCheck) {
                    selectIds.add(phone.id)
                }
            }
        }
        start(GroupInstanceMoveFragment.newInstance(groupInfos, selectIds))
    }


    /**
     * Also called by the three result observers. It resets the counter to match the reload, which
     * rebuilds deviceList.
     */
    override fun onSupportVisible() {
        binding.tvCheckCount.text = "0"
        viewModel.queryPhones()
    }

    private fun adjustTitleMargin() {
        // Only the top margin is set, to the status bar height; the other sides become zero.
        val layoutParams = binding.title.root.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            0, Utils.getStatusBarSize(
                requireActivity(),
            ), 0, 0
        )
        binding.title.root.layoutParams = layoutParams
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_manage_group
    }

}
