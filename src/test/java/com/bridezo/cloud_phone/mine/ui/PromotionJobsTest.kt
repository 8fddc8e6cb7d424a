/*
 * Checks the invitation, reward exchange, promotion centre and withdrawal pages of MineActivity
 * against the test server's seeded user and phones. Tests open a page by its fragment key and wait
 * for server figures to appear in bound views. They then assert on toasts, started intents,
 * recorded requests or the server's state. proxyCentre and withdrawal chain together, so the
 * withdrawal page is reached only after the centre's figures have loaded. confirm fills whichever
 * dialog Robolectric showed last, so each call must follow the tap that opens the dialog it means.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.testing.ScreenTestBase
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mine.ui.fragment.ExchangeRewardsFragment
import com.bridezo.cloud_phone.mine.ui.fragment.InviteFriendFragment
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionNoticeFragment
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRegisterUserFragment
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRuleFragment
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionCenterFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ProxyCenterFragment
import com.bridezo.cloud_phone.mine.ui.fragment.WithdrawalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Invitations, reward hours, the promotion centre and withdrawal (MineActivity keys). */
@RunWith(RobolectricTestRunner::class)
class PromotionJobsTest : ScreenTestBase() {

    /**
     * Looks up user 1001's record in the server's state on each call, so reads made after a
     * request see the state at that time.
     */
    private fun user() = server.state().getAsJsonArray("users").map { it.asJsonObject }.first { it.get("id").asLong == 1001L }

    /** The promotion centre once its figures are in. */
    private fun proxyCentre(): Pair<MineActivity, ProxyCenterFragment> {
        val activity = open(MineActivity::class.java, "PROXY_CENTER")
        val centre = top<ProxyCenterFragment>(activity)
        // The withdrawable amount serves as the sign that the centre's figures have arrived;
        // callers tap its buttons only after this wait.
        waitFor("figures") { centre.binding.tvWithDrawable.text.toString() == "12.50" }
        return activity to centre
    }

    private fun withdrawal(): WithdrawalFragment {
        val (activity, centre) = proxyCentre()
        tap(centre.binding.tvCashOut)
        // top infers the fragment type from the declared return type.
        return top(activity)
    }

    /** Fills the fields of the dialog on top and confirms it; gives the dialog. */
    private fun confirm(vararg fields: Pair<Int, String>): Dialog = ShadowDialog.getLatestDialog().also { dialog ->
        for ((id, text) in fields) dialog.findViewById<EditText>(id).setText(text)
        // Fields are filled before confirm is tapped; the dialog is returned so a caller can tell
        // when a newer dialog has replaced it.
        tap(dialog.findViewById(R.id.tv_confirm))
    }

    @Test
    fun inviteShowsRewardHoursHistoryAndLeadsToTheExchange() {
        val activity = open(MineActivity::class.java, "INVITE_FRIEND")
        val page = top<InviteFriendFragment>(activity)
        // Available 24 and total 48 come from the seeded user, and 24 is also the value handed on
        // to the exchange page.
        waitFor("reward time") { page.binding.tvAvailable.text.toString() == "24" }
        assertEquals("48", page.binding.tvTotal.text.toString())
        waitFor("history") { rows(page.binding.rvHistory) == 1 }
        // The last config query must name the invite reward key; substringAfter keeps everything
        // after the first '=' in the query string.
        assertEquals("invite_reward_time", requests("api/common/getSysConfigByConfigKey").last().query.substringAfter("="))
        waitFor("reward tip") { page.binding.tvTip3.text.toString() == "每邀请1位好友注册，可获得24小时云手机时长" }
        tap(page.binding.ivExchange)
        // The exchange opens as a new MineActivity, read from the shadow's started activities, and
        // its rewardTime extra carries the 24 hours shown.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("EXCHANGE_REWARDS", next.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals(24, next.getIntExtra("rewardTime", 0))
    }

