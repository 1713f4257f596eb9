/*
 * Immutable value wrapping one non-null Assessment as the request for posting an assessment
 * result; equality and hashing delegate to that assessment.
 */
package com.belvarex.onboarding.profile.usecase;

import com.belvarex.onboarding.assessment.personal.model.Assessment;

final class AutoValue_PostAssessmentResult_RequestValues extends PostAssessmentResult.RequestValues {

  private final Assessment assessment;

  AutoValue_PostAssessmentResult_RequestValues(
      Assessment assessment) {
    // A null assessment throws NullPointerException with the message "Null assessment".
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
    // Any RequestValues of the parent type whose assessment is equal counts as equal.
    if (o instanceof PostAssessmentResult.RequestValues) {
      PostAssessmentResult.RequestValues that = (PostAssessmentResult.RequestValues) o;
      return (this.assessment.equals(that.assessment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the assessment's hash, e.g. 1000003 when that hash is 0.
    int h = 1;
    h *= 1000003;
    h ^= this.assessment.hashCode();
    return h;
  }

}
