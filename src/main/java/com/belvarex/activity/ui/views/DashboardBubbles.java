/*
 * Drives the three metric bubbles of the activity dashboard. It turns weekly fit points, steps and
 * active minutes into two-line styled texts, puts them in the left (hero), middle and right
 * bubbles in the order set by the dashboard's current type, and moves the bubbles between their
 * layout positions and off-screen spots. populateMetricsBubbles is the entry point: it fills the
 * texts, then animateBubblesIfNeeded picks the intro fly-in, the empty state, the trophy or a fly
 * back home. Taps on the middle or right bubble change the dashboard type, refresh it and spin the
 * bubbles. currentAnimation is the shared state that every listener and delayed callback reads to
 * decide what happens next.
 */
package com.belvarex.activity.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.model.ActivityMetrics;
import com.belvarex.activity.model.DashboardMetric;
import com.belvarex.activity.ui.fragment.DashboardFragment;
import com.belvarex.activity.ui.span.CustomTypeFaceSpan;
import com.belvarex.activity.utils.ViewUtils;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.util.StringUtil;

import java.text.NumberFormat;

/**
 * The constructor resolves every view by id at once, so the dashboard view must already contain
 * the three bubbles, the trophy title and body, and the hero image.
 */
public class DashboardBubbles {

    /**
     * States of the bubble area. currentAnimation holds one of them, and the touch, fly-in, trophy
     * and delayed callbacks read it to decide whether to fly the bubbles back, wobble again or
     * leave them.
     */
    private enum Animation {
        FLY_IN,
        FLY_OUT,
        SPIN,
        TROPHY,
        EMPTY_STATE,
        NO_ANIMATION;