    @Test
    fun rewardHoursAreExchangedOntoTheChosenPhone() {
        // rewardTime is supplied as an extra, the same way the invite page passes it.
        val activity = open(MineActivity::class.java, "EXCHANGE_REWARDS") { putExtra("rewardTime", 24) }
        val page = top<ExchangeRewardsFragment>(activity)
        waitFor("my phones") { page.binding.rvPhone.adapter!!.itemCount > 0 }
        tap(page.binding.btnExchange)
        assertEquals("请选择云手机", toast())
        tap(row(page.binding.rvPhone, 0))
        tap(page.binding.btnExchange)
        waitFor("exchanged") { "兑换成功" in toasts() }
        // The exchange uses up the user's available hours, so 24 becomes 0 in the server state.
        assertEquals(0L, user().get("rewardAvailableHours").asLong)
    }

    @Test
    fun phonesFoundOnALaterVisitReplaceTheEmptyNote() {
        // The phones array is held aside and replaced with an empty one, so the first load shows
        // the empty note.
        val phones = server.state().getAsJsonArray("phones")
        synchronized(server) { server.state().add("phones", com.google.gson.JsonArray()) }
        val screen = org.robolectric.Robolectric.buildActivity(MineActivity::class.java,
            android.content.Intent(app, MineActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "EXCHANGE_REWARDS")).setup()
        val page = top<ExchangeRewardsFragment>(screen.get())
        waitFor("no phones") { page.binding.llEmpty.visibility == View.VISIBLE }
        // The original array is restored, and pausing then resuming shows that the page reloads on
        // resume, swapping the empty note for the list.
        synchronized(server) { server.state().add("phones", phones) }
        screen.pause().resume()
        waitFor("my phones") { page.binding.rvPhone.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, page.binding.rvPhone.visibility)
        assertEquals(View.GONE, page.binding.llEmpty.visibility)
    }

    @Test
    fun promotionCentreShowsTheFiguresAndItsPages() {
        val (activity, page) = proxyCentre()
        // The title's right action opens the notice page, and its rule link opens the rule page.
        tap(page.binding.tvRight)
        tap(top<PromotionNoticeFragment>(activity).binding.tvPromotionRule)
        assertTrue(top<Fragment>(activity) is PromotionRuleFragment)
    }

    @Test
    fun withdrawalBindsAlipayChecksRealNameThenWithdraws() {
        val page = withdrawal()
        // Loading must end before the bind state is known, which the unbound withdrawal check
        // depends on.
        waitFor("bind state") { page.binding.llLoading.visibility != android.view.View.VISIBLE }
        tap(page.binding.btnCashOut)
        assertEquals("请先绑定支付宝账号", toast())

        tap(page.binding.tvBindAlipay)
        // When the phone is refused the same dialog stays on top with the name kept, so the retry
        // fills only the phone.
        confirm(R.id.name to "张三", R.id.phone to "1380000000")
        assertEquals("手机号码错误,请检查后重新输入", toast())
        confirm(R.id.phone to "13800000001")
        waitFor("bound") { page.binding.tvBindAlipay.text.toString() == "已绑定" }

        tap(page.binding.btnCashOut)
        // Below 10 the amount dialog stays up with a toast, while 10 itself passes the amount
        // check.
        confirm(R.id.et_amount to "5")
        assertEquals("单次提现金额不能低于10元！", toast())
        val amount = confirm(R.id.et_amount to "10")
        // not yet certified: the real-name dialog comes first, the ID number's check digit is checked
        waitFor("real-name dialog") { ShadowDialog.getLatestDialog() !== amount }
        // The ID number goes in the view with id phone; the first number is refused and the second
        // accepted.
        confirm(R.id.name to "张三", R.id.phone to "110101199003070000")
        assertEquals("身份证号码有误,请检查后重新输入", toast())
        confirm(R.id.phone to "110101199003070011")
        waitFor("certified") { "实名认证已通过" in toasts() }
        // certified, the withdrawal is asked for again
        tap(page.binding.btnCashOut)
        confirm(R.id.et_amount to "10")
        waitFor("withdrawn") { page.binding.btnCashOut.text.toString() == "提现审核中" }
        // the records, read again, hold the new withdrawal under review: the button stays blocked
        waitFor("pending record") { rows(page.binding.rvRecord) == 1 }
        assertEquals("审核中", row(page.binding.rvRecord, 0).findViewById<TextView>(R.id.tv_state).text.toString())
        assertEquals("提现审核中", page.binding.btnCashOut.text.toString())
        assertFalse(page.binding.btnCashOut.isEnabled)
        assertEquals(1, requests("api/app/commission/initiateWithdrawal").size)

        // a pending withdrawal blocks unbinding
        tap(page.binding.tvBindAlipay)
        assertTrue(requests("api/app/commission/alipay/unbinding").isEmpty())
    }

