/*
 * Lets the user rebind their account to a new phone number. Both buttons check that a number was
 * typed and passes Utils.matchesPhone before anything reaches the presenter. Get-code then asks
 * for a verification code, while confirm also needs a code and sends it with the number and the
 * ticket as an UpdatePhoneBody. Results come back through onGetServerEntity: true starts the
 * resend countdown, and "SUCCESS" forces a re-login.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.CheckOrUpdatePhoneTimeCount
import com.bridezo.cloud_phone.databinding.FragmentUpdatePhoneBinding
import com.bridezo.cloud_phone.mine.UpdatePhoneBody
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.blankj.utilcode.util.ClickUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils

class UpdatePhoneFragment : BaseSupportFragment<MinePresenter>(), MineContract.View {

    private var _binding: FragmentUpdatePhoneBinding? = null
    /**
     * Non-null view of _binding, valid only between initView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Timer bound to tvGetCode, created on each successful code result and stopped with the view.
     */
    private var timeCount: CheckOrUpdatePhoneTimeCount? = null
    /**
     * Read from the arguments newInstance writes, so pressing confirm on an instance built any
     * other way throws.
     */
    private val ticket: String by lazy { requireArguments().getString("ticket")!! }
    /**
     * Starts at 1 and rises once per countdown started, so it picks each countdown's length.
     */
    private var getCodeCount = 1

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Injection fills mPresenter and registers this fragment as the View the presenter reports
        // to.
        DaggerMineComponent.builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUpdatePhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.title.tvTitle.text = "换绑手机号"

        // Debounced so quick repeat taps don't send several code requests; the "changePhone"
        // string is passed through unchanged.
        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) {
            if (binding.etPhone.text.isNullOrEmpty()) {
                ToastUtils.show("请输入手机号！")
                return@applyGlobalDebouncing
            }
            if (!Utils.matchesPhone(binding.etPhone.text.toString())) {
                ToastUtils.show("手机号错误，请重新输入！")
                return@applyGlobalDebouncing
            }
            mPresenter?.requestVerifyCode(
                binding.etPhone.text.toString(),
                "changePhone"
            )
        }

        // Checks run in order (number present, number valid, code present), and the first failure
        // shows a message and sends nothing.
        ClickUtils.applyGlobalDebouncing(binding.tvConfirm) {
            if (binding.etPhone.text.isNullOrEmpty()) {
                ToastUtils.show("请输入手机号！")
                return@applyGlobalDebouncing
            }
            if (!Utils.matchesPhone(binding.etPhone.text.toString())) {
                ToastUtils.show("手机号错误，请重新输入！")
                return@applyGlobalDebouncing
            }
            if (binding.etVerifyCode.text.isNullOrEmpty()) {
                showMessage("请输入验证码")
                return@applyGlobalDebouncing
            }
            mPresenter?.requestUpdatePhone(
                UpdatePhoneBody(
                    binding.etVerifyCode.text.toString(),
                    binding.etPhone.text.toString(),
                    ticket
                )
            )
        }
    }

    override fun onGetServerEntity(data: Any) {
        // Results are told apart by runtime type and value; anything other than true or "SUCCESS"
        // is ignored.
        if (data is Boolean && data == true) {
            initTimeCount()
        } else if (data is String && data == "SUCCESS") {
            showMessage("修改绑定手机成功,请重新登录")
            Utils.reLogin(requireContext())
        }
    }

    // After the second request the countdown grows to three minutes
    private fun initTimeCount() {
        // Example: the first two countdowns see getCodeCount 1 and 2 and use MILL_IS_IN_FUTURE.
        // The third sees 3 and gets 180000 ms, as does every later one.
        val millsInFuture = if (getCodeCount < 3) {
            CheckOrUpdatePhoneTimeCount.MILL_IS_IN_FUTURE
        } else {
            3 * 60 * 1000L
        }
        getCodeCount++
        timeCount =
            CheckOrUpdatePhoneTimeCount(
                millsInFuture,
                CheckOrUpdatePhoneTimeCount.COUNT_DOWN_INTERVAL,
                binding.tvGetCode
            )
        timeCount?.start()
    }

    override fun onDestroyView() {
        // The timer holds tvGetCode, so it is stopped and released before the view goes away.
        timeCount?.cancel()
        timeCount = null
        super.onDestroyView()
        // Cleared last, once super has torn the view down.
        _binding = null
    }

    companion object {
        // ticket goes in the arguments, which outlive a recreation by the system.
        fun newInstance(ticket: String): UpdatePhoneFragment = UpdatePhoneFragment().apply {
            arguments = bundleOf("ticket" to ticket)
        }
    }
}
