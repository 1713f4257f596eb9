/*
 * Shows the bundled EULA text and closes when the user taps agree. onCreate reads the raw eula
 * resource into a string, loads it as HTML into a WebView placed inside the layout's ScrollView,
 * and wires the agree image to finish the activity. onResume applies a first-resume check before
 * fast app switching.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class WWViewEULA extends CPSActivity
{
    private AlertDialog.Builder alertbox;
    private boolean initialResume = true;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vieweula);

		ScrollView scrlView = (ScrollView) findViewById(R.id.webscroll);

		WebView html = new WebView(this);

    	InputStream is = getResources().openRawResource(R.raw.eula);
    	// Only one read of up to 40000 bytes is decoded, so only the bytes that single read
    	// returns are shown; if reading fails, rawText stays empty and a blank page loads.
    	byte[] buff = new byte[40000];
    	String rawText = "";
    	
    	try
    	{
    		int len = is.read(buff, 0, 40000);
    		rawText = EncodingUtils.getString(buff, 0, len, "utf-8");
    	}
    	catch (Exception ex)
    	{
    		
    	}
    	finally
    	{
    		try { is.close(); } catch (Exception ex) { }
    	}
		html.loadDataWithBaseURL(null, rawText, "text/html", "utf-8", null);
		scrlView.addView(html);

		ImageView button = (ImageView) findViewById(R.id.btnAgree);
		if (button != null)
        {
			button.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    finish();
                }
            });
		}
	}

    public void onResume()
    {
        super.onResume();
        // Only resumes after the first, on a live activity with a UserType other than "Finish",
        // call fastAppSwitching.
        if (initialResume || isFinishing() || Globals.UserType.equals("Finish"))
        {
            initialResume = false;
        }
        else
        {
            super.fastAppSwitching();
        }
    }
}
