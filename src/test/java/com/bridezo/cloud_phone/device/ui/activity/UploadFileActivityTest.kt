/*
 * Robolectric tests that open UploadFileActivity the way a phone's menu does, with one phone code
 * and name, and drive its file and app pickers into the upload queue and the transfer list against
 * the test server from ScreenTestBase. setUp registers an ActivityMonitor, and tearDown removes
 * it. For each start of UploadActivity, the monitor copies the chosen items into handedOver and
 * keeps a rebuilt intent in queueIntent. Files are written under a Robolectric external directory.
 * All-files access is reset to ignored before each test, so each test decides whether and when it
 * is granted. The later tests build the queue screen from queueIntent through pick() and signIn(),
 * then check the server's PUT requests, file records and phone state.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.app.Activity
import android.app.AppOpsManager
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.AliYunSign
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.bridezo.cloud_phone.device.data.DeviceInfo
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.device.ui.fragment.LocalAppFragment
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileFragment
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileRootFragment
import com.bridezo.cloud_phone.testing.ScreenTestBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowInstrumentation
import java.io.File
import java.security.MessageDigest
import java.time.Duration

/** Upload from a phone's menu: UploadFileActivity as the app starts it, files put on the Robolectric storage. */
@RunWith(RobolectricTestRunner::class)
class UploadFileActivityTest : ScreenTestBase() {

