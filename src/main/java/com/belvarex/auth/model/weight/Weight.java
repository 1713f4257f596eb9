/*
 * Holds one weight reading: a value of any Number type, its unit and where it was taken. It is
 * serializable and mapped to JSON by Gson.
 */
package com.belvarex.auth.model.weight;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Weight implements Serializable {
  private static final long serialVersionUID = -7600124014162254452L;

  private Number weight;
  private WeightUnits units;
  private Type type;

  /**
   * Gson reads and writes each source by its annotated string, so SMART_SCALE appears in JSON as
   * "smart scale".
   */
  public enum Type {
    @SerializedName("champ")
    CHAMP("champ"),
    @SerializedName("meeting")
    MEETING("meeting"),
    @SerializedName("smart scale")
    SMART_SCALE("smart scale"),
    @SerializedName("home")
    HOME("home");

    String name;

    Type(String name) {
      this.name = name;
    }
  }

  public Number getWeight() {
    return weight;
  }

  public void setWeight(Number weight) {
    this.weight = weight;
  }

  public WeightUnits getUnits() {
    return units;
  }

  public void setUnits(WeightUnits units) {
    this.units = units;
  }

  public void setType(Type type) { this.type = type; }
}
