/*
 * Packs many unrelated callback interfaces into one class, so a single instance can be passed
 * wherever any of them is expected. holder carries the target object, and kind picks a branch only
 * in onTouchExplorationStateChanged, construct and onItemClick. Most callbacks just cast holder
 * and forward to a static or instance method. The item-click branches either delegate to a popup's
 * own handler or update a dialog's selection flags in place, then notify its adapter, dismiss it
 * or report the pick to a listener. A holder of the wrong type for the invoked callback throws
 * ClassCastException.
 */
package app.ui.dispatch

import com.android.volley.Response
import com.android.volley.VolleyError
import S.l
import S.t_2
import Z1.j_2
import android.view.View
import com.bridezo.cloud_phone.common.widget.BatchOperationPopupView
import com.bridezo.cloud_phone.common.widget.CenterSelectDialog
import com.bridezo.cloud_phone.common.widget.GroupPopupView
import com.bridezo.cloud_phone.common.widget.LoginPhoneHistoryPopupView
import com.bridezo.cloud_phone.common.widget.SwitchBackupServerPopupView
import com.bridezo.cloud_phone.common.widget.SwitchDevicePopupView
import com.bridezo.cloud_phone.common.widget.SystemTypePopupView
import com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneOperateSheet
import com.bridezo.cloud_phone.device.ui.dialog.SwitchSortPopupView
import com.bridezo.cloud_phone.device.ui.dialog.ActionDialog
import com.bridezo.cloud_phone.device.ui.dialog.BackupServerDialog
import com.bridezo.cloud_phone.device.ui.dialog.PopupDeviceDialog
import com.bridezo.cloud_phone.device.ui.dialog.OperateDialog
import com.bridezo.cloud_phone.device.ui.dialog.PopupMenuDialog
import com.bridezo.cloud_phone.founding.ui.FoundingChildFragment
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseGBPackageDialog
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseRenewDialog
import com.baidu.armvm.videorender.webrtc.drawer.BaseGenericDrawer
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.smart.base.h_2
import com.smart.play.i_2
import com.tencent.tcr.sdk.api.TcrTestEnv
import com.tencent.tcr.sdk.plugin.webrtc.s_2
import java.lang.reflect.Constructor
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.twebrtc.MediaStreamTrack
import org.twebrtc.RtpReceiver

