/*
 * Drives the personal-information step of profile onboarding. It keeps a local copy of the user
 * and maps birthday, gender, nursing, unit system, height, weight and weight focus into observable
 * strings and visibility flags for data binding. Each click handler asks the attached view to show
 * a picker. Each matching callback stores the picked value on the copied user and refreshes only
 * the fields it affects. The view must be attached before any update runs, because every update
 * reads strings through the view's context. On Next, the user is saved and a navigation index is
 * pushed to the shared navigator.
 */
package com.belvarex.onboarding.profile.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.belvarex.foundation.util.StringUtil.isEmpty;
import static com.belvarex.onboarding.profile.HeightWeightUtil.convertCmToFeetInches;
import static com.belvarex.onboarding.profile.HeightWeightUtil.convertInchesToCm;
import static com.belvarex.onboarding.profile.HeightWeightUtil.convertToKg;
import static com.belvarex.onboarding.profile.HeightWeightUtil.convertToLbs;
import static com.belvarex.onboarding.profile.HeightWeightUtil.convertToStones;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setBirthDate;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setGender;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setHeight;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setNursingMother;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setPreferredHeightWeightUnits;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setWeight;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setWeightLossMode;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setWeightUnits;
import static java.lang.String.format;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.Gender;
import com.belvarex.foundation.auth.user.model.NursingOption;
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.auth.user.model.WeightLossMode;
import com.belvarex.foundation.auth.user.model.WeightUnits;
import com.belvarex.foundation.localization.LocaleExtensionsKt;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.di.ProfileNetworkComponent;
import com.belvarex.onboarding.profile.HeightWeightUtil.FtIn;
import com.belvarex.onboarding.profile.contracts.PersonalInformationContract;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;
import com.belvarex.onboarding.profile.ui.fragments.PersonalInformationFragment;
import com.belvarex.weight.common.UserExtensionsKt;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxCompletableKt;

