/*
 * Keeps in-memory sets of favorite food, recipe, meal and activity ids, and turns tracker XML into
 * rows stored through the app's content provider. parseFoodItems and parseActivityItems cut
 * entries one at a time off a working copy of the XML string. Each entry fills a WWFoodItem or
 * WWActivityItem and goes to insertFoodItem or insertActivityItem, which build ContentValues with
 * encrypted points and insert into the favorites, member-foods or recently-added table. The static
 * Hashtables are updated by the favorite insert and obsolete-removal paths, so isFavorite* answers
 * without a query. The WSAndDb methods post a web-service command and wait for it to finish before
 * they change the cache and the database.
 */
package com.belvarex.mobile.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.library.ThreadSafeDbProvider;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.viewcontrollers.WWDailyTracker;

import java.util.Hashtable;

/**
 * All favorite state here is static and shared by every caller in the process; only the two item
 * strings belong to an instance.
 */
public class WWFavorites {
    public static final String COMPONENT = "WWFavorites";
    
    /**
     * Bit values OR-ed into the flags column by insertFoodItem: a filling item gets 1, a member
     * food gets 2, and an item that is both gets 3.
     */
    public static final int flagPowerFood = 1<<0;
    public static final int flagMemberFood = 1<<1;
    
    /**
     * Id sets keyed by autoboxed Integer with a Boolean true value; only key presence is ever
     * read, so putting an id that is already there just keeps it in the set.
     */
    private static Hashtable foodFavorites = new Hashtable();
    private static Hashtable recipeFavorites = new Hashtable();
    private static Hashtable mealFavorites = new Hashtable();
    private static Hashtable activityFavorites = new Hashtable();
    /**
     * Per-instance text buffers, separate from the static caches; appendFoodItems adds onto
     * whatever setFoodItems stored.
     */
    private String foodItems;
    private String activityItems;
    
    /**
     * Monitor for okToMigrate; it is public, so code outside this class can synchronize on the
     * same object.
     */
    public static final Object mLock = new Object();
    /**
     * Read and written only inside synchronized(mLock) blocks in this class, so a value set by one
     * thread is seen by the next reader on another.
     */
    private static boolean okToMigrate = false;
    
    // Foods
    public void setFoodItems(String fItems) {
        foodItems = fItems;
    }

    public String getFoodItems() {
        return foodItems;
    }

    /**
     * Concatenates onto the current foodItems text, so chunks arrive in the order they are
     * appended.
     */
    public void appendFoodItems(String fItems) {
        foodItems += fItems;
    }

    // Activities
    public void setActivityItems(String aItems) {
        activityItems = aItems;
    }

    public String getActivityItems() {
        return activityItems;
    }

    public static boolean isOkToMigrate() {
        synchronized(mLock) {
            return okToMigrate;
        }
    }
    
    public static void setOkToMigrate(boolean val) {
        synchronized(mLock) {
            Log.d("Favorites", "Signal received to flip migration bit to " + (val ? "on" : "off"));
            okToMigrate = val;
        }
    }
    
    /**
     * Locks the class object, not mLock; each Hashtable clear is itself synchronized, so a
     * concurrent add lands either before or after the clear of that one map.
     */
    public static synchronized void clearAllFavorites()
    {
        foodFavorites.clear();
        recipeFavorites.clear();
        mealFavorites.clear();
        activityFavorites.clear();
    }

    public static boolean isFavoriteFood(int foodId) 
    {
        if (foodFavorites == null)
            return false;
        // containsKey autoboxes foodId to Integer, matching the boxed keys that addFavoriteFood
        // puts.
        return foodFavorites.containsKey(foodId);
    }

    public static void addFavoriteFood(int foodId) 
	{
        foodFavorites.put(foodId, true);
    }

    public static void removeFavoriteFood(int foodId) 
	{
		// Removing an id that is not in the set changes nothing.
		foodFavorites.remove(foodId);
    }
    
    // Activities
    public static boolean isFavoriteActivity(int activityId) 
    {
        return activityFavorites.containsKey(activityId);
    }

    public static void addFavoriteActivity(int activityId) 
	{
        activityFavorites.put(activityId, true);
    }

    public static void removeFavoriteActivity(int activityId) 
	{
		activityFavorites.remove(activityId);
    }
    
    // Meals
    public static boolean isFavoriteMeal(int mealId) 
    {
        return mealFavorites.containsKey(mealId);
    }

    public static void addFavoriteMeal(int mealId) 
	{
        mealFavorites.put(mealId, true);
    }

    public static void removeFavoriteMeal(int mealId) 
	{
		mealFavorites.remove(mealId);
    }    

    // Recipes
    public static boolean isFavoriteRecipe(int recipeId) 
    {
        return recipeFavorites.containsKey(recipeId);
    }

    public static void addFavoriteRecipe(int recipeId) 
	{
        recipeFavorites.put(recipeId, true);
    }

    public static void removeFavoriteRecipe(int recipeId) 
	{
		recipeFavorites.remove(recipeId);
    }    

