package com.belvarex.food.onboarding.currentmembers.intro.di

import dagger.Component

/**
 * This represent a compile-time dependency graph to the Dagger tech.
 * We need to annotate this interface (like [Component]) with the [modules] we
 * are using and expose all the dependencies that are gonna be available for
 * the client.
 */
@Component(modules = [IntroModule::class])
interface IntroComponent {

    /**
     * Exposes only the factory; the fragment builds this graph itself and never injects fields
     * from it.
     */
    fun viewModelFactory(): IntroViewModelFactory
}
