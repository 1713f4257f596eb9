/*
 * Opens a meeting finder for the user, choosing the route by locale. When the locale from
 * ResLookup equals LocaleUtil.SWEDEN, it starts MeetingFinderActivity in-app with a "mode" extra
 * of 1. Otherwise it loads the meeting_url string resource and shows it in a Chrome Custom Tab
 * with a title, a white toolbar and a back-arrow close icon. The constructor's context is used
 * both to start activities and to read resources. The Custom Tab path casts that context to
 * Activity, so it needs an Activity context.
 */
package com.belvarex.coaching.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belvarex.coaching.R;
import com.belvarex.coaching.ui.activities.MeetingFinderActivity;
import com.belvarex.foundation.localization.LocaleUtil;
import com.belvarex.foundation.localization.ResLookup;

import java.util.Locale;

import me.zhanghai.android.customtabshelper.CustomTabsHelperFragment;

import org.chromium.customtabsclient.CustomTabsActivityHelper;

public class MeetingFinderApi {

  private CustomTabsHelperFragment customTabActivityHelper;
  private ResLookup resLookup;
  private Context context;

  public MeetingFinderApi(Context context) {
    this.context = context;
    this.customTabActivityHelper = new CustomTabsHelperFragment();
    this.resLookup = new ResLookup();
  }

  public void startMeetingFinderActivity() {
    Locale locale = resLookup.getLocale();
    // Only an exact Locale match counts; any other language or country takes the Custom Tab route.
    if(locale.equals(LocaleUtil.SWEDEN)) {
      Intent i = new Intent(context, MeetingFinderActivity.class);
      i.putExtra("mode",1);
      context.startActivity(i);
    } else {
      openCustomTab();
    }
  }

  private void openCustomTab() {
    String url = resLookup.getResources(context).getString(R.string.meeting_url);
    Uri uri = Uri.parse(url);
    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(customTabActivityHelper.getSession()).setShowTitle(true)
        .setToolbarColor(ContextCompat.getColor(context, R.color.white))
        .setCloseButtonIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_arrow_back_dark))
        .build();

    // The fallback is handed to the helper for use when the Custom Tab cannot be shown. It opens
    // the URI with a plain ACTION_VIEW intent started from the stored context, not from the
    // activity argument.
    CustomTabsHelperFragment.open((Activity) context, customTabsIntent, uri, new CustomTabsActivityHelper.CustomTabsFallback() {
      @Override public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(intent);
      }
    });

  }

}
