/*
 * Lets the user add, change or delete one weight entry for a tracker week, seeding the form from
 * the launching Intent's extras and the member profile. The weight, day and location fields are
 * not typed into: tapping one opens the shared roller overlay, and its touch listeners write the
 * chosen values into units, tenths, weekday and place. Save and delete read those fields and
 * calDate, build the same command-33 request with a different Dirty value, and post it through
 * WWWebServices with taskhandler as the callback. When a save or delete completes, the handler
 * sets a result code and calls targetedInfoCheckUpdate. That either starts the targeted message
 * screen or posts a day refresh (command 15), whose completion closes the progress dialog and
 * finishes the activity, after a points change dialog when one is due.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WWEnterWeight extends CPSActivity {
	
	/**
	 * Digit after the decimal point of the weight, 0 to 9: the last character of the incoming
	 * weight extra, or the first visible row of the tenths roller.
	 */
	int tenths;
	/**
	 * Whole pounds: the part of the weight extra before the dot, the integer part of the profile
	 * weight times 2.2, or the first visible row of the units roller plus one.
	 */
	int units;
	AlertDialog.Builder builder;
	AlertDialog.Builder builderToo;	
	/**
	 * One progress dialog shared by save, delete and refresh; the handler cancels it when
	 * instruction 15 arrives.
	 */
	ProgressDialog lastDialog;
	EditText day;
	EditText location;
	RelativeLayout nlayoutview;
	EditText weight;
	String weightstr;
	/**
	 * Day offset from calDate, counted in days; save, delete and the day roller add it to a clone
	 * of calDate to get the entry date.
	 */
	int weekday;
	String date;
	String dateentered;
	String note;
	/**
	 * Chosen location: 0 for another location, any other value for at a meeting, which save and
	 * delete turn into Location "34" for eTools users.
	 */
	int place;
	TaskHandler taskhandler;
	private Vibrator viber;
	String mainDate;
	String startDate;
	/**
	 * Weigh-in day of the shown week, built in onCreate from the weight_date extra; it is only
	 * ever cloned, never moved, after that.
	 */
	Calendar calDate;
	/**
	 * Int extra, 0 when absent; passed on to the targeted message screen and used for the
	 * command-34 value in onActivityResult.
	 */
	int startWeight;
	String[] dayArray = new String[7];
	Date weekdate;
	
	/**
	 * The handler compares a message's "command" value with these fields; save and delete
	 * overwrite the first two with the id that postCommand returns.
	 */
	int DeleteWeightCommand = 1;
	int SavingWeightCommand = 2;
	int DeleteWeightDialogCommand = 3;
	
	boolean deleteDialogFlag = false;
	
	View lastDeleteView = null;
	
	/**
	 * True when Globals.UserRole is "etools"; decides whether the location row is shown and
	 * whether Location may be sent as "34".
	 */
	boolean IseTools = false;
	
	/**
	 * Class name of the screen started by targetedInfoCheckUpdate; onActivityResult clears it, and
	 * onResume starts it again while it is non-empty.
	 */
	private String StackedViewer = "";
	
	// points allowance XML from the last save; drives the points change dialog
	String PointsAllowance = "";
	// points target of the current tracker week
	private String dailyPointsTarget = "";
	
	/**
	 * Lets onResume skip fastAppSwitching on the first resume, which follows onCreate.
	 */
	private boolean initialResume = true;
	
	
	/**
	 * Receives completion messages for posted commands on the thread that created it. The command
	 * and instruction checks are independent, so one message can set a result and also close the
	 * dialog.
	 */
	public class TaskHandler extends Handler {
	    
		@Override
		public void handleMessage(Message msg) {
			// Bundle.getInt returns 0 for a missing key, so a message without "command" matches
			// none of the ids unless one of them is 0.
			int tasknum = msg.getData().getInt("command");

			if (tasknum == DeleteWeightCommand )
			{
				// Result 7777 marks a delete for the launching activity, before the follow-up
				// check of the returned tracker data.
				setResult(7777);
				targetedInfoCheckUpdate();
			}
			
			if (tasknum == SavingWeightCommand )
			{
				// Result 1111 marks a save; the same follow-up runs as for a delete.
				setResult(1111);
				targetedInfoCheckUpdate();
			}
			
			if (tasknum == DeleteWeightDialogCommand )
			{
				lastDialog.setMessage("Deleting Weight...");
				lastDialog.show();
			}
			
			int instruction = msg.getData().getInt("instruction");
			// Instruction 15 ends the flow: the dialog closes, and the activity finishes right
			// away unless the points change dialog is shown, whose OK button finishes it instead.
			if (instruction == 15)
			{
				lastDialog.cancel();
				// if no points change, simply finish the activity
				if ( ! displayPointsChangeIfNeeded() ) {
					finish();
				}
			}

			super.handleMessage(msg);
		}		
	}
	
	 /**
	  * Id for the managed points change dialog, used by showDialog, onCreateDialog and
	  * onPrepareDialog.
	  */
	 static final int DIALOG_POINTSCHANGE_ID = 1;
	 
	 @Override
	 protected void onPrepareDialog(int id, Dialog dialog) {
	      switch(id) {
	      case DIALOG_POINTSCHANGE_ID:
	    	  // The "{val}" placeholder in the string resource is replaced by the
	    	  // DailyPointsTarget element, so a value of 26 turns "{val}" into "26".
	    	  String tmpstr = Utils.getXMLElementValue(PointsAllowance, "DailyPointsTarget");
	    	  String wrkstr = getApplicationContext().getString(R.string.dailypointstarget).replace("{val}", tmpstr);
	          AlertDialog wrkAlert = (AlertDialog)dialog;
	          wrkAlert.setMessage(wrkstr);
	         break;
	      default:
	         break;
	      }
	      super.onPrepareDialog(id, dialog);
	 }

	 // create the dialog notification window for the changed points budget
	 
     @Override
     protected Dialog onCreateDialog(int id) {
    	 Dialog dialog = null;
    	 AlertDialog.Builder builder;
    	 
         switch(id) {
         
         // Not cancelable, so the OK button is the only way out of this dialog, and it finishes
         // the activity.
         case DIALOG_POINTSCHANGE_ID:
             // create dialog for points tracker change
             String tmpstr = Utils.getXMLElementValue(PointsAllowance, "DailyPointsTarget");
        	 String wrkstr = getApplicationContext().getString(R.string.dailypointstarget).replace("{val}", tmpstr);
             builder = new AlertDialog.Builder(this);
         	 builder.setMessage(wrkstr)
         	       .setCancelable(false)
         	       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
         	           public void onClick(DialogInterface dialog, int id) {
         	                dialog.dismiss();
         	               
         	               // forget we displayed the dialog once
         	               PointsAllowance = "";
         	               // Clearing the stored tracker weight data as well means a later
         	               // targetedInfoCheckUpdate finds nothing to copy back into
         	               // PointsAllowance.
         	               WWWebServices.setTrackerWeightData("");
         	               finish();
         	           }
         	       });
             AlertDialog alert = builder.create();
         	 dialog = alert;
         	 break;

         default:
        	 break;
         }
          return dialog;
     }	
	
	
	/**
	 * Builds the form from the Intent extras, sets up the roller overlay and wires the save,
	 * delete and field-tap listeners. Later handlers depend on calDate, weekday, units, tenths and
	 * place being set here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
			// The layout is inflated into a plain RelativeLayout wrapper, which then becomes the
			// content view.
			nlayoutview = new RelativeLayout(getApplicationContext());
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(inflater);
   			vi.inflate(R.layout.enterweight, nlayoutview, true);
			
			taskhandler = new TaskHandler();
        	setContentView(nlayoutview);
		
		viber = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		if(Globals.UserRole.equals("etools")){
			IseTools = true;
		}else{
			IseTools = false;
		}
		
		lastDialog = new ProgressDialog(this);
		builder = new AlertDialog.Builder(this);
		builderToo = new AlertDialog.Builder(this);
		weight = (EditText) findViewById(R.id.weighttext);
		weight.setImeOptions(0x10000000);
		
		//Weight Data
		
		Intent tmpviewtodeleteintent = getIntent();
		
		String strWeight = tmpviewtodeleteintent.getStringExtra("com.belvarex.mobile.weight");
		// An existing entry arrives as a string such as "182.4": the last character becomes tenths
		// (4) and the text before the dot becomes units (182), giving "182.4 lbs"; "182.0" shows
		// as "182 lbs" after ".0 " is removed.
		if (strWeight != null)
		{
			tenths = Integer.parseInt(""+strWeight.charAt(strWeight.length()-1));
			units = Integer.parseInt(strWeight.substring(0,strWeight.indexOf(".")));
			weightstr = units + "." + tenths + " lbs";
			weightstr = weightstr.replace(".0 ", " ");
			
			weight.setText(weightstr);
		}
		else
		{
			// A new entry shows placeholder text and seeds the rollers from the profile weight
			// times 2.2, e.g. 80.0 gives 176.00000000000003, so units is 176 and tenths is 0; the
			// delete button is hidden because there is nothing to delete yet.
			weight.setText(getApplicationContext().getString(R.string.enterweight));
			strWeight = ""+WWApplication.getMemberUser().getWeight()*2.2;
			units = Integer.parseInt(strWeight.substring(0,strWeight.indexOf(".")));
			tenths = 0;
			
			RelativeLayout wrkLay = (RelativeLayout) findViewById(R.id.deletebtnlayout);
			wrkLay.setVisibility(View.INVISIBLE);
			weightstr = units + "." + tenths + " lbs";
			weightstr = weightstr.replace(".0 ", " ");
		}
		
		RelativeLayout rl;
		
		startWeight = tmpviewtodeleteintent.getIntExtra("com.belvarex.mobile.weight_start",0);

		mainDate =  tmpviewtodeleteintent.getStringExtra("com.belvarex.mobile.weight_date");
		dateentered =  tmpviewtodeleteintent.getStringExtra("com.belvarex.mobile.weight_dateentered");
		startDate = tmpviewtodeleteintent.getStringExtra("com.belvarex.mobile.weight_startdate");
		// Keeps only the part before the "T", the yyyy-MM-dd date that save and delete send as
		// DataStartDate.
		startDate = startDate.substring(0,startDate.indexOf("T"));
		
		// The pattern requires the literal time T00:00:00, so mainDate and dateentered must carry
		// exactly that time to parse.
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T00:00:00'");
		if (mainDate != null)
		{
			calDate = Calendar.getInstance();
			try{
				Date tmpDate = df1.parse(mainDate);
				calDate.setTime(tmpDate);
				// DAY_OF_WEEK runs from 1 for Sunday, so dy is 0 for Sunday through 6 for
				// Saturday; if mainDate falls on a Wednesday (dy 3) and the weigh-in day is 1, the
				// calendar moves back 2 days.
				int dy = calDate.get(Calendar.DAY_OF_WEEK)-1;
				
				// move to the member's weigh-in day of that week
				
				calDate.add(Calendar.DAY_OF_YEAR,WWApplication.getMemberUser().getWeighInDay()-dy);
				weekdate = calDate.getTime();
				
				TextView weekText = (TextView) findViewById(R.id.weektext);
				// The week label is a quoted literal prefix from the weekof resource, followed by
				// the month name, day and year of the weigh-in day.
				SimpleDateFormat df2 = new SimpleDateFormat("'"+getApplicationContext().getString(R.string.weekof)+" 'MMMMM dd, yyyy");
				weekText.setText(df2.format(weekdate));
				
				// When editing an existing entry, weekday is set to the offset of dateentered
				// from the weigh-in day that calDate now holds.
				if (dateentered != null)
				{
					tmpDate = df1.parse(dateentered);
				    date = new SimpleDateFormat("EEEEE MMM dd").format(tmpDate);
					Calendar entCal = Calendar.getInstance();
					entCal.setTime(tmpDate);
					// Adding 7 before the modulo keeps the offset non-negative: entered on a
					// Sunday (0) with weigh-in day 3 gives (0-3+7)%7 = 4; entered on day 5 with
					// weigh-in day 1 gives 4 as well.
					weekday = (entCal.get(Calendar.DAY_OF_WEEK)-1-WWApplication.getMemberUser().getWeighInDay()+7)%7;
				}
				else
				{
					// A new entry defaults to the weigh-in day itself, offset 0.
					SimpleDateFormat dayFormat = new SimpleDateFormat("EEEEE MMM dd");
					date = dayFormat.format(calDate.getTime());
					weekday = 0;
				}
			}catch(ParseException dat_ex){
				dat_ex.printStackTrace();
			}
		}
		
		location = (EditText) findViewById(R.id.locationtext);
		location.setImeOptions(0x10000000);
		String tmpstr = tmpviewtodeleteintent.getStringExtra("com.belvarex.mobile.weight_location");
		// A location extra of "0" means another location; any other non-null value is treated as
		// at a meeting.
		if (tmpstr != null)
		{
			if (tmpstr.equals("0"))
			{	
				place = 0;
				location.setText(getApplicationContext().getString(R.string.anotherlocation));
			}
			else
			{
				place = 1;
				location.setText(getApplicationContext().getString(R.string.atmeeting));
			}
			
		}
		else
		{
			place = 0;
			location.setText(getApplicationContext().getString(R.string.anotherlocation));
		}
		
		tmpstr = tmpviewtodeleteintent.getStringExtra("com.belvarex.mobile.weight_note");
		
		if (tmpstr != null)
			note = Utils.stripCDATA(tmpstr);
		else
			note = "";
		
		EditText notes = (EditText) findViewById(R.id.notestext);
		notes.setImeOptions(0x10000000);
		notes.setText(note);
        // The watcher cuts notes to 480 characters; the scrolling movement method lets long notes
        // scroll inside the field.
        notes.addTextChangedListener(notesTextWatcher);
        notes.setMovementMethod(new ScrollingMovementMethod());

		
		day = (EditText) findViewById(R.id.daytext);
		day.setText(date);
		
    	// The location row appears only for eTools users; the day field's background switches
    	// between the bottom and middle selectors, depending on whether the location row follows
    	// it.
    	if(!IseTools){
			rl = (RelativeLayout) findViewById(R.id.locationlayout);
			rl.setVisibility(View.INVISIBLE);
			day.setBackgroundResource(R.drawable.ww_settings_bot_selector);
		}else{
			rl = (RelativeLayout) findViewById(R.id.locationlayout);
			rl.setVisibility(View.VISIBLE);
			day.setBackgroundResource(R.drawable.ww_settings_mid_selector);
		}
		RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
		// rollerchooser is one overlay reused by the weight, location and day fields; each tap
		// handler shows the parts it needs and hides the others.
		rollerlayout.setOnClickListener(new View.OnClickListener()
    	{
	    	public void onClick(View v) 
	    	{
	    		// consume clicks so they don't reach the views underneath
	    	}
    	});

		ImageView wrkImg = (ImageView) findViewById(R.id.donebtn);
		wrkImg.setOnClickListener(new View.OnClickListener()
    	{
	    	public void onClick(View v) 
	    	{
	    		
	    		// The done button slides the overlay out and hides it; the roller choices were
	    		// already applied on touch-up.
	    		RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
	    		Animation rolleroff = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rolleroff);
	    		rollerlayout.startAnimation(rolleroff);
	    		rollerlayout.setVisibility(View.INVISIBLE);
	    	}
	
    	});
//		Save button
		ImageView wrkImg2 = (ImageView) findViewById(R.id.savebutton);
		
		// set custom Font
		TextView tv = (TextView) findViewById(R.id.trackerbtntext);
        if (tv != null)	
        {
        	tv.setTypeface(WWApplication.getWWFont());
        }
        
		wrkImg2.setOnClickListener(new View.OnClickListener()
    	{
	    	public void onClick(View v) 
	    	{
	    		// The field still shows the placeholder only if the weight field was never tapped
	    		// and the units or tenths roller never released, since each of those writes a real
	    		// weight into it.
	    		if(weight.getEditableText().toString().equals(getApplicationContext().getString(R.string.enterweight))){
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
		            }).setTitle("You must enter a weight");
					builder.show();
				}else{
					// The builder is shared, so a title, message or button set by an earlier
					// dialog stays unless it is overwritten; that is why the title is reset to
					// empty here.
					if (!WWApplication.getInstanceWS().checkStatus(getBaseContext())){
						builder.setMessage(getBaseContext().getString(R.string.noInternet));
						builder.setNegativeButton(getBaseContext().getString(R.string.ok), new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface arg0, int arg1) {		
							}
						});
						builder.setTitle("");
						builder.show();
					}else{
				
						WWCommandResult wrkCommandResult = new WWCommandResult();
						wrkCommandResult.setDone(false);
						// Save and delete both post command 33 with SetWeightEntry parameters;
						// only Dirty differs, "1" here and "3" for delete.
						WWCommand wrkCommand = new WWCommand(33,wrkCommandResult);
						
						WWWebServices.SetWeightEntry wparams = WWApplication.getInstanceWS().new SetWeightEntry();
						
						// The entry date is the weigh-in day plus weekday; with weekday 4 it is
						// four days after calDate, formatted as yyyy-MM-dd.
						Calendar tmpCal = (Calendar) calDate.clone();
						
						tmpCal.add(Calendar.DAY_OF_YEAR,weekday);
						
						Date tmpDate = tmpCal.getTime();
						SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
						wparams.DateEntered = df2.format(tmpDate);
						// Sent as units, a dot and tenths, e.g. "176.0", while WholeValue and
						// FractionalValue stay "0".
						wparams.Value = units +"." +tenths;
						wparams.WholeValue = "0";
						wparams.FractionalValue = "0";
						wparams.Location = "0";
						// Location ends as "34" only when place is non-zero and the user is on
						// eTools; otherwise it is "0".
						if (place !=0)
							wparams.Location = "34";
						if (!IseTools)
							wparams.Location = "0";
						
						EditText noteText;
						noteText = (EditText) findViewById(R.id.notestext);
						
						wparams.Note = noteText.getEditableText().toString();	
						wparams.Dirty = "1";
						tmpDate = Calendar.getInstance().getTime();
						// The data range sent with the entry runs from startDate to today's date.
						wparams.DataEndDate = df2.format(tmpDate);
						wparams.DataStartDate = startDate;
						wparams.ReturnData = "True";
						wparams.ReturnMilestones = "True";
						wparams.Referrer = "PMTrackerController";
						
						wrkCommand.setParams(wparams);
						wrkCommand.setHandler(taskhandler);
						
						// The returned id replaces SavingWeightCommand so the handler can
						// recognise this command's completion message.
						SavingWeightCommand = WWWebServices.postCommand(wrkCommand);
						
						lastDialog.setMessage("Saving Weight...");
						lastDialog.show();
					}
				}
	    	}
    	});
		
		TextView tv1 = (TextView) findViewById(R.id.deletebtntext);
        if (tv1 != null)	
        {
        	tv1.setTypeface(WWApplication.getWWFont());
        }
		
        ImageView wrkImg3 = (ImageView) findViewById(R.id.deletebutton);
        wrkImg3.setOnClickListener(new View.OnClickListener()
        {
                // Asks for confirmation first; confirming checks connectivity, then posts the same
                // request as save but with Dirty "3".
                public void onClick(final View v)
                {
                        
                        lastDeleteView = v;

                        builder.setMessage(v.getContext().getString(R.string.deleteweight));
                        builder.setPositiveButton(v.getContext().getString(R.string.delete), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            
                                    if (!WWApplication.getInstanceWS().checkStatus(getBaseContext())){
                                        
                                        builderToo.setMessage(getBaseContext().getString(R.string.noInternet));
                                        builderToo.setNegativeButton(getBaseContext().getString(R.string.ok), new DialogInterface.OnClickListener(){
                                                public void onClick(DialogInterface arg0, int arg1) {                                       
                                                }
                                        });
                                        builderToo.setTitle("");
                                        builderToo.show();
                                    }else{
                                            deleteDialogFlag = true;
                                            WWCommandResult wrkCommandResult = new WWCommandResult();
                                        wrkCommandResult.setDone(false);
                                        WWCommand wrkCommand = new WWCommand(33,wrkCommandResult);
                                        
                                        WWWebServices.SetWeightEntry wparams = WWApplication.getInstanceWS().new SetWeightEntry();
                                        
                                        // The same date, weight, location and note are rebuilt as
                                        // in save, so the delete targets the entry for the
                                        // weigh-in day plus weekday.
                                        Calendar tmpCal = (Calendar) calDate.clone();
                                        
                                        tmpCal.add(Calendar.DAY_OF_YEAR,weekday);
                                        
                                        Date tmpDate = tmpCal.getTime();
                                        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                                        wparams.DateEntered = df2.format(tmpDate);
                                        wparams.Value = units +"." +tenths;
                                        wparams.WholeValue = "0";
                                        wparams.FractionalValue = "0";
                                        wparams.Location = "0";
                                        if (place !=0)
                                            wparams.Location = "34";
                                        if (!IseTools)
                                            wparams.Location = "0";
                                        
                                        EditText noteText;
                                        noteText = (EditText) findViewById(R.id.notestext);
                                        
                                        wparams.Note = noteText.getEditableText().toString();    
                                        wparams.Dirty = "3";
                                        tmpDate = Calendar.getInstance().getTime();
                                        wparams.DataEndDate = df2.format(tmpDate);
                                        wparams.DataStartDate = startDate;
                                        wparams.ReturnData = "True";
                                        wparams.ReturnMilestones = "True";
                                        wparams.Referrer = "PMTrackerController";
                                        
                                        wrkCommand.setParams(wparams);
                                        wrkCommand.setHandler(taskhandler);
                                        
                                        // The handler matches this id to set result 7777.
                                        DeleteWeightCommand = WWWebServices.postCommand(wrkCommand);
                                        
                                        lastDialog.setMessage("Deleting Weight...");
                                        lastDialog.show();
                                    }
                            }
                        });
                        builder.setNegativeButton(v.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface arg0, int arg1) {                                   
                                        deleteDialogFlag = true;
                                        arg0.dismiss();
                                }
                        });
                        
                        builder.show();
                }
        });
		// The weight, location and day fields are not focusable, so a tap reaches the click
		// listener instead of opening the keyboard; the listener also hides any keyboard that is
		// already open.
		weight.setFocusable(false);
		weight.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v) 
    		{
    			InputMethodManager in = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    			in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    			// Puts weightstr into the field, which replaces the placeholder and so lets save
    			// pass its empty-weight check even if no roller is moved.
    			weight.setText(weightstr);
    			TextView wrkText = (TextView) findViewById(R.id.rollertitle);
    			wrkText.setText("Select weight:");
    			
    			// The same locationlist view serves both the location and day pickers; each tap
    			// swaps in its own adapter and touch listener.
    			ListView wrkList = (ListView) findViewById(R.id.locationlist);
    			wrkList.setVisibility(View.INVISIBLE);
    			
    			RelativeLayout poundslayout = (RelativeLayout) findViewById(R.id.onestenthslayout);
    			poundslayout.setVisibility(View.VISIBLE);
    			
    			RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
    			rollerlayout.setVisibility(View.VISIBLE);
	    		Animation rolleroff = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rolleron);
	    		rollerlayout.startAnimation(rolleroff);
    		}
		});
		
		location.setFocusable(false);
		location.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v) 
    		{
    			InputMethodManager in = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    			in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    			
    			TextView wrkText = (TextView) findViewById(R.id.rollertitle);
    			wrkText.setText("Select location:");
    			
    			ListView wrkList = (ListView) findViewById(R.id.locationlist);
    			wrkList.setVisibility(View.VISIBLE);
    			
    			RelativeLayout poundslayout = (RelativeLayout) findViewById(R.id.onestenthslayout);
    			poundslayout.setVisibility(View.INVISIBLE);
    			
    			RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
    			rollerlayout.setVisibility(View.VISIBLE);
	    		Animation rolleroff = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rolleron);
	    		rollerlayout.startAnimation(rolleroff);
	    		
    			ListView wrkUnits = (ListView) findViewById(R.id.locationlist);
    			wrkUnits.setAdapter(new locationAdapter(getApplicationContext(),R.layout.dayslayout));
    			wrkUnits.setOnTouchListener(new View.OnTouchListener()
    			{
    				public boolean onTouch(View v, MotionEvent event)
    				{
    					boolean handled = false;
    					
    					// On touch-up the list snaps to its first visible row and takes that row's
    					// index as the choice; with two blank padding rows on top, first visible 0
    					// means row 2 (another location) is in focus, so place 0, while 1 means at
    					// meeting.
    					if (event.getAction() == MotionEvent.ACTION_UP)
    					{
    						ListView tmpList = (ListView) v;
    						tmpList.setSelection(tmpList.getFirstVisiblePosition());
    						
    						place = tmpList.getFirstVisiblePosition();
    						if (place == 0)
    							location.setText(getApplicationContext().getString(R.string.anotherlocation));
    						else
    							location.setText(getApplicationContext().getString(R.string.atmeeting));
    							
    						    // Returning true consumes only the touch-up, so the list still
    						    // scrolls on the earlier move events.
    						    handled = true;
    					}
    							
    					return handled;
    				}
    			});
    			// Scrolling so that row place is first puts the current choice two rows below it,
    			// where the touch-up handler reads it.
    			wrkUnits.setSelection(place);
    		}
		});

		day.setFocusable(false);
		day.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v) 
    		{
    			InputMethodManager in = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    			in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    			
    			TextView wrkText = (TextView) findViewById(R.id.rollertitle);
    			wrkText.setText("Select day:");
    			
    			ListView wrkList = (ListView) findViewById(R.id.locationlist);
    			wrkList.setVisibility(View.VISIBLE);
    			
    			RelativeLayout poundslayout = (RelativeLayout) findViewById(R.id.onestenthslayout);
    			poundslayout.setVisibility(View.INVISIBLE);
    			
    			RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
    			rollerlayout.setVisibility(View.VISIBLE);
	    		Animation rolleroff = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rolleron);
	    		rollerlayout.startAnimation(rolleroff);
	    		
    			ListView wrkUnits = (ListView) findViewById(R.id.locationlist);
    			wrkUnits.setAdapter(new weekAdapter(getApplicationContext(),R.layout.dayslayout));
    			wrkUnits.setOnTouchListener(new View.OnTouchListener()
    			{
    				public boolean onTouch(View v, MotionEvent event)
    				{
    					boolean handled = false;
    					
    					if (event.getAction() == MotionEvent.ACTION_UP)
    					{
    						ListView tmpList = (ListView) v;
    						tmpList.setSelection(tmpList.getFirstVisiblePosition());
    						
    						// The first visible row index becomes the day offset; weekday 3 shows
    						// and later saves the date three days after calDate.
    						weekday  = tmpList.getFirstVisiblePosition();
    						
    						Calendar tmpCal = (Calendar) calDate.clone();
    						
    						tmpCal.add(Calendar.DAY_OF_YEAR,weekday);
    						
    						Date tmpDate = tmpCal.getTime();
    						SimpleDateFormat df2 = new SimpleDateFormat("EEEEE MMM dd");
    						
    						String tmpstr = df2.format(tmpDate);
    						
    						day.setText(tmpstr);
  
    						handled = true;
    					}
    					
    					return handled;
    				}
    			});
    			wrkUnits.setSelection(weekday);
    		}
		});
		
		// Units roller: row p shows the pound value p-1, and the touch-up stores the first visible
		// row plus 1, e.g. first visible 175 puts row 177 ("176") in focus and sets units to 176.
		ListView wrkUnits = (ListView) findViewById(R.id.unitslist);
		wrkUnits.setAdapter(new unitsAdapter(getApplicationContext(),R.layout.poundslayout));
		wrkUnits.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean handled = false;
				
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					ListView tmpList = (ListView) v;
					tmpList.setSelection(tmpList.getFirstVisiblePosition());
					units = tmpList.getFirstVisiblePosition()+1;
						
					String tmpstr = units + "." + tenths + " lbs";
					tmpstr = tmpstr.replace(".0 ", " ");
						
					weight.setText(tmpstr);
					handled = true;
				}
						
				return handled;
			}
		});
		// Row units-1 is scrolled to the top so the current weight's row, two further down, is in
		// focus.
		wrkUnits.setSelection(units-1);
		
		// Tenths roller: rows 2 to 11 show ".0" to ".9", so first visible 4 puts ".4" in focus and
		// sets tenths to 4.
		ListView wrkUnits1 = (ListView) findViewById(R.id.tenthslist);
		wrkUnits1.setAdapter(new tenthsAdapter(getApplicationContext(),R.layout.poundslayout));
		wrkUnits1.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean handled = false;
				
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					ListView tmpList = (ListView) v;
					tmpList.setSelection(tmpList.getFirstVisiblePosition());
					tenths = tmpList.getFirstVisiblePosition();
						
					String tmpstr = units + "." + tenths + " lbs";
					tmpstr = tmpstr.replace(".0 ", " ");
					weight.setText(tmpstr);
						
					handled = true;
				}
						
				return handled;
			}
		});
		wrkUnits1.setSelection(tenths);
	}
	
    /**
     * Serves the whole-pound roller: blank rows 0, 1, 1001 and 1002 pad both ends, and rows 2 to
     * 1000 show 1 to 999.
     */
    public class unitsAdapter extends BaseAdapter
	{
		private Context mContext;
		private int resource;
		/**
		 * 1003 rows: two blank at the top, 999 labelled rows and two blank at the bottom.
		 */
		private int ceiling = 1000 + 3;
		
		public unitsAdapter(Context _context, int _resource)
		{
			mContext = _context;
			resource = _resource;

			
		}
		
		public int getCount() 
		{
	        return ceiling;
	    }
		
		public Object getItem(int position) 
		{
	        return position;
	    }

	    public long getItemId(int position) 
		{
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	RelativeLayout unitscell;
			
			// Recycled cells are reused, and their text is rewritten every time, so a padding row
			// never keeps a number from an earlier use.
			if (convertView == null)
			{
				unitscell = new RelativeLayout(parent.getContext());
				String inflater = Context.LAYOUT_INFLATER_SERVICE;
				LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(inflater);
				vi.inflate(resource, unitscell, true);
			}
			else
			{
				unitscell = (RelativeLayout)convertView;
			}
			TextView wrkText = (TextView) unitscell.findViewById(R.id.poundstext);
			if (position > 1 && position < 1001)
				wrkText.setText(""+(position-1));
			else
				wrkText.setText("");
			
			return unitscell;
	    }
	}
    
    /**
     * Serves the tenths roller with the same two-row padding scheme as the units roller.
     */
    public class tenthsAdapter extends BaseAdapter
	{
		private Context mContext;
		private int resource;
		/**
		 * 14 rows: two blank, ten labelled ".0" to ".9", then two blank.
		 */
		private int ceiling = 14;
		
		public tenthsAdapter(Context _context, int _resource)
		{
			mContext = _context;
			resource = _resource;

			
		}
		
		public int getCount() 
		{
	        return ceiling;
	    }
		
		public Object getItem(int position) 
		{
	        return position;
	    }

	    public long getItemId(int position) 
		{
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	RelativeLayout unitscell;
			
			if (convertView == null)
			{
				unitscell = new RelativeLayout(parent.getContext());
				String inflater = Context.LAYOUT_INFLATER_SERVICE;
				LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(inflater);
				vi.inflate(resource, unitscell, true);
			}
			else
			{
				unitscell = (RelativeLayout)convertView;
			}
			TextView wrkText = (TextView) unitscell.findViewById(R.id.poundstext);
			switch(position)
			{
			case 2:
				wrkText.setText(".0");
				break;
			case 3:
				wrkText.setText(".1");
				break;
			case 4:
				wrkText.setText(".2");
				break;
			case 5:
				wrkText.setText(".3");
				break;
			case 6:
				wrkText.setText(".4");
				break;
			case 7:
				wrkText.setText(".5");
				break;
			case 8:
				wrkText.setText(".6");
				break;
			case 9:
				wrkText.setText(".7");
				break;
			case 10:
				wrkText.setText(".8");
				break;
			case 11:
				wrkText.setText(".9");
				break;
			default:
				wrkText.setText("");
			}
			
			return unitscell;
	    }
	}
    
    /**
     * Serves the location picker: rows 2 and 3 hold the two choices, and the rest are blank
     * padding.
     */
    public class locationAdapter extends BaseAdapter
	{
		private Context mContext;
		private int resource;
		private int weighinday;
		private int ceiling = 6;
		
		public locationAdapter(Context _context, int _resource)
		{
			mContext = _context;
			resource = _resource;

			
		}
		
		public int getCount() 
		{
	        return ceiling;
	    }
		
		public Object getItem(int position) 
		{
	        return position;
	    }

	    public long getItemId(int position) 
		{
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	RelativeLayout unitscell;
			
			if (convertView == null)
			{
				unitscell = new RelativeLayout(parent.getContext());
				String inflater = Context.LAYOUT_INFLATER_SERVICE;
				LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(inflater);
				vi.inflate(resource, unitscell, true);
			}
			else
			{
				unitscell = (RelativeLayout)convertView;
			}
			TextView wrkText = (TextView) unitscell.findViewById(R.id.daystext);
			switch(position)
			{
			case 2:
				wrkText.setText(getApplicationContext().getString(R.string.anotherlocation));
				break;
			case 3:
				wrkText.setText(getApplicationContext().getString(R.string.atmeeting));
				break;
			default:
				wrkText.setText("");
			}
			
			return unitscell;
	    }
	}
    
    /**
     * Serves the day picker: row 2 plus k shows the date k days after mainDate, and only days up
     * to today are counted.
     */
    public class weekAdapter extends BaseAdapter
	{
		private Context mContext;
		private int resource;
		private int weighinday;
		private int ceiling = 11;
		
		private Calendar mCal;
		
		public weekAdapter(Context _context, int _resource)
		{
			mContext = _context;
			resource = _resource;
			
			weighinday = WWApplication.getMemberUser().getWeighInDay();
			ceiling = 7+4;
			
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
			mCal = Calendar.getInstance();
			Date tmpDate = mCal.getTime();
			try{
				// SimpleDateFormat.parse reads from the start of the string and ignores the
				// trailing time, so mainDate's date part is enough; on failure mCal keeps the
				// current time.
				tmpDate = df2.parse(mainDate);
			}catch(ParseException dat_ex){
				dat_ex.printStackTrace();
			}
			Date today = Calendar.getInstance().getTime();

			mCal.setTime(tmpDate);
			
			// two padding rows at each end plus one row per day up to today
			ceiling = 4;
			// mainDate is midnight, so for a week that started two days ago, days 0, 1 and 2 are
			// not after now and day 3 is, which breaks the loop with ceiling 4+3 = 7.
			for(int i=0;i<7;i++){
				Calendar tmpcal = (Calendar) mCal.clone();
				tmpcal.add(Calendar.DAY_OF_YEAR,i);
				int tmpint = today.compareTo(tmpcal.getTime());
				if (tmpint<0)
					break;
				ceiling++;
			}
			
		}
		
		public int getCount() 
		{
	        return ceiling;
	    }
		
		public Object getItem(int position) 
		{
	        return position;
	    }

	    public long getItemId(int position) 
		{
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	RelativeLayout unitscell;
			
			if (convertView == null)
			{
				unitscell = new RelativeLayout(parent.getContext());
				String inflater = Context.LAYOUT_INFLATER_SERVICE;
				LayoutInflater vi = (LayoutInflater)parent.getContext().getSystemService(inflater);
				vi.inflate(resource, unitscell, true);
			}
			else
			{
				unitscell = (RelativeLayout)convertView;
			}
			TextView wrkText = (TextView) unitscell.findViewById(R.id.daystext);
			
			Calendar tmpCal = (Calendar) mCal.clone();
			
			// Rows from ceiling-2 onward are forced to the blank case, so with ceiling 7 rows 5
			// and 6 stay empty even though cases 5 to 8 would label them.
			if (position>=(ceiling-2))
				position=0;
			
			// Each case adds its offset to a fresh clone of mCal, so the same row shows the same
			// date on every call.
			switch(position)
			{
			case 2:
				
				Date tmpDate = tmpCal.getTime();
				SimpleDateFormat df2 = new SimpleDateFormat("EEEEE MMM dd");
				
				String tmpstr = df2.format(tmpDate);
				
				wrkText.setText(tmpstr);
				break;
			case 3:
				tmpCal.add(Calendar.DAY_OF_YEAR, 1);
				
				tmpDate = tmpCal.getTime();
				df2 = new SimpleDateFormat("EEEEE MMM dd");
				
				tmpstr = df2.format(tmpDate);
				
				wrkText.setText(tmpstr);
			
				break;
			case 4:
				tmpCal.add(Calendar.DAY_OF_YEAR, 2);
				
				tmpDate = tmpCal.getTime();
				df2 = new SimpleDateFormat("EEEEE MMM dd");
				
				tmpstr = df2.format(tmpDate);
				
				wrkText.setText(tmpstr);
				break;
			case 5:
				tmpCal.add(Calendar.DAY_OF_YEAR, 3);
				
				tmpDate = tmpCal.getTime();
				df2 = new SimpleDateFormat("EEEEE MMM dd");
				
				tmpstr = df2.format(tmpDate);
				
				wrkText.setText(tmpstr);
				break;
			case 6:
				tmpCal.add(Calendar.DAY_OF_YEAR, 4);
				
				tmpDate = tmpCal.getTime();
				df2 = new SimpleDateFormat("EEEEE MMM dd");
				
				tmpstr = df2.format(tmpDate);
				
				wrkText.setText(tmpstr);
				break;
			case 7:
				tmpCal.add(Calendar.DAY_OF_YEAR, 5);
				
				tmpDate = tmpCal.getTime();
				df2 = new SimpleDateFormat("EEEEE MMM dd");
				
				tmpstr = df2.format(tmpDate);
				
				wrkText.setText(tmpstr);
				break;
			case 8:
				tmpCal.add(Calendar.DAY_OF_YEAR, 6);
				
				tmpDate = tmpCal.getTime();
				df2 = new SimpleDateFormat("EEEEE MMM dd");
				
				tmpstr = df2.format(tmpDate);
				
				wrkText.setText(tmpstr);
				break;
			default:
				wrkText.setText("");
			}
			
			return unitscell;
	    }
	}

    
   
    /**
     * Keys pass first to allowMenuKey from CPSActivity; if it consumes the event, nothing else
     * runs. Back then hides the roller overlay if it is visible, or otherwise sets result 1234 and
     * finishes; either way the event still goes on to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
   	 boolean consume = allowMenuKey(event);
   	 if (consume) {
   		return true;
   	 }


    	if(event.getAction() == KeyEvent.ACTION_DOWN)
    	{
    		switch(event.getKeyCode())
    		{
    		case KeyEvent.KEYCODE_BACK:
    			// A canceled back press, e.g. one the system has aborted, is ignored.
    			if(!event.isCanceled()) 
    			{
	        		RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
	        		if (rollerlayout.getVisibility()==View.VISIBLE)
	        		{
						Animation rolleroff = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rolleroff);
						rollerlayout.startAnimation(rolleroff);
						rollerlayout.setVisibility(View.INVISIBLE);
	        		}
	        		else
	        		{
	        			setResult(1234);
	            		finish();
	        		}
    			}
    			break;

    		}
    	}
    	
    	return super.dispatchKeyEvent(event);
    }
    
	/**
	 * Returns true and shows the dialog only when PointsAllowance is non-empty, its HasChanged
	 * element is "True", and the member is null or has a food system other than 16; the handler
	 * finishes the activity itself when this returns false.
	 */
	public boolean displayPointsChangeIfNeeded() {
        boolean retval = false;
    	if ( ! PointsAllowance.equals("")) {
	        String hc = Utils.getXMLElementValue(PointsAllowance, "HasChanged");
	        if (hc.equals("True")) {
	        	 if (WWApplication.getMemberUser() == null || WWApplication.getMemberUser().getFoodSystem() != 16) {
	        		 retval = true;
	                 showDialog(DIALOG_POINTSCHANGE_ID);
	        	 }
	        }
	    }
	   return retval;
	}
    
    /**
     * Reads the XML that the save or delete left in WWWebServices and either starts the targeted
     * message screen or posts a command-15 day refresh.
     */
    private void targetedInfoCheckUpdate()
	{
		String tmpstr = WWWebServices.getTrackerWeightData();
		
		boolean IsInMaintenance = false;
		String TargetedMessage = "";
		boolean TriggerGoalReached = false;
		
		// An empty string leaves all three flags at their defaults and skips the PointsAllowance
		// copy.
		if (!tmpstr.equals(""))
		{
			if (Utils.getXMLElementValue(tmpstr, "IsInMaintenance").equals("True"))
				IsInMaintenance = true;
			TargetedMessage = Utils.getXMLElement(tmpstr, "TargetedMessageInfo");
			if (Utils.getXMLElementValue(tmpstr, "IsGoalReached").equals("True"))
				TriggerGoalReached = true;
		
			String wrkstr = Utils.getXMLElement(tmpstr, "PointsAllowance");
			// A missing PointsAllowance element does not clear an earlier value; only a non-empty
			// one replaces it.
			if ( ! wrkstr.equals("")) {
				PointsAllowance = wrkstr;
			}
		}
		
		if (!TargetedMessage.equals(""))
		{
			try
			{
				// StackedViewer is set before the start so onResume can restart the screen if the
				// activity resumes without a result; onActivityResult runs before onResume and
				// clears it.
				StackedViewer = "com.belvarex.mobile.viewcontrollers.WWTargetedMessageInfo";
				Intent tmpintent = new Intent(getApplicationContext(),Class.forName(StackedViewer));
				tmpintent.putExtra(getApplicationContext().getPackageName()+".targetedmessage",TargetedMessage);
				tmpintent.putExtra(getApplicationContext().getPackageName()+".isinmaintenance", IsInMaintenance);
				tmpintent.putExtra(getApplicationContext().getPackageName()+".triggergoalreached", TriggerGoalReached);
				tmpintent.putExtra(getApplicationContext().getPackageName()+".weight_start",startWeight);
				startActivityForResult(tmpintent,1111);
			}
	       	catch(ClassNotFoundException e)
	       	{
	       		e.printStackTrace();
	       	}
		}
        else
        {
   		 	// refresh the day data; the handler finishes the activity afterwards
        	
        	DateEntry paramsd = new DateEntry();
   		 	WWCommandResult wrkCommandResult = new WWCommandResult();
    		wrkCommandResult.setDone(false);
    		WWCommand wrkCommand = new WWCommand(15,wrkCommandResult);
    		new DateEntry();
    		paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
    		paramsd.Referrer = "PMTrackerController";
    		wrkCommand.setParams(paramsd);
    		wrkCommand.setHandler(taskhandler);
    		WWWebServices.postCommand(wrkCommand);

        }
	}

    /**
     * Runs when the targeted message screen returns. Result 6666 first posts command 34 and waits
     * for it, then any result clears the stored tracker data and posts the command-15 refresh that
     * ends the activity through the handler.
     */
    @Override
    public void onActivityResult(int reqCode,int resCode, Intent data)
	{
		super.onActivityResult(reqCode,resCode,data);
		
		StackedViewer ="";
		
        if (resCode == 6666 )
        {
        	if (WWWebServices.getTodayTrackerWeek() != null)
        	{
           		// The week's PointsTarget is stored, or emptied when there is no current tracker
           		// week.
           		dailyPointsTarget = Utils.getXMLElementValue(WWWebServices.getTodayTrackerWeek().getWeekHeader(), "PointsTarget");
        	}
           	else
           		dailyPointsTarget = "";

        	WWCommandResult wrkCommandResult = new WWCommandResult();
    		wrkCommandResult.setDone(false);
    		WWCommand wrkCommand = new WWCommand(34,wrkCommandResult);
    		
    		WWWebServices.SetWeightEntry wparams = WWApplication.getInstanceWS().new SetWeightEntry();
    		
    		// Integer arithmetic: startWeight 2005 gives 2005 - 200 = 1805, and since the result
    		// has no dot, it is sent as "1805.00".
    		String strval = "" + (startWeight-(startWeight/10));
			
			if (strval.indexOf(".") == -1)
			{
				wparams.Value = strval+".00";
				wparams.WholeValue = "0";
				wparams.FractionalValue = "0";
			}
			else
			{
				wparams.Value = strval;
				wparams.WholeValue = "0";
				wparams.FractionalValue = "0";
			}
    		wparams.Referrer = "PMTrackerController";

    		wrkCommand.setParams(wparams);
			
			int waitcommand = WWWebServices.postCommand(wrkCommand);
			
			// wait until the posted command has completed
			while (true)
        	{
        		int tmpval = WWWebServices.getLastCommandCompleted();
	        	if(tmpval >= waitcommand)
	        		break;
        	    Thread.yield();
        	}
        	
		}
        
        // Emptied so the points change check and any later targeted check do not reuse data from
        // this save.
        WWWebServices.setTrackerWeightData("");
        
        // Only the text changes; the dialog is not shown here.
        lastDialog.setMessage("Updating Data...");
        
   	 	//Update the screen
   	 	
   	 	DateEntry paramsd = new DateEntry();
   	 	WWCommandResult wrkCommandResult = new WWCommandResult();
		wrkCommandResult.setDone(false);
		WWCommand wrkCommand = new WWCommand(15,wrkCommandResult);
		new DateEntry();
		paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
		paramsd.Referrer = "PMTrackerController";
		wrkCommand.setParams(paramsd);
		wrkCommand.setHandler(taskhandler);
		WWWebServices.postCommand(wrkCommand);
		
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// fastAppSwitching is skipped on the first resume, while finishing, and when
		// Globals.UserType is "Finish".
		if (!initialResume && !isFinishing() && !Globals.UserType.equals("Finish")) {
			super.fastAppSwitching();
		} else {
			initialResume = false;
		}
		
		// A non-empty StackedViewer means the targeted message screen was left without returning a
		// result, so it is started again with request code 5003.
		if (!StackedViewer.equals(""))
		{
			try
			{
				Intent tmpintent = new Intent(getApplicationContext(),Class.forName(StackedViewer));
				tmpintent.addFlags(131072);
				startActivityForResult(tmpintent,5003);
			}
	       	catch(ClassNotFoundException e)
	       	{
	       		e.printStackTrace();
	       	}
		}
	}

	/**
	 * Limits notes to 480 characters by cutting the excess after each change.
	 */
	private TextWatcher notesTextWatcher = new TextWatcher() {

	   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	   public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	   public void afterTextChanged(Editable s) {
		   // Deleting inside afterTextChanged calls the watcher again; at exactly 480 characters
		   // that second pass runs delete(480, 480), which removes nothing, so the calls stop.
		   if (s.length() >= 480) 
         	  s.delete(480, s.length());

	}

	};
	
}
