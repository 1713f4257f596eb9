/*
 * Shows a visitor's favorite recipes as a fixed list of ten numbered rows and lets the user remove
 * them. Favorite ids are read from the "VisFavs" shared preferences and looked up in DataRecipes.
 * Each call to changeMode rebuilds the rows and sets a fresh adapter on the list. Three modes
 * apply: VIEW opens a recipe on tap, EDIT shows a delete switch on each row, and EDIT_DELETE shows
 * a delete button on the one row whose id is in deleteBtnOnId. Row click handlers reach the
 * activity through the static instance field. A launched recipe viewer is remembered in
 * StackedViewer until its result arrives.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSListActivity;
import com.belvarex.mobile.classes.DataRecipes;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWRecipe;

import java.util.ArrayList;
import java.util.List;

public class WWShowFavoritesVisitor extends CPSListActivity {
	
	private static final String COMPONENT = "WWShowFavoritesVisitor";
	private RelativeLayout layoutview;
	/**
	 * Row list built by changeMode; static, so it is shared by every instance and replaced on each
	 * rebuild.
	 */
	private static List<Object> items;
	/**
	 * Row bitmaps are static and decoded once in onCreate, so later instances reuse them.
	 */
	private static Bitmap numberIcon;
	private static Bitmap grayIcon;
	private static Bitmap deleteIconOff;
	private static Bitmap deleteIconOn;
	private static Bitmap deleteBtn;
	private static Bitmap dragIcon;
	/**
	 * Current screen mode; getView reads it to decide how each row looks and reacts.
	 */
	private EditMode editMode;
	/**
	 * Number of real favorites found in the last rebuild, excluding placeholder rows.
	 */
	private int itemCount;
	private Menu menu;
	/**
	 * Most recently created activity; click handlers store it in view tags to call back into it.
	 */
	public  static WWShowFavoritesVisitor instance;
    /**
     * Recipe id whose delete button is showing in EDIT_DELETE; -1 means no row is selected.
     */
    public static int deleteBtnOnId = -1;
    private RelativeLayout noHitsLayout;
	
	/**
	 * Class name of the recipe viewer started from this screen; empty when no viewer is pending.
	 */
	private String StackedViewer = "";
	/**
	 * True until the first onResume, so that first resume skips fastAppSwitching.
	 */
	private boolean initialResume = true;
	public static final int REQUEST_ID = 10006;
	
	
	/**
	 * When allowMenuKey rejects the event, it is reported as handled without being passed on. A
	 * back key press that is not canceled closes the drawer if it is open. Otherwise it steps back
	 * one mode: EDIT_DELETE goes to EDIT, EDIT goes to VIEW, and VIEW finishes the activity. Back
	 * presses return true even when canceled. All other keys, and back key releases, go to the
	 * superclass.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean r = true;
		if (!allowMenuKey(event)){
			r = true;
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					if(!event.isCanceled()) {
						if (navAdapter.IsDrawerOpen())
							navAdapter.closeDrawer();
						else {
							
							switch (editMode) {
								case VIEW:
									finish();
									break;
								case EDIT: 
									changeMode(EditMode.VIEW);
									break;
								case EDIT_DELETE:
									changeMode(EditMode.EDIT);
									break;							
							}	
							
						}
					} 
					return r;
				}
			}
			r = super.dispatchKeyEvent(event);
		}
		return r;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
   	    // The content view must be set before changeMode runs, because changeMode uses getListView
   	    // and noHitsLayout.
   	    super.onCreate(savedInstanceState);	
   	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);

   	    layoutview = new RelativeLayout(getApplicationContext());
   	    LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  vi.inflate(R.layout.visitorfavorites, layoutview, true);
   	    setContentView(layoutview);

		if (noHitsLayout == null) {
		    noHitsLayout = (RelativeLayout) findViewById(R.id.NoHitsLayout);
		    noHitsLayout.setVisibility(View.INVISIBLE);
		}

		// Each bitmap is decoded only when its static field is still null.
		if (numberIcon == null)
			numberIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ww_top10_green);

		if (grayIcon == null)
			grayIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ww_top10_gray);

		if (deleteIconOff == null)
			deleteIconOff = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete_sw_off);
		
		if (deleteIconOn == null)
			deleteIconOn = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete_sw_on);
		
		if (deleteBtn == null)
			deleteBtn = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete_button);
		
		if (dragIcon == null)
			dragIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.drag_thumb);
			
		// Must be set before changeMode, whose row handlers tag views with this instance.
		instance = this;
		
		changeMode(EditMode.VIEW);

		if (navAdapter == null)
			navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Only the "Visitor" and "Registered" user types get this menu; other types return false,
		// so no menu is shown.
		if (Globals.UserType.equals("Visitor")
				|| Globals.UserType.equals("Registered")) {

			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menufavoriterecipelist_vis, menu);
			this.menu = menu;
			
			// Edit is offered only in VIEW mode with at least one real favorite; placeholder rows
			// do not count.
			if(editMode != null && editMode == EditMode.VIEW && itemCount > 0)
				menu.setGroupVisible(R.id.editGroup, true);
			else
				menu.setGroupVisible(R.id.editGroup, false);

			return true;
		} else {
			return false;
		}
	}
	
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
 
        case R.id.edit:
			// Switches to EDIT only from VIEW with a non-empty list, via a Runnable posted on the
			// layout with a 30 ms delay. The item counts as handled either way.
			if (items != null && items.size() > 0 && editMode == EditMode.VIEW)
			{
				   layoutview.postDelayed(new Runnable() {
					   @Override 
					   public void run() {
						      changeMode(EditMode.EDIT);					   
					   }
				   }, 30);
			}
        	handled = true;
            break;
        default:
        	handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }	
	
  
	/**
	 * Stores the new mode and rebuilds the rows from preferences. The list gets a new adapter with
	 * the row layout for that mode: visitorfavoritesitem for VIEW, visitorfavoritesitemdel
	 * otherwise.
	 */
	private void changeMode(EditMode editMode)
	{
		this.editMode = editMode;
		int listItemLayout = editMode == EditMode.VIEW ? R.layout.visitorfavoritesitem : R.layout.visitorfavoritesitemdel;		
		
		// The selected id is kept only in EDIT_DELETE, so the id set just before switching to that
		// mode survives.
		if (editMode != EditMode.EDIT_DELETE) deleteBtnOnId = -1;
		
		items = new ArrayList<Object>();
		
		SharedPreferences settings = getSharedPreferences("VisFavs", 0);
		// "VisFavs_CUR" holds the stored favorite count, and slots are keys "VisFavs0" to
		// "VisFavs9".
		int favCnt = settings.getInt("VisFavs_CUR", 0);
		
		itemCount = 0;
		int i = 0, pos = 1, recId = 0;
		WWRecipe wrkRecipe = null;
		// Reads at most the first ten slots and at most favCnt of them, but always at least slot
		// 0, because this is a do-while loop. Ids of 0 or less, and ids not found in DataRecipes,
		// are skipped without using a number. Example: favCnt 3 with slot ids 12, 0 and 40, where
		// 40 is unknown, gives one row numbered 1.
		do {					
			recId = settings.getInt("VisFavs" + i, 0);
			if (recId > 0) {
				wrkRecipe = findRecipeById(recId);
				if (wrkRecipe != null)	{
					// Item arguments: display number, index in DataRecipes, recipe.
					items.add(new Item(pos++, findRecipePosition(recId), wrkRecipe));
					itemCount++;
				}
			}		
			i++;
		} while (i < 10 && i < favCnt );

		// fill the remaining slots with placeholder entries
		for (int j = pos; j <= 10; j++)
		{
			wrkRecipe = new WWRecipe();
			wrkRecipe.setTitle("No recipe");
			wrkRecipe.setPoints("");
			// j and pos advance together, so rows are numbered on up to 10. The list always ends
			// with ten rows, and placeholders get position -1.
			items.add(new Item(pos++, -1, wrkRecipe));
		}	
		
		if (items != null && items.size() > 0) {
			if (noHitsLayout != null)
			    noHitsLayout.setVisibility(View.INVISIBLE);
		   	getListView().setVisibility(View.VISIBLE);
		    ItemsArrayAdapter adapter =  new ItemsArrayAdapter(this.getApplicationContext(), listItemLayout, items);
		    getListView().setAdapter(adapter);
	    	getListView().setFastScrollEnabled(true);
	    	
	    	// When the menu exists, the edit group is shown in VIEW mode and hidden otherwise.
	    	if (menu != null) 
				if(editMode != null && editMode == EditMode.VIEW)
					menu.setGroupVisible(R.id.editGroup, true);
				else
					menu.setGroupVisible(R.id.editGroup, false);
	    	
		} else {
			if (menu != null)
				menu.setGroupVisible(R.id.editGroup, false);
			if (noHitsLayout != null)
			    noHitsLayout.setVisibility(View.VISIBLE);
		   	getListView().setVisibility(View.INVISIBLE);
		}
	}

    
	
	/**
	 * Removes the favorite, then rebuilds the list in EDIT mode. A failure is logged, and the
	 * selection is cleared in every case.
	 */
	private void deleteRecipe(int id) {
		try {
			WWFeaturedRecipes.removeFavorite(id);
			changeMode(EditMode.EDIT);
		} catch (Exception ex) {
			Log.e(WWShowFavoritesVisitor.COMPONENT, "deleteRecipe", ex);
		} finally {
			deleteBtnOnId = -1;
		}		
	}


	/**
	 * Linear scan comparing each recipe's string id with the decimal form of recipeId. Returns the
	 * first match, or null.
	 */
	public static WWRecipe findRecipeById(int recipeId)
	{
		WWRecipe wrkRecipe = null;
		for (int j = 0; j < DataRecipes.size(); j++) {
			wrkRecipe = DataRecipes.get(j);
			if (wrkRecipe.getRecipeid().equals(String.valueOf(recipeId)))
				return wrkRecipe;
		}
		return null;
	} 

	
	/**
	 * Same scan, but returns the index in DataRecipes, or 0 when no id matches. changeMode calls
	 * it only after findRecipeById found the recipe.
	 */
	private int findRecipePosition(int recipeId)
	{
		WWRecipe wrkRecipe = null;
		for (int j = 0; j < DataRecipes.size(); j++) {
			wrkRecipe = DataRecipes.get(j);
			if (wrkRecipe.getRecipeid().equals(String.valueOf(recipeId))) 
				return j;
		}
		return 0;
	} 
	
	
	public class ItemsArrayAdapter extends ArrayAdapter
	{
		private int layout;

		public ItemsArrayAdapter( Context context, int layout, List<Object> dota) {
			super (context, layout, dota);
			this.layout = layout;
		}

		/**
		 * Inflates a new row for every call; convertView is not reused. Any exception is logged
		 * and a null view is returned.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = null;
			Object obj = this.getItem(position);
			try {		
				 
				LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = new RelativeLayout(getApplicationContext());
				vi.inflate(layout, (RelativeLayout) v, true);
		
				
		        final Item item = (Item) obj;
				WWRecipe recipe = item.getRecipe();
				
				// The number badge and number appear in VIEW mode and on placeholder rows: green
				// for a favorite, gray for a placeholder.
				if (editMode == EditMode.VIEW || item.getPosition() == -1) {
					ImageView img = (ImageView) v.findViewById(R.id.numberIcon);
					if (img != null) {
						if (item.getPosition() != -1)
							img.setImageBitmap(numberIcon);
						else
							img.setImageBitmap(grayIcon);  
					}
					TextView txtView = (TextView) v.findViewById(R.id.favNumber);
					if (txtView != null)			
					    txtView.setText(String.valueOf(item.getCount()));					
				}				
		        
				TextView txtView = (TextView) v.findViewById(R.id.descrtext);
				if (txtView != null)
					txtView.setText(recipe.getTitle());

				txtView = (TextView) v.findViewById(R.id.pointstext);
				String pkt = recipe.getPoints();
				// A one-character value is padded with a leading space, so "5" becomes " 5".
				if(pkt.length() == 1)
					pkt = " " + pkt;
				if (txtView != null) {
					if (recipe.getPoints().length() > 0)
					{
						txtView.setText(pkt + " " + v.getContext().getString(R.string.PointsPlus)+ " " + v.getContext().getString(R.string.value));

					} else {
						txtView.setText("");
						txtView.setHeight(0);
					}
				}
				ImageView img = (ImageView) v.findViewById(R.id.dragOrDelete);
				if (img != null)
					img.setImageBitmap(null); 										
				
				
				if (item.getPosition() != -1)
				{
					final ImageView wrkImage = (ImageView) v.findViewById(R.id.favoriteImage);
					if (wrkImage != null) {
						// download the bitmap off the UI thread if it has not been loaded yet; the
						// row shows the no-image bitmap until it arrives
						if (recipe.getImages().getMediumbmp() == null) {
							final WWRecipe wrkRecipe = recipe;
							new Thread(new Runnable() {
								@Override
								public void run() {
									final Bitmap bmp = HTTPUtils.DownloadImage(wrkRecipe.getImages().getMediumurl());
									if (bmp != null)
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												wrkRecipe.getImages().setMediumbmp(bmp);
												wrkImage.setImageBitmap(bmp);
											}
										});
								}
							}).start();
						}
						if (recipe.getImages().getMediumbmp() != null)
							wrkImage.setImageBitmap(recipe.getImages().getMediumbmp());
						else
							wrkImage.setImageBitmap(WWAndyApp.recipeNoImageMedium);
					}
					
					if (editMode == EditMode.VIEW) {
						// The tag holds the recipe's DataRecipes index, which is passed to the
						// viewer as a string extra.
						v.setTag(item.getPosition());
						v.setOnClickListener(new View.OnClickListener() {
			                @Override
			                public void onClick(final View v) {

			        			try {
									// Recorded so that onResume can reopen this viewer until
									// onActivityResult clears it.
									StackedViewer = "com.belvarex.mobile.viewcontrollers.WWViewRecipe";
			    					Intent viewRecipe = new Intent(v.getContext(), Class.forName(StackedViewer));	
			    					viewRecipe.putExtra("com.belvarex.mobile.galleryPosition", (Integer) v.getTag() + "");
				        			startActivityForResult(viewRecipe, REQUEST_ID);
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
			                } 
						});
					}
					
					if (editMode == EditMode.EDIT) {				
						img = (ImageView) v.findViewById(R.id.numberIcon);
						if (img != null) {
							img.setImageBitmap(deleteIconOff);  
							// The tag carries the activity and the recipe id to the click handler,
							// which selects this row and switches to EDIT_DELETE.
							Object[] jj = new Object[2]; 
							
							jj[0] = instance; 
							jj[1] = Integer.parseInt(recipe.getRecipeid());  
							img.setTag(jj);
							img.setOnClickListener(new View.OnClickListener() {
				                public void onClick(View v) {
				                	Object[] jj = (Object[]) v.getTag();
				                	((WWShowFavoritesVisitor) jj[0]).deleteBtnOnId = (Integer) jj[1];  
				                	((WWShowFavoritesVisitor) jj[0]).changeMode(EditMode.EDIT_DELETE);
				                }
							});
						}
						
						img = (ImageView) v.findViewById(R.id.dragOrDelete);
						if (img != null) {
							img.setImageBitmap(null);
						}

					} else if (editMode == EditMode.EDIT_DELETE) {
						
						// In EDIT_DELETE the number is blanked. Only the selected row shows the
						// "on" switch and the delete button.
						TextView txtfavNumber = (TextView) v.findViewById(R.id.favNumber);
						if (txtfavNumber != null) txtfavNumber.setText("");	
						
						img = (ImageView) v.findViewById(R.id.numberIcon);
						if (img != null) {
							if (deleteBtnOnId == Integer.parseInt(recipe.getRecipeid()))
								img.setImageBitmap(deleteIconOn);
							else
								img.setImageBitmap(deleteIconOff);  
						}						
						
						img = (ImageView) v.findViewById(R.id.dragOrDelete);
						if (img != null) {
							if (recipe.getRecipeid().equals(String.valueOf(deleteBtnOnId))) {
								img.setImageBitmap(deleteBtn);
			
								Object[] jj = new Object[2]; 
								
								jj[0] = instance; 
								jj[1] = Integer.parseInt(recipe.getRecipeid());  
								img.setTag(jj);
								img.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
					                	Object[] jj = (Object[]) v.getTag();
					                	((WWShowFavoritesVisitor) jj[0]).deleteRecipe((Integer) jj[1]);  
									}
								});
							} else {
								img.setImageBitmap(null);
							}							
						}
					}					
				}

			} catch (Exception ex) {
				Log.e(WWShowFavoritesVisitor.COMPONENT, "getView", ex);					
				v = null;
			} 			
			
		    return v;
		    
		}
	}


	private class Item
	{
		
		public Item(int count, int position, WWRecipe recipe) {
			this.count = count;
			this.recipe = recipe;
			this.position = position;
		}
		
		public int getCount() {
			return count;
		}

		public WWRecipe getRecipe() {
			return recipe;
		}
		
		public int getPosition() {
			return position;
		}

		private int count;
		private WWRecipe recipe;
		private int position;
	}

	public enum EditMode {
		VIEW,
		EDIT,
		EDIT_DELETE
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data); 
		// The viewer's result clears StackedViewer, so onResume no longer reopens it.
		switch(requestCode) {
		   case (REQUEST_ID):{
			   StackedViewer = "";
			   break;
		   }
		}
	}

 	
    @Override
	public void onResume() {
		super.onResume();
		
		// A name that is still set means the viewer was started and its result has not come back
		// yet. It is brought back with REORDER_TO_FRONT.
		if (!StackedViewer.equals("")) {
			try {
				Intent myIntent = new Intent(this.getApplicationContext(), Class.forName(StackedViewer));
				myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        	startActivityForResult(myIntent, REQUEST_ID);
			} catch (ClassNotFoundException e) {
				Log.e(WWShowFavoritesVisitor.COMPONENT, "onResume", e);
			} 
		}
		// After the first resume, fastAppSwitching runs unless the activity is finishing or the
		// user type is "Finish". The first resume only clears the flag.
		if (!this.initialResume && !isFinishing() && !Globals.UserType.equals("Finish")) {
			super.fastAppSwitching();
		}
		else 
		    this.initialResume = false;
	}
	
	
}
