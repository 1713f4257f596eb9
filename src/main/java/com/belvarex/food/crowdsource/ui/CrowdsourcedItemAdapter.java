/*
 * Backs an expandable list with one group per crowdsourced food and a single nutrition child per
 * group. Every group and child view reads the food's default portion. The child view has two
 * buttons. Report opens a dialog that posts a Report, and its submit button stays disabled until a
 * reason is checked. Use posts a select activity and creates a scanned food at the same time. Once
 * the scanned food is created, the loading indicator is dismissed and the food detail screen
 * opens. Each network call subscribes an Rx Subscriber that handles its result on the Android main
 * thread.
 */
package com.belvarex.food.crowdsource.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvarex.food.FoodConstants;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.requests.Request;
import com.belvarex.food.common.requests.TrackItemRequestFactory;
import com.belvarex.food.common.util.PortionUtil;
import com.belvarex.food.crowdsource.model.Report;
import com.belvarex.food.foods.FoodDetailActivity;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.Nutrition;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.CollectionUtil;
import com.belvarex.foundation.util.FieldsFiller;
import com.belvarex.foundation.util.MapBuilder;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class CrowdsourcedItemAdapter extends BaseExpandableListAdapter {

    /**
     * Owning activity; it supplies the inflater, the list view, the injected managerFoods,
     * analytics and the barcode.
     */
    private CrowdsourcedListActivity crowdsourcedListActivity;
    private final List<Food> foodItems;
    private String barcode;
    /**
     * Starts at 0 and is updated on each expansion, so at most one group stays expanded after a
     * new group opens.
     */
    private int lastExpandedGroupPosition;

    public CrowdsourcedItemAdapter(CrowdsourcedListActivity crowdsourcedListActivity, List<Food> item, String barcode) {
        this.crowdsourcedListActivity = crowdsourcedListActivity;
        foodItems = item;
        this.barcode = barcode;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Expanding group 2 while group 0 is open collapses 0 first, then records 2.
        if (groupPosition != lastExpandedGroupPosition) {
            crowdsourcedListActivity.getScannedListView().collapseGroup(lastExpandedGroupPosition);
        }

        super.onGroupExpanded(groupPosition);
        lastExpandedGroupPosition = groupPosition;
    }

    @Override
    public int getGroupCount() {
        return foodItems.size();
    }

    @Override
    public Food getGroup(int groupPosition) {
        return foodItems.get(groupPosition);
    }

    /**
     * childPosition is not used. Each group has one child, the portion CollectionUtil.filterFirst
     * picks with isDefault.
     */
    @Override
    public Portion getChild(int groupPosition, int childPosition) {
        //noinspection Convert2MethodRef
        return CollectionUtil.filterFirst(getGroup(groupPosition).portions(), portion -> portion.isDefault());
    }

    /**
     * Ids come from the Food's hashCode, which goes with hasStableIds returning true.
     */
    @Override
    public long getGroupId(final int groupPosition) {
        return getGroup(groupPosition).hashCode();
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return getChild(groupPosition, childPosition).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = crowdsourcedListActivity.getLayoutInflater().inflate(R.layout.item_crowdsourced_parent, parent, false);
        }

        // Activated state follows expansion so the background drawable can style the open row.
        view.setBackgroundResource(R.drawable.crowdsourced_list_item_background);
        view.setActivated(isExpanded);

        Food food = getGroup(groupPosition);
        // Any child position works, since getChild ignores it; this reads the default portion for
        // serving text and points.
        Portion portion = getChild(groupPosition, -1);

        getTextView(view, R.id.title).setText(food.name());

        getTextView(view, R.id.description).setText(
                portion.displayServingDesc(crowdsourcedListActivity, portion.size().floatValue())
        );

        TextView createdBy = getTextView(view, R.id.name);
        createdBy.setText(crowdsourcedListActivity.getString(R.string.created_by,
                food.memberDisplayName()));
        // The creator's name shows only while the group is expanded.
        UIUtil.setHidden(createdBy, !isExpanded);

        PointsCoin coin = view.findViewById(R.id.coin);
        coin.setType(0);
        // Points shown on the coin come from the default portion, not from the food as a whole.
        coin.updatePoints(String.valueOf(portion.points()));

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //Only one child for the nutrition facts
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = crowdsourcedListActivity.getLayoutInflater().inflate(R.layout.item_crowdsourced_child, parent, false);
        }
        final Nutrition nutrition = getChild(groupPosition, childPosition).nutrition();

        // In Australasia the label says kilojoules, and the value below is passed through
        // PortionUtil.convertToKilojoulesIfNeeded.
        if (RegionUtil.isAustralasia()) {
            getTextView(view, R.id.calories_label).setText(R.string.nutrition_kilojoules);
        }
        // A null calorie value stays null, so the filler is given no value instead of a converted
        // zero.
        Float calorieValue = nutrition.calories() != null ?
                Float.valueOf(PortionUtil.convertToKilojoulesIfNeeded(nutrition.calories().floatValue())) : null;
        // Every field except calories gets the grams abbreviation as postfix; calories uses
        // fillNoPostfix.
        FieldsFiller filler = new FieldsFiller(getString(R.string.gramsAbbr));
        filler.fillNoPostfix(getTextView(view, R.id.calories_value), calorieValue);
        filler.fill(getTextView(view, R.id.fat_value), nutrition.fat());
        filler.fill(getTextView(view, R.id.saturated_fat_value), nutrition.saturatedFat());
        filler.fill(getTextView(view, R.id.carbs_value), nutrition.carbs());
        filler.fill(getTextView(view, R.id.sugar_value), nutrition.sugar());
        filler.fill(getTextView(view, R.id.fiber_value), nutrition.fiber());
        filler.fill(getTextView(view, R.id.protein_value), nutrition.protein());

        // In recipe-ingredient mode the use button is relabelled to add the food as an ingredient.
        if (crowdsourcedListActivity.isAddIngredient()) {
            getTextView(view, R.id.use_item).setText(getString(R.string.add_recipe_ingredient));
        }

        // Report flow: build one radio option per Report.Type, track the screen, show the dialog,
        // then keep submit disabled until a reason is checked.
        view.findViewById(R.id.report_item).setOnClickListener(cellView -> {
            @SuppressLint("InflateParams")
            ViewGroup reportView = (ViewGroup) crowdsourcedListActivity.getLayoutInflater()
                    .inflate(R.layout.dialog_report_item, null);
            RadioGroup reportRadioGroup = (RadioGroup) reportView.findViewById(android.R.id.list);
            EditText comments = (EditText) reportView.findViewById(R.id.comments);

            for (Report.Type type : Report.Type.values()) {
                RadioButton button = (RadioButton) crowdsourcedListActivity.getLayoutInflater()
                        .inflate(R.layout.dialog_report_item_option, reportView, false);
                button.setText(type.toDisplayString(cellView.getContext()));
                // The tag carries the enum value so getSelectedReportType can read it back from
                // the checked button.
                button.setTag(type);
                reportRadioGroup.addView(button);
            }
            crowdsourcedListActivity.analytics.trackState("crowdsourcing:reportfood",
                    "upc", crowdsourcedListActivity.getBarcodeFromIntent());
            AlertDialog alertDialog = new AlertDialog.Builder(cellView.getContext(), R.style.WWDialogCustom)
                    .setView(reportView)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.report_submit,
                            (dialog, which) -> submitReport(getGroup(groupPosition),
                                    reportRadioGroup, comments))
                    .show();

            // The button exists only after show(), which is why it is fetched and disabled after
            // the dialog is shown.
            Button submitBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

            submitBtn.setEnabled(false);
            reportRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                boolean canSubmit = canSubmitReport(group);
                submitBtn.setEnabled(canSubmit);
            });
            // Comment text does not affect whether a report can be sent; each change only re-runs
            // the radio-group check.
            comments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    //empty implementation
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    //empty implementation
                }

                @Override
                public void afterTextChanged(Editable s) {
                    submitBtn.setEnabled(canSubmitReport(reportRadioGroup));
                }
            });
        });

        // Both requests start at once. Only createScannedFood dismisses the loading fragment, and
        // only it opens the detail screen.
        view.findViewById(R.id.use_item).setOnClickListener(v -> {
            UIUtil.showLoadingFragment(crowdsourcedListActivity);
            Food food = getGroup(groupPosition);
            selectCrowdsourcedFood(food);
            createScannedFood(food);
        });

        return view;
    }

    private String getString(int resId) {
        return crowdsourcedListActivity.getString(resId);
    }

    private TextView getTextView(View parent, int textViewId) {
        return (TextView) parent.findViewById(textViewId);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * getCheckedRadioButtonId returns -1 when nothing is checked, so any non-negative id means a
     * reason has been chosen.
     */
    final boolean canSubmitReport(RadioGroup radioGroupSelector) {
        int selectedId = radioGroupSelector.getCheckedRadioButtonId();
        return selectedId >= 0;
    }

    /**
     * With "reportfood:" and NOT_FOOD (label "notFood") this gives "reportfood:notfood".
     */
    private String buildReportingReasonCode(String reportingType, RadioGroup group) {
        return reportingType + getSelectedReportType(group).toString().toLowerCase();
    }

    /**
     * Assumes a button is checked; submit is enabled only then, so this is reached from the
     * positive button with a selection.
     */
    private Report.Type getSelectedReportType(RadioGroup group) {
        int selectedId = group.getCheckedRadioButtonId();
        RadioButton selectedButton = group.findViewById(selectedId);
        return (Report.Type) selectedButton.getTag();
    }

    /**
     * Opens the detail screen with the food's default portion id and size, using the CROWDSOURCING
     * path for tracking.
     */
    private void showNewCrowdSourcedFoodDetails(Food food) {
        FoodDetailActivity.startWith(crowdsourcedListActivity, food.sourceType(),
                food.id(), food.versionId(), food.defaultPortion().id(),
                food.defaultPortion().size().floatValue(), null, IngredientType.get(crowdsourcedListActivity),
                FoodOmnitureConstants.PathTakenToTrack.CROWDSOURCING, FoodOmnitureConstants.TabSelectionType.NA,
                null, 1000);
    }

    /**
     * The request body is Report.toString, e.g. {"other":{"message":"typed comment"}}, posted as
     * JSON for the food's id and version.
     */
    private void submitReport(Food food, RadioGroup reportDialogRadioGroup, EditText reportDialogReportCommentsEditText) {
        crowdsourcedListActivity.managerFoods.reportCrowdsourcedFood(food.id(),
                food.versionId(),
                RequestBody.create(FoodConstants.MEDIA_TYPE_JSON,
                        new Report(getSelectedReportType(reportDialogRadioGroup),
                                reportDialogReportCommentsEditText.getText().toString()).toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // On success the report reason is tracked with the barcode, and the member
                    // sees a thank-you snackbar.
                    @Override
                    public void onCompleted() {
                        crowdsourcedListActivity.analytics.trackAction("crowdsourcing:report", MapBuilder.build(
                                new Object[][]{
                                        {"upc", crowdsourcedListActivity.getBarcodeFromIntent()},
                                        {"reportfood:report",
                                                buildReportingReasonCode("reportfood:",
                                                        reportDialogRadioGroup)}}
                        ));
                        crowdsourcedListActivity.showSnackbar(getString(R.string.thank_feedback));
                    }

                    // A failure is logged and the member is shown a server error; no analytics
                    // event is produced.
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "getChildView");
                        UIUtil.alert(crowdsourcedListActivity, getString(R.string.serverError), getString(R.string.serverErrorMessage));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Do nothing.
                    }
                });
    }

    /**
     * Posts a fixed selected activity with an empty message, on the same endpoint reports use.
     */
    private void selectCrowdsourcedFood(Food food) {
        crowdsourcedListActivity.managerFoods.selectCrowdsourcedFood(food.id(), food.versionId(),
                RequestBody.create(FoodConstants.MEDIA_TYPE_JSON, "{\"selected\": {\"message\": \"\"}}"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // The upvote is tracked only after the post completes.
                    @Override
                    public void onCompleted() {
                        crowdsourcedListActivity.analytics.trackAction(
                                "crowdsourcing:upvote", "upc",
                                crowdsourcedListActivity.getBarcodeFromIntent());
                    }

                    // Errors are only logged here; the member sees nothing from this call.
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "getChildView");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        //Nothing to do
                    }
                });
    }

    /**
     * Builds the request from the food and the barcode the adapter was created with.
     */
    private void createScannedFood(final Food food) {
        Request request = TrackItemRequestFactory.createScannedFoodRequest(food, barcode);
        crowdsourcedListActivity.managerFoods.createScannedFood(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // The loading fragment is dismissed before the detail screen opens with a
                    // rebuilt copy of the food carrying its portions.
                    @Override
                    public void onCompleted() {
                        UIUtil.dismissLoadingFragment(crowdsourcedListActivity);
                        showNewCrowdSourcedFoodDetails(food.toBuilder()
                                .setPortions(food.portions()).build());
                    }

                    // The loading fragment is dismissed on failure too, so the screen is not left
                    // blocked.
                    @Override
                    public void onError(Throwable e) {
                        UIUtil.dismissLoadingFragment(crowdsourcedListActivity);
                        Timber.d(e, "findFoodByBarcode#createdScannedFood");
                        UIUtil.alert(crowdsourcedListActivity, getString(R.string.serverError), getString(R.string.serverErrorMessage));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        //Do nothing
                    }
                });
    }

}
