/*
 * Shows the recipe cheat sheets the current user may see, lets them open one, and keeps an opened
 * sheet viewer in front. onCreate clears DataCheatSheets, then calls LoadCheatSheets, which reads
 * each allowed raw XML resource into a WWCheatSheet holding backgrounds, plain cheats and grouped
 * cheats. onCreate then adds one tappable row per loaded sheet. A tap records the viewer class in
 * StackedViewer and starts it with request code 5555. onResume starts that class again while
 * StackedViewer is non-empty, and onActivityResult clears it when a 5555 result comes back.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataCheatSheets;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWCheat;
import com.belvarex.mobile.classes.WWCheatSheet;
import com.belvarex.mobile.classes.WWCheatXYTheta;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WWCheatSheets extends CPSActivity {
/**
 * Only handed to the NavigatorAdapter built in onCreate.
 */
private DataTasks															dataTasks;

private LinearLayout lstlayout;
/**
 * These three flags are set true when dispatchKeyEvent consumes the matching key-down.
 */
private boolean																mBackDown;
private boolean																mHomeDown;
private boolean																mMenuDown;
/**
 * Fully qualified class name of the sheet viewer last opened from a row; the empty string means
 * none is pending.
 */
private String																StackedViewer="";

/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	// Has to run before setContentView below, because Android rejects window feature requests once
	// content is set.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	// Set up the initial screen
	
	RelativeLayout nlayoutview = new RelativeLayout(getApplicationContext());

	LayoutInflater vi=(LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	vi.inflate(R.layout.cheatsheets,nlayoutview, true);

	setContentView(nlayoutview);

	dataTasks = new DataTasks();
	navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, nlayoutview, Globals.UserType, dataTasks);
	// Clearing first keeps a re-created activity from adding every sheet a second time.
	DataCheatSheets.clear();
	LoadCheatSheets();
	
lstlayout = (LinearLayout) findViewById(R.id.listlayout);

