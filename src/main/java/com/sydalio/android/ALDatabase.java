/*
 * Keeps the app's translation cache: it reads a bundled settings file into per-language entry
 * stores on disk, applies server replies that update those stores, and answers lookups of entries
 * and values by key and language. The constructor calls loadSettings, which unpacks the bundled
 * settings, reads app.sydalio as JSON, records the settings version in shared preferences and
 * imports bundled entries through applySettingsJson. parseServerResponse streams a server reply,
 * imports only groups whose server version beats the stored one, then deletes language files the
 * reply did not name. Open stores are cached in languageDatabases, keyed by language and guarded
 * by locking that map, while each store is locked on its own for reads and writes. A failing read
 * calls recoverFromCorruptCache, which closes every store, clears the cache directory and reloads
 * settings, while retryCount is at most 2.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sydalio.android.util.ResponseReader;
import com.sydalio.android.util.ResponseToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SydalioService on top of one EntryStore file per language, plus shared preferences
 * for settings versions and deleted-language flags; most state sits in public fields that
 * loadSettings, applySettingsJson and parseServerResponse overwrite.
 */
class ALDatabase implements SydalioService
{
    /**
     * The version of the Sydalio Service Settings files.
     */
    public int settingsVersion;

    /**
     * The directory in which the settings and the language databases are cached.
     */
    public File cacheDirectory;

    /**
     * The base language (master) of the application.
     */
    public String baseLanguage;

    /**
     * The current branch ID.
     */
    public String branchId;

    /**
     *  All available Branches for this App.
     */
    @NonNull
    public final List<Branch> branches = new ArrayList<>();

    /**
     * The App ID of the app itself.
     * */
    @NonNull
    public String appId;

    /**
     * List of available languages
     */
    public HashSet<String> availableLanguages;

    /**
     * If true we should collect missing translations, otherwise not.
     */
    public boolean collectMissingEnabled;

    /**
     * if true we want to enable the Draft Mode
     */
    public boolean draftModeEnabled;

    /**
     * Indicates if settings (i.e. sydalio_settings.sydalio) are loaded.
     */
    public boolean settingsLoaded = false;

    /**
     * The Sydalio API secret
     */
    public String apiSecret;

    /**
     * Preferences key format for the stored settings version; the placeholder takes the branch id
     * or the app id, so id "abc" gives the key "settingsFileVersionabc".
     */
    public static String settingsVersionFormat = "settingsFileVersion%s";
    /**
     * Prefix for per-language deleted flags; deletedLanguageKey joins it to the language with an
     * underscore.
     */
    public static String deletedLanguagesKey = "deletedLanguages";

    /**
     * Stays null when the constructor receives a null context, in which case no settings are
     * loaded and the other fields keep their defaults.
     */
    public Context context;

    /**
     * Holds the stored settings version per app or branch id and the deleted flag per language;
     * every write here uses commit, so readers see the value as soon as the call returns.
     */
    public SharedPreferences preferences;

    /**
     * sql Lite Databases <b>language</b> => EntryStore
     */
    public final HashMap<String, EntryStore> languageDatabases = new HashMap<String, EntryStore>();

    /**
     * Counts cache recoveries; recoverFromCorruptCache refuses once this is above 2, which bounds
     * the retry recursion in the lookup methods.
     */
    public int retryCount = 0;

    /**
     * When non-null, getBranchId and getAppId return its id and mobileApp, which makes
     * isBranchingEnabled true and moves getBranchDirectory to the directory named by that
     * mobileApp.
     */
    public Branch overrideBranch;

    /**
     * Builds the cache in a fixed order: preferences first, then the available-language set, then
     * loadSettings, which needs both; afterwards it checks that every store opened during loading
     * is still open.
     */
    public ALDatabase(Context context, boolean useBranches, Branch overrideBranch)
    {
        // Cleared first so a constructor that returns early on a null context or a storage error
        // leaves the instance reporting settings as not loaded.
        settingsLoaded = false;

        if (null == context)
            return;

        this.context = context;
        // The override branch only applies when branches are in use; otherwise branch and app ids
        // come from the settings file alone.
        this.overrideBranch = useBranches ? overrideBranch : null;

        //Init preferences
        SydalioPreferences preferencesHelper = new SydalioPreferences(context);
        preferences = preferencesHelper.getPrefs();

        // Must exist before loadSettings runs, because applySettingsJson adds each language file
        // it finds in the app directory to this set.
        availableLanguages = new HashSet<>();

        //Write the raw settings file if necessary
        loadSettings(true);

        // StorageErrorState holds a static state set by the unpack step in loadSettings; any error
        // there means the stores cannot be trusted, so the corruption check is skipped.
        if (StorageErrorState.state != StorageErrorState.ErrorKind.NO_ERROR)
            return;

        //Check whether cache is corrupted or not
        if (!languageDatabases.isEmpty())
        {
            // A store that is no longer open counts as a corrupt cache. The loop returns straight
            // after recovery because recovery clears languageDatabases, and moving on over the
            // cleared map could throw ConcurrentModificationException.
            for (EntryStore value : languageDatabases.values())
            {
                if (!value.isOpen())
                {
                    recoverFromCorruptCache();
                    return;
                }
            }
        }
    }

