/*
 * Serves as the entry page for activation codes, with a title bar and two debounced actions. Both
 * actions open ActivationCodeAddFragment: the add action calls it with no argument and the renew
 * action passes true.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import com.bridezo.cloud_phone.common.utils.Utils
import android.os.Bundle
import android.widget.LinearLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseSupportFragment
import com.bridezo.cloud_phone.databinding.FragmentActivationCodeMainBinding
import com.blankj.utilcode.util.ClickUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivationCodeMainFragment :
    BaseSupportFragment<BaseViewModel, FragmentActivationCodeMainBinding>() {
    companion object {
        fun newInstance(): ActivationCodeMainFragment {
            return ActivationCodeMainFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_activation_code_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = "激活码"
        // Runs after layout, because the params only exist then. The cast needs the title's parent
        // to be a LinearLayout, and the margin keeps the title below the status bar.
        binding.title.root.post {
            val params = binding.title.root.layoutParams as LinearLayout.LayoutParams
            params.setMargins(
                0,
                Utils.getStatusBarSize(requireActivity()),
                0,
                0
            )
            binding.title.root.layoutParams = params
        }
        ClickUtils.applyGlobalDebouncing(binding.llAdd) {
            start(ActivationCodeAddFragment.newInstance())
        }
        ClickUtils.applyGlobalDebouncing(binding.llRenew) {
            // Same target page as the add action, differing only by the true flag.
            start(ActivationCodeAddFragment.newInstance(true))
        }
    }
}
