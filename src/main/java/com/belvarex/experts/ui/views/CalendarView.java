/*
 * Builds a booking calendar for one coach. On creation it shows a loading screen and requests the
 * coach's open slots, converts each UTC date-time to a local date and time, and groups the times
 * by local day. When the request completes it draws the current month, and also the next month
 * when the date four weeks ahead falls in another month; only days that have slots are clickable.
 * Tapping a day swaps the month grid for that day's week and a three-column grid of times, tapping
 * a time enables the booking button, and getSelectedDayTime joins the chosen day and time. The
 * request is dropped when the view is detached and issued again on reattach if it had not
 * finished.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.DateTime;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.utils.CoachingDateUtils;
import com.belvarex.experts.utils.SubscriberUtils;
import com.belvarex.foundation.ui.util.UIUtil;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class CalendarView extends LinearLayout{

    /**
     * Day cell currently highlighted in the month grid, set by a day tap or by selectedDay for
     * month-grid cells.
     */
    private CalendarTextView selectedDayView;
    /**
     * Time cell last tapped; its highlight and text color are reset when another time is tapped.
     */
    private View selectedTimeView;
    private View.OnClickListener bookSessionBtnListener;
    private String coach_id;
    private LayoutInflater inflater;
    private View mainView;
    private Context context;
    /**
     * Pixel values of 50dp and 15dp; at a display density of 2.0 they are 100 and 30.
     */
    int dayHeight;
    int timeMargin;
    /**
     * Time label as shown in the grid, in "h:mm a" form, parsed back by getSelectedDayTime.
     */
    private String selectedHour;
    /**
     * Timestamp of the last tapped CalendarDay, read by getSelectedDayTime.
     */
    private long selectedDay;
    private Button bookSessionBtn;
    /**
     * Week-of-month number mapped to its seven CalendarDay entries, for the current month here and
     * the next month in rangeWeeks2; filled by rangeDays and searched by getWeekFromDay.
     */
    private HashMap<Integer, List<CalendarDay>> rangeWeeks;
    private HashMap<Integer, List<CalendarDay>> rangeWeeks2;
    /**
     * Local date key in yyyy-MM-dd form mapped to that day's local time labels; a day cell is
     * clickable only when its key is present.
     */
    private HashMap<String, List<String>> availableTimes;
    private CalendarViewActions calendarViewActions;
    /**
     * True while the month grid is shown and false while the time list is shown.
     */
    private Boolean isBookingACall;
    /**
     * Subscribers of pending API requests, unsubscribed and cleared on detach.
     */
    private ArrayList<Subscriber> subscribersList;
    private Boolean hasErrors;
    /**
     * Day cells of the month grid, kept so a selection made anywhere is mirrored on the matching
     * grid cell.
     */
    private List<CalendarTextView> calendarViewList;
    /**
     * True from the moment a request is sent until onCompleted or onError runs.
     */
    private boolean calendarRequestPending;
    CoachingAnalytics mCoachingAnalytics;

    /**
     * All fields are set before init, because init starts the request whose callbacks read them.
     */
    public CalendarView(Context context, String coach_id, CoachingAnalytics coachingAnalytics) {
        super(context);
        this.coach_id = coach_id;
        this.context = context;
        this.mCoachingAnalytics = coachingAnalytics;
        this.dayHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        this.timeMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        selectedTimeView = null;
        selectedDayView = null;
        bookSessionBtnListener = null;
        rangeWeeks = new HashMap<>();
        rangeWeeks2 = new HashMap<>();
        availableTimes = new HashMap<>();
        isBookingACall = true;
        subscribersList = new ArrayList<>();
        hasErrors = false;
        calendarViewList = new ArrayList<>();
        init(context);
    }

    private void init(Context context){
        inflater =  LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // mainView is this view itself.
        mainView = inflater.inflate(R.layout.coaching_calendar_view, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainView.setLayoutParams(params);
        // Throws ClassCastException unless the context implements CalendarViewActions.
        this.calendarViewActions = (CalendarViewActions) context;
        getCalendar();
    }

    /**
     * Adding four weeks adds 28 days, so this is true whenever the next 28 days cross a month
     * boundary: from the 10th of a 31-day month it reaches the 7th of the next month (true), but
     * from the 1st it reaches the 29th (false).
     */
    private Boolean addOtherMonth(){
        Calendar calendar = Calendar.getInstance();
        int firstMonth = calendar.get(Calendar.MONTH);
        calendar.add(Calendar.WEEK_OF_MONTH, 4);
        int secondMonth = calendar.get(Calendar.MONTH);
        return firstMonth != secondMonth;
    }

    /**
     * Draws one row per week into the first or second month container, with the second offset by
     * one month.
     */
    public void generateMonthView(Boolean firstMonth){
        LinearLayout weekList = (LinearLayout) findViewById(firstMonth ? R.id.week_list_container : R.id.week_list_container2);
        Calendar calendar = Calendar.getInstance();
        // A Sunday-first week that needs only one day in the month makes a partial first week
        // count as week 1, matching rangeDays.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.add(Calendar.MONTH, firstMonth ? 0 : 1);
        TextView month =  (TextView) findViewById(firstMonth ? R.id.month : R.id.month2);
        month.setText(CoachingDateUtils.formatDate(calendar.getTimeInMillis(), "MMMM"));
        month.setContentDescription(month.getText() + " " + calendar.get(Calendar.YEAR));
        // A 31-day month starting on a Saturday spans 6 such weeks.
        int weeks = sizeWeeksInMonth(calendar);
        for (int i = 1; i <= weeks; i++){
            View week = generateWeek(rangeDays(i, firstMonth), null, firstMonth, false);
            weekList.addView(week);
        }
    }

    /**
     * Rebuilds the time screen for one day: the month header, that day's week taken from the
     * rangeWeeks cache filled when the month grid was drawn, and the time grid.
     */
    private void generateAvailableTimesView(int day, String key, Boolean firstMonth, CalendarDay calendarDay) {
        LinearLayout availableTimesView = (LinearLayout) mainView.findViewById(R.id.coaching_available_times);
        mainView.setContentDescription("");
        TextView selectedDate = (TextView) mainView.findViewById(R.id.available_times_container_header);
        LinearLayout selectedWeek = (LinearLayout) availableTimesView.findViewById(R.id.selected_week);
        selectedWeek.removeAllViews();
        bookSessionBtn = (Button) availableTimesView.findViewById(R.id.book_session_button);
        // Stays disabled until a time is tapped, which enables it in selectTime.
        bookSessionBtn.setEnabled(false);
        TextView monthTV = (TextView) availableTimesView.findViewById(R.id.selected_month);
        monthTV.setText(CoachingDateUtils.formatDate(calendarDay.millisec, "MMMM"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // hide the week header from accessibility services
            availableTimesView.findViewById(R.id.days).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // Passing true keeps these week-strip cells out of calendarViewList and leaves
        // selectedDayView unchanged.
        selectedWeek.addView(generateWeek(getWeekFromDay(day, firstMonth), day, firstMonth, true));
        LinearLayout available_times_container =(LinearLayout) availableTimesView.findViewById(R.id.available_times_container);
        available_times_container.removeAllViews();
        int count = 0;
        LinearLayout timesInRow = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        availableTimesView.setLayoutParams(params);
        // 1 only for the first cell of a row, so that cell alone gets a left margin; with
        // timeMargin 30, the first cell's margins are 30 left and 30 right, and later cells' are 0
        // left and 30 right.
        int timesRemaining = 1;
        if (availableTimes.containsKey(key)) {
            for (String time : availableTimes.get(key)) {
                // A new row starts every third time, so 5 times give rows of 3 and 2.
                if (count % 3 == 0) { //create 3 columns
                    timesInRow = new LinearLayout(getContext());
                    params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.weight = 3;
                    timesInRow.setLayoutParams(params);
                    available_times_container.addView(timesInRow);
                    timesRemaining = 1;
                }

                View availableTime = inflater.inflate(R.layout.coaching_available_time, null, false);
                params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.setMargins(timesRemaining * timeMargin, 0, timeMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
                params.weight = 1;
                availableTime.setLayoutParams(params);
                TextView timeDetail = (TextView) availableTime.findViewById(R.id.available_time);
                timeDetail.setText(time);
                timeDetail.setOnClickListener(selectTime(time, (LinearLayout) availableTime));
                timesInRow.addView(availableTime);
                count++;
                timesRemaining = 0;
            }
        }
        // Pads the last row with invisible cells so each cell keeps a third of the width; 5 times
        // get 1 filler, making 6.
        if (count > 0 && count % 3 != 0){               //if there are remaining columns fill in with invisible ones
            while(count % 3 != 0){
                View availableTime = inflater.inflate(R.layout.coaching_available_time, null, false);
                params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.setMargins(timesRemaining * timeMargin, timeMargin, timeMargin, 0);
                params.weight = 1;
                availableTime.setLayoutParams(params);
                availableTime.setVisibility(View.INVISIBLE);
                timesInRow.addView(availableTime);
                count++;

            }
        }
        // The listener must be set through setBookSessionListener before a day is tapped for the
        // button to react.
        if (this.bookSessionBtnListener != null) {
            bookSessionBtn.setOnClickListener(bookSessionBtnListener);
        }
    }

    public void setBookSessionListener(OnClickListener onClickListener){
        this.bookSessionBtnListener = onClickListener;
    }
    /**
     * Builds the tap handler for one time cell, keeping a single selected time and recording its
     * label.
     */
    private OnClickListener selectTime(final String time , final LinearLayout availableTime){
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCoachingAnalytics.trackBookCallTimeAction();
                if( selectedTimeView != null){
                    selectedTimeView.setSelected(false);
                    ((TextView)selectedTimeView.findViewById(R.id.available_time)).setTextColor(getResources().getColor(R.color.ww000));
                }
                if(!bookSessionBtn.isEnabled()) {
                    bookSessionBtn.setEnabled(true);
                }
                selectedHour = time;
                availableTime.setSelected(true);
                TextView selectedTime = (TextView) availableTime.findViewById(R.id.available_time);
                selectedTime.setTextColor(getResources().getColor(R.color.ww500));
                selectedTimeView = availableTime;
            }
        };
    }

    /**
     * Builds one row of seven day cells; days outside the month stay in place but hidden, and
     * calendarCreation true marks the week strip shown above the time list.
     */
    private View generateWeek(List<CalendarDay> days, Integer selectedDayInWeek, Boolean firstMonth, Boolean calendarCreation) {
        View week = inflater.inflate(R.layout.coaching_calendar_week_list, null, false);
        // Only the day of the month is kept, and it is compared with CalendarDay.day.
        int today = Calendar.getInstance().get(Calendar.DATE);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, firstMonth ? 0 : 1);
        String month = CoachingDateUtils.formatDate(calendar.getTimeInMillis(), "MMMM");
        String[] dayOfWeek = DateFormatSymbols.getInstance().getWeekdays();
        LinearLayout daysOfTheWeek = (LinearLayout) week.findViewById(R.id.week_list);
        for(int i = 0; i < 7; i++){
            View weekDay = inflater.inflate(R.layout.coaching_calendar_week_day, daysOfTheWeek, false);
            CalendarTextView dayTextView = (CalendarTextView) weekDay.findViewById(R.id.day_textview);
            dayTextView.setIsSelected(false);
            dayTextView.setIsCurrentDay(CoachingDateUtils.isToday(new Date(days.get(i).millisec)));
            dayTextView.setText(String.valueOf((days.get(i)).day));
            dayTextView.setCalendarDay(days.get(i));
            // getWeekdays is indexed from 1 with Sunday at 1, so i+1 lines up with the
            // Sunday-first order of days.
            dayTextView.setContentDescription(dayOfWeek[i+1] + " " + month + " " + dayTextView.getText());
            dayTextView.setAccessibilityDelegate(customDoubleTapMsg(false));
            // Days without slots get no click handler and are drawn disabled.
            if(availableTimes.containsKey((days.get(i)).getkey())) {
                dayTextView.setOnClickListener(dayListener(days.get(i), dayTextView, firstMonth));
                if(!calendarCreation) {
                    calendarViewList.add(dayTextView);
                }
                if(firstMonth) {
                    // In the current month the cell is selected when it matches selectedDayInWeek,
                    // or, when none is given, when it is today; earlier days are disabled.
                    if (days.get(i).enabled && ((selectedDayInWeek != null && (days.get(i)).day == selectedDayInWeek) || selectedDayInWeek == null && (days.get(i)).day == today)) {
                        selectedDay(dayTextView, calendarCreation);
                    } else if (days.get(i).day < today) {
                        dayTextView.setIsDisabled();
                    }
                } else {
                    // In the next month a cell is selected only when selectedDayInWeek is given
                    // and matches.
                    if (days.get(i).enabled && (selectedDayInWeek != null && (days.get(i)).day == selectedDayInWeek)) {
                        selectedDay(dayTextView, calendarCreation);
                    } else if (days.get(i).day > today){
                        dayTextView.setIsDisabled();
                    }

                }

            } else {            //day with no availability
                dayTextView.setIsDisabled();
            }


            // INVISIBLE rather than GONE keeps the empty slot, so the seven columns stay aligned.
            weekDay.setVisibility(days.get(i).enabled ? VISIBLE : INVISIBLE);
            daysOfTheWeek.addView(weekDay);
        }
        return week;
    }

    /**
     * Gives accessibility services a spoken label for the click action: one for a selected day and
     * another for any other day.
     */
    private View.AccessibilityDelegate customDoubleTapMsg(final boolean isSelected){

        return new View.AccessibilityDelegate()
        {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info)
            {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // AccessibilityAction is only available from API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    // add the action
                    String text = "";
                    if (isSelected)
                        text = getContext().getString(R.string.book_a_time);
                    else
                        text = getContext().getString(R.string.select_and_book_a_time);
                    // Reusing the ACTION_CLICK id changes the announced label of the existing
                    // click action instead of adding a new one.
                    AccessibilityNodeInfo.AccessibilityAction action =
                            new AccessibilityNodeInfo.AccessibilityAction(
                                    AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),
                                    text );

                    info.addAction(action);
                }
            }
        };
    }

    /**
     * Only month-grid cells become selectedDayView; week-strip cells are highlighted without being
     * tracked.
     */
    private void selectedDay(CalendarTextView newSelectedDay, Boolean calendarCreation){
        if(!calendarCreation) {
            selectedDayView = newSelectedDay;
        }
        newSelectedDay.setAccessibilityDelegate(customDoubleTapMsg(true));              //Book a time when double tapped

        newSelectedDay.setIsSelected(true);
    }

    /**
     * On tap, clears the old highlight, rebuilds and shows the time screen, then marks the tapped
     * cell.
     */
    private OnClickListener dayListener(final CalendarDay calendarDay, final TextView day, final Boolean firstMonth) {
        return  new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCoachingAnalytics.trackBookCallDateAction();
                if ( selectedDayView != null) {
                    selectedDayView.setIsSelected(false);
                }
                generateAvailableTimesView(calendarDay.day, calendarDay.getkey(), firstMonth, calendarDay);
                showAvailableTimes();
                selectedDayView = (CalendarTextView) day;
                selectedDayView.setIsSelected(true);

                // Matches by isSameDay so the month-grid cell for the same date is also
                // highlighted when the tap came from the week strip.
                if(calendarViewList != null && calendarViewList.size() > 0){
                    for(CalendarTextView calendarTextView : calendarViewList){
                        if(calendarTextView.isSameDay(calendarDay)){
                            calendarTextView.setIsSelected(true);
                        } else {
                            calendarTextView.setIsSelected(false);
                        }
                    }
                }
               selectedDay = calendarDay.millisec;
            }
        };
    }

    /**
     * Lists the seven Sunday-to-Saturday days of week weekNum and records them in the month's
     * cache; days from an adjacent month are flagged not enabled. For a month starting on
     * Wednesday, week 1 begins with the previous month's Sunday.
     */
    private List<CalendarDay> rangeDays(int weekNum, Boolean firstMonth){
        List<CalendarDay> weekDays = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, firstMonth ? 0 : 1);
        int currentMonth = calendar.get(Calendar.MONTH);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.set(Calendar.WEEK_OF_MONTH, weekNum);
        HashMap<Integer, List<CalendarDay>> rangeWeeksFirstMonth = firstMonth ? rangeWeeks : rangeWeeks2;
        for(int d = 1; d <= 7; d++) {
            calendar.set(Calendar.DAY_OF_WEEK, d);
            CalendarDay day = new CalendarDay(calendar, (calendar.get(Calendar.MONTH) == currentMonth));
            if(!rangeWeeksFirstMonth.containsKey(weekNum)){
                rangeWeeksFirstMonth.put(weekNum, new ArrayList<CalendarDay>());
            }
            if(!rangeWeeksFirstMonth.get(weekNum).contains(day)){
                rangeWeeksFirstMonth.get(weekNum).add(day);
            }
            weekDays.add(day);
        }
        return weekDays;
    }

    /**
     * Finds the cached week holding the given day number; only enabled entries count, so days
     * spilling in from an adjacent month never match. Returns null when no week matches.
     */
    private List<CalendarDay> getWeekFromDay(int day, Boolean firstMonth) {
        HashMap<Integer, List<CalendarDay>> rangeWeeksFirstMonth = firstMonth ? rangeWeeks : rangeWeeks2;
        if(rangeWeeksFirstMonth != null) {
            for (List<CalendarDay> week : rangeWeeksFirstMonth.values()) {
                for (CalendarDay d : week) {
                    if (d.enabled && d.day == day) {
                        return week;
                    }
                }
            }
        }
        return null;
    }

    private int sizeWeeksInMonth(Calendar calendar){
        // Counts weeks using the first-day and minimal-days settings the caller applied to this
        // calendar.
        return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    /**
     * Sets the flag and both panels' visibility so exactly one panel shows, and the root's
     * description names the current step.
     */
    public void showCalendar(){
        isBookingACall = true;
        mainView.findViewById(R.id.coaching_calendar_view).setVisibility(VISIBLE);
        mainView.findViewById(R.id.coaching_available_times).setVisibility(GONE);
        mainView.setContentDescription(getContext().getString(R.string.select_date));
    }

    public void showAvailableTimes(){
        isBookingACall = false;
        mainView.findViewById(R.id.coaching_available_times).setVisibility(VISIBLE);
        mainView.findViewById(R.id.coaching_calendar_view).setVisibility(GONE);
        mainView.setContentDescription(getContext().getString(R.string.select_a_time));
    }

    public boolean getHasErrors(){
        return this.hasErrors;
    }

    public Boolean getIsBookingACall(){
        return this.isBookingACall;
    }

    /**
     * onNext rebuilds availableTimes, onCompleted draws the month grids and hides the loading
     * screen, and onError sets hasErrors and asks the host to show its error page.
     */
    private void getCalendar(){
        UIUtil.showLoadingFragment((FragmentActivity)this.context);
        Subscriber<com.belvarex.experts.model.Calendar> subscriber = new Subscriber<com.belvarex.experts.model.Calendar>(){
            @Override
            public void onCompleted() {
                    calendarRequestPending = false;
                    generateMonthView(true);
                    if(addOtherMonth()) {
                        mainView.findViewById(R.id.secondMonth).setVisibility(VISIBLE);
                        generateMonthView(false);
                    }
                hasErrors = false;
                showCalendar();
                UIUtil.dismissLoadingFragment((FragmentActivity) context);
            }

            @Override
            public void onError(Throwable e) {
               calendarRequestPending = false;
               hasErrors = true;
               calendarViewActions.showErrorPage();
            }

            @Override
            public void onNext(com.belvarex.experts.model.Calendar calendar) {
                // Replaced on each emission, so only the last emission's slots remain.
                availableTimes = new HashMap<>();
                for(DateTime datetime : calendar.getOtDatetimes()) {
                    String date = datetime.getDate();
                    for (String time : datetime.getTimes()) {
                        // Joining the UTC date and time before conversion lets a slot near the end
                        // of a UTC day land on a different local date, and it is filed under that
                        // local date.
                        String utcDateTime = date + "T" + time;
                        String localDateTime = CoachingDateUtils.getLocalFromUTC(utcDateTime);
                        String localDate = CoachingDateUtils.formatDate(localDateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy'-'MM'-'dd", Boolean.FALSE);
                        String localTime = CoachingDateUtils.formatDate(localDateTime,"yyyy-MM-dd'T'HH:mm:ss'Z'", "h:mm a", Boolean.FALSE);
                        if(!availableTimes.containsKey(localDate)){
                            availableTimes.put(localDate, new ArrayList<String>());
                        }
                        availableTimes.get(localDate).add(localTime);
                    }
                }
            }
        };
        // The request starts from the local midnight of today.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        long startDateMili = startDate.getTimeInMillis();
        calendarRequestPending = true;
        // Tracked so onDetachedFromWindow can unsubscribe it.
        subscribersList.add(subscriber);
        CoachingApiClient.getSharedInstance(context).getCalendar(coach_id, CoachingDateUtils.formatDate(startDateMili, "yyyy-MM-dd'T'HH:mm:ss'Z'"), null, null, null, subscriber);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On first attach the list still holds the subscriber, so a request is sent again only
        // after a detach dropped an unfinished one.
        if (calendarRequestPending && subscribersList.isEmpty()) {
            getCalendar();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SubscriberUtils.unsubscribeAll(subscribersList);
        subscribersList.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Takes the date of selectedDay and replaces its time with the parsed selectedHour; "3:30 PM"
     * sets HOUR_OF_DAY 15, MINUTE 30 and SECOND 0. Needs a day and a time to have been tapped.
     */
    public long getSelectedDayTime(){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(selectedDay);
        org.joda.time.DateTime time = CoachingDateUtils.getDateTimeFromString(selectedHour, "h:mm a");
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, time.getMinuteOfHour());
        c.set(Calendar.HOUR_OF_DAY, time.getHourOfDay());
        return c.getTimeInMillis();
    }

    /**
     * Must be implemented by the hosting context, which init casts to this type.
     */
    public interface CalendarViewActions {
        void showErrorPage();
    }

    /**
     * One day cell: its day of month, whether it lies in the displayed month, and its timestamp.
     */
    public class CalendarDay {
        public int day;
        public boolean enabled;
        public long millisec;

        public CalendarDay(Calendar calendar, Boolean enabled){
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
            this.enabled = enabled;
            this.millisec = calendar.getTimeInMillis();
        }

        /**
         * Produces the same yyyy-MM-dd key used by availableTimes.
         */
        public String getkey(){
            return CoachingDateUtils.formatDate(this.millisec, "yyyy'-'MM'-'dd");
        }
    }
}
