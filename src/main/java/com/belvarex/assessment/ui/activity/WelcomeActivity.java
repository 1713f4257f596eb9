/*
 * Greets the signed-in user by first name on the shared welcome layout. On a button press it
 * records that the welcome was shown and routes to the first unfinished setup step. The user is
 * read once in onCreate and reused by getNextActivity, so onCreate must run before any routing.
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
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

public class WelcomeActivity extends BaseAssessmentActivity {

  private TextView title;
  private TextView message;
  private ImageView imageView;
  private ImageView container;
  private Button cta;
  private String firstName;
  private User user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tutorial_welcome);
    user = new UserStore(this).readUser();
    // A missing first name becomes an empty string, so the title never shows the word null.
    firstName = user.getFirstName() == null ? "" : user.getFirstName();
    wireUi();
  }

  private void wireUi() {
    container = (ImageView) findViewById(R.id.container_bg_img);
    container.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.welcome_bg));

    title = (TextView) findViewById(R.id.tv_title);
    // Unlike ProfileActivity, this screen turns on the title and illustration views of the shared
    // layout.
    title.setVisibility(View.VISIBLE);
    title.setText("Welcome to Weight Watchers, " + firstName);

    message = (TextView) findViewById(R.id.tv_content);
    message.setText("The best way to learn the plan is to start living it, so let's jump in!");

    imageView = (ImageView) findViewById(R.id.tv_image);
    imageView.setVisibility(View.VISIBLE);
    imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.illustration_jump));

    cta = (Button) findViewById(R.id.tv_dismiss);
    cta.setVisibility(View.VISIBLE);
    cta.setText("Great! I'm ready");
    cta.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        goToNextStep();
      }
    });
  }

  public void goToNextStep() {
    final PersistentPreferencesManager prefs =
        new PersistentPreferencesManager(this);
    // The flag is written before the next activity starts, so it is set whatever the next screen
    // does.
    prefs.edit().putBoolean("APP_HAS_SHOWN_WELCOME", true).apply();
    startActivity(new Intent(this, getNextActivity()));
    finish();
  }

  @Override
  protected Class<? extends Activity> getNextActivity() {
    // Checks run in priority order and the first unmet one wins; with every step done, the app's
    // main activity is returned. For example, a completed profile, the tutorial flow off, the
    // personal assessment seen, the activity assessment not done and NEW_PROFILE_FITNESS on gives
    // CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS.
    Class<? extends Activity> nextActivityClass = BaseApplication.getMainActivity();
    boolean newProfileFitness = authFeatureManager.isFeatureEnabled(OnboardingFeature.NEW_PROFILE_FITNESS);
    if (!user.isProfileCompleted()) {
      nextActivityClass = PROFILE_INITIAL;
    } else if (isOnbTutorialFlowEnabled()) {
      // Onboarding tutorial flow enabled: only the activity assessment is checked
      if (!user.isHasCompletedActivityAssessment()) {
        nextActivityClass = PHYSICAL_FITNESS;
        if (newProfileFitness) {
          nextActivityClass = CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS;
        }
      }
    } else if (!user.isHasSeenPersonalAssessment()) {
      // Reached only when the tutorial flow is off; an unseen personal assessment comes before the
      // activity assessment.
      nextActivityClass = PERSONAL_HOLISTIC;
    } else if (!user.isHasCompletedActivityAssessment()) {
      nextActivityClass = PHYSICAL_FITNESS;
      if (newProfileFitness) {
        nextActivityClass = CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS;
      }
    }
    return nextActivityClass;
  }

  @Override
  protected void trackPageName(AbstractAnalytics analytics) {
  }
}
