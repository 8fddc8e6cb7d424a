/*
 * Lets the user pick one of their cloud phones and exchange reward hours onto it in steps of 24.
 * Each time the fragment becomes visible it launches MinePhoneRequest2, and minePhonesLiveData
 * then fills the shared minePhones list with the phones that qualify. The exchange button sends
 * the checked phone's instanceId and the count in tvCount through ExchangeRewardsLambda.
 * exchangeResultLiveData reports the outcome, and on true the fragment posts a REFRESH event and
 * goes back.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.databinding.FragmentExchangeRewardsBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.MinePhoneAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.ExchangeRewardsLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.MinePhoneRequest2
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import com.bridezo.cloud_phone.common.utils.Utils

@AndroidEntryPoint
class ExchangeRewardsFragment : Hilt_ExchangeRewardsFragment<MineViewModel, FragmentExchangeRewardsBinding>() {

    /**
     * Set in onCreate from the arguments newInstance writes, which outlive a recreation by the
     * system; stays 0 on an instance built any other way. At 0 the increase button never adds hours.
     */
    private var availableHours: Int = 0 // 可兑换小时
    private val minePhones = ArrayList<CloudPhone>()
    private val adapter = MinePhoneAdapter(R.layout.item_mine_phone, minePhones)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments outlive a recreation by the system, which uses the no-argument constructor.
        arguments?.apply {
            availableHours = getInt("availableHours")
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {

        binding.ivBack.setOnClickListener {
            goBack()
        }

        // Posted so that it runs once the title view is attached; it pushes the title below the
        // status bar.
        binding.clTitle.post {
            adjustTitleMargin()
        }

        binding.rvPhone.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvPhone.adapter = adapter

        // Steps down by 24 only while the value is above 24, so 72 goes to 48, then 24, and stops
        // there; an empty field is set to 24.
        binding.viewReduce.setOnClickListener {
            if (!binding.tvCount.text.isNullOrEmpty()) {
                val count = binding.tvCount.text.toString().toInt()
                if (count > 24) {
                    binding.tvCount.text = (binding.tvCount.text.toString().toInt() - 24).toString()
                }
            } else {
                binding.tvCount.text = "24"
            }
        }

        // Adds 24 while the current value is below availableHours; with 72 available the count
        // goes 24, 48, 72 and then stays.
        binding.viewIncrease.setOnClickListener {
            if (!binding.tvCount.text.isNullOrEmpty()) {
                val count = binding.tvCount.text.toString().toInt()
                if (count < availableHours) {
                    binding.tvCount.text = (binding.tvCount.text.toString().toInt() + 24).toString()
                }
            } else {
                binding.tvCount.text = "24"
            }
        }

        ClickUtils.applyGlobalDebouncing(binding.btnExchange) {
            // The adapter's data is the minePhones list; the first phone with isCheck set is the
            // one exchanged.
            val selectedPhone = adapter.data.firstOrNull { it.isCheck }

            if (selectedPhone == null) {
                showMessage("请选择云手机")
                return@applyGlobalDebouncing
            }

            viewModel.launchSafely(
                false,
                ExchangeRewardsLambda(
                    viewModel,
                    selectedPhone.instanceId,
                    binding.tvCount.text.toString().toInt()
                )
            )

        }

        ClickUtils.applyGlobalDebouncing(binding.btnBuy) {
            jumpDeviceActivity(
                "BUY_DEVICE_MAIN", mapOf("vipCode" to "VIP1")
            )
        }

        viewModel.minePhonesLiveData.observe(this) { phones ->
            if (phones.isEmpty()) {
                binding.rvPhone.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
            } else {
                minePhones.clear()
                // Keeps only phones whose customize is not "2", whose isAuthorized is not 1 and
                // whose vipCode is one of VIP1 to VIP4; for example, a VIP2 phone with
                // isAuthorized 1 is dropped.
                val exchangeablePhones = phones.filter {
                    it.customize != "2" && it.isAuthorized != 1 && // 排除已授权的手机
                            arrayListOf("VIP1", "VIP2", "VIP3", "VIP4").contains(it.vipCode)
                }

                minePhones.addAll(exchangeablePhones)

                if (minePhones.isEmpty()) {
                    binding.rvPhone.visibility = View.GONE
                    binding.llEmpty.visibility = View.VISIBLE
                } else {
                    binding.rvPhone.visibility = View.VISIBLE
                    binding.llEmpty.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.exchangeResultLiveData.observe(this) {
            // Only a true result acts; false or null leaves the page as it is.
            if (it == true) {
                showMessage("兑换成功")
                EventBus.getDefault().post(BaseEvent("REFRESH", true))
                // goBack runs on the main thread 200 ms after the event is posted.
                Handler(Looper.getMainLooper()).postDelayed({
                    goBack()
                }, 200)
            }
        }
    }

    private fun adjustTitleMargin() {
        val layoutParams = binding.clTitle.layoutParams as ConstraintLayout.LayoutParams
        // Sets the top margin to the status bar height; reassigning layoutParams below is what
        // makes the view apply the change.
        layoutParams.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
        binding.clTitle.layoutParams = layoutParams
    }

    override fun onSupportVisible() {
        // Runs each time the fragment becomes visible, so the phone list is fetched again after
        // returning from another page.
        viewModel.launchSafely(false, MinePhoneRequest2(viewModel))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_exchange_rewards
    }


    companion object {
        fun newInstance(availableHours: Int): ExchangeRewardsFragment {
            val fragment = ExchangeRewardsFragment()
            // This key must match the one onCreate reads, or availableHours stays 0.
            fragment.arguments = bundleOf("availableHours" to availableHours)
            return fragment
        }
    }
}
