/*
 * Shows the promotion notice screen and links onward. After the same title bar setup as the other
 * promotion screens, tapping the handbook or rule text opens that screen.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.widget.LinearLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.FragmentPromotionNoticeBinding
import com.blankj.utilcode.util.ClickUtils
import com.king.frame.mvvmframe.base.BaseViewModel

/**
 * 推广须知
 */
class PromotionNoticeFragment : Hilt_PromotionNoticeFragment<BaseViewModel, FragmentPromotionNoticeBinding>() {

    companion object {
        fun newInstance(): PromotionNoticeFragment {
            return PromotionNoticeFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_promotion_notice
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Posted so the status bar margin is set after layout; the cast requires a LinearLayout
        // parent.
        binding.title.root.post {
            binding.title.root.layoutParams = (binding.title.root.layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(0, com.bridezo.cloud_phone.common.utils.Utils.getStatusBarSize(requireActivity()), 0, 0)
            }
        }
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "推广须知"
        // Each tap passes a new instance to start; the debounce keeps a fast double tap from
        // opening two copies.
        ClickUtils.applyGlobalDebouncing(binding.tvPromotionHandbook) {
            start(PromotionHandbookFragment.newInstance())
        }
        ClickUtils.applyGlobalDebouncing(binding.tvPromotionRule) {
            start(PromotionRuleFragment.newInstance())
        }
    }
}
