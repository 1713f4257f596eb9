/*
 * Shows a user's profile screen, for the signed-in user or for a friend passed in the launching
 * Intent, and switches among info, photo gallery, shared recipes, a status or wall-post editor and
 * a visitor sign-up panel by toggling the visibility of sibling layouts. onCreate inflates the
 * layout and, in a 10 ms delayed post, looks up views, wires the buttons and calls changeMode,
 * which every mode switch goes through. Info mode reads cached profile, milestone and wall data,
 * posting WWWebServices commands and spinning until they finish when the cache is empty. Photos
 * and recipes post commands through taskHandler behind a progress dialog, and TaskHandler matches
 * the finished command number against the stored ids to render the result. Child activities report
 * back through onActivityResult, whose result codes set infoDirty or switch mode, and onResume
 * replays changeMode while infoDirty is set.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataHosts;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.FastBitmapDrawable;
import com.belvarex.mobile.classes.MyProfileImage;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFriend;
import com.belvarex.mobile.classes.WWMilestone;
import com.belvarex.mobile.classes.WWProgressDialog;
import com.belvarex.mobile.classes.WWSharedRecipe;
import com.belvarex.mobile.classes.WWTaskHandler;
import com.belvarex.mobile.classes.WWTrackerDay;
import com.belvarex.mobile.classes.WallItem;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Uses layoutview, navAdapter, taskHandler, COMPONENT, imageMap and seq without declaring them, so
 * they are inherited from CPSActivity. The banned and unverified flags, read from the profile,
 * gate posting and photo actions throughout.
 */
public class WWMyProfile extends CPSActivity {
	/**
	 * Request code used for recipe views, comment threads and the onResume relaunch. A result of
	 * 42 under this code marks the profile dirty.
	 */
	private static final int REQUEST_ID = 11000;
	private static final int PHOTO_PICK_REQUEST_ID = 11001;
	/**
	 * Request code for the upload activity. onActivityResult maps result 42 to photos mode and 43
	 * to a profile refresh.
	 */
	private static final int UPLOAD_REQUEST_ID = 12000;
	
	/**
	 * identityStatus values read from the profile XML. BANNED sets banned, while UNVERIFIED and
	 * UNVERIFIED_EMAIL both set unverified. The same strings are passed to alertDialog as the
	 * reason.
	 */
	public static final String UNVERIFIED_EMAIL = "1";
	public static final String BANNED = "2";
	public static final String UNVERIFIED = "3";

	
	/**
	 * Request code for the single-photo viewer. A result of 7777 removes the photo whose id is in
	 * lastViewPhotoId from the gallery.
	 */
	private static final int VIEWPHOTO_ID = 13000;

	/**
	 * Number of star ImageViews filled by handleStones. It matches the 1..12 range that getStarID
	 * maps.
	 */
	public static final int MAX_MILESTONES = 12;
		
	/**
	 * Set from the cached profile's recipeEmn element every time info mode is shown.
	 */
	public String recipeKey;
	/**
	 * Whose wall threads handleWallThreads loads. The delayed runnable in onCreate sets it to the
	 * friend's username or to Globals.Username.
	 */
	private String UserName;
	private TextView username;
	private TextView statusText;
	private Button btnSave;
	private ImageView btnInfo;
	private ImageView btnPhotos;
	private Button btnUpdateStatus;
	private ScrollView scroll;
	private TextView activityTitleStatus;
	private TextView activityTitle;
	private TextView noSharedRecipes;
	/**
	 * Rebuilt by handlePhotos. ImageAdapter reads this field directly, so removing an entry only
	 * needs notifyDataSetChanged on the existing adapter.
	 */
	private List<MyProfileImage> images;
	/**
	 * The one progress dialog in flight. Each web call overwrites it, and TaskHandler cancels it
	 * and sets it to null once the matching result arrives.
	 */
	private WWProgressDialog lastDialog;
	private TextView noMilestonesText;

	/**
	 * Captured in onCreateOptionsMenu so that changeMode can toggle menu groups later. It stays
	 * null for visitors and until the menu is created.
	 */
	private Menu menu;
	
	/**
	 * Profile image URL. It is also handed to the comment-thread activity as PhotoUrl.
	 */
	String photoxml;

	/**
	 * Static, so every instance shares it. A new instance created before onDestroy clears it
	 * starts in the last mode instead of the default.
	 */
	private static DisplayMode mode;

	/**
	 * Each constant carries a numeric code, and toString returns that code as a decimal string.
	 * For example, PHOTOS.toString() is "2", so use name() to get the constant's name.
	 */
	public enum DisplayMode { INFO (1), PHOTOS(2), RECIPES(3), STATUS(4), VISITOR(5);
	
		private int code;
		
		private DisplayMode(int val) {
			code = val;
		}
		
		@Override
		public String toString() {
			return String.valueOf(code);
		}
		
		public int getValue() {
			return code;
		}
	};
	
	/**
	 * Panels that changeMode, handleRecipes and handlePhotos switch with the literal values 0
	 * (View.VISIBLE) and 4 (View.INVISIBLE). Invisible panels still take up layout space.
	 */
	private RelativeLayout hcIconsLayout;
	private RelativeLayout milestonesLayout;
	private RelativeLayout wallThreadsLayout;
	private RelativeLayout photosLayout;
	private RelativeLayout recipesLayout;
	private RelativeLayout statusLayout;
	private RelativeLayout infoLayout;
	private RelativeLayout photoLayoutLinear;
	private RelativeLayout modeButtonsLayout;
	private RelativeLayout visitorLayout;
	
	private GridView gallery;
	
	private ListView recipeList;
	
	private ListView wallList;
	
	/**
	 * Command number returned by postCommand for the photo request. TaskHandler compares incoming
	 * "command" values against it.
	 */
	private int getPhotosId;
	
	private ImageView photo;
	/**
	 * Fallback bitmap shown when there is no profile image URL or the image can be neither read
	 * from cache nor downloaded.
	 */
	private Bitmap blankPhoto;
	
	private ImageView gcWater;
	private ImageView gcFood;
	private ImageView gcActivity;
	private Bitmap greenCheck;
	/**
	 * Icon drawn in every recipe row by RecipeListAdapter.
	 */
	private Bitmap numberIcon;
	private int getRecipesId;
	
	/**
	 * Fully qualified class name of the child activity last launched. While it is non-empty,
	 * onResume relaunches that class. onActivityResult clears it for the three launch request
	 * codes, and each failed launch clears it too.
	 */
	private String StackedViewer = "";

	/**
	 * Looks up the same view id as wallList. handleWallThreads works through this reference.
	 */
	private ListView wallView;
	/**
	 * Non-null when another user's profile is shown. It is read from the "WWFriend" extra only
	 * when the user type is neither Visitor nor Registered.
	 */
	private WWFriend friend;
		
	private int postingId;
	private int updateStatusId;
	
	/**
	 * Gives the list a fixed height equal to all its rows, so it can sit inside a scroll view
	 * without scrolling on its own. It builds every row fresh through getView and sums their
	 * measured heights, then adds the dividers between rows. For example, 3 rows of 100 px with a
	 * 2 px divider give 300 + 2 × 2 = 304. Each row is cast to RelativeLayout, which both adapters
	 * here return.
	 */
	void setListViewHeightBasedOnChildren(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter(); 
	    if (listAdapter == null)
	        return;

	    int totalHeight = 0;
	    // AT_MOST caps each row at the list's current size. Before the first layout pass, that
	    // size is 0.
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
	    int desiredHeight = View.MeasureSpec.makeMeasureSpec(listView.getHeight(), View.MeasureSpec.AT_MOST);
	    for (int i = 0; i < listAdapter.getCount(); i++) {
	        RelativeLayout listItem = (RelativeLayout) listAdapter.getView(i, null, listView);
	        listItem.measure(desiredWidth, desiredHeight);
	        totalHeight += listItem.getMeasuredHeight();
	    }
	    
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    // Android requires requestWindowFeature to be called before setContentView, so this call
	    // must stay ahead of it.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    // The screen inflates into a RelativeLayout built on the application context, which
	    // becomes the content view and is later used as the tag holder for this activity.
	    layoutview = new RelativeLayout(getApplicationContext());
		String svc = Context.LAYOUT_INFLATER_SERVICE;
	    LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(svc);
	    vi.inflate(R.layout.myprofile, layoutview, true);
	    setContentView(layoutview);
	    
	    // Used as the log tag and as the Referrer on every posted command.
	    COMPONENT = "WWMyProfile";
        
		navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());

		// Created only when none exists yet. The handler's callbacks run changeMode and the render
		// methods on this activity.
		if (taskHandler == null)
		{
			taskHandler = new TaskHandler();
		}
		// Stores the activity on the root view so the delayed runnable can fetch it as parent.
		layoutview.setTag(this);
		
