/*
 * Shows the invite-friend screen: a share button opens a social share panel with a web link built
 * from the stored user UUID and channel code, an exchange button opens the reward-exchange screen
 * in MineActivity, and the counters and history list come from MineViewModel LiveData. initData
 * wires the clicks and registers the observers. onSupportVisible asks for reward time and the
 * reward config again each time the fragment becomes visible. The history list field is shared by
 * the adapter and the history observer, which refills it in place.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.databinding.FragmentInviteFriendBinding
import com.bridezo.cloud_phone.mine.InviteAccount
import com.bridezo.cloud_phone.mine.RewardTime
import com.bridezo.cloud_phone.mine.ui.InviteAdapter
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.RewardTimeLoader
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import dagger.hilt.android.AndroidEntryPoint
import network.ChannelConfig

@AndroidEntryPoint
class InviteFriendFragment : Hilt_InviteFriendFragment<MineViewModel, FragmentInviteFriendBinding>() {

    companion object {
        fun newInstance() = InviteFriendFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_friend
    }

    /**
     * The adapter holds this same list instance, so clearing and refilling it changes the rows it
     * shows.
     */
    private val inviteHistories: ArrayList<InviteAccount> = ArrayList()

    @Suppress("UNCHECKED_CAST")
    private val adapter = InviteAdapter(R.layout.item_invite_history, inviteHistories as MutableList<Any>)

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener {
            goBack()
        }
        binding.title.tvTitle.text = "邀请好友送时长"

        binding.rvHistory.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@InviteFriendFragment.adapter
        }
        val uuid = SPUtils.getInstance().getString("SP_USER_UUID")
        val shareUrl = "https://www.invite.example/invitelandingpage?uuid=$uuid&fromSource=2&version=1.8.18&channelCode=${ChannelConfig.channelCode}"

        // Global debouncing drops rapid repeat taps, so a burst of taps opens only one share
        // panel.
        ClickUtils.applyGlobalDebouncing(binding.ivInvite) {
            // 使用友盟分享
            //创建网页分享对象
            val umWeb = UMWeb(shareUrl)
            umWeb.title = "注册超低价体验云手机"
            umWeb.setThumb(UMImage(requireActivity(), R.mipmap.umeng_socialize_default_avatar))

            umWeb.description = "您的好友邀请您使用示例云手机，注册登录即可超低价体验，快来使用吧！"

            // The panel offers the four listed targets; all four callback handlers are empty, so
            // share success, error or cancel leave this screen unchanged.
            ShareAction(requireActivity()).withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {}

                    override fun onResult(share_media: SHARE_MEDIA?) {}

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {}

                    override fun onCancel(share_media: SHARE_MEDIA?) {}

                })
                .open()
        }

        ClickUtils.applyGlobalDebouncing(binding.ivExchange) {
            // The available hours are read back from the text that the reward-time observer set;
            // zero shows a message instead of opening the exchange screen.
            if (binding.tvAvailable.text.toString().toInt() == 0) {
                showMessage("没有可兑换的时长了")
                return@applyGlobalDebouncing
            }
            // MineActivity picks the fragment to show from EXTRA_KEY_FRAGMENT, and the available
            // hours go along as the int extra rewardTime.
            val intent = Intent(requireActivity(), MineActivity::class.java)
            intent.putExtra("EXTRA_KEY_FRAGMENT", "EXCHANGE_REWARDS")// 兑换时长界面
            intent.putExtra("rewardTime", binding.tvAvailable.text.toString().toInt())
            startActivity(intent)
        }

        viewModel.configValueLiveData.observe(this) {
            // Maps the config value to the hours shown in the tip: "2" gives 48, "3" gives 72, and
            // any other value gives 24, so a value of "3" formats the tip with 72.
            val number = when (it) {
                "2" -> {
                    48
                }

                "3" -> {
                    72
                }

                else -> {
                    24
                }
            }
            binding.tvTip3.text = String.format(getString(R.string.invite_friend_tip_3), number)
        }

        viewModel.rewardTimeLiveData.observe(this) { rewardTime: RewardTime ->
            binding.tvTotal.text = "${rewardTime.totalHours}"
            binding.tvAvailable.text = "${rewardTime.availableHours}"
        }

        viewModel.inviteHistoryLiveData.observe(this) { data: BasePagingData<InviteAccount>? ->
            if (data == null || data.rows.isEmpty()) {
                val emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_empty_common, null)
                emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂时没有记录哦！"
                adapter.setEmptyView(emptyView) // 设置空布局
            } else {
                // The old rows are cleared rather than appended to, so each emission shows only
                // the rows of the page it carries.
                inviteHistories.clear()
                inviteHistories.addAll(data.rows)
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Unlike initData, this runs on every visibility, so the counters and the tip are requested
     * again whenever the screen is shown.
     */
    override fun onSupportVisible() {
        viewModel.launchSafely(false, RewardTimeLoader(viewModel, null))
        viewModel.fetchConfig("invite_reward_time")

    }
}
