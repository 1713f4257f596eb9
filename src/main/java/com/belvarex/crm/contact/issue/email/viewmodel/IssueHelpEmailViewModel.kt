/*
 * Checks whether an issue help email can be sent and records the outcome in state. The companion
 * factory builds the view model with a UserManager taken from the activity's component.
 * handleAction maps each Action onto State. SendEmail fetches the user, then sets canSendEmail to
 * Success or Fail. ClearEmailSendingState returns it to Uninitialized, so a later attempt can
 * report again.
 */
package com.belvarex.crm.contact.issue.email.viewmodel

import android.util.Log
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.contact.issue.ui.Action
import com.belvarex.crm.contact.issue.ui.State
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber

class IssueHelpEmailViewModel(state: State, private val userManager: UserManager) : BaseViewModel<Action, State>(state) {
    private val tag = IssueHelpEmailViewModel::class.java.simpleName

    companion object : MavericksViewModelFactory<IssueHelpEmailViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State) =
                IssueHelpEmailViewModel(state, CRMSingleton.getComponent(viewModelContext.activity).provideUserManager())
    }

    /**
     * The title is checked first, so if both title and user are missing, only the title error is
     * logged before false is returned. An empty title counts as missing. Each message is written
     * only when the tagged tree accepts ERROR.
     */
    private fun areEmailPrerequisitesSatisfied(contactTitle: String?, user: User?): Boolean {
        return when {
            contactTitle.isNullOrEmpty() -> false.also {
                Timber.tagged(tag).let { tree ->
                    if (tree.isLoggable(Log.ERROR, null)) tree.rawLog(Log.ERROR, null, null, "contact title is null or empty")
                }
            }
            user == null -> false.also {
                Timber.tagged(tag).let { tree ->
                    if (tree.isLoggable(Log.ERROR, null)) tree.rawLog(Log.ERROR, null, null, "user is null")
                }
            }
            else -> true
        }
    }

    override fun handleAction(action: Action) = when (action) {
        is Action.Leave -> {
            setState { copy(shouldLeave = true) }
        }
        is Action.ModifyDescription -> {
            // The new description is stored through toString, so state always keeps a plain
            // String.
            setState {
                copy(
                        issueDescription = action.newIssueDescription.toString()
                )
            }
        }
        Action.SendEmail -> {
            // The user is fetched here, outside the reducer. The reducer then pairs it with the
            // contact title from the state current at reduction time.
            canSendEmail(getUser())
        }
        Action.ClearEmailSendingState -> {
            resetEmailSendingState()
        }
    }

    private fun canSendEmail(user: User?) {
        setState {
            if (areEmailPrerequisitesSatisfied(contact?.title, user)) {
                copy(canSendEmail = Success(Unit))
            } else {
                // The Fail holds a bare IllegalStateException; the specific reason is only in the
                // log.
                copy(canSendEmail = Fail(IllegalStateException()))
            }
        }
    }

    private fun getUser(): User? = userManager.getUserBlocking()

    /**
     * Clears the last send outcome so observers treat the next check as new.
     */
    private fun resetEmailSendingState() {
        setState {
            copy(canSendEmail = Uninitialized)
        }
    }
}
