/*
 * Stand-in for the BaseSupportActivity of the com.haife.mcas MVP framework (an MVPArms-style library
 * that no registry serves): an MVP screen that hosts Fragmentation pages, as the app's own
 * SupportActivity does. onCreate lets the screen build its Dagger component from the AppComponent
 * (which sets mPresenter), shows the layout initView returns (0: the screen sets its own content)
 * and calls initData; back goes to onBackPressedSupport; onDestroy ends the presenter.
 */
package com.haife.mcas.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.haife.mcas.di.component.AppComponent;
import com.haife.mcas.di.component.AppComponents;
import com.haife.mcas.mvp.IPresenter;
import javax.inject.Inject;
import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseSupportActivity<P extends IPresenter> extends AppCompatActivity implements ISupportActivity {

    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    @Inject
    @Nullable
    public P mPresenter;

    /** The screen itself, as the project's MVP screens hand it to dialogs and popups. */
    protected Context mContext = this;

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
        setupActivityComponent(AppComponents.obtain(this));
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }
}
