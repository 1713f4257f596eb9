/*
 * Screen that shows one meeting location picked out of XML map data. onCreate builds the view,
 * reads the page, selection, title and start coordinates from the launching intent, and wires
 * three tap targets. It then runs loadLocation on WWWebServices.getMapData() and then
 * displayLocation. loadLocation walks the a:Location elements, picks one by title or by index, and
 * builds a WWLocation whose meetings come from loadMeeting. displayLocation fills the text views,
 * and for each weekday loadText uses meetingsText, openhoursText and getTime. StackedViewer holds
 * the class name of the last child screen launched, so onResume can bring it forward again until a
 * result with request code 2003 clears it.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataHosts;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWLocation;
import com.belvarex.mobile.classes.WWMeeting;

import java.util.List;

public class WWMeetings extends CPSActivity {
	TaskHandler taskhandler;
	/**
	 * Page number and zero-based position within that page; together they give the shown index.
	 * loadLocation uses currentSelection to choose a location when there is no title, and
	 * overwrites it when a title matches.
	 */
	int currentPage;
	int currentSelection;
	/**
	 * Stays null until loadLocation finds a matching location; displayLocation draws nothing while
	 * it is null.
	 */
	WWLocation mLocation = null;
    String locationdata;
	RelativeLayout nlayoutview;
    String GeoLatitude;
    String GeoLongitude;
    String GeoLocation;
    String currentTitle;
	private DataTasks dataTasks;
	
	/**
	 * Builds a meeting from one a:Meeting element's XML text, reading each field by tag name
	 * through Utils lookups on a working copy of the input.
	 */
	public WWMeeting loadMeeting(String inData)
	{
	    String inStr = inData;

	    WWMeeting result = new WWMeeting();
	    
        result.setAnnouncement(Utils.getXMLElementValue(inStr, "a:Announcement"));
        result.setIcon(Utils.getXMLElementValue(inStr, "a:Icon"));
        result.setIconDescription(Utils.getXMLElementValue(inStr, "a:IconDescription"));
        result.setId(Utils.getXMLElementValue(inStr, "a:Id"));

        // Shortens the working string at the first a:Id before the remaining lookups, so the a:Id
        // read later for the type id comes from that shortened text, not from the original.
        inStr = Utils.cutXMLElement(inStr, "a:Id");
        result.setLanguage(Utils.getXMLElementValue(inStr, "a:Language"));
        String locstr = Utils.getXMLElementValue(inStr, "a:Location");
        // &amp; is replaced first, so "&amp;#174;" becomes "&#174;" and then "®".
        locstr = locstr.replace("&amp;", "&");
        locstr = locstr.replace("&#174;", "®");
        locstr = locstr.replace("&#153;", "™");
        result.setLocation(locstr);
        result.setMeetingDay(Utils.getXMLElementValue(inStr, "a:MeetingDay"));
        result.setEndTime(Utils.getXMLElementValue(inStr, "a:MeetingEndTime"));
        result.setLeaderFName(Utils.getXMLElementValue(inStr, "a:FirstName"));
        result.setLeaderLName(Utils.getXMLElementValue(inStr, "a:LastName"));
        result.setTime(Utils.getXMLElementValue(inStr, "a:MeetingTime"));
        result.setTypeIconName(Utils.getXMLElementValue(inStr, "a:IconName"));
        result.setTypeIconUrl(Utils.getXMLElementValue(inStr, "a:IconUrl"));
        result.setTypeId(Utils.getXMLElementValue(inStr, "a:Id"));
        result.setTypeName(Utils.getXMLElementValue(inStr, "a:Name"));
        
        // Cut again at a:Name so the a:Name read for the meeting name comes after the one already
        // read as the type name.
        inStr = Utils.cutXMLElement(inStr, "a:Name");
        result.setWWIType(Utils.getXMLElementValue(inStr, "a:WWIMeetingType"));
        result.setName(Utils.getXMLElementValue(inStr, "a:Name"));
        
		return result;
	}	
	
	/**
	 * Scans a:Location elements in order and stops at the first one chosen. With no currentTitle
	 * the element at index currentSelection is taken. Otherwise the element whose a:Name equals
	 * currentTitle is taken. If nothing matches, mLocation keeps its earlier value.
	 */
	public void loadLocation(String inData)
	{
		String inStr = inData;
		int  count = 0;
		while (inStr.indexOf("<a:Location>") != -1)
		{
	        String locstr = Utils.getXMLElement(inStr, "a:Location");
	        if (!locstr.equals("")) {
	            inStr = Utils.cutXMLElement(inStr, "a:Location");

	            locstr = locstr.replace("&amp;", "&");
	            locstr = locstr.replace("&#174;", "®");
	            locstr = locstr.replace("&#153;", "™");
	        }
	        boolean load = false;
	        if (currentTitle == null) {
	            if (count == currentSelection)
	                load = true;
	        } else {
	            // Name match wins over index: the matched position is written back to
	            // currentSelection so the index shown on screen follows the name.
	            if (currentTitle.equals(Utils.getXMLElementValue(locstr, "a:Name")))
	            {
	                load = true;
	                currentSelection = count;
	            }
	        }
	        if (load) {
	            WWLocation wrkLoc = new WWLocation();
	            wrkLoc.setAddress1(Utils.getXMLElementValue(locstr, "b:Address1"));
	            wrkLoc.setAddress2(Utils.getXMLElementValue(locstr, "b:Address2"));
	            wrkLoc.setCity(Utils.getXMLElementValue(locstr, "b:City").trim());
	            wrkLoc.setCountry(Utils.getXMLElementValue(locstr, "b:Country"));
	            wrkLoc.setGPSLatitude(Utils.getXMLElementValue(locstr, "b:Latitude"));
	            wrkLoc.setGPSLongitude(Utils.getXMLElementValue(locstr, "b:Longitude"));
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
	            // Each pass takes the next a:Meeting element, removes it from locstr and parses it
	            // with loadMeeting, in document order.
	            while (locstr.indexOf("<a:Meeting>") != -1) {
	                String tstr = Utils.getXMLElement(locstr, "a:Meeting");
	                if (!tstr.equals("")) {
	                    locstr = Utils.cutXMLElement(locstr, "a:Meeting");
	                }
	                wrkLoc.getMmeetings().add(loadMeeting(tstr));
	            }
	            // These fields are read from locstr as it stands after the meeting elements were
	            // cut, so the a:Id used for the price zone is looked up in that remaining text.
	            wrkLoc.setAnnouncement(Utils.getXMLElementValue(locstr, "a:Announcement"));
	            wrkLoc.setCalloutURLPage(Utils.getXMLElementValue(locstr, "a:CalloutURLPage"));
	            wrkLoc.setDescription1(Utils.getXMLElementValue(locstr, "a:Description1"));
	            wrkLoc.setDescription2(Utils.getXMLElementValue(locstr, "a:Description2"));
	            wrkLoc.setFranOwnerId(Utils.getXMLElementValue(locstr, "a:FranOwnerId"));
	            wrkLoc.setFranchiseUrl(Utils.getXMLElementValue(locstr, "a:FranchiseUrl"));
	            wrkLoc.setPriceZoneId(Utils.getXMLElementValue(locstr, "a:Id"));
	            wrkLoc.setPrePayAvailable(Utils.getXMLElementValue(locstr, "a:PrePayAvailable"));
	            wrkLoc.setPriceURLPage(Utils.getXMLElementValue(locstr, "a:PriceURLPage"));
	            wrkLoc.setSiteId(Utils.getXMLElementValue(locstr, "a:SiteId"));

	            mLocation = wrkLoc;
	            break;
	        }
	        // Only counts locations that were not chosen; a chosen one leaves through break.
	        count++;
		}
	}		

	/**
	 * Fills the view from mLocation. It must run after loadLocation, and it does nothing when no
	 * location was chosen.
	 */
	public void displayLocation()
	{
        if (mLocation != null) {
            TextView wrkText = (TextView)nlayoutview.findViewById(R.id.titletext);
            wrkText.setText(mLocation.getName());
            
            TextView wrkText1 = (TextView)nlayoutview.findViewById(R.id.addrtext);
            String tmpstr = mLocation.getAddress1() + " " + mLocation.getCity() + ", " + mLocation.getState() + " " + mLocation.getZipCode();
            wrkText1.setText(tmpstr);
            
            TextView wrkText2 = (TextView)nlayoutview.findViewById(R.id.leadertext);
            tmpstr = "";
            // Builds a list of distinct leaders as "First L."; a leader with no last name shows as
            // "First.". For example, meetings led by Ann Lee, Ann Lee and Bob give "Ann L., Bob.".
            for (int i = 0; i < mLocation.getMmeetings().size(); i++) {
                if (!mLocation.getMmeetings().get(i).getLeaderFName().equals("")) {
                    String wrkstr = mLocation.getMmeetings().get(i).getLeaderFName();
                    if (!mLocation.getMmeetings().get(i).getLeaderLName().equals(""))
                        wrkstr += " " + mLocation.getMmeetings().get(i).getLeaderLName().substring(0, 1);
                    wrkstr += ".";
                    // Duplicates are found by a substring test on the list built so far.
                    if (tmpstr.indexOf(wrkstr) < 0) {
                        if (!tmpstr.equals(""))
                            tmpstr += ", ";
                        tmpstr += wrkstr;
                    }
                }
            }
            wrkText2.setText(tmpstr);

            TextView wrkText3 = (TextView)nlayoutview.findViewById(R.id.indextext);
            // One-based index across pages of ten: page 2 with currentSelection 3 shows 3 + 1 + 10
            // = 14.
            wrkText3.setText("" + (currentSelection + 1 + (currentPage - 1) * 10));
            
            loadText("Sunday", R.id.sunmeetingstext, R.id.sunopenhourstext, R.id.sunlabel);
            loadText("Monday", R.id.monmeetingstext, R.id.monopenhourstext, R.id.monlabel);
            loadText("Tuesday", R.id.tuemeetingstext, R.id.tueopenhourstext, R.id.tuelabel);
            loadText("Wednesday", R.id.wedmeetingstext, R.id.wedopenhourstext, R.id.wedlabel);
            loadText("Thursday", R.id.thumeetingstext, R.id.thuopenhourstext, R.id.thulabel);
            loadText("Friday", R.id.frimeetingstext, R.id.friopenhourstext, R.id.frilabel);
            loadText("Saturday", R.id.satmeetingstext, R.id.satopenhourstext, R.id.satlabel);
        }
	}
	
	/**
	 * Takes a timestamp laid out as yyyy-MM-ddTHH:mm:ss and reads the hour at characters 11–12 and
	 * the minutes at 14–15. "…T18:30:00" gives "6:30PM", "…T12:05:00" gives "12:05PM", and
	 * "…T00:15:00" gives "0:15AM". A string shorter than 16 characters throws
	 * StringIndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
	 */
	public String getTime(String inStr)
	{
		String minstr = inStr.substring(14, 16);
		int hour = Integer.parseInt(inStr.substring(11,13));
		String result = hour + ":" + minstr + "AM";
		if (hour >= 12) {
			if (hour > 12)
				hour -= 12;
			result = hour + ":" + minstr + "PM";
		}
		return result;
	}
	
	/**
	 * Comma-separated start times of that day's meetings that have a leader first name; it needs
	 * mLocation to be non-null.
	 */
	public String meetingsText(String day)
	{
		String result = "";
		List<WWMeeting> wrkMeetings = mLocation.getMmeetings();
        for (int i = 0; i < wrkMeetings.size(); i++) {
            if (wrkMeetings.get(i).getMeetingDay().equals(day) && !wrkMeetings.get(i).getLeaderFName().equals("")) {
                if (!result.equals(""))
                    result += ", ";
                result += getTime(wrkMeetings.get(i).getTime());
            }
        }
        return result;
    }

    /**
     * Covers the opposite set to meetingsText: meetings on that day with no leader first name,
     * shown as open hours.
     */
    public String openhoursText(String day)
    {
        String result = "";
        List<WWMeeting> wrkMeetings = mLocation.getMmeetings();
        for (int i = 0; i < wrkMeetings.size(); i++) {
            if (wrkMeetings.get(i).getMeetingDay().equals(day) && wrkMeetings.get(i).getLeaderFName().equals("")) {
                if (!result.equals(""))
                    result += ", ";
                // An end time equal to this placeholder timestamp means no end is known, so only
                // the start is shown; otherwise the range is shown, for example "9:00AM -
                // 11:00AM".
                if (wrkMeetings.get(i).getEndTime().equals("0001-01-01T00:00:00"))
                    result += getTime(wrkMeetings.get(i).getTime());
                else
                    result += getTime(wrkMeetings.get(i).getTime()) + " - " + getTime(wrkMeetings.get(i).getEndTime());
            }
        }
        return result;
    }
    
    /**
     * Fills one weekday row. The meetings text is always set, but the open-hours label and text
     * are hidden when empty. INVISIBLE keeps their space in the layout, unlike GONE.
     */
    public void loadText(String day, int meetingsid, int openhoursid, int openhourslabel)
    {
        TextView wrkLabel = (TextView)nlayoutview.findViewById(openhourslabel);
        
        TextView wrkText = (TextView)nlayoutview.findViewById(meetingsid);
        wrkText.setText(meetingsText(day));
        
        TextView wrkText1 = (TextView)nlayoutview.findViewById(openhoursid);
        String tmpstr = openhoursText(day);
        if (tmpstr.equals("")) {
            wrkLabel.setVisibility(View.INVISIBLE);
            wrkText1.setVisibility(View.INVISIBLE);
        } else {
            wrkLabel.setVisibility(View.VISIBLE);
            wrkText1.setVisibility(View.VISIBLE);
            wrkText1.setText(tmpstr);
        }
    }
    
    /**
     * A non-empty value makes onResume relaunch that activity class; it is set before each child
     * launch and cleared in onActivityResult for request 2003.
     */
    private String StackedViewer = "";
    /**
     * Lets onResume tell the first resume after onCreate apart from later returns to this screen.
     */
    private boolean initialResume = true;
    
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        nlayoutview = new RelativeLayout(this.getApplicationContext());
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater vi = (LayoutInflater)getApplicationContext().getSystemService(inflater);
        // Inflates the meetings layout straight into nlayoutview (attach is true), so every later
        // findViewById runs against that container.
        vi.inflate(R.layout.meetings, nlayoutview, true);
        setContentView(nlayoutview);

        dataTasks = new DataTasks();
        
		navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, nlayoutview, Globals.UserType, dataTasks);
		taskhandler = new TaskHandler();
        currentSelection = -1;
        Intent intent = getIntent();
        currentPage = intent.getIntExtra("currentPage", 1);
        currentSelection = intent.getIntExtra("currentSelection", 1);
        GeoLatitude = intent.getStringExtra("GeoLatitude");
        GeoLongitude = intent.getStringExtra("GeoLongitude");
        GeoLocation = intent.getStringExtra("GeoLocation");

        
        TextView wrkText = (TextView)nlayoutview.findViewById(R.id.regtext);
        wrkText.setText("Please arrive ½ hour early for registration.");
        
        RelativeLayout wrkLay = (RelativeLayout)nlayoutview.findViewById(R.id.priceslayout);
        wrkLay.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
		    	try {
		    		// Recorded before launching so that, until the child returns a result, coming
		    		// back here relaunches the same screen.
		    		StackedViewer = "com.belvarex.library.WebBrowser";
		            Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
		            // Pricing page address built from the content host and the chosen location's
		            // id; it reads mLocation when tapped, not when set up.
		            String tmpstr = "http://" + DataHosts.getWWContentHost() + "/util/mtf/pricingWrapper.aspx?locationid=" + mLocation.getId();
		            intent.putExtra("url", tmpstr);
		            startActivityForResult(intent, 2003);
		        } catch (ClassNotFoundException e) {	
		            e.printStackTrace();
		        }        	}        	
        });
        
        RelativeLayout wrkLay1 = (RelativeLayout)nlayoutview.findViewById(R.id.drivinglayout);
        wrkLay1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
		    	
		    	try {
		    		StackedViewer = "com.belvarex.library.WebBrowser";
		            Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
		            // Directions URL from the start coordinates passed in the intent (saddr) to
		            // the location's GPS coordinates (daddr).
		            String tmpstr = "http://maps.google.com/maps?f=d&hl=en&saddr=";
		            tmpstr += GeoLatitude + "," + GeoLongitude;
		            tmpstr += "&daddr=";
		            tmpstr += mLocation.getGPSLatitude() + "," + mLocation.getGPSLongitude();
		            intent.putExtra("url", tmpstr);
		            startActivityForResult(intent, 2003);
		        } catch (ClassNotFoundException e) {	
		            e.printStackTrace();
		        }        
        	}
        });

        RelativeLayout wrkLay2 = (RelativeLayout)nlayoutview.findViewById(R.id.announcelayout);
        wrkLay2.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		try {
        			// Opens the announcements screen and passes the location name and its four
        			// announcement texts as extras.
        			StackedViewer = "com.belvarex.mobile.viewcontrollers.WWMFAnnouncements";
        			Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
        			intent.putExtra("title", mLocation.getName());
        			intent.putExtra("driving", mLocation.getDrivingDirection());
        			intent.putExtra("franchise", mLocation.getFranchiseAnnouncement());
        			intent.putExtra("gcms", mLocation.getGcmsAnnouncement());
        			intent.putExtra("location", mLocation.getLocationAnnouncement());

        			startActivityForResult(intent, 2003);        			
        		} catch (ClassNotFoundException e) {	
        			e.printStackTrace();
        		}

        	}
        });
		
        wrkText.setText("Please arrive ½ hour early for registration.");

        //display data from the XML service here
        locationdata = WWWebServices.getMapData();

        // currentTitle, read only here, decides in loadLocation whether the location is picked by
        // name or by index. Without extras the page is 1 and the selection 1, which is the second
        // location.
        Intent nintent = getIntent();
        currentPage = nintent.getIntExtra("currentPage", 1);
        currentSelection = nintent.getIntExtra("currentSelection", 1);
        GeoLocation = nintent.getStringExtra("GeoLocation");
        GeoLatitude = nintent.getStringExtra("GeoLatitude");
        GeoLongitude = nintent.getStringExtra("GeoLongitude");
        currentTitle = nintent.getStringExtra("currentTitle");
        // loadLocation must come first because displayLocation reads the mLocation it sets.
        loadLocation(locationdata);
        displayLocation();
    }

	/**
	 * On an uncanceled Back key-down, closes the navigation drawer if it is open and otherwise
	 * finishes. The event still goes to the base class in every case.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    int action = event.getAction();
	    int keyCode = event.getKeyCode();
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	            if (action == KeyEvent.ACTION_DOWN) {
	                if (!event.isCanceled()) {
	                    if (navAdapter.IsDrawerOpen()) {
	                        navAdapter.closeDrawer();
	                    } else {
	                        finish();
	                    }
	                }
	            }
	    }
	    return super.dispatchKeyEvent(event);
	}

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Only results for request 2003, the code used for every child launch here, clear
        // StackedViewer, which stops onResume from relaunching it.
        if (reqCode == 2003)
            StackedViewer = "";
    }

    @Override
    public void onDestroy() {
	    // Clears the navigation adapter and drops the reference before the base teardown; the null
	    // check covers the case where it was never built.
	    if (navAdapter != null) {
	    	navAdapter.clear();
	    	navAdapter = null;
	    }
	    System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
    	super.onResume();
        // REORDER_TO_FRONT brings an existing instance of the recorded class forward instead of
        // starting a fresh one.
        if (!StackedViewer.equals("")) {
	    	try {
	            Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
	            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	            startActivityForResult(intent, 2003);
	        } catch (ClassNotFoundException e) {	
	            e.printStackTrace();
	        }        
	    }
    	// Skips the first resume after onCreate; later resumes call fastAppSwitching unless the
    	// activity is finishing or Globals.UserType is "Finish".
    	if (!initialResume) {
	    	if (! isFinishing() && !Globals.UserType.equals("Finish"))
	    	super.fastAppSwitching();
    	}
    	else 
    		initialResume = false;
   }

	/**
	 * Handler created in onCreate; for each message it reads the "command" int from the bundle and
	 * then hands the message to the base Handler.
	 */
	public class TaskHandler extends Handler {
    	@Override
		public void handleMessage(Message msg) {
			Bundle mbundle = msg.getData();
			mbundle.getInt("command");
			super.handleMessage(msg);

		}
	};
}
