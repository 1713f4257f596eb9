/*
 * Opens an activity that fills its screen with a Cordova web view and loads a start page into it,
 * optionally for a named navigator. The two static launchers differ only in whether the intent
 * carries the navigator extra. onCreate reads that extra and sets or clears the navigator on
 * InterAppOverrideConfig before InterAppStartup loads the page. The activity passes itself to the
 * web view as the CordovaInterface, supplying itself and a cached thread pool that lives until
 * onDestroy.
 */
package interapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvitix.interapp.InterAppOverrideConfig;
import com.welvitix.interapp.InterAppStartup;

import org.apache.cordovaIA.CordovaInterface;
import org.apache.cordovaIA.CordovaWebView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The inter-app web view: hosts the Cordova web view in which InterAppStartup loads the start page
 * of an InterApp navigator (the expert chats) and joins its plugins.
 */
public class InterAppView extends Activity implements CordovaInterface {

    /**
     * Intent extra key for the navigator name; when it is absent, onCreate clears the navigator
     * instead of setting one.
     */
    static final String EXTRA_NAVIGATOR = "interapp_navigator";
    /** The navigator of the tech support chat; the coaching chat keeps the component's default one. */
    static final String TECH_SUPPORT_NAVIGATOR = "wwsupport";

    /**
     * A cached pool creates threads on demand and reuses idle ones; it is handed out through
     * getThreadPool and shut down in onDestroy.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private CordovaWebView webView;

    public static void launchCoachingChat(Context context) {
        launch(context, null);
    }

    public static void launchTechSupportChat(Context context) {
        launch(context, TECH_SUPPORT_NAVIGATOR);
    }

    /**
     * A null navigator adds no extra, which onCreate reads as the default navigator.
     */
    private static void launch(Context context, String navigator) {
        Intent intent = new Intent(context, InterAppView.class);
        if (navigator != null) {
            intent.putExtra(EXTRA_NAVIGATOR, navigator);
        }
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new CordovaWebView(this);
        setContentView(webView);
        // The navigator is set or cleared on every create, so a coaching launch does not keep a
        // navigator left by an earlier tech-support launch on the same config instance.
        InterAppOverrideConfig override = InterAppOverrideConfig.getInstance();
        String navigator = getIntent().getStringExtra(EXTRA_NAVIGATOR);
        if (navigator != null) {
            override.SetNavigatorName(navigator);
        } else {
            override.ClearNavigatorName();
        }
        // Runs only after the navigator is set, so the start page loads with the navigator this
        // launch asked for.
        new InterAppStartup(this).loadStartUrl(this, webView);
    }

    @Override
    protected void onDestroy() {
        // After shutdown, queued tasks still finish, but new submissions are rejected; the web
        // view is destroyed next, before the activity itself.
        threadPool.shutdown();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
