/*
 * Each run calls requestScreenshotInfo with the list this task was built with. Its code matches
 * ScreenshotInfoTimerTask line for line.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.device.data.ScreenshotRes

import java.util.ArrayList
import java.util.TimerTask

class ScreenshotInfoTimerTask2(
    private val presenter: DevicePresenter,
    private val screenshotResList: ArrayList<ScreenshotRes>
) : TimerTask() {

    override fun run() {
        presenter.requestScreenshotInfo(screenshotResList)
    }
}
