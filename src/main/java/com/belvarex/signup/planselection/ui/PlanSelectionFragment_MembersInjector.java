/*
 * Static setters that fill three fields of a PlanSelectionFragment: a Region.Provider, a content
 * model mapper and a user-preferences manager. Each method only assigns the value it is given,
 * with no null check, and none depends on the others being called first.
 */
package com.belvarex.signup.planselection.ui;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.networking.Region;

public final class PlanSelectionFragment_MembersInjector {

  public static void injectRegion(PlanSelectionFragment instance, Region.Provider region) { instance.region = region;
 }

  public static void injectContentModelMapper(PlanSelectionFragment instance, PlanSelectionContentModelMapper contentModelMapper) { instance.contentModelMapper = contentModelMapper;

  }

  public static void injectUserPrefs(PlanSelectionFragment instance, UserPreferencesManager userPrefs) { instance.userPrefs = userPrefs;

  }
}
