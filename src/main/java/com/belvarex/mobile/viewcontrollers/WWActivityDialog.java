/*
 * Hosts a non-cancelable alert dialog whose title, message and button labels come from intent
 * extras, and finishes with a result code when a button is tapped. The title, message, positive
 * and negative fields start null, so each is filled from its extra, and a null or empty extra
 * leaves that part of the dialog out. The negative button returns result 2 before finishing.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.belvarex.mobile.R;

@SuppressWarnings("unused")
public class WWActivityDialog extends Activity {
	String title;
	String message;
	String positive;
	String negative;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout nlayoutview =  new RelativeLayout(this.getApplicationContext());
        
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater vi = (LayoutInflater) this.getApplicationContext().getSystemService(inflater);
        
        View view1 = vi.inflate(R.layout.activitydialog, nlayoutview, true);
        setContentView(nlayoutview);
        Intent intent = getIntent();
		
		AlertDialog.Builder sbuilder = new AlertDialog.Builder(this);
		// With setCancelable(false), the dialog closes only through a button; if the intent
		// carries no button text, no button is shown and the dialog stays open.
		sbuilder.setCancelable(false);
		
		if (title != null) {
			sbuilder.setTitle(title);
		}
		else {
			title = intent.getStringExtra("com.belvarex.mobile.dialog_title");
			if (title != null && ! title.equals("")) {
				sbuilder.setTitle(title);
			}
		}		
		if (message != null) {
			sbuilder.setTitle(message);
		}
		else {
			message = intent.getStringExtra("com.belvarex.mobile.dialog_message");
			if (message != null && ! message.equals("")) {
				sbuilder.setMessage(message);
			}
		}
		if (negative != null) {
	        sbuilder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int id) {
    	    	dialog.dismiss();
				setResult(2);
				finish();
    	    }
			});
		}
		else {
			negative = intent.getStringExtra("com.belvarex.mobile.dialog_button_negative");	
	    	if (negative != null && ! negative.equals("")) {   			
	    		sbuilder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
	        	    public void onClick(DialogInterface dialog, int id) {
	        	    	dialog.dismiss();
	    				setResult(2);
	    				finish();
	        	    }
	    		});
	    	}		
		}
		if (positive != null) {
	        sbuilder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int id) {
    	    	dialog.dismiss();
				setResult(2);
				finish();
    	    }
			});
		}
		else {
			positive = intent.getStringExtra("com.belvarex.mobile.dialog_button_positive");
	    	if (positive != null && ! positive.equals("")) {   			
	    		sbuilder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
	        	    public void onClick(DialogInterface dialog, int id) {
	        	    	dialog.dismiss();
	    				// The positive button built from extras returns result 1, so it differs
	    				// from the negative button's 2.
	    				setResult(1);
	    				finish();
	        	    }
	    		});
	    	}
		}

		// The dialog is shown over the inflated activitydialog layout, and the activity stays open
		// until a button finishes it.
		AlertDialog salert = sbuilder.create();
		salert.show();

	}
	
}
