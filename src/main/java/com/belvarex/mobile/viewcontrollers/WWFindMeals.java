/*
 * An Android screen that offers three ways to browse meals: all meals by points value, by meal
 * time, and by dietary preference. Each row's image click builds an SQLTask that describes a meal
 * query, registers it in SQLTasks under a name, and stores the class to show in StackedViewer. It
 * then starts that class for result with request code 4003, passing the task name as an extra.
 * onActivityResult clears StackedViewer, and onResume relaunches whatever class it still holds.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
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

public class WWFindMeals extends CPSActivity {

	/**
	 * The SATISFACTION_INDICATOR value a meal must have to pass the filter when onlyFilling is on.
	 */
	public static final int POWERFOOD_VALUE=1000; 
	
	private boolean mMenuDown;
	private boolean mBackDown;
	private boolean mHomeDown;
	/**
	 * Fully qualified class name of the child activity last launched; empty means there is none.
	 * onActivityResult clears it, and onResume relaunches it while it is non-empty.
	 */
	private String StackedViewer="";
	/**
	 * Static, so its value is shared by every instance. onCreate reloads it from the "onlyfilling"
	 * preference, which defaults to false.
	 */
	private static boolean onlyFilling = false;
	
	private DataTasks dataTasks;
	
	// housekeeping
	private boolean initialResume = true;

	// Setup the main activity as specified by the findmeals layout.

	@Override
	public void onCreate(Bundle icicle)
    {
		super.onCreate(icicle);
        //read in the user prefs
		onlyFilling = this.getBaseContext().getSharedPreferences(this.getPackageName() + ".preferences", MODE_PRIVATE).getBoolean("onlyfilling", false);
   	    
        // Must run before setContentView below, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		
			// The inflated layout serves both as the content view and as the container handed to
			// NavigatorAdapter.
			RelativeLayout nlayoutview = new RelativeLayout(getApplicationContext());
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater wrkInflater = (LayoutInflater) getApplicationContext().getSystemService( inflater );
			wrkInflater.inflate(R.layout.findmeals, nlayoutview, true);
			setContentView(nlayoutview);
			dataTasks = new DataTasks();
			navAdapter = new NavigatorAdapter(this,R.layout.navigatorcell, nlayoutview, Globals.UserType, dataTasks);
		
			// All three rows contain an image with the same listimg id, so each lookup is scoped
			// to its own row layout.
			RelativeLayout wrkLayout = (RelativeLayout) findViewById(R.id.pointsvalueslayout);
			ImageView wrkImg = (ImageView) wrkLayout.findViewById(R.id.listimg);
			wrkImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{

			 v.getContext().getClass(); 
			 try 
				{
					SQLTask wrkSQLTask = new SQLTask ();
					wrkSQLTask.setName("MPoints");
				  	wrkSQLTask.setSelects("main","T1.meal_id as _id,T1.meal_name as Title,T1.PV2_POINT_VALUE as points,T1.SATISFACTION_INDICATOR");			  			
				  	wrkSQLTask.setFroms("main","meal T1");
				  	// Where fragments are keyed by name, so this "obsolete" fragment and the
				  	// optional "filling" fragment are stored side by side.
				  	wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
				  	// With POWERFOOD_VALUE at 1000, this adds "and
				  	// T1.SATISFACTION_INDICATOR=1000".
				  	if (onlyFilling) wrkSQLTask.setWheres("filling","and T1.SATISFACTION_INDICATOR="+POWERFOOD_VALUE);
				  	// In SQL, "2" orders by the second selected column, meal_name (Title).
				  	wrkSQLTask.setOrders("main","2");
					SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
					wrkSQLTaskChoice.setActivityname(getApplicationContext().getPackageName() +".viewcontrollers.WWViewFoundMeals");						
					wrkSQLTaskChoice.setName("DisplayResults");
					wrkSQLTaskChoice.setTitle(v.getContext().getString(R.string.allmeals));
					// The last action is the results screen, titled with the allmeals string.
					wrkSQLTask.setLastact(wrkSQLTaskChoice);
					// The task is registered before the child starts, under the same name that is
					// passed as the .sqltask extra.
					SQLTasks.add(wrkSQLTask);
					StackedViewer = getApplicationContext().getPackageName() + ".viewcontrollers.WWViewFoundMeals" ;
					
					// If Class.forName fails, the stack trace is printed and no activity starts,
					// but the task is already added and StackedViewer already holds the name.
					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
					intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "MPoints");
				    // All three launches share request code 4003, which onActivityResult handles.
				    startActivityForResult(intent, 4003);	  
				} 
				catch (ClassNotFoundException e) 
				{
								
					e.printStackTrace();
				}
			 }
			});
 
			RelativeLayout wrkLayout1 = (RelativeLayout) findViewById(R.id.mealtimelayout);
			ImageView wrkImg1 = (ImageView) wrkLayout1.findViewById(R.id.listimg);
			wrkImg1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{								

			 v.getContext().getClass(); 
			 try 
				{
					SQLTask wrkSQLTask = new SQLTask ();
					wrkSQLTask.setName("MMealTime");
				  	wrkSQLTask.setSelects("main","T1.meal_id as _id,T1.meal_name as Title,T1.PV2_POINT_VALUE as points,T1.SATISFACTION_INDICATOR");			  			
					wrkSQLTask.setFroms("main","meal T1 left outer join meal_meal_type T2 on _id=T2.meal_id");	
				  	// The ?001 placeholder is the same tag given to the meal-time choice through
				  	// setParamtag.
				  	wrkSQLTask.setWheres("main","T2.meal_type_id=?001 and T2.obsolete_flag<>'Y'");			 
				  	wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
				  	wrkSQLTask.setOrders("main","2");
					SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
					wrkSQLTaskChoice.setActivityname("ChoicesList");
					wrkSQLTaskChoice.setName("MMealTime");	
					wrkSQLTaskChoice.setTitle("Meal Time");	
					// Meal types are listed in order of meal_type_order, the third column.
					wrkSQLTaskChoice.setSqltouse("select meal_type_id as _id,meal_type_name as Title,meal_type_order from meal_type where obsolete_flag <> 'Y' order by 3"); 
				  	wrkSQLTaskChoice.setParamtag("?001");
					// Unlike the points row, this task first shows a choice list, then the results
					// screen set as its last action.
					wrkSQLTask.setChoice(wrkSQLTaskChoice);
					SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
					wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName() +".viewcontrollers.WWViewFoundMeals");						
					wrkSQLTaskChoice1.setName("DisplayResults");
					wrkSQLTaskChoice1.setTitle("");
					wrkSQLTask.setLastact(wrkSQLTaskChoice1);
					SQLTasks.add(wrkSQLTask);
					// The first screen is the library's choices list, not the results viewer.
					StackedViewer = "com.belvarex.library.SQLChoicesList" ;
					
					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
					intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "MMealTime");
				    startActivityForResult(intent, 4003);	  
				} 
			 catch (ClassNotFoundException e) 
				{
									
					e.printStackTrace();
				}

				 }
				});
		 		 
			RelativeLayout wrkLayout2 = (RelativeLayout) findViewById(R.id.dietpreflayout);
			ImageView wrkImg2 = (ImageView) wrkLayout2.findViewById(R.id.listimg);
			wrkImg2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{								

			 v.getContext().getClass(); 
			 try 
				{
					SQLTask wrkSQLTask = new SQLTask ();
					wrkSQLTask.setName("MDietaryPreference");
					wrkSQLTask.setSelects("main","T1.meal_id as _id,T1.meal_name as Title,T1.PV2_POINT_VALUE as points,T1.SATISFACTION_INDICATOR");				
					wrkSQLTask.setFroms("main","meal T1 left outer join meal_diet_cat T2 on _id=T2.meal_id");	
				  	// The ?001 placeholder is the same tag given to the diet category choice
				  	// below.
				  	wrkSQLTask.setWheres("main","T2.diet_cat_id=?001 and T2.obsolete_flag<>'Y'");
				  	wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
				  	wrkSQLTask.setOrders("main","2");
					SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
					wrkSQLTaskChoice.setActivityname("ChoicesList");
					wrkSQLTaskChoice.setName("MDietaryPreference");	
					wrkSQLTaskChoice.setTitle("Dietary Preference");
					// Categories are sorted by the second column, diet_cat_name.
					wrkSQLTaskChoice.setSqltouse("select diet_cat_id as _id,diet_cat_name as Title from special_diet_category where obsolete_flag <> 'Y' order by 2"); 
				  	wrkSQLTaskChoice.setParamtag("?001");
					wrkSQLTask.setChoice(wrkSQLTaskChoice);
					SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
					wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName() +".viewcontrollers.WWViewFoundMeals");						
					wrkSQLTaskChoice1.setName("DisplayResults");
					wrkSQLTaskChoice1.setTitle("");
					wrkSQLTask.setLastact(wrkSQLTaskChoice1);
					SQLTasks.add(wrkSQLTask);
					StackedViewer = "com.belvarex.library.SQLChoicesList" ;
					
					Intent intent = new Intent(v.getContext(), Class.forName(StackedViewer));
					intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "MDietaryPreference");
				    startActivityForResult(intent, 4003);	  
				} 
			 catch (ClassNotFoundException e) 
				{
									
					e.printStackTrace();
				}

				 }
				});
		
		
    }
	
	// see if we need to monitor _KEYDOWN events
	@Override
	public boolean dispatchKeyEvent (KeyEvent keyEvent)
	{
		boolean retVal= false;
		// When the parent's allowMenuKey accepts the event, it is reported as handled and the
		// switch is skipped.
		if (super.allowMenuKey(keyEvent))
		{
			retVal= true;
		}
		else
		{
			// Only key-down events are handled here; key-up events fall through to super.
			if (keyEvent.getAction()==KeyEvent.ACTION_DOWN)
			{
				switch (keyEvent.getKeyCode())
				{
					case KeyEvent.KEYCODE_MENU:
						if (!keyEvent.isCanceled())
						{
							
						}
						mMenuDown=true;
						retVal= true;
						break;
					// Back closes the navigation drawer if it is open, and finishes the activity
					// only when the drawer is shut. A cancelled press is still consumed.
					case KeyEvent.KEYCODE_BACK:
						if (!keyEvent.isCanceled())
						{
							if (navAdapter.IsDrawerOpen())
								navAdapter.closeDrawer();
							else
								finish();
						}
						mBackDown=true;
						retVal= true;
						break;
					case KeyEvent.KEYCODE_HOME:
						if (!keyEvent.isCanceled())
						{
							
						}
						mHomeDown=true;
						retVal= true;
						break;
				}
			}

			// Keys not handled above go to the default dispatch.
			if (retVal==false) retVal= super.dispatchKeyEvent(keyEvent);
		}
		
		return retVal;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode)
		{
		case 4003:
			// Clearing the name stops onResume from relaunching the child that just returned.
			StackedViewer ="";
			// Result codes 9999 and 6060 are passed on to this activity's caller and close it, so
			// the whole stack of screens unwinds.
			if (resultCode == 9999 || resultCode==6060)
			{
				setResult(resultCode);		
				finish();
			}
			break;
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// If we are going to start another activity then do so
		
		if (!StackedViewer.equals(""))
		{
			try {
				// With REORDER_TO_FRONT, an existing instance of the class in the task is brought
				// forward instead of a new one being created.
				Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, 4003);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// fastAppSwitching is skipped on the first resume, while finishing, and when UserType is
		// "Finish"; any later resume calls it.
		if (initialResume || isFinishing ()|| Globals.UserType.equals("Finish"))
			initialResume = false;
		else		
			super.fastAppSwitching(); 
	}
	
}