    /**
     * Parses all MealEntry, then RecipeEntry, then FoodItemEntry elements out of inStr, in that
     * order. IsFavorites sends every row to the favorites table; otherwise every row goes to
     * member foods. Null or empty input is logged and nothing is inserted.
     */
    public static void parseFoodItems(Context ctx, DatabaseHelper db, String inStr, boolean IsFavorites)
    {
        if (inStr == null || inStr.length() == 0) {
            Log.i(COMPONENT, "parseFoodItems instr is empty or null");
            return;
		}
		
        // One try covers the whole parse. An exception on any entry, for example a RecordDate
        // shorter than ten characters that makes substring throw, is logged and stops the
        // remaining entries, while rows already inserted stay.
        try {
            WWFoodItem wrkFood;
			boolean allfillingfoods;
            String namestr, namestr1, tstr,  tmpstr, tmpstr1, xml;
			boolean mf = false;
			String id, mealIds, date, ttstr, idStr;
			boolean looked, pv2converted;
			// wrkstr shrinks as each entry is cut off it; each outer loop runs until its opening
			// tag no longer appears in what is left.
			String wrkstr = inStr;
			
            // MealEntries
            mealIds = ",";
            // Meals go first because a MealEntry holds RecipeEntry and FoodItemEntry elements;
            // cutting the whole meal off wrkstr keeps those nested entries from being parsed again
            // by the later loops as standalone items.
            while (wrkstr.indexOf("<MealEntry") != -1) {
                wrkFood = new WWFoodItem();
                tmpstr = Utils.getXMLElement(wrkstr, "MealEntry");
                // xml keeps the full entry text from before any children are cut, and that full
                // text is what gets stored with the row.
                xml = tmpstr;
                if (!tmpstr.equals("")) {
					wrkstr = Utils.cutXMLElement(wrkstr, "MealEntry");
                }
                // Remove the RecipeEntries
                while (tmpstr.indexOf("<RecipeEntry") != -1) {
                    // Recipes nested in the meal are discarded first, so their FoodItemEntry
                    // children don't count in the filling check below.
                    tstr = Utils.getXMLElement(tmpstr, "RecipeEntry");
                    if (!tstr.equals("")) {
                        tmpstr = Utils.cutXMLElement(tmpstr, "RecipeEntry");
					}
                }
                // Check if all foods in the meal are satisfying
                // See if there are <FoodItemEntry, if no, then no extra checking
                allfillingfoods = true;
                // A meal is filling only if it has at least one FoodItemEntry and every one
                // carries SatisfactionIndicator 1000. For example, indicators 1000 and 1000 give
                // filling, 1000 and 0 do not, and a meal with no entries is not filling either.
                looked = false;
                while (tmpstr.indexOf("<FoodItemEntry") != -1) {
                    looked = true;
                    tstr = Utils.getXMLElement(tmpstr, "FoodItemEntry");
                    if (!tstr.equals("")) {
                        tmpstr = Utils.cutXMLElement(tmpstr, "FoodItemEntry");
                        // Get the satisfaction indicator
                        tstr = Utils.getXMLElementValue(tstr, "SatisfactionIndicator");
                        if (!tstr.equals("1000"))
                            allfillingfoods = false;
                    }
				}
                if (!looked)
                    allfillingfoods = false;
                
                // Set the filling flag based on the satisfaction indicator
				if (allfillingfoods)
					wrkFood.setFilling(allfillingfoods);
				
                // Now remove Course and DietaryPreference
                tstr = Utils.getXMLElement(tmpstr, "Course");
                // Course and DietaryPreference are cut before Name, Id and the other meal-level
                // values are read from what remains.
                if (!tstr.equals("")) {
					tmpstr = Utils.cutXMLElement(tmpstr, "Course");
                }
                tstr = Utils.getXMLElement(tmpstr, "DietaryPreference");
                if (!tstr.equals("")) {
					tmpstr = Utils.cutXMLElement(tmpstr, "DietaryPreference");
                }
                
                namestr = Utils.getXMLElementValue(tmpstr, "Name");
                // The CDATA wrapper is stripped, and the two entities are turned into an ampersand
                // and the registered sign; the recipe loop does the same.
                namestr1 = Utils.stripCDATA(namestr).replace("&amp;", "&").replace("&#174;", "\u00AE");
                // pv2converted starts true and drops to false unless IsPV2Converted is exactly
                // True; any other text, including an empty value, counts as not converted.
                pv2converted = true;
                tstr = Utils.getXMLElementValue(tmpstr, "IsPV2Converted");
                if (!tstr.equals("True"))
                    pv2converted = false;
                // The meal's own SatisfactionIndicator can also mark it filling even when its food
                // entries did not all qualify; nothing here sets the flag back to false.
                if (Utils.getXMLElementValue(tmpstr, "SatisfactionIndicator").equals("1000"))
                    wrkFood.setFilling(true);
                mf = false;
                if (Utils.getXMLElementValue(tmpstr, "IsMemberFood").equals("True"))
                    mf = true;
                wrkFood.setMemberFood(mf);
                wrkFood.setIsexpress(Boolean.parseBoolean(Utils.getXMLElementValue(tmpstr, "IsExpress")));
                wrkFood.setName(namestr1.trim());
                wrkFood.setTimeday(Utils.getXMLElementValue(tmpstr, "TimeDay"));
                wrkFood.setServingsize("serving(s)");
                wrkFood.setServingcount(Utils.getXMLElementValue(tmpstr, "ServingCount"));
                // Only the first ten characters are kept; later the dashes are removed from them
                // to build the date argument.
                wrkFood.setRecordDate(Utils.getXMLElementValue(tmpstr, "RecordDate").substring(0,10));
                wrkFood.setId(Utils.getXMLElementValue(tmpstr, "Id"));
                wrkFood.setMeal(true);
                // Wrapping the id in commas makes the duplicate search exact. With mealIds
                // ",12,345,", id 34 searches for ",34," and is not found, while a bare "34" would
                // have matched inside 345.
                idStr = "," + wrkFood.getId() + ",";
                
                // Remove the FoodItems
                while (tmpstr.indexOf("<FoodItem") != -1) {
                    // Stops when the tag text is still present but no element can be extracted, so
                    // the loop can't spin on a leftover marker.
                    tstr = Utils.getXMLElement(tmpstr, "FoodItem");
                    if (!tstr.equals("")) {
						tmpstr = Utils.cutXMLElement(tmpstr, "FoodItem");
                    }
                    else {
                        break;
                    }
				}
                
                // PointsValue is read after the food items are cut, so the meal-level text that
                // remains supplies it.
                tstr = Utils.getXMLElement(tmpstr, "PointsValue");
                wrkFood.setPoints(Utils.getXMLElementValue(tstr, "Value"));
                ttstr = Utils.getXMLElement(tmpstr, "PointsValuePV2");
                ttstr = Utils.getXMLElementValue(ttstr, "Value");
                
                // Adjust the PV2 flag from the points values
                if (!wrkFood.getPoints().equals("0") && ttstr.equals("0")) {
                    // Reconciles the two point values. Original points present with a PV2 value of
                    // 0 means not converted; original 0 with a non-zero PV2 value means converted,
                    // and the PV2 value is used. For example, PointsValue 0 and PointsValuePV2 6
                    // store points 6 with pv2 true. When both are non-zero, the IsPV2Converted
                    // reading stands.
                    pv2converted = false;
                    wrkFood.setPV2(pv2converted);
                } else if (wrkFood.getPoints().equals("0") && !ttstr.equals("0")) {
                    pv2converted = true;
                    wrkFood.setPoints(ttstr);
                }
                
                wrkFood.setPV2(pv2converted);
                
                // See if this instance is already part of a meal - don't need to add twice
                if (mealIds.indexOf(idStr) == -1) {
                    // mealIds grows only here, after the check, so the first entry with a given id
                    // is inserted and later ones with the same id are skipped.
                    mealIds += wrkFood.getId() + ",";
                    // From this parser, favorites go in with favorite=true and memberfood=false,
                    // and everything else goes in as member food, not as recently added.
                    if (IsFavorites) {
                        date = wrkFood.getRecordDate().replaceAll("-", "");
                        insertFoodItem(ctx, db, date, wrkFood, xml, true, false);
                    } else {
                        date = wrkFood.getRecordDate().replaceAll("-", "");
                        insertFoodItem(ctx, db, date, wrkFood, xml, false, true);
                    }
                }
            }
            
            // RecipeEntries
            while (wrkstr.indexOf("<RecipeEntry") != -1) {
                // Runs after meals, so recipes nested in meals are already gone. It also runs
                // before the plain food loop, because each RecipeEntry's FoodItemEntry children
                // would otherwise be parsed as standalone foods.
                wrkFood = new WWFoodItem();
                tmpstr = Utils.getXMLElement(wrkstr, "RecipeEntry");
                xml = tmpstr;
                if (!tmpstr.equals("")) {
					wrkstr = Utils.cutXMLElement(wrkstr, "RecipeEntry");
                }
                // Remove the FoodItemEntries
                while (tmpstr.indexOf("<FoodItemEntry") != -1) {
                    // Ingredient entries are thrown away; a recipe row holds only recipe-level
                    // data.
                    tstr = Utils.getXMLElement(tmpstr, "FoodItemEntry");
                    if (!tstr.equals("")) {
                        tmpstr = Utils.cutXMLElement(tmpstr, "FoodItemEntry");
					}
				}
                
                // Now cut the CourseList
                tmpstr1 = Utils.cutXMLElement(tmpstr, "CourseList");
                // Recipe-level fields are read from tmpstr1, which is the entry with CourseList
                // cut out, rather than from tmpstr.
                namestr = Utils.getXMLElementValue(tmpstr1, "Name");
                namestr1 = Utils.stripCDATA(namestr).replace("&amp;", "&").replace("&#174;", "\u00AE");
                
                mf = false;
                if (Utils.getXMLElementValue(tmpstr1, "IsMemberFood").equals("True"))
                    mf = true;
                wrkFood.setMemberFood(mf);
                // Unlike meals, a recipe resets filling to false first and then takes it only from
                // its own SatisfactionIndicator.
                wrkFood.setFilling(false);
                if (Utils.getXMLElementValue(tmpstr1, "SatisfactionIndicator").equals("1000"))
                    wrkFood.setFilling(true);
                
                id = Utils.getXMLElementValue(tmpstr1, "Id");
                pv2converted = true;
                tstr = Utils.getXMLElementValue(tmpstr1, "IsPV2Converted");
                if (!tstr.equals("True"))
                    pv2converted = false;
                wrkFood.setName(namestr1.trim());
                wrkFood.setTimeday(Utils.getXMLElementValue(tmpstr1, "TimeDay"));
                wrkFood.setServingsize("serving(s)");
                wrkFood.setServingcount(Utils.getXMLElementValue(tmpstr1, "ServingCount"));
                wrkFood.setRecordDate(Utils.getXMLElementValue(tmpstr1, "RecordDate").substring(0, 10));
                wrkFood.setId(id);
                wrkFood.setRecipe(true);
                tstr = Utils.getXMLElement(tmpstr1, "PointsValue");
                wrkFood.setPoints(Utils.getXMLElementValue(tstr, "Value"));
                ttstr = Utils.getXMLElement(tmpstr1, "PointsValuePV2");
                ttstr = Utils.getXMLElementValue(ttstr, "Value");
                // Adjust the PV2 flag from the points values
                if (!wrkFood.getPoints().equals("0") && ttstr.equals("0")) {
                    pv2converted = false;
                    wrkFood.setPV2(pv2converted);
                } else if (wrkFood.getPoints().equals("0") && !ttstr.equals("0")) {
                    pv2converted = true;
                    wrkFood.setPoints(ttstr);
                }
                
                tstr = Utils.getXMLElementValue(tmpstr1, "IsPV2Converted");
                // A True IsPV2Converted takes the PV2 value as points after the adjustment above;
                // for example, PointsValue 4, PV2 3 and the flag True store 3 with pv2 true.
                if (!tstr.equals("") && tstr.equals("True")) {
                    pv2converted = true;
                    wrkFood.setPoints(ttstr);
                }
                wrkFood.setPV2(pv2converted);
                wrkFood.setIsexpress(Boolean.parseBoolean(Utils.getXMLElementValue(tmpstr1, "IsExpress")));
                
                tmpstr1 = Utils.cutXMLElement(tmpstr1, "FoodItem");
                
                // Each RecipeEntry is inserted with no id check, unlike meals, which pass through
                // mealIds.
                if (IsFavorites) {
                    date = wrkFood.getRecordDate().replaceAll("-", "");
                    insertFoodItem(ctx, db, date, wrkFood, xml, true, false);
                } else {
                    date = wrkFood.getRecordDate().replaceAll("-", "");
                    insertFoodItem(ctx, db, date, wrkFood, xml, false, true);
                }
            }
            
            // Regular single FoodItemEntries
            while (wrkstr.indexOf("<FoodItemEntry") != -1) {
                // Handles the standalone food entries, which are whatever the meal and recipe
                // loops left in wrkstr.
                wrkFood = new WWFoodItem();
                tmpstr = Utils.getXMLElement(wrkstr, "FoodItemEntry");
                xml = tmpstr;
                if (!tmpstr.equals("")) {
					wrkstr = Utils.cutXMLElement(wrkstr, "FoodItemEntry");
                }
                
                // Cut off the Portions
                tstr = Utils.getXMLElement(tmpstr, "Portions");
                // IsMemberFood is read before Portions is cut and decides the nutrient source.
                // Member foods take nutrients from Portions and other foods from DefaultPortion,
                // so at most one of the two blocks sets them.
                mf = false;
                if (Utils.getXMLElementValue(tmpstr, "IsMemberFood").equals("True"))
                    mf = true;
                wrkFood.setMemberFood(mf);
                if (!tstr.equals("")) {
					// Portions is cut for every food, not just member foods, so its fields are out
					// of tmpstr before the entry-level values are read.
					tmpstr = Utils.cutXMLElement(tmpstr, "Portions");
                    // if this is member food, take the nutrients from Portions
                    if (mf) {
                        wrkFood.setFat(Utils.getXMLElementValue(tstr, "TotalLipid"));
                        wrkFood.setFiber(Utils.getXMLElementValue(tstr, "Fiber"));
                        wrkFood.setCarbs(Utils.getXMLElementValue(tstr, "TotalCarb"));
                        wrkFood.setProtein(Utils.getXMLElementValue(tstr, "Protein"));
                        wrkFood.setAlcohol(Utils.getXMLElementValue(tstr, "Alcohol"));
                        wrkFood.setSugaralcohol(Utils.getXMLElementValue(tstr, "SugarAlcohol"));
                    }
				}
                
                // Cut off the default portion
                tstr = Utils.getXMLElement(tmpstr, "DefaultPortion");
                if (!tstr.equals("")) {
					// DefaultPortion is cut as well, so the reads below see only the entry's own
					// elements.
					tmpstr = Utils.cutXMLElement(tmpstr, "DefaultPortion");
                    if (!mf) {
                        wrkFood.setFat(Utils.getXMLElementValue(tstr, "TotalLipid"));
                        wrkFood.setFiber(Utils.getXMLElementValue(tstr, "Fiber"));
                        wrkFood.setCarbs(Utils.getXMLElementValue(tstr, "TotalCarb"));
                        wrkFood.setProtein(Utils.getXMLElementValue(tstr, "Protein"));
                        wrkFood.setAlcohol(Utils.getXMLElementValue(tstr, "Alcohol"));
                        wrkFood.setSugaralcohol(Utils.getXMLElementValue(tstr, "SugarAlcohol"));
                    }
                }
                
                tstr = Utils.getXMLElementValue(tmpstr, "IsExpress");
                if (tstr.equals("True"))
                    wrkFood.setIsexpress(true);
                
                tstr = Utils.getXMLElementValue(tmpstr, "IsObsolete");
                if (tstr.equals("True"))
                    wrkFood.setObsolete(true);
                
                // A SatisfactionIndicator of exactly 1000 marks the food filling; any other value
                // leaves the default.
                if (Utils.getXMLElementValue(tmpstr, "SatisfactionIndicator").equals("1000"))
                    wrkFood.setFilling(true);
                
                pv2converted = true;
                tstr = Utils.getXMLElementValue(tmpstr, "IsPV2Converted");
                if (!tstr.equals("True"))
                    pv2converted = false;
                wrkFood.setPV2(pv2converted);
                // Points start from PointsValue. A non-zero PV2 value then replaces them, and a
                // converted entry takes the PV2 value even when it is 0. For example, PointsValue
                // 3 with PV2 0 and not converted keeps 3, while PV2 5 gives 5 in either case.
                tstr = Utils.getXMLElement(tmpstr, "PointsValue");
                wrkFood.setPoints(Utils.getXMLElementValue(tstr, "Value"));
                
                ttstr = Utils.getXMLElement(tmpstr, "PointsValuePV2");
                ttstr = Utils.getXMLElementValue(ttstr, "Value");
                
                if (!ttstr.equals("0"))
                    wrkFood.setPoints(ttstr);
                
                if (pv2converted)
                    wrkFood.setPoints(ttstr);
                
                tstr = Utils.getXMLElementValue(tstr, "IsExpress");
                wrkFood.setIsexpress(Boolean.parseBoolean(tstr));
                
                // The display name joins BrandName, Manufacturer, WWIFoodName and Name with
                // spaces; trim removes the spaces left at the ends when leading or trailing parts
                // are empty.
                namestr = Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "BrandName")) + " " + Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "Manufacturer")) + " " + Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "WWIFoodName")) + " " + Utils.stripCDATA(Utils.getXMLElementValue(tmpstr, "Name"));
                namestr = namestr.trim().replace("&amp;", "&").replace("&#174;", "\u00AE");
                wrkFood.setName(namestr);
                wrkFood.setTimeday(Utils.getXMLElementValue(tmpstr, "TimeDay"));
                wrkFood.setServingcount(Utils.getXMLElementValue(tmpstr, "ServingCount"));
                wrkFood.setRecordDate(Utils.getXMLElementValue(tmpstr, "RecordDate").substring(0, 10));
                
                // Serving size name and id come from ServingSize when it is present; otherwise the
                // generic "serving(s)" label with portion id 0 is used.
                tstr = Utils.getXMLElement(tmpstr, "ServingSize");
                if (!tstr.equals("")) {
					tmpstr = Utils.cutXMLElement(tmpstr, "ServingSize");
                    wrkFood.setServingsize(Utils.getXMLElementValue(tstr, "Name"));
                    wrkFood.setServingsizeid(Utils.getXMLElementValue(tstr, "Id"));
                } else {
					wrkFood.setServingsize("serving(s)");
                    wrkFood.setServingsizeid("0");
                }
                // Id is read last, after Portions, DefaultPortion and ServingSize have been cut
                // out of tmpstr.
                wrkFood.setId(Utils.getXMLElementValue(tmpstr, "Id"));
                
                if (IsFavorites) {
                    date = wrkFood.getRecordDate().replaceAll("-", "");
                    insertFoodItem(ctx, db, date, wrkFood, xml, true, false);
                } else {
                    date = wrkFood.getRecordDate().replaceAll("-", "");
                    insertFoodItem(ctx, db, date, wrkFood, xml, false, true);
                }
            }
        } catch (Exception ex) {
            Log.e(COMPONENT, "parseFoodItems", ex);
        }
    }
    
    /**
     * Builds one ContentValues row for item and routes it: with favorite set it goes to the
     * favorites table, else with memberfood set to member foods, else to recently added. In the
     * first two branches an obsolete item is deleted instead of inserted. Returns true once a
     * branch has run, even if an insert gave back a null Uri, and false only when an exception is
     * caught.
     */
    public static boolean insertFoodItem(Context ctx, DatabaseHelper db, String date, WWFoodItem item, String xml, boolean favorite, boolean memberfood) 
    {
        try {
            
            // A null or non-numeric id throws here, and the whole call returns false with nothing
            // written.
            Integer id = Integer.parseInt(item.getId());
            ContentValues cv = new ContentValues();
            // Missing or empty points are stored as 0.
            String points = "0";
            if (item.getPoints() != null && !item.getPoints().equals("")) {
                points = item.getPoints();
            }
            
            // Check foods_db to see that its data is there
            if (!id.equals(0)) {
                // in_food_db records whether the local catalog already has a row for this id: 1
                // when getDbItemId finds it, 0 otherwise.
                Integer dbId = getDbItemId(db, item);
                
                if (dbId == null) {
                    addItemToFoodDb(ctx, item, xml);
                    cv.put("in_food_db", 0);
                } 
                else {
                    cv.put("in_food_db", 1);
                }
                
                // The encrypted text is the id followed by the points, so id 42 with points 3
                // encrypts "423"; the id-0 branch prefixes "0" in the same way.
                byte[] encPoints = SimpleCrypto.encrypt("POINTS_ENCRYPTION_KEY", id + points);
                cv.put("item_id", id);
                cv.put("points", encPoints);

            } else {
                byte[] encPoints = SimpleCrypto.encrypt("POINTS_ENCRYPTION_KEY", "0" + points);
                cv.put("in_food_db", 0);
                cv.put("item_id", "NULL");
                cv.put("points", encPoints);
            }
            
            cv.put("meal", item.isMeal()?"1":"0");
            cv.put("recipe", item.isRecipe()?"1":"0");
            // Each single quote in the name and the XML is doubled, so "Mom's" is stored as
            // "Mom''s".
            cv.put("name", item.getName().replace("'", "''"));
            cv.put("record_date", item.getRecordDate());
            cv.put("xml", xml.replace("'", "''"));
            cv.put("username", Globals.Username);
            // pv2 is stored as the integer 1 or 0, while meal and recipe are stored as the strings
            // "1" and "0".
            cv.put("pv2", item.isPV2()?1:0);
            cv.put("portion_id", item.getServingsizeid());
            cv.put("quantity", item.getServingcount());
            
            // For example, a filling member food gives 1 | 2 = 3, and an item with neither
            // property stores 0.
            int flags = 0;
            if (item.isFilling()) {
                flags |= flagPowerFood;
            }
            if (item.isMemberFood()) {
                flags |= flagMemberFood;
            }
            cv.put("flags", flags);
            
            // Replace existing rows unless the item is obsolete
            if (!item.isObsolete()) {
                cv.put("INTERNAL_REPLACE", true);
            }
            
            if (favorite) {

                // If item was marked obsolete, remove it from the database.
                if(item.isObsolete()) {
                    // An obsolete favorite deletes the row matching the item's kind and drops the
                    // id from the matching cache. Meal is checked before recipe, so an item
                    // flagged as both is handled as a meal.
                    if (item.isMeal()) {
                        removeMealItem(ctx, id, favorite, memberfood);
                        removeFavoriteMeal(id);
                    }
                    else if (item.isRecipe()) {
                        removeRecipeItem(ctx, id, favorite, memberfood);
                        removeFavoriteRecipe(id);
                    }
                    else {
                        removeFoodItem(ctx, id, favorite, memberfood);
                        removeFavoriteFood(id);
                    }
                }
                else {
                    // The cache is updated only when the insert returns a Uri, so after a failed
                    // insert isFavorite* stays false for that id.
                    Uri uri = ctx.getContentResolver().insert(ThreadSafeDbProvider.CONTENT_URI_FAVORITES, cv);
                    if (uri == null) {
                        Log.e(COMPONENT, "insertFoodItem failed (favs)");
                    }
                    else if (!id.equals(0)) {
                        if (item.isMeal())
                            addFavoriteMeal(id);
                        else
                            if (item.isRecipe())
                                addFavoriteRecipe(id);
                            else
                                addFavoriteFood(id);
                    }
                }

            } else if (memberfood) {
                // An obsolete member food also drops the id from the favorite caches, the same way
                // the favorites branch does.
                if (item.isObsolete()) {
                    if (item.isMeal()) {
                        removeMealItem(ctx, id, favorite, memberfood);
                        removeFavoriteMeal(id);
                    }
                    else if (item.isRecipe()) {
                        removeRecipeItem(ctx, id, favorite, memberfood);
                        removeFavoriteRecipe(id);
                    }
                    else {
                        removeFoodItem(ctx, id, favorite, memberfood);
                        removeFavoriteFood(id);
                    }
                }
                else {
                	// Retrieve last update date from the entry xml
                	String element = Utils.getXMLElementValue(xml, "LastUpdateDate");
                    // LastUpdateDate is taken from the stored entry XML. It is written both as
                    // text and as a millisecond timestamp converted by
                    // Utils.convertWWTimestampToMillis; without it, neither column is set.
                    if (element != null && element.length() > 0) {
                        cv.put("LastUpdateDate", element);
                        Log.d("MemberFoods", "LastUpdateDate insert=" + element);

                        // Also put timestamp value
                        cv.put("timestamp", Utils.convertWWTimestampToMillis(element));
                    } else {
                        Log.d("MemberFoods", "LastUpdateDate insert is null");
                    }
                    
                    Uri uri = ctx.getContentResolver().insert(ThreadSafeDbProvider.CONTENT_URI_MEMBERFOODS, cv);
                    if (uri == null) {
                        Log.e(COMPONENT, "insertFoodItem failed (mbrfds)");
                    }
                }
            } else {
                // Recently added rows carry food=1, the counterpart of the activity=1 that
                // insertActivityItem sets; a successful insert with a real id is also recorded
                // through WWRecentAdds.
                cv.put("food", 1);
                Uri uri = ctx.getContentResolver().insert(ThreadSafeDbProvider.CONTENT_URI_RECENTLY_ADDED, cv);
                if (uri == null) {
                    Log.e(COMPONENT, "insertFoodItem failed (recently added)");
                }
                else if (!id.equals(0))
                    WWRecentAdds.addRecentFood(id);
            }
            return true;
        } catch (Exception ex) {
            Log.e(COMPONENT, "insertFoodItem", ex);
        }
        return false;
    }

    /**
     * Looks up item's id in the catalog table for its kind and returns the id read back. It
     * returns null when no row matches or the query throws. Meal is tested before recipe, and any
     * item that isn't a WWFoodItem is looked up in the exercise table.
     */
    public static Integer getDbItemId(DatabaseHelper foodDb, WWItem item)
    {
        Cursor cursor = null;
        try {
            String sql;
            
            if (item instanceof WWFoodItem) {
                if (((WWFoodItem)item).isMeal()) {
                    sql = "select meal_id as _id from meal where meal_id=" + item.getId();
                } else if (((WWFoodItem)item).isRecipe()) {
                    sql = 
                        "select recipe_id as _id from recipe where recipe_id=" + item.getId();
                } else {
                     sql = "select food_item_id as _id from food_item where food_item_id=" + item.getId();
                }
            } 
            else {
                sql = "select exer_id as _id from exercise where exer_id=" + item.getId();
            }
            
            cursor = foodDb.cursorRawQuery(sql);
            
            // moveToFirst returns false on an empty result, so null tells the caller the catalog
            // has no such row.
            if (!cursor.moveToFirst()) {
                return null;
            }
            else {
                return cursor.getInt(cursor.getColumnIndex("_id"));
            }
        } 
        catch (Exception ex) {
            Log.e(COMPONENT, "getDbItemId: " + item.getId(), ex);
        }
        finally {
            // Runs on all three exits (found, not found and exception), so the cursor is closed
            // each time.
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return null;
    }

    /**
     * Cuts each ActivityEntry off the input in turn, fills a WWActivityItem and stores it through
     * insertActivityItem with favorite=true, so every activity parsed here becomes a favorite. As
     * in parseFoodItems, the first exception stops the remaining entries.
     */
    public static void parseActivityItems(Context ctx, DatabaseHelper db, String inStr)
    {
        if (inStr == null || inStr.length() == 0) {
            Log.i(COMPONENT, "parseActivityItems instr is empty or null");
            return;
		}
		
        try {
            WWActivityItem wrkActivity;
            String namestr, tmpstr;
			String date;
			String wrkstr = inStr;
			
            WWApplication.getDatabase();
            
            // Activities
            String xml;
            while (wrkstr.indexOf("<ActivityEntry") != -1) {
                wrkActivity = new WWActivityItem();			                    
                tmpstr = Utils.getXMLElement(wrkstr, "ActivityEntry");
                // As with foods, the whole entry text is kept before anything is read, to be
                // stored in the xml column.
                xml = tmpstr;
                
                if (!tmpstr.equals("")) {
					wrkstr = Utils.cutXMLElement(wrkstr, "ActivityEntry");
                }
                
                // Points come from the Value child of PointsValue; IsExpress becomes true only for
                // the exact text True.
                wrkActivity.setPoints(Utils.getXMLElementValue(Utils.getXMLElement(tmpstr, "PointsValue"), "Value"));
                wrkActivity.setIsexpress(false);
                if (Utils.getXMLElementValue(tmpstr, "IsExpress").equals("True")) {
                    wrkActivity.setIsexpress(true);
				}
				
                namestr = Utils.getXMLElementValue(tmpstr, "Name");
                namestr = Utils.stripCDATA(namestr);
                
                wrkActivity.setName(namestr);
                wrkActivity.setDuration(Utils.getXMLElementValue(tmpstr, "Duration"));
                wrkActivity.setIntensity(Utils.getXMLElementValue(tmpstr, "Intensity"));
                // Keeps the first ten characters of RecordDate; a shorter value throws and ends
                // the parse.
                wrkActivity.setRecordDate(Utils.getXMLElementValue(tmpstr, "RecordDate").substring(0, 10));
                wrkActivity.setId(Utils.getXMLElementValue(tmpstr, "Id"));
                
                date = wrkActivity.getRecordDate().replaceAll("-", "");
                insertActivityItem(ctx, db, date, wrkActivity, xml, true);
            }
        } catch (Exception ex) {
            Log.e(COMPONENT, "parseActivityItems", ex);
        }
    }
    
    public static boolean insertActivityItem(Context ctx, DatabaseHelper db, String date, WWActivityItem item, String xml, boolean favorite) 
    {
        // Passes the helper's readable SQLiteDatabase to the overload below.
        return insertActivityItem(ctx, db.getReadableDatabase(), date, item, xml, favorite);
    }
    
    /**
     * Builds an activity row and inserts it into the favorites table, or into recently added when
     * favorite is false. The catalog check goes through getDbItemId, which sends any non-food item
     * to the exercise table. Returns false if parsing the id or the intensity throws.
     */
    public static boolean insertActivityItem(Context ctx, SQLiteDatabase db, String date, WWActivityItem item, String xml, boolean favorite) 
    { 
        try {
            ContentValues cv = new ContentValues();
            // activity=1 is what removeActivityItem's selection matches and what the activity=0 in
            // removeFoodItem excludes.
            cv.put("activity", 1);
            
            String points = "0";
            if (item.getPoints() != null && !item.getPoints().equals("")) {
                points = item.getPoints();
            }
            Integer id = Integer.parseInt(item.getId());
            
            // Check exercise db to see that its data is there
            if (!id.equals(0)) {
                Integer dbId = getDbItemId(WWApplication.getDatabase(), item);
                
                if (dbId == null) {
                    addItemToFoodDb(ctx, item, xml);
                    cv.put("in_food_db", 0);
                } 
                else {
                    cv.put("in_food_db", 1);
                }
                
                // Same encryption input as for foods: the id followed by the points text.
                byte[] encPoints = SimpleCrypto.encrypt("POINTS_ENCRYPTION_KEY", id + points);
                cv.put("item_id", id);
                cv.put("points", encPoints);
            } else {
                byte[] encPoints = SimpleCrypto.encrypt("POINTS_ENCRYPTION_KEY", "0" + points);
                cv.put("in_food_db", 0);
                cv.put("points", encPoints);
                cv.put("item_id", "NULL");
            }
            
            cv.put("name", item.getName().replace("'", "''"));
            cv.put("record_date", item.getRecordDate());
            cv.put("duration", item.getDuration());
            // Intensity must be an integer string; an empty or non-numeric value throws before any
            // insert, and the call returns false.
            cv.put("intensity", Integer.parseInt(item.getIntensity()));
            cv.put("xml", xml.replace("'", "''"));
            cv.put("username", Globals.Username);
            
            if (favorite) {
                ctx.getContentResolver().insert(ThreadSafeDbProvider.CONTENT_URI_FAVORITES, cv);
                // Only real ids enter the activity cache; an id of 0 is stored in the table but
                // not cached.
                if (!id.equals(0)) { 
                    addFavoriteActivity(id);
                }
            } else {
                Uri uri = ctx.getContentResolver().insert(ThreadSafeDbProvider.CONTENT_URI_RECENTLY_ADDED, cv);
                if(uri == null) {
                    Log.e(COMPONENT, "Failed to insert recently added activity item id=" + id);
                }
                // A real id is recorded through WWRecentAdds even when the insert returned null;
                // the failure is only logged.
                if (!id.equals(0))
                    WWRecentAdds.addRecentActivity(id);
            }
            
            return true;
        } catch (Exception ex) {
            Log.e(COMPONENT, "insertActivityItem", ex);
        }
        return false;
    }
    
    /**
     * Deletes favorite or member-food rows for a plain food. meal=0, activity=0 and recipe=0 keep
     * a meal, recipe or activity that shares the same item_id from being deleted too. With both
     * flags false nothing is deleted, and provider exceptions are logged and not thrown.
     */
    public static void removeFoodItem(Context ctx, int id, boolean favorite, boolean memberfood) 
    {
        if (favorite) {
            try {
                ctx.getContentResolver().
                    delete(ThreadSafeDbProvider.CONTENT_URI_FAVORITES, 
                           "item_id=" + id + " and meal=0 and activity=0 and recipe=0", 
                           null);
            }
            catch (Exception ex) {
                Log.e(COMPONENT, "removeFoodItem", ex);
            }
        } 
        else {
            if (memberfood) {
                try {
                    ctx.getContentResolver()
                        .delete(ThreadSafeDbProvider.CONTENT_URI_MEMBERFOODS, 
                                "item_id=" + id + " and meal=0 and activity=0 and recipe=0",
                                null);
                }
                catch (Exception ex) {
                    Log.e(COMPONENT, "removeFoodItem", ex);
                }
            }
        }
    }
    
    /**
     * Same routing as removeFoodItem, but the selection matches rows with meal=1 for the id.
     */
    public static void removeMealItem(Context ctx, int id, boolean favorite, boolean memberfood) 
    {
        if (favorite) {
            try {
                ctx.getContentResolver().
                    delete(ThreadSafeDbProvider.CONTENT_URI_FAVORITES, 
                           "item_id=" + id + " and meal=1",
                           null);
            }
            catch (Exception ex) {
                Log.e(COMPONENT, "removeMealItem", ex);
            }
        } 
        else if (memberfood) {
            try {
                ctx.getContentResolver()
                    .delete(ThreadSafeDbProvider.CONTENT_URI_MEMBERFOODS, 
                            "item_id=" + id + " and meal=1",
                            null);
            }
            catch (Exception ex) {
                Log.e(COMPONENT, "removeMealItem", ex);
            }
        }
    }
    
    /**
     * Same routing as removeFoodItem, but the selection matches rows with recipe=1 for the id.
     */
    public static void removeRecipeItem(Context ctx, int id, boolean favorite, boolean memberfood) 
    {
        if (favorite) {
            try {
                ctx.getContentResolver().
                    delete(ThreadSafeDbProvider.CONTENT_URI_FAVORITES, 
                           "item_id=" + id + " and recipe=1",
                           null);
            }
            catch (Exception ex) {
                Log.e(COMPONENT, "removeRecipeItem", ex);
            }
        } 
        else if (memberfood) {
            try {
                ctx.getContentResolver()
                    .delete(ThreadSafeDbProvider.CONTENT_URI_MEMBERFOODS, 
                            "item_id=" + id + " and recipe=1",
                            null);
            }
            catch (Exception ex) {
                Log.e(COMPONENT, "removeRecipeItem", ex);
            }
        }
    }
    
    /**
     * Same routing as removeFoodItem, but the selection matches rows with activity=1 for the id.
     */
    public static void removeActivityItem(Context ctx, int id, boolean favorite, boolean memberfood) 
    {
        if (favorite) {
            try {
                ctx.getContentResolver().
                    delete(ThreadSafeDbProvider.CONTENT_URI_FAVORITES, 
                           "item_id=" + id + " and activity=1",
                           null);
            }
            catch (Exception ex) {
                Log.e(COMPONENT, "removeActivityItem", ex);
            }
        } 
        else if (memberfood) {
            try {
                ctx.getContentResolver()
                    .delete(ThreadSafeDbProvider.CONTENT_URI_MEMBERFOODS, 
                            "item_id=" + id + " and activity=1",
                            null);
            }
            catch (Exception ex) {
                Log.e(COMPONENT, "removeActivityItem", ex);
            }
        }
    }
    
    public static void addItemToFoodDb(Context ctx, WWItem inItem, String xml)
    {
    }

    public static String quote(String inStr) 
    {
        // Wraps inStr in single quotes, so abc becomes 'abc'.
        return "\'" + inStr + "\'";
    }

    /**
     * Removes a recipe favorite on the server first, then locally. Returns true without contacting
     * the server when id is not in the recipe cache. On a server error it returns false and leaves
     * the cache and database unchanged. On success the cache entry goes at once and the database
     * row is deleted on a new thread, so the method can return before the row is gone.
     */
    public static boolean removeFavoriteRecipeWSAndDb(final Context ctx, final int id)
    {
        boolean ret = true;
        if (isFavoriteRecipe(id)) {
            WWCommandResult wrkCommandResult = new WWCommandResult();
            wrkCommandResult.setDone(false);
            // 31: set recipe item entry
            WWCommand wrkCommand = new WWCommand(31, wrkCommandResult);

            RecipeItemEntry params = new RecipeItemEntry();
            params.Id = String.valueOf(id);
            // The DELETE dirty state marks this command as a removal; addFavoriteRecipeWSAndDb
            // sends the same command with ADD.
            params.Dirty = "" + Globals.DirtyState.DELETE;
            wrkCommand.setParams(params);
            
            // The calling thread yields until getLastCommandCompleted reaches the number
            // postCommand returned, so wrkCommandResult is filled before its error is read; the
            // caller is held for the whole round trip.
            int waitcommand = WWWebServices.postCommand(wrkCommand);
            
            while (WWWebServices.getLastCommandCompleted() < waitcommand) {
                Thread.yield();
            }
            
            if (wrkCommandResult.getError() == 0) {
                removeFavoriteRecipe(id);
                final int fid = id;
                new Thread(
                    new Runnable() 
                    {
                        @Override
                        public void run() { 
                            try {
                                // favorite=true and memberfood=false route the delete to the
                                // favorites table only.
                                removeRecipeItem(ctx, fid, true, false);
                            }
                            catch (Exception ex) {
                                Log.e("removeFavoriteRecipeWSAndDb", "removing recipe fav", ex);
                            }
                        }
                    }).start();
            } 
            else {
                ret = false;
            }
        }
        return ret;
    }

    public static boolean addFavoriteRecipeWSAndDb(Context ctx, int id, WWFoodItem item)
    {
        // Same as the four-argument form with force false, so an id already in the cache is not
        // sent again.
        return addFavoriteRecipeWSAndDb(ctx, id, item, false);
    }
    
    /**
     * Adds a recipe favorite on the server, then in the cache, then in the database on a
     * background thread. force skips the cache check and resends even for a known favorite.
     * Returns false on a web-service error or on any exception before the thread starts; how the
     * background insert turns out does not change the result.
     */
    public static boolean addFavoriteRecipeWSAndDb(final Context ctx, final int id, final WWFoodItem item, boolean force)
    {
        boolean ret = true;
        try {
            if (force || !isFavoriteRecipe(id)) {
                WWCommandResult wrkCommandResult = new WWCommandResult();
                wrkCommandResult.setDone(false);
                // 31: set recipe item entry
                WWCommand wrkCommand = new WWCommand(31, wrkCommandResult);
                RecipeItemEntry params = new RecipeItemEntry();
                params.Id = String.valueOf(id);
                params.Dirty = "" + Globals.DirtyState.ADD;
                wrkCommand.setParams(params);
                
                int waitcommand = WWWebServices.postCommand(wrkCommand);
    
                while (WWWebServices.getLastCommandCompleted() < waitcommand) {
                    Thread.yield();
                }
                
                if (wrkCommandResult.getError() == 0) {
                    // The cache is updated before the row exists, so isFavoriteRecipe turns true
                    // as soon as the server confirms.
                    addFavoriteRecipe(id);
                    
                    new Thread(new Runnable() {
                        public void run() {
                            String xml = "";
                            WWFoodItem foodItem = item;
                            DatabaseHelper db = WWApplication.getDatabase();
                            // With no item passed in, the recipe is built from the local catalog
                            // cursor when one is found, otherwise fetched with command 25 and
                            // parsed from the tracker data. xml stays empty except in the fetched
                            // case.
                            if (foodItem == null) {
                                Cursor recipe = WWRecipe.getRecipeFromDb(db, id);
                                if (recipe == null) {
                                    WWCommandResult wrkCommandResult = new WWCommandResult();
                                    wrkCommandResult.setDone(false);
                                    // 25: fetch the item by id from the web service
                                    WWCommand wrkCommand = new WWCommand(25, wrkCommandResult);
                                    WWWebServices wws = WWApplication.getInstanceWS();
                                    WWWebServices.IdEntry params = wws.new IdEntry();
                                    params.Id = String.valueOf(id);
                                    wrkCommand.setParams(params);
        
                                    int waitcommand = WWWebServices.postCommand(wrkCommand);
        
                                    while (WWWebServices.getLastCommandCompleted() < waitcommand) {
                                        Thread.yield();
                                    }
                                    
                                    // getTrackerData is read after the wait; that text both builds
                                    // the item and becomes the stored xml column.
                                    xml = WWWebServices.getTrackerData();
                                    foodItem = WWDailyTracker.loadFoodItem(xml);
                                } 
                                else {
                                    foodItem = WWRecipe.construct(recipe);
                                    recipe.close();
                                }
                            }
                            
                            // If no item could be built, nothing is inserted, and the cache entry
                            // set above stays.
                            if (foodItem != null) {
                                try {
                                    // favorite=true and memberfood=false route the row to the
                                    // favorites table; record_date is taken from the item itself,
                                    // not from the empty date argument.
                                    insertFoodItem(ctx, db, "", foodItem, xml, true, false);
                                }
                                catch (Exception ex) {
                                    Log.e("addFavoriteFoodWSAndDb", "adding new fav", ex);
                                }
                            }
                        }
                    }).start();
    
                } else {
                    Log.e("addFavoriteFoodWSAndDb", "WS call failed");
                    ret = false;
                }
            }
        }
        catch (Exception ex) {
            ret = false;
        }
        return ret;
    }
}
