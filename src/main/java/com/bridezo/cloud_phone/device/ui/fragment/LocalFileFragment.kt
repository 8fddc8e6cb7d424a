/*
 * Lists files on shared storage so the user can pick up to ten and pass them to UploadActivity
 * together with the device list the page was created with. Storage access is checked first: on
 * Android 11 and later through the all-files settings screen, whose answer arrives in
 * onActivityResult, and below that through RxPermissions. On either path, once access is granted,
 * a background scan fills last24HoursFiles and open lists the storage root. open and
 * getRecentFiles rebuild localFiles, pathList records the directories walked into, and taps on
 * rows navigate, toggle selection or go back. Uploading hashes the chosen files off the main
 * thread before the next screen starts.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.MediaFileUtils
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.databinding.FragmentLocalFileBinding
import com.bridezo.cloud_phone.device.data.DeviceInfo
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.device.data.LocalFile
import com.bridezo.cloud_phone.device.ui.LocalFileAdapter
import com.bridezo.cloud_phone.device.ui.activity.UploadActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils
import java.io.File
import java.util.LinkedList
import kotlin.concurrent.thread

/**
 * The Hilt base class it extends supplies binding, and this class fills in its getLayoutId and
 * initData hooks.
 */
@AndroidEntryPoint
class LocalFileFragment :
    Hilt_LocalFileFragment<CloudPhoneViewModel, FragmentLocalFileBinding>() {
    /**
     * Set in onCreate from the arguments newInstance writes, which outlive a recreation by the system.
     */
    lateinit var instanceCodes: ArrayList<String>
    lateinit var instanceNames: ArrayList<String>
    /**
     * Copied from the arguments and forwarded unchanged as extras to UploadActivity; nothing else
     * here reads isHW, hasHW or hasOther.
     */
    var isHW = false
    var hasHW = false
    var hasOther = false
    var deviceInfoList: ArrayList<DeviceInfo> = arrayListOf()
    /**
     * Cleared and refilled in place, never reassigned, because the adapter below is built from
     * this list object and each rebuild ends with a notify on that adapter.
     */
    private var localFiles: ArrayList<LocalFile> = arrayListOf()

    val adapter: LocalFileAdapter = LocalFileAdapter(R.layout.item_local_file, localFiles)
    /**
     * Stack of opened directories with the current one at the head, so a size of 1 means the root
     * is showing and anything larger gets a goBack row.
     */
    private val pathList = LinkedList<File>()
    private lateinit var currentDirectory: File
    /**
     * Files whose rows are checked; it is rebuilt from localFiles after every toggle and emptied
     * whenever the list is rebuilt or an upload starts.
     */
    val chooseFiles = arrayListOf<File>()
    /**
     * Filled on a worker thread by MediaFileUtils.listRecentMediaFiles, and read on the main
     * thread by getRecentFiles when the recent row is tapped.
     */
    val last24HoursFiles = arrayListOf<File>()

    /**
     * Request code 2 links the settings screen started here to the branch in onActivityResult that
     * finishes the same work after the user returns.
     */
    private fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                CommonCenterDialog.newInstance(
                    requireActivity(),
                    "提示",
                    false,
                    "上传文件需要获取允许访问以管理所有文件的权限，是否确认授权？",
                    object : GroupCallback {
                        override fun callback() {
                            startActivityForResult(
                                Intent(
                                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                    Uri.parse("package:${requireActivity().packageName}")
                                ), 2
                            )
                        }
                    }).showDialog()
            } else {
                // The scan runs off the main thread while open lists the root right away, so the
                // root listing does not wait for the recent-file search.
                thread {
                    last24HoursFiles.clear()
                    last24HoursFiles.addAll(
                        MediaFileUtils.listRecentMediaFiles(Environment.getExternalStorageDirectory())
                    )
                }
                open(Environment.getExternalStorageDirectory())
            }
        } else {
            // Both branches below end in requestPermissions, which scans and opens the root once
            // the grant comes back true; the dialog only comes first when read access is still
            // missing.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                CommonCenterDialog.newInstance(
                    requireActivity(),
                    "提示",
                    false,
                    "上传文件需要获取手机存储的使用权限，是否确认授权？",
                    object : GroupCallback {
                        override fun callback() {
                            requestPermissions()
                        }
                    }).showDialog()
            } else {
                requestPermissions()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getRecentFiles() {
        // Pushes the root again so that the goBack row pops it. For example, pathList [root]
        // becomes [root, root]; goBack leaves [root], and open does not push the root again
        // because its name equals the head.
        pathList.addFirst(Environment.getExternalStorageDirectory())

        localFiles.clear()
        // The recent view always gets a goBack row at position 0, since it is entered from the
        // root.
        localFiles.add(0, LocalFile(false, File("goBack")))
        last24HoursFiles.forEach { it ->
            localFiles.add(LocalFile(false, it))
        }
        chooseFiles.clear()
        binding.tvChoose?.text = "选择文件点击上传"
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun open(selectedItem: File) {
        if (pathList.isNotEmpty()) {
            // Pushes only when the head has a different name, so reopening the head after a pop,
            // as goBack and rootBack do, leaves the stack size unchanged.
            if (pathList.first.name != selectedItem.name) {
                pathList.addFirst(selectedItem)
            }
        } else {
            pathList.addFirst(selectedItem)
        }
        currentDirectory = selectedItem
        localFiles.clear()
        //过滤替换文件列表
        val documentChildren = currentDirectory.listFiles()
        val files = arrayListOf<File>()
        val fileTypeList = arrayListOf("JPG", "PNG", "TXT", "JPEG", "ZIP", "RAR", "7Z")
        documentChildren?.forEach {
            if (it.isFile) {
                // Empty files are dropped whatever their type, while directories skip every check
                // and are always listed.
                if (it.length() > 0) {
                    val type = MediaFileUtils.getMimeType(it.absolutePath)
                    // A non-empty file is kept when its MIME type is an image, when it is text and
                    // its name ends in txt, or when its extension matches fileTypeList ignoring
                    // case. For example, a.Zip gives Zip, uppercased to ZIP, and is kept.
                    if (type.startsWith("image")) {
                        files.add(it)
                    } else if (type.startsWith("text") && it.name.endsWith("txt")) {
                        files.add(it)
                    } else {
                        val point = it.absolutePath.lastIndexOf(".")
                        // lastIndexOf returns -1 for a path with no dot, which fails point > 0, so
                        // such a file is skipped unless its MIME type already matched.
                        if (point > 0 && fileTypeList.contains(it.absolutePath.substring(point + 1).uppercase())
                        ) {
                            files.add(it)
                        }
                    }
                }
            } else {
                files.add(it)
            }
        }
        files.forEach {
            localFiles.add(LocalFile(false, it))
        }

        // Row 0 is a sentinel: File("goBack") below the root and File("recent") at the root, and
        // the click listener recognises each by name alone.
        if (pathList.size > 1) {
            localFiles.add(0, LocalFile(false, File("goBack")))
        } else {
            localFiles.add(0, LocalFile(false, File("recent")))
        }
        chooseFiles.clear()
        binding.tvChoose?.text = "选择文件点击上传"
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        // Asks for read and write storage together, and granted is true only when both are given;
        // a refusal leaves the list as it was.
        mRxPermissions.request(
            (Manifest.permission.READ_EXTERNAL_STORAGE),
            (Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ).subscribe { granted ->
            if (granted) {
                thread {
                    last24HoursFiles.clear()
                    last24HoursFiles.addAll(
                        MediaFileUtils.listRecentMediaFiles(Environment.getExternalStorageDirectory())
                    )
                }
                open(Environment.getExternalStorageDirectory())
            }
        }
    }

    // ***************创建一个新的Fragment对象***************
    companion object {
        /**
         * Builds one DeviceInfo per code, taking the name at the same index, so instanceNames must
         * be at least as long as instanceCodes. The list is also stored in the arguments because a
         * recreated fragment starts with an empty deviceInfoList.
         */
        fun newInstance(
            instanceCodes: ArrayList<String>,
            instanceNames: ArrayList<String>,
            isHW: Boolean = false,
            hasHW: Boolean = false,
            hasOther: Boolean = false
        ): LocalFileFragment {
            val fragment = LocalFileFragment()
            instanceCodes.forEachIndexed { index, code ->
                fragment.deviceInfoList.add(
                    DeviceInfo(
                        code,
                        instanceNames[index]
                    )
                )
            }
            fragment.arguments = Bundle().apply {
                putStringArrayList("instanceCodes", instanceCodes)
                putStringArrayList("instanceNames", instanceNames)
                putParcelableArrayList("deviceInfoList", fragment.deviceInfoList)
                putBoolean("isHW", isHW)
                putBoolean("hasHW", hasHW)
                putBoolean("hasOther", hasOther)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this page with the no-argument constructor, so the values
        // newInstance gave it are taken from its arguments.
        arguments?.apply {
            instanceCodes = getStringArrayList("instanceCodes")!!
            instanceNames = getStringArrayList("instanceNames")!!
            // Replaces the list newInstance filled directly, so after recreation the devices come
            // from the parcelled copy.
            deviceInfoList = getParcelableArrayList("deviceInfoList")!!
            isHW = getBoolean("isHW")
            hasHW = getBoolean("hasHW")
            hasOther = getBoolean("hasOther")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_file
    }

    private lateinit var mRxPermissions: RxPermissions

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        mRxPermissions = RxPermissions(requireActivity())
        binding.rvFile.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvFile.adapter = adapter
        // Sentinel rows are checked before isFile, so the goBack and recent rows are never treated
        // as selectable files; any other non-file row is a directory and is opened.
        adapter.itemClickListener = setOnItemClickCallBack@{ position, _ ->
            if (localFiles[position].file.name == "goBack") {
                // Drops the current directory and reopens the new head; open sees the same name at
                // the head and does not push it again.
                pathList.removeFirst()
                open(pathList.first)
            } else if (localFiles[position].file.name == "recent") {
                getRecentFiles()
            } else if (localFiles[position].file.isFile) {
                // The limit applies only when checking a row, so at ten chosen files a checked row
                // can still be unchecked.
                if (!localFiles[position].isCheck && chooseFiles.size >= 10) {
                    ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.bg_toast)
                        .setTextColor(Color.WHITE)
                        .show("每次最多可上传10个文件")
                    return@setOnItemClickCallBack
                }
                localFiles[position].isCheck = !localFiles[position].isCheck
                adapter.notifyDataSetChanged()
                // Rebuilds the selection from every checked row instead of adding or removing one
                // file, which keeps chooseFiles in list order and in step with the check marks.
                chooseFiles.clear()
                localFiles.forEach {
                    if (it.isCheck) {
                        chooseFiles.add(it.file)
                    }
                }
                // The upload button is dimmed to 0.5 and disabled when nothing is chosen, and
                // restored to full opacity and enabled otherwise.
                binding.tvChoose.text = if (chooseFiles.isEmpty()) {
                    binding.tvUpload.alpha = 0.5f
                    "选择文件点击上传"
                } else {
                    binding.tvUpload.alpha = 1f
                    "已选择".plus(chooseFiles.size).plus("个文件")
                }
                binding.tvUpload.isEnabled = chooseFiles.isNotEmpty()
            } else {
                open(localFiles[position].file)
            }
        }
        // Debounced, so quick repeat taps do not start a second hashing run for the same
        // selection.
        ClickUtils.applyGlobalDebouncing(binding.tvUpload) {
            val chooseApps = arrayListOf<LocalAppInfo>()
            // Taps on the main thread rebuild chooseFiles while the hashing runs, so it works on a
            // copy taken here.
            val files = ArrayList(chooseFiles)
            thread {
                files.forEach {
                    // Hashing reads every chosen file in full, which is why this loop runs on a
                    // worker thread and not on the main thread.
                    val md5 = Utils.getFileMD5(it)
                    // Each chosen file becomes a LocalAppInfo holding its name, an empty second
                    // field, its size in bytes, its absolute path and its MD5.
                    LocalAppInfo(
                        it.name,
                        "",
                        it.length(),
                        it.absolutePath,
                        apkMd5 = md5
                    ).apply {
                        chooseApps.add(
                            this
                        )
                    }
                }
                // If the fragment is still attached, its own activity starts the next screen;
                // otherwise the first activity in ActivityUtils' list is used, and when that list
                // is empty nothing starts.
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        startUploadActivity(chooseApps)
                    }
                } else {
                    if (ActivityUtils.getActivityList().size > 0) {
                        val starter = ActivityUtils.getActivityList()[0]
                        starter.runOnUiThread {
                            startUploadActivityDelayed(starter, chooseApps)
                        }
                    }
                }
                // activity is null once the fragment is detached, and the check marks are then
                // left as they are.
                activity?.runOnUiThread {
                    clearChecks()
                }
            }
        }
        // Runs after the adapter and click handlers are set up, because open and getRecentFiles
        // notify that adapter.
        checkPermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the all-files settings screen started in checkPermissions; on a grant
        // it repeats the same scan and root listing as that method.
        if (requestCode == 2) {
            // 适配android 11及以上手机文件管理权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    //访问所有文件权限已允许
                    thread {
                        last24HoursFiles.clear()
                        last24HoursFiles.addAll(
                            MediaFileUtils.listRecentMediaFiles(Environment.getExternalStorageDirectory())
                        )
                    }
                    open(Environment.getExternalStorageDirectory())
                } else {
                    //访问所有文件权限被拒绝
                    ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 100)
                        .setBgResource(R.drawable.bg_toast)
                        .setTextColor(Color.WHITE)
                        .show("未获取到文件管理权限！")
                }
            }
        }
    }

    /**
     * Unchecks every row in place and redraws, but leaves chooseFiles and the upload button state
     * to the caller.
     */
    private fun clearChecks() {
        localFiles.forEach {
            it.isCheck = false
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * 返回上一级目录，已处理返回键时返回true
     */
    fun rootBack(): Boolean {
        // At the root only one entry remains, so this returns false and the caller handles the
        // back key itself. For example, [Download, root] becomes [root], the root is reopened and
        // true is returned.
        return if (pathList.size > 1) {
            pathList.removeFirst()
            open(pathList.first)
            true
        } else {
            false
        }
    }

    //启动上传文件界面
    private fun startUploadActivity(chooseApps: ArrayList<LocalAppInfo>) {
        val intent = Intent(requireActivity(), UploadActivity::class.java).apply {
            putParcelableArrayListExtra("deviceInfoList", deviceInfoList)
            putParcelableArrayListExtra("chooseApps", chooseApps)
            putExtra("isHW", isHW)
            putExtra("hasHW", hasHW)
            putExtra("hasOther", hasOther)
        }
        startActivity(intent)
        // Runs after startActivity has already taken the intent, and resets the selection state
        // kept in this fragment; the check marks are cleared separately by clearChecks afterwards.
        chooseApps.clear()
        chooseFiles.clear()
        binding.tvChoose?.text = "选择文件点击上传"
    }

    private fun startUploadActivityDelayed(starter: Activity, chooseApps: ArrayList<LocalAppInfo>) {
        // This fragment is detached by now, so the activity the caller runs on starts it.
        val intent = Intent(starter, UploadActivity::class.java).apply {
            putParcelableArrayListExtra("deviceInfoList", deviceInfoList)
            putParcelableArrayListExtra("chooseApps", chooseApps)
            putExtra("isHW", isHW)
            putExtra("hasHW", hasHW)
            putExtra("hasOther", hasOther)
        }
        // Started from the activity passed in, with the same extras as startUploadActivity.
        starter.startActivity(intent)
        chooseApps.clear()
        chooseFiles.clear()
        binding.tvChoose?.text = "选择文件点击上传"
    }
}
