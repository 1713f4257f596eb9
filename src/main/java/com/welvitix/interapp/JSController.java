/*
 * Exposes methods to page JavaScript under the name "JSController". It also builds a javascript:
 * URL script that assigns window.onNavigatorLoaded to close the progress dialog and
 * window.displayNativeError to show the service error alert. The hooks call through this object,
 * so the script only works in a page where the object is exposed under that name.
 */
package com.welvitix.interapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.webkit.JavascriptInterface;

import com.welvitix.utility.InterAppUtility;

/**
 * JavaScript controller class
 **/
public class JSController 
{	
	public static final String jsKey = "JSController";
	
	private final Activity context;
	private ProgressDialog dialog;
	private String javascript;
	
	private InterAppUtility utility = new InterAppUtility(InterceptWebViewClient.class.getName());

	public JSController(ProgressDialog dialog, Activity context)
	{
		this.context = context;
		this.dialog = dialog;
		
		StringBuilder sb = new StringBuilder();
		sb.append("javascript:(\n"); 
		sb.append("    function() { \n");
		sb.append("window.onNavigatorLoaded = function(){ \n"); 
		sb.append("JSController.HideLoadingSpinner(); };\n");
		sb.append("window.displayNativeError = function(){ \n"); 
		sb.append("JSController.displayErrorAlert(); };\n");
		sb.append("})()\n");
		javascript = sb.toString();
	}
	
	@JavascriptInterface
	public void HideLoadingSpinner()
	{
		try
		{
			// Does not dismiss while the activity is finishing, and an IllegalArgumentException
			// from dismiss is ignored.
			if (!context.isFinishing()) 
			{ 
				dialog.dismiss(); 
			}
		} 
		catch (IllegalArgumentException iae) {}
	}
	
	public String getJavascript() { return javascript; }
    
	@JavascriptInterface
	public void displayErrorAlert()
	{
		// The context is set on the utility before sID and dID resolve the resource names below.
		utility.Ctx = context;
		InterAppUtility.popupStartupAlertDialog(
						context, 
						"Error", 
						InterAppOverrideConfig.getInstance().GetServiceErrorMessage(), 
						context.getString(utility.sID("interapp_ok_btn")), 
						utility.dID("interapp_dialog_warning"));
	}
		
}
