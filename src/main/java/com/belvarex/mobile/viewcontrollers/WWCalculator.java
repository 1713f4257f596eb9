/*
 * Works out points for a quick food entry from fat, protein, fiber and calorie inputs, or for a
 * quick activity from duration and intensity, and lets a member user save the entry to the server.
 * Key listeners and text watchers on each field limit what can be typed and call setPoints, which
 * recomputes the figure halfway through a two-stage coin animation. The food and activity buttons
 * gather the field values into RefreshEntry lists and pass them to doTasks, which submits the
 * first entry as a web-service command on a thread pool, with an OnlineTaskHandler that reports
 * back through onSuccess or onError. After a food save a detail screen opens for result and is
 * remembered in StackedViewer so that onResume can reopen it; otherwise the screen returns to its
 * caller or brings the daily tracker forward. Every pause writes the field contents to shared
 * preferences.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.ActivityItemEntry;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.GetFoodEntry;
import com.belvarex.mobile.classes.MemberFoodItemEntry;
import com.belvarex.mobile.classes.OnlineTaskHandler;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.TaskHandlerCallbackInterface;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides being the calculator screen, this activity is handed to the OnlineTaskHandler created in
 * doTasks as its callback, so onSuccess and onError here finish each save chain.
 */
public class WWCalculator extends CPSActivity implements TaskHandlerCallbackInterface {

	    /**
	     * Task id returned by the thread pool for the most recent submission. It is also handed to
	     * ohandler.
	     */
	    private int currentTaskId;
		/**
		 * Replaced on each doTasks call. It holds the full list of queued entries, the shared
		 * progress dialog and this activity.
		 */
		private OnlineTaskHandler ohandler;
		/**
		 * Reused for every activity save. The activity button overwrites every field it sends
		 * before queueing the object.
		 */
		ActivityItemEntry activityparams = new ActivityItemEntry();
        ImageView activityBtnImg;
		EditText caloriesText;
		EditText fatText;
		EditText fiberText;
		ImageView foodBtnImg;
		/**
		 * The tab image that is currently marked pressed. Each tab click unpresses it and puts the
		 * clicked image in its place.
		 */
		ImageView foodact;
		EditText nameText;
	    EditText proteinText;
	    EditText intensityText;
	    EditText durationText;
	    RelativeLayout intensitylayout;
	    RelativeLayout nlayoutview;
		private int saveCommand;
	    /**
	     * Tracks whether the intensity overlay is showing, so dispatchKeyEvent can make Back close
	     * the overlay before it finishes the screen.
	     */
	    boolean intensityvisible;
	    String pointsText;
	    TaskHandler taskhandler;
	    private Vibrator viber;
	    /**
	     * One progress dialog shared by both save buttons, doTasks, the handlers and the result
	     * callbacks. Each completion path cancels it.
	     */
	    ProgressDialog lastDialog;
	    /**
	     * Class name of a detail screen launched with request code 3003. While it is non-empty,
	     * onResume relaunches that screen, and onActivityResult clears it when request 3003
	     * returns.
	     */
	    private String StackedViewer = "";
	    /**
	     * Set when this activity was started for a result. After a food save it selects the Alias
	     * detail screen rather than the Calc one.
	     */
	    boolean aliased = false;
	    /**
	     * 1, 2 or 3 as set by the low, moderate and high buttons, with 2 as the default and the
	     * reset value. setPoints passes it to ActivityPointsV2 and the activity save sends it as
	     * Intensity.
	     */
	    int intensity_level = 2;
        /**
         * True for the food form and false for the activity form. It decides which inputs
         * setPoints reads, which rows FlipView shows and where onSuccess navigates.
         */
        boolean IsQuickFood = true;
        private DataTasks dataTasks;
        
        
        /**
         * Command numbers compared with the "command" value in handler messages. TaskHandler acts
         * only on GetLightTrackerWeek.
         */
        int GetLightTrackerDay = 1;
        int GetLightTrackerWeek = 2;
        /**
         * Lets onResume skip the weight refresh and fastAppSwitching on the first resume after
         * onCreate.
         */
        private boolean initialResume = true;

        /**
         * Filled by the food button and read again in onSuccess, so the detail screen receives the
         * same values that were sent to the server.
         */
        private MemberFoodItemEntry lastMemberFoodParams = new MemberFoodItemEntry();

        private WWCommand pendingCommand;
	    private WWCommandResult pendingCommandResult;
	    
