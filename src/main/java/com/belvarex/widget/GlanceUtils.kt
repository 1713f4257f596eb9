/*
 * Helpers for the Glance widgets: resolving strings from the composition's context, converting
 * sizes to pixels with the system display metrics, and building the click action that opens
 * SplashScreen with a my-day deeplink. getMyDayAction sets the Uri that getMyDayDeeplink builds as
 * the intent's data, so both use the same query parameters.
 */
package com.belvarex.widget

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.core.net.toUri
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity
import com.belvarex.foundation.auth.splash.ui.SplashScreen
import kotlinx.datetime.LocalDate

object GlanceUtils {
  @Composable
  fun stringResource(
    resId: Int,
    vararg args: Any,
  ): String {
    val context = LocalContext.current

    return context.getString(resId, *args)
  }

  /**
   * Scales by the system-wide density, not a given context's, so 12f.toPx gives 24f when the
   * density is 2.0.
   */
  val Float.toPx: Float
    get() = this * Resources.getSystem().displayMetrics.density

  fun spToPx(sp: TextUnit): Float =
    TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_SP,
      sp.value,
      Resources.getSystem().displayMetrics,
    )

  fun getMyDayAction(
    context: Context,
    date: LocalDate? = null,
    analyticsScreenName: String?,
  ): Action =
    actionStartActivity(
      Intent(
        context,
        SplashScreen::class.java,
      ).apply {
        // Using both flags clears any existing task of the app before SplashScreen starts.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
          Intent.FLAG_ACTIVITY_CLEAR_TASK
        data = getMyDayDeeplink(context, date, analyticsScreenName)
      },
    )

  internal fun getMyDayDeeplink(
    context: Context,
    date: LocalDate?,
    analyticsScreenName: String?,
  ): Uri =
    context.getString(R.string.deeplink_ww_myday).toUri().buildUpon().apply {
      // utm_source is always added, while the other two parameters are added only when not null;
      // with no date and screen name "home" the query becomes
      // utm_source=widget&utm_widget_type=home.
      appendQueryParameter("utm_source", "widget")
      date?.let {
        appendQueryParameter("date", date.toString())
      }
      analyticsScreenName?.let {
        appendQueryParameter("utm_widget_type", analyticsScreenName)
      }
    }.build()
}
