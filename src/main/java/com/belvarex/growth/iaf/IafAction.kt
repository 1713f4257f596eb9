/*
 * Closed set of user intents on the IaF screen: invite a friend or show terms.
 */
package com.belvarex.growth.iaf

sealed class IafAction {
    object InviteFriend : IafAction()
    object ShowTerms : IafAction()
}
