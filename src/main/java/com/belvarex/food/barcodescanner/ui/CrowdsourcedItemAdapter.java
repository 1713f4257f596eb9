/*
 * Backs the expandable list of crowdsourced foods that match a scanned barcode. Each food is one
 * group row showing its default portion's size and points, and its single child is that portion's
 * nutrition panel with Report and Use buttons. Reporting opens a dialog and posts a Report body.
 * Using a food fires a select request and a create-scanned-food request together, and only the
 * latter's completion opens the food detail screen. Network calls go through the owning activity's
 * managerFoods, run on a new thread and deliver results on the main thread, while analytics go
 * through its scannerOmnitureHelper.
 */
package com.belvarex.food.barcodescanner.ui;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvarex.food.FoodConstants;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.barcodescanner.model.Report;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.util.PortionUtil;
import com.belvarex.food.foods.FoodDetailActivity;
import com.belvarex.food.foods.model.MemberFoodItem;
import com.belvarex.food.foods.model.Nutrition;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.food.foods.model.ScannedFoodItem;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.CollectionUtil;
import com.belvarex.foundation.util.FieldsFiller;
import com.belvarex.foundation.util.FractionUtil;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class CrowdsourcedItemAdapter extends BaseExpandableListAdapter {

    /**
     * Owning activity, used for inflation, strings, the list view, the injected manager, the
     * analytics helper and the scanned barcode.
     */
    private CrowdsourcedListActivity crowdsourcedListActivity;
    private final List<MemberFoodItem> foodItems;
    /**
     * Starts at 0, so the first expansion of any other group asks the list to collapse group 0.
     */
    private int lastExpandedGroupPosition;

    public CrowdsourcedItemAdapter(CrowdsourcedListActivity crowdsourcedListActivity, List<MemberFoodItem> foodItems) {
        this.crowdsourcedListActivity = crowdsourcedListActivity;
        this.foodItems = foodItems;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Collapsing the previously expanded group keeps only one food open at a time, and
        // re-expanding the same group skips the collapse.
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
    public int getChildrenCount(int groupPosition) {
        // Every food has exactly one child, the nutrition panel of its default portion.
        return 1;
    }

    @Override
    public MemberFoodItem getGroup(int groupPosition) {
        return foodItems.get(groupPosition);
    }

    @Override
    public Portion getChild(final int groupPosition, int childPosition) {
        // The child is picked by the isDefault flag, not by childPosition, so any childPosition
        // gives the same portion; getGroupView relies on that by passing -1.
        return CollectionUtil.filterFirst(foodItems.get(groupPosition).getPortions(), new CollectionUtil.Predicate<Portion>() {
            @Override
            public boolean apply(Portion portion) {
                return portion.isDefault();
            }
        });
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from the item's and portion's hashCode, and hasStableIds reports them as
        // stable.
        return getGroup(groupPosition).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = crowdsourcedListActivity.getLayoutInflater().inflate(R.layout.member_food_list_item, parent, false);
        }
        // The background and the activated state are set on every bind, because a recycled
        // convertView may come from a row in the other expansion state.
        convertView.setBackgroundResource(R.drawable.crowdsourced_list_item_background);
        convertView.setActivated(isExpanded);
        MemberFoodItem foodItem = getGroup(groupPosition);
        Portion portion = getChild(groupPosition, -1 /* childPosition is not used */);
        getTextView(convertView, R.id.title).setText(foodItem.getName());
        getTextView(convertView, R.id.description).setText(crowdsourcedListActivity.getString(R.string.portion_display,
                FractionUtil.getDisplayString(portion.getSize().floatValue()), portion.getName(crowdsourcedListActivity)));
        TextView name = getTextView(convertView, R.id.name);
        name.setText(crowdsourcedListActivity.getString(R.string.created_by, foodItem.getMemberDisplayName()));
        // The creator line is shown only while the row is expanded.
        UIUtil.setHidden(name, !isExpanded);
        PointsCoin coin = (PointsCoin) convertView.findViewById(R.id.coin);
        // A power food in simply-filling mode gets coin type 2 with no value set here. Otherwise
        // the coin is type 0 and shows SmartPoints or points, depending on the activity's mode.
        if (crowdsourcedListActivity.isUserInSimplyFillingMode() && foodItem.isPowerFood()) {
            coin.setType(2);
        } else {
            coin.setType(0);
            if (crowdsourcedListActivity.isUserInSmartPointsMode()) {
                coin.updatePoints(String.valueOf(portion.getSmartPoints()));
            } else {
                coin.updatePoints(String.valueOf(portion.getPoints()));
            }
        }
        return convertView;
    }

    private TextView getTextView(View view, int resId) {
        return (TextView) view.findViewById(resId);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = crowdsourcedListActivity.getLayoutInflater().inflate(R.layout.crowdsourced_list_item_child, parent, false);
        }
        Portion portion = getChild(groupPosition, childPosition);
        Nutrition nutrition = portion.getNutrition();
        // For Australasia only the label changes here; the unit conversion of the value happens in
        // PortionUtil.
        if (RegionUtil.isAustralasia()) {
            getTextView(convertView, R.id.caloriesLabel).setText(R.string.nutrition_kilojoules);
        }
        float calOrKjValue = PortionUtil.convertToKilojoulesIfNeeded(nutrition.getCalories());
        // The filler appends the grams abbreviation to each macro, while calories use
        // fillNoPostfix because they are calories or kilojoules, not grams.
        FieldsFiller fieldsFiller = new FieldsFiller(crowdsourcedListActivity.getString(R.string.gramsAbbr));
        fieldsFiller.fillNoPostfix(getTextView(convertView, R.id.caloriesField), calOrKjValue);
        fieldsFiller.fill(getTextView(convertView, R.id.fatField), nutrition.getFat());
        fieldsFiller.fill(getTextView(convertView, R.id.saturatedFatField), nutrition.getSaturatedFat());
        fieldsFiller.fill(getTextView(convertView, R.id.carbohydratesField), nutrition.getCarbs());
        fieldsFiller.fill(getTextView(convertView, R.id.sugarField), nutrition.getSugar());
        fieldsFiller.fill(getTextView(convertView, R.id.fiberField), nutrition.getFiber());
        fieldsFiller.fill(getTextView(convertView, R.id.proteinField), nutrition.getProtein());

        // If either button label is longer than 16 characters, for example a 17-character
        // translation, both buttons drop to 12sp together so they keep matching sizes.
        if (crowdsourcedListActivity.getString(R.string.report_this_item).length() > 16 ||
                crowdsourcedListActivity.getString(R.string.use_this_food).length() > 16) {
            ((Button) convertView.findViewById(R.id.report_item)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ((Button) convertView.findViewById(R.id.use_item)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        // Listeners are reassigned on every bind, so a recycled view acts on the current
        // groupPosition captured by the final parameter.
        convertView.findViewById(R.id.report_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ViewGroup reportDialogView = (ViewGroup) crowdsourcedListActivity.getLayoutInflater().inflate(R.layout.report_item_dialog, null);
                final RadioGroup reportDialogRadioGroup = (RadioGroup) reportDialogView.findViewById(android.R.id.list);
                final EditText reportDialogCommentsText = (EditText) reportDialogView.findViewById(R.id.comments);
                // Adds one radio button per Report.Type, in enum order. The tag carries the type
                // so getSelectedReportType can read it back from the checked id.
                for (Report.Type type : Report.Type.values()) {
                    RadioButton reportItemView = (RadioButton) crowdsourcedListActivity.getLayoutInflater().inflate(R.layout.report_item_dialog_list_item, reportDialogView, false);
                    reportItemView.setText(type.toDisplayString(v.getContext()));
                    reportItemView.setTag(type);
                    reportDialogRadioGroup.addView(reportItemView);
                }

                // The report dialog is tracked as its own analytics state, tagged with the scanned
                // barcode.
                crowdsourcedListActivity.scannerOmnitureHelper.trackState("crowdsourcing:reportfood", crowdsourcedListActivity.getBarcodeFromIntent());
                AlertDialog alertDialog = new AlertDialog.Builder(v.getContext(), R.style.WWDialogCustom)
                        .setView(reportDialogView)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.report_submit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MemberFoodItem foodItem = getGroup(groupPosition);
                                // Posts the Report's JSON against this food's id and version, for
                                // example {"inappropriate":{"message":"..."}} with the typed
                                // comment.
                                crowdsourcedListActivity.managerFoods.reportCrowdsourcedFood(
                                        foodItem.getId(),
                                        foodItem.getVersionId(),
                                        RequestBody.create(FoodConstants.MEDIA_TYPE_JSON, new Report(getSelectedReportType(reportDialogRadioGroup),
                                                reportDialogCommentsText.getText().toString()).toString()))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.newThread())
                                        .subscribe(new Subscriber<ResponseBody>() {
                                            @Override
                                            public void onCompleted() {
                                                // The selection is read again from the still-held
                                                // radio group once the request completes, and then a
                                                // thank-you alert is shown.
                                                crowdsourcedListActivity.scannerOmnitureHelper.trackReport(crowdsourcedListActivity.getBarcodeFromIntent(), getSelectedReportType(reportDialogRadioGroup));
                                                String message = v.getContext().getString(R.string.thank_feedback);
                                                String okButton = v.getContext().getString(R.string.report_feedback_alert_button);
                                                UIUtil.alert(v.getContext(), null, message, okButton, null);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed report is logged and the user is shown a
                                                // server error.
                                                Timber.e(e, "getChildView");
                                                UIUtil.alert(crowdsourcedListActivity, crowdsourcedListActivity.getString(R.string.serverError),
                                                        crowdsourcedListActivity.getString(R.string.serverErrorMessage));
                                            }

                                            @Override
                                            public void onNext(ResponseBody response) {
                                            }
                                        });

                            }
                        }).show();

                // The positive button exists only after show() has built the dialog, so it is
                // fetched afterwards and disabled until a reason is checked.
                final Button submitButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                submitButton.setEnabled(false);
                reportDialogRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        submitButton.setEnabled(canSubmitReport(group));
                    }
                });
                // Comments are optional: the watcher re-runs the same radio check, so text alone
                // never enables submit.
                reportDialogCommentsText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        submitButton.setEnabled(canSubmitReport(reportDialogRadioGroup));
                    }
                });
            }
        });

        convertView.findViewById(R.id.use_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading fragment stays up until createScannedFood finishes, and
                // selectCrowdsourcedFood has no effect on it.
                UIUtil.showLoadingFragment(crowdsourcedListActivity);
                MemberFoodItem item = getGroup(groupPosition);
                // The scanned record carries id, gtin, name, source type and version but no
                // portions; those are added when creation succeeds.
                ScannedFoodItem scannedFoodItem = new ScannedFoodItem.Builder()
                        .withFoodId(item.getId())
                        .withGtin(item.getGtin())
                        .withName(item.getName())
                        .withSourceType(item.getSourceType())
                        .withVersionId(item.getVersionId())
                        .build();
                // Both requests start at once and neither waits on the other. A failed selection
                // is only logged, while a failed creation shows a server error.
                selectCrowdsourcedFood(item);
                createScannedFood(item, scannedFoodItem);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * RadioGroup reports -1 when nothing is checked, so any real button id enables submit.
     */
    private boolean canSubmitReport(RadioGroup reportOptions) {
        return reportOptions.getCheckedRadioButtonId() >= 0;
    }

    /**
     * Reads the Report.Type tag of the checked button. It must only be called once a button is
     * checked, which the enabling of submit ensures.
     */
    private Report.Type getSelectedReportType(RadioGroup reportOptions) {
        return (Report.Type) reportOptions.findViewById(reportOptions.getCheckedRadioButtonId()).getTag();
    }

    private void showNewCrowdSourcedFoodDetails(ScannedFoodItem item) {
        // Opens the detail screen on the default portion's id and size, tagged as the
        // crowdsourcing path, for a result with request code 1000.
        FoodDetailActivity.startWith(crowdsourcedListActivity, item.getSourceType(), item.getFoodId(), item.getVersionId(),
                item.getDefaultPortion().getId(), item.getDefaultPortion().getSize().floatValue(), null, IngredientType.get(crowdsourcedListActivity), FoodOmnitureConstants.PathTakenToTrack.CROWDSOURCING, FoodOmnitureConstants.TabSelectionType.NA, 1000);
    }

    private void selectCrowdsourcedFood(@NonNull MemberFoodItem item) {
        // Posts a fixed selected body with an empty message, and completion is tracked as an
        // upvote for the scanned barcode.
        crowdsourcedListActivity.managerFoods.selectCrowdsourcedFood(
                item.getId(),
                item.getVersionId(),
                RequestBody.create(FoodConstants.MEDIA_TYPE_JSON, "{\"selected\": {\"message\": \"\"}}"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        crowdsourcedListActivity.scannerOmnitureHelper.trackUpvote(crowdsourcedListActivity.getBarcodeFromIntent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "getChildView");
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                    }
                });
    }

    private void createScannedFood(@NonNull final MemberFoodItem item, @NonNull final ScannedFoodItem scannedFoodItem) {
        crowdsourcedListActivity.managerFoods.createScannedFood(scannedFoodItem)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        UIUtil.dismissLoadingFragment(crowdsourcedListActivity);
                        // Portions are copied from the listed item because the builder set none,
                        // and showNewCrowdSourcedFoodDetails needs the default portion.
                        scannedFoodItem.setPortions(item.getPortions());
                        showNewCrowdSourcedFoodDetails(scannedFoodItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading fragment is dismissed on both outcomes, so the screen is not
                        // left blocked after a failure.
                        UIUtil.dismissLoadingFragment(crowdsourcedListActivity);
                        Timber.d(e, "findFoodByBarcode#createdScannedFood");
                        UIUtil.alert(crowdsourcedListActivity, crowdsourcedListActivity.getString(R.string.serverError),
                                crowdsourcedListActivity.getString(R.string.serverErrorMessage));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }
                });

    }
}
