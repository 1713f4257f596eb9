/*
 * Shows a six-page swipeable help gallery with a navigation drawer and a row of six indicator
 * images that mark the current page. The gallery's tag stores the last selected position. The
 * selection listener reads the tag to switch the old indicator off, then writes the new position
 * after switching the new indicator on. FtrRcpAdp builds each page from its own layout. onResume
 * refreshes the date text and, after the first resume, calls fastAppSwitching.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.GalleryFlingListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WWAndyAppHelp extends CPSActivity {

	private RelativeLayout layoutview;
	private RelativeLayout gallerylayout;
	private Gallery gallery;
	private GalleryFlingListener gestureListener;
	private boolean initialResume = true; // the first resume skips fastAppSwitching
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		COMPONENT = "WWAndyAppHelp";
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	layoutview = new RelativeLayout(getApplicationContext());
    	LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	vi.inflate(R.layout.mainhelp, layoutview, true);
    	setContentView(layoutview);
		// navAdapter and COMPONENT are inherited fields. The adapter must exist before any back
		// press, because the back handler asks it whether the drawer is open.
		navAdapter = new NavigatorAdapter(this,R.layout.navigatorcell,layoutview,Globals.UserType,new DataTasks());
		gallerylayout = (RelativeLayout) findViewById(R.id.gallerylayout);
		gallery = (Gallery) findViewById(R.id.galleryhelp);
		// Seeding the tag with 0 lets the first selection treat page zero as the previous page.
		gallery.setTag(0);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,android.view.View v, int position, long id) {
				// the tag holds the previously selected position
				int index = (Integer) gallery.getTag();
				// Maps a previous position from 0 to 5 to its indicator id. Any other value, such
				// as the -1 left by onNothingSelected, keeps posid at -1 and skips the image
				// change.
				int posid = -1;
				switch (index) {
					case 0:
							posid = R.id.glryposzero;
						break;
					case 1:
							posid = R.id.glryposone;
						break;
					case 2:
							posid = R.id.glrypostwo;
						break;
					case 3:
							posid = R.id.glryposthree;
						break;
					case 4:
							posid = R.id.glryposfour;
						break;
					case 5:
							posid = R.id.glryposfive;
						break;
				}
				if ( posid != -1 ) {
			    	((ImageView) gallerylayout.findViewById(posid) ).setImageResource(R.drawable.galleryoff);			
				}
     			posid = -1;
				// Example: swiping from page 2 to page 3 sets glrypostwo to galleryoff, then
				// glryposthree to galleryon, then stores 3 in the tag.
				switch (position) {
					case 0:
							posid = R.id.glryposzero;
						break;
					case 1:
							posid = R.id.glryposone;
						break;
					case 2:
							posid = R.id.glrypostwo;
						break;
					case 3:
							posid = R.id.glryposthree;
						break;
					case 4:
							posid = R.id.glryposfour;
						break;
					case 5:
							posid = R.id.glryposfive;
						break;
				}
				if ( posid != -1 ) {
			    	((ImageView) gallerylayout.findViewById(posid) ).setImageResource(R.drawable.galleryon);			
				}
				// Stored last so the next call sees this page as the previous one.
				gallery.setTag(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Turns off the lit indicator and stores -1, so the next selection finds no
				// previous indicator to switch off.
				int index = (Integer) gallery.getTag();
				int posid = -1;
				switch (index) {
					case 0:
							posid = R.id.glryposzero;
						break;
					case 1:
							posid = R.id.glryposone;
						break;
					case 2:
							posid = R.id.glrypostwo;
						break;
					case 3:
							posid = R.id.glryposthree;
						break;
					case 4:
							posid = R.id.glryposfour;
						break;
					case 5:
							posid = R.id.glryposfive;
						break;
				}
				if ( posid >= 0 ) {
			    	((ImageView) gallerylayout.findViewById(posid) ).setImageResource(R.drawable.galleryoff);			
				}
				gallery.setTag(-1);
			}
		});
		gestureListener = new GalleryFlingListener(gallery);
		gallery.setOnTouchListener(gestureListener);
		gallery.setAdapter(new FtrRcpAdp(this));
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { // Physical button event.
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		// allowMenuKey may consume the event first. Volume keys keep their default handling. Back
		// closes an open drawer, and finishes the screen only when the drawer is closed.
		boolean handle = allowMenuKey(event);
		if ( handle ) return true;
		if ( action == KeyEvent.ACTION_DOWN ) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return super.dispatchKeyEvent(event);
				case KeyEvent.KEYCODE_VOLUME_UP:
					return super.dispatchKeyEvent(event);
				case KeyEvent.KEYCODE_BACK:
					if ( !event.isCanceled() ) {
						if ( navAdapter.IsDrawerOpen() ) {
							navAdapter.closeDrawer();
						} else {
							finish();
						}
					}
					return true;
			}
		}
		return super.dispatchKeyEvent(event);
    }
	/**
	 * Serves a fixed set of pages; each item and each id is simply its position.
	 */
	public class FtrRcpAdp extends BaseAdapter {
	    int GalItemBg;
	    public FtrRcpAdp(Context c) {    
    	}    
	    /**
	     * Six pages, matching the six indicator cases in the selection listener.
	     */
	    public int getCount() {
	        return 6;
	    }
	    public Object getItem(int position) {
	        return position;
	    }
	    public long getItemId(int position) {
	        return position;
	    }
	    /**
	     * convertView is not reused: every call inflates a new layout, chosen by position, into a
	     * fresh RelativeLayout. A position outside 0 to 5 yields an empty layout.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
			LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        switch (position) {
	        case 0:
	        	vi.inflate(R.layout.mainhelpgalleryitem1, layoutview, true);
	        	break;
	        case 1:
	        	vi.inflate(R.layout.mainhelpgalleryitem2, layoutview, true);
	        	break;
	        case 2:
	        	vi.inflate(R.layout.mainhelpgalleryitem3, layoutview, true);
	        	break;
	        case 3:
	        	vi.inflate(R.layout.mainhelpgalleryitem4, layoutview, true);
	        	break;
	        case 4:
	        	vi.inflate(R.layout.mainhelpgalleryitem5, layoutview, true);
	        	break;
	        case 5:
	        	vi.inflate(R.layout.mainhelpgalleryitem6, layoutview, true);
	        	break;
	        }
	        return layoutview;
	    }    
	}
	@Override
	public void onResume() {
	    super.onResume();
    	TextView dateText;
    	// Looked up on every resume so the text shows the current day after the screen returns.
    	dateText = (TextView) layoutview.findViewById(R.id.datetext);
		if ( dateText != null ) {
			Date date = new Date();
	        // The pattern E MMM d gives abbreviated weekday and month names and a day of month
	        // with no leading zero, in the default locale.
	        SimpleDateFormat formatter = new SimpleDateFormat("E MMM d");
	        String s = formatter.format(date);
    		dateText.setText(s);
		}
		// The first resume only clears initialResume. Later resumes call fastAppSwitching unless
		// the activity is finishing or Globals.UserType is "Finish".
		if ( !initialResume ) {
			if ( !isFinishing() && !Globals.UserType.equals("Finish") ) {
				super.fastAppSwitching();
			}
	    } else {
	    	initialResume = false;
	    }
	}
}
