/*
 * Shows a preparation-time step of a multi-step query flow. It looks up a shared SQLTask by the
 * key passed in the launching intent, titles the screen from the task's current choice, and wires
 * four image buttons whose tags carry a parameter value and a caption. Tapping one stores that
 * value under the current choice's param tag, then starts the next choice's activity, or the
 * task's last activity, for a result. Result codes 9999 and 6060 are passed back up and close this
 * screen; any other result clears the remembered target, which onResume otherwise relaunches.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.SQLTask;
import com.belvarex.library.SQLTaskChoice;
import com.belvarex.library.SQLTasks;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;

public class WWPrepTime extends CPSActivity {

	/**
	 * Key into SQLTasks; saved and restored so a recreated screen reopens the same task.
	 */
	String selectedSQLTask;
	SQLTask mSQLTask;
	SQLTaskChoice mSQLTaskChoice;
	Cursor ResultCursor;
	/**
	 * Class name of the activity last launched from here; while non-empty, every onResume brings
	 * it to front again.
	 */
	private String StackedViewer = "";
	/**
	 * True only until the first onResume, so that call skips fastAppSwitching.
	 */
	private boolean initialResume = true;
	
	@Override
	public void onSaveInstanceState(Bundle nstate) {
		nstate.putString("selectedSQLTask", selectedSQLTask);
		super.onSaveInstanceState(nstate);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		selectedSQLTask = savedInstanceState.getString("selectedSQLTask");
	}
	
	@Override
	public void onCreate(Bundle nsavedInstanceState) {
		super.onCreate(nsavedInstanceState);

		
		// A saved key takes priority; the intent extra is read only when no saved value exists.
		if (nsavedInstanceState != null) {
			selectedSQLTask = nsavedInstanceState.getString("selectedSQLTask");
		}
		if (selectedSQLTask == null) {
			Intent intent = getIntent();
			selectedSQLTask = intent.getStringExtra(getApplicationContext().getPackageName() + ".sqltask");
		}
		
		mSQLTask = SQLTasks.get(selectedSQLTask);
		
		// Read once here; forker later stores the tapped value under this choice's param tag.
		mSQLTaskChoice = mSQLTask.getCurrentChoice();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout nlayoutview = new RelativeLayout(this.getApplicationContext());        
        LayoutInflater nli = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nli.inflate(R.layout.preptime, nlayoutview, true);
        setContentView(nlayoutview);
        TextView wrkTitle = (TextView) findViewById(R.id.listchoicetitle);
        String titleStr = mSQLTaskChoice.getTitle();
        // If the task holds a parameter named after the choice title, its value replaces the title
        // shown.
        if (!(mSQLTask.getParams(mSQLTaskChoice.getTitle()) == null))
        {
        	titleStr =  mSQLTask.getParams(mSQLTaskChoice.getTitle()).getValue();
        } 
        wrkTitle.setText(titleStr);
        
        RelativeLayout wrkLayout = (RelativeLayout) findViewById(R.id.fifteenlayout);
        ImageView wrkImg = (ImageView) wrkLayout.findViewById(R.id.listimg);
        // Tag format {param}{caption}: this one gives param "<15" and caption "15 minutes or
        // less".
        wrkImg.setTag("{<15}{15 minutes or less}");
        wrkImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View nv) {
				forker(nv);
			}
	     });
        
        
        wrkLayout = (RelativeLayout) findViewById(R.id.sixteenlayout);
        wrkImg = (ImageView) wrkLayout.findViewById(R.id.listimg);
        wrkImg.setTag("{between 16 and 30}{16 to 30 minutes}");
        wrkImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View nv) {
				forker(nv);
			}
	     });
        
        wrkLayout = (RelativeLayout) findViewById(R.id.threeonelayout);
        wrkImg = (ImageView) wrkLayout.findViewById(R.id.listimg);
        wrkImg.setTag("{between 31 and 45}{31 to 45 minutes}");
        wrkImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View nv) {
				forker(nv);
			}
	     });
        
        wrkLayout = (RelativeLayout) findViewById(R.id.foursixpluslayout);
        wrkImg = (ImageView) wrkLayout.findViewById(R.id.listimg);
        wrkImg.setTag("{>45}{46 minutes or more}");
        wrkImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View nv) {
				forker(nv);
			}
	     });
		
	}
		
	public void forker(View nv) {
		nv.getContext();
		try {
			 // tag format: {param value}{title}
			 String tagger = (String)nv.getTag();
			 // Trace for "{between 16 and 30}{16 to 30 minutes}": this gives "between 16 and 30";
			 // cutting through the first brace leaves "{16 to 30 minutes}", from which the caption
			 // "16 to 30 minutes" is taken.
			 String tmpstr = tagger.substring(1, tagger.indexOf("}"));
			 String paramstr = tmpstr;
			 tagger = tagger.substring(tagger.indexOf("}") + 1);
			 
			 String titleStr = tagger.substring(1, tagger.indexOf("}"));
			 
			 
			 mSQLTask.setParams(mSQLTaskChoice.getParamtag(), paramstr);
			 
			 SQLTaskChoice nextTaskChoice = mSQLTask.getNextChoice();
			 
			 if (nextTaskChoice != null) {
				 tmpstr = nextTaskChoice.getActivityname();
				 // "ChoicesList" is shorthand for the library list class; any other name goes to
				 // Class.forName as is.
				 if (tmpstr.equals("ChoicesList")) {
					 tmpstr = "com.belvarex.library.SQLChoicesList";
				 }
				 // Recorded before launching so onResume can bring this activity back while no
				 // result has cleared it.
				 StackedViewer = tmpstr;
				 Intent ni = new Intent(nv.getContext(), Class.forName(tmpstr));
				 ni.putExtra(this.getApplicationContext().getPackageName() + ".sqltask", selectedSQLTask);
				 ni.putExtra(this.getApplicationContext().getPackageName() + ".sqltasktitle", titleStr);
	             startActivityForResult(ni, 5003);
			 } else {
				 // With no next choice the task's last activity is used; if that is null too,
				 // nothing is launched.
				 nextTaskChoice = mSQLTask.getLastact();
				 if (nextTaskChoice != null) {
					 tmpstr = nextTaskChoice.getActivityname();
					 if (tmpstr.equals("ChoicesList")) {
						 tmpstr = "com.belvarex.library.SQLChoicesList";
					 }
					 StackedViewer = tmpstr;
					 Intent ni = new Intent(nv.getContext(), Class.forName(tmpstr));
					 ni.putExtra(this.getApplicationContext().getPackageName() + ".sqltask", selectedSQLTask);
					 ni.putExtra(this.getApplicationContext().getPackageName() + ".sqltasktitle", titleStr);
		             startActivityForResult(ni, 5003);
				 }
			 }
			

		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
	}
	
    @Override
	public void onActivityResult(int nrequestCode, int nresultCode, Intent data) {
		super.onActivityResult(nrequestCode, nresultCode, data);
		// Request 5003 and the 4003 relaunch in onResume are handled the same way.
		if (nrequestCode == 5003 || nrequestCode == 4003) {
			// These two codes are forwarded unchanged, so each screen in the chain finishes in
			// turn.
			if (nresultCode == 9999 || nresultCode == 6060) {
				setResult(nresultCode);
				finish();
			} else {
				StackedViewer = "";
			}
		}
	}
    
    @Override
	public void onResume() {
		
		super.onResume();
		
		if (!StackedViewer.equals("")) {
			try {
				// REORDER_TO_FRONT brings an existing instance forward, and request 4003 routes
				// its result through onActivityResult like 5003.
				Intent ni = new Intent(this.getApplicationContext(), Class.forName(StackedViewer));
				ni.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(ni, 4003);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}		          
		}
		
		// fastAppSwitching is skipped on the first resume, while finishing, or when
		// Globals.UserType is "Finish".
		if (initialResume || this.isFinishing() || Globals.UserType.equals("Finish")) {
			initialResume = false;
		} else {
			super.fastAppSwitching();
		}

    }
	
}
