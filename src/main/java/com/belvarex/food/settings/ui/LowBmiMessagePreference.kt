/*
 * Shows a preference row whose message ends in a tappable "learn more" link. Each bind finds the
 * message view and builds the text from three string resources. A CustomWebViewUrlSpan is then
 * laid over just the learn-more part.
 */
package com.belvarex.food.settings.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.foundation.ui.activity.extensions.CustomWebViewUrlSpan

class LowBmiMessagePreference : Preference {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // The cast fails if the bound layout has no TextView with the id message.
        val messageTextView = holder.findViewById(R.id.message) as TextView
        setUpLowBMIMessage(messageTextView)
        super.onBindViewHolder(holder)
    }

    private fun setUpLowBMIMessage(textView: TextView) {
        val stringInstance = context
        val learnMore = `$InternalALPlugin`.getStringNoDefaultValue(stringInstance, R.string.low_bmi_preference_message_learn_more)
        // The message and the link text are joined with one space, e.g. "Your BMI is low." + " " +
        // "Learn more".
        val wholeMessage = `$InternalALPlugin`.getStringNoDefaultValue(stringInstance, R.string.low_bmi_preference_message) + " " + learnMore
        // indexOf returns the first occurrence, so if the main message already contains the link
        // text, the span lands on that earlier copy; in the example, "Learn more" starts at 17.
        val learnMoreStart = wholeMessage.indexOf(learnMore)
        val spannableString = SpannableStringBuilder(wholeMessage)
        val learnMoreUrl = `$InternalALPlugin`.getStringNoDefaultValue(stringInstance, R.string.low_bmi_preference_message_learn_more_url)
        // The span covers exactly the link text, e.g. characters 17 to 27 for "Learn more";
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableString.setSpan(CustomWebViewUrlSpan(learnMoreUrl, learnMore),
                learnMoreStart, learnMoreStart + learnMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        // Without a LinkMovementMethod the span would not react to taps; the transparent highlight
        // hides the pressed-state colour.
        textView.movementMethod = LinkMovementMethod()
        textView.highlightColor = Color.TRANSPARENT
    }
}
