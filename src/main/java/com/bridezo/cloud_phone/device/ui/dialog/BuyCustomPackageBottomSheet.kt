/*
 * Shows a bottom sheet for buying a custom package: the user picks a game package, one of its
 * sub-packages, a phone model, a system version and a device package, then sets a quantity, a
 * coupon and a pay way. initView reads the arguments, binds the lists in loadView, attaches
 * listeners and ends with loadData. loadData selects the first model, and the selection runs
 * through switchPackage and switchSystem into updateTotalPrice. By default updateTotalPrice blanks
 * the price and asks the callback for coupons; the host answers through loadCoupon, which reprices
 * locally. The lists handed to the adapters are changed in place and then the adapter is notified.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseBottomSheetDialogFragment
import com.bridezo.cloud_phone.common.base.PackageActionListener
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.GridSpacingItemDecoration
import com.bridezo.cloud_phone.common.widget.flowlayout.TagAdapter
import com.bridezo.cloud_phone.databinding.DialogBuyCustomPackageBinding
import com.bridezo.cloud_phone.device.data.CustomGamePackage
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.DeviceModel
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.device.data.DevicePackageRes
import com.bridezo.cloud_phone.device.data.DeviceVersion
import com.bridezo.cloud_phone.device.ui.DeviceModelAdapter
import com.bridezo.cloud_phone.device.ui.DevicePackageAdapter
import com.bridezo.cloud_phone.device.ui.DeviceVersionAdapter
import com.bridezo.cloud_phone.device.ui.DialogCustomPackageAdapter
import com.bridezo.cloud_phone.device.ui.DialogCustomPackageGameAdapter
import com.bridezo.cloud_phone.mine.Coupon
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 自定义套餐购买页
 */
class BuyCustomPackageBottomSheet : BaseBottomSheetDialogFragment<DialogBuyCustomPackageBinding>() {

