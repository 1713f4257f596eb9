/*
 * Shows the license agreement from a raw HTML resource in a WebView and reports the user's choice
 * to the caller as the activity result: 1 for Agree, 0 for Cancel or back. Both buttons and the
 * back key go through finish(int), which sets the result before closing.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class WWAppAgreement extends CPSActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        COMPONENT = "WWAppAgreement";
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutview = new RelativeLayout(getBaseContext());
        LayoutInflater vi = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.appagreement, layoutview, true);
        setContentView(layoutview);
        Button btn = (Button) findViewById(R.id.btnCancel);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WWAppAgreement.this.finish(0);
            }
        });
        btn = (Button) findViewById(R.id.btnAgree);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WWAppAgreement.this.finish(1);
            }
        });
        // The text comes from a single read call into a 40000-byte buffer, and only the count that
        // call returns is decoded as UTF-8. Any exception leaves rawText empty, so the WebView
        // then shows a blank page; the stream is closed either way.
        WebView html = new WebView(this);
        InputStream is = getResources().openRawResource(R.raw.eula);
        byte[] buff = new byte[40000];
        String rawText = "";
        int len;
        try {
            len = is.read(buff, 0, 40000);
            rawText = EncodingUtils.getString(buff, 0, len, "utf-8");
        } catch (Exception e) {
        } finally {
            try { is.close(); } catch (Exception e) { }
        }
        // With a null base URL the text loads as an in-memory page. The WebView is created in code
        // and added to the scroll view.
        html.loadDataWithBaseURL(null, rawText, "text/html", "utf-8", null);
        ScrollView scrlView = (ScrollView) findViewById(R.id.ScrollView01);
        scrlView.addView(html);
    }
    /**
     * Sets the result code before finishing so the caller receives it in onActivityResult.
     */
    public void finish(int rc) {
        setResult(rc);
        super.finish();
    }
    @Override
	public boolean dispatchKeyEvent(KeyEvent event) { // Physical button event.
		if ( event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back counts as a decline and returns 0, the same as Cancel.
                if (!event.isCanceled()) {
                    finish(0);
                } return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