        /**
         * Linear scan. It returns true when this constant equals any argument, and false for an
         * empty argument list.
         */
        private boolean isAnyOf(Animation... animations) {
            boolean found = false;
            for (Animation animation : animations) {
                if (this == animation) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }

    /**
     * Which bubble was tapped. It selects the spin set, which decides the start spot and scales
     * each bubble gets before it glides home.
     */
    private enum SpinMode {
        MIDDLE_BUBBLE_HERO,
        RIGHT_BUBBLE_HERO
    }

    /**
     * Immediate, unanimated placements used by moveBubbles. The intro fly-in starts from
     * ALL_OUT_OF_VIEW, and the first unanimated empty state uses HERO_BUBBLE_IN_MIDDLE.
     */
    private enum BubblesPosition {
        HERO_BUBBLE_IN_MIDDLE,
        ALL_OUT_OF_VIEW
    }

    //general
    private final View bubbleDashboard;
    private final BubblesDashboard dashboard;
    private final DashboardFragment fragment;

    /**
     * Home positions of the bubbles, captured in initBubblePositions before anything moves. They
     * are null until the first populateMetricsBubbles, so no spin or fly animation may be built
     * before that call.
     */
    private Point leftBubbleCoordinates,
            middleBubbleCoordinates,
            rightBubbleCoordinates;

    /**
     * The left bubble is the hero. It shows the current type's metric with a larger header, and it
     * stays on screen, dimmed or recoloured, while the other two fly away in the empty and trophy
     * states.
     */
    private TextView leftBubble;
    private TextView middleBubble;
    private TextView rightBubble;

    // CAUTION: keep FIRST LINE AND SECOND LINE!
    // I use regex to cut the string dynamically by split('\n+')
    private String fitPointsText = "";
    /**
     * Like fitPointsText, these hold a value line and a label line joined by a newline. They start
     * empty and keep their last text when a metric is null.
     */
    private String stepsText = "";
    private String minutesText = "";

    /**
     * Stays false until the intro fly-in ends or the empty state is first shown. Until then
     * touches are swallowed, and each populate recaptures the home positions.
     */
    private boolean initialAnimationSeen = false;
    /**
     * Set by any touch after the intro, or through the public setter. It cancels the second wobble
     * that is scheduled three seconds after the intro.
     */
    private boolean actionTakenByUser = false;

    /**
     * Written at animation start and end by the listeners below, and also directly by
     * onBubbleAction, showEmptyImageAndText and showTrophyIfNeeded.
     */
    private Animation currentAnimation;

    /**
     * Hero views shown where the bubbles were while the trophy or the empty state is up.
     */
    private TextView heroHeader;
    private TextView heroBody;
    private ImageView heroImage;

    public DashboardBubbles(BubblesDashboard bubblesDashboard) {
        this.dashboard = bubblesDashboard;
        this.fragment = bubblesDashboard.getFragment();
        this.bubbleDashboard = this.dashboard.getBubblesDashboardView();

        this.leftBubble = ((TextView) bubbleDashboard.findViewById(R.id.bubble_left));
        this.middleBubble = ((TextView) bubbleDashboard.findViewById(R.id.bubble_middle));
        this.rightBubble = ((TextView) bubbleDashboard.findViewById(R.id.bubble_right));

        // Header and body get their typefaces here once. Later setText calls keep them.
        this.heroHeader = ((TextView) bubbleDashboard.findViewById(R.id.trophy_title));
        this.heroHeader.setTypeface(fragment.LATO_BOLD);

        this.heroBody = ((TextView) bubbleDashboard.findViewById(R.id.trophy_body));
        this.heroBody.setTypeface(fragment.LATO_MEDIUM);
        this.heroImage = ((ImageView) bubbleDashboard.findViewById(R.id.hero_image));

        currentAnimation = Animation.NO_ANIMATION;

        // Listeners are attached now, but they ignore touches until initialAnimationSeen is true.
        initTouchListeners();
    }

    private void initTouchListeners() {
        leftBubble.setOnTouchListener(getBubbleTouchListener(leftBubble));

        middleBubble.setOnTouchListener(getBubbleTouchListener(middleBubble));

        rightBubble.setOnTouchListener(getBubbleTouchListener(rightBubble));
    }

    /**
     * Reads the laid-out x and y, truncated to int. It must run before moveBubbles or any
     * animation displaces the bubbles, which is why animateBubblesIfNeeded calls it first.
     */
    private void initBubblePositions() {
        leftBubbleCoordinates = new Point((int) leftBubble.getX(), (int) leftBubble.getY());
        middleBubbleCoordinates = new Point((int) middleBubble.getX(), (int) middleBubble.getY());
        rightBubbleCoordinates = new Point((int) rightBubble.getX(), (int) rightBubble.getY());
    }

    /**
     * Builds the two-line text for each metric. A null metric leaves its field unchanged, so an
     * earlier text or the initial empty string stays.
     */
    private void initBubbleStrings(ActivityMetrics weeklyMetrics) {

        DashboardMetric weeklyFitPoints = weeklyMetrics.getFitPoints();
        DashboardMetric weeklySteps = weeklyMetrics.getSteps();
        DashboardMetric weeklyActiveMinutes = weeklyMetrics.getActiveMinutes();

        if (weeklyFitPoints != null) {
            int weeklyFPValue = weeklyFitPoints.getWeeklyValue();
            // With the goal shown, the value line is the R.string.of format filled with the value
            // and the goal. Otherwise it is the bare value, without the grouping separators that
            // steps and minutes get.
            String showGoalVal = dashboard.showGoal()
                    ? getString(R.string.of, weeklyFPValue, weeklyFitPoints.getWeeklyGoal())
                    : String.valueOf(weeklyFPValue);

            // A zero weekly value becomes an em dash even when a goal is shown, so the goal
            // disappears from the line in that case.
            String weeklyValueForUI = getWeeklyValue(weeklyFPValue, showGoalVal);

            fitPointsText = cut(weeklyValueForUI, getString(R.string.fitpoints_no_tm));
        }
        if (weeklySteps != null) {
            int weeklyStepsValue = weeklySteps.getWeeklyValue();
            // Formatted with the default locale's integer format; for example, 12345 becomes
            // 12,345 in a US locale. The label is capitalized through StringUtil.
            String weeklyValueForUI = getWeeklyValue(weeklyStepsValue, NumberFormat.getIntegerInstance().format(weeklyStepsValue));

            stepsText = cut(weeklyValueForUI, capitalize(getString(R.string.steps)));
        }
        if (weeklyActiveMinutes != null) {
            int weeklyMinutesValue = weeklyActiveMinutes.getWeeklyValue();
            String weeklyValueForUI = getWeeklyValue(weeklyMinutesValue, NumberFormat.getIntegerInstance().format(weeklyMinutesValue));

            minutesText = cut(weeklyValueForUI, capitalize(getString(R.string.minutes)));
        }
    }

    /**
     * Example: weekValue 0 gives "—", and weekValue 8 returns elseValue unchanged.
     */
    private String getWeeklyValue(int weekValue, String elseValue) {
        return weekValue == 0 ? "—" : elseValue;
    }

    /**
     * One listener per bubble, capturing that bubble so each event knows where it came from. The
     * left bubble bounces; the middle and right bubbles set a new current type and spin.
     */
    private View.OnTouchListener getBubbleTouchListener(final TextView bubble) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consumes every touch before the intro ends, so bubbles cannot be pressed while
                // they fly in.
                if (!initialAnimationSeen) {
                    return true;
                }
                // Any event, even one later cancelled, counts as user action and stops the pending
                // second wobble.
                actionTakenByUser = true;
                switch (event.getAction()) {
                    // Press feedback: shrinks to 0.9 from the current scale. The release paths
                    // bring it back, since the bounce and every spin set end at scale 1.0.
                    case MotionEvent.ACTION_DOWN:
                        getScaleAnimator(bubble, 0.9f).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Tapping the left bubble only bounces it. It flies the bubbles back in
                        // only when the trophy or the empty state is showing.
                        if (bubble.equals(leftBubble)) {
                            // Bounce keyframes run from the pressed 0.9 up to 1.1 and settle at
                            // 1.0.
                            AnimatorSet scale = getScaleAnimator(bubble, 0.9f, 1.0f, 1.1f, 1.0f);

                            scale.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Checked when the bounce ends, so a state change during the
                                    // bounce is respected.
                                    if (currentAnimation.isAnyOf(Animation.TROPHY, Animation.EMPTY_STATE)) {
                                        resetAnimationIfNeeded();
                                    }
                                }
                            });

