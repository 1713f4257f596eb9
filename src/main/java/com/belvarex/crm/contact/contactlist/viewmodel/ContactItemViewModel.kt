/*
 * Backs one row of the contact list for data binding. setContact stores a Contact and copies its
 * capitalized title into an observable field. Two optional PublishSubjects carry the chosen
 * contact and a radio-enabled flag, and each setter subscribes to its subject only to log errors.
 * A click sends false on the enabled subject and then the contact on the change subject. Items are
 * equal when their contacts are equal, and they sort by contact position.
 */
package com.belvarex.crm.contact.contactlist.viewmodel

import androidx.databinding.ObservableField
import com.belvarex.crm.contact.model.Contact
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ContactItemViewModel : Comparable<ContactItemViewModel> {

    /**
     * Filled only by setDefaultValues, so it stays empty until setContact is called.
     */
    val title = ObservableField<String>()
    val clickEnabled = ObservableField<Boolean>(true)

    private val tag = this::class.java.simpleName

    private var contact: Contact = getContact()

    fun setContact(contact: Contact){
        this.contact = contact
        setDefaultValues()
    }

    /**
     * Capitalizes only the first character, so "sales team" becomes "Sales team".
     */
    private fun setDefaultValues(){
        title.set(contact.title.capitalize())
    }

    /**
     * A null argument is ignored, which keeps any earlier subject and its subscription in place.
     */
    fun setRadioChangeSubject(checkChangeSubject: PublishSubject<Contact>?) {

        checkChangeSubject?.let {
            radioChangeSubject = checkChangeSubject
            subscribeToRadioChangeObservable()
        }

    }

    fun setRadioEnabledSubject(radioEnabledSubject: PublishSubject<Boolean>?) {

        radioEnabledSubject?.let {
            this.radioEnabledSubject = radioEnabledSubject
            subscribeToRadioEnabledObservable()
        }
    }

    /**
     * Only errors are handled, and emitted values are ignored. Each call replaces the previous
     * subscription.
     */
    private fun subscribeToRadioChangeObservable() {
        val logTag = tag
        radioChangeDisposable?.dispose()
        radioChangeDisposable = radioChangeSubject?.subscribeBy(
                onError = { e ->
                    val tree = Timber.tagged(logTag)
                    // 6 is the error priority
                    if (tree.isLoggable(6, null)) {
                        tree.rawLog(6, null, e, "ContractViewHolder:bind")
                    }
                }
        )
    }

    /**
     * Follows the same pattern as the change subscription: it handles only errors and first
     * disposes the previous subscription, so repeated setter calls never stack subscribers.
     */
    private fun subscribeToRadioEnabledObservable() {
        val logTag = tag
        radioEnabledDisposable?.dispose()
        radioEnabledDisposable = radioEnabledSubject?.subscribeBy(
                onError = { e ->
                    val tree = Timber.tagged(logTag)
                    // 6 is the error priority
                    if (tree.isLoggable(6, null)) {
                        tree.rawLog(6, null, e, "ContractViewHolder:bind")
                    }
                }
        )
    }

    /**
     * Does nothing until a change subject has been set. It disables the radios before it publishes
     * the contact, so listeners see the disabled state first.
     */
    fun onContactItemClicked() {
        radioChangeSubject?.let {
            radioEnabledSubject?.onNext(false)
            radioChangeSubject?.onNext(contact)
        }
    }

    private var radioChangeSubject: PublishSubject<Contact>? = null
    private var radioEnabledSubject: PublishSubject<Boolean>? = null
    private var radioChangeDisposable: Disposable? = null
    private var radioEnabledDisposable: Disposable? = null

    fun getContact(): Contact {
        return contact
    }

    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped contact, so two items that hold equal contacts
        // count as the same.
        return other is ContactItemViewModel && other.contact == this.contact
    }

    override fun compareTo(other: ContactItemViewModel): Int {
        // A negative result sorts this item first. For example, positions 3 and 5 give 3 − 5 = −2.
        return this.contact.position.toInt() - other.contact.position.toInt()
    }

}
