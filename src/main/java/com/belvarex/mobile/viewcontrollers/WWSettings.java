/*
 * Shows a settings screen whose on/off image buttons store boolean preferences and rewrite badge
 * strings kept in other screens' preference files, then ask the navigator adapter to redraw.
 * onCreate inflates the layout and copies member data into text views. For each button it reads a
 * preference into a boolean field and installs a click listener that flips the field, the
 * preference and the image together. Half a second after creation, a posted task loads the start
 * weight. Online, it posts a form request, writes the reply to a per-user disk cache and parses it
 * back; offline, it parses that cache directly. Parsing fills startWeight and goalWeight, which
 * must exist before the posted task runs.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWSplashScreen;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataArticles;
import com.belvarex.mobile.classes.DataHosts;
import com.belvarex.mobile.classes.DataSuccessStories;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWWeight;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * navAdapter, COMPONENT, allowMenuKey and fastAppSwitching are used here but not declared, so they
 * come from the CPSActivity hierarchy.
 */
public class WWSettings extends CPSActivity {
    
    /**
     * Root view that the settings layout is inflated into; it is also handed to the navigator
     * adapter.
     */
    RelativeLayout nlayoutview;
    /**
     * Each of these flags mirrors one preference key and the image on its button. onCreate sets
     * the flag from the stored value, and the button's listener flips flag, key and image
     * together. A later click reads the flag, not the stored preference, to decide which way to
     * switch.
     */
    boolean filling = false;
    boolean username = false;
    boolean lastscreen = false;
    boolean remaining = false;
    boolean tracking = false;
    boolean untracked = false;
    boolean articles = false;
    boolean success = false;
    /**
     * Filled by loadWeightInfo, which can run on a worker thread; the start weight text is set
     * from it only after that parse returns, on the UI thread.
     */
    private WWWeight startWeight;
    private WWWeight goalWeight;
    /**
     * Globals.Username with asterisks and slashes removed. It forms the cache name "wt_" +
     * Username for both the network write and the offline read, so both paths find the same stored
     * reply.
     */
    private String Username;
    /**
     * True until the first onResume, so the resume that directly follows onCreate skips fast app
     * switching.
     */
    private boolean initialResume = true;

    private DataTasks dataTasks;
    
    /**
     * Parses four child elements of one weight fragment into the given object: MeasureType and
     * WholeValue as int, Value and FractionalValue as float. Text that is not a number makes
     * parseInt or parseFloat throw NumberFormatException. Setters that ran before the failing
     * element have already changed the object.
     */
    public void loadWeight(WWWeight weight, String inData) {
        
        String wrkstr = inData;
        
        weight.setMeasureType(Integer.parseInt(Utils.getXMLElementValue(wrkstr, "MeasureType")));
        weight.setValue(Float.parseFloat(Utils.getXMLElementValue(wrkstr, "Value")));
        weight.setWholeValue(Integer.parseInt(Utils.getXMLElementValue(wrkstr, "WholeValue")));
        weight.setFractionalValue(Float.parseFloat(Utils.getXMLElementValue(wrkstr, "FractionalValue")));
    }
    
