/*
 * Lists what the trends dependency graph hands out: the status use case, a shared IO coroutine
 * scope and the user manager.
 */
package com.belvarex.trends.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.trends.domain.usecase.TrendsStatusUseCase
import kotlinx.coroutines.CoroutineScope

interface TrendsComponent {
    fun provideTrendsStatusUseCase(): TrendsStatusUseCase
    fun provideIoSupervisorScope(): CoroutineScope
    fun provideUserManager(): UserManager
}
