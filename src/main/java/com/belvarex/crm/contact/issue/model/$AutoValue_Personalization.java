/*
 * Turns a Personalization's list of To recipients into a JSON object with one "to" array and back,
 * and holds it as a value with equality, hashing, a text form and a builder. GsonTypeAdapter asks
 * its Gson for a List<To> adapter on first use, so each element goes through whatever adapter that
 * Gson has for To. Reading ends in new AutoValue_Personalization. The $$AutoValue_Personalization
 * constructor and the builder refuse a null list but accept an empty one.
 */
package com.belvarex.crm.contact.issue.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;

/**
 * The Gson layer behind AutoValue_Personalization (what the AutoValue Gson extension writes): its fields under
 * their method names; unknown names are skipped.
 */
abstract class $AutoValue_Personalization extends $$AutoValue_Personalization {

  $AutoValue_Personalization(List<To> to) {
    super(to);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Personalization> {
    private final Gson gson;
    private TypeAdapter<List<To>> toAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * getParameterized yields a TypeToken of unknown type, so the returned adapter must be cast;
     * the token built is List<To>, which matches the cast.
     */
    @SuppressWarnings("unchecked")
    private void adapters() {
      if (toAdapter != null) return;
      toAdapter = (TypeAdapter<List<To>>) gson.getAdapter(TypeToken.getParameterized(List.class, To.class));
    }

    @Override
    public void write(JsonWriter out, Personalization object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      adapters();
      out.beginObject();
      out.name("to");
      toAdapter.write(out, object.to());
      out.endObject();
    }

    @Override
    public Personalization read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      adapters();
      List<To> to = null;
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A "to" holding JSON null is consumed and counted as absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "to": to = toAdapter.read(in); break;
          // Any other key is skipped together with its whole value.
          default: in.skipValue();
        }
      }
      in.endObject();
      // to is null when its key was missing or null, and the $$AutoValue_Personalization
      // constructor throws NullPointerException on it; an empty array gives an empty list and
      // passes.
      return new AutoValue_Personalization(to);
    }
  }
}

/**
 * The value class behind AutoValue_Personalization (what AutoValue writes): its fields, equals, hashCode,
 * toString and the builder. Kept in this file: sources.list lines are Ant patterns, where a file
 * name's "$$" would read as "$".
 */
abstract class $$AutoValue_Personalization extends Personalization {

  private final List<To> to;

  $$AutoValue_Personalization(List<To> to) {
    if (to == null) {
      throw new NullPointerException("Null to");
    }
    // The list is kept by reference, so later changes to it show through to() and change equals
    // and hashCode.
    this.to = to;
  }

  @Override
  public List<To> to() {
    return to;
  }

  @Override
  public String toString() {
    return "Personalization{" + "to=" + to + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Personalization)) return false;
    Personalization that = (Personalization) o;
    // List equality compares element by element in order, so two recipients swapped make unequal
    // values.
    return to.equals(that.to());
  }

  @Override
  public int hashCode() {
    int h = 1;
    h = h * 1000003 ^ to.hashCode();
    return h;
  }

  static final class Builder extends Personalization.Builder {
    private List<To> to;

    Builder() {
    }

    @Override
    public Personalization.Builder to(List<To> to) {
      if (to == null) {
        throw new NullPointerException("Null to");
      }
      this.to = to;
      return this;
    }

    @Override
    public Personalization build() {
      String missing = "";
      // The setter already refuses null, so this only fires when to(...) was never called; the
      // message is then "Missing required properties: to".
      if (to == null) {
        missing += " to";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Personalization(to);
    }
  }
}
