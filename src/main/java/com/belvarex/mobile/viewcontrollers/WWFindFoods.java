/*
 * Shows a food-search menu with four tappable rows and starts a search flow when one is tapped.
 * Each tap builds an SQLTask from keyed select, from, where and order fragments, attaches an
 * optional choice step and a final results step, passes it to SQLTasks.add, and starts a list or
 * results activity with the task's name as an extra under request code 4003. onActivityResult
 * passes result codes 9999 and 6060 back to this screen's caller and finishes. onResume relaunches
 * the viewer named in StackedViewer, and dispatchKeyEvent consumes the home, back and menu keys.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvarex.library.SQLTask;
import com.belvarex.library.SQLTaskChoice;
import com.belvarex.library.SQLTasks;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;

public class WWFindFoods extends CPSActivity {
	private boolean mHomeDown;
	private boolean mBackDown;
	private boolean mMenuDown;

	/**
	 * When allowMenuKey returns true, the event counts as handled and nothing else runs.
	 * Otherwise, on ACTION_DOWN the home, back and menu keys return true at once, so super never
	 * sees them. Other keys, and every non-down action, go to super.dispatchKeyEvent.
	 */
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean result;
	    // See if the hotkey dispatcher will cause the event to run.
		if(allowMenuKey(event)){
			result = true;
		}else{
			// If the hotkey dispatcher did not consume the event,
			// we will handle the event here
	        switch (event.getAction())
	        {
	        case KeyEvent.ACTION_DOWN:
	        {
	            switch (event.getKeyCode())
	            {

	            case KeyEvent.KEYCODE_HOME:
	                if (!event.isCanceled()){
	                	;
	                }
	                mHomeDown = true;
	                return true;

	            // Back closes the navigation drawer when it is open and finishes this screen only
	            // when it is closed. A cancelled event is still consumed but does nothing.
	            case KeyEvent.KEYCODE_BACK:
	                if (!event.isCanceled()){
	                	if(navAdapter.IsDrawerOpen()){
	                		navAdapter.closeDrawer();
	                	}else{
		                	    finish();
	                	}
	                }

	                mBackDown = true;
	                return true;

	            case KeyEvent.KEYCODE_MENU:

	                if (!event.isCanceled()){
	                	;
	                }

	                mMenuDown = true;
	                return true;

	            }

	            // Keys not matched above leave the switch here and fall through to the super call
	            // below.
	            break;
	        }
	        }
	        result = super.dispatchKeyEvent(event);
		}
        return result;

	}
	/**
	 * The satisfaction_indicator value that every "filling" where clause matches.
	 */
	public static final int POWERFOOD_VALUE = 1000;
	/**
	 * Holds the class name of the viewer launched on top of this screen, or "" when there is none.
	 * onResume relaunches it, and a 4003 result clears it.
	 */
	private String StackedViewer = "";
	/**
	 * Static, so all instances share it. It is reloaded from preferences in each onCreate and read
	 * when a row is tapped, not when the listener is built.
	 */
	private static boolean onlyFilling = false;
	private DataTasks dataTasks;
