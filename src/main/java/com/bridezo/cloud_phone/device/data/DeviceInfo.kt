package com.bridezo.cloud_phone.device.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A cloud phone that files are uploaded to: its code and the name shown for it. Handed to the upload
 * queue in the intent extra "deviceInfoList".
 */
data class DeviceInfo(
    var instanceCode: String,
    var instanceName: String
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instanceCode)
        parcel.writeString(instanceName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo = DeviceInfo(parcel)

        override fun newArray(size: Int): Array<DeviceInfo?> = arrayOfNulls(size)
    }
}
