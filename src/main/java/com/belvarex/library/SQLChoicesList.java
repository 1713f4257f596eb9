/*
 * Shows one step of a multi-step pick list. It looks up a registered SQLTask by the key passed in
 * the launching intent, runs the raw SQL of that task's current choice, and lists column 1 of each
 * row while keeping column 0 as the row's key. Tapping a row does three things: it stores that key
 * as a task parameter, advances the task to its next choice, and starts the activity named by that
 * choice (or by the task's last action) with request code 5003, passing the same task key along.
 * The advance happens on the shared SQLTask object held in the static registry, so each new
 * screen's onCreate sees the next choice as current. Results 9999 or 6060 coming back from a child
 * close this screen too, so the whole chain unwinds.
 */
package com.belvarex.library;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AlphabetIndexer;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;

public class SQLChoicesList extends ListActivity
{
   	/**
   	 * Registry key of the SQLTask this screen walks; it survives activity recreation through the
   	 * saved instance state.
   	 */
   	String		selectedSQLTask;
   	Cursor      ResultCursor;
   	SQLTask		mSQLTask;
   	SQLTaskChoice   mSQLTaskChoice;
   	/**
   	 * Class name of the child activity last started from this screen; a non-empty value makes
   	 * onResume bring that child back, and a 5003 result clears it.
   	 */
   	private String	StackedViewer = "";

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) 
    {
      // Only the task key is saved; the task's position in its choices lives in the shared
      // SQLTask, not in this activity.
      savedInstanceState.putString("selectedSQLTask", selectedSQLTask);
      super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) 
    {
      super.onRestoreInstanceState(savedInstanceState);

      selectedSQLTask = savedInstanceState.getString("selectedSQLTask");    
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        String	tmpstr;
    	
    	super.onCreate(savedInstanceState);
    	
      	// A saved key wins over the intent extra, so a recreated activity reopens the same task.
      	if (savedInstanceState != null)
    	  	selectedSQLTask = savedInstanceState.getString("selectedSQLTask");
    	 
    	if (selectedSQLTask == null)
    	{
    		Intent myIntent = getIntent();
	   		// The extra name is the application package plus .sqltask, the same name the click
	   		// handler writes for the next screen.
	   		selectedSQLTask = myIntent.getStringExtra(getApplicationContext().getPackageName()+".sqltask");
    	}	  	
    	
    	// The shared database is opened only when it is not already open, so it is not reopened on
    	// every screen.
    	if(WWApplication.getDatabase().isOpened() != true)
    		WWApplication.getDatabase().openDataBase();
      	// getCurrentChoice reads the task's shared choice index, which earlier screens have
      	// advanced, so this screen shows whichever step the chain has reached.
      	mSQLTask = SQLTasks.get(selectedSQLTask);
      	mSQLTaskChoice = mSQLTask.getCurrentChoice();
    	
    	// Must come before setContentView, because Android rejects window features requested after
    	// content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	// Set up top level layout control
      	RelativeLayout	nlayoutview = new RelativeLayout(getApplicationContext());
        LayoutInflater inflater = (LayoutInflater)getApplicationContext().
             getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.choiceslist, nlayoutview, true);
        setContentView(nlayoutview);
        
        // Get and configure the title
        TextView	wrkTitle = (TextView)findViewById(R.id.listchoicetitle);
        // The title doubles as a parameter name: if an earlier step stored a value under that
        // name, the value is shown instead, e.g. title Customer with a stored Customer=42 displays
        // 42.
        tmpstr = mSQLTaskChoice.getTitle();
        if(mSQLTask.getParams(mSQLTaskChoice.getTitle()) != null)
        	tmpstr = mSQLTask.getParams(mSQLTaskChoice.getTitle()).getValue();
        wrkTitle.setText(tmpstr);
        
        // Run the choice query and map its Title column to the list text
    	ResultCursor = WWApplication.getDatabase().cursorRawQuery(mSQLTaskChoice.getSqltouse());
    	startManagingCursor(ResultCursor);
    	String[] columns = new String[] { "Title", };
    	int[] to = new int[] { R.id.listtext, };

    	// Now create an array adapter
    	ChoicesCursorAdapter mAdapter = new ChoicesCursorAdapter(this, R.layout.sqlmidlist, ResultCursor, columns, to);
    	
    	setListAdapter(mAdapter);
    	
    	// Fast scroll takes its letter sections from the adapter's SectionIndexer methods.
    	getListView().setFastScrollEnabled(true);
    	return;
     }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
        // 5003 is the request code that every child launch from this class uses.
        if(requestCode == 5003)
        {
        	// Android delivers onActivityResult before onResume, so clearing here stops onResume
        	// from restarting the child that just returned.
        	StackedViewer = "";
        	
        	// 9999 and 6060 are passed up unchanged, so each screen in the chain finishes in turn.
        	if(resultCode == 9999 || resultCode == 6060)
        	{
        		// Then close here
        		setResult(resultCode);
        		finish();
        	}
        }
        return;
    }
    
    public void onResume()
    {
        super.onResume();

        // Set only by a row tap and cleared only by a 5003 result, so a resume that arrives
        // without that result restarts the same child class.
        if(!StackedViewer.equals(""))
        {
        		try 
        		{
					Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
		        	// REORDER_TO_FRONT brings an existing instance of that activity forward
		        	// instead of stacking a new one.
		        	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        	startActivityForResult(intent, 5003);
				} 
        		catch (ClassNotFoundException e) 
				{
					// An unknown class name is only logged, and the screen stays as it is.
					e.printStackTrace();
				}
        }
    	return;
    }

    /**
     * Cursor adapter that picks a top, middle or bottom row look from the cursor position and
     * gives fast scroll letter sections from column 1.
     */
    public class ChoicesCursorAdapter extends SimpleCursorAdapter implements SectionIndexer
    {
       private AlphabetIndexer indexer;
    	
    	private Context context;
    	private int layout;
    	
    	public ChoicesCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) 
        {
    	    super(context, layout, c, from, to);
    	    this.context=context;
    	    this.layout=layout;
    	    // AlphabetIndexer expects rows sorted by that column; the leading space makes section
    	    // 0 come before A.
    	    indexer = new AlphabetIndexer(c, 1, " ABCDEFGHIJKLMNOPQRSTUVWXYZ");   // arg 1 means col 1 of the cursor
       }

        public View newView(Context context, Cursor cursor, ViewGroup parent)
        {
          // The adapter's cursor is already moved to the row being created, so isFirst and isLast
          // describe this row; a one-row list matches isFirst and gets the top layout.
          Cursor c = getCursor();
          LayoutInflater inflater = LayoutInflater.from(context);

          View v;
          if(c.isFirst())
              v = inflater.inflate(R.layout.sqltoplist, parent, false);
          else if(c.isLast())
              v = inflater.inflate(R.layout.sqlbotlist, parent, false);
          else
              v = inflater.inflate(R.layout.sqlmidlist, parent, false);
   	      
   	      TextView wrkText = (TextView) v.findViewById(R.id.listtext); 
   	      String tmpstr = c.getString(1);
   	      wrkText.setText(tmpstr);
   	      // Packs key and text as {key}{text}, which the click handler parses back; for example,
   	      // key 42 with text Smith gives {42}{Smith}.
   	      v.setTag("{" + c.getString(0) + "}{" + tmpstr + "}");
   	      // The listener is attached once per new view; recycled views keep it while bindView
   	      // rewrites the tag, so a tap always reads the tag of the row now shown.
   	      v.setOnClickListener(new View.OnClickListener()
   	      {
   	    	  public void onClick(View v) 
   	    	  {
   	    		 getApplicationContext();
   	    		 try
   	    		 {
   	    			 String tagger = (String) v.getTag();
   	    			 String tmpstr = tagger.substring(1, tagger.indexOf("}"));
   	    			 String paramstr = tmpstr;
   	    			 tagger = tagger.substring(tagger.indexOf("}") + 1);
   	    			 String titleStr = tagger.substring(1, tagger.indexOf("}"));
   	    			 // Stores the tapped key under the current choice's parameter name, where
   	    			 // later titles and queries can substitute it.
   	    			 mSQLTask.setParams(mSQLTaskChoice.getParamtag(), paramstr);
   	    			 
   		        	// Advances the shared task's index before the next screen starts, so its
   		        	// onCreate picks up the new current choice; at the last choice the index stays
   		        	// put and null comes back.
   		        	SQLTaskChoice nextTaskChoice = mSQLTask.getNextChoice();
   		        	if(nextTaskChoice != null)
   		        	{
   		        		// Then a new activity is called for
   		        		tmpstr = nextTaskChoice.getActivityname();
   		        		// The short names map to this package's list classes; any other value must
   		        		// already be a full class name for Class.forName.
   		        		if(tmpstr.equals("ChoicesList"))
   		        			tmpstr = "com.belvarex.library.SQLChoicesList";
   		        		else if(tmpstr.equals("ChoicesListAlias"))
   		        			tmpstr = "com.belvarex.library.SQLChoicesListAlias";

   		        		// Recorded before starting, so onResume can bring this child back if no
   		        		// 5003 result clears it.
   		        		StackedViewer = tmpstr;
   		   	            Intent intent = new Intent(getApplicationContext(), Class.forName(tmpstr));
   		   	            intent.putExtra(getApplicationContext().getPackageName()+".sqltask", selectedSQLTask);
   		   	            // The tapped row's text goes along under the .sqltasktitle extra.
   		   	            intent.putExtra(getApplicationContext().getPackageName()+".sqltasktitle", titleStr);
   		   	            startActivityForResult(intent, 5003);
   		        	}
   		        	else
   		        	{
   		        		// No more choices - launch the task's final activity
   		        		nextTaskChoice = mSQLTask.getLastact();
   		        		if(nextTaskChoice != null)
   		        		{
	   		        		// Then a new activity is called for
	   		        		tmpstr = nextTaskChoice.getActivityname();
	   		        		if(tmpstr.equals("ChoicesList"))
	   		        			tmpstr = "com.belvarex.library.SQLChoicesList";
	   		        		else if(tmpstr.equals("ChoicesListAlias"))
	   		        			tmpstr = "com.belvarex.library.SQLChoicesListAlias";
	   		        		
   		        			StackedViewer = tmpstr;
   		   	   	            Intent intent = new Intent(getApplicationContext(), Class.forName(tmpstr));
   		   	   	            intent.putExtra(getApplicationContext().getPackageName()+".sqltask", selectedSQLTask);
   		   	   	            intent.putExtra(getApplicationContext().getPackageName()+".sqltasktitle", titleStr);
   		   	   	            startActivityForResult(intent, 5003);
   		        		}
   		        	}
   	    		 }
   	    		 catch(ClassNotFoundException e)
   	    		 {
   	    			 e.printStackTrace();
   	    		 }
   	    	  }
   	      });
          return(v);
        }
        
        public void bindView(View v, Context context, Cursor c) 
        {
        	  // Uses the same position test as newView, so a recycled view gets the background for
        	  // its new place in the list.
        	  if(c.isFirst())
   	          {
                  v.setBackgroundResource(R.drawable.toplistselector);
   	          }
   	          else 
   	          {
   	              if(c.isLast()) 
   	              {
   	                  v.setBackgroundResource(R.drawable.botlistselector);
   	              }
   	              else 
   	              {
 	                  v.setBackgroundResource(R.drawable.midlistselector);
   	              }
   	          }

   	          // Rebuilt on every bind so that a recycled view's click handler reads the key of the
   	          // row now shown.
   	          v.setTag("{" + c.getString(0) + "}{" + c.getString(1) + "}");
   	          TextView wrkText = (TextView) v.findViewById(R.id.listtext); 
   	          wrkText.setText(c.getString(1));
        }
        
        @Override
        public int getPositionForSection(int sectionIndex)
        {
            // Section lookups go straight to the AlphabetIndexer built over the constructor's
            // cursor.
            return indexer.getPositionForSection(sectionIndex);
        }
            
        @Override
        public int getSectionForPosition(int position) 
        {
            return indexer.getSectionForPosition(position);
        }
            
        @Override
        public Object[] getSections() 
        {
            return indexer.getSections();
        }
    }
}
