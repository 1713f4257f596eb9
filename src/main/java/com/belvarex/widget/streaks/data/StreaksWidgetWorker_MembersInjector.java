/*
 * Static helpers that write dependencies straight into a StreaksWidgetWorker's fields, so the
 * worker gets its repository and use case by field assignment rather than through its constructor;
 * each call overwrites one field.
 */
package com.belvarex.widget.streaks.data;

import com.belvarex.streaks.domain.repository.StreaksRepository;
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase;

public final class StreaksWidgetWorker_MembersInjector {
  public static void injectStreaksRepository(StreaksWidgetWorker worker, StreaksRepository streaksRepository) {
    worker.streaksRepository = streaksRepository;
  }

  public static void injectStreaksWidgetUseCase(StreaksWidgetWorker worker,
                                                StreaksWidgetUseCase streaksWidgetUseCase) {
    worker.streaksWidgetUseCase = streaksWidgetUseCase;
  }
}
