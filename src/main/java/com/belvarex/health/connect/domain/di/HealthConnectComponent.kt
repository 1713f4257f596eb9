/*
 * Gives callers the Health Connect manager and preferences from one shared injected component.
 */
package com.belvarex.health.connect.domain.di

import com.belvarex.health.connect.domain.HealthConnectManager
import com.belvarex.health.connect.domain.HealthConnectPreferences

interface HealthConnectComponent {
    fun healthConnectManager(): HealthConnectManager
    fun healthConnectPreferences(): HealthConnectPreferences
}
