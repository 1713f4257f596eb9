/*
 * Shows the terms and conditions screen. The agree button opens the EULA viewer for a result under
 * request code 3000. Four link buttons each open a URL read from a string resource, through
 * whatever app handles ACTION_VIEW for it. onResume follows the same first-resume rule as the
 * app's other screens.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;

public class WWTermsConds extends CPSActivity {
	
	private AlertDialog.Builder alertbox;
	/**
	 * True until the first onResume after onCreate.
	 */
	private boolean initialResume = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Must come before setContentView, since window features cannot be requested after content
    	// is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.termsconds);
		
		ImageView agreebutton = (ImageView)findViewById(R.id.btnappagree);
		agreebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Class<?> c;
				getApplicationContext().getClass();
				try {
					// The EULA screen is looked up by class name at run time; if the class is not
					// found, the stack trace is printed and nothing opens.
					c = Class.forName("com.belvarex.mobile.viewcontrollers.WWViewEULA");
					Intent intent = new Intent(getApplicationContext(), c );
					startActivityForResult(intent, 3000);
					
					
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		
		alertbox = new AlertDialog.Builder(this);
		String question = getApplicationContext().getString(R.string.launchBrowserQuestion);
		String title = getApplicationContext().getString(R.string.launchingBrowserTitle);
		getApplicationContext().getString(R.string.yes);
		String no = getApplicationContext().getString(R.string.no);
		
        alertbox.setTitle(title);
	    alertbox.setMessage(question);
	    // The no button's listener is empty, so tapping it only dismisses the dialog, which dialog
	    // buttons do by default.
	    alertbox.setNegativeButton(no, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface arg0, int arg1) {
	        }
	    }); 		
		
		
		ImageView subagreebutton = (ImageView)findViewById(R.id.btnsubagree);
		subagreebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                // The URL is read from resources on each tap and handed to startActivity as an
                // ACTION_VIEW intent; the other three link buttons work the same way with their
                // own string resource.
                Uri uriUrl = Uri.parse(getResources().getString(R.string.WWSubscriptionAgreementURL));
                Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(intent);

			}
		});
		
		ImageView webtermsbutton = (ImageView)findViewById(R.id.btnwebterms);
		webtermsbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                Uri uriUrl = Uri.parse(getResources().getString(R.string.WWWebsiteTermsAndConditonsURL));
                Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(intent);
				
			}
		});
		
		ImageView groundrulesbutton = (ImageView)findViewById(R.id.btngrndrules);
		groundrulesbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                Uri uriUrl = Uri.parse(getResources().getString(R.string.WWCommunityGroundRulesURL));
                Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(intent);
				
			}
		});

		ImageView privacypolicybutton = (ImageView)findViewById(R.id.btnprivacypol);
		privacypolicybutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                Uri uriUrl = Uri.parse(getResources().getString(R.string.WWPrivacyPolicyURL));
                Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(intent);
				
			}    			
		});
	}
	
    @Override
    public void onResume() {
        super.onResume();
        
    	// The first resume only clears initialResume. Later resumes call fastAppSwitching unless
    	// the activity is finishing or Globals.UserType equals "Finish".
    	if ( ! initialResume && !isFinishing() && !Globals.UserType.equals("Finish") ) {
    		super.fastAppSwitching();
    	} else {
    		initialResume = false;
    	}    	
    }		
	
}
