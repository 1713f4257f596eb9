package com.belvarex.onboarding.tips.activity

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.activity.setDarkToolbar
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.awaitFirst
import com.belvarex.onboarding.R
import com.belvarex.onboarding.assessment.util.WeightService
import com.belvarex.onboarding.common.ui.HeaderViewModel
import com.belvarex.onboarding.databinding.ActivityGoalWeightBinding
import com.belvarex.onboarding.tips.di.WeightGoalComponent
import com.belvarex.onboarding.tips.model.ProfileViewModelKt
import com.belvarex.onboarding.tips.model.WeightGoalEntryViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

import timber.log.Timber

class WeightGoalActivity : ToolbarActivity() {

    /**
     * Reports nothing to analytics for this screen.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's view model is created through the companion invoke, so the activity builds
        // no ViewModel by hand.
        val binding = setContentView<ActivityGoalWeightBinding>(R.layout.activity_goal_weight) {
            it.viewModel = ViewModel(this)
        }
        with(binding.header) {
            val color = root.background
            // Only a non-null header background is passed to setDarkToolbar; when the header has
            // no background the toolbar keeps its default look.
            @Suppress("DEPRECATION")
            if (color != null) {
                setDarkToolbar(color)
            }
        }
    }

    /**
     * Saves the goal entered in its single entry view model, first through WeightService and then
     * into the stored user, and passes that entry view model to ProfileViewModelKt as a
     * one-element set.
     */
    class ViewModel(private val userManager: UserManager,
                    headerViewModel: HeaderViewModel,
                    private val weightGoalEntryViewModel: WeightGoalEntryViewModel,
                    private val weightService: WeightService) : ProfileViewModelKt(headerViewModel, setOf(weightGoalEntryViewModel)) {

        companion object {
            /**
             * Lets ViewModel(this) in onCreate obtain the instance via activity.viewModel, built
             * from a WeightGoalComponent for this activity.
             */
            operator fun invoke(activity: WeightGoalActivity) =
                    activity.viewModel {
                        WeightGoalComponent(activity).weightGoalViewModel()
                    }
        }

        override fun onButtonClick(view: View) {
            // The view's context may be a wrapper, so it is unwrapped to the hosting
            // FragmentActivity; when none is found the save still runs but no navigation or alert
            // follows.
            val activity = view.context.getActivity()
            val loadingFragment = UIUtil.showLoadingFragment(activity)

            // GlobalScope runs this block on the default dispatcher, which is why the error alert
            // below switches to Main.
            GlobalScope.launch {
                try {
                    val weightSettings = weightGoalEntryViewModel.weightSettings

                    // The server save comes first, so if it throws, the locally stored user keeps
                    // its old goal.
                    weightService.setWeightSettings(weightSettings).awaitFirst()

                    val user = userManager.getUser().await()
                    val username = userManager.getUsername().await()

                    // goalWeight becomes null when weightGoal() returns null, because of the safe
                    // call before toFloat.
                    userManager.storeUser(
                            user.copy(goalWeight = weightSettings.weightGoal()?.toFloat()),
                            username).await()

                    activity?.let {
                        CtaActivity.start(
                                activity = activity,
                                drawableResourceId = R.drawable.ico_lets_do_this,
                                title = activity.getText(R.string.tips_weight_goal_set_title),
                                message = activity.getText(R.string.tips_weight_goal_set_message),
                                cta = R.string.tips_weight_goal_set_cta
                        )

                        // Finishing after starting the confirmation screen keeps Back from
                        // returning to the entry form.
                        activity.finish()
                    }
                } catch (e: Throwable) {
                    // Any failure from the save, the user reads or the store is logged and shown
                    // as a network error.
                    Timber.e(e)
                    if (activity != null) {
                        withContext(Dispatchers.Main) {
                            UIUtil.alert(activity, activity.getString(R.string.networkError), activity.getString(R.string.networkErrorMessage))
                        }
                    }
                } finally {
                    // Runs on success and failure alike, so the loading fragment is always
                    // removed.
                    loadingFragment.dismissAllowingStateLoss()
                }
            }
        }
    }
}

// Walks up the wrapped contexts until a FragmentActivity is found, or returns null.
private inline fun Context.getActivity(): FragmentActivity? {
    var tempContext = this
    // An Activity is itself a ContextWrapper, so the FragmentActivity check must come before
    // stepping to baseContext.
    while (tempContext is ContextWrapper) {
        if (tempContext is FragmentActivity) {
            return tempContext
        }
        tempContext = tempContext.baseContext
    }
    return null
}
