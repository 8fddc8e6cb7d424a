/*
 * Builds a settings screen whose entries open profile, about, password and account sub-screens,
 * confirm and perform logout, and run an app update check. The update check sends the installed
 * version code to the view model. A non-null update record opens an update dialog; null triggers a
 * fetch of a comma-separated config value that may describe an update with the same version code
 * but a different version name. The shared dialog field is reused by the progress observer and the
 * download code, so a dialog must exist before progress arrives. A second download path pulls an
 * APK from object storage, buffers it in memory, writes it to storage and hands it to the
 * installer.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.UpdateVersionDialog
import com.bridezo.cloud_phone.databinding.FragmentMineSettingBinding
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import network.ChannelConfig
import com.bridezo.cloud_phone.common.utils.Utils
import java.io.File
import java.io.FileOutputStream

@AndroidEntryPoint
class MineSettingFragment : Hilt_MineSettingFragment<MineViewModel, FragmentMineSettingBinding>() {

    companion object {
        fun newInstance() = MineSettingFragment()
    }

    /**
     * Created in initData from the host activity; only requestPermissions reads it, so it must not
     * be used before initData runs.
     */
    private lateinit var mRxPermissions: RxPermissions

    override fun initData(savedInstanceState: Bundle?) {
        mRxPermissions = RxPermissions(requireActivity())
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "设置"
        // Global debouncing shares one interval across all wrapped views, so rapid taps on
        // different entries start at most one screen.
        ClickUtils.applyGlobalDebouncing(binding.tvPersonal) {
            start(MineInfoFragment.newInstance())
        }
        ClickUtils.applyGlobalDebouncing(binding.tvAbout) {
            start(AboutUsFragment.newInstance())
        }

        ClickUtils.applyGlobalDebouncing(binding.tvLogout) {
            // The confirm callback clears the session through the view model before sending the
            // user back to login.
            CommonCenterDialog.newInstance(requireActivity(), "提示", false, "确定要退出登录吗?", object : GroupCallback {
                override fun callback() {
                    viewModel.loginOut()
                    Utils.reLogin(requireActivity())
                }
            }).showDialog()
        }

        ClickUtils.applyGlobalDebouncing(binding.tvCheckUpdate) {
            // Reads the installed package's version code, falling back to 0 if the package lookup
            // throws.
            val versionCode = requireActivity().let {
                val packageManager: PackageManager = it.packageManager
                var packInfo: PackageInfo? = null
                try {
                    packInfo = packageManager.getPackageInfo(it.packageName, 0)
                    // This is the int versionCode field, so on newer platforms the high part of
                    // the long version code is not included.
                    return@let packInfo.versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    return@let 0
                }
            }
            viewModel.checkUpdateVersion(versionCode)
        }


        ClickUtils.applyGlobalDebouncing(binding.tvUpdatePwd) {
            start(UpdatePasswordFragment.newInstance())
        }

        ClickUtils.applyGlobalDebouncing(binding.tvChangeAccount) {
            start(AccountManageFragment.newInstance())
        }

        // A null result means no update record came back, so the fallback config key is queried
        // and configValueLiveData handles the answer; otherwise the record drives a new dialog
        // whose confirm starts the view-model download.
        viewModel.updateVersionLiveData.observe(this) {
            if (it == null) {
                viewModel.fetchConfig("android_temp_update")
                return@observe
            }
            dialog = UpdateVersionDialog.newInstance(requireActivity(), it, object : GroupCallback {
                override fun callback() {
                    viewModel.downloadApk(requireActivity(), it.fileUrl, it.version)
                }
            })
            // Kept in the field so downloadProgressLiveData and downApk update this same dialog.
            dialog!!.showDialog()
        }

        viewModel.configValueLiveData.observe(this) {
            // An empty value or "1" ends the check with the up-to-date message.
            if (it.isEmpty() || it == "1") {
                showMessage("已经是最新版本了")
            } else {
                // The value must hold at least four comma-separated parts with an integer second
                // part; for "all,12,1.2.1,notes" the parts are channel list "all", code 12, name
                // "1.2.1" and notes "notes".
                val split = it.split(",")
                /**
                 * 0 渠道
                 * 1 版本号
                 * 2 版本名称
                 * 3 升级内容
                 */
                if (split[1].toInt() == AppUtils.getAppVersionCode() && split[2] != AppUtils.getAppVersionName()) {
                    // Reached only when the config's code equals the installed code but the name
                    // differs; the channel part must be "all" or contain the current channel as a
                    // substring, so "a,b" matches channel "b".
                    if (split[0] != "all" && !split[0].contains(ChannelConfig.channel)) {
                        showMessage("已经是最新版本了")
                        return@observe
                    }
                    val channel = ChannelConfig.channel
                    // Every "_ac" is then removed, so channel "x_ac" gives
                    // "android/channel/ACCloudPhone_x.apk"; the replace is case-sensitive.
                    val filepath = "android/channel/ACCloudPhone_${channel}.apk".replace(
                        "_ac", ""
                    )
                    // The installed version code is reused, since this branch runs only when the
                    // config's code already equals it.
                    val updateVersion = UpdateVersion(
                        0, split[2], AppUtils.getAppVersionCode(), channel,
                        filepath, split[3], 0
                    )
                    dialog = UpdateVersionDialog.newInstance(requireActivity(), updateVersion, object : GroupCallback {
                        override fun callback() {
                            viewModel.downloadApk(requireActivity(), updateVersion.fileUrl, updateVersion.version)
                        }
                    })
                    dialog!!.showDialog()
                } else {
                    showMessage("已经是最新版本了")
                }
            }
        }

        // Forwards view-model download percentages to the last shown dialog; with no dialog yet,
        // they are dropped.
        viewModel.downloadProgressLiveData.observe(this) {
            dialog?.updateProgress(it)
        }

        // Once the view model delivers the downloaded file, the installer is launched and the host
        // activity is finished.
        viewModel.apkFileLiveData.observe(this) {
            AppUtils.installApp(it)
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_setting
    }

    /**
     * Each update check replaces this with a new dialog, which the progress observer and downApk
     * then address.
     */
    var dialog: UpdateVersionDialog? = null

    /**
     * Time of the last forwarded progress value, used to allow at most one update per 500 ms.
     */
    private var lastProgressTime = 0L
    /**
     * Set once a downloaded APK is written; afterwards, progress callbacks are ignored.
     */
    var downFinish = false

    @SuppressLint("CheckResult")
    private fun requestPermissions(fileUrl: String, version: String) {
        // The download starts only when both storage permissions are granted; a denial ends
        // without feedback.
        mRxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe {
            if (it) {
                downApk(fileUrl, version)
            }
        }
    }

    private fun downApk(fileUrl: String, version: String) {
        // The request goes through the client held on MainActivity; if that client is null, the
        // safe call does nothing.
        val getObjectRequest = GetObjectRequest("cloudphone-prod", fileUrl)
        //设置进度监听
        val listener = OSSProgressCallback<GetObjectRequest> { request, currentSize, totalSize ->
            val currentTimeMillis = System.currentTimeMillis()
            // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25 percent.
            if (currentTimeMillis - lastProgressTime < 500 || downFinish) {
                return@OSSProgressCallback
            }
            dialog!!.updateProgress((currentSize * 100.0f / totalSize).toInt())
            lastProgressTime = System.currentTimeMillis()
        }
        getObjectRequest.setProgressListener(listener)
        MainActivity.oss?.asyncGetObject(
            getObjectRequest,
            object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
                    // The whole body is read into one array sized by the content length, so the
                    // length must fit in an Int and in memory; a zero or negative length skips
                    // writing, installing and all dialog updates.
                    val length: Long = result!!.getContentLength()
                    if (length > 0) {
                        val buffer = ByteArray(length.toInt())
                        var offset = 0
                        // read may return fewer bytes than asked, so the loop advances offset
                        // until the buffer is full, the stream ends or an error occurs.
                        while (offset < length) {
                            try {
                                val readCount: Int = result.getObjectContent().read(
                                    buffer, offset,
                                    (length - offset).toInt()
                                )
                                if (readCount == -1) {
                                    break
                                } else {
                                    offset += readCount
                                }
                            } catch (e: Exception) {
                                OSSLog.logInfo(e.toString())
                                break
                            }
                        }
                        // From Android 10 the APK goes to the app-specific Downloads folder; older
                        // versions write to the shared external storage root.
                        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(), "acCloudPhone_$version.apk")
                        } else {
                            File(Environment.getExternalStorageDirectory(), "acCloudPhone_$version.apk")
                        }
                        // A short read leaves offset below length, so nothing is written and the
                        // failure branch runs.
                        var saved = offset.toLong() == length
                        try {
                            if (saved) FileOutputStream(file).use { it.write(buffer) }
                            file.absolutePath
                        } catch (e: Exception) {
                            OSSLog.logInfo(e.toString())
                            saved = false
                        }
                        // Error feedback and a progress reset to 0 are posted to the UI thread,
                        // then the method returns without installing.
                        if (!saved) {
                            requireActivity().runOnUiThread {
                                showMessage("下载出现异常,请稍后重试")
                                dialog!!.updateProgress(0)
                            }
                            return
                        }
                        // Set before posting, so progress callbacks arriving later cannot
                        // overwrite the final 100.
                        downFinish = true
                        requireActivity().runOnUiThread {
                            dialog!!.updateProgress(100)
                            AppUtils.installApp(file)
                            dialog!!.dismissDialog()
                        }
                    }
                }

                // Prints any client exception, then shows the same retry message and resets the
                // dialog's progress to 0.
                override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    clientException?.printStackTrace()
                    if (null != serviceException) {
                        serviceException.errorCode
                        serviceException.errorCode
                        serviceException.hostId
                        serviceException.rawMessage
                    }
                    showMessage("下载出现异常,请稍后重试")
                    dialog!!.updateProgress(0)
                }
            })
    }
}
