/*
 * Shows authorization records in a pull-to-refresh list. Each refresh launches
 * AuthorizeRecordRequest on the shared MineViewModel. The answer arrives through recordLiveData,
 * whose observer ends the refresh animation. It then either copies the records into the list the
 * adapter shows or sets an empty view on the adapter. The refresh listener is installed before
 * autoRefresh, so the first load goes through onRefresh.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.databinding.LayoutCommonRefreshBinding
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.EMPRecord
import com.bridezo.cloud_phone.mine.ui.EPRecordAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.AuthorizeRecordRequest
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmPowerRecordFragment : Hilt_EmPowerRecordFragment<MineViewModel, LayoutCommonRefreshBinding>() {

    private var pageIndex = 1
    private var isLoadMore = false

    /**
     * The adapter is built on this same list object, so changing it and calling
     * notifyDataSetChanged is how new rows reach the screen; the cast to MutableList<Any> only
     * changes the static type.
     */
    private val recordData = ArrayList<EMPRecord>()
    @Suppress("UNCHECKED_CAST")
    private val adapter = EPRecordAdapter(R.layout.item_ep_record, recordData as MutableList<Any>)


    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {

        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        // With this off, load more does not fire while the rows do not fill the list's height.
        binding.srl.setEnableLoadMoreWhenContentNotFull(false)
        binding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++
                isLoadMore = true
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                isLoadMore = false
                viewModel.launchSafely(false, AuthorizeRecordRequest(viewModel))
            }
        })

        // Starts the refresh animation and calls onRefresh above, which sends the first request.
        binding.srl.autoRefresh()

        binding.rvData.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvData.adapter = adapter

        viewModel.recordLiveData.observe(this) {
            if (it.isEmpty()) {
                binding.srl.finishRefresh()
                val emptyView =
                    LayoutInflater.from(requireActivity())
                        .inflate(R.layout.empty_view, null)
                emptyView.findViewById<TextView>(R.id.tvName).text = "暂时没有授权记录哦！"
                adapter.setEmptyView(emptyView)
            } else {
                binding.srl.finishRefresh()
                // Marks the list as having no more pages, so a single response is treated as the
                // whole record set.
                binding.srl.finishLoadMoreWithNoMoreData()
                recordData.clear()
                recordData.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Casts the host activity to DeviceActivity, so this fragment must be shown inside that
     * activity or the cast throws.
     */
    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("授权记录")
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_common_refresh
    }

    companion object {
        fun newInstance(): EmPowerRecordFragment {
            return EmPowerRecordFragment()
        }
    }
}
