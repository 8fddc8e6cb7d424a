/*
 * Shows the user's referral link and offers three ways to pass it on: copying it, a share panel
 * with a web card, or a QR code image sent through the system chooser. initData builds the link
 * from the user id stored in SPUtils and registers the click handlers. The QR path runs from
 * checkPermissions to requestPermissions, which saves the bitmap as a JPEG and hands the file to
 * shareOneFile, which gets a Uri from getUri.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.QRCodeGenerator
import com.bridezo.cloud_phone.databinding.FragmentPromotionCenterBinding
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 推广中心
 */
class PromotionCenterFragment : Hilt_PromotionCenterFragment<BaseViewModel, FragmentPromotionCenterBinding>() {

    companion object {
        fun newInstance(): PromotionCenterFragment {
            return PromotionCenterFragment()
        }
    }

    /**
     * Assigned in initData; requestPermissions reads it, so it must not run before initData or the
     * lateinit access throws.
     */
    private lateinit var mRxPermissions: RxPermissions

    override fun getLayoutId(): Int {
        return R.layout.fragment_promotion_center
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // Posted so the margin is applied after layout, pushing the title bar below the status
        // bar; the cast requires a LinearLayout parent.
        binding.title.root.post {
            binding.title.root.layoutParams = (binding.title.root.layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(0, com.bridezo.cloud_phone.common.utils.Utils.getStatusBarSize(requireActivity()), 0, 0)
            }
        }
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "推广中心"

        mRxPermissions = RxPermissions(requireActivity())

        // SPUtils getInt returns -1 for a missing key, so with no stored user the link ends in
        // k=-1_2; id 42 gives k=42_2.
        val userId: Int = SPUtils.getInstance().getInt("SP_USER_ID")
        val link = "https://share.example/cpsreg?k=${userId}_2"
        binding.tvMode1Link.text = link

        // Global debouncing shares one window across every view registered this way, so quick taps
        // on different buttons are also dropped.
        ClickUtils.applyGlobalDebouncing(binding.btnCopyMode1) {
            ClipboardUtils.copyText(binding.tvMode1Link.text.toString())
            showMessage("已将推广链接复制到您的剪切板")
        }

        ClickUtils.applyGlobalDebouncing(binding.btnShareMode1) {
            // Reads the id again at tap time instead of using the text view.
            val linkUrl = "https://share.example/cpsreg?k=${SPUtils.getInstance().getInt("SP_USER_ID")}_2"
            val web = UMWeb(linkUrl)
            web.title = "好友推荐您使用示例应用"
            val thumb = UMImage(requireActivity(), R.mipmap.ic_logo)
            web.setThumb(thumb)
            web.description = "好友邀请您使用示例应用，新用户更享低价折扣~"
            // The panel offers four share targets, and every listener callback is empty, so the
            // user gets no result, error or cancel message.
            ShareAction(requireActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {
                    }

                    override fun onResult(p0: SHARE_MEDIA?) {
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                    }
                })
                .open()
        }

        // Built once as a 200x200 bitmap from the view's link text. When it is null, a tap only
        // shows the failure message and regenerates it, so sharing takes a second tap.
        var linkQRCode: Bitmap? = QRCodeGenerator.generateQRCode(binding.tvMode1Link.text.toString(), 200, 200)
        ClickUtils.applyGlobalDebouncing(binding.btnQrCodeShare1) {
            if (linkQRCode == null) {
                showMessage("二维码生成失败，请稍后重试！")
                linkQRCode = QRCodeGenerator.generateQRCode(binding.tvMode1Link.text.toString(), 200, 200)
            } else {
                checkPermissions(linkQRCode)
            }
        }
    }

    /**
     * The dialog appears if any one of the three permissions is missing; only its no-argument
     * callback continues to the request. If all three are granted, the request runs directly.
     */
    private fun checkPermissions(linkQRCode: Bitmap?) {
        // 如果有任何一个权限被拒绝则进行申请
        if ((ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
            || (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
            || (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED)
        ) {

            CommonCenterDialog.newInstance(
                requireActivity(),
                "提示",
                false,
                "分享二维码需要获取手机存储及相机的使用权限，是否确认授权？",
                object : GroupCallback {
                    override fun callback(value: Int) {
                    }

                    override fun checkCallback(value: Int) {
                    }

                    override fun callback(value: Boolean) {
                    }

                    override fun callback() {
                        this@PromotionCenterFragment.requestPermissions(linkQRCode)
                    }
                }
            ).showDialog()
        } else {
            requestPermissions(linkQRCode)
        }
    }

    /**
     * 获取文件的Uri，Android 7.0及以上通过 androidx.core.content.FileProvider 获取。
     *
     * @return 此文件的Uri
     */
    private fun getUri(file: File): Uri {
        var uri: Uri
        //判断是否是7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri =
                FileProvider.getUriForFile(requireActivity(), "com.bridezo.cloud_phone.FileProvider", file)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    /**
     * 分享单个文件
     *
     * @param file 文件对象
     */
    private fun shareOneFile(file: File) {
        // A missing file, such as one that was never written, ends the share with no message.
        if (!file.exists()) return
        val uri = getUri(file)
        //2.创建分享的Intent
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        //设置FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        //设置分享文件的Uri和类型
        intent.setDataAndType(uri, "image/*")
        //分享文件
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The read-grant flag lets the chosen app open the content Uri.
        startActivity(Intent.createChooser(intent, "二维码分享"))
    }

    @SuppressLint("CheckResult")
    private fun requestPermissions(linkQRCode: Bitmap?) {
        mRxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).subscribe {
            // True only when all three are granted; on false nothing happens.
            if (it) {
                val userId: Int = SPUtils.getInstance().getInt("SP_USER_ID")
                // The name depends only on the user id, so each share writes to the same path.
                val qrCodeSaveName = "QrCode${userId}.JPG"

                // 保存二维码到本地文件
                val saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                // mkdir creates only this dot-prefixed folder named after the package, so DCIM
                // itself must already exist.
                val file = File(saveDir, ".${requireActivity().packageName}")
                if (!file.exists()) {
                    file.mkdir()
                }
                val qrCodeFile = File(file, qrCodeSaveName)
                ImageUtils.save(linkQRCode, qrCodeFile, Bitmap.CompressFormat.JPEG)

                // 分享二维码
                shareOneFile(qrCodeFile)
            }
        }
    }
}
