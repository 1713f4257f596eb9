/*
 * Lets a fragment ask its host to show or hide a loading indicator.
 */
package com.belvarex.food.foodlog.views;

public interface RefreshCallBack {

    void showLoading();

    void dismissLoading();
}
