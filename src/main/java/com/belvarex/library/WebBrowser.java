/*
 * Shows a web page in an embedded WebView with JavaScript and zoom controls on, and can offer an
 * options menu to email an article or success story. The launching intent supplies the page URL,
 * the name of a menu resource and a list position. onCreate stores the last two so that
 * onCreateOptionsMenu can inflate that menu and onOptionsItemSelected can look up the item at that
 * position.
 */
package com.belvarex.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.DataArticles;
import com.belvarex.mobile.classes.DataSuccessStories;
import com.belvarex.mobile.classes.WWArticle;
import com.belvarex.mobile.classes.WWSuccessStory;
import com.belvarex.mobile.viewcontrollers.WWArticles;
import com.belvarex.mobile.viewcontrollers.WWSuccessStories;

public class WebBrowser extends Activity {
	WebView mWebView;
	/**
	 * Index passed in the "position" extra, 0 when the extra is absent; the email actions use it
	 * to fetch the article or story.
	 */
	private int position = -1;
	private String menuResourceName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.webbrowsermain);
		
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		
		Intent intent = getIntent();
		String tmpstr = intent.getStringExtra("url");
		// An empty or missing "url" extra falls back to a default page.
		if (tmpstr == null || tmpstr.equals("")) {
			tmpstr = "http://www.google.com";
		}
		menuResourceName = intent.getStringExtra("menu");
		position = intent.getIntExtra("position", 0);
		
	    mWebView.loadUrl(tmpstr);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back first steps through the page history; only when there is no history does the
	    // default handling close the activity.
	    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
	        mWebView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean retval = false;
		try {
			if (menuResourceName != null && !menuResourceName.equals("")) {
				MenuInflater menuInflater  = getMenuInflater();
				// getIdentifier is given a full "package:type/name" string, so its type and
				// package arguments are null. An unknown name yields 0, inflate then throws, and
				// the catch leaves retval false so no menu appears.
				menuInflater.inflate(getResources().getIdentifier("com.belvarex.mobile:menu/" + menuResourceName, null, null), menu);
				retval = true;
			}
		}
		catch (Exception ex) {
			Log.e("WebBrowser", "exception onCreateOptionsMenu", ex); 
		}
		return retval;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = false;
		switch (item.getItemId()) {
		case R.id.emailArticle:
			WWArticle article = DataArticles.get(position);
			WWArticles.emailArticleStatic(this, article);
			retval = true;
			break;
		case R.id.emailStory:
			WWSuccessStory story = DataSuccessStories.get(position);
			WWSuccessStories.emailStoryStatic(this, story);
			retval = true;
			break;
		default:
			retval = super.onOptionsItemSelected(item);
			break;
		}
		return retval;
	}
	
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this same view and returning true keeps navigation inside the
            // WebView instead of handing the URL to another browser app.
            view.loadUrl(url);
            return true;
        }
    }
}
