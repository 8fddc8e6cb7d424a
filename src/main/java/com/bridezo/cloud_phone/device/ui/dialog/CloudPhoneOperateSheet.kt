/*
 * A bottom sheet that shows one cloud phone's id, name, remaining time, authorization badge and
 * icon, above a four-column grid of operation entries chosen from that phone's state. The
 * CloudPhone is read lazily from the fragment arguments, so it must be put there before the view
 * is built. initView wires the grid and buttons and then calls loadData, which refills the menus
 * list that the adapter shows. Tapping an entry closes the sheet and passes the entry id to the
 * listener given through setCallback.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseBottomSheetDialogFragment
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.common.utils.ShortcutUtils
import com.bridezo.cloud_phone.databinding.DialogCloudPhoneOperateBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PopupViewMenu
import com.bridezo.cloud_phone.device.ui.PopupMenuAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide

class CloudPhoneOperateSheet :
    BaseBottomSheetDialogFragment<DialogCloudPhoneOperateBinding>() {
    companion object

    private var callback: OperateListener? = null
    /**
     * Fails on first use if the argument is missing or is not a CloudPhone, because of the
     * non-null assertion.
     */
    private val cloudPhone by lazy {
        depend<CloudPhone>()!!
    }
    /**
     * The sheet owns this list and the adapter reads it, so loadData must rebuild it in place and
     * then notify the adapter.
     */
    private val menus = arrayListOf<PopupViewMenu>()
    private val adapter = PopupMenuAdapter(menus)

    // 把毫秒数格式化为剩余时间文本
    @SuppressLint("DefaultLocale")
    private fun generateTime(time: Long): String {
        // Example: 90061000 ms gives 90061 s, which is 1 s, 1 minute, 25 hours and so 1 day with 1
        // rest hour.
        val totalSeconds = (time / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val days = hours / 24
        // Seconds are shown only when every unit between them and the top unit is zero. With days,
        // rest hours and minutes must both be 0, so 90061 s prints without seconds. With hours,
        // minutes must be 0.
        val text = if (days > 0) {
            val restHours = hours - days * 24
            if (restHours == 0 && minutes == 0) {
                String.format("%2d天%02d小时%02d分钟%02d秒", days, restHours, minutes, seconds)
            } else {
                String.format("%2d天%02d小时%02d分钟", days, restHours, minutes)
            }
        } else if (hours > 0) {
            if (minutes == 0) {
                String.format("%02d小时%02d分钟%02d秒", hours, minutes, seconds)
            } else {
                String.format("%02d小时%02d分钟", hours, minutes)
            }
        } else if (minutes > 0) {
            String.format("%02d分钟%02d秒", minutes, seconds)
        } else {
            String.format("%02d秒", seconds)
        }
        return "剩余时间:$text"
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun loadData() {
        binding.tvDeviceNum.text = "设备号：${cloudPhone.instanceId}"
        binding.tvDeviceName.text = cloudPhone.instanceName
        // expireSeconds is in seconds, so it is scaled to milliseconds here and generateTime
        // divides it back down.
        binding.tvRemainder.text = generateTime(cloudPhone.expireSeconds.times(1000))
        // 0 hides the badge, 1 shows one label and background, and any other value shows the
        // other. The value 1 also keeps several menu entries out below.
        if (cloudPhone.isAuthorized == 0) {
            binding.tvAuthorized.visibility = View.GONE
        } else {
            binding.tvAuthorized.visibility = View.VISIBLE
            if (cloudPhone.isAuthorized == 1) {
                binding.tvAuthorized.text = "被授权"
                binding.tvAuthorized.setBackgroundResource(R.drawable.shape_beautiful)
            } else {
                binding.tvAuthorized.text = "已授权"
                binding.tvAuthorized.setBackgroundResource(R.drawable.shape_provide)
            }
        }

        //设置logo
        if (cloudPhone.iconUrl.isNullOrEmpty()) {
            binding.ivLogo.setImageResource(
                DeviceSpecs.getDeviceIconRes(
                    cloudPhone.vipCode!!,
                    cloudPhone.deviceVersionCode!!
                )
            )
        } else {
            Glide.with(requireActivity()).load(cloudPhone.iconUrl)
                .placeholder(R.mipmap.image_background_auto).error(R.mipmap.image_background_auto)
                .into(binding.ivLogo)
        }
        // Clearing first keeps a repeat call from doubling entries. The ids 1 to 9 are what the
        // callback receives, whatever grid position each entry lands at.
        menus.clear()
        addPopupViewMenu(
            1, R.mipmap.ic_operate_reboot, "重启", menus
        )
        addPopupViewMenu(
            2, R.mipmap.ic_operate_upload_file, "上传文件", menus
        )
        addPopupViewMenu(
            3, R.mipmap.ic_operate_reset, "恢复出厂", menus
        )
        // Entries 4, 6, 7, 8 and 9 are only offered when isAuthorized is not 1. Some of them have
        // further conditions below.
        if (cloudPhone.isAuthorized != 1) {
            addPopupViewMenu(
                4, R.mipmap.ic_operate_edit, "修改名称", menus
            )
        }
        addPopupViewMenu(
            5,
            R.mipmap.ic_operate_replace,
            "一键新机",
            menus
        )
        if (cloudPhone.isAuthorized != 1) {
            addPopupViewMenu(
                6, R.mipmap.ic_operate_switch_device, "更换设备", menus
            )
        }
        if (cloudPhone.isAuthorized != 1) {
            //快捷方式
            if (ShortcutUtils.canCreateShortcut(requireActivity(), cloudPhone.instanceId.toString())) {
                addPopupViewMenu(
                    7, R.mipmap.ic_operate_kuaijietuomzhan, "快捷方式", menus
                )
            }
        }

        //是否显示续时
        if (cloudPhone.customize != "2" && cloudPhone.isAuthorized != 1) {
            addPopupViewMenu(
                8, R.mipmap.ic_operate_xushi, "续时", menus
            )
        }
        if (cloudPhone.isAuthorized != 1) {
            var show = true
            //仅在非VIP4且非V11、V12、V15设备下显示
            if (cloudPhone.vipCode == "VIP4") {
                show = false
            } else if (arrayOf(
                    "V12", "V11", "V15"
                ).contains(
                    cloudPhone.deviceVersionCode
                )
            ) {
                show = false
            }
            if (show) {
                if (cloudPhone.deviceVersionCode == "V8" && cloudPhone.vipCode != "VIP3") {
                    addPopupViewMenu(
                        9,
                        R.mipmap.ic_operate_upgrade,
                        "套餐升级",
                        menus
                    )
                } else{
                    addPopupViewMenu(
                        9,
                        R.mipmap.ic_operate_upgrade,
                        "套餐升级",
                        menus
                    )
                }
            }

        }

        // Needed because menus was changed in place behind the adapter.
        adapter.notifyDataSetChanged()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogCloudPhoneOperateBinding {
        return DialogCloudPhoneOperateBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Four columns, so for example seven entries fill one full row and three cells of the
        // next.
        binding.rvData.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding.rvData.adapter = adapter
        // The sheet is dismissed before the callback runs. menus[position] assumes the list has
        // not changed between drawing and the tap.
        adapter.setOnItemClickListener { adapter, view, position ->
            safeDismiss()
            callback?.operate(menus[position].id)
        }
        // loadData runs after the adapter is attached, so its notify redraws a grid that is
        // already set up.
        loadData()
        binding.qflCopy.setOnClickListener {
            //拷贝设备号
            ClipboardUtils.copyText(cloudPhone.instanceId.toString())
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.toast_bg)
                .setTextColor(Color.WHITE).show("已将设备号复制到您的剪切板中")
        }
        binding.ivDismiss.setOnClickListener {
            //关闭
            safeDismiss()
        }
    }

    /**
     * Returns this so the call can be chained. With null, tapping an entry only closes the sheet.
     */
    fun setCallback(callback: OperateListener?): CloudPhoneOperateSheet {
        this.callback = callback
        return this
    }
}

/**
 * The argument the caller put under the type's own name (CloudPhone under "cloudPhone").
 */
@Suppress("DEPRECATION")
private inline fun <reified T> Fragment.depend(): T? =
    arguments?.get(T::class.java.simpleName.replaceFirstChar { it.lowercase() }) as? T

/** Adds a menu entry (id, icon, text) to the list, in the order of the calls. */
private fun addPopupViewMenu(id: Int, icon: Int, text: String, list: ArrayList<PopupViewMenu>) {
    // PopupViewMenu takes the text before the icon, the reverse of this function's parameter
    // order.
    list.add(PopupViewMenu(id, text, icon))
}
