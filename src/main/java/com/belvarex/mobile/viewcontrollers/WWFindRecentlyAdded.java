/*
 * Reads the recently_added table into four kinds of entries (foods, recipes, meals and activities)
 * and groups them by the day each was recorded. It flattens the groups newest day first, with a
 * day header before each group, and opens WWFindRecentlyAddedResults with that list. onCreate runs
 * the four loaders in a fixed order, and each loader feeds addObject, which fills the static
 * sorted map that loadDisplay then reads. The result code from the results screen decides whether
 * this activity passes that code on to its own caller or just closes. While StackedViewer names
 * the results screen, onResume brings that screen back.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.SimpleCrypto;
import com.belvarex.mobile.classes.WWActivityItem;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWFoodItem;
import com.belvarex.mobile.classes.WWMeal;
import com.belvarex.mobile.classes.WWRecipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WWFindRecentlyAdded extends CPSActivity {

	/**
	 * Request code for the results screen; onActivityResult ignores results that carry any other
	 * code.
	 */
	public static final int REQUEST_ID = 1003;
	/**
	 * Maps an eight-digit yyyyMMdd day key to the items recorded that day. It is static, so all
	 * instances share it, and onCreate replaces it, so entries from an earlier load are dropped.
	 */
	private static Map<String, ArrayList> sorted = null;

	RelativeLayout mainLayout;
	/**
	 * Holds the results activity's class name once loadDisplay has launched it. It is cleared
	 * again when a result other than 9999 or 6060 comes back; onResume relaunches the screen only
	 * while this is non-empty.
	 */
	private String StackedViewer = "";

	/**
	 * Stays true until the first onResume, so that first resume does not call fastAppSwitching.
	 */
	private boolean initialResume = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// initiate the layout
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		layoutview = new RelativeLayout(getApplicationContext());

		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated layout inside layoutview, so the view given to
		// setContentView already holds it.
		inflater.inflate(R.layout.recentactivities, layoutview, true);
		setContentView(layoutview);

		// Used as the log tag in every Log.e call in this class.
		COMPONENT = "WWFindRecentlyAdded";

		// Runs before loadDisplay, which indexes Globals.DAYS_OF_WEEK to build the day headers.
		Globals.fillDaysOfWeek(getApplicationContext());

		// load the navigator bar
		navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell,
				layoutview, Globals.UserType, new DataTasks());

		// A fresh map is created before the loaders run, because addObject writes into it and
		// would fail on null.
		sorted = new HashMap<String, ArrayList>();

		// Each loader catches its own exceptions, so a failure in one stops only that loader's
		// remaining rows and the later loaders still run; this outer catch mainly covers
		// getDatabase.
		try {
			DatabaseHelper db = WWApplication.getDatabase();

			// FILL Food, Recipe, Meal, Activity
			loadFoodItems(db);
			loadRecipeItems(db);
			loadMealItems(db);
			loadActivityItems(db);

		} catch (Exception ex) {
			Log.e(COMPONENT, "onCreate recently added", ex);
		}

		// Runs even when loading failed; the results screen then opens with an empty or partial
		// list.
		loadDisplay();
	}

	/********************************************************************************************************/

	public void loadDisplay() {
		// The keys are eight-digit yyyyMMdd strings, so a plain string sort is also a date sort.
		// Walking the sorted array from its end puts the newest day first. Each day adds one
		// header string, then that day's items in the order the loaders added them.
		try {

			// sort by keys which is the day of the item timestamps
			List<Object> items = new ArrayList<Object>();
			if (sorted != null && sorted.keySet().size() > 0) {
				String[] keys = new String[sorted.keySet().size()];
				sorted.keySet().toArray(keys);

				Arrays.sort(keys);

				Calendar cal = GregorianCalendar.getInstance();

				// put an entry for each date displayed
				for (int j = keys.length - 1; j >= 0; j--) {
					String key = keys[j];

					// Characters 0 to 3 give the year, 4 and 5 the month and 6 and 7 the day.
					// Calendar months start at zero, hence the minus one. A key shorter than eight
					// characters throws here, and the outer catch then logs it without opening the
					// results screen.
					cal.set(Calendar.YEAR, Integer.parseInt(key.substring(0, 4)));
					cal.set(Calendar.MONTH, Integer.parseInt(key.substring(4, 6)) - 1);
					cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(key.substring(6, 8)));

					// DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one indexes a seven-entry
					// array starting at Sunday. The month keeps its stored zero padding but the
					// day comes from the Calendar unpadded, so month 03 and day 07 give "03/7".
					String headerVal = Globals.DAYS_OF_WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1] + " " + key.substring(4, 6) + "/" + cal.get(Calendar.DAY_OF_MONTH);

					items.add(headerVal);

					ArrayList<Object> these = sorted.get(key);

					for (Object item : these) {
						items.add(item);
					}

				}
			}

			// Open the modal page.
			try {
				StackedViewer = "com.belvarex.mobile.viewcontrollers.WWFindRecentlyAddedResults";
				// The list travels through a static field rather than the intent, so it has to be
				// assigned before the activity is started.
				WWFindRecentlyAddedResults.items = items;
				Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
				startActivityForResult(intent, REQUEST_ID);

			} catch (Exception ugh) {

				Log.e(COMPONENT, "starting activity " + StackedViewer, ugh);
			}

		} catch (Throwable ex) {
			Log.e(COMPONENT, "loadDisplay", ex);
		}
	}

	/********************************************************************************************************/

	@Override
	public void onResume() {
		super.onResume();

		// While a results screen is recorded, returning here reorders that screen back to the
		// front instead of leaving this activity, which has no list of its own, on top.
		if (!StackedViewer.equals("")) {
			try {
				Intent intent = new Intent(getApplicationContext(),
						Class.forName(StackedViewer));
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, REQUEST_ID);
			} catch (ClassNotFoundException e) {
				Log.e(COMPONENT, "onResume", e);
			}

		}

		// The first resume, a finishing activity or a UserType of "Finish" only clears the flag;
		// every later ordinary resume calls fastAppSwitching.
		if (initialResume || isFinishing() || Globals.UserType.equals("Finish")) {
			initialResume = false;
		} else {
			super.fastAppSwitching();
		}
	}

	/********************************************************************************************************/

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/********************************************************************************************************/

	@Override
	public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
		if (aRequestCode == REQUEST_ID) {
			// Codes 9999 and 6060 are passed on to this activity's caller. Any other code clears
			// StackedViewer so onResume will not relaunch the results screen. In both cases this
			// activity then finishes.
			if (aResultCode == 9999 || aResultCode == 6060) {
				setResult(aResultCode);
			} else {
				StackedViewer = "";
			}
			finish();
		}
	}

	/********************************************************************************************************/

	// Food items
	private void loadFoodItems(DatabaseHelper db) {
		// Only rows flagged as food, and not recipe or meal, are read here, ascending by id, so
		// items within one day keep insertion order. Rows with in_food_db set are built from the
		// food table. All other rows are built from their own columns.
		Cursor cursor = null;
		try {
			String sql = "select * from recently_added where food=1 and recipe=0 and meal=0 order by id asc";

			cursor = db.cursorRawQuery(sql);
			if (cursor.moveToFirst()) {
				do {

					WWFoodItem item = null;

					// See if the food item was added to the DB
					if (cursor.getInt(cursor.getColumnIndex("in_food_db")) == 1) {

						Cursor data = WWFoodItem.getFoodFromDb(db, cursor.getInt(cursor
								.getColumnIndex("item_id")));
						if (data != null) {
							try {
								item = WWFoodItem.construct(data);

								// decrypt the stored points value
								String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz",
										cursor.getBlob(cursor.getColumnIndex("points")));
								// The decrypted text is the item id followed by the points value.
								// Dropping as many leading characters as the id has leaves the
								// number, which is parsed as a float and truncated. For example,
								// id "123" with text "1234.5" leaves "4.5", giving points "4".
								item.setPoints(String.valueOf((int) Float.parseFloat(tstr.substring(item.getId().length()))));
							} finally {
								data.close();
							}
						} else {
							// In a do-while, continue jumps to the moveToNext condition, so a row
							// with no matching food-table entry is skipped and the cursor still
							// advances.
							continue;
						}

					} else { // not in the DB: build the item from the stored columns
						item = new WWFoodItem();

						boolean member = false;

						// get the xml of the food item from the cursor
						if (null != cursor.getBlob(cursor.getColumnIndex("xml"))) {
							// The xml is parsed only to learn whether this is a member food. If it
							// is, the points prefix is stripped using the parsed item's id length
							// rather than the row's item_id.
							WWFoodItem fi = WWDailyTracker.loadFoodItem(new String(cursor
									.getBlob(cursor.getColumnIndex("xml"))));

							if (fi.isMemberFood()) {
								member = true;

								// decrypt the stored points value
								String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz",
										cursor.getBlob(cursor.getColumnIndex("points")));
								item.setPoints(String.valueOf((int) Float.parseFloat(tstr.substring(fi.getId().length()))));
							}
						}

						item.setName(cursor.getString(cursor.getColumnIndex("name")));
						item.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex("item_id"))));

						// Without xml, or for a non-member food, the prefix length comes from the
						// row's item_id.
						if (!member) {
							// decrypt the stored points value
							String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz",
									cursor.getBlob(cursor.getColumnIndex("points")));
							item.setPoints(String.valueOf((int) Float.parseFloat(tstr.substring(item.getId().length()))));
						}

						int id = Integer.parseInt(item.getId());
						// An id of 0 skips the favorites lookup, leaving the favorite flag at
						// whatever a new WWFoodItem starts with.
						if (id != 0) {
							item.setFavorite(WWFavorites.isFavoriteFood(id));
						}
						item.setIsexpress(true);
						item.setMemberFood(member);
						item.setMeal(cursor.getInt(cursor.getColumnIndex("meal")) == 1);
						item.setRecipe(cursor.getInt(cursor.getColumnIndex("recipe")) == 1);

					}

					// Quantity and portion are set in both branches, and only the food loader sets
					// them.
					item.setQuantity(cursor.getString(cursor.getColumnIndex("quantity")));
					item.setPortion_id(cursor.getInt(cursor.getColumnIndex("portion_id")));

					item.setRecordDate(cursor.getString(cursor.getColumnIndex("record_date")));

					// group this item by its record date
					if (item != null) {
						// Removing the dashes from a yyyy-MM-dd record date gives the eight-digit
						// key that loadDisplay parses.
						addObject(item.getRecordDate().replaceAll("-", ""), item);
					}
				} while (cursor.moveToNext());
			}

		} catch (Exception ex) {
			// Rows already added stay in the map; only the rest of this loader's rows are lost.
			Log.e(COMPONENT, "loadFoodItems", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// Recipe items
	private void loadRecipeItems(DatabaseHelper db) {
		Cursor cursor = null;
		try {
			// Any row with recipe set is read here, whatever its food and meal flags are.
			String sql = "select * from recently_added where recipe=1 order by id asc";

			cursor = db.cursorRawQuery(sql);
			if (cursor.moveToFirst()) {
				do {

					WWFoodItem item = null;

					// See if the recipe was added to the DB
					if (cursor.getInt(cursor.getColumnIndex("in_food_db")) == 1) {

						Cursor data = WWRecipe.getRecipeFromDb(db, cursor.getInt(cursor.getColumnIndex("item_id")));

						if (data != null) {
							try {
								item = WWRecipe.construct(data);

								// decrypt the stored points value
								String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz",
										cursor.getBlob(cursor.getColumnIndex("points")));
								item.setPoints(String.valueOf((int) Float.parseFloat(tstr.substring(item.getId().length()))));
							} finally {
								data.close();
							}
						} else {
							continue;
						}

					} else { // not in the DB: build the item from the stored columns
						boolean member = false;

						// get the xml of the recipe item from the cursor
						if (null != cursor.getBlob(cursor.getColumnIndex("xml"))) {
							// Here the xml only decides the member flag; the points always come
							// from the decrypted column, unlike in the food and meal loaders.
							WWFoodItem fi = WWDailyTracker.loadFoodItem(new String(cursor
									.getBlob(cursor.getColumnIndex("xml"))));

							if (fi.isMemberFood()) {
								member = true;
							}
						}
						item = new WWFoodItem();

						item.setName(cursor.getString(cursor.getColumnIndex("name")));
						item.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex("item_id"))));

						// decrypt the stored points value
						String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz",
								cursor.getBlob(cursor.getColumnIndex("points")));
						item.setPoints(String.valueOf((int) Float.parseFloat(tstr.substring(item.getId().length()))));

						int id = Integer.parseInt(item.getId());
						if (id != 0) {
							item.setFavorite(WWFavorites.isFavoriteRecipe(id));
						}
						item.setIsexpress(true);
						item.setMemberFood(member);
					}

					// These flags are set after both branches, so an item built from the recipe
					// table is also marked as a recipe and not a meal.
					item.setMeal(false);
					item.setRecipe(true);

					item.setRecordDate(cursor.getString(cursor.getColumnIndex("record_date")));

					// group this item by its record date
					if (item != null) {
						addObject(item.getRecordDate().replaceAll("-", ""), item);
					}
				} while (cursor.moveToNext());
			}

		} catch (Exception ex) {
			Log.e(COMPONENT, "loadRecipeItems", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// Meal items
	private void loadMealItems(DatabaseHelper db) {
		Cursor cursor = null;
		try {
			String sql = "select * from recently_added where meal=1 order by id asc";

			cursor = db.cursorRawQuery(sql);
			if (cursor.moveToFirst()) {
				do {

					WWFoodItem item = null;

					// See if the meal was added to the DB
					if (cursor.getInt(cursor.getColumnIndex("in_food_db")) == 1) {

						Cursor data = WWMeal.getMealFromDb(db, cursor.getInt(cursor.getColumnIndex("item_id")));

						if (data != null) {
							try {
								item = WWMeal.construct(data);

								// decrypt the stored points value
								String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz",
										cursor.getBlob(cursor.getColumnIndex("points")));
								item.setPoints(String.valueOf((int) Float.parseFloat(tstr.substring(item.getId().length()))));
							} finally {
								data.close();
							}
						} else {
							continue;
						}
					} else { // not in the DB: build the item from the stored columns
						item = new WWFoodItem();
						boolean member = false;

						// get the xml of the meal item from the cursor
						if (null != cursor.getBlob(cursor.getColumnIndex("xml"))) {
							WWFoodItem fi = WWDailyTracker.loadFoodItem(new String(cursor
									.getBlob(cursor.getColumnIndex("xml"))));

							if (fi.isMemberFood()) {
								member = true;
								// A member meal takes its points straight from the parsed xml,
								// without decrypting the points column.
								item.setPoints(fi.getPoints());
							}
						}
						item.setName(cursor.getString(cursor.getColumnIndex("name")));
						item.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex("item_id"))));

						if (!member) {
							// decrypt the stored points value
							String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz",
									cursor.getBlob(cursor.getColumnIndex("points")));
							item.setPoints(String.valueOf((int) Float.parseFloat(tstr.substring(item.getId().length()))));
						}

						int id = Integer.parseInt(item.getId());
						if (id != 0) {
							item.setFavorite(WWFavorites.isFavoriteMeal(id));
						}
						item.setIsexpress(true);
						item.setMemberFood(member);

					}

					// Set after both branches, so every item from this query is marked as a meal
					// and not a recipe.
					item.setMeal(true);
					item.setRecipe(false);

					item.setRecordDate(cursor.getString(cursor.getColumnIndex("record_date")));

					// group this item by its record date
					if (item != null) {
						addObject(item.getRecordDate().replaceAll("-", ""), item);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.e(COMPONENT, "loadMealItems", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// Activity item
	private void loadActivityItems(DatabaseHelper db) {
		Cursor cursor = null;
		try {
			// Activities with in_food_db set take their points from the stored xml, and keep the
			// constructed value when the xml is missing or fails to parse. Only this branch copies
			// the duration column.
			String sql = "select * from recently_added where activity=1 order by id asc";

			cursor = db.cursorRawQuery(sql);
			if (cursor.moveToFirst()) {
				do {

					WWActivityItem item = null;

					// See if the activity was added to the DB
					if (cursor.getInt(cursor.getColumnIndex("in_food_db")) == 1) {

						Cursor data = WWActivityItem.getActivityFromDb(db, cursor.getInt(cursor.getColumnIndex("item_id")));

						if (data != null) {
							try {
								item = WWActivityItem.construct(data);

								// take the points from the stored xml
								byte[] xml = cursor.getBlob(cursor
										.getColumnIndex("xml"));
								if (xml != null) {
									WWActivityItem activity = WWDailyTracker.loadActivityItem(new String(xml));
									if (activity != null) {
										item.setPoints(activity.getPoints());
									}
								}

								// get the duration
								String duration = cursor.getString(cursor
										.getColumnIndex("duration"));
								item.setDuration(duration);
							} finally {
								data.close();
							}
						} else {
							continue;
						}
					} else { // not in the DB: build the item from the stored columns
						item = new WWActivityItem();

						item.setName(cursor.getString(cursor.getColumnIndex("name")));
						item.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex("item_id"))));

						// decrypt the stored points value
						String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz",
								cursor.getBlob(cursor.getColumnIndex("points")));
						String strId = item.getId();
						// An empty id is treated as one character long when the prefix is stripped
						// from the decrypted points.
						if (strId.equals("")) {
							strId = "0";
						}
						item.setPoints(String.valueOf((int) Float.parseFloat(tstr.substring(strId.length()))));

						// An id of 0 skips the favorites lookup, as in the other loaders.
						int id = Integer.parseInt(item.getId());
						if (id != 0) {
							item.setFavorite(WWFavorites.isFavoriteActivity(id));
						}
						item.setIsexpress(true);
					}

					item.setRecordDate(cursor.getString(cursor.getColumnIndex("record_date")));

					// group this item by its record date
					addObject(item.getRecordDate().replaceAll("-", ""), item);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.e(COMPONENT, "loadActivityItems", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/********************************************************************************************************/

	// group items by date key
	private void addObject(String key, Object obj) {
		// Creates the day's list the first time a key appears and appends after that, so the order
		// of calls decides item order within a day; sorted must already exist.
		if (!sorted.containsKey(key)) {
			sorted.put(key, new ArrayList<Object>());
		}
		sorted.get(key).add(obj);

	}
}
