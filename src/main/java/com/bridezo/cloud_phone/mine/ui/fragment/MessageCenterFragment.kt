/*
 * Shows a paged list of messages with pull-to-refresh and load-more. On setup it launches
 * readAllMessages and requests page 1, and the refresh layout's listener adjusts pageIndex and
 * isLoadMore before each later request. The messageLiveData observer reads those two fields to
 * decide whether to append rows or replace them, and how to end the refresh or load-more gesture.
 * messageData is the list the adapter was built on, so the observer changes it in place and then
 * notifies the adapter.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.databinding.FragmentMessageCenterBinding
import com.bridezo.cloud_phone.mine.ACMessage
import com.bridezo.cloud_phone.mine.ui.MessageAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageCenterFragment :
    Hilt_MessageCenterFragment<MineViewModel, FragmentMessageCenterBinding>() {

    /**
     * Built in init over messageData, so the adapter reads that same list object; assigning a new
     * list to messageData would leave the adapter showing the old one.
     */
    private val adapter: MessageAdapter
    /**
     * 1-based number of the last requested page, raised before a load-more and lowered again when
     * that page comes back empty.
     */
    private var pageIndex: Int = 1
    private val messageData = ArrayList<ACMessage>()
    /**
     * Set by the listener before each request and read by the observer to choose between appending
     * and replacing.
     */
    private var isLoadMore: Boolean = false

    init {
        adapter = MessageAdapter(R.layout.item_message, messageData)
    }

    companion object {
        fun newInstance() = MessageCenterFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_message_center

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "消息中心"
        binding.llCommonRefresh.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        binding.llCommonRefresh.srl.setEnableLoadMoreWhenContentNotFull(false)
        binding.llCommonRefresh.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with page 1 shown, pulling up requests page 2; if it comes back empty
                // the observer returns pageIndex to 1, so the next pull asks for page 2 again.
                pageIndex++
                isLoadMore = true
                viewModel.refreshDeviceList(pageIndex)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                isLoadMore = false
                viewModel.refreshDeviceList(pageIndex)
            }
        })
        binding.llCommonRefresh.rvData.layoutManager = LinearLayoutManager(requireActivity())
        binding.llCommonRefresh.rvData.adapter = adapter
        viewModel.launchSafely(showLoading = false, block = {
            viewModel.readAllMessages()
        })
        // 获取消息
        viewModel.refreshDeviceList(pageIndex)
        viewModel.messageLiveData.observe(this) {
            if (it != null && it.rows.isNotEmpty()) {
                if (isLoadMore) {
                    // Ends the footer after 1500 ms; when totalPage equals pageIndex (say page 3
                    // of 3) the third argument marks no more data and further load-more stops.
                    binding.llCommonRefresh.srl.finishLoadMore(1500, true, it.totalPage == pageIndex)
                } else {
                    // A refresh starts over from page 1, so the old rows are dropped before the
                    // new ones are added below.
                    messageData.clear()
                    binding.llCommonRefresh.srl.finishRefresh(true)
                    // Resets the no-more-data flag on each successful refresh, so load-more works
                    // again unless page 1 is also the last page.
                    binding.llCommonRefresh.srl.setNoMoreData(it.totalPage == pageIndex)
                }
                messageData.addAll(it.rows)
                adapter.notifyDataSetChanged()
            } else {
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore, so the failed page is the one
                    // requested next time.
                    pageIndex--
                    binding.llCommonRefresh.srl.finishLoadMore(false)
                } else {
                    binding.llCommonRefresh.srl.finishRefresh(false)
                    val emptyView =
                        LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty, null)
                    val content = emptyView.findViewById<TextView>(R.id.tv_text)
                    content.text = "暂时没有消息哦！"
                    // The adapter is given an empty-state view inflated with a placeholder
                    // message.
                    adapter.setEmptyView(emptyView)
                }
            }
        }
    }
}
