/*
 * Dagger component that takes shared dependencies from AppComponent and adds the bindings of
 * WidgetModule and TrackerDateModule. It exposes the streaks use case and fills @Inject fields on
 * the two workers and the two Glance receivers, which reach it through WidgetSingleton.
 */
package com.belvarex.widget.di

import com.belvarex.foundation.di.AppComponent
import com.belvarex.widget.streaks.StreaksGlanceReceiver
import com.belvarex.widget.streaks.data.StreaksWidgetWorker
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase
import com.belvarex.widget.tracking.TrackingGlanceReceiver
import com.belvarex.widget.tracking.data.TrackingWidgetWorker
import dagger.Component

@Component(
  dependencies = [AppComponent::class],
  modules = [
    WidgetModule::class,
    TrackerDateModule::class,
  ],
)
interface WidgetComponent {
  // Widget use cases
  fun streaksWidgetUseCase(): StreaksWidgetUseCase

  // Workers
  fun inject(trackingWidgetWorker: TrackingWidgetWorker)
  fun inject(streaksWidgetWorker: StreaksWidgetWorker)

  // GlanceReceivers
  fun inject(trackingGlanceReceiver: TrackingGlanceReceiver)
  fun inject(streaksGlanceReceiver: StreaksGlanceReceiver)
}
