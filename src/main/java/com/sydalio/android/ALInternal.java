/*
 * Runs the SDK core as a process-wide singleton that localizes app UI and keeps local and server
 * translations in step. initWithContext starts initialize on a worker HandlerThread and blocks
 * until it finishes. initialize reads manifest meta-data into fields, installs ViewPump
 * interceptors, and builds deviceUtil, translationDb and localizer. Most other methods use those
 * objects, so they need initialization to have run first. Missing strings go into missingEntries,
 * either from lookups (storeMissingEntry) or from a reflective scan of the R classes
 * (fillMissingStringsFromLocalStrings). MissingTranslationsTimer sends them in batches through
 * update(), which signs a JSON request, fetches translations and passes the response to
 * translationDb. In draft mode, touch gestures toggle an overlay that can gather on-screen string
 * positions and upload screenshots.
 */
package com.sydalio.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.LocaleList;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.sydalio.android.util.ResponseReader;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main Sydalio implementation class.
 */
class ALInternal {

    /**
     * Web-service names appended as the last path segment after "/v3/mobile-apps/sdk/<appId>/", or
     * after ".../<appId>/branch/<branchId>/" when isBranchMode() is true.
     */
    private static final String SYDALIO_UPLOADSCREEN_WS = "uploadScreenshot",
            SYDALIO_SCREENTAG_WS = "screenTag",
            SYDALIO_CREATE_JIRA_ISSUE_WS = "createJiraIssue";
    /**
     * Manifest meta-data keys read in initialize. The initial-update, crash-on-empty and
     * draft-mode-enabled keys override their defaults only when containsKey finds them. The group
     * and language keys are comma lists merged without duplicates, and the skip-allow-strings key
     * is applied only when it differs from the current value.
     */
    private static final String SYDALIO_INITIAL_UPDATE = "SydalioInitialUpdate";
    private static final String SYDALIO_CRASH_ON_EMPTY_STRING_UPLOAD = "SydalioCrashOnEmptyStringUpload";
    private static final String SYDALIO_UPDATE_GROUPS = "SydalioUpdateGroups";
    private static final String SYDALIO_UPDATE_LANGUAGES = "SydalioUpdateLanguages";
    private static final String SYDALIO_SKIP_ALLOW_STRINGS = "SydalioSkipAllowStrings";
    private static final String SYDALIO_DRAFT_MODE_ENABLED = "SydalioDraftModeEnabled";
    public static final Boolean TRUE_VALUE = Boolean.TRUE;

    /**
     * Static flag that starts true. The finally block of the first update run clears it and logs
     * the "initialized" message, so that message appears once per process whatever the outcome of
     * that run.
     */
    public static boolean initialized = true;
    /**
     * Starts true. The first update that gets HTTP 200 clears it and then runs
     * fillMissingStringsFromLocalStrings once, so the full scan of local resources happens after a
     * server response has been seen, not at startup.
     */
    public static boolean pendingUpdate = true;
    /**
     * Upper bound, in UTF-8 bytes, for a key accepted by storeMissingEntry. A key of 998 bytes or
     * more is logged as an error and not stored.
     */
    public static int maxIdLength = 997;
    /**
     * Byte length above which storeMissingEntry warns when a key equals its own source text. A
     * 25-byte key identical to its text warns; a 20-byte one does not, because the test is
     * strictly greater than.
     */
    public static int recommendedKeyLength = 20;
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still produce a
     * single ALInternal.
     */
    public static ALInternal instance = null;
    public static final String[] tagPrefixes = new String[]{"applnga:", "aplnga:"};
    /**
     * Defaults to true and is replaced only when the manifest contains the SydalioInitialUpdate
     * key.
     */
    public static boolean initialUpdateEnabled = true;
    /**
     * Decides what storeMissingEntry does with an empty key: true throws a RuntimeException, false
     * logs a warning and drops the entry.
     */
    public static boolean crashOnEmptyStringUpload = true;

    /**
     * Groups used by update() when the caller passes none. initialize seeds it with "main" and
     * then appends manifest groups, skipping duplicates. It stays null when the settings are not
     * loaded.
     */
    public List<String> updateGroups;
    /**
     * Languages used by update() when the caller passes none. They go through expandLanguages,
     * which also adds base, device and parent languages.
     */
    public List<String> updateLanguages;
    /**
     * Host suffixes checked by isAllowedHost with endsWith on the URL host. initialize rebuilds
     * the list, so it is null before initialization.
     */
    public List<String> allowedHosts;
    /**
     * Becomes true as soon as collectStringsInView meets a view whose class name contains
     * AndroidComposeView, and nothing in this class resets it. uploadScreenshot then requests OCR
     * unless showIdMode is set.
     */
    public boolean useOcr;
    /**
     * Package whose R$string, R$plurals and R$array classes fillMissingStringsFromLocalStrings
     * reflects over. When it is null, that scan returns false at once.
     */
    public String packageName;
    public ALDeviceUtil deviceUtil;
    /**
     * Ten-second countdown that queueMissingTranslations restarts. Its onFinish sends the
     * collected missing entries through update.
     */
    public MissingTranslationsTimer missingTranslationsTimer;
    /**
     * Built on first use by getDraftDialog and then reused, so its draft flag and branch list are
     * the values captured at that moment.
     */
    public DraftModeDialog draftDialog;
    /**
     * Default API host; initialize resets to this value before reading the SydalioHost override,
     * so a failed meta-data read never leaves a stale host.
     */
    public String hostUrl = "https://sdkapicdn.sydalio.com";
    /**
     * Optional host read from SydalioProxyHost. When set, the three-argument update tries it first
     * and retries against hostUrl if that request does not succeed.
     */
    public String proxyHost = null;
    /**
     * The overlay most recently created by showDraftMenu. A new DraftMenu replaces it whenever the
     * current one is not active.
     */
    public DraftMenu overlay = null;
    /**
     * Weak references to the Resources and LocaleList last seen by updateResources. They are
     * compared by identity to detect a configuration change without keeping either object alive.
     */
    public WeakReference<Resources> resourcesRef = new WeakReference<>(null);
    public WeakReference<LocaleList> localeListRef = new WeakReference<>(null);
    /**
     * Plain field, separate from isShowIdMode(). When true, collectStringsInView records only
     * texts that exist as base-language keys, uploadScreenshot disables OCR and tags the OS
     * string, and captureScreenshotOfView keeps only keyed JSON positions.
     */
    public boolean showIdMode = false;
    /**
     * Changed only through setDraftMode, which keeps localizer.setExtendedTranslations in step. It
     * also decides whether version numbers are sent and whether update uses POST.
     */
    public boolean draftMode = false;
    public boolean translateWebViews = false;
    public boolean persistentSetLanguage = true;
    public boolean listenOnLayoutChangeFlag = false;
    /**
     * Map from language to (key to source text). Every reader and writer synchronizes on this map
     * itself. storeMissingEntry and the local scan fill it, update serializes it, and the timer
     * callback removes entries once the server has accepted them.
     */
    public final HashMap<String, HashMap<String, String>> missingEntries = new HashMap<>();
    /**
     * Set by queueMissingTranslations and cleared at the end of the timer's onFinish. While it is
     * true, new missing entries join the pending batch instead of restarting the countdown.
     */
    public boolean missingQueued = false;
    /**
     * Placeholder service until initialize builds the real one from the context, draft flag and
     * stored language setting.
     */
    public SydalioService translationDb = new ALDatabase(null, false, null);
    /**
     * Both are created lazily by postToWorker and reused afterwards, so all posted work runs one
     * task at a time on a single thread.
     */
    public HandlerThread handlerThread = null;
    public Handler workerHandler = null;
    public boolean listenOnLayoutChange = false;
    public boolean skipAllowStrings = false;
    public boolean logGetString = false;
    /**
     * Volatile because initWithContext's wait loop reads it without holding the lock that
     * initialize sets it under.
     */
    public volatile boolean initComplete = false;
    private volatile boolean initRunFinished = false;
    /**
     * Set to false in the constructor when JUnit is detected. Initialization, update and
     * reportIssue then run on the calling thread instead of the worker.
     */
    public boolean asyncEnabled = true;
    public boolean draftModeEnabled = true;
    public boolean convertPlaceholdersEnabled = false;

