/*
 * Drives the screen for ordering a physical reward. It shows the reward and a delivery estimate,
 * loads the user's email and the address-validation settings, lets the user enter and save a
 * shipping address, and then submits the redemption. User input becomes Action objects dispatched
 * to RedeemPhysicalRewardViewModel. Each emitted State returns through render, which updates
 * views, shows a snackbar or dialog, or hands off to RewardsActivity. The address card switches
 * between entry and display modes by rewriting visibility constraints on the root ConstraintLayout
 * inside an animated transition.
 */
package com.belvarex.rewards.redemption.ui.physical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.snackbar.Snackbar
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.ui.viewModel
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.extensions.setBackgroundColor
import com.belvarex.rewards.common.ui.RedeemRewardFragment
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.common.ui.view.RedeemRewardHeaderView
import com.belvarex.rewards.common.ui.view.RewardDetailSectionView
import com.belvarex.rewards.redemption.domain.GetUserEmailUseCase
import com.belvarex.rewards.redemption.domain.RedeemRewardUseCase
import com.belvarex.rewards.redemption.domain.physical.GetShippingAddressValidationSettingsUseCase
import com.belvarex.rewards.redemption.domain.physical.ValidateShippingAddressUseCase
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import com.belvarex.rewards.redemption.presentation.physical.Action
import com.belvarex.rewards.redemption.presentation.physical.RedeemPhysicalRewardViewModel
import com.belvarex.rewards.redemption.presentation.physical.State
import com.belvarex.rewards.redemption.ui.model.RedeemRewardArgs
import com.belvarex.rewards.redemption.ui.physical.model.AddressValidationSettingsUiModel
import com.belvarex.rewards.redemption.ui.physical.model.ChangedFields
import com.belvarex.rewards.redemption.ui.physical.model.ShippingValidationError
import javax.inject.Inject
import org.joda.time.LocalDateTime

class RedeemPhysicalRewardFragment : BaseFragment(), RedeemRewardFragment {

    /**
     * The four use cases are filled by the component injection in onCreate and are used only by
     * the view model factory in setViewModel, so injection must finish before onViewCreated runs.
     */
    @Inject
    lateinit var getShippingAddressValidationSettingsUseCase: GetShippingAddressValidationSettingsUseCase
    @Inject
    lateinit var validateShippingAddressUseCase: ValidateShippingAddressUseCase
    @Inject
    lateinit var redeemRewardUseCase: RedeemRewardUseCase
    @Inject
    lateinit var getUserEmailUseCase: GetUserEmailUseCase

    /**
     * Assigned in setViewModel. Every click listener and confirmShippingAddress reads it, so
     * calling confirmShippingAddress before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardRedemptionViewModel: RedeemPhysicalRewardViewModel

    /**
     * Reads back the parcelable that newInstance stored under ARGS_REDEEM_REWARD. If it is absent
     * or of another type, first access throws IllegalArgumentException, which happens in
     * setRewardDetailSectionViews during onViewCreated.
     */
    private val redeemRewardArgs: RedeemRewardArgs by lazy {
        arguments?.get(ARGS_REDEEM_REWARD) as? RedeemRewardArgs
                ?: throw IllegalArgumentException()
    }

