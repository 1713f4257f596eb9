/*
 * Resolves the device's postal code from its last known location. getCurrentLocationZipCode checks
 * coarse location permission and that location is switched on. getZipCode then takes the most
 * accurate cached fix from getLastKnownLocation and reverse-geocodes it through the getAddress
 * extension. No fresh location is requested, and a missing fix or failed lookup ends in an empty
 * string.
 */
package com.belvarex.workshopfinder.presentation.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.belvarex.foundation.ui.util.PermissionsUtil
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun getCurrentLocationZipCode(context: Context): String {
    return if (PermissionsUtil.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        && isLocationEnabled(context)
    ) {
        getZipCode(context)
    } else {
        ""
    }
}

suspend fun getZipCode(context: Context): String {
    // A null location skips geocoding and falls through to the elvis, returning an empty string.
    return getLastKnownLocation(context)?.let {
        val geocoder = Geocoder(context, Locale.getDefault())
        var postalCode = ""
        // getAddress suspends until the callback has run, so postalCode is set by the time it
        // is returned.
        geocoder.getAddress(it.latitude, it.longitude) {
            postalCode = it?.postalCode.orEmpty()
        }
        return postalCode
    } ?: ""
}

// Picks the most accurate last known location among the enabled providers.
private suspend fun getLastKnownLocation(context: Context): Location? {
    val mLocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    if (ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return null
    }
    val providers: List<String> = mLocationManager.getProviders(true)
    var bestLocation: Location? = null
    for (provider in providers) {
        val l: Location = mLocationManager.getLastKnownLocation(provider) ?: continue
        // Accuracy is a radius in meters, so the smaller value wins; a 20 m fix replaces a 100 m
        // one, and providers without a cached fix were already skipped.
        if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
            bestLocation = l
        }
    }
    return bestLocation
}

/**
 * Reverse-geocodes to at most one address and passes it to the callback, or null when there is no
 * match or an error. The callback runs before this function returns.
 */
suspend fun Geocoder.getAddress(
    latitude: Double,
    longitude: Double,
    address: (Address?) -> Unit
) {
    // From API 33 the listener form is used, and the coroutine suspends until onGeocode or onError
    // resumes it. Older versions call the blocking overload and turn any exception into null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        address(suspendCoroutine<Address?> { cont ->
            getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    cont.resume(addresses.firstOrNull())
                }

                override fun onError(errorMessage: String?) {
                    cont.resume(null)
                }
            })
        })
    } else {
        try {
            address(getFromLocation(latitude, longitude, 1)?.firstOrNull())
        } catch (e: Exception) {
            address(null)
        }
    }
}

private fun isLocationEnabled(context: Context): Boolean {
    val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return LocationManagerCompat.isLocationEnabled(locationManager)
}
