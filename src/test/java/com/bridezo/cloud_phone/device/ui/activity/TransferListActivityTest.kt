/*
 * Robolectric tests that seed the BD-0001 phone's _files upload history in the backend state and
 * open TransferListActivity with instanceCode BD-0001. They check what the presenter does with
 * that history: uploads older than two hours are cancelled, recent ones are left alone, and apps
 * handed over by a later intent join the queue. record builds each entry with timestamps ageMillis
 * in the past. status reads an entry back from the same state, so tests see what the requests
 * changed. Edits and reads of the state are made while holding the server's lock.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.content.Intent
import com.bridezo.cloud_phone.device.data.GetApkMd5Rsp
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The MVP transfer list as the upload page's "传输列表" starts it (instanceCode): DevicePresenter's
 * upload history, with the two-hour rule for stuck uploads, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TransferListActivityTest : ScreenTestBase() {

    /**
     * Null until open runs; closeScreen then pauses, stops and destroys it.
     */
    private var screen: ActivityController<TransferListActivity>? = null

    @After
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
        settle()
    }

    private fun record(id: Int, ageMillis: Long) = JsonObject().apply {
        // Formatted in the default time zone; ageMillis 3 * 3600_000 puts both times three hours
        // back, past the two-hour line, while 60_000 puts them one minute back.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - ageMillis))
        addProperty("id", id); addProperty("instanceCode", "BD-0001"); addProperty("taskId", "$id")
        addProperty("fileUrl", "http://files/app$id.apk"); addProperty("fileName", "app$id.apk"); addProperty("iconUrl", "")
        // Status 1 marks an upload still running, which is what the cancel rule looks at.
        addProperty("status", 1); addProperty("msg", ""); addProperty("createTime", time); addProperty("updateTime", time)
        addProperty("packageName", "com.example.app$id")
    }

    private fun phone() = server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("instanceCode").asString == "BD-0001" }

    /**
     * Reads the entry's current status under the server's lock; first() throws if the id is
     * missing.
     */
    private fun status(id: Int) = synchronized(server) {
        phone().getAsJsonArray("_files").map { it.asJsonObject }.first { it.get("id").asInt == id }.get("status").asInt
    }

    private fun open(vararg files: JsonObject) {
        // Replaces the phone's _files with exactly these records before the screen starts, so its
        // first history load sees them.
        synchronized(server) { phone().add("_files", JsonArray().apply { files.forEach { add(it) } }) }
        screen = Robolectric.buildActivity(
            TransferListActivity::class.java, Intent(app, TransferListActivity::class.java).putExtra("instanceCode", "BD-0001")
        ).setup()
    }

    @Test
    fun uploadStuckForTwoHoursIsCancelledOnItsPhoneAndTheHistoryReloaded() {
        // 901 is three hours old and 902 one minute old, so only 901 is past two hours.
        open(record(901, 3 * 3600_000L), record(902, 60_000L))
        // Two list requests: the first load and the reload after the cancel.
        waitFor("the history asked again after the cancel") { requests("api/app/instance/file/list").size == 2 }
        // The cancel names the phone and status 1, not a task id, and is sent once.
        assertEquals("{\"instanceCode\":\"BD-0001\",\"status\":1}", requests("api/app/instance/file/cancel").single().body)
        assertEquals(-1, status(901))
    }

    @Test
    fun recentUploadsAreLeftRunning() {
        open(record(902, 60_000L))
        waitFor("the history") { requests("api/app/instance/file/list").isNotEmpty() }
        // Lets any cancel that the answer would trigger run before the counts are checked.
        idle()
        assertEquals(0, requests("api/app/instance/file/cancel").size)
        assertEquals(1, status(902))
    }

    @Test
    fun apkReadyAfterTheFirstOneInstalledIsStillSent() {
        open(record(903, 60_000L).apply { addProperty("status", 3) }) // an earlier install that failed
        val apps = listOf("a", "b").map { LocalAppInfo(it, "com.example.$it", 2048, File(app.cacheDir, "$it.apk").path, appInfo = app.applicationInfo) }
        // newIntent hands the chosen apps to the open screen, which loads the history again.
        screen!!.newIntent(Intent(app, TransferListActivity::class.java).putExtra("instanceCode", "BD-0001")
            .putParcelableArrayListExtra("chooseApps", ArrayList(apps)))
        val list = screen!!.get()
        waitFor("both history loads") { requests("api/app/instance/file/list").size == 2 }
        // A second of wall-clock time lets both list answers arrive before results are fed in.
        val answered = System.currentTimeMillis() + 1000
        waitFor("their answers") { System.currentTimeMillis() > answered }
        // the presenter's check finds each apk on the server; the first is sent and installed before the second is ready
        list.apkUploadResult(0, list.uploadingApks[0], true, GetApkMd5Rsp("m-a", "http://files/a.apk"))
        // uploadingApks[0] is read afresh at the next call, so the second result goes to whatever
        // apk now heads the queue.
        waitFor("the first apk installed") { requests("api/app/instance/file").size == 1 && list.uploadBodies.isEmpty() }
        list.apkUploadResult(0, list.uploadingApks[0], true, GetApkMd5Rsp("m-b", "http://files/b.apk"))
        waitFor("the second apk sent") { requests("api/app/instance/file").size == 2 }
    }

    @Test
    fun appsChosenOnAReturnJoinTheQueue() {
        open()
        val game = LocalAppInfo("Game", "com.example.game", 2048, File(app.cacheDir, "game.apk").path, appInfo = app.applicationInfo)
        screen!!.newIntent(Intent(app, TransferListActivity::class.java).putExtra("instanceCode", "BD-0001")
            .putParcelableArrayListExtra("chooseApps", arrayListOf(game)))
        // The chosen app is queued by name even with an empty history.
        assertEquals(listOf("Game"), screen!!.get().uploadingApks.map { it.appName })
    }
}
