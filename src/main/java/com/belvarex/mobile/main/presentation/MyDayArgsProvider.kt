/*
 * Builds the My Day fragment arguments from the fixed tab id plus the meal time, meal date and
 * weekly-trends date extras on the activity's intent.
 */
package com.belvarex.mobile.main.presentation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.myday.ui.MyDayFragment

internal class MyDayArgsProvider(private val myDayTabId: ScreenId) : (FragmentActivity) -> Bundle? {

    override fun invoke(activity: FragmentActivity): Bundle = activity.intent.let { intent ->
        MyDayFragment.createArgBundle(
            tabId = myDayTabId,
            mealTime = intent.getStringExtra("KEY_MEAL_TIME"),
            mealDate = intent.getStringExtra("KEY_MEAL_DATE"),
            trendsWeeklyDate = intent.getStringExtra("KEY_TRENDS_WEEKLY_DATE"),
        ).also {
            // The extras are cleared only after the bundle is built, so a repeat call on the same
            // intent finds them absent and passes nulls.
            intent.removeExtra("KEY_MEAL_TIME")
            intent.removeExtra("KEY_MEAL_DATE")
            intent.removeExtra("KEY_TRENDS_WEEKLY_DATE")
        }
    }
}
