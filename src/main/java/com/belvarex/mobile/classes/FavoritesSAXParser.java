/*
 * Streams an XML document through SAX and, for each MealEntry, ActivityEntry, FoodItemEntry or
 * RecipeEntry element met outside another captured entry, rebuilds that element with its contents
 * as a standalone XML string and hands it to WWFavorites to store. startElement opens capture on a
 * wanted tag, characters and nested tags append to the shared buffer, and endElement closes
 * capture when the matching end tag arrives. The buffer, the parent name and the inItem flag are
 * shared by these callbacks, so one instance should parse one document at a time. Counts of
 * dispatched entries can be read after parseDocument returns.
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

public class FavoritesSAXParser extends DefaultHandler
{
	private Context ctx = null;
	private DatabaseHelper db = null;
	/**
	 * Passed on to WWFavorites.parseFoodItems and picks the log tag: true logs under "Favorites",
	 * false under "MemberFoods".
	 */
	private boolean IsFavorites = false;
	private StringBuffer xml = new StringBuffer("");
	private String parent = "";
	private final static String COMPONENT = FavoritesSAXParser.class.getSimpleName();
	/**
	 * Names that start a captured entry; they are added after the parser is created, so if
	 * creation throws, the list stays empty.
	 */
	private List<String> wantElements = new ArrayList<String>();
	private boolean inItem;
	private  SAXParserFactory factory = null;
	private  SAXParser saxParser = null;

	/**
	 * Counters grow with every dispatched entry and are never reset, so two documents parsed with
	 * one instance give combined totals.
	 */
	private int activityCount = 0;
	private int foodItemCount = 0;

	public enum SAXType
	{
		FAVORITES,
		MEMBER_FOODS
	}

	public FavoritesSAXParser(Context ctx, DatabaseHelper db, boolean _IsFavorites)
	{
		super();

		this.ctx = ctx;
		this.db = db;
		this.IsFavorites = _IsFavorites;
		this.factory = SAXParserFactory.newInstance();
		// Namespace awareness makes localName the unprefixed tag name, which both the wanted-name
		// check and the rebuilt tags rely on.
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
			Log.e(COMPONENT, "construction of " + COMPONENT, ex);
		}
	}

	public boolean parseDocument(InputStream is)
	{
		boolean ret = false;
		try
		{
			// The handler callbacks run synchronously inside this call; if the constructor failed,
			// saxParser is null and the exception thrown here makes the method return false.
			saxParser.parse(is, this);
			ret = true;
		}
		catch (Exception ex)
		{
			// A message containing this text is treated as success, since each entry was already
			// stored as it closed. A null message is treated as a failure.
			if (ex.getMessage() == null || !ex.getMessage().contains("junk after document element"))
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
		// Inside an entry every element, wanted or not, is copied; for example <FoodItemEntry
		// Id="7"><Name>Tea starts the buffer as <FoodItemEntry Id="7"><Name>Tea.
		if (this.inItem)
		{
			xml.append("<" + localName + (attributes != null && attributes.getLength() > 0 ? " " + addAttributes(attributes) : "") + ">");
		}
		else if (wantElements.contains(localName))
		{
			// Each entry starts a fresh buffer, and elements and text outside any entry are
			// skipped.
			xml = new StringBuffer("<" + localName + (attributes != null && attributes.getLength() > 0 ? " " + addAttributes(attributes) : "") + ">");
			parent = localName;
			inItem = true;
		}
	}
	/**
	 * Joins attributes as name="value" pairs separated by single spaces, using local names, so a=1
	 * and b=2 give a="1" b="2"; with no attributes the callers add nothing.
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
		// SAX may deliver one text node in several calls, so text is appended rather than
		// replaced.
		if (this.inItem)
		{
			xml.append(String.copyValueOf(ch, start, length));
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if (this.inItem)
		{
			// Only an end tag named like the entry ends capture; any other end tag is copied into
			// the buffer.
			if (parent.equals(localName))
			{
				xml.append("</" + localName + ">");
				// Without both a context and a database the entry is neither stored nor counted,
				// but capture state is still reset below.
				if (this.db != null && this.ctx != null)
				{
					// Among the wanted names only ActivityEntry contains "Activity"; MealEntry,
					// FoodItemEntry and RecipeEntry all take the food path.
					if (parent.contains("Activity"))
					{
						this.activityCount++;
						Log.d(IsFavorites ? "Favorites" : "MemberFoods", "WWWebServices parse" + (IsFavorites ? "Favorites" : "MemberFoods") + "ToDb parsing activity item");
						WWFavorites.parseActivityItems(this.ctx,this.db, xml.toString());
					}
					else
					{
						this.foodItemCount++;
						Log.d(IsFavorites ? "Favorites" : "MemberFoods", "WWWebServices parse" + (IsFavorites ? "Favorites" : "MemberFoods") + "ToDb parsing food item");
						WWFavorites.parseFoodItems(this.ctx,this.db, xml.toString(), this.IsFavorites);
					}
				}
				// Clearing the state here lets the next wanted element begin a new entry.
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
