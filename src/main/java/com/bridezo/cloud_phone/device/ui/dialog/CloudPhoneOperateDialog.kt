/*
 * Shows one cloud phone's details in a dialog anchored with BaseDialog.Gravity.BOTTOM, with a
 * four-column grid of operations below them. newInstance stores the device and callback before
 * initView runs. initView wires the clicks and calls initData, which fills the header views and
 * rebuilds the menu list the adapter displays. setCloudPhone re-runs initData for a new device.
 * Tapping a grid item dismisses the dialog and hands that item's menu id to the callback; destroy
 * drops the binding.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.bridezo.cloud_phone.common.utils.canCreateShortcut
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.databinding.DialogCloudPhoneOperateBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PopupViewMenu
import com.bridezo.cloud_phone.device.ui.PopupMenuAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide

class CloudPhoneOperateDialog(mContext: Context) : BaseDialog(mContext) {

    private var _binding: DialogCloudPhoneOperateBinding? = null
    /**
     * Throws if read while _binding is null, for example after destroy and before initView or
     * initData inflates again.
     */
    private val binding get() = _binding!!

    /**
     * Must be set, through newInstance or setCloudPhone, before initView or initData runs, because
     * every read uses !!.
     */
    private var cloudPhone: CloudPhone? = null

    companion object {
        fun newInstance(
            mContext: Context, cloudPhone: CloudPhone, callback: CloudPhoneOperateCallBack
        ): CloudPhoneOperateDialog {
            val cloudPhoneAdvanceDialog = CloudPhoneOperateDialog(mContext)
            cloudPhoneAdvanceDialog.cloudPhone = cloudPhone
            cloudPhoneAdvanceDialog.callback = callback
            return cloudPhoneAdvanceDialog
        }
    }

    /**
     * The adapter holds this same list object, so initData clears and refills it in place and then
     * notifies; assigning a new list would leave the adapter showing the old one.
     */
    private val menus = ArrayList<PopupViewMenu>()
    private val adapter = PopupMenuAdapter(menus)

    private var callback: CloudPhoneOperateCallBack? = null

    override fun initView() {
        // initData inflates the same way, so whichever runs first creates the binding and the
        // other reuses it.
        if (_binding == null) {
            _binding = DialogCloudPhoneOperateBinding.inflate(LayoutInflater.from(mContext))
        }

        binding.rvData.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvData.adapter = adapter

        // The callback gets the menu id, not the position, because entries are filtered: for a
        // device with isAuthorized == 1, position 1 holds id 3.
        adapter.setOnItemClickListener { _, _, position ->
            dismissDialog()
            callback?.operate(menus[position].id)
        }

        initData()

        binding.qflCopy.setOnClickListener {
            // Copies only the instanceId, the same value shown after the label in tvDeviceNum.
            ClipboardUtils.copyText(cloudPhone!!.instanceId.toString())
            ToastUtils.showToast("已将设备号复制到您的剪切板中")
        }

        binding.ivDismiss.setOnClickListener {
            dismissDialog()
        }

        setContentView(binding.root, true, BaseDialog.Gravity.BOTTOM)
    }

    /**
     * Refreshes the header and menu at once, inflating the binding first if initView has not run.
     */
    fun setCloudPhone(cloudPhone: CloudPhone) {
        this.cloudPhone = cloudPhone
        initData()
    }

    private fun initData() {
        if (_binding == null) {
            _binding = DialogCloudPhoneOperateBinding.inflate(LayoutInflater.from(mContext))
        }

        binding.tvDeviceNum.text = "设备号：${cloudPhone!!.instanceId}"

        binding.tvDeviceName.text = cloudPhone!!.instanceName

        // expireSeconds is scaled to milliseconds because generateTime divides by 1000 again.
        binding.tvRemainder.text = generateTime(cloudPhone!!.expireSeconds * 1000)

        // 0 hides the badge, 1 shows the 被授权 style, and any other value shows the 已授权 style.
        if (cloudPhone!!.isAuthorized == 0) {
            binding.tvAuthorized.visibility = View.GONE
        } else {
            binding.tvAuthorized.visibility = View.VISIBLE
            if (cloudPhone!!.isAuthorized == 1) {
                binding.tvAuthorized.text = "被授权"
                binding.tvAuthorized.setBackgroundResource(R.drawable.shape_be_authorized_mark)
            } else {
                binding.tvAuthorized.text = "已授权"
                binding.tvAuthorized.setBackgroundResource(R.drawable.shape_already_authorized_mark)
            }

        }

        // A non-empty iconUrl is loaded remotely with the custom logo as fallback. Otherwise the
        // logo is picked by vipCode and then deviceVersionCode: only VIP1 has a V11 image, unknown
        // versions get the v10 image and unknown vipCodes get the custom logo.
        if (!cloudPhone!!.iconUrl.isNullOrEmpty()) {
            Glide.with(mContext).load(cloudPhone!!.iconUrl)
                .placeholder(R.mipmap.icon_single_custom_logo)
                .error(R.mipmap.icon_single_custom_logo)
                .into(binding.ivLogo)
        } else {
            binding.ivLogo.setImageResource(
                when (cloudPhone!!.vipCode) {
                    "VIP1" -> {
                        when (cloudPhone!!.deviceVersionCode) {
                            "V12" -> R.mipmap.icon_vip1_v12_small_logo
                            "V8" -> R.mipmap.icon_vip1_v8_small_logo
                            "V11" -> R.mipmap.icon_vip1_v11_small_logo
                            else -> R.mipmap.icon_vip1_v10_small_logo
                        }
                    }

                    "VIP2" -> {
                        when (cloudPhone!!.deviceVersionCode) {
                            "V12" -> R.mipmap.icon_vip2_v12_small_logo
                            "V8" -> R.mipmap.icon_vip2_v8_small_logo
                            else -> R.mipmap.icon_vip2_v10_small_logo
                        }
                    }

                    "VIP3" -> {
                        when (cloudPhone!!.deviceVersionCode) {
                            "V12" -> R.mipmap.icon_vip3_v12_small_logo
                            "V8" -> R.mipmap.icon_vip3_v8_small_logo
                            else -> R.mipmap.icon_vip3_v10_small_logo
                        }
                    }

                    "VIP4" -> {
                        when (cloudPhone!!.deviceVersionCode) {
                            "V12" -> R.mipmap.icon_vip4_v12_small_logo
                            "V8" -> R.mipmap.icon_vip4_v8_small_logo
                            else -> R.mipmap.icon_vip4_v10_small_logo
                        }
                    }

                    else -> R.mipmap.icon_vip_custom_small_logo
                }
            )
        }

        // Devices shared with this user (isAuthorized == 1) get a reduced menu
        menus.clear()
        // Ids 1, 3 and 5 are always present; the other ids depend on the device fields below.
        menus.add(PopupViewMenu(1, "重启", R.mipmap.icon_popup_restart))
        if (cloudPhone!!.isAuthorized != 1) {
            menus.add(PopupViewMenu(2, "上传文件", R.mipmap.icon_popup_upload))
        }
        menus.add(PopupViewMenu(3, "恢复出厂", R.mipmap.icon_popup_restore))
        if (cloudPhone!!.isAuthorized != 1) {
            menus.add(PopupViewMenu(4, "修改名称", R.mipmap.icon_popup_update_name))
        }

        menus.add(PopupViewMenu(5, "一键新机", R.mipmap.icon_popup_new_phone))
        if (cloudPhone!!.isAuthorized != 1) {
            menus.add(PopupViewMenu(6, "更换设备", R.mipmap.icon_popup_replace))
        }
        if (cloudPhone!!.isAuthorized != 1) {
            // The shortcut entry also needs canCreateShortcut to accept this instanceId as a
            // string.
            if (canCreateShortcut(mContext, cloudPhone!!.instanceId.toString())) {
                menus.add(PopupViewMenu(7, "快捷方式", R.mipmap.icon_popup_shortcut))
            }
        }
        // Renewal is hidden only when customize is exactly "2".
        if (cloudPhone!!.customize != "2") {
            if (cloudPhone!!.isAuthorized != 1) {
                menus.add(PopupViewMenu(8, "续时", R.mipmap.icon_popup_continuation))
            }
        }
        // The upgrade entry needs customize "0", isAuthorized not 1, vipCode not VIP4 and a
        // version other than V12 or V11; V8 also excludes VIP3. For example, VIP3 with V10 gets
        // it, while VIP3 with V8 does not.
        if (cloudPhone!!.customize == "0") {
            if (cloudPhone!!.isAuthorized != 1) {
                if (cloudPhone!!.vipCode != "VIP4") {
                    if (cloudPhone!!.deviceVersionCode != "V12" && cloudPhone!!.deviceVersionCode != "V11") {
                        if (cloudPhone!!.deviceVersionCode == "V8") {
                            if (cloudPhone!!.vipCode != "VIP3") {
                                menus.add(PopupViewMenu(9, "套餐升级", R.mipmap.icon_popup_upgradation))
                            }
                        } else {
                            menus.add(PopupViewMenu(9, "套餐升级", R.mipmap.icon_popup_upgradation))
                        }
                    }
                }
            }
        }
        // Redraws the whole grid, since the entry count can change between calls.
        adapter.notifyDataSetChanged()
    }

    // Formats a remaining duration given in milliseconds
    private fun generateTime(time: Long): String {
        // toInt truncates. For 90061000 ms: totalSeconds 90061, seconds 1, minutes 1, hours 25,
        // days 1, remainHours 1. That takes the no-seconds branch and gives " 1天01小时01分钟", where
        // %2d pads one-digit days with a space.
        val totalSeconds = (time / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val days = hours / 24

        val timeFormat: String = if (days > 0) {
            val remainHours = hours - days * 24
            // Seconds are shown with days only when the hour and minute parts are both zero.
            if (remainHours == 0 && minutes == 0) {
                String.format("%2d天%02d小时%02d分钟%02d秒", days, remainHours, minutes, seconds)
            } else {
                String.format("%2d天%02d小时%02d分钟", days, remainHours, minutes)
            }
        } else if (hours > 0) {
            // 3605 s gives hours 1 and minutes 0, so seconds are added: "01小时00分钟05秒".
            if (minutes == 0) {
                String.format("%02d小时%02d分钟%02d秒", hours, minutes, seconds)
            } else {
                String.format("%02d小时%02d分钟", hours, minutes)
            }
        } else if (minutes > 0) {
            String.format("%02d分钟%02d秒", minutes, seconds)
        } else {
            // Below one minute only seconds remain, so zero gives "00秒".
            String.format("%02d秒", seconds)
        }
        return "剩余时间:$timeFormat"
    }

    /**
     * After this, any use of binding throws until initView or initData inflates a new one.
     */
    fun destroy() {
        _binding = null
    }
}
