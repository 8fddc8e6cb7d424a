/*
 * Shows one upgrade offer for cloud phone instances: a comparison table of VIP levels, a price, a
 * choice of two upgrade ways and two payment ways, and the steps that order and pay for the
 * upgrade. Everything fixed about the screen comes from the arguments newInstance stores.
 * originalVipCode picks the colour set, and together with upGradationType and systemCode it
 * decides which comparison rows and texts initContrast shows. The package and price arrive later
 * through refreshUpgradePrice, which must run before buildPayOrder because that method
 * dereferences the stored package. A pay click leads to buildPayOrder, then payOrderLiveData, then
 * the observer, which either runs the parent fragment's payRunnable on a new thread or sends a
 * WeChat PayReq; the upgrade way is kept in step with the parent UpGradationMainFragment.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.showUpGradationDescriptionDialog
import com.bridezo.cloud_phone.common.widget.showUpGradationTipDialog
import com.bridezo.cloud_phone.databinding.FragmentUpGradationChildBinding
import com.bridezo.cloud_phone.device.data.UpgradePackages
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bridezo.cloud_phone.common.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat

@AndroidEntryPoint
class UpGradationChildFragment : Hilt_UpGradationChildFragment<CloudPhoneViewModel, FragmentUpGradationChildBinding>() {

    // 提供方法获取支付信息
    // 如果支付方式为支付宝：获取调用接口返回的order
    var orderInfo: String? = null
        get() = field!!

    // 获取调用接口返回的orderNo
    var orderNo: String? = null
        get() = field!!

    // 判断支付方式：1--支付宝 3--微信
    val payWay: Int
        get() = payWays

    // 须知与协议是否勾选同意
    var checkPolicy = false


    // 升级方式：0-无缝升级 1-独占升级
    private var upGradationWay = 0

    /**
     * Holds the package last passed to refreshUpgradePrice and stays null until then.
     * buildPayOrder reads skuId and setMenuUpgradePrice from it with !!, so ordering before any
     * price refresh throws.
     */
    private var upgradePackages: UpgradePackages? = null

    /**
     * Shown as the page title in initData. This and the values below are read from the arguments
     * newInstance writes, which outlive a recreation by the system.
     */
    private val instanceName: String by lazy { requireArguments().getString("instanceName")!! }

    /**
     * The arguments always hold an ArrayList<Long>, because newInstance stores a copy of that
     * type, so the unchecked cast matches what was written. Only element 0 is ever read, in
     * buildPayOrder, so an empty list makes ordering throw IndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    private val deviceIds: ArrayList<Long> by lazy { requireArguments().getSerializable("deviceIds") as ArrayList<Long> }

    private val upGradationType: Int by lazy { requireArguments().getInt("upGradationType") }//    0--正常升级  1--高倍数升级  2--保留底版升级

    /**
     * initData, initContrast and the two lazy style values read it.
     */
    private val originalVipCode: String by lazy { requireArguments().getString("originalVipCode")!! }

    /**
     * Only two values are written: 1 by default and whenever the radio group checks anything but
     * rbWechat, and 3 for rbWechat. The pay click, the order request and the order observer each
     * read the value current at that moment.
     */
    private var payWays = 1//默认支付宝支付

    /**
     * The pattern keeps at least one integer digit and exactly two decimals; for example 12.5
     * formats as "12.50" and 0.5 as "0.50".
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("#0.00")

    /**
     * initContrast compares it only with "V8" and "V10". Any other value takes the non-V10 texts
     * and skips the V8 block.
     */
    private val systemCode: String by lazy { requireArguments().getString("systemCode")!! }

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_gradation_child
    }

    /**
     * openVipWebView serves as the click callback for the highlighted agreement link that initData
     * sets up.
     */
    companion object {
        /** 协议链接：打开会员服务协议页 */
        @JvmStatic
        fun openVipWebView(view: View) {
            // Only the "title" extra is put on the intent, so WebViewActivity decides which page
            // is shown from that value alone.
            val intent = Intent(view.context, WebViewActivity::class.java)
            intent.putExtra("title", "vip")
            view.context.startActivity(intent)
        }


        /**
         *
         * @param instanceName 实例名称
         * @param deviceIds 设备ID列表
         * @param upGradationType 升级类型（0--正常升级  1--高倍数升级  2--保留底版升级）
         * @param originalVipCode 原VIP等级
         * @param systemCode 原安卓版本
         */
        fun newInstance(
            instanceName: String,
            deviceIds: ArrayList<Long>,
            upGradationType: Int,
            originalVipCode: String,
            systemCode: String
        ): UpGradationChildFragment {
            // The bundle keys must match the keys the lazy properties read. A missing string key
            // would make its !! read throw on first access, not here.
            return UpGradationChildFragment().apply {
                // Copies the ids, so later changes to the caller's list do not show here.
                arguments = bundleOf(
                    "instanceName" to instanceName, "deviceIds" to ArrayList(deviceIds),
                    "upGradationType" to upGradationType, "originalVipCode" to originalVipCode,
                    "systemCode" to systemCode
                )
            }
        }

    }

    /**
     * Sets the texts and row visibility of the comparison table in binding.llContrast. Each VIP
     * level has an "Initial", a "Contrast" and a "Preview" row (VIP4 has only two), and each
     * branch below shows one of them per level.
     */
    @SuppressLint("SetTextI18n")
    private fun initContrast() {
        // This block depends only on systemCode, so its fixed tvVip* texts apply with every
        // upGradationType. The branches further down write the separate tvV* views.
        if (systemCode == "V8") {
            binding.llContrast.tvVip1Memory.text = "29G"
            binding.llContrast.tvVip1MemoryCheck.text = "29G"
            binding.llContrast.tvVip1MemoryContrast.text = "29G"

            binding.llContrast.tvVip1Ram.text = "3G"
            binding.llContrast.tvVip1RamCheck.text = "3G"
            binding.llContrast.tvVip1RamContrast.text = "3G"


            binding.llContrast.tvVip2Memory.text = "44G"
            binding.llContrast.tvVip2MemoryCheck.text = "44G"
            binding.llContrast.tvVip2MemoryContrast.text = "44G"

            binding.llContrast.tvVip2Ram.text = "4G"
            binding.llContrast.tvVip2RamCheck.text = "4G"
            binding.llContrast.tvVip2RamContrast.text = "4G"


            binding.llContrast.tvVip3Memory.text = "88G"
            binding.llContrast.tvVip3MemoryCheck.text = "88G"
            binding.llContrast.tvVip3MemoryContrast.text = "88G"

            binding.llContrast.tvVip3Ram.text = "8G"
            binding.llContrast.tvVip3RamCheck.text = "8G"
            binding.llContrast.tvVip3RamContrast.text = "8G"

            binding.llContrast.tvVip4Memory.text = "—"
            binding.llContrast.tvVip4MemoryCheck.text = "—"

            binding.llContrast.tvVip4Ram.text = "—"
            binding.llContrast.tvVip4RamCheck.text = "—"

            binding.llContrast.tvVip4Authorize.text = "—"
            binding.llContrast.tvVip4AuthorizeCheck.text = "—"

            binding.llContrast.tvVip4Diy.text = "—"
            binding.llContrast.tvVip4DiyCheck.text = "—"

            binding.llContrast.tvVip4Multi.text = "—"
            binding.llContrast.tvVip4MultiCheck.text = "—"

            // Passing null for all four sides removes any compound drawables these VIP4 labels had
            // from the layout.
            binding.llContrast.tvV4Memory.setCompoundDrawables(null, null, null, null)
            binding.llContrast.tvV4Ram.setCompoundDrawables(null, null, null, null)
            binding.llContrast.tvV4Authorize.setCompoundDrawables(null, null, null, null)
            binding.llContrast.tvV4Diy.setCompoundDrawables(null, null, null, null)

            // Hides the VIP4 column container for V8 systems, in addition to the dashes written
            // above.
            binding.llContrast.flVip4.visibility = View.GONE
        }

        // Only the levels a branch names are set. Any row a branch leaves alone keeps the
        // visibility the layout gave it.
        when (upGradationType) {
            //普通升级
            0 -> {
                // Trace for type 0: the level equal to originalVipCode shows its Preview row, the
                // other levels show Initial, and no Contrast row is shown. For example, "VIP2"
                // with systemCode "V10" shows llPreviewVIP2 with "27G" and "2.3G".
                if (originalVipCode == "VIP1") {
                    binding.llContrast.llInitialVIP1.visibility = View.GONE
                    binding.llContrast.llContrastVIP1.visibility = View.GONE
                    binding.llContrast.llPreviewVIP1.visibility = View.VISIBLE

                    binding.llContrast.llInitialVIP2.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP2.visibility = View.GONE
                    binding.llContrast.llPreviewVIP2.visibility = View.GONE

                    binding.llContrast.llInitialVIP3.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.GONE

                    binding.llContrast.llInitialVIP4.visibility = View.VISIBLE
                    binding.llContrast.llPreviewVIP4.visibility = View.GONE

                    // Only "V10" gets the first pair of texts; "V8" and every other code fall to
                    // the else pair.
                    if (systemCode == "V10") {
                        binding.llContrast.tvV1Memory.text = "12G"
                        binding.llContrast.tvV1Ram.text = "1G"
                    } else {
                        binding.llContrast.tvV1Memory.text = "11G"
                        binding.llContrast.tvV1Ram.text = "0.8G"
                    }

                } else if (originalVipCode == "VIP2") {
                    binding.llContrast.llInitialVIP1.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP1.visibility = View.GONE
                    binding.llContrast.llPreviewVIP1.visibility = View.GONE

                    binding.llContrast.llInitialVIP2.visibility = View.GONE
                    binding.llContrast.llContrastVIP2.visibility = View.GONE
                    binding.llContrast.llPreviewVIP2.visibility = View.VISIBLE

                    binding.llContrast.llInitialVIP3.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.GONE

                    binding.llContrast.llInitialVIP4.visibility = View.VISIBLE
                    binding.llContrast.llPreviewVIP4.visibility = View.GONE

                    if (systemCode == "V10") {
                        binding.llContrast.tvV2Memory.text = "27G"
                        binding.llContrast.tvV2Ram.text = "2.3G"
                    } else {
                        binding.llContrast.tvV2Memory.text = "15G"
                        binding.llContrast.tvV2Ram.text = "1G"
                    }

                    binding.llContrast.tvV2Authorize.text = "1次"
                    binding.llContrast.tvV2Diy.text = "1次"

                } else if (originalVipCode == "VIP3") {
                    binding.llContrast.llInitialVIP1.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP1.visibility = View.GONE
                    binding.llContrast.llPreviewVIP1.visibility = View.GONE

                    binding.llContrast.llInitialVIP2.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP2.visibility = View.GONE
                    binding.llContrast.llPreviewVIP2.visibility = View.GONE

                    binding.llContrast.llInitialVIP3.visibility = View.GONE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.VISIBLE

                    binding.llContrast.llInitialVIP4.visibility = View.VISIBLE
                    binding.llContrast.llPreviewVIP4.visibility = View.GONE

                    if (systemCode == "V10") {
                        binding.llContrast.tvV3Memory.text = "56G"
                        binding.llContrast.tvV3Ram.text = "5G"
                    } else {
                        binding.llContrast.tvV3Memory.text = "59G"
                        binding.llContrast.tvV3Ram.text = "5G"
                    }

                    binding.llContrast.tvV3Authorize.text = "2次"
                    binding.llContrast.tvV3Diy.text = "2次"

                } else {
                    // Reached for "VIP4" and for any code other than VIP1–VIP3, so an unknown code
                    // is shown as a VIP4 preview.
                    binding.llContrast.llInitialVIP1.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP1.visibility = View.GONE
                    binding.llContrast.llPreviewVIP1.visibility = View.GONE

                    binding.llContrast.llInitialVIP2.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP2.visibility = View.GONE
                    binding.llContrast.llPreviewVIP2.visibility = View.GONE

                    binding.llContrast.llInitialVIP3.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.GONE

                    binding.llContrast.llInitialVIP4.visibility = View.GONE
                    binding.llContrast.llPreviewVIP4.visibility = View.VISIBLE
                    if (systemCode == "V10") {
                        binding.llContrast.tvV4Memory.text = "180G"
                        binding.llContrast.tvV4Ram.text = "12G"

                        binding.llContrast.tvV4Authorize.text = "无限"
                        binding.llContrast.tvV4Diy.text = "3次"
                    } else {
                        binding.llContrast.tvV4Memory.text = "74G"
                        binding.llContrast.tvV4Ram.text = "12G"

                        binding.llContrast.tvV4Authorize.text = "无限"
                        binding.llContrast.tvV4Diy.text = "3次"
                    }
                }

            }

            //高倍数升级
            1 -> {
                // In type 1, VIP1 always shows its Contrast row, and llPreviewVIP1 is left
                // untouched.
                binding.llContrast.llInitialVIP1.visibility = View.GONE
                binding.llContrast.llContrastVIP1.visibility = View.VISIBLE

                // Only VIP2, VIP3 and VIP4 have branches here. With "VIP1" or an unknown code, the
                // rows for levels 2 to 4 keep their layout visibility.
                if (originalVipCode == "VIP2") {
                    binding.llContrast.llInitialVIP2.visibility = View.GONE
                    binding.llContrast.llContrastVIP2.visibility = View.GONE
                    binding.llContrast.llPreviewVIP2.visibility = View.VISIBLE

                    binding.llContrast.llInitialVIP3.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.GONE

                    binding.llContrast.llInitialVIP4.visibility = View.VISIBLE
                    binding.llContrast.llPreviewVIP4.visibility = View.GONE

                    // For example, type 1 with "VIP2" on "V10" shows "15G" and "1.3G", where type
                    // 0 shows "27G" and "2.3G" for the same level.
                    if (systemCode == "V10") {
                        binding.llContrast.tvV2Memory.text = "15G"
                        binding.llContrast.tvV2Ram.text = "1.3G"
                    } else {
                        binding.llContrast.tvV2Memory.text = "15G"
                        binding.llContrast.tvV2Ram.text = "1G"
                    }

                    binding.llContrast.tvV2Authorize.text = "1次"
                    binding.llContrast.tvV2Diy.text = "1次"

                } else if (originalVipCode == "VIP3") {
                    binding.llContrast.llInitialVIP2.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP2.visibility = View.GONE
                    binding.llContrast.llPreviewVIP2.visibility = View.GONE

                    binding.llContrast.llInitialVIP3.visibility = View.GONE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.VISIBLE

                    binding.llContrast.llInitialVIP4.visibility = View.VISIBLE
                    binding.llContrast.llPreviewVIP4.visibility = View.GONE

                    if (systemCode == "V10") {
                        binding.llContrast.tvV3Memory.text = "44G"
                        binding.llContrast.tvV3Ram.text = "4G"
                    } else {
                        binding.llContrast.tvV3Memory.text = "59G"
                        binding.llContrast.tvV3Ram.text = "5G"
                    }

                    binding.llContrast.tvV3Authorize.text = "2次"
                    binding.llContrast.tvV3Diy.text = "2次"

                } else if (originalVipCode == "VIP4") {
                    binding.llContrast.llInitialVIP2.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP2.visibility = View.GONE
                    binding.llContrast.llPreviewVIP2.visibility = View.GONE

                    binding.llContrast.llInitialVIP3.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.GONE

                    binding.llContrast.llInitialVIP4.visibility = View.GONE
                    binding.llContrast.llPreviewVIP4.visibility = View.VISIBLE
                    if (systemCode == "V10") {
                        binding.llContrast.tvV4Memory.text = "168G"
                        binding.llContrast.tvV4Ram.text = "11G"

                        binding.llContrast.tvV4Authorize.text = "无限"
                        binding.llContrast.tvV4Diy.text = "3次"
                    } else {
                        binding.llContrast.tvV4Memory.text = "74G"
                        binding.llContrast.tvV4Ram.text = "12G"

                        binding.llContrast.tvV4Authorize.text = "无限"
                        binding.llContrast.tvV4Diy.text = "3次"
                    }
                }

            }
            //保留底版升级
            2 -> {
                // In type 2, VIP1 always shows Initial and VIP2 always shows Contrast, whatever
                // the original level is.
                binding.llContrast.llInitialVIP1.visibility = View.VISIBLE
                binding.llContrast.llContrastVIP1.visibility = View.GONE

                binding.llContrast.llInitialVIP2.visibility = View.GONE
                binding.llContrast.llContrastVIP2.visibility = View.VISIBLE
                binding.llContrast.llPreviewVIP2.visibility = View.GONE

                // Only VIP3 and VIP4 are handled. For "VIP1" or "VIP2" the rows for levels 3 and 4
                // keep their layout visibility.
                if (originalVipCode == "VIP3") {
                    binding.llContrast.llInitialVIP3.visibility = View.GONE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.VISIBLE

                    binding.llContrast.llInitialVIP4.visibility = View.VISIBLE
                    binding.llContrast.llPreviewVIP4.visibility = View.GONE
                    if (systemCode == "V10") {
                        binding.llContrast.tvV3Memory.text = "29G"
                        binding.llContrast.tvV3Ram.text = "2.7G"
                    } else {
                        binding.llContrast.tvV3Memory.text = "44G"
                        binding.llContrast.tvV3Ram.text = "4G"
                    }

                    binding.llContrast.tvV3Authorize.text = "1次"
                    binding.llContrast.tvV3Diy.text = "1次"

                } else if (originalVipCode == "VIP4") {
                    binding.llContrast.llInitialVIP3.visibility = View.VISIBLE
                    binding.llContrast.llContrastVIP3.visibility = View.GONE
                    binding.llContrast.llPreviewVIP3.visibility = View.GONE

                    binding.llContrast.llInitialVIP4.visibility = View.GONE
                    binding.llContrast.llPreviewVIP4.visibility = View.VISIBLE
                    if (systemCode == "V10") {
                        binding.llContrast.tvV4Memory.text = "153G"
                        binding.llContrast.tvV4Ram.text = "9.7G"

                        binding.llContrast.tvV4Authorize.text = "无限"
                        binding.llContrast.tvV4Diy.text = "2次"
                    } else {
                        binding.llContrast.tvV4Memory.text = "59G"
                        binding.llContrast.tvV4Ram.text = "11G"

                        binding.llContrast.tvV4Authorize.text = "无限"
                        binding.llContrast.tvV4Diy.text = "2次"
                    }
                }

            }

            else -> {

                // Any upGradationType outside 0–2 gets one fixed layout with fixed VIP4 texts, and
                // ignores originalVipCode and systemCode.
                binding.llContrast.llInitialVIP1.visibility = View.VISIBLE
                binding.llContrast.llContrastVIP1.visibility = View.GONE

                binding.llContrast.llInitialVIP2.visibility = View.VISIBLE
                binding.llContrast.llContrastVIP2.visibility = View.GONE
                binding.llContrast.llPreviewVIP2.visibility = View.GONE

                binding.llContrast.llInitialVIP3.visibility = View.GONE
                binding.llContrast.llContrastVIP3.visibility = View.VISIBLE
                binding.llContrast.llPreviewVIP3.visibility = View.GONE

                binding.llContrast.llInitialVIP4.visibility = View.GONE
                binding.llContrast.llPreviewVIP4.visibility = View.VISIBLE

                binding.llContrast.tvV4Memory.text = "124G"
                binding.llContrast.tvV4Ram.text = "7G"

                binding.llContrast.tvV4Authorize.text = "无限"
                binding.llContrast.tvV4Diy.text = "1次"

            }
        }

    }


    /**
     * Asks the view model for an order using the stored package, payWays and the first device id.
     * The last argument is the upgrade way, 0 or 1, and the resulting order comes back through
     * payOrderLiveData.
     */
    fun buildPayOrder() {
        // Way 0 orders at once.
        if (upGradationWay == 0) {
            viewModel.buildUpgradeOrder(
                upgradePackages!!.skuId,
                upgradePackages!!.setMenuUpgradePrice,
                payWays,
                deviceIds[0],
                0
            )
        } else {
            // Way 1 places the same order only inside the tip dialog's callback, so nothing is
            // ordered until that callback runs.
            showUpGradationTipDialog(requireActivity()) {
                viewModel.buildUpgradeOrder(
                    upgradePackages!!.skuId,
                    upgradePackages!!.setMenuUpgradePrice,
                    payWays,
                    deviceIds[0],
                    1
                )

            }.showDialog()
        }

    }

    /**
     * refreshUpGradWayUI runs early and reads the lazy colours, which read originalVipCode from the
     * arguments.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun initData(savedInstanceState: Bundle?) {
        //实例名称
        binding.tvUpGradationName.text = instanceName

        //升级方式选择UI更新
        refreshUpGradWayUI()

        //使用高亮显示链接
        CloudPhoneTipUtils.setHighlightLink(
            binding.qtvTip,
            getString(R.string.tip_upgradation_warning),
            "《示例云手机服务协议》"
        ) { openVipWebView(it) }


        // These casts need the layout backgrounds of llUpGradationDetail and btnPay to be
        // QMUIRoundButtonDrawable; any other drawable throws ClassCastException.
        val background =
            binding.llUpGradationDetail.background as QMUIRoundButtonDrawable

        val btnPayBg = binding.btnPay.background as QMUIRoundButtonDrawable

        // Picks one colour set for the detail box, the tip, unit and price texts and the pay
        // button, keyed the same way as waysTextColor and waysBackground.
        when (originalVipCode) {
            "VIP1" -> {
                background.setBgData(ColorStateList.valueOf(Color.parseColor("#1A407AFF")))
                background.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FF407AFF")))
                binding.tvTip.setTextColor(Color.parseColor("#FF407AFF"))
                binding.tvUnit.setTextColor(Color.parseColor("#FF407AFF"))
                binding.tvPrice.setTextColor(Color.parseColor("#FF407AFF"))

                btnPayBg.setBgData(ColorStateList.valueOf(Color.parseColor("#FF407AFF")))
                binding.btnPay.setTextColor(Color.WHITE)
            }

            "VIP2" -> {
                background.setBgData(ColorStateList.valueOf(Color.parseColor("#1A886DF3")))
                background.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFB19EFE")))
                binding.tvTip.setTextColor(Color.parseColor("#FF886DF3"))
                binding.tvUnit.setTextColor(Color.parseColor("#FF886DF3"))
                binding.tvPrice.setTextColor(Color.parseColor("#FF886DF3"))

                btnPayBg.setBgData(ColorStateList.valueOf(Color.parseColor("#FF886DF3")))
                binding.btnPay.setTextColor(Color.WHITE)
            }

            "VIP3" -> {
                background.setBgData(ColorStateList.valueOf(Color.parseColor("#FFFFFBEF")))
                background.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFD7C390")))
                binding.tvTip.setTextColor(Color.parseColor("#FFA88B43"))
                binding.tvUnit.setTextColor(Color.parseColor("#FFA88B43"))
                binding.tvPrice.setTextColor(Color.parseColor("#FFA88B43"))

                btnPayBg.setBgData(ColorStateList.valueOf(Color.parseColor("#FFDEB677")))
                binding.btnPay.setTextColor(Color.WHITE)
            }

            else -> {
                // Covers "VIP4" and any other code. It is the only set whose pay button text is
                // not white.
                background.setBgData(ColorStateList.valueOf(Color.parseColor("#FFFFF5E3")))
                background.setStrokeColors(ColorStateList.valueOf(Color.parseColor("#FFD7C390")))
                binding.tvTip.setTextColor(Color.parseColor("#FF9E7529"))
                binding.tvUnit.setTextColor(Color.parseColor("#FF9E7529"))
                binding.tvPrice.setTextColor(Color.parseColor("#FF9E7529"))

                btnPayBg.setBgData(ColorStateList.valueOf(Color.parseColor("#FF4F5B76")))
                binding.btnPay.setTextColor(Color.parseColor("#FFFFDFA3"))
            }
        }

        // Any checked id other than rbWechat maps back to Alipay (1).
        binding.rgPayWay.setOnCheckedChangeListener { _, checkedId ->
            payWays = if (checkedId == R.id.rbWechat) 3 else 1
        }
        // Clicking the way that is already selected does nothing. A change is pushed to the parent
        // through updateAllUpGradWay before this view redraws.
        binding.tvDefault.setOnClickListener {
            if (upGradationWay != 0) {
                upGradationWay = 0
                (parentFragment as UpGradationMainFragment).updateAllUpGradWay(upGradationWay)
                refreshUpGradWayUI()
            }
        }
        // Same as tvDefault, but for way 1.
        binding.tvSpecial.setOnClickListener {
            if (upGradationWay != 1) {
                upGradationWay = 1
                (parentFragment as UpGradationMainFragment).updateAllUpGradWay(upGradationWay)
                refreshUpGradWayUI()
            }
        }
        // applyGlobalDebouncing drops repeated clicks that follow too closely, so a quick double
        // tap cannot queue two orders.
        ClickUtils.applyGlobalDebouncing(binding.btnPay) {
            // The WeChat check runs first. On failure, the click neither scrolls nor orders.
            if (payWays == 3 && !isWeChatInstalled()) {
                showMessage("您的手机未安装微信或当前微信版本过低！")
                return@applyGlobalDebouncing
            }
            // Scrolls so the payment-way block is at the top before the consent check that
            // follows.
            binding.nsv.smoothScrollTo(0, binding.llPayWay.top)
            //滚动到支付方式后再校验协议并下单
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 200 ms after the click, on the main looper, so the scroll has started
                // before a dialog appears or the order is placed.
                if (!checkPolicy) {
                    // Without consent, ordering waits for the dialog's confirm button. Cancelling
                    // leaves checkPolicy false and places no order.
                    CommonTipDialog.newInstance(
                        requireActivity(),
                        "温馨提示",
                        "我已阅读并同意《示例云手机服务协议》",
                        confirmStr = "确认并继续",
                        callback = object : GroupCallback {
                            // Confirming grants consent in the same way a tap on llAgreement does,
                            // updating both the flag and the check image, and then orders.
                            override fun callback() {
                                checkPolicy = true
                                binding.ivCheck.setImageResource(R.mipmap.ic_check_selected)
                                buildPayOrder()
                            }
                        }
                    ).showDialog()
                } else {
                    buildPayOrder()
                }
            }, 200L)
        }
        // Toggles consent and keeps the check image in step with the flag.
        ClickUtils.applyGlobalDebouncing(binding.llAgreement) {
            checkPolicy = !checkPolicy
            binding.ivCheck.setImageResource(
                if (checkPolicy) R.mipmap.ic_check_selected else R.mipmap.ic_check_normal
            )
        }
        // Opens the upgrade description dialog.
        ClickUtils.applyGlobalDebouncing(binding.tvExplain) {
            showUpGradationDescriptionDialog(requireActivity()).showDialog()
        }

        //初始化VIP等级策略对比
        initContrast()

        //支付订单状态
        viewModel.payOrderLiveData.observe(this) { order ->
            val payOrder = order!!
            // orderNo is set before the branch, so it is available on both payment paths.
            orderNo = payOrder.orderNo
            // The branch follows payWays as it is when the order arrives, not as it was when the
            // order was requested.
            if (payWays == 1) {
                //支付宝支付
                orderInfo = payOrder.sign
                // The fragment must be a child of UpGradationMainFragment, otherwise the cast
                // throws. orderInfo and orderNo are both assigned before the thread starts running
                // payRunnable.
                val aliPayRunnable = (parentFragment as UpGradationMainFragment).payRunnable
                // Each Alipay order starts a new thread that runs the parent's runnable. This
                // observer keeps no reference to the thread.
                val aliPayThread = Thread(aliPayRunnable)
                aliPayThread.start()
            } else {
                //微信支付
                Utils.appId = payOrder.appId
                //调用微信支付
                val req = PayReq()
                // Every PayReq field is copied from the order. appId is also stored in
                // Utils.appId, where other code can read it.
                req.appId = payOrder.appId
                req.partnerId = payOrder.partnerId
                req.prepayId = payOrder.prepayId
                req.packageValue = payOrder.packageValue
                req.nonceStr = payOrder.nonce
                req.timeStamp = payOrder.timeStamp
                req.sign = payOrder.sign
                // The WeChat API is created with the order's appId, and sendReq hands the request
                // to the WeChat app.
                val iwxApi = WXAPIFactory.createWXAPI(requireActivity(), payOrder.appId)
                iwxApi.sendReq(req)

            }
        }

    }

    /**
     * Stores the package that buildPayOrder will use and shows its price. For example,
     * setMenuUpgradePrice 99.9 is shown as "99.90".
     */
    fun refreshUpgradePrice(upgradePackage: UpgradePackages) {
        upgradePackages = upgradePackage
        binding.tvPrice.text = decimalFormat.format(upgradePackages!!.setMenuUpgradePrice)

        // A skuId of -1 disables the pay button and halves its alpha. Any other skuId enables the
        // button but leaves the alpha as it was.
        if (upgradePackages!!.skuId == -1) {
            binding.btnPay.isEnabled = false
            binding.btnPay.alpha = 0.5f
        } else {
            binding.btnPay.isEnabled = true
        }

    }


    /**
     * Unlike the tvDefault and tvSpecial click listeners, this does not call updateAllUpGradWay,
     * so a way pushed in from the parent is not sent back to it.
     */
    fun updateUpGradWay(way: Int) {
        if (upGradationWay != way) {
            upGradationWay = way
            refreshUpGradWayUI()
        }
    }

    /**
     * The selected way gets the level's background and text colour from waysBackground and
     * waysTextColor; the other way gets bg_up_gradation_ways_normal and a fixed grey-blue text. It
     * reads upGradationWay, so call it after any change to that field.
     */
    private fun refreshUpGradWayUI() {
        binding.tvDefault.setBackgroundResource(if (upGradationWay == 0) waysBackground else R.drawable.bg_up_gradation_ways_normal)
        binding.tvSpecial.setBackgroundResource(if (upGradationWay == 1) waysBackground else R.drawable.bg_up_gradation_ways_normal)
        binding.tvDefault.setTextColor(if (upGradationWay == 0) Color.parseColor(waysTextColor) else Color.parseColor("#FF596380"))
        binding.tvSpecial.setTextColor(if (upGradationWay == 1) Color.parseColor(waysTextColor) else Color.parseColor("#FF596380"))
    }

    /**
     * Computed once on first use. originalVipCode comes from the arguments, so it is already
     * available when initData first calls refreshUpGradWayUI.
     */
    private val waysTextColor: String by lazy {
        when (originalVipCode) {
            "VIP1" -> {
                "#FF497FFF"

            }

            "VIP2" -> {
                "#FF886DF3"
            }

            "VIP3" -> {
                "#FFA88B43"
            }

            else -> {
                "#FF9E7529"
            }

        }
    }

    /**
     * Uses the same keys as waysTextColor: "VIP1", "VIP2" and "VIP3" each get their own drawable,
     * and any other code gets the orange one.
     */
    private val waysBackground: Int by lazy {
        when (originalVipCode) {
            "VIP1" -> {
                R.drawable.bg_up_gradation_ways_selected_blue

            }

            "VIP2" -> {
                R.drawable.bg_up_gradation_ways_selected_purple
            }

            "VIP3" -> {
                R.drawable.bg_up_gradation_ways_selected_yellow
            }

            else -> {
                R.drawable.bg_up_gradation_ways_selected_orange
            }

        }
    }

}
