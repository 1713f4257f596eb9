/*
 * A bottom sheet that asks whether to cancel the results transition and sends the answer back
 * through the Fragment Result API. The cancel and close buttons both report false, and the confirm
 * button reports true. Each click logs an analytics action for this screen and program slug,
 * publishes the Boolean under CANCEL_TRANSITION_KEY with request key CANCEL_RESULT_REQUEST_KEY,
 * and then dismisses the sheet.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.DialogZpfTransitionDisplayResultsCancelBinding
import com.belvarex.onboarding.zpfassessment.analytics.HasZpfAnalytics
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalyticScreen
import com.belvarex.onboarding.zpfassessment.analytics.ZpfAnalytics

/**
 * The request key must match the key the listening fragment registers, and the bundle key must
 * match the key it reads. Both keys are internal, so only this module can use them.
 */
internal const val CANCEL_RESULT_REQUEST_KEY = "cancelTransitionPopup"
internal const val CANCEL_TRANSITION_KEY = "cancelTransition"

class ZpfTransitionDisplayProgramResultsCancelDialogFragment : BottomSheetDialogFragment(),
    HasZpfAnalytics {

    override val analytics: Analytics by lazy { getAppComponent().analytics() }
    override val screen: ZpfAnalyticScreen = ZpfAnalyticScreen.CancelPopupResultScreen()
    override val currentSlug: SignupProgramType = SignupProgramType.FOOD_2022_CURRENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is created, for the rounded-corner
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.ZpfRoundedCornersBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogZpfTransitionDisplayResultsCancelBinding.inflate(inflater)
        binding.setUpButtons()
        return binding.root
    }

    private fun DialogZpfTransitionDisplayResultsCancelBinding.setUpButtons() {
        zpfTransitionResultPopupCancelButton.setOnClickListener { setResultAndDismiss(false) }
        zpfTransitionResultPopupCloseButton.setOnClickListener { setResultAndDismiss(false) }
        zpfTransitionResultPopupConfirmButton.setOnClickListener { setResultAndDismiss(true) }
    }

    private fun setResultAndDismiss(isConfirmed: Boolean) {
        ZpfAnalytics.trackAction(this,
            if (isConfirmed) "result_cancel_continue" else "result_back")

        // If no listener has consumed an earlier result under this key, setting a new one replaces
        // it.
        setFragmentResult(CANCEL_RESULT_REQUEST_KEY, bundleOf(CANCEL_TRANSITION_KEY to isConfirmed))
        dismiss()
    }
}
