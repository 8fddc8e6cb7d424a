/*
 * Runs a bottom-anchored purchase dialog where the user picks a game, a custom package for it, a
 * device model, an Android version, a device package and a quantity, and the dialog shows the
 * total price. Selections cascade downward: a model choice rebuilds the version row through
 * switchPackage, a version choice fills the package grid through switchSystem, and a package
 * choice resets the quantity and asks the callback for coupons through updateTotalPrice. The
 * loadCoupon overloads then clear the switchPackage flag and price the order locally. The lists
 * shown on screen are owned by the dialog and shared by reference with their adapters, so each
 * change is followed by a notify call. newInstance must supply modelMap before initView runs, and
 * destroy drops the view binding.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BuyCustomDialogCallback
import com.bridezo.cloud_phone.common.impl.DataDictionary
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhonePreviewUtils
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.common.widget.GridSpacingItemDecoration
import com.bridezo.cloud_phone.common.widget.flowlayout.FlowLayout
import com.bridezo.cloud_phone.common.widget.flowlayout.TagAdapter
import com.bridezo.cloud_phone.common.widget.flowlayout.TagView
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
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Holds all selection and pricing state for the dialog; initView is the BaseDialog hook that
 * builds the views, and setContentView and dismissDialog come from BaseDialog.
 */
class NewBuyCustomPackageDialog(mContext: Context) : BaseDialog(mContext) {
    /**
     * Nullable backing for the view binding so destroy can release it; initView inflates only when
     * it is null, so a reused dialog keeps its views.
     */
    private var _binding: DialogBuyCustomPackageBinding? = null

    /**
     * Non-null accessor, valid only between initView and destroy.
     */
    private val binding get() = _binding!!

    /**
     * Filled by copying newInstance's argument, so later changes to the caller's list do not reach
     * the dialog; the game adapter renders this same list.
     */
    private val customGamePackages = arrayListOf<CustomGamePackage>()

    /**
     * Index into customGamePackages of the selected game; a click on that same index is ignored.
     */
    private var gamePosition = 0

    /**
     * Index into customPackages of the selected custom package; loadView and switchPackage read
     * customPackages at this index, so it must stay inside that list.
     */
    var packagePosition = 0

    private val gameAdapter: DialogCustomPackageGameAdapter = DialogCustomPackageGameAdapter(R.layout.item_dialog_custom_package_game, customGamePackages)

    /**
     * Selected device package; null until a version with packages is chosen, and the coupon row,
     * Buy and detail clicks do nothing while it is null.
     */
    private var devicePackage: DevicePackage? = null

    /**
     * Custom packages of the selected game, rendered both by packageAdapter in rvCustom and by
     * tagAdapter in tagPackage; the isCheck flag on each item marks the selection.
     */
    val customPackages = arrayListOf<CustomPackage>()

    private val packageAdapter: DialogCustomPackageAdapter = DialogCustomPackageAdapter(customPackages)

    var tagAdapter: TagAdapter<CustomPackage>? = null

    /**
     * Lower bound for the quantity field, taken from the selected package's minCount or 1 when
     * that is null.
     */
    private var minBuyCount = 1

    /**
     * Payment method code sent with buy: 3 when rbWechat is checked, otherwise 1.
     */
    private var payWays = 1

    /**
     * Upper bound for the quantity field: the package's limitCount, capped at 99.
     */
    private var limitCount = 20

    var callback: BuyCustomDialogCallback? = null

    /**
     * The single non-red-packet coupon applied to the price; updateTotalPrice uses it before
     * considering rpAmount.
     */
    private var coupon: Coupon? = null

    /**
     * Id of the coupon last shown, 0 for none; loadCoupon skips the text and price update when a
     * coupon with this id arrives again.
     */
    private var chooseCouponId = 0L

    /**
     * Device packages grouped by model name; a map with exactly one entry is read under the key
     * default.
     */
    private var modelMap: HashMap<String, java.util.ArrayList<DevicePackageRes>>? = null

    /**
     * Model name to supplier key, used only to look up the sort rank of each model.
     */
    private var supplierMap = hashMapOf<String, String>()

    // 上一个轮播选中的model
    private var currentModel = ""

    /**
     * Version code of the selected Android version, such as V10; it is the key into packageMap.
     */
    private var systemCode = "V10"

    // 是否切换订单
    private var switchPackage = false

    /**
     * Copy of the last list given to loadCoupon; the coupon row opens the chooser only when it is
     * non-empty.
     */
    private val coupons = arrayListOf<Coupon>()

    /**
     * Sum of the red-packet coupons applied; it enters the price only when coupon is null.
     */
    private var rpAmount = 0.0

    /**
     * Ids of the red packets that make up rpAmount, passed to chooseCoupon.
     */
    private val rpCouponIds = arrayListOf<Long>()

