// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivityDelegate (library not served
// here), written from the app's callers: BaseSupportActivity hands its page navigation to it, and
// SupportActivity (which keeps that logic inline) reads and writes its state.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.debug.DebugStackDelegate;

public class SupportActivityDelegate {
    public ISupportActivity support;
    public FragmentActivity activity;
    public DebugStackDelegate orientationListener;
    /** False while a page's enter animation runs: the activity then takes no touches. */
    public boolean mFragmentClickable = true;

    private TransactionDelegate transactor;
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate() {
    }

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
        orientationListener = new DebugStackDelegate();
        orientationListener.activity = activity;
    }

    public boolean getSwipeBackEnabled() {
        return mFragmentClickable;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        mFragmentClickable = enabled;
    }

    public TransactionDelegate obtainTransactor() {
        if (transactor == null) {
            transactor = new TransactionDelegate(support);
        }
        return transactor;
    }

    public TransactionDelegate getTransactor() {
        return obtainTransactor();
    }

    public void setTransactor(TransactionDelegate transactor) {
        this.transactor = transactor;
    }

    public void onCreate(Bundle savedInstanceState) {
        transactor = obtainTransactor();
        fragmentAnimator = support.onCreateFragmentAnimator();
        orientationListener.onCreate(Fragmentation.getDefault().getMode());
    }

    public void onPostCreate(Bundle savedInstanceState) {
        orientationListener.onPostCreate(Fragmentation.getDefault().getMode());
    }

    public void onDestroy() {
        orientationListener.onDestroy();
    }

    /** True (the event is taken) while touches are blocked. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return !mFragmentClickable;
    }

    /** Back pops a page while there is more than one; with the last page the activity finishes. */
    public void onBackPressedSupport() {
        if (fm().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /** A copy, so a caller changing it does not change the activity's animator. */
    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator.copy();
    }

    /** Also given to every page that follows the activity's animator. */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
        for (Fragment fragment : fm().getFragments()) {
            if (fragment instanceof ISupportFragment) {
                SupportFragmentDelegate delegate = ((ISupportFragment) fragment).getSupportDelegate();
                if (delegate.mAnimByActivity && fragmentAnimator != null) {
                    delegate.mFragmentAnimator = fragmentAnimator.copy();
                    if (delegate.mAnimHelper != null) {
                        delegate.mAnimHelper.notifyChanged(delegate.mFragmentAnimator);
                    }
                }
            }
        }
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction.ExtraTransactionImpl(SupportHelper.getTopFragment(fm()));
    }

    public void post(Runnable runnable) {
        transactor.enqueue(fm(), new TransactionDelegate.PostOperation(fm(), runnable));
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        transactor.enqueue(fm(), new TransactionDelegate.LoadRootOperation(transactor, fm(), containerId, toFragment, fm(), true, false));
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        transactor.dispatchStartTransaction(fm(), SupportHelper.getTopFragment(fm()), toFragment, 0, launchMode, TransactionDelegate.TYPE_ADD);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        ISupportFragment from = SupportHelper.getTopFragment(fm());
        transactor.enqueue(fm(), new TransactionDelegate.StartWithPopToOperation(transactor, fm(), includeTargetFragment, fm(),
                targetFragmentClass.getName(), from, toFragment));
        transactor.dispatchStartTransaction(fm(), from, toFragment, 0, ISupportFragment.STANDARD, TransactionDelegate.TYPE_ADD);
    }

    public void pop() {
        transactor.enqueue(fm(), new TransactionDelegate.PopOperation(transactor, fm(), fm()));
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null, Integer.MAX_VALUE);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, Integer.MAX_VALUE);
    }

    /**
     * The library uses popAnim to set the pop animation; in this stub PopToOperation stores
     * nothing from it, so every value, including the Integer.MAX_VALUE default, pops with the same
     * behaviour.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        transactor.enqueue(fm(), new TransactionDelegate.PopToOperation(transactor, fm(), targetFragmentClass.getName(),
                includeTargetFragment, fm(), popAnim, afterPopTransactionRunnable));
    }
}
