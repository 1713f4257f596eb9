/*
 * Dagger component that builds OnbRoadmapModule's bindings on top of AppComponent and injects them
 * into RoadmapViewModel.
 */
package com.belvarex.onb_roadmap.di

import com.belvarex.foundation.di.AppComponent
import com.belvarex.onb_roadmap.presentation.RoadmapViewModel
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [OnbRoadmapModule::class])
interface OnbRoadmapComponent {
    fun inject(viewModel: RoadmapViewModel)
}
