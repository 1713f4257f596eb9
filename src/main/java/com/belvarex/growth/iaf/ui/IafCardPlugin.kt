/*
 * Builds an invite-a-friend card for a card feed in one of four placement modes. The companion
 * `invoke` takes the plugin from the growth DI component, stores the mode and hands the analytics
 * screen to the tracker. It must run before `viewModelKey` or `createCardModel` is read, because
 * `mode` is `lateinit`. `createCardModel` picks a `ViewModel` subclass by mode, and each subclass
 * narrows the shared visibility rules with the `ShowInviteAFriendMiddle` flag. On refresh a
 * visible card pushes a signal through a throttled relay, which launches a coroutine that resets
 * the card image; a tap opens `IafActivity` and records an analytics event.
 */
package com.belvarex.growth.iaf.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.PublishRelay
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.cards.CardModel
import com.belvarex.cards.CardPlugin
import com.belvarex.datamanager.iaf.TokenUseCase
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.functional.unwrap
import com.belvarex.growth.GrowthFeature
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.iaf.analytics.IafAnalyticsTracking
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.error

class IafCardPlugin(
    val iafAnalyticsTracking: IafAnalyticsTracking,
    private val userManager: UserManager,
    private val tokenUsecase: TokenUseCase,
    private val iafAnalyticsScreen: AnalyticsScreen
) : CardPlugin<IafCardPlugin.ViewModel>() {

    enum class Mode { UPPER, MIDDLE, LOWER, PROFILE }

    companion object {
        /**
         * This is the only shown place that sets `mode`; reading an unset `lateinit` property
         * throws `UninitializedPropertyAccessException`.
         */
        operator fun invoke(context: Context, mode: Mode): IafCardPlugin {
            val iafCardPlugin = GrowthSingleton.getComponent(context)
                .plusIafComponent()
                .iafCardPlugin

            iafCardPlugin.mode = mode
            // Points the tracker at this plugin's injected screen, so later events from the card
            // model are reported against it.
            iafCardPlugin.iafAnalyticsTracking.analyticsScreen = iafCardPlugin.iafAnalyticsScreen
            return iafCardPlugin
        }
    }

    private lateinit var mode: Mode

    /**
     * Computed once on first read, so the key follows the mode at that moment; for example,
     * `Mode.MIDDLE` gives the key "MIDDLE".
     */
    override val viewModelKey: String by lazy {
        mode.name
    }

    override fun createCardModel(context: Context): ViewModel = ViewModel.invoke(
        context = context,
        mode = mode,
        iafAnalyticsTracking = iafAnalyticsTracking,
        userManager = userManager,
        tokenUsecase = tokenUsecase
    )

    /**
     * The private constructor means only the nested subclasses can be built, and they are chosen
     * through the companion `invoke`.
     */
    abstract class ViewModel private constructor(
        context: Context,
        private val iafAnalyticsTracking: IafAnalyticsTracking,
        private val userManager: UserManager,
        private val tokenUsecase: TokenUseCase
    ) : CardModel(
        cardType = CardModel.CardType.Large,
        id = R.id.iaf_my_day,
        title = context.getString(R.string.iaf_my_day_title),
        description = context.getString(R.string.iaf_my_day_description),
        imageRes = R.drawable.iaf_image,
        imageUrl = context.getString(R.string.iaf_default_my_day_card_image)
    ) {
        // Every subclass logs under `Profile`'s simple name, because the tag is fixed to that
        // class.
        private val tag = Profile::class.java.simpleName
        // A relay cannot receive error or complete events, so the subscription below stays alive
        // until it is disposed.
        private val refreshRelay = PublishRelay.create<Unit>()
        private val disposables = CompositeDisposable()

        companion object {
            internal operator fun invoke(
                context: Context,
                mode: Mode,
                iafAnalyticsTracking: IafAnalyticsTracking,
                userManager: UserManager,
                tokenUsecase: TokenUseCase
            ): ViewModel {
                // The `when` covers every `Mode` value with no `else`, so adding a mode forces a
                // new branch here.
                return when (mode) {
                    Mode.UPPER -> Upper(context, iafAnalyticsTracking, userManager, tokenUsecase)
                    Mode.MIDDLE -> Middle(context, iafAnalyticsTracking, userManager, tokenUsecase)
                    Mode.LOWER -> Lower(context, iafAnalyticsTracking, userManager, tokenUsecase)
                    Mode.PROFILE -> Profile(context, iafAnalyticsTracking, userManager, tokenUsecase)
                }
            }
        }

        // Replaces the constructor's `Large` type with a custom layout, sets the heart icon, and
        // clears the image URL that came from the string resource.
        init {
            cardType = CardType.Custom(R.layout.card_ui_v2)
            imageResField.set(R.drawable.ic_iaf_heart)
            imageUrlField.set("")
            // `throttleFirst` lets the first refresh through and drops others within the window;
            // refreshes at 0s, 2s and 6s launch jobs at 0s and 6s.
            disposables += refreshRelay
                .throttleFirst(IAF_CARD_THROTTLE_WINDOW_SECS, TimeUnit.SECONDS)
                .subscribeBy(
                    onNext = {
                        launchRefreshJob(context)
                    },
                    onError = {
                        Timber.tagged(tag).error { "Error refreshing IAF card" }
                    }
                )
        }

        override fun onCardTapped(view: View) {
            // If the view's context does not unwrap to an `Activity`, nothing opens and no tap is
            // tracked.
            view.context.unwrap(Activity::class.java)?.let {
                IafActivity.startWith(it)
                iafAnalyticsTracking.trackActionCard()
            }
        }

        override fun refresh(context: Context) {
            super.refresh(context)
            // The refresh signal is sent only while the card passes its visibility check, after
            // the base refresh has run.
            if (shouldShow(context)) {
                refreshRelay.accept(Unit)
            }
        }

        override fun shouldShow(context: Context): Boolean {
            val user = userManager.getUserBlocking()

            val additionalSettings = user?.additionalSettings
            // A user counts as a gifter only with a non-blank employee id; null settings or a
            // blank id give `false`.
            val isUserGifter = (additionalSettings?.classicSettingsEmployeeId)?.isNotBlank() == true

            val response = tokenUsecase.getIafResponse()
            val recurlyResponse = tokenUsecase.getRecurlyIafResponse()

            // A `FLEX` payment type counts only while the flex feature flag is on; any other type
            // counts whenever the response is not `None`.
            val hasIaf = response != IafResponse.None
                && (response.paymentType != IafResponse.PaymentType.FLEX
                    || GrowthFeature.ShowInviteAFriendFlex.isEnabled())

            // The user must exist and pass every exclusion (not IAP, not a gifter, no
            // `ClassicAtWork` entitlement) and must have either a qualifying response or a Recurly
            // response.
            return user != null
                && !user.isIap
                && !isUserGifter
                && !user.entitlements.contains(Entitlement.ClassicAtWork)
                && (hasIaf || recurlyResponse != RecurlyIafResponse.none)
        }

        override fun onCleared() {
            super.onCleared()
            // Disposes the throttled relay subscription, so signals sent after clearing launch no
            // more jobs.
            disposables.clear()
        }

        private fun launchRefreshJob(context: Context) {
            viewModelScope.launch {
                imageResField.set(R.drawable.ic_iaf_heart)
            }
        }

        /* Shown only when "ShowInviteAFriendMiddle" is enabled. */
        class Middle(
            context: Context,
            iafAnalyticsTracking: IafAnalyticsTracking,
            userManager: UserManager,
            tokenUsecase: TokenUseCase
        ) : ViewModel(context, iafAnalyticsTracking, userManager, tokenUsecase) {

            override fun shouldShow(context: Context): Boolean {
                val parentCheck = super.shouldShow(context)
                // `Middle` requires the flag on, while `Upper` and `Lower` require it off, so
                // `Middle` is never visible at the same time as the other two.
                return parentCheck && (GrowthFeature.ShowInviteAFriendMiddle.isEnabled())
            }
        }

        /* Shown only when "ShowInviteAFriendMiddle" is disabled. */
        class Lower(
            context: Context,
            iafAnalyticsTracking: IafAnalyticsTracking,
            userManager: UserManager,
            tokenUsecase: TokenUseCase
        ) : ViewModel(context, iafAnalyticsTracking, userManager, tokenUsecase) {

            override fun shouldShow(context: Context): Boolean {
                val parentCheck = super.shouldShow(context)
                return parentCheck && !(GrowthFeature.ShowInviteAFriendMiddle.isEnabled())
            }
        }

        /* Shown only when "ShowInviteAFriendMiddle" is disabled. */
        class Upper(
            context: Context,
            iafAnalyticsTracking: IafAnalyticsTracking,
            userManager: UserManager,
            tokenUsecase: TokenUseCase
        ) : ViewModel(context, iafAnalyticsTracking, userManager, tokenUsecase) {

            override fun shouldShow(context: Context): Boolean {
                val parentCheck = super.shouldShow(context)
                return parentCheck && !(GrowthFeature.ShowInviteAFriendMiddle.isEnabled())
            }
        }

        /* Uses the base visibility check only. */
        class Profile(
            context: Context,
            iafAnalyticsTracking: IafAnalyticsTracking,
            userManager: UserManager,
            tokenUsecase: TokenUseCase
        ) : ViewModel(context, iafAnalyticsTracking, userManager, tokenUsecase)
    }
}
