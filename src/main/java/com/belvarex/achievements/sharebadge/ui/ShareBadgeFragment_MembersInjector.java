/*
 * Writes the two use-case dependencies straight into a ShareBadgeFragment's fields; the two calls
 * are independent and may run in either order.
 */
package com.belvarex.achievements.sharebadge.ui;

import com.belvarex.achievements.sharebadge.domain.SaveImageToDiskUseCase;
import com.belvarex.achievements.sharebadge.domain.SubmitPostUseCase;

public final class ShareBadgeFragment_MembersInjector {
  public static void injectSubmitPostUseCase(ShareBadgeFragment instance,
      SubmitPostUseCase submitPostUseCase) {
    // Works only while the field is non-private and visible from this package.
    instance.submitPostUseCase = submitPostUseCase;
  }

  public static void injectSaveImageToDiskUseCase(ShareBadgeFragment instance,
      SaveImageToDiskUseCase saveImageToDiskUseCase) {
    instance.saveImageToDiskUseCase = saveImageToDiskUseCase;
  }
}
