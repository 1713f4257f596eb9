/*
 * Displays meeting locations from a map-data web service on a map, each as a numbered marker, plus
 * one marker for the search origin. XML from WWWebServices.getMapData is parsed by loadLocations
 * into WWLocation objects with their meetings, and drawLocations turns mLocations into overlays
 * and zooms to fit them. The options menu pages through results ten at a time by posting command
 * 49, whose reply reaches TaskHandler, which reloads and redraws. Tapping a marker can open the
 * meetings view, and StackedViewer names a child activity that onResume reopens until a 2003
 * result clears it. Marker bitmaps are held in imageMap under increasing seq keys and released
 * through clearImageCache.
 */
package com.belvarex.library;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.FastBitmapDrawable;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWLocation;
import com.belvarex.mobile.classes.WWMeeting;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MappingView extends MapActivity {
	String locationdata;
	String geocodedata;
	/**
	 * One-based page of results, ten per page; it feeds the marker numbers in drawLocations and
	 * the page number sent with command 49.
	 */
	int currentPage;
	int currentSelection;
	String GeoLatitude;
	String GeoLongitude;
	String GeoLocation;
	int totalFound;
	/**
	 * One dialog reused for every page request; shown after posting command 49 and cancelled by
	 * TaskHandler when the reply arrives.
	 */
	ProgressDialog lastDialog;
	TaskHandler taskhandler;
	/**
	 * Holds whatever WWWebServices.postCommand returns for the latest page request.
	 */
	int GetLocations;
	
	MenuItem editMenuItem;
	
	private MapView mapView;
	List<WWLocation> mLocations = new ArrayList<WWLocation>();
	boolean tableMode=false;
	/**
	 * Class name of a child activity that onResume relaunches while it is non-empty;
	 * onActivityResult resets it to empty for request 2003.
	 */
	private String StackedViewer="";
	/**
	 * Title of the last tapped marker, kept on the activity so the dialog's button listener can
	 * pass it on after onTap returns.
	 */
	private String lastIndex;
	/**
	 * Search origin in microdegrees; set in onCreate from the intent and used as the "From" marker
	 * and the map center.
	 */
	GeoPoint centerPoint=null;
	
	/**
	 * Marker bitmaps keyed by seq; soft references let the garbage collector reclaim them under
	 * memory pressure.
	 */
	protected Map<Integer, SoftReference<FastBitmapDrawable>> imageMap = 
		(Map<Integer, SoftReference<FastBitmapDrawable>>) new HashMap<Integer, SoftReference<FastBitmapDrawable>>();
	
	/**
	 * Next imageMap key; incremented on every bitmap stored, so keys stay distinct across redraws.
	 */
	protected int seq=0;
	
	Menu mMenu;
	
	/**
	 * Receives the reply to the page request; instruction 49 matches the command code posted in
	 * onOptionsItemSelected.
	 */
	public class TaskHandler extends Handler {
		  @Override
		    public void handleMessage(Message msg) {
			  // The mapView check skips drawing after onDestroy, which sets mapView to null.
			  if (msg.getData().getInt("instruction")==49 && mapView!=null) {
				  locationdata=WWWebServices.getMapData();
				  // Locations and overlays are replaced only when the service returned data; on an
				  // empty reply the current page stays on screen.
				  if(!locationdata.equals("")) {
					  loadLocations(locationdata);
					  drawLocations();
				  }
				  lastDialog.cancel();
			  }
		    super.handleMessage(msg); 
		  }
	}
	
	
	/**
	 * Builds one meeting from its XML fragment by reading child elements by tag name.
	 */
	public WWMeeting loadMeeting(String inData){
		String inStr=inData;
		WWMeeting result = new WWMeeting();
		
		result.setAnnouncement(Utils.getXMLElementValue(inStr, "a:Announcement"));
		result.setIcon(Utils.getXMLElementValue(inStr, "a:Icon"));
		result.setIconDescription(Utils.getXMLElementValue(inStr, "a:IconDescription"));
		result.setId(Utils.getXMLElementValue(inStr, "a:Id"));
		// Reads of the same tag, a:Id here and a:Name below, come before and after a cut, so the
		// meeting id and type id, and the type name and meeting name, are each read from a
		// different string.
		inStr=Utils.cutXMLElement(inStr, "a:Id");
		result.setLanguage(Utils.getXMLElementValue(inStr, "a:Language"));
		result.setLocation(Utils.getXMLElementValue(inStr, "a:Location"));
		result.setMeetingDay(Utils.getXMLElementValue(inStr, "a:MeetingDay"));
		result.setEndTime(Utils.getXMLElementValue(inStr, "a:MeetingEndTime"));
		result.setLeaderFName(Utils.getXMLElementValue(inStr, "a:FirstName"));
		result.setLeaderLName(Utils.getXMLElementValue(inStr, "a:LastName"));
		result.setTime(Utils.getXMLElementValue(inStr, "a:MeetingTime"));
		result.setTypeIconName(Utils.getXMLElementValue(inStr, "a:IconName"));
		result.setTypeIconUrl(Utils.getXMLElementValue(inStr, "a:IconUrl"));
		result.setTypeId(Utils.getXMLElementValue(inStr, "a:Id"));
		result.setTypeName(Utils.getXMLElementValue(inStr, "a:Name"));
		inStr=Utils.cutXMLElement(inStr, "a:Name");
		result.setWWIType(Utils.getXMLElementValue(inStr, "a:WWIMeetingType"));
		result.setName(Utils.getXMLElementValue(inStr, "a:Name"));

		return result;
	}	
	
	/**
	 * Rebuilds mLocations from the response; an empty string leaves the previous list untouched.
	 */
	public void loadLocations(String inData){
		String inStr=inData;
		
		if (!inStr.equals("")) {
			
			mLocations.clear();
			// Loop ends only when no "<a:Location>" tag remains, so each pass must shorten inStr
			// by cutting the element just read.
			while (inStr.indexOf("<a:Location>")!=-1) {
				String locstr=Utils.getXMLElement(inStr, "a:Location");
				if (!locstr.equals("")){
					inStr=Utils.cutXMLElement(inStr, "a:Location");
				}
				WWLocation wrkLoc=new WWLocation();
				wrkLoc.setAddress1(Utils.getXMLElementValue(locstr, "b:Address1"));
				wrkLoc.setAddress2(Utils.getXMLElementValue(locstr, "b:Address2"));
				wrkLoc.setCity(Utils.getXMLElementValue(locstr, "b:City").trim());
				wrkLoc.setCountry(Utils.getXMLElementValue(locstr, "b:Country"));
				// coordinates starting with '*' fall back to 0.00
				wrkLoc.setGPSLatitude(Utils.getXMLElementValue(locstr, "b:Latitude"));
				if(wrkLoc.getGPSLatitude().substring(0, 1).equals("*")){
					wrkLoc.setGPSLatitude("0.00");
				}
				wrkLoc.setGPSLongitude(Utils.getXMLElementValue(locstr, "b:Longitude"));
				if(wrkLoc.getGPSLongitude().substring(0, 1).equals("*")){
					wrkLoc.setGPSLongitude("0.00");
				}
				wrkLoc.setState(Utils.getXMLElementValue(locstr, "b:State"));
				wrkLoc.setZipCode(Utils.getXMLElementValue(locstr, "b:ZipCode"));
				wrkLoc.setDistanceFrom(Utils.getXMLElementValue(locstr, "a:DistanceFromCenterPoint"));
				wrkLoc.setId(Utils.getXMLElementValue(locstr, "a:Id"));
				wrkLoc.setName(Utils.getXMLElementValue(locstr, "a:Name"));
				wrkLoc.setArea(Utils.getXMLElementValue(locstr, "a:Area"));
				wrkLoc.setDrivingDirection(Utils.getXMLElementValue(locstr, "a:DrivingDirection"));
				wrkLoc.setFranchiseAnnouncement(Utils.getXMLElementValue(locstr, "a:FranchiseAnnouncement"));
				wrkLoc.setGcmsAnnouncement(Utils.getXMLElementValue(locstr, "a:GcmsAnnouncement"));
				wrkLoc.setLocationAnnouncement(Utils.getXMLElementValue(locstr, "a:LocationAnnouncement"));
				
				//Meetings nodes
				while (locstr.indexOf("<a:Meeting>")!=-1) {
					String tstr=Utils.getXMLElement(locstr, "a:Meeting");
					if (!tstr.equals("")){
						locstr=Utils.cutXMLElement(locstr, "a:Meeting");
					} 
					wrkLoc.getMmeetings().add(loadMeeting(tstr));
				}
				wrkLoc.setAnnouncement(Utils.getXMLElementValue(locstr, "a:Announcement"));
				wrkLoc.setCalloutURLPage(Utils.getXMLElementValue(locstr, "a:CalloutURLPage"));
				wrkLoc.setDescription1(Utils.getXMLElementValue(locstr, "a:Description1"));
				wrkLoc.setDescription2(Utils.getXMLElementValue(locstr, "a:Description2"));
				wrkLoc.setFranOwnerId(Utils.getXMLElementValue(locstr, "a:FranOwnerId"));
				wrkLoc.setFranchiseUrl(Utils.getXMLElementValue(locstr, "a:FranchiseUrl"));
				// This a:Id read comes after the meetings were cut, unlike the one stored by setId
				// above.
				wrkLoc.setPriceZoneId(Utils.getXMLElementValue(locstr, "a:Id"));
				wrkLoc.setPrePayAvailable(Utils.getXMLElementValue(locstr, "a:PrePayAvailable"));
				wrkLoc.setPriceURLPage(Utils.getXMLElementValue(locstr, "a:PriceURLPage"));
				wrkLoc.setSiteId(Utils.getXMLElementValue(locstr, "a:SiteId"));
	
				mLocations.add(wrkLoc);
			}
		}
	} 

	

	/**
	 * Sets centerPoint from a Google Geocoding XML reply; any status other than "OK" leaves
	 * centerPoint unchanged.
	 */
	public void loadCenterPoint(String inStr){
		//inStr is a google geocoding
		if ( Utils.getXMLElementValue(inStr,"status").equals("OK") ) {
			double latitude=Double.parseDouble(Utils.getXMLElementValue(inStr,"lat"));
			double longitude=Double.parseDouble(Utils.getXMLElementValue(inStr,"lng"));
			// GeoPoint takes integer microdegrees: a latitude of 40.5 becomes 40500000.
			centerPoint=new GeoPoint((int) ( latitude * 1E6), (int)( longitude * 1E6 ));
		}
	}
	
	/**
	 * Replaces all map overlays with one numbered marker per location plus the origin marker, then
	 * zooms and centers on them.
	 */
	public void drawLocations(){
		Drawable drawable = this.getResources().getDrawable(R.drawable.ww_orange_ball);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		
		List<Overlay> mapOverlays = mapView.getOverlays();
		// Clearing first removes the markers of the previous page before the new ones are added.
		mapOverlays.clear();
		
		// Collects every point only to compute the zoom span at the end; it is never added to the
		// map itself.
		PlacesItemizedOverlay itemizedoverlay = new PlacesItemizedOverlay(drawable,this);
		double latitude;
		double longitude;
		GeoPoint point;
		OverlayItem overlayitem;
		Bitmap tmpBmp;
		
		// Runs from the last location to the first, so overlays are added in reverse list order.
		for (int i=mLocations.size() -1; i>=0 ; i--) {
			latitude=Double.parseDouble(mLocations.get(i).getGPSLatitude());
			longitude=Double.parseDouble(mLocations.get(i).getGPSLongitude());
			
			point = new GeoPoint((int) ( latitude * 1E6),(int) ( longitude * 1E6 ) );  
			overlayitem = new OverlayItem(point, mLocations.get(i).getName(),mLocations.get(i).getAddress1());
			 

			// The decoded ball is copied as a mutable ARGB_8888 bitmap because a Canvas can only
			// draw on a mutable bitmap.
			imageMap.put(seq, new SoftReference<FastBitmapDrawable>
					(new FastBitmapDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.ww_orange_ball).copy( Bitmap.Config.ARGB_8888 , true))) );
			tmpBmp=imageMap.get(seq++).get().getBitmap();
			Canvas canvas = new Canvas(tmpBmp);
			
			Paint p = new Paint();
			p.setColor(Color.WHITE); 
			p.setStyle(Style.FILL); 
			p.setStrokeWidth((float) 1.0); 
			p.setAntiAlias(true); 
			p.setTypeface(Typeface.DEFAULT); 
			p.setTextSize(30); 

			// Numbers continue across pages: on page 2 the item at index 3 is labelled
			// ((2-1)*10)+3+1 = 14.
			int tmpnum=((currentPage-1)*10)+i+1;
			
			// One-digit labels start at x 18 and longer ones at x 8, shifting wider text left on
			// the ball.
			if (tmpnum<10) {
				canvas.drawText(""+tmpnum, 18, tmpBmp.getHeight() - 18, p);
			} else {
				canvas.drawText(""+tmpnum, 8, tmpBmp.getHeight() - 18, p);
			}

			BitmapDrawable drawableBmp=new BitmapDrawable(getResources(), tmpBmp);
			drawableBmp.setBounds(0, 0, drawableBmp.getIntrinsicWidth(), drawableBmp.getIntrinsicHeight());
			
			// Each location gets its own overlay because each needs its own numbered marker
			// drawable.
			PlacesItemizedOverlay itemoverlay = new PlacesItemizedOverlay(drawableBmp,this);
			itemoverlay.addOverlay(overlayitem);
			mapOverlays.add(itemoverlay);
			
			itemizedoverlay.addOverlay(overlayitem);
		}
		
		// Origin marker; its "From" title makes onTap ignore taps on it.
		overlayitem = new OverlayItem(centerPoint, "From", GeoLocation);

		// This bitmap is not copied since nothing is drawn on it.
		imageMap.put(seq, new SoftReference<FastBitmapDrawable>
				(new FastBitmapDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.map_marker_noshadow))));
		tmpBmp=imageMap.get(seq++).get().getBitmap();
		BitmapDrawable drawableBmp=new BitmapDrawable(getResources(), tmpBmp);
		drawableBmp.setBounds(0, 0, drawableBmp.getIntrinsicWidth(), drawableBmp.getIntrinsicHeight());
		
		PlacesItemizedOverlay itemoverlay = new PlacesItemizedOverlay(drawableBmp,this);
		itemoverlay.addOverlay(overlayitem);
		mapOverlays.add(itemoverlay);

		itemizedoverlay.addOverlay(overlayitem);
		
		// The span covers all locations and the origin; centering on the origin follows the zoom.
		mapView.getController().zoomToSpan(itemizedoverlay.getLatSpanE6(), itemizedoverlay.getLonSpanE6());
		mapView.getController().setCenter(centerPoint);
		
	}

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.mappingview);
        
        // Handler and dialog must exist before any page request is posted from the menu.
        taskhandler=new TaskHandler();
        lastDialog=new ProgressDialog(this);
        
        mapView = (MapView) findViewById(R.id.mapview);
        
        mapView.setBuiltInZoomControls(true);
        mapView.setClickable(true);
        
        // Locations are loaded before the intent extras are read, but drawn only after centerPoint
        // is built from them, since drawLocations uses it.
        locationdata=WWWebServices.getMapData();
        loadLocations(locationdata);
        
        Intent intent=getIntent();
        // Missing extras default to 1, so the first page and one result are assumed.
        totalFound=intent.getIntExtra("totalFound", 1);
        currentPage=intent.getIntExtra("currentPage",1);
        currentSelection=intent.getIntExtra("currentSelection",1);
        GeoLatitude=intent.getStringExtra("GeoLatitude");
        GeoLongitude=intent.getStringExtra("GeoLongitude");
        GeoLocation=intent.getStringExtra("GeoLocation");
        
        
        // GeoLatitude and GeoLongitude arrive as strings and are parsed here to degrees.
        double cplatitude=Double.parseDouble(GeoLatitude);
        double cplongitude=Double.parseDouble(GeoLongitude);

        centerPoint=new GeoPoint((int) ( cplatitude * 1E6),(int) ( cplongitude * 1E6 ));
        
        drawLocations();
  
        return;
    }

    
    @Override
    protected boolean isRouteDisplayed() {
        // Required by MapActivity
        return false;
    }

    
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Back on key-down finishes the activity unless the press was cancelled; the ACTION_DOWN
		// case falls through into ACTION_UP, which only breaks, and the event still reaches super.
		switch( event.getAction() )
	    {
	      case KeyEvent.ACTION_DOWN:
	        switch( event.getKeyCode() )
	        {
	        	case KeyEvent.KEYCODE_BACK:
        			if (!event.isCanceled()) {
        				finish();
        			}
	        		break;
	          
	        	default:break;
	        }
	      case KeyEvent.ACTION_UP:break;
	    }
		
		return super.dispatchKeyEvent(event);
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menumeetingfinderplus, menu);

		// Item 0 toggles between map and table modes; its title names the mode it would enter.
		editMenuItem=menu.getItem(0);
	
		if (tableMode) {
			menu.getItem(0).setTitle(this.getApplicationContext().getString(R.string.labelentermapmode));	
		} else {
			menu.getItem(0).setTitle(this.getApplicationContext().getString(R.string.labelentertablemode));
		}				
		
		// Page count rounded up, e.g. 25 results gives 3.
		int tmpint=(totalFound+9)/10;
		

		// Item 3 is hidden on the first page and item 2 on the last; both are hidden when all
		// results fit on one page of ten.
		menu.getItem(3).setVisible(true);
		menu.getItem(2).setVisible(true);
		if (totalFound<=10){
			menu.getItem(3).setVisible(false);
		    menu.getItem(2).setVisible(false);
		} else {
			if (currentPage==1) {menu.getItem(3).setVisible(false);}
			    else {if (currentPage==tmpint) {menu.getItem(2).setVisible(false);}}
		}		
		
		mMenu=menu;		

		return(super.onCreateOptionsMenu(menu));
	}
	
    /**
     * Handles search (finish), switching to the list view, paging forward and back, and an info
     * item that does nothing.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
    	
        if (item.getItemId()==R.id.menu_search) {
        	finish();
        }
        if (item.getItemId()==R.id.menu_graphmode) {
        	
        	// Drops the cached marker bitmaps before leaving for the list view.
        	clearImageCache(false);
        	
    		try {
    			// Stored so onResume can reopen this list view if the activity resumes without a
    			// 2003 result.
    			StackedViewer="com.belvarex.mobile.viewcontrollers.WWLocations";
    			Intent intent=new Intent (getApplicationContext(),Class.forName(StackedViewer));
    			intent.putExtra("currentPage",currentPage);
    			intent.putExtra("GeoLocation", GeoLocation);		
    			intent.putExtra("GeoLongitude", GeoLongitude);		
    			intent.putExtra("GeoLatitude", GeoLatitude);		
    			intent.putExtra("totalFound", totalFound);
    			startActivityForResult(intent, 2003);
    		} catch (ClassNotFoundException e) {
    			e.printStackTrace();
    		}
        }
        
        if (item.getItemId()==R.id.menu_nextpage) {
	    	  clearImageCache(false);
	    		
	    	  currentPage=currentPage+1;
	    	  
			  // Page count rounded up; with 25 results, moving from page 2 to 3 reaches 3 and
			  // hides item 2.
			  int tmpint=(totalFound+9)/10;
			  mMenu.getItem(3).setVisible(true);
			  mMenu.getItem(2).setVisible(true);
			  
			  if (currentPage==1) {
				  mMenu.getItem(3).setVisible(false);
			  } else {
				  if (currentPage>=tmpint) {
					  mMenu.getItem(2).setVisible(false);
				  } 
			  }
    	  
	  		  // WebService call to get the next page of locations
			  WWCommandResult wrkCommandResult=new WWCommandResult();
			  wrkCommandResult.setDone(false);
			  
			  // Command code 49 is the instruction TaskHandler checks; the reply comes back
			  // through taskhandler.
			  WWCommand wrkCommand=new WWCommand(49, wrkCommandResult);
			  
			  WWWebServices.MapEntry params= WWApplication.getInstanceWS().new MapEntry();
			  params.pagenumber=""+currentPage;
			  params.latitude=GeoLatitude;
			  params.longitude=GeoLongitude;
			  
			  
			  params.Referrer="MFRootController";
			  
			  wrkCommand.setParams(params);
			  
			  wrkCommand.setHandler(taskhandler);
			  GetLocations=WWWebServices.postCommand(wrkCommand);
			  lastDialog.setMessage("Getting Map Data");
			  lastDialog.show();
        }
        
        if (item.getItemId()==R.id.menu_prevpage) {
			  clearImageCache(false); 
			  currentPage=currentPage-1;
		  
			  // Here the count is totalFound/10 rounded down: with 25 results it is 2, so moving
			  // back to page 2 leaves item 2 visible.
			  int tmpint=totalFound/10;

			  mMenu.getItem(3).setVisible(true);
			  mMenu.getItem(2).setVisible(true);
			  
			  if (currentPage==1) {
				  mMenu.getItem(3).setVisible(false);
			  } else {
				  if (currentPage>tmpint) {
					  mMenu.getItem(2).setVisible(false);
				  } 
			  }

			  // WebService call to get the previous page of locations
			  WWCommandResult wrkCommandResult=new WWCommandResult();
			  wrkCommandResult.setDone(false);
			  
			  WWCommand wrkCommand=new WWCommand(49, wrkCommandResult);
			  
			  WWWebServices.MapEntry params= WWApplication.getInstanceWS().new MapEntry();
			  params.pagenumber=""+currentPage;
			  params.latitude=GeoLatitude;
			  params.longitude=GeoLongitude;
			  
			  
			  params.Referrer="MFRootController";
			  
			  wrkCommand.setParams(params);
			  
			  wrkCommand.setHandler(taskhandler);
			  GetLocations=WWWebServices.postCommand(wrkCommand);
			  lastDialog.setMessage("Getting Map Data");
			  lastDialog.show();
        }
        
        // Info item is accepted and ignored; every item returns true as handled.
        if (item.getItemId()==R.id.menu_info) {}
			
        return true;
    }
  
    
    /**
     * Nested class - PlacesItemizedOverlay
     *
     */
    public class PlacesItemizedOverlay extends ItemizedOverlay<OverlayItem> {
    	
    	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
    	private Context mContext;

    	/**
    	 * boundCenterBottom places the marker's bottom-center on its GeoPoint.
    	 */
    	public PlacesItemizedOverlay(Drawable defaultMarker, Context context) {
    		super(boundCenterBottom(defaultMarker));
    		mContext = context;
    	}

    	public void addOverlay(OverlayItem overlay) {
    		mOverlays.add(overlay);
    		// populate makes ItemizedOverlay reread its items through size and createItem, so it
    		// runs after every add.
    		populate();
    	}

    	/* (non-Javadoc)
    	 * @see com.google.android.maps.ItemizedOverlay#createItem(int)
    	 */
    	@Override
    	protected OverlayItem createItem(int i) {
    		return mOverlays.get(i);
    	}

    	/* (non-Javadoc)
    	 * @see com.google.android.maps.ItemizedOverlay#size()
    	 */
    	@Override
    	public int size() {
    		return mOverlays.size();
    	}

    	/**
    	 * 
    	 * @param index  The index  of the tapped overlay.
    	 * @return boolean  always true
    	 * 
    	 * Unless the center point was tapped, shows a dialog with the title, snippet
    	 * and a button that opens the meetings view.
    	 */
        @Override
        protected boolean onTap(final int index) {
        	OverlayItem item = mOverlays.get(index);
        	// Taps on the origin marker show nothing but still count as handled.
        	if (!item.getTitle().equals("From")){
        		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        		lastIndex=item.getTitle();
        		dialog.setTitle(item.getTitle());
        		dialog.setMessage(item.getSnippet());
        		dialog.setPositiveButton("Go To Meeting", new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface arg0, int arg1) {
        				try {
        	    			StackedViewer="com.belvarex.mobile.viewcontrollers.WWMeetings";
        	    			Intent intent=new Intent (getApplicationContext(),Class.forName(StackedViewer));
        	    			// The tapped marker's title is passed as currentTitle, along with the
        	    			// page and search origin, so the meetings view can pick its location.
        	    			intent.putExtra("currentTitle",lastIndex);
        	    			intent.putExtra("currentPage",currentPage);
        	    			intent.putExtra("GeoLocation", GeoLocation);		
        	    			intent.putExtra("GeoLongitude", GeoLongitude);		
        	    			intent.putExtra("GeoLatitude", GeoLatitude);		
        	    			startActivityForResult(intent, 2003);
        	    			arg0.dismiss();
        				} catch (ClassNotFoundException e) {
        					e.printStackTrace();
        				}	
        			}
        		});
        		dialog.setNegativeButton("Cancel", 
        				new DialogInterface.OnClickListener() {

        			public void onClick(DialogInterface arg0, int arg1) {
        				arg0.dismiss(); 
        			}
        		});
        		dialog.show();
        	}	
        	return true;
        }
    }
    

    /**
     * Builds one item per location at construction time, each carrying its own marker drawn from
     * the ball resource with a white "9" at (5,5).
     */
    class Places extends ItemizedOverlay<OverlayItem> {
        private List<OverlayItem> places = new ArrayList<OverlayItem>();
        private List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
        private Drawable marker;
        private Context mContext;
        
        public Places(Drawable marker,Context context) {
            super(marker);
            
            this.marker=marker;
           
            double lat;
            double longitude;
            GeoPoint wrkGeo;
            OverlayItem overlayitem;
            Bitmap tmpBmp;
            
            for (int i=0;i<mLocations.size();i++){
            	lat   =Double.parseDouble(mLocations.get(i).getGPSLatitude());
    			longitude =Double.parseDouble(mLocations.get(i).getGPSLongitude());
   			
            	// Same degree-to-microdegree conversion as drawLocations.
            	wrkGeo = new GeoPoint((int) ( lat * 1E6),(int) ( longitude * 1E6 ) );
            	geoPoints.add(wrkGeo);

                overlayitem = new OverlayItem(geoPoints.get(i), 
                        mLocations.get(i).getName(), 
                        mLocations.get(i).getAddress1());
                
               	imageMap.put(seq, new SoftReference<FastBitmapDrawable>
    					(new FastBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ww_orange_ball))));
               	
                tmpBmp=imageMap.get(seq++).get().getBitmap();

	            Canvas canvas = new Canvas(tmpBmp);

	            Paint p = new Paint();
	            p.setColor(Color.WHITE); 
	            p.setStyle(Style.FILL); 
	            p.setStrokeWidth((float) 1.0); 
	            p.setAntiAlias(true); 
	            p.setTypeface(Typeface.DEFAULT); 
	            p.setTextSize(20); 
	            canvas.drawText("9", 5,5, p);

	            BitmapDrawable dBmp=new BitmapDrawable(getResources(), tmpBmp);
	            
                dBmp.setBounds(0, 0, dBmp.getIntrinsicWidth(), dBmp.getIntrinsicHeight());
	            overlayitem.setMarker(dBmp);
            	
            	places.add(overlayitem);
            	
            }
            // Called once after all items are added, so ItemizedOverlay sees the full list.
            populate();
        }
        

        public void draw(Canvas canvas, MapView mapView, boolean shadow) {
            super.draw(canvas, mapView, shadow);
            // Resets the shared marker's bounds to bottom-center after each draw pass.
            boundCenterBottom(marker);
        }

        protected OverlayItem createItem(int i) {
            return places.get(i);
        }

        public int size() {
            return places.size();
        }

    }
    
    @Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		
		// Request 2003 is used for both child views; clearing StackedViewer stops onResume from
		// relaunching the child that just returned.
		if (reqCode == 2003) {
			StackedViewer="";
			// Result 9999 closes this activity too; the page check below still runs.
			if(resCode == 9999) {
				finish();	
			}
			if (data!=null) {
				// A child may report a different page; only then are the map data reloaded and
				// redrawn.
				int tmpint = data.getIntExtra("com.belvarex.mobile.currentPage", this.currentPage);
				
				if (tmpint!=this.currentPage) {
				  currentPage=tmpint;
				  locationdata=WWWebServices.getMapData();
				  loadLocations(locationdata);
				  drawLocations();
				}
			}
		}

	}  

   
    /**
     * Detaches every cached drawable's callback; when not finishing, a fresh map replaces the old
     * one so the dropped bitmaps can be collected, while seq keeps counting.
     */
    public void clearImageCache(boolean finishing) {
    	FastBitmapDrawable bm;
    	if (imageMap != null) {
			for (SoftReference<FastBitmapDrawable> ref : imageMap.values()) {
				bm = ref.get(); 
				if (bm != null) {
					bm.setCallback(null); 
				} 
			}
    		if (!finishing) {imageMap = new HashMap<Integer, SoftReference<FastBitmapDrawable>> ();}
    	}
    }
	  
	
    @Override
    public void onDestroy() {
        // Nulling mapView makes TaskHandler skip any page reply that arrives after destruction.
        mapView = null;
        if (mLocations != null){ mLocations.clear();mLocations=null;}
        
        // The map is kept when finishing since the activity is going away.
        clearImageCache(true);
        super.onDestroy();
    }
    
	protected boolean isLocationDisplayed() {
		return false;
	}

    @Override
    public void onResume() {  
		super.onResume();
		
		// A non-empty StackedViewer means a child view was open and no 2003 result has cleared it;
		// it is brought back to the front with the same request code.
		if (!StackedViewer.equals(""))	{
			try {
				Intent intent=new Intent (getApplicationContext(),Class.forName(StackedViewer));
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent,2003);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
    }

}
