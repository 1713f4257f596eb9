/*
 * Runs a search screen for foods, recipes, meals and activities. It searches the shared catalog
 * tables and the user's own member_foods, favorites and recently_added rows, and shows the results
 * as stacked sections of one MergeAdapter list. Typing three or more scrubbed characters refreshes
 * a favorites-and-recently-added preview on the UI thread. Pressing Enter runs doSearch on a
 * worker thread, which fills sixteen cursors in a fixed exact-then-partial order and wraps each
 * non-null one in a section adapter; searchDone then updates the views on the UI thread. Most
 * query helpers append the rows they return to the static idHash list of "type:id" keys, and later
 * queries add a NOT IN clause built from it, so a row already listed is left out of later
 * sections. Each row adapter picks a tracker screen and starts it for a result, recording its
 * class name in StackedViewer so onResume can bring it back and onActivityResult can clear it or
 * finish this screen.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.BaseColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belvarex.library.SQLTask;
import com.belvarex.library.SQLTaskChoice;
import com.belvarex.library.SQLTasks;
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
import com.belvarex.mobile.classes.WWMemberFoods;

import java.util.ArrayList;
import java.util.List;

public class WWFindSearch extends CPSListActivity {

	protected static final String COMPONENT = "WWFindSearch";
	/**
	 * The search box. Its text drives both the live preview and the Enter-key search, and an empty
	 * box lets a Back key release finish the screen.
	 */
	private EditText searchEntry;
	/**
	 * Filled by searchDone with the hit count line; found once in onCreate.
	 */
	private TextView hitCountText;
	/**
	 * Shown only when a full search returns zero hits; hidden again as soon as the search box
	 * gains focus.
	 */
	private RelativeLayout noHitsLayout;
	/**
	 * Header that stays visible while the favorites and recently added preview is the list
	 * content; searchDone hides it once a full search completes.
	 */
	private RelativeLayout favLayout;
	/**
	 * Holds hitCountText; visible only after a full search that found at least one row.
	 */
	private RelativeLayout hitCountLayout;
	/**
	 * Localized suffix of the hit count line, read once in onCreate; searchDone builds a line of
	 * the form "7 <hitText> "rice"".
	 */
	private String hitText; 
	/**
	 * Total rows across the sixteen search cursors. doSearch writes it on the worker thread and
	 * searchDone reads it on the UI thread to choose between the list and the no-hits view.
	 */
	private int hits;
	/**
	 * Raw search box text captured on Enter; the no-hits message quotes this, so the user sees
	 * what they typed rather than the scrubbed form.
	 */
	private String text;
	/**
	 * Scrubbed query captured on Enter. doSearch escapes its % signs in place, and searchDone
	 * quotes the escaped value in the hit count line.
	 */
	private String newText;
	/**
	 * The only list adapter of this ListActivity. Each search clears it and appends one section
	 * adapter per non-null cursor, so the order of sections on screen is the order of the
	 * addAdapter calls.
	 */
	private MergeAdapter mergeAdapter;
	/**
	 * Cursors behind the section adapters, replaced on every search; closeCursors only closes
	 * foods, recipes, meals, activities, exact, favs, ra and memberFoods, and leaves the other
	 * fields alone.
	 */
	private Cursor foods;
	private Cursor myFoods;
	private Cursor myFoodsExact;
	private Cursor myRecipes;
	private Cursor myRecipesExact;
	private Cursor myMeals;
	private Cursor myMealsExact;
	private Cursor exact;
	private Cursor activities;
	private Cursor activitiesExact;
	private Cursor meals;
	private Cursor mealsExact;
	private Cursor recipes;
	private Cursor recipesExact;
	private Cursor genericFoods;
	private Cursor genericFoodsExact;
	private Cursor brandedFoods;
	private Cursor brandedFoodsExact;
	private Cursor favs;
	private Cursor ra;
	private Cursor memberFoods;
	/**
	 * Section adapters built by doSearch and showListForFavsAndRecentlyAdded; each field keeps the
	 * last instance built for its cursor until the next search replaces it.
	 */
	private FoodCursorAdapter genericFoodAdapter;
	private FoodCursorAdapter genericFoodExactAdapter;
	private FoodCursorAdapter brandedFoodAdapter;
	private FoodCursorAdapter brandedFoodExactAdapter;
	private MemberFoodCursorAdapter myFoodsAdapter;
	private MemberFoodCursorAdapter myMealsAdapter;
	private MemberFoodCursorAdapter myRecipesAdapter;
	private MemberFoodCursorAdapter myFoodsExactAdapter;
	private MemberFoodCursorAdapter myMealsExactAdapter;
	private MemberFoodCursorAdapter myRecipesExactAdapter;
	private FavoritesCursorAdapter favca;
	private FavoritesCursorAdapter raca;
	private RecipeCursorAdapter rca;
	private MealCursorAdapter mca;
	private ActivityCursorAdapter aca;
	private ExactMatchCursorAdapter exactAdapter;
	private RecipeCursorAdapter rcaExact;
	private MealCursorAdapter mcaExact;
	private ActivityCursorAdapter acaExact;
	private FoodCursorAdapter fca;
	private MemberFoodCursorAdapter mfa;
	/**
	 * Reused for the fewer-than-three-characters alert in the Enter handler; it is created in
	 * onCreate with this activity as its context.
	 */
	AlertDialog.Builder builder;
	/**
	 * Non-cancelable progress dialog shown while the worker thread runs. searchDone cancels it and
	 * creates a new one for the next search, and while it is showing a Back key-down does not
	 * finish the screen.
	 */
	private ProgressDialog lastDialog;
	/**
	 * Outer activity reference for code inside Runnables and listeners, where this would mean the
	 * anonymous object.
	 */
	private final WWFindSearch instance=this;
	/**
	 * When true, adapters prefix row labels with their source (EXACT, FAV, RECIPE, MEMB, FOOD) so
	 * the query behind each row can be seen.
	 */
	private static boolean DEBUG=false;
	/**
	 * Row icons are static, so the first onCreate decodes them and every later instance and every
	 * section adapter shares the same bitmaps.
	 */
	private static Bitmap activityIcon=null;
	private static Bitmap foodIcon=null;
	private static Bitmap mealIcon=null;
	private static Bitmap recipeIcon=null;
	private static Bitmap favoriteIcon=null;
	private static Bitmap powerFoodIcon=null;
	private static Bitmap memberFoodIcon=null;
	private static Bitmap needPV2Icon=null;
	/**
	 * Shared list of "type:id" keys, for example "1:42" for a food with _id 42. Query helpers
	 * append the rows they return, and getNotInClause turns the entries of one type into an
	 * exclusion list. The list is static, so all instances share it, and each search clears it
	 * before its first query.
	 */
	private static List<String> idHash=new ArrayList<String>();
	/**
	 * Row type codes. They are written into SQL as the type column and used as the prefix of
	 * idHash keys, and getNotInClause depends on each one being a single digit.
	 */
	private static final int FOOD=1;
	private static final int RECIPE=2;
	private static final int MEAL=3;
	private static final int ACTIVITY=4;
    /**
     * Alert shown instead of opening a row whose item still needs conversion (needPV2); built at
     * the end of onCreate and dismissed in onDestroy.
     */
    private AlertDialog dlg;
	/**
	 * Fully qualified class name of the child screen last started for a result, or empty. onResume
	 * relaunches it when set, onActivityResult clears it, and every failed launch resets it to
	 * empty.
	 */
	private String StackedViewer = ""; 
	/**
	 * Preference flag read in onCreate and onResume. When true, the catalog food and meal queries
	 * keep only rows whose satisfaction indicator equals POWERFOOD_VALUE, and both recipe queries
	 * return null. It is static so the static query helpers can read it.
	 */
	private static boolean onlyFilling=false;
	/**
	 * Request code for every child screen started here; onActivityResult acts only on results that
	 * carry this code.
	 */
	public static final int REQUEST_ID=10003;
	/**
	 * Satisfaction indicator value that selects the special icon; member rows are given this value
	 * in SQL when bit 0 of their flags column is set.
	 */
	public static final int POWERFOOD_VALUE=1000;

	/**
	 * Handles Back at the activity level. On key down it closes the navigation drawer if it is
	 * open, or otherwise finishes unless the search progress dialog is showing, and it always
	 * consumes the event. On key up it finishes when the search box is empty.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

	    // allowMenuKey comes from the base class; when it returns true the event counts as handled
	    // and nothing below runs.
	    if(allowMenuKey(event)){
			return true;	    	
	    }
	    else if (event.getAction()==KeyEvent.ACTION_DOWN)
		{
	    	switch (event.getKeyCode())
			{
	    		case KeyEvent.KEYCODE_BACK:
					// A canceled Back press is still consumed by the return below, but it neither
					// closes the drawer nor finishes.
					if (!event.isCanceled()) 
					{
	    				if (navAdapter.IsDrawerOpen())
	    					navAdapter.closeDrawer();
	    				else if (lastDialog==null || !lastDialog.isShowing())
	    				{
		    				Log.d("WWFind","calling finish from within key handler");
	    					finish();
	    				}
	    			}
				
					// Every Back key-down returns here, so the superclass never receives it; other
					// key-downs fall through to super.
					return(true);
			}
		}
	    else if (event.getAction()==KeyEvent.ACTION_UP)
	    {
	    	if (event.getKeyCode()==KeyEvent.KEYCODE_BACK)
	    	{
	    		// A Back key-up with no search box, or an empty one, finishes the screen too; the
	    		// event still goes on to the superclass afterwards.
	    		if (searchEntry == null || searchEntry.getText().toString().equals(""))
	    			finish();
	    	}
	    }
		return(super.dispatchKeyEvent(event));
	}

    /**
     * Runs every catalog and member query for newText and rebuilds mergeAdapter on the calling
     * thread, which is the query thread; searchDone later updates the views. The order matters:
     * within each category the exact query runs before the partial one, and member items come
     * before catalog items, because most queries record their rows in idHash and later queries
     * exclude those ids. For example, 2 exact member foods and 5 generic foods give hits = 7.
     */
    public void doSearch(Context ctx) {
    	// Escapes % in the stored field itself, so the escaped form is also what searchDone quotes
    	// in the hit count line.
    	newText=newText.replace("%", "\\%");
    	// idHash and the list are reset first, so the NOT IN clauses below only exclude rows found
    	// by this search.
    	idHash.clear();
		mergeAdapter.clear();
		// Each getter builds its NOT IN clause from the idHash entries added by the getters called
		// before it, so moving a call changes which section shows a shared item.
		myFoodsExact=getMyFoodsExactMatchesCursor(newText);
		myFoods=getMyFoodsMatchesCursor(newText);
		myRecipesExact=getMyRecipesExactMatchesCursor(newText);
		myRecipes=getMyRecipesMatchesCursor(newText);
		myMealsExact=getMyMealsExactMatchesCursor(newText);
		myMeals=getMyMealsMatchesCursor(newText);
		// The catalog food queries exclude every _id recorded under FOOD, and that includes the
		// item_ids recorded by the member food queries above.
		genericFoodsExact=getGenericFoodsExactMatchesCursor(newText);
		genericFoods=getGenericFoodsMatchesCursor(newText);
		brandedFoodsExact=getBrandedFoodsExactMatchesCursor(newText);
		brandedFoods=getBrandedFoodsMatchesCursor(newText);
		recipesExact=getRecipeExactMatchesCursor(newText);
		// The partial recipe, meal and activity getters do not record their rows, but each is the
		// last call here that uses its type code, so no later NOT IN clause in this search needs
		// those ids.
		recipes=getRecipeMatchesCursor(newText);
		mealsExact=getMealExactMatchesCursor(newText);
		meals=getMealMatchesCursor(newText);
		activitiesExact=getActivityExactMatchesCursor(newText);
		activities=getActivityMatchesCursor(newText);
		// Null or closed cursors count as zero. Most getters return null for an empty result,
		// while the partial recipe, meal and activity getters may return an empty open cursor,
		// which adds 0.
		hits=(myFoodsExact!=null && !myFoodsExact.isClosed()?myFoodsExact.getCount():0)+(myFoods!=null && !myFoods.isClosed()?myFoods.getCount():0) +
							 (myRecipesExact!=null && !myRecipesExact.isClosed()?myRecipesExact.getCount():0)+(myRecipes!=null && !myRecipes.isClosed()?myRecipes.getCount():0) +
							 (myMealsExact!=null && !myMealsExact.isClosed()?myMealsExact.getCount():0) + (myMeals!=null && !myMeals.isClosed()?myMeals.getCount():0) +
							 (genericFoodsExact!=null && !genericFoodsExact.isClosed()?genericFoodsExact.getCount():0)+(genericFoods!=null && !genericFoods.isClosed()?genericFoods.getCount():0) + 
							 (brandedFoodsExact!=null && !brandedFoodsExact.isClosed()?brandedFoodsExact.getCount():0)+(brandedFoods!=null && !brandedFoods.isClosed()?brandedFoods.getCount():0) + 
							 (recipesExact!=null && !recipesExact.isClosed()?recipesExact.getCount():0)+(recipes!=null && !recipes.isClosed()?recipes.getCount():0)+ 
							 (mealsExact!=null && !mealsExact.isClosed()?mealsExact.getCount():0)+(meals!=null && !meals.isClosed()?meals.getCount():0)+
							 (activitiesExact!=null && !activitiesExact.isClosed()?activitiesExact.getCount():0)+(activities!=null && !activities.isClosed()?activities.getCount():0);
	    // With zero hits no section adapters are created and mergeAdapter stays empty, so
	    // searchDone shows the no-hits layout.
	    if (hits > 0)
	    {
			// Sections are appended in this order: member foods, member recipes and member meals
			// (exact then partial for each), then generic and branded catalog foods, catalog
			// recipes, catalog meals and exercises; the list shows them in the same order.
			if (myFoodsExact!=null)
			{
					// The from and to arrays only satisfy the SimpleCursorAdapter constructor; the
					// overridden bindView fills every row view itself.
					myFoodsExactAdapter=new MemberFoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   myFoodsExact,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(myFoodsExactAdapter);
			}
			if (myFoods!=null)
			{
					myFoodsAdapter=new MemberFoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   myFoods,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(myFoodsAdapter);
			}
			if (myRecipesExact!=null)
			{
					myRecipesExactAdapter=new MemberFoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   myRecipesExact,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(myRecipesExactAdapter);
			}
			if (myRecipes!=null)
			{
					myRecipesAdapter=new MemberFoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   myRecipes,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(myRecipesAdapter);
			}
			if (myMealsExact!=null)
			{
					myMealsExactAdapter=new MemberFoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   myMealsExact,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(myMealsExactAdapter);
			}
			if (myMeals!=null)
			{
					myMealsAdapter=new MemberFoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   myMeals,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(myMealsAdapter);
			}
			// Generic and branded catalog foods are kept apart by the binder column, so the two
			// sections never share a row.
			if (genericFoodsExact!=null)
			{
					genericFoodExactAdapter=new FoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   genericFoodsExact,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(genericFoodExactAdapter);
			}
			if (genericFoods!=null)
			{
					genericFoodAdapter=new FoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   genericFoods,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(genericFoodAdapter);
			}
			if (brandedFoodsExact!=null)
			{
					brandedFoodExactAdapter=new FoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   brandedFoodsExact,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(brandedFoodExactAdapter);
			}
			if (brandedFoods!=null)
			{
					brandedFoodAdapter=new FoodCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   brandedFoods,
							    							   new String[]{BaseColumns._ID},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(brandedFoodAdapter);
			}
			if (recipesExact!=null)
			{
					// Catalog recipe rows have recipe table columns rather than member_foods
					// columns, so they use RecipeCursorAdapter instead of MemberFoodCursorAdapter.
					rcaExact=new RecipeCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   recipesExact,
							    							   new String[]{BaseColumns._ID,"recipe_name","POINT_PER_SERVING_PV2"},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(rcaExact);
			}
			if (recipes!=null)
			{
					rca=new RecipeCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   recipes,
							    							   new String[]{BaseColumns._ID,"recipe_name","POINT_PER_SERVING_PV2"},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(rca);
			}
			if (mealsExact!=null)
			{
					mcaExact=new MealCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   mealsExact,
							    							   new String[]{BaseColumns._ID,"meal_name","PV2_POINT_VALUE","SATISFACTION_INDICATOR"},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(mcaExact);
			}
			if (meals!=null)
			{
					mca=new MealCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   meals,
							    							   new String[]{BaseColumns._ID,"meal_name","PV2_POINT_VALUE","SATISFACTION_INDICATOR"},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(mca);
			}
			// The exercise cursors come last; their rows are bound by ActivityCursorAdapter, which
			// computes points from the member's weight.
			if (activitiesExact!=null)
			{
					acaExact=new ActivityCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   activitiesExact,
							    							   new String[]{BaseColumns._ID,"exer_name","intensity_id"},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(acaExact);
			}
			if (activities!=null)
			{
					aca=new ActivityCursorAdapter(ctx, R.layout.recentactivitieslayout, 
							    							   activities,
							    							   new String[]{BaseColumns._ID,"exer_name","intensity_id"},
							    							   new int[]{R.id.pointstext});
					mergeAdapter.addAdapter(aca);
			}
	    }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which follows a few lines down; requesting a window
        // feature after content has been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The search layout is inflated into a RelativeLayout built here, and that same root is
        // handed to NavigatorAdapter at the end of onCreate.
        RelativeLayout nlayoutview=new RelativeLayout(getApplicationContext());
        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.search, nlayoutview, true);
        builder = new AlertDialog.Builder(this);
		setContentView(nlayoutview);
    	// Read again in onResume, so a change made on another screen applies when this one comes
    	// back.
    	onlyFilling=getBaseContext().getSharedPreferences(getPackageName() + ".preferences",MODE_PRIVATE).getBoolean("onlyfilling",false);
        // Both status layouts start hidden, and the header for the favorites preview starts
        // visible.
        if (noHitsLayout == null){
        	noHitsLayout = (RelativeLayout) findViewById(R.id.NoHitsLayout);
        	noHitsLayout.setVisibility(View.INVISIBLE);
        }
        if (hitCountLayout == null){
        	hitCountLayout = (RelativeLayout) findViewById(R.id.hitCountLayout);
        	hitCountLayout.setVisibility(View.INVISIBLE);
        }
        if (hitCountText == null)
        	hitCountText = (TextView) findViewById(R.id.hitCountText);
        if (hitText == null)
        	hitText = getApplicationContext().getString(R.string.searchHitCountText);
        if (favLayout == null)
        {
        	favLayout = (RelativeLayout) findViewById(R.id.headerlayout);
        	favLayout.setVisibility(View.VISIBLE);
        }
        // First progress dialog; searchDone replaces it after each search instead of reusing the
        // canceled one.
        lastDialog=new ProgressDialog(this);
        lastDialog.setMessage(getString(R.string.searching));
        lastDialog.setCancelable(false);
        if (mergeAdapter == null)
        { 
        	mergeAdapter = new MergeAdapter();
        }
        // Icons are decoded only when no earlier instance has already done so, since the fields
        // are static.
        if (activityIcon==null)
        	activityIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ww_activity_icon);
        if (foodIcon==null)
        	foodIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ww_food_icon);
        if (mealIcon==null)
        	mealIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ww_meal_icon);
        if (recipeIcon==null)
        	recipeIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ww_recipes_icon);
        if (favoriteIcon==null)
        	favoriteIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ww_fav_star);
        if (powerFoodIcon==null)
        	powerFoodIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ww_powerfood);
        if (memberFoodIcon==null)
        	memberFoodIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ww_myfoods_flag);
        if (needPV2Icon==null)
        	needPV2Icon=BitmapFactory.decodeResource(getResources(), R.drawable.wt_badge);
        Button btnCalculator;
        // The calculator and quick-add buttons may be missing from the layout. Each one starts its
        // screen by class name and records that name in StackedViewer so onResume can bring it
        // forward again.
        btnCalculator = (Button) findViewById(R.id.btnCalculator);
        if(btnCalculator  != null){
        	btnCalculator.setOnClickListener(new View.OnClickListener() {
            
        		@Override
        		public void onClick(final View v) {
        			try{
    					StackedViewer="com.belvarex.mobile.viewcontrollers.WWCalculator";
    					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
    					startActivityForResult(intent, REQUEST_ID);
        			}
        			catch (Exception ex) {Log.e("WWFindSearch", "btnCalculator.onclick", ex);}
        		}

            });
		}

            
        Button btnQuickAdd;
        btnQuickAdd = (Button) findViewById(R.id.btnQuickAdd);
        if(btnQuickAdd  != null){
        	btnQuickAdd.setOnClickListener(new View.OnClickListener() {
            
        		@Override
        		public void onClick(final View v) {
        			try{
    					StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerQuickAdd";
    					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
    					startActivityForResult(intent, REQUEST_ID);
        			}
        			catch (Exception ex) {Log.e("WWFindSearch", "btnQuickAdd.onclick", ex);}
        		}

            });
		}

        // Each edit refreshes the preview of favorites and recently added items; the full search
        // only runs on Enter.
        searchEntry = (EditText) findViewById(R.id.SearchText);
        searchEntry.addTextChangedListener(new TextWatcher() {
        
        	@Override
        	public void afterTextChanged(Editable me) {

        		String text=me.toString();
    			String newText=scrubSearchText(text);
    			// The preview needs at least three characters after scrubbing. For example, "(ab)"
    			// scrubs to "ab", whose length is 2, so the list is cleared instead of queried.
    			if (newText.length() >= 3)
    			{
        			showListForFavsAndRecentlyAdded(newText);
    			}
    			else
    			{
    				// The list is cleared and refreshed only when mergeAdapter.hasPieces() is
    				// true.
    				if (mergeAdapter.hasPieces())
    				{
            			mergeAdapter.clear();
            			mergeAdapter.notifyDataSetChanged();
    				}
        			// Short input brings back the header and hides the hit count line left over
        			// from an earlier search.
        			favLayout.setVisibility(View.VISIBLE);
        			hitCountLayout.setVisibility(View.INVISIBLE);
    			}
    		}

        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,
    				int after) {
        	}

        	@Override
        	public void onTextChanged(CharSequence s, int start, int before,
    				int count) {
        	}
      
           });
        // While the box has focus the navigator bar is hidden and any earlier no-hits message is
        // removed; leaving the box shows the bar again.
        searchEntry.setOnFocusChangeListener(new View.OnFocusChangeListener() {

        	public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                	noHitsLayout.setVisibility(View.INVISIBLE);
                	navAdapter.setVisibility(false);
        		}
                else{
               		navAdapter.setVisibility(true);
                }
        	}
        });
        

        // Enter starts the full search. Other keys, including Delete, return false so the EditText
        // handles them normally.
        searchEntry.setOnKeyListener(new View.OnKeyListener() {
            
        	@Override
			public boolean onKey(View theView, int keyCode, KeyEvent event) {
				// Only key-down is acted on, so one press of Enter starts one search.
				if (event.getAction(	) == KeyEvent.ACTION_DOWN)
				{
					switch (keyCode) 
					{
						case KeyEvent.KEYCODE_ENTER:
	                		// Hides the soft keyboard and restores the navigator bar that gaining
	                		// focus had hidden.
	                		InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);   
	                		in.hideSoftInputFromWindow(theView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	                		navAdapter.setVisibility(true);
	    		        	View v=theView;
	    		        	try{
	    		        		
	    		        		EditText wrkText=(EditText)v;
	    		    			// Stores the raw and scrubbed text in the fields that doSearch and
	    		    			// searchDone read from other threads.
	    		    			text=wrkText.getText().toString();
	    			    		newText=scrubSearchText(text);
	        		    		// Queries shorter than three characters never reach the database;
	        		    		// the user gets an alert instead.
	        		    		if (newText.length() >= 3)
	        		    		{
	        		    			// Closes the preview cursors, and any earlier search cursors
	        		    			// that closeCursors covers, before new ones are opened.
	        		    			closeCursors(false);
	        		    			// A new handler for each search, created on the UI thread. The
	        		    			// worker calls handleMessage directly instead of posting a
	        		    			// message, so searchDone runs on the worker and has to switch
	        		    			// to the UI thread itself.
	        		    			handler = new TaskHandler();
	        		    			queryThread=new Thread(new Runnable() {
	        		    				public void run() {
	        		    					Looper.prepare(); //For Preparing Message Pool for the child Thread
	                        				Bundle bundle;
	        		    					try
	        		    					{
	        		    						// The base context is the one passed to every
	        		    						// section adapter that doSearch creates.
	        		    						doSearch(getBaseContext());
	                        					Message message;
	                        					message = Message.obtain();
	                        					bundle = new Bundle();
	                        					// errorCode 0 is the only value TaskHandler acts on.
	                        					bundle.putInt("errorCode", 0);
	                        					message.setData(bundle);
	                        					handler.handleMessage(message);
	        		    					}
	        		    					catch (Exception ex)
	        		    					{
	        		    						Log.e("WWFindSearch", "query thread exception", ex);
	        		    					}
	        		    				}							
	        		    			});
	        		    			// The dialog is shown after the thread starts. Because it is
	        		    			// non-cancelable, it stays until searchDone cancels it.
	        		    			queryThread.start();
	        		    			lastDialog.show();
	        		    		}
	        		    		else
	        		    		{
		        		        	// The alert's only button is labeled with the cancel string
		        		        	// and has no listener, so it just closes the alert.
		        		        	builder.setMessage(v.getContext().getString(R.string.lessthan3search)).
		        		    		setTitle(v.getContext().getString(R.string.titlelessthan3search)).
		        		    		setPositiveButton(v.getContext().getString(R.string.cancel), null);
		        		        	builder.show();
	        		    		}
	    		        	}
	                    	catch (Exception ex) {
	    		        		Log.e("WWFindSearch", "query thread exception", ex);	    		        		
	                    	}
	                    	// Consumes Enter so the EditText does not also process the key.
	                    	return true;
	                    case KeyEvent.KEYCODE_DEL:
	                    	break;
	                }
				}
                return false;
            }
        });
        // No full-screen extract UI in landscape, and the keyboard's action key is shown as Go.
        searchEntry.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_GO);        
        // Navigator bar built over the root layout; it is the navAdapter that dispatchKeyEvent and
        // the focus and Enter handlers use.
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, nlayoutview, Globals.UserType, new DataTasks());
		 // We use the ListActivity adapter as the "stub" that we merge
        // our section adapters into...
        setListAdapter(mergeAdapter);
        // Fast scroll is enabled here and again in searchDone after results arrive.
        getListView().setFastScrollEnabled(true);
        // Built once here and shown by row click listeners whose item still needs conversion.
        dlg = Globals.alertDialog(this, "", getApplicationContext().getString(R.string.foodNeedsConvertedMessage)); 
    }
    
    /**
     * Receives the worker's completion message and calls searchDone only when errorCode is 0.
     */
    public class TaskHandler extends Handler{
    	@Override
    	public void handleMessage(Message msg) {
    		int errorCode=msg.getData().getInt("errorCode");
    		if (errorCode==0)
    		{
    			// Runs on whichever thread called handleMessage; searchDone posts its view work to
    			// the main thread.
    			searchDone();
				super.handleMessage(msg);
    		}
    	}
    }
    
    /**
     * Last search thread started; onDestroy interrupts it.
     */
    private Thread queryThread;
    protected TaskHandler handler;
    
	/**
	 * Posts the result display to the UI thread. It hides the progress dialog, refreshes the list,
	 * and then shows either the hit count line or the no-hits message. For example, hits 7 and
	 * newText "rice" produce a line of the form 7 <hitText> "rice".
	 */
	private void searchDone(){
   		runOnUiThread(new Runnable() {
   			public void run() {

		        lastDialog.cancel();
				// Makes the list pick up the section adapters that doSearch added on the worker
				// thread.
				mergeAdapter.notifyDataSetChanged();
                if (hits > 0)
                {
                	favLayout.setVisibility(View.INVISIBLE);
                	noHitsLayout.setVisibility(View.INVISIBLE);
                	hitCountLayout.setVisibility(View.VISIBLE);
                    getListView().setVisibility(View.VISIBLE);
                    hitCountText.setText(String.valueOf(hits) + " " + hitText + " \"" + newText + "\"");
                    getListView().setFastScrollEnabled(true);
                }
	            else if (noHitsLayout!=null)
	            {
	            	hitCountLayout.setVisibility(View.INVISIBLE);
                	favLayout.setVisibility(View.INVISIBLE);
	            	noHitsLayout.setVisibility(View.VISIBLE);
                    getListView().setVisibility(View.INVISIBLE);
		            TextView nohits=(TextView)findViewById(R.id.nohits);
		            if (nohits!=null)
		            {
		            	String msg = getApplicationContext().getString(R.string.searchNoHits);
		            	// The message uses the raw text, not the scrubbed query.
		            	msg += " \"" + text + "\".";
	    	            nohits.setText(msg);
		            }
	            }
	            // A new dialog for the next search; instance is needed because this code runs
	            // inside a Runnable.
	            lastDialog=new ProgressDialog(instance);
	            lastDialog.setMessage(getString(R.string.searching));
	     		lastDialog.setCancelable(false);
           }
   		});
	}
	
	/**
	 * Synchronous preview on the UI thread. It clears idHash and the list, queries favorites and
	 * then recently added items that match text, and adds a section for each non-empty cursor.
	 * Favorites run first, so their ids in idHash are left out of the recently added section: a
	 * favorite food with id 42 adds "1:42", and the recently added query then gets " AND _id NOT
	 * IN (42)".
	 */
	private void showListForFavsAndRecentlyAdded(String text)
	{
		try {
			// These locals shadow the newText and hits fields, so the preview leaves the Enter
			// search state untouched.
			String newText=text.replace("%", "\\%");
	        View v = getListView();
			idHash.clear();
			// The list is cleared before the cursors behind its old sections are closed.
			mergeAdapter.clear();
			closeCursors(false);
			favs=getFavoriteMatchesCursor(newText);
			ra=getRecentlyAddedMatchesCursor(newText);
			int hits = (favs!=null?favs.getCount():0)+(ra!=null?ra.getCount():0);
            // With no matches the list is only emptied, and the layouts keep their current
            // visibility.
            if (hits > 0)
            {
            	favLayout.setVisibility(View.VISIBLE);
            	noHitsLayout.setVisibility(View.INVISIBLE);
                getListView().setVisibility(View.VISIBLE);
    			if (favs!=null && !favs.isClosed() && favs.getCount() > 0){
    				favca=new FavoritesCursorAdapter(	v.getContext(), 
        											R.layout.recentactivitieslayout, 
        											favs,
        											new String[]{BaseColumns._ID,"name","points","in_food_db"},
        											new int[]{R.id.pointstext});
    				mergeAdapter.addAdapter(favca);
			    }
				if (ra!=null && !ra.isClosed() && ra.getCount() > 0)
				{
    				raca=new FavoritesCursorAdapter(	v.getContext(), 
        											R.layout.recentactivitieslayout, 
        											ra,
        											new String[]{BaseColumns._ID,"name","points","in_food_db"},
        											new int[]{R.id.pointstext});
	    			mergeAdapter.addAdapter(raca);
				}
             }
			
			mergeAdapter.notifyDataSetChanged();
		}catch (Exception ex) {Log.e("WWFindSearch", "showListForFavsAndRecentlyAdded", ex);}

	}
	
	
