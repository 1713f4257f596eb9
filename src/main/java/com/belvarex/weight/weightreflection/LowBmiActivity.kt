/*
 * Shows a call-to-action screen for a low BMI result and turns that screen's outcome into this
 * activity's own result. The companion's start builds the intent from title, message and button
 * text and launches it for result. onCreate styles the toolbar, and onStart fills in the message
 * again each time the screen becomes visible. Both paths call getMessage, so the shown text
 * matches what went into the intent.
 */
package com.belvarex.weight.weightreflection

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.weight.R

import android.os.Bundle

class LowBmiActivity : CtaActivity() {
    /**
     * Resolved on first access, which is in onStart, after onCreate has run.
     */
    private val message: TextView by lazy { findViewById<TextView>(R.id.message) }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setViews()
    }

    override fun onStart() {
        super.onStart()
        message.text = getMessage(this)
        message.movementMethod = LinkMovementMethod()
    }

    private fun setViews() {
        // A hidden toolbar is left unchanged, and tapping the back icon finishes with
        // RESULT_CANCELED.
        if (toolbar.visibility == View.VISIBLE) {
            toolbar.apply {
                val drawable = ContextCompat.getDrawable(this@LowBmiActivity, R.drawable.foundation_ic_left)
                // If the drawable is not found it stays null, the tint is skipped and the
                // navigation icon is cleared.
                drawable?.setTint(ContextCompat.getColor(this@LowBmiActivity, R.color.white))
                navigationIcon = drawable
                setNavigationOnClickListener {
                    finish(RESULT_CANCELED)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 5000 is handled. A successful result drops the returned data, while
        // any other result passes it on.
        when (requestCode) {
            5000 -> {
                when (resultCode) {
                    RESULT_OK -> finish(RESULT_OK)
                    else -> finish(RESULT_CANCELED, data)
                }
            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            val context = activity.applicationContext
            val activityResultCode = 202
            val title = activity.getText(R.string.low_bmi_header);
            val message = getMessage(activity)
            val buttonText = activity.getText(R.string.low_bmi_button)

            val intent = CtaActivity.getIntent(context, title = title, message = message, cta = buttonText, dismissFunc = { _, _ -> true }, clazz = LowBmiActivity::class.java)
            activity.startActivityForResult(intent, activityResultCode)
        }

        fun getMessage(activity: Activity): String {
            val message = activity.getString(R.string.wellness_low_bmi_message)
            // The double newline is the format argument, so a placeholder in the resource becomes
            // a blank-line break.
            return message.format("\n\n")
        }
    }
}
