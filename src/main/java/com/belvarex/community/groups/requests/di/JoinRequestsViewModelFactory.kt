/*
 * Creates the join-requests view model with the injected use case when asked for that class or one
 * of its supertypes. Any other class throws.
 */
package com.belvarex.community.groups.requests.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.community.groups.requests.domain.JoinRequestsUseCase
import com.belvarex.community.groups.requests.presentation.JoinRequestsViewModel

class JoinRequestsViewModelFactory(
    private val useCase: JoinRequestsUseCase) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because the only object returned is built from a class that modelClass
     * is assignable from.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(JoinRequestsViewModel::class.java) -> JoinRequestsViewModel(
                useCase)
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
