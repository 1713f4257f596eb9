/*
 * Runs one queued web service command on a worker thread and reports how it went. run() first
 * marks the command as running with the shared executor and switches the thread to the requested
 * priority. It then checks that a service instance exists and that its status check passes, and
 * dispatches on the command's integer id. Each id leads either to a single service call or to a
 * loop that downloads missing images into the database. Every path writes its outcome into the
 * command's result object as an error code plus a message array, and the first message goes to the
 * command's handler if it has one. setId and setPriority must be called before run, because run
 * only reads seq and priority.
 */
package com.belvarex.mobile.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.WWWebServices;

/**
 * Object wrapper for WebServiceRequests made by WW Mobile App.
 * Runnable. Runs on the thread pool with a settable thread priority
 * (LOW, NORMAL or HIGH).
 */
public class WebServiceRequest implements Runnable {
    /**
     * Sequence id supplied through setId; it stays 0 if setId is never called. run passes it to
     * setLastCommandCompleted and sends it as "command" in the handler message, so callers can
     * match replies to their requests.
     */
    private int seq;
    /**
     * Thread priority applied while run executes. setPriority only ever stores MIN_PRIORITY,
     * NORM_PRIORITY or MAX_PRIORITY, and run puts the thread back to NORM_PRIORITY afterward so a
     * pooled thread does not keep it.
     */
    private int priority = Thread.NORM_PRIORITY; // default
    /**
     * Used only in log lines; the constructor may replace it with the name looked up from the
     * command id.
     */
    private String name;
    /**
     * Carries the numeric id, the parameters, the result and an optional handler; run reads the id
     * to choose a case and writes every outcome into its result.
     */
    private WWCommand command;
    /**
     * Used for the service status check and, in the featured recipe case, to open the preferences
     * file.
     */
    private Context ctx;
    /**
     * When true, the featured recipe case ignores the XML read from the database and downloads the
     * feed again.
     */
    private boolean force;

    /**
     * Constructor taking in full WWCommand object
     */
    public WebServiceRequest(String name, WWCommand command, Context ctx, boolean force) {
        // The name stored here is replaced below when it is null, empty, or just the decimal text
        // of the command id. For example, name "7" with command id 7 becomes getNameFromValue(7),
        // while "7" with id 8 is kept. command must be non-null on every path, because its id is
        // read either in the check or in the lookup.
        this.name = name;
        this.command = command;
        this.ctx = ctx;
        this.force = force;

        // Verify the name is set to the correct web service name, sometimes the name is an int.
        if (name == null || name.length() == 0 || String.valueOf(command.getCommand()).equals(name))
            this.name = WWWebServices.WebServiceRequests.getNameFromValue(command.getCommand());
    }

    /**
     * Constructor taking in full WWCommand object. Force required parameter defaults to false.
     */
    public WebServiceRequest(String name, WWCommand command, Context ctx) {
        // Delegates with force false, so the featured recipe case uses the database copy whenever
        // one is returned.
        this(name, command, ctx, false);
    }

