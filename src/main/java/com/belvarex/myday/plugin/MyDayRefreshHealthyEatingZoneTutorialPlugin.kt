/*
 * Defines a tutorial server plugin with one showcase step that circles the healthy eating zone
 * view on the food screen, while isEnabled always returns false. Its save step first records
 * through the use case whether the 2020 first-healthy-eating message should show, then stamps the
 * current user's firstHealthyEatingDate with the current time. Both dependencies are looked up
 * lazily from the context on first use.
 */
package com.belvarex.myday.plugin

import android.content.Context
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.myday.R
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.domain.MyDayUseCase
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.TutorialTarget
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber
import timber.log.error

internal class MyDayRefreshHealthyEatingZoneTutorialPlugin(
    private val context: Context
) : TutorialPlugin.Server() {

    private val myDayUseCase: MyDayUseCase by lazy { MyDaySingleton.getMyDayComponent(context).myDayUseCase }
    private val userManager: UserManager by lazy { getAppComponent(context).userManager() }

    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = myDayFoodScreenSpec,
            primaryTarget = TutorialTarget.Builder().view(R.id.healthy_eating_zone_id).circ().primary(),
            cta = R.string.myday_refresh_onboarding_cta_next,
            titleFunc = { c, _ -> c.getString(R.string.myday_refresh_onboarding_hez_title) },
            messageFunc = { c, _ -> c.getString(R.string.myday_refresh_onboarding_hez_desc) }
        ),
    )

    override suspend fun save(context: Context) {
        try {
            // This runs before the user is updated below, so the flag reflects the stored dates as
            // they were before this save.
            myDayUseCase.setFirstHealthyEatingDate(shouldShowFirstHealthyEatingMessage2020())
            // If getUserBlocking returns null, nothing is updated. The time is printed as ISO text
            // and parsed back into a DateTime.
            userManager.getUserBlocking()?.copy(firstHealthyEatingDate = DateTime(ISODateTimeFormat.dateTime().print(DateTime.now())))?.let { updatedUser ->
                userManager.updateUser(updatedUser)
            }
        } catch (exception: IllegalStateException) {
            // Only IllegalStateException is caught and logged here; any other exception reaches
            // the caller.
            Timber.tagged("MyDayRefreshHealthyEatingZoneTutorialPlugin").error(exception) { "Failed to save firstHealthyEatingDate" }
        }
    }

    /**
     * True only when firstHealthyEatingDate is set and firstHealthyEatingDate2020 is still null. A
     * null user gives false.
     */
    private fun shouldShowFirstHealthyEatingMessage2020(): Boolean = userManager.getUserBlocking()
        ?.firstHealthyEatingDate != null && userManager.getUserBlocking()?.firstHealthyEatingDate2020 == null

    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean = false
}
