/*
 * Holds one recipe's details (title, points, servings, times, difficulty, instructions,
 * ingredients and image URLs) and fills them either from a service XML string or from the local
 * SQLite recipe tables. buildFromXML reads each nested section (entry items, images, course list)
 * and cuts it out before reading top-level values, so that ingredient and image tags are not
 * matched in place of the recipe's own. loadFullRecipeFromDB runs three queries: one for the
 * header row, then the ordered instructions, then the ordered ingredients. Static helpers also
 * check for or fetch a recipe row and turn a cursor row into a WWFoodItem. loadLargeBitmap looks
 * for the large image in memory, then in the database image cache, then downloads it and caches
 * it.
 */
package com.belvarex.mobile.classes;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.viewcontrollers.WWAddTrackerRecipe;

import java.util.ArrayList;
import java.util.List;

public class WWRecipe {

    /**
     * Log tag used by the database helpers and loadLargeBitmap; buildFromXML logs under the same
     * literal text.
     */
    public static final String COMPONENT = "WWRecipe";

    private String recipeid;
    private String title;
    private String link;
    private String guid;
    private String description;
    private String pubdate;

    private String course;
    private String points;
    private String servings;
    private String preptime;
    private String cooktime;
    private String difficulty;
    private String simplyfilling;

    private String otherTimeRaw;
    /**
     * Unformatted PrepTime value from the XML; preptime holds its TimeToStr display form. Only
     * buildFromXML fills the raw time fields.
     */
    private String prepTimeRaw;
    private String cookTimeRaw;
    private String totalTimeRaw;
    private String note;
    private boolean isCore;
    /**
     * Numeric DifficultyLevel from the XML, from which the localized difficulty label is resolved;
     * it stays 0 for recipes loaded from the database.
     */
    private int difficultyVal;

    /**
     * One entry per step. buildFromXML numbers them as "1. ", "2. " unless full is set, and the
     * database load stores a single empty string when there are none.
     */
    private String[] instructions;

    private String xml;

    private WWImages images = null;
    /**
     * Starts empty so that loadFullRecipeFromDB can append to it; buildFromXML and setIngredients
     * replace the list instead.
     */
    private List<WWIngredient> ingredients = new ArrayList<>();
    private String recordDate;
    private boolean isMemberFood;

    public void setRecipeid(String recipeid) {
        this.recipeid = recipeid;
    }

