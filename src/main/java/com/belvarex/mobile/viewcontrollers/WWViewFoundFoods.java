/*
 * Shows the rows of a stored SQLTask, picked by a key from saved state or the launching intent, as
 * a list with fast alphabetic scrolling. Six image buttons either set a "points" where clause on
 * that task or remove it. Each change calls fillAdapter, which runs the split queries on a worker
 * thread while a progress dialog shows. TaskHandler then wraps the resulting cursors in a
 * MergeCursor and hands it to FindCursorAdapter. Tapping a row opens a food detail activity for
 * result, and StackedViewer remembers it so onResume can bring it forward again until its result
 * arrives.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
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
import com.belvarex.mobile.classes.WWProgressDialog;
import com.belvarex.mobile.classes.WWTaskHandler;

public class WWViewFoundFoods extends CPSListActivity {
	private SQLTask mSQLTask;
	private SQLTaskChoice mSQLTaskChoice;
	/**
	 * Key into SQLTasks. onSaveInstanceState keeps it so a recreated activity finds the same task
	 * without relying on the intent.
	 */
	private String selectedSQLTask;
	/**
	 * Holds either "Alias" or an empty string, and is appended to the detail activity's class
	 * name.
	 */
	String AliasStr;
	/**
	 * Class name of the detail activity opened from a row, or empty when none is pending. A row
	 * click sets it and a returning request 6003 clears it.
	 */
	private String StackedViewer="";
	/**
	 * Cursors from the last doSplitQueries call. The worker thread writes them, TaskHandler reads
	 * them, and freeCursors closes them.
	 */
	private Cursor[] cursors;
	private MergeCursor ResultCursor;
	private TaskHandler handler;
	private ProgressDialog lastDialog;
	/**
	 * The points button currently shown pressed. Only one is kept here at a time, starting with
	 * the "all" button.
	 */
	private ImageView lastPoints;
	private FindCursorAdapter mAdapter;
	private DataTasks dataTasks;	
	/**
	 * Lets onResume tell the first resume after onCreate apart from later ones.
	 */
	private boolean initialResume = true;
	
	
	@Override
	public void onSaveInstanceState( Bundle savedInstanceState )
	{        
		savedInstanceState.putString( "selectedSQLTask", selectedSQLTask );
		super.onSaveInstanceState( savedInstanceState );
	}        
	
	@Override
	public void onRestoreInstanceState( Bundle savedInstanceState )
	{        
		super.onRestoreInstanceState(savedInstanceState);        
		selectedSQLTask = savedInstanceState.getString( "selectedSQLTask" );
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved key takes precedence, and the intent extra "<package>.sqltask" is read only when
        // no key was restored.
        if (savedInstanceState != null) {
  			this.selectedSQLTask = savedInstanceState.getString("selectedSQLTask");
        }
        if (this.selectedSQLTask == null){
        	Intent intent = getIntent(); 
        	this.selectedSQLTask = intent.getStringExtra(getApplicationContext().getPackageName()+".sqltask");
        }
		if (!WWApplication.getDatabase().isOpened()) { 
			WWApplication.getDatabase().openDataBase();
		}
 		this.mSQLTask = SQLTasks.get(this.selectedSQLTask);
 		this.mSQLTaskChoice = this.mSQLTask.getLastact();
 		// A points clause left by an earlier instance is removed to match the "all" button.
 		this.mSQLTask.deleteWheres("points");
 		// For a caller whose short class name is ".viewcontrollers.WWXAlias", indexOf returns a
 		// positive index, so rows open WWAddTrackerFoodAlias. A name starting with "Alias" at
 		// index 0 does not count.
 		this.AliasStr = this.getCallingActivity().getShortClassName();
 		if (this.AliasStr.indexOf("Alias") > 0) {
 			this.AliasStr = "Alias";
 		} else {
 			this.AliasStr = "";
 		}
        
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	RelativeLayout nlayoutview = new RelativeLayout(getApplicationContext());
    	LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	vi.inflate(R.layout.foundfoods, nlayoutview, true);
		setContentView(nlayoutview);
        this.dataTasks = new DataTasks();	 		
		this.navAdapter = new NavigatorAdapter(this,R.layout.navigatorcell,nlayoutview,Globals.UserType,this.dataTasks);
		TextView wrkTitle = (TextView)findViewById(R.id.listchoicetitle);
        Intent intent = getIntent();
        String titleStr = intent.getStringExtra(getApplicationContext().getPackageName()+".sqltasktitle");
        // A non-empty title on the task's last choice replaces the title passed in the intent.
        if (!this.mSQLTaskChoice.getTitle().equals("")) {
        	titleStr = this.mSQLTaskChoice.getTitle();
        }
		wrkTitle.setText(titleStr);
		this.handler = new TaskHandler();
		this.lastDialog = new WWProgressDialog(this,"",this.getBaseContext().getString(R.string.searching)+"...");	
		
		// This runs before mAdapter exists, so fillAdapter skips its old-cursor step. The adapter
		// built below gets its real cursor later from TaskHandler through changeCursor.
		fillAdapter();

        String[] columns = new String[] { "Title" };
        int[] to = new int[] { R.id.listtext};
        this.mAdapter = new FindCursorAdapter(this, R.layout.foundfoodslistitem, this.ResultCursor, columns, to);
        setListAdapter(this.mAdapter);
		// Fast scroll reads its sections through FindCursorAdapter's SectionIndexer methods.
		getListView().setFastScrollEnabled(true);
		
		ImageView wrkImg = (ImageView)findViewById(R.id.sqlpointsall);
		this.lastPoints = wrkImg;
		// The "all" state is the starting filter, matching the deleteWheres call above.
		wrkImg.setPressed(true);
		// Every points button follows the same sequence: change the "points" clause, re-query,
		// release the old highlighted button, then remember this one.
		wrkImg.setOnClickListener(new View.OnClickListener() {
		      public void onClick(final View v) {
		    	  	WWViewFoundFoods.this.mSQLTask.deleteWheres("points");
		    	 	
		    	  	fillAdapter();
		    	  	
		    	  	WWViewFoundFoods.this.lastPoints.setPressed(false);    // released prior view
		    	  	WWViewFoundFoods.this.lastPoints = (ImageView)v;       // set last view
		    	  	// Pressed state is set 200 ms later so it lands after the view's own touch
		    	  	// handling has cleared it. Otherwise the chosen button would not stay
		    	  	// highlighted.
		    	  	v.postDelayed(new Runnable() {
		    	  		public void run() {
		    	            WWViewFoundFoods.this.lastPoints.setPressed(true);      // mark this view pressed after a short delay
		    	        }
		    	    },200);
		      }
		    });	
		
		wrkImg = (ImageView)findViewById(R.id.sqlpointszeroone);
		wrkImg.setOnClickListener(new View.OnClickListener() {
		      public void onClick(final View v) {
		    	  	// The other five buttons differ only in this value. They store " and
		    	  	// sequence=1" through " and sequence=5" under the same "points" key.
		    	  	String tmpstr = " and sequence=1";
		    	  	WWViewFoundFoods.this.mSQLTask.setWheres("points",tmpstr);	
		    	  	fillAdapter();
		    	  	WWViewFoundFoods.this.lastPoints.setPressed(false);    // released prior view
		    	  	WWViewFoundFoods.this.lastPoints = (ImageView)v;       // set last view
		    	  	v.postDelayed(new Runnable() {
		    	  		public void run() {
		    	            WWViewFoundFoods.this.lastPoints.setPressed(true);      // mark this view pressed after a short delay
		    	        }
		    	    },200);
		      }
		    });	
		
		wrkImg = (ImageView)findViewById(R.id.sqlpointstwothree);
		wrkImg.setOnClickListener(new View.OnClickListener() {
		      public void onClick(final View v) {
		    	  	String tmpstr = " and sequence=2";
		    	  	WWViewFoundFoods.this.mSQLTask.setWheres("points", tmpstr);
		    	  	fillAdapter();
		    	  	WWViewFoundFoods.this.lastPoints.setPressed(false);    // released prior view
		    	  	WWViewFoundFoods.this.lastPoints = (ImageView)v;       // set last view
		    	  	v.postDelayed(new Runnable() {
		    	  		public void run() {
		    	            WWViewFoundFoods.this.lastPoints.setPressed(true);      // mark this view pressed after a short delay
		    	        }
		    	    },200);
		      }
		    });	
		wrkImg = (ImageView)findViewById(R.id.sqlpointsfourfive);
		wrkImg.setOnClickListener(new View.OnClickListener() {
		      public void onClick(final View v) {
		    	  	String tmpstr = " and sequence=3";
		    	  	WWViewFoundFoods.this.mSQLTask.setWheres("points", tmpstr);
		    	  	fillAdapter();
		    	  	WWViewFoundFoods.this.lastPoints.setPressed(false);    // released prior view
		    	  	WWViewFoundFoods.this.lastPoints = (ImageView)v;       // set last view
		    	  	v.postDelayed(new Runnable() {
		    	  		public void run() {
		    	            WWViewFoundFoods.this.lastPoints.setPressed(true);      // mark this view pressed after a short delay
		    	        }
		    	    },200);
		      }
		    });	
		wrkImg = (ImageView)findViewById(R.id.sqlpointssixseven);
		wrkImg.setOnClickListener(new View.OnClickListener() {
		      public void onClick(final View v) {
		    	  	String tmpstr = " and sequence=4";
		    	  	WWViewFoundFoods.this.mSQLTask.setWheres("points", tmpstr);
		    	  	fillAdapter();
		    	  	WWViewFoundFoods.this.lastPoints.setPressed(false);    // released prior view
		    	  	WWViewFoundFoods.this.lastPoints = (ImageView)v;       // set last view
		    	  	v.postDelayed(new Runnable() {
		    	  		public void run() {
		    	            WWViewFoundFoods.this.lastPoints.setPressed(true);   // mark this view pressed after a short delay
		    	        }
		    	    },200);
		      }
		    });	
		wrkImg = (ImageView)findViewById(R.id.sqlpointseightnine);
		wrkImg.setOnClickListener(new View.OnClickListener() {
		      public void onClick(final View v) {
		    	  	String tmpstr = " and sequence=5";
		    	  	WWViewFoundFoods.this.mSQLTask.setWheres("points", tmpstr);
		    	  	fillAdapter();
		    	  	WWViewFoundFoods.this.lastPoints.setPressed(false);     // released prior view
		    	  	WWViewFoundFoods.this.lastPoints = (ImageView)v;        // set last view
		    	  	v.postDelayed(new Runnable() {
		    	  		public void run() {
		    	            WWViewFoundFoods.this.lastPoints.setPressed(true);     // mark this view pressed after a short delay
		    	        }
		    	    },200);
		      }
		    });	
    }    
    
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Only request 6003, started by a row click or by onResume, is handled here.
        switch(reqCode){
	        case 6003:
	        	// onActivityResult runs before onResume, so clearing this stops onResume from
	        	// relaunching a detail screen that has just returned.
	        	this.StackedViewer = "";
	        	switch(resCode){
						case 9999:
						// Either of these result codes is passed up unchanged to this activity's
						// caller, and this screen closes as well.
						case 6060:
			    			setResult(resCode);
			    			finish();
			    			break;
	        	}
	        	break;
        }
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    // Closes the split cursors that the MergeCursor was built from.
	    freeCursors();
	}
    
	@Override
	public void onResume() {    
	    super.onResume(); 
	    // Restores the highlight that touch handling or a pause may have cleared.
	    if (lastPoints!=null){
	   	  this.lastPoints.setPressed(true);
	    }
	    // A detail screen that was opened but has not returned is brought back to the front rather
	    // than reopened, because of REORDER_TO_FRONT.
	    if (!this.StackedViewer.equals("")){
	    	try {
			    Intent intent = new Intent(getApplicationContext(), Class.forName(this.StackedViewer));
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			    startActivityForResult(intent, 6003);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
	    }
	    // The first resume only clears the flag. Later resumes call fastAppSwitching unless the
	    // activity is finishing or UserType is "Finish".
	    if (!this.initialResume && !this.isFinishing() && !Globals.UserType.equals("Finish")) super.fastAppSwitching();
	    else this.initialResume=false;
	} 

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // Only key-down events are intercepted. Key-up and other actions fall through to super.
	    switch (event.getAction()) {
        case KeyEvent.ACTION_DOWN: {
            switch (event.getKeyCode()) {
            // Menu and Home key-downs are consumed whether or not they were canceled, so they do
            // nothing here.
            case KeyEvent.KEYCODE_MENU:
                {
                    if (event.isCanceled()) {
                        return true;
                    }
                    return true;
                }
            case KeyEvent.KEYCODE_BACK:
                {
                    if (event.isCanceled()) {
                        return true;
                    }
                    // Back first closes an open navigation drawer. Only a second Back leaves the
                    // screen.
                    if (this.navAdapter.IsDrawerOpen()) {
                        this.navAdapter.closeDrawer();
                    } else {
                        // Removing the clause before finishing keeps the shared SQLTask from
                        // carrying this screen's filter into the next user of the task.
                        this.mSQLTask.deleteWheres("points");
                        finish();
                    }          
                    return true;
                }
            case KeyEvent.KEYCODE_HOME:
            {
                if (event.isCanceled()) {
                    return true;
                }
                return true;
            }
            }
        }
	    }
	    return super.dispatchKeyEvent(event);
    }
  
	/**
	 * Closes each non-null, still-open cursor. The array reference itself is kept and is replaced
	 * by the next query.
	 */
	private void freeCursors(){
	    if (this.cursors != null) {
	    	for (Cursor cur : this.cursors) {
	    		if (cur!=null && !cur.isClosed()) {
	    			cur.close();
	    		}
		    }
	    }
  	}
	
	/**
	 * Releases the old cursors on the calling UI thread, then re-queries in the background. The
	 * list is updated only when TaskHandler receives the worker's message.
	 */
	private void fillAdapter() {
	  	Cursor oldCursor=null;
		if (this.mAdapter != null) {
			oldCursor = this.mAdapter.getCursor();
	  	}
		if (oldCursor != null) {
	  		// Stops the activity from managing a cursor that is about to be closed through
	  		// ResultCursor or freeCursors.
	  		stopManagingCursor(oldCursor);
		}
		if (this.ResultCursor != null) {
			this.ResultCursor.close();
		}
	    freeCursors();
	    new Thread(new Runnable() {		 
		    public void run() {
			    Looper.prepare();
			    // The count query and the main query both come from the task, so a "points" clause
			    // changed just before this call affects the results.
			    WWViewFoundFoods.this.cursors = SQLTask.doSplitQueries(WWApplication.getDatabase(),WWViewFoundFoods.this.mSQLTask.getCountQuery(),WWViewFoundFoods.this.mSQLTask.getMainQuery(),3000);
				if (WWViewFoundFoods.this.cursors != null){
					WWViewFoundFoods.this.ResultCursor = new MergeCursor(WWViewFoundFoods.this.cursors); 
					// Message 1 means the query produced cursors and 666 means it returned null.
					// handleMessage does not branch on the value itself; it tests cursors.
					WWViewFoundFoods.this.handler.sendEmptyMessage(1);
				} else {
					WWViewFoundFoods.this.handler.sendEmptyMessage(666);
				}
		    }
		  }).start();
		// The dialog is shown after the thread starts and is cancelled in
		// TaskHandler.handleMessage.
		lastDialog.show();		
	}

	private class TaskHandler extends WWTaskHandler {
		@Override
		public void handleMessage(Message msg)
		{
			// The MergeCursor is rebuilt here on the UI thread from the cursors the worker thread
			// stored, so the adapter never gets one made off-thread. If cursors is null, the
			// adapter is given no cursor, since fillAdapter has already closed the last one.
			if (WWViewFoundFoods.this.cursors != null){
				WWViewFoundFoods.this.ResultCursor = new MergeCursor(WWViewFoundFoods.this.cursors); 
				WWViewFoundFoods.this.startManagingCursor(WWViewFoundFoods.this.ResultCursor);
			} else {
				WWViewFoundFoods.this.ResultCursor = null;
			}
			// The indexer is pointed at the new cursor before the adapter switches to it, so
			// fast-scroll sections match the rows being shown.
			WWViewFoundFoods.this.mAdapter.setIndexer();
			WWViewFoundFoods.this.mAdapter.changeCursor(WWViewFoundFoods.this.ResultCursor);
			WWViewFoundFoods.this.mAdapter.notifyDataSetChanged();
			WWViewFoundFoods.this.lastDialog.cancel();
	    	// Restores the highlight on the chosen points button after the query.
	    	WWViewFoundFoods.this.lastPoints.setPressed(true);   
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Builds each row from the Title, _id, points and satisfaction_indicator columns, and answers
	 * fast-scroll queries through an AlphabetIndexer.
	 */
	private class FindCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
	    private AlphabetIndexer indexer;
		public FindCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);
	    	// The indexer reads cursor column 1 and has 27 sections, a space followed by A through
	    	// Z. AlphabetIndexer expects rows sorted by that column. The cursor passed in here may
	    	// be null until setIndexer supplies one.
	    	this.indexer = new AlphabetIndexer(c, 1, " ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	    }

	    public void setIndexer() {
	    	this.indexer.setCursor(WWViewFoundFoods.this.ResultCursor);
	    }

	    /**
	     * Reads from getCursor(), which CursorAdapter has already moved to the row being created.
	     * It fills the same fields as bindView and also adds a touch listener.
	     */
	    public View newView(Context context, Cursor cursor, ViewGroup parent) {
	    	Cursor c = getCursor();
	    	LayoutInflater inflater = LayoutInflater.from(context);
	    	RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
	    	inflater.inflate(R.layout.foundfoodslistitem, layoutview, true);
	    	TextView wrkText = (TextView)layoutview.findViewById(R.id.fooditemdesc);
	    	String tmpstr = c.getString(c.getColumnIndex("Title"));
	    	wrkText.setText(tmpstr);
	    	String idstr = c.getString(c.getColumnIndex("_id"));
	    	wrkText = (TextView)layoutview.findViewById(R.id.fooditempoints);
	    	tmpstr = "";
			try {
				// The decrypted text starts with the row's _id, so the first idstr.length()
				// characters are dropped. For example, _id "57" with decrypted text "573" shows
				// "3".
				tmpstr = SimpleCrypto.decrypt("<DECRYPT_SEED_PLACEHOLDER>", c.getBlob(c.getColumnIndex("points")));
				tmpstr = tmpstr.substring(idstr.length()); // lose first characters
			} catch (Exception e1) {
				Log.e(getLocalClassName(),"decrypt failure-"+e1.getMessage());
			} 
			wrkText.setText(tmpstr);
	    	ImageView fillingimg = (ImageView)layoutview.findViewById(R.id.fillingimg);
	    	// There are three cases. For "1000" with food system 16, the points text and filling
	    	// image are hidden and sfuserimg is shown. For "1000" otherwise, the text and filling
	    	// image are shown. In every other case, only the text is shown.
	    	if (c.getString(c.getColumnIndex("satisfaction_indicator")).equals("1000")) {
	    	    if (WWApplication.getMemberUser() != null && WWApplication.getMemberUser().getFoodSystem()==16) {
	    	    	fillingimg.setVisibility(View.INVISIBLE);  	
					wrkText.setVisibility(View.INVISIBLE);
					((ImageView)layoutview.findViewById(R.id.sfuserimg)).setVisibility(View.VISIBLE);
	    	    } else {
			    	fillingimg.setVisibility(View.VISIBLE);
					wrkText.setVisibility(View.VISIBLE);
					((ImageView)layoutview.findViewById(R.id.sfuserimg)).setVisibility(View.INVISIBLE);
	    	    }
	    	} else {
				fillingimg.setVisibility(View.INVISIBLE);  	
				wrkText.setVisibility(View.VISIBLE);
				((ImageView)layoutview.findViewById(R.id.sfuserimg)).setVisibility(View.INVISIBLE);
	    	}
			((ImageView)layoutview.findViewById(R.id.userimg)).setVisibility(View.INVISIBLE);
			((ImageView)layoutview.findViewById(R.id.favoritesimg)).setVisibility(View.INVISIBLE);
	    	// The tag holds the row's _id, which the click listener sends as the
	    	// "<package>.food_id" extra.
	    	layoutview.setTag(idstr);
	    	layoutview.setOnClickListener(new View.OnClickListener() {
			      public void onClick(View v) {
						v.setPressed(true);
			    	    // Recording the class name lets onResume reopen this detail screen if the
			    	    // activity resumes before the result arrives.
			    	    WWViewFoundFoods.this.StackedViewer = getApplicationContext().getPackageName()+".viewcontrollers.WWAddTrackerFood"+WWViewFoundFoods.this.AliasStr;
						try {
							Intent intent = new Intent(v.getContext(), Class.forName(WWViewFoundFoods.this.StackedViewer));
							intent.putExtra(getApplicationContext().getPackageName()+".food_id", (String)v.getTag());
						    startActivityForResult(intent, 6003);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}		    
	    	});
	    	layoutview.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
			    	// Returning false keeps the touch unconsumed, so the click listener still
			    	// fires. The row is marked pressed on touch-down only.
			    	if (event.getAction()==MotionEvent.ACTION_DOWN) {
			    		v.setPressed(true);
			    	}
					return false;
				}
	    	});
	    	return layoutview;
	    }

	    /**
	     * Rows are reused, so every branch sets the visibility of all three changing views.
	     * Otherwise a recycled row would keep the previous row's state.
	     */
	    public void bindView(View v, Context context, Cursor c) {
	    	TextView wrkText = (TextView)v.findViewById(R.id.fooditemdesc);
	    	String tmpstr = c.getString(c.getColumnIndex("Title"));
	    	wrkText.setText(tmpstr);
	    	String idstr = c.getString(c.getColumnIndex("_id"));
	    	wrkText = (TextView)v.findViewById(R.id.fooditempoints);
	    	tmpstr = "";
			try {
				tmpstr = SimpleCrypto.decrypt("<DECRYPT_SEED_PLACEHOLDER>", c.getBlob(c.getColumnIndex("points")));
				tmpstr = tmpstr.substring(idstr.length()); // lose first characters
			} catch (Exception e1) {
				Log.e(getLocalClassName(),"decrypt failure-"+e1.getMessage());
			} 
			wrkText.setText(tmpstr);
	    	ImageView fillingimg = (ImageView)v.findViewById(R.id.fillingimg);
	    	if (c.getString(c.getColumnIndex("satisfaction_indicator")).equals("1000")) {
	    	    if (WWApplication.getMemberUser() != null && WWApplication.getMemberUser().getFoodSystem()==16) {
	    	    	fillingimg.setVisibility(View.INVISIBLE);  	
					wrkText.setVisibility(View.INVISIBLE);
					((ImageView)v.findViewById(R.id.sfuserimg)).setVisibility(View.VISIBLE);
	    	    } else {
			    	fillingimg.setVisibility(View.VISIBLE);
					wrkText.setVisibility(View.VISIBLE);
					((ImageView)v.findViewById(R.id.sfuserimg)).setVisibility(View.INVISIBLE);
	    	    }
	    	} else {
				fillingimg.setVisibility(View.INVISIBLE);  	
				wrkText.setVisibility(View.VISIBLE);
				((ImageView)v.findViewById(R.id.sfuserimg)).setVisibility(View.INVISIBLE);
	    	}
			((ImageView)v.findViewById(R.id.userimg)).setVisibility(View.INVISIBLE);
			((ImageView)v.findViewById(R.id.favoritesimg)).setVisibility(View.INVISIBLE);
	    	v.setTag(idstr);
	    	// The listener is replaced on every bind so that the tag it reads belongs to the
	    	// current row.
	    	v.setOnClickListener(new View.OnClickListener() {
			      public void onClick(View v) {
			    	    WWViewFoundFoods.this.StackedViewer = getApplicationContext().getPackageName()+".viewcontrollers.WWAddTrackerFood"+WWViewFoundFoods.this.AliasStr;
						try {
							Intent intent = new Intent(v.getContext(), Class.forName(WWViewFoundFoods.this.StackedViewer));
							intent.putExtra(getApplicationContext().getPackageName()+".food_id", (String)v.getTag());
						    startActivityForResult(intent, 6003);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}		    
	    	});

	    }

	    /**
	     * These three methods forward to the indexer, which makes the adapter usable as the list's
	     * fast-scroll section source.
	     */
	    public int getPositionForSection(int section) {
	      return this.indexer.getPositionForSection(section);
	    }

	    public int getSectionForPosition(int position) {
	      return this.indexer.getSectionForPosition(position);
	    }

	    public Object[] getSections() {
	      return this.indexer.getSections();
	    }
	}	
	  
}
