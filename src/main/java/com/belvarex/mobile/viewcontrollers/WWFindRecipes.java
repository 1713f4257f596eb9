/*
 * Shows a screen of recipe search criteria; tapping the list image of one criterion builds an
 * SQLTask describing a recipe query, registers it in SQLTasks under a name, and starts the next
 * screen with that name as an intent extra keyed by the package name plus ".sqltask". Points
 * values goes straight to the results viewer, prep time goes to the prep-time screen, and the
 * other five go to the library choice list, which fills the ?001 placeholder before the results
 * step named by setLastact. Every launch uses request code 4003 and records the launched class in
 * StackedViewer. onResume relaunches that class while it is set, and onActivityResult clears it
 * and passes result codes 9999 and 6060 up by finishing.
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

/**
 * Main screen that lists all the search criteria.
 * 
 */
public class WWFindRecipes extends CPSActivity {
	
	/**
	 * Created in onCreate and handed to the NavigatorAdapter; no other code in this class reads
	 * it.
	 */
	private DataTasks dataTasks;
    /**
     * Fully qualified class name of the screen last launched from a criterion. An empty string
     * means no launch is pending, so onResume starts nothing.
     */
    private String StackedViewer = "";
	/**
	 * Set to true when the back key goes down in dispatchKeyEvent, even if the event was canceled;
	 * mMenuDown and mHomeDown do the same for their keys.
	 */
	private boolean mBackDown;
	private boolean mMenuDown;
	private boolean mHomeDown;
	/**
	 * Stays true until the first onResume, so that first resume (right after onCreate) does not
	 * call fastAppSwitching; later resumes may.
	 */
	private boolean initialResume = true;
	
	
	/**
	 * Builds the view, sets up the navigator, then attaches one click listener per criterion
	 * section; each listener builds and stores its own task when tapped, not here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The findrecipes layout is inflated into this RelativeLayout, and that layout becomes the
        // content view. The same root is passed to the NavigatorAdapter so it can work within this
        // view tree.
        RelativeLayout nlayoutview = new RelativeLayout(getApplicationContext());
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.findrecipes,nlayoutview,true);
        setContentView(nlayoutview);
        dataTasks = new DataTasks();
        // navAdapter is the superclass field that dispatchKeyEvent later checks for an open
        // drawer; Globals.UserType is read when the adapter is built.
        super.navAdapter = new NavigatorAdapter(this,R.layout.navigatorcell,nlayoutview, Globals.UserType,dataTasks);

// ----------------------------------------------------------------------------
// Points values
// ----------------------------------------------------------------------------
        
        RelativeLayout wrkLayout = (RelativeLayout) findViewById(R.id.pointsvalueslayout);
        // Every criterion section holds an ImageView with the shared id listimg, so it is looked
        // up inside that section's layout rather than through the activity, which would not tell
        // the sections apart.
        ImageView wrkImg = (ImageView)wrkLayout.findViewById(R.id.listimg); 
        wrkImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		    	@SuppressWarnings("unused")
				Context ctx=v.getContext();
				
				 try {
		        	 SQLTask wrkSQLTask = new SQLTask();
		        	 wrkSQLTask.setName("RPoints");
		        	 // The select aliases recipe_id as _id, plus Title and points. Every criterion
		        	 // task in this class uses this same select list.
		        	 wrkSQLTask.setSelects("main","T1.recipe_id as _id,T1.recipe_name as Title,T1.POINT_PER_SERVING_PV2 as points");
		        	 wrkSQLTask.setFroms("main","recipe T1");
	        		 // The obsolete clause begins with "and", so it is written to follow another
	        		 // condition; the same pattern is used in every task below.
	        		 wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
		        	 // Read as an SQL column position, "2" is the second select column, Title, so
		        	 // results come out in recipe-name order.
		        	 wrkSQLTask.setOrders("main","2");
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
		        	 // The last action names the results viewer and gives it the "all recipes"
		        	 // string as its title; the other criteria leave that title empty.
		        	 wrkSQLTaskChoice.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundRecipes");
		        	 wrkSQLTaskChoice.setName("DisplayResults");
		        	 wrkSQLTaskChoice.setTitle(v.getContext().getString(R.string.allrecipes));
		        	 wrkSQLTask.setLastact(wrkSQLTaskChoice);
		        	 
		        	 SQLTasks.add(wrkSQLTask);
		        	 
		        	 // Recorded before the launch so onResume can start this screen again until
		        	 // onActivityResult for 4003 clears it.
		        	 StackedViewer = getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundRecipes";
		         	 Intent intent = new Intent(v.getContext(),Class.forName(StackedViewer));
		        	 intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "RPoints");
		         	 // 4003 is the only request code that onActivityResult acts on.
		         	 startActivityForResult(intent,4003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
        });
        
// ----------------------------------------------------------------------------
// Course
// ----------------------------------------------------------------------------
        
        RelativeLayout courseLayout = (RelativeLayout) findViewById(R.id.courselayout);
        ImageView courseImg = (ImageView)courseLayout.findViewById(R.id.listimg); 
        courseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		    	@SuppressWarnings("unused")
				Context ctx=v.getContext();
				
				 try {
		        	 // Course filters recipes through the recipe_course link table, with the
		        	 // course id supplied by the choice step.
		        	 SQLTask wrkSQLTask = new SQLTask();
		        	 wrkSQLTask.setName("RCourse");
		        	 wrkSQLTask.setSelects("main","T1.recipe_id as _id,T1.recipe_name as Title,T1.POINT_PER_SERVING_PV2 as points");
		        	 // The where clause tests T2.course_id and T2.obsolete_flag. Recipes with no
		        	 // course row get NULLs from the outer join and drop out, so the result
		        	 // behaves like an inner join.
		        	 wrkSQLTask.setFroms("main","recipe T1 left outer join recipe_course T2 on T1.recipe_id=T2.recipe_id");
		        	 wrkSQLTask.setWheres("main","T2.course_id=?001");
	        		 wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y' and T2.obsolete_flag <>'Y'");
		        	 wrkSQLTask.setOrders("main","2");
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
		        	 wrkSQLTaskChoice.setActivityname("ChoicesList");
		        	 wrkSQLTaskChoice.setName("RCourse");
		        	 wrkSQLTaskChoice.setTitle("Course");
		        	 // Query whose rows (_id, Title) are offered as choices; non-obsolete courses
		        	 // sorted by name.
		        	 wrkSQLTaskChoice.setSqltouse("select course_id as _id,course_name as Title from course where obsolete_flag <> 'Y' order by Title");
		        	 wrkSQLTaskChoice.setParamtag("?001");
		        	 wrkSQLTask.setChoice(wrkSQLTaskChoice);
		        	 
		        	 // A second choice object acts as the final step: once a value has been
		        	 // picked, results go to the recipe results viewer.
		        	 SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
		        	 wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundRecipes");
		        	 wrkSQLTaskChoice1.setName("DisplayResults");
		        	 wrkSQLTaskChoice1.setTitle("");
		        	 wrkSQLTask.setLastact(wrkSQLTaskChoice1);
		        	 
		        	 SQLTasks.add(wrkSQLTask);
		        	 
		        	 // Unlike Points values, the first screen is the generic choice list, not the
		        	 // results viewer.
		        	 StackedViewer = "com.belvarex.library.SQLChoicesList";
		         	 Intent intent = new Intent(v.getContext(),Class.forName(StackedViewer));
		        	 intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "RCourse");
		         	 startActivityForResult(intent,4003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
        });
        
// ----------------------------------------------------------------------------
// Cuisine
// ----------------------------------------------------------------------------
        
        RelativeLayout cuisineLayout = (RelativeLayout) findViewById(R.id.cuisinelayout);
        ImageView cuisineImg = (ImageView)cuisineLayout.findViewById(R.id.listimg); 
        cuisineImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		    	@SuppressWarnings("unused")
				Context ctx=v.getContext();
				
				 try {
		        	 // Cuisine needs no join, because cuisine_id is a column of the recipe table
		        	 // itself; the where clause leaves it unqualified.
		        	 SQLTask wrkSQLTask = new SQLTask();
		        	 wrkSQLTask.setName("RCuisine");
		        	 wrkSQLTask.setSelects("main","T1.recipe_id as _id,T1.recipe_name as Title,T1.POINT_PER_SERVING_PV2 as points");
		        	 wrkSQLTask.setFroms("main","recipe T1");
		        	 // With only T1 in the from clause, the unqualified cuisine_id can refer only
		        	 // to recipe.
		        	 wrkSQLTask.setWheres("main","cuisine_id=?001");
	        		 wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
		        	 wrkSQLTask.setOrders("main","2");
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
		        	 wrkSQLTaskChoice.setActivityname("ChoicesList");
		        	 wrkSQLTaskChoice.setName("RCuisine");
		        	 wrkSQLTaskChoice.setTitle("Cuisine");
		        	 wrkSQLTaskChoice.setSqltouse("select cuisine_id as _id,cuisine_desc as Title from cuisine where obsolete_flag <> 'Y' order by Title");
		        	 wrkSQLTaskChoice.setParamtag("?001");
		        	 wrkSQLTask.setChoice(wrkSQLTaskChoice);
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
		        	 wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundRecipes");
		        	 wrkSQLTaskChoice1.setName("DisplayResults");
		        	 wrkSQLTaskChoice1.setTitle("");
		        	 wrkSQLTask.setLastact(wrkSQLTaskChoice1);
		        	 
		        	 SQLTasks.add(wrkSQLTask);
		        	 
		        	 StackedViewer = "com.belvarex.library.SQLChoicesList";
		         	 Intent intent = new Intent(v.getContext(),Class.forName(StackedViewer));
		        	 intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "RCuisine");
		         	 startActivityForResult(intent,4003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
        });
        
        
// ----------------------------------------------------------------------------
// Dietary Preference
// ----------------------------------------------------------------------------
        
        RelativeLayout dietLayout = (RelativeLayout) findViewById(R.id.dietpreflayout);
        ImageView dietImg = (ImageView)dietLayout.findViewById(R.id.listimg); 
        dietImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		    	@SuppressWarnings("unused")
				Context ctx=v.getContext();
				
				 try {
		        	 // Dietary preference joins recipe_diet_cat, so a recipe with several diet
		        	 // categories appears only in the rows for the chosen one.
		        	 SQLTask wrkSQLTask = new SQLTask();
		        	 wrkSQLTask.setName("RDietaryPreference");
		        	 wrkSQLTask.setSelects("main","T1.recipe_id as _id,T1.recipe_name as Title,T1.POINT_PER_SERVING_PV2 as points");
		        	 wrkSQLTask.setFroms("main","recipe T1 left outer join recipe_diet_cat T2 on T1.recipe_id=T2.recipe_id");
		        	 wrkSQLTask.setWheres("main","T2.diet_cat_id=?001");
	        		 wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y' and T2.obsolete_flag <>'Y'");
		        	 wrkSQLTask.setOrders("main","2");
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
		        	 wrkSQLTaskChoice.setActivityname("ChoicesList");
		        	 wrkSQLTaskChoice.setName("RDietaryPreference");
		        	 wrkSQLTaskChoice.setTitle("Dietary Preference");
		        	 // Here the choice list is ordered by column position 2, which is Title.
		        	 wrkSQLTaskChoice.setSqltouse("select diet_cat_id as _id,diet_cat_name as Title from special_diet_category where obsolete_flag <> 'Y' order by 2");
		        	 wrkSQLTaskChoice.setParamtag("?001");
		        	 wrkSQLTask.setChoice(wrkSQLTaskChoice);
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
		        	 wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundRecipes");
		        	 wrkSQLTaskChoice1.setName("DisplayResults");
		        	 wrkSQLTaskChoice1.setTitle("");
		        	 wrkSQLTask.setLastact(wrkSQLTaskChoice1);
		        	 
		        	 SQLTasks.add(wrkSQLTask);
		        	 
		        	 StackedViewer = "com.belvarex.library.SQLChoicesList";
		         	 Intent intent = new Intent(v.getContext(),Class.forName(StackedViewer));
		        	 intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "RDietaryPreference");
		         	 startActivityForResult(intent,4003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
        });
        
        
// ----------------------------------------------------------------------------
// Difficulty Level
// ----------------------------------------------------------------------------
        
        RelativeLayout difficultyLayout = (RelativeLayout) findViewById(R.id.difflevellayout);
        ImageView difficultyImg = (ImageView)difficultyLayout.findViewById(R.id.listimg); 
        difficultyImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		    	@SuppressWarnings("unused")
				Context ctx=v.getContext();
				
				 try {
		        	 // Difficulty level is a column of recipe (T1.difficulty_level_id), so there
		        	 // is no join and only T1's obsolete flag is checked.
		        	 SQLTask wrkSQLTask = new SQLTask();
		        	 wrkSQLTask.setName("RDifficultyLevel");
		        	 wrkSQLTask.setSelects("main","T1.recipe_id as _id,T1.recipe_name as Title,T1.POINT_PER_SERVING_PV2 as points");
		        	 wrkSQLTask.setFroms("main","recipe T1");
		        	 wrkSQLTask.setWheres("main","T1.difficulty_level_id=?001");
	        		 wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
		        	 wrkSQLTask.setOrders("main","2");
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
		        	 wrkSQLTaskChoice.setActivityname("ChoicesList");
		        	 wrkSQLTaskChoice.setName("RDifficultyLevel");
		        	 wrkSQLTaskChoice.setTitle("Difficulty Level");
		        	 wrkSQLTaskChoice.setSqltouse("select difficulty_level_id as _id,difficulty_level_desc as Title from difficulty_level where obsolete_flag <> 'Y' order by 2");
		        	 wrkSQLTaskChoice.setParamtag("?001");
		        	 wrkSQLTask.setChoice(wrkSQLTaskChoice);
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
		        	 wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundRecipes");
		        	 wrkSQLTaskChoice1.setName("DisplayResults");
		        	 wrkSQLTaskChoice1.setTitle("");
		        	 wrkSQLTask.setLastact(wrkSQLTaskChoice1);
		        	 
		        	 SQLTasks.add(wrkSQLTask);
		        	 
		        	 StackedViewer = "com.belvarex.library.SQLChoicesList";
		         	 Intent intent = new Intent(v.getContext(),Class.forName(StackedViewer));
		        	 intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "RDifficultyLevel");
		         	 startActivityForResult(intent,4003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
        });
        
 // ----------------------------------------------------------------------------
 // Prep Time
 // ----------------------------------------------------------------------------
        
        RelativeLayout prepTimeLayout = (RelativeLayout) findViewById(R.id.preptimelayout);
        ImageView prepTimeImg = (ImageView)prepTimeLayout.findViewById(R.id.listimg); 
        prepTimeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		    	@SuppressWarnings("unused")
				Context ctx=v.getContext();
				
				 try {
		        	 // Prep time uses its own screen instead of a choice list, and it has no
		        	 // setSqltouse query.
		        	 SQLTask wrkSQLTask = new SQLTask();
		        	 wrkSQLTask.setName("RPrepTime");
		        	 wrkSQLTask.setSelects("main","T1.recipe_id as _id,T1.recipe_name as Title,T1.POINT_PER_SERVING_PV2 as points");
		        	 wrkSQLTask.setFroms("main","recipe T1");
		        	 // The clause has no operator before ?001, so whatever replaces the tag must
		        	 // carry the comparison too. For example, replacing it with "<= 30" would give
		        	 // T1.prep_time <= 30.
		        	 wrkSQLTask.setWheres("main","T1.prep_time ?001");
	        		 wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
		        	 wrkSQLTask.setOrders("main","2");
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
		        	 // The choice step points at the prep-time screen, and its title comes from
		        	 // the findRecipeTotalTime string.
		        	 wrkSQLTaskChoice.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWPrepTime");
		        	 wrkSQLTaskChoice.setName("RPrepTime");
		        	 wrkSQLTaskChoice.setTitle(v.getContext().getString(R.string.findRecipeTotalTime));
		        	 wrkSQLTaskChoice.setParamtag("?001");
		        	 wrkSQLTask.setChoice(wrkSQLTaskChoice);
		        	 
		        	 SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
		        	 wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundRecipes");
		        	 wrkSQLTaskChoice1.setName("DisplayResults");
		        	 wrkSQLTaskChoice1.setTitle("");
		        	 wrkSQLTask.setLastact(wrkSQLTaskChoice1);
		        	 
		        	 SQLTasks.add(wrkSQLTask);
		        	 
		        	 // This criterion launches the prep-time screen directly, so StackedViewer
		        	 // holds that class name for onResume.
		        	 StackedViewer = getApplicationContext().getPackageName()+".viewcontrollers.WWPrepTime";
		        	 Intent intent = new Intent(v.getContext(),Class.forName(StackedViewer));
		        	 intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "RPrepTime");
		         	 startActivityForResult(intent,4003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
        });
        
//----------------------------------------------------------------------------
//Special Occasion
//----------------------------------------------------------------------------
       
       RelativeLayout occasionLayout = (RelativeLayout) findViewById(R.id.specoccaslayout);
       ImageView occasionImg = (ImageView)occasionLayout.findViewById(R.id.listimg); 
       occasionImg.setOnClickListener(new View.OnClickListener() {
    	   @Override
    	   public void onClick(View v) {
    		   @SuppressWarnings("unused")
    		   Context ctx=v.getContext();

    		   try {
    			   // Special occasion joins recipe_occasion and filters on both tables' obsolete
    			   // flags, like Course and Dietary Preference.
    			   SQLTask wrkSQLTask = new SQLTask();
    			   wrkSQLTask.setName("RSpecialOccasion");
    			   wrkSQLTask.setSelects("main","T1.recipe_id as _id,T1.recipe_name as Title,T1.POINT_PER_SERVING_PV2 as points");
    			   wrkSQLTask.setFroms("main","recipe T1 left outer join recipe_occasion T2 on T1.recipe_id=T2.recipe_id");
    			   wrkSQLTask.setWheres("main","T2.occasion_id=?001");
    			   wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y' and T2.obsolete_flag <>'Y'");
    			   wrkSQLTask.setOrders("main","2");

    			   SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
    			   wrkSQLTaskChoice.setActivityname("ChoicesList");
    			   wrkSQLTaskChoice.setName("RSpecialOccasion");
    			   wrkSQLTaskChoice.setTitle("Special Occasion");
    			   wrkSQLTaskChoice.setSqltouse("select occasion_id as _id,occasion_name as Title from occasion where obsolete_flag <> 'Y' order by Title");
    			   wrkSQLTaskChoice.setParamtag("?001");
    			   wrkSQLTask.setChoice(wrkSQLTaskChoice);

    			   SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
    			   wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundRecipes");
    			   wrkSQLTaskChoice1.setName("DisplayResults");
    			   wrkSQLTaskChoice1.setTitle("");
    			   wrkSQLTask.setLastact(wrkSQLTaskChoice1);

    			   SQLTasks.add(wrkSQLTask);

    			   StackedViewer = "com.belvarex.library.SQLChoicesList";
    			   Intent intent = new Intent(v.getContext(),Class.forName(StackedViewer));
    			   intent.putExtra(getApplicationContext().getPackageName() + ".sqltask", "RSpecialOccasion");
    			   startActivityForResult(intent,4003);
    		   } catch (ClassNotFoundException e) {
    			   e.printStackTrace();
    		   }
    	   }
       });
	}

	/**
	 * Override of dispatchKeyEvent().  Lets allowMenuKey() consume the event first,
	 * then handles the home, back and menu keys on key down.  Back closes the
	 * navigator drawer if it is open, otherwise it finishes this activity.
	 * 
	 * @param event The KeyEvent object. 
	 *
	 ***********************************************************************/
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// allowMenuKey, from the superclass, gets the event first; if it returns true the event is
		// consumed and none of the handling below runs.
		boolean it;
		it=allowMenuKey(event);
		if (it) {
			return true;
		}

