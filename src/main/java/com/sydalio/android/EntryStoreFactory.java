/*
 * Chooses the store implementation by flag: SqliteEntryStore when the integrated string store is
 * on, otherwise DatabaseStore, each given the same path.
 */
package com.sydalio.android;

public class EntryStoreFactory {

    public EntryStore create(final String databasePath, final boolean isIntegratedStringStoreOn) {

        EntryStore store;
        if (isIntegratedStringStoreOn) {
            store = new SqliteEntryStore(databasePath);
        } else {
            store = new DatabaseStore(databasePath);
        }

        return store;

    }
}
