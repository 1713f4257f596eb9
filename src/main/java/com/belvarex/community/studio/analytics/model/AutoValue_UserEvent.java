/*
 * Gives the UserEvent value type a concrete subclass and a Gson TypeAdapter that converts it to
 * and from a flat JSON object with snake_case keys. Writing always emits all nine keys in a fixed
 * order and writes null for absent values. Reading accepts keys in any order, ignores unknown keys
 * and null values, and falls back to per-adapter defaults for anything not supplied. The adapter
 * fetches the type adapters it needs from the Gson instance only on first use and caches them in
 * volatile fields that write and read share.
 */
package com.belvarex.community.studio.analytics.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserEvent extends $AutoValue_UserEvent {

    /**
     * Only forwards the nine values to the generated superclass, which holds them; the nested
     * adapter's read method calls this constructor once per decoded object.
     */
    AutoValue_UserEvent(
            final UserEvent.EventType eventType,
            final String postId,
            final String connectSessionId,
            final String videoSessionId,
            final Float elapsedTime,
            final Float totalTime,
            final String operatingSystem,
            final int autoPlay,
            final int version) {
        super(eventType, postId, connectSessionId, videoSessionId, elapsedTime, totalTime, operatingSystem, autoPlay, version);
    }

    /**
     * Instances are meant to be built with the Gson that serializes UserEvent, because the nested
     * enum, String, Float and Integer values are delegated to adapters from that same Gson.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserEvent> {

        private final Gson gson;
        /**
         * These four caches start empty and are filled on first use. If two threads race, each may
         * fetch its own adapter from Gson, which costs only a repeated lookup.
         */
        private volatile TypeAdapter<UserEvent.EventType> eventTypeAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<Float> floatAdapter;
        private volatile TypeAdapter<Integer> intAdapter;
        /**
         * These defaults seed every read, so a key that is missing or explicitly null leaves null
         * for the object fields and 0 for autoplay and version.
         */
        private UserEvent.EventType defaultEventType = null;
        private String defaultPostId = null;
        private String defaultConnectSessionId = null;
        private String defaultVideoSessionId = null;
        private Float defaultElapsedTime = null;
        private Float defaultTotalTime = null;
        private String defaultOperatingSystem = null;
        private int defaultAutoPlay = 0;
        private int defaultVersion = 0;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        /**
         * Writes the keys in this order: event_type, post_id, connect_session_id,
         * video_session_id, elapsed_time, total_time, os, autoplay, version.
         */
        @Override
        public void write(final JsonWriter jsonWriter, final UserEvent object)
                throws IOException {
            // A null event becomes a JSON null rather than an empty object, which matches the null
            // check at the start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("event_type");
            // The key is written before the value check, so an event whose eventType is null still
            // produces "event_type": null instead of dropping the key.
            if (object.eventType() == null) {
                jsonWriter.nullValue();
            } else {
                // Reading the volatile field into a local once, then assigning both the local and
                // the field, keeps later uses on a single non-null reference.
                TypeAdapter<UserEvent.EventType> eventTypeAdapter = this.eventTypeAdapter;
                if (eventTypeAdapter == null) {
                    this.eventTypeAdapter = eventTypeAdapter = gson.getAdapter(UserEvent.EventType.class);
                }
                eventTypeAdapter.write(jsonWriter, object.eventType());
            }

            jsonWriter.name("post_id");
            if (object.postId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    // The String adapter is shared by post_id, the two session ids and os, so
                    // whichever of them is written first fills the cache for the rest.
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.postId());
            }

            jsonWriter.name("connect_session_id");
            if (object.connectSessionId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.connectSessionId());
            }

            jsonWriter.name("video_session_id");
            if (object.videoSessionId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.videoSessionId());
            }

            jsonWriter.name("elapsed_time");
            if (object.elapsedTime() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    // elapsed_time and total_time share the Float adapter. For example, an
                    // elapsedTime of 2.5 is written as 2.5, and null is written as a JSON null.
                    this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.elapsedTime());
            }

            jsonWriter.name("total_time");
            if (object.totalTime() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Float> floatAdapter = this.floatAdapter;
                if (floatAdapter == null) {
                    this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
                }
                floatAdapter.write(jsonWriter, object.totalTime());
            }

            // The JSON key "os" maps to operatingSystem, so a change to either name must be made
            // in read as well.
            jsonWriter.name("os");
            if (object.operatingSystem() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(jsonWriter, object.operatingSystem());
            }

            jsonWriter.name("autoplay");
            // autoplay and version are primitive ints, so no null branch is needed; each value is
            // boxed to Integer for the shared adapter.
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.autoPlay());

            jsonWriter.name("version");
            // The local is reloaded from the field only to follow the same cache pattern; by this
            // point autoplay has already filled it.
            intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.version());

            jsonWriter.endObject();
        }

        /**
         * Reverses write but does not require its key order or completeness. For example,
         * {"autoplay":1,"event_type":null,"extra":5} yields autoPlay 1, eventType null, version 0,
         * and the extra key is skipped.
         */
        @Override
        public UserEvent read(final JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and returned as a null UserEvent, mirroring write.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The locals start from the default fields so that any key absent from the input keeps
            // its default value.
            UserEvent.EventType eventType = this.defaultEventType;
            String postId = this.defaultPostId;
            String connectSessionId = this.defaultConnectSessionId;
            String videoSessionId = this.defaultVideoSessionId;
            Float elapsedTime = this.defaultElapsedTime;
            Float totalTime = this.defaultTotalTime;
            String operatingSystem = this.defaultOperatingSystem;
            int autoPlay = this.defaultAutoPlay;
            int version = this.defaultVersion;
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();
                // A null value is consumed and the key skipped, so an explicit null leaves the
                // default in place. This also keeps null from being unboxed into the int locals
                // for autoplay and version.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are matched exactly and by case. If a key appears twice, the later value
                // wins, because each case simply overwrites its local.
                switch (_name) {
                    case "event_type": {
                        TypeAdapter<UserEvent.EventType> eventTypeAdapter = this.eventTypeAdapter;
                        if (eventTypeAdapter == null) {
                            this.eventTypeAdapter = eventTypeAdapter = gson.getAdapter(UserEvent.EventType.class);
                        }
                        eventType = eventTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "post_id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        postId = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "connect_session_id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        connectSessionId = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "video_session_id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        videoSessionId = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "elapsed_time": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
                        }
                        elapsedTime = floatAdapter.read(jsonReader);
                        break;
                    }
                    case "total_time": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
                        }
                        totalTime = floatAdapter.read(jsonReader);
                        break;
                    }
                    case "os": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                        }
                        operatingSystem = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "autoplay": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        // The Integer from the adapter is unboxed into the int local; null cannot
                        // reach this point because null values were skipped above.
                        autoPlay = intAdapter.read(jsonReader);
                        break;
                    }
                    case "version": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        version = intAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys have their whole value skipped, nested objects and arrays
                        // included, so newer payloads with extra fields still decode.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The object is built only after the closing brace has been consumed, so a truncated
            // object fails in endObject before any UserEvent is created.
            return new AutoValue_UserEvent(eventType, postId, connectSessionId, videoSessionId, elapsedTime, totalTime, operatingSystem, autoPlay, version);
        }
    }
}
