package com.belvarex.crm.common.ui

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.networking.Region
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * The help screens' activity: the app's tool bar activity, with the user and region that the CRM components inject,
 * and the subscriptions it holds until it is destroyed.
 */
abstract class BaseCRMActivity : ToolbarActivity() {

    @JvmField
    var userManager: UserManager? = null

    @JvmField
    var region: Region? = null

    private val subscriptions = CompositeSubscription()

    fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }
}
