/*
 * Models a food list item and builds it from the local database. getFoodFromDb queries one
 * non-obsolete food item and leaves the Cursor on its first row. construct then reads that row,
 * decrypts the stored points, builds the display name through WWFindSearch.getFoodName and checks
 * favorites. construct leaves the remaining fields at their defaults: strings are empty or null,
 * and booleans are false except pv2, which starts true.
 */
package com.belvarex.mobile.classes;

import android.database.Cursor;
import android.util.Log;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.mobile.viewcontrollers.WWFindSearch;

public class WWFoodItem extends WWItem {
  public static final String COMPONENT = "WWFoodItem";
  private boolean isexpress = false;
  private boolean memberFood = false;
  private String timeday = ""; 
  private String servingsize = ""; 
  private String servingsizeid = ""; 
  private String servingcount = "";
  private boolean meal = false;
  private boolean recipe = false;
  private boolean filling = false;
  private boolean core = false;
  private boolean zeropoint = false;
  private boolean obsolete = false;
  private String satisfactionindicator = "";
  private String fat;
  private String fiber;
  private String carbs;
  private String protein;
  private String alcohol;
  private String sugaralcohol;
  private boolean pv2 = true;
  private String quantity;
  private int portion_id;

  public void setIsexpress(boolean isexpress) {
    this.isexpress = isexpress;
  }

  /**
   * @deprecated Use isExpress() instead.
   */
  @Deprecated
  public boolean isIsexpress() {
    return isexpress;
  }

  /**
   * Returns the same value as the deprecated isIsexpress.
   */
  public boolean isExpress() {
    return isexpress;
  }

  public void setMemberFood(boolean val) {
	  this.memberFood = val;
  }

  public boolean isMemberFood() {
    return memberFood;
  }

  public void setTimeday(String timeday) {
    this.timeday = timeday;
  }

  public String getTimeday() {
    return timeday;
  }

  public void setServingsize(String servingsize) {
    this.servingsize = servingsize;
  }

  public String getServingsize() {
    return servingsize;
  }

  public void setServingcount(String servingcount) {
    this.servingcount = servingcount;
  }

  public String getServingcount() {
    return servingcount;
  }

  public void setRecipe(boolean val) {
    this.recipe = val;
  }
  public boolean isRecipe() {
    return this.recipe;
  }

  public void setMeal(boolean val) {
    this.meal = val;
  }
  public boolean isMeal() {
    return this.meal;
  }

  public void setFilling(boolean val) {
    this.filling = val;
  }
  public boolean isFilling() {
    return this.filling;
  }

  public void setCore(boolean core) {
    this.core = core;
  }
  public boolean isCore() {
    return this.core;
  }

  public void setZeropoint(boolean zeropoint) {
    this.zeropoint = zeropoint;
  }
  public boolean isZeropoint() {
    return this.zeropoint;
  }

  public void setSatisfactionindicator(String satisfactionindicator) {
    this.satisfactionindicator = satisfactionindicator;
  }

  public String getSatisfactionindicator() {
    return satisfactionindicator;
  }

  public void setServingsizeid(String servingsizeid) {
    this.servingsizeid = servingsizeid;
  }

  public String getServingsizeid() {
    return servingsizeid;
  }

  public void setFat(String fat) {
    this.fat = fat;
  }

  public String getFat() {
    return fat;
  }

  public void setFiber(String fiber) {
    this.fiber = fiber;
  }

  public String getFiber() {
    return fiber;
  }

  public void setCarbs(String carbs) {
    this.carbs = carbs;
  }

  public String getCarbs() {
    return carbs;
  }

  public void setProtein(String protein) {
    this.protein = protein;
  }

  public String getProtein() {
    return protein;
  }

  public void setPV2(boolean bool) {
    this.pv2 = bool;
  }
  public boolean isPV2() {
    return pv2;
  }
    
