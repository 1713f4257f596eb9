/*
 * Turns highlight actions into screen states. Each action runs the highlight use case, and its
 * per-field result becomes a UI model, or an error change on failure. The reducer maps each change
 * to a state, Idle and repeated states are dropped, and the rest are posted on the main thread.
 */
package com.belvarex.rewards.addressverification.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.addressverification.domain.usecase.HighlightChangedFieldsUseCase
import com.belvarex.rewards.addressverification.ui.model.HighlightedShippingAddressUiModel
import com.belvarex.rewards.common.service.model.ShippingAddressField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class AddressVerificationViewModel(
    initialState: State?,
    private val highlightChangedFieldsUseCase: HighlightChangedFieldsUseCase
) : BaseViewModel<Action, State>() {

    /**
     * A restored state, when given, is used in place of Idle. This property and reducer sit above
     * init because Kotlin initializes in declaration order and bindActions reads both.
     */
    override val initialState: State = initialState ?: State.Idle

    /**
     * The previous state is ignored, so each change maps straight to its own state.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.HighlightedShippingAddress -> State.HighlightedShippingAddress(change.highlightedShippingAddressUiModel)
            is Change.HighlightedShippingAddressError -> {
                State.HighlightedShippingAddressError
            }
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops any in-flight highlight when a newer action arrives, so only the latest
        // addresses produce a change.
        val highlightChangedFields = actions
            .ofType(Action.HighlightChangedFields::class.java)
            .switchMap { action ->
                highlightChangedFieldsUseCase.highlight(
                    action.fields,
                    action.originalAddress,
                    action.updatedAddress
                ).toObservable()
                    .map { addressHighlightChanges ->
                        val highlightedShippingAddressUiModel =
                            HighlightedShippingAddressUiModel(
                                addressHighlightChanges[ShippingAddressField.STREET_ADDRESS_1]
                                    ?: emptyList(),
                                addressHighlightChanges[ShippingAddressField.STREET_ADDRESS_2]
                                    ?: emptyList(),
                                addressHighlightChanges[ShippingAddressField.CITY] ?: emptyList(),
                                addressHighlightChanges[ShippingAddressField.STATE] ?: emptyList(),
                                addressHighlightChanges[ShippingAddressField.POSTAL_CODE]
                                    ?: emptyList()
                            )
                        // A field missing from the use case's map gets an empty list. The cast
                        // widens the type to Change so onErrorReturn can return the error object.
                        Change.HighlightedShippingAddress(highlightedShippingAddressUiModel) as Change
                    }
                    .onErrorReturn {
                        // Recovering inside switchMap keeps the outer action stream alive after a
                        // failed highlight.
                        Change.HighlightedShippingAddressError
                    }
            }

        // scan emits its seed first, and the Idle filter drops it. distinctUntilChanged then skips
        // a state equal to the last one.
        disposables += highlightChangedFields
            .scan(initialState, reducer)
            .filter { it !is State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { state ->
                    this.state.postValue(state)
                },
                onError = { Timber.e(it) }
            )
    }
}
