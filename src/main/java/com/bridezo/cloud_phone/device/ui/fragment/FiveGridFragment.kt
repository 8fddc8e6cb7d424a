/*
 * Plays one cloud phone in a child play fragment and shows up to four preview tiles for the other
 * phones, refreshing their screenshots through a 500 ms poll. newInstance fills cloudPhones and
 * stores the current phone in the arguments. initData derives the preview list and the
 * tile-to-instance-code map from them, then starts polling, opens the device and registers the
 * observers. View model LiveData results then drive playback, screenshot loading, expiry dialogs
 * and tile swaps, all of which rewrite the shared lists, the map and cloudPhone. The canContinue
 * flag allows only one screenshot request at a time, and cloudPhone must be set in initData before
 * reInit or switchPlay runs.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils.loadScreenshot
import com.bridezo.cloud_phone.common.utils.NotchUtil
import com.bridezo.cloud_phone.common.widget.showTipDialog
import com.bridezo.cloud_phone.databinding.FragmentFiveGridBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class FiveGridFragment : Hilt_FiveGridFragment<CloudPhoneViewModel, FragmentFiveGridBinding>() {
    companion object {
        /**
         * The full list is copied straight into the field, while only the current phone goes into
         * the arguments under "CLOUD_PHONE", where initData reads it back.
         */
        fun newInstance(cloudPhones: ArrayList<CloudPhone>, cloudPhone: CloudPhone): FiveGridFragment {
            val fragment = FiveGridFragment()
            val args = Bundle()
            fragment.cloudPhones.clear()
            fragment.cloudPhones.addAll(cloudPhones)
            args.putSerializable("CLOUD_PHONE", cloudPhone)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds every phone, including the one playing. Expired or failed phones are removed from it,
     * and previews are always rebuilt from it.
     */
    val cloudPhones = arrayListOf<CloudPhone>()
    /**
     * Holds cloudPhones minus the current phone, in list order. Entry i is shown on previews[i]
     * and named by previewNames[i].
     */
    private val previewCloudPhones = arrayListOf<CloudPhone>()
    /**
     * Holds the instance codes sent to fetchScreenshots, in the same order as previewCloudPhones.
     */
    private val previewInstanceCodes = arrayListOf<String>()
    /**
     * Maps a tile to the instance code it shows. A tile with no entry has no phone, so clicks on
     * it are ignored and it gets the default image.
     */
    private val previewMaps = hashMapOf<QMUIRadiusImageView, String>()
    /**
     * Acts as a gate so that only one screenshot request is in flight. It is cleared when a
     * request is sent and set again by the screenshot and token observers.
     */
    private var canContinue = true
    private var backTime = 0L

    private var playFragment: CloudPhonePlayFragment? = null

    /**
     * The tile order here defines the preview index used everywhere else.
     */
    private val previews by lazy { arrayListOf(binding.ivCP1, binding.ivCP2, binding.ivCP3, binding.ivCP4) }
    private val previewNames by lazy { arrayListOf(binding.tvCPName1, binding.tvCPName2, binding.tvCPName3, binding.tvCPName4) }
    private var cloudPhone: CloudPhone? = null
    private var disposable: Disposable? = null
    /**
     * Maps each tile to its overlay button. It is filled in initData before the click handler can
     * read it with !!.
     */
    private val previewMask = hashMapOf<QMUIRadiusImageView, QMUIRoundButton>()
    private val defaultImg by lazy { ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_five_grid_default) }
    /**
     * Holds the tile whose mask is currently showing. While it is set, clicks on any other tile
     * are ignored.
     */
    private var clickView: View? = null

    /**
     * Returns true when the event falls on one of the four preview tiles.
     */
    fun canTouch(event: MotionEvent) = isTouchInTargetViews(event)

    /**
     * Compares the event coordinates with each tile's on-screen rectangle, with edges inclusive.
     * For example, a tile at (100,200) sized 300×200 accepts x=400, y=400 but not x=401.
     */
    private fun isTouchInTargetViews(event: MotionEvent): Boolean {
        val rawX = event.x
        val rawY = event.y

        val location = IntArray(2)
        val targetViews =
            arrayOf(binding.ivCP1, binding.ivCP2, binding.ivCP3, binding.ivCP4)

        for (view in targetViews) {
            view.getLocationOnScreen(location)
            val viewX = location[0]
            val viewY = location[1]

            // 检查触摸是否在View的边界内
            if (rawX >= viewX && rawX <= viewX + view.width &&
                rawY >= viewY && rawY <= viewY + view.height
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing when there are no previews. Otherwise it ticks every 500 ms on the main thread,
     * but fetchScreenshots runs only if the previous answer has reopened canContinue, so ticks
     * that come while a request is waiting are skipped.
     */
    private fun loopScreenshot() {
        if (previewInstanceCodes.isEmpty()) return
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (canContinue) {
                    canContinue = false
                    viewModel.fetchScreenshots(instanceCodes = previewInstanceCodes)
                }
            }
    }

    /**
     * Rebuilds the previews from cloudPhones around the current phone. Names are first reset to
     * the placeholder and previewMaps is cleared, so tiles left without a phone keep placeholder
     * text and later get the default image. The position is forwarded to openDevice only when
     * needPlay is true.
     */
    fun reInit(position: Int, needPlay: Boolean = true) {
        previewCloudPhones.clear()
        previewMaps.clear()
        previewInstanceCodes.clear()
        for (currentPhone in cloudPhones) {
            if (currentPhone.instanceCode != cloudPhone!!.instanceCode)
                previewCloudPhones.add(currentPhone)
        }

        previewNames.forEach {
            it.text = "示例设备"
        }

        previewCloudPhones.forEachIndexed { index, cloudPhone ->
            previewMaps[previews[index]] = cloudPhone.instanceCode
            previewNames[index].text = cloudPhone.instanceName
            previewInstanceCodes.add(cloudPhone.instanceCode)
        }

        // For example, with two phones where one was just removed, no previews remain, so polling
        // stops and every tile shows the default image.
        if (previewCloudPhones.isEmpty()) {
            disposable?.dispose()
            disposable = null
            previews.forEach {
                it.setImageDrawable(defaultImg)
            }
        }
        binding.tvPlayName.text = cloudPhone!!.instanceName

        if (needPlay) {
            viewModel.openDevice(position, cloudPhone!!.instanceCode)
        }
    }

    /**
     * The setup order matters: masks first, then the current phone from the arguments, then the
     * preview lists, then the click handling, polling, openDevice(-1) and finally the observers.
     */
    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(requireActivity())
        NotchUtil.hideStatusBar(requireActivity())

        previewMask[binding.ivCP1] = binding.cp1Mask
        previewMask[binding.ivCP2] = binding.cp2Mask
        previewMask[binding.ivCP3] = binding.cp3Mask
        previewMask[binding.ivCP4] = binding.cp4Mask

        cloudPhone = arguments?.getSerializable("CLOUD_PHONE") as CloudPhone
        // With a single phone, no previews are built and loopScreenshot later returns without
        // polling.
        if (cloudPhones.size > 1) {
            for (currentPhone in cloudPhones) {
                if (currentPhone.instanceCode != cloudPhone!!.instanceCode)
                    previewCloudPhones.add(currentPhone)
            }
        }

        previewCloudPhones.forEachIndexed { index, cloudPhone ->
            previewMaps[previews[index]] = cloudPhone.instanceCode
            previewNames[index].text = cloudPhone.instanceName
            previewInstanceCodes.add(cloudPhone.instanceCode)
        }
        binding.tvPlayName.text = cloudPhone!!.instanceName

        // 第一次点击显示遮罩，遮罩显示期间再次点击则切换到该云手机
        ClickUtils.applyGlobalDebouncing(
            arrayOf(binding.ivCP1, binding.ivCP2, binding.ivCP3, binding.ivCP4),
            100L
        ) {
            if (it !is QMUIRadiusImageView) return@applyGlobalDebouncing
            val mask = previewMask[it]!!

            // Clicks are ignored on a tile with no phone, and on any other tile while one tile's
            // mask is still showing.
            if (previewMaps[it] == null || (clickView != it && clickView != null)) {
                return@applyGlobalDebouncing
            }

            // The first tap shows the mask for 2000 ms and then hides it and releases clickView.
            if (mask.visibility == View.GONE) {
                mask.visibility = View.VISIBLE
                clickView = it
                Handler(Looper.getMainLooper()).postDelayed({
                    mask.visibility = View.GONE
                    clickView = null
                }, 2000)
            } else {
                // A second tap inside that window switches to the tile's phone. Position 0 is used
                // when its channelCode matches the current phone and -1 otherwise, and the answer
                // comes back on serverTokenSwitchLiveData carrying that position.
                mask.visibility = View.GONE

                val selectedCloudPhone = cloudPhones.firstOrNull { cp -> cp.instanceCode == previewMaps[it] }!!
                if (cloudPhone!!.channelCode == selectedCloudPhone.channelCode) {
                    viewModel.loadInstanceView(
                        previewMaps[it]!!,
                        position = 0,
                        isExpired = false,
                        currentView = it
                    )
                } else {
                    viewModel.loadInstanceView(
                        previewMaps[it]!!,
                        position = -1,
                        isExpired = false,
                        currentView = it
                    )
                }
            }
        }

        loopScreenshot()
        viewModel.openDevice(-1, cloudPhone!!.instanceCode)
        setObserver()
    }

    private fun setObserver() {
        // Handles a token for the opened device. It reopens the screenshot gate and plays without
        // switching in place.
        viewModel.serverTokenLiveData.observe(this) {
            canContinue = true
            startPlay(it, false)
        }

        // Shows a dialog for the first expired code, and confirming it calls switchPlay with
        // isExpire set. With a single phone, that call finishes the activity.
        viewModel.expiredInstanceLiveData.observe(this) {
            if (it.isNullOrEmpty()) return@observe

            var msg = "云手机已到期，点击将自动切换到下一台云手机！"
            if (cloudPhones.size == 1) {
                msg = "云手机已到期！"
            }

            showTipDialog(
                requireActivity(), msg
            ) {
                switchPlay(it[0], true)
            }.showDialog()
        }

        // If any screenshot is flagged expired, the non-expired ones are still drawn. Then the
        // first expired phone is reported, removed, and the previews are rebuilt without
        // replaying.
        viewModel.screenshotsLiveData.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                val expiredCloudPhone = list.firstOrNull { item -> item.isEquipmentExpiration == true }
                if (expiredCloudPhone != null) {
                    list.filter { screenshot -> screenshot.isEquipmentExpiration != true }
                        .forEach { screenshot ->
                            previewMaps.takeIf { map -> map.isNotEmpty() }?.forEach {
                                if (it.value == screenshot.instanceCode) {
                                    loadScreenshot(
                                        it.key, screenshot.url ?: ""
                                    )
                                }
                            }
                        }
                    val expiredCloudPhoneIndex =
                        cloudPhones.indexOfFirst { it.instanceCode == expiredCloudPhone.instanceCode }
                    val sliceCloudPhone =
                        cloudPhones.firstOrNull { it.instanceCode == expiredCloudPhone.instanceCode && it.channelCode == "intelligent" }
                    // The message says the authorization ended instead of expired when
                    // isAuthorized is 1.
                    var msg = "云手机 ${cloudPhones[expiredCloudPhoneIndex].instanceName} 已过期！"
                    if (cloudPhones[expiredCloudPhoneIndex].isAuthorized == 1) {
                        msg =
                            "云手机 ${cloudPhones[expiredCloudPhoneIndex].instanceName} 授权已结束！"
                    }
                    showTipDialog(
                        requireActivity(), msg
                    ) {

                    }.showDialog()
                    // The phone must be removed before reInit so that the rebuilt previews no
                    // longer include it.
                    cloudPhones.removeAt(expiredCloudPhoneIndex)
                    reInit(0, false)
                    // The play fragment is told about the removed code only when both the current
                    // phone and the expired phone use the "intelligent" channel.
                    if (cloudPhone?.channelCode == "intelligent" && sliceCloudPhone != null) {
                        playFragment?.updateSyncInstanceCodes(expiredCloudPhone.instanceCode)
                    }

                    canContinue = true
                    return@observe
                }

                canContinue = true
                // Each screenshot is drawn on the tile mapped to its instance code, and tiles with
                // no mapping fall back to the default image.
                list.forEach { screenshot ->
                    previewMaps.takeIf { map -> map.isNotEmpty() }?.forEach {
                        if (it.value == screenshot.instanceCode) {
                            loadScreenshot(
                                it.key, screenshot.url ?: ""
                            )
                        }
                    }
                }
                previews.forEach {
                    if (previewMaps[it] == null) {
                        it.setImageDrawable(defaultImg)
                    }
                }
            } else {
                canContinue = true
            }
        }

        // Swaps the tapped preview with the playing phone. For example, with cloudPhones [A,B,C],
        // current A and previews [B,C], tapping C's tile makes C current and previews [B,A], so
        // that tile now shows A.
        viewModel.serverTokenSwitchLiveData.observe(this) {
            previewMaps[it.view!!] = cloudPhone!!.instanceCode
            val currentCloudPhone =
                cloudPhones.firstOrNull { item -> item.instanceCode == cloudPhone!!.instanceCode }

            // The old current phone was captured just above, because cloudPhone is reassigned
            // here.
            cloudPhone = cloudPhones.firstOrNull { item -> item.instanceCode == it.instanceCode }
            val index = previewCloudPhones.indexOfFirst { item ->
                item.instanceCode == it.instanceCode
            }
            previewCloudPhones[index] = currentCloudPhone!!

            previewInstanceCodes.clear()
            previewCloudPhones.forEachIndexed { index, cloudPhone ->
                previewMaps[previews[index]] = cloudPhone.instanceCode
                previewNames[index].text = cloudPhone.instanceName
                previewInstanceCodes.add(cloudPhone.instanceCode)
            }
            binding.tvPlayName.text = cloudPhone!!.instanceName

            canContinue = true
            // Passing true for isSwitch, when the position is 0 (same channel), lets the existing
            // play fragment switch in place. Otherwise a new play fragment replaces it.
            startPlay(
                ServerTokenData(
                    it.serverToken,
                    it.startTime,
                    it.endTime,
                    it.instanceCode,
                    it.token,
                    it.sessionId,
                    it.controlIp,
                    it.controlPort,
                    it.traceServer,
                    it.createAt,
                    it.hsServerTokenVo,
                    it.position
                ),
                it.position == 0
            )
        }

        // Fired when the switch target has expired. Confirming the dialog treats that phone as
        // expired in switchPlay.
        viewModel.switchExpiredLiveData.observe(this) {
            var msg = "云手机已到期，点击将自动切换到下一台云手机！"
            if (cloudPhones.size == 1) {
                msg = "云手机已到期！"
            }

            showTipDialog(
                requireActivity(), msg
            ) {
                switchPlay(it, true)
            }.showDialog()
        }

        // On confirm, the failed phone is dropped and the previews are rebuilt without starting
        // playback.
        viewModel.switchFailedLiveData.observe(this) {
            val msg = "云手机已到期，切换失败！"

            showTipDialog(
                requireActivity(), msg
            ) {
                val index = cloudPhones.indexOfFirst { item -> item.instanceCode == it }
                cloudPhones.removeAt(index)
                reInit(-1, false)
            }.showDialog()
        }
    }

    /**
     * Has three paths: switch within the existing play fragment, load the first play fragment into
     * layoutContainer, or build a new one with isSwitch set, have the current one replace itself
     * with it, and then keep the new one as playFragment.
     */
    private fun startPlay(it: ServerTokenData, isSwitch: Boolean = false) {
        when {
            isSwitch -> {
                playFragment?.switchPlay(
                    previewCloudPhones = previewCloudPhones,
                    serverTokenData = it,
                    cloudPhone = cloudPhone!!
                )
            }

            else -> {
                if (playFragment == null) {
                    playFragment = CloudPhonePlayFragment.newInstance(
                        previewCloudPhones = previewCloudPhones,
                        cloudPhone = cloudPhone!!,
                        serverTokenData = it
                    )
                    loadRootFragment(R.id.layoutContainer, playFragment!!)
                } else {
                    val fragment = CloudPhonePlayFragment.newInstance(
                        previewCloudPhones = previewCloudPhones,
                        cloudPhone = cloudPhone!!,
                        serverTokenData = it,
                        isSwitch = true
                    )
                    playFragment?.replaceFragment(
                        fragment,
                        false
                    )
                    playFragment = fragment
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_five_grid

    /**
     * Polling stops while the fragment is not visible.
     */
    override fun onSupportInvisible() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Polling restarts only if no live subscription exists, which avoids running two intervals at
     * once.
     */
    override fun onSupportVisible() {
        BarUtils.setNavBarVisibility(requireActivity(), false)
        if (disposable == null || disposable?.isDisposed == true) {
            loopScreenshot()
        }
    }

    /**
     * With one phone left, the activity is finished. The "error" code switches nothing.
     */
    fun switchPlay(errorInstanceCode: String, isExpire: Boolean) {
        if (cloudPhones.size == 1) {
            requireActivity().finish()
            return
        }
        if (errorInstanceCode == "error") return

        val currentPlayPhoneIndex =
            cloudPhones.indexOfFirst { item -> item.instanceCode == errorInstanceCode }

        // An expired phone is removed and the first remaining phone becomes current. Position is 0
        // if it shares the old channel, -1 otherwise, and playback starts on that phone.
        if (isExpire) {
            // The channel is read before cloudPhone is reassigned to the new first phone.
            val oldChannelCode = cloudPhone!!.channelCode!!
            cloudPhones.removeAt(currentPlayPhoneIndex)
            cloudPhone = cloudPhones[0]

            reInit(if (cloudPhone!!.channelCode == oldChannelCode) 0 else -1, true)
            return
        }
        // In the non-expired case, the next phone in the list is chosen, wrapping from last to
        // first. For example, in [A,B,C] a failure on C selects A, and its tile is found through
        // previewMaps.
        val nextPlayCloudPhone = if (currentPlayPhoneIndex == cloudPhones.size - 1) {
            cloudPhones[0]
        } else {
            cloudPhones[currentPlayPhoneIndex + 1]
        }
        var currentView: QMUIRadiusImageView? = null
        previewMaps.iterator().forEach {
            if (nextPlayCloudPhone.instanceCode == it.value) {
                currentView = it.key
            }
        }
        viewModel.loadInstanceView(
            nextPlayCloudPhone.instanceCode,
            position = -1,
            isExpired = true,
            currentView = currentView!!
        )
    }

    /**
     * Returning true reports every back press as handled by this fragment.
     */
    override fun onBackPressedSupport(): Boolean = true
}
