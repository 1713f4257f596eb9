/*
 * Loads the contact list through the CRM API client and records the result in Mavericks state. The
 * country path is worked out from the current core region, either when fetchFromDataSource runs or
 * when a GetContacts action brings its own path. Each fetch first saves the contacts in persisted
 * state and then wraps them as the async result. The companion factory takes the API client from
 * the activity's CRM component.
 */
package com.belvarex.crm.contact.contactlist.viewmodel

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.dagger.CRMComponent
import com.belvarex.locale.toString
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion

class ContactUsViewModel(
    initialState: State,
    private val crmApiClient: ICRMApiClient
) : BaseViewModel<Action, State>(initialState) {

    private val regionList = listOf(Region.BRAZIL, Region.SWITZERLAND_GERMAN, Region.SWITZERLAND_FRENCH)

    /**
     * Recomputed on each read. For the three listed regions it uses the region's locale joined
     * with "-", and for every other region it uses the region's market. Either value is
     * lowercased.
     */
    private val countryPath: String
        get() {
            val currentRegion = Region.Provider.getCurrentCoreRegion()
            return if (regionList.contains(currentRegion)) {
                currentRegion.locale.toString("-")
            } else {
                currentRegion.market
            }.lowercase()
        }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.GetContacts -> (action.countryPath)?.let { handleGetContacts(it) }
        }
    }

    fun fetchFromDataSource() {
        handleGetContacts(countryPath)
    }

    private fun handleGetContacts(countryPath: String?) {
        // If the path is null, an empty market is sent. savedContacts is set before execute
        // publishes the wrapped success, and a failed call updates only contactsAsync.
        suspend {
            crmApiClient.getContacts(currentMarket = countryPath ?: "").apply {
                setStateForData(this)
            }.let {
                State.GetContact(it)
            }
        }.execute {
            copy(contactsAsync = it)
        }
    }

    private fun setStateForData(contacts: List<Contact>) = setState { copy(savedContacts = contacts) }

    companion object : MavericksViewModelFactory<ContactUsViewModel, State> {

        override fun create(viewModelContext: ViewModelContext, state: State): ContactUsViewModel {
            val component: CRMComponent = CRMSingleton.getComponent(viewModelContext.activity)
            return ContactUsViewModel(state, component.crmClient())
        }
    }
}
