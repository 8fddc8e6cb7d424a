/*
 * Builds the control menu shown over a running cloud phone session: stream quality, device
 * actions, auto-rotation, backup server switching and a network delay readout. initView inflates
 * the binding if needed, fills the device info from cloudPhone and routes every button to onClick.
 * onClick mostly dismisses the dialog and reports an integer code, a quality level or a rotation
 * flag to the DisplaySettingsListener. The host pushes later state through setNowQuality,
 * setBackupServer and setDelay; only setNowQuality creates the binding itself, so the other two
 * need initView to have run first. Rotation state is shared through the SPUtils keys AUTO_ROTATE
 * and AUTO_SCREEN_ROTATION.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.DisplaySettingsListener
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.utils.DeviceSpecs
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.databinding.DialogControlCloudPhoneBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * floatWindow fixes which exit and rotate controls initView shows; cloudPhone is var because
 * setNowQuality replaces it with a newer instance.
 */
class ControlCloudPhoneDialog(
    mContext: Context, private var cloudPhone: CloudPhone, private val floatWindow: Boolean,
    private val callback: DisplaySettingsListener
) : BaseDialog(mContext) {
    /**
     * Nullable so destroy can release the views; initView, reSetDeviceInfo and initNowQuality
     * re-inflate it when null.
     */
    private var _binding: DialogControlCloudPhoneBinding? = null
    /**
     * Throws NullPointerException while _binding is null, so setBackupServer, setDelay and onClick
     * must run after inflation and before destroy.
     */
    private val binding get() = _binding!!

    /**
     * Local copy of the persisted AUTO_ROTATE flag, reloaded from SPUtils in initView and
     * reSetDeviceInfo and flipped by the rotate button.
     */
    private var autoRotate: Boolean = false
    //画质 1=省流 2=标准 3=高清 4=超清
    private var nowQuality = 2
    private var delay = 0

    //备用服务器地址，非空时显示
    private var backupServer = ""
    /**
     * Caches the colour band from the last setDelay call so the icon, colour and status text are
     * only rewritten when the band changes.
     */
    private var delayLevel = 1//1=小于50ms延迟绿色信号，2=介于50-200ms橙色信号，3=200ms以上红色信号

    override fun initView() {
        if (_binding == null) {
            _binding = DialogControlCloudPhoneBinding.inflate(LayoutInflater.from(mContext))
        }
        // The backup server label is only shown when a non-empty address has been set.
        binding.tvServer.visibility = if (backupServer.isEmpty()) View.GONE else View.VISIBLE
        binding.tvServer.text = backupServer
        binding.tvDevice.text = cloudPhone.instanceName
        // Tapping the device name closes the menu and reports code -1.
        binding.tvDevice.setOnClickListener {
            dismissDialog()
            callback.operate(-1)
        }
        DeviceSpecs.setVipBadge(
            binding.tvDevice,
            mContext,
            cloudPhone.vipCode,
            cloudPhone.deviceVersionCode,
            cloudPhone.iconUrl
        )
        //自动旋转开关
        binding.tvRotate.isEnabled = !SPUtils.getInstance().getBoolean("AUTO_SCREEN_ROTATION", false)
        // While AUTO_SCREEN_ROTATION is true the rotate label is disabled and drawn at half
        // opacity; the btnRotate branch of onClick also ignores taps under the same condition.
        if (binding.tvRotate.isEnabled) {
            binding.tvRotate.alpha = 1F
        } else {
            binding.tvRotate.alpha = 0.5F
        }
        autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
        // In float window mode the rotation label is not filled in here; reSetDeviceInfo sets it
        // in both modes.
        if (floatWindow) {//悬浮窗模式干掉退出云手机的text
            binding.btnExit.visibility = View.GONE
            binding.flMenu.visibility = View.VISIBLE
            binding.btnRotate.visibility = View.GONE
            binding.btnShortExit.visibility = View.VISIBLE
        } else {
            binding.btnExit.visibility = View.VISIBLE
            binding.flMenu.visibility = View.VISIBLE
            binding.btnRotate.visibility = View.VISIBLE
            binding.btnShortExit.visibility = View.GONE
            //自动旋转设置
            if (autoRotate) {//开
                binding.tvRotate.setCompoundDrawables(Utils.getDrawable(mContext, R.drawable.bg_shape_oval_using), null, null, null)
                binding.tvRotate.text = "自动旋转:开"
            } else {//关
                binding.tvRotate.setCompoundDrawables(Utils.getDrawable(mContext, R.drawable.bg_shape_oval_guide), null, null, null)
                binding.tvRotate.text = "自动旋转:关"
            }
        }

        // Every button shares onClick, which picks the action by comparing the clicked view
        // against the binding's views.
        binding.btnFlow.setOnClickListener { onClick(it) }//省流
        binding.btnStandard.setOnClickListener { onClick(it) }//标准
        binding.btnHigh.setOnClickListener { onClick(it) }//高清
        binding.btnSuperHigh.setOnClickListener { onClick(it) }//超清
        // Paints the quality buttons from nowQuality, which is 2 until setNowQuality or a quality
        // tap changes it.
        initNowQuality()

        binding.btnKey.setOnClickListener { onClick(it) }//操作按键
        binding.btnClipBoard.setOnClickListener { onClick(it) }//粘贴板
        binding.tvTaskList.setOnClickListener { onClick(it) }//多开列表
        binding.tvHome.setOnClickListener { onClick(it) }//桌面
        binding.tvBack.setOnClickListener { onClick(it) } //返回
        binding.btnShake.setOnClickListener { onClick(it) } //摇一摇
        binding.btnScreenShoot.setOnClickListener { onClick(it) } //截屏
        binding.btnExit.setOnClickListener { onClick(it) }//关闭按钮
        binding.btnShortExit.setOnClickListener { onClick(it) }//短关闭按钮
        binding.btnRotate.setOnClickListener { onClick(it) }//旋转按钮
        binding.btnContactCS.setOnClickListener { onClick(it) }//联系客服

        // Authorized instances hide upload and renew; otherwise customize "2" keeps renew visible
        // but disabled, dimming only its tvRenew label.
        if (cloudPhone.isAuthorized == 1) {
            binding.btnUpload.visibility = View.GONE
            binding.btnRenew.visibility = View.GONE
        } else {
            if (cloudPhone.customize == "2") {
                binding.btnRenew.isEnabled = false
                binding.tvRenew.alpha = 0.5f
            }
        }
        binding.btnUpload.setOnClickListener { onClick(it) }//上传按钮
        binding.btnRenew.setOnClickListener { onClick(it) }//续费按钮
        binding.btnRestart.setOnClickListener { onClick(it) }//重启按钮
        binding.llDelay.setOnClickListener { onClick(it) }//延迟按钮

        binding.btnVolumeUp.setOnClickListener { onClick(it) } //增大音量
        binding.btnVolumeDown.setOnClickListener { onClick(it) } //减小音量
        setContentView(binding.root, true, 0.85f)
    }

    /**
     * Stores the address that makes the delay row switch servers and refreshes the label; binding
     * must already exist.
     */
    fun setBackupServer(backupServer: String) {
        this.backupServer = backupServer
        this.binding.tvServer.visibility = if (backupServer.isEmpty()) View.GONE else View.VISIBLE
        this.binding.tvServer.text = backupServer
    }

    /**
     * Replaces quality, device and backup server together; omitting backupServer clears the stored
     * address, which turns delay taps into no-ops, though the tvServer label is only refreshed by
     * initView or setBackupServer.
     */
    fun setNowQuality(nowQuality: Int, cloudPhone: CloudPhone, backupServer: String = "") {
        this.nowQuality = nowQuality
        this.cloudPhone = cloudPhone
        this.backupServer = backupServer
        reSetDeviceInfo()
        //刷新画质选项
        initNowQuality()
    }

    /**
     * Refreshes the device-dependent parts of initView for a new cloudPhone without rewiring
     * listeners.
     */
    private fun reSetDeviceInfo() {
        if (_binding == null) {
            _binding = DialogControlCloudPhoneBinding.inflate(LayoutInflater.from(mContext))
        }
        if (cloudPhone.isAuthorized == 1) {//是否是被授权实例 是则隐藏上传跟续费
            binding.btnUpload.visibility = View.GONE
            binding.btnRenew.visibility = View.GONE
        } else {
            if (cloudPhone.customize == "2") {
                binding.btnRenew.isEnabled = false
                binding.tvRenew.alpha = 0.5f
            }
        }
        binding.tvDevice.text = cloudPhone.instanceName
        DeviceSpecs.setVipBadge(
            binding.tvDevice,
            mContext,
            cloudPhone.vipCode,
            cloudPhone.deviceVersionCode,
            cloudPhone.iconUrl
        )
        // Re-read because another dialog instance or screen may have changed the persisted flag.
        autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
        //自动旋转设置
        if (autoRotate) {//开
            binding.tvRotate.setCompoundDrawables(Utils.getDrawable(mContext, R.drawable.bg_shape_oval_using), null, null, null)
            binding.tvRotate.text = "自动旋转:开"
        } else {//关
            binding.tvRotate.setCompoundDrawables(Utils.getDrawable(mContext, R.drawable.bg_shape_oval_guide), null, null, null)
            binding.tvRotate.text = "自动旋转:关"
        }
    }

    /**
     * Shows the delay capped at 500 and sorts the raw value into three bands: 0 to 49 green, 50 to
     * 199 orange, everything else red.
     */
    @SuppressLint("SetTextI18n")
    fun setDelay(delay: Int) {
        this.delay = delay
        //显示的延迟最多500ms
        ViewUtils.setTextConcatenated(if (delay <= 500) delay else 500, "ms", binding.tvDelay)
        // Worked values: 120 shows "120ms" in the orange band; 800 shows "500ms" in the red band;
        // a negative value such as -1 matches neither range and lands in red while showing "-1ms".
        if (delay in 0..<50) {//绿色
            if (delayLevel != 1) {
                binding.ivDelay.setImageResource(R.drawable.ic_device_delay1)
                binding.tvDelay.setTextColor(Color.parseColor("#3EAB77"))
                binding.tvNetwork.text = "网络正常"
            }
            delayLevel = 1
        } else if (delay in 50..<200) {//橙色
            if (delayLevel != 2) {
                binding.ivDelay.setImageResource(R.drawable.ic_device_delay2)
                binding.tvDelay.setTextColor(Color.parseColor("#D09147"))
                binding.tvNetwork.text = "网络较差"
            }
            delayLevel = 2
        } else {//红色
            if (delayLevel != 3) {
                binding.ivDelay.setImageResource(R.drawable.ic_device_delay3)
                binding.tvDelay.setTextColor(Color.parseColor("#D04747"))
                binding.tvNetwork.text = "网络异常"
            }
            delayLevel = 3
        }

    }

    /**
     * Most branches dismiss before invoking the callback; the volume branches leave the dialog
     * open so each tap reports another code.
     */
    private fun onClick(v: View) {
        when (v) {
            binding.btnExit -> {//退出云手机
                dismissDialog()
                callback.operate(6)
            }

            binding.btnShortExit -> {//悬浮窗模式下的行为
                dismissDialog()
                callback.operate(6)
            }

            binding.btnKey -> {//操作按键
                dismissDialog()
                callback.operate(1)
            }

            binding.tvTaskList -> {//多开列表
                dismissDialog()
                callback.operate(3)
            }

            binding.tvHome -> {//桌面
                dismissDialog()
                callback.operate(4)
            }

            binding.btnScreenShoot -> {//截屏
                dismissDialog()
                callback.operate(11)
            }

            binding.btnShake -> {//摇一摇
                dismissDialog()
                callback.operate(10)
            }

            binding.btnClipBoard -> {//粘贴板
                dismissDialog()
                callback.operate(2)
            }

            binding.tvBack -> {//返回
                dismissDialog()
                callback.operate(5)
            }

            // Each of the first three quality branches returns early when already selected;
            // otherwise it reports the level first, then updates nowQuality, repaints and
            // dismisses.
            binding.btnFlow -> {//省流 左到右依次为1,2,3,4
                if (nowQuality == 1) return
                callback.qualityChange(1)
                nowQuality = 1
                initNowQuality()
                dismissDialog()
            }

            binding.btnStandard -> {//标准
                if (nowQuality == 2) return
                callback.qualityChange(2)
                nowQuality = 2
                initNowQuality()
                dismissDialog()
            }

            binding.btnHigh -> {//高清
                if (nowQuality == 3) return
                callback.qualityChange(3)
                nowQuality = 3
                initNowQuality()
                dismissDialog()
            }

            // nowQuality is not changed here; it only becomes 4 if the user confirms in the tip
            // dialog.
            binding.btnSuperHigh -> {//超清 先弹提示确认
                if (nowQuality == 4) return
                dismissDialog()
                //用一个定时器等一会儿再弹
                Handler().postDelayed({
                    showSuperHighTip(this@ControlCloudPhoneDialog)
                }, 200)
            }

            binding.btnUpload -> {//上传
                dismissDialog()
                callback.operate(7)
            }

            binding.btnRenew -> {//续费
                dismissDialog()
                callback.operate(8)
            }

            // Toggles the local flag, updates the label and shows a toast, then persists before
            // notifying the listener so a listener reading AUTO_ROTATE sees the new value.
            binding.btnRotate -> {//旋转按钮
                //系统已开启自动旋转时不处理
                if (SPUtils.getInstance().getBoolean("AUTO_SCREEN_ROTATION", false)) return
                //自动旋转设置
                autoRotate = !autoRotate
                if (autoRotate) {//开
                    binding.tvRotate.setCompoundDrawables(Utils.getDrawable(mContext, R.drawable.bg_shape_oval_using), null, null, null)
                    binding.tvRotate.text = "自动旋转:开"
                    // Centred toast shifted 100 px down, with a white-on-blue rounded background.
                    ToastUtils
                        .make()
                        .setGravity(android.view.Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.radius50_3f74ff)
                        .setTextColor(Color.WHITE)
                        .show("自动旋转已打开")
                } else {//关
                    binding.tvRotate.setCompoundDrawables(Utils.getDrawable(mContext, R.drawable.bg_shape_oval_guide), null, null, null)
                    binding.tvRotate.text = "自动旋转:关"
                    ToastUtils
                        .make()
                        .setGravity(android.view.Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.radius50_3f74ff)
                        .setTextColor(Color.WHITE)
                        .show("自动旋转已关闭")

                }
                SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
                callback.onRotateChange(autoRotate)
            }

            // Handled locally instead of through the callback: the dialog opens
            // CustomerServiceActivity itself with mContext.
            binding.btnContactCS -> {//联系客服
                dismissDialog()
                mContext.startActivity(Intent(mContext, CustomerServiceActivity::class.java))
            }

            binding.btnRestart -> {//重启
                dismissDialog()
                callback.operate(9)
            }

            // With an empty backupServer the tap does nothing and the dialog stays open.
            binding.llDelay -> {//延迟 有备用服务器时切换
                if (backupServer.isNotEmpty()) {
                    dismissDialog()
                    callback.onBackupServerChange()
                }
            }

            // Volume codes 12 and 13 go to the listener without dismissing.
            binding.btnVolumeUp -> {//增大音量
                callback.operate(12)
            }

            binding.btnVolumeDown -> {//减小音量
                callback.operate(13)
            }
        }
    }

    /**
     * Highlights the selected quality with a #0066FF background and white text and resets the
     * other three to #40404D with #CCCCCC text; for example nowQuality 0 or 5 highlights super
     * high.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initNowQuality() {
        // Inflated here as well because setNowQuality can call this before initView has run.
        if (_binding == null) {
            _binding = DialogControlCloudPhoneBinding.inflate(LayoutInflater.from(mContext))
        }
        when (nowQuality) {
            1 -> {
                ViewUtils.applyRoundButtonBgData("#0066FF", binding.btnFlow)
                binding.btnFlow.setTextColor(Color.parseColor("#FFFFFF"))
                binding.btnStandard.setTextColor(Color.parseColor("#CCCCCC"))
                binding.btnHigh.setTextColor(Color.parseColor("#CCCCCC"))
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnStandard)
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnHigh)
                binding.btnSuperHigh.setTextColor(Color.parseColor("#CCCCCC"))
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnSuperHigh)
            }

            2 -> {
                ViewUtils.applyRoundButtonBgData("#0066FF", binding.btnStandard)
                binding.btnStandard.setTextColor(Color.parseColor("#FFFFFF"))
                binding.btnFlow.setTextColor(Color.parseColor("#CCCCCC"))
                binding.btnHigh.setTextColor(Color.parseColor("#CCCCCC"))
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnFlow)
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnHigh)
                binding.btnSuperHigh.setTextColor(Color.parseColor("#CCCCCC"))
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnSuperHigh)
            }

            3 -> {
                ViewUtils.applyRoundButtonBgData("#0066FF", binding.btnHigh)
                binding.btnHigh.setTextColor(Color.parseColor("#FFFFFF"))
                binding.btnStandard.setTextColor(Color.parseColor("#CCCCCC"))
                binding.btnFlow.setTextColor(Color.parseColor("#CCCCCC"))
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnStandard)
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnFlow)
                binding.btnSuperHigh.setTextColor(Color.parseColor("#CCCCCC"))
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnSuperHigh)
            }

            else -> {
                ViewUtils.applyRoundButtonBgData("#0066FF", binding.btnSuperHigh)
                binding.btnSuperHigh.setTextColor(Color.parseColor("#FFFFFF"))
                binding.btnStandard.setTextColor(Color.parseColor("#CCCCCC"))
                binding.btnFlow.setTextColor(Color.parseColor("#CCCCCC"))
                binding.btnHigh.setTextColor(Color.parseColor("#CCCCCC"))
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnStandard)
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnFlow)
                ViewUtils.applyRoundButtonBgData("#40404D", binding.btnHigh)
            }
        }
    }

    /**
     * Only drops the binding reference; later reads of binding throw until initView,
     * reSetDeviceInfo or initNowQuality inflate a new one.
     */
    fun destroy() {
        _binding = null
    }

    /**
     * Kept in the companion, so the dialog is passed in explicitly; as a member of the same class
     * it can still write the private nowQuality and read callback.
     */
    companion object {
        /**
         * Cancelling leaves quality unchanged; confirming sets level 4 and reports it, but the
         * buttons are only repainted when initNowQuality next runs.
         */
        private fun showSuperHighTip(dialog: ControlCloudPhoneDialog) {
            CommonTipDialog.newInstance(
                dialog.mContext,
                titleStr = "提示",
                contentStr = "超清模式下需要消耗大量流量，建议在wifi环境下使用",
                cancelStr = "不切换",
                confirmStr = "切换",
                callback = object : GroupCallback {
                    // Only the boolean overload of GroupCallback carries the confirm or cancel
                    // result used here.
                    override fun callback(confirm: Boolean) {
                        if (confirm) {
                            dialog.nowQuality = 4
                            dialog.callback.qualityChange(dialog.nowQuality)
                        }
                    }

                    // The remaining GroupCallback overloads have no role in this tip and do
                    // nothing.
                    override fun callback(text: String) {
                    }

                    override fun checkCallback(data: NewGroupPackageData) {
                    }

                    override fun checkCallback(vipTypeIndex: Int) {
                    }

                    override fun callback() {
                    }

                    override fun callback(vipTypeIndex: Int) {
                    }
                }
            ).showDialog()

        }
    }
}
