package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.device.data.ReceiveBody
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.mvvm.repository.CloudPhoneRepository
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource
import com.king.frame.mvvmframe.di.module.ConfigModule
import com.king.frame.mvvmframe.di.module.HttpModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer

/**
 * The home tab's view model against the backend stand-in: each job from the call the screen makes
 * to the LiveData the screen observes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudPhoneViewModelTest {

    private lateinit var server: BackendServer
    private lateinit var vm: CloudPhoneViewModel

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("cloudphone.baseUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val config = ConfigModule.provideConfigModuleBuilder(app)
        val retrofit = HttpModule.provideRetrofit(ConfigModule.provideBaseUrl(config), HttpModule.provideOkHttpClient(config), HttpModule.provideGson())
        vm = CloudPhoneViewModel(CloudPhoneRepository(DefaultDataSource(retrofit)), app)
        login("13800000001")
    }

    @After
    fun tearDown() {
        System.clearProperty("cloudphone.baseUrl")
        server.stop()
    }

    private fun login(phone: String) = SPUtils.getInstance().put("SP_LOGIN_TOKEN", server.tokenFor(phone))

    /** Runs the main looper until the condition holds (the requests answer on OkHttp's threads). */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    private fun requests(path: String) = server.requests().count { it.path == "/$path" }

    /** The text of the last toast (the app's toasts carry their own text view). */
    private fun toast(): String? {
        ShadowToast.getTextOfLatestToast()?.let { if (it.isNotEmpty()) return it }
        val view = ShadowToast.getLatestToast()?.view ?: return null
        return (view as? TextView ?: view.findViewById<TextView>(android.R.id.message))?.text?.toString()
    }

    private fun phone(id: Long) = server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == id }

    @Test
    fun dailyLivingLoadsMyPhonesAndOffersTheFreeDeviceOnce() {
        vm.loadDailyLiving(0L)
        until("phone list") { vm.minePhoneLiveData.value != null }
        val list = vm.minePhoneLiveData.value!!
        assertEquals(listOf("BD-0001", "ZNY-0002"), list.cloudPhones.map { it.instanceCode })
        assertTrue("a user who never received one is offered the free device", list.showReceive)

        // receive it through the image captcha: a wrong code is refused, the right one adds a phone
        vm.loadImageVerify(false)
        until("captcha") { vm.imageVerify.value != null }
        val verify = vm.imageVerify.value!!
        vm.launchSafely(false) { ReceiveDeviceLambda(vm, ReceiveBody(verify.uuid, "wrong"))() }
        until("refused receive") { requests("api/app/activity/receive") == 1 }
        vm.minePhoneLiveData.value = null
        vm.launchSafely(false) { ReceiveDeviceLambda(vm, ReceiveBody(verify.uuid, server.lastCode("captcha:" + verify.uuid)))() }
        until("list after receive") { vm.minePhoneLiveData.value != null }
        assertEquals(3, vm.minePhoneLiveData.value!!.cloudPhones.size)

        vm.minePhoneLiveData.value = null
        vm.loadDailyLiving(0L)
        until("phone list again") { vm.minePhoneLiveData.value != null }
        assertFalse(vm.minePhoneLiveData.value!!.showReceive)
    }

    @Test
    fun failedWelfareCheckMarksTheFirstLoadFailed() {
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", "expired")
        vm.loadDailyLiving(0L)
        until("load failure") { vm.loadSuccess.value != null }
        assertEquals(false, vm.loadSuccess.value)
        assertNull(vm.minePhoneLiveData.value)
    }

    @Test
    fun openPhoneGetsTheServerTokenForItsPosition() {
        vm.openDevice(1, "ZNY-0002")
        until("token") { vm.serverTokenLiveData.value != null }
        assertEquals(1, vm.serverTokenLiveData.value!!.position)
        assertEquals("ZNY-0002", vm.serverTokenLiveData.value!!.instanceCode)
    }

    @Test
    fun openPhoneFailuresShowTheServerReasonOrMarkTheCardTimedOut() {
        vm.openDevice(0, "GONE-0009")
        until("refused") { requests("api/app/instance/serverToken") == 1 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.serverTokenLiveData.value)
        assertEquals("云手机不存在或已更换", toast())

        server.stop()
        vm.openDevice(1, "ZNY-0002")
        until("timeout position") { vm.timeoutPositionLiveData.value.value != null }
        assertEquals(1, vm.timeoutPositionLiveData.value.value)
        server = BackendServer.start(0)
    }

    @Test
    fun cardScreenshotsComeFromTheServerThenFromTheLocalTableForADay() {
        vm.loadScreenShot(arrayListOf("ZNY-0002"), false)
        until("screenshot") { vm.screenshotList.value != null }
        assertTrue(vm.screenshotList.value!!.single().url!!.endsWith("screenshot/ZNY-0002.png"))

        // within a day the single-card picture is read from the local table
        vm.screenshotList.value = null
        vm.loadScreenShot(arrayListOf("ZNY-0002"), false)
        until("cached screenshot") { vm.screenshotList.value != null }
        assertEquals(1, requests("api/app/command/screenshot"))
        // the grid's picture is kept apart, so it is asked for
        vm.screenshotList.value = null
        vm.loadScreenShot(arrayListOf("ZNY-0002"), true)
        until("grid screenshot") { vm.screenshotList.value != null }
        assertEquals(2, requests("api/app/command/screenshot"))
    }

    @Test
    fun restartResetRenameAndNewPhoneReachThePhone() {
        vm.submitInstances(arrayListOf("BD-0001"))
        until("restart") { vm.instanceLiveData.value == true }
        assertEquals(1, phone(501).get("_reboots").asInt)

        vm.instanceLiveData.value = null
        vm.processInstances(arrayListOf("BD-0001"))
        until("reset") { vm.instanceLiveData.value == true }
        assertEquals(1, phone(501).get("_resets").asInt)

        vm.updateDeviceName(UpdateDeviceNameBody(501, "工作机"))
        until("rename") { vm.deviceNameUpdateLiveData.value != null }
        assertEquals("工作机", phone(501).get("instanceName").asString)

        // one-key new phone with a chosen model: the intelligent channel is restarted afterwards
        vm.operatePhone(502, false, "ZNY-0002", true, "Xiaomi", "Mi 10", "Xiaomi", "intelligent")
        until("new phone") { requests("api/app/command/newPad") == 1 }
        assertEquals("Mi 10", phone(502).get("_model").asString)
        // a baidu phone restarts by itself, so no reboot follows
        vm.operatePhone(501, false, "BD-0001", message = "baidu")
        until("second new phone") { requests("api/app/command/newPad") == 2 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, requests("api/app/command/reboot"))
    }

    @Test
    fun batchRenameAndReplaceDevice() {
        vm.updateMultiDeviceName(UpdateMultiDeviceNameBody(arrayListOf(501L, 502L), "批量"))
        until("batch rename") { vm.instanceLiveData.value == true }
        assertEquals("批量", phone(501).get("instanceName").asString)
        assertEquals("批量", phone(502).get("instanceName").asString)

        val before = phone(502).get("instanceCode").asString
        vm.replaceDevice(502, false)
        until("replace") { vm.minePhoneLiveData.value != null }
        assertNotEquals(before, phone(502).get("instanceCode").asString)
    }

    @Test
    fun groupsAreAddedRenamedMovedAndDeleted() {
        vm.addGroup("")
        until("empty name refused") { requests("api/app/group/add") == 1 }
        assertNull(vm.visibilityTrigger1.value.value)

        vm.addGroup("办公")
        until("group added") { vm.visibilityTrigger1.value.value == true }
        val id = server.state().getAsJsonArray("groups").map { it.asJsonObject }.first { it.get("groupName").asString == "办公" }.get("id").asInt

        vm.editGroupName(id, "办公室")
        until("renamed") { vm.visibilityTrigger2.value.value == true }

        vm.moveToGroup(id, arrayListOf(501L))
        until("moved") { vm.instanceLiveData.value == true }
        assertEquals(id, phone(501).get("groupId").asInt)

        vm.loadGroupAndPhone()
        until("groups") { vm.phoneLiveData.value != null }
        val group = vm.phoneLiveData.value!!.first { it.id == id }
        assertEquals("办公室", group.groupName)
        assertEquals(listOf(501L), group.instanceList!!.map { it.id })

        vm.deleteGroup(id)
        until("deleted") { vm.visibilityTrigger3.value.value == true }
        assertEquals(1, phone(501).get("groupId").asInt)
    }

    @Test
    fun weeklySignInThenASecondSignInIsRefusedAndRestored() {
        vm.getSignInInfo(true)
        until("sign-in sheet") { vm.signInSheet.value != null }
        val info = vm.signInSheet.value!!
        vm.signIn(info, 0, true)
        until("signed") { vm.signInSuccess.value != null }
        assertEquals(0, vm.signInSuccess.value)

        info.monday = 1
        info.isDoubling = 1
        vm.signIn(info, 0, true)
        until("refused") { vm.signInLiveData.value != null }
        // the refused day is cleared and doubling reset, so the sheet shows it signable again
        assertNull(vm.signInLiveData.value!!.monday)
        assertEquals(0, vm.signInLiveData.value!!.isDoubling)
    }
}
