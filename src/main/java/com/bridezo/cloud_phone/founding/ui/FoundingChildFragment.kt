/*
 * Shows one paged list of FoundingData inside a pull-to-refresh layout, for the type read from the
 * fragment's arguments. A pull-down or a load-more sets isLoadMore and pageIndex, then asks
 * MainViewModel for that page. One observer on liveDataFoundingData reads isLoadMore to decide
 * whether to replace or append the rows and how to end the spinner. The first load starts from
 * onSupportVisible while the list is still empty. Tapping a row opens its url in WebViewActivity.
 */
package com.bridezo.cloud_phone.founding.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.databinding.FragmentFoundingDataBinding
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.mvvm.viewmodel.MainViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * 发现界面标签页子Fragment
 */
@AndroidEntryPoint
class FoundingChildFragment : Hilt_FoundingChildFragment<MainViewModel, FragmentFoundingDataBinding>() {

    /**
     * Records which kind of request is in flight, so the observer knows whether to append or
     * replace rows.
     */
    var isLoadMore: Boolean = false
    /**
     * Read once from the arguments on first use. It falls back to 0 when no arguments were set.
     */
    val type: Int by lazy { arguments?.getInt("TYPE") ?: 0 }
    /**
     * Pages count from 1. A refresh resets this to 1 and each load-more adds one before
     * requesting.
     */
    var pageIndex: Int = 1
    private val foundingDataList = ArrayList<FoundingData>()
    /**
     * Built over foundingDataList. The observer changes that list in place and then calls
     * notifyDataSetChanged to redraw the rows.
     */
    private val adapter: FoundingAdapter = FoundingAdapter(R.layout.layout_founding_data, foundingDataList)

    companion object {
        // type selects which list the view model fetches. FoundingFragment creates types 1, 2 and
        // 3. It goes in the arguments, which outlive a recreation by the system.
        fun newInstance(type: Int): FoundingChildFragment {
            return FoundingChildFragment().apply { arguments = Bundle().apply { putInt("TYPE", type) } }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        // Load-more does not fire while the rows are too few to fill the screen.
        binding.srl.setEnableLoadMoreWhenContentNotFull(false)
        binding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isLoadMore = false
                pageIndex = 1
                viewModel.requestFoundingData(pageIndex, type)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                // Moves ahead before the request goes out. A failed reply moves it back in the
                // observer.
                pageIndex++
                viewModel.requestFoundingData(pageIndex, type)
            }
        })
        binding.rvData.layoutManager = object : LinearLayoutManager(requireActivity()) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.rvData.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvData.adapter = adapter
        // Rapid repeat taps are ignored by Utils.isFastClick. Each accepted tap opens the row's
        // url under the detailUrl extra.
        adapter.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick()) {
                return@setOnItemClickListener
            }
            val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
                putExtra("title", "detail")
                // The share option is turned on only for the row whose id equals this one
                // constant.
                putExtra("showShare", foundingDataList[position].id == 1000221)
                putExtra("detailUrl", foundingDataList[position].url)
            }
            startActivity(intent)
        }
        // A null result means the request failed. The spinner stops, a failed load-more gives
        // back its page number, and the rows already shown are kept.
        viewModel.liveDataFoundingData.observe(this) { foundingData ->
            if (foundingData == null) {
                if (isLoadMore) {
                    pageIndex--
                    binding.srl.finishLoadMore(false)
                } else {
                    binding.srl.finishRefresh(false)
                }
            } else {
                if (isLoadMore) {
                    // Ends the spinner after 500 ms and marks no more data once the current page
                    // reaches totalPage. For example, with totalPage 3, the second load-more asks
                    // for page 3, and 3 <= 3 stops further loading.
                    binding.srl.finishLoadMore(500, true, foundingData.totalPage <= pageIndex)
                } else {
                    // Old rows are cleared only on a successful refresh, so the new page 1
                    // replaces them.
                    foundingDataList.clear()
                    binding.srl.finishRefresh(true)
                    // When page 1 is already the last page (totalPage 1), load-more is shut off
                    // right after the refresh.
                    if (foundingData.totalPage == pageIndex) {
                        binding.srl.finishLoadMoreWithNoMoreData()
                    }
                }
                // On a refresh this fills the list that was just cleared. On a load-more it adds
                // to the end of the rows already shown.
                foundingDataList.addAll(foundingData.rows)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Starts the first load the first time the page is shown with no rows. autoRefresh runs the
     * same onRefresh path as a pull-down.
     */
    override fun onSupportVisible() {
        if (foundingDataList.isEmpty()) {
            binding.srl.autoRefresh()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_founding_data
}
