/*
 * Parses a recently-added XML feed with SAX and hands each top-level MealEntry, ActivityEntry,
 * FoodItemEntry or RecipeEntry element, rebuilt as standalone XML text, to WWRecentAdds for
 * storage. The callbacks share a buffer, the current entry name and an inItem flag: a wanted start
 * tag opens capture, text and nested tags are appended, and the matching end tag dispatches and
 * resets. Activity and food counts grow as entries are dispatched and can be read once parsing
 * ends.
 */
package com.belvarex.mobile.classes;

import android.content.Context;
import android.util.Log;

import com.belvarex.library.DatabaseHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RecentlyAddedSAXParser extends DefaultHandler
{
	private Context ctx = null;
	private DatabaseHelper db = null;
	private StringBuffer xml = new StringBuffer("");
	private String parent = "";
	private final static String COMPONENT = RecentlyAddedSAXParser.class.getSimpleName();
	/**
	 * Names that begin a captured entry; filled only if the parser was created.
	 */
	private List<String> wantElements = new ArrayList<String>();
	private boolean inItem;
	private  SAXParserFactory factory = null;
	private  SAXParser saxParser = null;

	/**
	 * Never reset, so totals accumulate across parseDocument calls on the same instance.
	 */
	private int activityCount = 0;
	private int foodItemCount = 0;

	public RecentlyAddedSAXParser(Context ctx, DatabaseHelper db)
	{
		super();

		this.ctx = ctx;
		this.db = db;
		this.factory = SAXParserFactory.newInstance();
		// Needed so localName holds the bare tag name used for matching and rebuilding.
		this.factory.setNamespaceAware(true);
		try
		{
			saxParser = factory.newSAXParser();
			// do not resolve external entities
			try
			{
				saxParser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxParser.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (Exception featureEx)
			{
				Log.w(COMPONENT, "could not disable external entities", featureEx);
			}
			wantElements.add("MealEntry");
			wantElements.add("ActivityEntry");
			wantElements.add("FoodItemEntry");
			wantElements.add("RecipeEntry");
		}
		catch (Exception ex)
		{
			Log.e(COMPONENT, "construction exception", ex);
		}
	}

	public boolean parseDocument(InputStream is)
	{
		boolean ret = false;
		try
		{
			// Entries are stored from inside this call as their end tags are reached; a parser
			// left null by a failed constructor throws here and yields false.
			saxParser.parse(is, this);
			ret = true;
		}
		catch (Exception ex)
		{
			// A message containing this text counts as success; entries already stored remain
			// stored. A null message counts as failure.
			String msg = ex.getMessage();
			if (msg == null || !msg.contains("junk after document element"))
			{
				ex.printStackTrace();
				Log.e(COMPONENT, "parseDocument failed exception; ", ex);
			}
			else
			{
				ret = true; // occurs if the document has multiple root elements
			}
		}
		return ret;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		if (this.inItem)
		{
			// Nested elements inside an entry are copied even when they are also wanted names.
			xml.append("<" + localName + (attributes != null && attributes.getLength() > 0 ? " " + addAttributes(attributes) : "") + ">");
		}
		else if (wantElements.contains(localName))
		{
			// Starts a new buffer for a top-level wanted element; content outside entries is not
			// kept.
			xml = new StringBuffer("<" + localName + (attributes != null && attributes.getLength() > 0 ? " " + addAttributes(attributes) : "") + ">");
			parent = localName;
			inItem = true;
		}
	}
	/**
	 * Builds space-separated name="value" pairs from local names, so one attribute Id=3 gives
	 * Id="3".
	 */
	private String addAttributes(Attributes atts)
	{
		String ret = "";
		int length = atts.getLength();
		for (int i = 0; i < length; i++)
		{
			String name = atts.getLocalName(i);
			String value = atts.getValue(i);

			if (!ret.equals(""))
			{
				ret += " ";
			}
			ret += name + "=\"" + value + "\"";
		}
		return ret;
	}
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		if (this.inItem)
		{
			// Appended because a single text node may arrive across several calls.
			xml.append(String.copyValueOf(ch, start, length));
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if (this.inItem)
		{
			// Capture ends only on the end tag whose name matches the entry; other end tags are
			// copied.
			if (parent.equals(localName))
			{
				xml.append("</" + localName + ">");
				// If either the context or the database is null, the entry is discarded and not
				// counted.
				if (this.db != null && this.ctx != null)
				{
					// Only ActivityEntry contains "Activity"; the other three wanted names are
					// parsed as food items.
					if (parent.contains("Activity"))
					{
						this.activityCount++;
						Log.d("RecentlyAdded", "WWWebServices parse recently added to Db parsing activity item");
						WWRecentAdds.parseActivityItems(this.ctx,this.db, xml.toString());
					}
					else
					{
						this.foodItemCount++;
						Log.d("RecentlyAdded", "WWWebServices parse recently added to Db parsing food item");
						WWRecentAdds.parseFoodItems(this.ctx,this.db, xml.toString());
					}
				}
				// Resetting the capture state lets the next wanted element start a new entry.
				xml = new StringBuffer("");
				inItem = false;
				parent = "";
			}
			else
			{
				xml.append("</" + localName + ">");
			}
		}
	}

	public int getActivityCount()
	{
		return activityCount;
	}

	public int getFoodItemCount()
	{
		return foodItemCount;
	}

	public int getTotalCount()
	{
		return (activityCount + foodItemCount);
	}
}