/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		SharedPreferences prefs;
		// Uses the preferences file named after the package plus ".preferences". "onlyfilling"
		// defaults to false when it has never been stored.
		prefs = getBaseContext().getSharedPreferences(getPackageName()+".preferences",Context.MODE_PRIVATE);
	    onlyFilling = (boolean)prefs.getBoolean("onlyfilling", false);

	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // The layout is inflated into a RelativeLayout created in code so that the same view can
	    // be handed to NavigatorAdapter below.
	    RelativeLayout nlayoutview = new RelativeLayout(getApplicationContext());
	    LayoutInflater inf = (LayoutInflater) getApplicationContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	    inf.inflate(R.layout.findfoods, nlayoutview, true);
	    setContentView(nlayoutview);

	    dataTasks = new DataTasks();

        navAdapter = new NavigatorAdapter(this,R.layout.navigatorcell,nlayoutview,Globals.UserType,dataTasks);

      // All four rows hold a child with the same id, listimg. Each lookup is therefore scoped to
      // its row layout, because an activity-wide lookup would find the first match.
      RelativeLayout wrkLayout = (RelativeLayout)findViewById(R.id.typeoffoodlayout);
      ImageView wrkImg = (ImageView)wrkLayout.findViewById(R.id.listimg);
      wrkImg.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {
      		Class choiceClass = v.getContext().getClass();
      		try {
	      		SQLTask wrkSQLTask = new SQLTask();
	      		wrkSQLTask.setName("FTypeOfFood");
	      		// Title joins manufacturer, brand and item name with single spaces, skipping empty
	      		// parts, and ltrim drops the leading space. For example, a null manufacturer,
	      		// brand "Oat" and name "Bar" give "" || " Oat" || " Bar", which becomes "Oat Bar".
	      		wrkSQLTask.setSelects("main","T1.food_item_id AS _id,"+
	      				"ltrim(ifnull(T3.manufacturer_desc,\"\")||case ifnull(T1.brand_name,\"\") when \"\" then \"\" else \" \"||T1.brand_name end"+
	      				"||case T1.wwi_food_item_name when \"\" then \"\" else \" \"||T1.wwi_food_item_name end) as Title,"+
	      				"T1.pv2_point_off as points,T1.satisfaction_indicator");
	      	    // T2 is joined by a comma, so rows are tied to T1 only by the "joinfooditems"
	      	    // clause. Without that clause every category row would pair with every food item.
	      	    wrkSQLTask.setFroms("main","food_item T1 left join food_manufacturer T3 on T1.manufacturer_id=T3.manufacturer_id, food_item_category T2");
	      	    // The choice step set below uses the same ?001 token as its paramtag. Its query
	      	    // lists categories, and their _id values are what this placeholder compares
	      	    // against.
	      	    wrkSQLTask.setWheres("main","T2.content_category_id=?001");
	      	    wrkSQLTask.setWheres("notnull","and T1.category_id is not null");
	      	    if (onlyFilling){
	      	    	wrkSQLTask.setWheres("filling", "and T1.satisfaction_indicator="+POWERFOOD_VALUE);
	      	    }
	      	    wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
	      	    wrkSQLTask.setWheres("joinfooditems","and T2.food_item_id=T1.food_item_id");
	      	    // "2" orders by the second selected column, which is Title.
	      	    wrkSQLTask.setOrders("main","2");
	  	        SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
	  	        wrkSQLTaskChoice.setActivityname("ChoicesList");
	  	        wrkSQLTaskChoice.setName("FTypeOfFood");
	  	        wrkSQLTaskChoice.setTitle("Type Of Food");
	  	        // Lists only food categories (content_type_flag 'F') that are not obsolete,
	  	        // returning _id and Title as the choice list's columns.
	  	        wrkSQLTaskChoice.setSqltouse("select T1.content_category_id as _id,T1.content_category_name as Title from content_category T1 where T1.content_type_flag='F' and T1.obsolete_flag <> 'Y' order by Title");
	  	      	wrkSQLTaskChoice.setParamtag("?001");
	  	      	wrkSQLTask.setChoice(wrkSQLTaskChoice);
	      	    SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
	      	    // The results step names WWViewFoundFoods by its full class name, built from the
	      	    // runtime package name.
	      	    wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundFoods");
	      	    wrkSQLTaskChoice1.setName("DisplayResults");
	      	    wrkSQLTaskChoice1.setTitle("");
	      	    wrkSQLTask.setLastact(wrkSQLTaskChoice1);
	      	    SQLTasks.add(wrkSQLTask);
	      	    // Set before launching so that onResume reopens the choices list if this screen
	      	    // resumes while the list is still stacked.
	      	    StackedViewer = "com.belvarex.library.SQLChoicesList";
	    	    Intent i = new Intent(v.getContext() ,Class.forName("com.belvarex.library.SQLChoicesList"));
	    	    // The extra's value equals the name passed to setName, which ties the launched
	    	    // activity to this task.
	    	    i.putExtra(getApplicationContext().getPackageName()+".sqltask", "FTypeOfFood");
		    	// 4003 is the only request code onActivityResult handles.
		    	startActivityForResult(i,4003);
      		} catch (ClassNotFoundException e) {
      			e.printStackTrace();
      		}
      	}
      });
      RelativeLayout wrkLayout1 = (RelativeLayout)findViewById(R.id.cuisinelayout);
      ImageView wrkImg1 = (ImageView)wrkLayout1.findViewById(R.id.listimg);
      wrkImg1.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {
      		Class choiceClass = v.getContext().getClass();
      		try {
	      		SQLTask wrkSQLTask = new SQLTask();
	      		wrkSQLTask.setName("FCuisine");
	      		wrkSQLTask.setSelects("main","T1.food_item_id as _id,ltrim(ifnull(T3.manufacturer_desc,\"\")||case ifnull(T1.brand_name,\"\") when \"\" then \"\" else \" \"||T1.brand_name end"+
	      		"||case T1.wwi_food_item_name when \"\" then \"\" else \" \"||T1.wwi_food_item_name end) as Title,T1.pv2_point_off as points,T1.satisfaction_indicator");
	      		wrkSQLTask.setFroms("main","food_item T1 LEFT OUTER JOIN food_manufacturer T3 on T1.manufacturer_id=T3.manufacturer_id");
	      	    // Matches either cuisine column, so the same ?001 value is compared twice.
	      	    wrkSQLTask.setWheres("main","(cuisine1_id=?001 or cuisine2_id=?001)");
	      	    if (onlyFilling){
	      	    	wrkSQLTask.setWheres("filling", "and T1.satisfaction_indicator="+POWERFOOD_VALUE);
	      	    }
	      	    wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
	      	    wrkSQLTask.setOrders("main","2");
	  	        SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
	  	        wrkSQLTaskChoice.setActivityname("ChoicesList");
	  	        wrkSQLTaskChoice.setName("FCuisine");
	  	        wrkSQLTaskChoice.setTitle("Cuisine");
	  	        wrkSQLTaskChoice.setSqltouse("select cuisine_id as _id,cuisine_desc as Title from cuisine where obsolete_flag <> 'Y' order by Title");
	  	      	wrkSQLTaskChoice.setParamtag("?001");
	  	      	wrkSQLTask.setChoice(wrkSQLTaskChoice);
	      	    SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
	      	    wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundFoods");
	      	    wrkSQLTaskChoice1.setName("DisplayResults");
	      	    wrkSQLTaskChoice1.setTitle("");
	      	    wrkSQLTask.setLastact(wrkSQLTaskChoice1);
	      	    SQLTasks.add(wrkSQLTask);
	    	    Intent i = new Intent(v.getContext() ,Class.forName("com.belvarex.library.SQLChoicesList"));
	    	    i.putExtra(getApplicationContext().getPackageName()+".sqltask", "FCuisine");
		    	startActivityForResult(i,4003);
      		} catch (ClassNotFoundException e) {
      			e.printStackTrace();
      		}
      	}
      });
      // This row has no choice step and no "main" where clause. It starts WWViewFoundFoods
      // directly, titled with the allfoods string.
      RelativeLayout wrkLayout2 = (RelativeLayout)findViewById(R.id.pointsvalueslayout);
      ImageView wrkImg2 = (ImageView)wrkLayout2.findViewById(R.id.listimg);
      wrkImg2.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {
      		Class choiceClass = v.getContext().getClass();
      		try {
	      		SQLTask wrkSQLTask = new SQLTask();
	      		wrkSQLTask.setName("FPoints");
	      		wrkSQLTask.setSelects("main","T1.food_item_id as _id,ltrim(ifnull(T3.manufacturer_desc,\"\")||case ifnull(T1.brand_name,\"\") when \"\" then \"\" else \" \"||T1.brand_name end"+
	      				"||case T1.wwi_food_item_name when \"\" then \"\" else \" \"||T1.wwi_food_item_name end) as Title,T1.pv2_point_off as points,T1.satisfaction_indicator");
	      		wrkSQLTask.setFroms("main","food_item T1 LEFT OUTER JOIN food_manufacturer T3 on T1.manufacturer_id=T3.manufacturer_id");
	      	    wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
	      	    if (onlyFilling){
	      	    	wrkSQLTask.setWheres("filling", "and T1.satisfaction_indicator="+POWERFOOD_VALUE);
	      	    }
	      	    wrkSQLTask.setOrders("main","2");
	  	        SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
	  	        wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundFoods");
	  	        wrkSQLTaskChoice1.setName("DisplayResults");
	  	        wrkSQLTaskChoice1.setTitle(v.getContext().getString(R.string.allfoods));
	  	        wrkSQLTask.setLastact(wrkSQLTaskChoice1);
	      	    SQLTasks.add(wrkSQLTask);
	    	    // StackedViewer is not set on this path, so onResume has nothing to relaunch for
	    	    // it.
	    	    Intent i = new Intent(v.getContext() ,Class.forName(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundFoods"));
	    	    i.putExtra(getApplicationContext().getPackageName()+".sqltask", "FPoints");
		    	startActivityForResult(i,4003);
	    	} catch (ClassNotFoundException e) {
	    			e.printStackTrace();
	    	}
      	}
      });

      RelativeLayout wrkLayout3 = (RelativeLayout)findViewById(R.id.fillingfoodlayout);
      ImageView wrkImg3 = (ImageView)wrkLayout3.findViewById(R.id.listimg);

      wrkImg3.setOnClickListener(new View.OnClickListener() {

    	public void onClick(View v) {
      		Class choiceClass = v.getContext().getClass();
      		try {
	      		SQLTask wrkSQLTask = new SQLTask();
	      		wrkSQLTask.setName("FFillingFoods");
	      		wrkSQLTask.setSelects("main","T1.food_item_id AS _id,"+
	      				"ltrim(ifnull(T3.manufacturer_desc,\"\")||case ifnull(T1.brand_name,\"\") when \"\" then \"\" else \" \"||T1.brand_name end"+
	      				"||case T1.wwi_food_item_name when \"\" then \"\" else \" \"||T1.wwi_food_item_name end) as Title,"+
	      				"T1.pv2_point_off as points,T1.satisfaction_indicator");
	      	    wrkSQLTask.setFroms("main","food_item T1 LEFT OUTER JOIN food_manufacturer T3 on T1.manufacturer_id=T3.manufacturer_id, food_item_category T2");
	      	    wrkSQLTask.setWheres("main","T2.content_category_id=?001");
	      	    wrkSQLTask.setWheres("notnull","and T1.category_id is not null");
	      	    wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
	      	    // This filter is added on every tap, whatever onlyFilling holds. Its literal 1000
	      	    // equals POWERFOOD_VALUE.
	      	    wrkSQLTask.setWheres("filling", "and T1.satisfaction_indicator = 1000");
	      	    wrkSQLTask.setWheres("joinfooditems","and T2.food_item_id=T1.food_item_id");
	      	    wrkSQLTask.setOrders("main","2");
	  	        SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
	  	        wrkSQLTaskChoice.setActivityname("ChoicesList");
	  	        wrkSQLTaskChoice.setName("FFillingFoods");
	  	        wrkSQLTaskChoice.setTitle(getString(R.string.powerFoods));
	  	        wrkSQLTaskChoice.setSqltouse("select T1.content_category_id as _id,T1.content_category_name as Title from content_category T1 where T1.content_type_flag='F' and T1.obsolete_flag <> 'Y' order by Title");
	  	      	wrkSQLTaskChoice.setParamtag("?001");
	  	      	wrkSQLTask.setChoice(wrkSQLTaskChoice);
	    	    SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
	    	    wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundFoods");
	    	    wrkSQLTaskChoice1.setName("DisplayResults");
	    	    wrkSQLTaskChoice1.setTitle("");
	    	    wrkSQLTask.setLastact(wrkSQLTaskChoice1);
	      	    SQLTasks.add(wrkSQLTask);
	      	    StackedViewer = "com.belvarex.library.SQLChoicesList";
	    	    Intent i = new Intent(v.getContext() ,Class.forName("com.belvarex.library.SQLChoicesList"));
	    	    i.putExtra(getApplicationContext().getPackageName()+".sqltask", "FFillingFoods");
		    	startActivityForResult(i,4003);
      		} catch (ClassNotFoundException e) {
      			e.printStackTrace();
      		}
      	}
      });

	}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume when this screen returns to the front. Clearing
        // StackedViewer here therefore stops onResume from reopening the viewer that just closed.
        switch (requestCode) {
            case 4003:
            	StackedViewer = "";
            	// Codes 9999 and 6060 are passed to this screen's own caller before finishing, so
            	// they travel back through each screen in turn. Any other code leaves this screen
            	// open.
            	if (resultCode == 9999){
            		setResult(9999);
            	    finish();

            	}else if (resultCode == 6060){
            		setResult(6060);
            	    finish();
		    	}
            	break;
        }
    }
    @Override
    public void onDestroy(){
		super.onDestroy();
    }
	/**
	 * Stays true until the first onResume, which then skips fastAppSwitching.
	 */
	private boolean initialResume = true;

    @Override
    public void onResume() {
		super.onResume();
		// Reopen the viewer that was on top when this activity was left
		if(!StackedViewer.equals("")){
			try {
				Intent i = new Intent(this.getApplicationContext() ,Class.forName(this.StackedViewer));
	            // REORDER_TO_FRONT brings an existing instance of the viewer forward instead of
	            // stacking a second copy when one is already in the task.
	            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    	startActivityForResult(i,4003);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
		// fastAppSwitching runs only on resumes after the first, and only while the activity is
		// not finishing and Globals.UserType is not "Finish".
		if(initialResume||isFinishing()||Globals.UserType.equals("Finish")){
			initialResume = false;
		}else{
			super.fastAppSwitching();
		}
    }
}
