/*
 * Immutable value wrapping one non-null Assessment as the request for setting an activity goal;
 * equality and hashing delegate to the assessment.
 */
package com.belvarex.onboarding.profile.usecase;

import com.belvarex.onboarding.assessment.personal.model.Assessment;

final class AutoValue_SetActivityGoal_RequestValues extends SetActivityGoal.RequestValues {

  private final Assessment assessment;

  AutoValue_SetActivityGoal_RequestValues(
      Assessment assessment) {
    // Rejects a null assessment with a NullPointerException reading "Null assessment".
    if (assessment == null) {
      throw new NullPointerException("Null assessment");
    }
    this.assessment = assessment;
  }

  @Override
   Assessment assessment() {
    return assessment;
  }

  @Override
  public String toString() {
    return "RequestValues{"
        + "assessment=" + assessment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any RequestValues of the parent type through its accessor.
    if (o instanceof SetActivityGoal.RequestValues) {
      SetActivityGoal.RequestValues that = (SetActivityGoal.RequestValues) o;
      return (this.assessment.equals(that.assessment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Works out to 1000003 XOR the assessment's hash; an assessment hash of 0 gives 1000003.
    int h = 1;
    h *= 1000003;
    h ^= this.assessment.hashCode();
    return h;
  }

}
