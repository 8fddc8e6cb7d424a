/*
 * Renews a chosen set of cloud phone devices with activation codes for a chosen package. Codes
 * typed one per line are filtered and collected in inputCodes. That list can be replaced by the
 * edit screen opened for request 1001 or by a CODE_REFRESH EventBus event. Confirm passes codes,
 * device ids and the sku id to the presenter only when there is one code per device, and an
 * ActivationResult opens the result screen. The fragment must be built with newInstance, because
 * initData dereferences chooseDevices and choosePackage with !!.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import com.google.gson.Gson
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.databinding.FragmentActivationCodeRenewBinding
import com.bridezo.cloud_phone.mine.ActivationCodeDevice
import com.bridezo.cloud_phone.mine.ActivationCodePackage
import com.bridezo.cloud_phone.mine.ActivationResult
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.blankj.utilcode.util.ClickUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import android.view.MotionEvent
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ActivationCodeRenewFragment :
    BaseSupportFragment<MinePresenter>(),
    MineContract.View {

    private var _binding: FragmentActivationCodeRenewBinding? = null
    /**
     * Only valid between initView and onDestroyView; reading it outside that window throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * The single source of the entered codes, shared by the add button, the edit-screen result,
     * the refresh event and confirm, each of which rewrites the count label from it.
     */
    private val inputCodes = arrayListOf<String>()
    /**
     * Assigned only by newInstance.
     */
    private var chooseDevices: ArrayList<ActivationCodeDevice>? = null
    private var choosePackage: ActivationCodePackage? = null
    private var loadDialog: LoadingDialog? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent
            .builder()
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
        _binding = FragmentActivationCodeRenewBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Stores the selections straight into fields rather than into an arguments Bundle.
         */
        fun newInstance(
            chooseDevices: ArrayList<ActivationCodeDevice>,
            choosePackage: ActivationCodePackage
        ): ActivationCodeRenewFragment {
            val fragment = ActivationCodeRenewFragment()
            fragment.chooseDevices = chooseDevices
            fragment.choosePackage = choosePackage
            return fragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Created once here and then shown or hidden by the presenter through showLoading and
        // hideLoading.
        loadDialog = showLoadingDialog(requireContext(), "正在处理,请稍候...")
        // Posting waits until the title view is attached, so its layoutParams exist before the
        // status-bar height is added as a top margin.
        binding.title.root.post {
            binding.title.root.layoutParams = (binding.title.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, Utils.getStatusBarSize(requireContext()), 0, 0)
            }
        }
        binding.title.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.title.tvTitle.text = "激活码续时"
        binding.tvCount.text = "已选择云手机(${chooseDevices!!.size})"
        binding.tvDeviceNames.text = chooseDevices!!.map { it.instanceName }.joinToString(",")
        // Allows one visible line per device, because one add accepts at most that many codes.
        binding.etCode.maxLines = chooseDevices!!.size
        binding.btnCount.text = String.format(getString(R.string.input_activation_code_count), inputCodes.size)
        ClickUtils.applyGlobalDebouncing(binding.btnCheck) {
        }
        // Keeps the parent from stealing touch events while the input is scrolled
        binding.etCode.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer-index bits, so ACTION_UP still matches during
            // multi-touch.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)

            }
            // Returning false leaves scrolling and cursor handling to the EditText itself.
            false
        }
        ClickUtils.applyGlobalDebouncing(binding.btnAdd) {
            if (binding.etCode.text.isNullOrEmpty()) {
                showMessage("请输入激活码")
                return@applyGlobalDebouncing
            }
            val codes = arrayListOf<String>()
            // Example with 2 devices and the input "ABCDEFGHIJ\nshort\nKLMNOPQRST\nUVWXYZ1234":
            // "short" is dropped for not being 10 characters, and the first two 10-character lines
            // are kept. The third is skipped because the cap is reached. The cap applies to one
            // add only, so repeated adds can push inputCodes past the device count.
            binding.etCode.text.toString().split("\n").forEach { item ->
                if (codes.size != chooseDevices!!.size && item.length == 10) {
                    codes.add(item)
                }
            }
            if (codes.isEmpty()) {
                showMessage("激活码格式错误,请检查后重新输入")
                return@applyGlobalDebouncing
            }
            inputCodes.addAll(codes)
            binding.etCode.setText("")
            binding.btnCount.text = String.format(getString(R.string.input_activation_code_count), inputCodes.size)
            // Confirm becomes enabled as soon as any code is held; whether the counts match is
            // checked only on click.
            binding.tvConfirm.isEnabled = inputCodes.isNotEmpty()
        }
        ClickUtils.applyGlobalDebouncing(binding.btnCount) {
            if (inputCodes.isEmpty()) {
                return@applyGlobalDebouncing
            }
            // Request code 1001 is matched in onFragmentResult to take back the edited list.
            startForResult(
                ActivationCodeAddedFragment.newInstance(inputCodes),
                1001
            )
        }
        ClickUtils.applyGlobalDebouncing(binding.tvConfirm) {
            // Needs exactly one code per selected device; both too many and too few are rejected
            // here.
            if (inputCodes.size != chooseDevices!!.size) {
                showMessage("请输入与续费设备数量一致的激活码")
                return@applyGlobalDebouncing
            }
            val ids = arrayListOf<String>()
            // Builds the ids in the same order as the selected devices.
            chooseDevices!!.forEach { item ->
                ids.add(item.userInstanceId.toString())
            }
            mPresenter?.requestActivationFromRenew(
                inputCodes,
                ids,
                choosePackage!!.skuId.toString()
            )
        }
    }

    override fun onGetServerEntity(data: Any) {
        if (data is ActivationResult) {
            // the result page reads the current data class (same fields)
            start(ActivationResultFragment.newInstance(Gson().run { fromJson(toJson(data), com.bridezo.cloud_phone.mine.ActivationResult::class.java) }))
            // Cleared after navigating, so returning to this screen shows a count of zero.
            inputCodes.clear()
            binding.btnCount.text =
                String.format(getString(R.string.input_activation_code_count), inputCodes.size)

        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == 1001 && resultCode == ISupportFragment.RESULT_OK) {
            inputCodes.clear()
            // Throws if the edit screen returns RESULT_OK without an "activationCodes" list.
            inputCodes.addAll(data!!.getStringArrayList("activationCodes")!!)
            binding.btnCount.text =
                String.format(getString(R.string.input_activation_code_count), inputCodes.size)
            binding.tvConfirm.isEnabled = inputCodes.isNotEmpty()
        }
    }

    @Subscribe
    fun refreshActivationCodes(event: BaseEvent) {
        if (event.eventType == "CODE_REFRESH") {
            inputCodes.clear()
            // The cast requires eventData to be a comma-joined String. An empty string splits to
            // one empty element, giving a count of 1 and enabling confirm.
            inputCodes.addAll((event.eventData as String).split(","))
            binding.btnCount.text =
                String.format(getString(R.string.input_activation_code_count), inputCodes.size)
            binding.tvConfirm.isEnabled = inputCodes.isNotEmpty()
        }
    }

    override fun showLoading() {
        loadDialog?.showDialog()
    }

    override fun hideLoading() {
        loadDialog?.dismissDialog()
    }

    override fun onDestroyView() {
        // Unregistering before the binding is nulled stops a late CODE_REFRESH event from reaching
        // a null binding.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        _binding = null
    }
}
