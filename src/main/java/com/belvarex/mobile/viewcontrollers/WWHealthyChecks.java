/*
 * Shows one day's grid of health checks and saves or reloads that day through queued web-service
 * commands. Each enabled row records how many of its eight boxes the user has ticked. loadChecks
 * fills the shared checks array from the current tracker day's XML, loadCheckLayout paints each
 * row from that array, and setCheck changes it on taps and sets Dirty. Saves (command 23) and day
 * fetches (command 18) are posted with taskHandler, and their task ids are kept in fields so
 * TaskHandler can tell which reply arrived and then move the date, refresh or close. Changing days
 * or leaving while Dirty first asks whether to save.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWTaskHandler;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WWHealthyChecks extends CPSActivity{

	/**
	 * Threshold per row: the smiley of row index i shows once its check count reaches smiles[i].
	 * For example, index 0 needs 6 boxes and index 2 needs 5. Indexes 4 and 5 hold -1 for the
	 * disabled rows.
	 */
	public static final int smiles[] = {6,2,5,1,-1,-1,2,1,1,1};
	
	/**
	 * Result and command of the most recent save; both are replaced on every save.
	 */
	private WWCommandResult wrkCommandResult;
	private WWCommand wrkCommand;
	/**
	 * Task ids returned by postCommand for saves started from the tracker button, the previous-day
	 * prompt, the next-day prompt and the back-key prompt. TaskHandler compares each reply's id
	 * against them to pick the follow-up.
	 */
	private int SaveData;
	private int SaveDataPrev;
	private int SaveDataNext;
	private int SaveDataLeaving;
	/**
	 * One progress dialog shared by every save and fetch; it is shown when a command is posted and
	 * cancelled when its reply is handled.
	 */
	ProgressDialog lastDialog;
	private Vibrator viber;
	
	/**
	 * Root view that the layout is inflated into; the tip panel and title lookups go through it.
	 */
	RelativeLayout nlayoutview;
	
	/**
	 * Displayed day as yyyy-MM-dd text. Every date change reformats it from DisplayDate so the two
	 * stay in step, and it is the date sent in fetches.
	 */
	private String DisplayDateText = "";
	private Date DisplayDate = null;

	/**
	 * One entry per row 1..10 at index row-1. A value of 0 means nothing is ticked, 1..8 is the
	 * highest ticked box, and -1 marks a disabled row that loadChecks leaves untouched.
	 */
	private int checks[] = {0,0,0,0,-1,-1,0,0,0,0};

	/**
	 * GetLightTrackerWeek holds the task id of the latest day fetch; its reply reloads the grid
	 * through refreshAfterDateSwitch.
	 */
	int GetLightTrackerDay = 1;
	int GetLightTrackerWeek = 2;
	/**
	 * True until the first onResume, so that first resume skips fastAppSwitching.
	 */
	private boolean initialResume = true;

	/**
	 * Set by any tap in the grid and cleared once a save is posted or the edits are discarded.
	 * While it is set, day changes and Back ask before the edits are lost.
	 */
	private boolean Dirty = false;
	
	/**
	 * Redraws the whole screen for DisplayDate, which must already be set. The header text is
	 * written first (for example "Tue Mar 05"), then checks is reloaded from the tracker day, then
	 * rows 1–4, 7 and 8 are painted. Rows 5 and 6 are not touched here, and rows 9 and 10 are
	 * hidden.
	 */
	public void LoadHealthChecks()
	{
		SimpleDateFormat df1 = new SimpleDateFormat("EEE MMM dd");
		String tmpstr = "" + df1.format(DisplayDate);
		
		TextView txtDate = (TextView) findViewById(R.id.datetxt);
		txtDate.setText(tmpstr);
		
		// Loading has to come before the rows are painted, because loadCheckLayout reads checks.
		loadChecks(checks);

		RelativeLayout wrkLayout = (RelativeLayout) findViewById(R.id.hcrow1);
		loadCheckLayout(wrkLayout,1);

		wrkLayout = (RelativeLayout) findViewById(R.id.hcrow2);
		loadCheckLayout(wrkLayout,2);

		wrkLayout = (RelativeLayout) findViewById(R.id.hcrow3);
		loadCheckLayout(wrkLayout,3);

		wrkLayout = (RelativeLayout) findViewById(R.id.hcrow4);
		loadCheckLayout(wrkLayout,4);

		wrkLayout = (RelativeLayout) findViewById(R.id.hcrow7);
		loadCheckLayout(wrkLayout,7);

		wrkLayout = (RelativeLayout) findViewById(R.id.hcrow8);
		loadCheckLayout(wrkLayout,8);

		wrkLayout = (RelativeLayout) findViewById(R.id.hcrow9);
		// Rows 9 and 10 are made invisible and given zero height so they take no room in the
		// layout.
		wrkLayout.setVisibility(View.INVISIBLE);
		wrkLayout.getLayoutParams().height = 0;

		wrkLayout = (RelativeLayout) findViewById(R.id.hcrow10);
		wrkLayout.setVisibility(View.INVISIBLE);
		wrkLayout.getLayoutParams().height = 0;
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android does not allow window features to be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Inflating into a RelativeLayout created here gives one root that is handed to
        // NavigatorAdapter and searched for the tip views.
        nlayoutview = new RelativeLayout(getApplicationContext());
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(inflater);
		vi.inflate(R.layout.healthychecks, nlayoutview,true);
        
        setContentView(nlayoutview);
        
        //Setup the Navigator, not all activities will have this
        navAdapter = new NavigatorAdapter(this,R.layout.navigatorcell,nlayoutview,Globals.UserType,new DataTasks());
        
        //For vibrating the phone when shifting days
        viber = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        
        // taskHandler receives every command reply posted from this screen, so it must exist
        // before any command is posted.
        taskHandler = new TaskHandler();
        
        lastDialog = new ProgressDialog(this);
        
        //Set the font on the tip title
        TextView tv = (TextView)nlayoutview.findViewById(R.id.HCTitle);
        if (tv != null)
        {
	    	tv.setTypeface(WWApplication.getWWFont());
	    }

        //Set the close button in the tips
        ImageView wrkImg = (ImageView) nlayoutview.findViewById(R.id.btnClose);
        if (wrkImg != null)
        {
        	wrkImg.setImageResource(R.drawable.btn_close_normal);
        	
        	wrkImg.setOnClickListener
        	(
	        		new OnClickListener(){
        				public void onClick(View v) 
	        			{    
        					RelativeLayout wrkLayout = (RelativeLayout) nlayoutview.findViewById(R.id.HCTipsLayout);
        					wrkLayout.setVisibility(View.INVISIBLE);
	        			}
	        		}
        	);
        }
        
        //Set the type on the tracker button text
        tv = (TextView)findViewById(R.id.trackerbtntext);
        if (tv != null)
        {
        	tv.setTypeface(WWApplication.getWWFont());
        }

        // The dialog builders are built once here and shown again by the listeners below; they are
        // final so the anonymous listeners can capture them.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getApplicationContext().getString(R.string.HCNeedInternet));   
        builder.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int id) {
    	    	//Okay we are sure connection is gone
    	    	return;
    	    }
        });    
        
        final AlertDialog.Builder futurebuilder = new AlertDialog.Builder(this);
        futurebuilder.setMessage(getApplicationContext().getString(R.string.HCFuture));   
        futurebuilder.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int id) {
    	    	return;
    	    }
        });    

        //Need to ask if you want to save before changing days... yes or no     
        final AlertDialog.Builder prevbuilder = new AlertDialog.Builder(this);
        prevbuilder.setTitle(getApplicationContext().getString(R.string.HCUnsavedTitle));
        prevbuilder.setMessage(getApplicationContext().getString(R.string.HCUnsavedMessage));   
        prevbuilder.setPositiveButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
    		// Yes to the prompt when going back a day saves first, and the date only moves once
    		// the save's reply arrives.
    		public void onClick(DialogInterface dialog, int id) {
    			//We are making sure we are not trying to save a future tracker day
		    	Date theDate = new Date();
				// A result of 0 or less means the displayed day is now or earlier. A day parsed
				// from yyyy-MM-dd sits at midnight, so today still passes while tomorrow does not.
				int tmpint = DisplayDate.compareTo(theDate);
				if (tmpint <= 0)
		    	{
    				wrkCommandResult = new WWCommandResult();
    		        wrkCommandResult.setDone(false);
    		        wrkCommand = new WWCommand(23,wrkCommandResult);
			      
    		        WWWebServices.HealthChecksEntry params = WWApplication.getInstanceWS().new HealthChecksEntry();
    				// The save takes its date from the loaded tracker day when there is one, and
    				// falls back to the displayed text otherwise.
    				params.Date = (WWWebServices.getTodayTrackerDay() != null) ? WWWebServices.getTodayTrackerDay().getDate() : DisplayDateText;
    				params.checks = checks;
    				params.Referrer = "PMHealthChecksController";
    				
    		        wrkCommand.setHandler(taskHandler);
    		        wrkCommand.setParams(params);
    		        
    		        // The day change waits for this save's reply in TaskHandler, which moves the
    		        // date back and then refreshes.
    		        SaveDataPrev = WWWebServices.postCommand(wrkCommand);
    		        
    		        lastDialog.setMessage(getBaseContext().getString(R.string.savingHC));
    		      	lastDialog.show();	    
    		        setDirty(false);
		        }
		        else
		        {
		        	// A future day is not saved, so the edits are dropped and the date stays where
		        	// it is.
		        	setDirty(false);
		        	futurebuilder.show();
		        }
	    	}
        });    
        prevbuilder.setNegativeButton(getApplicationContext().getString(R.string.no), new DialogInterface.OnClickListener() {
    		// No drops the edits and moves the date back right away.
    		public void onClick(DialogInterface dialog, int id) {    			
    			setDirty(false);
    			PreviousDate();
	    	}
        });    

        //Need to ask if you want to save before changing days... yes or no     
        final AlertDialog.Builder nextbuilder = new AlertDialog.Builder(this);
        nextbuilder.setTitle(getApplicationContext().getString(R.string.HCUnsavedTitle));
        nextbuilder.setMessage(getApplicationContext().getString(R.string.HCUnsavedMessage));   
        nextbuilder.setPositiveButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
    		// Same save flow as the previous-day prompt, but the reply is tagged SaveDataNext so
    		// the handler moves forward instead.
    		public void onClick(DialogInterface dialog, int id) {
    			//We are making sure we are not trying to save a future tracker day
		    	Date theDate = new Date();
				int tmpint = DisplayDate.compareTo(theDate);
				if (tmpint <= 0)
		    	{
	    			wrkCommandResult = new WWCommandResult();
	    	        wrkCommandResult.setDone(false);
	    	        wrkCommand = new WWCommand(23,wrkCommandResult);
		      
	    	        WWWebServices.HealthChecksEntry params = WWApplication.getInstanceWS().new HealthChecksEntry();
	    			params.Date = (WWWebServices.getTodayTrackerDay() != null) ? WWWebServices.getTodayTrackerDay().getDate() : DisplayDateText;
	    			params.checks = checks;
	    			params.Referrer = "PMHealthChecksController";
	    			
	    	        wrkCommand.setHandler(taskHandler);
	    	        wrkCommand.setParams(params);
	    	        
	    	        // The day change waits for this save's reply in TaskHandler, which moves the
	    	        // date forward and then refreshes.
	    	        SaveDataNext = WWWebServices.postCommand(wrkCommand);
	    	        
	    	        lastDialog.setMessage(getBaseContext().getString(R.string.savingHC));
	    	      	lastDialog.show();	    
	    	        setDirty(false);
		        }
		        else
		        {
		        	setDirty(false);
		        	futurebuilder.show();
		        }
	    	}
        });    
        // No drops the edits and moves forward at once.
        nextbuilder.setNegativeButton(getApplicationContext().getString(R.string.no), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int id) {    			
    			setDirty(false); 
    			NextDate();
	    	}
        });    
    	
        //If this is the first time in the tracker then go to the current tracker day (or today)
        if (DisplayDate == null)
        {
        	// The loaded tracker day is used only if its date is non-empty; otherwise the device
        	// clock supplies the starting day.
        	if (WWWebServices.getTodayTrackerDay() != null && !WWWebServices.getTodayTrackerDay().getDate().equals(""))
        	{
        		ParsePosition pos = new ParsePosition(0);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");				
				DisplayDate = formatter.parse(WWWebServices.getTodayTrackerDay().getDate(),pos);
				        		
        		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        		// Formatting the parsed date again keeps DisplayDateText in yyyy-MM-dd form.
        		DisplayDateText = "" + df1.format(DisplayDate);
        	}
        	else
        	{
        		DisplayDate = Calendar.getInstance().getTime();        		
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        		DisplayDateText = "" + df1.format(DisplayDate);        		
        	}
        }
        
        //Setup the prev button, but need to check if it is dirty
        wrkImg = (ImageView) findViewById(R.id.prevdate);
        wrkImg.setOnClickListener
        (
	        		new OnClickListener(){
	        			public void onClick(View v) 
	        			{    
	        				// Every date move checks connectivity first, because the new day may
	        				// have to be fetched. When offline, only the need-internet notice is
	        				// shown.
	        				if ( WWApplication.getInstanceWS().checkStatus(v.getContext()))
	        				{
		        				if (!Dirty)
		        				{	        			
				        			// With no edits, the phone vibrates for 50 ms and the day
				        			// changes at once; with edits, the save prompt decides.
				        			viber.vibrate(50);
				        			PreviousDate();		        		
		        				}
		        				else
		        				{
		        					prevbuilder.show();
		        	    		}	             
	        				}
	        				else
	        				{
	        					builder.show();
	        				}
	        			}
	        		}
	        	);
        
        wrkImg = (ImageView) findViewById(R.id.nextdate);
        wrkImg.setOnClickListener
        (
        		new OnClickListener(){
        			public void onClick(View v) 
        			{    
	    	        	
        				if ( WWApplication.getInstanceWS().checkStatus(v.getContext()))
        				{
		        			if (!Dirty)
			        		{
		        				viber.vibrate(50);
			        			NextDate();			        		
				        	}
				        	else
			        		{
			        			nextbuilder.show();
				        	}	             
        				}
        				else
        				{
        					builder.show();
        				}

        			}
        		}
        );
        
        // Saves the grid for the displayed day, and the reply triggers Refresh so the screen shows
        // what the server now holds. For a future day nothing is saved and the edits are
        // discarded.
        wrkImg = (ImageView) findViewById(R.id.trackerbutton);
        wrkImg.setOnClickListener
        (
        		new OnClickListener(){
        			public void onClick(View v) 
        			{    
        				if ( WWApplication.getInstanceWS().checkStatus(v.getContext()))
        				{
	        				Date theDate = new Date();
	        				int tmpint = DisplayDate.compareTo(theDate);
	        				if (tmpint <= 0)
	    		        	{
	    		    			wrkCommandResult = new WWCommandResult();
	    		    	        wrkCommandResult.setDone(false);
	    		    	        wrkCommand = new WWCommand(23,wrkCommandResult);
	    			      
	    		    	        WWWebServices.HealthChecksEntry params = WWApplication.getInstanceWS().new HealthChecksEntry();
	    		    			params.Date = (WWWebServices.getTodayTrackerDay() != null) ? WWWebServices.getTodayTrackerDay().getDate() : DisplayDateText;
	    		    			params.checks = checks;
	    		    			params.Referrer = "PMHealthChecksController";
	    		    			
	    		    	        wrkCommand.setHandler(taskHandler);
	    		    	        wrkCommand.setParams(params);
	    		    	        
	    		    	        SaveData = WWWebServices.postCommand(wrkCommand);
	    		    	        
	    		    	        lastDialog.setMessage(getBaseContext().getString(R.string.savingHC));
	    		    	      	lastDialog.show();		    			
	    			        	setDirty(false);
    		    	    	}
	    		        	else
	    		        	{
	    		        		setDirty(false);
	    		        		futurebuilder.show();
	    		        	}
        				}
        				else
        				{
        					builder.show();
        				}
        			}
        		}
        );
        
        // Paints the first day once all listeners and DisplayDate are in place.
        LoadHealthChecks();
     }
    
    /**
     * Static, so a caller can fill any ten-entry array. Enabled entries are zeroed, then each
     * HealthCheckEntry in the tracker day's healthy-items XML writes its Value at index Id-1. With
     * no tracker day, every enabled row stays 0.
     */
    public static void loadChecks(int checks[])
    {
    	//Only set the Health Checks for rows that have values because we need to track disabled rows (-1)
    	for (int i = 0; i < 10; i++)
    	{
			if (checks[i] != -1)
				checks[i] = 0;
    	}
    		
    	String tmpstr;
	    if (WWWebServices.getTodayTrackerDay() != null)
	    {
	    	//Parse the healthy items XML of the current tracker day
    		String wrkStr = WWWebServices.getTodayTrackerDay().getHealthyItems();
    		// Reads the first HealthCheckEntry, cuts it off the working string, then reads the
    		// next; an empty element ends the loop. Id and Value are read before tmpstr moves on.
    		// Both must be integers and Id must lie in 1..10, otherwise parseInt or the array
    		// store throws.
    		tmpstr = Utils.getXMLElement(wrkStr, "HealthCheckEntry");
    		while (!tmpstr.equals(""))
    		{
    			wrkStr = Utils.cutXMLElement(wrkStr, "HealthCheckEntry");
				int id = Integer.parseInt(Utils.getXMLElementValue(tmpstr, "Id"));
    			int val = Integer.parseInt(Utils.getXMLElementValue(tmpstr, "Value"));
    			tmpstr = Utils.getXMLElement(wrkStr, "HealthCheckEntry");
    			checks[id-1] = val;
    		}    		
	    }
    }
    
    /**
     * Maps a box column 1..8 to its view id; any other column gives -1.
     */
    public int getColImgId(int col)
    {
    	int result = -1;
    	
    	switch (col)
    	{
    	case 1:
    		result = R.id.hchk1;
    		break;
    	case 2:
    		result = R.id.hchk2;
    		break;
    	case 3:
    		result = R.id.hchk3;
    		break;
    	case 4:
    		result = R.id.hchk4;
    		break;
    	case 5:
    		result = R.id.hchk5;
    		break;
    	case 6:
    		result = R.id.hchk6;
    		break;
    	case 7:
    		result = R.id.hchk7;
    		break;
    	case 8:
    		result = R.id.hchk8;
    		break;
    	}
    	
    	return result;
    }
    
    /**
     * Handles a tap on box chkCol in one row. The row comes from the parent layout's tag and the
     * column from the box's tag, both set by loadCheckLayout. The stored value is the highest
     * ticked column, so boxes 1..value are always drawn ticked.
     */
    public void setCheck(View v)
    {
    	setDirty(true);
    	
    	RelativeLayout mParent = (RelativeLayout)v.getParent();
		ImageView mImg = (ImageView)v;
    	
    	int chkRow = (Integer) mParent.getTag() - 1;
    	int chkCol = (Integer) v.getTag();
    	
    	//This is used to erase the last checked column and make it an empty box
    	//Should only be on the first column
    	if ((chkCol == 1) && (checks[chkRow] == 1))
    	{
    		// Reached when box 1 is tapped while only box 1 is ticked; the row is cleared to 0.
    		checks[chkRow] = 0;
	    
    		mImg.setImageResource(R.drawable.hccellbox);
    	
    		//Hide the smiley
        	ImageView wrkImg = (ImageView) mParent.findViewById(R.id.imageon);
        	wrkImg.setVisibility(android.view.View.INVISIBLE);	    
    	}
    	else
    	{
        	//Now if we are reselecting a previously checked column blank out the rest
	    	//before I get to the column I selected
	    	if (checks[chkRow] > chkCol)
	    	{
	    		//Now figure on out what column I just slected then put blank imgs to the right
		    	for (int i=(chkCol + 1); i<= checks[chkRow]; i++)
		    	{
			    	// Boxes after the tapped one, up to the old value, are blanked. For example,
			    	// with a value of 5, tapping box 2 blanks boxes 3..5 and the value becomes 2.
			    	// Tapping the current top box changes nothing.
			    	ImageView wrkImg = (ImageView) mParent.findViewById(getColImgId(i));
			    	wrkImg.setImageResource(R.drawable.hccellbox);
		    	}
	    	}
	    	else
	    	if (checks[chkRow] < chkCol)
	    	{
	    		for (int i = (checks[chkRow] + 1); i <= chkCol; i++)
	    		{   		    			
	    			// Boxes from just past the old value up to and including the tapped one are
	    			// ticked. For example, with a value of 1, tapping box 4 ticks boxes 2..4.
	    			ImageView wrkImg = (ImageView) mParent.findViewById(getColImgId(i));
	    	    	wrkImg.setImageResource(R.drawable.hccellboxon);
	    		}
	    	}
    	
	    	//Set the newly checked box
	    	checks[chkRow] = chkCol;

	    	ImageView wrkImg = (ImageView) mParent.findViewById(R.id.imageon);
	    	// The smiley shows when the new count reaches the row's threshold, for example 6 boxes
	    	// in row 1 or 5 boxes in row 3.
	    	if (chkCol >= smiles[chkRow])
    			wrkImg.setVisibility(android.view.View.VISIBLE);
	    	else
	    		wrkImg.setVisibility(android.view.View.INVISIBLE);	    
    	}
    }
    
    /**
     * Opens the tip panel and fills its icon, title and text from the tapped icon's tag, which is
     * the row number set by loadCheckLayout. Tags other than 1–4, 7 and 8 show the panel with
     * whatever it held before. The close button wired in onCreate hides the panel again.
     */
    public void showTip(View v)
    {
    	ImageView wrkIcon = (ImageView) nlayoutview.findViewById(R.id.HCIcon);
    	TextView wrkTitle = (TextView) nlayoutview.findViewById(R.id.HCTitle);
    	TextView wrkTip = (TextView) nlayoutview.findViewById(R.id.HCTips);
    	
    	RelativeLayout wrkLayout = (RelativeLayout) nlayoutview.findViewById(R.id.HCTipsLayout);
    	wrkLayout.setVisibility(View.VISIBLE);
    	
    	int tip = (Integer) v.getTag();    	
    	switch (tip)
    	{
    	case 1:
    		wrkIcon.setImageResource(R.drawable.hc_water);
    		wrkTitle.setText(R.string.HCTip1Title);
    		wrkTip.setText(R.string.HCTip1);
    		break;
    	case 2:
    		wrkIcon.setImageResource(R.drawable.hc_milk);
    		wrkTitle.setText(R.string.HCTip2Title);
    		wrkTip.setText(R.string.HCTip2);
    		break;
    	case 3:
    		wrkIcon.setImageResource(R.drawable.hc_fruits_veggies);
    		wrkTitle.setText(R.string.HCTip3Title);
    		wrkTip.setText(R.string.HCTip3);
    		break;
    	case 4:
    		wrkIcon.setImageResource(R.drawable.hc_vitamin);
    		wrkTitle.setText(R.string.HCTip4Title);
    		wrkTip.setText(R.string.HCTip4);
    		break;
    	case 7:
    		wrkIcon.setImageResource(R.drawable.hc_oil);
    		wrkTitle.setText(R.string.HCTip7Title);
    		wrkTip.setText(R.string.HCTip7);
    		break;
    	case 8:
    		wrkIcon.setImageResource(R.drawable.hc_activity);
    		wrkTitle.setText(R.string.HCTip8Title);
    		wrkTip.setText(R.string.HCTip8);
    		break;
    	}
    }
    
    /**
     * Wires one row. Both row icons open its tip, and the row layout and each box get tags that
     * setCheck reads back. The boxes are then painted from checks[inType-1], and boxes above topon
     * are blanked so a row redrawn for another day shows no leftover ticks.
     */
    public void loadCheckLayout(RelativeLayout inLayout, int inType)
    {
    	ImageView wrkImg = (ImageView) inLayout.findViewById(R.id.imageoff);
    	
    	wrkImg.setTag(inType);
    	wrkImg.setOnClickListener
    	(
    		new OnClickListener(){
        			public void onClick(View v) 
        			{    
        				showTip(v);
        			}
        		}
    	);
    	
    	wrkImg = (ImageView) inLayout.findViewById(R.id.imageon);
    	
    	wrkImg.setTag(inType);
    	wrkImg.setOnClickListener
    	(
    		new OnClickListener(){
        			public void onClick(View v) 
        			{    
        				showTip(v);
        			}
        		}
    	);
    	
    	inLayout.setTag(inType);
    	
    	int topon = 0;
    	
    	for (int i = 1; i <= 8; i++)
    	{    		
    		wrkImg = (ImageView) inLayout.findViewById(getColImgId(i));
	    	
    		wrkImg.setTag(i);
    		
    		// A value of 0 or -1 ticks nothing and leaves topon at 0, so all eight boxes are
    		// blanked below.
    		if (checks[inType-1] > 0 && checks[inType-1] >= i)
    		{
    			topon = i;
             	wrkImg.setImageResource(R.drawable.hccellboxon);
    		}
    		
    		wrkImg.setOnClickListener
	    	(
	    		new OnClickListener(){
	        			public void onClick(View v) 
	        			{    
	        				setCheck(v);
	        			}
	        		}
	    	);
    	} 
    	
    	for (int i = (topon + 1); i <= 8; i++)
    	{    		    			
    		wrkImg = (ImageView) inLayout.findViewById(getColImgId(i));
    		wrkImg.setImageResource(R.drawable.hccellbox);
    	}
    	
    	wrkImg = (ImageView) inLayout.findViewById(R.id.imageon);
    	
    	// Smiley visibility is worked out again here, so a day switch hides a smiley left over
    	// from the previous day.
    	if (checks[inType-1] >= smiles[inType-1])
    		wrkImg.setVisibility(android.view.View.VISIBLE);
    	else
    		wrkImg.setVisibility(android.view.View.INVISIBLE);	    
    }

    /**
     * Moves DisplayDate one day back and loads that day. If updateTrackerDay succeeds the local
     * data is used; otherwise a fetch is posted, and its reply reloads the screen through
     * TaskHandler.
     */
    public void PreviousDate()
    {
    	//Back up one day in time (day 0 rolls over into the previous month)
		int gday = DisplayDate.getDate();
		DisplayDate.setDate(gday-1);
       		
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		DisplayDateText = "" + df1.format(DisplayDate);
		
		
    	//Local load did not work so lets try online
    	if (!WWWebServices.updateTrackerDay(DisplayDateText))
		{
        	WWCommandResult wrkCommandResult = new WWCommandResult();
        	wrkCommandResult.setDone(false);
    	    WWCommand wrkCommand = new WWCommand(18,wrkCommandResult);
	        
    	    DateEntry params = new DateEntry();
    	    params.Date = DisplayDateText;
	        wrkCommand.setParams(params);
	        wrkCommand.setHandler(taskHandler);
	        
	        // The fetch id is stored in GetLightTrackerWeek, the field TaskHandler checks for day
	        // loads.
	        GetLightTrackerWeek = WWWebServices.postCommand(wrkCommand);
	        
	        lastDialog.setMessage("Changing Days...");
	      	lastDialog.show();		    	        	
		}
    	else
		{
    		refreshAfterDateSwitch();
		}    	
    }
    
    /**
     * Moves DisplayDate one day forward and loads it locally or by fetch, the same way as
     * PreviousDate. Date is lenient, so setDate(32) after Jan 31 rolls over to Feb 1.
     */
    public void NextDate()
    {
		int gday = DisplayDate.getDate();
		if (gday == 365)
		{
			DisplayDate.setYear(DisplayDate.getYear() + 1);
			DisplayDate.setDate(1);
		}
		else
			DisplayDate.setDate(gday+1);
       		
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		DisplayDateText = "" + df1.format(DisplayDate);
		
    	//Local load did not work so lets try online
    	if (!WWWebServices.updateTrackerDay(DisplayDateText))
		{
        	WWCommandResult wrkCommandResult = new WWCommandResult();
        	wrkCommandResult.setDone(false);
    	    WWCommand wrkCommand = new WWCommand(18,wrkCommandResult);
	        
    	    DateEntry params = new DateEntry();
    	    params.Date = DisplayDateText;
	        wrkCommand.setParams(params);
	        wrkCommand.setHandler(taskHandler);
	        
	        GetLightTrackerWeek = WWWebServices.postCommand(wrkCommand);
	        
	        lastDialog.setMessage("Changing Days...");
	      	lastDialog.show();		    	        	
		}
    	else
		{
    		refreshAfterDateSwitch();
		}    	
    }
    
    /**
     * Fetches the displayed day from the server again even if local data exists, so the grid
     * reflects a save that was just posted. The reply reloads the screen through
     * refreshAfterDateSwitch.
     */
    public void Refresh()
    {
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		DisplayDateText = "" + df1.format(DisplayDate);
		
    	//lets go online and get the tracker for the current date no matter what right after submitting the data
	    WWCommandResult wrkCommandResult = new WWCommandResult();
	    wrkCommandResult.setDone(false);
    	WWCommand wrkCommand = new WWCommand(18,wrkCommandResult);
        
    	DateEntry params = new DateEntry();
    	params.Date = DisplayDateText;
        wrkCommand.setParams(params);
        wrkCommand.setHandler(taskHandler);
	        
    	GetLightTrackerWeek = WWWebServices.postCommand(wrkCommand);
        
        lastDialog.setMessage(getApplicationContext().getString(R.string.updatingHC));
      	lastDialog.show();		    	        	
    }
    
    /**
     * Receives command replies. Each reply's task id is matched against the ids stored when the
     * commands were posted, and a match decides whether to reload, refresh, or move the date
     * first.
     */
    public class TaskHandler extends WWTaskHandler
	{
		 @Override
	     public void handleMessage(Message msg) 
		 {
			 //If we have quit the activity, then do nothing with the handler
			 if (isDismissed())
			 {
	        	 // After the screen is dismissed, only the progress dialog is closed; no state or
	        	 // views are touched.
	        	 if (lastDialog != null && lastDialog.isShowing())
	        	 {	        	    	 
	        		 lastDialog.dismiss();
	        	 }
			 }			 
			 else
			 {
				 int tasknum = msg.getData().getInt("command");			 
			     if (tasknum == GetLightTrackerWeek)
			     {
			    	// Reloads the tracker day that was just fetched before the grid is redrawn
			    	// from it.
			    	WWWebServices.updateTrackerDay(DisplayDateText);			    	
			    	refreshAfterDateSwitch();
			     }
			     else if (tasknum == SaveData)
			     {
			    	 //There is no response here
		        	 lastDialog.cancel();
		        	 
		        	 //Refresh the display
		        	 Refresh();
		        	 
			     }
			     else if (tasknum == SaveDataPrev)
			     {
			    	 //There is no response here
		        	 lastDialog.cancel();
		        	 
		        	 //Back up one date AFTER the save (day 0 rolls over into the previous month)
		        	 int gday = DisplayDate.getDate();
		             // The date moves here, after the save's reply, rather than when the prompt
		             // was answered; the Refresh below then fetches the new day.
		             DisplayDate.setDate(gday-1);
		            		
		             SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		             DisplayDateText = "" + df1.format(DisplayDate);
		        	 
		        	 //Refresh the display
		        	 Refresh(); 
			     }
			     else if (tasknum == SaveDataLeaving)
			     {
			    	 //There is no response here
		        	 lastDialog.cancel();
		        	 
		        	 //Refresh the display
		        	 Refresh(); 
			     }
			     else if (tasknum == SaveDataNext)
			     {
			    	 //There is no response here
		        	 lastDialog.cancel();
		        	 
		        	 //Advance one date AFTER the save
		             int gday = DisplayDate.getDate();
		             if (gday == 365)
		             {
		                 DisplayDate.setYear(DisplayDate.getYear() + 1);
		                 DisplayDate.setDate(1);
		             }
		             else
		            	 DisplayDate.setDate(gday+1);
		            	
		             SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		             DisplayDateText = "" + df1.format(DisplayDate);
		        	 
		        	 //Refresh the display
		        	 Refresh(); 
			     }

			     // While the screen is live, the base handler runs after this screen's follow-up
			     // for every reply.
			     super.handleMessage(msg);
			 }
	     }
	 }
    
    @Override
    public void onDestroy()
    {    
        super.onDestroy();    
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	
    	//Reload unless there are unsaved changes
    	if (!Dirty  && (WWWebServices.getTodayTrackerDay() != null))
    		LoadHealthChecks();
    	
    	// Skipped on the first resume, while finishing, or when UserType is "Finish"; only later
    	// resumes call fastAppSwitching.
    	if ((initialResume) || (isFinishing()) || Globals.UserType.equals("Finish"))
    	{
    		initialResume = false;
    	}
    	else
    	{
    		super.fastAppSwitching();
    	}
    }
    
    /**
     * Ends every day load. SaveDataLeaving holds the leave-save's task id once posted, and any
     * nonzero value makes this close the activity instead of redrawing. Otherwise the grid is
     * redrawn and the progress dialog closed.
     */
    public void refreshAfterDateSwitch()
	{
		if (SaveDataLeaving != 0)
    	{
			if (lastDialog != null && lastDialog.isShowing())
        	{
        		lastDialog.cancel();
        	}
			
        	this.finish();
    	}
    	else
    	{	    	        
    		LoadHealthChecks();
       	
    		if (lastDialog != null && lastDialog.isShowing())
    		{
    			lastDialog.cancel();
    		}
    	}
	}
    
	/**
     * Used to register the back button if necessary
     */
	 @Override
	 public boolean dispatchKeyEvent(KeyEvent event) 
	 {	 
	    // Keys taken by allowMenuKey are consumed here and never passed on.
	    boolean result = true;
	    
	    boolean consume = allowMenuKey(event);
	    if (consume)
	 	{
	 		//Do nothing
	 	}
	    else
	    {
		    int action = event.getAction();
		    switch (action)
		    {
		    case KeyEvent.ACTION_DOWN:
		    	switch (event.getKeyCode()) {
		    	// Back on key-down is always consumed. A cancelled press does nothing, an open
		    	// drawer is closed, unsaved edits bring up a prompt, and otherwise the screen
		    	// closes. Other keys go on to the base class.
		    	case KeyEvent.KEYCODE_BACK:
		            if (event.isCanceled()) {	            	
		            }
		            else
		            {
		            	if (navAdapter.IsDrawerOpen())
            			{
            				navAdapter.closeDrawer();
            			}
            			else
		            	if (Dirty)
						{
							final AlertDialog.Builder prevbuilder = new AlertDialog.Builder(this);
					        prevbuilder.setTitle(R.string.HCUnsavedTitle);
					        prevbuilder.setMessage(R.string.HCUnsavedMessage);   
					        prevbuilder.setNegativeButton(getApplicationContext().getString(R.string.no), new DialogInterface.OnClickListener() {
					    		public void onClick(DialogInterface dialog, int id) {    			
							    	//Leave the page and I will not save the data
									finish();
						    	}
					        });       
					        // When online and the day is not in the future, Yes posts a save. For
					        // a future day the edits are dropped but the screen stays open.
					        prevbuilder.setPositiveButton(getApplicationContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
					    		public void onClick(DialogInterface dialog, int id) {
						    		 	    		
					    			if ( WWApplication.getInstanceWS().checkStatus(getApplicationContext()))
					    			{
					    		        
								    	Date theDate = new Date();
										int tmpint = DisplayDate.compareTo(theDate);
										if (tmpint <= 0)
								    	{
											wrkCommandResult = new WWCommandResult();
								    	        wrkCommandResult.setDone(false);
								    	        wrkCommand = new WWCommand(23,wrkCommandResult);
									      
								    	        WWWebServices.HealthChecksEntry params = WWApplication.getInstanceWS().new HealthChecksEntry();
								    			params.Date = (WWWebServices.getTodayTrackerDay() != null) ? WWWebServices.getTodayTrackerDay().getDate() : DisplayDateText;
								    			params.checks = checks;
								    			params.Referrer = "PMHealthChecksController";
								    			
								    	        wrkCommand.setHandler(taskHandler);
								    	        wrkCommand.setParams(params);
								    	        
								    	        // The chain that follows is: this save's reply
								    	        // triggers Refresh, whose fetch reply reaches
								    	        // refreshAfterDateSwitch, which sees SaveDataLeaving
								    	        // set and finishes.
								    	        SaveDataLeaving = WWWebServices.postCommand(wrkCommand);
								    	        
								    	        lastDialog.setMessage(getBaseContext().getString(R.string.savingHC));
								    	      	lastDialog.show();		    
								    	        setDirty(false);
						    			}
								    	else
								    	{
								    		setDirty(false);
								    	}
					    		    }
					    		    else
					    		    {
					    		        // When offline, a no-internet notice is shown, and both
					    		        // the edits and the screen are kept.
					    		        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(lastDialog.getContext());
					    		        builder.setMessage(getApplicationContext().getString(R.string.noInternet));   
					    		        builder.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
					    		    		public void onClick(DialogInterface dialog, int id) {
					    		    	            return;
					    		    	    }
					    		        });
					    		        builder.show();
					    		    }
				    	    	}
			    		    });
				            prevbuilder.show();	            	
						}
						else
		            		finish();
	        		}
	            return true;
	        }
		    }
	    	
		    result = super.dispatchKeyEvent(event);
	    }
	    
	    return result;
	}
    
    /**
     * Every write to Dirty goes through here.
     */
    private void setDirty(boolean val)
    {
    	Dirty = val;
    }
    
}