    /**
     * One builder is shared by both error renders, and each show() creates a new dialog from
     * whatever title and message the builder holds at that moment. Dismissing any of those dialogs
     * re-enables the order button that redeemReward disabled.
     */
    private val redemptionErrorDialog: AlertDialog.Builder by lazy {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.journey_generic_error)
                .setMessage(R.string.journey_generic_error)
                .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                .setOnDismissListener {
                    requireView().findViewById<Button>(R.id.orderButton)
                            .apply { isEnabled = true }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run here, before onViewCreated, because setViewModel passes the lateinit
        // use cases to the view model constructor.
        RewardsSingleton.getInstance()
                .getComponent(context!!)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_redeem_physical_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setViewModel must run before the listener setters, because each
        // listener dispatches to rewardRedemptionViewModel.
        setToolbar()
        setRewardDetailSectionViews()
        setViewModel()
        setOnSaveShippingAddressListener()
        setOnEditShippingAddressListener()
        setOnCancelShippingAddressListener()
        setOnOrderButtonListener()

        // When focus moves onto the save button, the keyboard is hidden, so the soft keyboard does
        // not linger after the user leaves the last form field.
        requireView().findViewById<Button>(R.id.shippingAddressSaveButton).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) UIUtil.hideKeyboard(v)
        }
    }

    private fun setToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setRewardDetailSectionViews() {
        requireView().findViewById<RedeemRewardHeaderView>(R.id.headerSection).reward = redeemRewardArgs.reward
        // The two string arguments "7" and "14" fill the placeholders of estimated_delivery_time,
        // giving a range such as 7 to 14.
        requireView().findViewById<RewardDetailSectionView>(R.id.deliverySection)
                .message = (getString(R.string.estimated_delivery_time, "7", "14"))
    }

    private fun setViewModel() {
        // The factory ignores modelClass and always builds RedeemPhysicalRewardViewModel with the
        // injected use cases. The unchecked cast to T only holds because this call requests that
        // class.
        rewardRedemptionViewModel = viewModel(null, RedeemPhysicalRewardViewModel::class.java,
                factory = object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>) =
                            RedeemPhysicalRewardViewModel(
                                    null,
                                    getUserEmailUseCase,
                                    getShippingAddressValidationSettingsUseCase,
                                    validateShippingAddressUseCase,
                                    redeemRewardUseCase) as T
                })
                .apply {
                    // Observing with the view lifecycle, so each view has one observer. render is
                    // skipped for null states, and every state must be handled by the when below.
                    observableState.observe(viewLifecycleOwner, Observer { state -> state?.run { render(this) } })

                    // Both loads are dispatched each time the view is created. Their results come
                    // back through render as State.Email and State.AddressValidationSettings.
                    dispatch(Action.LoadEmailAddress)
                    dispatch(Action.LoadAddressValidationSettings)
                }
    }

    private fun setOnSaveShippingAddressListener() {
        requireView().findViewById<Button>(R.id.shippingAddressSaveButton).setOnClickListener {
            UIUtil.hideKeyboard(it)

            // If the form returns a null shippingAddress, nothing is dispatched and the tap only
            // hides the keyboard.
            requireView().findViewById<RewardShippingAddressFormView>(R.id.shippingAddressForm).shippingAddress?.let {
                rewardRedemptionViewModel.dispatch(Action.ValidateShippingAddress(it))
            }
        }
    }

    private fun setOnEditShippingAddressListener() {
        requireView().findViewById<Button>(R.id.shippingAddressEditButton).setOnClickListener {
            // Entering edit mode relabels the save button as a confirmation and switches the card
            // to the entry layout.
            requireView().findViewById<Button>(R.id.shippingAddressSaveButton).setText(R.string.confirm_button_title)
            updateShippingAddressEntryConstraints()
        }
    }

    private fun setOnCancelShippingAddressListener() {
        requireView().findViewById<Button>(R.id.shippingAddressCancelButton).setOnClickListener {
            UIUtil.hideKeyboard(it)
            updateShippingAddressDisplayConstraints()
        }
    }

    private fun setOnOrderButtonListener() {
        requireView().findViewById<Button>(R.id.orderButton).setOnClickListener {
            // The order uses the address from the latest emitted state. If there is no state yet,
            // or its shippingAddress is null, the tap does nothing.
            rewardRedemptionViewModel.observableState.value?.let { state ->
                state.shippingAddress?.let { redeemReward(it) }
            }
        }
    }

    private fun redeemReward(shippingAddress: ShippingAddress) {
        // Disabling blocks repeat orders while the request runs. Only dismissing a redemption
        // error dialog turns the button back on.
        requireView().findViewById<Button>(R.id.orderButton).isEnabled = false
        // The quantity is always 1 for a physical reward ordered from this screen.
        rewardRedemptionViewModel.dispatch(
            Action.RedeemReward(redeemRewardArgs.reward.id, 1, shippingAddress)
        )
    }

    /**
     * Each State maps to exactly one UI effect, and any state not listed is ignored. The save
     * button is disabled by ValidatingShippingAddress and re-enabled by every validation outcome:
     * changes found, display, not valid, or validation error.
     */
    private fun render(state: State) {
        when (state) {
            is State.Email -> renderEmail(state.emailAddress)
            is State.AddressValidationSettings -> renderAddressValidationSettings(state.addressValidationSettings)
            is State.ValidatingShippingAddress -> renderVerifyingShippingAddress()
            is State.ValidShippingAddressWithChanges -> startAddressVerification(state)
            is State.DisplayShippingAddress -> renderShippingAddress(state.shippingAddress)
            is State.ShippingAddressNotValid -> showShippingValidationErrorSnackbar(state.code)
            is State.ShippingAddressValidationError -> showErrorSnackbar()
            is State.RewardRedeemed -> renderRedemptionConfirmation()
            is State.EmailRetrievalError -> showErrorSnackbar()
            is State.RedemptionError -> renderRedemptionError()
            is State.OverRedeemLimitError -> renderRedeemLimitError()
            else -> {}
        }
    }

    private fun renderEmail(emailAddress: String) {
        requireView().findViewById<TextView>(R.id.email).apply {
            text = emailAddress
        }
        requireView().findViewById<TextView>(R.id.emailDescription).setText(R.string.email_subtitle)
    }

    private fun renderAddressValidationSettings(addressValidationSettings: AddressValidationSettingsUiModel) {
        // These settings configure the form's state list, required fields and validation rules.
        // From then on, the form's validity callback alone decides whether the save button is
        // enabled.
        requireView().findViewById<RewardShippingAddressFormView>(R.id.shippingAddressForm).states = addressValidationSettings.states
        requireView().findViewById<RewardShippingAddressFormView>(R.id.shippingAddressForm).requiredFields = addressValidationSettings.requiredFields
        requireView().findViewById<RewardShippingAddressFormView>(R.id.shippingAddressForm).validations = addressValidationSettings.validations
        requireView().findViewById<RewardShippingAddressFormView>(R.id.shippingAddressForm).validShippingAddressListener = { isValid ->
            requireView().findViewById<Button>(R.id.shippingAddressSaveButton).isEnabled = isValid
        }
    }

    private fun renderVerifyingShippingAddress() {
        requireView().findViewById<Button>(R.id.shippingAddressSaveButton).isEnabled = false
    }

    /**
     * When validation reports changed fields, the save button is re-enabled and the activity
     * receives both the original and updated addresses plus the list of fields that differ. A
     * chosen address can then be fed back through confirmShippingAddress.
     */
    private fun startAddressVerification(state: State.ValidShippingAddressWithChanges) {
        requireView().findViewById<Button>(R.id.shippingAddressSaveButton).isEnabled = true
        (activity as RewardsActivity).showAddressVerificationScreen(
                ChangedFields(
                        fields = state.fields,
                        originalAddress = state.originalAddress,
                        updatedAddress = state.updatedAddress))
    }

    private fun renderShippingAddress(shippingAddress: ShippingAddress) {
        requireView().findViewById<Button>(R.id.shippingAddressSaveButton).isEnabled = true
        // Switching back to display mode hides the entry group and the cancel button. Display mode
        // also shows the order button again.
        updateShippingAddressDisplayConstraints()
        // The form is also set to the confirmed address, so a later edit starts from what is
        // displayed rather than from the earlier input.
        requireView().findViewById<RewardShippingAddressFormView>(R.id.shippingAddressForm)
                .shippingAddress = shippingAddress
        requireView().findViewById<TextView>(R.id.shippingAddressText).apply {
            text = shippingAddress.display()
        }
    }

    private fun renderRedemptionConfirmation() {
        (activity as RewardsActivity).showRedemptionConfirmationScreen(redeemRewardArgs.reward, LocalDateTime())
    }

    /**
     * The server's code is mapped to a ShippingValidationError, whose string resource becomes the
     * message of a colored snackbar.
     */
    private fun showShippingValidationErrorSnackbar(code: String) {
        requireView().findViewById<Button>(R.id.shippingAddressSaveButton).isEnabled = true
        view?.let {
            val shippingValidationError = ShippingValidationError.getErrorByCode(code)

            Snackbar.make(it, getString(shippingValidationError.stringRes), Snackbar.LENGTH_LONG).apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.ww500))
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ww400))
            }.show()
        }
    }

    private fun showErrorSnackbar() {
        requireView().findViewById<Button>(R.id.shippingAddressSaveButton).isEnabled = true
        view?.let {
            Snackbar.make(it, getString(R.string.journey_generic_error), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The generic title and message are set again because renderRedeemLimitError may have left the
     * shared builder holding the limit text.
     */
    private fun renderRedemptionError(): AlertDialog = redemptionErrorDialog
            .setTitle(R.string.journey_generic_error)
            .setMessage(R.string.journey_generic_error)
            .show()

    /**
     * This sets its title and message on the shared lazy builder; renderRedemptionError sets
     * the generic ones back.
     */
    private fun renderRedeemLimitError(): AlertDialog = redemptionErrorDialog
            .setTitle(R.string.only_redeem_once)
            .setMessage(R.string.check_out_other_rewards)
            .show()

    /**
     * Switches to entry mode. Cloning the root's current constraints means only the connections
     * and visibilities set below change.
     */
    private fun updateShippingAddressEntryConstraints() {
        val constraintSet = ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(R.id.redeemRoot))
            // Anchors the save button's start to the guideline's end with a margin of 6.
            // ConstraintSet margins are in pixels.
            connect(
                    requireView().findViewById<Button>(R.id.shippingAddressSaveButton).id,
                    ConstraintSet.START,
                    requireView().findViewById<Guideline>(R.id.centerGuideline).id,
                    ConstraintSet.END,
                    6)
            // In entry mode, the cancel button and the entry group appear, while the order button
            // and the display group are removed from layout. An order therefore cannot be placed
            // mid-edit.
            setVisibility(requireView().findViewById<Button>(R.id.shippingAddressCancelButton).id, View.VISIBLE)
            setVisibility(requireView().findViewById<Group>(R.id.shippingAddressEntry).id, View.VISIBLE)
            setVisibility(requireView().findViewById<Button>(R.id.orderButton).id, View.GONE)
            setVisibility(requireView().findViewById<Group>(R.id.shippingAddressDisplay).id, View.GONE)
        }
        // The transition begins before applyTo, so ChangeBounds/Fade capture the start state.
        // ORDERING_SEQUENTIAL runs the bounds move to finish before the entry
        // fields fade in.
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.redeemRoot), TransitionSet()
                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                .addTransition(ChangeBounds())
                .addTransition(Fade(Fade.IN)))
        // Applying the constraint set after beginDelayedTransition is what triggers the animation
        // from the captured start state to these new constraints.
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.redeemRoot))
    }

    /**
     * Reverses entry mode by showing the display group and the order button and hiding the cancel
     * button and the entry group.
     */
    private fun updateShippingAddressDisplayConstraints() {
        val constraintSet = ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(R.id.redeemRoot))

            setVisibility(requireView().findViewById<Group>(R.id.shippingAddressDisplay).id, View.VISIBLE)
            setVisibility(requireView().findViewById<Button>(R.id.shippingAddressCancelButton).id, View.GONE)
            setVisibility(requireView().findViewById<Button>(R.id.orderButton).id, View.VISIBLE)
            setVisibility(requireView().findViewById<Group>(R.id.shippingAddressEntry).id, View.GONE)
        }
        // AutoTransition animates the change using fades and bounds movement. As with entry mode,
        // applyTo must follow beginDelayedTransition or no animation runs.
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.redeemRoot), AutoTransition())
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.redeemRoot))
    }

    /**
     * No page name is reported to analytics for this screen.
     */
    override fun trackPageName(analytics: AbstractAnalytics) = Unit

    /**
     * Public entry point for putting an address into display state from outside the fragment. The
     * resulting State.DisplayShippingAddress updates the card through renderShippingAddress.
     */
    fun confirmShippingAddress(shippingAddress: ShippingAddress) {
        rewardRedemptionViewModel.dispatch(Action.DisplayShippingAddress(shippingAddress))
    }

    companion object {
        private const val ARGS_REDEEM_REWARD = "redeem_physical_args"

        /**
         * The only way these arguments are supplied: the args are stored under ARGS_REDEEM_REWARD,
         * where redeemRewardArgs later reads them.
         */
        fun newInstance(args: RedeemRewardArgs) = RedeemPhysicalRewardFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_REDEEM_REWARD, args)
            }
        }
    }
}
