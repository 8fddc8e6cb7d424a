package com.bridezo.cloud_phone.device.utils

import android.app.Activity

class CPhoneImpl {

    companion object {

        /**
         * The activity is set only here; the plain constructor leaves it null.
         */
        fun newInstance(activity: Activity): CPhoneImpl {
            return CPhoneImpl().apply {
                this.activity = activity
            }
        }
    }


    /**
     * Stays null when the instance is built without newInstance.
     */
    private var activity: Activity? = null


}
