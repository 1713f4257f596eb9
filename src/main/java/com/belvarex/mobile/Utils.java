/*
 * Static helpers for the app: rounding and formatting numbers, computing food, meal and activity
 * point values from nutrient data in the local database, pulling element text out of XML strings
 * by plain substring search and filling unit and weight objects from it, converting between
 * timestamp strings, milliseconds and durations, and refreshing the home-screen widget from stored
 * preferences. Meal points flow from calculateMealPointValue through calcFoodItemPointValue for
 * each meal row into FoodPointsV2Float, scaled by quantity over portion size. Most XML helpers
 * build on getXMLElement, which cuts out a field's whole element, and getXMLValue, which takes its
 * inner text. No state is kept between calls, and database work goes through
 * WWApplication.getDatabase().
 */
package com.belvarex.mobile;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.mobile.classes.SimpleCrypto;
import com.belvarex.mobile.classes.WWEnergyUnit;
import com.belvarex.mobile.classes.WWGoalWeight;
import com.belvarex.mobile.classes.WWHealthyBMIRange;
import com.belvarex.mobile.classes.WWWeightUnit;
import com.belvarex.mobile.viewcontrollers.AppWidget;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Utils {

	/**
	 * The private constructor stops instantiation, since every member is static.
	 */
	private Utils() {
	}

	/**
	 * Rounds to one decimal with roundDecimal, then cuts the text at the first ".0" so whole
	 * numbers print bare: 2.04 gives 2.0 and then "2", while 2.46 gives "2.5".
	 */
	public static String shortRound(float d) {
		String dstr = String.valueOf(roundDecimal(d));
		if (dstr.indexOf(".0") != -1) {
			dstr = dstr.substring(0, dstr.indexOf(".0"));
		}
		return dstr;
	}

	public static String shortRound(double d) {
		String dstr = String.valueOf(roundDecimal(d));
		if (dstr.indexOf(".0") != -1) {
			dstr = dstr.substring(0, dstr.indexOf(".0"));
		}
		return dstr;
	}

	public static float roundDecimal(float d) {
		// The pattern "###.#" keeps at most one fraction digit and has no grouping, and the US
		// symbols force '.' as the separator, so Float.valueOf can parse the text on any device
		// locale; 3.14 becomes "3.1" and 5.0 becomes "5".
		DecimalFormat dForm = new DecimalFormat("###.#", new DecimalFormatSymbols(Locale.US));
		return Float.valueOf(dForm.format(d));
	}

	public static double roundDecimal(double d) {
		DecimalFormat dForm = new DecimalFormat("###.#", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(dForm.format(d));
	}

	/**
	 * Math.round on a double returns a long, rounding halves up (2.5 gives 3, -2.5 gives -2), and
	 * the result is cast to int.
	 */
	public static int WWMathRound(double value) {
		return (int) Math.round(value);
	}

	/**
	 * The Float is auto-unboxed, so a null argument throws NullPointerException.
	 */
	public static int WWMathRound(Float value) {
		return (int) Math.round(value);
	}

	/**
	 * This encodes common accented and typographic characters as HTML entities
	 * 
	 * @param inStr
	 * @return String
	 */
	public static String encodeUnicode(String inStr) {
		// Html.fromHtml first turns any markup and entities in the input into plain text, then
		// each replaceAll swaps one character back to a named or numeric entity, so straight
		// quotes end up as &quot; and &#39;.
		String tmpstr = "";

		tmpstr = inStr;

		tmpstr = Html.fromHtml(tmpstr).toString().replaceAll("\"", "&quot;").replaceAll("'", "&#39;").replaceAll("é", "&eacute;").replaceAll("&amp;#233;", "&eacute;")
				.replaceAll("º", "&deg;").replaceAll("&#186;", "&deg;").replaceAll("°", "&deg;").replaceAll("—", "&mdash;").replaceAll("“", "&ldquo;").replaceAll("”", "&rdquo;")
				.replaceAll("‘", "&lsquo;").replaceAll("’", "&rsquo;").replaceAll("—", "&minus;").replaceAll("’", "&prime;");

		return tmpstr;
	}

	/**
	 * Reads one food_portion row and returns quantity-scaled points, or 0 when no row matches or
	 * any step throws, since food_points is only set after every step succeeds.
	 */
	public static float calcFoodItemPointValue(int food_item_id, int portion_id, float qty) {
		float food_points = 0;
		String query = "";
		float pa = 0; // food_portion.portion_alcohol
		float sa = 0; // food_portion.portion_sugar_alcohol
		float prot = 0; // food_portion.portion_protein
		float carb = 0; // food_portion.portion_total_carb
		float fiber = 0; // food_portion.fibre
		float fat = 0; // food_portion.total_fat
		float val1 = 0;
		String points = "";
		String tstr = "";
		String tstr1 = "";
		Cursor c = null;

		try {
			query = "select portion_sugar_alcohol, portion_alcohol, portion_protein, portion_total_carb, fibre, total_fat, portion_size from food_portion where food_item_id=" + food_item_id
					+ " AND portion_id=" + portion_id;

			c = WWApplication.getDatabase().cursorRawQuery(query);
			if (c.moveToFirst()) {
				// Four nutrient columns are stored as encrypted blobs; each decrypted string
				// starts with the food_item_id digits, which are cut off before parsing, so for id
				// 42 a plaintext of "423.5" yields 3.5.
				tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", c.getBlob(c.getColumnIndex("portion_sugar_alcohol")));
				tstr1 = tstr.substring(String.valueOf(food_item_id).length());
				sa = Float.parseFloat(tstr1);

				tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", c.getBlob(c.getColumnIndex("portion_alcohol")));
				tstr1 = tstr.substring(String.valueOf(food_item_id).length());
				pa = Float.parseFloat(tstr1);

				tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", c.getBlob(c.getColumnIndex("portion_protein")));
				tstr1 = tstr.substring(String.valueOf(food_item_id).length());
				prot = Float.parseFloat(tstr1);

				tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", c.getBlob(c.getColumnIndex("portion_total_carb")));
				points = tstr.substring(String.valueOf(food_item_id).length());
				carb = Float.parseFloat(points);

				// Fibre and fat are read as plain floats and need no decryption.
				fiber = c.getFloat(c.getColumnIndex("fibre"));
				fat = c.getFloat(c.getColumnIndex("total_fat"));

				// Find out the denominator value
				points = c.getString(c.getColumnIndex("portion_size"));
				// portion_size is text that may be a number ("2.5"), a fraction ("3/4") or a mixed
				// number ("1 1/2"); the mixed form gives unit 1, top 1 and bot 2, so pSize is 1.5.
				int index = points.indexOf("/");
				float pSize = 0.0f;
				if (index != -1) {
					if (points.indexOf(" ") != -1) {
						// The whole part and both fraction parts go through Integer.parseInt, so a
						// decimal in any of them throws and the method returns 0.
						float unit = Integer.parseInt(points.substring(0, points.indexOf(" ")));
						points = points.substring(points.indexOf(" ") + 1);
						index = points.indexOf("/");
						float top = Integer.parseInt(points.substring(0, index));
						float bot = Integer.parseInt(points.substring(index + 1));
						pSize = unit + (top / bot);
					} else {
						float top = Integer.parseInt(points.substring(0, index));
						float bot = Integer.parseInt(points.substring(index + 1));
						pSize = top / bot;
					}
				} else {
					pSize = Float.parseFloat(points);
				}
				// Scales the per-portion value to the amount eaten: qty 3 of a "1/2" portion gives
				// a ratio of 6. A portion size of 0 gives Infinity or NaN here, because float
				// division does not throw.
				float qtyRatio = qty / pSize;
				val1 = FoodPointsV2Float(prot, carb, fiber, fat, pa, sa);
				food_points = qtyRatio * val1;
			}

		} catch (Exception ex) {
			Log.e("Utils", "calcFoodItemPointValue exception " + ex);
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return food_points;
	}

	public static String ActivityPointsV2(int I, float W, float t) {
		/**
		 * Points = round(I x W x t / 70) Where: I = intensity factor for the level given (1, 2 or 3, otherwise 0), W = member's weight, t = duration in minutes.
		 * Rounding: standard arithmetic rounding
		 */

		float ap = 0;
		// Levels 1, 2 and 3 map to the factors below; any other level leaves the factor at 0, so
		// the result is "0".
		float i1 = 0;
		switch (I) {
		case 1:
			i1 = (float) .051;
			break;
		case 2:
			i1 = (float) .0711;
			break;
		case 3:
			i1 = (float) .1783;
			break;
		}
		// Division happens in double and is cast back to float. Example: I=2, W=150, t=30 gives
		// .0711*150*30/70 = 319.95/70 ≈ 4.57, returned as "5".
		ap = (float) ((i1 * W * t) / (double) 70);
		return "" + WWMathRound(ap);
	}

	/**
	 * Same formula with the arguments ordered weight, duration, intensity.
	 */
	public static String ActivityPointsV2(float W, float t, int I) {
		/**
		 * Points = round(I x W x t / 70) Where: I = intensity factor for the level given (1, 2 or 3, otherwise 0), W = member's weight, t = duration in minutes.
		 * Rounding: standard arithmetic rounding
		 */

		float ap = 0;
		float i1 = 0;
		switch (I) {
		case 1:
			i1 = (float) .051;
			break;
		case 2:
			i1 = (float) .0711;
			break;
		case 3:
			i1 = (float) .1783;
			break;
		}

		// Divides in float. Example: W=70, t=60, I=3 gives .1783*70*60/70 ≈ 10.70, returned as
		// "11".
		ap = (float) ((i1 * W * t) / 70.0f);
		int result = WWMathRound(ap);
		return "" + result;
	}

	public static String FoodPointsV2(float protein_gm, float totalCarbohydrates_gm, float dietaryFiber_gm, float totalFat_gm, float alcohol_gm, float sugarAlcohol_gm) {
		// Rounded value of FoodPointsV2Float
		int result = WWMathRound(FoodPointsV2Float(protein_gm, totalCarbohydrates_gm, dietaryFiber_gm, totalFat_gm, alcohol_gm, sugarAlcohol_gm));
		// Half values round up, so 4.49 gives "4" and 4.5 gives "5".
		return "" + result;
	}

	public static float FoodPointsV2Float(float protein_gm, float totalCarbohydrates_gm, float dietaryFiber_gm, float totalFat_gm, float alcohol_gm, float sugarAlcohol_gm) {
		/**
		 * POINTS = (4 x 0.8 x P + 4 x 0.95 x C + 4 x 0.25 x DF + 9 x F + 9 x A) / 35, never below 0 Where: P = protein grams (g), DF = dietary fiber grams (g), F =
		 * total fat grams (g), A = alcohol grams (g), C = total carbohydrate grams (g) minus DF, with sugar alcohol grams weighted at 2.4 against 4 for the other
		 * carbohydrate grams
		 */

		float totalCarbs = totalCarbohydrates_gm;
		float fiberCreditPointValue_gm = dietaryFiber_gm; // Fiber grams (g) taken off the carbohydrates

		if (sugarAlcohol_gm > 0) {
			// sugar alcohol grams count 2.4 against 4 for the other carbohydrate grams
			totalCarbs = (float) (((totalCarbohydrates_gm - sugarAlcohol_gm) * 4.0f + sugarAlcohol_gm * 2.4) / 4.0);
		}

		// Fiber is taken off after the sugar-alcohol weighting and then added back at a 0.25
		// weight in the formula below.
		totalCarbs = (float) (totalCarbs - fiberCreditPointValue_gm);

		// Example: protein 10, carbs 30, fiber 5, fat 8 gives totalCarbs 25 and (32 + 95 + 5 + 72)
		// / 35 = 204/35 ≈ 5.83.
		float pts = (float) ((4 * protein_gm * ((double) 4 / 5) + 4 * totalCarbs * ((double) 19 / 20) + 4 * dietaryFiber_gm * 0.25 + 9.0 * totalFat_gm * 1 + 9.0 * 1
				* alcohol_gm) / 35);
		// pts can come out negative, e.g. if dietaryFiber_gm > totalCarbohydrates_gm
		pts = (float) Math.max(0, pts);
		return pts;
	}

	public static String convertTimeToDurationString(String duration) {
		// duration string is in 00:00:00 format, convert to minutes

		int tmp = 0;
		try {
			// Hours are characters 0–1 and minutes 3–4, and seconds are ignored, so "01:30:45"
			// gives "90". Any exception is logged and whatever was summed before it is returned,
			// so a failure on the hours gives "0".
			tmp = Integer.parseInt(duration.substring(0, 2)) * 60;
			tmp += Integer.parseInt(duration.substring(3, 5));

		} catch (Exception ex) {
			Log.e("Utils", "convertTimeToDurationString exception", ex);
		}

		return String.valueOf(tmp);
	}

	/**
	 * Removes CDATA wrappers and keeps their text. For "a<![CDATA[b]]>c" the loop collects "ab"
	 * and the leftover "c" is appended, giving "abc"; input with no CDATA comes back unchanged
	 * because remainder stays null.
	 */
	public static String stripCDATA(String inStr) {
		String result = "";
		String wrkstr = "";
		String bufstr = inStr;
		String remainder = null;

		int inPos = bufstr.indexOf("<![CDATA[");
		while (inPos >= 0) {
			wrkstr = bufstr.substring(0, inPos);
			// 9 is the length of "<![CDATA[".
			remainder = bufstr.substring(inPos + 9);
			if (remainder.indexOf("]]>") > 0) {
				wrkstr = wrkstr + remainder.substring(0, remainder.indexOf("]]>"));
				remainder = remainder.substring(remainder.indexOf("]]>") + 3);
			} else {
				// Taken when the closing marker sits at index 0, as in an empty section; skipping
				// three characters then drops just "]]>".
				remainder = remainder.substring(3);
			}
			if (wrkstr != null) {
				result = result + wrkstr;
			}
			wrkstr = null;
			bufstr = remainder;
			inPos = bufstr.indexOf("<![CDATA[");
		}
		if (remainder == null) {
			result = inStr;
		} else {
			result = result + remainder;
		}
		return result;
	}

	/**
	 * Returns the whole first element including its tags, matching either the bare opening tag or
	 * the form with a type attribute; returns "" when no opening tag is found.
	 */
	public static String getXMLElement(String inStr, String xmlField) {
		String result = "";
		int inPos = 0;
		int outPos = 0;

		inPos = inStr.indexOf("<" + xmlField + ">");
		if (inPos == -1) {
			inPos = inStr.indexOf("<" + xmlField + " type=");
		}
		// Adding the name length plus 3 for "</" and ">" moves past the closing tag: in
		// "<a><Name>x</Name></a>" the close starts at 10, so outPos is 17 and the result is
		// "<Name>x</Name>".
		outPos = inStr.indexOf("</" + xmlField + ">") + xmlField.length() + 3;

		if (inPos >= 0 && outPos > inPos) {
			result = inStr.substring(inPos, outPos);
		}
		return result;
	}

	/**
	 * Uses the same bounds as getXMLElement but returns the input with that element removed; null,
	 * empty or non-matching input is returned as it is.
	 */
	public static String cutXMLElement(String inStr, String xmlField) {
		if (inStr == null || inStr.length() == 0)
			return inStr;

		int inPos = 0;
		int outPos = 0;

		inPos = inStr.indexOf("<" + xmlField + ">");
		if (inPos == -1) {
			inPos = inStr.indexOf("<" + xmlField + " type=");
		}
		outPos = inStr.indexOf("</" + xmlField + ">") + xmlField.length() + 3;

		if (inPos >= 0 && outPos > inPos) {
			inStr = inStr.substring(0, inPos) + inStr.substring(outPos);
		}
		return inStr;
	}

	public static String getXMLElementValue(String inStr, String xmlField) {
		if (inStr == null || inStr.length() == 0)
			return "";

		String result = "";
		int inPos = 0;
		int outPos = 0;

		inPos = inStr.indexOf("<" + xmlField + ">");
		if (inPos == -1) {
			inPos = inStr.indexOf("<" + xmlField + " type=");
		}
		outPos = inStr.indexOf("</" + xmlField + ">") + xmlField.length() + 3;

		// The result is the text between the element's first '>' and its last "</", so "<Name
		// type=\"x\">Ab</Name>" yields "Ab"; no match gives "".
		if (inPos >= 0) {
			String wrkstr = inStr.substring(inPos, outPos);
			inPos = wrkstr.indexOf(">") + 1;
			outPos = wrkstr.lastIndexOf("</");
			if (inPos >= 0) {
				result = wrkstr.substring(inPos, outPos);
			}
		}
		return result;
	}

	/**
	 * Takes the body of the first xmlField element, which must use the bare opening tag, and then
	 * repeatedly extracts the first xmlSubField element inside it. Returns null rather than an
	 * empty array when nothing is found.
	 */
	public static String[] getXMLElementValues(String inStr, String xmlField, String xmlSubField) {
		List<String> Strings = new ArrayList<String>();
		String wrkstr = "";
		int inPos = 0;
		int outPos = 0;
		String[] result = null;

		inPos = inStr.indexOf("<" + xmlField + ">");
		outPos = inStr.indexOf("</" + xmlField + ">") + xmlField.length() + 3;

		if (inPos >= 0) {
			String body = inStr.substring(inPos, outPos);
			inPos = body.indexOf(">") + 1;
			outPos = body.lastIndexOf("</");
			if (inPos >= 0) {
				body = body.substring(inPos, outPos);
				do {
					wrkstr = Utils.getXMLElement(body, xmlSubField);
					if (!wrkstr.equals("")) {
						// Removing the found element lets the loop move on, since getXMLElement
						// always returns the first match; replace removes every identical copy, so
						// repeated identical items appear once in the result.
						body = body.replace(wrkstr, "");
						Strings.add(Utils.getXMLValue(wrkstr));
					}
				} while (!wrkstr.equals(""));
			}
		}
		if (Strings.size() > 0) {
			result = new String[Strings.size()];
			for (int i = 0; i < Strings.size(); i++) {
				result[i] = Strings.get(i);
			}
			Strings.clear();
		}
		return result;
	}

	public static String getXMLElementUnit(String inStr, String xmlField) {
		String result = "";
		int inPos = 0;
		int outPos = 0;

		// Matches only an opening tag with exactly type="Unit"; the end is the first closing tag
		// of that name anywhere in the string.
		inPos = inStr.indexOf("<" + xmlField + " type=\"Unit\">");
		outPos = inStr.indexOf("</" + xmlField + ">") + xmlField.length() + 3;

		if (inPos >= 0) {
			result = inStr.substring(inPos, outPos);
		}
		return result;
	}

	public static String getXMLElementMassMeasure(String inStr, String xmlField) {
		String result = "";
		int inPos = 0;
		int outPos = 0;

		// As getXMLElementUnit, but matches type="MassMeasure".
		inPos = inStr.indexOf("<" + xmlField + " type=\"MassMeasure\">");
		outPos = inStr.indexOf("</" + xmlField + ">") + xmlField.length() + 3;

		if (inPos >= 0) {
			result = inStr.substring(inPos, outPos);
		}
		return result;
	}

	public static String getXMLValue(String inStr) {
		String result = "";
		int inPos = 0;
		int outPos = 0;

		// On an empty string this is substring(0, -1), which throws
		// StringIndexOutOfBoundsException; the parse methods below do not catch it.
		inPos = inStr.indexOf(">") + 1;
		outPos = inStr.lastIndexOf("</");
		result = inStr.substring(inPos, outPos);

		return result;
	}

	public static void parseEnergyUnit(WWEnergyUnit inUnit, String inStr) {
		String tmpstr = "";

		// A missing element yields "" and makes getXMLValue throw, so the exception reaches the
		// caller with the earlier setters already applied; number parsing can throw too.
		tmpstr = Utils.getXMLElement(inStr, "Name");
		inUnit.setName(Utils.getXMLValue(tmpstr));

		tmpstr = Utils.getXMLElement(inStr, "Abbreviation");
		inUnit.setAbbreviation(Utils.getXMLValue(tmpstr));

		tmpstr = Utils.getXMLElement(inStr, "Symbol");
		inUnit.setSymbol(Utils.getXMLValue(tmpstr));

		tmpstr = Utils.getXMLElement(inStr, "ConversionFactor");
		inUnit.setConversionFactor(Float.parseFloat(Utils.getXMLValue(tmpstr)));

		tmpstr = Utils.getXMLElement(inStr, "MeasureType");
		inUnit.setMeasureType(Integer.parseInt(Utils.getXMLValue(tmpstr)));

		tmpstr = Utils.getXMLElement(inStr, "UnitType");
		inUnit.setUnitType(Integer.parseInt(Utils.getXMLValue(tmpstr)));
	}

	public static void parseGoalWeight(WWGoalWeight inUnit, String inStr) {
		String tmpstr = "";
		// The type is fixed to "MassMeasure" rather than read from the input.
		inUnit.setType("MassMeasure");
		tmpstr = Utils.getXMLElement(inStr, "MeasureType");
		inUnit.setMeasureType(Integer.parseInt(Utils.getXMLValue(tmpstr)));

		tmpstr = Utils.getXMLElement(inStr, "WholeValue");
		inUnit.setWholeValue(Integer.parseInt(Utils.getXMLValue(tmpstr)));

		// The leading '<' in the searched tag keeps "Value" from matching inside "WholeValue" or
		// "FractionalValue".
		tmpstr = Utils.getXMLElement(inStr, "Value");
		inUnit.setValue(Float.parseFloat(Utils.getXMLValue(tmpstr)));

		tmpstr = Utils.getXMLElement(inStr, "FractionalValue");
		inUnit.setFractionalValue(Float.parseFloat(Utils.getXMLValue(tmpstr)));
	}

	public static void parseWeightUnit(WWWeightUnit inUnit, String inStr) {
		String tmpstr = "";

		tmpstr = Utils.getXMLElement(inStr, "Name");
		inUnit.setName(Utils.getXMLValue(tmpstr));

		tmpstr = Utils.getXMLElement(inStr, "Abbreviation");
		inUnit.setAbbreviation(Utils.getXMLValue(tmpstr));

		tmpstr = Utils.getXMLElement(inStr, "Symbol");
		inUnit.setSymbol(Utils.getXMLValue(tmpstr));

		tmpstr = Utils.getXMLElement(inStr, "ConversionFactor");
		inUnit.setConversionFactor(Float.parseFloat(Utils.getXMLValue(tmpstr)));

		tmpstr = Utils.getXMLElement(inStr, "MeasureType");
		inUnit.setMeasureType(Integer.parseInt(Utils.getXMLValue(tmpstr)));

		tmpstr = Utils.getXMLElement(inStr, "UnitType");
		inUnit.setUnitType(Integer.parseInt(Utils.getXMLValue(tmpstr)));
	}

	public static void parseHealthyBMIRange(WWHealthyBMIRange inUnit, String inStr) {
		String tmpstr = "";

		tmpstr = Utils.getXMLElement(inStr, "MaxWeight");
		// Each weight element is passed whole to parseGoalWeight, which fills the object returned
		// by the getter in place.
		Utils.parseGoalWeight(inUnit.getMaxWeight(), tmpstr);

		tmpstr = Utils.getXMLElement(inStr, "MinWeight");
		Utils.parseGoalWeight(inUnit.getMinWeight(), tmpstr);

		tmpstr = Utils.getXMLElement(inStr, "MaxAge");
		inUnit.setMaxAge(Integer.parseInt(Utils.getXMLValue(tmpstr)));

		tmpstr = Utils.getXMLElement(inStr, "MinAge");
		inUnit.setMinAge(Integer.parseInt(Utils.getXMLValue(tmpstr)));
	}

	public static Date getXMLDate(String inStr) {
		Date result = null;
		int inPos = 0;
		int outPos = 0;
		String tmpstr = "";
		// The pattern has no zone, so the text is read in the device's default time zone; a parse
		// failure prints the stack trace and returns null.
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		inPos = inStr.indexOf(">") + 1;
		outPos = inStr.lastIndexOf("</");
		tmpstr = inStr.substring(inPos, outPos);
		try {
			result = df1.parse(tmpstr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static String getElementString(Element wrkElement, String nodestr) {
		String result = "";

		// Returns the text of the first child of the first matching descendant; when there is no
		// such element or child, the DOM item lookup gives null and the next call throws
		// NullPointerException.
		NodeList titleNodes = wrkElement.getElementsByTagName(nodestr);
		Element titleElement = (Element) titleNodes.item(0);
		NodeList textNodes = titleElement.getChildNodes();
		result = (textNodes.item(0)).getNodeValue();

		return result;
	}

	public static String getDateDiffString(String wwDate, Calendar now) {
		String strDiff = "";
		long myGMToffset;
		long postGMToffset;
		String tz = "GMT-5:00";

		try {
			Calendar cal = Calendar.getInstance();
			// Date(String) reads the text in the device zone; the posted time is then treated as
			// US Eastern time, at raw offset -5 hours, or -4 when New York is on daylight time.
			cal.setTime(new Date(wwDate));
			cal.setTimeZone(TimeZone.getTimeZone(tz));

			if (TimeZone.getTimeZone("America/New_York").inDaylightTime(cal.getTime())) {
				tz = "GMT-4:00";
				cal.setTimeZone(TimeZone.getTimeZone(tz));
			}

			long offset;
			myGMToffset = TimeZone.getDefault().getRawOffset();
			postGMToffset = TimeZone.getTimeZone(tz).getRawOffset();
			// Adding device raw offset minus Eastern raw offset turns the device-zone reading into
			// an Eastern one: a device at UTC+1 gets a 6-hour shift.
			offset = myGMToffset - postGMToffset;

			long l = (now.getTime().getTime() - (cal.getTime().getTime() + offset)) / 1000;
			// One month counts as 30 days, or 2,592,000 seconds; the month case shows only whole
			// months.
			long diff = 60 * 60 * 24 * 30;

			long units = 0;
			long unitsToo = 0;
			String pluralStr = "";
			if ((l / diff) > 0) {
				units = (l / (diff));
				pluralStr = "month";
				if (units > 1) {
					pluralStr = pluralStr + "s";
				}
				strDiff = units + " " + pluralStr;
			} else if ((l / (60 * 60 * 24)) > 0) {
				units = (l / (60 * 60 * 24));
				pluralStr = "day";
				if (units > 1) {
					pluralStr = pluralStr + "s";
				}
				// Example: l = 93784 s is 1 day with a 7384 s remainder, which is 2 hours, giving
				// "1 day, 2 hours ago".
				unitsToo = (l % (60 * 60 * 24)) / (60 * 60);
				strDiff = units + " " + pluralStr + ", " + unitsToo + " hours";
			} else if ((l / (3600)) > 0) {
				pluralStr = "hour";
				units = (l / (60 * 60));
				if (units > 1) {
					pluralStr = pluralStr + "s";
				}
				unitsToo = (l % (60 * 60)) / 60;
				strDiff = units + " " + pluralStr + ", " + unitsToo + " mins";
			} else {
				pluralStr = "min";
				units = (l / 60);
				if (units > 1) {
					pluralStr = pluralStr + "s";
				} else {
					pluralStr = "second";
					if (l > 1) {
						pluralStr = pluralStr + "s";
					}
					units = l;
				}
				strDiff = units + " " + pluralStr;
			}
			wwDate = strDiff + " ago";
		} catch (Exception ex) {
			// On any exception the input string is returned unchanged.
			Log.e("Utils", "getDateDiffString", ex);
		}

		return wwDate;
	}

	/**
	 * Decodes only these six upper-case escapes; lower-case hex and any other escape are left as
	 * they are.
	 */
	public static String urlDecode(String inStr) {
		String result = "";
		result = inStr;
		result = result.replace("%22", "\"");
		result = result.replace("%2B", "+");
		result = result.replace("%3C", "<");
		result = result.replace("%3E", ">");
		result = result.replace("%20", " ");
		result = result.replace("%3D", "=");
		return result;
	}

	public static int getDbVersion(DatabaseHelper db) {
		// Returns the first row's version_id, or -1 when the table is empty or the query fails.
		int dbVersion = -1;

		Cursor cursor = null;
		try {
			String sqlStr = "select version_id from db_version";
			cursor = db.cursorRawQuery(sqlStr);

			if (cursor.moveToFirst()) {
				dbVersion = cursor.getInt(0);
			}
		} catch (Exception ex) {
			Log.e("Utils", "getDbVersion exception", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return dbVersion;
	}

	public static long convertWWTimestampToMillis(String date) {
		long time = 0;
		try {
            Calendar cal = Calendar.getInstance();
            // Fields sit at fixed positions in "yyyy-MM-ddTHH:mm:ss" and are read in the device
            // zone. Seconds run to the end of the string, so a fraction makes parseInt throw and
            // the result is 0; the millisecond field is not set here and keeps the current time's
            // value.
            cal.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
            cal.set(Calendar.MONTH, Integer.parseInt(date.substring(5, 7)) - 1);
            cal.set(Calendar.DATE, Integer.parseInt(date.substring(8, 10)));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(date.substring(11, 13)));
            cal.set(Calendar.MINUTE, Integer.parseInt(date.substring(14, 16)));
            cal.set(Calendar.SECOND, Integer.parseInt(date.substring(17)));
            time = cal.getTimeInMillis();
        } catch (Exception ex) {
			Log.e("Utils", "convertWWTimestampToMillis exception", ex);
		}
		return time;
	}

	public static String convertTimestampToWWTime(long time) {
		String dateStr = "";

		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date(time));

			// Inverse of convertWWTimestampToMillis in the device zone; padDate gives each part
			// two digits, so month 5 becomes "05".
			dateStr = String.valueOf(cal.get(Calendar.YEAR)) + "-" + padDate(String.valueOf(cal.get(Calendar.MONTH) + 1), 2) + "-" + padDate(String.valueOf(cal.get(Calendar.DATE)), 2)
					+ "T" + padDate(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)), 2) + ":" + padDate(String.valueOf(cal.get(Calendar.MINUTE)), 2) + ":"
					+ padDate(String.valueOf(cal.get(Calendar.SECOND)), 2);
		} catch (Exception ex) {
			Log.e("Utils", "convertTimestampToWWTime exception", ex);
		}

		return dateStr;
	}

	public static String padDate(String str, int len) {
		String tmpstr = str;

		// Left-pads with zeros up to len; longer input is unchanged, so ("7", 2) gives "07" and
		// ("123", 2) gives "123".
		while (tmpstr.length() < len) {
			tmpstr = "0" + tmpstr;
		}
		return tmpstr;
	}

	public static void updateAppWidget(Context ctx) {
		String wrkstr = "";
		String tmpstr = "";
		boolean viewBoth = false;

		ComponentName me = new ComponentName(ctx, AppWidget.class);

		RemoteViews updateViews = new RemoteViews("com.belvarex.mobile", R.layout.widget);

		// Badge sections show only for a logged-in member who is not a Visitor; otherwise all
		// three sections are hidden.
		if (WWApplication.getMemberUser() != null && !"Visitor".equals(Globals.UserType)) {
			SharedPreferences prefs = ctx.getSharedPreferences("com.belvarex.mobile.preferences", Context.MODE_PRIVATE);

			prefs = ctx.getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWWeightTracker", 0);
			// The weight tracker section shows when its badge preference is non-empty.
			if (prefs.getString("badge_preference", "").equals("")) {
				updateViews.setViewVisibility(R.id.wtlayout, View.INVISIBLE);
			} else {
				updateViews.setViewVisibility(R.id.wtlayout, View.VISIBLE);
				viewBoth = true;
			}

			prefs = ctx.getSharedPreferences("com.belvarex.mobile.viewcontrollers.WWUntrackedItems", 0);
			// The untracked-items badge is stored per user name, and bothlayout becomes visible
			// when either section is shown.
			tmpstr = prefs.getString("badge_preference_" + Globals.Username, "");
			if (!tmpstr.equals("")) {
				updateViews.setViewVisibility(R.id.utlayout, View.VISIBLE);
				viewBoth = true;
				wrkstr = ctx.getString(R.string.itemsUntracked);

				// Keeps the text after the first comma for the {val} placeholder, so "3,5" gives
				// "5"; with no comma, indexOf gives -1 and the whole string is kept.
				tmpstr = tmpstr.substring(tmpstr.indexOf(",") + 1);
				wrkstr = wrkstr.replace("{val}", tmpstr);
				updateViews.setTextViewText(R.id.utText, wrkstr);
			} else {
				updateViews.setViewVisibility(R.id.utlayout, View.INVISIBLE);
			}

			if (viewBoth) {
				updateViews.setViewVisibility(R.id.bothlayout, View.VISIBLE);
			} else {
				updateViews.setViewVisibility(R.id.bothlayout, View.INVISIBLE);
			}
		} else {
			updateViews.setViewVisibility(R.id.wtlayout, View.INVISIBLE);
			updateViews.setViewVisibility(R.id.utlayout, View.INVISIBLE);
			updateViews.setViewVisibility(R.id.bothlayout, View.INVISIBLE);
		}

		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName("com.belvarex.mobile", "com.belvarex.mobile.WWSplashScreen");
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent myPI = PendingIntent.getActivity(ctx, 0, intent, 0);
		// Tapping the icon opens the splash activity in a new task; this is attached whatever the
		// login state.
		updateViews.setOnClickPendingIntent(R.id.wwiconimg, myPI);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
		// Updating by ComponentName pushes these views to every placed instance of the AppWidget
		// provider.
		appWidgetManager.updateAppWidget(me, updateViews);
	}

	public static String convertDurationToTimeString(String durationString) {
		// duration string is in minutes, convert to 00:00:00 format
		int tmpint = 0;
		int tmphour = 0;
		// Blank input counts as 0 minutes and gives "00:00:00"; non-numeric input throws
		// NumberFormatException to the caller.
		if (!durationString.trim().equals(""))
			tmpint = Integer.parseInt(durationString);

		if (tmpint >= 60) {
			tmphour = tmpint / 60;
			tmpint = tmpint - (tmphour * 60);
		}

		// Example: 135 minutes gives 2 hours and 15 minutes, "02:15:00"; hours above 99 print more
		// than two digits.
		return String.format("%02d:%02d:00", tmphour, tmpint);
	}

	public static int calculateMealPointValue(int mealId) {
		int mealPoints = 0;
		String sqlStr = "";
		float calcPts = 0;

		Cursor cursor = null;
		try {
			sqlStr = "select T1.PV2_POINT_VALUE,T1.is_core,T5.food_item_id,T5.is_core,T3.pv2_points_value,T2.qty,T4.portion_name,T3.satisfaction_indicator,T3.portion_size,T3.portion_id,T1.nocount_points_whole, T5.is_zero_point_food_flag,T1.SATISFACTION_INDICATOR";
			sqlStr = sqlStr
					+ " from meal T1, meal_item T2, food_portion T3, food_portion_def T4, food_item T5 left join food_manufacturer T6 on T5.manufacturer_id=T6.manufacturer_id where T1.meal_id="
					+ mealId
					+ " and T1.meal_id=T2.meal_id and T2.food_item_id=T3.food_item_id and T2.portion_id=T3.portion_id and T3.portion_type_id=T4.portion_type_id and T2.food_item_id=T5.food_item_id order by T2.item_seq";

			// Each row is one meal item, ordered by item_seq, with its food, portion and meal
			// columns.
			cursor = WWApplication.getDatabase().cursorRawQuery(sqlStr);

			while (cursor.moveToNext()) {
				int zpf = cursor.getInt(cursor.getColumnIndex("is_zero_point_food_flag"));
				int satisInd = cursor.getInt(cursor.getColumnIndex("satisfaction_indicator"));

				// A satisfaction_indicator of 1000 marks the item for the skip rule below.
				boolean isSatisfaction = (satisInd == 1000) ? true : false;

				// zero point foods, and satisfaction items when food system == 16, don't count
				if (zpf == 1 || (WWApplication.getMemberUser().getFoodSystem() == 16 && isSatisfaction)) {
					// don't count it
				} else {
					// A null member user throws here and the whole meal scores 0 through the
					// catch.
					calcPts = Utils.calcFoodItemPointValue(cursor.getInt(cursor.getColumnIndex("food_item_id")), cursor.getInt(cursor.getColumnIndex("portion_id")),
							cursor.getFloat(cursor.getColumnIndex("qty")));
					// Each item is rounded before summing, so three items worth 0.4 each total 0,
					// not 1.
					mealPoints += Math.round(calcPts);
				}
			}
		} catch (Exception ex) {
			Log.e("Utils", "calculateMealPointValue exception", ex);
			mealPoints = 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mealPoints;
	}
}
