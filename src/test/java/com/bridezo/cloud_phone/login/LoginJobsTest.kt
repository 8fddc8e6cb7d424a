/*
 * Drives LoginActivity's login pages through Robolectric and checks both the requests the server
 * recorded and what the app saves in SPUtils. The helpers open the activity with boolean or int
 * extras, find the current page through getTopFragment, and take the next started Intent from the
 * activity's shadow. SMS codes are not typed by hand but read from the server with lastCode. Most
 * flows tap llTip first, because until it is tapped both login and the code button stop at the
 * agreement toast, as loginFormChecksEachFieldBeforeAnyRequest shows. Taps are followed by settle
 * so that posted main-thread work, such as fragment transactions, has run before the next page is
 * read.
 */
package com.bridezo.cloud_phone.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.login.ui.activity.LoginActivity
import com.bridezo.cloud_phone.login.ui.fragment.BindMobileFragment
import com.bridezo.cloud_phone.login.ui.fragment.FindPasswordFragment
import com.bridezo.cloud_phone.login.ui.fragment.LoginFragment
import com.bridezo.cloud_phone.login.ui.fragment.NotLoginFragment
import com.bridezo.cloud_phone.login.ui.fragment.SetPasswordFragment
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mine.ui.fragment.AccountManageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.AddAccountFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment
import com.bridezo.cloud_phone.testing.ScreenTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The login jobs from LoginActivity as the start path opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : ScreenTestBase() {

    /**
     * Overrides ScreenTestBase's flag so these tests start with no session and LoginActivity shows
     * its login pages.
     */
    override val loggedIn = false
    /**
     * Read through a getter, so each use fetches SPUtils' default instance again.
     */
    private val sp get() = SPUtils.getInstance()

    private fun open(vararg extras: Pair<String, Any>): LoginActivity {
        val intent = Intent(app, LoginActivity::class.java)
        // Only Boolean and Int extras work here. Any other value type fails with a
        // ClassCastException at the Int cast.
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as Int) }
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * nextStartedActivity removes the intent it returns, so a second call gives the next started
     * intent or null.
     */
    private fun opened(activity: LoginActivity): Intent? = shadowOf(activity).nextStartedActivity

    private fun waitForMain(activity: LoginActivity): Intent {
        var started: Intent? = null
        // The lambda keeps the intent it took, because the successful poll has already removed it
        // from the queue.
        waitFor("MainActivity") { started = opened(activity); started != null }
        assertEquals(MAIN, started!!.component!!.className)
        return started!!
    }

    /**
     * Throws ClassCastException if some other page is on top.
     */
    private fun login(activity: LoginActivity) = activity.getTopFragment() as LoginFragment

    /** From the login page: the password way, then "forgot password". */
    private fun findPassword(activity: LoginActivity): FindPasswordFragment {
        // The first tap switches the form to password mode, and the forgot-password link is
        // clicked only after that.
        login(activity).binding.tvLoginWay.performClick(); settle()
        login(activity).binding.tvFindPwd.performClick()
        settle()
        return activity.getTopFragment() as FindPasswordFragment
    }

    /** Sends an SMS code from the login form and waits until the countdown shows. */
    private fun sendCode(f: LoginFragment, phone: String) {
        f.binding.etPhone.setText(phone)
        f.binding.tvGetCode.performClick()
        // The resend prefix appears only once the countdown has started after the code request, so
        // by this point lastCode has a code for the phone.
        waitFor("code sent") { f.binding.tvGetCode.text.startsWith("重新发送") }
        settle()
    }

    /**
     * A negative index counts back from the end, so -1 is the last request and -2 the one before
     * it. The request's toString is used for contains checks on the path.
     */
    private fun path(i: Int = -1) = server.requests().let { it[if (i < 0) it.size + i else i] }.toString()

    @Test
    fun firstStartShowsTheNotLoggedInPageWhichLeadsToLogin() {
        val activity = open("isFirst" to true)
        val page = activity.getTopFragment() as NotLoginFragment
        page.binding.btnGetIn.performClick()
        settle()
        assertTrue(activity.getTopFragment() is LoginFragment)
    }

    @Test
    fun smsCodeLoginSavesTheSessionAndOpensMain() {
        val activity = open()
        val f = login(activity)
        f.binding.llTip.performClick()
        sendCode(f, PHONE)
        assertFalse(f.binding.tvGetCode.isClickable)
        // Moves the main-looper clock on 60 seconds so the countdown runs out. The label then
        // shows the send-again string and the button takes clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(app.getString(R.string.send_again), f.binding.tvGetCode.text.toString())
        assertTrue(f.binding.tvGetCode.isClickable)
        f.binding.etVerifyCode.setText(server.lastCode(PHONE))
        f.binding.btnLogin.performClick()
        waitForMain(activity)
        assertTrue(activity.isFinishing)
        // A successful code login must save the token, user id, first-open flag, agreement flag,
        // the quick-switch entry for u-1001, and the phone in the history.
        assertTrue(sp.getString("SP_LOGIN_TOKEN").isNotEmpty())
        assertEquals(1001, sp.getInt("SP_USER_ID"))
        assertFalse(sp.getBoolean("SP_FIRST_OPEN", true))
        assertTrue(sp.getBoolean("SP_AGREE_AGREEMENT"))
        assertTrue(sp.getString("QUICK_SWITCH_ACCOUNT").contains("u-1001"))
        assertEquals(PHONE, sp.getString("SP_LOGIN_PHONE_HISTORY"))
    }

    @Test
    fun passwordLoginOpensMain() {
        val activity = open()
        val f = login(activity)
        // tvLoginWay switches the form between code mode and password mode. The assertion checks
        // that the password field replaced the code field.
        f.binding.tvLoginWay.performClick(); settle()
        assertTrue(f.binding.etPwd.isShown && !f.binding.etVerifyCode.isShown)
        f.binding.etPhone.setText(PHONE)
        f.binding.etPwd.setText("abc12345")
        f.binding.llTip.performClick()
        f.binding.btnLogin.performClick()
        waitForMain(activity)
        assertTrue(path().contains("api/app/account/login"))
        // Across these tests, the saved login platform is 1 for password, 2 for ivWechat, 3 for
        // ivQQ and 4 for one-click login.
        assertEquals(1, sp.getInt("SP_LOGIN_PLATFORM"))
    }

    @Test
    fun weChatAccountWithoutPhoneBindsOneThenSetsAPassword() {
        // The client's package is registered with the shadow package manager and the phone-state
        // permission is granted before the activity opens.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = open()
        val f = login(activity)
        f.binding.llTip.performClick()
        f.binding.ivWechat.performClick()
        // An account with no phone is sent to the bind page after the wxLogin request.
        waitFor("bind page") { activity.getTopFragment() is BindMobileFragment }
        assertTrue(path().contains("api/app/third/wxLogin"))

        val bind = activity.getTopFragment() as BindMobileFragment
        settle()
        bind.binding.etPhone.setText("13900000009")
        bind.binding.tvGetCode.performClick()
        // lastCode stays null until the server has issued a code for this number, which this
        // number has not had before.
        waitFor("bind code") { server.lastCode("13900000009") != null }
        settle()
        bind.binding.etVerifyCode.setText(server.lastCode("13900000009"))
        bind.binding.btnBind.performClick()
        // settle runs inside the poll, because moving to the password page takes both the bind
        // answer and the fragment transaction.
        waitFor("set password page") { settle(); activity.getTopFragment() is SetPasswordFragment }
        assertEquals(2, sp.getInt("SP_LOGIN_PLATFORM"))

        val set = activity.getTopFragment() as SetPasswordFragment
        set.binding.tvGetCode.performClick()
        waitFor("password code") { server.lastCode("13900000009") != null }
        settle()
        set.binding.etVerifyCode.setText(server.lastCode("13900000009"))
        set.binding.etPwd.setText("pass1234")
        set.binding.btnSubmit.performClick()
        expectToast("密码设置成功")
        settle()
        // The first-login flag travels in the intent that starts the next screen once the password
        // is set.
        assertTrue(opened(activity)!!.getBooleanExtra("isFirstLogin", false))
        assertEquals("pass1234", user("13900000009").get("password").asString)
    }

    @Test
    fun qqLoginOfAnAccountWithAPhoneOpensMain() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val first = open()
        login(first).binding.llTip.performClick()
        login(first).binding.ivQQ.performClick()
        waitFor("bind page") { first.getTopFragment() is BindMobileFragment }
        // First attempt: the ivQQ account matches no user, so it lands on the bind page. The
        // unionId it sent is then attached to the seed user.
        val sent = server.requests().last()
        assertEquals("api/app/third/qqLogin", sent.path.trimStart('/'))
        // the same QQ account once it is bound to the seed user's phone
        val unionId = com.google.gson.JsonParser.parseString(sent.body).asJsonObject.get("unionId").asString
        synchronized(server) { user(PHONE).addProperty("unionId", unionId) }
        // A new activity repeats the ivQQ login. It now matches user 1001 and goes straight to
        // MainActivity.
        val activity = open()
        login(activity).binding.llTip.performClick()
        login(activity).binding.ivQQ.performClick()
        waitForMain(activity)
        assertEquals(3, sp.getInt("SP_LOGIN_PLATFORM"))
        assertEquals(1001, sp.getInt("SP_USER_ID"))
    }

    @Test
    fun carrierOneClickLoginOpensMain() {
        sp.put("SP_AGREE_AGREEMENT", true)
        // onCreate is run again after the agreement flag is saved, so the app's startup runs with
        // the agreement already given. The one-click button is then shown.
        app.onCreate()
        val activity = open()
        val f = login(activity)
        assertTrue(f.binding.btnOneClickLogin.isShown)
        f.binding.llTip.performClick()
        f.binding.btnOneClickLogin.performClick()
        waitForMain(activity)
        assertTrue(path().contains("api/app/oneClickLogin"))
        assertEquals(4, sp.getInt("SP_LOGIN_PLATFORM"))
    }

    @Test
    fun forgotPasswordResetsItWithAnSmsCode() {
        val activity = open()
        val find = findPassword(activity)
        find.binding.etPhone.setText(PHONE)
        find.binding.btnSendCode.performClick()
        waitFor("password panel") { find.binding.tvGetCode.text.startsWith("重新发送") }
        assertTrue(find.binding.clPwd.isShown && !find.binding.llPhone.isShown)
        find.binding.etVerifyCode.setText(server.lastCode(PHONE))
        find.binding.etPwd.setText("new1234x")
        settle()
        find.binding.btnSubmit.performClick()
        expectToast("密码重置成功!")
        settle()
        assertTrue(activity.getTopFragment() is LoginFragment)
        assertEquals("new1234x", user(PHONE).get("password").asString)
    }

    @Test
    fun forgotPasswordStaysOnThePhoneStepWhenNoCodeIsSent() {
        val activity = open()
        val find = findPassword(activity)
        // Sets the view model's LiveData to false directly, the value its observer would receive
        // for a refused code request. The page must stay on the phone step.
        find.viewModel.loginLiveData.value = false // the code request was refused
        settle()
        assertTrue(find.binding.llPhone.isShown && !find.binding.clPwd.isShown)
    }

    @Test
    fun sessionEndedElsewhereSaysSoOnTheLoginPage() {
        // An int extra LOGIN_OUT of 1 makes the page open with the expired-session dialog.
        open("LOGIN_OUT" to 1)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("登录状态已过期，请重新登录", dialog.findViewById<TextView>(R.id.tips).text.toString())
    }

    @Test
    fun loginFormChecksEachFieldBeforeAnyRequest() {
        val f = login(open())
        val b = f.binding
        fun tap(expected: String) {
            b.btnLogin.performClick()
            assertEquals(expected, toast())
            settle()
        }
        tap("请输入手机号！")
        b.etPhone.setText("12800000001")
        tap("手机号错误，请重新输入！")
        b.etPhone.setText(PHONE)
        tap("请输入验证码！")
        b.etVerifyCode.setText("123456")
        tap("请您阅读并同意用户协议")
        b.tvGetCode.performClick()
        assertEquals("请您阅读并同意用户协议", toast())
        settle()
        b.tvLoginWay.performClick(); settle()
        b.etPwd.setText("abc12")
        tap("密码长度最少为6位,请检查后重新输入！")
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun wrongCodeOrPasswordIsRefusedAndNothingIsSaved() {
        val activity = open()
        val f = login(activity)
        f.binding.llTip.performClick()
        sendCode(f, PHONE)
        // Picks a code that differs from the issued one: 000000, or 111111 if 000000 happens to be
        // the real code.
        f.binding.etVerifyCode.setText("000000".takeIf { it != server.lastCode(PHONE) } ?: "111111")
        f.binding.btnLogin.performClick()
        expectToast("验证码错误")
        settle()
        f.binding.tvLoginWay.performClick(); settle()
        f.binding.etPwd.setText("abc123456")
        f.binding.btnLogin.performClick()
        expectToast("账号或密码错误")
        assertNull(opened(activity))
        // A failed login leaves the token at SPUtils' empty default.
        assertEquals("", sp.getString("SP_LOGIN_TOKEN"))
    }

    @Test
    fun newPasswordMustMixDigitsAndLetters() {
        val activity = open()
        // SetPasswordFragment is pushed onto the stack directly from the login page.
        login(activity).start(SetPasswordFragment.newInstance())
        settle()
        val b = (activity.getTopFragment() as SetPasswordFragment).binding
        b.etVerifyCode.setText("123456")
        // Worked cases: "abc1" has 4 characters and fails the length rule, "12345678" and
        // "12345678901" are all digits, and "abcdefgh" is all letters. The messages are compared
        // exactly, punctuation included.
        for ((pwd, message) in listOf("abc1" to "密码长度最少为6位,请检查后重新输入!",
                "12345678" to "密码不能为纯数字!", "12345678901" to "密码不能为纯数字!", "abcdefgh" to "密码不能为纯字母!")) {
            b.etPwd.setText(pwd)
            b.btnSubmit.performClick()
            assertEquals(message, toast())
            settle()
        }
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun anotherAccountIsAddedThenTheFirstIsSwitchedBackTo() {
        val first = open()
        login(first).binding.llTip.performClick()
        sendCode(login(first), PHONE)
        login(first).binding.etVerifyCode.setText(server.lastCode(PHONE))
        login(first).binding.btnLogin.performClick()
        waitForMain(first)

        // Each call builds a new MineActivity on MINE_SETTING and follows tvChangeAccount, so the
        // account list is read fresh from what has been saved.
        fun accountList(): AccountManageFragment {
            val mine = Robolectric.buildActivity(MineActivity::class.java,
                Intent(app, MineActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "MINE_SETTING")).setup().get()
            settle()
            (mine.getTopFragment() as MineSettingFragment).binding.tvChangeAccount.performClick()
            settle()
            return mine.getTopFragment() as AccountManageFragment
        }
        // add a second account from the account list: it becomes the current one
        val list = accountList()
        // flAdd is the add tile, laid out inside the account RecyclerView.
        list.binding.rvAccount.findViewById<View>(R.id.flAdd).performClick()
        settle()
        val add = list.requireActivity().let { (it as MineActivity).getTopFragment() as AddAccountFragment }
        add.binding.llTip.performClick()
        add.binding.tvLoginWay.performClick() // it opens on password login
        settle()
        add.binding.etPhone.setText(OTHER)
        add.binding.tvGetCode.performClick()
        waitFor("code sent") { server.lastCode(OTHER) != null }
        settle()
        add.binding.etVerifyCode.setText(server.lastCode(OTHER))
        add.binding.btnLogin.performClick()
        // The second login is done when the saved phone becomes OTHER. Its user id must differ
        // from the seed user's 1001.
        waitFor("the second login") { sp.getString("SP_USER_PHONE") == OTHER }
        assertEquals(MAIN, shadowOf(add.requireActivity()).nextStartedActivity.component!!.className)
        val otherId = sp.getInt("SP_USER_ID")
        assertTrue(otherId != 1001)

        // switch back to the first account with one tap
        val again = accountList()
        val rows = again.binding.rvAccount
        // Two saved accounts plus the add tile gives three children.
        assertEquals(3, rows.childCount) // both saved accounts and the add tile, laid out by the screen itself
        // Only a row that is not the current account shows a visible img_switch. single fails on
        // zero or several matches.
        val switch = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.img_switch) }
            .single { it != null && it.visibility == View.VISIBLE }
        switch.performClick()
        // Switching back saves user 1001 again through the quick-login request.
        waitFor("the switch") { sp.getInt("SP_USER_ID") == 1001 }
        assertTrue(path().contains("api/app/third/quick/login"))
        assertEquals(MAIN, shadowOf(again.requireActivity()).nextStartedActivity.component!!.className)
    }

    /**
     * first throws if no user has that phone. The object returned is the server's own state, so
     * changes made to it affect later answers.
     */
    private fun user(phone: String) = server.state().getAsJsonArray("users")
        .map { it.asJsonObject }.first { it.get("phoneNumber").asString == phone }

    companion object {
        const val OTHER = "13800000002"
        const val MAIN = "com.bridezo.cloud_phone.common.ui.activity.MainActivity"
    }
}
