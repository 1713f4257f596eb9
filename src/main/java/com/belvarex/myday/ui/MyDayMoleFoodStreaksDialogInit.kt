/*
 * Fills a food streaks snackbar view from the small-variant ui model. The title, message and
 * Lottie icon are each set only when the model supplies a resource id for it; otherwise the view
 * keeps the content it already has.
 */
package com.belvarex.myday.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.belvarex.myday.R
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel

internal class MyDayMoleFoodStreaksDialogInit(private val streaksUiModel: FoodStreaksUiModel.SmallVariant) : (View) -> Unit {

    private fun streakSnackbarMessageSource(): Int? = streaksUiModel.message

    override fun invoke(view: View) {
        streakSnackbarTitleSource()?.let { titleArgs ->
            view.findViewById<TextView>(R.id.streakSnackbarTitle).let { txtTitle ->
                txtTitle.setText(titleArgs.toInt())
                // Marking the title as a heading lets screen readers jump straight to it.
                ViewCompat.setAccessibilityHeading(txtTitle, true)
            }
        }

        streakSnackbarMessageSource()?.let { messageArgs ->
            view.findViewById<TextView>(R.id.streakSnackbarMessage).let { txtMessage ->
                txtMessage.setText(messageArgs.toInt())
            }
        }

        // Only the icon lookup uses a safe call, so a layout without the icon view skips the
        // image.
        streakSnackbarIconSource()?.let { imageArgs ->
            view.findViewById<LottieAnimationView>(R.id.streakSnackbarIcon).let { imgIcon ->
                imgIcon?.setImageResource(imageArgs.toInt())
            }
        }
    }

    private fun streakSnackbarTitleSource(): Int? = streaksUiModel.title
    private fun streakSnackbarIconSource(): Int? = streaksUiModel.primaryIcon
}
