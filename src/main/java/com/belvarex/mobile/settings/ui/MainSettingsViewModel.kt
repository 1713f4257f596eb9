/*
 * Backs a settings screen: each incoming Action launches a suspend block, and Mavericks' execute
 * writes its result into a matching State field as an Async value that the UI observes. The
 * cancellation and manage-account flows read the current user synchronously and derive a platform
 * from its entitlements. For users billed on Android, the billing client is queried to build a
 * subscription link. Geolocation and billing errors are caught and replaced by fallback values, so
 * those fields reach Success rather than Fail. The companion factory takes every dependency from
 * the component held for the activity.
 */
package com.belvarex.mobile.settings.ui

import androidx.core.app.NotificationManagerCompat
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.iapbilling.domain.BillingClientUseCase
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.mobile.settings.di.MainSettingsSingleton
import com.belvarex.mobile.settings.geolocation.GeoLocationUseCase
import com.belvarex.signup.common.usecase.QueryPurchaseUseCase

internal class MainSettingsViewModel(
    private val billingClientUseCase: BillingClientUseCase,
    private val queryPurchaseUseCase: QueryPurchaseUseCase,
    private val geoLocationUseCase: GeoLocationUseCase,
    private val authFacade: AuthFacade,
    private val userManager: UserManager,
    private val tokensManager: TokensManager,
    private val notificationManager: NotificationManagerCompat
) : BaseViewModel<Action, State>(State()) {

    companion object :
        MavericksViewModelFactory<MainSettingsViewModel, State> {
        /**
         * Mavericks calls this to build the view model; the passed state is not used, and the
         * instance starts from a default State().
         */
        override fun create(viewModelContext: ViewModelContext, state: State): MainSettingsViewModel {
            val mainComponent = MainSettingsSingleton.getMainComponent(viewModelContext.activity)
            return MainSettingsViewModel(
                mainComponent.billingClientUseCase(),
                mainComponent.queryPurchaseUseCase(),
                mainComponent.geoLocationUseCase(),
                mainComponent.authFacade(),
                mainComponent.userManager(),
                mainComponent.tokensManager(),
                mainComponent.notificationManager()
            )
        }
    }

    /**
     * This is read from the system on each call and is not kept in State, so callers must query it
     * rather than observe it.
     */
    fun isNotificationSettingsOn(): Boolean =
        notificationManager.areNotificationsEnabled()

    /**
     * Each action starts its own asynchronous job that reports through a separate State field;
     * only Logout passes its payload on.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.GetAccountGeoLocation -> handleGetAccountGeoLocation()
            is Action.OpenMembershipCancellationPage -> handleOpenMembershipCancellationPage()
            is Action.OpenNewManageMyAccount -> handleOpenNewManageMyAccount()
            is Action.Logout -> handleLogout(action)
        }
    }

    private fun handleGetAccountGeoLocation() {
        // Any exception from the use case yields false, so isValidLocation never ends in Fail; for
        // example, country "US" with state "NY" also gives false.
        suspend {
            try {
                val geoLocation = geoLocationUseCase.getAccountGeo()
                // True only for accounts located in California, US
                geoLocation.country == "US" && geoLocation.state == "CA"
            } catch (_: Throwable) {
                false
            }
        }.execute {
            copy(isValidLocation = it)
        }
    }

    private fun handleOpenMembershipCancellationPage() {
        // The user is read on the calling thread before any coroutine starts; a null user, or null
        // entitlements, leads to the Web platform.
        val userBlocking = userManager.getUserBlocking()
        val userPlatform = getPlatform(userBlocking?.entitlements)
        // Only Android-entitled users go to the Play Store path; iOS and Web users get a web-page
        // state carrying their platform.
        if (userPlatform == PlatformType.Android) {
            openPlayStore()
        } else {
            openCancellationWebPage(userPlatform)
        }
    }

    private fun openCancellationWebPage(platform: PlatformType) {
        // This wraps an already-known value so it passes through execute like the other results,
        // going from Loading to Success.
        suspend {
            State.OpenCancellationWebPage(platform)
        }.execute {
            copy(openCancellationWebPage = it)
        }
    }

    private fun openPlayStore() {
        suspend {
            try {
                // The connection has to come before queryPurchases; a failure in any of the three
                // calls falls back to the generic subscriptions page.
                billingClientUseCase.connectBillingClient()
                val purchases = billingClientUseCase.queryPurchases()
                val userPurchases = queryPurchaseUseCase.queryPurchase(purchases)
                // Only the first purchase and its first SKU are used; if either value is missing,
                // buildCancellationUri returns the generic link.
                val storeUriString = buildCancellationUri(
                    sku = userPurchases.firstOrNull()?.skus?.firstOrNull(),
                    packageName = userPurchases.firstOrNull()?.packageName
                )
                State.OpenPlayStore(storeUriString)
            } catch (_: Throwable) {
                State.OpenPlayStore("https://play.google.com/store/account/subscriptions")
            }
        }.execute {
            copy(openPlayStore = it)
        }
    }

    private fun handleOpenNewManageMyAccount() {
        val userBlocking = userManager.getUserBlocking()
        suspend {
            try {
                billingClientUseCase.connectBillingClient()
                val purchases = billingClientUseCase.queryPurchases()
                // The returned purchases are not used here; the platform in the result comes from
                // entitlements alone.
                queryPurchaseUseCase.queryPurchase(purchases)
            } catch (_: Throwable) {
                // Billing failures do not prevent opening the account page
            }
            State.OpenNewManageMyAccount(getPlatform(userBlocking?.entitlements))
        }.execute {
            copy(openNewManageMyAccount = it)
        }
    }

    private fun handleLogout(action: Action.Logout) {
        suspend {
            // State.Logout is emitted only after logout returns; if it throws, execute records a
            // Fail instead.
            authFacade.logout(action.context)
            State.Logout
        }.execute {
            copy(logout = it)
        }
    }

    private fun getPlatform(entitlement: Set<Entitlement>?): PlatformType {
        return entitlement?.let {
            when {
                // Android entitlements are checked first, so a set holding both Android and Ios
                // entitlements maps to Android; an empty set maps to Web.
                it.contains(Entitlement.ClassicAndroid) || it.contains(Entitlement.Android) -> PlatformType.Android
                it.contains(Entitlement.Ios) || it.contains(Entitlement.ClassicIos) -> PlatformType.IOs
                else -> PlatformType.Web
            }
        } ?: PlatformType.Web
    }

    private fun buildCancellationUri(sku: String?, packageName: String?): String {
        // For example, sku "s1" and package "p" append the query sku=s1&package=p to the
        // subscriptions link.
        return if (sku == null || packageName == null) {
            "https://play.google.com/store/account/subscriptions"
        } else {
            "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
        }
    }
}
