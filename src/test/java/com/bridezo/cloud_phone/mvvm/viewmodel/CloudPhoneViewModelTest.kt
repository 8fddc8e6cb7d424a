/*
 * Drives CloudPhoneViewModel through the home tab's jobs against the BackendServer that
 * ScreenTestBase starts for each test, with the user logged in. Each test calls a view-model
 * method. It then uses waitFor to pump the main looper until a LiveData is set or the server has
 * logged a request. Finally it checks either that LiveData or the server's JSON state. When one
 * test makes two calls that fill the same LiveData, the value is reset to null in between, so the
 * second wait only passes on a fresh value.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.device.data.AppDatabase
import com.bridezo.cloud_phone.device.data.ReceiveBody
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.mvvm.repository.CloudPhoneRepository
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource
import com.king.frame.mvvmframe.di.module.ConfigModule
import com.king.frame.mvvmframe.di.module.HttpModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home tab's view model against the backend stand-in: each job from the call the screen makes
 * to the LiveData the screen observes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudPhoneViewModelTest : ScreenTestBase() {

    private lateinit var vm: CloudPhoneViewModel

    @Before
    fun setUp() {
        // Runs after ScreenTestBase.startServer, because JUnit runs a superclass's @Before methods
        // first, so the config module sees this test's server URL.
        val config = ConfigModule.provideConfigModuleBuilder(app)
        val retrofit = HttpModule.provideRetrofit(ConfigModule.provideBaseUrl(config), HttpModule.provideOkHttpClient(config), HttpModule.provideGson())
        vm = CloudPhoneViewModel(CloudPhoneRepository(DefaultDataSource(retrofit)), app)
        // the app's database is one per process: screenshots kept by earlier test classes are cleared
        runBlocking { AppDatabase.getInstance(app).localScreenshotDao().deleteByInstanceCode("ZNY-0002") }
    }

    /**
     * Reads a phone from the server's live state by id. first throws NoSuchElementException when
     * no phone has that id.
     */
    private fun phone(id: Long) = server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == id }

    @Test
    fun dailyLivingLoadsMyPhonesAndOffersTheFreeDeviceOnce() {
        vm.loadDailyLiving(0L)
        // waitFor gives up after 30 s by default and reports the latest toast in its failure.
        waitFor("phone list") { vm.minePhoneLiveData.value != null }
        val list = vm.minePhoneLiveData.value!!
        assertEquals(listOf("BD-0001", "ZNY-0002"), list.cloudPhones.map { it.instanceCode })
        assertTrue("a user who never received one is offered the free device", list.showReceive)

        // receive it through the image captcha: a wrong code is refused, the right one adds a phone
        vm.loadImageVerify(false)
        waitFor("captcha") { vm.imageVerify.value != null }
        val verify = vm.imageVerify.value!!
        // ReceiveDeviceLambda runs inside launchSafely, the view model's own coroutine launcher.
        // For the wrong code, the wait is on the server's request log rather than on a LiveData.
        vm.launchSafely(false) { ReceiveDeviceLambda(vm, ReceiveBody(verify.uuid, "wrong"))() }
        waitFor("refused receive") { requests("api/app/activity/receive").size == 1 }
        // Cleared so the wait below only passes on the list posted after the right code.
        vm.minePhoneLiveData.value = null
        // The right code is read from the server under the key "captcha:" followed by the
        // captcha's uuid.
        vm.launchSafely(false) { ReceiveDeviceLambda(vm, ReceiveBody(verify.uuid, server.lastCode("captcha:" + verify.uuid)))() }
        waitFor("list after receive") { vm.minePhoneLiveData.value != null }
        // The two seeded phones plus the received one.
        assertEquals(3, vm.minePhoneLiveData.value!!.cloudPhones.size)

        vm.minePhoneLiveData.value = null
        vm.loadDailyLiving(0L)
        waitFor("phone list again") { vm.minePhoneLiveData.value != null }
        // Having received a device once, the user is no longer offered one.
        assertFalse(vm.minePhoneLiveData.value!!.showReceive)
    }

    @Test
    fun failedWelfareCheckMarksTheFirstLoadFailed() {
        // The server does not accept this token, so the first load reports loadSuccess false and
        // never posts a list.
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", "expired")
        vm.loadDailyLiving(0L)
        waitFor("load failure") { vm.loadSuccess.value != null }
        assertEquals(false, vm.loadSuccess.value)
        assertNull(vm.minePhoneLiveData.value)
    }

    @Test
    fun openPhoneGetsTheServerTokenForItsPosition() {
        // The position passed in comes back with the token, so the screen can tell which card the
        // token is for.
        vm.openDevice(1, "ZNY-0002")
        waitFor("token") { vm.serverTokenLiveData.value != null }
        assertEquals(1, vm.serverTokenLiveData.value!!.position)
        assertEquals("ZNY-0002", vm.serverTokenLiveData.value!!.instanceCode)
    }

    @Test
    fun openPhoneFailuresShowTheServerReasonOrMarkTheCardTimedOut() {
        // The server knows no phone with this code, so it refuses and its reason ends up in a
        // toast.
        vm.openDevice(0, "GONE-0009")
        waitFor("refused") { requests("api/app/instance/serverToken").size == 1 }
        // The request is logged before it is answered, so the sleep and idle give the reply time
        // to reach the main thread before the toast is read.
        Thread.sleep(200)
        idle()
        assertNull(vm.serverTokenLiveData.value)
        assertEquals("云手机不存在或已更换", toast())

        // With the server stopped the request gets no answer, and the view model reports the
        // card's position as timed out.
        server.stop()
        vm.openDevice(1, "ZNY-0002")
        waitFor("timeout position") { vm.timeoutPositionLiveData.value.value != null }
        assertEquals(1, vm.timeoutPositionLiveData.value.value)
        // A new server is started so the base class's tearDown has one to stop.
        server = standin.backend.BackendServer.start(0)
    }

    @Test
    fun cardScreenshotsComeFromTheServerThenFromTheLocalTableForADay() {
        // false asks for the single-card picture; true, below, asks for the grid's.
        vm.loadScreenShot(arrayListOf("ZNY-0002"), false)
        waitFor("screenshot") { vm.screenshotList.value != null }
        assertTrue(vm.screenshotList.value!!.single().url!!.endsWith("screenshot/ZNY-0002.png"))

        // within a day the single-card picture is read from the local table
        vm.screenshotList.value = null
        vm.loadScreenShot(arrayListOf("ZNY-0002"), false)
        waitFor("cached screenshot") { vm.screenshotList.value != null }
        // Still one screenshot request: the second picture came from the local table.
        assertEquals(1, requests("api/app/command/screenshot").size)
        // the grid's picture is kept apart, so it is asked for
        vm.screenshotList.value = null
        vm.loadScreenShot(arrayListOf("ZNY-0002"), true)
        waitFor("grid screenshot") { vm.screenshotList.value != null }
        assertEquals(2, requests("api/app/command/screenshot").size)
    }

    @Test
    fun restartResetRenameAndNewPhoneReachThePhone() {
        vm.restartInstances(arrayListOf("BD-0001"))
        waitFor("restart") { vm.instanceLiveData.value == true }
        // The server counts reboots per phone in _reboots, and phone 501 is the one with code
        // BD-0001.
        assertEquals(1, phone(501).get("_reboots").asInt)

        // Reset so the wait below sees the reset's own true rather than the restart's.
        vm.instanceLiveData.value = null
        vm.resetInstances(arrayListOf("BD-0001"))
        waitFor("reset") { vm.instanceLiveData.value == true }
        assertEquals(1, phone(501).get("_resets").asInt)

        vm.updateDeviceName(UpdateDeviceNameBody(501, "工作机"))
        waitFor("rename") { vm.deviceNameUpdateLiveData.value != null }
        assertEquals("工作机", phone(501).get("instanceName").asString)

        // one-key new phone with a chosen model: the intelligent channel is restarted afterwards
        vm.operatePhone(502, false, "ZNY-0002", true, "Xiaomi", "Mi 10", "Xiaomi", "intelligent")
        // the request is logged before the stand-in handles it: wait for the phone's new model
        waitFor("new phone") { requests("api/app/command/newPad").size == 1 && phone(502).has("_model") }
        assertEquals("Mi 10", phone(502).get("_model").asString)
        // a baidu phone restarts by itself, so no reboot follows
        vm.operatePhone(501, false, "BD-0001", channelCode = "baidu")
        waitFor("second new phone") { requests("api/app/command/newPad").size == 2 }
        // The sleep and idle give a reboot time to be sent before the count is checked: only the
        // one reboot request is logged.
        Thread.sleep(200)
        idle()
        assertEquals(1, requests("api/app/command/reboot").size)
    }

    @Test
    fun batchRenameAndReplaceDevice() {
        vm.updateMultiDeviceName(UpdateMultiDeviceNameBody(arrayListOf(501L, 502L), "批量"))
        waitFor("batch rename") { vm.instanceLiveData.value == true }
        assertEquals("批量", phone(501).get("instanceName").asString)
        assertEquals("批量", phone(502).get("instanceName").asString)

        val before = phone(502).get("instanceCode").asString
        // Waits for a refreshed list, then checks that the server gave phone 502 a new instance
        // code.
        vm.replaceDevice(502, false)
        waitFor("replace") { vm.minePhoneLiveData.value != null }
        assertNotEquals(before, phone(502).get("instanceCode").asString)
    }

    @Test
    fun groupsAreAddedRenamedMovedAndDeleted() {
        // An empty name is sent and refused, so groupAddedLiveData stays unset.
        vm.addGroup("")
        waitFor("empty name refused") { requests("api/app/group/add").size == 1 }
        assertNull(vm.groupAddedLiveData.value.value)

        vm.addGroup("办公")
        waitFor("group added") { vm.groupAddedLiveData.value.value == true }
        // The new group's id is found by its name in the server's state.
        val id = server.state().getAsJsonArray("groups").map { it.asJsonObject }.first { it.get("groupName").asString == "办公" }.get("id").asInt

        vm.editGroupName(id, "办公室")
        waitFor("renamed") { vm.groupRenamedLiveData.value.value == true }

        vm.moveToGroup(id, arrayListOf(501L))
        waitFor("moved") { vm.instanceLiveData.value == true }
        assertEquals(id, phone(501).get("groupId").asInt)

        vm.loadGroupAndPhone()
        waitFor("groups") { vm.phoneLiveData.value != null }
        val group = vm.phoneLiveData.value!!.first { it.id == id }
        assertEquals("办公室", group.groupName)
        assertEquals(listOf(501L), group.instanceList!!.map { it.id })

        vm.deleteGroup(id)
        waitFor("deleted") { vm.groupDeletedLiveData.value.value == true }
        // After its group is deleted, phone 501 is back in group 1.
        assertEquals(1, phone(501).get("groupId").asInt)
    }

    @Test
    fun weeklySignInThenASecondSignInIsRefusedAndRestored() {
        vm.getSignInInfo(true)
        waitFor("sign-in sheet") { vm.signInSheet.value != null }
        val info = vm.signInSheet.value!!
        // The first sign-in of the week succeeds and signInSuccess becomes 0.
        vm.signIn(info, 0, true)
        waitFor("signed") { vm.signInSuccess.value != null }
        assertEquals(0, vm.signInSuccess.value)

        // Marks Monday signed and doubling on in the local sheet, then signs in again, which the
        // server refuses.
        info.monday = 1
        info.isDoubling = 1
        vm.signIn(info, 0, true)
        waitFor("refused") { vm.signInLiveData.value != null }
        // the refused day is cleared and doubling reset, so the sheet shows it signable again
        assertNull(vm.signInLiveData.value!!.monday)
        assertEquals(0, vm.signInLiveData.value!!.isDoubling)
    }
}
