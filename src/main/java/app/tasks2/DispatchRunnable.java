/*
 * Runs one of many small jobs, picked by an integer kind, on whatever thread or executor the
 * runnable is posted to. Each instance carries two untyped slots, target and payload, whose types
 * depend on the kind and are cast inside the matching switch branch. Some jobs forward to the UI,
 * input, StrictMode or the activity lifecycle. Others open a non-blocking socket, pick and show a
 * toast, batch queued coroutine tasks or feed a task queue. The object passed as target or payload
 * often keeps state that other threads share, such as a channel map guarded by a lock, a semaphore
 * or a linked task list.
 */
package app.tasks2;

import app.content.TypefaceRequest;

import recreation.LifecycleCallbacks;
import recreation.RecreationHelper;

import requests.QueuedRequest;
import requests.RequestDispatcher;

import startup.InitState;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.E0_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import transport.ChannelCloser;
import transport.TransportChannel;
import transport.TransportConnection;
import transport.TransportLog;

import toast.ToastOptions;

import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.J_2;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.s_2;

import app.compat2.ActivityTracker;
import app.compat2.FallbackToast;
import app.compat2.PatchedToast;
import app.compat2.PlatformToast;
import app.compat2.ToastRequest;
import app.compat2.WindowToast;

import toastui.ToastConfig;
import toastui.ToastHandle;

import io.reactivex.internal.operators.observable.v_2;
import io.reactivex.internal.operators.observable.w_2;
import io.reactivex.internal.schedulers.t_2;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

import kotlin.coroutines.EmptyCoroutineContext;

import preload.Preloader;

import fonts.TypefaceCallback;
import functions.ResultConsumer;
import threading.StrictPolicy;

import app.message.DrawListenerHost;
import app.queue.Job;
import app.queue.PostDispatcher;
import scheduling.TaskQueue;
import work.PendingTask;

