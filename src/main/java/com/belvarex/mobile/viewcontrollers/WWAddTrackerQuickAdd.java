/*
 * Screen for quickly tracking a food or an activity by name and points. onCreate inflates the
 * layout, reads the starting type, points and name from intent extras, and wires the toggles,
 * input filters and tracker button. The tracker button checks connectivity, then addToTracker
 * either queues the entry offline and finishes, or builds a list of web-service requests for
 * doTasks, which starts the first one on the thread pool behind a progress dialog. This activity
 * passes itself as the callback, and its onSuccess and onError close that dialog. IsQuickFood,
 * timeDay, foodact and lastTime carry the user's choices between handlers.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.ActivityItemEntry;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.FoodItemEntry;
import com.belvarex.mobile.classes.OnlineTaskHandler;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.TaskHandlerCallbackInterface;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WWUntracked;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class WWAddTrackerQuickAdd extends CPSActivity  implements TaskHandlerCallbackInterface {
	/**
	 * Created in onCreate; its handleMessage finishes the screen when a message's "command" value
	 * equals GetLightTrackerWeek.
	 */
	TaskHandler			taskhandler;
	/**
	 * One progress dialog: doTasks shows it, and onSuccess, onError, TaskHandler and the back key
	 * close it.
	 */
	ProgressDialog		lastDialog;
	private WWCommand 			wrkCommand;
	private WWCommandResult		wrkCommandResult;
	/**
	 * A single reused activity entry; each activity call of addToTracker overwrites every field it
	 * sets before passing the entry on.
	 */
	ActivityItemEntry				activityparams = new ActivityItemEntry();
	/**
	 * Chooses which entry addToTracker builds, and whether FlipView shows the time-of-day row.
	 */
	boolean IsQuickFood;
	/**
	 * The food or activity image currently shown pressed; onCreate sets it before either click
	 * handler reads it.
	 */
	ImageView foodact;
	EditText		nameText, pointsText;
	ImageView lastTime, trkerbtn;
	/**
	 * Set by the time-of-day images: 1 morning, 2 midday, 3 anytime, 4 evening; addToTracker sends
	 * it as TimeDay for food only.
	 */
	int		timeDay;
	private OnlineTaskHandler ohandler;
	private int currentTaskId;

	private AlertDialog.Builder builder;
	RelativeLayout nlayoutview;
	private Vibrator viber;
	
	/**
	 * Values compared with a message's "command" in TaskHandler, where only GetLightTrackerWeek is
	 * tested.
	 */
	int GetLightTrackerDay = 1, GetLightTrackerWeek = 2;
	/**
	 * Lets onResume skip the fast-switch call on the first resume after creation.
	 */
	private boolean initialResume = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Food is the default when no type extra is passed.
		IsQuickFood = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		nlayoutview = new RelativeLayout(getApplicationContext());
		final LayoutInflater vi;
		vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into a wrapper RelativeLayout, and later lookups such as
		// setPoints and FlipView search nlayoutview.
		vi.inflate(R.layout.addtrackerquickadd, nlayoutview, true);
		viber = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		setContentView(nlayoutview);		
		
		taskhandler = new TaskHandler();
		lastDialog = new ProgressDialog(this);
		
		builder = new AlertDialog.Builder(this);
		
		TextView tv = (TextView) findViewById(R.id.trackerbtntext);
		if(tv!=null){
			tv.setTypeface(WWApplication.getWWFont());
		}
		Intent intent = getIntent();
		// Extras are keyed by the package name plus a suffix, so a caller must build the same
		// keys.
		String passedtype = intent.getStringExtra(getApplicationContext().getPackageName() + ".quickaddtype");
		
		// "food" selects food, any other non-null value selects activity, and a missing extra
		// keeps the default.
		if (passedtype != null) {
			if (passedtype.equals("food")) {
				IsQuickFood = true;
			}
			else {
				IsQuickFood = false;
			}
		}
		ImageView quickFoodImg = (ImageView) nlayoutview.findViewById(R.id.quickfoodimg);
		// Switches to food: unpresses the old choice, records the tapped image, and flips the
		// panel so the time-of-day row appears at the midpoint.
		quickFoodImg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				IsQuickFood = true;
				foodact.setPressed(false);
				foodact = (ImageView) v;								
				FlipView();
				// The runnable reads foodact when it runs 200 ms later, so it presses whichever
				// image was tapped last.
				v.postDelayed(new Runnable()
				{
		            public void run() {
		    			foodact.setPressed(true);
		            }
		        }, 200);
			}			
		});

		// Exactly one of this block and the one at 145 runs, so foodact is never null before a
		// tap.
		if(IsQuickFood){
			foodact = quickFoodImg;
			foodact.setPressed(true);
		}
		
		ImageView quickActivityImg = (ImageView) nlayoutview.findViewById(R.id.quickactivityimg);
		quickActivityImg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				IsQuickFood = false;
				FlipView();
				foodact.setPressed(false);
				foodact = (ImageView) v;
				v.postDelayed(new Runnable()
				{
		            public void run() {
		    			foodact.setPressed(true);
		            }
		        }, 200);
			}			
		});

		if(!IsQuickFood){
			foodact = quickActivityImg;
			foodact.setPressed(true);
		}
		
		pointsText = (EditText) findViewById(R.id.pointstext);
		// This flag keeps the keyboard out of fullscreen extract mode, so the coin stays visible
		// while typing.
		pointsText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		String passedpoints = intent.getStringExtra(getApplicationContext().getPackageName() + ".quickaddpoints");
		// Passed points fill both the input field and the coin label; otherwise both start empty.
		if (passedpoints != null) {
			pointsText.setText(passedpoints);
			TextView wrkPoints = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
			wrkPoints.setText(passedpoints);
		}
		else {
			pointsText.setText("");
			TextView wrkPoints = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
			wrkPoints.setText("");
		}
		// When this first animation ends, the coin label becomes "0" if the field is still empty.
		setPoints();
		nameText = (EditText) nlayoutview.findViewById(R.id.nametext);
		nameText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		String passedname = intent.getStringExtra(getApplicationContext().getPackageName() + ".quickaddname");
		if (passedname != null) {
			nameText.setText(passedname);
		}
		else {
			nameText.setText("");
		}
		// The watcher is added after setText, so the passed name does not run it, and the tracker
		// button keeps its layout state until the first edit.
		nameText.addTextChangedListener(nameTextWatcher);
	    // Enter on key-down vibrates, hides the keyboard and consumes the key; any other key or
	    // action returns false.
	    nameText.setOnKeyListener(new OnKeyListener() {

	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            switch (event.getAction())
	            {
		            case KeyEvent.ACTION_DOWN:
			            switch (keyCode)
			            {
			            case KeyEvent.KEYCODE_ENTER:
							viber.vibrate(50);
					        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							return true;

			            }
	            }
	            return false;
	        }
	    });

		// The same field is looked up again through nlayoutview; the watcher and key listener
		// attach to it.
		pointsText = (EditText) nlayoutview.findViewById(R.id.pointstext);
		pointsText.addTextChangedListener(pointsTextWatcher);
	    pointsText.setOnKeyListener(new OnKeyListener() {

	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	        	// Starts true, so key-down events for keys not listed below are consumed.
	        	boolean bval = true;
	            switch (event.getAction())
	            {
		            case KeyEvent.ACTION_DOWN:
			            switch (keyCode)
			            {
			            case KeyEvent.KEYCODE_5:
				            
			            case KeyEvent.KEYCODE_6:
				            
			            case KeyEvent.KEYCODE_7:
				            
			            case KeyEvent.KEYCODE_8:
				            
			            case KeyEvent.KEYCODE_2:
				            
			            case KeyEvent.KEYCODE_3:
				            
			            case KeyEvent.KEYCODE_0:
				            
			            case KeyEvent.KEYCODE_1:
				            
			            case KeyEvent.KEYCODE_4:
				            
			            case KeyEvent.KEYCODE_9:
							viber.vibrate(50);
				            EditText wrkText = (EditText) v;
				            // A digit passes through (false) only while the text is shorter than 4
				            // characters; at 4 or more it is consumed. The watcher separately
				            // trims to 2.
				            if(wrkText.getText().length() < 4){
				            	setPoints();
				            	bval = false;
				            }
			            	break;

			            case KeyEvent.KEYCODE_ENTER:
							viber.vibrate(50);
					        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							bval =  true;
							break;

			            // Delete refreshes the coin and is not consumed, so the field still
			            // removes the character.
			            case KeyEvent.KEYCODE_DEL:
							setPoints();
							viber.vibrate(50);
							bval = false;
							break;

			            // Back pressed inside the points field closes the screen directly.
			            case KeyEvent.KEYCODE_BACK:
							finish();
		            		bval = true;
		            		break;
		            	}
		            	break;
		            // Events other than key-down, such as key-up, are never consumed here.
		            default:
		            	bval = false;
		            	break;
	            }
	            return bval;
	        }
	    });
		
	    
	    // Morning starts selected, matching timeDay = 1. lastTime must be set here because each
	    // time handler unpresses it.
	    ImageView morningImg = (ImageView)findViewById(R.id.morningimg);
	    lastTime = morningImg;
	    morningImg.setPressed(true);
		timeDay = 1;
	    // Each time image sets its own timeDay value, moves the pressed state from lastTime to
	    // itself, and presses again after 200 ms, as the food toggles do.
	    morningImg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				timeDay = 1;
				lastTime.setPressed(false);
				lastTime = (ImageView) v;
				v.postDelayed(new Runnable()
				{
		            public void run() {
		    			lastTime.setPressed(true);
		            }
		        }, 200);
			}			
		});

		//Remember to set the imageView you want initially pressed before you call this!!!
	    ImageView middayImg = (ImageView)findViewById(R.id.middayimg);
	    middayImg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				timeDay = 2;
				lastTime.setPressed(false);
				lastTime = (ImageView) v;
				v.postDelayed(new Runnable()
				{
		            public void run() {
		    			lastTime.setPressed(true);
		            }
		        }, 200);
			}			
		});

		//Remember to set the imageView you want initially pressed before you call this!!!
	    ImageView anytimeImg = (ImageView)findViewById(R.id.anytimeimg);
	    anytimeImg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				timeDay = 3;
				lastTime.setPressed(false);
				lastTime = (ImageView) v;
				v.postDelayed(new Runnable()
				{
		            public void run() {
		    			lastTime.setPressed(true);
		            }
		        }, 200);
			}			
		});

		//Remember to set the imageView you want initially pressed before you call this!!!
	    ImageView eveningImg = (ImageView)findViewById(R.id.eveningimg);
	    eveningImg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				timeDay = 4;
				lastTime.setPressed(false);
				lastTime = (ImageView) v;
				v.postDelayed(new Runnable()
				{
		            public void run() {
		    			lastTime.setPressed(true);
		            }
		        }, 200);
			}			
		});

	    trkerbtn = (ImageView)findViewById(R.id.trackerbutton);
	    // The button carries the activity as its tag, so the click handler reaches addToTracker
	    // through the view.
	    trkerbtn.setTag(this);
	    
	    trkerbtn.setOnClickListener(new OnClickListener(){			
			@Override
			public void onClick(View v){
				
				// CONNECTIVITY IS CHECKED BELOW, BEFORE THE ENTRY IS SENT OR QUEUED.
				
				{

					Object obj = v.getTag();
					
					WWAddTrackerQuickAdd  parent = null;
					WWAddTrackerQuickAddAlias  alias = null;
					
					// A tag of the alias type is routed to that instance; any other tag is cast to
					// this class. Exactly one of the two finals is non-null.
					if ( obj instanceof WWAddTrackerQuickAddAlias ) {
						alias = (WWAddTrackerQuickAddAlias)  obj;
					} else {
						parent = (WWAddTrackerQuickAdd)  obj;
					}
					// FACILITATE A "NO INTERNET CONNECTIVITY" CASE.
					final WWAddTrackerQuickAddAlias aliasQuickAdd = alias;
					final WWAddTrackerQuickAdd parentQuickAdd = parent;
					
					// Connectivity is checked here. When it reports offline, the
					// user can choose to track offline. The negative button ("yes") queues the
					// entry; the positive button ("no thanks") does nothing.
					boolean online = WWApplication.getInstanceWS().checkStatus(v.getContext());
					if ( !online ) {
						
						android.content.DialogInterface.OnClickListener dlgClickListener = new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						        switch (which) {
						        case DialogInterface.BUTTON_POSITIVE:
						        	break;
						        case DialogInterface.BUTTON_NEGATIVE:
									// Track offline.
									if ( aliasQuickAdd != null ) {
										aliasQuickAdd.addToTracker( false, null);
									} else {
										parentQuickAdd.addToTracker( false, null);
									}
						        	break;
						        }
						    }
						};
						
						builder.setMessage( v.getContext().getString(R.string.noInternetTrackMsg) )
					       .setPositiveButton( v.getContext().getString(R.string.nothanks), dlgClickListener)
					       .setNegativeButton( v.getContext().getString(R.string.yes), dlgClickListener);
						
						// The same builder is reconfigured on every tap before a new dialog is
						// shown from it.
						builder.show();
					} else {
						if ( parentQuickAdd != null ) {
							parentQuickAdd.addToTracker( true, v);
						} else {
							aliasQuickAdd.addToTracker( true, v);
						}
					}
				}} }
		);
		
	}

	/**
	 * Plays a two-half coin animation: it thins the coin, swaps the label text at the midpoint,
	 * then widens it again. An empty field shows "0", so after the first run the label is "0" or
	 * the typed digits.
	 */
	private void setPoints(){
		RelativeLayout pointcoinlayout = (RelativeLayout) nlayoutview.findViewById(R.id.coinlayout);

		Animation coinflip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cointhin);
		coinflip.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation arg0){
				RelativeLayout pointcoinlayout = (RelativeLayout) nlayoutview.findViewById(R.id.coinlayout);
				TextView wrkPoints = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
				if (pointsText.getText().toString().equals("")){
					wrkPoints.setText("0");
				} else {
					wrkPoints.setText(pointsText.getText().toString());
				}
				
				pointcoinlayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.coinfat));
			}	
			@Override
			public void onAnimationRepeat(Animation arg0){
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		pointcoinlayout.startAnimation(coinflip);
	
	}

	/**
	 * Uses the same thin-then-fat animation on the tracker panel. At the midpoint the time-of-day
	 * row is made visible for food and invisible for activity. INVISIBLE keeps its space in the
	 * layout.
	 */
	private void FlipView(){
		RelativeLayout trackerfoodlayout = (RelativeLayout) nlayoutview.findViewById(R.id.trackerfoodlayout);
		Animation coinflip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cointhin);
		coinflip.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation arg0){
				RelativeLayout trackerfoodlayout = (RelativeLayout) nlayoutview.findViewById(R.id.trackerfoodlayout);
				RelativeLayout wrklayout = (RelativeLayout) nlayoutview.findViewById(R.id.timeslayout);
				if (IsQuickFood){
					wrklayout.setVisibility(View.VISIBLE);
				} else {
					wrklayout.setVisibility(View.INVISIBLE);
				}
				trackerfoodlayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.coinfat));
			}	
			@Override
			public void onAnimationRepeat(Animation arg0){
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		trackerfoodlayout.startAnimation(coinflip);
	
	}
	
	
	
	/**
	 * Keeps the points text to at most 2 characters. For example, typing "123" leaves "12", and
	 * the coin is refreshed after every change.
	 */
	private TextWatcher pointsTextWatcher = new TextWatcher(){

		@Override
		public void afterTextChanged(Editable s) {
			if(s.length() >= 3){
				// Deleting inside afterTextChanged calls this watcher again, and the shorter text
				// then takes the else branch.
				s.delete(2, s.length());
				setPoints();
			} else {
				setPoints();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		
	};

	/**
	 * Strips a lone leading space and a fixed set of symbol characters from the name. It then
	 * enables the tracker button only for names of at least 3 non-blank-edged characters.
	 */
	private TextWatcher nameTextWatcher = new TextWatcher(){
		@Override
		public void afterTextChanged(Editable s) {
			
			// Only a single-character text is checked, so a space typed first is removed, while a
			// space after other text stays.
			if(s.length() == 1 && s.charAt(0) == ' '){
				s.delete(0, 1);
			}
			//Check for characters not allowed
			for(int i = 0; i < s.length(); i++){
				switch (s.charAt(i)){
			        case '<':
			        case '\u00a2':
			        case '\u00b6':
			        case '\u221a':
			        case '\u2212':
			        case '\u00a5':
			        case '\uffe5':
			        	s.delete(i, i+1);
						break;
				}
			} //for check for characters not allowed

			String wrkString = s.toString();
			// Length is measured after trim. For example, " ab " trims to 2 and disables the
			// button, while "abc" enables it.
			if(wrkString.trim().length() >= 3){
				trkerbtn.setEnabled(true);
			} else {
				trkerbtn.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		
	};
	
	/**
	 * Requires a non-empty list, since the first entry is read without a check. The handler
	 * receives the whole list with index 0, but only the first request is submitted here.
	 */
	private void doTasks(List<RefreshEntry> cmds) {
	    RefreshEntry first = cmds.get(0);
	    WWCommandResult wrkCommandResult = new WWCommandResult();
		wrkCommandResult.setDone( false );
		WWCommand wrkCommand = new WWCommand(first.id, wrkCommandResult);
		
		// This activity is the callback, so onSuccess or onError will later cancel lastDialog.
		this.ohandler = new OnlineTaskHandler( getApplicationContext(), cmds, 0, this.lastDialog, this);
		wrkCommand.setHandler(ohandler);
		wrkCommand.setParams(first.entry);
		this.currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(first.dialogMessage, wrkCommand, getApplicationContext()));
		// The id returned by the pool is stored and also given to the handler.
		this.ohandler.setCurrentTaskId( this.currentTaskId );

		// The dialog shows the first entry's message. Within one addToTracker call every entry
		// carries the same message.
		lastDialog.setMessage( first.dialogMessage );

		lastDialog.show();
	}
	
	/**
	 * Reacts only to messages whose "command" equals GetLightTrackerWeek: it sets result 9999,
	 * finishes and cancels the dialog. Other messages fall through to the base handler.
	 */
	public class TaskHandler extends Handler {
	    public void handleMessage(Message msg) {
		    int tasknum;

			tasknum = msg.getData().getInt("command");
			if(tasknum == GetLightTrackerWeek){
				setResult(9999);
				finish();
				lastDialog.cancel();
			}
			
	        super.handleMessage(msg);
	    }
	}
	
	/**
	 * Consumes the event when allowMenuKey accepts it. Otherwise a non-canceled back key-down
	 * first dismisses a showing progress dialog, and finishes the screen only when none is
	 * showing.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Check for special keys...
		if (allowMenuKey(event)) {
			return true;
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode())
			{
			case KeyEvent.KEYCODE_BACK:
				if (!event.isCanceled())
				{
					if ( lastDialog.isShowing() ) {
						lastDialog.dismiss();
					} else {
						finish();	
					}
										
					return true;
				};
				break;
			}
		}

		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The fast-switch call is skipped on the first resume, while finishing, or when
		// Globals.UserType is "Finish"; each of these cases clears initialResume.
		if ( initialResume || isFinishing() || Globals.UserType.equals( "Finish" )) {
			initialResume = false;
		}
		else {
			super.fastAppSwitching();
		}
	} 
	
	
	/**
	 * Validates the inputs, then builds a food or an activity entry. When offline it stores the
	 * entry through WWUntracked, sets result 6060 and finishes. When online it queues the entry
	 * and then two date refreshes, commands 14 and 15, and hands them to doTasks.
	 */
	protected void addToTracker ( boolean online, View v) {
		EditText wrkName = (EditText) nlayoutview.findViewById(R.id.nametext);
		
		TextView wrkPoints = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
		Toast toast;
		// Only an exactly empty name is rejected here; the button's enabled state already depends
		// on the trimmed length.
		if (wrkName.getText().toString().equals("")){
			toast = Toast.makeText(nlayoutview.getContext(), nlayoutview.getContext().getString(R.string.labelentername), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else 
		if (wrkPoints.getText().toString().equals("")){
			toast = Toast.makeText(nlayoutview.getContext(), nlayoutview.getContext().getString(R.string.labelenterpoints), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			String dlgMessage = null;
			List<RefreshEntry> todo = null;
			// The list and dialog message exist only when online, so the offline path never
			// touches them or the null view.
			if ( online ) {
				todo = new ArrayList<RefreshEntry>();		// Create a fresh tasks list.
				dlgMessage = v.getContext().getString(R.string.addingFood);
			}
			if(IsQuickFood){
				wrkCommandResult = new WWCommandResult();
				wrkCommandResult.setDone(false);
				wrkCommand = new WWCommand(19, wrkCommandResult);
				FoodItemEntry params = new FoodItemEntry();
				params.Date = WWWebServices.getTodayTrackerDay().getDate();
				params.IsExpress = "true";
				params.Id = "0";
				params.IsCore = "N";
				params.ServingCount = "1";
				params.ServingSize = "0";
				// The stored name is the typed name followed by " - " and a localized suffix.
				params.Name = wrkName.getText().toString() + " - " + getApplicationContext().getString(R.string.labelquickaddedfood);
				params.TimeDay = "" + this.timeDay;
				params.Points = wrkPoints.getText().toString();
				// The referrer depends on whether the running class's local name contains "Alias"
				// after its first character.
				if ( this.getLocalClassName().indexOf("Alias") > 0 ) {
					params.Referrer = "PMTrackerFoodDetailsController";
				} else
					params.Referrer = "PMBrowseItemController";
				wrkCommand.setParams(params);
				
				if ( !online ) {
					WWUntracked.addOffline( getApplicationContext(), WWUntracked.UntrackedType.FOOD, 19, params );
				} else {
					todo.add( new RefreshEntry( 19, params, dlgMessage, true ) );  
				}
				
				// List order is the main command, then 14, then 15, all for today's tracker date
				// and with the same referrer.
				if ( online ) {
					DateEntry paramsd = new  DateEntry();
					paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
					
					if ( this.getLocalClassName().indexOf("Alias") > 0 ) {
						paramsd.Referrer = "PMTrackerFoodDetailsController";
					} else
						paramsd.Referrer = "PMBrowseItemController";
					
					todo.add( new RefreshEntry( 14, paramsd, dlgMessage, true ) ); 

					paramsd = new  DateEntry();
					paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
					
					if ( this.getLocalClassName().indexOf("Alias") > 0 ) {
						paramsd.Referrer = "PMTrackerFoodDetailsController";
					} else
						paramsd.Referrer = "PMBrowseItemController";
					
					todo.add( new RefreshEntry( 15, paramsd, dlgMessage, true ) ); 
	
					this.doTasks(todo);	
				} else {
					setResult(6060);
					finish();
				}
				
			} else {
					// The activity branch builds a command with id 22 in the same offline or
					// online way. It sets no TimeDay, and the message is only loaded when online.
					if ( online )
						dlgMessage = v.getContext().getString(R.string.addingActivity);
					wrkCommandResult = new WWCommandResult();
					wrkCommandResult.setDone(false);
					wrkCommand = new WWCommand(22, wrkCommandResult);
					// Duration, intensity and weight are sent as fixed zero values; only name,
					// date and points come from the screen.
					this.activityparams.Duration = "00:00:00";
					this.activityparams.Date = WWWebServices.getTodayTrackerDay().getDate();
					this.activityparams.Id = "0";
					this.activityparams.Intensity = "0";
					this.activityparams.Name = wrkName.getText().toString() + " - " + getApplicationContext().getString(R.string.labelactivitycreated);
					this.activityparams.Points = wrkPoints.getText().toString();
					this.activityparams.IsExpress = "true";
					this.activityparams.Weight = "0";
					if ( this.getLocalClassName().indexOf("Alias") > 0 ) {
						this.activityparams.Referrer = "PMTrackerFoodDetailsController";
					} else
						this.activityparams.Referrer = "PMBrowseItemController";
					wrkCommand.setParams(this.activityparams);
					
					if ( !online ) {
						WWUntracked.addOffline( getApplicationContext(), WWUntracked.UntrackedType.ACTIVITY, 22, this.activityparams );
					} else {
						todo.add( new RefreshEntry( 22, this.activityparams, dlgMessage, true ) );  
					}
					
					if ( online ) {
						DateEntry paramsd = new  DateEntry();
						paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
						
						if ( this.getLocalClassName().indexOf("Alias") > 0 ) {
							paramsd.Referrer = "PMTrackerFoodDetailsController";
						} else
							paramsd.Referrer = "PMBrowseItemController";
						
						todo.add( new RefreshEntry( 14, paramsd, dlgMessage, true ) ); 
		
						paramsd = new  DateEntry();
						paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
						
						if ( this.getLocalClassName().indexOf("Alias") > 0 ) {
							paramsd.Referrer = "PMTrackerFoodDetailsController";
						} else
							paramsd.Referrer = "PMBrowseItemController";
						
						todo.add( new RefreshEntry( 15, paramsd, dlgMessage, true ) ); 
		
						this.doTasks(todo);	
					} else {
						setResult(6060);
						finish();
					}

			}
		}
	
	}	
	
	/**
	 * The alert is built from the progress dialog's context before that dialog is canceled, then
	 * shown in its place.
	 */
	@Override
	public void onError() {
		AlertDialog dlg = Globals.serverUnavailableDialog( lastDialog.getContext() );
		lastDialog.cancel();
		dlg.show();
	}

	/**
	 * Result 9999 is the same code TaskHandler sets before finishing.
	 */
	@Override
	public void onSuccess() {
		setResult(9999);
		this.lastDialog.cancel();
		finish();
	}
}