/* Strips characters that are not wanted in the search query */
static private String scrubSearchText(String text){
	// Removes ( ) * : / and backslash characters and trims the ends; for example, " (low fat) "
	// becomes "low fat". The & is first rewritten to \& but the backslash step that follows
	// removes it again, so "a&b" stays "a&b".
	try{
		return(text.replace("(", "").replace(")", "").replace("*", "").replace("&", "\\&").replace(":", "").replace("/", "").replace("\\", "").trim());
	}
	catch(Exception e)
	{
		// If any step throws, for instance on a null text, the input is returned as it is, so null
		// stays null.
		return(text);
	}
}

/**
 * Builds a union of catalog foods whose combined name matches and catalog foods whose manufacturer
 * description matches, excluding food ids already in idHash. Rows are ordered by type, then the
 * manufacturer flag column, then name, and UNION drops rows that both halves return. This helper
 * does not record its rows in idHash.
 */
private static Cursor getFoodMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		// name1 joins the manufacturer description, brand and item name with single spaces, skips
		// empty brand and item parts, and left-trims: no manufacturer, brand "B" and item "Oats"
		// give " B Oats" and then "B Oats". min(length(manufacturer_id),1) is 0 for an empty id
		// and 1 for a non-empty one, and SQLite returns NULL for it when manufacturer_id is NULL.
		cursor = WWApplication.getDatabase().cursorRawQuery("" +
				"select fi.food_item_id as _id, " +
				"ltrim(ifnull(fm.manufacturer_desc,\"\")||case ifnull(fi.brand_name,\"\") when \"\" then \"\" else \" \"||fi.brand_name end||case fi.wwi_food_item_name when \"\" then \"\" else \" \"||fi.wwi_food_item_name end) as name1, " +
				"fi.pv2_point_off as points, " + 
				FOOD + " as type, " + 
				"fi.satisfaction_indicator as satisfaction_indicator,min(length(fi.manufacturer_id),1) from food_item fi  " +
				"left join food_manufacturer fm ON fi.manufacturer_id=fm.manufacturer_id " + 
				"where fi.obsolete_flag='N' " + 
				(onlyFilling?"AND fi.satisfaction_indicator=" + POWERFOOD_VALUE:"") +
				searchPhrase(filter,"name1") +
				getNotInClause(FOOD) +
				" union " + 
				"select fi.food_item_id as _id, " +
				"ltrim(ifnull(fm.manufacturer_desc,\"\")||case ifnull(fi.brand_name,\"\") when \"\" then \"\" else \" \"||fi.brand_name end||case fi.wwi_food_item_name when \"\" then \"\" else \" \"||fi.wwi_food_item_name end) as name1, " +
				"fi.pv2_point_off as points, " + 
				FOOD + " as type, " +
				"fi.satisfaction_indicator as satisfaction_indicator," +
				"min(length(fi.manufacturer_id),1) from food_item fi " +
				" left join food_manufacturer fm ON fi.manufacturer_id=fm.manufacturer_id " + 
				"where fi.obsolete_flag='N' " + 
				(onlyFilling?"AND fi.satisfaction_indicator=" + POWERFOOD_VALUE:"") +
				searchPhrase(filter,"fm.manufacturer_desc") +
				getNotInClause(FOOD) +
				" order by 4,6,2 asc");
	}
	catch (Exception ex){Log.e("WWFindSearch", "getFoodMatchesCursor", ex);}
	// Null if the query threw; the exception is only logged.
	return(cursor);
}


