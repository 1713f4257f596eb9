/*
 * Shows a four-page slideshow of author quotes in a ViewPager with a circle page indicator, plus a
 * button that hands control back to the host activity. The host must implement
 * LearnMoreFragmentActions: onAttach captures it, the find-a-coach button calls goToLoadAllCoaches
 * on it, and onResume calls initializeLearnMoreFragmentView after reporting the screen through
 * CoachingAnalytics. Two arrow containers step the pager back and forward and wrap around at
 * either end. NUM_PAGES drives both that wrapping and the adapter's page count. For accessibility
 * the pager container is left out, while each page and each arrow is exposed with its own
 * description and click label.
 */
package com.belvarex.experts.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvarex.experts.R;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.views.CirclePageIndicator;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;

public class CoachingLearnMoreFragment extends BaseFragment {

    /**
     * Host activity callbacks, set in onAttach and used by the find-a-coach button and by
     * onResume.
     */
    private LearnMoreFragmentActions learnMoreFragmentActions;
    private CoachingAnalytics coachingAnalytics;

    /**
     * The number of slide pages to show.
     */
    private int NUM_PAGES = 4;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The context passed to onAttach is the host activity, so this cast fails unless the
            // activity implements LearnMoreFragmentActions. The failure is rethrown with a message
            // naming the activity's class.
            learnMoreFragmentActions = (CoachingLearnMoreFragment.LearnMoreFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(((Activity) context).getClass().getName()
                    + " must implement interface LearnMoreFragmentActions");
        }
    }

    /**
     * Does nothing; the visit is reported from onResume through CoachingAnalytics instead.
     */
    @Override
    protected void trackPageName(AbstractAnalytics abstractAnalytics) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onResume, which is its only user in this class.
        coachingAnalytics = new CoachingAnalytics(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Registers the fragment for options menu callbacks from the host.
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.coaching_learn_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ScreenSlidePagerAdapter mPagerAdapter;
        mPagerAdapter = new ScreenSlidePagerAdapter();

        final ViewPager mPager = (ViewPager) view.findViewById(R.id.pager);
        // ViewPager ignores setCurrentItem while it has no adapter, so the adapter goes in first.
        // The indicator is then bound to the ready pager.
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(0);
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(mPager);

        LinearLayout backPageContainer = (LinearLayout) view.findViewById(R.id.leftPage);
        LinearLayout nextPageContainer = (LinearLayout) view.findViewById(R.id.rightPage);
        Button button = (Button) view.findViewById(R.id.find_a_coach);

        // Watch for button clicks.
        backPageContainer.setOnClickListener(new View.OnClickListener() {
            // Steps one page back. From page 0 it wraps to NUM_PAGES - 1, which is page 3 with the
            // default of 4.
            @Override
            public void onClick(View view) {
                // code for clicking on back arrow
                if (mPager.getCurrentItem() > 0) {
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                } else {
                    // If the user clicks the back button on the first "page," cycle to last page
                    mPager.setCurrentItem(NUM_PAGES - 1);
                }
            }
        });

        nextPageContainer.setOnClickListener(new View.OnClickListener() {
            // Moves one page forward. From the last page, index NUM_PAGES - 1 = 3, it wraps to 0.
            @Override
            public void onClick(View view) {
                // code for clicking on right arrow
                if (mPager.getCurrentItem() < NUM_PAGES - 1) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                } else {
                    // If the user clicks the next button on the last "page," cycle to first page
                    mPager.setCurrentItem(0);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation to the coach list is left to the host activity.
                learnMoreFragmentActions.goToLoadAllCoaches();
            }
        });

        // Sets content descriptions and a11y delegate
        backPageContainer.setContentDescription(getString(R.string.previous));
        // These descriptions name the arrows for screen readers, while the delegates below relabel
        // their click action.
        nextPageContainer.setContentDescription(getString(R.string.next));
        backPageContainer.setAccessibilityDelegate(customDoubleTapMsg(getString(R.string.go_previous)));
        nextPageContainer.setAccessibilityDelegate(customDoubleTapMsg(getString(R.string.go_next)));

        // IMPORTANT_FOR_ACCESSIBILITY_NO drops only the pager itself, not its children.
        // instantiateItem marks each page important and focusable, so a screen reader lands on
        // each page's text and on the arrows rather than on the pager container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Returns a delegate that re-adds the standard click action with msg as its label, so
     * accessibility services announce msg as what a double tap does instead of the default
     * wording. Before Lollipop the node info is left unchanged, because labelled actions need that
     * API level.
     */
    private View.AccessibilityDelegate customDoubleTapMsg(final String msg) {
        return new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(), msg));
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reports the screen again and
        // re-applies the host's view setup with R.string.learn_more.
        coachingAnalytics.trackLearnMoreState();
        learnMoreFragmentActions.initializeLearnMoreFragmentView(R.string.learn_more);
    }

    /**
     * A simple pager adapter that shows NUM_PAGES slide page views, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends PagerAdapter {

        public ScreenSlidePagerAdapter() {

        }

        @Override
        public int getCount() {
            // NUM_PAGES also bounds the arrow wrapping. Only positions 0 to 3 have their own text
            // in instantiateItem, and any other position falls back to page 0's strings.
            return NUM_PAGES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied; the page gets its parameters when it is added to container below.
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.learn_more_slide_page, null);
            // make each slide fragment view group to be a11y focusable
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                layout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                layout.setFocusable(true);
            }
            String author;
            String content;
            TextView contentView = (TextView) layout.findViewById(R.id.content);
            TextView authorView = (TextView) layout.findViewById(R.id.author);
            // Picks the author and quote strings for this position; case 0 shares the default
            // branch.
            switch (position) {
                case 1:
                    author = getString(R.string.learn_more_author_1);
                    content = getString(R.string.learn_more_content_1);
                    break;
                case 2:
                    author = getString(R.string.learn_more_author_2);
                    content = getString(R.string.learn_more_content_2);
                    break;
                case 3:
                    author = getString(R.string.learn_more_author_3);
                    content = getString(R.string.learn_more_content_3);
                    break;
                case 0:
                default:
                    author = getString(R.string.learn_more_author_0);
                    content = getString(R.string.learn_more_content_0);
                    break;
            }
            // Bolds the author text before the first comma and italicizes from the comma to the
            // end. For "Name, Role" the comma is at index 4, so "Name" is bold over 0 to 4 and ",
            // Role" is italic over 4 to 10. Each author string needs a comma, because indexOf
            // returns -1 otherwise and setSpan rejects a negative start or end.
            SpannableStringBuilder sb = new SpannableStringBuilder(author);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, author.indexOf(","),
                    256);
            sb.setSpan(new StyleSpan(Typeface.ITALIC), author.indexOf(","), author
                            .length(),
                    256);
            authorView.setText(sb);
            contentView.setText(content);
            // The adapter must add the page to container itself in instantiateItem. The returned
            // view doubles as the page key that isViewFromObject compares.
            container.addView(layout, 0);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so removing it undoes that add.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state of its own across saves; pages are
            // rebuilt from their position alone.
            return null;
        }
    }

    /**
     * Callbacks the host activity must provide; onAttach enforces this with a cast.
     */
    public interface LearnMoreFragmentActions {

        void goToLoadAllCoaches();

        /**
         * Called from onResume with R.string.learn_more as the argument.
         */
        void initializeLearnMoreFragmentView(int visibility);
    }
}
