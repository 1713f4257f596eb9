/*
 * Concrete OauthTokenResult holding one access token, plus a Gson TypeAdapter that maps it to and
 * from a JSON object whose single key is token. write emits that object, or a JSON null for a null
 * result. read accepts a JSON null, skips unknown keys and null values, and builds the result from
 * whatever token it found. The String adapter is fetched from the Gson instance on first use and
 * cached in a volatile field shared by read and write.
 */
package com.belvarex.crm.chat.providers.contracts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OauthTokenResult extends $AutoValue_OauthTokenResult {

  AutoValue_OauthTokenResult(
      final String accessToken) {
    super(accessToken);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OauthTokenResult> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter jsonWriter, OauthTokenResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("token");
      // A null token is written as a JSON null value under the name already emitted, so the object
      // is still closed properly.
      if (object.accessToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.accessToken());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public OauthTokenResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String defaultAccessToken = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls leaves the token at its default null, so {"token": null} and {} both give
        // a result whose accessToken is null.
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
            defaultAccessToken = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys are consumed with skipValue so the reader stays positioned at the next
            // name; for example {"token":"t","expires":5} yields accessToken "t".
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OauthTokenResult(defaultAccessToken);
    }
  }
}
