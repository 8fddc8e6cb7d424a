/*
 * Lists the user's purchase records page by page. Pull-to-refresh and load-more call
 * MineViewModel.refreshDevice, and the buyRecordLiveData observer merges each returned page into
 * the adapter's list. pageIndex and isLoadMore are shared between the listener and the observer:
 * the listener sets them before each request, and the observer uses them to decide whether to
 * replace or append rows and which refresh-layout call ends the spinner. Tapping an order number
 * copies it to the clipboard.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.TextCallback
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.databinding.FragmentBuyRecordBinding
import com.bridezo.cloud_phone.mine.BuyRecord
import com.bridezo.cloud_phone.mine.ui.BuyRecordAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClipboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BuyRecordFragment : Hilt_BuyRecordFragment<MineViewModel, FragmentBuyRecordBinding>() {
    /**
     * True while the latest request is a load-more, so the observer appends rows instead of
     * replacing them.
     */
    private var isLoadMore = false
    private val buyRecords = arrayListOf<BuyRecord>()
    private val adapter = BuyRecordAdapter(R.layout.item_buy_record, buyRecords)
    /**
     * 1-based number of the page most recently requested.
     */
    private var pageIndex = 1
    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = "购买记录"
        binding.commonRefresh.run {
            srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
            // Load-more is not offered while the rows do not fill the screen.
            srl.setEnableLoadMoreWhenContentNotFull(false)
            srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Moves to the next page. The observer compares this with totalPage to stop
                    // further loading.
                    pageIndex += 1
                    isLoadMore = true
                    viewModel.refreshDevice(pageIndex)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always restarts from page 1 and replaces the list.
                    pageIndex = 1
                    isLoadMore = false
                    viewModel.refreshDevice(pageIndex)
                }
            })
            rvData.layoutManager = LinearLayoutManager(requireActivity())
            rvData.adapter = adapter
            // The adapter passes the tapped order number string to this callback.
            adapter.listener = (object : TextCallback {
                override fun callback(value: String) {
                    ClipboardUtils.copyText(value)
                    showMessage("已将订单编号复制到您的剪切板中")
                }
            })
            // The first load runs with isLoadMore false, so the observer treats it like a refresh.
            viewModel.refreshDevice(pageIndex)
            viewModel.buyRecordLiveData.observe(this@BuyRecordFragment) { data: BasePagingData<BuyRecord>? ->
                if (data == null || data.rows.isEmpty()) {
                    if (isLoadMore) {
                        srl.finishLoadMore()
                    } else {
                        srl.finishRefresh()
                        val empty = LayoutInflater.from(requireActivity()).inflate(R.layout.empty_layout, null)
                        empty.findViewById<TextView>(R.id.tv_empty_text).text = "暂时没有购买记录哦！"
                        adapter.setEmptyView(empty)
                    }
                } else {
                    if (isLoadMore) {
                        // Ends loading after 1500 ms. For example, with totalPage 4 and pageIndex
                        // 4 it marks no more data, so load-more stops.
                        srl.finishLoadMore(1500, true, data.totalPage == pageIndex)
                    } else {
                        // Old rows are cleared on refresh before the new page is added below.
                        buyRecords.clear()
                        srl.finishRefresh(true)
                        srl.setNoMoreData(data.totalPage == pageIndex)
                    }
                    // buyRecords is the adapter's backing list, so this adds the rows to the
                    // adapter.
                    buyRecords.addAll(data.rows)
                    adapter.notifyDataSetChanged()
                    if (buyRecords.isEmpty()) {
                        val empty = LayoutInflater.from(requireActivity()).inflate(R.layout.empty_layout, null)
                        empty.findViewById<TextView>(R.id.tv_empty_text).text = "暂时没有购买记录哦！"
                        adapter.setEmptyView(empty)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_buy_record
    }

    companion object {
        fun newInstance() = BuyRecordFragment()
    }
}
