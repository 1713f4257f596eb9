/*
 * Shows a raw resource, named by an intent extra, as HTML in a WebView inside a scroll view. The
 * name is lower-cased and looked up as a raw resource, the resource is read fully into a string, a
 * set of character replacements is applied, and the result is loaded as text/html.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class WWViewRawXML extends CPSActivity {
	
	private boolean initialResume = true;

    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewrawxml);
        ScrollView scrlView=(ScrollView) findViewById(R.id.webscroll);
        Intent intent=getIntent();
        String passedraw=intent.getStringExtra(getApplicationContext().getPackageName() + ".viewrawxml");
        // rid stays -1 when no name is passed; getIdentifier returns 0 for a name it does not
        // know.
        int rid=-1;
        if (passedraw!=null) {
        	rid = this.getResources().getIdentifier(passedraw.toLowerCase(), "raw", this.getPackageName());
        }
        WebView html = new WebView(this);
        // The resource is read in chunks of up to 8000 chars. read returns -1 at the end, which
        // fails the 0 < charRead test and ends the loop.
        BufferedReader rd = new BufferedReader(new InputStreamReader(getResources().openRawResource(rid)), 10000);
        String rawText="";
        char[] inputBuffer=new char[8000];
        int charRead;
        try {
	        while  ( 0 < (charRead = rd.read(inputBuffer)))    {
	            String readString = String.copyValueOf(inputBuffer, 0, charRead);
	    	    rawText += readString;
	        }
	        rd.close();
        }
        catch (IOException e) {
			e.printStackTrace();
		}
        // % is encoded before # because loadData treats the data like a URL, where both characters
        // are special; doing # first would turn %23 into %2523. The remaining replacements turn
        // quotes, accents, degree signs, dashes and primes into HTML entities.
        rawText=rawText.replace("%", "%25").replace("#", "%23").replaceAll("'", "&#39;").replaceAll("é", "&eacute;").replaceAll("&amp;#233;", "&eacute;").replaceAll("º", "&deg;").replaceAll("°", "&deg;").replaceAll("\u201C", "&ldquo;").replaceAll("\u201D", "&rdquo;").replaceAll("\u2018", "&lsquo;").replaceAll("\u2019", "&rsquo;").replaceAll("—", "&minus;").replaceAll("\u2032", "&prime;");
        html.loadData(rawText, "text/html", "utf-8");
        scrlView.addView(html);
    }
    @Override
    public void onResume()
	{
		super.onResume();
        // Every resume after the first calls fastAppSwitching unless the activity is finishing or
        // UserType is "Finish".
        if (initialResume==false && this.isFinishing()==false && Globals.UserType.equals("Finish")==false) {
            super.fastAppSwitching();
        } else {
        	initialResume=false;
        }
	}
}
