/*
 * Shows the about-the-app screen with up to three tappable list rows and a navigation drawer.
 * Users whose type is neither Visitor nor Registered also get a settings row, and the next row's
 * selector is chosen by the same test. Each row opens its target screen by class name with request
 * code 2003. The resume, destroy and key handlers share the navAdapter field and the initialResume
 * flag, and they call CPSActivity helpers.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;

public class WWAboutTheApp extends CPSActivity{
    /**
     * Root container that the layout is inflated into; it is also handed to the NavigatorAdapter.
     */
    RelativeLayout nlayoutview;
    /**
     * Lets onResume tell the resume that follows onCreate apart from later returns to the screen.
     */
    private boolean initialResume = true;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        nlayoutview =  new RelativeLayout(this.getBaseContext());
        
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater vi = (LayoutInflater) this.getBaseContext().getSystemService(inflater);



        View view1 = vi.inflate(R.layout.abouttheapp, nlayoutview, true);
        setContentView(nlayoutview);
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, nlayoutview, Globals.UserType, new DataTasks());

        ImageView listImg;
        if (!Globals.UserType.equals("Visitor") &&!Globals.UserType.equals("Registered")) {
        	RelativeLayout settingsLayout = (RelativeLayout)findViewById(R.id.RelativeLayout01);
        	if (settingsLayout != null) {
        		settingsLayout.setVisibility(View.VISIBLE);
        	}
        	// The settings row starts WWSettings, looked up by name; a missing class is only
        	// printed.
        	listImg =(ImageView)findViewById(R.id.toplistimg);
        	listImg.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWSettings"));
						startActivityForResult(intent, 2003);
					}
					catch(ClassNotFoundException e) {
						e.printStackTrace();
					}

				}
        	});


		}
        else {
        	RelativeLayout settingsLayout = (RelativeLayout)findViewById(R.id.RelativeLayout01);
        	if (settingsLayout != null) {
        		settingsLayout.setVisibility(View.INVISIBLE);
        	}
        }
        
        // The middle row picks its selector with the same user-type test, so its look follows
        // whether the settings row is shown.
        listImg = (ImageView)findViewById(R.id.midlistimg);
        if (!Globals.UserType.equals("Visitor") &&!Globals.UserType.equals("Registered")) {
        	listImg.setImageResource(R.drawable.midlistselector);
         }
        else {
        	listImg.setImageResource(R.drawable.toplistselector);
        }
        listImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWAbout"));
					startActivityForResult(intent, 2003);
				}
				catch(ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
       });

		// The bottom row opens WWTermsConds in the same way as the other rows.
		ImageView botListImg = (ImageView)findViewById(R.id.botlistimg);
		botListImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(v.getContext(), Class.forName("com.belvarex.mobile.viewcontrollers.WWTermsConds"));
					startActivityForResult(intent, 2003);
				}
				catch(ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

	}
    
    @Override
    public void onResume() {
    	super.onResume();
        // The first resume, a resume while finishing, or a user type of "Finish" only clears the
        // flag; every other resume calls fastAppSwitching.
        if (initialResume == true || isFinishing() || Globals.UserType.equals("Finish")) {
        	initialResume = false;
        }
        else {
        	super.fastAppSwitching();
        }
        // The drawer list is refreshed on every resume, including the first.
        navAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onDestroy() {

    	// After the adapter is cleared and nulled, later key events skip drawer handling, because
    	// dispatchKeyEvent checks it for null.
    	if (navAdapter != null) {
        	navAdapter.clear();
        	navAdapter = null;
    	}
    	System.gc();
    	super.onDestroy();
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
    	boolean rc = false;
    	// allowMenuKey sees each event first; when it returns true, the event goes no further.
    	boolean processed = super.allowMenuKey(event);
    	
    	if (processed) {
    		rc = true;
    	}
    	else {
	    	if (event.getAction() == KeyEvent.ACTION_DOWN)
	        {
	            switch (event.getKeyCode())
	            {
	                case KeyEvent.KEYCODE_BACK:
	                    // An uncanceled Back key-down closes an open drawer, or else finishes the
	                    // screen, and is consumed; a canceled one falls through to the superclass.
	                    if (!event.isCanceled())
	                    {
	                    	if (navAdapter != null && navAdapter.IsDrawerOpen()) {
	                    		navAdapter.closeDrawer();
	                    	 } 
	                    	else {
	                       	 finish();
	                    	}
	                        return true;
	                    }
	                    break;

	            }
	        }
	    	rc = super.dispatchKeyEvent(event);
    	}
        return rc;
    }
}
