/*
 * Shows an about screen whose buttons open web pages taken from string resources, the newsletter
 * subscription screen or the meeting finder, alongside a navigation drawer. A static DisplayMode
 * chooses between the normal view and a find-meeting state that changes the title and hides the
 * content. Back steps from find-meeting to view before it finishes the screen. onResume skips
 * fastAppSwitching only on the resume after onCreate, while finishing, or for user type "Finish",
 * and onDestroy releases the adapter. The static isEmailValid helper uses no activity state.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WWAboutWW extends CPSActivity{
	/**
	 * VIEW shows the content area; FINDMEETING hides it and retitles the screen, as applied in
	 * changeMode.
	 */
	public enum DisplayMode {
		VIEW, FINDMEETING
	};

	/**
	 * Because this field is static, the mode outlives any single instance: a recreated screen
	 * starts in whatever mode was last set, and starts in VIEW only when none was ever set.
	 */
	private static DisplayMode mode = null;
    private RelativeLayout viewLayout;
    private ScrollView scrollView;
    private TextView activityTitle;
    private boolean initialResume = true;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // COMPONENT is the tag used for this screen's log messages.
        COMPONENT = "WWAboutWW";
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // layoutview is an inherited field; the drawer adapter and all view lookups below go
        // through it.
        layoutview = new RelativeLayout(this.getBaseContext());
        
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater vi = (LayoutInflater) this.getBaseContext().getSystemService(inflater);

        View view1 = vi.inflate(R.layout.aboutww, layoutview, true);
        setContentView(layoutview);
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());
        
        // These lookups run only while the fields are still null, which they are in a new
        // instance.
        if (viewLayout == null)
        	viewLayout = (RelativeLayout) layoutview.findViewById(R.id.RelativeLayout01);
        
        if (activityTitle == null)
        	activityTitle = (TextView) layoutview.findViewById(R.id.activityTitle);
        
        if (scrollView == null) {
        	scrollView = (ScrollView) layoutview.findViewById(R.id.ScrollView01);
        }
               
        // Every button is optional; if the layout lacks one, it simply gets no listener.
        Button btnWhatAreMeetings = (Button)findViewById(R.id.btnWhatAreMeetings);
        if(btnWhatAreMeetings != null) {
        	btnWhatAreMeetings.setOnClickListener(
                    new OnClickListener(){
                        public void onClick(View v) {
        		    		// The page address is read from resources at tap time and opened with
        		    		// ACTION_VIEW, which leaves the choice of app to the system; the next
        		    		// three buttons work the same way.
        		    		Uri uriUrl = Uri.parse(getResources().getString(R.string.WWAboutMeetingFinder));
        		    		Intent intent = new Intent( Intent.ACTION_VIEW, uriUrl );
                            startActivity(intent);
                        }                	
                    }
                );
        }

        Button btnWhatHappensMeeting = (Button)findViewById(R.id.btnWhatHappensMeeting);
        if(btnWhatHappensMeeting != null) {
        	btnWhatHappensMeeting.setOnClickListener(
                    new OnClickListener(){
                        public void onClick(View v) {
        		    		Uri uriUrl = Uri.parse(getResources().getString(R.string.WWAboutWhatHappensMeeting));
        		    		Intent intent = new Intent( Intent.ACTION_VIEW, uriUrl );
                            startActivity(intent);
                        }                	
                    }
                );
        }
        
        Button btnHowDoesItWork = (Button)findViewById(R.id.btnHowDoesItWork);
        if(btnHowDoesItWork != null) {
        	btnHowDoesItWork.setOnClickListener(
                    new OnClickListener(){
                        public void onClick(View v) {
        		    		Uri uriUrl = Uri.parse(getResources().getString(R.string.WWAboutHowOnlineWorks));
        		    		Intent intent = new Intent( Intent.ACTION_VIEW, uriUrl );
                            startActivity(intent);
                        }                	
                    }
                );
        }

        Button btnWhatDoYouGet = (Button)findViewById(R.id.btnWhatDoYouGet);
        if(btnWhatDoYouGet != null) {
        	btnWhatDoYouGet.setOnClickListener(
                    new OnClickListener(){
                        public void onClick(View v) {
        		    		Uri uriUrl = Uri.parse(getResources().getString(R.string.WWAboutWhatDoYouget));
        		    		Intent intent = new Intent( Intent.ACTION_VIEW, uriUrl );
                            startActivity(intent);
                        }                	
                    }
                );
        }
        
        Button btnSubscribeNews = (Button)findViewById(R.id.btnSubscribeNews);
        if(btnSubscribeNews != null) {
        	btnSubscribeNews.setOnClickListener(
                    new OnClickListener(){
                        public void onClick(View v) {
                        	// This listener catches any Exception, which is wider than the
                        	// ClassNotFoundException caught for the meeting finder, and only logs
                        	// it under COMPONENT.
                        	try {
                       			Intent intent = new Intent(getBaseContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWSubscribeNewsletter"));
                       			startActivity(intent);
                      	    }
                        	catch (Exception ex) {
                        		Log.e(COMPONENT, "firing up newsletter subscribe", ex);
                        	}           
                        }
                    }
                );
        }
        
        Button btnFindMeeting = (Button)findViewById(R.id.btnFindMeeting);
        if(btnFindMeeting != null) {
        	btnFindMeeting.setOnClickListener(
                    new OnClickListener(){
                        public void onClick(View v) {
                        	try {
                       			Intent intent = new Intent(getApplicationContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWMeetingFinder"));
                       			startActivity(intent);
                      	    }
                        	catch(ClassNotFoundException e) {
                        		Log.e(COMPONENT, "calling WWMeetingFinder", e);
                        	}
                        }
                    }
                );
        }
        
        // A null mode means no instance has set one yet; changeMode then applies the title and
        // visibility for the chosen mode.
        if (mode == null) {
        	mode = DisplayMode.VIEW;
        }
        changeMode(mode);
    }
    
    /**
     * Stores the new mode in the static field before it updates the title and content visibility;
     * INVISIBLE keeps the content's space in the layout.
     */
    private void changeMode(DisplayMode newmode) {
    	
    	mode = newmode;
    	
    	switch(mode) {
        	case VIEW:
            	activityTitle.setText(getBaseContext().getString(R.string.aboutWW));
        		viewLayout.setVisibility(View.VISIBLE);
        		break;
        	case FINDMEETING:
            	activityTitle.setText(getBaseContext().getString(R.string.meetingfinder));
        		viewLayout.setVisibility(View.INVISIBLE);
                break;
    	}
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
    	// Back key-downs are always consumed, canceled or not. For uncanceled ones, an open drawer
    	// closes first, then FINDMEETING returns to VIEW, and any other case finishes.
    	if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_BACK:
                    if (!event.isCanceled())
                    {
                    	if (navAdapter.IsDrawerOpen()) {
                    		navAdapter.closeDrawer();
                    	 } 
                    	else if (mode == null) {
	                        finish();
                    	}
                    	else {
                    		switch(mode) {
		    	            	case FINDMEETING: 
		    	            		changeMode(DisplayMode.VIEW);
		    	            		break;
		    	            	default:
                            	 finish();
                    		}
                    	}
                    }
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Returns whether the whole string matches a simple address shape: word characters, dots or
     * hyphens, then an @, then one or more labels each ending in a dot, then a final part of 2 to
     * 4 letters.
     */
    public static boolean isEmailValid(String email) {
		boolean isValid = false;
		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}
    
    @Override
    public void onResume() {
    	super.onResume();
        if (initialResume == true || isFinishing() || Globals.UserType.equals("Finish")) {
        	initialResume = false;
        }
        else {
        	super.fastAppSwitching();
        }
    }
    
    @Override
    public void onDestroy() {
    	// Clears the adapter's items and drops the reference before the superclass teardown runs.
    	if (navAdapter != null) {
        	navAdapter.clear();
        	navAdapter = null;
    	}
    	System.gc();
    	super.onDestroy();
    }
}
