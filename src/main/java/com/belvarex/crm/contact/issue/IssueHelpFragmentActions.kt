/*
 * Lets a help screen show a snackbar message and get back its PendingSnackbar.
 */
package com.belvarex.crm.contact.issue

import com.belvarex.coop.PendingSnackbar

public interface IssueHelpFragmentActions {
    public fun showSnackbarMessage(message: CharSequence): PendingSnackbar
}
