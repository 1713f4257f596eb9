/*
 * Shows one meal's ingredients and points, lets the user pick a time of day and add the meal to
 * the day's tracker, remove ingredients in an edit mode, and mark or unmark the meal as a
 * favorite. onCreate reads the meal id and edit flag from the Intent, wires the four time-of-day
 * images and the tracker button, then calls refreshList(true). refreshList fills mealparams from
 * one of three sources: today's tracker XML when editing a tracked entry, the member_foods table
 * or a web command for member meals, or a join over the local meal tables otherwise. addToTracker
 * and the favorite menu items hand numbered web commands to an OnlineTaskHandler, and the shared
 * onSuccess and onError callbacks then act on whichever HandlerType was set last. mealparams,
 * timeDay, note, IsFilling and mTitle are shared by all of these steps, so the load in refreshList
 * must have run before tracking or deleting uses them.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.FoodItemEntry;
import com.belvarex.mobile.classes.MealItemEntry;
import com.belvarex.mobile.classes.OnlineTaskHandler;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.SimpleCrypto;
import com.belvarex.mobile.classes.TaskHandlerCallbackInterface;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWFoodItem;
import com.belvarex.mobile.classes.WWMemberFoods;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WWTrackerDay;
import com.belvarex.mobile.classes.WWUntracked;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements TaskHandlerCallbackInterface so the OnlineTaskHandler it creates can report back
 * through onSuccess and onError. The tracker button also handles the case where this activity is a
 * WWAddTrackerMealAlias, and every Referrer string is chosen by whether getLocalClassName contains
 * "Alias".
 */
public class WWAddTrackerMeal  extends CPSActivity implements TaskHandlerCallbackInterface {
	/**
	 * Task id returned by the thread pool for the first command started in doTasks; it is handed
	 * to the OnlineTaskHandler.
	 */
	private int currentTaskId;
    /**
     * Static, so it is shared by every instance; onCreate decodes it only while it is still null.
     */
    protected static Bitmap    favIcon; 
    
    /**
     * Meal title shown in the header and quoted in the favorite progress messages. The local-table
     * load also uses an empty value to detect the first cursor row.
     */
    String mTitle = "";
	/**
	 * Cursor over the local meal join; it is opened and closed within a single refreshList(true)
	 * call.
	 */
	Cursor ResultCursor;
	RelativeLayout nlayoutview;
	private LinearLayout mListView;
	private LayoutInflater vi;
	/**
	 * The meal as it will be sent to the tracker, including its FoodEntries. refreshList or
	 * parseMealXML fills it, the delete buttons trim it and addToTracker posts it, all using this
	 * one object.
	 */
	MealItemEntry mealparams = new MealItemEntry();
	/**
	 * Meal id as a string from the Intent; several places parse it to an int, so it must be
	 * numeric.
	 */
	String meal_id;
	/**
	 * The time-of-day image currently shown pressed; each time-of-day click unpresses it and takes
	 * its place.
	 */
	ImageView lastTime;
	/**
	 * Selected time slot: 1 morning, 2 midday, 3 anytime, 4 evening, matching the images mapped in
	 * refreshList and the listeners in onCreate.
	 */
	int timeDay;
	String note = "";
	/**
	 * True when the Intent asks to edit an entry already in the tracker; this switches loading to
	 * the tracker XML and makes addToTracker send an extra command for the original entry.
	 */
	boolean IsEditFood = false;
	/**
	 * Built from Intent extras only in edit mode and null otherwise; onSuccess uses null to decide
	 * whether the meal must be fetched before it is stored as a favorite.
	 */
	WWFoodItem editFoodItem;
	TaskHandler taskhandler;
	/**
	 * Command numbers compared with the "command" value of TaskHandler messages; only the week
	 * value triggers any action.
	 */
	int GetLightTrackerDay = 1;
	int GetLightTrackerWeek = 2; 
	/**
	 * Set in onCreate from WWMemberFoods; member meals load from member_foods or the web rather
	 * than from the local meal tables.
	 */
	boolean IsMemberFood; 
	/**
	 * A single progress dialog reused for every online step; doTasks shows it, and the callbacks
	 * and the back key cancel or dismiss it.
	 */
	ProgressDialog lastDialog; 
	/**
	 * One builder reused for the offline prompts raised from the tracker button.
	 */
	AlertDialog.Builder builder;
	/**
	 * True when the whole meal counts as filling: on the local path the meal's satisfaction value
	 * is 1000, in parseMealXML every item is filling. addToTracker copies it into
	 * mealparams.IsFilling.
	 */
	boolean IsFilling = false;
	/**
	 * True only for a display exactly 320 wide and 480 high; it shrinks the delete switch margins.
	 */
	boolean HVGA = false;
	boolean TABLET = false;         
	/**
	 * Toggled from the options menu; while true, every ingredient row gets a delete switch and a
	 * delete button.
	 */
	private boolean editMode = false;
	/**
	 * Lets the first onResume after creation skip fastAppSwitching.
	 */
	private boolean initialResume = true;          
	/**
	 * Scratch command and result reused for the latest request built in this class; several
	 * methods overwrite them.
	 */
	private WWCommandResult wrkCommandResult;
	private WWCommand wrkCommand;          
	/**
	 * Tells the shared onSuccess and onError callbacks which request has just finished.
	 */
	private enum HandlerType { NONE, ADDING, ADD_FAV, REMOVE_FAV };   
	private HandlerType handlerType = HandlerType.NONE;       
	/**
	 * Runner for the current list of commands; each new request replaces it.
	 */
	private OnlineTaskHandler ohandler;                   
	/**
	 * The delete button row being hidden; it is kept in a field so the slide-out listener can hide
	 * it when the animation ends.
	 */
	RelativeLayout delBtnLayout;                         
    /**
     * Saved in onCreateOptionsMenu so onSuccess can swap the favorite groups; it is not set for
     * Visitor users, who get no menu.
     */
    private Menu menu;       
	                     
	/**
	 * Turns a serving count into display text: the whole part with any ".0" dropped, then the
	 * plain text of a fraction when the remainder equals one of six fixed values, else the raw
	 * remainder. For 2.25 the whole part formats as "2.0" and becomes "2", and the 0.25 remainder
	 * adds the 1/4 fraction text. For 0.2 nothing is shown for the whole part and the result is
	 * "0.2"; 0 returns an empty string.
	 */
	private String getSize(float inFloat){
		float fraction;
		int tmpUnit;
		float units;
		String result = "";
		String fractstr = "";
		
		Float tmpFloat = inFloat;
		// intValue truncates toward zero, so the remainder is the part after the decimal point,
		// e.g. 2.25 gives 2 and 0.25.
		tmpUnit = tmpFloat.intValue();
		units = tmpUnit;
		fraction = tmpFloat - units; 
		
		if(units>0){
			result = String.format("%.1f", units).replace(".0","");
		}
		// The remainder is compared exactly with each value, so only a count whose float remainder
		// equals one of these constants gets a fraction.
		if(fraction == .125f) fractstr = ""+Html.fromHtml("<sup>1</sup>/<sub>8</sub>");
		if(fraction == .25f) fractstr = ""+Html.fromHtml("<sup>1</sup>/<sub>4</sub>");
		if(fraction == .33333333f) fractstr = ""+Html.fromHtml("<sup>1</sup>/<sub>3</sub>");
		if(fraction == .5f) fractstr = ""+Html.fromHtml("<sup>1</sup>/<sub>2</sub>");
		if(fraction == .66666666f) fractstr = ""+Html.fromHtml("<sup>2</sup>/<sub>3</sub>");
		if(fraction == .75f) fractstr = ""+Html.fromHtml("<sup>3</sup>/<sub>4</sub>");
		
		// Only a positive remainder with no fraction match is appended as a raw float.
		if(fractstr.equals("")){
			if(fraction>0){
				result = result+fraction;
			}
		} else {
			result = result+fractstr;
		}
			

		return result;
	}

	/**
	 * Parses a decimal such as "1.5", a fraction such as "3/4" (3 divided by 4, 0.75) or a whole
	 * number. Any exception, including a null input or a non-numeric part, is logged with the meal
	 * id and returns 0.
	 */
	public float getFloat(String inStr){
		float result;
		String topstr;
		String botstr;
		
		try{
			// A dot anywhere sends the whole string to parseFloat, so the fraction branch is taken
			// only for strings without a dot.
			if(inStr.indexOf(".")!=-1){
				result = Float.parseFloat(inStr);
			} else {
				if(inStr.indexOf("/")!=-1){
					topstr = inStr.substring(0,inStr.indexOf("/"));
					botstr = inStr.substring(inStr.indexOf("/")+1);
					result = Float.parseFloat(topstr)/Float.parseFloat(botstr);
				} else {	
					result = Float.parseFloat(inStr);	
				}
			}
		} catch(Exception e){
			result = 0.0f;
			Log.e(getLocalClassName(), "getFloat exception: in="+inStr+";meal_id="+meal_id, e);
		}
		return result;
		
	}
	
