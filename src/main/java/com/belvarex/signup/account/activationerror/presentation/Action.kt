/*
 * Closed set of actions; three are stateless objects, and UpdateUserEntitlements carries a
 * nullable username.
 */
package com.belvarex.signup.account.activationerror.presentation

sealed class Action {

    object QueryPurchase : Action()

    object AcknowledgePurchase : Action()

    object PollForRefreshedUser : Action()

    data class UpdateUserEntitlements(val username: String?) : Action()
}
