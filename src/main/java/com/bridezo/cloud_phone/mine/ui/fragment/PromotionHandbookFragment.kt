/*
 * Shows the promotion handbook screen, whose content comes from the layout in getLayoutId.
 * initData only sets up the title bar: it offsets the bar below the status bar once laid out,
 * wires the back arrow to goBack and sets the title.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.widget.LinearLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.FragmentPromotionHandbookBinding
import com.king.frame.mvvmframe.base.BaseViewModel

/**
 * 推广手册
 */
class PromotionHandbookFragment : Hilt_PromotionHandbookFragment<BaseViewModel, FragmentPromotionHandbookBinding>() {

    companion object {
        fun newInstance(): PromotionHandbookFragment {
            return PromotionHandbookFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_promotion_handbook
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.root.post {
            binding.title.root.layoutParams = (binding.title.root.layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(0, com.bridezo.cloud_phone.common.utils.Utils.getStatusBarSize(requireActivity()), 0, 0)
            }
        }
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "推广手册"
    }
}
