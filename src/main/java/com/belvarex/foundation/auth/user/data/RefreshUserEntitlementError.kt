package com.belvarex.foundation.auth.user.data

/**
 * To be used when your application fails to obtain new entitlements
 * */
object RefreshUserEntitlementError : Throwable()