    /**
     * Posts a form-encoded request for weight tracker data between params.StartDate and
     * params.StopDate, stores the reply on disk under the user's name and parses it. It returns
     * loadWeightInfo's result, or -1 when the post, the write or the read throws IOException. It
     * blocks on the network, so the caller runs it on its own thread.
     */
    private int UpdateWeightData(WWWebServices.RangeDateEntry params) {
        
        BufferedReader rd;
        String httpURL;
        // Stays -1 unless loadWeightInfo is reached and returns a value.
        int result = -1;
        String tmpstr;
        
        // Request headers as name/value pairs; the cookie value is read from WWWebServices at call
        // time.
        List<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
        
        headers.add(new BasicNameValuePair("User-Agent", WWWebServices.UserAgent));
        headers.add(new BasicNameValuePair("Accept-Language", "en-us"));
        headers.add(new BasicNameValuePair("Content-Type", "application/x-www-form-urlencoded"));
        headers.add(new BasicNameValuePair("Accept-Encoding", "gzip, deflate"));
        headers.add(new BasicNameValuePair("Referrer", "PMHealthChecksController"));
        headers.add(new BasicNameValuePair("Accept", "*/*"));
        headers.add(new BasicNameValuePair("Cookie", WWWebServices.getCookies()));
        headers.add(new BasicNameValuePair("Connection", "keep-alive"));
        
        // The header list is handed over so the authorization header can be added to it before the
        // post.
        WWWebServices.addAuthorizationHeader(headers);
        
        // The method name appears both in this query string and again as the "method" form field
        // appended below.
        httpURL = "https://" + DataHosts.getWWSecureHost() + "/httpservices/WeightTracker/WeightTrackerService.aspx?GetWeightTrackerDisplayData";
        
        // Only the token is percent-encoded. '=' becomes %3D first, then '+' becomes %2B across
        // the string. For a token "ab+c==" the body starts "wwcom-token=ab%2Bc%3D%3D". The '='
        // after the field name survives because it is concatenated outside the first replace.
        tmpstr = "wwcom-token=" + WWWebServices.ServiceToken.replace("=", "%3D");
        
        tmpstr = tmpstr.replace("+", "%2B");
        
        // The XML values are appended as plain text. Each date is the caller's yyyy-MM-dd string
        // with a fixed midnight time suffix. The client info carries the splash screen's major and
        // minor version constants and an empty Build element.
        tmpstr +=
                "&xml=" +
                "<StartDate>" + params.StartDate + "T00:00:00</StartDate>" +
                "&xml2=" +
                "<EndDate>" + params.StopDate + "T00:00:00</EndDate>" +
                "&ClientInfo=" +
                "<ClientInfo type=\"SoftwareApplication\">" +
                "<AppID>" + "70" + "</AppID>" +
                "<Versions>" +
                "<ApplicationVersion type=\"ApplicationVersion\">" +
                "<Major>" + WWSplashScreen.MAJOR_VERSION + "</Major>" +
                "<Minor>" + WWSplashScreen.MINOR_VERSION + "</Minor>" +
                "<Build/>" +
                "</ApplicationVersion>" +
                "</Versions>" +
                "</ClientInfo>";
        
        tmpstr += "&method=GetWeightTrackerDisplayData";
        
        List<BasicNameValuePair> resultheaders = new ArrayList<BasicNameValuePair>();
        
        try {
            
            // The reply is written to disk first and then parsed back from the file. This way the
            // online and offline paths parse the same stored text, and the cache holds the latest
            // reply that was written.
            rd = HTTPUtils.executePostClientStream(httpURL, tmpstr, headers, resultheaders);
            
            // Cache the response on disk, then parse it back from there
            WWWebServices.writeDataToDisk(rd, "wt_" + Username);
            
            // A fresh reader over the stored copy, since the network reader was consumed by the
            // write.
            BufferedReader rd2 = new BufferedReader(new InputStreamReader(WWWebServices.readDataFromDisk("wt_" + Username)));
            
            result = loadWeightInfo(rd2);
            
            rd2.close();
        } catch (IOException e) {
            
            e.printStackTrace();
        }
        System.gc();

        return result;
    }
    
