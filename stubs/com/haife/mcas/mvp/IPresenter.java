/*
 * Stand-in for the IPresenter of the com.haife.mcas MVP framework (not served): what the activity
 * and fragment bases call on their presenter.
 */
package com.haife.mcas.mvp;

public interface IPresenter {

    void onDestroy();
}
