/*
 * Holds one process-wide IafComponent built on the app component, with a module that wires
 * TokenUseCaseImpl to TokenRepositoryImpl over the TempPreferencesManager taken from the graph.
 */
package com.belvarex.datamanager.iaf.di

import android.content.Context

import com.belvarex.datamanager.iaf.TokenRepository
import com.belvarex.datamanager.iaf.TokenRepositoryImpl
import com.belvarex.datamanager.iaf.TokenUseCase
import com.belvarex.datamanager.iaf.TokenUseCaseImpl
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TempPreferencesManager

import dagger.Module
import dagger.Provides

interface IafComponent {

    fun userManager(): UserManager

    fun tokenUseCase(): TokenUseCase

    @Module
    class IafModule {
        @Provides
        fun provideTokenUseCase(tokenRepository: TokenRepository): TokenUseCase {
            return TokenUseCaseImpl(tokenRepository)
        }

        @Provides
        fun provideTokenRepository(preferencesManager: TempPreferencesManager): TokenRepository {
            return TokenRepositoryImpl(preferencesManager)
        }
    }

    companion object {

        @Volatile
        private var instance: IafComponent? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the component is built,
         * and the second check inside synchronized stops two threads from both building one. Only
         * the first caller's context is used, and later contexts are ignored.
         */
        operator fun invoke(context: Context): IafComponent =
            instance ?: synchronized(this) {
                instance ?: DaggerIafComponent.builder()
                    .appComponent(getAppComponent(context))
                    .build().also {
                        instance = it
                    }
            }
    }

}