for (int i=0; i<DataCheatSheets.size();i++)
{
 RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
 // The first row uses the top-cap layout, the last the bottom-cap one, and the rest the middle
 // one. With a single sheet, i is 0, so only toplist is used.
 if (i==0)
 vi.inflate(R.layout.toplist,layoutview, true);
 else if (i==(DataCheatSheets.size()-1))
 vi.inflate(R.layout.botlist,layoutview, true);
 else
 vi.inflate(R.layout.midlist,layoutview, true);
 
 TextView wrkText = (TextView) layoutview.findViewById(R.id.listtext);
 wrkText.setText(DataCheatSheets.getTitle(i));
 
 ImageView wrkImg = (ImageView) layoutview.findViewById(R.id.listicon);
 // The icon name was cut at its first dot during loading, so "pizza.png" is looked up as drawable
 // "pizza".
 int resid = getApplicationContext().getResources().getIdentifier("com.belvarex.mobile:drawable/"+DataCheatSheets.getIcon(i), "", "");
 wrkImg.setImageResource(resid);

 wrkImg = (ImageView) layoutview.findViewById(R.id.listimg);
 // Packs the viewer class and the row index into one tag, e.g. "{com.belvarex.mobile.X}2", which
 // onClick splits apart again.
 wrkImg.setTag("{" + DataCheatSheets.getClassName(i) + "}" + i);
 wrkImg.setOnClickListener(new View.OnClickListener() {

	 @Override
	 public void onClick(View v) {
	  try {
	    	String viewName="";
	    	viewName = (String) v.getTag();
	    	viewName=viewName.substring(1,viewName.indexOf("}"));
	    	StackedViewer=viewName;
	    	Intent intent = new Intent(v.getContext(),Class.forName(viewName));
	        viewName = (String) v.getTag();
	        viewName=viewName.substring(viewName.indexOf("}")+1);
	        intent.putExtra("com.belvarex.mobile.checksheet", viewName);
	        // Request code 5555 is the one onActivityResult checks to clear StackedViewer.
	        startActivityForResult(intent,5555);
	  } catch (ClassNotFoundException e) {
		e.printStackTrace();
	  }
	}
	 
	 });	
 
 lstlayout.addView(layoutview);
}

	//Water down messages if we are in Visitor mode
	if (Globals.UserType.equals("Visitor"))
			((TextView) nlayoutview.findViewById(R.id.toptext)).setText(R.string.cheatsheettopvisitor);
		else
		((TextView) nlayoutview.findViewById(R.id.bottext)).setVisibility(View.INVISIBLE);
	
}

	/**
	 * A result for 5555 means the viewer has returned, so the pending name is cleared and onResume
	 * will not start it again.
	 */
	public void onActivityResult(int reqCode, int resCode, Intent data) {    	
	
    	super.onActivityResult(reqCode, resCode, data);
        
        switch(reqCode) {            
        case (5555) :
            StackedViewer="";
            break;
        }
    }
	
  @Override
  public void onResume(){				
	  	super.onResume();
	  // If no 5555 result has cleared the name, the recorded viewer is brought back to the front
	  // instead of leaving this list showing.
	  if (StackedViewer.equals("")==false)
	  {
		  try {
			Intent intent = new Intent(this.getApplicationContext(),Class.forName(StackedViewer));
			  intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			  // The extra key is the package name plus ".finish", with the string "true" as its
			  // value.
			  String tname=this.getApplicationContext().getPackageName() + "." + "finish";
			  intent.putExtra(tname, "true");
			startActivityForResult(intent,5555);
		  } catch (ClassNotFoundException e) {
			e.printStackTrace();
		  }
	  }
	  // Every resume after the first calls fastAppSwitching, unless the activity is finishing or
	  // UserType is "Finish". The early return is harmless because initialResume is already false
	  // by then.
	  if  (   (initialResume == false) && (this.isFinishing()==false) && (Globals.UserType.equals("Finish")==false)) {
		  	super.fastAppSwitching();
		  	return;
	  }
	  initialResume = false;
	}
		
	public boolean  dispatchKeyEvent(KeyEvent event) {
		// allowMenuKey gets the event first; if it returns true, the event is consumed here.
		boolean activeKeyEvent = allowMenuKey(event);
		if(activeKeyEvent)
			return true;
		// Only key-down events are handled below; key-up events and other keys go to the
		// superclass.
		if(event.getAction()==KeyEvent.ACTION_DOWN)
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					// A canceled back press does nothing but is still consumed. Otherwise an open
					// navigation drawer is closed before the activity itself is finished.
					if(event.isCanceled()==false) {
						if (navAdapter.IsDrawerOpen()==true)
							navAdapter.closeDrawer();

						else
						finish();
						
					}
					mBackDown = true;
					return true;
				// Home and menu key-downs are swallowed without any action.
				case KeyEvent.KEYCODE_HOME:
					if(event.isCanceled()==false) {}
					mHomeDown = true;
					return true;
				case KeyEvent.KEYCODE_MENU: 
					if(event.isCanceled()==false) {
					}
					mMenuDown = true; 
					return true;
					
			}
		return super.dispatchKeyEvent(event);
	}
	

  void LoadCheatSheets()
  {
	  String[] AvailableCheatSheets= getResources().getStringArray(R.array.CheatSheets);
	  boolean dontload = true;
  for (int j=0;j<AvailableCheatSheets.length;j++)
  {
	  // Users who are neither Visitor nor Registered get every sheet, while Visitor and Registered
	  // users get only pizza and cocktails. The etools role then removes portions in all cases.
	  // For example, Registered with role etools loads pizza and cocktails only.
	  dontload = true;
	  	// Visitors and registered users only get the pizza and cocktails sheets
	  	if (!Globals.UserType.equals("Visitor") && !Globals.UserType.equals("Registered"))
	  		dontload = false;
	  	else
	  	{
	  		if (AvailableCheatSheets[j].equals("pizza"))
	  			dontload = false;
	  		if (AvailableCheatSheets[j].equals("cocktails"))
	  			dontload = false;
	  	}
	  	if (Globals.UserRole.equals("etools"))
	  	{
	  		if (AvailableCheatSheets[j].equals("portions"))
	  			dontload = true;
	  	}
  if (dontload == false)
  {
	WWCheatSheet cheatsheet = null;
    
	// Each array entry is also the name of the raw XML resource that holds that sheet.
	int resid = getApplicationContext().getResources().getIdentifier("com.belvarex.mobile:raw/"+AvailableCheatSheets[j], "", "");

	InputStream in = getResources().openRawResource(resid);
    try {
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory
            .newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            doc = db.parse(in);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
 
        doc.getDocumentElement().normalize();
 
        // Get cheatsheet Node
        NodeList cheatsheetNodes = doc.getElementsByTagName("cheatsheet");
        // Only the first cheatsheet element supplies the sheet's title, info-title, image and
        // points.
        Node cheatsheetnode = cheatsheetNodes.item(0);
                Element cheatsheetElement = (Element) cheatsheetnode;
                String title = Utils.getElementString(cheatsheetElement, "title");
                String infotitle = Utils.getElementString(cheatsheetElement,"info-title");
                String image = Utils.getElementString(cheatsheetElement, "image");
                String points = Utils.getElementString(cheatsheetElement, "points");
                String classname = "";
			    // Classname is optional: a RuntimeException from the lookup leaves it empty.
			    try {
			    	classname = Utils.getElementString(cheatsheetElement, "classname");
			    }
			    catch (RuntimeException e) {};
			    String icon = "";
			    try {
			    	icon = Utils.getElementString(cheatsheetElement, "icon");
			    	// Cuts at the first dot, so "glass.icon.png" becomes "glass".
			    	if (icon.indexOf(".")!=-1)
			    		icon=icon.substring(0,icon.indexOf("."));
			    }
			    catch (RuntimeException e) {};
                cheatsheet = new WWCheatSheet(title,infotitle,image,points,classname);
                cheatsheet.setIcon(icon);
                
 
        // Get ingredient NodeList
        NodeList itemNodes = doc.getElementsByTagName("ingredient");
 
        // Iterate through the ingredient nodes and build a cheat for each
        for (int i = 0; i < itemNodes.getLength(); i++) {
            Node itemNode = itemNodes.item(i);
            if (itemNode.getNodeType() == Node.ELEMENT_NODE) {
                Element itemElement = (Element) itemNode;
                String name = Utils.getElementString(itemElement, "name");
			    
			    // Reuses the sheet-level image variable and resets it for each ingredient, so one
			    // ingredient's value never carries into the next.
			    image = ""; 
			    try {
			    image = Utils.getElementString(itemElement, "image");
			    if (image.indexOf(".")!=-1)
			    	image=image.substring(0,image.indexOf("."));
			    }
			    catch (RuntimeException e) {} // no image
			    String altimage = ""; 
			    try {
			    altimage = Utils.getElementString(itemElement, "alt-image");
			    if (altimage.indexOf(".")!=-1)
			    	altimage=altimage.substring(0,altimage.indexOf("."));
			    }
			    catch (RuntimeException e) {} // no image
			    String type = "";
			    try {
			    	type = Utils.getElementString(itemElement, "type");
			    }
			    catch (RuntimeException e) {} // no type
			    String typeimage="";
			    try {
			    	typeimage = Utils.getElementString(itemElement, "typeimage");
			    }
			    catch (RuntimeException e) {} // no type image
			    String menuimage="";
			    try {
			    	menuimage = Utils.getElementString(itemElement, "menu-image");
			    if (menuimage.indexOf(".")!=-1)
			    	menuimage=menuimage.substring(0,menuimage.indexOf("."));
			    }
			    catch (RuntimeException e) {} // no menu image
			    String measurement="";
			    try {
			    	measurement = Utils.getElementString(itemElement, "measurement");
			    }
			    catch (RuntimeException e) {} // no measurement
			    String endinfo="";
			    try {
			    	endinfo = Utils.getElementString(itemElement, "end-info");
				    // Also cut at its first dot, so "Serve chilled. Enjoy" is kept as "Serve
				    // chilled".
				    if (endinfo.indexOf(".")!=-1)
				    	endinfo=endinfo.substring(0,endinfo.indexOf("."));
			    }
			    catch (RuntimeException e) {} // no end-info
			    // Points is read with no catch, so a lookup exception here is not absorbed like
			    // the optional fields above.
			    points = Utils.getElementString(itemElement, "points");
                // An ingredient without an image falls back to its lowercased name, e.g. "Olive"
                // becomes "olive".
                if (image.equals(""))
                	image=name.toLowerCase();
               WWCheat wrkCheat = new WWCheat(name,image,altimage, menuimage, points, type, typeimage,measurement,endinfo);
 				// getElementsByTagName searches all descendants, so nested transform elements are
 				// collected too.
 				NodeList xformNodes = itemElement.getElementsByTagName("transform");
				// Iterate through the transform nodes and save their position and angle
				for (int k = 0; k < xformNodes.getLength(); k++) {
				  Node xformNode = xformNodes.item(k);
				  if (xformNode.getNodeType() == Node.ELEMENT_NODE) {
				    Element xformElement = (Element) xformNode;
					WWCheatXYTheta wrkXYTheta = new WWCheatXYTheta();
					// getAttribute returns the empty string for a missing attribute, so absent
					// coordinates reach the setters as "".
					wrkXYTheta.setX(xformElement.getAttribute("x"));
					wrkXYTheta.setY(xformElement.getAttribute("y"));
					wrkXYTheta.setTheta(xformElement.getAttribute("theta"));
					wrkCheat.getXYThetas().add(wrkXYTheta);
				  }
				}
			// Checks run in order: type "Background" first; then no type and no typeimage, which
			// gives a plain cheat; then any other type, grouped by type; then typeimage alone,
			// grouped by typeimage. For example, type "" with typeimage "star" lands in the
			// image-typed group "star".
			if (type.equals("Background"))
			 cheatsheet.getBackgrounds().add(wrkCheat);
			else if ((type.equals("")==true) && (typeimage.equals("")==true))
			 cheatsheet.getCheats().add(wrkCheat);
			else if (type.equals("")==false)
			 cheatsheet.getTypedCheats().addCheat(type, wrkCheat);
			else if (wrkCheat.getTypeimage().equals("")==false)
				 cheatsheet.getImageTypedCheats().addCheat(typeimage, wrkCheat);
		    }
        }
    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        try {
            // Runs on success and on the caught errors alike, so the raw stream is closed either
            // way.
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // Sheets are added in string-array order, which is the row order onCreate shows.
    DataCheatSheets.add(cheatsheet);
    }
		}
	}

@Override
public void onDestroy(){
				
	super.onDestroy();

}

/**
 * True until the first onResume, which sets it false without calling fastAppSwitching.
 */
private boolean initialResume = true;
	
}
