/*
 * Maps a Field value to and from a JSON object with the keys desc, useInThisLocale, validations,
 * id, numbersOnly and defaultChecked, and holds the concrete Field built from those six values.
 * write always emits every key, writing JSON null for absent reference values, while
 * useInThisLocale is a primitive and is always written as true or false. read starts from
 * defaults, fills in recognized keys in any order and constructs a new Field. Nested validations
 * go to whatever FieldValidation adapter the Gson instance returns, and each adapter is looked up
 * on first use and cached in a field.
 */
package com.belvarex.growth.signup.common.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Field extends $AutoValue_Field {
  AutoValue_Field(
      String desc,
      boolean useInThisLocale,
      FieldValidation validations,
      String id,
      Boolean numbersOnly,
      Boolean defaultChecked) {
    super(desc, useInThisLocale, validations, id, numbersOnly, defaultChecked);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Field> {
    private final Gson gson;
    /**
     * There are two Boolean caches: this one serves the nullable numbersOnly and defaultChecked,
     * the other the primitive useInThisLocale; both are filled by getAdapter(Boolean.class).
     */
    private volatile TypeAdapter<Boolean> boolean___adapter;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;
    private volatile TypeAdapter<FieldValidation> fieldValidation_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Field object) throws IOException {
      // A null Field is written as JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("desc");
      if (object.desc() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.desc());
      }
      jsonWriter.name("useInThisLocale");
      // There is no null check here because useInThisLocale returns a primitive boolean, which is
      // autoboxed before it is handed to the adapter.
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.useInThisLocale());
      jsonWriter.name("validations");
      if (object.validations() == null) {
        jsonWriter.nullValue();
      } else {
        // The nested object is delegated to the FieldValidation adapter, so its key names and null
        // handling come from that adapter.
        TypeAdapter<FieldValidation> fieldValidation_adapter = this.fieldValidation_adapter;
        if (fieldValidation_adapter == null) {
          this.fieldValidation_adapter = fieldValidation_adapter = gson.getAdapter(FieldValidation.class);
        }
        fieldValidation_adapter.write(jsonWriter, object.validations());
      }
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("numbersOnly");
      if (object.numbersOnly() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean___adapter = this.boolean___adapter;
        if (boolean___adapter == null) {
          this.boolean___adapter = boolean___adapter = gson.getAdapter(Boolean.class);
        }
        boolean___adapter.write(jsonWriter, object.numbersOnly());
      }
      jsonWriter.name("defaultChecked");
      if (object.defaultChecked() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boolean___adapter = this.boolean___adapter;
        if (boolean___adapter == null) {
          this.boolean___adapter = boolean___adapter = gson.getAdapter(Boolean.class);
        }
        boolean___adapter.write(jsonWriter, object.defaultChecked());
      }
      jsonWriter.endObject();
    }

    @Override
    public Field read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String desc = null;
      // Primitive default: if the key is absent or its value is JSON null, the Field is built with
      // useInThisLocale false.
      boolean useInThisLocale = false;
      FieldValidation validations = null;
      String id = null;
      Boolean numbersOnly = null;
      Boolean defaultChecked = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored before the switch, which also keeps a null from
        // reaching the unboxing in the useInThisLocale case.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched case-sensitively, so "ID" or "Desc" falls to the default branch and is
        // skipped.
        switch (_name) {
          case "desc": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            desc = string_adapter.read(jsonReader);
            break;
          }
          case "useInThisLocale": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
            }
            // The Boolean from the adapter is unboxed into the primitive local.
            useInThisLocale = boolean__adapter.read(jsonReader);
            break;
          }
          case "validations": {
            TypeAdapter<FieldValidation> fieldValidation_adapter = this.fieldValidation_adapter;
            if (fieldValidation_adapter == null) {
              this.fieldValidation_adapter = fieldValidation_adapter = gson.getAdapter(FieldValidation.class);
            }
            validations = fieldValidation_adapter.read(jsonReader);
            break;
          }
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            id = string_adapter.read(jsonReader);
            break;
          }
          case "numbersOnly": {
            TypeAdapter<Boolean> boolean___adapter = this.boolean___adapter;
            if (boolean___adapter == null) {
              this.boolean___adapter = boolean___adapter = gson.getAdapter(Boolean.class);
            }
            numbersOnly = boolean___adapter.read(jsonReader);
            break;
          }
          case "defaultChecked": {
            TypeAdapter<Boolean> boolean___adapter = this.boolean___adapter;
            if (boolean___adapter == null) {
              this.boolean___adapter = boolean___adapter = gson.getAdapter(Boolean.class);
            }
            defaultChecked = boolean___adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Example: {"id":"zip","numbersOnly":true,"extra":1} gives id "zip", numbersOnly true,
      // useInThisLocale false, and null desc, validations and defaultChecked.
      return new AutoValue_Field(desc, useInThisLocale, validations, id, numbersOnly, defaultChecked);
    }
  }
}
