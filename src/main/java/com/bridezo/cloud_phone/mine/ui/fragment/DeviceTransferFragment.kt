/*
 * Lets the signed-in user hand selected cloud phones over to another account. Devices are picked
 * on ChooseTransferDeviceFragment and come back through onFragmentResult, which fills the parallel
 * lists chooseDevices (names) and chooseIds. The confirm button checks each input in turn, builds
 * a TransferBody and calls viewModel.transferDevices. When transferredDevicesLiveData emits, the
 * fragment posts a refresh event and moves to TransferResultFragment. The radio group sets usePwd,
 * which picks the credential that is checked and sent, and a successful code request starts the
 * countdown from initTimeCount.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.CheckOrUpdatePhoneTimeCount
import com.bridezo.cloud_phone.common.widget.CheckedDevicePopupView
import com.bridezo.cloud_phone.databinding.FragmentDeviceTransferBinding
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mine.TransferBody
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class DeviceTransferFragment :
    Hilt_DeviceTransferFragment<MineViewModel, FragmentDeviceTransferBinding>() {

    /**
     * Names of the selected devices, refilled only in onFragmentResult from the same result as
     * chooseIds, so both lists stay index-aligned.
     */
    private val chooseDevices = arrayListOf<String>()
    /**
     * Number of the next successful code request; initTimeCount reads it before incrementing, so
     * the countdown length depends on how many codes were already sent.
     */
    private var getCodeCount = 1
    /**
     * True while the password option is chosen; it decides which field confirm validates and which
     * credential goes into TransferBody.
     */
    private var usePwd = true
    /**
     * Agreement state; confirm refuses to submit while it is false.
     */
    private var check = false
    private var showPassword = false
    /**
     * Assigned near the end of initData, before the tvMore click handler can run and dereference
     * it.
     */
    private var namePopup: CheckedDevicePopupView? = null
    private var timeCount: CheckOrUpdatePhoneTimeCount? = null
    private var chooseIds = arrayListOf<Int>()

    companion object {
        fun newInstance() = DeviceTransferFragment()
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "设备转移"

        CloudPhoneTipUtils.setHighlightLink(
            binding.qtvTip,
            getString(R.string.str_transfer_tip),
            "《示例云手机转移协议》"
        ) { view ->
            val intent = Intent(view.context, WebViewActivity::class.java)
            intent.putExtra("title", "transfer")
            view.context.startActivity(intent)
        }

        // Request code 1000 must match the check in onFragmentResult, or the returned selection is
        // ignored.
        ClickUtils.applyGlobalDebouncing(binding.llDevice) {
            startForResult(
                ChooseTransferDeviceFragment.newInstance(),
                1000
            )
        }

        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) {
            // The code is requested for the signed-in user's own stored number, not the target
            // account, with the "equipmentTransfer" type string.
            val phone =
                SPUtils.getInstance().getString("SP_USER_PHONE")
            viewModel.getVerifyCode(GetVerifyCodeBody(phone, "equipmentTransfer"))
        }

        binding.llTip.setOnClickListener {
            // The icon is chosen from the old value before flipping, so a tap while unchecked
            // shows the selected icon and then sets check to true.
            binding.ivCheck.setImageResource(if (check) R.mipmap.commom_check_default else R.mipmap.common_check_selected)
            check = !check
        }

        binding.rgWay.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbPwd) {
                usePwd = true
                // Each switch clears the field being shown, so a value typed earlier is not
                // carried back into view.
                binding.etPwd.setText("")
                binding.flPwd.visibility = View.VISIBLE
                binding.flCode.visibility = View.GONE
            } else {
                usePwd = false
                binding.flPwd.visibility = View.GONE
                binding.etCode.setText("")
                binding.flCode.visibility = View.VISIBLE
            }
        }

        ClickUtils.applyGlobalDebouncing(binding.ivShowPwd) {
            if (showPassword) {
                binding.ivShowPwd.setImageResource(R.mipmap.common_show_pwd_selected)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.ivShowPwd.setImageResource(R.mipmap.mine_pwd_show)
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }

            val pwd = binding.etPwd.text
            // After the transformation method changes, the cursor is moved to the end of any
            // existing text.
            if (pwd.isNotEmpty()) {
                binding.etPwd.setSelection(binding.etPwd.text.length)
            }
            showPassword = !showPassword
        }

        ClickUtils.applyGlobalDebouncing(binding.tvMore) {
            // The popup is reused and refreshed with the current names on every open.
            namePopup!!.setData(chooseDevices)
            XPopup.Builder(requireActivity()).atView(binding.viewLine).isViewMode(true)
                .hasShadowBg(false).isCenterHorizontal(true).popupPosition(PopupPosition.Bottom)
                .asCustom(namePopup).show()
        }

        // Checks run in a fixed order and stop at the first failure, so only one message is shown
        // per tap.
        ClickUtils.applyGlobalDebouncing(binding.tvConfirm) {
            if (chooseDevices.isEmpty()) {
                showMessage("请选择转移设备")
                return@applyGlobalDebouncing
            }

            if (binding.etAccount.text.isNullOrEmpty()) {
                showMessage("请输入被转移用户手机号")
                return@applyGlobalDebouncing
            }
            if (binding.etAccountAgain.text.isNullOrEmpty()) {
                showMessage("请再次输入被转移用户手机号")
                return@applyGlobalDebouncing
            }

            val phone = binding.etAccount.text.toString()
            val phoneTwo = binding.etAccountAgain.text.toString()

            //检查账号格式正确性
            val phonePattern = "^1[3-9][0-9]{9}$"
            if (!phone.matches(phonePattern.toRegex()) ||
                !phoneTwo.matches(phonePattern.toRegex())
            ) {
                showMessage("手机号错误，请检查后重新输入！")
                return@applyGlobalDebouncing
            }
            if (phoneTwo != phone) {
                showMessage("两次输入的手机号码不一致，请检查后重新输入！")
                return@applyGlobalDebouncing
            }
            if (phone == SPUtils.getInstance().getString("SP_USER_PHONE")) {
                showMessage("无法转移给自己！")
                return@applyGlobalDebouncing
            }

            if (usePwd) {
                if (binding.etPwd.text.isNullOrEmpty()) {
                    showMessage("请输入密码")
                    return@applyGlobalDebouncing
                }
            } else {
                if (binding.etCode.text.isNullOrEmpty()) {
                    showMessage("请输入验证码")
                    return@applyGlobalDebouncing
                }
            }


            if (!check) {
                showMessage("请阅读并同意转移协议")
                return@applyGlobalDebouncing
            }

            // Type 1 means password and 2 means code; exactly one of the two credential arguments
            // is non-null.
            val body = TransferBody(
                binding.etAccount.text.toString(),
                if (usePwd) 1 else 2,
                chooseIds,
                if (usePwd) binding.etPwd.text.toString() else null,
                if (usePwd) null else binding.etCode.text.toString(),
            )

            viewModel.transferDevices(body)

        }

        namePopup = CheckedDevicePopupView(requireActivity(), arrayListOf())

        //成功回调
        viewModel.verifyCodeSentLiveData.observe(this) {
            if (it == true) {
                initTimeCount()
            }
        }

        viewModel.transferredDevicesLiveData.observe(this) {
            // The refresh event is posted before navigating so other listeners can reload device
            // data.
            EventBus.getDefault().post(BaseEvent("REFRESH", true))
            // Passes the server result together with the number of ids that were submitted.
            start(TransferResultFragment.newInstance(it, chooseIds.size))
        }
    }

    private fun initTimeCount() {
        // getCodeCount starts at 1, so the first and second sends use the default length (count 1
        // and 2 are below 3), and the third and later sends use 180000 ms, i.e. three minutes.
        val time =
            if (getCodeCount < 3) {
                CheckOrUpdatePhoneTimeCount.MILL_IS_IN_FUTURE
            } else {
                180000L
            }
        getCodeCount++

        timeCount =
            CheckOrUpdatePhoneTimeCount(
                time,
                CheckOrUpdatePhoneTimeCount.COUNT_DOWN_INTERVAL,
                binding.tvGetCode
            )
        // A new countdown is created on every successful send and replaces the old reference;
        // onDestroyView cancels only the latest one.
        timeCount!!.start()
    }


    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Clearing first makes a new selection replace the old one rather than append to it.
            chooseDevices.clear()
            chooseIds.clear()
            val list =
                data?.getStringArrayList("names") ?: arrayListOf()
            val ids = data?.getIntegerArrayList("ids") ?: arrayListOf()
            chooseDevices.addAll(list)
            chooseIds.addAll(ids)
            binding.tvDeviceName.text =
                Html.fromHtml(String.format(getString(R.string.str_transfer_device_hint), chooseDevices.size))
            binding.tvDevice1.text = chooseDevices[0]
            // The "more" link appears only when there is more than one device, since the first
            // name already fills tvDevice1.
            binding.tvMore.visibility = if (chooseDevices.size > 1) View.VISIBLE else View.GONE
            binding.llChoose.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Cancelled here so the countdown stops updating binding.tvGetCode once the view is gone.
        timeCount?.cancel()
        timeCount = null
        super.onDestroyView()
    }

    override fun showLoading() {
        // The loading text is set before super so the base class shows this message.
        loadingText = "正在转移设备，请勿关闭弹窗"
        super.showLoading()
    }

    override fun getLayoutId() = R.layout.fragment_device_transfer

}
