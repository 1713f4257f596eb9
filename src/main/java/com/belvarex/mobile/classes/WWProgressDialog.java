/*
 * Shows a cancelable, indeterminate progress dialog. When back closes it, it dismisses itself and
 * then calls progressDialogCancelled on the context if that is a CPSActivity or CPSListActivity.
 */
package com.belvarex.mobile.classes;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

public class WWProgressDialog extends ProgressDialog {
	private Context context;

	public WWProgressDialog(final Context context, final String title, final String message) {
		super(context);
		this.context = context;
		setCancelable(true);
		setTitle(title);
		setMessage(message);
		setIndeterminate(true);
	}
	
	@Override
	public void onBackPressed() {
		Log.d("ProgressDialog", "onBackPressed");
		if (isShowing()) {
			dismissAndNotify();
		}
	    else {
			Log.d("ProgressDialog", "onBackPressed back pressed but dialog not showing");
		}
	}
	
	/**
	 * Acts on key-down only: a back press while showing dismisses, notifies and returns true to
	 * mark the event consumed; every other key, and every key-up, returns false.
	 */
	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		final boolean result;
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
        	Log.d("ProgressDialog", "dialog got down key " + event.getKeyCode());
        	switch (event.getKeyCode()) {
        	case KeyEvent.KEYCODE_BACK: 
	        	if(isShowing()){
					Log.d("ProgressDialog", "dialog dispatchKeyEvent back pressed and dialog showing");
					dismissAndNotify();
	        		result = true;
	        	}
	        	else {
		    		result = false;
	        	}
	    		break;

        	default:
        		result = false;
        		break;
        	}
        }
        else {
    		result = false;
        }
		return result;
	}

	private void dismissAndNotify() {
		Log.d("ProgressDialog", "dismissAndNotify");
		dismiss();
		// dismiss runs first, so the dialog is already closed when the activity is told; any other
		// context type is only logged.
		if(context instanceof CPSActivity){
			((CPSActivity)context).progressDialogCancelled();
		}
		else if (context instanceof CPSListActivity) {
			((CPSListActivity)context).progressDialogCancelled();
		}
		else {
			Log.d("ProgressDialog", context.toString());
		}
	}
}
