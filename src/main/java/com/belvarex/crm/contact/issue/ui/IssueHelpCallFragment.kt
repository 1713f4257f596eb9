/*
 * Shows a help screen for one contact and lets the user call it. The fragment is injected in
 * onCreate, then in onCreateView reads the Contact from its arguments, attaches itself to the view
 * model as CallView and binds both into the inflated layout. The action bar gets the help title
 * with a false flag on attach and again with a true flag on detach. makeCall and
 * trackAnalyticAction are the callbacks the view model can invoke.
 */
package com.belvarex.crm.contact.issue.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.belvarex.crm.R
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.contact.issue.IssueHelpContract
import com.belvarex.crm.contact.issue.viewmodel.IssueHelpCallViewModel
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.databinding.FragmentIssuesCallBinding
import com.belvarex.crm.util.CRMUtil
import com.belvarex.foundation.analytics.AbstractAnalytics
import javax.inject.Inject

class IssueHelpCallFragment : AbstractIssueHelpFragment(), IssueHelpContract.CallView {

    @Inject
    lateinit var viewModel: IssueHelpCallViewModel
    private var contact: Contact? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModel is set by the time onCreateView reads
        // it; a lateinit property read unset throws.
        CRMSingleton.getComponent(context).plusIssueHelpComponent().build().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as AppCompatActivity).supportActionBar?.let {
            CRMUtil.setActionBarWWAppearance(it, context, activity!!.resources.getString(R.string.nav_app_help), false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        activity?.let {
            (activity as AppCompatActivity).supportActionBar?.let { actionBar ->
                CRMUtil.setActionBarWWAppearance(actionBar, it, it.resources.getString(R.string.nav_app_help), true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the arguments or the "issue_contact" entry are missing, contact stays null, so
        // setContact is skipped and makeCall does nothing.
        contact = arguments?.getParcelable("issue_contact") as Contact?
        activity?.title = contact?.title()
        viewModel.attachView(this)
        contact?.let {
            viewModel.setContact(it)
        }
        DataBindingUtil.inflate<FragmentIssuesCallBinding>(inflater, R.layout.fragment_issues_call, container, false).apply {
            this.viewModel = this@IssueHelpCallFragment.viewModel
            this.contact = this@IssueHelpCallFragment.contact
            // Returning inside apply exits onCreateView with the bound root view.
            return this.root
        }
    }

    override fun makeCall() {
        contact?.let {
            startCallIntent(contact!!)
        }
    }

    override fun trackAnalyticAction(key: String, params: Map<String, Any>) {
        analytics.trackAction(key, params)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        // With no contact the template yields "help:null", since a null title is written out as
        // null.
        analytics.trackPageName("help:${contact?.title()}")
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
