/*
 * Implements the Authenticator contract with fixed values: a constant nano token, and a session
 * that emits one BoldOauthResult built from the Application.
 */
package com.belvarex.crm.chat.providers.bold

import android.app.Application

import com.belvarex.crm.chat.providers.contracts.Authenticator
import com.belvarex.crm.chat.providers.contracts.OauthTokenResult

import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BoldChatAuthenticator(private val application: Application) : Authenticator {
    override fun getNanoToken(): Single<String> {
        // subscribeOn runs the emission on the io scheduler, and observeOn delivers the token on
        // the Android main thread.
        return Single.just("YOUR_NANO_TOKEN")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun startSession(): Observable<OauthTokenResult> {
        return Observable.just(BoldOauthResult(application))
    }

    override fun getSkillSet(isCoach: Boolean): String {
        //TODO: what it means? Should we implement it?
        return ""
    }
}
