// Stand-in for the Belnovel mobile SDK's record (com.belnovel.mobile.record; the SDK is not served),
// written from its caller APIClient: a record of a type, with its server ID, its activity ID and its
// media. Only the type the client refuses (None) is known here.
package com.belnovel.mobile.record;

public class Record {

    private RecordType recordType = RecordType.None;
    private String recordID = "";
    private String activityID;
    private Media[] media;

    public RecordType getRecordType() {
        return recordType;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getActivityID() {
        return activityID;
    }

    public Media[] getMedia() {
        return media;
    }

    public void setMedia(Media[] media) {
        this.media = media;
    }

    public enum RecordType {
        None("", Record.class);

        private final String typeName;
        private final Class<? extends Record> recordClass;

        RecordType(String typeName, Class<? extends Record> recordClass) {
            this.typeName = typeName;
            this.recordClass = recordClass;
        }

        public String getTypeName() {
            return typeName;
        }

        public Class<? extends Record> getRecordClass() {
            return recordClass;
        }
    }
}
