/*
 * Reads a recipe-update XML feed with SAX, rebuilds each top-level RecipeEntry element as
 * standalone XML text, turns it into a WWRecipe and inserts it through DatabaseUpdate.
 * startElement opens capture on RecipeEntry, characters and nested tags fill the shared buffer,
 * and endElement builds and stores the recipe when the matching end tag arrives. The count of
 * processed entries is available after parseDocument returns.
 */
package com.belvarex.mobile.classes;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RecipeUpdatesSAXParser extends DefaultHandler
{
	private Context ctx = null;
	private StringBuffer xml = new StringBuffer("");
	private String parent = "";
	private final static String COMPONENT = RecipeUpdatesSAXParser.class.getSimpleName();
	/**
	 * RecipeEntry is the only name that starts capture here.
	 */
	private List<String> wantElements = new ArrayList<String>();
	private boolean inItem;
	private  SAXParserFactory factory = null;
	private  SAXParser saxParser = null;

	/**
	 * Counts entries handed to WWRecipe.buildFromXML, including ones that give null or fail to
	 * insert; never reset.
	 */
	private int foodItemCount = 0;

	public RecipeUpdatesSAXParser(Context ctx)
	{
		super();

		this.ctx = ctx;
		this.factory = SAXParserFactory.newInstance();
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
			// Recipes are built and inserted during this call; a null parser from a failed
			// constructor throws here and yields false.
			saxParser.parse(is, this);
			ret = true;
		}
		catch (Exception ex)
		{
			// A null message is treated as a failure, as in the other parsers.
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
		if (this.inItem)
		{
			// Nested tags are copied with their attributes so the recipe XML keeps its structure.
			xml.append("<" + localName + (attributes != null && attributes.getLength() > 0 ? " " + addAttributes(attributes) : "") + ">");
		}
		else if (wantElements.contains(localName))
		{
			// Each RecipeEntry starts a fresh buffer; anything outside a recipe is ignored.
			xml = new StringBuffer("<" + localName + (attributes != null && attributes.getLength() > 0 ? " " + addAttributes(attributes) : "") + ">");
			parent = localName;
			inItem = true;
		}
	}
	/**
	 * Produces name="value" pairs separated by a space from attribute local names.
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
			// Text may come in pieces, so each piece is appended.
			xml.append(String.copyValueOf(ch, start, length));
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if (this.inItem)
		{
			if (parent.equals(localName))
			{
				xml.append("</" + localName + ">");
				// Only the context is required; without it the entry is dropped uncounted.
				if (this.ctx != null)
				{
					this.foodItemCount++;
					WWRecipe recipe = WWRecipe.buildFromXML(this.ctx,xml.toString(), true);
					// A null recipe is skipped silently; only a failed insert is logged.
					if (recipe != null && !DatabaseUpdate.insertRecipeItem(this.ctx, recipe))
					{
						Log.e(COMPONENT, "Failed to insert recipe into database; " + recipe.toString());
					}
				}
				// Resetting here allows the next RecipeEntry to be captured.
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

	public int getTotalCount()
	{
		return foodItemCount;
	}
}