import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class PersonalInformationViewModel implements ProfileViewContracts.PersonalInfoViewModel {
  private static final String STONES_SYMBOL = "st";

  /**
   * Visibility of the unit-system row; it is VISIBLE only for the locales accepted by
   * shouldUnitsPickerBeVisible.
   */
  public ObservableInt isUnitSelectionVisible = new ObservableInt(GONE);
  public ObservableInt isNursingVisible = new ObservableInt(GONE);
  public ObservableField<String> birthDate = new ObservableField<>("");
  public ObservableField<String> birthDateDescription = new ObservableField<>("");
  public ObservableField<String> genderValue = new ObservableField<>("");
  public ObservableField<String> nursingValue = new ObservableField<>("");
  public ObservableField<String> unitValue = new ObservableField<>("");
  public ObservableField<String> heightValue = new ObservableField<>("");
  public ObservableField<String> heightHint = new ObservableField<>("ft in");
  public ObservableField<String> heightDescription = new ObservableField<>("");
  public ObservableField<String> weightValue = new ObservableField<>("");
  public ObservableField<String> weightHint = new ObservableField<>("lbs");

  public ObservableField<String> weightFocusValue = new ObservableField<>("");
  /**
   * Stays GONE while BMI is ineligible, including while height or weight is still zero.
   */
  public ObservableInt isWeightFocusVisible = new ObservableInt(GONE);
  /**
   * True once the weight focus counts as chosen, either by the user or by being forced to
   * MAINTENANCE; while false, the focus row shows no value.
   */
  private boolean userSetWeightLossMode = false;

  private PublishSubject<Integer> navigator;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();
  private PersonalInformationContract.View view;
  private UserManager userManager;
  private User user;
  private Locale locale;
  /**
   * Starts false, so a nursing value already stored on the user is not shown until an option is
   * picked in this session.
   */
  private boolean nursingOptionSelected;

  public PersonalInformationViewModel(UserManager userManager, Locale locale) {
    this.userManager = userManager;
    // Blocks the calling thread until the user loads; every later edit works on this copy until
    // onNextClicked saves it.
    user = userManager.getUser().blockingGet();
    this.locale = locale;
  }


  public void attachView(PersonalInformationFragment view) {
    this.view = view;
    // Injection happens before updateUI, and updateUI needs the view assigned just above for its
    // context lookups.
    ProfileNetworkComponent.Module.getComponent(view.getActivity()).inject(this);
    updateUI();
  }

  private void updateUI() {
    updateBirthday();
    updateGender();
    updateNursingOption(user.getNursingMother());
    updateUnitsSystem();
    updateHeight();
    updateWeight();
    updateWeightFocus();
  }

  /**
   * Enables Next only when birthday, height, weight, unit and gender are all non-empty. A male
   * gender label then suffices; any other gender label also needs a nursing value.
   */
  public static void setNext(Button view, String birthday, String height, String weight,
      String unit, String gender, String nursing) {
    if (isEmpty(birthday) || isEmpty(height) || isEmpty(weight) || isEmpty(unit) || isEmpty(gender)) {
      view.setEnabled(false);
    } else if (gender.equals(view.getContext().getString(R.string.male))) {
      view.setEnabled(true);
    } else {
      view.setEnabled(!isEmpty(nursing));
    }
  }

  @Override public void onBirthdaySelected(@NonNull Date date) {
    user = setBirthDate(user, date);
    updateBirthday();
  }

  private void updateBirthday() {
    // The date is formatted in the device default locale, not the injected locale, so it follows
    // the system language.
    DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
    if (user.getBirthDate() != null) {
      birthDate.set(format.format(user.getBirthDate().toDate()));
      birthDateDescription.set(birthDate.get());
    } else {
      // Without a birth date, only the description is set, and birthDate keeps its empty value,
      // which keeps setNext disabled.
      birthDateDescription.set(view.getContext().getString(R.string.profile_birthday_description));
    }
  }

  public void onBirthdayClicked(View view) {
    Calendar calendar;
    calendar = Calendar.getInstance();
    // With no stored birth date, the dialog opens on 1 January eighteen years back, which matches
    // the under-18 cutoff in ineligibleAge; the hour is not cleared.
    if(user.getBirthDate() == null) {
      calendar.add(calendar.YEAR, -18);
      calendar.set(calendar.DAY_OF_YEAR, 1);
      calendar.clear(calendar.MINUTE);
      calendar.clear(calendar.SECOND);
      calendar.clear(calendar.MILLISECOND);
    } else {
      calendar.setTime(user.getBirthDate().toDate());
    }
    this.view.showBirthdayDialogView(calendar);
  }

  public void onHeightClicked(View view) {
    boolean usImperial = user.getPreferredHeightWeightUnits() == PreferredHeightWeightUnits.IMPERIAL;
    // Height is stored in centimetres. The imperial default is 64 inches (4 * 16) converted to cm,
    // the metric default is 165, and a stored positive height overrides both.
    double defaultValue = usImperial ? convertInchesToCm(4 * 16) : 165;
    defaultValue = user.getHeight() > 0 ? user.getHeight() : defaultValue;
    this.view.showHeightPicker((int) defaultValue,
        usImperial ? PreferredHeightWeightUnits.IMPERIAL : PreferredHeightWeightUnits.METRIC, shouldUnitsPickerBeVisible());
  }

  private boolean shouldUnitsPickerBeVisible() {
    // Only the UK, Canada and Canada-French locales get a unit choice; every other locale keeps
    // whatever unit system the user already has.
    return Locale.UK.equals(locale) || Locale.CANADA.equals(locale) || Locale.CANADA_FRENCH.equals(locale);
  }

  @Override public void onImperialHeightSelected(int height) {
    // The picker reports imperial height in total inches; it is converted to centimetres and
    // truncated to int, so metric and imperial share one storage path.
    onMetricHeightSelected((int) convertInchesToCm(height));
  }

  @Override public void onMetricHeightSelected(int height) {
    user = setHeight(user, height);
    updateHeight();
    // Weight focus depends on BMI, so any height change re-evaluates it.
    updateWeightFocus();
  }

  private void updateHeight() {
    String hint;
    PreferredHeightWeightUnits units = user.getPreferredHeightWeightUnits();
    if (units != PreferredHeightWeightUnits.METRIC) {
      // Non-metric hints join the large and small units, such as feet then inches, while metric
      // shows only the small unit.
      hint = format(Locale.getDefault(), "%s %s", units.getHeightLargeUnits().toString(),
          units.getHeightSmallUnits().toString());
    } else {
      hint = units.getHeightSmallUnits().toString();
    }
    heightHint.set(hint);
    // The generic row description is set first and is replaced by the formatted value only when
    // the height is positive.
    heightDescription.set(view.getContext().getString(R.string.height_row_description));
    float height = user.getHeight();
    if (height > 0) {
      String value;
      if (units == PreferredHeightWeightUnits.METRIC) {
        // Metric shows whole centimetres, for example 170.4 becomes "170" plus the unit; other
        // systems show feet and inches from convertCmToFeetInches.
        value = format(Locale.getDefault(), "%.0f %s", height, units.getHeightSmallUnits().toString());
      } else {
        FtIn footAndInches = convertCmToFeetInches(height);
        value = format(Locale.getDefault(), "%d %s %d %s", footAndInches.ft, units.getHeightLargeUnits().toString(),
            footAndInches.in, units.getHeightSmallUnits().toString());
      }
      heightValue.set(value);
      heightDescription.set(value);
    }
  }

  @Override public void onUnitSystemSelected(@NonNull PreferredHeightWeightUnits unitSystem) {
    user = setPreferredHeightWeightUnits(user, unitSystem);
    updateUnitsSystem();
  }

  private void updateUnitsSystem() {
    isUnitSelectionVisible.set(shouldUnitsPickerBeVisible() ? VISIBLE : GONE);
    // Height and weight strings are only re-rendered here when the unit row is visible, since only
    // then can the unit system change.
    if (shouldUnitsPickerBeVisible()) {
      unitValue.set(view.getContext().getString(user.getPreferredHeightWeightUnits() == PreferredHeightWeightUnits.IMPERIAL
          ? R.string.imperial : R.string.metric));
      updateHeight();
      updateWeight();
    }
  }

  public void onGenderClicked(View view) {
    Gender gender = user.getGender();
    // An unknown gender preselects Female in the picker.
    if (gender instanceof Gender.Unknown) {
      gender = Gender.Female.INSTANCE;
    }
    this.view.showGenderPicker(gender);
  }

  @Override public void onGenderSelected(@NonNull Gender gender) {
    user = setGender(user, gender);
    if (!(gender instanceof Gender.Female)) {
      // Any non-female choice clears the nursing status, so it never outlives a gender switch.
      user = setNursingMother(user, null);
    }
    updateGender();
  }

  private void updateGender() {
    Gender gender = user.getGender();
    // For an unknown gender, genderValue keeps its previous text and only the nursing row is
    // hidden.
    if (gender instanceof Gender.Unknown) {
      isNursingVisible.set(GONE);
    } else {
      isNursingVisible.set(gender instanceof Gender.Female ? VISIBLE : GONE);
      if (gender instanceof Gender.Female) {
        genderValue.set(view.getContext().getString(R.string.female));
      } else {
        genderValue.set(view.getContext().getString(R.string.male));
        nursingValue.set("");
      }
    }
  }

  @Override public void onWeightSelected(@Nullable String weight, @Nullable String lbsWeight) {
    double totalWeight = getTotalWeight(weight, lbsWeight);
    user = setWeight(user, (float) totalWeight);
    // The stored unit is reset to match the preferred system (with the device locale), so the
    // number from getTotalWeight is read in that unit; in UK imperial that number is in stones.
    user = setWeightUnits(user, user.getPreferredHeightWeightUnits(), Locale.getDefault());
    updateWeight();
    updateWeightFocus();
  }

  public void onWeightClicked(View view) {
    // A zero or negative weight is treated as unset, so the picker opens empty.
    showWeightPicker(user.getWeight() > 0 ? user.getWeight() : null, user.getWeightUnits());
  }

  private void updateWeight() {
    // The hint follows the stored unit, while the value is converted to the preferred system's
    // display unit.
    weightHint.set(user.getWeightUnits().toString());
    float weight = user.getWeight();
    if (weight > 0) {
      String value = formatWeight(weight, user.getWeightUnits());
      weightValue.set(value);
    }
  }

  @Override public void onWeightFocusSelected(@NonNull WeightLossMode weightFocus) {
    user = setWeightLossMode(user, weightFocus);
    userSetWeightLossMode = true;
    updateWeightFocus();
  }

  public void onWeightFocusClicked(View view) {
    WeightLossMode currentFocus = user.getWeightLossMode();
    this.view.showWeightFocusPicker(currentFocus);
  }

  private void updateWeightFocus() {
    // Ineligible BMI hides the row and forces MAINTENANCE. It also marks the mode as chosen, so
    // the healthy-habits label is kept ready.
    if(ineligibleBmi()) {
      isWeightFocusVisible.set(GONE);
      user = setWeightLossMode(user, WeightLossMode.MAINTENANCE);
      userSetWeightLossMode = true;
    } else {
      // When the row goes from hidden to shown, for example once valid height and weight first
      // appear, the forced choice is discarded and the user must pick a focus.
      if(isWeightFocusVisible.get() != VISIBLE) {
        userSetWeightLossMode = false;
      }
      isWeightFocusVisible.set(VISIBLE);
    }
    WeightLossMode weightFocus = user.getWeightLossMode();
    if(userSetWeightLossMode) {
      // Only LOSE shows the weight-loss label; every other mode shows the healthy-habits label.
      if(weightFocus == WeightLossMode.LOSE) {
        weightFocusValue.set(view.getContext().getString(R.string.weight_focus_weight_loss));
      } else {
        weightFocusValue.set(view.getContext().getString(R.string.weight_focus_healthy_habits));
      }
    } else {
      // A null value lets the bound view show its empty state rather than stale text.
      weightFocusValue.set(null);
    }
  }

  public void onNursingClicked(View view) {
    NursingOption nursingOption = user.getNursingMother();
    this.view.showNursingOptionPicker(nursingOption);
  }

  @Override public void onNursingOptionSelected(@Nullable NursingOption nursingOption) {
    user = setNursingMother(user, nursingOption);
    nursingOptionSelected = true;
    updateNursingOption(nursingOption);
  }

  private void updateNursingOption(@Nullable NursingOption nursingOption) {
    Gender gender = user.getGender();
    // The label is written only for a female user who has picked an option here. A null option
    // means not breastfeeding, WITH_SOLIDS means not exclusively, and anything else means
    // breastfeeding.
    if (!(gender instanceof Gender.Unknown) && gender instanceof Gender.Female && nursingOptionSelected) {
      String value;
      if (nursingOption == null) {
        value = view.getContext().getString(R.string.not_breastfeeding);
      } else if (nursingOption == NursingOption.WITH_SOLIDS) {
        value = view.getContext().getString(R.string.not_breastfeeding_exclusively);
      } else {
        value = view.getContext().getString(R.string.breastfeeding);
      }
      nursingValue.set(value);
    }
  }

  private void showWeightPicker(@Nullable Number stWeight, WeightUnits weightUnits) {
    String defaultValue;
    String defaultPoundValue = null;

    PreferredHeightWeightUnits units = user.getPreferredHeightWeightUnits();

    WeightUnits mainUnit = units.getWeightUnits(locale);
    WeightUnits unit = null;

    // UK imperial uses a two-part picker, stones as the main unit and pounds as the secondary,
    // with an empty pounds default when no weight exists.
    if (isUkImperial()) {
      mainUnit = WeightUnits.STONES;
      unit = WeightUnits.LBS;
      defaultPoundValue = "";
    }

    if (stWeight != null) {
      DecimalFormat format = getDecimalFormat();

      if (units == PreferredHeightWeightUnits.IMPERIAL) {
        if (Locale.UK.equals(locale)) {
          // For UK, the whole stones go in the main field and the fractional part, converted to
          // pounds, goes in the secondary field; for example, 10.5 st becomes "10" and the pounds
          // for 0.5 st.
          double convertedWeight = convertToStones(stWeight.doubleValue(), weightUnits);
          defaultValue = String.valueOf((int) convertedWeight);
          defaultPoundValue = format.format(stonesFractionalPartInLbs(convertedWeight));
        } else {
          // Other imperial locales get one pounds field, and metric gets kilograms, each converted
          // from whatever unit the weight is stored in.
          defaultValue = format.format(convertToLbs(stWeight.doubleValue(), weightUnits));
        }
      } else {
        defaultValue = format.format(convertToKg(stWeight.doubleValue(), weightUnits));
      }

    } else {
      defaultValue = "";
    }

    this.view.showWeightPicker(defaultValue, mainUnit, defaultPoundValue, unit);
  }

  private double stonesFractionalPartInLbs(double stWeight) {
    // The int cast truncates toward zero, so for positive weights this keeps only the fraction,
    // for example 10.5 gives 0.5 stone.
    double fractionalWeight = stWeight - (int) stWeight;
    return convertToLbs(fractionalWeight, WeightUnits.STONES);
  }

  private DecimalFormat getDecimalFormat() {
    // Uses the injected locale's separators with at most two decimals and no grouping, for example
    // 72.456 formats as "72.46", or "72,46" where the decimal separator is a comma.
    DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(locale);
    format.setDecimalFormatSymbols(LocaleExtensionsKt.getDecimalFormatSymbols(locale));
    format.applyPattern("###.##");
    format.setMaximumFractionDigits(2);
    return format;
  }

  /**
   * Parses with the same locale format used for display, so input must use that locale's decimal
   * separator.
   */
  private double parseDouble(String textValue) {
    double value = 0;
    if (!isEmpty(textValue)) {
      DecimalFormat format = getDecimalFormat();
      try {
        value = format.parse(textValue).doubleValue();
      } catch (ParseException e) {
        // An unparsable value is logged and yields 0, the same result as empty input.
        Timber.e(e);
      }
    }
    return value;
  }

  private double getTotalWeight(@Nullable String stWeight, @Nullable String pounds) {
    double mainWeight = parseDouble(stWeight);
    // Pounds are added only in UK imperial. For example, "10" and "7" give 10 plus 7 lbs converted
    // to stones, and the total is stored in stones.
    if (isUkImperial() && !isEmpty(pounds)) {
      double poundsWeight = parseDouble(pounds);
      mainWeight = mainWeight + convertToStones(poundsWeight, WeightUnits.LBS);
    }
    return mainWeight;
  }

  private boolean isUkImperial() {
    return user.getPreferredHeightWeightUnits() == PreferredHeightWeightUnits.IMPERIAL && Locale.UK.equals(locale);
  }

  private String formatWeight(double weight, WeightUnits weightUnits) {
    PreferredHeightWeightUnits preferredHeightWeightUnits = user.getPreferredHeightWeightUnits();
    String weightString;
    DecimalFormat decimalFormat = getDecimalFormat();
    if (preferredHeightWeightUnits == PreferredHeightWeightUnits.METRIC) {
      double result = convertToKg(weight, weightUnits);
      weightString =
          decimalFormat.format(result) + " " + preferredHeightWeightUnits.getWeightUnits(locale).toString();
    } else {
      if (Locale.UK.equals(locale)) {
        double result = convertToStones(weight, weightUnits);
        // UK output reads as whole stones, then the remaining pounds, for example "10 st 7 lbs".
        weightString =
            String.format(locale, "%d %s ", (int) result, STONES_SYMBOL) +
                decimalFormat.format(stonesFractionalPartInLbs(result)) + " " + WeightUnits.LBS.toString();
      } else {
        double result = convertToLbs(weight, weightUnits);
        weightString = decimalFormat.format(result) + " " + preferredHeightWeightUnits.getWeightUnits(locale).toString();
      }
    }
    return weightString;
  }

  public void onNextClicked(View view) {
    // The user is saved synchronously before any eligibility check, so it is stored even when the
    // age or BMI error follows.
    RxCompletableKt.rxCompletable(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> userManager.updateUser(user, continuation)).blockingAwait();
    // Under 18 goes to the age error and emits no navigation event. Otherwise, an ineligible BMI
    // shows the BMI error and the navigation event is still emitted.
    if(ineligibleAge()) {
      this.view.goToAgeError();
    } else {
      if(ineligibleBmi()) {
        this.view.goToBmiError();
      }
      // The navigator is set through attachNavigator, which must run before Next is pressed.
      navigator.onNext(ProfileViewModel.ProfileFragment.PERSONAL_INFORMATION_FRAGMENT_ID.ordinal());
    }
  }

  private boolean ineligibleBmi() {
    // A missing height or weight counts as ineligible, as does a weight outside the healthy BMI
    // range for the stored height.
    return user.getHeight() <= 0 || user.getWeight() <= 0 || !UserExtensionsKt.isWeightInHealthyBmiRange(user, user.getWeight(), user.getWeightUnits());
  }

  private boolean ineligibleAge() {
    // Users turning 18 later this year fail this check, because only the completed years count.
    return user.getAge().getYears() < 18;
  }

  public void onUnitClicked(View view) {
    this.view.showUnitSelectionPicker(user.getPreferredHeightWeightUnits());
  }

  public void attachNavigator(PublishSubject<Integer> navigator) {
    this.navigator = navigator;
  }

  public void detachView() {
    compositeSubscription.unsubscribe();
  }
}
