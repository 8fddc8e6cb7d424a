/*
 * Stand-in for the BaseSupportFragment of the com.haife.mcas MVP framework (an MVPArms-style library
 * that no registry serves): an MVP screen that is a Fragmentation page, hosted by an activity that
 * implements ISupportActivity (as the app's SupportActivity does). onCreate lets the screen build
 * its Dagger component from the AppComponent (which sets mPresenter), onCreateView shows the view
 * initView returns and initData runs once the view stands; the page is told when it turns visible
 * (onSupportVisible) or not; a page started for a result hands it back when it closes; onDestroy
 * ends the presenter.
 */
package com.haife.mcas.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.haife.mcas.di.component.AppComponent;
import com.haife.mcas.di.component.AppComponents;
import com.haife.mcas.mvp.IPresenter;
import javax.inject.Inject;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.ResultRecord;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.TransactionDelegate;
import me.yokeyword.fragmentation.VisibleDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseSupportFragment<P extends IPresenter> extends Fragment implements ISupportFragment {

    private static final String ARG_RESULT_RECORD = "fragment_arg_result_record";
    private static final String STATE_SAVE_RESULT = "fragmentation_state_save_result";

    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate();

    @Inject
    @Nullable
    public P mPresenter;

    public Context mContext;

    public BaseSupportFragment() {
        mDelegate.mSupportFragment = this;
        mDelegate.mFragment = this;
    }

    public abstract void setupFragmentComponent(AppComponent appComponent);

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        Activity activity = requireActivity();
        if (!(activity instanceof ISupportActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        mDelegate.mActivitySupport = (ISupportActivity) activity;
        mDelegate.mActivity = requireActivity();
        mDelegate.mTransactor = mDelegate.mActivitySupport.getSupportDelegate().getTransactor();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.getVisibleDelegate().mSaveInstanceState = savedInstanceState;
        setupFragmentComponent(AppComponents.obtain(requireContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        mDelegate.getVisibleDelegate().initVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        VisibleDelegate visible = mDelegate.getVisibleDelegate();
        if (visible.mInitialized && !visible.mIsSupportVisible && visible.mInvisibleWhenLeave
                && VisibleDelegate.isFragmentVisible(this)) {
            visible.dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VisibleDelegate visible = mDelegate.getVisibleDelegate();
        if (visible.mIdleHandler != null) {
            Looper.myQueue().removeIdleHandler(visible.mIdleHandler);
            visible.mIdleHandler = null;
            visible.mInvisibleWhenLeave = true;
        } else if (visible.mIsSupportVisible && VisibleDelegate.isFragmentVisible(this)) {
            visible.mInvisibleWhenLeave = true;
            visible.dispatchSupportVisible(false);
        } else {
            visible.mInvisibleWhenLeave = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VisibleDelegate visible = mDelegate.getVisibleDelegate();
        if (hidden) {
            visible.dispatchSupportVisible(false);
        } else if (isResumed()) {
            visible.dispatchVisible();
        } else {
            visible.onShownWhileNotResumed();
        }
    }

    @Override
    public void onDestroyView() {
        mDelegate.getVisibleDelegate().mInitialized = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Bundle args = getArguments();
        ResultRecord record = args == null ? null : args.getParcelable(ARG_RESULT_RECORD);
        if (record != null) {
            Fragment from = getParentFragmentManager().getFragment(args, STATE_SAVE_RESULT);
            if (from instanceof ISupportFragment) {
                ((ISupportFragment) from).onFragmentResult(record.requestCode, record.resultCode, record.data);
            }
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.mTransactor.dispatchStartTransaction(getParentFragmentManager(), this, toFragment, 0,
                ISupportFragment.STANDARD, TransactionDelegate.TYPE_ADD);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.mTransactor.dispatchStartTransaction(getParentFragmentManager(), this, toFragment, requestCode,
                ISupportFragment.STANDARD, TransactionDelegate.TYPE_ADD_RESULT);
    }

    /** The result that the page which started this one for a result gets when this one closes. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        ResultRecord record = args == null ? null : args.getParcelable(ARG_RESULT_RECORD);
        if (record != null) {
            record.resultCode = resultCode;
            record.data = bundle;
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.mTransactor.enqueue(getChildFragmentManager(), new TransactionDelegate.LoadRootOperation(
                mDelegate.mTransactor, getChildFragmentManager(), containerId, toFragment, getChildFragmentManager(), false, false));
    }

    public void pop() {
        mDelegate.mTransactor.enqueue(getParentFragmentManager(), new TransactionDelegate.PopOperation(
                mDelegate.mTransactor, getParentFragmentManager(), getParentFragmentManager()));
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    /** Null: the page follows the activity's animator. */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    @Override
    public boolean isSupportVisible() {
        return mDelegate.getVisibleDelegate().mIsSupportVisible;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }
}
