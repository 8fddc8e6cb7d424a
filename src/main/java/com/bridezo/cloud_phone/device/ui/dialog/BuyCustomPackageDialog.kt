/*
 * Shows a bottom dialog for buying cloud-phone packages: the user picks a game, a custom package
 * for it, an Android system version, a device package and a quantity, and sees the resulting price
 * before the purchase is handed to a BuyCustomDialogCallback. newInstance must set packageMap
 * before initView runs, because initView ends with loadData(packageMap!!). Selection flows
 * downward: loadData builds the version list, switchSystem fills the device package grid from
 * packageMap and selects its first entry, and updateTotalPrice then asks the callback for a
 * coupon. After such a package change the total shows dashes until a price is computed, usually
 * when the caller answers through loadCoupon, and meanwhile switchPackage stops typed quantity
 * changes from repricing.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BuyCustomDialogCallback
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.common.widget.flowlayout.FlowLayout
import com.bridezo.cloud_phone.common.widget.flowlayout.TagAdapter
import com.bridezo.cloud_phone.common.widget.flowlayout.TagView
import com.bridezo.cloud_phone.databinding.DialogBuyCustomPackageBinding
import com.bridezo.cloud_phone.device.data.CustomGamePackage
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.device.data.DeviceVersion
import com.bridezo.cloud_phone.device.ui.DevicePackageAdapter
import com.bridezo.cloud_phone.device.ui.DeviceVersionAdapter
import com.bridezo.cloud_phone.device.ui.DialogCustomPackageAdapter
import com.bridezo.cloud_phone.device.ui.DialogCustomPackageGameAdapter
import com.bridezo.cloud_phone.mine.Coupon
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The listener lambdas set up in initView share state through the fields below. Each adapter holds
 * the same list instance as its field, so the lists are changed in place and the adapter notified,
 * never replaced.
 */
@SuppressLint("NotifyDataSetChanged")
class BuyCustomPackageDialog(mContext: Context) : BaseDialog(mContext) {
    companion object {
        /**
         * Copies customPackages into the dialog's own list but keeps packageMap and callback by
         * reference. position picks the game and packagePosition the custom package within that
         * game; loadView indexes with both directly, so they must be valid indexes for the given
         * data.
         */
        fun newInstance(
            mContext: Context, position: Int, packagePosition: Int,
            customPackages: ArrayList<CustomGamePackage>,
            packageMap: HashMap<String, ArrayList<DevicePackage>>,
            callback: BuyCustomDialogCallback
        ): BuyCustomPackageDialog {
            val dialog = BuyCustomPackageDialog(mContext)
            dialog.gamePosition = position
            dialog.packagePosition = packagePosition
            dialog.customGamePackages.clear()
            dialog.customGamePackages.addAll(customPackages)
            dialog.packageMap = packageMap
            dialog.callback = callback
            return dialog
        }
    }

    /**
     * Maps a system code such as "V10", "V8" or "V12" to the device packages for that system; its
     * keys decide which versions appear, and it must be non-null whenever initView or switchSystem
     * runs.
     */
    private var packageMap: HashMap<String, ArrayList<DevicePackage>>? = null

    //底部游戏列表
    private val customGamePackages = java.util.ArrayList<CustomGamePackage>()
    /**
     * Index in customGamePackages of the checked game.
     */
    private var gamePosition: Int = 0
    private var gameAdapter = DialogCustomPackageGameAdapter(R.layout.item_dialog_custom_package_game, customGamePackages)

    //底部套餐列表
    var customPackages = java.util.ArrayList<CustomPackage>()
    /**
     * Index of the checked entry in customPackages; reset to 0 whenever the game changes, and
     * updated by both the grid and the tag layout.
     */
    var packagePosition: Int = 0
    /**
     * Shares customPackages with tagAdapter, so both views show the same objects and check flags.
     */
    private var packageAdapter = DialogCustomPackageAdapter(customPackages)

