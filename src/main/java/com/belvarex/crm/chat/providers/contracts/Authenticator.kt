/*
 * Contract for fetching a token, starting an OAuth session and picking a chat skill set.
 */
package com.belvarex.crm.chat.providers.contracts

import rx.Observable
import rx.Single

interface Authenticator {

    fun getNanoToken(): Single<String>
    fun startSession(): Observable<OauthTokenResult>
    fun getSkillSet(isCoach: Boolean): String
}
