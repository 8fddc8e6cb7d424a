/*
 * Pauses Glide image loading while the fragment's list is scrolling. Once scrolling goes idle it
 * resumes loading and refreshes the multi-screen screenshots 500 ms later.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class CloudPhoneScrollListener(private val fragment: CloudPhoneFragment) : RecyclerView.OnScrollListener() {
    companion object {
        private fun CloudPhoneFragment.refreshMultiScreenShot() {
            multiScreenShot(true)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(fragment.requireActivity()).resumeRequests()
            val handler = Handler()
            // Each idle event posts its own delayed refresh, so several idle events in quick
            // succession each trigger one.
            handler.postDelayed({ fragment.refreshMultiScreenShot() }, 500)
        } else {
            Glide.with(fragment.requireActivity()).pauseRequests()
        }
    }
}
