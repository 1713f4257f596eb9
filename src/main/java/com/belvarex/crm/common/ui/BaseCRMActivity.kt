package com.belvarex.crm.common.ui

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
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

    fun addSubscription(subscription: Subscription?) {
        subscription?.let { subscriptions.add(it) }
    }

    /** Drops the subscriptions held so far. */
    fun unsubscribe() {
        subscriptions.clear()
    }

    /** The signed-in member. */
    val user: User
        get() = requireNotNull(userManager?.getUserBlocking()) { "No member is signed in" }

    /** Marks whether the chat keeps running in the background once its screen is left. */
    fun backgroundChatEnabled(enabled: Boolean) {
        isChatInBackground = enabled
    }

    companion object {
        /** Whether a chat was left running in the background. */
        @JvmStatic
        var isChatInBackground: Boolean = false
            private set
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }
}
