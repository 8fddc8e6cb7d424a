/*
 * MainActivity is the main screen: three tab fragments in a pager, driven by a bottom navigation
 * bar. It also starts the app's SDKs the first time and keeps a migrated sidebar menu list in
 * SPUtils. It runs the app update flow: version check, dialog, OSS-backed download, install.
 * initData builds the pages and fires ViewModel requests, and setObserver turns the LiveData
 * replies into dialogs, saved preferences, companion fields or further requests. Clipboard redeem
 * codes and shortcut intents carrying an "instanceId" extra are handled on resume and on new
 * intents.
 */
package com.bridezo.cloud_phone.common.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator
import app.HiltProvide
import org.greenrobot.eventbus.EventBus
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.AliYunSign
import com.bridezo.cloud_phone.common.base.BaseActivity
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CustomCircleLightShape
import com.bridezo.cloud_phone.common.widget.OnTopLeftPosCallback
import com.bridezo.cloud_phone.common.widget.ReminderDialog
import com.bridezo.cloud_phone.common.widget.UpdateVersionDialog
import com.bridezo.cloud_phone.common.widget.showFirstLoginTipDialog
import com.bridezo.cloud_phone.common.widget.showRedeemDeviceDialog
import com.bridezo.cloud_phone.databinding.ActivityMainBinding
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneFragment
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.ui.FoundingFragment
import com.bridezo.cloud_phone.mine.MenuEnum
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.bridezo.cloud_phone.mine.SidebarMenuData
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment
import com.bridezo.cloud_phone.mvvm.viewmodel.MainViewModel
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.obs.services.ObsClient
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.Gson
import com.nortetec.commonplaysdk.BgsPreview
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.MultiSdk
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.smart.sdk.CloudPhoneSdk
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import dagger.hilt.android.AndroidEntryPoint
import zhy.com.highlight.HighLight
import com.tbruyelle.rxpermissions2.RxPermissions
import app.di.PreLoadListenerImpl
import setup.RefreshViewCreator
import app.di.SdkLoadCallbackImpl
import com.bridezo.cloud_phone.common.utils.Utils
import zhy.com.highlight.shape.RectLightShape
import java.util.Date
import java.util.HashSet
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Extends BaseActivity, which supplies binding and viewModel. Also acts as the bottom bar's item
 * listener, so tab taps come back to onNavigationItemSelected.
 */
