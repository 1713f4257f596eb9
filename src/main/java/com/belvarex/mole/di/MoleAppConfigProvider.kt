/*
 * Declares one method returning an AppConfigProvider for Mole's app configuration.
 */
package com.belvarex.mole.di

import com.belvarex.mole.appia.AppConfigProvider

interface MoleAppConfigProvider {
    fun provideMoleAppConfig(): AppConfigProvider
}
