/*
 * Builds an AppRater from the app-wide component plus AppRaterModule, which supplies its use case.
 */
package com.belvarex.growth.feedback.apprater.di

import com.belvarex.foundation.di.AppComponent
import com.belvarex.growth.feedback.apprater.AppRater
import dagger.Component

@Component(modules = arrayOf(AppRaterModule::class), dependencies = arrayOf(AppComponent::class))
internal interface AppRaterComponent {

    fun appRater(): AppRater
}
