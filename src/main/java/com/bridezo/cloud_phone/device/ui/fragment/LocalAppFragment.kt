/*
 * Lists the user-installed apps on the device and the APK files found in shared storage, and lets
 * the user pick up to three of them, with a combined size of at most 2147483648 bytes, to hand to
 * UploadActivity. newInstance writes the instance codes, names and flags into the arguments, and
 * onCreate reads them back. initData wires the views, and onSupportVisible starts two background
 * loaders that fill the installed and not-installed lists. Picks from both lists share
 * chooseInstalledApps. Upload computes an MD5 for each pick on a worker thread, then opens
 * UploadActivity and clears the selection.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.ApkCacheManager
import com.bridezo.cloud_phone.common.utils.AppInfoItem
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.databinding.FragmentLocalAppBinding
import com.bridezo.cloud_phone.device.data.DeviceInfo
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.device.ui.LocalAppAdapter
import com.bridezo.cloud_phone.device.ui.activity.UploadActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils

import dagger.hilt.android.AndroidEntryPoint

import app.toast.Strings
import com.bridezo.cloud_phone.common.utils.Utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.concurrent.thread

/**
 * 本地应用
 */
@AndroidEntryPoint
class LocalAppFragment : Hilt_LocalAppFragment<CloudPhoneViewModel, FragmentLocalAppBinding>() {


    /**
     * Set in onCreate from the arguments newInstance writes, which outlive a recreation by the
     * system. instanceCodes and instanceNames are lateinit, so reading them on an instance built
     * any other way throws UninitializedPropertyAccessException.
     */
    var hasHW = false
    var hasOther = false
    private lateinit var instanceCodes:ArrayList<String>
    private lateinit var  instanceNames:ArrayList<String>
    /**
     * isHW, hasHW and hasOther are only forwarded unchanged as intent extras to UploadActivity;
     * nothing in this class branches on them.
     */
    var isHW = false

