/*
 * A form view that shows a shipping address in seven field views inflated from a layout, and
 * reports through a listener whether the required fields are valid. Callers set it up through
 * property setters: validations give each field its regex and required flag, states fill the state
 * popup with a leading placeholder, requiredFields builds the combined validity stream, and
 * shippingAddress fills the fields. Reading shippingAddress builds a new value from the current
 * field text and keeps the country from the last address set. All subscriptions share one
 * CompositeDisposable, which is disposed when the view detaches.
 */
package com.belvarex.rewards.redemption.ui.physical

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.RxView
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.common.domain.model.Validations
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.redemption.presentation.model.AddressStateOrProvince
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RewardShippingAddressFormView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val compositeDisposable = CompositeDisposable()
    // Gets the combined validity only when it changes, and only once requiredFields has been set.
    var validShippingAddressListener: ((Boolean) -> Unit)? = null
    var validations: Validations? = null
        set(value) {
            field = value
            // Null is stored but leaves the fields' existing regex and required flags unchanged.
            value?.let { setupAddressValidation(it) }
        }
    var states: List<AddressStateOrProvince> = listOf()
        set(value) {
            field = value
            // An empty list skips setup, so the state popup keeps whatever options it already had.
            if (value.isNotEmpty()) {
                setupStates(value)
            }
        }
    var requiredFields: List<ShippingAddressField> = listOf()
        set(value) {
            field = value
            // Even an empty list subscribes, because first and last name are always part of the
            // check.
            setupRequiredFields(value)
        }
    var shippingAddress: ShippingAddress?
        get() {
            // Builds a fresh value on each read from the fields' current text, so it reflects user
            // edits rather than the last address assigned.
            return ShippingAddress(
                firstName = firstNameField.text,
                lastName = lastNameField.text,
                streetAddress1 = address1Field.text,
                streetAddress2 = address2Field.text,
                city = cityField.text,
                state = stateField.text,
                postalCode = zipCodeField.text,
                // country is not editable
                country = currentShippingAddress?.country ?: ""
            )
        }
        set(value) {
            currentShippingAddress = value
            value?.let { setupShippingAddress(it) }
        }

    // Read only to supply the country, which has no field in the form.
    private var currentShippingAddress: ShippingAddress? = null

    // Each getter looks the child up again with findViewById, so it resolves only after init has
    // inflated the layout.
    private val firstNameField: ShippingAddressFormFieldView get() = findViewById(R.id.firstNameField)
    private val lastNameField: ShippingAddressFormFieldView get() = findViewById(R.id.lastNameField)
    private val address1Field: ShippingAddressFormFieldView get() = findViewById(R.id.address1Field)
    private val address2Field: ShippingAddressFormFieldView get() = findViewById(R.id.address2Field)
    private val cityField: ShippingAddressFormFieldView get() = findViewById(R.id.cityField)
    private val stateField: ShippingAddressFormFieldView get() = findViewById(R.id.stateField)
    private val zipCodeField: ShippingAddressFormFieldView get() = findViewById(R.id.zipCodeField)

    init {
        inflate(context, R.layout.view_reward_shipping_address_form, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once disposed, the CompositeDisposable disposes anything added later right away, so
        // subscriptions made after detaching do not stay active.
        compositeDisposable.dispose()
    }

    private fun setupShippingAddress(shippingAddress: ShippingAddress) {
        firstNameField.text = shippingAddress.firstName
        lastNameField.text = shippingAddress.lastName
        address1Field.text = shippingAddress.streetAddress1
        address2Field.text = shippingAddress.streetAddress2
        cityField.text = shippingAddress.city
        zipCodeField.text = shippingAddress.postalCode
        stateField.text = shippingAddress.state
    }

    private fun setupStates(states: List<AddressStateOrProvince>) {
        val updatedStates = states.toMutableList()
        // Prepends a placeholder labelled with the empty_placeholder string, so a list of 3 states
        // becomes 4 entries with the placeholder first.
        val defaultState = AddressStateOrProvince("0", "", getString(R.string.empty_placeholder))
        updatedStates.add(0, defaultState)
        setStatePopupMenu(updatedStates)
    }

    private fun setStatePopupMenu(states: List<AddressStateOrProvince>) {
        stateField.stateOrProvince = states
        if (stateField.isPopupMenuEnabled()) {
            RxView.focusChanges(zipCodeField.findViewById<TextInputEditText>(R.id.fieldInputText))
                    .subscribe { hasFocus -> if (hasFocus) UIUtil.showKeyboard(this) }
                    .addTo(compositeDisposable)
        }
    }

    private fun setupRequiredFields(requiredFields: List<ShippingAddressField>) {
        // First and last name are checked whatever requiredFields lists.
        val observables = mutableListOf(
                firstNameField.validFieldChanges,
                lastNameField.validFieldChanges
        )
        // COUNTRY maps to null and mapNotNull drops it; for example, [CITY, COUNTRY, POSTAL_CODE]
        // adds two streams, giving four in total.
        val requiredFieldObservables = requiredFields.mapNotNull {
            when (it) {
                ShippingAddressField.STREET_ADDRESS_1 -> address1Field
                ShippingAddressField.STREET_ADDRESS_2 -> address2Field
                ShippingAddressField.CITY -> cityField
                ShippingAddressField.STATE -> stateField
                ShippingAddressField.POSTAL_CODE -> zipCodeField
                ShippingAddressField.COUNTRY -> null
            }?.validFieldChanges
        }
        observables.addAll(requiredFieldObservables)
        setOnShippingAddressValidListener(observables)
    }

    private fun setupAddressValidation(validations: Validations) {
        // A rule without a regex leaves that field's current regex in place, while the required
        // flags below are always overwritten.
        validations.streetAddress1Rule.regex?.let { pattern ->
            address1Field.regex = pattern
        }
        validations.streetAddress2Rule.regex?.let { pattern ->
            address2Field.regex = pattern
        }
        validations.cityRule.regex?.let { pattern ->
            cityField.regex = pattern
        }
        validations.stateRule.regex?.let { pattern ->
            stateField.regex = pattern
        }
        validations.postalCodeRule.regex?.let { pattern ->
            zipCodeField.regex = pattern
        }
        address1Field.isRequired = validations.streetAddress1Rule.required
        address2Field.isRequired = validations.streetAddress2Rule.required
        cityField.isRequired = validations.cityRule.required
        stateField.isRequired = validations.stateRule.required
        zipCodeField.isRequired = validations.postalCodeRule.required
    }

    private fun setOnShippingAddressValidListener(validFieldChangeObservables: List<Observable<Boolean>>) {
        // combineLatest emits only after every stream has emitted at least once, and then emits
        // true only when all latest values are true; distinctUntilChanged stops a repeated result,
        // such as true then true, from reaching the listener twice.
        Observable.combineLatest(validFieldChangeObservables, { it.all { it as Boolean } })
                .distinctUntilChanged()
                .subscribeBy(
                        onError = Timber::e,
                        onNext = { validShippingAddress -> validShippingAddressListener?.invoke(validShippingAddress) }
                ).addTo(compositeDisposable)
    }
}
