@file:JvmName("ButtonExtensions")

package com.belvarex.community.common.extensions

import android.widget.Button
import androidx.core.content.ContextCompat
import com.belvarex.community.R

/**
 * Sets button style to Light Primary.
 */
fun Button.setPrimaryLightButtonStyle() {
    setButtonColor(this, R.drawable.primary_light_button_selector,
            R.drawable.primary_light_button_text_selector)
}

/**
 * Sets button style to Secondary Light.
 */
fun Button.setSecondaryLightButtonStyle() {
    setButtonColor(this, R.drawable.secondary_light_button_selector,
            R.drawable.secondary_light_button_text_selector)
}

/**
 * Sets button style.
 *
 * @param button              Button view
 * @param backgroundResId Button background state drawable
 * @param textColorResId  Button text ColorStateList
 */
private fun setButtonColor(button: Button, backgroundResId: Int, textColorResId: Int) {
    // Both styles share this helper, so background and text selectors always change together.
    button.setBackgroundResource(backgroundResId)
    // The selector resolves to a ColorStateList, so the text colour follows pressed and disabled
    // states the way the background selector does.
    button.setTextColor(ContextCompat.getColorStateList(button.context, textColorResId))
}
