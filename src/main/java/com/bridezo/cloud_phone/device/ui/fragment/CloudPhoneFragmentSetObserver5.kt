package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.MineCloudPhoneResponse
import com.bridezo.cloud_phone.mvvm.viewmodel.QueryScreenshotsLambda
import com.blankj.utilcode.util.SPUtils
import network.ChannelConfig
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Observer for the device-list response. A null response means the load failed. A non-null
 * response with no devices switches the screen to placeholder rows only.
 */
internal class CloudPhoneFragmentSetObserver5(private val fragment: CloudPhoneFragment) : Lambda<Unit>(1), Function1<MineCloudPhoneResponse?, Unit> {

    private fun showSingleCardPreview(cloudPhoneFragment: CloudPhoneFragment) {
        cloudPhoneFragment.initSingleCardBgsPreview()
    }

    private fun openCloudPhoneAt(cloudPhoneFragment: CloudPhoneFragment, index: Int) {
        cloudPhoneFragment.openCloudPhone(index)
    }

    override fun invoke(mineCloudPhoneResponse: MineCloudPhoneResponse?) {
        if (mineCloudPhoneResponse != null) {
            // A response with devices rebuilds both lists and the view mode; an empty one resets
            // to single-card mode.
            val z = mineCloudPhoneResponse.cloudPhones.isNotEmpty()
            if (z) {
                fragment.binding.srl.finishRefresh(true)
                fragment.binding.clError.visibility = View.GONE
                fragment.binding.ivSingIn.visibility = View.VISIBLE
                fragment.allPhoneList.clear()
                fragment.allPhoneList.addAll(mineCloudPhoneResponse.cloudPhones)
                // Shared across instances and rebuilt on every response, one
                // "vipName-deviceVersionName-instanceCode" string per device.
                CloudPhoneFragment.mineDevice.clear()
                for (cloudPhone in fragment.allPhoneList) {
                    val sb = StringBuilder()
                    sb.append(cloudPhone.vipName)
                    sb.append("-")
                    sb.append(cloudPhone.deviceVersionName)
                    sb.append("-")
                    sb.append(cloudPhone.instanceCode)
                    CloudPhoneFragment.mineDevice.add(sb.toString())
                }
                fragment.binding.qflShowType.visibility = View.VISIBLE
                // Dismiss the dialog and dispose pending subscriptions before re-rendering;
                // finally clears the dialog even if dismissing throws.
                try {
                    if (fragment.dialog != null) {
                        fragment.dialog!!.dismissDialog()
                        fragment.dialog = null
                    }
                    if (fragment.disposable != null) {
                        fragment.disposable?.dispose()
                        fragment.disposable = null
                    }
                    if (fragment.tcDisposable != null) {
                        fragment.tcDisposable?.dispose()
                        fragment.tcDisposable = null
                    }
                } catch (e: Exception) {
                    e.toString()
                } finally {
                    fragment.dialog = null
                }
                fragment.sortPhoneList()
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer?.cancel()
                    fragment.countDownTimer = null
                }
                // Decide whether the renewal hint is shown
                if (fragment.phoneList.size != 1) {
                    val count = fragment.phoneList.count { cloudPhone2 -> cloudPhone2.isAuthorized != 1 }
                    val index2 = fragment.phoneList.indexOfFirst { cloudPhone3 ->
                        cloudPhone3.isGroupRenewDeprecated == true && cloudPhone3.isAuthorized != 1
                    }
                    // With more than one unauthorized device no single device gets the renewal
                    // hint.
                    if (count > 1) {
                        fragment.renewDevice = null
                        fragment.binding.tvRenew.visibility = View.GONE
                    } else if (index2 != -1) {
                        val expireSeconds = fragment.phoneList[index2].expireSeconds
                        // The window 86401..259200 seconds is more than one day up to three days.
                        // Devices with isDisplay == 0 are checked only at one day or less.
                        if (86401 <= expireSeconds && expireSeconds < 259201 && fragment.phoneList[index2].isDisplay != 0) {
                            fragment.deepCheck(fragment.phoneList[index2])
                        } else if (fragment.phoneList[index2].isDisplay == 0 && fragment.phoneList[index2].expireSeconds <= 86400) {
                            fragment.deepCheck(fragment.phoneList[index2])
                        } else {
                            fragment.renewDevice = null
                            fragment.binding.tvRenew.visibility = View.GONE
                        }
                    } else {
                        fragment.renewDevice = null
                        fragment.binding.tvRenew.visibility = View.GONE
                    }
                } else if (fragment.phoneList[0].isGroupRenewDeprecated == true) {
                    val expireSeconds2 = fragment.phoneList[0].expireSeconds
                    if (86401 <= expireSeconds2 && expireSeconds2 < 259201 && fragment.phoneList[0].isDisplay != 0) {
                        fragment.deepCheck(fragment.phoneList[0])
                    } else if (fragment.phoneList[0].isDisplay == 0 && fragment.phoneList[0].expireSeconds <= 86400) {
                        fragment.deepCheck(fragment.phoneList[0])
                    } else {
                        fragment.renewDevice = null
                        fragment.binding.tvRenew.visibility = View.GONE
                    }
                } else {
                    fragment.renewDevice = null
                    fragment.binding.tvRenew.visibility = View.GONE
                }
                // Trailing placeholder item
                fragment.phoneList.add(CloudPhone(-1, -1, "", "", ""))
                // Caps columns by device count: 1 device gives 1, 2-4 give 2, 5-9 give 3, 10 or
                // more give 4. With 3 devices a saved showType of 4 drops to 2.
                val minSizeType = when {
                    fragment.allPhoneList.size < 2 -> 1
                    fragment.allPhoneList.size < 5 -> 2
                    fragment.allPhoneList.size < 10 -> 3
                    else -> 4
                }
                val min = Math.min(fragment.showType, minSizeType)
                if (min != fragment.showType) {
                    fragment.showType = min
                    // Preferences are per user: the store is named by the SP_USER_UUID read from
                    // the default store.
                    val sPUtils = SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
                    sPUtils.put("SP_CHECK_SHOW_TYPE", fragment.showType)
                }
                fragment.updateText()
                for (cloudPhone4 in fragment.phoneList) {
                    // itemType is zero-based, so showType 1 maps to view type 0.
                    cloudPhone4.itemType = fragment.showType - 1
                }
                if (fragment.showType == 1) {
                    fragment.adapter.notifyDataSetChanged()
                    fragment.binding.clBatch.visibility = View.GONE
                    fragment.binding.nsvContent.visibility = View.VISIBLE
                    fragment.binding.rvMulti.visibility = View.GONE
                    fragment.binding.rvPhone.smoothScrollToPosition(0)
                    // Only a real first device (non-empty instanceCode) that passes
                    // checkCloudPhone gets its screenshot loaded.
                    if (fragment.phoneList[0].instanceCode.isNotEmpty() && fragment.checkCloudPhone(fragment.phoneList[0])) {
                        val arrayList = ArrayList<String>()
                        if (fragment.phoneList[0].channelCode.equals("baidu")) {
                            CloudPhoneTipUtils.checkChannelBaidu()
                        }
                        val instanceCode = fragment.phoneList[0].instanceCode
                        arrayList.add(instanceCode)
                        // One channel code opens the phone directly; the others query screenshots,
                        // passing whether the channel code equals "huoshan".
                        if (fragment.phoneList[0].channelCode.equals("tengxun")) {
                            fragment.viewModel.openTencentPhones(fragment.requireActivity(), arrayListOf(fragment.phoneList[0]), false)
                        } else {
                            val viewModel = fragment.viewModel
                            viewModel.launchSafely(
                                false,
                                QueryScreenshotsLambda(
                                    viewModel,
                                    arrayList,
                                    false,
                                    fragment.phoneList[0].channelCode.equals("huoshan"),
                                    null
                                )
                            )
                        }
                        fragment.circulateScreenshot()
                    }
                } else {
                    val rvMulti = fragment.binding.rvMulti
                    val layoutManager = rvMulti.layoutManager as GridLayoutManager
                    layoutManager.spanCount = fragment.showType
                    fragment.multiAdapter.notifyDataSetChanged()
                    fragment.binding.clBatch.visibility = View.VISIBLE
                    fragment.binding.nsvContent.visibility = View.GONE
                    fragment.binding.rvMulti.visibility = View.VISIBLE
                    // Handler() binds to the calling thread's looper; the 500 ms delay lets the
                    // grid lay out with the new span count first.
                    val handler = Handler()
                    handler.postDelayed(CloudPhoneTaskRunnable(fragment, 0), 500L)
                }
                // A pending shortcut is used once: it is cleared whether or not the device was
                // found.
                if (fragment.shortcutInstanceId != null) {
                    if (fragment.phoneList.isNotEmpty()) {
                        val i = fragment.phoneList.indexOfFirst { cloudPhoneTemp ->
                            cloudPhoneTemp.instanceId == fragment.shortcutInstanceId
                        }
                        if (i == -1) {
                            fragment.showMessage("云手机不存在或已过期!")
                        } else {
                            val handler = Handler()
                            val lambda = Runnable { openCloudPhoneAt(fragment, i) }
                            // Opening waits one second so the list can be populated first.
                            handler.postDelayed(lambda, 1000)
                        }
                    }
                    fragment.shortcutInstanceId = null
                }
                fragment.checkReloadPreviewMode()
            } else {
                fragment.binding.srl.finishRefresh(true)
                fragment.binding.clError.visibility = View.GONE
                fragment.binding.ivSingIn.visibility = View.VISIBLE
                fragment.isReceiveDevice = mineCloudPhoneResponse.showReceive
                CloudPhoneFragment.mineDevice.clear()
                if (fragment.showType != 1) {
                    fragment.binding.clBatch.visibility = View.GONE
                    fragment.binding.nsvContent.visibility = View.VISIBLE
                    fragment.binding.rvMulti.visibility = View.GONE
                    fragment.showType = 1
                    val sPUtils2 = SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
                    sPUtils2.put("SP_CHECK_SHOW_TYPE", 1)
                }
                // Rebuilt from marker rows only; the -4 and -1 rows are always appended last.
                fragment.phoneList.clear()
                if (mineCloudPhoneResponse.showReceive) {
                    // Login platform 4 always gets the -2 row. Otherwise it needs a single "ALL"
                    // entry or an entry matching the app's channel code.
                    val i2: Int = SPUtils.getInstance().getInt("SP_LOGIN_PLATFORM", 1)
                    if (i2 == 4) {
                        fragment.phoneList.add(CloudPhone(-2, -2, "", "", ""))
                    } else if (MainActivity.channels.isNotEmpty()) {
                        if (MainActivity.channels.size == 1) {
                            // Locale.ROOT keeps uppercase conversion independent of the device
                            // locale.
                            if (MainActivity.channels[0].uppercase(Locale.ROOT).equals("ALL")) {
                                fragment.phoneList.add(CloudPhone(-2, -2, "", "", ""))
                            } else if (MainActivity.channels[0].uppercase(Locale.ROOT).equals(ChannelConfig.channelCode.uppercase(
                                    Locale.ROOT))
                            ) {
                                fragment.phoneList.add(CloudPhone(-2, -2, "", "", ""))
                            }
                        } else {
                            // With several channels only a case-insensitive match on the app's
                            // channel code adds the row; obj stays null when none matches.
                            var obj: String?
                            val it = MainActivity.channels.iterator()
                            while (true) {
                                if (!it.hasNext()) {
                                    obj = null
                                    break
                                }
                                obj = it.next()
                                val upperCase =
                                    obj.uppercase(Locale.ROOT)
                                val channelCode = ChannelConfig.channelCode
                                val upperCase2 = channelCode.uppercase(Locale.ROOT)
                                if (upperCase == upperCase2)
                                    break
                            }
                            if (obj != null) {
                                fragment.phoneList.add(CloudPhone(-2, -2, "", "", ""))
                            }
                        }
                    }
                }
                fragment.phoneList.add(CloudPhone(-4, -2, "", "", ""))
                fragment.phoneList.add(CloudPhone(-1, -1, "", "", ""))
                fragment.adapter.notifyDataSetChanged()
                fragment.binding.rvPhone.smoothScrollToPosition(0)
                fragment.binding.qflShowType.visibility = View.GONE
            }
        } else {
            // On failure the error layout replaces content only when nothing was loaded before;
            // otherwise the previous list stays visible.
            fragment.binding.srl.finishRefresh(false)
            if (fragment.allPhoneList.isEmpty()) {
                fragment.binding.clBatch.visibility = View.GONE
                fragment.binding.qflShowType.visibility = View.GONE
                fragment.binding.ivSingIn.visibility = View.GONE
                fragment.binding.clError.visibility = View.VISIBLE
                fragment.binding.rvMulti.visibility = View.GONE
                fragment.binding.nsvContent.visibility = View.GONE
            }
        }
    }

    companion object {
        fun startMultiCardPreview(fragment: CloudPhoneFragment) {
            showMultiCardPreview(fragment)
        }

        private fun showMultiCardPreview(cloudPhoneFragment: CloudPhoneFragment) {
            // Takes the multi-card screenshots before setting up the card backgrounds.
            cloudPhoneFragment.multiScreenShot(true)
            cloudPhoneFragment.initMultiCardBgsPreview()
        }
    }

}
