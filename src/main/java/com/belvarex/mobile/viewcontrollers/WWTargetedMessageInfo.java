/*
 * Shows a targeted message that arrives in the launching intent as XML-like text, with buttons
 * chosen from its call-to-action list and from intent flags. onCreate reads the extras and fills
 * the title, subtitle, weight label and combined main text. It also starts a background download
 * of the first image that is not a .swf file, then adds buttons in a fixed order, or a plain OK
 * button when none apply. The new-goal button launches the goal weight entry screen and records
 * its class name in StackedViewer. onActivityResult clears that name and finishes; onResume
 * relaunches the recorded screen while the name is still set.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.classes.CPSActivity;

public class WWTargetedMessageInfo extends CPSActivity{
	
	/**
	 * Start weight from the intent, passed on unchanged to the goal weight entry screen.
	 */
	private int startWeight;
	private boolean initialResume = true;
	/**
	 * Class name of a screen launched from here that has not yet reported back; empty when there
	 * is none.
	 */
	private String StackedViewer = "";
	RelativeLayout layoutView;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		LayoutInflater vi; 
		
		super.onCreate(savedInstanceState);

    	requestWindowFeature(Window.FEATURE_NO_TITLE);	
    	layoutView = new RelativeLayout(getApplicationContext());
    	String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
    	vi = (LayoutInflater) getApplicationContext().getSystemService(inflaterService);
    	vi.inflate(R.layout.targetedmessage, layoutView, true);
    	setContentView(layoutView);		
		
		Intent intent = getIntent();

		// Every extra key is the package name plus a suffix; a missing int or boolean extra falls
		// back to 0 or false.
		startWeight = intent.getIntExtra(getApplicationContext().getPackageName() + ".weight_start", 0);
		String TargetedMessage = intent.getStringExtra(getApplicationContext().getPackageName() + ".targetedmessage");
		boolean IsInMaintenance = intent.getBooleanExtra(getApplicationContext().getPackageName() + ".isinmaintenance", false);
		boolean triggergoalreached = intent.getBooleanExtra(getApplicationContext().getPackageName() + ".triggergoalreached", false);
		// Becomes true only through a call-to-action with Id 2 below.
		boolean settenpercentgoal = false;
		
		
		String title					= Utils.getXMLElementValue(TargetedMessage, "Title");
		String subtitle					= Utils.getXMLElementValue(TargetedMessage, "SubTitle");
		String weightlabel 				= Utils.getXMLElementValue(TargetedMessage, "WeightLabel");
		String mainmessage 				= Utils.getXMLElementValue(TargetedMessage, "MainMessage");
		String newgoalmessage 			= Utils.getXMLElementValue(TargetedMessage, "NewGoalMessage");
		String rapidlossmessage 		= Utils.getXMLElementValue(TargetedMessage, "RapidLossMessage");
		String calltoactionsmessage 	= Utils.getXMLElementValue(TargetedMessage, "CallToActions");
		String images 					= Utils.getXMLElementValue(TargetedMessage, "Images");
		String bitmapSrc = null;
		
		// The loop relies on cutXMLElement removing the element just read, so the next
		// getXMLElement call returns the following image. It stops when an empty string comes
		// back.
		if ( !images.equals("") ) {
			String image = Utils.getXMLElement(images, "TargetedMessageImage");
			while ( !image.equals("") ) {
				images = Utils.cutXMLElement(images, "TargetedMessageImage");
				
				String imageSrc = Utils.getXMLElementValue(image, "Src");
				
				//Skip Flash files and download the first other image
				String ext = imageSrc.substring(imageSrc.length() - 4);
				// The test uses the last four characters: "promo.swf" is skipped and the next
				// image is tried, while "promo.png" is chosen and ends the loop.
				if ( !ext.equals(".swf")) {
					bitmapSrc = imageSrc;
					break;
				}
				image = Utils.getXMLElement(images, "TargetedMessageImage");
			}							
		}
		// If there are no images, all of them are ".swf", or the download returns null, the image
		// view keeps its layout default. The download runs off the UI thread.
		if ( bitmapSrc != null ) {
			final String src = bitmapSrc;
			final ImageView imageView = (ImageView)layoutView.findViewById(R.id.targetimage);
			new Thread(new Runnable() {
				public void run() {
					final Bitmap bitmap = HTTPUtils.DownloadImage(src);
					if ( bitmap != null ) {
						// The bitmap is applied through runOnUiThread because views may only be
						// changed on the UI thread.
						runOnUiThread(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				}
			}).start();
		}
		
		TextView titleText = (TextView)layoutView.findViewById(R.id.titletext);
		titleText.setText(title);
		
		TextView subtitleText = (TextView)layoutView.findViewById(R.id.subtitle);
		subtitleText.setText(subtitle);
		
		TextView mainMessageText = (TextView)layoutView.findViewById(R.id.mainmessage);
		String mainText;
		mainText = mainmessage;
		// Each non-empty extra message is appended after a blank line. With main "A", new goal "B"
		// and rapid loss "", the text becomes "A\n\nB".
		if ( !newgoalmessage.equals("") ) { 
			mainText = mainText + "\n\n" + newgoalmessage;
		}
		if ( !rapidlossmessage.equals("") ) {
			mainText = mainText + "\n\n" + rapidlossmessage;
		}
		mainMessageText.setText(mainText);
		
		TextView weightLabelText = (TextView)layoutView.findViewById(R.id.weightlabel);
		weightLabelText.setText(weightlabel);

		LinearLayout calltoactionslayout = (LinearLayout) layoutView.findViewById(R.id.calltoactionslayout);
		
		if ( !calltoactionsmessage.equals("") ) {
			
			String calltoaction = Utils.getXMLElement(calltoactionsmessage, "TMCallToAction");
			// Walks the entries the same way as the image loop. triggergoalreached may already be
			// true from the intent, and any Id other than 1 or 2 is ignored.
			while ( !calltoaction.equals("") ) {
				calltoactionsmessage = Utils.cutXMLElement(calltoactionsmessage, "TMCallToAction");
				//ID 1 = Create New Goals
				//ID 2 = Show Ten Percent Goal
				
				String idstr = Utils.getXMLElementValue(calltoaction, "Id");
				if ( idstr.equals("1") ) {
					triggergoalreached = true;
				}
				
				if ( idstr.equals("2") ) {
					settenpercentgoal = true;
				}
				calltoaction = Utils.getXMLElement(calltoactionsmessage, "TMCallToAction");
			}
		}

		// Records whether any of the three specific buttons was added, which decides whether the
		// generic OK button is needed.
		boolean buttonsadded = false;
		
		// Buttons are added in a fixed order (new goal, ten percent, maintenance), and several can
		// appear together. Each one inflates the same button layout into its own container.
		if ( triggergoalreached ) {
			RelativeLayout calltoactionview = new RelativeLayout(getApplicationContext());
			vi.inflate(R.layout.buttonlayout, calltoactionview, true);
			ImageView buttonImage = (ImageView) calltoactionview.findViewById(R.id.defbutton);
			buttonImage.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		        	  Class<?> c;
		              getApplicationContext().getClass();
		              try {
		            	  // The name is stored before launching, so onResume can bring that screen
		            	  // forward until onActivityResult clears it.
		            	  StackedViewer = "com.belvarex.mobile.viewcontrollers.WWGoalWeightEntry";
		            	  c = Class.forName(StackedViewer);
		                  Intent intent = new Intent(getApplicationContext(), c);
		                  intent.putExtra(getApplicationContext().getPackageName() + ".weight_start", startWeight);
		                  //Start the goal weight entry screen
		                  startActivityForResult(intent, 1003);
		                  
		                  
		              } catch (ClassNotFoundException e) {
		                  e.printStackTrace();
		              }
		              // Result 5555 is set on every tap, even if the class lookup failed, and is
		              // returned when this activity later finishes.
		              setResult(5555);
		          }
		        });
			TextView buttonText = (TextView)calltoactionview.findViewById(R.id.defbtntext);
			buttonText.setText(R.string.setNewGoalWeight);
			buttonText.setTypeface(WWApplication.getWWFont());
			
			calltoactionslayout.addView(calltoactionview);
			buttonsadded = true;
		}
		
		if ( settenpercentgoal ) {
			RelativeLayout calltoactionview = new RelativeLayout(getApplicationContext());
			vi.inflate(R.layout.buttonlayout, calltoactionview, true);
			ImageView buttonImage = (ImageView) calltoactionview.findViewById(R.id.defbutton);
			buttonImage.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		        	  // Reports 6666 to the caller and closes this screen at once.
		        	  setResult(6666);
		        	  finish();
		          }
		        });			
			
			TextView buttonText = (TextView)calltoactionview.findViewById(R.id.defbtntext);
			buttonText.setText(R.string.setTenPercentGoalWeight);
			buttonText.setTypeface(WWApplication.getWWFont());
			
			calltoactionslayout.addView(calltoactionview);
			buttonsadded = true;
		}

		if ( IsInMaintenance ) {
			RelativeLayout calltoactionview = new RelativeLayout(getApplicationContext());
			vi.inflate(R.layout.buttonlayout, calltoactionview, true);
			ImageView buttonImage = (ImageView) calltoactionview.findViewById(R.id.defbutton);
			buttonImage.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		        	  finish();
		          }
		        });			
			
			TextView buttonText = (TextView)calltoactionview.findViewById(R.id.defbtntext);
			buttonText.setText(R.string.setMaintainWeight);
			buttonText.setTypeface(WWApplication.getWWFont());
			
			calltoactionslayout.addView(calltoactionview);
			buttonsadded = true;
		}		
		
		// Runs only when none of the three buttons above was added, so the screen always has at
		// least one button that finishes it.
		if ( ! buttonsadded ) {
			//Generic Close Button
			RelativeLayout calltoactionview = new RelativeLayout(getApplicationContext());
			vi.inflate(R.layout.buttonlayout, calltoactionview, true);
			ImageView buttonImage = (ImageView) calltoactionview.findViewById(R.id.defbutton);
			buttonImage.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		        	  finish();
		          }
		        });				
			
			TextView buttonText = (TextView)calltoactionview.findViewById(R.id.defbtntext);
			buttonText.setText(R.string.ok);
			buttonText.setTypeface(WWApplication.getWWFont());
			
			calltoactionslayout.addView(calltoactionview);
		}
		
	}
	
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
    	// Runs for any request code and result, so returning from the launched screen always
    	// closes this one too. Android calls this before onResume, and clearing StackedViewer
    	// first keeps onResume from relaunching it.
    	super.onActivityResult(reqCode, resCode, data);
    	
    	StackedViewer = "";
    	finish();
    }
	
    @Override
    public void onResume() {
        super.onResume();
        
    	// Same first-resume rule as the other screens: the first call only clears the flag.
    	if ( ! initialResume && !isFinishing() && !Globals.UserType.equals("Finish") ) {
    		super.fastAppSwitching();
    	} else {
    		initialResume = false;
    	}

        // A non-empty StackedViewer means the launched screen has not reported back.
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of it forward instead of
        // stacking a new one, under request code 5003.
        if ( ! StackedViewer.equals("") ) {
            try {
                Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 5003);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }        	
        }
    }	
	
	
}
