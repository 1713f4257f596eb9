/*
 * Shows a help screen where the user types an issue description and hands it to an email app, with
 * an optional tappable call line. Edits to the description and taps on send are dispatched as
 * actions to a Mavericks view model. invalidate reads the resulting state and either navigates
 * back, launches the mailto intent, reports a failure, or re-renders the fields. Each one-shot
 * send outcome is followed by ClearEmailSendingState, so a later invalidate does not repeat it.
 * The host activity must implement IssueHelpFragmentActions, and the injection in onCreate fills
 * the lateinit fields.
 */
package com.belvarex.crm.contact.issue.email.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.appinfo.AppVersion
import com.belvarex.crm.R
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.common.util.AnalyticsUtil
import com.belvarex.crm.common.util.CRMAnalytics
import com.belvarex.crm.common.util.Utils
import com.belvarex.crm.contact.issue.IssueHelpFragmentActions
import com.belvarex.crm.contact.issue.email.viewmodel.IssueHelpEmailViewModel
import com.belvarex.crm.contact.issue.ui.AbstractIssueHelpFragment
import com.belvarex.crm.contact.issue.ui.Action
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.databinding.FragmentIssuesEmailBinding
import com.belvarex.crm.util.CRMUtil
import com.belvarex.foundation.ui.util.confirmYesNo
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.networking.Env
import timber.log.Timber

/**
 * Contact us [Fragment] subclass to display email acquisition/sending.
 */
class IssueHelpEmailFragment : AbstractIssueHelpFragment(), HasAnalytics, MavericksView {

    lateinit var appVersion: AppVersion

    lateinit var env: Env

    override lateinit var analytics: Analytics

    private val viewModel: IssueHelpEmailViewModel by fragmentViewModel()

    /**
     * Computed once, on first read, from the state at that moment. If the contact is still null
     * then, the template gives "help:null" and that name stays.
     */
    override val screenName by lazy { ScreenName("help:$contactTitle") }

    private val loggingTag = IssueHelpEmailFragment::class.java.simpleName

    lateinit var issueHelpFragmentActions: IssueHelpFragmentActions

    lateinit var binding: FragmentIssuesEmailBinding

    /**
     * If the host does not implement IssueHelpFragmentActions, the cast failure is only logged.
     * issueHelpFragmentActions then stays unset, and showEmailFailedSnackbar would throw when it
     * reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            issueHelpFragmentActions = context as IssueHelpFragmentActions
        } catch (e: ClassCastException) {
            val tree = Timber.tagged(loggingTag)
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(
                    Log.ERROR, null, e,
                    "${(context as Activity).javaClass.name} " +
                        "must implement interface CRMIssueHelpFragmentActions"
                )
            }
        }

        // Styles the action bar with the help title and false. onDetach makes the same call with
        // true.
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        if (actionBar != null) {
            CRMUtil.setActionBarWWAppearance(
                actionBar, context,
                requireActivity().resources.getString(R.string.nav_app_help), false
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        if (actionBar != null) {
            CRMUtil.setActionBarWWAppearance(
                actionBar, requireActivity(),
                requireActivity().resources.getString(R.string.nav_app_help), true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the rest of
        // the lifecycle uses them.
        CRMSingleton.getComponent(requireContext()).plusIssueHelpComponent().build().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIssuesEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSend.setOnClickListener { sendEmailClicked() }
        // Every user edit reaches the view model through this watcher, and the state text is then
        // written back by invalidate.
        binding.edtIssueDescription.addTextChangedListener(descriptionWatcher())

    }

    /**
     * Branches are checked in order, and only the first true flag acts. Fields are re-rendered
     * only when no navigation or send outcome is pending.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when {
            state.shouldLeave -> dispatchOnBackPressed()

            // sendEmail always dispatches ClearEmailSendingState in its finally block, which turns
            // this flag off again.
            state.canSendEmailSuccessful -> sendEmail(state.contact, state.issueDescription)

            state.canSendEmailFailed -> renderEmailSendingFailed()

            else -> {
                binding.edtIssueTitle.setText(state.contact?.title)

                val selectionStart = binding.edtIssueDescription.selectionStart
                binding.edtIssueDescription.setText(state.issueDescription)
                // Re-setting the text moves the cursor, so the old position is restored to keep
                // typing in place. setSelection throws if the index is past the new text, so the
                // position is limited to the length of the state text.
                binding.edtIssueDescription.setSelection(
                    minOf(selectionStart, binding.edtIssueDescription.length())
                )

                // The send button stays disabled until the state reports a description.
                binding.btnSend.isEnabled = state.hasDescription

                binding.lytCall.visibility = if (state.hasPhoneNumber) View.VISIBLE else View.GONE
                if (state.hasPhoneNumber) {
                    // Relies on hasPhoneNumber being true only when the contact and contactMsg1
                    // are both non-null; otherwise the !! throws.
                    setColorAndClickListener(state.contact!!.contactMsg1!!)
                }

                binding.txtCallSubtitle.setText(state.contact?.contactMsg2)
            }
        }
    }

    /**
     * Read fresh from the view model on every access, unlike screenName.
     */
    private val contactTitle: String?
        get() = withState(viewModel) { state -> state.contact?.title }

