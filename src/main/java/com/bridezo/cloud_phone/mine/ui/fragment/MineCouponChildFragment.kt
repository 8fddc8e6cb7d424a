/*
 * Shows one tab of coupons whose type comes from the fragment arguments, as a refresh-only list.
 * Pull-to-refresh asks the view model for gtCouponList(couponType). The couponsLiveData observer
 * then stops the refresh, and either replaces the whole coupons list or clears it and sets an
 * empty view. The first time the tab becomes visible while empty, onSupportVisible starts one
 * automatic refresh. Tapping a coupon's check control passes its range description to a tips
 * dialog.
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
import com.bridezo.cloud_phone.common.widget.showCouponTipsDialog
import com.bridezo.cloud_phone.databinding.LayoutCommonRefreshBinding
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.ui.CouponAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineCouponChildFragment :
    Hilt_MineCouponChildFragment<MineViewModel, LayoutCommonRefreshBinding>() {

    /**
     * Makes onSupportVisible start at most one automatic refresh per fragment instance, even if
     * that first load returns no coupons.
     */
    private var hasAutoRefresh: Boolean = false
    /**
     * Falls back to 1 only when there are no arguments; a Bundle without the key returns 0 from
     * getInt, not 1.
     */
    private val couponType: Int by lazy { arguments?.getInt("COUPON_TYPE") ?: 1 }
    private val coupons = ArrayList<Coupon>()
    /**
     * The adapter holds this list, and the observer changes it in place.
     */
    private val adapter = CouponAdapter(coupons)

    companion object {
        fun newInstance(couponType: Int) =
            MineCouponChildFragment().apply {
                // The key must match the one read by couponType.
                arguments = Bundle().apply { putInt("COUPON_TYPE", couponType) }
            }
    }

    override fun getLayoutId(): Int = R.layout.layout_common_refresh

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        binding.srl.setEnableLoadMoreWhenContentNotFull(false)
        // Load-more is off because each request returns the full list for the type, which the
        // observer uses to replace what is shown.
        binding.srl.setEnableLoadMore(false)
        binding.srl.setOnRefreshListener {
            viewModel.launchSafely(showLoading = false, block = { viewModel.gtCouponList(couponType) })
        }
        // Uses the same type value as the request, so the item style matches the coupons fetched.
        adapter.couponStyle = couponType
        adapter.onCheckChanged = { rangeDescribe ->
            run {
                // 显示tips
                showCouponTipsDialog(requireActivity(), rangeDescribe).showDialog()
            }
        }
        binding.rvData.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvData.adapter = adapter

        viewModel.couponsLiveData.observe(this) {
            // Called before checking the result, so the header stops on null or empty data as
            // well.
            binding.srl.finishRefresh()
            if (it != null && it.isNotEmpty()) {
                coupons.clear()
                coupons.addAll(it)
                adapter.notifyDataSetChanged()
                if (coupons.isEmpty()) {
                    val emptyView =
                        LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty, null)
                    val content = emptyView.findViewById<TextView>(R.id.tv_text)
                    content.text = "暂时没有优惠券哦！"
                    adapter.setEmptyView(emptyView)
                }
            } else {
                // A null or empty result also clears coupons already shown, so stale items do not
                // remain under the empty view.
                coupons.clear()
                adapter.notifyDataSetChanged()
                val emptyView =
                    LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty, null)
                val content = emptyView.findViewById<TextView>(R.id.tv_text)
                content.text = "暂时没有优惠券哦！"
                adapter.setEmptyView(emptyView)
            }
        }
    }

    override fun onSupportVisible() {
        if (coupons.isEmpty() && !hasAutoRefresh) {
            // autoRefresh plays the header animation and calls the refresh listener set above,
            // which sends the request.
            binding.srl.autoRefresh()
            hasAutoRefresh = true
        }
    }
}
