/*
 * Composes a support email, hands it to MailUtil.sendEmail, then finishes inside onCreate, so the
 * activity only launches the mail step. Recipient and subject come from intent extras when present
 * and from string resources otherwise, while the body is built from resources and device data. The
 * base context and view inflation both pass through `$InternalALPlugin`.
 */
package com.belvarex.mobile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.deviceinfo.deviceInfo
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation_util.MailUtil
import com.belvarex.mobile.R

class ContactUsActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A caller-supplied EXTRA_EMAIL or EXTRA_SUBJECT string takes precedence; the resource
        // string is read only when the extra is missing.
        val to = intent.getStringExtra(Intent.EXTRA_EMAIL) ?: `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contactUsMailTo)
        val subject = intent.getStringExtra(Intent.EXTRA_SUBJECT) ?: `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contactUsEmailSubject)
        // The body lists the product name, the version, the device model, a blank line and then
        // the contact text; trimIndent strips the shared leading indentation.
        val emailText = """
            ${`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.productNameContactUs)}
            ${`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.version_string, "10.94.0")}
            ${`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.device, application.deviceInfo.deviceModel)}

            ${`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.contactUsText)}
        """.trimIndent()

        MailUtil.sendEmail(this, to, subject, emailText)

        // Finishing right after the hand-off keeps this activity off the back stack once mail is
        // launched.
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is called first and its return value is ignored; the view comes from super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