/**
 * A single Runnable type serves every job, so the only contract is that the constructor arguments
 * match the casts used by the branch for taskKind; a mismatch surfaces as a ClassCastException
 * when run is called.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run; any value outside 0 to 20 falls through to the default
     * branch, which is what kind 21 from the PostDispatcher constructor uses.
     */
    public final int taskKind;
    /**
     * Not final because the batching branch for kind 18 replaces it with each next task it pulls,
     * so the same instance can be re-posted to run the remaining work.
     */
    public Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object payload, Object target) {
        this.taskKind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same as the first constructor but takes target before payload; the boolean argument is not
     * read.
     */
    public DispatchRunnable(int kind, Object target, Object payload, boolean targetFirst) {
        this.taskKind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the default-branch job: payload is the dispatcher and target is a fresh TaskQueue
     * built with 5, from which run polls one pending job.
     */
    public DispatchRunnable(PostDispatcher app) {
        this.taskKind = 21;
        this.payload = app;
        this.target = new TaskQueue(5);
    }

    /**
     * Runs target first, then calls ai.b on the payload while holding the object returned by ai.a,
     * so that call happens only after the runnable has returned and under that shared monitor.
     */
    private final void runAndNotify() {
        Runnable runnable = (Runnable) this.target;
        runnable.run();
        ai owner = (ai) this.payload;
        Object lock = ai.a(owner);
        synchronized (lock) {
            ai.b((ai) this.payload);
        }
    }

    /**
     * Any Throwable, including a failed registerReceiver, is printed and swallowed so the posting
     * thread keeps running.
     */
    private final void registerBuglyReceiver() {
        try {
            aq receiver = aq.b();
            Class cls = receiver.getClass();
            al.a(cls, "Register broadcast receiver of Bugly.");
            // The receiver is registered while holding the target's monitor, with a permission
            // string so that only senders holding that permission can reach it.
            synchronized ((aq) this.target) {
                Context baseContext = aq.b((aq) this.payload);
                baseContext.registerReceiver(aq.b(), aq.a((aq) this.payload), "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskKind) {
            // The semaphore release comes after the task returns, so a thread acquiring on that
            // semaphore resumes only once the task has finished normally.
            case 0:
                ((Runnable) this.target).run();
                ((Semaphore) ((ClickListenerAdapter2) this.payload).permits).release();
                return;
            case 1:
                ((LifecycleCallbacks) this.target).currentToken = this.payload;
                return;
            case 2:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.payload);
                return;
            case 3: {
                RuntimeException runtimeException;
                try {
                    // Prefers the stop method that takes a reason string and falls back to the
                    // older two-argument one when the reflective lookup left stopWithReason null.
                    Method stopMethod = RecreationHelper.stopWithReason;
                    Object token = this.payload;
                    Object activityThread = this.target;
                    if (stopMethod != null) {
                        stopMethod.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationHelper.stopLegacy.invoke(activityThread, token, Boolean.FALSE);
                    }
                    return;
                }
                catch (final RuntimeException e) {
                    runtimeException = e;
                }
                catch (final Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    return;
                }
                // Only a plain RuntimeException whose message starts with "Unable to stop" is
                // rethrown; subclasses, null messages and any other text are swallowed, as are
                // checked failures, which are logged above.
                if (runtimeException.getClass() != RuntimeException.class || runtimeException.getMessage() == null || !runtimeException.getMessage().startsWith("Unable to stop")) {
                    return;
                }
                throw runtimeException;
            }
            case 4:
                // put may block until the request queue has room.
                try {
                    ((RequestDispatcher) this.payload).queue.put((QueuedRequest) this.target);
                    return;
                }
                catch (final InterruptedException ex) {
                    // Restoring the interrupt flag lets the caller's thread still see the
                    // interruption after this branch returns.
                    Thread.currentThread().interrupt();
                    return;
                }
            case 5: {
                Object callback = ((TypefaceRequest) this.target).wrapped;
                // A request whose wrapped callback is null drops the typeface silently.
                if (callback != null) {
                    ((TypefaceCallback) callback).apply((Typeface) this.payload);
                    return;
                }
                return;
            }
            case 6:
                ((ResultConsumer) this.target).accept(this.payload);
                return;
            case 7: {
                StrictPolicy strictcontainer = (StrictPolicy) this.payload;
                // When strict, any network call on this thread afterwards kills the process; the
                // policy is set before the task and stays set on the thread after run returns.
                if (strictcontainer.strict) {
                    StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build();
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                try {
                    ((Runnable) this.target).run();
                    return;
                }
                catch (final Throwable t) {
                    // Every Throwable from the task, errors included, goes to the container's
                    // errorHandler rather than escaping the executor.
                    strictcontainer.errorHandler.handle(t);
                    return;
                }
            }
            case 8: {
                E0_2 container = (E0_2) this.payload;
                androidx.recyclerview.widget.h_2 differ = (androidx.recyclerview.widget.h_2) container.f;
                // Proceeds only while differ.g still equals the value captured in container.b;
                // otherwise this diff result is dropped and the lists are left untouched.
                if (differ.g == container.b) {
                    List newList = container.d;
                    Runnable commitCallback = (Runnable) container.e;
                    List previousList = differ.f;
                    // The mutable list and its unmodifiable view are swapped before updates are
                    // dispatched, so callbacks reading the differ already see the new contents;
                    // previousList is kept to pass to differ.a with the commit callback.
                    differ.e = newList;
                    differ.f = Collections.unmodifiableList(newList);
                    ListUpdateCallback updateCallback = differ.a;
                    ((DiffUtil.DiffResult) this.target).dispatchUpdatesTo(updateCallback);
                    differ.a(previousList, commitCallback);
                }
                return;
            }
            case 9: {
                TransportConnection connection = (TransportConnection) this.payload;
                // A connect posted for an owner generation that is no longer active is only
                // logged, so stale reconnect attempts never open sockets.
                if (!connection.owner.isTransportGenerationActive(connection.generation)) {
                    TransportLog.warn("PureNioTransport", "id:" + connection.owner.getTransportPreviewId() + ", generation=" + connection.generation + " runtime connect ignored");
                    return;
                }
                SocketChannel channel = null;
                try {
                    channel = SocketChannel.open();
                    channel.configureBlocking(false);
                    channel.socket().setTcpNoDelay(true);
                    channel.socket().setKeepAlive(true);
                    InetAddress address = (InetAddress) this.target;
                    TransportLog.info("PureNioTransport", "id:" + connection.owner.getTransportPreviewId() + ", generation=" + connection.generation
                            + " runtime socket connect, address=" + address.getHostAddress() + ", host=" + connection.host + ", port=" + connection.port);
                    // In non-blocking mode connect returns true only if the connection completed
                    // at once, for example to a local address; otherwise it returns false and the
                    // key is registered for OP_CONNECT.
                    boolean connectResult = channel.connect(new InetSocketAddress(address, connection.port));
                    TransportChannel transportChannel = new TransportChannel(connection.owner, connection.generation);
                    transportChannel.channel = channel;
                    // a pending connect waits for OP_CONNECT, an immediate one goes straight to reading
                    transportChannel.key = channel.register(connection.manager.selector, !connectResult ? SelectionKey.OP_CONNECT : SelectionKey.OP_READ, transportChannel);
                    TransportChannel previous;
                    // The put under the manager lock makes the new channel the owner's current
                    // one; the previous one it displaces is closed outside the lock.
                    synchronized (connection.manager.lock) {
                        previous = (TransportChannel) connection.manager.channels.put(connection.owner, transportChannel);
                    }
                    if (previous != null) {
                        ChannelCloser.close(previous);
                    }
                    // Only the immediate case reports onTransportConnected here; the pending case
                    // only logs and returns, with the key registered for OP_CONNECT.
                    if (connectResult) {
                        TransportLog.info("PureNioTransport", "id:" + connection.owner.getTransportPreviewId() + ", generation=" + connection.generation
                                + " runtime socket connect immediate success, host=" + connection.host + ", port=" + connection.port);
                        connection.owner.onTransportConnected(channel, transportChannel.key, connection.generation);
                    } else {
                        TransportLog.info("PureNioTransport", "id:" + connection.owner.getTransportPreviewId() + ", generation=" + connection.generation
                                + " runtime socket connect pending, host=" + connection.host + ", port=" + connection.port);
                    }
                }
                catch (IOException e) {
                    // An IOException from open, configure, connect or register closes the
                    // half-built channel, ignoring close errors, and then reports the failure with
                    // the same generation so the owner can match it.
                    if (channel != null) {
                        try {
                            channel.close();
                        }
                        catch (IOException e2) {
                        }
                    }
                    TransportLog.error("PureNioTransport", "id:" + connection.owner.getTransportPreviewId() + ", generation=" + connection.generation
                            + " runtime socket connect failed, error=" + e.getMessage() + ", host=" + connection.host + ", port=" + connection.port);
                    connection.owner.onTransportConnectFailed(e.getMessage(), connection.generation);
                }
                return;
            }
            case 10:
                runAndNotify();
                return;
            case 11:
                registerBuglyReceiver();
                return;
            case 12: {
                ay anrHandler = ((J_2) this.payload).b;
                String tracePath = (String) this.target;
                // Nothing is read unless anrHandler.a(true) returns true.
                if (anrHandler.a(true)) {
                    try {
                        al.c("read trace first dump for create time!");
                        TraceFileHelper.a_2 dumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                        long dumpTime;
                        // dumpTime becomes -1 when no first dump could be read; that sentinel is
                        // then replaced by the current wall-clock time, so a time is always passed
                        // on.
                        if (dumpInfo != null) {
                            dumpTime = dumpInfo.c;
                        } else {
                            dumpTime = -1L;
                        }
                        if (dumpTime == -1L) {
                            al.d("trace dump fail could not get time!");
                            dumpTime = System.currentTimeMillis();
                        }
                        // anrHandler.a(dumpTime, tracePath) is called only when
                        // anrHandler.a(dumpTime) returns false for that time.
                        if (!anrHandler.a(dumpTime)) {
                            anrHandler.a(dumpTime, tracePath);
                        }
                    }
                    catch (Throwable throwable) {
                        // The stack trace is printed only when al.a returns false for it; the
                        // error class name is logged in every case.
                        if (!al.a(throwable)) {
                            throwable.printStackTrace();
                        }
                        al.e("handle anr error %s", throwable.getClass().toString());
                    }
                }
                return;
            }
            case 13:
                s_2.b((Context) this.target, (BuglyStrategy) this.payload);
                return;
            case 14: {
                ToastRequest request = (ToastRequest) this.payload;
                // The last toast is held only weakly, so a toast already collected yields null and
                // nothing is cancelled.
                Reference lastToastRef = request.toastRef;
                ToastHandle previousToast;
                if (lastToastRef != null) {
                    previousToast = (ToastHandle) lastToastRef.get();
                } else {
                    previousToast = null;
                }
                if (previousToast != null) {
                    previousToast.cancel();
                }
                Activity topActivity = ActivityTracker.getInstance().topActivity;
                int sdkInt = Build.VERSION.SDK_INT;
                boolean canDrawOverlays = Settings.canDrawOverlays(request.context);
                ToastOptions options = (ToastOptions) this.target;
                ToastHandle toast;
                // Toast kind is chosen in order: overlay permission, then a live top activity,
                // then API 25, then a notification check. For example, on API 28 with no overlay
                // permission, no usable activity and notifications off, the result is
                // FallbackToast.
                if (canDrawOverlays) {
                    toast = new WindowToast(request.context);
                } else if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
                    toast = new WindowToast(topActivity);
                } else if (sdkInt == 25) {
                    toast = new PatchedToast(request.context);
                } else {
                    // below Android 10, fall back when the app may not post notifications
                    boolean notificationsEnabled = true;
                    // From API 29 on, notificationsEnabled stays true, so that path always ends
                    // with PlatformToast.
                    if (sdkInt < 29) {
                        Context context = request.context;
                        if (sdkInt >= 24) {
                            notificationsEnabled = context.getSystemService(NotificationManager.class).areNotificationsEnabled();
                        } else {
                            // Before API 24 the check goes through AppOpsManager by reflection; a
                            // mode other than 0 counts as disabled, and any reflective failure
                            // leaves notificationsEnabled true.
                            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                            try {
                                Method checkOpMethod = appOpsManager.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
                                Integer postNotificationOp = (Integer) appOpsManager.getClass().getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
                                if (((Integer) checkOpMethod.invoke(appOpsManager, postNotificationOp,
                                        Integer.valueOf(context.getApplicationInfo().uid), context.getPackageName())).intValue() != 0) {
                                    notificationsEnabled = false;
                                }
                            }
                            catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (!notificationsEnabled) {
                        toast = new FallbackToast(request.context);
                    } else {
                        toast = new PlatformToast(request.context);
                    }
                }
                boolean styleBlocked = false;
                // The compat check runs only for non-window toasts on API 30 and above; if
                // reflection fails, styleBlocked stays false and the custom view is still applied.
                if (!(toast instanceof WindowToast) && Build.VERSION.SDK_INT >= 30) {
                    // query whether platform compat change 147798919 is enabled for this app
                    try {
                        Method compatMethod = Class.forName("android.app.compat.CompatChanges").getMethod("isChangeEnabled", long.class);
                        compatMethod.setAccessible(true);
                        styleBlocked = Boolean.parseBoolean(String.valueOf(compatMethod.invoke(null, Long.valueOf(147798919L))));
                    }
                    catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // When blocked, the toast keeps its default view and only duration and text below
                // are applied.
                if (!styleBlocked) {
                    ToastConfig style = (ToastConfig) options.style;
                    toast.setView(style.createView(request.context));
                    toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
                    toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
                }
                // The reference is replaced before show, so the next request cancels this toast
                // even if it is still on screen.
                request.toastRef = new WeakReference<>(toast);
                toast.setDuration(options.duration);
                toast.setText((CharSequence) options.text);
                toast.show();
                return;
            }
            case 15: {
                // Marks startup as begun and the host ready, then detaches the draw listener and
                // clears the host's listener list so the work is not repeated on later draws.
                InitState initState = InitState.getInstance();
                Preloader.ensureStarted();
                initState.started.set(true);
                DrawListenerHost host = (DrawListenerHost) this.payload;
                host.state.ready = true;
                View view = host.view;
                ViewTreeObserver.OnDrawListener drawListener = (ViewTreeObserver.OnDrawListener) this.target;
                view.getViewTreeObserver().removeOnDrawListener(drawListener);
                host.state.listeners.clear();
                return;
            }
            case 16:
                ((w_2) this.payload).a.h((v_2) this.target);
                return;
            // Sets d on the target before removing it from the payload's collection.
            case 17:
                ((t_2) this.target).d = true;
                ((io.reactivex.internal.schedulers.u_2) this.payload).a.remove((t_2) this.target);
                return;
            case 18: {
                // runs queued tasks in a batch of 16 before handing back to the dispatcher
                int runCount = 0;
                kotlinx.coroutines.internal.i_2 dispatched;
                // A task that throws is reported through the coroutine exception handler and the
                // loop goes on to the next task instead of ending the batch.
                do {
                    try {
                        ((Runnable) this.target).run();
                    }
                    catch (Throwable t) {
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, t);
                    }
                    dispatched = (kotlinx.coroutines.internal.i_2) this.payload;
                    Runnable next = dispatched.y();
                    // When y returns null nothing is left, and the loop ends without re-posting
                    // this runnable.
                    if (next == null) {
                        return;
                    }
                    this.target = next;
                } while (++runCount < 16 || !dispatched.b.x(dispatched));
                // This same instance, whose target already holds the next task, is handed back to
                // dispatched.b for later execution.
                dispatched.b.t(dispatched, this);
                return;
            }
            case 19: {
                // The view must be the one that should receive input; the manager is passed as
                // target and the view as payload.
                View focusView = (View) this.payload;
                ((InputMethodManager) this.target).showSoftInput(focusView, 2);
                return;
            }
            case 20: {
                TaskQueue taskQueue = (TaskQueue) this.payload;
                // The task list is the TaskQueue's own items list and is changed here without a
                // lock, so it relies on whichever thread runs these jobs.
                LinkedList linkedList = (LinkedList) taskQueue.items;
                linkedList.add((PendingTask) this.target);
                // startNext is called only when the added task became the sole item, that is when
                // the list was empty before; otherwise the task only waits in the list.
                if (linkedList.size() == 1) {
                    taskQueue.startNext();
                }
                return;
            }
            default: {
                TaskQueue taskQueue = (TaskQueue) this.target;
                Job job = taskQueue.pollPending();
                // Each default-kind job expects exactly one pending job to be available; an empty
                // poll is treated as a broken invariant and throws instead of skipping.
                if (job == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((PostDispatcher) this.payload).dispatch(job);
                return;
            }
        }
    }
}
