/*
 * Collects the values attached to every Firebase event: device, locale, time and build params,
 * plus the current user's UUID. Both maps are rebuilt on each read, so time and locale reflect the
 * moment of the call. Keys are Prop enums, and FirebaseAnalytics maps and cleans their string
 * values into Firebase keys.
 */
package com.belvarex.analytics.firebase

import android.app.Application
import com.belvarex.analytics.firebase.FirebaseAnalyticsParams.Prop.Standard
import com.belvarex.appinfo.AppVersion
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.networking.Env
import com.belvarex.systemsettings.isDarkMode
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.LONG
import java.util.Locale

public class FirebaseAnalyticsParams(
	private val app: Application,
	private val appVersion: AppVersion,
	private val envProvider: Env.Provider,
	private val userManager: UserManager
) {
	/**
	 * Read from the current environment on each access, so a switch of environment at runtime
	 * changes the ENVIRONMENT param.
	 */
	internal val isProd: Boolean get() = envProvider.currentEnv.isProd

	/**
	 * Language is the display name in the default locale, lowercased, e.g. "english" for en_US.
	 * Locale is the lowercased country, e.g. "us". Day of week is in English, e.g. "monday", or
	 * empty if it has no name. Hour runs from 0 to 23.
	 */
	public val standardParams: Map<Standard, Any> get() {
		val locale = Locale.getDefault()
		val now = Calendar.getInstance()
		return mapOf(
			Standard.CHANNEL to "Android",
			Standard.DARK_MODE to app.isDarkMode(),
			Standard.ENVIRONMENT to if (isProd) "prod" else "non-prod",
			Standard.LANGUAGE to locale.displayLanguage.lowercase(Locale.ENGLISH),
			Standard.LOCALE to locale.country.lowercase(Locale.ENGLISH),
			Standard.TIME_DAY_OF_WEEK to now.getDisplayName(
				DAY_OF_WEEK,
				LONG,
				Locale.ENGLISH
			)?.lowercase(Locale.ENGLISH).orEmpty(),
			Standard.TIME_HOUR_OF_DAY to now[HOUR_OF_DAY],
			Standard.TIME_STAMP to now.timeInMillis,
			Standard.VERSION to appVersion.name
		)
	}

	/**
	 * With no user the UUID value is null, which standardParams leaves out and applyUserProperties
	 * passes to setUserId.
	 */
	public val userProperties: Map<Prop.User, String?>
		get() = mapOf(
			Prop.User.UUID to userManager.getUserBlocking()?.uuid
		).mapValues { it.value?.toString() }

	public interface Prop {
		public val value: String

		/**
		 * Values are cleaned before sending, so "ww.TimeStamp" is sent as "ww_TimeStamp".
		 */
		public enum class Standard(override val value: String) : Prop {
			CHANNEL("ww.Channel"),
			DARK_MODE("dark_mode"),
			ENVIRONMENT("environment"),
			LANGUAGE("ww.Language"),
			LOCALE("ww.Locale"),
			TIME_DAY_OF_WEEK("ww.TimeDayOfWeek"),
			TIME_HOUR_OF_DAY("ww.TimeHourOfDay"),
			TIME_STAMP("ww.TimeStamp"),
			VERSION("ww.Version")
		}

		public enum class User(override val value: String) : Prop {
			/**
			 * Sent through setUserId and as an event param, not as a user property.
			 */
			UUID("ww.UUID")
		}
	}
}
