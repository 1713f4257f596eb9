/*
 * Cordova web view client that serves script, stylesheet and TrueType font requests from bundled
 * assets and hands links without "webnav" to other apps. It also replaces a failed page with a
 * blank page and an alert. Assets are looked up under IAAssets by the last segment of the request
 * path, and the request falls through to the superclass when that lookup yields nothing.
 * onPageFinished treats a title containing "not found" as a 404 and routes it through
 * onReceivedError. That dialog's OK button finishes the host activity.
 */
package com.welvitix.interapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.welvitix.utility.InterAppUtility;

import java.io.IOException;
import java.util.Locale;

import org.apache.cordovaIA.CordovaInterface;
import org.apache.cordovaIA.CordovaWebView;
import org.apache.cordovaIA.CordovaWebViewClient;

/**
 * 
 *     The InterceptWebViewClient.
 *
 */
public class InterceptWebViewClient extends CordovaWebViewClient 
{
	private static final String TAG = "InterceptWebViewClient";
	private static final String CSS_TYPE = "text/css";
	private static final String JS_TYPE = "text/javascript";
	private static final String TTF_TYPE = "font/x-font-ttf";
	private static final String ENCODING = "UTF-8";
	private static final String HTML_TYPE = "text/html";
	
	private AssetManager assetManager;
	private CordovaInterface cordova; 
	
	/**
	 * Set at construction and reset on each intercepted asset, so the logged figure is the
	 * milliseconds since the previous intercept, or since construction for the first one.
	 */
	private long startTime = System.currentTimeMillis();
	
	public InterceptWebViewClient(CordovaInterface cordova, CordovaWebView webview, AssetManager assetManager)
	{
		super(cordova, webview);
		this.assetManager = assetManager;
		this.cordova = cordova;
	}
		
	@Override 
	public void onPageFinished(WebView view, String url) 
	{
		super.onPageFinished(view, url);
		// Masks any auth value before logging, so "a?auth=xyz&b=1" is logged as
		// "a?auth=[hidden]&b=1".
		Log.d(TAG, "onPageFinished(" + url.replaceAll("auth=[^&]*", "auth=[hidden]")	+ ")");
		// The check ignores case, so a title such as "Page Not Found" triggers the error path with
		// code 404.
		if (view.getTitle() != null && (view.getTitle().toLowerCase(Locale.getDefault()).contains("not found")))
		{
			Log.e(TAG, "OnPageFinished - getTitle() - CONTAINS NOT FOUND");
			this.onReceivedError(view, 404, "Page not found", url);
		}
	}
	
	@Override 
	public WebResourceResponse shouldInterceptRequest(WebView view, String url)
	{
		String[] tokens = url.split("/");
		String fName = tokens[tokens.length-1];
		
		WebResourceResponse wr = null;
		
		String lower = fName.toLowerCase(Locale.getDefault());
		String mime = null;
				
		// The checks use contains and run in this order, so a name holding both ".js" and ".css"
		// gets the script type.
		if (lower.contains(".js"))
			mime = JS_TYPE;
		else if (lower.contains(".css"))
			mime = CSS_TYPE;
		else if (lower.contains(".ttf"))
			mime = TTF_TYPE;
		
		if (mime != null)
			wr = getWebResourceFromAsset(fName, mime);
			
		// A null from the asset lookup, whether from an unknown type, an old SDK or a missing
		// file, defers to the superclass.
		return wr != null ? wr : super.shouldInterceptRequest(view, url);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean external = false;
		// Returning false keeps "webnav" URLs in this web view, while any other URL is sent as a
		// VIEW intent and returning true stops the web view from loading it.
		if (url.toLowerCase(Locale.getDefault()).contains("webnav"))
		{
			external = false;
		}
	    else
	    {
	        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        // Android requires this flag to start an activity from a context that is not an
	        // activity.
	        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        try
	        {
	            view.getContext().startActivity(i);
	        }
	        catch (ActivityNotFoundException anfe)
	        {
	            Log.w(TAG, "No activity found to view " + url);
	        }
	        // Set even when no app could handle the URL, so the web view still does not load it.
	        external = true;
	    }
		
		return external;
	}
		
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		Log.d(TAG, "onReceivedError(" + errorCode + ", " + description + ", " + failingUrl.replaceAll("auth=[^&]*", "auth=[hidden]") + ")");
		
		// Blanks the view before the dialog appears so the failed content is not left showing
		// behind it.
		view.loadData("<html><body bgcolor='#FFFFFF'></body></html>", HTML_TYPE, ENCODING);
		
		final Activity iaActivity = cordova.getActivity();
		final InterAppOverrideConfig override = InterAppOverrideConfig.getInstance();
		
		try
		{
			String popupTitle = iaActivity.getString(R.string.interapp_alert_title);	
			
			AlertDialog alert = 
					
				InterAppUtility.CreateDialog(
						iaActivity, popupTitle, 
	                    R.drawable.interapp_dialog_warning, 
	                    override.GetServiceErrorMessage(), 
	                    false);
			
			alert.setButton(
	                    AlertDialog.BUTTON_POSITIVE, 
	                    iaActivity.getString(R.string.interapp_ok_btn),                       
	                    new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface arg0, int arg1) {
	                        iaActivity.finish();
	                    }
	                });

			alert.show();
		}
		catch (Exception ex)
		{
			// If building or showing the dialog throws, the activity is finished directly instead.
			cordova.getActivity().finish();
		}
	}
	
	@TargetApi(11)
	private WebResourceResponse getWebResourceFromAsset(String fName, String mime)
	{
		Log.d(TAG, "Attempting intercept of " + fName);
		
		WebResourceResponse stream = null;
		
		try
		{
			String targetFile = "IAAssets/" + fName;
			// This WebResourceResponse constructor is only used from API 11 on, and older versions
			// log a warning and return null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				long endTime = System.currentTimeMillis();
				String logMsg = "[" + (endTime - startTime) + "]";
				
				Log.i(TAG, "InterApp Load Component: " + logMsg + " Intercept from Assets: " + fName);
				startTime = System.currentTimeMillis();
				// The web view reads the opened stream, and a missing asset makes open throw
				// IOException, which leaves the result null.
				stream = new WebResourceResponse(mime, ENCODING, assetManager.open(targetFile));
			}
			else
			{
				Log.w(TAG, "Asset was not intercepted. Your SDK Version is too low! " + targetFile);
			}
		}
		catch (IOException ioe)
		{
			Log.e(TAG, String.format("Exception reading asset: %s. Exception=%s", fName, ioe.getMessage()));
		}
		
		return stream;
	}

}
