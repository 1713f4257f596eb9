/*
 * Supplies the app rater use case, wired to the repository that Dagger injects.
 */
package com.belvarex.growth.feedback.apprater.di

import com.belvarex.growth.feedback.apprater.domain.AppRaterUseCase
import com.belvarex.growth.feedback.data.AppRaterRepository
import dagger.Module
import dagger.Provides

@Module
class AppRaterModule {

    /**
     * Has no scope, so each injection builds a new use case.
     */
    @Provides
    fun appRaterUseCase(repository: AppRaterRepository) = AppRaterUseCase(repository)
}