    /**
     * Reads the start of the response, removes sections this screen does not use, and loads
     * StartWeight and GoalWeight into the fields. It returns 0 once every step finishes, and -1
     * when rd is null or any step throws. Exceptions are logged under COMPONENT and not rethrown.
     */
    private int loadWeightInfo(BufferedReader rd) {
        
        String readString;
        String weightstr;
        // One read fills at most 1000 characters of this buffer.
        char[] inputBuffer = new char[1000];
        String bufStr = "";
        int result = -1;
        
        if (rd != null) {
            
            try {
                int charRead;
                
                // Three reads in sequence, so bufStr holds at most 3000 characters of the reply. A
                // read that returns -1 or 0 adds nothing, and the following read still runs.
                charRead = rd.read(inputBuffer);
                
                if (charRead > 0) {
                    
                    readString = String.copyValueOf(inputBuffer, 0, charRead);
                    
                    bufStr += readString;
                }
                
                charRead = rd.read(inputBuffer);
                
                if (charRead > 0) {
                    
                    readString = String.copyValueOf(inputBuffer, 0, charRead);
                    
                    bufStr += readString;
                }
                
                charRead = rd.read(inputBuffer);
                
                if (charRead > 0) {
                    
                    readString = String.copyValueOf(inputBuffer, 0, charRead);
                    
                    bufStr += readString;
                }
                
                // Cut out targeted message info, not needed here
                if (!Utils.getXMLElement(bufStr, "TargetedMessageInfo").equals("")) {
                    // An empty string from getXMLElement is taken to mean the element is absent,
                    // so cutXMLElement runs only for an element that was found.
                    bufStr = Utils.cutXMLElement(bufStr, "TargetedMessageInfo");
                }
                // Cut out milestones, not needed here
                if (!Utils.getXMLElement(bufStr, "Milestones").equals("")) {
                    bufStr = Utils.cutXMLElement(bufStr, "Milestones");
                }
                // Cut out points allowance, not needed here
                if (!Utils.getXMLElement(bufStr, "PointsAllowance").equals("")) {
                    bufStr = Utils.cutXMLElement(bufStr, "PointsAllowance");
                }
                
                // StartWeight is cut from bufStr once found, so the GoalWeight search runs over
                // the remaining text. Each weight is loaded only when its element is non-empty.
                // Otherwise the WWWeight keeps the values set by new WWWeight() or by an earlier
                // load.
                weightstr = Utils.getXMLElement(bufStr, "StartWeight");
                if (!weightstr.equals("")) {
                    bufStr = Utils.cutXMLElement(bufStr, "StartWeight");
                    loadWeight(startWeight, weightstr);
                }
                weightstr = Utils.getXMLElement(bufStr, "GoalWeight");
                if (!weightstr.equals("")) {
                    Utils.cutXMLElement(bufStr, "GoalWeight");
                    loadWeight(goalWeight, weightstr);
                }
                
                // Reached only when every step above succeeded. A NumberFormatException inside
                // loadWeight skips this and leaves -1, though any start weight values set before
                // the failure stay in the field.
                result = 0;
                
            } catch (Exception ex) {
                
                // Logged with its stack trace; the caller sees only the -1 result.
                Log.e(COMPONENT, "Exception", ex);
                
            }
        }
        return result;
    }

    /**
     * Copies the points target and food system from the current tracker week header into the
     * member user, and does nothing when either is null. The target is the Value element nested
     * inside PointsTarget, while FoodSystem is read directly from the header. Both pass through
     * Integer.parseInt.
     */
    public void updateMemberUser() {
        
        if (WWWebServices.getTodayTrackerWeek() != null && WWApplication.getMemberUser() != null) {
            
            String wrkstr = WWWebServices.getTodayTrackerWeek().getWeekHeader();
            
            String tmpstr = Utils.getXMLElementValue(Utils.getXMLElement(wrkstr, "PointsTarget"), "Value");
            
            WWApplication.getMemberUser().setPointsTarget(Integer.parseInt(tmpstr));
            
            tmpstr = Utils.getXMLElementValue(wrkstr, "FoodSystem");
            
            WWApplication.getMemberUser().setFoodSystem(Integer.parseInt(tmpstr));
        }
    }
    // Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState); 
        
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The layout is inflated into this RelativeLayout with attach set to true, and that layout
        // becomes the content view, so the findViewById calls below search the inflated settings
        // views.
        nlayoutview = new RelativeLayout(getApplicationContext());
        
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        
        LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(inflater);
        
        vi.inflate(R.layout.settings, nlayoutview, true);
        
