/*
 * Shows the promotion dashboard: the user's avatar, level, commission balances, a fixed price
 * table and the list of invite records, plus entry points to tip dialogs, a rules dialog,
 * withdrawal and sharing. initView inflates the binding; initData wires every listener and then
 * asks the presenter for the promotion user and the invite records. Both results come back through
 * onGetServerEntity, which branches on the runtime type, so the two responses may arrive in either
 * order. promotionUser is the state shared between that callback and the tip and cash-out
 * handlers, and it stays null until the first user result arrives.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.showPromotionRuleDialog
import com.bridezo.cloud_phone.common.widget.showPromotionTipDialog
import com.bridezo.cloud_phone.databinding.FragmentPromotionMainBinding
import com.bridezo.cloud_phone.mine.InviteRecord
import com.bridezo.cloud_phone.mine.PromotionUser
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.bridezo.cloud_phone.mine.ui.InviteRecordAdapter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.text.DecimalFormat

/**
 * 拉新推广页面
 */
class PromotionMainFragment : BaseSupportFragment<MinePresenter>(), MineContract.View {
    companion object {
        fun newInstance() = PromotionMainFragment()
    }

    /**
     * Nullable backing field. The binding getter below throws if it is read before initView or
     * after onDestroyView.
     */
    private var _binding: FragmentPromotionMainBinding? = null
    private val binding: FragmentPromotionMainBinding get() = _binding!!
    /**
     * Tracks whether the extra section is expanded. It starts false to match the collapsed label
     * set in the click handler.
     */
    private var isExpand = false

    private var promotionUser: PromotionUser? = null

    /**
     * This is the same list instance handed to the adapter. Clearing or adding to it and then
     * calling notifyDataSetChanged refreshes the rows without passing new data to the adapter.
     */
    private val invites = ArrayList<InviteRecord>()
    private val adapter = InviteRecordAdapter(R.layout.item_invite_history, invites as MutableList<Any>)
    /**
     * Always gives two decimals and at least one integer digit, so 0.5 becomes "0.50" and 1234.567
     * becomes "1234.57".
     */
    private val decimalFormat = DecimalFormat("#0.00")
    override fun setupFragmentComponent(appComponent: AppComponent) {
        // The module receives this fragment as its view. The presenter's callbacks therefore land
        // in onGetServerEntity and onRequestEmpty below.
        DaggerMineComponent
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPromotionMainBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Posting defers the change until the title view is attached and has layout params. The
        // top margin equal to the status bar height keeps the title clear of the status bar.
        binding.title.root.post {
            val layoutParams =
                binding.title.root.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, Utils.getStatusBarSize(requireContext()), 0, 0)
            binding.title.root.layoutParams = layoutParams
        }
        binding.title.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.title.tvTitle.text = "全民推广"

        // A debounced toggle. Each branch sets the label, the right-hand arrow and the visibility
        // for the opposite state, and only then flips isExpand.
        ClickUtils.applyGlobalDebouncing(binding.llBottom) {
            if (isExpand) {
                binding.tvMore.text = "查看更多"
                binding.tvMore.setCompoundDrawables(
                    null, null, Utils.getDrawable(
                        requireContext(), R.mipmap.icon_promotion_down_arrow
                    ), null
                )
                binding.llMore.visibility = View.GONE
            } else {
                binding.tvMore.text = "收起"
                binding.tvMore.setCompoundDrawables(
                    null,
                    null,
                    Utils.getDrawable(
                        requireContext(), R.mipmap.icon_promotion_up_arrow
                    ),
                    null
                )
                binding.llMore.visibility = View.VISIBLE
            }
            isExpand = !isExpand
        }

        binding.tvPromotionTip1.setOnClickListener {
            // Ignores taps until user info has loaded, so the dialog never formats a missing
            // amount. Type 1 shows the cashable money.
            if (promotionUser == null) return@setOnClickListener
            showPromotionTipDialog(requireContext(),
                1, decimalFormat.format(promotionUser?.cashAbleMoney)
            ).showDialog()

        }

        binding.flPromotionTip2.setOnClickListener {
            if (promotionUser == null) return@setOnClickListener
            // Type 2 shows the settlement money, using the same null guard as the first tip.
            showPromotionTipDialog(requireContext(),
                2,
                decimalFormat.format(promotionUser?.settlementMoney)
            )
                .showDialog()

        }

        binding.rvInvite.layoutManager = LinearLayoutManager(requireContext())
        binding.rvInvite.adapter = adapter

        binding.flRule.setOnClickListener {
            showPromotionRuleDialog(requireContext()).showDialog()
        }

        // Passes cashAbleMoney through toString rather than decimalFormat, so 12.5 arrives as
        // "12.5". The button is enabled only when onGetServerEntity saw a positive amount.
        ClickUtils.applyGlobalDebouncing(binding.btnCashOut) {
            start(
                WithdrawalFragment.newInstance(
                    promotionUser!!.cashAbleMoney.toString()
                )
            )
        }

