/*
 * Dagger module that builds the use case from whichever BrowseCategoryRepository binding the
 * enclosing graph supplies; the repository itself is not bound here.
 */
package com.belvarex.food.browse.browsecategory.di

import com.belvarex.food.browse.browsecategory.data.BrowseCategoryRepository
import com.belvarex.food.browse.browsecategory.domain.usecase.BrowseCategoryUseCase
import dagger.Module
import dagger.Provides

@Module
abstract class BrowseCategoryModule {
    companion object {
        /**
         * JvmStatic lets Dagger call this companion provider as a static method.
         */
        @JvmStatic
        @Provides
        fun provideBrowseCategoryUseCase(browseCategoryRepository: BrowseCategoryRepository): BrowseCategoryUseCase {
            return BrowseCategoryUseCase(browseCategoryRepository)
        }
    }
}
