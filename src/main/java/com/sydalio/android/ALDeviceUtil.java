/*
 * Gathers device and app facts into static fields, keeps a persistent device id, detects test
 * runners, emulators, rooted builds and cross-platform frameworks, and manages the app's display
 * language. The constructor fills those statics, loads the manifest language map, runs each
 * detector once, loads the shared SDK state, then applies any stored language and reads the
 * resource locale, so each new instance overwrites the statics for the whole process. Language
 * changes go from changeLanguage through tag normalization, the map and the language store into
 * setDeviceLocale and updateCurrentLanguage. Reflection on framework window and activity internals
 * feeds getVisibleWindowViews and captureScreenshot, which composes the visible windows into one
 * PNG.
 */
package com.sydalio.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Debug;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.facebook.soloader.SoLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Instance state holds the language setup for one context provider, while device facts and
 * detection caches live in static fields shared by every instance.
 */
class ALDeviceUtil {


	/**
	 * These are filled by the constructor, not at class load, and each constructor call rewrites
	 * them for the whole process.
	 */
	public static String deviceModel;
	public static String platform;
	public static String osVersion;
	/**
	 * Holds "YES" until the constructor's rooted-build check, which sets "NO" for a test-keys
	 * build or when the superuser APK file exists.
	 */
	public static String enabled;
	public static String bundleIdentifier;
	public static String bundleVersion;
	/**
	 * Read from the language store, or generated and stored on first run; under the robolectric
	 * fingerprint it equals deviceModel instead.
	 */
	public static String deviceId;
	/**
	 * Shared by all instances; the constructor loads it from the context, and the entry,
	 * excluded-language and allowed-key checks below read it.
	 */
	public static final PluginRegistry sdkState = new PluginRegistry();

	@Deprecated
	public static String currentLocaleTag;

	/**
	 * Non-null while a stored language is in force; refreshLocale uses it to keep the system
	 * configuration from replacing that language.
	 */
	public Locale overrideLocale = null;
	/**
	 * Cached detection results where null means not yet checked; these two are only read and
	 * written inside synchronized static methods.
	 */
	public static AtomicBoolean espressoDetected = null;
	public static AtomicBoolean junitDetected = null;
	/**
	 * Boxed so that null can mean not yet detected; each is filled by the first call of its
	 * detector and reused afterwards.
	 */
	public static Boolean flutterAssetsPresent = null;
	public static Boolean reactNativeInUse = null;
	public static Boolean flutterPluginPresent = null;
	public static Boolean reactNativeModulePresent = null;
	public static Boolean robolectricEnv = null;

	/**
	 * shortLanguage is the bare language code and longLanguage the tag with script or region, both
	 * after the manifest map is applied.
	 */
	public String shortLanguage;
	public String longLanguage;

	public final ResourceProvider2 contextProvider;
	public final BasePreferences languageStore;

	public Locale currentLocale;
	/**
	 * Maps normalized tags to replacement tags; loadLanguageMap replaces it with a fresh map that
	 * is never null.
	 */
	public Map<String, String> languageMap;
	/**
	 * Captured before any stored language is applied, so changeLanguage(null) can return to the
	 * locale the process started with.
	 */
	public final Locale defaultLocale;

