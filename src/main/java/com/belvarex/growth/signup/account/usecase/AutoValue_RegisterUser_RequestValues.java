/*
 * Immutable value holding the nine inputs of a RegisterUser request, built through
 * RegisterUser.RequestValues.create. Username, password, first name, last name, email and
 * validation must be non-null and fail fast with a NullPointerException that names the field.
 * Title, newsletter option and postal code may be null. equals and hashCode cover all nine fields,
 * and two nulls in the same optional field count as equal.
 */
package com.belvarex.growth.signup.account.usecase;

import com.belvarex.growth.common.model.Rule;

final class AutoValue_RegisterUser_RequestValues extends RegisterUser.RequestValues {

  private final String username;
  private final String password;
  private final String firstname;
  private final String lastname;
  private final String email;
  private final String title;
  private final Boolean newsletterOption;
  private final String postalCode;
  private final Rule.Data.Validation validation;

  AutoValue_RegisterUser_RequestValues(
      String username,
      String password,
      String firstname,
      String lastname,
      String email,
      String title,
      Boolean newsletterOption,
      String postalCode,
      Rule.Data.Validation validation) {
    // Checks run in parameter order, so with several nulls the exception names the first one.
    // Validation is checked last, after the optional fields have been stored.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (password == null) {
      throw new NullPointerException("Null password");
    }
    this.password = password;
    if (firstname == null) {
      throw new NullPointerException("Null firstname");
    }
    this.firstname = firstname;
    if (lastname == null) {
      throw new NullPointerException("Null lastname");
    }
    this.lastname = lastname;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    this.title = title;
    this.newsletterOption = newsletterOption;
    this.postalCode = postalCode;
    if (validation == null) {
      throw new NullPointerException("Null validation");
    }
    this.validation = validation;
  }

  @Override String username() {
    return username;
  }

  @Override String password() {
    return password;
  }

  @Override String firstname() {
    return firstname;
  }

  @Override String lastname() {
    return lastname;
  }

  @Override String email() {
    return email;
  }

  @Override String title() {
    return title;
  }

  @Override Boolean newsletterOption() {
    return newsletterOption;
  }

  @Override String postalCode() {
    return postalCode;
  }

  @Override Rule.Data.Validation validation() {
    return validation;
  }

  @Override
  public String toString() {
    // Prints every field as name=value, including optional fields that are null.
    return "RequestValues{"
        + "username=" + username + ", "
        + "password=" + password + ", "
        + "firstname=" + firstname + ", "
        + "lastname=" + lastname + ", "
        + "email=" + email + ", "
        + "title=" + title + ", "
        + "newsletterOption=" + newsletterOption + ", "
        + "postalCode=" + postalCode + ", "
        + "validation=" + validation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RegisterUser.RequestValues and compares through its accessors. The three
    // optional fields use a null-safe comparison so that two nulls match; the required fields call
    // equals directly.
    if (o instanceof RegisterUser.RequestValues) {
      RegisterUser.RequestValues that = (RegisterUser.RequestValues) o;
      return (this.username.equals(that.username()))
           && (this.password.equals(that.password()))
           && (this.firstname.equals(that.firstname()))
           && (this.lastname.equals(that.lastname()))
           && (this.email.equals(that.email()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.newsletterOption == null) ? (that.newsletterOption() == null) : this.newsletterOption.equals(that.newsletterOption()))
           && ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()))
           && (this.validation.equals(that.validation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, in declaration order. A
    // null optional field contributes 0, so null and a value whose hash is 0 hash the same but
    // still differ under equals.
    int h = 1;
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    h ^= this.password.hashCode();
    h *= 1000003;
    h ^= this.firstname.hashCode();
    h *= 1000003;
    h ^= this.lastname.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.newsletterOption == null) ? 0 : this.newsletterOption.hashCode();
    h *= 1000003;
    h ^= (this.postalCode == null) ? 0 : this.postalCode.hashCode();
    h *= 1000003;
    h ^= this.validation.hashCode();
    return h;
  }

}
