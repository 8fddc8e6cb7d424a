/*
 * Shows the result of a device transfer and lets the user copy the failed device codes or contact
 * support. newInstance stores the failed codes and the attempted count in the arguments. onCreate
 * reads them back before initData picks the success or failure view from them. Every exit button
 * finishes the host activity instead of popping the fragment.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.databinding.FragmentTransferResultBinding
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TransferResultFragment : Hilt_TransferResultFragment<BaseViewModel, FragmentTransferResultBinding>() {
    companion object {
        /**
         * data holds the codes of the devices that failed, and transferCount is how many devices
         * the transfer covered.
         */
        fun newInstance(data: ArrayList<Int>, transferCount: Int): TransferResultFragment {
            val fragment = TransferResultFragment()
            fragment.arguments = Bundle().apply {
                putIntegerArrayList("instanceCodes", data)
                putInt("transferCount", transferCount)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments outlive a recreation by the system, which uses the no-argument constructor.
        arguments?.apply {
            // Property initializers run in the constructor, so these assignments replace the
            // defaults; the !! throws if the list key is missing.
            instanceCodes = getIntegerArrayList("instanceCodes")!!
            transferCount = getInt("transferCount")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_transfer_result
    }

    private var instanceCodes = ArrayList<Int>()
    /**
     * Set by the first copy so that Contact CS does not copy again or show the message a second
     * time.
     */
    private var isCopy: Boolean = false
    private var transferCount: Int = 0

    override fun initData(savedInstanceState: Bundle?) {


        binding.title.ivBack.setOnClickListener {
            requireActivity().finish()
        }

        binding.title.tvTitle.text = "转移结果"


        // An empty list gives full success. Some failures, but fewer than transferCount, give the
        // success icon plus the failure panel; for example, 2 of 5 failing lists "101,102". If
        // every device failed, for example 3 of 3, the failure icon and text are shown.
        binding.ivResult.setImageResource(
            if (instanceCodes.isNullOrEmpty()){
                binding.tvResult.text = "转移成功"
                R.drawable.pay_success
            }else {
                binding.llFail.visibility = View.VISIBLE
                with(binding.errTip) {
                    val instanceCodeString = instanceCodes.joinToString(",")
                    ViewUtils.setTextJoined("部分设备转移失败：", instanceCodeString, this)
                }
                if (instanceCodes.size != transferCount) {
                    binding.tvResult.text = "转移成功"
                    R.drawable.pay_success
                } else {
                binding.tvResult.text = "转移失败"

                R.drawable.pay_fail
            }

            }
        )

        // 复制错误设备
        ClickUtils.applyGlobalDebouncing(binding.btnCopy) {
            ClipboardUtils.copyText(instanceCodes.joinToString(","))
            isCopy = true
            showMessage("已将失败设备复制到您的剪切板中")
        }
        // 联系客服
        ClickUtils.applyGlobalDebouncing(binding.btnContactCS) {
            // Puts the failed codes on the clipboard before the support screen opens, unless Copy
            // already did.
            if (!isCopy) {
                ClipboardUtils.copyText(instanceCodes.joinToString(","))
                isCopy = true
                showMessage("已将失败设备复制到您的剪切板中")
            }
            startActivity(Intent(requireActivity(), CustomerServiceActivity::class.java))
            // Finishing the host activity means leaving support does not come back to this result.
            requireActivity().finish()
        }

        // 完成
        ClickUtils.applyGlobalDebouncing(binding.btnFinish) {
            requireActivity().finish()
        }

    }
}
