/*
 * Robolectric tests for UploadFileActivity's other picker lists: recent files, APK files on the
 * storage found through the media store, and search among installed apps. As in the other upload
 * test, an ActivityMonitor registered in watchQueue and removed in stopWatching collects the
 * chooseApps list of each UploadActivity start into handed. MediaFiles is registered under the
 * media store's authority, and its static path list decides which APK files the app sees. Each
 * test builds the activity with one phone, reaches the wanted list through LocalFileRootFragment,
 * and checks rows, counters or what was handed over.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.app.AppOpsManager
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.device.ui.fragment.LocalAppFragment
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileFragment
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileRootFragment
import com.bridezo.cloud_phone.testing.ScreenTestBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.security.MessageDigest
import java.time.Duration

/** The pickers' other lists, from UploadFileActivity as a phone's menu starts it: recent files, APK files on the storage, app search. */
@RunWith(RobolectricTestRunner::class)
class UploadPickersTest : ScreenTestBase() {

    /** What the picker hands to the upload queue, read as the queue starts (the picker empties its list right after). */
    private val handed = ArrayList<LocalAppInfo>()
    /**
     * The !! makes the test fail if an UploadActivity start carries no chooseApps extra.
     */
    private val monitor = object : Instrumentation.ActivityMonitor() {
        override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
            if (intent.component?.className == UploadActivity::class.java.name) handed.addAll(intent.getParcelableArrayListExtra<LocalAppInfo>("chooseApps")!!)
            return null
        }
    }

    @Before
    fun watchQueue() {
        // The external directory exists before any test writes files into it.
        ShadowEnvironment.addExternalDir("sdcard")
        ShadowInstrumentation.getInstrumentation().addMonitor(monitor)
    }

    @After
    fun stopWatching() {
        ShadowInstrumentation.getInstrumentation().removeMonitor(monitor)
    }

    /**
     * No isHW extra is passed here. The root fragment is returned because every test starts from
     * its pages.
     */
    private fun open(): LocalFileRootFragment = Robolectric.buildActivity(
        UploadFileActivity::class.java,
        Intent(app, UploadFileActivity::class.java)
            .putStringArrayListExtra("instanceCodes", arrayListOf("BD-0001"))
            .putStringArrayListExtra("instanceNames", arrayListOf("我的云手机"))
    ).setup().get().supportFragmentManager.fragments.filterIsInstance<LocalFileRootFragment>().single()

    /**
     * The list is laid out on a 1080×5000 box so its rows are bound. Only rows that fit are
     * returned.
     */
    private fun laidOut(rv: RecyclerView): List<View> {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun names(page: LocalFileFragment) =
        laidOut(page.requireView().findViewById(R.id.rvFile)).map { it.findViewById<TextView>(R.id.tvFileName).text.toString() }

    private fun tapRow(page: LocalFileFragment, name: String) {
        // first() throws if no row has that name. idle() runs the work the click posted.
        laidOut(page.requireView().findViewById(R.id.rvFile)).first { it.findViewById<TextView>(R.id.tvFileName).text.toString() == name }.performClick()
        idle()
    }

    @Test
    fun recentFilesListsOnlyWhatChangedInTheLastDay() {
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        File(docs, "new.txt").writeText("today")
        // Moved back 3 × 86,400,000 = 259,200,000 ms, well outside the last 24 hours.
        File(docs, "old.txt").apply { writeText("last week") }.setLastModified(System.currentTimeMillis() - 3 * 86_400_000L)
        File(docs, "data.bin").writeText("not offered")
        shadowOf(app.getSystemService(AppOpsManager::class.java)) // all-files access already given
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val page = open().childFragmentManager.fragments.filterIsInstance<LocalFileFragment>().single()
        // The recent-files row is opened only after the scan has filled its list.
        waitFor("the recent-file scan") { page.last24HoursFiles.isNotEmpty() }
        tapRow(page, "最新文件（24小时）")
        // Inside, only the file changed today follows the back-to-parent row; old.txt and data.bin
        // are left out.
        assertEquals(listOf("返回上级", "new.txt"), names(page))
        tapRow(page, "返回上级")
        assertEquals(listOf("最新文件（24小时）", "docs"), names(page))
    }

    /** APK files on the storage, as the media store lists them. */
    class MediaFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every argument is ignored and one DATA row is returned per listed path, so no filter the
         * app asks for is applied here.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Files.FileColumns.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Kept static so a test can fill it before Robolectric creates the provider. Tests clear
         * it first because it outlives each test.
         */
        companion object { val paths = ArrayList<String>() }
    }

    private fun appsTab(root: LocalFileRootFragment): LocalAppFragment {
        // Page 1 of the pager is the apps tab. Advancing 100 ms of main-looper time lets the
        // fragment be created.
        root.binding.vpContent.currentItem = 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return root.childFragmentManager.fragments.filterIsInstance<LocalAppFragment>().single()
    }

    @Test
    fun picksAnApkFileOnTheStorageAndHandsItToTheQueue() {
        // A 4096-byte file, written under the storage's Download folder.
        val apk = File(Environment.getExternalStorageDirectory(), "Download/tool.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096) { (it * 7).toByte() }) }
        // gone.apk is listed but never written, and the expected count of 1 shows that it is
        // dropped.
        MediaFiles.paths.apply { clear(); add(apk.path); add(File(apk.parent, "gone.apk").path) }
        // "media" is MediaStore's authority, so the app's media store queries reach MediaFiles.
        Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        // Makes the package manager's archive lookup on this path return the given package info.
        shadowOf(app.packageManager).setPackageArchiveInfo(apk.path, PackageInfo().apply {
            packageName = "com.example.tool"; versionName = "3.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.tool"; nonLocalizedLabel = "Tool" }
        })
        val apps = appsTab(open())
        // The not-installed counter must report exactly one APK.
        waitFor("the APK files") { apps.binding.tvUnInstall.text.toString() == "未安装(1)" }
        laidOut(apps.binding.rvUnInstall).single().performClick()
        apps.binding.tvUpload.performClick()
        waitFor("the upload queue") { handed.isNotEmpty() }
        val md5 = MessageDigest.getInstance("MD5").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
        // The package name, path and hash must all match for the single handed item.
        assertEquals(listOf(Triple("com.example.tool", apk.path, md5)), handed.map { Triple(it.packageName, it.apkPath, it.apkMd5) })
    }

    @Test
    fun searchNarrowsTheInstalledApps() {
        listOf("Game" to "com.example.game", "Maps" to "com.example.maps").forEach { (label, pkg) ->
            val info = ApplicationInfo().apply { packageName = pkg; sourceDir = File(app.cacheDir, "$pkg.apk").path }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply { nonLocalizedLabel = label; activityInfo = ActivityInfo().apply { packageName = pkg; name = "Main"; applicationInfo = info } })
        }
        val apps = appsTab(open())
        waitFor("the installed apps") { apps.localAppList.size == 2 }
        // Only "Game" matches "gA", so the expected result implies the search ignores case.
        apps.binding.etSearch.setText("gA")
        assertEquals(listOf("Game"), apps.localAppList.map { it.appName })
        apps.binding.ivClear.performClick()
        // Sorting leaves the restored list's order unchecked.
        assertEquals(listOf("Game", "Maps"), apps.localAppList.map { it.appName!! }.sorted())
    }
}
