/*
 * Manages one SQLite file whose path is built from a name plus either a given directory or the
 * app's database directory. createDataBase leaves an empty database there when none can be opened.
 * openDataBase stores a handle in myDataBase, and every query and write method uses that handle,
 * so it must be called first or those methods throw a NullPointerException. executeQuery builds
 * SELECT text from the lists an SQLTask supplies.
 */
package com.belvarex.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LocalDatabaseHelper extends SQLiteOpenHelper {

	private static final String COMPONENT = "LDHelper";
	private String DB_NAME = "food.db"; // the name of the real db
	private SQLiteDatabase myDataBase = null;
	private String DB_PATH;
	private String myPath;
	private final Context myContext;
	
	public static final String FOOD_DB = "food.db"; //public food database
	public static final String CPS_DB = "cps.db";
	public static final String WEIGHTTRACKER_DB = "weighttracker.db";

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public LocalDatabaseHelper(Context context, File db_path, String dbName) {

		super(context, dbName, null, 1);
		this.DB_NAME = dbName;
		this.myContext = context;
		// Here DB_PATH already holds the full file path (directory "/x" and "cps.db" give
		// "/x/cps.db"), whereas the other constructor keeps it as the directory with a trailing
		// slash.
		this.DB_PATH = db_path + "/" + dbName;
		this.myPath = DB_PATH; 	
		
	}
	
	public LocalDatabaseHelper(Context context, String dbName) {

		super(context, dbName, null, 1);
		this.DB_NAME = dbName;
		this.myContext = context;
		this.DB_PATH = context.getDatabasePath(dbName).getParent() + "/";
		this.myPath = DB_PATH + DB_NAME;		
	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// The directory passed to the first constructor may not exist yet, so it is created
			// before openOrCreateDatabase; opening and closing leaves an empty database file.
			new File(myPath).getParentFile().mkdirs();
			SQLiteDatabase.openOrCreateDatabase(myPath, null).close();
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {

			// A missing or unopenable file raises SQLiteException, which is caught so the method
			// returns false instead.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	public void openDataBase(int openMode) throws SQLException {
		// Any handle already held is replaced without being closed.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, openMode);
	}

	public boolean IsOpened() {

		boolean isOpen = false;

		if (myDataBase != null) {
			if (myDataBase.isOpen()) {
				isOpen = true;
			}
		}

		return isOpen;

	}

	@Override
	public synchronized void close() {

		if (myDataBase != null) {

			myDataBase.close();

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

		// With selects [a, b], froms [t] and wheres ["and x=1"], the text becomes "select a,b from
		// t where and x=1", and the cleanup below turns it into "select a,b from t where x=1".
		String QueryString="select ";
		List<BasicNameValuePair> wrkArray;
		
		wrkArray=inTask.getSelectsArray();
		for (int i=0;i<wrkArray.size();i++){
			if (i > 0)
				QueryString+=",";
			QueryString+= wrkArray.get(i).getValue();
		}

		QueryString+=" from ";

		wrkArray=inTask.getFromsArray();
		for (int i=0;i<wrkArray.size();i++){
			if (i > 0)
				QueryString+=",";
			QueryString+= wrkArray.get(i).getValue();
		}

		wrkArray=inTask.getWheresArray();
		if (wrkArray.size() > 0)
			QueryString+=" where";
		for (int i=0;i<wrkArray.size();i++){
			QueryString+= " ";		
			QueryString+= wrkArray.get(i).getValue();
		}

		wrkArray=inTask.getGroupsArray();
		if (wrkArray.size() > 0)
			QueryString+=" group by ";

		for (int i=0;i<wrkArray.size();i++){
			if (i > 0)
				QueryString+=",";
			QueryString+= wrkArray.get(i).getValue();
		}

		wrkArray=inTask.getOrdersArray();
		if (wrkArray.size() > 0)
			QueryString+=" order by ";

		for (int i=0;i<wrkArray.size();i++){
			if (i > 0)
				QueryString+=",";
			QueryString+= wrkArray.get(i).getValue();
		}

		// Each where item carries its own leading "and" or "or", so the one directly after "where"
		// is dropped.
		QueryString=QueryString.replace ("where and","where");
		QueryString=QueryString.replace ("where or","where");

		// swap params
		wrkArray=inTask.getParamsArray();
		// Each param name is swapped for its value by plain text replacement, in list order, so
		// every occurrence of the name anywhere in the query is replaced.
		for (int i=0;i<wrkArray.size();i++){
			QueryString=QueryString.replace (wrkArray.get(i).getName(),wrkArray.get(i).getValue());
		}

		return myDataBase.rawQuery(QueryString, null);

	}

	public void execSQL(String sql) {
		myDataBase.execSQL(sql);
	}

	public long replace(String tablename, String hack, ContentValues cv) {		
		return myDataBase.replace(tablename, hack, cv);
	}
	public int update(String tablename, ContentValues cv, String where) {
		// With no whereArgs, where must be complete SQL text; the result is the number of rows
		// changed.
		return myDataBase.update(tablename, cv, where, null);
	}

}
