/*
 * Holds a batch of telemetry records tagged with an id and an app id, kept in a synchronized list
 * that each compound operation also locks explicitly. Records are added and removed one at a time
 * and can be sorted with Record.RecordsComparator. They can also be split into JSON for valid
 * records and text for invalid ones, and purged by the end time of their period.
 */
package com.calroto.sdk.internal.telemetry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

class TelemetryData {

    private static final String TAG = "LayerSDK:" +
            TelemetryData.class.getSimpleName().replace("Layer", "").substring(0, 4);

    @SerializedName("id")
    private final String mId;
    @SerializedName("layer_app_id")
    private final String mLayerAppId;
    @SerializedName("records")
    private final List<Record> mRecords;

    TelemetryData(String id, String layerAppId, List<Record> records) {
        this.mId = id;
        this.mLayerAppId = layerAppId;
        // The wrapper is a view backed by the list passed in, not a copy. Its monitor is the
        // wrapper itself, which is why the methods below lock mRecords.
        this.mRecords = Collections.synchronizedList(records);
    }

    String getId() {
        return mId;
    }

    String getLayerAppId() {
        return mLayerAppId;
    }

    void addRecord(Record record) {
        synchronized (mRecords) {
            mRecords.add(record);
        }
    }

    void removeRecord(Record record) {
        synchronized (mRecords) {
            mRecords.remove(record);
        }
    }

    /**
     * Returns index 0, or null when the list is empty. It is the oldest record only if the list's
     * order makes it so, for example after sortRecords.
     */
    Record getOldestRecord() {
        synchronized (mRecords) {
            return mRecords.isEmpty() ? null : mRecords.get(0);
        }

    }

    Record getLastRecord() {
        synchronized (mRecords) {
            return mRecords.isEmpty() ? null : mRecords.get(mRecords.size() - 1);
        }
    }

    int getNumberOfRecords() {
        if (mRecords == null)
            return 0;
        synchronized (mRecords) {
            return mRecords.size();
        }
    }

    void sortRecords() {
        synchronized (mRecords) {
            Collections.sort(mRecords, new Record.RecordsComparator());
        }
    }

    /**
     * The lock is held for the whole loop because the wrapper only guards single calls. Gson runs
     * with HTML escaping disabled, so characters like < and = appear literally. Both outputs are
     * sets, so equal strings are kept once.
     */
    void getValidAndInValidRecords(Set<String> validRecords, Set<String> invalidRecords) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        synchronized (mRecords) {
            ListIterator<Record> iterator = mRecords.listIterator();
            while (iterator.hasNext()) {
                Record record = iterator.next();
                if (record.isValid()) {
                    validRecords.add(gson.toJson(record));
                } else {
                    invalidRecords.add(record.toString());
                }
            }
        }
    }

    void purgeRecordsUpto(long timestamp) {
        synchronized (mRecords) {
            ListIterator<Record> iterator = mRecords.listIterator();
            while (iterator.hasNext()) {
                Record record = iterator.next();
                // The bound is inclusive: with a timestamp of 1000, a record whose period ends at
                // 1000 is removed. Removal goes through the iterator to avoid a
                // ConcurrentModificationException.
                if (record.getPeriod().getEnd() <= timestamp) {
                    iterator.remove();
                }
            }
        }
    }

}