/**
 * Queries every member_foods row of the current user whose name matches, adds a computed type
 * column, and records each row in idHash. The recorded type depends only on the meal and recipe
 * columns: recipe wins over meal, and a row with neither, including an activity row, is recorded
 * as FOOD. It returns null when the database is missing, the result is empty or a step throws.
 */
private static Cursor getMemberFoodMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		// Bit 0 of flags maps to POWERFOOD_VALUE. The type CASE tests meal, then recipe, then
		// activity and defaults to FOOD, and the trailing * adds every member_foods column after
		// these three.
		String query="select item_id as _id," +
					 " case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," +
					 " case when meal=1 THEN " + MEAL + " when recipe=1 THEN " + RECIPE + " when activity=1 then " + ACTIVITY + " ELSE " + FOOD + " END as type," +
					 " * from member_foods where username=" + sqlLiteral(Globals.Username) + " " + searchPhrase(filter,"name") + getNotInClause(FOOD) + getNotInClause(MEAL) + getNotInClause(RECIPE) + " order by type, name asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		// Walking the rows records their keys, and the cursor is then rewound so the adapter
		// starts binding at the first row.
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=0;
				if (cursor.getInt(cursor.getColumnIndex("meal"))!=0)
					typer=MEAL;
				if (cursor.getInt(cursor.getColumnIndex("recipe"))!=0)
					typer=RECIPE;
				if (cursor.getInt(cursor.getColumnIndex("meal"))==0 && cursor.getInt(cursor.getColumnIndex("recipe"))==0)
					typer=FOOD;

				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			// An empty result is closed and returned as null, so callers can skip adding a section
			// for it.
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMemberFoodsMatchesCursor", ex); }
	return(cursor);
}

/**
 * Partial-match query over the user's member_foods activity rows, ordered by name. Each row is
 * recorded in idHash as ACTIVITY, and an empty result comes back as null.
 */
private static Cursor getMyActivitiesMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String query="select item_id as _id," +
					 " case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," + 
					 " " + ACTIVITY + " as type," +
					 " * from member_foods where activity=1 and username=" + sqlLiteral(Globals.Username) + " " + searchPhrase(filter,"name") + getNotInClause(ACTIVITY) + " order by name asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=ACTIVITY;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMyActivitiesMatchesCursor", ex); }
	return(cursor);
}

/**
 * Same as getMyActivitiesMatchesCursor but with searchPhraseExact, so "walk" matches "walk",
 * "walk, brisk" and "walk fast" but not "brisk walk".
 */
private static Cursor getMyActivitiesExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);

		String query=" select item_id as _id," +
				" case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," +
				ACTIVITY + " as type," +
				"* from member_foods where activity=1 " +
				"AND username=" + sqlLiteral(Globals.Username) + 
				searchPhraseExact(filter,"name") + getNotInClause(ACTIVITY) + " order by name asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=ACTIVITY;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMyActivitiesExactMatchesCursor", ex); }
	return(cursor);
}

/**
 * Partial-match query over the user's plain member foods, the rows whose meal, recipe and activity
 * columns are all 0. Each row is recorded as FOOD, so later food queries, the catalog ones
 * included, leave out any _id listed here.
 */
private static Cursor getMyFoodsMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String query="select item_id as _id," +
					 " case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," + 
					 " " + FOOD + " as type," +
					 " * from member_foods where meal=0 and recipe=0 and activity=0 and username=" + sqlLiteral(Globals.Username) + " " + searchPhrase(filter,"name") + getNotInClause(FOOD) + " order by name asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=FOOD;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMyFoodsMatchesCursor", ex); }
	return(cursor);
}

/**
 * Catalog foods whose manufacturer flag, binder, is 0, meaning an empty manufacturer_id. A NULL
 * manufacturer_id gives a NULL binder, and such rows match neither this query nor the branded one.
 */
private static Cursor getGenericFoodsMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		// foodType is spliced into the WHERE clause as binder=0; SQLite accepts a select alias
		// such as binder or name1 in WHERE.
		String foodType="0";
		String query="select fi.food_item_id as _id, " +
		  			  "ltrim(ifnull(fm.manufacturer_desc,\"\")||case ifnull(fi.brand_name,\"\") when \"\" then \"\" else \" \"||fi.brand_name end||case fi.wwi_food_item_name when \"\" then \"\" else \" \"||fi.wwi_food_item_name end) as name1, " +
		  			  "fi.pv2_point_off as points, " +
		  			  FOOD + " as type, " +
		  			  "fi.satisfaction_indicator as satisfaction_indicator," +
		  			  "min(length(fi.manufacturer_id),1) as binder from food_item fi " +
		  			  " left join food_manufacturer fm ON fi.manufacturer_id=fm.manufacturer_id " +
		  			  "where fi.obsolete_flag='N' and binder=" + foodType +" " + 
					  (onlyFilling?"AND fi.satisfaction_indicator=" + POWERFOOD_VALUE:"") +
					  searchPhrase(filter,"name1") +
					  getNotInClause(FOOD) + " order by 4,6,2 asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=FOOD;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getGenericFoodsMatchesCursor", ex);	}
	return(cursor);
}

/**
 * Exact-match form of getGenericFoodsMatchesCursor; it runs first in doSearch, so its ids are
 * excluded from the partial generic section.
 */
private static Cursor getGenericFoodsExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String foodType="0";
		String query="select fi.food_item_id as _id, " +
					 "ltrim(ifnull(fm.manufacturer_desc,\"\")||case ifnull(fi.brand_name,\"\") when \"\" then \"\" else \" \"||fi.brand_name end||case fi.wwi_food_item_name when \"\" then \"\" else \" \"||fi.wwi_food_item_name end) as name1, " +
					 "fi.pv2_point_off as points, " +
					 FOOD + " as type, " +
					 "fi.satisfaction_indicator as satisfaction_indicator," +
					 "min(length(fi.manufacturer_id),1) as binder from food_item fi  " +
					 "left join food_manufacturer fm ON fi.manufacturer_id=fm.manufacturer_id " +
					 "where fi.obsolete_flag='N' " +
					 "and binder=" + foodType +" " +
					 (onlyFilling?"AND fi.satisfaction_indicator=" + POWERFOOD_VALUE:"") +
					 searchPhraseExact(filter,"name1") +
					 getNotInClause(FOOD) + " order by 4,6,2 asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
			if (cursor.moveToFirst()) 
			{
				do
				{
					int typer=FOOD;
					idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
				}
				while (cursor.moveToNext()); 
				cursor.moveToFirst();
			}
			else
			{
				cursor.close(); 
				cursor=null;
			}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getGenericFoodsExactMatchesCursor", ex); }
	return(cursor);
}


/**
 * Catalog foods whose binder is 1, meaning a non-empty manufacturer_id; otherwise the same as the
 * generic query.
 */
private static Cursor getBrandedFoodsMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String foodType="1";
		String query="select fi.food_item_id as _id, " +
		  			 "ltrim(ifnull(fm.manufacturer_desc,\"\")||case ifnull(fi.brand_name,\"\") when \"\" then \"\" else \" \"||fi.brand_name end||case fi.wwi_food_item_name when \"\" then \"\" else \" \"||fi.wwi_food_item_name end) as name1, " +
		  			 "fi.pv2_point_off as points, " +
		  			 FOOD + " as type, " + 
		  			 "fi.satisfaction_indicator as satisfaction_indicator," +
		  			 "min(length(fi.manufacturer_id),1) as binder from food_item fi" + 
		  			 "  left join food_manufacturer fm ON fi.manufacturer_id=fm.manufacturer_id " + 
		  			 "where fi.obsolete_flag='N' and binder=" + foodType +" " +
		  				(onlyFilling?"AND fi.satisfaction_indicator=" + POWERFOOD_VALUE:"") +
						searchPhrase(filter,"name1") +
						getNotInClause(FOOD) + " order by 4,6,2 asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
		cursor.getCount();
		if (cursor.moveToFirst()) 
		{
				do
				{
					int typer=FOOD;
					idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
				}
				while (cursor.moveToNext()); 
				cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getBrandedFoodsMatchesCursor", ex); }
	return(cursor);

}

/**
 * Exact-match form of getBrandedFoodsMatchesCursor, run before it so that partial results skip
 * these ids.
 */
private static Cursor getBrandedFoodsExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String foodType="1";
		String query="select fi.food_item_id as _id, " +
					  "ltrim(ifnull(fm.manufacturer_desc,\"\")||case ifnull(fi.brand_name,\"\") when \"\" then \"\" else \" \"||fi.brand_name end||case fi.wwi_food_item_name when \"\" then \"\" else \" \"||fi.wwi_food_item_name end) as name1, " +
					  "fi.pv2_point_off as points, " +
					  FOOD + " as type, " +
					  "fi.satisfaction_indicator as satisfaction_indicator," +
					  "min(length(fi.manufacturer_id),1) as binder from food_item fi  " +
					  "left join food_manufacturer fm ON fi.manufacturer_id=fm.manufacturer_id " + 
					  "where fi.obsolete_flag='N' " +
					  "and binder=" + foodType +" " +
					 (onlyFilling?"AND fi.satisfaction_indicator=" + POWERFOOD_VALUE:"") +
					 searchPhraseExact(filter,"name1") +
					 getNotInClause(FOOD) + " order by 4,6,2 asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
			if (cursor.moveToFirst()) 
			{
				do
				{
					int typer=FOOD;
					idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
				}
				while (cursor.moveToNext()); 
				cursor.moveToFirst();
			}
			else
			{
				cursor.close(); 
				cursor=null;
			}
	}
	catch (Exception ex){Log.e("WWFindSearch", "getBrandedFoodsExactMatchesCursor", ex);}
	return(cursor);
}

