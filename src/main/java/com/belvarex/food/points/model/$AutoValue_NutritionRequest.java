package com.belvarex.food.points.model;

import com.belvarex.food.foods.model.Nutrition;

/**
 * The value class behind AutoValue_NutritionRequest (what AutoValue writes): the nutrition, equals,
 * hashCode, toString and the builder that NutritionRequest.builder() gives.
 */
abstract class $AutoValue_NutritionRequest extends NutritionRequest {

  private final Nutrition nutrition;

  $AutoValue_NutritionRequest(Nutrition nutrition) {
    if (nutrition == null) {
      throw new NullPointerException("Null nutrition");
    }
    this.nutrition = nutrition;
  }

  @Override
  public Nutrition nutrition() {
    return nutrition;
  }

  @Override
  public String toString() {
    return "NutritionRequest{nutrition=" + nutrition + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NutritionRequest)) return false;
    return nutrition.equals(((NutritionRequest) o).nutrition());
  }

  @Override
  public int hashCode() {
    return 1000003 ^ nutrition.hashCode();
  }

  static final class Builder extends NutritionRequest.Builder {
    private Nutrition nutrition;

    Builder() {
    }

    @Override
    public NutritionRequest.Builder nutrition(Nutrition nutrition) {
      if (nutrition == null) {
        throw new NullPointerException("Null nutrition");
      }
      this.nutrition = nutrition;
      return this;
    }

    @Override
    public NutritionRequest build() {
      if (nutrition == null) {
        throw new IllegalStateException("Missing required properties: nutrition");
      }
      return new AutoValue_NutritionRequest(nutrition);
    }
  }
}
