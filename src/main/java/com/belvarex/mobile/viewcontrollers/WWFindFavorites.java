/*
 * Shows the current user's saved favorites (foods, recipes, meals and activities) in one list,
 * filtered by a mode chosen from five tab buttons or passed in the launch intent. The four
 * categories are loaded lazily as separate cursors and cached, and each query carries its own
 * header row. changeMode picks the cursors for the current mode and wraps each in a
 * FoodCursorAdapter inside one shared MergeAdapter, or shows an empty-state message when nothing
 * matched. Each row's bindView builds the click target. A tap records the target viewer class in
 * StackedViewer and starts it for a result. onActivityResult and onResume then decide whether to
 * relaunch that viewer, finish, or reload the favorites.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belvarex.library.ThreadSafeDbProvider;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.adapter.MergeAdapter;
import com.belvarex.mobile.classes.CPSListActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.SimpleCrypto;
import com.belvarex.mobile.classes.WWActivityItem;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWFoodItem;

import java.util.ArrayList;
import java.util.List;

public class WWFindFavorites extends CPSListActivity
{
	private static final String COMPONENT = "WWFindFavorites";
    private enum modes {ALL, FOOD, RECIPES, MEALS, ACTIVITIES};
    /**
     * Static, so the last chosen mode outlives this activity instance and is reused on the next
     * launch unless the intent names a mode.
     */
    private static modes mode;
    /**
     * Compared with the member's food system in bindView; when they match, power-food rows show an
     * icon in place of their points.
     */
    static final int SimplyFillingMode = 16;
	
	private RelativeLayout layoutview;
	
	/**
	 * Decoded once in onCreate and kept in static fields, so later instances reuse the same
	 * bitmaps instead of decoding the resources again.
	 */
	private static Bitmap activityIcon = null;
	private static Bitmap foodIcon = null;
	private static Bitmap mealIcon = null;
	private static Bitmap recipeIcon = null;
	private static Bitmap favoriteIcon = null;
	private static Bitmap powerFoodIcon = null;
	private static Bitmap memberFoodIcon = null;
	private static Bitmap needPV2Icon = null;
	
	/**
	 * Rebuilt by every changeMode call, in the fixed order food, recipes, meals, activities; only
	 * non-null cursors are bound to adapters.
	 */
	private static List<Cursor> useCursors;
	/**
	 * Per-instance cache for each category query; null means "query again on the next changeMode",
	 * which is how clearCursors(true) forces a reload.
	 */
	private Cursor foodCursor;
	private Cursor mealCursor;
	private Cursor recipeCursor;
	private Cursor activitiesCursor;
	private static RelativeLayout noFavsLayout;
	
	/**
	 * Static and shared by every instance; onDestroy clears and nulls it, so the next onCreate
	 * builds a fresh one inside changeMode.
	 */
	private static MergeAdapter mergeAdapter;
	private AlertDialog dlg;
	
	/**
	 * Request code for every viewer started from a row click or from onResume; onActivityResult
	 * uses it to tell those results from the favorites-refresh code.
	 */
	public static final int REQUEST_ID = 10004;
	private static final int RESULT_TYPE_FOOD = 1;
	/**
	 * Fully qualified class name of the viewer last launched from a row, or empty when none is
	 * pending; onResume relaunches any non-empty value.
	 */
	private String StackedViewer = "";
	private static final int RESULT_TYPE_ACTIVITY = 2;
	private static final int RESULT_TYPE_MEAL = 3;
	private static final int RESULT_TYPE_RECIPE = 4;
	/**
	 * These negative values equal the literal type each header SQL selects, and bindView treats
	 * any negative type as a header row.
	 */
	private static final int HEADER_TYPE_FOOD = -1;
	private static final int HEADER_TYPE_ACTIVITY = -2;
	private static final int HEADER_TYPE_MEAL = -3;
	private static final int HEADER_TYPE_RECIPE = -4;
	
	/**
	 * Returns one synthetic header row per category. The select reads from favorites only to
	 * produce a row, and UNION drops duplicate rows, so many favorites still yield a single
	 * header. Its column list must line up by position with the favorites select that follows,
	 * since the union's column names come from this first select.
	 */
	private static final String FOOD_HEADER_SQL = "select 0 as _id, -1 as type, 0 as id, 0 as in_food_db, 0 as item_id, 0 as activity, 0 as meal, 0 as recipe, '' as name, '' as username, 0 as pv2, 0 as points, NULL as record_date, '' as duration, 0 as intensity, 0 as flags, 0 as portion_id, '' as quantity, NULL as xml from favorites UNION ";
	private static final String ACTIVITY_HEADER_SQL = "select 0 as _id, -2 as type, 0 as id, 0 as in_food_db, 0 as item_id, 1 as activity, 0 as meal, 0 as recipe, '' as name, '' as username, 0 as pv2,  0 as points, NULL as record_date, '' as duration, 0 as intensity, 0 as flags, 0 as portion_id, '' as quantity,NULL as xml from favorites UNION ";
	private static final String MEAL_HEADER_SQL = "select 0 as _id, -3 as type, 0 as id, 0 as in_food_db, 0 as item_id, 0 as activity, 1 as meal, 0 as recipe, '' as name, '' as username, 0 as pv2, 0 as points, NULL as record_date, '' as duration, 0 as intensity, 0 as flags, 0 as portion_id, '' as quantity,NULL as xml from favorites UNION ";
	private static final String RECIPE_HEADER_SQL = "select 0 as _id, -4 as type, 0 as id, 0 as in_food_db, 0 as item_id, 0 as activity, 0 as meal, 1 as recipe, '' as name, '' as username, 0 as pv2, 0 as points, NULL as record_date, '' as duration, 0 as intensity, 0 as flags, 0 as portion_id, '' as quantity,NULL as xml from favorites UNION ";
	
	/**
	 * Lets onResume skip fastAppSwitching on the resume that directly follows onCreate.
	 */
	private boolean initialResume = true;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        layoutview = new RelativeLayout(getApplicationContext());
        
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.findfavorites, layoutview, true);
		
		noFavsLayout = (RelativeLayout)layoutview.findViewById(R.id.noFavsLayout);
		
		// preload any uncached icons
		if (activityIcon==null)
			activityIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_activity_icon);
		if (foodIcon==null)
			foodIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_food_icon);
		if (mealIcon==null)
			mealIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_meal_icon);
		if (recipeIcon==null)
			recipeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_recipes_icon);
		if (favoriteIcon==null)
			favoriteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_fav_star);
		if (powerFoodIcon==null)
			powerFoodIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_powerfood);
		if (memberFoodIcon==null)
			memberFoodIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_myfoods_flag);
		if (needPV2Icon==null)
			needPV2Icon = BitmapFactory.decodeResource(getResources(), R.drawable.wt_badge);
		

		
	    // First launch in the process defaults to showing every category.
	    if (mode==null)
	    	mode = modes.ALL;
	    
	    // check if launched with a direct requested mode
	    Intent intentData = getIntent();
	    // Enum valueOf needs an exact constant name such as FOOD; any other non-empty text throws
	    // IllegalArgumentException.
	    String strMode = intentData.getStringExtra(getApplicationContext().getPackageName() + ".mode");
	    if (strMode!=null && !strMode.equals(""))
	    	mode = modes.valueOf(strMode);	    	

	    if (useCursors==null)
	    	useCursors = new ArrayList<Cursor>();
	    
	    
	    // Fills mergeAdapter, and loads the cursors on first use, before the adapter is attached
	    // to the list further down.
	    changeMode(mode);
	    

		setContentView(layoutview);
			
		// Created only when the inherited navAdapter is still null; dispatchKeyEvent relies on it
		// to open and close the drawer.
		if (navAdapter==null)
			navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());
		
		// Each tab button carries this activity in its tag, so its listener can reach changeMode
		// through the clicked view.
		ImageView btnFood = (ImageView)findViewById(R.id.favbtnfoods);
		btnFood.setTag(this);
		if (btnFood != null)
			btnFood.setOnClickListener(new View.OnClickListener()
			{		
				@Override
				public void onClick(View v) {
					WWFindFavorites me = (WWFindFavorites) v.getTag();
					if (me != null)
						me.changeMode(modes.FOOD);
				}
			});
		
		ImageView btnRecipes = (ImageView)findViewById(R.id.favbtnrecipes);
		btnRecipes.setTag(this);
		if (btnRecipes != null)
			btnRecipes.setOnClickListener(new View.OnClickListener()
			{	
				@Override
				public void onClick(View v) {
					WWFindFavorites me = (WWFindFavorites) v.getTag();
					if (me != null)
						me.changeMode(modes.RECIPES);
				}
			});

		ImageView btnAll = (ImageView)findViewById(R.id.favbtnall);
		btnAll.setTag(this);
		if (btnAll != null)
			btnAll.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					WWFindFavorites me = (WWFindFavorites) v.getTag();
					if (me != null)
						me.changeMode(modes.ALL);
				}
			});

		ImageView btnMeals = (ImageView)findViewById(R.id.favbtnmeals);
		btnMeals.setTag(this);
		if (btnMeals != null)
			btnMeals.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					WWFindFavorites me = (WWFindFavorites) v.getTag();
					if (me != null)
						me.changeMode(modes.MEALS);
				}
			});
		
		ImageView btnActivities = (ImageView)findViewById(R.id.favbtnactivities);
		btnActivities.setTag(this);
		if (btnActivities != null)
			btnActivities.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					WWFindFavorites me = (WWFindFavorites) v.getTag();
					if (me != null)
						me.changeMode(modes.ACTIVITIES);
				}
			});
		
		// Attaches the adapter that changeMode has just filled; later changeMode calls refill this
		// same instance in place.
		setListAdapter(mergeAdapter);
		getListView().setFastScrollEnabled(true);
		
		// Prepared once here and shown by any row whose favorite still needs converting, as
		// flagged by a zero pv2 column.
		dlg = Globals.alertDialog(this, "", getApplicationContext().getString(R.string.foodNeedsConvertedMessage));
    }

    /**
     * Switches the visible categories. It reuses the cached cursors, querying only those still
     * null, and adds the ones that match the mode to useCursors. It then either binds a new
     * FoodCursorAdapter per non-null cursor into mergeAdapter or shows the empty-state message for
     * that mode.
     */
    private void changeMode(modes modeIn)
    {
    	mode = modeIn;
    	
    	// Clearing instead of replacing keeps the adapter object that setListAdapter already
    	// holds.
    	if (mergeAdapter==null)
	    	mergeAdapter = new MergeAdapter();
		else
			mergeAdapter.clear();

    	if (useCursors.size()>0)
    		useCursors.clear();
    	
    	if (foodCursor==null)
    		foodCursor = getFavoriteFoods();
    	if (recipeCursor==null)
    		recipeCursor = getFavoriteRecipes();
    	if (mealCursor==null)
    		mealCursor = getFavoriteMeals();
    	if (activitiesCursor==null)
    		activitiesCursor = getFavoriteActivities();
    	
    	// ALL matches every test, so it shows all four categories in this order; a single mode
    	// keeps just one cursor.
    	if (mode==modes.ALL || mode==modes.FOOD)
    		useCursors.add(foodCursor);
    	if (mode==modes.ALL || mode==modes.RECIPES)
    		useCursors.add(recipeCursor);
    	if (mode==modes.ALL || mode==modes.MEALS)
    		useCursors.add(mealCursor);
    	if (mode==modes.ALL || mode==modes.ACTIVITIES)
    		useCursors.add(activitiesCursor);
		
        // Each non-null cursor holds one header row, so hits equal rows minus cursors: foods with
        // 4 rows and activities with 3 in ALL mode give count 7, headerCount 2, and 5 logged hits.
        int count = 0;
        int headerCount = 0; // number of headers (which are also in the cursor) - these are not real hits so we have to subtract out
        for (Cursor c : useCursors)
		{
			if (c!=null)
			{
				count += c.getCount();
				headerCount += 1;
			}
		}
    	Log.d("Favorites","Favorites hit count: " + (count-headerCount));
		
		// The getFavorite methods return null when only the header came back, so a zero count
		// means no selected category had favorites.
		if (count>0)
		{
			noFavsLayout.setVisibility(View.INVISIBLE);
			getListView().setVisibility(View.VISIBLE);
			
			boolean changed = false;
			FoodCursorAdapter fca;
			for (Cursor c : useCursors)
			{
				if (c!=null)
				{
					// The from/to arrays go to SimpleCursorAdapter, but the overridden bindView
					// fills every view itself from the cursor.
					fca = new FoodCursorAdapter(getApplicationContext(), R.layout.findfavoritesitem, c,
					new String[] {"_id", "id", "item_id", "name", "points", "record_date", "type"}, new int[] { R.id.pointstext });
					mergeAdapter.addAdapter(fca);
					changed = true;
				}
			}
			
			if (changed)
				mergeAdapter.notifyDataSetChanged();
		}
		else
		{
			// The empty-state text depends on the mode, so the single-category tabs get their own
			// wording.
			String message = "";
			TextView txt = (TextView)findViewById(R.id.noFavsString);
			if (txt!=null)
			{
				switch(mode)
				{
				case ACTIVITIES:
					message = (String)getApplicationContext().getString(R.string.favsNoneActivities);
					break;
				case ALL:
					message = (String)getApplicationContext().getString(R.string.favsNone);
					break;
				case MEALS:
					message = (String)getApplicationContext().getString(R.string.favsNoneMeals);
					break;
				case RECIPES:
					message = (String)getApplicationContext().getString(R.string.favsNoneRecipes);
					break;
				case FOOD:
					message = (String)getApplicationContext().getString(R.string.favsNoneFoods);
					break;
				
				}
				txt.setText(message);
			}
			
			getListView().setVisibility(View.INVISIBLE);
			noFavsLayout.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Queries the current user's plain food favorites (not meal, recipe or activity) under a food
     * header row. Returns null when the query fails or returns just the header row.
     */
    private Cursor getFavoriteFoods()
	{
		Cursor cursor = null;
		try
		{
			// Single quotes in the user name are doubled so the name stays one SQL string literal.
			// Each favorites row is tagged type 1, and its item_id doubles as _id for the
			// adapters. The header's empty name sorts before non-empty names under the final ORDER
			// BY.
			String sql = FOOD_HEADER_SQL + " select item_id as _id, 1 as type, * from favorites where username='" + String.valueOf(Globals.Username).replace("'", "''") + "' and meal=0 and recipe=0 and activity=0 order by name asc";
			Uri favs = ThreadSafeDbProvider.CONTENT_URI_FAVORITES;  
			// The whole statement goes in the selection slot with a null projection. managedQuery
			// ties the cursor to this activity's lifecycle.
			cursor = managedQuery(favs, null, sql, null, null);
			
			// One row means the UNION returned only the header, so there is nothing to list and
			// the cursor is closed and dropped.
			if (cursor.getCount()==1)
			{
				cursor.close();
				cursor = null;
			}
		}
		catch(Exception ex)
		{
			Log.e("WWFindFavorites","getFavoriteFoods",ex);
		}
		
		return cursor;
	}
    
    private Cursor getFavoriteMeals()
	{
		Cursor cursor = null;
		try
		{
			// Same pattern as foods: header type -3, rows with meal=1 tagged type 3.
			String sql = MEAL_HEADER_SQL + "select item_id as _id, 3 as type, * from favorites where username='" + String.valueOf(Globals.Username).replace("'", "''") + "' AND meal=1 order by name asc";
			Uri favs = ThreadSafeDbProvider.CONTENT_URI_FAVORITES;  
			cursor = managedQuery(favs, null, sql, null, null);
			if (cursor.getCount()==1)
			{
				cursor.close();
				cursor = null;
			}
		}
		catch(Exception ex)
		{
			Log.e("WWFindFavorites","getFavoriteMeals",ex);
		}
		
		return cursor;
	}
	
	private Cursor getFavoriteRecipes()
	{
		Cursor cursor = null;
		try
		{
			// Same pattern as foods: header type -4, rows with recipe=1 tagged type 4.
			String sql = RECIPE_HEADER_SQL + "select item_id as _id, 4 as type, * from favorites where username='" + String.valueOf(Globals.Username).replace("'", "''") + "' AND recipe=1 order by name asc";
			Uri favs = ThreadSafeDbProvider.CONTENT_URI_FAVORITES;  
			cursor = managedQuery(favs, null, sql, null, null);
			if (cursor.getCount()==1)
			{
				cursor.close();
				cursor = null;
			}
		}
		catch(Exception ex)
		{
			Log.e("WWFindFavorites","getFavoriteRecipes",ex);
		}
		
		return cursor;
		
	}
	
	private Cursor getFavoriteActivities()
	{
		Cursor cursor = null;
		try
		{
			// Ordering by type first puts the -2 header ahead of every type-2 activity row,
			// whatever the names.
			String sql = ACTIVITY_HEADER_SQL + "select item_id as _id, 2 as type, * from favorites where username='" + String.valueOf(Globals.Username).replace("'", "''") + "' AND activity=1 order by type, name asc";
			Uri favs = ThreadSafeDbProvider.CONTENT_URI_FAVORITES;  
			cursor = managedQuery(favs, null, sql, null, null);
			if (cursor.getCount()==1)
			{
				cursor.close();
				cursor = null;
			}
		}
		catch(Exception ex)
		{
			Log.e("WWFindFavorites","getFavoriteActivities",ex);
		}
		
		return cursor;
	}

	/**
	 * Turns a decimal serving count into whole-plus-fraction text. For example, "2.5" gives "2
	 * 1/2", "0.25" gives "1/4", and "1.0" or "3" comes back unchanged because no fraction pattern
	 * matches.
	 */
	private String getServingCountText(String fstr)
	{
		String unitstr = "";
    	String fractionstr = "";

    	//these are whole number values
    	if (fstr.indexOf(".")>=0) {
    		unitstr = fstr.substring(0, fstr.indexOf("."));
    		if (unitstr.equals("0"))
    			unitstr = "";
    	}
    	      	
    	//these are fractional values
    	if (fstr.indexOf(".125")>=0) {
    		fractionstr = "1/8"; }
    	else if (fstr.indexOf(".25")>=0) {
    		fractionstr = "1/4"; }
    	else if (fstr.indexOf(".33")>=0) {
    		fractionstr = "1/3"; }
    	else if (fstr.indexOf(".5")>=0) {
    		fractionstr = "1/2"; }
    	else if (fstr.indexOf(".66")>=0) {
    		fractionstr = "2/3"; }
    	else if (fstr.indexOf(".75")>=0) {
    		fractionstr = "3/4"; }
    	
       	// The trim drops the leading space left when the whole part was blanked.
       	if (fractionstr.equals(""))
    		return fstr;
    	else
    		return (unitstr + " " + fractionstr).trim();
	}
	
	/**
	 * Closes every cached category cursor. With nullit true it also forgets them, so the next
	 * changeMode queries the database again.
	 */
	private void clearCursors(boolean nullit)
	{
		if (foodCursor!=null) {
			foodCursor.close();
			if (nullit)
				foodCursor = null;
		}
		if (mealCursor!=null) {
			mealCursor.close();
			if (nullit)
				mealCursor = null;
		}
		if (activitiesCursor!=null) {
			activitiesCursor.close();
			if (nullit)
				activitiesCursor = null;
		}
		if (recipeCursor!=null) {
			recipeCursor.close();
			if (nullit)
				recipeCursor = null;
		}
	}
	
    /**
     * Clears and drops the static adapter so no later instance reuses adapters bound to this
     * activity's cursors. It also dismisses the conversion dialog.
     */
    @Override
    public void onDestroy()
    {
       	if (mergeAdapter!=null) {
       		mergeAdapter.clear();
       		mergeAdapter = null;
       	}
       	if (dlg!=null)
       	{
       		dlg.dismiss();
       	}
      	super.onDestroy();
    }
    
    /**
     * Handles two cases. A result from a launched viewer either clears the pending relaunch or is
     * passed up while this screen closes. The refresh code waits for favorites writes, then
     * reloads all cursors.
     */
    @Override
    public void onActivityResult (int reqCode, int resCode, Intent data)
    {
  		super.onActivityResult(reqCode, resCode, data);
  		if (reqCode == REQUEST_ID)
  		{
			// Result codes 9999 and 6060 are forwarded to this activity's caller, and the screen
			// finishes. Any other code empties StackedViewer so onResume won't relaunch the
			// viewer.
			if ((resCode != 9999) && (resCode != 6060))
				StackedViewer = "";
  			else
  			{
				setResult(resCode);
				clearCursors(true);
				finish();
			}  			
  		}
      	else if (reqCode == 80808)
    	{
      		// wait until any pending favorites update releases the lock
      		synchronized(WWFavorites.mLock)
    		{
      			
    		}
      		// The empty synchronized block above only returns once WWFavorites.mLock is free.
      		// Nulling the cursors then makes changeMode query fresh rows in the current mode.
      		clearCursors(true);
      		changeMode(mode);
    	}
    }
    
    /**
     * Android delivers onActivityResult before onResume. So a viewer that returned a normal result
     * has already cleared StackedViewer, and only a still-pending viewer is brought back to the
     * front here.
     */
    @Override
    public void onResume()
    {
    	super.onResume();
    	if (!StackedViewer.equals("")) 
  		{
  			try
			{
  				Intent i = new Intent(getApplicationContext(), Class.forName(StackedViewer));
      	    	// REORDER_TO_FRONT brings an existing instance of that viewer forward if there is
      	    	// one, rather than stacking a new copy.
      	    	i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
  				startActivityForResult(i, REQUEST_ID);
			} 
  			catch (ClassNotFoundException e)
			{
				Log.e("WWFindFavorites",
					"onResume", e);
			}
  		}
    	
    	// Every resume after the first calls the inherited fastAppSwitching, unless the activity
    	// is finishing or the user type is "Finish".
    	if ((!initialResume) && (!isFinishing()) && (Globals.UserType.equals("Finish") == false))
    	{
    		super.fastAppSwitching();
		}
    	else
    		initialResume = false;
    }
    
    /**
     * Menu-key handling is delegated to allowMenuKey first. A back-key press then closes the
     * navigation drawer if it is open, or else finishes the screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
    	boolean consume = allowMenuKey(event);
        
    	if (consume)
    	{
    		return true;
    	}
    	else
    	{
	        if (event.getAction() == KeyEvent.ACTION_DOWN)
	        {
	    		switch (event.getKeyCode())
	            {
	    			case KeyEvent.KEYCODE_BACK:
	                    if (!event.isCanceled())
	                    {
	                    	
	                    	if (navAdapter.IsDrawerOpen() )
	                    	{
	                    		navAdapter.closeDrawer();
	                    	}
	                    	else
	                    	{
		                    	Log.d("WWFindFavorites", "calling finish from within key handler");
		                    	finish();
	                    	}
	                    }
	                    // Any back key-down is consumed here, even a canceled one, so it never
	                    // reaches the default handler.
	                    return true;
	                    
	            }
	        }
    	}
        
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Binds one category cursor's rows, its header included, into list cells. It also attaches a
     * click handler that opens the matching tracker viewer with the row's data.
     */
    private class FoodCursorAdapter extends SimpleCursorAdapter
	{
		/**
		 * Scratch fields written during bindView; they are reused across rows and hold nothing
		 * between calls.
		 */
		private String sql;
		private String wwname, bname, fname, mname;
		private int layout;
		private Context ctx;
		
		public FoodCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to)
		{
			super(context, layout, c, from, to);
			this.layout = layout;
			ctx = context;
		}
		
		/**
		 * Header rows (negative type) show only the category title. Item rows read name and
		 * points, pick the type, star, power-food, member-food and conversion icons, and build the
		 * tag and click handler. Any exception is logged and leaves the cell partly bound.
		 */
		@Override
		public void bindView(View wrkLayoutview, Context ctx, Cursor cursor)
		{
			try
			{
			TextView txtView;
			Cursor data = null;
			Tuple tupleTag;
			int satIndicator = 0;
			String name = "";
			int intensity = 0;
			String duration = "";
			boolean meal; 
			boolean inFoodDb;
			boolean memberFood;
			boolean recipe; 
			boolean activity;
			String points;
			boolean needPV2;
			
			// get core attributes
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			int type = cursor.getInt(cursor.getColumnIndex("type"));
			
			RelativeLayout header = (RelativeLayout)wrkLayoutview.findViewById(R.id.headerlayout);
			RelativeLayout itemLayout = (RelativeLayout)wrkLayoutview.findViewById(R.id.itemText);
			
			// Both layouts live in the same cell, and cells are recycled, so each branch sets both
			// visibilities.
			if (type<0)
			{
				// header
				if (header!=null)
				{
					header.setVisibility(View.VISIBLE);
					if (itemLayout!=null) 
						itemLayout.setVisibility(View.INVISIBLE);
					txtView = (TextView)header.findViewById(R.id.headerText);
					String text = "";
					switch(type)
					{
					case HEADER_TYPE_ACTIVITY:
						text = ctx.getString(R.string.activities);
						break;
					case HEADER_TYPE_MEAL:
						text = ctx.getString(R.string.meals);
						break;
					case HEADER_TYPE_RECIPE:
						text = ctx.getString(R.string.recipes);
						break;
					// The food header (-1) and any other negative type fall through to the foods
					// title.
					default:
						text = ctx.getString(R.string.foods);
						break;
					}
					txtView.setText(text);
				}
			}
			else
			{
				if (header!=null)
					header.setVisibility(View.INVISIBLE);
				if (itemLayout!=null)
					itemLayout.setVisibility(View.VISIBLE);
				
				inFoodDb = false;
				memberFood = false;
				points = "0";
				tupleTag = null;

				meal = (cursor.getInt(cursor.getColumnIndex("meal"))==1) ? true : false;
				recipe = (cursor.getInt(cursor.getColumnIndex("recipe"))==1) ? true : false;
				activity = (cursor.getInt(cursor.getColumnIndex("activity"))==1) ? true : false;
				// A pv2 value of 0 marks a favorite that must be converted before use; such rows
				// hide their points and show the dialog on click.
				needPV2 = (cursor.getInt(cursor.getColumnIndex("pv2"))==0) ? true : false;
				
				if (!activity)
				{
					int food_item_id = cursor.getInt(cursor.getColumnIndex("item_id"));
					int pts = 0;
					boolean dbHit = false;
					try
					{
						if (inFoodDb)
						{
							if (meal)
								sql = "select meal_id as _id, * from meal where meal_id=" + food_item_id;
							else if (recipe)
								sql = "select recipe_id as _id, * from recipe where recipe_id=" + food_item_id;
							else
							{	
								sql = "select fi.food_item_id as _id, fi.*, fm.manufacturer_desc from food_item fi left join food_manufacturer fm ON (fm.manufacturer_id=fi.manufacturer_id) where food_item_id=" + food_item_id;
							}
						
							data = WWApplication.getDatabase().cursorRawQuery(sql);
							
							if (data.moveToFirst())
							{
								dbHit = true;
								// if db, select row and check points, recipe, meal, etc.
								id = data.getInt(data.getColumnIndex("_id"));
								if (meal)
								{
									name = data.getString(data.getColumnIndex("meal_name"));
									String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", data.getBlob(data.getColumnIndex("PV2_POINT_VALUE")));
									// The decrypted text begins with the item id's digits followed
									// by the points, so the id's length is cut off first. With id
									// 57 and decrypted "573", substring(2) leaves "3", which is 3
									// points.
									pts = Integer.parseInt(tstr.substring(String.valueOf(id).length()));
									points = String.valueOf(pts);
									int tmpint = data.getInt(data.getColumnIndex("SATISFACTION_INDICATOR"));
									if (tmpint==1000)
										satIndicator = 1000;
								}
								else if (recipe)
								{
									name = data.getString(data.getColumnIndex("recipe_name"));
									String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", data.getBlob(data.getColumnIndex("POINT_PER_SERVING_PV2")));
									pts = Integer.parseInt(tstr.substring(String.valueOf(id).length()));
									points = String.valueOf(pts);
								}
								else
								{
									String tstr;
									satIndicator = data.getInt(data.getColumnIndex("satisfaction_indicator"));
									tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", data.getBlob(data.getColumnIndex("pv2_point_off")));
									pts = Integer.parseInt(tstr.substring(String.valueOf(id).length()));
									points = String.valueOf(pts);
									wwname = data.getString(data.getColumnIndex("wwi_food_item_name"));
									bname = data.getString(data.getColumnIndex("brand_name"));
									fname = data.getString(data.getColumnIndex("food_item_name"));
									mname = data.getString(data.getColumnIndex("manufacturer_desc"));
									name = WWFindSearch.getFoodName(bname, mname, wwname, fname);
								}
							}
						}
					}
					catch(Exception ex)
					{
						Log.e("WWFindFavorites","bindView: foodDb exception: ",ex);
					}
					finally
					{
						if (data!=null) {
							data.close();
						}
					}
						
					// Without a database hit, the id, name and points come from the favorites row
					// itself. Points are decrypted only when pv2 is non-zero and stay "0" if
					// decrypting fails.
					if (dbHit==false)
					{
						id = food_item_id;
						name = cursor.getString(cursor.getColumnIndex("name"));
						if (needPV2==false)
						{
							try
							{
								String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", cursor.getBlob(cursor.getColumnIndex("points")));
								pts = Integer.parseInt(tstr.substring(String.valueOf(id).length()));
								points = String.valueOf(pts);
							}
							catch(Exception ex)
							{
								points = "0";
								Log.e("WWFindFavorites","decrypting db item points name=" + name + ";id=" + id, ex);
							}
						}
						
						// check if this is a recipe; if so, see if it is a preloaded item.
						if (recipe)
						{
							if (WWFeaturedRecipes.isFeaturedRecipe(WWApplication.getDatabase(), id)==false)
								memberFood = true;
							else
								dbHit = true;
						}
						else
							memberFood = true;
						
					}
					
					// Member or database items open the type-specific tracker viewer. The Tuple's
					// first argument becomes the extra-name suffix for the id, and the row's xml
					// is carried along.
					if (memberFood || dbHit)
					{
						if (meal)
							tupleTag = new Tuple("meal_id", "WWAddTrackerMeal", id);
						else if (recipe)
							tupleTag = new Tuple("recipe_id", "WWAddTrackerRecipe", id);
						else
							tupleTag = new Tuple("food_id", "WWAddTrackerFood", id);
						
						tupleTag.setName(name);
						tupleTag.setPoints(points);
						
						byte[] xml = cursor.getBlob(cursor.getColumnIndex("xml"));								
						tupleTag.xml = new String(xml);
					}
					else
					{
						// "QUICK" marks a quick-add target; the click handler sends name, points
						// and quick type instead of an id.
						tupleTag = new Tuple("QUICK", "WWAddTrackerQuickAdd", id);
						tupleTag.setName(name);
						tupleTag.setPoints(points);
						if (meal)
							tupleTag.setQuickType("meal");
						else if (recipe)
							tupleTag.setQuickType("recipe");
						else
							tupleTag.setQuickType("food");
					}
				}
				else
				{
					// activity
					name = cursor.getString(cursor.getColumnIndex("name"));
					
					if (inFoodDb==true)
					{
						id = cursor.getInt(cursor.getColumnIndex("item_id"));
						try
						{
							String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", cursor.getBlob(cursor.getColumnIndex("points")));
							points = String.valueOf(Integer.parseInt(tstr.substring(String.valueOf(id).length())));
						}
						catch(Exception ex)
						{
							points = "0";
							Log.e("WWFindFavorites","decrypting activity db item points id=" + id, ex);
						}
					}		
					else
					{
						try
						{
							String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", cursor.getBlob(cursor.getColumnIndex("points")));
							points = String.valueOf(Integer.parseInt(tstr.substring(String.valueOf(id).length())));
						}
						catch(Exception ex)
						{
							points = "0";
							Log.e("WWFindFavorites","decrypting activity db item points id=" + id, ex);
						}
					}
					duration = cursor.getString(cursor.getColumnIndex("duration"));
					intensity = cursor.getInt(cursor.getColumnIndex("intensity"));
				}
				
				// A null name from the cursor is shown as "err" rather than left blank.
				if (name==null)
					name = "err";
				
				txtView = (TextView)itemLayout.findViewById(R.id.descrtext);
				txtView.setText(name);
				
				// item type icon
				ImageView imageView = (ImageView)itemLayout.findViewById(R.id.typeIcon);
				if (imageView!=null)
				{
					if (meal)
						imageView.setImageBitmap(mealIcon);
					else if (recipe)
						imageView.setImageBitmap(recipeIcon);
					else
					{
						if (activity)
							imageView.setImageBitmap(activityIcon);
						else
							imageView.setImageBitmap(foodIcon);
					}
				}
				
				// set favorites icon
				ImageView imageView1 = (ImageView)itemLayout.findViewById(R.id.favoriteIcon);
				if (imageView1!=null)
					imageView1.setImageBitmap(favoriteIcon);

				
				// Bit 1 of flags also marks a power food, adding to any indicator read from the
				// database. Bit 2 is checked further down for the member-food icon.
				int flags = cursor.getInt(cursor.getColumnIndex("flags"));
				if ((flags&1)>0)
					satIndicator = 1000;
				txtView = (TextView)itemLayout.findViewById(R.id.pointstext);
				txtView.setText(String.valueOf(points));
				
				ImageView img = (ImageView)itemLayout.findViewById(R.id.specialIcon);				
				if (img!=null)
				{
					if (satIndicator==1000)
					{
				        // Under the filling food system, power foods swap the points text for an
				        // icon in sfuserimg. Otherwise the icon goes in specialIcon and the points
				        // stay visible.
				        if (WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==SimplyFillingMode)
				        {
				        	img.setImageBitmap(null);
				        	txtView.setVisibility(View.INVISIBLE);
				        	img = (ImageView)itemLayout.findViewById(R.id.sfuserimg);
				        	img.setImageBitmap(powerFoodIcon);
				        } 
				        else
				        {
							img.setImageBitmap(powerFoodIcon);
							txtView.setVisibility(View.VISIBLE);
							img = (ImageView)itemLayout.findViewById(R.id.sfuserimg);
							img.setImageBitmap(null);
				        }
					}
					else
					{
						img.setImageBitmap(null);
						txtView.setVisibility(View.VISIBLE);
						img = (ImageView)itemLayout.findViewById(R.id.sfuserimg);
						img.setImageBitmap(null);
					}
				}
				
				img = (ImageView)itemLayout.findViewById(R.id.fillingIcon);
				if (img!=null)
				{				
					if (memberFood)
						img.setImageBitmap(memberFoodIcon);
					else
						img.setImageBitmap(null);
					
				    // This flags test runs after the memberFood test, so bit 2 alone decides
				    // whether the icon stays.
				    if ((flags&2)>0)
				    {
				    	img.setImageBitmap(memberFoodIcon);
				    }
				    else
				    	img.setImageBitmap(null);
				    
				}
				
				img = (ImageView)itemLayout.findViewById(R.id.needsPV2Icon);
				if (img!=null)
				{				
					// Converting rows hide the points text whatever the power-food branch set
					// above.
					if (needPV2)
					{
						img.setImageBitmap(needPV2Icon);
						txtView.setVisibility(View.INVISIBLE);
					}
					else
						img.setImageBitmap(null);
					
				}
				
				// generic list-level viewer
				final boolean mf = memberFood;
				// Food, meal and recipe rows launch their viewer from the Tuple. Activity rows
				// build a WWActivityItem and always open the activity tracker.
				if (activity==false)
				{
					if (needPV2)
					{
							wrkLayoutview.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v) {
									dlg.show();
								}
							});
					}
					else
					{
						// The Tuple rides on the cell view so the shared listener reads this row's
						// data at click time, not from variables captured at bind time.
						wrkLayoutview.setTag(tupleTag);
						wrkLayoutview.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v) {
								try
								{
									Tuple info = (Tuple)v.getTag();
									
									boolean quick = false;
									if (info.getIntentParamName().equals("QUICK"))
										quick = true;
									
									// The target name is a simple class name, completed with this
									// package so Class.forName can resolve it. StackedViewer keeps
									// it so onResume can bring the viewer back.
									StackedViewer = "com.belvarex.mobile.viewcontrollers." + info.getTargetActivityName();
									Intent i = new Intent(v.getContext(),
	    									Class.forName(StackedViewer));
									i.putExtra(getApplicationContext().getPackageName() + ".xml", info.xml);
									// Member items pass name, points and nutrients parsed from the
									// stored xml. A null parse logs and returns before anything is
									// started.
									if (mf)
									{
										i.putExtra(getApplicationContext().getPackageName() + ".foodname", info.getName());
										i.putExtra(getApplicationContext().getPackageName() + ".memberfood", true);
										i.putExtra(getApplicationContext().getPackageName() + ".foodpoints", info.getPoints());
										
										WWFoodItem item = WWDailyTracker.loadFoodItem(info.xml);
										if (item==null)
										{
											Log.e("WWFindFavorites","mf clickable, item is null");
											return;
										}
										i.putExtra(getApplicationContext().getPackageName() + ".fiber", item.getFiber());
										i.putExtra(getApplicationContext().getPackageName() + ".fat", item.getFat());
										i.putExtra(getApplicationContext().getPackageName() + ".protein", item.getProtein());
										i.putExtra(getApplicationContext().getPackageName() + ".carbs", item.getCarbs());
										i.putExtra(getApplicationContext().getPackageName() + ".alcohol", item.getAlcohol());
										i.putExtra(getApplicationContext().getPackageName() + ".sugaralcohol", item.getSugaralcohol());
										i.putExtra(v.getContext().getPackageName() + "." + info.getIntentParamName(), String.valueOf(info.getId()));
									}
									else if (quick)
									{
										i.putExtra(v.getContext().getPackageName() + ".quickaddtype", info.getQuickType());
										i.putExtra(v.getContext().getPackageName() + ".quickaddpoints", info.getPoints());
										i.putExtra(v.getContext().getPackageName() + ".quickaddname", info.getName());										
									}
									else
										i.putExtra(v.getContext().getPackageName() + "." + info.getIntentParamName(), String.valueOf(info.getId()));
									
									// Launched with REQUEST_ID so onActivityResult sees its
									// result; any failure here resets StackedViewer so onResume
									// does not retry.
									startActivityForResult(i, REQUEST_ID);
								}
								catch(Throwable e)
								{
									Log.e("WWFindFavorites", "FoodCursorAdapter.bindView", e);
									StackedViewer = "";
								}
							};
		
						});
					}
				}
				else
				{
					// activity
					final WWActivityItem item = new WWActivityItem();
					// For activities, id is still the row's _id, which the favorites select fills
					// from item_id.
					item.setId(String.valueOf(id));
					item.setPoints(String.valueOf(points));
					item.setName(name);
					// Intensity and duration are stored only for a real activity id; a zero id
					// leaves them unset and makes the click a quick add.
					if (id!=0) {
						item.setIntensity(String.valueOf(intensity));
						item.setDuration(duration);
					}
					
					wrkLayoutview.setTag(item);
					wrkLayoutview.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) {
							try
							{
								WWActivityItem item = (WWActivityItem)v.getTag();
								String id = item.getId();
								
								StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerActivity";
								Intent i = new Intent(v.getContext(),
										Class.forName(StackedViewer));
								// Id "0" launches the activity tracker as a quick add with name
								// and points only. Any other id sends the full activity details
								// and marks it as a favorite being edited.
								if (id.equals("0"))	{
									i.putExtra(v.getContext().getPackageName() + ".quickaddtype", "activity");
									i.putExtra(v.getContext().getPackageName() + ".quickaddpoints", item.getPoints());
									i.putExtra(v.getContext().getPackageName() + ".quickaddname", item.getName());									
								}
								else {
									i.putExtra(getApplicationContext().getPackageName() + ".activity_id", id);
									i.putExtra(getApplicationContext().getPackageName() + ".editfood", true);
					
									i.putExtra(getApplicationContext().getPackageName() + ".activity_name", item.getName());
									i.putExtra(getApplicationContext().getPackageName() + ".activity_duration", Utils.convertTimeToDurationString(item.getDuration()));
									i.putExtra(getApplicationContext().getPackageName() + ".activity_favorite", true);
									i.putExtra(getApplicationContext().getPackageName() + ".activity_points", item.getPoints());
									i.putExtra(getApplicationContext().getPackageName() + ".activity_intensity", item.getIntensity());
								}
								startActivityForResult(i, REQUEST_ID);
							}
							catch(Throwable e)
							{
								Log.e("WWFindFavorites", "FoodCursorAdapter.bindView", e);
								StackedViewer = "";
							}
						}
					});
				}
			}
			}
			catch(Exception ex)
			{
				// Catches everything thrown while binding so one bad row cannot crash the whole
				// list.
				Log.e("WWFindFavorites","Favorites.bindView exception; "+ ex);
			}
		}

		/**
		 * Inflates a fresh cell into a new RelativeLayout and binds it right away from the
		 * cursor's current row.
		 */
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent)
		{
			LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());
			vi.inflate(layout, wrkLayoutview, true);
			bindView(wrkLayoutview, context, cursor);
			
			return wrkLayoutview;
		}
		
		/**
		 * Click payload for a food, meal or recipe row. It names the viewer to open and the extra
		 * name that carries the id, or "QUICK" for a quick add, plus the name, points and stored
		 * xml to pass on.
		 */
		private class Tuple 
		{
			private int id;
			private String name, points, quicktype;
			private String intentParamName;
			private String targetActivityName;
			/**
			 * Filled with the favorites row's xml blob and sent as the ".xml" extra; member items
			 * also parse it for nutrient values.
			 */
			public String xml;
			
			public Tuple(String type, String targetName, int id) 
			{
				this.intentParamName = type;
				this.targetActivityName = targetName;
				this.id = id;
			}
			
			public String getTargetActivityName()
			{
				return this.targetActivityName;
			}
			public String getIntentParamName() 
			{
				return this.intentParamName;
			}
			public int getId() 
			{
				return this.id;
			}
			public void setName(String name)
			{
				this.name = name;
			}
			public String getName()
			{
				return this.name;
			}
			public void setPoints(String p)
			{
				this.points = p;
			}
			public String getPoints()
			{
				return this.points;
			}
			public void setQuickType(String t)
			{
				this.quicktype = t;
			}
			public String getQuickType()
			{
				return this.quicktype;
			}
		}
	}
}
