/*
 * Maps a FieldValidation value to and from a JSON object holding five optional rules: minlength,
 * maxlength, required, regex and cardValidForLocation, and holds the concrete FieldValidation
 * built from them. Each rule is a nested value type serialized by the adapter Gson supplies for
 * its class; this class only routes keys to those adapters and collects the results. write emits
 * all five keys, with JSON null for absent rules, and read leaves any missing or null rule as
 * null.
 */
package com.belvarex.growth.signup.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FieldValidation extends $AutoValue_FieldValidation {
  AutoValue_FieldValidation(
      FieldValidation.Length minLength,
      FieldValidation.Length maxLength,
      FieldValidation.Bool required,
      FieldValidation.Regex regex,
      FieldValidation.Card cardValidForLocation) {
    super(minLength, maxLength, required, regex, cardValidForLocation);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FieldValidation> {
    private final Gson gson;
    /**
     * Shared by minLength and maxLength, which have the same type; each of the other three caches
     * serves one rule.
     */
    private volatile TypeAdapter<FieldValidation.Length> length_adapter;
    private volatile TypeAdapter<FieldValidation.Bool> bool_adapter;
    private volatile TypeAdapter<FieldValidation.Regex> regex_adapter;
    private volatile TypeAdapter<FieldValidation.Card> card_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, FieldValidation object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON keys are all lowercase (minlength, maxlength) while the accessors are camelCase;
      // read matches the same lowercase spellings, so a payload using minLength has that value
      // skipped.
      jsonWriter.name("minlength");
      if (object.minLength() == null) {
        jsonWriter.nullValue();
      } else {
        // Each branch reads the volatile cache once into a local and fills it on first use;
        // concurrent first calls may each fetch the adapter, and the later store simply replaces
        // the earlier one.
        TypeAdapter<FieldValidation.Length> length_adapter = this.length_adapter;
        if (length_adapter == null) {
          this.length_adapter = length_adapter = gson.getAdapter(FieldValidation.Length.class);
        }
        length_adapter.write(jsonWriter, object.minLength());
      }
      jsonWriter.name("maxlength");
      if (object.maxLength() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FieldValidation.Length> length_adapter = this.length_adapter;
        if (length_adapter == null) {
          this.length_adapter = length_adapter = gson.getAdapter(FieldValidation.Length.class);
        }
        length_adapter.write(jsonWriter, object.maxLength());
      }
      jsonWriter.name("required");
      if (object.required() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FieldValidation.Bool> bool_adapter = this.bool_adapter;
        if (bool_adapter == null) {
          this.bool_adapter = bool_adapter = gson.getAdapter(FieldValidation.Bool.class);
        }
        bool_adapter.write(jsonWriter, object.required());
      }
      jsonWriter.name("regex");
      if (object.regex() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FieldValidation.Regex> regex_adapter = this.regex_adapter;
        if (regex_adapter == null) {
          this.regex_adapter = regex_adapter = gson.getAdapter(FieldValidation.Regex.class);
        }
        regex_adapter.write(jsonWriter, object.regex());
      }
      jsonWriter.name("cardValidForLocation");
      // cardValidForLocation keeps the same spelling in JSON and in Java, unlike the two length
      // keys.
      if (object.cardValidForLocation() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FieldValidation.Card> card_adapter = this.card_adapter;
        if (card_adapter == null) {
          this.card_adapter = card_adapter = gson.getAdapter(FieldValidation.Card.class);
        }
        card_adapter.write(jsonWriter, object.cardValidForLocation());
      }
      jsonWriter.endObject();
    }

    @Override
    public FieldValidation read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object yields a null FieldValidation instead of one with five
      // null rules.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      FieldValidation.Length minLength = null;
      FieldValidation.Length maxLength = null;
      FieldValidation.Bool required = null;
      FieldValidation.Regex regex = null;
      FieldValidation.Card cardValidForLocation = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null rule values are consumed here, so {"required":null} leaves required null, exactly
        // as if the key were missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "minlength": {
            TypeAdapter<FieldValidation.Length> length_adapter = this.length_adapter;
            if (length_adapter == null) {
              this.length_adapter = length_adapter = gson.getAdapter(FieldValidation.Length.class);
            }
            // If a key repeats, the later value overwrites the earlier one.
            minLength = length_adapter.read(jsonReader);
            break;
          }
          case "maxlength": {
            TypeAdapter<FieldValidation.Length> length_adapter = this.length_adapter;
            if (length_adapter == null) {
              this.length_adapter = length_adapter = gson.getAdapter(FieldValidation.Length.class);
            }
            maxLength = length_adapter.read(jsonReader);
            break;
          }
          case "required": {
            TypeAdapter<FieldValidation.Bool> bool_adapter = this.bool_adapter;
            if (bool_adapter == null) {
              this.bool_adapter = bool_adapter = gson.getAdapter(FieldValidation.Bool.class);
            }
            required = bool_adapter.read(jsonReader);
            break;
          }
          case "regex": {
            TypeAdapter<FieldValidation.Regex> regex_adapter = this.regex_adapter;
            if (regex_adapter == null) {
              this.regex_adapter = regex_adapter = gson.getAdapter(FieldValidation.Regex.class);
            }
            regex = regex_adapter.read(jsonReader);
            break;
          }
          case "cardValidForLocation": {
            TypeAdapter<FieldValidation.Card> card_adapter = this.card_adapter;
            if (card_adapter == null) {
              this.card_adapter = card_adapter = gson.getAdapter(FieldValidation.Card.class);
            }
            cardValidForLocation = card_adapter.read(jsonReader);
            break;
          }
          // Unrecognized keys, including differently cased ones, are skipped along with any nested
          // content.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Example: an object with only minlength and regex gives a FieldValidation with those two
      // rules set by their adapters and maxLength, required and cardValidForLocation null.
      return new AutoValue_FieldValidation(minLength, maxLength, required, regex, cardValidForLocation);
    }
  }
}