  /**
   * Returns null when db is null, when id is 0 or negative, or when no row matches, including rows
   * whose obsolete_flag is not 'N'. A cursor with no row is closed here; the caller closes any
   * cursor that is returned.
   */
  public static Cursor getFoodFromDb(DatabaseHelper db, int id) {
    Cursor c = null;
    if (db != null && id > 0) {
      String sql = "";
      try    {        
        // The left join keeps food items that have no manufacturer and gives them a null
        // manufacturer_desc. food_item_id is also exposed as _id, the column name that Android's
        // CursorAdapter requires.
        sql = "select fi.food_item_id as _id, fi.*, fm.manufacturer_desc from food_item fi " +
                              "left join food_manufacturer fm ON (fm.manufacturer_id=fi.manufacturer_id) " +
                              "where fi.obsolete_flag='N' and food_item_id=" + id;        
        c = db.cursorRawQuery(sql);
        if (!c.moveToFirst()) {
          c.close();
          c = null;
        }
      } catch (Exception ex) {
        Log.e(COMPONENT, "getFoodFromDb: " + sql, ex);
      }
    }
    return c;
  }
  
  /**
   * Expects the cursor to be on a row, as getFoodFromDb leaves it. Returns null for a null or
   * closed cursor, and also when any step throws, for example decryption or number parsing; the
   * error is logged first.
   */
  public static WWFoodItem construct(Cursor c) {
    WWFoodItem i = null;
    if (c != null && !c.isClosed()) {
      try    {
        i = new WWFoodItem();
        int id = c.getInt(c.getColumnIndex("food_item_id"));
        i.setId(String.valueOf(id));          
        // the decrypted value is the item id followed by the points
        String tstr = SimpleCrypto.decrypt("SMASH_KEY_PLACEHOLDER", c.getBlob(c.getColumnIndex("pv2_point_off")));
        // Drops as many leading characters as the id has digits. For id 123 and a decrypted
        // "1234.5", points becomes "4.5".
        String points = tstr.substring(String.valueOf(id).length());
        float pts = Float.parseFloat(points);
        // Passes the brand, the manufacturer and both item-name columns to
        // WWFindSearch.getFoodName, which builds the display name. manufacturer_desc may be null
        // because of the left join.
        String name = WWFindSearch.getFoodName(c.getString(c.getColumnIndex("brand_name")), 
                                c.getString(c.getColumnIndex("manufacturer_desc")), 
                                c.getString(c.getColumnIndex("wwi_food_item_name")), 
                                c.getString(c.getColumnIndex("food_item_name")));
        // The cast truncates toward zero, so the 4.5 from the example above is stored as "4".
        i.setPoints(String.valueOf((int)pts));
        i.setName(name);
        i.setIsexpress(false);
        // Filling is true only when the column equals exactly 1000; any other value, including 0,
        // gives false.
        i.setFilling(c.getInt(c.getColumnIndex("satisfaction_indicator"))==1000);
        // The favorite lookup uses the int id, not the string stored through setId.
        i.setFavorite(WWFavorites.isFavoriteFood(id));
      } catch (Exception ex) {
        Log.e(COMPONENT, "construct", ex);
        // Discards the partly filled item, so a failure returns null rather than an item missing
        // its points or name.
        i = null;
      }
    }
    return i;
  }  
    
  public void setObsolete(boolean val) {
    this.obsolete = val;
  }
  
  public boolean isObsolete() {
    return obsolete;
  }

  public void setAlcohol(String alcohol) {
    this.alcohol = alcohol;
  }

  public String getAlcohol() {
    return alcohol;
  }

  public void setSugaralcohol(String sugaralcohol) {
    this.sugaralcohol = sugaralcohol;
  }

  public String getSugaralcohol() {
    return sugaralcohol;
  }

  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }

  public String getQuantity() {
    return quantity;
  }

  public void setPortion_id(int portion_id) {
    this.portion_id = portion_id;
  }

  public int getPortion_id() {
    return portion_id;
  }

  
  
  
}