    /**
     * Returns the settings file version stored for the current app or branch,
     * or -1 if none has been stored yet.
     */
    public final int getStoredSettingsVersion()
    {
        // Uses the branch id when branching is on, so each branch keeps its own version; -1 means
        // nothing is stored yet, which loadSettings treats as a first run and simply records.
        String sydalio_id = isBranchingEnabled() ? branchId : appId;
        String key = String.format(ALDatabase.settingsVersionFormat, sydalio_id);
        return preferences.getInt(key, -1);
    }

    /**
     * For example, language "de" gives the key "deletedLanguages_de".
     */
    public static String deletedLanguageKey(String langName)
    {
        return String.format("%s_%s", ALDatabase.deletedLanguagesKey, langName);
    }

    /**
     * Static so it can be called without an instance; it builds its own preferences helper. Only
     * the value 1 written by markLanguageDeleted counts as deleted, while 0 from
     * unmarkLanguageDeleted or a missing key reads as not deleted.
     */
    public static boolean isLanguageDeleted(Context context, final String language){
        SydalioPreferences preferencesHelper = new SydalioPreferences(context);
        final SharedPreferences sharedPrefs = preferencesHelper.prefs;

        final String key = ALDatabase.deletedLanguageKey(language);
        final int isDeleted = sharedPrefs.getInt(key, 0);

        return (isDeleted == 1);
    }

