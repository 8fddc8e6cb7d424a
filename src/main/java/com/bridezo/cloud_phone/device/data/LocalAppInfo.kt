/*
 * Holds one app's display data, APK path and MD5, selection flag and upload progress, and lets it
 * cross Android process or component boundaries as a Parcelable. writeToParcel writes the fields
 * in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * rebuilds instances by calling that constructor.
 */
package com.bridezo.cloud_phone.device.data

import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Parcel
import android.os.Parcelable

/**
 * 本地应用信息数据类。
 *
 * 记录应用的基本信息、安装包路径、校验值以及上传进度与状态。
 */
data class LocalAppInfo(
    var appName: String?,                    // 应用名称（展示用）
    var packageName: String?,                // 包名
    var appSize: Long,                       // 应用大小
    var apkPath: String? = "",               // APK 安装包在本地的路径
    var resolveInfo: ResolveInfo? = null,    // 系统解析信息
    var appInfo: ApplicationInfo? = null,    // 应用信息，可能为空
    var apkMd5: String? = "",                // APK 包的 MD5 校验码
    var isCheck: Boolean = false,            // 是否被选中
    var uploadProgress: Int = 0,             // 安装包上传进度
    var uploadStatus: Int = 1,               // 上传状态
    var versionName: String? = ""            // 应用版本名（versionName）
) : Parcelable {

    /**
     * 使用 Parcel 反序列化构造函数，用于 Parcelable 的序列化恢复。
     */
    constructor(parcel: Parcel) : this(
        appName = parcel.readString(),
        packageName = parcel.readString(),
        appSize = parcel.readLong(),
        apkPath = parcel.readString(),
        resolveInfo = parcel.readParcelable(ResolveInfo::class.java.classLoader),
        appInfo = parcel.readParcelable(ApplicationInfo::class.java.classLoader),
        apkMd5 = parcel.readString(),
        isCheck = parcel.readByte() != 0.toByte(),
        uploadProgress = parcel.readInt(),
        uploadStatus = parcel.readInt(),
        versionName = parcel.readString()
    )

    /**
     * 实现 Parcelable 接口，将对象的属性写入 Parcel。
     *
     * @param parcel Parcel 对象
     * @param flags  额外信息标志，如 PARCELABLE_WRITE_RETURN_VALUE
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here must match the Parcel constructor's reads exactly; changing one side
        // alone shifts every later read onto the wrong field.
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeLong(appSize)
        parcel.writeString(apkPath)
        // Both system objects may be null here, and the constructor reads them back using each
        // class's own class loader.
        parcel.writeParcelable(resolveInfo, flags)
        parcel.writeParcelable(appInfo, flags)
        parcel.writeString(apkMd5)
        // The Boolean is stored as one byte, 1 or 0; on reading, any nonzero byte counts as true.
        parcel.writeByte(if (isCheck) 1 else 0)
        parcel.writeInt(uploadProgress)
        parcel.writeInt(uploadStatus)
        parcel.writeString(versionName)
    }

    /**
     * 返回 Parcelable 对象包含的描述符（当前无需特殊处理，返回 0）。
     */
    override fun describeContents(): Int {
        // Returning 0 flags no special contents, such as file descriptors, in the written data.
        return 0
    }

    /**
     * Parcelable 反序列化器，用于恢复对象。
     */
    companion object CREATOR : Parcelable.Creator<LocalAppInfo> {
        override fun createFromParcel(parcel: Parcel): LocalAppInfo {
            // Delegates to the Parcel constructor, which consumes fields in write order.
            return LocalAppInfo(parcel)
        }

        override fun newArray(size: Int): Array<LocalAppInfo?> {
            // Returns an array of the requested size with every slot null, as the nullable element
            // type allows.
            return arrayOfNulls(size)
        }
    }
}