                            scale.start();
                        }
                        // Middle cycles FITPOINTS to MINUTES, STEPS to FITPOINTS and MINUTES to
                        // STEPS. For each type, that is exactly the metric populateBubblesWithText
                        // puts in the middle slot, so the tapped metric becomes the hero.
                        if (bubble.equals(middleBubble)) {
                            switch (dashboard.getCurrentType()) {
                                case FITPOINTS:
                                    dashboard.setCurrentType(BubblesDashboard.Type.MINUTES);
                                    break;
                                case STEPS:
                                    dashboard.setCurrentType(BubblesDashboard.Type.FITPOINTS);
                                    break;
                                case MINUTES:
                                    dashboard.setCurrentType(BubblesDashboard.Type.STEPS);
                                    break;
                                default:
                                    break;
                            }
                            onBubbleAction(SpinMode.MIDDLE_BUBBLE_HERO);
                        }
                        // Right cycles FITPOINTS to STEPS, STEPS to MINUTES and MINUTES to
                        // FITPOINTS, matching the right slot of each type in
                        // populateBubblesWithText.
                        if (bubble.equals(rightBubble)) {
                            switch (dashboard.getCurrentType()) {
                                case FITPOINTS:
                                    dashboard.setCurrentType(BubblesDashboard.Type.STEPS);
                                    break;
                                case STEPS:
                                    dashboard.setCurrentType(BubblesDashboard.Type.MINUTES);
                                    break;
                                case MINUTES:
                                    dashboard.setCurrentType(BubblesDashboard.Type.FITPOINTS);
                                    break;
                                default:
                                    break;
                            }
                            onBubbleAction(SpinMode.RIGHT_BUBBLE_HERO);
                        }
                        break;
                    // A cancelled gesture only restores full scale; the type does not change.
                    case MotionEvent.ACTION_CANCEL:
                        getScaleAnimator(bubble, 1.0f).start();
                        break;
                }
                // Always true, so the views never receive click events; all interaction is handled
                // here.
                return true;
            }
        };
    }

    /**
     * Flies the bubbles home only from TROPHY or EMPTY_STATE. From SPIN, FLY_IN or NO_ANIMATION it
     * does nothing.
     */
    private void resetAnimationIfNeeded() {
        if (currentAnimation.isAnyOf(Animation.TROPHY, Animation.EMPTY_STATE)) {
            getFlyInSet().start();
        }
    }

    /**
     * Order matters. Clicks go off first, so no second tap starts during the spin. SPIN is set
     * before refreshDashboard, so if the refresh leads back to animateBubblesIfNeeded, that call
     * takes its SPIN branch instead of the trophy path. The spin starts last.
     */
    private void onBubbleAction(SpinMode spinMode) {
        setBubblesClickable(false);
        currentAnimation = Animation.SPIN;
        dashboard.refreshDashboard();
        spinBubbles(spinMode);
    }

    private void spinBubbles(SpinMode mode) {
        getBubblesSpinAnimator(mode).start();
    }

    /**
     * Picks the spin set for the mode and adds listeners: SPIN while it runs, then all bubbles
     * re-enabled and the state idle when it ends. Building the set already jumps the bubbles to
     * their start spots, so it has to be started at once, as spinBubbles does.
     */
    private AnimatorSet getBubblesSpinAnimator(SpinMode spinMode) {
        AnimatorSet bubblesSpinSet = new AnimatorSet();

        switch (spinMode) {
            case MIDDLE_BUBBLE_HERO:
                bubblesSpinSet = setupMiddleBubbleAnimator();
                break;
            case RIGHT_BUBBLE_HERO:
                bubblesSpinSet = setupRightBubbleAnimator();
                break;
            default:
                break;
        }

        bubblesSpinSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                currentAnimation = Animation.SPIN;
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimation = Animation.NO_ANIMATION;
                setBubblesClickable(true);
                super.onAnimationEnd(animation);
            }
        });

        return bubblesSpinSet;
    }

    /**
     * Middle tap: left starts at the middle slot, middle at the right slot and right at the left
     * slot, and each glides to its own home. With the type cycle above, each bubble starts where
     * its new text was shown before the tap. Only the left bubble's scale runs 0.63, 1.0, 1.1, 1.0
     * and ends in a bounce.
     */
    private AnimatorSet setupMiddleBubbleAnimator() {
        AnimatorSet spinSet = new AnimatorSet();

        AnimatorSet leftToMiddle =
                getBubbleSpinAnimation(leftBubble, middleBubbleCoordinates, 0.7f, 0.63f, 1.0f, 1.1f, 1.0f);
        AnimatorSet middleToRight =
                getBubbleSpinAnimation(middleBubble, rightBubbleCoordinates, 1.2f, 1.0f);
        AnimatorSet rightToLeft =
                getBubbleSpinAnimation(rightBubble, leftBubbleCoordinates, 1.1904762f, 1.0f);

        spinSet.playTogether(leftToMiddle, middleToRight, rightToLeft);

        return spinSet;
    }

    /**
     * Right tap: left starts at the right slot, middle at the left slot and right at the middle
     * slot. For FITPOINTS to STEPS, steps starts where steps was shown and flies into the hero
     * slot; fit points and minutes likewise start at their old slots.
     */
    private AnimatorSet setupRightBubbleAnimator() {
        AnimatorSet spinSet = new AnimatorSet();

        AnimatorSet leftToRight =
                getBubbleSpinAnimation(leftBubble, rightBubbleCoordinates, 0.84f, 0.756f, 1.0f, 1.1f, 1.0f);
        AnimatorSet middleToLeft =
                getBubbleSpinAnimation(middleBubble, leftBubbleCoordinates, 10 / 7f, 1.0f);
        AnimatorSet rightToMiddle =
                getBubbleSpinAnimation(rightBubble, middleBubbleCoordinates, 5 / 6f, 1.0f);

        spinSet.playTogether(leftToRight, middleToLeft, rightToMiddle);

        return spinSet;
    }

    /**
     * Jumps firstBubble at once to the destination slot at scale scaleDivisor, then returns an
     * unstarted set that animates it back to where it was. Single-value ObjectAnimators take their
     * start value when started, so the jump spot is where the motion begins.
     */
    private AnimatorSet getBubbleSpinAnimation(final View firstBubble, Point secondBubbleCoordinates,
                                               float scaleDivisor, float... scales) {

        // The bubble's position before the jump is the animation target. For a spin this is its
        // home, as long as no other animation has moved it.
        Point firstBubbleCoordinates = new Point((int) firstBubble.getX(), (int) firstBubble.getY());

        // Offset that keeps the scaled bubble's drawn top-left at the destination point, because
        // scaling is about the pivot, by default the centre. Example: width 200 and scaleDivisor
        // 0.7 give (200 - 140) / 2 = 30, so x is set 30 px left of the destination and the drawn
        // edge lands on it.
        float transitionX = (firstBubble.getWidth() - firstBubble.getWidth() * scaleDivisor) / 2;
        float transitionY = (firstBubble.getHeight() - firstBubble.getHeight() * scaleDivisor) / 2;

        firstBubble.setX(secondBubbleCoordinates.x - transitionX);
        firstBubble.setY(secondBubbleCoordinates.y - transitionY);
        firstBubble.setScaleX(scaleDivisor);
        firstBubble.setScaleY(scaleDivisor);

        AnimatorSet scale = new AnimatorSet();
        // All four run together; scaleX and scaleY share the same keyframes.
        scale.playTogether(
                ObjectAnimator.ofFloat(firstBubble, "scaleX", scales),
                ObjectAnimator.ofFloat(firstBubble, "scaleY", scales),
                ObjectAnimator.ofFloat(firstBubble, "x", firstBubbleCoordinates.x),
                ObjectAnimator.ofFloat(firstBubble, "y", firstBubbleCoordinates.y)
        );

        return scale;
    }

    /**
     * Rebuilds the strings from the given week first, because populateBubblesWithText reads the
     * fields they set. The empty, trophy and goal checks further on read
     * dashboard.getWeeklyMetrics(), not this argument.
     */
    public void populateMetricsBubbles(BubblesDashboard.Type currentType, ActivityMetrics activityWeek) {

        initBubbleStrings(activityWeek);
        populateBubblesWithText(currentType, activityWeek);
    }

    private void populateBubblesWithText(BubblesDashboard.Type currentType, ActivityMetrics weeklyMetrics) {

        DashboardMetric weeklyFP = weeklyMetrics.getFitPoints();

        // Accessibility descriptions built from the raw integers. Unlike the bubble texts, a zero
        // is passed as a number, not as a dash.
        String weeklyFitPointsADAString = showGoal()
                ? getString(R.string.ada_weekly_fitpoints_goal, weeklyFP.getWeeklyValue(), weeklyFP.getWeeklyGoal())
                : getString(R.string.ada_weekly_fitpoints_no_goal, weeklyFP.getWeeklyValue());
        String weeklyStepsADAString = getString(R.string.ada_weekly_steps, weeklyMetrics.getSteps().getWeeklyValue());
        String weeklyMinutesADAString = getString(R.string.ada_weekly_minutes, weeklyMetrics.getActiveMinutes().getWeeklyValue());

        // Each type fixes the slot order, with left as the hero. STEPS gives steps, fit points,
        // minutes; FITPOINTS gives fit points, minutes, steps; MINUTES gives minutes, steps, fit
        // points. Texts and descriptions use the same order, so each bubble's description matches
        // what it shows.
        switch (currentType) {
            case STEPS:
                setBubbleText(stepsText, fitPointsText, minutesText);
                setUpADASupport(weeklyStepsADAString, weeklyFitPointsADAString, weeklyMinutesADAString);
                break;
            // The default sits between the cases but only matches FITPOINTS and any type not
            // listed.
            default:
                setBubbleText(fitPointsText, minutesText, stepsText);
                setUpADASupport(weeklyFitPointsADAString, weeklyMinutesADAString, weeklyStepsADAString);
                break;
            case MINUTES:
                setBubbleText(minutesText, stepsText, fitPointsText);
                setUpADASupport(weeklyMinutesADAString, weeklyStepsADAString, weeklyFitPointsADAString);
                break;
        }

        // Runs after the texts are set, so every state below shows current values.
        animateBubblesIfNeeded();
    }

    /**
     * Decision point after each populate. An empty week wins. Otherwise the first call plays the
     * intro, a call during SPIN does nothing, a call during TROPHY flies the bubbles back, and any
     * other state checks for a trophy.
     */
    private void animateBubblesIfNeeded() {

        // Home positions are recaptured on every populate until the intro has been seen.
        if (!initialAnimationSeen) {
            initBubblePositions();
        }

        if (isWeeklyLogEmpty()) {
            showEmptyState();
        } else {
            if (!initialAnimationSeen) {
                playInitialFlyIn();
            } else {
                if (currentAnimation == Animation.SPIN || currentAnimation == Animation.TROPHY) {
                    resetAnimationIfNeeded();
                } else {
                    showTrophyIfNeeded();
                }
            }
        }
    }

    private void showEmptyState() {
        // setEnabled(false) stops a view's touch listener from being called, so only the left
        // bubble can be tapped in the empty state; tapping it flies the bubbles back.
        setViewsClickable(false, middleBubble, rightBubble);
        // After the intro, the bubbles fly out unless the empty state is already up, in which case
        // only the goal text is refreshed.
        if (initialAnimationSeen) {
            if (currentAnimation != Animation.EMPTY_STATE) {
                getEmptyStateAnimator().start();
            } else {
                setUpEmptyText();
            }
        } else {
            // First show with an empty week: no intro. The bubbles are placed at once, with the
            // left one nudged right and down and the others off screen, and the flag is set so
            // later touches work.
            moveBubbles(BubblesPosition.HERO_BUBBLE_IN_MIDDLE);
            initialAnimationSeen = true;
            dashboard.fadeIn(leftBubble, 0.25f);
            showEmptyImageAndText();
        }
    }

    /**
     * Reuses the fly-out movement. At start it sets EMPTY_STATE and fades the bar chart; at the
     * end it shows the hero image and text.
     */
    private AnimatorSet getEmptyStateAnimator() {
        AnimatorSet flyOut = getFlyOutAnimator();
        flyOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                currentAnimation = Animation.EMPTY_STATE;
                dashboard.fadeOut(dashboard.getBarChart());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showEmptyImageAndText();
            }
        });
        return flyOut;
    }

    /**
     * Sets EMPTY_STATE itself, so it works both from the fly-out listener and on the first,
     * unanimated show.
     */
    private void showEmptyImageAndText() {
        currentAnimation = Animation.EMPTY_STATE;
        leftBubble.setTextColor(getColor(R.color.white));

        setUpEmptyText();
        // Dims the left bubble only when it is fully opaque; getFlyInSet restores alpha 1 when the
        // bubbles return.
        if (leftBubble.getAlpha() == 1) {
            leftBubble.setAlpha(0.25f);
        }
        // Alpha is zeroed before the view becomes visible, so it is not drawn at full opacity
        // before dashboard.fadeIn runs.
        heroImage.setAlpha(0);
        heroImage.setVisibility(View.VISIBLE);
        dashboard.fadeIn(heroImage);
        dashboard.fadeIn(heroBody);
        changeImageAndShow(R.drawable.activity_empty_state);
    }

    /**
     * Goal wording only when goals are shown and the weekly goal is positive; a zero goal falls
     * back to the generic prompt. Example: goal 150 fills the format with "150" and the fit points
     * label.
     */
    private void setUpEmptyText() {
        ActivityMetrics activityWeek = dashboard.getWeeklyMetrics();

        int fpGoal = activityWeek.getFitPoints().getWeeklyGoal();
        if (showGoal() && fpGoal > 0) {
            String weeklyFpGoal = String.valueOf(fpGoal);
            String fitPointsNoTM = getString(R.string.fitpoints_no_tm);
            String string = getString(R.string.track_towards_weekly_fitpoints_goal, weeklyFpGoal, fitPointsNoTM);
            heroBody.setText(string);
        } else {
            heroBody.setText(R.string.start_tracking_your_activity);
        }
    }

    /**
     * Loads and shows the image only while the fragment is attached, since it uses the fragment's
     * resources. Otherwise the image view stays as it was.
     */
    private void changeImageAndShow(int imageResourceId) {
        if (fragment.isAdded()) {
            ViewUtils.setScaledImage(heroImage, imageResourceId, fragment.getResources());
            showViews(heroImage);
        }
    }

    /**
     * True only when all three weekly values are zero. It reads the dashboard's current metrics.
     */
    private boolean isWeeklyLogEmpty() {

        ActivityMetrics activityWeek = dashboard.getWeeklyMetrics();

        return activityWeek.getActiveMinutes().getWeeklyValue() == 0 &&
                activityWeek.getFitPoints().getWeeklyValue() == 0 &&
                activityWeek.getSteps().getWeeklyValue() == 0;
    }

    /**
     * Intro: fly in from off screen, then one left-middle-right wobble. When it ends, the flag is
     * set, a trophy is checked for, and a second wobble is posted for three seconds later.
     */
    private void playInitialFlyIn() {
        AnimatorSet flyTogether = new AnimatorSet();
        flyTogether.playSequentially(
                getInitialFlyInAnimatorSet(),
                getSequentialWobbleSet()
        );
        flyTogether.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set before showTrophyIfNeeded, which only shows a trophy when this flag is true.
                initialAnimationSeen = true;
                super.onAnimationEnd(animation);
                showTrophyIfNeeded();
                // Posted on the calling thread's looper. By then the user may have tapped or a
                // trophy may be up, which shouldWobbleSecondTime checks.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (shouldWobbleSecondTime()) {
                            getSequentialWobbleSet().start();
                        }
                    }
                }, 3000);
            }
        });
        flyTogether.start();
    }

    /**
     * Wobbles again only if the fragment is still attached, nothing was touched and the state is
     * idle.
     */
    private boolean shouldWobbleSecondTime() {
        return fragment.isAdded() && !actionTakenByUser && currentAnimation == Animation.NO_ANIMATION;
    }

    /**
     * Either a daily or a weekly trophy flag from the metrics is enough.
     */
    private boolean shouldDisplayTrophy() {
        ActivityMetrics activityMetrics = dashboard.getWeeklyMetrics();
        return ( activityMetrics.shouldDisplayTrophyDaily() || activityMetrics.shouldDisplayTrophyWeekly() );
    }

    /**
     * Wobbles the bubbles one after another. setDuration on the set gives each child 250 ms, so
     * the three take 750 ms after a 250 ms start delay.
     */
    private AnimatorSet getSequentialWobbleSet() {
        AnimatorSet wobble = new AnimatorSet();
        wobble.playSequentially(
                getWobbleAnimator(leftBubble),
                getWobbleAnimator(middleBubble),
                getWobbleAnimator(rightBubble)
        );
        wobble.setStartDelay(250);
        wobble.setDuration(250);
        return wobble;
    }

    /**
     * Start values are read from the bubble now, not when the animator starts, so callers must
     * place the bubble before building it.
     */
    private AnimatorSet getMovementAnimator(final TextView bubble, Point destination) {
        AnimatorSet move = new AnimatorSet();
        move.playTogether(
                ObjectAnimator.ofFloat(bubble, "x", bubble.getX(), destination.x),
                ObjectAnimator.ofFloat(bubble, "y", bubble.getY(), destination.y)
        );
        move.setInterpolator(new AccelerateDecelerateInterpolator());

        return move;
    }

    /**
     * Scale 1.0 up to 1.1 and back.
     */
    private AnimatorSet getWobbleAnimator(final TextView bubble) {
        return getScaleAnimator(bubble, 1.0f, 1.1f, 1.0f);
    }

    private void moveBubble(TextView bubble, float x, float y) {
        bubble.setX(x);
        bubble.setY(y);
    }

    /**
     * Moves the bubbles off screen before getFlyInSet is built, so its movement animators record
     * the off-screen spots as their start values.
     */
    private AnimatorSet getInitialFlyInAnimatorSet() {

        moveBubbles(BubblesPosition.ALL_OUT_OF_VIEW);

        AnimatorSet flyIn = getFlyInSet();

        flyIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showViews(leftBubble, middleBubble, rightBubble);
                super.onAnimationStart(animation);
            }
        });

        // Delays the fly-in; its start listener makes the bubbles visible only then.
        flyIn.setStartDelay(250);

        return flyIn;
    }

    /**
     * Places the bubbles at once, with no animation. ALL_OUT_OF_VIEW puts the left bubble one
     * width left of the dashboard, the middle one its own height below the dashboard's bottom, and
     * the right one a width past the right edge. HERO_BUBBLE_IN_MIDDLE instead shifts the left
     * bubble 65 dp right and 55 dp down from wherever it is now.
     */
    private void moveBubbles(BubblesPosition bubblePositionMode) {
        float dashTop;
        float leftX;
        float leftY;

        dashTop = bubbleDashboard.getBottom();

        if (bubblePositionMode == BubblesPosition.ALL_OUT_OF_VIEW) {

            leftX = bubbleDashboard.getX() - leftBubble.getWidth();
            leftY = leftBubble.getY();
        } else {
            leftX = leftBubble.getX() + convertDpToPixel(65);
            leftY = leftBubble.getY() + convertDpToPixel(55);
        }

        float middleX = middleBubble.getX();
        float middleY = dashTop + middleBubble.getHeight();

        float rightX = bubbleDashboard.getRight() + rightBubble.getWidth();
        float rightY = rightBubble.getY();

        moveBubble(leftBubble, leftX, leftY);
        moveBubble(middleBubble, middleX, middleY);
        moveBubble(rightBubble, rightX, rightY);
    }

    /**
     * Fly home: all three move together from their current spots to the stored home coordinates
     * over 500 ms. It serves as the intro and as the return from the trophy and empty states.
     */
    private AnimatorSet getFlyInSet() {
        AnimatorSet flyInTogether = new AnimatorSet();
        flyInTogether.playTogether(
                getMovementAnimator(leftBubble, leftBubbleCoordinates),
                getMovementAnimator(middleBubble, middleBubbleCoordinates),
                getMovementAnimator(rightBubble, rightBubbleCoordinates)
        );

        // At the end the bar chart returns, the hero views are hidden, all bubbles are enabled and
        // the state goes idle, which also allows the delayed second wobble.
        flyInTogether.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dashboard.fadeIn(dashboard.getBarChart());
                hideViews(heroImage, heroHeader, heroBody);
                setBubblesClickable(true);
                currentAnimation = Animation.NO_ANIMATION;
            }

            // At the start the hero views fade or hide, the bubbles become visible, and the left
            // bubble gets full alpha and its normal colour back, undoing the empty and trophy
            // looks.
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                currentAnimation = Animation.FLY_IN;
                dashboard.fadeOut(heroHeader);
                dashboard.fadeOut(heroBody);
                hideViews(heroImage);
                showViews(leftBubble, middleBubble, rightBubble);
                if (leftBubble.getAlpha() != 1) {
                    leftBubble.setAlpha(1);
                }
                leftBubble.setTextColor(getColor(R.color.primary1));
            }
        });

        flyInTogether.setDuration(500);

        return flyInTogether;
    }

    /**
     * Trophy: the bubbles fly out as for the empty state, then the trophy image and text appear,
     * the fragment is told it was shown, and a return home is scheduled.
     */
    private AnimatorSet getTrophyAnimatorSet() {

        AnimatorSet flyOut = getFlyOutAnimator();
        flyOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                dashboard.fadeOut(dashboard.getBarChart());
                currentAnimation = Animation.TROPHY;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                heroBody.setText(R.string.goal_achieved_body);
                leftBubble.setTextColor(getColor(R.color.white));
                dashboard.fadeIn(heroHeader);
                dashboard.fadeIn(heroBody);
                changeImageAndShow(R.drawable.trophy_goalreached);
                fragment.setTrophyAsShown();
                flyOutAfterTrophyShown();
            }
        });

        return flyOut;
    }

    /**
     * After 5 s the bubbles fly home, but only if the fragment is attached and the trophy is still
     * up; a left-bubble tap or a new populate may already have flown them in.
     */
    private void flyOutAfterTrophyShown() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (fragment.isAdded() && currentAnimation == Animation.TROPHY) {
                    getFlyInSet().start();
                }
            }
        }, 5000);
    }

    /**
     * Fly-out targets: the left bubble goes to home plus 65 dp right and 55 dp down, the same spot
     * as the first empty state. The middle one goes its own height below the dashboard height, and
     * the right one a width past the right edge. Motion starts from where the bubbles are when
     * this set is built.
     */
    private AnimatorSet getFlyOutAnimator() {
        float dashTop = bubbleDashboard.getHeight();

        Point left = new Point((int) (leftBubbleCoordinates.x + convertDpToPixel(65)),
                (int) (leftBubbleCoordinates.y + convertDpToPixel(55)));
        Point middle = new Point((int) middleBubble.getX(), (int) dashTop + middleBubble.getHeight());
        Point right = new Point(bubbleDashboard.getRight() + rightBubble.getWidth(), (int) rightBubble.getY());

        AnimatorSet flyOutSet = new AnimatorSet();
        flyOutSet.playTogether(
                getMovementAnimator(leftBubble, left),
                getMovementAnimator(middleBubble, middle),
                getMovementAnimator(rightBubble, right)
        );
        flyOutSet.setDuration(500);

        return flyOutSet;
    }

    /**
     * Resolves colours through the application context, so it does not depend on the fragment
     * being attached.
     */
    private int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorId);
    }

    /**
     * Uses the system display metrics. Example: at 480 dpi, 65 dp gives 65 × 3 = 195 px and 55 dp
     * gives 165 px.
     */
    private float convertDpToPixel(float dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (dp * ((float) metrics.densityDpi / 160f));
    }

    /**
     * From the empty state, the trophy replaces the empty image in place, since the bubbles are
     * already out. From any other state, the middle and right bubbles are disabled and the fly-out
     * plays. Without a trophy, it only flies the bubbles back from the trophy or empty state.
     */
    private void showTrophyIfNeeded() {
        if (initialAnimationSeen && shouldDisplayTrophy()) {
            if (currentAnimation == Animation.EMPTY_STATE) {
                currentAnimation = Animation.TROPHY;
                dashboard.fadeIn(heroHeader);
                heroBody.setText(R.string.goal_achieved_body);
                changeImageAndShow(R.drawable.trophy_goalreached);
                flyOutAfterTrophyShown();
            } else {
                setViewsClickable(false, middleBubble, rightBubble);
                getTrophyAnimatorSet().start();
            }
        } else {
            resetAnimationIfNeeded();
        }
    }

    private void showViews(View... views) {
        changeViewsVisibility(View.VISIBLE, views);
    }

    /**
     * INVISIBLE keeps the views' layout space, so hiding them does not shift other views.
     */
    private void hideViews(View... views) {
        changeViewsVisibility(View.INVISIBLE, views);
    }

    private void changeViewsVisibility(int mode, View... views) {
        for (View v : views) {
            v.setVisibility(mode);
        }
    }

    /**
     * The left text gets the hero styling; the middle and right bubbles share the smaller style.
     */
    private void setBubbleText(String leftText, String middleText, String rightText) {

        leftBubble.setText(getLeftBubbleSpannable(leftText));
        middleBubble.setText(getMiddleAndRightSpannable(middleText));
        rightBubble.setText(getMiddleAndRightSpannable(rightText));
    }

    /**
     * Content descriptions are what screen readers announce for each bubble.
     */
    private void setUpADASupport(String leftContent, String middleContent, String rightContent) {
        leftBubble.setContentDescription(leftContent);
        middleBubble.setContentDescription(middleContent);
        rightBubble.setContentDescription(rightContent);
    }

    /**
     * First line bold and enlarged, the rest regular. Example: "12,345" then "Steps" has a
     * 6-character first line, so the factor is 1.5; a 7-character first line such as "123,456"
     * gets 1.3.
     */
    private CharSequence getMiddleAndRightSpannable(String bubbleText) {
        String firstLine = bubbleText.split("\\n+")[0];

        float headerSizePercent = firstLine.length() < 7 ? 1.5f : 1.3f;

        SpannableStringBuilder sb = new SpannableStringBuilder(bubbleText);
        CustomTypeFaceSpan boldSpan = new CustomTypeFaceSpan(fragment.LATO_BOLD);
        CustomTypeFaceSpan regularSpan = new CustomTypeFaceSpan(fragment.LATO_REGULAR);
        RelativeSizeSpan headerSizeSpan = new RelativeSizeSpan(headerSizePercent);

        // The regular span starts at the newline and runs to the end.
        sb.setSpan(boldSpan, 0, firstLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(regularSpan, firstLine.length(), bubbleText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(headerSizeSpan, 0, firstLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return sb;
    }

    /**
     * Hero styling. With goals shown, the first line holds value and goal, so only its text before
     * the first whitespace becomes the header. It reads splitLines[1], so the text needs a
     * non-empty second line, which cut provides when the label is non-empty.
     */
    private CharSequence getLeftBubbleSpannable(String bubbleText) {
        String firstLine, secondLine;
        if (showGoal()) {
            String[] splitLines = bubbleText.split("\\n+");
            String firstLineSegment = splitLines[0];
            String[] split = firstLineSegment.split("\\s+");
            firstLine = split[0];
            secondLine = splitLines[1];
        } else {
            String[] splitLines = bubbleText.split("\\n+");
            firstLine = splitLines[0];
            secondLine = splitLines[1];
        }

        // Example: "—" or "1,234" (5 characters) gets 2.5, and "12,345" gets 2.0.
        float headerSizePercent = firstLine.length() < 6 ? 2.5f : 2.0f;

        // First occurrence of the second line in the whole text; it marks where the label spans
        // start.
        int secondLineIndex = bubbleText.indexOf(secondLine);

        SpannableStringBuilder sb = new SpannableStringBuilder(bubbleText);
        CustomTypeFaceSpan boldSpan = new CustomTypeFaceSpan(fragment.LATO_BOLD);
        CustomTypeFaceSpan lightSpan = new CustomTypeFaceSpan(fragment.LATO_LIGHT);
        RelativeSizeSpan headerSizeSpan = new RelativeSizeSpan(headerSizePercent);
        RelativeSizeSpan textSizeSpan = new RelativeSizeSpan(0.9f);

        // Everything is bold first. With goals shown, the rest of the first line after the header
        // token also gets the light span.
        sb.setSpan(boldSpan, 0, bubbleText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (showGoal()) {
            sb.setSpan(lightSpan, firstLine.length(), secondLineIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        sb.setSpan(headerSizeSpan, 0, firstLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The label line is shrunk to 0.9.
        sb.setSpan(textSizeSpan, secondLineIndex, bubbleText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return sb;
    }

    /**
     * Lets the dashboard mark user action from outside; true cancels the delayed second wobble.
     */
    public void setActionTakenByUser(boolean actionTakenByUser) {
        this.actionTakenByUser = actionTakenByUser;
    }

    private void setBubblesClickable(boolean value) {
        setViewsClickable(value, leftBubble, middleBubble, rightBubble);
    }

    /**
     * Switches both clickable and enabled. A disabled view does not pass touches to its
     * OnTouchListener, which blocks taps during spins and in the empty and trophy states.
     */
    private void setViewsClickable(boolean value, View... views) {
        for (View v : views) {
            v.setClickable(value);
            v.setEnabled(value);
        }
    }

    /**
     * A single value animates from the current scale; several values act as keyframes.
     */
    private AnimatorSet getScaleAnimator(TextView bubble, float... scales) {
        AnimatorSet scale = new AnimatorSet();
        scale.playTogether(
                ObjectAnimator.ofFloat(bubble, "scaleX", scales),
                ObjectAnimator.ofFloat(bubble, "scaleY", scales)
        );
        return scale;
    }

    /**
     * A null flag counts as false.
     */
    public boolean showGoal() {
        final ActivityMetrics weeklyLogMetrics = dashboard.getWeeklyMetrics();
        return weeklyLogMetrics.getShowGoal() != null && weeklyLogMetrics.getShowGoal();
    }

    private String getString(int id) {
        return fragment.getString(id);
    }

    private String getString(int id, Object... args) {
        return fragment.getString(id, args);
    }

    /**
     * Joins the two lines with one newline. The spannable builders split on runs of newlines and
     * read the second line.
     */
    private String cut(String line1, String line2) {
        return line1 + "\n" + line2;
    }

    /**
     * Public delegate to StringUtil.capitalize, used for the steps and minutes labels.
     */
    public String capitalize(String string) {
        return StringUtil.capitalize(string);
    }
}