    /**
     * Streams one server reply of the form {__v, app fields, branches, data} and returns true only
     * if the whole object was read. __v must come before any other known field. App fields are
     * applied only when __v beats the current settingsVersion, while branches and data are applied
     * regardless. Unknown fields are skipped. After a successful parse it deletes local languages
     * the reply did not name and refreshes availableLanguages from the branch directory.
     */
    @Override
    public boolean parseServerResponse(ResponseReader reader) throws IOException
    {
        // One converter is reused for every value and draft in the reply.
        final PrintfFormatConverter phConverter = new PrintfFormatConverter();
        Logger2.info("parsing Server response...");
        // Gathers each language named under data; removeStaleLanguages deletes local files for
        // every language not listed, so a reply without a data object leaves this empty and
        // removes all language files in the branch directory.
        ArrayList<String> parsedLanguages = new ArrayList<>();

        if (reader == null)
        {
            Logger2.info("Empty Response");
            return false;
        }

        // Declared outside the try so the finally block can log the total even when parsing stops
        // early.
        long entryCount = 0L;
        try
        {
            reader.expect(ResponseToken.BEGIN_OBJECT);
            boolean baseLanguageRead = false;
            boolean versionRead = false;
            // True only when the reply's __v is above settingsVersion. It gates the base language,
            // master language, collect-missing and draft-mode fields, but not branches or data.
            boolean newerVersion = false;

            while (reader.hasNext())
            {
                String name = reader.nextName();

                // For example, with settingsVersion 5 a reply __v of 7 sets settingsVersion to 7
                // and newerVersion to true, while a reply __v of 5 leaves both unchanged, and the
                // app fields that follow are then skipped.
                if (name.equals("__v"))
                {
                    try {
                        int version = reader.nextInt();
                        if (settingsVersion < version) {
                            settingsVersion = version;
                            newerVersion = true;
                        }
                    } catch (IOException exception) {
                        Logger2.error("Error 113 - Missing Version Info.", exception);
                        return false;
                    }
                    versionRead = true;
                    continue;
                }

                if (name.equals("baseLanguage"))
                {
                    // Thrown IOExceptions like this one reach the outer catch, which logs and
                    // returns false after the finally block closes the reader.
                    if (!versionRead)
                        throw new IOException("Trying to parse app data/fields without reading version!");

                    // When the version is not newer, control falls out of this if chain to the
                    // skipValue at the end of the loop, which consumes the unread value.
                    if (newerVersion) {
                        try {
                            baseLanguage = reader.nextString();
                        } catch (IOException exception) {
                            Logger2.error("Error 114 - Missing Baselanguage.", exception);
                            return false;
                        }
                        baseLanguageRead = true;
                        continue;
                    }
                }
                else if (name.equals("masterLanguage"))
                {
                    if (!versionRead)
                        throw new IOException("Trying to parse app data/fields without reading version!");

                    // masterLanguage is only used when no baseLanguage was read
                    if (newerVersion && !baseLanguageRead) {
                        try {
                            baseLanguage = reader.nextString();
                        } catch (IOException exception) {
                            Logger2.error("Error 115 - Missing Baselanguage.", exception);
                            return false;
                        }
                        baseLanguageRead = true;
                        continue;
                    }
                }
                else if (name.equals("collectMissingEnabled"))
                {
                    if (!versionRead)
                        throw new IOException("Trying to parse app data/fields without reading version!");

                    // continue sits inside the try so a successful read skips the trailing
                    // skipValue; falling through would consume the next field as well.
                    if (newerVersion) {
                        try {
                            collectMissingEnabled = reader.nextBoolean();
                            continue;
                        } catch (IOException exception) {
                            Logger2.error("Error 116 - Missing collectMissingEnabled.", exception);
                            return false;
                        }
                    }
                }
                else if (name.equals("draftModeEnabled"))
                {
                    if (!versionRead)
                        throw new IOException("Trying to parse app data/fields without reading version!");

                    if (newerVersion) {
                        try {
                            draftModeEnabled = reader.nextBoolean();
                            continue;
                        } catch (IOException exception) {
                            Logger2.error("Error 117 - Missing draftModeEnabled.", exception);
                            return false;
                        }
                    }
                }
                else
                {
                    // Replaces the branch list wholesale on every reply, whatever the version,
                    // holding the list's lock so code that synchronizes on branches never sees a
                    // half-built list.
                    if (name.equals("branches"))
                    {
                        if (!versionRead)
                            throw new IOException("Trying to parse app data/fields without reading version!");

                        try {
                            synchronized (branches) {
                                branches.clear();
                                reader.expect(ResponseToken.BEGIN_ARRAY);
                                while (reader.hasNext()) {
                                    reader.expect(ResponseToken.BEGIN_OBJECT);
                                    String id = null;
                                    String branchName = null;
                                    String mobileApp = null;
                                    // Collects _id, name and mobileApp from one branch object;
                                    // mobileApp may stay null.
                                    while (reader.hasNext()) {
                                        String field = reader.nextName();
                                        if (field.equals("_id"))
                                            id = reader.nextString();
                                        if (field.equals("name"))
                                            branchName = reader.nextString();
                                        if (field.equals("mobileApp"))
                                            mobileApp = reader.nextString();
                                    }
                                    // A branch with no id or no name is dropped silently rather
                                    // than failing the parse.
                                    if (id != null && branchName != null) {
                                        branches.add(new Branch(id, branchName, mobileApp));
                                        Logger2.info("Available branch: %s, %s, %s", branchName, mobileApp, id);
                                    }
                                    reader.expect(ResponseToken.END_OBJECT);
                                }
                            }
                            // The closing bracket is read after the lock is released; if it is
                            // missing, the list already holds the new branches even though the
                            // method returns false.
                            reader.expect(ResponseToken.END_ARRAY);
                            continue;
                        } catch (IOException exception) {
                            Logger2.error("Error 117 - Missing branches.", exception);
                            return false;
                        }
                    }

                    // Expected shape: data maps language to group, and each group to an object
                    // holding a version and an entries object of key to {v, d}.
                    if (name.equals("data"))
                    {
                        if (!versionRead)
                            throw new IOException("Trying to parse app data/fields without reading version!");

                        Logger2.info("Parsing entry data...");
                        try {
                            reader.expect(ResponseToken.BEGIN_OBJECT);
                            while (reader.hasNext()) {
                                // Recorded before any group is read, so a language whose groups
                                // are all up to date is still kept by removeStaleLanguages.
                                String languageName = reader.nextName();
                                Logger2.info("Parsing language: '%s'", languageName);
                                parsedLanguages.add(languageName);
                                // Opens or creates the store in the branch directory and caches
                                // it, creating the directory if needed.
                                final EntryStore languageDatabase = getLanguageDatabase(languageName, true);

                                reader.expect(ResponseToken.BEGIN_OBJECT);
                                while (reader.hasNext()) {
                                    String group = reader.nextName();
                                    Logger2.info("Parsing group: '%s'", group);
                                    try {
                                        reader.expect(ResponseToken.BEGIN_OBJECT);
                                        // Stays -1 in draft mode because the stored version is not
                                        // looked up, so every group with version 0 or more is
                                        // imported again.
                                        int currentGroupVersion = -1;
                                        boolean groupVersionRead = false;
                                        int newGroupVersion = -1;

                                        while (reader.hasNext()) {
                                            String field = reader.nextName();

                                            if (field.equals("version")) {
                                                newGroupVersion = reader.nextInt();
                                                if (!ALInternal.getInstance().isDraftMode())
                                                    currentGroupVersion = getEntryVersion(group, languageName);
                                                groupVersionRead = true;
                                                continue;
                                            }

                                            if (field.equals("entries")) {
                                                // The group object must carry version before
                                                // entries; otherwise the comparison below would use
                                                // the -1 defaults.
                                                if (!groupVersionRead)
                                                    throw new IOException("Trying to parse entries without reading groupVersion!");

                                                // only import the group when the server has a newer version
                                                if (currentGroupVersion < newGroupVersion) {
                                                    try {
                                                        // Holding the store's lock for the whole transaction
                                                        // makes lookups on this language wait until the
                                                        // group is committed.
                                                        synchronized (languageDatabase) {
                                                            languageDatabase.beginWriteTransaction();
                                                            // The new group version is written in the same
                                                            // transaction as its entries, so a failed import
                                                            // never records the version without the entries.
                                                            languageDatabase.createOrUpdateGroup(group, newGroupVersion);
                                                            reader.expect(ResponseToken.BEGIN_OBJECT);
                                                            while (reader.hasNext()) {
                                                                String key = reader.nextName();
                                                                try {
                                                                    reader.expect(ResponseToken.BEGIN_OBJECT);
                                                                    String value = null;
                                                                    String draft = null;
                                                                    String convertedValue = null;
                                                                    String convertedDraft = null;
                                                                    // v holds the value and d the draft; the converted
                                                                    // forms are filled only while placeholder conversion
                                                                    // is on and otherwise stay null. Other entry fields
                                                                    // are skipped.
                                                                    while (reader.hasNext()) {
                                                                        String entryField = reader.nextName();
                                                                        if (entryField.equals("v")) {
                                                                            value = reader.nextString();
                                                                            if (ALInternal.getInstance().getConvertPlaceholdersEnabled())
                                                                                convertedValue = phConverter.convertFormat(value);
                                                                            continue;
                                                                        }
                                                                        if (entryField.equals("d")) {
                                                                            draft = reader.nextString();
                                                                            if (ALInternal.getInstance().getConvertPlaceholdersEnabled())
                                                                                convertedDraft = phConverter.convertFormat(draft);
                                                                            continue;
                                                                        }
                                                                        reader.skipValue();
                                                                    }
                                                                    reader.expect(ResponseToken.END_OBJECT);
                                                                    // A missing v or d is passed as null; how nulls are
                                                                    // stored is left to createOrUpdateEntryChecked.
                                                                    languageDatabase.createOrUpdateEntryChecked(key, value, draft, convertedValue, convertedDraft);
                                                                    entryCount++;
                                                                } catch (IOException exception) {
                                                                    Logger2.error("Error 118 - Error parsing entry content. Error: %s",
                                                                            exception, exception);
                                                                    // The store is closed and evicted before returning, so
                                                                    // the write transaction is not left open.
                                                                    closeCachedDatabase(languageName);
                                                                    return false;
                                                                }
                                                            }
                                                            reader.expect(ResponseToken.END_OBJECT);
                                                            // Commit happens only after the closing brace of the
                                                            // entries object has been read.
                                                            languageDatabase.commitWriteTransaction();
                                                        }
                                                    } catch (IOException exception) {
                                                        Logger2.error("Error 119 - Error parsing entries. Error: %s",
                                                                exception, exception);
                                                        closeCachedDatabase(languageName);
                                                        return false;
                                                    } catch (Exception exception) {
                                                        Logger2.error("Error 119a - Error parsing entries. Error: %s",
                                                                exception, exception);
                                                        closeCachedDatabase(languageName);
                                                        return false;
                                                    }
                                                    Logger2.info("Entries parsed so far: %s", entryCount);
                                                    continue;
                                                }
                                            }

                                            // Consumes fields other than version and entries, and
                                            // the entries object of a group that is already up to
                                            // date.
                                            reader.skipValue();
                                        }
                                        reader.expect(ResponseToken.END_OBJECT);
                                    } catch (IOException exception) {
                                        Logger2.error("Error 120 - Error parsing groups. Error: %s",
                                                exception, exception);
                                        return false;
                                    }
                                }
                                reader.expect(ResponseToken.END_OBJECT);
                            }
                            reader.expect(ResponseToken.END_OBJECT);
                            continue;
                        } catch (IOException exception) {
                            Logger2.error("Error 121 - Error parsing languages. Error: %s",
                                    exception, exception);
                            return false;
                        }
                    }
                }

                reader.skipValue();
            }
            reader.expect(ResponseToken.END_OBJECT);

            // Makes sure a store exists for a newly received base language even when data held no
            // entries for it.
            if (baseLanguageRead)
                getLanguageDatabase(baseLanguage, true);
        }
        catch (IOException exception)
        {
            Logger2.error("Error 122 - Error parsing response. Error: %s", exception, exception);
            return false;
        }
        finally
        {
            // Runs on every exit from the try, including the early returns inside nested catches,
            // so the reader is closed on each of those paths.
            Logger2.info("Entries parsed in total: %s", entryCount);
            reader.close();
        }

        // Reached only after a complete parse; any earlier failure returned false and left the
        // local files as they were.
        removeStaleLanguages(parsedLanguages);

        // Created if missing so that listing it below yields an array.
        File directory = new File(getBranchDirectory());
        if (!directory.exists())
            directory.mkdirs();

        File[] files = directory.listFiles();
        assert files != null;
        // The language is the file name up to its first dot, so "de.sqlite" adds "de".
        for (File file : files) {
            String filename = file.getName();
            String language = filename.substring(0, filename.indexOf('.'));
            availableLanguages.add(language);
        }

        return true;
    }

