/*
 * Two independent static setters that assign an AuthFacade and a TempPreferencesManager into a
 * StartSignUpActivity's fields, with no null checks.
 */
package com.belvarex.signup.ui;

import com.belvarex.foundation.auth.AuthFacade;
import com.belvarex.foundation.manager.TempPreferencesManager;

public final class StartSignUpActivity_MembersInjector {

  public static void injectAuthFacade(StartSignUpActivity instance, AuthFacade authFacade) { instance.authFacade = authFacade;

  }

  public static void injectTempPreferencesManager(StartSignUpActivity instance, TempPreferencesManager tempPreferencesManager) { instance.tempPreferencesManager = tempPreferencesManager;
 }
}
