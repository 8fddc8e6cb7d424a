/*
 * Lets the user pick a game-specific cloud-phone package and pay for it. Game packages arrive from
 * the view model as a flat list and are grouped by package name into game entries shown in a
 * searchable grid. Meanwhile a background thread lists launcher-visible, non-system apps on the
 * device and, once the game list has loaded, fills a second grid with the games that are installed
 * locally. Tapping either grid records the game and package positions and asks the view model for
 * device plans for that package's vipCode; the reply opens or refreshes a bottom sheet whose
 * callbacks drive coupon lookup, policy confirmation and order creation. The created order is then
 * paid with Alipay on a worker thread, whose result returns through a Handler, or handed to the
 * WeChat SDK.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.PackageActionListener
import com.bridezo.cloud_phone.common.widget.BuyDeviceDetailDialog
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentBuyCustomPackageBinding
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CustomGamePackage
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.device.data.DevicePackageRes
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.device.ui.LocalCustomGamePackageAdapter
import com.bridezo.cloud_phone.device.ui.LocalCustomPackageAdapter
import com.bridezo.cloud_phone.device.ui.NewCustomGamePackageAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.dialog.BuyCustomPackageBottomSheet
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The view model and binding types are passed to the Hilt-generated base class; initData,
 * onSupportVisible and onDestroyView override its lifecycle hooks.
 */
@AndroidEntryPoint
class BuyCustomPackageFragment : Hilt_BuyCustomPackageFragment<CloudPhoneViewModel, FragmentBuyCustomPackageBinding>() {

    /**
     * Set only through newInstance. When it is non-null and not "CUSTOM", onSupportVisible waits
     * for the game list and preselects the matching package; selectActivityPackage then nulls it,
     * so this happens once.
     */
    private var activityVipCode: String? = null
    /**
     * Backs localAdapter and is cleared at each scan, but the scan collects package names into its
     * own temporary list.
     */
    private val localAppList = ArrayList<LocalAppInfo>()

    //已安装本地应用适配器
    private val localAdapter = LocalCustomPackageAdapter(R.layout.item_custom_package, localAppList)
    private val localCustomPackage = HashMap<String, ArrayList<CustomPackage>>()

    //已安装本地游戏列表
    private val localGamePackages = ArrayList<CustomGamePackage>()
    /**
     * Shows localGamePackages, the entries of allCustomGamePackages whose package name was found
     * installed; refreshLocalGames rebuilds that list.
     */
    private val localGameAdapter = LocalCustomGamePackageAdapter(R.layout.item_custom_package, localGamePackages)

    /**
     * Unfiltered game list: search rebuilds customGamePackages from it, and the scanning thread
     * waits until it is non-empty before matching installed apps.
     */
    private val allCustomGamePackages = ArrayList<CustomGamePackage>()

    //搜索关键字
    private var searchKey = ""

    //当前显示的游戏列表
    private val customGamePackages = ArrayList<CustomGamePackage>()
    /**
     * The adapter holds the customGamePackages instance itself, so the grid is refreshed by
     * mutating that list and calling notifyDataSetChanged.
     */
    private val gameAdapter = NewCustomGamePackageAdapter(R.layout.item_custom_package, customGamePackages)

    /**
     * Index into localGamePackages or customGamePackages, depending on isClickLocal.
     */
    private var gamePosition = 0
    /**
     * Index into the selected game's customPackages.
     */
    private var packagePosition = 0
    /**
     * This field, totalAmount, count and payType are stored by buildPayOrder so that
     * reBuildPayOrder can repeat the same order.
     */
    private var packageId = 0

    //是否勾选选项
    private var checkPolicy = false
    /**
     * Chooses which list gamePosition refers to, both when the sheet is built and in its
     * switchGame callback.
     */
    private var isClickLocal = false
    /**
     * Set when a scan starts, so onSupportVisible triggers at most one automatic scan; the scan
     * button and the empty-state tap rescan directly.
     */
    private var isScan = false

