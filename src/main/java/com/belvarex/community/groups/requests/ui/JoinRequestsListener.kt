/*
 * Receives approve and reject actions for one request, identified by uuid.
 */
package com.belvarex.community.groups.requests.ui

interface JoinRequestsListener {

    fun approveRequest(uuid: String)

    fun rejectRequest(uuid: String)

}
