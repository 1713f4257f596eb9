/*
 * Turns XML text of recently logged foods and activities into WWFoodItem and WWActivityItem
 * objects and stores each through WWFavorites, keyed by its record date with the dashes removed.
 * Each parser keeps a working string, pulls the first entry element out of it with
 * Utils.getXMLElement, cuts that element from the working string with Utils.cutXMLElement, and
 * reads the entry's fields from the extracted text. Food entries go in a fixed order: every
 * MealEntry, then every RecipeEntry, then every FoodItemEntry. Apart from parsing, two static
 * tables shared by all callers act as sets of recent food and activity ids.
 */
package com.belvarex.mobile.classes;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.mobile.Utils;

import java.util.Hashtable;

public class WWRecentAdds {
    public static final String COMPONENT = "WWRecentAdds";

    /**
     * Plain holders; neither static parser reads or writes these fields.
     */
    private String foodItems;
    private String activityItems;

    public void setFoodItems(String foodItems) {
        this.foodItems = foodItems;
    }

    public String getFoodItems() {
        return foodItems;
    }

    public void setActivityItems(String activityItems) {
        this.activityItems = activityItems;
    }

    public String getActivityItems() {
        return activityItems;
    }

    /**
     * Used as sets: the key is the id, autoboxed to Integer, and the value is always true, so only
     * presence matters. Being static, they are shared across the process, and Hashtable methods
     * are synchronized.
     */
    private static Hashtable recentFoods = new Hashtable();
    private static Hashtable recentActivities = new Hashtable();

    public static boolean isRecentFood(int id) {
        return recentFoods.containsKey(id);
    }

    /**
     * Adding an id that is already present keeps a single entry; removing an absent id leaves the
     * table unchanged.
     */
    public static void addRecentFood(int id) {
        recentFoods.put(id, true);
    }

    public static void removeRecentFood(int id) {
        recentFoods.remove(id);
    }

    public static boolean isRecentActivity(int id) {
        return recentActivities.containsKey(id);
    }

    public static void addRecentActivity(int id) {
        recentActivities.put(id, true);
    }

    public static void removeRecentActivity(int id) {
        recentActivities.remove(id);
    }

