/*
 * Stand-in for the IModel of the com.haife.mcas MVP framework (not served): the data side of a
 * presenter.
 */
package com.haife.mcas.mvp;

public interface IModel {

    void onDestroy();
}
