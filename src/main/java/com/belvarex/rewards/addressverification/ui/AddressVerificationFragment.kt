/*
 * Shows the address the user entered next to a suggested replacement, with the changed parts of
 * the suggestion highlighted, and lets the user pick one of the two. The arguments come in through
 * a Bundle from newInstance and are read lazily. onCreate injects the use case, and onViewCreated
 * then fills in the fixed views, creates the view model and wires the confirm button. Each
 * onResume dispatches a HighlightChangedFields action, and states the view model emits come back
 * through render. render builds background-color spans for every line of the updated address. The
 * choice confirmed by the user, or a cancel from the toolbar, is passed to the hosting
 * RewardsActivity.
 */
package com.belvarex.rewards.addressverification.ui

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.rewards.R
import com.belvarex.rewards.addressverification.domain.model.HighlightChange
import com.belvarex.rewards.addressverification.domain.usecase.HighlightChangedFieldsUseCase
import com.belvarex.rewards.addressverification.presentation.Action
import com.belvarex.rewards.addressverification.presentation.AddressVerificationViewModel
import com.belvarex.rewards.addressverification.presentation.State
import com.belvarex.rewards.addressverification.ui.model.HighlightedShippingAddressUiModel
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.extensions.modifySpan
import com.belvarex.rewards.common.extensions.setBackgroundColor
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_address_verification.*

class AddressVerificationFragment : BaseFragment() {


    companion object {
        fun newInstance(addressVerificationArgs: AddressVerificationArgs): AddressVerificationFragment {
            val bundle = Bundle().apply {
                // This key has to match the lookup in addressVerificationArgs, or that lookup
                // throws.
                putParcelable("addressVerificationArgs", addressVerificationArgs)
            }
            return AddressVerificationFragment().apply {
                arguments = bundle
            }
        }
    }


    // Assigned in setViewModel during onViewCreated, and onResume relies on it being set by then.
    private lateinit var addressVerificationViewModel: AddressVerificationViewModel
    @Inject
    lateinit var highlightChangedFieldsUseCase: HighlightChangedFieldsUseCase

    // Resolved once, on first use, and throws IllegalArgumentException if the arguments are
    // missing or hold a different type under the key.
    private val addressVerificationArgs: AddressVerificationArgs by lazy {
        arguments?.get("addressVerificationArgs")
            as? AddressVerificationArgs ?: throw IllegalArgumentException()
    }

