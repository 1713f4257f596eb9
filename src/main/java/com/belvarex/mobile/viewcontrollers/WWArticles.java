/*
 * Shows a horizontal gallery of articles with captions, a row of up to ten position dots and a
 * read-more button, and opens the chosen article's web page in a browser activity. The gallery's
 * tag holds the selected index, or -1 when nothing is selected; the selection listener, the
 * read-more button and the email menu item all read it. Opening an article by tapping it records
 * its id in a preferences string and recomputes the unread-count badge. The browser is started
 * with request code 2000, and its result moves the gallery back to the position it returns.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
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
import com.belvarex.mobile.classes.DataArticles;
import com.belvarex.mobile.classes.DataHosts;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.FastBitmapDrawable;
import com.belvarex.mobile.classes.GalleryFlingListener;
import com.belvarex.mobile.classes.WWArticle;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;

import java.lang.ref.SoftReference;

public class WWArticles extends CPSActivity 
{
	/**
	 * Set to the browser activity's class name just before it is resolved with Class.forName to
	 * build the launch intent.
	 */
	private String StackedViewer = ""; // Class name of the current viewer; blank if no current
	private RelativeLayout gallerylayout;
	private Gallery gallery;
	private GalleryFlingListener gestureListener;
	private TextView readmoretext;
	private Menu menu;
	private AlertDialog.Builder builder;
	
	/**
	 * Records the article at this position as read and, when the unread flag is on, refreshes the
	 * badge. Read ids are kept as one comma-wrapped list such as ",7,12,". Each id is searched
	 * with commas on both sides, so id 2 does not match inside ",12,".
	 */
	public void UpdatePrefsIfNeeded(int position)
	{
		//Update prefs file with seen article
		SharedPreferences prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWArticles", MODE_PRIVATE);
		// The default "," lets the first append produce ",7," with no special case.
		String articlesread = prefs.getString("articles_read", ",");		
		String idStr = "," + DataArticles.get(position).getId() + ",";
		int idPos = articlesread.indexOf(idStr);

		// Adding only when the id is absent means the same article is never listed twice.
		if (idPos < 0)
		{
			//Not found, so add it to string
			articlesread = articlesread + DataArticles.get(position).getId() + ",";
			SharedPreferences.Editor prefsed2 = prefs.edit(); 
			prefsed2.putString("articles_read", articlesread); 
			prefsed2.commit();
		}
		
		//Update the notification badge
		boolean unreadarticles = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE).getBoolean("unreadarticles", false);
		// Reopens the same preferences file; the badge is written there, not to the package-wide
		// file that holds the flag.
		prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWArticles", MODE_PRIVATE);
		// With the flag off, the badge preference is left as it was.
		if (unreadarticles)
		{
			int idCount = 0;
			// Counts the loaded articles whose id is not in the read list. With ids 3, 7 and 9 and
			// the list ",7,", the count is 2.
			for (int i = 0; i < DataArticles.size(); i++)
			{
				idStr = "," + DataArticles.get(i).getId() + ",";
				idPos = articlesread.indexOf(idStr);
				if (idPos < 0)
				{
					idCount++;
				}
			}
			if (idCount > 0)
			{
				SharedPreferences.Editor prefsed2 = prefs.edit();
				// Stored as "red,N", for example "red,2"; zero unread clears the badge to an empty
				// string.
				prefsed2.putString("badge_preference", "red," + idCount); 
				prefsed2.commit();
			}
			else
			{
				SharedPreferences.Editor prefsed2 = prefs.edit();
				prefsed2.putString("badge_preference", ""); 
				prefsed2.commit();
			}
		}

		//Update the main menu to show the changed badge
		navAdapter.notifyDataSetChanged();
	}		
	
    @Override
    public void onCreate(final Bundle savedInstanceState) 
    {
    	/*
    	 * Called when the activity is first created. Sets up:
    	 * 		- Gallery layout - holds the captions shared across all pictures.
    	 * 		- Gallery with an adapter to show pictures and listeners for user selection, which also update the gallery layout captions
    	 * 		- Read more caption
    	 * 		- Read more button, which opens the selected article
    	 */
        
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(inflater);
        li.inflate(R.layout.articles, layoutview, true);
        setContentView(layoutview);        
        
        // The navigator adapter is built on the same root layout so it can be placed in this
        // screen.
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());
        builder = new AlertDialog.Builder(this);
        
        //If there's no current data, send an article http request to server
        if (DataArticles.size() == 0) //If there's no data, request an update from server
        {
        	if (WWApplication.getInstanceWS().checkStatus(getBaseContext()))
        	{
	        	// The result object starts not done and is kept in a field along with the command
	        	// after posting.
	        	wrkCommandResult1 = new WWCommandResult();
	        	wrkCommandResult1.setDone(false);
				wrkCommand1 = new WWCommand(5, wrkCommandResult1);
				WWWebServices.postCommand(wrkCommand1);
        	}
			else
			{
				Globals.internetUnavailableDialog(this).show();
			}
        }
        // Command 11 is posted on every creation while online, whether or not articles were
        // already loaded.
        if (WWApplication.getInstanceWS().checkStatus(getBaseContext()))
        {
	        //Send a track stats http request to server
	        WWCommandResult wrkCommandResult = new WWCommandResult();
	    	wrkCommandResult.setDone(false);
			WWCommand wrkCommand = new WWCommand(11, wrkCommandResult);
			WWWebServices.postCommand(wrkCommand);
        }

        readmoretext = (TextView) findViewById(R.id.readmoretext);
		
		// The button opens whichever article the gallery tag points at. Unlike tapping a gallery
		// item, it does not mark the article as read.
		ImageView wrkImgBtn = (ImageView) findViewById(R.id.readmorebutton);
        wrkImgBtn.setOnClickListener(
        		new View.OnClickListener()
        		{
        			@Override
        			public void onClick(View v)
        			{
                		if (!WWApplication.getInstanceWS().checkStatus(getApplicationContext()))
                		{
            				builder.setMessage(getApplicationContext().getString(R.string.noInternet))
    							 .setPositiveButton("OK", null);
    				       builder.show();
                		}
                		else
                		{
		                    // Guards the lookup below, which reads the selected index from the
		                    // gallery tag and would fail on an empty list or a tag of -1.
		                    if (DataArticles.size() != 0 && (Integer)gallery.getTag() >= 0) 
		                    {
		                        try
		                        {
		                			StackedViewer = "com.belvarex.library.WebBrowser";		                        	
			                        Intent intent = new Intent(WWArticles.this.getApplicationContext(), Class.forName(StackedViewer));
			                        // The article page URL is the content host plus the article id
			                        // as the art_id query value.
			                        String tmpstr = "http://" + DataHosts.getWWContentHost() + "/util/art/mobile.aspx?art_id=" + DataArticles.get((Integer)gallery.getTag()).getId();
			                        intent.putExtra("url", tmpstr);
			                        intent.putExtra("menu", "articles");
			                        intent.putExtra("position", (Integer)gallery.getTag());
			                        // Request code 2000 is the one onActivityResult handles.
			                        startActivityForResult(intent, 2000);
		            			}
		            			catch (ClassNotFoundException e) 
		            			{
		            				e.printStackTrace();
		            			}
		                    }
                		}
        			}
        		}
        );
        
        gallerylayout = (RelativeLayout) findViewById(R.id.gallerylayout);
        gallery = (Gallery) findViewById(R.id.gallerysuccessstories);
        // -1 marks no selection until onItemSelected stores a real index.
        gallery.setTag(-1);
        gallery.setAdapter(new ArticleAdp(this));
        // A tap opens the tapped position directly, not the tag, after recording it as read.
        gallery.setOnItemClickListener(
        		new AdapterView.OnItemClickListener() 
        		{
        			@Override
        			public void onItemClick(AdapterView parent, View v, int position, long id) 
        			{
                		if (!WWApplication.getInstanceWS().checkStatus(getApplicationContext()))
                		{
            				builder.setMessage(getApplicationContext().getString(R.string.noInternet))
    							 .setPositiveButton("OK", null);
    				       builder.show();
                		}
                		else
                		{
                			UpdatePrefsIfNeeded(position);
                    		try
                    		{
                				StackedViewer = "com.belvarex.library.WebBrowser";
          	                    Intent intent = new Intent(WWArticles.this.getApplicationContext(), Class.forName(StackedViewer));
          	                    String tmpstr = "http://" + DataHosts.getWWContentHost() + "/util/art/mobile.aspx?art_id=" + DataArticles.get(position).getId();
      	                        intent.putExtra("url", tmpstr);
          	                    intent.putExtra("menu", "articles");
          	                    intent.putExtra("position", position);
            					startActivityForResult(intent, 2000);
                    		} 
                    		catch (ClassNotFoundException e) 
                    		{
                    			e.printStackTrace();
                    		}
                		}
        			}
        		}
        );
        
        gallery.setOnItemSelectedListener(
    			new AdapterView.OnItemSelectedListener()
    			{
  					@Override
  					public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
  					{
                        // Both captions are filled from the newly selected position.
                        TextView tmpText = (TextView) gallerylayout.findViewById(R.id.titletext);
                        tmpText.setText(DataArticles.getTitle(position));
                        tmpText = (TextView) gallerylayout.findViewById(R.id.infotext);
                        tmpText.setText("Article by " + DataArticles.getAuthor(position));
                		        			                        	
                        ImageView wrkImg; 
                        int posid = -1;
                        // Switches off the dot of the previous selection, still held in the tag. A
                        // tag of -1, or an index above 9, matches no case, so no dot changes.
                        switch ((Integer)gallery.getTag())
                        {
    	                    case 0: posid = R.id.glryposzero; break;
    	                    case 1: posid = R.id.glryposone; break;
    	                    case 2: posid = R.id.glrypostwo; break;
    	                    case 3: posid = R.id.glryposthree; break;
    	                    case 4: posid = R.id.glryposfour; break;
    	                    case 5: posid = R.id.glryposfive; break;
    	                    case 6: posid = R.id.glrypossix; break;
    	                    case 7: posid = R.id.glryposseven; break;
    	                    case 8: posid = R.id.glryposeight; break;
    	                    case 9: posid = R.id.glryposnine; break;
                        }
    					if (posid != -1)
    					{
    						wrkImg = (ImageView) gallerylayout.findViewById(posid);
    						wrkImg.setImageResource(R.drawable.galleryoff);
    					}

                        posid = -1;
                        // Switches on the dot for the new position. Only positions 0 to 9 have
                        // dots.
                        switch (position)
                        {
    	                    case 0: posid = R.id.glryposzero; break;
    	                    case 1: posid = R.id.glryposone; break;
    	                    case 2: posid = R.id.glrypostwo; break;
    	                    case 3: posid = R.id.glryposthree; break;
    	                    case 4: posid = R.id.glryposfour; break;
    	                    case 5: posid = R.id.glryposfive; break;
    	                    case 6: posid = R.id.glrypossix; break;
    	                    case 7: posid = R.id.glryposseven; break;
    	                    case 8: posid = R.id.glryposeight; break;
    	                    case 9: posid = R.id.glryposnine; break;
                        }
    					if (posid != -1)
    					{
    						wrkImg = (ImageView) gallerylayout.findViewById(posid);
    						wrkImg.setImageResource(R.drawable.galleryon);                        	
                        }

                        // The tag must be updated only after the dot swap above, which needs the
                        // old value.
                        gallery.setTag(position);
  					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) 
					{
                        ImageView wrkImg; 
                        int posid = -1;
                        // Clears the last lit dot and resets the tag to -1, so the button and the
                        // email menu item then do nothing.
                        switch ((Integer)gallery.getTag())
                        {
    	                    case 0: posid = R.id.glryposzero; break;
    	                    case 1: posid = R.id.glryposone; break;
    	                    case 2: posid = R.id.glrypostwo; break;
    	                    case 3: posid = R.id.glryposthree; break;
    	                    case 4: posid = R.id.glryposfour; break;
    	                    case 5: posid = R.id.glryposfive; break;
    	                    case 6: posid = R.id.glrypossix; break;
    	                    case 7: posid = R.id.glryposseven; break;
    	                    case 8: posid = R.id.glryposeight; break;
    	                    case 9: posid = R.id.glryposnine; break;
                        }
    					if (posid >= 0)
    					{
    						wrkImg = (ImageView) gallerylayout.findViewById(posid);
    						wrkImg.setImageResource(R.drawable.galleryoff);
    					}

                        gallery.setTag(-1);
					}
    			}
    		);

        // The fling listener wraps the gallery. onTouchEvent sends screen touches to its shared
        // gesture detector.
        gestureListener = new GalleryFlingListener(gallery);
        gallery.setOnTouchListener(gestureListener);
        
        // The start position arrives as a string and is parsed as an int. Text that is not a
        // number throws NumberFormatException.
        String selection = getIntent().getStringExtra("com.belvarex.mobile.galleryPosition");
        if (selection != null)
        {
        	gallery.setSelection(Integer.parseInt(selection));
        }
        
        //Remove the position indicators beyond the number of articles
        RelativeLayout wrkLayout= (RelativeLayout) gallerylayout.findViewById(R.id.glryposlayout);
		// The cases fall through, so case N removes the dots for N through 9 and keeps one dot per
		// article. For example, 3 articles remove three to nine and leave zero, one and two. With
		// ten or more articles, all dots stay.
		if (DataArticles.size() > 0 && DataArticles.size() < 10) 
		{
			ImageView wrkImg; 		
			switch (DataArticles.size())
			{
	            case 0:
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposzero);
	    			wrkLayout.removeView(wrkImg);	    			
	    		case 1: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposone);
	    			wrkLayout.removeView(wrkImg);
	    		case 2: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glrypostwo);
	    			wrkLayout.removeView(wrkImg);
	    		case 3: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposthree);
	    			wrkLayout.removeView(wrkImg);
	    		case 4: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposfour);
	    			wrkLayout.removeView(wrkImg);
	    		case 5: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposfive);
	    			wrkLayout.removeView(wrkImg);
	    		case 6: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glrypossix);
	    			wrkLayout.removeView(wrkImg);
	    		case 7: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposseven);
	    			wrkLayout.removeView(wrkImg);
	    		case 8: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposeight);
	    			wrkLayout.removeView(wrkImg);
	    		case 9: 
	    			wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposnine);
	    			wrkLayout.removeView(wrkImg);
			}
		}
    }    
    
    	@Override
    	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		// When allowMenuKey reports the event as handled, it is consumed here and returns true.
		boolean consume = allowMenuKey(event);
		if (!consume)
		{
			if (event.getAction() == KeyEvent.ACTION_DOWN) 
			{
				switch (event.getKeyCode()) 
				{			
				case KeyEvent.KEYCODE_BACK:
				    // Back closes the navigation drawer if it is open and otherwise finishes the
				    // activity. The key-down is consumed even when the event is canceled.
				    if (!event.isCanceled()) 
				    {
				    	if (navAdapter.IsDrawerOpen())
				    	{
				    		navAdapter.closeDrawer();
				    	}
				    	else
				    	{
				    		finish();
				    	}
					}
					return true;
				default:
					return super.dispatchKeyEvent(event);
				}
			}
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches outside the gallery go to the same static gesture detector the fling listener
        // uses.
        return GalleryFlingListener.getGestureDetector().onTouchEvent(event);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) 
    {
		super.onActivityResult(reqCode, resultCode, data); 
		switch(reqCode) 
	    {
			case 2000:
				if (data != null)
				{
		            // The browser must return the gallery position as a string extra. A missing or
		            // non-numeric value makes parseInt throw. The menu is then refreshed so its
		            // badge reflects articles read meanwhile.
		            String tmpstr = data.getStringExtra("com.belvarex.mobile.galleryPosition");
		            gallery.setSelection(Integer.parseInt(tmpstr));
		            navAdapter.notifyDataSetChanged();
				}
		}
    }
    
    @Override
    public void onResume() 
    {
        /*
         * Called when the activity is becoming visible to the user.
         */
        super.onResume();
    	// Clears the launch flag that onPause checks, so returning here does not make a later
    	// pause finish the activity.
    	navAdapter.Launched = false;
        // The first resume after creation only clears initialResume. Later resumes call
        // fastAppSwitching unless the activity is finishing or UserType is "Finish".
        if (this.initialResume == false && !isFinishing() && !Globals.UserType.equals("Finish"))
        {
    		super.fastAppSwitching();
        }
        else
        {
        	this.initialResume = false;
        }
    }
    
    private boolean initialResume = true;
    
    @Override
    public void onPause() 
    {
    	// When the navigator has launched another screen, this activity finishes as it pauses
    	// instead of staying on the back stack.
    	if (navAdapter.Launched)
    	{
			navAdapter.Launched = false;
			this.finish();
    	}
    	super.onPause();
    }

    /**
     * Hold the article-list request posted from onCreate and its result.
     */
    private WWCommand wrkCommand1;
    WWCommandResult wrkCommandResult1;
    
	/**
	 * Supplies one cell per loaded article. Items and ids are just positions, and the cell image
	 * comes from the local image store or the network.
	 */
	public class ArticleAdp extends BaseAdapter 
	{
	    int GalItemBg;
	    private Context cont;
			
		/**
		 * The context argument is not kept; cells use the application context.
		 */
		public ArticleAdp(Context c) 
	    {
	    }
	
		@Override
		public int getCount() 
		{
			return DataArticles.size();
	    }
	
		@Override
		public Object getItem(int position) 
		{
			return position;
	    }
	
		@Override
		public long getItemId(int position) 
		{
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A new cell is inflated on every call. convertView is not reused.
			RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
	        String inflater = Context.LAYOUT_INFLATER_SERVICE;
	        LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(inflater);
	        li.inflate(R.layout.articlesgallerycell, layoutview, true);

	        ImageView imgView = (ImageView) layoutview.findViewById(R.id.successimgview);
			if (imgView != null)
			{
		        Bitmap resizedBitmap, wrkBmp;
		        FastBitmapDrawable wrkBitmaps;
		        SoftReference<FastBitmapDrawable> wrkRefs;
		        int height;

				// The previous image is cleared and a garbage collection is requested before a new
				// bitmap is loaded.
				imgView.setImageBitmap(null);
		        System.gc();

		        //Use the cached image if present, otherwise download and cache it
		        resizedBitmap = WWWebServices.getImageFromDatabase(Integer.parseInt(DataArticles.get(position).getId()), 3);
		        if (resizedBitmap == null)
		        {
		        	resizedBitmap = HTTPUtils.DownloadImage(DataArticles.getLargeUrl(position));
		        	if (resizedBitmap != null) WWWebServices.writeImageToDatabase(Integer.parseInt(DataArticles.get(position).getId()), 3, resizedBitmap);
		        }

		        if (resizedBitmap != null)
		        {
		        	wrkBitmaps = new FastBitmapDrawable(resizedBitmap);
	                wrkRefs = new SoftReference<FastBitmapDrawable>(wrkBitmaps);
	                // The drawable is stored in imageMap under seq and read back from that same
	                // key on the bitmap line below, which then advances seq by one.
	                imageMap.put(seq, wrkRefs);

		        	// The source is cropped to at most its top 220 pixels and then scaled by 1.5
		        	// with filtering. For example, a 300x400 image becomes 450x330.
		        	height = resizedBitmap.getHeight();
		        	if (height > 220) height = 220; //Clamp the height to 220
		        	Matrix matrix = new Matrix();
		        	matrix.postScale(1.5f, 1.5f);
		        	wrkBmp = Bitmap.createBitmap(((FastBitmapDrawable)((SoftReference)imageMap.get(seq++)).get()).getBitmap(), 0, 0, resizedBitmap.getWidth(), height, matrix, true);

		        	imgView.setImageBitmap(wrkBmp);
			        System.gc();
		        }
		        else
		        {
		        	// A failed download leaves the cell with no image instead of throwing.
		        	imgView.setImageBitmap(null);
		        }		        
			}
	        return layoutview;
		}
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.articles, menu);
		// Keeps the inflated menu in a field.
		this.menu = menu;
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// The article comes from the gallery tag, which holds -1 when nothing is selected.
		WWArticle article = ((Integer)gallery.getTag()) >= 0 ? DataArticles.get((Integer)gallery.getTag()) : null;
        switch ( item.getItemId() ){
            case R.id.emailArticle:
            	// Selecting email with no article selected does nothing but still reports the item
            	// as handled.
            	if (article != null) emailArticle(article);
            	return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Builds an HTML mail: the user name with a sent-you line and the title, then the article
     * link, title, author, description and a closing line. Any exception is logged and not
     * rethrown.
     */
    public void emailArticle(WWArticle article) {
    	try{
	  		Context ctx = getApplicationContext();
    		StringBuffer body = new StringBuffer("<html><body>" +
    				Globals.Username + " " + ctx.getString(R.string.emailSSSentYou) + " " + article.getTitle() + ctx.getString(R.string.emailArtTail));
    		body.append("<p>");
    		
    		body.append(ctx.getString(R.string.emailArtMiddle) + ":<br/>");
    		String tmpstr = "http://" + DataHosts.getWWContentHost() + "/util/art/mobile.aspx?art_id=" + article.getId();
            body.append("<a href=\"" + tmpstr + "\">" + tmpstr + "</a>");

    		body.append("<br/><br/>" + article.getTitle());
    		body.append("<br/>" + ctx.getString(R.string.emailArtSubtitle) + " " + article.getAuthor());

    		body.append("<br/><br/>" + article.getDescription() + "<br/>");
    		
    		body.append("</p><br>" + ctx.getString(R.string.shoppingListEmailTail));
    		body.append("</body></html>");
    		
    		// The subject is the article title followed by the fromWW string.
    		sendEmail(this, "text/html", article.getTitle() + " " + ctx.getString(R.string.fromWW), body.toString());
    	}catch(Exception e){
    		Log.e("WWArticles", "emailArticle", e);
    	}

    }
    
    /**
     * Builds the same body as emailArticle from any Context, so a caller needs no instance of this
     * activity. It sends through sendEmailStatic with a trailing true.
     */
    public static void emailArticleStatic(Context ctx, WWArticle article) {
    	try{
    		StringBuffer body = new StringBuffer("<html><body>" +
    				Globals.Username + " " + ctx.getString(R.string.emailSSSentYou) + " " + article.getTitle() + ctx.getString(R.string.emailArtTail));
    		body.append("<p>");
    		
    		body.append(ctx.getString(R.string.emailArtMiddle) + ":<br/>");
    		String tmpstr = "http://" + DataHosts.getWWContentHost() + "/util/art/mobile.aspx?art_id=" + article.getId();
            body.append("<a href=\"" + tmpstr + "\">" + tmpstr + "</a>");

    		body.append("<br/><br/>" + article.getTitle());
    		body.append("<br/>" + ctx.getString(R.string.emailArtSubtitle) + " " + article.getAuthor());

    		body.append("<br/><br/>" + article.getDescription() + "<br/>");
    		
    		body.append("</p><br>" + ctx.getString(R.string.shoppingListEmailTail));
    		body.append("</body></html>");
    		
    		sendEmailStatic(ctx, "text/html", article.getTitle() + " " + ctx.getString(R.string.fromWW), body.toString(), true);
    	}catch(Exception e){
    		Log.e("WWArticles", "emailArticle", e);
    	}

    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
