/*
 * Serves a one-step showcase on MyDaySummaryFragment that points at the healthy eating zone and
 * the day view. It is enabled only while the stored user has no first healthy eating date. save
 * records that date on the server and then writes it into the stored user, so later isEnabled
 * checks return false. The message embeds a point range derived from dpt, which callers set
 * beforehand.
 */
package com.belvarex.food.app

import android.app.Activity
import android.content.Context
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.mydaysummary.presentation.MyDaySummaryFragment
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.util.getStringOrEmpty
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import rx.observers.Subscribers
import rx.schedulers.Schedulers
import timber.log.Timber

class HealthyEatingZoneTutorialPlugin(context: Context) : TutorialPlugin.Server(context) {

    private val modelManagerTracking: ModelManagerTracking by lazy { FoodSingleton.getComponent(context).modelManagerTracking }
    private val userManager : UserManager by lazy { appComponent(context).userManager() }

    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
            TutorialStep.Showcase(
                    TutorialScreen.Spec(Activity::class.java, MyDaySummaryFragment::class.java),
                    primary    = target(R.id.healthy_eating_zone_id).circ().primary(),
                    secondary   = arrayOf(target(R.id.day).circ().show()),
                    tutorialResId = R.string.myday_healthy_eating_title,
                    tutorialMessageId = R.string.myday_healthy_eating_message,
                    tutorialButtonTextId = R.string.myday_healthy_eating_button_cta,
                    tutorialMessageFormatter = { context, message ->
                        context.getStringOrEmpty(message, getRangeValueOfHealthyEatingZone())
                    }
            )
    )

    fun enableTutorial() {
        // Clears the viewed, dismissed and completed flags so the tutorial can be shown again,
        // though isEnabled still decides whether it appears.
        setTutorial(defaultTutorial.copy(viewed = false, dismissed = false, completed = false))
    }

    /**
     * This is the daily point target used for the range in the message; while it is null, the
     * range is an empty string.
     */
    var dpt: Int? = null

    override fun isEnabled(context: Context, screen: TutorialScreen<*,*>): Boolean {
        // A missing user also yields true, because the safe call gives null.
        return (userManager.getUserBlocking()?.firstHealthyEatingDate == null)
    }

    override fun save(context: Context) {
        // The same timestamp string is used for the server request and for the local copy, so the
        // two match.
        val date =  ISODateTimeFormat.dateTime().print(DateTime.now())
        // The request runs on io and the result is delivered on io as well, since the user
        // store inside waits with blocking calls.
        modelManagerTracking.setFirstHealthyEatingDate(date).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(Subscribers.create(
                        { d ->
                            userManager.getUserBlocking()?.let { user->
                                val modifiedUser = user.copy(firstHealthyEatingDate = DateTime(date))
                                // The user is stored under the current username, and the blocking
                                // waits hold the callback until the store finishes.
                                userManager.storeUser(modifiedUser, userManager.username.blockingGet()).blockingAwait()
                            }
                        }, {
                    // On failure the error is only logged and the stored user is left unchanged,
                    // so the tutorial stays enabled.
                    Timber.e(it)
                })
                )
    }

    // Range shown for the healthy eating zone, formatted as "low - high" around the daily point target.
    private fun getRangeValueOfHealthyEatingZone() : String {
        // For example, dpt 30 gives "20 - 35" when freestyle is active and "27 - 37" otherwise; a
        // missing user counts as not freestyle.
        return dpt?.let {
            if(userManager.getUserBlocking()?.isFreestyleActive == true) {
                val dailyPointTarget = dpt as Int
                Pair(dailyPointTarget - 10, dailyPointTarget + 5)
            } else {
                val dailyPointTarget = dpt as Int
                Pair(dailyPointTarget - 3, dailyPointTarget + 7)
            }.toList().joinToString(separator = " - ")
        }
        ?: ""
    }

}
