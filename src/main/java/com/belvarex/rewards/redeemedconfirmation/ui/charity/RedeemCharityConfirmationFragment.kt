/*
 * Shows the confirmation screen after a charity reward is redeemed and lets the user share a badge
 * image. The share button saves a bundled drawable to a file through the view model, and the
 * fragment watches the view model's state to decide what happens next. A saved state triggers the
 * share of that same file name, while a failed save turns the button back on. The view model must
 * be set up in onViewCreated before any click can dispatch to it.
 */
package com.belvarex.rewards.redeemedconfirmation.ui.charity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.util.getBitmap
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.extensions.shareBadgeToConnect
import com.belvarex.rewards.common.ui.RedeemConfirmationFragment
import com.belvarex.rewards.redeemedconfirmation.domain.charity.SaveImageToDiskUseCase
import com.belvarex.rewards.redeemedconfirmation.presentation.charity.Action
import com.belvarex.rewards.redeemedconfirmation.presentation.charity.RedeemedCharityConfirmationViewModel
import com.belvarex.rewards.redeemedconfirmation.presentation.charity.State
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class RedeemCharityConfirmationFragment: BaseFragment(),RedeemConfirmationFragment {

    private lateinit var redeemedCharityConfirmationViewModel: RedeemedCharityConfirmationViewModel

    private var stateObserved = false

    @Inject
    lateinit var saveImageToDiskUseCase: SaveImageToDiskUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields, so saveImageToDiskUseCase is ready before setViewModel passes
        // it into the factory; this needs an attached context.
        RewardsSingleton.getInstance().getComponent(context!!).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeem_charity_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModel()
        setOnWellnessWinsClickListener()
        setOnShareToConnectClickListener()
    }

    override fun onResume() {
        super.onResume()
        // Turns the share button back on each time the screen comes back, for example after the
        // share flow ends, since a click turns it off.
        view!!.findViewById<Button>(R.id.shareToConnectButton).isEnabled = true
    }

    private fun setViewModel() {
        // The factory builds the view model by hand so it can hand over the injected use case; its
        // first constructor argument is passed as null.
        redeemedCharityConfirmationViewModel = viewModel(null, RedeemedCharityConfirmationViewModel::class.java,
                factory = object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(aClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return RedeemedCharityConfirmationViewModel(
                                null,
                                saveImageToDiskUseCase = saveImageToDiskUseCase
                        ) as T
                    }
                }
        )

        // onViewCreated can run more than once for the same fragment instance, and the observer is
        // tied to the fragment's lifecycle, not the view's. This flag keeps it to a single
        // registration, so each state is rendered once.
        if (!stateObserved) {
            stateObserved = true
            redeemedCharityConfirmationViewModel.observableState.observe(this, Observer {
                state ->
                state?.let { render(it) }
            })
        }
    }

    private fun setOnWellnessWinsClickListener(){
        view!!.findViewById<Button>(R.id.wellnessWinsButton).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setOnShareToConnectClickListener() {
        view!!.findViewById<Button>(R.id.shareToConnectButton).setOnClickListener { button ->
            button.isEnabled = false
            val goodBadge = requireContext().getBitmap(R.drawable.ww_good_badge)
            if (goodBadge != null) {
                // The file name "WWGoodBadge" under filesDir must match the name passed to
                // shareBadgeToConnect in render, or the share would look for a different file.
                redeemedCharityConfirmationViewModel.dispatch(
                        Action.SaveImageToDisk(
                                file = File(requireContext().filesDir, "WWGoodBadge"),
                                badgeBitmap = goodBadge
                        )
                )
            } else {
                // On this path the button stays off until the next onResume.
                Timber.e("Badge bitmap is null")
            }
        }
    }

    private fun render(state: State) {
        // Any other state is ignored, and a null state never gets this far.
        when (state) {
            State.SaveImageToDisk -> shareBadgeToConnect("WWGoodBadge",  "WWGoodBadge")
            State.SaveImageToDiskFailed -> renderSaveToDiskFailed()
            else -> {}
        }
    }

    private fun renderSaveToDiskFailed() {
        view!!.findViewById<Button>(R.id.shareToConnectButton).isEnabled = true
    }

    companion object {
        fun newInstance(): RedeemCharityConfirmationFragment {
            return RedeemCharityConfirmationFragment()
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

}
