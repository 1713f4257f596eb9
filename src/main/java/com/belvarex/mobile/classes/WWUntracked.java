/*
 * Saves an entry made while offline. It serializes the web service id followed by the entry object
 * into a byte array, inserts that blob with the current time and Globals.Username into the
 * untracked table through the content resolver, and then calls
 * WWUntrackedItems.UpdatePrefsIfNeeded. addOffline returns true only when every step ran without
 * an exception; failures are logged.
 */
package com.belvarex.mobile.classes;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.belvarex.library.ThreadSafeDbProvider;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.viewcontrollers.WWUntrackedItems;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class WWUntracked {
    public static final String COMPONENT = "WWUntracked";

    public static final int ADDED_UNTRACKED = 6060;

    /**
     * Each type carries a fixed int from 0 to 4, returned by getValue.
     */
    public enum UntrackedType {
        MEAL(0),
        RECIPE(1),
        FOOD(2),
        ACTIVITY(3),
        QUICK(4);

        private int val;

        UntrackedType(int val) {   //constructor
            this.val = val;
        }

        public int getValue() {
            return val;
        }
    }

    public static boolean addOffline(Context ctx, UntrackedType type, int wsid, Object obj) {
        boolean ret = false;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // The id is written before the object, so a reader must call readInt before
            // readObject.
            oos.writeInt(wsid);

            // Only these four entry classes are written. Any other obj, including null, produces a
            // blob holding just the id.
            if (obj instanceof MealItemEntry) {
                MealItemEntry entry = (MealItemEntry) obj;
                oos.writeObject(entry);
            } else if (obj instanceof ActivityItemEntry) {
                ActivityItemEntry entry = (ActivityItemEntry) obj;
                oos.writeObject(entry);
            } else if (obj instanceof FoodItemEntry) {
                FoodItemEntry entry = (FoodItemEntry) obj;
                oos.writeObject(entry);
            } else if (obj instanceof RecipeItemEntry) {
                RecipeItemEntry entry = (RecipeItemEntry) obj;
                oos.writeObject(entry);
            }

            // Closing flushes the ObjectOutputStream's buffer into baos. Without it, toByteArray
            // could return an incomplete blob.
            oos.close();

            ContentValues cv = new ContentValues();
            cv.put("item", baos.toByteArray());
            cv.put("timestamp", System.currentTimeMillis());
            cv.put("username", Globals.Username);
            cv.put("INTERNAL_REPLACE", true);

            ctx.getContentResolver().insert(ThreadSafeDbProvider.CONTENT_URI_UNTRACKED_TABLE, cv);

            WWUntrackedItems.UpdatePrefsIfNeeded(ctx, WWApplication.getDatabase());

            ret = true;
        } catch (Exception ex) {
            Log.e(COMPONENT, "addOffline", ex);
        }

        return ret;
    }
}
