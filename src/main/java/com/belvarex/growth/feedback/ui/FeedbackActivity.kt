/*
 * Screen where a user types feedback and sends it through FeedbackPresenter. startWith packs a
 * feedback area, a prompt message and a send-on-cancel flag into the Intent. onCreate injects the
 * presenter, wires the views and then attaches itself as the presenter's view. Submitting builds a
 * FeedbackRequest from the typed text, and the presenter answers with a success callback, which
 * closes the screen, or a failure callback, which shows an error. While the flag is set, a call to
 * finish() first posts a fixed placeholder request instead of closing.
 */
package com.belvarex.growth.feedback.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belvarex.appinfo.AppVersion
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.FontUtil
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.feedback.data.FeedbackRequest
import com.belvarex.growth.feedback.data.FeedbackRequestSource
import com.belvarex.networking.getUserAgent
import javax.inject.Inject

/**
 * Allows a user to leave feedback.
 */
class FeedbackActivity : ToolbarActivity(), FeedbackContract.View {

    /**
     * Set by the inject call in onCreate; reading it before then throws, because it is lateinit.
     */
    @Inject
    protected lateinit var presenter: FeedbackPresenter

    override fun onDestroy() {
        // Detaching first means a request still in flight after destruction finds no view, and its
        // result is dropped.
        presenter.stop()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feedback)
        setTitle(R.string.feedback_title)

        // Must run before presenter.start below, because the lateinit presenter is unset until
        // injection.
        GrowthSingleton.getComponent(this).plusFeedbackComponent().inject(this)
        wireUpViews()
        presenter.start(this)
    }

    /**
     * By now the send-on-cancel flag has always been removed, both by onSubmitFeedbackButton and
     * by finish(), so the finish() call below closes the screen without sending a second request.
     */
    override fun onSubmitFeedbackSuccess() {
        UIUtil.dismissLoadingFragment(this)
        addNextActivitySnackbar(getString(R.string.feedback_thanks))
        finish()
    }

    /**
     * The screen stays open so the user can try again; the flag is already gone, so closing
     * afterwards posts nothing more.
     */
    override fun onSubmitFeedbackFailure() {
        UIUtil.dismissLoadingFragment(this)
        val message = getString(R.string.networkErrorMessage)
        showSnackbar(message)
    }

    override fun finish() {
        // Defaults to false when the extra is absent.
        val canceled = intent.getBooleanExtra("send_feedback_on_cancel", false)

        if (canceled) {
            // Removed before submitting so the finish() that follows success goes straight to
            // super.finish() and does not post again. Example: flag true, the user backs out, one
            // placeholder is posted, success calls finish(), and the screen closes.
            intent.removeExtra("send_feedback_on_cancel")
            // The screen stays open until the presenter reports back; no loading fragment is shown
            // on this path.
            val request = buildFeedbackRequest("User backed out without comment")
            presenter.submitResponse(request)
        } else {
            super.finish()
        }
    }

    private fun wireUpViews() {
        val message = findViewById<TextView>(android.R.id.message)
        // May be null, since startWith accepts a null message.
        message.text = intent.getStringExtra("message_key")

        val feedbackTextInputLayout = findViewById<TextInputLayout>(R.id.feedbackTextInputLayout)
        feedbackTextInputLayout.typeface = FontUtil.getTypeface(this, 0)

        val editTextFeedback = feedbackTextInputLayout.editText
        editTextFeedback?.movementMethod = null

        // The submit button is enabled only while the field is non-empty; its state before the
        // first edit comes from the layout.
        findViewById<TextInputEditText>(R.id.feedbackResponse).addTextChangedListener(feedbackTextWatcher)

        val submitButton = findViewById<Button>(R.id.feedbackSubmitButton)
        submitButton.setOnClickListener { onSubmitFeedbackButton() }
    }

    /**
     * The area extra may be null, because startWith accepts a null feedbackArea.
     */
    private fun buildFeedbackRequest(feedbackText: String): FeedbackRequest {
        return FeedbackRequest(AppVersion(this).name,
                                application.getUserAgent(),
                                FeedbackRequestSource.APP,
                                intent.getStringExtra("area_key"),
                                feedbackText)
    }

    private fun onSubmitFeedbackButton() {
        // Cleared first so the finish() after success does not also post the placeholder: the user
        // types "Great", taps submit, one request is posted, and the screen closes.
        intent.removeExtra("send_feedback_on_cancel")
        // Dismissed again in whichever presenter callback arrives.
        UIUtil.showLoadingFragment(this)
        val editTextFeedback = findViewById<TextInputEditText>(R.id.feedbackResponse)
        val request = buildFeedbackRequest(editTextFeedback.text.toString())
        presenter.submitResponse(request)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    /**
     * Created with the activity, so it exists before onCreate registers it; the button is looked
     * up again on every edit.
     */
    private val feedbackTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            val submitButton = findViewById<Button>(R.id.feedbackSubmitButton)
            submitButton.isEnabled = editable.isNotEmpty()
        }
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun startWith(context: Context,
                      feedbackArea: String?,
                      message: String?,
                      sendFeedbackOnCancel: Boolean = false) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra("area_key", feedbackArea)
            intent.putExtra("message_key", message)
            // Read by finish() to decide whether leaving the screen posts the placeholder request.
            intent.putExtra("send_feedback_on_cancel", sendFeedbackOnCancel)
            context.startActivity(intent)
        }
    }
}
