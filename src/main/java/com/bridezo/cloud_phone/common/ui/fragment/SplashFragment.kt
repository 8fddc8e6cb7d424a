/*
 * Decides how long the splash screen stays and where the app goes next. A cached image URL and
 * duration are read from SPUtils. With a URL, Glide loads the image as the background and a
 * SplashTimeCount countdown calls skip when it finishes. Without one, the bundled image is shown
 * and skip follows after 500 ms or after an agreement dialog. The reply to a system-config request
 * rewrites the cached values, so they only apply on a later launch, and skip picks LoginActivity
 * or MainActivity from the stored token.
 */
package com.bridezo.cloud_phone.common.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.widget.SplashTimeCount
import com.bridezo.cloud_phone.common.widget.UpdateVersionDialog
import com.bridezo.cloud_phone.common.widget.showAgreementUpdateDialog
import com.bridezo.cloud_phone.databinding.FragmentSplashBinding
import com.bridezo.cloud_phone.login.ui.activity.LoginActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.MainViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.tauth.Tencent
import dagger.hilt.android.AndroidEntryPoint
import network.ChannelConfig
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment<MainViewModel, FragmentSplashBinding>() {

    private var timeCount: SplashTimeCount? = null
    /**
     * Set by the skip button so that the countdown's finish callback does not run skip a second
     * time.
     */
    private var manualSkip = false
    private var dialog: UpdateVersionDialog? = null

    companion object {
        fun newInstance(): SplashFragment {
            return SplashFragment()
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_splash
    override fun initData(savedInstanceState: Bundle?) {
        Tencent.setIsPermissionGranted(true, Build.MODEL)
        var duration = SPUtils.getInstance().getLong("SP_SPLASH_DURATION")
        val splash = SPUtils.getInstance().getString("SP_SPLASH")
        // With no cached image, or with a duration of zero, the default
        // SplashTimeCount.MILL_IS_IN_FUTURE is used instead.
        if (splash.isNullOrEmpty()) {
            duration = SplashTimeCount.MILL_IS_IN_FUTURE
        } else if (duration == 0L) {
            duration = SplashTimeCount.MILL_IS_IN_FUTURE
        }
        timeCount = SplashTimeCount(
            duration,
            SplashTimeCount.COUNT_DOWN_INTERVAL,
            binding.btnSkip,
            object : GroupCallback {
                override fun callback() {
                    // While an update dialog is showing, the countdown finishing does nothing, so
                    // the splash screen stays behind the dialog.
                    if (null != dialog && (dialog as UpdateVersionDialog).isShowing) {
                        return
                    }
                    if (!manualSkip) {
                        skip()
                    }
                }
            })
        val iv = binding.btnSkip
        // Only a cached image starts the countdown. The layout background stays until Glide
        // delivers the bitmap, and a null conversion leaves it unchanged.
        if (splash!!.isNotEmpty()) {
            Glide.with(requireActivity()).asBitmap().load(splash)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val drawable = ImageUtils.bitmap2Drawable(resource)
                        if (null != drawable) {
                            binding.clBg.background = drawable
                        }
                    }
                })
            timeCount?.start()
        } else {
            binding.clBg.setBackgroundResource(R.drawable.icon_splash_item)
            // The agreement-update dialog is considered only when the version code is exactly 63.
            // Accepting it stores AGREEMENT_UPDATE, so later launches take the 500 ms path
            // instead.
            if (AppUtils.getAppVersionCode() == 63) {
                val update = SPUtils.getInstance().getBoolean("AGREEMENT_UPDATE", false)
                if (!update) {
                    showAgreementUpdateDialog(requireActivity(), object : GroupCallback {
                        override fun callback() {
                            SPUtils.getInstance().put("AGREEMENT_UPDATE", true)
                            skip()
                        }
                    }).showDialog()
                } else {
                    // The one-shot Timer cancels itself inside run, which ends its thread after
                    // this task, and then calls skip after 500 ms.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            skip()
                        }
                    }, 500)
                }
            } else {
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        skip()
                    }
                }, 500)
            }
        }
        // iv is btnSkip itself, so the skip button starts hidden whichever branch ran above.
        iv.visibility = View.GONE
        // Posted so the margin is applied once the button has been laid out. The top margin
        // becomes the status bar height plus 20 dp.
        binding.btnSkip.post { adjustSkipButtonMargin() }
        // A manual skip stops the countdown and sets manualSkip before navigating, so the
        // countdown callback cannot navigate again.
        ClickUtils.applyGlobalDebouncing(binding.btnSkip) {
            manualSkip = true
            timeCount?.cancel()
            skip()
        }

        // The config key depends on the build channel. Only "HUAWEI" reads its own splash setting.
        if (ChannelConfig.channel == "HUAWEI") {
            viewModel.requestSysConfigValue("android.huawei.splash")
        } else {
            viewModel.requestSysConfigValue("android.splash")
        }
        /**
         *  获取返回的数据
         */
        viewModel.liveDataSysConfigValue.observe(this) { t ->
            val split = t.split(",")
            when (split.size) {
                3 -> {
                    SPUtils.getInstance()
                        .put("SP_SPLASH_DURATION", (split[0].toDouble() * 1000).toLong())
                    SPUtils.getInstance().put(
                        "SP_SPLASH",
                        if (split[1]
                                .contains("http") and (split[1] != "0")
                        ) split[1] else ""
                    )
                }

                2 -> {
                    SPUtils.getInstance().put("SP_SPLASH_DURATION", split[0].toLong() * 1000)
                    SPUtils.getInstance().put(
                        "SP_SPLASH",
                        if (split[1]
                                .contains("http") and (split[1] != "0")
                        ) split[1] else ""
                    )
                }

                else -> {
                    SPUtils.getInstance().put("SP_SPLASH", "")
                }

            }
        }

    }

    private fun adjustSkipButtonMargin() {
        activity?.let {
            val params = binding.btnSkip.layoutParams as ConstraintLayout.LayoutParams
            val statusBarHeight = Utils.getStatusBarSize(it)
            params.topMargin = statusBarHeight + ConvertUtils.dp2px(20f)
            binding.btnSkip.layoutParams = params
        }
    }

    private fun skip() {

        // skip can arrive from a timer thread or the countdown after the fragment has left its
        // activity, and requireActivity would throw then, so nothing happens unless the fragment
        // is added.
        if (isAdded) {
            val token = SPUtils.getInstance().getString("SP_LOGIN_TOKEN")
            // An empty token leads to LoginActivity with isFirst=true, the literal "logout" leads
            // to LoginActivity with LOGIN_OUT=1, and any other token goes to MainActivity. The
            // host activity is finished in every case.
            if (token.isNullOrEmpty()) {
                val intent = Intent(requireActivity(), LoginActivity::class.java)
                intent.putExtra("isFirst", true)
                startActivity(intent)
            } else {
                if (token == "logout") {
                    val intent = Intent(requireActivity(), LoginActivity::class.java)
                    intent.putExtra("LOGIN_OUT", 1)
                    startActivity(intent)
                } else {
                    startActivity(Intent(requireActivity(), MainActivity::class.java))
                }
            }
            activity?.finish()
        }
    }
}
