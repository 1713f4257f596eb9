package com.belvarex.foundation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.belvarex.foundation.R

/**
 * An error message shown in its host's container (see [showErrorFragment]), with an optional
 * recovery button that calls the host back; the host dismisses it once it recovers.
 */
class ErrorFragment : DialogFragment() {

    /** The host (parent fragment or activity) that retries when the recovery button is tapped. */
    interface OnErrorRecoveryInteractionListener {
        fun onErrorRecoveryClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.error_fragment, container, false)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.error_view_text).text = args.getString(ARG_ERROR_TEXT)
        val button = view.findViewById<Button>(R.id.error_view_recovery_button)
        if (args.getBoolean(ARG_SHOW_RECOVERY_BUTTON)) {
            args.getString(ARG_RECOVERY_BUTTON_TEXT)?.let { button.text = it }
            button.setOnClickListener {
                ((parentFragment ?: activity) as? OnErrorRecoveryInteractionListener)?.onErrorRecoveryClick()
            }
        } else {
            button.visibility = View.GONE
        }
        return view
    }

    companion object {
        private const val ARG_ERROR_TEXT = "error_text"
        private const val ARG_SHOW_RECOVERY_BUTTON = "show_recovery_button"
        private const val ARG_RECOVERY_BUTTON_TEXT = "recovery_button_text"

        @JvmStatic
        fun newInstance(errorText: String, showRecoveryButton: Boolean, recoveryButtonText: String?) =
            ErrorFragment().apply {
                arguments = bundleOf(
                    ARG_ERROR_TEXT to errorText,
                    ARG_SHOW_RECOVERY_BUTTON to showRecoveryButton,
                    ARG_RECOVERY_BUTTON_TEXT to recoveryButtonText
                )
            }
    }
}
