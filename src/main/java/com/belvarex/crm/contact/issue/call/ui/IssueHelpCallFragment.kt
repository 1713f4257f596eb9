/*
 * Shows the call option of the in-app help screen, keeping the contact in the state of a Mavericks
 * view model. On the first render the contact is read from the fragment arguments and dispatched
 * to the view model, and later renders copy its messages into the title and subtitle. Tapping the
 * call button dispatches an action, and makeCall starts a call for the state's contact.
 */
package com.belvarex.crm.contact.issue.call.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.crm.R
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.common.util.CRMAnalytics
import com.belvarex.crm.contact.issue.IssueHelpContract
import com.belvarex.crm.contact.issue.call.viewmodel.Action
import com.belvarex.crm.contact.issue.call.viewmodel.IssueHelpCallViewModel
import com.belvarex.crm.contact.issue.ui.AbstractIssueHelpFragment
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.databinding.FragmentIssuesCallBinding
import com.belvarex.crm.util.CRMUtil

class IssueHelpCallFragment : AbstractIssueHelpFragment(), IssueHelpContract.CallView, HasAnalytics, MavericksView {
    /**
     * Set by the inject call in onCreate, so reading it before then throws.
     */
    override lateinit var analytics: Analytics

    val viewModel: IssueHelpCallViewModel by fragmentViewModel()

    private var _binding: FragmentIssuesCallBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding: FragmentIssuesCallBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so analytics is already set when the base class's
        // onCreate runs.
        CRMSingleton.getComponent(requireContext())
            .plusIssueHelpComponent()
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as AppCompatActivity).supportActionBar?.let { actionBar ->
            val titleToolbar = requireActivity().resources.getString(R.string.nav_app_help)
            // False is passed here, and onDetach passes true with the same title.
            CRMUtil.setActionBarWWAppearance(actionBar, context, titleToolbar, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIssuesCallBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCallNow.setOnClickListener {
            // The fragment passes itself, as the CallView, inside the action.
            viewModel.dispatch(Action.MakeCall(this))
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The activity may be gone on detach, so the bar is updated only while one exists. The
        // lambda's context is that activity.
        activity?.let { context ->
            (activity as AppCompatActivity).supportActionBar?.let { actionBar ->
                val titleToolbar = context.resources.getString(R.string.nav_app_help)
                CRMUtil.setActionBarWWAppearance(actionBar, context, titleToolbar, true)
            }
        }
    }

    override fun onDestroyView() {
        // Drops the binding so its views are not held after the view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * [IssueHelpContract.CallView] implementation
     */
    override fun makeCall() {
        // Does nothing when the state has no contact.
        withState(viewModel) { state ->
            state.contact?.let { startCallIntent(it) }
        }
    }

    override fun trackAnalyticAction(actionName: String, params: Map<String, Any>) {
        CRMAnalytics.trackAction(this, actionName, params)
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            if (!state.initialized) {
                // The argument may be missing, and then a null contact is dispatched.
                val contact: Contact? = arguments?.getParcelable("issue_contact")
                viewModel.dispatch(Action.SetContact(contact = contact))
            } else {
                // The texts are written only after the state reports initialized, and a null
                // contact passes null to both.
                with(binding) {
                    txtCallTitle.text = state.contact?.contactMsg1
                    txtCallSubtitle.text = state.contact?.contactMsg2
                }
            }
        }
    }

    // region Analytics
    override val screenName: ScreenName by lazy {
        // The name is lazy, so it is built once from the state at first access. A contact titled
        // Billing gives help:issuehelpBilling, and with no contact the name ends in null.
        withState(viewModel) { state ->
            ScreenName("help:issuehelp${state.contact?.title}")
        }
    }
    // endregion
}
