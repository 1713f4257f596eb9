/*
 * View IDs matched against android:id values in layouts and resolved at run time with
 * findViewById.
 */
package com.belvarex.growth;

public final class R$id {
    public static final int feedbackResponse = 2131364325;
    public static final int feedbackSubmitButton = 2131364326;
    public static final int feedbackTextInputLayout = 2131364327;
    public static final int fragmentBarcodeImage = 2131364489;
    public static final int iaf_my_day = 2131364700;
    public static final int reset_credentials_progress = 2131367402;
}
