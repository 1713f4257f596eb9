/*
 * Shows one photo with an optional caption, both taken from the launching intent along with image
 * and thread ids and a friend flag. The image is downloaded on a background thread and set on the
 * UI thread once it arrives. When friend is false, the options menu offers sharing the photo as a
 * JPEG attachment or deleting it. Delete posts a web service command with the image and thread
 * ids, sets result code 7777 and closes the screen. Back closes the navigation drawer if it is
 * open and otherwise finishes.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;

public class WWViewPhoto extends CPSActivity {
	
	private String caption;
	private String url;
	private Menu menu;
	private boolean initialResume = true;
	private String imageid;
	private String threadid;
	/**
	 * When true, no options menu items are inflated, so share and delete are not offered.
	 */
	boolean friend;
	private DialogInterface.OnClickListener dlgClickListener;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // COMPONENT names this screen in log lines and is sent as the referrer of the delete
        // command.
        COMPONENT="WWViewPhoto";
	    // requestWindowFeature must run before setContentView, or the platform throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    layoutview = new RelativeLayout(getApplicationContext());
	    String inflater = Context.LAYOUT_INFLATER_SERVICE ;
        LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(inflater); 
        vi.inflate(R.layout.viewphoto,layoutview,true);
    	setContentView(layoutview);
    	Intent intent=getIntent();
    	caption=intent.getStringExtra("caption");
        url=intent.getStringExtra("url");
        imageid=intent.getStringExtra("imageId");
        threadid=intent.getStringExtra("threadId");
        friend=intent.getBooleanExtra("friend", false);
        final ImageView imgView=(ImageView) findViewById(R.id.image);
        // The photo is downloaded off the UI thread and shown once it has arrived.
        new Thread(new Runnable() {
        	@Override
        	public void run() {
        		final Bitmap img=HTTPUtils.DownloadImage(url);
        		runOnUiThread(new Runnable() {
        			@Override
        			public void run() {
        				// Either value may be null; a null view or a null bitmap leaves the image
        				// area empty.
        				if (imgView!=null && img!=null) {
        					imgView.setImageBitmap(img);
        				}
        			}
        		});
        	}
        }).start();
        // The caption view is filled only when the caption is non-empty.
        if (caption!=null && caption.length()>0) {
        	TextView txtView=(TextView) findViewById(R.id.caption);
        	if (txtView!=null) {
        		txtView.setText(caption);
        	}
        }
        dlgClickListener = new DialogInterface.OnClickListener() {
			@Override
    		public void onClick(final DialogInterface dialog, final int which) {
				switch (which) {
					default:
						break;
				}
			}
		};
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// global menu processing
		if (allowMenuKey(event)) {
			// A key that allowMenuKey accepts is consumed here, before the back handling below.
			return true;
		}
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN: {
				switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_BACK: {
						// A canceled back press is consumed without closing anything.
						if (event.isCanceled()) {
							return true;
						}
						if (navAdapter.IsDrawerOpen()) {
		                    navAdapter.closeDrawer();
		                }
		                else {
		                	finish();
		                }
						return true;
					}
				}
				break;
			}
			default:
		}
		return super.dispatchKeyEvent(event);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// The method returns true either way, but for a friend's photo no items are inflated.
    	if (friend==false) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menuviewphoto, menu );
            // Saving it to class variable
            this.menu = menu;
    	}
    	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean retval=false;
    	switch (item.getItemId()) {
    		// The post and email items both send the same share intent.
    		case R.id.postPhoto:
    		case R.id.emailPhoto:
    			// The image is saved locally first because the share intent attaches it through a
    			// file URI; if no path comes back, only an error is logged.
    			String sdCardFileName=HTTPUtils.saveImageToLocal(url);
    			if (sdCardFileName!=null) {
	    			Intent sendIntent = new Intent(Intent.ACTION_SEND);
	    			sendIntent.setType("image/jpeg");
	    			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ sdCardFileName));
	    			if (caption!=null && caption.length()>0) {
	    				String bodyStr=getApplicationContext().getString(R.string.emailPhotoBody);
	    				sendIntent.putExtra(Intent.EXTRA_TEXT, bodyStr+"\n\n" + caption);
	    			}
	    			String subjectStr=getApplicationContext().getString(R.string.emailPhotoSubject);
	    			sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStr);
	    			// The chooser lets the user pick which app receives the photo.
	    			startActivity(Intent.createChooser(sendIntent, "Email:")); 
    			}
    			else {
    				Log.e(COMPONENT, "no local path for url=" + url);
    			}
    			retval=true;
    			break;
    		case R.id.deletePhoto:
    			// The delete command is posted with a result marked not done, and the screen
    			// finishes at once without waiting for the command to complete.
    			WWCommandResult commandResult=new WWCommandResult();
    			commandResult.setDone(false);
    			WWCommand command = new WWCommand(52,commandResult);
				WWWebServices.ThreadPhotoEntry params=WWApplication.getInstanceWS().new ThreadPhotoEntry();
				params.ImageId=this.imageid;
				params.ThreadId=this.threadid;
				params.Referrer=COMPONENT;
				command.setParams(params);
				WWWebServices.postCommand(command);
				setResult(7777);
    			finish();
    			retval=true;
    			break;
    		default:
    			retval=super.onOptionsItemSelected(item);
    	}
    	return retval;
    }
  
	@Override
	public void onDestroy() {
	    // The navigator is cleared and released before the superclass teardown runs.
	    if (null != navAdapter) {
	        navAdapter.clear();
	        navAdapter = null;
	    }
	    System.gc();
	    super.onDestroy();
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
