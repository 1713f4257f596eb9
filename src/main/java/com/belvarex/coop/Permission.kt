package com.belvarex.coop

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * A runtime permission; its string form is the platform permission name.
 */
enum class Permission(private val platformName: String) {
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    CAMERA(Manifest.permission.CAMERA);

    fun isGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, platformName) == PackageManager.PERMISSION_GRANTED

    fun getStatus(activity: Activity): Status = if (isGranted(activity)) Status.GRANTED else Status.DENIED

    override fun toString(): String = platformName

    enum class Status {
        GRANTED,
        DENIED
    }
}
