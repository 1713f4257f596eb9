/*
 * Shows a swipeable gallery of the stories held in DataSuccessStories, with a title, a member line
 * and a row of up to ten position dots that follow the selection. onCreate posts server commands,
 * fills the gallery through SuccStryAdp, and wires the handlers so that tapping a cell or the
 * read-more area opens a web browser activity on the story's page with request code 2001.
 * onActivityResult then moves the gallery back to the position that activity returns. The
 * gallery's view tag carries the selected position between the selection listener, the read-more
 * click and the options menu, with -1 or null meaning nothing is selected. Tapping a story records
 * its id in private preferences and can refresh an unread-count badge, and a story can be mailed
 * as an HTML message.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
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
import com.belvarex.mobile.classes.DataHosts;
import com.belvarex.mobile.classes.DataSuccessStories;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.FastBitmapDrawable;
import com.belvarex.mobile.classes.GalleryFlingListener;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWSuccessStory;
import com.belvarex.mobile.classes.WWTaskHandler;

import java.lang.ref.SoftReference;

public class WWSuccessStories extends CPSActivity {
	
	private WWCommand wrkCommand;
	private Gallery gallery;
	/**
	 * Holds the fully qualified class name that the click handlers load with Class.forName before
	 * starting it.
	 */
	private String StackedViewer = "";
	private GalleryFlingListener gestureListener;
	/**
	 * True until the first onResume, so that only later resumes go through fastAppSwitching.
	 */
	private boolean initialResume = true;
	private RelativeLayout gallerylayout;
	private TextView readmoretext;
	private AlertDialog.Builder builder;
	private Menu menu;
	private WWCommand wrkCommand2;
	/**
	 * Static, so the default cell image is decoded once and then shared by every instance of this
	 * activity.
	 */
	private static Bitmap templateGraphic;
	private static final String COMPONENT = "WWSuccessStories";
	
	WWCommandResult wrkCommandResult2;
	
	/**
	 * Records the story at this position as read, then recomputes the unread badge if the app
	 * preference unreadsuccess is on, and finally refreshes the navigator so the badge is redrawn.
	 */
	public void UpdatePrefsIfNeeded(int position) {
		// update stories read
		SharedPreferences.Editor prefsed;
		SharedPreferences prefs = this.getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWSuccessStories", Context.MODE_PRIVATE);
		// The read list is one comma-wrapped string that starts as ",". Each id is searched with
		// commas on both sides, so id 3 does not match inside ",34,". For example, reading id 5
		// turns ",12,34," into ",12,34,5,".
		String storiesread = prefs.getString("stories_read",",");
		String idStr = "," + DataSuccessStories.get(position).getId() + ",";
		// Writes only when the id is new, so reopening a story already read changes nothing.
		if (storiesread.indexOf(idStr) < 0)
		{
			storiesread += DataSuccessStories.get(position).getId() + ",";
			prefsed = prefs.edit();
		    prefsed.putString("stories_read",storiesread);
		    prefsed.commit();
		}
		
		boolean unreadstories;

		SharedPreferences appPrefs = this.getSharedPreferences(
				   getPackageName() + ".preferences", MODE_PRIVATE);
				unreadstories = appPrefs.getBoolean("unreadsuccess", false);
		
		// update the badge with the number of unread stories
		prefs = this.getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWSuccessStories", Context.MODE_PRIVATE);
		// When the flag is off, the badge preference is left as it was.
		if (unreadstories) {
			int idCount = 0;
			// Counts every loaded story whose id is not in the updated local read list. With ids
			// 12, 34 and 5 loaded and ",12,34," read, the count is 2 and the badge becomes
			// "red,2".
			for (int i=0; i < DataSuccessStories.size(); i++) {
				idStr = "," + DataSuccessStories.get(i).getId() + ",";
				if (storiesread.indexOf(idStr) < 0)
				{
					idCount++;
				}
			}
			if (idCount > 0) {
				prefsed = prefs.edit();
			    prefsed.putString("badge_preference","red," + idCount);
				prefsed.commit();
			} else {
				prefsed = prefs.edit();
			    prefsed.putString("badge_preference","");
				prefsed.commit();

			}
		}
		navAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState); 

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
		String inflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater)getApplicationContext().getSystemService(inflater);
		li.inflate(R.layout.successstories, layoutview, true);
		setContentView(layoutview);
		
		
		// initialize nav adapter
		navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());
        
		builder = new AlertDialog.Builder(this); 

		// get success stories from server
		if (DataSuccessStories.size() == 0) {
			if (WWApplication.getInstanceWS().checkStatus(getBaseContext())) {
				// success stories
				wrkCommandResult2 = new WWCommandResult();
				wrkCommandResult2.setDone(false);
				
				wrkCommand2 = new WWCommand(13, wrkCommandResult2);
				WWWebServices.postCommand(wrkCommand2);
				
			} else {
				Globals.internetUnavailableDialog(this).show();
			}
		}

		// Unlike the block above, this command is posted on every create while online, whether or
		// not stories are already loaded.
		if (WWApplication.getInstanceWS().checkStatus(this.getBaseContext())){
	 		// get latest success story ids
	 		WWCommandResult wrkCommandResult = new WWCommandResult();
			wrkCommandResult.setDone(false);
			
			wrkCommand = new WWCommand(12, wrkCommandResult);
			WWWebServices.postCommand(wrkCommand);
	 	}


		
	    if (templateGraphic==null) {
			// default success story image
			templateGraphic = BitmapFactory.decodeResource(getResources(), R.drawable.ww_ss_default);
		}
		
		
		
		
		
		readmoretext = (TextView) findViewById(R.id.readmoretext);

		RelativeLayout wrkImgBtn;
		wrkImgBtn = (RelativeLayout) findViewById(R.id.readmorelayout);
		
		// The read-more area opens whichever story the selection listener last stored in the
		// gallery tag. A null or negative tag, as left by onNothingSelected, opens nothing and
		// only logs an error.
		wrkImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!WWApplication.getInstanceWS().checkStatus(getApplicationContext())){
    				builder.setMessage(getApplicationContext().getString(R.string.noInternet)).setPositiveButton("OK", null); 
	   	         	builder.show(); 	         			 
    			}
    			else 
    			{
    				if (DataSuccessStories.size() != 0)
    				{

	    				Class<?> ourClass;
						try {
							// get which one to show and where
							Integer pos = (Integer) gallery.getTag();
							if (pos != null && pos >= 0)
							{
		    					StackedViewer = "com.belvarex.library.WebBrowser";
		    					ourClass = Class.forName(StackedViewer);
		    					Intent ourIntent = new Intent(WWSuccessStories.this.getApplicationContext(), ourClass);
		    					
		    					// launch web browser with url to the success story
		    					String tmpstr =  "http://" + DataHosts.getWWContentHost() + "/util/art/mobile.aspx?ss_id=" + DataSuccessStories.get(pos).getId() +"&printflag=yes";
		    					Log.d(COMPONENT,"URL: "+tmpstr);
		    					
		    					ourIntent.putExtra("url", tmpstr);
		    					ourIntent.putExtra("menu", "successstories");
		    					// The position is passed on so that the browser can hand a gallery
		    					// position back through onActivityResult.
		    					ourIntent.putExtra("position", pos);
		    					startActivityForResult(ourIntent,2001);
							} else {
								Log.e(COMPONENT,"onclick recipe: position is null");
							}
						} catch (ClassNotFoundException e) {
	    					e.printStackTrace();
	    				}
    				}
    			}
			}
		});
		
		
		
		
		

		gallerylayout = (RelativeLayout) findViewById(R.id.gallerylayout);
		
		gallery = (Gallery) findViewById(R.id.gallerysuccessstories);
		gallery.setAdapter(new SuccStryAdp(this));
		// Tapping a cell marks that story as read before opening it, and it uses the tapped
		// position directly instead of the gallery tag.
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id)
			{
				if(!WWApplication.getInstanceWS().checkStatus(getApplicationContext()))
	    		{
	    			builder.setMessage(getApplicationContext().getString(R.string.noInternet)).setPositiveButton("OK", null); 
	   	         	builder.show(); 
	    		}
				else
				{
					UpdatePrefsIfNeeded(position);
					Class<?> ourClass;
					try
					{
						StackedViewer = "com.belvarex.library.WebBrowser";
						ourClass = Class.forName(StackedViewer);
						Intent ourIntent = new Intent(WWSuccessStories.this.getApplicationContext(), ourClass);

	                    // launch web browser with url to the success story
						String tmpstr =  "http://" + DataHosts.getWWContentHost() + "/util/art/mobile.aspx?ss_id=" + DataSuccessStories.get(position).getId() +"&printflag=yes";

						ourIntent.putExtra("url", tmpstr);
						ourIntent.putExtra("menu", "successstories");
						ourIntent.putExtra("position", position);
						startActivityForResult(ourIntent,2001);
					}
					catch (ClassNotFoundException e)
					{
						 e.printStackTrace();
					}
				}
			}
		});
		// Fills the title, member and read-more texts for the new position, turns the previous dot
		// off and the new one on, and stores the new position in the tag last.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
			{
				TextView tmpText = (TextView) gallerylayout.findViewById(R.id.titletext);
				tmpText.setText(DataSuccessStories.get(position).getTitle());
				tmpText = (TextView) gallerylayout.findViewById(R.id.infotext);
				tmpText.setText(DataSuccessStories.getMemberName(position)+ ", " +
						DataSuccessStories.getAge(position)+" years old, Meetings Member"); 
				readmoretext.setText("Read more about "+DataSuccessStories.getMemberName(position));

				
				int posid = -1;
				// The previous position is read from the tag before the tag is overwritten below.
				// A tag that has never been set counts as -1, and only positions 0 through 9 map
				// to an indicator dot.
				switch (gallery.getTag() == null ? -1 : (Integer) gallery.getTag())
		        {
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
		            case 6:
		                posid = R.id.glrypossix;
		                break;
		            case 7:
		                posid = R.id.glryposseven;
		                break;
		            case 8:
		                posid = R.id.glryposeight;
		                break;
		            case 9:
		                posid = R.id.glryposnine;
		                break;
		                }
				if (posid != -1)
				{
					ImageView tmp = (ImageView) gallerylayout.findViewById(posid);
					tmp.setImageResource(R.drawable.galleryoff);
				}

				posid = -1;
		        switch (position)
		        {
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
		            case 6:
		                posid = R.id.glrypossix;
		                break;
		            case 7:
		                posid = R.id.glryposseven;
		                break;
		            case 8:
		                posid = R.id.glryposeight;
		                break;
		            case 9:
		                posid = R.id.glryposnine;
		                break;
		                }
				if (posid != -1)
				{
					ImageView tmp = (ImageView) gallerylayout.findViewById(posid);
					tmp.setImageResource(R.drawable.galleryon);
				}

				// This must be the final step, because both switches read the previous position
				// from the tag before it is replaced.
				gallery.setTag(position);				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				// Turns off the dot of the last selected position and clears the tag to -1. After
				// that, read more and the email item do nothing until something is selected again.
				int posid = -1;
				
				switch (gallery.getTag() == null ? -1 : (Integer) gallery.getTag())
		        {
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
		            case 6:
		                posid = R.id.glrypossix;
		                break;
		            case 7:
		                posid = R.id.glryposseven;
		                break;
		            case 8:
		                posid = R.id.glryposeight;
		                break;
		            case 9:
		                posid = R.id.glryposnine;
		                break;
		                }
				
				if (posid >= 0)
				{
					ImageView tmp = (ImageView) gallerylayout.findViewById(posid);
					tmp.setImageResource(R.drawable.galleryoff);
				}

				gallery.setTag(-1);
			}
		});
		// The same fling listener handles touches on the gallery. onTouchEvent also uses its
		// gesture detector for touches on the rest of the screen.
		gestureListener = new GalleryFlingListener(gallery);
		gallery.setOnTouchListener(gestureListener);
		
		
		// see if a position was selected
		String selection = getIntent().getStringExtra("com.belvarex.mobile.galleryPosition");
		if (selection != null)
		{
			gallery.setSelection(Integer.parseInt(selection));
		}

		
		// remove extra icons depending on number of items in the list
		RelativeLayout wrkLayout;
		ImageView wrkImg;

		wrkLayout = (RelativeLayout) gallerylayout.findViewById(R.id.glryposlayout);
		
		// The cases deliberately fall through, so a list of n stories removes dots n through nine.
		// With 3 stories, it enters at case 3 and removes dots three to nine, which leaves zero,
		// one and two. Case 0 cannot be reached because of the size check, and with 10 or more
		// stories all dots stay.
		if (DataSuccessStories.size()>0 && DataSuccessStories.size() < 10)
		{
			switch (DataSuccessStories.size())
			{
				case (0):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposzero);
					wrkLayout.removeView(wrkImg);
				case (1):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposone);
					wrkLayout.removeView(wrkImg);
				case (2):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glrypostwo);
					wrkLayout.removeView(wrkImg);
				case (3):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposthree);
					wrkLayout.removeView(wrkImg);
				case (4):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposfour);
					wrkLayout.removeView(wrkImg);
				case (5):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposfive);
					wrkLayout.removeView(wrkImg);
				case (6):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glrypossix);
					wrkLayout.removeView(wrkImg);
				case (7):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposseven);
					wrkLayout.removeView(wrkImg);
				case (8):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposeight);
					wrkLayout.removeView(wrkImg);
				case (9):
					wrkImg = (ImageView) wrkLayout.findViewById(R.id.glryposnine);
					wrkLayout.removeView(wrkImg);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent (KeyEvent event)
    {
		// The menu-key check comes first. If it consumes the event, nothing else runs.
		boolean consume = allowMenuKey(event);
		if (consume == true){ return true; }

		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (event.getKeyCode())
			{
				// Back is acted on only on key down and when not canceled. It closes an open
				// navigator drawer, or otherwise finishes the activity. A canceled Back is still
				// consumed.
				case KeyEvent.KEYCODE_BACK:
					if (event.isCanceled() == false)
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
			}
		}
		return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return GalleryFlingListener.getGestureDetector().onTouchEvent(event);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only results from the browser launched with request code 2001 are handled. The returned
    	// data must carry the gallery position as a numeric string, because it is passed straight
    	// to Integer.parseInt.
    	if(requestCode==2001){
    		if (data!= null){
	    		String tmpstr = data.getStringExtra("com.belvarex.mobile.galleryPosition");
		    	gallery.setSelection(Integer.parseInt(tmpstr));
		    	navAdapter.notifyDataSetChanged();
    		}
    	}
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public void onPause()
    {
    	// Launched is set elsewhere when the navigator starts another screen. In that case this
    	// activity finishes as it pauses, instead of staying on the back stack.
    	if (navAdapter.Launched)
    	{
    		navAdapter.Launched = false;
    		finish();
   		}
    	super.onPause();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	// Resets the flag on every resume, so that a later pause finishes only when the navigator
    	// has just launched something again.
    	navAdapter.Launched = false;
		// The first resume after create only clears initialResume. Later resumes call
		// fastAppSwitching, unless the activity is finishing or the user type is "Finish".
		if ((initialResume == false) && (this.isFinishing() == false) && !Globals.UserType.equals("Finish"))
		{
			super.fastAppSwitching();
		}
		else
		{
			initialResume = false;
		}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.successstories, menu);
        // Keeps the inflated menu in the menu field.
        this.menu = menu;
    	return true;
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	boolean result=false;
    	// Reads the story at the tagged position before checking which item was chosen. A tag
    	// of -1 or null leaves no story.
    	Integer pos = (Integer) gallery.getTag();
    	WWSuccessStory story = (pos == null || pos < 0) ? null : DataSuccessStories.get(pos);
        // The email item is always reported as handled, even when no story is selected and nothing
        // is sent.
        switch(item.getItemId()){
        case R.id.emailStory: 
	    		result = true;
	    		if (story != null)
	    			emailStory(story);
		    	break;
        default:
	        result = super.onOptionsItemSelected(item);
	    	break;
        }
       return result;
    }
    
	/**
	 * Builds an HTML mail body from the story: the sender's name and title, a link to the story
	 * page without printflag, the member details, the results note, the description and a closing
	 * line. It then sends the body with the story title plus a suffix as the subject. Any
	 * exception is logged and nothing is rethrown.
	 */
	public void emailStory(WWSuccessStory story)
	{
		try
		{
			String tmpstr;
			Context ctx = getApplicationContext();
			
			StringBuffer body = new StringBuffer(
				 "<html><body>"+Globals.Username+" "
				+ctx.getString(R.string.emailSSSentYou)+" "
				+story.getTitle()
				+ctx.getString(R.string.emailSStopTail)
				);
			body.append("<p>");
			body.append(ctx.getString(R.string.emailSSMiddle)+":<br/>");
			tmpstr = "http://" + DataHosts.getWWContentHost() + "/util/art/mobile.aspx?ss_id=" + story.getId();
			body.append("<a href=\""+tmpstr+"\">"+tmpstr+"</a>");
			body.append("<br/><br/>"+story.getTitle());
			body.append("<br/>"+ctx.getString(R.string.emailSSSubTitle));
			body.append("<br/><br/>"+ctx.getString(R.string.name)+": "+story.getMembername());
			body.append("<br/>"+ctx.getString(R.string.age)+": "+story.getAge());
			body.append("<br/>"+ctx.getString(R.string.height)+": "+story.getHeight());
			body.append("<br/>"+ctx.getString(R.string.was)+": "+story.getWeightbefore());
			body.append("<br/>"+ctx.getString(R.string.lost)+": "+story.getWeightlost());
			body.append("<br/>"+ctx.getString(R.string.weight)+": "+story.getWeightnow());
			body.append("<br/>"+ctx.getString(R.string.asof)+": "+story.getAsofdate());
			body.append("<br/><br/>* "+ctx.getString(R.string.resultsNotTypical)+"<br/>");
			body.append("<br/><br/>"+story.getDescription()+"<br/>");
			
			body.append("</p><br>"+ctx.getString(R.string.shoppingListEmailTail));
			body.append("</body></html>");
   	    	sendEmail(this,"text/html",story.getTitle() +" "+ctx.getString(R.string.fromWW),body.toString());
		}
		catch(Exception ex)
		{
   	    	Log.e(COMPONENT,"emailStory",ex);
		}
	}

	/**
	 * Builds the same body as emailStory but needs only a Context, so it can be called without an
	 * instance of this activity. It sends through sendEmailStatic with an extra true argument.
	 */
	public static void emailStoryStatic(Context ctx, WWSuccessStory story)
	{
		try
		{
			String tmpstr;
			
			StringBuffer body = new StringBuffer(
				 "<html><body>"+Globals.Username+" "
				+ctx.getString(R.string.emailSSSentYou)+" "
				+story.getTitle()
				+ctx.getString(R.string.emailSStopTail)
				);
			body.append("<p>");
			body.append(ctx.getString(R.string.emailSSMiddle)+":<br/>");
			tmpstr = "http://" + DataHosts.getWWContentHost() + "/util/art/mobile.aspx?ss_id=" + story.getId();
			body.append("<a href=\""+tmpstr+"\">"+tmpstr+"</a>");
			body.append("<br/><br/>"+story.getTitle());
			body.append("<br/>"+ctx.getString(R.string.emailSSSubTitle));
			body.append("<br/><br/>"+ctx.getString(R.string.name)+": "+story.getMembername());
			body.append("<br/>"+ctx.getString(R.string.age)+": "+story.getAge());
			body.append("<br/>"+ctx.getString(R.string.height)+": "+story.getHeight());
			body.append("<br/>"+ctx.getString(R.string.was)+": "+story.getWeightbefore());
			body.append("<br/>"+ctx.getString(R.string.lost)+": "+story.getWeightlost());
			body.append("<br/>"+ctx.getString(R.string.weight)+": "+story.getWeightnow());
			body.append("<br/>"+ctx.getString(R.string.asof)+": "+story.getAsofdate());
			body.append("<br/><br/>* "+ctx.getString(R.string.resultsNotTypical)+"<br/>");
			body.append("<br/><br/>"+story.getDescription()+"<br/>");
			
			body.append("</p><br>"+ctx.getString(R.string.shoppingListEmailTail));
			body.append("</body></html>");
   	    	sendEmailStatic(ctx, "text/html",story.getTitle() +" "+ctx.getString(R.string.fromWW),body.toString(),true);
		}
		catch(Exception ex)
		{
   	    	Log.e(COMPONENT,"emailStory",ex);
		}
	}

	/**
	 * Supplies one gallery cell per loaded story. Each cell shows the story's stored image, or the
	 * shared default graphic while a download runs in the background.
	 */
	public class SuccStryAdp extends BaseAdapter 
	{
		private Context cont;
		int GalItemBg;
        private TaskHandler handler;

		public SuccStryAdp(Context c) 
	    		{
					cont = c;
		            handler = new TaskHandler(this);
	    		}

		@Override
		public int getCount() 
    	{
    		return DataSuccessStories.size();
    	}

    	@Override
    	public Object getItem(int Pos) 
    	{
    		// Both the item and the id are just the position.
    		return Pos;
    	}

    	@Override
    	public long getItemId(int Pos) 
    	{
    		return Pos;
    	}

    	@Override
    	public View getView(final int pos, View convertView, ViewGroup parent)
    	{
			// A fresh cell is inflated on every call, and convertView is not reused.
			RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater li;
			li = (LayoutInflater)getApplicationContext().getSystemService(inflater);
			li.inflate(R.layout.successstoriesgallerycell, layoutview, true);
	    	
			ImageView imgView = (ImageView) layoutview.findViewById(R.id.successimgview);
			if ( imgView != null)
			{
				Bitmap resizedBitmap;
				imgView.setImageBitmap(null);
				System.gc();
				// Looks up the story's image by its numeric id, with 4 as the second key. A
				// non-numeric id makes Integer.parseInt throw.
				resizedBitmap = WWWebServices.getImageFromDatabase(Integer.parseInt(DataSuccessStories.get(pos).getId()), 4);

				// When no image is stored and the device is online, a worker thread fetches it.
				// This call still shows the default graphic.
				if (resizedBitmap == null)
				{
					if (WWApplication.getInstanceWS().checkStatus(cont))
					{
						final int pos1 = pos;
						
						// download the image in the background and refresh the gallery when it is stored
						new Thread(new Runnable() {
							@Override
							public void run() {
							     Bitmap bm = null;
							     
							     try
							     {
							    	 bm =  HTTPUtils.DownloadImage(DataSuccessStories.getAfterUrl(pos1));
								     if(bm != null)
								     {
								    	 // The image is stored before the handler is signalled, so
								    	 // the notifyDataSetChanged that follows makes getView run
								    	 // again and find it in the lookup above.
								    	 WWWebServices.writeImageToDatabase(Integer.parseInt(DataSuccessStories.get(pos1).getId()), 4, bm);
								     	 TaskHandler handler = SuccStryAdp.this.handler; 
								     	 handler.sendEmptyMessage(1); 
								     }
							     }
							     catch(Exception ex)
							     {
							    	 Log.e(COMPONENT,"thread load of success stories images ",ex);
							     }
							     finally
							     {
							    	 // The downloaded bitmap is recycled after it has been
							    	 // written, whether or not the write or the signal failed.
							    	 if (bm != null)
							    	 {
							    		 bm.recycle();
							    		 bm = null;
							    	 }
							     }
							 }
						}).start();
					}
				}
				
				if (resizedBitmap != null)
				{
					// Each bitmap goes into imageMap under the next seq value, which is
					// incremented after use. The unscaled image set here is replaced a few lines
					// later by the scaled copy.
					imageMap.put(seq, new SoftReference<FastBitmapDrawable>(
							new FastBitmapDrawable(resizedBitmap)));
					imgView.setImageBitmap(imageMap.get(seq++).get().getBitmap());
					
					// limit the height of the raw bitmap
					int heightx = resizedBitmap.getHeight();
					if (heightx > 220)
						heightx = 220;
					float zoom = 1.5f; 
					
					Matrix matrix = new Matrix();
					matrix.postScale(zoom, zoom);
					
					// create a scaled bitmap, trimming the height
					Bitmap bitmap2 = Bitmap.createBitmap(resizedBitmap, 0, 0,
							resizedBitmap.getWidth(), heightx,
							matrix, true);
	
					imageMap.put(seq, new SoftReference<FastBitmapDrawable>(
							new FastBitmapDrawable(bitmap2)));
					imgView.setImageBitmap(imageMap.get(seq++).get().getBitmap());
					System.gc();
				}
				else
				{
					imgView.setImageBitmap(templateGraphic);
				}
			}
			return layoutview;
    	}
    	
        /**
         * Created in the adapter's constructor. It turns the download thread's message into a
         * refresh of the owning adapter, then passes the message on to the base handler.
         */
        private class TaskHandler extends WWTaskHandler
        {
        	private SuccStryAdp ctx;
        	
        	public TaskHandler (SuccStryAdp ctx)
        	{
        		super();
        		this.ctx = ctx;
        	}
        	
        	@Override
        	public void handleMessage(Message msg)
        	{
        		ctx.notifyDataSetChanged();
        		super.handleMessage(msg);
        	}
        }

	}	
    	
}
