package com.belvarex.weight.weightsettings.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The Gson layer of WeightSettings (what AutoValue's Gson extension makes): reads and writes the
 * five fields under their property names; a null or unknown field is skipped.
 */
abstract class $AutoValue_WeightSettings extends $$AutoValue_WeightSettings {

  $AutoValue_WeightSettings(Double weightStart, String weightStartDate, Double weightGoal,
      String weighInDay, String units) {
    super(weightStart, weightStartDate, weightGoal, weighInDay, units);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<WeightSettings> {
    private final TypeAdapter<Double> doubleAdapter;
    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.doubleAdapter = gson.getAdapter(Double.class);
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter out, WeightSettings value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("weightStart");
      doubleAdapter.write(out, value.weightStart());
      out.name("weightStartDate");
      stringAdapter.write(out, value.weightStartDate());
      out.name("weightGoal");
      doubleAdapter.write(out, value.weightGoal());
      out.name("weighInDay");
      stringAdapter.write(out, value.weighInDay());
      out.name("units");
      stringAdapter.write(out, value.units());
      out.endObject();
    }

    @Override
    public WeightSettings read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      Double weightStart = null;
      String weightStartDate = null;
      Double weightGoal = null;
      String weighInDay = null;
      String units = null;
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (name) {
          case "weightStart": weightStart = doubleAdapter.read(in); break;
          case "weightStartDate": weightStartDate = stringAdapter.read(in); break;
          case "weightGoal": weightGoal = doubleAdapter.read(in); break;
          case "weighInDay": weighInDay = stringAdapter.read(in); break;
          case "units": units = stringAdapter.read(in); break;
          default: in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_WeightSettings(weightStart, weightStartDate, weightGoal, weighInDay, units);
    }
  }
}

/**
 * The value base of WeightSettings (what AutoValue makes; the tree holds only its Parcelable
 * subclass AutoValue_WeightSettings): the five fields, and the builder that copies them. It stands
 * in this file because the build's source list cannot name a file that starts with "$$".
 */
abstract class $$AutoValue_WeightSettings extends WeightSettings {

  private final Double weightStart;
  private final String weightStartDate;
  private final Double weightGoal;
  private final String weighInDay;
  private final String units;

  $$AutoValue_WeightSettings(Double weightStart, String weightStartDate, Double weightGoal,
      String weighInDay, String units) {
    this.weightStart = weightStart;
    this.weightStartDate = weightStartDate;
    this.weightGoal = weightGoal;
    this.weighInDay = weighInDay;
    this.units = units;
  }

  @Override
  public Double weightStart() {
    return weightStart;
  }

  @Override
  public String weightStartDate() {
    return weightStartDate;
  }

  @Override
  public Double weightGoal() {
    return weightGoal;
  }

  @Override
  public String weighInDay() {
    return weighInDay;
  }

  @Override
  public String units() {
    return units;
  }

  @Override
  WeightSettings.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends WeightSettings.Builder {
    private Double weightStart;
    private String weightStartDate;
    private Double weightGoal;
    private String weighInDay;
    private String units;

    Builder() {
    }

    private Builder(WeightSettings source) {
      this.weightStart = source.weightStart();
      this.weightStartDate = source.weightStartDate();
      this.weightGoal = source.weightGoal();
      this.weighInDay = source.weighInDay();
      this.units = source.units();
    }

    @Override
    public WeightSettings.Builder setWeightStart(Double weightStart) {
      this.weightStart = weightStart;
      return this;
    }

    @Override
    public WeightSettings.Builder setWeightGoal(Double weightGoal) {
      this.weightGoal = weightGoal;
      return this;
    }

    @Override
    public WeightSettings.Builder setWeighInDay(String weighInDay) {
      this.weighInDay = weighInDay;
      return this;
    }

    @Override
    public WeightSettings.Builder setUnits(String units) {
      this.units = units;
      return this;
    }

    @Override
    public WeightSettings build() {
      return new AutoValue_WeightSettings(weightStart, weightStartDate, weightGoal, weighInDay, units);
    }
  }
}
