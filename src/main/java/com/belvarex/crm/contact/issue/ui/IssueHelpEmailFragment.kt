/*
 * Lets the user write an issue description about a contact and send it as an email whose body
 * starts with account, app and environment details. Dependencies are injected in onCreate.
 * onCreateView reads the contact from the arguments or from saved state and binds it with the view
 * model. onViewCreated attaches this fragment as the view model's EmailView and restores the typed
 * text. The view model then calls back through the overridden methods for snackbars, the loading
 * dialog and the leave-page flag. The host activity must implement IssueHelpFragmentActions.
 */
package com.belvarex.crm.contact.issue.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.belvarex.crm.R
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.common.util.Utils
import com.belvarex.crm.contact.issue.IssueHelpContract
import com.belvarex.crm.contact.issue.IssueHelpFragmentActions
import com.belvarex.crm.contact.issue.viewmodel.IssueHelpEmailViewModel
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.databinding.FragmentIssuesEmailBinding
import com.belvarex.crm.util.CRMUtil
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.networking.util.Env
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.appinfo.AppVersion
import com.belvarex.foundation.util.StringUtil

import javax.inject.Inject

import timber.log.Timber

class IssueHelpEmailFragment : AbstractIssueHelpFragment(), IssueHelpContract.EmailView {

    /**
     * Set by the view model through leavePageWarning(), cleared after a send or a confirmed leave,
     * and read by checkLeavePageWarning to decide whether back navigation needs a prompt.
     */
    private var leavePageWarning: Boolean = false
    lateinit var contact: Contact

    // Data binding object.
    lateinit var binding: FragmentIssuesEmailBinding

