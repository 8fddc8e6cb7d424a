/*
 * Verifies the user's current phone number with an SMS code before it can be rebound. initData
 * shows the stored number and wires two debounced buttons to the presenter. The presenter answers
 * through onGetServerEntity: a true Boolean starts the resend countdown on the code button, and a
 * CheckPhoneRsp opens UpdatePhoneFragment with its ticket. The countdown is kept in timeCount, and
 * onDestroyView must cancel it before the binding is cleared.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridezo.cloud_phone.common.widget.CheckOrUpdatePhoneTimeCount
import com.bridezo.cloud_phone.databinding.FragmentCheckPhoneBinding
import com.bridezo.cloud_phone.mine.CheckPhoneRsp
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent

class CheckPhoneFragment : BaseSupportFragment<MinePresenter>(), MineContract.View {

    /**
     * Counts successful code requests, starting at 1. The first two countdowns see 1 and 2 and use
     * the default length; the third sees 3.
     */
    private var getCodeCount = 1

    private var timeCount: CheckOrUpdatePhoneTimeCount? = null

    private var _binding: FragmentCheckPhoneBinding? = null

    /**
     * Throws if read before initView or after onDestroyView, because _binding is only set between
     * those two calls.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = CheckPhoneFragment()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent.builder().appComponent(appComponent)
            .mineModule(MineModule(this))
            .build().inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCheckPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.title.tvTitle.text = "换绑手机号"
        binding.tvPhone.text = SPUtils.getInstance().getString("SP_USER_PHONE")
        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) {
            // Sends the number shown in tvPhone, which comes from SPUtils, rather than anything
            // the user typed.
            mPresenter?.requestVerifyCode(binding.tvPhone.text.toString(), "checkChangePhone")
        }
        ClickUtils.applyGlobalDebouncing(binding.tvConfirm) {
            if (binding.etVerifyCode.text.isNullOrEmpty()) {
                showMessage("请输入验证码")
                return@applyGlobalDebouncing
            }
            mPresenter?.requestCheckPhone(binding.etVerifyCode.text.toString())
        }
    }

    override fun onGetServerEntity(data: Any) {
        // Only a true Boolean starts the countdown; false or any other type is ignored.
        if (data is Boolean && data) {
            initTimeCount()
        } else if (data is CheckPhoneRsp) {
            start(UpdatePhoneFragment.newInstance(data.ticket))
        }
    }

    // From the third code request on, the countdown is 180 seconds
    private fun initTimeCount() {
        val timeCount =
            CheckOrUpdatePhoneTimeCount(
                if (getCodeCount < 3) CheckOrUpdatePhoneTimeCount.MILL_IS_IN_FUTURE else 180_000L,
                CheckOrUpdatePhoneTimeCount.COUNT_DOWN_INTERVAL,
                binding.tvGetCode
            )
        getCodeCount++
        this.timeCount = timeCount
        timeCount.start()
    }

    override fun onDestroyView() {
        // The timer was given tvGetCode, so it is stopped and dropped before _binding is nulled
        // and the view goes away.
        timeCount?.cancel()
        timeCount = null
        super.onDestroyView()
        _binding = null
    }
}