    /** What the app hands to the upload queue, read when the queue is started (the picker empties its list right after). */
    private val handedOver = ArrayList<LocalAppInfo>()
    /**
     * Holds a copy of the last UploadActivity intent, with chooseApps replaced by everything
     * gathered in handedOver. It stays null until the first queue start, and pick() builds the
     * queue screen from it.
     */
    private var queueIntent: Intent? = null
    /**
     * Returning null from onStartActivity does not intercept the start, so Robolectric still
     * records it for nextStartedActivity.
     */
    private val monitor = object : Instrumentation.ActivityMonitor() {
        override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
            // Matching is by class name only, so other starts, such as the settings permission
            // screen, pass through unrecorded.
            if (intent.component?.className == UploadActivity::class.java.name) {
                // When the extra is absent nothing is added. Items accumulate across starts, which
                // is why pick() clears the list before each run.
                intent.getParcelableArrayListExtra<LocalAppInfo>("chooseApps")?.let { handedOver.addAll(it) }
                // The extra gets a fresh ArrayList snapshot, so later changes to handedOver do not
                // alter the kept intent.
                queueIntent = Intent(intent).putParcelableArrayListExtra("chooseApps", ArrayList(handedOver))
            }
            return null
        }
    }

    @Before
    fun setUp() {
        // The monitor is added before any activity is built, so the very first queue start is
        // caught.
        ShadowInstrumentation.getInstrumentation().addMonitor(monitor)
        // Gives external storage a directory on disk for the tests to fill.
        ShadowEnvironment.addExternalDir("sdcard")
        // With the app op ignored, the picker starts without all-files access and shows its
        // permission dialog. Tests that skip the dialog grant access before building the screen.
        allFilesAccess(AppOpsManager.MODE_IGNORED)
    }

    /**
     * Removes the monitor so it records no starts once the test has finished.
     */
    @After
    fun tearDown() = ShadowInstrumentation.getInstrumentation().removeMonitor(monitor)

    /** All-files access as the user has set it (Robolectric's app ops allow everything by default). */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    /**
     * The two parallel lists carry the phone's code and name, and the tests expect them paired
     * into one DeviceInfo. setup() runs create, start and resume; the controller is returned for
     * tests that recreate or destroy the screen.
     */
    private fun screen(isHW: Boolean = false) = Robolectric.buildActivity(
        UploadFileActivity::class.java,
        Intent(app, UploadFileActivity::class.java)
            .putStringArrayListExtra("instanceCodes", arrayListOf("BD-0001"))
            .putStringArrayListExtra("instanceNames", arrayListOf("我的云手机"))
            .putExtra("isHW", isHW)
    ).setup()

    /**
     * Use this when only the resumed activity is needed; use screen() when the lifecycle must be
     * driven.
     */
    private fun open(isHW: Boolean = false): UploadFileActivity = screen(isHW).get()

    /**
     * single() throws unless there is exactly one root fragment and exactly one files page inside
     * it.
     */
    private fun filesPage(activity: UploadFileActivity): LocalFileFragment {
        val root = activity.supportFragmentManager.fragments.filterIsInstance<LocalFileRootFragment>().single()
        return root.childFragmentManager.fragments.filterIsInstance<LocalFileFragment>().single()
    }

    private fun rows(page: LocalFileFragment): RecyclerView = page.requireView().findViewById(R.id.rvFile)

    /**
     * Nothing draws in Robolectric, so the list is measured and laid out on a 1080×5000 box before
     * reading rows. Only rows that fit in that box are bound and returned.
     */
    private fun names(page: LocalFileFragment): List<String> {
        val rv = rows(page)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvFileName).text.toString() }
    }

    /**
     * first() throws if no laid-out row has that name. idle() then runs the work the click posted.
     */
    private fun tap(page: LocalFileFragment, name: String) {
        val rv = rows(page)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvFileName).text.toString() == name }.performClick()
        idle()
    }

    /**
     * Produces lowercase hex with two digits per byte; a byte of -1 formats as "ff". The whole
     * file is read into memory.
     */
    private fun md5(f: File) = MessageDigest.getInstance("MD5").digest(f.readBytes()).joinToString("") { "%02x".format(it) }

    @Test
    fun picksFilesAfterTheAllFilesGrantAndHandsThemToTheQueue() {
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        val note = File(docs, "note.txt").apply { writeText("hello cloud phone") }
        // A zero-length file; the folder listing checked below is expected to leave it out.
        File(docs, "empty.txt").createNewFile()
        // A non-empty file that is also expected to be absent from the listing.
        File(docs, "data.bin").writeText("not offered")
        val activity = open()
        val page = filesPage(activity)

        // Android 11+: the all-files permission is asked for through the settings screen
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming the dialog should start the settings screen for a result.
        dialog.findViewById<View>(R.id.confirm_btn).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.action)
        // The grant is set before the result is delivered, so a check of the app op on return
        // finds it allowed.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        idle()
        // the page fills the screen below its tabs: the screen lays its rows out itself
        waitFor("the rows on screen") { rows(page).childCount == 2 }
        // containsAll leaves the order of the two rows unchecked.
        assertTrue(names(page).containsAll(listOf("最新文件（24小时）", "docs")))

        tap(page, "docs")
        // The first row inside a folder is the back-to-parent row.
        assertEquals(listOf("返回上级", "note.txt"), names(page))
        tap(page, "note.txt")
        assertEquals("已选择1个文件", page.requireView().findViewById<TextView>(R.id.tvChoose).text.toString())

        page.requireView().findViewById<View>(R.id.tvUpload).performClick()
        // handedOver is filled only by the monitor, which runs once the chosen file has been
        // hashed and the queue is started.
        waitFor("the upload queue") { handedOver.isNotEmpty() }
        val queue = shadowOf(activity).nextStartedActivity
        assertEquals(UploadActivity::class.java.name, queue.component!!.className)
        // The phone code and name sent as two lists arrive paired as one DeviceInfo.
        assertEquals(listOf(DeviceInfo("BD-0001", "我的云手机")), queue.getParcelableArrayListExtra<DeviceInfo>("deviceInfoList"))
        assertEquals(note.absolutePath, handedOver.single().apkPath)
        // The hash handed over must match md5() computed over the same bytes.
        assertEquals(md5(note), handedOver.single().apkMd5)
    }

    /**
     * The user cancels on the settings screen and the app op stays ignored from setUp. Even the
     * recent-files row must not appear.
     */
    @Test
    fun refusedAllFilesAccessLeavesTheListEmpty() {
        val activity = open()
        val page = filesPage(activity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_btn).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(emptyList<String>(), names(page))
    }

    @Test
    fun transferListOpensTheQueueForThePhones() {
        val activity = open()
        val root = activity.supportFragmentManager.fragments.filterIsInstance<LocalFileRootFragment>().single()
        root.requireView().findViewById<View>(R.id.tvRight).performClick()
        val queue = shadowOf(activity).nextStartedActivity
        assertEquals(UploadActivity::class.java.name, queue.component!!.className)
        assertEquals(listOf(DeviceInfo("BD-0001", "我的云手机")), queue.getParcelableArrayListExtra<DeviceInfo>("deviceInfoList"))
    }

    @Test
    fun aRebuiltUploadScreenStillSendsToItsPhones() {
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        File(docs, "note.txt").writeText("hello cloud phone")
        // Access is granted before the screen is built, so no permission dialog needs handling.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val screen = screen()
        // recreate() destroys the activity and builds a new instance, whose fragments are
        // restored.
        screen.recreate()
        idle()
        // first() takes a root even if the rebuilt manager holds more than one.
        val root = screen.get().supportFragmentManager.fragments.filterIsInstance<LocalFileRootFragment>().first()
        root.requireView().findViewById<View>(R.id.tvRight).performClick()
        val phones = listOf(DeviceInfo("BD-0001", "我的云手机"))
        // screen.get() now returns the rebuilt instance. Its phone list must survive the rebuild.
        assertEquals(phones, shadowOf(screen.get()).nextStartedActivity.getParcelableArrayListExtra<DeviceInfo>("deviceInfoList"))
        val page = root.childFragmentManager.fragments.filterIsInstance<LocalFileFragment>().single()
        tap(page, "docs")
        tap(page, "note.txt")
        page.requireView().findViewById<View>(R.id.tvUpload).performClick()
        // The check is on queueIntent, because the assertion reads the device list from the caught
        // intent.
        waitFor("the upload queue") { queueIntent != null }
        assertEquals(phones, queueIntent!!.getParcelableArrayListExtra<DeviceInfo>("deviceInfoList"))
    }

    @Test
    fun aFileTappedWhileTheChosenOnesAreHashedIsNotUploaded() {
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        // Two files of 48 shl 20 = 50,331,648 bytes each, so hashing lasts long enough for a tap
        // to land during it.
        val archives = listOf("a.zip", "b.zip").map { File(docs, it).apply { writeBytes(ByteArray(48 shl 20)) } }
        File(docs, "c.txt").writeText("picked later")
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val page = filesPage(open())
        tap(page, "docs")
        archives.forEach { tap(page, it.name) }
        page.requireView().findViewById<View>(R.id.tvUpload).performClick()
        // c.txt is tapped after upload was pressed. Only the two archives may be handed over.
        tap(page, "c.txt") // while the archives are hashed
        waitFor("the upload queue") { handedOver.isNotEmpty() }
        // Sorting the paths makes the check independent of hand-over order; a.zip sorts before
        // b.zip, matching archives.
        assertEquals(archives.map { it.absolutePath }, handedOver.map { it.apkPath!! }.sorted())
    }

    /** Picks files in the docs folder of the storage and hands them to the queue, as the user does. */
    private fun pick(vararg files: File, isHW: Boolean = false): UploadActivity {
        // Cleared so a second pick in the same test counts only its own files.
        handedOver.clear()
        val activity = open(isHW)
        val page = filesPage(activity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_btn).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        idle()
        tap(page, "docs")
        files.forEach { tap(page, it.name) }
        page.requireView().findViewById<View>(R.id.tvUpload).performClick()
        // The wait ends once every picked file has reached the queue.
        waitFor("the upload queue") { handedOver.size == files.size }
        // Robolectric records started activities without creating them, so the queue screen is
        // built here from the caught intent.
        return Robolectric.buildActivity(UploadActivity::class.java, queueIntent).setup().get()
    }

    /** The upload sign the app fetches at its start, and the OSS client it builds from it (MainActivity.initOSS). */
    private fun signIn() {
        // The sign's host is the test server's base URL without a trailing slash, so the object
        // store requests go to that server.
        MainActivity.aliYunSign = AliYunSign("standin", "standin-policy", "standin-signature", "files/", server.baseUrl().trimEnd('/'), "0")
        // Every content to sign is answered with the stored signature.
        MainActivity.oss = OSSClient(app, MainActivity.aliYunSign.host, object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String) = MainActivity.aliYunSign.signature
        })
    }

    /**
     * Counts object uploads, which are the server's PUT requests.
     */
    private fun puts() = server.requests().count { it.method == "PUT" }

    @Test
    fun queueUploadsTheFileToObjectStorageAndSubmitsItToThePhone() {
        signIn()
        // The stored user uuid becomes the prefix of the object name checked below.
        SPUtils.getInstance().put("SP_USER_UUID", "u-1")
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        val note = File(docs, "note.txt").apply { writeText("hello cloud phone") }
        val queue = pick(note)
        assertEquals("正在上传(1)", queue.binding.tvUploading.text.toString())

        waitFor("the file record") { server.requests().any { it.path == "/api/app/instance/file" } }
        val put = server.requests().single { it.method == "PUT" }
        assertTrue(put.path, put.path.endsWith("/u-1_note.txt"))
        // The leading slash is dropped, then the path splits at its first '/' into bucket and key.
        // For example, "/b/k/u-1_note.txt" gives "b" and "k/u-1_note.txt".
        val stored = put.path.substring(1)
        assertEquals("hello cloud phone", String(server.`object`(stored.substringBefore('/'), stored.substringAfter('/'))!!))
        val record = server.requests().single { it.path == "/api/app/instance/file" }.body
        // The record must carry the file's hash, the phone code and fileType "2".
        assertTrue(record, record.contains(md5(note)) && record.contains("BD-0001") && record.contains("\"fileType\":\"2\""))
        // Advances the main looper's clock by 6 s so delayed refresh work runs. After it, the file
        // moves from uploading to history.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitFor("the history") { queue.binding.tvHistory.text.toString() == "上传历史(1)" }
        assertEquals("正在上传(0)", queue.binding.tvUploading.text.toString())
        // its header folds the history list away and opens it again
        tap(queue.binding.clHistory)
        // The first tap on the header hides the history list; the second shows it again.
        assertEquals(View.GONE, queue.binding.rvHistory.visibility)
        tap(queue.binding.clHistory)
        settle()

        // edit mode: the record is picked and deleted on the server
        queue.binding.title.tvRight.performClick()
        // The history list is laid out so that its first row exists and can be picked.
        val history = queue.binding.rvHistory
        history.measure(0, 0); history.layout(0, 0, 1080, 2000)
        history.getChildAt(0).performClick()
        settle() // the buttons' shared debounce
        queue.binding.tvDel.performClick()
        waitFor("the deletion") { queue.binding.tvHistory.text.toString() == "上传历史(0)" }
        // The server state is read under the server's lock, and the phone's _files array must be
        // empty after the delete.
        val phone = synchronized(server) { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("instanceCode").asString == "BD-0001" } }
        assertEquals(0, phone.getAsJsonArray("_files").size())
    }

    @Test
    fun failedUploadIsRetriedFromItsRow() {
        signIn()
        // The working client is kept so it can be restored before the retry.
        val store = MainActivity.oss
        // Port 1 on localhost is expected to refuse connections, so the first upload fails.
        MainActivity.oss = OSSClient(app, "http://127.0.0.1:1", object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String) = "x"
        }) // the object store can't be reached at first
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        val note = File(docs, "note.txt").apply { writeText("retry me") }
        val queue = pick(note)
        val rows = queue.binding.rvUploading
        fun retryButton(): View {
            rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
            return rows.getChildAt(0).findViewById(R.id.iv_status)
        }
        waitFor("the failed row") { retryButton().visibility == View.VISIBLE }
        // No PUT reached the test server during the failed attempt.
        assertEquals(0, puts())
        MainActivity.oss = store
        // Retrying with the working client must produce exactly one PUT and a file record.
        retryButton().performClick()
        waitFor("the file record") { server.requests().any { it.path == "/api/app/instance/file" } }
        assertEquals(1, puts())
    }

    @Test
    fun fileAlreadyInStorageIsNotUploadedAgain() {
        signIn()
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        val note = File(docs, "note.txt").apply { writeText("same bytes") }
        pick(note)
        waitFor("the first record") { server.requests().count { it.path == "/api/app/instance/file" } == 1 }
        // The same bytes are picked again. The second pick must produce a second record without a
        // second PUT.
        pick(note)
        waitFor("the second record") { server.requests().count { it.path == "/api/app/instance/file" } == 2 }
        assertEquals(1, puts())
    }

    @Test
    fun fileAHuaweiPhoneLacksFailsItsRowAndTheQueueGoesOn() {
        signIn()
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        // isHW is true for this queue, and two files are queued.
        val queue = pick(File(docs, "a.txt").apply { writeText("first") }, File(docs, "b.txt").apply { writeText("second") }, isHW = true)
        val rows = queue.binding.rvUploading
        // Both files are checked through the getFileMd5 endpoint before the row is inspected.
        waitFor("both files checked") { requests("api/app/upload/getFileMd5").size == 2 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        // The first row's status icon is the same control that shows on the failed row in the
        // retry test.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.iv_status).visibility)
    }

    @Test
    fun leavingWhileTheFilesAreHashedStillHandsThemToTheQueue() {
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        val note = File(docs, "note.txt").apply { writeText("hello cloud phone") }
        // A plain activity stands beneath the picker, as the phone's screen would.
        Robolectric.buildActivity(Activity::class.java).setup() // the phone's screen the upload page was opened from
        val picker = screen()
        val page = filesPage(picker.get())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_btn).performClick()
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(picker.get()).receiveResult(shadowOf(picker.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idle()
        tap(page, "docs")
        tap(page, "note.txt")
        // The upload button is held before the picker is destroyed, so it can still be clicked
        // afterwards.
        val upload = page.requireView().findViewById<View>(R.id.tvUpload)
        settle()
        // the hashing ends after the user has left the page
        picker.pause().stop().destroy()
        upload.performClick()
        waitFor("the upload queue") { handedOver.isNotEmpty() }
        assertEquals(note.absolutePath, handedOver.single().apkPath)
    }

    @Test
    fun transferListTakesANewBatchWithoutUploadingTwice() {
        signIn()
        val docs = File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }
        // Builds a transfer-list intent directly, with one phone and one pre-hashed file, skipping
        // the picker.
        fun batch(f: File) = Intent(app, TransferListAct::class.java)
            .putParcelableArrayListExtra("deviceInfoList", arrayListOf(DeviceInfo("BD-0001", "我的云手机")))
            .putParcelableArrayListExtra("chooseApps", arrayListOf(LocalAppInfo(f.name, "", f.length(), f.absolutePath, apkMd5 = md5(f))))
        fun records() = requests("api/app/instance/file").size
        val list = Robolectric.buildActivity(TransferListAct::class.java, batch(File(docs, "a.txt").apply { writeText("first") })).setup()
        waitFor("the first record") { records() == 1 }
        // A second batch is delivered to the running screen, as when it is opened again on top.
        list.newIntent(batch(File(docs, "b.txt").apply { writeText("second") }))
        waitFor("the second record") { records() >= 2 }
        // An extra 2 s of main-looper time gives any repeated upload of the first file a chance to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, puts())
        // Two batches of one file each should give exactly two uploads and two records.
        assertEquals(2, records())
    }

    /** One earlier file on BD-0001 that the server is still working on. */
    private fun serverWorkingOnAFile() {
        // Status 0 is the state this setup calls still working.
        val working = JsonObject().apply {
            addProperty("id", 901); addProperty("taskId", "901"); addProperty("instanceCode", "BD-0001"); addProperty("fileName", "old.txt")
            addProperty("iconUrl", ""); addProperty("status", 0); addProperty("msg", "")
        }
        // The change is made under the server's lock. JsonObject.add replaces any _files array the
        // phone already had.
        synchronized(server) {
            server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("instanceCode").asString == "BD-0001" }
                .add("_files", JsonArray().apply { add(working) })
        }
    }

    @Test
    fun aTransferListTheSystemRebuiltLeavesOneHistoryPoll() {
        serverWorkingOnAFile()
        val list = Robolectric.buildActivity(TransferListAct::class.java, Intent(app, TransferListAct::class.java)
            .putParcelableArrayListExtra("deviceInfoList", arrayListOf(DeviceInfo("BD-0001", "云手机1")))).setup()
        fun polls() = requests("api/app/instance/file/list").size
        // Two list requests mark the screen's first load and its first poll.
        waitFor("the first poll") { polls() == 2 }
        list.recreate()
        // This wait runs on wall-clock time, not on the main looper's clock.
        val end = System.currentTimeMillis() + 9000
        waitFor("9 s") { System.currentTimeMillis() > end }
        // the rebuilt screen's first load and its own first poll, none from the screen it replaced
        assertEquals(4, polls())
        // Destroying the screen at the end stops its polling.
        list.pause().stop().destroy()
    }

    @Test
    fun transferListShowsAFileWaitingForTwoPhonesBehindAShortHistory() {
        signIn()
        serverWorkingOnAFile()
        val f = File(File(Environment.getExternalStorageDirectory(), "docs").apply { mkdirs() }, "a.txt").apply { writeText("first") }
        val list = Robolectric.buildActivity(TransferListAct::class.java, Intent(app, TransferListAct::class.java)
            .putParcelableArrayListExtra("deviceInfoList", arrayListOf(DeviceInfo("BD-0001", "云手机1"), DeviceInfo("ZNY-0002", "云手机2")))
            .putExtra("hasOther", true)
            .putParcelableArrayListExtra("chooseApps", arrayListOf(LocalAppInfo(f.name, "", f.length(), f.absolutePath, apkMd5 = md5(f))))
        ).setup().get()
        // the next poll shows the uploaded file waiting, one row for each phone
        waitFor("the waiting rows") { list.binding.tvHistory.text.toString() == "上传历史(3)" }
    }

    @Test
    fun picksAnInstalledAppWithItsApkAndHandsItToTheQueue() {
        // A 2048-byte file serves as the app's APK through sourceDir.
        val apk = File(app.cacheDir, "game.apk").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val info = ApplicationInfo().apply { packageName = "com.example.game"; sourceDir = apk.path }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game"; versionName = "1.2"; applicationInfo = info })
        // The app needs a launcher ResolveInfo to be listed among installed apps.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { nonLocalizedLabel = "Game"; activityInfo = ActivityInfo().apply { packageName = "com.example.game"; name = "Main"; applicationInfo = info } })
        val activity = open()
        val root = activity.supportFragmentManager.fragments.filterIsInstance<LocalFileRootFragment>().single()
        // Page 1 of the root's pager is the apps tab.
        root.binding.vpContent.currentItem = 1 // the apps tab
        // 100 ms of main-looper time lets the pager create the apps fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val apps = root.childFragmentManager.fragments.filterIsInstance<LocalAppFragment>().single()
        waitFor("the installed apps") { apps.localAppList.isNotEmpty() }
        val rv = apps.binding.rvInstalled
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        rv.getChildAt(0).performClick()
        apps.binding.tvUpload.performClick()
        waitFor("the upload queue") { handedOver.isNotEmpty() }
        assertEquals("com.example.game", handedOver.single().packageName)
        // The hash handed over is that of the sourceDir file.
        assertEquals(md5(apk), handedOver.single().apkMd5)
    }
}
