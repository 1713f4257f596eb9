/*
 * Hosts the challenge details screen. The companion builds a launch intent carrying a challenge
 * id, a time period and a rule reference. onCreate injects dependencies, sets the Compose content
 * and then dispatches a page-opened action built from those same extras. The composable renders
 * the Mavericks view model state and calls back here, where each tap becomes a view model action,
 * an analytics event, an alert, a snackbar or a join confirmation fragment. One lazily built
 * analytics provider, read from the intent extras, supplies the screen name, the view params and
 * every tracking call.
 */
package com.belvarex.rewards.challengedetails.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.viewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.rewards.R
import com.belvarex.rewards.challengedetails.analytics.ChallengeDetailAnalyticsProvider
import com.belvarex.rewards.challengedetails.presentation.Action
import com.belvarex.rewards.challengedetails.presentation.ChallengeDetailsViewModel
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.util.ChallengeProgressInspector
import com.belvarex.rewards.common.util.ChallengeScreen
import com.belvarex.theme.WWTheme
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class ChallengeDetailsActivity : ToolbarActivity(),
    HasAnalytics,
    MavericksView {

    companion object {

        private const val EXTRA_CHALLENGE_ID = "challengeId"
        private const val EXTRA_TIME_PERIOD = "timePeriod"
        private const val EXTRA_CHALLENGE_RULE_REF = "challengeRuleRef"

        fun startActivity(context: Context, challengeId: String?, timePeriod: TimePeriod?, challengeRuleRef: String) {
            context.startActivity(newIntent(context, challengeId, timePeriod, challengeRuleRef))
        }

        /**
         * challengeId and timePeriod may be null and are stored as null extras. The time period
         * goes in as a Serializable, which is why readers fetch it with getSerializableExtra.
         */
        fun newIntent(context: Context, challengeId: String?, timePeriod: TimePeriod?, challengeRuleRef: String): Intent {
            return Intent(context, ChallengeDetailsActivity::class.java)
                .apply {
                    putExtra(EXTRA_CHALLENGE_ID, challengeId)
                    putExtra(EXTRA_TIME_PERIOD, timePeriod)
                    putExtra(EXTRA_CHALLENGE_RULE_REF, challengeRuleRef)
                }
        }
    }

    private val viewModel: ChallengeDetailsViewModel by viewModel()

    /**
     * Built once, on first use. A missing rule reference becomes an empty string, and a missing or
     * differently typed time period becomes null through the safe cast.
     */
    private val challengeDetailAnalyticsProvider: ChallengeDetailAnalyticsProvider by lazy {
        val challengeRuleReferenceId = intent?.getStringExtra(EXTRA_CHALLENGE_RULE_REF) ?: ""
        val timePeriod = intent?.getSerializableExtra(EXTRA_TIME_PERIOD) as? TimePeriod
        ChallengeDetailAnalyticsProvider.createChallengeDetailAnalyticsProvider(challengeRuleReferenceId, timePeriod)
    }

    /**
     * The screen name is fixed after its first read, while screenViewParams below asks the
     * provider again on every read.
     */
    override val screenName: ScreenName by lazy { challengeDetailAnalyticsProvider.screenName }
    override val screenViewParams: Map<String, Any>
        get() = challengeDetailAnalyticsProvider.screenViewParams
    override lateinit var analytics: Analytics

    @Inject
    lateinit var challengeProgressInspector: ChallengeProgressInspector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setupContent so that challengeProgressInspector is set before the
        // composable callbacks read it.
        RewardsSingleton.getInstance().getComponent(this).inject(this)
        // The title stays blank until the screen reports the challenge title through
        // onChallengeTitleReceived.
        title = ""

        setupContent()

        // The state load starts only after the content is set. The time period here uses a plain
        // cast to TimePeriod?, so a null extra passes through as null.
        viewModel.dispatch(
            Action.PageOpened(
                intent?.getStringExtra(EXTRA_CHALLENGE_ID),
                intent?.getSerializableExtra(EXTRA_TIME_PERIOD) as TimePeriod?,
                intent?.getStringExtra(EXTRA_CHALLENGE_RULE_REF)
            )
        )
    }

    private fun setupContent() {
        setContent {
            WWTheme {
                // collectAsState recomposes the screen each time the view model emits a new state.
                val viewState by viewModel.collectAsState()
                // Start now joins with JoinChallenge's default argument, while start next passes
                // TimePeriod.NEXT. After a leave, the message is shown and GetChallenge reloads
                // the challenge so the screen reflects the change.
                ChallengeDetailsScreen(
                    state = viewState,
                    shouldAnimateProgress = { challenge -> challengeProgressInspector.shouldAnimate(ChallengeScreen.CHALLENGE_DETAILS, challenge.progressPercentage) },
                    onChallengeTitleReceived = { title = it },
                    onViewAllPressed = { finish() },
                    onStartNowPressed = {
                        viewModel.dispatch(Action.JoinChallenge())
                        challengeDetailAnalyticsProvider.trackStartNowClicked(getAnalyticsScreen())
                    },
                    onStartNextPressed = {
                        viewModel.dispatch(Action.JoinChallenge(TimePeriod.NEXT))
                        challengeDetailAnalyticsProvider.trackStartNextWeekClicked(getAnalyticsScreen())
                    },
                    onLeavePressed = {
                        showLeaveAlert()
                        challengeDetailAnalyticsProvider.trackTapLeaveChallenge(getAnalyticsScreen())
                    },
                    onChallengeLeft = { message ->
                        showSnackbar(message)
                        viewModel.dispatch(Action.GetChallenge)
                    },
                    showConflictChallengeAlert = { showConflictChallengeJoin() },
                    showChallengeJoinedDialog = { showChallengeJoinedDialog(it.challenge, it.messageTemplateResId, it.oldChallenge) },
                    showSnackbar = { showSnackbar(it) },
                )
            }
        }
    }

    /**
     * Long snackbar scoped to this activity and queued rather than shown at once.
     */
    @Suppress("TYPEALIAS_EXPANSION_DEPRECATION")
    private fun showSnackbar(message: String) = PendingSnackbar(message, PendingSnackbar.Duration.Long).scope(this).queue()

    private fun showLeaveAlert() {
        // The alert's onDismiss slot carries the confirm button. Only that button dispatches
        // LeaveChallenge and tracks the confirmation, while cancel does nothing.
        this.alert(
            title = getString(R.string.challenges_alert_leave_title),
            message = getString(R.string.challenges_alert_leave_message),
            okButtonText = getString(R.string.challenges_leave_placeholder),
            onDismiss = { _, _ ->
                viewModel.dispatch(Action.LeaveChallenge)
                challengeDetailAnalyticsProvider.trackDetailOnConfirmLeave(getAnalyticsScreen())
            },
            negativeButtonText = getString(R.string.cancel),
            negativeButtonListener = { _, _ -> }
        )
    }

    private fun showConflictChallengeJoin() {
        // A mutable flag shared by the button and dismiss listeners. For example, tapping join
        // anyway sets it to true before dismiss, so the dismiss listener skips
        // LeaveJoinChallengeDismissed. Cancel leaves it false, so that action is dispatched.
        val wasPositiveButtonPressed = AtomicBoolean(false)
        this.alert(
            title = getString(R.string.challenges_join_another_title),
            message = getString(R.string.challenges_join_another_message),
            okButtonText = getString(R.string.challenges_join_anyways_placeholder),
            onDismiss = { dialog, _ ->
                wasPositiveButtonPressed.set(true)
                dialog.dismiss()
                viewModel.dispatch(Action.LeaveJoinChallenge)
                challengeDetailAnalyticsProvider.trackDetailOnChangedChallengeConfirmed(getAnalyticsScreen())
            },
            negativeButtonText = getString(R.string.cancel),
            negativeButtonListener = { dialog, _ -> dialog.dismiss() },
            // Only report a dismissal when the switch was not confirmed
            onDialogDismissedListener = { if (!wasPositiveButtonPressed.get()) viewModel.dispatch(Action.LeaveJoinChallengeDismissed) }
        )
    }

    private fun showChallengeJoinedDialog(newChallenge: ChallengeUiModel, @StringRes messageTemplateResId: Int, oldChallenge: ChallengeUiModel?) {
        // With a previous challenge, the template takes two arguments, old title then new title.
        // Otherwise it takes only the new title.
        val message = if (oldChallenge != null) {
            getString(messageTemplateResId, oldChallenge.title, newChallenge.title)
        } else {
            getString(messageTemplateResId, newChallenge.title)
        }

        // Shown with a null tag, and carries the new challenge's postJoinedAction.
        ChallengeJoinConfirmationFragment.newInstance(message, newChallenge.postJoinedAction).show(supportFragmentManager, null)
    }

    /**
     * No-op, because the Compose content collects the view model state itself.
     */
    override fun invalidate() = Unit
}