    //购买数量
    private var minBuyCount: Int = 1
    /**
     * Stays 1 unless the WeChat radio button is checked, which sets 3; passed unchanged to
     * callback.buy.
     */
    private var payWays: Int = 1
    /**
     * Upper bound on the quantity, taken from the selected device package and capped at 99; the
     * initial 20 applies only until a package is chosen.
     */
    private var limitCount: Int = 20

    //手机系统
    private var systemCode: String = "V10"

    //红包
    private var rpAmount = 0.0
    /**
     * Red packet ids from the last loadCoupon, passed back to callback.chooseCoupon together with
     * chooseCouponId.
     */
    private val rpCouponIds = java.util.ArrayList<Long>()

    /**
     * Locale.US fixes the decimal separator to '.', which updateTotalPrice relies on when
     * splitting the formatted total and the buy button relies on when parsing it back. Example: 25
     * formats as "25.00", shown as "25" and ".00".
     */
    private val decimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
    /**
     * Turns a discount fraction into tenths for the coupon label, e.g. 0.85 * 10 gives "8.5".
     */
    private val discountFormat = DecimalFormat("#0.0")

    /**
     * Device package being bought; null until switchSystem or a grid click picks one, and reset to
     * null when the chosen system has no packages. Pricing, coupon choice and buying all read it.
     */
    private var devicePackage: DevicePackage? = null
    /**
     * Device packages for the current systemCode, refilled in place by switchSystem.
     */
    private var packageList: ArrayList<DevicePackage> = ArrayList()
    private val adapter: DevicePackageAdapter = DevicePackageAdapter(packageList)

    /**
     * Versions derived from the keys of packageMap in loadData, sorted by their sort value.
     */
    private val versions: ArrayList<DeviceVersion> = ArrayList()
    private val versionAdapter: DeviceVersionAdapter = DeviceVersionAdapter(versions)

    /**
     * Coupon from the last loadCoupon; when present it takes precedence over rpAmount in
     * updateTotalPrice.
     */
    private var coupon: Coupon? = null
    /**
     * True from a package or system change until loadCoupon runs; while true, afterTextChanged
     * does not reprice, so writing minBuyCount into the count field does not price the new package
     * with the old coupon.
     */
    private var switchPackage: Boolean = false

    /**
     * Inflated once in initView; the binding getter throws if used before that.
     */
    private var _binding: DialogBuyCustomPackageBinding? = null
    private val binding get() = _binding!!

    var callback: BuyCustomDialogCallback? = null

    var tagAdapter: TagAdapter<CustomPackage>? = null