/**
 * Exact-match form of getMyFoodsMatchesCursor. It is the first query in doSearch, so its rows are
 * never excluded by anything.
 */
private static Cursor getMyFoodsExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String query=" select item_id as _id," + 
					 " case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," +
					 FOOD + " as type," +
					 "* from member_foods where meal=0 and recipe=0 and activity=0 " +
					 "AND username=" + sqlLiteral(Globals.Username) + 
					 searchPhraseExact(filter,"name") + getNotInClause(FOOD) + " order by name asc";

		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=FOOD;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMyFoodsExactMatchesCursor", ex); }
	return(cursor);
}

/**
 * Catalog recipes whose name matches exactly. When onlyFilling is set no query runs and null is
 * returned, so recipes never appear in a filling-only search.
 */
private static Cursor getRecipeExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		if (!onlyFilling)
		{
		cursor = WWApplication.getDatabase().cursorRawQuery("select recipe_id as _id, recipe_name, POINT_PER_SERVING_PV2 from recipe where obsolete_flag='N' " + 
															searchPhraseExact(filter,"recipe_name") + getNotInClause(RECIPE) + " order by recipe_name asc");
cursor.getCount();
			if (cursor.moveToFirst()) 
			{
				do
				{
					int typer=RECIPE;
					idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
				}
				while (cursor.moveToNext()); 
				cursor.moveToFirst();
			}
			else
			{
				cursor.close(); 
				cursor=null;
			}
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getRecipesExactMatchesCursor", ex); }
	return(cursor);
}

/**
 * Catalog exercises whose name matches exactly; each row is recorded as ACTIVITY so the partial
 * exercise query skips it.
 */
private static Cursor getActivityExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		cursor = WWApplication.getDatabase().cursorRawQuery("select exer_id as _id, exer_name, intensity_id from exercise where obsolete_flag='N' " +
														searchPhraseExact(filter,"exer_name") + getNotInClause(ACTIVITY) + " order by exer_name asc");
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=ACTIVITY;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getActivitiesExactMatchesCursor", ex); }
	return(cursor);
}

/**
 * Catalog meals whose name matches exactly; with onlyFilling the SATISFACTION_INDICATOR filter is
 * appended after the NOT IN clause.
 */
private static Cursor getMealExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		cursor = WWApplication.getDatabase().cursorRawQuery("select meal_id as _id, meal_name, PV2_POINT_VALUE, SATISFACTION_INDICATOR from meal where obsolete_flag='N' " + 
															searchPhraseExact(filter,"meal_name") + getNotInClause(MEAL) + (onlyFilling?" AND SATISFACTION_INDICATOR=" + POWERFOOD_VALUE:"") + 
														 	" order by meal_name asc");
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=MEAL;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMealsExactMatchesCursor", ex); }
	return(cursor);
}

/**
 * Partial-match query over the user's member recipes; each row is recorded as RECIPE, which also
 * excludes catalog recipes with the same id later in doSearch.
 */
private static Cursor getMyRecipesMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String query="select item_id as _id," +
					 " case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," + 
					 " " + RECIPE + " as type," +
					 " * from member_foods where recipe=1 and username=" + sqlLiteral(Globals.Username) + " " + searchPhrase(filter,"name") + getNotInClause(RECIPE) + " order by name asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=RECIPE;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMyRecipesMatchesCursor", ex); }
	return(cursor);
}

/**
 * Exact-match form of getMyRecipesMatchesCursor, run before it so that the partial member recipe
 * section skips these ids.
 */
private static Cursor getMyRecipesExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String selectString=" select item_id as _id," + 
							" case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," +
							RECIPE + " as type," +
							"* from member_foods where recipe=1 " +
							"AND username=" + sqlLiteral(Globals.Username) + 
							searchPhraseExact(filter,"name") + getNotInClause(RECIPE) + " order by name asc";

		cursor =WWApplication.getDatabase().cursorRawQuery(selectString);
cursor.getCount();
		
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=RECIPE;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMyRecipesExactMatchesCursor", ex); }
	return(cursor);
}

/**
 * Partial-match query over the user's member meals; rows are recorded as MEAL and so excluded from
 * the catalog meal queries that follow.
 */
private static Cursor getMyMealsMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		String query="select item_id as _id," +
					 " case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," + 
					 " " + MEAL + " as type," +
					 " * from member_foods where meal=1 and username=" + sqlLiteral(Globals.Username) + " " + searchPhrase(filter,"name") + getNotInClause(MEAL) + " order by name asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=MEAL;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMyMealsMatchesCursor", ex); }
	return(cursor);
}

/**
 * Exact-match form of getMyMealsMatchesCursor, run before it in doSearch.
 */
private static Cursor getMyMealsExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);

		String query=" select item_id as _id," + 
				 " case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator," +
				MEAL + " as type," +
				"* from member_foods where meal=1 " +
				"AND username=" + sqlLiteral(Globals.Username) + 
				searchPhraseExact(filter,"name") + getNotInClause(MEAL) + " order by name asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int typer=MEAL;
				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMyMealsExactMatchesCursor", ex); }
	return(cursor);
}

// Builds a clause excluding the ids already listed for the given type (keys are "type:id")
private static String getNotInClause(int type)
{
	// An empty idHash means there is nothing to exclude, so callers append an empty string. For
	// example, keys ["1:12","2:7","1:30"] with type 1 give " AND _id NOT IN (12,30)".
	if (idHash.size()==0)
		return("");
	
	StringBuffer in=new StringBuffer("");
	for (int i=0;i<idHash.size();i++)
	{
		String key=(String)idHash.get(i);
		int index=key.indexOf(type+":");
		if (index!=-1)
		{
			if (in.length()!=0)
				in.append(",");
			// substring(index+2) skips the type digit and the colon, so the type codes must stay
			// single digits.
			in.append(key.substring(index+2));
		}
	}
	// The prefix is added only when some id matched, so this never produces "NOT IN ()".
	if (in.length()>0)
	{
		in.insert(0, " AND _id NOT IN (");
		in.append(")");
	}
	
	return(in.toString());
}


/**
 * The user's favorites whose name matches, ordered by item_id, with no NOT IN clause of their own.
 * Each row's type is meal, then recipe, then activity, otherwise FOOD, and it is recorded in
 * idHash so the recently added query can skip it.
 */
private static Cursor getFavoriteMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		// sqlLiteral quotes the username, while the search phrase is embedded in double-quoted
		// LIKE patterns.
		cursor = WWApplication.getDatabase().cursorRawQuery("select item_id as _id, * from favorites where username=" + sqlLiteral(Globals.Username) + " " + searchPhrase(filter,"name") + " order by item_id asc");
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				boolean meal=cursor.getInt(cursor.getColumnIndex("meal"))==1?true:false;
				boolean recipe=cursor.getInt(cursor.getColumnIndex("recipe"))==1?true:false;
				boolean activity=cursor.getInt(cursor.getColumnIndex("activity"))==1?true:false;
				int typer=FOOD;
				if (meal)
					typer=MEAL;
				else if (recipe)
					typer=RECIPE;
				else if (activity)
					typer=ACTIVITY;

				idHash.add(typer+":"+cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getFavoriteMatchesCursor", ex); }
	return(cursor);
}

/**
 * Partial-match catalog recipes, excluding ids already recorded as RECIPE. Unlike the exact form,
 * it does not record its rows or close an empty cursor, so it can return an empty open cursor,
 * which counts as zero hits.
 */
private static Cursor getRecipeMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		if (!onlyFilling)
		{
		cursor = WWApplication.getDatabase().cursorRawQuery("select recipe_id as _id, recipe_name, POINT_PER_SERVING_PV2 from recipe where obsolete_flag='N' " +
															searchPhrase(filter,"recipe_name") + getNotInClause(RECIPE) + " order by recipe_name asc");
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getRecipeMatchesCursor", ex); }
	return(cursor);
}

/**
 * Partial-match catalog meals, excluding ids recorded as MEAL; like the partial recipe query, it
 * records nothing and may return an empty cursor.
 */
private static Cursor getMealMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		cursor = WWApplication.getDatabase().cursorRawQuery("select meal_id as _id, meal_name, PV2_POINT_VALUE, SATISFACTION_INDICATOR from meal where obsolete_flag='N' " +
															searchPhrase(filter,"meal_name") + getNotInClause(MEAL) + (onlyFilling?" AND SATISFACTION_INDICATOR=" + POWERFOOD_VALUE:"") +
															" order by meal_name asc");
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getMealMatchesCursor", ex); }
	return(cursor);
}

/**
 * Partial-match catalog exercises, excluding ids recorded as ACTIVITY; it records nothing and may
 * return an empty cursor.
 */
private static Cursor getActivityMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		cursor = WWApplication.getDatabase().cursorRawQuery("select exer_id as _id, exer_name, intensity_id from exercise where obsolete_flag='N' " +
												searchPhrase(filter,"exer_name") + getNotInClause(ACTIVITY) + " order by exer_name asc");
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getActivityMatchesCursor", ex); }
	return(cursor);
}


/**
 * Applies NOT IN clauses for all four types, so anything already listed among the favorites is
 * left out; the cursor is returned even when it is empty.
 */
private static Cursor getRecentlyAddedMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		if (WWApplication.getDatabase()==null)
			return(null);
		
		cursor = WWApplication.getDatabase().cursorRawQuery("select item_id as _id, * from recently_added where username=" + sqlLiteral(Globals.Username) + " " +
															searchPhrase(filter,"name") + getNotInClause(FOOD) + getNotInClause(MEAL) + getNotInClause(RECIPE) + getNotInClause(ACTIVITY) +
															" order by item_id asc");
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getRecentlyAddedMatchesCursor", ex); }
	return(cursor);
}


private static String sqlLiteral(String value)
{
	// Quotes a value for SQL by doubling its single quotes, so it's becomes 'it''s'.
	// String.valueOf turns null into the text null, giving 'null'.
	return("'" + String.valueOf(value).replace("'", "''") + "'");
}

/**
 * Returns a " and (...)" fragment that matches fieldName against filter with LIKE, which SQLite
 * compares case-insensitively for ASCII letters. With several words, each word must appear
 * somewhere: "brown rice" gives (name like "%brown%" and name like "%rice%"). A single word is
 * tested against nine patterns joined with or.
 */
private static String searchPhrase(String filter, String fieldName)
{
	String result="";
	
	String fway="";
	
	// double quotes would end the quoted LIKE pattern
	filter=filter.replace("\"", "\"\"");
	String[] words=filter.split(" ");
	
	// Empty pieces caused by repeated spaces are skipped; for example, "a  b" splits into "a", ""
	// and "b".
	if (words.length>1)
	{
		for (String word: words)
		{
			word=word.trim();
			
			if (word.length()==0)
				continue;
			
			if (!fway.equals(""))
				fway +=" and ";
			
			fway +=fieldName + " like \"%" + word + "%\"";
		}
	
		if (!fway.equals(""))
			result = "(" + fway + ")"; 
	}
	else
	{
		// The fourth pattern, %word%, already matches any value containing the word, so a
		// single-word filter accepts every value in which the word appears anywhere.
		result = fieldName + " like \"" + words[0] + "\" or ";//exact match
		result +=  fieldName + " like \"" + words[0] + ",%\" or ";//exact match, terminated by comma
		result +=  fieldName + " like \"" + words[0] + "%\" or ";//partial match, anchored @beginning of string
		result +=  fieldName + " like \"%" + words[0] + "%\" or ";//partial match anywhere in the string
		result +=  fieldName + " like \"% " + words[0] + ")%\" or ";//word preceded by a space and followed by a closing bracket
		result +=  fieldName + " like \"% " + words[0] + "\" or ";//word preceded by a space, ending the string
		result +=  fieldName + " like \"%(" + words[0] + " %\" or ";//word preceded by an opening bracket and followed by a space
		result +=  fieldName + " like \"% " + words[0] + " %\" or ";//word enclosed between two spaces
		result +=  fieldName + " like \"% " + words[0] + ",%\" ";//word preceded by a space and followed by a comma
	}
	// The leading " and " lets callers append the fragment directly after another WHERE condition.
	if (!result.equals(""))
		result=" and (" + result + ")";
	return(result);
}
/**
 * Narrower test used by the exact queries. A filter with spaces must appear as one contiguous
 * phrase: "brown rice" gives name like "%brown rice%". A single word must be the whole value, or
 * begin it followed by a comma or a space.
 */
private static String searchPhraseExact(String filter, String fieldName)
{
String result="";

String fway="";

// double quotes would end the quoted LIKE pattern
filter=filter.replace("\"", "\"\"");
String[] words=filter.split(" ");

if (words.length>1)
{
// The whole filter is used here, not the split words, so the words must appear in the typed order.
fway +=fieldName + " like \"%" + filter + "%\"";
if (!fway.equals(""))
	result = "(" + fway + ")"; 
}
else
{
result = fieldName + " like \"" + filter + "\" or ";//exact match
result +=  fieldName + " like \"" + filter + ",%\" or ";//exact match, terminated by comma
result +=  fieldName + " like \"" + filter + " %\" ";//match at the beginning of the string, followed by a space
}
if (!result.equals(""))
	result=" and (" + result + ")";
return(result);
}


/**
 * One UNION query over catalog foods, catalog recipes (skipped when onlyFilling is set), catalog
 * meals, member meals, member recipes, member non-meal non-recipe rows and exercises, all using
 * searchPhraseExact. Every branch returns _id, name1, points, type, satisfaction_indicator and a
 * sixth column, and rows are ordered by type, then that column, then name. It clears idHash first
 * and records each row under its own type column.
 */
