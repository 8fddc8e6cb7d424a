/*
 * Drives MineActivity's pages, chosen by a key string, through Robolectric and checks both the UI
 * and the server's recorded requests, stored objects and SPUtils. Each test opens one page by its
 * key, taps through dialogs read from ShadowDialog, and polls with waitFor for asynchronous
 * answers. Some tests first build MainActivity so that its startup work has run before the page.
 * Server data is changed under synchronized(server) or through the server's own HTTP API before
 * the page loads. FileProvider's static cache is cleared before and after each test, and the
 * nickname is seeded before each one.
 */
package com.bridezo.cloud_phone.mine

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.bridezo.cloud_phone.mine.ui.fragment.AboutUsFragment
import com.bridezo.cloud_phone.mine.ui.fragment.AccountManageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.AddAccountFragment
import com.bridezo.cloud_phone.mine.ui.fragment.BuyRecordFragment
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.LoginDeviceManageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MessageCenterFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponChildFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineInfoFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.UpdateNickNameFragment
import com.bridezo.cloud_phone.mine.ui.fragment.UpdatePasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.constant.RefreshState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration

/** The account-settings jobs from MineActivity with the key the app sends, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest : ScreenTestBase() {

    /**
     * Read through a getter, so each use fetches SPUtils' default instance again.
     */
    private val sp get() = SPUtils.getInstance()

    @Before
    fun setUp() {
        // Clearing here too drops any cache left by a test class that ran before this one.
        forgetFileProviderRoots()
        // The nickname the personal page is expected to show.
        sp.put("SP_USER_NICK_NAME", "云机用户")
    }

    @After
    fun tearDown() = forgetFileProviderRoots()

    /** FileProvider keeps the roots it read (one test's temporary folders) in a static cache that outlives the test. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /**
     * Passes the key and extras to the base class's open for MineActivity, then settles so the
     * first page is in place.
     */
    private fun open(key: String, extras: Intent.() -> Unit = {}) = open(MineActivity::class.java, key, extras).also { settle() }

    /**
     * Every recorded request as text, so tests can match a path or a JSON fragment in the body.
     */
    private fun paths() = server.requests().map { it.toString() }

    /**
     * Polls until some request contains the path.
     */
    private fun requested(path: String) = waitFor(path) { paths().any { it.contains(path) } }

    /**
     * The decor view of the latest dialog. The !! fails if that dialog has no window.
     */
    private fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun personalInfoShowsTheProfileAndTheAvatarDialog() {
        val activity = open("MINE_INFO")
        val f = top<MineInfoFragment>(activity)
        assertEquals("云机用户", f.binding.tvNickName.text.toString())
        // The ID and phone come from the seeded user 1001.
        assertEquals("ID：1001", f.binding.tvID.text.toString())
        assertEquals(PHONE, f.binding.tvPhone.text.toString())
        tap(f.binding.llAvatar)
        assertTrue(dialogView().findViewById<View>(R.id.id_take_photo).isShown)
    }

    @Test
    fun cameraOrAlbumPhotoIsUploadedAndBecomesTheAvatar() {
        // the main screen fetches the object-storage signature and builds the client, as at start
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Polls until MainActivity's static storage client is set, because the upload below uses
        // it.
        waitFor("storage client") { MainActivity.oss != null }
        val activity = open("MINE_INFO")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tap(top<MineInfoFragment>(activity).binding.llAvatar)
        tap(dialogView().findViewById(R.id.id_take_photo))
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera intent's output Uri names the file. The test writes 3 bytes under that last
        // path segment in the external files folder, standing in for the photo the camera would
        // save.
        val photo = (camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) as Uri?)!!.lastPathSegment!!
        File(activity.getExternalFilesDir(null), photo).writeBytes(byteArrayOf(1, 2, 3))
        // Delivers RESULT_OK for the camera request to the activity's result handling, which
        // starts the upload.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        expectToast("头像修改成功")
        val avatar = sp.getString("SP_USER_AVATAR")
        // The avatar URL starts with the server base plus files/image/. Taking off the base leaves
        // the object key, and a size of 3 shows the camera bytes were stored.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "files/image/"))
        assertEquals(3, server.`object`("example-bucket", avatar.removePrefix(server.baseUrl()))!!.size)
        // the album: a picked picture goes the same way
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(top<MineInfoFragment>(activity).binding.llAvatar)
        tap(dialogView().findViewById(R.id.id_photo_album))
        val album = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, album.intent.action)
        // Five zero bytes, so a size of 5 proves the picked file was uploaded and not the earlier
        // camera photo.
        val picked = File(activity.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(5)) }
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Polls until the saved avatar differs from the camera one.
        waitFor("album avatar") { sp.getString("SP_USER_AVATAR") != avatar }
        assertEquals(5, server.`object`("example-bucket", sp.getString("SP_USER_AVATAR").removePrefix(server.baseUrl()))!!.size)
    }

    @Test
    fun nicknameIsSavedAndShownOnThePersonalPage() {
        val activity = open("MINE_INFO")
        tap(top<MineInfoFragment>(activity).binding.llNickName)
        val edit = top<UpdateNickNameFragment>(activity)
        edit.binding.etNickName.setText("新名字")
        tap(edit.binding.title.tvRight)
        waitFor("back on personal info") { activity.getTopFragment() is MineInfoFragment }
        assertEquals("新名字", top<MineInfoFragment>(activity).binding.tvNickName.text.toString())
        assertEquals("新名字", sp.getString("SP_USER_NICK_NAME"))
        assertTrue(paths().any { it.contains("api/app/user/update") })
    }

    @Test
    fun nicknameTakesHanziLettersDigitsUpTo15AndEmptyGoesBack() {
        val activity = open("MINE_INFO")
        tap(top<MineInfoFragment>(activity).binding.llNickName)
        val edit = top<UpdateNickNameFragment>(activity).binding
        // The input filter drops the underscore and the "!", so "ab_c!1名" becomes "abc1名". Twenty
        // letters are cut to 15.
        edit.etNickName.setText("ab_c!1名")
        assertEquals("abc1名", edit.etNickName.text.toString())
        edit.etNickName.setText("a".repeat(20))
        assertEquals(15, edit.etNickName.text.length)
        // An empty name makes the save button go back without any update request.
        edit.etNickName.setText("")
        tap(edit.title.tvRight)
        assertTrue(activity.getTopFragment() is MineInfoFragment)
        assertFalse(paths().any { it.contains("user/update") })
    }

    @Test
    fun loginDeviceIsDeletedFromTheLocalList() {
        val activity = open("MINE_INFO")
        tap(top<MineInfoFragment>(activity).binding.llLoginDeviceManage)
        val f = top<LoginDeviceManageFragment>(activity)
        val list = f.binding.rvData
        // An unlaid RecyclerView has no children, so findViewHolderForAdapterPosition would return
        // null. Measuring and laying it out at 1080×4000 binds the rows first.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val before = list.adapter!!.itemCount
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(dialogView().findViewById(R.id.tv_delete))
        assertEquals(before - 1, list.adapter!!.itemCount)
    }

    @Test
    fun logoutCallsTheServerAndReturnsToLogin() {
        val activity = open("MINE_SETTING")
        tap(top<MineSettingFragment>(activity).binding.tvLogout)
        tap(dialogView().findViewById(R.id.confirm_btn))
        requested("api/app/user/logout")
        // Logout sets the token to the literal "logout" rather than clearing it. The login screen
        // is started from the application context, so it is read from the app's shadow.
        assertEquals("logout", sp.getString("SP_LOGIN_TOKEN"))
        assertEquals(LOGIN, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun checkUpdateSaysUpToDateWhenTheServerHasNothingNewer() {
        val activity = open("MINE_SETTING")
        tap(top<MineSettingFragment>(activity).binding.tvCheckUpdate)
        expectToast("已经是最新版本了")
        assertTrue(paths().any { it.contains("api/app/version/check") })
        // An update check makes both the version request and a config read with that key.
        assertTrue(paths().any { it.contains("configKey=android_temp_update") })
    }

    @Test
    fun checkUpdateOffersANewerVersionAndDownloadsIt() {
        synchronized(server) {
            // The test depends on versionCode 999999 being above the app's own, so that the dialog
            // offers this version.
            server.state().getAsJsonArray("versions").add(JsonParser.parseString(
                """{"id":1,"version":"9.9.9","versionCode":999999,"channelCode":"ac","fileUrl":"${server.baseUrl()}apk/new.apk","content":"新功能","forceUpdate":0}"""))
        }
        val activity = open("MINE_SETTING")
        tap(top<MineSettingFragment>(activity).binding.tvCheckUpdate)
        waitFor("update dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvVersion) != null }
        val dialog = dialogView()
        assertTrue(dialog.findViewById<TextView>(R.id.tvVersion).text.contains("9.9.9"))
        tap(dialog.findViewById(R.id.tvConfirm))
        // The shadow DownloadManager counts the enqueued requests and keeps their Uris.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitFor("download") { downloads.requestCount == 1 }
        assertEquals(server.baseUrl() + "apk/new.apk", shadowOf(downloads.getRequest(0)).uri.toString())
    }


    @Test
    fun switchAccountOpensTheAccountList() {
        val activity = open("MINE_SETTING")
        tap(top<MineSettingFragment>(activity).binding.tvChangeAccount)
        assertTrue(activity.getTopFragment() is AccountManageFragment)
    }

    @Test
    fun anAccountAddedOnARebuiltScreenDatesTheCurrentUsersLogin() {
        val mine = Robolectric.buildActivity(MineActivity::class.java,
            Intent(app, MineActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "MINE_SETTING")).setup()
        settle()
        tap(top<MineSettingFragment>(mine.get()).binding.tvChangeAccount)
        tap(top<AccountManageFragment>(mine.get()).binding.rvAccount.findViewById(R.id.flAdd))
        // Recreates the activity while AddAccountFragment is on top. The fragment restored
        // afterwards must still know which user was current.
        mine.recreate()
        settle()
        val add = mine.get().supportFragmentManager.fragments.filterIsInstance<AddAccountFragment>().single()
        tap(add.binding.llTip)
        tap(add.binding.tvLoginWay)
        add.binding.etPhone.setText(OTHER)
        tap(add.binding.tvGetCode)
        waitFor("code") { server.lastCode(OTHER) != null }
        add.binding.etVerifyCode.setText(server.lastCode(OTHER))
        tap(add.binding.btnLogin)
        waitFor("main") { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        // Adding OTHER must record a login date under the previous user's id 1001.
        assertTrue(sp.contains("LOGIN_DATE_1001"))
    }

    @Test
    fun passwordIsChangedWithTheSmsCode() {
        val activity = open("MINE_SETTING")
        tap(top<MineSettingFragment>(activity).binding.tvUpdatePwd)
        val f = top<UpdatePasswordFragment>(activity)
        // Polls until the title is set, so the page is bound before the code button is tapped.
        waitFor("title") { f.binding.title.tvTitle.text == "修改密码" }
        tap(f.binding.tvGetCode)
        waitFor("code") { server.lastCode(PHONE) != null }
        f.binding.etVerifyCode.setText(server.lastCode(PHONE))
        f.binding.etPwd.setText("newpass123")
        tap(f.binding.btnSubmit)
        expectToast("密码修改成功")
        requested("api/app/modify/password")
    }

    @Test
    fun passwordRulesAreCheckedBeforeAnyRequest() {
        val activity = open("MINE_SETTING")
        tap(top<MineSettingFragment>(activity).binding.tvUpdatePwd)
        val f = top<UpdatePasswordFragment>(activity)
        // Worked cases in order: empty code, empty password, the 2-character "a1", the all-digit
        // "123456" and the all-letter "abcdef". Each one stops at its toast.
        for ((code, pwd, msg) in listOf(
            Triple("", "abc123", "请输入验证码!"), Triple("1", "", "请输入密码!"),
            Triple("1", "a1", "密码长度最少为6位,请检查后重新输入!"), Triple("1", "123456", "密码不能为纯数字!"),
            Triple("1", "abcdef", "密码不能为纯字母!"))) {
            f.binding.etVerifyCode.setText(code)
            f.binding.etPwd.setText(pwd)
            tap(f.binding.btnSubmit)
            expectToast(msg)
        }
        assertFalse(paths().any { it.contains("modify/password") })
    }

    @Test
    fun cancelAccountWithTheSmsCodeReturnsToLogin() {
        val activity = open("MINE_SETTING")
        tap(top<MineSettingFragment>(activity).binding.tvAbout)
        tap(top<AboutUsFragment>(activity).binding.tvAgreement)
        assertEquals("agreement", shadowOf(app).nextStartedActivity.getStringExtra("title"))
        tap(top<AboutUsFragment>(activity).binding.tvCancellation)
        val dialog = dialogView()
        // Moves the main-looper clock on six seconds so the dialog's delayed main-thread work has
        // run before btnReset is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        tap(dialog.findViewById(R.id.btnReset))
        expectToast("请输入验证码！")
        tap(dialog.findViewById(R.id.tvGetCode))
        waitFor("code") { server.lastCode(PHONE) != null }
        dialog.findViewById<EditText>(R.id.etCode).setText(server.lastCode(PHONE))
        tap(dialog.findViewById(R.id.btnReset))
        expectToast("注销成功")
        requested("api/app/user/cancelAccount")
        waitFor("login page") { shadowOf(app).nextStartedActivity?.component?.className == LOGIN }
        // Cancelling the account leaves the same "logout" token as a logout.
        assertEquals("logout", sp.getString("SP_LOGIN_TOKEN"))
    }

    @Test
    fun cloudPhoneSettingsFollowTheServerAndSaveASwitch() {
        // the main screen writes the default sidebar menu at start, as the app does before this page
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = open("PHONE_SETTING")
        val f = top<CloudPhoneSettingFragment>(activity)
        // Polls until the user info has loaded and filled the count with its server value.
        waitFor("user info") { f.binding.tvActionCount.text.toString() == "1人" }
        assertTrue(sp.getBoolean("SP_USE_SOUND"))
        tap(f.binding.llActionCount)
        // Row 1 of the select dialog is the choice for two, which is saved as 2 and also sent with
        // a user update.
        tap(row(dialogView().findViewById(R.id.rv_select), 1))
        waitFor("count saved") { f.binding.tvActionCount.text.toString() == "2人" }
        assertEquals(2, sp.getInt("SP_AT_ONCE_ACTION"))
        requested("api/app/user/update")
    }

    @Test
    fun messageCenterReadsAllAndListsTheMessages() {
        val activity = open("MESSAGE_CENTER")
        val f = top<MessageCenterFragment>(activity)
        // The page asks the server to mark all messages read and lists both seeded messages.
        waitFor("messages") { f.binding.llCommonRefresh.rvData.adapter!!.itemCount == 2 }
        assertTrue(paths().any { it.contains("api/app/message/readAll") })
    }

    /** A paid order of package 101, created through the server's own order API. */
    private fun paidOrder() {
        // Uses a plain synchronous OkHttp call on the test thread with the user's token. The !!
        // fails on an empty body. The order number in the answer is then marked paid on the
        // server.
        val body = """{"packageId":101,"count":1,"payType":1}""".toRequestBody("application/json".toMediaType())
        val call = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/app/order/create")
            .header("Authorization", sp.getString("SP_LOGIN_TOKEN")).post(body).build())
        val answer = JsonParser.parseString(call.execute().body!!.string()).asJsonObject
        server.markPaid(answer.getAsJsonObject("data").get("orderNo").asString)
    }

    @Test
    fun buyRecordsArePagedTenAtATime() {
        // the main screen sets up the lists' refresh header and load-more footer at start
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Eleven paid orders at ten per page give 10 rows on the first page and 1 on the second,
        // 11 in all.
        repeat(11) { paidOrder() }
        val activity = open("BUY_RECORD")
        val f = top<BuyRecordFragment>(activity)
        val list = f.binding.commonRefresh.rvData
        waitFor("first page") { list.adapter!!.itemCount == 10 }
        assertEquals("购买状态：支付成功", row(list, 0).findViewById<TextView>(R.id.tv_state).text.toString())
        f.binding.commonRefresh.srl.autoLoadMore()
        waitFor("second page") { list.adapter!!.itemCount == 11 }
        // Load more must send pageNum 2 in the order-list request body.
        assertTrue(paths().any { it.contains("api/app/order/list") && it.contains("\"pageNum\":2") })
    }

    @Test
    fun myCouponsListTheUnusedCoupon() {
        val activity = open("MINE_COUPON")
        // The coupon tabs are children of the page fragment, so they are gathered from each
        // fragment's child manager. first takes the first tab found.
        val child = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MineCouponChildFragment>().first()
        waitFor("coupons") { child.binding.rvData.adapter!!.itemCount == 1 }
        requested("api/app/coupon/list/1")
    }

    @Test
    fun couponsGoneOnARefreshGiveWayToTheEmptyNote() {
        val activity = open("MINE_COUPON")
        val child = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MineCouponChildFragment>().first()
        waitFor("coupons") { child.binding.rvData.adapter!!.itemCount == 1 && child.binding.srl.state == RefreshState.None }
        // Empties the server's coupon array, so the next refresh gets no rows and the adapter
        // shows its empty view.
        synchronized(server) { server.state().add("coupons", com.google.gson.JsonArray()) }
        assertTrue(child.binding.srl.autoRefresh())
        waitFor("the empty note") { (child.binding.rvData.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).hasEmptyView() }
    }

    @Test
    fun aRebuiltCouponTabStillLoadsItsOwnKind() {
        val mine = Robolectric.buildActivity(MineActivity::class.java,
            Intent(app, MineActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "MINE_COUPON")).setup()
        settle()
        mine.recreate()
        settle()
        val page = mine.get().supportFragmentManager.fragments.filterIsInstance<MineCouponFragment>().first()
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this is the restored second tab. It must still request kind 2.
        val second = page.childFragmentManager.findFragmentByTag("android:switcher:${R.id.vpContent}:1") as MineCouponChildFragment
        second.binding.srl.autoRefresh()
        requested("api/app/coupon/list/2")
    }

    @Test
    fun choosingACouponForAnOrderReturnsIt() {
        // Opens coupon choice for package 101 priced at 30.0. The usable list is requested as
        // coupon/101/1.
        val activity = open("SELECT_COUPON") { putExtra("packageId", 101L); putExtra("isAdd", true); putExtra("packagePrice", 30.0) }
        val f = top<MineCouponFragment>(activity)
        waitFor("usable coupons") { f.binding.rvData.adapter!!.itemCount == 1 }
        requested("api/app/coupon/101/1")
        val list = f.binding.rvData
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(f.binding.tvConfirm)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The chosen coupon comes back as a Serializable extra, and the page finishes.
        assertEquals("CP-5OFF", (shadowOf(activity).resultIntent.getSerializableExtra("chooseCoupon") as Coupon).couponCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun redPacketsStackButLeaveAtLeastOneYuan() {
        synchronized(server) {
            val coupons = server.state().getAsJsonArray("coupons")
            // Adds two stackable red packets, 20.0 (id 11) and 15.0 (id 12), alongside the seeded
            // coupon, for three rows.
            for ((id, amount) in listOf(11 to 20.0, 12 to 15.0)) coupons.add(JsonParser.parseString(
                """{"id":$id,"userId":1001,"couponCode":"RP-$id","couponCount":1,"couponType":3,"overlayStatus":1,"couponAmount":$amount,"rangeDescribe":"红包","orderType":1,"startTime":"2025-01-01 00:00:00","endTime":"2099-12-31 23:59:59","used":false}"""))
        }
        val activity = open("SELECT_COUPON") { putExtra("packageId", 101L); putExtra("isAdd", true); putExtra("packagePrice", 30.0) }
        val f = top<MineCouponFragment>(activity)
        waitFor("usable coupons") { f.binding.rvData.adapter!!.itemCount == 3 }
        tap(row(f.binding.rvData, 1))
        tap(row(f.binding.rvData, 2))
        // Worked numbers: 30 − 20 leaves 10, but taking 15 as well would leave 30 − 35 = −5, under
        // the 1 minimum. The second tap is refused, so only the 20.0 red packet stays chosen.
        expectToast("支付金额不能少于1元！")
        tap(f.binding.tvConfirm)
        val result = shadowOf(activity).resultIntent
        assertEquals(20.0, result.getDoubleExtra("rpAmount", 0.0), 0.001)
        assertEquals(listOf(11L), result.getLongArrayExtra("couponIds")!!.toList())
    }

    @Test
    fun aNonStackableCouponIsConfirmedBeforeItIsChosen() {
        // as the custom package sheet opens it: the coupon it holds is checked, the page asks before a non-stackable one
        val activity = open("SELECT_COUPON") {
            // Starts with coupon 1 already checked and needShowDialog set, so confirming asks
            // first.
            putExtra("packageId", 101L); putExtra("couponId", 1L); putExtra("needShowDialog", true); putExtra("packagePrice", 30.0)
        }
        val f = top<MineCouponFragment>(activity)
        // The tip shows the checked 5.00 coupon once the list has loaded.
        waitFor("checked coupon") { f.binding.tvChooseTip.text.toString() == "已选择5.00元优惠卷" }
        tap(f.binding.tvConfirm)
        // The first confirm only opens the dialog and does not finish the page. btn_confirm
        // returns the coupon.
        assertFalse(activity.isFinishing)
        tap(dialogView().findViewById(R.id.btn_confirm))
        assertEquals("CP-5OFF", (shadowOf(activity).resultIntent.getSerializableExtra("chooseCoupon") as Coupon).couponCode)
    }

    companion object {
        const val LOGIN = "com.bridezo.cloud_phone.login.ui.activity.LoginActivity"
        const val OTHER = "13800000002"
    }
}
