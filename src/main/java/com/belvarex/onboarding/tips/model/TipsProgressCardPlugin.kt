/*
 * Supplies a medium card summarizing how many tips the user has completed, shown only to new
 * users, and opens the tips detail screen when tapped. The plugin hands its dependencies to a card
 * model, which starts observing the latest tutorial on ON_START and refreshes once tutorials are
 * complete. Each refresh recomputes the tip list and writes either a progress sentence or a
 * closing message into the description field.
 */
package com.belvarex.onboarding.tips.model

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.isNewUser
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.tips.activity.TipsDetailActivity
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.model.ActiveTutorial
import com.belvarex.tutorial.model.areTutorialsComplete
import javax.inject.Provider

class TipsProgressCardPlugin(
    private val application: Application,
    private val analytics: AbstractAnalytics,
    private val featureManager: FeatureManager,
    private val localTipState: Provider<LocalTipState>,
    private val userManager: UserManager
) : CardPlugin<TipsProgressCardPlugin.ViewModel>() {

    companion object {
        /**
         * Returns the plugin held by the onboarding component built from the given context.
         */
        operator fun invoke(context: Context): TipsProgressCardPlugin =
            OnboardingComponent(context).tipsProgressCardPlugin
    }

    /**
     * The context argument is not used; the plugin's own dependencies go into a new card model.
     */
    override fun createCardModel(context: Context) = ViewModel(
        application,
        analytics,
        featureManager,
        localTipState,
        userManager
    )

    class ViewModel(
        private val application: Application,
        private val analytics: AbstractAnalytics,
        private val featureManager: FeatureManager,
        private val localTipState: Provider<LocalTipState>,
        private val userManager: UserManager
    ) : CardModel(
        type = CardModel.CardType.Medium,
        cardId = R.id.tips_progress_card,
        title = application.getString(R.string.getting_started_tips_for_success_header),
        iconResId = R.drawable.ico_tips_for_success
    ), Observer<ActiveTutorial> {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(owner: LifecycleOwner) {
            // Registers this model as observer with the owner, so tutorial updates reach
            // onChanged.
            TutorialManager.getLatestTutorial().observe(owner, this)
        }

        override fun onChanged(activeTutorial: ActiveTutorial?) {
            if (activeTutorial.areTutorialsComplete(application)) {
                // Tutorials are done, so the checklist progress may have changed
                refresh(application)
            }
        }

        override fun refresh(context: Context) {
            // The base refresh runs first, then the description is set from the tip summary.
            super.refresh(context)

            // Tip state is taken from the provider on every refresh rather than kept in a field.
            val types = TipType.getTipTypesForUser(
                featureManager = featureManager,
                localTipState = localTipState.get(),
                user = userManager
            )
            val total = types.size
            val completed = types.sumBy { if (it.isCompleted) 1 else 0 }
            // With four tips and one completed, 1 < 4, so the text is formatted with 1, 4 and the
            // title of the first incomplete tip; with zero tips, 0 < 0 is false and the closing
            // message is shown.
            descriptionField.set(
                if (completed < total) {
                    context.getString(
                        R.string.tips_progress_text,
                        completed,
                        total,
                        types.firstOrNull { !it.isCompleted }?.let { context.getText(it.title) }
                    )
                } else {
                    context.getString(R.string.resources_getting_started)
                }
            )
        }

        override fun onCardTapped(view: View) {
            // The detail screen is started before the tap is tracked.
            TipsDetailActivity.start(view.context)
            analytics.trackAction("onb:my_day_checklist-check")
        }

        // A missing user gives null, which is not equal to true, so the card stays hidden.
        override fun shouldShow(context: Context): Boolean =
            userManager.userBlocking?.isNewUser() == true
    }
}
