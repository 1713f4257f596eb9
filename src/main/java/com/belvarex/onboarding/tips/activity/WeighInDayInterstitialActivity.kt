/*
 * Presents a call-to-action interstitial about weigh-in day. Its title and message depend on a
 * Type, and its button opens WeightTrackingDayActivity.
 */
package com.belvarex.onboarding.tips.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.annotation.StringRes
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.onboarding.R

class WeighInDayInterstitialActivity : CtaActivity() {

    /**
     * Pairs a title resource and a message resource for each scenario. The start method resolves
     * both to strings before it builds the intent.
     */
    enum class Type(@StringRes val title: Int, @StringRes val message: Int) {
        WeightLoss(R.string.weighInInterstitialTitleLose, R.string.weighInInterstitialSubtitleLose),
        HealthyHabits(R.string.weighInInterstitialTitleMaintain, R.string.weighInInterstitialSubtitleMaintain),
        HealthyHabitsAndLowBmi(R.string.weighInInterstitialTitleLowBMI, R.string.weighInInterstitialSubtitleLowBMI),
    }

    companion object {
        fun start(activity: Activity, type: Type) {
            // The icon, the resolved title and message, the CTA label, the click lambda and the
            // stayOnBack class all go to CtaActivity.getIntent.
            activity.startActivity(CtaActivity.getIntent(
                    activity,
                    R.drawable.ico_less_tracking,
                    activity.getString(type.title),
                    activity.getString(type.message),
                    R.string.weighInInterstitialCTA,
                    onCtaClicked = {
                        // Walk up the context wrappers to find the hosting activity, if any.
                        var currentContext: Context? = it
                        while (currentContext is ContextWrapper && currentContext !is Activity) {
                            // Uses the same unwrapping as TipsDetailActivity.start. If no Activity
                            // is found, the tracking screen is not opened, but the lambda still
                            // returns true.
                            currentContext = currentContext.baseContext
                        }
                        (currentContext as? Activity)?.startActivity(Intent(it, WeightTrackingDayActivity::class.java))
                        true
                    },
                    stayOnBack = WeighInDayInterstitialActivity::class.java))
        }
    }
}
