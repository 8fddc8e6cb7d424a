/*
 * Runs one of 29 small actions on a single target object, chosen by an integer kind. It does this
 * when used as a Runnable, which is typically posted to a handler or executor. run() casts target
 * to the type the chosen branch expects, so a kind paired with the wrong target type throws
 * ClassCastException at run time. Several branches change state that lives on the target, such as
 * released native and EGL handles, pending-runnable slots, settle flags and lifecycle markers.
 * Running the same task twice is harmless in branches 0 and 15 only because they clear those
 * fields after use.
 */
package app.content

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.activity.n_2
import androidx.activity.p_2
import androidx.core.view.I_2
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.U_2
import app.ui.clicks.DropdownClickListener
import app.ui.clicks.SearchToggleClickListener
import click.PendingItemClick
import com.bridezo.cloud_phone.common.base.BasePayFragment
import com.bridezo.cloud_phone.common.ui.fragment.SplashFragment
import com.bridezo.cloud_phone.common.widget.ControlCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.DragFloatActionButton
import com.bridezo.cloud_phone.common.widget.SwitchQualityPopupView
import com.bridezo.cloud_phone.founding.ui.FoundingFragment
import com.baidu.armvm.videorender.webrtc.drawer.EglRenderer
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.nortetec.play.PlaySdkManager
import com.tencent.monet.module.MonetModuleInner
import com.tencent.monet.module.operator.common.MonetOperatorData
import com.tencent.monet.process.core.MonetProcessNativeWrapper
import com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin
import com.tencent.tcr.sdk.plugin.manager.o_2
import com.tencent.tcr.sdk.plugin.manager.r_2
import com.tencent.tcr.sdk.plugin.webrtc.s_2
import com.tencent.tcr.sdk.plugin.webrtc.u_2
import drag.DragHelper
import egl.EglCore
import items.ItemClickHandler
import items.ItemEntry
import monet.MonetProcessCore
import operators.MonetInputOperator
import recreate.LifecycleCheckCallbacks
import recreate.RecreateHelper
import sheet.StateSettler
import tasks.PairDispatchTask
import java.lang.reflect.Method
import org.twebrtc.PeerConnection
import org.twebrtc.VideoFileRenderer
import org.twebrtc.VideoFrame

/**
 * Runs the task selected by [kind] on [target].
 */
