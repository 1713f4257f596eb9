package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.Constants;
import com.belvarex.mobile.classes.DataArticles;
import com.belvarex.mobile.classes.DataRecipes;
import com.belvarex.mobile.classes.DataSuccessStories;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.DatabaseUpdate;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.GetFoodEntry;
import com.belvarex.mobile.classes.LoginEntry;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWFoodItem;
import com.belvarex.mobile.classes.WWMemberUser;
import com.belvarex.mobile.classes.WWRecipe;
import com.belvarex.mobile.classes.WWTaskHandler;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WWTrackerDay;
import com.belvarex.mobile.classes.WWTrackerWeek;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class WWAndyApp extends CPSActivity {

	/**
	 * Activity-level handler. It is attached to the tracker week request posted in onResume, so
	 * its handleMessage updates the points labels when that request completes.
	 */
	private TaskHandler taskhandler;
	
	/**
	 * Created in onCreate and never null afterwards. It is shown while today's tracker data is
	 * fetched, and it is cancelled on pause, when the reply arrives, or when back is pressed.
	 */
	ProgressDialog lastDialog;
	
	/**
	 * Dismissed and nulled in onPause and before each new prompt in onResume, so at most one
	 * registered-user dialog is open.
	 */
	private AlertDialog regUserDialog;
	private AlertDialog.Builder alertbox;
	/**
	 * Stays null unless the member branch of onCreate built the gallery. onPause and onResume test
	 * it so visitors and registered users skip the gallery handling.
	 */
	private FtrRcpAdp adapter;
	private Gallery gallery;
	
	/**
	 * Static, so it survives across instances. It holds the help screen's class name while that
	 * screen is open, and onActivityResult clears it when REQUEST_ID returns.
	 */
	private static String StackedViewer = "";
	private DataTasks dataTasks;
	private TextView recipeTitle;
	/**
	 * Static so the static fastAppSwitching can refresh the date label without an instance. It is
	 * set in onCreate and cleared in onDestroy.
	 */
	private static TextView dateText;
	/**
	 * A value of -1 means no gallery item is selected.
	 */
	private int lastgallerypos = -1;
	private static final int REQUEST_ID = 15000;
	/**
	 * Set true at the end of onCreate and cleared by the first onResume. That first resume alone
	 * can show the offline dialog, and it skips the fastAppSwitching call.
	 */
	private boolean initialResume;
	
	/**
	 * Set by TaskHandler once MigratorThread reports success. While true, onCreate does not
	 * migrate again and onResume shows the announcement. announceMigration resets it only after
	 * the dialog has actually been shown.
	 */
	public static volatile boolean favoritesMigrated = false;
	/**
	 * Value MigratorThread puts under "command" in its message bundle. TaskHandler compares
	 * against it.
	 */
	public static final int FAVS_MIGRATED = 12;
	/**
	 * Time in milliseconds of the last DatabaseUpdate started in this process. Zero means none has
	 * been started yet.
	 */
	private static volatile long dbKickoffTime;
	/**
	 * Holds the command id returned by postCommand for the tracker week request. TaskHandler
	 * matches incoming "command" values against it.
	 */
	public static int GetLightTrackerWeek;

	@Override  
    public void onSaveInstanceState(Bundle savedInstanceState) {  
		// Saving the flag keeps the gallery jog animation from replaying after the activity is
		// recreated.
		savedInstanceState.putBoolean("jogged", jogged);
	    super.onSaveInstanceState(savedInstanceState);  
	}  
	
	@Override 
	public void onRestoreInstanceState(Bundle savedInstanceState) {  
	    super.onRestoreInstanceState(savedInstanceState);  
	    jogged = savedInstanceState.getBoolean("jogged");  
	}  

	/**
	 * Returns true on failure and false once the search screen has been started. The activity is
	 * started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is required;
	 * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
	 */
	public static boolean activateSearch(Context ctx) {
		boolean didFail = false;
		
		try {
			String nextScreen = ctx.getApplicationContext().getPackageName() + ".viewcontrollers.WWFindSearch";
			Intent nextSearch = new Intent(ctx, Class.forName(nextScreen));
			nextSearch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			nextSearch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.getApplicationContext().startActivity(nextSearch);

		} catch (ClassNotFoundException e) {
			Log.e(COMPONENT, "onSearchRequested", e);
			didFail = true;
		}
		
		return(didFail);
	}

	public static final String COMPONENT = "WWAndyApp";
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The flag is read here as well as in onRestoreInstanceState, because the jog check below
        // runs during onCreate, before the restore callback.
        if(savedInstanceState != null) {
        	jogged = savedInstanceState.getBoolean("jogged");
        }
        
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
        LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A member who has not finished getting started is treated as a visitor for the rest of
		// this screen, and the saved credentials in Globals are blanked.
		if(WWApplication.getMemberUser() != null && !WWApplication.getMemberUser().isGettingStartedCompleted()) {
			Globals.UserType = "Visitor";
			Globals.Username = "Visitor";
			Globals.Password = "";
		}
        lastDialog = new ProgressDialog(this);
		taskhandler = new TaskHandler();
		
		Log.i(COMPONENT, "Database version=" + Utils.getDbVersion(WWApplication.getDatabase()));

        // Visitors and registered users get the datarefresh layout; everyone else gets main. The
        // gallery, tracker button and points labels used later exist only in main, and the
        // member-only block below matches that split.
        if(Globals.UserType == "Visitor" || Globals.UserType == "Registered") {
			inflater.inflate(R.layout.datarefresh, layoutview, true);	
		}
	    else
        	inflater.inflate(R.layout.main, layoutview, true);
		setContentView(layoutview);
		
		// inflate left navigation drawer
		dataTasks = new DataTasks();
		// The drawer adapter receives the user type and the task list so it can build its entries
		// for this kind of user.
		navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, dataTasks);

        // These placeholder bitmaps are static and are decoded again on each onCreate. The gallery
        // uses the medium one when a recipe has no image.
        recipeNoImageSmall  = BitmapFactory.decodeResource(getResources(), R.drawable.ww_recipes_default_sm);
        recipeNoImageMedium = BitmapFactory.decodeResource(getResources(), R.drawable.ww_recipes_default_med);
        recipeNoImageLarge  = BitmapFactory.decodeResource(getResources(), R.drawable.ww_recipes_default_lrg);
 
        TextView tv = (TextView) findViewById(R.id.trackerbtntext);
        if (tv!=null) tv.setTypeface(WWApplication.getWWFont());
        
		if(WWWebServices.getContext() == null)
			WWWebServices.setContext(getApplicationContext());
		
		// A member with a login stale date but no member user in memory gets the member user and
		// both tracker objects reloaded from the object database. Each lookup passes 86400000 ms,
		// which is 24 hours.
		if(Globals.LoginStaleDate != null && Globals.LoginStaleDate != 0 && WWApplication.getMemberUser() == null && !Globals.UserType.equals("Visitor") && !Globals.Username.equals("Visitor"))
		{
			try {
				WWMemberUser memberUser = (WWMemberUser)WWWebServices.getObjectFromDatabase("memberUser_" + Globals.Username, 86400000l);
				
				WWApplication.setMemberUser(memberUser);
				
				WWTrackerWeek trackerWeek = (WWTrackerWeek)WWWebServices.getObjectFromDatabase("trackerWeek_" + Globals.Username, 86400000l);

				WWWebServices.setTodayTrackerWeek(trackerWeek);
				
				WWTrackerDay trackerDay = (WWTrackerDay)WWWebServices.getObjectFromDatabase("trackerDay_" + Globals.Username, 86400000l);

				WWWebServices.setTodayTrackerDay(trackerDay);
				
			}
			catch(ClassCastException e) {
				// If a stored object has the wrong type, the objects read before the failing cast
				// remain set and the rest are left alone.
				Log.e(COMPONENT, "reading back memberUser from object db", e);
			}
		}
		
		if(DataRecipes.size() == 0)
		{
			// Task 3 is queued when the web service is online or no web service instance exists
			// yet. Otherwise the last stored featured recipes XML is parsed, if any is stored.
			if(WWApplication.getInstanceWS() == null || WWApplication.getInstanceWS().checkStatus(this)) 
				WWThreadPoolExecutor.getInstance().execute(3);
			else {
				//pull from DB, if it's there..
				String rssData = WWWebServices.getXMLFromDatabase("FeaturedRecipes", 86400000l);
				if(rssData != null) {
					WWApplication.getInstanceWS().parseRecipesXML(rssData);
				}
			}
		}
		
		// Articles and success stories are queued only when their lists are still empty, so
		// recreating the activity does not reload them.
		if(DataArticles.size() == 0)
			WWThreadPoolExecutor.getInstance().execute(5);
		
		if(DataSuccessStories.size() == 0)
			WWThreadPoolExecutor.getInstance().execute(6);

		// Registered users skip this whole block. Every step inside also excludes visitors, so
		// only members reach it.
		if(!Globals.UserType.equals("Registered")) {
			if(!Globals.UserType.equals("Visitor") && WWWebServices.getTrackerMilestones(Globals.Username) == null)
				WWThreadPoolExecutor.getInstance().execute(29);
			if(!Globals.UserType.equals("Visitor") && WWWebServices.getHealthyChecks() == null)
				WWThreadPoolExecutor.getInstance().execute(43);
			
			if (!Globals.UserType.equals("Visitor")) {
				// Task 54 asks for up to 10 member foods, meals and recipes changed since the
				// newest timestamp stored locally for this user.
				WWCommand wrkCommand = new WWCommand(54, new WWCommandResult());
				GetFoodEntry mfparams = new GetFoodEntry();
				mfparams.QueryFood = "true";
				mfparams.QueryMeal = "true";
				mfparams.QueryRecipe = "true";
				mfparams.LastUpdateDate = getMemberFoodsTimestamp();
				mfparams.MaxRecords = String.valueOf(10);
				wrkCommand.setParams(mfparams);
				WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(null, wrkCommand, getApplicationContext()));
			}

			if(!favoritesMigrated && !Globals.UserType.equals("Visitor"))
				migrateVisitorFavorites();

			// Not forced, so kickoffDatabaseUpdate's running check and time gates still apply.
			if(!Globals.UserType.equals("Visitor"))
				kickoffDatabaseUpdate(getApplicationContext(), false);
			
			if(!Globals.UserType.equals("Visitor")){
				recipeTitle = (TextView)findViewById(R.id.recipetitle);
				
				gallery = (Gallery)findViewById(R.id.featuredrecipegallery);
				// The count is fixed to the number of recipes loaded at this moment. onPause sets
				// it to zero and onResume sets it back from DataRecipes.
				adapter = new FtrRcpAdp(this, DataRecipes.size());
				gallery.setAdapter(adapter);
				
				
				// The clicked position goes to WWFeaturedRecipes as a string extra under request
				// 3000, and onActivityResult reads the position that screen returns.
				gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView parent, View v, int position, long id) {
							
							parent.getContext().getClass();
							
							try {
								Intent myIntent = new Intent(parent.getContext(),	Class.forName("com.belvarex.mobile.viewcontrollers.WWFeaturedRecipes"));
				
								myIntent.putExtra("com.belvarex.mobile.galleryPosition", "" + position);
								startActivityForResult(myIntent, 3000);
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
						}
					});
				
				gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(
							AdapterView<?> parent,
							View v, 
							final int position,
							long id) {
							
							lastgallerypos = position;
							
					}
		
					public void onNothingSelected(AdapterView<?> arg0) {
						lastgallerypos = -1;
					}
				});
				
				// The jog runs only once per activity: it selects item 1, plays the right
				// animation, and its end listener plays the left one.
				if(!jogged) {
					Animation jogger = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galleryjogright);
					jogger.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							gallery.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galleryjogleft));
						}
					});
					
					jogged = true;
					gallery.setSelection(1);
					gallery.startAnimation(jogger);
				}
				
				// The label shows the abbreviated weekday, the abbreviated month and the day of
				// the month.
				dateText = (TextView)findViewById(R.id.datetext);
				Date date = new Date();
				SimpleDateFormat formatter = new SimpleDateFormat("E MMM d"); 
			
				String s = formatter.format(date);
				dateText.setText(s);
				
				// The weekly figure is the Value inside the PointsBalance element of the week
				// header XML.
				if(WWWebServices.getTodayTrackerWeek() != null) {
					TextView txtView = (TextView)findViewById(R.id.weeklyremaining);
					String tmpstr = WWWebServices.getTodayTrackerWeek().getWeekHeader();
					tmpstr = Utils.getXMLElement(tmpstr, "PointsBalance");
					txtView.setText(Utils.getXMLElementValue(tmpstr, "Value"));            
		            WWMemberUser user = WWApplication.getMemberUser();
		            // With no member user, or a food system equal to SimplyFillingMode, the daily
		            // remaining views are hidden and the simply filling text is shown instead.
		            if (user==null 
		                || user.getFoodSystem()==SimplyFillingMode) {
		              TextView drl = (TextView)findViewById(R.id.dailyremaining);
		              drl.setVisibility(View.INVISIBLE);
		              drl = (TextView)findViewById(R.id.dailyremtext);
		              drl.setVisibility(View.INVISIBLE);
		              drl = (TextView)findViewById(R.id.simplyfillingtext);
		              drl.setVisibility(View.VISIBLE);

		            } else {
		              TextView drl = (TextView)findViewById(R.id.dailyremaining);
		              drl.setVisibility(View.VISIBLE);
		              // Today's date, formatted as yyyy-MM-dd, selects the day inside the tracker
		              // week. The daily figure is the Value of that day's PointsRemaining element.
		              String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		              tmpstr = nowDate + "";
		              tmpstr = WWWebServices.getTodayTrackerWeek().getLightDay(tmpstr);
		              tmpstr = Utils.getXMLElement(tmpstr, "PointsRemaining");
		              drl.setText(Utils.getXMLElementValue(tmpstr, "Value"));
		              drl = (TextView)findViewById(R.id.dailyremtext);
		              drl.setVisibility(View.VISIBLE);
		              drl = (TextView)findViewById(R.id.simplyfillingtext);
		              drl.setVisibility(View.INVISIBLE);
		            }

				}
				
				// The tracker button opens WWDailyTracker for result, using request code 1003.
				ImageView wrkImg = (ImageView)findViewById(R.id.trackerbutton);
				wrkImg.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						v.getContext().getClass();
						
						try {
							Intent myIntent = new Intent(v.getContext(),	Class.forName("com.belvarex.mobile.viewcontrollers.WWDailyTracker"));
							startActivityForResult(myIntent, 1003);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}

					}
				});
			}
			
			
		}
		initialResume = true;
    }

	boolean jogged = false;
	
	/**
	 * Compared with WWMemberUser.getFoodSystem() to choose between the simply filling view and the
	 * daily points view.
	 */
	static final int SimplyFillingMode = 0x10;
	
	/**
	 * Gallery adapter whose items are positions into DataRecipes. The count is set explicitly
	 * rather than read from DataRecipes, so the activity can empty and refill the gallery.
	 */
	public class FtrRcpAdp extends BaseAdapter {
	    int GalItemBg;
	    private Context ctx;
	    private TaskHandler handler;
	    private int realSize;

	   public FtrRcpAdp(Context c, int realSize)  {
	       ctx = c;
	       // The adapter's own handler calls notifyDataSetChanged when a background download
	       // finishes, so the gallery asks for its views again.
	       handler=new TaskHandler(this);
	       this.realSize = realSize;
	    }

	   public int getCount() {
		   return realSize;
	   }
	   
	   /**
	    * onPause calls this with zero and onResume calls it with DataRecipes.size(); each time
	    * notifyDataSetChanged must follow so the gallery sees the change.
	    */
	   public void setCount(int size) {
		   realSize = size;
	   }

	   /**
	    * The position itself stands for the item; views are built from DataRecipes directly.
	    */
	   public Object getItem(int position) {
		   return position;
	   }

	   public long getItemId(int position) {
		   return position;
	   }

	   /**
	    * A fresh cell is inflated on every call and convertView is not reused. The image comes
	    * from the in-memory medium bitmap if present, else from the database cache under the
	    * recipe id and slot 0. Failing both, a download starts when a URL exists and the service
	    * is online, and the placeholder shows until the handler refreshes the gallery.
	    */
	   public View getView(final int position, View convertView, ViewGroup parent) {
		   System.gc();
		   RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
		   LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   inflater.inflate(R.layout.featurerecipegallerycell, layoutview, true);
		   Bitmap toShow = null;
		   ImageView imgView = (ImageView) layoutview.findViewById(R.id.recipeimgview);

		   if(DataRecipes.getMediumBmp(position) == null)
		   {
			   // look for a cached image in the database first
			   toShow = WWWebServices.getImageFromDatabase(Integer.parseInt(DataRecipes.get(position).getRecipeid()), 0);
			   if(toShow == null)
			   {
				   // No download starts when the recipe has no medium URL, when there is no web
				   // service instance, or when it reports offline; the placeholder stays.
				   final String tmpstr = DataRecipes.getMediumUrl(position);
				   if(tmpstr != null && (WWApplication.getInstanceWS() != null && WWApplication.getInstanceWS().checkStatus(ctx))) {
					   final int pos = position;
					   
					   new Thread(new Runnable() { 
						   public void run() 
						   { 					   
							   Bitmap dl;
							   try {
								   dl = HTTPUtils.DownloadImage(tmpstr);
								   if(dl != null) 
								   {
									   // The downloaded image is stored in the database and
									   // recycled here. The next getView call after the refresh
									   // message reads it back from the database.
									   WWWebServices.writeImageToDatabase(Integer.parseInt(DataRecipes.get(pos).getRecipeid()), 0, dl);
									   dl.recycle();
									   // Message 1 wakes the adapter's handler, which triggers
									   // notifyDataSetChanged.
									   handler.sendEmptyMessage(1); 
								   } 
							   } catch (Exception e) { 
								   Log.e(COMPONENT, "Thread loop to fill gallery exception; " + e);
							   } 
						   } 
					   }).start();
		
				   }
			   }
		   }
		   else
			   toShow = DataRecipes.getMediumBmp(position);
		   
		   if(toShow != null) {
			   // The image is scaled 1.5 times into a new bitmap. A database-cached source is
			   // recycled only after the copy exists; the in-memory bitmap is kept.
			   Matrix matrix = new Matrix();
			   // resize the bit map
			   matrix.postScale(1.5f, 1.5f);
			   // recreate the new Bitmap
			   Bitmap wrkBmp = Bitmap.createBitmap(toShow, 0, 0, toShow.getWidth(), toShow.getHeight(), matrix, true); 
			   imgView.setImageBitmap(wrkBmp);
			   if(toShow != DataRecipes.getMediumBmp(position))
				   toShow.recycle();
		   }
		   else
			   imgView.setImageBitmap(recipeNoImageMedium);
	
		   // The points text comes from DataRecipes for the same position.
		   TextView txtView = (TextView) layoutview.findViewById(R.id.points);
		   txtView.setText(DataRecipes.getPoints(position));
	       
		   return layoutview;
		}
	   
	    /**
	     * Refreshes the adapter before the base handler processes the message.
	     */
	    private class TaskHandler extends WWTaskHandler {
	    	private FtrRcpAdp ctx;
	    	
	    	public TaskHandler(FtrRcpAdp ctx) {
	    		this.ctx = ctx;
	    	}
	    
	    	@Override
	    	public void handleMessage(Message msg) {

	    		ctx.notifyDataSetChanged();
	    		super.handleMessage(msg);
	    	}
		}
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned position updates onPauseGalleryPosition because onResume runs after this
		// callback and reselects that saved position.
		if (requestCode == 3000 && data!=null) {
			String tmpstr = data.getStringExtra("com.belvarex.mobile.galleryPosition");
			onPauseGalleryPosition = Integer.parseInt(tmpstr);
			if(gallery!=null) gallery.setSelection(Integer.parseInt(tmpstr));
		}
		else if(!StackedViewer.equals("")	&& requestCode == REQUEST_ID)
		{
			StackedViewer = "";
		}
	}
	
	@Override
	public void onPause () {
		// The progress dialog and the registered-user dialog belong to this window, so both are
		// closed before the activity leaves the foreground.
		if(lastDialog != null && lastDialog.isShowing())
			lastDialog.cancel();
		if(adapter != null) { 
			// The selected position is saved for onResume, and the count is set to zero so the
			// gallery drops its cells and their bitmaps while paused.
			onPauseGalleryPosition = gallery.getSelectedItemPosition();
			adapter.setCount(0);
			adapter.notifyDataSetChanged();
		}
		
		if(regUserDialog != null) {
			regUserDialog.dismiss();	
			regUserDialog = null;
		}
		
		super.onPause(); 

	}

	private int onPauseGalleryPosition;
	private boolean completedLoading = false;
	@Override
	public void onResume() {
		 super.onResume();
		 		 
		 // If UserType is not "Finish" and onPause emptied the gallery, the count is restored from
		 // DataRecipes and the saved selection is reapplied.
		 if((!Globals.UserType.equals("Finish") || Globals.UserType.equals("Login")) && adapter != null && adapter.getCount() == 0) { 
			 adapter.setCount(DataRecipes.size());
			 adapter.notifyDataSetChanged();
			 gallery.setSelection(onPauseGalleryPosition);
		 }
		 
		// Both values end this screen before any other resume work runs.
		if(Globals.UserType.equals("Finish") || Globals.UserType.equals("Login")) {
			Log.i(COMPONENT, "onResume: usertype causes finish, UserType=" + Globals.UserType);
			finish();
			return;
		}
		else if(Globals.UserType.equals("Visitor")) {
			getApplicationContext().getClass();
		    Intent myIntent;
			try {
				myIntent = new Intent(getApplicationContext(),	Class.forName("com.belvarex.mobile.viewcontrollers.WWFeaturedRecipes"));
				myIntent.putExtra("com.belvarex.mobile.galleryPosition", "" + 0);
				if(!completedLoading) {
					completedLoading = true;
					if(WWApplication.getMemberUser() != null && !WWApplication.getMemberUser().isGettingStartedCompleted()) {
						WWLogout.clearLoginInfo(getBaseContext());
						myIntent.putExtra("com.belvarex.mobile.startednotcompleted", true);
					}
				}
				startActivity(myIntent);

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		else if(Globals.UserType.equals("Registered")) {
			
			// The builder is recreated each time, so the listeners and buttons set by
			// promptRegisteredUser are not added to an old builder.
			if(regUserDialog != null) {
				regUserDialog.dismiss();
				regUserDialog = null;
			}
			alertbox = new AlertDialog.Builder(WWAndyApp.this);
			promptRegisteredUser();

		}
		
		// The offline dialog can appear only on the first resume after onCreate, and only for
		// members whose web service instance reports offline.
		if (initialResume) {
			if (!Globals.UserType.equals("Visitor") && !Globals.UserType.equals("Registered")) {
				if(WWApplication.getInstanceWS() != null && !WWApplication.getInstanceWS().checkStatus(this)) {
					AlertDialog dlg = Globals.offlineModeDialog(this);
					dlg.show();
				}
			}			
		}
		navAdapter.notifyDataSetChanged();

		Log.d("LOGIN", "Globals.Username=" + Globals.Username + ";Globals.UserID=" + Globals.UserID 
				+ ";Globals.UserType=" + Globals.UserType 
				+ ";WWApplication.getMemberUser()=" + ((WWApplication.getMemberUser() == null) ? "<null>" : WWApplication.getMemberUser().toString()));
		
		// Members see a greeting built from the stored member's first name.
		if(!Globals.UserType.equals("Registered") && !Globals.UserType.equals("Visitor") && WWApplication.getMemberUser() != null) {
			TextView txtView = (TextView)findViewById(R.id.logintext);
			if(txtView != null)
				txtView.setText("Hello, " + WWApplication.getMemberUser().getFirstName());
		}

		// Later resumes run the base class's fastAppSwitching unless the activity is finishing or
		// UserType is "Finish". The first resume only clears the flag.
		if(!initialResume && !isFinishing() && !Globals.UserType.equals("Finish")) {
			super.fastAppSwitching();	
		}
		else
			initialResume = false ;
		
		// Same label update as in onCreate. When the week holds no entry for today, task 18 is
		// posted for today's date with taskhandler attached, its id is kept in
		// GetLightTrackerWeek, and the progress dialog is shown. TaskHandler then redraws the
		// labels once the reply arrives.
		if(!Globals.UserType.equals("Registered") && !Globals.UserType.equals("Visitor") && WWWebServices.getTodayTrackerWeek() != null) {
			TextView txtView = (TextView)findViewById(R.id.weeklyremaining);
			String tmpstr = Utils.getXMLElement(WWWebServices.getTodayTrackerWeek().getWeekHeader(), "PointsBalance");	
			if(txtView != null)
				txtView.setText(Utils.getXMLElementValue(tmpstr, "Value"));             
            WWMemberUser user = WWApplication.getMemberUser();
            if (user==null
                || user.getFoodSystem()==SimplyFillingMode){
              TextView drl = (TextView)findViewById(R.id.dailyremaining);
              drl.setVisibility(View.INVISIBLE);
              drl = (TextView)findViewById(R.id.dailyremtext);
              drl.setVisibility(View.INVISIBLE);
              drl = (TextView)findViewById(R.id.simplyfillingtext);
              drl.setVisibility(View.VISIBLE);
            } else {
              TextView drl = (TextView)findViewById(R.id.dailyremaining);
              drl.setVisibility(View.VISIBLE);
              SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
              tmpstr = dateFormat.format(new Date()) + "";
              tmpstr = WWWebServices.getTodayTrackerWeek().getLightDay(tmpstr);
              if (tmpstr.equals("")) { // we dont have todays date, lets pull it
                Date DisplayDate = Calendar.getInstance().getTime();
                String DisplayDateText = dateFormat.format(DisplayDate) + "";
                WWCommandResult wrkCommandResult = new WWCommandResult();
                wrkCommandResult.setDone(false);
                WWCommand wrkCommand = new WWCommand(18, wrkCommandResult);
                DateEntry params = new DateEntry();
                params.Date = DisplayDateText;
                params.Referrer = "PMTrackerController";
                wrkCommand.setParams(params);
                wrkCommand.setHandler(taskhandler);
                GetLightTrackerWeek = WWWebServices.postCommand(wrkCommand);
                lastDialog.setMessage(getApplicationContext().getString(R.string.refreshData));
                lastDialog.show();
              }
              tmpstr = Utils.getXMLElement(tmpstr, "PointsRemaining");
              drl.setText(Utils.getXMLElementValue(tmpstr, "Value"));
              drl = (TextView) findViewById(R.id.dailyremtext);
              drl.setVisibility(View.VISIBLE);
              drl = (TextView) findViewById(R.id.simplyfillingtext);
              drl.setVisibility(View.INVISIBLE);
            }	
		}
		// Stale database entries are pruned on every resume.
		WWApplication.harvestOldDatabaseEntries();
		
		// An announcement that could not be shown earlier, for example because the activity was
		// finishing, is retried here.
		if(favoritesMigrated)
			announceMigration();
	}
	
	
	
	private void announceMigration() {
		// The flag is reset only when the dialog is actually shown, so a finishing activity leaves
		// it set for the next resume to retry.
		if(!isFinishing()) {
			AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setMessage(getString(R.string.favoritesCopiedMessage));
			dlg.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					//nothing
				}
			});
			dlg.show();
			favoritesMigrated = false;
		}
	}
	
	@Override
	public void onDestroy() {
		// The static label is cleared only when it is this instance's view, so a newer instance
		// that already replaced it keeps its own.
		if (dateText != null && dateText == findViewById(R.id.datetext))
			dateText = null;
		super.onDestroy();
	}

	public static Bitmap recipeNoImageSmall;
	public static Bitmap recipeNoImageMedium;
	public static Bitmap recipeNoImageLarge;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Menu key handling comes first; a consumed event stops here.
		boolean used = allowMenuKey(event);
		
		if (used)
			return(true);
		
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// Every back key-down event is consumed, even a canceled one. In order, back
				// closes the progress dialog, then the drawer, and otherwise sets UserType to
				// "Finish" and finishes. Key-up events reach the base class.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (!event.isCanceled()) {
						if (lastDialog.isShowing())
							lastDialog.dismiss();
						else if(navAdapter.IsDrawerOpen())
							navAdapter.closeDrawer();
						else {
						    Globals.UserType = "Finish";
						    finish();
						}
					}
					
					return(true);
				}
				break;
		}
		
		return(super.dispatchKeyEvent(event));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			case R.id.help:
				try {
				    // The help class name is stored before launching, so onActivityResult can tell
				    // the help screen was open. Launch errors are logged, and the item still
				    // counts as handled.
				    StackedViewer = getApplicationContext().getPackageName() + ".viewcontrollers.WWAndyAppHelp";
					Intent myIntent = new Intent(getApplicationContext(),	Class.forName(StackedViewer));
					startActivityForResult(myIntent, REQUEST_ID);
				} catch (Exception e) {
					Log.e(COMPONENT, "firing up WWAndyAppHelp", e);
				}
				
				handled = true;
			break;
			default:
				handled = super.onOptionsItemSelected(item);
			}
			return handled;
	}


    /* 
     * Collects the refresh tasks that are due, used during either
     * on resume or launch of other entities.
     */
	   public static List<RefreshEntry> fastAppSwitching(Context ctx, String klass) {
	       // Entries are added in a fixed order. The list stays empty when WWDataRefresh reports
	       // the refresh window closed, although the date label is still updated before that
	       // check.
	       List<RefreshEntry> todos = new ArrayList<RefreshEntry>();
	       
	       // dateText is static and is cleared when the instance that set it is destroyed.
	       // Its date label is refreshed before any other check.
	       if (null != dateText) {
	           Date date = new Date();
	           SimpleDateFormat formatter = new SimpleDateFormat("E MMM d");
	           String s = formatter.format(date);
	           dateText.setText(s);
	       }
	       
	       if(WWDataRefresh.isWindowClosed(ctx))
	           return(todos);
	       
	       // Date stamps are compared as ints, and any difference, earlier or later, counts as
	       // due. For example, a stored stamp equal to today's stamp adds no version check, while
	       // a missing stamp (0) always adds one.
	       int curDate = WWWebServices.getDateStamp();
           // version check refresh
	       SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + ".preferences", Context.MODE_PRIVATE);
	       int lastVersion = (int) prefs.getLong("lastVersionCheck", 0);

	       int diff = curDate - lastVersion;
	       Log.i("REFRESH", "version diff: " + diff);
	       
	       if(0 == lastVersion || diff != 0) {
                todos.add(new RefreshEntry(7, null, ctx.getString(R.string.versionCheck)));
            }
	          
	       // For every non-visitor, a login entry with the current credentials is due when no
	       // stale date is set or it is older than LOGIN_COOKIE_MILLIS.
	       if(!Globals.UserType.equals("Visitor"))
	       {
	    	   long tmpTime = 0;
	    	   if(Globals.LoginStaleDate != null)
	    		   tmpTime = System.currentTimeMillis() - Globals.LoginStaleDate;
	    	   Log.i("REFRESH", "login diff: " + tmpTime);

			   if(Globals.LoginStaleDate == null || tmpTime > WWWebServices.LOGIN_COOKIE_MILLIS) {
                   	LoginEntry params = new LoginEntry();
                   	params.Username = Globals.Username;
                   	params.Password = Globals.Password;                 	
                   	todos.add(new RefreshEntry(1, params, ctx.getString(R.string.refreshLogin)));
               }

			    // The remaining per-user checks apply to members only. Their preference keys start
			    // with the username after getFileSafeUsername.
			    if(!Globals.UserType.equals("Registered")) {
		             String lastFavsUsername = getFileSafeUsername(Globals.Username);

		             long favoritesRefresh = WWWebServices.getDateStamp() - prefs.getLong(lastFavsUsername + "_lastFavsRefresh" 
		                      , 0);
		             Log.i("REFRESH", "favorites diff: " + tmpTime);
		             // Tasks 16 and 17 are added when their stored stamps differ from today's.
		             if(0 != favoritesRefresh)
		                 todos.add(new RefreshEntry(16, null, ctx.getString(R.string.updatingPointsPlus), false));
		             long recentlyAddedRefresh = WWWebServices.getDateStamp() -  prefs.getLong(lastFavsUsername + "_lastRARefresh", 0);
		             Log.i("REFRESH", "recently added diff: " + tmpTime);
		             if(0 != recentlyAddedRefresh)
		                 todos.add(new RefreshEntry(17, null, ctx.getString(R.string.updatingPointsPlus), false));
				
		             int trackerDayRefresh = (int)prefs.getLong("lastTrackerDayUpdate" + Globals.Username, 0);
		             
		             int trackerDayDiff = curDate - trackerDayRefresh;
		             Log.i("REFRESH", "tracker day diff: " + trackerDayDiff);
		             // When the tracker day stamp is missing or differs, tasks 14 and 15 are added
		             // for today's date, each with its own DateEntry, followed by task 8.
		             if(0 == trackerDayRefresh || trackerDayDiff != 0)
		             {
		               SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		               String DisplayDateText = dateFormat.format(new Date()) + "";
		               
		                DateEntry params = new DateEntry();
		                params.Date = DisplayDateText;
		                // indexOf must be greater than zero, so "Alias" at the very start of klass
		                // selects the other referrer.
		                if (klass.indexOf("Alias") > 0) {
		                  params.Referrer = "PMTrackerFoodDetailsController";
		                } else {
		                  params.Referrer = "PMBrowseItemController";
		                }
		                todos.add(new RefreshEntry(14, params, ctx.getString(R.string.updatingPointsPlus)));
   	                    DateEntry tparams = new DateEntry();
	                    tparams.Date = DisplayDateText;
                        if (klass.indexOf("Alias") > 0) {
                            tparams.Referrer = "PMTrackerFoodDetailsController";
                        } else {
                            tparams.Referrer = "PMBrowseItemController";
                        }
		                todos.add(new RefreshEntry(15, tparams, 
		                        ctx.getString(R.string.updatingPointsPlus)));
		                todos.add(new RefreshEntry(8, null,
		                        ctx.getString(R.string.updatingPointsPlus), true));
		             }
		
	                long memberFoodsRefresh = WWWebServices.getDateStamp() - prefs.getLong(lastFavsUsername + "_lastMbrFdsRefresh" 
	                      , 0);
	                Log.i("REFRESH", "member foods day diff: " + memberFoodsRefresh);
	                if(0 != memberFoodsRefresh)
	                {		                
	                	// Task 54 is not queued a second time while the executor is still running
	                	// it.
	                	if(WWThreadPoolExecutor.getInstance().isRunning(54))
	                	{
	                		Log.d("REFRESH", "GetMemberFoods is already running, won't start second instance..");
	                	}
	                	else 
	                	{
	                		GetFoodEntry mfparams = new GetFoodEntry();
	                		mfparams.QueryFood = "true";
	                		mfparams.QueryMeal = "true";
	                		mfparams.QueryRecipe ="true";
	                		mfparams.LastUpdateDate = getMemberFoodsTimestamp();
	                		mfparams.MaxRecords = String.valueOf(10);
	                		todos.add(new RefreshEntry(54, mfparams, ctx.getString(R.string.updatingPointsPlus), false));
                		}
	                }
		             // Called on every member refresh pass; the throttling inside
		             // kickoffDatabaseUpdate decides whether an update really starts.
		             kickoffDatabaseUpdate(ctx, false);
		    	}
		           	
	    	   // Registered users and members both reach the feed checks. Each feed is added when
	    	   // its stamp differs from today's and its task is not already running.
	    	   long featRecipesRefresh = (WWWebServices.getDateStamp() - prefs.getLong("lastFeaturedRecipesUpdate", 0));
	    	   
	    	   Log.i("REFRESH", "rss featured recipes day diff: " + featRecipesRefresh);
	           
	           if(0 != featRecipesRefresh && !WWThreadPoolExecutor.getInstance().isRunning(3)) {
	        	   todos.add(new RefreshEntry(3, null, ctx.getString(R.string.updatingPointsPlus), false 
	        			   , false
	        			   ));
	       	}
	    	   long articlesRefresh = (WWWebServices.getDateStamp() - prefs.getLong("lastArticlesUpdate", 0));
	           
	           Log.i("REFRESH", "rss articles day diff: " + articlesRefresh);
	           
	           if(0 != articlesRefresh && !WWThreadPoolExecutor.getInstance().isRunning(5)) {
	        	   todos.add(new RefreshEntry(5, null, ctx.getString(R.string.updatingPointsPlus), false 
	        			   ));
	       	}
	           long storiesRefresh = (WWWebServices.getDateStamp() - prefs.getLong("lastSuccessStoriesUpdate", 0));
	           
	           Log.i("REFRESH", "rss success stories day diff: " + storiesRefresh);
	           
	           if(0 != storiesRefresh && !WWThreadPoolExecutor.getInstance().isRunning(6)) {
	        	   todos.add(new RefreshEntry(6, null, ctx.getString(R.string.updatingPointsPlus), false 
	        			   ));
	       	}
	       }
	       
	       return(todos);
	   }

	/**
	 * Strips "*" and "/" for use in preference keys; for example, "a*b/c" becomes "abc", and null
	 * becomes an empty string.
	 */
	public static String getFileSafeUsername(String name) {
		if (name==null) return "";
	    return name.replace("*", "").replace("/", "");
	}	
	
	public static void kickoffDatabaseUpdate(Context ctx, boolean force) {
		// Task 55 already running ends the call. A kickoff less than 10 minutes (600000 ms) ago
		// also ends it, even with force set. Otherwise the update starts when forced, when no
		// lastDatabaseUpdate is stored, or when the stored one is at least
		// FASTAPP_SWITCHING_MILLIS old.
		if(WWThreadPoolExecutor.getInstance().isRunning(55)) {
			Log.d("REFRESH", "DatabaseUpdate is already running, won't start second instance..");
		}
		else if(dbKickoffTime == 0 || System.currentTimeMillis() - dbKickoffTime >= 10 * 60000l) {
			SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + ".preferences", Context.MODE_PRIVATE);
			long last = prefs.getLong("lastDatabaseUpdate", 0l);
			
			long timeDiff = System.currentTimeMillis() - last;
			
			Log.i("REFRESH", "database updates diff: " + timeDiff);          
			
			if(force || last == 0 || timeDiff >= Constants.FASTAPP_SWITCHING_MILLIS)
			{
				// The kickoff time is recorded only when an update is actually queued, so skipped
				// calls do not restart the 10-minute window.
				dbKickoffTime = System.currentTimeMillis();
				WWThreadPoolExecutor.getInstance().execute(new DatabaseUpdate(ctx));
			}
		}
	}

	
	/**
	 * Returns the newest member food timestamp for Globals.Username, converted by
	 * Utils.convertTimestampToWWTime. Any failure, or an empty result, leaves the default string
	 * in place.
	 */
	public static String getMemberFoodsTimestamp() {
		String ret = "2001-04-16T17:04:20";	// default when no member foods are stored

		Cursor cursor = null;

		try {
			// quotes in the user name are doubled so they stay inside the SQL literal
			cursor=WWApplication.getDatabase().cursorRawQuery(
					"select timestamp from member_foods where username='"+String.valueOf(Globals.Username).replace("'", "''")+"' "+
					"ORDER by timestamp desc limit 1");
			// With no row for this user, moveToFirst returns false and the default is kept.
			if (cursor.moveToFirst()) {
				long time = cursor.getLong(0);
				ret = Utils.convertTimestampToWWTime(time);
			}
		} catch (SQLiteException ex) {
			// keep at default
			Log.w(COMPONENT, "getMemberFoodsTimestamp", ex);
		} catch (Exception ex) {
			// keep at default
			Log.w(COMPONENT, "getMemberFoodsTimestamp", ex);
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return ret;
	}
	
	/**
	 * The prompt appears only while the "registeredHome" preference is empty. Once it holds a
	 * value, registered users go straight to WWFeaturedRecipes at position 0, with any activities
	 * above it cleared.
	 */
	private void promptRegisteredUser() {
		final SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", Context.MODE_PRIVATE);
		String landing = prefs.getString("registeredHome", "");
    	if(landing.length() == 0) {
    		alertbox.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface arg0, int arg1,
						KeyEvent arg2) {
					// Back in the prompt dismisses it and finishes with UserType "Finish", the
					// same as back on the home screen.
					if(arg2.getAction() == KeyEvent.ACTION_DOWN && arg2.getKeyCode() == KeyEvent.KEYCODE_BACK)
					{
						arg0.dismiss();
						Globals.UserType = "Finish";
						finish();
						return true;
					}
					return false;
				}
			});

    	    
    		alertbox.setMessage(getApplicationContext().getString(R.string.registeredUserLoginText));      

    		alertbox.setPositiveButton(getApplicationContext().getString(R.string.seeRecipes),
    		    new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface arg0, int arg1) {
    		        	try {
    		        		 SharedPreferences.Editor prefsed2 = prefs.edit();
    		   			     // The choice is committed before navigating, so the next onResume
    		   			     // takes the direct route without prompting.
    		   			     prefsed2.putString("registeredHome", "WWFeaturedRecipes");
    		   			     prefsed2.commit();
    		        		 Intent myIntent = new Intent(getApplicationContext(),	Class.forName("com.belvarex.mobile.viewcontrollers.WWFeaturedRecipes"));
    		        						
    		        		 myIntent.putExtra("com.belvarex.mobile.galleryPosition", "" + 0);
    		        		 startActivity(myIntent);
    		        	} catch (ClassNotFoundException e) {
    		        		e.printStackTrace();
    		        	}
    		        }
    		    });
    		alertbox.setNegativeButton(getApplicationContext().getString(R.string.learnMore),
    		    new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface arg0, int arg1) {
    		        	try { 		        		
   	                     SharedPreferences.Editor prefsed2 = prefs.edit();
   	    		   		 // The learn-more button also stores WWFeaturedRecipes, so later resumes
   	    		   		 // go to featured recipes instead of prompting again.
   	    		   		 prefsed2.putString("registeredHome", "WWFeaturedRecipes");
   	    		   		 prefsed2.commit();
    		        		 Intent myIntent = new Intent(getApplicationContext(),	Class.forName("com.belvarex.mobile.viewcontrollers.WWAboutWW"));
        					 startActivity(myIntent);
    		        	} catch (ClassNotFoundException e) {
    		        		e.printStackTrace();
    		        	}
    		        }
    		    });

    	       regUserDialog = alertbox.create();
    	       regUserDialog.show();
    	}
    	else {
    		try {
    			Intent myIntent = new Intent(getApplicationContext(),	Class.forName("com.belvarex.mobile.viewcontrollers.WWFeaturedRecipes"));
    			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			myIntent.putExtra("com.belvarex.mobile.galleryPosition", "" + 0);
    			startActivity(myIntent);
    		} catch (ClassNotFoundException e) {
    			e.printStackTrace();
    		}
    	}
	}
	
	/**
	 * Reads up to 10 saved visitor recipe ids from the "VisFavs" preferences and hands any still
	 * in the database to a MigratorThread. It runs only when the web service reports it is online.
	 * If getInstanceWS() is null, nothing is migrated.
	 */
	private void migrateVisitorFavorites() {
		if(WWApplication.getInstanceWS() != null && WWApplication.getInstanceWS().checkStatus(getBaseContext())) {
			try {
				SharedPreferences recipeIds = getSharedPreferences("VisFavs", Context.MODE_PRIVATE);
				
				int id;
				int cur = 0;
				int end = recipeIds.getInt("VisFavs_CUR", 0);
				List<WWRecipe> recipes = null;	
				// The do-while always reads slot 0, even when VisFavs_CUR is 0, and stops at 10
				// slots or at VisFavs_CUR. For example, with VisFavs_CUR 3 it reads slots 0, 1 and
				// 2. Ids of zero or less are skipped, and the list is created only on the first
				// positive id.
				do {
					id = recipeIds.getInt("VisFavs" + cur, 0);
					if(id > 0) {
						if(recipes == null)
							recipes = new ArrayList<WWRecipe>();
						WWRecipe r = WWShowFavoritesVisitor.findRecipeById(id);
						if(r != null && WWRecipe.isRecipeInDb(WWApplication.getDatabase(), Integer.parseInt(r.getRecipeid())))
							recipes.add(r);
					}

					cur+=1;
				} while(cur < 10 && cur < end);
				
				if(recipes != null && recipes.size() > 0) {
					// A new TaskHandler is passed, not the taskhandler field. Its FAVS_MIGRATED
					// branch marks the migration done and announces it.
					final Runnable migrator = new MigratorThread(recipes, new TaskHandler());
	
					Thread bkg = new Thread(migrator);
					
					bkg.start();
				}
			} catch(Exception e) {
				Log.e(COMPONENT, "migrateVisitorFavorites exception=" + e);
			}
		}
	}
	
	/**
	 * Dispatches on the "command" int in the message bundle. The two checks are independent ifs,
	 * and the base handler always runs afterwards.
	 */
	private class TaskHandler extends WWTaskHandler {
		@Override
		public void handleMessage(android.os.Message msg)
		{
			int tasknum = msg.getData().getInt("command");
			
			// Redraws the weekly and daily labels from the tracker week the request has just
			// filled. The progress dialog is cancelled even when no week is available.
			if(tasknum == GetLightTrackerWeek) {
				if(WWWebServices.getTodayTrackerWeek() != null) {
					TextView txtView = (TextView)findViewById(R.id.weeklyremaining);
					String tmpstr = WWWebServices.getTodayTrackerWeek().getWeekHeader();
					tmpstr = Utils.getXMLElement(tmpstr, "PointsBalance");
					txtView.setText(Utils.getXMLElementValue(tmpstr, "Value"));
					WWMemberUser user = WWApplication.getMemberUser();
					if (user==null
					        || user.getFoodSystem()==SimplyFillingMode) {
					    TextView drl = (TextView)findViewById(R.id.dailyremaining);
					      drl.setVisibility(View.INVISIBLE);
					      drl = (TextView)findViewById(R.id.dailyremtext);
					      drl.setVisibility(View.INVISIBLE);
					      drl = (TextView)findViewById(R.id.simplyfillingtext);
					      drl.setVisibility(View.VISIBLE);
					} else {
					  TextView drl = (TextView)findViewById(R.id.dailyremaining);
					  drl.setVisibility(View.VISIBLE);
			          SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			          tmpstr = dateFormat.format(new Date()) + "";
					  tmpstr = WWWebServices.getTodayTrackerWeek().getLightDay(tmpstr);
					  tmpstr = Utils.getXMLElement(tmpstr, "PointsRemaining");
					  drl.setText(Utils.getXMLElementValue(tmpstr, "Value"));
					  drl = (TextView)findViewById(R.id.dailyremtext);
					  drl.setVisibility(View.VISIBLE);
					  drl = (TextView)findViewById(R.id.simplyfillingtext);
					  drl.setVisibility(View.INVISIBLE);
					}

				}
				if(lastDialog != null && lastDialog.isShowing())
					lastDialog.cancel();
			}

			// Marking the flag before announcing lets onResume retry if the dialog cannot be shown
			// now.
			if(tasknum == FAVS_MIGRATED) {
				favoritesMigrated = true;
				announceMigration();
			}
			
			super.handleMessage(msg);
		}
	}
	
	private class MigratorThread implements Runnable {
		private List<WWRecipe> recipes;
		private TaskHandler handler;
		public MigratorThread(List<WWRecipe> recipes, TaskHandler handler) {
			this.recipes = recipes;
			this.handler = handler;
		}
		
		@Override
		public void run() {
			int waits = 0;
			
			// Polls every 10 seconds for WWFavorites.isOkToMigrate. The thread gives up once waits
			// exceeds 10, after at most 11 sleeps (about 110 seconds), and it also stops if
			// interrupted.
			while(!WWFavorites.isOkToMigrate()) {
				try {
					Log.d("Favorites", "Waiting for signal to migrate favorites");
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					return;
				}
				
				waits+=1;
				
				if(waits > 10) {
					Log.d("Favorites", "visitor favs not migrated, signal never received ready");
					return;
				}
			}
			
			Log.d("Favorites", "WWAndyApp thread wanting lock " + new Date().toString());
			// The lock is held for the whole migration, so other code that synchronizes on
			// WWFavorites.mLock waits until every recipe has been handled.
			synchronized(WWFavorites.mLock) {
				Log.d("Favorites", "WWAndyApp acquired lock " + new Date().toString());
				
				try {
					for(WWRecipe recipe : recipes) {
						WWCommandResult wrkCommandResult = new WWCommandResult();
						wrkCommandResult.setDone(false);
						// Each recipe posts task 25 with its id, then yields until the last
						// completed command id reaches the posted one. Only then is the tracker
						// data read into a food item, because it must reflect that recipe's reply.
						WWCommand wrkCommand = new WWCommand(25, wrkCommandResult);
						WWWebServices.IdEntry params;
							// If no web service instance exists, requireNonNull throws; the catch
							// below then ends the migration with no message sent.
							params = Objects.requireNonNull(WWApplication.getInstanceWS()).new IdEntry();
						params.Id = recipe.getRecipeid();
						wrkCommand.setParams(params);
						
						int waitcommand = WWWebServices.postCommand(wrkCommand);
						while(WWWebServices.getLastCommandCompleted() < waitcommand)
							Thread.yield();
		
					    WWFoodItem foodItem = WWDailyTracker.loadFoodItem(WWWebServices.getTrackerData());
						// A failed recipe is logged, and the loop moves on to the next one.
						if(!WWFavorites.addFavoriteRecipeWSAndDb(getApplicationContext(), Integer.parseInt(recipe.getRecipeid()), foodItem, true))
							Log.e(COMPONENT, "MigratorThread: failed to migrate recipe with id=" + recipe.getRecipeid());
					}
					
					// The visitor favorites are cleared once every recipe has been attempted,
					// whether or not each one succeeded.
					WWFeaturedRecipes.clearVisitorFavoritesArray();

					// The bundle carries FAVS_MIGRATED with error code 0 and an empty message,
					// matching what TaskHandler reads.
					Message message = new Message();
		            Bundle bundle = new Bundle();
		            bundle.putInt("command", FAVS_MIGRATED);
		            bundle.putInt("errorCode", 0);
		            bundle.putString("errorMsg", "");
		    		message.setData(bundle);
			       
		            handler.sendMessage(message);

				}
				catch(Exception e) {
					// An exception skips the clearing and the message, so no announcement follows.
					Log.e(COMPONENT, "MigratorThread", e);
				}
				Log.d("Favorites", "WWAndyApp releasing lock " + new Date().toString());
			}	
			
		}
	}
}
