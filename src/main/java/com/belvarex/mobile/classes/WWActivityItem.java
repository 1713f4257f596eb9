/*
 * Loads one exercise row from the local database and turns it into a list item. getActivityFromDb
 * returns a Cursor already on its first row, and construct reads that row into a new
 * WWActivityItem, so they are meant to be called in that order. The caller closes the cursor
 * afterwards.
 */
package com.belvarex.mobile.classes;

import android.database.Cursor;
import android.util.Log;

import com.belvarex.library.DatabaseHelper;

public class WWActivityItem extends WWItem {
  public static final String COMPONENT = "WWActivityItem";
  private boolean isexpress; 
  private String duration;
  private String intensity;
  
  public void setIsexpress(boolean isexpress) {
    this.isexpress = isexpress;
  }

  public boolean isIsexpress() {
    return isexpress;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public String getDuration() {
    return duration;
  }

  /**
   * Returns null when db is null, when id is 0 or negative, or when no row matches; a cursor with
   * no row is closed here. Any exception is logged together with the SQL text.
   */
  public static Cursor getActivityFromDb(DatabaseHelper db, int id) {
    Cursor c = null;
    if (db != null && id > 0) {
      String sql = "";
      try    {        
        sql = "select * from exercise where exer_id=" + id;
        c = db.cursorRawQuery(sql);
        if (!c.moveToFirst()) {
          c.close();
          c = null;
        }
      } catch (Exception ex) {
        Log.e(COMPONENT, "getActivityFromDb: " + sql, ex);
      }
    }
    return c;
  }
  
  /**
   * Expects the cursor to be on a row, as getActivityFromDb leaves it, and returns null for a null
   * or closed cursor.
   */
  public static WWActivityItem construct(Cursor c) {
    WWActivityItem i = null;
    if (c != null && !c.isClosed()) {
      i = new WWActivityItem();
      int id = c.getInt(c.getColumnIndex("exer_id"));
      i.setId(String.valueOf(id));
      // Points come from the intensity_id column, read as a float and truncated toward zero, so
      // 2.9 becomes "2".
      i.setPoints(String.valueOf((int)c.getFloat(c.getColumnIndex("intensity_id"))));
      i.setName(c.getString(c.getColumnIndex("exer_name")));
      i.setIsexpress(false);
      i.setFavorite(WWFavorites.isFavoriteActivity(id));
    }
    return i;
  }

   
  public void setIntensity(String intensity) {
    this.intensity = intensity;
  }

  public String getIntensity() {
    return intensity;
  }
}
