/*
 * Dagger subcomponent scoped to ABTestingScope that installs ABTestingModule and hands out its
 * scoped ABTestingHelper.
 */
package com.belvarex.foundation.auth.abtesting.di

import com.belvarex.foundation.auth.abtesting.ABTestingHelper
import dagger.Subcomponent

@ABTestingScope
@Subcomponent(
    modules = [ABTestingModule::class]
)
interface ABTestingSubcomponent {
    fun abTestingHelper(): ABTestingHelper
}
