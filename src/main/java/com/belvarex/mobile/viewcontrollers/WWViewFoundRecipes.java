/*
 * Shows a list of recipe rows from a query task and lets the user narrow it with a points filter.
 * onCreate gets the task key from saved state or else the launching intent, runs the task through
 * the shared application database, and binds the cursor to the inner adapter, which also supplies
 * alphabet sections for fast scroll. Each filter image rewrites the task's "points" where clause
 * and calls reQuery, which swaps in a fresh cursor. Tapping a row opens the add-tracker recipe
 * screen with request code 6003. StackedViewer holds that class name until the result comes back,
 * and while it is set onResume brings that screen to the front again.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AlphabetIndexer;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belvarex.library.SQLTask;
import com.belvarex.library.SQLTaskChoice;
import com.belvarex.library.SQLTasks;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.classes.CPSListActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.SimpleCrypto;

public class WWViewFoundRecipes extends CPSListActivity {
	
	private boolean mBackDown;
	private boolean mMenuDown;
	private boolean mHomeDown;
	/**
	 * Class name of the screen opened from a row. While it is non-empty, onResume reorders that
	 * screen to the front; the 6003 result clears it.
	 */
	private String StackedViewer="";
	/**
	 * Current query result. reQuery replaces it and hands the same cursor to the adapter, so the
	 * activity and the adapter always share one cursor.
	 */
	private Cursor ResultCursor;
	private FoundFoodsCursorAdapter mAdapter;
	/**
	 * True until the first onResume, so fastAppSwitching is skipped on the resume that directly
	 * follows creation.
	 */
	private boolean initialResume = true;
	private SQLTask mSQLTask;
	private SQLTaskChoice mSQLTaskChoice;
	/**
	 * Filter image currently shown as pressed. It starts as the "all" image, and each filter click
	 * moves it.
	 */
	private ImageView lastPoints;
	/**
	 * Key into SQLTasks. It is kept in the saved state so a recreated activity runs the same task.
	 */
	private String selectedSQLTask;
	private DataTasks dataTasks;
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString("selectedSQLTask", selectedSQLTask);
	    super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);		
		selectedSQLTask=savedInstanceState.getString("selectedSQLTask");
	}
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {	        
	    super.onCreate(savedInstanceState);
	    
	    // Saved state wins over the intent; the intent extra is read only when no task key was
	    // saved.
	    if (savedInstanceState!=null) {
	    	selectedSQLTask=savedInstanceState.getString("selectedSQLTask");
	    }
	    if (selectedSQLTask==null) {
	    	Intent intent = getIntent();
	    	selectedSQLTask=intent.getStringExtra(getApplicationContext().getPackageName() + ".sqltask");
	    }
	    
	    // The query below needs an open database, so it is opened here if it is not already open.
	    if (WWApplication.getDatabase().isOpened()==false) {
	    	WWApplication.getDatabase().openDataBase();
	    }
	    // The task's last choice supplies the title that is set further down.
	    mSQLTask=SQLTasks.get(selectedSQLTask);
	    mSQLTaskChoice=mSQLTask.getLastact();
	    // A points clause left by an earlier instance is removed to match the "all" button.
	    mSQLTask.deleteWheres("points");
	    // requestWindowFeature must run before setContentView, or the platform throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // The layout is inflated into a wrapper RelativeLayout, and that same wrapper is handed to
	    // NavigatorAdapter.
	    RelativeLayout nlayoutview = new RelativeLayout(getApplicationContext());
	    String inflater = Context.LAYOUT_INFLATER_SERVICE ;
        LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(inflater); 
        vi.inflate(R.layout.foundrecipes,nlayoutview,true);
    	setContentView(nlayoutview);
    	dataTasks = new DataTasks();
    	navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, nlayoutview, Globals.UserType, dataTasks);
    	
    	TextView wrkTitle=(TextView) findViewById(R.id.listchoicetitle);
    	Intent intent=getIntent();
	    String titleStr=intent.getStringExtra(getApplicationContext().getPackageName() + ".sqltasktitle");
	    // A non-empty title on the last choice overrides the title passed in the intent; an empty
	    // one keeps the intent's title.
	    if (mSQLTaskChoice.getTitle().equals("")==false) {
	    	titleStr=mSQLTaskChoice.getTitle();
	    }
	    wrkTitle.setText(titleStr);
	    ResultCursor = WWApplication.getDatabase().executeQuery(mSQLTask);
	    // The cursor is managed by the activity's lifecycle. reQuery stops managing each old
	    // cursor before it closes it.
	    startManagingCursor(ResultCursor);
	    // Title is mapped to listtext here, but newView and bindView fill every field of the row
	    // themselves.
	    String[] columns = new String[] { "Title" };
	    int[] to = new int[] { R.id.listtext };
	    mAdapter = new FoundFoodsCursorAdapter(this, R.layout.foundfoodslistitem, ResultCursor, columns, to);
	    ListView lw = getListView();
		setListAdapter(mAdapter);
		// Fast scroll reads its letter sections from the adapter's SectionIndexer methods.
		lw.setFastScrollEnabled(true);
		
		ImageView pointsAllImg=(ImageView) findViewById(R.id.sqlpointsall);
		// The "all" image starts as the selected filter, and onResume shows it as pressed.
		lastPoints=pointsAllImg;
		// Removes the points clause so the task returns every row, then moves the pressed state to
		// this image.
		pointsAllImg.setOnClickListener(new OnClickListener() {
			public void onClick(final View v)
			{
				mSQLTask.deleteWheres("points");
				mAdapter.reQuery();
				lastPoints.setPressed(false);
				lastPoints=(ImageView) v;
				// The pressed state is set in a runnable posted with a 1 ms delay, so it is
				// applied after the current click handling has returned.
				v.postDelayed(new Runnable() {
				     public void run() {
				    	 lastPoints.setPressed(true);
				     }
				}, 1);
			}
		});
		// Each of the remaining images works the same way: it replaces the points clause with its
		// own fixed sequence condition, requeries, and takes over the pressed state.
		ImageView pointsZeroOneImg=(ImageView) findViewById(R.id.sqlpointszeroone);
		pointsZeroOneImg.setOnClickListener(new OnClickListener() {	
			public void onClick(final View v)
			{
				mSQLTask.setWheres("points"," and sequence=11");
				mAdapter.reQuery();
				lastPoints.setPressed(false);
				lastPoints=(ImageView) v;
				v.postDelayed(new Runnable() {
				     public void run() {
				    	 lastPoints.setPressed(true);
				     }
				}, 1);
			}
		});
		ImageView pointsTwoThreeImg=(ImageView) findViewById(R.id.sqlpointstwothree);
		pointsTwoThreeImg.setOnClickListener(new OnClickListener() {
			public void onClick(final View v)
			{
				mSQLTask.setWheres("points"," and sequence=12");
				mAdapter.reQuery();
				lastPoints.setPressed(false);
				lastPoints=(ImageView) v;
				v.postDelayed(new Runnable() {
				     public void run() {
				    	 lastPoints.setPressed(true);
				     }
				}, 1);
			}
		});
		ImageView pointsFourFiveImg=(ImageView) findViewById(R.id.sqlpointsfourfive);
		pointsFourFiveImg.setOnClickListener(new OnClickListener() {
			public void onClick(final View v)
			{
				mSQLTask.setWheres("points"," and sequence=13");
				mAdapter.reQuery();
				lastPoints.setPressed(false);
				lastPoints=(ImageView) v;
				v.postDelayed(new Runnable() {
				     public void run() {
				    	 lastPoints.setPressed(true);
				     }
				}, 1);
			}
		});
		ImageView pointsEightNineImg=(ImageView) findViewById(R.id.sqlpointseightnine);
		pointsEightNineImg.setOnClickListener(new OnClickListener() {					
			public void onClick(final View v)
			{
				mSQLTask.setWheres("points"," and sequence=14");
				mAdapter.reQuery();
				lastPoints.setPressed(false);
				lastPoints=(ImageView) v;
				v.postDelayed(new Runnable() {
				     public void run() {
				    	 lastPoints.setPressed(true);
				     }
				}, 1);
			}
		});		
    }
	
	@Override
    public void onActivityResult(final int reqCode, final int resCode, final Intent data)
	{
		super.onActivityResult(reqCode, resCode, data);		
		// Only request 6003, the screen opened from a row, is handled here.
		switch (reqCode) {
			case 6003:
				// Clearing StackedViewer stops onResume from reopening that screen.
				StackedViewer="";
				// Result codes 9999 and 6060 are passed on to this screen's own caller, and this
				// screen finishes too.
				if (resCode==9999 || resCode==6060) {
					setResult(resCode);
	                finish();
				}
				
		}
		
	}
	
	@Override
	public void onDestroy() {
	    // Ensure any other resources that were loaded are cleared out
	    if (null != navAdapter) {
	        navAdapter.clear();
	        navAdapter = null;
	    }

	    // suggests garbage collection.
	    System.gc();
	    super.onDestroy();
	}
	
	/**
	 * Adapter that builds each row itself and indexes rows by column 1 for fast scroll. As an
	 * inner class it uses the activity's cursor management and shares ResultCursor and
	 * StackedViewer with it.
	 */
	public class FoundFoodsCursorAdapter extends SimpleCursorAdapter implements Filterable, SectionIndexer
	{
		private int layout;
		private Context context;
		private AlphabetIndexer indexer;
		
		@SuppressWarnings("deprecation")
		public FoundFoodsCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);
			this.context = context;
			this.layout = layout;
			// AlphabetIndexer expects the rows to be sorted on column 1. The leading space in the
			// alphabet string adds a section before A.
			this.indexer = new AlphabetIndexer(c, 1, " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		}
		
		/**
		 * Runs the task again after its where clauses have changed and puts the new cursor in
		 * place of the old one.
		 */
		public void reQuery() {
		    Cursor oldCursor=getCursor();
	        if (null != oldCursor)
	        {
	                // The old cursor is released from activity management before it is closed, so
	                // the activity never tries to requery a closed cursor.
	                stopManagingCursor(oldCursor);
	                oldCursor.close();
	        } 
			ResultCursor = WWApplication.getDatabase().executeQuery(mSQLTask);
	        startManagingCursor(ResultCursor);
	        super.changeCursor(ResultCursor);
	        // The indexer has to be repointed as well, or fast scroll would keep reading the
	        // closed cursor.
	        indexer.setCursor(ResultCursor);
	        super.notifyDataSetChanged();
		}
		
		/**
		 * Builds a row from the adapter's current cursor, which is positioned on the row being
		 * shown. It fills the same fields and sets the same listeners as bindView.
		 */
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			String tmpstr="";
			Cursor c=getCursor();
			final LayoutInflater inflater = LayoutInflater.from(context);
			RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
			inflater.inflate(R.layout.foundrecipeslistitem, layoutview, true);		
			TextView descText = (TextView) layoutview.findViewById(R.id.fooditemdesc);
			tmpstr = c.getString(c.getColumnIndex("Title"));
			descText.setText(tmpstr);
			String idstr=c.getString(c.getColumnIndex("_id"));
			TextView pointsText = (TextView) layoutview.findViewById(R.id.fooditempoints);
			try {
				// The points blob is decrypted, and as many leading characters as the row id has
				// are dropped: id "42" with decrypted "42x" gives "x". Any failure, including a
				// decrypted string shorter than the id, is logged and leaves the points text
				// empty.
				tmpstr=SimpleCrypto.decrypt("DECRYPTION_KEY_PLACEHOLDER", c.getBlob(c.getColumnIndex("points")));
			    tmpstr=tmpstr.substring(idstr.length());
			} catch (Exception e) {
				Log.e(getLocalClassName(), "decrypt failure-" + e.getMessage());
				tmpstr = "";
			}
			pointsText.setText(tmpstr);
			ImageView fillingimg=(ImageView) layoutview.findViewById(R.id.fillingimg);
			// 4 is View.INVISIBLE, so these three icons keep their space in the row but are
			// hidden.
			fillingimg.setVisibility(4);
			ImageView userimg=(ImageView) layoutview.findViewById(R.id.userimg);
			userimg.setVisibility(4);
			ImageView favoritesimg=(ImageView) layoutview.findViewById(R.id.favoritesimg);
			favoritesimg.setVisibility(4);
			// The tag carries the row id to the click listener, which sends it as the recipe_id
			// extra.
			layoutview.setTag(idstr);
			layoutview.setOnClickListener(new OnClickListener() {					
					@SuppressWarnings("rawtypes")
					public void onClick(final View v)
					{
						v.setPressed(true);
						// Set before launching so that onResume can bring this screen forward
						// until its 6003 result clears the field.
						StackedViewer = getApplicationContext().getPackageName() + ".viewcontrollers.WWAddTrackerRecipe";
					    try {
							// The screen is found by class name under the app package. If the
							// class is missing, the stack trace is printed and nothing opens.
							Class j = Class.forName(StackedViewer);
						    Intent intent = new Intent(v.getContext(), j);
						    intent.putExtra(getApplicationContext().getPackageName() + ".recipe_id", (String) v.getTag());
					        startActivityForResult(intent, 6003);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
			});
			layoutview.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(final View v, final MotionEvent event)
					{
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setPressed(true);
						}
						// Returning false leaves the event to normal click handling; this listener
						// only adds the pressed highlight as soon as the finger goes down.
						return false;
					}
				});
			return layoutview;
		}

		/**
		 * Rebinds a recycled row to the current record, setting its text, points, tag and
		 * listeners again so the tag always matches the row on screen.
		 */
		public void bindView(View v, Context context, Cursor c) {
			String tmpstr="";
			TextView descText = (TextView) v.findViewById(R.id.fooditemdesc);
			tmpstr = c.getString(c.getColumnIndex("Title"));
			descText.setText(tmpstr);
			String idstr=c.getString(c.getColumnIndex("_id"));
			TextView pointsText = (TextView) v.findViewById(R.id.fooditempoints);
			try {
				tmpstr=SimpleCrypto.decrypt("DECRYPTION_KEY_PLACEHOLDER", c.getBlob(c.getColumnIndex("points")));
			    tmpstr=tmpstr.substring(idstr.length());
			} catch (Exception e) {
				Log.e(getLocalClassName(), "decrypt failure-" + e.getMessage());
				tmpstr = "";
			}
			pointsText.setText(tmpstr);
			ImageView fillingimg=(ImageView) v.findViewById(R.id.fillingimg);
			fillingimg.setVisibility(4);
			ImageView userimg=(ImageView) v.findViewById(R.id.userimg);
			userimg.setVisibility(4);
			ImageView favoritesimg=(ImageView) v.findViewById(R.id.favoritesimg);
			favoritesimg.setVisibility(4);
			v.setTag(idstr);
			v.setOnClickListener(new OnClickListener() {					
				@SuppressWarnings("rawtypes")
				public void onClick(final View v)
				{
					v.setPressed(true);
					StackedViewer = getApplicationContext().getPackageName() + ".viewcontrollers.WWAddTrackerRecipe";
				    try {
						Class j = Class.forName(StackedViewer);
					    Intent intent = new Intent(v.getContext(), j);
					    intent.putExtra(getApplicationContext().getPackageName() + ".recipe_id", (String) v.getTag());
				        startActivityForResult(intent, 6003);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
			v.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(final View v, final MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setPressed(true);
					}
					return false;
				}
			});
		}

		/**
		 * Section lookups go to the AlphabetIndexer, which reQuery keeps pointed at the live
		 * cursor.
		 */
		public int getPositionForSection(int section)
		{
			return indexer.getPositionForSection(section);
		}

		public int getSectionForPosition(int position)
		{
			return indexer.getSectionForPosition(position);
		}

		public Object[] getSections()
		{
			return indexer.getSections();
		}
		
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Shows the selected filter as pressed again when the activity comes back to the front.
		if (lastPoints!=null) {
			lastPoints.setPressed(true);
		}
		// A non-empty StackedViewer means the row's screen has not sent back its 6003 result yet,
		// so that screen is reordered to the front instead of being left behind.
		if (StackedViewer.equals("")==false) { 
			try {
				@SuppressWarnings("rawtypes")
				Class j = Class.forName(StackedViewer);
			    Intent intent = new Intent(getApplicationContext(), j);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, 6003);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Every resume after the first calls fastAppSwitching unless the activity is finishing or
		// UserType is "Finish". The first resume, and those two cases, set initialResume to false
		// instead.
		if (initialResume==false && this.isFinishing()==false && Globals.UserType.equals("Finish")==false) {
			super.fastAppSwitching();		
		} else {
			initialResume=false;
		}		
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // Menu and Home key-downs are consumed and only recorded in flags.
	    switch (event.getAction()) {
	        case KeyEvent.ACTION_DOWN: {
	            switch (event.getKeyCode()) {
	                case KeyEvent.KEYCODE_MENU: {
	                	mMenuDown = true;
	                    return true;
	                }
	                case KeyEvent.KEYCODE_HOME: {
	                	mHomeDown = true;
	                    return true;
	                }
	                case KeyEvent.KEYCODE_BACK: {
	                	// Back first closes an open navigation drawer. Otherwise the points clause
	                	// is removed from the task, as onCreate also does, and the activity
	                	// finishes.
	                	if (!event.isCanceled()) {
		                    if (navAdapter.IsDrawerOpen()) {
		                    	navAdapter.closeDrawer();
		                    }
		                    else {
		                    	mSQLTask.deleteWheres("points");
			                    finish();
		                    }
	                	}
	                	// Back is consumed on key-down whether or not it was canceled, so the
	                	// default back handling never runs.
	                	mBackDown = true;
	                    return true;
	                }
	            }
	            break;
	        }
	    }
	    return super.dispatchKeyEvent(event);
	}
	
}
