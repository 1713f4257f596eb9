/*
 * Shows the find hub: tiles that each open a search screen, a read-only search field and the
 * navigation drawer. Each tile starts its screen with request code 3003; the restaurant and
 * activity tiles first register an SQLTask in SQLTasks and pass its name to SQLChoicesList. The
 * foods, meals, recipes, restaurants and favorites tiles record the launched class in
 * StackedViewer. onActivityResult clears that value, and onResume uses it, while still set, to
 * bring that screen back to front. Result codes 9999 and 6060 send the user on to the daily
 * tracker or the untracked items screen and close this one.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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

public class WWFind extends CPSActivity {
  protected static String COMPONENT = "WWFind";
  private DataTasks dataTasks;
  /**
   * Class name of the child screen launched from a tile, or empty; it is kept so onResume can
   * reopen that screen until its 3003 result arrives.
   */
  private String StackedViewer = "";
  /**
   * True only until the first onResume, so the first display never triggers fastAppSwitching.
   */
  private boolean initialResume = true;
  
  @Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
	  // Keys that allowMenuKey accepts are consumed here before any other handling.
	  if (allowMenuKey(event))
	  {
	    return true;
	  }
    
    // Only key-down is handled here; other actions fall through to the default dispatch.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (event.getKeyCode()) {
        // Back first closes an open drawer; only a Back with the drawer closed finishes the
        // screen. Canceled presses are still consumed.
        case KeyEvent.KEYCODE_BACK:
          if (!event.isCanceled()) {
            if (navAdapter.IsDrawerOpen())
            {
              navAdapter.closeDrawer();
            }
            else {
              Log.d(COMPONENT,"calling finish from within key handler");
              finish();
            }
          }
          return true;
        // Home and Menu are swallowed on key-down with no action.
        case KeyEvent.KEYCODE_HOME:
          if (!event.isCanceled()) { }
          return true;
        case KeyEvent.KEYCODE_MENU:
          if (!event.isCanceled()) {
            ;
          }
          return true;
      }        	
    }
    return super.dispatchKeyEvent(event);
	}
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    RelativeLayout nlayoutview = new RelativeLayout(getApplicationContext());
    String inflater = Context.LAYOUT_INFLATER_SERVICE;
    LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(inflater);
    li.inflate(R.layout.find, nlayoutview, true);
    
    setContentView(nlayoutview);
    
    // Each tile layout holds its own listimg view, so the id is looked up inside the tile and not
    // in the whole window.
    RelativeLayout wrkLayout = (RelativeLayout)findViewById(R.id.foodslayout);
    ImageView wrkImg = (ImageView)wrkLayout.findViewById(R.id.listimg);
    wrkImg.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Class<?> c = v.getContext().getClass();
        try {
          // Recorded before launch so onResume can reopen this screen if this screen resumes
          // without a 3003 result.
          StackedViewer = "com.belvarex.mobile.viewcontrollers.WWFindFoods";
          Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWFindFoods"));
          startActivityForResult(intent, 3003);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }    	
    });
    
    RelativeLayout wrkLayout1 = (RelativeLayout)findViewById(R.id.mealslayout);
    ImageView wrkImg1 = (ImageView)wrkLayout1.findViewById(R.id.listimg);
    wrkImg1.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Class<?> c = v.getContext().getClass();
        try {
          StackedViewer = "com.belvarex.mobile.viewcontrollers.WWFindMeals";
          Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWFindMeals"));
          startActivityForResult(intent, 3003);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }    	
    });

    RelativeLayout wrkLayout2 = (RelativeLayout)findViewById(R.id.recipeslayout);
    ImageView wrkImg2 = (ImageView)wrkLayout2.findViewById(R.id.listimg);
    wrkImg2.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Class<?> c = v.getContext().getClass();
        try {
          StackedViewer = "com.belvarex.mobile.viewcontrollers.WWFindRecipes";
          Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWFindRecipes"));
          startActivityForResult(intent, 3003);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }    	
    });
    
    RelativeLayout wrkLayout3 = (RelativeLayout)findViewById(R.id.restaurantlayout);
    ImageView wrkImg3 = (ImageView)wrkLayout3.findViewById(R.id.listimg);
    wrkImg3.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Class<?> c = v.getContext().getClass();
        try {
          SQLTask wrkSQLTask = new SQLTask();
          wrkSQLTask.setName("Restaurants");
          // Builds the food query for one restaurant, with ?001 in the main where clause matching
          // the param tag of the choice step below. Title joins brand and item name with spaces
          // and trims the left side: brand "Acme" and name "Burger" give " Acme Burger", then
          // "Acme Burger", and a null or empty brand gives just "Burger".
          wrkSQLTask.setSelects("main",
          	                    "T1.food_item_id AS _id,"+
          	                    "ltrim(case ifnull(T1.brand_name,\"\") when \"\" then \"\" else \" \"||T1.brand_name end||case T1.wwi_food_item_name when \"\" then \"\" else \" \"||T1.wwi_food_item_name end) as Title,"+
                            		"T1.pv2_point_off as points,"+
          	                    "T1.satisfaction_indicator");
          wrkSQLTask.setFroms("main","food_item T1, food_manufacturer T3");
          wrkSQLTask.setWheres("main","T3.manufacturer_id=?001");
                            	  
          // These extra where fragments each begin with "and"; they drop obsolete items and join
          // each item to its manufacturer.
          wrkSQLTask.setWheres("obsolete","and T1.obsolete_flag <>'Y'");
          wrkSQLTask.setWheres("joinmanufacturer","and T1.manufacturer_id=T3.manufacturer_id");
                            	  
          // 2 is the position of Title in the select list.
          wrkSQLTask.setOrders("main", "2");
          SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
          wrkSQLTaskChoice.setActivityname("ChoicesList");
          wrkSQLTaskChoice.setName("Restaurants");
          wrkSQLTaskChoice.setTitle("Restaurants");
          // The first step lists restaurants: manufacturers that are not obsolete and are flagged
          // for the restaurant list, sorted by name. Its param tag matches ?001 in the main query.
          wrkSQLTaskChoice.setSqltouse("select T1.manufacturer_id as _id,T1.manufacturer_desc as Title from food_manufacturer T1 where T1.obsolete_flag <> 'Y' and T1.display_in_rest_list = 'Y' order by Title");
          wrkSQLTaskChoice.setParamtag("?001");
          wrkSQLTask.setChoice(wrkSQLTaskChoice);
          SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
          wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName() + ".viewcontrollers.WWViewFoundFoods");
          wrkSQLTaskChoice1.setName("DisplayResults");
          wrkSQLTaskChoice1.setTitle("");
          // After a restaurant is picked, results go to WWViewFoundFoods, named with this app's
          // package.
          wrkSQLTask.setLastact(wrkSQLTaskChoice1);
          // Registered under the name "Restaurants", the same string passed in the intent extra
          // below, which is how SQLChoicesList is told which task to use.
          SQLTasks.add(wrkSQLTask);
          
          StackedViewer = "com.belvarex.library.SQLChoicesList";
          Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.library.SQLChoicesList"));
          intent.putExtra(getApplicationContext().getPackageName()+".sqltask", "Restaurants");
          startActivityForResult(intent, 3003);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }    	
    });

    RelativeLayout wrkLayout4 = (RelativeLayout)findViewById(R.id.favoriteslayout);
    ImageView wrkImg4 = (ImageView)wrkLayout4.findViewById(R.id.listimg);
    wrkImg4.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Class<?> c = v.getContext().getClass();
        try {
          StackedViewer = "com.belvarex.mobile.viewcontrollers.WWFindFavorites";
          Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWFindFavorites"));
          startActivityForResult(intent, 3003);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }    	
    });
    
    RelativeLayout wrkLayout5 = (RelativeLayout)findViewById(R.id.recentlylayout);
    ImageView wrkImg5 = (ImageView)wrkLayout5.findViewById(R.id.listimg);
    wrkImg5.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Class<?> c = v.getContext().getClass();
        try {

          // Unlike the tiles above, this tile and the activities tile do not set StackedViewer, so
          // onResume never reopens them.
          Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWFindRecentlyAdded"));
          startActivityForResult(intent, 3003);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }      
    });

    RelativeLayout wrkLayout6 = (RelativeLayout)findViewById(R.id.activitieslayout);
    ImageView wrkImg6 = (ImageView)wrkLayout6.findViewById(R.id.listimg);
    wrkImg6.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Class<?> c = v.getContext().getClass();
        try {
          // The activities task has only a choice step, which lists non-obsolete exercises by
          // name, and a final step to WWAddTrackerActivity; no main query is set.
          SQLTask wrkSQLTask = new SQLTask();
          wrkSQLTask.setName("Activities");
          SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
          wrkSQLTaskChoice.setActivityname("ChoicesList");
          wrkSQLTaskChoice.setName("Activities");
          wrkSQLTaskChoice.setTitle("Activities");
          wrkSQLTaskChoice.setSqltouse("select T1.exer_id as _id,T1.exer_name as Title,T1.intensity_id from exercise T1 where T1.obsolete_flag<>'Y' order by Title");
          wrkSQLTaskChoice.setParamtag("?001");
          wrkSQLTask.setChoice(wrkSQLTaskChoice);
          SQLTaskChoice wrkSQLTaskChoice1 = new SQLTaskChoice();
          wrkSQLTaskChoice1.setActivityname(getApplicationContext().getPackageName() + ".viewcontrollers.WWAddTrackerActivity");
          wrkSQLTaskChoice1.setName("DisplayResults");
          wrkSQLTaskChoice1.setTitle("");
          wrkSQLTask.setLastact(wrkSQLTaskChoice1);
          SQLTasks.add(wrkSQLTask);
          
          Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.library.SQLChoicesList"));
          intent.putExtra(getApplicationContext().getPackageName()+".sqltask", "Activities");
          startActivityForResult(intent, 3003);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }      
    });
    
    EditText search = (EditText)findViewById(R.id.SearchText);
    if (search!=null) {
    	// Input type 0 keeps the soft keyboard from opening; the field only acts as a button that
    	// opens WWFindSearch.
    	search.setInputType(0);
      // Returning true consumes every touch, so a tap never gives the field focus and the search
      // screen opens once, when the finger lifts.
      search.setOnTouchListener(new View.OnTouchListener() {
          public boolean onTouch(View v, MotionEvent event) {
            try {
              if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWFindSearch"));
                startActivityForResult(intent, 3003);
              }
            } catch (ClassNotFoundException e) {
              e.printStackTrace();
            }
            return true;
          }
        });

        // Since touches are consumed above, this listener fires only for clicks not made by touch,
        // such as from a key or an accessibility action.
        search.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            Class<?> c = v.getContext().getClass();
            try {
              Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWFindSearch"));
              startActivityForResult(intent, 3003);
            } catch (ClassNotFoundException e) {
              e.printStackTrace();
            }
          }      
        });
      }
    dataTasks = new DataTasks();
    // navAdapter is the inherited drawer adapter used by the Back handling above; it gets the root
    // layout, the current user type and a new DataTasks.
    navAdapter = new NavigatorAdapter(this,R.layout.navigatorcell,nlayoutview,Globals.UserType, dataTasks);
  }
  
  @Override
  public void onActivityResult(int reqCode, int resCode, Intent data) {
    Log.d(COMPONENT, "req: " + reqCode + " res: " + resCode);
    
    super.onActivityResult(reqCode, resCode, data);
    
    // Any 3003 result means the child screen closed, so StackedViewer is cleared here; onResume
    // runs after this callback and then finds nothing to reopen.
    if (reqCode == 3003) {      
      StackedViewer = "";
      // 9999 moves on to the daily tracker, reusing an existing instance through REORDER_TO_FRONT,
      // and closes this screen even if that launch failed.
      if (resCode == 9999) {
        try {
          Intent intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWDailyTracker"));
          intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          startActivity(intent);
        } catch (Exception ex) { Log.e(COMPONENT, "onActivityResult", ex); }
        Log.d(COMPONENT, "calling finish");
        finish();
      }
      else if (resCode == 6060) {
        // we need to get to the untracked items screen
        
        try {
          // 6060 does the same for the untracked items screen.
          Intent intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWUntrackedItems"));
          intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          startActivity(intent);
        } catch (Exception ex) { Log.e(COMPONENT, "onActivityResult", ex); }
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
    // A StackedViewer that is still set means the child launched from a tile sent no 3003 result,
    // so it is brought back to front and awaited again.
    if (!StackedViewer.equals("")) {
      try {
        Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 3003);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }   
    // fastAppSwitching is skipped on the first resume, while finishing, and after killApp has set
    // UserType to "Finish".
    if ((initialResume) || (this.isFinishing()) || (Globals.UserType.equals("Finish"))) {
      initialResume = false;
    }
    else {
      super.fastAppSwitching();
    }
  } 
}
