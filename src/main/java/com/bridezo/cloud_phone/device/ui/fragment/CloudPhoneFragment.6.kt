package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.AccountCallback
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.base.SimpleFragment
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.MediaFileUtils
import com.bridezo.cloud_phone.common.utils.ShortcutUtils
import com.bridezo.cloud_phone.common.utils.validateDeviceInfo
import com.bridezo.cloud_phone.common.widget.ChoosePhoneModelDialog
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.ReceiveDeviceDialog
import com.bridezo.cloud_phone.common.widget.ResetCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.common.widget.UpdateDeviceNameDialog
import com.bridezo.cloud_phone.common.widget.showReplaceDeviceDialog
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity
import com.bridezo.cloud_phone.device.ui.dialog.ActionDialog
import com.bridezo.cloud_phone.device.ui.dialog.CallbackDialog
import com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneOperateSheet
import com.bridezo.cloud_phone.device.ui.dialog.PopupMenuDialog
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.bumptech.glide.g_2
import dagger.hilt.android.AndroidEntryPoint
import util.StatusBarUtils
import java.util.ArrayList

@AndroidEntryPoint
class CloudPhoneFragment : SimpleFragment<CloudPhoneViewModel, FragmentCloudPhoneListBinding>(),
    ScalableCardHelper.OnPageChangeListener {

    /**
     * These lists live in the companion, so every fragment instance in the process shares them.
     */
    companion object {
        fun newInstance(): CloudPhoneFragment {
            return CloudPhoneFragment()
        }

        //手机型号
        val phoneModelList = ArrayList<PhoneModel>()

        /**
         * 自己设备
         */
        val mineDevice = ArrayList<String>()


    }

    internal val phoneList = ArrayList<CloudPhone>()
    internal var showType = 1//1:轮播图显示,2:列表显示
    private var currentPage = 0//当前显示云手机Page
    internal var currentGroup = 0//云手机分组
    internal var dialog: ReceiveDeviceDialog? = null
    private var checkPhone: CloudPhone? = null
    internal val groupData = ArrayList<GroupData>()

    private var batchOperateDialog: PopupMenuDialog? = null
    private var groupDialog: ActionDialog? = null

    private fun showBatchOperateDialog() {
        // The popup is built once and reused for later calls, so its callback stays bound to this
        // fragment instance.
        if (batchOperateDialog == null) {
            batchOperateDialog =
                PopupMenuDialog(requireActivity()).also {
                    it.callback = object : OperateListener {
                        override fun operate(type: Int) {
                            // Type 0 only switches the batch arrow icon to its closed state and
                            // opens nothing.
                            if (type == 0) {
                                binding.tvBatch.setCompoundDrawables(
                                    null, null,
                                    StatusBarUtils.getDrawable(requireActivity(), R.drawable.arrow_close), null
                                )
                            } else {
                                val intent = Intent(requireActivity(), DeviceActivity::class.java)
                                // Types 1 to 6 share one batch screen and pass the type as
                                // operationType. Type 9 and any other unlisted type fall through
                                // to BATCH_CONTINUATION without an isRenew extra. Only type 10
                                // sets isRenew to false.
                                val extraFragment = when (type) {
                                    in 1..6 -> {
                                        intent.putExtra("operationType", type)
                                        "BATCH_OPERATION"
                                    }

                                    7 -> {
                                        "MANAGE_GROUP"
                                    }

                                    8 -> {
                                        // Buying from the batch menu always starts with package
                                        // VIP1 and a count of 10.
                                        intent.putExtra("vipCode", "VIP1")
                                        intent.putExtra("buyCount", 10)
                                        "BUY_DEVICE_MAIN"
                                    }

                                    10 -> {
                                        intent.putExtra("isRenew", false)
                                        "BATCH_CONTINUATION"
                                    }
                                    else -> {
                                        "BATCH_CONTINUATION"
                                    }
                                }
                                intent.putExtra("EXTRA_KEY_FRAGMENT", extraFragment)
                                startActivity(intent)
                            }
                        }

                        override fun onDeviceSwitch(index: Int) {
                        }
                    }
                }
        }
        batchOperateDialog!!.showDialog()
    }

    /**
     * 选择品牌和型号
     */
    internal fun showChooseBrandDialog(id: Long, instanceCode: String, channelCode: String) {
        // The model list is shared and must be filled before this dialog can open. When it is
        // empty the user is told to refresh and nothing else happens.
        if (phoneModelList.isEmpty()) {
            showMessage("未获取品牌型号数据，请刷新")
            return
        }
        val brandToModelsMap = MediaFileUtils.groupByBrand(phoneModelList)
        ChoosePhoneModelDialog.newInstance(
            requireActivity(),
            brandToModelsMap,
            object : AccountCallback {
                override fun callback(brand: String, model: String) {
                    viewModel.operateInstance(
                        id,
                        false,
                        instanceCode,
                        true,
                        brand,
                        model,
                        brand, channelCode
                    )
                }
            })
            .showDialog()
    }

    private fun showGroupDialog() {
        // With no groups nothing is shown. This also keeps groupList[0] below from being read on
        // an empty list.
        if (groupData.isEmpty()) {
            return
        } else {
            // The first-group default applies only on first creation. Later openings reflect
            // currentGroup instead.
            if (groupDialog == null) {
                groupDialog =
                    ActionDialog(requireActivity()).also {
                        it.groupList.clear()
                        it.groupList.addAll(groupData)
                        // The first group starts out selected
                        it.groupList[0].check = true
                        it.callback = GroupDialogCallback(this)
                    }
            } else {
                // When the dialog is reused, the check flags are rebuilt from currentGroup.
                // currentGroup must be a valid index into groupData, or this throws.
                groupData.forEach {
                    it.check = (it.id == groupData[currentGroup].id)
                }
                val groupAdapter = groupDialog!!.groupList
                groupAdapter.clear()
                groupAdapter.addAll(groupData)
                groupDialog!!.groupAdapter.notifyDataSetChanged()
            }

        }
        groupDialog!!.showDialog()
    }

    private fun showOperateBottomSheet(device: CloudPhone) {
        CloudPhoneOperateSheet().apply {
            // The device is passed to the sheet under the key "cloudPhone". The operate callback
            // below does not read it back.
            arguments = g_2.g("cloudPhone" to device)
        }.setCallback(object : OperateListener {
            override fun operate(type: Int) {
                // The target device comes from fragment state, not from the device passed in. In
                // carousel mode it is phoneList[currentPage]. In list mode checkPhone must already
                // be set, or the !! throws.
                val cloudPhone = if (showType == 1) {
                    //轮播图模式
                    phoneList[currentPage]
                } else {
                    //列表模式
                    checkPhone!!
                }

                // Checks run in a fixed order. While a replacement is pending (replaceFlag == 1),
                // every action except 8 (renew) is refused, so renewal stays possible
                // mid-replacement.
                if (cloudPhone.replaceFlag != null && cloudPhone.replaceFlag == 1 && type != 8) {
                    showMessage("请等待设备更换完成后再进行操作！")
                } else if (type == 6 && cloudPhone.isAuthorized == 2) {
                    showMessage("您的设备已授权给他人，请取消授权后再进行更换！")
                } else {
                    // Maintenance blocks only types 1 to 6. Shortcut, renew, upgrade and settings
                    // (7 to 10) still pass, but only if the device has not expired.
                    if (cloudPhone.maintenanceStatus == 1 && type < 7) {
                        showMessage("云手机正在维护中，暂时无法操作！")
                    } else if (cloudPhone.expireSeconds <= 0) {
                        showMessage("云手机已到期,无法操作!")
                    } else if (type == 9 && cloudPhone.expireSeconds <= 7 * 24 * 60 * 60) {
                        showMessage("云手机可用时间不足7天,无法升级套餐!")
                    } else {
                        // For an oversold device, every action that got past the checks above goes
                        // to forceReplace instead. The when below is never reached.
                        if (cloudPhone.overSoldDevice == true) {
                            //设备超卖更换
                            forceReplace(cloudPhone)
                            return
                        }
                        when (type) {
                            1 -> {
                                //重启云手机
                                CommonCenterDialog.newInstance(
                                    requireActivity(),
                                    "重启云手机",
                                    true,
                                    "是否确定重启云手机？重启期间无法进行其他操作！",
                                    RestartCallback(
                                        this@CloudPhoneFragment,
                                        cloudPhone
                                    )
                                ).showDialog()
                            }

                            2 -> {
                                //上传文件
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        UploadFileActivity::class.java
                                    ).apply {
                                        // Upload takes lists so the same screen can serve many
                                        // devices. Here each list holds this single device.
                                        putStringArrayListExtra(
                                            "instanceCodes",
                                            arrayListOf(cloudPhone.instanceCode)
                                        )
                                        putStringArrayListExtra(
                                            "instanceNames",
                                            arrayListOf(cloudPhone.instanceName)
                                        )
                                        // isHW is true only when channelCode equals "huawei"
                                        // exactly, case included.
                                        putExtra(
                                            "isHW",
                                            cloudPhone.channelCode == "huawei"
                                        )
                                    }
                                )
                            }

                            3 -> {
                                ResetCloudPhoneDialog.newInstance(
                                    requireActivity(),
                                    "恢复出厂设置",
                                    "恢复出厂设置将清除手机上的所有数据，建议谨慎操作",
                                    ResetCallback(
                                        this@CloudPhoneFragment,
                                        cloudPhone
                                    )
                                ).showDialog()
                            }

                            4 -> {
                                UpdateDeviceNameDialog.newInstance(
                                    requireActivity(),
                                    cloudPhone.instanceName,
                                    UpdateNameCallback(
                                        this@CloudPhoneFragment,
                                        cloudPhone
                                    )
                                ).showDialog()
                            }

                            5 -> {
                                CallbackDialog(requireActivity()).apply {
                                    callback = ActionSelectCallback(
                                        this@CloudPhoneFragment,
                                        cloudPhone
                                    )
                                }.showDialog()
                            }

                            6 ->
                                //更换设备
                                showReplaceDeviceDialog(
                                    requireActivity(),
                                    ReplaceCallback(cloudPhone, this@CloudPhoneFragment),
                                    false
                                ).showDialog()

                            7 -> {
                                //添加到桌面
                                val intent = Intent(requireActivity(), MainActivity::class.java)
                                // The VIEW action and the instanceId extra let MainActivity
                                // recognise a launch from the pinned shortcut.
                                intent.action = "android.intent.action.VIEW"
                                intent.putExtra(
                                    "instanceId",
                                    cloudPhone.instanceId.toString()
                                )
                                // The shortcut id is the instanceId string, so each instance maps
                                // to one shortcut id.
                                ShortcutUtils.requestPinShortcut(
                                    requireActivity(),
                                    cloudPhone.instanceId.toString(),
                                    cloudPhone.instanceName,
                                    intent,
                                    ShortcutCallback(this@CloudPhoneFragment)
                                )
                            }

                            8 -> {
                                //续费套餐
                                val resultCode = cloudPhone.vipCode

                                // If the package code fails validation, the renew screen is not
                                // opened.
                                if (!validateDeviceInfo(requireActivity(), resultCode)) {
                                    return
                                }
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        DeviceActivity::class.java
                                    ).apply {
                                        putExtra(
                                            "EXTRA_KEY_FRAGMENT",
                                            "RENEW_CLOUD_PHONE"
                                        )
                                        putExtra("vipCode", cloudPhone.vipCode)
                                        putExtra(
                                            "vipName",
                                            cloudPhone.alias ?: cloudPhone.vipName
                                        )
                                        putExtra("channelCode", cloudPhone.channelCode)
                                        putExtra(
                                            "vipDescription",
                                            cloudPhone.vipDescription
                                        )
                                        // Renewal takes an array of ids, and here it holds only
                                        // this device's id.
                                        putExtra("deviceIds", longArrayOf(cloudPhone.id))
                                    })
                            }

                            9 -> {
                                //升级套餐
                                jumpDeviceActivity("UP_GRADATION", mapOf("device" to cloudPhone))
                            }

                            10 -> {
                                // 操作设置
                                jumpMineActivity("PHONE_SETTING")
                            }
                        }
                    }
                }
            }

            override fun onDeviceSwitch(index: Int) {
            }
        }).showOnce(childFragmentManager)

    }

}
