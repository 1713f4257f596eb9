/*
 * Shows six hand-based portion guides and an overlay gallery that steps through them. Tapping one
 * of six layouts reveals the overlay and selects that guide. The gallery's selection listener
 * writes the guide's portion text and moves a lit indicator among six position markers. The
 * gallery tag remembers which marker is lit, with -1 meaning none, so the listener can switch the
 * old one off. PortionAdp builds the six cells, and a fling listener receives both gallery touches
 * and the activity's own touch events.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.GalleryFlingListener;

public class WWPortionEstimator extends CPSActivity
{
	/**
	 * False after the first onResume, so only later resumes call fastAppSwitching.
	 */
	private boolean initialResume= true;
	
	private Gallery gallery;
	/**
	 * Shared by the gallery's touch listener and onTouchEvent, so both feed one gesture detector.
	 */
	private GalleryFlingListener gestureListener;
	/**
	 * Overlay holding the gallery, the description text, six position markers and the close image;
	 * the portion taps make it visible.
	 */
	private RelativeLayout gallerylayout;
	
	RelativeLayout layoutview;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        String ls= LAYOUT_INFLATER_SERVICE;
        
		layoutview= new RelativeLayout(getApplicationContext());
        LayoutInflater layoutInflater= (LayoutInflater)getApplicationContext().getSystemService(ls);
        layoutInflater.inflate(R.layout.portionestimator, layoutview, true);
		setContentView(layoutview);

		gallerylayout= (RelativeLayout)findViewById(R.id.gallerylayout);
		
		gallery = (Gallery) findViewById(R.id.portiongallery);
		// The tag holds the lit marker's position; the initial -1 means none is lit, so the first
		// selection switches nothing off.
		gallery.setTag(Integer.valueOf(-1));
	    
		gallery.setAdapter(new PortionAdp(this));
		
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	      {
	          // Sets the text for the new position, switches the previously lit marker off and the
	          // new one on, then stores the position in the tag. Example: with tag 2 and position
	          // 4, glrypostwo gets galleryoff, glryposfour gets galleryon, and the tag becomes 4.
	          public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
	          {
	  	      	TextView tmpText;
	  	      	  	      	
	          	tmpText=(TextView)gallerylayout.findViewById(R.id.descrtext);
	          	
	          	// Positions outside 0 to 5 leave the text as it was.
	          	switch (position)
	          	{
	          	case 0:
	          		tmpText.setText("1 cup");
	          		break;
	          	case 1:
	          		tmpText.setText("1 oz of meat or cheese");
	          		break;
	          	case 2:
	          		tmpText.setText("1 Tbsp");
	          		break;
	          	case 3:
	          		tmpText.setText("1 tsp");
	          		break;
	          	case 4:
	          		tmpText.setText("1 to 2 ounces of nuts or pretzels");
	          		break;
	          	case 5:
	          		tmpText.setText("3 ounces of meat, fish, or poultry");
	          		break;
	          	}
	          	
	          	// -1 stands for no matching marker, as with the tag's initial -1, and then nothing
	          	// is switched off.
	          	int posid= -1;
	          	
	          	switch ((Integer)gallery.getTag())
	          	{
	          	case 0:
	          		posid= R.id.glryposzero;
	          		break;
	          	case 1:
	          		posid= R.id.glryposone;
	          		break;
	          	case 2:
	          		posid= R.id.glrypostwo;
	          		break;
	          	case 3:
	          		posid= R.id.glryposthree;
	          		break;
	          	case 4:
	          		posid= R.id.glryposfour;
	          		break;
	          	case 5:
	          		posid= R.id.glryposfive;
	          		break;
	          	}

	          	if (posid != -1)
	          	{
	          		ImageView tmpImg;
	          		tmpImg= (ImageView)gallerylayout.findViewById(posid);
	          		tmpImg.setImageResource(R.drawable.galleryoff);
	          	}
	          	
	          	posid= -1;
	
	          	switch (position)
	          	{
	          	case 0:
	          		posid= R.id.glryposzero;
	          		break;
	          	case 1:
	          		posid= R.id.glryposone;
	          		break;
	          	case 2:
	          		posid= R.id.glrypostwo;
	          		break;
	          	case 3:
	          		posid= R.id.glryposthree;
	          		break;
	          	case 4:
	          		posid= R.id.glryposfour;
	          		break;
	          	case 5:
	          		posid= R.id.glryposfive;
	          		break;
	          	}
	          	
	          	if (posid != -1)
	          	{
	          		ImageView tmpImg;
	          		tmpImg= (ImageView)gallerylayout.findViewById(posid);
	          		tmpImg.setImageResource(R.drawable.galleryon);
	          	}

	          	// Must come after the marker switch, so the next selection knows which marker to
	          	// turn off.
	          	gallery.setTag(Integer.valueOf(position));
	          }

	          // With nothing selected, the lit marker is switched off and the tag returns to -1.
	          public void onNothingSelected(AdapterView<?> parent)
	          {
	            	int posid= -1;
	              	
	            	switch ((Integer)gallery.getTag())
	              	{
	              	case 0:
	              		posid= R.id.glryposzero;
	              		break;
	              	case 1:
	              		posid= R.id.glryposone;
	              		break;
	              	case 2:
	              		posid= R.id.glrypostwo;
	              		break;
	              	case 3:
	              		posid= R.id.glryposthree;
	              		break;
	              	case 4:
	              		posid= R.id.glryposfour;
	              		break;
	              	case 5:
	              		posid= R.id.glryposfive;
	              		break;
	              	}

	              	if (posid >= 0)
	              	{
	              		ImageView tmpImg;
	              		tmpImg= (ImageView)gallerylayout.findViewById(posid);
	              		tmpImg.setImageResource(R.drawable.galleryoff);
	              	}

					gallery.setTag(Integer.valueOf(-1));
	          }
	      });
				
		// Wraps the gallery so that flings on it reach the listener.
		gestureListener = new GalleryFlingListener (gallery);
		gallery.setOnTouchListener(gestureListener);

		ImageView wrkImg;
		wrkImg= (ImageView)gallerylayout.findViewById(R.id.closeimg);

		// Close only hides the overlay; the tag and lit marker stay, so reopening on another guide
		// switches that marker off.
		wrkImg.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v)
			{
				gallerylayout.setVisibility(RelativeLayout.INVISIBLE);
			}
        });
		
		RelativeLayout wrkLay;
		
		// Each of the six portion layouts shows the overlay and selects the guide with the same
		// index, 0 to 5, matching the adapter positions.
		wrkLay= (RelativeLayout)layoutview.findViewById(R.id.portionzerolayout);		
		wrkLay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				gallerylayout.setVisibility(RelativeLayout.VISIBLE);
				gallery.setSelection(0);
			}
		});
		
		wrkLay= (RelativeLayout)layoutview.findViewById(R.id.portiononelayout);		
		wrkLay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				gallerylayout.setVisibility(RelativeLayout.VISIBLE);
				gallery.setSelection(1);
			}
		});

		wrkLay= (RelativeLayout)layoutview.findViewById(R.id.portiontwolayout);		
		wrkLay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				gallerylayout.setVisibility(RelativeLayout.VISIBLE);
				gallery.setSelection(2);
			}
		});

		wrkLay= (RelativeLayout)layoutview.findViewById(R.id.portionthreelayout);		
		wrkLay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				gallerylayout.setVisibility(RelativeLayout.VISIBLE);
				gallery.setSelection(3);
			}
		});

		wrkLay= (RelativeLayout)layoutview.findViewById(R.id.portionfourlayout);		
		wrkLay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				gallerylayout.setVisibility(RelativeLayout.VISIBLE);
				gallery.setSelection(4);
			}
		});
		
		
		wrkLay= (RelativeLayout)layoutview.findViewById(R.id.portionfivelayout);		
		wrkLay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				gallerylayout.setVisibility(RelativeLayout.VISIBLE);
				gallery.setSelection(5);
			}
		});
		
	}

	/**
	 * Touches outside the gallery also go to its gesture detector, whose result tells Android
	 * whether the event was consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		return gestureListener.getGestureDetector().onTouchEvent(e);
	}
	
	
	/**
	 * The first resume only clears initialResume; later ones call fastAppSwitching unless the
	 * activity is finishing or Globals.UserType is "Finish".
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		if (false == initialResume && ! this.isFinishing() && !Globals.UserType.equals("Finish"))
			super.fastAppSwitching();
		else
			initialResume= false;
	}
	
	
	
   /**
    * Supplies the six gallery cells; the constructor stores nothing, and getItem and getItemId
    * both return the position itself.
    */
   public class PortionAdp extends BaseAdapter
   {
        /**
         * Background resource applied to each cell image; nothing in this class assigns it, so it
         * keeps the default 0.
         */
        int GalItemBg;
        private Context cont;
        
        public PortionAdp(Context singleFeedViewer )
        {
        }

        public int getCount()
        {
            // Must stay 6 to match the cases in getView, in the selection listener and in the six
            // portion layouts.
            return 6;
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Inflates a new portiongallerycell on each call and fills it with the guide's image, name
         * and sub-label for the position.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
           RelativeLayout     glayoutview;
           
           glayoutview= new RelativeLayout(getApplicationContext());
           
           String ls= LAYOUT_INFLATER_SERVICE;

           LayoutInflater layoutInflater= (LayoutInflater)getApplicationContext().getSystemService(ls);
           layoutInflater.inflate(R.layout.portiongallerycell, glayoutview, true);
	       
	       ImageView imgView= (ImageView)glayoutview.findViewById(R.id.portionimgview);
	       TextView txtView= (TextView)glayoutview.findViewById(R.id.portiontext);
	       TextView stxtView= (TextView)glayoutview.findViewById(R.id.portionsubtext);

	       // Stays 0 for a position outside 0 to 5.
	       int rid= 0; // Resource Id
            
           switch (position)
           {
           case 0:
        	   rid= R.drawable.portion_lg_0;
        	   txtView.setText("FIST");
        	   stxtView.setText("");
               	break;
           case 1:
        	   rid= R.drawable.portion_lg_1;
        	   txtView.setText("THUMB");
             stxtView.setText("(tip to base)");
               	break;
           case 2:
        	   rid= R.drawable.portion_lg_2;
        	   txtView.setText("THUMB TIP");
             stxtView.setText("(tip to first joint)");
               	break;
           case 3:
        	   rid= R.drawable.portion_lg_3;
        	   txtView.setText("FINGERTIP");
             stxtView.setText("(tip to first joint)");
               	break;
           case 4:
        	   rid= R.drawable.portion_lg_4;
        	   txtView.setText("CUPPED");
             stxtView.setText("HAND");
               	break;
           case 5:
        	   rid= R.drawable.portion_lg_5;
        	   txtView.setText("PALM");
             stxtView.setText("(minus fingers)");
               	break;
            }
            

            imgView.setImageResource(rid);
            // With GalItemBg at 0, this removes any background the cell layout gave the image.
            imgView.setBackgroundResource(GalItemBg);
        
            return glayoutview;
        }
    }

}
