package com.belvarex.growth.signup.plan.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.growth.signup.common.ApiResultWrapper;

import java.util.List;

/**
 * Response wrapper whose payload is held in data. This field is filled by Gson reflection and has
 * no setter.
 */
public class Plan extends ApiResultWrapper {
  @AutoValue
  public abstract static class Data {

    @AutoValue
    public abstract static class ResCodes {
      public abstract String code();

      public abstract String description();

      public static TypeAdapter<ResCodes> typeAdapter(Gson gson) {
        return new AutoValue_Plan_Data_ResCodes.GsonTypeAdapter(gson);
      }
    }

    /**
     * drupalData and resCodes may be null if the response omits them; planData is required, as
     * getPlanData and the plan screen read it.
     */
    @Nullable
    public abstract List<DrupalData> drupalData();

    public abstract List<PlanData> planData();

    @Nullable
    public abstract List<ResCodes> resCodes();

    public abstract Product product();

    public abstract String csp();

    public abstract boolean isInstallmentApplicable();

    public static TypeAdapter<Data> typeAdapter(Gson gson) {
      return new AutoValue_Plan_Data.GsonTypeAdapter(gson);
    }

    // Returns the plan with the given program id, or null if none matches.
    public PlanData getPlanData(int programId) {
      // This throws NullPointerException when planData is absent from the response. If several
      // entries share the id, the first one wins.
      for (PlanData planData : this.planData()) {
        if (planData.programId() == programId) {
          return planData;
        }
      }
      return null;
    }
  }

  private Data data;

  /**
   * Returns null when the response carried no data object.
   */
  public Data data() {
    return data;
  }
}
