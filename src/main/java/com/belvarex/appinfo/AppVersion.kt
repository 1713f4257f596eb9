/*
 * Holds a package's version code, name, update time and debuggable flag, built from PackageInfo;
 * serialization skips the debuggable flag and the mirror fields, and comparison orders by code,
 * then update time.
 */
package com.belvarex.appinfo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AppVersion(
    @SerialName("versionCode") private val code: Long,
    @SerialName("versionName") val name: String,
    private val lastUpdateTime: Long = 0,
    @Transient private val debuggable: Boolean = false
) : Comparable<AppVersion> {

    /**
     * The version of this app's own package.
     */
    constructor(context: Context) : this(context.packageManager.getPackageInfo(context.packageName, 0))

    /**
     * A null versionName falls back to the code, e.g. code 42 gives name "42"; a null
     * applicationInfo counts as not debuggable.
     */
    internal constructor(packageInfo: PackageInfo) : this(
        code = PackageInfoCompat.getLongVersionCode(packageInfo),
        name = packageInfo.versionName ?: PackageInfoCompat.getLongVersionCode(packageInfo).toString(),
        lastUpdateTime = packageInfo.lastUpdateTime,
        debuggable = (packageInfo.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
    )

    /**
     * Transient Java fields mirror name and code without being serialized.
     */
    @Transient
    @JvmField
    val versionName: String = name

    @Transient
    @JvmField
    val versionCode: Int = code.toInt()

    /**
     * True for a debuggable build of the app.
     */
    fun isDevBuild(): Boolean = debuggable

    fun getBuildNumber(): String = code.toString()

    fun getAppVersion(): String = name

    override fun compareTo(other: AppVersion): Int {
        // Equal codes fall back to update time, e.g. both code 5 with update times 100 and 200
        // makes the first smaller.
        return if (this.code == other.code) {
            this.lastUpdateTime.compareTo(other.lastUpdateTime)
        }
        else {
            this.code.compareTo(other.code)
        }
    }
}

val PackageInfo.appVersion: AppVersion
    get() = AppVersion(this)
