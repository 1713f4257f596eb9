/*
 * Defines the concrete LoggingMessage value and a Gson TypeAdapter that converts it to and from a
 * flat JSON object of thirteen string fields. The constructor only forwards all thirteen values,
 * in order, to its superclass. The adapter writes every field in a fixed order and hands a null
 * value to the writer as null. On reading it accepts the fields in any order, leaves missing or
 * null ones null and skips unknown names. A single String adapter is fetched lazily from the
 * shared Gson and cached for both directions.
 */
package com.belvarex.foundation.logging;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LoggingMessage extends $AutoValue_LoggingMessage {

  /**
   * The argument order must match both the superclass constructor and the call at the end of
   * read(); all parameters are Strings, so swapping two of them would still compile and silently
   * mix up fields.
   */
  AutoValue_LoggingMessage(
      String appName,
      String appVersion,
      String deviceModel,
      String deviceName,
      String osVersion,
      String language,
      String sourceLocation,
      String sessionId,
      String timestamp,
      String timeZone,
      String userId,
      String level,
      String message) {
    super(
        appName,
        appVersion,
        deviceModel,
        deviceName,
        osVersion,
        language,
        sourceLocation,
        sessionId,
        timestamp,
        timeZone,
        userId,
        level,
        message);
  }

  /**
   * LoggingMessage.typeAdapter returns a new instance of this class wrapping the given Gson; each
   * instance can serve any number of reads and writes.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LoggingMessage> {

    /**
     * Source of the String adapter; keeping it lets the lookup wait until a non-null string field
     * is first read or written.
     */
    private final Gson gson;
    /**
     * Filled on first use and reused afterwards; volatile so a value stored by one thread is seen
     * by others, and if two threads race, each fetches an adapter from Gson and the later store
     * wins.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, LoggingMessage object) throws IOException {
      // A null message becomes the JSON literal null rather than an empty object, matching the
      // NULL check at the start of read().
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // Key names are hard-coded here and must stay identical to the cases in read(); the first
      // eight match the lower-case @SerializedName values on LoggingMessage, while timestamp,
      // timeZone, userId, level and message use the property names as written.
      writer.name("appname");
      // A null value is passed as nullValue() after the name; whether that name and null pair
      // appears in the output depends on the JsonWriter's null-serialization setting.
      if (object.appName() == null) {
        writer.nullValue();
      } else {
        // Reads the cached field once into a local so the null check and the write use the same
        // reference even if another thread assigns the field in between; the same pattern repeats
        // for every field below.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.appName());
      }
      writer.name("appversion");
      if (object.appVersion() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.appVersion());
      }
      writer.name("devicemodel");
      if (object.deviceModel() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.deviceModel());
      }
      writer.name("devicename");
      if (object.deviceName() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.deviceName());
      }
      writer.name("osversion");
      if (object.osVersion() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.osVersion());
      }
      // The language property is stored under the short key lang, so JSON consumers see lang, not
      // language.
      writer.name("lang");
      if (object.language() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.language());
      }
      writer.name("sourcelocation");
      if (object.sourceLocation() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.sourceLocation());
      }
      writer.name("sessionid");
      if (object.sessionId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.sessionId());
      }
      writer.name("timestamp");
      if (object.timestamp() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.timestamp());
      }
      writer.name("timeZone");
      if (object.timeZone() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.timeZone());
      }
      writer.name("userId");
      if (object.userId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.userId());
      }
      writer.name("level");
      if (object.level() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.level());
      }
      writer.name("message");
      if (object.message() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.message());
      }
      writer.endObject();
    }

    @Override
    public LoggingMessage read(JsonReader reader) throws IOException {
      // A top-level JSON null gives a null LoggingMessage after the token is consumed, so the
      // reader is left positioned past it.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Every field starts null, so any key missing from the input leaves its field null in the
      // built message.
      String appName = null;
      String appVersion = null;
      String deviceModel = null;
      String deviceName = null;
      String osVersion = null;
      String language = null;
      String sourceLocation = null;
      String sessionId = null;
      String timestamp = null;
      String timeZone = null;
      String userId = null;
      String level = null;
      String message = null;
      // Keys may arrive in any order, and if a key repeats, the later value overwrites the earlier
      // one.
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit null is consumed and skipped, which leaves the field at its starting null;
        // for example {"level": null} gives the same result as leaving level out.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive: "appName" or "timezone" matches no case and falls
        // through to default.
        switch (_name) {
          case "appname": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter also accepts a number or boolean token and returns its text,
            // so {"appname": 7} gives appName "7".
            appName = stringAdapter.read(reader);
            break;
          }
          case "appversion": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            appVersion = stringAdapter.read(reader);
            break;
          }
          case "devicemodel": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            deviceModel = stringAdapter.read(reader);
            break;
          }
          case "devicename": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            deviceName = stringAdapter.read(reader);
            break;
          }
          case "osversion": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            osVersion = stringAdapter.read(reader);
            break;
          }
          // Only the key lang fills the language field; a key named language is unknown here and
          // gets skipped.
          case "lang": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            language = stringAdapter.read(reader);
            break;
          }
          case "sourcelocation": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            sourceLocation = stringAdapter.read(reader);
            break;
          }
          case "sessionid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            sessionId = stringAdapter.read(reader);
            break;
          }
          case "timestamp": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            timestamp = stringAdapter.read(reader);
            break;
          }
          case "timeZone": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            timeZone = stringAdapter.read(reader);
            break;
          }
          case "userId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            userId = stringAdapter.read(reader);
            break;
          }
          case "level": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            level = stringAdapter.read(reader);
            break;
          }
          case "message": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            message = stringAdapter.read(reader);
            break;
          }
          // Unknown keys have their whole value consumed, including nested objects or arrays, so
          // parsing continues at the next key; for example {"lang":"en","extra":{"a":1}} gives
          // language "en" with all other fields null.
          default:
            reader.skipValue();
        }
      }
      // Closes the object before building; the thirteen locals are passed in the constructor's
      // order.
      reader.endObject();
      return new AutoValue_LoggingMessage(
          appName,
          appVersion,
          deviceModel,
          deviceName,
          osVersion,
          language,
          sourceLocation,
          sessionId,
          timestamp,
          timeZone,
          userId,
          level,
          message);
    }
  }
}
