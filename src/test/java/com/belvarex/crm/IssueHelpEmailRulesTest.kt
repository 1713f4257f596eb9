/*
 * Drives the contact-us email view model directly with dispatched actions and checks the state
 * each action leaves, polling with waitFor because the view model applies its changes
 * asynchronously. The steps run in a fixed order: an empty description, then a filled one, then a
 * send with no member signed in, then clearing the send result, and finally leaving the screen.
 */
package com.belvarex.crm

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.belvarex.crm.contact.issue.email.viewmodel.IssueHelpEmailViewModel
import com.belvarex.crm.contact.issue.ui.Action
import com.belvarex.crm.contact.issue.ui.State
import com.belvarex.crm.contact.model.Contact
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contact-us email screen's rules, through its view model as the screen builds it. */
@RunWith(RobolectricTestRunner::class)
class IssueHelpEmailRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every field of this contact holds a non-empty value. The final hasPhoneNumber assertion
     * depends on this contact carrying a phone number.
     */
    private val contact = Contact("member", "help@wellnessbrand.example", "My order", "Order", "Call us", "Mon-Fri", "5551234", "1")

    @Test
    fun anEmptyMessageCannotBeSentAndASendWithoutAMemberFailsUntilCleared() {
        val viewModel = IssueHelpEmailViewModel(State(contact), app.getAppComponent().userManager())
        // Reads a fresh state snapshot on each call, because a state captured once would go stale
        // after the next dispatch.
        fun state() = withState(viewModel) { it }

        viewModel.dispatch(Action.ModifyDescription(""))
        // Waits until the empty description has been applied before checking hasDescription.
        // Without the wait, the assertion could read the initial state instead of the new one.
        waitFor("the empty description") { state().issueDescription == "" }
        assertFalse(state().hasDescription)
        viewModel.dispatch(Action.ModifyDescription("It has not arrived"))
        waitFor("the description") { state().hasDescription }

        // No member is signed in: the send fails, and clearing the result lets the screen send again.
        viewModel.dispatch(Action.SendEmail)
        waitFor("the failed send") { state().canSendEmailFailed }
        viewModel.dispatch(Action.ClearEmailSendingState)
        // Clearing puts the send result back to Uninitialized, the state in which the screen may
        // send again.
        waitFor("the cleared result") { state().canSendEmail == Uninitialized }

        viewModel.dispatch(Action.Leave)
        waitFor("leaving") { state().shouldLeave }
        assertTrue(state().hasPhoneNumber)
    }
}
