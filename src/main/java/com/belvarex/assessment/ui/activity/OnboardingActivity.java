/*
 * Runs a five-page swipeable intro with a row of dot indicators and Next/Continue buttons, then
 * records that it has been shown and closes with RESULT_OK. onCreate builds a dimmed dot string
 * once and hands it to selectPage on every page change. selectPage copies that string, whitens the
 * dot for the current page and swaps which button is visible. Continue, or reaching the fifth
 * page, calls goToNextStep, which writes the preference flag before finishing.
 */
package com.belvarex.assessment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belvarex.assessment.R;
import com.belvarex.assessment.ui.fragment.OnboardingScreenSlidePageFragment;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.util.StringUtil;

public class OnboardingActivity extends BaseAssessmentActivity {
  Button nextButton;
  Button continueButton;
  TextView dotsTextView;
  ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.onboarding_viewpager_layout);
    // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
    // colour.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary1));
    }
    String dot = getResources().getString(R.string.bullet_round_filled);
    // Four dots separated by single spaces give seven characters, with the dots at offsets 0, 2, 4
    // and 6.
    String dotString = dot + " " + dot + " " + dot + " " + dot;
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white_40_percent_opaque));
    final SpannableStringBuilder dotsBuilder = new SpannableStringBuilder(dotString);
    // Dims the whole string; selectPage lays a full white span over one dot on top of this base.
    dotsBuilder.setSpan(foregroundColorSpan, 0, dotsBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    nextButton = (Button) findViewById(R.id.button_next);
    continueButton = (Button) findViewById(R.id.button_continue);
    dotsTextView = (TextView) findViewById(R.id.dots_text_view);
    nextButton.setText(StringUtil.capitalize(getString(R.string.next)));
    continueButton.setText(StringUtil.capitalize(getString(R.string.logout_continue)));
    viewPager = (ViewPager) findViewById(R.id.onboarding_viewpager);
    viewPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
    // Updates the dots and buttons after every page change, whether it comes from a swipe or from
    // the Next button.
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        selectPage(position, dotsBuilder);
        trackPageName(analytics);
      }
    });

    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Moves one page on; selectPage hides this button on the fourth page, where Continue takes
        // over.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
      }
    });

    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goToNextStep();
      }
    });

    // Sets the indicator and buttons for the first page here rather than relying on the
    // page-change listener.
    selectPage(0, dotsBuilder);
  }

  @Override
  protected void trackPageName(AbstractAnalytics analytics) {
  }

  private void selectPage(int position, SpannableStringBuilder dotsString) {
    ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.white));
    // Copies dotsString with its spans, so the shared builder keeps only the dim span and
    // highlights from earlier pages do not pile up.
    SpannableStringBuilder dotsBuilder = new SpannableStringBuilder(dotsString);
    if (position <= 3) {
      // Position 2 whitens offset 4, the third dot. Position 4 is past the last dot, so all dots
      // stay dim.
      int orangeDotAt = position * 2;
      dotsBuilder.setSpan(fcs, orangeDotAt, orangeDotAt + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
    dotsTextView.setText(dotsBuilder);

    // Page 3 (the fourth) swaps Next for Continue. Reaching page 4, the fifth, ends onboarding at
    // once. Pages 0 to 2 show Next only.
    switch (position) {
      case 3:
        nextButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.VISIBLE);
        break;
      case 4:
        goToNextStep();
        break;
      default:
      nextButton.setVisibility(View.VISIBLE);
      continueButton.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Marks onboarding as shown and returns RESULT_OK with an empty Intent to the caller; no next
   * activity is started here.
   */
  public void goToNextStep() {
    final PersistentPreferencesManager prefs =
        new PersistentPreferencesManager(this);
    prefs.edit().putBoolean("APP_HAS_SHOWN_ONBOARDING", true).apply();
    setResult(RESULT_OK, new Intent());
    finish();
  }

  @Override
  protected Class<? extends Activity> getNextActivity() {
    // This screen ends through setResult and finish in goToNextStep, so no next activity class is
    // given.
    return null;
  }

  /**
   * Supplies five pages, each created with its position and a page total of 5. getCount must stay
   * in step with that total and with the cases in selectPage.
   */
  private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

    public ScreenSlidePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return OnboardingScreenSlidePageFragment.newInstance(position, 5);
    }

    @Override
    public int getCount() {
      return 5;
    }
  }
}
