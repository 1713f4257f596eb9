/*
 * Declares injection into LoginActivity and a ViewModel factory; the nested Dagger module builds
 * that factory around one injected LoginViewModel.
 */
package com.belvarex.foundation.auth.login.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.foundation.auth.login.presentation.LoginViewModel
import com.belvarex.foundation.auth.login.ui.LoginActivity

import dagger.Module
import dagger.Provides

interface LoginSubcomponent {
    fun inject(activity: LoginActivity)
    fun loginViewModelFactory(): ViewModelProvider.Factory

    @Module
    class LoginModule {
        @Provides
        @JvmName("loginViewModelFactory\$android_foundation_release")
        internal fun loginViewModelFactory(viewModel: LoginViewModel) = object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // aClass is ignored: every call returns the same injected instance, cast unchecked
                // to T.
                return viewModel as T
            }
        }
    }
}
