/*
 * Runs the first-launch consent screen. The tip text is built from three agreement titles, each
 * paired with a handler that opens WebViewActivity under its own title key. The agree button
 * starts disabled and follows the `check` flag, which only a tap on the checkbox row toggles.
 * Refusing closes the host activity. Agreeing, or confirming the policy dialog shown as soon as
 * the screen loads, initializes OneLogin, opens LoginActivity flagged as a first launch, and
 * closes the host.
 */
package com.bridezo.cloud_phone.common.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.showPrivacyPolicy
import com.bridezo.cloud_phone.databinding.FragmentPrivacyPolicyBinding
import com.bridezo.cloud_phone.login.ui.activity.LoginActivity
import com.blankj.utilcode.util.ClickUtils
import com.geetest.onelogin.OneLoginHelper
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyPolicyFragment :
    Hilt_PrivacyPolicyFragment<BaseViewModel, FragmentPrivacyPolicyBinding>() {

    companion object {
        fun newInstance() = PrivacyPolicyFragment()
    }

    /**
     * Mirrors the checkbox state. It starts false, matching the disabled agree button set up in
     * initData.
     */
    private var check = false
    override fun getLayoutId(): Int = R.layout.fragment_privacy_policy

    override fun initData(savedInstanceState: Bundle?) {
        // 创建需要设置点击事件的字符串数组
        val clickTextArray: ArrayList<String> = arrayListOf()
        // The two lists are matched by index: the text at position i is handed over with listener
        // i, so the order of the adds below must stay aligned.
        val clickListener: ArrayList<View.OnClickListener> = arrayListOf()
        clickTextArray.add("《用户使用协议》")
        clickTextArray.add("《隐私政策》")
        clickTextArray.add("《免责声明》")
        clickListener.add(
            View.OnClickListener { openAgreementPage(it) }
        )
        clickListener.add(
            View.OnClickListener { openPrivacyPage(it) }
        )
        clickListener.add(
            View.OnClickListener { openReliefPage(it) }
        )
        CloudPhoneTipUtils.setLinkSpans(
            binding.qtvTips,
            getString(R.string.privacy_tip),
            clickTextArray,
            clickListener
        )
        // The button's own background is captured before being swapped for the disabled shape, so
        // ticking the box can restore it.
        val agreeBackground = binding.btnAgree.background
        binding.btnAgree.isEnabled = false
        binding.btnAgree.setBackgroundResource(R.drawable.shape_btn_disable)

        binding.llTip.setOnClickListener {
            // The icon is picked from the old value before the flip: with check false, icon_check
            // is shown and check then becomes true, enabling the button.
            binding.ivCheck.setImageResource(if (check) R.drawable.icon_uncheck else R.drawable.icon_check)
            check = !check
            binding.btnAgree.isEnabled = check
            if (check) binding.btnAgree.background = agreeBackground
            else binding.btnAgree.setBackgroundResource(R.drawable.shape_btn_disable)
        }

        ClickUtils.applyGlobalDebouncing(binding.btnRefuse) {
            requireActivity().finish()
        }
        ClickUtils.applyGlobalDebouncing(binding.btnAgree) {
            // OneLogin is set up with logging off and both timeouts at 8000 ms, and register gets
            // a null argument, before LoginActivity starts with isFirst=true.
            OneLoginHelper.with()
                .setLogEnable(false)
                .init(
                    ACApplication.instance,
                    "YOUR_ONELOGIN_APP_ID"
                ).setRequestTimeout(8000, 8000)
                .register(null)
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            intent.putExtra("isFirst", true)
            startActivity(intent)
            requireActivity().finish()
        }
        // This dialog opens at the end of initData, and its confirm callback repeats the agree
        // path, so consenting there does not depend on the checkbox.
        showPrivacyPolicy(requireActivity(),{
            OneLoginHelper.with()
                .setLogEnable(false)
                .init(
                    ACApplication.instance,
                    "YOUR_ONELOGIN_APP_ID"
                ).setRequestTimeout(8000, 8000)
                .register(null)
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            intent.putExtra("isFirst", true)
            startActivity(intent)
            requireActivity().finish()
        }).showDialog()
    }

    /**
     * The three open methods differ only in the title extra ("privacy", "relief", "agreement"),
     * and each uses the clicked view's context to start the page.
     */
    private fun openPrivacyPage(view: View) {
        view.context.startActivity(Intent(view.context, WebViewActivity::class.java).apply {
            putExtra("title", "privacy")
        })
    }

    private fun openReliefPage(view: View) {
        view.context.startActivity(Intent(view.context, WebViewActivity::class.java).apply {
            putExtra("title", "relief")
        })
    }

    private fun openAgreementPage(view: View) {
        view.context.startActivity(Intent(view.context, WebViewActivity::class.java).apply {
            putExtra("title", "agreement")
        })
    }

}
