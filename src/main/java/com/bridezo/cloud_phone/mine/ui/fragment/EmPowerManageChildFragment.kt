/*
 * Shows one tab of the authorization list as a pull-to-refresh RecyclerView of EMPManageDevice
 * rows, with an empty-state hint chosen by manageType. It does not load data itself. A refresh
 * asks the parent EmPowerManageFragment to reload, and the parent pushes the result back through
 * updateData, or through onRefreshFail on failure; both end the refresh animation. Tapping a row's
 * action button launches a cancel-authorization action on the MineViewModel. The removedDevice
 * LiveData then drops that device from the list.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.databinding.LayoutCommonRefreshBinding
import com.bridezo.cloud_phone.mine.EMPManageDevice
import com.bridezo.cloud_phone.mine.ui.EPManageChildAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CancelDeviceAuthorizeAction
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmPowerManageChildFragment :
    Hilt_EmPowerManageChildFragment<MineViewModel, LayoutCommonRefreshBinding>() {

    /**
     * 0 picks the first empty-state hint and any other value picks the second. It is set only
     * through newInstance.
     */
    private var manageType: Int = 0
    private var pageIndex: Int = 1
    private var isLoadMore = false

    private val empDeviceList = arrayListOf<EMPManageDevice>()

    @Suppress("UNCHECKED_CAST")
    private val adapter = EPManageChildAdapter(R.layout.item_ep_manage, empDeviceList as MutableList<Any>)

    override fun getLayoutId(): Int = R.layout.layout_common_refresh

    companion object {
        fun newInstance(manageType: Int): EmPowerManageChildFragment {
            return EmPowerManageChildFragment().apply {
                this.manageType = manageType
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        // With this off, load-more never triggers while the rows do not fill the screen.
        binding.srl.setEnableLoadMoreWhenContentNotFull(false);
        binding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++
                isLoadMore = true

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                isLoadMore = false
                (parentFragment as EmPowerManageFragment).refreshData()
            }
        })

        binding.rvData.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvData.adapter = adapter

        val noDataView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_no_data, null)
        noDataView.findViewById<TextView>(R.id.tvNoDataHint).text =
            if (manageType == 0) "暂时没有授权设备哦！" else "暂时没有被授权设备哦！"
        adapter.setEmptyView(noDataView)


        adapter.clickListener = object : ActionButtonListener {
            override fun actionButtonClick(position: Int) {
                // position indexes empDeviceList directly, so it must be within its bounds. The
                // row itself is removed later, in the removedDevice observer.
                viewModel.launchSafely(false, CancelDeviceAuthorizeAction(viewModel, empDeviceList[position], null), 6)
            }

            override fun actionButtonClick(first: Int, second: Int) {

            }
        }

        viewModel.removedDevice.observe(this,{
            // remove matches by equals, so a device that is not in this tab's list leaves the list
            // unchanged.
            empDeviceList.remove(it)
            adapter.notifyDataSetChanged()
        })
    }

    fun onRefreshFail() {
        // The parent calls this for both tabs, including a tab whose view is not created yet or is
        // already destroyed. Touching binding in that state would fail.
        if (!isAdded || view == null) {
            return
        }
        binding.srl.finishRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: ArrayList<EMPManageDevice>) {
        if (!isAdded || view == null) {
            return
        }
        binding.srl.finishRefresh()
        // This replaces the list contents rather than appending to them.
        empDeviceList.clear()
        empDeviceList.addAll(data)
        adapter.notifyDataSetChanged()
    }


}