    /**
     * Holds the factory that fills the arguments onCreate depends on, and a label-to-package map
     * shared by every instance of this page.
     */
    companion object {
        /**
         * Pairs each code with the name at the same index, so instanceNames must be at least as
         * long as instanceCodes or an IndexOutOfBoundsException is thrown. For example, codes [A,
         * B] and names [n1, n2] give DeviceInfo(A, n1) and DeviceInfo(B, n2).
         */
        fun newInstance(
            instanceCodes:ArrayList<String>,
            instanceNames:ArrayList<String>,
            isHW: Boolean = false,
            hasHW: Boolean = false,
            hasOther: Boolean = false
        ): LocalAppFragment {
            return LocalAppFragment().apply {
                // Inside apply, the parameters shadow the fragment's lateinit fields of the same
                // names, so this loop reads the argument lists; this@apply makes the new
                // fragment's deviceInfoList the target.
                instanceCodes.forEachIndexed { index, it -> 
                    this@apply.deviceInfoList.add(DeviceInfo(it,instanceNames[index]))
                }
                arguments = Bundle().apply {
                    putStringArrayList("instanceCodes", instanceCodes)
                    putStringArrayList("instanceNames", instanceNames)
                    // Inside Bundle().apply, deviceInfoList still resolves to the fragment's list,
                    // which the loop above has just filled.
                    putParcelableArrayList("deviceInfoList", deviceInfoList)
                    putBoolean("isHW", isHW)
                    putBoolean("hasHW", hasHW)
                    putBoolean("hasOther", hasOther)
                }
            }
        }

        /**
         * Maps an app's display label to its package name. Both loaders write to it from their
         * worker threads. Two apps with the same label keep only the last one written, and nothing
         * in this class clears the map.
         */
        val appMaps = HashMap<String, String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this page with the no-argument constructor, so the values
        // newInstance gave it are taken from its arguments.
        arguments?.apply {
            instanceCodes = getStringArrayList("instanceCodes")!!
            instanceNames = getStringArrayList("instanceNames")!!
            // Replaces deviceInfoList with the list read from the bundle, so after a recreation
            // the list comes from the arguments and not from newInstance's loop.
            deviceInfoList = getParcelableArrayList("deviceInfoList")!!
            isHW = getBoolean("isHW")
            hasHW = getBoolean("hasHW")
            hasOther = getBoolean("hasOther")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_app
    }

    /**
     * Tracks whether each section is expanded. Only the header click flips isUnInstallOpen, so the
     * not-installed section starts collapsed, while initInstalledApp expands the installed section
     * once it finds apps.
     */
    private var isUnInstallOpen = false
    var isInstallOpen = false

    /**
     * allLocalAppList holds every installed user app, and localAppList is the search-filtered
     * subset shown in the grid. Worker threads write these copy-on-write lists while the main
     * thread reads them, and iteration works on a snapshot, so it never throws
     * ConcurrentModificationException.
     */
    val allLocalAppList = CopyOnWriteArrayList<LocalAppInfo>()
    val localAppList = CopyOnWriteArrayList<LocalAppInfo>()
    val localUnInstallAppList = CopyOnWriteArrayList<LocalAppInfo>()
    /**
     * Each adapter keeps the list object it is given. The lists are therefore always changed in
     * place with clear and add, and then followed by notifyDataSetChanged; they are never
     * reassigned.
     */
    val installedAdapter = LocalAppAdapter(localAppList)
    val unInstalledAdapter = LocalAppAdapter(localUnInstallAppList)

    /**
     * Filled by newInstance, replaced in onCreate, and sent to UploadActivity as the
     * deviceInfoList extra.
     */
    var deviceInfoList: ArrayList<DeviceInfo> =ArrayList()
    /**
     * Holds the combined picks from both grids. The click handlers keep it at no more than three
     * entries with a total appSize of no more than 2147483648 bytes, and it is emptied after the
     * handoff to UploadActivity.
     */
    var chooseInstalledApps: ArrayList<LocalAppInfo> = ArrayList()

    /**
     * One listener type serves every clickable view here and dispatches on the view id. Because it
     * is an inner class it can reach binding and the lists, and the fragment reference is used to
     * call back into the page from the worker thread. initData creates a separate instance for
     * each view.
     */
    inner class LocalAppClickListener(val fragment: LocalAppFragment) : View.OnClickListener {
        override fun onClick(p0: View?) {
            when (p0?.id) {
                binding.title.ivBack.id -> {
                    goBack()
                }

                // Sends a null chooseApps extra, so UploadActivity gets the device list and flags
                // but no selected apps.
                binding.title.tvRight.id -> {
                    val intent = Intent(requireActivity(), UploadActivity::class.java)
                    intent.putParcelableArrayListExtra("chooseApps", null)
                    intent.putParcelableArrayListExtra("deviceInfoList", deviceInfoList)
                    intent.putExtra("isHW", isHW)
                    intent.putExtra("hasHW", hasHW)
                    intent.putExtra("hasOther", hasOther)
                    startActivity(intent)
                }

                // Collapsing always hides the group. Expanding turns the arrow up but shows the
                // group only when allLocalAppList has entries. The flag flips in both cases, so
                // with no apps the arrow points up while the group stays hidden.
                binding.tvInstalled.id -> {
                    if (isInstallOpen) {
                        binding.ivInstalled.setImageResource(R.mipmap.arrow_down)
                        binding.groupInstalled.visibility = View.GONE
                    } else {
                        binding.ivInstalled.setImageResource(R.mipmap.arrow_up)
                        if (allLocalAppList.isNotEmpty()) {
                            binding.groupInstalled.visibility = View.VISIBLE
                        }
                    }
                    isInstallOpen = !isInstallOpen
                }

                // Clearing the text fires the search watcher, which refills localAppList with
                // every installed app.
                binding.ivClear.id -> {
                    binding.etSearch.setText("")
                }

                // Works the same way as the installed header, but tests localUnInstallAppList
                // before it shows the group.
                binding.tvUnInstall.id -> {
                    if (isUnInstallOpen) {
                        binding.ivUnInstall.setImageResource(R.mipmap.arrow_down)
                        binding.groupUnInstall.visibility = View.GONE
                    } else {
                        binding.ivUnInstall.setImageResource(R.mipmap.arrow_up)
                        if (localUnInstallAppList.isNotEmpty()) {
                            binding.groupUnInstall.visibility = View.VISIBLE
                        }
                    }
                    isUnInstallOpen = !isUnInstallOpen
                }

                // With no picks it only shows a toast. Otherwise it makes the loading dialog
                // impossible to dismiss by touch or back press, because the MD5 pass below must
                // finish before the handoff.
                binding.tvUpload.id -> {
                    if (chooseInstalledApps.isEmpty()) {
                        Strings.make(Gravity.CENTER, 0, 100,
                            R.drawable.toast_icon_error, Color.WHITE
                        ).show("请选择应用")
                    } else {
                        loadDialog?.view?.findViewById<TextView>(R.id.tv_status)
                            ?.setText("正在解析应用...")
                        loadDialog?.dialog?.setCanceledOnTouchOutside(false) //点击外面不消失
                        loadDialog?.dialog?.setCancelable(false)
                        showLoading()
                        // Writes each selected APK's MD5 into apkMd5 before UploadActivity sees
                        // the list. A null apkPath throws a NullPointerException on this worker
                        // thread.
                        thread {
                            // 计算所选应用的MD5
                            for (app in chooseInstalledApps) {
                                val file = File(app.apkPath!!)
                                val md5 = Utils.getFileMD5(file)
                                app.apkMd5 = md5
                            }
                            // If the page is still attached, the result is posted to its own
                            // activity. Otherwise it is posted to the first activity in
                            // ActivityUtils' list, and showUploadFallback then starts
                            // UploadActivity from whichever activity it can find.
                            if(isAdded){
                                requireActivity().runOnUiThread(Runnable { fragment.showUploadResult() })
                            }else{
                                ActivityUtils.getActivityList().let {list->
                                    if(list.size>0){
                                        list[0].runOnUiThread(Runnable { fragment.showUploadFallback()})
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Starts UploadActivity with the picks, and only after that clears chooseInstalledApps. It
     * then unchecks every item in localAppList and localUnInstallAppList, refreshes both grids and
     * restores the hint text. Items that the search filter currently hides are not in
     * localAppList, so this loop does not reach them.
     */
    private fun showUploadResult(){
        hideLoading()
        activity?.let {
            val intent = Intent(it, UploadActivity::class.java)
            intent.putParcelableArrayListExtra("deviceInfoList", deviceInfoList)
            intent.putParcelableArrayListExtra("chooseApps", chooseInstalledApps)
            intent.putExtra("isHW", isHW)
            intent.putExtra("hasHW", hasHW)
            intent.putExtra("hasOther", hasOther)
            startActivity(intent)
        }
        chooseInstalledApps.clear()
        localAppList.forEach {
            it.isCheck = false
        }
        localUnInstallAppList.forEach {
            it.isCheck = false
        }
        installedAdapter.notifyDataSetChanged()
        unInstalledAdapter.notifyDataSetChanged()
        binding.tvChoose.setText("选择应用点击上传即可自动安装")
    }

    /**
     * Runs the same steps as showUploadResult, but takes the fragment's activity or, failing that,
     * ActivityUtils' top activity, and starts UploadActivity from that activity.
     */
    private fun showUploadFallback(){
        hideLoading()
        (activity ?: ActivityUtils.getTopActivity())?.let {
            val intent = Intent(it, UploadActivity::class.java)
            intent.putParcelableArrayListExtra("deviceInfoList", deviceInfoList)
            intent.putParcelableArrayListExtra("chooseApps", chooseInstalledApps)
            intent.putExtra("isHW", isHW)
            intent.putExtra("hasHW", hasHW)
            intent.putExtra("hasOther", hasOther)
            it.startActivity(intent)
        }
        chooseInstalledApps.clear()
        localAppList.forEach {
            it.isCheck = false
        }
        localUnInstallAppList.forEach {
            it.isCheck = false
        }
        installedAdapter.notifyDataSetChanged()
        unInstalledAdapter.notifyDataSetChanged()
        binding.tvChoose.setText("选择应用点击上传即可自动安装")
    }


    /**
     * Both grids use four columns. The two section headers and the upload button go through
     * ClickUtils global debouncing; the back button, the clear icon and the title-right text get
     * plain listeners.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener(LocalAppClickListener(this))
        binding.title.tvTitle.setText("应用上传")
        binding.title.tvRight.setText("传输列表")
        binding.title.tvRight.visibility = View.VISIBLE
        binding.title.tvRight.setOnClickListener(LocalAppClickListener(this))
        binding.rvInstalled.layoutManager =
            GridLayoutManager(requireActivity(), 4)
        binding.rvInstalled.adapter = installedAdapter
        binding.rvUnInstall.layoutManager =
            GridLayoutManager(requireActivity(), 4)
        binding.rvUnInstall.adapter = unInstalledAdapter
        ClickUtils.applyGlobalDebouncing(binding.tvInstalled, LocalAppClickListener(this))
        binding.ivClear.setOnClickListener(LocalAppClickListener(this))
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Rebuilds localAppList from allLocalAppList on every change, using a case-insensitive
            // substring match through uppercase(Locale.ROOT). For example, "cal" becomes "CAL" and
            // matches "Calculator" as "CALCULATOR". An empty box restores every app, and entries
            // with a null appName never match a non-empty query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                localAppList.clear()
                val searchText = binding.etSearch.text.toString()
                if (searchText.isEmpty()) {
                    localAppList.addAll(allLocalAppList)
                } else {
                    allLocalAppList.forEach {
                        if (it.appName?.uppercase(Locale.ROOT)
                                ?.contains(searchText.uppercase(Locale.ROOT)) == true
                        ) {
                            localAppList.add(it)
                        }
                    }
                }
                installedAdapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        ClickUtils.applyGlobalDebouncing(binding.tvUnInstall, LocalAppClickListener(this))

        //已安装列表
        installedAdapter.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick(200L)) {
                return@setOnItemClickListener
            }
            val localAppInfo = localAppList[position]
            // Once three apps are picked, clicking any unpicked item only shows the toast. A
            // picked item passes the contains test, so it can still be deselected.
            if (!chooseInstalledApps.contains(localAppInfo) && chooseInstalledApps.size == 3) {
                Strings.make(Gravity.CENTER, 0, 100,
                    R.drawable.toast_icon_error, Color.WHITE
                ).show("上传文件数量不能超过3个或大于2G")
                return@setOnItemClickListener
            }
            if (localAppInfo.isCheck) {
                //已经被选中了,移出
                localAppInfo.isCheck = false
                chooseInstalledApps.remove(localAppInfo)
                updateText()
                installedAdapter.notifyDataSetChanged()
            } else {
                //直接添加
                var totalSize = 0L
                for (item in chooseInstalledApps) {
                    totalSize += item.appSize
                }
                totalSize += localAppInfo.appSize
                if (totalSize > 2147483648L) {

                    Strings.make(Gravity.CENTER, 0, 100,
                        R.drawable.toast_icon_error, Color.WHITE
                    ).show("上传文件数量不能超过3个或大于2G")
                } else {
                    localAppInfo.isCheck = true
                    // The contains test keeps an item that is already in the list from being added
                    // twice, even when its isCheck flag was false.
                    if (!chooseInstalledApps.contains(localAppInfo)) {
                        chooseInstalledApps.add(localAppInfo)
                    }
                    updateText()
                    installedAdapter.notifyDataSetChanged()
                }
            }
        }

        //未安装列表
        unInstalledAdapter.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick(200L)) {
                return@setOnItemClickListener
            }
            if (localUnInstallAppList.isEmpty()) {
                return@setOnItemClickListener
            }
            val localAppInfo = localUnInstallAppList[position]

            // Picks from both grids count toward the same limit of three, because both grids add
            // to chooseInstalledApps.
            if (!chooseInstalledApps.contains(localAppInfo) && chooseInstalledApps.size == 3) {
                Strings.make(Gravity.CENTER, 0, 100,
                    R.drawable.toast_icon_error, Color.WHITE
                ).show("上传文件数量不能超过3个或大于2G")
                return@setOnItemClickListener
            }

            if (localAppInfo.isCheck) {
                //已经被选中了,移出
                localAppInfo.isCheck = false
                chooseInstalledApps.remove(localAppInfo)
                updateText()
                unInstalledAdapter.notifyDataSetChanged()
            } else {
                //直接添加
                var totalSize = 0L
                for (item in chooseInstalledApps) {
                    totalSize += item.appSize
                }
                totalSize += localAppInfo.appSize
                // The 2147483648-byte cap covers installed and not-installed picks together.
                if (totalSize > 2147483648L) {

                    Strings.make(Gravity.CENTER, 0, 100,
                        R.drawable.toast_icon_error, Color.WHITE
                    ).show("上传文件数量不能超过3个或大于2G")
                } else {
                    localAppInfo.isCheck = true
                    chooseInstalledApps.add(localAppInfo)
                    updateText()
                    unInstalledAdapter.notifyDataSetChanged()
                }
            }
        }

        ClickUtils.applyGlobalDebouncing(binding.tvUpload, LocalAppClickListener(this))
    }


    /**
     * Setting loadDialog to null turns the later loadDialog?. calls in this class into no-ops once
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadDialog?.dismissDialog()
        loadDialog = null
    }


    /**
     * Loads only while allLocalAppList is empty, so on a device with no user-installed apps both
     * scans run again each time the page becomes visible. The two loaders run on separate threads
     * at the same time, and only initUnInstallApp calls hideLoading, so the dialog closes when the
     * not-installed scan ends.
     */
    override fun onSupportVisible() {
        if (allLocalAppList.isEmpty()) {
            showLoading()
            initInstalledApp()
            initUnInstallApp()
        }
    }

    /**
     * Runs on a worker thread. isAdded is checked before each requireActivity, which throws
     * IllegalStateException once the fragment is detached. A detached fragment ends the thread
     * with no UI update.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initInstalledApp() {
        thread {
            if (!isAdded) return@thread
            allLocalAppList.clear()
            localAppList.clear()
            val packageManager = requireActivity().packageManager
            val mainPackages = ArrayList<PackageInfo>()
            val mainIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            // Asks for every launcher activity, including disabled ones through MATCH_ALL. A
            // package with two launcher activities therefore produces two entries, each labeled by
            // its own activity.
            val resolveInfos = packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.MATCH_ALL
            )
            resolveInfos.forEach { info ->
                if (!isAdded) return@thread
                val packageName = info.activityInfo.applicationInfo.packageName
                try {
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    if (!isAdded) return@thread
                    // Skips packages whose FLAG_SYSTEM bit is set, and skips this app itself.
                    if (((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) || packageName == requireActivity().packageName) { //判断是否是系统应用,排除

                    } else {
                        // The size recorded is the length of the base APK at sourceDir.
                        val appPath = info.activityInfo.applicationInfo.sourceDir
                        val file = File(appPath)
                        val appInfo = LocalAppInfo(
                            info.loadLabel(packageManager).toString(),
                            packageName,
                            file.length(),
                            appPath,
                            info,
                            versionName = packageInfo.versionName
                        )
                        appMaps[info.loadLabel(packageManager).toString()] = packageName
                        allLocalAppList.add(appInfo)
                        localAppList.add(appInfo)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.toString()
                }
            }
            if (!isAdded) return@thread
            // Writes the count into the header, refreshes the grid, and expands the installed
            // section if it found any apps.
            requireActivity().runOnUiThread(Runnable {

                binding.tvInstalled?.let {
                    ViewUtils.setTextFromThreeParts("已安装(",allLocalAppList.size,")",it)
                }
                installedAdapter.notifyDataSetChanged()
                if (allLocalAppList.isNotEmpty()) {
                    binding.ivInstalled.setImageResource(R.mipmap.arrow_up)
                    if (allLocalAppList.isNotEmpty()) {
                        binding.groupInstalled.visibility = View.VISIBLE
                    }
                    isInstallOpen = true
                }

            })
        }
    }

    /**
     * Finds APK files in two stages. The first stage reads file paths from the Files collection.
     * Only if that finds nothing does a second stage query Downloads on Android 10 and later, or
     * Files below that, matching on display name. Each candidate is then parsed and kept only if
     * its package is not present on the device and is not this app.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun  initUnInstallApp() {
        thread {
            if(!isAdded)return@thread
            localUnInstallAppList.clear()
            val currentActivity = requireActivity()
            val mImages = ArrayList<String>()
            val mContentResolver = currentActivity.contentResolver
            try {
                val cursor = mContentResolver.query(MediaStore.Files.getContentUri("external"), null, null, null, null)

                try {
                    // A null cursor makes the non-null assertion throw, and the inner catch ends
                    // the scan. Any exception here keeps the paths already collected.
                    while (cursor?.moveToNext()!!) {
                        val path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        // For example, "game.apk" and "game.apk.1" pass, but "notes.1" does not.
                        // The file must also still exist on disk.
                        if (path.endsWith(".apk") || (path.endsWith(".1") && path.contains(".apk.1"))) {
                            val file = File(path)
                            if (file.exists()) {
                                mImages.add(path)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } finally {
                    cursor?.close()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // This fallback runs only when the first scan found no existing APK paths.
            if (mImages.isEmpty()) {
                val currentActivity = requireActivity()
                val apkImages = ArrayList<String>()
                val mContentResolver = currentActivity.contentResolver
                
                // Android 10+ 使用不同的方式获取下载文件
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Files.getContentUri("external")
                }
                
                // The DATA column is requested only below Android 10. From Android 10 onward,
                // entries are addressed by content URI instead.
                val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    arrayOf(
                        android.provider.MediaStore.MediaColumns._ID,
                        android.provider.MediaStore.MediaColumns.DISPLAY_NAME,
                        android.provider.MediaStore.MediaColumns.SIZE
                    )
                } else {
                    arrayOf(
                        android.provider.MediaStore.MediaColumns._ID,
                        android.provider.MediaStore.MediaColumns.DISPLAY_NAME,
                        android.provider.MediaStore.MediaColumns.SIZE,
                        android.provider.MediaStore.MediaColumns.DATA
                    )
                }
                
                try {
                    mContentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        val idColumn = cursor.getColumnIndexOrThrow(android.provider.MediaStore.MediaColumns._ID)
                        val nameColumn = cursor.getColumnIndexOrThrow(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)
                        val dataColumn = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.DATA)
                        } else {
                            -1 // Android 10+ 使用 content URI
                        }
                        
                        while (cursor.moveToNext()) {
                            val fileName = cursor.getString(nameColumn)
                            
                            // 检查是否是 APK 文件
                            if (fileName?.lowercase(Locale.getDefault())?.let { it.endsWith(".apk") || (it.endsWith(".1") && it.contains(".apk.")) } == true) {
                                // 获取文件 ID
                                val fileId = cursor.getLong(idColumn)
                                // Android 10+ 直接使用 content URI
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // Appends the row id as the URI's last path segment.
                                    val contentUri = Uri.withAppendedPath(uri, fileId.toString())
                                    apkImages.add(contentUri.toString())
                                    contentUri.toString()
                                } else {
                                    // Android 9- 使用文件路径
                                    val filePath = if (dataColumn != -1) {
                                        val path = cursor.getString(dataColumn)
                                        if (!path.isNullOrEmpty()) {
                                            path
                                        } else {
                                            // 如果文件路径为空，尝试使用 content URI
                                            val contentUri = Uri.withAppendedPath(uri, fileId.toString())
                                            contentUri.toString()
                                        }
                                    } else {
                                        // 如果无法获取文件路径，使用 content URI
                                        val contentUri = Uri.withAppendedPath(uri, fileId.toString())
                                        contentUri.toString()
                                    }
                                    
                                    apkImages.add(filePath)
                                    filePath
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                   // Because apkImages grows one row at a time, a failure partway through still
                   // keeps the rows read before it.
                   e.toString()
                }
                
                mImages.addAll(apkImages)
            }


            // A detached fragment returns from the whole thread, so neither the header update nor
            // hideLoading runs.
            mImages.forEach {
                if(!isAdded)return@thread
               val  activity =requireActivity()
                // 检查是否是 content URI
                val packageInfo = if (it.startsWith("content")) {
                    val uri = Uri.parse(it)
                    val item = AppInfoItem()
                    
                    // 先通过 MediaStore 获取基本信息
                    var fileInfoObtained = false
                    // 某一方式查到记录后不再尝试其他方式
                    var infoQueried = false
                    // infoQueried is set whenever the query returns a row, so the next two
                    // attempts run only if this query threw, returned null or was empty. A file is
                    // accepted only if its size is under 524288000 bytes.
                    try {
                        activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                // 获取文件名
                                val displayNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                                if (displayNameIndex >= 0) {
                                    item.name = cursor.getString(displayNameIndex)
                                }
                                
                                // 获取文件大小
                                val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                                if (sizeIndex >= 0) {
                                    item.size = cursor.getLong(sizeIndex)
                                }
                                
                                fileInfoObtained = item.size < 524288000L
                                infoQueried = true
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        android.util.Log.w("LocalApp", "MediaStore 查询失败，尝试 OpenableColumns", e)
                    }
                    
                    // 如果 MediaStore 失败，再尝试 OpenableColumns
                    if (!infoQueried) {
                        try {
                            activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    // 获取文件名
                                    val nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                                    if (nameIndex >= 0) {
                                        item.name = cursor.getString(nameIndex)
                                    }
                                    
                                    // 获取文件大小
                                    val sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)
                                    if (sizeIndex >= 0) {
                                        item.size = cursor.getLong(sizeIndex)
                                    }
                                    
                                    fileInfoObtained = item.name != null && item.size < 524288000L
                                    infoQueried = true
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            android.util.Log.e("LocalApp", "OpenableColumns 查询失败", e)
                        }
                    }
                    
                    // 如果都失败，尝试直接打开文件获取大小
                    if (!infoQueried) {
                        try {
                            activity.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                                item.size = pfd.statSize
                                item.name = uri.lastPathSegment
                                fileInfoObtained = item.size < 524288000L
                            }
                        } catch (e: java.io.IOException) {
                            android.util.Log.e("LocalApp", "openFileDescriptor 失败", e)
                        }
                    }
                    
                    // Files that are too large or that have unknown info give null and are
                    // skipped.
                    val resolvedItem: AppInfoItem? = if (!fileInfoObtained) {
                        android.util.Log.e("LocalApp", "无法获取文件基本信息")
                        null
                    } else {
                        // 获取文件（尝试缓存）
                        val file: File? = try {
                            // Creates the shared ApkCacheManager lazily with a double check under
                            // a class lock, so that concurrent workers build only one instance.
                            if (ApkCacheManager.instance == null) {
                                synchronized(ApkCacheManager::class.java) {
                                    if (ApkCacheManager.instance == null) {
                                        ApkCacheManager.instance = ApkCacheManager(activity)
                                    }
                                }
                            }
                            ApkCacheManager.instance!!.getCachedApk(uri)
                        } catch (e: IOException) {
                            android.util.Log.e("LocalApp", "获取缓存文件失败", e)
                            null
                        }
                        
                        if (file == null) {
                            null
                        } else {
                            // 尝试解析包信息
                            val packageManager = activity.packageManager
                            val filePath = file.absolutePath
                            // Setting sourceDir and publicSourceDir to the archive path lets
                            // PackageManager load the label from the uninstalled APK's resources.
                            val packageArchiveInfo = packageManager.getPackageArchiveInfo(
                                filePath, 
                                PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA
                            )
                            
                            if (packageArchiveInfo != null) {
                                // Stores the package name in item.path, the version name in
                                // item.packageName and the cached file path in item.versionName.
                                // The code below reads them back in those roles: it takes the
                                // package from path, passes versionName as the file path argument
                                // and passes packageName as the version argument.
                                item.path = packageArchiveInfo.packageName
                                item.packageName = packageArchiveInfo.versionName
                                val appInfo = packageArchiveInfo.applicationInfo
                                appInfo.sourceDir = filePath
                                appInfo.publicSourceDir = filePath
                                item.label = packageManager.getApplicationLabel(appInfo)
                                item.versionName = filePath
                                item.applicationInfo = appInfo
                                item
                            } else {
                                android.util.Log.e("LocalApp", "getPackageArchiveInfo 返回 null")
                                null
                            }
                        }
                    }
                    
                    if (resolvedItem == null) {
                        null
                    } else {
                        val packageName = resolvedItem.path
                        // 检查是否已安装
                        val isInstalled = try {
                            activity.packageManager.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }
                        
                        if (isInstalled || packageName == activity.packageName) {
                            null
                        } else {
                            LocalAppInfo(
                                resolvedItem.label!!.toString(),
                                packageName,
                                resolvedItem.size,
                                resolvedItem.versionName,
                                null,
                                resolvedItem.applicationInfo,
                                null,
                                false,
                                0,
                                1,
                                resolvedItem.packageName
                            )
                        }
                    }
                } else {
                    // 处理文件路径
                    val packageInfo = activity.packageManager.getPackageArchiveInfo(it, PackageManager.GET_ACTIVITIES)
                    if (packageInfo == null) {
                        null
                    } else {
                        val appInfo = packageInfo.applicationInfo
                        val packageName = appInfo.packageName
                        // 检查是否已安装
                        val isInstalled = try {
                            activity.packageManager.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }
                        
                        if (isInstalled || packageName == activity.packageName) {
                            null
                        } else {
                            appInfo.sourceDir = it
                            appInfo.publicSourceDir = it
                            val name = appInfo.loadLabel(activity.packageManager).toString()
                            try {
                                val file = File(it)
                                val fis: FileInputStream?
                                val size: Long = if (file.exists()) {
                                    fis = FileInputStream(file)
                                    fis.use { stream -> stream.available().toLong() }
                                } else {
                                    file.createNewFile()
                                    android.util.Log.e("获取文件大小", "文件不存在!")
                                    0L
                                }
                                LocalAppInfo(
                                    name,
                                    packageName,
                                    size,
                                    it,
                                    null,
                                    appInfo,
                                    null,
                                    false,
                                    0,
                                    1,
                                    packageInfo.versionName
                                )
                            } catch (e: java.lang.Exception) {
                                // If reading the size fails, the entry is still added, with a size
                                // of 0 and a null applicationInfo.
                                e.message
                                LocalAppInfo(
                                    name,
                                    packageName,
                                    0,
                                    it,
                                    null,
                                    null,
                                    null,
                                    false,
                                    0,
                                    1,
                                    packageInfo.versionName
                                )
                            }
                        }
                    }
                }
                
                // 添加到列表
                if (packageInfo != null) {
                    val exists = localUnInstallAppList.any { 
                        it.packageName == packageInfo.packageName && it.versionName == packageInfo.versionName 
                    }
                    if (!exists) {
                        appMaps[packageInfo.appName!!] = packageInfo.packageName!!
                        localUnInstallAppList.add(packageInfo)
                    }
                }
            }

            // Writes the not-installed count into its header, refreshes the grid and closes the
            // loading dialog.
            if(!isAdded)return@thread
             requireActivity().runOnUiThread(Runnable {
                binding.tvUnInstall?.let {
                  ViewUtils.setTextFromThreeParts("未安装(",localUnInstallAppList.size,")",it)
                }
                 unInstalledAdapter.notifyDataSetChanged()
                 hideLoading()
            })
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateText() {
        if (chooseInstalledApps.isEmpty()) {
            binding.tvChoose.setText("选择应用点击上传即可自动安装")
        } else {
            var totalSize = 0L
            for (item in chooseInstalledApps) {
                totalSize += item.appSize
            }
            ViewUtils.setTextJoined("已选:",
                Formatter.formatShortFileSize(requireActivity(), totalSize).trim().toString(),binding.tvChoose)

        }
    }


}