        ClickUtils.applyGlobalDebouncing(binding.tvShare) {
            // The inviter id and nickname come from stored preferences. The nickname is
            // Uri.encode'd so spaces and non-ASCII characters survive as a query value.
            val shareUrl =
                "https://www.share.example/commissionsharing?inviterUserId=${
                    SPUtils.getInstance().getInt("SP_USER_ID")
                }" +
                        "&inviterUsername=${Uri.encode(SPUtils.getInstance().getString("SP_USER_NICK_NAME"))}"
            Utils.showLog("shareUrl:$shareUrl")
            // The share panel offers exactly four targets. Every listener callback is empty, so
            // share outcomes do not change this screen.
            ShareAction(requireActivity())
                .withMedia(UMWeb(shareUrl).apply {
                    title = "好友推荐您使用示例应用"
                    setThumb(UMImage(requireContext(), R.mipmap.icon_share_img))
                    description = "好友邀请您使用示例应用，新用户更享低价折扣~"
                })
                .setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE
                )
                .setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {
                    }

                    override fun onResult(p0: SHARE_MEDIA?) {
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                    }
                })
                .open()
        }
        // Both requests are independent, and each result is matched by type when it returns.
        mPresenter?.requestPromotionUserInfo()
        mPresenter?.requestMineInviteRecord()
    }

    /**
     * Dispatches on the runtime type: a PromotionUser fills the header and money fields, and an
     * ArrayList replaces the invite list.
     */
    override fun onGetServerEntity(data: Any) {
        if (data is PromotionUser) {
            promotionUser = data
            Glide.with(requireContext()).load(data.avatar)
                .error(R.mipmap.icon_default_avatar)
                .into(binding.ivHeadIcon)
            binding.tvName.text = data.nickName
            binding.tvID.text = "ID:${data.id}"

            // Levels 1 to 3 have their own icons. Any other value, such as 0 or 5, falls through
            // to the level-4 icon.
            val ivLevelRes = when (data.promotionLevel) {
                1 -> {
                    R.mipmap.icon_promotion_level1
                }
                2 -> {
                    R.mipmap.icon_promotion_level2
                }
                3 -> {
                    R.mipmap.icon_promotion_level3
                }
                else -> {
                    R.mipmap.icon_promotion_level4
                }
            }
            binding.ivLevel.setImageResource(ivLevelRes)
            binding.tvCashOut.text = decimalFormat.format(data.cashAbleMoney)
            // The cash-out button is disabled when the balance is zero or negative.
            binding.btnCashOut.isEnabled = data.cashAbleMoney > 0
            binding.tvToBeSettled.text = "¥${decimalFormat.format(data.settlementMoney)}"
            binding.tvAccumulatedMoney.text = "¥${decimalFormat.format(data.accumulatedCommission)}"
            binding.tvAccumulatedPromotion.text =
                "¥${decimalFormat.format(data.accumulatedPromotion)}"

            // isOpen chooses between two fixed price sets and two backgrounds. Each price in the
            // first set is double its counterpart in the second, for example 6.00 against 3.00 and
            // 60.00 against 30.00.
            if (data.isOpen) {
                binding.tvPrice1.text = "6.00"
                binding.tvPrice2.text = "24.00"
                binding.tvPrice3.text = "14.00"
                binding.tvPrice4.text = "50.00"
                binding.tvPrice5.text = "8.00"
                binding.tvPrice6.text = "30.00"
                binding.tvPrice7.text = "20.00"
                binding.tvPrice8.text = "60.00"

                binding.nsvContent.setBackgroundColor(Color.parseColor("#43AAF9"))
                binding.flTop.setBackgroundResource(R.mipmap.bg_promotion_top)
            } else {

                binding.tvPrice1.text = "3.00"
                binding.tvPrice2.text = "12.00"
                binding.tvPrice3.text = "7.00"
                binding.tvPrice4.text = "25.00"
                binding.tvPrice5.text = "4.00"
                binding.tvPrice6.text = "15.00"
                binding.tvPrice7.text = "10.00"
                binding.tvPrice8.text = "30.00"

                binding.nsvContent.setBackgroundColor(Color.parseColor("#D7F3FF"))
                binding.flTop.setBackgroundResource(R.mipmap.bg_promotion_top2)
            }

            // The content becomes visible here, after the user fields are bound.
            binding.nsvContent.visibility = View.VISIBLE


        } else if (data is ArrayList<*>) {
            // Replaces the list contents in place so the adapter, which holds the same list, sees
            // the new records.
            invites.clear()
            invites.addAll(data as ArrayList<InviteRecord>)
            adapter.notifyDataSetChanged()
            binding.tvInviteCount.text = "${invites.size}"
            // Sums commissionEarned over all records. For example, 1.2 + 3.35 is shown as "¥4.55",
            // and an empty list shows "¥0.00".
            var money = 0.0
            val decimalFormat = DecimalFormat("#0.00")
            invites.forEach {
                money += it.commissionEarned
            }
            binding.tvMoney.text = "¥${decimalFormat.format(money)}"
        }
    }

    /**
     * Installs the empty view and clears the list. The count and money labels are not updated here
     * and keep any earlier values.
     */
    override fun onRequestEmpty() {
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.empty_view, null, false)
        emptyView.findViewById<TextView>(R.id.tvTip).text = "暂时没有记录哦！"
        adapter.setEmptyView(emptyView)
        invites.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Drops the binding once the view is destroyed so the fragment holds no stale views. Any later
     * read of binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
