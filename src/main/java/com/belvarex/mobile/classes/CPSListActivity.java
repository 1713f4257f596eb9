/*
 * ListActivity version of the CPSActivity lifecycle. It writes and reads the same user_,
 * trackerday_ and trackerweek_ files and calls CPSActivity's static tracker readers, so both
 * activity types share one per-user cache. Pause saves state, resume restores only what is
 * missing, and destroy detaches drawables. It closes streams inline, and its sendEmail never sets
 * a recipient.
 */
package com.belvarex.mobile.classes;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWSplashScreen;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.viewcontrollers.WWAndyApp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPSListActivity extends ListActivity {

	/**
	 * Log tag for this class's instance methods.
	 */
	protected String COMPONENT = "CPSListActivity";
	protected WWTaskHandler taskHandler;
	protected NavigatorAdapter navAdapter;
	/**
	 * Soft references let drawables be reclaimed; onDestroy clears their callbacks.
	 */
	protected Map<Integer, SoftReference<FastBitmapDrawable>> imageMap = new HashMap<Integer, SoftReference<FastBitmapDrawable>>();
	protected int seq = 0;
	
	@Override
	public void onDestroy() {
		
		// Releases the adapter before super.onDestroy.
		if (navAdapter != null) {
			navAdapter.clear();
			navAdapter = null;
		}
		
		if (imageMap != null) {
			// Skips entries already reclaimed. Live drawables lose their view callback, and the
			// map is replaced with an empty one.
			for (SoftReference<FastBitmapDrawable> ref : imageMap.values()) {
				FastBitmapDrawable bm = ref.get();
				if (bm != null) {
					bm.setCallback(null);
				}
			}
			imageMap = new HashMap<Integer, SoftReference<FastBitmapDrawable>>();
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Saves the user for every type but "Visitor" when the user is non-null. Errors are
		// logged, and a failing close is ignored.
		if (!Globals.UserType.equals("Visitor")) {
			if (WWApplication.getMemberUser() != null) {
				FileOutputStream fos = null;
				try {
					fos = getBaseContext().openFileOutput("user_" + Globals.Username + ".dat", Context.MODE_PRIVATE);
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					oos.writeObject(WWApplication.getMemberUser());
				} catch (Exception ex) {
					Log.e(COMPONENT, "save member user",ex);
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception ignored) {
						}
					}
				}
			}
		}
		// Tracker data is saved only for types other than "Visitor" and "Registered". Day and week
		// use separate try blocks, so one failure does not skip the other.
		if (!Globals.UserType.equals("Visitor") && !Globals.UserType.equals("Registered")) {
			FileOutputStream fos = null;
			try {
				fos = getBaseContext().openFileOutput("trackerday_" + Globals.Username + ".dat",Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(com.belvarex.mobile.WWWebServices.getTodayTrackerDay());
			} catch (Exception ex) {
				Log.e(COMPONENT, "save tracker day",ex);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception ignored) {
					}
				}
			}
			// Clearing fos keeps the week's finally from closing the day stream.
			fos = null;
			try {
				fos = getBaseContext().openFileOutput("trackerweek_" + Globals.Username + ".dat",Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(com.belvarex.mobile.WWWebServices.getTodayTrackerWeek());
			} catch (Exception ex) {
				Log.e(COMPONENT, "save tracker week",ex);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception ignored) {
					}
				}
			}

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// Rebuilds the menu after a returned activity, such as the 80808 data refresh, if the user
		// type changed it.
		if (navAdapter != null) {
			if (navAdapter.needsRebuild(Globals.UserType)) {
				navAdapter.buildMenuIcons(Globals.UserType,null);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Rebuild comes before the animation, so the animation shows the current menu.
		if (navAdapter != null) {
			if (navAdapter.needsRebuild(Globals.UserType)) {
				navAdapter.buildMenuIcons(Globals.UserType,null);
			}
		}
		if (navAdapter != null) {
			navAdapter.menuAnimateOn();
		}

		
		if (!Globals.UserType.equals("Visitor")) {
			// The user is reloaded when it is missing or has an empty first name. A null result
			// from the file is stored as is.
			if (WWApplication.getMemberUser() == null || WWApplication.getMemberUser().getFirstName() == null 
					|| WWApplication.getMemberUser().getFirstName().length() == 0) {
				
				WWMemberUser storedUser = retrieveCachedUser(Globals.Username);
				WWApplication.setMemberUser(storedUser);
				
			}
		}
		
		// Data hosts are set up on every resume.
		WWApplication.initDataHosts(getApplicationContext());

		// MAJOR_VERSION must be non-null. An empty value in either version check triggers
		// detection again.
		if (WWSplashScreen.MAJOR_VERSION.length() == 0 
				|| WWWebServices.getAppVersion() == null 
				|| WWWebServices.getAppVersion().length() == 0) {
			
			WWSplashScreen.determineVersion(getApplicationContext());
		}
		
		if (!Globals.UserType.equals("Visitor") && !Globals.UserType.equals("Registered")) {
			
			if (com.belvarex.mobile.WWWebServices.getTodayTrackerDay() == null) {
				// Reuses CPSActivity's reader on the same trackerday_ file. Only a null holder is
				// filled, and only with a non-null result.
				WWTrackerDay trackerDay = CPSActivity.retrieveTrackerDay(getApplicationContext(),Globals.Username);
				if (trackerDay != null) {
					com.belvarex.mobile.WWWebServices.setTodayTrackerDay(trackerDay);
				}
			}
			if (com.belvarex.mobile.WWWebServices.getTodayTrackerWeek() == null) {
				WWTrackerWeek trackerWeek = CPSActivity.retrieveTrackerWeek(getApplicationContext(),Globals.Username);
				if (trackerWeek != null) {
					com.belvarex.mobile.WWWebServices.setTodayTrackerWeek(trackerWeek);
				}

			}
		}
	}

	/**
	 * Returns null when user_<userName>.dat is missing, and also, after logging a warning, on any
	 * read or cast failure.
	 */
	public WWMemberUser retrieveCachedUser(String userName) {
		FileInputStream fis = null;
		
		WWMemberUser currentUser = null;
		
		try {
			fis = getBaseContext().openFileInput("user_" + userName + ".dat");
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			currentUser = (WWMemberUser) ois.readObject();
			// On success the stream is closed here and again in finally; closing a FileInputStream
			// twice has no effect.
			fis.close();

		} catch (FileNotFoundException fex) {
			// no cached file yet
		} catch (Exception ex) {
			Log.w(COMPONENT, "load user from serial",ex);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ignored) {
				}
			}
		}
		return currentUser;
	}
	
	@Override
	public boolean onSearchRequested() {

		// Search runs only for "Subscriber" users; false means it was not started.
		if (Globals.UserType.equals("Subscriber")) {
			return WWAndyApp.activateSearch(getApplicationContext());
		} else {
			return false;
		}
	}
	
	/**
	 * Defaults useHtml to true.
	 */
	public void sendEmail(Context ctx, String mimeType, String subject, String body) {
		sendEmail(ctx, mimeType, subject, body, true);
	}    

	/**
	 * No recipient is set here and no rfc822 type is set first, so the intent carries only
	 * mimeType. Exceptions are logged under "Globals".
	 */
	public void sendEmail(Context ctx, String mimeType, String subject, String body, boolean useHtml) {
		// A simple way to send an email.
		
		try {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

			if (useHtml) {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
			} else {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			}

			emailIntent.setType(mimeType);
			
			startActivity(Intent.createChooser(emailIntent, "Select email application"));
			
		} catch (Exception ex) {
			Log.e("Globals", "sendEmail", ex);
		}
	}    

	/**
	 * Dismisses the handler if present, then finishes.
	 */
	public void progressDialogCancelled() {
		if (taskHandler != null) {
			taskHandler.dismiss();
		}
		finish();
	}

	public boolean allowMenuKey(KeyEvent event) {
		// True only for an uncanceled MENU key-down with the drawer open.
		if(event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_MENU
				&& !event.isCanceled() && navAdapter != null && navAdapter.IsDrawerOpen()) {

			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Starts WWDataRefresh with request code 80808 when pending entries exist and checkStatus
	 * passes. The time is recorded in Globals.lastDataUpdate before the launch.
	 */
	public void fastAppSwitching() {
		Log.d(COMPONENT,"Checking for fast app switching needs");
		List<RefreshEntry> todo = WWAndyApp.fastAppSwitching(getApplicationContext(),getLocalClassName());
		Log.d(COMPONENT,"Fast app return size: " + (todo != null ? todo.size() : 0));
		if (todo != null && todo.size() > 0) {
			if (WWApplication.getInstanceWS() == null) {
				WWApplication.initWebServices(getApplicationContext());
			}
			if (WWApplication.getInstanceWS().checkStatus(getApplicationContext())) {
				Log.d(COMPONENT,"Fast app updated needed");
				Globals.lastDataUpdate = System.currentTimeMillis();
				DataRefresh df = new DataRefresh();
				df.setCommands(todo);
				try {
					Intent myIntent = new Intent(getApplicationContext(),
							Class.forName("com.belvarex.mobile.viewcontrollers.WWDataRefresh"));
					// started for result so this activity is notified when the refresh returns
					myIntent.putExtra(getApplicationContext().getPackageName()+".tasks",df);
					startActivityForResult(myIntent,80808);
				} catch (ClassNotFoundException ex) {
					Log.e(COMPONENT,"calling WWDataRefresh",ex);
				}
			}
		}
	}


}