    // Dependencies
    @Inject
    lateinit var env: Env
    @Inject
    lateinit var appVersion: AppVersion
    /**
     * Taken from the host context in onAttach rather than injected, so it stays unset if the host
     * does not implement the interface.
     */
    lateinit var issueHelpFragmentActions: IssueHelpFragmentActions
    @Inject
    lateinit var viewModel: IssueHelpEmailViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            this.issueHelpFragmentActions = context as IssueHelpFragmentActions
        } catch (e: ClassCastException) {
            Timber.e(e, (context as Activity).javaClass.name + " must implement interface CRMIssueHelpFragmentActions")
        }

        // Passes false here and true in onDetach, so the same action bar appearance call is
        // toggled between attach and detach.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            CRMUtil.setActionBarWWAppearance(actionBar, context, activity!!.resources
                    .getString(R.string.nav_app_help), false)
        }
    }

    override fun onDetach() {
        super.onDetach()

        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            CRMUtil.setActionBarWWAppearance(actionBar, activity!!, activity!!.resources
                    .getString(R.string.nav_app_help), true)
        }
    }

    // Create IssueHelpComponent and inject into this Fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModel, env and appVersion are set before
        // onCreateView and onViewCreated use them.
        CRMSingleton.getComponent(context).plusIssueHelpComponent().build().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentIssuesEmailBinding>(inflater, R.layout.fragment_issues_email, container, false)

        // A first creation reads the contact from the arguments and a recreation reads it from the
        // bundle written in onSaveInstanceState, both under "issue_contact"; a missing value
        // throws at the !! operators.
        if (savedInstanceState == null) {
            contact = this.arguments!!.getParcelable("issue_contact")!!
        } else {
            contact = savedInstanceState.getParcelable<Parcelable>("issue_contact")!! as Contact
        }

        binding.viewModel = viewModel
        binding.contact = contact
        binding.fragment = this
        // Needs the binding inflated just above, since the touch listener is put on its edit text.
        setEditTextScroll()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is attached before setContact, so callbacks the view model makes in response
        // already reach this fragment.
        viewModel.attachView(this)
        if (savedInstanceState != null) {
            // Restores text typed before recreation, defaulting to an empty string when the key is
            // absent.
            viewModel.issueDescription.set(savedInstanceState.getString("issue_description", ""))
        }
        viewModel.setContact(contact)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("issue_contact", contact)
        outState.putString("issue_description", viewModel.issueDescription.get())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Suppress("UNUSED_PARAMETER")
    fun sendEmailClicked(view: View) {
        UIUtil.hideKeyboard(this.view)
        val user = user
        // Sending needs a user, a non-empty contact title and a non-null email map; if the map has
        // no personal entry, an empty address is passed.
        if (canSendEmail(user)) {
            viewModel.sendEmail(user?.email?.get(Email.PERSONAL) ?: "")
            // Clears the flag after a send so a later back press does not prompt.
            leavePageWarning(false)
        } else {
            showEmailFailedSnackbar()
        }
    }

    override fun sendEmailButtonEnabled(isEnabled: Boolean) {
        // No-op.
    }

    private fun canSendEmail(user: User?): Boolean {
        return user != null &&
                !StringUtil.isEmpty(contact.title()) &&
                user.email != null
    }

    /**
     * Returns true only when the prompt is shown, so the caller can hold back navigation;
     * otherwise it hides the keyboard and returns false.
     */
    fun checkLeavePageWarning(): Boolean {
        if (leavePageWarning) {
            showLeavePageWarning()
        } else {
            UIUtil.hideKeyboard(view)
        }

        return leavePageWarning
    }

    private fun showLeavePageWarning() {
        UIUtil.confirmYesNo(activity,
                getString(R.string.email_back_prompt_leave),
                getString(R.string.email_back_prompt_message),
                getString(R.string.ok),
                getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    leavePageWarning = false
                    // The flag is cleared before onBackPressed, so the repeated back check returns
                    // false and navigation goes through.
                    activity?.onBackPressed()
                }, null)
    }

    /**
     * When Utils.findPhone finds a number, only that substring becomes a coloured call link;
     * otherwise the whole text does. For example, "Call 555-0100 now" gives a span from index 5 to
     * 13.
     */
    override fun setColorAndClickListener(fullText: String) {
        var textToPartition = fullText
        val spannable = SpannableString(textToPartition)
        val phoneNumber = Utils.findPhone(textToPartition)
        if (!StringUtil.isEmpty(phoneNumber)) {
            textToPartition = phoneNumber
        }
        val startPos = fullText.indexOf(textToPartition)
        spannable.setSpan(object : NoUnderlineClickableSpan() {
            override fun onClick(widget: View) {
                makeCall()
            }
        }, startPos, startPos + textToPartition.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val selectedColor = ContextCompat.getColor(context!!, R.color.ww110)
        spannable.setSpan(ForegroundColorSpan(selectedColor), startPos, startPos + textToPartition.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps on the ClickableSpan would not fire onClick.
        binding.txtCallPhone.movementMethod = LinkMovementMethod.getInstance()
        binding.txtCallPhone.setText(spannable, TextView.BufferType.SPANNABLE)

    }

    fun makeCall() {
        startCallIntent(contact)
    }

    override fun trackAnalyticAction(key: String, params: Map<String, Any>) {
        analytics.trackAction(key, params)
    }

    /**
     * Builds an HTML-style body: each metadata line is separated by line breaks, and the user's
     * message comes last.
     */
    override fun getMessageWithMetaData(message: String): String {
        // blockingGet blocks the calling thread until the username is emitted.
        val username = (userManager.username.blockingGet())
        // With no user, the nullable toString yields the text "null".
        val uuid = user?.uuid.toString()
        val formattedUsername = formatUsernameMetaData(username)
        val marketId = region.market
        val versionName = appVersion.versionName
        val environment = formatEnvironment()
        // The pattern matches a newline character, so "a\nb" becomes "a<br/>b".
        val body = message.replace("\\n".toRegex(), "<br/>")

        val fullMessage = "UUID: $uuid<br/>" +
                "<br/>Username: $formattedUsername<br/>" +
                "<br/>Country Code: $marketId<br/>" +
                "<br/>App Platform: " + "Android" + "<br/>" +
                "<br/>App Version: " + versionName + "<br/>" +
                "<br/>Environment: " + environment + "<br/>" +
                "<br/>Body: " + body

        Timber.d(fullMessage)

        return fullMessage
    }

    /**
     * An empty or null username gives ""; otherwise it is upper-cased in production and
     * lower-cased elsewhere, using the default locale.
     */
    private fun formatUsernameMetaData(username: String?): String? {
        return if (StringUtil.isEmpty(username)) {
            ""
        } else if (env.isProd) {
            username?.toUpperCase()
        } else {
            username?.toLowerCase()
        }
    }

    /**
     * Production is labelled with the PRODUCTION constant; any other environment uses its toString
     * upper-cased.
     */
    private fun formatEnvironment(): String {
        return if (env.isProd) {
            PRODUCTION
        } else {
            env.toString().toUpperCase()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setEditTextScroll() {
        // While the edit text has focus, the parent is asked not to intercept touches, so the text
        // field can scroll its own content. That request is released on ACTION_UP. Returning false
        // lets the edit text still handle the event.
        binding.edtIssueDescription.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (binding.edtIssueDescription.hasFocus()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)

                    // Let the parent intercept again once the gesture ends
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    return false
                }
                return false
            }
        })
    }

    override fun leavePageWarning(showWarning: Boolean) {
        leavePageWarning = showWarning
    }

    /**
     * The isAdded check keeps getString and the host calls from running on a detached fragment. A
     * success also sends the user back to the landing screen.
     */
    override fun showEmailSentSnackbar() {
        if (isAdded) {
            val message: String = this.getString(R.string.email_send_ok)
            issueHelpFragmentActions.showSnackbarMessage(message)
            issueHelpFragmentActions.goToLanding()
        }
    }

    override fun showEmailFailedSnackbar() {
        // A failure only shows the message and leaves the user on this screen, keeping the typed
        // text.
        if (isAdded) {
            val message: String = this.getString(R.string.email_send_fail)
            issueHelpFragmentActions.showSnackbarMessage(message)
        }
    }

    override fun showLoadingDialog() {
        UIUtil.showLoadingFragment(activity)
    }

    override fun dismissLoadingDialog() {
        UIUtil.dismissLoadingFragment(activity)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        // For a contact titled "Billing", the tracked page name is "help:Billing".
        analytics.trackPageName(StringBuilder().append("help:").append(contact.title()).toString())
    }

    /**
     * Only removes the underline; each anonymous subclass supplies onClick. Inside this fragment
     * this inner class shadows the top-level class of the same name.
     */
    abstract inner class NoUnderlineClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    companion object {
        /**
         * Label written as the Environment line in production builds.
         */
        private var PRODUCTION = "Production"
    }

}
