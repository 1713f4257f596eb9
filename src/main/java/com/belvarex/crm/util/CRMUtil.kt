/*
 * Restyles an ActionBar with a custom centered title view, a back arrow and a background picked
 * from night mode and the fillTintedColor flag.
 */
package com.belvarex.crm.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat

import com.belvarex.crm.R
import com.belvarex.foundation_util.isNightMode

object CRMUtil {

    /**
     * Callable from Java as a static method; a null actionBar makes the call a no-op.
     */
    @JvmStatic fun setActionBarWWAppearance(actionBar: ActionBar?, context: Context, title: String, fillTintedColor: Boolean) {
        // Action bar
        // Override the default action bar to change its title
        val actionBarTitleDrawable: Int
        val actionBarTitleTextColor: Int

        if (actionBar != null) {
            // Inflated without a parent, so its layout comes from the params passed to
            // setCustomView below.
            val actionBarView = LayoutInflater.from(context).inflate(R.layout.custom_title_view, null)
            val title_textView = actionBarView.findViewById<TextView>(R.id.title_textView)
            title_textView.text = title // set action bar title

            // Night mode wins over the flag: night gives the night arrow either way, while in day
            // mode true gives ic_arrow_back and false gives the tinted arrow.
            actionBarTitleDrawable = if (context.isNightMode) {
                R.drawable.ic_back_arrow_night
            } else if (fillTintedColor) {
                R.drawable.ic_arrow_back
            } else {
                R.drawable.ic_arrow_back_tinted
            }

            // Text color ignores night mode: true gives white and false gives ww000.
            actionBarTitleTextColor = if (fillTintedColor) R.color.white else R.color.ww000
            actionBar.setBackgroundDrawable(getBackgroundFillColor(context, fillTintedColor))

            // To change the title view in middle of the action bar
            val params = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            actionBar.apply {
                setHomeAsUpIndicator(actionBarTitleDrawable)
                // The color is set on the inflated view before that view replaces the default
                // title.
                title_textView.run { setTextColor(ContextCompat.getColor(context, actionBarTitleTextColor)) }
                setCustomView(actionBarView, params) // overrides default title_textView
                setDisplayShowCustomEnabled(true)
            }
        }
    }

    /**
     * True fills with splitViewHeaderBackground and false with ww500.
     */
    private fun getBackgroundFillColor(context: Context, fillTintedColor: Boolean): ColorDrawable {
        return if (fillTintedColor) ColorDrawable(ContextCompat.getColor(context, R.color.splitViewHeaderBackground))
        else (ColorDrawable(ContextCompat.getColor(context, R.color.ww500)))
    }
}
