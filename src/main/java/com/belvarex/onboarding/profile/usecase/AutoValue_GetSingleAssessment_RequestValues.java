/*
 * Immutable value holding the assessment name, version and locale used to fetch a single
 * assessment, with equality and hashing over all three strings.
 */
package com.belvarex.onboarding.profile.usecase;

final class AutoValue_GetSingleAssessment_RequestValues extends GetSingleAssessment.RequestValues {

  private final String name;

  private final String version;

  private final String locale;

  AutoValue_GetSingleAssessment_RequestValues(
      String name,
      String version,
      String locale) {
    // Fields are checked in name, version, locale order, so with several nulls the message names
    // the first, e.g. "Null name".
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
    // Produces text such as RequestValues{name=a, version=b, locale=c}.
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
    // Any RequestValues of the parent type with equal name, version and locale is equal, not only
    // instances of this class.
    if (o instanceof GetSingleAssessment.RequestValues) {
      GetSingleAssessment.RequestValues that = (GetSingleAssessment.RequestValues) o;
      return (this.name.equals(that.name()))
           && (this.version.equals(that.version()))
           && (this.locale.equals(that.locale()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash folds each field in turn: multiply by 1000003, then XOR that field's hash, with int
    // overflow wrapping.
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
