/*
 * Field-injection helpers for TrackingWidgetWorker that assign the day-summary use case and the
 * tracking widget use case directly to the worker's fields. Each call overwrites one field and
 * performs no null check.
 */
package com.belvarex.widget.tracking.data;

import com.belvarex.myday.summary.MyDaySummaryUseCase;
import com.belvarex.widget.tracking.domain.TrackingWidgetUseCase;

public final class TrackingWidgetWorker_MembersInjector {
  public static void injectMyDaySummaryUseCase(TrackingWidgetWorker worker,
                                               MyDaySummaryUseCase myDaySummaryUseCase) {
    worker.myDaySummaryUseCase = myDaySummaryUseCase;
  }

  public static void injectTrackingWidgetUseCase(TrackingWidgetWorker worker,
                                                 TrackingWidgetUseCase trackingWidgetUseCase) {
    worker.trackingWidgetUseCase = trackingWidgetUseCase;
  }
}
