package com.belvarex.food.zeropointfoods.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belvarex.food.R
import com.belvarex.food.zpfcategories.ui.ZeroPointsFoodCategoriesActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

class ZeroPointFoodsDeepLinkPlugin(private val userManager: UserManager?) : LoginPlugin.Route.DeepLink() {

  // Routes only the zero point foods path, and only when a user is signed in.
  override fun shouldRoute(context: Context, input: Uri): Boolean {
    // The path match ignores case, and a null path never routes; blockingGet blocks the calling
    // thread until the user is read.
    return input.path?.equals(context.getString(R.string.deeplink_zero_point_foods), true) == true &&
        userManager?.getUserBlocking() != null
  }

  override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
    val intent = ZeroPointsFoodCategoriesActivity.newIntent(context)
    return if (isBeforeMainActivity) {
      // Before the main activity exists, the main screen is stacked beneath the target so Back
      // lands on the connect screen instead of leaving the app.
      arrayOf(LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.connect), intent)
    } else {
      arrayOf(intent)
    }
  }
}
