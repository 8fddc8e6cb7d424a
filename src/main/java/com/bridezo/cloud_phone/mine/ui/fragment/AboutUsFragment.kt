/*
 * Runs the about-us screen: it shows the app version with the device brand, underlines three
 * document links that open WebViewActivity with a "title" extra, and drives account cancellation.
 * The cancellation dialog is created on the first tap and then kept. Its callbacks ask
 * MineViewModel either for a verification code or to cancel the account with the entered code. Two
 * LiveData observers close the loop: a sent code starts the dialog's countdown, and a successful
 * cancellation shows a message and calls reLogin 200 ms later.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.SendCodeCallback
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.widget.LogOffAccountDialog
import com.bridezo.cloud_phone.databinding.FragmentAboutUsBinding
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

@AndroidEntryPoint
class AboutUsFragment : Hilt_AboutUsFragment<MineViewModel, FragmentAboutUsBinding>() {

    /**
     * Null until the first tap on the cancellation row. A code-sent event before then changes
     * nothing, because the observer only calls through this field.
     */
    private var dialog: LogOffAccountDialog? = null

    companion object {
        fun newInstance(): AboutUsFragment {
            return AboutUsFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_about_us
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener { onBackClicked(it) }
        binding.title.tvTitle.text = "关于我们"
        binding.tvVersion.text =
            "当前版本：${AppUtils.getAppVersionName()}(${Build.BRAND})"

        // 设置下划线
        binding.tvAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Assigning flags replaces the whole flag set and clears anti-aliasing, so it is switched
        // back on after each underline.
        binding.tvAgreement.paint.isAntiAlias = true

        binding.tvPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvPrivacy.paint.isAntiAlias = true

        binding.tvRelief.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvRelief.paint.isAntiAlias = true

        // Global debouncing drops repeated taps in quick succession, so a double tap opens one
        // page or one dialog.
        ClickUtils.applyGlobalDebouncing(binding.tvAgreement) { openAgreement(it) }

        ClickUtils.applyGlobalDebouncing(binding.tvPrivacy) { openPrivacy(it) }

        ClickUtils.applyGlobalDebouncing(binding.tvRelief) { openRelief(it) }

        ClickUtils.applyGlobalDebouncing(binding.tvCancellation) { showLogOffDialog(it) }

        viewModel.verifyCodeSentLiveData.observe(this) {
            // Only true starts the countdown; false or null leave it alone.
            if (it == true) {
                dialog?.initTimeCount()
            }
        }

        viewModel.logOffLiveData.observe(this) {
            if (it == true) {
                showMessage("注销成功")
                // Captured now because requireActivity throws once the fragment is detached, which
                // may happen within the delay.
                val activity = requireActivity()
                Handler(Looper.getMainLooper()).postDelayed(
                    { Utils.reLogin(activity) },
                    200
                )

            }
        }
    }

    fun showLogOffDialog(view: View) {
        // Built only once, so later taps reuse the same instance and its callback.
        if (dialog == null) {
            dialog = LogOffAccountDialog.newInstance(
                requireActivity(),
                object : SendCodeCallback {
                    override fun callback(verifyCode: String) {
                        // The code typed into the dialog goes straight to cancelAccount; the
                        // result arrives through logOffLiveData above.
                        viewModel.launchSafely {
                            viewModel.cancelAccount(verifyCode)
                        }
                    }

                    override fun sendVerifyCode() {
                        // The phone number comes from shared preferences under "SP_USER_PHONE",
                        // and "logoutAccount" marks the purpose; the reply arrives through
                        // verifyCodeSentLiveData.
                        viewModel.getVerifyCode(
                            GetVerifyCodeBody(
                                SPUtils.getInstance().getString("SP_USER_PHONE"),
                                "logoutAccount"
                            )
                        )
                    }
                })
        }
        dialog?.showDialog()
    }

    fun openAgreement(view: View) {
        // Each document handler differs only in the "title" value handed to WebViewActivity.
        val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra("title", "agreement")
        }
        startActivity(intent)
    }

    fun openPrivacy(view: View) {
        val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra("title", "privacy")
        }
        startActivity(intent)
    }

    fun openRelief(view: View) {
        val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra("title", "relief")
        }
        startActivity(intent)
    }

    fun onBackClicked(view: View) {
        goBack()
    }
}