    /**
     * Resolves against the branch directory, which follows the override branch's mobileApp when
     * one is set; returns null if the file is missing and createIfMissing is false.
     */
    public EntryStore getLanguageDatabase(final String language, final boolean createIfMissing)
    {
        return openDatabase(language, createIfMissing, getBranchDirectory());
    }

    public EntryStore openDatabase(final String language, final boolean createIfMissing, final String path)
    {
        // Double-checked lookup: the first get returns an already open store quickly, and the
        // second get under the lock keeps two threads from opening two stores for the same
        // language.
        EntryStore db;
        synchronized (languageDatabases)
        {
            db = languageDatabases.get(language);
        }
        if (null == db)
        {
            synchronized (languageDatabases)
            {
                db = languageDatabases.get(language);
                if (null == db)
                {
                    // For example, path "/cache/abc" and language "de" give
                    // "/cache/abc/de.sqlite".
                    String file = String.format(databaseFileName(path), language);
                    File database = new File(file);
                    // Returns null without caching anything, so a later call with createIfMissing
                    // true can still create the file.
                    if (!createIfMissing && !database.exists())
                    {
                        return null;
                    }
                    File directory = new File(path);
                    if (!directory.exists() && !directory.mkdirs())
                    {
                        return null;
                    }

                    EntryStoreFactory factory = new EntryStoreFactory();
                    // The store is told whether branching is on; what it does with that flag is up
                    // to EntryStoreFactory.
                    db = factory.create(file, this.isBranchingEnabled());

                    // The cache key is only the language, so whichever directory first opens a
                    // language decides which file later calls for that language get, until the
                    // entry is closed and evicted.
                    languageDatabases.put(language, db);

                }
            }
        }
        return db;
    }

    /**
     * Returns a format string, not a file name; callers fill its placeholder with the language.
     */
    public final String databaseFileName(final String path)
    {
        return path + "/%s.sqlite";
    }

