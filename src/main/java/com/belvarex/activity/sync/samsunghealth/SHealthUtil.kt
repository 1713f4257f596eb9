/*
 * Helpers for Samsung Health setup. They pick the organization id by environment, build the
 * permission strings to subscribe to, detect the Samsung Health app, and check that granted
 * permissions cover every subscription.
 */
package com.belvarex.activity.sync.samsunghealth

import android.content.Context
import android.content.pm.PackageManager

import com.belnovel.mobile.shealth.SHealthSubscription
import com.belvarex.foundation.appComponent

object SHealthUtil {

    internal fun getBelnovelOrganizationId(context: Context): String {
        return if (context.appComponent.env().isProd()) "YOUR_BELNOVEL_PROD_ORGANIZATION_ID" else "YOUR_BELNOVEL_TEST_ORGANIZATION_ID"
    }

    /**
     * Recomputed on each read by joining the routine, weight and fitness sets in that order. The
     * subscriptions manager stores the result as a set, so any duplicates collapse there.
     */
    val SUBSCRIPTION_SETS: Array<String>
        get() = (SHealthSubscription.permissionStringsForSubscriptionSet(SHealthSubscription.SHealthSubscriptionSet.ROUTINE)
            + SHealthSubscription.permissionStringsForSubscriptionSet(SHealthSubscription.SHealthSubscriptionSet.WEIGHT)
            + SHealthSubscription.permissionStringsForSubscriptionSet(SHealthSubscription.SHealthSubscriptionSet.FITNESS))

    fun isSHealthInstalled(packageManager: PackageManager): Boolean {
        return try {
            // Flags of 0 ask for no extra package details, since only existence matters. A
            // NameNotFoundException means the app is absent.
            packageManager.getPackageInfo("com.sec.android.app.shealth", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isAllSubscriptionsMatched(
        permissions: Array<String>?,
        subscriptions: Array<String>
    ): Boolean {
        // A null array becomes a null set, which the other overload reports as false.
        return isAllSubscriptionsMatched(permissions?.toSet(), subscriptions)
    }

    fun isAllSubscriptionsMatched(
        permissions: Set<String>?,
        subscriptions: Array<String>
    ): Boolean {
        if (permissions == null) {
            return false
        }
        // An empty subscriptions array returns true. For example, permissions {a, b} against
        // subscriptions [a, c] return false at c.
        for (subscription in subscriptions) {
            if (!permissions.contains(subscription)) {
                return false
            }
        }
        return true
    }
}