        setContentView(nlayoutview);
        
        dataTasks = new DataTasks();
        
        // The adapter receives this activity, the root layout, the user type and the DataTasks
        // instance created just above.
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, nlayoutview, Globals.UserType, dataTasks);
        
        //Remove any asterisks and slashes
        Username = Globals.Username.replace("*", "");
        
        // For example, "a*b/c" becomes "abc". The sanitized form is used only for the cache name;
        // the on-screen name and the remembered name use Globals.Username as entered.
        Username = Username.replace("/", "");
        
        // Both weights are created here so they exist before the task posted at the end of
        // onCreate parses into them.
        startWeight = new WWWeight();
        
        goalWeight = new WWWeight();
        
        // Runs before the food system switch and the daily points text below, which read the
        // values it sets.
        updateMemberUser();
        
        TextView wrkText = (TextView) findViewById(R.id.usernametext);
        
        wrkText.setText(Globals.Username);
        
        wrkText = (TextView) findViewById(R.id.foodplantext);
        
        // Food system 8 sets one label. Food system 16 sets another and hides the daily points and
        // remaining layouts, each only when found. Any other value leaves the label empty.
        switch (WWApplication.getMemberUser().getFoodSystem()) {
        
            case 8:
                
                wrkText.setText("PointsPlus");
                
                break;
            
            case 16:
                
                wrkText.setText("Simply Filling");
                
                RelativeLayout l = (RelativeLayout) findViewById(R.id.dailypointslayout);
                
                if (l != null) {
                    
                    l.setVisibility(View.GONE);
                }
                
                l = (RelativeLayout) findViewById(R.id.remaininglayout);
                
                if (l != null) {
                    
                    l.setVisibility(View.GONE);
                }
                break;
            
            default:
                
                wrkText.setText("");
                
                break;
        }
        
        wrkText = (TextView) findViewById(R.id.startweighttext);
        
        // Will be updated when the weight data has been loaded
        wrkText.setText("--");
        
        wrkText = (TextView) findViewById(R.id.goalweighttext);
        
        // The goal text is the member user's goal weight, rounded by shortRound, followed by the
        // unit symbol.
        wrkText.setText(Utils.shortRound(WWApplication.getMemberUser().getGoalWeight().getValue()) + " " + WWApplication.getMemberUser().getWeightUnit().getSymbol());
        wrkText = (TextView) findViewById(R.id.dailypointstext);
        
        // Concatenating with "" turns the int into text. TextView.setText with a bare int would
        // treat it as a string resource id.
        wrkText.setText("" + WWApplication.getMemberUser().getPointsTarget());
        
        // All toggles share this private file, named from the package name plus ".preferences";
        // each listener reopens it by the same name when clicked.
        SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
        
        ImageView wrkBTN = (ImageView) findViewById(R.id.fillingbutton);
        
        // A missing key counts as off for every toggle except remember user name, which defaults
        // to on.
        if (prefs.getBoolean("onlyfilling", false)) {
            
            wrkBTN.setImageResource(R.drawable.onbutton);
            
            filling = true;
            
        } else {
            
            wrkBTN.setImageResource(R.drawable.offbutton);
            
            filling = false;
        }
        
        // The same pattern is used for every toggle: flip the field, write the matching key, swap
        // the image, then commit. The field decides the direction, so it must start equal to the
        // stored value, which the block above ensures.
        wrkBTN.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                
                ImageView wrkImg = (ImageView) v;
                
                SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
                
                SharedPreferences.Editor prefsed = prefs.edit();
                
                if (filling) {
                    
                    filling = false;
                    
                    prefsed.putBoolean("onlyfilling", false);
                    
                    wrkImg.setImageResource(R.drawable.offbutton);
                    
                } else {
                    
                    filling = true;
                    
                    prefsed.putBoolean("onlyfilling", true);
                    
                    wrkImg.setImageResource(R.drawable.onbutton);
                }
                
                // commit writes the edits synchronously, on the UI thread where the click is
                // handled.
                prefsed.commit();
            } //onclick
        });
        
        wrkBTN = (ImageView) findViewById(R.id.remainingbutton);
        
        if (prefs.getBoolean("dailyremainingpoints", false)) {
            
            wrkBTN.setImageResource(R.drawable.onbutton);
            
            remaining = true;
            
        } else {
            
            wrkBTN.setImageResource(R.drawable.offbutton);
            
            remaining = false;
        }
        
        wrkBTN.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                
                ImageView wrkImg = (ImageView) v;
                
                SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
                
                SharedPreferences.Editor prefsed = prefs.edit();
                
                if (remaining) {
                    
                    remaining = false;
                    
                    prefsed.putBoolean("dailyremainingpoints", false);
                    
                    wrkImg.setImageResource(R.drawable.offbutton);
                    
                } else {
                    
                    remaining = true;
                    
                    prefsed.putBoolean("dailyremainingpoints", true);
                    
                    wrkImg.setImageResource(R.drawable.onbutton);
                }
                
                prefsed.commit();
                
                
                // Update the navigator badge of the daily tracker
                prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWDailyTracker", 0);
                // Reads the Value inside PointsRemaining for today's light day of the current
                // tracker week.
                String tmpstr = Utils.getXMLElementValue(
                        Utils.getXMLElement(WWWebServices.getTodayTrackerWeek().getLightDay(Globals.todayDate), "PointsRemaining"),
                        "Value");
                // The daily tracker badge becomes "blue," plus that value only when the toggle is
                // on, the text is not "0" and the food system is not 16. For example, a value of
                // 12 gives "blue,12", while "0" or a food system of 16 gives an empty badge.
                if (remaining && !tmpstr.equals("0") && WWApplication.getMemberUser().getFoodSystem() != 16) {
                    SharedPreferences.Editor prefsed2 = prefs.edit();
                    prefsed2.putString("badge_preference", "blue," + tmpstr);
                    prefsed2.commit();
                } else {
                    SharedPreferences.Editor prefsed2 = prefs.edit();
                    prefsed2.putString("badge_preference", "");
                    prefsed2.commit();
                }
                // Redraws the navigator so its cells pick up the rewritten badge preference.
                navAdapter.notifyDataSetChanged();
            } // onclick
        });
        
        wrkBTN = (ImageView) findViewById(R.id.usernamebutton);
        
        // Defaults to true, so a user with no stored setting sees this toggle on.
        if (prefs.getBoolean("rememberusername", true)) {
            
            wrkBTN.setImageResource(R.drawable.onbutton);
            
            username = true;
            
        } else {
            
            wrkBTN.setImageResource(R.drawable.offbutton);
            
            username = false;
        }
        
        wrkBTN.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                
                ImageView wrkImg = (ImageView) v;
                
                SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
                
                SharedPreferences.Editor prefsed = prefs.edit();
                
                // Turning off also removes the stored name. Turning on stores Globals.Username as
                // entered, not the sanitized Username field.
                if (username) {
                    
                    username = false;
                    
                    prefsed.putBoolean("rememberusername", false);
                    
                    prefsed.remove("rememberusername_name");
                    
                    wrkImg.setImageResource(R.drawable.offbutton);
                    
                } else {
                    
                    username = true;
                    
                    prefsed.putBoolean("rememberusername", true);
                    
                    prefsed.putString("rememberusername_name", Globals.Username);
                    
                    wrkImg.setImageResource(R.drawable.onbutton);
                }
                
                prefsed.commit();
                
                } // onclick
        });
        
        wrkBTN = (ImageView) findViewById(R.id.lastscreenbutton);
        
        // A plain toggle; it changes no badge.
        if (prefs.getBoolean("rememberlastscreen", false)) {
            
            wrkBTN.setImageResource(R.drawable.onbutton);
            
            lastscreen = true;
            
        } else {
            
            wrkBTN.setImageResource(R.drawable.offbutton);
            
            lastscreen = false;
        }
        
        wrkBTN.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                
                ImageView wrkImg = (ImageView) v;
                SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
                SharedPreferences.Editor prefsed = prefs.edit();
                
                if (lastscreen) {
                    
                    lastscreen = false;
                    
                    prefsed.putBoolean("rememberlastscreen", false);
                    
                    wrkImg.setImageResource(R.drawable.offbutton);
                    
                } else {
                    
                    lastscreen = true;
                    
                    prefsed.putBoolean("rememberlastscreen", true);
                    
                    wrkImg.setImageResource(R.drawable.onbutton);
                }
                
                prefsed.commit();
            }  //onclick
        });
        
        wrkBTN = (ImageView)findViewById(R.id.trackingbutton);
        if (prefs.getBoolean("weighttrackingday", false)) {
            wrkBTN.setImageResource(R.drawable.onbutton);
            tracking = true;
        }
        else {
            wrkBTN.setImageResource(R.drawable.offbutton);
            tracking = false;
        }
        wrkBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView wrkImg = (ImageView)v;
                SharedPreferences prefs = getSharedPreferences(getPackageName()+".preferences", MODE_PRIVATE);
                SharedPreferences.Editor prefsed = prefs.edit();
                if (tracking) {
                    tracking = false;
                    prefsed.putBoolean("weighttrackingday", false);
                    wrkImg.setImageResource(R.drawable.offbutton);
                }
                else {
                    tracking = true;
                    prefsed.putBoolean("weighttrackingday", true);
                    wrkImg.setImageResource(R.drawable.onbutton);
                }
                prefsed.commit();
                // Update the navigator badge of the weight tracker
                prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWWeightTracker", MODE_PRIVATE);
                // With tracking on, the weight tracker badge is "red,!" until the member user
                // reports a weight entered, after which it is empty. With tracking off it is
                // empty.
                if (tracking) {
                    SharedPreferences.Editor prefsed2 = prefs.edit();
                    if (WWApplication.getMemberUser().isIsWeightEntered())
                        prefsed2.putString("badge_preference", "");
                    else
                        prefsed2.putString("badge_preference", "red,!");
                    prefsed2.commit();
                }
                else {
                    SharedPreferences.Editor prefsed2 = prefs.edit();
                    prefsed2.putString("badge_preference", "");
                    prefsed2.commit();
                }
                navAdapter.notifyDataSetChanged();
            }
        });
        
        wrkBTN = (ImageView)findViewById(R.id.untrackedbutton);
        if (prefs.getBoolean("untrackeditems", false)) {
            wrkBTN.setImageResource(R.drawable.onbutton);
            untracked = true;
        }
        else {
            wrkBTN.setImageResource(R.drawable.offbutton);
            untracked = false;
        }
        wrkBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView wrkImg = (ImageView)v;
                SharedPreferences prefs = getSharedPreferences(getPackageName()+".preferences", MODE_PRIVATE);
                SharedPreferences.Editor prefsed = prefs.edit();
                if (untracked) {
                    untracked = false;
                    prefsed.putBoolean("untrackeditems", false);
                    wrkImg.setImageResource(R.drawable.offbutton);
                }
                else {
                    untracked = true;
                    prefsed.putBoolean("untrackeditems", true);
                    wrkImg.setImageResource(R.drawable.onbutton);
                }
                prefsed.commit();
                // Update the navigator badge of the untracked items
                prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWUntrackedItems", MODE_PRIVATE);
                // The count is taken from the application database on each click. The badge is
                // "red," plus the count only when the toggle is on and the count is above zero;
                // for example, 3 untracked items give "red,3".
                int size = WWUntrackedItems.getUntrackedCount(WWApplication.getDatabase());
                if (untracked && size > 0) {
                    SharedPreferences.Editor prefsed2 = prefs.edit();
                    prefsed2.putString("badge_preference", "red,"+size);
                    prefsed2.commit();
                }
                else {
                    SharedPreferences.Editor prefsed2 = prefs.edit();
                    prefsed2.putString("badge_preference", "");
                    prefsed2.commit();
                }
                navAdapter.notifyDataSetChanged();
            }
        });
        
        wrkBTN = (ImageView)findViewById(R.id.articlesbutton);
        if (prefs.getBoolean("unreadarticles", false)) {
            wrkBTN.setImageResource(R.drawable.onbutton);
            articles = true;
        }
        else {
            wrkBTN.setImageResource(R.drawable.offbutton);
            articles = false;
        }
        wrkBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView wrkImg = (ImageView)v;
                SharedPreferences prefs = getSharedPreferences(getPackageName()+".preferences", MODE_PRIVATE);
                SharedPreferences.Editor prefsed = prefs.edit();
                if (articles) {
                    articles = false;
                    prefsed.putBoolean("unreadarticles", false);
                    wrkImg.setImageResource(R.drawable.offbutton);
                }
                else {
                    articles = true;
                    prefsed.putBoolean("unreadarticles", true);
                    wrkImg.setImageResource(R.drawable.onbutton);
                }
                prefsed.commit();
                // Update the navigator badge with the count of unread articles
                prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWArticles", MODE_PRIVATE);
                if (articles) {
                    // articles_read holds ids, each wrapped in commas. An article counts as unread
                    // when ","+id+"," is not found. For example, a stored ",4,7," with article ids
                    // 4, 7 and 9 gives idCount 1 and the badge "red,1". An id stored without a
                    // comma on both sides is counted as unread.
                    String articlesread = prefs.getString("articles_read", "");
                    int idCount = 0;
                    for (int i=0;i<DataArticles.size(); i++) {
                        if (articlesread.indexOf(","+DataArticles.get(i).getId()+",") < 0)
                            ++idCount;
                    }
                    if (idCount > 0) {
                        SharedPreferences.Editor prefsed2 = prefs.edit();
                        prefsed2.putString("badge_preference", "red,"+idCount);
                        prefsed2.commit();
                    }
                    else {
                        SharedPreferences.Editor prefsed2 = prefs.edit();
                        prefsed2.putString("badge_preference", "");
                        prefsed2.commit();
                    }
                }
                else {
                    SharedPreferences.Editor prefsed2 = prefs.edit();
                    prefsed2.putString("badge_preference", "");
                    prefsed2.commit();
                }
                navAdapter.notifyDataSetChanged();
            }
        });
        
        wrkBTN = (ImageView)findViewById(R.id.successbutton);
        if (prefs.getBoolean("unreadsuccess", false)) {
            wrkBTN.setImageResource(R.drawable.onbutton);
            success = true;
        }
        else {
            wrkBTN.setImageResource(R.drawable.offbutton);
            success = false;
        }
        wrkBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView wrkImg = (ImageView)v;
                SharedPreferences prefs = getSharedPreferences(getPackageName()+".preferences", MODE_PRIVATE);
                SharedPreferences.Editor prefsed = prefs.edit();
                if (success) {
                    success = false;
                    prefsed.putBoolean("unreadsuccess", false);
                    wrkImg.setImageResource(R.drawable.offbutton);
                }
                else {
                    success = true;
                    prefsed.putBoolean("unreadsuccess", true);
                    wrkImg.setImageResource(R.drawable.onbutton);
                }
                prefsed.commit();
                // Update the navigator badge with the count of unread success stories
                prefs = getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWSuccessStories", MODE_PRIVATE);
                if (success) {
                    // Same counting as for articles, using stories_read in the success stories
                    // file and the DataSuccessStories ids.
                    String storiesread = prefs.getString("stories_read", "");
                    int idCount = 0;
                    for (int i=0;i<DataSuccessStories.size();i++) {
                        if (storiesread.indexOf(","+DataSuccessStories.get(i).getId()+",") < 0)
                            ++idCount;
                    }
                    if (idCount > 0) {
                        SharedPreferences.Editor prefsed2 = prefs.edit();
                        prefsed2.putString("badge_preference", "red,"+idCount);
                        prefsed2.commit();
                    }
                    else {
                        SharedPreferences.Editor prefsed2 = prefs.edit();
                        prefsed2.putString("badge_preference", "");
                        prefsed2.commit();
                    }
                }
                else {
                    SharedPreferences.Editor prefsed2 = prefs.edit();
                    prefsed2.putString("badge_preference", "");
                    prefsed2.commit();
                }
                navAdapter.notifyDataSetChanged();
            }
        });
        
        // Load the start weight shortly after creation, from the network or from the disk cache
        Handler rhandler = new Handler();
        // The Handler is created on the UI thread in onCreate, so this runnable runs there 500 ms
        // after posting, once onCreate has returned. checkStatus picks the network path or the
        // cache path.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (WWApplication.getInstanceWS().checkStatus(getApplicationContext())) {
                    // RangeDateEntry is an inner class, so it is built through the web services
                    // instance. The start is the enrollment date and the stop is today, both
                    // formatted as yyyy-MM-dd.
                    final WWWebServices.RangeDateEntry params = WWApplication.getInstanceWS().new RangeDateEntry();
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                    String tmpstr = "" + df1.format(WWApplication.getMemberUser().getEnrollmentDate());
                    params.StartDate = tmpstr;
                    tmpstr = "" + df1.format(new Date());
                    params.StopDate = tmpstr;
                    // The post blocks, so it runs on a thread of its own; the text is set back on
                    // the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UpdateWeightData(params);
                            // The start weight text is set on the UI thread after UpdateWeightData
                            // returns. It shows the whole value of whatever the field holds at
                            // that point.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TextView wrkText = (TextView)findViewById(R.id.startweighttext);
                                    wrkText.setText(Utils.shortRound(startWeight.getWholeValue()) + " " + WWApplication.getMemberUser().getWeightUnit().getSymbol());
                                }
                            });
                        }
                    }).start();
                }
                else {
                    // The offline path parses the cached reply on the UI thread. An exception
                    // thrown before setText is caught and printed, and the start weight text keeps
                    // "--".
                    if (WWApplication.getMemberUser() != null) {
                        try {
                            BufferedReader rd2 = new BufferedReader(new InputStreamReader(WWWebServices.readDataFromDisk("wt_" + Username)));
                            loadWeightInfo(rd2);
                            rd2.close();
                            TextView wrkText = (TextView)findViewById(R.id.startweighttext);
                            wrkText.setText(Utils.shortRound(startWeight.getWholeValue()) + " " + WWApplication.getMemberUser().getWeightUnit().getSymbol());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } };
        // The delay lets the screen appear before the weight load starts.
        rhandler.postDelayed(r, 500);
    }
    
    @Override
    public void onDestroy() {
        
        // The adapter is cleared and dropped before the superclass teardown runs.
        if (navAdapter != null) {
            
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
        
        // On the first resume after onCreate, only the flag is cleared. Later resumes call
        // fastAppSwitching unless the activity is finishing or UserType is "Finish".
        if (!initialResume && !isFinishing() && !Globals.UserType.equals("Finish"))
            super.fastAppSwitching();
        else
            initialResume = false;
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        
        // allowMenuKey sees every event first; when it reports the event as consumed, nothing else
        // handles it.
        boolean consume = allowMenuKey(event);
        
        if (consume) {
            return true;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    
                    case KeyEvent.KEYCODE_BACK:
                        
                        // An uncanceled back key-down closes an open drawer, otherwise finishes
                        // the activity, and in both cases returns true. Canceled back presses,
                        // key-ups and other keys go to the superclass.
                        if (!event.isCanceled()) {
                            
                            if (navAdapter != null && navAdapter.IsDrawerOpen())
                            {
                                navAdapter.closeDrawer();
                            }
                            else {
                                finish();
                            }
                            
                            return true;
                        }
                        
                        break;
                    default:
                        break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
