/*
 * Shows the screen for an account that was not created, whose only action is the header's back
 * arrow. The view binding is inflated in onCreateView, and onViewCreated then configures the
 * header through it. Tapping the arrow posts a fragment result to whichever listener the parent
 * registered, then pops this fragment off the back stack.
 */
package com.belvarex.login.entrypoint.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.belvarex.foundation.databinding.LoginAccountNotCreatedBinding
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.widget.debounce

class AccountNotCreatedFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView, so any read before that, as in setupViews, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginAccountNotCreatedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginAccountNotCreatedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, because setupViews reads the binding.
        setupViews()
    }

    private fun setupViews() {
        binding.accountNotCreatedHeader.apply {
            setParentArrowVisible(true)
            setParentArrowListener(
                parentArrowListener = View.OnClickListener {
                    // Report the close to the parent before leaving this screen
                    setFragmentResult(
                        "ACCOUNT_NOT_CREATED_REQUEST",
                        bundleOf("ACCOUNT_NOT_CREATED_CLOSED_BUTTON" to true)
                    )
                    // Runs after setFragmentResult, so the parent's listener receives the bundle
                    // with the flag set to true.
                    parentFragmentManager.popBackStack()
                }.debounce()
            )
            setRegionVisible(false)
        }
    }
}
