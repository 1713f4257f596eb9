/*
 * Groups the view-side callbacks for the issue help screens: EmailView covers loading, snackbars,
 * the leave-page warning and the send button, while CallView covers analytics and placing a call.
 */
package com.belvarex.crm.contact.issue

interface IssueHelpContract {

    interface EmailView {
        fun trackAnalyticAction(key: String, param: Map<String, Any>)
        fun showLoadingDialog()
        fun dismissLoadingDialog()
        fun setColorAndClickListener(fullText: String)
        fun showEmailFailedSnackbar()
        fun showEmailSentSnackbar()
        fun leavePageWarning(showWarning:Boolean)
        fun getMessageWithMetaData(message:String):String
        fun sendEmailButtonEnabled(isEnabled:Boolean)
    }

    interface CallView {
        fun trackAnalyticAction(key: String, param: Map<String, Any>)
        fun makeCall()
    }
}
