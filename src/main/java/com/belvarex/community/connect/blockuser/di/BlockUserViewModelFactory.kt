/*
 * ViewModelProvider factory that builds BlockUserViewModel with the injected use case. create
 * accepts any requested class that BlockUserViewModel is assignable to, returns it through an
 * unchecked cast, and throws IllegalArgumentException for every other class.
 */
package com.belvarex.community.connect.blockuser.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.community.connect.blockuser.domain.BlockUserUseCase
import com.belvarex.community.connect.blockuser.presentation.BlockUserViewModel

class BlockUserViewModelFactory(
    private val useCase: BlockUserUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BlockUserViewModel::class.java)) {
            return BlockUserViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
