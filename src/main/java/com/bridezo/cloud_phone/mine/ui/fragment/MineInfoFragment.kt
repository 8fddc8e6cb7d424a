/*
 * Shows the signed-in user's profile (nickname, ID, phone and avatar), reading these values from
 * SPUtils preferences, and lets the user change the avatar with the camera or the gallery. Tapping
 * the avatar row opens a bottom dialog that is reused after the first tap. Either choice runs
 * checkAvatarPermissions, which may show an explanation dialog first; requestPermissions then asks
 * through RxPermissions, and a grant launches takePic or choosePic. onActivityResult handles codes
 * 200 (camera) and 100 (gallery): it previews the image with Glide and passes its path to
 * viewModel.uploadImage. The camera output path survives recreation through onSaveInstanceState
 * and onCreate.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CommonBottomDialog
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.showChangeAvatarDialog
import com.bridezo.cloud_phone.databinding.FragmentMineInfoBinding
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.listeners.TouchFeedbackListener
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

@AndroidEntryPoint
class MineInfoFragment : Hilt_MineInfoFragment<MineViewModel, FragmentMineInfoBinding>() {
    /**
     * Created in initData; requestPermissions depends on it, so any permission request before
     * initData would throw UninitializedPropertyAccessException.
     */
    private lateinit var mRxPermissions: RxPermissions

    /**
     * Built on the first avatar tap and kept afterwards, so its option click listeners are
     * attached only once.
     */
    private var dialog: CommonBottomDialog? = null

    /**
     * Set by takePic before the camera starts and read back in onActivityResult for code 200; it
     * is saved and restored because the fragment can be recreated while the camera app is in
     * front.
     */
    private var cameraPositiveSavePath: File? = null
    /**
     * Passed to the camera as EXTRA_OUTPUT. It is a FileProvider content URI on N and later and a
     * file URI before N. After a restore it is always rebuilt as a file URI, and onActivityResult
     * reads it only below N.
     */
    private var imageUri: Uri? = null
    companion object {
        fun newInstance() = MineInfoFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key written by onSaveInstanceState; if nothing was saved, both fields stay
        // null.
        savedInstanceState?.getString("cameraPositiveSavePath")?.let {
            cameraPositiveSavePath = File(it)
            imageUri = Uri.fromFile(cameraPositiveSavePath)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraPositiveSavePath?.let { outState.putString("cameraPositiveSavePath", it.path) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRxPermissions = RxPermissions(requireActivity())
        val token = SPUtils.getInstance().getString("SP_LOGIN_TOKEN")

        // Profile views are filled only when a token exists and is not the "logout" marker;
        // otherwise they keep their layout defaults.
        if (token.isNotEmpty() && token != "logout") {
            val id = SPUtils.getInstance().getInt("SP_USER_ID")
            val nickName = SPUtils.getInstance().getString("SP_USER_NICK_NAME")
            val avatar = SPUtils.getInstance().getString("SP_USER_AVATAR")
            binding.tvNickName.text = nickName
            binding.tvID.text = "ID：$id"
            // A null or empty avatar is turned into an empty string; the placeholder and error
            // drawables are both ic_avatar, so a default image shows while loading or when loading
            // fails.
            var avatarUrl = avatar
            if (avatar.isNullOrEmpty()) {
                avatarUrl = ""
            }
            Glide.with(this).load(avatarUrl).circleCrop().placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar)
                .into(binding.ivAvatar)
            binding.tvPhone.text = SPUtils.getInstance().getString("SP_USER_PHONE")
        }

        binding.title.run {
            ivBack.setOnClickListener { goBack() }
            tvTitle.text = "个人中心"
        }

        // All four rows get the same touch feedback; their click handling is wired separately
        // below.
        val views = arrayOf<View>(
            binding.llAvatar,
            binding.llNickName,
            binding.llPhone,
            binding.llLoginDeviceManage
        )
        for (view in views) {
            view.setOnTouchListener(TouchFeedbackListener(1))
        }
        // Unlike the other rows, the avatar row uses a plain click listener without global
        // debouncing.
        binding.llAvatar.setOnClickListener {
            showDialog()
        }
        ClickUtils.applyGlobalDebouncing(binding.llNickName) {
            // Request code 1000 is the value onFragmentResult checks for the returned nickname.
            startForResult(UpdateNickNameFragment.newInstance(), 1000)
        }
        ClickUtils.applyGlobalDebouncing(binding.llPhone) {
        }
        ClickUtils.applyGlobalDebouncing(binding.llLoginDeviceManage) {
            start(LoginDeviceManageFragment.newInstance())
        }
        // The current drawable is used as placeholder and error, so the locally previewed image
        // stays if reloading the stored avatar URL fails.
        viewModel.updateAvatarSuccess.observe(this) {
            if (it == true) {
                Glide.with(this).load(SPUtils.getInstance().getString("SP_USER_AVATAR")).circleCrop()
                    .placeholder(binding.ivAvatar.getDrawable()).error(binding.ivAvatar.getDrawable())
                    .into(binding.ivAvatar)
                showMessage("头像修改成功")
            }
        }
    }

    /**
     * Each dialog option starts the permission flow for its source (0 for camera, 1 for gallery)
     * and then dismisses the dialog.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = showChangeAvatarDialog(requireActivity())
            val customView = dialog!!.customView
            customView.findViewById<TextView>(R.id.id_take_photo).setOnClickListener {
                checkAvatarPermissions()
                dialog!!.dismissDialog()
            }
            customView.findViewById<TextView>(R.id.id_photo_album).setOnClickListener {
                checkAvatarPermissions(1)
                dialog!!.dismissDialog()
            }
            dialog!!.showDialog()
        } else {
            dialog!!.showDialog()
        }
    }

    /**
     * Type 0 checks CAMERA; any other type checks gallery access. For the gallery, write access
     * counts as granted on Q and later. Read access means READ_MEDIA_IMAGES on TIRAMISU and later,
     * both READ and WRITE on Q to S_V2, and READ only below Q. For example, on API 30 with only
     * READ granted, hasReadPermission is false, so the explanation dialog appears. Confirming that
     * dialog calls requestPermissions with the same type.
     */
    private fun checkAvatarPermissions(type: Int = 0) {
        if (type == 0) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                CommonCenterDialog.newInstance(
                    requireActivity(),
                    "提示",
                    false,
                    "更换头像需要获取相机的使用权限，是否确认授权？",
                    object : GroupCallback {
                        override fun callback() {
                            requestPermissions(type)
                        }
                    }).showDialog()
            } else {
                requestPermissions(type)
            }
        } else {
            var hasWritePermission = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasWritePermission = true
            } else {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) hasWritePermission =
                    false
            }
            var hasReadPermission = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) hasReadPermission =
                    false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) hasReadPermission = false
            } else {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) hasReadPermission = false
            }
            if (!hasReadPermission || !hasWritePermission) {
                CommonCenterDialog.newInstance(
                    requireActivity(),
                    "提示",
                    false,
                    "更换头像需要获取手机存储的使用权限，是否确认授权？",
                    object : GroupCallback {
                        override fun callback() {
                            requestPermissions(type)
                        }
                    }).showDialog()
            } else {
                requestPermissions(type)
            }
        }
    }

    /**
     * The explanation dialog appears if any one of read, write or camera is missing; in either
     * case requestPermissions is called with its default type 0.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonCenterDialog.newInstance(
                requireActivity(),
                "提示",
                false,
                "更换头像需要获取手机存储及相机的使用权限，是否确认授权？",
                object : GroupCallback {
                    override fun callback() {
                        requestPermissions()
                    }
                }).showDialog()
        } else {
            requestPermissions()
        }
    }

    /**
     * CheckResult is suppressed because each returned Disposable from subscribe is discarded.
     * RxPermissions emits true only when every requested permission is granted; on a denial,
     * nothing happens.
     */
    @SuppressLint("CheckResult")
    private fun requestPermissions(type: Int = 0) {
        if (type == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mRxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe { permission ->
                        if (permission) takePic()
                    }
            } else {
                mRxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe { permission ->
                        if (permission) takePic()
                    }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mRxPermissions
                    .request(Manifest.permission.READ_MEDIA_IMAGES)
                    .subscribe { permission ->
                        if (permission) choosePic()
                    }
            } else {
                // Below TIRAMISU the gallery asks for read and write together, so both must be
                // granted before the picker opens.
                mRxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { permission ->
                        if (permission) choosePic()
                    }
            }
        }

    }

    /**
     * Each capture gets a fresh file name from the current time, for example 1234567890123.jpg.
     * The FileProvider authority string must match a provider declared for the app, or
     * getUriForFile throws.
     */
    private fun takePic() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraPositiveSavePath = File(getPath())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //获取读取权限
            imageUri = FileProvider.getUriForFile(requireActivity(), "com.bridezo.cloud_phone.FileProvider", cameraPositiveSavePath!!)
        } else {
            imageUri = Uri.fromFile(cameraPositiveSavePath)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri) //将URI加入到Extras
        // Request code 200 is matched in onActivityResult as a camera result.
        startActivityForResult(intent, 200)
    }

    private fun choosePic() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 100 is matched in onActivityResult as a gallery result.
        startActivityForResult(intent, 100)
    }

    /**
     * On Q and later the photo goes in the app-specific external files directory; earlier versions
     * write to the root of shared external storage.
     */
    private fun getPath(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${requireActivity().getExternalFilesDir(null).toString()}/${System.currentTimeMillis()}.jpg"
        } else {
            "${Environment.getExternalStorageDirectory().path}/${System.currentTimeMillis()}.jpg"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or pick leaves the avatar and upload untouched.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // On N and later imageUri is a content URI, so the path comes from the saved file.
            // Before N, encodedPath of the file URI gives the filesystem path; it can be null,
            // which is why the upload below is guarded.
            val tempPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraPositiveSavePath.toString()
            } else {
                imageUri!!.encodedPath
            }
            Glide.with(this)
                .load(tempPath)
                .centerCrop()
                .into(binding.ivAvatar)
            tempPath?.let {
                viewModel.uploadImage(it)
            }

        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data
            // If the picked URI cannot be resolved to a file, the method returns with no preview
            // and no upload.
            val file = UriUtils.uri2File(uri) ?: return
            Glide.with(this)
                .load(file)
                .centerCrop()
                .into(binding.ivAvatar)
            viewModel.uploadImage(file.absolutePath)
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Reads the "nickName" key of the returned bundle; a null bundle sets the text to
            // null.
            binding.tvNickName.text = data?.getString("nickName")
        }
    }
}
