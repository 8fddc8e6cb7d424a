/*
 * Holds one cloud phone instance's code, name, server token, ak, sk and uuid, and implements
 * Parcelable by hand. Write and read must stay in the same field order, or values land in the
 * wrong fields.
 */
package com.bridezo.cloud_phone.device.data

import android.os.Parcel
import android.os.Parcelable

data class MultiControlCloudPhone(
    var instanceCode: String,
    var instanceName: String,
    var serverToken: String?,
    var ak: String?,
    var sk: String?,
    var uuid: String?
) : Parcelable {
    /**
     * Reads the six strings in the order writeToParcel writes them; the two `!!` reads throw if a
     * null reached those slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instanceCode)
        parcel.writeString(instanceName)
        parcel.writeString(serverToken)
        parcel.writeString(ak)
        parcel.writeString(sk)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcel factory under the name CREATOR; newArray returns an array of nulls
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MultiControlCloudPhone> {
        override fun createFromParcel(parcel: Parcel): MultiControlCloudPhone {
            return MultiControlCloudPhone(parcel)
        }

        override fun newArray(size: Int): Array<MultiControlCloudPhone?> {
            return arrayOfNulls(size)
        }
    }

}
