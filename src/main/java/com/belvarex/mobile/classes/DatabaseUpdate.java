/*
 * Runs as a background task that pages through the food web service for recipe records changed
 * since the stamp saved in db_version, then advances that stamp and records the run time in shared
 * preferences. run reads the stamp, builds a SearchEntry and calls getUpdates. getUpdates posts
 * one request per page and hands each response stream to RecipeUpdatesSAXParser. insertRecipeItem
 * turns one WWRecipe into ingredient, instruction and recipe rows written in a single bulkInsert,
 * and saves that recipe's record date in the static lastItemDate that run later persists. The
 * counters and lastItemDate are static, so they are shared by all instances and carry over between
 * runs in one process.
 */
package com.belvarex.mobile.classes;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.belvarex.library.HTTPUtils;
import com.belvarex.library.ThreadSafeDbProvider;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/*
Class to download all available recipes from webservice and store all recipes into the database
*/
public class DatabaseUpdate implements Runnable {
    public static final String COMPONENT = "DatabaseUpdate";

    /**
     * Record date of the most recently stored recipe. While it is empty, run leaves db_version
     * unchanged. It is set by insertRecipeItem and setLastDateEntered.
     */
    private static String lastItemDate = "";
    /**
     * Counts every non-null recipe passed to insertRecipeItem. blankCount counts those skipped for
     * a blank record date. Both values are only logged, at the end of run.
     */
    private static int totalCount = 0;
    private static int blankCount = 0;

    private Context ctx;

    public DatabaseUpdate(Context _ctx) {
        ctx = _ctx;
    }

    /**
     * Builds one recipe_ingradient row per ingredient. Returns null if any food item id has no
     * food_item row or any step throws, and insertRecipeItem then writes nothing for that recipe.
     * An empty list yields an empty array.
     */
    private static ContentValues[] insertIngredients(Context _ctx, int _recipe, List<WWIngredient> _ingr) {
        ContentValues ret[] = new ContentValues[_ingr.size()];
        int retCount = 0;
        try {
            Iterator<WWIngredient> itr = _ingr.iterator();
            while (itr.hasNext()) {
                WWIngredient ingr = itr.next();
                Cursor curse = null;
                try {
                    // The id goes through String.valueOf and trim, so a value with stray
                    // whitespace still parses. A non-numeric id throws and makes the whole result
                    // null.
                    long foodItemId = Long.parseLong(String.valueOf(ingr.getFoodItemId()).trim());
                    curse = WWApplication.getDatabase().cursorRawQuery("select food_item_id from food_item where food_item_id=" + foodItemId);

                    // Dropping the partly filled array and breaking stops at the first unknown
                    // food item; the finally block still closes the cursor.
                    if (curse.getCount() == 0) {
                        Log.d(DatabaseUpdate.COMPONENT, "food item not found for " + ingr.toString());

                        ret = null;
                        break;
                    }
                    ContentValues cvIngred = new ContentValues();

                    cvIngred.put("recipe_id", _recipe);
                    cvIngred.put("qty", ingr.getQuantity());
                    int portion = ingr.getPortionId();
                    // A portion id of 0 is stored as 1, while any other value is kept as given.
                    if (portion == 0) portion = 1;
                    cvIngred.put("portion_id", portion);
                    cvIngred.put("food_item_id", ingr.getFoodItemId());
                    cvIngred.put("obsolete_flag", "N");
                    cvIngred.put("note", ingr.getNote());

                    // metadata
                    cvIngred.put("INTERNAL_REPLACE", true);
                    cvIngred.put("__TABLE_NAME__", "recipe_ingradient");

                    ret[retCount++] = cvIngred;
                } finally {
                    if (curse != null) curse.close();
                }
            }
        } catch (Exception ex) {
            Log.d(DatabaseUpdate.COMPONENT, "insertIngredients failed: ", ex);
            ret = null;
        }
        return ret;
    }

