/*
 * Builds the home-screen widget's remote view each time the widget updates. When there is no
 * member user or the user type is Visitor, all three badge areas are hidden. Otherwise each area's
 * visibility comes from a badge string saved in one of two preference files, and the combined area
 * shows when either badge shows. The icon always gets a tap action that opens the splash activity,
 * and the finished view is pushed to every instance of this provider at once.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;

public class AppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context ctx, AppWidgetManager mgr, int[] appWidgetIds) {
    	ComponentName me = new ComponentName(ctx, AppWidget.class);

    	RemoteViews updateViews = new RemoteViews("com.belvarex.mobile", R.layout.widget);
    	
    	if (WWApplication.getMemberUser() == null || "Visitor".equals(Globals.UserType)) {
        	updateViews.setViewVisibility(R.id.wtlayout, View.INVISIBLE);
        	updateViews.setViewVisibility(R.id.utlayout, View.INVISIBLE);
        	updateViews.setViewVisibility(R.id.bothlayout, View.INVISIBLE);
    	}
    	else {
    	    boolean viewBoth = false;

    	    SharedPreferences uniquePrefs = ctx.
    	    	getSharedPreferences (
    	    		"com.belvarex.mobile.preferences",
    	    		Context.MODE_PRIVATE);

        	SharedPreferences wtprefs = ctx.getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWWeightTracker", Context.MODE_PRIVATE);
        	// An empty or missing badge string hides the weight area; any non-empty value shows
        	// it.
        	String tmpstr = wtprefs.getString("badge_preference", "");
         	if (! tmpstr.equals("")) {
        		updateViews.setViewVisibility(R.id.wtlayout, View.VISIBLE);
        		viewBoth = true;
        	}
        	else {
        		updateViews.setViewVisibility(R.id.wtlayout, View.INVISIBLE);
        	}
         	
        	wtprefs = ctx.getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWUntrackedItems", Context.MODE_PRIVATE);
 			// The untracked badge key ends with Globals.Username, so each user name reads its own
 			// stored value.
 			tmpstr = wtprefs.getString("badge_preference_" + Globals.Username, ""); 
 			if (! tmpstr.equals("")) {
	    		updateViews.setViewVisibility(R.id.utlayout, View.VISIBLE);
	    		viewBoth = true;
	    		String wrkstr = ctx.getString(R.string.itemsUntracked);
	    		// Only the text after the first comma is shown, so "2,5" gives "5"; with no comma,
	    		// indexOf returns -1 and the whole string is kept.
	    		tmpstr = tmpstr.substring(tmpstr.indexOf(",") + 1);
	    		wrkstr = wrkstr.replace("{val}", tmpstr);
	    		updateViews.setTextViewText(R.id.utText, wrkstr);		
        	}
			else {
	    		updateViews.setViewVisibility(R.id.utlayout, View.INVISIBLE);
			}
 				
        	if (viewBoth) {
            	updateViews.setViewVisibility(R.id.bothlayout, View.VISIBLE);
        	}
        	else {
            	updateViews.setViewVisibility(R.id.bothlayout, View.INVISIBLE);
        	}
    	}
    	
       	// The launcher-style intent names the splash activity explicitly, and
       	// FLAG_ACTIVITY_NEW_TASK is needed because it starts from outside an activity.
       	Intent intent = new Intent(Intent.ACTION_MAIN, null);
       	intent.addCategory(Intent.CATEGORY_LAUNCHER);
         
     	ComponentName cn = new ComponentName("com.belvarex.mobile", "com.belvarex.mobile.WWSplashScreen");
   		intent.setComponent(cn);
         
         
   		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent myPI = PendingIntent.getActivity(ctx, 0, intent, 0);
    	
    	updateViews.setOnClickPendingIntent(R.id.wwiconimg, myPI);

    	mgr.updateAppWidget(me, updateViews);
    }

}
