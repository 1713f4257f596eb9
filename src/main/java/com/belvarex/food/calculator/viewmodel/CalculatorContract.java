package com.belvarex.food.calculator.viewmodel;

import com.belvarex.food.foods.model.Food;

/**
 * Contract interface for business logic between a view and view's view model.
 */
public interface CalculatorContract {

    /**
     * Implemented by the screen; the view model calls these after attachView sets it, so none may
     * be called before that.
     */
    interface View {
        void setResult(int result);
        void completeOperation(Food food);
        void showNetworkErrorMessage();
        void showSnackBarMessage(int errorMessage);
        void showProgressDialog();
        void dismissProgressDialog();
        void showServingsDialog(float servingCountSelected, String servingUnitSelected);
    }
}
