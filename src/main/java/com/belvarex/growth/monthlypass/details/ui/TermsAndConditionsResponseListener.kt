/*
 * Callback that hands back the user's terms and conditions answer as an opt-in flag.
 */
package com.belvarex.growth.monthlypass.details.ui

interface TermsAndConditionsResponseListener {
    fun onTermsResponse(optedIn: Boolean)
}
