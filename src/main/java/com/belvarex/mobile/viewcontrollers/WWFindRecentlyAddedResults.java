/*
 * Shows a list of recently added foods, meals, recipes and activities taken from the static items
 * list, with String entries drawn as section headers. onCreate opens the database if needed,
 * builds the layout, decodes the shared icon bitmaps and either attaches ItemsArrayAdapter or
 * shows the no-hits layout. A row's click handler picks a target screen, stores its class name in
 * StackedViewer and starts it for result. onActivityResult then either finishes this screen with
 * the same result code or clears StackedViewer. onResume launches the stored screen again whenever
 * StackedViewer is still non-empty.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.SQLTask;
import com.belvarex.library.SQLTaskChoice;
import com.belvarex.library.SQLTasks;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.classes.CPSListActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWActivityItem;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWFoodItem;

import java.util.List;

public class WWFindRecentlyAddedResults extends CPSListActivity {

	/**
	 * Log tag used by every Log.e call in this class and its adapter.
	 */
	private final static String COMPONENT = "WWFindRecentlyAddedResults";

	private RelativeLayout noHitsLayout;

	/**
	 * Fully qualified class name of the screen to stack over this list; the empty string means
	 * none. Row clicks set it, and it is cleared on a non-finishing result or a failed food
	 * launch.
	 */
	private String StackedViewer = "";
	/**
	 * True until the first onResume after creation, so fastAppSwitching is skipped on that first
	 * resume only.
	 */
	private boolean initialResume = true;
	/**
	 * Read here only in onCreate, where this same list reference is handed to the adapter; null
	 * and empty are treated alike.
	 */
	public static List<Object> items;

	/**
	 * Static, so each bitmap is decoded once per process and shared by every instance; getView
	 * reads them, and onCreate fills them before any adapter exists.
	 */
	private static Bitmap activityIcon = null;
	private static Bitmap foodIcon = null;
	private static Bitmap mealIcon = null;
	private static Bitmap recipeIcon = null;
	private static Bitmap myFoodsFlagIcon = null;
	private static Bitmap fillingFoodsIcon = null;
	private static Bitmap favoriteIcon = null;
	private static Bitmap needPV2Icon = null;

	/**
	 * Request code used for every launch from this screen; onActivityResult ignores results
	 * carrying any other code.
	 */
	private static final int REQUEST_ID = 1003;

	/**
	 * Built once in onCreate and shown by rows whose food is not PV2, instead of opening an add
	 * screen.
	 */
	private AlertDialog dlg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opens the shared database only when it is not already open, so recreating the screen
		// does not reopen it.
		if (!WWApplication.getDatabase().isOpened()) {
			WWApplication.getDatabase().openDataBase();
		}

		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
		LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so layoutview becomes the content root and the later findViewById
		// calls search the inflated layout.
		vi.inflate(R.layout.recentactivities2, layoutview, true);
		setContentView(layoutview);

		navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType,
		 new DataTasks());

		noHitsLayout = (RelativeLayout) layoutview.findViewById(R.id.noHitsLayout);

		// Each icon is decoded only while its static field is still null; later creations reuse
		// the cached bitmap.
		if (activityIcon == null) {
			activityIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_activity_icon);
		}

		if (foodIcon == null) {
			foodIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_food_icon);
		}

		if (mealIcon == null) {
			mealIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_meal_icon);
		}

		if (recipeIcon == null) {
			recipeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_recipes_icon);
		}

		if (myFoodsFlagIcon == null) {
			myFoodsFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_myfoods_flag);
		}

		if (fillingFoodsIcon == null) {
			fillingFoodsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_powerfood);
		}

		if (favoriteIcon == null) {
			favoriteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_fav_star);
		}

		if (needPV2Icon == null) {
			needPV2Icon = BitmapFactory.decodeResource(getResources(), R.drawable.wt_badge);
		}

		// A list with at least one entry hides the no-hits layout and shows the list; null or
		// empty does the reverse. noHitsLayout is null-checked in both branches.
		if ((WWFindRecentlyAddedResults.items != null) && (WWFindRecentlyAddedResults.items.size() > 0)) {
			if (noHitsLayout != null) {
				noHitsLayout.setVisibility(View.INVISIBLE);
			}
			getListView().setVisibility(View.VISIBLE);
			ItemsArrayAdapter adapter = new ItemsArrayAdapter(this.getApplicationContext(), R.layout.recentactivitieslayout, WWFindRecentlyAddedResults.items);
			getListView().setAdapter(adapter);
			getListView().setFastScrollEnabled(true);
		} else {
			if (noHitsLayout != null) {
				noHitsLayout.setVisibility(View.VISIBLE);
			}
			getListView().setVisibility(View.INVISIBLE);
		}

		// Created eagerly with an empty title so the non-PV2 click handlers can call show()
		// without building it.
		dlg = Globals.alertDialog(this, "", getApplicationContext().getString(R.string.foodNeedsConvertedMessage));	
	}

	@Override
	public void onResume() {
		/*
		 * if there is to be a viewer to show either then stack it over the findfood or recent list
		 */

		super.onResume();

		// Relaunches the stored screen on every resume while StackedViewer is set. Android
		// delivers onActivityResult before onResume, so a normal return clears the field first and
		// nothing relaunches. REORDER_TO_FRONT brings an existing instance of that screen forward
		// rather than stacking a new one.
		if (!StackedViewer.equals("")) {
			try {
				Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, REQUEST_ID);
			} catch (ClassNotFoundException e) {
				Log.e(COMPONENT, "onResume", e);
			}
		}

		// Runs on every resume after the first, unless the screen is finishing or UserType is
		// "Finish".
		if ((!initialResume) && (!isFinishing()) && (!Globals.UserType.equals("Finish"))) {
			super.fastAppSwitching();
		} else {
			initialResume = false;
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}
 
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		if (reqCode == REQUEST_ID) {
			// These two codes are passed up to this screen's caller and close it; any other code
			// from the stacked screen just clears StackedViewer so onResume won't relaunch it.
			if ((resCode == 9999) || (resCode == 6060)) {
				setResult(resCode);
				this.finish();
			} else {
				StackedViewer = "";
			}
		}
	}

	/**
	 * Builds each row from scratch: convertView is never reused, so every getView call inflates a
	 * new layout.
	 */
	public class ItemsArrayAdapter extends ArrayAdapter<Object> {

		public ItemsArrayAdapter(Context context, int textViewResourceId, List<Object> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;

			Object obj = getItem(position);

			try {
				LayoutInflater vi = (LayoutInflater) WWFindRecentlyAddedResults.this.getApplicationContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Strings become headers, WWFoodItem gets a food row, and any other object is cast
				// to WWActivityItem. A failed cast lands in the outer catch and yields an empty
				// row.
				if (obj instanceof String) {
					v = makeListHeader(vi, (String) obj);
				} else {
					v = new RelativeLayout(WWFindRecentlyAddedResults.this.getApplicationContext());
					vi.inflate(R.layout.recentactivitieslayout, (RelativeLayout) v, true);

					if (obj instanceof WWFoodItem) {
						WWFoodItem inFood = (WWFoodItem) obj;

						ImageView imageView = (ImageView) v.findViewById(R.id.typeIcon);
						v.setTag(inFood);
						if (imageView != null) {
							// Recipe is tested before meal, so an item flagged as both gets the
							// recipe icon.
							if (inFood.isRecipe()) {
								imageView.setImageBitmap(recipeIcon);
							} else if (inFood.isMeal()) {
								imageView.setImageBitmap(mealIcon);
							} else {
								imageView.setImageBitmap(foodIcon);
							}
						}

						imageView = (ImageView) v.findViewById(R.id.memberFoodIcon);
						if (imageView != null) {
							if (inFood.isMemberFood()) {
								imageView.setImageBitmap(myFoodsFlagIcon);
							} else {
								imageView.setImageBitmap(null);
							}
						}

						imageView = (ImageView) v.findViewById(R.id.fillingIcon);
						if (imageView != null) {
							if (inFood.isFilling()) {
								imageView.setImageBitmap(fillingFoodsIcon);
							} else {
								imageView.setImageBitmap(null);
							}
						}

						// Favorites are looked up by the id parsed as int, in a different set per
						// kind. A non-numeric id throws NumberFormatException, which the outer
						// catch turns into an empty row.
						boolean favorite = false;
						if (inFood.isMeal()) {
							if (WWFavorites.isFavoriteMeal(Integer.parseInt(inFood.getId()))) {
								favorite = true;
							}
						} else if (inFood.isRecipe()) {
							if (WWFavorites.isFavoriteRecipe(Integer.parseInt(inFood.getId()))) {
								favorite = true;
							}
						} else {
							if (WWFavorites.isFavoriteFood(Integer.parseInt(inFood.getId()))) {
								favorite = true;
							}
						}

						imageView = (ImageView) v.findViewById(R.id.favIcon);
						if (imageView != null) {
							if (favorite) {
								imageView.setImageBitmap(favoriteIcon);
							} else {
								imageView.setImageBitmap(null);
							}
						}

						// No food case sets this icon, so it is always cleared.
						imageView = (ImageView) v.findViewById(R.id.specialIcon);
						if (imageView != null) {
							imageView.setImageBitmap(null);
						}

						TextView txtView = (TextView) v.findViewById(R.id.descrtext);
						txtView.setText(inFood.getName());

						TextView txtView1 = (TextView) v.findViewById(R.id.pointstext);
						txtView1.setText(inFood.getPoints());

						// Overrides the fillingIcon choice made above. For a filling item whose
						// member user has food system 16, the icon moves to sfuserimg and the
						// points text is hidden; otherwise it stays in fillingIcon, and sfuserimg
						// is cleared.
						ImageView img = (ImageView) v.findViewById(R.id.fillingIcon);
						if (img != null) {
							if (inFood.isFilling()) {
								if ((WWApplication.getMemberUser() != null) &&
										(WWApplication.getMemberUser().getFoodSystem() == 16)) {
									img.setImageBitmap(null);

									txtView1.setVisibility(View.INVISIBLE);
									
									// Set Filling Icon.
									ImageView img1 = (ImageView) v.findViewById(R.id.sfuserimg);
									img1.setImageBitmap(fillingFoodsIcon);
								} else {
									img.setImageBitmap(fillingFoodsIcon);

									txtView1.setVisibility(View.VISIBLE);

									img = (ImageView) v.findViewById(R.id.sfuserimg);
									img.setImageBitmap(null);
								}
							} else {
								img.setImageBitmap(null);
								
								txtView1.setVisibility(View.VISIBLE);
								
								ImageView img1 = (ImageView) v.findViewById(R.id.sfuserimg);
								img1.setImageBitmap(null);
							}
						}
						
						// Runs after the filling block, so a non-PV2 item has its points hidden
						// even where that block made them visible. needPV2 stays false if the
						// badge view is absent.
						boolean needPV2 = false;
						imageView = (ImageView) v.findViewById(R.id.needsPV2Icon);
						if (imageView != null) {
							if (!inFood.isPV2()) {
								imageView.setImageBitmap(needPV2Icon);
								txtView1.setVisibility(View.INVISIBLE);
								needPV2 = true;
							} else {
								imageView.setImageBitmap(null);
							}
						}

						if (needPV2) {
							v.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dlg.show();
								}
							});
						} else {
							// The item is read back from the row's tag set above, not from the
							// captured variable.
							v.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									try {
										WWFoodItem inFood = (WWFoodItem) v.getTag();

										String intentParamName = "";

										v.getContext().getClass();
										boolean quick = false;

										// Example: an express, non-member food with id "125"
										// counts as quick, as does any item with id "0". Meal and
										// recipe are tested first, so quick chooses the screen
										// only for plain foods, though the quick extras below are
										// added for any quick item.
										if ((inFood.isIsexpress() && !inFood.isMemberFood()) || inFood.getId().equals("0")) {
											quick = true;
										}

										if (inFood.isMeal()) {
											StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerMeal";
											intentParamName = "meal_id";
										} else if (inFood.isRecipe()) {
											StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerRecipe";
											intentParamName = "recipe_id";
										} else if (quick) {
											StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerQuickAdd";
										} else {
											StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerFood";
											intentParamName = "food_id";
										}

										Intent intent = new Intent(v.getContext(),
												Class.forName(StackedViewer));

										if (quick) {
											intent.putExtra(v.getContext().getPackageName()
													+ ".quickaddtype", "food");
											intent.putExtra(v.getContext().getPackageName()
													+ ".quickaddpoints", inFood.getPoints());
											intent.putExtra(v.getContext().getPackageName()
													+ ".quickaddname", inFood.getName());
											intent.putExtra(v.getContext().getPackageName() + "." + intentParamName,
													inFood.getId());
										} else {
											intent.putExtra(v.getContext().getPackageName() + "." + intentParamName,
													inFood.getId());
										}

										// Member items also carry a member-food flag and their
										// quantity as servings, whichever screen was chosen.
										if (inFood.isMemberFood()) {
											intent.putExtra(
													getApplicationContext().getPackageName() + ".memberfood",
													true);
											intent.putExtra(getApplicationContext().getPackageName() + ".servings", inFood.getQuantity());
										}

										startActivityForResult(intent, REQUEST_ID);
									} catch (Throwable e) {
										Log.e(COMPONENT, "makeListActivityItem", e);
										StackedViewer = "";
									}
								}
							});
						}
					} else { // activity
						// Activity rows reuse the food row layout; only the type icon, name,
						// points and favorite star are set.
						WWActivityItem inActivity = (WWActivityItem) obj;

						ImageView imageView = (ImageView) v.findViewById(R.id.typeIcon);
						if (imageView != null) {
							imageView.setImageBitmap(activityIcon);
						}

						TextView txtView = (TextView) v.findViewById(R.id.descrtext);
						txtView.setText(inActivity.getName());
						
						TextView txtView1 = (TextView) v.findViewById(R.id.pointstext);
						txtView1.setText(inActivity.getPoints());
						
						ImageView imageView1 = (ImageView) v.findViewById(R.id.favIcon);
						if (imageView1 != null) {
							if (WWFavorites.isFavoriteActivity(Integer.parseInt(inActivity.getId()))) {
								imageView1.setImageBitmap(favoriteIcon);
							} else {
								imageView1.setImageBitmap(null);
							}
						}

						v.setTag(inActivity);
						v.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								try {
									WWActivityItem item = (WWActivityItem) v.getTag();

									v.getContext().getClass();
									 
									// Id "0" goes to quick add. Any other id builds an SQLTask
									// named "Activities" whose "?001" parameter is bound to the
									// activity id.
									if (item.getId().equals("0")) {
										StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerQuickAdd";
									} else {
										SQLTask wrktask = new SQLTask();
										wrktask.setName("Activities");

										SQLTaskChoice wrkchoice = new SQLTaskChoice();
										wrkchoice.setActivityname("ChoicesList");
										wrkchoice.setName("Activities");
										wrkchoice.setTitle("Activities");
										wrkchoice
												.setSqltouse("select T1.exer_id as _id,T1.exer_name as Title,T1.intensity_id from exercise T1 where T1.obsolete_flag<>'Y' order by Title");
										wrkchoice.setParamtag("?001");
										wrktask.setChoice(wrkchoice);

										wrkchoice = new SQLTaskChoice();
										wrkchoice.setActivityname(getApplicationContext()
												.getPackageName()
												+ ".viewcontrollers.WWAddTrackerActivity");
										wrkchoice.setName("DisplayResults");
										wrkchoice.setTitle("");
										wrktask.setLastact(wrkchoice);

										wrktask.setParams("?001", item.getId());

										// Deletes by name before adding, so an earlier
										// "Activities" entry is removed before this one is added.
										SQLTasks.delete("Activities");
										SQLTasks.add(wrktask);

										StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerActivity";
									}

									Intent intent = new Intent(v.getContext(),
											Class.forName(StackedViewer));

									if (item.getId().equals("0")) {
										intent.putExtra(v.getContext().getPackageName()
												+ ".quickaddtype", "activity");
										intent.putExtra(v.getContext().getPackageName()
												+ ".quickaddpoints", item.getPoints());
										intent.putExtra(v.getContext().getPackageName()
												+ ".quickaddname", item.getName());
									} else {
										intent.putExtra(getPackageName() + ".sqltask",
												"Activities");
										// The add screen gets the task name and the item's
										// duration in the form Utils.convertTimeToDurationString
										// returns.
										intent.putExtra(getPackageName() + ".duration",
												Utils.convertTimeToDurationString(item
														.getDuration()));
									}

									startActivityForResult(intent, REQUEST_ID);
								} catch (Exception e) {
									Log.e(COMPONENT, "makeListActivityItem", e);
								}
							}
						});
					}
				}

				return v;
			} catch (Exception e) {
				Log.e(COMPONENT, "getView", e);
			}

			// Reached only after an exception; an empty row is returned instead of null.
			return new RelativeLayout(WWFindRecentlyAddedResults.this.getApplicationContext());

		}

		/**
		 * Inflates the header layout into a fresh RelativeLayout and sets its text; a missing
		 * headertext view leaves the header blank.
		 */
		private RelativeLayout makeListHeader(LayoutInflater vi, String inHdr) {
			RelativeLayout view = new RelativeLayout(WWFindRecentlyAddedResults.this.getApplicationContext());
			vi.inflate(R.layout.recentlyaddedlistheaderlayout, view, true);

			TextView txtView = (TextView) view.findViewById(R.id.headertext);
			if (txtView != null) {
				txtView.setText(inHdr);
			}

			return view;
		}
	}
}
