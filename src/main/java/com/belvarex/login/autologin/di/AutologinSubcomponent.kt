/*
 * Subcomponent created from AutologinComponent through which callers obtain AutoLoginUseCase.
 */
package com.belvarex.login.autologin.di

import com.belvarex.login.autologin.domain.AutoLoginUseCase
import dagger.Subcomponent

@Subcomponent(modules = [AutoLoginModule::class])
interface AutologinSubcomponent {
    fun autoLoginUseCase(): AutoLoginUseCase
}
