/*
 * Lets the user tick cloud phones of one package (`skuId`) to renew with activation codes entered
 * earlier. `newInstance` stores the package and codes, then `initData` requests that package's
 * devices. The `packageDevices` observer fills `renewDevices`, the list the adapter draws. Taps
 * toggle `isCheck` and update the bottom bar. The renew button compares the checked count with the
 * code count, asks for confirmation when they differ, and calls `activateDevices`. A non-null
 * `activationResult` then opens `ActivationResultFragment`.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.databinding.FragmentChooseRenewDeviceBinding
import com.bridezo.cloud_phone.device.ui.RenewDeviceAdapter
import com.bridezo.cloud_phone.mine.ActivationCodeDevice
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.RequestDeviceByPackageLambda
import com.blankj.utilcode.util.ClickUtils
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

@AndroidEntryPoint
class ChooseRenewDeviceFragment : Hilt_ChooseRenewDeviceFragment<MineViewModel, FragmentChooseRenewDeviceBinding>() {

    companion object {

        /**
         * Codes are copied into this fragment's own list, so later changes to the caller's list do
         * not reach it.
         */
        fun newInstance(skuId: Int = 0, inputCodes: ArrayList<String>) =
            ChooseRenewDeviceFragment().apply {
                this.skuId = skuId
                this.inputCodes.addAll(inputCodes)
            }

    }

    var skuId: Int = 0

    private var canEdit = true

    val inputCodes = arrayListOf<String>()

    private val renewDevices = ArrayList<ActivationCodeDevice>()

    @Suppress("UNCHECKED_CAST")
    private val adapter = RenewDeviceAdapter(R.layout.item_choose_renew_device, renewDevices as MutableList<Any>).apply {
        viewMode = 1
        checkVisible = true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        // Posted so it runs after layout, when `layoutParams` exist; the top margin is set to the
        // status bar height, and the cast needs a `ConstraintLayout` parent.
        binding.title.root.post {
            binding.title.root.layoutParams =
                (binding.title.root.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.setMargins(
                        0,
                        Utils.getStatusBarSize(requireActivity()),
                        0,
                        0
                    )
                }
        }
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = "选择云手机"
        // Debouncing stops rapid repeated taps from sending several activation requests.
        ClickUtils.applyGlobalDebouncing(binding.tvRenew) {
            // Collects the `userInstanceId` of each checked device as a string, in list order.
            val selectIds = renewDevices.mapNotNullTo(ArrayList<String>()) { if (it.isCheck) it.userInstanceId.toString() else null }
            // Example: 3 codes and 2 checked devices fall through to the dialog with the "more
            // codes than devices" text.
            if (selectIds.size == inputCodes.size) {
                viewModel.activateDevices(inputCodes, selectIds, skuId.toString())
            } else {
                val message = if (selectIds.size > inputCodes.size) "您选择续费的设备数量超过激活码的数量，部分设备将无法续费成功，是否继续？"
                else "您输入的激活码数量超过选择续费的设备数量，部分设备将会使用多张激活码，是否继续？"
                CommonTipDialog.newInstance(
                    requireActivity(),
                    "提示",
                    message,
                    callback = object : GroupCallback {
                        override fun callback(confirm: Boolean) {
                            // Cancelling does nothing, and the selection stays as it is.
                            if (confirm) {
                                viewModel.activateDevices(inputCodes, selectIds, skuId.toString())
                            }
                        }

                    }
                ).showDialog()
            }
        }
        binding.rvDevice.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvDevice.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (!canEdit) {
                return@setOnItemClickListener
            }
            // Flips one row and redraws the whole list.
            renewDevices[position].isCheck = !renewDevices[position].isCheck
            adapter.notifyDataSetChanged()
            val checkDeviceCount = renewDevices.count { it.isCheck }
            // With nothing checked the bottom bar is hidden, so it only shows once at least one
            // device is chosen.
            if (checkDeviceCount == 0) {
                binding.bottom.visibility = View.GONE
            } else {
                binding.bottom.visibility = View.VISIBLE
                // For example, 2 checked devices give a tip built from 2 and the package text
                // currently shown.
                binding.tvChooseTip.text =
                    String.format(getString(R.string.choose_device_renew_tip), checkDeviceCount, binding.tvPackage.text.toString())
            }
        }
        binding.flDevice.visibility = View.VISIBLE
        // Requested once per `initData`; this screen has no refresh control to load again.
        viewModel.launchSafely(continuation = RequestDeviceByPackageLambda(viewModel, skuId, null))
        viewModel.packageDevices.observe(this) {
            // On null or an empty list, `renewDevices` is not cleared; the empty view is only
            // attached.
            if (!it.isNullOrEmpty()) {
                renewDevices.clear()
                renewDevices.addAll(it.filter { item -> item.replaceFlag != 1 })
                // `viewMode` switches from its initial 1 to 5 once device data has arrived.
                adapter.viewMode = 5
                adapter.notifyDataSetChanged()
            } else {
                val emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty_view, null)
                emptyView.findViewById<TextView>(R.id.tv_tip).text = "没有对应套餐的云手机哦！"
                adapter.setEmptyView(emptyView)
            }
        }
        viewModel.activationResult.observe(this) {
            // A null result is ignored; otherwise the result screen is pushed on top of this one.
            ActivationResultFragment.newInstance(it ?: return@observe, true).also { fragment ->
                start(fragment)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_choose_renew_device

}