private static Cursor getExactMatchesCursor(String filter)
{
	Cursor cursor=null;
	try
	{
		idHash.clear();
		
		String query="select fi.food_item_id as _id, " +
		"ltrim(ifnull(fm.manufacturer_desc,\"\")||case ifnull(fi.brand_name,\"\") when \"\" then \"\" else \" \"||fi.brand_name end||case fi.wwi_food_item_name when \"\" then \"\" else \" \"||fi.wwi_food_item_name end)" +
		" as name1, fi.pv2_point_off as points, " + FOOD + " as type, " +
		"fi.satisfaction_indicator as satisfaction_indicator," +
		"min(length(fi.manufacturer_id),1) from food_item fi " +
		" left join food_manufacturer fm ON fi.manufacturer_id=fm.manufacturer_id " + 
		"where fi.obsolete_flag='N' " + 
		(onlyFilling?"AND fi.satisfaction_indicator=" + POWERFOOD_VALUE:"") +
		 searchPhraseExact(filter,"name1");
		 if (!onlyFilling)
		 {
		 // The recipe and meal branches put 0 or the meal's indicator in satisfaction_indicator
		 // and 1 in the sixth column, so they sort after catalog foods whose flag is 0.
		 query+=" UNION select recipe_id as _id, recipe_name as name1,"+
					 " POINT_PER_SERVING_PV2 as points, "+ RECIPE + " as type, 0 as satisfaction_indicator,1 from " +
					 "recipe where obsolete_flag='N'" +
					 searchPhraseExact(filter,"recipe_name");
		}
		query+=" UNION select meal_id as _id, meal_name as name1,"+
					 "PV2_POINT_VALUE as points, "+ MEAL + " as type, "+
					 "SATISFACTION_INDICATOR as satisfaction_indicator,1 from " +
					 "meal where obsolete_flag='N'" +
					 (onlyFilling?" AND SATISFACTION_INDICATOR=" + POWERFOOD_VALUE:"") +
					 searchPhraseExact(filter,"meal_name");
						 
		// The member branches filter on name1, the alias given to name in the same branch, and
		// take their satisfaction indicator from bit 0 of flags.
		query+=	" UNION select item_id as _id, name as name1,"+
				 "points as points, " + MEAL +" as type, "+
				 "case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator,1 from " +
				 "member_foods where meal!=0 " +
				 "AND username=" + sqlLiteral(Globals.Username) + 
				 searchPhraseExact(filter,"name1");
		 
			query+=	" UNION select item_id as _id, name as name1,"+
			 		"points as points, " + RECIPE + " as type, "+
			 		"case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator,1 from " +
			 		"member_foods where recipe!=0 " +
			 		"AND username=" + sqlLiteral(Globals.Username) +
			 		searchPhraseExact(filter,"name1");

			query+=	" UNION select item_id as _id, name as name1,"+
			 		"points as points, " + FOOD + " as type, "+
			 		"case (flags&1) when 1 then " + POWERFOOD_VALUE + " else 0 end as satisfaction_indicator,1 from " +
			 		"member_foods where meal=0 and recipe=0 "+
			 		"AND username=" + sqlLiteral(Globals.Username) +
			 		searchPhraseExact(filter,"name1");
				 
		// For exercises the points column carries intensity_id; ExactMatchCursorAdapter turns it
		// into points when it binds the row.
		query+=" UNION select exer_id as _id, exer_name as name1,"+
		 	   " intensity_id as points, " + ACTIVITY + " as type, 0 as satisfaction_indicator,1" + " from exercise where obsolete_flag='N' " +  searchPhraseExact(filter,"exer_name");
		
		query += " order by 4,6,2 asc";
		cursor = WWApplication.getDatabase().cursorRawQuery(query);
cursor.getCount();
		if (cursor.moveToFirst()) 
		{
			do
			{
				int id=cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
				
				// Keys use each row's own type column, because this one cursor mixes all four
				// types.
				idHash.add(cursor.getInt(cursor.getColumnIndex("type"))+":"+id);
			}
			while (cursor.moveToNext()); 
			cursor.moveToFirst();
		}
		else
		{
			cursor.close(); 
			cursor=null;
		}
	}
	catch (Exception ex) { Log.e("WWFindSearch", "getExactMatchesCursor", ex); }
	return(cursor);
}

/**
 * Row adapter for cursors shaped like the getExactMatchesCursor result, where each row carries its
 * type. bindView picks the points source, the icons and the click target from that type.
 */
private class ExactMatchCursorAdapter extends SimpleCursorAdapter
{

	public ExactMatchCursorAdapter(Context context, int layout, Cursor c,String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public void bindView(View wrkLayoutview, Context ctx, Cursor cursor) {
		
		try
		{
			int type=cursor.getInt(cursor.getColumnIndex("type"));
			
			// The Tuple tag carries the type and id to the click listener, which reads them back
			// from the clicked view.
			Tuple tuple=new Tuple(type,cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
			wrkLayoutview.setTag(tuple);
			String name=(DEBUG?"EXACT: ":"")+cursor.getString(cursor.getColumnIndex("name1"));
			TextView txtView=(TextView) wrkLayoutview.findViewById(R.id.descrtext);
			txtView.setText(name);

			txtView=(TextView) wrkLayoutview.findViewById(R.id.pointstext);
			if (type==ACTIVITY)
			{
				// Activity points are computed from the member's weight, the constant 10 and the
				// intensity stored in the points column.
				int intensity=cursor.getInt(cursor.getColumnIndex("points"));
				String points=Utils.ActivityPointsV2(WWApplication.getMemberUser().getWeight(),10,intensity);
				txtView.setText(points);
			}
			else if (type==MEAL)
			{
				// Meal points are recomputed from the meal id rather than read from the row.
				txtView.setText(String.valueOf(Utils.calculateMealPointValue(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)))));
			}
			else
			{
				// The decrypted points text begins with the row's id followed by the value, so the
				// id's digits are cut off before parsing. For example, id 42 and text "425.5"
				// leave "5.5", which is shown as 5 after truncation.
				String tstr=SimpleCrypto.decrypt("YOUR_POINTS_KEY",cursor.getBlob(cursor.getColumnIndex("points")));
				float points=Float.parseFloat(tstr.substring(String.valueOf(tuple.id).length()));				
				txtView.setText(String.valueOf((int)points));
			}

			ImageView img=(ImageView) wrkLayoutview.findViewById(R.id.specialIcon);
			if (img!=null)
			{
				// -1 means "not yet read". The plain integer read is tried first, and the
				// decrypted form, with the same id prefix stripping, only if that read failed.
				int satIndicator=-1;
				
				try{satIndicator=cursor.getInt(cursor.getColumnIndex("satisfaction_indicator"));}catch(Exception e){};
				if (satIndicator==-1)
				{
					try
					{				
						String tstr=SimpleCrypto.decrypt("YOUR_POINTS_KEY",cursor.getBlob(cursor.getColumnIndex("satisfaction_indicator")));
						satIndicator=Integer.parseInt(tstr.substring(String.valueOf(tuple.id).length()));
					}
					catch(Exception e){};
				}
				// For a member whose food system is 16, the icon replaces the points text in the
				// sfuserimg slot; otherwise it sits in specialIcon next to the points. Both slots
				// are reset on other rows because list rows are reused for different items.
				if (satIndicator==1000)
				{
					if (WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==16)
					{
						img.setImageBitmap(null);
						txtView.setVisibility(View.INVISIBLE);
						img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
						img.setImageBitmap(powerFoodIcon);
					}
					else
					{
						img.setImageBitmap(powerFoodIcon);
						txtView.setVisibility(View.VISIBLE);
						img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
						img.setImageBitmap(null);
					}
				}
				else
				{
					img.setImageBitmap(null);
					txtView.setVisibility(View.VISIBLE);
					img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
					img.setImageBitmap(null);
				}
			}


			img=(ImageView) wrkLayoutview.findViewById(R.id.typeIcon);	
			if (img!=null)
			{ 
				if (type==FOOD)
					img.setImageBitmap(foodIcon);
				else if (type==RECIPE)
					img.setImageBitmap(recipeIcon);
				else if (type==MEAL)
					img.setImageBitmap(mealIcon);
				else if (type==ACTIVITY)
					img.setImageBitmap(activityIcon); 
			}

			// The member icon is shown if any of the four member lists contains the id, whatever
			// the row's type.
			boolean doit=WWMemberFoods.isMemberFood(tuple.id)||WWMemberFoods.isMemberMeal(tuple.id)||WWMemberFoods.isMemberRecipe(tuple.id)||WWMemberFoods.isMemberActivity(tuple.id);
			img=(ImageView) wrkLayoutview.findViewById(R.id.memberFoodIcon);
			if (img!=null)
			{ 
				if (doit)
					img.setImageBitmap(memberFoodIcon);
				else
					img.setImageBitmap(null); 
			}

			// The favorite icon follows the same rule, checking all four favorite lists for the
			// id.
			doit=WWFavorites.isFavoriteFood(tuple.id)||WWFavorites.isFavoriteMeal(tuple.id)||WWFavorites.isFavoriteRecipe(tuple.id)||WWFavorites.isFavoriteActivity(tuple.id);
			img=(ImageView)wrkLayoutview.findViewById(R.id.favIcon);
			if (img!=null)
			{
				if (doit)
					img.setImageBitmap(favoriteIcon);
				else
					img.setImageBitmap(null); 
			}

			// The filling slot is always cleared in this adapter.
			img=(ImageView)wrkLayoutview.findViewById(R.id.fillingIcon);
			if (img!=null)
			{
				img.setImageBitmap(null); 
			}

			// A new listener is set on each bind and reads the Tuple of the current row from the
			// tag, so a reused row view always opens its current item.
			wrkLayoutview.setOnClickListener(new View.OnClickListener() {
				
    			@Override
    			public void onClick(View v) {
    				Tuple tuple=(Tuple)v.getTag();
    				try{
    					int type=tuple.getType();
    					
    					String keyName="";
    					
    					int id=tuple.getId();
    					// FOOD, RECIPE and MEAL open their tracker screen with the id under
    					// "<package>.<keyName>". ACTIVITY instead registers an "Activities"
    					// SQLTask and passes only the task name.
    					switch (type)
    					{
    						case FOOD :  StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerFood";
    									 keyName="food_id";
    									 break;
    						case RECIPE: StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerRecipe";
    						 			 keyName="recipe_id";
   						 				 break;
    						case MEAL:   StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerMeal";
    									 keyName="meal_id";
    									 break;
    						case ACTIVITY:
     						 			// The SQLTask holds a choice-list query over exercises and
     						 			// a final DisplayResults step, with ?001 bound to the
     						 			// clicked id. The previous "Activities" task is deleted
     						 			// first, so only this one is registered.
     						 			SQLTask wrkSQLTask=new SQLTask();
     						 			wrkSQLTask.setName("Activities");
    						 			SQLTaskChoice wrkSQLTaskChoice=new SQLTaskChoice();
    						 			wrkSQLTaskChoice.setActivityname("ChoicesList");
    						 			wrkSQLTaskChoice.setName("Activities");
    						 			wrkSQLTaskChoice.setTitle("Activities");
    						 			wrkSQLTaskChoice.setSqltouse("select T1.exer_id as _id,T1.exer_name as Title,T1.intensity_id from exercise T1 where T1.obsolete_flag<>'Y' order by Title");
    						 			wrkSQLTaskChoice.setParamtag("?001");
    						 			wrkSQLTask.setChoice(wrkSQLTaskChoice);
    						 			wrkSQLTaskChoice=new SQLTaskChoice();
    						 			wrkSQLTaskChoice.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWAddTrackerActivity");
    						 			wrkSQLTaskChoice.setName("DisplayResults");
    						 			wrkSQLTaskChoice.setTitle("");
    						 			wrkSQLTask.setLastact(wrkSQLTaskChoice);
    						 			wrkSQLTask.setParams("?001",String.valueOf(id));
    						 			SQLTasks.delete("Activities");
    						 			SQLTasks.add(wrkSQLTask);
   						 				StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerActivity"; 
   						 				break;
    					}
    					Intent intent=null;
    					intent = new Intent(v.getContext(), Class.forName(StackedViewer));
    					if (type!=ACTIVITY)
    						intent.putExtra(v.getContext().getPackageName()+"."+keyName, String.valueOf(id));
    					else
    						intent.putExtra(getPackageName()+".sqltask", 
    										"Activities");	    					
    					startActivityForResult(intent, REQUEST_ID);
    				} catch (Throwable e) {
    					Log.e("WWFindSearch", "ExactMatchCursorAdapter.bindView", e);
    					StackedViewer="";
    				}
    			}
            });
		}
		catch (Exception ex){Log.e("WWFindSearch", "bindView", ex);}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
					
		String serviceString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(serviceString);	
		RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());	
		vi.inflate(R.layout.recentactivitieslayout, wrkLayoutview,true);
		bindView(wrkLayoutview,context,cursor);
		return(wrkLayoutview);
	}
	/**
	 * Type and id pair stored as the row tag; both are set only by the constructor.
	 */
	private class Tuple
	{
		private int type;
		private int id;
		
		public Tuple(int type, int id) {
			super();
			this.type = type;
			this.id = id;
		}

		public int getType() {
			return type;
		}

		public int getId() {
			return id;
		}
	
	}
}

/**
 * Binds rows from the exercise table. Each row shows its name, points computed from the member's
 * weight and the intensity, the activity and favorite icons, and a click that opens the activity
 * tracker through an "Activities" SQLTask.
 */
private class ActivityCursorAdapter extends SimpleCursorAdapter
{

	public ActivityCursorAdapter(Context context, int layout, Cursor c,String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public void bindView(View wrkLayoutview, Context ctx, Cursor cursor) {
		int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
		// The int id is the tag that the click listener turns back into the ?001 parameter.
		wrkLayoutview.setTag(id);

		String name=cursor.getString(cursor.getColumnIndex("exer_name"));
		int intensity=cursor.getInt(cursor.getColumnIndex("intensity_id"));
		String points=Utils.ActivityPointsV2(WWApplication.getMemberUser().getWeight(),10,intensity);
		TextView txtView=(TextView) wrkLayoutview.findViewById(R.id.descrtext);
		txtView.setText(name);

		txtView=(TextView) wrkLayoutview.findViewById(R.id.pointstext);
		txtView.setText(points);
		
		// All icon slots are set or cleared on every bind, because a reused row may have shown
		// another section's icons.
		ImageView wimg=(ImageView) wrkLayoutview.findViewById(R.id.needsPV2Icon);
		if (wimg!=null)
		{
			wimg.setImageBitmap(null);
			txtView.setVisibility(View.VISIBLE);
			
		}
		
		ImageView img=(ImageView) wrkLayoutview.findViewById(R.id.typeIcon);	
		if (img!=null)
			img.setImageBitmap(activityIcon); 

		img=(ImageView) wrkLayoutview.findViewById(R.id.memberFoodIcon);
		if (img!=null)
			img.setImageBitmap(null); 

		img=(ImageView) wrkLayoutview.findViewById(R.id.fillingIcon);
		if (img!=null)
			img.setImageBitmap(null); 

		img=(ImageView)wrkLayoutview.findViewById(R.id.specialIcon);
		if (img!=null)
			img.setImageBitmap(null); 

		img=(ImageView)wrkLayoutview.findViewById(R.id.favIcon);
		if (img!=null)
		{
			if (WWFavorites.isFavoriteActivity(id))
				img.setImageBitmap(favoriteIcon);
			else
				img.setImageBitmap(null); 
		}

		wrkLayoutview.setOnClickListener(new View.OnClickListener() {
			
    		@Override
    		public void onClick(final View v) {
    			try{
 		        	SQLTask wrkSQLTask=new SQLTask();
 		        	wrkSQLTask.setName("Activities");
 		        	SQLTaskChoice wrkSQLTaskChoice=new SQLTaskChoice();
 		        	wrkSQLTaskChoice.setActivityname("ChoicesList");
 		        	wrkSQLTaskChoice.setName("Activities");
 		        	wrkSQLTaskChoice.setTitle("Activities");
 		        	wrkSQLTaskChoice.setSqltouse("select T1.exer_id as _id,T1.exer_name as Title,T1.intensity_id from exercise T1 where T1.obsolete_flag<>'Y' order by Title");
 		        	wrkSQLTaskChoice.setParamtag("?001");
 		        	wrkSQLTask.setChoice(wrkSQLTaskChoice);
 		        	wrkSQLTaskChoice=new SQLTaskChoice();
 		        	wrkSQLTaskChoice.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWAddTrackerActivity");
 		        	wrkSQLTaskChoice.setName("DisplayResults");
 		        	wrkSQLTaskChoice.setTitle("");
 		        	wrkSQLTask.setLastact(wrkSQLTaskChoice);
 		        	// v.getTag().toString() gives the exercise id as text; an id of 17 becomes
 		        	// "17".
 		        	wrkSQLTask.setParams("?001",v.getTag().toString());
 		        	
 		        	SQLTasks.delete("Activities");
 		        	SQLTasks.add(wrkSQLTask);
 		        	StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerActivity";
 					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
 					intent.putExtra(getPackageName()+".sqltask", 
 							"Activities");
 					startActivityForResult(intent, REQUEST_ID);
    			} catch (Throwable e) {
    				Log.e("WWFindSearch", "ActivityCursorAdapter.newView", e);
    				StackedViewer="";
    			}
    		}
            });
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
					
		String serviceString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(serviceString);	
		RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());	
		vi.inflate(R.layout.recentactivitieslayout, wrkLayoutview,true);
		bindView(wrkLayoutview,context,cursor);
		return(wrkLayoutview);
	}
}

