/*
 * Sets each of the fragment's three injected dependencies by assigning it directly to the matching
 * field. Each setter is static and independent of the others, so the fields can be injected in any
 * order.
 */
package com.belvarex.food.mydaysummary.presentation;

import com.belvarex.food.mydaysummary.presentation.cards.MyDayCardsViewModel;
import com.belvarex.food.mydaysummary.presentation.cards.viewmodel.RolloverCardsViewModel;
import com.belvarex.foundation.auth.user.UserManager;

public final class MyDaySummaryFragment_MembersInjector {
  public static void injectMyDayCardsViewModel(MyDaySummaryFragment instance,
      MyDayCardsViewModel myDayCardsViewModel) {
    instance.myDayCardsViewModel = myDayCardsViewModel;
  }

  public static void injectRolloverCardsViewModel(MyDaySummaryFragment instance,
      RolloverCardsViewModel rolloverCardsViewModel) {
    instance.rolloverCardsViewModel = rolloverCardsViewModel;
  }

  public static void injectUserManager(MyDaySummaryFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
