/*
 * Hosts LocalFileRootFragment as its single root fragment, passing it target instance codes and
 * names plus three flags from the launching intent. Fragment transitions slide horizontally.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.os.Bundle
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.ActivityUploadFileBinding
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileRootFragment
import com.king.frame.mvvmframe.base.BaseViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

@AndroidEntryPoint
class UploadFileActivity : Hilt_UploadFileActivity<BaseViewModel, ActivityUploadFileBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_upload_file

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        val hasOther = intent.getBooleanExtra("hasOther", false)
        val hasHW = intent.getBooleanExtra("hasHW", false)
        // instanceCodes and instanceNames are required, and a missing list throws at !!. The three
        // boolean flags default to false when absent.
        val instanceCodes = intent.getStringArrayListExtra("instanceCodes")!!
        val instanceNames = intent.getStringArrayListExtra("instanceNames")!!
        val isHW = intent.getBooleanExtra("isHW", false)

        // The arguments are positional, and their order (isHW, hasHW, hasOther) differs from the
        // order they are read above. Keep them matched to newInstance's parameter order.
        loadRootFragment(
            R.id.fl_container, LocalFileRootFragment.newInstance(
                instanceCodes, instanceNames, isHW, hasHW, hasOther
            )
        )
    }
}
