/*
 * Holds a meal's flags, serving details and food item list, and offers two static helpers that
 * read meals from the local database. getMealFromDb runs a query for one meal id and returns an
 * open Cursor already moved to its row, or null. construct then reads that row into a WWFoodItem,
 * decrypting the stored point value and marking the item as a meal. The cursor from the first goes
 * into the second, and the caller closes it afterwards.
 */
package com.belvarex.mobile.classes;

import android.database.Cursor;
import android.util.Log;

import com.belvarex.library.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class WWMeal extends WWItem {

    /**
     * Log tag used by both static helpers.
     */
    public static final String COMPONENT = "WWMeal";

    private boolean isexpress = false;
    private boolean memberFood = false;
    private String timeday = "";
    private String servingsize = "";
    private String servingsizeid = "";
    private String servingcount = "";
    private boolean filling = false;
    private boolean core = false;
    private boolean zeropoint = false;
    private String satisfactionindicator = "";
    /**
     * Starts empty; setFoodItems swaps in the caller's list itself, so later changes through
     * either reference show up in both.
     */
    private List<WWFoodItem> FoodItems = new ArrayList<WWFoodItem>();

    public void setIsexpress(boolean isexpress)
    {
        this.isexpress = isexpress;
    }

    public boolean isIsexpress()
    {
        return isexpress;
    }

    public void setMemberFood(boolean memberFood) {
        this.memberFood = memberFood;
    }

    public boolean isMemberFood() {
        return this.memberFood;
    }

    public void setTimeday(String timeday) {
        this.timeday = timeday;
    }

    public String getTimeday() {
        return this.timeday;
    }

    public void setServingsize(String servingsize) {
        this.servingsize = servingsize;
    }

    public String getServingsize() {
        return this.servingsize;
    }

    public void setServingsizeid(String servingsizeid) {
        this.servingsizeid = servingsizeid;
    }

    public String getServingsizeid() {
        return this.servingsizeid;
    }

    public void setServingcount(String servingcount) {
        this.servingcount = servingcount;
    }

    public String getServingcount() {
        return this.servingcount;
    }

    public void setFilling(boolean filling) {
        this.filling = filling;
    }

    public boolean isFilling() {
        return this.filling;
    }

    public void setZeropoint(boolean zeropoint) {
        this.zeropoint = zeropoint;
    }

    public boolean isZeropoint() {
        return this.zeropoint;
    }

    public void setCore(boolean core) {
        this.core = core;
    }

    public boolean isCore() {
        return this.core;
    }

    public void setSatisfactionindicator(String satisfactionindicator) {
        this.satisfactionindicator = satisfactionindicator;
    }

    public String getSatisfactionindicator() {
        return this.satisfactionindicator;
    }

    public void setFoodItems(List<WWFoodItem> mFoodItems) {
        this.FoodItems = mFoodItems;
    }

    public List<WWFoodItem> getFoodItems() {
        return this.FoodItems;
    }

    /**
     * Returns null when db is null, when id is 0 or negative, or when the query finds no row; in
     * the no-row case the cursor is closed first so it is not left open. A non-null result sits on
     * its first row and is the caller's to close. Errors are logged together with the statement
     * text.
     */
    public static Cursor getMealFromDb(DatabaseHelper db, int id){
        Cursor result = null;
        if(db != null && id > 0) {
            String statement = "";
            try {
                statement = "select meal_id as _id, * from meal where meal_id=" + id;
                result = db.cursorRawQuery(statement);
                if (!result.moveToFirst()) {
                    result.close();
                    result = null;
                }
            } catch (Exception e) {
                Log.e(COMPONENT, "getMealFromDb: " + statement, e);
            }
        }
        return result;
    }

    /**
     * Reads the current row without moving the cursor, so it expects a cursor already on a row,
     * such as one from getMealFromDb. A null or closed cursor gives null. Any failure, such as a
     * missing column or unparsable decrypted text, is logged and also gives null instead of a
     * half-filled object.
     */
    public static WWFoodItem construct(Cursor cur){
        WWFoodItem meal = null;
        if(cur != null && !cur.isClosed()) {
            try{
                meal = new WWFoodItem();
                int id = cur.getInt(cur.getColumnIndex("meal_id"));
                meal.setId(String.valueOf(id));
                // the decrypted value is the meal id followed by the points
                String tstr = SimpleCrypto.decrypt("cXOmaWQb32oP?GQFazIbtz", cur.getBlob(cur.getColumnIndex("PV2_POINT_VALUE")));
                // Drops the id prefix by its digit count: for id 42 and decrypted text 4212.5, the
                // first two characters go, leaving 12.5.
                String points = tstr.substring(String.valueOf(id).length());
                float pts = Float.parseFloat(points);
                // The int cast truncates toward zero, so 12.5 is stored as the string 12.
                meal.setPoints(String.valueOf((int)pts));
                meal.setName(cur.getString(cur.getColumnIndex("meal_name")));
                int satisfactonIndex = cur.getInt(cur.getColumnIndex("SATISFACTION_INDICATOR"));
                // Only the exact value 1000 marks the meal as filling; every other value,
                // including 0, clears the flag.
                if (satisfactonIndex == 1000) meal.setFilling(true);
                else meal.setFilling(false);
                // Items built here are never express and always flagged as meals; favorite status
                // comes from WWFavorites for the same numeric id.
                meal.setIsexpress(false);
                meal.setMeal(true);
                meal.setFavorite(WWFavorites.isFavoriteMeal(id));
            }
            catch(Exception e){
                Log.e(COMPONENT, "construct", e);
				meal = null;
            }			
        }
        return meal;
    }
}
