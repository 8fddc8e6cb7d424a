/*
 * Runs a keyword search screen. Each edit of the search box clears the shared result list and, for
 * a non-empty keyword, asks the presenter for page 1, while pulling up at the list's end asks for
 * the next page. Results come back through onGetServerEntity, which appends rows to the same list
 * the adapter draws from, or rolls the page back when it gets a false Boolean. The request body is
 * created once in initData and changed in place, so it must exist before the text watcher or the
 * load-more listener fires. Tapping a row opens FoundingActivity with that row's id.
 */
package com.bridezo.cloud_phone.founding.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.founding.FoundingBody
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.founding.mvp.component.DaggerFoundingComponent
import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract
import com.bridezo.cloud_phone.founding.mvp.module.FoundingModule
import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter
import com.bridezo.cloud_phone.founding.ui.FoundingAdapter
import com.bridezo.cloud_phone.founding.ui.activity.FoundingActivity
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FoundingSearchFragment : BaseSupportFragment<FoundingPresenter>(),
    FoundingContract.View {
    /**
     * Created in initData before any listener is attached. Both the watcher and the load-more
     * listener reuse this one instance, so the keyword stays the same across later pages.
     */
    private lateinit var requestBody: FoundingBody
    /**
     * Starts at 1. Load more increments it, a new keyword resets it, and a failed response rolls
     * it back.
     */
    private var pageIndex = 1
    /**
     * The adapter is built on this same list, so clear and addAll here change what it shows once
     * notified.
     */
    private val foundingDataList: ArrayList<FoundingData> = ArrayList()
    private val adapter = FoundingAdapter(R.layout.layout_founding_data, foundingDataList)

    /**
     * Builds the injector that sets mPresenter, which is why the presenter is reached with
     * null-safe calls below.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerFoundingComponent.builder()
            .appComponent(appComponent)
            .foundingModule(FoundingModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_founding_search, container, false)

    }


    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            requireView().findViewById<EditText>(R.id.etSearch).setText("")
        }
        requireView().findViewById<RecyclerView>(R.id.rvResult).layoutManager =
            LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rvResult).adapter = adapter
        // The type stays 0 for every search from this screen; the keyword is filled in by the
        // watcher.
        requestBody = FoundingBody(pageNum = pageIndex, type = 0)

        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val keyword = requireView().findViewById<EditText>(R.id.etSearch).text.toString()
                // Every edit drops the previous results, and the page-1 request below stops the
                // older keyword's requests, so rows from an old keyword never mix with a new one.
                foundingDataList.clear()
                // An empty keyword sends no request and only hides the list.
                if (keyword.isNotEmpty()) {
                    pageIndex = 1
                    // Turns load more back on in case the previous keyword had reached its last
                    // page.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                    requestBody.pageNum = pageIndex
                    requestBody.keyWord = keyword
                    mPresenter?.requestFoundingData(requestBody)
                    requireView().findViewById<RecyclerView>(R.id.rvResult).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rvResult).visibility = View.GONE
                }
            }
        })

        // The adapter shows this view when the list has no rows, such as a search that returns
        // nothing.
        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, null)
        emptyView.findViewById<TextView>(R.id.tvEmpty).text = "没有搜索到数据哦！"
        adapter.setEmptyView(emptyView)

        adapter.setOnItemClickListener { adapter, view, position ->
            if (Utils.isFastClick()) {
                return@setOnItemClickListener
            }
            // The position is used directly as an index into foundingDataList, because the adapter
            // holds that list.
            val id = foundingDataList[position].id
            val intent = Intent(requireContext(), FoundingActivity::class.java)
            intent.putExtra("foundingId", id)
            startActivity(intent)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // For example, with page 1 shown, a pull sends page 2 for the same keyword.
            pageIndex++
            requestBody.pageNum = pageIndex
            mPresenter?.requestFoundingData(requestBody)
        }

    }


    override fun onGetServerEntity(data: Any) {
        // A false Boolean means the request failed. If page 2 fails, pageIndex goes back to 1, so
        // the next pull asks for page 2 again. A failed page 1 leaves pageIndex at 1.
        if (data is Boolean && !data) {
            if (pageIndex > 1) {
                pageIndex--
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.srl)
                .finishLoadMore(false)
        } else if (data is BasePagingData<*>) {
            // Finishes loading after a 1500 ms delay. It marks no more data once the page just
            // loaded is the last one: for example, with totalPage 3, after page 3 arrives.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl)
                .finishLoadMore(1500, true, data.totalPage == pageIndex)
            foundingDataList.addAll(data.rows as ArrayList<FoundingData>)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }


    companion object {

        /**
         * Takes no arguments; all state is set up in initData.
         */
        fun newInstance(): FoundingSearchFragment {
            return FoundingSearchFragment()
        }
    }

}
