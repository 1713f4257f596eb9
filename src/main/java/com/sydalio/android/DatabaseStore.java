/*
 * Stores keyed text entries and versioned groups in an SQLite file on Android, running most
 * queries through the New Relic SQLiteInstrumentation helper. Each entry holds a value, a draft
 * and two converted forms of them. The constructor opens the file read-write, creates the entries
 * and groups tables, and adds the converted columns when an older entries table lacks them. Writes
 * must run between beginWriteTransaction, which starts a transaction and compiles the two shared
 * insert statements, and commitWriteTransaction, which closes those statements and commits. Reads
 * turn database corruption into DatabaseException, while other failures are mostly logged with a
 * numbered error instead of being thrown.
 */
package com.sydalio.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class DatabaseStore implements EntryStore {
    /**
     * Filesystem path given to openDatabase; log also derives its message tag from it.
     */
    public String databasePath;
    /**
     * Open connection, or null when the constructor got a null path, opening failed, or close has
     * run; the store operations check this first and return early when it is null.
     */
    public SQLiteDatabase database;
    /**
     * Compiled in beginWriteTransaction and closed and nulled in commitWriteTransaction, so entry
     * and group writes only work between those two calls.
     */
    public SQLiteStatement insertEntryStatement;
    public SQLiteStatement insertGroupStatement;
    /**
     * When true, log writes debug lines tagged with the database file name; it is off by default.
     */
    public boolean loggingEnabled = false;

    public DatabaseStore(String path) {
        // A null path leaves both databasePath and database null, so later store calls log "not
        // open" and return early.
        if (path == null) {
            Logger2.error("Error 133 - Database path not initalized!");
            return;
        }

        this.databasePath = path;

        log("ALDBSqlite.ALDBSqlite('" + path + "')");

        database = null;

        // Read-write mode includes create-if-necessary, so a missing file is created here.
        open(false);

        if (database != null) {
            try {
                // Each schema step has its own try block, so a failure in one step is logged and
                // the remaining steps still run.
                SQLiteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS entries (key TEXT PRIMARY KEY, value TEXT, draft TEXT, converted TEXT, draftconverted TEXT)");
            } catch (Exception e) {
                Logger2.error("Error 134 - Failed to create entries table. Error: %s", e.getLocalizedMessage(), e);
            }

            try {
                if (database == null) database.execSQL("CREATE TABLE IF NOT EXISTS groups (name TEXT PRIMARY KEY, version INTEGER)");
                else SQLiteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS groups (name TEXT PRIMARY KEY, version INTEGER)");
            } catch (Exception e) {
                Logger2.error("Error 135 - Failed to create groups table. Error: %s", e.getLocalizedMessage(), e);
            }

            // CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so an entries table
            // made before the converted columns existed gets them added here.
            try {
                if (!hasColumn("entries", "converted") ) {
                    Logger2.debug("Column %s not exists in %s table", "converted", "entries");
                    addColumn("entries", "converted");
                }
            } catch (Exception e) {
                Logger2.error("Error 135b - Failed to create converted field column. Error: %s", e.getLocalizedMessage(), e);
            }

            try {
                if (!hasColumn("entries", "draftconverted") ) {
                    Logger2.debug("Column %s not exists in %s table", "draftconverted", "entries");
                    addColumn("entries", "draftconverted");
                }
            } catch (Exception e) {
                Logger2.error("Error 135c - Failed to create draftconverted field column. Error: %s", e.getLocalizedMessage(), e);
            }


        } else {
            Logger2.error("Error 136 - Database is nil");
        }
    }

    @Override
    public void close() {
        log("ALDBSqlite.close()");

        if (database == null) {
            Logger2.error("Error 141 - Database not open (close).");
            return;
        }

        try {
            // A write transaction still open here is ended without being marked successful, so
            // it is rolled back rather than left open on the closed store.
            if (database.inTransaction())
                database.endTransaction();
            database.close();
            // Setting the field to null makes isOpen report false and lets open be called again on
            // the same instance.
            database = null;
        }
        catch (SQLiteException e) {
            Logger2.error("Error 142 - Failed to close database. Error: %s", e.getLocalizedMessage(), e);
        }
    }

    @Override
    public boolean isOpen() {
        return database != null;
    }

    public void open(boolean readonly) {
        log("ALDBSqlite.open( " + (readonly ? "true )" : "false )"));

        // An instance holds at most one connection; a second open only logs an error.
        if (database != null) {
            Logger2.error("Error 155 - Database already open!");
            return;
        }

        try {
            // Read-only mode opens without creating the file, while read-write mode adds
            // CREATE_IF_NECESSARY. Because the ternary is in parentheses, NO_LOCALIZED_COLLATORS
            // is ORed into both cases.
            database = SQLiteDatabase.openDatabase(databasePath,
                    null,
                    (readonly ? SQLiteDatabase.OPEN_READONLY : SQLiteDatabase.OPEN_READWRITE |
                            SQLiteDatabase.CREATE_IF_NECESSARY) | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        catch (SQLiteException e) {
            Logger2.error("Error 156 - Failed to open/create database. Error: %s", e.getLocalizedMessage(), e);
            database = null;
        }

        if (database == null) {
            Logger2.error("Error 157 - Database not open (open).");
        }
    }

    @Override
    public void beginWriteTransaction() {
        log("ALDBSqlite.beginWriteTransaction()");

        if (database == null) {
            Logger2.error("Error 137 - Database not open (beginWriteTransaction).");
            return;
        }

        try {
            database.beginTransaction();
        } catch (SQLiteException e) {
            Logger2.error("Error 138 - Could not BEGIN transaction. Error: %s", e.getLocalizedMessage(), e);
        }

        // The statements are compiled even when BEGIN failed, and each failure is logged on its
        // own.
        try {
            // SQLite table names are case-insensitive, so GROUPS is the groups table. @NAME
            // becomes parameter 1 and the bare ? becomes parameter 2, which matches bindString(1)
            // and bindLong(2) in createOrUpdateGroup.
            insertGroupStatement = database.compileStatement("INSERT OR REPLACE INTO GROUPS (name, version) VALUES (@NAME, ?)");
        }
        catch (SQLiteException e) {
            Logger2.error("Error 139 - Could not prepare insertGroupStatement. Error: %s", e.getLocalizedMessage(), e);
        }

        try {
            // The five named parameters get indexes 1 to 5 in order of appearance: key, value,
            // draft, converted, draftconverted. INSERT OR REPLACE overwrites the whole row for an
            // existing key.
            insertEntryStatement = database.compileStatement(
                    "INSERT OR REPLACE INTO ENTRIES (key, value, draft,converted,draftconverted) VALUES (@KEY, @VALUE, @DRAFT,@CONVERTED,@DRAFTCONVERTED)");
        }
        catch (SQLiteException e) {
            Logger2.error("Error 140 - Could not prepare insertEntryStatement. Error: %s", e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void commitWriteTransaction() {
        log("ALDBSqlite.commitWriteTransaction()");

        if (database == null) {
            Logger2.error("Error 143 - Database not open (commitWriteTransaction).");
            return;
        }

        try {
            // The compiled statements are closed before the commit, and the fields are reset to
            // null so the next beginWriteTransaction compiles fresh ones.
            insertEntryStatement.close();
            insertEntryStatement = null;
            insertGroupStatement.close();
            insertGroupStatement = null;
        }
        catch (Exception e) {
            Logger2.error("Error 144 - Error closing transactions. Error: %s", e.getLocalizedMessage(), e);
        }

        try {
            // Marking the transaction successful makes endTransaction commit it; without that call
            // every write since beginWriteTransaction would be rolled back.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (SQLiteException e) {
            Logger2.error("Error 145 - Could not COMMIT transaction. Error: %s", e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void createOrUpdateEntryChecked(String key, String value, String draft,String converted, String draftConverted) {
        log("ALDBSqlite.createOrUpdateEntry( '" + key + "', '" + value + "', '" + draft + "', '" + converted + "' )");

        // CDATA wrappers are removed from all four texts before they are stored; for example,
        // "<![CDATA[Hi]]>" is stored as "Hi".
        if (value != null && value.contains("<![CDATA["))
            value = stripCData(value);

        if (draft != null && draft.contains("<![CDATA["))
            draft = stripCData(draft);

        if (converted != null && converted.contains("<![CDATA["))
            converted = stripCData(converted);

        if (draftConverted != null && draftConverted.contains("<![CDATA["))
            draftConverted = stripCData(draftConverted);

        if (database == null) {
            Logger2.error("Error 136 - Database not open (createOrUpdateEntry).");
            return;
        }

        // Only a null key is rejected; an empty key is bound and stored like any other.
        if (key == null) {
            Logger2.error("Error 137 - Empty key (createOrUpdateEntry).");
            return;
        }

        // Depends on insertEntryStatement having been compiled by beginWriteTransaction; the
        // values are bound by position.
        insertEntryStatement.bindString(1, key);

        // Null and empty strings are both stored as NULL, so an empty text and a missing text read
        // back the same way.
        if (value != null && value.length() > 0)
            insertEntryStatement.bindString(2, value);
        else
            insertEntryStatement.bindNull(2);

        if (draft != null && draft.length() > 0)
            insertEntryStatement.bindString(3, draft);
        else
            insertEntryStatement.bindNull(3);

        if (converted != null && converted.length() > 0)
            insertEntryStatement.bindString(4, converted);
        else
            insertEntryStatement.bindNull(4);

        if (draftConverted != null && draftConverted.length() > 0)
            insertEntryStatement.bindString(5, draftConverted);
        else
            insertEntryStatement.bindNull(5);
        // A failed insert is logged and swallowed, and the surrounding transaction stays open for
        // further writes.
        try {
            insertEntryStatement.execute();
        }
        catch (SQLiteException e) {
            Logger2.error("Error 146 - Failed to add entry. Error: %s", e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void createOrUpdateGroup(String name, int version) {
        log("ALDBSqlite.createOrUpdateGroup( '" + name + "', " + version + " )");

        if (database == null) {
            Logger2.error("Error 147 - Database not open (createOrUpdateGroup).");
            return;
        }

        if (name == null) {
            Logger2.error("Error 148 - Empty name (createOrUpdateGroup).");
            return;
        }

        // Depends on insertGroupStatement from beginWriteTransaction; an existing group name gets
        // its version replaced.
        insertGroupStatement.bindString(1, name);
        insertGroupStatement.bindLong(2, version);

        try {
            insertGroupStatement.execute();
        } catch (SQLiteException e) {
            Logger2.error("Error 149 - Failed to add group. Error: %s", e.getLocalizedMessage());
        }
    }

    @Override
    public String valueForKey(String key) throws DatabaseException {
        log("ALDBSqlite.entryValueForKey( '" + key + "' )");

        // Returns null when the store is closed or no row matches, and "" when the row exists but
        // the column it chose holds NULL.
        String result = null;
        boolean check  = false;

        if (database == null) {
            Logger2.error("Error 151 - Database not open (entryValueForKey).");
            return null;
        }


        Cursor c = null;

        try {
            // The single selection argument is bound to the @KEY placeholder.
            c = SQLiteInstrumentation.rawQuery(database, "SELECT value, converted FROM entries WHERE key=@KEY", new String[]{key});
            check = c.moveToFirst();
            if (check) {
                // When placeholder conversion is enabled, a non-empty converted text takes
                // priority: a row with value "A" and converted "B" returns "B", and the same row
                // with converted NULL returns "A".
                if (ALInternal.getInstance().getConvertPlaceholdersEnabled()) {
                    String converted = c.getString(c.getColumnIndex("converted"));
                    if (converted != null && !converted.isEmpty())
                        result = converted;
                    else
                        result = c.getString(c.getColumnIndex("value"));
                } else
                    result = c.getString(c.getColumnIndex("value"));
            }
        } catch (SQLiteDatabaseCorruptException sqle) {
            Logger2.error("Error 152c - Failed to get value for key: %s. Error: %s", key, sqle.getLocalizedMessage(), sqle);
            throw new DatabaseException();
        } catch (IllegalStateException ise) {
            Logger2.error("Error 152d - Failed to get value for key: %s. Error: %s", key, ise.getLocalizedMessage(), ise);
            throw new DatabaseException();
        }
        catch (Exception e) {
            Logger2.error("Error 152 - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
        } finally {
            if (c != null) c.close();
        }

        // check is true only when a row was found, so a NULL column turns into "" and the caller
        // can tell "found but empty" apart from "no row" (null).
        if (check)
            if (result == null)
                result = "";

        log("ALDBSqlite.entryValueForKey( '" + key + "' ) = [ '" + result + "' ]");
        return result;
    }

    @Override
    public EntryRecord entryForKey(String key) throws DatabaseException {
        log("ALDBSqlite.entryForKey( '" + key + "' )");

        // Stays null when the key is absent or a non-corruption error occurs; corruption is
        // rethrown as DatabaseException.
        EntryRecord result = null;

        if (database == null) {
            Logger2.error("Error 150 - Database not open (entryForKey).");
            return null;
        }

        Cursor c = null;

        try {
            c = SQLiteInstrumentation.rawQuery(database, "SELECT value,draft,converted,draftconverted FROM entries WHERE key=@KEY", new String[]{key});
            if (c.moveToFirst())
            {
                int valueIndex = c.getColumnIndex("value");
                int draftIndex = c.getColumnIndex("draft");
                int convertedIndex = c.getColumnIndex("converted");
                int draftConvertedIndex = c.getColumnIndex("draftconverted");

                // A NULL column is stored in the record as "", so the record never holds null
                // texts.
                String value = !c.isNull(valueIndex) ? c.getString(valueIndex) : "";
                String draft = !c.isNull(draftIndex) ? c.getString(draftIndex) : "";
                String converted = !c.isNull(convertedIndex) ? c.getString(convertedIndex) : "";
                String draftConverted = !c.isNull(draftConvertedIndex) ? c.getString(draftConvertedIndex) : "";
                result = new EntryRecord(key, value, draft,converted,draftConverted);
            }
        } catch (SQLiteDatabaseCorruptException sqle) {
            Logger2.error("Error 151c - Failed to get entry. Error: %s", sqle.getLocalizedMessage(), sqle);
            throw new DatabaseException();
        } catch (Exception e) {
            Logger2.error("Error 151 - Failed to get entry. Error: %s", e.getLocalizedMessage(), e);
        } finally {
            if (c != null)
                c.close();
        }

        log("ALDBSqlite.entryForKey( '" + key + "' ) = [ '" + (result != null ? (result.value + "', '" + result.draft) : result) + "' ]");

        return result;
    }

    @Override
    public int getGroupVersion(String name) throws DatabaseException {
        log("ALDBSqlite.getGroupVersion( '" + name + "' )");

        // -1 is returned when the store is closed, the group does not exist, or a non-corruption
        // error occurs.
        int result = -1;

        if (database == null) {
            Logger2.error("Error 153 - Database not open (getGroupVersion).");
            return result;
        }

        Cursor c = null;

        try {
            c = SQLiteInstrumentation.rawQuery(database, "SELECT version FROM groups WHERE name=@NAME", new String[]{name});
            if (c.moveToFirst()) {
                result = c.getInt(c.getColumnIndex("version"));
            }
        }
        catch (SQLiteDatabaseCorruptException sqle) {
            Logger2.error("Error 154c - Failed to get group version. Error: %s", sqle.getLocalizedMessage());
            throw new DatabaseException();
        } catch (Exception e) {
            Logger2.error("Error 154 - Failed to get group version. Error: %s", e.getLocalizedMessage());
        } finally {
            if (c != null)
                c.close();
        }

        log("ALDBSqlite.getGroupVersion( '" + name + "' ) = [ '" + result + "' ]");
        return result;
    }

    /**
     * The tag is the file name between the last '/' and the last '.'. For example,
     * "/data/db/de.db" gives "de". A path without a '.' after the last '/' gives the whole name.
     */
    public void log(String message) {
        if (loggingEnabled) {
            // With no '/' in the path, lastIndexOf returns -1 and start becomes 0, so the tag
            // starts at the beginning of the path.
            int start = databasePath.lastIndexOf('/') + 1;
            int end = databasePath.lastIndexOf('.');
            Logger2.debug(databasePath.substring(start, end < start ? databasePath.length() : end) + " - " + message);
        }
    }

    public final Boolean hasColumn(String tableName,String columnName) {
        Cursor c = null;

        if(database == null)
            c = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        else
            c = SQLiteInstrumentation.rawQuery(database,"PRAGMA table_info(" + tableName + ")", null );
        try {
        c.moveToFirst();

        do {
            String currentColumn = c.getString(1);
            if (currentColumn.equals(columnName))
                return true;
        } while (c.moveToNext());
        } finally {
            c.close();
        }

        return false;
    }

    /**
     * Adds a TEXT column. Failures are logged and swallowed, so the constructor's catch around
     * this call does not see them.
     */
    public final void addColumn(String tableName,String columnName) {
        final String sqlQuerry = String.format("ALTER TABLE %s ADD COLUMN %s TEXT", tableName, columnName);
        try {
            if(database == null)
                database.execSQL(sqlQuerry);
            else
                SQLiteInstrumentation.execSQL(database, sqlQuerry);
        } catch (Exception e) {
            Logger2.error("Error 159 - Failed to create converted column. Error: %s", e.getLocalizedMessage(), e);
        }
    }

    /**
     * Cuts out the first "<![CDATA[" and the first "]]>" while keeping the text between them, then
     * recurses while a start marker remains. For example, "a<![CDATA[b]]>c" gives start 1 and end
     * 11, so the result is "a" + "b" + "c" = "abc". When "]]>" is missing or comes before the
     * start marker, substring throws and the input is returned unchanged.
     */
    public final String stripCData(String string) {
        String originalString = string;
        int startIndex = string.indexOf("<![CDATA[");
        int endIndex = string.indexOf("]]>");

        try {
            // The offsets 9 and 3 are the lengths of "<![CDATA[" and "]]>".
            String strippedStart = string.substring(0, startIndex) + string.substring(startIndex + 9, endIndex);
            string = strippedStart + string.substring(endIndex + 3, string.length());
        } catch(Exception e) {
            return originalString;
        }

        if(string.contains("<![CDATA["))
            string = this.stripCData(string);

        return string;
    }

    @Override
    public boolean convertAllPlaceholders() {

        // Returns true once every matching row has been processed without an exception, and false
        // when the store is closed or any step throws.
        boolean result = false;
        PrintfFormatConverter converter = new PrintfFormatConverter();
        Cursor c = null;



        if (database == null) {
            Logger2.error("Database not open (convertAllPlaceholders).");
            return result;
        }

        // LIKE '%\%%' with ESCAPE '\' matches any text that contains a literal percent sign; the
        // backslashes are doubled because this is Java source.
        if(database == null)
            c = database.rawQuery("SELECT * FROM entries where value LIKE '%\\%%' ESCAPE '\\' OR draft LIKE '%\\%%' ESCAPE '\\'", null);
        else
            c = SQLiteInstrumentation.rawQuery(database,"SELECT * FROM entries where value LIKE '%\\%%' ESCAPE '\\' OR draft LIKE '%\\%%' ESCAPE '\\'", null );



        try {

            String key, value, draft,converted,draftConverted;
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {

                    // Indexes 0 to 2 are key, value and draft, because SELECT * follows column
                    // creation order and the columns added later come after them.
                    key = c.getString(0);
                    value = c.getString(1);
                    draft = c.getString(2);

                    converted = converter.convertFormat(value);
                    // The draft is converted only in show-id mode; otherwise draftconverted is
                    // written as NULL.
                    draftConverted = ALInternal.getInstance().isShowIdMode() ? converter.convertFormat(draft) : null;

                    // Rows whose value converts to null or empty are left as they are; for the
                    // others, value and draft are written back unchanged next to the new converted
                    // texts.
                    if (converted != null && converted.length() > 0) {
                        ContentValues cv = new ContentValues();
                        cv.put("value", value);
                        cv.put("draft", draft);
                        cv.put("converted", converted);
                        cv.put("draftconverted", draftConverted);
                        if(database == null) {
                            String whereClause = "key = ?";
                            String[] whereArgs = new String[]{key};
                            database.update("entries", cv, whereClause, whereArgs);
                        }
                        else {
                            String whereClause = "key = ?";
                            String[] whereArgs = new String[]{key};
                            // The row is updated while the query cursor is still open, with the
                            // key passed as a bound where-argument.
                            SQLiteInstrumentation.update(database,"entries", cv, whereClause, whereArgs );
                        }
                    }
                    c.moveToNext();
                }
                c.close();
            }
            // Set only after the loop completes; an exception leaves it false and is logged
            // together with the database path.
            result = true;
        } catch (Exception e) {
            Logger2.error("Error 158a - runAllDataBasePlaceholderConversion failed for lang: %s. Error: %s", this.databasePath, e.getMessage());
        } finally {
            if(c != null) c.close();
        }

        return result;
    }

}
