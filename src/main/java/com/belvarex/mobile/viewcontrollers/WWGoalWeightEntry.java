/*
 * Lets the member enter a goal weight, checks it against a range and posts it to the web service.
 * The lower bound comes from the member's healthy BMI range and the upper bound from a
 * start-weight intent extra. A TextWatcher trims the entry as it is typed. The update button posts
 * command 34 with the weight and command 18 with a date, and it registers TaskHandler only on the
 * second. When the handler gets a message whose id matches that post, it writes the entered value
 * into the member's goal weight, shows a confirmation and finishes on OK.
 */
package com.belvarex.mobile.viewcontrollers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class WWGoalWeightEntry extends CPSActivity {
	
	TaskHandler taskhandler;
	RelativeLayout nlayoutview;
	ProgressDialog lastDialog;
	EditText BMIWeight;
	/**
	 * Whole-number part of the healthy range's minimum weight, used as the inclusive lower bound.
	 */
	int minBMIWeight;
	/**
	 * Start weight from the intent extra, or 500 if the extra is absent; goal entries must stay
	 * below it.
	 */
	int maxBMIWeight;
	/**
	 * Starts at 1 and is replaced by the id that postCommand returns for command 18; TaskHandler
	 * compares incoming message ids against it.
	 */
	int SetGoalWeightCommand = 1;
	private ImageView updateButton;
    /**
     * Lets the first onResume after creation skip fastAppSwitching.
     */
    private boolean  initialResume = true;
    /**
     * PointsTarget text captured before posting; after the reply it is compared with the current
     * week header to detect a changed target.
     */
    private String dailyPointsTarget = ""; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        nlayoutview = new RelativeLayout(getApplicationContext());
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater vi;
        vi = (LayoutInflater) getApplicationContext().getSystemService(inflater);
        vi.inflate(R.layout.goalweightentry, nlayoutview, true);
        setContentView(nlayoutview);
		taskhandler = new TaskHandler();
        lastDialog = new ProgressDialog(this);
        minBMIWeight = WWApplication.getMemberUser().getHealthyBMIRange().getMinWeight().getWholeValue();
        Intent intent = this.getIntent();
        maxBMIWeight = intent.getIntExtra(getApplicationContext().getPackageName() + ".weight_start",500);
        TextView tv = (TextView) findViewById(R.id.trackerbtntext);
		if(tv != null) tv.setTypeface(WWApplication.getWWFont());
		updateButton = (ImageView) findViewById(R.id.trackerbutton);
		updateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager in = (InputMethodManager) WWGoalWeightEntry.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				String entered = BMIWeight.getText().toString();
				// Blank input does nothing and shows no dialog.
				if ((entered != null) && (entered.trim().length() != 0)){
				float tmpint = Float.parseFloat(entered);
				AlertDialog dlg;
				WWCommand wrkCommand;
			       	// A value equal to the start weight is rejected along with larger ones.
			       	// Because of this, the final else branch is reached for values below
			       	// minBMIWeight.
			       	if (tmpint >= maxBMIWeight){
			       		dlg = Globals.alertDialog(lastDialog.getContext(), "", v.getContext().getString(R.string.weightTrackerGoalGreaterThanStart));
						dlg.show();						
			       	}
			       	else if ((tmpint >= minBMIWeight) && (tmpint <= maxBMIWeight)){
							if (WWWebServices.getTodayTrackerWeek() != null) {
								String tmpstr = WWWebServices.getTodayTrackerWeek().getWeekHeader();
								// Captured before the post so that the handler can tell whether
								// the server changed the target.
								dailyPointsTarget = Utils.getXMLElementValue(tmpstr,"PointsTarget");
							}
							else
								dailyPointsTarget = "";
							WWCommandResult wrkCommandResult = new WWCommandResult();
							wrkCommandResult.setDone(false);
							// No handler is set on this command, so this activity reacts only to
							// the reply to command 18.
							wrkCommand = new WWCommand(34,wrkCommandResult) ;
							WWWebServices.SetWeightEntry wparams = Objects.requireNonNull(WWApplication.getInstanceWS()).new SetWeightEntry();
							int index = 0;
							String strval = BMIWeight.getText().toString();
							// Text without a decimal point gets ".00" appended, so "150" is sent
							// as "150.00", while "150.5" is sent unchanged. WholeValue and
							// FractionalValue are sent as "0" in both cases.
							index = strval.indexOf(".");
							if (index == -1) {
								wparams.Value = strval + ".00";
								wparams.WholeValue ="0";
								wparams.FractionalValue = "0";
							}
							else {
								wparams.Value = strval;
								wparams.WholeValue ="0";
								wparams.FractionalValue = "0";
							}
							wparams.Referrer = "PMTrackerController";
							wrkCommand.setParams(wparams);
							WWWebServices.postCommand(wrkCommand);
							WWCommandResult wrkCommandResult1 = new WWCommandResult();
							wrkCommandResult1.setDone(false);
							WWCommand wrkCommand1 = new WWCommand(18,wrkCommandResult1) ;
							DateEntry params = new DateEntry();
							// Parsing and formatting with the same pattern rewrites the tracker
							// day's date as zero-padded year-month-day. Without a tracker day
							// date, the device's current date is used instead.
							if ((WWWebServices.getTodayTrackerDay() != null) && (!WWWebServices.getTodayTrackerDay().getDate().equals(""))){
					    		ParsePosition pos = new ParsePosition(0);
					    		SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd");
					    		Date DisplayDate = formatter.parse(WWWebServices.getTodayTrackerDay().getDate(), pos);
					    		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
								String DisplayDateText = "" + df1.format(DisplayDate);
					    		params.Date = DisplayDateText;
							}
							else {
						        Date DisplayDate = Calendar.getInstance().getTime();
						        @SuppressLint("SimpleDateFormat")
								SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
						        String DisplayDateText = "" + df1.format(DisplayDate);
						        params.Date = DisplayDateText;
							}
				   			params.Referrer = "PMTrackerController";
							wrkCommand1.setParams(params);
							wrkCommand1.setHandler(taskhandler);
							// This returned id is what TaskHandler matches before it updates the
							// goal weight.
							SetGoalWeightCommand = WWWebServices.postCommand(wrkCommand1);
							// The progress dialog stays up until TaskHandler cancels it after the
							// matching reply.
							lastDialog.setMessage("Setting Goal Weight...");
							lastDialog.show();
							
						}	
					else {
							AlertDialog.Builder dialog = new AlertDialog.Builder(lastDialog.getContext());
							String strnum;
				    		if (tmpint < minBMIWeight)
				    			dialog.setTitle(v.getContext().getString(R.string.weightTrackerGoalTooSmall));
				    		else
				    			dialog.setTitle(v.getContext().getString(R.string.weightTrackerGoalWeightTooBig));
							// {val1} and {val2} are filled with the minimum and start weights,
							// showing the allowed range.
							String tstr = getApplicationContext().getString(R.string.bmiWeightRangeMessage);
							strnum = "" + minBMIWeight;
							tstr = tstr.replace("{val1}",strnum);
							strnum = "" + maxBMIWeight;
							tstr = tstr.replace("{val2}",strnum);
							dialog.setMessage(tstr);
						    dialog.setNegativeButton(v.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface arg0, int arg1) {
				                	arg0.dismiss();
				                }
				                });
						    dialog.show();
					}
				}
				}
			});
        TextView wrkText = (TextView) nlayoutview.findViewById(R.id.currentgoaltext);
        String tmpstr = getApplicationContext().getString(R.string.currentgoalweight);
        tmpstr = tmpstr.replace("{val}", "" + Utils.shortRound(WWApplication.getMemberUser().getGoalWeight().getValue()));
        wrkText.setText(tmpstr);
        TextView wrkText1 = (TextView) nlayoutview.findViewById(R.id.weightlabel);
        tmpstr = getApplicationContext().getString(R.string.selectweight);
        tmpstr = tmpstr.replace("{val}", ""+minBMIWeight);
        wrkText1.setText(tmpstr);
		BMIWeight = (EditText) nlayoutview.findViewById(R.id.goalweightedit);
		BMIWeight.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// The watcher is attached before the initial setText, so the prefilled goal weight is also
		// trimmed and enables the update button.
		BMIWeight.addTextChangedListener(maxBMITextWatcher);
		BMIWeight.setText("" + Utils.shortRound(WWApplication.getMemberUser().getGoalWeight().getValue()));
	}
	
	
	
	
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// A canceled back press is ignored. Otherwise the activity finishes with code
				// 1234, but the event still goes on to the default dispatch because this branch
				// breaks instead of returning.
				if (!event.isCanceled()) {
					setResult(1234);
					finish();
				}
				break;
			default:
				break;
        }
        break;
    }
    return super.dispatchKeyEvent(event);
  }
	
	@Override
    public void onResume() {
        super.onResume();
        // fastAppSwitching runs only on later resumes, and not while finishing or when
        // Globals.UserType is "Finish".
        if (initialResume || isFinishing() || Globals.UserType.equals("Finish")){
            initialResume = false;
        }
        else {
                super.fastAppSwitching();
            }
    }
	
	// Keeps the goal weight entry below the start weight and limits its length and decimals
	private TextWatcher maxBMITextWatcher = new TextWatcher(){
		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			}
			public void afterTextChanged(Editable s) {
				try {
					if (s.length() == 0) {
						// With an empty field the update button is disabled, so no empty value can
						// be submitted.
						updateButton.setEnabled(false);
					}
					else {
						updateButton.setEnabled(true);
						float tmpint = Float.parseFloat(s.toString());
						// Values above one less than the start weight are replaced. For example,
						// with a start of 200, typing 250 becomes "199".
						if (tmpint > (maxBMIWeight - 1)) {
							BMIWeight.setText("" + (maxBMIWeight - 1));
						}
						int period = s.toString().indexOf(".");
						int len = s.toString().length();
						// With a decimal point and fewer than 5 characters, one digit after the
						// point is kept: "1.23" becomes "1.2", and a lone "." becomes "0.". From 5
						// characters on, the text is cut to 5: "123.45" becomes "123.4".
						if (period != -1){
							if (len < 5) {
								if (len > (period + 2)){
									s.delete(period + 2, len);
								}
								else
									if (len == 1) {
										s.insert(0, "0");
									}
							}
							else
								if (len >= 5) {
									s.delete(5, len);
								}
						}
						else {
							// Without a decimal point, at most three digits are kept, so "1234"
							// becomes "123".
							if (s.length() >= 3) {
								s.delete(3, s.length());
							}
						}
					}
				}
				catch (NumberFormatException e) {
					// Text that does not parse loses its last character, so "12a" becomes "12".
					s.delete(s.length() - 1 , s.length());
				}
			}
		  };
	
	 /**
	  * Created in onCreate without a Looper argument, so messages are handled on the thread that
	  * created the activity.
	  */
	 public class TaskHandler extends Handler {

	        @Override
	        public void handleMessage(Message msg) {
	            // The command id arrives in the message's data bundle under "command". Messages
	            // with other ids only reach the base handler.
	            int tasknum = msg.getData().getInt("command");
	            AlertDialog.Builder dialog;
	            if (tasknum == SetGoalWeightCommand){
	            	int index = 0;
					String strval = BMIWeight.getText().toString();
					index = strval.indexOf(".");
					// Splits the entered text at the point: "150.5" gives whole 150, fractional 5
					// and value 150.5, and "150." gives fractional 0. Text without a point sets
					// the whole value and the value from the full text.
					if (index != -1) {
	   	 				WWApplication.getMemberUser().getGoalWeight().setFractionalValue(strval.length() == index + 1 ? 0 : Integer.parseInt(strval.substring(index + 1)));
	   	 				WWApplication.getMemberUser().getGoalWeight().setWholeValue(Integer.parseInt(strval.substring(0, index)));
	   	 				WWApplication.getMemberUser().getGoalWeight().setValue(Float.parseFloat(strval));
					}
					else {
	   	 				WWApplication.getMemberUser().getGoalWeight().setFractionalValue(0);
	   	 				WWApplication.getMemberUser().getGoalWeight().setWholeValue(Integer.parseInt(BMIWeight.getText().toString()));
	   	 				WWApplication.getMemberUser().getGoalWeight().setValue(Float.parseFloat(BMIWeight.getText().toString()));
					}
					dialog = new AlertDialog.Builder(lastDialog.getContext());
					String tstr = getApplicationContext().getString(R.string.goalWeightSetOK);
					tstr = tstr.replace("{val}",strval);
					dialog.setMessage(tstr);
		   			// A new target is reported only when one was captured before posting and the
		   			// week header's PointsTarget now differs. In that case its inner Value element
		   			// is shown.
		   			if ((!dailyPointsTarget.equals("")) && (WWWebServices.getTodayTrackerWeek() != null)) {
						String tmpstr = WWWebServices.getTodayTrackerWeek().getWeekHeader();
						if (!(dailyPointsTarget.equals(Utils.getXMLElementValue(tmpstr,"PointsTarget")))){
							dailyPointsTarget = Utils.getXMLElementValue(tmpstr,"PointsTarget");
							dailyPointsTarget = Utils.getXMLElementValue(dailyPointsTarget,"Value");
							tstr = tstr + "\n\n" + getApplicationContext().getString(R.string.dailypointstarget);
							// The first {val} was already filled, so this replace fills the
							// placeholder in the appended points-target text.
							tstr = tstr.replace("{val}",""+dailyPointsTarget);
							dialog.setMessage(tstr);
						}
					}
					dialog.setNegativeButton(lastDialog.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface arg0, int arg1) {
		                	arg0.dismiss();
		                	// OK closes the activity without setting a result.
		                	finish();
		                }
		                });
					lastDialog.cancel();
					dialog.show();
	            }
	            super.handleMessage(msg);
	        }

	    };

}
