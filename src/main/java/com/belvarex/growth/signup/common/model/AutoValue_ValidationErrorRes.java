/*
 * Holds four nullable Integer counts for a validation error response: required, invalid,
 * notAvailable and tooShort. The private constructor is reached only through the nested Builder,
 * which collects the values and calls it from build. equals and hashCode both use all four fields,
 * null included, so two instances with the same counts are interchangeable as map keys.
 */
package com.belvarex.growth.signup.common.model;

final class AutoValue_ValidationErrorRes extends ValidationErrorRes {
  /**
   * Any of these may be null, since the constructor and setters accept null without checks.
   */
  private final Integer required;
  private final Integer invalid;
  private final Integer notAvailable;
  private final Integer tooShort;

  private AutoValue_ValidationErrorRes(
      Integer required,
      Integer invalid,
      Integer notAvailable,
      Integer tooShort) {
    this.required = required;
    this.invalid = invalid;
    this.notAvailable = notAvailable;
    this.tooShort = tooShort;
  }

  @Override
  public Integer required() {
    return required;
  }

  @Override
  public Integer invalid() {
    return invalid;
  }

  @Override
  public Integer notAvailable() {
    return notAvailable;
  }

  @Override
  public Integer tooShort() {
    return tooShort;
  }

  @Override
  public String toString() {
    return "ValidationErrorRes{"
        + "required=" + required + ", "
        + "invalid=" + invalid + ", "
        + "notAvailable=" + notAvailable + ", "
        + "tooShort=" + tooShort
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ValidationErrorRes, not only this class, and reads the other side through its
    // accessors; a pair of nulls counts as equal.
    if (o instanceof ValidationErrorRes) {
      ValidationErrorRes that = (ValidationErrorRes) o;
      return ((this.required == null) ? (that.required() == null) : this.required.equals(that.required()))
           && ((this.invalid == null) ? (that.invalid() == null) : this.invalid.equals(that.invalid()))
           && ((this.notAvailable == null) ? (that.notAvailable() == null) : this.notAvailable.equals(that.notAvailable()))
           && ((this.tooShort == null) ? (that.tooShort() == null) : this.tooShort.equals(that.tooShort()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, with null counted as
    // 0, so the order of the fields affects the result and int overflow just wraps. Every field
    // that equals compares is hashed here, which keeps the two consistent.
    int h = 1;
    h *= 1000003;
    h ^= (required == null) ? 0 : required.hashCode();
    h *= 1000003;
    h ^= (invalid == null) ? 0 : invalid.hashCode();
    h *= 1000003;
    h ^= (notAvailable == null) ? 0 : notAvailable.hashCode();
    h *= 1000003;
    h ^= (tooShort == null) ? 0 : tooShort.hashCode();
    return h;
  }

  /**
   * Fields start as null and each setter returns this, so calls can be chained, for example
   * builder.setRequired(1).setTooShort(2).build(), which leaves invalid and notAvailable null.
   */
  static final class Builder extends ValidationErrorRes.Builder {
    private Integer required;
    private Integer invalid;
    private Integer notAvailable;
    private Integer tooShort;
    Builder() {
    }
    @Override
    public ValidationErrorRes.Builder setRequired(Integer required) {
      this.required = required;
      return this;
    }
    @Override
    public ValidationErrorRes.Builder setInvalid(Integer invalid) {
      this.invalid = invalid;
      return this;
    }
    @Override
    public ValidationErrorRes.Builder setNotAvailable(Integer notAvailable) {
      this.notAvailable = notAvailable;
      return this;
    }
    @Override
    public ValidationErrorRes.Builder setTooShort(Integer tooShort) {
      this.tooShort = tooShort;
      return this;
    }
    /**
     * Checks nothing; it can be called again, and each call makes a new instance from the
     * builder's current fields.
     */
    @Override
    public ValidationErrorRes build() {
      return new AutoValue_ValidationErrorRes(
          this.required,
          this.invalid,
          this.notAvailable,
          this.tooShort);
    }
  }

}