    /**
     * Static holder for the agreement click handler, so the highlight link built in loadView can
     * call it without an instance.
     */
    companion object {
        /** 打开服务协议 */
        @JvmStatic
        fun onAgreementClick(view: View) {
            // Uses the clicked view's context to start WebViewActivity with "vip" as the "title"
            // extra.
            val intent = Intent(view.context, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            view.context.startActivity(intent)
        }
    }

    // 手机型号Map
    private var modelMap: HashMap<String, ArrayList<DevicePackageRes>>? = null

    // 手机型号供应商Map
    private var supplierMap: HashMap<String, Int>? = null

    // 购买版本的套餐(VIP套餐)
    private var devicePackage: DevicePackage? = null

    // 是否刚切换套餐
    @JvmField
    var switchPackage: Boolean = false

    // 套餐适配器
    private val adapter: DevicePackageAdapter

    /**
     * Host listener for every outward request: coupon lookup, coupon picker, purchase, detail
     * popup, point logging and game or sub-package switches. While it is null these requests are
     * skipped without error.
     */
    internal var callback: PackageActionListener? = null


    // 列表Map
    private var packageMap: HashMap<String, ArrayList<DevicePackage>> = HashMap()

    // 列表
    private var packageList: ArrayList<DevicePackage> = ArrayList()

    //  选中的当前型号
    private var currentModel: String = ""

    // 手机型号
    private val models: ArrayList<DeviceModel> = ArrayList()

    // 选中的系统版本
    private var systemCode: String = "V10"

    // 手机型号适配器
    private val modelAdapter: DeviceModelAdapter

    // 手机系统版本
    private val versions = ArrayList<DeviceVersion>()

    // 系统版本适配器
    private val versionAdapter: DeviceVersionAdapter

    // 红包抵扣金额
    private var rpAmount = 0.0

    // 优惠券
    private var coupons = ArrayList<Coupon>()

    // 选中的优惠券ID
    private var chooseCouponId: Long = 0

    // 使用的红包集合
    private val rpCouponIds = ArrayList<Long>()

    // 自定义游戏包
    private val customGamePackages = ArrayList<CustomGamePackage>()

    /**
     * Index into customPackages of the selected sub-package. It comes from the arguments and is
     * reused by switchPackage for the package adapter level, so it must stay a valid index into
     * customPackages.
     */
    internal var packagePosition: Int = 0
    /**
     * Index into customGamePackages of the selected game package. It comes from the arguments and
     * is reset only by the game adapter click.
     */
    private var gamePosition: Int = 0

    private var gameAdapter: DialogCustomPackageGameAdapter
    /**
     * Shared by packageAdapter and tagAdapter; a game switch refills it in place and notifies both
     * adapters.
     */
    internal var customPackages = ArrayList<CustomPackage>()
    private var packageAdapter: DialogCustomPackageAdapter
    /**
     * Null until loadView creates it over customPackages; the game click dereferences it, so that
     * click depends on loadView having run.
     */
    internal var tagAdapter: TagAdapter<CustomPackage>? = null

    // vip码
    private var vipCode: String = ""

    // 是否同意了协议
    private var checkPolicy = false

    // 最小购买量
    @JvmField
    var minBuyCount: Int = 1

    // 最大购买量
    @JvmField
    var limitCount: Int = 20

    // 支付方式
    private var payWays = 1
    /**
     * The one applied non-red-packet coupon. When it is null, updateTotalPrice prices from
     * rpAmount or from the plain package prices.
     */
    private var coupon: Coupon? = null

    /**
     * Always two fraction digits with '.' as separator, whatever the device locale, because
     * updateTotalPrice splits the result on "." into two text views. For example, 12.5 becomes
     * "12.50", which is split into "12" and ".50".
     */
    private val decimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
    /**
     * Formats coupon discounts times ten for the label, e.g. 0.85 becomes "8.5". It uses the
     * default locale symbols.
     */
    private val discountFormat = DecimalFormat("#0.0")

    /**
     * Optional search text from the arguments, empty when absent. It is read only when a game
     * switch chooses which sub-package to preselect.
     */
    private val searchKey by lazy { arguments?.getString("searchKey") ?: "" }

    /** @return 0.92f - 92%屏幕高度 */
    override val maxHeightRatio: Float = 0.92f

    /**
     * The adapters are built over the still-empty lists; later code fills those same list objects
     * and notifies, so the lists must never be reassigned.
     */
    init {
        packageAdapter = DialogCustomPackageAdapter(customPackages)

        gameAdapter = DialogCustomPackageGameAdapter(
            R.layout.item_dialog_custom_package_game,
            customGamePackages
        )

        adapter = DevicePackageAdapter(packageList)
        modelAdapter = DeviceModelAdapter(models)
        versionAdapter = DeviceVersionAdapter(versions)
    }

    /**
     * Order matters: the arguments must be read before loadView indexes customGamePackages. The
     * count TextWatcher must be attached before loadData, because loadData reaches switchSystem,
     * which sets switchPackage before setText, and only the watcher clears that flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        arguments?.apply {
            gamePosition = getInt("gamePosition")
            packagePosition = getInt("packagePosition")
            checkPolicy = getBoolean("checkPolicy")
            // A missing or mistyped argument becomes an empty collection. Game packages are
            // appended, not replaced, so this setup should run once per view.
            customGamePackages.addAll(getSerializable("customGamePackages") as? ArrayList<CustomGamePackage> ?: ArrayList())
            modelMap = getSerializable("modelMap") as? HashMap<String, ArrayList<DevicePackageRes>> ?: hashMapOf()
            supplierMap = getSerializable("supplierMap") as? HashMap<String, Int> ?: hashMapOf()
        }

        // Needs customGamePackages filled and gamePosition and packagePosition set from the
        // arguments.
        loadView()

        binding.ivClose.setOnClickListener {
            // 关闭
            safeDismiss()
        }

        // 支付方式切换监听
        binding.rgPayWay.setOnCheckedChangeListener { _, checkedId ->
            payWays = if (checkedId == R.id.rbWechat) 3 else 1
        }

        // 选择型号监听
        modelAdapter.setOnItemClickListener { _, _, position ->
            if (currentModel == models[position].model)
                // Re-tapping the selected model does nothing, so the version and package selection
                // is not rebuilt and reset.
                return@setOnItemClickListener

            models.forEach { it.isCheck = (it.model == models[position].model) }
            modelAdapter.notifyDataSetChanged()

            currentModel = models[position].model
            // Rebuilds packageMap and the version list for the chosen model; that resets the
            // system version and package to the first entries.
            switchPackage(modelMap!![currentModel]!!)
        }

        // 选择安卓版本监听
        versionAdapter.setOnItemClickListener { _, _, position ->
            if (systemCode == versions[position].versionCode)
                // Same guard as for models: a repeated tap keeps the current package selection.
                return@setOnItemClickListener

            versions.forEach { it.isCheck = (it.versionCode == versions[position].versionCode) }
            versionAdapter.notifyDataSetChanged()

            systemCode = versions[position].versionCode
            // Reloads packageList from packageMap for the new version code and selects its first
            // package.
            switchSystem()
        }

        // 系统版本监听
        binding.rgSystem.setOnCheckedChangeListener { _, checkedId ->
            systemCode = when (checkedId) {
                // The radio group is a second way to set systemCode, next to versionAdapter; any
                // other checked id maps to "V12". Both ways end in switchSystem.
                R.id.rb10 -> "V10"
                R.id.rb8 -> "V8"
                else -> "V12"
            }
            switchSystem()
        }

        // 套餐选择
        adapter.setOnItemClickListener { _, _, position ->
            packageList.forEachIndexed { index, s -> s.isCheck = index == position }
            // Only the tapped package keeps isCheck; the package objects are reused across
            // switches, so stale flags are cleared here.
            adapter.notifyDataSetChanged()
            devicePackage = packageList[position]
            // The quantity cap is the package limit clamped to 99, e.g. 150 gives 99 and 30 gives
            // 30. A null minCount makes the minimum 1.
            limitCount = if (devicePackage?.limitCount!! > 99) 99 else devicePackage?.limitCount!!
            minBuyCount = devicePackage!!.minCount ?: 1
            // Set before setText so the watcher ignores this programmatic change;
            // updateTotalPrice() then blanks the price and requests coupons for the new package.
            switchPackage = true
            binding.etCount.setText(minBuyCount.toString())

            updateTotalPrice()
        }

        // VIP套餐选择
        gameAdapter.setOnItemClickListener { _, _, position ->
            // vip 游戏 Adapter
            if (gamePosition == position)
                // Re-tapping the current game is ignored, so the sub-package choice and the host
                // notification are not repeated.
                return@setOnItemClickListener
            gamePosition = position
            customGamePackages.forEachIndexed { index, workorderTickets -> workorderTickets.isCheck = (index == position) }
            gameAdapter.notifyDataSetChanged()

            // With a search key, the first sub-package whose vipName contains the key
            // (case-insensitive) is preselected, unless the game name itself matches, which keeps
            // index 0. No match (-1) also gives 0. Example: key "pro", game "Alpha", sub-packages
            // "Basic" and "Pro Max" give index 1.
            packagePosition = if (searchKey.isNotEmpty()) {
                var itemPosition = 0
                if (customGamePackages[gamePosition].gameName?.uppercase()
                        ?.contains(searchKey.uppercase()) != true
                ) {
                    itemPosition = customGamePackages[gamePosition].customPackages.indexOfFirst { t ->
                        t.vipName.uppercase()
                            .contains(searchKey.uppercase())
                    }
                }
                if (itemPosition == -1)
                    0
                else
                    itemPosition
            } else {
                0
            }
            // The list is refilled in place because packageAdapter and tagAdapter both hold this
            // same customPackages object.
            binding.llMoreCustom.visibility = View.GONE
            customPackages.clear()
            customPackages.addAll(customGamePackages[gamePosition].customPackages)
            customPackages.forEachIndexed { i, customPackage ->
                customPackage.isCheck = (i == packagePosition)
            }
            packageAdapter.notifyDataSetChanged()

            // Notified as well because the tag view shows the same customPackages.
            tagAdapter!!.notifyDataChanged()
            // vipCode becomes empty when the new game has no sub-packages, because there is
            // nothing to index.
            vipCode = if (customGamePackages[gamePosition].customPackages.isNotEmpty()) {
                customGamePackages[gamePosition].customPackages[packagePosition].vipCode
            } else {
                ""
            }
            // The model and package lists are not touched here; only the host is told which game
            // is selected.
            callback?.switchGame(customGamePackages[gamePosition].packageName!!)
        }

        // 自定义套餐Adapter的监听
        packageAdapter.setOnItemClickListener { _, _, position ->
            if (packagePosition == position)
                // Re-tapping the selected sub-package does nothing, so the host is not notified
                // twice.
                return@setOnItemClickListener
            packagePosition = position
            customPackages.forEachIndexed { index, _ ->
                customPackages[index].isCheck = index == packagePosition
            }
            vipCode = customPackages[packagePosition].vipCode
            // callback.switchPackage is the listener method; it is separate from this class's
            // switchPackage function and switchPackage flag.
            callback?.switchPackage(customPackages[packagePosition].vipCode)
            packageAdapter.notifyDataSetChanged()
        }


        // 减号
        binding.viewReduce.setOnClickListener {
            // An empty field is reset to the minimum quantity instead of being stepped.
            if (binding.etCount.text.isNullOrEmpty()) {
                binding.etCount.setText(minBuyCount.toString())
                updateTotalPrice(false)
                return@setOnClickListener
            }
            // Steps down only while above minBuyCount, so the button never goes below the minimum.
            // Typed values are not clamped to the minimum here.
            if (binding.etCount.text.toString().toInt() > minBuyCount) {
                binding.etCount.setText((binding.etCount.text.toString().toInt() - 1).toString())
                updateTotalPrice(false)
            }
        }

        // 加号
        binding.viewIncrease.setOnClickListener {
            if (binding.etCount.text.isNullOrEmpty()) {
                binding.etCount.setText(minBuyCount.toString())
                updateTotalPrice(false)
                return@setOnClickListener
            }
            // Steps up only while below limitCount, which is at most 99.
            if (binding.etCount.text.toString().toInt() < limitCount) {
                binding.etCount.setText((binding.etCount.text.toString().toInt() + 1).toString())
                updateTotalPrice(false)
            }
        }

        // 协议选中监听
        ClickUtils.applyGlobalDebouncing(binding.llAgreement) {
            // Debounced toggle; the value is shown by the icon and passed to callback.buy.
            checkPolicy = !checkPolicy
            binding.ivCheck.setImageResource(if (checkPolicy) R.drawable.icon_select else R.drawable.icon_select_n)
        }

        // 输入监听
        binding.etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reprices on every user edit of the quantity, and skips edits made by package or
            // version switches.
            override fun afterTextChanged(s: Editable?) {
                // Consumes the one-shot flag set before a programmatic setText. The switch's own
                // updateTotalPrice() call, which requests coupons, is then the only reaction.
                if (switchPackage) {
                    switchPackage = false
                    return
                }
                // Empty or non-numeric text is ignored, and the last shown total stays.
                if (TextUtils.isEmpty(s.toString()) || s.toString().toIntOrNull() == null)
                    return
                if (devicePackage != null) {
                    val count = s.toString().toInt()
                    // A value above the cap is replaced with limitCount; that setText runs this
                    // watcher again with the capped value. For example, limit 20 with 25 typed
                    // becomes "20".
                    if (count <= limitCount) {
                        updateTotalPrice(false)
                    } else {
                        binding.etCount.setText(limitCount.toString())
                        updateTotalPrice(false)
                    }
                    // Coupon pricing depends on the quantity, so the coupons are requested again
                    // when one is applied.
                    if (coupon != null) {
                        callback?.requestCoupon(devicePackage!!)
                    }
                }
            }
        })

        // 优惠券
        ClickUtils.applyGlobalDebouncing(binding.llCoupon) {
            // Opens the coupon picker only when a package is selected and coupons were loaded. It
            // passes the current choice, the red packet ids, the sale price and whether the
            // package is promoted.
            if (devicePackage == null || coupons.isEmpty())
                return@applyGlobalDebouncing
            callback?.chooseCoupon(
                devicePackage!!.id,
                chooseCouponId,
                rpCouponIds,
                devicePackage!!.salePrice,
                devicePackage!!.promotionType != 0
            )
        }

        // 支付
        ClickUtils.applyGlobalDebouncing(binding.btnPay) {
            // 支付
            if (devicePackage == null) {
                // No package is selected, for example when switchSystem found no packages for the
                // version.
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.ic_mute_off)
                    .setTextColor(Color.WHITE).show("请选择购买的套餐类型")
                return@applyGlobalDebouncing
            }

            // Payment needs a quantity; the minimum is not filled in automatically here.
            if (binding.etCount.text.isNullOrEmpty()) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.ic_mute_off)
                    .setTextColor(Color.WHITE).show("请填写购买数量")
                return@applyGlobalDebouncing
            }
            val count = binding.etCount.text.toString().toInt()


            // The front text is "--" while coupons are pending after updateTotalPrice(true), so
            // payment is blocked until loadCoupon has computed a real total.
            if (binding.tvTotalFront.text.toString().toIntOrNull() == null)
                return@applyGlobalDebouncing
            // Scrolls to the pay-way section first. After 200 ms the amount is rebuilt from the
            // two text views, e.g. "65" and ".00" give 65.0. The count is read before the delay.
            binding.nsv.smoothScrollTo(0, binding.llPayWay.top)
            Handler(Looper.getMainLooper()).postDelayed({
                val money =
                    (binding.tvTotalFront.text.toString() + binding.tvTotalAfter.text.toString()).toDouble()
                callback?.buy(devicePackage!!.id, money, count, payWays, checkPolicy)
            }, 200)
        }

        // 查看下单详情
        ClickUtils.applyGlobalDebouncing(binding.tvDetail) {
            // Same pending-price guard as for payment, so the popup never gets the "--"
            // placeholder.
            if (devicePackage == null || binding.tvTotalFront.text.toString()
                    .toIntOrNull() == null
            ) return@applyGlobalDebouncing
            if (binding.etCount.text.isNotEmpty()) {
                val count = binding.etCount.text.toString().toInt()
                val amount = binding.tvTotalFront.text.toString() + binding.tvTotalAfter.text.toString()
                // Passes the applied coupon, which may be null.
                callback?.showDetailPopup(devicePackage!!, count, amount.toDouble(), coupon)
            }
        }

        loadData(modelMap!!, supplierMap!!)
    }

    /**
     * Turns dragging off for this sheet.
     */
    override val isDraggable: Boolean = false

    /**
     * The third argument is false, so inflate does not attach the view to the container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBuyCustomPackageBinding =
        DialogBuyCustomPackageBinding.inflate(inflater, container, false)

    /**
     * Binds the recycler views to the adapters and copies the selected game's sub-packages into
     * customPackages. It appends, so it expects an empty list and a single call per view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadView() {
        // Turns the agreement title inside the tip text into a link that opens the agreement page.
        CloudPhoneTipUtils.setHighlightLink(
            binding.qtvTip,
            requireActivity().getString(R.string.phone_tip),
            "《示例云手机服务协议》"
        ) { onAgreementClick(it) }
        // Sets the icon from the checkPolicy argument; later the toggle in initView updates it.
        binding.ivCheck.setImageResource(if (checkPolicy) R.drawable.icon_select else R.drawable.icon_select_n)

        binding.rvGame.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvGame.adapter = gameAdapter
        // Marks the game from the arguments as selected and scrolls so it is visible.
        customGamePackages.forEachIndexed { index, workorderTickets -> workorderTickets.isCheck = (index == gamePosition) }
        gameAdapter.notifyDataSetChanged()
        binding.rvGame.scrollToPosition(gamePosition)

        binding.rvCustom.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.rvCustom.adapter = packageAdapter
        customPackages.addAll(customGamePackages[gamePosition].customPackages)
        customPackages.forEachIndexed { index, customPackage ->
            customPackage.isCheck = index == packagePosition
        }
        packageAdapter.notifyDataSetChanged()
        tagAdapter = CustomPackageTagAdapter(this, this.customPackages)
        binding.tagPackage.adapter = tagAdapter
        // Needs packagePosition to be a valid index into the selected game's sub-packages.
        vipCode = customPackages[packagePosition].vipCode
        // Reports the initially selected vipCode to the host.
        callback?.addPoint(customPackages[packagePosition].vipCode)

        // 型号
        binding.rvModel.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvModel.adapter = modelAdapter
        // Both adapters get the same level string.
        modelAdapter.level = "VIP_CUSTOM"

        // 版本
        binding.rvVersion.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvVersion.adapter = versionAdapter
        versionAdapter.level = "VIP_CUSTOM"

        binding.rvPackage.layoutManager = GridLayoutManager(requireActivity(), 3)
        // Three columns with dp_11 spacing, matching the span count of the grid layout manager.
        binding.rvPackage.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                requireActivity().resources.getDimensionPixelSize(R.dimen.dp_11),
                false
            )
        )
        binding.rvPackage.adapter = adapter
    }

    /**
     * Regroups one model's packages by deviceVersionCode, sets each package's itemType (1 for
     * promotionType 0, otherwise 2) on the shared objects, and rebuilds the version list. Entries
     * with a null packageList are skipped. A repeated version code replaces the earlier entry.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun switchPackage(devicePackages: ArrayList<DevicePackageRes>) {
        packageMap.clear()
        val systemNames = HashMap<String, String>()
        devicePackages.forEach {
            if (it.packageList != null) {
                val packages: ArrayList<DevicePackage> = ArrayList<DevicePackage>()
                it.packageList!!.forEach { devicePackage ->
                    if (devicePackage.promotionType == 0) {
                        devicePackage.itemType = 1
                    } else {
                        devicePackage.itemType = 2
                    }
                    packages.add(devicePackage)
                }
                packageMap[it.deviceVersionCode] = packages
                systemNames[it.deviceVersionCode] = it.deviceVersionName
            }
        }
        // Cleared here and refilled by switchSystem for the version chosen below.
        packageList.clear()
        // The adapter level follows the vipCode of the selected sub-package, so packagePosition
        // must be valid here.
        DevicePackageAdapter.setLevel(adapter, customPackages[packagePosition].vipCode)

        // A version without a name gets a fallback: the Chinese word for Android plus the code
        // minus its first character, e.g. "V10" gives that word followed by "10".
        var versionList = ArrayList<DeviceVersion>()
        packageMap.keys.forEach {
            versionList.add(
                DeviceVersion(
                    it,
                    systemNames[it] ?: "安卓" + it.substring(1)
                )
            )
        }

        versions.clear()
        // Sorts codes as strings, so the order is lexicographic: "V10", "V12", "V8". The first
        // after sorting is selected by default.
        versions.addAll(versionList.sortedWith(compareBy<DeviceVersion> { it.versionCode }))

        // The first version is always selected and its packages loaded; this overrides any earlier
        // radio or list choice.
        if (versions.isNotEmpty()) {
            versions[0].isCheck = true
            versionAdapter.notifyDataSetChanged()
            systemCode = versions[0].versionCode
            switchSystem()
        }
    }

    /**
     * Loads the packages for systemCode and selects the first one, or clears the price and coupon
     * state when there are none.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun switchSystem() {
        // Hides llMore on every version change.
        binding.llMore.visibility = View.GONE
        packageList.clear()
        // An unknown version code gives an empty list and the else branch below.
        packageList.addAll(packageMap[systemCode] ?: ArrayList())
        if (packageList.isNotEmpty()) {
            packageList[0].isCheck = true
            devicePackage = packageList[0]

            // Same cap and minimum as in the package click: limit clamped to 99, minimum
            // defaulting to 1.
            limitCount = if (devicePackage?.limitCount!! > 99) 99 else devicePackage?.limitCount!!
            minBuyCount = devicePackage!!.minCount ?: 1
            switchPackage = true
            binding.etCount.setText(minBuyCount.toString())

            // Blanks the price and requests coupons for the new package.
            updateTotalPrice()
            // Clears isCheck left on reused package objects from earlier selections, so only the
            // first stays checked.
            packageList.forEachIndexed { index, s -> s.isCheck = index == 0 }
        } else {
            // No setText runs in this branch, so the flag is cleared directly; otherwise the next
            // user edit would be swallowed.
            devicePackage = null
            binding.tvTotalFront.text = "00"
            binding.tvTotalAfter.text = ".00"
            binding.llCount.visibility = View.GONE
            coupon = null
            switchPackage = false
            binding.tvCoupon.text = "暂无可用优惠券"
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Needs devicePackage to be non-null. With needReqCoupon true it shows "--" and ".--" and asks
     * the host for coupons; the host's loadCoupon then calls back here with false. With false it
     * prices the numeric quantity in etCount locally and writes the total.
     */
    @SuppressLint("SetTextI18n")
    fun updateTotalPrice(needReqCoupon: Boolean = true) {
        if (needReqCoupon) {
            binding.tvTotalFront.text = "--"
            binding.tvTotalAfter.text = ".--"
            callback?.requestCoupon(devicePackage!!)
        } else {
            var count = binding.etCount.text.toString().toInt()
            var discountPrice = 0.0

            // Coupon pricing: couponType 1 subtracts couponAmount per unit, any other type
            // multiplies by couponDiscount. A couponCount of 0 means the coupon covers every unit;
            // otherwise it covers at most couponCount units. Every coupon field is required
            // non-null here.
            coupon?.apply {
                val couponCount = this.couponCount!!
                val couponType = this.couponType!!

                // Non-stacking coupon with promotionType 0, all from originPrice. Example:
                // originPrice 30, amount 5, couponCount 2, count 3 gives 30*3 - 5*2 = 80. A 0.8
                // discount gives 30*1 + 0.8*60 = 78.
                discountPrice = if (this.overlayStatus!! != 1) {
                    if (devicePackage!!.promotionType == 0) {
                        if (couponType == 1) {
                            // 减
                            if (couponCount != 0 && count > couponCount)
                                devicePackage!!.originPrice * count - this.couponAmount!! * couponCount
                            else
                                (devicePackage!!.originPrice - this.couponAmount!!) * count
                        } else {
                            // 折扣
                            if (couponCount != 0 && count > couponCount)
                                devicePackage!!.originPrice * (count - couponCount) + this.couponDiscount!! * (devicePackage!!.originPrice * couponCount)
                            else
                                this.couponDiscount!! * (devicePackage!!.originPrice * count)
                        }
                    } else if (couponCount != 0 && couponCount < count) {
                        // The covered units are taken off count first. Of the rest, one unit is at
                        // salePrice and the others at originPrice. Example: originPrice 30,
                        // salePrice 10, amount 5, couponCount 1, count 3 gives count 2, so (30-5)
                        // + 10 + 30 = 65.
                        if (devicePackage!!.promotionType == 1 || devicePackage!!.promotionType in 81..92) {
                            count -= couponCount
                            // 其中一个按活动价计算
                            if (count == 1) {
                                if (couponType == 1) {
                                    (devicePackage!!.originPrice - this.couponAmount!!) * couponCount + devicePackage!!.salePrice
                                } else {
                                    devicePackage!!.originPrice * couponCount * this.couponDiscount!! + devicePackage!!.salePrice
                                }
                            } else {
                                if (couponType == 1)
                                    (devicePackage!!.originPrice - this.couponAmount!!) * couponCount + devicePackage!!.salePrice + devicePackage!!.originPrice * (count - 1)
                                else
                                    devicePackage!!.originPrice * couponCount * this.couponDiscount!! + devicePackage!!.salePrice + devicePackage!!.originPrice * (count - 1)
                            }
                        } else {
                            // Other promotion types: the covered units cost originPrice with the
                            // coupon, the rest cost salePrice.
                            if (couponType == 1)
                                (devicePackage!!.originPrice - this.couponAmount!!) * couponCount + devicePackage!!.salePrice * (count - couponCount)
                            else
                                this.couponDiscount!! * devicePackage!!.originPrice * couponCount + devicePackage!!.salePrice * (count - couponCount)
                        }
                    } else {
                        // Reached for a promoted package when couponCount is 0 or not smaller than
                        // count. Every unit is priced from originPrice with the coupon.
                        if (couponType == 1)
                            (devicePackage!!.originPrice - this.couponAmount!!) * count
                        else
                            this.couponDiscount!! * devicePackage!!.originPrice * count
                    }
                } else {
                    // 叠加
                    if (devicePackage!!.promotionType == 1 || devicePackage!!.promotionType in 81..92) {
                        // Stacking on these promotions: the base is one unit at salePrice plus the
                        // rest at originPrice. Example: 30, 10, count 3 gives a base of 70, and a
                        // 5-off coupon covering 2 units gives 60.
                        if (count > 1) {
                            val total = devicePackage!!.originPrice * (count - 1) + devicePackage!!.salePrice
                            if (couponType == 1) {
                                // 减
                                if (couponCount != 0 && count > couponCount)
                                    total - this.couponAmount!! * couponCount
                                else
                                    total - this.couponAmount!! * count
                            } else if (couponCount == 0 || count <= couponCount) {
                                this.couponDiscount!! * total
                            } else {
                                // The discount covers couponCount units (one at salePrice, the
                                // rest at originPrice); the remaining units are at full
                                // originPrice.
                                this.couponDiscount!! * (devicePackage!!.originPrice * (couponCount - 1) + devicePackage!!.salePrice) + devicePackage!!.originPrice * (count - couponCount)
                            }
                        } else {
                            // A single unit: the coupon is applied to salePrice alone.
                            if (couponType == 1)
                                devicePackage!!.salePrice - this.couponAmount!!
                            else
                                this.couponDiscount!! * devicePackage!!.salePrice
                        }
                    } else {
                        // Other packages stack on a flat unit price: salePrice when promoted,
                        // originPrice for promotionType 0. Example: price 20, count 3, discount
                        // 0.9 with couponCount 1 gives 20*2 + 0.9*20 = 58.
                        val price = if (devicePackage!!.promotionType != 0) devicePackage!!.salePrice else devicePackage!!.originPrice
                        val total = price * count
                        if (couponType == 1) {
                            // 减
                            if (couponCount != 0 && count > couponCount)
                                total - this.couponAmount!! * couponCount
                            else
                                total - this.couponAmount!! * count
                        } else {
                            // 折扣
                            if (couponCount != 0 && count > couponCount)
                                price * (count - couponCount) + this.couponDiscount!! * (couponCount * price)
                            else
                                total * this.couponDiscount!!
                        }
                    }
                }
            } ?: run {
                // Without a coupon, red packets are subtracted from salePrice times count, e.g.
                // 10*3 - 8 = 22. With no red packets, these promotions price the first unit at
                // salePrice and the rest at originPrice; all other packages use salePrice.
                discountPrice = if (rpAmount > 0)
                    devicePackage!!.salePrice * count - rpAmount
                else
                    if (devicePackage!!.promotionType == 1 || devicePackage!!.promotionType in 81..92) {
                        if (count > 1)
                            (count - 1) * devicePackage!!.originPrice + devicePackage!!.salePrice
                        else
                            count * devicePackage!!.salePrice
                    } else
                        count * devicePackage!!.salePrice
            }
            binding.llCount.visibility = View.VISIBLE
            // The format always has two fraction digits, so the split gives the whole part and the
            // fraction, e.g. 65.0 gives "65" and ".00". llCount is shown again after switchSystem
            // hid it.
            decimalFormat.format(discountPrice).split(".").apply {
                binding.tvTotalFront.text = this[0]
                binding.tvTotalAfter.text = ".${this[1]}"
            }
        }
    }

    /**
     * Returns this so the host can chain it when building the sheet.
     */
    fun setCallback(callback: PackageActionListener): BuyCustomPackageBottomSheet {
        this.callback = callback
        return this
    }

    /**
     * Replaces the model and supplier maps, lists the models with their supplier counts (0 when
     * missing), selects the first model by name and cascades into the version and package
     * selection. The models list is cleared and refilled, never reassigned, because modelAdapter
     * holds it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadData(modelMap: HashMap<String, ArrayList<DevicePackageRes>>, supplierMap: HashMap<String, Int>) {
        models.clear()
        this.modelMap = modelMap
        this.supplierMap = supplierMap
        modelMap.keys.forEach {
            val supplierCount = supplierMap[it] ?: 0
            models.add(DeviceModel(it, supplierCount))
        }
        // Sorts model names as plain strings.
        val list = models.sortedWith(compareBy<DeviceModel> { it.model })
        models.clear()
        models.addAll(list)

        models[0].isCheck = true
        modelAdapter.notifyDataSetChanged()
        currentModel = models[0].model
        // Selecting the first model rebuilds packageMap and the versions, and sets devicePackage.
        switchPackage(modelMap[models[0].model]!!)
        binding.groupModel.visibility = View.VISIBLE
    }

    /**
     * Handles the coupon list returned for a requestCoupon call. All earlier red packet and coupon
     * choices are reset first. Red packets take priority over other coupons, and the method always
     * ends in a local reprice, except at the early return below.
     */
    @SuppressLint("SetTextI18n")
    fun loadCoupon(coupons: ArrayList<Coupon>) {
        switchPackage = false
        rpAmount = 0.0
        rpCouponIds.clear()
        coupon = null
        this.coupons.clear()
        this.coupons.addAll(coupons)
        chooseCouponId = 0
        if (coupons.isEmpty()) {
            binding.tvCoupon.text = "暂无可用优惠券"
            updateTotalPrice(false)
            return
        }
        // Red packets (couponType 3) are added greedily while salePrice minus the running total
        // stays above 1.0. Example: salePrice 10 with packets 5, 3 and 2: 5 is kept (10-5=5), 3 is
        // kept (10-8=2), 2 is skipped (10-10=0), so rpAmount is 8.
        coupons.forEach { coupon ->
            if (coupon.couponType == 3 && devicePackage!!.salePrice - (coupon.couponAmount!! + rpAmount) > 1.0) {
                rpAmount += coupon.couponAmount!!
                rpCouponIds.add(coupon.id)
            }
        }

        // When red packets apply, no other coupon is auto-selected; the label shows the red packet
        // total.
        if (rpAmount > 0) {
            binding.tvCoupon.text = decimalFormat.format(rpAmount) + "元红包"
            updateTotalPrice(false)
            return
        }

        // Promoted packages auto-apply only a stackable coupon (overlayStatus 1). If none exists,
        // the label asks the user to choose and pricing runs without a coupon. chooseCouponId
        // stays 0 on this path.
        if (this.devicePackage!!.promotionType != 0) {
            this.coupon = coupons.firstOrNull { it.couponType != 3 && it.overlayStatus == 1 }
            this.binding.tvCoupon.text =
                if (this.coupon?.couponType == 1) "${this.coupon?.couponAmount}元优惠券" else if (this.coupon?.couponType == 2) "${discountFormat.format(this.coupon?.couponDiscount!! * 10)}折折扣券" else "有可使用的优惠券，点击选择"
        } else {
            // Packages with promotionType 0 auto-apply the first coupon that is not a red packet.
            this.coupon = coupons.firstOrNull { it.couponType != 3 }
            if (this.coupon == null) {
                binding.tvCoupon.text = "暂无可用优惠券"
            } else {
                // chooseCouponId was set to 0 above, so this return is taken only for a coupon
                // whose id is 0, and then the price is not recomputed.
                if (this.coupon!!.id == chooseCouponId)
                    return
                chooseCouponId = this.coupon!!.id
                binding.tvCoupon.text =
                    if (this.coupon!!.couponType == 1) "${this.coupon!!.couponAmount}元优惠券" else "${discountFormat.format(this.coupon!!.couponDiscount!! * 10)}折折扣券"
            }
        }

        updateTotalPrice(false)
    }


    /**
     * Applies the choice returned by the coupon picker. Either a single coupon, or red packets
     * given as a total amount and their ids. Pricing is recomputed locally without a new coupon
     * request.
     */
    @SuppressLint("SetTextI18n")
    fun loadCoupon(coupon: Coupon?, rpAmount: Double = 0.0, chooseCouponIds: ArrayList<Long> = ArrayList()) {
        switchPackage = false
        this.coupon = coupon
        this.rpAmount = rpAmount
        rpCouponIds.clear()
        if (coupon != null) {
            // Picking the coupon already chosen returns early. coupon and rpAmount are already
            // assigned and rpCouponIds is cleared, but the label and total stay as they were.
            if (coupon.id == this.chooseCouponId)
                return
            chooseCouponId = coupon.id
            binding.tvCoupon.text =
                if (coupon.couponType == 1) "${coupon.couponAmount}元优惠券" else "${discountFormat.format(coupon.couponDiscount!! * 10)}折折扣券"
        } else {
            chooseCouponId = 0
            // Red packet ids are kept only when an amount is given; otherwise the label asks the
            // user to choose a coupon.
            if (rpAmount > 0) {
                rpCouponIds.addAll(chooseCouponIds)
                binding.tvCoupon.text =
                    decimalFormat.format(rpAmount) + "元红包"
            } else
                binding.tvCoupon.text = "有可使用的优惠券，点击选择"
        }

        // Always reprices here without re-requesting, so the host's answer does not trigger
        // another coupon request.
        updateTotalPrice(false)
    }


}