    /**
     * The runnable uses itself as its lock, which is the same monitor initWithContext waits on, so
     * notifyAll reaches that waiter. initialize also holds the ALInternal lock, so the two locks
     * are always taken in the order runnable then instance.
     */
    public final Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                try {
                    // Reads the context that initWithContext stored in contextHolder just before
                    // posting this runnable.
                    initialize(contextHolder.getContext());
                } catch (Exception e) {
                    Logger2.error("Error 172 - Sydalio initialization went wrong: " + e.getClass().getSimpleName() + " msg: " + e.getMessage());
                } finally {
                    // Notifies even after a failure so waiters stop waiting instead of
                    // sleeping forever on a missed signal.
                    initRunFinished = true;
                    notifyAll();
                }
            }
        }
    };

    /**
     * Parallel lists: dispatchTouchEvent runs gestureCallbacks.get(i) when gestureListeners.get(i)
     * reports a gesture. initialize adds one entry to each, which keeps the indices aligned.
     */
    public List<StringLocalizerListener> gestureListeners = new ArrayList<>();
    public List<ScreenshotCallback<Object>> gestureCallbacks = new ArrayList<>();

    /**
     * When the holder asks for initialization through its listener, the request goes to
     * initWithContext, so it takes the same blocking path as a direct call.
     */
    public final ResourceProvider2 contextHolder = new ContextHolderImpl(new ContextListener() {
        @Override
        public void initialize(Context ctx) {
            initWithContext(ctx);
        }
    });
    /**
     * Temporary localizer without a database. initialize replaces it once translationDb exists.
     */
    public StringLocalizer localizer = new StringLocalizer(contextHolder);
    /**
     * Null under JUnit. postDelayedToMain uses it directly, so main-thread posts assume a non-test
     * run.
     */
    public final Handler mainHandler;

    public ALInternal() {
        // Logging defaults are set before the test checks because those checks log right away.
        Logger2.initDefaults();
        // Under JUnit no main looper is used, and the async flag is cleared so later work runs
        // inline.
        if (ALDeviceUtil.isJUnitRunning()) {
            mainHandler = null;
            asyncEnabled = false;
            Logger2.initTestMode(null, true);
            if(ALDeviceUtil.isRobolectric()) {
                Logger2.info("Robolectric in use.");
            }
            Logger2.info("Unit tests are running! Sydalio returns local strings only.");
        } else {
            if (ALDeviceUtil.isEspressoRunning()) {
                Logger2.initTestMode(null, true);
                Logger2.info("Instrumentation tests running.");
            }
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Get the instance of this singleton class.
     *
     * @return the {@link ALInternal} instance
     */
    public static synchronized ALInternal getInstance() {
        if (instance == null) {
            instance = new ALInternal();
        }
        return instance;
    }

    /**
     * The first call with a non-null context sets up logging and the context holder, then blocks
     * the calling thread until initRunnable has run, inline or on the worker. Later calls only
     * refresh the cached resources through updateResources.
     */
    public void initWithContext(Context context) {
        Logger2.verbose("Sydalio init");
        if (initComplete) {
            Logger2.verbose("Sydalio already initialized");
            updateResources(context);
        } else {
                if(context == null) {
                    Logger2.error("Error 162 - context can not be null");
                    return;
                }
                if(ALDeviceUtil.isJUnitRunning()) {
                        Logger2.initTestMode(context, false);
                } else
                    Logger2.init(context);

                // Must come before posting because initRunnable reads contextHolder.getContext()
                // on the worker thread.
                contextHolder.init(context);
                // Reset before the runnable is posted or run. Resetting it afterwards could erase
                // the true value set by a fast worker run and leave this thread waiting with no
                // signal left to come.
                initRunFinished = false;
                if (asyncEnabled) {
                    postToWorker(initRunnable);
                } else {
                    // In synchronous mode initialization finishes here, so the wait loop below
                    // exits at once.
                    initRunnable.run();
                }
                // Holds the same monitor the runnable notifies on. The checks made under this lock
                // cannot miss a notifyAll sent between the check and the wait.
                synchronized (initRunnable) {
                    try {
                        // Loops rather than waiting once so a spurious wakeup does not let the
                        // caller continue before the run has finished.
                        while (!isInitComplete() && !initRunFinished) {
                            initRunnable.wait();
                        }
                    } catch (InterruptedException e) {
                        // On interruption, initialize runs on this thread instead. Its
                        // synchronized modifier waits for any worker run still in progress, and
                        // its initComplete check then returns early if that run has already
                        // finished.
                        Logger2.info("Init interrupted: " + e.getMessage());
                        if(!isInitComplete()) {
                            initialize(context);
                        }
                    } catch (Exception e) {
                        Logger2.error("Error 173 - Sydalio initialization went wrong: " + e.getClass().getSimpleName() + " msg: " + e.getMessage());
                    }
                }
        }
    }

    /**
     * Synchronized on the instance so that at most one full initialization runs. Under Robolectric
     * it installs a no-op service. Under plain JUnit it only sets initComplete, leaving deviceUtil
     * and the network state null. Otherwise it builds every runtime object and reads manifest
     * settings in a fixed order.
     */
    public final synchronized void initialize(Context context) {
        Logger2.verbose("Sydalio _init");
        if (initComplete) {
            Logger2.debug("Sydalio.init called twice.");
            return;
        }
        if(ALDeviceUtil.isRobolectric()) {
            initComplete = true;
            translationDb = new NoOpSydalioService();
            deviceUtil = null;
            // Rebuilt with the no-op service and a null deviceUtil, so lookups in Robolectric
            // tests never reach a database.
            localizer = new StringLocalizer(contextHolder, deviceUtil, translationDb, showIdMode, draftMode, isConvertPlaceholdersEnabled());
            return;
        }
        if(ALDeviceUtil.isJUnitRunning()) {
            initComplete = true;
            return;
        }
        // Created first because most of the steps below, and the settings block, read preferences
        // and language data through it.
        deviceUtil = new ALDeviceUtil(contextHolder);

        // The interceptors already configured are captured before ViewPump.init replaces the
        // global instance. They are then re-added after the four SDK interceptors, so the app's
        // own interceptors keep working.
        List<Interceptor> interceptors = ViewPump.get().interceptors();

        ViewPump.Builder viewPumpBuilder = ViewPump.builder().addInterceptor(new ResourceTextInterceptor())
                .addInterceptor(new ToolbarInterceptor())
                .addInterceptor(new BottomNavigationInterceptor())
                .addInterceptor(new NavigationMenuInterceptor());

        for (int i = 0; i < interceptors.size(); ++i) {
            viewPumpBuilder.addInterceptor(interceptors.get(i));
        }

        // Replaces the global ViewPump configuration for every view inflated from now on.
        ViewPump.init(viewPumpBuilder.build());

        Logger2.info("Version: %s", Sydalio.sdkVersion());

        // Suffixes checked by isAllowedHost. update uses that check so that shouldSendMau alone
        // forces a POST only for hosts not on this list.
        allowedHosts = new ArrayList<>();
        allowedHosts.add("agcloud.online");
        allowedHosts.add("aeriadev.sydalio.com");

        // 10000 ms countdown. The constructor passes a 1000 ms tick, which onTick ignores.
        missingTranslationsTimer = new MissingTranslationsTimer(10000L, this);

        // Only for debuggable builds: WebView contents debugging is switched on through the main
        // handler with no delay.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {

            postDelayedToMain(new Runnable() {
                @Override
                public void run() {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }, 0L);
        }

        try {
            // The string from contextHolder.getStringForContext is used as the package name whose
            // manifest meta-data is read. The same lookup is repeated for every setting below.
            Bundle mds = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
            if (mds != null) {
                String loglevel = mds.getString("SydalioLogLevel");
                if (loglevel != null) {
                    Logger2.info("Sydalio Setting found: %s value: %s", "SydalioLogLevel", loglevel);
                }
                Logger2.setLogLevel(loglevel);
            }
        } catch (Exception e) {
            Logger2.debug("Error getting loglevel. %s", e.getMessage());
        }

        Logger2.debug("LogLevel: %d", Logger2.logLevel);

        // Read before the database is built because ALDatabase and StringLocalizer both take the
        // draft flag at construction.
        setDraftMode(readDraftModeSetting());

        // Replaces the placeholder service. From here on isSettingsLoaded() decides whether the
        // settings block runs.
        translationDb = new ALDatabase(context, draftMode, deviceUtil.getLanguageSetting());
        localizer = new StringLocalizer(contextHolder, deviceUtil, translationDb, showIdMode, draftMode, isConvertPlaceholdersEnabled());

        // One lookup with a fixed key runs on the new localizer straight after construction, and
        // its result is discarded.
        localizer.getStringByKey(context, "Sydalio_DBTest_1337", null, new Object[0]);

        PluginRegistry pr = ALDeviceUtil.sdkState;
        if (pr.getEntries() != null) {
            for (LanguageEntry entry : pr.getEntries()) {
                Logger2.info("Plugin version: %s Module: '%s'", entry.version, entry.name);
            }
        }
        // Warns when the plugin entries differ from each other or from the SDK version. The module
        // warning appears only when plugin entries exist.
        if (!ALDeviceUtil.allEntriesEqual() || !ALDeviceUtil.allEntriesMatchSdk()) {
            if (pr.getEntries() != null) {
                Logger2.warn("All Modules should use the same Sydalio plugin version!");
            }
            Logger2.warn("Sydalio SDK version and Sydalio plugin version should be equal!");
        }

        // With loaded settings, all remaining configuration is read. Without them, scheduleInit
        // shows a blocking error dialog on the current activity.
        if (translationDb.isSettingsLoaded()) {
            updateGroups = new ArrayList<>();
            updateGroups.add("main");
            updateLanguages = new ArrayList<String>();

            // Prefers the resource package reported by the plugin registry and falls back to the
            // application's own package. fillMissingStringsFromLocalStrings reflects over R
            // classes in the result.
            packageName = ALDeviceUtil.findResourcePackage(pr.getPackageName());
            if (packageName == null)
                packageName = ALDeviceUtil.findResourcePackage(context.getApplicationContext().getPackageName());

            // Uploading needs draft mode or an attached debugger, the same test
            // fillMissingStringsFromLocalStrings applies.
            if (!this.isDraftMode() && !deviceUtil.isDebuggerConnected()) {
                Logger2.info("Strings will NOT be uploaded. Neither the debugger is connected nor the app is in draft mode!");
            }

            Logger2.verbose("App is in debug mode: %s", deviceUtil.isDebuggerConnected());
            Logger2.verbose("App is in showIdMode: %s", showIdMode);
            Logger2.verbose("App is in draftMode: %s", draftMode);

            try {
                Bundle mds = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                if (mds != null) {
                    String groups = mds.getString(SYDALIO_UPDATE_GROUPS);
                    // Comma list with entries trimmed and deduplicated. For example "main,
                    // news,news" adds only "news", since "main" was seeded and the second "news"
                    // is already present.
                    if (groups != null && groups.length() > 0) {
                        for (String group : groups.split(",")) {
                            group = group.trim();
                            if (!updateGroups.contains(group)) {
                                updateGroups.add(group);
                            }
                        }
                        Logger2.info("Sydalio Setting found: %s value: %s", SYDALIO_UPDATE_GROUPS, groups);
                    }
                }
            } catch (Exception e) {
                Logger2.debug("Error trying to read " + SYDALIO_UPDATE_GROUPS + ". %s", e.getMessage());
            }

            try {
                Bundle mds = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                if (mds != null) {
                    String langsSetting = mds.getString(SYDALIO_UPDATE_LANGUAGES);
                    // Same parsing as groups: "de, fr ,de" yields ["de", "fr"].
                    if (langsSetting != null && langsSetting.length() > 0) {
                        for (String lang : langsSetting.split(",")) {
                            lang = lang.trim();
                            if (!updateLanguages.contains(lang)) {
                                updateLanguages.add(lang);
                            }
                        }
                        Logger2.info("Sydalio Setting found: %s value: %s", SYDALIO_UPDATE_LANGUAGES, langsSetting);
                    }
                }
            } catch (Exception e) {
                Logger2.debug("Error trying to read " + SYDALIO_UPDATE_LANGUAGES + ". %s", e.getMessage());
            }

            hostUrl = "https://sdkapicdn.sydalio.com";
            try {
                Bundle mds = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                if (mds != null) {
                    // Without an exception, hostUrl stays at the reset default unless the manifest
                    // supplies SydalioHost.
                    String host = mds.getString("SydalioHost");
                    if (host != null) {
                        Logger2.info("Sydalio Setting found: %s value: %s", "SydalioHost", host);
                        hostUrl = host;
                    }
                }
            } catch (Exception e) {
                hostUrl = "https://sdkapicdn.sydalio.com";
            }

            try {
                Bundle mds = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                if (mds != null) {
                    // proxyHost keeps its previous value when the key is absent and becomes null
                    // only when reading the meta-data throws.
                    String host = mds.getString("SydalioProxyHost");
                    if (host != null) {
                        Logger2.info("Sydalio Setting found: %s value: %s", "SydalioProxyHost", host);
                        proxyHost = host;
                    }
                }
            } catch (Exception e) {
                proxyHost = null;
            }

            try {
                Bundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    // Bundle.getBoolean returns false for an absent key, so the field changes only
                    // when that result differs from its current value.
                    boolean newVal = bundle.getBoolean("SydalioTranslateWebViews");
                    if (newVal != translateWebViews) {
                        translateWebViews = newVal;
                        Logger2.info("Sydalio Setting found: %s value: %s", "SydalioTranslateWebViews", newVal);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            try {
                // Unlike the neighbouring blocks, this one has no null check on metaData. A
                // missing bundle ends in the catch and leaves persistentSetLanguage unchanged.
                boolean newVal = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData.getBoolean("SydalioPersistentSetLanguage");
                if (newVal != persistentSetLanguage) {
                    persistentSetLanguage = newVal;
                    Logger2.info("Sydalio Setting found: %s value: %s", "SydalioPersistentSetLanguage", newVal);
                }
            } catch (Exception ignored) {
            }

            try {
                Bundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    boolean newVal = bundle.getBoolean("SydalioListenOnLayoutChange");
                    if (newVal != listenOnLayoutChange) {
                        listenOnLayoutChange = newVal;
                        Logger2.info("Sydalio Setting found: %s value: %s", "SydalioListenOnLayoutChange", newVal);
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                Bundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    boolean newVal = bundle.getBoolean("SydalioLogGetString");
                    if (newVal != logGetString) {
                        logGetString = newVal;
                        Logger2.info("Sydalio Setting found: %s value: %s", "SydalioLogGetString", newVal);
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                Bundle mds = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                if (mds != null) {
                    boolean logPrintError = mds.getBoolean("SydalioLogPrintError");

                    // Mirrors the manifest flag into Logger2.logStackTraces and logs only when the
                    // value actually changes.
                    if (logPrintError != Logger2.logStackTraces) {
                        Logger2.info("Sydalio Setting found: %s value: %s", "SydalioLogPrintError", logPrintError);
                        Logger2.logStackTraces = logPrintError;
                    }
                }
            } catch (Exception e) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA);
                if (ai.metaData != null) {
                    // containsKey is checked first, so an absent key keeps the default true
                    // instead of the false that getBoolean would return.
                    if (ai.metaData.containsKey(SYDALIO_INITIAL_UPDATE)) {
                        boolean newVal = ai.metaData.getBoolean(SYDALIO_INITIAL_UPDATE);
                        Logger2.info("Sydalio Setting found: %s value: %s", SYDALIO_INITIAL_UPDATE, newVal);
                        initialUpdateEnabled = newVal;
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                // Reads the meta-data of context.getPackageName() rather than the name from
                // contextHolder that the other blocks use.
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai.metaData != null) {
                    if (ai.metaData.containsKey(SYDALIO_CRASH_ON_EMPTY_STRING_UPLOAD)) {
                        boolean newVal = ai.metaData.getBoolean(SYDALIO_CRASH_ON_EMPTY_STRING_UPLOAD);
                        Logger2.info("Sydalio Setting found: %s value: %s", SYDALIO_CRASH_ON_EMPTY_STRING_UPLOAD, newVal);
                        crashOnEmptyStringUpload = newVal;
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA);
                if (ai.metaData != null) {
                    // Like the initial-update key, this overrides draftModeEnabled only when
                    // present. isShowIdMode combines it with the database flag.
                    if (ai.metaData.containsKey(SYDALIO_DRAFT_MODE_ENABLED)) {
                        boolean newVal = ai.metaData.getBoolean(SYDALIO_DRAFT_MODE_ENABLED);
                        Logger2.info("Sydalio Setting found: %s value: %s", SYDALIO_DRAFT_MODE_ENABLED, newVal);
                        draftModeEnabled = newVal;
                    }
                }
            } catch (Exception ignored) {
            }

            // With no native setup and a React Native or Flutter module detected, the allow-list
            // check on keys is always skipped and the manifest key is ignored.
            if (!ALDeviceUtil.sdkState.hasNativeSetup() && (ALDeviceUtil.isReactNativeModulePresent() || ALDeviceUtil.isFlutterPluginPresent())) {
                skipAllowStrings = true;
                Logger2.info("Skipping allow strings because vanilla React Native or Flutter app");
            } else {
                try {
                    Bundle mds = context.getPackageManager().getApplicationInfo(contextHolder.getStringForContext(context), PackageManager.GET_META_DATA).metaData;
                    if (mds != null) {
                        boolean newVal = mds.getBoolean(SYDALIO_SKIP_ALLOW_STRINGS);
                        if (newVal != skipAllowStrings) {
                            skipAllowStrings = newVal;
                            Logger2.info("Sydalio Setting found: %s value: %s", SYDALIO_SKIP_ALLOW_STRINGS, newVal);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            Logger2.verbose("Current Language: %s", deviceUtil.getLongLanguage());
        } else if (!translationDb.isSettingsLoaded()) {
            // The condition here always holds because it is the negation of the if above. It
            // schedules the not-initialized dialog on the activity returned by
            // deviceUtil.getCurrentActivity().
            scheduleInit(deviceUtil.getCurrentActivity());
        }

        // Emulators watch for a one-finger swipe and devices for a two-finger swipe.
        // dispatchTouchEvent separately uses one and four pointers to start the draft dialog
        // gesture.
        if (ALDeviceUtil.isEmulator()) {
            gestureListeners.add(new FingerGestureDetector(1));
        } else {
            gestureListeners.add(new FingerGestureDetector(2));
        }

        // Added at the same index as the detector above, so a detected swipe toggles the overlay.
        gestureCallbacks.add(new ScreenshotCallback<Object>() {
            @Override
            public void execute(Object returnValue) {
                Logger2.debug("Executing gesture callback - toggleOverlay");
                toggleOverlay();
            }
        });

        // Records in preferences that initialization has run. apply() writes to disk
        // asynchronously.
        SharedPreferences sp = deviceUtil.getPreferences();
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("SydalioInitHasRun", true);
        ed.apply();

        Logger2.verbose("_init done");

        // Set last. Because the field is volatile, any thread that sees true also sees every field
        // assigned above.
        initComplete = true;
    }

    /**
     * Forwards the flag to localizer.setIgnoreEmpty, then stores it for the getters and for
     * localizers created later.
     */
    public void setConvertPlaceholdersEnabled(boolean enabled) {
        localizer.setIgnoreEmpty(enabled);
        convertPlaceholdersEnabled = enabled;
    }

    public void setDraftModeEnabled(boolean enabled) {
        draftModeEnabled = enabled;
    }

    /**
     * Shows a dialog telling the user the settings could not be used. With no context it retries
     * after 2 ms with the current activity: count 1 schedules 2, 2 schedules 3, 3 schedules 4, and
     * a null context at 4 stops, so there are at most four attempts.
     */
    public final void showNotInitializedError(Context context, final int count) {
        Logger2.debug("showNotInitializedError called, count: " + count);

        if (context == null) {
            Logger2.error("Failed to show error dialog! count: " + count);
            if (count <= 3) {
                postDelayedToMain(new Runnable() {
                    @Override
                    public void run() {
                        showNotInitializedError(deviceUtil.getCurrentActivity(), count + 1);
                    }
                }, 2L);
            }
            return;
        }

        AlertDialog.Builder errorDialog = new AlertDialog.Builder(context);
        // Out of storage gives a cancelable dialog with an OK button. Any other state gives a
        // non-cancelable dialog with no buttons, so it stays on screen.
        if (StorageErrorState.state == StorageErrorState.ErrorKind.NO_MEMORY_LEFT) {
            errorDialog.setCancelable(true);
            errorDialog.setMessage(contextHolder.getStringWithIndex((Object) context, R.string.ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR));
            errorDialog.setTitle(contextHolder.getStringWithIndex((Object) context, R.string.ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE));
            errorDialog.setPositiveButton("OK", null);
        } else {
            errorDialog.setCancelable(false);
            errorDialog.setMessage(contextHolder.getStringWithIndex((Object) context, R.string.ID_SYDALIO_SETTINGS_FILE_OUTDATED));
            errorDialog.setTitle(contextHolder.getStringWithIndex((Object) context, R.string.ID_SYDALIO_TITLE_ERROR));
        }
        errorDialog.show();
    }

    public final void scheduleInit(final Context context) {
        // schedule runnable to show error dialog
        postDelayedToMain(new Runnable() {
            @Override
            public void run() {
                showNotInitializedError(context, 1);
            }
        }, 0L);
    }

    /**
     * Looks up menu metadata by the resource name of resid and localizes it without the debug log
     * line.
     */
    public void localizeBottomNavigationMenu(int resid, Menu menu) {
        Logger2.info("localize BottomNavigationMenu!");
        localizeMenuById(resid, menu, false);
    }

    /**
     * Walks the group depth-first, looking up text keys by the screen resource's entry name and
     * each preference key, then sets titles, summaries, dialog texts, list entries and switch
     * texts. A nested group is walked before its own text is applied, and again afterwards when it
     * has a text entry.
     */
    public void localizePreferenceGroup(int localeId, PreferenceGroup preferences) {
        Context ctx = preferences.getContext();

        for (int i = 0; i < preferences.getPreferenceCount(); i++) {
            Preference p = preferences.getPreference(i);
            if (p instanceof PreferenceGroup) {
                localizePreferenceGroup(localeId, (PreferenceGroup) p);
            }

            // The screen is identified by the entry name of localeId, not the numeric id, so the
            // lookup matches the names the build step recorded.
            PreferenceText pt = ALDeviceUtil.sdkState.getPreferenceText(contextHolder.getStringForContextById(preferences.getContext(), localeId), p.getKey());
            if (pt != null) {
                if (pt.getTitle() != null) {
                    p.setTitle(localizer.getStringByKey(ctx, pt.getTitle(), null, new Object[0]));
                }
                if (pt.getSummary() != null) {
                    p.setSummary(localizer.getStringByKey(ctx, pt.getSummary(), null, new Object[0]));
                }

                if (p instanceof DialogPreference) {
                    DialogPreference dp = (DialogPreference) p;

                    if (pt.getDialogMessage() != null) {
                        dp.setDialogMessage(localizer.getStringByKey(ctx, pt.getDialogMessage(), null, new Object[0]));
                    }
                    if (pt.getDialogTitle() != null) {
                        dp.setDialogTitle(localizer.getStringByKey(ctx, pt.getDialogTitle(), null, new Object[0]));
                    }
                    if (pt.getNegativeButtonText() != null) {
                        dp.setNegativeButtonText(localizer.getStringByKey(ctx, pt.getNegativeButtonText(), null, new Object[0]));
                    }
                    if (pt.getPositiveButtonText() != null) {
                        dp.setPositiveButtonText(localizer.getStringByKey(ctx, pt.getPositiveButtonText(), null, new Object[0]));
                    }

                    // ListPreference and MultiSelectListPreference reuse the preference title key
                    // for the dialog title, with "" as the fallback text instead of null.
                    if (p instanceof ListPreference) {
                        ListPreference lp = (ListPreference) p;
                        if (pt.getEntries() != null) {
                            String arrayName = pt.getEntries();
                            lp.setEntries(localizer.getStringArrayByKey(ctx, arrayName));
                        }
                        if (pt.getTitle() != null) {
                            lp.setDialogTitle(localizer.getStringByKey(ctx, pt.getTitle(), "", new Object[0]));
                        }
                    } else if (p instanceof MultiSelectListPreference) {
                        MultiSelectListPreference lp = (MultiSelectListPreference) p;
                        String arrayName = pt.getEntries();
                        if (arrayName != null) {
                            lp.setEntries(localizer.getStringArrayByKey(ctx, arrayName));
                        }

                        if (pt.getTitle() != null) {
                            lp.setDialogTitle(localizer.getStringByKey(ctx, pt.getTitle(), "", new Object[0]));
                        }
                    }
                } else if (p instanceof TwoStatePreference) {
                    TwoStatePreference sp = (TwoStatePreference) p;

                    if (pt.getSummaryOn() != null) {
                        sp.setSummaryOn(localizer.getStringByKey(ctx, pt.getSummaryOn(), null, new Object[0]));
                    }
                    if (pt.getSummaryOff() != null) {
                        sp.setSummaryOff(localizer.getStringByKey(ctx, pt.getSummaryOff(), null, new Object[0]));
                    }

                    if (p instanceof SwitchPreference) {
                        SwitchPreference swp = (SwitchPreference) p;
                        if (pt.getSwitchTextOn() != null) {
                            swp.setSwitchTextOn(localizer.getStringByKey(ctx, pt.getSwitchTextOn(), null, new Object[0]));
                        }
                        if (pt.getSwitchTextOff() != null) {
                            swp.setSwitchTextOff(localizer.getStringByKey(ctx, pt.getSwitchTextOff(), null, new Object[0]));
                        }
                    }
                }

                if (p instanceof PreferenceGroup) {
                    localizePreferenceGroup(localeId, (PreferenceGroup) p);
                }
            } else {
                // Reached whenever no PreferenceText exists for this screen and key, which
                // includes a missing key.
                Logger2.warn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.",
                        p.getTitle());
            }
        }
    }

    /**
     * The localizer is updated before the field, so lookups switch to extended translations at the
     * same time. Turning draft mode off also closes any open overlay.
     */
    public final void setDraftMode(boolean on) {
        if (localizer != null) {
            localizer.setExtendedTranslations(on);
        }
        draftMode = on;

        if (!on && overlay != null) {
            overlay.closeOverlay();
        }
    }

    /**
     * Sets the builder's message from resid through the localizer, using the builder's own
     * context.
     */
    public AlertDialog.Builder setMessageFromResource(AlertDialog.Builder a_builder, int resid) {
        return a_builder.setMessage(localizer.getStringById(a_builder.getContext(), resid));
    }

    /**
     * Returns null instead of the builder when localization throws, so callers that chain calls
     * must allow for null.
     */
    public AlertDialog.Builder setNegativeButtonFromResource(AlertDialog.Builder a_builder, int resid, DialogInterface.OnClickListener listener) {
        try {
            return a_builder.setNegativeButton(localizer.getStringById(a_builder.getContext(), resid), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Points contextHolder at this activity and wraps the activity's inflater, so menus inflated
     * through it can be localized.
     */
    public MenuInflater getMenuInflater(Activity a_activity) {
        contextHolder.init(a_activity);
        return new SydalioMenuInflater(contextHolder.getContext(), a_activity.getMenuInflater());
    }

    public androidx.appcompat.app.AlertDialog.Builder setMessageFromResource(androidx.appcompat.app.AlertDialog.Builder builder, int resid) {
        return builder.setMessage(localizer.getStringById(builder.getContext(), resid));
    }

    public androidx.appcompat.app.AlertDialog.Builder setNegativeButtonFromResource(androidx.appcompat.app.AlertDialog.Builder builder, int resid, DialogInterface.OnClickListener listener) {
        try {
            return builder.setNegativeButton(localizer.getStringById(builder.getContext(), resid), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * commit() writes synchronously, so the flag is on disk before the next read.
     * readDraftModeSetting reads it back during initialize.
     */
    public final void saveDraftMode() {
        SharedPreferences.Editor editor = deviceUtil.getPreferences().edit();
        editor.putBoolean("isInDraftMode", isDraftMode());
        editor.commit();
    }

    public final boolean readDraftModeSetting() {
        return deviceUtil.getPreferences().getBoolean("isInDraftMode", false);
    }

    public boolean readInitialConvert() {
        return deviceUtil.getPreferences().getBoolean("isLocalConverted", false);
    }

    /**
     * Stores true or removes the key. Because the key is absent rather than false when inactive,
     * readInitialConvert falls back to its false default in both cases.
     */
    public void writeInitialPlaceholderConversionMode(boolean isActive) {
        SharedPreferences.Editor editor = deviceUtil.getPreferences().edit();
        if (isActive)
            editor.putBoolean("isLocalConverted", isActive);
        else
            editor.remove("isLocalConverted");
        editor.commit();
    }

    /**
     * Records the view's screen position from getLocationOnScreen and its current size. A view at
     * (40,120) of 200x48 gives x=40, y=120, width=200, height=48.
     */
    public final StringPosition createStringPosition(String key, String value, View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int viewwidth = view.getWidth();
        int viewheight = view.getHeight();
        int x = loc[0];
        int y = loc[1];
        return new StringPosition(key, value, x, y, viewwidth, viewheight);
    }

    /**
     * Flattens a menu depth-first with each item before its submenu items: [A, B{B1, B2}, C]
     * becomes A, B, B1, B2, C. The NavigationMenuView branch relies on this order when it matches
     * adapter rows to items.
     */
    public final List<MenuItem> collectMenuItems(Menu menu) {
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            menuItems.add(mi);
            if (mi.hasSubMenu()) {
                menuItems.addAll(collectMenuItems(mi.getSubMenu()));
            }
        }
        return menuItems;
    }

    /**
     * Walks the whole tree under view and returns a StringPosition for each text or hint found,
     * keyed by the resource entry name stored in the view's tags. It returns null for a null root.
     * Exceptions from the walk are logged and the positions collected so far are returned.
     */
    public final List<StringPosition> collectStringsInView(View view) {
        if(view == null) {
            Logger2.warn("collectStringsInView failed : view is null!");
            return null;
        }
        final List<StringPosition> strings = new ArrayList<>();
        try {
            walkViewTree(view, true, new ScreenshotCallback<View>() {
                @Override
                public void execute(View v) {
                    // A Compose host view cannot be read as TextViews, so finding one turns on OCR
                    // for later uploads.
                    if (v.getClass().getName().contains("AndroidComposeView")) {
                        useOcr = true;
                    }
                    boolean isTextView = v instanceof TextView;
                    TextView tv = null;
                    String textv = "";
                    String tagv = null;

                    // Tag written by localizeTextView and the toolbar helpers. It holds the
                    // resource entry name the text came from.
                    tagv = (String) v.getTag(R.id.SYDALIO_TEXT_STRINGID_KEY);
                    // ID mode uses the visible text itself as the key. Views that are not
                    // TextViews are read through a public getText found by reflection.
                    if (showIdMode) {
                        if (isTextView)
                            tv = (TextView) v;
                        try {
                            CharSequence text = null;
                            if (isTextView) {
                                text = tv.getText();
                            } else {
                                java.lang.reflect.Method m = v.getClass().getMethod("getText");
                                CharSequence text2 = (CharSequence) m.invoke(v);
                                text = text2;
                            }

                            // Trimmed text is kept only if it exists as a key in the base
                            // language. Both key and value are the trimmed text.
                            if(text != null && translationDb.valueWithKey(text.toString().trim(), translationDb.getBaseLanguage()) != null) {
                                textv = text.toString().trim();
                                strings.add(createStringPosition(textv, textv, v));
                            }
                        } catch (Exception e) {
                            Logger2.debug("Screenshot Text Show Id Mode Exception: " + e.toString());
                        }
                    } else {
                        // A tagged view whose key has a translation reports the tag as key and its
                        // current text, or "" for null text, as value.
                        if (tagv != null && localizer.hasTranslation(v.getContext(), tagv)) {
                            Logger2.verbose("collect String from %s, tag for SYDALIO_TEXT_STRINGID_KEY is %s", v, tagv);

                            if (isTextView)
                                tv = (TextView) v;
                            try {
                                CharSequence text = null;
                                if (isTextView) {
                                    text = tv.getText();
                                } else {
                                    java.lang.reflect.Method m = v.getClass().getMethod("getText");
                                    CharSequence text2 = (CharSequence) m.invoke(v);
                                    text = text2;
                                }
                                if (text == null)
                                    text = "";

                                StringPosition sp = createStringPosition(tagv, text.toString(), v);
                                strings.add(sp);
                            } catch (Exception e) {
                                Logger2.warn("Screenshot Text with key Exception: " + e.toString());
                            }
                        } else {
                            // Untagged views are reported only if they are TextViews, with an
                            // empty key. uploadScreenshot then sends the text instead of a key.
                            if (isTextView)
                                tv = (TextView) v;
                            try {
                                CharSequence text = null;
                                if (isTextView) {
                                    text = tv.getText();
                                }

                                if (text != null) {
                                    StringPosition sp = createStringPosition("", text.toString(), v);
                                    strings.add(sp);
                                }
                            } catch (Exception e) {
                                Logger2.warn("Screenshot Text without key Exception: " + e.toString());
                            }
                        }
                    }

                    // Hints follow the same rules as texts. Inside a TextInputLayout the position
                    // and size are measured on the parent layout instead of the edit field.
                    tagv = (String) v.getTag(R.id.SYDALIO_HINT_STRINGID_KEY);
                    ViewParent parent = v.getParent();
                    boolean textInputLayout = ALDeviceUtil.hasClassNamed(parent.getClass(), "TextInputLayout");
                    if (tagv != null && localizer.hasTranslation(v.getContext(), tagv)) {
                        Logger2.verbose("collect String from %s, tag for SYDALIO_HINT_STRINGID_KEY is %s", v, tagv);
                        if (isTextView)
                            tv = (TextView) v;
                        try {
                            CharSequence hint = null;
                            if (isTextView) {
                                hint = tv.getHint();
                            } else {
                                java.lang.reflect.Method m = v.getClass().getMethod("getHint");
                                CharSequence hint2 = (CharSequence) m.invoke(v);
                                hint = hint2;
                            }

                            if (hint == null)
                                hint = "";

                            StringPosition sp = null;
                            if (textInputLayout) {
                                sp = createStringPosition(tagv, hint.toString(), (View) parent);
                            } else {
                                sp = createStringPosition(tagv, hint.toString(), v);
                            }
                            strings.add(sp);
                        } catch (Exception e) {
                            Logger2.warn("Screenshot Hint with key Exception: " + e.toString());
                        }
                    } else {
                        if (isTextView)
                            tv = (TextView) v;
                        try {
                            CharSequence hint = null;
                            if (isTextView) {
                                hint = tv.getHint();
                            }

                            if (hint != null) {
                                StringPosition sp = null;
                                if (textInputLayout) {
                                    sp = createStringPosition("", hint.toString(), (View) parent);
                                } else {
                                    sp = createStringPosition("", hint.toString(), v);
                                }

                                strings.add(sp);
                            }
                        } catch (Exception e) {
                            Logger2.warn("Screenshot Hint without key Exception: " + e.toString());
                        }
                    }
                    // Action bar items keep their titles in private fields. mItemData.mTitle and
                    // mTitleCondensed are read by reflection, and any failure leaves textv null so
                    // nothing is added.
                    if (v.getClass().getSimpleName().equals("ActionMenuItemView")) {
                        try {
                            String keyMainMenu = contextHolder.getStringForContextById(v.getContext(), v.getId());
                            MenuItemMetadata mim = ALDeviceUtil.sdkState.getMenuItemByKey(keyMainMenu);
                            if (mim != null) {
                                if (mim.getTitle() != null) {
                                    try {
                                        Class acmiviewclass = v.getClass();
                                        Field acmidata = acmiviewclass.getDeclaredField("mItemData");
                                        acmidata.setAccessible(true);
                                        Object mmenuitemimpl = acmidata.get(v);
                                        Field mtitle = mmenuitemimpl.getClass().getDeclaredField("mTitle");
                                        mtitle.setAccessible(true);
                                        textv = mtitle.get(mmenuitemimpl).toString();
                                    } catch (Exception e) {
                                        textv = null;
                                    }
                                    if (textv != null)
                                        strings.add(createStringPosition(mim.getTitle(), textv, v));
                                }
                                if (mim.getTitleCondensed() != null) {
                                    try {
                                        Class acmiviewclass = v.getClass();
                                        Field acmidata = acmiviewclass.getDeclaredField("mItemData");
                                        acmidata.setAccessible(true);
                                        Object mmenuitemimpl = acmidata.get(v);
                                        Field mtitle = mmenuitemimpl.getClass().getDeclaredField("mTitleCondensed");
                                        mtitle.setAccessible(true);
                                        textv = mtitle.get(mmenuitemimpl).toString();
                                    } catch (Exception e) {
                                        textv = null;
                                    }
                                    if (textv != null)
                                        strings.add(createStringPosition(mim.getTitleCondensed(), textv, v));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Records no positions of its own. It tags each navigation row's TextView with
                    // its menu title key. The walk is pre-order, so the tags exist by the time it
                    // reaches those children and reports them with the keyed-text branch.
                    if (v instanceof NavigationMenuView) {
                        try {
                            NavigationMenuView navView = (NavigationMenuView) v;
                            Menu navMenu = ((NavigationView) navView.getParent()).getMenu();
                            List<MenuItem> menuItems = collectMenuItems(navMenu);
                            for (int i = 0; i < navView.getChildCount(); i++) {
                                RecyclerView.ViewHolder holder = ((NavigationMenuView) v).findViewHolderForAdapterPosition(i);
                                if (holder != null) {
                                    View childView = holder.itemView;
                                    MenuItem mi = null;
                                    TextView textChildenView = null;
                                    if (childView instanceof NavigationMenuItemView) {
                                        // Each row that is a menu item view or a plain TextView
                                        // takes the next item from the flattened list, so rows and
                                        // items are assumed to be in the same order.
                                        mi = menuItems.remove(0);

                                        for (int j = 0; j < ((NavigationMenuItemView) childView).getChildCount(); j++) {
                                            View v2 = ((NavigationMenuItemView) childView).getChildAt(j);
                                            if (v2 instanceof TextView) {
                                                textChildenView = (TextView) v2;
                                            }
                                        }
                                    } else if (childView instanceof TextView) {
                                        mi = menuItems.remove(0);
                                        textChildenView = (TextView) childView;
                                    }
                                    if (textChildenView != null && mi != null) {
                                        int miId = mi.getItemId();
                                        String menuId = contextHolder.getStringForContextById(holder.itemView.getContext(), miId);
                                        MenuItemMetadata mim = ALDeviceUtil.sdkState.getMenuItemByKey(menuId);
                                        textChildenView.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, mim.getTitle());
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Bottom navigation views keep two labels: mLargeLabel is reported with the
                    // title key and mSmallLabel with the condensed-title key, both read by
                    // reflection.
                    if (v.getClass().getSimpleName().equals("BottomNavigationItemView")) {
                        try {
                            String menuId = contextHolder.getStringForContextById(v.getContext(), v.getId());
                            MenuItemMetadata mim = ALDeviceUtil.sdkState.getMenuItemByKey(menuId);
                            if (mim != null) {
                                if (mim.getTitle() != null) {
                                    try {
                                        Object mlargelabel = v.getClass().getDeclaredField("mLargeLabel");
                                        ((Field) mlargelabel).setAccessible(true);
                                        textv = ((TextView) ((Field) mlargelabel).get(v)).getText().toString();
                                    } catch (Exception e) {
                                        textv = null;
                                    }
                                    if (textv != null)
                                        strings.add(createStringPosition(mim.getTitle(), textv, v));
                                }
                                if (mim.getTitleCondensed() != null) {
                                    try {
                                        Object mlargelabel = v.getClass().getDeclaredField("mSmallLabel");
                                        ((Field) mlargelabel).setAccessible(true);
                                        textv = ((TextView) ((Field) mlargelabel).get(v)).getText().toString();
                                    } catch (Exception e) {
                                        textv = null;
                                    }
                                    if (textv != null)
                                        strings.add(createStringPosition(mim.getTitleCondensed(), textv, v));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger2.warn("Exception while collecting strings : %s", e);
        }
        return strings;
    }

    /**
     * Runs only with loaded settings and isShowIdMode(). A down event with exactly 4 pointers, or
     * 1 on an emulator, starts the draft dialog's gesture, and any up event ends it. Every event
     * is then passed to the swipe detectors.
     */
    public void dispatchTouchEvent(MotionEvent ev, Activity a_activity) {
        if (translationDb.isSettingsLoaded() && isShowIdMode()) {
            int action = ev.getAction();
            int actionCode = action & MotionEvent.ACTION_MASK;
            int reqNumPointers = !ALDeviceUtil.isEmulator() ? 4 : 1;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == reqNumPointers) {
                        getDraftDialog().onGestureStarted(a_activity);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    getDraftDialog().onGestureEnded();
                    break;
                default:
                    break;
            }
            // After each event the detector at index i is asked whether a swipe completed. If so,
            // the callback at the same index runs.
            for (int i = 0; i < gestureListeners.size(); i++) {
                StringLocalizerListener listener = gestureListeners.get(i);
                listener.onTouchEvent(ev);
                if (listener.isGestureDetected()) {
                    gestureCallbacks.get(i).execute(null);
                }
            }
        }
    }

    /**
     * Refuses to build the dialog before initialization and loaded settings, by throwing. Its sync
     * callback stores the chosen branch, sets and saves draft mode, and removes the overlay when
     * syncing finishes.
     */
    public DraftModeDialog getDraftDialog() {
        if (draftDialog == null) {
            if (!isInitComplete() || translationDb == null || !translationDb.isSettingsLoaded()) {
                throw new RuntimeException("Error 200 - Draft Mode Dialog cannot be opened if Sydalio is not fully initialised.");
            }
            final ALInternal sydalio = this;
            draftDialog = new DraftModeDialog(translationDb, isDraftMode(),
                    translationDb.getBranchId(), translationDb.getBranches(),
                    new SyncListener() {
                        @Override
                        public void onSyncResult(boolean draftMode, Branch newBranch) {
                            assert deviceUtil != null;
                            deviceUtil.storeLanguageSetting(newBranch);
                            sydalio.setDraftMode(draftMode);
                            sydalio.saveDraftMode();
                        }

                        @Override
                        public void onSyncFinished() {
                            removeOverlay(sydalio);
                        }
                    });
        }
        return draftDialog;
    }

    /**
     * Pre-order recursion: the callback sees a parent before any of its children, at any depth.
     */
    public final void walkViewTree(View root, boolean visibleOnly, ScreenshotCallback<View> callback) {
        callback.execute(root);

        if (root instanceof ViewGroup) {
            ViewGroup viewgroup = (ViewGroup) root;
            for (int i = 0; i < viewgroup.getChildCount(); i++) {
                walkViewTree(viewgroup.getChildAt(i), visibleOnly, callback);
            }
        }
    }

    /**
     * The current text is the fallback for the lookup. The entry name of resid is stored in the
     * text tag that collectStringsInView later reads.
     */
    public void localizeTextView(TextView tv, int resid) {
        CharSequence cs = tv.getText();
        String source = (cs != null) ? cs.toString() : "";
        tv.setText(localizer.getStringById(tv.getContext(), resid, source, new Object[0]));
        tv.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getStringForContextById(tv.getContext(), resid));
    }

    /**
     * Non-TextViews are localized through public getHint and setHint found by reflection. If that
     * fails, the method returns before tagging, so no hint tag is written.
     */
    public void localizeViewHint(View view, int resid) {
        Context ctx = view.getContext();
        if (view instanceof TextView) {
            TextView vv = (TextView) view;
            CharSequence hint = vv.getHint();
            String hintString = (hint != null) ? hint.toString() : "";
            vv.setHint(localizer.getStringById(ctx, resid, hintString, new Object[0]));
        } else {
            try {
                java.lang.reflect.Method mgh = view.getClass().getMethod("getHint");
                CharSequence hint = (CharSequence) mgh.invoke(view);
                java.lang.reflect.Method msh = view.getClass().getMethod("setHint", new Class[]{CharSequence.class});
                msh.invoke(view, localizer.getStringById(ctx, resid, hint.toString(), new Object[0]));
            } catch (Exception e) {
                Logger2.warn("Error localizing view (hint) : %s", e.toString());
                e.printStackTrace();
                return;
            }
        }
        // Like the text tag, the hint tag stores the resource's entry name.
        view.setTag(R.id.SYDALIO_HINT_STRINGID_KEY, contextHolder.getStringForContextById(ctx, resid));
    }

    /**
     * Fetches the server's screen tags on a new single-thread executor with a signed GET whose
     * params are an empty JSON object. The callback always runs from the finally block, with the
     * list on HTTP 200 and null otherwise, on the executor's thread.
     */
    public final void loadScreenTags(ScreenshotCallback<List<String>> callback) {
        Logger2.debug("loadScreenTags called");
        final ScreenshotCallback<List<String>> final_callback = callback;
        final ALInternal l_sydalio = this;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(l_sydalio == null) {
                    Logger2.warn("Loading screen tags aborted.");
                    return;
                }
                HttpURLConnection httpClient = null;
                String serverhost = getHostUrl(l_sydalio);
                String querystring = null;
                String serviceEndpoint = null;
                // The branch path segment is added when branching is enabled in loaded settings,
                // matching the path layout in uploadScreenshot.
                if (!isBranchMode()) {
                    serviceEndpoint = "/v3/mobile-apps/sdk/" + l_sydalio.translationDb.getAppId() + "/" + SYDALIO_SCREENTAG_WS;
                } else {
                    serviceEndpoint = "/v3/mobile-apps/sdk/" + l_sydalio.translationDb.getAppId() + "/branch/" + translationDb.getBranchId() + "/" + SYDALIO_SCREENTAG_WS;
                }
                querystring = serverhost + serviceEndpoint;

                JSONObject params = new JSONObject();

                // Seconds since the epoch, by integer division: 5999 ms gives "5". It is used both
                // in the MAC input and as the timestamp header.
                String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000L);

                String paramstring = JSONObjectInstrumentation.toString(params);

                Logger2.debug("paramstring : %s", paramstring);

                // The MAC input is the timestamp, the params JSON and the timestamp again. It is
                // signed with the API secret from translationDb.
                String stringToMac = timestamp + paramstring + timestamp;

                String hmac = ALDeviceUtil.hmacSha256(stringToMac, l_sydalio.translationDb.getApiSecret());

                ArrayList<String> screenTags = null;

                try {
                    String paramencoded = URLEncoder.encode(paramstring, "UTF-8");
                    URL feedUrl = new URL(querystring + "?params=" + paramencoded);
                    URLConnection urlConn = URLConnectionInstrumentation.openConnection(feedUrl.openConnection());
                    urlConn = (URLConnection) FirebasePerfUrlConnection.instrument(urlConn);
                    httpClient = (HttpURLConnection) urlConn;
                    httpClient.setRequestMethod("GET");
                    httpClient.setRequestProperty("Content-Type", "application/json");
                    httpClient.setRequestProperty("timestamp", timestamp);
                    httpClient.setRequestProperty("hmac", hmac);

                    int responseCode = httpClient.getResponseCode();

                    // A 200 body must be a JSON array of strings, and each element becomes one
                    // tag. A body that is not valid JSON ends in the generic catch and the
                    // callback gets null.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        Logger2.debug("parsing screenTags...");
                        BufferedReader reader = new BufferedReader(new InputStreamReader(httpClient.getInputStream()));
                        String line = null;
                        StringBuilder sb = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append('\n');
                        }
                        Logger2.debug("response %s", sb.toString());
                        JSONArray jsonArray = new JSONArray(sb.toString());
                        screenTags = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Logger2.debug("screenTag %s", jsonArray.getString(i));
                            screenTags.add(jsonArray.getString(i));
                        }
                    } else {
                        StringBuilder errorResponse = new StringBuilder();
                        // On other codes the error stream is read and its "message" field logged.
                        // The callback still gets null.
                        BufferedReader er = new BufferedReader(new InputStreamReader(httpClient.getErrorStream()));
                        String errorLine = null;
                        while ((errorLine = er.readLine()) != null) {
                            errorResponse.append(errorLine);
                        }

                        String errorResponseString = errorResponse.toString();

                        httpClient.disconnect();

                        JSONObject responseData = null;
                        try {
                            responseData = new JSONObject(errorResponseString);
                        } catch (Exception e) {
                            Logger2.error("Error 166 - Exception while parsing response. (%s)", e.getLocalizedMessage(), e);
                        }

                        if (responseData == null) {
                            Logger2.error("Error 167 - Failed to parse json response. (%s)", errorResponseString);
                        } else {
                            String errorMessage = null;
                            try {
                                errorMessage = responseData.getString("message");
                            } catch (JSONException e) {
                                Logger2.debug("Error doesn't contain a message. (%s)", errorResponseString);
                            }
                            Logger2.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", errorMessage != null ? errorMessage : "No message found", responseCode);
                        }
                    }
                    httpClient.disconnect();
                } catch (MalformedURLException ex) {
                    Logger2.error("Error 169 - MalformedURLException %s", ex, ex);
                } catch (IOException ex) {
                    Logger2.error("Error 170 - IOException %s", ex, ex);
                } catch (Exception ex) {
                    Logger2.error("Error 171d - Exception %s", ex, ex);
                } finally {
                    if (final_callback != null) {
                        final_callback.execute(screenTags);
                    }
                }
            }
        });
        // shutdown() accepts no new tasks but lets the one queued task finish, after which the
        // thread ends.
        executor.shutdown();
    }

    /**
     * Despite its name, this sets the dialog title from resid through the localizer. No icon is
     * involved.
     */
    public AlertDialog.Builder setTitleIcon(AlertDialog.Builder a_builder, int resid) {
        return a_builder.setTitle(localizer.getStringById(a_builder.getContext(), resid));
    }

    public androidx.appcompat.app.AlertDialog.Builder setTitleFromResource(androidx.appcompat.app.AlertDialog.Builder builder, int resid) {
        return builder.setTitle(localizer.getStringById(builder.getContext(), resid));
    }

    /**
     * Returns null instead of the builder when localization throws.
     */
    public androidx.appcompat.app.AlertDialog.Builder setNeutralButtonFromResource(androidx.appcompat.app.AlertDialog.Builder builder, int resid, DialogInterface.OnClickListener listener) {
        try {
            return builder.setNeutralButton(localizer.getStringById(builder.getContext(), resid), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AlertDialog.Builder setPositiveButtonFromResource(AlertDialog.Builder a_builder, int resid, DialogInterface.OnClickListener listener) {
        try {
            return a_builder.setPositiveButton(localizer.getStringById(a_builder.getContext(), resid), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public androidx.appcompat.app.AlertDialog.Builder setPositiveButtonFromResource(androidx.appcompat.app.AlertDialog.Builder builder, int resid, DialogInterface.OnClickListener listener) {
        try {
            return builder.setPositiveButton(localizer.getStringById(builder.getContext(), resid), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On first use, starts a HandlerThread named "Sydalio" at priority -4, which is more
     * favourable than the default 0, and binds a Handler to it. Later tasks queue on the same
     * thread in posting order.
     */
    public final void postToWorker(Runnable runnable) {
        if (handlerThread == null || workerHandler == null) {
            handlerThread = new HandlerThread("Sydalio", -4);
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper());
        }
        workerHandler.postDelayed(runnable, 0L);
    }

    /**
     * Posts to the main looper's handler after a_delay milliseconds.
     */
    public final void postDelayedToMain(Runnable a_r, long a_delay) {
        mainHandler.postDelayed(a_r, a_delay);
    }

    /**
     * Localizes each item through the metadata recorded for menu a_menuName, recursing into
     * submenus. Items with id 0 or less are skipped with a warning. A missing entry name or
     * missing metadata is logged, but the item's submenu is still visited.
     */
    public void localizeMenu(String a_menuName, Menu a_menu, boolean a_printDebug) {
        if (a_printDebug)
            Logger2.info("localize Menu!");

        if (!contextHolder.isEnabled()) {
            Logger2.warn("Error 177 - can't localize menu, did you run Sydalio.init()?");
            return;
        }

        int size = a_menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem curItem = a_menu.getItem(i);
            if (curItem.getItemId() > 0) {
                String menuId = contextHolder.getStringById(curItem.getItemId());
                if (menuId == null) {
                    Logger2.error("Could not find menuId!");
                }

                MenuItemMetadata mim = ALDeviceUtil.sdkState.getMenuItem(a_menuName, menuId);

                if (mim == null) {
                    Logger2.error("Could not find menu metadata for: " + a_menuName + " with id: " + menuId);
                } else {
                    String title = mim.getTitle();
                    String titleCondensed = mim.getTitleCondensed();

                    if (title != null) {
                        // Passes a null context to the localizer, unlike the view helpers, which
                        // pass the view's context.
                        curItem.setTitle(localizer.getStringByKey(null, title, null, new Object[0]));
                    }
                    if (titleCondensed != null) {
                        curItem.setTitleCondensed(localizer.getStringByKey(null, titleCondensed, null, new Object[0]));
                    }
                }

                if (curItem.hasSubMenu()) {
                    localizeMenu(a_menuName, curItem.getSubMenu(), false);
                }
            } else {
                Logger2.warn("Menu item with title : '%s' has no id! Sydalio can translate menus only if each item has a different id - rebuild your project and review your gradle logs or Sydalio documentation.",
                        curItem.getTitle());
            }
        }
    }

    /**
     * Inflates the preference XML, then localizes the new screen keyed by the same resource id.
     * The fragment is not a Context, so contextHolder is left untouched.
     */
    public void addPreferencesFromResource(PreferenceFragmentCompat compat, int resId) {
        compat.addPreferencesFromResource(resId);
        localizeActivityTitle(compat, resId, compat.getPreferenceScreen());
    }

    /**
     * An Integer is treated as a string resource localized with the activity as context; a
     * CharSequence is used as is. Any other type is logged and ignored.
     */
    public void activityTitle(Object target, Object resid) {
        CharSequence newTitle = null;
        if (resid instanceof Integer)
            newTitle = localizer.getStringById((Activity) target, (Integer) resid);
        else if (resid instanceof CharSequence)
            newTitle = (CharSequence) resid;
        else {
            Logger2.warn("activitySetTitle: id is not int or CharSequence");
            return;
        }

        // AppCompatActivity is itself an Activity, so both branches end in setTitle.
        if (target instanceof androidx.appcompat.app.AppCompatActivity) {
            ((androidx.appcompat.app.AppCompatActivity) target).setTitle(newTitle);
        } else if (target instanceof Activity) {
            ((Activity) target).setTitle(newTitle);
        } else
            return;
    }

    /**
     * For an Activity, the holder is given the application context instead of the activity. Other
     * Context targets are passed as is.
     */
    public void localizeActivityTitle(Object target, int titleid, Object resid) {
        if (target instanceof Context) {
            Context ctx = (Context) target;
            if (target instanceof Activity) {
                ctx = ((Activity) target).getApplicationContext();
            }
            contextHolder.init(ctx);
        }

        localizePreferences(titleid, resid);
    }

    /**
     * Native PreferenceGroup instances are handled directly. Anything else goes through the
     * reflection-based support path.
     */
    public void localizePreferences(int resid, Object target) {
        if (target instanceof PreferenceGroup) {
            Logger2.info("localize Preferences!");

            localizePreferenceGroup(resid, (PreferenceGroup) target);
        } else {
            Logger2.info("localize SupportPreferences!");
            localizeSupportPreferences(resid, target);
        }
    }

    /**
     * Applies dialog message, title and button texts through public setters found by reflection.
     * Reflection errors propagate to localizeSupportPreferences, which logs them.
     */
    public final void applyPreferenceText(Object context, Object p, PreferenceText pt) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        String key = (String) p.getClass().getMethod("getKey").invoke(p);

        if (pt.getDialogMessage() != null)
            p.getClass().getMethod("setDialogMessage", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getDialogMessage(), null, new Object[0]));
        if (pt.getDialogTitle() != null)
            p.getClass().getMethod("setDialogTitle", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getDialogTitle(), null, new Object[0]));
        if (pt.getNegativeButtonText() != null)
            p.getClass().getMethod("setNegativeButtonText", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getNegativeButtonText(), null, new Object[0]));
        if (pt.getPositiveButtonText() != null)
            p.getClass().getMethod("setPositiveButtonText", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getPositiveButtonText(), null, new Object[0]));
    }

    /**
     * Sets list entries from the named string array and the dialog title from the title key, with
     * "" as the fallback text.
     */
    public final void applyListPreference(Object context, Object p, PreferenceText pt) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (pt.getEntries() != null)
            p.getClass().getMethod("setEntries", new Class[]{CharSequence[].class}).invoke(p, (Object) localizer.getStringArrayByKey(context, pt.getEntries()));
        if (pt.getTitle() != null)
            p.getClass().getMethod("setDialogTitle", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getTitle(), "", new Object[0]));
    }

    public final void applyMultiSelectPreference(Object context, Object p, PreferenceText pt) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (pt.getEntries() != null)
            p.getClass().getMethod("setEntries", new Class[]{CharSequence[].class}).invoke(p, (Object) localizer.getStringArrayByKey(context, pt.getEntries()));
        if (pt.getTitle() != null)
            p.getClass().getMethod("setDialogTitle", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getTitle(), "", new Object[0]));
    }

    /**
     * Sets the on and off summaries through reflection when their keys exist.
     */
    public final void applyTwoStatePreference(Object context, Object p, PreferenceText pt) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (pt.getSummaryOn() != null)
            p.getClass().getMethod("setSummaryOn", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getSummaryOn(), null, new Object[0]));
        if (pt.getSummaryOff() != null)
            p.getClass().getMethod("setSummaryOff", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getSummaryOff(), null, new Object[0]));
    }

    public final void applySwitchPreference(Object context, Object p, PreferenceText pt) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (pt.getSwitchTextOn() != null)
            p.getClass().getMethod("setSwitchTextOn", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getSwitchTextOn(), null, new Object[0]));
        if (pt.getSwitchTextOff() != null)
            p.getClass().getMethod("setSwitchTextOff", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getSwitchTextOff(), null, new Object[0]));
    }

    public final void applySwitchCompatPreference(Object context, Object p, PreferenceText pt) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (pt.getSwitchTextOn() != null)
            p.getClass().getMethod("setSwitchTextOn", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getSwitchTextOn(), null, new Object[0]));
        if (pt.getSwitchTextOff() != null)
            p.getClass().getMethod("setSwitchTextOff", CharSequence.class).invoke(p, localizer.getStringByKey(context, pt.getSwitchTextOff(), null, new Object[0]));
    }

    /**
     * After installing the toolbar, an untagged first child gets the activity label, or the
     * application label when the activity has none (labelRes 0). The title is set through
     * activityTitle, and a TextView child is tagged with the label's entry name.
     */
    public void setSupportActionBar(AppCompatActivity a_activityCompat, androidx.appcompat.widget.Toolbar toolbar) {
        try {
            a_activityCompat.setSupportActionBar(toolbar);
            View v = toolbar.getChildAt(0);
            if (v != null && ((String) v.getTag(R.id.SYDALIO_TEXT_STRINGID_KEY) == null)) {
                int labelRes = -1;
                try {
                    labelRes = a_activityCompat.getPackageManager().getActivityInfo(a_activityCompat.getComponentName(), 0).labelRes;
                } catch (Exception e) {
                }
                if (labelRes <= 0) {
                    try {
                        labelRes = a_activityCompat.getPackageManager().getApplicationInfo(a_activityCompat.getPackageName(), 0).labelRes;
                    } catch (Exception e) {
                    }
                }
                if (labelRes <= 0)
                    return;
                activityTitle(a_activityCompat, labelRes);
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getStringForContextById(v.getContext(), labelRes));
                }
            }
        } catch (Exception e) {
            Logger2.error("Sydalio: setSupportActionBar failed. ", e);
        }
    }

    public void setNativeActionBar(Activity a_activity, Toolbar toolbar) {
        try {
            a_activity.setActionBar(toolbar);
            View v = toolbar.getChildAt(0);
            // Unlike the support version, this also proceeds when the toolbar has no children. The
            // title is still set, and tagging is simply skipped.
            if (v == null || ((String) v.getTag(R.id.SYDALIO_TEXT_STRINGID_KEY) == null)) {
                int labelRes = -1;
                try {
                    labelRes = a_activity.getPackageManager().getActivityInfo(a_activity.getComponentName(), 0).labelRes;
                } catch (Exception e) {
                }
                if (labelRes <= 0) {
                    try {
                        labelRes = a_activity.getPackageManager().getApplicationInfo(a_activity.getPackageName(), 0).labelRes;
                    } catch (Exception e) {
                    }
                }
                if (labelRes <= 0)
                    return;
                activityTitle(a_activity, labelRes);
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getStringForContextById(a_activity, labelRes));
                }
            }
        } catch (Exception e) {
            Logger2.error("Sydalio: setNativeActionBar failed. ", e);
        }
    }

    /**
     * Handles only matching pairs: a support toolbar with an AppCompatActivity, or a platform
     * toolbar with any Activity. Other combinations do nothing.
     */
    public void localizeToolbar(Object context, Object toolbarObject) {
        if (toolbarObject instanceof androidx.appcompat.widget.Toolbar && context instanceof androidx.appcompat.app.AppCompatActivity) {
            setSupportActionBar((androidx.appcompat.app.AppCompatActivity) context, (androidx.appcompat.widget.Toolbar) toolbarObject);
        } else if (toolbarObject instanceof android.widget.Toolbar && context instanceof Activity) {
            setNativeActionBar((Activity) context, (android.widget.Toolbar) toolbarObject);
        }
    }

    /**
     * Turns the menu resource id into its resource name, which is how menu metadata is keyed.
     */
    public void localizeMenuById(int localeId, Menu menu, boolean print) {
        String menuResourceName = contextHolder.getStringById(localeId);
        localizeMenu(menuResourceName, menu, print);
    }

    public void localizeMenuWithTitle(int localeId, Menu menu) {
        localizeMenuById(localeId, menu, true);
    }

    /**
     * Reflection mirror of localizePreferenceGroup for preference classes matched by simple class
     * name through hasClassNamed. The group must be named PreferenceGroup or extend a class of
     * that name, else it throws. Reflection failures are logged and stop the walk.
     */
    public void localizeSupportPreferences(int resid, Object target) {
        Logger2.debug("Preferences class full name : %s", target != null ? target.getClass().getSimpleName() : "null");
        if (target == null
                || !ALDeviceUtil.hasClassNamed(target.getClass(), "PreferenceGroup")) {
            throw new IllegalArgumentException("Parameter has to extend PreferenceGroup!");
        }
        try {
            java.lang.reflect.Method getContext = target.getClass().getMethod("getContext");
            java.lang.reflect.Method getPreferenceCount = target.getClass().getMethod("getPreferenceCount");
            java.lang.reflect.Method getPreferenceMethod = target.getClass().getMethod("getPreference", int.class);
            Context ctx = (Context) getContext.invoke(target);
            int pcount = (Integer) getPreferenceCount.invoke(target);
            Logger2.debug("%s preferences elements found", pcount);
            for (int i = 0; i < pcount; i++) {
                Object p = getPreferenceMethod.invoke(target, i);
                String className = p.getClass().getSimpleName();

                if (ALDeviceUtil.hasClassNamed(p.getClass(), "PreferenceGroup")) {
                    Logger2.debug("extends preferenceGroup!");
                    localizeSupportPreferences(resid, p);
                }

                String key = (String) p.getClass().getMethod("getKey").invoke(p);
                String title = (String) p.getClass().getMethod("getTitle").invoke(p);
                // Looked up by the screen's resource entry name, as in localizePreferenceGroup.
                PreferenceText pt = ALDeviceUtil.sdkState.getPreferenceText(contextHolder.getStringForContextById(ctx, resid), key);

                Logger2.debug("Preferences element class name : %s; key : %s;", className, key);

                if (pt != null) {
                    if (pt.getTitle() != null) {
                        p.getClass().getMethod("setTitle", CharSequence.class).invoke(p, localizer.getStringByKey(ctx, pt.getTitle(), null, new Object[0]));
                    }
                    if (pt.getSummary() != null) {
                        p.getClass().getMethod("setSummary", CharSequence.class).invoke(p, localizer.getStringByKey(ctx, pt.getSummary(), null, new Object[0]));
                    }
                    // Types are tested most general first: dialog preferences get the shared
                    // dialog texts, then list or multi-select entries; two-state preferences get
                    // summaries, then switch texts.
                    if (ALDeviceUtil.hasClassNamed(p.getClass(), "DialogPreference")) {
                        applyPreferenceText(ctx, p, pt);
                        if (ALDeviceUtil.hasClassNamed(p.getClass(), "ListPreference")) {
                            applyListPreference(ctx, p, pt);
                        } else if (ALDeviceUtil.hasClassNamed(p.getClass(), "MultiSelectListPreference")) {
                            applyMultiSelectPreference(ctx, p, pt);
                        }
                    } else if (ALDeviceUtil.hasClassNamed(p.getClass(), "TwoStatePreference")) {
                        applyTwoStatePreference(ctx, p, pt);
                        if (ALDeviceUtil.hasClassNamed(p.getClass(), "SwitchPreference")) {
                            applySwitchPreference(ctx, p, pt);
                        } else if (ALDeviceUtil.hasClassNamed(p.getClass(), "SwitchPreferenceCompat")) {
                            applySwitchCompatPreference(ctx, p, pt);
                        }
                    } else if (ALDeviceUtil.hasClassNamed(p.getClass(), "PreferenceGroup")) {
                        localizeSupportPreferences(resid, p);
                    }
                } else {
                    Logger2.warn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.",
                            title);
                }
            }
        } catch (NoSuchMethodException e) {
            Logger2.error("Error localizing appcompat preferences! %s", e);
        } catch (InvocationTargetException e) {
            Logger2.error("Error localizing appcompat preferences! %s", e);
        } catch (IllegalAccessException e) {
            Logger2.error("Error localizing appcompat preferences! %s", e);
        }
    }

    /**
     * Index 1 of the toolbar's children is taken to be the subtitle view. It is tagged only when
     * it is a TextView and the subtitle came from a resource id.
     */
    public void localizeToolbarSubtitle(android.widget.Toolbar toolbar, Object subtitle) {
        try {
            View v = toolbar.getChildAt(1);
            if (subtitle instanceof Integer) {
                toolbar.setSubtitle(localizer.getStringById(toolbar.getContext(), (Integer) subtitle));
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getStringForContextById(toolbar.getContext(), (Integer) subtitle));
                }
            } else if (subtitle instanceof CharSequence) {
                toolbar.setSubtitle((CharSequence) subtitle);
            }
        } catch (Exception e) {
            Logger2.error("Sydalio: setActionBarSubtitle failed. ", e);
        }
    }

    /**
     * Index 0 is taken to be the title view. A CharSequence title is set as is and leaves any
     * earlier tag in place.
     */
    public void localizeToolbarTitle(android.widget.Toolbar toolbar, Object title) {
        try {
            View v = toolbar.getChildAt(0);
            if (title instanceof Integer) {
                toolbar.setTitle(localizer.getStringById(toolbar.getContext(), (Integer) title));
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getStringForContextById(toolbar.getContext(), (Integer) title));
                }
            } else if (title instanceof CharSequence) {
                toolbar.setTitle((CharSequence) title);
            }
        } catch (Exception e) {
            Logger2.error("Sydalio: setNativeActionBarTitle failed. ", e);
        }
    }

    public void localizeToolbarSubtitleAny(Object toolbar, Object subtitle) {
        if (toolbar instanceof androidx.appcompat.widget.Toolbar) {
            localizeSupportToolbarSubtitle((androidx.appcompat.widget.Toolbar) toolbar, subtitle);
        } else if (toolbar instanceof android.widget.Toolbar) {
            localizeToolbarSubtitle((android.widget.Toolbar) toolbar, subtitle);
        }
    }

    public void localizeSupportToolbarSubtitle(androidx.appcompat.widget.Toolbar toolbar, Object subtitle) {
        try {
            View v = toolbar.getChildAt(1);
            if (subtitle instanceof Integer) {
                toolbar.setSubtitle(localizer.getStringById(toolbar.getContext(), (Integer) subtitle));
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getStringForContextById(toolbar.getContext(), (Integer) subtitle));
                }
            } else if (subtitle instanceof CharSequence) {
                toolbar.setSubtitle((CharSequence) subtitle);
            }
        } catch (Exception e) {
            Logger2.error("Sydalio: setSupportActionBarSubtitle failed. ", e);
        }
    }

    public void localizeSupportToolbarTitle(androidx.appcompat.widget.Toolbar toolbar, Object title) {
        try {
            View v = toolbar.getChildAt(0);
            if (title instanceof Integer) {
                toolbar.setTitle(localizer.getStringById(toolbar.getContext(), (Integer) title));
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getStringForContextById(toolbar.getContext(), (Integer) title));
                }
            } else if (title instanceof CharSequence) {
                toolbar.setTitle((CharSequence) title);
            }
        } catch (Exception e) {
            Logger2.error("Sydalio: setSupportActionBarTitle failed. ", e);
        }
    }

    public void localizeSupportToolbar(Object toolbar, Object title) {
        if (toolbar instanceof androidx.appcompat.widget.Toolbar) {
            localizeSupportToolbarTitle((androidx.appcompat.widget.Toolbar) toolbar, title);
        } else if (toolbar instanceof android.widget.Toolbar) {
            localizeToolbarTitle((android.widget.Toolbar) toolbar, title);
        }
    }

    @Deprecated
    public void updateLocaleSettings() {
        // Unit tests have no deviceUtil-backed locale, so the call is refused with a warning.
        if(ALDeviceUtil.isJUnitRunning()) {
            Logger2.warn("Warning 30 - Sydalio.updateLocaleSettings() is not working running Unit tests.");
            return;
        }
        if (deviceUtil != null) {
            deviceUtil.updateLocaleSettings();
        }
    }

    /**
     * With a proxy set, the proxy is tried first. Only when that attempt reports failure is the
     * same request repeated against hostUrl, and the caller's callback then gets that second
     * result.
     */
    public synchronized void update(final List<String> groups, final List<String> languages, final SydalioCallback callback) {
        String proxy = this.proxyHost;
        if (proxy != null) {
            final ALInternal a = this;
            update(groups, languages, proxy, new SydalioCallback() {
                @Override
                public void onLocalizeFinished(boolean success) {
                    if (!success) {
                        a.update(groups, languages, getHostUrl(a), callback);
                    } else {
                        if (callback != null)
                            callback.onLocalizeFinished(true);
                    }
                }
            });
        } else {
            update(groups, languages, hostUrl, callback);
        }
    }

    public static String getHostUrl(ALInternal l_sydalio) {
        return l_sydalio.hostUrl;
    }

    public static boolean isAllowedHost(ALInternal sydalio, String host) {
        return sydalio.isAllowedHost(host);
    }

    public final boolean isAllowedHost(String host) {
        try {
            URL seviceURL = new URL(host);
            host = seviceURL.getHost();
        } catch (MalformedURLException e) {
            Logger2.error("Error 163 - Could not build url from host: %s", host, e);
            host = "";
        }

        for (String allowedHost : allowedHosts) {
            if (host.endsWith(allowedHost)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the language list for a request: normalized requested languages, then base, device
     * long and device short languages, then parent languages. Unavailable languages are filtered
     * out except in draft mode. If localeTagOf gives "de-AT", with base "en" and device
     * "fr-FR"/"fr", the list is [de-AT, en, fr-FR, fr, de].
     */
    public final List<String> expandLanguages(final List<String> languages) {
        List<String> newList = new ArrayList<>();
        if (languages != null && languages.size() > 0) {
            for (String lang : languages) {
                newList.add(ALDeviceUtil.localeTagOf(lang));
            }
        }

        // make sure base language is set
        if (!newList.contains(translationDb.getBaseLanguage())) {
            newList.add(translationDb.getBaseLanguage());
        }

        if (!newList.contains(deviceUtil.getLongLanguage())) {
            newList.add(deviceUtil.getLongLanguage());
        }

        if (!newList.contains(deviceUtil.getShortLanguage())) {
            newList.add(deviceUtil.getShortLanguage());
        }

        List<String> parents = new ArrayList<>();
        for (String lang : newList) {
            // Hong Kong traditional Chinese also pulls in "zh-Hant", or its replacement in the
            // device language map, as a parent.
            if (lang.equals("zh-Hant-HK")) {
                Map<String, String> mapping = deviceUtil.getLanguageMap();
                String mapped = "zh-Hant";
                if (mapping.containsKey("zh-Hant"))
                    mapped = deviceUtil.getLanguageMap().get("zh-Hant");
                if (!parents.contains(mapped)) {
                    parents.add(mapped);
                }
            }
            // The parent is the part before the first hyphen. A tag that starts with "-", or has
            // none, adds no parent.
            int idx = lang.indexOf("-");
            if (idx > 0) {
                String parent = lang.substring(0, idx);
                if (!newList.contains(parent) && !parents.contains(parent)) {
                    parents.add(parent);
                }
            }
        }
        newList.addAll(parents);

        // Draft mode keeps every language so unpublished ones can be requested. Otherwise only
        // languages the database reports as available remain.
        if (!isDraftMode()) {
            List<String> reallangs = new ArrayList<>();
            for (String lang : newList) {
                if (translationDb.isLanguageAvailable(lang)) {
                    reallangs.add(lang);
                }
            }
            return reallangs;
        } else {
            return newList;
        }
    }

    /**
     * Scans the compiled string, plural and array resources of every app locale, and records
     * values that differ from the default and base-language resources as missing entries for that
     * language. It needs a context, packageName, collect-missing enabled, and draft mode or a
     * debugger. It returns true once the scan ran, even if nothing was found.
     */
    public final boolean fillMissingStringsFromLocalStrings() {
        Context ctx = contextHolder.getContext();
        if (ctx == null) {
            Logger2.error("Error 185 - No context set. Can't loop through local strings.");
            return false;
        }

        Logger2.debug("fillMissingStringsFromLocalStrings");
        Logger2.debug("base language %s", translationDb.getBaseLanguage());

        boolean dbgConnected = deviceUtil != null && deviceUtil.isDebuggerConnected();
        if (packageName == null ||
                !translationDb.isCollectMissingEnabled() ||
                !(isDraftMode() || dbgConnected)) {
            Logger2.debug("fillMissingStringsFromLocalStrings aborting - debugger connected %s ", dbgConnected);
            return false;
        }

        // Holds the map's lock for the whole scan, so storeMissingEntry and update wait rather
        // than see a half-filled language.
        synchronized (missingEntries) {
            String stringsName = packageName + ".R$string";
            Class stringsClass = null;
            boolean anyClassExists = false;
            try {
                stringsClass = Class.forName(stringsName);
                anyClassExists = true;
            } catch (ClassNotFoundException e) {
            }

            String pluralsName = packageName + ".R$plurals";
            Class pluralsClass = null;
            try {
                pluralsClass = Class.forName(pluralsName);
                anyClassExists = true;
            } catch (ClassNotFoundException e) {
            }

            String stringarrayName = packageName + ".R$array";
            Class stringarrayClass = null;
            try {
                stringarrayClass = Class.forName(stringarrayName);
                anyClassExists = true;
            } catch (ClassNotFoundException e) {
            }

            // At least one of the three R classes must load. Otherwise no resource names can be
            // listed and the scan stops.
            if (!anyClassExists) {
                Logger2.warn("Could not find any translatable Resources! You might need to check proguard settings in the Sydalio documentation.");
                return false;
            }

            Resources res = ctx.getResources();
            AssetManager assets = res.getAssets();
            res.getDisplayMetrics();
            Configuration conf = new Configuration(res.getConfiguration());
            Locale lang = ALDeviceUtil.toLocale(translationDb.getBaseLanguage());
            ALDeviceUtil.setConfigLocale(conf, lang);


            // resmap holds values resolved under the base-language locale. baselanguagestrings,
            // built with an empty locale, holds the default resources. A locale value equal to
            // either is treated as an untranslated fallback.
            Context baseCtx = ALDeviceUtil.createConfigContext(ctx, null, conf);
            HashMap<String, String> resmap = resourceMap(baseCtx.getResources(), stringsClass, pluralsClass, stringarrayClass);

            lang = new Locale("");
            ALDeviceUtil.setConfigLocale(conf, lang);
            Resources baseResource = ALDeviceUtil.createConfigContext(ctx, null, conf).getResources();
            HashMap<String, String> baselanguagestrings = resourceMap(baseResource, stringsClass, pluralsClass, stringarrayClass);
            HashMap<String, HashMap<String, String>> foundstrings = new HashMap<>();

            // foundstrings records, per short language, the values found for the language-only
            // locale. A regional locale processed later skips values equal to its language-only
            // one, and it compares only against values already recorded at that point.
            for (String lg : assets.getLocales()) {
                String[] customLocale = ALDeviceUtil.parseLanguageTag(lg);
                String shortName = customLocale[0];
                String longName = customLocale[1];
                String countrycode = customLocale[2];
                if (translationDb.isLanguageAvailable(longName)) {
                    Configuration config = new Configuration(res.getConfiguration());
                    if (countrycode == null) {
                        ALDeviceUtil.setConfigLocale(config, new Locale(lg));
                        foundstrings.put(shortName, new HashMap<String, String>());
                    } else {
                        ALDeviceUtil.setConfigLocale(config, ALDeviceUtil.toLocale(longName));
                    }
                    Context localeCtx = ALDeviceUtil.createConfigContext(ctx, null, config);
                    Resources locRes = localeCtx.getResources();

                    Logger2.debug("going over local strings for locale : " + lg + " lang long: " + longName);

                    HashMap<String, String> missing = new HashMap<>();

                    if (stringsClass != null) {
                        Field[] flds = stringsClass.getFields();
                        for (Field fld : flds) {
                            String name = fld.getName();

                            // An ID_SYDALIO_OVERRIDE_<name> string wins. Otherwise the R field's
                            // id is used only if its entry name matches the field name.
                            // Inaccessible fields fall back to a lookup by name.
                            int resId = 0;
                            try {
                                // the ID_SYDALIO_OVERRIDE_ resource takes precedence over the plain key
                                resId = locRes.getIdentifier("ID_SYDALIO_OVERRIDE_" + name, "string", localeCtx.getPackageName());
                                if (resId == 0) {
                                    resId = fld.getInt(stringsClass);
                                    String localName = locRes.getResourceEntryName(resId);
                                    if (!name.equals(localName))
                                        resId = 0;
                                }
                            } catch (IllegalAccessException e) {
                                resId = locRes.getIdentifier(name, "string", localeCtx.getPackageName());
                            } catch (Exception e) {
                                resId = 0;
                            }
                            if (resId != 0) {

                                // A regional locale skips keys that already have a translation. A
                                // language-only locale still records the value for later regional
                                // comparison but does not report it.
                                boolean isFuzzy = localizer.hasTranslationFor(localeCtx, name, longName);
                                if (isFuzzy && countrycode != null)
                                    continue;

                                String value = null;
                                try {
                                    value = locRes.getString(resId);
                                } catch (Resources.NotFoundException e) {
                                    Logger2.debug(e.toString());
                                    Logger2.debug("Exception trying to get String with key(4) : %s and id : %s for locale : %s - %s", name, resId, longName, e.getMessage());
                                    value = "";
                                }
                                String lng = translationDb.getBaseLanguage();
                                // An override registered for this language and key replaces the
                                // resource value before the comparisons below.
                                String overrideValue = ALDeviceUtil.sdkState.getOverrideValue(longName, name, lng);

                                if (overrideValue != null)
                                    value = overrideValue;

                                String fallbackValue0 = baselanguagestrings.get(name);
                                String fallbackValue1 = resmap.get(name);
                                String foundval = "";
                                HashMap<String, String> foundbylocale = foundstrings.get(shortName);
                                String foundvl = foundstrings.get(shortName) != null ? foundstrings.get(shortName).get(name) : null;
                                if (foundvl != null)
                                    foundval = foundvl;

                                if (fallbackValue0 == null)
                                    fallbackValue0 = "";
                                if (fallbackValue1 == null)
                                    fallbackValue1 = "";

                                // For the base language both fallbacks become "", so every allowed
                                // non-empty base string is reported. For other languages,
                                // "Speichern" against default "Save" is reported, while a missing
                                // translation that resolves to "Save" is not.
                                if (longName.contentEquals(translationDb.getBaseLanguage())) {
                                    fallbackValue0 = "";
                                    fallbackValue1 = "";
                                }

                                if (!value.contentEquals(fallbackValue0) && !value.contentEquals(fallbackValue1)) {
                                    if (countrycode == null) {
                                        if (!ALDeviceUtil.isAllowedKey(name))
                                            continue;

                                        foundbylocale.put(name, value);
                                        if (isFuzzy)
                                            continue;
                                    } else {
                                        if (value.contentEquals(foundval) || !ALDeviceUtil.isAllowedKey(name))
                                            continue;
                                    }
                                    missing.put(name, value);
                                }
                            }
                        }
                    }

                    if (pluralsClass != null) {
                        Field[] flds = pluralsClass.getFields();
                        for (Field fld : flds) {
                            String name = fld.getName();
                            int resId = 0;
                            try {
                                resId = fld.getInt(pluralsClass);
                                String localName = locRes.getResourceEntryName(resId);
                                if (!name.equals(localName))
                                    resId = 0;
                            } catch (IllegalAccessException e) {
                                resId = locRes.getIdentifier(name, "plurals", localeCtx.getPackageName());
                            } catch (Exception e) {
                                resId = 0;
                            }
                            if (resId != 0) {

                                // Sample counts chosen to hit each plural category. The HashSet
                                // keeps only the first count per rule, so each category is read
                                // once, under the key name[ruleName].
                                int[] pluralsToCheck = new int[]{
                                        0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999, -1
                                };

                                HashSet<Sydalio.PluralRule> pluralsFound = new HashSet<>();
                                for (int i = 0; i < pluralsToCheck.length; i++) {
                                    int count = pluralsToCheck[i];
                                    // Uses the rules of the locale being scanned, whereas
                                    // resourceMap uses the device's rules through deviceUtil.
                                    Sydalio.PluralRule rule = PluralRules.getRule(count, longName, shortName);
                                    if (!pluralsFound.contains(rule)) {
                                        pluralsFound.add(rule);
                                        String keyName = name + "[" + PluralRules.ruleNames.get(rule) + "]";

                                        boolean isFuzzy = localizer.hasTranslationFor(localeCtx, keyName, longName);

                                        if (isFuzzy && countrycode != null)
                                            continue;

                                        String value = null;
                                        try {
                                            value = locRes.getQuantityString(resId, count);
                                        } catch (Resources.NotFoundException e) {
                                            Logger2.debug(e.toString());
                                            Logger2.debug("Exception trying to get String with key(5) : %s and id : %s for locale : %s - %s", name, resId, longName, e.getMessage());
                                            value = "";
                                        }
                                        String lng = translationDb.getBaseLanguage();
                                        String overrideValue = ALDeviceUtil.sdkState.getOverrideValue(longName, keyName, lng);
                                        if (overrideValue != null)
                                            value = overrideValue;

                                        String fallbackValue0 = baselanguagestrings.get(keyName);
                                        String fallbackValue1 = resmap.get(keyName);
                                        String foundval = "";
                                        String foundvl = foundstrings.get(shortName) != null ? foundstrings.get(shortName).get(keyName) : null;
                                        if (foundvl != null)
                                            foundval = foundvl;
                                        if (fallbackValue0 == null)
                                            fallbackValue0 = "";
                                        if (fallbackValue1 == null)
                                            fallbackValue1 = "";

                                        if (longName.contentEquals(translationDb.getBaseLanguage())) {
                                            fallbackValue0 = "";
                                            fallbackValue1 = "";
                                        }

                                        if (!value.contentEquals(fallbackValue0) && !value.contentEquals(fallbackValue1)) {
                                            if (countrycode == null) {
                                                if (!ALDeviceUtil.isAllowedKey(name))
                                                    continue;

                                                HashMap<String, String> mapping = foundstrings.get(shortName);
                                                if (mapping != null)
                                                    mapping.put(keyName, value);
                                                if (isFuzzy)
                                                    continue;
                                            } else {
                                                if (value.contentEquals(foundval) || !ALDeviceUtil.isAllowedKey(name))
                                                    continue;
                                            }
                                            missing.put(keyName, value);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Arrays are flattened to one key per index: an allowed array "colors" with
                    // three items yields colors[0], colors[1] and colors[2].
                    if (stringarrayClass != null) {
                        Field[] flds = stringarrayClass.getFields();
                        for (Field fld : flds) {
                            String name = fld.getName();
                            if (!ALDeviceUtil.isAllowedKey(name)) continue;

                            int resId = 0;
                            try {
                                resId = fld.getInt(stringarrayClass);
                                String localName = locRes.getResourceEntryName(resId);
                                if (!name.equals(localName))
                                    resId = 0;
                            } catch (IllegalAccessException e) {
                                resId = locRes.getIdentifier(name, "array", localeCtx.getPackageName());
                            } catch (Exception e) {
                                resId = 0;
                            }
                            if (resId != 0) {
                                String[] value = null;
                                try {
                                    value = locRes.getStringArray(resId);
                                } catch (Resources.NotFoundException e) {
                                    Logger2.debug(e.toString());
                                    Logger2.debug("Exception trying to get StringArray with key(6) : %s and id : %s for locale : %s - %s", name, resId, deviceUtil.getResourceLocale(locRes).getLanguage(), e.getMessage());
                                    value = null;
                                }
                                if (value == null)
                                    continue;

                                for (int i = 0; i < value.length; i++) {

                                    String keyName = name + "[" + i + "]";
                                    boolean isFuzzy = localizer.hasTranslationFor(localeCtx, keyName, longName);
                                    if (isFuzzy && countrycode != null)
                                        continue;

                                    String fallbackValue0 = baselanguagestrings.get(keyName);
                                    String fallbackValue1 = resmap.get(keyName);
                                    String foundval = "";
                                    String foundvl = foundstrings.get(shortName) != null ? foundstrings.get(shortName).get(keyName) : null;
                                    if (foundvl != null)
                                        foundval = foundvl;
                                    if (fallbackValue0 == null)
                                        fallbackValue0 = "";
                                    if (fallbackValue1 == null)
                                        fallbackValue1 = "";

                                    if (longName.contentEquals(translationDb.getBaseLanguage())) {
                                        fallbackValue0 = "";
                                        fallbackValue1 = "";
                                    }

                                    String keyvalue = value[i];
                                    String lng = translationDb.getBaseLanguage();
                                    String overrideValue = ALDeviceUtil.sdkState.getOverrideValue(longName, keyName, lng);
                                    // An override, when present, replaces the item. Values equal
                                    // to either fallback are skipped, just as for strings.
                                    if (overrideValue == null)
                                        overrideValue = keyvalue;
                                    if (overrideValue == null || overrideValue.contentEquals(fallbackValue0) || overrideValue.contentEquals(fallbackValue1))
                                        continue;

                                    if (countrycode == null) {
                                        HashMap<String, String> mapping = foundstrings.get(shortName);
                                        if (mapping != null)
                                            mapping.put(keyName, overrideValue);
                                        if (isFuzzy)
                                            continue;
                                    } else {
                                        if (overrideValue.contentEquals(foundval))
                                            continue;
                                    }
                                    missing.put(keyName, overrideValue);
                                }
                            }
                        }
                    }

                    // put replaces any map already queued for this language, including entries
                    // stored earlier by storeMissingEntry.
                    if (!missing.isEmpty()) {
                        missingEntries.put(longName, missing);
                    }
                }
            }
        }
        // Runs after the map lock is released. queueMissingTranslations locks the instance
        // instead, and a scan that finds nothing schedules nothing.
        if (missingEntries.size() > 0) {
            queueMissingTranslations();
        }
        return true;
    }


    /**
     * Builds key-to-value pairs from the given Resources: plain strings, plural categories as
     * key[ruleName], and array items as key[index]. It resolves ids the same way as the scan,
     * using contextHolder.getString(null) as the package for name lookups. Keys failing
     * isAllowedKey are left out.
     */
    public final HashMap<String, String> resourceMap(Resources locRes, Class stringsClass, Class pluralsClass, Class stringarrayClass) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (stringsClass != null) {
            Field[] fields = stringsClass.getFields();
            for (Field field : fields) {

                String key = field.getName();
                {
                    int resId = 0;
                    try {
                        resId = locRes.getIdentifier("ID_SYDALIO_OVERRIDE_" + key, "string", contextHolder.getString(null));
                        if (resId == 0) {
                            resId = field.getInt(stringsClass);
                            String localName = locRes.getResourceEntryName(resId);
                            if (!key.equals(localName))
                                resId = 0;
                        }
                    } catch (IllegalAccessException e) {
                        resId = locRes.getIdentifier(key, "string", contextHolder.getString(null));
                    } catch (Exception e) {
                        resId = 0;
                    }
                    if (resId != 0) {
                        String value = null;
                        try {
                            value = locRes.getString(resId);
                        } catch (Resources.NotFoundException e) {
                            Logger2.debug(e.toString());
                            Logger2.debug("Exception trying to get String with key(1) : %s and id : %s for locale : %s - %s", key, resId, deviceUtil.getResourceLocale(locRes).getLanguage(), e.getMessage());
                            value = "";
                        }
                        // The lookup happens before the allow-list check, so strings are resolved
                        // even for keys that end up excluded.
                        if (ALDeviceUtil.isAllowedKey(key)) {
                            hashMap.put(key, value);
                        }
                    }
                }
            }
        }

        if (pluralsClass != null) {
            Field[] fields = pluralsClass.getFields();
            for (Field field : fields) {
                String key = field.getName();

                int resId = 0;
                try {
                    resId = field.getInt(pluralsClass);
                    String localName = locRes.getResourceEntryName(resId);
                    if (!key.equals(localName))
                        resId = 0;
                } catch (Resources.NotFoundException e) {
                    resId = 0;
                } catch (IllegalAccessException e) {
                    resId = locRes.getIdentifier(key, "plurals", contextHolder.getString(null));
                } catch (Exception e) {
                    resId = 0;
                }
                if (resId != 0) {
                    int[] pluralsToCheck = new int[]{
                            0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999, -1
                    };

                    HashSet<Sydalio.PluralRule> pluralsFound = new HashSet<>();
                    for (int i = 0; i < pluralsToCheck.length; i++) {
                        int count = pluralsToCheck[i];
                        Sydalio.PluralRule rule = PluralRules.getRule(deviceUtil, count);
                        if (!pluralsFound.contains(rule)) {
                            pluralsFound.add(rule);
                            String keyName = key + "[" + PluralRules.ruleNames.get(rule) + "]";
                            String value = null;
                            try {
                                value = locRes.getQuantityString(resId, count);
                            } catch (Resources.NotFoundException e) {
                                Logger2.debug(e.toString());
                                Logger2.debug("Exception trying to get String with key(2) : %s and id : %s for locale : %s - %s", key, resId, deviceUtil.getResourceLocale(locRes).getLanguage(), e.getMessage());
                                value = "";
                            }
                            if (ALDeviceUtil.isAllowedKey(key)) {
                                hashMap.put(keyName, value);
                            }
                        }
                    }
                }
            }
        }

        if (stringarrayClass != null) {
            Field[] fields = stringarrayClass.getFields();
            for (Field field : fields) {
                String key = field.getName();
                if (!ALDeviceUtil.isAllowedKey(key))
                    continue;

                int resId = 0;
                try {
                    resId = field.getInt(stringarrayClass);
                    String localName = locRes.getResourceEntryName(resId);
                    if (!key.equals(localName))
                        resId = 0;
                } catch (IllegalAccessException e) {
                    resId = locRes.getIdentifier(key, "array", contextHolder.getString(null));
                } catch (Exception e) {
                    resId = 0;
                }
                if (resId != 0) {
                    String[] value = null;
                    try {
                        value = locRes.getStringArray(resId);
                    } catch (Resources.NotFoundException e) {
                        Logger2.debug(e.toString());
                        Logger2.debug("Exception trying to get StringArray with key(3) : %s and id : %s for locale : %s - %s", key, resId, deviceUtil.getResourceLocale(locRes).getLanguage(), e.getMessage());
                        value = null;
                    }
                    if (value == null)
                        continue;
                    for (int i = 0; i < value.length; i++) {
                        String keyName = key + "[" + i + "]";
                        String keyvalue = value[i];
                        // Null array items are skipped, so an array with a null item has a gap in
                        // its index keys.
                        if (keyvalue != null)
                            hashMap.put(keyName, keyvalue);
                    }
                }
            }
        }

        return hashMap;
    }

    /**
     * Static setters return the value they set, so callers can assign and test in one expression.
     */
    public static boolean setPendingUpdate(boolean update) {
        pendingUpdate = update;
        return update;
    }

    public static boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean setInitialized(boolean newVal) {
        initialized = newVal;
        return newVal;
    }

    public static boolean setUseOcr(ALInternal l_sydalio, boolean newVal) {
        l_sydalio.useOcr = newVal;
        return newVal;
    }

    public static boolean getUseOcr(ALInternal l_sydalio) {
        return l_sydalio.useOcr;
    }

    public static boolean setMissingQueued(ALInternal l_sydalio, boolean newVal) {
        l_sydalio.missingQueued = newVal;
        return newVal;
    }

    public static ALDeviceUtil getDeviceUtil(ALInternal l_sydalio) {
        return l_sydalio.deviceUtil;
    }

    public static List<String> getUpdateGroups(ALInternal l_sydalio) {
        return l_sydalio.updateGroups;
    }

    public static List<String> getUpdateLanguages(ALInternal l_sydalio) {
        return l_sydalio.updateLanguages;
    }

    public static boolean shouldSendMau(ALInternal a) {
        return a.shouldSendMau();
    }

    public static void saveLastMau(ALInternal a) {
        a.saveLastMau();
    }

    public static boolean toggleOverlay(ALInternal a) {
        return a.toggleOverlay();
    }

    public static void removeOverlay(ALInternal a) {
        a.removeOverlay();
    }

    public static boolean fillMissingStringsFromLocalStrings(ALInternal a) {
        return a.fillMissingStringsFromLocalStrings();
    }

    public static void saveDraftMode(ALInternal a) {
        a.saveDraftMode();
    }

    public static void setDraftMode(ALInternal a, boolean on) {
        a.setDraftMode(on);
    }

    public static List expandLanguages(ALInternal a, List languages) {
        return a.expandLanguages(languages);
    }

    public static void showNotInitializedError(ALInternal a, Context ctx, int count) {
        a.showNotInitializedError(ctx, count);
    }

    public static void loadScreenTags(ALInternal a, ScreenshotCallback
            callback) {
        a.loadScreenTags(callback);
    }

    public static void postDelayedToMain(ALInternal a, Runnable r, long delay) {
        a.postDelayedToMain(r, delay);
    }

    public static void reportIssue(ALInternal a, String summary, String description) {
        a.reportIssue(summary, description);
    }

    public static ResourceProvider2 getContextHolder(ALInternal a) {
        return a.contextHolder;
    }

    /**
     * Queues one missing translation and returns true only when it was newly stored. Outside draft
     * mode only fuzzy entries pass. Keys must pass the allow list (unless skipped), collection
     * must be enabled, and the language must be available. Null keys are rejected, and empty keys
     * throw or are skipped depending on crashOnEmptyStringUpload.
     */
    public boolean storeMissingEntry(String target, String key, String source, boolean fuzzy) {

        if (!isDraftMode() && !fuzzy) {
            return false;
        }

        if (!skipAllowStrings && !ALDeviceUtil.isAllowedKey(key))
            return false;

        if (!translationDb.isCollectMissingEnabled())
            return false;

        if (!translationDb.isLanguageAvailable(target))
            return false;

        if (key == null) {
            return false;
        }

        if (key.isEmpty()) {
            if (crashOnEmptyStringUpload) {
                throw new RuntimeException(String.format("The key with the value: '%s' for the language '%s' is empty. Contact Sydalio support for more information.", source, target));
            } else {
                Logger2.warn("The key with the value: '%s' for the language '%s' is empty. Skipped for missing string upload.", source, target);
                return false;
            }
        }

        try {
            // The byte length in UTF-8, not the character count, is compared with the limits. A
            // key of 500 three-byte characters is 1500 bytes and is rejected.
            byte[] utfbytes = key.getBytes("UTF-8");
            int size = utfbytes.length;
            if (size > maxIdLength) {
                Logger2.error("You are using an ID that is to large to be uploaded to Sydalio since the maximum ID length is %d Bytes while yours is %d. Please shorten the ID: %s", maxIdLength, size, key);
                return false;
            }
            if (key.equals(source) && size > recommendedKeyLength) {
                Logger2.warn("Key %s is the same as the source text and contains whitespace or is a longer string than recommended. This can lead to localisation errors. Please consider using a shorter key for this text", key);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Line separators are removed from the key: "a\nb" is stored as "ab", while "\n" alone
        // becomes empty and is dropped.
        String newLineSymbol = System.getProperty("line.separator");
        if (key.contains(newLineSymbol)) {
            key = key.replace(newLineSymbol, "");
            if (key.isEmpty()) {
                Logger2.warn("storeMissingEntry key %s only consists of a new line, this is not supported", key);
                return false;
            } else {
                Logger2.warn("storeMissingEntry key %s contains a new line, this is not supported, please use single line keys", key);
            }
        }

        synchronized (missingEntries) {
            HashMap<String, String> langmap = missingEntries.get(target);
            if (langmap == null) {
                langmap = new HashMap<String, String>();
                missingEntries.put(target, langmap);
            }
            // The first source text stored for a key wins. Later duplicates return false until the
            // timer callback removes the sent key.
            boolean containsKey = langmap.containsKey(key);
            if (containsKey) {
                return false;
            }
            Logger2.verbose("storeMissingEntry storing now : language %s, key %s, value %s, collect : %s", target, key, source, translationDb.isCollectMissingEnabled());
            langmap.put(key, source);
        }

        // Queued after the map lock is released, so the timer is started without holding that
        // lock.
        queueMissingTranslations();
        return true;
    }

    /**
     * Synchronized on the instance. The first call after a send restarts the countdown; later
     * calls return false while missingQueued is set, so many entries within the window go out as
     * one request.
     */
    public final synchronized boolean queueMissingTranslations() {
        Logger2.verbose("Queue send missing Translations.");
        if (missingQueued) {
            Logger2.debug("Already queued...");
            return false;
        }
        missingQueued = true;
        missingTranslationsTimer.cancel();
        missingTranslationsTimer.start();
        return true;
    }

    /**
     * Sends one signed request for the given groups and languages to host and feeds a 200 response
     * to translationDb. Without loaded settings the callback gets false at once. The work runs on
     * the worker thread, or inline when async is off, and the callback is always called from the
     * finally block.
     */
    public final synchronized void update(final List<String> groups, final List<String> languages, String host, final SydalioCallback callback) {
        if (!translationDb.isSettingsLoaded()) {
            if (callback != null)
                callback.onLocalizeFinished(false);
           return;
        }

        final ALInternal c = this;
        final String hostUrl = host;

        Logger2.verbose("update called with parameters groups: %s and languages: %s", groups, languages);

        Runnable r = new Runnable() {
            @Override
            public void run() {
                boolean resultvalue = false;

                HashMap<String, HashMap<String, Integer>> requestedData;
                List<String> theGroups = null;
                List<String> theLangs = null;

                // An empty or null group list falls back to updateGroups; requested languages
                // always pass through expandLanguages.
                if (groups != null && groups.size() > 0) {
                    theGroups = new ArrayList<>();
                    theGroups.addAll(groups);
                } else {
                    theGroups = getUpdateGroups(c);
                }

                if (languages != null && languages.size() > 0) {
                    theLangs = expandLanguages(languages);
                } else {
                    theLangs = expandLanguages(getUpdateLanguages(c));
                }

                Logger2.debug("update will execute with groups: %s and languages: %s", theGroups, theLangs);

                // Prepare missingentries
                HashMap<String, Object> missingStringsMap = new HashMap<String, Object>();
                boolean missing = false;
                // Missing entries are copied into JSON under the map's lock, so concurrent
                // additions either make this request or wait for the next.
                synchronized (getMissingEntries(c)) {
                    if (getMissingEntries(c).size() > 0) {
                        JSONObject missingJson = new JSONObject();

                        try {
                            for (Map.Entry<String, HashMap<String, String>> entry : getMissingEntries(c).entrySet()) {
                                HashMap<String, String> langmap = entry.getValue();
                                JSONObject jmiss = new JSONObject();

                                for (Map.Entry<String, String> subentry : langmap.entrySet()) {
                                    jmiss.put(subentry.getKey(), subentry.getValue() != null ? subentry.getValue() : "");
                                }

                                missingJson.put(entry.getKey(), jmiss);

                                // Languages that only have missing entries are added to the
                                // request so the response also covers them.
                                if (!theLangs.contains(entry.getKey())) {
                                    theLangs.add(entry.getKey());
                                    Logger2.debug("Add missing string lang which was not requested = " + entry.getKey());
                                }
                            }
                        } catch (JSONException e) {
                            Logger2.error("Error 164 - Error preparing Missing Strings. %s", e.getLocalizedMessage(), e);
                        }

                        missingStringsMap.put("missingEntries", missingJson);
                        Logger2.debug("missing json %s", missingJson);
                        missing = true;
                    }
                }

                // Prepare requestData
                requestedData = new HashMap<String, HashMap<String, Integer>>();
                for (String lang : theLangs) {
                    HashMap<String, Integer> groupmaps = new HashMap<String, Integer>();
                    // Each language maps each group to the stored version. Draft mode sends 0
                    // instead of reading versions from translationDb.
                    for (String grp : theGroups) {
                        Integer currentVersion = 0;
                        if (!c.isDraftMode()) {
                            currentVersion = getTranslationDb(ALInternal.this).getEntryVersion(grp, lang);
                        }

                        groupmaps.put(grp, currentVersion);
                    }

                    requestedData.put(lang, groupmaps);
                }

                missingStringsMap.put("requestedData", requestedData);
                // POST is used when there are missing strings, when shouldSendMau is due and the
                // host is not on the allowed list, or in draft mode. Only then are the device
                // fields added to the body; a GET sends them as headers instead.
                boolean hasData = missing;

                if (shouldSendMau(c) && !isAllowedHost(c, hostUrl))
                    hasData = true;

                if (c.isDraftMode()) {
                    missingStringsMap.put("returnDraft", Boolean.TRUE);
                    hasData = true;
                }
                if (hasData) {
                    missingStringsMap.put("deviceModel", ALDeviceUtil.deviceModel);
                    missingStringsMap.put("genuine", ALDeviceUtil.enabled);
                    missingStringsMap.put("platform", ALDeviceUtil.platform);
                    missingStringsMap.put("operatingSystem", ALDeviceUtil.osVersion);
                    missingStringsMap.put("bundleIdentifier", ALDeviceUtil.bundleIdentifier);
                    missingStringsMap.put("bundleVersion", ALDeviceUtil.bundleVersion);
                    missingStringsMap.put("did", ALDeviceUtil.deviceId);
                    missingStringsMap.put("deviceLanguage", getDeviceUtil(ALInternal.this).getShortLanguage());
                    missingStringsMap.put("deviceLanguageLong", getDeviceUtil(ALInternal.this).getLongLanguage());
                    missingStringsMap.put("deviceLocale", ALDeviceUtil.currentLocaleTag);
                    missingStringsMap.put("sdkVersion", Sydalio.sdkVersion());
                }

                String querystring = hostUrl + "/" + "v4" + "/" + "mobile-apps" + "/" + "sdk" + "/" + getTranslationDb(c).getAppId();
                if (isBranchMode())
                    querystring += "/" + "branch" + "/" + getTranslationDb(ALInternal.this).getBranchId();

                JSONObject params = new JSONObject();

                // Converts the map into JSON: lists become arrays of their String items, and
                // HashMaps become objects keeping only String-to-HashMap entries with Integer
                // values. The missing-entries JSONObject and plain values pass through unchanged.
                for (String key : missingStringsMap.keySet()) {
                    try {
                        Object value = missingStringsMap.get(key);
                        if (value instanceof List) {
                            JSONArray ar = new JSONArray();
                            List list = (List) value;
                            for (Object item : list) {
                                if (item instanceof String)
                                    ar.put(item);
                            }

                            value = ar;
                        } else if (value instanceof HashMap) {
                            JSONObject obj = new JSONObject();
                            for (Object lang : ((HashMap) value).keySet()) {
                                if (lang instanceof String) {
                                    if (((HashMap) value).get(lang) instanceof HashMap) {
                                        JSONObject newObj = new JSONObject();
                                        HashMap<String, Integer> item = (HashMap<String, Integer>) ((HashMap) value).get(lang);
                                        for (Object grp : item.keySet()) {
                                            if (grp instanceof String) {

                                                if (item.get(grp) instanceof Integer) {
                                                    newObj.put((String) grp, item.get(grp));
                                                }
                                            }
                                        }
                                        obj.put((String) lang, newObj);
                                    }
                                }
                            }
                            value = obj;
                        }

                        params.put(key, value);
                    } catch (JSONException e) {
                        Logger2.error("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
                    }
                }

                // The languages in requestedData are re-inserted in sorted key order before the
                // params are serialized and signed.
                JSONObject json = null;
                try {
                    json = params.getJSONObject("requestedData");
                    ArrayList<String> keys = new ArrayList<>();
                    Iterator iter = json.keys();
                    while (iter.hasNext()) {
                        keys.add(iter.next().toString());
                    }
                    Collections.sort(keys);

                    JSONObject sortedJson = new JSONObject();
                    for (String key : keys) {
                        sortedJson.put(key, json.get(key));
                    }

                    params.put("requestedData", sortedJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String paramstring = JSONObjectInstrumentation.toString(params);
                // The MAC input wraps the serialized params in the same constant that is sent as
                // the timestamp header.
                String stringToMac = "213374411" + paramstring + "213374411";

                String hmac = ALDeviceUtil.hmacSha256(stringToMac, getTranslationDb(c).getApiSecret());

                int responseCode = -1;
                try {
                    // A GET carries the params URL-encoded in the query string. A POST sends them
                    // as the body, with a fixed length computed from the same getBytes() call that
                    // writes them.
                    if (!hasData)
                        querystring += "?params=" + URLEncoder.encode(paramstring, "UTF-8");
                    URL feedUrl = new URL(querystring);

                    Logger2.debug("sydalio host url '%s'", querystring);

                    URLConnection urlConn = URLConnectionInstrumentation.openConnection(feedUrl.openConnection());
                    HttpURLConnection httpClient = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(urlConn);
                    httpClient.setRequestMethod(hasData ? "POST" : "GET");
                    httpClient.setRequestProperty("Accept-Encoding", "gzip");
                    httpClient.setRequestProperty("Content-Type", "application/json");
                    httpClient.setRequestProperty("timestamp", "213374411");
                    httpClient.setRequestProperty("hmac", hmac);
                    // Sends the settings version the database holds.
                    httpClient.setRequestProperty("lastversion", Integer.toString(getTranslationDb(c).getSettingsVersion()));
                    if (hasData) {
                        httpClient.setDoOutput(true);
                        httpClient.setFixedLengthStreamingMode(paramstring.getBytes().length);
                        OutputStream out = httpClient.getOutputStream();
                        out.write(paramstring.getBytes());
                        out.flush();
                    } else {
                        httpClient.setRequestProperty("deviceModel", ALDeviceUtil.deviceModel);
                        httpClient.setRequestProperty("genuine", ALDeviceUtil.enabled);
                        httpClient.setRequestProperty("platform", ALDeviceUtil.platform);
                        httpClient.setRequestProperty("operatingSystem", ALDeviceUtil.osVersion);
                        httpClient.setRequestProperty("bundleIdentifier", ALDeviceUtil.bundleIdentifier);
                        httpClient.setRequestProperty("bundleVersion", ALDeviceUtil.bundleVersion);
                        httpClient.setRequestProperty("did", ALDeviceUtil.deviceId);
                        httpClient.setRequestProperty("deviceLanguage", getDeviceUtil(ALInternal.this).getShortLanguage());
                        httpClient.setRequestProperty("deviceLanguageLong", getDeviceUtil(ALInternal.this).getLongLanguage());
                        httpClient.setRequestProperty("deviceLocale", ALDeviceUtil.currentLocaleTag);
                        httpClient.setRequestProperty("sdkVersion", Sydalio.sdkVersion());
                    }

                    responseCode = httpClient.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        ResponseReader sb = null;
                        // Decompresses only when the server labels the body gzip. Both paths
                        // decode the bytes as UTF-8.
                        if (httpClient.getContentEncoding() != null && httpClient.getContentEncoding().equals("gzip")) {
                            GZIPInputStream gzipInputStream = new GZIPInputStream(httpClient.getInputStream());
                            sb = new ResponseReader(new InputStreamReader(gzipInputStream, "UTF-8"));
                        } else {
                            InputStreamReader isr = new InputStreamReader(httpClient.getInputStream(), "UTF-8");
                            sb = new ResponseReader(isr);
                        }

                        resultvalue = getTranslationDb(c).parseServerResponse(sb);

                        if (resultvalue) {
                            Logger2.verbose("Response content length (in Bytes): %d", sb.getLength());

                            // After a successful draft response, draft mode is switched off and
                            // saved unless isShowIdMode() is true.
                            if (c.isDraftMode() && !ALInternal.this.isShowIdMode()) {
                                setDraftMode(c, false);
                                saveDraftMode(c);
                            }

                            // The SydalioLastMAU time is saved only for a successful POST, so a
                            // GET never resets the monthly check.
                            if (hasData)
                                saveLastMau(c);
                        }

                        // On the first HTTP 200, whatever the parse result, the full
                        // local-resource scan runs once on this thread.
                        if (isPendingUpdate()) {
                            setPendingUpdate(false);
                            fillMissingStringsFromLocalStrings(ALInternal.this);
                        }
                    } else {
                        StringBuilder errorResponse = new StringBuilder();
                        BufferedReader er = new BufferedReader(new InputStreamReader(httpClient.getErrorStream()));
                        String errorLine = null;
                        while ((errorLine = er.readLine()) != null) {
                            errorResponse.append(errorLine);
                        }

                        String errorResponseString = errorResponse.toString();

                        httpClient.disconnect();

                        JSONObject responseData = null;
                        try {
                            responseData = new JSONObject(errorResponseString);
                        } catch (Exception e) {
                            Logger2.error("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e.getLocalizedMessage(), responseCode, e);
                        }

                        if (responseData == null) {
                            Logger2.error("Error 167 - Failed to parse json response. (%s, StatusCode = %d)", errorResponseString, responseCode);
                        } else {
                            String errorMessage = null;
                            try {
                                errorMessage = responseData.getString("message");
                            } catch (JSONException e) {
                                Logger2.debug("Error doesn't contain a message. (%s, StatusCode = %d)", errorResponseString, responseCode);
                            }
                            Logger2.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", errorMessage != null ? errorMessage : "No message found", responseCode);
                        }
                    }
                    httpClient.disconnect();
                } catch (MalformedURLException ex) {
                    Logger2.error("Error 169 - MalformedURLException %s - StatusCode %d", ex, responseCode, ex);
                } catch (IOException ex) {
                    Logger2.error("Error 170 - IOException %s - StatusCode %d", ex, responseCode, ex);
                    ex.printStackTrace();
                } catch (Exception ex) {
                    Logger2.error("Error 171a - Exception %s - StatusCode %d", ex, responseCode, ex);
                } finally {
                    // Runs on success, HTTP error and exception alike, so the callback is called
                    // exactly once per request with the parse result or false.
                    if (isInitialized()) {
                        setInitialized(false);
                        Logger2.info("%sinitialized!", resultvalue ? "successfully " : "");
                    }
                    if (callback != null)
                        callback.onLocalizeFinished(resultvalue);
                }
            }
        };
        if (asyncEnabled) {
            postToWorker(r);
        } else
            r.run();
    }

    public boolean getConvertPlaceholdersEnabled() {
        return convertPlaceholdersEnabled;
    }

    /**
     * Branch paths are used only when the settings are loaded and report branching enabled.
     */
    public boolean isBranchMode() {
        return translationDb.isSettingsLoaded() && translationDb.isBranchingEnabled();
    }

    public boolean isConvertPlaceholdersEnabled() {
        return convertPlaceholdersEnabled;
    }

    /**
     * Needs both the database flag and the manifest-controlled draftModeEnabled. This is separate
     * from the showIdMode field.
     */
    public boolean isShowIdMode() {
        return translationDb.isDraftModeEnabled() && draftModeEnabled;
    }

    public boolean isDraftMode() {
        return draftMode;
    }

    public boolean isInitComplete() {
        return initComplete;
    }

    public static HashMap<String, HashMap<String, String>> getMissingEntries(ALInternal l_sydalio) {
        return l_sydalio.missingEntries;
    }

    public static SydalioService getTranslationDb(ALInternal l_sydalio) {
        return l_sydalio.translationDb;
    }

    public boolean setLanguageByName(String langauge) {
        return setLanguage(langauge, persistentSetLanguage);
    }

    /**
     * Refused under JUnit, where deviceUtil is not created. Otherwise the change goes to
     * deviceUtil with the holder and database.
     */
    public boolean setLanguage(String ISOCode, boolean persistentSet) {
        if(ALDeviceUtil.isJUnitRunning()) {
            Logger2.warn("Warning 24 - Sydalio.setLanguage() is not working running Unit tests.");
            return false;
        }
        return deviceUtil.changeLanguage(ISOCode, persistentSet, contextHolder, translationDb);
    }

    /**
     * Returns true when either the Resources object or its LocaleList differs by identity from the
     * last one seen. A reference already cleared by garbage collection counts as a change. It then
     * updates the device locale and stores new weak references.
     */
    public boolean updateResources(Context context) {
        Resources resources = context.getResources();

        Resources oldRes = resourcesRef.get();
        LocaleList newLocaleList = resources.getConfiguration().getLocales();
        LocaleList oldLocaleList = localeListRef.get();
        if (resources != oldRes || newLocaleList != oldLocaleList) {
            if (deviceUtil != null)
                deviceUtil.updateLocale(resources);

            resourcesRef = new WeakReference<Resources>(resources);
            localeListRef = new WeakReference<LocaleList>(newLocaleList);

            return true;
        }
        return false;
    }

    public final void saveLastMau() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = deviceUtil.getPreferences().edit();
        editor.putLong("SydalioLastMAU", now);
        editor.apply();
    }

    /**
     * True when no time was ever saved (-1), or when the saved time falls in a different month or
     * year from now. The same month number in a later year counts as different.
     */
    public final boolean shouldSendMau() {
        long lastMonth = deviceUtil.getPreferences().getLong("SydalioLastMAU", -1L);
        if (lastMonth < 0L)
            return true;

        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastMonth);

        Calendar now = Calendar.getInstance();

        boolean differentMonth = (last.get(Calendar.MONTH) != now.get(Calendar.MONTH)
                || last.get(Calendar.YEAR) != now.get(Calendar.YEAR));

        Logger2.debug("should send Mau now month: %s last month: %s , result : %s", now.get(Calendar.MONTH), last.get(Calendar.MONTH), differentMonth);

        return differentMonth;
    }

    /**
     * Returns true when it opened the draft menu and false when it closed an active one.
     */
    public final boolean toggleOverlay() {
        if (overlay != null && overlay.isOverlayActive()) {
            removeOverlay();
            return false;
        } else {
            showDraftMenu();
            return true;
        }
    }

    public final void removeOverlay() {
        if (overlay != null && overlay.isOverlayActive()) {
            overlay.closeOverlay();
        } else {
            Logger2.debug("Overlay is not active! Can't remove it!");
        }
    }

    /**
     * Creates a fresh DraftMenu when none is active. Its service forwards tag loading, branch
     * selection, screenshot upload (OCR when the Flutter plugin is present) and issue reporting
     * back to this instance.
     */
    public final void showDraftMenu() {
        if (overlay != null && overlay.isOverlayActive()) {
            Logger2.debug("Overlay is already active! Can't add!");
        } else {
            overlay = new DraftMenu(contextHolder.getContext(), deviceUtil,
                    isDraftMode(), translationDb.getBranchId(),
                    translationDb.getBranches(), new ScreenshotService() {

                @Override
                public void loadScreentags(ScreenshotCallback<List<String>> callback) {
                    ALInternal.loadScreenTags(ALInternal.this, callback);
                }

                @Override
                public void setBranch(Branch newBranch) {
                    getDeviceUtil(ALInternal.this).storeLanguageSetting(newBranch);
                }

                @Override
                public void uploadScreenshot(String tag, ScreenshotCallback<Boolean> callback) {
                    captureScreenWithOptionsWithCallback(tag, null, ALDeviceUtil.isFlutterPluginPresent(), callback);
                }

                @Override
                public void setScreentag(String summary, String description) {
                    ALInternal.reportIssue(ALInternal.this, summary, description);
                }
            });
            overlay.showOverlay();
        }
    }

    public void captureScreenWithOptionsWithCallback(String a_screenTag, List<String> a_screenMessages,
                                                     boolean a_useOcr, ScreenshotCallback<Boolean> callback) {
        captureScreenshotWithCallback(a_screenTag, a_screenMessages, a_useOcr, null, callback);
    }

    /**
     * Screenshots are allowed only with a debugger, draft mode, Espresso or the Flutter plugin. In
     * any other case the callback gets false. Under JUnit it gets false immediately.
     */
    public void captureScreenshotWithCallback(String a_screenTag, List<String> a_screenMessages,
                                               boolean a_useOcr, String a_stringPositionsJson, ScreenshotCallback<Boolean> callback) {
        if(ALDeviceUtil.isJUnitRunning()) {
            if(callback != null ) {
                callback.execute(false);
            }
            Logger2.warn("Warning 26 - captureScreenshot in unit tests not working.");
            return;
        }
        Logger2.debug("captureScreenshot called with parameters screenTag: %s", a_screenTag);
        boolean dbgConnected = deviceUtil != null && deviceUtil.isDebuggerConnected();

        if (dbgConnected || isDraftMode() || ALDeviceUtil.isEspressoRunning() || ALDeviceUtil.isFlutterPluginPresent()) {
            captureScreenshotNoCheck(a_screenTag, a_screenMessages, a_useOcr, a_stringPositionsJson, callback);
        } else {
            Logger2.error("captureScreenshot can only be executed in draft mode or debug mode or while running UITests!");
            if (callback != null) {
                callback.execute(false);
            }
        }
    }

    /**
     * Rejects a missing tag, then makes sure the view capture runs on the main thread, posting to
     * it when called from elsewhere.
     */
    public final void captureScreenshotNoCheck(final String a_screenTag, final List<String> a_screenMessages,
                                          final boolean a_useOcr, final String a_stringPositionsJson, final ScreenshotCallback<Boolean> callback) {
        Logger2.debug("captureScreenshotNoCheck called with parameters screenTag: %s", a_screenTag);

        if (a_screenTag == null || a_screenTag.isEmpty()) {
            Logger2.error("No tag supplied! Supply a screen tag to upload a screenshot.");
            if (callback != null) {
                callback.execute(false);
            }
            return;
        }

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            postDelayedToMain(new Runnable() {
                @Override
                public void run() {
                    captureScreenshotOfView(ALDeviceUtil.getVisibleWindowViews(), a_screenTag, a_screenMessages, a_useOcr, a_stringPositionsJson, callback);
                }
            }, 0L);
        } else {
            captureScreenshotOfView(ALDeviceUtil.getVisibleWindowViews(), a_screenTag, a_screenMessages, a_useOcr, a_stringPositionsJson, callback);
        }
    }

    /**
     * Collects string positions from every visible window root, adds requested message keys
     * without coordinates, adds positions parsed from JSON, then captures and uploads. Any
     * exception sends false to the callback.
     */
    public final void captureScreenshotOfView(final List<View> visibleViews, final String a_screenTag,
                                         List<String> a_screenMessages, boolean a_useOcr, String a_stringpositions, final ScreenshotCallback<Boolean> callback) {
        Logger2.debug("captureScreenshotOfView called with parameters screenTag: %s", a_screenTag);

        if (a_screenTag == null || a_screenTag.isEmpty()) {
            Logger2.error("No Label supplied! Supply a screen label to upload a screenshot.");
            if (callback != null) {
                callback.execute(false);
            }
            return;
        }

        try {
            List<StringPosition> strings = new ArrayList<>();
            Context ctx = null;
            for (View vvv : visibleViews) {
                strings.addAll(collectStringsInView(vvv));
                // The first root's context serves for the translation checks on messages and JSON
                // positions below.
                if (ctx == null)
                    ctx = vvv.getContext();
            }

            Logger2.debug("number of stringPositions found %s", strings.size());

            if (a_screenMessages != null) {
                for (String skey : a_screenMessages) {
                    if (skey == null || skey.isEmpty())
                        continue;
                    if (localizer.hasTranslation(ctx, skey)) {
                        String value = localizer.getStringByKey(ctx, skey, null, new Object[0]);
                        // The two-argument StringPosition sets x, y, width and height to -1.
                        strings.add(new StringPosition(skey, value));
                    }
                }
            }

            if (a_stringpositions != null) {
                try {
                    JSONObject json = new JSONObject(a_stringpositions);
                    JSONArray jsonStrings = json.getJSONArray("ALStringPositions");

                    for (int i = 0; i < jsonStrings.length(); i++) {
                        JSONObject jsonString = jsonStrings.getJSONObject(i);
                        String key = null;
                        try {
                            key = jsonString.getString("key");
                            if (key.isEmpty() || !localizer.hasTranslation(ctx, key))
                                key = null;
                        } catch (JSONException e) {
                            key = null;
                        }
                        String value = jsonString.getString("value");
                        int x = jsonString.getInt("x");
                        int y = jsonString.getInt("y");
                        int w = jsonString.getInt("width");
                        int h = jsonString.getInt("height");

                        // Without ID mode, every JSON position is kept, even one whose key was
                        // dropped to null. With ID mode, only positions whose key has a
                        // translation are kept.
                        boolean hasTranslation = (showIdMode && (key != null) && localizer.hasTranslation(ctx, key));
                        if (!showIdMode || hasTranslation) {
                            StringPosition sp = new StringPosition(key, value, x, y, w, h);
                            strings.add(sp);
                        }
                    }
                } catch (JSONException e) {
                    Logger2.error("Error Parsing string positions: %s - Error: %s", a_stringpositions, e.toString());
                }
            }

            uploadScreenshot(a_screenTag, strings, ALDeviceUtil.captureScreenshot(visibleViews), a_useOcr, callback);
        } catch (Exception e) {
            Logger2.debug("Exception while capturing screenshot : %s", e);
            if (callback != null) {
                callback.execute(false);
            }
        }
    }

    /**
     * Posts a signed request to the issue-creation endpoint with summary, description, device id
     * and language. On HTTP 200 it captures a screenshot under the returned tag and shows a toast
     * on the main thread. Other codes show an error dialog on the current activity.
     */
    public final void reportIssue(final String summary, final String description) {
        if (!translationDb.isSettingsLoaded()) {
            Logger2.error("Trying to request an issue tag before DB is ready");
            return;
        }
        final ALInternal c = this;

        Runnable r = new Runnable() {
            @Override
            public void run() {

                HashMap<String, Object> params = new HashMap<>();
                HashMap<String, String> customFields = new HashMap<>();

                params.put("did", ALDeviceUtil.deviceId);
                params.put("sdkVersion", Sydalio.sdkVersion());
                params.put("summary", summary);
                params.put("description", description);
                String isoLang = getDeviceUtil(ALInternal.this).getStoredLanguage();
                // Prefers the language stored by setLanguage and falls back to the device's short
                // language.
                params.put("languageName", isoLang != null ? isoLang : deviceUtil.getShortLanguage());

                String serverhost = getHostUrl(c);
                String querystring = null;
                String serviceEndpoint = "v3/mobile-apps/sdk/" + c.translationDb.getAppId() + "/" + SYDALIO_CREATE_JIRA_ISSUE_WS;

                querystring = serverhost + "/" + serviceEndpoint;

                JSONObject jsonBody = new JSONObject();
                for (String key : params.keySet()) {
                    try {
                        Object val = params.get(key);
                        if (val instanceof List) {
                            JSONArray array = new JSONArray();
                            List valArray = (List) val;
                            for (Object obj : valArray) {
                                if (obj instanceof String) {
                                    array.put(obj);
                                }
                            }
                            val = array;
                        } else if (val instanceof HashMap) {
                            JSONObject obj = new JSONObject();
                            for (Object lang : ((HashMap) val).keySet()) {
                                if (lang instanceof String) {
                                    if (((HashMap) val).get(lang) instanceof HashMap) {
                                        JSONObject newObj = new JSONObject();
                                        HashMap<String, Integer> item = (HashMap<String, Integer>) ((HashMap) val).get(lang);
                                        for (Object grp : item.keySet()) {
                                            if (grp instanceof String) {

                                                if (item.get(grp) instanceof Integer) {
                                                    newObj.put((String) grp, item.get(grp));
                                                }
                                            }
                                        }
                                        obj.put((String) lang, newObj);
                                    }
                                }
                            }
                            val = obj;
                        }

                        jsonBody.put(key, val);
                    } catch (JSONException e) {
                        Logger2.error("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
                    }
                }

                String jsonString = JSONObjectInstrumentation.toString(jsonBody);
                Logger2.verbose("Report Issue paramString: " + jsonString);

                // Signed the same way as update, with the constant used in both the MAC input and
                // the timestamp header.
                String stringToMac = "213374411" + jsonString + "213374411";

                String hmac = ALDeviceUtil.hmacSha256(stringToMac, c.translationDb.getApiSecret());

                int responseCode = -1;
                try {
                    URL feedUrl = new URL(querystring);

                    URLConnection urlConn = URLConnectionInstrumentation.openConnection(feedUrl.openConnection());
                    HttpURLConnection httpClient = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(urlConn);
                    httpClient.setRequestMethod("POST");
                    httpClient.setRequestProperty("Content-Type", "application/json");
                    httpClient.setRequestProperty("timestamp", "213374411");
                    httpClient.setRequestProperty("hmac", hmac);
                    httpClient.setDoOutput(true);
                    httpClient.setFixedLengthStreamingMode(jsonString.getBytes().length);
                    OutputStream out = httpClient.getOutputStream();
                    out.write(jsonString.getBytes());
                    out.flush();

                    responseCode = httpClient.getResponseCode();
                    Logger2.info("Report Issue Server code :", Integer.toString(responseCode));

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        StringBuilder responseString = new StringBuilder();
                        BufferedReader er = new BufferedReader(new InputStreamReader(httpClient.getInputStream()));
                        String errorLine = null;
                        while ((errorLine = er.readLine()) != null) {
                            responseString.append(errorLine);
                        }
                        String resString = responseString.toString();
                        Logger2.info("Report Issue Server response : %s", resString);

                        JSONObject responseData = null;
                        try {
                            responseData = new JSONObject(resString);
                        } catch (Exception e) {
                            Logger2.error("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e.getLocalizedMessage(), responseCode, e);
                        }

                        String createdTag = responseData.getString("tag");
                        final String jiraIssue = responseData.getString("jiraIssue");
                        Logger2.info("Created issue", jiraIssue);
                        captureScreenWithOptionsWithCallback(createdTag, null, false, new ScreenshotCallback<Boolean>() {
                            @Override
                            public void execute(Boolean returnValue) {
                                final String s;
                                if (returnValue) {
                                    s = "Successfully created issue: " + jiraIssue + "!";
                                } else {
                                    s = "Failed to upload screenshot!";
                                }
                                Logger2.debug(s);
                                postDelayedToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContextHolder(ALInternal.this).getContext(), s, Toast.LENGTH_SHORT).show();
                                    }
                                }, 0L);
                            }
                        });
                    } else {
                        new AlertDialog.Builder(deviceUtil.getCurrentActivity()).setTitle("Error Creating Jira Issue")
                                .setMessage("ERROR: Jira is not connected. Please add your jira credentials to your Sydalio project settings.")
                                .setNegativeButton(android.R.string.ok, null)
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                    httpClient.disconnect();
                } catch (MalformedURLException ex) {
                    Logger2.error("Error 169 - MalformedURLException %s - StatusCode %d", ex, responseCode, ex);
                } catch (IOException ex) {
                    Logger2.error("Error 170 - IOException %s - StatusCode %d", ex, responseCode, ex);
                    ex.printStackTrace();
                } catch (Exception ex) {
                    Logger2.error("Error 171b - Exception %s - StatusCode %d", ex, responseCode, ex);
                }
            }
        };

        if (asyncEnabled) {
            postToWorker(r);
        } else
            r.run();
    }

    /**
     * Uploads the PNG and string positions as multipart form data on a new single-thread executor.
     * The callback gets true only for HTTP 200.
     */
    public final void uploadScreenshot(final String screenTag, final List<StringPosition> screenshotData, final Screenshot metadata, final boolean a_useOcr, final ScreenshotCallback<Boolean> callback) {
        Logger2.debug("uploadScreen called with parameters screenTag: %s, screenshotData: %s", screenTag, metadata);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ALInternal c = ALInternal.this;
                boolean resultvalue = false;

                if (c == null
                        || (screenTag == null)
                        || (screenTag.isEmpty())
                        || (screenshotData == null)) {
                    // One digit per check, 1 meaning it passed: a valid instance and data with an
                    // empty tag give "1101".
                    String errorCode = "" + (c == null ? 0 : 1) + (screenTag == null ? 0 : 1) + ((screenTag == null || screenTag.isEmpty()) ? 0 : 1) + (screenshotData == null ? 0 : 1);
                    if (screenTag == null || screenTag.isEmpty()) {
                        Logger2.error("Error 198 - No screenshot tag was specified.");
                    }
                    Logger2.error("Error 199 - Uploading screen aborted. Additional error code: " + errorCode);

                    callback.execute(false);
                    return;
                }

                int responseCode = -1;

                String boundary = "***" + System.currentTimeMillis() + "***";

                HashMap<String, Object> params = new HashMap<>();

                String serverhost = getHostUrl(c);
                String serviceEndpoint = "v3/mobile-apps/sdk";

                params.put("stringPositions", screenshotData);
                params.put("screenTag", screenTag);
                // OCR is requested only outside ID mode, when Compose was seen or the caller asked
                // for it.
                params.put("useOCR", (!c.showIdMode && (getUseOcr(c) || a_useOcr)));

                params.put("deviceModel", ALDeviceUtil.deviceModel);
                params.put("platform", ALDeviceUtil.platform);
                params.put("operatingSystem", ALDeviceUtil.osVersion + (c.showIdMode ? " - [Sydalio ID Mode]" : ""));
                params.put("bundleVersion", ALDeviceUtil.bundleVersion);

                String lang = getDeviceUtil(ALInternal.this).getLongLanguage();

                // Language fallback: device long language, then "zh-Hant" or its mapping for
                // zh-Hant-HK, then the short language, then the base language, taking the first
                // one that is available.
                if (!getTranslationDb(c).isLanguageAvailable(lang)) {
                    if (getDeviceUtil(ALInternal.this).getLongLanguage().equals("zh-Hant-HK")) {
                        if (getDeviceUtil(ALInternal.this).getLanguageMap().containsKey("zh-Hant"))
                            lang = getDeviceUtil(ALInternal.this).getLanguageMap().get("zh-Hant");
                        else
                            lang = "zh-Hant";
                    }
                    if (!getTranslationDb(c).isLanguageAvailable(lang)) {
                        lang = getDeviceUtil(ALInternal.this).getShortLanguage();
                        if (!getTranslationDb(c).isLanguageAvailable(lang)) {
                            lang = getTranslationDb(c).getBaseLanguage();
                        }
                    }
                }

                params.put("deviceLanguageLong", lang);
                params.put("width", metadata.width);
                params.put("height", metadata.height);

                String querystring = serverhost + "/" + serviceEndpoint + "/";
                if (!isBranchMode()) {
                    querystring += getTranslationDb(c).getAppId() + "/";
                } else {
                    querystring += getTranslationDb(c).getAppId() + "/" + "branch" + "/" + translationDb.getBranchId() + "/";
                }
                querystring += SYDALIO_UPLOADSCREEN_WS;
                JSONObject jsonBody = new JSONObject();
                // Positions with a non-empty key send "key". Positions without a key send their
                // non-empty value as "text". Position fields are always sent, -1 when unknown.
                for (String key : params.keySet()) {
                    try {
                        Object val = params.get(key);
                        if (val instanceof List) {
                            JSONArray array = new JSONArray();
                            List valArray = (List) val;
                            for (Object obj : valArray) {
                                if (obj instanceof String) {
                                    array.put(obj);
                                } else if (obj instanceof StringPosition) {
                                    JSONObject sp = new JSONObject();
                                    if (((StringPosition) obj).key != null
                                            && !((StringPosition) obj).key.isEmpty()) {
                                        sp.put("key", ((StringPosition) obj).key);
                                    }
                                    sp.put("x", ((StringPosition) obj).x);
                                    sp.put("y", ((StringPosition) obj).y);
                                    sp.put("width", ((StringPosition) obj).width);
                                    sp.put("height", ((StringPosition) obj).height);

                                    if ((((StringPosition) obj).key == null
                                            || ((StringPosition) obj).key.isEmpty())
                                            && !((StringPosition) obj).value.isEmpty()) {
                                        sp.put("text", ((StringPosition) obj).value);
                                    }
                                    obj = sp;
                                    array.put(obj);
                                }
                            }
                            val = array;
                        }

                        jsonBody.put(key, val);
                    } catch (JSONException e) {
                        Logger2.error("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
                    }
                }
                Logger2.debug("params as JSON : %s", jsonBody);

                String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000L);
                String paramstring = JSONObjectInstrumentation.toString(jsonBody);

                Logger2.verbose("params as JSON : %s", paramstring);

                String stringToMac = timestamp + paramstring + timestamp;

                Logger2.debug("stringToMac : %s", stringToMac);

                String hmac = ALDeviceUtil.hmacSha256(stringToMac, getTranslationDb(c).getApiSecret());

                try {
                    URL feedUrl = new URL(querystring);
                    URLConnection urlConn = URLConnectionInstrumentation.openConnection(feedUrl.openConnection());
                    HttpURLConnection httpClient = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(urlConn);
                    httpClient.setRequestMethod("POST");
                    httpClient.setRequestProperty("timestamp", timestamp);
                    httpClient.setRequestProperty("hmac", hmac);

                    httpClient.setDoOutput(true);
                    httpClient.setDoInput(true);
                    httpClient.setUseCaches(false);
                    httpClient.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

                    // The body starts with a CRLF, then a file part holding the PNG with its own
                    // Content-Length, then a stringBody part holding the signed JSON, then the
                    // closing boundary marker.
                    OutputStream httpOut = httpClient.getOutputStream();
                    httpOut.write("\r\n".getBytes());

                    String cd = "--" + boundary + "\r\n";
                    httpOut.write(cd.getBytes());
                    httpOut.write(new StringBuilder().append("Content-Disposition: form-data; name=\"").append("file").append("\";filename=\"").append("screenshot.png").append("\"").append("\r\n").toString().getBytes());
                    httpOut.write(new StringBuilder().append("Content-Type: image/png").append("\r\n").toString().getBytes());
                    httpOut.write(new StringBuilder().append("Content-Length: ").append(metadata.imageData.length).append("\r\n").toString().getBytes());
                    httpOut.write("\r\n".getBytes());
                    httpOut.write(metadata.imageData);
                    httpOut.write("\r\n".getBytes());

                    cd = "--" + boundary + "\r\n";
                    httpOut.write(cd.getBytes());
                    httpOut.write(new StringBuilder().append("Content-Disposition: form-data; name=\"").append("stringBody").append("\"").append("\r\n").toString().getBytes());
                    httpOut.write("\r\n".getBytes());
                    httpOut.write(paramstring.getBytes());
                    httpOut.write("\r\n".getBytes());

                    cd = "--" + boundary + "--\r\n";
                    httpOut.write(cd.getBytes());

                    httpOut.flush();

                    responseCode = httpClient.getResponseCode();

                    Logger2.debug("response code %s", responseCode);

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        resultvalue = true;
                    } else {
                        StringBuilder errorResponse = new StringBuilder();
                        BufferedReader er = new BufferedReader(new InputStreamReader(httpClient.getErrorStream()));
                        String errorLine = null;
                        while ((errorLine = er.readLine()) != null) {
                            errorResponse.append(errorLine);
                        }

                        String errorResponseString = errorResponse.toString();

                        httpClient.disconnect();

                        JSONObject responseData = null;
                        try {
                            responseData = new JSONObject(errorResponseString);
                        } catch (Exception e) {
                            Logger2.error("Error 166 - Exception while parsing response. (%s)", e.getLocalizedMessage(), e);
                        }

                        if (responseData == null) {
                            Logger2.error("Error 167 - Failed to parse json response. (%s)", errorResponseString);
                        } else {
                            String errorMessage = null;
                            try {
                                errorMessage = responseData.getString("message");
                            } catch (JSONException e) {
                                Logger2.debug("Error doesn't contain a message. (%s)", errorResponseString);
                            }
                            Logger2.error("Error 168 - Response ErrorMessage: %s - StatusCode: %d", errorMessage != null ? errorMessage : "No message found", responseCode);
                        }
                    }
                    httpClient.disconnect();
                } catch (MalformedURLException ex) {
                    Logger2.error("Error 169 - MalformedURLException %s", ex, ex);
                } catch (IOException ex) {
                    Logger2.error("Error 170 - IOException %s", ex, ex);
                } catch (Exception ex) {
                    Logger2.error("Error 171c - Exception %s", ex, ex);
                } finally {
                    if (callback != null) {
                        callback.execute(resultvalue);
                    }
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Detects a multi-finger vertical swipe used to toggle the draft overlay.
     */
    public class FingerGestureDetector implements StringLocalizerListener {
        /**
         * Counts manually how many pointers are down and tracks each pointer id separately. A
         * swipe needs exactly fingerCount pointers down and each of them matching.
         */
        public int matchedCount = 0;
        public int activePointers = 0;
        public Map<Integer, TouchTracker> trackers = new HashMap<>();
        public int fingerCount;
        public float minSwipeDistance;
        public long maxSwipeTime;

        /**
         * A swipe means more than 270 units of vertical travel within 800 ms, measured in
         * MotionEvent coordinates.
         */
        public FingerGestureDetector(int fingers) {
            fingerCount = fingers;
            minSwipeDistance = 270.0F;
            maxSwipeTime = 800L;
        }

        /**
         * Creates a tracker when a pointer id is first seen, then marks it matched once it moves
         * continuously: starting at y=100 at t=0 and reaching y=400 at t=500 gives distance 300 >
         * 270 in 500 ms < 800, a match.
         */
        public final void track(int pointerId, float x, float y, long time) {
            TouchTracker tracker = trackers.get(pointerId);
            if (tracker == null) {
                tracker = new TouchTracker(new PointF(x, y), time);
                trackers.put(pointerId, tracker);
            }
            tracker.update(x, y, time);
            float elapsed = time - tracker.startTime;
            float distance = Math.abs(y - tracker.start.y);
            if (tracker.continuous && elapsed < maxSwipeTime && distance > minSwipeDistance) {
                Logger2.verbose("This is a swipe %s", Math.signum(y - tracker.start.y));
                tracker.isMatch = true;
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Outside draft mode nothing is tracked. On a device, the first DOWN makes the count
            // 1, which is not 2, so trackers are cleared; POINTER_DOWN makes it 2 and tracking
            // starts.
            if (!ALInternal.this.isDraftMode()) {
                Logger2.debug("not in draft mode, skipping gesture check");
                return;
            }
            int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
            boolean pointerUp;
            if (actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN) {
                activePointers++;
                pointerUp = false;
            } else if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_CANCEL
                    || actionCode == MotionEvent.ACTION_POINTER_UP) {
                pointerUp = true;
            } else {
                pointerUp = false;
            }
            int pointers = activePointers;
            if (pointers != fingerCount) {
                if (pointerUp && pointers > 0) {
                    activePointers = pointers - 1;
                }
                trackers.clear();
                return;
            }
            // Batched historical samples are replayed before the current position, so fast
            // movement between events still counts towards distance and stillness.
            int historySize = event.getHistorySize();
            int pointerCount = event.getPointerCount();
            for (int h = 0; h < historySize; h++) {
                for (int p = 0; p < pointerCount; p++) {
                    track(event.getPointerId(p), event.getHistoricalX(p, h), event.getHistoricalY(p, h),
                            event.getHistoricalEventTime(h));
                }
            }
            for (int p = 0; p < pointerCount; p++) {
                track(event.getPointerId(p), event.getX(p), event.getY(p), event.getEventTime());
            }
            if (pointerUp) {
                int actionIndex = event.getActionIndex();
                int pointerId;
                // When the action index is past the pointer count, the lifted pointer is taken as
                // a tracked id the event no longer contains.
                if (actionIndex >= event.getPointerCount()) {
                    pointerId = -1;
                    for (Integer id : trackers.keySet()) {
                        if (event.findPointerIndex(id) < 0) {
                            pointerId = id;
                        }
                    }
                } else {
                    pointerId = event.getPointerId(actionIndex);
                }
                int current = activePointers;
                if (current > 0) {
                    activePointers = current - 1;
                }
                if (!trackers.containsKey(pointerId)) {
                    Logger2.debug("Error :  touchtracker not found!");
                    return;
                }
                TouchTracker tracker = trackers.get(pointerId);
                float swipeTime = event.getEventTime() - tracker.startTime;
                float swipeDist = Math.abs(event.getY() - tracker.start.y);
                Logger2.debug("  pointer %d: (%f,%f), continuous %s, ismatch %s, swipeTime %s, swipeDist %s",
                        pointerId, event.getX(), event.getY(), tracker.continuous, tracker.isMatch, swipeTime, swipeDist);
                trackers.remove(Integer.valueOf(pointerId));
            }
        }

        /**
         * Counts the matched trackers still present and resets the counter. It returns true only
         * when exactly fingerCount matched, and then resets the pointer count so the next gesture
         * starts fresh.
         */
        @Override
        public boolean isGestureDetected() {
            if (!ALInternal.this.isDraftMode()) {
                matchedCount = 0;
                activePointers = 0;
                return false;
            }
            for (Integer id : trackers.keySet()) {
                if (trackers.get(id).isMatch) {
                    matchedCount++;
                }
            }
            int required = fingerCount;
            int matched = matchedCount;
            matchedCount = 0;
            if (required == matched) {
                activePointers = 0;
                return true;
            }
            return false;
        }
    }

    public interface StringLocalizerListener {
        void onTouchEvent(MotionEvent event);

        boolean isGestureDetected();
    }

    /**
     * Tracks one pointer of a gesture; a pointer that rests longer than the limit is no longer continuous.
     */
    public class TouchTracker {
        public long stillSince = -1L;
        public boolean continuous = true;
        public boolean isMatch = false;
        public PointF start;
        public long startTime;
        public long maxStillTime;
        public float lastX;
        public float lastY;

        public TouchTracker(PointF startPoint, long time) {
            start = startPoint;
            startTime = time;
            maxStillTime = 100L;
            lastX = startPoint.x;
            lastY = startPoint.y;
        }

        /**
         * Records when the pointer stopped moving and clears that on any movement. Resting more
         * than 100 ms, for example unchanged from t=1000 to t=1150, permanently marks the pointer
         * not continuous.
         */
        public void update(float x, float y, long time) {
            if (x == lastX && y == lastY) {
                if (stillSince < 0L)
                    stillSince = time;
            } else {
                stillSince = -1L;
            }
            long still = stillSince;
            if (still > 0L && time - still > maxStillTime) {
                continuous = false;
            }
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Countdown that batches missing translations; its owner is passed in rather than taken from
     * the enclosing instance.
     */
    public class MissingTranslationsTimer extends CountDownTimer {
        public ALInternal sydalio;

        @Override
        public void onFinish() {
            // Copies the entries under the lock and sends them with default groups and languages.
            // After success it removes only the keys that were sent, so entries added during the
            // request stay. Clearing missingQueued right after starting the request lets new
            // entries start the next countdown.
            int size;
            final HashMap<String, HashMap<String, String>> sent = new HashMap<>();
            synchronized (getMissingEntries(sydalio)) {
                size = sydalio.missingEntries.size();
                for (Map.Entry<String, HashMap<String, String>> e : sydalio.missingEntries.entrySet()) {
                    sent.put(e.getKey(), new HashMap<>(e.getValue()));
                }
            }
            if (size > 0) {
                Logger2.verbose("Send missing Translations.");
                sydalio.update(null, null, new SydalioCallback() {
                    @Override
                    public void onLocalizeFinished(boolean success) {
                        if (success) {
                            synchronized (getMissingEntries(MissingTranslationsTimer.this.sydalio)) {
                                Logger2.info("Updated missing Translations.");
                                HashMap<String, HashMap<String, String>> current = MissingTranslationsTimer.this.sydalio.missingEntries;
                                for (Map.Entry<String, HashMap<String, String>> e : sent.entrySet()) {
                                    HashMap<String, String> langmap = current.get(e.getKey());
                                    if (langmap != null) {
                                        langmap.keySet().removeAll(e.getValue().keySet());
                                        if (langmap.isEmpty())
                                            current.remove(e.getKey());
                                    }
                                }
                            }
                        }
                    }
                });
            }
            setMissingQueued(sydalio, false);
        }

        /**
         * Ticks every 1000 ms. onTick ignores them, so only onFinish does anything.
         */
        public MissingTranslationsTimer(long millisInFuture, ALInternal owner) {
            super(millisInFuture, 1000L);
            sydalio = owner;
        }

        @Override
        public void onTick(long millisUntilFinished) {}
    }

    /**
     * One string and its screen rectangle for screenshot upload. An empty key means the text is
     * sent instead, and -1 coordinates mean no position.
     */
    public class StringPosition {
        public int x;
        public int y;
        public int width;
        public int height;
        public String key;
        public String value;

        public StringPosition(String key, String value) {
            x = -1;
            y = -1;
            width = -1;
            height = -1;
            this.key = key;
            this.value = value;
        }

        public StringPosition(String key, String value, int x, int y, int width, int height) {
            this.key = key;
            this.value = value;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            // Lists every field on its own line using the platform line separator.
            return getClass().getSimpleName() + System.getProperty("line.separator") + "key : " + key
                    + System.getProperty("line.separator") + "value : " + value + System.getProperty("line.separator")
                    + "x : " + x + System.getProperty("line.separator") + "y : " + y
                    + System.getProperty("line.separator") + "width : " + width + System.getProperty("line.separator")
                    + "height : " + height;
        }
    }
}