    /**
     * Only requests the send. The intent itself is launched later from invalidate, once the state
     * sets canSendEmailSuccessful.
     */
    private fun sendEmailClicked() {
        activity?.findViewById<View>(android.R.id.content)?.hideKeyboard()
        viewModel.dispatch(Action.SendEmail)
    }

    /**
     * Check if the upper activity should display a warning message when user wants to navigate
     * from fragment with filled data (e.g. description has been started typing)
     * @return True if navigation prompt should be shown, False otherwise.
     */
    fun checkLeavePageWarning(): Boolean {
        // The dialog does not block. The return value is the state flag read again right away, so
        // true tells the caller to hold navigation. Leaving happens later, through Action.Leave
        // and the shouldLeave branch of invalidate.
        if (shouldShowLeavePageWarning()) {
            showLeavePageWarning()
        } else {
            // Hide soft keyboard
            activity?.findViewById<View>(android.R.id.content)?.hideKeyboard()
        }
        return shouldShowLeavePageWarning()
    }

    private fun shouldShowLeavePageWarning() = withState(viewModel) { state -> state.shouldShowLeaveWarning }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private fun dispatchOnBackPressed() {
        activity?.onBackPressed()
    }

    private fun showLeavePageWarning() {
        activity?.let { activity ->
            activity.confirmYesNo(
                getString(R.string.email_back_prompt_leave),
                getString(R.string.email_back_prompt_message),
                getString(R.string.ok),
                getString(R.string.cancel),
                { dialog, _ -> viewModel.dispatch(Action.Leave) },
                { dialog, _ -> },
            )
        }
    }

    /**
     * Makes only the phone number inside fullText tappable and colored. For "Call us at 555 0100",
     * if findPhone returns "555 0100", the spans cover indices 11 to 19. If findPhone returns an
     * empty string, the whole text gets the spans in the caption color.
     */
    private fun setColorAndClickListener(fullText: String) {
        val spannable = SpannableString(fullText)
        val phoneNumber = Utils.findPhone(fullText)
        var colorId = R.color.ww110
        var text = phoneNumber
        if (phoneNumber!!.isEmpty()) {
            text = fullText
            colorId = R.color.email_caption
        }

        // When the whole text is used, startIndex is 0.
        val startIndex = fullText.indexOf(text!!)
        spannable.setSpan(
            object : NoUnderlineClickableSpan() {
                override fun onClick(widget: View) { makeCall() }
            },
            startIndex, startIndex + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), colorId)),
            startIndex,
            startIndex + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, touches never reach the ClickableSpan's onClick.
        binding.txtCallPhone.movementMethod = LinkMovementMethod.getInstance()
        binding.txtCallPhone.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Reads the contact at tap time and tracks the call with its title before starting the call
     * intent. A null contact does nothing.
     */
    private fun makeCall() {
        val contact = withState(viewModel) { state -> state.contact }
        if (contact != null) {
            CRMAnalytics.trackAction(
                this,
                "help:call",
                AnalyticsUtil.getAnalyticsParam(Pair("issue_type", contact.title))
            )
            startCallIntent(contact)
        }
    }

    /**
     * Show error snackbar with a message indicating email failure.
     */
    private fun showEmailFailedSnackbar() {
        // getString needs an attached fragment, so a detached fragment shows no snackbar.
        if (isAdded) {
            val emailSendFail = getString(R.string.email_send_fail)
            issueHelpFragmentActions.showSnackbarMessage(emailSendFail)
        }
    }

    private fun renderEmailSendingFailed() {
        showEmailFailedSnackbar()
        // Clears the failure flag so the next invalidate does not show the snackbar again.
        viewModel.dispatch(Action.ClearEmailSendingState)
    }

    /**
     * Sends an email
     */
    private fun sendEmail(contact: Contact?, issueDescription: CharSequence?) {
        // The finally block also runs on both early returns, so the send state is cleared even
        // with no contact or context.
        try {
            contact ?: run { showEmailFailedSnackbar(); return }
            val context = context ?: return

            val intent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. Recipient,
            // subject and body come from the extras.
            intent.data = Uri.parse("mailto:")
            val recipients = arrayOf(contact.email)
            intent.putExtra(Intent.EXTRA_EMAIL, recipients)
            intent.putExtra(Intent.EXTRA_SUBJECT, contact.subject)
            intent.putExtra(Intent.EXTRA_TEXT, issueDescription)

            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Raised when no installed app can handle the mailto intent.
            showEmailFailedSnackbar()
        } finally {
            viewModel.dispatch(Action.ClearEmailSendingState)
        }
    }

    private fun descriptionWatcher() = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, after: Int) {
            // The watcher also fires when invalidate writes the state text back. An edit that
            // replaces text with text of the same length is sent when the field no longer matches
            // the state text, so that echo is not re-dispatched.
            if (before != after ||
                charSequence.toString() != withState(viewModel) { state -> state.issueDescription?.toString().orEmpty() }
            ) {
                viewModel.dispatch(Action.ModifyDescription(charSequence))
            }
        }
        override fun afterTextChanged(charSequence: Editable) {}
    }

    /**
     * Overriding updateDrawState without calling super drops both the underline and the default
     * link color. The color comes from the ForegroundColorSpan instead, and each subclass supplies
     * onClick.
     */
    abstract inner class NoUnderlineClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

}
