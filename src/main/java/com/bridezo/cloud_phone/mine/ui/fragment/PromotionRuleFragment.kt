/*
 * Shows the static promotion earnings rules page, with no data loading, so it only sets up the
 * title bar: placed below the status bar, with a back button and a fixed title.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.widget.LinearLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.FragmentPromotionRuleBinding
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * 推广收益规则
 *
 */
@AndroidEntryPoint
class PromotionRuleFragment :
    Hilt_PromotionRuleFragment<BaseViewModel, FragmentPromotionRuleBinding>() {
    override fun getLayoutId() = R.layout.fragment_promotion_rule
    override fun initData(savedInstanceState: Bundle?) {
        // Push the title bar below the status bar
        binding.title.root.post {
            val params = binding.title.root.layoutParams as LinearLayout.LayoutParams
            // The margin is applied inside post so the title view has layout params, which must be
            // LinearLayout params for the cast.
            params.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
            binding.title.root.layoutParams = params
        }
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "推广收益规则"
    }

    companion object {
        fun newInstance() = PromotionRuleFragment()
    }
}
