/*
 * Builds a streak in-app message as a CustomSnackBar attached to the current activity.
 * createMessage inflates the streak layout into the activity's snackbar parent, fills it through
 * the lambda from onSnackbarInit, sets a 4000 ms duration and forwards every dismissal to the
 * callback supplied by the WWMessage base. show and dismiss only delegate to the snackbar that
 * createMessage returned.
 */
package com.belvarex.achievements.plugin.inapp.streak

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat

import coil.Coil
import coil.request.ImageRequest

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.belvarex.achievements.R
import com.belvarex.achievements.plugin.inapp.streak.ui.StreakUiModel
import com.belvarex.common.popup.CustomSnackBar
import com.belvarex.coop.findSnackbarParent
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.inapp.model.WWMessage

internal class StreakSnackbarWWMessage(inAppMessage: InAppMessage<StreakUiModel>) :
    WWMessage<StreakUiModel, CustomSnackBar>(inAppMessage) {
    override val isBoundToWindow: Boolean = true

    override fun dismiss(screen: ComponentActivity?, message: CustomSnackBar) {
        message.dismiss()
    }

    override fun show(screen: ComponentActivity, message: CustomSnackBar) {
        message.show()
    }

    override fun createMessage(
        screen: ComponentActivity,
        dismissCallback: (message: CustomSnackBar) -> Unit
    ): CustomSnackBar {
        // The cast requires findSnackbarParent to return a ViewGroup. If it returns anything else,
        // the cast throws before the snackbar is built.
        return CustomSnackBar.make(
            R.layout.item_tracking_streaks_snackbar,
            screen.findSnackbarParent() as ViewGroup,
            onSnackbarInit(screen, inAppMessage.data)
        ).setDuration(4000).apply {
            addCallback(object : BaseTransientBottomBar.BaseCallback<CustomSnackBar>() {
                // This runs for every dismissal cause, including timeout, swipe and the dismiss
                // override above. The event code is ignored, so the base callback cannot tell
                // these cases apart.
                override fun onDismissed(transientBottomBar: CustomSnackBar, event: Int) {
                    dismissCallback.invoke(transientBottomBar)
                }
            })
        }
    }

    private fun onSnackbarInit(
        screen: ComponentActivity,
        streakUiModel: StreakUiModel
    ): (view: View) -> Unit {
        // The returned lambda runs on the inflated snackbar view. A null subTitle leaves the
        // message view with whatever text the layout gives it.
        return { view ->
            view.findViewById<TextView>(R.id.streakSnackbarTitle).apply {
                text = streakUiModel.title
                ViewCompat.setAccessibilityHeading(this, true)
            }

            streakUiModel.subTitle?.let {
                view.findViewById<TextView>(R.id.streakSnackbarMessage).text = it
            }

            // The icon view is looked up as nullable, so a layout without streakSnackbarIcon skips
            // image loading instead of crashing.
            view.findViewById<LottieAnimationView?>(R.id.streakSnackbarIcon)
                ?.let { imageView ->
                    val imageUrl = streakUiModel.icon
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(imageUrl)
                        .target(imageView)
                        .build()
                    // Enqueue is asynchronous, so the icon may appear after the snackbar is
                    // already shown.
                    imageLoader.enqueue(request)
                }
        }
    }
}
