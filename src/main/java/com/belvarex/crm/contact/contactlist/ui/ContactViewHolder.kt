/*
 * Binds one contact row. Each holder creates its own ContactItemViewModel, hands it the radio
 * change and radio enabled subjects passed in by the caller, and attaches it to the row's binding.
 * After that, binding a row only swaps the contact inside that model.
 */
package com.belvarex.crm.contact.contactlist.ui

import com.belvarex.crm.contact.contactlist.viewmodel.ContactItemViewModel
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.databinding.ViewContactItemBinding
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import io.reactivex.subjects.PublishSubject

class ContactViewHolder(
        binding: ViewContactItemBinding,
        radioChangeSubject: PublishSubject<Contact>,
        radioEnabledSubject: PublishSubject<Boolean>
) : ClickableViewHolder<Contact, ContactViewHolder>(binding.root) {

    private var viewModel = ContactItemViewModel().also {
        it.setRadioChangeSubject(radioChangeSubject)
        it.setRadioEnabledSubject(radioEnabledSubject)
        binding.setViewModel(it)
    }

    private lateinit var selectedContact: Contact

    fun setSelectedContact(selectedContact: Contact) {
        this.selectedContact = selectedContact
    }

    /**
     * The same item view model is reused when the holder is recycled; only its contact changes.
     */
    override fun bind(contact: Contact) {
        viewModel.setContact(contact)
    }
}
