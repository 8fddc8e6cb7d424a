/*
 * Bottom sheet for one CloudPhone: a header with id, name, remaining time, authorization tag and
 * icon, above a 4-column grid of operations. initView inflates the binding once, wires the grid so
 * that a tap dismisses and reports the item's id, not its position, and then calls refreshView.
 * refreshView rebuilds the header and the menu from cloudPhone, inflating the binding itself if
 * needed, so it can run again after cloudPhone changes. cloudPhone must be set before either
 * method runs, since both dereference it with !!.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.common.utils.ShortcutUtils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.databinding.DialogCloudPhoneOperateBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PopupViewMenu
import com.bridezo.cloud_phone.device.ui.PopupMenuAdapter
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * 云机操作弹窗
 */
class OperateDialog(mContext: FragmentActivity) : BaseDialog(mContext) {

    /**
     * The property initializers below run in the primary constructor first, so these assignments
     * are not reset to null.
     */
    constructor(mContext: FragmentActivity, cloudPhone: CloudPhone, callback: OperateListener) : this(mContext) {
        this.cloudPhone = cloudPhone
        this.callback = callback
    }

    val menuItems = ArrayList<PopupViewMenu>()
    val menuAdapter = PopupMenuAdapter(menuItems)

    var callback: OperateListener? = null
    var cloudPhone: CloudPhone? = null

    var binding: DialogCloudPhoneOperateBinding? = null