class MultiDispatchListener : RtpReceiver.Observer, OnItemClickListener, BaseGenericDrawer.SurfaceCallback, t_2,
        ObjectConstructor<Any?>, h_2.a_2, Response.ErrorListener, EventListener.Factory {

    val kind: Int
    val holder: Any

    constructor(kind: Int, holder: Any) {
        this.kind = kind
        this.holder = holder
    }

    override fun perform(
            v: View?,
            l: l?
    ): Boolean {
        // Ignores both arguments and returns the drag handle view's c() result.
        return (holder as BottomSheetDragHandleView).c()
    }

    // Adjusts focus and accessibility when touch exploration is switched on or off
    fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {
            1 -> {
                (holder as SearchBar).isFocusableInTouchMode = enabled
            }
            else -> {
                // Only when h is present and its input type is 0 does anything change. The view in
                // d is then hidden from accessibility while touch exploration is on and exposed
                // again when it is off.
                val delegate = holder as j_2
                val textView = delegate.h
                if (textView != null && textView.inputType == 0) {
                    delegate.d.importantForAccessibility = if (enabled) {
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    } else {
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                }
            }
        }
    }

    override fun construct(): Any? {
        return when (kind) {
            // Kind 22 builds from a Class, and any other kind from a Constructor.
            22 -> ConstructorConstructor.k((holder as Class<*>))
            else -> ConstructorConstructor.l((holder as Constructor<*>))
        }
    }

    override fun onFirstPacketReceived(mediaType: MediaStreamTrack.MediaType?) {
        (holder as s_2).b(mediaType)
    }

    override fun isPortrait(): Boolean = SurfaceViewRenderer.b((holder as SurfaceViewRenderer))

    override fun create(call: Call): EventListener {
        return Util.a((holder as EventListener), call)
    }

    override fun a(errorCode: Int, errorMessage: String) {
        i_2.c((holder as i_2), errorCode, errorMessage)
    }

    override fun onErrorResponse(error: VolleyError) {
        TcrTestEnv.a((holder as Response.ErrorListener), error)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            3 -> BatchOperationPopupView.handleItemClick((holder as BatchOperationPopupView), adapter, view, position)
            4 -> CenterSelectDialog.handleItemClick((holder as CenterSelectDialog), adapter, view, position)
            5 -> GroupPopupView.handleItemClick((holder as GroupPopupView), adapter, view, position)
            6 -> LoginPhoneHistoryPopupView.handleItemClick((holder as LoginPhoneHistoryPopupView), adapter, view, position)
            7 -> SwitchBackupServerPopupView.handleItemClick((holder as SwitchBackupServerPopupView), adapter, view, position)
            8 -> SwitchDevicePopupView.handleItemClick((holder as SwitchDevicePopupView), adapter, view, position)
            9 -> SystemTypePopupView.handleItemClick((holder as SystemTypePopupView), adapter, view, position)
            // The dialog is dismissed before the id of the menu entry at position is reported. A
            // null operateListener skips the report.
            10 -> {
                val dialog = holder as PopupMenuDialog
                dialog.dismissDialog()
                dialog.operateListener?.operate(dialog.menus[position].id)
            }
            11 -> {
                val dialog = holder as OperateDialog
                dialog.dismissDialog()
                dialog.operateListener?.operate(dialog.menus[position].id)
            }
            12 -> CloudPhoneOperateSheet.handleItemClick((holder as CloudPhoneOperateSheet), adapter, view, position)
            // Unlike the two menu branches above, the listener receives the raw position rather
            // than a menu id.
            13 -> {
                val dialog = holder as ActionDialog
                dialog.dismissDialog()
                dialog.operateListener?.operate(position)
            }
            // Clicking the already checked server does nothing. Otherwise serverCheckListener must
            // be set (the !! throws if it is not), and it receives that server's line and position
            // before the dialog closes.
            14 -> {
                val dialog = holder as BackupServerDialog
                if (!dialog.servers[position].isCheck) {
                    dialog.serverCheckListener!!.onServerCheck(dialog.servers[position].serverInfo.line, position)
                    dialog.dismissDialog()
                }
            }
            15 -> {
                val dialog = holder as PopupDeviceDialog
                // Radio-style selection that leaves only the clicked phone checked. For example,
                // position 2 of 4 phones leaves the flags false, false, true, false. The listener
                // is told even when the phone was already checked, and phones, adapter and
                // operateListener must all be non-null.
                val size = dialog.phones!!.size
                for (index in 0 until size) {
                    dialog.phones!![index].isCheck = index == position
                }
                dialog.adapter!!.notifyDataSetChanged()
                dialog.operateListener!!.operate(position)
            }
            16 -> {
                // An already checked sort entry is ignored. Otherwise the listener gets the
                // position and sort name, and then the popup closes.
                val popup = holder as SwitchSortPopupView
                val sortList = popup.sortList
                if (!sortList[position].isCheck) {
                    val sortName = sortList[position].sortName
                    popup.sortCheckListener.sortCheck(position, sortName)
                    popup.dismiss()
                }
            }
            17 -> FoundingChildFragment.setProperty((holder as FoundingChildFragment), adapter, view, position)
            18 -> {
                // Every phone whose id equals the clicked phone's id ends up checked, so duplicate
                // ids all show as selected. No listener is told.
                val dialog = holder as ChooseRenewDialog
                for (phone in dialog.phones) {
                    phone.isCheck = phone.id == dialog.phones[position].id
                }
                dialog.adapter.notifyDataSetChanged()
            }
            else -> {
                // The vip codes CUSTOM-B and CUSTOM-Z switch into custom mode, and any other code
                // is treated as an ordinary package selection.
                val dialog = holder as ChooseGBPackageDialog
                val isCustomB = dialog.packages[position].vipCode == "CUSTOM-B"
                var customPackages = dialog.customZPackages
                val customBPackages = dialog.customBPackages
                val packages = dialog.packages
                val packageAdapter = dialog.adapter
                // For an ordinary package, the check flag is matched by packageId across all three
                // lists, so the same package shows as selected in whichever list is later
                // displayed.
                if (!isCustomB && packages[position].vipCode != "CUSTOM-Z") {
                    for (data in customBPackages) {
                        data.isCheck = data.packageId == packages[position].packageId
                    }
                    for (data in customPackages) {
                        data.isCheck = data.packageId == packages[position].packageId
                    }
                    for (data in packages) {
                        data.isCheck = data.packageId == packages[position].packageId
                    }
                    packageAdapter.notifyDataSetChanged()
                } else {
                    // Switch the list over to the chosen custom package group
                    dialog.isCustomMode = true
                    dialog.customView?.visibility = View.VISIBLE
                    dialog.customGroup?.visibility = View.VISIBLE
                    for (data in dialog.groupPackages) {
                        data.isCheck = false
                    }
                    // Read before packages.clear(), because after the clear position no longer
                    // indexes the clicked row.
                    val selectCustomB = packages[position].vipCode == "CUSTOM-B"
                    packages.clear()
                    if (selectCustomB) {
                        dialog.customTitle?.text = "\u5b9a\u5236\u5957\u9910-B"
                        // customPackages starts as the Z group and is replaced by the B group only
                        // here, so the addAll below copies whichever group was picked into
                        // packages.
                        customPackages = customBPackages
                    } else {
                        dialog.customTitle?.text = "\u5b9a\u5236\u5957\u9910-Z"
                    }
                    packages.addAll(customPackages)
                    packageAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
