/*
 * Exposes the splash-screen use case from its dependency graph.
 */
package com.belvarex.foundation.auth.splash.di

import com.belvarex.foundation.auth.splash.domain.SplashScreenUseCase

interface SplashScreenSubcomponent {

  fun splashScreenUseCase(): SplashScreenUseCase
}
