/*
 * Shows contacts in a list and forwards a chosen contact to the hosting contact screen. Each view
 * holder is handed the adapter's two shared subjects. Contacts arriving on the change subject lead
 * to goToContactHelp on the ContactActivity found from the context, and setRadioEnabled sends an
 * enabled flag to holders through the other subject. The subscription to the change subject is
 * made when the adapter attaches to a RecyclerView and is disposed when it detaches.
 */
package com.belvarex.crm.contact.contactlist.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.crm.R
import com.belvarex.crm.common.ui.CRMAbstractRecyclerViewAdapter
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.contact.ui.ContactActivity
import com.belvarex.crm.databinding.ViewContactItemBinding
import com.belvarex.functional.requireUnwrap
import com.belvarex.functional.unwrap

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import timber.log.Timber
import timber.log.e

class ContactUsAdapter(context: Context) : CRMAbstractRecyclerViewAdapter<Contact, ContactViewHolder>(context) {

    /**
     * Passed to each newly created holder when non-null; holders created earlier are not updated.
     */
    private var selectedContact: Contact? = null

    private val tag = ContactUsAdapter::class.java.simpleName
    private val radioChangeSubject = PublishSubject.create<Contact>()
    private val radioEnabledSubject = PublishSubject.create<Boolean>()
    /**
     * Holds the change-subject subscription until detach.
     */
    private val compositeDisposable = CompositeDisposable()
    private var contacts: List<Contact> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding: ViewContactItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_contact_item, parent, false)
        val viewHolder = ContactViewHolder(binding, radioChangeSubject, radioEnabledSubject)
        this.selectedContact?.let {
            viewHolder.setSelectedContact(it)
        }
        return viewHolder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        subscribeToCheckChangeSubject()
    }

    private fun subscribeToCheckChangeSubject(){
        // When unwrap finds no ContactActivity, the contact is dropped. On error, logs it and
        // queues a generic error snackbar on the host activity.
        compositeDisposable.add(radioChangeSubject.subscribeBy(onNext = { contact ->
            val activity = context.unwrap(ContactActivity::class.java)
            activity?.goToContactHelp(contact)
        }, onError = {
            Timber.tagged(tag).e(it) { "ContactUsAdapter: subscribeToCheckChangeSubject" }
            PendingSnackbar(R.string.generic_error_title).scope(context.requireUnwrap<ComponentActivity>()).queue()
        }))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        compositeDisposable.dispose()
    }

    override fun onItemClick(holder: ContactViewHolder, position: Int): Boolean {
        return false
    }

    override fun onItemLongPress(holder: ContactViewHolder, position: Int): Boolean {
        return false
    }

    /**
     * The subject replays nothing, so only holders already listening get this value; holders
     * created later miss it.
     */
    fun setRadioEnabled(isEnabled: Boolean) {
        radioEnabledSubject.onNext(isEnabled)
    }
}
