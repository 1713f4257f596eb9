/*
 * Shows a background image, a message about creating a profile and a single button. Pressing the
 * button starts the activity chosen by getNextActivity and finishes this one, so Back from the
 * next screen does not return here.
 */
package com.belvarex.assessment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.assessment.R;
import com.belvarex.assessment.util.OnboardingFeature;
import com.belvarex.foundation.analytics.AbstractAnalytics;

public class ProfileActivity extends BaseAssessmentActivity {

  private ImageView container;
  private TextView message;
  private Button cta;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tutorial_welcome);
    wireUi();
  }

  private void wireUi() {
    container = (ImageView) findViewById(R.id.container_bg_img);
    container.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.welcome_bg));

    message = (TextView) findViewById(R.id.tv_content);
    message.setText("Let's start by creating your personal profile. It'll help determine your food and fitness goals. It should only take a minute.");

    cta = (Button) findViewById(R.id.tv_dismiss);
    // The button is shown and labelled in code on the tutorial_welcome layout that WelcomeActivity
    // also uses.
    cta.setVisibility(View.VISIBLE);
    cta.setText("Sounds good");
    cta.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        goToNextStep();
      }
    });
  }

  public void goToNextStep() {
    // getNextActivity here always returns one of two activity classes, so the Intent always has a
    // target.
    startActivity(new Intent(this, getNextActivity()));
    finish();
  }

  @Override
  protected Class<? extends Activity> getNextActivity() {
    // Defaults to PROFILE_VITALS; with the NEW_PROFILE_FITNESS feature enabled,
    // CUSTOMIZE_PROGRAM_ABOUT_YOU replaces it.
    Class<? extends BaseAssessmentActivity> activity = PROFILE_VITALS;
    boolean newProfileFitness = authFeatureManager.isFeatureEnabled(OnboardingFeature.NEW_PROFILE_FITNESS);
    if (newProfileFitness) {
      activity = CUSTOMIZE_PROGRAM_ABOUT_YOU;
    }
    return activity;
  }

  @Override
  protected void trackPageName(AbstractAnalytics analytics) {
  }
}