    //页面销毁时停止后台等待循环
    private var stopLoop = false

    //下单的参数
    //购买总额
    private var totalAmount = 0.0

    //购买台数
    private var count = 1

    //支付方式
    var payType = 1

    private var chooseLocalGamePackage = ArrayList<CustomPackage>()

    /**
     * Nulled by its dismiss listener. While it is non-null and resumed, plan and coupon results
     * are pushed into the open sheet instead of creating a new one.
     */
    private var buyCustomPackageBottomSheet: BuyCustomPackageBottomSheet? = null

    //可以使用的优惠券
    private val coupons = ArrayList<Coupon>()

    //选中的优惠券的id
    private var chooseCouponId = 0L

    //选中渠道优惠券的id
    private val rpCouponIds: ArrayList<Long> = arrayListOf()

    //当前选中的套餐
    private var choosePackage: DevicePackage? = null

    /**
     * Written by the payOrderData observer before payment starts, and read after an Alipay success
     * to open the result page.
     */
    var orderNo: String? = null

    //支付宝的支付信息
    private var orderInfo: String? = null
    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * fragment; payRunnable posts the Alipay result here so dialogs and navigation run on that
     * thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            @Suppress("UNCHECKED_CAST")
            val payResult = msg.obj as HashMap<String, String>
            val resultStatus = payResult["resultStatus"]
            // 判断resultStatus 为9000则代表支付成功
            when (resultStatus) {
                "9000" -> {
                    localPaySuccessNotifyRefresh()
                    (parentFragment as NewBuyDeviceMainFragment).needRetain = false
                    showWaitPayResultDialog(requireActivity(), object : GroupCallback {
                        override fun callback() {
                            //跳转支付结果页
                            val intent = Intent(requireActivity(), DeviceActivity::class.java)
                            intent.putExtra("EXTRA_KEY_FRAGMENT", "PAY_RESULT")
                            // Relies on the payOrderData observer setting orderNo before it starts
                            // the payment thread.
                            intent.putExtra("orderNo", orderNo!!)
                            intent.putExtra("payWays", payType)
                            startActivity(intent)
                        }
                    }).showDialog()
                }
                "6001" -> {
                    showMessage("已取消支付")
                }
                else -> {
                    showMessage("支付失败,请稍后重试")
                }
            }
        }
    }
    /**
     * payV2 blocks until the Alipay flow ends, so this runs on a separate Thread started by the
     * payOrderData observer, which sets orderInfo just before the start. The what value of 1 is
     * never checked by the handler.
     */
    private var payRunnable: Runnable = Runnable {
        val alipay = PayTask(requireActivity())
        val result = alipay.payV2(orderInfo, true)
        val msg = Message()
        msg.what = 1
        msg.obj = result
        mHandler.sendMessage(msg)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {

        // Debounced so that repeated taps do not start overlapping scan threads.
        ClickUtils.applyGlobalDebouncing(binding.btnScan) {
            binding.llScan.visibility = View.GONE
            binding.llLoading.visibility = View.VISIBLE
            initInstalledApp()
        }
        binding.rvLocalGame.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding.rvLocalGame.adapter = localGameAdapter
        // The lambda's gamePosition shadows the field, hence the qualified assignment below.
        localGameAdapter.setOnItemClickListener { _, _, gamePosition ->

            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity())
            }

            val cgp = localGamePackages[gamePosition]

            isClickLocal = true
            this@BuyCustomPackageFragment.gamePosition = gamePosition

            //搜索时优先选中名称匹配关键字的套餐
            packagePosition = if (searchKey.isNotEmpty()) {
                // The searchKey is stored uppercased. If the game name matches it, the first
                // package is used; otherwise the first package whose vipName matches. For example,
                // key "PRO" with packages [Basic, Pro Max] gives 1, and no match gives -1, which
                // falls back to 0.
                if (cgp.gameName?.uppercase()?.contains(searchKey.uppercase()) == true) {
                    0
                } else {
                    val index = cgp.customPackages.indexOfFirst { it.vipName.uppercase().contains(searchKey.uppercase()) }
                    if (index == -1) 0 else index
                }
            } else {
                0
            }
            // The result arrives through devicePackageData, which opens the purchase sheet. This
            // line needs the game to have at least one package.
            viewModel.getPackageByVipCode(cgp.customPackages[packagePosition].vipCode)
        }
        binding.rvCustom.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding.rvCustom.adapter = gameAdapter
        // Same selection rule as the local grid, but the position indexes the currently filtered
        // list, which is also the list handed to the sheet.
        gameAdapter.setOnItemClickListener { _, _, gamePosition ->

            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity())
            }

            val cgp = customGamePackages[gamePosition]
            isClickLocal = false

            this@BuyCustomPackageFragment.gamePosition = gamePosition

            //搜索时优先选中名称匹配关键字的套餐
            packagePosition = if (searchKey.isNotEmpty()) {
                if (cgp.gameName?.uppercase()?.contains(searchKey.uppercase()) == true) {
                    0
                } else {
                    val index = cgp.customPackages.indexOfFirst { it.vipName.uppercase().contains(searchKey.uppercase()) }
                    if (index == -1) 0 else index
                }
            } else {
                0
            }
            viewModel.getPackageByVipCode(cgp.customPackages[packagePosition].vipCode)
        }
        binding.ivClear.setOnClickListener {
            // Clearing the text fires onTextChanged, which restores the full list.
            binding.etSearch.setText("")
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Rebuilds the visible list from allCustomGamePackages on every keystroke. A game is
            // kept if its name or any package's vipName contains the key, ignoring case; typing
            // "ab", for instance, keeps a game named "Abyss".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                customGamePackages.clear()
                searchKey = binding.etSearch.text.toString().uppercase()
                if (searchKey.isEmpty()) {
                    customGamePackages.addAll(allCustomGamePackages)
                } else {
                    allCustomGamePackages.filterTo(customGamePackages) { cgp ->
                        cgp.gameName?.uppercase()?.contains(searchKey) == true ||
                                cgp.customPackages.any { it.vipName.uppercase().contains(searchKey) }
                    }
                }
                if (customGamePackages.isEmpty()) {
                    binding.tvSearchEmpty.visibility = View.VISIBLE
                } else binding.tvSearchEmpty.visibility = View.GONE
                gameAdapter.notifyDataSetChanged()
            }

        })
        // Retrying from the empty state runs the same scan as the scan button.
        ClickUtils.applyGlobalDebouncing(binding.tvEmpty) {
            //空状态点击重新扫描一次
            binding.tvEmpty.visibility = View.GONE
            binding.llLoading.visibility = View.VISIBLE
            initInstalledApp()
        }

        // Requests the game package list, which is grouped and displayed by the customPackageData
        // observer.
        viewModel.getCustomGamePackage()

        setObserver()
    }

    /**
     * 异步扫描当前手机已安装的包名列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initInstalledApp() {
        // Set before the thread starts, so a second visibility event does not launch another scan.
        isScan = true
        thread {
            Thread.sleep(500)
            // requireActivity throws once the fragment is detached, so the thread rechecks isAdded
            // after every step that may take time.
            if (!isAdded) return@thread
            val tempLocalAppList = CopyOnWriteArrayList<String>()
            localAppList.clear()
            val packageManager = requireActivity().packageManager
            val mAppList: ArrayList<PackageInfo> = ArrayList()
            // 桌面启动器中显示的应用
            val mainIntent = Intent(Intent.ACTION_MAIN)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Lists activities that respond to ACTION_MAIN with CATEGORY_LAUNCHER. An app with
            // several launcher activities is listed more than once, which only adds duplicate
            // names to a list used for lookups.
            val resolveInfos = packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL)
            for (resolveInfo in resolveInfos) {
                if (!isAdded) return@thread
                val packageName = resolveInfo.activityInfo.applicationInfo.packageName
                try {
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)

                    if (!isAdded) return@thread
                    // 非系统应用
                    if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) <= 0 && packageName != requireActivity().packageName) {
                        tempLocalAppList.add(packageName)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // The package may have been removed between the query and this lookup; such
                    // names are skipped.
                    e.toString()
                }
            }
            if (!isAdded) return@thread
            //等待游戏列表加载完成后再匹配本地应用
            if (tempLocalAppList.isNotEmpty()) {
                // Polls every 100 ms until the game list observer has filled
                // allCustomGamePackages, or until onDestroyView sets stopLoop.
                while (allCustomGamePackages.isEmpty() && !stopLoop) {
                    Thread.sleep(100)
                }
                if (stopLoop) return@thread
                // View updates must run on the main thread.
                requireActivity().runOnUiThread { refreshLocalGames(tempLocalAppList) }
            } else {
                requireActivity().runOnUiThread {
                    binding.llLoading.visibility = View.GONE
                    binding.tvEmpty.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 刷新游戏的安装状态
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshLocalGames(tempLocalAppList: CopyOnWriteArrayList<String>) {
        localGamePackages.clear()
        allCustomGamePackages.forEach {
            // A packageName may hold comma-separated alternatives; for example, "a.x,b.y" counts
            // as installed if either name is found, and break adds the game only once.
            if (it.packageName?.contains(",") == true) {
                val split = it.packageName.split(",")
                for (s in split) {
                    if (tempLocalAppList.contains(s)) {
                        localGamePackages.add(it)
                        break
                    }
                }
            } else if (tempLocalAppList.contains(it.packageName)) {
                localGamePackages.add(it)
            }
        }
        // The loading view is hidden whether or not any installed game matched.
        binding.llLoading.visibility = View.GONE
        if (localGamePackages.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            localGameAdapter.notifyDataSetChanged()
            binding.rvLocalGame.visibility = View.VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setObserver() {
        // Groups the flat list by packageName: each item switches packageKey to its own name, so
        // non-adjacent items still share a group. For example, [A1, B1, A2] gives {A: [A1, A2], B:
        // [B1]}. A null packageName throws.
        viewModel.customPackageData.observe(this) { data ->
            val all = data!!
            if (all.isEmpty()) return@observe
            val packageMap = HashMap<String, ArrayList<CustomPackage>>()
            var packageKey: String = all[0].packageName!!
            packageMap[packageKey] = ArrayList()
            all.forEach {
                if (it.packageName != packageKey) {
                    packageKey = it.packageName!!
                }
                if (packageMap[packageKey] == null) {
                    packageMap[packageKey] = ArrayList()
                }
                packageMap[packageKey]!!.add(it)
            }
            customGamePackages.clear()
            packageMap.forEach {
                // Game-level fields (name, picture, sort) come from the first package in each
                // group.
                customGamePackages.add(CustomGamePackage(it.value[0].packageName, it.value[0].gameName, it.value[0].gamePicture, it.value[0].gameSort, it.value))
            }

            // HashMap iteration order is arbitrary, so games are sorted by gameSort, and each
            // game's packages by sort.
            if (customGamePackages.size > 1) {
                customGamePackages.sortBy {
                    it.gameSort
                }
            }
            customGamePackages.forEach {
                if (it.customPackages.size > 1) {
                    it.customPackages.sortBy {
                        it.sort
                    }
                }
            }
            // Both lists now share the same CustomGamePackage objects, which search later
            // refilters.
            allCustomGamePackages.addAll(customGamePackages)
            gameAdapter.notifyDataSetChanged()
        }
        // Builds maps keyed by alias: plan lists in modelMap and channelSort in supplierMap. A
        // repeated alias keeps the later entry, and an empty result still opens the sheet with
        // empty maps.
        viewModel.devicePackageData.observe(this) {
            val modelMap = HashMap<String, ArrayList<DevicePackageRes>>()
            val supplierMap = HashMap<String, Int>()
            if (it.isNotEmpty()) {
                it.forEach { r ->
                    supplierMap[r.alias] = r.channelSort
                    modelMap[r.alias] = r.productVersionVos
                }
            }
            showNewBuyDialog(modelMap, supplierMap)
        }
        // When there are no coupons, the selection is reset only if the sheet is open and resumed.
        viewModel.couponData.observe(this) { list ->
            if (list.isEmpty()) {
                coupons.clear()
                //没有可用优惠券时清空选中状态
                buyCustomPackageBottomSheet?.let {
                    if (it.isResumed) {
                        chooseCouponId = 0L
                        buyCustomPackageBottomSheet?.loadCoupon(coupons)
                    }
                }
            } else {
                coupons.clear()
                coupons.addAll(list)
                //默认选中第一张符合条件的优惠券
                chooseCouponId = if (choosePackage!!.promotionType == 0) {
                    list.firstOrNull {
                        it.couponType != 3
                    }?.id ?: 0L
                } else {
                    list.firstOrNull {
                        it.couponType != 3 && it.overlayStatus == 1
                    }?.id ?: 0L
                }
                buyCustomPackageBottomSheet?.let {
                    if (it.isResumed) {
                        buyCustomPackageBottomSheet?.loadCoupon(coupons)
                    }
                }
            }
        }
        // Dismisses the sheet and starts payment for the created order. payType 1 pays through
        // Alipay using sign as the order string; any other value builds a WeChat PayReq, whose
        // result is not handled in this class.
        viewModel.payOrderData.observe(this) { order ->
            val it = order!!
            buyCustomPackageBottomSheet?.safeDismiss()
            orderNo = it.orderNo
            if (payType == 1) {
                //支付宝
                orderInfo = it.sign
                val payThread = Thread(payRunnable)
                payThread.start()
            } else {
                //微信
                com.bridezo.cloud_phone.common.utils.Utils.appId = it.appId
                val payReq = PayReq()
                payReq.appId = it.appId
                payReq.partnerId = it.partnerId
                payReq.prepayId = it.prepayId
                payReq.packageValue = it.packageValue
                payReq.nonceStr = it.nonce
                payReq.timeStamp = it.timeStamp
                payReq.sign = it.sign
                val msgApi = WXAPIFactory.createWXAPI(requireActivity(), it.appId)
                msgApi.sendReq(payReq)
            }
        }
    }

    /**
     * If an open, resumed sheet exists, it only receives the new plans. Otherwise a new sheet is
     * built from a snapshot of the current selection, search key, policy flag and a copy of the
     * active game list.
     */
    private fun showNewBuyDialog(modelMap: HashMap<String, ArrayList<DevicePackageRes>>, supplierMap: HashMap<String, Int>) {
        buyCustomPackageBottomSheet?.let {
            if (it.isResumed) {
                buyCustomPackageBottomSheet?.loadData(modelMap, supplierMap)
                return
            }
        }

        val games: ArrayList<CustomGamePackage> = ArrayList()
        if (isClickLocal) {
            games.addAll(localGamePackages)
        } else {
            games.addAll(customGamePackages)
        }

        val id = gamePosition
        val p = packagePosition
        val key = searchKey
        val c = checkPolicy

        buyCustomPackageBottomSheet = BuyCustomPackageBottomSheet().apply {
            arguments = Bundle().apply {
                putInt("gamePosition", id)
                putInt("packagePosition", p)
                putBoolean("checkPolicy", c)
                putString("searchKey", key)
                putSerializable("customGamePackages", games)
                putSerializable("modelMap", modelMap)
                putSerializable("supplierMap", supplierMap)
            }
        }.setCallback(object : PackageActionListener {
            // Looks the game up by package name in the list the sheet was built from, selects its
            // first package and requests its plans. Since the sheet is still resumed, the reply
            // goes through loadData.
            override fun switchGame(packageName: String) {
                var tempP: CustomPackage? = null
                for ((index, cgp) in (if (isClickLocal) localGamePackages else customGamePackages).withIndex()) {
                    if (cgp.packageName == packageName) {
                        gamePosition = index
                        packagePosition = 0
                        tempP = cgp.customPackages[0]
                        break
                    }
                }
                if (tempP == null) {
                    showMessage("获取游戏套餐异常，请重新选择！")
                    return
                }
                viewModel.getPackageByVipCode(tempP.vipCode)
                viewModel.reportBuryingPoint(BuryingPointBody("支付页", "pay", tempP.vipCode))
            }

            override fun switchPackage(vipCode: String) {
                viewModel.getPackageByVipCode(vipCode)
                viewModel.reportBuryingPoint(BuryingPointBody("支付页", "pay", vipCode))
            }

            override fun addPoint(vipCode: String) {
                viewModel.reportBuryingPoint(BuryingPointBody("支付页", "pay", vipCode))
            }

            // choosePackage is set before the request because the couponData observer dereferences
            // it. Channel coupon ids from any earlier choice are dropped.
            override fun requestCoupon(devicePackage: DevicePackage) {
                choosePackage = devicePackage
                rpCouponIds.clear()
                viewModel.canUseCoupon(devicePackage.id)
            }

            // payType 3 requires WeChat to be installed. If the policy box is unchecked, a confirm
            // dialog sets checkPolicy and then places the order. The Long packageId is narrowed
            // with toInt.
            override fun buy(packageId: Long, totalAmount: Double, count: Int, payType: Int, isCheckPolicy: Boolean) {
                if (payType == 3 && !isWeChatInstalled()) {
                    showMessage("您的手机未安装微信或当前微信版本过低！")
                    return
                }
                checkPolicy = isCheckPolicy
                if (!checkPolicy) {
                    CommonTipDialog.newInstance(requireActivity(), "温馨提示", "我已阅读并同意《蓝海服务协议》", confirmStr = "确认并继续", callback = object : GroupCallback {
                        override fun callback() {
                            checkPolicy = true
                            buildPayOrder(packageId.toInt(), totalAmount, count, payType)
                        }
                    }).showDialog()
                } else buildPayOrder(packageId.toInt(), totalAmount, count, payType)
            }

            override fun showDetailPopup(devicePackage: DevicePackage, count: Int, total: Double, coupon: Coupon?) {
                BuyDeviceDetailDialog.newInstance(requireActivity(), devicePackage, count, total, coupon).showDialog()
            }

            // Opens the coupon picker with request code 1000; the chosen coupon comes back in
            // onActivityResult.
            override fun chooseCoupon(packageId: Long, couponId: Long, couponIds: ArrayList<Long>, packagePrice: Double, needShowDialog: Boolean) {
                //跳转到优惠券选择页面
                rpCouponIds.clear()
                rpCouponIds.addAll(couponIds)
                val intent = Intent(requireActivity(), MineActivity::class.java)
                intent.putExtra("EXTRA_KEY_FRAGMENT", "SELECT_COUPON")
                intent.putExtra("isAdd", true)
                intent.putExtra("packageId", packageId)
                intent.putExtra("couponId", couponId)
                intent.putExtra("needShowDialog", needShowDialog)
                intent.putExtra("rpCouponIds", couponIds.toLongArray())
                intent.putExtra("packagePrice", packagePrice)
                startActivityForResult(intent, 1000)
            }

            fun requestCoupon(packageId: Long) {
                viewModel.canUseCoupon(packageId)
            }

        })
        // Clearing the reference on dismiss makes the next plan result build a fresh sheet.
        buyCustomPackageBottomSheet?.onDismissListener = { buyCustomPackageBottomSheet = null }
        buyCustomPackageBottomSheet?.showOnce(childFragmentManager)
    }

    /**
     * A selected coupon id takes precedence; otherwise channel coupon ids are sent, or null when
     * there are none. So at most one coupon argument is non-null.
     */
    fun buildPayOrder(packageId: Int, totalAmount: Double, count: Int, payType: Int) {
        this.packageId = packageId
        this.totalAmount = totalAmount
        this.count = count
        this.payType = payType
        //使用选中的优惠券
        if (this.chooseCouponId != 0L)
            viewModel.createPayOrder(packageId, totalAmount, count, payType, null, this.chooseCouponId, null)
        else {
            //使用渠道优惠券
            viewModel.createPayOrder(packageId, totalAmount, count, payType, null, null, rpCouponIds.ifEmpty { null })
        }
    }

    /**
     * Handles any request code with RESULT_OK, but only while the sheet is resumed. Both coupon
     * selections are reset, then filled from a single chosen coupon, or from channel coupon ids
     * with their rpAmount, or left empty with an amount of 0.0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            buyCustomPackageBottomSheet?.let {
                if (it.isResumed) {
                    this.chooseCouponId = 0L
                    this.rpCouponIds.clear()
                    val chooseCoupon = data.getSerializableExtra("chooseCoupon") as Coupon?
                    if (chooseCoupon != null) {
                        this.chooseCouponId = chooseCoupon.id
                        buyCustomPackageBottomSheet?.loadCoupon(chooseCoupon)
                    } else {
                        val couponIds = data.getLongArrayExtra("couponIds")
                        if (couponIds != null) {
                            this.rpCouponIds.addAll(couponIds.toList())
                            val rpCoupon = data.getDoubleExtra("rpAmount", 0.0)
                            buyCustomPackageBottomSheet?.loadCoupon(null, rpCoupon, this.rpCouponIds)
                        } else
                            buyCustomPackageBottomSheet?.loadCoupon(null, 0.0)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the polling loops in the scan and activity-package threads.
        stopLoop = true
    }

    /**
     * 页面可见时扫描本地已安装应用（只扫描一次），有活动套餐码时等待游戏列表加载后选中对应套餐
     */
    override fun onSupportVisible() {
        // Scans automatically at most once; later scans need the scan button or the empty-state
        // tap.
        if (!isScan)
            initInstalledApp()
        if ((activityVipCode != null && activityVipCode != "CUSTOM")) {
            thread {
                // Waits for the game list, polling every 100 ms, before selecting the activity
                // package on the main thread.
                while (customGamePackages.isEmpty() && !stopLoop) {
                    Thread.sleep(100)
                }
                if (stopLoop) return@thread
                requireActivity().runOnUiThread { selectActivityPackage() }
            }
        }
    }

    /**
     * Every package is checked, so the last vipCode match wins. If nothing matches, the positions
     * from earlier selections are used, so at least one game with one package must be present.
     */
    private fun selectActivityPackage() {
        customGamePackages.forEachIndexed { index, cgp ->
            cgp.customPackages.forEachIndexed { i, cp ->
                if (cp.vipCode == activityVipCode) {
                    gamePosition = index
                    packagePosition = i
                }
            }
        }
        isClickLocal = false
        viewModel.getPackageByVipCode(customGamePackages[gamePosition].customPackages[packagePosition].vipCode)
        activityVipCode = null
    }

    companion object {
        /**
         * activityVipCode is set on the instance directly rather than through arguments.
         */
        fun newInstance(activityVipCode: String? = null) = BuyCustomPackageFragment().apply {
            this.activityVipCode = activityVipCode
        }
    }

    override fun getLayoutId() = R.layout.fragment_buy_custom_package

    /**
     * Repeats the last buildPayOrder call with its stored parameters and the current coupon state,
     * so buildPayOrder must have run first.
     */
    fun reBuildPayOrder() {
        //使用选中的优惠券
        if (this.chooseCouponId != 0L)
            viewModel.createPayOrder(packageId, totalAmount, count, payType, null, this.chooseCouponId, null)
        else {
            //使用渠道优惠券
            viewModel.createPayOrder(packageId, totalAmount, count, payType, null, null, rpCouponIds.ifEmpty { null })
        }
    }

}
