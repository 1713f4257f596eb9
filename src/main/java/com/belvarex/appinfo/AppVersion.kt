package com.belvarex.appinfo

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppVersion(
    @SerialName("versionCode") private val code: Long,
    @SerialName("versionName") val name: String,
    private val lastUpdateTime: Long = 0
) : Comparable<AppVersion> {
    /**
     * Ordered by version code. Equal codes compare by lastUpdateTime, so a reinstall of the same
     * code sorts later.
     */
    override fun compareTo(other: AppVersion): Int {
        return if (this.code == other.code) {
            this.lastUpdateTime.compareTo(other.lastUpdateTime)
        }
        else {
            this.code.compareTo(other.code)
        }
    }
}

val PackageInfo.appVersion: AppVersion
    get() {
        return AppVersion(
            code = PackageInfoCompat.getLongVersionCode(this),
            name = versionName ?: PackageInfoCompat.getLongVersionCode(this).toString(),
            lastUpdateTime = lastUpdateTime
        )
    }
