/*
 * Stand-in for the IView of the com.haife.mcas MVP framework (an MVPArms-style library that no
 * registry serves): what a presenter may call on its screen. Only the members the project calls.
 */
package com.haife.mcas.mvp;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);

    /** Delivers a request's result to the screen. */
    default void onGetServerEntity(Object data) {
    }

    /** Closes the screen. */
    default void killMyself() {
    }
}
