/*
 * Implements several listener interfaces in one class and forwards each callback to a handler
 * elsewhere, passing holder and extra as its first arguments. kind matters only in onResponse and
 * onItemClick; the other callbacks ignore it and always cast holder and extra to one fixed pair of
 * types. So an instance is usable only for the interfaces whose casts match the objects it was
 * built with, and any other callback throws ClassCastException.
 */
package app.ui.callbacks

import com.android.volley.Response
import com.android.volley.VolleyError
import android.app.Application
import android.view.View
import com.bridezo.cloud_phone.device.data.NPEPackageData
import com.bridezo.cloud_phone.device.data.PackageList
import com.bridezo.cloud_phone.device.ui.NewPersonExperienceGroupAdapter
import com.bridezo.cloud_phone.mine.ui.SidebarMenuAdapter
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.smart.base.f_2
import com.smart.play.i_2
import com.smart.webrtc.SdkHandlerException
import com.tencent.tcr.sdk.api.TcrTestEnv
import com.tencent.tcr.sdk.plugin.bean.ServerSession
import com.tencent.tcr.sdk.plugin.impl.Z_2
import com.tencent.tcr.sdk.plugin.manager.o_2
import org.json.JSONObject

class GenericCallback : Response.ErrorListener, OnItemClickListener, f_2, SdkHandlerException.WebrtcException, Response.Listener<Any?> {

    val kind: Int
    val holder: Any
    val extra: Any

    constructor(kind: Int, holder: Any, extra: Any) {
        this.kind = kind
        this.holder = holder
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: Any?) {
        when (kind) {
            // Kind 5 passes the listener pair and the JSON to TcrTestEnv.b, and every other kind
            // treats holder as Z_2 with a ServerSession in extra. In both branches a null or
            // non-JSONObject response makes the cast throw.
            5 -> TcrTestEnv.b((holder as Response.Listener<JSONObject>), (extra as Response.ErrorListener), response as JSONObject)
            else -> (holder as Z_2).a((extra as ServerSession), response as JSONObject)
        }
    }

    override fun a(errorCode: Int, errorMessage: String) {
        i_2.b((holder as Application), (extra as f_2), errorCode, errorMessage)
    }

    override fun jniCallJavaException(exception: Exception, msg: String) {
        i_2.a((holder as i_2), (extra as com.smart.base.a_2), exception, msg)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onErrorResponse(error: VolleyError) {
        (holder as o_2).a((extra as ArrayList<Any?>), error)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // The item at position is cast to PackageList and read twice, so a position past
            // item.data throws IndexOutOfBoundsException.
            1 -> {
                val item = holder as NPEPackageData
                extra as NewPersonExperienceGroupAdapter

                // Items of type 3 and 4 have no click action bound
                if ((item.data[position] as PackageList).itemType == 3
                        || (item.data[position] as PackageList).itemType == 4
                ) {
                }
            }
            else -> CloudPhoneSettingFragment.handleItemClick(
                    (holder as SidebarMenuAdapter),
                    (extra as CloudPhoneSettingFragment), adapter, view, position
            )
        }
    }
}