/**
 * Row adapter for favorites and recently added rows, which share columns such as name, encrypted
 * points, meal, recipe, activity, pv2, flags, xml, quantity, portion_id and duration. bindView
 * classifies the row, builds a tag for the click listener and sets the icons. Activity rows get a
 * WWActivityItem tag, other rows a Tuple, and non-activity rows that need conversion only open dlg
 * when clicked.
 */
private class FavoritesCursorAdapter extends SimpleCursorAdapter
{

	/**
	 * Per-bind scratch values kept as fields. bindView resets name and points at its start, and
	 * the listeners read their data from final locals or the view tag rather than from these
	 * fields.
	 */
	private String name;
	private float points;
	private String mname;
	private String fname;
	private String wwname;
	private String bname;
	private Tuple tupleTag=null;


	public FavoritesCursorAdapter(Context context, int layout, Cursor c,String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public void bindView(View wrkLayoutview, Context ctx, Cursor cursor) {
		try
		{
			int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
			boolean inFoodDb=false;
			boolean dbHit=false;
			name="";
			int satIndicator=0;
			points=0;
			boolean meal=cursor.getInt(cursor.getColumnIndex("meal"))==1?true:false;
			boolean recipe=cursor.getInt(cursor.getColumnIndex("recipe"))==1?true:false;
			boolean activity=cursor.getInt(cursor.getColumnIndex("activity"))==1?true:false;
			boolean memberFood=false;
			boolean needPV2=false;

	    	// inFoodDb and dbHit are both still false at this point, so this block runs for every
	    	// row.
	    	if (!inFoodDb || !dbHit)
			{
	    		name=cursor.getString(cursor.getColumnIndex("name"));
	    		String tstr=SimpleCrypto.decrypt("YOUR_POINTS_KEY",cursor.getBlob(cursor.getColumnIndex("points")));
	    		// Same id prefix stripping as the other adapters: the decrypted text begins with
	    		// the row's id.
	    		points=Float.parseFloat(tstr.substring(String.valueOf(id).length()));
	    		needPV2=false;
	    		// A pv2 value of 0 marks an item that needs conversion. Its click only shows dlg,
	    		// and needPV2Icon covers its points text.
	    		if (cursor.getInt(cursor.getColumnIndex("pv2"))==0)
	    			needPV2=true;
	    		
	    		// A recipe counts as a member item unless WWFeaturedRecipes lists its id; every
	    		// non-recipe row counts as a member item.
	    		if (recipe)
	    		{
	    			if (!WWFeaturedRecipes.isFeaturedRecipe(WWApplication.getDatabase(), id))
	    				memberFood=true;
	    			else
	    				dbHit=true;
	    		}
	    		else
	    		{
	    			memberFood=true;
		    	}
	    		// flags may be missing from the row; in that case satIndicator stays 0. When bit 0
	    		// is set, satIndicator becomes POWERFOOD_VALUE.
	    		int satcolumn = cursor.getColumnIndex("flags");
	    		if(satcolumn != -1)
	    			satIndicator = ((cursor.getInt(satcolumn) & 1)==1)?1000:0;
			   }
			
	    	ImageView img=(ImageView) wrkLayoutview.findViewById(R.id.memberFoodIcon);
			if (img!=null)
			{
				// The non-short-circuit | means all three member lookups run every time.
				if (WWMemberFoods.isMemberFood(id)|WWMemberFoods.isMemberMeal(id)|WWMemberFoods.isMemberRecipe(id))
				{
					img.setImageBitmap(memberFoodIcon);
				}
				else
				{
					img.setImageBitmap(null); 
				}
			}
			
			// The Tuple names the intent key and target screen. It uses QUICK with
			// WWAddTrackerQuickAdd when the row is neither a member item nor a featured recipe,
			// and otherwise meal_id, recipe_id or food_id with the matching tracker screen.
			if (!memberFood && !dbHit)
			{
				tupleTag=new Tuple("QUICK", "WWAddTrackerQuickAdd", id);
				tupleTag.setName(name);
				tupleTag.setPoints(String.valueOf((int)points));
				if (meal)
					tupleTag.setQuickType("meal");
				else if (recipe)
					tupleTag.setQuickType("recipe");
				else
					tupleTag.setQuickType("food");
			}
			else
			{
				if (meal)
					tupleTag=new Tuple("meal_id", "WWAddTrackerMeal", id);
				else if (recipe)
					tupleTag=new Tuple("recipe_id", "WWAddTrackerRecipe", id);
				else
					tupleTag=new Tuple("food_id", "WWAddTrackerFood", id);
				// Member items also carry their stored xml, quantity and portion_id, so the click
				// can rebuild the item without another query.
				if (memberFood)
				{
					tupleTag.setName(name);
					tupleTag.setPoints(String.valueOf(points));
					tupleTag.xml=new String(cursor.getBlob(cursor.getColumnIndex("xml")));
					tupleTag.quantity=cursor.getString(cursor.getColumnIndex("quantity"));
					tupleTag.portion_id=cursor.getInt(cursor.getColumnIndex("portion_id"));
				}
			}

			// This plain id tag is replaced later by tupleTag or a WWActivityItem, except on
			// non-activity rows that need conversion, whose listener ignores the tag.
			wrkLayoutview.setTag(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));

			TextView txtView=(TextView) wrkLayoutview.findViewById(R.id.descrtext);
			if (DEBUG)
				txtView.setText("FAV: "+name);
			else
				txtView.setText(name);
			
			txtView=(TextView) wrkLayoutview.findViewById(R.id.pointstext);
			txtView.setText(String.valueOf((int)points));

			// The special icon rule is applied here and again further down, where the lookup is
			// null-checked; both apply the same visibility to the points text.
			img=(ImageView) wrkLayoutview.findViewById(R.id.specialIcon);
			if (satIndicator==POWERFOOD_VALUE)
			{
				if (WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==16)
				{
					img.setImageBitmap(null);
					txtView.setVisibility(View.INVISIBLE);
					img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
					img.setImageBitmap(powerFoodIcon);
				}
				else
				{
					img.setImageBitmap(powerFoodIcon);
					txtView.setVisibility(View.VISIBLE);
					img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
					img.setImageBitmap(null);
				}				
			}
			else
			{
				img.setImageBitmap(null);
				txtView.setVisibility(View.VISIBLE);
				img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
				img.setImageBitmap(null);
			}

			// needPV2 overrides the visibility set above by hiding the points text behind the
			// badge.
			img=(ImageView) wrkLayoutview.findViewById(R.id.needsPV2Icon);
			if (img!=null)
			{
				if (needPV2)
				{
					img.setImageBitmap(needPV2Icon);
					txtView.setVisibility(View.INVISIBLE);
				}
				else
				{
					img.setImageBitmap(null);
					txtView.setVisibility(View.VISIBLE);
				}
			}


			img=(ImageView) wrkLayoutview.findViewById(R.id.typeIcon);	
			if (img!=null)
			{ 
				if (meal)
					img.setImageBitmap(mealIcon);
				else if (recipe)
					img.setImageBitmap(recipeIcon);
				else if (activity)
					img.setImageBitmap(activityIcon); 
				else
					img.setImageBitmap(foodIcon); 
			}

			// The favorite icon is only set here, never cleared, and isFavoriteFood is checked
			// whatever the row's type.
			if ((activity && WWFavorites.isFavoriteActivity(id)) || (meal && WWFavorites.isFavoriteMeal(id)) || (recipe && WWFavorites.isFavoriteRecipe(id)) || WWFavorites.isFavoriteFood(id))
			{
				img=(ImageView)wrkLayoutview.findViewById(R.id.favIcon);
				if (img!=null)
				{
					img.setImageBitmap(favoriteIcon);
				}
			}

			img=(ImageView)wrkLayoutview.findViewById(R.id.specialIcon);
			if (img!=null)
			{
				if (satIndicator==POWERFOOD_VALUE)
				{
					if (WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==16)
					{
						img.setImageBitmap(null);
						txtView.setVisibility(View.INVISIBLE);
						img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
						img.setImageBitmap(powerFoodIcon);
					}
					else
					{
						img.setImageBitmap(powerFoodIcon);
						txtView.setVisibility(View.VISIBLE);
						img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
						img.setImageBitmap(null);
					}				
				}
				else
				{
					img.setImageBitmap(null);
					txtView.setVisibility(View.VISIBLE);
					img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
					img.setImageBitmap(null);
				}
			}
			
			
			// Final copies let the listener below use this bind's values.
			final boolean mf=memberFood;
			final boolean fRecipe=recipe;
			final boolean fMeal=meal;
			if (!activity)
			{
				if (needPV2)
				{
					wrkLayoutview.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dlg.show();
						}});
				}
				else
				{
					// tupleTag is a field, so it is stored in the view tag now, before the next
					// bind replaces the field.
					wrkLayoutview.setTag(tupleTag);
					wrkLayoutview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								Tuple info = (Tuple)v.getTag();
								boolean quick = false;

								// QUICK rows send type, points and name extras to the quick-add
								// screen. Other non-member rows send only the id, under the key
								// named by intentParamName.
								if (info.getIntentParamName().equals("QUICK"))
									quick = true;
								
			            	  	StackedViewer = "com.belvarex.mobile.viewcontrollers." + info.getTargetActivityName();
			            	  	
								Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
								if (mf)
								{
				    				// A member item is rebuilt from its stored xml. If that fails,
				    				// the click is logged and nothing opens.
				    				WWFoodItem item=WWDailyTracker.loadFoodItem(info.xml);
				    				if (item==null)
				    				{
				    					Log.e("WWFindSearch","mf item is null; "+info.toString());
				    					return;
				    				}
				    				// Every member item sends the member flag and its serving
				    				// quantity. Recipes add their id and serving count, meals add
				    				// the id from the xml, and plain foods add the full nutrient
				    				// set.
				    				intent.putExtra(getApplicationContext().getPackageName() + ".memberfood",true);
				    				intent.putExtra(getApplicationContext().getPackageName()+".servings",info.quantity);
				    				if (fRecipe)
				    				{
				    					intent.putExtra(getApplicationContext().getPackageName()+".recipe_id", String.valueOf(info.id));
				    					intent.putExtra(getApplicationContext().getPackageName()+".recipe_servingcount", item.getServingcount());
				    				}
				    				else if (fMeal)
				    					intent.putExtra(getApplicationContext().getPackageName()+".meal_id", item.getId());
				    				else
				    				{
				    					intent.putExtra(getApplicationContext().getPackageName()+".foodname", item.getName());
				    					intent.putExtra(getApplicationContext().getPackageName()+".foodpoints", item.getPoints());
				    					intent.putExtra(getApplicationContext().getPackageName()+".fiber", item.getFiber());
				    					intent.putExtra(getApplicationContext().getPackageName()+".fat", item.getFat());
				    					intent.putExtra(getApplicationContext().getPackageName()+".protein", item.getProtein());
				    					intent.putExtra(getApplicationContext().getPackageName()+".carbs", item.getCarbs());
				    					intent.putExtra(getApplicationContext().getPackageName()+".alcohol", item.getAlcohol());
				    					intent.putExtra(getApplicationContext().getPackageName()+".sugaralcohol", item.getSugaralcohol());
				    					intent.putExtra(getApplicationContext().getPackageName()+".food_id", String.valueOf(info.id));
				    				}
								}
								else
								{
									if (quick)
									{
										intent.putExtra(v.getContext().getPackageName()+".quickaddtype", info.getQuickType());
										intent.putExtra(v.getContext().getPackageName()+".quickaddpoints", info.getPoints());
										intent.putExtra(v.getContext().getPackageName()+".quickaddname", info.getName());
									}
									else
										intent.putExtra(v.getContext().getPackageName()+"."+info.getIntentParamName(), String.valueOf(info.getId()));
								}
								startActivityForResult(intent, REQUEST_ID);
							} catch (Throwable e) {
								Log.e("WWFindSearch", "FoodCursorAdapter.bindView", e);
								StackedViewer = "";
							}
						}
					});
				}
			}
			else
			{
				// Activity rows carry a WWActivityItem. An id of 0 marks a quick-added activity
				// whose name and points come from this row.
				WWActivityItem item=new WWActivityItem();
				item.setId(String.valueOf(id));
				if (id==0)
				{
					item.setPoints(String.valueOf((int)points));
					item.setName(name);				
				}
				String duration=cursor.getString(cursor.getColumnIndex("duration"));
				if (duration!=null)
				{
					// A duration containing ':' is converted with
					// Utils.convertTimeToDurationString; any other value is stored as read, and a
					// null duration is not set.
					if (duration.indexOf(":")!=-1)
						duration=Utils.convertTimeToDurationString(duration);
					item.setDuration(duration);
				}
				wrkLayoutview.setTag(item);
		    	wrkLayoutview.setOnClickListener(new View.OnClickListener() {
					
		    		@Override
		    		public void onClick(final View v) {
		    			try{
		    				WWActivityItem item=(WWActivityItem) v.getTag();
		    				String id=item.getId();
		    				SQLTask wrkSQLTask=new SQLTask();
		    				wrkSQLTask.setName("Activities");
		    				SQLTaskChoice wrkSQLTaskChoice=new SQLTaskChoice();
		    				wrkSQLTaskChoice.setActivityname("ChoicesList");
		    				wrkSQLTaskChoice.setName("Activities");
		    				wrkSQLTaskChoice.setTitle("Activities");
		    				wrkSQLTaskChoice.setSqltouse("select T1.exer_id as _id,T1.exer_name as Title,T1.intensity_id from exercise T1 where T1.obsolete_flag<>'Y' order by Title");
		    				wrkSQLTaskChoice.setParamtag("?001");
		    				wrkSQLTask.setChoice(wrkSQLTaskChoice);
		    				wrkSQLTaskChoice=new SQLTaskChoice();
		    				wrkSQLTaskChoice.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWAddTrackerActivity");
		    				wrkSQLTaskChoice.setName("DisplayResults");
		    				wrkSQLTaskChoice.setTitle("");
		    				wrkSQLTask.setLastact(wrkSQLTaskChoice);
		    				wrkSQLTask.setParams("?001",id);
        	
		    				SQLTasks.delete("Activities");
		    				SQLTasks.add(wrkSQLTask);
		    				StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerActivity";
		    				Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
		    				// Id "0" goes to the activity screen as a quick add, and any other id
		    				// goes through the registered SQLTask. The duration extra is sent in
		    				// both cases.
		    				if (id.equals("0"))
		    				{
		    					intent.putExtra(v.getContext().getPackageName()+".quickaddtype", "activity");
		    					intent.putExtra(v.getContext().getPackageName()+".quickaddpoints", item.getPoints());
		    					intent.putExtra(v.getContext().getPackageName()+".quickaddname", item.getName());
		    				}
		    				else
		    					intent.putExtra(getPackageName()+".sqltask", 
		    					"Activities");		        	
		    				intent.putExtra(getApplicationContext().getPackageName() + ".duration", item.getDuration());
		    				startActivityForResult(intent, REQUEST_ID);
		    			} catch (Throwable e) {
		    				Log.e("WWFindSearch", "FoodCursorAdapter.bindView", e);
		    				StackedViewer="";
		    			}
		    		}
		    	});
			}
		}
		catch (Exception ex){Log.e("WWFindSearch", "bindView", ex);}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
					
		String serviceString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(serviceString);	
		RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());	
		vi.inflate(R.layout.recentactivitieslayout, wrkLayoutview, true);
		bindView(wrkLayoutview,context,cursor);
			
		return(wrkLayoutview);
	}

	/**
	 * Click data for a row: the intent key name, the target screen name and the id, plus, for
	 * member items, the xml, quantity and portion_id copied from the cursor.
	 */
	private class Tuple
	{
		private String name;
		private String points;
		private String intentParamName;
		private String targetActivityName;
		private String quicktype;
		public String quantity;
		public int portion_id;
		public String xml;
		private int id;
		
		public Tuple(String type, String targetName, int id) {
			super();
			this.intentParamName = type;
			targetActivityName=targetName;
			this.id = id;
		}

		public String getTargetActivityName() {
			return targetActivityName;
		}

		public String getIntentParamName() {
			return intentParamName;
		}

		public int getId() {
			return id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public String getPoints() {
			return points;
		}

		public void setQuickType(String type) {
			this.quicktype = type;
		}

		public String getQuickType() {
			return quicktype;
		}
		/**
		 * Used in the log line when a member item's xml cannot be loaded; null fields print as
		 * <null>.
		 */
		public String toString()
		{
			return("name="+(name!=null?name:"<null>")+
					";points="+(points!=null?points:"<null>")+
					";portion_id="+portion_id+
					";quantity="+(quantity!=null?quantity:"<null>")+
					";id="+id+
					";intentParamName="+(intentParamName!=null?intentParamName:"<null>")+
					";targetActivityName="+(targetActivityName!=null?targetActivityName:"<null>"));
		}
	}
}

