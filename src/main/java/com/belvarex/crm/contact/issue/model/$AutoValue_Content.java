/*
 * Turns a Content's type and value strings into a JSON object and back, and holds them as a value
 * with equality, hashing, a text form and a builder. GsonTypeAdapter fetches two String adapters
 * from its Gson on first use. Reading accepts the two keys in any order and ends in new
 * AutoValue_Content. The $$AutoValue_Content constructor and the builder both refuse a null type
 * or value.
 */
package com.belvarex.crm.contact.issue.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The Gson layer behind AutoValue_Content (what the AutoValue Gson extension writes): its fields under
 * their method names; unknown names are skipped.
 */
abstract class $AutoValue_Content extends $$AutoValue_Content {

  $AutoValue_Content(String type, String value) {
    super(type, value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Content> {
    private final Gson gson;
    private TypeAdapter<String> typeAdapter;
    private TypeAdapter<String> valueAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Both lookups wait for the first write or read, and both fields are assigned together, so a
     * non-null typeAdapter shows that both are ready.
     */
    private void adapters() {
      if (typeAdapter != null) return;
      typeAdapter = gson.getAdapter(String.class);
      valueAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter out, Content object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      adapters();
      // Keys go out in a fixed order: a Content with type "a" and value "b" becomes
      // {"type":"a","value":"b"}.
      out.beginObject();
      out.name("type");
      typeAdapter.write(out, object.type());
      out.name("value");
      valueAdapter.write(out, object.value());
      out.endObject();
    }

    @Override
    public Content read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      adapters();
      String type = null;
      String value = null;
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A key holding JSON null is consumed and counted as absent, so its local stays null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "type": type = typeAdapter.read(in); break;
          case "value": value = valueAdapter.read(in); break;
          default: in.skipValue();
        }
      }
      in.endObject();
      // type or value is still null here when its key was missing or null, and the
      // $$AutoValue_Content constructor throws NullPointerException on a null.
      return new AutoValue_Content(type, value);
    }
  }
}

/**
 * The value class behind AutoValue_Content (what AutoValue writes): its fields, equals, hashCode,
 * toString and the builder. Kept in this file: sources.list lines are Ant patterns, where a file
 * name's "$$" would read as "$".
 */
abstract class $$AutoValue_Content extends Content {

  private final String type;
  private final String value;

  /**
   * Each argument is checked before it is stored, so the first null one in parameter order names
   * the exception: with both null, the message is "Null type".
   */
  $$AutoValue_Content(String type, String value) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "Content{" + "type=" + type + ", " + "value=" + value + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Any Content can be equal, not only this class, because the other side's fields are read
    // through its accessors.
    if (!(o instanceof Content)) return false;
    Content that = (Content) o;
    return type.equals(that.type())
        && value.equals(that.value());
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 with int wraparound and then XORs in
    // that field's hash; for type "a" (hash 97) the first step gives 1 * 1000003 ^ 97 = 999970.
    int h = 1;
    h = h * 1000003 ^ type.hashCode();
    h = h * 1000003 ^ value.hashCode();
    return h;
  }

  static final class Builder extends Content.Builder {
    private String type;
    private String value;

    Builder() {
    }

    @Override
    public Content.Builder setType(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public Content.Builder setValue(String value) {
      if (value == null) {
        throw new NullPointerException("Null value");
      }
      this.value = value;
      return this;
    }

    @Override
    public Content build() {
      // Collects the name of each property never set, each with a leading space; with neither set,
      // build throws "Missing required properties: type value".
      String missing = "";
      if (type == null) {
        missing += " type";
      }
      if (value == null) {
        missing += " value";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Content(type, value);
    }
  }
}
