/*
 * Wraps a single device id as a Parcelable, written to and read from the Parcel as one Long.
 */
package com.bridezo.cloud_phone.device.data

import android.os.Parcel
import android.os.Parcelable

data class RenewDevice(var deviceId: Long) : Parcelable {
    /**
     * This must read fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(deviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this Creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<RenewDevice> {
        override fun createFromParcel(parcel: Parcel): RenewDevice {
            return RenewDevice(parcel)
        }

        override fun newArray(size: Int): Array<RenewDevice?> {
            return arrayOfNulls(size)
        }
    }

}