class DispatchTask(val kind: Int, val target: Any?) : Runnable{
    /**
     * Kinds 0–28 have their own branches, and any other value falls to the last branch, which
     * treats target as a TcrSdkPlugin.
     */
    override fun run(){
       when (kind) {
           0 -> {
               val core = target as MonetProcessCore
               com.bumptech.glide.e_2.a(4, "MonetProcessCore", "destroyInner start!")
               // The native wrapper is de-initialised and then nulled, so a second teardown of the
               // same core skips this step.
               val nativeWrapper = core.nativeWrapper as MonetProcessNativeWrapper?
               if (nativeWrapper != null) {
                   nativeWrapper.deInitProcessor()
                   core.nativeWrapper = null
               }
               val environment = core.eglEnvironment as I_2?
               if (environment != null) {
                   // Holding the environment's monitor makes the null check, the release and the
                   // reset one step for any other code that locks the same object. If b is already
                   // null, only a log line is written.
                   synchronized(environment) {
                       val eglCore = environment.b as EglCore?
                       if (eglCore == null) {
                           com.bumptech.glide.e_2.a(5, "MonetEglEnvironment", "no need to release, no init!")
                       } else {
                           com.bumptech.glide.g_2.e(eglCore)
                           // Clearing b after the release means a later teardown takes the "no
                           // init" branch and does not release again.
                           environment.b = null
                       }
                   }
               }
               com.bumptech.glide.e_2.a(4, "MonetProcessCore", "destroyInner end!")
           }
           1 -> {
               val binding = target as MonetModuleBinding
               val operators = binding.operators as ArrayList<*>
               val inputData: ArrayList<MonetOperatorData> = (binding.module as MonetModuleInner).inputData
               // Hands each operator its input only when both lists line up.
               if (inputData.size == operators.size) {
                   for (i in 0 until operators.size) {
                       val operator = operators[i] as MonetInputOperator
                       val data = inputData[i]
                       operator.setInputData(data)
                   }
               }
               // The protocol is applied even when the operator and input sizes differ. In that
               // case no operator receives new input first.
               val protocol = (binding.module as MonetModuleInner).protocol
               (binding.processCore as MonetProcessCore).applyProtocol(protocol)
           }
           2 -> (target as VideoFrame.I420Buffer).release()
           3 -> VideoFileRenderer.d(target as VideoFileRenderer?)
           4 -> {
               val activity = target as Activity
               // A finishing activity is left alone. Otherwise API 28 and above use a plain
               // recreate(), and lower levels try the reflective path first.
               if (!activity.isFinishing) {
                   val sdk = Build.VERSION.SDK_INT
                   if (sdk >= 28) {
                       // Reading this property forces RecreateHelper to initialise before its
                       // reflective members are checked below.
                       RecreateHelper.activityThreadClass
                       activity.recreate()
                   } else {
                       RecreateHelper.activityThreadClass
                       val relaunchNeeded = sdk == 26 || sdk == 27
                       val relaunchMethod: Method? = RecreateHelper.requestRelaunchMethod
                       // Falls back to a plain recreate() whenever the reflective path is unavailable or fails.
                       val recreated = run attempt@{
                           // The attempt goes ahead only if a stop method was resolved and, on API
                           // 26 or 27, the relaunch method was also found. For example, on API 27
                           // with relaunchMethod null, it returns false and recreate() runs
                           // instead.
                           if ((!relaunchNeeded || relaunchMethod != null) &&
                               (RecreateHelper.stopActivityMethod != null || RecreateHelper.stopActivityFallbackMethod != null)
                           ) {
                               val token: Any
                               val activityThread: Any
                               val application: Application
                               val callbacks: LifecycleCheckCallbacks
                               try {
                                   // A null token or main thread aborts before any callbacks are
                                   // registered. Registration is the last step of this try block,
                                   // so a failure here never leaves callbacks registered.
                                   token = RecreateHelper.tokenField.get(activity) ?: return@attempt false
                                   activityThread = RecreateHelper.mainThreadField.get(activity) ?: return@attempt false
                                   application = activity.application
                                   callbacks = LifecycleCheckCallbacks(activity)
                                   application.registerActivityLifecycleCallbacks(callbacks)
                               } catch (e: Throwable) {
                                   return@attempt false
                               }
                               val handler: Handler = RecreateHelper.mainHandler
                               try {
                                   // This task is queued on the main handler before the recreate
                                   // starts, so it runs only after the current message completes.
                                   handler.post(PairDispatchTask(1, callbacks, token, false))
                                   try {
                                       // On API levels below 28 other than 26 and 27 (for example
                                       // 24), recreate() is called directly. On 26 and 27 the
                                       // relaunch method is invoked reflectively on the activity
                                       // thread with the token and fixed default arguments.
                                       if (sdk != 26 && sdk != 27) {
                                           activity.recreate()
                                       } else {
                                           relaunchMethod!!.invoke(
                                               activityThread,
                                               token,
                                               null,
                                               null,
                                               0,
                                               false,
                                               null,
                                               null,
                                               false,
                                               false
                                           )
                                       }
                                   } finally {
                                       // Posting from finally queues the second task whether or
                                       // not the recreate or relaunch call throws.
                                       handler.post(PairDispatchTask(2, application, callbacks, false))
                                   }
                                   return@attempt true
                               } catch (e: Throwable) {
                                   // Any failure here leads to the fallback recreate() below. That
                                   // includes a recreate() that already threw once on the direct
                                   // path.
                                   return@attempt false
                               }
                           }
                           false
                       }
                       if (!recreated) {
                           activity.recreate()
                       }
                   }
               }
           }
           5 -> (target as o_2).a()
           6 -> (target as r_2).a()
           7 -> s_2.a(target as PeerConnection.IceConnectionState?)
           8 -> (target as s_2).a()
           9 -> (target as u_2).a()
           10 -> {
               val click = target as PendingItemClick
               val handler = click.handler as ItemClickHandler?
               if (handler != null) {
                   // With no handler the click is dropped. Otherwise the stored item and view are
                   // passed along with true as the third argument.
                   handler.onItemClick(click.item as ItemEntry?, click.view as View?, true)
               }
           }
           11 -> {
               val settler = target as StateSettler
               // The posted flag is reset at the start of every run, before the drag helper is
               // checked.
               settler.posted = false
               val behavior = settler.behavior
               val dragHelper: DragHelper? = behavior.i
               // While the drag helper still reports motion, settle is asked again for the same
               // target state. Once it stops, the state is set only if behavior.h is 2.
               if (dragHelper != null && dragHelper.continueSettling(true)) {
                   settler.settle(settler.targetState)
               } else if (behavior.h == 2) {
                   behavior.setStateInternal(settler.targetState)
               }
           }
           12 -> (target as SearchToggleClickListener).animateIcon(true)
           13 -> {
               val listener = target as DropdownClickListener
               val popupShowing = listener.dropdown.isPopupShowing
               // The icon and the cached flag both take the dropdown's current popup state, so
               // they cannot drift apart.
               listener.setIconChecked(popupShowing)
               listener.popupShowing = popupShowing
           }
           14 -> (target as ComponentActivity).invalidateMenu()
           15 -> {
               val holder = target as n_2
               val pending = holder.b
               if (pending != null) {
                   // The pending runnable runs at most once per stored value. It is cleared after
                   // running, so if run() throws, b stays set.
                   pending.run()
                   holder.b = null
               }
           }
           16 -> p_2.a(target as p_2?)
           17 -> {
               val owner = target as U_2
               val resumedCount = owner.b
               val registry: LifecycleRegistry = owner.f
               // If b is 0, c is set and ON_PAUSE is dispatched. Then, if a is also 0 and c is
               // true, ON_STOP follows and d is set. Example: with b=0 and a=0, both events fire
               // in one run. With b=0 and a=1, only ON_PAUSE fires. A c left true from an earlier
               // run allows ON_STOP without a new pause.
               if (resumedCount == 0) {
                   owner.c = true
                   registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
               }
               if (owner.a == 0 && owner.c) {
                   registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                   owner.d = true
               }
           }
           // From here on, each kind passes its target, cast as nullable, to a static helper of
           // the matching class.
           18 -> BasePayFragment.runPayTask(target as BasePayFragment?)
           19 -> SplashFragment.adjustSkipButtonMargin(target as SplashFragment?)
           20 -> ControlCloudPhoneDialog.showSuperHighTip(target as ControlCloudPhoneDialog?)
           21 -> DragFloatActionButton.autoHide(target as DragFloatActionButton?)
           22 -> SwitchQualityPopupView.showSuperHighConfirmDialog(target as SwitchQualityPopupView?)
           23 -> FoundingFragment.applyTitleMargin(target as FoundingFragment?)
           24 -> EglRenderer.b(target as EglRenderer?)
           25 -> InputConfirmPopupView.a(target as InputConfirmPopupView?)
           26 -> XPopupUtils.a(target as Runnable?)
           27 -> PlaySdkManager.c(target as MutableMap.MutableEntry<*, *>?)
           28 -> com.smart.videorender.webrtc.drawer.EglRenderer.b(target as com.smart.videorender.webrtc.drawer.EglRenderer?)
           else -> TcrSdkPlugin.a(target as TcrSdkPlugin?)
       }
    }
}
