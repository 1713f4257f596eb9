/*
 * Routes the premade meal plans deep link to the premade meal screen for today, paired with the
 * add-to-plan screen for the same weekday. The path is compared to a string resource ignoring
 * case, and a null path never matches.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.food.mealplanning.addtoyourplan.AddToYourPlanActivity
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import java.util.Calendar

object PreMadeMealDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

  override fun shouldRoute(context: Context, input: Uri): Boolean {
    return input.path?.equals(context.getString(R.string.deeplink_premade_meal_plans), true) ?: false
  }

  override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {

    // The weekday comes from the device's current calendar day of week.
    val day = WeekDay.fromCalendarDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
    val deeplinkIntent: Intent = PremadeMealActivity.getIntent(day, context)
    val addMealIntent: Intent = AddToYourPlanActivity.getIntent(context, day)

    // When routing happens before the main activity, an intent for the main activity on My Day is
    // added first. In both cases the add-to-plan intent comes before the premade meal intent,
    // which is always last.
    return if (isBeforeMainActivity) {
      arrayOf(
          getMainActivityIntent(context, ScreenId.myDay),
          addMealIntent,
          deeplinkIntent
      )
    } else {
      arrayOf(addMealIntent, deeplinkIntent)
    }

  }
}
