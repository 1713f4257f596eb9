/*
 * Writes a ChipDataHandler and a WhatsInYourFridgeViewPreferencesRepository into a
 * WhatsInYourFridgeView's fields, one static method per field, with no null checks and no required
 * order.
 */
package com.belvarex.food.whatsinyourfridge;

import com.belvarex.food.whatsinyourfridge.presentation.ChipDataHandler;
import com.belvarex.food.whatsinyourfridge.presentation.model.WhatsInYourFridgeViewPreferencesRepository;

public final class WhatsInYourFridgeView_MembersInjector {
  public static void injectChipDataHandler(
      WhatsInYourFridgeView instance, ChipDataHandler chipDataHandler) {
    instance.chipDataHandler = chipDataHandler;
  }

  /**
   * Replaces whatever repository the view held before.
   */
  public static void injectPrefsRepository(
      WhatsInYourFridgeView instance, WhatsInYourFridgeViewPreferencesRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }
}
