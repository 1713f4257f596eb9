/*
 * Base Activity that keeps per-user state alive across pauses. On pause it serializes the member
 * user and today's tracker day and week into private files named after Globals.Username. On resume
 * it reads those files back, but only into static holders that are empty, and it also rebuilds the
 * navigation menu and re-runs host and version setup. The other members are helpers that share
 * this state: Intent-based email senders, a menu-key check, and fastAppSwitching. fastAppSwitching
 * starts WWDataRefresh for a result, and that return lands in onActivityResult.
 */
package com.belvarex.mobile.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWSplashScreen;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.viewcontrollers.WWAndyApp;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPSActivity extends Activity {

	/**
	 * Log tag for instance methods. The static retrieve methods cannot read an instance field, so
	 * they pass the literal class name instead.
	 */
	protected String COMPONENT = "CPSActivity";
	
	protected RelativeLayout layoutview;
	protected WWTaskHandler taskHandler;
	protected NavigatorAdapter navAdapter;
	/**
	 * Soft references let the collector reclaim drawables under memory pressure. onDestroy
	 * detaches the drawables that are still alive.
	 */
	protected Map<Integer, SoftReference<FastBitmapDrawable>> imageMap = new HashMap<Integer, SoftReference<FastBitmapDrawable>>();
	protected int seq = 0;
	
	/**
	 * Logs free and total heap before and after a forced collection. gc runs again after
	 * runFinalization so that objects released by finalizers are counted too.
	 */
	public static void MemoryLog() {
		Log.d("Memory","pre gc and finalize: ");
		Log.d("Memory","" + Runtime.getRuntime().freeMemory());
		Log.d("Memory","" + Runtime.getRuntime().totalMemory());
		
		// force garbage collection and finalization
		System.gc();
		System.runFinalization();
		System.gc();

		Log.d("Memory","post gc and finalize: ");
		Log.d("Memory","" + Runtime.getRuntime().freeMemory());
		Log.d("Memory","" + Runtime.getRuntime().totalMemory());

	}
	
	/**
	 * Accepts null and swallows IOException, so a finally block can close a stream that may never
	 * have opened.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ex) {
				// nothing more to do
			}
		}
	}
	
	@Override
	public void onDestroy() {
		
		// The adapter is cleared and dropped before super.onDestroy.
		if (navAdapter != null) {
			navAdapter.clear();
			navAdapter = null;
		}
		
		if (imageMap != null) {
			// ref.get() is null for entries already reclaimed. setCallback(null) on each live
			// drawable drops its link back to its view, so the view tree is not held by the
			// drawable.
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
		// Saves the member user for every user type except "Visitor", and only when the user is
		// non-null. For Username "abc" the file is user_abc.dat, the name retrieveCachedUser
		// reads; MODE_PRIVATE replaces any earlier copy.
		if (!Globals.UserType.equals("Visitor")) {
			if (WWApplication.getMemberUser() != null) {
				FileOutputStream fos = null;
				try {
					fos = getBaseContext().openFileOutput("user_" + Globals.Username + ".dat",Context.MODE_PRIVATE);
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					oos.writeObject(WWApplication.getMemberUser());
				} catch (Exception ex) {
					// Any write error, for example an object that cannot be serialized, is only
					// logged, and the pause continues.
					Log.e(COMPONENT, "save member user",ex);
				} finally {
					closeQuietly(fos);
				}
			}
		}
		// Tracker data is saved only for types other than "Visitor" and "Registered". A null
		// tracker value is written as a null reference and reads back as null, which onResume
		// treats as absent.
		if (!Globals.UserType.equals("Visitor") && !Globals.UserType.equals("Registered")) {
			FileOutputStream fos = null;
			try {
				fos = getBaseContext().openFileOutput("trackerday_" + Globals.Username + ".dat",Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(com.belvarex.mobile.WWWebServices.getTodayTrackerDay());
			} catch (Exception ex) {
				Log.e(COMPONENT, "save tracker day",ex);
			} finally {
				closeQuietly(fos);
			}
			// Resetting fos means the second finally closes only the week stream and never closes
			// the day stream a second time.
			fos = null;
			try {
				fos = getBaseContext().openFileOutput("trackerweek_" + Globals.Username + ".dat",Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(com.belvarex.mobile.WWWebServices.getTodayTrackerWeek());
			} catch (Exception ex) {
				Log.e(COMPONENT, "save tracker week",ex);
			} finally {
				closeQuietly(fos);
			}

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// A returned activity, such as WWDataRefresh with request code 80808, may have changed
		// Globals.UserType, so the menu is rebuilt when the adapter reports it stale.
		if (navAdapter != null) {
			if (navAdapter.needsRebuild(Globals.UserType)) {
				navAdapter.buildMenuIcons(Globals.UserType,null);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (navAdapter != null) {
			if (navAdapter.needsRebuild(Globals.UserType)) {
				navAdapter.buildMenuIcons(Globals.UserType,null);
			}
		}
		// Runs after any rebuild, so the animation applies to the current menu.
		if (navAdapter != null) {
			navAdapter.menuAnimateOn();
		}

		
		if (!Globals.UserType.equals("Visitor")) {
			// Restores the user when it is missing or its first name is null or empty. The cached
			// read may return null, and that null is still stored.
			if (WWApplication.getMemberUser() == null || WWApplication.getMemberUser().getFirstName() == null 
					|| WWApplication.getMemberUser().getFirstName().length() == 0) {
				
				WWMemberUser storedUser = retrieveCachedUser(Globals.Username);
				
				WWApplication.setMemberUser(storedUser);
				
			}
		}
		
		// Runs on every resume, whatever the user type.
		WWApplication.initDataHosts(getApplicationContext());
		
		// Re-determines the version if either MAJOR_VERSION is empty or the app version is null or
		// empty. MAJOR_VERSION must be non-null, because length() is called on it directly.
		if (WWSplashScreen.MAJOR_VERSION.length() == 0 || WWWebServices.getAppVersion() == null || WWWebServices.getAppVersion().length() == 0) {
			WWSplashScreen.determineVersion(getApplicationContext());
		}
		
		// Uses the same type condition as onPause. Each holder is filled only when it is null and
		// only with a non-null loaded value, so in-memory data is never overwritten by the file.
		if (!Globals.UserType.equals("Visitor") && !Globals.UserType.equals("Registered")) {
			
			if (com.belvarex.mobile.WWWebServices.getTodayTrackerDay() == null) {
				WWTrackerDay trackerDay = retrieveTrackerDay(getApplicationContext(),Globals.Username);
				if (trackerDay != null) {
					com.belvarex.mobile.WWWebServices.setTodayTrackerDay(trackerDay);
				}
			}
			if (com.belvarex.mobile.WWWebServices.getTodayTrackerWeek() == null) {
				WWTrackerWeek trackerWeek = retrieveTrackerWeek(getApplicationContext(),Globals.Username);
				if (trackerWeek != null) {
					com.belvarex.mobile.WWWebServices.setTodayTrackerWeek(trackerWeek);
				}

			}
		}
	}

	/**
	 * Returns null quietly when user_<userName>.dat does not exist. It also returns null, after
	 * logging a warning, on any other failure, including a stored object of another type, whose
	 * ClassCastException is caught here.
	 */
	public WWMemberUser retrieveCachedUser(String userName) {
		
		WWMemberUser currentUser = null;
		
		FileInputStream fis = null;
		try {
			fis = getBaseContext().openFileInput("user_" + userName + ".dat");
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			currentUser = (WWMemberUser) ois.readObject();

		} catch (FileNotFoundException fex) {
			// no cached file yet
		} catch (Exception ex) {
			Log.w(COMPONENT, "load user from serial",ex);
		} finally {
			closeQuietly(fis);
		}
		return currentUser;
	}
	
	/**
	 * Static, and takes an explicit Context, so CPSListActivity can call it. Returns null in the
	 * same cases as retrieveCachedUser.
	 */
	public static WWTrackerDay retrieveTrackerDay(Context ctx,String userName) {
		WWTrackerDay currentTrackerDay = null;
		
		FileInputStream fis = null;
		try {
			fis = ctx.openFileInput("trackerday_" + userName + ".dat");
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			currentTrackerDay = (WWTrackerDay) ois.readObject();
			
		} catch (FileNotFoundException fex) {
			// no cached file yet
		} catch (Exception ex) {
			Log.w("CPSActivity", "load tracker day from serial",ex);
		} finally {
			closeQuietly(fis);
		}
		return currentTrackerDay;
	}
	
	/**
	 * Reads trackerweek_<userName>.dat in the same way, with the same null results.
	 */
	public static WWTrackerWeek retrieveTrackerWeek(Context ctx,String userName) {
		WWTrackerWeek currentTrackerWeek = null;
		
		FileInputStream fis = null;
		try {
			fis = ctx.openFileInput("trackerweek_" + userName + ".dat");
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			currentTrackerWeek = (WWTrackerWeek) ois.readObject();
			
		} catch (FileNotFoundException fex) {
			// no cached file yet
		} catch (Exception ex) {
			Log.w("CPSActivity", "load tracker week from serial",ex);
		} finally {
			closeQuietly(fis);
		}
		return currentTrackerWeek;
	}
	
	/**
	 * attachToRoot is true, so the divider layout becomes a child of the new wrapper, and the
	 * wrapper is returned.
	 */
	public RelativeLayout makeVisibleLine(LayoutInflater vi) {
		RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());
		vi.inflate(R.layout.dividerlinelayout, wrkLayoutview,true);
		return wrkLayoutview;
	}
	
	@Override
	public boolean onSearchRequested() {

		// Only "Subscriber" users can start a search. Returning false tells the system that no
		// search began.
		if (Globals.UserType.equals("Subscriber")) {
			return WWAndyApp.activateSearch(getApplicationContext());
		} else {
			return false;
		}
	}
	
	/**
	 * Defaults useHtml to true; the next overload defaults the recipient to none.
	 */
	public void sendEmail(Context ctx, String mimeType, String subject, String body) {
		sendEmail(ctx, mimeType, subject, body, true);
	}    

	public void sendEmail(Context ctx, String mimeType, String subject, String body, boolean useHtml) {
		sendEmail(ctx, mimeType, subject, body, useHtml, null);
	}    
	
	/**
	 * Builds an ACTION_SEND chooser. NEW_TASK is added, and EXTRA_EMAIL is set only for a
	 * non-empty recipient. When useHtml is true the body becomes a Spanned from Html.fromHtml. Any
	 * exception is logged under "Globals", and the caller gets no signal.
	 */
	public void sendEmail(Context ctx, String mimeType, String subject, String body, boolean useHtml, String to) {
		// A simple way to send an email.
		try {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			
			if (to != null && to.length() > 0) {
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
			}
			
			emailIntent.setType("message/rfc822");

			if (useHtml) {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
			} else {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			}

			// setType replaces the value set earlier, so the sent type is always mimeType.
			emailIntent.setType(mimeType);
			
			startActivity(Intent.createChooser(emailIntent, "Select email application"));
			
		} catch (Exception ex) {
			Log.e("Globals", "sendEmail", ex);
		}
	}    
	

	/**
	 * Starts the chooser from ctx, so it can run without an Activity instance. Android needs
	 * FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context.
	 */
	public static void sendEmailStatic(Context ctx, String mimeType, String subject, String body, boolean useHtml) {
		// A simple way to send an email.
		try {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent.setType("message/rfc822");
			
			if (useHtml) {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
			} else {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			}

			emailIntent.setType(mimeType);
			
			ctx.startActivity(Intent.createChooser(emailIntent, "Select email application"));
			
		} catch (Exception ex) {
			Log.e("Globals", "sendEmail", ex);
		}
	}    

	public void sendEmailImage(Context ctx, String mimeType, String subject, String body, boolean useHtml, String imageUrl) {
		// A simple way to send an email.
		
		try {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			
			emailIntent.setType("message/rfc822");

			if (useHtml) {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
			} else {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			}

			emailIntent.setType(mimeType);
			
			// A non-empty imageUrl overrides mimeType with image/jpeg. The parsed URI is attached
			// as EXTRA_STREAM, and the receiver is granted read permission on it.
			if (imageUrl != null && !imageUrl.equals("")) {
				emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				emailIntent.setType("image/jpeg");
				emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
			}			
			startActivity(Intent.createChooser(emailIntent, "Select email application"));
			
		} catch (Exception ex) {
			Log.e("Globals", "sendEmail", ex);
		}
	}    

	
	/**
	 * Dismisses the task handler if there is one, then closes this screen.
	 */
	public void progressDialogCancelled() {
		if (taskHandler != null) {
			taskHandler.dismiss();
		}
		finish();
	}

	public boolean allowMenuKey(KeyEvent event) {
		// True only for an uncanceled MENU key-down while the drawer is open; a null adapter gives
		// false.
		if(event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_MENU
				&& !event.isCanceled() && navAdapter != null && navAdapter.IsDrawerOpen()) {

			return true;
		} else {
			return false;
		}
	}
	
	public void fastAppSwitching() {
		Log.d(COMPONENT,"Checking for fast app switching needs");
		// Asks for the refresh entries pending for this activity's local class name. Nothing
		// happens when the list is null or empty.
		List<RefreshEntry> todo = WWAndyApp.fastAppSwitching(getApplicationContext(),getLocalClassName());
		Log.d(COMPONENT,"Fast app return size: " + (todo != null ? todo.size() : 0));
		if (todo != null && todo.size() > 0) {
			// Web services are initialized when missing, before checkStatus is called on the
			// instance.
			if (WWApplication.getInstanceWS() == null) {
				WWApplication.initWebServices(getApplicationContext());
			}
			if (WWApplication.getInstanceWS().checkStatus(getApplicationContext())) {
				Log.d(COMPONENT,"Fast app updated needed");
				// Records the time in milliseconds before launching. Nothing is launched when
				// checkStatus is false.
				Globals.lastDataUpdate = System.currentTimeMillis();
				DataRefresh df = new DataRefresh();
				df.setCommands(todo);
				try {
					Intent myIntent = new Intent(getApplicationContext(),
							Class.forName("com.belvarex.mobile.viewcontrollers.WWDataRefresh"));
					// The extra key is the package name followed by ".tasks", and it carries the
					// entries wrapped in a DataRefresh.
					myIntent.putExtra(getApplicationContext().getPackageName()+".tasks",df);
					startActivityForResult(myIntent,80808);
				} catch (ClassNotFoundException ex) {
					// If the class is not found, the error is logged and no refresh starts.
					Log.e(COMPONENT,"calling WWDataRefresh",ex);
				}
			}
		}
	}

}
