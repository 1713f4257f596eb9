package com.belvarex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWMemberUser;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;

import dalvik.system.VMRuntime;

import java.io.IOException;

/**
 * Class that loads the first splash screen displayed to the user upon opening the app.
 */
public class WWSplashScreen extends Activity {

	private static final int APP_AGREE = 90909;
	private static final String COMPONENT = "WWSplashScreen";
	private static final long REQUIRED_DISKSPACE = 50331648; // needed bytes to upgrade	

	public static String MAJOR_VERSION = "";
	public static String MINOR_VERSION = "";
	public static String BUILD_NUMBER = "";
	public static String BUILD_NUMBER_MINOR = "";
	private static boolean production = false;	

	/***********************************************
	 * Instance variables
	 ***********************************************/

	private AlertDialog.Builder upgradeDlg;	
	boolean launched = false;
	int waitcommand;
	int loadDB;
	ProgressDialog lastDialog;
	ImageView startBtn;
	private int currentVersionCode; // current program version code
	private boolean isUpgrade; // state variable if upgrade needed	
	TaskHandler taskhandler;
	WWCommandResult wrkCommandResult;
	WWCommandResult wrkCommandResult4;
	WWCommandResult wrkCommandResult5;
	WWCommandResult wrkCommandResult6;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.splashscreen);

		// setup environment that needs to be done before first activity started
		// allow larger heap if needed
		VMRuntime.getRuntime().setMinimumHeapSize(10 * 1024 * 1024);
		// get our version number
		try {
			currentVersionCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
		} catch (Exception ex) {
			Log.e(COMPONENT, "retrieving versionCode exception", ex);
		}
		// get app version		
		WWSplashScreen.determineVersion(this.getApplicationContext());		
		// init launch flag
		launched = false;

		/**************************
		 * First time configuration check
		 **************************/
		
		// Read the stored login credentials
		boolean remember = false;
		SharedPreferences prefs = this.getSharedPreferences(this.getPackageName()+".preferences",0);
		// check if the user wants to remember their credentials
		if (prefs.getBoolean("rememberusername",true) == true){
			remember = true;
			Globals.Username = prefs.getString("username", "");
			Globals.Password = prefs.getString("password", "");
			Globals.UserType = prefs.getString("UserType","");
			Globals.LoginStaleDate = prefs.getLong("LoginStaleDate",0);
			Globals.UserRole = prefs.getString("UserRole","");
		}		
		// blank these out if we are visitor
		if ((remember==false) || (Globals.Username.equals("Visitor"))) {
			Globals.Username = "";
			Globals.Password = "";
			Globals.UserType = "Visitor";
			Globals.UserID = 0;
			Globals.LoginStaleDate = null;
			Globals.UserType = "";
			Globals.UserRole = "";
		}

		// dialog to be used for initializing progress
		lastDialog = new ProgressDialog(WWSplashScreen.this);

		// create our handler
		taskhandler = new TaskHandler();
		
		// kick off initializing our host and service settings.  These are needed ASAP.
		if (!WWApplication.initDataHosts(this.getApplicationContext()))
		{
			// if we get a false, we couldn't exit out the app is done.
			finish();
		}
		else
		{
			// continue on we are ready to go whenever the user wants to progress to login page.

			// get access to our layout inflater
			String ns = Context.LAYOUT_INFLATER_SERVICE;
			@SuppressWarnings("unused")
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(ns);

			// start button
			startBtn = (ImageView) this.findViewById(R.id.startbtn);

			startBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// mark as launched
					launched = true;
					// check for weight tracking day reminder
					SharedPreferences weighttrackingreminderprefs = getSharedPreferences(getPackageName()+".preferences",0);
					boolean weightalert  = weighttrackingreminderprefs.getBoolean("weighttrackingday", false);		
		            SharedPreferences prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWWeightTracker",0);
					// The badge is set only when the reminder is on and no weight has been
					// entered; every other case clears it so a stale badge does not remain.
					if (weightalert == true)
					{
						// set flag to enter weight
						SharedPreferences.Editor prefsed = prefs.edit();
						// getMemberUser must be non-null here; onActivityResult creates one before
						// calling performClick for codes 42 to 44.
						if (WWApplication.getMemberUser().isIsWeightEntered() == false)
						{
							prefsed.putString("badge_preference", "red,!");
						}
						else
						{
							prefsed.putString("badge_preference", "");
						}
						prefsed.commit();
					}
					else
					{
						// reset
						SharedPreferences.Editor prefsed = prefs.edit();
						prefsed.putString("badge_preference", "");
						prefsed.commit();
					}
					// present the main app
					v.getContext().getClass();
					try {
						final Intent intent = new Intent(v.getContext(), Class
								.forName("com.belvarex.mobile.viewcontrollers.WWAndyApp"));
						// CLEAR_TOP keeps a single WWAndyApp instance if it is already on the
						// stack.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						v.getContext().startActivity(intent);
						// performed animated transition
						WWSplashScreen.this.overridePendingTransition(R.anim.screenrightfadein, R.anim.screenrightfadeout);
					} catch (Exception ex) {
						Log.e(COMPONENT, "firing up WWAndyApp", ex);
					}

				}
		});
		
		ImageView ivwwlogo =(ImageView) findViewById(R.id.wwlogoimg);
		Bitmap img = getReflectionBitmap( this.getApplicationContext());
		ivwwlogo.setImageBitmap(img);
				
		// A stored timestamp of 0 (or none) means the agreement was never accepted; the database
		// is only prepared after acceptance via onActivityResult.
		if (prefs.getLong("appAgreement", 0) == 0) {
			Log.d(COMPONENT, "Needs app agreement");
			try {
				final Intent intent = new Intent(this.getBaseContext(),
						Class.forName("com.belvarex.mobile.viewcontrollers.WWAppAgreement"));
				startActivityForResult(intent, APP_AGREE);
			} catch (Exception ex) {
				Log.e(COMPONENT, "firing up app agreement", ex);
			}
		} else {
			readyDatabase();
		}
		}
		
	}
	
	/***********************************************
	 * MessageHandler class created to process async events from long running operations.
	 **********************************************/
	public class TaskHandler extends Handler {
		/** Message Handler for receiving asynchronous messages */
		@Override
		public void handleMessage(Message msg) {
			int errorCode;
			// process the message
			int tasknum = msg.getData().getInt("command");			
			// Only the DB loader posts to this handler, and it sets loadDB to 111 just before
			// posting; until then loadDB is 0, so a message with no "command" key would also
			// match.
			if (tasknum==loadDB)
			{
				lastDialog.cancel();
				errorCode = msg.getData().getInt("errorCode");			
				// errorCode 1 is sent only when createDataBase threw during an upgrade; upgradeDlg
				// was built in readyDatabase before the loader thread started, so it is non-null
				// here.
				if (errorCode==1)
				{
					upgradeDlg.setNegativeButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									arg0.dismiss();
									WWSplashScreen.this.finish();
								}
							});
					upgradeDlg.show();
					return;
				}
				// setup webservices instance
				if (WWApplication.getInstanceWS() == null){WWApplication.initWebServices(WWSplashScreen.this.getApplicationContext());	}
				// create local tables
				createLocalTables();
				if (!Globals.Username.equals("")){
					// kick off auto log into the site or visitor mode depending on whether they were remembered
					WWSplashScreen.this.getApplicationContext().getClass();
					try {
						final Intent intent = new Intent(
								WWSplashScreen.this.getApplicationContext(),
								Class
										.forName("com.belvarex.mobile.viewcontrollers.WWLogin"));
						intent.putExtra(
								WWSplashScreen.this.getPackageName()
										+ ".splashed", true);
						intent.putExtra(WWSplashScreen.this.getPackageName()
								+ ".returningUser", true);
						startActivityForResult(intent, 1003);
					} catch (Exception ex) {
						Log.e(COMPONENT, "starting WWLogin", ex);
					}
				} else {
					WWSplashScreen.this.getApplicationContext().getClass();
					try {
						final Intent intent = new Intent(
								WWSplashScreen.this.getApplicationContext(),
								Class
										.forName("com.belvarex.mobile.viewcontrollers.WWLogout"));
						intent.putExtra(
								WWSplashScreen.this.getPackageName()
										+ ".splashed", "true");
						startActivityForResult(intent, 1003);
					} catch (ClassNotFoundException e) {
						Log.e(COMPONENT, "starting WWLogout", e);
					}
				}
			}
	
			super.handleMessage(msg);
		}	
	}	
	
	/***********************************************
	 * Static methods
	 ***********************************************/
	public static void determineVersion(Context ctx) {
		Log.d("LOGIN", "determineVersion called");
		try {
			String version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
			// A versionName with fewer than two dot-separated parts throws here and is only
			// printed, leaving the static version fields unchanged; for example "3.1" gives major
			// 3, minor 1, build "1", minor build "1".
			String[] tokens = version.split("\\.");
			MAJOR_VERSION = tokens[0];
			MINOR_VERSION = tokens[1];
			if (tokens.length > 2) {
				BUILD_NUMBER = tokens[2];
			} else {
				BUILD_NUMBER = "1"; // default
			}
			if (tokens.length > 3) {
				BUILD_NUMBER_MINOR = tokens[3];
			} else {
				BUILD_NUMBER_MINOR = "1"; // default
			}
			WWWebServices.setXMLVersionInfo();		
			WWWebServices.setAppVersion(version);	
			WWWebServices.setUserAgent();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Function that checks if the database needs to be reinstalled.
	 * 
	 * @return true if refresh needed from assets
	 */
	private boolean isDatabaseRefreshNeeded(Context ctx) {
		boolean ret = false;
		// see if we even have our database loaded
		if (WWApplication.getDatabaseInstall().checkDataBase() == false) {
			ret = true;
		} else {
			try {
				// get the currently loaded version
				SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName()+".preferences", 0);
				int dbVersionCode = prefs.getInt("dbVersionCode", 0);
				Log.d(COMPONENT,"stored version=" + dbVersionCode);
				// see what version we are running vs what is loaded
				Log.d(COMPONENT,"current version=" + currentVersionCode);
				// Any difference, older or newer, counts as an upgrade; if versionCode could not
				// be read in onCreate both sides may be 0 and no refresh happens.
				if (dbVersionCode != currentVersionCode) {
					ret = true;
					isUpgrade = true;
				}
			} catch (Exception ex) {
				Log.e(COMPONENT, "isDatabaseRefreshNeeded exception", ex);
			}
		}
		return ret;
	}
	
	/**
	 * Handles error checking of database existence and installation
	 */
	private void readyDatabase() {
		// check if the database needs installed (first use) or
		// re-installation (a new version of the
		// application has been installed)
		if (isDatabaseRefreshNeeded(this.getApplicationContext())) {
			// setup a warning message for the failure handler
			upgradeDlg = new AlertDialog.Builder(WWSplashScreen.this);
			upgradeDlg.setMessage(getString(R.string.uninstallFirst));
			// check for enough space
			long availableMemory = WWWebServices.getAvailableInternalMemorySize();
			Log.d(COMPONENT,"Install/Upgrade available memory: " + availableMemory);
			// REQUIRED_DISKSPACE is 48 MiB (48 * 1024 * 1024 = 50331648 bytes); below that the
			// user can only close the app.
			if (availableMemory < REQUIRED_DISKSPACE) {
				upgradeDlg.setMessage(getString(R.string.installNoDiskSpace));
				upgradeDlg.setNegativeButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								arg0.dismiss();
								WWSplashScreen.this.finish();
							}
						});
				upgradeDlg.show();
			} else {
				// The thread starts before the progress dialog is shown; the dialog is only
				// dismissed by the handler message, and it is not cancelable so the back key path
				// in dispatchKeyEvent cannot finish the activity mid-copy.
				Thread thread = new Thread(DBLoader);
				thread.start();
				// create a progress dialog to entertain the user
				lastDialog.setCancelable(false);
				lastDialog.setTitle(this.getBaseContext().getString(R.string.initializingDBTitle));
				lastDialog.setMessage("For First Time Use");
				lastDialog.show();
			}
		} else {
			// setup webservices instance, needs done in ui thread
			if (WWApplication.getInstanceWS() == null){WWApplication.initWebServices(this.getApplicationContext());	}
			try {
				WWWebServices.setAppVersion(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
				WWWebServices.setUserAgent();		
			} catch (PackageManager.NameNotFoundException e1) {														
				e1.printStackTrace();
			}	
			// create local tables
			createLocalTables();	
			// An empty Username means no remembered member (or a visitor), which routes to
			// WWLogout instead of an automatic WWLogin.
			if (!Globals.Username.equals("")){
				// kick off auto log into the site or visitor mode depending on whether they were remembered
				this.getApplicationContext().getClass();
				try {
					final Intent intent = new Intent(
							this.getApplicationContext(),
							Class
									.forName("com.belvarex.mobile.viewcontrollers.WWLogin"));
					intent.putExtra(
							getPackageName()
									+ ".splashed", true);
					intent.putExtra(getPackageName()
							+ ".returningUser", true);
					// Request code 1003 is shared by WWLogin and WWLogout; onActivityResult treats
					// both results the same way.
					startActivityForResult(intent, 1003);
				} catch (Exception ex) {
					Log.e(COMPONENT, "starting WWLogin", ex);
				}				
			} else {
				this.getApplicationContext().getClass();
				try {
					final Intent intent = new Intent(
							this.getApplicationContext(),
							Class
									.forName("com.belvarex.mobile.viewcontrollers.WWLogout"));
					intent.putExtra(
							this.getPackageName()
									+ ".splashed", "true");
					startActivityForResult(intent, 1003);
				} catch (ClassNotFoundException e) {
					Log.e(COMPONENT, "starting WWLogout", e);
				}
			}	
		}
		
	}	
	
	/*************************************************************
	 * 
	 * Thread to create the database and its tables
	 * 
	 ************************************************************/
	private Runnable DBLoader = new Runnable() {
		@Override
		public void run() {

			// copy the database from assets if needed or upgrade
			try {
				WWApplication.getDatabaseInstall().createDataBase(
						isUpgrade);
			} catch (IOException e) {
				e.printStackTrace();
				if (isUpgrade == true) {
					// send a message to the message handler
					loadDB = 111;
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putInt("command", 111);
					b.putInt("errorCode", 1);
					b.putString("errorMsg", "");
					msg.setData(b);
					// send the command
					taskhandler.sendMessage(msg);
					return;
				}
			}
			// store the default preferences and the loaded database version
			SharedPreferences prefs = WWSplashScreen.this.getSharedPreferences(WWSplashScreen.this.getPackageName()+".preferences",0);
			SharedPreferences.Editor prefsed = prefs.edit();
			// Default reminder flags are written only on first install so that an upgrade keeps
			// the user's existing settings.
			if (!isUpgrade) {
				prefsed.putBoolean("weighttrackingday", true);
				prefsed.putBoolean("untrackeditems", true);
				prefsed.putBoolean("unreadarticles", true);
				prefsed.putBoolean("unreadsuccess", true);
				prefsed.putBoolean("dailyremainingpoints", true);				
			}
			// Storing the running versionCode is what makes isDatabaseRefreshNeeded return false
			// on the next launch.
			prefsed.putInt("dbVersionCode",
					currentVersionCode);
			prefsed.commit();

			// send a message to the message handler at this point as we have completed a subtask
			loadDB = 111;
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putInt("command", 111);
			b.putInt("errorCode", 0);
			b.putString("errorMsg", "");
			msg.setData(b);
			// send the command
			taskhandler.sendMessage(msg);
		}

	};	
	
	/**
	 * Function that creates all tables needed for saving external data
	 */
	public void createLocalTables() {
		Log.d(COMPONENT, "Creating local tables as necessary");
		// xml table for storing more permanent xml files that we want to cache (like configuration files)
		WWApplication.executeSQL("create table if not exists xmldata (" +
				"key VARCHAR(64) PRIMARY KEY, xml BLOB, timestamp INTEGER)");
		// image table for storing image/data blob files:
		WWApplication.executeSQL("create table if not exists imagecache (" +
				"type INTEGER, id INTEGER, image BLOB)");
		// generic object storage table
		WWApplication.executeSQL("create table if not exists object (" +
				"key VARCHAR(64) PRIMARY KEY, object BLOB, timestamp INTEGER)");
		// general string image cache
		WWApplication.executeSQL("create table if not exists imagecache_str (" 
				+ "key VARCHAR(256) PRIMARY KEY, data BLOB, timestamp INTEGER)");
		// recently added table
		WWApplication.executeSQL("create table if not exists recently_added (" +
			    "id INTEGER PRIMARY KEY, " +
			    "in_food_db INTEGER, " +
			    "item_id INTEGER, " +
				"activity INTEGER DEFAULT 0, " +
				"meal INTEGER INTEGER DEFAULT 0, " +
				"recipe INTEGER INTEGER DEFAULT 0, " +
				"food INTEGER INTEGER DEFAULT 0, " +
				"name VARCHAR(1000), " +
				"username VARCHAR(32), " +
				"pv2 INTEGER DEFAULT 1, " +
				"points NUMERIC(8,2), " +
				"record_date varchar(12), " +
				"duration VARCHAR(16), " +
				"intensity INTEGER DEFAULT 0, " +
				"flags INTEGER DEFAULT 0, " +
				"portion_id INTEGER, " +
				"quantity VARCHAR(16), " +
				"xml BLOB)");
		// favorites table
		WWApplication.executeSQL("create table if not exists favorites (" +
			    "id INTEGER PRIMARY KEY, " +
			    "in_food_db INTEGER, " +
			    "item_id INTEGER, " +
				"activity INTEGER DEFAULT 0, " +
				"meal INTEGER DEFAULT 0, " +
				"recipe INTEGER DEFAULT 0, " +
				"name VARCHAR(1000), " +
				"username VARCHAR(32), " +
				"pv2 INTEGER DEFAULT 1," +
				"points NUMERIC(8,2), " +
				"record_date varchar(12), " +
				"duration VARCHAR(16), " +
				"intensity INTEGER DEFAULT 0, " +
				"flags INTEGER DEFAULT 0,  " +
				"portion_id INTEGER, " +
				"quantity VARCHAR(16), " +
				"xml BLOB)");
		// food table
		WWApplication.executeSQL("create table if not exists member_foods (" +
			    "id INTEGER PRIMARY KEY, " +
			    "in_food_db INTEGER, " +
			    "item_id INTEGER, " +
				"activity INTEGER DEFAULT 0, " +
				"meal INTEGER DEFAULT 0, " +
				"recipe INTEGER DEFAULT 0, " +
				"name VARCHAR(1000), " +
				"username VARCHAR(32), " +
				"pv2 INTEGER DEFAULT 1," +
				"points NUMERIC(8,2), " +
				"record_date varchar(12), " +
				"duration VARCHAR(16), " +
				"intensity INTEGER DEFAULT 0, " +
				"LastUpdateDate VARCHAR(32)," +
				"timestamp BIGINT, " +
				"flags INTEGER DEFAULT 0, " +
				"portion_id INTEGER, " +
				"quantity VARCHAR(16), " +
				"xml BLOB)");
		// featured recipes table
		WWApplication.executeSQL("create table if not exists featured_recipes (" +
			    "id INTEGER PRIMARY KEY, " +
			    "in_food_db INTEGER DEFAULT 0, " +
				"item_id INTEGER,  " +
				"name VARCHAR(1000), " +
				"points NUMERIC(8,2), " +
				"timestamp INTEGER, " +
				"xml BLOB)");
		// untracked items table and date
		WWApplication.executeSQL("create table if not exists untracked (" +
			    "id INTEGER PRIMARY KEY, " +
				"type INTEGER, " +
				"timestamp INT, " +
				"username VARCHAR(32), " +
				"item BLOB)");
		// weights table
		WWApplication.executeSQL("CREATE TABLE if not exists weights (id INTEGER PRIMARY KEY ASC,date TEXT KEY DESC,dateEntered TEXT,weighInLocation TEXT,dirty TEXT,note TEXT,milestoneType TEXT,type TEXT,measureType INTEGER,totalValue REAL,wholeValue INTEGER,fractionalValue REAL)");
		// string based load strings table for caching offline
		WWApplication.executeSQL("CREATE TABLE if not exists loadstrings (id INTEGER PRIMARY KEY ASC,loadstring TEXT,stringdata TEXT)");			
	}	
	
	public static Bitmap getReflectionBitmap(Context ctx) {

		// The reflection is drawn 4 pixels below the original, but the bitmap is only twice the
		// height, so the bottom 4 rows of the reflection are clipped.
		int gap = 4;
		Resources wrkr = ctx.getResources();		
		Bitmap originalImage = BitmapFactory.decodeResource(wrkr, R.drawable.ww_ww_logo);

		int width = originalImage.getWidth();
		int height = originalImage.getHeight();
		Matrix matrix = new Matrix();
		// Pre scale the matrix to flip vertically
		matrix.preScale(1, -1);
		Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, 0,
				width, height, matrix, false);
		// Create a Bitmap with the origianl image and the reflection
		Bitmap bitmapWithReflection = Bitmap.createBitmap(width,
				(height + height), Bitmap.Config.ARGB_8888);
		// Create a new canvas
		Canvas canvas = new Canvas(bitmapWithReflection);
		// Draw the original image
		canvas.drawBitmap(originalImage, 0, 0, null);
		// Draw the reflection
		canvas.drawBitmap(reflectionImage, 0, height + gap, null);
		// Now we draw the fading shader over the reflection
		Paint doPaint = new Paint();
		// The gradient runs from alpha 0x70 at the top of the reflection to 0 at its bottom; with
		// DST_IN only the destination alpha is scaled, so the reflection fades out.
		LinearGradient shader = new LinearGradient(0,
				originalImage.getHeight(), 0, bitmapWithReflection.getHeight()
						+ gap, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
		doPaint.setShader(shader);
		doPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Draw the linear shader

		canvas.drawRect(0, height, width,
				bitmapWithReflection.getHeight() + gap, doPaint);
		return bitmapWithReflection;
	}	
	
	/**********************
	 * Event Handlers
	 **********************/
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
		if (requestCode == 1003) {
			// user is bailing, finish up before the onresume or it is set to login...
			if ((resultCode == 8888)
					|| (Globals.UserType.equals("Finish"))
					|| (Globals.UserType.equals("Login"))) {
				this.finish();
			} else if ((resultCode == 42) || (resultCode == 43) || (resultCode == 44)){
				// user successful login and bought, left login dialog and
				// joined and the like automatically show member view/startup page
				if (WWApplication.getMemberUser() == null)
				{
					WWApplication.setMemberUser(new WWMemberUser());
				}				
				// Reuses the start button handler so automatic entry after login follows the same
				// badge and launch steps as a manual tap; startBtn is non-null because 1003 is
				// only requested after successful host setup.
				startBtn.performClick();
			} else {
				this.finish(); // if we get here, we are done...
			}
		}else if (requestCode == APP_AGREE) {
			// processed App Agreement, so have to bail out or continue to proceed...
			if (resultCode == Activity.RESULT_CANCELED) {
				this.finish();
			} else {
				SharedPreferences prefs = getBaseContext().getSharedPreferences(
						getBaseContext().getPackageName() + ".preferences",
						Context.MODE_PRIVATE);
				final SharedPreferences.Editor prefsed = prefs.edit();
				// flag as user agreed
				prefsed.putLong("appAgreement", System.currentTimeMillis());
				prefsed.commit();
				readyDatabase();
			}
		}		
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("LOGIN", "splash screen on resume");
		if ((Globals.UserType.equals("Finish"))
				|| (Globals.UserType.equals("Login"))) {
			Log.i("WWSplashScreen", "onResume: usertype causes finish, UserType=" + Globals.UserType);
			this.finish();
		}
		// setup our pool if needed
		if (WWApplication.getInstance() == null){
			WWApplication.initThreadPool(this.getApplicationContext());
		}
	}
	
	/*****************************************************************
	 * 
	 * onDestroy
	 * 
	 * shuts down services, closes the database and terminates the VM
	 * 
	 *****************************************************************/
	@Override
	public void onDestroy() {
		// ensure our connect was shutdown if still around
		if (WWThreadPoolExecutor.getInstance() != null) {
			// The pool is shut down before the database closes so that queued work does not reach
			// a closed database.
			WWThreadPoolExecutor.getInstance().shutdown();
			WWApplication.clearInstance();
		}
		WWApplication.clearWebServices();
		// close the database
		WWApplication.closeDatabase();
		// global clears
		Globals.UserType = "";
		super.onDestroy();
		// terminate the VM and finalize etc	
		System.runFinalizersOnExit(true);
		System.exit(0);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (!event.isCanceled()) {
					// Back only finishes when no progress dialog is showing, so the database copy
					// cannot be abandoned partway.
					if ((lastDialog == null) || (lastDialog.isShowing() == false)) finish();											
				}
				return true;
			// HOME and MENU presses are consumed and do nothing on this screen.
			case KeyEvent.KEYCODE_HOME:
				if (!event.isCanceled()) {
				}
				return true;
			case KeyEvent.KEYCODE_MENU:
				if (!event.isCanceled()) {
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	public static boolean isProduction() {
		return production;
	}

	@Deprecated
	public static void setProduction(boolean val) {
		production = val;
	}

	/**
	 * This always returns null regardless of setServerAbbreviationToUse; the stored value is read
	 * through getServerBankAbbreviation.
	 */
	public static String getServerAbbreviationToUse() {
		return null;
	}

	public static void setServerAbbreviationToUse(String Abbrev) {
		abbrev = Abbrev;
	}

	private static String abbrev;
	public static String getServerBankAbbreviation() {
		// null is turned into "" so that callers can concatenate the result without checking.
		if (abbrev == null)
			return "";
		return abbrev;
	}

}
