/*
 * Immutable value holding the assessment name, version and locale used to fetch a user's
 * assessment result, with equality, hashing and text form over all three fields.
 */
package com.belvarex.onboarding.profile.usecase;

final class AutoValue_GetSingleAssessmentResult_RequestValues extends GetSingleAssessmentResult.RequestValues {

  private final String name;

  private final String version;

  private final String locale;

  AutoValue_GetSingleAssessmentResult_RequestValues(
      String name,
      String version,
      String locale) {
    // Each field is checked as it is assigned, so the first null throws a NullPointerException
    // naming it, e.g. "Null version" when only the version is null.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    if (locale == null) {
      throw new NullPointerException("Null locale");
    }
    this.locale = locale;
  }

  @Override
   String name() {
    return name;
  }

  @Override
   String version() {
    return version;
  }

  @Override
   String locale() {
    return locale;
  }

  @Override
  public String toString() {
    return "RequestValues{"
        + "name=" + name + ", "
        + "version=" + version + ", "
        + "locale=" + locale
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RequestValues of the parent type and compares through its accessors, so another
    // implementation with the same three strings counts as equal.
    if (o instanceof GetSingleAssessmentResult.RequestValues) {
      GetSingleAssessmentResult.RequestValues that = (GetSingleAssessmentResult.RequestValues) o;
      return (this.name.equals(that.name()))
           && (this.version.equals(that.version()))
           && (this.locale.equals(that.locale()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, in name, version, locale
    // order; int overflow simply wraps around.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    h *= 1000003;
    h ^= this.locale.hashCode();
    return h;
  }

}