    /**
     * Execute the given webservice request.
     */
    @Override
    public void run() {
        // Assigned only in the featured recipe case, where it holds the XML read from the database
        // or null.
        String returnVal;
        try {
            // Registers this command id as running before any other work. The finally block pairs
            // it with taskComplete, so the two calls stay balanced even when a case throws.
            WWThreadPoolExecutor.getInstance().taskRunning(command.getCommand());

            // The priority is changed only when it differs from the thread's current value. The
            // finally block restores NORM_PRIORITY, so a MIN or MAX task does not carry its
            // priority into the next task the pooled thread runs.
            int curPriority = Thread.currentThread().getPriority();
            if (priority != curPriority) {
                Thread.currentThread().setPriority(priority);
            }

            // Logs the priority read back from the thread, so the line shows the value actually in
            // effect rather than the requested one.
            Log.d("WebServiceRequest", this.name + " is running, priority=" + Thread.currentThread().getPriority());

            // Both flags start true and are cleared by the checks below. They choose between the
            // dispatch branch and the failure branch, which reports "no ws setup" when haveWS is
            // false and "no network connectivity" otherwise.
            boolean haveWS = true;
            boolean haveNetwork = true;

            if (WWThreadPoolExecutor.getWS() == null) {
                haveWS = false;
                Log.e("WebServiceRequest", "getWS returned null");
            }
            // checkStatus is only called when an instance exists, because haveWS is tested first;
            // a false result is treated as lack of connectivity.
            if (haveWS && !WWThreadPoolExecutor.getWS().checkStatus(ctx))
            {
                haveNetwork = false;
            }

            if (haveWS && haveNetwork)
            {
                // getWS is read again rather than kept in a local. This branch covers a null
                // return at this point even after the earlier read was non-null, and that case
                // yields "web service null failure".
                if (WWThreadPoolExecutor.getWS() != null)
                {
                    // Each case either makes one service call and turns a false return into error
                    // 1 with a short message, or loops over a static data list downloading images.
                    // A case that sets nothing leaves the result untouched.
                    switch (command.getCommand()) {
                        case 43:
                            // A false return marks the result with error 1 and a one-element
                            // message array; most cases below repeat this pattern with their own
                            // call.
                            if (!WWThreadPoolExecutor.getWS().GetHealthyChecks()) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"get healthy checks failed"});
                            }
                            break;
                        case 3:
                        case 10:
                            // Get FEATURED_RECIPES_XML if exist in DB.
                            // (the cached copy is used for one day)
                            // =============================================

                            returnVal = WWWebServices.getXMLFromDatabase("FeaturedRecipes", 86400000L);
                            // The database copy is parsed only when it is non-null and force is
                            // false. With force true, or with nothing cached, the feed is fetched
                            // from the RSS host instead.
                            if (returnVal != null && !force)
                                // Check if returned from DB.
                                WWThreadPoolExecutor.getWS().parseRecipesXML(returnVal);
                            else
                            {
                                // Else, get FEATURED_RECIPES_XML from web service.
                                // =============================================

                                if (!WWThreadPoolExecutor.getWS().DownloadRSSFeatureRecipes("http://" + DataHosts.getRSSServiceHost() + "/webservices/rssservice.asmx/recipes")) {
                                    // A failed download records the error but does not end the
                                    // case: the date stamp below is still written and the
                                    // thumbnail loop still runs over whatever DataRecipes holds.
                                    command.getResult().setError(1);
                                    command.getResult().setResults(new String[]{"web server failed connection"});
                                } // if
                            } // if

                            // Write today's date stamp to the preferences file.
                            Context ctx2 = ctx;
                            SharedPreferences prefs;
                            // The preferences file is named after the package plus ".preferences".
                            // The stamp is written on every pass through this case, whether the
                            // XML came from the database, came from the server, or failed to
                            // download.
                            prefs = ctx2.getSharedPreferences(ctx2.getPackageName() + ".preferences", Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefsed2 = prefs.edit();
                            prefsed2.putLong("lastFeaturedRecipesUpdate", WWWebServices.getDateStamp());
                            // commit writes synchronously on this worker thread, so the stamp is
                            // stored before the thumbnail loop starts.
                            prefsed2.commit();

                            // Download the missing recipe thumbnails to the db.
                            // =============================================

                            Bitmap image;

                            // The loop alone would also do nothing for an empty list; the size
                            // check only skips it when the size is 0.
                            if (DataRecipes.size() > 0) {
                                for (int j = 0; j < DataRecipes.size(); j++) {

                                    // Check if thumbnails already in memory.
                                    image = DataRecipes.getMediumBmp(j);
                                    // A thumbnail already in memory is skipped. Otherwise the
                                    // database is checked before any network access, so each index
                                    // triggers at most one download per run.
                                    if (image == null) {

                                        // Integer.parseInt throws NumberFormatException for a
                                        // non-numeric recipe id. That leaves run through the
                                        // finally block without updating the result or sending the
                                        // handler message.
                                        WWRecipe recipe = DataRecipes.get(j);

                                        // Check if thumbnails already in db.
                                        if (!WWWebServices.isImageInDatabase(Integer.parseInt(recipe.getRecipeid()), 0)) {

                                            // Not in memory or db, so read it from the server.
                                            Bitmap b = HTTPUtils.DownloadImage(DataRecipes.getMediumUrl(j));
                                            // When DownloadImage yields null nothing is written
                                            // and no error is set. A decoded image is written to
                                            // the database and then recycled, so this loop never
                                            // fills the in-memory cache.
                                            if (b != null)
                                            {
                                                WWWebServices.writeImageToDatabase(Integer.parseInt(recipe.getRecipeid()), 0, b);
                                                // Recycling releases the bitmap's pixel memory right
                                                // after the write; the bitmap must not be used after
                                                // this call.
                                                b.recycle();
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                        // Same pattern as the thumbnail loop, but for large images, with 1 passed
                        // as the second argument to both the database check and the write so both
                        // address the same stored slot. No download failure in this loop ever sets
                        // an error.
                        case 4:
                            // Download the large recipe images to the db.
                            for (int j = 0; j < DataRecipes.size(); j++) {
                                // Check if image already in memory.
                                image = DataRecipes.getLargeBmp(j);
                                if (image == null) {

                                    WWRecipe recipe = DataRecipes.get(j);
                                    // Check if image already in db.
                                    if (!WWWebServices.isImageInDatabase(Integer.parseInt(recipe.getRecipeid()), 1)) {
                                        // Not in memory or db, so read it from the server.
                                        Bitmap b = HTTPUtils.DownloadImage(DataRecipes.getLargeUrl(j));
                                        if (b != null)
                                        {
                                            WWWebServices.writeImageToDatabase(Integer.parseInt(recipe.getRecipeid()), 1, b);
                                            b.recycle();
                                        }
                                    }
                                }
                            }
                            // Requests a collection after the loop, since one pass may decode and
                            // recycle many bitmaps.
                            System.gc();
                            break;

                        case 6:
                            // Fetches the success stories feed with the query sc=707; unlike case
                            // 13, this case downloads no images.
                            if (!WWThreadPoolExecutor.getWS().DownloadRSSSuccessStories("http://" + DataHosts.getRSSServiceHost() + "/webservices/rssservice.asmx/successstories?sc=707")) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"web server failed connection"});
                            }
                            break;

                        case 5:
                            // Fetches the articles feed. A false return is reported with the same
                            // "web server failed connection" message as the other feed cases.
                            if (!WWThreadPoolExecutor.getWS().DownloadRSSArticles("http://" + DataHosts.getRSSServiceHost() + "/webservices/rssservice.asmx/articles?sc=706")) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"web server failed connection"});
                            }
                            break;

                        // Same thumbnail loop as the featured recipe case, but without fetching
                        // the feed, writing the date stamp or guarding on size.
                        case 9:
                            // Create the images, Just download to db.
                            for (int j = 0; j < DataRecipes.size(); j++) {
                                // Check if thumbnails already in memory.
                                image = DataRecipes.getMediumBmp(j);
                                if (image == null) {

                                    WWRecipe recipe = DataRecipes.get(j);
                                    // Check if thumbnails already in db.
                                    if (!WWWebServices.isImageInDatabase(Integer.parseInt(recipe.getRecipeid()), 0)) {
                                        // Not in memory or db, so read it from the server.
                                        Bitmap b = HTTPUtils.DownloadImage(DataRecipes.getMediumUrl(j));
                                        if (b != null)
                                        {
                                            WWWebServices.writeImageToDatabase(Integer.parseInt(recipe.getRecipeid()), 0, b);
                                            b.recycle();
                                        }
                                    }
                                }
                            }
                            System.gc();
                            break;

                        // Large article images pass 3 as the second argument to the database calls
                        // and parse the article id instead of a recipe id.
                        case 11:
                            // Download the large article images to the db.
                            // =============================================
                            for (int j = 0; j < DataArticles.size(); j++) {
                                //Check if large image already in memory.
                                image = DataArticles.getLargeBmp(j);
                                if (image == null) {
                                    WWArticle article = DataArticles.get(j);
                                    //Check if image already in db.
                                    if (!WWWebServices.isImageInDatabase(Integer.parseInt(article.getId()), 3)) {
                                        //Not in memory or db, so read it from the server.
                                        Bitmap b = HTTPUtils.DownloadImage(DataArticles.getLargeUrl(j));
                                        if (b != null)
                                        {
                                            WWWebServices.writeImageToDatabase(Integer.parseInt(article.getId()), 3, b);
                                            // Same write-then-recycle step as the recipe loops,
                                            // keyed by the article id.
                                            b.recycle();
                                        }
                                    }
                                }
                            }
                            System.gc();
                            break;

                        // Fetches the success stories feed without a query string, then downloads
                        // missing after images only when that fetch succeeded.
                        case 13:
                            if (!WWThreadPoolExecutor.getWS().DownloadRSSSuccessStories("http://" + DataHosts.getRSSServiceHost() + "/webservices/rssservice.asmx/successstories")) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"web server failed connection"});
                            } else {
                                Bitmap b;
                                for (int j = 0; j < DataSuccessStories.size(); j++) {
                                    // Mark the request done once the first two images have been handled.
                                    if (j == 2) {
                                        command.getResult().setDone(true);
                                    }
                                    // Check if image already in memory, if not in memory try to get from db.
                                    b = DataSuccessStories.getAfterBmp(j);
                                    WWSuccessStory story = DataSuccessStories.get(j);
                                    // The database is consulted only when the in-memory bitmap is
                                    // null, because && stops at the first false operand. The same
                                    // variable then holds the downloaded bitmap.
                                    if ((b == null) && (!WWWebServices.isImageInDatabase(Integer.parseInt(story.getId()), 4))) {
                                        //Not in memory and not in db, so read it from the server.
                                        b = HTTPUtils.DownloadImage(DataSuccessStories.getAfterUrl(j));
                                        if (b != null) {
                                            WWWebServices.writeImageToDatabase(Integer.parseInt(story.getId()), 4, b);
                                            b.recycle();
                                        }
                                    }
                                } // for
                            }
                            break;

                        // Image-only variant of case 13: no feed download and no done flag.
                        case 12:
                            for (int j = 0; j < DataSuccessStories.size(); j++) {

                                //Check if image already in memory, if not in memory try to get from db.
                                image = DataSuccessStories.getAfterBmp(j);
                                if (image == null) {
                                    WWSuccessStory story = DataSuccessStories.get(j);
                                    if (!WWWebServices.isImageInDatabase(Integer.parseInt(story.getId()), 4)) {
                                        //Not in memory and not in db, so read it from the server.
                                        image = HTTPUtils.DownloadImage(DataSuccessStories.getAfterUrl(j));
                                        if (image != null)
                                        {
                                            WWWebServices.writeImageToDatabase(Integer.parseInt(story.getId()), 4, image);
                                            image.recycle();
                                        }
                                    }
                                }
                            } // for
                            System.gc();
                            break;

                        // The service's integer return is copied straight into the error code.
                        // This is the only case whose errorCode can be a nonzero value other than
                        // 1, and its message comes from getVersionMessage.
                        case 7:
                            int retInt;
                            retInt = WWThreadPoolExecutor.getWS().VersionCheckService();
                            if (retInt != 0) {
                                command.getResult().setError(retInt);
                                command.getResult().setResults(new String[]{WWThreadPoolExecutor.getWS().getVersionMessage()});
                            }
                            break;

                        case 1:
                            // params is cast to the type the service method expects. A command
                            // built with a different params type throws ClassCastException, which
                            // skips the result update and handler message but still runs the
                            // finally block.
                            if (!WWThreadPoolExecutor.getWS().LoginService((LoginEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 16:
                            if (!WWThreadPoolExecutor.getWS().FavoriteRecipes()) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        // Cases 14, 15, 17 and 18 all read their params as a DateEntry.
                        case 17:
                            if (!WWThreadPoolExecutor.getWS().RecentlyAddedItems((DateEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 14:
                            if (!WWThreadPoolExecutor.getWS().GetTrackerDay((DateEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 15:
                            if (!WWThreadPoolExecutor.getWS().GetLightTrackerWeek((DateEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        // Runs the day request, then the week request with the same params only if
                        // the day request succeeded; either failure gives error 1 with "failed".
                        case 18:
                            if (!WWThreadPoolExecutor.getWS().GetTrackerDay((DateEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            } else {
                                if (!WWThreadPoolExecutor.getWS().GetLightTrackerWeek((DateEntry) command.getParams())) {
                                    command.getResult().setError(1);
                                    command.getResult().setResults(new String[]{"failed"});
                                }
                            }
                            break;

                        case 19:
                            if (!WWThreadPoolExecutor.getWS().SetTrackerFoodEntry((FoodItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 20:
                            if (!WWThreadPoolExecutor.getWS().SetTrackerMealEntry((MealItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 21:
                            if (!WWThreadPoolExecutor.getWS().SetTrackerRecipeEntry((RecipeItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 23:
                            if (!WWThreadPoolExecutor.getWS().SaveHealthyChecks((WWWebServices.HealthChecksEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 24:
                            if (!WWThreadPoolExecutor.getWS().SaveMemberFood((MemberFoodItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 25:
                            // Cases 25, 26, 27 and 45 all pass an IdEntry to a GetTracker...Entry
                            // call and report failure the same way.
                            if (!WWThreadPoolExecutor.getWS().GetTrackerRecipeEntry((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 26:
                            if (!WWThreadPoolExecutor.getWS().GetTrackerMealEntry((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 27:
                            if (!WWThreadPoolExecutor.getWS().GetTrackerFoodEntry((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 28:
                            if (!WWThreadPoolExecutor.getWS().GetWeightTrackerDisplayData((WWWebServices.RangeDateEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 8:
                            if (!WWThreadPoolExecutor.getWS().UserInfoService()) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 29:
                            if (!WWThreadPoolExecutor.getWS().GetWeightTrackerMilestones()) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 30:
                            if (!WWThreadPoolExecutor.getWS().SetFavoriteFood((FoodItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 32:
                            if (!WWThreadPoolExecutor.getWS().SetFavoriteMeal((MealItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 31:
                            if (!WWThreadPoolExecutor.getWS().SetFavoriteRecipe((RecipeItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 34:
                            if (!WWThreadPoolExecutor.getWS().SetGoalWeightEntry((WWWebServices.SetWeightEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 33:
                            if (!WWThreadPoolExecutor.getWS().SetWeightEntryData((WWWebServices.SetWeightEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 35:
                            if (!WWThreadPoolExecutor.getWS().GetPhotoGallery((WWWebServices.PhotoEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 36:
                            if (!WWThreadPoolExecutor.getWS().GetWallThreads((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 37:
                            if (!WWThreadPoolExecutor.getWS().GetUserProfile((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 52:
                            if (!WWThreadPoolExecutor.getWS().DeleteThreadPhoto((WWWebServices.ThreadPhotoEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 38:
                            // Only the Id field of the IdEntry is passed on, so null params throws
                            // NullPointerException here rather than inside the service call.
                            WWWebServices.IdEntry IdParam = (WWWebServices.IdEntry) command.getParams();
                            if (!WWThreadPoolExecutor.getWS().SetUserStatus(IdParam.Id)) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 39:
                            if (!WWThreadPoolExecutor.getWS().GetSharedRecipes((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 40:
                            if (!WWThreadPoolExecutor.getWS().GetWallThreadsReplyPosts((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 42:
                            if (!WWThreadPoolExecutor.getWS().GetFriendsProfile()) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 53:
                            if (!WWThreadPoolExecutor.getWS().GetCurrentWeights()) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 54:
                            if (!WWThreadPoolExecutor.getWS().MemberFoods((GetFoodEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 41:
                            if (!WWThreadPoolExecutor.getWS().PostWallThread((WWWebServices.WallThreadPost) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 22:
                            if (!WWThreadPoolExecutor.getWS().SetTrackerActivityEntry((ActivityItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 44:
                            if (!WWThreadPoolExecutor.getWS().SetFavoriteActivity((ActivityItemEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 45:
                            if (!WWThreadPoolExecutor.getWS().GetTrackerActivityEntry((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 46:
                            if (!WWThreadPoolExecutor.getWS().SubscribeNewsletter((WWWebServices.IdEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 47:
                            if (!WWThreadPoolExecutor.getWS().GetImageUrls((WWWebServices.ImageRequestEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 48:
                            if (!WWThreadPoolExecutor.getWS().UploadImageData((WWWebServices.ImageUpload) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 49:
                            if (!WWThreadPoolExecutor.getWS().MeetingFinder((WWWebServices.MapEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 50:
                            if (!WWThreadPoolExecutor.getWS().GetGeoCodeApi((WWWebServices.GeoCodeEntry) command.getParams())) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        case 51:
                            if (!WWThreadPoolExecutor.getWS().SaveDeviceInfo()) {
                                command.getResult().setError(1);
                                command.getResult().setResults(new String[]{"failed"});
                            }
                            break;

                        // Any id without a case ends here and is reported as error 1 with the id
                        // in the message; for example id 2 gives "unknown web service request
                        // id=2".
                        default:
                            Log.d("WebServiceRequest", "Unknown request id=" + command.getCommand());
                            command.getResult().setError(1);
                            command.getResult().setResults(new String[]{"unknown web service request id=" + command.getCommand()});
                            break;
                    } // switch
                } // if
                else
                {
                    command.getResult().setError(1);
                    // Reached only when the second getWS read returns null after the first
                    // returned an instance.
                    command.getResult().setResults(new String[]{"web service null failure"});
                }
            } // if
            else
            {
                // Fail either because there is no web service instance or because there is no network connectivity.
                command.getResult().setError(1);

                // haveWS false means getWS returned null; otherwise the instance existed and its
                // status check failed.
                if (!haveWS)
                    command.getResult().setResults(new String[]{"no ws setup"});
                else
                    command.getResult().setResults(new String[]{"no network connectivity"});
            }

            // Any nonzero error code is logged here, regardless of which branch set it.
            if (command.getResult().getError() != 0)
                Log.e("WebServiceRequest", this.name + " failed");

            // The sequence id is recorded as the last completed command for both success and
            // failure, and before the handler is notified.
            WWWebServices.setLastCommandCompleted(seq);

            // If there is a handler associated with this request, then call it.
            if (command.getHandler() != null) {
                if (command.getResult().getError() != 0)
                    Log.e("WebServiceRequest", "WS REQUEST FAILED: " + this.name);

                // Send results to the calling precommand's handler.
                Message message = Message.obtain();
                // The bundle carries four keys. "instruction" is the command id, "command" is the
                // sequence id from setId, "errorCode" is the result's code and "errorMsg" is the
                // first result string.
                Bundle data = new Bundle();
                data.putInt("instruction", command.getCommand());
                data.putInt("command", seq);
                data.putInt("errorCode", command.getResult().getError());

                String[] results = command.getResult().getResults();
                // A null or empty results array gives "", so a request that set no results sends
                // an empty message.
                data.putString("errorMsg", results == null || results.length == 0 ? "" : results[0]);

                message.setData(data);

                // Handler delivers the message on its own thread's looper, so the caller reads the
                // outcome there rather than on this worker thread.
                command.getHandler().sendMessage(message);
            }

            Log.d("WebServiceRequest", this.name + " is done!");
        } finally {
            // Runs even when a case throws, so the executor always hears that this command id
            // finished.
            WWThreadPoolExecutor.getInstance().taskComplete(command.getCommand());
            // Resets unconditionally, even when the priority was not changed at the start, so run
            // leaves the thread at NORM_PRIORITY.
            Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        }
    }

    /**
     * Sets the seq id for reference.
     * @param seq sequence id of this request
     */
    public void setId(int seq)
    {
        // run reads this value, so it must be set before the request executes.
        this.seq = seq;
    }

    /**
     * Returns the name of the webservice request to execute.
     * @return webservice name
     */
    public String getName() {
        // May be the looked-up name rather than the one passed to the constructor.
        return name;
    }

    /**
     * Returns the command wrapper object for this class.
     * @return WWCommand object
     */
    public WWCommand getCommand() {
        // Returns the same object that run writes its results into.
        return command;
    }

    /**
     * Sets the priority of this task. Only HIGH, NORMAL, and LOW priorities are accepted.
     * @param priority Thread.MAX_PRIORITY, Thread.NORM_PRIORITY, Thread.MIN_PRIORITY
     */
    public void setPriority(int priority)
    {
        // Only the three named constants are accepted. For example, 7 lies between MIN_PRIORITY
        // (1) and MAX_PRIORITY (10) but is not NORM_PRIORITY (5), so it is logged and the previous
        // value stays.
        switch (priority)
        {
            case Thread.MAX_PRIORITY:
            case Thread.MIN_PRIORITY:
            case Thread.NORM_PRIORITY:
                this.priority = priority;
                break;

            default:
                Log.w("WebServiceRequest", "Ignoring invalid setPriority value " + priority);
                break;
        }
    }

    /**
     * Returns the priority level for this task.
     * @return thread priority
     */
    public int getPriority()
    {
        // Returns NORM_PRIORITY until setPriority stores another accepted value.
        return priority;
    }
} // class