    /**
     * Same shape as insertIngredients: one recipe_instruction row per string, in array order.
     * Returns null if a step throws.
     */
    private static ContentValues[] insertInstructions(Context _ctx, int _recipe, String[] _inst) {
        ContentValues ret[] = new ContentValues[_inst.length];
        int retCount = 0;
        try {
            for (String value : _inst) {
                ContentValues cvInst = new ContentValues();

                cvInst.put("recipe_id", _recipe);
                cvInst.put("inst_name", value);
                cvInst.put("obsolete_flag", "N");

                // metadata
                cvInst.put("INTERNAL_REPLACE", true);
                cvInst.put("__TABLE_NAME__", "recipe_instruction");

                ret[retCount++] = cvInst;
            }
        } catch (Exception ex) {
            Log.d(DatabaseUpdate.COMPONENT, "insertInstructions failed: ", ex);
            ret = null;
        }
        return ret;
    }

    public static boolean insertRecipeItem(Context _ctx, WWRecipe _recipe) {
        boolean ret = false;
        // The do/while(false) lets each check break straight to the single return, and ret stays
        // false unless a branch sets it.
        do {
            // Protect against bad data
            if (_recipe == null) break;
            totalCount++;

            // Records with a blank record date are counted and skipped
            if (_recipe.getRecordDate().equals("0001-01-01T00:00:00")) {
                blankCount++;
                ret = true;
                break;
            }

            try {
                // Check to see if we got all the information
                ContentValues[] cvIngred = insertIngredients(_ctx, Integer.parseInt(_recipe.getRecipeid()), _recipe.getIngredients());
                if (cvIngred == null) {
                    Log.d(DatabaseUpdate.COMPONENT, "ingredients CV is null, aborting");
                    break;
                }
                ContentValues[] cvInst = insertInstructions(_ctx, Integer.parseInt(_recipe.getRecipeid()), _recipe.getInstructions());
                if (cvInst == null) {
                    Log.d(DatabaseUpdate.COMPONENT, "instructions CV is null, aborting");
                    break;
                }

                // Check for duplications and update as appropriate
                boolean replace = false;
                Cursor curse = WWApplication.getDatabase().cursorRawQuery("select * from recipe where recipe_id=" + Integer.parseInt(_recipe.getRecipeid()));
                // Finding an existing recipe row only adds the replace flag to the new recipe row;
                // the rest of what is written stays the same.
                if (curse.moveToFirst() == true) replace = true;
                curse.close();

                // Collect all the parsed results for the database
                ContentValues cvs[] = new ContentValues[cvIngred.length + cvInst.length + 1];
                int currentcv = 0;
                for (ContentValues cv : cvIngred) cvs[currentcv++] = cv;
                for (ContentValues cv : cvInst) cvs[currentcv++] = cv;

                ContentValues cv = new ContentValues();
                cv.put("recipe_id", _recipe.getRecipeid());
                cv.put("recipe_name", _recipe.getTitle());
                cv.put("recipe_desc", _recipe.getDescription());
                cv.put("difficulty_level_id", _recipe.getDifficultyVal());
                String serving = _recipe.getServings();
                // A servings value that is not a whole number throws here, and the recipe is
                // skipped with false.
                cv.put("no_of_serving", Integer.parseInt(serving));
                cv.put("cook_time", timeStringToMinutes(_recipe.getCooktimeRaw()));
                cv.put("prep_time", timeStringToMinutes(_recipe.getPreptimeRaw()));
                // timeStringToMinutes returns a String, which getAsInteger converts back to a
                // number. For example, cook "00:20" and prep "00:15" give 20 + 15 = 35.
                cv.put("total_time", cv.getAsInteger("cook_time") + cv.getAsInteger("prep_time"));
                cv.put("other_time", 0);
                cv.put("is_core", (_recipe.isCore() ? 1 : 0));
                cv.put("note", _recipe.getNote());
                cv.put("obsolete_flag", "N");

                // The column receives the SimpleCrypto encryption, as bytes, of the recipe id
                // string followed by the points string.
                byte[] recActval = SimpleCrypto.encrypt("ENCRYPTION_KEY_PLACEHOLDER",_recipe.getRecipeid() + _recipe.getPoints());
                cv.put("POINT_PER_SERVING_PV2", recActval);
                
                // Sort sequence depends on the points range
                int points = Integer.parseInt(_recipe.getPoints());
                int seq = 14;
                switch (points) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    seq = 11;
                    break;

                case 5:
                case 6:
                case 7:
                    seq = 12;
                    break;

                case 8:
                case 9:
                case 10:
                case 11:
                    seq = 13;
                    break;

                default:
                    break;
                }
                cv.put("sequence", seq);

                cv.put("image_url", _recipe.getImages().getMediumurl());
                cv.put("lg_image_url", _recipe.getImages().getLargeurl());

                cv.put("sm_image_url", _recipe.getImages().getSmallurl());
                cv.put("xlarge_image_url", _recipe.getImages().getXlargeurl());

                if (replace == true) {
                    Log.d(DatabaseUpdate.COMPONENT, "Database contains record for id=" + _recipe.getRecipeid() + "; updating");
                    cv.put("INTERNAL_REPLACE", true);
                }

                // metadata
                cv.put("__TABLE_NAME__", "recipe");

                cvs[currentcv++] = cv;

                // Store the ingredients, instructions and the recipe record together
                if (_ctx.getContentResolver().bulkInsert(ThreadSafeDbProvider.CONTENT_URI_RECIPE_TABLE, cvs) != -1) {
                    ret = true;
                    Log.d(DatabaseUpdate.COMPONENT, "Inserted item into db: " + _recipe.toString());
                    lastItemDate = _recipe.getRecordDate();
                }
            } catch (Exception ex) {
                Log.e(DatabaseUpdate.COMPONENT, "insertRecipeItem", ex);
            }
        } while (false);
        return ret;
    }
    /**
     * Converts "HH:MM" to minutes as a string; for example, "01:30" gives 60 + 30 = "90". A value
     * without a colon, such as "45", is returned unchanged. Hours are read from characters 0–1 and
     * minutes from characters 3–4, so the colon form needs two-digit fields. A null argument
     * throws.
     */
    public  static String timeStringToMinutes(String _str){
    	String mins = _str;
    	if (_str.indexOf(":") == -1) return mins;
    	int hours = Integer.parseInt(_str.substring(0, 2))*60;
    	mins = String.valueOf(hours + Integer.parseInt(_str.substring(3, 5)));
    	return mins;
    } 
    private boolean getUpdates(SearchEntry _item) {
        boolean ret = false;
        do {        	
            try {           	    
                // The same headers are reused for every page request, and the cookie value is read
                // once before paging starts.
                List<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
                headers.add(new BasicNameValuePair("User-Agent", WWWebServices.UserAgent));
                WWWebServices.addAuthorizationHeader(headers);
                headers.add(new BasicNameValuePair("Accept-Language", "en-us"));
                headers.add(new BasicNameValuePair("Content-Type", "application/x-www-form-urlencoded"));
                headers.add(new BasicNameValuePair("Accept-Encoding", "gzip, deflate"));
                headers.add(new BasicNameValuePair("Referrer", "PMHomeMenuController"));
                headers.add(new BasicNameValuePair("Accept", "*/*"));
                headers.add(new BasicNameValuePair("Cookie", WWApplication.getInstanceWS().getCookiesSetEntry()));
                headers.add(new BasicNameValuePair("Connection", "keep-alive"));

                String httpURL = "http://" + DataHosts.getFoodServiceHost() + "/httpservices/Food/FoodService.aspx?" + "GetFoods";

                StringBuffer bodydata = new StringBuffer();
                // The shared request text is built once and stops after MaxRecords. The
                // ResultOffset and closing SearchCriteria tags are appended per page, so only the
                // offset differs between requests.
                bodydata.append("ClientInfo=<ClientInfo type=\"SoftwareApplication\"><AppID>70</AppID>" +
                		WWWebServices.VERSIONS_XML + "</ClientInfo>&xml=" +
                        "<SearchCriteria>" +
                            "<QueryFood>" + (_item.food?"true":"false") + "</QueryFood>" +
                            "<QueryRecipe>" + (_item.recipe?"true":"false") + "</QueryRecipe>" +
                            "<QueryMeal>" + (_item.meal?"true":"false") + "</QueryMeal>" +
                            "<SearchOptions>2</SearchOptions>" +
                            "<LastUpdateDate>" + _item.Date + "</LastUpdateDate>" +
                            "<MaxRecords>" + _item.MaxRecords + "</MaxRecords>"
                );

                boolean done = false;
                do {
                    // Stop downloading if the service status check fails
                    if (WWApplication.getInstanceWS().checkStatus(ctx) == false) {
                        ret = true;
                        break;
                    }

                    // Encode reserved characters to play well with http
                    String tmpstr = bodydata.toString();
                    tmpstr = tmpstr + "<ResultOffset>" + _item.Offset + "</ResultOffset></SearchCriteria>&method=GetFoods";

                    // Only the listed characters are percent-encoded, with ® and ™ written as
                    // their UTF-8 bytes. The & and = that separate the ClientInfo, xml and method
                    // fields are left intact.
                    tmpstr = tmpstr.replace("\"", "%22");
                    tmpstr = tmpstr.replace("+", "%2B");
                    tmpstr = tmpstr.replace("<", "%3C");
                    tmpstr = tmpstr.replace(">", "%3E");
                    tmpstr = tmpstr.replace(" ", "%20");
                    tmpstr = tmpstr.replace("[", "%5B");
                    tmpstr = tmpstr.replace("]", "%5D");
                    tmpstr = tmpstr.replace("\u00ae", "%C2%AE");
                    tmpstr = tmpstr.replace("\u2122", "%E2%84%A2");

                    // Post the parameters and stream the response back into a sax parser
                    List<BasicNameValuePair> resultheaders = new ArrayList<BasicNameValuePair>();
                    InputStream is = HTTPUtils.executePostClientInputStream(httpURL, tmpstr, headers, resultheaders);
                    if (is != null) {
                        RecipeUpdatesSAXParser parser = new RecipeUpdatesSAXParser(ctx);

                        if (parser.parseDocument(is)) {
                            ret = true;
                            // Keep paging while the parser reports records
                            int numRecords = parser.getTotalCount();
                            done = (numRecords > 0) ? false : true;
                        } else {
                            ret = false;
                            done = true;
                        }
                        
                        // Offsets advance by MaxRecords. With run's Offset 1 and MaxRecords 10,
                        // the requests use offsets 1, 11, 21 and so on until a page is empty.
                        _item.Offset += _item.MaxRecords;

                        is.close();
                    } else {
                        // A missing response stream ends paging with false, so run leaves the
                        // stamp and the last-run time unchanged.
                        ret = false;
                        done = true;
                    }
                } while (done == false);
            } catch (Exception ex) {
                Log.e(DatabaseUpdate.COMPONENT, "getUpdates", ex);
                ret = false;
            }
        } while (false);
        return ret;
    }

    @Override
    public void run() {
        Thread t = Thread.currentThread();
        // oldPriority starts at NORM_PRIORITY, so finally restores that value if an exception
        // comes before the thread's own priority is read.
        int oldPriority = Thread.NORM_PRIORITY;

        try {
            // Register the running database task with the executor
            WWThreadPoolExecutor.getInstance().taskRunning(55);

            // Run at low priority
            oldPriority = t.getPriority();
            t.setPriority(Thread.MIN_PRIORITY);

            // Convert the stored timestamp to ISO format with a 'T' separator
            String lastUpdate = getLastUpdateStamp();
            String wwDate = lastUpdate;
            // A stamp like "yyyy-MM-dd HH:mm:ss" has its character at index 10 replaced by T. A
            // stamp shorter than 11 characters makes substring throw, so the run ends in the catch
            // without any request.
            if (wwDate.indexOf("T") == -1) {
                wwDate = wwDate.substring(0, 10) + "T" + wwDate.substring(11);
            }

            Log.d(DatabaseUpdate.COMPONENT, "Search for recipes since " + wwDate);
            SearchEntry ie = new SearchEntry();
            ie.Date = wwDate;
            // Asks for recipes only, ten per page, starting at offset 1. getUpdates advances
            // Offset on this same SearchEntry as it pages.
            ie.MaxRecords = 10;
            ie.Offset = 1;
            ie.recipe = true;
            if (getUpdates(ie) == false) {
                Log.e(DatabaseUpdate.COMPONENT, "getUpdates returned false");
            } else {
                Log.d(DatabaseUpdate.COMPONENT, "getUpdates successful");
                // The stamp moves only when lastItemDate is non-empty, and it moves to that
                // recipe's record date. lastItemDate is static and is not reset here.
                if (lastItemDate.length() > 0) updateLastUpdateStamp(lastItemDate);
                // Record when we last ran this function
                SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + ".preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsed = prefs.edit();
                prefsed.putLong("lastDatabaseUpdate", System.currentTimeMillis());
                prefsed.commit();
            }
        } catch (Exception ex) {
            Log.e(DatabaseUpdate.COMPONENT, "DatabaseUpdate.run exception", ex);
        } finally {
            // No matter what happens, restore the priority and release the task
            t.setPriority(oldPriority);
            WWThreadPoolExecutor.getInstance().taskComplete(55);

            // The counts are static and run never resets them, so they cover every
            // insertRecipeItem call in the process so far.
            Log.d(DatabaseUpdate.COMPONENT, "Total count=" + totalCount + ", Blank count=" + blankCount);
            Log.d(DatabaseUpdate.COMPONENT, "DatabaseUpdate.run completed");
        }
    }

    /**
     * Returns recipe_last_upd_date from the first row. Returns an empty string when db_version has
     * no rows or the query throws.
     */
    public String getLastUpdateStamp() {
        String ret = new String("");
        try {
            String sql = "select recipe_last_upd_date from db_version";
            Cursor curse = WWApplication.getDatabase().cursorRawQuery(sql);
            if (curse.moveToFirst() == true) ret = curse.getString(0);
            if (curse != null) curse.close();
        } catch (Exception ex) {
            Log.e(DatabaseUpdate.COMPONENT, "getLastUpdateStamp", ex);
        }
        return ret;
    }

    public boolean updateLastUpdateStamp(String _value) {
        boolean ret = false;
        try {
            // Escape quotes so the value cannot break out of the SQL literal
            String escaped = (_value == null) ? null : _value.replace("'", "''");
            // There is no WHERE clause, so every row of db_version gets the new date.
            String sql = "update db_version set recipe_last_upd_date='" + escaped + "'";

            // The result is whatever WWApplication.executeSQL reports. An exception is logged and
            // the method returns false.
            ret = WWApplication.executeSQL(sql);
            Log.d(DatabaseUpdate.COMPONENT, "Update db_version.recipe_last_upd_date=" + _value);
        } catch (Exception ex) {
            Log.e(DatabaseUpdate.COMPONENT, "updateLastUpdateStamp", ex);
        }
        return ret;
    }

    /**
     * Lets other code set the date that run writes to db_version after a successful update.
     */
    public static void setLastDateEntered(String _date) {
        lastItemDate = _date;
    }
}
