package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import com.bridezo.cloud_phone.common.base.BaseVMFragment
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.base.SignInCallback
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.ShortcutUtils
import com.bridezo.cloud_phone.common.utils.validateDeviceInfo
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.ReceiveDeviceDialog
import com.bridezo.cloud_phone.common.widget.ResetCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.common.widget.SignInBottomSheet
import com.bridezo.cloud_phone.common.widget.SignInDialog
import com.bridezo.cloud_phone.common.widget.UpdateDeviceNameDialog
import com.bridezo.cloud_phone.common.widget.showReplaceDeviceDialog
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity
import com.bridezo.cloud_phone.device.ui.dialog.CallbackDialog
import com.bridezo.cloud_phone.device.ui.dialog.OperateDialog
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.tasks2.ConfirmActionHelper

@AndroidEntryPoint
class CloudPhoneFragment : BaseVMFragment<CloudPhoneViewModel, FragmentCloudPhoneListBinding>(),
    ScalableCardHelper.OnPageChangeListener {

    private var checkPhone: CloudPhone? = null

    private var currentPage: Int = 0

    internal var dialog: ReceiveDeviceDialog? = null

    private var operateDialog: OperateDialog? = null

    private var signInBottomSheet: SignInBottomSheet? = null

    private var signInDialog: SignInDialog? = null

    internal val phoneList: ArrayList<CloudPhone> = ArrayList()

    internal var showType = 1

    private fun showOperateDialog(device: CloudPhone) {
        val dialog = operateDialog
        if (null == dialog) {
            operateDialog = OperateDialog(requireActivity(), device, object : OperateListener {
                override fun onDeviceSwitch(position: Int) {
                }

                // The dialog is built once and reused, so this listener reads showType, phoneList
                // and checkPhone when an item is tapped, not the device passed in when the dialog
                // was first made.
                override fun operate(type: Int) {
                    // With showType 1 the device is taken from the current card page, so
                    // currentPage must be a valid index into phoneList. Any other showType needs
                    // checkPhone to be set first.
                    val cPhone =
                        if (showType == 1) phoneList[currentPage] else checkPhone!!

                    // While a replacement is pending (replaceFlag 1), only type 8 passes this
                    // check; every other type stops here.
                    if (cPhone.replaceFlag == 1) {
                        if (type != 8) {
                            showMessage("请等待设备更换完成后再进行操作！")
                            return
                        }
                    }
                    // Type 6 is refused while the device is authorized to someone else
                    // (isAuthorized 2).
                    if (type == 6 && cPhone.isAuthorized == 2) {
                        showMessage("您的设备已授权给他人，请取消授权后再进行更换！")
                        return
                    }
                    // Maintenance blocks only types 1 to 6; types 7 and up continue to the later
                    // checks.
                    if (cPhone.maintenanceStatus == 1 && type < 7) {
                        showMessage("云手机正在维护中，暂时无法操作！")
                        return
                    }
                    // An expired device (zero or negative seconds left) blocks every type,
                    // including type 8.
                    if (cPhone.expireSeconds <= 0) {
                        showMessage("云手机已到期,无法操作!")
                        return
                    }
                    // 7 * 24 * 60 * 60 = 604800 seconds. Type 9 needs strictly more than this, so
                    // exactly 7 days left is refused. The L suffix makes the product a Long.
                    if (type == 9 && cPhone.expireSeconds <= 7 * 24 * 60 * 60L) {
                        showMessage("云手机可用时间不足7天,无法升级套餐!")
                        return
                    }
                    // For an oversold device, any type that got past the checks above is sent to
                    // forceReplace instead of its own action.
                    if (cPhone.overSoldDevice == true) {
                        forceReplace(cPhone)
                        return
                    }
                    when (type) {
                        1 -> CommonCenterDialog.newInstance(requireActivity(), "重启云手机", true,
                            "是否确定重启云手机？重启期间无法进行其他操作！",
                            RebootConfirm(this@CloudPhoneFragment, cPhone)).showDialog()

                        2 -> {
                            val intent = Intent(requireActivity(), UploadFileActivity::class.java)
                            intent.putStringArrayListExtra(
                                "instanceCodes",
                                arrayListOf(cPhone.instanceCode)
                            )
                            intent.putStringArrayListExtra(
                                "instanceNames",
                                arrayListOf(cPhone.instanceName)
                            )
                            // isHW is true only when channelCode is exactly "huawei".
                            intent.putExtra("isHW", cPhone.channelCode == "huawei")
                            startActivity(intent)
                        }

                        3 -> {
                            ResetCloudPhoneDialog.newInstance(
                                requireActivity(), "恢复出厂设置", "恢复出厂设置将清除手机上的所有数据，建议谨慎操作",
                                ResetConfirm(this@CloudPhoneFragment, cPhone)
                            ).showDialog()
                        }

                        4 -> {
                            UpdateDeviceNameDialog.newInstance(
                                requireActivity(), cPhone.instanceName,
                                RenameCallback(this@CloudPhoneFragment, cPhone)
                            ).showDialog()
                        }

                        5 -> {
                            CallbackDialog(
                                requireActivity(), CallbackDialogConfirm(this@CloudPhoneFragment, cPhone)
                            ).showDialog()
                        }

                        6 -> {
                            showReplaceDeviceDialog(
                                requireActivity(), ReplaceCallback(cPhone, this@CloudPhoneFragment), false
                            ).showDialog()
                        }

                        7 -> {
                            val intent =
                                Intent(requireActivity(), MainActivity::class.java)
                            intent.setAction(Intent.ACTION_VIEW)
                            // The instance id is passed as a string and is also used as the
                            // shortcut id, so each device gets one shortcut.
                            intent.putExtra("instanceId", cPhone.instanceId.toString())
                            ShortcutUtils.requestPinShortcut(
                                requireActivity(), cPhone.instanceId.toString(), cPhone.instanceName,
                                intent, ShortcutCallback(this@CloudPhoneFragment)
                            )
                        }

                        8 -> {
                            val vipCode = cPhone.vipCode
                            // The renewal screen opens only if validateDeviceInfo accepts the
                            // vipCode.
                            if (validateDeviceInfo(requireActivity(), vipCode)) {
                                val intent = Intent(requireActivity(), DeviceActivity::class.java)
                                intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                                intent.putExtra("vipCode", cPhone.vipCode)
                                // alias is shown when present; otherwise vipName is used.
                                intent.putExtra("vipName", cPhone.alias ?: cPhone.vipName)
                                intent.putExtra("channelCode", cPhone.channelCode)
                                intent.putExtra("vipDescription", cPhone.vipDescription)
                                intent.putExtra("deviceIds", longArrayOf(cPhone.id))
                                startActivity(intent)
                            }
                        }

                        9 -> {
                            jumpDeviceActivity("UP_GRADATION", mapOf("device" to cPhone))
                        }

                        10 -> {
                            jumpMineActivity("PHONE_SETTING")
                        }

                        else -> {}
                    }
                }
            })
        } else {
            // Reusing the existing dialog: the device is swapped in and the view redrawn instead
            // of building a new listener.
            dialog.setCloudPhone(device)
            dialog.refreshView()
        }
        // Non-null here because the branch above either assigned it or found it already set.
        operateDialog!!.showDialog()
    }

    private fun showSignInBottomSheet(signInInfo: SignInInfo) {
        // A sheet that is already open gets the new data instead of a second sheet being stacked
        // on top.
        if (signInBottomSheet?.isResumed == true) {
            signInBottomSheet?.loadData(signInInfo = signInInfo)
            return
        }
        signInBottomSheet = SignInBottomSheet.newInstance(signInInfo)
        signInBottomSheet!!.setOnDismissListener {
            // Clearing the reference on dismiss makes the next call build a fresh sheet.
            signInBottomSheet = null
        }
        signInBottomSheet!!.setCallBack(object : SignInCallback {
            override fun onSignInCallback(type: Int, week: Int, signInInfo: SignInInfo) {
                when (type) {
                    1 -> {
                        setLoadingText("签到中")
                        viewModel.signIn(signInInfo, week, true)
                    }

                    2 -> {
                        // Type 2 asks for confirmation before anything is sent.
                        ConfirmActionHelper.confirm(requireActivity(), SignInConfirm(this@CloudPhoneFragment, signInInfo, week))
                    }

                    else -> {
                        // Any type other than 1 or 2 signs in with the flag false; type 1 passes
                        // true.
                        setLoadingText("补签中")
                        viewModel.signIn(signInInfo, week, false)
                    }
                }
            }

        })
        signInBottomSheet?.showOnce(childFragmentManager)
    }

    private fun showSignInDialog(signInInfo: SignInInfo) {
        // Same pattern as the bottom sheet: an open dialog is refreshed rather than duplicated.
        if (signInDialog?.isShowing == true) {
            signInDialog?.loadData(signInInfo = signInInfo)
            return
        }
        signInDialog = SignInDialog.newInstance(requireActivity(), signInInfo, object : SignInCallback {
            override fun onSignInCallback(type: Int, week: Int, signInInfo: SignInInfo) {
                when (type) {
                    1 -> {
                        setLoadingText("签到中")
                        viewModel.signIn(signInInfo, week, true)
                    }

                    2 -> {
                        ConfirmActionHelper.confirm(requireActivity(), SignInDialogConfirm(this@CloudPhoneFragment, signInInfo, week))
                    }

                    else -> {
                        setLoadingText("补签中")
                        viewModel.signIn(signInInfo, week, false)
                    }
                }
            }

        })
        signInDialog?.setDismissCallback {
            // The dialog is destroyed and dropped on dismiss, so a later call always creates a new
            // one.
            signInDialog?.destroy()
            signInDialog = null
        }
        signInDialog?.showDialog()
    }

    companion object {

        /**
         * Companion lists are shared by every instance of this fragment for the whole process.
         */
        val mineDevice: ArrayList<String> = arrayListOf()

        val phoneModelList: ArrayList<PhoneModel> = arrayListOf()

        fun newInstance(): CloudPhoneFragment {
            return CloudPhoneFragment()
        }
    }
}
