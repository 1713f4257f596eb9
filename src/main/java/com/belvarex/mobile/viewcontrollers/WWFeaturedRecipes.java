/*
 * Shows a swipeable gallery of the recipes held in the static DataRecipes store, under a row of up
 * to ten indicator images that mark the current item. The selected index is kept as the gallery's
 * tag, which the click handlers, the options menu, the back key and onDestroy all read. On
 * creation the screen can wait for web command 10 to fill an empty recipe list, loads the shopping
 * list, and copies visitor favorites from shared preferences into a static list. Menu actions
 * email the selected recipe, add it with its ingredients to the shopping list, or add it to
 * favorites. StackedViewer holds the class name of the last activity started with REQUEST_ID, so
 * onResume can bring it back.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataRecipes;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.FastBitmapDrawable;
import com.belvarex.mobile.classes.GalleryFlingListener;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWIngredient;
import com.belvarex.mobile.classes.WWRecipe;
import com.belvarex.mobile.classes.WWShoppingListObject;
import com.belvarex.mobile.classes.WWTaskHandler;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class WWFeaturedRecipes extends CPSActivity {
	private static final String COMPONENT = "WWFeaturedRecipes";
	/**
	 * Fully qualified class name of the last activity started with REQUEST_ID. onResume restarts
	 * it while it is non-empty, and onActivityResult sets it back to "" when that activity returns
	 * with any result code except 9999.
	 */
	private String StackedViewer = "";
	/**
	 * Stays true until the end of the first onResume, so fastAppSwitching is skipped on the resume
	 * that follows creation.
	 */
	private boolean initialResume = true;
	
	private Gallery gallery;
	private RelativeLayout gallerylayout;
	private GalleryFlingListener gestureListener;
	/**
	 * Upper bound on visitorFavs.size(), enforced only in addFavorite.
	 */
	public static final int VISITOR_FAVS_MAX = 10;
	/**
	 * Name of the shared preferences file. It is also the prefix of the per-entry keys VisFavs0,
	 * VisFavs1 and so on, read in onCreate and written by the static helpers.
	 */
	public static final String VISITOR_FAVS_NAME = "VisFavs";
	/**
	 * Stored as "VisFavs_CUR" and used in onCreate as the number of VisFavsN keys to read.
	 * addFavorite raises it by one, removeFavorite lowers it by one, and
	 * clearVisitorFavoritesArray resets it to 0.
	 */
	private static int VISITOR_FAVS_CUR = 0;
	/**
	 * Static, so the list is shared by every instance for the life of the process. onCreate only
	 * adds ids that are not already in it.
	 */
	private static List<Integer>visitorFavs = new ArrayList<Integer>();
	/**
	 * Assigned in onCreate. The static favorite helpers call settings.edit(), so onCreate must
	 * have run once in the process before any of them is used.
	 */
	private static SharedPreferences settings = null;
    private DataTasks dataTasks;
    private DialogInterface.OnClickListener dlgClickListener; 
    private DialogInterface.OnClickListener shoppingListClickListener; 
    private AlertDialog startedNotCompletedDialog;
    /**
     * Read from an intent extra in onCreate, then consumed once by checkSetup.
     */
    private boolean startednotcompleted;
	/**
	 * iDialog comes from Globals.internetUnavailableDialog and sDialog from
	 * Globals.serverUnavailableDialog. Both are built at the end of onCreate and shown only by
	 * onOptionsItemSelected.
	 */
	private AlertDialog iDialog;
	private AlertDialog sDialog;

	/**
	 * Request code for every activity this screen starts, except the WWViewRecipe chain that
	 * onActivityResult restarts with request code 2002.
	 */
	public static final int REQUEST_ID = 10005;
	
	/**
	 * Kept from onCreateOptionsMenu so that gallery selection changes can refresh the menu groups.
	 * It is null until the menu exists, and updateMenuItems then does nothing.
	 */
	private Menu menu;

	/** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);
        
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        // The layout is inflated into a new RelativeLayout wrapper. That wrapper becomes the
        // content view and is also handed to NavigatorAdapter.
        RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
		String inflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(inflater) ;
		li.inflate(R.layout.featuredrecipes, layoutview, true);
		setContentView(layoutview);
		

        dataTasks = new DataTasks();

		navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType,dataTasks);
		
		WWCommandResult wrkCommandResult;
		WWCommand wrkCommand;
		// Load Featured Recipes
		if ((DataRecipes.size()) == 0) {
			// With no recipes cached and checkStatus passing, command 10 is posted. The calling
			// thread then spins on Thread.yield until WWWebServices reports a completed command
			// number at least equal to the one postCommand returned. If the check fails, the
			// screen goes on with an empty recipe list.
			if (WWApplication.getInstanceWS().checkStatus(getApplicationContext())) {
	    		wrkCommandResult = new WWCommandResult();
	    		wrkCommandResult.setDone( false);
	    		wrkCommand = new WWCommand(10, wrkCommandResult);
	    		int waitcommand = WWWebServices.postCommand( wrkCommand);
	    		while (WWWebServices.getLastCommandCompleted() < waitcommand) {
					Thread.yield();
                }
			}
		}	
		// The shopping list singleton is created if absent before load. The add-to-shopping-list
		// menu action later reads it through getInstance.
		if(WWShoppingListObject.getInstance() == null){
	    	WWShoppingListObject.init();
	    }				
		WWShoppingListObject.getInstance().load( getApplicationContext());
		
		// Opens WWViewRecipe for the index stored in the gallery tag. It proceeds only when the
		// tag is non-negative and recipes are loaded. An unset tag, or the -1 set by
		// onNothingSelected, just logs a warning.
		ImageButton wrkImgBtn = (ImageButton)findViewById(R.id.ftrdrecpbtn);
		wrkImgBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Context cntx = v.getContext();
				try{
					Integer position = (Integer) gallery.getTag();
					if(position != null && DataRecipes.size() > 0 && position >= 0){
						StackedViewer = "com.belvarex.mobile.viewcontrollers.WWViewRecipe";
						Intent intent = new Intent(cntx, Class.forName(StackedViewer));
						// The position travels as a string, so tag 3 becomes the extra "3".
						intent.putExtra("com.belvarex.mobile.galleryPosition", ("" + position));												
						startActivityForResult(intent, REQUEST_ID);
					}else{
						Log.w(COMPONENT,"click of image position was null or recipes are empty");
					}
				}
				catch (ClassNotFoundException e) {
						e.printStackTrace();
				}
			}
	    });
		
		
		
		// Set up Gallery
		
		gallerylayout = (RelativeLayout)findViewById(R.id.ftrdrcpglry);		
		
		gallery = (Gallery)findViewById(R.id.featuredrecipegallery);			
		gallery.setAdapter(new FtrdRcpAdp(this));		
		// The gallery position extra is always sent. The recipe_id extra is added only when the
		// recipe's id is non-empty and isRecipeInDb finds that id in the application database.
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
            	Boolean found = false;
                Context cntx = parent.getContext();
                try {
                	if (DataRecipes.size() > 0) {
	                	StackedViewer = "com.belvarex.mobile.viewcontrollers.WWViewRecipe";
						Intent intent = new Intent(cntx, Class.forName(StackedViewer));
						WWRecipe wrkRecipe = DataRecipes.get(position);
						
						if(wrkRecipe != null && !wrkRecipe.getRecipeid().equals("")){
							found = WWRecipe.isRecipeInDb(WWApplication.getDatabase(),Integer.parseInt(wrkRecipe.getRecipeid()));
							if(found){
								intent.putExtra("recipe_id", wrkRecipe.getRecipeid());
							}
						}
						intent.putExtra("com.belvarex.mobile.galleryPosition", ("" + position));
		    			startActivityForResult(intent, REQUEST_ID);
                	}
                }
                catch (ClassNotFoundException e) {
            		e.printStackTrace();
		        }
            }
        });
		// Fills in the points, servings and title for the new position. It then turns the
		// indicator of the previous selection off, turns the new one on, stores the new position
		// as the tag and refreshes the menu. The old tag has to be read before setTag(position)
		// replaces it. For example, moving from 2 to 3 sets glrypostwo to galleryoff, sets
		// glryposthree to galleryon, and leaves the tag at 3.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {				
			    TextView tmpText = (TextView)gallerylayout.findViewById(R.id.pointstxt);
				tmpText.setText(DataRecipes.getPoints(position));
			    tmpText = (TextView)gallerylayout.findViewById(R.id.recipesrvngs);
				tmpText.setText("Servings: " + DataRecipes.getServings(position));
				tmpText = (TextView)gallerylayout.findViewById(R.id.recipetitle);
				tmpText.setText(DataRecipes.getTitle(position));
				int posid = -1;
				// A null tag maps to -1, which matches no case. Positions of 10 and above also
				// match no case, so posid stays -1 and no indicator is changed.
				switch(gallery.getTag() == null ? -1 : (Integer)gallery.getTag()){
					case 0:
						posid = R.id.glryposzero;
						break;
					case 1:
						posid = R.id.glryposone;
						break;
					case 2:
						posid = R.id.glrypostwo;
						break;
					case 3:
						posid = R.id.glryposthree;
						break;
					case 4:
						posid = R.id.glryposfour;
						break;
					case 5:
						posid = R.id.glryposfive;
						break;
					case 6:
						posid = R.id.glrypossix;
						break;
					case 7:
						posid = R.id.glryposseven;
						break;
					case 8:
						posid = R.id.glryposeight;
						break;
					case 9:
						posid = R.id.glryposnine;
						break;						
				}// SWITCH
				if(posid != -1){
					ImageView tmpImg = (ImageView)gallerylayout.findViewById(posid);
					tmpImg.setImageResource(R.drawable.galleryoff);
				}
				
				posid = -1;
				switch(position){
					case 0:
						posid = R.id.glryposzero;
						break;
					case 1:
						posid = R.id.glryposone;
						break;
					case 2:
						posid = R.id.glrypostwo;
						break;
					case 3:
						posid = R.id.glryposthree;
						break;
					case 4:
						posid = R.id.glryposfour;
						break;
					case 5:
						posid = R.id.glryposfive;
						break;
					case 6:
						posid = R.id.glrypossix;
						break;
					case 7:
						posid = R.id.glryposseven;
						break;
					case 8:
						posid = R.id.glryposeight;
						break;
					case 9:
						posid = R.id.glryposnine;
						break;						
				}// SWITCH
				// Indicators beyond the recipe count are removed from the layout in onCreate, so
				// findViewById can return null here.
				if(posid != -1){
					ImageView tmpImg = (ImageView)gallerylayout.findViewById(posid);
					if(tmpImg != null){
						tmpImg.setImageResource(R.drawable.galleryon);
				    }
				}
				// The tag is written after both indicator updates, because the next selection
				// change reads it as the previous position.
				gallery.setTag(position);
				updateMenuItems( menu, gallery);
			}
			public void onNothingSelected(AdapterView<?> parent) {
				int posid = -1;
				switch(gallery.getTag() == null ? -1 : (Integer)gallery.getTag()){
					case 0:
						posid = R.id.glryposzero;
						break;
					case 1:
						posid = R.id.glryposone;
						break;
					case 2:
						posid = R.id.glrypostwo;
						break;
					case 3:
						posid = R.id.glryposthree;
						break;
					case 4:
						posid = R.id.glryposfour;
						break;
					case 5:
						posid = R.id.glryposfive;
						break;
					case 6:
						posid = R.id.glrypossix;
						break;
					case 7:
						posid = R.id.glryposseven;
						break;
					case 8:
						posid = R.id.glryposeight;
						break;
					case 9:
						posid = R.id.glryposnine;
						break;						
				}// SWITCH
				if(posid >= 0){
					ImageView tmpImg = (ImageView)gallerylayout.findViewById(posid);
					tmpImg.setImageResource(R.drawable.galleryoff);
				}				
				// A tag of -1 marks "no selection". updateMenuItems and onOptionsItemSelected
				// do not pass it to DataRecipes.get as an index.
				gallery.setTag(-1);
			}
		});

        // Gallery touches go to this listener. Touches on the activity itself are routed in
        // onTouchEvent to GalleryFlingListener's static gesture detector.
        gestureListener = new GalleryFlingListener( gallery);
		gallery.setOnTouchListener( gestureListener);
		
		// A caller can pass the starting position as a string extra. For example, "4" selects the
		// fifth recipe. A non-numeric value throws from parseInt.
		Intent intent = getIntent();
		String selection = intent.getStringExtra("com.belvarex.mobile.galleryPosition");
		// checkSetup, run from onResume, acts on this flag.
		startednotcompleted = intent.getBooleanExtra( "com.belvarex.mobile.startednotcompleted", false);
		if (selection != null) {
			gallery.setSelection(Integer.parseInt(selection));
		}
			
		// Remove the position indicators beyond the number of recipes
		RelativeLayout wrkLayout = (RelativeLayout)gallerylayout.findViewById(R.id.glryposlayout);
		ImageView wrkImg;
		// The switch has no breaks, so it starts at the case equal to the recipe count and removes
		// that indicator and every one after it, up to glryposnine. With 3 recipes it removes
		// glryposthree through glryposnine and keeps glryposzero to glrypostwo. A count of 0, or
		// of 10 or more, leaves all ten indicators in place.
		if (DataRecipes.size() > 0 && DataRecipes.size() < 10) {
			switch (DataRecipes.size()) {
				case 0:
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glryposzero);
					wrkLayout.removeView(wrkImg);
				case 1:
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glryposone);
					wrkLayout.removeView(wrkImg);
				case 2:
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glrypostwo);
					wrkLayout.removeView(wrkImg);
				case 3:	
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glryposthree);
					wrkLayout.removeView(wrkImg);
				case 4:			
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glryposfour);
					wrkLayout.removeView(wrkImg);
				case 5:			
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glryposfive);
					wrkLayout.removeView(wrkImg);
				case 6:
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glrypossix);
					wrkLayout.removeView(wrkImg);
				case 7:			
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glryposseven);
					wrkLayout.removeView(wrkImg);
				case 8:		
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glryposeight);
					wrkLayout.removeView(wrkImg);
				case 9:			
					wrkImg = (ImageView)wrkLayout.findViewById(R.id.glryposnine);
					wrkLayout.removeView(wrkImg);
			}
		}
		
		
		// Handles the buttons of the favorites dialogs. Only the negative button acts: for Visitor
		// or Registered users it records WWShowFavoritesVisitor in StackedViewer and starts it.
		// The positive and neutral buttons only let the dialog close.
		dlgClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent;
				switch (which){
				case DialogInterface.BUTTON_NEGATIVE:
					if ((Globals.UserType.equals("Visitor")) || (Globals.UserType.equals("Registered"))) {
						StackedViewer = "com.belvarex.mobile.viewcontrollers.WWShowFavoritesVisitor";
						try {
							intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
							startActivityForResult(intent, REQUEST_ID);
						} 
						catch (Exception ex) {
							Log.e(COMPONENT,"onClickFavs",ex);
					    }
					}
					break;
					
				case DialogInterface.BUTTON_POSITIVE:
					break;
					
				case DialogInterface.BUTTON_NEUTRAL:					
		            break;
				}//SWITCH
    		}// onClick()
		};		
		
		// The negative button of the shopping list dialogs records WWShoppingList in StackedViewer
		// and opens it. The positive button only closes the dialog.
		shoppingListClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent;
				switch (which){
				case DialogInterface.BUTTON_NEGATIVE:
					StackedViewer = "com.belvarex.mobile.viewcontrollers.WWShoppingList";
					try {
						intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
						startActivityForResult(intent, REQUEST_ID);
					} 
					catch (Exception ex) {
						Log.e(COMPONENT,"onClickShoppingList",ex);
				    }						
					break;
					
				case DialogInterface.BUTTON_POSITIVE:
					break;					
				}//SWITCH
    		}// onClick()
		};
		
		// Reads the stored count, then the keys VisFavs0 up to VisFavs(count-1). An id of 0, which
		// is also the default for a missing key, is skipped, as is an id already in the list. For
		// example, with a count of 2, VisFavs0=15 and VisFavs1=0, only 15 is added.
		settings = getSharedPreferences(VISITOR_FAVS_NAME,MODE_PRIVATE);
		VISITOR_FAVS_CUR = settings.getInt("VisFavs_CUR",0);
		if(VISITOR_FAVS_CUR > 0 ){
			int cur = 0; 
			do{
				int id = settings.getInt(VISITOR_FAVS_NAME + "" + cur, 0);
				if(id > 0 && !visitorFavs.contains(id)){
					visitorFavs.add(id);
				}
				cur++;
			}while(cur < VISITOR_FAVS_CUR);
		}	
		
		 // Both dialogs are created once, here, and reused each time onOptionsItemSelected shows
		 // them.
		 iDialog = Globals.internetUnavailableDialog(this);
		 sDialog = Globals.serverUnavailableDialog(this);

	}// onCreate()

	/**
	 * Called from every onResume that does not finish the activity. The flag is cleared first, so
	 * the message appears at most once per instance. Login info is cleared through WWLogout before
	 * the dialog is shown. The dialog is kept in a field so the back key and onPause can dismiss
	 * it.
	 */
	private void checkSetup() {
		if (startednotcompleted) {
			startednotcompleted = false;
			WWLogout.clearLoginInfo( getApplicationContext());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getApplicationContext().getString(R.string.StartedNotCompletedMessage));
			builder.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				}
			);
			startedNotCompletedDialog = builder.create();
			startedNotCompletedDialog.show();
		}

	}

	/**
	 * Returns false for an id already present or when the list already holds VISITOR_FAVS_MAX
	 * entries. For example, with 10 favorites stored, any new id is refused. On success it raises
	 * the counter and rewrites every entry to preferences.
	 */
	public static boolean addFavorite(int recipeid){
		boolean added = false;
		if((!visitorFavs.contains(recipeid)) && (visitorFavs.size() < VISITOR_FAVS_MAX )){
			visitorFavs.add(recipeid);
			VISITOR_FAVS_CUR ++; 
			reflectFavoritesInPreferences();
			added = true;
		}
		return added; 
	}
	
	/**
	 * visitorFavs.remove(i) is given an int, so it removes by index, not by value. After removing
	 * the entry's key, reflectFavoritesInPreferences rewrites the remaining ids at indices
	 * 0..size-1, which shifts later ids down. For example, [7, 9, 12] minus 9 becomes VisFavs0=7,
	 * VisFavs1=12 with a count of 2. The old VisFavs2 key is left in place, but onCreate only
	 * reads up to the count.
	 */
	public static void removeFavorite(int recipeid){
		if(visitorFavs.contains(recipeid)){
			for(int i=0;i<visitorFavs.size();i++){
				if(visitorFavs.get(i) == recipeid){
					visitorFavs.remove(i);
					SharedPreferences.Editor editor = settings.edit();
					editor.remove("VisFavs" + i);
					editor.commit();
					VISITOR_FAVS_CUR -= 1;
					reflectFavoritesInPreferences();
					break;
				}
			}
		}
				
	}
	
	/**
	 * Writes the count and every id at its list index in a single commit. It removes no keys, so
	 * entries beyond the new size are left in storage.
	 */
	public static void reflectFavoritesInPreferences(){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("VisFavs_CUR", visitorFavs.size());
		for(int i=0; i< visitorFavs.size();i++){
			editor.putInt("VisFavs" + i, visitorFavs.get(i));
		}
		editor.commit();
	}
	
	/**
	 * The keys are removed while visitorFavs still holds its entries, because the loop bound is
	 * the list size. Clearing the list first would remove nothing.
	 */
	public static void clearVisitorFavoritesArray(){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("VisFavs_CUR", 0);		
		for(int i=0; i< visitorFavs.size(); i++){
			editor.remove("VisFavs" + i);
		}		
		editor.commit();
		visitorFavs.clear();
		VISITOR_FAVS_CUR = 0;
	}
	
	/**
	 * Visitor and Registered users get one menu resource and every other user type gets the other.
	 * The menu is stored so that later selection changes can refresh its groups.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
		if ((Globals.UserType.equals("Visitor")) || (Globals.UserType.equals("Registered"))) {
			getMenuInflater().inflate(R.menu.menufavoriterecipe_vis, menu);
		}
		else {
			getMenuInflater().inflate(R.menu.menufavoriterecipe, menu);
		}
		this.menu = menu;
		updateMenuItems( menu, this.gallery);
	    return true;
	}
	
	/**
	 * Changes nothing while no recipes are loaded. For Visitor or Registered users with a selected
	 * recipe found in the database, favoriteGroup is shown, along with either removeFavoriteGroup
	 * or makeFavoriteGroup depending on WWFavorites.isFavoriteRecipe. A recipe not in the database
	 * hides all three groups. No selection hides only favoriteGroup. Other user types hide all
	 * three. addTrackerGroup is hidden in every case where recipes exist.
	 */
	private static void updateMenuItems( Menu menu, Gallery gallery) {
		// determine which favorite menu item or items to display
		if ((menu != null) && (gallery != null)) {
			if (DataRecipes.size() > 0) {
			  	if ((Globals.UserType.equals("Visitor")) || (Globals.UserType.equals("Registered"))) {
			  		WWRecipe wrkRecipe = (gallery.getTag() == null || (Integer)gallery.getTag() < 0) ? null : DataRecipes.get( (Integer)gallery.getTag());
					if(wrkRecipe != null) {
						Boolean inDb = WWRecipe.isRecipeInDb(WWApplication.getDatabase(), Integer.parseInt( wrkRecipe.getRecipeid()) );
						if (inDb ) {
							menu.setGroupVisible( R.id.favoriteGroup, true);
							if (WWFavorites.isFavoriteRecipe( Integer.parseInt(wrkRecipe.getRecipeid()))) {
								menu.setGroupVisible( R.id.makeFavoriteGroup, false);
								menu.setGroupVisible( R.id.removeFavoriteGroup, true);
							}
							else {				  			
								menu.setGroupVisible( R.id.removeFavoriteGroup, false);
								menu.setGroupVisible( R.id.makeFavoriteGroup, true);
							}
						}
						else {
							menu.setGroupVisible( R.id.favoriteGroup, false);
							menu.setGroupVisible( R.id.removeFavoriteGroup, false);
							menu.setGroupVisible( R.id.makeFavoriteGroup, false);
						}
					}
					else {		
						menu.setGroupVisible( R.id.favoriteGroup, false);
					}
			  	}// if
				else {
					menu.setGroupVisible( R.id.favoriteGroup, false);
					menu.setGroupVisible( R.id.removeFavoriteGroup, false);
					menu.setGroupVisible( R.id.makeFavoriteGroup, false);
				}
	        	menu.setGroupVisible( R.id.addTrackerGroup, false);
		  	}// if 
		}
	}
	
	/**
	 * When recipes are empty or the tag is unset, it first retries the command 10 fetch used in
	 * onCreate. A failed status check shows iDialog, and a fetch that still leaves no recipes
	 * shows sDialog; both paths return the superclass result. When the tag is null but recipes
	 * exist and the status check passes, it carries on to the action.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		Integer tag;
		boolean status;
		
        tag = (Integer)gallery.getTag();
        if ((DataRecipes.size() == 0) || (tag == null)) {
        	if (WWApplication.getInstanceWS().checkStatus(getBaseContext())) {
        		WWCommandResult wrkCommandResult = new WWCommandResult();
        		wrkCommandResult.setDone( false);
        		WWCommand wrkCommand = new WWCommand(10, wrkCommandResult);
        		int waitcommand = WWWebServices.postCommand( wrkCommand);
        		while (WWWebServices.getLastCommandCompleted() < waitcommand) {
					Thread.yield();
                }
        		if ((DataRecipes.size() == 0)) {
        			sDialog.show();
        			return super.onOptionsItemSelected(item);
        		}
        	}
        	else {
        		iDialog.show();
        		return super.onOptionsItemSelected(item);
        	}
        }
        // From here on the tag is treated as a valid index into DataRecipes. An unset tag, or -1
        // for no selection, falls back to the first recipe, which is the gallery's default selection.
        WWRecipe wrkRecipe = DataRecipes.get(tag != null && tag >= 0 ? tag : 0);
        // The loop body runs once. The break after the switch leaves the for loop, so exactly one
        // case sets status.
        for (;;) {
	        switch (item.getItemId()) {
			    case R.id.emailRecipe:
			    	emailRecipe( wrkRecipe);
			    	status = true;
			    	break;
			    // Scans the cart for an item already carrying this recipe id. If there is none, it
			    // adds a header item titled with the recipe, then one item per ingredient, all
			    // under the same id. It then saves and offers a button to show the list. If
			    // addCartItem returns null, no ingredients are added, but the save and the
			    // confirmation still happen.
			    case R.id.addToShoppingList:
			    	int id = Integer.parseInt(wrkRecipe.getRecipeid());
			    	boolean loaded = false;
					List<WWShoppingListObject.CartItem> cartItems = WWShoppingListObject.getInstance().getItems();
			    	for(int i=0; i< cartItems.size(); i++){
			    		if(cartItems.get(i).getRecipeId() == id){
			    			loaded = true;
			    			break;
			    		}
			    	}
			    	if(!loaded){
			    		WWShoppingListObject.CartItem added = WWShoppingListObject.getInstance().addCartItem(wrkRecipe.getTitle(),false, id);
			    		if(added != null){
			    			added.setHeader(wrkRecipe.getTitle());
			    			for (WWIngredient in : wrkRecipe.getIngredients()) {
				    			WWShoppingListObject.getInstance().addCartItem(in.getIngredient(), false, id);
					    	}
			    		}
			    		// POST SAVE 
						WWShoppingListObject.getInstance().save(getApplicationContext());
						// POST SHOPPING LIST ALERT
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage(getApplicationContext().getString(R.string.shoppingListAddedMessage))
								.setPositiveButton("OK", shoppingListClickListener)
								.setNegativeButton(getApplicationContext().getString(R.string.showlist), shoppingListClickListener);
						builder.show();
			    	}else {
			    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("This recipe is already on the Shopping List")
								.setPositiveButton("OK", shoppingListClickListener);
						builder.show();
			    	}			    	
			    	status = true;
			    	break;
			    // The favorite is added only for Visitor or Registered users. Other user types
			    // still get status true, with no dialog.
			    case R.id.addToFavorites:
			    	if ((Globals.UserType.equals("Visitor")) || (Globals.UserType.equals("Registered"))) {
			    		boolean favAdded = addFavorite( Integer.parseInt(wrkRecipe.getRecipeid()));
			    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage(favAdded ? getApplicationContext().getString(R.string.recipeAddedDialog) : "This recipe could not be added to Favorites")
								.setPositiveButton("OK", dlgClickListener)
								.setNegativeButton(getApplicationContext().getString(R.string.recipeAddedDialogBtnShowFavs), dlgClickListener);
						builder.show();
			    	}
			    	status = true;
			    	break;
			    case R.id.removeFromFavorites:
			    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("BUILD ME PLEASE")
							.setPositiveButton("OK", dlgClickListener);
					builder.show();
			    	status = true;
			    	break;
			    default:
			    	status = super.onOptionsItemSelected(item);
			    	break;
			    }
			break;
		}
		return status;
	}
	
	
	/**
	 * Builds a plain-text body in a fixed order: head text with the title, tail text, online URL
	 * with the recipe link, title, points, servings, prep time, cook time, difficulty,
	 * description, one ingredient per line, then numbered instructions. The notes section is added
	 * only when the note is non-empty, with its HTML tags stripped by Globals.scrubHtmlTags.
	 */
	public static String getRecipeEmailText( Context ctx, WWRecipe wrkRecipe) {
		StringBuffer body = new StringBuffer(ctx.getString(R.string.emailRecipeHead));
		body.append(" " + wrkRecipe.getTitle() + " ");
		body.append(ctx.getString(R.string.emailRecipeTail));
		body.append(ctx.getString(R.string.recipeOnlineURL));
		body.append(wrkRecipe.getLink() + "\n\n");
		body.append(wrkRecipe.getTitle()+"\n");
		body.append(ctx.getString(R.string.PointsPlus) + "\u2122 " + ctx.getString(R.string.value) + ": " + wrkRecipe.getPoints() + "\n");
		body.append(ctx.getString(R.string.servings)+": " + wrkRecipe.getServings()+"\n");
		body.append(ctx.getString(R.string.prepTime)+": " + wrkRecipe.getPreptime()+"\n");
		body.append(ctx.getString(R.string.cookTime)+": " + wrkRecipe.getCooktime()+"\n");
		body.append(ctx.getString(R.string.levelOfDiff)+": " + wrkRecipe.getDifficulty()+"\n");
		body.append("\n" + wrkRecipe.getDescription());
		body.append("\n\n"+ctx.getString(R.string.ingredients)+"\n");
		for (WWIngredient in : wrkRecipe.getIngredients()) {
			body.append(in.getIngredient() + "\n");
    	}
		body.append("\n\n"+ctx.getString(R.string.instructions)+"\n");
		// Steps are numbered from 1, so two instructions come out as "1. ..." and "2. ...".
		int num = 1;
		String[] instructions = wrkRecipe.getInstructions();
		for (String step : instructions) {
			body.append(num + ". " + step + "\n");
			num += 1;
		}
		String note = wrkRecipe.getNote();
		if (note != null && note.length() > 0) {
			body.append("\n\n"+ctx.getString(R.string.notes)+"\n");
			body.append( Globals.scrubHtmlTags(note));
		}
		return( body.toString());
	}
	
	/**
	 * Loads image variant 0 of the recipe from the database. If found, it is inserted into
	 * MediaStore as "temp.png". A returned URL sends a text/html mail with the image through
	 * sendEmailImage. Otherwise, or with no image, sendEmail sends plain text. Any exception is
	 * logged and nothing is sent.
	 */
	public void emailRecipe(WWRecipe wrkRecipe) {
		String url;
		try {
			String body = getRecipeEmailText( getApplicationContext(),wrkRecipe);
			Bitmap bm = WWWebServices.getImageFromDatabase(Integer.parseInt(wrkRecipe.getRecipeid()), 0);
			url = null;
			if (bm != null) {
				url = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "temp.png", null);
			}
			if (url != null) {
				sendEmailImage(getBaseContext(), "text/html", "Recipe for "+wrkRecipe.getTitle()+" from BelvaRex.com", body, false, url);
			}
			else {
				sendEmail(getBaseContext(), "text/plain", "Recipe for "+wrkRecipe.getTitle()+" from BelvaRex.com", body, false);				
			}
		}
		catch (Exception ex) {
			Log.e(COMPONENT,"emailRecipe",ex);
		}
	}
	
    /**
     * Keys that allowMenuKey accepts are consumed first. A back key press that is not canceled
     * closes the navigation drawer if it is open. Otherwise it dismisses the setup dialog, or for
     * Subscribers returns the current position as the result, or for Visitor and Registered users
     * sets Globals.UserType to "Finish", which onResume checks. finish() runs after whichever of
     * these applies. Every back key down returns true, even when canceled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean status;
    	
        if (allowMenuKey( event)) {
        	status = true;
        }
        else {
	        if (event.getAction() == KeyEvent.ACTION_DOWN) {
	            switch (event.getKeyCode()) {
	                case KeyEvent.KEYCODE_BACK:
	                	if (event.isCanceled() == false) {
	                    	if ( navAdapter.IsDrawerOpen()) {
	                    		navAdapter.closeDrawer();
	                    	}
	                    	else {                    	
		                        if (startedNotCompletedDialog != null && startedNotCompletedDialog.isShowing()) {                        
		                            startedNotCompletedDialog.dismiss();
		                            startedNotCompletedDialog = null;                                                      
		                        }  
		                        else if (Globals.UserType.equals("Subscriber")) {
		                            Intent resultIntent = new Intent();
		    						Integer position = (Integer) gallery.getTag();
		    						if(position != null){
		    							resultIntent.putExtra("com.belvarex.mobile.galleryPosition", ("" + position));
		    							setResult(RESULT_OK, resultIntent);
		    						}else{
		    							Log.e(COMPONENT,"WWFeaturedRecipes.dispatchKeyEvent, position is null");
		    						}
		                        }
		                        else if ((Globals.UserType.equals("Registered")) || (Globals.UserType.equals("Visitor"))) {
		                            Globals.UserType = "Finish";
		                        }     
		                        finish();
	                    	}
	                    }
	                	
	                    return true;
	            }
	        }

	        status = super.dispatchKeyEvent(event);
        }
        return status;
    }

    @Override
    public void onDestroy() {
    	// The tag is written into the activity's own intent as a string, so -1 becomes "-1" and an
    	// unset tag becomes "null". imageMap is then emptied and nulled, so getView must not run
    	// after this point.
    	Intent intent = getIntent();
    	intent.putExtra("com.belvarex.mobile.galleryPosition", ("" + (Integer) gallery.getTag()));		
		setResult(RESULT_OK, intent);
		imageMap.clear();
		imageMap = null;
		super.onDestroy();
    }

    @Override
    public void onPause() {    	
        // An open setup dialog is dismissed and dropped on every pause.
        if (startedNotCompletedDialog != null && startedNotCompletedDialog.isShowing()) {
        	startedNotCompletedDialog.dismiss();
        	startedNotCompletedDialog = null;        	
        }
        
       // When the navigator adapter has set Launched, the flag is reset and this activity finishes
       // as it pauses.
       if ( navAdapter.Launched) {
           	navAdapter.Launched = false;
        	finish();
        }
           
       super.onPause();
       
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Reset on every resume, so a Launched value left from before only affects the pause in
        // which it was seen.
        navAdapter.Launched = false;
               
        // A "Finish" marker, set by the back key for Visitor and Registered users, ends this
        // screen with result code 8888.
        if ( Globals.UserType.equals("Finish")) {
        	setResult( 8888);
        	finish();
        }
        else {
	        // onActivityResult runs before onResume and clears StackedViewer when the child
	        // returns. A non-empty value here means the child did not return, so it is brought
	        // back with FLAG_ACTIVITY_REORDER_TO_FRONT, which reuses an existing instance instead
	        // of stacking a new one.
	        if (!StackedViewer.equals("")) {
				try {
					Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivityForResult(intent, REQUEST_ID);
				}
				catch (ClassNotFoundException e) {
			              Log.e(COMPONENT,"onResume",e);
			            }
	        }
		
			checkSetup();
			// fastAppSwitching runs from the second resume onward, and only when the activity is
			// not finishing.
			if ( (initialResume != true) && !isFinishing() && !Globals.UserType.equals("Finish")) {
				fastAppSwitching();
			}
			initialResume = false;
		
        } 
        
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return GalleryFlingListener.getGestureDetector().onTouchEvent( event);
	}
	
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
	    super.onActivityResult(reqCode, resCode, data);
	    String tmpstr;
	    Intent intent;

	    // A child started with 2002 that reports galleryflung as "true" is replaced by a new
	    // WWViewRecipe at the position it returned, again with 2002. The chain goes on for as long
	    // as each child reports a fling.
	    if (reqCode == 2002) {
	    	if (data != null) {
		    	tmpstr = data.getStringExtra( "com.belvarex.mobile.galleryflung");
		        if ((tmpstr != null) && (tmpstr.equals("true"))) {
		        	tmpstr = data.getStringExtra( "com.belvarex.mobile.galleryPosition");
		        	try {
						intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWViewRecipe"));
						intent.putExtra("com.belvarex.mobile.galleryPosition", tmpstr);
						startActivityForResult(intent, 2002);
		            } catch (ClassNotFoundException e) {
						e.printStackTrace();
		            }
		        }
	    	}
	    }
	    else if (reqCode == REQUEST_ID) {
	    	// A result of 9999 starts WWDailyTracker, reordered to the front if it already exists,
	    	// and finishes this screen. Any other result clears StackedViewer so that onResume
	    	// does not reopen the child.
	    	if (resCode == 9999) {
	    		try {
					intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWDailyTracker"));
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
	    		catch (ClassNotFoundException e) {
		              Log.e(COMPONENT,"firing up daily tracker after adding featured recipe",e);
	            }
	    		this.finish();
	    	}
	    	else {
	    		StackedViewer = "";
	    	}
	    }
	}

	
	/**
	 * The id is an int concatenated into the SQL, so only digits and a sign can enter the query.
	 * It returns true when at least one featured_recipes row matches. Any exception is logged and
	 * yields false, and the cursor is closed in every case.
	 */
	public static boolean isFeaturedRecipe(DatabaseHelper indb, int id) {
		
		boolean ret = false;
		Cursor cursor = null;
		try {
			cursor = indb.cursorRawQuery("select item_id from featured_recipes where item_id="+id);
	    	if (cursor.moveToFirst()) {
	    		ret = true;
	    	}
		}
		catch (Exception ex) {
			Log.e(COMPONENT,"isFeaturedRecipe",ex);
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
			
		return( ret);
	}

	
	/**
	 * Adapter over DataRecipes. getItem and getItemId both return the position itself, so click
	 * handlers index DataRecipes directly.
	 */
	public class FtrdRcpAdp extends BaseAdapter {
        /**
         * Each message from a download thread calls notifyDataSetChanged. The gallery then calls
         * getView again, which finds the newly stored image in the database.
         */
        private TaskHandler handler = new TaskHandler(FtrdRcpAdp.this);
        private class TaskHandler extends WWTaskHandler {
            private FtrdRcpAdp ctx;

            public TaskHandler(FtrdRcpAdp ctx) {
                this.ctx = ctx;
            }

            /**
             * Updates Gallery upon message received from web fetch async request
             */
            @Override
            public void handleMessage(Message msg) {
                ctx.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        }
	    private Context cont;
	    int GalItemBg;
	    
	    public FtrdRcpAdp(Context c) {
	        cont = c;
	    }
	    public int getCount() {
			return DataRecipes.size();
	    }
	    
	    public Object getItem(int position) {
	        return position;
	    }

	    public long getItemId(int position) {
	        return position;
	    }
	    
	    
	    /**
	     * Inflates a new cell on every call and does not use convertView. It shows image variant 1
	     * from the database when present. Otherwise it shows the placeholder, and if a large URL
	     * exists and the status check passes, it starts a thread that downloads the image, stores
	     * it and signals the handler.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
		    RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(inflater) ;
			li.inflate(R.layout.featuredrecipegallerycell, layoutview, true);
			
			ImageView imgView;
			imgView = (ImageView)layoutview.findViewById(R.id.recipeimgview);
			imgView.setImageBitmap(null);
			System.gc();
			Bitmap toShow = null;
			final WWRecipe recipe = DataRecipes.get(position);
			if (recipe != null) {
				toShow = WWWebServices.getImageFromDatabase(Integer.parseInt(recipe.getRecipeid()), 1);
				if (toShow == null) {
					final String tmpstr = DataRecipes.getLargeUrl(position);
					if ((tmpstr != null) && (WWApplication.getInstanceWS() != null) && WWApplication.getInstanceWS().checkStatus(cont)) {
						// Fetch the image in the background and refresh the gallery once stored
						Thread thread = new Thread(new Runnable() {
							public void run() {
								Bitmap dl;
								try {
									dl = HTTPUtils.DownloadImage(tmpstr);	
									if (dl != null) {										
										WWWebServices.writeImageToDatabase( Integer.parseInt(recipe.getRecipeid()), 1, dl);        												
										// The downloaded bitmap is recycled after it is written,
										// because the next getView reads the stored copy back from
										// the database instead.
										dl.recycle();
										handler.sendEmptyMessage( 1);
											
					    			}									
								} catch (Exception ex) {
									Log.w(COMPONENT,"Trouble downloading featured recipe image",ex);
								}
							}
						});								
						thread.start();						
					}
				}
			}
			// -1 is stored as the image view's tag on every cell, whether or not an image is
			// found.
			imgView.setTag(-1);
			if(toShow != null){								
				// Each displayed bitmap gets a new key. It is read back through the SoftReference
				// at once, while toShow still holds it strongly, so get() cannot be null here. seq
				// then advances for the next cell.
				imageMap.put(seq, new SoftReference<FastBitmapDrawable>( new FastBitmapDrawable(toShow)));
				imgView.setImageBitmap(imageMap.get(seq++).get().getBitmap());
			}
			else {
				imgView.setImageBitmap(WWAndyApp.recipeNoImageMedium);
			}
			imgView.setBackgroundResource(GalItemBg);
			
			return layoutview;
	    }
	}
	
}
