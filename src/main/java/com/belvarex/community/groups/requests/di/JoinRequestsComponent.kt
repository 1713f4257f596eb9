/*
 * Gives holders of this component the join-requests view model factory.
 */
package com.belvarex.community.groups.requests.di

interface JoinRequestsComponent {
    fun viewModelFactory(): JoinRequestsViewModelFactory
}
