/*
 * Pull-to-refresh header that inflates its own layout into itself. It shows the loading indicator
 * when the refresh animation starts and hides it when the refresh finishes.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import com.bridezo.cloud_phone.databinding.LayoutRefreshHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 下拉刷新头：刷新时显示加载动画
 */
class CloudPhoneHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {

    private val binding = LayoutRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        binding.indicatorView.show()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        binding.indicatorView.hide()
        // The refresh layout waits this many milliseconds before collapsing the header.
        return 300
    }
}
