/*
 * Lets the user pick a weekly weigh-in day from a list of weekdays. Each entry view model shows a
 * weekday name and whether it matches the cached user's current day. A click sends new weight
 * settings to the server, then saves the updated user locally, marks the tip as done and finishes
 * the screen. onCreate gets the screen's view model from WeightTrackingComponent and binds it to
 * the layout.
 */
package com.belvarex.onboarding.tips.activity

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.activity.setDarkToolbar
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.util.awaitFirst
import com.belvarex.onboarding.R
import com.belvarex.onboarding.assessment.util.WeightService
import com.belvarex.onboarding.common.ui.HeaderViewModel
import com.belvarex.onboarding.databinding.ActivityWeightTrackingDayBinding
import com.belvarex.onboarding.tips.di.WeightTrackingComponent
import com.belvarex.onboarding.tips.model.LocalTipState
import com.belvarex.weight.weightsettings.model.WeightSettings
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class WeightTrackingDayActivity : ToolbarActivity() {

    private lateinit var binding: ActivityWeightTrackingDayBinding

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    /**
     * Holds the header and the set of weekday entries. invoke builds the instance through
     * WeightTrackingComponent for the given activity.
     */
    class WeightTrackingViewModel(val headerViewModel: HeaderViewModel, val entryViewModels: Set<WeightTrackingEntryViewModel>): ViewModel() {
        companion object {
            operator fun invoke(activity: WeightTrackingDayActivity) = activity.viewModel {
                WeightTrackingComponent(activity).weightTrackingViewModel()
            }
        }
    }

    class WeightTrackingEntryViewModel(
        val weighInDay: WeighInDay,
        private val localTipState: LocalTipState,
        private val userManager: UserManager,
        private val weightService: WeightService
    ) : ViewModel() {

        /**
         * Reads the user blocking at construction; a null user leaves every entry unchecked.
         */
        val isChecked = ObservableBoolean(userManager.userBlocking?.weighInDay == weighInDay)

        /**
         * Sets the current date's day of week to this entry's day, then takes the long display
         * name, so Calendar.MONDAY (2) in an English locale gives "Monday".
         */
        val text = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, weighInDay.dayOfWeek)
        }.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

        fun onClick(view: View) {
            // Walk up the context wrappers until a FragmentActivity is found
            var tempContext: Context = view.context
            // Stops at the first FragmentActivity, or at the first context that is not a wrapper.
            while (tempContext is ContextWrapper) {
                if (tempContext is FragmentActivity) break
                tempContext = tempContext.baseContext
            }

            // Null when the loop ended without finding a FragmentActivity; later error alerts and
            // finish are then skipped.
            val activity = tempContext as? FragmentActivity
            val loadingFragment = UIUtil.showLoadingFragment(activity)
            // The body runs off the main thread, which is why showError switches to Main.
            GlobalScope.launch {
                try {
                    val user = userManager.getUser().await()
                    val weightSettings = WeightSettings.builder()
                        .setWeightStart(user.startWeight)
                        .setWeighInDay(weighInDay.name)
                        .build()

                    val responseBody = weightService.setWeightSettings(weightSettings).awaitFirst()
                    // Only the exact body text "OK" counts as success. A null body or any other
                    // text shows the error and returns, leaving the local user and tip state
                    // untouched.
                    if (responseBody?.string() != "OK") {
                        if (activity != null) showError(activity)
                        return@launch
                    }
                    // The local copy is saved only after the server accepted the new day, under
                    // the stored username.
                    user.copy(weighInDay = weighInDay).run {
                        userManager.storeUser(this, userManager.username.await()).await()
                    }
                    // Set only after both the server call and the local save succeeded.
                    localTipState.weighInDayCompleted = true
                    activity?.finish()
                } catch (t: Throwable) {
                    Timber.e(t)
                    if (activity != null) showError(activity)
                } finally {
                    // Runs on every path, including the early return, so the loading fragment
                    // never stays up.
                    loadingFragment.dismissAllowingStateLoss()
                }
            }
        }

        private suspend fun showError(activity: Context) {
            withContext(Dispatchers.Main) {
                UIUtil.alert(
                    activity,
                    activity.getString(R.string.networkError),
                    activity.getString(R.string.networkErrorMessage)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentView<ActivityWeightTrackingDayBinding>(R.layout.activity_weight_tracking_day) {
            it.viewModel = WeightTrackingViewModel(this)
        }

        // The dark toolbar is applied only when the header root has a background.
        binding.header.root.background?.let { setDarkToolbar(it) }
    }
}