    /**
     * Any exception while parsing, such as a RecordDate shorter than ten characters, ends the
     * whole method after logging, so entries inserted before it stay stored and the rest are
     * skipped.
     */
    public static void parseFoodItems(Context ctx, DatabaseHelper db, String inStr) {
        String wrkstr = inStr;
        String tmpstr;
        String ttstr;
        WWFoodItem wrkFood;
        boolean pv2converted;

        try {
            // meal entries
            while (wrkstr.indexOf("<MealEntry") != -1) {
                wrkFood = new WWFoodItem();

                // xml keeps the whole entry for insertFoodItem, while tmpstr is then stripped of
                // nested recipe, food item, course and dietary preference elements so the later
                // Name, Id and similar lookups do not match tags inside them. The outer loop ends
                // only once no <MealEntry text is left in wrkstr.
                String xml = tmpstr = Utils.getXMLElement(wrkstr, "MealEntry");
                if (!tmpstr.equals("")) {
                    wrkstr = Utils.cutXMLElement(wrkstr, "MealEntry");
                }
                // skip recipe entries
                while (tmpstr.indexOf("<RecipeEntry") != -1) {
                    if (!Utils.getXMLElement(tmpstr, "RecipeEntry").equals("")) {
                        tmpstr = Utils.cutXMLElement(tmpstr, "RecipeEntry");
                    }
                }
                // skip food item entries
                while (tmpstr.indexOf("<FoodItemEntry") != -1) {
                    if (!Utils.getXMLElement(tmpstr, "FoodItemEntry").equals("")) {
                        tmpstr = Utils.cutXMLElement(tmpstr, "FoodItemEntry");
                    }
                }
                if (!Utils.getXMLElement(tmpstr, "Course").equals("")) {
                    tmpstr = Utils.cutXMLElement(tmpstr, "Course");
                }
                if (!Utils.getXMLElement(tmpstr, "DietaryPreference").equals("")) {
                    tmpstr = Utils.cutXMLElement(tmpstr, "DietaryPreference");
                }
                String namestr = Utils.getXMLElementValue(tmpstr, "Name");
                namestr = Utils.stripCDATA(namestr);
                // Only the &amp; and &#174; entities become characters; any other entity stays as
                // written.
                namestr = namestr.replace("&amp;", "&").replace("&#174;", "\u00ae");

                // Is PV2 ?
                pv2converted = true;
                // Only the exact text True sets PV2; any other value, lower-case true included,
                // gives false.
                if (!Utils.getXMLElementValue(tmpstr, "IsPV2Converted").equals("True")) {
                    pv2converted = false;
                }
                wrkFood.setPV2(pv2converted);

                // Is Filling (SatisfactionIndicator is 1000) ?
                ttstr = Utils.getXMLElementValue(tmpstr, "SatisfactionIndicator");
                // Compared as a string, so only exactly 1000 marks the meal filling; any other
                // value leaves the flag unset.
                if (ttstr.equals("1000")) {
                    wrkFood.setFilling(true);
                }

                // Is Express ?
                ttstr = Utils.getXMLElementValue(tmpstr, "IsExpress");
                // Boolean.parseBoolean ignores case, so True gives true, while an empty value
                // gives false.
                wrkFood.setIsexpress(Boolean.parseBoolean(ttstr));

                wrkFood.setName(namestr.trim());
                ttstr = Utils.getXMLElementValue(tmpstr, "TimeDay");
                wrkFood.setTimeday(ttstr);
                wrkFood.setServingsize("serving(s)");
                ttstr = Utils.getXMLElementValue(tmpstr, "ServingCount");
                wrkFood.setServingcount(ttstr);
                ttstr = Utils.getXMLElementValue(tmpstr, "RecordDate");     // 2013-12-05T19:52:20.97-05:00
                // The first ten characters keep the yyyy-MM-dd part of the timestamp; the insert
                // call strips the dashes to give an eight-digit yyyyMMdd key.
                wrkFood.setRecordDate(ttstr.substring(0, 10));
                ttstr = Utils.getXMLElementValue(tmpstr, "Id");
                wrkFood.setId(ttstr);                               // MealEntryId
                wrkFood.setMeal(true);

                // skip each food item within a meal
                while (tmpstr.indexOf("<FoodItem") != -1) {
                    // The <FoodItem test in the loop condition also matches <FoodItemEntry,
                    // already removed above; the break ends the loop when the tag text remains but
                    // no whole element comes out.
                    if (!Utils.getXMLElement(tmpstr, "FoodItem").equals("")) {
                        tmpstr = Utils.cutXMLElement(tmpstr, "FoodItem");
                    }
                    else {
                        break;
                    }
                }

                // only use pointsvalue if pv1 points are non-zero
                ttstr = Utils.getXMLElement(tmpstr, "PointsValue");
                wrkFood.setPoints(Utils.getXMLElementValue(ttstr, "Value"));

                //<PointsValuePV2><Value>2</Value><IsExpress>False</IsExpress></PointsValuePV2>
                ttstr = Utils.getXMLElement(tmpstr, "PointsValuePV2");
                ttstr = Utils.getXMLElementValue(ttstr, "Value");
                // Strings are compared, so the value must be exactly 0. If only PV1 is non-zero
                // the entry is not PV2; if PV1 is 0 and PV2 is non-zero, the PV2 value replaces
                // the points and PV2 is set. For example PV1 0 and PV2 2 give points 2 with PV2
                // true; when both are non-zero or both are 0, the IsPV2Converted result stands.
                if ((!wrkFood.getPoints().equals("0")) && (ttstr.equals("0"))) {
                    pv2converted = false;
                    wrkFood.setPV2(pv2converted);
                }
                else if ((wrkFood.getPoints().equals("0")) && (!ttstr.equals("0"))) {
                    pv2converted = true;
                    wrkFood.setPoints(ttstr);
                }
                wrkFood.setPV2(pv2converted);

                WWFavorites.insertFoodItem(ctx, db,
                        wrkFood.getRecordDate().replaceAll("-", ""),
                        wrkFood, xml, false, false);

            }

            // recipe entries
            while (wrkstr.indexOf("<RecipeEntry") != -1) {
                wrkFood = new WWFoodItem();

                String xml = tmpstr = Utils.getXMLElement(wrkstr, "RecipeEntry");
                if (!tmpstr.equals("")) {
                    wrkstr = Utils.cutXMLElement(wrkstr, "RecipeEntry");
                }

                // skip food item entries
                while (tmpstr.indexOf("<FoodItemEntry") != -1) {
                    if (!Utils.getXMLElement(tmpstr, "FoodItemEntry").equals("")) {
                        tmpstr = Utils.cutXMLElement(tmpstr, "FoodItemEntry");
                    }
                }

                // Unlike meals, a recipe's Course and DietaryPreference are not cut; its fields
                // are read from tmpstr1, the result of cutting CourseList.
                String tmpstr1 = Utils.cutXMLElement(tmpstr, "CourseList");
                String namestr = Utils.getXMLElementValue(tmpstr1, "Name");
                namestr = Utils.stripCDATA(namestr);
                namestr = namestr.replace("&amp;", "&").replace("&#174;", "\u00ae");

                // Is PV2 ?
                pv2converted = true;
                if (!Utils.getXMLElementValue(tmpstr1, "IsPV2Converted").equals("True")) {
                    pv2converted = false;
                }
                wrkFood.setPV2(pv2converted);

                String id = Utils.getXMLElementValue(tmpstr1, "Id");

                wrkFood.setName(namestr.trim());
                ttstr = Utils.getXMLElementValue(tmpstr1, "TimeDay");
                wrkFood.setTimeday(ttstr);
                wrkFood.setServingsize("serving(s)");
                ttstr = Utils.getXMLElementValue(tmpstr1, "ServingCount");
                wrkFood.setServingcount(ttstr);
                ttstr = Utils.getXMLElementValue(tmpstr1, "RecordDate");     // 2013-12-05T19:52:20.97-05:00
                wrkFood.setRecordDate(ttstr.substring(0, 10));
                wrkFood.setId(id);
                wrkFood.setRecipe(true);
                // PointsValue is searched in the text left after cutting a FoodItem element, and
                // IsExpress comes from that PointsValue rather than from the entry itself.
                String tstr = Utils.getXMLElement(Utils.cutXMLElement(tmpstr1, "FoodItem"), "PointsValue");
                wrkFood.setPoints(Utils.getXMLElementValue(tstr, "Value"));
                wrkFood.setIsexpress(Boolean.parseBoolean(Utils.getXMLElementValue(tstr, "IsExpress")));

                // look up the filling flag in the local food table
                if (!id.equals("0")) {
                    // An id of 0 skips this lookup. A non-numeric id makes parseLong throw; the
                    // local catch logs it and the recipe is still inserted without the filling
                    // flag. Parsing to long first means only a number goes into the SQL text.
                    Cursor cursor = null;
                    try {
                        final long foodItemId = Long.parseLong(id.trim());
                        cursor = db.cursorRawQuery("select satisfaction_indicator as si from food_item where food_item_id=" + foodItemId);
                        // Here the stored indicator must exceed 1000, so exactly 1000 is not
                        // filling, unlike the string test for meals; an empty result leaves the
                        // flag unset.
                        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("si")) > 1000) {
                            wrkFood.setFilling(true);
                        }
                    }
                    catch (Exception ex) {
                        Log.e(COMPONENT, "parseFoodItems", ex);
                    }
                    finally {
                        // The cursor is closed on every path, including after a failed query.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }

                WWFavorites.insertFoodItem(ctx, db,
                        wrkFood.getRecordDate().replaceAll("-", ""),
                        wrkFood, xml, false, false);

            }

            // food item entries
            while (wrkstr.indexOf("<FoodItemEntry") != -1) {
                wrkFood = new WWFoodItem();

                String xml = tmpstr = Utils.getXMLElement(wrkstr, "FoodItemEntry");
                if (!tmpstr.equals("")) {
                    wrkstr = Utils.cutXMLElement(wrkstr, "FoodItemEntry");
                }

                // Portion details are read from tmpstr1, the result of cutting Portions and then
                // DefaultPortion from the entry.
                tmpstr = Utils.cutXMLElement(tmpstr, "Portions");
                String tmpstr1 = Utils.cutXMLElement(tmpstr, "DefaultPortion");
                ttstr = Utils.getXMLElementValue(tmpstr1, "IsExpress");
                if (ttstr.equals("True")) {
                    wrkFood.setIsexpress(true);
                }

                // Is MemberFood ?
                ttstr = Utils.getXMLElementValue(tmpstr1, "IsMemberFood");
                if (ttstr.equals("True")) {
                    wrkFood.setMemberFood(true);
                }

                // Is PV2 ?
                pv2converted = true;
                if (!Utils.getXMLElementValue(tmpstr1, "IsPV2Converted").equals("True")) {
                    pv2converted = false;
                }
                wrkFood.setPV2(pv2converted);

                String tstr;
                // The PV2 flag picks which points element is read; its Value becomes the points
                // and its IsExpress replaces any express flag set from the portion above.
                if (pv2converted) {
                    tstr = Utils.getXMLElement(tmpstr1, "PointsValuePV2");
                }
                else {
                    tstr = Utils.getXMLElement(tmpstr1, "PointsValue");
                }

                wrkFood.setPoints(Utils.getXMLElementValue(tstr, "Value"));
                wrkFood.setIsexpress(Boolean.parseBoolean(Utils.getXMLElementValue(tstr, "IsExpress")));

                // The four parts are joined with single spaces and only the ends are trimmed, so
                // empty middle parts leave runs of spaces: brand Brand, empty manufacturer and
                // food name, and name Oats give Brand, three spaces, then Oats.
                String namestr = (Utils.stripCDATA(Utils.getXMLElementValue(tmpstr1, "BrandName")) + " " +
                        Utils.stripCDATA(Utils.getXMLElementValue(tmpstr1, "Manufacturer")) + " " +
                        Utils.stripCDATA(Utils.getXMLElementValue(tmpstr1, "WWIFoodName")) + " " +
                        Utils.stripCDATA(Utils.getXMLElementValue(tmpstr1, "Name"))).trim().replace("&amp;", "&").replace("&#174;", "\u00ae");
                wrkFood.setName(namestr);
                ttstr = Utils.getXMLElementValue(tmpstr1, "TimeDay");
                wrkFood.setTimeday(ttstr);
                wrkFood.setServingsize("serving(s)");
                ttstr = Utils.getXMLElementValue(tmpstr1, "ServingCount");
                wrkFood.setServingcount(ttstr);
                ttstr = Utils.getXMLElementValue(tmpstr1, "RecordDate");         // 2013-12-05T19:52:20.97-05:00
                wrkFood.setRecordDate(ttstr.substring(0, 10));
                ttstr = Utils.getXMLElementValue(tmpstr1, "Id");
                wrkFood.setId(ttstr);

                WWFavorites.insertFoodItem(ctx, db,
                        wrkFood.getRecordDate().replaceAll("-", ""),
                        wrkFood, xml, false, false);

            }
        }
        catch (Exception ex) {
            Log.e(COMPONENT, "parseFoodItems", ex);
        }
    }

