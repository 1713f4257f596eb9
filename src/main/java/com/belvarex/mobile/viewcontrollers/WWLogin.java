/*
 * Runs the sign-in screen: it takes a username and password, or reuses cached cookies for a
 * returning user, then runs a chain of web-service requests one at a time and reports the outcome
 * to its caller through a result code. attemptLogin builds the ordered RefreshEntry list and
 * doTasks sends the first request. TaskHandler gets each completion, writes results into Globals
 * and preferences, and sends the next request until the list ends. Most outcomes pass through
 * sequenceDone, which finishes with a result code, starts the main activity, or restores the form
 * and counts a failed attempt. The fields current, currentTaskId and handler tie the handler to
 * the running chain, and userHitBack makes the next completion abandon it.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataRecipes;
import com.belvarex.mobile.classes.ItemEntry;
import com.belvarex.mobile.classes.LoginEntry;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWMemberUser;
import com.belvarex.mobile.classes.WWProgressDialog;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class WWLogin extends CPSActivity {

	/**
	 * Message shown in the progress dialog for every task. onCreate replaces it with the loggingIn
	 * string, and attemptLogin swaps in the visitor text for visitors.
	 */
	protected String			loadingText		= "Loading";
	/**
	 * These flags record whether each field's placeholder has been cleared. Until both are true,
	 * the text watcher leaves the login button disabled.
	 */
	boolean						usertouched		= false;
	boolean						passtouched		= false;

	protected RelativeLayout	layoutview;
	protected RelativeLayout	spinnerview;
	ImageView					login;

	EditText					nameText;
	EditText					passText;

	private AlertDialog.Builder	builder;
	private AlertDialog.Builder	builderVersion;
	private TextView			txtView			= null;

	/**
	 * Once attempts reaches this count, the failure dialog's OK button clears login info and
	 * finishes as a visitor. The paths that treat a failure as a network error set attempts to
	 * MAX_ATTEMPTS * 3 + 1, which is 10.
	 */
	public final static int		MAX_ATTEMPTS	= 3;
	private int					attempts		= 0;

	/**
	 * A single progress dialog reused across the whole request chain; only its message changes
	 * from task to task.
	 */
	private WWProgressDialog	lastDialog;

	/**
	 * Taken from Globals.Username when the activity object is built. Pressing the login button
	 * sets it to false.
	 */
	boolean						visitor			= Globals.Username.equals("Visitor");

	private boolean				initialResume	= true;

	RelativeLayout				loginLayout;
	RelativeLayout				loginView;

	/**
	 * Result codes passed to setResult through finish(int). sequenceDone picks among them when
	 * login succeeds or the user cancels.
	 */
	public static final int		LOGIN_OK				= 42;
	public static final int		LOGIN_VISITOR			= 43;
	public static final int		LOGIN_REGISTERED_USER	= 44;
	public static final int		LOGIN_USER_CANCELLED	= 45;
	
	/**
	 * current is the index in the task list of the request in flight. currentTaskId is the id the
	 * executor returned for it, and the handler ignores messages that carry any other id.
	 */
	private int					current;
	private TaskHandler			handler;
	private int					currentTaskId;
	
	/**
	 * Read from the launching intent. When true, a successful login only finishes with a result
	 * code instead of starting the main activity.
	 */
	private boolean	splashed;
	
	// 'returningUser' is set to true when a user has already logged in and just
	// now needs to authenticate against the mobile
	// tools service. The UI is not displayed and just a spinner comes up to
	// indicate that the user is being checked.
	private boolean returningUser;

	/**
	 * Set by the version dialog's OK button so that sequenceDone finishes with code 8888 instead
	 * of returning to the form.
	 */
	private boolean	exitAppNow		= false;

	/*
	 * Indicates the user pressed on back key and was bailing out of app.
	 */
	private volatile boolean				userHitBack	= false;

	/**
	 * Builds the form from R.layout.login, reads the returningUser and splashed extras, wires the
	 * field and button listeners, and starts the login chain right away for a returning user.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Remove title bar
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView below adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.loginView = new RelativeLayout(getApplicationContext());
		this.layoutview = new RelativeLayout(getApplicationContext());

		LayoutInflater mInflater = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.login, this.loginView, true);

		// Created with empty text; each task sets its own message before the dialog is shown.
		this.lastDialog = new WWProgressDialog(WWLogin.this, "", "");

		// The disabled-app dialog. Case 7 in TaskHandler also retitles and reuses it for upgrade
		// messages, so either way its OK button leads to exitAppNow.
		this.builderVersion = new AlertDialog.Builder(WWLogin.this);
		this.builderVersion.setTitle("WW Mobile has been disabled");
		this.builderVersion.setMessage("Please check for a new version.");
		this.builderVersion.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				WWLogin.this.exitAppNow = true;
				sequenceDone(false,false);
			}
		});
		
		COMPONENT = "WWLogin";

		setContentView(this.loginView);

		Intent caller = getIntent();

		if (caller != null) {
			// The extras are keyed by the package name plus a suffix; both default to false when
			// absent.
			this.returningUser = caller.getBooleanExtra(getPackageName() + ".returningUser", false);
			this.splashed = caller.getBooleanExtra(getPackageName() + ".splashed", false);
		}

		this.layoutview = (RelativeLayout) this.loginView.findViewById(R.id.progressLayout);
		this.layoutview.setVisibility(View.INVISIBLE);

		this.loginLayout = (RelativeLayout) this.loginView.findViewById(R.id.loginLayout);
		this.loadingText=this.getApplicationContext().getString(R.string.loggingIn);
		// A returning user never sees the form, because attemptLogin shows the spinner instead.
		// Otherwise any stored login info is cleared so the sign-in starts fresh.
		if (this.returningUser) {
			loginLayout.setVisibility(View.INVISIBLE);
		} else {
			WWLogout.clearLoginInfo(this.getBaseContext());
		}

		// Keep the on screen keyboard from popping up on start
		EditText wrkText = (EditText) findViewById(R.id.dummyedit);
		wrkText.requestFocus();

		this.nameText = (EditText) findViewById(R.id.editusername);
		this.nameText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		this.nameText.addTextChangedListener(emptyfieldTextWatcher);
		// Prefills the remembered username; a missing "rememberusername" pref counts as true. A
		// saved name marks usertouched so the first focus doesn't wipe it. With no saved name, the
		// gray placeholder text is shown.
		if (!this.returningUser) {
			boolean filled = false;
			SharedPreferences prefs = this.getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
			if (prefs.getBoolean("rememberusername", true)) {
				String name = prefs.getString("rememberusername_name", "");
				if (!name.equals("")) {
					filled = true;
					usertouched = true;
					nameText.setTextColor(Color.BLACK);
					nameText.setText(name);
				}
			}
			if (!filled) {
				usertouched = false;
				nameText.setTextColor(Color.GRAY);
				nameText.setText(getString(R.string.username));
			} 
		}
		// On first focus only, clears the placeholder, switches to black, non-suggesting text
		// input and asks for the soft keyboard. usertouched stops this from repeating.
		this.nameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(final View v, boolean hasFocus) {
				if (hasFocus && !WWLogin.this.usertouched) {
					usertouched = true;
					EditText wrkEdit = (EditText) v;
					WWLogin.this.nameText.setTextColor(Color.BLACK);
					wrkEdit.setText("");
					wrkEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
					InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					in.showSoftInput(nameText, InputMethodManager.SHOW_IMPLICIT);
				} 
			}
		});
		// Enter on key-down hides the keyboard and is consumed, so no newline reaches the field.
		nameText.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean retval = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						// hide keyboard on enter
						InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						retval = true;
					}
				}
				return retval;
			}
		});

		this.passText = (EditText) findViewById(R.id.editpassword);
		this.passText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		this.passText.addTextChangedListener(emptyfieldTextWatcher);
		// Same placeholder clearing as the username field, except the password transformation is
		// applied only here, so the placeholder is readable until the field is first focused.
		this.passText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(final View v, boolean hasFocus) {
				if (hasFocus && !WWLogin.this.passtouched) {
					passtouched = true;
					EditText wrkEdit = (EditText) v;
					WWLogin.this.passText.setTextColor(Color.BLACK);
					wrkEdit.setText("");
					wrkEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
					wrkEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					in.showSoftInput(passText, InputMethodManager.SHOW_IMPLICIT);
				} 
			}
		});
		this.passText.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean retval = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						// hide keyboard on enter
						InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						retval = true;
					}
				}
				return retval;
			}
		});

		// OK handler for the failure dialogs. Below MAX_ATTEMPTS the dialog just closes and the
		// form stays; at or above it, login info is cleared and the activity finishes as a
		// visitor. BUTTON1 is the positive button that sequenceDone attaches.
		this.dlgClickListener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON1: {
						if (WWLogin.this.attempts >= MAX_ATTEMPTS) {
							WWLogout.clearLoginInfo(WWLogin.this.getBaseContext());
							finish(LOGIN_VISITOR);
						}
						break;
					}
				}
			}
		};

		// Starts disabled; only emptyfieldTextWatcher enables it. The tag holds the activity so
		// the click handler can build the no-network dialog.
		login = (ImageView) findViewById(R.id.loginimg);
		login.setEnabled(false);
		login.setTag(this);
		login.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				// hide keyboard on touch
				InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				// The fields are read again by id at click time. When the status check fails,
				// nothing is sent and the no-network dialog restores the form without counting an
				// attempt.
				if (WWApplication.getInstanceWS().checkStatus(v.getContext())) {
					// Replace invisible with visible and push the spinner
					// welcome screen above the login.
					EditText nameText = (EditText) findViewById(R.id.editusername);
					String usrstr = nameText.getText().toString();

					EditText nameText1 = (EditText) findViewById(R.id.editpassword);
					String pstr = nameText1.getText().toString();

					// An explicit button press always signs in as a named user, even if
					// Globals.Username was "Visitor".
					visitor = false;

					loginLayout.setVisibility(View.INVISIBLE);
					layoutview.setVisibility(View.VISIBLE);
					attemptLogin(usrstr, pstr);
				} 
				else {
					WWLogin me = (WWLogin)v.getTag();
					AlertDialog.Builder dialog = noNetworkDialog(me, true);
					dialog.show();
				}
			}
		});

		// A returning visitor, or a user with a stale login, always reruns the chain. A fresh
		// non-visitor with the status check passing also reruns it, reusing cached cookies.
		if (returningUser) {
			if (Globals.Username.equals("Visitor")) {
				visitor = true;
			}
			// A non-visitor with a fresh login and no network goes straight back.
			// Otherwise run the full login sequence.
			if (visitor || isLoginStale() || WWApplication.getInstanceWS().checkStatus(this)) {
				attemptLogin(Globals.Username, Globals.Password);
			} else {
				finish(LOGIN_OK);
			}
		}
		// One builder shared by the handler and sequenceDone. Each use resets its message, title
		// and button before showing.
		this.builder = new AlertDialog.Builder(this);
	}

	/**
	 * Handles completion messages for one request chain. cmds is the task list, and
	 * subscriberOrETools starts true until the user-info result lowers it.
	 */
	protected class TaskHandler extends Handler {
		private List<RefreshEntry> cmds;
		private Context ctx;
		boolean subscriberOrETools = true;

		public TaskHandler(Context ctx, List<RefreshEntry> cmds) {
			this.cmds = cmds;
			this.ctx = ctx;
		}

		public void handleMessage(Message msg) {
			// Each message carries the task id it finished. Messages from an older or replaced
			// request fail this check and are passed only to the superclass.
			int tasknum = msg.getData().getInt("command");
			if (tasknum == currentTaskId) {
                Log.d("LOGIN","Globals.Username="+Globals.Username+";Globals.UserID="+Globals.UserID+";Globals.UserType="+Globals.UserType+";WWApplication.getMemberUser()="+(WWApplication.getMemberUser() == null ? "<null>" : WWApplication.getMemberUser().toString()));
				RefreshEntry entry = cmds.get(current);
				// Back or a cancelled progress dialog abandons the chain. With userHitBack set,
				// sequenceDone clears login info and finishes with LOGIN_USER_CANCELLED.
				if(userHitBack){
					lastDialog.cancel();
					sequenceDone(false);
					return;
				}
				// There was an error AND a fatal error
				if (msg.getData().getInt("errorCode") != 0 && entry.fatal) {
					Log.d("LOGIN", "error on ws call id="+entry.id+", error: " + msg.getData().getString("errorMsg"));

					switch(entry.id) {
						// If the status check now fails, a network dialog restores the form
						// without counting an attempt; otherwise this counts as a failed attempt
						// with the usual dialog.
						case 1: { // Login
							if (!WWApplication.getInstanceWS().checkStatus(ctx)) {
								builder.setTitle(ctx.getString(R.string.networkError));
								builder.setMessage(ctx.getString(R.string.networkErrorMessage));
								builder.setNegativeButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface arg0, int arg1) {
										lastDialog.dismiss();
										sequenceDone(false,false);
									}
								});

								builder.show();
							} else {
								sequenceDone(false);
							}
							break;
						}
						// Error code 2 shows the disabled dialog, and 1 shows an upgrade message
						// using the service text or the default string. Both end through
						// exitAppNow. Any other code counts as a failed attempt.
						case 7: { // Application version check
							if (msg.getData().getInt("errorCode") == 2) {
								lastDialog.dismiss();
								builderVersion.show();
							} else if (msg.getData().getInt("errorCode") == 1) {
								lastDialog.dismiss();
								String wsMessage = msg.getData().getString("errorMsg");
								if (wsMessage.length() == 0) {
									wsMessage = ctx.getString(R.string.upgradeDialogText);
								}
								builderVersion.setTitle("WW Mobile Upgrade");
								builderVersion.setMessage(wsMessage);
								builderVersion.show();
							} else {
								sequenceDone(false);
							}
							break;
						}
						// When the service supplied a userInfoMessage, it is shown and its OK
						// button marks the user as cancelling. Without one, this is an ordinary
						// failed attempt.
						case 8: { // User info
							// Alert the user if the service returned a 'userInfoMessage' message.
							// In this case, do not show the spinner view and instead show a generic alert dialog.
							if (WWWebServices.userInfoMessage != null && WWWebServices.userInfoMessage.length() > 0) {
								builder.setMessage(WWWebServices.userInfoMessage);
								builder.setNegativeButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface arg0, int arg1) {
										userHitBack = true;
										sequenceDone(false,false);
									}
								});
								builder.show();
							} else {
								sequenceDone(false);
							}
							break;
						}
						default: {
							sequenceDone(false);
							break;
						}
					}

					// An error never sends the next request.
					return;
				} else {
					try {
						switch(entry.id) {
							// Visitor and Registered types turn off the subscriber-only requests
							// 18 and 53 in the skip loop below.
							case 8: {
								Log.d("LOGIN","TaskHandler UserInfoService success");
								if (Globals.UserType.equals("Visitor") || Globals.UserType.equals("Registered")) {
									subscriberOrETools = false;
								}
								Log.d("LOGIN","Globals.Username="+Globals.Username+";Globals.UserID="+Globals.UserID+";Globals.UserType="+Globals.UserType+";WWApplication.getMemberUser()="+(WWApplication.getMemberUser() == null ? "<null>" : WWApplication.getMemberUser().toString()));
								break;
							}
							// Saves the submitted username and password to the package preferences
							// and makes the username the global one.
							case 1: {
								Log.d("LOGIN","TaskHandler login success");
								LoginEntry le = (LoginEntry) entry.entry;
								SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
								SharedPreferences.Editor prefsed = prefs.edit();
								prefsed.putString("username", le.Username);
								prefsed.putString("password", le.Password);
								prefsed.commit();
								Globals.Username = le.Username;
								break;
							}
							case 18: {
								Log.d("LOGIN","Globals.Username="+Globals.Username+";Globals.UserID="+Globals.UserID+";Globals.UserType="+Globals.UserType+";WWApplication.getMemberUser()="+(WWApplication.getMemberUser() == null ? "<null>" : WWApplication.getMemberUser().toString()));
								break;
							}
							// An empty Weight element marks no weight entered and sets the weight
							// tracker's badge_preference to "red,!"; otherwise the badge is
							// cleared.
							case 53: { // Current weights
								String tmpstr = WWWebServices.getCurrentWeights();
								tmpstr = Utils.getXMLElement(tmpstr,"Weight");
								SharedPreferences  prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWWeightTracker",Activity.MODE_PRIVATE);
								if (tmpstr.equals("")) {
									WWApplication.getMemberUser().setIsWeightEntered(false);
									Editor prefsed2 = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWWeightTracker",Activity.MODE_PRIVATE).edit();
									prefsed2.putString("badge_preference", "red,!");
									prefsed2.commit();
								}
								else {
									Editor prefsed2 = prefs.edit();
									WWApplication.getMemberUser().setIsWeightEntered(true);
									prefsed2.putString("badge_preference", "");
									prefsed2.commit();
								}
								break;
							}
							// Fills Globals.UserID from the "sid" element only while it is still
							// 0. A parse failure is logged and leaves it at 0.
							case 37: { // User profile
								String userinfo = WWWebServices.getUserProfile(Globals.Username);
								if (userinfo != null && Globals.UserID == 0) {
									try {
										Globals.UserID = Integer.parseInt(Utils.getXMLElementValue(userinfo, "sid"));
									} catch (Exception ex) {
										Log.e(COMPONENT, "parsing userid", ex);
									}
								}
								break;
							}
						}

						// The last entry has completed. For anyone not a visitor or Registered,
						// command 16 is posted and task 17 queued before success is reported.
						if (current == cmds.size() - 1) {
							if (!visitor && !Globals.UserType.equals("Registered")) {
								WWWebServices.postCommand(16);
								WWThreadPoolExecutor.getInstance().execute(17, 1);
							}
							sequenceDone(true);
						} else {
							// Losing the service mid-chain sets the network sentinel, so
							// sequenceDone shows the network error dialog.
							if (WWApplication.getInstanceWS() == null || !WWApplication.getInstanceWS().checkStatus(getApplicationContext())) {
								attempts = MAX_ATTEMPTS * 3 + 1;
								sequenceDone(false);

							} else {
								// Kick off the next submit job
								// Skip the subscriber-only calls for visitors and registered users
								do {
									current++;
									entry = cmds.get(current);
								} while ( !subscriberOrETools && (entry.id == 18 || entry.id == 53) && current < cmds.size() - 1);
								// Builds the next command with the same handler. If the params
								// object is non-null, its Referrer is tagged with this component.
								WWCommandResult wrkCommandResult = new WWCommandResult();
								wrkCommandResult.setDone(false);
								WWCommand command = new WWCommand(entry.id, wrkCommandResult);
								command.setParams(entry.entry);
								ItemEntry item = (ItemEntry) command.getParams();
								if (item != null) {
									item.Referrer = COMPONENT;
								}
								command.setHandler(handler);
								Log.d("LOGIN","Making WS request id="+WWWebServices.WebServiceRequests.getNameFromValue(entry.id));
								// The new task id replaces the old one, so only this request's
								// completion is handled next.
								currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(String.valueOf(entry.id), command, ctx));
								lastDialog.setMessage(entry.dialogMessage);
							}
						}
					} catch (Exception ex) {
						Log.e(COMPONENT, "loginHandler", ex);
						attempts = MAX_ATTEMPTS * 3 + 1;
						sequenceDone(false);
					}
				}
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Only sets the flag; the chain actually stops when the next completion message arrives.
	 */
	@Override
	public void progressDialogCancelled() {
		// When progress dialog is canceled, user really means to terminate.
		userHitBack = true;
	}

	@Override
	public boolean onSearchRequested() {
		// Prevent search from responding to hard key
		return false;
	}

	/**
	 * Failures reported through this overload always count an attempt and show a dialog.
	 */
	public void sequenceDone(boolean success) {
		sequenceDone(success, true);
	}

	/**
	 * Checks in priority order: exitAppNow, then userHitBack, then success or failure. Does
	 * nothing once the activity is finishing.
	 */
	public void sequenceDone(boolean success, boolean showDialog) {

		if (!isFinishing()) {
			if (exitAppNow) {
				this.finish(8888);
			}
			else if (userHitBack) {
				WWLogout.clearLoginInfo(getApplicationContext());
				this.finish(LOGIN_USER_CANCELLED);
			}
			else {
				if (this.txtView != null) {
					this.txtView.setVisibility(View.INVISIBLE);
				}
				if (success) {
					this.lastDialog.dismiss();
		
					// Registered is checked before visitor; everyone else gets LOGIN_OK.
					int rc = LOGIN_OK;
		
					// indicate user type
					// Default is subscriber.
					if (Globals.UserType.equals("Registered")) {
						rc = LOGIN_REGISTERED_USER;
					} else if (this.visitor) {
						rc = LOGIN_VISITOR;
					}
		
					// if not visitor, store this username for next time
					if (!this.visitor) {
						SharedPreferences prefs = this.getSharedPreferences(this.getPackageName() + ".preferences", MODE_PRIVATE);
						if (prefs.getBoolean("rememberusername", true)) {
							SharedPreferences.Editor prefsed = prefs.edit();
							prefsed.putString("rememberusername_name", Globals.Username);
							prefsed.commit();
						}
					}
		
					// When launched after the splash, the caller decides what comes next.
					// Otherwise the main activity is looked up by class name under the package's
					// viewcontrollers; if that fails, the error is logged and the activity still
					// finishes with rc.
					if (splashed) {
						finish(rc);
					} else {
						// Now that login is successful we can start up the main activity
						try {
							Intent intent = new Intent(getApplicationContext(), Class.forName(getApplicationContext().getPackageName()	+ ".viewcontrollers.WWAndyApp"));
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							overridePendingTransition(R.anim.screenrightfadein, R.anim.screenrightfadeout);
						} catch (Exception ex) {
							Log.e(COMPONENT, "firing up WWAndyApp", ex);
						}
						finish(rc);
					}
				} else {
					// Show login dialog box again to allow user to type another try.
	
					loginLayout.setVisibility(View.VISIBLE);
					layoutview.setVisibility(View.INVISIBLE);
	
					// The dialogs' own OK buttons pass false, which restores the form without
					// counting an attempt.
					if (showDialog) {
						this.attempts++;
						if (lastDialog.isShowing()) {
							lastDialog.dismiss();
						}
						// Example: the first two failures show loginFailed, and the third shows
						// loginFailedLast, whose OK finishes as visitor. The network paths set 10
						// and the increment makes it 11, which passes the >= 10 test and shows the
						// network error dialog.
						if (this.attempts >= WWLogin.MAX_ATTEMPTS) {
							// If there were 10 or more failures, must be network problem. Make dialog reflect that.
							if (this.attempts >= MAX_ATTEMPTS * 3 + 1) {
								this.builder.setMessage(this.getApplicationContext().getString(R.string.networkErrorMessage)).setPositiveButton("OK", dlgClickListener).setTitle(this.getApplicationContext()
										.getString(R.string.networkError));
								this.builder.show();
							} else {
								this.builder.setMessage(this.getApplicationContext().getString(R.string.loginFailedLast)).setPositiveButton("OK", dlgClickListener).setTitle(this.getApplicationContext().getString(R.string.loginFailedLastTitle));
								this.builder.show();
							}
						} else {
							this.builder.setMessage(this.getApplicationContext().getString(R.string.loginFailed)).setPositiveButton("OK", dlgClickListener).setTitle(this.getApplicationContext().getString(R.string.loginFailedTitle));
							this.builder.show();
						}
					}
				}
			}
		}
	}

	/**
	 * Attached to both fields. Once both are touched, it enables login only when both hold text.
	 * Before that it leaves the button in its initial disabled state.
	 */
	private TextWatcher	emptyfieldTextWatcher	= new TextWatcher() {

													public void afterTextChanged(Editable s) {
														if (usertouched && passtouched) {
															if ((WWLogin.this.nameText.getEditableText().length() > 0) && (WWLogin.this.passText.getEditableText().length() > 0)) {
																login.setEnabled(true);
															} else {
																login.setEnabled(false);
															}
														}
													}

													public void beforeTextChanged(CharSequence s, int start, int count, int after) {
														return;
													}

													public void onTextChanged(CharSequence s, int start, int before, int count) {
														return;
													}

												};

	private DialogInterface.OnClickListener	dlgClickListener;

	/**
	 * Sets the result code before finishing so the caller receives it.
	 */
	public void finish(int rc) {
		setResult(rc);
		super.finish();
	}

	/**
	 * A login is stale when no stale date is recorded, or when more than LOGIN_COOKIE_MILLIS has
	 * passed since it. With a null date, tmpTime stays 0, but the null test still returns true.
	 */
	public static boolean isLoginStale() {
		long tmpTime = 0;
		if (Globals.LoginStaleDate != null) {
			tmpTime = System.currentTimeMillis() - Globals.LoginStaleDate;
		}
		return tmpTime > WWWebServices.LOGIN_COOKIE_MILLIS || Globals.LoginStaleDate == null;
	}

	/**
	 * With dismissButton true, OK restores the form without counting an attempt. With false, the
	 * caller adds its own button.
	 */
	public AlertDialog.Builder noNetworkDialog(Context ctx, boolean dismissButton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(WWLogin.this);
		builder.setTitle(ctx.getString(R.string.networkError));
		builder.setMessage(ctx.getString(R.string.networkErrorMessage));

		if (dismissButton) {
			builder.setNegativeButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {
					sequenceDone(false,false);
				}
			});
		}
		return builder;
	}

	/**
	 * Reads per-user keys built as prefix plus username. Empty values count as absent.
	 * "loginCookie" and "loginStatus" values become cookies on the web-service instance, and
	 * "loginService" becomes the ServiceToken.
	 */
	public static void refreshWSWithLoginInfo(Context ctx, String user) {
		SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + ".preferences", MODE_PRIVATE);
		String loginCookie = prefs.getString("loginCookie" + user, "");
		if (!loginCookie.equals("")) {
			WWApplication.getInstanceWS().addCookie(loginCookie);
			Log.d("LOGIN", "using cached cookie");
		}
		loginCookie = prefs.getString("loginStatus" + user, "");
		if (!loginCookie.equals("")) {
			WWApplication.getInstanceWS().addCookie(loginCookie);
			Log.d("LOGIN", "using cached cookie");
		}
		loginCookie = prefs.getString("loginService" + user, "");
		if (!loginCookie.equals("")) {
			WWWebServices.ServiceToken = loginCookie;
			Log.d("LOGIN", "using cached ServiceToken");
		}
	}

	public boolean attemptLogin(String user, String pass) {
		// Replace invisible with visible and push the spinner welcome screen
		// above the login.

		loginLayout.setVisibility(View.INVISIBLE);
		layoutview.setVisibility(View.VISIBLE);
		boolean result = false;
		// Clears a Back press from an earlier chain so it doesn't abort this one.
		userHitBack = false;
		
		try {
			List<RefreshEntry> todos = new ArrayList<RefreshEntry>();
			if (this.visitor) {
				this.loadingText=this.getBaseContext().getString(R.string.visitorLoggingInDialog);
			}
			// Application version check
			todos.add(new RefreshEntry(7, null, loadingText, true)); 
			if (!visitor) {
				// A stale login with the status check failing shows a no-network dialog and sends
				// nothing.
				if (isLoginStale()) {
					Log.d("LOGIN", "login is stale");
					// It very well may be the case that the login was 'stale'
					// because the network is down. Don't attempt to go the login
					// route if network is down
					if (!WWApplication.getInstanceWS().checkStatus(this.getBaseContext())) {
						AlertDialog.Builder dialog = noNetworkDialog(this, false);
						dialog.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {
								sequenceDone(false,false);
							}
						});
						dialog.show();
						return false;
					}

					LoginEntry params = new LoginEntry();
					params.Username = user;
					params.Password = pass;
					// Login
					todos.add(new RefreshEntry(1, params, loadingText, true));
				}
				// Login cookie is *not* stale: reuse the cached cookie and service token
				else {
					Log.d("LOGIN", "login is NOT stale");
					// A fresh login reuses the cached cookies and sets UserType from cached roles.
					// The role is looked up first in Globals.UserRole, then the cached user
					// object, then the per-user "roles" preference.
					refreshWSWithLoginInfo(this.getBaseContext(), user);

					// These roles were already validated once before, so use the cached ones.
					WWMemberUser userObj = retrieveCachedUser(user);
					String roles = Globals.UserRole;
					if (userObj != null) {
						roles = userObj.getRoles();
						Log.d("LOGIN", "using cached role of: " + roles);
					}

					if (roles == null || roles.equals("")) {
						SharedPreferences prefs = this.getSharedPreferences(this.getPackageName() + ".preferences", MODE_PRIVATE);
						roles = prefs.getString("roles" + user, "");
					}

					// "etools" and "online" both map to Subscriber and "registered" to Registered.
					// Anything else, including an empty string, becomes Visitor.
					if (roles.equals("etools")) {
						Globals.UserType = "Subscriber";
					} else if (roles.equals("online")) {
						Globals.UserType = "Subscriber";
					} else if (roles.equals("registered")) {
						Globals.UserType = "Registered";
					} else {
						Globals.UserType = "Visitor";
					}

					Log.d("LOGIN", "user=" + user + ";roles=" + roles);
				}
			} else {
				// user is visitor
				Globals.UserType = "Visitor";
			}
			result = true;
			// A local flag separate from TaskHandler's field; it decides whether 18 and 53 are
			// added to the list at all.
			boolean subscriberOrETools = true;
			if (visitor || Globals.UserType.equals("Registered")) {
				subscriberOrETools = false;
			}
			if (!visitor) {
				// User info
				todos.add(new RefreshEntry(8, null, loadingText, true));
				// The profile request is keyed by username with an empty Id.
				WWWebServices.IdEntry uparams = WWApplication.getInstanceWS().new IdEntry();
				uparams.username = user;
				uparams.Id = "";
				// User profile
				todos.add(new RefreshEntry(37, uparams, loadingText, false));
				if (subscriberOrETools) {
					// at this point we know they're either etools or one from WW Online
					todos.add(new RefreshEntry(18, null, loadingText, true));
					// Current weights
					todos.add(new RefreshEntry(53, null, loadingText, true));
				}
			}
			if (DataRecipes.size() == 0) {
				// Recipes
				todos.add(new RefreshEntry(10, null, loadingText, false));
			}
			if (!visitor && isLoginStale()) {
				todos.add(new RefreshEntry(51, null, loadingText, false));
			}
			doTasks(todos);
		} catch (Exception ex) {
			Log.e("WWLogin", "attemptLogin", ex);
		}

		return result;
	}

	/**
	 * Requires a non-empty list, which attemptLogin always provides. A failed status check sets
	 * the network sentinel and reports failure without sending anything.
	 */
	private void doTasks(List<RefreshEntry> cmds) {
		if (!WWApplication.getInstanceWS().checkStatus(getApplicationContext())) {
			// If the first web service we need to use has network problems
			// then no sense in preceeding with other calls, they will likely
			// fail as well.
			this.attempts = MAX_ATTEMPTS * 3 + 1;
			sequenceDone(false);
		} else {

			RefreshEntry  first = cmds.get(0);
			// Make first call explicitly
			WWCommandResult wrkCommandResult = new WWCommandResult();
			wrkCommandResult.setDone(false);
			WWCommand wrkCommand = new WWCommand(first.id, wrkCommandResult);
            // Each chain gets a new handler over its own list. The first request goes through
            // WWApplication, and later ones through WWThreadPoolExecutor.
            this.handler = new TaskHandler(getApplicationContext(), cmds);
			wrkCommand.setHandler(this.handler);
			wrkCommand.setParams(first.entry);
			this.currentTaskId = WWApplication.getInstance().execute(new WebServiceRequest(null, wrkCommand, getApplicationContext()));
			// current is reset to 0 to match the first entry sent above.
			this.current = 0;
			this.lastDialog.setMessage(first.dialogMessage);
			this.lastDialog.show();
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Override lifecycle calls to mask beach ball/gear WWProgressDialog
	// appearing over other UI
	// //////////////////////////////////////////////////////////////////
	@Override
	public void onPause() {
		// Hides the progress dialog while paused; the request chain keeps running.
		super.onPause();
		if (this.lastDialog != null && this.lastDialog.isShowing()) {
			this.lastDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(this.COMPONENT, "onResume: UserType=" + Globals.UserType);
		// Globals.UserType "Finish" means the user backed out of this screen.
		if (!this.initialResume && !this.isFinishing() && !Globals.UserType.equals("Finish")) {
			super.fastAppSwitching();
		} else {
			this.initialResume = false;
		}
		if (this.usertouched) {
			nameText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
		if (this.passtouched) {
			passText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			passText.setTransformationMethod(PasswordTransformationMethod.getInstance());

		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	/**
	 * Back on key-down is always consumed. While the progress dialog is showing, it only flags
	 * cancellation. Otherwise it sets result 8888, marks a non-visitor's UserType as "Finish" and
	 * finishes.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				// Handle Back key to exit app. This overrides base implementation.
				case android.view.KeyEvent.KEYCODE_BACK:{
					if (!event.isCanceled()) {
						if (this.lastDialog != null && this.lastDialog.isShowing()) {
							// Set our Back key flag to indicate the user no longer wants to continue regardless of the results
							userHitBack = true;
						} else {
							setResult(8888);
							if(!Globals.UserType.equals("Visitor")){
								Globals.UserType = "Finish";
							}
							this.finish();
						}
					}
					return true;
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}
}