    /**
     * US symbols keep the decimal separator a dot, which updateTotalPrice relies on when it splits
     * the formatted total at '.'.
     */
    private val decimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))

    /**
     * Formats a discount factor times ten with one decimal, e.g. 0.85 becomes 8.5.
     */
    private val discountFormat = DecimalFormat("#0.0")

    /**
     * Device packages of the current model keyed by version code; rebuilt by switchPackage.
     */
    private var packageMap: HashMap<String, ArrayList<DevicePackage>> = hashMapOf()

    /**
     * Packages of the selected version, shown by adapter in rvPackage.
     */
    private val packageList = arrayListOf<DevicePackage>()

    private val adapter = DevicePackageAdapter(packageList)

    /**
     * Model row entries, sorted by supplier rank in loadData.
     */
    private val models = arrayListOf<DeviceModel>()

    private val modelAdapter = DeviceModelAdapter(models)

    /**
     * Version row entries for the current model, in switchPackage's sort order.
     */
    private val versions = arrayListOf<DeviceVersion>()

    private val versionAdapter = DeviceVersionAdapter(versions)

    /**
     * Search text from the caller; when set, a game switch preselects the custom package that
     * matches it.
     */
    private var searchKey = ""

    /**
     * vipCode of the selected custom package; loadData picks its supplier sort map by this code's
     * prefix.
     */
    private var vipCode = ""

    companion object {
        /**
         * Builds the dialog and fills the fields initView depends on; modelMap has to be given
         * here because initView reads it with a non-null assertion. Only the game list is copied,
         * while the maps and callback are kept by reference.
         */
        fun newInstance(
            mContext: Context, position: Int, packagePosition: Int, searchKey: String = "",
            customPackages: ArrayList<CustomGamePackage>, modelMap: HashMap<String, java.util.ArrayList<DevicePackageRes>>,
            supplierMap: HashMap<String, String>, callback: BuyCustomDialogCallback
        ): NewBuyCustomPackageDialog {
            val dialog = NewBuyCustomPackageDialog(mContext)
            dialog.customGamePackages.clear()
            dialog.customGamePackages.addAll(customPackages)

            dialog.gamePosition = position
            dialog.packagePosition = packagePosition
            dialog.searchKey = searchKey
            dialog.modelMap = modelMap
            dialog.supplierMap = supplierMap
            dialog.callback = callback

            return dialog
        }
    }

    /**
     * Wires all listeners, then fills the views. loadView runs before loadData because it sets
     * vipCode, which loadData uses to choose the supplier sort order, and loadData then selects
     * the first model, version and package.
     */
    override fun initView() {
        if (_binding == null) {
            _binding = DialogBuyCustomPackageBinding.inflate(LayoutInflater.from(mContext))
        }

        loadView()

        binding.ivClose.setOnClickListener { dismissDialog() }

        binding.rgPayWay.setOnCheckedChangeListener { _, checkedId ->
            payWays = if (checkedId == R.id.rbWechat) 3 else 1
        }

        // 机型选择监听
        modelAdapter.setOnItemClickListener { _, _, position ->
            if (currentModel == models[position].model) return@setOnItemClickListener

            // Marks only the clicked model as checked.
            models.forEach {
                it.isCheck = it.model == models[position].model
            }

            modelAdapter.notifyDataSetChanged()

            //切换套餐类型
            currentModel = models[position].model

            // Rebuilds the version row and, through switchSystem, the package grid for the chosen
            // model; the key exists because models were built from modelMap's keys.
            switchPackage(modelMap!![currentModel]!!)
        }

        // 系统版本选择监听
        versionAdapter.setOnItemClickListener { _, _, position ->
            if (systemCode == versions[position].versionCode) return@setOnItemClickListener

            // Marks only the clicked version as checked.
            versions.forEach {
                it.isCheck = it.versionCode == versions[position].versionCode
            }

            versionAdapter.notifyDataSetChanged()

            systemCode = versions[position].versionCode

            // Refills the package grid for the new version and selects its first package.
            switchSystem()
        }

        // 系统选择监听
        binding.rgSystem.setOnCheckedChangeListener { _, checkedId ->
            systemCode = if (checkedId == R.id.rb10) "V10" else if (checkedId == R.id.rb8) "V8" else "V12"

            // rb10 maps to V10, rb8 to V8 and any other checked id to V12; a code missing from
            // packageMap empties the grid and hides the quantity row.
            switchSystem()
        }

        // 套餐选择监听
        adapter.setOnItemClickListener { _, _, position ->
            packageList.forEachIndexed { index, devicePackage ->
                devicePackage.isCheck = index == position
            }

            // Only the clicked package keeps isCheck.
            adapter.notifyDataSetChanged()

            // 选择的套餐类型对象
            devicePackage = packageList[position]

            // 设置套餐最大购买数
            limitCount = if (devicePackage!!.limitCount!! > 99) 99 else devicePackage!!.limitCount!!

            //设置最小购买数
            minBuyCount = devicePackage!!.minCount ?: 1

            // Set before setText so the TextWatcher does not price locally with the old coupon
            // state; updateTotalPrice below requests coupons, and a loadCoupon call clears the
            // flag again.
            switchPackage = true

            // Starts the quantity at the package's minimum.
            binding.etCount.setText(minBuyCount.toString())

            updateTotalPrice()
        }

        // 游戏选择监听
        gameAdapter.setOnItemClickListener { _, _, position ->
            if (gamePosition == position) return@setOnItemClickListener

            // Repeated clicks on the same game were filtered out above, so this is a real switch.
            gamePosition = position

            customGamePackages.forEachIndexed { i, cgp ->
                cgp.isCheck = i == position
            }

            gameAdapter.notifyDataSetChanged()

            // Picks the custom package to preselect: 0 without a search or when the game name
            // contains it, else the first package whose vipName contains it ignoring case, else 0.
            // For search ab and packages X, Cab, Abc the index is 1.
            packagePosition = if (searchKey.isNotEmpty()) {
                if (customGamePackages[position].gameName?.uppercase()?.contains(searchKey.uppercase()) == true) {
                    0
                } else {
                    // 搜索不是游戏名，判断是否是定制套餐
                    var index = -1

                    customGamePackages[position].customPackages.forEachIndexed { i, customPackage ->
                        if (index == -1 && customPackage.vipName.uppercase().contains(searchKey.uppercase())) {
                            index = i
                        }
                    }
                    if (index == -1) {
                        0
                    } else {
                        index
                    }
                }
            } else 0

            // Replaces the contents rather than the list object, because packageAdapter and
            // tagAdapter hold this same instance.
            customPackages.clear()
            customPackages.addAll(customGamePackages[position].customPackages)

            customPackages.forEachIndexed { i, cp ->
                cp.isCheck = i == packagePosition
            }

            packageAdapter.notifyDataSetChanged()

            tagAdapter!!.notifyDataChanged()

            // Empty when the game has no custom packages; otherwise packagePosition indexes them.
            vipCode = if (customGamePackages[gamePosition].customPackages.isNotEmpty()) {
                customGamePackages[gamePosition].customPackages[packagePosition].vipCode
            } else ""

            // Reports the chosen game by its packageName, which must be non-null.
            callback?.switchGame(customGamePackages[position].packageName!!)
        }

        // 套系选择监听
        packageAdapter.setOnItemClickListener { _, _, position ->
            if (packagePosition == position) return@setOnItemClickListener

            // Follows the same rules as the tag view's onSelected: a repeated click is ignored and
            // isCheck is reset on every item.
            packagePosition = position

            customPackages.forEachIndexed { i, customPackage ->
                customPackage.isCheck = i == position
            }

            vipCode = customPackages[position].vipCode

            callback?.switchPackage(customPackages[position].vipCode)

            packageAdapter.notifyDataSetChanged()
        }

        // 减购买数
        ClickUtils.applyGlobalDebouncing(binding.viewReduce) {
            // An empty field is refilled with the minimum and repriced without a coupon request.
            if (binding.etCount.text.isNullOrEmpty()) {
                binding.etCount.setText(minBuyCount.toString())
                updateTotalPrice(false)
                return@applyGlobalDebouncing
            }

            // Decrements while above 1; when that drops below minBuyCount the TextWatcher raises
            // it back and shows a toast.
            if (binding.etCount.text.toString().toInt() > 1) {
                binding.etCount.setText((binding.etCount.text.toString().toInt() - 1).toString())
                updateTotalPrice(false)
            }
        }

        // 加购买数
        ClickUtils.applyGlobalDebouncing(binding.viewIncrease) {
            if (binding.etCount.text.isNullOrEmpty()) {
                binding.etCount.setText(minBuyCount.toString())
                updateTotalPrice(false)
                return@applyGlobalDebouncing
            }

            // Increments only below limitCount, so the button alone never passes the cap.
            if (binding.etCount.text.toString().toInt() < limitCount) {
                binding.etCount.setText((binding.etCount.text.toString().toInt() + 1).toString())
                updateTotalPrice(false)
            }
        }

        // Clamps typed values into minBuyCount..limitCount; setText inside onTextChanged re-enters
        // this watcher with the corrected value, which passes the check when minBuyCount is not
        // above limitCount. Example: limitCount 20, typing 25 shows the toast and sets 20.
        binding.etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied field is refilled with minBuyCount at once.
                if (binding.etCount.text.isEmpty()) {
                    binding.etCount.setText(minBuyCount.toString())
                    return
                }

                if (binding.etCount.text.toString().toInt() > limitCount) {
                    ToastUtils.showToast("该套餐单次最多购买${limitCount}台设备哦！")
                    binding.etCount.setText(limitCount.toString())
                } else if (binding.etCount.text.toString().toInt() < minBuyCount) {
                    ToastUtils.showToast("该套餐单次${minBuyCount}台设备起售！")
                    binding.etCount.setText(minBuyCount.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // While switchPackage is true the price waits for the coupon reply, so no local
                // total is computed here.
                if (binding.etCount.text.isEmpty()) {
                    binding.tvTotalFront.text = "00"
                    binding.tvTotalAfter.text = ".00"
                } else if (!switchPackage) updateTotalPrice(false)
            }
        })

        // 选择优惠券
        ClickUtils.applyGlobalDebouncing(binding.llCoupon) {
            // Opens the chooser only when a package is selected and loadCoupon has delivered at
            // least one coupon; the last argument is whether the package's promotionType is
            // non-zero.
            if (devicePackage == null) return@applyGlobalDebouncing

            if (coupons.isNotEmpty()) {
                callback?.chooseCoupon(
                    devicePackage!!.id, chooseCouponId, rpCouponIds,
                    devicePackage!!.salePrice, devicePackage!!.promotionType != 0
                )
            }
        }

        // 购买
        ClickUtils.applyGlobalDebouncing(binding.btnPay) {
            if (devicePackage == null) {
                ToastUtils.showToast("请选择购买的套餐类型")
                return@applyGlobalDebouncing
            }

            // An empty quantity stops the purchase with a toast.
            val buyCount = if (binding.etCount.text.isNullOrEmpty()) {
                ToastUtils.showToast("请填写购买数量")
                return@applyGlobalDebouncing
            } else {
                binding.etCount.text.toString().toInt()
            }

            // A total of -- means the coupon request is pending; toIntOrNull fails on it and
            // nothing is sent.
            binding.tvTotalFront.text.toString().toIntOrNull() ?: return@applyGlobalDebouncing

            // Joins the two halves shown on screen, e.g. 45 and .00 into 45.0, so the amount sent
            // is what the user sees.
            val price = ("" + binding.tvTotalFront.text + binding.tvTotalAfter.text).toDouble()

            callback?.buy(devicePackage!!.id, price, buyCount, payWays)
        }

        // 优惠详情弹窗
        ClickUtils.applyGlobalDebouncing(binding.tvDetail) {
            // Same pending-total guard as Buy.
            binding.tvTotalFront.text.toString().toIntOrNull() ?: return@applyGlobalDebouncing

            if (devicePackage == null) return@applyGlobalDebouncing

            if (binding.etCount.text.isEmpty()) return@applyGlobalDebouncing

            val num = binding.etCount.text.toString().toInt()

            val price = ("" + binding.tvTotalFront.text + binding.tvTotalAfter.text).toDouble()

            callback?.showDetailPopup(devicePackage!!, num, price, coupon)
        }

        // Reads modelMap with a non-null assertion, so newInstance must have supplied it.
        loadData(modelMap!!, supplierMap)

        setContentView(binding.root, true, BaseDialog.Gravity.BOTTOM_CUSTOM)
    }

    /**
     * Sets up layout managers, adapters and the initial game and custom-package selection. It
     * reads customGamePackages[gamePosition] and customPackages[packagePosition] directly, so both
     * positions given to newInstance must index non-empty lists.
     */
    private fun loadView() {
        // Makes the agreement title inside the hint text clickable; a tap opens WebViewActivity
        // with the title extra vip.
        CloudPhonePreviewUtils.spanTouchFix(
            binding.qtvTip,
            mContext.getString(R.string.buy_agreement_hint_desc),
            "《示例科技服务协议》"
        ) {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            it.context.startActivity(intent)
        }

        // 游戏排版
        binding.rvGame.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGame.adapter = gameAdapter

        customGamePackages.forEachIndexed { i, cgp ->
            cgp.isCheck = i == gamePosition
        }

        gameAdapter.notifyDataSetChanged()

        // Scrolls so the preselected game is visible.
        binding.rvGame.scrollToPosition(gamePosition)

        // 游戏套系排版
        binding.rvCustom.layoutManager = GridLayoutManager(mContext, 3)
        binding.rvCustom.adapter = packageAdapter

        // Appends rather than replaces, so customPackages must still be empty when loadView runs.
        customPackages.addAll(customGamePackages[gamePosition].customPackages)

        customPackages.forEachIndexed { i, cp ->
            cp.isCheck = i == packagePosition
        }

        packageAdapter.notifyDataSetChanged()

        // Renders the same custom packages as tags; getView inflates a new tag layout on each
        // call.
        tagAdapter = object : TagAdapter<CustomPackage>(customPackages) {
            override fun getView(parent: FlowLayout?, position: Int, item: CustomPackage?): View {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_tag_diaog_custom_package, parent as ViewGroup?, false)

                // Checked state and text color follow isCheck, so notifyDataChanged after changing
                // isCheck redraws the selection.
                view.findViewById<TagView>(R.id.tagView).setChecked(item!!.isCheck)

                view.findViewById<QMUIRadiusImageView>(R.id.ivPackage).run {
                    Glide.with(mContext).load(item.iconUrl).error(R.mipmap.app_logo).into(this)
                }

                view.findViewById<TextView>(R.id.tvPackage).text = item.vipName

                view.findViewById<TextView>(R.id.tvPackage).setTextColor(
                    if (item.isCheck) Color.parseColor("#FF886DF3")
                    else Color.parseColor("#FF596380")
                )

                view.findViewById<ImageView>(R.id.ivMarket).run {
                    // No marker when labelType is null or 99; labelType 0 shows icon_free_marker
                    // and any other value icon_hot_marker.
                    if (item.labelType == null || item.labelType == 99) visibility = View.INVISIBLE
                    else {
                        visibility = View.VISIBLE
                        setImageResource(if (item.labelType == 0) R.mipmap.icon_free_marker else R.mipmap.icon_hot_marker)
                    }
                }

                return view
            }

            override fun onSelected(position: Int, view: View) {
                // Ignores a tap on the tag already selected.
                if (packagePosition == position) return

                packagePosition = position

                customPackages.forEachIndexed { i, cp ->
                    cp.isCheck = i == packagePosition
                }

                callback?.switchPackage(customPackages[position].vipCode)

                tagAdapter!!.notifyDataChanged()
            }
        }

        binding.tagPackage.adapter = tagAdapter

        // Sets vipCode before initView calls loadData, which chooses its sort map from this code's
        // prefix.
        vipCode = customPackages[packagePosition].vipCode

        // Reports the initially selected vipCode through addPoint.
        callback?.addPoint(customPackages[packagePosition].vipCode)

        binding.rvModel.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        binding.rvModel.adapter = modelAdapter

        modelAdapter.level = "VIP_CUSTOM"

        binding.rvVersion.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        binding.rvVersion.adapter = versionAdapter

        versionAdapter.level = "VIP_CUSTOM"

        binding.rvPackage.layoutManager = GridLayoutManager(mContext, 3)

        binding.rvPackage.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                mContext.resources.getDimensionPixelSize(R.dimen.dp_14), false
            )
        )

        binding.rvPackage.adapter = adapter
    }

    /**
     * Rebuilds the model row from modelMap and cascades into switchPackage, which selects the
     * first version and package. Each call clears models first, so a later call replaces the row.
     */
    fun loadData(
        modelMap: HashMap<String, java.util.ArrayList<DevicePackageRes>>,
        supplierMap: HashMap<String, String>
    ) {
        models.clear()

        this.modelMap = modelMap

        this.supplierMap = supplierMap

        // With one entry the model row is hidden, that entry must be stored under the key default,
        // and no model is marked current.
        if (modelMap.size == 1) {
            binding.groupModel.visibility = View.GONE

            currentModel = ""

            switchPackage(modelMap["default"]!!)
        } else {
            // 按供应商排序
            val map =
                if (vipCode.startsWith("VIP-HPJY") ||
                    vipCode.startsWith("VIP-WDHYSJ")
                ) DataDictionary.supplierSortMap2
                else DataDictionary.supplierSortMap

            // Each model gets the rank of its supplier in the chosen map, or 10 when the model has
            // no supplier or the supplier is not ranked; ranks 1 and 3 plus an unknown supplier
            // sort as 1, 3, 10.
            modelMap.keys.forEach {
                models.add(DeviceModel(it, map[supplierMap[it] ?: ""] ?: 10))
            }

            // sortedBy is stable, so models with equal ranks keep the HashMap's iteration order.
            val sortedModels = models.sortedBy { it.sort }

            models.clear()

            models.addAll(sortedModels)

            // The first model after sorting starts selected, and its packages fill the version
            // row.
            models[0].isCheck = true

            modelAdapter.notifyDataSetChanged()

            currentModel = models[0].model

            switchPackage(modelMap[models[0].model]!!)

            binding.groupModel.visibility = View.VISIBLE
        }
    }

    // 轮播切换
    private fun switchPackage(devicePackages: java.util.ArrayList<DevicePackageRes>) {
        // Turns one model's DevicePackageRes list into packageMap keyed by version code, builds
        // the sorted version row and selects its first version, which fills the package grid
        // through switchSystem.
        packageMap.clear()

        val versionNameMap = hashMapOf<String, String>()

        devicePackages.forEach {
            // Entries with a null packageList add no version; a repeated deviceVersionCode keeps
            // the last entry.
            if (it.packageList != null) {
                val list = arrayListOf<DevicePackage>()

                it.packageList!!.forEach { devicePackage ->
                    if (devicePackage.promotionType == 0) {
                        // 普通套餐
                        devicePackage.itemType = 1
                    } else {
                        // 限时优惠套餐
                        devicePackage.itemType = 2
                    }

                    // itemType is 1 for promotionType 0 and 2 for any other value; the same
                    // objects go into packageMap and later into packageList.
                    list.add(devicePackage)
                }

                packageMap[it.deviceVersionCode] = list

                versionNameMap[it.deviceVersionCode] = it.deviceVersionName
            }
        }

        packageList.clear()

        // The grid's level comes from the selected custom package's vipCode, so packagePosition
        // must index customPackages here.
        adapter.level = customPackages[packagePosition].vipCode

        val vs = arrayListOf<DeviceVersion>()

        for (key in packageMap.keys) {
            // Without a version name the label is 安卓 plus the code minus its first character, e.g.
            // V11 gives 安卓11.
            vs.add(DeviceVersion(key, versionNameMap[key] ?: "安卓${key.substring(1)}"))
        }

        versions.clear()

        // Ranks versions 10, 9, 8, 12, 7 as 1 to 5 and any other by its own number, so V6, V12, V9
        // sort as V9 (2), V12 (4), V6 (6). Codes must be one letter followed by digits.
        versions.addAll(vs.sortedBy {
            when (it.versionCode.substring(1).toInt()) {
                10 -> 1
                9 -> 2
                8 -> 3
                12 -> 4
                7 -> 5
                else -> it.versionCode.substring(1).toInt()
            }
        })

        if (versions.isNotEmpty()) {
            versions[0].isCheck = true

            versionAdapter.notifyDataSetChanged()

            systemCode = versions[0].versionCode

            // Fills the package grid for the first version.
            switchSystem()
        }
    }

    /**
     * Applies a fresh coupon list for the selected package. Red packets (couponType 3) are summed
     * in list order while the sale price stays more than 1 above the total, and any red packet
     * wins over other coupons; otherwise ordinary packages take the first non-red coupon and
     * promotional ones the first non-red coupon with overlayStatus 1. Needs devicePackage when the
     * list is non-empty.
     */
    fun loadCoupon(coupons: java.util.ArrayList<Coupon>) {
        switchPackage = false
        rpAmount = 0.0
        rpCouponIds.clear()
        this.coupons.clear()
        this.coupons.addAll(coupons)
        chooseCouponId = 0

        if (coupons.isEmpty()) {
            binding.tvCoupon.text = "暂无可用优惠券"

            updateTotalPrice(false)
        } else {
            coupons.forEach {
                if (it.couponType == 3) {
                    // 优惠券类型为红包
                    if (devicePackage!!.salePrice - (rpAmount + it.couponAmount!!) > 1) {
                        rpAmount += it.couponAmount!!

                        rpCouponIds.add(it.id)
                    }
                }
            }

            if (rpAmount > 0.0) {
                coupon = null
                binding.tvCoupon.text = "${decimalFormat.format(rpAmount)}元红包"
            } else {
                if (devicePackage!!.promotionType == 0) {
                    // 普通套餐没有红包，自动选第一个
                    coupon = coupons.firstOrNull { it.couponType != 3 }

                    binding.tvCoupon.text = when {
                        coupon == null -> "暂无可用优惠券"
                        // Discount coupons are shown as couponDiscount times ten, e.g. 0.8 is
                        // shown as 8.0折.
                        coupon!!.id != chooseCouponId -> {
                            chooseCouponId = coupon!!.id

                            // 优惠券类型。1.满减， 2.折扣，3.红包
                            if (coupon!!.couponType == 1) "${coupon!!.couponAmount}元优惠券"
                            else "${discountFormat.format(10 * coupon!!.couponDiscount!!)}折折扣券"
                        }
                        else -> {
                            return
                        }
                    }
                } else {
                    // Promotional packages only take a coupon with overlayStatus 1; with none,
                    // coupon is null and the row invites the user to choose.
                    coupon = coupons.firstOrNull { it.couponType != 3 && it.overlayStatus == 1 }

                    binding.tvCoupon.text = when (coupon?.couponType) {
                        1 -> "${coupon?.couponAmount}元优惠券"
                        2 -> "${discountFormat.format(coupon?.couponDiscount!! * 10)}折折扣券"
                        else -> "有可使用的优惠券，点击选择"
                    }
                }
            }

            // Prices locally with the coupon or red-packet total just chosen.
            updateTotalPrice(false)
        }
    }

    /**
     * Applies one chosen coupon or a red-packet total with its ids. coupon and rpAmount are stored
     * and rpCouponIds cleared before the early return, so a repeated coupon id keeps that state
     * but skips the text and price update.
     */
    fun loadCoupon(coupon: Coupon?, rpAmount: Double = 0.0, chooseCouponIds: ArrayList<Long> = arrayListOf()) {
        switchPackage = false
        this.coupon = coupon
        this.rpAmount = rpAmount
        rpCouponIds.clear()

        // Without a coupon the red-packet ids are kept only when rpAmount is positive.
        if (coupon == null) {
            chooseCouponId = 0

            // 无优惠券
            if (rpAmount > 0.0) {
                rpCouponIds.addAll(chooseCouponIds)
                // 有红包
                binding.tvCoupon.text = "${decimalFormat.format(rpAmount)}元红包"
            } else {
                binding.tvCoupon.text = "有可使用的优惠券，点击选择"
            }
        } else
            if (coupon.id != chooseCouponId) {
                chooseCouponId = coupon.id

                // 优惠券类型。1.满减， 2.折扣，3.红包
                binding.tvCoupon.text =
                    if (coupon.couponType == 1) "${coupon.couponAmount}元优惠券"
                    else "${discountFormat.format(10 * coupon.couponDiscount!!)}折折扣券"
            } else {
                return
            }

        updateTotalPrice(false)
    }

    // 更新总价
    private fun updateTotalPrice(needReqCoupon: Boolean = true) {
        // With needReqCoupon the total shows -- and the callback is asked for coupons for
        // devicePackage; the Buy and detail clicks ignore the total until a loadCoupon call
        // reprices. Otherwise the total is computed from the quantity, devicePackage, coupon and
        // rpAmount.
        if (needReqCoupon) {
            binding.tvTotalFront.text = "--"
            binding.tvTotalAfter.text = ".--"

            callback?.requestCoupon(devicePackage!!)
        } else {
            // 购买数量
            val num = binding.etCount.text.toString().toInt()

            // Precedence is coupon, then red packets, then the plain price. A non-zero couponCount
            // below the quantity limits how many devices get the coupon, and the rest pay without
            // it.
            val discount = when {
                coupon != null -> {
                    val redEnvelopeCount = coupon!!.couponCount!!

                    val couponType = coupon!!.couponType!!

                    // Coupons without overlayStatus 1 are priced on originPrice for the covered
                    // devices.
                    if (coupon!!.overlayStatus!! != 1) {
                        if (devicePackage!!.promotionType == 0) {
                            // 普通套餐
                            when (couponType) {
                                // 1:满减 2.折扣
                                1 ->
                                    if (redEnvelopeCount != 0 && num > redEnvelopeCount)
                                        // Example: originPrice 20, couponAmount 5, couponCount 2,
                                        // 3 devices: 60 − 10 = 50.
                                        devicePackage!!.originPrice * num - coupon!!.couponAmount!! * redEnvelopeCount
                                    else
                                        (devicePackage!!.originPrice - coupon!!.couponAmount!!) * num

                                else ->
                                    if (redEnvelopeCount != 0 && num > redEnvelopeCount)
                                        // Example: originPrice 20, couponDiscount 0.8, couponCount
                                        // 2, 3 devices: 32 + 20 = 52.
                                        devicePackage!!.originPrice * redEnvelopeCount * coupon!!.couponDiscount!! +
                                                devicePackage!!.originPrice * (num - redEnvelopeCount)
                                    else
                                        devicePackage!!.originPrice * num * coupon!!.couponDiscount!!
                            }
                        } else if (redEnvelopeCount != 0 && redEnvelopeCount < num) {
                            // For promotionType 1 or 81..92 the first device past the couponed
                            // ones pays salePrice and any further ones originPrice; other
                            // promotion types charge salePrice for all of them.
                            if (devicePackage!!.promotionType == 1 || devicePackage!!.promotionType in 81..92) {
                                // Example: couponCount 2, 3 devices, originPrice 20, couponAmount
                                // 5, salePrice 8: 15·2 + 8 = 38.
                                if (num - redEnvelopeCount == 1) {
                                    when (couponType) {
                                        1 -> (devicePackage!!.originPrice - coupon!!.couponAmount!!) * redEnvelopeCount +
                                                devicePackage!!.salePrice
                                        else -> devicePackage!!.originPrice * coupon!!.couponDiscount!! * redEnvelopeCount +
                                                devicePackage!!.salePrice
                                    }
                                } else {
                                    when (couponType) {
                                        1 -> (devicePackage!!.originPrice - coupon!!.couponAmount!!) * redEnvelopeCount +
                                                devicePackage!!.salePrice + devicePackage!!.originPrice *
                                                (num - redEnvelopeCount - 1)
                                        else -> devicePackage!!.originPrice * coupon!!.couponDiscount!! * redEnvelopeCount +
                                                devicePackage!!.salePrice +
                                                devicePackage!!.originPrice * (num - redEnvelopeCount - 1)
                                    }
                                }
                            } else {
                                when (couponType) {
                                    1 -> (devicePackage!!.originPrice - coupon!!.couponAmount!!) * redEnvelopeCount +
                                            devicePackage!!.salePrice * (num - redEnvelopeCount)
                                    else -> devicePackage!!.originPrice * coupon!!.couponDiscount!! * redEnvelopeCount +
                                            devicePackage!!.salePrice * (num - redEnvelopeCount)
                                }
                            }
                        } else {
                            // A zero count, or one not below the quantity, puts the coupon on
                            // originPrice for every device.
                            when (couponType) {
                                1 -> (devicePackage!!.originPrice - coupon!!.couponAmount!!) * num
                                else -> devicePackage!!.originPrice * coupon!!.couponDiscount!! * num
                            }
                        }
                    } else if (!(devicePackage!!.promotionType == 1 || devicePackage!!.promotionType in 81..92)) {
                        // 普通套餐按原价，其他按售价
                        val price = if (devicePackage!!.promotionType != 0) devicePackage!!.salePrice
                        else devicePackage!!.originPrice

                        // Overlaying coupons apply to salePrice for promoted packages and
                        // originPrice for ordinary ones, covering all devices or only the first
                        // couponCount.
                        when (couponType) {
                            // 1:满减 2.折扣
                            1 ->
                                if (redEnvelopeCount != 0 && num > redEnvelopeCount)
                                    price * num - coupon!!.couponAmount!! * redEnvelopeCount
                                else
                                    price * num - coupon!!.couponAmount!! * num

                            else ->
                                if (redEnvelopeCount != 0 && num > redEnvelopeCount)
                                    redEnvelopeCount * price * coupon!!.couponDiscount!! + price * (num - redEnvelopeCount)
                                else
                                    price * num * coupon!!.couponDiscount!!
                        }
                    } else if (num <= 1) {
                        // With one device of promotionType 1 or 81..92, the coupon applies to
                        // salePrice.
                        when (couponType) {
                            1 -> devicePackage!!.salePrice - coupon!!.couponAmount!!
                            else -> devicePackage!!.salePrice * coupon!!.couponDiscount!!
                        }
                    } else if (couponType == 1) {
                        // With several devices the first pays salePrice and the rest originPrice,
                        // and the amount is taken off once per covered device. Example: salePrice
                        // 5, originPrice 20, amount 2, 3 devices, count 0: 5 + 40 − 6 = 39.
                        if (redEnvelopeCount != 0 && num > redEnvelopeCount)
                            devicePackage!!.salePrice + devicePackage!!.originPrice * (num - 1) -
                                    coupon!!.couponAmount!! * redEnvelopeCount
                        else
                            devicePackage!!.salePrice + devicePackage!!.originPrice * (num - 1) -
                                    coupon!!.couponAmount!! * num
                    } else {
                        // The discount covers the salePrice device plus couponCount − 1
                        // originPrice devices when the count is below the quantity.
                        if (redEnvelopeCount != 0 && num > redEnvelopeCount)
                            (devicePackage!!.salePrice + devicePackage!!.originPrice * (redEnvelopeCount - 1)) *
                                    coupon!!.couponDiscount!! + devicePackage!!.originPrice * (num - redEnvelopeCount)
                        else
                            (devicePackage!!.salePrice + devicePackage!!.originPrice * (num - 1)) *
                                    coupon!!.couponDiscount!!
                    }
                }
                // Red packets are one total taken off salePrice times the quantity.
                rpAmount > 0.0 -> devicePackage!!.salePrice * num - rpAmount
                // Without coupon or red packet, promotionType 1 or 81..92 charges salePrice for
                // one device and originPrice for each extra, e.g. 5 + 20·2 = 45 for 3 devices.
                devicePackage!!.promotionType == 1 || devicePackage!!.promotionType in 81..92 ->
                    if (num > 1) {
                        devicePackage!!.salePrice + devicePackage!!.originPrice * (num - 1)
                    } else {
                        devicePackage!!.salePrice.toDouble() * num
                    }

                else -> devicePackage!!.salePrice.toDouble() * num
            }

            binding.llCount.visibility = View.VISIBLE

            // Formats with two decimals and splits at the dot, e.g. 45 becomes 45 and .00, which
            // the Buy and detail clicks join back together.
            decimalFormat.format(discount).run {
                binding.tvTotalFront.text = split(".")[0]

                binding.tvTotalAfter.text = "." + split(".")[1]
            }
        }
    }

    /**
     * Fills the package grid for systemCode and selects its first package, which resets the
     * quantity range and requests coupons; with no packages it clears the selection, zeroes the
     * total and hides the quantity row.
     */
    private fun switchSystem() {
        packageList.clear()

        packageList.addAll(packageMap[systemCode] ?: arrayListOf())

        if (packageList.isNotEmpty()) {
            packageList[0].isCheck = true

            devicePackage = packageList[0]

            // 设置套餐最大购买数
            limitCount = if (devicePackage!!.limitCount!! > 99) 99 else devicePackage!!.limitCount!!

            //设置最小购买数
            minBuyCount = devicePackage!!.minCount ?: 1

            switchPackage = true

            binding.etCount.setText(minBuyCount.toString())
            updateTotalPrice()

            // Packages come from packageMap and keep isCheck from an earlier visit, so every entry
            // but the first is cleared here.
            packageList.forEachIndexed { index, devicePackage ->
                devicePackage.isCheck = index == 0
            }
        } else {
            // With no package, Buy and the coupon row do nothing until another version or model is
            // chosen.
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

    fun addDismissListener(listener: DialogInterface.OnDismissListener) {
        setOnDismissListener(listener)
    }

    /**
     * Releases the binding; binding must not be read afterwards unless initView inflates it again.
     */
    fun destroy() {
        _binding = null
    }
}