		switch(event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch(event.getKeyCode()) {
			case KeyEvent.KEYCODE_MENU:
		    	if (! event.isCanceled()) {
		    		
		    	}
		    	 // Returning true consumes menu-key down without passing it on to super.
		    	 mMenuDown = true;
		    	return true;
			case KeyEvent.KEYCODE_HOME:
		    	if (! event.isCanceled()) {
		    	}
				 // Home-key down is likewise consumed and only records the flag.
				 mHomeDown = true;
				 return true;
			case KeyEvent.KEYCODE_BACK:
		    	if (! event.isCanceled()) {
		    		// The first back press with the drawer open just closes it. Only a back press
		    		// with the drawer closed finishes this activity.
		    		if (navAdapter.IsDrawerOpen())
		    		{
		    			navAdapter.closeDrawer();
		    		}
		    		else {
		    		   finish();  // exit current activity
		    		}
		    	}
		    	 // Set even for a canceled event, and back-key down is consumed whether or not
		    	 // anything was done.
		    	 mBackDown = true;
		    	 return true;
			default:
				break;
			}
			break;
		}
		// Every key other than menu, home and back, and every non-down action, gets the default
		// handling.
		return super.dispatchKeyEvent(event);
	}	

	/**
	 * Override method called by activity when an activity you started
	 * with the current activity is passing data back.
	 * Note: StackedViewer is set to "" so onResume does not start activity again.
	 * 
	 * @param requestCode The numeric request code.
	 * @param resultCode The numeric result code returned.
	 * @param data The attached Intent object.
	 *
	 **********************************************/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Clearing StackedViewer here matters because onActivityResult runs before onResume when
		// this activity returns to the front. Without it, onResume would relaunch the screen that
		// just closed.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4003) {
			StackedViewer = "";
			// Result codes 9999 and 6060 are passed up the chain. For example, if the results
			// viewer returns 9999, this activity sets 9999 as its own result and finishes, so its
			// caller sees 9999 as well. Other codes leave this screen open.
			if (resultCode == 9999||resultCode == 6060) {  // bubble up complete
				this.setResult(resultCode);
				finish();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A non-empty name means a launched screen has not yet reported back through request code
		// 4003, so it is started again.
		if (! StackedViewer.equals("")) {
	    	try{
		    	// restart the stacked viewer
		    	Intent intent = new Intent(getApplicationContext(),Class.forName(StackedViewer));
		    	// SINGLE_TOP keeps a new instance from being created if that activity is already
		    	// at the top of the task.
		    	intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        // It reuses 4003, so the result is still handled by onActivityResult.
		        startActivityForResult(intent,4003);
			} catch (ClassNotFoundException e) {	
				// On failure the trace is printed; StackedViewer keeps its value, so the next
				// resume tries the same class again.
				e.printStackTrace();
			}
		}

	      // Skipped on the first resume and while the activity is finishing; fastAppSwitching is
	      // also skipped when Globals.UserType is "Finish".
	      if (!initialResume && !isFinishing()) {
	          if (!Globals.UserType.equals("Finish"))
	        	  super.fastAppSwitching();
	      }else {
	          // Only the first pass reaches this branch with initialResume true. Later passes land
	          // here only when the activity is finishing, and then setting false again changes
	          // nothing.
	          initialResume = false;
	      }   
	}
}
