/*
 * Dagger subcomponent, under IafScope and built from IafModule, that exposes both token APIs, the
 * card plugin, the user manager and the token use case; IafActivityViewModel's factory takes its
 * dependencies from here.
 */
package com.belvarex.growth.iaf.di

import com.belvarex.datamanager.iaf.TokenUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.growth.iaf.data.token.IafApi
import com.belvarex.growth.iaf.data.token.RecurlyIafApi
import com.belvarex.growth.iaf.ui.IafCardPlugin
import dagger.Subcomponent

@IafScope
@Subcomponent(modules = [IafModule::class])
interface IafSubcomponent {
    val iafApi: IafApi
    val recurlyIafApi: RecurlyIafApi

    val iafCardPlugin: IafCardPlugin
    val userManager: UserManager
    val tokenUseCase: TokenUseCase
}
