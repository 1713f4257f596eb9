/*
 * Stores the given today and yesterday lists without copying them, and compares, hashes and prints
 * by both. equals accepts any TrackedFood and uses Objects.equals on the lists, so element order
 * matters and a null list equals only null.
 */
package com.belvarex.food.foodlog.models;

import com.belvarex.food.common.model.TrackedItem;

import java.util.List;
import java.util.Objects;

/**
 * The value class behind AutoValue_TrackedFood (what AutoValue writes): today's and yesterday's
 * tracked items, equals, hashCode and toString.
 */
abstract class $AutoValue_TrackedFood extends TrackedFood {

  private final List<TrackedItem> today;
  private final List<TrackedItem> yesterday;

  $AutoValue_TrackedFood(List<TrackedItem> today, List<TrackedItem> yesterday) {
    this.today = today;
    this.yesterday = yesterday;
  }

  @Override
  public List<TrackedItem> today() {
    return today;
  }

  @Override
  public List<TrackedItem> yesterday() {
    return yesterday;
  }

  @Override
  public String toString() {
    return "TrackedFood{today=" + today + ", yesterday=" + yesterday + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TrackedFood)) return false;
    TrackedFood that = (TrackedFood) o;
    return Objects.equals(today, that.today()) && Objects.equals(yesterday, that.yesterday());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // A null list hashes as 0; a list's hash depends on its elements and their order, matching how
    // equals compares them.
    h = h * 1000003 ^ Objects.hashCode(today);
    h = h * 1000003 ^ Objects.hashCode(yesterday);
    return h;
  }
}
