/*
 * Turns a request body into one JSON object and back, and holds it as a value with equality,
 * hashing, a text form and a builder. The body has four parts: a personalizations list, a sender,
 * a subject and a content list. GsonTypeAdapter gets four adapters from its Gson on first use and
 * hands each key to the adapter for that part, so nested Personalization, From and Content objects
 * go through whatever adapters that Gson holds for them. Reading accepts the keys in any order and
 * ends in new AutoValue_SengridRequestBody. The $$AutoValue_SengridRequestBody constructor and the
 * builder both refuse a null for any of the four parts.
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
 * The Gson layer behind AutoValue_SengridRequestBody (what the AutoValue Gson extension writes): its fields under
 * their method names; unknown names are skipped.
 */
abstract class $AutoValue_SengridRequestBody extends $$AutoValue_SengridRequestBody {

  $AutoValue_SengridRequestBody(List<Personalization> personalizations, From from, String subject, List<Content> content) {
    super(personalizations, from, subject, content);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SengridRequestBody> {
    private final Gson gson;
    private TypeAdapter<List<Personalization>> personalizationsAdapter;
    private TypeAdapter<From> fromAdapter;
    private TypeAdapter<String> subjectAdapter;
    private TypeAdapter<List<Content>> contentAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * All four fields are assigned together, so checking personalizationsAdapter alone shows
     * whether the lookups are done. The two list casts are needed because getParameterized yields
     * a TypeToken of unknown type.
     */
    @SuppressWarnings("unchecked")
    private void adapters() {
      if (personalizationsAdapter != null) return;
      personalizationsAdapter = (TypeAdapter<List<Personalization>>) gson.getAdapter(TypeToken.getParameterized(List.class, Personalization.class));
      // From is looked up as a plain class, so this uses whatever adapter or factory the Gson
      // holds for From.
      fromAdapter = gson.getAdapter(From.class);
      subjectAdapter = gson.getAdapter(String.class);
      contentAdapter = (TypeAdapter<List<Content>>) gson.getAdapter(TypeToken.getParameterized(List.class, Content.class));
    }

    @Override
    public void write(JsonWriter out, SengridRequestBody object) throws IOException {
      // A null body is written as JSON null rather than an empty object.
      if (object == null) {
        out.nullValue();
        return;
      }
      adapters();
      // Keys go out in a fixed order (personalizations, from, subject, content), each written by
      // its own adapter, giving
      // {"personalizations":[...],"from":{...},"subject":"...","content":[...]}.
      out.beginObject();
      out.name("personalizations");
      personalizationsAdapter.write(out, object.personalizations());
      out.name("from");
      fromAdapter.write(out, object.from());
      out.name("subject");
      subjectAdapter.write(out, object.subject());
      out.name("content");
      contentAdapter.write(out, object.content());
      out.endObject();
    }

    @Override
    public SengridRequestBody read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      adapters();
      List<Personalization> personalizations = null;
      From from = null;
      String subject = null;
      List<Content> content = null;
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        // A key set to JSON null is consumed and counted as absent, so {"subject":null} reads the
        // same as leaving subject out.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "personalizations": personalizations = personalizationsAdapter.read(in); break;
          case "from": from = fromAdapter.read(in); break;
          case "subject": subject = subjectAdapter.read(in); break;
          case "content": content = contentAdapter.read(in); break;
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // extra keys don't stop the read.
          default: in.skipValue();
        }
      }
      in.endObject();
      // Any part still null, because its key was missing or null, makes the
      // $$AutoValue_SengridRequestBody constructor throw NullPointerException.
      return new AutoValue_SengridRequestBody(personalizations, from, subject, content);
    }
  }
}

/**
 * The value class behind AutoValue_SengridRequestBody (what AutoValue writes): its fields, equals, hashCode,
 * toString and the builder. Kept in this file: sources.list lines are Ant patterns, where a file
 * name's "$$" would read as "$".
 */
abstract class $$AutoValue_SengridRequestBody extends SengridRequestBody {

  private final List<Personalization> personalizations;
  private final From from;
  private final String subject;
  private final List<Content> content;

  /**
   * Parts are checked one by one in parameter order, and the first null one names the exception:
   * with from and content both null, the message is "Null from".
   */
  $$AutoValue_SengridRequestBody(List<Personalization> personalizations, From from, String subject, List<Content> content) {
    if (personalizations == null) {
      throw new NullPointerException("Null personalizations");
    }
    this.personalizations = personalizations;
    if (from == null) {
      throw new NullPointerException("Null from");
    }
    this.from = from;
    if (subject == null) {
      throw new NullPointerException("Null subject");
    }
    this.subject = subject;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
  }

  @Override
  public List<Personalization> personalizations() {
    return personalizations;
  }

  @Override
  public From from() {
    return from;
  }

  @Override
  public String subject() {
    return subject;
  }

  @Override
  public List<Content> content() {
    return content;
  }

  @Override
  public String toString() {
    return "SengridRequestBody{" + "personalizations=" + personalizations + ", " + "from=" + from + ", " + "subject=" + subject + ", " + "content=" + content + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SengridRequestBody)) return false;
    SengridRequestBody that = (SengridRequestBody) o;
    // The values are equal only when all four parts are equal. Both lists compare element by
    // element in order, and the other side is read through its accessors, so any
    // SengridRequestBody can match.
    return personalizations.equals(that.personalizations())
        && from.equals(that.from())
        && subject.equals(that.subject())
        && content.equals(that.content());
  }

  @Override
  public int hashCode() {
    // Folds the four part hashes in field order, and each step multiplies by 1000003 with int
    // wraparound before it XORs in the next hash.
    int h = 1;
    h = h * 1000003 ^ personalizations.hashCode();
    h = h * 1000003 ^ from.hashCode();
    h = h * 1000003 ^ subject.hashCode();
    h = h * 1000003 ^ content.hashCode();
    return h;
  }

  static final class Builder extends SengridRequestBody.Builder {
    private List<Personalization> personalizations;
    private From from;
    private String subject;
    private List<Content> content;

    Builder() {
    }

    @Override
    public SengridRequestBody.Builder setPersonalizations(List<Personalization> personalizations) {
      // Each setter rejects null at once, so build only finds a part missing when its setter was
      // never called.
      if (personalizations == null) {
        throw new NullPointerException("Null personalizations");
      }
      this.personalizations = personalizations;
      return this;
    }

    @Override
    public SengridRequestBody.Builder setFrom(From from) {
      if (from == null) {
        throw new NullPointerException("Null from");
      }
      this.from = from;
      return this;
    }

    @Override
    public SengridRequestBody.Builder setSubject(String subject) {
      if (subject == null) {
        throw new NullPointerException("Null subject");
      }
      this.subject = subject;
      return this;
    }

    @Override
    public SengridRequestBody.Builder setContent(List<Content> content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }

    @Override
    public SengridRequestBody build() {
      // Collects the name of each part never set; with only subject set, build throws
      // IllegalStateException "Missing required properties: personalizations from content".
      String missing = "";
      if (personalizations == null) {
        missing += " personalizations";
      }
      if (from == null) {
        missing += " from";
      }
      if (subject == null) {
        missing += " subject";
      }
      if (content == null) {
        missing += " content";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SengridRequestBody(personalizations, from, subject, content);
    }
  }
}