@AndroidEntryPoint
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), NavigationBarView.OnItemSelectedListener {

    /**
     * The three fragments are created in initData in the order cloud phone, founding, mine. That
     * order gives pager positions 0, 1 and 2, used by the tab handler, onResume and showHighLight.
     */
    private lateinit var cloudPhoneListFragment: CloudPhoneFragment
    private lateinit var foundingFragment: FoundingFragment
    private lateinit var mineFragment: MineFragment

    /**
     * Runs while the activity is constructed, before initData, so the stored "SIDEBAR_MENU" JSON
     * is migrated or seeded before any screen reads it.
     */
    init {
        val string = SPUtils.getInstance().getString("SIDEBAR_MENU", "")
        if (!string.isNullOrEmpty()) {
            // A stored non-empty list is patched in place rather than replaced, so the user's
            // order and hidden flags survive.
            val oldSidebarMenuData = GsonUtils.fromJson(string, SidebarMenuData::class.java)
            if (oldSidebarMenuData.menus.isNotEmpty()) {
                // A missing QUICK_SWITCH goes in at index 1 and a missing VOLUME at index 2. For
                // example, [FULLSCREEN, CLIPBOARD] becomes [FULLSCREEN, QUICK_SWITCH, CLIPBOARD],
                // then [FULLSCREEN, QUICK_SWITCH, VOLUME, CLIPBOARD]. The list is then written
                // back.
                if (oldSidebarMenuData.menus.indexOfFirst { it.menu == MenuEnum.QUICK_SWITCH } == -1) {
                    oldSidebarMenuData.menus.add(1, SidebarMenu(MenuEnum.QUICK_SWITCH, canHide = false))
                }
                if (oldSidebarMenuData.menus.indexOfFirst { it.menu == MenuEnum.VOLUME } == -1) {
                    oldSidebarMenuData.menus.add(2, SidebarMenu(MenuEnum.VOLUME, canHide = true))
                }
                (SPUtils.getInstance()).put("SIDEBAR_MENU", Gson().toJson(oldSidebarMenuData))
            } else {
                // A stored but empty list gets the same 11-entry default as a missing key. Only
                // QUICK_SWITCH is created with canHide = false; the rest use SidebarMenu's
                // default.
                val menus = arrayListOf<SidebarMenu>()
                menus.add(SidebarMenu(MenuEnum.FULLSCREEN))
                menus.add(SidebarMenu(MenuEnum.QUICK_SWITCH, canHide = false))
                menus.add(SidebarMenu(MenuEnum.VOLUME))
                menus.add(SidebarMenu(MenuEnum.CLIPBOARD))
                menus.add(SidebarMenu(MenuEnum.SHAKE))
                menus.add(SidebarMenu(MenuEnum.SCREEN_SHOOT))
                menus.add(SidebarMenu(MenuEnum.CUSTOMER_SERVICE))
                menus.add(SidebarMenu(MenuEnum.UPLOAD))
                menus.add(SidebarMenu(MenuEnum.RENEW))
                menus.add(SidebarMenu(MenuEnum.RESTART))
                menus.add(SidebarMenu(MenuEnum.AUTO_ROTATE))
                (SPUtils.getInstance()).put("SIDEBAR_MENU", Gson().toJson(SidebarMenuData(menus)))
            }
        } else {
            val menus = arrayListOf<SidebarMenu>()
            menus.add(SidebarMenu(MenuEnum.FULLSCREEN))
            menus.add(SidebarMenu(MenuEnum.QUICK_SWITCH, canHide = false))
            menus.add(SidebarMenu(MenuEnum.VOLUME))
            menus.add(SidebarMenu(MenuEnum.CLIPBOARD))
            menus.add(SidebarMenu(MenuEnum.SHAKE))
            menus.add(SidebarMenu(MenuEnum.SCREEN_SHOOT))
            menus.add(SidebarMenu(MenuEnum.CUSTOMER_SERVICE))
            menus.add(SidebarMenu(MenuEnum.UPLOAD))
            menus.add(SidebarMenu(MenuEnum.RENEW))
            menus.add(SidebarMenu(MenuEnum.RESTART))
            menus.add(SidebarMenu(MenuEnum.AUTO_ROTATE))
            (SPUtils.getInstance()).put("SIDEBAR_MENU", Gson().toJson(SidebarMenuData(menus)))
        }
    }

    /**
     * Backs the pager adapter, which reads size and items from this list on each call.
     */
    private var mFragmentList: ArrayList<Fragment> = arrayListOf()
    /**
     * Lazy, so RxPermissions is built only when requestPermissions first runs.
     */
    private val mRxPermissions by lazy { RxPermissions(this) }
    /**
     * Lets onResume skip the manual visibility callback on the first resume after creation.
     */
    private var firstResume = true
    /**
     * Holds a shortcut intent from onNewIntent until the cloud phone fragment has a view and can
     * open the instance.
     */
    private var pendingIntent: Intent? = null
    private var downLoadUrl: String? = ""
    private var newVersionName: String? = ""
    private var tempDuration = 0L

    /**
     * Called by BaseActivity to build the screen. Observers are attached last, after the requests
     * are sent; this works because LiveData gives them the latest value when they start observing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // The flag is set before any SDK call, so this block runs only while
        // ACApplication.privacyAgreed is false. A later MainActivity in the same process skips it.
        if (!ACApplication.privacyAgreed) {
            ACApplication.privacyAgreed = true
            /** bgs  */
            var preLoadConfig = HashMap<String, Any>()
            // The BGS and PlayMCI preloads share one config map with one PreLoadListenerImpl.
            preLoadConfig["preLoadListener"] = PreLoadListenerImpl(1)
            BgsSdk.preLoad(HiltProvide.getApp(), preLoadConfig)
            PlayMCISdkManagerV2.preLoad(HiltProvide.getApp(), preLoadConfig)

            var sdkLoadConfig = HashMap<String, Any>()
            sdkLoadConfig["loadCallback"] = SdkLoadCallbackImpl(0)
            CloudPhoneSdk.load(HiltProvide.getApp(), sdkLoadConfig)
            var multiSdkConfig = HashMap<String, Any>()
            multiSdkConfig["mode"] = "CloudPhone"
            MultiSdk.preLoad(HiltProvide.getApp(), multiSdkConfig)
            BgsPreview.preLoad(HiltProvide.getApp(), HashMap<String, Any>())
            HiltProvide.plantLogTree()

            // Sets the global header and footer used by every SmartRefreshLayout created from here
            // on.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshViewCreator(0))
            SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshViewCreator(1))
            CrashReport.initCrashReport(HiltProvide.getApp(), "YOUR_BUGLY_APP_ID", true)
            HiltProvide.initSdks()
            val configs = HashMap<String, Any>()
            // SUPPORTED_ABIS lists ABIs in preference order, so index 0 is the device's primary
            // ABI, reported once in an analytics event.
            configs["abi"] = Build.SUPPORTED_ABIS[0]
            MobclickAgent.onEventObject(HiltProvide.getAppContext(), "device_abi_stat", configs)
        }

        binding.vpContent.setNoScroll(true)
        binding.bnv.itemIconTintList = null
        binding.bnv.setOnItemSelectedListener(this)
        cloudPhoneListFragment = CloudPhoneFragment.newInstance()
        foundingFragment = FoundingFragment()
        mineFragment = MineFragment.newInstance()
        mFragmentList.add(cloudPhoneListFragment)
        mFragmentList.add(foundingFragment)
        mFragmentList.add(mineFragment)
        // The adapter hands out the fragment objects held in mFragmentList, so the fields and the
        // pages stay the same instances.
        val mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return mFragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragmentList[position]
            }
        }
        binding.vpContent.adapter = mAdapter
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        binding.vpContent.offscreenPageLimit = 2

        // 获取最新阿里云token
        viewModel.requestAliYunSign(false)

        // 获取用户信息
        viewModel.requestGetUserInfo()

        viewModel.requestChannels()

        // A first login shows only the tip dialog and skips the version check, so the update flow
        // and reminder below do not run for it.
        if (intent.getBooleanExtra("isFirstLogin", false)) {
            showFirstLoginTipDialog(this) {
                if (it) {
                    Intent(this, WebViewActivity::class.java).apply {
                        putExtra("title", "")
                        putExtra("url", "https://static.exampleco.example/article/category-2/1000221.html")
                        startActivity(this)
                    }
                }
            }.showDialog()
        } else {
            // The version check only runs when a login token is stored.
            if (SPUtils.getInstance().getString("SP_LOGIN_TOKEN")!!.isNotEmpty()) {
                // Falls back to version code 0 if the package lookup fails.
                val versionCode = try {
                    packageManager.getPackageInfo(packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    0
                }
                viewModel.requestCheckUpdateVersion(versionCode)
            }
        }
        // Pre-caches the stored splash image URL with Glide; an empty value is skipped.
        SPUtils.getInstance().getString("SP_SPLASH")!!.apply {
            if (isNotEmpty()) {
                Glide.with(this@MainActivity).load(this).preload()
            }
        }
        // The 2500 ms delay gives the bottom bar time to lay out before showHighLight measures its
        // third item.
        if (SPUtils.getInstance().getBoolean("SP_SHOW_HIGH_LIGHT", false)) {
            Handler(Looper.getMainLooper()).postDelayed({
                showHighLight()
            }, 2500)
        }
        // 底部导航栏长按提示
        val bottomView: ViewGroup = binding.bnv.getChildAt(0) as ViewGroup
        val childCount = bottomView.childCount
        // Each item view's long press is consumed with haptics turned off, so holding a tab
        // neither vibrates nor shows the item's default long-press behavior.
        for (i in 0 until childCount) {
            val view = bottomView.getChildAt(i)
            view.setOnLongClickListener {
                it.isHapticFeedbackEnabled = false
                true
            }
        }
        setObserver()
    }

    /**
     * Lets other code push banner data into the founding page; foundingFragment must already be
     * set, which happens in initData.
     */
    fun notifyFoundingBanner(banners: ArrayList<BannerData>) {
        foundingFragment.refreshBanner(banners)
    }

    fun notifyFoundingParams(lowVersion: Boolean) {
        foundingFragment.setLowVersion(lowVersion)
    }

    /**
     * Runs when there is no update dialog to show: no update, or an optional one already shown
     * today. After 500 ms it asks for the reminder, which arrives via liveDataReminder. It then
     * opens the device named by the launch intent's "instanceId" extra.
     */
    private fun notHaveUpdate() {
        val timer = Timer()
        // The timer cancels itself after its one run, which ends its thread.
        timer.schedule(500) {
            viewModel.requestReminder()
            timer.cancel()
        }
        intent.getStringExtra("instanceId")?.apply {
            cloudPhoneListFragment.shortcutOpenPhone(this)
        }
    }

    /** 申请权限  */
    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        // The download starts only if both storage permissions are granted; a denial does nothing.
        mRxPermissions
            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                if (it) {
                    downAndInstallApk()
                }
            }
    }

    /** 初始化阿里云oss  */
    private fun initOSS(aliYunSign: AliYunSign, isUpdate: Boolean = false) {
        // Saves the derived endpoint in the companion, so the static oss client and endpoint are
        // visible to other classes.
        OSSLog.enableLog()
        // The endpoint is the signed host with a fixed prefix stripped.
        endpoint = aliYunSign.host.replace("exampleco-prod.", "")
        // Returns the server's precomputed signature for every request, whatever content the SDK
        // passes in.
        val credentialProvider = object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String): String {
                return aliYunSign.signature
            }
        }
        oss = OSSClient(HiltProvide.getAppContext(), endpoint, credentialProvider)
        // The sign reply carries isUpdate when it was fetched because a download found oss
        // missing. In that case the download resumes now that the client exists.
        if (isUpdate) {
            downAndInstallApk()
        }
    }

    // 设置观察者
    private fun setObserver() {
        // 监听阿里云token
        viewModel.liveDataAliYunSign.observe(this, {
            // The latest sign is stored statically and OSS is rebuilt on every emission, so a
            // newer sign replaces the old client.
            aliYunSign = it
            initOSS(it, it.isUpdate)
        })
        // 监听用户信息获取
        viewModel.liveDataUserInfo.observe(this, {
            (SPUtils.getInstance()).put("SP_USER_NICK_NAME", it.nickName)
            (SPUtils.getInstance()).put("SP_USER_SEX", it.sex)
            (SPUtils.getInstance()).put("SP_USER_AVATAR", it.avatar)
            (SPUtils.getInstance()).put("SP_USE_MIC", it.isMic == "1")
            (SPUtils.getInstance()).put("SP_USE_CAMERA", it.isCamera == "1")
            (SPUtils.getInstance()).put("SP_USE_SOUND", it.isVoice == "1")
            (SPUtils.getInstance()).put("SP_USE_FILL_SCREEN", it.isFull == "1")
            (SPUtils.getInstance()).put("SP_AT_ONCE_ACTION", it.authorizeCount ?: 1)
        })
        // 监听频道列表获取
        viewModel.liveDataChannels.observe(this, {
            // The list is cleared and refilled, not reassigned, so code holding the channels
            // reference sees the new contents.
            channels.clear()
            channels.addAll(it)
        })
        // 监听版本更新
        viewModel.liveDataUpdateVersion.observe(this, { updateVersion ->
            if (updateVersion != null) {
                // The URL and version name are kept for downAndInstallApk, which may run later
                // from a dialog callback or after a sign refresh.
                downLoadUrl = updateVersion.fileUrl
                newVersionName = updateVersion.version
                // forceUpdate 0 marks an optional update. It is shown at most once per calendar
                // day, and the show time is saved right away. Any other value shows the dialog
                // every time.
                if (updateVersion.forceUpdate == 0) {
                    // 不是强制更新
                    // 判断当前日期是否显示更新弹窗
                    val lastTimeMillis = (SPUtils.getInstance()).getLong("SP_SHOW_UPDATE_DIALOG", 0)
                    val lastDate = Date(lastTimeMillis)
                    val currentDate = Date()
                    // On a day when the dialog was already shown, the flow falls through to
                    // notHaveUpdate. Showing a dialog skips the reminder and the shortcut open.
                    if (!Utils.isSameDay(lastDate, currentDate)) {
                        dialog = UpdateVersionDialog.newInstance(this, updateVersion, object : GroupCallback {
                            override fun callback() {
                                downAndInstallApk()
                            }
                        })
                        dialog?.showDialog()
                        (SPUtils.getInstance()).put("SP_SHOW_UPDATE_DIALOG", currentDate.time)
                    } else {
                        notHaveUpdate()
                    }
                } else {
                    dialog = UpdateVersionDialog.newInstance(this, updateVersion, object : GroupCallback {
                        override fun callback() {
                            downAndInstallApk()
                        }
                    })
                    dialog?.showDialog()
                }
            } else {
                // A null reply means no update, so the reminder and shortcut handling run instead.
                notHaveUpdate()
            }
        })
        // 监听消息提示
        viewModel.liveDataReminder.observe(this, {
            // A new ReminderDialog is shown for each emitted reminder.
            ReminderDialog(this, it).showDialog()
        })
        // 监听兑换成功
        viewModel.liveDataApplyRedemptionCode.observe(this, {
            // After a successful redeem, a "PAY_SUCCESS_REFRESH" event is posted so subscribers
            // reload.
            if (it == true) {
                showMessage("兑换成功")
                EventBus.getDefault().post(BaseEvent("PAY_SUCCESS_REFRESH", true))
            }
        })
        // 监听下载进度
        viewModel.liveDataUploadProgress.observe(this, {
            // Download progress goes to whichever update dialog is current; with no dialog it is
            // dropped.
            dialog?.updateProgress(it)
        })
        // 监听安装app
        viewModel.liveDataUploadSuccess.observe(this, {
            // The download-success value is passed to AppUtils.installApp, then this activity
            // finishes.
            AppUtils.installApp(it)
            finish()
        })
    }

    /**
     * Holds the most recent update dialog, so progress updates reach it.
     */
    private var dialog: UpdateVersionDialog? = null
    private var downFinish = false

    /**
     * Used by both update dialogs and the permission path.
     */
    private fun downAndInstallApk() {
        // With no OSS client yet, a sign is requested with true; initOSS calls back here once the
        // reply sets isUpdate.
        if (oss == null) {
            viewModel.requestAliYunSign(true)
        } else {
            viewModel.downAndInstallApk(this, downLoadUrl!!, newVersionName!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request code 10086 are not forwarded; every other result goes to
        // UMShareAPI.
        if (requestCode == 10086) {
            data.toString()
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun showHighLight() {
        // Child 0 of the bottom bar is its menu view; item 2 is the third tab, the mine page.
        val bnvChild = binding.bnv.getChildAt(0) as BottomNavigationMenuView
        val childAt = bnvChild.getChildAt(2) as BottomNavigationItemView
        highLight = HighLight(this).apply {
            intercept = false
            addHighLight(childAt, R.layout.layout_highlight_cloud, OnTopLeftPosCallback(80f), RectLightShape())
        }
        highLight?.show()
        highLight?.getCurView()?.findViewById<TextView>(R.id.tv_know)?.setOnClickListener {
            highLight?.remove()
        }
    }

    /**
     * Clicking "know" when the tab highlight was shown switches to the mine tab. After
     * showMineViewHighlight it opens MineActivity on its "DEVICE_TRANSFER" fragment instead.
     */
    fun clickKnow(view: View) {
        highLight?.remove()
        if (!isShowMine) {
            binding.bnv.selectedItemId = R.id.navigation_mine
        } else {
            Intent(this, MineActivity::class.java).apply {
                putExtra("EXTRA_KEY_FRAGMENT", "DEVICE_TRANSFER")
                this@MainActivity.startActivity(this)
            }
        }
    }

    /**
     * The pager switches without animation. Only the founding tab also records a tracking event.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // 主页
            R.id.navigation_cloud_phone -> {
                binding.vpContent.setCurrentItem(0, false)
                return true
            }
            // 发现
            R.id.navigation_founding -> {
                binding.vpContent.setCurrentItem(1, false)
                viewModel.requestBuryingPoint(BuryingPointBody("发现页", ""))
                return true
            }
            // 我的
            R.id.navigation_mine -> {
                binding.vpContent.setCurrentItem(2, false)
                return true
            }
        }
        // Returning false for unknown ids tells the bar not to mark that item selected.
        return false
    }

    private var highLight: HighLight? = null
    private var isShowMine = false

    /**
     * Sets isShowMine, which changes what clickKnow does next. It highlights the tvTransfer view
     * inside the given view.
     */
    fun showMineViewHighlight(view: View) {
        isShowMine = true
        val tvMining = view.findViewById<TextView>(R.id.tvTransfer)
        highLight = HighLight(this).apply {
            intercept = false
            addHighLight(tvMining, R.layout.layout_highlight_mine, OnTopLeftPosCallback(), CustomCircleLightShape(this@MainActivity))
        }
        highLight?.show()
        highLight?.getCurView()?.findViewById<TextView>(R.id.tv_know)?.setOnClickListener {
            highLight?.remove()
        }
    }

    // 待处理的 intent 为空或已处理时返回 true
    private fun tryProcessPendingIntent(): Boolean {
        // No pending intent counts as handled.
        pendingIntent ?: return true
        val fragmentView = cloudPhoneListFragment.view
        // Opening needs the fragment added and its view created. Until then the intent stays
        // pending and onResume retries.
        if (fragmentView != null && cloudPhoneListFragment.isAdded) {
            // An intent without "instanceId" is kept pending, so each later call returns false.
            pendingIntent!!.getStringExtra("instanceId")?.let {
                cloudPhoneListFragment.shortcutOpenPhone(it)
                pendingIntent = null
                return true
            }
        }
        return false
    }

    /**
     * setIntent makes later getIntent reads, such as notHaveUpdate's, see the new intent too.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        pendingIntent = intent
        setIntent(intent)
        tryProcessPendingIntent()
    }

    override fun onResume() {
        super.onResume()
        // The clipboard check waits 200 ms after resume instead of running inline.
        Handler().postDelayed({
            checkClipboardRedeem()
        }, 200)
        tryProcessPendingIntent()

        // When returning to the activity, only the fragment at the current pager position gets
        // onSupportVisible. onStop had marked all three invisible.
        if (!firstResume) {
            val position = binding.vpContent.currentItem
            when (position) {
                0 -> cloudPhoneListFragment.onSupportVisible()
                1 -> foundingFragment.onSupportVisible()
                2 -> mineFragment.onSupportVisible()
            }
        }
        firstResume = false
    }

    /**
     * Shows a redeem dialog when the first clipboard item contains "-_". The code is the part
     * after the first "-_", up to any second one: "abc-_XYZ" gives "XYZ".
     */
    private fun checkClipboardRedeem() {
        val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val addedText = manager.primaryClip?.getItemAt(0)?.text
        val addedTextString = addedText.toString()
        // A null clip text becomes the string "null" after toString, so that value is rejected as
        // well as empty.
        if (addedTextString.isNotEmpty() && addedTextString != "null") {
            if (addedTextString.contains("-_")) {
                val code = addedTextString.split("-_")[1]
                // The clipboard is cleared before the redeem request, so the same code is not
                // offered again on the next resume.
                showRedeemDeviceDialog(this, code) {
                    ClipboardUtils.clear()
                    viewModel.requestApplyRedemptionCode(it)
                }.showDialog()
            }
        }
    }

    /**
     * Back sends the task to the background instead of finishing the main screen.
     */
    override fun onBackPressedSupport() {
        moveTaskToBack(true)
    }

    /**
     * Passes memory-pressure levels to Glide so its caches shrink.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    /**
     * All three fragments are told they are invisible whatever the current page is.
     */
    override fun onStop() {
        super.onStop()
        cloudPhoneListFragment.onSupportInvisible()
        foundingFragment.onSupportInvisible()
        mineFragment.onSupportInvisible()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Companion state is static, so it outlives this activity and is shared with other classes.
     */
    companion object {
        lateinit var aliYunSign: AliYunSign
        lateinit var endpoint: String
        var oss: OSS? = null
        /** 华为云OBS客户端（cloudphone.obsEndpoint 可把地址指向别处） */
        val hwObsClient by lazy {
            // Built on first use. The endpoint comes from the "cloudphone.obsEndpoint" system
            // property, with a fixed default URL when it is not set.
            ObsClient("YOUR_OBS_ACCESS_KEY", "YOUR_OBS_SECRET_KEY", System.getProperty("cloudphone.obsEndpoint", "https://obs.cn-east-3.myhuaweicloud.com"))
        }
        var cloudPhoneShowTipsSet: HashSet<String> = HashSet()
        /**
         * Filled by the channels observer; the list object itself is never replaced here.
         */
        var channels: ArrayList<String> = ArrayList()
    }
}
