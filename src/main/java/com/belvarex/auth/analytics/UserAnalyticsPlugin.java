/*
 * Fills an analytics data map from the local user store. A stored weight is added on its own;
 * goal, height, demographics, join date, tenure and BMI also need a user with a classic identity.
 * Any exception is logged and swallowed, and the map keeps whatever keys were already put.
 */
package com.belvarex.auth.analytics;

import android.content.Context;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.PreferredHeightWeightUnits;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.weight.Weight;
import com.belvarex.foundation.plugin.AnalyticsPlugin;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Map;

import timber.log.Timber;

public class UserAnalyticsPlugin implements AnalyticsPlugin {
    @Override
    public void apply(Context context, Map<String, Object> data) {
        try {
            UserStore userStore = new UserStore(context);
            // Stays 0 when no weight is stored, so WeightToGoal then equals the goal weight.
            double weightValue = 0;
            Weight weight = userStore.readWeight();
            if (weight != null) {
                weightValue = weight.getWeight();
                data.put("ww.CurrentWeight",
                        new BigDecimal(weightValue).setScale(1, BigDecimal.ROUND_HALF_UP)
                                .toString());
            }

            User user = userStore.readUser();
            if (user != null && user.getIdentity().getClassic() != null) {
                data.put("ww.UUID", user.getId());

                double goalWeight = 0;
                double height = 0;
                if (user.getGoalWeight() != null) {
                    goalWeight = user.getGoalWeight();
                }

                if (user.getHeight() != null) {
                    height = user.getHeight().doubleValue();
                }

                if (user.getPreferredHeightWeightUnits() != null && user.getPreferredHeightWeightUnits()
                        .equals(PreferredHeightWeightUnits.METRIC)) {
                    // 0.393701 converts centimetres to inches, so the BMI formula below, which
                    // takes inches, also works for metric users.
                    height = height * 0.393701;
                }

                long tenure = -1;
                if (user.getRegistrationDateString() != null
                        && user.getRegistrationDate() != null) {
                    Calendar nowCal = Calendar.getInstance();
                    Calendar regCal = (Calendar)nowCal.clone();
                    regCal.setTime(user.getRegistrationDate());
                    // Weeks since registration are counted as 52 per year of difference plus the
                    // week-of-year difference. Registering in week 50 of one year and checking in
                    // week 3 of the next gives 1*52 + (3-50) = 5. Stays -1 when no registration
                    // date is available.
                    tenure =
                            (nowCal.get(Calendar.YEAR) - regCal.get(Calendar.YEAR)) * 52 + (nowCal
                                    .get(Calendar.WEEK_OF_YEAR) - regCal.get(Calendar.WEEK_OF_YEAR));
                }
                data.put("ww.MemberType", user.getUserEntitlements());
                data.put("ww.DietType",
                        user.isUsingSimplyFillingTechnique() ? "Simply Filling" : "Tracking");
                data.put("ww.WeightToGoal",
                        new BigDecimal(goalWeight - weightValue).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
                data.put("ww.Height", height);
                data.put("ww.Gender", user.getGender());
                data.put("ww.Age", user.getAge());
                data.put("ww.JoinDate", user.getRegistrationDateString());
                data.put("ww.Tenure", tenure);
                // Height is truncated to whole inches. A height under one inch, including the
                // default 0, skips BMI and so never divides by zero.
                if ((int) height > 0) {
                    data.put("ww.CurrentBMI", (int) calculateBMI((int) height, weightValue));
                }
            }

        } catch (Exception e) {
            Timber.e(e, null);
        }
    }

    /**
     * For height 70 and weight 180: 180 / 4900 * 703 is about 25.8, truncated to 25.
     */
    private int calculateBMI(int height, double weight) {
        // BMI from height in inches and weight in pounds
        return (int)(weight / (height * height) * 703);
    }
}