/**
 * Binds rows from the recipe table. Each row shows its name, points per serving decrypted from
 * POINT_PER_SERVING_PV2, the recipe, member and favorite icons, and a click that opens the recipe
 * tracker with the id.
 */
private class RecipeCursorAdapter extends SimpleCursorAdapter
{

	public RecipeCursorAdapter(Context context, int layout, Cursor c,String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public void bindView(View wrkLayoutview, Context ctx, Cursor cursor) {
		
		try
		{
			int id =cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
			wrkLayoutview.setTag(id);

			String tstr=SimpleCrypto.decrypt("YOUR_POINTS_KEY",cursor.getBlob(cursor.getColumnIndex("POINT_PER_SERVING_PV2")));
			// For example, id 7 and decrypted text "74.0" leave "4.0", which is shown as 4.
			float points=Float.parseFloat(tstr.substring(String.valueOf(id).length()));

			TextView txtView=(TextView) wrkLayoutview.findViewById(R.id.descrtext);
			if (DEBUG)
				txtView.setText("RECIPE: "+cursor.getString(cursor.getColumnIndex("recipe_name")));
			else
				txtView.setText(cursor.getString(cursor.getColumnIndex("recipe_name")));

			txtView=(TextView) wrkLayoutview.findViewById(R.id.pointstext);

			txtView.setText(String.valueOf((int)points));

			ImageView img=(ImageView) wrkLayoutview.findViewById(R.id.specialIcon);
			if (img!=null)
			{
				img.setImageBitmap(null);
				txtView.setVisibility(View.VISIBLE);
				img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
				img.setImageBitmap(null);
			}

			ImageView wimg=(ImageView) wrkLayoutview.findViewById(R.id.needsPV2Icon);
			if (wimg!=null)
			{
				wimg.setImageBitmap(null);
				txtView.setVisibility(View.VISIBLE);
				
			}
			
			img=(ImageView) wrkLayoutview.findViewById(R.id.typeIcon);	
			if (img!=null)
				img.setImageBitmap(recipeIcon); 

			img=(ImageView) wrkLayoutview.findViewById(R.id.memberFoodIcon);
			if (img!=null)
			{ 
				if (WWMemberFoods.isMemberRecipe(id))
					img.setImageBitmap(memberFoodIcon);
				else
					img.setImageBitmap(null); 
			}

			img=(ImageView)wrkLayoutview.findViewById(R.id.favIcon);
			if (img!=null)
			{
				if (WWFavorites.isFavoriteRecipe(id))
					img.setImageBitmap(favoriteIcon);
				else
					img.setImageBitmap(null); 
			}

			img=(ImageView)wrkLayoutview.findViewById(R.id.fillingIcon);
			if (img!=null)
				img.setImageBitmap(null); 

			img=(ImageView)wrkLayoutview.findViewById(R.id.specialIcon);
			if (img!=null)
				img.setImageBitmap(null); 
			
			wrkLayoutview.setOnClickListener(new View.OnClickListener() {
				
    			@Override
    			public void onClick(View v) {
    				try{
    					StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerRecipe";
    					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
    					// The int tag set above is passed on as the recipe_id text.
    					intent.putExtra(v.getContext().getPackageName()+".recipe_id", v.getTag().toString());
        	
    					startActivityForResult(intent, REQUEST_ID);
    				} catch (Throwable e) {
    					Log.e("WWFindSearch", "RecipeCursorAdapter.newView", e);
    					StackedViewer="";
    				}
    			}
            });
		}
		catch (Exception ex){Log.e("WWFindSearch", "bindView", ex);}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
					
		String serviceString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(serviceString);	
		RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());	
		vi.inflate(R.layout.recentactivitieslayout, wrkLayoutview,true);
		bindView(wrkLayoutview,context,cursor);
		return(wrkLayoutview);
	}
}

/**
 * Binds rows from the member_foods queries. Every row gets the member icon, a type icon chosen
 * from the meal and recipe flags, and a Tuple holding the stored xml. Plain foods whose xml does
 * not mark them as converted show needPV2Icon and open dlg instead of the tracker.
 */
private class MemberFoodCursorAdapter extends SimpleCursorAdapter
{

	/**
	 * name and points are shadowed by locals of the same name inside bindView.
	 */
	private String name;
	private float points;
	private String mname;
	private String fname;
	private String wwname;
	private String bname;
	private Tuple tupleTag=null;
	
	public MemberFoodCursorAdapter(Context context, int layout, Cursor c,String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public void bindView(View wrkLayoutview, Context ctx, Cursor cursor) {
		
		try
		{
			boolean meal=cursor.getInt(cursor.getColumnIndex("meal"))==1?true:false;
			boolean recipe=cursor.getInt(cursor.getColumnIndex("recipe"))==1?true:false;
			String name=cursor.getString(cursor.getColumnIndex("name"));
			
			
			// The id is read from item_id; the member queries also expose it as _id.
			int id =cursor.getInt(cursor.getColumnIndex("item_id"));
			wrkLayoutview.setTag(id);

			TextView txtView=(TextView) wrkLayoutview.findViewById(R.id.descrtext);
			if (DEBUG)
				txtView.setText("MEMB: "+name+" ("+id+")");
			else
				txtView.setText(name);
			
			txtView=(TextView) wrkLayoutview.findViewById(R.id.pointstext);
			txtView.setVisibility(View.VISIBLE);
			String tstr=SimpleCrypto.decrypt("YOUR_POINTS_KEY",cursor.getBlob(cursor.getColumnIndex("points")));
			// Unlike the catalog recipe and favorites adapters, this keeps the decimals: id 42 and
			// text "425.5" show "5.5".
			String points=tstr.substring(String.valueOf(id).length());
			
			txtView.setText(points);

			ImageView img=(ImageView) wrkLayoutview.findViewById(R.id.specialIcon);
			if (img!=null)
			{
				int satIndicator=-1;
				// The member queries compute satisfaction_indicator from bit 0 of flags; -1 is
				// kept if the read throws.
				try{satIndicator=cursor.getInt(cursor.getColumnIndex("satisfaction_indicator"));}catch(Exception e){};

				if (satIndicator==POWERFOOD_VALUE)
				{
					if (WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==16)
					{
						img.setImageBitmap(null);
						txtView.setVisibility(View.INVISIBLE);
						img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
						img.setImageBitmap(powerFoodIcon);
					}
					else
					{
						img.setImageBitmap(powerFoodIcon);
						txtView.setVisibility(View.VISIBLE);
						img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
						img.setImageBitmap(null);
					}				
				}
				else
				{
					img.setImageBitmap(null);
					txtView.setVisibility(View.VISIBLE);
					img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
					img.setImageBitmap(null);
				}
			}
			
			img=(ImageView) wrkLayoutview.findViewById(R.id.memberFoodIcon);
			if (img!=null)
			{ 
				img.setImageBitmap(memberFoodIcon);
			}
			
			img=(ImageView) wrkLayoutview.findViewById(R.id.typeIcon);	
			if (img!=null)
			{ 
				if (meal)
					img.setImageBitmap(mealIcon);
				else if (recipe)
					img.setImageBitmap(recipeIcon);
				else
					img.setImageBitmap(foodIcon); 
			}

			img=(ImageView)wrkLayoutview.findViewById(R.id.favIcon);
			if (img!=null)
			{
				boolean doit=false;
				if (meal)
					doit=WWFavorites.isFavoriteMeal(id);
				else if (recipe)
					doit=WWFavorites.isFavoriteRecipe(id);
				else
					doit=WWFavorites.isFavoriteFood(id);
				if (doit)
					img.setImageBitmap(favoriteIcon);
				else
					img.setImageBitmap(null); 
			}

			if (meal)
				tupleTag=new Tuple("meal_id", "WWAddTrackerMeal", id);
			else if (recipe)
				tupleTag=new Tuple("recipe_id", "WWAddTrackerRecipe", id);
			else
				tupleTag=new Tuple("food_id", "WWAddTrackerFood", id);
			tupleTag.setName(name);
			tupleTag.setPoints(String.valueOf(points));
			tupleTag.xml=new String(cursor.getBlob(cursor.getColumnIndex("xml")));

			boolean needPV2=false;
			if (!recipe && !meal)
			{
				// Only plain foods are checked. IsPV2Converted must read exactly "True"; any other
				// value marks the item as needing conversion.
				String pvstr= Utils.getXMLElementValue(tupleTag.xml, "IsPV2Converted");
				if (pvstr.equals("True"))
					needPV2=false;
				else
					needPV2=true;
			}
			
			img=(ImageView) wrkLayoutview.findViewById(R.id.needsPV2Icon);
			if (img!=null)
			{
				if (needPV2)
				{
					img.setImageBitmap(needPV2Icon);
					// needPV2 hides the points text that the satisfaction block above may have
					// made visible.
					txtView.setVisibility(View.INVISIBLE);
				}
				else
				{
					img.setImageBitmap(null);
				}
			}

			final boolean fRecipe=recipe;
			final boolean fMeal=meal;
			// The Tuple replaces the int tag set earlier, and the click listener reads it back.
			wrkLayoutview.setTag(tupleTag);
			if (needPV2)
			{
				wrkLayoutview.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dlg.show();
					}});
			}
			else
			{
			wrkLayoutview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Tuple info = (Tuple)v.getTag();
						
	            	  	StackedViewer = "com.belvarex.mobile.viewcontrollers." + info.getTargetActivityName();
	            	  	
						Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));

	    				// The item is rebuilt from the xml on each click; a null result logs the
	    				// Tuple and opens nothing.
	    				WWFoodItem item=WWDailyTracker.loadFoodItem(info.xml);
	    				if (item==null)
	    				{
	    					Log.e("WWFindSearch","mf item is null; "+info.toString());
	    					return;
	    				}
	    				
	    				intent.putExtra(getApplicationContext().getPackageName() + ".memberfood",true);
	    				if (fRecipe)
	    				{
	    					intent.putExtra(getApplicationContext().getPackageName()+".recipe_id", String.valueOf(info.id));
	    					intent.putExtra(getApplicationContext().getPackageName()+".recipe_servingcount", item.getServingcount());
	    				}
	    				else if (fMeal)
	    					intent.putExtra(getApplicationContext().getPackageName()+".meal_id", item.getId());
	    				else
	    				{
	    					intent.putExtra(getApplicationContext().getPackageName()+".foodname", item.getName());
	    					intent.putExtra(getApplicationContext().getPackageName()+".foodpoints", item.getPoints());
	    					intent.putExtra(getApplicationContext().getPackageName()+".fiber", item.getFiber());
	    					intent.putExtra(getApplicationContext().getPackageName()+".fat", item.getFat());
	    					intent.putExtra(getApplicationContext().getPackageName()+".protein", item.getProtein());
	    					intent.putExtra(getApplicationContext().getPackageName()+".carbs", item.getCarbs());
	    					intent.putExtra(getApplicationContext().getPackageName()+".alcohol", item.getAlcohol());
	    					intent.putExtra(getApplicationContext().getPackageName()+".sugaralcohol", item.getSugaralcohol());
	    					intent.putExtra(getApplicationContext().getPackageName()+".food_id", String.valueOf(info.id));
	    				}

						startActivityForResult(intent, REQUEST_ID);
					} catch (Throwable e) {
						Log.e("WWFindSearch", "FoodCursorAdapter.bindView", e);
						StackedViewer = "";
					}
				}
			});
			}
		}
		catch (Exception ex){Log.e("WWFindSearch", "bindView", ex);}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
					
		String serviceString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(serviceString);	
		RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());	
		vi.inflate(R.layout.recentactivitieslayout, wrkLayoutview,true);
		bindView(wrkLayoutview,context,cursor);
		return(wrkLayoutview);
	}

	/**
	 * Same click data as the favorites Tuple, without quantity and portion_id.
	 */
	private class Tuple
	{
		private String name;
		private String points;
		private String intentParamName;
		private String targetActivityName;
		private String quicktype;
		public String xml;
		private int id;
		
		public Tuple(String type, String targetName, int id) {
			super();
			this.intentParamName = type;
			targetActivityName=targetName;
			this.id = id;
		}

		public String getTargetActivityName() {
			return targetActivityName;
		}

		public String getIntentParamName() {
			return intentParamName;
		}

		public int getId() {
			return id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public String getPoints() {
			return points;
		}

		public void setQuickType(String type) {
			this.quicktype = type;
		}

		public String getQuickType() {
			return quicktype;
		}
		public String toString()
		{
			return("name="+(name!=null?name:"<null>")+
					";points="+(points!=null?points:"<null>")+
					";id="+id+
					";intentParamName="+(intentParamName!=null?intentParamName:"<null>")+
					";targetActivityName="+(targetActivityName!=null?targetActivityName:"<null>"));
		}
	}
}