    /**
     * Writes 1 under the language's deleted key; commit writes synchronously, so isLanguageDeleted
     * sees the flag immediately.
     */
    public final void markLanguageDeleted(final String language)
    {
        Logger2.info("Marking language as deleted as it does not exist on the dash: "+language);

        final SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        final String key = ALDatabase.deletedLanguageKey(language);
        sharedPrefsEditor.putInt(key, 1);
        sharedPrefsEditor.commit();
    }

    /**
     * Writes 0 rather than removing the key; isLanguageDeleted reads both as not deleted.
     */
    public final void unmarkLanguageDeleted(final String language){

        final SharedPreferences.Editor sharedPrefsEditor = preferences.edit();
        final String key = ALDatabase.deletedLanguageKey(language);
        sharedPrefsEditor.putInt(key, 0);
        sharedPrefsEditor.commit();
    }



    /**
     * Compares each file in the branch directory with the languages named in the last reply;
     * unnamed ones are flagged as deleted, closed, removed from disk and dropped from
     * availableLanguages, while named ones have their flag cleared.
     */
    public final void removeStaleLanguages(ArrayList<String> parsedLanguages)
    {
        File directory = new File(getBranchDirectory());
        File[] files = directory.listFiles();

        // listFiles gives null when the directory does not exist, for example before the first
        // store was created.
        if( null == files )
            return;

        for( File file : files )
        {
            String filename = file.getName();
            String language = filename.substring(0, filename.indexOf('.'));
            
            if( ! parsedLanguages.contains(language) )
            {
                markLanguageDeleted(language);
                // The store is closed and evicted before its file is deleted, so the cache no
                // longer hands out a store for the removed file.
                closeCachedDatabase(language);
                file.delete();
                availableLanguages.remove(language);
            } else {
                unmarkLanguageDeleted(language);
            }
        }
    }

    /**
     * Removes the entry under the map lock but closes it outside the lock, so other lookups are
     * not held up by the close; the next openDatabase for the language reopens the file from disk.
     */
    private void closeCachedDatabase(final String language)
    {
        EntryStore cached;
        synchronized (languageDatabases)
        {
            cached = languageDatabases.remove(language);
        }
        if (null != cached)
            cached.close();
    }

