/*
 * Represents install-referrer setup failures as a sealed Throwable. They can then be thrown
 * through coroutines and matched by type. Fixed response codes map to singleton objects, Unknown
 * keeps any other code, and AppClosed carries a RemoteException as its cause.
 */
package com.belvarex.foundation.auth

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse

sealed class InstallReferrerSetupError : Throwable() {
    object FeatureNotSupported : InstallReferrerSetupError()
    object ServiceDisconnected : InstallReferrerSetupError()
    object ServiceUnavailable : InstallReferrerSetupError()
    object DeveloperError : InstallReferrerSetupError()
    data class Unknown(val errorCode: Int) : InstallReferrerSetupError()
    data class AppClosed(override val cause: RemoteException) : InstallReferrerSetupError()

    companion object {
        /**
         * Maps a response code to an error. FEATURE_NOT_SUPPORTED yields the singleton, so
         * identity comparison works. Any unlisted code, OK included, becomes Unknown(code).
         */
        operator fun invoke(errorCode: Int): InstallReferrerSetupError =
                when (errorCode) {
                    InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> InstallReferrerSetupError.FeatureNotSupported
                    InstallReferrerResponse.SERVICE_UNAVAILABLE -> InstallReferrerSetupError.ServiceUnavailable
                    InstallReferrerResponse.DEVELOPER_ERROR -> InstallReferrerSetupError.DeveloperError
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> InstallReferrerSetupError.ServiceDisconnected
                    else -> InstallReferrerSetupError.Unknown(errorCode)
                }
    }


}