    /**
     * Inflates the binding only on the first call, so repeated calls reuse the same views.
     * loadView fills the lists, then the listeners are attached, and loadData runs near the end,
     * after the quantity watcher exists, so the count that switchSystem writes goes through that
     * watcher.
     */
    override fun initView() {
        if (_binding == null) {
            _binding = DialogBuyCustomPackageBinding.inflate(LayoutInflater.from(mContext))
        }

        loadView()

        binding.ivClose.setOnClickListener { dismissDialog() }

        binding.rgPayWay.setOnCheckedChangeListener { _, i ->
            payWays = if (i == R.id.rbWechat) 3 else 1
        }

        // A click on the already selected version is ignored; otherwise the check mark moves and
        // the device packages for that system are reloaded.
        versionAdapter.setOnItemClickListener { _, _, position ->
            if (systemCode == versions[position].versionCode) return@setOnItemClickListener
            versions.forEach {
                it.isCheck = it.versionCode == versions[position].versionCode
            }
            versionAdapter.notifyDataSetChanged()
            systemCode = versions[position].versionCode
            switchSystem()
        }

        // Radio-group way of choosing the system: any button other than rb10 or rb8 selects V12.
        // Unlike the version list, it leaves the check flags in versions unchanged.
        binding.rgSystem.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb10 -> systemCode = "V10"
                R.id.rb8 -> systemCode = "V8"
                else -> systemCode = "V12"
            }
            switchSystem()
        }

        // Picks a device package: the limit is capped at 99 (a limitCount of 150 becomes 99) and a
        // missing minCount counts as 1. switchPackage is set before the count is written so the
        // watcher skips pricing, and updateTotalPrice() then shows dashes and requests a coupon
        // for the new package.
        adapter.setOnItemClickListener { _, _, position ->
            packageList.forEachIndexed { index, dp ->
                dp.isCheck = (index == position)
            }
            adapter.notifyDataSetChanged()
            devicePackage = packageList[position]
            limitCount = if (devicePackage!!.limitCount!! > 99) 99 else devicePackage!!.limitCount!!
            minBuyCount = devicePackage!!.minCount ?: 1//默认最小1

            switchPackage = true
            binding.etCount.setText(minBuyCount.toString())
            updateTotalPrice()
        }

        // Replaces the contents of customPackages with the new game's packages, checks the first
        // one and refreshes both the grid and the tag layout that share that list. The device
        // package list is not reloaded here; the callback receives the game's packageName, which
        // must be non-null.
        gameAdapter.setOnItemClickListener { _, _, position ->
            if (gamePosition == position) return@setOnItemClickListener
            gamePosition = position
            customGamePackages.forEachIndexed { index, customGamePackage ->
                customGamePackage.isCheck = (index == gamePosition)
            }
            gameAdapter.notifyDataSetChanged()
            packagePosition = 0
            customPackages.clear()
            customPackages.addAll(customGamePackages[gamePosition].customPackages)
            customPackages.forEachIndexed { index, customGamePackage ->
                customPackages[index].isCheck =
                    (index == 0)
            }
            packageAdapter.notifyDataSetChanged()
            tagAdapter?.notifyDataChanged()
            callback?.switchGame(customGamePackages[position].packageName!!)
        }

        // Same rule as the tag layout's onSelected: only the check flags and packagePosition
        // change, and the callback receives the new vipCode.
        packageAdapter.setOnItemClickListener { _, _, position ->
            if (packagePosition == position) return@setOnItemClickListener
            packagePosition = position
            customPackages.forEachIndexed { index, customGamePackage ->
                customPackages[index].isCheck = (index == packagePosition)
            }
            callback?.switchPackage(customPackages[packagePosition].vipCode)
            packageAdapter.notifyDataSetChanged()
        }

        // Decrements while the count is above 1 and reprices without requesting a coupon; if the
        // result is below minBuyCount the watcher puts minBuyCount back. An empty field is
        // refilled with minBuyCount.
        ClickUtils.applyGlobalDebouncing(binding.viewReduce) {
            if (binding.etCount.text?.length?: 0 > 0) {
                if (binding.etCount.text.toString().toInt() > 1) {
                    binding.etCount.setText((binding.etCount.text.toString().toInt() - 1).toString())
                    updateTotalPrice(false)
                }
            } else {
                binding.etCount.setText(minBuyCount.toString())
                updateTotalPrice(false)
            }
        }

        // Increments while the count is below 20; the watcher then clamps the value to limitCount,
        // so a lower package limit still applies.
        ClickUtils.applyGlobalDebouncing(binding.viewIncrease) {
            if (binding.etCount.text?.length?: 0 > 0) {
                if (binding.etCount.text.toString().toInt() < 20) {
                    binding.etCount.setText((binding.etCount.text.toString().toInt() + 1).toString())
                    updateTotalPrice(false)
                }
            } else {
                binding.etCount.setText(minBuyCount.toString())
                updateTotalPrice(false)
            }
        }

        // Clamps typed values into minBuyCount..limitCount and refills an empty field with
        // minBuyCount; each setText here runs the watcher again on the new text. Example: with
        // limitCount 10, typing 15 shows a toast and replaces the text with 10.
        binding.etCount.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etCount.text.length > 0) {
                    if (binding.etCount.text.toString().toInt() > limitCount) {
                        ToastUtils.showToast("该套餐单次最多购买${limitCount}台设备哦！")
                        binding.etCount.setText(limitCount.toString())
                    } else if (binding.etCount.text.toString().toInt() < minBuyCount) {
                        ToastUtils.showToast("该套餐单次${minBuyCount}台设备起售！")
                        binding.etCount.setText(minBuyCount.toString())
                    }
                } else {
                    binding.etCount.setText(minBuyCount.toString())
                }
            }

            // Reprices with the current coupon only while no package change is waiting for
            // loadCoupon.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etCount.text.length > 0) {
                    if(!switchPackage) updateTotalPrice(false)
                } else {
                    binding.tvTotalFront.text = "00"
                    binding.tvTotalAfter.text = ".00"
                }
            }
        })

        // Opens the coupon choice only when a device package exists and there is a coupon or a
        // positive red packet amount, since the condition reduces to coupon != null || rpAmount >
        // 0.0.
        ClickUtils.applyGlobalDebouncing(binding.llCoupon) {
            devicePackage ?: return@applyGlobalDebouncing
            if (coupon != null || rpAmount > 0.0 && coupon == null)
                callback?.chooseCoupon(
                    devicePackage!!.id,
                    chooseCouponId, rpCouponIds, devicePackage!!.salePrice, false
                )
        }

        // Submits only when a package is selected, a count is entered and a computed total is on
        // screen.
        ClickUtils.applyGlobalDebouncing(binding.btnPay) {
            if (devicePackage == null) {
                ToastUtils.showToast("请选择购买的套餐类型")
                return@applyGlobalDebouncing
            }

            if (binding.etCount.text?.length?: 0 == 0) {
                ToastUtils.showToast("请填写购买数量")
                return@applyGlobalDebouncing
            }
            val count = binding.etCount.text.toString().toInt()

            // 价格仍在加载（"--"）时不提交
            val total: String = binding.tvTotalFront.text.toString()
            if (total.toIntOrNull() == null) return@applyGlobalDebouncing

            // Rebuilds the decimal total from the two labels, e.g. "25" and ".00" give 25.0, so
            // the amount sent to buy is the one displayed.
            val totalAfter: String = binding.tvTotalFront.text.toString() + binding.tvTotalAfter.text.toString()

            callback?.buy(devicePackage!!.id, totalAfter.toDouble(), count, payWays)
        }

        loadData(packageMap!!)
        setContentView(contentView, true, BaseDialog.Gravity.BOTTOM_CUSTOM)
    }

    /**
     * Attaches each list to its RecyclerView or flow layout and marks the initial game and custom
     * package from gamePosition and packagePosition. customPackages is appended to, not cleared,
     * so it must start empty. Ends by reporting the initially selected vipCode through addPoint.
     */
    private fun loadView() {
        binding.rvGame.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGame.adapter = gameAdapter

        customGamePackages.forEachIndexed { index, cgp ->
            cgp.isCheck = (index == gamePosition)
        }
        gameAdapter.notifyDataSetChanged()
        binding.rvGame.scrollToPosition(gamePosition)

        binding.rvCustom.layoutManager = GridLayoutManager(mContext, 3)
        binding.rvCustom.adapter = packageAdapter
        customPackages.addAll(customGamePackages[gamePosition].customPackages)
        customPackages.forEachIndexed { index, cgp ->
            cgp.isCheck = (index == packagePosition)
        }
        packageAdapter.notifyDataSetChanged()

        // Shows customPackages as a flow of tags; each tag view is inflated fresh and styled from
        // isCheck, so selection changes appear only after notifyDataChanged.
        tagAdapter = object : TagAdapter<CustomPackage>(customPackages) {
            override fun getView(parent: FlowLayout, position: Int, item: CustomPackage): View {
                val view: View = LayoutInflater.from(mContext).inflate(R.layout.item_tag_diaog_custom_package, parent, false)

                val tagView = view.findViewById<TagView>(R.id.tagView)
                tagView.setChecked(item.isCheck)

                val ivPackage = view.findViewById<QMUIRadiusImageView>(R.id.ivPackage)
                Glide.with(mContext).load(item.iconUrl).error(R.mipmap.app_logo).into(ivPackage)
                view.findViewById<TextView>(R.id.tvPackage).text = item.vipName
                view.findViewById<TextView>(R.id.tvPackage).setTextColor(
                    if (item.isCheck) Color.parseColor("#FF886DF3") else Color.parseColor(
                        "#FF596380"
                    )
                )

                // 角标：99 不显示，0 为免费，其余为热门
                val ivMarket: ImageView = view.findViewById(R.id.ivMarket)
                // labelType null or 99 hides the marker with INVISIBLE, keeping its space; 0 shows
                // the free marker and any other value the hot marker.
                if (item.labelType != null && item.labelType != 99) {
                    ivMarket.visibility = View.VISIBLE
                    ivMarket.setImageResource(
                        if (item.labelType == null || item.labelType == 0) R.mipmap.icon_free_marker
                        else R.mipmap.icon_hot_marker
                    )
                } else {
                    ivMarket.visibility = View.INVISIBLE
                }
                return view
            }

            // Selecting the checked tag again does nothing; otherwise the check flags move and the
            // callback receives the new vipCode.
            override fun onSelected(position: Int, view: View?) {
                if (packagePosition == position) return
                packagePosition = position
                customPackages.forEachIndexed { index, customGamePackage ->
                    customPackages[index].isCheck = (index == position)
                }
                callback?.switchPackage(customPackages[packagePosition].vipCode)
                tagAdapter?.notifyDataChanged()
            }
        }
        binding.tagPackage.adapter = tagAdapter
        callback?.addPoint(customPackages[packagePosition].vipCode)

        binding.rvVersion.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvVersion.adapter = versionAdapter
        versionAdapter.level = "VIP_CUSTOM"

        binding.rvPackage.layoutManager = GridLayoutManager(mContext, 3)
        binding.rvPackage.adapter = adapter
    }

    /**
     * Rebuilds the versions from the keys of packageMap: V10 sorts first, V8 second and any other
     * key becomes 安卓12 with sort 2. For keys {V12, V10} the list is 安卓10 then 安卓12, and V10 is
     * selected and loaded through switchSystem. With an empty map no version is selected and
     * packageList stays empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadData(packageMap: HashMap<String, ArrayList<DevicePackage>>) {
        this.packageMap = packageMap
        packageList.clear()
        // Tags the device package grid with the vipCode of the checked custom package; later
        // custom package clicks in this dialog do not change it until loadData runs again.
        adapter.level = customPackages[packagePosition].vipCode

        val vs: ArrayList<DeviceVersion> = ArrayList()
        for (key in packageMap.keys) {
            when (key) {
                "V10" ->
                    vs.add(
                        DeviceVersion(
                            key, "安卓10", 0
                        )
                    )
                "V8" -> vs.add(
                    DeviceVersion(
                        key, "安卓8", 1
                    )
                )
                else -> vs.add(
                    DeviceVersion(
                        key, "安卓12", 2
                    )
                )
            }
        }
        versions.clear()
        versions.addAll(vs.sortedBy { it.sort })

        if (versions.isNotEmpty()) {
            versions[0].isCheck = true
            versionAdapter.notifyDataSetChanged()
            systemCode = versions[0].versionCode
            switchSystem()
        }
    }

    /**
     * Id of the coupon last shown in the label; 0 means none.
     */
    private var chooseCouponId: Long = 0L
    @SuppressLint("SetTextI18n")
    fun loadCoupon(coupon: Coupon?, rpAmount: Double = 0.0, chooseCouponIds: ArrayList<Long> = ArrayList()) {
        switchPackage = false
        this.coupon = coupon
        this.rpAmount = rpAmount
        rpCouponIds.clear()
        if (coupon == null) {
            chooseCouponId = 0L
            if (rpAmount > 0.0) {
                rpCouponIds.addAll(chooseCouponIds)
                binding.tvCoupon.text = "${decimalFormat.format(rpAmount)}元红包"
            } else {
                binding.tvCoupon.text = "暂无可用优惠券"
            }
        } else {
            // Receiving the already chosen coupon again re-prices the total and returns before
            // re-rendering the label.
            if(coupon.id == chooseCouponId) {
                updateTotalPrice(false)
                return
            }
            chooseCouponId = coupon.id
            binding.tvCoupon.text = if(coupon.couponType == 1) "${coupon.couponAmount}元优惠券" else "${discountFormat.format(coupon.couponDiscount!! * 10)}折折扣券"
        }
        updateTotalPrice(false)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotalPrice(needReqCoupon: Boolean = true) {
        if (needReqCoupon) {
            binding.tvTotalFront.text = "--"
            binding.tvTotalAfter.text = ".--"
            callback?.requestCoupon(devicePackage!!)
        } else {
            val count = binding.etCount.text.toString().toInt()
            var total = 0.0
            if (coupon != null) {
                val num = coupon?.couponCount
                val couponDiscount = coupon?.couponDiscount
                val couponType = coupon?.couponType

                // The amount comes off the whole order: salePrice 10, count 3, couponAmount 5
                // gives 25.
                total = if (couponType == 1) { // 满减券
                    devicePackage!!.salePrice * count - (coupon?.couponAmount!!)
                } else {  //折扣券
                    // couponCount limits how many units are discounted, with 0 meaning no limit.
                    // Example: salePrice 10, count 3, couponCount 2, couponDiscount 0.8 gives
                    // 10*2*0.8 + 10*1 = 26.
                    when {
                        num == 0 -> {
                            devicePackage!!.salePrice * count * couponDiscount!!
                        }
                        count > num!! -> {
                            devicePackage!!.salePrice * num * couponDiscount!! + devicePackage!!.salePrice * (count - num)
                        }
                        else -> {
                            devicePackage!!.salePrice * count * couponDiscount!!
                        }
                    }
                }
            } else if (rpAmount > 0.0) {
                // The red packet is subtracted once from the whole order.
                total = devicePackage!!.salePrice * count - rpAmount
            } else {
                // Promotion types 1 and 5 charge salePrice for the first unit only and originPrice
                // for each further one: salePrice 5, originPrice 10, count 3 gives 5 + 20 = 25.
                total = if (devicePackage!!.promotionType == 1 || devicePackage!!.promotionType == 5) {
                    when {
                        count > 1 -> {
                            devicePackage!!.salePrice + devicePackage!!.originPrice * (count - 1)
                        }
                        else -> {
                            devicePackage!!.salePrice * count
                        }
                    }
                } else {
                    devicePackage!!.salePrice * count
                }
            }

            // Shows the quantity row again in case switchSystem hid it for a system without
            // packages.
            binding.llCount.visibility = View.VISIBLE
            val totalFormat = decimalFormat.format(total)
            // decimalFormat always gives two decimals after '.', so totalS has an integer part and
            // a fraction part.
            val totalS = totalFormat.split(".")
            binding.tvTotalFront.text = "${totalS[0]}"
            binding.tvTotalAfter.text = ".${totalS[1]}"
        }
    }

    /**
     * Refills packageList from packageMap for systemCode, reading V10 for any code other than V8
     * or V12, and selects the first package the way a grid click does. When the system has no
     * packages it clears the selection, coupon and totals and hides the quantity row instead.
     */
    private fun switchSystem() {
        packageList.clear()
        if (systemCode == "V8") {
            val list = packageMap!!["V8"]
            list?.let { packageList.addAll(it) }
        } else if (systemCode == "V12") {
            val list = packageMap!!["V12"]
            list?.let { packageList.addAll(it) }
        } else {
            val list = packageMap!!["V10"]
            list?.let { packageList.addAll(it) }
        }

        if (packageList.isNotEmpty()) {
            packageList[0].isCheck = true
            devicePackage = packageList[0]
            limitCount = if (devicePackage!!.limitCount!! > 99) 99 else devicePackage!!.limitCount!!
            minBuyCount = devicePackage!!.minCount ?: 1

            switchPackage = true
            binding.etCount.setText(minBuyCount.toString())
            updateTotalPrice()

            // The DevicePackage objects come from packageMap and are reused across switches, so
            // check flags left from an earlier visit are cleared here.
            packageList.forEachIndexed { index, _ -> packageList[index].isCheck = (index == 0) }
        } else {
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

    fun addDismissListener (listener: DialogInterface.OnDismissListener) {
        this.setOnDismissListener(listener)
    }
}
