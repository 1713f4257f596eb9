package com.belvarex.clinic.api

interface SequenceUseCase {
    /*
    Launch pad url, with the deeplink path added as query when present.
     */
    fun getFullUrl(pathParamFromDeeplink: String?): String

    /*
    Whether the url belongs to one of the allowed hosts.
     */
    fun validateURLRoute(url: String): Boolean

    val unEntitledIapURL: String

    val entitledURL: String

    val unEntitledURL: String

    val launchPadURL: String

    suspend fun showTabBadge(): Boolean
}
