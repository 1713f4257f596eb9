/*
 * Shows the calculator form for creating or editing a member food and acts as the view for
 * CalculatorViewModel. One newInstance factory sets up create mode from a name and barcode, the
 * other edit mode from an existing portion and food; onCreate copies these arguments into fields,
 * and onCreateView builds the view model from them, attaches itself and binds the layout. The view
 * model then calls back through the CalculatorContract.View methods to show messages, dialogs and
 * progress, set the activity result or finish with the saved food. Serving picks from the picker
 * dialog flow back into the view model.
 */
package com.belvarex.food.calculator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.base.FoodBaseFragment;
import com.belvarex.food.calculator.viewmodel.CalculatorContract;
import com.belvarex.food.calculator.viewmodel.CalculatorViewModel;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.dialog.ServingSizePickerDialog;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.databinding.FragmentCalculatorBinding;
import com.belvarex.food.foods.FoodDetailActivity;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.FractionUtil;

public class CalculatorFragment extends FoodBaseFragment implements CalculatorContract.View {
    private String barcode = "";
    private String foodName;
    private boolean isEdit;
    private ServingSizePickerDialog servingSizePickerDialog;
    private CalculatorViewModel viewModel;
    private Portion selectedPortion;
    private Food food;
    public static CalculatorFragment newInstance(String name, String barcode) {
        Bundle args = new Bundle();
        args.putString("barcode", barcode);
        args.putString("name", name);
        CalculatorFragment fragment = new CalculatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode: the barcode is empty and isEdit is true, so crowd-source mode is off and page
     * tracking uses the plain calculator name.
     */
    public static CalculatorFragment newInstance(Portion portion, Food currentFood) {
        Bundle args = new Bundle();
        args.putString("barcode", "");
        args.putString("name", currentFood.displayName());
        args.putBoolean("isEdit", true);
        args.putParcelable("portion", portion);
        args.putParcelable("food", currentFood);
        CalculatorFragment fragment = new CalculatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection runs before the arguments are read. In create mode the portion and food keys are
     * absent, so both fields are null and isEdit reads false.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FoodSingleton.getComponent(getContext()).inject(this);
        foodName = getArguments().getString("name");
        isEdit = getArguments().getBoolean("isEdit");
        barcode = getArguments().getString("barcode");
        selectedPortion = getArguments().getParcelable("portion");
        food = getArguments().getParcelable("food");
    }

    @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.calculator, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.clearAll) {
            viewModel.clearAll();
            return true;
        } else if (isEdit && id == android.R.id.home) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create mode asks the host for its barcode state, so the fragment must then be hosted by
        // CalculatorActivity or the cast fails.
        boolean isCrowdSource = isEdit ? false : ((CalculatorActivity) getActivity()).isCreatingCrowdSourcedFood();

        FragmentCalculatorBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_calculator, container, false);
        // A new view model is built on every view creation from the argument fields, so any state
        // held only in a previous view model is not carried over.
        viewModel = new CalculatorViewModel(getContext(), foodName, selectedPortion, food, barcode, isEdit, isCrowdSource);
        viewModel.attachView(this);
        binding.setCalculatorViewModel(viewModel);
        binding.executePendingBindings();
        // pointsCoin may be absent from the inflated layout; when present, the polite live region
        // makes accessibility services announce its changes.
        if (null != binding.pointsCoin) {
            ViewCompat.setAccessibilityLiveRegion(binding.pointsCoin, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        }
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public boolean hasNoChanges() {
        return this.viewModel.hasNoChanges();
    }

    @Override public void showSnackBarMessage(final int resourceId) {
        ((BaseActivity) getActivity()).showSnackbar(getString(resourceId));
    }

    @Override public void setResult(final int result) {
        getActivity().setResult(result);
    }

    @Override public void showNetworkErrorMessage() {
        if (ContextUtil.isContextValid(getContext())) {
            UIUtil.alert(getContext(), getString(R.string.networkError), getString(R.string.networkErrorMessage));
        }
    }

    /**
     * Finishes the host, then opens the detail screen for the saved food by its id and version as
     * a member food, tracked as reached from the calculator.
     */
    @Override public void completeOperation(Food savedFood) {
        getActivity().finish();
        FoodDetailActivity.startWith(getActivity(), FoodSourceType.MEMBERFOOD, savedFood.id(),
                savedFood.versionId(), IngredientType.get(getActivity()),
                FoodOmnitureConstants.PathTakenToTrack.CALCULATOR, FoodOmnitureConstants.TabSelectionType.NA,
                null, 1500);
    }

    @Override public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override public void showServingsDialog(float servings, String serving) {
        // Dismisses any picker still showing so only one is open, then shows a new one seeded with
        // the current servings and unit.
        if ((servingSizePickerDialog != null) && servingSizePickerDialog.isShowing()) {
            servingSizePickerDialog.dismiss();
        }
        servingSizePickerDialog = new ServingSizePickerDialog(getContext(), new SelectServingSizeListener(),
                R.string.servings, servings, serving);
        servingSizePickerDialog.show();
    }

    @Override protected void trackPageName(final AbstractAnalytics analytics) {
        // Without a barcode the plain calculator page is tracked; with one the crowdsourcing page
        // is tracked with the barcode attached.
        if (TextUtils.isEmpty(barcode)) {
            analytics.trackPageName("Calculator");
        } else {
            analytics.trackPageName("crowdsourcing:calculator", "barcode", barcode);
        }
    }

    /**
     * Passes the chosen amount and unit to the view model with a label made of FractionUtil's
     * display form of the amount, a space and the unit.
     */
    private class SelectServingSizeListener implements ServingSizePickerDialog.OnDialogSetListener {
        @Override public void onDialogSet(float servings, String name) {
            viewModel.setServings(servings, name, FractionUtil.getDisplayString(servings) + " " + name);
        }
    }
}
