/*
 * Shows a low-BMI message whose trailing text is a link built with CustomWebViewUrlSpan and a URL
 * string resource, plus a confirm action that closes the screen. onCreate sets the layout, passes
 * itself to the binding as callbacks, then builds the message.
 */
package com.belvarex.weight.trackweight.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.span.CustomWebViewUrlSpan
import com.belvarex.weight.R
import com.belvarex.weight.databinding.ActivityLowBmiBinding

class LowBmiMessageActivity : BaseActivity() {
    lateinit var binding: ActivityLowBmiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewDataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_low_bmi)
        // The cast throws ClassCastException if the layout's generated binding is not
        // ActivityLowBmiBinding.
        binding = viewDataBinding as ActivityLowBmiBinding
        binding.setCallbacks(this)
        // setMessageText reads binding.messageText, so it must run after binding is assigned, or
        // the lateinit access throws.
        setMessageText()
    }

    fun setMessageText() {
        val linkText = getString(R.string.low_bmi_learn_more)
        // The link text is appended after a space, so it ends the full message.
        val messageText = getString(R.string.low_bmi_messsage) + " " +linkText
        binding.messageText.text = UIUtil.addTextLink(messageText, linkText, CustomWebViewUrlSpan(getString(R.string.low_bmi_learn_more_url), linkText))
        // Without LinkMovementMethod, taps on the TextView's clickable spans are ignored.
        binding.messageText.movementMethod = LinkMovementMethod()
    }

    fun onConfirmClick(view: View) {
        finish()
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        // no-op
    }
}
