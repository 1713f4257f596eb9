/*
 * Captures the text attributes of one preference element from an XmlPullParser positioned on its
 * start tag. The constructor walks every attribute once and stores the raw string under the field
 * that matches the attribute name. Only key is resolved: an @string/ reference becomes the app's
 * string when such a resource exists. Every other value is stored exactly as written, so it may
 * still be an @string/ reference.
 */
package com.sydalio.android;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

public class PreferenceText {
    /**
     * Every field stays null when its attribute is absent.
     */
    public String title = null;
    public String dialogTitle = null;
    public String summary = null;
    /**
     * Holds either entries or entryValues; if both appear, the one that comes later in the
     * attribute order overwrites the other.
     */
    public String entries = null;
    public String key = null;
    public String switchTextOff = null;
    public String switchTextOn = null;
    public String dialogMessage = null;
    public String positiveButtonText = null;
    public String negativeButtonText = null;
    public String summaryOn = null;
    public String summaryOff = null;
    public String layoutName = null;
    public String listPreferenceEntries = null;

    /**
     * The parser must be on a START_TAG; otherwise getAttributeCount returns -1, the loop does not
     * run and every field stays null.
     */
    public PreferenceText(Context context, XmlPullParser parser) {
        for(int i = 0; i < parser.getAttributeCount(); i++){
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            // Matching is exact and case-sensitive, and unknown attribute names fall through and
            // are ignored.
            switch(name){
                case "key":
                    key = value;
                    // For example "@string/pref_sound" looks up the string resource pref_sound in
                    // the context's package; when getIdentifier returns 0, the raw reference text
                    // is kept as the key.
                    if( key.startsWith("@string/")){
                        String keyName = key.substring("@string/".length());
                        int id = context.getResources().getIdentifier(keyName, "string", context.getPackageName());
                        if(id > 0) {
                            key = context.getString(id);
                        }
                    }
                    break;
                case "title":
                    title = value;
                    break;
                case "dialogTitle":
                    dialogTitle = value;
                    break;
                case "summary":
                    summary = value;
                    break;
                case "entries":
                case "entryValues":
                    entries = value;
                    break;
                case "switchTextOff":
                    switchTextOff = value;
                    break;
                case "switchTextOn":
                    switchTextOn = value;
                    break;
                case "dialogMessage":
                    dialogMessage = value;
                    break;
                case "positiveButtonText":
                    positiveButtonText = value;
                    break;
                case "negativeButtonText":
                    negativeButtonText = value;
                    break;
                case "summaryOn":
                    summaryOn = value;
                    break;
                case "summaryOff":
                    summaryOff = value;
                    break;
                case "layoutName":
                    layoutName = value;
                    break;
                case "listPreferenceEntries":
                    listPreferenceEntries = value;
                    break;
            }
        }
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getEntries() {
        return entries;
    }

    public String getKey() {
        return key;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryOff() {
        return summaryOff;
    }

    public String getSummaryOn() {
        return summaryOn;
    }

    public String getSwitchTextOff() {
        return switchTextOff;
    }

    public String getSwitchTextOn() {
        return switchTextOn;
    }

    public String getTitle(){
        return title;
    }
}
