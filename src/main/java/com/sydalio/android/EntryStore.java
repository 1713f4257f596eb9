/*
 * Contract for a string store keyed by entry and group name: reads of entries and group versions,
 * writes grouped by beginWriteTransaction and commitWriteTransaction, placeholder conversion, and
 * open or close state.
 */
package com.sydalio.android;

public interface EntryStore {

	String valueForKey(String key) throws DatabaseException;

	void createOrUpdateGroup(String name, int version);

	void createOrUpdateEntryChecked(String key, String value, String converted,String insertedData,String valueMD);

	EntryRecord entryForKey(String key) throws DatabaseException;

	int getGroupVersion(String name) throws DatabaseException;

	void close();
	boolean isOpen();
	void commitWriteTransaction();
	boolean convertAllPlaceholders();
	void beginWriteTransaction();
}
