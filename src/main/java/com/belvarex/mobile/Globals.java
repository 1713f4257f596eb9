package com.belvarex.mobile;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * The first app's process-wide state and shared dialogs: the login that the splash screen and the login
 * screen store (user name, password, type, role, id and when the login goes stale), the tracker's
 * day, the days' names and the dialogs that its screens show.
 */
public final class Globals {

	/** A tracker entry's change as it is sent to the web service (its Dirty field). */
	public enum DirtyState {
		ADD("1"), DELETE("2");

		private final String code;

		DirtyState(String code) {
			this.code = code;
		}

		@Override
		public String toString() {
			return code;
		}
	}

	public static String Username = "";
	public static String Password = "";
	/** "Visitor", "Registered", "Subscriber", or "Login"/"Finish" while the login screen runs. */
	public static String UserType = "";
	public static String UserRole = "";
	public static int UserID = 0;
	/** When the login was made (milliseconds), null with no login. */
	public static Long LoginStaleDate = null;
	public static long lastDataUpdate = 0;
	/** Today's index in the tracker week's days. */
	public static int todayDate = 0;
	/** The days' names, Sunday first (Calendar.DAY_OF_WEEK - 1), once fillDaysOfWeek ran. */
	public static String[] DAYS_OF_WEEK = new String[7];

	private Globals() {
	}

	public static void fillDaysOfWeek(Context ctx) {
		String[] names = new DateFormatSymbols(ctx.getResources().getConfiguration().locale).getShortWeekdays();
		for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
			DAYS_OF_WEEK[day - 1] = names[day];
		}
	}

	public static AlertDialog alertDialog(Context ctx, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setMessage(message)
				.setPositiveButton(R.string.ok, null);
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		return builder.create();
	}

	public static AlertDialog serverUnavailableDialog(Context ctx) {
		return alertDialog(ctx, ctx.getString(R.string.serverError), ctx.getString(R.string.serverErrorMessage));
	}

	public static AlertDialog internetUnavailableDialog(Context ctx) {
		return alertDialog(ctx, "", ctx.getString(R.string.noInternet));
	}

	public static AlertDialog offlineModeDialog(Context ctx) {
		return alertDialog(ctx, "", ctx.getString(R.string.offlineModeMessage));
	}

	public static boolean isAirplaneModeOn(Context ctx) {
		return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	public static String scrubHtmlTags(String text) {
		return text == null ? null : text.replaceAll("<[^>]*>", "");
	}

	/** A tracker entry's TimeDay: 1 morning, 2 midday, 3 anytime, 4 evening. */
	public static int getTimeOfDayResourceIdFromInt(String timeDay) {
		switch (Integer.parseInt(timeDay.trim())) {
			case 1: return R.string.morning;
			case 2: return R.string.midday;
			case 4: return R.string.evening;
			default: return R.string.anytime;
		}
	}

	/** A recipe's difficulty: 1 easy, 2 moderate, 3 difficult. */
	public static int getDifficultyId(int difficulty) {
		switch (difficulty) {
			case 2: return R.string.moderate;
			case 3: return R.string.difficult;
			default: return R.string.easy;
		}
	}
}
