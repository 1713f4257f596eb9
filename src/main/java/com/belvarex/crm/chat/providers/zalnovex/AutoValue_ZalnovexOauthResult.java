/*
 * Concrete ZalnovexOauthResult carrying a single access token, with a Gson TypeAdapter that reads
 * and writes it under the JSON key token. Writing a null result produces a JSON null; otherwise
 * one object containing the token entry is written. Reading a JSON null returns null. For an
 * object, token is read as a String, any other key is skipped, and explicit null values are passed
 * over. The String adapter is looked up lazily from the Gson instance and reused in both
 * directions.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ZalnovexOauthResult extends $AutoValue_ZalnovexOauthResult {

  AutoValue_ZalnovexOauthResult(
      final String accessToken) {
    super(accessToken);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ZalnovexOauthResult> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter jsonWriter, ZalnovexOauthResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("token");
      if (object.accessToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        // First use asks Gson for its String adapter and stores it in the volatile field; later
        // reads and writes reuse the cached adapter.
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.accessToken());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ZalnovexOauthResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String defaultAccessToken = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before the switch, so a null token never reaches
        // stringAdapter.read and the token stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "token": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            // If token appears more than once, the last non-null value wins, because each match
            // overwrites defaultAccessToken.
            defaultAccessToken = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing token key still produces an instance, with a null access token.
      return new AutoValue_ZalnovexOauthResult(defaultAccessToken);
    }
  }
}