    @Test
    fun registeredInviteesAreListed() {
        val (activity, centre) = proxyCentre()
        // The register user entry is enabled once the centre's figures are in.
        assertTrue(centre.binding.tvRegisterUser.isEnabled)
        tap(centre.binding.tvRegisterUser)
        val page = top<PromotionRegisterUserFragment>(activity)
        waitFor("invitees") { page.binding.llUser.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun promotionLinkIsCopiedAndItsQrCodeSharedThroughTheFileProvider() {
        val activity = open(MineActivity::class.java, "PROXY_CENTER")
        tap(top<ProxyCenterFragment>(activity).binding.btnSee)
        val page = top<PromotionCenterFragment>(activity)
        tap(page.binding.btnCopyMode1)
        // Copy puts the user's share link, which carries user id 1001, on the clipboard.
        assertEquals("https://share.example/cpsreg?k=1001_2", com.blankj.utilcode.util.ClipboardUtils.getText().toString())
        // Storage and camera permissions are granted up front so the share does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        // as on a device, the public DCIM folder lies under the external storage root the provider shares;
        // the provider keeps its roots in a static cache, made afresh here and dropped after (each test has its own folders)
        val root = android.os.Environment.getExternalStorageDirectory()
        // The cache is cleared before the tap so the provider resolves its roots from the moved
        // storage directory, and cleared after so that root does not reach later tests.
        val providerRoots = org.robolectric.util.ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache")
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).parentFile!!.toPath())
        try {
            providerRoots.clear()
            tap(page.binding.btnQrCodeShare1)
        } finally {
            providerRoots.clear()
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        }
        // The share goes through a chooser, and the real send intent is its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        // The content URI maps the file under the provider's external root, which shows the DCIM
        // path resolved inside the shared root.
        assertEquals("content://com.bridezo.cloud_phone.FileProvider/external/DCIM/.com.bridezo.cloud_phone/QrCode1001.JPG", send.data.toString())
    }

    @Test
    fun weChatIsBoundThroughItsSignInThenUnbound() {
        val page = withdrawal()
        // The page must first show the unbound state.
        waitFor("bind state") { page.binding.tvBind.text.toString() == "未绑定" }
        tap(page.binding.tvBind)
        // Without the WeChat package installed, binding stops at a toast.
        assertEquals("您的手机尚未安装微信", toast())
        // Installing a package under WeChat's name in the shadow package manager lets the
        // installed check pass, and the sign-in then binds with one request.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
        tap(page.binding.tvBind)
        waitFor("bound") { page.binding.tvBind.text.toString() == "已绑定" }
        assertEquals(1, requests("api/app/commission/wx/binding").size)
        tap(page.binding.tvBind)
        // Unbinding asks for confirmation first, and confirming it sends one unbinding request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn))
        waitFor("unbound") { page.binding.tvBind.text.toString() == "未绑定" }
        assertEquals(1, requests("api/app/commission/wx/unbinding").size)
    }
}
