/*
 * Immutable value holding the username and validation rule for a CheckUsername request, built
 * through CheckUsername.RequestValues.create. Both values are required, and equality and hashing
 * use both of them.
 */
package com.belvarex.growth.signup.account.usecase;

import com.belvarex.growth.common.model.Rule;

final class AutoValue_CheckUsername_RequestValues extends CheckUsername.RequestValues {

  private final String username;
  private final Rule.Data.ValidationRule validationRule;

  AutoValue_CheckUsername_RequestValues(
      String username,
      Rule.Data.ValidationRule validationRule) {
    // Null checks run in field order, so when both arguments are null the exception names the
    // username.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (validationRule == null) {
      throw new NullPointerException("Null validationRule");
    }
    this.validationRule = validationRule;
  }

  @Override String username() {
    return username;
  }

  @Override Rule.Data.ValidationRule validationRule() {
    return validationRule;
  }

  @Override
  public String toString() {
    return "RequestValues{"
        + "username=" + username + ", "
        + "validationRule=" + validationRule
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CheckUsername.RequestValues and compares through its accessors; fields are
    // compared directly because neither can be null.
    if (o instanceof CheckUsername.RequestValues) {
      CheckUsername.RequestValues that = (CheckUsername.RequestValues) o;
      return (this.username.equals(that.username()))
           && (this.validationRule.equals(that.validationRule()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed as ((1 * 1000003) ^ usernameHash) * 1000003 ^ ruleHash, with int overflow wrapping
    // silently.
    int h = 1;
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    h ^= this.validationRule.hashCode();
    return h;
  }

}
