/*
 * Sets up a Cordova web view and loads the component's start page. loadStartUrl wraps
 * timedLoadStartUrl, turning any exception into a false result, and logs how long the work took.
 * timedLoadStartUrl initializes Cordova config, parses config.xml, initializes the web view and
 * enables JavaScript. It then exposes two JavaScript bridges, builds the start URL from override
 * settings and the auth token, stores a load timeout in the intent extras, and loads the page.
 * initializeServerUrls runs separately and stores the runtime-version, file-caching and logging
 * URLs on the device-info singleton.
 */
package com.welvitix.interapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;

import com.welvitix.utility.InterAppUtility;

import java.util.Locale;

import org.apache.cordovaIA.Config;
import org.apache.cordovaIA.ConfigXmlParser;
import org.apache.cordovaIA.CordovaChromeClient;
import org.apache.cordovaIA.CordovaInterface;
import org.apache.cordovaIA.CordovaWebView;

public class InterAppStartup {

	private InterAppUtility Logger = new InterAppUtility(InterAppStartup.class.getName());
	
	private static final String TAG = "InterAppStartup";
	private ProgressDialog loadingSpinner; 

	public InterAppStartup(Activity l_activity) {
		
		
		Log.d(TAG, "Component startup activity initialized.");
		
	}


	public boolean loadStartUrl(CordovaInterface mCordovaRef, CordovaWebView mCordovaWebView) {
	
		// Timing wraps the try block, so the logged duration also covers attempts that fail.
		long startTime = System.currentTimeMillis();
		
		boolean success = false;
		
	
		try  {
			//  Go on with the core method of loading InterApp
			success = timedLoadStartUrl(mCordovaRef, mCordovaWebView);
			
		} catch (Exception e) {
			
			// After an exception, success keeps its initial false, and false is returned.
			Logger.ec(TAG, "Unexpected IAComponent Hard Failure: " +  InterAppUtility.Stringify(e));
            
		}
		
		long endTime = System.currentTimeMillis();
		
		// The duration is encoded in the debug file name. For example, 1234 ms gives
		// "how_long_startup_took_1234_millis.txt".
		debug("how_long_startup_took_" + (endTime - startTime) + "_millis.txt");

		Logger.dc(TAG, "how_long_startup_took_" + (endTime - startTime) + "_millis.txt");
		
		return success;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private boolean timedLoadStartUrl(CordovaInterface mCordovaRef, CordovaWebView mCordovaWebView) {
		Activity activity = mCordovaRef.getActivity();
		// Config.init and parser.parse must run before init, because init takes the parser's
		// plugin entries, whitelists and preferences.
		Config.init(activity);
		
		//Load plugin entries and whitelists from config.xml
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(activity);
		mCordovaWebView.init(mCordovaRef, new InterceptWebViewClient(mCordovaRef, mCordovaWebView, activity.getAssets()), new CordovaChromeClient(mCordovaRef, mCordovaWebView), parser.getPluginEntries(), parser.getInternalWhitelist(), parser.getExternalWhitelist(), parser.getPreferences());
	
		WebSettings settings = mCordovaWebView.getSettings();
		// Appends " phonegap" to the existing agent string instead of replacing it.
		settings.setUserAgentString(settings.getUserAgentString() + " phonegap");
		settings.setJavaScriptEnabled(true);

		// New client instances are set here after init, so the view ends up using these rather
		// than the ones passed to init.
		InterceptWebViewClient webViewClient = new InterceptWebViewClient(mCordovaRef, mCordovaWebView ,activity.getAssets());
		mCordovaWebView.setWebViewClient(webViewClient);
		mCordovaWebView.setWebChromeClient(new CordovaChromeClient(mCordovaRef, mCordovaWebView));

		InterAppOverrideConfig Override = InterAppOverrideConfig.getInstance();
        // Returns the dialog stored through SetProgressDialog if there is one. Otherwise it
        // returns a new indeterminate dialog showing the loading message.
        Object spinnerInstance = (ProgressDialog) Override.GetProgressDialog(activity, activity.getString(R.string.interapp_loading_msg));
        loadingSpinner =(ProgressDialog) spinnerInstance;
        JSController jsController = new JSController(loadingSpinner, activity);
        // The page's JavaScript can reach this object under the name "JSController". The next line
        // loads whatever getJavascript returns.
        mCordovaWebView.addJavascriptInterface(jsController, "JSController");
        mCordovaWebView.loadUrl(jsController.getJavascript());
        
		AnalyticsController aController = new AnalyticsController(mCordovaWebView.getContext());
		mCordovaWebView.addJavascriptInterface(aController, "TTScript");
		mCordovaWebView.loadUrl(aController.getJavascript());
        
		boolean load_url_success = false;
		// Uses getEnvironmentCode here, while initializeServerUrls uses the enum's toString.
		String env = Override.GetRuntimeEnvironment().getEnvironmentCode();
		String org = Override.GetOrganizationName();
		String app = Override.GetNavigatorName();
		String utyp = Override.GetUserType();
		InterAppAuthToken auth = InterAppAuthToken.getInstance();
		if (!auth.hasValue()) {
			//when auth token is not found we pass 
			//an empty guid representing a failed state
			auth.setValue("00000000-0000-0000-0000-000000000000");
		}
		// With force-error set, the navigator name is swapped for a fixed value before the URL is
		// built.
		if(Override.GetForceError()) {
			app = "zzxxyy213";
		}

        String start_url = InterAppConstants.getDefaultLaunchUrl(env, org, app, auth.toString(), utyp);

        // When no URL can be built, a fallback address is only logged and never loaded, so false
        // is returned.
        if (start_url == null) {
        	
			start_url = "http://203.0.113.10/Maintenance/Html/InterApp_Launcher.html";

			debug("iacomponent_start_failed_details.txt", start_url);
			
			Logger.e(TAG, "Start url: " + start_url);
            
        } 
        else {
 		   
        	// The whole URL is lowercased, token included. The token is lowercased as well so
        	// replace finds it. For example, a token "AB12" appears in the URL as "ab12" and is
        	// masked as "[hidden]".
        	start_url = start_url.toLowerCase(Locale.getDefault());
        	String logged_url = start_url.replace(auth.toString().toLowerCase(Locale.getDefault()), "[hidden]");

        	Log.d(TAG, "Start url: " + logged_url);
        	
            debug("iacomponent_start_url_details.txt", logged_url);

			try {

				// Stores the timeout under "loadUrlTimeoutValue" in the intent extras before
				// loadUrl is called.
				IncreaseCordovaLoadUrlTimeout(mCordovaRef, InterAppConstants.IA_COMPONENT_CORDOVA_TIMEOUT);
				Logger.ec(TAG, "InterAppStartup - timedLoadStartUrl() - Loading: " + logged_url + " with Cordova Timeout: " + InterAppConstants.IA_COMPONENT_CORDOVA_TIMEOUT );			
				mCordovaWebView.loadUrl(start_url);
				// Set only when loadUrl returns without throwing.
				load_url_success = true;
				
			} catch (Exception e) {
				
				Logger.ec(TAG, InterAppUtility.Stringify(e));
	            
			}	
		}
		
		return load_url_success; 
		
	}
	
	private void IncreaseCordovaLoadUrlTimeout(CordovaInterface mCordovaRef, int milliseconds){
		
		Bundle bundle = mCordovaRef.getActivity().getIntent().getExtras();
		
		// getExtras returns null when the intent has no extras, so a new bundle is created.
		// putExtras then merges the bundle back into the intent.
		if (bundle == null) { bundle = new Bundle(); } 
		
		bundle.putInt("loadUrlTimeoutValue", milliseconds);
		
		mCordovaRef.getActivity().getIntent().putExtras(bundle);
		
	}

	public void initializeServerUrls() {
		
		InterAppOverrideConfig override = InterAppOverrideConfig.getInstance();
		// The organization and environment come from the same override singleton used for the
		// start URL, so both reflect the current overrides.
		String env = override.GetRuntimeEnvironment().toString();
		String org = override.GetOrganizationName();
		String uuid = InterAppDeviceInfo.getInstance().getUuid();
		// Matches the default that GetAppVersion returns when no override is set.
		String ver = "0.000009d";
		InterAppDeviceInfo.getInstance().setRuntimeVersionUrl(InterAppConstants.getDefaultRuntimeVersionUrl(env, org, uuid));
		InterAppDeviceInfo.getInstance().setFileCachingUrl(InterAppConstants.getDefaultFileCachingUrl(env, ver));
		InterAppDeviceInfo.getInstance().setDebugLoggingUrl(InterAppConstants.getDefaultLoggingUrl(env, org, uuid));
		
		// The login URL is logged here but not stored anywhere.
		Logger.ec(TAG, "InterAppStartup - initializeServerUrls: " + InterAppConstants.getDefaultLoginUrl(env));
		Logger.ec(TAG, "InterAppStartup - initializeServerUrls: " + InterAppDeviceInfo.getInstance().getRuntimeVersionUrl());
		Logger.ec(TAG, "InterAppStartup - initializeServerUrls: " + InterAppDeviceInfo.getInstance().getFileCachingUrl());
		Logger.ec(TAG, "InterAppStartup - initializeServerUrls: " + InterAppDeviceInfo.getInstance().getDebugLoggingUrl());	
	}
	
	/**
	 * Private one-argument form. The public overload below also passes file contents.
	 */
	private void debug(String filename) {
		InterAppUtility.debug(filename);
	}	

	public void debug(String filename, String contents) {
		InterAppUtility.debug(filename, contents);
	}	
	
	
}
