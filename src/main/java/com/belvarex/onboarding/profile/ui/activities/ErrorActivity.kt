/*
 * Shows a profile-ineligibility error screen built on CtaActivity. A PersonalInformationFragment
 * calls start with an ErrorType, and start puts the plain message and the enum itself into the
 * intent. In onCreate the enum is read back. The first time the message view's text changes, the
 * plain text is swapped for the enum's styled version with a clickable phone or web link. The
 * button click is passed to the same enum through dismissFunc.
 */
package com.belvarex.onboarding.profile.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes

import com.belvarex.foundation.appComponent
import com.belvarex.networking.Region
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation_util.dialPhone
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.foundation.util.span.CustomWebViewUrlSpan
import com.belvarex.foundation.util.span.DialPhoneSpan
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.onboarding.R
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.profile.ui.fragments.PersonalInformationFragment

class ErrorActivity : CtaActivity() {
    /**
     * Each constant supplies its title and button string resources and overrides message building
     * and button handling. styleMessage returns the message unchanged unless a constant overrides
     * it.
     */
    enum class ErrorType(
        @StringRes val titleRes: Int,
        @StringRes val ctaRes: Int
    ) {
        ERROR_UNDERAGE(R.string.profile_ineligible_age_error_title, R.string.profile_ineligible_cta) {

            override fun getMessage(context: Context): CharSequence {
                val message = context.getString(R.string.profile_ineligible_age_error)
                val customerCareNumber = getCustomerCareNumber(context)

                // The age message, a blank line, then the customer care sentence with the number
                // filled in. styleMessage works out the number the same way and links that text
                // with a DialPhoneSpan.
                return message + "\n\n" +
                        context.getString(R.string.profile_ineligible_customer_care, customerCareNumber)
            }

            override fun styleMessage(context: Context, message: CharSequence): CharSequence {
                val customerCareNumber = getCustomerCareNumber(context)

                return UIUtil.addTextLink(message, customerCareNumber, DialPhoneSpan(customerCareNumber))
            }

            override fun onCtaClick(context: Context): Boolean {
                val customerCareNumber = getCustomerCareNumber(context)
                // Dials customer care from the button and returns false, whereas ERROR_UNDERWEIGHT
                // returns true without acting.
                context.dialPhone(customerCareNumber)
                return false
            }

            private fun getCustomerCareNumber(context: Context): String {
                val region = context.appComponent.region()
                // New Zealand uses a fixed number, and every other region reads it from that
                // region's resources.
                return when (region) {
                    Region.NEW_ZEALAND -> "0800 000 000"
                    else -> context.getResourcesForRegion().getString(R.string.profile_ineligible_customer_care_clickable_text)
                }
            }
        },
        ERROR_UNDERWEIGHT(R.string.profile_ineligible_BMI_error_title, R.string.next) {

            override fun getMessage(context: Context): CharSequence {
                // getText keeps any styling in the string resource, unlike getString.
                return context.getText(R.string.profile_ineligible_BMI_error)
            }

            override fun styleMessage(context: Context, message: CharSequence): CharSequence {
                val text = context.getString(R.string.profile_ineligible_BMI_error_clickable_text)
                val link = context.getString(R.string.profile_ineligible_BMI_error_clickable_text_url)

                // Links the clickable-text phrase to a web URL taken from resources.
                return UIUtil.addTextLink(message, text, CustomWebViewUrlSpan(link))
            }

            override fun onCtaClick(context: Context): Boolean = true
        };

        abstract fun getMessage(context: Context): CharSequence
        open fun styleMessage(context: Context, message: CharSequence): CharSequence = message
        abstract fun onCtaClick(context: Context): Boolean
    }

    companion object {
        @JvmStatic
        fun start(fragment: PersonalInformationFragment, type: ErrorType) {
            val context = fragment.requireContext()

            val intent: Intent = CtaActivity.getIntent(
                context = context,
                title = fragment.getText(type.titleRes),
                message = type.getMessage(fragment.requireContext()),
                cta = type.ctaRes,
                dismissFunc = { _, context -> type.onCtaClick(context) },
                clazz = ErrorActivity::class.java
            )

            // Enum constants are Serializable, so the type survives the intent and is read back in
            // onCreate under this same key.
            intent.putExtra("key_error_type", type)
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProfileComponent.Module.getComponent(this, true).inject(this)
        setBackDisabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val view = findViewById<TextView>(R.id.message)
        view.addTextChangedListener(object : SimpleTextWatcher() {
            // Read once when the watcher is built during onCreate, so the extra must be present or
            // the cast fails.
            private val errorType: ErrorType =
                intent.getSerializableExtra("key_error_type") as ErrorType

            override fun afterTextChanged(s: Editable) {
                // Removed first because setting view.text below would fire this watcher again.
                view.removeTextChangedListener(this)
                // LinkMovementMethod makes the added spans respond to taps.
                view.movementMethod = LinkMovementMethod.getInstance()
                view.text = errorType.styleMessage(view.context, s)
            }
        })
    }
}
