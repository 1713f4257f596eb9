/*
 * Exposes the studio analytics and the view model factory of the global profile graph.
 */
package com.belvarex.mobile.globalprofile.di

import com.belvarex.community.studio.analytics.StudioAnalytics

interface GlobalProfileComponent {
    fun studioAnalytics(): StudioAnalytics
    fun viewModelFactory(): GlobalProfileViewModelFactory
}
