/*
 * Stores string entries (key, value, converted) and named group versions in an SQLite file, with
 * lookups, transactional writes and a pass that fills the converted column for values containing
 * '%'. The constructor opens the file read-write, creates both tables and adds the converted
 * column where it is missing. If opening fails, database stays null, and the lookup, write and
 * transaction methods log and return a default instead. Writes follow a fixed order:
 * beginWriteTransaction starts a transaction and compiles two INSERT OR REPLACE statements, the
 * createOrUpdate methods bind and run them, and commitWriteTransaction releases the statements and
 * commits. close rolls back any transaction still open.
 */
package com.sydalio.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class SqliteEntryStore implements EntryStore {

	public String databasePath;
	public boolean loggingEnabled = false;
	/**
	 * Both insert statements are compiled by beginWriteTransaction and closed and set to null by
	 * commitWriteTransaction, so createOrUpdateGroup and createOrUpdateEntry work only between
	 * those two calls.
	 */
	public SQLiteStatement groupInsertStatement;
	public SQLiteStatement entryInsertStatement;
	/**
	 * Null whenever no connection is open: before a successful open, after a failed open and after
	 * close. isOpen and the null checks at the top of most methods rely on this.
	 */
	public SQLiteDatabase database;
	
	/**
	 * Read-only mode requires the file to exist, while read-write mode creates it when missing;
	 * NO_LOCALIZED_COLLATORS skips setting up the locale-dependent collator.
	 */
	public void open(boolean readOnly)
	{
		log("ALDBSqlite.open( "+(readOnly?"true )":"false )")); 
		
		// A second open keeps the current connection instead of replacing it.
		if (database != null)
		{
			Logger2.c("Error 155 - Database already open!");
			return;
		}
	
		try
		{
			int flags;
			if(readOnly)
			{
				flags = SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS;
			}
			else
			{
				flags = SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS;
			}
			database = SQLiteDatabase.openDatabase(databasePath, null, flags);
		}
		catch (SQLiteException ex)
		{
			Logger2.c("Error 156 - Failed to open/create database. Error: %s", ex.getLocalizedMessage(), ex);
			// Failure leaves the store closed rather than throwing; callers test the field.
			database = null;
		}
	
		if (database == null)
		{
			Logger2.c("Error 157 - Database not open (open).");
		}
	}
	
	/**
	 * A null path leaves every field at its default, so the store stays closed and each operation
	 * reports that it is not open.
	 */
	public SqliteEntryStore(String dbPath) {
		
		if (dbPath == null) {
			Logger2.c("Error 133 - Database path not initalized!");
			return; 
		}

		databasePath = dbPath; 

		log("ALDBSqlite.ALDBSqlite('"+dbPath+"')");

		database = null;
		// Opened read-write so the tables below can be created on a new file.
		open(false);
		if (database != null) {
			try {	
				SQLiteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS entries (key TEXT PRIMARY KEY, value TEXT, converted TEXT)");			
			}
			catch (Exception e) {
				Logger2.c("Error 134 - Failed to create entries table. Error: %s", e.getLocalizedMessage(), e);
			}

			try {
				if(database == null)
					database.execSQL("CREATE TABLE IF NOT EXISTS groups (name TEXT PRIMARY KEY, version INTEGER)");
				else SQLiteInstrumentation.execSQL(database,"CREATE TABLE IF NOT EXISTS groups (name TEXT PRIMARY KEY, version INTEGER)");
			}
			catch (Exception e) {
				Logger2.c("Error 135 - Failed to create groups table. Error: %s", e.getLocalizedMessage(), e);
			}

			try {
				if (!hasColumn("entries", "converted")) {
					Logger2.b("Column %s not exists in %s table", "converted", "entries");					
					addColumn("entries", "converted");					
				}
			}
			catch (Exception e) {
				Logger2.c("Error 135b - Failed to create converted field column. Error: %s", e.getLocalizedMessage(), e);
			}
		}
		else {
			Logger2.c("Error 136 - Database is nil");
		}
	}

	/**
	 * Returns null when the key is absent, the store is closed or a non-corruption error is
	 * logged. When placeholder conversion is enabled, a non-empty converted column wins: with
	 * value 'A' and converted 'B' the result is 'B', but with an empty converted it is 'A'.
	 */
	@Override
	public String valueForKey(String key) throws DatabaseException {
		log("ALDBSqlite.entryValueForKey( '"+key+"' )"); 
	
		if (database == null) {
			Logger2.c("Error 151 - Database not open (entryValueForKey).");
			return null;
		}
		
		boolean ret = false;
		String value = null;
		Cursor cursor = null;
		try {
			// The named @KEY is the only placeholder, so the single selection argument binds to
			// it.
			cursor = SQLiteInstrumentation.rawQuery(database, "SELECT value, converted FROM entries WHERE key=@KEY", new String[] { key });
			ret = cursor.moveToFirst();
			if (ret) {			
				Boolean isUseConverted = ALInternal.getInstance().getConvertPlaceholdersEnabled();
				if (isUseConverted)
				{
					String converted = cursor.getString(cursor.getColumnIndex("converted"));
					if(converted != null && !converted.isEmpty())
					{
						value = converted;
					}
					else
					{
						value = cursor.getString(cursor.getColumnIndex("value"));
					}
				}
				else
				{
					value = cursor.getString(cursor.getColumnIndex("value"));
				}
			}

		} catch (SQLiteDatabaseCorruptException e) {
			Logger2.c("Error 152c - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
			throw new DatabaseException();
		}
		catch (IllegalStateException e) {
			Logger2.c("Error 152d - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
			throw new DatabaseException();
		}
		catch (Exception e) {
			Logger2.c("Error 152 - Failed to get value for key: %s. Error: %s", key, e.getLocalizedMessage(), e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// A found row whose value is NULL (createOrUpdateEntry stores empty text as NULL) yields
		// an empty string, which keeps 'present but empty' apart from 'absent' (null).
		if (ret && value == null)
			value = "";

		log("ALDBSqlite.entryValueForKey( '"+key+"' ) = [ '"+value+"' ]");

		return value;
	}

	/**
	 * Inserts or replaces the row keyed by name, so a repeated name overwrites its version. It
	 * needs beginWriteTransaction to have run first, and SQL failures are logged, not thrown.
	 */
	@Override
	public void createOrUpdateGroup(String name, final int version) {
		log("ALDBSqlite.createOrUpdateGroup( '"+name+"', "+version+" )");
	
		if (database == null) {
			Logger2.c("Error 147 - Database not open (createOrUpdateGroup).");
			return;
		}
	
		if (name == null) {
			Logger2.c("Error 148 - Empty name (createOrUpdateGroup).");
			return;
		}
	
		// Index 1 is the @NAME placeholder and 2 is the ? after it, matching the statement
		// compiled in beginWriteTransaction.
		groupInsertStatement.bindString(1, name);
		groupInsertStatement.bindLong(2, version);

		try {
			groupInsertStatement.execute();
		} catch (SQLiteException e) {
			Logger2.c("Error 149 - Failed to add group. Error: %s", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Builds the ALTER TABLE text straight from the arguments, so table and field must be plain
	 * identifiers; errors are only logged.
	 */
	public final void addColumn(String table,String field)
	{
		String stmt = String.format("ALTER TABLE %s ADD COLUMN %s TEXT",table,field );
		try {
			if (database == null)
				database.execSQL(stmt);
			else SQLiteInstrumentation.execSQL(database, stmt);
		} catch (Exception e) {
			Logger2.c("Error 159 - Failed to create converted column. Error: %s", e.getLocalizedMessage(), e);
		}
		
	}

	/**
	 * Replaces any row with the same key through the compiled statement, and must run between
	 * beginWriteTransaction and commitWriteTransaction.
	 */
	public void createOrUpdateEntry(String key, String value, String converted) {
		log("ALDBSqlite.createOrUpdateEntry( '"+key+"', '" + value + "', '" + converted + "' )");

		// CDATA markers are removed from both texts before storing, so 'a<![CDATA[b]]>c' is stored
		// as 'abc'.
		if (value != null && value.contains("<![CDATA[")) {
			value = stripCdata(value);
		}

		if(converted != null && converted.contains("<![CDATA["))
		{
			converted = stripCdata(converted);
		}

		if (database == null) {
			Logger2.c("Error 136 - Database not open (createOrUpdateEntry).");
			return;
		}

		if (key == null) {
			Logger2.c("Error 137 - Empty key (createOrUpdateEntry).");
			return;
		}

		entryInsertStatement.bindString(1, key);
		// Null and empty strings are both stored as SQL NULL, and the readers turn NULL back into
		// an empty string.
		if (value != null && value.length() > 0) {
			entryInsertStatement.bindString(2, value);
		}
		else {
			entryInsertStatement.bindNull(2);
		}
		if(converted != null && converted.length() > 0)
		{
			entryInsertStatement.bindString(3, converted);
		}
		else
		{
			entryInsertStatement.bindNull(3);
		}
		
		try {
			entryInsertStatement.execute();
		} catch (SQLiteException e) {
			Logger2.c("Error 146 - Failed to add entry. Error: %s", e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * Writes insertedData into the converted column. converted and mdValue are only asserted to be
	 * null or empty and are never stored.
	 */
	@Override
	public void createOrUpdateEntryChecked(final String key,final String value, final String converted,final String insertedData,final String mdValue)
	{
		assert converted == null || converted.isEmpty();
		assert mdValue == null || mdValue.isEmpty();
		
		createOrUpdateEntry(key,value,insertedData);
	}

	/**
	 * NULL columns are read as empty strings. Returns null when the key is missing, the store is
	 * closed or a non-corruption error is logged; corruption becomes DatabaseException.
	 */
	@Override
	public EntryRecord entryForKey(String key) throws DatabaseException {
		log("ALDBSqlite.entryForKey( '"+key+"' )");

		if (database == null) {
			Logger2.c("Error 150 - Database not open (entryForKey).");
			return null;
		}


		Cursor cursor = null;
		EntryRecord record = null;
		try {
			cursor = SQLiteInstrumentation.rawQuery(database, "SELECT value,converted FROM entries WHERE key=@KEY", new String[]{key});
			if (cursor.moveToFirst()) {
				final int colValue = cursor.getColumnIndex("value");
				final int colConverted = cursor.getColumnIndex("converted");
				final String value = !cursor.isNull(colValue) ? cursor.getString(colValue) : "";
				final String converted = !cursor.isNull(colConverted) ? cursor.getString(colConverted):"";
				record = new EntryRecord(key,value,converted);
			}
		} catch (SQLiteDatabaseCorruptException e) {
			Logger2.c("Error 151c - Failed to get entry. Error: %s", e.getLocalizedMessage(), e);
			throw new DatabaseException();
		}
		catch (Exception e) {
			Logger2.c("Error 151 - Failed to get entry. Error: %s", e.getLocalizedMessage(), e);
		} finally {
			if (cursor != null)
				cursor.close();
		}

		log("ALDBSqlite.entryForKey( '"+key+"' ) = [ '"+(record != null?record.value:"")+"' ]");

		return record;
	}

	public final Boolean hasColumn(String table, String columnToCheck) {
		Cursor cur;
		String qry = "PRAGMA table_info(" + table + ")";
		if (database == null)
			cur = database.rawQuery(qry, null);
		else cur = SQLiteInstrumentation.rawQuery(database, qry, null);
		try {
			cur.moveToFirst();
			do {
				String currentColumn = cur.getString(1);
				
				if (currentColumn.equals(columnToCheck)) {
					return true;
				}
				
			} while (cur.moveToNext());
		} finally {
			cur.close();
		}
		
		return false;
	}

	/**
	 * Returns -1 when the store is closed, no group row exists or a non-corruption error is
	 * logged; corruption is raised as DatabaseException.
	 */
	@Override
	public int getGroupVersion(String name) throws DatabaseException {
		log("ALDBSqlite.getGroupVersion( '"+name+"' )");

		if (database == null) {
			Logger2.c("Error 153 - Database not open (getGroupVersion).");
			return -1;
		}
	
		
		Cursor cursor = null;
		int ver = -1;
		try {
			cursor = SQLiteInstrumentation.rawQuery(database,"SELECT version FROM groups WHERE name=@NAME", new String[] { name });

			if (cursor.moveToFirst()) {
				ver = cursor.getInt(cursor.getColumnIndex("version"));
			}
		} catch (SQLiteDatabaseCorruptException e) {
			Logger2.c("Error 154c - Failed to get group version. Error: %s", e.getLocalizedMessage());
			throw new DatabaseException();
		}
		catch (Exception e) {
			Logger2.c("Error 154 - Failed to get group version. Error: %s", e.getLocalizedMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		
		log("ALDBSqlite.getGroupVersion( '"+name+"' ) = [ '"+ver+"' ]");
	
		return ver;
	}

	@Override
	public void close() {
		log("ALDBSqlite.close()"); 

		if (database == null) {
			Logger2.c("Error 141 - Database not open (close).");
			return;
		}

		try {
			// A write transaction still open here is ended without being marked successful, so
			// it is rolled back rather than left open on the closed store.
			if (database.inTransaction())
				database.endTransaction();
			database.close();
			// Reached only after a successful close; clearing the field makes isOpen false and
			// lets open run again.
			database = null;
		} catch (SQLiteException e) {
			Logger2.c("Error 142 - Failed to close database. Error: %s", e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Prefixes lines with the file name minus directory and extension: '/data/strings/en.db' gives
	 * 'en'. When the last '.' comes before the last '/', as in '/a.b/en', start is 5 and end is 2,
	 * so the whole 'en' is used.
	 */
	public void log(String text) {
		if (loggingEnabled) {
			int start = databasePath.lastIndexOf('/')+1;
			int end = databasePath.lastIndexOf('.');
			Logger2.b(databasePath.substring(start, end < start ? databasePath.length() : end) + " - " + text);
		}
	}

	@Override
	public boolean isOpen() {
		return database != null;
	}

	// Removes the CDATA markers, repeating while any remain
	public final String stripCdata(String value) {
		// Each pass drops the first '<![CDATA[' (9 chars) and the first ']]>' (3 chars) but keeps
		// the text between them. For 'x<![CDATA[y]]>z', start is 1 and end is 11, giving 'x' + 'y'
		// + 'z'. When ']]>' is missing or comes before the opening marker, substring throws, the
		// text is returned unchanged, and the recursion stops.
		int cdataStart = value.indexOf("<![CDATA[");
		int cdataEnd = value.indexOf("]]>");
		try {
			String stripped = value.substring(0, cdataStart) + value.substring(cdataStart + 9, cdataEnd);
			value = stripped + value.substring(cdataEnd + 3, value.length());
		} catch (Exception e) {
			return value;
		}

		if (value.contains("<![CDATA[")) {
			value = stripCdata(value);
		}

		return value;
	}

	/**
	 * Releases both compiled statements, then marks the transaction successful and ends it, which
	 * commits all writes since beginWriteTransaction; later writes need a new
	 * beginWriteTransaction.
	 */
	@Override
	public void commitWriteTransaction() {
		log("ALDBSqlite.commitWriteTransaction()"); 

		if (database == null) {
			Logger2.c("Error 143 - Database not open (commitWriteTransaction).");	
			return;
		}

		try {
			entryInsertStatement.close();
			entryInsertStatement = null;

			groupInsertStatement.close();
			groupInsertStatement = null;
		}
		catch (Exception e) {
			Logger2.c("Error 144 - Error closing transactions. Error: %s", e.getLocalizedMessage(), e);
		}

		try {
			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (SQLiteException e) {
			Logger2.c("Error 145 - Could not COMMIT transaction. Error: %s", e.getLocalizedMessage(), e);
		}
	}
	/**
	 * Fills converted for each entry whose value holds a literal '%' (the pattern escapes the
	 * middle '%'), and skips rows whose conversion is null or empty. Columns are read by position,
	 * 0 as key and 1 as value, matching the table's column order. Returns false after logging if
	 * any step throws, and true otherwise.
	 */
	@Override
	public boolean convertAllPlaceholders() {
		PrintfFormatConverter converter = new PrintfFormatConverter();
		
		Cursor cursor = null;
		try {
			if (database == null)
				cursor = database.rawQuery("SELECT * FROM entries where value LIKE '%\\%%' ESCAPE '\\'", null);
			else cursor = SQLiteInstrumentation.rawQuery(database, "SELECT * FROM entries where value LIKE '%\\%%' ESCAPE '\\'", null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					String key = cursor.getString(0);
					String value = cursor.getString(1);
					
					String convertedValue = converter.convertFormat(value);
					if (convertedValue != null && convertedValue.length() > 0) {
						ContentValues contentValues = new ContentValues();
						contentValues.put("value", value);
						contentValues.put("converted", convertedValue);
						String[] args = new String[]{key};
						
						if (database == null)
							database.update("entries", contentValues, "key = ?", args);
						else SQLiteInstrumentation.update(database, "entries", contentValues,"key = ?", args);
					}
					
					cursor.moveToNext();
				}
				cursor.close();
			}
		}
		catch (Exception e) {
			Logger2.c("Error 158a - runAllDataBasePlaceholderConversion failed for lang: %s. Error: %s", databasePath, e.getMessage() );
			return false;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return true; //success
	}

	/**
	 * Starts the transaction and compiles the statements that createOrUpdateGroup and
	 * createOrUpdateEntry bind, and each step logs its own failure. The upper-case table names
	 * match the lower-case tables because SQLite identifiers ignore case.
	 */
	@Override
	public void beginWriteTransaction() {
		log("ALDBSqlite.beginWriteTransaction()"); 

		if (database == null) {
			Logger2.c("Error 137 - Database not open (beginWriteTransaction).");	
			return;
		}

		try {
			database.beginTransaction();
		} catch (SQLiteException e) {
			Logger2.c("Error 138 - Could not BEGIN transaction. Error: %s", e.getLocalizedMessage(), e);
		}

		try {
			groupInsertStatement = database.compileStatement("INSERT OR REPLACE INTO GROUPS (name, version) VALUES (@NAME, ?)"); 
		} catch (SQLiteException e) {
			Logger2.c("Error 139 - Could not prepare insertGroupStatement. Error: %s", e.getLocalizedMessage(), e);
		}

		try {
			// @KEY, @VALUE and @CONVERTED take indexes 1, 2 and 3 in order of appearance, which is
			// how createOrUpdateEntry binds them.
			entryInsertStatement = database.compileStatement("INSERT OR REPLACE INTO ENTRIES (key, value, converted) VALUES (@KEY, @VALUE, @CONVERTED)"); 
		} catch (SQLiteException e) {
			Logger2.c("Error 140 - Could not prepare insertEntryStatement. Error: %s", e.getLocalizedMessage(), e);
		}
	}
}
