/*
 * Shows a feedback screen, sends the typed text as a FeedbackRequest through
 * FeedbackResponseViewModel, and draws whatever State the view model posts back. onCreate injects
 * dependencies, wires the views and observes observableState. A click on the submit button builds
 * a request and dispatches Action.PostFeedback, and so does backing out while the send-on-cancel
 * intent extra is set. That extra is the shared flag that decides whether finish() closes the
 * screen or first posts placeholder feedback. It is removed before each post, so the finish() that
 * follows a successful post really closes the screen.
 */
package com.belvarex.growth.feedback.response.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belvarex.appinfo.AppVersion
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.growth.R
import com.belvarex.growth.feedback.data.FeedbackRequest
import com.belvarex.growth.feedback.data.FeedbackRequestSource
import com.belvarex.growth.feedback.response.di.DaggerFeedbackResponseComponent
import com.belvarex.networking.getUserAgent
import javax.inject.Inject

class FeedbackResponseActivity : ToolbarActivity() {
    @Inject
    internal lateinit var viewModel: FeedbackResponseViewModel

    @Inject
    internal lateinit var appVersion: AppVersion

    /**
     * These views are looked up lazily, so none may be read before setContentView runs in
     * onCreate.
     */
    private val feedbackSubmitButton: Button by lazy { findViewById<Button>(R.id.feedbackSubmitButton) }
    private val feedbackResponse: TextInputEditText by lazy { findViewById<TextInputEditText>(R.id.feedbackResponse) }
    private val message: TextView by lazy { findViewById<TextView>(android.R.id.message) }
    private val feedbackTextInputLayout: TextInputLayout by lazy {
        findViewById<TextInputLayout>(R.id.feedbackTextInputLayout)
    }
    /**
     * Every read calls showLoadingFragment() again, so each access below runs it afresh instead of
     * reusing one fragment reference.
     */
    private val showLoadingFragment: LoadingFragment?
        get() = showLoadingFragment()

    private val feedbackTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // The submit button is enabled only while the field holds at least one character;
            // setText in renderTypingState fires this watcher too.
            val resultEnabled = s.isNotEmpty()
            feedbackSubmitButton.isEnabled = resultEnabled
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        // Injection has to happen before viewModel is observed, because reading a lateinit field
        // before it is set throws.
        DaggerFeedbackResponseComponent
            .builder()
            .appComponent(appComponent)
            .build()
            .inject(this)
        setUpViews()

        viewModel.observableState.observe(this) { state -> state?.let { renderState(it) } }
        feedbackSubmitButton.setOnClickListener {
            // Clearing the extra first means the finish() called after a successful post closes
            // the screen instead of sending a second request with no comment.
            intent.removeExtra(KEY_SEND_FEEDBACK_ON_CANCEL)
            val request = buildFeedbackRequest(feedbackText = feedbackResponse.text.toString())
            viewModel.dispatch(Action.PostFeedback(request))
        }
    }

    override fun finish() {
        // With the extra set, backing out does not close the screen at once. It posts
        // MESSAGE_NO_USER_COMMENT, and closing waits for renderPostSuccessState to call finish()
        // again, which then reaches super.finish(). If that post fails, the screen stays open
        // until the next back-out.
        if (intent.getBooleanExtra(KEY_SEND_FEEDBACK_ON_CANCEL, false)) {
            intent.removeExtra(KEY_SEND_FEEDBACK_ON_CANCEL)
            // They didn't enter any feedback, but we want to capture where they were
            val request = buildFeedbackRequest(feedbackText = MESSAGE_NO_USER_COMMENT)
            viewModel.dispatch(Action.PostFeedback(request))
        } else {
            super.finish()
        }
    }

    /**
     * The first true flag wins, checked in this order; a state with none of them set falls through
     * to the typing screen and shows state.feedback.
     */
    private fun renderState(state: State) = when {
        state.isError -> renderErrorState()
        state.isLoading -> renderPostingState()
        state.isPostSuccess -> renderPostSuccessState()
        state.isPostError -> renderPostErrorState()
        else -> renderTypingState(state.feedback)
    }

    private fun renderTypingState(feedback: String) {
        feedbackResponse.setText(feedback)
    }

    private fun renderPostingState() {
        // Only the side effect of the call is used here; the returned fragment is discarded.
        showLoadingFragment
    }

    private fun renderErrorState() {
        showLoadingFragment?.dismissAllowingStateLoss()
        PendingSnackbar(R.string.generic_error_title).scope(this).queue()
    }

    private fun renderPostSuccessState() {
        showLoadingFragment?.dismissAllowingStateLoss()
        // Unlike the error snackbars, this one is not scoped to the activity, which finishes right
        // after queueing it.
        PendingSnackbar(R.string.feedback_thanks).queue()
        finish()
    }

    private fun renderPostErrorState() {
        showLoadingFragment?.dismissAllowingStateLoss()
        PendingSnackbar(R.string.networkErrorMessage).scope(this).queue()
    }

    private fun setUpViews() {
        // getStringExtra returns null when the extra is absent, which leaves the message view
        // empty.
        message.text = intent.getStringExtra(KEY_MESSAGE)
        feedbackTextInputLayout.typeface = ResourcesCompat.getFont(this, R.font.font_regular)
        feedbackTextInputLayout.editText?.let {
            it.movementMethod = null
            it.addTextChangedListener(feedbackTextWatcher)
        }
    }

    /**
     * When KEY_AREA is absent, null is passed as the area; appVersion and the user agent come from
     * injection and the application.
     */
    private fun buildFeedbackRequest(feedbackText: String) = FeedbackRequest(
        appVersion.name,
        application.getUserAgent(),
        FeedbackRequestSource.APP,
        intent.getStringExtra(KEY_AREA),
        feedbackText
    )

    override fun attachBaseContext(newBase: Context) {
        // Wraps the context so the Sydalio plugin can supply localized strings.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The plugin call's return value is ignored; the view always comes from
        // super.onCreateView.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        private const val KEY_SEND_FEEDBACK_ON_CANCEL = "send_feedback_on_cancel"
        private const val KEY_MESSAGE = "message_key"
        private const val KEY_AREA = "area_key"
        /**
         * Sent as the feedback text when the user leaves through finish() while the send-on-cancel
         * extra is set.
         */
        private const val MESSAGE_NO_USER_COMMENT = "User backed out without comment"
    }
}
