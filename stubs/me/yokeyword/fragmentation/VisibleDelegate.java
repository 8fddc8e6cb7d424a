// Stand-in for Fragmentation's visibility helper (library not served here): tells a page when it
// becomes visible to the user or stops being visible (onSupportVisible / onSupportInvisible, with
// onLazyInitView before the first visible), and passes the change on to its child pages.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.fragment.app.Fragment;

public class VisibleDelegate {
    public boolean mIsSupportVisible;
    public Fragment mFragment;
    public Bundle mSaveInstanceState;
    public boolean mInvisibleWhenLeave;
    public boolean mCompatReplace;
    public boolean mInitialized;
    public boolean mAbortInitVisible;
    /** False while only this page changes (own pause/resume): its children then change on their own. */
    public boolean mNeedDispatch = true;
    public MessageQueue.IdleHandler mIdleHandler;

    private final ISupportFragment mSupportF;
    private boolean mIsFirstVisible = true;

    public VisibleDelegate(ISupportFragment supportFragment) {
        mSupportF = supportFragment;
        mFragment = (Fragment) supportFragment;
    }

    public static boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    /** Called once the page's view exists: it turns visible when the main thread is next idle. */
    public void initVisible() {
        mInitialized = true;
        mIsFirstVisible = true;
        if (mInvisibleWhenLeave || !isFragmentVisible(mFragment) || isParentInvisible()) {
            return;
        }
        mIdleHandler = () -> {
            mIdleHandler = null;
            dispatchSupportVisible(true);
            return false;
        };
        Looper.myQueue().addIdleHandler(mIdleHandler);
    }

    public void dispatchVisible() {
        if (!mFragment.isAdded()) {
            // A pager page gets its visible hint before its transaction adds it: it turns visible
            // once the main thread has added it.
            new android.os.Handler(Looper.getMainLooper()).post(() -> {
                if (mFragment.isAdded() && mFragment.getUserVisibleHint() && !isParentInvisible()) {
                    dispatchSupportVisible(true);
                }
            });
            return;
        }
        if (!isParentInvisible()) {
            dispatchSupportVisible(true);
        }
    }

    /** Shown while paused: the page turns visible in onResume. */
    public void onShownWhileNotResumed() {
        if (mInitialized) {
            mInvisibleWhenLeave = true;
        }
    }

    public void dispatchSupportVisible(boolean visible) {
        if (mIsSupportVisible == visible) {
            mNeedDispatch = true;
            return;
        }
        if (visible && !mFragment.isAdded()) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
            dispatchChildren(true);
        } else {
            dispatchChildren(false);
            mSupportF.onSupportInvisible();
        }
    }

    private void dispatchChildren(boolean visible) {
        if (!mNeedDispatch) {
            mNeedDispatch = true;
            return;
        }
        if (!mFragment.isAdded()) {
            return;
        }
        for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && isFragmentVisible(child)) {
                VisibleDelegate childDelegate = ((ISupportFragment) child).getSupportDelegate().getVisibleDelegate();
                // A pager page skips initVisible (its hint rules it): it follows once its view exists.
                if (childDelegate.mInitialized || child.getView() != null) {
                    childDelegate.dispatchSupportVisible(visible);
                }
            }
        }
    }

    private boolean isParentInvisible() {
        Fragment parent = mFragment.getParentFragment();
        return parent instanceof ISupportFragment && !((ISupportFragment) parent).isSupportVisible();
    }
}
