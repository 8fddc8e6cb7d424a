package com.bridezo.cloud_phone.device.ui.fragment

import I.i_2
import Y2.b_2
import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.widget.ReceiveDeviceDialog
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.common.widget.SignInDialog
import com.bridezo.cloud_phone.common.widget.showSignInSuccessDialog
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.HWToken
import com.bridezo.cloud_phone.device.data.ImageVerify
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.data.TencentToken
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.ui.HomeBannerAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.bridezo.cloud_phone.common.utils.ShortcutUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.youth.banner.Banner
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 主页云手机列表
 */
@AndroidEntryPoint
class CloudPhoneFragment : Hilt_CloudPhoneFragment<CloudPhoneViewModel, FragmentCloudPhoneListBinding>(),
    ScalableCardHelper.OnPageChangeListener {

    private lateinit var adapter: CloudPhoneAdapter
    private lateinit var multiAdapter: CloudPhoneMultiAdapter
    private val allGroupPhoneData = arrayListOf<GroupPhoneData>()

    private val phoneList = arrayListOf<CloudPhone>()
    /**
     * When showType is 1, the single adapter and the layout banner are used. Any other value uses
     * multiAdapter and headBanner.
     */
    private var showType: Int = 1

    private var currentPage = 0

    private var dialog: ReceiveDeviceDialog? = null
    private var signInDialog: SignInDialog? = null
    private var disposable: b_2? = null
    private var tcDisposable: b_2? = null
    private var cdGBTimer: CountDownTimer? = null

    private val banners = arrayListOf<BannerData>()
    private val imageAdapter = HomeBannerAdapter(null)
    private var headBanner: Banner<*, HomeBannerAdapter>? = null

    private val groupData = arrayListOf<GroupData>()
    private val groupPhoneData = arrayListOf<GroupPhoneData>()

    private var showGroupBuy = true

    companion object {
        fun newInstance(): CloudPhoneFragment {
            return CloudPhoneFragment()
        }
        /**
         * These lists live in the companion object, so all instances share them and they outlive
         * any one fragment.
         */
        val mineDevice = arrayListOf<String>()
        val phoneModelList = arrayListOf<PhoneModel>()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setObserver() {
        viewModel.loadSuccess.observe(this) {
            // Only an explicit false switches to the error state. True or null leaves the views
            // unchanged.
            if (it == false) {
                binding.srl.finishRefresh(false)
                binding.clBatch.visibility = View.GONE
                binding.qflShowType.visibility = View.GONE
                binding.ivSingIn.visibility = View.GONE
                binding.clError.visibility = View.VISIBLE
                binding.rvMulti.visibility = View.GONE
                binding.nsvContent.visibility = View.GONE
            }
        }

        viewModel.groupPhoneList.observe(this) {
            groupData.clear()
            groupPhoneData.clear()
            groupPhoneData.addAll(it)
            allGroupPhoneData.clear()
            allGroupPhoneData.addAll(groupPhoneData)

            var groupVmCount = 0
            groupPhoneData.forEach { groupPhone ->
                groupVmCount += groupPhone.instanceList?.size ?: 0
            }
            // The first entry is an aggregate with id -1 holding the summed instance count. Groups
            // of 3 and 2 give 5. A null instanceList counts as 0.
            groupData.add(GroupData(-1, "所有分组", groupVmCount))
            groupPhoneData.forEach { groupPhone ->
                groupData.add(
                    GroupData(
                        groupPhone.id,
                        groupPhone.groupName,
                        groupPhone.instanceList?.size ?: 0
                    )
                )
            }
            // Every refresh resets the label to the aggregate entry.
            binding.tvGroup.text = groupData[0].groupName
        }

        //处理轮播图逻辑
        viewModel.bannerList.observe(this) { announcements ->
            try {
                (requireActivity() as MainActivity).notifyFoundingBanner(announcements)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            banners.clear()
            banners.addAll(announcements)
            imageAdapter.setDatas(announcements)
            // In loop mode, item 1 is the first real banner, so the indicator is set to 0.
            // showType 1 uses the banner in the layout, and other types use headBanner.
            if (showType == 1) {
                binding.banner.setCurrentItem(1, false)
                binding.banner.indicator.onPageSelected(0)
            } else {
                headBanner?.setCurrentItem(1, false)
                headBanner?.indicator?.onPageSelected(0)
            }
        }

        // 仅保持订阅，不处理数据
        viewModel.statusEvent.observe(this) {
        }

        viewModel.signInState.observe(this) {
            //签到信息初始化
            it?.let { signInfo ->
                binding.ivSingIn.isSelected = (signInfo.signState == 0)
                // message3 is used while currentInitSigned is below cumulative, and message4
                // otherwise. Both show signInIntegral.
                binding.tvSignInDays.text = if (signInfo.currentInitSigned < signInfo.cumulative) {
                    getString(com.bridezo.cloud_phone.R.string.item_sign_in_message3, signInfo.signInIntegral)
                } else {
                    getString(com.bridezo.cloud_phone.R.string.item_sign_in_message4, signInfo.signInIntegral)
                }
                binding.tvSignInDays.isSelected = binding.ivSingIn.isSelected
            }
        }

        // 重置更换提示
        viewModel.replaceResultReset.observe(this) { id ->
            val index = adapter.data.indexOfFirst { phone -> phone.id == id }
            if (index > -1) {
                adapter.data[index].replaceResult = 0
                adapter.notifyItemChanged(index, "updateTips")
            }
        }

        viewModel.signInSuccess.observe(this) {
            // The dialog receives the emitted value plus one. Sign-in info is reloaded only when
            // the value is 0.
            showSignInSuccessDialog(
                requireActivity(),
                it + 1,
                callback = {
                    viewModel.mergeDays()
                }
            ).showDialog()

            if (it == 0) {
                viewModel.loadSignInInfo()
            }
        }

        // 签到信息刷新
        viewModel.signInInfoRefresh.observe(this) {
            // New sign-in data reaches the dialog only while it is showing.
            if (signInDialog != null && signInDialog!!.isShowing) {
                signInDialog?.loadData(it)
            }
        }

        // 活动信息
        viewModel.activityBanner.observe(this) {
            if (it == null) {
                showMessage("获取活动信息异常，请稍候再试！")
            } else if (it.type == 2026) {
                startActivity(Intent(requireActivity(), WebViewActivity::class.java).apply {
                    putExtra("title", "")
                    // The url appends userId from preferences and appSource=2 to h5Url. Other
                    // activity types do nothing.
                    putExtra("url", it.h5Url + "?userId=" + SPUtils.getInstance().getInt("SP_USER_ID") + "&appSource=2")
                })
            }
        }

        // 检查更换结果
        viewModel.checkReplaceResult.observe(this) {
            val cloudPhone = it.cloudPhone
            val position = it.position
            // The phone is matched by id. Fields are copied only when it is found, but the adapter
            // is refreshed either way.
            val index = phoneList.indexOfFirst { phone -> phone.id == cloudPhone.id }
            if (index != -1) {
                phoneList[index].replaceFlag = cloudPhone.replaceFlag
                phoneList[index].replaceResult = cloudPhone.replaceResult
                phoneList[index].expireSeconds = cloudPhone.expireSeconds
                phoneList[index].instanceCode = cloudPhone.instanceCode
                phoneList[index].instanceId = cloudPhone.instanceId
                phoneList[index].instanceName = cloudPhone.instanceName
            }
            return@observe if (showType == 1) {
                refreshReplaceFlag(adapter, cloudPhone, currentPage)
            } else {
                // The multi view uses the event position plus one, the same offset used for
                // screenshots.
                refreshReplaceFlag(multiAdapter, cloudPhone, position + 1)
            }
        }

        // 云手机截图
        viewModel.screenshotList.observe(this) {
            // A null list ends screenshot polling by disposing the subscription.
            if (it == null) {
                disposable?.dispose()
                disposable = null
            } else {
                // Entries with taskStatus "7" are always applied, even with a null url. Other
                // entries are applied only when the instanceCode lacks "VM" and the url is
                // non-empty.
                it.forEach { s ->
                    if (s.taskStatus != "7" && (s.instanceCode.contains("VM") || s.url == null || s.url.length <= 0)) {
                        return@forEach
                    }
                    val index = phoneList.indexOfFirst { phone -> s.instanceCode == phone.instanceCode }
                    if (index != -1) {
                        phoneList[index].screenshot = s.url
                        if (showType == 1) {
                            adapter.notifyItemChanged(index, "screenshot")
                        } else {
                            // In this observer, a multiAdapter position is the phoneList index
                            // plus one.
                            multiAdapter.notifyItemChanged(index + 1, "screenshot")
                        }
                    }
                }
            }
        }
        // 腾讯云截图
        viewModel.tencentScreenshots.observe(this) {
            // An empty list ends Tencent screenshot polling.
            if (it.isEmpty()) {
                tcDisposable?.dispose()
                tcDisposable = null
            } else {
                it.forEach { pair ->
                    if (pair.second.isNotEmpty()) {
                        phoneList.forEachIndexed { index, cloudPhone ->
                            if (pair.first == cloudPhone.instanceCode && index >= 0 && index < phoneList.size) {
                                phoneList[index].screenshot = pair.second
                                if (showType == 1) {
                                    adapter.notifyItemChanged(index, "screenshot")
                                } else {
                                    multiAdapter.notifyItemChanged(index + 1, "screenshot")
                                }
                            }
                        }
                    }
                }
            }
        }

        // 跳转云手机控制页
        viewModel.serverTokenData.observe(this) { serverTokenData ->
            if (ActivityUtils.getTopActivity() !is MainActivity || phoneList.isEmpty()) return@observe
            // serverTokenData.position indexes phoneList directly, so it must be within the
            // current list. The early return covers only an empty list or MainActivity not being
            // on top.
            viewModel.buryingPoint(
                BuryingPointBody(
                    "打开云手机页面",
                    "phone",
                    phoneList[serverTokenData.position].instanceCode
                )
            )
            startActivity(Intent(requireActivity(), CloudPhoneControlActivity::class.java).apply {
                putExtra("deviceId", phoneList[serverTokenData.position].instanceCode)
                putExtra("device", phoneList[serverTokenData.position])
                // channelCode picks the extra key and the tag from 01 to 05. A null channel is
                // treated like "baidu". Any other channel starts the page with no deviceInfo or
                // deviceTag.
                when (phoneList[serverTokenData.position].channelCode) {
                    "baidu" -> {
                        putExtra("deviceInfo01", serverTokenData.serverToken)
                        putExtra("deviceTag", "01")
                    }

                    "intelligent" -> {
                        putExtra("deviceInfo02", serverTokenData.hsServerTokenVo)
                        putExtra("deviceTag", "02")
                    }

                    "huawei" -> {
                        putExtra(
                            "deviceInfo03",
                            HWToken(
                                serverTokenData.token,
                                serverTokenData.serverToken,
                                serverTokenData.sessionId,
                                serverTokenData.controlIp,
                                serverTokenData.controlPort,
                                serverTokenData.traceServer,
                                instanceCode = phoneList[serverTokenData.position].instanceCode,
                                createAt = serverTokenData.createAt
                            )
                        )
                        putExtra("deviceTag", "03")
                    }

                    "huoshan" -> {
                        putExtra("deviceInfo04", serverTokenData.hsServerTokenVo)
                        putExtra("deviceTag", "04")
                    }

                    "tengxun" -> {
                        // Both serverToken and token must be non-null for "tengxun", or this
                        // throws.
                        putExtra(
                            "deviceInfo05",
                            TencentToken(
                                serverTokenData.serverToken!!,
                                serverTokenData.token!!
                            )
                        )
                        putExtra("deviceTag", "05")
                    }

                    null -> {
                        putExtra("deviceInfo01", serverTokenData.serverToken)
                        putExtra("deviceTag", "01")
                    }

                    else -> {}
                }
            })
        }

        // 跳转 01 02 05
        viewModel.openPhoneIndex.observe(this) { index ->
            if (ActivityUtils.getTopActivity() !is MainActivity || phoneList.isEmpty()) return@observe
            val phone = phoneList[index]
            startActivity(Intent(requireActivity(), CloudPhoneControlActivity::class.java).apply {
                putExtra("deviceId", phone.instanceCode)
                putExtra("device", phone)
                // Credentials here come from the phone record itself, not from a server token.
                // That is why "huawei" and "huoshan" are absent.
                when (phone.channelCode) {
                    "baidu" -> {
                        putExtra("deviceInfo01", phone.connectJson)
                        putExtra("deviceTag", "01")
                    }

                    "intelligent" -> {
                        putExtra(
                            "deviceInfo02", VeServerToken(
                                "",
                                "",
                                phone.ak ?: "",
                                phone.sk ?: "",
                                phone.token ?: "",
                                phone.uuid
                            )
                        )
                        putExtra("deviceTag", "02")
                    }

                    "tengxun" -> {
                        // connectJson and token must be non-null for "tengxun", or this throws.
                        putExtra(
                            "deviceInfo05",
                            TencentToken(
                                phone.connectJson!!,
                                phone.token!!
                            )
                        )
                        putExtra("deviceTag", "05")
                    }

                    null -> {
                        putExtra("deviceInfo01", phone.connectJson)
                        putExtra("deviceTag", "01")
                    }

                    else -> {}
                }
            })
        }

        viewModel.phoneExpireTime.observe(this) {
            // The update is ignored when the id is not in phoneList.
            val index = phoneList.indexOfFirst { phone -> phone.id == it.id }
            if (index == -1) {
                return@observe
            } else {
                phoneList[index].expireSeconds = it.expireSeconds
            }
            val phone = if (showType == 1) {
                // The phone must also be in the current adapter's data, or first throws.
                adapter.data.first { phone -> phone.id == it.id }
            } else {
                multiAdapter.data.first { phone -> phone.id == it.id }
            }
            if (showType == 1) {
                adapter.notifyItemChanged(adapter.getItemPosition(phone), "time")
            } else {
                multiAdapter.notifyItemChanged(multiAdapter.getItemPosition(phone), "time")
            }
        }

        viewModel.imageVerify.observe(this) {
            // The dialog is created once and reused. Later emissions only reset its verify image.
            if (dialog == null) {
                dialog = ReceiveDeviceDialog.newInstance(
                    requireActivity(),
                    it,
                    object : ReceiveDeviceDialog.OnDeviceReceiveCallback {
                        override fun onReceive(imageVerify: ImageVerify) {
                            dialog?.dismiss()
                            // The user-id change waits until the fragment is resumed, so it never
                            // runs while the fragment is in the background.
                            lifecycleScope.launchWhenResumed {
                                viewModel.changePhoneUserId(it, this@CloudPhoneFragment)
                            }
                        }

                        override fun onChange(imageVerify: ImageVerify) {
                            viewModel.imageStepOne(imageVerify)
                        }
                    })
            } else {
                dialog!!.resetVerifyImage(it)
            }
            dialog!!.showDialog()
        }

        viewModel.signInSheet.observe(this) {
            showSignInBottomSheet(it)
        }

        // 设备名称修改
        viewModel.updateDeviceName.observe(this) {
            showMessage("设备名称修改成功")
            // Only the first phone with a matching id is updated. Its launcher shortcut, keyed by
            // instanceId, is renamed too.
            phoneList.forEachIndexed { index, cloudPhone ->
                if (cloudPhone.id == it.id) {
                    cloudPhone.instanceName = it.instanceName
                    adapter.notifyItemChanged(index, "name")
                    multiAdapter.notifyItemChanged(index, "name")
                    ShortcutUtils.updateShortcut(requireActivity(), cloudPhone.instanceId.toString(), cloudPhone.instanceId.toString(), it.instanceName)
                    return@observe
                }
            }
        }

        // 春节活动入口
        viewModel.springFestivalSwitch.observe(this) { switch ->
            if (switch == "0") {
                val time = SPUtils.getInstance().getLong("SP_SHOW_2026_SPRING_FESTIVAL", 0)
                // The entrance shows when no time is stored (0), or when i_2.B returns false for
                // the stored time and now.
                if (!(time != 0L && i_2.B(Date(time), Date(System.currentTimeMillis())))) {
                    binding.flSpringFestival.visibility = View.VISIBLE
                } else {
                    binding.flSpringFestival.visibility = View.GONE
                }
            } else {
                binding.flSpringFestival.visibility = View.GONE
            }
        }

        // 团购入口
        viewModel.groupBuySwitch.observe(this) { switch ->
            if (switch == "0") {
                val time = SPUtils.getInstance().getLong("SP_SHOW_3RD_ANNIVERSARY", 0)
                if (!(time != 0L && i_2.B(Date(time), Date(System.currentTimeMillis())))) {
                    showGroupBuy = true
                    binding.flEntrance.visibility = View.VISIBLE
                } else {
                    // showGroupBuy false makes groupBuyData emissions a no-op.
                    showGroupBuy = false
                    binding.flEntrance.visibility = View.GONE
                }
            } else {
                binding.flEntrance.visibility = View.GONE
            }
        }

        viewModel.groupBuyData.observe(this) {
            // When groupBuySwitch has hidden the entrance because of the stored time, incoming
            // data is ignored.
            if (!showGroupBuy) {
                return@observe
            }
            // This takes the smallest countdown among groups with isEnd == 0. Null data or no open
            // group gives 0. groupBuying must not be null when data is present.
            val countDown = it?.let { groupBuy ->
                groupBuy.groupBuying!!.filter { group -> group.isEnd == 0 }.map { group -> group.countdown }.toLongArray().run {
                    if (isEmpty()) return@run 0L
                    // An ascending sort puts the minimum first. A single element needs no sort.
                    if (size > 1) sort()
                    this.first()
                }
            } ?: 0L
            binding.flEntrance.visibility = View.VISIBLE
            // The previous timer is always cancelled before a new one is made, so two timers never
            // write the same views.
            cdGBTimer?.cancel()
            cdGBTimer = null
            // A countdown of 0 shows the static image instead of the hours, minutes and seconds
            // digits.
            if (countDown == 0L) {
                binding.ivGB.visibility = View.VISIBLE
                binding.flGB.visibility = View.GONE
            } else {
                binding.ivGB.visibility = View.GONE
                binding.flGB.visibility = View.VISIBLE
                // The timer runs for the countdown plus 500 ms, so a countdown of 90 s gives
                // 90,500 ms.
                val future = TimeUnit.SECONDS.toMillis(countDown) + 500
                cdGBTimer = object : CountDownTimer(future, TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Adding 500 ms again rounds each tick to the nearest second. For example,
                        // 89,480 ms left becomes 89,980 ms, which shows 0 h, 1 min, 29 s.
                        val surplusMillis = millisUntilFinished + 500
                        // Hours are not capped at 24, so a countdown of 100,000 s shows 27 h.
                        val hard = surplusMillis / TimeUnit.HOURS.toMillis(1)
                        val mod = surplusMillis - hard * TimeUnit.HOURS.toMillis(1)
                        val center = mod / TimeUnit.MINUTES.toMillis(1)
                        val soft = (mod - center * TimeUnit.MINUTES.toMillis(1)) / TimeUnit.SECONDS.toMillis(1)
                        binding.tvGBHard.text = hard.toString()
                        binding.tvGBCenter.text = center.toString()
                        binding.tvGBSoft.text = soft.toString()
                        // The entrance is hidden as soon as the display reaches 0:0:0, before
                        // onFinish runs.
                        if (hard == 0L && center == 0L && soft == 0L) binding.flEntrance.visibility = View.GONE
                    }

                    // This requests group-buy data again, which comes back through this observer
                    // and may start a new timer.
                    override fun onFinish() {
                        viewModel.newGroupBuy()
                    }
                }.start()
            }
        }
    }
}