    @SuppressLint("StringFormatInvalid")
    fun refreshView() {
        if (null == binding) {
            binding = DialogCloudPhoneOperateBinding.inflate(LayoutInflater.from(mContext))
        }
        val binding = binding ?: return
        binding.tvDeviceNum.text = "设备号：${cloudPhone!!.instanceId}"
        binding.tvDeviceName.text = cloudPhone!!.instanceName
        val expire = cloudPhone!!.expireSeconds * 1000
        // Splits the remaining time into d/h/m/s. For example, 90061 s gives day 1, hour 25,
        // hourOfDay 1, minute 1, second 1, shown as " 1天01小时01分钟".
        val totalSeconds = (expire / 1000).toInt()
        val second = totalSeconds % 60
        val minute = totalSeconds / 60 % 60
        val hour = totalSeconds / 3600
        val day = hour / 24
        var remainder = ""
        // With a day or more, seconds are shown only when hours and minutes are both 0, e.g. 86405
        // s gives " 1天00小时00分钟05秒".
        if (day > 0) {
            val hourOfDay = hour - day * 24
            if (hourOfDay != 0 || minute != 0) {
                remainder = String.format("%2d天%02d小时%02d分钟", day, hourOfDay, minute)
            } else {
                remainder = String.format("%2d天%02d小时%02d分钟%02d秒", day, hourOfDay, minute, second)
            }
        } else {
            if (hour > 0) {
                // Under a day, seconds are added only when minute is 0: 3605 s gives
                // "01小时00分钟05秒", while 3665 s gives "01小时01分钟".
                if (minute == 0) {
                    remainder = String.format("%02d小时%02d分钟%02d秒", hour, minute, second)
                } else {
                    remainder = String.format("%02d小时%02d分钟", hour, minute)
                }
            } else {
                // Under an hour, minutes and seconds are shown, or only seconds; 0 s gives "00秒".
                if (minute > 0) {
                    remainder = String.format("%02d分钟%02d秒", minute, second)
                } else {
                    remainder = String.format("%02d秒", second)
                }
            }
        }
        binding.tvRemainder.text = "剩余时间:${remainder}"

        // isAuthorized 0 hides the tag, 1 shows "被授权" on the main shape, and any other value shows
        // "已授权" on the red shape.
        if (cloudPhone!!.isAuthorized == 0) {
            binding.tvAuthorized.visibility = View.GONE
        } else {
            binding.tvAuthorized.visibility = View.VISIBLE
            if (cloudPhone!!.isAuthorized == 1) {
                binding.tvAuthorized.text = "被授权"
                binding.tvAuthorized.setBackgroundResource(R.drawable.shape_tag_main)
            } else {
                binding.tvAuthorized.text = "已授权"
                binding.tvAuthorized.setBackgroundResource(R.drawable.shape_tag_red)
            }
        }

        // Without an iconUrl, the local icon comes from vipCode and deviceVersionCode, which must
        // then be non-null; otherwise Glide loads the URL, with the default cloud image as
        // placeholder and on error.
        if (cloudPhone!!.iconUrl.isNullOrEmpty()) {
            val iconResource =
                DeviceSpecs.getDeviceIconRes(cloudPhone!!.vipCode!!, cloudPhone!!.deviceVersionCode!!)
            binding.ivLogo.setImageResource(iconResource)
        } else {
            Glide.with(mContext)
                .load(cloudPhone!!.iconUrl)
                .placeholder(R.mipmap.ic_default_cloud)
                .error(R.mipmap.ic_default_cloud)
                .into(binding.ivLogo)
        }

        // Cleared first so repeated refreshes don't stack items; the ids 1 to 9 are what callback
        // receives.
        menuItems.clear();
        menuItems.add(PopupViewMenu(1, "重启", R.mipmap.ic_restart))
        menuItems.add(PopupViewMenu(2, "上传文件", R.mipmap.ic_upload))
        menuItems.add(PopupViewMenu(3, "恢复出厂", R.mipmap.ic_restore))
        // When isAuthorized is 1, items 4, 6, 7, 8 and 9 are left out, so only 1, 2, 3 and 5
        // remain.
        if (cloudPhone!!.isAuthorized != 1) {
            menuItems.add(PopupViewMenu(4, "修改名称", R.mipmap.ic_rename))
        }
        menuItems.add(PopupViewMenu(5, "一键新机", R.mipmap.ic_change_root))
        if (cloudPhone!!.isAuthorized != 1) {
            menuItems.add(PopupViewMenu(6, "更换设备", R.mipmap.ic_change_device))
        }
        if (cloudPhone!!.isAuthorized != 1) {
            // The shortcut item also needs ShortcutUtils to allow a shortcut for this instance id.
            if (ShortcutUtils.canCreateShortcut(mContext, cloudPhone!!.instanceId.toString())) {
                menuItems.add(PopupViewMenu(7, "快捷方式", R.mipmap.ic_shortcut_open))
            }
        }
        // Renewal is also hidden when customize is "2".
        if (cloudPhone!!.customize != "2") {
            if (cloudPhone!!.isAuthorized != 1) {
                menuItems.add(PopupViewMenu(8, "续时", R.mipmap.ic_renew))
            }
        }
        // Each branch below adds the same item 9, so only these three conditions decide it: not
        // isAuthorized 1, vipCode not VIP4, and version not V12, V11 or V15.
        if (cloudPhone!!.isAuthorized != 1) {
            if (cloudPhone!!.vipCode != "VIP4"
                && !arrayOf("V12", "V11", "V15").contains(cloudPhone!!.deviceVersionCode)
            ) {
                if (cloudPhone!!.deviceVersionCode == "V8") {
                    if (cloudPhone!!.vipCode != "VIP3") {
                        menuItems.add(PopupViewMenu(9, "套餐升级", R.mipmap.ic_upgrade))
                    } else {
                        menuItems.add(PopupViewMenu(9, "套餐升级", R.mipmap.ic_upgrade))
                    }
                } else {
                    menuItems.add(PopupViewMenu(9, "套餐升级", R.mipmap.ic_upgrade))
                }
            }
        }
        // Without this the grid keeps showing the menu from before the refresh.
        menuAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        if (null == binding) {
            binding = DialogCloudPhoneOperateBinding.inflate(LayoutInflater.from(mContext))
        }
        // The local copy shadows the property so that it is known to be non-null.
        val binding = binding ?: return
        binding.rvData.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvData.adapter = menuAdapter
        // The position indexes the current menuItems, so position 3 reports id 4 when the rename
        // item is present and id 5 when isAuthorized is 1. The dialog is dismissed before the
        // callback runs.
        menuAdapter.setOnItemClickListener { _, _, position ->
            dismissDialog()
            callback?.operate(menuItems[position].id)
        }
        // Runs after the adapter is attached; the binding is already inflated, so refreshView
        // reuses it.
        refreshView()
        binding.qflCopy.setOnClickListener {
            ClipboardUtils.copyText(cloudPhone!!.instanceId.toString())
            ToastUtils.showShort("已将设备号复制到您的剪切板中")
        }
        binding.ivDismiss.setOnClickListener { dismissDialog() }
        setContentView(binding.root, true, BaseDialog.Gravity.BOTTOM)
    }
}
