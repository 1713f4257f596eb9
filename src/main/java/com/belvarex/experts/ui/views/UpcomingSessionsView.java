/*
 * Displays a vertical list of a member's upcoming coaching sessions and lets them act on each one
 * through a choice dialog. The host calls addBookingDisplay once per booking; each call inflates a
 * row, fills in the coach name, date and time, and attaches a click listener. A click builds the
 * option list in the shared items field, and the dialog's listener later matches the selected
 * string against it to view the profile, message the coach, book again or cancel. Cancelling
 * confirms first, then calls the API; results go back to the host through UpcommingSessionActions,
 * and pending subscribers are unsubscribed when the view detaches.
 */
package com.belvarex.experts.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.BookSession;
import com.belvarex.experts.model.BookingDisplay;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.CoachProfileDisplay;
import com.belvarex.experts.model.MemberProfile;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.activities.CoachingMessageActivity;
import com.belvarex.experts.ui.activities.CoachingNavActivity;
import com.belvarex.experts.utils.CoachingDateUtils;
import com.belvarex.experts.utils.CoachingDialog;
import com.belvarex.experts.utils.ImageUtil;
import com.belvarex.experts.utils.SubscriberUtils;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class UpcomingSessionsView extends LinearLayout {

    /**
     * Host context, later cast to FragmentActivity for the loading fragment and to Activity for
     * startActivityForResult, so it must be an activity of both kinds.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Options of the most recently opened dialog; setDialog replaces it, and singleChoiceListener
     * reads it back by position when the choice is confirmed.
     */
    private List<String> items;
    private UpcommingSessionActions upcommingSessionActions;
    /**
     * Subscribers for in-flight cancel requests, kept so onDetachedFromWindow can stop them.
     */
    private ArrayList<Subscriber> subscribersList;

    private CoachingAnalytics mCoachingAnalytics;


    public UpcomingSessionsView(Context context, UpcommingSessionActions upcommingSessionActions, CoachingAnalytics coachingAnalytics) {
        super(context);
        this.mCoachingAnalytics = coachingAnalytics;
        this.upcommingSessionActions = upcommingSessionActions;
        // init also stores the context, so the fields set above must not depend on it.
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.coaching_upcoming_sessions, this);
        subscribersList = new ArrayList<>();
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing here stops a cancel request from calling back into the host after the view
        // is gone; clearing lets the same list be reused if the view is attached again.
        SubscriberUtils.unsubscribeAll(subscribersList);
        subscribersList.clear();
        super.onDetachedFromWindow();
    }

    public void addBookingDisplay(BookingDisplay bookingDisplay, CoachProfileDisplay coachProfileDisplay, MemberProfile memberProfile) {
        // The row is inflated without a parent and only added at the end, once its fields, image
        // and spacing are set.
        View session = inflater.inflate(R.layout.coaching_session_row, null, false);
        LinearLayout sessions = (LinearLayout) findViewById(R.id.sessions);
        TextView hourSession = (TextView) session.findViewById(R.id.day_hour_session);
        TextView daySession = (TextView) session.findViewById(R.id.day_session);
        ImageView sessionImg = (ImageView) session.findViewById(R.id.session_coach_img);
        TextView coachUserName = (TextView) session.findViewById(R.id.coach_name);
        // Only rows after the first get a one-dp top and bottom margin, converted to pixels for
        // the screen density, so the first row has no gap above it.
        if (sessions.getChildCount() > 0) {
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, pixels, 0, pixels);
            session.setLayoutParams(layoutParams);
        }

        // The UTC start is converted once to a local date string, and every later format call
        // parses that same string.
        String date = CoachingDateUtils.getLocalFromUTC(bookingDisplay.getStart());
        // A non-null substitute booking appends the substitute label after the provider's name.
        if (bookingDisplay.getSubbedBooking() != null) {
            coachUserName.setText(bookingDisplay.getProvider().getName() + " - " + getResources().getString(R.string.session_substitute));
        } else {
            coachUserName.setText(bookingDisplay.getProvider().getName());
        }
        String dateFormat = CoachingDateUtils.formatDate(date, "MMMM d, yyyy");
        // When formatting fails and returns null, the placeholder text from the layout stays in
        // place.
        daySession.setText(dateFormat == null ? daySession.getText().toString() : dateFormat);

        Date date1 = CoachingDateUtils.getDateFromString(date);
        // If the local string cannot be parsed, the hour field keeps its layout text, because the
        // today/tomorrow check needs a Date.
        if (date1 != null) {
            String hourSessionText = CoachingDateUtils.formatDate(date, "h:mma");

            if (CoachingDateUtils.isToday(date1)) {
                // The today template holds a date_string placeholder, which is replaced by the
                // formatted hour such as "3:05PM"; the tomorrow branch works the same way.
                hourSessionText = getResources().getString(R.string.today_hour).replace(getResources().getString(R.string.date_string), hourSessionText);
            } else if (CoachingDateUtils.isTomorrow(date1)) {
                hourSessionText = getResources().getString(R.string.tomorrow_hour).replace(getResources().getString(R.string.date_string), hourSessionText);
            } else {
                // Later sessions show the weekday name before the time instead.
                hourSessionText = CoachingDateUtils.formatDate(date, "EEEE h:mma");
            }

            hourSession.setText(hourSessionText);
        }

        ImageUtil.loadUserImage(sessionImg, bookingDisplay.getProvider().getImgUrl());
        sessions.addView(session);
        session.setOnClickListener(sessionListener(bookingDisplay, coachProfileDisplay, memberProfile));

    }

    /**
     * The returned listener keeps this row's booking, coach and member, so each row opens a dialog
     * for its own session.
     */
    private OnClickListener sessionListener(final BookingDisplay bookingDisplay, CoachProfileDisplay coachProfileDisplay, MemberProfile mCoachProfileDisplay) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                UpcomingSessionsView.this.setDialog(bookingDisplay, coachProfileDisplay, mCoachProfileDisplay);
            }
        };
    }

    private void setDialog(BookingDisplay bookingDisplay, CoachProfileDisplay coachProfileDisplay, MemberProfile mCoachProfileDisplay) {
        LinearLayout sessions = (LinearLayout) findViewById(R.id.sessions);

        // The number of rows shown is used as the count of upcoming sessions when deciding whether
        // to offer another booking.
        int sessionCount = sessions.getChildCount();

        // The order is: profile, optional message, optional book-again, then cancel, which is
        // always last and is also the fallback in singleChoiceListener.
        items = new ArrayList<>();
        items.add(getContext().getString(R.string.view_coach_profile).replace(getContext().getString(R.string.username_string), bookingDisplay.getProvider().getName()));
        // Messaging is offered only when the coach allows contact from this user.
        if (coachProfileDisplay.getContactableByUser()) {
            items.add(getContext().getString(R.string.message_this_coach));
        }
        if (sessionCount < 3) {
            // This reduces to: offer booking unless the member has not finished a first booking
            // and already has exactly one upcoming. With two rows, no completed booking and one
            // upcoming, the option is hidden; bookSessionAction checks the same case again.
            if (mCoachProfileDisplay.getHasCompletedFirstBooking() || (!mCoachProfileDisplay.getHasCompletedFirstBooking() && mCoachProfileDisplay.getUpcomingBookingsCount() != 1)) {
                items.add(getContext().getString(R.string.book_another_session));
            }
        }
        items.add(getContext().getString(R.string.cancel_upcoming_session));
        // The title template's username placeholder is replaced with the provider's name, as in
        // the profile option above.
        String title = getResources().getString(R.string.user_sessions).replace(getResources().getString(R.string.username_string), bookingDisplay.getProvider().getName());
        showChoicesDialog(title, items.toArray(new CharSequence[items.size()]),
                bookingDisplay,
                coachProfileDisplay.getCoachProfile(),
                mCoachProfileDisplay);
    }

    private void showChoicesDialog(String title, CharSequence[] items, BookingDisplay bookingDisplay, CoachProfile coachProfile, MemberProfile mCoachProfileDisplay) {
        // The last argument preselects position 1, the second option, when the dialog opens.
        CoachingDialog.singleChoice(getContext(), //context
                title,//title
                getResources().getString(R.string.cancel),//leftButton
                getResources().getString(R.string.ok),//rightButton
                items,//items
                singleChoiceListener(bookingDisplay, coachProfile, mCoachProfileDisplay),//listener
                1);//selectedItem
    }


    /**
     * Runs when the cancel confirmation is accepted: shows a loading fragment, tracks the action
     * and requests cancellation of this booking.
     */
    private DialogInterface.OnClickListener showNotificationCancelSessionListener(final BookingDisplay mBookingDisplay) {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final FragmentActivity activity = (FragmentActivity) context;
                UIUtil.showLoadingFragment(activity);
                mCoachingAnalytics.trackCoachCancelSessionAction();
                Subscriber subscriber = new Subscriber<BookSession>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 422 response carries a readable message in its body; it is shown with
                        // double quotes stripped, and if reading the body throws, the HTTP status
                        // message is shown instead.
                        if (e instanceof HttpException && ((HttpException) e).code() == 422) {
                            HttpException error = (HttpException) e;
                            UIUtil.dismissLoadingFragment(activity);
                            try {
                                String errorMsg = error.response().errorBody().string();
                                UIUtil.alert(getContext(), errorMsg.replace("\"", ""));
                            } catch (Exception ex) {
                                UIUtil.alert(getContext(), error.message());
                            }
                        } else {
                            // Any other failure is handed to the host as a full error page.
                            upcommingSessionActions.showErrorPage();
                        }
                    }

                    @Override
                    public void onNext(BookSession mBookSession) {
                        // A successful cancellation sends the host back to its home configuration.
                        upcommingSessionActions.goHomeConfigAction();
                    }
                };

                // The subscriber is kept in subscribersList and unsubscribed when the view is
                // detached from its window.
                subscribersList.add(subscriber);
                CoachingApiClient.getSharedInstance(context).cancelBookSession(mBookingDisplay.getId(), subscriber);
            }
        };

    }

    private void viewProfileAction(String coachId) {
        mCoachingAnalytics.trackCoachViewProfileAction();
        // The false flag is passed through unchanged to the profile screen's intent builder.
        context.startActivity(CoachingNavActivity.startCoachProfile(getContext(), coachId, false));
    }

    private void messageCoachAction(CoachProfile coachProfile) {
        Intent intent = new Intent(context, CoachingMessageActivity.class);
        // The coach profile travels under the "coach" key; the request code routes the result to
        // the hosting activity's onActivityResult.
        intent.putExtra("coach", coachProfile);
        ((Activity) context).startActivityForResult(intent, 54888);
    }

    private void bookSessionAction(BookingDisplay bookingDisplay, CoachProfile coachProfile, MemberProfile mCoachProfileDisplay) {
        // A member who has not completed a first booking and already has one upcoming gets an
        // explanation instead of a new booking.
        if (!mCoachProfileDisplay.getHasCompletedFirstBooking() && mCoachProfileDisplay.getUpcomingBookingsCount() == 1) {
            UIUtil.alert(getContext(), getResources().getString(R.string.no_more_availability_msg_before_first_session));
        } else if (coachProfile == null || coachProfile.hasAvailability()) {
            if (coachProfile == null || coachProfile.getBookableByUser()) {
                mCoachingAnalytics.trackCoachBookAnotherSessionAction();
                context.startActivity(CoachingNavActivity.startBookSession(getContext(), bookingDisplay.getProvider().getId(), bookingDisplay.getProvider().getName()));
            } else {
                // Available but not bookable shows the three-session limit message, and its button
                // only closes the dialog.
                CoachingDialog.confirm(getContext(),
                        getResources().getString(R.string.only_3_sessions_title),
                        getResources().getString(R.string.only_3_sessions_msg),
                        getResources().getString(R.string.view_my_sessions),
                        null,
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        },
                        null, null);
            }
        } else {
            // With no availability, the dialog's button asks the host to load the full coach list.
            CoachingDialog.confirm(getContext(),
                    getResources().getString(R.string.no_more_availability_title),
                    getResources().getString(R.string.no_more_availability_msg),
                    getResources().getString(R.string.see_more_coaches),
                    null,
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            upcommingSessionActions.goToLoadAllCoaches();
                        }
                    },
                    null, null);
        }
    }

    private void cancelSessionAction(BookingDisplay bookingDisplay) {

        // Two texts are built: the shown message, and a description whose time zone is rewritten
        // into words for accessibility; if building the description fails it equals the message.
        String alertMsg = getConfirmationMsg(bookingDisplay);
        String alertMsgDescription = getConfirmationMsgDescription(bookingDisplay, alertMsg);
        CoachingDialog.showInfoWithAccessibility(getContext(),
                null,
                null,
                alertMsg,
                alertMsgDescription,
                getContext().getString(R.string.no_thanks),
                showNotificationCancelSessionListener(bookingDisplay),
                null);
    }


    /**
     * The selected entry is matched by its text against the current items, so each string built
     * here must equal the one setDialog added.
     */
    private DialogInterface.OnClickListener singleChoiceListener(final BookingDisplay bookingDisplay, final CoachProfile coachProfile, final MemberProfile mCoachProfileDisplay) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                // The checked row is read from the list view rather than from which, since which
                // identifies the button pressed, not the selected item.
                int position = alertDialog.getListView().getCheckedItemPosition();
                if (items.get(position).equals(getContext().getString(R.string.view_coach_profile).replace(getContext().getString(R.string.username_string), bookingDisplay.getProvider().getName()))) {
                    viewProfileAction(bookingDisplay.getProvider().getId());
                } else if (items.get(position).equals(getContext().getString(R.string.message_this_coach))) {
                    messageCoachAction(coachProfile);
                } else if (items.get(position).equals(getContext().getString(R.string.book_another_session))) {
                    bookSessionAction(bookingDisplay, coachProfile, mCoachProfileDisplay);
                } else {
                    cancelSessionAction(bookingDisplay);
                }
            }
        };
    }

    /**
     * Fills three placeholders in the confirmation template: provider name, long date such as
     * "EEEE, MMMM d, yyyy", and time followed by the device time zone's short name, e.g. "3:05 PM"
     * becoming "3:05 PM EST".
     */
    private String getConfirmationMsg(BookingDisplay bookingDisplay) {
        String msg;
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        // Passing false asks for the standard-time name even while daylight saving is in effect.
        String timeZoneHour = tz.getDisplayName(false, TimeZone.SHORT);
        String session = CoachingDateUtils.getLocalFromUTC(bookingDisplay.getStart());
        String sessionDate = CoachingDateUtils.formatDate(session, "EEEE, MMMM d, yyyy");
        String sessionHour = CoachingDateUtils.formatDate(session, "h:mm a", Boolean.FALSE);
        sessionHour += " " + timeZoneHour;
        msg = getResources().getString(R.string.confirm_cancel_session).replace(getResources().getString(R.string.username_string), bookingDisplay.getProvider().getName());
        msg = msg.replace(getResources().getString(R.string.date_string), sessionDate);
        msg = msg.replace(getResources().getString(R.string.variable_string), sessionHour);
        return msg;
    }

    /**
     * Builds the same text as getConfirmationMsg, but rewrites offset-style zone names so they
     * read naturally aloud; any exception returns the plain message.
     */
    private String getConfirmationMsgDescription(BookingDisplay bookingDisplay, String alertMsg) {
        try {
            String msgDescription;
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();
            String timeZoneHour = tz.getDisplayName(false, TimeZone.SHORT);
            // Only names with a colon are rewritten, as in offset forms such as "GMT-05:00";
            // abbreviations like "EST" are left as they are.
            if (timeZoneHour.contains(":")) {
                Pattern p = Pattern.compile("(\\d+):(\\d+)");
                Matcher m = p.matcher(timeZoneHour);
                if (m.find() && m.groupCount() > 1) {
                    int hour = Integer.valueOf(m.group(1));
                    String minute = m.group(2);
                    // The leading zero is dropped by reparsing the hour, and the minutes are
                    // wrapped in # markers: "GMT-05:00" becomes "GMT-5 #00#", and "GMT+05:30"
                    // becomes "GMT+5 #30#".
                    timeZoneHour = timeZoneHour.replaceAll("(\\d+):(\\d+)", String.valueOf(hour) + " #$2#");
                    // Zero minutes swap the marker for the o_clock string ("GMT-5 " plus that
                    // string); other minutes just lose the markers, giving "GMT+5 30".
                    if (Integer.valueOf(minute) == 0) {
                        timeZoneHour = timeZoneHour.replaceAll("#(\\d+)#", getContext().getString(R.string.o_clock));
                    } else {
                        timeZoneHour = timeZoneHour.replaceAll("#(\\d+)#", "$1");
                    }
                }
            }
            String session = CoachingDateUtils.getLocalFromUTC(bookingDisplay.getStart());
            String sessionDate = CoachingDateUtils.formatDate(session, "EEEE, MMMM d, yyyy");
            String sessionHour = CoachingDateUtils.formatDate(session, "h:mm a", Boolean.FALSE);
            sessionHour += " " + timeZoneHour;
            msgDescription = getResources().getString(R.string.confirm_cancel_session).replace(getResources().getString(R.string.username_string), bookingDisplay.getProvider().getName());
            msgDescription = msgDescription.replace(getResources().getString(R.string.date_string), sessionDate);
            msgDescription = msgDescription.replace(getResources().getString(R.string.variable_string), sessionHour);
            return msgDescription;
        }catch (Exception e){
            return alertMsg;
        }
    }

    /**
     * Callbacks the host must implement; this view reports errors, coach-list requests and
     * successful cancellations only through them.
     */
    public interface UpcommingSessionActions {
        void showErrorPage();

        void goToLoadAllCoaches();

        void goHomeConfigAction();
    }
}
