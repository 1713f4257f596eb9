/*
 * Retrofit endpoint that loads a country's contacts JSON as a ContactResult in a suspend call.
 */
package com.belvarex.crm.common.api

import com.belvarex.crm.contact.contactlist.model.ContactResult

import retrofit2.http.GET
import retrofit2.http.Path

interface WWWService {

    @GET("/assets/cmx/{country}/messages/contacts.json")
    suspend fun getContacts(@Path("country") country: String): ContactResult
}
