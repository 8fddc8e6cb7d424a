// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragmentDelegate (library not served
// here), written from the app's BaseSupportFragment, which keeps the page's lifecycle logic itself and
// reads and writes this state: how the page was added (root status, container, replace), its animator,
// its visibility helper and the activity's transaction delegate.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    /** 0: started page; 1: root loaded without animation; 2: root loaded with animation. */
    public int mRootStatus;
    public int mCustomEnterAnim = Integer.MIN_VALUE;
    public int mCustomExitAnim = Integer.MIN_VALUE;
    public int mCustomPopExitAnim = Integer.MIN_VALUE;
    public boolean mFirstCreateView = true;
    /** True while the page follows the activity's animator. */
    public boolean mAnimByActivity = true;
    public Runnable mNotifyEnterAnimEndRunnable;
    public ISupportFragment mSupportFragment;
    public Fragment mFragment;
    public ISupportActivity mActivitySupport;
    public FragmentActivity mActivity;
    public TransactionDelegate mTransactor;
    public AnimatorHelper mAnimHelper;
    public int mContainerId;
    public boolean mReplaceMode;
    public Bundle mSaveInstanceState;
    public Bundle mNewBundle;
    public EnterAnimListener mEnterAnimListener;
    public FragmentAnimator mFragmentAnimator;
    public boolean mRootViewClickable;

    private VisibleDelegate mVisibleDelegate;
    private Handler mHandler;

    public interface EnterAnimListener {
        void onEnterAnimStart();
    }

    public VisibleDelegate getVisibleDelegate() {
        if (mVisibleDelegate == null) {
            mVisibleDelegate = new VisibleDelegate(mSupportFragment);
        }
        return mVisibleDelegate;
    }

    /** The page's own animator, else the activity's. */
    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupportFragment.onCreateFragmentAnimator();
            if (mFragmentAnimator == null) {
                mFragmentAnimator = mActivitySupport.getFragmentAnimator();
            }
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public boolean getUseActivityAnimator() {
        return mAnimByActivity;
    }

    public AnimatorHelper getAnimatorHelper() {
        return mAnimHelper;
    }

    public Animation getEnterAnim() {
        return mAnimHelper == null ? null : mAnimHelper.enterAnim;
    }

    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * The page's posted steps: kind 0 tells the enter-animation listener that the animation starts,
     * kind 1 tells the page that its enter animation has ended.
     */
    public static class DelegateRunnable implements Runnable {
        private final SupportFragmentDelegate delegate;
        private final int kind;

        public DelegateRunnable(SupportFragmentDelegate delegate, int kind) {
            this.delegate = delegate;
            this.kind = kind;
        }

        @Override
        public void run() {
            if (kind == 0) {
                if (delegate.mEnterAnimListener != null) {
                    delegate.mEnterAnimListener.onEnterAnimStart();
                }
            } else if (delegate.mFragment.isAdded()) {
                delegate.mSupportFragment.onEnterAnimationEnd(delegate.mSaveInstanceState);
            }
        }
    }

    /** Blocks touches on the activity while the page's enter animation runs. */
    public static class FragmentAnimationListener implements Animation.AnimationListener {
        private final SupportFragmentDelegate delegate;

        public FragmentAnimationListener(SupportFragmentDelegate delegate, Animation animation) {
            this.delegate = delegate;
        }

        @Override
        public void onAnimationStart(Animation a) {
            delegate.mActivitySupport.getSupportDelegate().mFragmentClickable = false;
        }

        @Override
        public void onAnimationEnd(Animation a) {
            delegate.mActivitySupport.getSupportDelegate().mFragmentClickable = true;
        }

        @Override
        public void onAnimationRepeat(Animation a) {
        }
    }
}