    /**
     * Returns the first whole MealEntry element in today's tracker XML whose own Id and TimeDay
     * equal the arguments, or an empty string when none matches.
     */
    public String getTrackerMenuItem(String menu_id, String timeday){
    	String result = "";
    	String tmpstr;
    	String hldstr;
    	WWTrackerDay trackerDay;
    	String wrkstr;
    	
    	trackerDay = WWWebServices.getTodayTrackerDay();
    	wrkstr = trackerDay.getFoodItems();
		while(wrkstr.indexOf("<MealEntry")!=-1){
			tmpstr = Utils.getXMLElement(wrkstr, "MealEntry");
			// The untouched element is kept for the return value, since the copy below has its
			// nested parts cut out.
			hldstr = tmpstr;
			// Removing the element just read from the remaining text moves the loop on to the next
			// MealEntry.
			if(!tmpstr.equals("")) wrkstr = Utils.cutXMLElement(wrkstr, "MealEntry");
			// MealEntryItems, Course and DietaryPreference are cut from the copy first so their
			// inner Id or TimeDay values are not read in place of the meal's own.
			if(!Utils.getXMLElement(tmpstr, "MealEntryItems").equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "MealEntryItems");
			if(!Utils.getXMLElement(tmpstr, "Course").equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "Course");
			if(!Utils.getXMLElement(tmpstr, "DietaryPreference").equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "DietaryPreference");
			if((Utils.getXMLElementValue(tmpstr, "Id").equals(menu_id))&&(Utils.getXMLElementValue(tmpstr, "TimeDay").equals(timeday))){
				result = hldstr;
				break;
			}
		}
    	
    	
    	return result;
    }   
    
