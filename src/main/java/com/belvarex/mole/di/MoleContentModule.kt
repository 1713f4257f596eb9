/*
 * Provides MoleContentViewModel without a scope, so each request builds a new one around the
 * injected MoleRepository.
 */
package com.belvarex.mole.di

import com.belvarex.mole.api.MoleRepository
import com.belvarex.mole.content.MoleContentViewModel
import dagger.Module
import dagger.Provides

@Module
class MoleContentModule {
    @Provides
    fun provideMoleContentViewModel(moleRepository: MoleRepository) =
        MoleContentViewModel(moleRepository)
}
