/*
 * Keeps a food log's two parts exactly as given and compares, hashes and prints by both. equals
 * accepts any FoodLogDetail and reads the other side through its accessors, and Objects.equals
 * lets a null part match only a null part.
 */
package com.belvarex.food.foodlog.models;

import java.util.Objects;

/**
 * The value class behind AutoValue_FoodLogDetail (what AutoValue writes): the tracked and the
 * frequent foods (either may be null), equals, hashCode and toString.
 */
abstract class $AutoValue_FoodLogDetail extends FoodLogDetail {

  private final TrackedFood trackedFoods;
  private final Frequents frequentFoods;

  $AutoValue_FoodLogDetail(TrackedFood trackedFoods, Frequents frequentFoods) {
    this.trackedFoods = trackedFoods;
    this.frequentFoods = frequentFoods;
  }

  @Override
  public TrackedFood trackedFoods() {
    return trackedFoods;
  }

  @Override
  public Frequents frequentFoods() {
    return frequentFoods;
  }

  @Override
  public String toString() {
    return "FoodLogDetail{trackedFoods=" + trackedFoods + ", frequentFoods=" + frequentFoods + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FoodLogDetail)) return false;
    FoodLogDetail that = (FoodLogDetail) o;
    return Objects.equals(trackedFoods, that.trackedFoods())
        && Objects.equals(frequentFoods, that.frequentFoods());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003 and XORs in the next field's hash, and a null field hashes
    // as 0. Because equals uses the same two fields, equal objects get equal hashes.
    h = h * 1000003 ^ Objects.hashCode(trackedFoods);
    h = h * 1000003 ^ Objects.hashCode(frequentFoods);
    return h;
  }
}
