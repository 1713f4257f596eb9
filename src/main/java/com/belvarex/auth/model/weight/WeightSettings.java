/*
 * Holds a starting weight with its unit as plain text rather than a WeightUnits value.
 */
package com.belvarex.auth.model.weight;

public class WeightSettings {

  private Number weightStart;
  private String units;

  public Number getWeightStart() {
    return weightStart;
  }

  public void setWeightStart(Number weightStart) {
    this.weightStart = weightStart;
  }

  public String getUnits() {
    return units;
  }

  public void setUnits(String units) {
    this.units = units;
  }
}
