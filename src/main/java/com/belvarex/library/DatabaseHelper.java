package com.belvarex.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class DatabaseHelper extends SQLiteOpenHelper {


	private static String DB_PATH = Environment.getDataDirectory()
			+ "/data/PACKAGE_NAME/databases/";

	private static String DB_NAME_SOURCE = "food.mp3"; // the gzipped db bundled in the assets

	private static String DB_NAME = "food.db"; // the name of the real db

	private static int opens = 0;

	public final static String TABLE_RECENTLY_ADDED = "recently_added";
	public final static String TABLE_FAVORITES = "favorites";
	public final static String TABLE_MEMBER_FOODS = "member_foods";
	public final static String TABLE_FEATURED_RECIPES = "featured_recipes";

	private SQLiteDatabase myDataBase = null;

	private final Context myContext;

	/**
	 * Static Method to get a new helper object - the constructor is private.
	 */
	public static DatabaseHelper init(Context c) {
		return new DatabaseHelper(c);
	}

	/**
	 * Constructor Takes and keeps a reference of the passed context in order
	 * to access to the application assets and resources.
	 * 
	 * @param context
	 */
	private DatabaseHelper(Context context) {

		super(context, DB_NAME, null, 1);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		createDataBase(false);
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * 
	 * @param overwrite
	 *            - if true the existing database is deleted and copied again;
	 *            an exception is thrown if it doesn't exist
	 * */
	public void createDataBase(boolean overwrite) throws IOException {

		boolean dbExist = checkDataBase();

		if (!overwrite) {
			if (dbExist) {
				// do nothing and exit as database exists
				return;
			}
		} else {
			// upgrade
			if (!dbExist) {
				throw new IOException(
						"Upgrade but database is locked or doesn't exist");
			}

			String myPath = DB_PATH + DB_NAME;

			if (isOpened())
				Close();

			if (!myContext.deleteDatabase(myPath)) {

				// it could have failed if there are existing objects open
				// do the old fashioned way

				File db = new File(myPath);

				if (!db.delete()) {
					Log.e("DatabaseHelper", "Could not delete database "
							+ myPath);
					throw new IOException("Failed to delete");
				} else {
					Log.i("DatabaseHelper",
							"Deleted database as requested. db=" + myPath);
				}
			} else {
				Log.i("DatabaseHelper",
						"Deleted database as requested. db=" + myPath);
			}

			// re-evaluate after the delete
			dbExist = checkDataBase();
		}

		if (!dbExist) {

			// By calling this method an empty database will be created into the
			// default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase().close();

			copyDataBase();

			Close();
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = new GZIPInputStream(myContext.getAssets().open(
				DB_NAME_SOURCE));
		try {

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		try {

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[10024];
		int length;
		while ((length = myInput.read(buffer, 0, buffer.length - 24)) >= 0) {
			if (length >= 0)
				myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		} finally {
			myOutput.close();
		}
		} finally {
			myInput.close();
		}

	}

	/**
	 * Default to open database in read only mode
	 * 
	 */
	public void openDataBase() throws SQLException {

		openDataBase(SQLiteDatabase.OPEN_READONLY);

	}

	/**
	 * Open the actual database based on the set DB_NAME - default readonly
	 * mode. Reopens the database if the mode currently being used is not the
	 * same one being requested.
	 * 
	 * @throws SQLException
	 */
	public void openDataBase(int openMode) throws SQLException {

		// already opened - in requested mode? - great
		if (myDataBase != null && myDataBase.isOpen()) {

			if ((openMode == SQLiteDatabase.OPEN_READONLY
					&& myDataBase.isReadOnly())
					|| (openMode == SQLiteDatabase.OPEN_READWRITE && !myDataBase
							.isReadOnly())) {
				// do nothing - already open
				return;
			}

			// already open - but not in the way we want
			// re-open
			Close();

		}

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, openMode);

		Log.d("DatabaseHelper", "Open: PRE=" + opens + " POST=" + (opens + 1));

		opens++;

	}

	/**
	 * Synonym
	 */
	public boolean isOpened() {
		return this.IsOpenend();
	}

	public boolean IsOpenend() {
		boolean isOpen = false;

		if (myDataBase != null) {
			if (myDataBase.isOpen()) {
				isOpen = true;
			}
		}

		return isOpen;

	}

	/**
	 * User must use Close() on this class only
	 */
	@Override
	public void close() {

		throw new RuntimeException("don't close this");

	}

	/**
	 * Closes the opened database and the helper
	 */
	public synchronized void Close() {

		if (myDataBase != null) {
			if (myDataBase.isOpen()) {

				Log.d("DatabaseHelper", "Close: PRE=" + opens + " POST="
						+ (opens - 1));
				myDataBase.close();
				opens--;
			}
		}

		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// User is required to close this after use
	public Cursor cursorRawQuery(String QueryString) {

		return myDataBase.rawQuery(QueryString, null);

	}

	// User is required to close this after use
	public Cursor executeQuery(SQLTask inTask) {

		String QueryString;

		// use the main query

		QueryString = inTask.getMainQuery();

		return myDataBase.rawQuery(QueryString, null);

	}

	public void execSQL(String sql) {
		myDataBase.execSQL(sql);
	}

	public long replace(String tablename, String hack, ContentValues cv) {		
		return myDataBase.replace(tablename, hack, cv);
	}

	public Cursor query(boolean distinct, String table, String[] columns) {	
		return myDataBase.query(distinct, table, columns, null, null, null, null, null, null);
	}
	
}
