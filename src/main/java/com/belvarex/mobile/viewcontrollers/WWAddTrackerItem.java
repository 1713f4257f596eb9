/*
 * Shows the add-to-tracker menu: six tiles and a search field, each opening another screen with
 * request code 3003. The quick add, calculator, restaurants and favorites tiles record the
 * launched class in StackedViewer. onResume uses that value to bring the screen back to front, and
 * onActivityResult clears it once a 3003 result arrives. The restaurants and activities tiles
 * first register a named SQLTask with SQLTasks and then start the shared choice list, passing only
 * the task name as an extra, so the task must be added before the intent is sent. Result codes
 * 9999 and 6060 from any child are passed up and end this screen too.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

public class WWAddTrackerItem extends CPSActivity {

	private DataTasks dataTasks;
	private NavigatorAdapter navAdapter;
	/**
	 * Fully qualified class name of the child screen last opened from a tile, or empty when none
	 * is pending. Only the quick add, calculator, restaurants and favorites handlers set it.
	 */
	private String StackedViewer = "";
	private boolean initialResume = true; // the first resume skips fastAppSwitching
	@Override
	public void onDestroy() {
		// The adapter is cleared and dropped so it holds no views past destruction; the null check
		// covers a destroy that comes before onCreate reached its last line.
		if ( navAdapter != null ) {
			navAdapter.clear();
			navAdapter = null;
		}
		System.gc();
		super.onDestroy();
	}
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) { // Physical button event.
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		// allowMenuKey sees the event first; when it reports the event handled, nothing below runs
		// and the event is consumed.
		boolean handle = allowMenuKey(event);
		if ( handle ) return true;
		if ( action == KeyEvent.ACTION_DOWN ) {
			switch (keyCode) {
				// Home and menu key-downs are consumed with no action taken.
				case KeyEvent.KEYCODE_HOME:
					if ( !event.isCanceled() ) {
					}
					return true;
				// Volume keys go to the default handling, so system volume handling still applies.
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return super.dispatchKeyEvent(event);
				case KeyEvent.KEYCODE_VOLUME_UP:
					return super.dispatchKeyEvent(event);
				// Back closes the navigation drawer first when it is open; only a back press with
				// the drawer closed leaves the screen. Cancelled presses are still consumed.
				case KeyEvent.KEYCODE_BACK:
					if ( !event.isCanceled() ) {
						if ( navAdapter.IsDrawerOpen() ) {
							navAdapter.closeDrawer();
						} else {
							finish();
						}
					}
					return true;
				case KeyEvent.KEYCODE_MENU:
					if ( !event.isCanceled() ) {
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
		// The layout is inflated into a root made here, and this same root is the one handed to
		// NavigatorAdapter at the end of onCreate.
		RelativeLayout nlayoutview;
		nlayoutview = new RelativeLayout(getApplicationContext());
		LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.addtrackeritem, nlayoutview, true);
		setContentView(nlayoutview);
		RelativeLayout wrkLayout = (RelativeLayout) findViewById(R.id.quickaddlayout);
		// Every tile holds an ImageView with the same id listimg, so each lookup is scoped to that
		// tile's own layout; a lookup from the activity would return only the first match.
		ImageView wrkImg = (ImageView) wrkLayout.findViewById(R.id.listimg);
		wrkImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				try {
					String className = "";
					Intent intent = null;
					className = "com.belvarex.mobile.viewcontrollers.WWAddTrackerQuickAddAlias";
					// The class is recorded before launch so onResume can bring this screen back
					// to front. When the child returns, onActivityResult runs before onResume, so
					// a normal return clears the value first.
					StackedViewer = className;
					intent = new Intent(context, Class.forName(className));
					// All tiles share request code 3003, so onActivityResult treats every child
					// the same way.
					startActivityForResult(intent, 3003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		RelativeLayout wrkLayout1 = (RelativeLayout) findViewById(R.id.calculatorlayout);
		ImageView wrkImg1 = (ImageView) wrkLayout1.findViewById(R.id.listimg);
		wrkImg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				try {
					String className = "";
					Intent intent = null;
					className = "com.belvarex.mobile.viewcontrollers.WWCalculatorAlias";
					StackedViewer = className;
					intent = new Intent(context, Class.forName(className));
					startActivityForResult(intent, 3003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		RelativeLayout wrkLayout2 = (RelativeLayout) findViewById(R.id.restaurantlayout);
		ImageView wrkImg2 = (ImageView) wrkLayout2.findViewById(R.id.listimg);
		wrkImg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				try {
					String className = "";
					Intent intent = null;
					SQLTask wrkSQLTask = new SQLTask();
					wrkSQLTask.setName("RestaurantsTracker");
					// Title joins brand and item name, each prefixed with a space only when it is
					// non-empty, and ltrim then drops the leading space. Example: brand Acme and
					// name Burger give ' Acme Burger', trimmed to 'Acme Burger'; a null brand with
					// name Burger gives 'Burger'.
					String sel = "T1.food_item_id AS _id,ltrim(" +
							"case ifnull(T1.brand_name,\"\") when \"\" then \"\" else \" \"||T1.brand_name end" +
							"||case T1.wwi_food_item_name when \"\" then \"\" else \" \"||T1.wwi_food_item_name end" +
							") as Title,T1.pv2_point_off as points,T1.satisfaction_indicator";
					wrkSQLTask.setSelects("main",sel);
					wrkSQLTask.setFroms("main","food_item T1, food_manufacturer T3");
					// ?001 is the tag the restaurant choice below declares with setParamtag, which
					// ties the chosen manufacturer to this condition.
					wrkSQLTask.setWheres("main","T3.manufacturer_id=?001");
					// Each extra where fragment starts with "and" so it can follow the main
					// condition.
					String wher = "and T1.obsolete_flag <>'Y'";
					wrkSQLTask.setWheres("obsolete",wher);
					wher = "and T1.manufacturer_id=T3.manufacturer_id";
					wrkSQLTask.setWheres("joinmanufacturer",wher);
					// Orders by the second selected column, Title.
					wrkSQLTask.setOrders("main","2");
					SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
					wrkSQLTaskChoice.setActivityname("ChoicesListAlias");
					wrkSQLTaskChoice.setName("Restaurants");
					wrkSQLTaskChoice.setTitle("Restaurants");
					// First step: list the restaurants to pick from. Only manufacturers that are
					// not obsolete and are flagged for the restaurant list appear, sorted by name.
					wrkSQLTaskChoice.setSqltouse("select T1.manufacturer_id as _id,T1.manufacturer_desc as Title from food_manufacturer T1 where T1.obsolete_flag <> 'Y' and T1.display_in_rest_list = 'Y' order by Title");
					wrkSQLTaskChoice.setParamtag("?001");
					wrkSQLTask.setChoice(wrkSQLTaskChoice);
					wrkSQLTaskChoice = new SQLTaskChoice();
					// Step after a pick: the found-foods screen, named from the running package.
					wrkSQLTaskChoice.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWViewFoundFoods");
					wrkSQLTaskChoice.setName("DisplayResults");
					wrkSQLTaskChoice.setTitle("");
					wrkSQLTask.setLastact(wrkSQLTaskChoice);
					// The task is registered under its name before launch because the intent
					// carries only that name, in the extra keyed by the package name plus
					// ".sqltask".
					SQLTasks.add(wrkSQLTask);
					className = "com.belvarex.library.SQLChoicesListAlias";
					StackedViewer = className;
					intent = new Intent(context, Class.forName(className));
					intent.putExtra(getApplicationContext().getPackageName()+".sqltask" ,"RestaurantsTracker");
					startActivityForResult(intent, 3003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		RelativeLayout wrkLayout3 = (RelativeLayout) findViewById(R.id.favoriteslayout);
		ImageView wrkImg3 = (ImageView) wrkLayout3.findViewById(R.id.listimg);
		wrkImg3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				try {
					String className = "";
					Intent intent = null;
					className = "com.belvarex.mobile.viewcontrollers.WWFindFavorites";
					StackedViewer = className;
					intent = new Intent(context, Class.forName(className));
					startActivityForResult(intent, 3003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		RelativeLayout wrkLayout4 = (RelativeLayout) findViewById(R.id.recentlylayout);
		ImageView wrkImg4 = (ImageView) wrkLayout4.findViewById(R.id.listimg);
		wrkImg4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				try {
					String className = "";
					Intent intent = null;
					className = "com.belvarex.mobile.viewcontrollers.WWFindRecentlyAddedAlias";
					// Unlike the first four tiles, neither this tile, the activities tile nor the
					// search field sets StackedViewer, so onResume never reopens them.
					intent = new Intent(context, Class.forName(className));
					startActivityForResult(intent, 3003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		RelativeLayout wrkLayout5 = (RelativeLayout) findViewById(R.id.activitieslayout);
		ImageView wrkImg5 = (ImageView) wrkLayout5.findViewById(R.id.listimg);
		wrkImg5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				try {
					String className = "";
					Intent intent = null;
					// The activities task sets only a choice and a last step. The choice query
					// lists non-obsolete exercises by name with their intensity id, and a pick
					// goes on to WWAddTrackerActivityAlias.
					SQLTask wrkSQLTask = new SQLTask();
					wrkSQLTask.setName("ActivitiesTracker");
					SQLTaskChoice wrkSQLTaskChoice = new SQLTaskChoice();
					wrkSQLTaskChoice.setActivityname("ChoicesListAlias");
					wrkSQLTaskChoice.setName("ActivitiesTracker");
					wrkSQLTaskChoice.setTitle("Activities");
					wrkSQLTaskChoice.setSqltouse("select T1.exer_id as _id,T1.exer_name as Title,T1.intensity_id from exercise T1 where T1.obsolete_flag<>'Y' order by Title");
					wrkSQLTaskChoice.setParamtag("?001");
					wrkSQLTask.setChoice(wrkSQLTaskChoice);
					wrkSQLTaskChoice = new SQLTaskChoice();
					wrkSQLTaskChoice.setActivityname(getApplicationContext().getPackageName()+".viewcontrollers.WWAddTrackerActivityAlias");
					wrkSQLTaskChoice.setName("DisplayResults");
					wrkSQLTaskChoice.setTitle("");
					wrkSQLTask.setLastact(wrkSQLTaskChoice);
					SQLTasks.add(wrkSQLTask);
					className = "com.belvarex.library.SQLChoicesListAlias";
					intent = new Intent(context, Class.forName(className));
					intent.putExtra(getApplicationContext().getPackageName()+".sqltask" ,"ActivitiesTracker");
					startActivityForResult(intent, 3003);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		EditText search;
		search = (EditText) findViewById(R.id.SearchText);
		if ( search != null ) {
			// TYPE_NULL keeps the soft keyboard from opening, so a tap simply opens WWFindSearch.
			search.setInputType(InputType.TYPE_NULL);
			search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Context context = v.getContext();
					try {
						String className = "";
						Intent intent = null;
						className = "com.belvarex.mobile.viewcontrollers.WWFindSearch";
						intent = new Intent(context, Class.forName(className));
						startActivityForResult(intent, 3003);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			});		}
		dataTasks = new DataTasks();
		// Built after setContentView so the adapter receives the inflated root. dispatchKeyEvent
		// calls it on every back press, so it must exist by then.
		navAdapter = new NavigatorAdapter(this,R.layout.navigatorcell,nlayoutview,Globals.UserType,dataTasks);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any 3003 result, whatever its code, clears StackedViewer so the next onResume does not
		// reopen the child.
		super.onActivityResult(requestCode, resultCode, data);
		if ( requestCode == 3003 ) {
			StackedViewer = "";
			// Codes 9999 and 6060 are forwarded to this screen's own caller and close this screen,
			// unwinding the stack one more level.
			if ( resultCode == 9999 || resultCode == 6060 ) {
				setResult(resultCode);
				finish();
			}
		}
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // A non-empty StackedViewer means a child was started and no result has come back yet. It
	    // is restarted with REORDER_TO_FRONT, so an existing instance in the task is brought
	    // forward rather than a new one created.
	    if (!StackedViewer.equals("")){
	    	try {
			    Intent i = new Intent(getApplicationContext(), Class.forName(StackedViewer));
			    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			    this.startActivityForResult(i,3003);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
	    }
		// The first resume follows onCreate and only clears initialResume. Later resumes call
		// fastAppSwitching unless the activity is finishing or Globals.UserType is "Finish".
		if ( !initialResume ) {
			if ( !isFinishing() && !Globals.UserType.equals("Finish") ) {
				super.fastAppSwitching();
			}
	    } else {
	    	initialResume = false;
	    }
	}
}