		/**
		 * Starts the first coin animation. The inputs are read and the points text is replaced
		 * only when that animation ends, and then the second animation plays on the coin. Because
		 * the fields are read at that moment and not at the call, the value reflects the field
		 * contents after the animation rather than at the keystroke that triggered it.
		 */
		private void setPoints() {
			 RelativeLayout pointcoinlayout = (RelativeLayout)nlayoutview.findViewById(R.id.coinlayout);
			 Animation coinflip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cointhin);
			 coinflip.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationEnd(Animation finishedAnimation) {
					RelativeLayout pointcoinlayout = (RelativeLayout)nlayoutview.findViewById(R.id.coinlayout);
	        	    TextView wrkPoints = (TextView)nlayoutview.findViewById(R.id.chtshtpoints);
					// Food mode: each blank field counts as "0" before parsing. For example, an
					// empty calories field with fat "2.5" sends 0 and 2.5.
					if (IsQuickFood) {
		            String proteintext = proteinText.getText().toString();
		            String caltext = caloriesText.getText().toString();
		            String fattext = fatText.getText().toString();
		            String fibertext = fiberText.getText().toString();
		            if (caltext.equals(""))caltext="0";
		            if (fibertext.equals(""))fibertext="0";
		            if (fattext.equals(""))fattext="0";
		            if (proteintext.equals(""))proteintext="0";
		            // FoodPointsV2 takes protein, calories, fiber and fat in that order, followed
		            // by two zero arguments.
		            wrkPoints.setText(Utils.FoodPointsV2(Float.parseFloat(proteintext), 
		            		                                                      Float.parseFloat(caltext), 
		            		                                                      Float.parseFloat(fibertext), Float.parseFloat(fattext), 0, 0)); 
					} else {
						// Activity mode: a blank duration shows 0. Otherwise the minutes, the
						// selected intensity level and the member's weight go to ActivityPointsV2.
						String tmpstr = durationText.getText().toString();
						if (tmpstr.equals("")) {
							wrkPoints.setText("0");
						} else {
							wrkPoints.setText(Utils.ActivityPointsV2(intensity_level, WWApplication.getMemberUser().getWeight(), Float.parseFloat(tmpstr)));
						}						
					}
					// The coin grows back with the new value already in place.
					pointcoinlayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.coinfat));
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationStart(Animation arg0) {
				}
			 });
			 pointcoinlayout.startAnimation(coinflip);
		}

	    /**
	     * Runs the same two-stage animation as setPoints, but on the whole entry panel. At the
	     * midpoint, food mode shows the four nutrient rows and the create-food row and hides the
	     * tracker button row; activity mode does the reverse. The panel then grows back.
	     */
	    private void FlipView() {
	            RelativeLayout trackerfoodlayout = (RelativeLayout)nlayoutview.findViewById(R.id.trackerfoodlayout);
		    	Animation coinflip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cointhin); 
		    	coinflip.setAnimationListener(
		    			new AnimationListener() {
							@Override
							public void onAnimationEnd(Animation finishedAnimation) {
					            RelativeLayout trackerfoodlayout = (RelativeLayout)nlayoutview.findViewById(R.id.trackerfoodlayout);
					    		if (IsQuickFood) {
				    		        RelativeLayout calorieslayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.calorieslayout);
				    		        calorieslayout.setVisibility(View.VISIBLE);
				    		        RelativeLayout fatlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.fatlayout);
				    		        fatlayout.setVisibility(View.VISIBLE);
				    		        RelativeLayout proteinlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.proteinlayout);
				    		        proteinlayout.setVisibility(View.VISIBLE);
				    		        RelativeLayout fiberlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.fiberlayout);
				    		        fiberlayout.setVisibility(View.VISIBLE);
				    		        RelativeLayout createfoodlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.createfoodlayout);
				    		        createfoodlayout.setVisibility(View.VISIBLE);
				    		        RelativeLayout trkrbtnlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.trkrbtnlayout);
				    		        trkrbtnlayout.setVisibility(View.INVISIBLE);
				    		        // Food mode puts the cursor in the fat field.
				    		        fatText.requestFocus();
					    		} else {
				    		        RelativeLayout calorieslayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.calorieslayout);
				    		        calorieslayout.setVisibility(View.INVISIBLE);
				    		        RelativeLayout fatlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.fatlayout);
				    		        fatlayout.setVisibility(View.INVISIBLE);
				    		        RelativeLayout proteinlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.proteinlayout);
				    		        proteinlayout.setVisibility(View.INVISIBLE);
				    		        RelativeLayout fiberlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.fiberlayout);
				    		        fiberlayout.setVisibility(View.INVISIBLE);
				    		        RelativeLayout createfoodlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.createfoodlayout);
				    		        createfoodlayout.setVisibility(View.INVISIBLE);
				    		        RelativeLayout trkrbtnlayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.trkrbtnlayout);
				    		        trkrbtnlayout.setVisibility(View.VISIBLE);
					    		}
					    		// The name is cleared on every switch. Through nameTextWatcher
					    		// this disables both save buttons until three non-blank characters
					    		// are typed again.
					    		EditText nametext = (EditText)nlayoutview.findViewById(R.id.nametext);
				    		    nametext.setText("");
								trackerfoodlayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.coinfat));
							}

							@Override
							public void onAnimationRepeat(Animation arg0) {
							}

							@Override
							public void onAnimationStart(Animation arg0) {
							}
		    	});
		    	trackerfoodlayout.startAnimation(coinflip);
	    	}

	    
		/**
		 * Caps the duration at three characters and at 480. Only text of three or more characters
		 * is changed here, and points are refreshed only then; shorter input relies on the key
		 * listener's setPoints calls. Example: pasting "5000" is cut to "500", which is above 480
		 * and so is replaced with "480".
		 */
		private TextWatcher durationTextWatcher = new TextWatcher() {

	 	    public void afterTextChanged(Editable s) {
	 	    	if (s.length()>=3) { 
	 	    	   // Deleting and inserting inside afterTextChanged edits the field directly. Any
	 	    	   // later pass over the result finds three digits at or below 480 and leaves them
	 	    	   // alone.
	 	    	   s.delete(3, s.length());
	 	    	   if (Integer.parseInt(s.toString()) > 480) {
	 	    		   s.clear();
	 	    		   s.insert(0, "480");
	 	    	   }
	 	    	   setPoints();
	 	    	}
	 	    }

	 	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	 	    }

	 	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	 	    }
	 	   };
		
		/**
		 * Shared by the calories, fat, protein and fiber fields, so each of them recomputes points
		 * after every edit. Text containing a point is kept to at most five characters. Below five
		 * characters, only one digit is kept after the point.
		 */
		private TextWatcher fatTextWatcher = new TextWatcher() {

	 	    public void afterTextChanged(Editable s) {
	 	    	int period = s.toString().indexOf(".");
	 	    	int len = s.toString().length();
	 	    	if (period != -1) {
	 	    		if ( len < 5) {
	 	    			// Examples: "1.23" has its point at 1 and a length of 4, so it becomes
	 	    			// "1.2". "123.45" reaches the next branch and is cut to "123.4". "12.34"
	 	    			// has exactly five characters and keeps both decimals.
	 	    			if (len > period+2) s.delete(period+2, len);
	 	    			else if (len == 1) {
	 	    			     // A lone "." becomes "0.", so the value still parses as a number in
	 	    			     // setPoints.
	 	    			     s.insert(0, "0");
	 	    			}
	 	    		}
	 	    		else if (len >= 5) s.delete(5, len);
	 	    		setPoints();
	 	    	} else {
		 	    	// Without a point, at most three digits are kept (four for calories), so
		 	    	// "1234" becomes "123" in fat, protein and fiber.
		 	    	int max = (s == caloriesText.getText()) ? 4 : 3;
		 	    	if (len >= max) { 
		 	    	    s.delete(max, len);
		 	    	}
		 	    	setPoints();
	 	    	}
	 	    }

	 	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	 	    }

	 	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	 	    }
	 	   };
	 	   
	 	/**
	 	 * Removes a single leading space and every listed symbol character. It enables both save
	 	 * buttons only while the trimmed name has at least three characters: "ab" leaves them
	 	 * disabled, while "abc" or " abc" enables them.
	 	 */
	 	private TextWatcher nameTextWatcher = new TextWatcher() {

	 	    public void afterTextChanged(Editable s) {
	 	    	// Applies only when the whole text is one space. Spaces that come before other
	 	    	// text are left in place and handled by trim.
	 	    	if (s.length()==1 && s.charAt(0) == ' ') {
	 	    		s.delete(0, 1);
	 	    	}
	 	       for (int i=0; i<s.length(); i++) {
	 	           switch (s.charAt(i)) 
	 	          {
	 	              case '<':
	 	              case '\u00A2':
	 	              case '\u00A5':
	 	              case '\u00B6':
	 	              case '\uFFE5':
	 	              case '\u2212':
	 	              case '\u221A':
	 	            	  s.delete(i, i+1);
	 	          }
	 	       }
	 	       String text = s.toString();
	 	       if (text.trim().length() >= 3) {
	 	    	   foodBtnImg.setEnabled(true);
	 	    	   activityBtnImg.setEnabled(true);
	 	       } else {
	 	    	   foodBtnImg.setEnabled(false);
	 	    	   activityBtnImg.setEnabled(false);
	 	       }
	 	    }

	 	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	 	    }

	 	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	 	    }
	 	   };
	 	   
	    /**
	     * Builds the calculator and wires every control. Several listeners use fields such as
	     * intensityText, durationText and foodBtnImg that are assigned later in this method; this
	     * works because the listeners run only after onCreate returns.
	     */
	    @Override
		public void onCreate(Bundle savedInstanceState) { 
	    	super.onCreate(savedInstanceState);
	    	// A non-null calling activity means this screen was started for a result. aliased then
	    	// routes food saves to the Alias detail screen.
	    	if (getCallingActivity() != null) {
	             aliased = true;
	    	}
	         IsQuickFood=true; 
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	         // The layout is inflated into a new RelativeLayout held in nlayoutview, and the later
	         // view lookups search either that view or the activity.
	         nlayoutview = new RelativeLayout(getApplicationContext());
	         String serviceName = Context.LAYOUT_INFLATER_SERVICE;
	         LayoutInflater inflater;
	    	 inflater = (LayoutInflater)getApplicationContext().getSystemService(serviceName);
	         inflater.inflate(R.layout.calculator, nlayoutview, true);

	         setContentView(nlayoutview);
	         
	         viber = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
	         taskhandler = new TaskHandler();
	         lastDialog = new ProgressDialog(this);
	         
	         intensitylayout = (RelativeLayout)this.findViewById(R.id.intensitylayout);
	         intensitylayout.setVisibility(View.INVISIBLE);
	         intensityvisible = false;
	         EditText weightText = (EditText)nlayoutview.findViewById(R.id.weighttext);
	         // With a member user present, the navigator drawer is created and the weight field
	         // shows the member's weight multiplied by 2.2. Otherwise the save buttons, the name
	         // row and the create-food row are hidden, leaving only the calculator usable.
	         if (WWApplication.getMemberUser()!=null && Globals.UserType != "Visitor") {
                 dataTasks = new DataTasks();
                 
                 navAdapter = new NavigatorAdapter(this,
                 	   R.layout.navigatorcell, 
                 	   nlayoutview,
                 	   Globals.UserType,
                 	   dataTasks);
		         
				    weightText.setText(Utils.shortRound(WWApplication.getMemberUser().getWeight() * 2.2));
			 } else {
			    RelativeLayout btnLayout = (RelativeLayout)nlayoutview.findViewById(R.id.btnLayout);
 		        btnLayout.setVisibility(View.INVISIBLE);
	  		    RelativeLayout namelayout = (RelativeLayout)nlayoutview.findViewById(R.id.namelayout);
		        namelayout.setVisibility(View.INVISIBLE);
		        RelativeLayout createfoodlayout = (RelativeLayout)nlayoutview.findViewById(R.id.createfoodlayout);
		        createfoodlayout.setVisibility(View.INVISIBLE);
			 } 
	         // This dialog is shown when checkStatus reports no connection.
	         AlertDialog.Builder builder = new AlertDialog.Builder(this);
	         builder.setMessage(getApplicationContext().getString(R.string.noInternet));
	         builder.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	           }
	          });
	         // This dialog is shown when required entries are blank.
	         AlertDialog.Builder entrybuilder = new AlertDialog.Builder(this);
	         entrybuilder.setTitle("Improper data");
	         entrybuilder.setMessage("Please check entries");
	         entrybuilder.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	           }
	          });
	         ImageView quickfoodImg = (ImageView)findViewById(R.id.quickfoodimg);
	         quickfoodImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
	                 // Choosing food closes the intensity overlay, swaps the pressed tab, flips
	                 // the panel and recomputes points.
	                 intensitylayout.setVisibility(View.INVISIBLE);
	                 intensityvisible = false;
					 IsQuickFood = true;
					 foodact.setPressed(false);
					 foodact = (ImageView)v;
					 FlipView();
					 setPoints();
					 // The new tab is marked pressed again 200 ms later, so it stays highlighted
					 // after the touch ends.
					 v.postDelayed(new Runnable() {
						public void run() {
							foodact.setPressed(true);
			         	}
			         }, 200);				
				}
	         });
	         // IsQuickFood was set true just above, so the food tab is the starting selection.
	         if (IsQuickFood) foodact = quickfoodImg;
	         ImageView quickactivityImg = (ImageView)findViewById(R.id.quickactivityimg);
	         quickactivityImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					 // Switching to activity resets intensity to moderate every time.
					 IsQuickFood = false;
					 FlipView();
					 intensity_level = 2; //moderate
					 intensityText.setText(v.getContext().getString(R.string.moderate));
					 setPoints();
					 foodact.setPressed(false);
					 foodact = (ImageView)v;
					 v.postDelayed(new Runnable() {
							public void run() {
								foodact.setPressed(true);
				         	}
				       }, 200);				
					 
				}
	         });
	         if (!IsQuickFood) foodact = quickactivityImg;
	         RelativeLayout trkrbtnlayout = (RelativeLayout)this.findViewById(R.id.trkrbtnlayout);
	         trkrbtnlayout.setVisibility(View.INVISIBLE);
	         // Starts disabled. nameTextWatcher and the name key listener enable it once the name
	         // is long enough.
	         foodBtnImg = (ImageView)findViewById(R.id.createfoodbutton);
	         foodBtnImg.setEnabled(false);
	         foodBtnImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					 	// Requests are built only when checkStatus passes; otherwise the
					 	// no-connection dialog appears. A blank trimmed name shows the entry-check
					 	// dialog instead.
					 	if (WWApplication.getInstanceWS().checkStatus(v.getContext()))
					    {
					        EditText nameEdit = (EditText)nlayoutview.findViewById(R.id.nametext);
					        if (!nameEdit.getEditableText().toString().trim().equals("")) {
					        	final List<RefreshEntry> todo = new ArrayList<RefreshEntry>();
								lastMemberFoodParams.Name = nameEdit.getText().toString().trim();
					            EditText fiberEdit = (EditText)nlayoutview.findViewById(R.id.fibertext);
					            lastMemberFoodParams.Fiber = fiberEdit.getText().toString();
					            EditText fatEdit = (EditText)nlayoutview.findViewById(R.id.fattext);
					            lastMemberFoodParams.Fat = fatEdit.getText().toString();
					            EditText caloriesEdit = (EditText)nlayoutview.findViewById(R.id.caloriestext);
					            // The calories field is sent as Carbs, and onSuccess passes it on
					            // under the carbs extra.
					            lastMemberFoodParams.Carbs = caloriesEdit.getText().toString();
					            EditText proteinEdit = (EditText)nlayoutview.findViewById(R.id.proteintext);
					            lastMemberFoodParams.Protein = proteinEdit.getText().toString();
					            TextView pointsView = (TextView)nlayoutview.findViewById(R.id.chtshtpoints);
					            // Points are taken from the coin text, so the save uses whatever
					            // setPoints last wrote there.
					            lastMemberFoodParams.Points = (String) pointsView.getText();
						        if (!lastMemberFoodParams.Points.equals("") && !nameEdit.getText().toString().equals("")) {
				                    if (getLocalClassName().indexOf("Alias") > 0) {
								        lastMemberFoodParams.Referrer = "PMTrackerFoodDetailsController";
								    } else {
				                        lastMemberFoodParams.Referrer = "PMTrackerFoodDetailsController";
								    }
				                    String dlgMessage = getApplicationContext().getString(R.string.creatingMemberFood);
				                    // Two requests run as one chain: command 24 with the member
				                    // food, then command 54 with a food, meal and recipe query.
				                    // That query carries the member-foods timestamp from WWAndyApp
				                    // and asks for at most 10 records.
				                    todo.add(new RefreshEntry(24, lastMemberFoodParams, dlgMessage, true));

			                        final GetFoodEntry mfparams = new GetFoodEntry(); 
			                        mfparams.QueryFood = "true";
			                        mfparams.QueryMeal = "true";
			                        mfparams.QueryRecipe = "true";
			                        mfparams.LastUpdateDate = WWAndyApp.getMemberFoodsTimestamp();
			                        mfparams.MaxRecords = String.valueOf(10);   
			                        todo.add(new RefreshEntry(54, mfparams, dlgMessage, true));
			                        
			                        // The dialog is shown before doTasks starts; onSuccess or
			                        // onError cancels it.
			                        lastDialog.setMessage(dlgMessage);
			                        lastDialog.show();
			                        doTasks(todo);
						        }
					        } else {
					           entrybuilder.show();
						    }
					 	 } else {
					       builder.show();
		         	    }
				}
	         });
		         activityBtnImg = (ImageView)findViewById(R.id.trackerbutton);
		         activityBtnImg.setEnabled(false);
		         activityBtnImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
													
					    if (WWApplication.getInstanceWS().checkStatus(v.getContext()))
					    {
							 EditText nameEdit = (EditText)nlayoutview.findViewById(R.id.nametext);
						        // Name, duration and intensity must all be non-empty; otherwise
						        // the entry-check dialog is shown.
						        if (!nameEdit.getText().toString().trim().equals("") &&
						        !durationText.getEditableText().toString().equals("") &&
						        !intensityText.getEditableText().toString().equals("")) {
						        	final List<RefreshEntry> todo = new ArrayList<RefreshEntry>();

						        	// Minutes are split into hours and minutes for an HH:MM:00
						        	// string. For example, 135 gives 2 and 15, so "02:15:00"; 45
						        	// stays below 60 and gives "00:45:00"; the 480 cap gives
						        	// "08:00:00".
						        	int tmpint = Integer.parseInt(durationText.getText().toString());
				            		int tmphour = 0;
				            		if (tmpint >= 60) {
				            		   tmphour = tmpint / 60;
				            		   tmpint = tmpint - (tmphour * 60);
				            		}
				            		
						            EditText wrkEdit = (EditText)findViewById(R.id.nametext);
						            // The saved name is the trimmed name followed by " - " and a
						            // label string.
						            activityparams.Name = wrkEdit.getText().toString().trim() + " - " + getApplicationContext().getString(R.string.labelactivitycreated);
						            activityparams.Duration = String.format("%02d:%02d:00", tmphour, tmpint);
						            // The entry is dated to today's tracker day, and so are both
						            // DateEntry objects below.
						            activityparams.Date = WWWebServices.getTodayTrackerDay().getDate();
						            activityparams.Id = "0";
						            activityparams.IsExpress = "true";
						            activityparams.Intensity = String.valueOf(Integer.valueOf(intensity_level)); 
						            TextView pointsView = (TextView)findViewById(R.id.chtshtpoints);
						            activityparams.Points = (String)pointsView.getText();
						            
						            String dlgMessage = getApplicationContext().getString(R.string.labeladdingactivity);
						        	// Three requests are queued in order: command 22 with the
						        	// activity, then commands 14 and 15, each with its own
						        	// DateEntry. Each Referrer depends on whether "Alias" appears
						        	// after the first character of the local class name.
						        	todo.add(new RefreshEntry(22, activityparams, dlgMessage, true));
						        	
						        	DateEntry paramsd = new DateEntry();
					                paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
					                if (getLocalClassName().indexOf("Alias") > 0) {
								        paramsd.Referrer = "PMTrackerFoodDetailsController";
								    } else {
								    	paramsd.Referrer = "PMBrowseItemController";
								    }
				        			todo.add(new RefreshEntry(14, paramsd, dlgMessage, true));

								    // A second DateEntry object is created instead of changing the
								    // one already in the list.
								    paramsd = new DateEntry();
					                paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
					                if (getLocalClassName().indexOf("Alias") > 0) {
								        paramsd.Referrer = "PMTrackerFoodDetailsController";
								    } else {
								    	paramsd.Referrer = "PMBrowseItemController";
								    }
						        	todo.add(new RefreshEntry(15, paramsd, dlgMessage, true));
						        	
						        	lastDialog.setMessage(dlgMessage);
					                lastDialog.show();
					                doTasks(todo);
						        } else {
								           entrybuilder.show();
					        }
					    } else {
					       builder.show();
		         	    }
					    
					}
		         });

		         // Closes the intensity overlay without changing the level.
		         ImageView cancelbutton= (ImageView)findViewById(R.id.cancelbutton);
		         cancelbutton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						    intensitylayout.setVisibility(View.INVISIBLE);
						    intensityvisible = false;
	 
					}
		         });

		         // Each level button closes the overlay, stores its level and label, and
		         // recomputes points.
		         ImageView lowbutton= (ImageView)findViewById(R.id.lowbutton);
		         lowbutton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
					    intensitylayout.setVisibility(View.INVISIBLE);
					    intensityvisible = false;
					    intensity_level = 1; //Low
						intensityText.setText(v.getContext().getString(R.string.low));
					    setPoints();
					}
		         });

		         ImageView moderatebutton= (ImageView)findViewById(R.id.moderatebutton);
		         moderatebutton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
					    intensitylayout.setVisibility(View.INVISIBLE);
					    intensityvisible = false;
					    intensity_level = 2; //moderate
						intensityText.setText(v.getContext().getString(R.string.moderate));
						setPoints();
					}
		         });

		         ImageView highbutton= (ImageView)findViewById(R.id.highbutton);
		         highbutton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
					    intensitylayout.setVisibility(View.INVISIBLE);
					    intensityvisible = false;
					    intensity_level = 3; //high
						intensityText.setText(v.getContext().getString(R.string.high));
						setPoints();
					}
		         });
	         
					 durationText =  (EditText)nlayoutview.findViewById(R.id.durationtext);
					 // IME_FLAG_NO_EXTRACT_UI keeps the soft keyboard from switching to its
					 // full-screen editor in landscape. All the inputs below use the same flag.
					 durationText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					 durationText.addTextChangedListener(durationTextWatcher);
					 // Hides the soft keyboard when the duration field loses focus.
					 durationText.setOnFocusChangeListener(new OnFocusChangeListener() {
				
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
							    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							          InputMethodManager.HIDE_NOT_ALWAYS);
							}
						} 
					 
					 });
					 // Runs on key-down, before the key changes the text. Returning true swallows
					 // the key, and returning false lets it reach the field.
					 durationText.setOnKeyListener(new OnKeyListener() {
			
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
						if(event.getAction() == KeyEvent.ACTION_DOWN){
			                switch (keyCode) {
							    case KeyEvent.KEYCODE_BACK:
								{
									finish();
									return true;
								}
			 	                // Digit keys vibrate briefly and are then accepted or blocked
			 	                // according to the current length.
			 	                case KeyEvent.KEYCODE_7:
			 	                case KeyEvent.KEYCODE_8:
			 	                case KeyEvent.KEYCODE_9:
			 	                case KeyEvent.KEYCODE_0:
			  	                case KeyEvent.KEYCODE_1:
			 	                case KeyEvent.KEYCODE_2:
			 	                case KeyEvent.KEYCODE_3:
			 	                case KeyEvent.KEYCODE_4:
			 	                case KeyEvent.KEYCODE_5:
			 	                case KeyEvent.KEYCODE_6:
			 	       		    	viber.vibrate(50);
					                EditText editView = (EditText)v;
			 	                	// At length 0 or 1 every digit is accepted. At length 2 the
			 	                	// value so far decides whether a third digit is allowed. At
			 	                	// length 3 or more the key passes through and
			 	                	// durationTextWatcher trims the result. Example: "49" blocks
			 	                	// any third digit, while "47" accepts one.
			 	                	switch (editView.getText().length()) {
					 	     		    case 0:
					 	     		    {
					 	     		    	setPoints();
					 	     		    	return false;
					 	     		    }
						                case 1:
						                {
						                	setPoints();
						                	return false;
						                }
						                case 2:
						                {
						                	// 48 followed by 0 gives the 480 minute maximum
						                	int tmpint = Integer.parseInt(editView.getText().toString());
						                	if (tmpint == 48) {
						                		if (keyCode == KeyEvent.KEYCODE_0) {
						                			setPoints();
						                			return false;
						                		}
						                		else {
						                			return true;
						                		}
						                	} else if (tmpint < 48) {
						                		setPoints();
						                		return false;
						                	} else return true;
						                }
			 	                    	default:
					 	     		    {
					 	     		    	return false;
					 	     		    }
			 	                	}
						        // Enter vibrates, hides the soft keyboard and is consumed, so it
						        // never reaches the field.
						        case KeyEvent.KEYCODE_ENTER:
						        				 {

						        					viber.vibrate(50);
						        				 // to hide an keyboard
						        			
						 					 InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						 					 inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
						 					          InputMethodManager.HIDE_NOT_ALWAYS);

						 				    return true;
						 				    }
			 	                // Delete is always let through and triggers a points refresh.
			 	                case KeyEvent.KEYCODE_DEL :
					 	     				{
					 	     				setPoints();
					 	     				viber.vibrate(50);
					 	     				return false;
					 	     				}
	 
			                }
						}
						return false;
			}
				});

					 // Calories use the shared watcher, but this key listener allows one more
					 // character than the other nutrient fields.
					 caloriesText = (EditText)nlayoutview.findViewById(R.id.caloriestext);
					 caloriesText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					 caloriesText.addTextChangedListener(fatTextWatcher);
					 caloriesText.setOnKeyListener(new OnKeyListener() {
			
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN)	
			            {
						switch (keyCode)
					     {
						    case KeyEvent.KEYCODE_BACK:
						{
						finish();
						return true;
						}

		 	                case KeyEvent.KEYCODE_7:
		 	                case KeyEvent.KEYCODE_8:
		 	                case KeyEvent.KEYCODE_9:
		 	                case KeyEvent.KEYCODE_0:
		  	                case KeyEvent.KEYCODE_1:
		 	                case KeyEvent.KEYCODE_2:
		 	                case KeyEvent.KEYCODE_3:
		 	                case KeyEvent.KEYCODE_4:
		 	                case KeyEvent.KEYCODE_5:
		 	                case KeyEvent.KEYCODE_6:
		 	                case KeyEvent.KEYCODE_PERIOD:
		 	                    {
		 	       		    	viber.vibrate(50);
				                EditText editView = (EditText)v;
				                // With a point present, keys are accepted while the length is
				                // below 5; without one, while it is below 4. So "250" accepts a
				                // fourth digit, giving "2500", and "2500" then blocks further
				                // digits and the period key.
				                if (editView.getText().toString().indexOf(".") >=0 ) {
					 	     		  	if (editView.getText().length() < 5) {
					 	     				
					 	     				setPoints();
					 	     				
					 	     				return false;
					 	     			} else return true;                	
			 	                } else if (editView.getText().length() < 4) {
			 	                    setPoints();
		 	                    	return false;
		 	                    } else return true;
		 	                    }

		 	                    case KeyEvent.KEYCODE_DEL :
		 	     				{
		 	     				setPoints();
		 	     				viber.vibrate(50);
		 	     				return false;
		 	     				}	
			            }
			        }
						return false;
					}
					 
			      });
						 

					 // The fat field receives the initial focus, which matches where FlipView puts
					 // the cursor in food mode.
					 fatText = (EditText)nlayoutview.findViewById(R.id.fattext);
					 fatText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					 fatText.addTextChangedListener(fatTextWatcher);
					 fatText.requestFocus();
					 fatText.setOnKeyListener(new OnKeyListener() {
			
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN)	
			            {
						switch (keyCode)
					     {
						    case KeyEvent.KEYCODE_BACK:
						{
						finish();
						return true;
						}

		 	                case KeyEvent.KEYCODE_7:
		 	                case KeyEvent.KEYCODE_8:
		 	                case KeyEvent.KEYCODE_9:
		 	                case KeyEvent.KEYCODE_0:
		  	                case KeyEvent.KEYCODE_1:
		 	                case KeyEvent.KEYCODE_2:
		 	                case KeyEvent.KEYCODE_3:
		 	                case KeyEvent.KEYCODE_4:
		 	                case KeyEvent.KEYCODE_5:
		 	                case KeyEvent.KEYCODE_6:
		 	                case KeyEvent.KEYCODE_PERIOD:
		 	                    {
		 	       		    	viber.vibrate(50);
				                EditText editView = (EditText)v;
				                // With a point, keys are accepted up to four characters, as in
				                // "12.5". Without one they are accepted up to three, as in "123",
				                // and the period key is then also blocked.
				                if (editView.getText().toString().indexOf(".") >=0 ) {
					 	     		  	if (editView.getText().length() < 4) {
					 	     				
					 	     				setPoints();
					 	     				
					 	     				return false;
					 	     			} else return true;                	
			 	                } else if (editView.getText().length() < 3) {
			 	                    setPoints();
		 	                    	return false;
		 	                    } else return true;
		 	                    }

		 	                    case KeyEvent.KEYCODE_DEL :
		 	     				{
		 	     				setPoints();
		 	     				viber.vibrate(50);
		 	     				return false;
		 	     				}	
			            }
			        }
						
						return false;
					}
					 
			      });

					 // Same length limits and key handling as the fat field.
					 proteinText = (EditText)nlayoutview.findViewById(R.id.proteintext);
					 proteinText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					 proteinText.addTextChangedListener(fatTextWatcher);
					 proteinText.setOnKeyListener(new OnKeyListener() {
				
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN)	
			            {
						switch (keyCode)
					     {
						    case KeyEvent.KEYCODE_BACK:
						{
						finish();
						return true;
						}

		 	                case KeyEvent.KEYCODE_7:
		 	                case KeyEvent.KEYCODE_8:
		 	                case KeyEvent.KEYCODE_9:
		 	                case KeyEvent.KEYCODE_0:
		  	                case KeyEvent.KEYCODE_1:
		 	                case KeyEvent.KEYCODE_2:
		 	                case KeyEvent.KEYCODE_3:
		 	                case KeyEvent.KEYCODE_4:
		 	                case KeyEvent.KEYCODE_5:
		 	                case KeyEvent.KEYCODE_6:
		 	                case KeyEvent.KEYCODE_PERIOD:
		 	                    {
		 	       		    	viber.vibrate(50);
				                EditText editView = (EditText)v;
				                if (editView.getText().toString().indexOf(".") >=0 ) {
					 	     		  	if (editView.getText().length() < 4) {
					 	     				
					 	     				setPoints();
					 	     				
					 	     				return false;
					 	     			} else return true;                	
			 	                } else if (editView.getText().length() < 3) {
			 	                    setPoints();
		 	                    	return false;
		 	                    } else return true;
		 	                    }

		 	                    case KeyEvent.KEYCODE_DEL :
		 	     				{
		 	     				setPoints();
		 	     				viber.vibrate(50);
		 	     				return false;
		 	     				}	
			            }
			        }
						return false;
					}
					 
			      });

					 // The intensity field opens the level overlay instead of the keyboard, both
					 // when clicked and when it gains focus.
					 intensityText = (EditText)nlayoutview.findViewById(R.id.intensitytext);
					 intensityText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				    	intensityText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							    intensitylayout.setVisibility(View.VISIBLE);
							    intensityvisible = true;
								InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							          InputMethodManager.HIDE_NOT_ALWAYS);
						    }
				    	});

				    	intensityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View v, boolean hasFocus) {
							
							if (hasFocus) {
							    intensitylayout.setVisibility(View.VISIBLE);
							    intensityvisible = true;
								InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							          InputMethodManager.HIDE_NOT_ALWAYS);
							}
							}  	
				    	});
					 
					 // Same length limits and key handling as the fat field.
					 fiberText = (EditText)nlayoutview.findViewById(R.id.fibertext);
					 fiberText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					 fiberText.addTextChangedListener(fatTextWatcher);
					 fiberText.setOnKeyListener(new OnKeyListener() {
				
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN)	
			            {
						switch (keyCode)
					     {
						    case KeyEvent.KEYCODE_BACK:
						{
						finish();
						return true;
						}

		 	                case KeyEvent.KEYCODE_7:
		 	                case KeyEvent.KEYCODE_8:
		 	                case KeyEvent.KEYCODE_9:
		 	                case KeyEvent.KEYCODE_0:
		  	                case KeyEvent.KEYCODE_1:
		 	                case KeyEvent.KEYCODE_2:
		 	                case KeyEvent.KEYCODE_3:
		 	                case KeyEvent.KEYCODE_4:
		 	                case KeyEvent.KEYCODE_5:
		 	                case KeyEvent.KEYCODE_6:
		 	                case KeyEvent.KEYCODE_PERIOD:
		 	                    {
		 	       		    	viber.vibrate(50);
				                EditText editView = (EditText)v;
				                if (editView.getText().toString().indexOf(".") >=0 ) {
					 	     		  	if (editView.getText().length() < 4) {
					 	     				
					 	     				setPoints();
					 	     				
					 	     				return false;
					 	     			} else return true;                	
			 	                } else if (editView.getText().length() < 3) {
			 	                    setPoints();
		 	                    	return false;
		 	                    } else return true;
		 	                    }

		 	                    case KeyEvent.KEYCODE_DEL :
		 	     				{
		 	     				setPoints();
		 	     				viber.vibrate(50);
		 	     				return false;
		 	     				}	
			            }
			        }
						return false;
					}
					 
			      });
			    	 
				    	 // nameTextWatcher filters the characters of the name and toggles the save
				    	 // buttons.
				    	 nameText = (EditText)nlayoutview.findViewById(R.id.nametext);
				    	 nameText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				    	 nameText.addTextChangedListener(nameTextWatcher);
						 nameText.setOnKeyListener(new OnKeyListener() {
					
							@Override
							public boolean onKey(View v, int keyCode, KeyEvent event) {
							if (event.getAction() == KeyEvent.ACTION_DOWN)	
				            {
			 	                	// This check also runs on each key-down, before the key
			 	                	// reaches the text, so it sees the name as it was before the
			 	                	// key. The watcher checks again after the change.
			 	                	if (nameText.getEditableText().toString().trim().length() >= 3) {
			 	                      activityBtnImg.setEnabled(true);
			 	                      foodBtnImg.setEnabled(true);
			 	                     
			 	                	} else {
			 	                		 activityBtnImg.setEnabled(false);
			 	                		 foodBtnImg.setEnabled(false);
			 	                    }
							switch (keyCode)
						     {
			 	                case KeyEvent.KEYCODE_ENTER:
		  	       		    	viber.vibrate(50);

			 	     				 // to hide an keyboard
								 InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								 inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
								          InputMethodManager.HIDE_NOT_ALWAYS);

							    return true;
			 	                default:
			 	                	 break;
				            }
				        }
							return false;
						}
						 
				      });

	         // The tracker button row starts hidden because food mode is the default, and the food
	         // tab is marked pressed after 200 ms.
	         RelativeLayout trackerfoodlayout = (RelativeLayout)nlayoutview.findViewById(R.id.trackerfoodlayout);
			 RelativeLayout trkrbtnLayout = (RelativeLayout)trackerfoodlayout.findViewById(R.id.trkrbtnlayout);
		     trkrbtnLayout.setVisibility(View.INVISIBLE);
			 nlayoutview.postDelayed(new Runnable() {
					public void run() {
						foodact.setPressed(true);
		         	}
		         }, 200);
	    }
	    /**
	     * Sees keys for the whole screen before any view does. If the inherited allowMenuKey
	     * returns true, the event is consumed. On key-down, Home is always consumed. Back closes
	     * the intensity overlay if it is open; otherwise, unless the event was canceled, it closes
	     * the navigator drawer if that is open, or else finishes with result 0. Back is consumed
	     * in every case. Key-up events and all other keys go to the default dispatch.
	     */
	    @Override
	    public boolean dispatchKeyEvent(KeyEvent event)
	    {
	        final boolean evResult;
	        boolean mf = this.allowMenuKey(event);
	        if (mf) {
	        	evResult = true;
	        } else {
	        	if(event.getAction() == KeyEvent.ACTION_DOWN)
                {
	                switch (event.getKeyCode())
                    {
                        case KeyEvent.KEYCODE_HOME:
                        {
 	       					 // Home key-down is consumed whether or not the event was canceled.
 	       					 if (!event.isCanceled())
             		          {
             		          }
 	       					
   		                    return true;
                        }
                    	case KeyEvent.KEYCODE_BACK:
                    	{
                    		if (intensityvisible) {
                    			intensitylayout.setVisibility(View.INVISIBLE);
                    			intensityvisible = false;
             		        } else if (!event.isCanceled())
             		         {
             		        		 // navAdapter exists only for member users, so visitors always
             		        		 // take the finish path.
             		        		 if (!(navAdapter==null) && navAdapter.IsDrawerOpen()) navAdapter.closeDrawer(); else {
             		        		 setResult(0);
             		        		 finish();
             		        		 }
  			                  }
                    		return true;
                    	}
                    }
                    
	        	}
	        	
	        	// Keys not handled above go on to the focused view, which is where the field key
	        	// listeners run.
	        	evResult = super.dispatchKeyEvent(event);
	        }
	    	
	        return evResult;
	    }

        /**
         * Handles the return from a detail screen opened with request code 3003. StackedViewer is
         * cleared first, so onResume, which runs after this callback, does not reopen that screen.
         * A result of 9999 is passed back to a caller whose short class name is
         * ".viewcontrollers.WWAddTrackerItem"; for any other caller the daily tracker is brought
         * forward. In both cases this screen finishes. Any other result code only clears
         * StackedViewer.
         */
        @Override
        public void onActivityResult(int reqCode, int resCode, Intent data) {
                  super.onActivityResult(reqCode, resCode, data);             
                  if (reqCode == 3003) {
                		  StackedViewer="";
                		  if (resCode == 9999) {
                	      String tmpstr="";
				  	      if (getCallingActivity()!=null) {
						    tmpstr = getCallingActivity().getShortClassName();
					      }
		  	  		      if (tmpstr.equals(".viewcontrollers.WWAddTrackerItem")) {
			 	                setResult(9999);
			 	                finish();
		   	  		      } else {
		                        try {
		                    		getClass();
		                        	Intent intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWDailyTracker"));
		                        	// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing daily
		                        	// tracker instance forward instead of stacking a new one.
		                        	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		                            startActivity(intent);
		                        } catch (ClassNotFoundException e) {
		                            e.printStackTrace();
		                        }
		                        finish();
		   	  		     }
                	  }
		      }
        }
	    
        /**
         * While StackedViewer is set, reopens that detail screen. On resumes after the first,
         * unless the screen is finishing or the user type is "Finish", it refreshes the weight
         * field and calls fastAppSwitching.
         */
        @Override
        public void onResume()
        {
             super.onResume();

             if(!StackedViewer.equals("")) {
                try {
            	    final Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
 		            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
 	                // The relaunch uses the same request code 3003, so its result clears
 	                // StackedViewer again.
 	                startActivityForResult(intent,3003);
               } catch (ClassNotFoundException e) {
                   e.printStackTrace();
               }
             } 
             // Any resume that fails this check clears initialResume, which is how the first
             // resume switches it off.
             if (!initialResume && !this.isFinishing() && !Globals.UserType.equals("Finish")) {
            	 EditText weightText = (EditText)nlayoutview.findViewById(R.id.weighttext);
     		     // Same 2.2 scaling of the member's weight as in onCreate.
     		     if (WWApplication.getMemberUser() != null) weightText.setText(Utils.shortRound(WWApplication.getMemberUser().getWeight() * 2.2));
            	 super.fastAppSwitching();
             } else initialResume = false;

        }

	    /**
	     * Saves every input field, the points string and the mode flag to a private preferences
	     * file named after the package plus ".calcpreferences". commit writes synchronously before
	     * onPause returns.
	     */
	    @Override
	    public void onPause()
	    {
	        super.onPause();
	        SharedPreferences prefs = getSharedPreferences(getPackageName()+ ".calcpreferences", 0);
	        SharedPreferences.Editor prefsed = prefs.edit();
     	    prefsed.putString("fiber", fiberText.getEditableText().toString());
     	    prefsed.putString("points", pointsText);
     	   prefsed.putString("name", nameText.getEditableText().toString());
     	    prefsed.putString("intensity", intensityText.getEditableText().toString());
    	    prefsed.putString("duration", durationText.getEditableText().toString());
    	    prefsed.putString("protein", proteinText.getEditableText().toString());
    	    prefsed.putString("calories", caloriesText.getEditableText().toString());
    	    prefsed.putString("fat", fatText.getEditableText().toString());
    	    
    	    prefsed.putBoolean("isquickfood", IsQuickFood);
			
	        // Commit the edits!
	        prefsed.commit();

	    }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.calculator, menu);
	        return true;
	    }

	    /**
	     * clearAll empties every input. The watchers then run on each cleared field, so points are
	     * recomputed and both save buttons end up disabled. Other items go to the superclass.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        boolean ohs = true;
	    	 switch (item.getItemId())
             {
             case R.id.clearAll:
                  fiberText.setText("");
                  nameText.setText("");
                  intensityText.setText("");
                  durationText.setText("");
                  proteinText.setText("");
                  caloriesText.setText("");
                  fatText.setText("");
	              ohs = true;
                  break;
             default:
                 ohs = super.onOptionsItemSelected(item);
             }
	       
	        return ohs;
	    }
	    
        /**
         * Clears and releases the navigator adapter, which exists only for member users, before
         * the superclass teardown.
         */
        @Override
        public void onDestroy() {
        		if (navAdapter != null) {
        			navAdapter.clear();
        		    navAdapter = null;
        		}
                 System.gc();
                 super.onDestroy();
        }
        
        /**
         * Starts a request chain from a non-empty list. The first entry's command id, parameters
         * and dialog message form a WWCommand with a not-done result, which is submitted to the
         * shared thread pool as a WebServiceRequest. A new OnlineTaskHandler receives the whole
         * list, start index 0, the progress dialog and this activity; it is attached to the
         * command and later given the task id that execute returns. An empty list throws at
         * get(0).
         */
        private void doTasks(List<RefreshEntry> cmds) {

            final RefreshEntry first = cmds.get(0);

            WWCommandResult commandResult = new WWCommandResult();
            commandResult.setDone(false);
            WWCommand command = new com.belvarex.mobile.classes.WWCommand(first.id, commandResult);
            ohandler = new OnlineTaskHandler(getApplicationContext(), cmds, 0, lastDialog, this);
            command.setHandler(ohandler);
            command.setParams(first.entry);
            currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(first.dialogMessage, command, getApplicationContext()));
            ohandler.setCurrentTaskId(currentTaskId);
            lastDialog.setMessage(first.dialogMessage);
        }

		/**
		 * Builds the server-unavailable dialog from the progress dialog's context, cancels the
		 * progress dialog, and then shows the error.
		 */
		@Override
		public void onError() {
    	     final AlertDialog dlg = Globals.serverUnavailableDialog(lastDialog.getContext());
             lastDialog.cancel();
    	     dlg.show();
		}

		/**
		 * Runs after a request chain succeeds. A non-empty saved member-food id means a food was
		 * created: its row is copied into recently_added, and in food mode the detail screen
		 * opens. The activity-mode navigation below runs whenever IsQuickFood is false. The
		 * progress dialog is cancelled at the end.
		 */
		@Override
		public void onSuccess() {
			 if (!WWWebServices.getSaveMemberFoodId().equals("")) {  
                 try {
                     // The id is parsed as a long before it is joined into the SQL, so non-numeric
                     // text throws and is only logged. In the copied row, the food column is 1
                     // exactly when recipe plus meal is 0.
                     final long itemId = Long.parseLong(WWWebServices.getSaveMemberFoodId().trim());
                     WWApplication.executeSQL("insert into recently_added(in_food_db,item_id,activity,meal,recipe,food,name,username,pv2, points,record_date,duration,intensity,flags,portion_id,quantity,xml) select in_food_db,item_id,activity,meal,recipe,case (recipe+meal) when 0 then 1 else 0 end,name,username,pv2, points,record_date,duration,intensity,flags,portion_id,quantity,xml " +
                    		"from member_foods where item_id="+ itemId);
                 } catch (Exception ex) {
                    Log.e(COMPONENT, "failed to copy member foods food item to recently added", ex);
                 }
                 
                 if (IsQuickFood) {
              		try {
	        				// StackedViewer is set before the launch, so onResume can reopen the
	        				// same screen until its result clears the field.
	        				if(aliased) StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerFoodAlias";
	        				else StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerFoodCalc";
        			final Intent intent = new Intent(getBaseContext(), Class.forName(StackedViewer));
        			// Each extra key is the package name followed by a suffix, and each value is
        			// taken from lastMemberFoodParams or the saved id.
        			intent.putExtra(getApplicationContext().getPackageName() + ".food_id", WWWebServices.getSaveMemberFoodId());
        			intent.putExtra(getApplicationContext().getPackageName() + ".foodname", lastMemberFoodParams.Name);
        			intent.putExtra(getApplicationContext().getPackageName() + ".memberfood", true);
        			intent.putExtra(getApplicationContext().getPackageName() + ".foodpoints", lastMemberFoodParams.Points);
        			intent.putExtra(getApplicationContext().getPackageName() + ".fiber", lastMemberFoodParams.Fiber);
        			intent.putExtra(getApplicationContext().getPackageName() + ".fat", lastMemberFoodParams.Fat);
        			intent.putExtra(getApplicationContext().getPackageName() + ".carbs", lastMemberFoodParams.Carbs);
        			intent.putExtra(getApplicationContext().getPackageName() + ".protein", lastMemberFoodParams.Protein);
        			startActivityForResult(intent,3003);
                   } catch (ClassNotFoundException e) {
                       e.printStackTrace();
                   }
                 } else {
               	  String tmpstr = "";
                   if (getCallingActivity()!=null) {
                		 tmpstr = getCallingActivity().getShortClassName();
                   }
              	  // Same caller check as in onActivityResult: result 9999 goes back to a
              	  // ".viewcontrollers.WWAddTrackerItem" caller; otherwise the daily tracker is
              	  // brought forward and this screen finishes.
              	  if (tmpstr.equals(".viewcontrollers.WWAddTrackerItem")) {
              		setResult(9999);
	                finish();
              	  } else {
	        				getApplicationContext().getClass();
	        				
	                   try {
               		final Intent intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWDailyTracker"));
               		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        			startActivity(intent);   
                      } catch (ClassNotFoundException e) {
                          e.printStackTrace();
                      }
	               
	               finish();
              	  }
                 }
			 }

			// Activity mode leaves through the same caller check, whether or not a food id was
			// set.
			if (!IsQuickFood) {
           	  String tmpstr="";
		  	  if (getCallingActivity()!=null) {
					tmpstr = getCallingActivity().getShortClassName();
			  }
       	  		  if (tmpstr.equals(".viewcontrollers.WWAddTrackerItem")) {
	 	                setResult(9999);
	 	                finish();
	   	  		  } else {
	        				getApplicationContext().getClass();
	                   try {
                    		final Intent intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWDailyTracker"));
                    		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                   	        startActivity(intent);
                    } catch (ClassNotFoundException e) {
	                        e.printStackTrace();
	                    }
                    finish();
	   	  		  }
				
			}
			lastDialog.cancel();
		}
		
	    /**
	     * Handles messages for a single save command. It acts only when the message's "command"
	     * equals saveCommand: it cancels the progress dialog, shows the server-unavailable dialog
	     * on a non-zero "errorCode", and otherwise opens the food detail screen with the stored
	     * MemberFoodEntry values, as onSuccess does with lastMemberFoodParams.
	     */
	    public class SaveTaskHandler extends Handler {
	        WWWebServices.MemberFoodEntry params;
	  	    Context ctx;

	        public SaveTaskHandler(Context ctx, WWWebServices.MemberFoodEntry params) {
	            this.params = params;
		  	    this.ctx = ctx;
	        }

	        @Override
	        public void handleMessage(Message msg) {
	            final int tasknum = msg.getData().getInt("command");
	            if (tasknum == saveCommand) {
	            	lastDialog.cancel();
	                if (msg.getData().getInt("errorCode") != 0) {
    	                final AlertDialog dlg = Globals.serverUnavailableDialog(ctx);
	        	        dlg.show();
	                    // The early return skips super.handleMessage for failed saves.
	                    return;
	                }
	    			 // With an empty saved id, nothing is opened, but the dialog has already been
	    			 // cancelled.
	    			 if (!WWWebServices.getSaveMemberFoodId().equals("")) {  
	                  		try {
		        				if(aliased) StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerFoodAlias";
		        				else StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerFoodCalc";
	        				
	        			    	final Intent intent = new Intent(getBaseContext(), Class.forName(StackedViewer));
	        			    	intent.putExtra(getApplicationContext().getPackageName() + ".food_id", WWWebServices.getSaveMemberFoodId());
	        			    	intent.putExtra(getApplicationContext().getPackageName() + ".foodname", params.Name);
	        			    	intent.putExtra(getApplicationContext().getPackageName() + ".memberfood", true);
	        			    	intent.putExtra(getApplicationContext().getPackageName() + ".foodpoints", params.Points);
	        			    	intent.putExtra(getApplicationContext().getPackageName() + ".fiber", params.Fiber);
	        			    	intent.putExtra(getApplicationContext().getPackageName() + ".fat", params.Fat);
	        			    	intent.putExtra(getApplicationContext().getPackageName() + ".carbs", params.Carbs);
	        			    	intent.putExtra(getApplicationContext().getPackageName() + ".protein", params.Protein);
	        			    	startActivityForResult(intent,3003);
	                      
	                       } catch (ClassNotFoundException e) {
	                           e.printStackTrace();
	                       }
	    			 }
	                 
	             }
	            super.handleMessage(msg);
	        }
	    }

		/**
		 * Acts only on messages whose "command" equals GetLightTrackerWeek. It leaves through the
		 * same caller check as the activity branch of onSuccess and then cancels the progress
		 * dialog; every message is still passed to super.handleMessage.
		 */
		public class TaskHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
		    
			  int tasknum = msg.getData().getInt("command");
              if (tasknum == GetLightTrackerWeek) {
        	  String tmpstr="";
		  	  if (getCallingActivity()!=null) {
			    tmpstr = getCallingActivity().getShortClassName();
		      }
          	  if (tmpstr.equals(".viewcontrollers.WWAddTrackerItem")) {
     	        setResult(9999);
     	        finish();
       	  		  } else {
                	getApplicationContext().getClass();
                   try {
            		   final Intent intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWDailyTracker"));
            	       intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            	       startActivity(intent);
                   } catch (ClassNotFoundException e) {
                       e.printStackTrace();
                   }

                   finish();
       	  		  }
                lastDialog.cancel();
              }
                super.handleMessage(msg);
            }
        }

}
