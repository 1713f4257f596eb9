/*
 * Handles the single InviteAFriend action by fetching a response chosen by the user's Recurly
 * subscription flag. handleAction routes to handleInviteFriend, which runs a suspend block through
 * execute and reduces the Async result into a copied State. The runtime type of the result decides
 * which of the two response fields is filled, and only success sets loaded.
 */
package com.belvarex.iaf.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.datamanager.iaf.TokenUseCase
import com.belvarex.datamanager.iaf.di.IafComponent
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.mavericks.BaseViewModel

class IafScreenViewModel(
    private val tokenUseCase: TokenUseCase,
    private val userManager: UserManager,
    state: State = State()
) : BaseViewModel<IafScreenViewModel.Action, IafScreenViewModel.State>(state) {

    sealed class Action {
        object InviteAFriend : Action()
    }

    companion object : MavericksViewModelFactory<IafScreenViewModel, State> {
        /**
         * Creates a separate IafComponent from the hosting activity for each dependency.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): IafScreenViewModel {
            return IafScreenViewModel(
                tokenUseCase = IafComponent(viewModelContext.activity).tokenUseCase(),
                userManager = IafComponent(viewModelContext.activity).userManager(),
                state
            )
        }
    }

    data class State(
        val loaded: Boolean = false,
        val userName: String = "",
        val iafResponseResult: IafResponse? = null,
        val recurlyIafResponseResult: RecurlyIafResponse? = null
    ) : MavericksState, ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.InviteAFriend -> {
                handleInviteFriend()
            }
        }
    }

    private fun handleInviteFriend() {
        suspend {
            // A null user or a null or false flag falls through to the non-Recurly call.
            if (userManager.getUserBlocking()?.isRecurlySubscriber == true) {
                tokenUseCase.getRecurlyIafResponse()
            } else {
                tokenUseCase.getIafResponse()
            }
        }.execute(
            null,
            null
        ) { result ->
            when (result) {
                is Success -> {
                    // The safe casts keep the value only in the field matching its runtime type;
                    // the other field becomes null.
                    val iafResponseResult = result.invoke() as? IafResponse
                    val recurlyIafResponseResult = result.invoke() as? RecurlyIafResponse

                    copy(
                        loaded = true,
                        iafResponseResult = iafResponseResult,
                        recurlyIafResponseResult = recurlyIafResponseResult
                    )
                }
                is Fail -> {
                    // On Fail, both fields are overwritten with whatever value Fail carries, cast
                    // the same way, and loaded keeps its previous value.
                    val iafResponseResult = result.invoke() as? IafResponse
                    val recurlyIafResponseResult = result.invoke() as? RecurlyIafResponse
                    copy(
                        iafResponseResult = iafResponseResult,
                        recurlyIafResponseResult = recurlyIafResponseResult
                    )
                }
                else -> this
            }
        }
    }
}
