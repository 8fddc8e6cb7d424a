/*
 * Shows one type of item as a paged list with pull-to-refresh and load-more. Each gesture sets
 * pageIndex and isLoadMore, then asks the presenter for that page. The answer comes back through
 * onGetServerEntity, which reads isLoadMore to replace or append rows and to close the matching
 * indicator; a false Boolean marks the request as failed. Tapping a row opens its url in
 * WebViewActivity.
 */
package com.bridezo.cloud_phone.founding.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.databinding.FragmentFoundingDataBinding
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.founding.mvp.component.DaggerFoundingComponent
import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract
import com.bridezo.cloud_phone.founding.mvp.module.FoundingModule
import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter
import com.bridezo.cloud_phone.founding.ui.FoundingAdapter
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 众筹列表
 */
class FoundingChildFragment : BaseSupportFragment<FoundingPresenter>(), FoundingContract.View {

    /**
     * Sent unchanged with every list request. newInstance keeps it in the arguments, which outlive
     * a recreation by the system.
     */
    private val type: Int by lazy { arguments?.getInt("TYPE") ?: 0 }
    /**
     * One-based page of the latest request: refresh sets it to 1, load-more raises it before
     * asking, and a failed load-more lowers it again.
     */
    private var pageIndex = 1

    /**
     * Tells onGetServerEntity whether the pending answer belongs to a load-more, which appends
     * rows and ends the footer, or to a refresh, which replaces rows and ends the header.
     */
    private var isLoadMore = false
    private val foundingDataList = ArrayList<FoundingData>()
    /**
     * The adapter is given this list; the fragment changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val adapter = FoundingAdapter(R.layout.layout_founding_data, foundingDataList)

    private var _binding: FragmentFoundingDataBinding? = null
    /**
     * Throws if read before initView or after onDestroyView, because _binding is null outside that
     * span.
     */
    private val binding get() = _binding!!

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerFoundingComponent
            .builder()
            .appComponent(appComponent)
            .foundingModule(FoundingModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFoundingDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.srl.setRefreshHeader(CloudPhoneHeader(requireContext()))
        // A page that does not fill the screen cannot trigger load-more.
        binding.srl.setEnableLoadMoreWhenContentNotFull(false)
        binding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                isLoadMore = false
                mPresenter?.requestFoundingData(pageIndex, type = type)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++
                isLoadMore = true
                mPresenter?.requestFoundingData(pageIndex, type = type)

            }
        })
        binding.rvData.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvData.layoutManager = LinearLayoutManager(requireContext())
        binding.rvData.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (Utils.isFastClick()) return@setOnItemClickListener
            startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("title", "detail")
                // Sharing is offered only for the row whose id equals this fixed value.
                putExtra("showShare", (foundingDataList[position].id == 1000221))
                putExtra("detailUrl", foundingDataList[position].url)
            })
        }
    }

    override fun onGetServerEntity(data: Any) {
        when (data) {
            is BasePagingData<*> -> {
                if (isLoadMore) {
                    // Ends load-more as successful after 500 ms. The third argument flags no more
                    // data once the page just loaded reaches totalPage; for example, totalPage 3
                    // with pageIndex 3 gives true.
                    binding.srl.finishLoadMore(
                        500,
                        true,
                        data.totalPage <= pageIndex
                    )
                } else {
                    // Old rows go before the new page is added below, so a refresh replaces the
                    // list instead of growing it.
                    foundingDataList.clear()
                    binding.srl.finishRefresh(true)
                    // Only an exact match stops further loading here: totalPage 1 with pageIndex 1
                    // does, but totalPage 0 does not.
                    if (data.totalPage == pageIndex) {
                        binding.srl.finishLoadMoreWithNoMoreData()
                    }
                }
                // The cast checks only that rows is an ArrayList, not its element type; any other
                // list class throws ClassCastException.
                foundingDataList.addAll(data.rows as ArrayList<FoundingData>)
                adapter.notifyDataSetChanged()
            }
            is Boolean -> {
                // true means success and needs nothing more. false marks the pending refresh or
                // load-more as failed so its indicator stops; a failed load-more also gives back
                // its page number so the next try asks for the same page.
                if (data) return
                if (isLoadMore) {
                    pageIndex--
                    binding.srl.finishLoadMore(false)
                } else {
                    binding.srl.finishRefresh(false)
                }
            }
            else -> {

            }
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view be freed; binding must not be read after this
        // point.
        _binding = null
    }

    override fun onSupportVisible() {
        if (foundingDataList.isEmpty()) {
            // Runs only while the list is empty, so it loads page 1 on first view through
            // onRefresh above, and an empty result refreshes again on each later visit.
            binding.srl.autoRefresh()
        }
    }

    companion object {

        fun newInstance(type: Int): FoundingChildFragment {
            return FoundingChildFragment().apply {
                arguments = Bundle().apply { putInt("TYPE", type) }
            }
        }
    }
}