    /**
     * Works like the food parser but for ActivityEntry elements only; an exception stops the loop
     * after logging and keeps earlier inserts.
     */
    public static void parseActivityItems(Context ctx, DatabaseHelper db, String inStr) {
        String wrkstr = inStr;
        String tmpstr;
        String ttstr;
        WWActivityItem wrkActivity;

        try {
            while (wrkstr.indexOf("<ActivityEntry") != -1) {
                wrkActivity = new WWActivityItem();

                String xml = tmpstr = Utils.getXMLElement(wrkstr, "ActivityEntry");
                if (!tmpstr.equals("")) {
                    wrkstr = Utils.cutXMLElement(wrkstr, "ActivityEntry");
                }
                ttstr = Utils.getXMLElement(tmpstr, "PointsValue");
                ttstr = Utils.getXMLElementValue(ttstr, "Value");
                wrkActivity.setPoints(ttstr);

                // Express starts false and turns true only for the exact text True, a
                // case-sensitive test unlike Boolean.parseBoolean in the food parser.
                wrkActivity.setIsexpress(false);
                ttstr = Utils.getXMLElementValue(tmpstr, "IsExpress");
                if (ttstr.equals("True")) {
                    wrkActivity.setIsexpress(true);
                }

                ttstr = Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "Name"));
                wrkActivity.setName(ttstr);
                ttstr = Utils.getXMLElementValue(tmpstr, "Duration");
                wrkActivity.setDuration(ttstr);
                ttstr = Utils.getXMLElementValue(tmpstr, "Intensity");
                wrkActivity.setIntensity(ttstr);
                ttstr = Utils.getXMLElementValue(tmpstr, "RecordDate");         // 2013-12-05T19:52:20.97-05:00
                wrkActivity.setRecordDate(ttstr.substring(0, 10));
                ttstr = Utils.getXMLElementValue(tmpstr, "Id");
                wrkActivity.setId(ttstr);

                WWFavorites.insertActivityItem(ctx, db,
                        wrkActivity.getRecordDate().replaceAll("-", ""),
                        wrkActivity, xml, false);

            }
        }
        catch (Exception ex) {
            Log.e(COMPONENT, "parseActivityItems", ex);
        }
    }

}