/**
 * Binds rows from the meal table. Each row shows its name, points recomputed from the meal id, the
 * special icon from the satisfaction column, and a click that opens the meal tracker with the id.
 */
private class MealCursorAdapter extends SimpleCursorAdapter
{

	public MealCursorAdapter(Context context, int layout, Cursor c,String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public void bindView(View wrkLayoutview, Context ctx, Cursor cursor) {
		try
		{
		int id =cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
		wrkLayoutview.setTag(id);

		TextView txtView=(TextView) wrkLayoutview.findViewById(R.id.descrtext);

		txtView.setText(cursor.getString(cursor.getColumnIndex("meal_name")));
		String points=String.valueOf(Utils.calculateMealPointValue(id));
		txtView=(TextView) wrkLayoutview.findViewById(R.id.pointstext);
		txtView.setText(points);
		
		ImageView img=(ImageView) wrkLayoutview.findViewById(R.id.specialIcon);
		if (img!=null)
		{
			// The column is looked up by its lower-case name first, then by the upper-case name
			// that the meal queries select.
			int satcolumn=cursor.getColumnIndex("satisfaction_indicator");
			if (satcolumn==-1)
				satcolumn=cursor.getColumnIndex("SATISFACTION_INDICATOR");
			if (cursor.getInt(satcolumn)==POWERFOOD_VALUE)
			{
				if (WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==16)
				{
					img.setImageBitmap(null);
					txtView.setVisibility(View.INVISIBLE);
					img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
					img.setImageBitmap(powerFoodIcon);
				}
				else
				{
					img.setImageBitmap(powerFoodIcon);
					txtView.setVisibility(View.VISIBLE);
					img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
					img.setImageBitmap(null);
				}
			}
			else
			{
				img.setImageBitmap(null);
				txtView.setVisibility(View.VISIBLE);
				img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
				img.setImageBitmap(null);
			}
		} 

			ImageView wimg=(ImageView) wrkLayoutview.findViewById(R.id.needsPV2Icon);
			if (wimg!=null)
			{
				wimg.setImageBitmap(null);
				
			}
			
		img=(ImageView) wrkLayoutview.findViewById(R.id.typeIcon);	
		if (img!=null)
			img.setImageBitmap(mealIcon); 


		img=(ImageView)wrkLayoutview.findViewById(R.id.memberFoodIcon);
		if (img!=null)
		{
			if (WWMemberFoods.isMemberMeal(id))
				img.setImageBitmap(memberFoodIcon);
			else
				img.setImageBitmap(null); 
		}

		img=(ImageView)wrkLayoutview.findViewById(R.id.favIcon);
		if (img!=null)
		{
			if (WWFavorites.isFavoriteMeal(id))
				img.setImageBitmap(favoriteIcon);
			else
				img.setImageBitmap(null); 
		}

		img=(ImageView)wrkLayoutview.findViewById(R.id.fillingIcon);
		if (img!=null)
			img.setImageBitmap(null); 

			img=(ImageView)wrkLayoutview.findViewById(R.id.favIcon);
			if (img!=null)
			{
				if (WWFavorites.isFavoriteMeal(id))
					img.setImageBitmap(favoriteIcon);
				else
					img.setImageBitmap(null); 
			}

			wrkLayoutview.setOnClickListener(new View.OnClickListener() {
				
    			@Override
    			public void onClick(View v) {
    				try{
    					StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerMeal";
    					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
    					intent.putExtra(v.getContext().getPackageName()+".meal_id", v.getTag().toString());
    					startActivityForResult(intent, REQUEST_ID);
    				} catch (Throwable e) {
    					Log.e("WWFindSearch", "MealCursorAdapter.newView", e);
    					StackedViewer="";
    				}
    			}
            });
		}
		catch (Exception ex){Log.e("WWFindSearch", "bindView", ex);}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
					
		String serviceString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(serviceString);	
		RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());	
		vi.inflate(R.layout.recentactivitieslayout, wrkLayoutview,true);
		bindView(wrkLayoutview,context,cursor);
		return(wrkLayoutview);
	}
}

/**
 * Binds rows from the catalog food queries. Each row shows the name1 label, the decrypted points,
 * the food, member and favorite icons, the special icon from satisfaction_indicator, and a click
 * that opens the food tracker with the id.
 */
private class FoodCursorAdapter extends SimpleCursorAdapter
{

	public FoodCursorAdapter(Context context, int layout, Cursor c,String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	@Override
	public void bindView(View wrkLayoutview, Context ctx, Cursor cursor) {
		
		try
		{
			String name=null;
			if (DEBUG)
				name="FOOD: "+cursor.getString(cursor.getColumnIndex("name1"));
			else
				name=cursor.getString(cursor.getColumnIndex("name1"));

			int id =cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
			wrkLayoutview.setTag(id);

			TextView txtView=(TextView) wrkLayoutview.findViewById(R.id.descrtext);
			txtView.setText(name);

			txtView=(TextView) wrkLayoutview.findViewById(R.id.pointstext);
			String tstr=SimpleCrypto.decrypt("YOUR_POINTS_KEY",cursor.getBlob(cursor.getColumnIndex("points")));
			// The points text is shown as decrypted, minus the id prefix, without rounding.
			String points=tstr.substring(String.valueOf(id).length());
			txtView.setText(points);

				ImageView wimg=(ImageView) wrkLayoutview.findViewById(R.id.needsPV2Icon);
				if (wimg!=null)
				{
					wimg.setImageBitmap(null);
					txtView.setVisibility(View.VISIBLE);
				}
			
			ImageView img=(ImageView) wrkLayoutview.findViewById(R.id.typeIcon);	
			if (img!=null)
				img.setImageBitmap(foodIcon); 


			img=(ImageView)wrkLayoutview.findViewById(R.id.memberFoodIcon);
			if (img!=null)
			{
				if (WWMemberFoods.isMemberFood(id))
					img.setImageBitmap(memberFoodIcon);
				else
					img.setImageBitmap(null); 
			}

			img=(ImageView)wrkLayoutview.findViewById(R.id.favIcon);
			if (img!=null)
			{
				if (WWFavorites.isFavoriteFood(id))
					img.setImageBitmap(favoriteIcon);
				else
					img.setImageBitmap(null); 
			}

			img=(ImageView)wrkLayoutview.findViewById(R.id.fillingIcon);
			if (img!=null)
				img.setImageBitmap(null); 

			img=(ImageView)wrkLayoutview.findViewById(R.id.specialIcon);
			if (img!=null)
			{
				int satIndicator=0;
				int satcolumn=cursor.getColumnIndex("satisfaction_indicator");
				if (satcolumn==-1)
					satcolumn=cursor.getColumnIndex("SATISFACTION_INDICATOR");
				satIndicator=cursor.getInt(satcolumn);
				if (satIndicator==POWERFOOD_VALUE)
				{
					if (WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==16)
					{
						img.setImageBitmap(null);
						txtView.setVisibility(View.INVISIBLE);
						img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
						img.setImageBitmap(powerFoodIcon);
					}
					else
					{
						img.setImageBitmap(powerFoodIcon);
						txtView.setVisibility(View.VISIBLE);
						img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
						img.setImageBitmap(null);
					}
				}
				else
				{
					img.setImageBitmap(null);
					txtView.setVisibility(View.VISIBLE);
					img=(ImageView) wrkLayoutview.findViewById(R.id.sfuserimg);
					img.setImageBitmap(null);
				}
			} 

			wrkLayoutview.setOnClickListener(new View.OnClickListener() {
				
    			@Override
    			public void onClick(View v) {
    				try{
    					StackedViewer="com.belvarex.mobile.viewcontrollers.WWAddTrackerFood";
    					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
    					intent.putExtra(v.getContext().getPackageName()+".food_id", v.getTag().toString());
    					startActivityForResult(intent, REQUEST_ID);
    				} catch (Throwable e) {
    					Log.e("WWFindSearch", "FoodCursorAdapter.bindView", e);
    					StackedViewer="";
    				}
    			}
            });

		}
		catch (Exception ex){Log.e("WWFindSearch", "bindView", ex);}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
					
		String serviceString = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(serviceString);	
		RelativeLayout wrkLayoutview = new RelativeLayout(getApplicationContext());	
		vi.inflate(R.layout.recentactivitieslayout, wrkLayoutview,true);
		bindView(wrkLayoutview,context,cursor);
		return(wrkLayoutview);
	}
}

    /**
     * Returning false keeps the platform search dialog from opening over this screen.
     */
    @Override
    public boolean onSearchRequested()
    {
        return false;
    }

	/**
	 * Re-reads onlyFilling, brings back a child screen still recorded in StackedViewer, and calls
	 * fastAppSwitching on every resume except the first one, a resume while finishing, or one
	 * where Globals.UserType is "Finish".
	 */
	@Override
	public void onResume() {
		super.onResume();
    	onlyFilling=getBaseContext().getSharedPreferences(getPackageName() + ".preferences",MODE_PRIVATE).getBoolean("onlyfilling",false);
    	
		
		// StackedViewer is normally set only between starting a child screen and receiving its
		// result. A resume in that window restarts the child with REORDER_TO_FRONT, which brings
		// an existing instance forward instead of stacking a new one.
		if (!StackedViewer.equals(""))
		{
			try {
    			Intent intent=new Intent(getApplicationContext(), Class.forName(StackedViewer));
    			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    			startActivityForResult(intent, REQUEST_ID);
			} catch (ClassNotFoundException e) {
				Log.e("WWFindSearch","onResume",e);
			}
		}
	    // initialResume is true only for the first onResume after creation.
	    if (initialResume || isFinishing() || Globals.UserType.equals("Finish")) {
		    	initialResume=false;
	    } else 
	    	super.fastAppSwitching();
	    
	}
	
	/**
	 * For REQUEST_ID results it clears StackedViewer. Result code 9999 is passed on to this
	 * screen's caller before finishing, and result code 6060 opens WWUntrackedItems and then
	 * finishes.
	 */
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
	    super.onActivityResult(reqCode, resCode, data);
		if (reqCode==REQUEST_ID)
		{
			// Cleared first, because onActivityResult runs before onResume, so onResume does not
			// relaunch the child that has just returned.
			StackedViewer="";
			if (resCode==9999)
			{
				setResult(resCode);
				finish();
			}
			else if (resCode==6060)
			{
				try
				{
					StackedViewer="com.belvarex.mobile.viewcontrollers.WWUntrackedItems";
					Intent intent=new Intent(getApplicationContext(), Class.forName(StackedViewer));
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
				catch(Exception e)
				{
					Log.e("WWDailyTracker","onActivityResult",e);
				}
				finish();
			}
		}
	}
	
/**
 * Set false by the first onResume; later resumes take the fastAppSwitching path.
 */
private boolean initialResume=true;

/**
 * Closes the foods, recipes, meals, activities, exact, favs, ra and memberFoods cursors and leaves
 * the other search cursors alone. With nullit false the fields keep pointing at closed cursors
 * until they are reassigned; onDestroy passes true to drop them.
 */
private void closeCursors(boolean nullit)
{
	if (foods!=null)
	{
		foods.close();
		if (nullit)
			foods=null;
	}
	if (recipes!=null)
	{
		recipes.close();
		if (nullit)
			recipes=null;
	}
	if (meals!=null)
	{
		meals.close();
		if (nullit)
			meals=null;
	}
	if (activities!=null)
	{
		activities.close();
		if (nullit)
			activities=null;
	}
	if (exact!=null)
	{
		exact.close();
		if (nullit)
			exact=null;
	}
	if (favs!=null)
	{
		favs.close();
		if (nullit)
			favs=null;
	}
	if (ra!=null)
	{
		ra.close();
		if (nullit)
			ra=null;
	}
	if (memberFoods!=null)
	{
		memberFoods.close();
		if (nullit)
			memberFoods=null;
	}
}

/**
 * Releases cursors, dialogs and the search thread before the activity goes away, and sets the
 * result to 0.
 */
@Override
public void onDestroy() {
	closeCursors(true);
	if (dlg!=null)
		dlg.dismiss();
	if (lastDialog!=null)
		lastDialog.cancel();
	if (queryThread!=null)
	    queryThread.interrupt();
	this.setResult(0);
	
    super.onDestroy();
}


/**
 * Joins brand, manufacturer, and either wwname or, when wwname is null or empty, name, separated
 * by spaces, then trims. For example, brand "B", manu null, wwname "" and name "Oats" give "B
 * Oats".
 */
public static String getFoodName(String brand, String manu, String wwname,String name)
{
	String str="";
	if (brand!=null)
		str+=brand+" ";
	if (manu!=null)
		str+=manu+" ";
	if (wwname!=null && wwname.length()>0)
		str+=wwname+" ";
	else if (name!=null)
		str+=name;
	return(str.trim());
}
}