    // Needs an attached context when first read. The same color is reused for the message
    // highlight and every address span.
    private val highlightColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.ww12060)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because the view model factory in setViewModel reads
        // highlightChangedFieldsUseCase.
        RewardsSingleton.getInstance()
                .getComponent(requireContext())
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_address_verification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model has to be created here, before onResume dispatches to it.
        setToolbar()
        setInitialViews()
        setViewModel()
        setOnConfirmAddressClickListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the highlighting is recomputed each time. A null updatedAddress
        // is replaced by a default-constructed ShippingAddress for the use case.
        addressVerificationViewModel.dispatch(
                Action.HighlightChangedFields(
                        fields = addressVerificationArgs.changedFields.fields,
                        originalAddress = addressVerificationArgs.changedFields.originalAddress,
                        updatedAddress = addressVerificationArgs.changedFields.updatedAddress
                                ?: ShippingAddress()
                )
        )
    }

    private fun setToolbar() {
        toolbar.setNavigationOnClickListener {
            (activity as RewardsActivity).cancelShippingAddressVerification()
        }
    }

    private fun setInitialViews() {
        val confirmAddressString = getString(R.string.verify_shipping_address_message)
        val highlightedString = getString(R.string.verify_shipping_address_message_highlighted)
        // The highlightedString resource is handed to modifySpan with a background span in
        // highlightColor, applied over the full message text.
        val message = SpannableStringBuilder(confirmAddressString).modifySpan(
                highlightedString,
                BackgroundColorSpan(highlightColor)
        )

        addressVerificationMessage.text = message

        val changedFields = addressVerificationArgs.changedFields
        providedAddress.text = changedFields.originalAddress.display()
        // The name shown always comes from the original address, even when the suggested address
        // differs.
        name.text =
                "${changedFields.originalAddress.firstName} ${changedFields.originalAddress.lastName}"
    }

    private fun setViewModel() {
        // The factory ignores aClass and always builds an AddressVerificationViewModel with the
        // injected use case, which is why the cast is unchecked.
        addressVerificationViewModel = viewModel(null, AddressVerificationViewModel::class.java, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                    AddressVerificationViewModel(null, highlightChangedFieldsUseCase) as T
        })
        // Observed with the view lifecycle owner, so each view has one observer; render skips null
        // states.
        addressVerificationViewModel.observableState.observe(viewLifecycleOwner, Observer {
            it?.let { render(it) }
        })
    }

    private fun setOnConfirmAddressClickListener() {
        confirmAddress.setOnClickListener {
            // Any other id, including -1 when no radio button is checked, reaches the else branch
            // and throws.
            val address = when (addressRadioGroup.checkedRadioButtonId) {
                R.id.providedAddressRadio -> addressVerificationArgs.changedFields.originalAddress
                R.id.suggestedAddressRadio -> addressVerificationArgs.changedFields.updatedAddress
                else -> throw IllegalArgumentException("Radio button id does not exist")
            }
            // When the suggested option is chosen but updatedAddress is null, the tap does
            // nothing.
            address?.let { (activity as RewardsActivity).confirmShippingAddress(it) }
        }
    }

    override fun trackPageName(analyticsService: AbstractAnalytics) {
    }


    private fun render(state: State) {
        // All other states leave the views unchanged.
        when (state) {
            is State.HighlightedShippingAddress -> renderHighlightedShippingAddress(state.highlightedShippingAddressUiModel)
            is State.HighlightedShippingAddressError -> renderError()
            else -> {}
        }
    }

    private fun renderHighlightedShippingAddress(highlightedShippingAddressUiModel: HighlightedShippingAddressUiModel) {
        renderAddressLine1(highlightedShippingAddressUiModel.streetAddress1Changes)
        renderAddressLine2(highlightedShippingAddressUiModel.streetAddress2Changes)
        renderCityLine(highlightedShippingAddressUiModel.cityChanges)
        renderStateLine(highlightedShippingAddressUiModel.stateChanges)
        renderPostalCodeLine(highlightedShippingAddressUiModel.postalCodeChanges)
    }

    private fun renderAddressLine1(streetAddress1Changes: List<HighlightChange>) {
        // A line is written only when both updatedAddress and its field are non-null. Otherwise
        // the layout keeps whatever text it already had.
        addressVerificationArgs.changedFields.updatedAddress?.let { shippingStreetAddress1 ->
            shippingStreetAddress1.streetAddress1?.let {
                addressLine1.text =
                        buildAddressLineSpannedString(streetAddress1Changes, it)
            }
        }
    }

    private fun renderAddressLine2(streetAddress2Changes: List<HighlightChange>) {
        addressVerificationArgs.changedFields.updatedAddress?.let { shippingStreetAddress2 ->
            shippingStreetAddress2.streetAddress2?.let {
                // addressLine2 is made visible only for non-empty text, and nothing here hides it
                // again.
                if (it.isNotEmpty()) {
                    addressLine2.visibility = View.VISIBLE
                    addressLine2.text =
                            buildAddressLineSpannedString(streetAddress2Changes, it)
                }
            }
        }
    }

    private fun renderCityLine(cityChanges: List<HighlightChange>) {
        addressVerificationArgs.changedFields.updatedAddress?.let { shippingCity ->
            shippingCity.city?.let {
                cityLine.text =
                        buildAddressLineSpannedString(cityChanges, it)
            }
        }
    }

    private fun renderStateLine(stateChanges: List<HighlightChange>) {
        addressVerificationArgs.changedFields.updatedAddress?.let { shippingState ->
            shippingState.state?.let {
                if (it.isNotEmpty()) {
                    stateLine.visibility = View.VISIBLE
                    stateLine.text =
                            buildAddressLineSpannedString(stateChanges, it)
                }

            }
        }
    }

    private fun renderPostalCodeLine(postalCodeChanges: List<HighlightChange>) {
        addressVerificationArgs.changedFields.updatedAddress?.let { shippingPostalCode ->
            shippingPostalCode.postalCode?.let {
                postalCodeLine.text =
                        buildAddressLineSpannedString(postalCodeChanges, it)
            }
        }
    }

    // With no changes, the plain updated text is used. Otherwise the line is rebuilt only from the
    // change pieces and updatedAddressText is ignored. For example, pieces ("12 ", false) and
    // ("Main St", true) give "12 Main St" with a span covering offsets 3 to 10.
    private fun buildAddressLineSpannedString(
            highlightChanges: List<HighlightChange>,
            updatedAddressText: String
    ): SpannedString =
            SpannableStringBuilder().apply {
                if (highlightChanges.isEmpty()) {
                    append(updatedAddressText)
                } else {
                    highlightChanges.forEach {
                        if (it.isHighlighted) {
                            // The start offset is taken before appending, so the span covers just
                            // this piece. INCLUSIVE_EXCLUSIVE means text inserted at the start
                            // would grow the span, while text inserted at the end would not.
                            val start = length
                            append(it.text)
                            setSpan(
                                    BackgroundColorSpan(highlightColor),
                                    start,
                                    length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            append(it.text)
                        }
                    }
                }
            }.let { SpannedString(it) }

    private fun renderError() {
        // view is null once the view is gone, in which case the error is silently dropped.
        view?.let {
            Snackbar.make(
                    it, getString(R.string.journey_generic_error),
                    Snackbar.LENGTH_LONG
            ).apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.ww500))
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ww000))
                show()
            }
        }
    }
}
