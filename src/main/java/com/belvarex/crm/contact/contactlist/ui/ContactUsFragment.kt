/*
 * Shows a list of contacts in a recycler view, driven by a Mavericks view model. The fragment is
 * injected in onCreate, inflates a data-bound layout, and has the host activity set itself up
 * through ContactUsFragmentActions before the adapter is built. On each resume it either shows the
 * saved contacts held in state or asks the view model to fetch them. Each state change then runs
 * invalidate, which swaps the fetched list into the adapter or queues a generic error snackbar on
 * failure.
 */
package com.belvarex.crm.contact.contactlist.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.crm.R
import com.belvarex.crm.common.ui.BaseCRMRecyclerFragment
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.contact.contactlist.viewmodel.ContactUsViewModel
import com.belvarex.crm.contact.contactlist.viewmodel.State
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.databinding.FragmentContactUsBinding
import com.belvarex.networking.Region
import javax.inject.Inject
import timber.log.Timber
import timber.log.e

class ContactUsFragment : BaseCRMRecyclerFragment(), HasAnalytics, MavericksView {
    override val screenName = ScreenName("help:contactushome")

    private val loggingTag: String = ContactUsFragment::class.java.simpleName

    lateinit var binding: FragmentContactUsBinding

    private lateinit var contactUsFragmentActions: ContactUsFragmentActions

    @Inject
    override lateinit var analytics: Analytics

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    @Inject
    lateinit var regionProvider: Region.Provider

    private val viewModel: ContactUsViewModel by fragmentViewModel()

    interface ContactUsFragmentActions {
        fun initializeContactUsFragmentView()
    }

    /**
     * The host context is expected to implement ContactUsFragmentActions; if the cast fails, the
     * exception is logged together with the activity class name rather than rethrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contactUsFragmentActions = context as ContactUsFragmentActions
        } catch (classCastException: ClassCastException) {
            Timber.tagged(loggingTag).e(classCastException) {
                (context as Activity).javaClass.name + " must implement interface ContactUsFragmentActions"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set during any
        // setup the base class does in that call.
        CRMSingleton.getComponent(requireContext())
                .plusContactUsComponent()
                .build()
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity's setup runs first, before the adapter exists.
        contactUsFragmentActions.initializeContactUsFragmentView()
        setRecyclerView()
    }

    private fun loadSavedContacts(savedContacts: List<Contact>) {
        contactUsAdapter?.swapItems(savedContacts)
    }

    private var contactUsAdapter: ContactUsAdapter? = null

    /**
     * Nothing happens when the fragment has no context. The adapter is kept both here and as the
     * base class's recyclerAdapter, so later swaps and radio enabling reach the list on screen.
     */
    private fun setRecyclerView() {
        context?.let { context ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            contactUsAdapter = ContactUsAdapter(context).also { recyclerAdapter = it }
        }
    }

    /**
     * Queues a snackbar scoped to this fragment; renderContacts also calls it when the contacts
     * request fails.
     */
    fun showGenericErrorSnackbar() {
        PendingSnackbar(R.string.generic_error_title).scope(this).queue()
    }

    /**
     * Goes through the adapter, so it has no effect until setRecyclerView has created one.
     */
    fun setRadioButtonsEnabled() {
        contactUsAdapter?.setRadioEnabled(true)
    }

    fun setImportantForAccessibility(mode: Int) {
        ViewCompat.setImportantForAccessibility(binding.root,mode)
    }

    /**
     * Called by Mavericks when state changes; only the contacts request is rendered here.
     */
    override fun invalidate() = withState(viewModel) { state ->
        renderContacts(state.contactsAsync)
    }

    /**
     * Loading and uninitialized states fall to the else branch and leave the current list
     * unchanged.
     */
    private fun renderContacts(contactsAsync: Async<State.GetContact>) {
        when (contactsAsync) {
            is Success -> {
                // Invoking a Success returns its value, a State.GetContact that holds the list.
                val contacts = contactsAsync()
                renderContactsList(contacts.contacts)
            }
            is Fail -> showGenericErrorSnackbar()
            else -> Unit
        }
    }

    private fun renderContactsList(contacts: List<Contact>) {
        contactUsAdapter?.swapItems(contacts)
    }

    /**
     * Saved contacts in state take priority. A fetch starts only when none are held, and its
     * result arrives later through invalidate.
     */
    override fun onResume() {
        super.onResume()
        withState(viewModel) { state ->
            if (state.savedContacts != null) {
                loadSavedContacts(state.savedContacts)
            } else {
                viewModel.fetchFromDataSource()
            }
        }
    }
}
