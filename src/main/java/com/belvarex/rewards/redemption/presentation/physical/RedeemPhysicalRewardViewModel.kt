/*
 * Turns the user's actions on the physical-reward redemption screen into one stream of screen
 * states. Each action type is picked out of actions and mapped to Change values, through a use
 * case or directly. The five resulting streams are merged, folded through the reducer into State
 * and posted to state on the main thread. bindActions runs from init, so the pipeline is
 * subscribed at construction, and its subscription is added to disposables.
 */
package com.belvarex.rewards.redemption.presentation.physical

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.redemption.domain.GetUserEmailUseCase
import com.belvarex.rewards.redemption.domain.RedeemRewardUseCase
import com.belvarex.rewards.redemption.domain.physical.GetShippingAddressValidationSettingsUseCase
import com.belvarex.rewards.redemption.domain.physical.ValidateShippingAddressUseCase
import com.belvarex.rewards.redemption.domain.physical.model.ValidatedShippingAddress
import com.belvarex.rewards.redemption.ui.physical.model.AddressValidationSettingsUiModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RedeemPhysicalRewardViewModel(
    initialState: State?,
    private val getUserEmailUseCase: GetUserEmailUseCase,
    private val getAddressSettingsUseCase: GetShippingAddressValidationSettingsUseCase,
    private val validateShippingAddressUseCase: ValidateShippingAddressUseCase,
    internal val redeemRewardUseCase: RedeemRewardUseCase
) : BaseViewModel<Action, State>() {

    /**
     * A null initial state falls back to Idle, which also seeds the scan below.
     */
    override val initialState: State = initialState ?: State.Idle

    /**
     * The previous state is ignored, so each Change alone decides the next State; for example
     * LoadEmail carries its email into State.Email, and both ShippingAddressValidWithNoChanges and
     * DisplayShippingAddress end in DisplayShippingAddress.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.LoadEmail -> State.Email(change.email)
            is Change.AddressValidationSettings ->
                State.AddressValidationSettings(change.addressValidationSettings)
            is Change.ShippingAddressValidating -> State.ValidatingShippingAddress
            is Change.ShippingAddressNotValid -> State.ShippingAddressNotValid(change.code)
            is Change.ShippingAddressValidWithNoChanges ->
                State.DisplayShippingAddress(change.shippingAddress)
            is Change.ShippingAddressValidWithChanges -> State.ValidShippingAddressWithChanges(
                change.fields,
                change.originalAddress,
                change.updatedAddress
            )
            is Change.DisplayShippingAddress -> State.DisplayShippingAddress(change.shippingAddress)
            is Change.ShippingAddressValidationError -> State.ShippingAddressValidationError(change.throwable)
            is Change.RedemptionLoading -> State.Redeeming
            is Change.RedemptionConfirmation -> State.RewardRedeemed
            is Change.EmailRetrievalError -> State.EmailRetrievalError
            is Change.RedemptionError -> State.RedemptionError(change.shippingAddress)
            is Change.OverRedeemLimitError -> State.OverRedeemLimitError
            is Change.AddressValidationSettingsError -> State.AddressValidationSettingsError
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        val loadEmailAddress = actions.ofType(Action.LoadEmailAddress::class.java)
            .switchMap {
                getUserEmailUseCase.get()
                    .toObservable()
                    .map<Change> { Change.LoadEmail(it) }
                    .onErrorReturn { Change.EmailRetrievalError }
            }

        val loadAddressValidationSettings = actions.ofType(Action.LoadAddressValidationSettings::class.java)
            .switchMap {
                val settings = getAddressSettingsUseCase.get()
                settings.toObservable()
                    .map<Change> { Change.AddressValidationSettings(AddressValidationSettingsUiModel(it.states, it.validations)) }
                    .onErrorReturn { Change.AddressValidationSettingsError }
            }

        val validateShippingAddress = actions.ofType(Action.ValidateShippingAddress::class.java)
            .switchMap { action ->
                val validate = validateShippingAddressUseCase.validate(action.userProvidedShippingAddress)
                // Each validation outcome maps to exactly one Change: a verified address keeps the
                // user's own input, an invalid one keeps only its code, and a changed one carries
                // both the original and the returned address with the changed fields.
                val changes: Observable<Change> = validate.toObservable().flatMap { validated: ValidatedShippingAddress ->
                    Observable.just(when (validated) {
                        is ValidatedShippingAddress.VerifiedShippingAddress -> Change.ShippingAddressValidWithNoChanges(action.userProvidedShippingAddress)
                        is ValidatedShippingAddress.InvalidShippingAddress -> Change.ShippingAddressNotValid(validated.code)
                        is ValidatedShippingAddress.ShippingAddressWithChanges -> {
                            Change.ShippingAddressValidWithChanges(validated.changedFields, action.userProvidedShippingAddress, validated.address)
                        }
                    })
                }

                // ShippingAddressValidating is emitted before the use case result; because
                // onErrorReturn comes after startWith, a validation error becomes
                // ShippingAddressValidationError and ends only this inner stream.
                changes.startWith(Change.ShippingAddressValidating)
                    .onErrorReturn { error: Throwable ->
                        Change.ShippingAddressValidationError(error)
                    }
            }

        val displayShippingAddress = actions.ofType(Action.DisplayShippingAddress::class.java)
            .switchMap {
                // No use case is called here; the given address is passed straight through as a
                // Change.
                Observable.just(Change.DisplayShippingAddress(it.shippingAddress))
            }

        // The inner stream is Redeeming first, then either RewardRedeemed or one of two error
        // states, since startWith wraps the whole chain including the error mapping.
        val redeemRewardRequest = actions.ofType(Action.RedeemReward::class.java)
            .switchMap { action ->
                redeemRewardUseCase.redeemReward(action.rewardId, action.quantity, action.shippingAddress)
                    .toObservable()
                    .map<Change> { Change.RedemptionConfirmation(it) }
                    .onErrorReturn {
                        // The use case decides whether a failure means the redeem limit was hit;
                        // any other failure keeps the shipping address in RedemptionError so the
                        // state still holds it.
                        if (redeemRewardUseCase.isOverRedeemLimit(it)) {
                            Change.OverRedeemLimitError
                        } else {
                            Change.RedemptionError(action.shippingAddress)
                        }
                    }
                    .startWith(Change.RedemptionLoading)
            }

        // merge interleaves all five streams; each of them already turns its use case errors into
        // a Change.
        val mutations = Observable.merge(
            listOf(
                loadEmailAddress,
                loadAddressValidationSettings,
                validateShippingAddress,
                displayShippingAddress,
                redeemRewardRequest
            )
        )

        // Idle only seeds the scan and is never pushed to the view
        val stateProducer = mutations
            .scan(initialState, { state, mutation -> reducer(state, mutation) })
            .filter { it !is State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        // Errors that still reach here are only logged, and after one the stream ends, so state
        // receives no further updates.
        disposables += stateProducer.subscribeBy(onError = { Timber.e(it) }) {
            state.value = it
        }
    }
}
