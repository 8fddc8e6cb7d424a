/*
 * Lets the user pick a group and moves the ids passed to newInstance into it. The list of groups
 * feeds a GroupInstanceAdapter, and only its groupMove callback does anything: it calls
 * viewModel.moveToGroup with the chosen group id and all the ids. When instanceLiveData then
 * reports true, a BATCH_REFRESH event goes out on the EventBus and the fragment closes itself 200
 * ms later.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.GroupEditListener
import com.bridezo.cloud_phone.databinding.FragmentGroupInstanceMoveBinding
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.ui.GroupInstanceAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class GroupInstanceMoveFragment :
    Hilt_GroupInstanceMoveFragment<CloudPhoneViewModel, FragmentGroupInstanceMoveBinding>() {
    /**
     * Read from the arguments newInstance writes, which outlive a recreation by the system; an
     * instance built otherwise throws on reading them.
     */
    @Suppress("UNCHECKED_CAST")
    private val groups: ArrayList<GroupData> by lazy { requireArguments().getSerializable("groups") as ArrayList<GroupData> }
    @Suppress("UNCHECKED_CAST")
    private val ids: ArrayList<Long> by lazy { requireArguments().getSerializable("ids") as ArrayList<Long> }
    override fun getLayoutId(): Int {
        return R.layout.fragment_group_instance_move
    }

    companion object {
        /**
         * Both lists go into the arguments bundle as Serializable values, which the lazy
         * properties above cast back to ArrayList.
         */
        fun newInstance(groups: ArrayList<GroupData>, ids: ArrayList<Long>) =
            GroupInstanceMoveFragment().also {
                it.arguments = bundleOf("groups" to groups, "ids" to ids)
            }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The margin is set inside post, once the title has been laid out, so its layoutParams
        // exist. The cast assumes the title sits in a LinearLayout. The top margin equals the
        // status bar height, which pushes the title below the status bar.
        binding.title.root.post {
            val titleLayoutParams = binding.title.root.layoutParams as LinearLayout.LayoutParams
            titleLayoutParams.setMargins(
                0,
                Utils.getStatusBarSize(requireActivity()),
                0,
                0
            )
            binding.title.root.layoutParams = titleLayoutParams
        }
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = "选择分组"
        binding.rvGroup.setLayoutManager(LinearLayoutManager(requireActivity()))
        val groupInstanceAdapter = GroupInstanceAdapter(
            R.layout.item_group_instance,
            groups
        )
        binding.rvGroup.setAdapter(groupInstanceAdapter)
        // The other three callbacks are left empty, so deleting, renaming or checking items has no
        // effect on this screen.
        groupInstanceAdapter.itemCallback = object : GroupEditListener {
            override fun groupDelete(index: Int) {

            }

            override fun groupNameEdit(index: Int) {


            }

            override fun groupMove(groupId: Int) {
                viewModel.moveToGroup(groupId, ids)
            }

            override fun childCheckChange(index: Int, insCode: Long) {
            }
        }
        // Only a true value acts; false or null leaves the user on the page.
        viewModel.instanceLiveData.observe(this) {
            if (it == true) {
                EventBus.getDefault().post(BaseEvent("BATCH_REFRESH"))
                //延迟关闭 离开页面
                val handler = Handler(Looper.getMainLooper())
                // The 200 ms delay lets the refresh event go out before the page is closed.
                handler.postDelayed({
                    goBack()
                }, 200)
            }
        }
    }

}