	/**
	 * Formats a serving count string by keeping the whole part and mapping the decimal part by
	 * substring to a fraction. "1.5" gives "1 1/2"; "0.25" gives "1/4" because a whole part of "0"
	 * is dropped and trim removes the leading space. A string with no match, such as "2" or "2.0",
	 * is returned unchanged.
	 */
	private static String getServingCountText(String fstr){
		String unitstr = "";
		String fractionstr = "";

		if(fstr.indexOf(".")>=0){
			unitstr = fstr.substring(0,fstr.indexOf("."));
			if(unitstr.equals("0")) unitstr = "";
		}
		
		// The first pattern found wins, checked in this order.
		if(fstr.indexOf(".125")>=0){
			fractionstr = "1/8";
		} else if(fstr.indexOf(".25")>=0){ 
			fractionstr = "1/4";
		} else if(fstr.indexOf(".33")>=0){ 
			fractionstr = "1/3";
		} else if(fstr.indexOf(".5")>=0){ 
			fractionstr = "1/2";
		} else if(fstr.indexOf(".66")>=0){ 
			fractionstr = "2/3";
		} else if(fstr.indexOf(".75")>=0){ 
			fractionstr = "3/4";
		}
		
		if(fractionstr.equals("")==true){
			return fstr;
		} else {
			return (unitstr+" "+fractionstr).trim();
		}			
		
	}

	
    /**
     * Builds the screen, reads the meal from the Intent, sets the date title, wires the
     * time-of-day images and the tracker button, and then loads the meal with refreshList(true).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is inflated into a RelativeLayout created here, and that becomes the content
		// view.
		nlayoutview = new RelativeLayout(getApplicationContext());
		vi = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.addtrackermeals, nlayoutview, true);
		setContentView(nlayoutview);
		

		
        taskhandler = new TaskHandler();        
		// Created with this activity as context so it can be shown over it; every online step
		// reuses it.
		lastDialog = new ProgressDialog(this);
		builder = new AlertDialog.Builder(this);

    	DisplayMetrics displaymetrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    	// Only an exact 320-wide, 480-high display counts, so the same screen held sideways does
    	// not.
    	if((displaymetrics.heightPixels == 480)&&(displaymetrics.widthPixels == 320)){
    		HVGA = true;
    	}
    	if(displaymetrics.widthPixels >= 600) TABLET = true;

    	TextView tv = (TextView)findViewById(R.id.trackerbtntext);

    	if (tv != null){
    		tv.setTypeface(WWApplication.getWWFont());
    	}
        if (favIcon == null) favIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_fav_star);
        
        Intent intent = getIntent();
        // Extras are keyed by the package name plus a suffix, the same scheme refreshList uses for
        // the edit extras.
        meal_id = intent.getStringExtra(getApplicationContext().getPackageName()+".meal_id");
        IsEditFood = intent.getBooleanExtra(getApplicationContext().getPackageName()+".editfood", false);
        
        // A missing or non-numeric meal_id throws here, outside the catch in refreshList that
        // would otherwise finish the activity.
        IsMemberFood = WWMemberFoods.isMemberMeal(Integer.parseInt(meal_id));

        
        TextView titleView = (TextView) findViewById(R.id.mealtitle);
        Date date;
        ParsePosition pos = new ParsePosition(0);
	    SimpleDateFormat formatter;
	    formatter = new SimpleDateFormat("yyyy-MM-dd");
	    // The title shows the tracker day's date, parsed as year-month-day, when a tracker day is
	    // loaded, else the current date, formatted as short weekday, month and day.
	    if(WWWebServices.getTodayTrackerDay() != null){
	    	date = formatter.parse(WWWebServices.getTodayTrackerDay().getDate(),pos);
	    } else {
	    	date = new Date();
	    }
	    formatter = new SimpleDateFormat("EEE MMM d");
	    String s = formatter.format(date);
	    titleView.setText(s);    
        
		ImageView wrkImg;
		wrkImg = (ImageView) findViewById(R.id.morningimg);
		// Morning is the default slot; in edit mode refreshList later moves the selection to the
		// entry's saved slot.
		lastTime = wrkImg;
        lastTime.setPressed(true);
        timeDay = 1;
		// Each time-of-day listener records its slot, unpresses the previous image and becomes
		// lastTime. The Runnable reads lastTime when it runs 200 ms later, so if another slot is
		// tapped within that time, the later image is the one pressed.
		lastTime.setOnClickListener(new View.OnClickListener() {
	        public void onClick(final View v) {
		        		timeDay = 1;
		        		lastTime.setPressed(false);
		        		lastTime = (ImageView)v;
		        		v.postDelayed(new Runnable() {     
		        			public void run() {     
		        				lastTime.setPressed(true);     
		        			}     
		        			}, 200);         				
	        		}});  
        
		
		wrkImg = (ImageView) findViewById(R.id.middayimg);
		wrkImg.setOnClickListener(new View.OnClickListener() {
	        public void onClick(final View v) {
		        		timeDay = 2;
		        		lastTime.setPressed(false);
		        		lastTime = (ImageView)v;
		        		v.postDelayed(new Runnable() {     
		        			public void run() {     
		        				lastTime.setPressed(true);     
		        			}     
		        			}, 200);         				
	        		}});  

		wrkImg = (ImageView) findViewById(R.id.anytimeimg);
		wrkImg.setOnClickListener(new View.OnClickListener() {
	        public void onClick(final View v) {
		        		timeDay = 3;
		        		lastTime.setPressed(false);
		        		lastTime = (ImageView)v;
		        		v.postDelayed(new Runnable() {     
		        			public void run() {     
		        				lastTime.setPressed(true);     
		        			}     
		        			}, 200);         				
	        		}});  
        
		wrkImg = (ImageView) findViewById(R.id.eveningimg);
		wrkImg.setOnClickListener(new View.OnClickListener() {
	        public void onClick(final View v) {
		        		timeDay = 4;
		        		lastTime.setPressed(false);
		        		lastTime = (ImageView)v;
		        		v.postDelayed(new Runnable() {     
		        			public void run() {     
		        				lastTime.setPressed(true);     
		        			}     
		        			}, 200);       
	        		}});   
        
        

		
		wrkImg = (ImageView) findViewById(R.id.trackerbutton);
		
		// The activity is stored as the tag so the listener can reach it, including when it is a
		// WWAddTrackerMealAlias.
		wrkImg.setTag(this);
		wrkImg.setOnClickListener(new View.OnClickListener() {
        public void onClick(final View v) {
        	
            Object obj = v.getTag();
        	// A meal may be tracked only once per time slot; the check reads today's tracker XML
        	// for the same meal id and slot.
        	if (isAlreadyTrackedForTimeSlot(meal_id,timeDay)){
        		AlertDialog dlg = Globals.alertDialog((WWAddTrackerMeal) obj, "",v.getContext().getString(R.string.mealOnceMessage)); 
        		dlg.show(); 
        	} else {
        		WWAddTrackerMeal parentMeal = null;
        		WWAddTrackerMealAlias aliasMeal = null;
        		if (obj instanceof WWAddTrackerMealAlias)
        			aliasMeal = (WWAddTrackerMealAlias)obj;
        		else
        			parentMeal = (WWAddTrackerMeal)obj;
        		
        		// The anonymous dialog listener can only capture final or effectively final
        		// locals, and parentMeal and aliasMeal are each assigned twice, so final copies
        		// are made.
        		final WWAddTrackerMeal parentMealCopy = parentMeal;
        		final WWAddTrackerMealAlias aliasMealCopy = aliasMeal;
        		
        		boolean online = WWApplication.getInstanceWS().checkStatus(v.getContext());
	        	if (!online){
	        		// Editing a tracked entry offline is refused with a message; only a new entry
	        		// can be queued offline.
	        		if (IsEditFood){
			        	builder.setMessage(getApplicationContext().getString(R.string.ppInternetNeeded))
		        		.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener(){
		        			public void onClick(DialogInterface arg0, int arg1) {
		        			}
		        		});
			        	builder.show();  
	        		} else {
		        		// The positive button is labelled no thanks and the negative button yes,
		        		// so BUTTON_NEGATIVE is the choice that queues the meal offline through
		        		// addToTracker(false, null).
		        		DialogInterface.OnClickListener dlgClickListener = new DialogInterface.OnClickListener() {
		        			
		        		    public void onClick(DialogInterface dialog, int which) {
		        		        switch (which){
		        		        case DialogInterface.BUTTON_POSITIVE:
		        		            break;

		        		        case DialogInterface.BUTTON_NEGATIVE:
		        		        	if (aliasMealCopy != null){
				        				aliasMealCopy.addToTracker(false, null);
		        		        	} else {
		        		        		parentMealCopy.addToTracker(false, null);
		        		        	}
		        		            break;
		        		        }
		        		    }
		        		};
		
			        	builder.setMessage(v.getContext().getString(R.string.noInternetTrackMsg))
			        		.setPositiveButton(v.getContext().getString(R.string.nothanks), dlgClickListener)
			        		.setNegativeButton(v.getContext().getString(R.string.yes), dlgClickListener);
			        	builder.show();
	        		}
	        	} else { 
        			// Online, the view is passed so addToTracker can read the progress message
        			// through its context.
        			if (parentMeal != null){
    	        		parentMeal.addToTracker(true, v);
        			} else {
    	        		aliasMeal.addToTracker(true, v);
        			}
	
	        	} 
        	} 
        }});
		
        mListView = (LinearLayout) findViewById(R.id.meallist);
		// reloadData true makes refreshList load the meal from its source before drawing.
		refreshList(true);
        
    }


    /**
     * Clears and redraws the ingredient list. With reloadData true it first fills mealparams from
     * the source chosen by IsEditFood and IsMemberFood; with false, used after an edit-mode toggle
     * or a delete, no source is read and rows are drawn from FoodEntries only in the local-meal
     * branch. Any exception is logged and finishes the activity.
     */
    private void refreshList(boolean reloadData){
    	try{
			FoodItemEntry fd;
    	    String sqlStr;    
    		RelativeLayout wrklayoutview;     
    		TextView headerText;
    		TextView wrkTitle;
			TextView foodText;
			ImageView pointsFillingImg, sfIconView;
			float mealPoints = 0.0f; 
			float points = 0.0f;
			float servingcount;
			boolean done;
			int zeroPoint;
			String tmpstr;
        	
    		// Clearing first keeps the rebuild from duplicating rows.
    		mListView.removeAllViews();

			Intent intent = getIntent();
    		// Edit mode rebuilds the tracked entry from Intent extras, selects its saved slot and
    		// then parses its MealEntry from today's tracker XML.
    		if(IsEditFood){
    			if(reloadData){
        			mTitle = intent.getStringExtra(getApplicationContext().getPackageName()+".meal_name");
        			
        			editFoodItem = new WWFoodItem();
        			editFoodItem.setId(meal_id);
        			editFoodItem.setName(mTitle);
        			if(intent.getBooleanExtra(getApplicationContext().getPackageName()+".meal_core", false) == true){
        				editFoodItem.setCore(true);
        			} else {
        				editFoodItem.setCore(false);
        			}
        			editFoodItem.setIsexpress(intent.getBooleanExtra(getApplicationContext().getPackageName()+".meal_express", false));
        			editFoodItem.setRecordDate(intent.getStringExtra(getApplicationContext().getPackageName()+".meal_date"));
        			editFoodItem.setServingcount(intent.getStringExtra(getApplicationContext().getPackageName()+".meal_servingcount"));
        			// The saved slot must be a numeric string; anything else throws and the catch
        			// finishes the activity.
        			timeDay = Integer.parseInt(intent.getStringExtra(getApplicationContext().getPackageName()+".meal_timeday"));
        			editFoodItem.setTimeday(""+timeDay);
        			editFoodItem.setPoints(intent.getStringExtra(getApplicationContext().getPackageName()+".meal_points"));
        			int imgId = 0;
        			// Maps the saved slot back to its image so the pressed image matches timeDay.
        			switch(timeDay){
	        				case 1: imgId = R.id.morningimg;
	        					break;
	        				case 2: imgId = R.id.middayimg; 
	        					break;
	        				case 3: imgId = R.id.anytimeimg; 
	        					break;
	        				case 4: imgId = R.id.eveningimg; 
	        					break;
        			}
        			ImageView wrkImg = (ImageView) findViewById(imgId);
	        		lastTime.setPressed(false);
	        		lastTime = wrkImg;
	        		lastTime.setPressed(true);  
	        		parseMealXML(getTrackerMenuItem(editFoodItem.getId(),editFoodItem.getTimeday()), mealparams, this.getBaseContext());
    			}
    		} else {
    			// A member meal uses its XML stored in member_foods for this user and meal id;
    			// when no row exists it is fetched with command 26.
    			if(IsMemberFood){
    				if(reloadData){
	    				// Single quotes in the username are doubled so it stays one SQL string
	    				// literal.
	    				Cursor cursor = WWApplication.getDatabase().cursorRawQuery("select * from member_foods where meal=1 AND item_id="+meal_id+" and username='"+String.valueOf(Globals.Username).replace("'", "''")+"' ");
	    				if(cursor.moveToFirst()){
	    					String hldstr = "";
	    					byte[] xmlreturn = cursor.getBlob(cursor.getColumnIndex("xml"));
	    					// A null blob leaves mealparams unchanged and adds no ingredient rows.
	    					if(xmlreturn != null){
	    						hldstr = new String(xmlreturn);
	    						parseMealXML(hldstr, mealparams, this.getBaseContext());
	    					}	    					
	    				} else {
			    			wrkCommandResult = new WWCommandResult();
			    			wrkCommandResult.setDone(false);
			    			wrkCommand = new WWCommand(26, wrkCommandResult);
			    			WWWebServices.IdEntry paramsd = Objects.requireNonNull(WWApplication.getInstanceWS()).new IdEntry();
			    			paramsd.Id = meal_id;
				    		tmpstr = getLocalClassName();
				    		// The Referrer depends on whether the running class name contains
				    		// "Alias", the same rule used for every request in this class.
				    		if(tmpstr.indexOf("Alias")>0){
				    			paramsd.Referrer = "PMTrackerFoodDetailsController";
				    		} else {
				    			paramsd.Referrer = "PMBrowseItemController";
				    		}
			    			wrkCommand.setParams(paramsd);
			    			// postCommand returns a sequence number; the loop yields until the
			    			// last completed number reaches it, so the response read from
			    			// getTrackerData belongs to this command or a later one.
			    			int waitcommand = WWWebServices.postCommand(wrkCommand);
			    			
		    				while (WWWebServices.getLastCommandCompleted()<waitcommand){
		    					Thread.yield();
		    				}
		    				parseMealXML(WWWebServices.getTrackerData(), mealparams, this.getBaseContext());
	    				}
	    				// Closed after both the stored and the fetched branch.
	    				cursor.close();
    				}
    			} else {
    				
    				// A local meal joins meal, meal_item, food_portion, food_portion_def and
    				// food_item, one row per ingredient in item_seq order.
    				if(reloadData){	
			    		// Title joins manufacturer, brand and food name with single spaces, and
			    		// ltrim drops the leading space when there is no manufacturer. Later code
			    		// reads columns by position, so this select order must stay fixed: 0 meal
			    		// name, 1 note, 3 meal core flag, 4 food id, 5 food core flag, 6 title, 7
			    		// encrypted points, 8 quantity, 9 portion name, 10 food satisfaction, 11
			    		// portion size, 12 portion id, 15 meal satisfaction.
			    		sqlStr = "select T1.meal_name,T1.note,T1.PV2_POINT_VALUE,T1.is_core,T5.food_item_id,T5.is_core,ltrim(ifnull(T6 .manufacturer_desc,\"\")||case ifnull(T5.brand_name,\"\") when \"\" then \"\" else \" \"||T5.brand_name end||case T5.wwi_food_item_name when \"\" then \"\" else \" \"||T5.wwi_food_item_name end) as Title,T3.pv2_points_value,T2.qty,T4.portion_name,T3.satisfaction_indicator,T3.portion_size,T3.portion_id,T1.nocount_points_whole, T5.is_zero_point_food_flag,T1.SATISFACTION_INDICATOR";
			    		// The left join keeps foods that have no manufacturer row.
			    		sqlStr += " from meal T1, meal_item T2, food_portion T3, food_portion_def T4, food_item T5 left join food_manufacturer T6 on T5.manufacturer_id=T6.manufacturer_id where T1.meal_id="+meal_id;
			    		sqlStr += " and T1.meal_id=T2.meal_id and T2.food_item_id=T3.food_item_id and T2.portion_id=T3.portion_id ";
			    		sqlStr += "and T3.portion_type_id=T4.portion_type_id and T2.food_item_id=T5.food_item_id order by T2.item_seq";
	
			    		ResultCursor = WWApplication.getDatabase().cursorRawQuery(sqlStr);													
			    		    		
						wrklayoutview = new RelativeLayout(getApplicationContext());
						vi.inflate(R.layout.listheaderlayout, wrklayoutview, true);
						headerText = (TextView) wrklayoutview.findViewById(R.id.headertext);
						headerText.setText(getString(R.string.mealIngredients));
						mListView.addView(wrklayoutview);
						
						// With no rows the loop is skipped, the meal total stays 0 and the header
						// title is not set.
						done = ResultCursor.moveToFirst();
						// The meal-level block runs while mTitle is still empty, which is the
						// first row unless meal_name itself is empty.
						mTitle = ""; 
						while (done){
							FoodItemEntry foodparams = new FoodItemEntry();
							if(mTitle.equals("")){
								mealparams.Date =  WWWebServices.getTodayTrackerDay().getDate();
								mealparams.Name = ResultCursor.getString(0);
								mealparams.ServingCount = "1";
								
								mealparams.TimeDay = ""+timeDay;
		    					
		    					
								((MealItemEntry) mealparams).Id = ""+meal_id;
		    					IsFilling = false;
		    					// A meal satisfaction value of 1000 marks the whole meal as
		    					// filling.
		    					int tmpint = ResultCursor.getInt(15);
		    					if(tmpint == 1000) IsFilling = true;
		    					mealparams.IsCore = ResultCursor.getString(3);
		    					mealparams.FoodEntries.clear();
		    					mTitle = ResultCursor.getString(0);
								foodText = (TextView) findViewById(R.id.foodtext);
			    				foodText.setText(mTitle);
		    					
		    					
							   	sfIconView = (ImageView)findViewById(R.id.sfIcon);
						        sfIconView.setVisibility(View.INVISIBLE);
						        
		    					
			    				// Under food system 16 a filling meal shows the filling image
			    				// instead of a points value; otherwise points show, and a filling
			    				// meal also shows the sf icon.
			    				if(WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==16 && IsFilling){ // Filling foods system
			    					foodText.setVisibility(View.INVISIBLE);
			    					pointsFillingImg = (ImageView) findViewById(R.id.pointsfilling);
			    					pointsFillingImg.setVisibility(View.VISIBLE);
			    				} else {
			    					foodText.setVisibility(View.VISIBLE);
			    					pointsFillingImg = (ImageView) findViewById(R.id.pointsfilling);
			    					pointsFillingImg.setVisibility(View.INVISIBLE);
			    					if(IsFilling){
			    						sfIconView.setVisibility(View.VISIBLE); 
			    					}
			    				}
			    				
			    				note = ResultCursor.getString(1);		    					
							}
							
							foodparams.Date = "";
							foodparams.TimeDay = "0";
							foodparams.Id = ResultCursor.getString(4);
							foodparams.IsCore = ResultCursor.getString(5);
							
							foodparams.Name = ResultCursor.getString(6);
							
							try{
								// Column 7 holds an encrypted points value; the code drops as many
								// leading characters of the decrypted text as the food id has. A
								// failure is only printed, and Points is overwritten below by the
								// calculated value.
								String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", ResultCursor.getBlob(7));
								foodparams.Points = tstr.substring(foodparams.Id.length());

							} catch(Exception e){
								e.printStackTrace();
							}
							foodparams.ServingCount = ResultCursor.getString(8);
							foodparams.ServingSize = ResultCursor.getString(12);		

							getFloat(ResultCursor.getString(11));
							servingcount = getFloat(ResultCursor.getString(8));
							// Zero-point foods, and booster foods under food system 16, count 0
							// and add nothing to the meal total.
							zeroPoint = ResultCursor.getInt(ResultCursor.getColumnIndex("is_zero_point_food_flag"));
							
							int isFilling = ResultCursor.getInt(ResultCursor.getColumnIndex("satisfaction_indicator"));
							boolean boosterFood = (isFilling == 1000)? true : false;
							if (zeroPoint==1 || (WWApplication.getMemberUser().getFoodSystem() == 16 
								&& boosterFood == true)) {
								points = 0;
							} else {
								// Each other item's points come from calcFoodItemPointValue for
								// this food, portion and serving count, and the total adds each
								// item rounded with Math.round: items of 1.4 and 1.4 add 1 + 1 =
								// 2, not the 3 that rounding 2.8 would give.
								points = Utils.calcFoodItemPointValue(Integer.parseInt(foodparams.Id), ResultCursor.getInt(ResultCursor.getColumnIndex("portion_id")), servingcount);
							    mealPoints += Math.round(points);
							}
							foodparams.Points = String.valueOf(Utils.WWMathRound(points));
							
							foodparams.IsFilling = "False";
							// makeMealListItem tests for "True" with this capital letter, unlike
							// the lowercase flags parseMealXML writes.
							if(ResultCursor.getString(10).equals("1000")){
								foodparams.IsFilling = "True";
							}
							foodparams.Name = ResultCursor.getString(6);
							foodparams.ServingSizeText = ResultCursor.getString(9);
							mealparams.FoodEntries.add(foodparams);
		
							done = ResultCursor.moveToNext();
						}
						ResultCursor.close();
	    				// The header shows the meal total built from the per-item rounded values.
	    				mealparams.Points = String.valueOf(Utils.WWMathRound(mealPoints));
	    				wrkTitle = (TextView) findViewById(R.id.chtshtpoints);
	    				wrkTitle.setText(mealparams.Points);		    				
						
    				}
    				// This loop also runs with reloadData false, so after a delete the rows are
    				// redrawn from the trimmed FoodEntries.
    				for(int i=0; i<mealparams.FoodEntries.size(); i++){
    					fd = (FoodItemEntry)mealparams.FoodEntries.get(i);
    					makeMealListItem(fd.Id, fd.Points, fd.IsFilling, fd.Name, getSize(Float.parseFloat(fd.ServingCount))+" "+fd.ServingSizeText);  					
    				}
    			}
    		}
			// The note section, when the note is non-empty, follows the ingredient rows.
			if((note!=null)&&(note.equals("")==false)){
				wrklayoutview = new RelativeLayout(getApplicationContext());
				vi.inflate(R.layout.listheaderlayout, wrklayoutview, true);
				headerText = (TextView) wrklayoutview.findViewById(R.id.headertext);
				headerText.setText(getString(R.string.note));
				mListView.addView(wrklayoutview); 
				
				wrklayoutview = new RelativeLayout(getApplicationContext());
				vi.inflate(R.layout.notelistitem, wrklayoutview, true);
				TextView noteText = (TextView) wrklayoutview.findViewById(R.id.notetext);
				noteText.setText(note);
				mListView.addView(wrklayoutview);    					
			}
			
			// The favorite star is refreshed after every redraw.
			showOrHideFavoriteIcon();
    	} catch (Exception ex){
    		ex.printStackTrace();
    		Log.e(getLocalClassName(), "onCreate AddTrackerMeal exception; "+ex);  
    		finish();
    	}
    }
     
   
    /**
     * Inflates one ingredient row with its name, serving text, points, favorite star and filling
     * icon and appends it to the list. In editMode it adds a two-state delete switch: the first
     * tap turns it on and slides in the row's delete button, the next turns it off and slides the
     * button out. Tapping the delete button removes the ingredient from mealparams, lowers the
     * meal total and redraws.
     */
    private void makeMealListItem(String inId, String inPoints, String satIndicator, String itemDesc, String itemServingSize){
		RelativeLayout wrklayoutview;
		TextView descText;
		TextView servingText;  
		TextView pointsText;
		ImageView wrkImg;       
		RelativeLayout wrkLay;
 
		wrklayoutview = new RelativeLayout(getApplicationContext());
		vi.inflate(R.layout.meallistitem, wrklayoutview, true);
		if(editMode == true){	
			// ----------------------------------------------------------------------------------------------------
			// -------------------------------delete button------------------------------------------------------
			// ----------------------------------------------------------------------------------------------------
			
			
			RelativeLayout deletelayout = (RelativeLayout)wrklayoutview.findViewById(R.id.deletelayout);
			deletelayout.setBackgroundResource(R.drawable.delete_circle);
			wrkImg = new ImageView(getBaseContext());    
			wrkImg.setImageResource(R.drawable.delete_sw_off);  
			// Tag 1 means the switch is off and 2 means it is on; each tap flips it.
			wrkImg.setTag(Integer.valueOf(1));              
			wrkImg.setOnClickListener(new View.OnClickListener() {
		        public void onClick(final View v) { 
		        	if(((Integer)v.getTag()).intValue() == 1){ 
			        	v.setTag(Integer.valueOf(2)); 
			        	((ImageView)v).setImageResource(R.drawable.delete_sw_on);

			        	Animation spin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.delete_sw_on);
			        	spin.setAnimationListener(new Animation.AnimationListener(){
			        		public void onAnimationEnd(Animation _animation) {
			        		}

			        		public void onAnimationRepeat(Animation animation) {
			        		}

			        		public void onAnimationStart(Animation _animation) {

			        		}
			        		});		
			            v.startAnimation(spin);
			        	
			            // The row's delete button is found two levels above the switch.
			            RelativeLayout wrkLay = (RelativeLayout)((RelativeLayout) (v.getParent()).getParent()).findViewById(R.id.deletebtnlayout);
			        	wrkLay.setVisibility(View.VISIBLE);
			        	Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.deletebtnon);
			        	spin.setAnimationListener(new Animation.AnimationListener(){
			        		public void onAnimationEnd(Animation _animation) {
			        		}

			        		public void onAnimationRepeat(Animation animation) {
			        		}

			        		public void onAnimationStart(Animation _animation) {

			        		}
			        		});		
			        	wrkLay.startAnimation(slide);
		        	} else { 
			        	v.setTag(Integer.valueOf(1));
			        	((ImageView)v).setImageResource(R.drawable.delete_sw_off);
			        	Animation spin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.delete_sw_off);
			        	spin.setAnimationListener(new Animation.AnimationListener(){
			        		public void onAnimationEnd(Animation _animation) {
			        		}

			        		public void onAnimationRepeat(Animation animation) {
			        		}

			        		public void onAnimationStart(Animation _animation) {

			        		}
			        		});		
			            v.startAnimation(spin);
			            
			            // Held in a field so the slide-out listener can hide the button once the
			            // animation ends.
			            delBtnLayout = (RelativeLayout)((RelativeLayout) (v.getParent()).getParent()).findViewById(R.id.deletebtnlayout);
			        	Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.deletebtnoff);
			        	slide.setAnimationListener(new Animation.AnimationListener(){
			        		public void onAnimationEnd(Animation _animation) {
			        			// Hidden only when the slide-out ends, so the animation stays
			        			// visible until then.
			        			delBtnLayout.setVisibility(View.INVISIBLE);
			        		}

			        		public void onAnimationRepeat(Animation animation) {
			        		}

			        		public void onAnimationStart(Animation _animation) {

			        		}
			        		});		
			            delBtnLayout.startAnimation(slide);
		        	}
		        }});            
		    // Switch margins are 7 on the small display and 10 elsewhere.
		    RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			if(HVGA == true){
				param1.leftMargin = 7;
				param1.topMargin = 7;
			} else {
				param1.leftMargin = 10;
				param1.topMargin = 10;
			}
			deletelayout.addView(wrkImg, param1);
			
			
			wrkLay = (RelativeLayout)wrklayoutview.findViewById(R.id.deletebtnlayout);
			// The food id, stored as an Integer tag, tells the handler which entry to remove; inId
			// must be numeric.
			wrkLay.setTag(Integer.valueOf(Integer.parseInt(inId)));
			wrkLay.setOnClickListener(new View.OnClickListener() {
		        public void onClick(final View v) {
		        	int id = ((Integer)v.getTag()).intValue(); 
		        	int i=0;
		        	// Only the first entry with a matching id is removed, so a meal listing the
		        	// same food twice loses one row per tap.
		        	while(i<mealparams.FoodEntries.size()){
		        		int tmpid = Integer.parseInt(mealparams.FoodEntries.get(i).Id);
				        if(tmpid==id){
				        	// Both points strings must parse as whole numbers; a total of "7" and
				        	// an item of "3" leave "4", shown in the header at once.
				        	int tmpint = Integer.parseInt(mealparams.Points);
				        	tmpint = tmpint-Integer.parseInt(mealparams.FoodEntries.get(i).Points);
				        	mealparams.Points = ""+tmpint;
				    		TextView wrkTitle = (TextView) findViewById(R.id.chtshtpoints);
				    		wrkTitle.setText(mealparams.Points);				        	 
				        	mealparams.FoodEntries.remove(i);
				        	break;
				        }
				        i++;
		        	}
		        	
		        	// Redraws without reloading so the removed entry stays gone, and addToTracker
		        	// later sends the trimmed meal.
		        	refreshList(false);
		        	
		        	
		        	}});
			
			
			// ----------------------------------------------------------------------------------------------------
			// -------------------------------delete button------------------------------------------------------
			// ----------------------------------------------------------------------------------------------------
		}

		
		// ----------------------------------------------------------------------------------------------------
		// -------------------------------the rest-----------------------------------------------------------
		// ----------------------------------------------------------------------------------------------------
		
		descText = (TextView) wrklayoutview.findViewById(R.id.fooditemdesc);
		descText.setText(itemDesc);
		servingText = (TextView) wrklayoutview.findViewById(R.id.fooditemserving);
		servingText.setText(itemServingSize);  
		
		wrkImg = (ImageView) wrklayoutview.findViewById(R.id.userimg);   
		wrkImg.setVisibility(View.INVISIBLE); 
			
		wrkImg = (ImageView) wrklayoutview.findViewById(R.id.favoritesimg);
		// Each ingredient shows the star when that food, not the meal, is a favorite.
		if(WWFavorites.isFavoriteFood(Integer.parseInt(inId))){
			wrkImg.setVisibility(View.VISIBLE);  
		} else {
			wrkImg.setVisibility(View.INVISIBLE);  
		}

		
		pointsText = (TextView) wrklayoutview.findViewById(R.id.fooditempoints);
		pointsText.setText(inPoints);  
		
		wrkImg = (ImageView) wrklayoutview.findViewById(R.id.fillingimg);
		// Under food system 16 a filling item hides its points text and narrows it to a width of
		// 12.
		if(satIndicator.equals("True")){
			wrkImg.setVisibility(View.VISIBLE); 
			if(WWApplication.getMemberUser()!=null){
				if(WWApplication.getMemberUser().getFoodSystem()==16){ // Filling foods system
					pointsText.setVisibility(View.INVISIBLE);
					pointsText.getLayoutParams().width = 12;  
				}
			} 
		} else {
			wrkImg.setVisibility(View.INVISIBLE);  
			pointsText.setVisibility(View.VISIBLE);
		}
		
		mListView.addView(wrklayoutview);
		
		// ----------------------------------------------------------------------------------------------------
		// -------------------------------the rest-----------------------------------------------------------
		// ----------------------------------------------------------------------------------------------------

    }
    
    /**
     * Shows the shared star bitmap when the meal is a favorite and clears it otherwise; it does
     * nothing if the layout has no favIcon view.
     */
    private void showOrHideFavoriteIcon()
    {
		ImageView fav;
        fav = (ImageView)findViewById(R.id.favIcon);
        if (fav != null) {
	        if (WWFavorites.isFavoriteMeal(Integer.parseInt(meal_id)))
	            fav.setImageBitmap(favIcon);
	        else
	            fav.setImageBitmap(null);
        }
    }

    /**
     * Visitors get no menu, because false is returned. Others see exactly one of the make or
     * remove favorite groups, matching the meal's current state, and the email recipe item is
     * removed. The menu is kept for onSuccess.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!Globals.UserType.equals("Visitor")) {
	        MenuInflater mInflater = getMenuInflater();
	        mInflater.inflate(R.menu.menuaddtracker, menu);
	        
	        if (WWFavorites.isFavoriteMeal(Integer.parseInt(meal_id))) {
	            menu.setGroupVisible(R.id.makeFavoriteGroup, false);
	            menu.setGroupVisible(R.id.removeFavoriteGroup, true);
	        } else {
	            menu.setGroupVisible(R.id.makeFavoriteGroup, true);
	            menu.setGroupVisible(R.id.removeFavoriteGroup, false);
	        }
	        this.menu = menu;
	        menu.removeItem(R.id.emailRecipe);
	        
	        return true;
        }
        
        return false;
    }
    
    /**
     * Every item, edit mode included, first needs a connection; offline an alert is shown and the
     * selection is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	if(!WWApplication.getInstanceWS().checkStatus(this)){
			AlertDialog dlg = Globals.alertDialog(this, "", getBaseContext().getString(R.string.noInternet)); 
			dlg.show();
			return true;
		}
    	int id = Integer.parseInt(meal_id);
    	Toast toast;
    	List<RefreshEntry> todo;
    	MealItemEntry params;
    	String tmpstr;
        switch (item.getItemId()) {
        	case R.id.menu_editmode:
        		// Edit mode toggles only when the meal has ingredients; otherwise a centered toast
        		// says there is nothing to edit.
        		if(mealparams.FoodEntries.size()>0){
        			if(editMode){
        				editMode = false;
        			} else {
        				editMode = true;
        			}
        			
        			if(editMode){
	    				item.setTitle(getApplicationContext().getString(R.string.labelexiteditmode));
        			} else {
	    				item.setTitle(getApplicationContext().getString(R.string.labeleditingredients));
        			}
        			
        			// Redraws from FoodEntries so the delete switches appear or disappear.
        			refreshList(false);
        		} else {
    				toast = Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.labelnothingtoedit), Toast.LENGTH_SHORT);
    				toast.setGravity(Gravity.CENTER, 0, 0);
    				toast.show(); 
        		}
        		return true;
            case R.id.addToFavorites:
            	// The add is sent only while the meal is not yet a favorite; handlerType is set
            	// first so onSuccess stores the favorite once command 32 succeeds.
            	if (!WWFavorites.isFavoriteMeal(id)){ 
                	handlerType = HandlerType.ADD_FAV;
                	params = new MealItemEntry(this.meal_id, Globals.DirtyState.ADD.toString());
                	tmpstr = getLocalClassName();
                	if(tmpstr.indexOf("Alias")>0){
                		params.Referrer = "PMTrackerFoodDetailsController";
                	} else {
                		params.Referrer = "PMBrowseItemController";
                	}
                	
                	todo = new ArrayList<RefreshEntry>();
                	// Command 32 carries the meal id with the ADD dirty state, and its message
                	// quotes the meal title.
                	todo.add(new RefreshEntry(32, params, getString(R.string.making)+" \""+mTitle+"\" "+getString(R.string.afavorite), true)); 
    				ohandler = new OnlineTaskHandler(this.getApplicationContext(), todo, 0, lastDialog, this);
    				ohandler.start();
            	}
                return true;
            case R.id.removeFromFavorites:
            	// The remove mirrors the add with the DELETE dirty state.
            	if (WWFavorites.isFavoriteMeal(id)){                	
                	handlerType = HandlerType.REMOVE_FAV;
                	params = new MealItemEntry(this.meal_id, Globals.DirtyState.DELETE.toString());
                	tmpstr = getLocalClassName();
                	if(tmpstr.indexOf("Alias")>0){
                		params.Referrer = "PMTrackerFoodDetailsController";
                	} else {
                		params.Referrer = "PMBrowseItemController";
                	}
                	todo = new ArrayList<RefreshEntry>();
                	todo.add(new RefreshEntry(32, params, getString(R.string.removing)+" \""+mTitle+"\" "+getString(R.string.fromFavorites), true)); 
    				ohandler = new OnlineTaskHandler(this.getApplicationContext(), todo, 0, lastDialog, this);
    				ohandler.start();
            	}
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }    

    /**
     * Reports whether today's tracker already holds a MealEntry with this id and slot. For each
     * entry the RecipeEntry and FoodItemEntry children, then Course and DietaryPreference, are cut
     * first so only the entry's own Id and TimeDay remain to be read.
     */
    private boolean isAlreadyTrackedForTimeSlot(String id, int tod){
    	 
    	WWTrackerDay day;
    	String wrkstr;
    	String tstr;
    	boolean tracked = false;
    	
    	day = WWWebServices.getTodayTrackerDay();
    	wrkstr = day.getFoodItems();
    	// A null food-items string means nothing is tracked.
    	while(wrkstr!=null && wrkstr.indexOf("<MealEntry")!=-1){
    		String tmpstr = Utils.getXMLElement(wrkstr, "MealEntry");
    		if(!tmpstr.equals("")) wrkstr = Utils.cutXMLElement(wrkstr, "MealEntry");
    		while(tmpstr.indexOf("<RecipeEntry")!=-1){
    			tstr = Utils.getXMLElement(tmpstr, "RecipeEntry");
    			if(!tstr.equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "RecipeEntry");
    		}
    		while(tmpstr.indexOf("<FoodItemEntry")!=-1){
    			tstr = Utils.getXMLElement(tmpstr, "FoodItemEntry");
    			if(!tstr.equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "FoodItemEntry");
    		}
			if(!Utils.getXMLElement(tmpstr, "Course").equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "Course");
			if(!Utils.getXMLElement(tmpstr, "DietaryPreference").equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "DietaryPreference");
			String trackerId = Utils.getXMLElementValue(tmpstr, "Id");
			String trackerTod = Utils.getXMLElementValue(tmpstr, "TimeDay");
			// The id is compared as a string and the slot as an int, so the entry's TimeDay must
			// parse as an integer.
			if((id.equals(trackerId))&&(tod==Integer.parseInt(trackerTod))){
				tracked = true;
				break;
			}
    		
    	}
    	
    	return tracked;
    }
    
	/**
	 * Builds the commands that record this meal. Offline, with v possibly null, each entry goes to
	 * WWUntracked and the activity finishes with result 6060. Online, the entries are queued as
	 * command 20, followed by date refreshes with commands 14 and 15, and run through doTasks;
	 * onSuccess then finishes with result 9999.
	 */
	public void addToTracker(boolean online, View v){
		List<RefreshEntry> todo = null;
		String dlgMessage=null;
		String tmpstr;
		
		// Set before anything starts so onSuccess treats the result as a completed add.
		handlerType = HandlerType.ADDING; 
		
		if (online){
	    	todo = new ArrayList<RefreshEntry>();
			// The view is read only here, so offline callers may pass null.
			dlgMessage = v.getContext().getString(R.string.addingMeal);	    		
		}
		
		// In edit mode the original entry is sent first as its own command 20 with Dirty "3",
		// using its stored record date, name, slot, serving count and points, before the meal
		// itself is sent with Dirty "1".
		if (IsEditFood) {
			MealItemEntry mparams;
    		mparams = new MealItemEntry();
    		wrkCommandResult = new WWCommandResult();
    		wrkCommandResult.setDone(false);
    		wrkCommand = new WWCommand(20, wrkCommandResult);
    		mparams.Date = editFoodItem.getRecordDate();
    		mparams.Id = editFoodItem.getId();
    		if(editFoodItem.isCore()==true){
    			mparams.IsCore = "Y";
    		} else {
    			mparams.IsCore="N";
    		}
    		mparams.ServingCount = editFoodItem.getServingcount();
    		mparams.Name = editFoodItem.getName();
    		mparams.TimeDay = editFoodItem.getTimeday();
    		mparams.Points = editFoodItem.getPoints();
    		mparams.Dirty = "3";
    		
    		tmpstr = getLocalClassName();
    		if(tmpstr.indexOf("Alias")>0){
    			mparams.Referrer = "PMTrackerFoodDetailsController";
    		} else {
    			mparams.Referrer = "PMBrowseItemController";
    		}
    		
    		wrkCommand.setParams(mparams);
    		if (!online)
    			WWUntracked.addOffline(this.getApplicationContext(), WWUntracked.UntrackedType.MEAL, 20, mparams);
    		else
    			todo.add(new RefreshEntry(20, mparams, dlgMessage, true));
    	}
   		wrkCommandResult = new WWCommandResult();
   		wrkCommandResult.setDone(false);
   		wrkCommand = new WWCommand(20, wrkCommandResult);
		// The meal is recorded under the slot selected now, which may differ from an edited
		// entry's original slot.
		mealparams.TimeDay = ""+timeDay;
		mealparams.Dirty = "1";
		
		tmpstr = getLocalClassName();
		if(tmpstr.indexOf("Alias")>0){
			((MealItemEntry) mealparams).Referrer = "PMTrackerFoodDetailsController";
		} else {
			((MealItemEntry) mealparams).Referrer = "PMBrowseItemController";
		}
		
		wrkCommand.setParams(mealparams);
		
		// Only a filling meal sets the flag; otherwise the value mealparams already holds is kept.
		if(IsFilling) mealparams.IsFilling="True";
		if (!online)
			WWUntracked.addOffline(this.getApplicationContext(), WWUntracked.UntrackedType.MEAL, 20, mealparams);
		else
			todo.add(new RefreshEntry(20, mealparams, dlgMessage, true));
		
    	if (online){ 
    		// Command 14 uses the edited entry's record date in edit mode and today's tracker date
    		// otherwise; command 15 uses today's date in both cases.
    		DateEntry paramsd = new DateEntry();
    		paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
    		
    		if(IsEditFood) paramsd.Date = editFoodItem.getRecordDate();    		
    		
    		tmpstr = getLocalClassName();
    		if(tmpstr.indexOf("Alias")>0){
    			paramsd.Referrer = "PMTrackerFoodDetailsController";
    		} else {
    			paramsd.Referrer = "PMBrowseItemController";
    		}
    		
    		todo.add(new RefreshEntry(14, paramsd, dlgMessage, true));

    		paramsd = new DateEntry();
    		paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
    		tmpstr = getLocalClassName();
    		if(tmpstr.indexOf("Alias")>0){
    			paramsd.Referrer = "PMTrackerFoodDetailsController";
    		} else {
    			paramsd.Referrer = "PMBrowseItemController";
    		}
    		
    		todo.add(new RefreshEntry(15, paramsd, dlgMessage, true));
    		
    		doTasks(todo);
    	} else {
    		// Offline the screen closes at once with result 6060, since nothing waits on the
    		// network.
    		setResult(6060);
    		finish();
    	}
	}

	/**
	 * Starts the first command in the list on the shared thread pool with a new OnlineTaskHandler
	 * attached, which receives the whole list starting at index 0 and the pool's task id. The
	 * progress dialog is then shown with the first entry's message. cmds must not be empty.
	 */
	private void doTasks(List<RefreshEntry> cmds){  		
    	RefreshEntry first = cmds.get(0);
    	WWCommandResult wrkCommandResult = new WWCommandResult();
    	wrkCommandResult.setDone(false);
    	WWCommand wrkCommand = new WWCommand(first.id, wrkCommandResult);    	
	
    	this.ohandler = new OnlineTaskHandler(getApplicationContext(), cmds, 0, lastDialog, this);
    	wrkCommand.setHandler(this.ohandler);
    	wrkCommand.setParams(first.entry);
    	this.currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(first.dialogMessage, wrkCommand, this.getApplicationContext()));
    	this.ohandler.setCurrentTaskId(currentTaskId);
    	lastDialog.setMessage(first.dialogMessage);
    	lastDialog.show();
    }       
	
    /**
     * When allowMenuKey returns true the event is consumed before anything else. Back on key-down,
     * unless cancelled, dismisses the progress dialog if it is showing and otherwise finishes; all
     * other keys get the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean consume = allowMenuKey(event);
    	if (consume)
    		return true;
       if (event.getAction() == KeyEvent.ACTION_DOWN){
           switch (event.getKeyCode()){  
               case KeyEvent.KEYCODE_BACK:
                       if (!event.isCanceled()){
                    	   if (lastDialog.isShowing())
                    		   lastDialog.dismiss();
                    	   else
                    		   finish();
                           return true;
                       }
                       break;
           }
       }
   	   return super.dispatchKeyEvent(event);    	
    }
    
    /**
     * The first resume after creation only clears initialResume; later resumes call
     * fastAppSwitching unless the activity is finishing or Globals.UserType is "Finish".
     */
    @Override
    public void onResume()
    {
    	super.onResume();
    	
    	if (!(initialResume || isFinishing() || Globals.UserType.equals("Finish")))
    		super.fastAppSwitching();
    	else
    		initialResume = false;
    	
    }  
    
	/**
	 * Acts only on messages whose "command" value equals GetLightTrackerWeek: it sets result 9999,
	 * finishes and cancels the progress dialog.
	 */
	public class TaskHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			int tasknum = msg.getData().getInt("command");
	    	if (tasknum == GetLightTrackerWeek){ 
				setResult(9999);
	    		finish();
				lastDialog.cancel();
	    	} 
			super.handleMessage(msg);
		}  
		
	}	


	/**
	 * Clears handlerType so a later success is not taken for this request, then replaces the
	 * progress dialog with the server-unavailable dialog built on the same context.
	 */
	@Override
	public void onError() {		
		handlerType = HandlerType.NONE;
		
		AlertDialog dlg = Globals.serverUnavailableDialog(lastDialog.getContext());
		lastDialog.cancel();
		dlg.show();
	}

	/**
	 * Acts on the request recorded in handlerType and then resets it to NONE.
	 */
	@Override
	public void onSuccess() {
		// A completed add closes the screen with result 9999.
		if (handlerType == HandlerType.ADDING) {
	    	setResult(9999);
	    	lastDialog.cancel();
			finish();
		} else if (handlerType == HandlerType.ADD_FAV) {
			// The meal is marked as a favorite at once; storing its details runs on a background
			// thread that cancels the progress dialog when it ends.
			WWFavorites.addFavoriteMeal(Integer.parseInt(meal_id));
			new Thread(new Runnable() { 
				public void run() {
					String xml = "";
					String tmpstr;
					// In edit mode the entry built from the Intent is stored and no fetch is
					// needed, so xml stays empty.
					WWFoodItem foodItem = editFoodItem;
					if (foodItem == null) {
		    			wrkCommandResult = new WWCommandResult();
		    			wrkCommandResult.setDone(false);
		    			WWCommand wrkCommand = new WWCommand(26, wrkCommandResult);
		    			WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
		    			params.Id = meal_id;
			    		tmpstr = getLocalClassName();
			    		if(tmpstr.indexOf("Alias")>0){
			    			params.Referrer = "PMTrackerFoodDetailsController";
			    		} else {
			    			params.Referrer = "PMBrowseItemController";
			    		}			    		
		    			wrkCommand.setParams(params);
		    			// Same wait as in refreshList: yield until the completed command number
		    			// reaches the one just posted, then read the response.
		    			int waitcommand = WWWebServices.postCommand(wrkCommand);
		    			
	    				while (WWWebServices.getLastCommandCompleted()<waitcommand){
	    					Thread.yield();
	    				}
	    				xml = WWWebServices.getTrackerData();
	    				foodItem = WWDailyTracker.loadFoodItem(xml);
	    			}        	
					// A null food item skips the insert; an insert failure is only logged.
					if (foodItem != null){
				    	try{
							WWFavorites.insertFoodItem(getApplicationContext(), WWApplication.getDatabase(), "", foodItem, xml, true, false);
						} catch(Exception ex) {
							Log.e(getLocalClassName(), "adding new fav", ex);
						}
					}
					lastDialog.cancel();    	
					
				}}).start();
			// menu is set here because the favorite requests can only start from the options menu,
			// which is created for non-visitors.
			menu.setGroupVisible(R.id.makeFavoriteGroup, false);
			menu.setGroupVisible(R.id.removeFavoriteGroup, true);
			showOrHideFavoriteIcon();
		} else if (handlerType == HandlerType.REMOVE_FAV) {
	    	// Removal updates the favorite list and the stored meal item at once on the calling
	    	// thread, then swaps the menu groups and the star.
	    	int id = Integer.parseInt(meal_id);
	    	WWFavorites.removeFavoriteMeal(id);
	    	WWFavorites.removeMealItem(getApplicationContext(), id, true, false);
	    	menu.setGroupVisible(R.id.makeFavoriteGroup, true);
	    	menu.setGroupVisible(R.id.removeFavoriteGroup, false);
	    	showOrHideFavoriteIcon();
			lastDialog.cancel();
		}
			handlerType = HandlerType.NONE;
		}
	/**
	 * Fills the given mealparams from one meal's XML and adds a header plus one row per
	 * FoodItemEntry, then updates the title, points and filling display. A null string adds only
	 * the header. MealEntryItems is kept as the item source and, with Course and
	 * DietaryPreference, cut from the meal text, so the later reads of Note, Name, ServingCount,
	 * IsCore and PointsValue see the meal's own values.
	 */
	public void parseMealXML(String mealstr, MealItemEntry mealparams, Context context){
		FoodItemEntry foodparams;
		RelativeLayout wrklayoutview;
		TextView headerText;
		boolean allfillingfoods;
		boolean looked;
		String mealitems;
		String portionstr;
		String defportionstr;
		String servingstr;
		String namestr;
		String tstr; 
		String tmpstr; 
		RelativeLayout wrklayoutview1;
		TextView descText;
		TextView servingText;    
		TextView pointsText; 
		ImageView wrkImg;
		TextView wrkTitle;
        TextView foodText;
        ImageView pointsFillingImg,sfIconView;
        
		wrklayoutview = new RelativeLayout(getApplicationContext());
		vi.inflate(R.layout.listheaderlayout, wrklayoutview, true);
		headerText = (TextView) wrklayoutview.findViewById(R.id.headertext);
		headerText.setText(context.getString(R.string.mealIngredients));
		mListView.addView(wrklayoutview);

		if(mealstr == null){
			Log.e(COMPONENT, "parseMealXML: input str is null");
		} else {
			mealitems = Utils.getXMLElement(mealstr, "MealEntryItems");
			if(!mealitems.equals("")) mealstr = Utils.cutXMLElement(mealstr, "MealEntryItems");						
			if(!Utils.getXMLElement(mealstr, "Course").equals("")) mealstr = Utils.cutXMLElement(mealstr, "Course");
			if(!Utils.getXMLElement(mealstr, "DietaryPreference").equals("")) mealstr = Utils.cutXMLElement(mealstr, "DietaryPreference");
			note = Utils.stripCDATA(Utils.getXMLElementValue(mealstr, "Note"));	
			mealparams.IsCore = "N";
			// In edit mode the meal-level fields come from the entry built from the Intent, and
			// its name becomes the title.
			if(IsEditFood){
				mealparams.Date = editFoodItem.getRecordDate();
    			mealparams.Name = editFoodItem.getName();
    			mealparams.ServingCount = editFoodItem.getServingcount();
    			mealparams.Points = editFoodItem.getPoints();
    			if(editFoodItem.isCore()==true){
	    			mealparams.IsCore = "Y";
	    		}
    			mTitle = mealparams.Name;
			}
			mealparams.TimeDay = ""+timeDay;
			mealparams.Id = ""+meal_id;
			// IsCore defaults to "N" before the edit branch above, so the "Y" set there from
			// editFoodItem survives this call.
	    	allfillingfoods = true;
	    	looked = false;
	    	// Cleared before rebuilding so a repeated parse does not duplicate entries.
	    	mealparams.FoodEntries.clear();
	    	while(mealitems.indexOf("<FoodItemEntry")!=-1){ 
	    		// looked records that at least one item was seen, which the filling check below
	    		// needs.
	    		looked = true;
				tmpstr = Utils.getXMLElement(mealitems, "FoodItemEntry");
				if(!tmpstr.equals("")){

					mealitems = Utils.cutXMLElement(mealitems, "FoodItemEntry");		
					foodparams = new FoodItemEntry();
					foodparams.Date = mealparams.Date;
					foodparams.TimeDay = "0";
					// Portions, DefaultPortion and ServingSize are cut so the item's own
					// ServingCount, Id and flags are read; ServingSize is kept for the size id and
					// name.
					portionstr = Utils.getXMLElement(tmpstr, "Portions");
					if(!portionstr.equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "Portions");
					defportionstr = Utils.getXMLElement(tmpstr, "DefaultPortion");
					if(!defportionstr.equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "DefaultPortion");
					servingstr = Utils.getXMLElement(tmpstr, "ServingSize");
					if(!servingstr.equals("")) tmpstr = Utils.cutXMLElement(tmpstr, "ServingSize");
					foodparams.ServingCount = Utils.getXMLElementValue(tmpstr, "ServingCount");
					foodparams.ServingSize = Utils.getXMLElementValue(servingstr, "Id");
					foodparams.Id = Utils.getXMLElementValue(tmpstr, "Id");

					
					tstr = "false";
					if(Utils.getXMLElementValue(tmpstr, "IsCore").equals("True")) tstr = "true";
					foodparams.IsCore = tstr;
					
					tstr = "false";
					if(Utils.getXMLElementValue(tmpstr, "IsExpress").equals("True")) tstr = "true"; 
					foodparams.IsExpress = tstr;
					
					tstr = "false";
					if(Utils.getXMLElementValue(tmpstr, "IsMemberFood").equals("True")) tstr = "true";
					foodparams.IsMemberFood = tstr;
					
					tstr = "false";
					// A SatisfactionIndicator of 1000 marks the item filling; any other value
					// means the meal is not all filling.
					if(Utils.getXMLElementValue(tmpstr, "SatisfactionIndicator").equals("1000")) {
						tstr = "true";
					} else {
						allfillingfoods = false;
					}

					
					foodparams.IsFilling = tstr;
										
					// The name is manufacturer, brand and then the WWI food name, falling back to
					// Name. Empty parts leave extra spaces, which trim and the replace of "&amp;"
					// tidy up at the ends.
					namestr = Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "Manufacturer"))+" ";
					namestr = namestr + Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "BrandName"))+" ";
					tstr = Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "WWIFoodName"));
					if(tstr.equals("")) tstr = Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "Name"));
					namestr = namestr + tstr;
					namestr = namestr.replace("&amp;", "&").trim(); 

					foodparams.Name = namestr;
					
					// FoodItem is cut, then the points come from the Value inside PointsValue.
					tmpstr = Utils.cutXMLElement(tmpstr, "FoodItem");
					tstr = Utils.getXMLElementValue(tmpstr, "PointsValue");
					tstr = Utils.getXMLElementValue(tstr, "Value"); 
					
					foodparams.Points = tstr;
					
					mealparams.FoodEntries.add(foodparams);
					
					
					wrklayoutview1 = new RelativeLayout(context);
					vi.inflate(R.layout.meallistitem, wrklayoutview1, true);

					descText = (TextView) wrklayoutview1.findViewById(R.id.fooditemdesc);
					descText.setText(foodparams.Name);
					
					servingText = (TextView) wrklayoutview1.findViewById(R.id.fooditemserving);

					// ----------------------------------------------------------------------------------------------------
					// -------------------------------fraction stuff--------------------------------------
					// ----------------------------------------------------------------------------------------------------
					servingText.setText(getServingCountText(foodparams.ServingCount)+" "+Utils.getXMLElementValue(servingstr, "Name"));
					// ----------------------------------------------------------------------------------------------------
					// -------------------------------fraction stuff--------------------------------------
					// ----------------------------------------------------------------------------------------------------
					wrkImg = (ImageView) wrklayoutview1.findViewById(R.id.userimg);
					// Member foods show the user icon.
					if(foodparams.IsMemberFood.equals("true")){
						wrkImg.setVisibility(View.VISIBLE);
					} else {
						wrkImg.setVisibility(View.INVISIBLE);
					}

					wrkImg = (ImageView) wrklayoutview1.findViewById(R.id.favoritesimg);
					// The favorite image is null-checked before use, and the star shows when this
					// food is a favorite.
					if(wrkImg!=null){
						if(WWFavorites.isFavoriteFood(Integer.parseInt(foodparams.Id))){
							wrkImg.setVisibility(View.VISIBLE);  
						} else {
							wrkImg.setVisibility(View.INVISIBLE);  
						}
					}
					pointsText = (TextView) wrklayoutview1.findViewById(R.id.fooditempoints);
					pointsText.setText(foodparams.Points);			

					wrkImg = (ImageView) wrklayoutview1.findViewById(R.id.fillingimg);
					// Same filling rule as makeMealListItem, but tested against the lowercase
					// "true" written above.
					if(foodparams.IsFilling.equals("true")){
						wrkImg.setVisibility(View.VISIBLE); 
						if(WWApplication.getMemberUser()!=null){
							if(WWApplication.getMemberUser().getFoodSystem()==16){ // Filling foods system
								pointsText.setVisibility(View.INVISIBLE);
								pointsText.getLayoutParams().width = 12; 
							}
						}
					} else {
						wrkImg.setVisibility(View.INVISIBLE);  
						pointsText.setVisibility(View.VISIBLE);
					}
					
					mListView.addView(wrklayoutview1);
				}
			}
			// The meal counts as filling only when at least one item was seen and every item had
			// 1000; a meal with no items is not filling.
			IsFilling = false;
	    	if(!looked) allfillingfoods = false;
	    	if(allfillingfoods) IsFilling = true;
	    	
	    	// For member meals the name with entities decoded, today's date, serving count, core
	    	// flag and points come from the meal text itself.
	    	if(IsMemberFood){
				namestr = Utils.stripCDATA(Utils.getXMLElementValue(mealstr, "Name"));
				namestr = namestr.replace("&amp;", "&");
				namestr = namestr.replace("&#174;", "®");
	
				mealparams.Name = namestr;
				mTitle = mealparams.Name;
				mealparams.IsMemberFood = "true";
				mealparams.Date = WWWebServices.getTodayTrackerDay().getDate();
	
	        	mealparams.ServingCount = Utils.getXMLElementValue(mealstr, "ServingCount");
				tstr = "N";
				if(Utils.getXMLElementValue(mealstr, "IsCore").equals("True")) tstr = "Y";
				mealparams.IsCore = tstr;
				
				// Cuts every FoodItem element so the PointsValue read next is the meal's own, not
				// one nested in an item.
				while(mealstr.indexOf("<FoodItem")!=-1){
					tstr = Utils.getXMLElement(mealstr, "FoodItem");
					if(!tstr.equals("")) mealstr = Utils.cutXMLElement(mealstr, "FoodItem");
				}
	
				mealparams.Points = Utils.getXMLElementValue(mealstr, "PointsValue");
				mealparams.Points = Utils.getXMLElementValue(mealparams.Points, "Value");
	    	}


			// The header shows the final title and meal points whichever source filled them.
			foodText = (TextView) findViewById(R.id.foodtext);
			foodText.setText(mTitle);	 			
			wrkTitle = (TextView) findViewById(R.id.chtshtpoints);  
			wrkTitle.setText(mealparams.Points); 
			
			sfIconView = (ImageView)findViewById(R.id.sfIcon);
	        sfIconView.setVisibility(View.INVISIBLE);
			// Same header rule as the local path: under food system 16 a filling meal shows the
			// filling image instead of points, otherwise points show and a filling meal also shows
			// the sf icon.
			if(WWApplication.getMemberUser()!=null && WWApplication.getMemberUser().getFoodSystem()==16 && IsFilling){
				wrkTitle.setVisibility(View.INVISIBLE);
				pointsFillingImg = (ImageView) findViewById(R.id.pointsfilling);
				pointsFillingImg.setVisibility(View.VISIBLE);
			} else {
				wrkTitle.setVisibility(View.VISIBLE);
				pointsFillingImg = (ImageView) findViewById(R.id.pointsfilling);
				pointsFillingImg.setVisibility(View.INVISIBLE);
				if (IsFilling) {
					sfIconView.setVisibility(View.VISIBLE); 
				}
			}

		}
    }
    	
}
