/*
 * Contract supplying the auth endpoint string and the token URL.
 */
package com.belvarex.crm.chat.providers.contracts

import java.net.URL

interface ChatTokenManager {

    fun getAuthEndpoint(): String

    fun getTokenUrl(): URL
}
