/*
 * Lists the geocoding results held as XML text by WWWebServices.getGeocodeData and lets the user
 * pick one. onCreate cuts one result element out of that text at a time and adds its formatted
 * address, lat and lng to three lists that share an index. It then inflates one row per address.
 * Tapping a row returns the three values as extras with RESULT_OK. If no usable result is found,
 * an alert finishes with result code 1000, and the back key does the same; if the data is null, no
 * rows and no alert are shown.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;

import java.util.ArrayList;
import java.util.List;

public class WWGeoChoicesDialog extends CPSActivity {
	/**
	 * Parallel lists: index i in each list refers to the same result, and all three grow only
	 * together, so their sizes stay equal.
	 */
	private List<String> mLocations = new ArrayList<String>();
	private List<String> mLatitudes = new ArrayList<String>();
	private List<String> mLongitudes = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout nlayoutview = new RelativeLayout(getApplicationContext());
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater vi;
        vi = (LayoutInflater) getApplicationContext().getSystemService(inflater);
        vi.inflate(R.layout.geochoicesdialog, nlayoutview, true);
        setContentView(nlayoutview);
        int i = 0;
        LinearLayout wrkList = (LinearLayout) nlayoutview.findViewById(R.id.choiceslist);
        String wrkstr = WWWebServices.getGeocodeData();
        if (wrkstr != null) {
        	 String tmpstr = "";
        	 String locstr = "";
	        // Each pass cuts one result out of wrkstr. The cut only happens when getXMLElement
	        // returns non-empty text, so a "<result>" it cannot extract ends the loop.
	        while (wrkstr.indexOf("<result>") != -1){
	        	tmpstr = Utils.getXMLElement(wrkstr,"result");
	        	if (!tmpstr.equals("")) {
	        		wrkstr = Utils.cutXMLElement(wrkstr,"result");
	        	} else {
	        		break;
	        	}
	        	// A result without formatted_address is skipped in all three lists, so a row index
	        	// counts kept results rather than raw result positions. For example, if the second
	        	// of three results lacks an address, row 1 shows the third.
	        	locstr =  Utils.getXMLElementValue(tmpstr,"formatted_address");
	        	if (!locstr.equals("")) {
	        		mLocations.add(locstr);
	        		mLatitudes.add(Utils.getXMLElementValue(tmpstr,"lat"));
	        		mLongitudes.add(Utils.getXMLElementValue(tmpstr,"lng"));
	        	}
	        }
	        // Reached both when the text has no result element and when every result lacks an
	        // address.
	        if (mLocations.size() == 0) {
        		AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Correct Location?");
                builder.setMessage("No Data was found for location");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        setResult(1000);
                        finish();
                    }
                });

                builder.show();
	        }
	        else {
		    	for (i = 0; i < mLocations.size(); i++){
		        	RelativeLayout wrkLay = new RelativeLayout(getApplicationContext());
		        	vi.inflate(R.layout.geochoicesdialogcell,wrkLay, true);
		        	TextView nameText = (TextView) wrkLay.findViewById(R.id.choicestext);
		            // The tag carries the list index that the click listener uses to read the
		            // matching lat and lng.
		            nameText.setTag(Integer.valueOf(i));
		            nameText.setText(mLocations.get(i));
		            nameText.setOnClickListener(new OnClickListener() {
		    			public void onClick(View v) {
		                    Intent resultIntent = new Intent();
		                    int rowNum = -1;
		                    Integer order= (Integer) v.getTag();
		                    if (order != null) {
		                    	rowNum = order.intValue();
		                        resultIntent.putExtra("com.belvarex.mobile.GeoChoicesLocation", mLocations.get(rowNum));
		                        resultIntent.putExtra("com.belvarex.mobile.GeoChoicesLat", mLatitudes.get(rowNum));
		                        resultIntent.putExtra("com.belvarex.mobile.GeoChoicesLong", mLongitudes.get(rowNum));
		                    	setResult(Activity.RESULT_OK, resultIntent);
			                    finish();
			                }
		                }
		                
		            });
		              wrkList.addView(wrkLay);
			    }
		   }
        }
	}
	
	/**
	 * A back key-down returns 1000, the same code as the no-data alert, and consumes the event.
	 * Any other key, and the back key-up, go to the default dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				setResult(1000);
				finish();
				return true;
			default:
				break;
        }
        break;
    }
    return super.dispatchKeyEvent(event);
  }
}