    public String getRecipeid() {
        return recipeid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCourse() {
        return course;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPoints() {
        return points;
    }

    public void setServings(String servings) {
        this.servings = servings;
    }

    public String getServings() {
        return servings;
    }

    public void setPreptime(String preptime) {
        this.preptime = preptime;
    }

    public void setPreptimeRaw(String preptime) {
        this.prepTimeRaw = preptime;
    }

    public String getPreptimeRaw() {
        return this.prepTimeRaw;
    }

    public String getPreptime() {
        return preptime;
    }

    public void setCooktime(String cooktime) {
        this.cooktime = cooktime;
    }

    public void setCooktimeRaw(String cooktime) {
        this.cookTimeRaw = cooktime;
    }

    public String getCooktimeRaw() {
        return this.cookTimeRaw;
    }

    public String getCooktime() {
        return cooktime;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public int getDifficultyVal() {
        return difficultyVal;
    }

    public void setSimplyfilling(String simplyfilling) {
        this.simplyfilling = simplyfilling;
    }

    public String getSimplyfilling() {
        return simplyfilling;
    }

    public void setInstructions(String[] instructions) {
        this.instructions = instructions;
    }

    public String[] getInstructions() {
        return instructions;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setImages(WWImages images) {
        synchronized(mLock) {
            this.images = images;
        }
    }

    public WWImages getImages() {
        synchronized(mLock) {
            return images;
        }
    }

    public void setIngredients(List<WWIngredient> ingredients) {
        this.ingredients = ingredients;
    }

    public List<WWIngredient> getIngredients() {
        return ingredients;
    }

    /**
     * Static, so this one lock serializes getImages and setImages across all recipe instances.
     */
    private static final Object mLock = new Object();

    /**
     * Returns a cursor positioned on the matching recipe row, or null when db is null, id is not
     * positive, no row matches, or the query throws; a non-null cursor is the caller's to close.
     * The aliased _id column is the name Android's CursorAdapter requires.
     */
    public static Cursor getRecipeFromDb(DatabaseHelper db, int id) {
        Cursor cursor = null;
        String sql = "";
        if ((db != null) && (id > 0)) {
            try {
                sql = "select recipe_id as _id, * from recipe where recipe_id=" + id;
                cursor = db.cursorRawQuery(sql);
                // An empty result is closed here, so a non-null return always has a current row.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Exception ex) {
                Log.e(COMPONENT, "getRecipeFromDb: " + sql, ex);
            }
        }

        return cursor;
    }

    /**
     * Runs the same lookup as getRecipeFromDb but only reports whether a row exists, and closes
     * the cursor on every path; invalid input or a query failure yields false.
     */
    public static boolean isRecipeInDb(DatabaseHelper db, int id) {
        boolean ret = false;
        Cursor cursor = null;
        String sql = "";
        if ((db != null) && (id > 0)) {
            try {
                sql = "select recipe_id as _id, * from recipe where recipe_id=" + id;
                cursor = db.cursorRawQuery(sql);
                if (cursor.moveToFirst()) {
                    ret = true;
                }
            } catch (Exception ex) {
                Log.e(COMPONENT, "isRecipeInDb: " + sql, ex);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }

        return ret;
    }

    /**
     * Turns the current row of a recipe cursor into a WWFoodItem list entry rather than a
     * WWRecipe. It returns null for a null or closed cursor, or when any column read, decryption
     * or number parse fails.
     */
    public static WWFoodItem construct(Cursor c) {
        WWFoodItem item = null;
        if ((c != null) && !c.isClosed()) {
            try {
                item = new WWFoodItem();

                int id = c.getInt(c.getColumnIndex("recipe_id"));
                item.setId(String.valueOf(id));

                // The points column is an encrypted blob. After decryption, the leading characters
                // are dropped, as many as the recipe id has digits: for id 42 and plaintext
                // "423.5", the substring is "3.5".
                String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", c.getBlob(c.getColumnIndex("POINT_PER_SERVING_PV2")));
                String points = tstr.substring(String.valueOf(id).length());
                float pts = Float.parseFloat(points);
                // The cast truncates toward zero, so 3.5 is stored as "3".
                item.setPoints(String.valueOf((int) pts));

                item.setName(c.getString(c.getColumnIndex("recipe_name")));
                item.setIsexpress(false);
                // Marked as a recipe and never express; favorite state comes from a lookup by
                // recipe id.
                item.setFavorite(WWFavorites.isFavoriteRecipe(id));
                item.setRecipe(true);
            } catch (Exception ex) {
                Log.e(COMPONENT, "construct", ex);
                item = null;
            }
        }

        return item;
    }

    /**
     * Short form that keeps only the first large ("_lg.") image URL and numbers the instruction
     * steps.
     */
    public static WWRecipe buildFromXML(Context ctx, String recipexml) {
        return buildFromXML(ctx, recipexml, false);
    }

    /**
     * Any parse failure makes the whole result null, including a missing ingredient Id or
     * ServingCount, or a missing DifficultyLevel. Each nested section is read and then cut from
     * the text so that later lookups on what remains reach the recipe's own tags.
     */
    public static WWRecipe buildFromXML(Context ctx, String recipexml, boolean full) {

        WWRecipe recipe;

        try {
            recipe = new WWRecipe();
            recipe.images = new WWImages();
            // Ingredient entries are taken out of recipexml before any top-level lookup, because
            // each carries its own Id, Name and ServingCount that could otherwise be matched
            // instead of the recipe's.
            String recipeitems = Utils.getXMLElement(recipexml, "RecipeEntryItems");
            if (!recipeitems.equals("")) {
                recipexml = Utils.cutXMLElement(recipexml, "RecipeEntryItems");
            }

            String recipeimages = Utils.getXMLElement(recipexml, "RecipeImages");
            if (!recipeimages.equals("")) {
                recipexml = Utils.cutXMLElement(recipexml, "RecipeImages");
            }
            // Image references are consumed one at a time: each pass reads the first remaining
            // ImageReference and cuts it from recipeimages, ending when none is left.
            String recipeimage = Utils.getXMLElement(recipeimages, "ImageReference");
            if (!recipeimage.equals("")) {
                recipeimages = Utils.cutXMLElement(recipeimages, "ImageReference");
            }
            while (!recipeimage.equals("")) {
                String urlimage = Utils.getXMLElementValue(recipeimage, "ImageUrl");
                if (!full) {
                    // Without full, the first URL containing "_lg." is kept and the rest are
                    // skipped; if no URL contains it, largeurl stays unset.
                    if (urlimage.indexOf("_lg.") != -1) {
                        recipe.images.setLargeurl(urlimage);
                        break; // If not full, that's all we need
                    }
                } else {
                    // When full, the last image URL wins
                    recipe.images.setLargeurl(urlimage);
                }
                recipeimage = Utils.getXMLElement(recipeimages, "ImageReference");
                if (!recipeimage.equals("")) {
                    recipeimages = Utils.cutXMLElement(recipeimages, "ImageReference");
                }
            }

            List<WWIngredient> ingreds = new ArrayList<>();
            // Same read-then-cut loop as for images, one FoodItemEntry per pass.
            String recipeitem = Utils.getXMLElement(recipeitems, "FoodItemEntry");
            if (!recipeitem.equals("")) {
                recipeitems = Utils.cutXMLElement(recipeitems, "FoodItemEntry");
            }
            while (!recipeitem.equals("")) {
                // DefaultPortion is cut first, so the Id, ServingCount and Name read below come
                // from the entry itself rather than from its default portion.
                recipeitem = Utils.cutXMLElement(recipeitem, "DefaultPortion");

                // The ServingSize element is extracted and removed, so its Id and Name supply the
                // portion id and portion name, while the entry's own Id stays the food id.
                String servingsize = Utils.getXMLElement(recipeitem, "ServingSize");
                if (!servingsize.equals("")) {
                    recipeitem = Utils.cutXMLElement(recipeitem, "ServingSize");
                }

                int id = Integer.parseInt(Utils.getXMLElementValue(recipeitem, "Id"));
                String strPortionId = Utils.getXMLElementValue(servingsize, "Id");
                int portionid = 0;
                // A ServingSize without an Id leaves portionid at 0.
                if (strPortionId.length() > 0) {
                    portionid = Integer.parseInt(strPortionId);
                }
                float quantity = Float.parseFloat(Utils.getXMLElementValue(recipeitem, "ServingCount"));
                String servingsize1 = Utils.getXMLElementValue(servingsize, "Name");
                String servingsize2 = (Utils.getXMLElementValue(recipeitem, "ServingCount") + " " + servingsize1);
                // A leading zero is dropped from the count, so "0.5 cup" is shown as ".5 cup".
                if (servingsize2.charAt(0) == '0') {
                    servingsize2 = servingsize2.substring(1);
                }
                String name = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "WWIFoodName"));
                // WWIFoodName is preferred; the plain Name is used when it is empty.
                if (name.equals("")) {
                    name = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "Name"));
                }
                // The label joins manufacturer, brand and name with spaces and is trimmed, so
                // empty leading parts leave no leading blanks.
                String name1 = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "Manufacturer"));
                name1 += " " + Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "BrandName"));
                name1 += " " + name;
                name1 = name1.trim();
                boolean sf = true;
                // Only the exact value "1000" marks the ingredient as satisfying; anything else,
                // including an empty value, gives false.
                String str = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "SatisfactionIndicator"));
                if (!str.equals("1000")) {
                    sf = false;
                }
                WWIngredient ingr = new WWIngredient((servingsize2 + " " + name1), sf, id, portionid, quantity);
                if (full) {
                    // Full parses also set the food item id, taken from the same Id already used
                    // for id.
                    ingr.setFoodItemId(Integer.parseInt(Utils.getXMLElementValue(recipeitem, "Id")));
                }
                ingreds.add(ingr);

                recipeitem = Utils.cutXMLElement(recipeitem, "FoodItem");

                recipeitem = Utils.getXMLElement(recipeitems, "FoodItemEntry");
                if (!recipeitem.equals("")) {
                    recipeitems = Utils.cutXMLElement(recipeitems, "FoodItemEntry");
                }
            }

            recipe.ingredients = ingreds;

            // CourseList is removed so that the Id and Name lookups below are not matched inside
            // it.
            recipexml = Utils.cutXMLElement(recipexml, "CourseList");

            recipe.recipeid = Utils.getXMLElementValue(recipexml, "Id");
            recipe.title = Utils.stripCDATA(Utils.getXMLElementValue(recipexml, "Name"));
            recipe.servings = Utils.getXMLElementValue(recipexml, "ServingCount");
            recipe.setRecordDate(Utils.getXMLElementValue(recipexml, "LastUpdateDate"));

            // Points
            // PointsValue (old) or PointsValuePV2 (new) hold the points value.
            // If the old value is 0 and the new one isn't, use the new one.
            // IsPV2Converted tells us which version is the newest.
            recipe.setPoints(Utils.getXMLElementValue(Utils.getXMLElement(recipexml, "PointsValue"), "Value"));
            // Example: PointsValue "0" and PointsValuePV2 "4" give "4". PointsValue "5" stays "5"
            // unless IsPV2Converted is "True", which forces the PV2 value even when that value is
            // "0" or empty.
            String ttstr = Utils.getXMLElementValue(Utils.getXMLElement(recipexml, "PointsValuePV2"), "Value");
            if (recipe.getPoints().equals("0") && !ttstr.equals("0")) {
                recipe.setPoints(ttstr);
            }
            // Now look at IsPV2Converted
            String tstr = Utils.getXMLElementValue(recipexml, "IsPV2Converted");
            if (!tstr.equals("")) {
                if (tstr.equals("True")) {
                    recipe.setPoints(ttstr);
                }
            }
            recipe.setServings(Utils.getXMLElementValue(recipexml, "NumberOfServings"));
            recipe.setPreptimeRaw(Utils.getXMLElementValue(recipexml, "PrepTime"));
            // The raw PrepTime is kept alongside its TimeToStr display form; cook time follows the
            // same pattern below.
            recipe.setPreptime(WWAddTrackerRecipe.TimeToStr(recipe.getPreptimeRaw()));
            recipe.setCooktimeRaw(Utils.getXMLElementValue(recipexml, "CookTime"));
            recipe.setCooktime(WWAddTrackerRecipe.TimeToStr(recipe.getCooktimeRaw()));
            String diff = Utils.getXMLElementValue(recipexml, "DifficultyLevel");
            // An empty or non-numeric DifficultyLevel throws here, and the parse then returns
            // null. The number picks a localized label through Globals.getDifficultyId, and this
            // is the one place ctx is used.
            recipe.difficultyVal = Integer.parseInt(diff);
            recipe.setDifficulty(ctx.getString(Globals.getDifficultyId(recipe.difficultyVal)));
            recipe.setDescription(Utils.stripCDATA(Utils.getXMLElementValue(recipexml, "Description")));
            recipe.setDescription(Utils.stripCDATA(Utils.getXMLElementValue(recipexml, "Description")));
            // Only the exact text "True" sets member food, which later decides which host serves
            // relative image URLs.
            if (Utils.getXMLElementValue(recipexml, "IsMemberFood").equals("True")) {
                recipe.setMemberFood(true);
            }

            String instructions = Utils.getXMLElementValue(recipexml, "Instructions");
            List<String> insts = new ArrayList<>();
            int row = 1;
            // Each pass reads the first remaining String element and cuts it, stopping when no
            // opening tag is left. Without full, each step is prefixed with its 1-based number, so
            // the second step becomes "2. " followed by its text.
            while (instructions.indexOf("<String>") != -1) {
                String inst = Utils.stripCDATA(Utils.getXMLElementValue(instructions, "String"));
                if (!full) {
                    inst = row + ". " + inst;
                    row++;
                }
                insts.add(inst);
                instructions = Utils.cutXMLElement(instructions, "String");
            }
            // No String elements gives an empty array, unlike the database load, which stores one
            // empty string.
            recipe.instructions = new String[insts.size()];
            recipe.instructions = insts.toArray(recipe.instructions);
            recipe.note = Utils.stripCDATA(Utils.getXMLElementValue(recipexml, "Note"));

        } catch (Exception ex) {
            Log.e("WWRecipe", "buildFromXML", ex);
            recipe = null;
        }

        return recipe;
    }

    /**
     * loadFullRecipeFromDB
     *
     * Load the recipe from our locally stored database
     */
    public static WWRecipe loadFullRecipeFromDB(DatabaseHelper db, int id) {

        // Returns null when there is no non-obsolete recipe row with a matching difficulty level,
        // or when any query or column read throws; a null db also ends in the catch and returns
        // null.
        WWRecipe recipe = null;
        Cursor cursor = null;

        try {
            // Because of the inner join on difficulty_level, a recipe whose difficulty_level_id
            // has no match is treated as absent.
            String sqlStr = "select T1.recipe_name,T1.recipe_desc,T2.difficulty_level_desc,T1.no_of_serving,T1.POINT_PER_SERVING_PV2,T1.cook_time,T1.prep_time,T1.lg_image_url,T1.is_core,T1.note,T1.image_url,T1.lg_image_url,T1.sm_image_url,T1.xlarge_image_url from recipe T1, difficulty_level T2 where T1.recipe_id="+id+" and T1.obsolete_flag<>'Y' and T1.difficulty_level_id=T2.difficulty_level_id";
            cursor = db.cursorRawQuery(sqlStr);
            if (cursor.moveToFirst()) {
                recipe = new WWRecipe();
                recipe.setRecipeid(String.valueOf(id));
                recipe.setTitle(cursor.getString(cursor.getColumnIndex("recipe_name")));
                recipe.setDescription(cursor.getString(cursor.getColumnIndex("recipe_desc")));
                recipe.setDifficulty(cursor.getString(cursor.getColumnIndex("difficulty_level_desc")));
                recipe.setServings(cursor.getString(cursor.getColumnIndex("no_of_serving")));
                // Same decrypt-and-strip step as construct, but here the points stay as the
                // decimal string without truncation.
                String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", cursor.getBlob(cursor.getColumnIndex("POINT_PER_SERVING_PV2")));
                recipe.setPoints(tstr.substring(String.valueOf(id).length()));
                recipe.setCooktime(cursor.getString(cursor.getColumnIndex("cook_time")));
                recipe.setPreptime(cursor.getString(cursor.getColumnIndex("prep_time")));
                // The link is built from the feed host and the id, not read from the row.
                recipe.setLink("http://" + DataHosts.getWWFeedHost() + "/food/rcp/index.aspx?recipeid=" + id);
                recipe.setIsCore(cursor.getInt(cursor.getColumnIndex("is_core")) == 1);
                recipe.setNote(cursor.getString(cursor.getColumnIndex("note")));
                recipe.images = new WWImages();
                recipe.images.setSmallurl(cursor.getString(cursor.getColumnIndex("sm_image_url")));
                recipe.images.setMediumurl(cursor.getString(cursor.getColumnIndex("image_url")));
                recipe.images.setLargeurl(cursor.getString(cursor.getColumnIndex("lg_image_url")));
                recipe.images.setXlargeurl(cursor.getString(cursor.getColumnIndex("xlarge_image_url")));
            }

            // Closed before the early return, so the header cursor is not left open when nothing
            // was found.
            cursor.close();

            if (recipe == null) return null;

            // Instructions:
            sqlStr = "select T1.inst_name from recipe_instruction T1 where T1.recipe_id="+id+" and T1.obsolete_flag<>'Y' order by T1.inst_seq";
            // Steps come back in inst_seq order, skipping obsolete ones; an empty result stores
            // one empty string, so callers always get at least one element.
            cursor = db.cursorRawQuery(sqlStr);
            List<String> insts = new ArrayList<>();
            while (cursor.moveToNext()) {
                insts.add(cursor.getString(0));
            }
            cursor.close();
            if (insts.size()>0) {
                recipe.instructions = new String[insts.size()];
                recipe.instructions = insts.toArray(recipe.instructions);
            }
            else {
                recipe.instructions = new String[] {""};
            }

            // Ingredients:
            sqlStr = "select T1.qty,T1.portion_id,T1.note,T2.wwi_food_item_name,T2.food_item_name,T2.satisfaction_indicator,ltrim(ifnull(T3.manufacturer_desc,\"\")||case ifnull(T2.brand_name,\"\") when \"\" then \"\" else \" \"||T2.brand_name end||case T2.wwi_food_item_name when \"\" then \"\" else \" \"||T2.wwi_food_item_name end),T1.food_item_id,FPD.portion_name  from recipe_ingradient T1,food_item T2 LEFT OUTER JOIN food_manufacturer T3 on T2.manufacturer_id=T3.manufacturer_id, food_portion FP ,food_portion_def FPD where T1.recipe_id="+id+" and T1.obsolete_flag<>'Y' and T2.obsolete_flag<>'Y' and T1.food_item_id=T2.food_item_id  AND FP.food_item_id=T1.food_item_id AND FP.portion_id=T1.portion_id AND FP.portion_type_id=FPD.portion_type_id order by T1.ingra_seq";
            // Column 6 is a display label built in SQL from manufacturer, brand and WWI food name,
            // skipping empty parts. The joins on food_portion and food_portion_def leave out any
            // ingredient whose portion has no definition, and rows come back in ingra_seq order.
            cursor = db.cursorRawQuery(sqlStr);
            WWIngredient ingr;
            while (cursor.moveToNext()) {

                float qty = cursor.getFloat(0);

                String desc = "";
                // If the quantity cannot be rendered as a fraction string, the description stays
                // empty and the ingredient is still added.
                try {
                    desc = WWAddTrackerRecipe.getIngredientStringFrac(qty)
                            + " "+cursor.getString(cursor.getColumnIndex("portion_name"));
                } catch (Exception ignored) {

                }

                String tmpstr = cursor.getString(6);
                // Column 5 is satisfaction_indicator; as in the XML path, only 1000 marks the
                // ingredient as satisfying.
                ingr = new WWIngredient((desc+" "+tmpstr), (cursor.getInt(5) == 1000));
                ingr.setPortionId(cursor.getInt(cursor.getColumnIndex("portion_id")));
                ingr.setQuantity(cursor.getFloat(cursor.getColumnIndex("qty")));
                ingr.setNote(cursor.getString(cursor.getColumnIndex("note")));
                ingr.setId(cursor.getInt(cursor.getColumnIndex("food_item_id")));
                recipe.ingredients.add(ingr);
            }
            cursor.close();

        } catch (Exception e) {
            Log.e(COMPONENT, "loadFullRecipeFromDB exception; ", e);
            recipe = null;
        } finally {
            // Closes whichever cursor was open when an exception was thrown.
            if (cursor != null)
                cursor.close();
        }

        return recipe;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public String getXml() {
        return xml;
    }

    public boolean isCore() {
        return isCore;
    }

    public void setIsCore(boolean val) {
        this.isCore = val;
    }

    public void setRecordDate(String date) {
        recordDate = date;
    }

    public String getRecordDate() {
        return recordDate;
    }

    /**
     * Compact one-line summary for logs.
     */
    @Override
    public String toString() {
        return "id="+this.recipeid+";title="+this.title+";points="+this.points+";recordDate="+this.recordDate;
    }

    /**
     * Encodes through Utils.encodeUnicode, then deletes a fixed video-link phrase wherever it
     * occurs in the text.
     */
    public static String prettyInstruction(String str) {
        String ret = Utils.encodeUnicode(str);
        ret = ret.replace("*To watch a video of this technique,", "");
        return ret;
    }

    public boolean isMemberFood() {
        return isMemberFood;
    }

    public void setMemberFood(boolean val) {
        isMemberFood = val;
    }

    /**
     * Looks in three places in order: the in-memory bitmap, the database image cache (slot 1 for
     * this recipe id), and finally a download. It returns the first hit or null. A download
     * happens only when the web service instance exists and checkStatus reports it reachable, and
     * a downloaded image is written back to the cache.
     */
    public Bitmap loadLargeBitmap(Context ctx) {
        Bitmap toShow = null;
        boolean inCache = false;

        try {
            // See if it's in memory:
            if (getImages() != null) {
                toShow = getImages().getLargebmp();
            }

            // It's not, check cache:
            if (toShow == null) {
                // recipeid must parse as an integer; otherwise the exception is logged and null is
                // returned.
                toShow = WWWebServices.getImageFromDatabase(Integer.parseInt(recipeid), 1);
                if (toShow != null) {
                    inCache = true;
                }
            }

            // It's not in cache, let's check if web is accessible
            if ((toShow == null) && (WWApplication.getInstanceWS() != null) && (WWApplication.getInstanceWS().checkStatus(ctx))) {
                String imageurl = getImages().getLargeurl();
                Log.d(COMPONENT, "Recipe image URL="+imageurl);
                if ((imageurl != null) && (imageurl.length() > 0)) {
                    // Relative URLs get a host prefix: the community service host for member food,
                    // the feed host otherwise.
                    if (imageurl.startsWith("/")) {
                        if (isMemberFood()) {
                            imageurl = "http://" + DataHosts.getCommServiceHost() + imageurl;
                        } else {
                            imageurl = "http://" + DataHosts.getWWFeedHost() + imageurl;
                        }
                    }
                    toShow = HTTPUtils.DownloadImage(imageurl);
                    if (toShow != null) {
                        // add it to the cache
                        if (!inCache) {
                            WWWebServices.writeImageToDatabase(Integer.parseInt(recipeid), 1, toShow);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, including a null image set when the URL is read, is logged, and the
            // bitmap found so far, possibly null, is returned.
            Log.e(COMPONENT, "loadLargeBitmap exception", ex);
        }

        return toShow;
    }
}
