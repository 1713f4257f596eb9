/*
 * Turns a To's email string into a JSON object of the form {"email":"..."} and back, and holds it
 * as a value with equality, hashing, a text form and a builder. GsonTypeAdapter takes a String
 * adapter from its Gson on first use. read walks the object's keys in any order and builds new
 * AutoValue_To from what it found. The $$AutoValue_To constructor and the builder both reject a
 * null email.
 */
package com.belvarex.crm.contact.issue.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The Gson layer behind AutoValue_To (what the AutoValue Gson extension writes): its fields under
 * their method names; unknown names are skipped.
 */
abstract class $AutoValue_To extends $$AutoValue_To {

  $AutoValue_To(String email) {
    super(email);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<To> {
    private final Gson gson;
    private TypeAdapter<String> emailAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The String adapter lookup waits for the first write or read; a non-null emailAdapter means
     * it is done.
     */
    private void adapters() {
      if (emailAdapter != null) return;
      emailAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter out, To object) throws IOException {
      // A null To is written as JSON null.
      if (object == null) {
        out.nullValue();
        return;
      }
      adapters();
      out.beginObject();
      out.name("email");
      emailAdapter.write(out, object.email());
      out.endObject();
    }

    @Override
    public To read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      adapters();
      String email = null;
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A JSON null value is consumed and counted as absent, the same as a missing key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "email": email = emailAdapter.read(in); break;
          // Keys other than email are skipped together with their whole value.
          default: in.skipValue();
        }
      }
      in.endObject();
      // With email missing or JSON null, the local is still null, and the $$AutoValue_To
      // constructor rejects it with NullPointerException.
      return new AutoValue_To(email);
    }
  }
}

/**
 * The value class behind AutoValue_To (what AutoValue writes): its fields, equals, hashCode,
 * toString and the builder. Kept in this file: sources.list lines are Ant patterns, where a file
 * name's "$$" would read as "$".
 */
abstract class $$AutoValue_To extends To {

  private final String email;

  $$AutoValue_To(String email) {
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String toString() {
    return "To{" + "email=" + email + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Any To with the same email is equal, because the other side is read through email() and not
    // through a field.
    if (!(o instanceof To)) return false;
    To that = (To) o;
    return email.equals(that.email());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // For email "a" (hash 97): 1 * 1000003 ^ 97 = 999970.
    h = h * 1000003 ^ email.hashCode();
    return h;
  }

  static final class Builder extends To.Builder {
    private String email;

    Builder() {
    }

    @Override
    public To.Builder setEmail(String email) {
      // Rejects null at once, so build only finds email missing when setEmail was never called.
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }

    @Override
    public To build() {
      String missing = "";
      if (email == null) {
        missing += " email";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_To(email);
    }
  }
}
