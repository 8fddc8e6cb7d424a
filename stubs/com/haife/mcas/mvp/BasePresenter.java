/*
 * Stand-in for the BasePresenter of the com.haife.mcas MVP framework (not served): holds the model
 * and the screen (view) of a presenter; onDestroy lets both go. The fields are public because the
 * project's subscriber classes read them from outside the presenter.
 */
package com.haife.mcas.mvp;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    public M mModel;
    public V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mRootView = null;
    }
}
