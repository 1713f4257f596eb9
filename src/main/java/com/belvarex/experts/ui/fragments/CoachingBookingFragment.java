/*
 * Runs the screen where a member books a phone call with a coach: a CalendarView for picking a
 * time, then a three-part phone confirmation form, then a booking request and a result dialog.
 * setUpView is called from onResume and after each step, and chooses what to show from
 * isConfirming and the calendar's state. Entering confirmation fetches the member profile, whose
 * phone prefills the form. The confirm button books the session through CoachingApiClient, then
 * fetches the coach profile to decide whether the success dialog offers another booking. Views
 * swapped out of the shared container are kept in oldState so processBackState can restore them,
 * and every network subscriber is tracked so it can be unsubscribed with the view.
 */
package com.belvarex.experts.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.BookSession;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.MemberProfile;
import com.belvarex.experts.model.Session;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.views.CalendarView;
import com.belvarex.experts.utils.CoachingDateUtils;
import com.belvarex.experts.utils.CoachingDialog;
import com.belvarex.experts.utils.SubscriberUtils;
import com.belvarex.experts.utils.Utils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class CoachingBookingFragment extends BaseFragment {

  /**
   * Coach id from the fragment arguments; passed to the calendar, the analytics calls, the booking
   * request and the coach-profile fetch.
   */
  private String mCoachId;
  /**
   * Ten-digit phone sent with the booking, set by fillPhone or storeUserPhone; editing a field to
   * an incomplete length leaves it unchanged, but the confirm button is disabled then.
   */
  private String selectedPhone;
  /**
   * True while the confirm form replaces the calendar; setUpView, setTitle and processBackState
   * all branch on it.
   */
  private Boolean isConfirming = false;
  /**
   * Set only by the success dialog's OK button and reported by isBookFinished; cleared when
   * booking another session.
   */
  private Boolean booked = false;
  private CalendarView calendarView;
  /**
   * Children of the booking container captured by saveState just before the confirm form replaces
   * them, re-added by restoreState on back.
   */
  private List<View> oldState = new ArrayList();
  private MemberProfile memberProfile;
  private CoachingAnalytics coachingAnalytics;
  private String mCoachName;
  /**
   * Each subscriber handed to CoachingApiClient is added here so onDestroyView can unsubscribe
   * them all at once.
   */
  private ArrayList<Subscriber> subscribersList = new ArrayList<Subscriber>();

  private CoachingBookingFragmentActions coachingBookingFragmentActions;

  public interface CoachingBookingFragmentActions {
    /**
     * Receives a string resource id for the title: confirm_your_booking while confirming,
     * book_a_call otherwise.
     */
    void initializeCoachingBookingFragmentView(int resourcePath);

    void goToLandingPage();

    void showErrorPage();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    coachingAnalytics = new CoachingAnalytics(getActivity());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The fragment must be created with an arguments bundle, because getArguments() is
    // dereferenced directly here.
    mCoachId = getArguments().getString("coach_id");
    mCoachName = getArguments().getString("coach_name");

    View inflatedView = inflater.inflate(R.layout.coaching_booking, container, false);

    return inflatedView;
  }

  @Override public void onResume() {
    super.onResume();
    // Rebuilding on every resume means a return while confirming fetches the member profile again
    // and inflates a fresh confirm form.
    setUpView();
  }

  @Override public void onDestroyView() {
    // Unsubscribing here ends pending API callbacks, which read getView() and would otherwise run
    // against a destroyed view; clearing the list keeps the next view from re-unsubscribing stale
    // entries.
    SubscriberUtils.unsubscribeAll(subscribersList);
    subscribersList.clear();
    super.onDestroyView();
  }

  @Override protected void trackPageName(AbstractAnalytics abstractAnalytics) {

  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host activity must implement CoachingBookingFragmentActions; a failed cast is rethrown
      // with a message naming the host class.
      coachingBookingFragmentActions = (CoachingBookingFragmentActions) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          ((Activity) context).getClass().getName() + " must implement interface "
              + CoachingBookingFragmentActions.class.getSimpleName());
    }
  }

  /**
   * Builds the confirm form only after the member profile arrives, so fillPhone can prefer the
   * profile's phone; a failure hands control to the host's error page.
   */
  private void getMemberProfile() {
    Subscriber profileSubscriber = new Subscriber<MemberProfile>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        coachingBookingFragmentActions.showErrorPage();
      }

      @Override public void onNext(MemberProfile memberProfile) {
        CoachingBookingFragment.this.memberProfile = memberProfile;
        setUpConfirmView();
      }
    };

    subscribersList.add(profileSubscriber);
    CoachingApiClient.getSharedInstance(getActivity()).getMemberProfile(profileSubscriber);
  }


  /**
   * Chooses the screen: no calendar yet, or one with errors, builds a new calendar; otherwise,
   * when not confirming, the calendar shows either its day picker or its times list, and when
   * confirming the profile fetch leads to the confirm form. For example, after the book click sets
   * isConfirming, a healthy calendar takes the last branch.
   */
  private void setUpView() {
    setTitle();

    if (calendarView != null && !calendarView.getHasErrors()) {
      if (!isConfirming && calendarView.getIsBookingACall()) {
        calendarView.showCalendar();
      } else if (!isConfirming && !calendarView.getIsBookingACall()) {
        calendarView.showAvailableTimes();
      } else {
        getMemberProfile();
      }
    } else {
      // Counted as the book-call state only when a new calendar is created, not when an existing
      // one is reshown.
      coachingAnalytics.trackBookCallState(mCoachId);

      // The container is cleared first, so after an error the new calendar replaces whatever it
      // already holds.
      NestedScrollView bookingView = (NestedScrollView) getView().findViewById(R.id.coach_booking_container);
      bookingView.removeAllViews();
      calendarView = new CalendarView(getActivity(), mCoachId, coachingAnalytics);
      bookingView.addView(calendarView);
      // The listener must be set on every new calendar, because bookNewSessionListener discards
      // the old one.
      calendarView.setBookSessionListener(bookSessionListener());
    }
  }

  /**
   * Calendar's book action: shows the loading overlay that setUpConfirmView later dismisses. It
   * saves the container's children before clearing them so back can restore the calendar, and sets
   * isConfirming before setUpView so that call takes the profile branch.
   */
  private View.OnClickListener bookSessionListener() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        UIUtil.showLoadingFragment(CoachingBookingFragment.this.getActivity());
        coachingAnalytics.trackBookCallPhoneState(mCoachId);
        coachingAnalytics.trackBookPhoneConfirmAction();
        NestedScrollView bookingView = (NestedScrollView) CoachingBookingFragment.this.getView().findViewById(R.id.coach_booking_container);
        saveState(bookingView);
        bookingView.removeAllViews();
        isConfirming = true;
        setUpView();
      }
    };
  }

  /**
   * Replaces the container's contents with the confirm layout and wires the three phone fields so
   * they behave as one number. Typing moves focus forward, deleting in an empty field moves it
   * back, and the confirm button is enabled only while the parts are 3, 3 and 4 digits long.
   */
  private void setUpConfirmView() {
    NestedScrollView bookingView = (NestedScrollView) getView().findViewById(R.id.coach_booking_container);
    bookingView.removeAllViews();
    LinearLayout confirmView =
        (LinearLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.coaching_confirm_booking, null, false);
    confirmView.setContentDescription(getResources().getString(R.string.confirm_your_number));
    confirmView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    bookingView.addView(confirmView);

    EditText phoneNumber1 = (EditText) confirmView.findViewById(R.id.first_phone_number);
    EditText phoneNumber2 = (EditText) confirmView.findViewById(R.id.second_phone_number);
    EditText phoneNumber3 = (EditText) confirmView.findViewById(R.id.third_phone_number);
    TextView checkMark = (TextView) confirmView.findViewById(R.id.check_mark);
    Button confirmButton = (Button) confirmView.findViewById(R.id.confirm);

    // Checks if user phone exists and fill in phone if it does
    if (fillPhone(phoneNumber1, phoneNumber2, phoneNumber3)) {
      // A prefilled ten-digit phone enables the button immediately, since no text change will fire
      // to do it.
      enableConfirm(confirmButton, checkMark);
    }

    phoneNumber1.addTextChangedListener(
        textWatcher(phoneNumber1, phoneNumber1, phoneNumber2, phoneNumber3, confirmButton,
            checkMark));

    // The first field gets no key listener, because backspace there has no earlier field to return
    // to.
    phoneNumber1.setOnFocusChangeListener(focusChangeListener());

    phoneNumber2.addTextChangedListener(
        textWatcher(phoneNumber2, phoneNumber1, phoneNumber2, phoneNumber3, confirmButton,
            checkMark));
    phoneNumber2.setOnKeyListener(
        keyboardListener(phoneNumber2, phoneNumber1, phoneNumber2, phoneNumber3));

    phoneNumber2.setOnFocusChangeListener(focusChangeListener());

    phoneNumber3.addTextChangedListener(
        textWatcher(phoneNumber3, phoneNumber1, phoneNumber2, phoneNumber3, confirmButton,
            checkMark));
    phoneNumber3.setOnKeyListener(
        keyboardListener(phoneNumber3, phoneNumber1, phoneNumber2, phoneNumber3));

    phoneNumber3.setOnFocusChangeListener(focusChangeListener());

    confirmView.findViewById(R.id.legal_message).setFocusable(true);

    // Dismisses the overlay shown by bookSessionListener once the form is in place.
    UIUtil.dismissLoadingFragment(getActivity());
  }

  /**
   * Picks the phone in priority order: the profile's phone, then its SMS phone, then the stored
   * phone read first. A profile value is also stored for later. It returns true only when a
   * ten-character phone was split into the fields.
   */
  private Boolean fillPhone(EditText phoneNumber1, EditText phoneNumber2, EditText phoneNumber3) {
    String thePhone = Utils.getUserPhone(getAppComponent().application());

    if (memberProfile != null) {
      if (memberProfile.getPhone() != null && !memberProfile.getPhone().isEmpty()) {
        thePhone = memberProfile.getPhone();
        storeUserPhone(thePhone);
      } else if (memberProfile.getSmsPhone() != null && !memberProfile.getSmsPhone().isEmpty()) {
        thePhone = memberProfile.getSmsPhone();
        storeUserPhone(thePhone);
      }
    }

    // For example, 1234567890 fills the fields with 123, 456 and 7890; any other length leaves the
    // fields empty and returns false.
    if (thePhone != null && !thePhone.isEmpty() && thePhone.length() == 10) {
      selectedPhone = thePhone;
      phoneNumber1.setText(thePhone.substring(0, 3));
      phoneNumber2.setText(thePhone.substring(3, 6));
      phoneNumber3.setText(thePhone.substring(6, 10));
      return true;
    }

    return false;
  }

  /**
   * mainTxt is the field this watcher is attached to; txt1 to txt3 are always the three parts in
   * order, so the same logic can serve every field.
   */
  private TextWatcher textWatcher(final EditText mainTxt, final EditText txt1, final EditText txt2,
      final EditText txt3, final Button confirm, final TextView checkMark) {
    return new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // A complete 3-3-4 number is stored at once, so selectedPhone holds the concatenated ten
        // digits before confirm is pressed.
        if (txt1.length() == 3 && txt2.length() == 3 && txt3.length() == 4) {
          enableConfirm(confirm, checkMark);
          storeUserPhone(txt1.getText().toString() + txt2.getText().toString() + txt3.getText().toString());
          UIUtil.hideKeyboard(txt1);
        } else {
          disableConfirm(confirm, checkMark);
          // Focus advances only from the field that just reached three characters, so editing the
          // third field never moves focus back.
          if (txt1.length() == 3 && mainTxt.getId() == txt1.getId()) {
            txt2.requestFocus();
            txt2.setSelection(txt2.length());
          } else if (txt2.length() == 3 && mainTxt.getId() == txt2.getId()) {
            txt3.requestFocus();
            txt3.setSelection(txt3.length());
          }
        }
      }
    };
  }

  /**
   * Places the cursor at the end of whichever field gains focus; the selection is posted so it
   * runs after the current focus change has been handled.
   */
  private View.OnFocusChangeListener focusChangeListener() {
    return new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          final EditText editextView = (EditText) v;
          editextView.post(new Runnable() {
            @Override public void run() {
              editextView.setSelection(editextView.length());
            }
          });
        }
      }
    };
  }

  /**
   * On release of the delete key in an empty second or third field, moves focus to the end of the
   * previous field so backspacing continues across parts.
   */
  private View.OnKeyListener keyboardListener(final EditText mainTxt, final EditText txt1,
      final EditText txt2, final EditText txt3) {
    return new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
          if (mainTxt.getId() == txt3.getId() && txt3.length() == 0) {
            txt2.requestFocus();
            txt2.setSelection(txt2.length());
          } else if (mainTxt.getId() == txt2.getId() && txt2.length() == 0) {
            txt1.requestFocus();
            txt1.setSelection(txt1.length());
          }
        }
        // Returning false leaves the key event to the field's normal handling, so the delete
        // itself still takes effect.
        return false;
      }
    };
  }

  private void enableConfirm(Button confirm, TextView checkMark) {
    confirm.setEnabled(true);
    // A fresh click listener is attached each time; disableConfirm removes it, so a disabled
    // button has no action attached.
    confirm.setOnClickListener(confirmListener());
    checkMark.setVisibility(View.VISIBLE);
  }

  private void disableConfirm(Button confirm, TextView checkMark) {
    confirm.setEnabled(false);
    confirm.setOnClickListener(null);
    checkMark.setVisibility(View.INVISIBLE);
  }

  /**
   * Keeps references to the current child views, not copies, so restoreState re-adds the same
   * calendar instance with its selection intact.
   */
  private void saveState(NestedScrollView bookingView) {
    int size = bookingView.getChildCount();
    oldState = new ArrayList();
    for (int i = 0; i < size; i++) {
      oldState.add(bookingView.getChildAt(i));
    }
  }

  /**
   * Assumes the container was emptied first, since the saved views must have no parent when they
   * are added.
   */
  private void restoreState(NestedScrollView bookingView) {
    for (View view : oldState) {
      bookingView.addView(view);
    }
  }

  /**
   * Persists the phone through Utils and keeps it as the one sent with the booking.
   */
  private void storeUserPhone(String phone) {
    Utils.setUserPhone(getAppComponent().application(), phone);
    selectedPhone = phone;
  }

  /**
   * Runs after a successful booking. The coach profile only decides whether the dialog offers
   * booking another session; a failed fetch still shows the dialog, without that option.
   */
  private void getCoachProfile(final long selectedDayTime) {
    Subscriber coachSubscriber = new Subscriber<CoachProfile>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        showDialog(false, selectedDayTime);
      }

      @Override public void onNext(CoachProfile coachProfile) {
        // All three must hold: the member has completed a first booking, the coach has
        // availability, and the coach is bookable by this user.
        showDialog(memberProfile.getHasCompletedFirstBooking() &&
            coachProfile.hasAvailability() && coachProfile.getBookableByUser(), selectedDayTime);
      }
    };

    subscribersList.add(coachSubscriber);
    CoachingApiClient.getSharedInstance(getActivity()).getCoachProfile(mCoachId, coachSubscriber);
  }

  /**
   * Fills two templates, the confirmed-session text and the coach-will-call text, each twice: once
   * with the short time zone name and once with a spoken offset. The spoken variants add ", "
   * after the date or time and replace minus and plus signs with words.
   */
  private void showDialog(boolean showBookAnother, long selectedDayTime) {
    String dateFormatted = CoachingDateUtils.formatDate(selectedDayTime, "EEEE, MMMM d, yyyy 'at' h:mm a");
    String timeFormatted = CoachingDateUtils.formatDate(selectedDayTime, "h:mm a");
    String tz = Calendar.getInstance().getTimeZone().getDisplayName(false, TimeZone.SHORT);
    String offset = Calendar.getInstance().getTimeZone().getDisplayName(false, TimeZone.SHORT);

    try {
      // Rewrites an "hh:mm" offset into a spoken form for accessibility
      if (offset.contains(":")) {
        Pattern p = Pattern.compile("(\\d+):(\\d+)");
        Matcher m = p.matcher(offset);
        if (m.find() && m.groupCount() > 1) {
          int firstGroup = Integer.valueOf(m.group(1));
          String secondGroup = m.group(2);
          // Worked example: an offset of GMT+05:30 becomes GMT+5 #30#, then GMT+5 30; GMT-04:00
          // becomes GMT-4 #00#, and the #00# marker is replaced by the o_clock text. The marker
          // keeps the minutes separate until they are checked for zero.
          String minOffset = String.valueOf(firstGroup) + " #$2#";
          offset = offset.replaceAll("(\\d+):(\\d+)", minOffset);

          if (Integer.valueOf(secondGroup) == 0) {
            offset = offset.replaceAll("#(\\d+)#", getString(R.string.o_clock));
          } else {
            offset = offset.replaceAll("#(\\d+)#", "$1");
          }
        }
      }
    } catch (Exception ex) {
    }

    // The template holds placeholder tokens taken from date_string, variable_string and
    // username_string, which are replaced by the date or time, the zone and the coach name.
    String sessionBooked = getString(R.string.book_session_confirmed);

    String dateMessage =
        sessionBooked.replace(getString(R.string.date_string), dateFormatted).replace(
            getString(R.string.variable_string), tz)
            .replace(getString(R.string.username_string), mCoachName);

    String offsetDate = sessionBooked.replace(getString(R.string.date_string),
        dateFormatted + ", ").replace(getString(R.string.variable_string),
        offset.replace("-", " " + getString(R.string.minus) + " ").replace("+", " " + getString(R.string.plus) + " "))
        .replace(getString(R.string.username_string), mCoachName);

    String callYou = getString(R.string.coach_will_call_you);
    String timeMessage =
        callYou.replace(getString(R.string.date_string), timeFormatted)
            .replace(getString(R.string.variable_string), tz)
            .replace(getString(R.string.username_string), mCoachName);

    String offsetTime = callYou.replace(getString(R.string.date_string),
        timeFormatted + ", ").replace(getString(R.string.variable_string),
        offset.replace("-", " " + getString(R.string.minus) + " ").replace("+", " " + getString(R.string.plus) + " "))
        .replace(getString(R.string.username_string), mCoachName);

    // Dismisses the overlay shown by confirmListener before the dialog appears.
    UIUtil.dismissLoadingFragment(getActivity());
    // With no book-another option, an empty label and a null listener are passed for the second
    // button.
    CoachingDialog.showInfoWithAccessibility(getContext(), dateMessage, offsetDate, timeMessage, offsetTime, showBookAnother ? getString(R.string.book_new_session) : "", okListener(),
        showBookAnother ? bookNewSessionListener() : null);
  }

  /**
   * Books the time currently selected in calendarView with selectedPhone. A success continues to
   * getCoachProfile and the dialog; a failure dismisses the overlay and shows an alert.
   */
  private View.OnClickListener confirmListener() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        UIUtil.showLoadingFragment(CoachingBookingFragment.this.getActivity());
        final long selectedDayTime = calendarView.getSelectedDayTime();
        coachingAnalytics.trackBookCallBookAction(
            CoachingDateUtils.formatDate(selectedDayTime, "MM'/'dd"),
            CoachingDateUtils.formatDate(selectedDayTime, "h:mma"));
        Session session = new Session();
        session.setCoachId(mCoachId);
        session.setPhone(selectedPhone);
        // The local time is formatted with a literal Z suffix and handed to getUTCFromLocal to
        // produce the start sent to the API.
        session.setStart(CoachingDateUtils.getUTCFromLocal(
            CoachingDateUtils.formatDate(selectedDayTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")));

        Subscriber sessionSubscriber = new Subscriber<BookSession>() {
          @Override public void onCompleted() {
            // Success is acted on here rather than in onNext, so the dialog follows only a stream
            // that ended without error.
            getCoachProfile(selectedDayTime);
          }

          @Override public void onError(Throwable e) {
            UIUtil.dismissLoadingFragment(CoachingBookingFragment.this.getActivity());

            if (e instanceof HttpException) {
              // Uses retrofit's HttpException to read the status code and error body of the failed
              // response.
              Response response = ((HttpException) e).response();

              // Only a 500 is examined for a backend message; other statuses show the default
              // network error. A backend message appears only when is_generic
              // is false and the message is not empty; otherwise the default network error is
              // used.
              if (response.code() == 500) {
                // Error sent by backend with the network error message
                try {
                  // Reads the raw error body as JSON; a missing body or malformed JSON falls into
                  // the catch below.
                  JSONObject jsonBody = new JSONObject(response.errorBody().string());

                  if (jsonBody.has("is_generic") && !jsonBody.getBoolean("is_generic") &&
                      jsonBody.has("message") && !jsonBody.getString("message").isEmpty()) {
                    UIUtil.alert(getContext(), jsonBody.getString("message"));
                  } else {
                    // Generic backend error: show the default network error
                    UIUtil.alert(getContext(),
                        CoachingBookingFragment.this.getString(R.string.networkError),
                        CoachingBookingFragment.this.getString(R.string.networkErrorMessage));
                  }
                } catch (Exception ex) {
                  // Unknown error from app server
                  UIUtil.alert(getContext(),
                      CoachingBookingFragment.this.getString(R.string.networkError),
                      CoachingBookingFragment.this.getString(R.string.networkErrorMessage));
                }
              } else {
                UIUtil.alert(getContext(),
                    CoachingBookingFragment.this.getString(R.string.networkError),
                    CoachingBookingFragment.this.getString(R.string.networkErrorMessage));
              }
            } else {
              // Unknown error from API object
              UIUtil.alert(getContext(), CoachingBookingFragment.this.getString(R.string.networkError),
                  CoachingBookingFragment.this.getString(R.string.networkErrorMessage));
            }
          }

          // The booking result itself is not used; only completion or failure matters.
          @Override public void onNext(BookSession bookSession) {
          }
        };

        subscribersList.add(sessionSubscriber);
        CoachingApiClient.getSharedInstance(CoachingBookingFragment.this.getActivity())
            .bookSession(session, sessionSubscriber);
      }
    };
  }

  /**
   * Closes the success dialog, marks the booking finished for isBookFinished, and hands navigation
   * to the host.
   */
  private DialogInterface.OnClickListener okListener() {
    return new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int id) {
        coachingAnalytics.trackBookConfirmOKAction();
        booked = true;
        dialog.dismiss();
        coachingBookingFragmentActions.goToLandingPage();
      }
    };
  }

  /**
   * Resets all booking state so setUpView builds a fresh calendar and a later confirm fetches the
   * member profile again.
   */
  private DialogInterface.OnClickListener bookNewSessionListener() {
    return new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int id) {
        coachingAnalytics.trackBookAnotherSessionAction();
        // Reload everything and call api methods
        calendarView = null;
        isConfirming = false;
        booked = false;
        oldState = new ArrayList();
        memberProfile = null;
        dialog.dismiss();
        ((NestedScrollView) CoachingBookingFragment.this.getView().findViewById(R.id.coach_booking_container)).removeAllViews();

        setUpView();
      }
    };
  }

  private void setTitle() {
    // The title follows isConfirming, so it must be called again whenever that flag changes, as
    // processBackState does.
    coachingBookingFragmentActions.initializeCoachingBookingFragmentView(isConfirming ? R.string.confirm_your_booking : R.string.book_a_call);
  }

  /**
   * Requires a calendar, which exists once the first onResume has run setUpView.
   */
  public Boolean isBookACall() {
    return calendarView.getIsBookingACall();
  }

  public Boolean isBookFinished() {
    return booked;
  }

  /**
   * Steps back one screen inside the flow: from the confirm form to the restored times list, or
   * from the times list to the day picker. When the calendar is in its booking-a-call state it
   * does nothing.
   */
  public void processBackState() {
    UIUtil.hideKeyboard(getView());
    if (!calendarView.getIsBookingACall()) {
      if (isConfirming) {
        isConfirming = false;
        setTitle();
        NestedScrollView bookingView = (NestedScrollView) CoachingBookingFragment.this.getView().findViewById(R.id.coach_booking_container);
        bookingView.removeAllViews();
        restoreState(bookingView);
        // The restored calendar is told to show its times list again, the state it was in when
        // book was pressed.
        calendarView.showAvailableTimes();
      } else {
        calendarView.showCalendar();
      }
    }
  }
}
