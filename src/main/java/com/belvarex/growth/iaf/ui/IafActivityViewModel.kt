/*
 * Drives the invite-a-friend screen: each IafAction becomes an analytics event plus a state change
 * through a reducer object. InviteFriend fetches a token and maps the async result through
 * InviteFriendReducer, ShowTerms sets the terms flag, and updateState clears everything. The
 * companion factory wires it from the Growth subcomponent and the hosting activity.
 */
package com.belvarex.growth.iaf.ui

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.datamanager.iaf.TokenUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.iaf.IafAction
import com.belvarex.growth.iaf.IafState
import com.belvarex.growth.iaf.analytics.IafAnalytics
import com.belvarex.growth.iaf.analytics.IafAnalyticsTracking
import com.belvarex.growth.iaf.di.IafSubcomponent
import com.belvarex.mavericks.BaseViewModel

internal class IafActivityViewModel(
    private val iafAnalyticsTracking: IafAnalyticsTracking,
    private val analyticsScreen: AnalyticsScreen,
    private val tokenUseCase: TokenUseCase,
    private val userManager: UserManager
) : BaseViewModel<IafAction, IafState>(IafState()) {

    init {
        // Points the tracking object at this activity's screen so that its lateinit field is set
        // before trackInviteButtonAction is called.
        iafAnalyticsTracking.analyticsScreen = analyticsScreen
    }

    fun updateState() {
        // Clears the responses and the error and hides the terms, keeping any other state fields.
        setState(UpdateStateReducer)
    }

    /**
     * Tracks the tap first, then runs the fetch through execute, so InviteFriendReducer sees
     * loading, then success or failure; while loading, the state is reset to a fresh IafState.
     */
    private fun handleInviteFriend() = iafAnalyticsTracking.trackInviteButtonAction().also {
        suspend {
            val user = userManager.getUserBlocking()
            // A null user takes the standard token path; only a user flagged as a Recurly
            // subscriber gets the Recurly response.
            if (user != null && user.isRecurlySubscriber) {
                tokenUseCase.getRecurlyIafResponse()
            } else {
                tokenUseCase.getIafResponse()
            }
        }.execute(
            reducer = InviteFriendReducer
        )
    }

    private fun handleShowTerms() = analyticsScreen.track(
        AnalyticsEvent.Action(
            name = "iaf_see-terms",
            category = IafAnalytics.Categories.IAF.value
        )
    ).also {
        // Runs after the see-terms event is tracked and only sets showTerms, leaving any loaded
        // response in place.
        setState(ShowTermsReducer)
    }

    override fun handleAction(action: IafAction) {
        // Only ShowTerms and InviteFriend are handled here; this when lists no other cases.
        when (action) {
            is IafAction.ShowTerms -> handleShowTerms()
            is IafAction.InviteFriend -> handleInviteFriend()
        }
    }

    companion object : MavericksViewModelFactory<IafActivityViewModel, IafState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: IafState
        ): IafActivityViewModel {

            val subcomponent: IafSubcomponent =
                GrowthSingleton.getComponent(viewModelContext.activity).plusIafComponent()
            // The tracking object comes from the card plugin, so the init block overwrites the
            // screen set on that instance.
            val iafAnalyticsTracking = subcomponent.iafCardPlugin.iafAnalyticsTracking
            // Casts the activity, so the factory throws a ClassCastException if the view model is
            // hosted by anything other than IafActivity.
            val analyticsScreen = (viewModelContext.activity as IafActivity).getAnalyticsScreen()
            val tokenUseCase = subcomponent.tokenUseCase
            val userManager = subcomponent.userManager
            return IafActivityViewModel(
                iafAnalyticsTracking = iafAnalyticsTracking,
                analyticsScreen = analyticsScreen,
                tokenUseCase = tokenUseCase,
                userManager = userManager
            )
        }
    }
}
