/*
 * Reports the device's active network state and classifies it as wifi, 2g, 3g, 4g, none or
 * unknown, optionally mapping that code to a readable label. GetNetworkInfo queries
 * ConnectivityManager, IsConnected and GetConnectionInfo build on its result, and getType reads
 * the network's type and subtype names.
 */
package com.welvitix.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

public class Connectivity{
	private static InterAppUtility logger = new InterAppUtility(Connectivity.class.getName());
	
	/**
	 * Returns null when the device has no active network.
	 */
	public static NetworkInfo GetNetworkInfo(Context currentContext){
		ConnectivityManager connectivityManager =
				(ConnectivityManager) currentContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		
		return netInfo;
	}
	
	/**
	 * Calls with an Activity argument bind to this overload, which tolerates a null activity by
	 * returning null.
	 */
	public static NetworkInfo GetNetworkInfo(Activity activity){
		    NetworkInfo netInfo = null;
		    if (activity == null)
		    	return netInfo;
		    ConnectivityManager connectivityManager =
		            (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);
		    netInfo = connectivityManager.getActiveNetworkInfo();
		    return netInfo;
	}
	
	public static boolean IsConnected(Context currentContext){
		// A null NetworkInfo, meaning no active network, counts as disconnected.
		NetworkInfo currentNetworkInfo = GetNetworkInfo(currentContext);
		
		if(currentNetworkInfo != null){
			return currentNetworkInfo.isConnected();
		}
		else
			return false;
	}
	
	public static String GetConnectionInfo(NetworkInfo currentNetworkInfo, boolean translate){
		// Null info yields "unknown" rather than "none"; only a present but disconnected network
		// yields "none".
		String type = "unknown";
		if(currentNetworkInfo != null){
		    if (!currentNetworkInfo.isConnected())
		        type = "none";
		    else
		        type = getType(currentNetworkInfo);
		}
		
		logger.d("Connectivity", "Connection Type: " + type);
		
		// With translate set, "3g" becomes "Cell 3G connection"; every code produced above has a
		// label in the lookup map.
		if(translate){
			type =  translateConnection(type);
		}
		
		return type;
	}

	private static String getType(NetworkInfo currentNetworkInfo) {
	    String result = "unknown";
	    if (currentNetworkInfo != null) {
	        // Type and subtype names are lowercased so the comparisons ignore case, e.g. a subtype
	        // name of "LTE" matches "lte" and gives "4g".
	        String type = currentNetworkInfo.getTypeName().toLowerCase();
	        if (type.equals("wifi")) {
	        	result = "wifi";
			} 
	        else if (type.equals("mobile")) {
	            type = currentNetworkInfo.getSubtypeName().toLowerCase();
	            if (type.equals("gsm")
	                    || type.equals("gprs")
	                    || type.equals("edge")) {
	                result = "2g";
	            } 
	            else if (type.startsWith("cdma")
	                    || type.equals("umts")
	                    || type.equals("1xrtt")
	                    || type.equals("ehrpd")
	                    || type.equals("hsupa")
	                    || type.equals("hsdpa")
	                    || type.equals("hspa")) {
	                // Any subtype name starting with "cdma" lands here, alongside the listed
	                // names.
	                result = "3g";
	            } 
	            else if (type.equals("lte")
	                    || type.equals("umb")
	                    || type.equals("hspa+")){
	                result = "4g";
	            }
	        } // End else if mobile
	    } // End if currentNetworkInfo != null
	    else{
	    	result = "none";
	    }
	    
	    // Mobile subtypes not listed, and network types other than wifi or mobile, leave the
	    // result as "unknown".
	    return result;
	}
	
	private static String translateConnection(String type){
		// The map is rebuilt on each call, and a code without an entry would return null.
		HashMap<String, String> connectionLookup = new HashMap<String, String>();
		
		connectionLookup.put("unknown", "Unknown connection");
		connectionLookup.put("ethernet", "Ethernet connection");
	    connectionLookup.put("wifi", "Wifi connection");
	    connectionLookup.put("2g", "Cell 2G connection");
	    connectionLookup.put("3g", "Cell 3G connection");
	    connectionLookup.put("4g", "Cell 4G connection");
	    connectionLookup.put("none", "No network connection");
	    
	    return connectionLookup.get(type);
	}
}
