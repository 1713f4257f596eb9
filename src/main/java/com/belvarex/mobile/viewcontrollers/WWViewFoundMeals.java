/*
 * Shows the meals returned by a shared SQL task, lets the user narrow them by points band with
 * four image buttons, and opens a meal screen for a tapped row. onCreate takes the task key from
 * saved state or the launching intent, runs the query, and gives the cursor to the inner adapter.
 * Each filter button edits the task's "points" where clause and asks the adapter to requery, which
 * swaps the cursor and refreshes the alphabet index. StackedViewer links row taps,
 * onActivityResult and onResume: a tap sets it, a 6003 result clears it, and each resume
 * relaunches it while it is still set. The back key clears the points clause before finishing, so
 * the shared task is not left filtered.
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

public class WWViewFoundMeals extends CPSListActivity {
	/**
	 * Last choice taken from the task; only its title is read here, and a non-empty title
	 * overrides the one in the intent.
	 */
	private SQLTaskChoice mSQLTaskChoice;
	private SQLTask mSQLTask;
	/**
	 * Fully qualified class name of the activity opened from a row; an empty string means none is
	 * pending.
	 */
	private String StackedViewer="";
    private DataTasks dataTasks;
	/**
	 * Current query cursor; reQuery closes it and replaces it, so it always matches the adapter's
	 * cursor.
	 */
	private Cursor ResultCursor;
	private FoundFoodsCursorAdapter mAdapter;
	/**
	 * Filter button currently drawn pressed; it starts as the "all" button.
	 */
	private ImageView lastPoints;
	/**
	 * Key into SQLTasks; it is kept across recreation so the same task is looked up again.
	 */
	private String selectedSQLTask;
	private boolean mBackDown;
	private boolean mHomeDown;
	private boolean mMenuDown;
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		savedInstanceState.putString("selectedSQLTask", selectedSQLTask);
	    super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) 
	{ 
	     super.onRestoreInstanceState(savedInstanceState);
	     selectedSQLTask=savedInstanceState.getString("selectedSQLTask");
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent;
		
		// Saved state takes precedence, and the intent extra (package name plus ".sqltask") is
		// read only when nothing was saved.
		if (savedInstanceState!=null){
			selectedSQLTask=savedInstanceState.getString("selectedSQLTask");
		}
		if (selectedSQLTask==null){
			intent=getIntent();
			selectedSQLTask=intent.getStringExtra(getApplicationContext().getPackageName()+".sqltask");
		}
		// The database must be open before the task is queried below.
		if (!WWApplication.getDatabase().isOpened()){
			WWApplication.getDatabase().openDataBase();
		}
		// The key must resolve to a registered task, because the result is used without a null
		// check.
		mSQLTask=SQLTasks.get(selectedSQLTask);
		mSQLTaskChoice=mSQLTask.getLastact();
		// The shared task may still carry a points clause from an earlier instance, so it is
		// removed to match the "all" button that starts pressed.
		mSQLTask.deleteWheres("points");

		requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide title
		
		RelativeLayout nlayoutview=new RelativeLayout(getApplicationContext());
	    final String inflater = Context.LAYOUT_INFLATER_SERVICE;
	    LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(inflater);
		vi.inflate(R.layout.foundmeals, nlayoutview, true);
		setContentView(nlayoutview);
        
        dataTasks = new DataTasks();
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, nlayoutview, Globals.UserType, dataTasks);

        TextView wrkTitle=(TextView) findViewById(R.id.listchoicetitle);
		intent=getIntent();
		String titleStr=intent.getStringExtra(getApplicationContext().getPackageName()+".sqltasktitle");
		// Title example: if getTitle returns "", the intent's ".sqltasktitle" extra stays;
		// otherwise the choice title replaces it.
		if (!mSQLTaskChoice.getTitle().equals("")){
			titleStr=mSQLTaskChoice.getTitle();
		}
		wrkTitle.setText(titleStr);

		ResultCursor = WWApplication.getDatabase().executeQuery(mSQLTask);
		// Managed cursors follow the activity lifecycle; reQuery stops managing each old cursor
		// before closing it.
		startManagingCursor(ResultCursor);
		String[] columns = new String[] {"Title"};
		int[] to = new int[]{R.id.listtext}; 
		
		// Only "Title" is mapped, but newView and bindView fill every field of the row themselves.
		mAdapter = new FoundFoodsCursorAdapter(this,R.layout.foundfoodslistitem,ResultCursor,columns,to);
		setListAdapter(mAdapter);
		// Fast scroll takes its section labels from the adapter's SectionIndexer methods.
		getListView().setFastScrollEnabled(true);	
		
		ImageView wrkImg=(ImageView) findViewById(R.id.sqlpointsall);
		lastPoints=wrkImg;		
		wrkImg.setPressed(true);
		// Every filter button follows the same steps: change the points clause, requery, release
		// the previous button, then record this one. The press is applied on a later message-loop
		// pass rather than at once, so it lands after the click has been handled.
		wrkImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSQLTask.deleteWheres("points");
		        mAdapter.reQuery();					
				lastPoints.setPressed(false);
				lastPoints=(ImageView)v;
				v.postDelayed(new Runnable() {
				    public void run() {
						lastPoints.setPressed(true);			    	
				    }
				}, 1L);
			}
		});
			
		wrkImg=(ImageView) findViewById(R.id.sqlpointszeroone);
		wrkImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Keeps rows with sequence 6; the next two buttons differ only in the number (7
				// and 8), and the "all" button removes the clause instead.
				mSQLTask.setWheres("points", " and sequence=6");
		        mAdapter.reQuery();					
				lastPoints.setPressed(false);
				lastPoints=(ImageView)v;
				v.postDelayed(new Runnable() {
				    public void run() {
						lastPoints.setPressed(true);			    	
				    }
				}, 1L);
			}
		});
			
		wrkImg=(ImageView) findViewById(R.id.sqlpointstwothree);
		wrkImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSQLTask.setWheres("points", " and sequence=7");
		        mAdapter.reQuery();					
				lastPoints.setPressed(false);
				lastPoints=(ImageView)v;
				v.postDelayed(new Runnable() {
				    public void run() {
						lastPoints.setPressed(true);			    	
				    }
				}, 1L);
			}
		});
			
		wrkImg=(ImageView) findViewById(R.id.sqlpointseightnine);
		wrkImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSQLTask.setWheres("points", " and sequence=8");
		        mAdapter.reQuery();					
				lastPoints.setPressed(false);
				lastPoints=(ImageView)v;
				v.postDelayed(new Runnable() {
				    public void run() {
						lastPoints.setPressed(true);			    	
				    }
				}, 1L);
			}
		});
	}

	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
	   super.onActivityResult(reqCode, resCode, data);
	   // Only results from the meal screen (request 6003) are handled. StackedViewer is cleared so
	   // onResume does not relaunch it. A result of 9999 or 6060 is passed on to this activity's
	   // caller and the activity closes; any other code keeps the list open.
	   if(reqCode==6003) {
			StackedViewer="";
		   if ((resCode==9999)||(resCode==6060)){
			   setResult(resCode);
		       finish();
		   }
		  
	   }
	   
	}	
	
	/**
	 * Builds each row by hand and indexes column 1 of the cursor into sections; AlphabetIndexer
	 * expects the cursor to be sorted on that column, and the leading space in the alphabet adds a
	 * section ahead of "A".
	 */
	public class FoundFoodsCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
		private AlphabetIndexer indexer;
		private int layout;
		private Context context;
        
		public FoundFoodsCursorAdapter(Context ctx, int layout, Cursor c, String[] from, int[] to) {
			super(ctx, layout, c, from, to);
			this.context=ctx;
			this.layout=layout;
			indexer = new AlphabetIndexer(c,1," ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		}
		
		/**
		 * Order matters: the old cursor is released first, then the task is run again with its
		 * current clauses. The new cursor goes to both the adapter and the indexer; without
		 * indexer.setCursor the fast-scroll sections would still read the closed cursor.
		 */
		public void reQuery(){
			Cursor oldCursor=getCursor();
			if (oldCursor!=null){
				stopManagingCursor(oldCursor);
			    oldCursor.close();
			}
			ResultCursor = WWApplication.getDatabase().executeQuery(mSQLTask);
			startManagingCursor(ResultCursor);
			super.changeCursor(ResultCursor);
			indexer.setCursor(ResultCursor);
			super.notifyDataSetChanged();
		}
		
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
		    // Reads the adapter's current cursor, which the list has already moved to the row
		    // being built.
		    Cursor c = getCursor();
		    final LayoutInflater inflater = LayoutInflater.from(context);
		    RelativeLayout layoutview=new RelativeLayout(getApplicationContext());
			inflater.inflate(R.layout.foundmealslistitem, layoutview, true);
		    
			TextView wrkText=(TextView) layoutview.findViewById(R.id.fooditemdesc);
		    String tmpstr=c.getString(c.getColumnIndex("Title"));
		    wrkText.setText(tmpstr);

		    String idstr=c.getString(c.getColumnIndex("_id"));
		    wrkText=(TextView) layoutview.findViewById(R.id.fooditempoints);
		    try {
				// The points column holds an encrypted blob whose plain text begins with the row's
				// _id, and substring strips that prefix. For example, _id "42" with plain text
				// "4203" shows "03". Any failure, such as a bad blob or text shorter than the id,
				// leaves the label empty.
				tmpstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", c.getBlob(c.getColumnIndex("points")));
		        tmpstr = tmpstr.substring(idstr.length());
			} catch (Exception e1) {
		        Log.e(getLocalClassName(), "decrypt failure-"+e1.getMessage());
		        tmpstr = "";
			}
		    wrkText.setText(tmpstr);
		    
		    ImageView fillingimg=(ImageView) layoutview.findViewById(R.id.fillingimg); 
		    if (fillingimg!=null){
			    try {
			        // With an indicator of 1000 and a member user whose food system is 16,
			        // sfuserimg replaces both the filling image and the points label. Without such
			        // a user, the filling image and points are shown. Any other indicator hides
			        // both images and shows the points. An exception here hides only the filling
			        // image.
			        if (c.getInt(c.getColumnIndex("SATISFACTION_INDICATOR"))==1000){
			        	if ((WWApplication.getMemberUser()!=null)&&(WWApplication.getMemberUser().getFoodSystem()==16)){
			        		fillingimg.setVisibility(View.INVISIBLE); 
			        		wrkText.setVisibility(View.INVISIBLE); 
					    	fillingimg=(ImageView) layoutview.findViewById(R.id.sfuserimg); 
			        		fillingimg.setVisibility(View.VISIBLE); 
			        	}
			        	else {
			        		fillingimg.setVisibility(View.VISIBLE); 
			        		wrkText.setVisibility(View.VISIBLE); 
					    	fillingimg=(ImageView) layoutview.findViewById(R.id.sfuserimg); 
			        		fillingimg.setVisibility(View.INVISIBLE); 
			        	}
			        }
		        	else {
		        		fillingimg.setVisibility(View.INVISIBLE); 
		        		wrkText.setVisibility(View.VISIBLE); 
				    	fillingimg=(ImageView) layoutview.findViewById(R.id.sfuserimg); 
		        		fillingimg.setVisibility(View.INVISIBLE); 
		        	}
			    } catch (Exception e) {
			        Log.e(getLocalClassName(), "decrypt failure-"+e.getMessage());
			        fillingimg.setVisibility(View.INVISIBLE); 
			    }
			    
		    }

	    	// The user and favourites icons are always hidden on this screen.
	    	ImageView userimg=(ImageView) layoutview.findViewById(R.id.userimg); 
            userimg.setVisibility(View.INVISIBLE); 
	    	ImageView favoritesimg=(ImageView) layoutview.findViewById(R.id.favoritesimg); 
            favoritesimg.setVisibility(View.INVISIBLE); 
		    
			// The _id is stored as the tag, and the click handler reads the tag to fill the
			// meal_id extra.
			layoutview.setTag(idstr);
			layoutview.setOnClickListener(new View.OnClickListener() {
		          @Override
		          public void onClick(View v) {
				     v.setPressed(true);			    	
		        	  
		        	 // Set before launching so that onResume can relaunch the same screen until
		        	 // onActivityResult clears it.
		        	 StackedViewer=getApplicationContext().getPackageName()+".viewcontrollers.WWAddTrackerMeal";
		        	 try {
						Intent intent=new Intent(v.getContext(), Class.forName(StackedViewer));
						intent.putExtra(getApplicationContext().getPackageName()+".meal_id", (String)v.getTag());
		        		startActivityForResult(intent,6003);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
		          }
		        });
			// Returning false lets the normal click handling run after the press is shown on
			// touch-down.
			layoutview.setOnTouchListener(new View.OnTouchListener(){
		        public boolean onTouch(View v, MotionEvent event) {
		            if (event.getAction() == MotionEvent.ACTION_DOWN) {
		                v.setPressed(true);
		            }
		            return false;
		        }
			});

			return layoutview;
		}

		@Override
	    public void bindView(View v, Context context, Cursor c) {
			TextView wrkText=(TextView) v.findViewById(R.id.fooditemdesc);
		    String tmpstr=c.getString(c.getColumnIndex("Title"));
		    wrkText.setText(tmpstr);

		    String idstr=c.getString(c.getColumnIndex("_id"));
		    wrkText=(TextView) v.findViewById(R.id.fooditempoints);
		    try {
				tmpstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", c.getBlob(c.getColumnIndex("points")));
				tmpstr = tmpstr.substring(idstr.length());
			} catch (Exception e1) {
		        Log.e(getLocalClassName(), "points decrypt failure-", e1);
		        tmpstr = "";
			}
		    wrkText.setText(tmpstr);
		    
		    ImageView fillingimg=(ImageView) v.findViewById(R.id.fillingimg); 
		    if (fillingimg!=null){
			    try {
			        if (c.getInt(c.getColumnIndex("SATISFACTION_INDICATOR"))==1000){
			        	if ((WWApplication.getMemberUser()!=null)&&(WWApplication.getMemberUser().getFoodSystem()==16)){
			        		fillingimg.setVisibility(View.INVISIBLE); 
			        		wrkText.setVisibility(View.INVISIBLE); 
					    	fillingimg=(ImageView) v.findViewById(R.id.sfuserimg); 
			        		fillingimg.setVisibility(View.VISIBLE); 
			        	}
			        	else {
			        		fillingimg.setVisibility(View.VISIBLE); 
			        		wrkText.setVisibility(View.VISIBLE); 
					    	fillingimg=(ImageView) v.findViewById(R.id.sfuserimg); 
			        		fillingimg.setVisibility(View.INVISIBLE); 
			        	}
			        }
		        	else {
		        		fillingimg.setVisibility(View.INVISIBLE); 
		        		wrkText.setVisibility(View.VISIBLE); 
				    	fillingimg=(ImageView) v.findViewById(R.id.sfuserimg); 
		        		fillingimg.setVisibility(View.INVISIBLE); 
		        	}
			    } catch (Exception e) {
			        Log.e(getLocalClassName(), "decrypt failure-"+e.getMessage());
			        fillingimg.setVisibility(View.INVISIBLE); 
			    }
			    
		    }

     		ImageView userimg=(ImageView) v.findViewById(R.id.userimg); 
            userimg.setVisibility(View.INVISIBLE); 
	    	ImageView favoritesimg=(ImageView) v.findViewById(R.id.favoritesimg); 
     		favoritesimg.setVisibility(View.INVISIBLE); 
		    
         	v.setTag(idstr);
		    v.setOnClickListener(new View.OnClickListener() {
		          @Override
		          public void onClick(View v) {
				     v.setPressed(true);			    	
		        	  
		        	 StackedViewer=getApplicationContext().getPackageName()+".viewcontrollers.WWAddTrackerMeal";
		        	 try {
						Intent intent=new Intent(v.getContext(), Class.forName(StackedViewer));
						intent.putExtra(getApplicationContext().getPackageName()+".meal_id", (String)v.getTag());
		        		startActivityForResult(intent,6003);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
		          }
		        });
		    v.setOnTouchListener(new View.OnTouchListener(){
		        public boolean onTouch(View v, MotionEvent event) {
		            if (event.getAction() == MotionEvent.ACTION_DOWN) {
		                v.setPressed(true);
		            }
		            return false;
		        }
		    });

		}

		@Override
	    public int getPositionForSection(int section) {
	        return indexer.getPositionForSection(section);
	    }

	    @Override
	    public int getSectionForPosition(int position) {
	        return indexer.getSectionForPosition(position);
	    }

	    @Override
	    public Object[] getSections() {
	        return indexer.getSections();
	    }
		
	}
	
	@Override
	public void onDestroy(){
	    // Releases the navigator adapter before the activity is torn down.
	    if (navAdapter!=null) {
	    	navAdapter.clear();
	    	navAdapter=null;
	    }
	    System.gc();
	    super.onDestroy();
	}
	
	/**
	 * Stays true until the first onResume, so the first resume never calls fastAppSwitching.
	 */
	private boolean initialResume=true;
	
	@Override
	public void onResume() {
	   super.onResume();
	   Intent intent;

	   // Restores the pressed look of the current filter each time the activity comes back.
	   if (lastPoints!=null){
			lastPoints.setPressed(true);			    								
	   }

	   // While a row's screen is still pending, it is started again; REORDER_TO_FRONT brings an
	   // existing instance of it to the front instead of stacking a new one.
	   if (!StackedViewer.equals("")){
   		 try {
				intent=new Intent(getApplicationContext(), Class.forName(StackedViewer));
			    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			    startActivityForResult(intent,6003);
	    	} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
	   }	
	   	   
	   // The first resume, a finishing activity or a UserType of "Finish" only clear the flag;
	   // every later resume calls fastAppSwitching.
	   if ((initialResume)||(this.isFinishing())||(Globals.UserType.equals("Finish"))){
		     initialResume=false;
	   }
	   else {
			super.fastAppSwitching();
	   }
	}
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Menu and home key-downs are consumed. A back key-down closes the drawer if it is open,
        // and otherwise clears the points clause and finishes. A cancelled back key-down is
        // consumed without any action. Key-ups and all other keys go to the default dispatch.
        int keyCode = event.getKeyCode();
        switch (keyCode) {
        case KeyEvent.KEYCODE_MENU:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((event.isCanceled())) {
                } else {
                }
                mMenuDown = true;
                return true;
            }
            break;

        case KeyEvent.KEYCODE_HOME:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
            	if ((event.isCanceled())) {
                } else {
                }
            	mHomeDown = true;
                return true;
            }
            break;
            
        case KeyEvent.KEYCODE_BACK:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((event.isCanceled())) {
                } else {
                	if (navAdapter.IsDrawerOpen()){
                		navAdapter.closeDrawer();
                	}
                	else {
	                	mSQLTask.deleteWheres("points");
                		finish();
                	}
                }
                mBackDown = true;
                return true;
            }
            break;
        }
        return super.dispatchKeyEvent(event);
    }

}