	/**
	 * The first non-empty version becomes the reference; empty versions seen before that are
	 * skipped, while any later mismatch, an empty version included, returns false. A null list
	 * gives false and an empty list gives true.
	 */
	public static boolean allEntriesEqual() {
		if (sdkState.getEntries() == null) return false;
		String ref = "";
		for (LanguageEntry each : sdkState.getEntries()) {
			if (ref.equals("")) ref = each.version;
			if (!each.version.equals(ref)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Unlike allEntriesEqual, an empty list gives false here, and every entry must equal the
	 * running SDK version.
	 */
	public static boolean allEntriesMatchSdk() {
		if (sdkState.getEntries() == null || sdkState.getEntries().size() < 1) return false;
		boolean ok = true;
		for (LanguageEntry each : sdkState.getEntries()) {
			if (!each.version.equals(Sydalio.sdkVersion())) ok = false;
		}
		return ok;
	}

	public final void updateCurrentLanguage(Locale locale) {
		currentLocaleTag = locale.toString();
		currentLocale = locale;
		// Legacy codes such as "iw" become "he" before the tag is built, so map keys written with
		// current codes match; locale zh_HK_#Hant builds "zh-Hant-HK".
		String language = normalizeLanguageCode(locale.getLanguage());
		if (!locale.getScript().isEmpty())
			language = String.format("%s-%s", language, locale.getScript());
		if (!locale.getCountry().isEmpty()) {
			language = String.format("%s-%s", language, locale.getCountry());
		}
		longLanguage = language;
		// A manifest mapping replaces the whole long tag before it is parsed again below.
		String mappedLang = languageMap.get(longLanguage);
		if (mappedLang != null && !mappedLang.isEmpty()) {
			longLanguage = mappedLang;
		}

		// The possibly mapped tag is reparsed so the branches below can inspect its script and
		// region separately.
		Locale tempLocal = Locale.forLanguageTag(longLanguage);

		String tempScipt = tempLocal.getScript();
		String tempRegion = tempLocal.getCountry();
		String tempLang = normalizeLanguageCode(tempLocal.getLanguage());

		// Serbian Latin keeps only the script, so sr-Latn-RS becomes "sr-Latn"; Hong Kong
		// traditional Chinese keeps all three parts; other Hant or Hans tags drop the region,
		// zh-Hans-CN becoming "zh-Hans"; anything else is language plus region, so en-US stays
		// "en-US" and "de" stays "de".
		if (tempLang.equals("sr") && tempScipt.equals("Latn")) {
			longLanguage = String.format("%s-%s", tempLang, tempScipt);
		} else if (tempLang.equals("zh") && tempRegion.equals("HK") && tempScipt.equals("Hant")) {
			longLanguage = String.format("%s-%s-%s", tempLang, tempScipt, tempRegion);
		} else if (tempScipt.equals("Hant") || tempScipt.equals("Hans")) {
			longLanguage = String.format("%s-%s", tempLang, tempScipt);
		} else {
			longLanguage = tempRegion.isEmpty() ? tempLang : String.format("%s-%s", tempLang, tempRegion);
		}

		// Taken from the reparsed tag, so a long mapping such as en-GB=pt-BR yields short "pt"
		// before the short map is consulted.
		shortLanguage = tempLang;
		mappedLang = languageMap.get(shortLanguage);
		if (mappedLang != null && !mappedLang.isEmpty()) {
			shortLanguage = mappedLang;
		}
		Logger2.debug("updateCurrentLanguage called with locale: %s ; short: %s ; long:%s", currentLocaleTag, shortLanguage, longLanguage);
		Logger2.debug("updateCurrentLanguage locale toString %s", locale.toString());
		Logger2.debug("updateCurrentLanguage locale toLanguageTag %s", locale.toLanguageTag());
	}

	public final void setDeviceLocale(Locale locale) {
		// Without an enabled provider there is no context whose resources could be reconfigured.
		if (contextProvider == null || !contextProvider.isEnabled()) {
			Logger2.error("Error 184 - Could not find a Context: Set device locale failed.");
			return;
		}

		// The JVM default changes first so Locale.getDefault() agrees with the new language for
		// any code that reads it.
		Locale.setDefault(locale);
		Resources prefResources = contextProvider.getContext().getResources();
		// A copy is edited so the application's live Configuration stays as it is; only the new
		// configuration context carries the locale.
		Configuration prefConfiguration = new Configuration(prefResources.getConfiguration());
		setConfigLocale(prefConfiguration, locale);
		Context configContext = createConfigContext(contextProvider.getContext(), null, prefConfiguration);

		contextProvider.init(configContext);

		// When a resumed activity is found, its configuration is used and the provider is
		// initialized again, replacing the application-based context above; with no activity the
		// application context stays.
		Activity topActivity = getCurrentActivity();
		Resources resources = null;
		if (topActivity != null) {
			resources = topActivity.getBaseContext().getResources();
			prefConfiguration = new Configuration(resources.getConfiguration());
			// Here the locale is written into a copy of the activity's Configuration, before the
			// context is created from it.
			setConfigLocale(prefConfiguration, locale);
			configContext = createConfigContext(topActivity, resources, prefConfiguration);
			contextProvider.init(configContext);
		}
		// Logs the default, activity and provider locales so a mismatch among them is visible.
		Logger2.debug("setDeviceLocale :  defLocale " + Locale.getDefault() + " activity locale " + (resources != null ? getResourceLocale(resources) : " failed to access ") + " appCxt locale " + getResourceLocale(contextProvider.getContext().getResources()));
	}

	/**
	 * Uses SydalioPreferences built from the provider's context as the language store.
	 */
	public ALDeviceUtil(ResourceProvider2 ctxProvider) {
		this(ctxProvider, new SydalioPreferences(ctxProvider.getContext()));
	}

	public ALDeviceUtil(@NonNull ResourceProvider2 ctxProvider, @NonNull BasePreferences languagePreferences) {
		// Both fields are assigned before loadLanguageMap and the calls below, which read
		// contextProvider and languageStore.
		contextProvider = ctxProvider;
		languageStore = languagePreferences;
		defaultLocale = Locale.getDefault();

		deviceModel = Build.DEVICE + "/" + Build.MODEL;
		osVersion = "Android " + Build.VERSION.RELEASE + " " + Build.VERSION.INCREMENTAL;
		platform = "android";
		enabled = "YES";
		bundleIdentifier = ctxProvider.getContext().getPackageName();
		bundleVersion = "";
		// The map must exist before applyStoredLanguage and updateLocale at the end, because
		// updateCurrentLanguage reads it.
		loadLanguageMap();

		Logger2.debug("DeviceModel : %s, OperatingSystem : %s, Platform : %s, bundleIdentifier : %s", deviceModel, osVersion, platform, bundleIdentifier);

		if (hasStoredLanguage()) {
			Logger2.info("Sydalio.setLanguage is active with the following language: %s. To turn it off use Sydalio.setLanguage(null).", languagePreferences.getLanguage());
		}

		// If the package lookup fails, bundleVersion keeps the empty string set above.
		try {
			bundleVersion = ctxProvider.getContext().getPackageManager().getPackageInfo(ctxProvider.getContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.error("Error 158 - Could not read packageInfo. %s", e.getLocalizedMessage(), e);
		}

		Logger2.debug("BundleVersion: %s", bundleVersion);
		Logger2.debug("SdkVersion: %s", "4.0.193");

		// Locked on the class so two instances created at once do not each generate and store a
		// different id.
		synchronized (ALDeviceUtil.class) {
			if ("robolectric".equals(Build.FINGERPRINT)) { // under Robolectric the device model is used as a stable id instead of a random one
				deviceId = deviceModel;
			} else {
				// A stored id is reused; only a missing one is generated and written back, so the
				// id survives restarts while the store keeps it.
				deviceId = languagePreferences.getDeviceId();
				if (deviceId == null) {
					try {
						deviceId = UUID.randomUUID().toString();
					} catch (Exception e) {
						// Used only when UUID generation throws: seven random bytes decoded as
						// UTF-8.
						byte[] bytes = new byte[7];
						new Random().nextBytes(bytes);
						deviceId = new String(bytes, Charset.forName("UTF-8"));
					}
					languagePreferences.setDeviceId(deviceId);
				}
			}
		}
		Logger2.verbose("did: %s", deviceId);
		// Replaces the "YES" set earlier with the rooted-build result.
		enabled = isRootedDevice() ? "NO" : "YES";
		// Return values are discarded; these calls fill the static caches and log once.
		isFlutterInUse();
		isReactNativeInUse();
		isFlutterPluginPresent();
		isReactNativeModulePresent();
		isRobolectric();

		sdkState.load(ctxProvider.getContext());
		// When a stored language is applied, currentLocale and overrideLocale match afterwards, so
		// updateLocale returns early and keeps it; otherwise updateLocale takes the first locale
		// from the resources.
		applyStoredLanguage();
		updateLocale(ctxProvider.getContext().getResources());
	}

	public static Locale toLocale(String lang) {
		if (lang == null) return null;
		// Underscores become hyphens so "pt_BR" parses as a language tag; null stays null.
		return Locale.forLanguageTag(lang.replaceAll("_", "-"));
	}

	public static synchronized boolean isEspressoRunning() {
		// A new ClassAvailability is passed each time, but the answer is cached after the first
		// call, so later ones reuse it.
		return isEspresso(new ClassAvailability());
	}

	public static synchronized boolean isJUnitRunning() {
		return isJUnit(new ClassAvailability());

	}

	public void exitApp() {
		System.exit(0);
	}

	public static boolean isEmulator() {
		// True if any of several fingerprint, model, manufacturer, brand or product patterns
		// matches; the check reads Build fields only.
		boolean isAndroidStudioEmulator = (Build.FINGERPRINT.startsWith("google/sdk_gphone_")
				&& Build.FINGERPRINT.endsWith(":user/release-keys")
				&& Build.MANUFACTURER.equals("Google")
				&& Build.PRODUCT.startsWith("sdk_gphone_")
				&& Build.BRAND.equals("google")
				&& Build.MODEL.startsWith("sdk_gphone_"))
				|| Build.FINGERPRINT.startsWith("generic")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| Build.FINGERPRINT.contains("sdk_google_atv")
				|| Build.FINGERPRINT.contains("sdk_gphone_arm64")
				|| Build.FINGERPRINT.contains("sdk_gphone_x86_arm")
				|| Build.FINGERPRINT.contains("sdk_gphone64_arm64/emulator64")
				|| Build.FINGERPRINT.contains("sdk_gphone64_x86_64/emulator64")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT);
		return isAndroidStudioEmulator;
	}

	public boolean isDebuggerConnected() {
		return Debug.isDebuggerConnected();
	}

	public boolean isSuperuserPresent() {
		// Checks a single fixed APK path; any exception while checking counts as absent.
		try {
			File file = new File("/system/app/Superuser.apk");
			return file.exists();
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isTestKeysBuild() {
		String buildTags = Build.TAGS;
		return buildTags != null && buildTags.contains("test-keys");
	}

	public boolean isRootedDevice() {
		return isTestKeysBuild() || isSuperuserPresent();
	}

	public static Context unwrapContext(Context context) {
		if (context == null) {
			Logger2.debug("getActivityFromView view is null!");
			return null;
		}
		// Follows getBaseContext until the context is no longer a wrapper; since Activity is a
		// ContextWrapper, this passes any Activity and returns the innermost base context.
		while (context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context;
	}

	public boolean isFlutterInUse() {
		// Looks for a "flutter_assets" entry at the asset root; a listing failure caches false.
		if (flutterAssetsPresent != null)
			return flutterAssetsPresent;
		try {
			AssetManager assetManager = contextProvider.getContext().getAssets();
			String[] files = assetManager.list("");
			flutterAssetsPresent = Arrays.asList(files).contains("flutter_assets");
		} catch (IOException e) {
			flutterAssetsPresent = false;
			e.printStackTrace();
		}
		if (flutterAssetsPresent) {
			Logger2.info("Flutter in use.");
		}
		return flutterAssetsPresent;
	}

	public static boolean isFlutterPluginPresent() {
		// The result is cached, so a class that becomes loadable after the first call does not
		// change it.
		if (flutterPluginPresent != null) {
			return flutterPluginPresent;
		}
		try {
			Class.forName("com.sydalio.sydalio_flutter.SydalioFlutterPlugin");
			flutterPluginPresent = true;
		} catch (ClassNotFoundException e) {
			flutterPluginPresent = false;
		}
		if (flutterPluginPresent) {
			Logger2.info("Sydalio Flutter SDK in use.");
		}
		return flutterPluginPresent;
	}

	public static boolean hasClassNamed(Class<?> cls, String name) {
		// Compares simple names only while walking up the superclass chain, so same-named classes
		// from different packages match; the walk ends when the superclass is null.
		String clazzName = cls.getSimpleName();
		if (clazzName.equals(name)) return true;
		if (cls.getSuperclass() != null)
			return cls.getSuperclass().getSimpleName().equals(name) || hasClassNamed(cls.getSuperclass(), name);
		return false;
	}

	public boolean isReactNativeInUse() {
		if (reactNativeInUse != null) {
			return reactNativeInUse;
		}
		try {
			// loads the React-Native SoLoader class to detect React-Native
			Class.forName(SoLoader.class.getName());
			reactNativeInUse = true;
		} catch (ClassNotFoundException e) {
			reactNativeInUse = false;
		}
		if (reactNativeInUse) {
			Logger2.info("React-Native in use.");
		}
		return reactNativeInUse;
	}

	public static boolean isReactNativeModulePresent() {
		if (reactNativeModulePresent != null) {
			return reactNativeModulePresent;
		}
		try {
			Class.forName("com.sydalio.android.react.SydalioModule");
			reactNativeModulePresent = true;
		} catch (ClassNotFoundException e) {
			reactNativeModulePresent = false;
		}
		if (reactNativeModulePresent) {
			Logger2.info("Sydalio React-Native SDK in use.");
		}
		return reactNativeModulePresent;
	}

	public static WindowManager.LayoutParams getWindowLayoutParams(View view) {

		// Reads WindowManagerGlobal by reflection: mViews and mParams are parallel lists, so the
		// index of the view's root in mViews selects its LayoutParams in mParams. Returns null
		// when no window matches or any reflective step fails.
		WindowManager.LayoutParams params = null;
		View rootView = view.getRootView();
		try {
			Class wmgClass = Class.forName("android.view.WindowManagerGlobal");
			Method getGlobaInstanceMethod = wmgClass.getMethod("getInstance");
			Reference<Object> wmgLocal = new WeakReference<>(getGlobaInstanceMethod.invoke(null));
			Field mViewsField = wmgClass.getDeclaredField("mViews");
			mViewsField.setAccessible(true);
			Field mParamsField = wmgClass.getDeclaredField("mParams");
			mParamsField.setAccessible(true);

			// Searches from the end so the most recently added window with that root wins; the
			// lists are read again on each pass.
			for (int i = ((ArrayList<?>) mViewsField.get(wmgLocal.get())).size() - 1; i >= 0; i--) {
				if (((ArrayList<View>) mViewsField.get(wmgLocal.get())).get(i).equals(rootView)) {
					params = (WindowManager.LayoutParams) ((ArrayList<?>) mParamsField.get(wmgLocal.get())).get(i);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return params;
	}

	public static String findResourcePackage(String package_name) {
		// Tries "<name>.R" and drops the last dotted segment after each miss, e.g.
		// com.example.app.ui tries com.example.app.ui.R, com.example.app.R, com.example.R and
		// com.R, then warns and returns null once no dot is left.
		if (package_name == null) return null;
		String package_name_copy = package_name;
		String package_name_found = null;
		boolean run = true;
		while (run) {
			// The loop repeats only when a shorter prefix was produced in the catch block.
			run = false;
			try {
				Class.forName(package_name_copy + ".R");
				run = false;
				package_name_found = package_name_copy;
			} catch (ClassNotFoundException e) {
				if (package_name_copy.length() > 0) {
					int posLast = package_name_copy.lastIndexOf(".");
					if (posLast != -1) {
						package_name_copy = package_name_copy.substring(0, posLast);
						run = true;
					} else {
						Logger2.warn("Could not determine package name for android resource class! Please check proguard settings regarding to the Sydalio documentation.");
					}
				}
			}
		}
		return package_name_found;
	}

	/*
	Find the currently active VISIBLE window based on Layout params
	 */

	public static List<View> getVisibleWindowViews() {
		// Returns shown root views of the process's windows, ALOverlayView excluded, in ascending
		// window type; an exception returns the list as built so far, which is empty if it happens
		// during the scan.
		List<View> viewList = new ArrayList<>();
		HashMap<View, Integer> addedViews = new HashMap<>();
		// Counts shown base-application windows only for the debug message below.
		int appWindows = 0;
		try {

			Class wmgClass = Class.forName("android.view.WindowManagerGlobal");
			Method getGlobalInstanceMethod = wmgClass.getMethod("getInstance");
			Reference<Object> wmgLocal = new WeakReference<>(getGlobalInstanceMethod.invoke(null));
			Field mViewsField = wmgClass.getDeclaredField("mViews");
			mViewsField.setAccessible(true);
			Field mParamsField = wmgClass.getDeclaredField("mParams");
			mParamsField.setAccessible(true);
			Field mRootsField = wmgClass.getDeclaredField("mRoots");
			mRootsField.setAccessible(true);

			// Walks from the last added window down, reading each view and its LayoutParams at the
			// same index of the parallel lists.
			for (int i = ((ArrayList<?>) mViewsField.get(wmgLocal.get())).size() - 1; i >= 0; i--) {
				View v = ((ArrayList<View>) mViewsField.get(wmgLocal.get())).get(i);
				WindowManager.LayoutParams params = null;
				params = (WindowManager.LayoutParams) ((ArrayList<?>) mParamsField.get(wmgLocal.get())).get(i);

				// Hidden windows are still logged below but not collected.
				if (v.isShown() && !(v instanceof ALOverlayView)) {
					if (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) appWindows++;
					addedViews.put(v, params.type);
				}
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				Logger2.debug("View found %s, type : %s, activity %s, pos x: %s, pos y: %s, isShown %s", v, params.type, getActivityFromView(v), location[0], location[1], v.isShown());
			}
			if (appWindows > 1) {
				Logger2.debug("More than one active visible Application window found!! Count : %s", appWindows);
			}
			// Insertion sort: each view goes before the first placed view with a strictly greater
			// type, otherwise at the end. With types 2, 1 and 1000 in map order the list grows
			// [2], [1, 2], [1, 2, 1000]; equal types keep HashMap iteration order.
			for (View each : addedViews.keySet()) {
				Integer value = addedViews.get(each);
				int index = -1;
				for (int i = 0; i < viewList.size(); i++) {
					if (addedViews.get(viewList.get(i)) > value) {
						index = i;
						break;
					}
				}
				if (index >= 0) {
					viewList.add(index, each);
				} else {
					viewList.add(each);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewList;
	}

	public static Activity getActivityFromView(View view) {
		// Returns the first Activity met while unwrapping the view's context, or null when the
		// wrapper chain ends without one.
		if (view == null) {
			Logger2.debug("getActivityFromView view is null!");
			return null;
		}
		Context context = view.getContext();
		if (context instanceof Activity) return (Activity) context;
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	public static boolean isRobolectric() {
		// Compares the Build fingerprint with "robolectric" once and caches the answer.
		if (robolectricEnv != null) return robolectricEnv;
		boolean robolectric = "robolectric".equals(Build.FINGERPRINT);
		robolectricEnv = robolectric;
		return robolectric;
	}

	public static synchronized boolean isEspresso(ClassAvailability classAvailability) {
		// Espresso counts only when JUnit is not detected and one of the listed test classes is
		// loadable; the first call's answer, with its ClassAvailability, is cached for all later
		// calls.
		if (espressoDetected != null) return espressoDetected.get();
		boolean isEspresso = !isJUnit(classAvailability) && (classAvailability.isClassAvailable("androidx.test.espresso.Espresso.onView")
				|| classAvailability.isClassAvailable("androidx.test.espresso.Espresso")
				|| classAvailability.isClassAvailable("android.support.test.runner.AndroidJUnitRunner")
				|| classAvailability.isClassAvailable("android.support.test.uiautomator.UiObject")
				|| classAvailability.isClassAvailable("androidx.test.internal.runner.junit4.AndroidJUnit4ClassRunner"));
		espressoDetected = new AtomicBoolean(isEspresso);
		return isEspresso;
	}

	public static synchronized boolean isJUnit(ClassAvailability classAvailability) {
		// JUnit counts as running when org.junit.Test is loadable and the build is Robolectric or
		// has no fingerprint; cached the same way as isEspresso.
		if (junitDetected != null) return junitDetected.get();
		boolean isJunit = classAvailability.isClassAvailable("org.junit.Test") && (isRobolectric()
				|| Build.FINGERPRINT == null);
		junitDetected = new AtomicBoolean(isJunit);
		return isJunit;
	}

	public static String normalizeLanguageCode(String lang) {
		// Maps the three legacy ISO codes to their current forms; other codes pass through
		// unchanged and null returns null.
		if (lang == null) return null;
		switch (lang) {
			case "iw":
				lang = "he";
				break;
			case "in":
				lang = "id";
				break;
			case "ji":
				lang = "yi";
				break;
		}
		return lang;
	}

	public Branch getLanguageSetting() {
		return languageStore.getCurrentBranch();
	}
	public SharedPreferences getPreferences() {
		return languageStore.getPrefs();
	}

	public String getStoredLanguage() {
		return languageStore.getLanguage();
	}

	public final boolean hasStoredLanguage() {
		// Only null means no stored language; a stored empty string still counts as one.
		return languageStore.getLanguage() != null;
	}

	/**
	 * Parses the manifest meta-data "SydalioLanguageMap" as comma-separated from=to pairs with
	 * both sides normalized; for example "en-GB=en, pt=pt-BR". Malformed pairs are logged and
	 * skipped, and any failure leaves an empty map rather than null.
	 */
	public void loadLanguageMap() {
		String tmpLanguageMap = null;
		try {
			ApplicationInfo ai = contextProvider.getContext().getPackageManager().getApplicationInfo(contextProvider.getContext().getPackageName(), PackageManager.GET_META_DATA);
			BaseBundle bundle = ai.metaData;
			if (bundle != null && bundle.containsKey("SydalioLanguageMap")) {
				tmpLanguageMap = ai.metaData.getString("SydalioLanguageMap");
				Logger2.info("Sydalio Setting found: %s value: %s", "SydalioLanguageMap", tmpLanguageMap);
			}
		} catch (Exception ignored) {
		}
		Map<String, String> languageMap = new HashMap<>();
		if (tmpLanguageMap != null && !tmpLanguageMap.isEmpty()) {
			String[] appLanguageMap = tmpLanguageMap.split(",");
			for (String mapPair : appLanguageMap) {
				String[] parts = mapPair.split("=");
				// A pair must split into exactly two parts on "=", so "a=b=c" or "a" are rejected;
				// a later pair with the same source overwrites an earlier one.
				if (parts.length == 2) {
					String from = "";
					String to = "";
					// If normalization throws, from and to stay empty and the length check below
					// rejects the pair.
					try {
						from = normalizeLocaleTag(parts[0].trim());
						to = normalizeLocaleTag(parts[1].trim());
					} catch (Exception ignored) {
					}
					if (from.length() > 0 && to.length() > 0) {
						languageMap.put(from, to);
						Logger2.info("SydalioLanguageMap: %s is mapped to %s", from, to);
					} else {
						Logger2.warn("SydalioLanguageMap: %s=%s is not valid", from, to);
					}
				} else {
					Logger2.warn("SydalioLanguageMap: %s could not be parsed", Arrays.toString(parts));
				}
			}
		}
		this.languageMap = languageMap;
	}

	public Map<String, String> getLanguageMap() {
		return languageMap;
	}

	public void applyStoredLanguage() {
		// loadStoredLocale also sets overrideLocale; nothing more happens when no language is
		// stored or the JVM default already equals it.
		Locale locale = loadStoredLocale();
		if (locale == null || locale.equals(Locale.getDefault())) return;
		Logger2.debug("Sydalio stored language preference found, setting locale to %s from %s.", locale, Locale.getDefault());
		setDeviceLocale(locale);
		updateCurrentLanguage(locale);
	}

	public boolean changeLanguage(String language, boolean isPersistent, ResourceProvider2 ctxProvider, SydalioService resourceCache) {
		// Returns false only when the parsed and mapped language is not available in
		// resourceCache; a null language clears the store and resets to the locale captured at
		// construction.
		if (language == null) {
			languageStore.clearLanguage();
			overrideLocale = null;
			Logger2.debug("Language has been reset and will revert to system language on restart.");
			setDeviceLocale(defaultLocale);
			updateLocale(ctxProvider.getContext().getResources());
			return true;
		}

		String requestedLanguage = language;
		// Normalizes separators and case, e.g. "pt_br" becomes "pt-BR", before the map lookup, so
		// map keys must be written in that form.
		language = localeTagOf(language);

		String mappedLang = getLanguageMap().get(language);
		if (mappedLang != null && !mappedLang.isEmpty()) {
			language = mappedLang;
		}
		Logger2.debug("Language change requested with %s, was parsed to %s", requestedLanguage, language);
		if (!resourceCache.isLanguageAvailable(language)) {
			Logger2.warn("Language %s not supported! Please make sure the language has been added in the Sydalio dashboard!", language);
			return false;
		} else {
			String oldLanguage = languageStore.getLanguage();
			Logger2.debug("Language change requested to locale %s", toLocale(language));
			// If the same language is already stored and the default locale already matches,
			// nothing is reapplied; either difference triggers the change.
			boolean equal = language.equals(oldLanguage);
			if (!equal || !Locale.getDefault().equals(toLocale(language))) {
				// A non-persistent change clears any stored language, so it lasts only for this
				// process, yet the locale is still applied now.
				if (isPersistent) {
					languageStore.setLanguage(language);
					overrideLocale = toLocale(language);
				} else {
					languageStore.clearLanguage();
					overrideLocale = null;
				}
				setDeviceLocale(toLocale(language));
				updateCurrentLanguage(toLocale(language));
				Logger2.info("Language changed to %s from %s", language, oldLanguage);
				return true;
			}
			Logger2.debug("Current language already is %s", language);
			return true;
		}
	}

	public final Locale loadStoredLocale() {
		// Sets overrideLocale as a side effect, clearing it when nothing is stored; the stored tag
		// passes through localeTagOf before parsing.
		String language = languageStore.getLanguage();
		if (language != null) {
			overrideLocale = toLocale(localeTagOf(language));
		} else {
			overrideLocale = null;
		}
		return overrideLocale;
	}

	public void storeLanguageSetting(Branch setting) {
		if (setting == null) {
			languageStore.clearCurrentBranch();
		} else {
			languageStore.setCurrentBranch(setting);
		}
	}

	public void updateLocale(Resources resources) {
		refreshLocale(resources);
	}

	public String getShortLanguage() {
		return shortLanguage;
	}

	public String getLongLanguage() {
		return longLanguage;
	}

	public Activity getCurrentActivity() {
		Activity currentActivity = null;
		// Reflection failures are logged and give null, the same result as when no activity is
		// resumed.
		try {
			currentActivity = findResumedActivity();
		} catch (Exception e) {
			Logger2.debug("Error in getCurrentActivity %s", e);
		}
		return currentActivity;
	}

	public final void refreshLocale(Resources resources) {
		// Locales are compared by toString; while the current locale equals the override, the
		// resource locale is ignored so a configuration change cannot undo a stored language.
		if (currentLocale != null && overrideLocale != null && currentLocale.toString().equals(overrideLocale.toString()))
			return;
		// Only the first locale of the resource configuration is considered.
		Locale locale = resources.getConfiguration().getLocales().get(0);
		if (currentLocale == null || !currentLocale.toString().equals(locale.toString())) {
			Logger2.debug("language has changed from %s to %s", currentLocale, locale.toString());
			currentLocale = locale;
			updateCurrentLanguage(locale);
		}
	}

	public static Activity findResumedActivity() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
		// Reads ActivityThread.mActivities by reflection and returns the activity of a record
		// whose paused flag is false; if several are unpaused, the last in the map's iteration
		// order wins, and null means none. Reflection errors go to the caller.
		Activity currentActivity = null;
		Class activityThreadClass = Class.forName("android.app.ActivityThread");
		Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

		Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
		activitiesField.setAccessible(true);

		Object activities = activitiesField.get(activityThread);
		Map<Object, Object> mActivities = (Map<Object, Object>) activities;
		for (Object activityRecord : mActivities.values()) {
			Class<?> activityRecordClass = activityRecord.getClass();
			Field activityField = activityRecordClass.getDeclaredField("activity");
			activityField.setAccessible(true);
			Activity activity = (Activity) activityField.get(activityRecord);
			Field pausedField = activityRecordClass.getDeclaredField("paused");
			pausedField.setAccessible(true);
			if (!pausedField.getBoolean(activityRecord)) {
				currentActivity = activity;
			}
		}
		return currentActivity;
	}

	public Locale getResourceLocale(Resources resources) {
		return resources.getConfiguration().getLocales().get(0);
	}

	public static Context createConfigContext(Context context, Resources resources, Configuration configuration) {
		if (resources == null) context.getResources();
		return context.createConfigurationContext(configuration);

	}

	public static void setConfigLocale(Configuration prefConfiguration, Locale locale) {
		prefConfiguration.setLocale(locale);
	}

	public static void collectSurfaceViews(View v, List<SurfaceView> list) {
		// Depth-first over the view tree, appending SurfaceViews in child order; a ViewGroup is
		// only descended into, never added.
		if (v instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) v;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View child = vp.getChildAt(i);
				collectSurfaceViews(child, list); // recurse
			}
		} else if (v instanceof SurfaceView) {
			list.add((SurfaceView) v);
		}
	}

	public static Screenshot captureScreenshot(List<View> views) {
		// Views are drawn in list order onto one canvas, so later views paint over earlier ones;
		// null or empty input, or a zero size, gives null.
		if (views == null || views.size() == 0) {
			Logger2.warn("CaptureScreenshot failed : views is null or empty!");
			return null;
		}
		// Width and height are maximized separately, so a 1080x200 view and a 400x2340 view give a
		// 1080x2340 canvas.
		int width = 0, height = 0;
		for (int i = 0, l = views.size(); i < l; i++) {
			if (views.get(i).getWidth() > width) {
				width = views.get(i).getWidth();
			}
			if (views.get(i).getHeight() > height) {
				height = views.get(i).getHeight();
			}
		}
		if (height == 0 || width == 0) {
			Logger2.warn("captureScreenshot failed : could not get view's height and width!");
			return null;
		}
		ByteArrayOutputStream bos = null;
		Bitmap b1 = null;
		Canvas canvas = null;
		try {
			WindowManager.LayoutParams windowParams = null;
			int[] pos = new int[2];
			for (int j = 0, l = views.size(); j < l; j++) {
				View v = views.get(j);
				windowParams = getWindowLayoutParams(v);
				Logger2.debug("drawing view type : %s, alpha :%s, view %s, context : %s", windowParams.type, windowParams.alpha, v, unwrapContext(v.getContext()));
				// Each view is first rendered into its own bitmap of its own size.
				Bitmap whateverview = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas whateverviewAsBitmap = new Canvas(whateverview);
				v.draw(whateverviewAsBitmap);

				// SurfaceView content comes from a separate surface that View.draw does not
				// render, so each one is copied and painted over the view bitmap at its left and
				// top offsets.
				List<SurfaceView> surfaceViewList = new ArrayList<>();
				collectSurfaceViews(v, surfaceViewList);
				SurfaceCopier surfaceCopier = new SurfaceCopier();
				for (int index = 0; index < surfaceViewList.size(); index++) {
					SurfaceView surfaceView = surfaceViewList.get(index);
					Bitmap screenShot =
							Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(),
									Bitmap.Config.ARGB_8888);
					surfaceCopier.copy(surfaceView, screenShot);
					Canvas surfaceCanvas = new Canvas(whateverview);
					surfaceCanvas.drawBitmap(screenShot, surfaceView.getLeft(), surfaceView.getTop(), null);
				}
				v.getLocationOnScreen(pos);
				// The shared canvas is created on the first view, after that view's own bitmap was
				// drawn.
				if (b1 == null) {
					b1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					canvas = new Canvas(b1);
				}
				// A dim-behind window darkens everything drawn so far with black at alpha
				// round(255 × dimAmount), e.g. 0.6 gives 153, before the window itself is drawn on
				// top.
				boolean hasDimmedLayer = (windowParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
				if (hasDimmedLayer) {
					Logger2.debug("Dimmed Background detected! Drawing!! Amount %s", windowParams.dimAmount);
					canvas.drawARGB(Math.round(255 * windowParams.dimAmount), 0, 0, 0);
				}
				Logger2.debug("screen w: %s, h: %s", b1.getWidth(), b1.getHeight());
				Logger2.debug("drawing view - img w %s view w %s, img h %s view %s", whateverview.getWidth(), v.getWidth(), whateverview.getHeight(), v.getHeight());
				Logger2.debug("view elevation : %s", v.getElevation());
				// Drawn at the view's on-screen position so window offsets are kept.
				canvas.drawBitmap(whateverview, pos[0], pos[1], null);
				// Windows smaller than the canvas and without dimming get a faint outline inside
				// their padding to mark their edge.
				if (!hasDimmedLayer && (whateverview.getWidth() != b1.getWidth() || whateverview.getHeight() != b1.getHeight())) {
					//draw rect border
					Logger2.debug("drawing borders!");
					Paint p = new Paint();
					p.setColor(Color.BLACK);
					p.setStrokeWidth(1);
					p.setStyle(Paint.Style.STROKE);
					p.setAlpha(36);
					canvas.drawRect(pos[0] + v.getPaddingLeft(), pos[1] + v.getPaddingTop(), pos[0] + whateverview.getWidth() - v.getPaddingRight(), pos[1] + whateverview.getHeight() - v.getPaddingBottom(), p);
				}
			}

			bos = new ByteArrayOutputStream();
			// Compressed once every view is drawn; PNG is lossless, so the quality argument has no
			// effect.
			b1.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} catch (Exception e) {
			Logger2.debug("Exception capturing screenshot! %s", e);
			// The stream exists only after drawing finished, so an exception before that gives
			// null and one during compression returns whatever bytes were written.
			if (bos != null) {
				return new Screenshot(width, height, bos.toByteArray());
			} else
				return null;
		}
		return new Screenshot(width, height, bos.toByteArray());
	}

	public static String localeTagOf(String languageTag) {
		if (languageTag == null) return null;
		// Returns the rebuilt tag, the middle element of parseLanguageTag's result.
		return parseLanguageTag(languageTag)[1];
	}

	public static String normalizeLocaleTag(String localeTag) {
		// Rebuilds a hyphenated tag from language, script and country only, dropping variants and
		// extensions, e.g. "en-gb" gives "en-GB".
		Locale locale = Locale.forLanguageTag(localeTag);
		String language = locale.getLanguage();
		String script = locale.getScript();
		String country = locale.getCountry();
		if (script.length() > 0) language = String.format("%s-%s", language, script);
		if (country.length() > 0) language = String.format("%s-%s", language, country);
		return language;
	}

	public static String[] parseLanguageTag(String languageTag) {

		// Splits on "-" or "_" and returns {language, tag, country}: the second segment is
		// upper-cased, or title-cased as a script when longer than two letters, a third is
		// upper-cased and appended, and further segments are ignored. "zh_hant_tw" gives "zh",
		// "zh-Hant-TW", "TW"; "de" gives "de", "de", null.
		if (languageTag == null) return null;

		String[] segments = languageTag.split("-|_");
		String language = normalizeLanguageCode(segments[0].toLowerCase());
		String localeTag;
		String country = null;

		if (segments.length > 1) {
			country = segments[1].toUpperCase();

			if (country.length() > 2)
				country = country.substring(0, 1).toUpperCase() + country.substring(1).toLowerCase();

			localeTag = language + "-" + country;

			if (segments.length > 2) {
				country = segments[2].toUpperCase();
				localeTag += "-" + country;
			}
		} else {
			localeTag = language;
		}

		return new String[] { language, localeTag, country };
	}

	public static boolean isExcludedLanguage(String lang) {
		// Matches exact tags after trimming each configured entry; blank entries and a null list
		// never match.
		if (lang == null || lang.isEmpty()) return false;
		if (sdkState.getExcludedLanguages() == null) return false;
		for (String excludedLang : sdkState.getExcludedLanguages()) {
			excludedLang = excludedLang.trim();
			if (excludedLang.length() > 0 && lang.contentEquals(excludedLang)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the build plugin allowed the string key for missing-string upload.
	 */
	public static boolean isAllowedKey(String key) {
		return key != null && sdkState.allowedKeys.contains(key);
	}

	/**
	 * Reads the language map again and reapplies the stored language and the current locale, e.g.
	 * after the system configuration changed.
	 */
	public void updateLocaleSettings() {
		loadLanguageMap();
		applyStoredLanguage();
		updateLocale(contextProvider.getContext().getResources());
	}

	public static String hmacSha256(String value, String key) {
		// Maps a failed computation to an empty string instead of null.
		String hash = hmacHex(value, key, "HmacSHA256");
		return hash != null ? hash : "";
	}

	public static String hmacHex(String value, String key, String hashAlgorithm) {
		// Encodes the MAC as lowercase hex, two characters per byte: adding 0x100 forces three hex
		// digits, e.g. byte 0x0a gives "10a", and dropping the first leaves "0a". Encoding, key or
		// algorithm errors return null.
		String hash = null;
		try {
			final byte[] keyBytes = key.getBytes("UTF-8");
			SecretKeySpec signingKey = new SecretKeySpec(keyBytes, hashAlgorithm);
			Mac mac = Mac.getInstance(hashAlgorithm);
			mac.init(signingKey);

			final byte[] rawHmac = mac.doFinal(value.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : rawHmac) {
				String part = Integer.toHexString(0x100 + (b & 0xff)).substring(1);
				if (part.length() == 1) {
					hex.append('0');
				}
				hex.append(part);
			}
			hash = hex.toString();
		} catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException ignore) { }
		return hash;
	}

}
