/*
 * Shows the group-buy result screen after a purchase. It inflates its view binding, sets the
 * title, loads the stored user avatar into the first slot and wires the invite button to a
 * debounced share. It then asks the device presenter for the pay result of the order number passed
 * through newInstance. When the presenter hands back a PayResult whose status is SUCCESS, a
 * REFRESH event is posted on the default EventBus. orderNo must be set in onCreate before initData
 * runs, and the binding is valid only between initView and onDestroyView.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.utils.shareGroupBuy
import com.bridezo.cloud_phone.databinding.FragmentCreateGroupResultBinding
import com.bridezo.cloud_phone.device.data.PayResult
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import org.greenrobot.eventbus.EventBus

class CreateGroupResultFragment : BaseSupportFragment<DevicePresenter>(), DeviceContract.View {
    private var _binding: FragmentCreateGroupResultBinding? = null
    /**
     * Reading this before initView or after onDestroyView throws, because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreate from the arguments newInstance writes, which outlive a recreation by the
     * system. An instance built any other way throws UninitializedPropertyAccessException when
     * initData requests the pay result.
     */
    private lateinit var orderNo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments outlive a recreation by the system, which uses the no-argument constructor.
        arguments?.apply {
            // A bundle without an "orderNo" entry throws NullPointerException here.
            orderNo = getString("orderNo")!!
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // This wires the fragment in as the contract view and injects mPresenter, which initData
        // uses and which answers through onGetServerEntity.
        DaggerDeviceComponent
            .builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreateGroupResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.title.tvTitle.text = "拼团"

        // The elvis keeps the value non-null, and the error drawable stands in whenever the load
        // fails.
        val userAvatar: String = SPUtils.getInstance().getString("SP_USER_AVATAR") ?: ""

        // skipMemoryCache(true) stops this request from reading or writing Glide's memory cache.
        Glide.with(this)
            .load(userAvatar)
            .skipMemoryCache(true)
            .error(R.mipmap.icon_default_avatar)
            .into(binding.ivUser1)


        // Global debouncing drops repeated taps that come quickly after the first, so the share
        // runs once per burst; the user id is read at click time and widened to Long.
        ClickUtils.applyGlobalDebouncing(binding.btnInvite
        ) {
            shareGroupBuy(requireActivity(), SPUtils.getInstance().getInt("SP_USER_ID").toLong())
        }

        // The safe call sends nothing if the presenter was not injected; the answer arrives in
        // onGetServerEntity.
        mPresenter?.requestPayResult(orderNo)
    }

    override fun onGetServerEntity(data: Any) {
        // Any other payload type or order status is ignored.
        if (data is PayResult) {
            if (data.orderStatus == "SUCCESS") {
                EventBus.getDefault()
                    .post(BaseEvent("REFRESH", true))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This lets the view tree be released while the fragment itself may stay on the back
        // stack.
        _binding = null
    }

    companion object {
        fun newInstance(orderNo: String): CreateGroupResultFragment {
            return CreateGroupResultFragment().apply {
                arguments = bundleOf("orderNo" to orderNo)
            }
        }
    }
}
