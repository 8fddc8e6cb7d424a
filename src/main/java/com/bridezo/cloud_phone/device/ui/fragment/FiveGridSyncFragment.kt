/*
 * Shows one cloud phone as the main controlled screen, with up to four others as small synced
 * previews, and lets the user swap, pause or drop instances from the synced set. initData splits
 * cloudPhones into the main phone and syncCloudPhones, then fills syncViewMaps, syncInstanceCodes
 * and the preview names by slot index. connectMainControl starts the SDK session, and its callback
 * drives loading state, preview screenshots and disconnect handling. previewClickAction and
 * autoSwitchMainControl both change the main phone and rebuild the same three slot structures in
 * step, so any index in syncCloudPhones matches syncViews and syncViewNames.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils.loadScreenshot
import com.bridezo.cloud_phone.common.utils.NotchUtil
import com.bridezo.cloud_phone.common.widget.showTipDialog
import com.bridezo.cloud_phone.databinding.FragmentFiveGridSyncBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.impl.CloudPhoneController
import com.bridezo.cloud_phone.device.impl.CloudPhoneSdkCallback
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.smart.sdk.CloudPhoneCtrlSdk
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FiveGridSyncFragment : Hilt_FiveGridSyncFragment<CloudPhoneViewModel, FragmentFiveGridSyncBinding>() {
    var cloudPhone: CloudPhone? = null
    var cloudPhones: ArrayList<CloudPhone> = ArrayList()
    private var syncCloudPhones: ArrayList<CloudPhone> = ArrayList()
    private var syncInstanceCodes: ArrayList<String> = arrayListOf()
    var syncViewMaps = HashMap<QMUIRadiusImageView, String>()
    /**
     * Maps each preview image to its overlay button; filled in initData and read by
     * previewClickAction to run the two-click swap.
     */
    private var syncViewMask = HashMap<QMUIRadiusImageView, QMUIRoundButton>()
    private val syncViews: ArrayList<QMUIRadiusImageView> by lazy {
        arrayListOf(binding.ivCP1, binding.ivCP2, binding.ivCP3, binding.ivCP4)
    }
    private val syncViewNames: ArrayList<TextView> by lazy {
        arrayListOf(binding.tvCPName1, binding.tvCPName2, binding.tvCPName3, binding.tvCPName4)
    }

    /**
     * Built on first access, so requireActivity() needs the fragment attached by then;
     * connectMainControl in initData is the first use.
     */
    private val mainControlSdk: CloudPhoneController by lazy {
        CloudPhoneController().apply {
            lastClipboard = ""
            znySdk = CloudPhoneCtrlSdk(requireActivity())
            activity = requireActivity()
        }
    }
    private var isConnect = false
    /**
     * Starts true because the session is opened with the synced instances included; btnSync and
     * autoSwitchMainControl flip it.
     */
    private var syncing = true
    /**
     * Holds the preview whose mask is showing, so clicks on other previews are ignored until the
     * 2-second timer clears it.
     */
    private var clickView: View? = null
    private val defaultImg by lazy { requireActivity().getDrawable(R.mipmap.player_default_img) }
    private fun autoSwitchMainControl() {
        mainControlSdk.stopInstances(syncInstanceCodes)
        binding.btnSync.text = "同\n步\n操\n作"
        binding.btnSync.setTextColor(Color.parseColor("#FFFFFF"))
        syncing = false

        // The code is read before the removal because cloudPhone is reassigned two lines later and
        // the old instance must still be removed from the SDK.
        val instanceCode = cloudPhone!!.instanceCode
        cloudPhones.remove(cloudPhone)
        // The next main phone is the first one left; e.g. cloudPhones [A,B,C] with B failing
        // becomes [A,C] and A takes over.
        cloudPhone = cloudPhones[0]
        binding.tvPlayName.text = cloudPhone!!.instanceName
        mainControlSdk.switchMainCtrl(cloudPhone!!.instanceCode)
        mainControlSdk.znySdk.removeInstances(arrayListOf(instanceCode))
        // With one phone left there is nothing to preview, so every slot returns to the default
        // name and image.
        if (cloudPhones.size == 1) {
            syncViewMaps.clear()
            syncInstanceCodes.clear()
            syncCloudPhones.clear()
            syncViewNames.forEach { it.text = "蓝鲸终端" }
            syncViews.forEach { it.setImageDrawable(defaultImg) }
        } else {
            // Continuing the example, reInitPreviews(A) drops A from syncCloudPhones [A,C],
            // leaving C in slot 1 and syncInstanceCodes = [C].
            reInitPreviews(cloudPhone!!.instanceCode)
        }
    }

    private fun connectMainControl(ak: String, sk: String) {
        val instanceCode = cloudPhone!!.instanceCode
        // the main instance is controlled together with the synced ones
        syncInstanceCodes.add(instanceCode)
        // instanceNos is copied to an array here, so later changes to syncInstanceCodes reach the
        // SDK only through startInstances, stopInstances or switchMainCtrl.
        mainControlSdk.znySdk.init(
            hashMapOf<String, Any>(
                "sdkView" to binding.mainControlView, "uid" to SPUtils.getInstance().getString(
                    "SP_USER_UUID"
                )!!, "instanceNo" to instanceCode, "instanceNos" to syncInstanceCodes.toTypedArray()
            ).apply {
                // Fixed stream settings merged into the same init map.
                putAll(
                    hashMapOf<String, Any>(
                        "autoScreenshot" to true,
                        "width" to 720,
                        "height" to 1280,
                        "bitrate" to 4096,
                        "fps" to 30,
                        "notScreenRotation" to true,
                        "inputMode" to 0
                    )
                )
                put(
                    "sdkCallback", CloudPhoneSdkCallback(mainControlSdk, ak, sk, { deviceId, flag ->
                        // 200: connected, 300: ignored, 400: screenshots of the synced instances as JSON
                        when (flag) {
                            200 -> {
                                // Until this flag is set, the home, back and task-list buttons do
                                // nothing.
                                isConnect = true
                                binding.flLoading.visibility = View.GONE
                            }

                            300 -> {}

                            400 -> {
                                val type = object : TypeToken<ArrayList<SyncScreenshot>>() {}.type
                                // deviceId carries a JSON array here, parsed into SyncScreenshot
                                // items.
                                val result = Gson().fromJson<ArrayList<SyncScreenshot>>(deviceId, type)

                                for (syncScreenshot in result) {
                                    // Each screenshot goes to whichever preview currently maps to
                                    // its instanceNo; screenshots for unmapped instances are
                                    // dropped.
                                    for (entry in syncViewMaps.entries) {
                                        if (entry.value == syncScreenshot.instanceNo) {
                                            // Loading is posted to the UI thread, and nothing
                                            // loads once activity is null.
                                            activity?.runOnUiThread {
                                                loadScreenshot(entry.key, syncScreenshot.picUrl)
                                            }
                                        }
                                    }
                                }
                            }

                            else -> {
                                // A deviceId of "error" suppresses the dialog; otherwise the
                                // message text changes when flag is 60309012.
                                if (deviceId != "error") {
                                    showTipDialog(requireActivity(),
                                        "主控云机${cloudPhone?.instanceName}${if (flag == 60309012) "已过期，" else "断开连接，"}自动停止同步操作退出同步列表，点击切换其它云机（如果有）或退出同步操作页面！",
                                        {
                                            // Closes the page when the failing main phone is the
                                            // only one; otherwise a remaining phone takes over.
                                            if (cloudPhones.size == 1) {
                                                requireActivity().finish()
                                            } else {
                                                autoSwitchMainControl()
                                            }
                                        }).showDialog()
                                }
                            }
                        }
                    }, instanceCode)
                )
            }
        )
        mainControlSdk.znySdk.setAutoShowKeyBoard(true)
    }

    /**
     * Field names match the JSON keys Gson reads in the 400 branch.
     */
    data class SyncScreenshot(var instanceNo: String, var picUrl: String)

    /**
     * Rebuilds the preview slots from index 0 after removing one instance, so the survivors shift
     * left and any unused trailing slots keep the default name and image.
     */
    private fun reInitPreviews(removeInstanceCode: String) {
        syncCloudPhones.firstOrNull { it.instanceCode == removeInstanceCode }?.let { syncCloudPhones.remove(it) }
        syncViewMaps.clear()
        syncInstanceCodes.clear()
        syncViewNames.forEach { it.text = "蓝鲸终端" }
        syncViews.forEach { it.setImageDrawable(defaultImg) }
        for ((index, phone) in syncCloudPhones.withIndex()) {
            syncViewMaps[syncViews[index]] = phone.instanceCode
            syncInstanceCodes.add(phone.instanceCode)
            syncViewNames[index].text = phone.instanceName
        }
    }


    companion object {
        /**
         * The phone list is set directly on the new instance, while the main phone travels in the
         * arguments under "CLOUD_PHONE" for initData to read.
         */
        fun newInstance(cloudPhones: ArrayList<CloudPhone>, cloudPhone: CloudPhone): FiveGridSyncFragment {
            val args = Bundle()
            val fragment = FiveGridSyncFragment()
            fragment.cloudPhones.clear()
            fragment.cloudPhones.addAll(cloudPhones)
            args.putSerializable("CLOUD_PHONE", cloudPhone)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onSupportInvisible() {
        // Pauses the stream while hidden; onSupportVisible resumes it through the controller.
        mainControlSdk.znySdk.pause()
    }

    override fun onSupportVisible() {
        mainControlSdk.onResume()
    }

    override fun getLayoutId(): Int {
        // Sets the window to translucent and hides the status bar each time the layout id is
        // requested.
        QMUIStatusBarHelper.translucent(requireActivity())
        NotchUtil.hideStatusBar(requireActivity())
        return R.layout.fragment_five_grid_sync
    }

    override fun initData(savedInstanceState: Bundle?) {
        syncViewMask[binding.ivCP1] = binding.cp1Mask
        syncViewMask[binding.ivCP2] = binding.cp2Mask
        syncViewMask[binding.ivCP3] = binding.cp3Mask
        syncViewMask[binding.ivCP4] = binding.cp4Mask
        // An unchecked cast, so missing arguments throw here.
        cloudPhone = arguments?.getSerializable("CLOUD_PHONE") as CloudPhone

        // Sync previews are every phone except the main one, kept in list order; a single phone
        // leaves all previews empty.
        if (cloudPhones.size > 1) {
            for (phone in cloudPhones) {
                if (phone.instanceCode != cloudPhone!!.instanceCode) {
                    syncCloudPhones.add(phone)
                }
            }
        }

        // Slot i shows syncCloudPhones[i], so syncViewMaps, syncInstanceCodes and the names stay
        // index-aligned.
        for ((index, phone) in syncCloudPhones.withIndex()) {
            syncViewMaps[syncViews[index]] = phone.instanceCode
            syncInstanceCodes.add(phone.instanceCode)
            syncViewNames[index].text = phone.instanceName
        }
        binding.tvPlayName.text = cloudPhone!!.instanceName

        // Clicks on any of the four previews within 100 ms of each other are debounced as one
        // group.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.ivCP1, binding.ivCP2, binding.ivCP3, binding.ivCP4), 100) {
            previewClickAction(it as QMUIRadiusImageView)
        }

        // Null keys fall back to empty strings before they reach the callback.
        connectMainControl(cloudPhone!!.ak ?: "", cloudPhone!!.sk ?: "")

        binding.ivHome.setOnClickListener {
            if (!isConnect) return@setOnClickListener
            mainControlSdk.znySdk.home()
        }

        binding.ivGoBack.setOnClickListener {
            if (!isConnect) return@setOnClickListener
            mainControlSdk.znySdk.back()
        }
        binding.ivTaskList.setOnClickListener {
            if (!isConnect) return@setOnClickListener
            mainControlSdk.znySdk.menu()
        }

        binding.btnExit.setOnClickListener { requireActivity().finish() }
        // Toggles syncing of the current syncInstanceCodes and swaps the button label and colour
        // to match.
        binding.btnSync.setOnClickListener {
            if (syncing) {
                mainControlSdk.stopInstances(syncInstanceCodes)
                binding.btnSync.text = "同\n步\n操\n作"
                binding.btnSync.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                mainControlSdk.startInstances(syncInstanceCodes)
                binding.btnSync.text = "同\n步\n中"
                binding.btnSync.setTextColor(Color.parseColor("#F42C3E"))
            }
            syncing = !syncing
        }
    }

    // first click shows the mask for two seconds, a second click swaps the preview with the main instance
    private fun previewClickAction(ivView: QMUIRadiusImageView) {
        // Empty slots ignore clicks.
        if (syncViewMaps[ivView] == null) return
        if (clickView != ivView && clickView != null) return
        if (syncViewMask[ivView]!!.visibility == View.GONE) {
            syncViewMask[ivView]!!.visibility = View.VISIBLE
            clickView = ivView
            // The mask hides itself after 2000 ms unless a second click has already acted on it.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    syncViewMask[ivView]!!.visibility = View.GONE
                    clickView = null
                }, 2000
            )
        } else {
            syncViewMask[ivView]!!.visibility = View.GONE
            // Worked case: main B, previews [A,C], second click on C's slot: currentCP = C, the
            // slot now maps to B, and cloudPhone becomes C.
            val currentCP = cloudPhones.firstOrNull { it.instanceCode == syncViewMaps[ivView] }!!

            syncViewMaps[ivView] = cloudPhone!!.instanceCode
            val previewCP = cloudPhones.firstOrNull { it.instanceCode == cloudPhone!!.instanceCode }

            cloudPhone = cloudPhones.firstOrNull { it.instanceCode == currentCP.instanceCode }

            // C sits at index 1 of syncCloudPhones, so B replaces it there, giving [A,B].
            val currentCPIndex = syncCloudPhones.indexOfFirst { it.instanceCode == currentCP.instanceCode }

            syncCloudPhones[currentCPIndex] = previewCP!!

            // Rebuilt from syncCloudPhones only, so the new main phone is not in the list passed
            // to stopInstances below.
            syncInstanceCodes.clear()

            for ((index, phone) in syncCloudPhones.withIndex()) {
                syncViewMaps[syncViews[index]] = phone.instanceCode
                syncViewNames[index].text = phone.instanceName
                syncInstanceCodes.add(phone.instanceCode)
            }
            binding.tvPlayName.text = cloudPhone!!.instanceName

            mainControlSdk.switchMainCtrl(cloudPhone!!.instanceCode)
            // Keeps a paused sync paused after the swap, so the newly previewed phone is not
            // mirrored.
            if (!syncing) mainControlSdk.stopInstances(syncInstanceCodes)
        }
    }

    override fun onDestroyView() {
        // The SDK session is stopped before the base class tears down the views it was drawing
        // into.
        mainControlSdk.znySdk.stop()
        super.onDestroyView()
    }
}