		// The view lookups, listener wiring and first changeMode run 10 ms after onCreate returns,
		// on the UI thread. Until then, the view fields are still null.
		layoutview.postDelayed(new Runnable() {
			public void run() {
				final WWMyProfile parent = (WWMyProfile)layoutview.getTag();

				TextView wrkWeights = (TextView) findViewById(R.id.weightslabel);
				// Visitor and Registered users always see their own profile. Only other user types
				// read a friend from the Intent, and if the extra is absent they fall back to
				// their own name.
				if (Globals.UserType.equals("Visitor") || Globals.UserType.equals("Registered"))
				{
					UserName = Globals.Username;
					wrkWeights.setText("");
				}
				else
				{
					Intent intent = getIntent();
					friend = (WWFriend) intent.getSerializableExtra("WWFriend");
					if (friend != null)
					{
						if (friend.imageURL != null && friend.imageURL.length() > 0)
						{
							photoxml = friend.imageURL;
						}
						UserName = friend.username;
						wrkWeights.setText("");
					}
					else
					{
						UserName = Globals.Username;
						wrkWeights.setText("");
					}
				}

				if (activityTitle == null) {
					activityTitle = (TextView)findViewById(R.id.activityTitle);
				}	
				if (activityTitle != null) {
					if (friend != null)
					{
						activityTitle.setText(friend.username);
					}
					else
					{
						activityTitle.setText(Globals.Username);
					}				
				}	
				
				// Each lookup is guarded by a null check, so a reference already held is kept.
				if (activityTitleStatus == null) { activityTitleStatus = (TextView)findViewById(R.id.activityTitleStatus); }	
				if (username == null) { username = (TextView)findViewById(R.id.username); }
				if (noSharedRecipes == null) { noSharedRecipes = (TextView)findViewById(R.id.noSharedRecipes); }					

				// The default applies only when the static mode is still null. Visitors start on
				// the visitor panel and everyone else on info.
				if (mode == null) 
				{ 
					if (Globals.UserType.equals("Visitor"))
					{
						mode = DisplayMode.VISITOR; 
					}
					else
					{
						mode = DisplayMode.INFO;
					}
				}
	
				noMilestonesText = (TextView)findViewById(R.id.noMilestonesText); 
				if (infoLayout == null) 
				{ 
					infoLayout = (RelativeLayout)findViewById(R.id.infoLayout);
					
					// Always fills in the signed-in user's name. Info mode later overwrites it
					// with the friend's name when a friend is shown.
					TextView txt = (TextView) findViewById(R.id.username);
					if (txt != null) txt.setText(Globals.Username);
					statusText = (TextView) findViewById(R.id.status);
					if (statusText != null) statusText.setText("");
				}
				
				if (photosLayout == null) 
				{ 
					photosLayout = (RelativeLayout)findViewById(R.id.photosLayout); 
					// 4 is View.INVISIBLE. Every panel except the mode buttons, health icons,
					// milestones and wall starts hidden.
					photosLayout.setVisibility(4);
				}

				if (visitorLayout == null) 
				{ 
					visitorLayout = (RelativeLayout)findViewById(R.id.visitorLayout); 
					visitorLayout.setVisibility(4);
				}

				if (recipesLayout == null) 
				{ 
					recipesLayout = (RelativeLayout)findViewById(R.id.recipesLayout); 
					recipesLayout.setVisibility(4);
				}

				if (statusLayout == null) 
				{ 
					statusLayout = (RelativeLayout)findViewById(R.id.statusLayout);
					statusLayout.setVisibility(4);
				}

				if (modeButtonsLayout == null) 
				{ 
					modeButtonsLayout = (RelativeLayout)findViewById(R.id.modeButtonsLayout); 
					// 0 is View.VISIBLE.
					modeButtonsLayout.setVisibility(0);
				}

				if (hcIconsLayout == null) 
				{ 
					hcIconsLayout = (RelativeLayout)findViewById(R.id.hcIconsLayout); 
					hcIconsLayout.setVisibility(0);
				}

				if (milestonesLayout == null) 
				{ 
					milestonesLayout = (RelativeLayout)findViewById(R.id.milestoneIcons); 
					milestonesLayout.setVisibility(0);
				}

				if (wallThreadsLayout == null) 
				{ 
					wallThreadsLayout = (RelativeLayout)findViewById(R.id.wallThreadsLayout); 
					wallThreadsLayout.setVisibility(0);
				}

				if (photoLayoutLinear == null) 
				{ 
					photoLayoutLinear = (RelativeLayout)findViewById(R.id.photoLinearLayout); 
					photoLayoutLinear.setVisibility(4);
				}

				if (gallery == null)
				{
					gallery = (GridView) findViewById(R.id.gridview);
				}

				if (wallView == null)
				{
					wallView = (ListView) findViewById(R.id.wallList);
				}

				if (recipeList == null)
				{
					recipeList = (ListView) findViewById(R.id.recipeList);
				}

				// Only visitors get the sign-up and login buttons. Sign-up opens the URL from the
				// WWSignupURL string resource in a browser.
				if (Globals.UserType.equals("Visitor"))
				{
					Button btn = (Button) findViewById(R.id.btnWebSignup);
					if (btn != null)
					{
						btn.setOnClickListener(new OnClickListener() {
					        public void onClick(View v) {
								Uri uriUrl = Uri.parse(getResources().getString( R.string.WWSignupURL ) );
								Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
								startActivity(launchBrowser);
					        }
					    });
					}
					
					btn = (Button) findViewById(R.id.btnLogin);
					if (btn != null)
					{
						btn.setOnClickListener(new OnClickListener() {
					        public void onClick(View v) {
							    try {
							    	// The login screen is resolved by name with Class.forName. If
							    	// that fails, the exception is caught and logged instead of
							    	// crashing the click.
							    	String loginViewer = v.getContext().getPackageName() + ".viewcontrollers.WWLogin";
									Intent intent = new Intent(getApplicationContext(), Class.forName(loginViewer));
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									// The boolean extra key is prefixed with the package name, so
									// the login screen must read it under the same prefixed key.
									intent.putExtra(v.getContext().getPackageName() + ".startMainAppAfterLogin", true);
									startActivity(intent);
							    } catch (Exception x)
							    {
							    	Log.e(COMPONENT, "login click on my profile as visitor", x);
							    }
					        }
					    });
					}
				}
				
				EditText ctl = (EditText) findViewById(R.id.statusText);
				// IME_FLAG_NO_EXTRACT_UI stops the full-screen extract editor from covering the
				// status editor in landscape.
				if (ctl != null) ctl.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				
				if (numberIcon == null)
				{
					numberIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_top10_green);
				}

				if (greenCheck == null)
				{
					greenCheck = BitmapFactory.decodeResource(getResources(), R.drawable.green_check);
				}

				if (blankPhoto == null)
				{
					blankPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.myprofile);
				}
				
				if (gcWater == null) { gcWater = (ImageView) findViewById(R.id.gcWater); }
				if (gcActivity == null) { gcActivity = (ImageView) findViewById(R.id.gcActivity); }
				if (gcFood == null) { gcFood = (ImageView) findViewById(R.id.gcFood); }				
				
				if (photo == null) { photo = (ImageView) findViewById(R.id.photo); }
				btnInfo = (ImageView)findViewById(R.id.btnInfo);
				if (btnInfo != null)
				{
					// The mode buttons call changeMode on the activity taken from the view tag,
					// not on the enclosing instance directly.
					btnInfo.setOnClickListener(new OnClickListener() {
				        public void onClick(View v) {
							parent.changeMode(DisplayMode.INFO);
				        }
				    });
				}
				
				btnPhotos = (ImageView)findViewById(R.id.btnPhotos);
				if (btnPhotos != null)
				{
					btnPhotos.setOnClickListener(new OnClickListener() {
				        public void onClick(View v) {
				        	// Photos mode needs a network, so without one a dialog is shown and
				        	// the current mode stays.
				        	if (!WWApplication.getInstanceWS().checkStatus(v.getContext()))
							{	
								AlertDialog dialog = Globals.internetUnavailableDialog(parent);
								dialog.show();
							}
				        	else
				        	{
				        		parent.changeMode(DisplayMode.PHOTOS);
						    }
				        }
				    });
				}
				
				Button btnRecipes = (Button)findViewById(R.id.btnRecipes);
				if (btnRecipes != null)
				{
					btnRecipes.setOnClickListener(new OnClickListener() {
				        public void onClick(View v) {
							parent.changeMode(DisplayMode.RECIPES);
				        }
				    });
				}

				btnUpdateStatus = (Button)findViewById(R.id.btnUpdateStatus);
				if (btnUpdateStatus != null)
				{
					if (friend != null)
					{
						btnUpdateStatus.setText(R.string.postToFriendsWall);
					}
					
					// The checks run in a fixed order: banned first, then unverified, then
					// connectivity. The first one that fails shows its dialog, and the editor is
					// not opened.
					btnUpdateStatus.setOnClickListener(new OnClickListener() {
				        public void onClick(View v) {
				        	if (isBanned())
				        	{
				        		alertDialog(parent, BANNED);
				        	}
				        	else
				        	{
					        	if (isUnverified())
					        	{
					        		alertDialog(parent, UNVERIFIED);
					        	}
					        	else
					        	{
						        	if (!WWApplication.getInstanceWS().checkStatus(v.getContext()))
									{	
										AlertDialog dialog = Globals.internetUnavailableDialog(parent);
										dialog.show();
									}
						        	else
						        	{
						        		parent.changeMode(DisplayMode.STATUS);
								    }
					        	}
				        	}
				        }
				    });
				}

				btnSave = (Button)findViewById(R.id.btnSave);
				if (btnSave != null)
				{
					btnSave.setOnClickListener(new OnClickListener() {
				        public void onClick(View v) {
							// Hides the soft keyboard before anything else, so it does not stay up
							// over the info panel.
							InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
							in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                	        	
							if (!WWApplication.getInstanceWS().checkStatus(v.getContext()))
							{	
								AlertDialog dialog = Globals.internetUnavailableDialog(parent);
								dialog.show();
							}
							else
							{	
								// Own profile updates the status and a friend's profile posts to
								// their wall. Both are asynchronous, so changeMode(INFO) runs at
								// once with the current cache and TaskHandler refreshes again when
								// the command finishes.
								if (parent.friend == null)
								{
									parent.updateStatus();
								}
								else
								{
									parent.postOnFriendsWall();
								}
								parent.changeMode(DisplayMode.INFO);
							}
				        }
				    });
				}
				
				scroll = (ScrollView)findViewById(R.id.ScrollView01);
				
				wallList = (ListView)findViewById(R.id.wallList);			
				
				// The first render uses the default or the retained static mode.
				parent.changeMode(mode);
			}
		}, 10);
	}

	/**
	 * Stores the new mode in the static field, shows the navigator everywhere except the status
	 * editor, and shows the panel for the mode. It then brings the menu groups into line and
	 * scrolls back to the top. Info mode does its loading synchronously, while photos and recipes
	 * start asynchronous requests whose panels appear later in handlePhotos and handleRecipes.
	 */
	private void changeMode(DisplayMode newMode) 
	{
		mode = newMode;

		boolean showAndroidMenu = false;
		
		// A null argument falls back to INFO after it has already been stored, so mode never stays
		// null past this point.
		if (mode == null) { mode = DisplayMode.INFO; }
		
		navAdapter.setVisibility(true);
		
		switch (mode) 
		{
			case VISITOR:
				photosLayout.setVisibility(4);
				recipesLayout.setVisibility(4);
				statusLayout.setVisibility(4);
				infoLayout.setVisibility(4);
				visitorLayout.setVisibility(0);
				modeButtonsLayout.setVisibility(4);
				activityTitle.setText(getApplicationContext().getString(R.string.myprofile));
				break;
			// The title and button text depend on whether a friend is shown: posting to a wall
			// uses the postToWall and send strings, and your own status uses mystatus and save.
			case STATUS:
				navAdapter.setVisibility(false);
				if (friend != null)
				{
					activityTitleStatus.setText(getApplicationContext().getString(R.string.postToWall));
					btnSave.setText(getApplicationContext().getString(R.string.send));
				}
				else
				{
					activityTitleStatus.setText(getApplicationContext().getString(R.string.mystatus));
					btnSave.setText(getApplicationContext().getString(R.string.save));
				}
				photosLayout.setVisibility(4);
				recipesLayout.setVisibility(4);
				statusLayout.setVisibility(0);
				infoLayout.setVisibility(4);
				modeButtonsLayout.setVisibility(4);
				visitorLayout.setVisibility(4);
				break;
			case INFO: 
				{
					btnInfo.setPressed(true);
					btnPhotos.setPressed(false);
					
					handleHealthyChecks();
					
					// Always reads the signed-in user's cached profile first, even when a friend
					// is shown, and recipeKey is taken from it.
					String status = WWWebServices.getUserProfile(Globals.Username);
					
					recipeKey = Utils.getXMLElementValue(status, "recipeEmn");

					if (friend == null)
					{	
						// Refetches only for your own profile, and only when nothing is cached or
						// a change has marked the data dirty.
						if ((status == null) || (infoDirty)) 
						{
							WWCommandResult wrkCommandResult4;
							wrkCommandResult4 = new WWCommandResult();
							wrkCommandResult4.setDone(false);
							WWCommand wrkCommand4;
							wrkCommand4 = new WWCommand(37, wrkCommandResult4);
							
							WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
							if (friend != null)
							{
								params.Id = friend.sid;
								params.username = friend.username;
							}
							else
							{
								params.Id = "";
								params.username = Globals.Username;
							}
							params.Referrer = COMPONENT;
							wrkCommand4.setParams(params);
							
							// wait for the profile request to complete
							int wc = WWWebServices.postCommand(wrkCommand4);
							// postCommand returns a sequence number, and the loop spins on the UI
							// thread with Thread.yield until the completed counter reaches or
							// passes it. That means it also ends if a later command completes.
							while (WWWebServices.getLastCommandCompleted() < wc)
					    	{
					    		Thread.yield();
					    	}
	
						}
						// Reads the cache again, because the command above is what refills it.
						status = WWWebServices.getUserProfile(String.valueOf(Globals.Username));
						recipeKey = Utils.getXMLElementValue(status, "recipeEmn");
						
						if (status != null)
						{
							String wghtstr = getApplicationContext().getString(R.string.lbs);
							String tmpstr = Utils.getXMLElementValue(status, "startWeight");
							// The label is built only when startWeight is non-empty. For example,
							// 200, 180 and 160 with the lbs string "lbs" give "200 lbs / 180 lbs /
							// 160 lbs". Otherwise the label keeps the empty text set in onCreate.
							if (!tmpstr.equals("")) 
							{
								TextView wrkWeights = (TextView) findViewById(R.id.weightslabel);

								tmpstr = tmpstr + " " + wghtstr + " / " + Utils.getXMLElementValue(status, "currentWeight") + " " + wghtstr + " / " + Utils.getXMLElementValue(status, "goalWeight") + " " + wghtstr;
								
								wrkWeights.setText(tmpstr);
							}
							
							String last = Utils.getXMLElementValue(status, "lastStatus");
							if (last != null && last.length() > 0)
							{
								// Shows only the text before the "$Date$" marker, so "Feeling
								// good$Date$…" becomes "Feeling good". If the marker is absent,
								// the status text is left unchanged.
								int n = last.indexOf("$Date$");
								if (n != -1)
								{
									last = last.substring(0, n);
									statusText.setText(last);
								}
							}
							
							// An empty or missing value leaves both flags as they were, and any
							// unrecognized non-empty value clears both. BANNED sets banned without
							// touching unverified, and either unverified code sets unverified
							// without touching banned.
							last = Utils.getXMLElementValue(status, "identityStatus");
							if (last != null && last.length() > 0)
							{
								if (last.equals(BANNED))
								{
									banned = true;
								}
								else
								{
									if (last.equals(UNVERIFIED))
									{
										unverified = true;
									}
									else
									{
										if (last.equals(UNVERIFIED_EMAIL))
										{
											unverified = true;
										}
										else
										{
											banned = false;
											unverified = false;
										}
									}
								}
							}
							
							// UserID is filled only once, while it is still 0. Integer.parseInt
							// throws NumberFormatException if the sid element is empty or not a
							// number.
							if (Globals.UserID == 0) {
								Globals.UserID = Integer.parseInt(Utils.getXMLElementValue(status, "sid"));
							}
						}
					}
					else
					{
						// A friend's status and weights come from the WWFriend object passed in,
						// with no server call.
						statusText.setText(friend.status);
						TextView wrkWeights = (TextView) findViewById(R.id.weightslabel);
						wrkWeights.setText(friend.weightslabel);
					}

					photoxml = Utils.getXMLElementValue(status, "image");
					
					if (friend != null)
					{
						// A friend's image URL replaces the one read from the signed-in user's
						// profile.
						photoxml = friend.imageURL;
					}
					
					long photoMaxAgeCache = 0L;
					// Passes 0 as the cache age while online and -1 while offline. A download is
					// tried only when the cache has no bitmap and the network is up, and only a
					// downloaded bitmap is written back to the database.
					if (!WWApplication.getInstanceWS().checkStatus(WWMyProfile.this)) photoMaxAgeCache = -1L;
					if (photoxml != null && photoxml.length() > 0)
					{
						boolean downloaded = false;
						Bitmap bm = WWWebServices.getImageFromDatabase(photoxml, photoMaxAgeCache);
						if (bm == null && WWApplication.getInstanceWS().checkStatus(WWMyProfile.this))
						{
							bm = HTTPUtils.DownloadImage(photoxml);
							downloaded = true;
						}
						if (bm != null)
						{
							// Keeps a soft reference to a drawable wrapping the bitmap in
							// imageMap, under the next seq number.
							imageMap.put(seq++, new SoftReference <Drawable>(new FastBitmapDrawable(bm)));
							photo.setImageBitmap(bm);
							if (downloaded)
							{
								WWWebServices.writeImageToDatabase(photoxml, bm);
							}
						}
						else
						{
							photo.setImageBitmap(blankPhoto);
						}
					}
					else
					{
						photo.setImageBitmap(blankPhoto);
					}

					// Only your own photo is clickable. The click goes through the same banned and
					// unverified gates before opening the upload screen in profile-picture mode.
					if (friend == null) {
						if (photo != null) {
							final CPSActivity profile = this;
							photo.setOnClickListener(new OnClickListener() {
						        public void onClick(View v) {
						        	if (isBanned())
						        	{
						        		alertDialog(profile, BANNED);
						        	}
						        	else
						        	{
						        		if (isUnverified())
						        		{
						        			alertDialog(profile, UNVERIFIED);
						        		}
						        		else
						        		{
											choosePhoto(true);
						        		}
					        		}
							    }
							});
						}
					}
					
					if (username != null)
					{
						if (friend != null)
						{
							username.setText(friend.username);
						}
						else
						{
							username.setText(Globals.Username);
						}
					}

					if (friend == null)
					{
						// Registered users and friend profiles hide the health icons and
						// milestones. Other user types load the milestones, which may block on a
						// server call.
						if (Globals.UserType.equals("Registered"))
						{
							hcIconsLayout.setVisibility(4);
							milestonesLayout.setVisibility(4);
							noMilestonesText.setVisibility(4);
						}
						else
						{
							hcIconsLayout.setVisibility(0);
							milestonesLayout.setVisibility(0);
			
							handleStones();
						}
					}
					else
					{
						hcIconsLayout.setVisibility(4);
						milestonesLayout.setVisibility(4);
						noMilestonesText.setVisibility(4);
					}
					
					// Wall threads are loaded for every info view, whether the profile is your own
					// or a friend's.
					handleWallThreads();				

					photosLayout.setVisibility(4);
					recipesLayout.setVisibility(4);
					statusLayout.setVisibility(4);
					infoLayout.setVisibility(0);
					modeButtonsLayout.setVisibility(0);
					visitorLayout.setVisibility(4);
					
					// Cleared only after a full info refresh, so the next entry into info uses the
					// cache.
					infoDirty = false;
				}
				break;
			case PHOTOS: 
				{
					btnInfo.setPressed(false);
					btnPhotos.setPressed(true);

					getPhotosWS();
					
					// Only photos mode allows the choose-photo menu group.
					showAndroidMenu = true;
				}
				break;
			case RECIPES: 
				{
					getRecipesWS();
				}
				break;
		}
		
		if (menu != null)
		{
			// The upload-profile group is shown only on your own info panel, and the choose-photo
			// group only on your own photos panel. onCreateOptionsMenu applies the same rules when
			// the menu is first built.
			if (mode == DisplayMode.INFO && friend == null)
			{
				menu.setGroupVisible(R.id.uploadProfileGroup, true);
			}
			else
			{
				menu.setGroupVisible(R.id.uploadProfileGroup, false);
			}
			
			if (showAndroidMenu)
			{
				if (friend == null)
				{
					menu.setGroupVisible(R.id.choosePhotoGroup, true);
				}
				else
				{
					menu.setGroupVisible(R.id.choosePhotoGroup, false);
				}					
			}
			else
			{
				menu.setGroupVisible(R.id.choosePhotoGroup, false);
			}					
		}
		
		if (scroll != null)
		{
			// Posted rather than run directly, so the scroll happens after the layout pass
			// triggered by the visibility changes.
			scroll.post(new Runnable()
	        {  
	            public void run()
	            {                                 
	                scroll.scrollTo(0, 0);
	            }
	        });
		}
	}
	
	/**
	 * Sets the three daily check icons. Water shows when chks[0] reaches
	 * WWHealthyChecks.smiles[0]. Activity shows when today's tracker day has an ActivityItem. Food
	 * shows only when entries with TimeDay "1", "2" and "4" are all found. Registered users get
	 * the whole icon row hidden.
	 */
	private void handleHealthyChecks()
	{
		if (Globals.UserType.equals("Registered"))
		{
			gcWater.setVisibility(4);
			gcActivity.setVisibility(4);
			gcActivity.setVisibility(4);
			hcIconsLayout.setVisibility(4);
		}
		else
		{
		
			hcIconsLayout.setVisibility(0);
			
			int[] chks = {
				0,	0,	0,	0,	-1,	-1,
				0,	0,	0,	0};
			
			// Only chks[0] is read after this call.
			WWHealthyChecks.loadChecks(chks);
	
			if (chks[0] >= WWHealthyChecks.smiles[0])
			{
				gcWater.setVisibility(0);
			}
			else
			{
				gcWater.setVisibility(4);
			}
	
			boolean activity = false;
			boolean morning = false;
			boolean noon = false;
			boolean night = false;
			
			// With no tracker day for today, both the food and activity icons are hidden.
			if (WWWebServices.getTodayTrackerDay() == null)
			{
				gcFood.setVisibility(4);
	
				gcActivity.setVisibility(4);
			}	
			else
			{
				WWTrackerDay day = WWWebServices.getTodayTrackerDay();
				
				String wrkstr = day.getActivityItems();
				if (wrkstr != null && wrkstr.indexOf("<ActivityItem") != -1)
				{
					activity = true;
				}
				
				if (activity)
				{
					gcActivity.setVisibility(0);
				}
				else
				{
					gcActivity.setVisibility(4);
				}
				
				if (day != null)
				{
					wrkstr = day.getFoodItems();
					// First pass, over MealEntry elements. Each meal has its nested RecipeEntry
					// and FoodItemEntry elements stripped out before TimeDay is read, so the value
					// read is the meal's own. Cutting each meal from wrkstr advances the loop, and
					// the later passes see only what is left.
					while (wrkstr.indexOf("<MealEntry") != -1)
					{
						String tmpstr = Utils.getXMLElement(wrkstr, "MealEntry");
						if (!tmpstr.equals(""))
						{
							wrkstr = Utils.cutXMLElement(wrkstr, "MealEntry");
						}
				
						while (tmpstr.indexOf("<RecipeEntry") != -1)
						{
							String tmpstr1 = Utils.getXMLElement(tmpstr, "RecipeEntry");
							if (!tmpstr1.equals(""))
							{
								tmpstr = Utils.cutXMLElement(tmpstr, "RecipeEntry");
							}
						}
	
						while (tmpstr.indexOf("<FoodItemEntry") != -1)
						{
							String tmpstr1 = Utils.getXMLElement(tmpstr, "FoodItemEntry");
							if (!tmpstr1.equals(""))
							{
								tmpstr = Utils.cutXMLElement(tmpstr, "FoodItemEntry");
							}
						}
				
						String tod = Utils.getXMLElementValue(tmpstr, "TimeDay");
						if (tod != null)
						{
							if (tod.equals("1"))
							{
								morning = true;
							}
							else
							{
								if (tod.equals("2"))
								{
									noon = true;
								}
								else
								{
									if (tod.equals("4"))
									{
										night = true;
									}
								}
							}
					
							// Stops scanning as soon as all three times of day have been seen.
							if (morning && noon && night)
								break;
						}
					}
					
					// Second pass, over top-level RecipeEntry elements left after the meals were
					// cut. Nested FoodItemEntry and CourseList elements are removed before TimeDay
					// is read.
					if (!morning || !noon || !night)
					{
						while (wrkstr.indexOf("<RecipeEntry") != -1)
						{
							String tmpstr = Utils.getXMLElement(wrkstr, "RecipeEntry");
							if (!tmpstr.equals(""))
							{
								wrkstr = Utils.cutXMLElement(wrkstr, "RecipeEntry");
							}
					
							while (tmpstr.indexOf("<FoodItemEntry") != -1)
							{
								String tmpstr1 = Utils.getXMLElement(tmpstr, "FoodItemEntry");
								if (!tmpstr1.equals(""))
								{
									tmpstr = Utils.cutXMLElement(tmpstr, "FoodItemEntry");
								}
							}
					
							tmpstr = Utils.cutXMLElement(tmpstr, "CourseList");
							String tod = Utils.getXMLElementValue(tmpstr, "TimeDay");
							if (tod != null)
							{
								if (tod.equals("1"))
								{
									morning = true;
								}
								else
								{
									if (tod.equals("2"))
									{
										noon = true;
									}
									else
									{
										if (tod.equals("4"))
										{
											night = true;
										}
									}
								}
						
								if (morning && noon && night)
									break;
							}
						}
					}
					
					// Third pass, over the remaining FoodItemEntry elements, with Portions and
					// DefaultPortion removed before TimeDay is read. For example, a meal with
					// TimeDay 1, a recipe with 2 and a food item with 4 together turn the food
					// icon on.
					if (!morning || !noon || !night)
					{
						while (wrkstr.indexOf("<FoodItemEntry") != -1)
						{
							String tmpstr = Utils.getXMLElement(wrkstr, "FoodItemEntry");
							if (!tmpstr.equals(""))
							{
								wrkstr = Utils.cutXMLElement(wrkstr, "FoodItemEntry");
							}
					
							tmpstr = Utils.cutXMLElement(tmpstr, "Portions");
							tmpstr = Utils.cutXMLElement(tmpstr, "DefaultPortion");
							String tod = Utils.getXMLElementValue(tmpstr, "TimeDay");
							if (tod != null)
							{
								if (tod.equals("1"))
								{
									morning = true;
								}
								else
								{
									if (tod.equals("2"))
									{
										noon = true;
									}
									else
									{
										if (tod.equals("4"))
										{
											night = true;
										}
									}
								}
						
								if (morning && noon && night)
									break;
							}
						}
					}
				}
				
				if (morning && noon && night)
				{
					gcFood.setVisibility(0);
				}
				else
				{
					gcFood.setVisibility(4);
				}
			}
		}
	}

	/**
	 * Posts command 39 asynchronously with the friend's recipeEmn, or the signed-in UserID, as the
	 * Id. TaskHandler calls handleRecipes when getRecipesId comes back, but only while the
	 * progress dialog shown here is still up.
	 */
	private void getRecipesWS()
	{
			WWCommandResult wrkCommandResult4;
			wrkCommandResult4 = new WWCommandResult();
			wrkCommandResult4.setDone(false);
			WWCommand wrkCommand4;
			wrkCommand4 = new WWCommand(39, wrkCommandResult4);
			
			WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
			if (friend != null)
			{
				params.Id = friend.recipeEmn;
				params.username = friend.username;
			}
			else
			{
				params.Id = String.valueOf(Globals.UserID);
				params.username = Globals.Username;
			}
			params.Referrer = COMPONENT;
			wrkCommand4.setParams(params);
			
			wrkCommand4.setHandler(taskHandler);
			getRecipesId = WWWebServices.postCommand(wrkCommand4);
			lastDialog = new WWProgressDialog(this, "", getApplicationContext().getString(R.string.downloadingRecipes));
			lastDialog.show();
	}
	
	/**
	 * Parses the cached shared-recipe XML for the user on screen into WWSharedRecipe objects, one
	 * per MiniRecipe. It then shows the list or the "no shared recipes" text, and switches to the
	 * recipes panel. The panel switch happens here rather than in changeMode, so the panel appears
	 * only once data has arrived.
	 */
	private void handleRecipes()
	{
		String UName = friend != null ? friend.username : Globals.Username;
		String recipeXML = WWWebServices.getSharedRecipes(UName);
		List<WWSharedRecipe> recipes = null;
		if (recipeXML != null)
		{
			recipes = new ArrayList<WWSharedRecipe>();
			
			while (recipeXML != null && recipeXML.indexOf("<MiniRecipe>") != -1)
			{
				String entry = Utils.getXMLElement(recipeXML, "MiniRecipe");
				recipeXML = Utils.cutXMLElement(recipeXML, "MiniRecipe");
				String pv2;

				WWSharedRecipe recipe0 = new WWSharedRecipe();
				recipe0.id = Utils.getXMLElementValue(entry, "Id");
				recipe0.name = Utils.getXMLElementValue(entry, "Name");
				pv2 = Utils.getXMLElement(entry, "PV2PointsValue");
				// Points fall back to "0" when getXMLElement returns null for PV2PointsValue.
				if (pv2 != null) {
					recipe0.points = Utils.getXMLElementValue(pv2, "Value");
				}
				else {
					recipe0.points = "0";
				}
				// Thumbnail URLs are rewritten to the small size. "_n_lg" is replaced first so
				// that "/a_n_lg.jpg" becomes "/a_sm.jpg"; replacing "_lg" first would leave
				// "/a_n_sm.jpg". After that, "/b_lg.jpg" becomes "/b_sm.jpg".
				recipe0.imageURL = "http://" + DataHosts.getWWFeedHost() + Utils.getXMLElementValue(entry, "ThumbnailUrl");
				recipe0.imageURL = recipe0.imageURL.replace("_n_lg", "_sm");
				recipe0.imageURL = recipe0.imageURL.replace("_lg", "_sm");

				recipe0.imageAlt = Utils.getXMLElementValue(entry, "ThumbnailAlt");

				// entry now holds only the Rating element, and the three rating fields are read
				// from it.
				entry = Utils.getXMLElement(entry, "Rating");
				recipe0.ratingAverage = Utils.getXMLElementValue(entry, "RatingAverage");
				recipe0.ratingCount = Utils.getXMLElementValue(entry, "RatingCount");
				recipe0.reviewCount = Utils.getXMLElementValue(entry, "ReviewCount");

				recipes.add(recipe0);
			}
		}

		// A null XML string and an empty list both show the noSharedRecipes text and hide the
		// list.
		if (recipes != null && recipes.size() > 0)
		{
			recipeList.setVisibility(0);
			recipeList.setAdapter(
					new RecipeListAdapter(this, R.layout.visitorfavoritesitem, recipes));
	
			recipeList.setFastScrollEnabled(true);
			noSharedRecipes.setVisibility(4);
		}
		else
		{
			recipeList.setVisibility(4);
			noSharedRecipes.setVisibility(0);
		}
			
		photosLayout.setVisibility(4);
		recipesLayout.setVisibility(0);
		statusLayout.setVisibility(4);
		infoLayout.setVisibility(4);
		modeButtonsLayout.setVisibility(0);
		visitorLayout.setVisibility(4);
	}
	
	/**
	 * Raw ArrayAdapter over the WWSharedRecipe list. Its rows are RelativeLayouts, which
	 * setListViewHeightBasedOnChildren expects.
	 */
	public class RecipeListAdapter extends ArrayAdapter {

	    private int layout;

	    public RecipeListAdapter(Context context, int layout, List<WWSharedRecipe> stringArrayList) {

	        super(context, layout, stringArrayList);
	        this.layout = layout;

	    }

	    /**
	     * Builds a new row on every call without reusing convertView. Images not already held on
	     * the recipe are downloaded here, during getView. Returns an empty row if building the row
	     * throws.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	        
	    	WWSharedRecipe obj = (WWSharedRecipe) this.getItem(position);
	        try {
				String svc = Context.LAYOUT_INFLATER_SERVICE;
		        LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(svc);
		        RelativeLayout v = new RelativeLayout(getApplicationContext());
		        vi.inflate(layout, v, true); 
				TextView txtView = (TextView) v.findViewById(R.id.descrtext);
				if (txtView != null)
				{
					txtView.setText(obj.name);
				}
				
				txtView = (TextView) v.findViewById(R.id.pointstext);
				if (txtView != null)
				{
					txtView.setText(obj.points + " " + v.getContext().getString(R.string.PointsPlus) + " " + v.getContext().getString(R.string.value));
				}
				
				txtView = (TextView) v.findViewById(R.id.favNumber);
				if (txtView != null)
				{
					// Rows are numbered from 1, so position 0 shows "1".
					txtView.setText(String.valueOf(position + 1));
				}
			
		        ImageView iv = (ImageView) v.findViewById(R.id.favoriteImage);
		        if (iv != null)
		        {
		        	if (obj.image == null)
		        	{
		        		if (obj.imageURL != null) {
		        			// The download runs on the thread calling getView, and the bitmap is
		        			// not stored back on the recipe. A row built again downloads the image
		        			// again.
		        			iv.setImageBitmap(HTTPUtils.DownloadImage(obj.imageURL));
		        		}
		           	}
		           	else
		        	{
		           		iv.setImageBitmap(obj.image);
		        	}
		        }
		        
		        iv = (ImageView) v.findViewById(R.id.numberIcon);
		        if (iv != null) iv.setImageBitmap(numberIcon);
	    		
				// The row is tagged with its recipe so the click listener can read the id without
				// holding on to position.
				v.setTag(obj);

				v.setOnClickListener(new OnClickListener() {
			        public void onClick(View v) {
					    try {
					    	WWSharedRecipe item = (WWSharedRecipe)v.getTag();
					    	// StackedViewer is set before the launch so that onResume can bring
					    	// this viewer back. A failed launch resets it to empty.
					    	StackedViewer = v.getContext().getPackageName() + ".viewcontrollers.WWViewRecipe";

							Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
							intent.putExtra("recipe_id", item.id);
							startActivityForResult(intent, REQUEST_ID);
					    } catch (Exception x)
					    {
					    	Log.e(COMPONENT, "click to expand shared recipe", x);
					    	StackedViewer = "";
					    }
		
			        }
			    });

				return v;
	        } catch (Exception ex) {
	            Log.e(COMPONENT, "getView", ex);
	        }
	        return new RelativeLayout(getApplicationContext());
	    }

	}
	
	/**
	 * Maps 1..12 to the star view ids. Any other value, including 0 and 13, returns star1.
	 */
	private int getStarID(int val)
	{
		int retval = R.id.star1;
		
		switch (val)
		{
			case 2:
				retval = R.id.star2;
				break;
			case 3:
				retval = R.id.star3;
				break;
			case 4:
				retval = R.id.star4;
				break;
			case 5:
				retval = R.id.star5;
				break;
			case 6:
				retval = R.id.star6;
				break;
			case 7:
				retval = R.id.star7;
				break;
			case 8:
				retval = R.id.star8;
				break;
			case 9:
				retval = R.id.star9;
				break;
			case 10:
				retval = R.id.star10;
				break;
			case 11:
				retval = R.id.star11;
				break;
			case 12:
				retval = R.id.star12;
				break;
		}
		
		return retval;
	}

	/**
	 * Posts command 38 with the editor's text in IdEntry.Id, so empty text is sent as well.
	 * TaskHandler then marks the info dirty and switches to info when updateStatusId completes.
	 */
	private void updateStatus()
	{
		EditText ctl = (EditText) findViewById(R.id.statusText);
		if (ctl != null)
		{
			String data = ctl.getText().toString();
			if (data != null)
			{
				WWCommandResult wrkCommandResult4;
				wrkCommandResult4 = new WWCommandResult();
				wrkCommandResult4.setDone(false);
				WWCommand wrkCommand4;
				wrkCommand4 = new WWCommand(38, wrkCommandResult4);
				
				WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
				params.Id = data;
				params.Referrer = COMPONENT;
				wrkCommand4.setParams(params);
				
				wrkCommand4.setHandler(taskHandler);
				updateStatusId = WWWebServices.postCommand(wrkCommand4);
				lastDialog = new WWProgressDialog(this, "", getApplicationContext().getString(R.string.updatingStatus));
				lastDialog.show();
			}
		}
	}

	/**
	 * Posts command 41 with the friend's sid as owner and the editor text. It is called only when
	 * friend is non-null, because it reads friend.sid. The command gets its own new TaskHandler
	 * instead of the shared one.
	 */
	private void postOnFriendsWall()
	{
		EditText ctl = (EditText) findViewById(R.id.statusText);
		if (ctl != null)
		{
			String data = ctl.getText().toString();
			if (data != null)
			{
				WWCommandResult wrkCommandResult4;
				wrkCommandResult4 = new WWCommandResult();
				wrkCommandResult4.setDone(false);
				WWCommand wrkCommand4;
				wrkCommand4 = new WWCommand(41, wrkCommandResult4);
				
				WWWebServices.WallThreadPost params = WWApplication.getInstanceWS().new WallThreadPost();
				params.ownerId = friend.sid;
				params.text = data;
				params.Referrer = COMPONENT;
				wrkCommand4.setParams(params);
				
				wrkCommand4.setHandler(new TaskHandler());
				postingId = WWWebServices.postCommand(wrkCommand4);
				lastDialog = new WWProgressDialog(this, "", getApplicationContext().getString(R.string.postingComment));
				lastDialog.show();
			}
		}
		
	}
	
	/**
	 * When allowMenuKey returns true, the method returns true without passing the event to super.
	 * A back key-down first closes an open drawer, then leaves the status editor for info, and
	 * otherwise finishes the activity. Every other key goes to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		boolean retval = true;
		
		if (!allowMenuKey(event))
		{
		    if (event.getAction() == KeyEvent.ACTION_DOWN) 
		    {
		    	Log.d("ProgressDialog", "got down key " + event.getKeyCode());
	    		
		        	switch (event.getKeyCode()) 
		        	{
		            case KeyEvent.KEYCODE_BACK:
		            	Log.d("ProgressDialog", "activity got back button");
						if (!event.isCanceled())
						{
							if (navAdapter.IsDrawerOpen())
							{	
			    				navAdapter.closeDrawer();
							}
							else
							{
								if (mode == null)
								{
				       		      	finish();
								}
								else
								{
									switch (mode) 
									{
				    					case STATUS:
				    						changeMode(DisplayMode.INFO);
				    						break;
				    						
				    					default:
				    						finish();
				    						break;
									}			    				
								}
			    			}
						}								
						// Returned for every back key-down, even a canceled one, so the default
						// back handling never runs.
						return false;
		        	}
		    }

		    retval = super.dispatchKeyEvent(event);
	    }
		
		return retval;

	}

	/**
	 * Fills the 12 milestone stars for the signed-in user. When nothing is cached, it posts
	 * command 29 and spins until it completes, then reads the cache again. Only the first 12
	 * milestones are drawn, and stars beyond the list are cleared. Any exception is logged and
	 * leaves the stars as far as they got.
	 */
	private void handleStones()
	{
		if (Globals.UserType.equals("Registered"))
		{
			milestonesLayout.setVisibility(4);
		}
		else
		{
			milestonesLayout.setVisibility(0);
			
			try {
				List<WWMilestone> stones = WWWebServices.getTrackerMilestones(Globals.Username);
				
				if (stones == null || stones.size() == 0)
				{
					WWCommandResult wrkCommandResult4;
					wrkCommandResult4 = new WWCommandResult();
					wrkCommandResult4.setDone(false);
					WWCommand wrkCommand4;
					wrkCommand4 = new WWCommand(29, wrkCommandResult4);
					
					int wc = WWWebServices.postCommand(wrkCommand4);
					while (WWWebServices.getLastCommandCompleted() < wc)
					{
						Thread.yield();
					}
					
					stones = WWWebServices.getTrackerMilestones(Globals.Username);
				}
				
				// An empty list after the refetch still takes this branch: every star is cleared
				// and the "no milestones" text stays hidden. Only a null list shows that text.
				if (stones != null)
				{
					for (int i = 0; i < MAX_MILESTONES; ++i)
					{
						ImageView wrkImg = (ImageView) findViewById(getStarID(i + 1));
						if (i >= stones.size())
						{
							wrkImg.setImageBitmap(null);
						}
						else
						{
							// Milestone paths are rewritten to the image variant, so
							// "/messages/star.gif" becomes "/GCMSImages/iPhone_star.png" under the
							// content host.
							String path = stones.get(i).getMilestone().replace("/messages/", "/GCMSImages/iPhone_").replace(".gif", ".png");
							String tmpstr = "http://" + DataHosts.getWWContentHost() + path;
							// Passes a fixed 86400000 here, in the parameter that changeMode fills
							// with photoMaxAgeCache. A cache miss downloads the image and writes
							// it back.
							Bitmap bm = WWWebServices.getImageFromDatabase(tmpstr, 86400000L);
							if (bm == null)
							{
								bm = HTTPUtils.DownloadImage(tmpstr);
								if (bm != null)
								{
									WWWebServices.writeImageToDatabase(tmpstr, bm);
								}
							}
							
							if (bm != null)
							{
								wrkImg.setImageBitmap(bm);
							}
							else
							{
								wrkImg.setImageBitmap(null);
							}					
						}
					}
					noMilestonesText.setVisibility(4);
				}
				else
				{
					for (int i = 0; i < MAX_MILESTONES; ++i)
					{
						ImageView wrkImg = (ImageView) findViewById(getStarID(i + 1));
						wrkImg.setImageBitmap(null);
					}
					noMilestonesText.setVisibility(0);
				}
			} catch (Exception x)
			{
				Log.e(COMPONENT, "handleStones", x);
			}
		}	
	}
	
	/**
	 * Loads the wall of UserName, passing infoDirty as the second argument. On a null result it
	 * posts command 36 with the friend's sid or the signed-in UserID, spins until it completes,
	 * and reads again with false. Each Thread element becomes a WallItem. Any exception is logged
	 * and leaves the wall as it was.
	 */
	private void handleWallThreads()
	{
		try
		{
			String xml;
			xml = WWWebServices.getWallThreads(UserName, infoDirty);
			
			if (xml == null)
			{
				WWCommandResult wrkCommandResult4;
				wrkCommandResult4 = new WWCommandResult();
				wrkCommandResult4.setDone(false);
				WWCommand wrkCommand4;
				wrkCommand4 = new WWCommand(36, wrkCommandResult4);

				WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
				if (friend != null)
				{
					params.Id = friend.sid;
					params.username = friend.username;
				}
				else
				{
					params.Id = String.valueOf(Globals.UserID);
					params.username = Globals.Username;
				}
				params.Referrer = COMPONENT;
				wrkCommand4.setParams(params);
				
				int wc = WWWebServices.postCommand(wrkCommand4);
				while (WWWebServices.getLastCommandCompleted() < wc)
				{
					Thread.yield();
				}

				xml = WWWebServices.getWallThreads(UserName, false);
			}
			
			if (xml != null)
			{
				List<WallItem> posts = new ArrayList<WallItem>();
				
				// The current time is taken once and shared by every item, so all the relative
				// "when" strings use the same reference point.
				java.util.Calendar cal = java.util.Calendar.getInstance();

				while (xml.indexOf("<Thread>") != -1)
				{
					String thread = Utils.getXMLElement(xml, "Thread");
					xml = Utils.cutXMLElement(xml, "Thread");

					WallItem item = new WallItem();
					item.threadId = Utils.stripCDATA(Utils.getXMLElementValue(thread, "ThreadId"));
					item.id = Utils.stripCDATA(Utils.getXMLElementValue(thread, "ItemId"));
					item.post = Utils.stripCDATA(Utils.getXMLElementValue(thread, "ItemText"));
					item.author = Utils.getXMLElementValue(thread, "Author");
					String cnt = Utils.getXMLElementValue(thread, "ItemCount");
					// Integer.parseInt throws on a missing or non-numeric ItemCount, which ends
					// the whole parse through the outer catch.
					item.commentSize = Integer.parseInt(cnt);
					String date = Utils.getXMLElementValue(thread, "PostDate");
					item.when = Utils.getDateDiffString(date, cal);
					
					// The label is built from the raw string: "0" gives "(nocomments text)" and
					// "3" gives "(3 comments text)".
					if (cnt.equals("0"))
					{
						item.commentCount = "(" + getApplicationContext().getString(R.string.nocomments) + ")";
					}
					else
					{
						item.commentCount = "(" + cnt + " " + getApplicationContext().getString(R.string.comments) + ")";
					}
					posts.add(item);
				}
				if (posts.size() > 0)
				{
					wallThreadsLayout.setVisibility(0);
					wallView.setAdapter(new WallListAdapter(getApplicationContext(), R.layout.myprofile_wall, posts));
				    wallView.setVisibility(0);
				}
				else
				{
					wallView.setVisibility(4);
					wallThreadsLayout.setVisibility(4);
				}
			}
			else
			{
				wallView.setVisibility(4);
				wallThreadsLayout.setVisibility(4);
			}
		} catch (Exception x)
		{
			Log.e(COMPONENT, "handleWallthreads", x);
		}
	}
	
	/**
	 * Raw ArrayAdapter over the WallItem list. A fresh RelativeLayout row is inflated on every
	 * call, and a row that fails to build comes back as null.
	 */
	public class WallListAdapter extends ArrayAdapter {

	    private int layout;

	    public WallListAdapter(Context context, int layout, List<WallItem> stringArrayList) {

	        super(context, layout, stringArrayList);
	        this.layout = layout;

	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	        
	    	WallItem obj = (WallItem) this.getItem(position);
	        View v = null;
			try {
				String svc = Context.LAYOUT_INFLATER_SERVICE;
		        LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(svc);
		        v = new RelativeLayout(getApplicationContext());
		        vi.inflate(layout, (android.widget.RelativeLayout) v, true); 
				TextView txtView = (TextView) v.findViewById(R.id.username);
				if (txtView != null)
				{
					txtView.setText(obj.author);
				}
				
				txtView = (TextView) v.findViewById(R.id.postedWhen);
				if (txtView != null)
				{
					txtView.setText(obj.when);
				}
				
				txtView = (TextView) v.findViewById(R.id.commentCount);
				if (txtView != null)
				{
					txtView.setText(obj.commentCount);
				}
				
				txtView = (TextView) v.findViewById(R.id.postText);
				if (txtView != null)
				{
					txtView.setText(obj.post);
				}
	    		
				v.setTag(obj);

				v.setOnClickListener(new OnClickListener() {
			        public void onClick(View v) {
					    try {
					    	WallItem item = (WallItem)v.getTag();
					    	// A click opens the comment-thread viewer with the item and the
					    	// profile photo URL. StackedViewer is recorded first so that onResume
					    	// can bring the viewer back.
					    	StackedViewer = v.getContext().getPackageName() + ".viewcontrollers.WWViewCommentThread";

							Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
							intent.putExtra("WallItem", item);
							intent.putExtra("PhotoUrl", photoxml);
							startActivityForResult(intent, REQUEST_ID);
					    } catch (Exception x)
					    {
					    	Log.e(COMPONENT, "click to expand comment thread", x);
					    	StackedViewer = "";
					    }
		
			        }
			    });

	        } catch (Exception ex) {
	            Log.e(COMPONENT, "getView", ex);
	            v = null;
	        }
	        return v;
	    }

	}
	
	/**
	 * Only users who are neither banned nor unverified request photos: command 35 for the friend's
	 * sid or the signed-in UserID, with at most "50" photos. Everyone else gets handlePhotos
	 * straight away, which renders whatever getPhotoGallery already holds.
	 */
	private void getPhotosWS()
	{
		if (!isBanned() && !isUnverified())
		{
			WWCommandResult wrkCommandResult4;
			wrkCommandResult4 = new WWCommandResult();
			wrkCommandResult4.setDone(false);
			WWCommand wrkCommand4;
			wrkCommand4 = new WWCommand(35, wrkCommandResult4);
			
			WWWebServices.PhotoEntry params = WWApplication.getInstanceWS().new PhotoEntry();
			if (friend != null)
			{
				params.ownerId = friend.sid;
			}
			else
			{
				params.ownerId = String.valueOf(Globals.UserID);
			}
			params.max = "50";
			params.Referrer = COMPONENT;
			wrkCommand4.setParams(params);
			
			wrkCommand4.setHandler(taskHandler);
			getPhotosId = WWWebServices.postCommand(wrkCommand4);
			lastDialog = new WWProgressDialog(this, "", getApplicationContext().getString(R.string.downloadingPhotos));
			lastDialog.show();
		}
		else
		{
			handlePhotos();
		}
	}
	
	/**
	 * Replaces images with a new list parsed from the cached gallery XML and shows the photos
	 * panel, with either the grid or the "no photos" text. The small thumbnail of each image is
	 * downloaded synchronously while the list is built. Any exception, including a bad ImageId or
	 * ThreadId, is logged and can leave the panels unswitched.
	 */
	private void handlePhotos()
	{
		try
		{
			images = new ArrayList<MyProfileImage>();
			
			String xml = WWWebServices.getPhotoGallery();
			if (xml != null)
			{
				while (xml.indexOf("<Image") != -1)
				{
					String image = Utils.getXMLElement(xml, "Image");
					xml = Utils.cutXMLElement(xml, "Image");
					
					if (image != null)
					{
						MyProfileImage img = new MyProfileImage();
						img.setId(Integer.parseInt(Utils.getXMLElementValue(image, "ImageId")));
						img.setThreadid(Integer.parseInt(Utils.getXMLElementValue(image, "ThreadId")));
						img.setCaption(Utils.stripCDATA(Utils.getXMLElementValue(image, "ImageCaption")));

						while (image.indexOf("<Thumbnail>") != -1)
						{
							String thumb = Utils.getXMLElement(image, "Thumbnail");
							image = Utils.cutXMLElement(image, "Thumbnail");

							if (thumb != null)
							{
								// A thumbnail with SizeTypeId "3" supplies the small URL and
								// bitmap, and every other size overwrites the large URL. With
								// several non-3 thumbnails, the last one wins.
								if (Utils.getXMLElementValue(thumb, "SizeTypeId").equals("3"))
								{
									img.setSmallUrl(Utils.getXMLElementValue(thumb, "DownloadUrl"));
									img.setSmallImage(HTTPUtils.DownloadImage(img.getSmallUrl()));
								}
								else
								{
									img.setLargeUrl(Utils.getXMLElementValue(thumb, "DownloadUrl"));
								}
							}
						}
						
						images.add(img);
					}
				}
			}
			
			photosLayout.setVisibility(0);
			recipesLayout.setVisibility(4);
			statusLayout.setVisibility(4);
			infoLayout.setVisibility(4);
			modeButtonsLayout.setVisibility(0);
			visitorLayout.setVisibility(4);
			
			TextView txt = (TextView)findViewById(R.id.noPhotos);  

			if (images.size() == 0)
			{
				txt.setVisibility(0);
				photoLayoutLinear.setVisibility(4);
			}
			else
			{
				txt.setVisibility(4);
				photoLayoutLinear.setVisibility(0);
	
				// A new adapter is set only when there are images. With an empty list, the grid
				// keeps its old adapter, which now reads the new empty list.
				gallery.setAdapter(new ImageAdapter(this));
			}
		}
		catch (Exception x)
		{
			Log.e(COMPONENT, "handlePhotos", x);
		}
	}
	
	/**
	 * Receives command-completion messages. After isDismissed(), it only closes the dialog. An
	 * error code cancels lastDialog and shows the server-unavailable dialog on its context. On
	 * success, the "command" number is matched against the stored ids. super.handleMessage runs
	 * only on this success path.
	 */
	public class TaskHandler extends WWTaskHandler {
		
    	@Override
		public void handleMessage(Message msg) {
    		if (isDismissed())
    		{
				if (lastDialog != null && lastDialog.isShowing())
				{
					lastDialog.dismiss();
				}
    		}
    		else
    		{
	    		if (msg.getData().getInt("errorCode") != 0)
	    		{
					int instruction = msg.getData().getInt("instruction");
					Log.d(COMPONENT, "error on ws call id=" + instruction + ", error: " + msg.getData().getString("errorMsg"));
	
					AlertDialog dlg = Globals.serverUnavailableDialog(lastDialog.getContext());
					lastDialog.cancel();
					dlg.show();
	    		}
	    		else
	    		{
					int tasknum = msg.getData().getInt("command");
					if (tasknum == getPhotosId)
					{
						// Results are rendered only while the dialog is still showing. If the user
						// cancelled it, progressDialogCancelled has already gone back to info, and
						// the late result is dropped.
						if (lastDialog.isShowing())
						{
							handlePhotos();
							lastDialog.cancel();
							lastDialog = null;
						}
					}
					else
					{	
						if (tasknum == getRecipesId)
						{
							if (lastDialog.isShowing())
							{
								handleRecipes();
								lastDialog.cancel();
								lastDialog = null;
							}
						}
						else
						{
							// A status update marks the info dirty before changeMode(INFO), so the
							// profile is fetched again and shows the new status.
							if (tasknum == updateStatusId) {
								infoDirty = true;
								lastDialog.cancel();
								lastDialog = null;
								changeMode(DisplayMode.INFO);
							}
							else if (tasknum == postingId) {
								infoDirty = true;
								changeMode(mode);
								lastDialog.cancel();
								lastDialog = null;
							}
							
						}
					}
					
	                super.handleMessage(msg);
				}
    		}
    	}
	}
	
	/**
	 * Visitors get no menu items, and the menu field stays null for them. Group visibility follows
	 * changeMode: own photos shows choose-photo, other own modes show upload-profile, and a null
	 * mode hides both. Always returns true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if (!Globals.UserType.equals("Visitor"))
		{
	       	MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menumyprofile, menu);
	    
			this.menu = menu;
			
	    	if (mode != null)
	    	{
		    	if (mode == DisplayMode.PHOTOS)
		    	{
		    		if (friend == null)
		    		{
		    			menu.setGroupVisible(R.id.choosePhotoGroup, true);
		    		}
		    		else
		    		{
		    			menu.setGroupVisible(R.id.choosePhotoGroup, false);
		    		}
		    		menu.setGroupVisible(R.id.uploadProfileGroup, false);
		    	}
		    	else
		    	{
	    			menu.setGroupVisible(R.id.choosePhotoGroup, false);
		    		if (friend == null)
		    		{
		    			menu.setGroupVisible(R.id.uploadProfileGroup, true);
		    		}
		    		else
		    		{
		    			menu.setGroupVisible(R.id.uploadProfileGroup, false);
		    		}
		    	}
	    	}
	    	else
	    	{
    			menu.setGroupVisible(R.id.choosePhotoGroup, false);
    			menu.setGroupVisible(R.id.uploadProfileGroup, false);
	    	}
		}
	    
	    return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
	    // Handle item selection
	    switch (item.getItemId()) 
	    {
	    	// Both menu items go through the banned and unverified gates. Choose-photo opens the
	    	// upload screen for a gallery photo, and upload-profile opens it for the profile
	    	// picture.
	    	case R.id.choosePhoto:
				if (isBanned())
				{
					alertDialog(this, BANNED);
				}
				else
				{
					if (isUnverified())
					{
						alertDialog(this, UNVERIFIED);
					}
					else
					{
						choosePhoto(false);
					}
				}
				return true;
	    	case R.id.uploadProfilePhoto:
				if (isBanned())
				{
					alertDialog(this, BANNED);
				}
				else
				{
					if (isUnverified())
					{
						alertDialog(this, UNVERIFIED);
					}
					else
					{
						choosePhoto(true);
					}
				}
				return true;
			default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
    /**
     * Checks connectivity, then launches the upload screen under UPLOAD_REQUEST_ID with the
     * "profilepic" flag. Result 42 leads to photos mode, and result 43 clears the cached profile
     * and reloads info.
     */
    private void choosePhoto(boolean profile) 
    {

		if (!WWApplication.getInstanceWS().checkStatus(this))
		{	
			AlertDialog dlg = Globals.alertDialog(this, "", getBaseContext().getString(R.string.noInternet));
			dlg.show();
		}
		else
		{	
		    try {
		    	StackedViewer = getApplicationContext().getPackageName() + ".viewcontrollers.WWMyProfileUpload";
				Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
				intent.putExtra("profilepic", profile);
				startActivityForResult(intent, UPLOAD_REQUEST_ID);
		    } catch (Exception x)
		    {
		    	Log.e(getLocalClassName(), "Save My Profle Photo", x);
		    }
	    }
    }

	@Override
	public void onDestroy() {

		images = null;
		// Resets the static mode so that the next instance starts at the default.
		mode = null;
		friend = null;
		UserName = null;
		
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data)
	{
		super.onActivityResult(reqCode, resCode, data);

		// Clears StackedViewer for all three launch codes, so onResume does not relaunch a child
		// that has just returned.
		if (reqCode == REQUEST_ID ||
			reqCode == UPLOAD_REQUEST_ID ||
				reqCode == VIEWPHOTO_ID)
		{
			StackedViewer = "";
		}
		else
		{
			if (reqCode == PHOTO_PICK_REQUEST_ID && resCode == Activity.RESULT_OK)
			{
				data.getData();
			}
		}	
		
		// Android delivers onActivityResult before onResume. Setting infoDirty here therefore
		// makes onResume refresh the current mode, since StackedViewer has just been cleared.
		if (reqCode == REQUEST_ID && resCode == 42)
		{
			infoDirty = true;
		}

		if (reqCode == UPLOAD_REQUEST_ID && resCode == 42)
		{
			changeMode(DisplayMode.PHOTOS);
		}
		else
			if (reqCode == UPLOAD_REQUEST_ID && resCode == 43)
			{
				// Clearing the cached profile makes info mode's null-status branch fetch it again.
				WWWebServices.clearUserProfile(Globals.Username);
				changeMode(DisplayMode.INFO);
			}
		
		if (reqCode == VIEWPHOTO_ID && resCode == 7777)
		{
			if (images != null)
			{		
				// lastViewPhotoId is set by the grid's click just before the viewer opens. Only
				// the first matching image is removed, and the grid's adapter must already be an
				// ImageAdapter.
				int tmpint = Integer.parseInt(lastViewPhotoId);
				MyProfileImage wrkr;
				for (int i = 0; i < images.size(); ++i)
				{
					wrkr = images.get(i);
					if (wrkr.getId() == tmpint)
					{
						images.remove(i);
						((ImageAdapter)gallery.getAdapter()).notifyDataSetChanged();
						break;
					}
				}
			}
		}
		
	}

	@Override
	public void onResume() {

		super.onResume();
		
		// A non-empty StackedViewer means a child was launched and has not reported back. It is
		// started again by class name with REORDER_TO_FRONT under REQUEST_ID, without its original
		// extras.
		if (!StackedViewer.equals("")) 
		{
		    try {
				Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
	    		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, REQUEST_ID);
		    } catch (ClassNotFoundException x)
		    {
		    	Log.e(COMPONENT, "onResume", x);
		    }
		}
		else
		{
			if (infoDirty) {
				changeMode(mode);
			}
		}
		
		// fastAppSwitching is skipped on the first resume, while finishing, and when the user type
		// is "Finish".
		if (initialResume || isFinishing() || Globals.UserType.equals("Finish")) {
			initialResume = false;
		} else {
			super.fastAppSwitching();
		}
	}
	
	/**
	 * Set by child results, by the status and post handlers and through setInfoDirty. Info mode
	 * reads it to force a profile refetch, and it is also passed to getWallThreads.
	 */
	private boolean infoDirty = false;
	private boolean initialResume = true;
	
	public void setInfoDirty(boolean val) {
		infoDirty = val;
	}
	
	/**
	 * Grid adapter over the images field; getCount reads images on every call. Cells are fixed
	 * 85×85 pixel ImageViews, and a recycled convertView is reused when one is given.
	 */
	private class ImageAdapter extends BaseAdapter {
        private Context context;

        public ImageAdapter(Context c) 
        {
        	context = c;
        }

        @Override
		public int getCount() {
            return images.size();
        }

        @Override
		public Object getItem(int pos) {
            return null;
        }

        @Override
		public long getItemId(int position) {
            return 0;
        }

        @Override
		public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) 
            {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new GridView.LayoutParams(85, 85));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(3, 3, 3, 3);
            } 
            else 
            {
                imageView = (ImageView) convertView;
            }

            if (images.get(position).getSmallImage() != null)
            {
                imageView.setImageBitmap(images.get(position).getSmallImage());
                final MyProfileImage forTag = images.get(position);
                imageView.setTag(forTag);
            	imageView.setOnClickListener(new OnClickListener() {
    		        public void onClick(View v) {
					    // StackedViewer is set before the try block, and lastViewPhotoId records
					    // the photo so onActivityResult can remove it after result 7777.
					    StackedViewer = v.getContext().getPackageName() + ".viewcontrollers.WWViewPhoto";
					    try {
					    	MyProfileImage img = (MyProfileImage)v.getTag();

					    	Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
							if (friend != null)
							{
								intent.putExtra("friend", true);
							}
							intent.putExtra("caption", img.getCaption());
							intent.putExtra("url", img.getLargeUrl());
							intent.putExtra("imageId", "" + img.getId());
							intent.putExtra("threadId", "" + img.getThreadid());
							lastViewPhotoId = "" + img.getId();
							startActivityForResult(intent, VIEWPHOTO_ID);
					    } catch (Exception x)
					    {
					    	Log.e(COMPONENT, "getView", x);
					    	StackedViewer = "";
					    }
    		        }
    		    });
            }
            else
            {
                // A cell without a small bitmap shows the placeholder. Its tag and listener are
                // cleared because a recycled convertView may still carry a clickable photo.
                imageView.setImageResource(R.drawable.android_icon);
                imageView.setTag(null);
                imageView.setOnClickListener(null);
            }
            
            return imageView;
        }
    }
	
	/**
	 * Cancelling any progress dialog returns to the info panel.
	 */
	@Override
	public void progressDialogCancelled()
	{
		Log.d("ProgressDialog", "activity being notified of cancel");
		changeMode(DisplayMode.INFO);
	}
	
	public String lastViewPhotoId = "";
	
	/**
	 * Both flags start false and are updated only by info mode's identityStatus parse.
	 */
	private boolean banned = false;
	private boolean unverified = false;
	
	public boolean isBanned()
	{
		return banned;
	}
	
	public boolean isUnverified()
	{
		return unverified;
	}
	
	/**
	 * BANNED selects the banned message, and any other reason gets the unverified message. The OK
	 * button's listener is empty, so the button just closes the dialog. Strings are read from the
	 * Context passed in.
	 */
	private void alertDialog(Context ctx, String why)
    {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if (why.equals(BANNED))
		{
			builder.setMessage(ctx.getString(R.string.postNotAllowedBanned));
		}
		else
		{
			builder.setMessage(ctx.getString(R.string.postNotAllowedUnverified));
		}
		builder.setNegativeButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) 
            {
            }
		});
		builder.show();
    }
}
