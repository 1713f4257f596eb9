/*
 * Names the preferences by the current user's UUID, fetched blocking at construction, or by an
 * empty string when there is no user.
 */
package com.belvarex.foundation.auth.manager

import android.app.Application
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.PersistentPreferencesManager

class UserPreferencesManager(application: Application) : PersistentPreferencesManager(application, application.getAppComponent().userManager().getUserBlocking()?.uuid?.toString() ?: "")