    /**
     * Finds the bundled settings, unpacks them into the cache directory, reads app.sydalio as
     * JSON, keeps the stored settings version current, applies the JSON and then sets up
     * placeholder conversion. It calls itself with false when the bundled version is newer than
     * the stored one. updateNativeSettings is passed to the unpack step and lets an earlier
     * initial conversion be reused.
     */
    public final void loadSettings( boolean updateNativeSettings )
    {
        // Reset first so values from an earlier load never survive a reload that fails part way.
        settingsVersion = -1;
        collectMissingEnabled = false;
        draftModeEnabled = false;

        cacheDirectory = context.getDir("Sydalio", Context.MODE_PRIVATE);

        if( ! cacheDirectory.exists() )
            cacheDirectory.mkdirs();

        InputStream inputStream = null;
        String settingsFileName = null;
        try {
            // The settings file name can be overridden through application meta-data; any failure
            // here only logs and keeps the default.
            ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            if (bundle != null)
            {
                settingsFileName = bundle.getString("SydalioSettingsFilename");
                if (settingsFileName != null)
                {
                    Logger2.debug("Sydalio Setting found : %s value : %s", "SydalioSettingsFilename", settingsFileName);
                }
            }
        } catch (Exception e) {
            Logger2.warn("Error getting SettingsFile name. %s", e.getMessage());
        }

        if(settingsFileName == null)
            settingsFileName = "sydalio_settings";

        // Lookup order: the raw resource named by the manifest meta-data (default
        // "sydalio_settings"), then that name plus ".sydalio" in assets, then the Flutter assets
        // path; if none opens, settings stay unloaded.
        int settingsId = this.context.getResources().getIdentifier(settingsFileName, "raw", context.getPackageName());
        if( 0 == settingsId ) {
            Logger2.warn("Error 107 - Could not find %s file in raw folder!", settingsFileName);

            try {
                inputStream = this.context.getAssets().open(settingsFileName + ".sydalio");
            }
            catch( IOException ignored ) {
                try {
                    inputStream = this.context.getAssets().open("flutter_assets/assets/sydalio_settings.sydalio");
                }
                catch( IOException e ) {
                    Logger2.error("Error 108 - Could not find %s file!", settingsFileName);
                    return;
                }
            }
        }
        else {

            inputStream = this.context.getResources().openRawResource(settingsId);
        }


        // On failure the cache directory is cleared. A parsing error still goes on to look for
        // app.sydalio, while running out of space stops the load.
        boolean success = StorageErrorState.unpack(cacheDirectory.getPath(), inputStream, context, updateNativeSettings);
        if( ! success)
        {
            StorageErrorState.clear(cacheDirectory.getPath(), true);

            switch (StorageErrorState.state)
            {
                case PARSING_ERROR:
                    Logger2.error("Error 103p - Archive Error");
                    break;
                case NO_MEMORY_LEFT:
                    Logger2.error("Error 103a - Settingsfile could not be successfully unpacked, no memory left.");
                    return;
            }
        }

        // app.sydalio is the unpacked settings JSON that everything below reads.
        final File file = new File(cacheDirectory.getAbsolutePath() + File.separator + "app.sydalio");

        // A missing file leaves settingsLoaded false, so isSettingsLoaded reports that nothing
        // usable was unpacked.
        if( ! file.exists() ) {
            Logger2.error("Error 109 - Sydalio settings file missing or outdated! Please download the settings file for your app from the dashboard.");
            return;
        }

        // Set as soon as the file exists, before its JSON is checked, so a later JSON error still
        // leaves this true.
        settingsLoaded = true;

        String content;
        FileInputStream fileInputStream = null;
        try
        {
            fileInputStream = new FileInputStream(file);
            Reader reader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuffer contents = new StringBuffer();
            char[] buffer = new char[1024];
            int read = 0;
            try
            {
                // Reads in 1024-char chunks until read returns -1 at end of file.
                while( ( read = reader.read(buffer)) > 0 ) {
                    contents.append(buffer, 0, read);
                }
            }
            catch (IOException e)
            {
                Logger2.error("Error 110 - Error reading Settings File. %s", e.getLocalizedMessage(), e);
                return;
            }
            content = contents.toString();
        }
        catch (FileNotFoundException e)
        {
            Logger2.error("Error 111 - Error reading Settings File. %s", e.getLocalizedMessage(), e);
            return;
        }
        finally
        {
            if (fileInputStream != null)
            {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Used only for the branch log line at the end of this method.
        String branchName = null;
        try {
            JSONObject appInfoJson = new JSONObject(content);

            // _id is required; if it or any later required field is missing, the JSONException
            // skips the rest of this block and only logs, while the placeholder steps below still
            // run.
            appId = appInfoJson.getString("_id");

            //Branch is set in App
            if( appInfoJson.has("branchId") )
            {
                branchId = appInfoJson.getString("branchId");
                branchName = appInfoJson.getString("branchName");
            }

            // check settings version
            int storedSettingsFileVersion = getStoredSettingsVersion();
            int newSettingsFileVersion = appInfoJson.getInt("__v");

            Logger2.warn(String.format("storedSettingsFileVersion = %s, newSettingsFileVersion = %s",
                    storedSettingsFileVersion, newSettingsFileVersion));

            // Example: stored -1 stores the new version 3 and goes on. Stored 2 with new 3 stores
            // 3 and reloads with false; the nested run sees 3 equal to 3 and applies the JSON, so
            // this run returns. A stored version above the new one just goes on.
            if (storedSettingsFileVersion == -1) {
                storeSettingsVersion(newSettingsFileVersion);
            } else if (storedSettingsFileVersion < newSettingsFileVersion) {
                storeSettingsVersion(newSettingsFileVersion);
                loadSettings(false);
                return;
            }

            // apiSecret is required here, though applySettingsJson does not read it.
            apiSecret = appInfoJson.getString("apiSecret");

            // Its boolean result is not checked; a false return only means some fields or
            // languages were left unapplied.
            applySettingsJson(appInfoJson);

        } catch (JSONException exception) {
            Logger2.error("Error 112 - Could not parse Settings File. %s", exception.getLocalizedMessage(), exception);
        }

        try {
            ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            // Conversion defaults to off when the meta-data key is missing; turning it off also
            // clears the initial-conversion flag, so a later run with it on converts all stored
            // entries again.
            boolean convert = false;
            if (bundle != null) {
                if (bundle.containsKey("SydalioConvertPlaceholders")) {
                    convert = ai.metaData.getBoolean("SydalioConvertPlaceholders");
                    Logger2.debug("Sydalio Setting found: %s value: %s", "SydalioConvertPlaceholders", convert);
                }
            }

            if (!convert)
                ALInternal.getInstance().writeInitialPlaceholderConversionMode(false);

            ALInternal.getInstance().setConvertPlaceholdersEnabled(convert);
        } catch (Exception ignored) {
        }

        if (ALInternal.getInstance().getConvertPlaceholdersEnabled())
        {
            // Skips the bulk conversion only when updateNativeSettings is true and the flag says
            // it was done; reloads with false always convert again, and the flag is set only when
            // every language converted.
            if (updateNativeSettings && ALInternal.getInstance().readInitialConvert())
            {
                // initial conversion already done
            }
            else if (convertPlaceholdersInAll())
            {
                Logger2.warn("Placeholder conversion runs successfully in all databases.");
                ALInternal.getInstance().writeInitialPlaceholderConversionMode(true);
            }
            else
            {
                Logger2.warn("Placeholder conversion runs failed.");
            }
        }


        if (isBranchingEnabled()) {

            Logger2.debug("Branching is enabled.");

            if (overrideBranch == null) {
                Logger2.debug(String.format("Current branch name is %s, id: %s", branchName, branchId));
            } else {
                Logger2.debug("Current override branch name is %s, id: %s", overrideBranch.name, overrideBranch.id);
            }
        }

    }

    @Override
    public boolean isCollectMissingEnabled() {

        return collectMissingEnabled;
    }

    /**
     * True only for languages whose files were found in the app or branch directory after the last
     * import or parse.
     */
    @Override
    public boolean isLanguageAvailable(String language) {
        return availableLanguages.contains(language);
    }

    /**
     * Applies the bundled settings JSON: version, base language (falling back to masterLanguage),
     * collect-missing and draft-mode flags, branch id, then the entries of each language written
     * to the app directory. Returns false at the first required field that is missing or the first
     * malformed language, true for an empty object or a full import.
     */
    public boolean applySettingsJson(JSONObject appInfoJson) {

        if( appInfoJson == null )
            return false;

        if (appInfoJson.length() == 0) {
            Logger2.info("App Info up to date.");
            return true;
        }

        try {
            settingsVersion = appInfoJson.getInt("__v");
        } catch (JSONException exception) {
            Logger2.error("Error 123 - Missing Version Info.", exception);
            return false;
        }

        try {
            baseLanguage = appInfoJson.getString("baseLanguage");
        } catch (JSONException exception) {

            try {
                // fall back to masterLanguage
                baseLanguage = appInfoJson.getString("masterLanguage");

            } catch (JSONException exception2) {
                Logger2.error("Error 124 - Missing Baselanguage.", exception);
                return false;
            }
        }

        try {
            collectMissingEnabled = appInfoJson.getBoolean("collectMissingEnabled");
        } catch (JSONException exception) {
            Logger2.error("Error 125 - Missing collectMissingEnabled.", exception);
            return false;
        }

        try {
            draftModeEnabled = appInfoJson.getBoolean("draftModeEnabled");
        } catch (JSONException exception) {
            Logger2.error("Error 126 - Missing draftModeEnabled.", exception);
            return false;
        }

        // branchId becomes required once branching is on, which includes having an override
        // branch, even if the JSON itself carries no branchId.
        if (appInfoJson.has("branchId") || isBranchingEnabled()) {

            try {
                branchId = appInfoJson.getString("branchId");
            } catch (JSONException exception) {
                Logger2.error("Error 126a - Missing currentBranch.", exception);
                return false;
            }
        }

        // import json data into database
        if (appInfoJson.has("languages")) {

            try {
                final PrintfFormatConverter phConverter = new PrintfFormatConverter();
                final JSONArray languages = appInfoJson.getJSONArray("languages");
                for (int languageIndex = 0; languageIndex < languages.length(); languageIndex++) {
                    final JSONObject language = languages.getJSONObject(languageIndex);
                    final String languageName = language.getString("name");
                    // The entries array is optional; a language without entries gets no store and
                    // no file.
                    final JSONArray entries = language.optJSONArray("entrys");
                    if (null != entries && entries.length() > 0) {
                        // Bundled entries always go to the app's own directory, not the branch
                        // directory.
                        final EntryStore languageDatabase = openDatabase(languageName, true, getAppDirectory());

                        synchronized (languageDatabase) {
                            languageDatabase.beginWriteTransaction();

                            // Everything lands in one group named "main" whose version is the
                            // settings version, so getEntryVersion("main", language) reports the
                            // settings version that wrote it.
                            languageDatabase.createOrUpdateGroup("main", settingsVersion);
                            String key = null;
                            String value = null;
                            String draft = null;
                            String convertedValue = null;
                            String convertedDraft = null;

                            for (int entryIndex = 0; entryIndex < entries.length(); entryIndex++) {
                                final JSONObject entry;
                                try {
                                    entry = entries.getJSONObject(entryIndex);
                                } catch (JSONException exception) {
                                    // A malformed entry closes and evicts the store without
                                    // committing, then the rethrown exception ends the whole
                                    // import with false.
                                    closeCachedDatabase(languageName);
                                    throw exception;
                                }

                                // A missing key, value or draft becomes null and is still passed
                                // on; createOrUpdateEntryChecked decides what to do with it.
                                try {
                                    key = entry.getString("key");

                                } catch (JSONException exception) {
                                    key = null;
                                }

                                try {
                                    value = entry.getString("value");

                                } catch (JSONException exception) {
                                    value = null;
                                }

                                try {
                                    draft = entry.getString("draft");

                                } catch (JSONException exception) {
                                    draft = null;
                                }

                                try {
                                    if (ALInternal.getInstance().getConvertPlaceholdersEnabled()) {
                                        convertedValue =
                                                phConverter
                                                        .convertFormat(entry.getString("value"));
                                    }

                                } catch (JSONException exception) {
                                    convertedValue = null;
                                }

                                try {
                                    if (ALInternal.getInstance().getConvertPlaceholdersEnabled()) {
                                        convertedDraft =
                                                phConverter
                                                        .convertFormat(entry.getString("draft"));
                                    }

                                } catch (JSONException exception) {
                                    convertedDraft = null;
                                }

                                languageDatabase
                                        .createOrUpdateEntryChecked(key, value, draft, convertedValue, convertedDraft);

                            }

                            languageDatabase.commitWriteTransaction();
                        }
                    }
                }
            } catch (JSONException exception) {
                Logger2.error("Error 127 - Error parsing languages. Error: %s",
                        exception.getLocalizedMessage(), exception);
                return false;
            }
        }

        // Lists the app directory, not the branch directory, to fill availableLanguages from the
        // language files now on disk.
        File directory = new File(getAppDirectory());
        File[] files = directory.listFiles();


        if (files != null )
        {
            for (File file : files) {
                String filename = file.getName();
                String language = filename.substring(0, filename.indexOf('.'));
                Logger2.info("setting up available languages : " + language);
                availableLanguages.add(language);
            }

        } else {
            // listFiles returned null, meaning the app directory does not exist because no
            // language in the JSON had entries.
            Logger2.notice("Warning 31 - Please update your Sydalio Settings File!");
        }

        return true;
    }

    /**
     * Returns -1 when no store exists for the language, as well as whatever getGroupVersion gives
     * for the group. On a database error it recovers the cache and asks again; the recursion ends
     * because recovery returns false once retryCount passes 2.
     */
    @Override
    public int getEntryVersion(String group, String language)
    {
        int version = -1;

        EntryStore languageDatabase = getLanguageDatabase(language, false);
        if (null != languageDatabase) {

            synchronized (languageDatabase) {

                try {
                    version = languageDatabase.getGroupVersion(group);
                } catch (DatabaseException e) {
                    if( recoverFromCorruptCache() )
                        version = getEntryVersion(group, language);
                }
            }
        }

        return version;
    }

    @Override
    public String getBranchId() {

        // The override branch takes precedence over the branch id read from settings.
        if (overrideBranch != null)
            return overrideBranch.id;

        return branchId;
    }

    @Override
    public String getAppId() {

        // With an override branch the app id is the branch's mobileApp, which also renames the
        // branch directory.
        if (overrideBranch != null)
            return overrideBranch.mobileApp;

        return appId;
    }

    @Override
    public EntryRecord entryWithKey(String key, String languageCode)
    {
        if (key == "mealSwap.error.chatText")
            Logger2.info("SydalioHF, entryWithKey ALDatabase 742 lang: " + languageCode);

        EntryRecord result = null;

        // Never creates a store, so an unknown language yields null.
        EntryStore languageDatabase = getLanguageDatabase(languageCode, false);
        if(null != languageDatabase)
        {
            synchronized (languageDatabase)
            {
                try
                {
                    result = languageDatabase.entryForKey(key);
                }
                catch( DatabaseException e ) {
                    // Retries once after a successful recovery; the retry goes through the rebuilt
                    // cache and stops recursing once recovery refuses.
                    if( recoverFromCorruptCache() )
                        result = entryWithKey(key, languageCode);
                }

            }
        }

        if (key == "mealSwap.error.chatText")
            Logger2.info("SydalioHF, entryWithKey ALDatabase returning: " + result);

        return result;
    }

    @Override
    public String valueWithKey(String key, String languageCode)
    {
        String value = null;
        // Looks up an existing store only; a missing language or key gives null.
        EntryStore languageDatabase = getLanguageDatabase(languageCode, false);
        if(null != languageDatabase)
        {
            synchronized (languageDatabase)
            {
                try
                {
                    value = languageDatabase.valueForKey(key);
                }
                catch( DatabaseException e ) {
                    // Same recovery-and-retry path as entryWithKey, bounded by retryCount.
                    if( recoverFromCorruptCache() )
                        value = valueWithKey(key, languageCode);
                }

            }
        }

        if (key == "mealSwap.error.chatText")
            Logger2.info("SydalioHF valueWithKey final value: " + value);

        return value;
    }

    @Override
    public boolean isSettingsLoaded() {

        return settingsLoaded;
    }

    @Override
    public int getSettingsVersion() {

        return settingsVersion;
    }

    @Override
    public boolean isBranchingEnabled() {

        // True whenever an override branch is set or the settings supplied a branch id.
        return getBranchId() != null;
    }

    @Override
    public boolean isDraftModeEnabled() {

        return draftModeEnabled;
    }

    @Override
    @NonNull
    public List<Branch> getBranches() {

        // Returns the live list that parseServerResponse clears and refills, not a copy.
        return branches;
    }

    @Override
    public String getBaseLanguage() {

        return baseLanguage;
    }

    @Override
    public String getApiSecret() {
        return apiSecret;
    }

    /**
     * Writes under the same key getStoredSettingsVersion reads, using the branch id when branching
     * is on; commit makes the write synchronous.
     */
    public final void storeSettingsVersion(int newVersion) {
        String sydalio_id = isBranchingEnabled() ? branchId : appId;
        String key = String.format(ALDatabase.settingsVersionFormat, sydalio_id);
        SharedPreferences.Editor sp_editor = preferences.edit();
        sp_editor.putInt(key, newVersion);
        sp_editor.commit();
    }

    public final String getBranchDirectory()
    {
        // Follows getAppId, so with cache "/c" and app id "abc" this is "/c/abc", but an override
        // with mobileApp "xyz" gives "/c/xyz".
        return this.cacheDirectory.getAbsolutePath() + "/" + getAppId();
    }

    public final String getAppDirectory()
    {
        // Always uses the appId field, ignoring any override branch; applySettingsJson writes and
        // lists here.
        return this.cacheDirectory.getAbsolutePath() + "/" + appId;
    }

    /**
     * Closes and forgets every open store, clears the available languages and the cache directory,
     * then reloads settings. Returns false without doing anything once retryCount is above 2, so
     * recovery runs at most three times.
     */
    public final boolean recoverFromCorruptCache()
    {
        if( retryCount > 2 )
            return false;

        Logger2.notice("There was an error with the cached database! Clearing cache and trying again...");

        synchronized (languageDatabases)
        {
            for (EntryStore store : languageDatabases.values())
            {
                if (store.isOpen())
                    store.close();
            }
            languageDatabases.clear();
        }
        availableLanguages.clear();

        StorageErrorState.clear(cacheDirectory.getPath(), true);

        // Reloaded with false so the unpack step runs again and placeholder conversion is redone
        // for the fresh stores.
        loadSettings(false);

        retryCount++;

        return true;
    }

    /**
     * Converts placeholders in every available language that has a file, then closes and evicts
     * that store so each language is reopened from disk later. Returns false if any store reports
     * an unfinished conversion; languages without a file are skipped and do not count as failures.
     */
    public final boolean convertPlaceholdersInAll()
    {
        boolean success = true;
        for (String language : availableLanguages)
        {

            EntryStore languageDatabase = getLanguageDatabase(language, false);
            if (null != languageDatabase)
            {
                boolean finished = languageDatabase.convertAllPlaceholders();
                if (!finished)
                    success = false;

            }

            if (null != languageDatabase)
            {
                closeCachedDatabase(language);
            }
        }
        return success;
    }


}
