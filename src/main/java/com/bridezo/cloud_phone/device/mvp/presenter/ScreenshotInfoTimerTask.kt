/*
 * Timer task whose every run asks the presenter for screenshot info on the list it was built with.
 * The list is held by reference, not copied.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.device.data.ScreenshotRes

import java.util.ArrayList
import java.util.TimerTask

class ScreenshotInfoTimerTask(
    private val presenter: DevicePresenter,
    private val screenshotResList: ArrayList<ScreenshotRes>
) : TimerTask() {

    override fun run() {
        presenter.requestScreenshotInfo(screenshotResList)
    }
}
