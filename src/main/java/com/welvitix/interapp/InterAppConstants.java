package com.welvitix.interapp;

import java.util.Properties;

/**
 * Class containing constant values.
 */
public class InterAppConstants
{
    //region Local Debugging Items

    static public final boolean IA_DEBUG_FORCE_GET_AUTH = true;
    
	// When set, the active environment defaults to LOCAL instead of PROD
	public static final boolean IA_DEBUG_BUILD_OVERRIDES_PROPERTIES = false;

    // Enabling this will cause the application to break into the debugger when any service
    // or background thread starts up.
    public static final boolean IA_DEBUG_BREAK_ON_BACKGROUND_PROCESS = false;

	// This will convert the startup and launch Urls to the localhost version of startup.html
	// and the localhost version of the grid page when rebuilding the local applicaiton for debugging
	public static final boolean IA_PROPERTIES_OVERRIDE_STARTUP_URL = false;
	/**
	 * Paired with IA_PROPERTIES_OVERRIDE_STARTUP_URL above; both default to false so the
	 * configured Urls are used.
	 */
	public static final boolean IA_PROPERTIES_OVERRIDE_LAUNCH_URL = false;
	
    // Logging file variable definitions
    // When enabled, logging entries will be written to log files as well as sent to the server
    static public final boolean IA_DEBUG_FILE_WRITING_ENABLED = false;

    // When this is false, the IA_COMPONENT_DEBUG variables are ignored unless IA_DEBUG_FILE
    // variables are also set to true.  Note that the IA_SECURE variables are ignored altogether
    // if neither set of IA_DEBUG variables are set as true.
    static public final boolean IA_DEBUG_LOGGING_FILE_ENABLED = false;

    // When set, the system will log data secure based items (passwords) to the secure log file
    // Note:  IA_COMPONENT_FILE variables must be set to true for this to work
    static public final boolean IA_DEBUG_LOGGING_SECURE_ENABLED = false;

    // When set, the system will log expanded information
    // Note: IA_COMPONENT_FILE variables must be set to true for this to work
    static public final boolean IA_DEBUG_LOGGING_DEBUG_ENABLED = false;

    // When set, the system will log additional info
    // Note: IA_COMPONENT_FILE variables must be set to true for this to work
    static public final boolean IA_DEBUG_LOGGING_INFO_ENABLED = false;

    // When set, the system will log additional errors and associated info
    // Note: IA_COMPONENT_FILE variables must be set to true for this to work
    static public final boolean IA_DEBUG_LOGGING_ERROR_ENABLED = false;

    // When set, the system will log traces (verbose is same as ERROR for this purpose)
    // Note: IA_COMPONENT_FILE variables must be set to true for this to work
    static public final boolean IA_DEBUG_LOGGING_VERBOSE_ENABLED = false;

    // When set, the system will log traces for catastrophic failures
    // Note: IA_COMPONENT_FILE variables must be set to true for this to work
    public static final boolean IA_DEBUG_LOGGING_CORE_ENABLED = false;

    // When set, the system will log additional warning and associated info
    // Note: IA_COMPONENT_FILE variables must be set to true for this to work
    public static final boolean IA_DEBUG_LOGGING_WARN_ENABLED = false;

    /**
     * Retries are spaced by IA_RETRY_LOGIN_INTERVAL_MILLS, 60000 ms or one minute.
     */
    public static final boolean IA_RETRY_FAILED_LOGIN_ENABLED = true;

    //endregion

    //region Globally Used Constants

    // This is the cordova version for the InterApp component
    public static final String IA_COMPONENT_CORDOVA_VERSION = "[3.6.3]";

    // The name of the application used by the system for obtaining information
    // This should be kept in sync with the AndroidManifest.xml android:label
    public static final String IA_COMPONENT_APP_NAME = "IAComponent";

    // Sets the application defaults for dealing with build scripts
    // and wipe downs when we want to revert back to a previous version
    public static final String IA_COMPONENT_APP_VERSION = "0.000009d";

    /**
     * A plain version string, kept separate from the padded IA_COMPONENT_APP_VERSION above.
     */
    public static final String IA_COMPONENT_DEFAULT_VERSION = "1.8";
    
    // This sets the time to wait once we have been able to log in, to sleep and allow the system
    // to idle for a bit.
    // minimum time is 10,000 milliseconds which is ten (10) seconds
    public static final int IA_COMPONENT_MIN_SLEEP_BACKGROUND = 10000;
    
    // This sets the cordova startup (how long to wait after a request before issuing
    // a timeout if the load or other request has not been honored.
    // timeout is set in milliseconds.
    public static final int IA_COMPONENT_CORDOVA_TIMEOUT = 90000;
    
    // This sets the maximum number of log entries to send to the server
    // before we stop trying to send them and remove them from the server list
    public static final int IA_COMPONENT_MAX_SERVER_LOG = 10000;
    
    // Service account credentials
    public final static String SERVICE_ACCOUNT_USERNAME = "<SERVICE_ACCOUNT_USERNAME>";
    /**
     * Used as the organization and navigator only for non DEVICE account types, per the note on
     * DEFAULT_USER_ACCOUNT_TYPE.
     */
    public final static String SERVICE_ACCOUNT_PASSWORD = "<SERVICE_ACCOUNT_PASSWORD>";
    public final static String SERVICE_ACCOUNT_ORGANIZATION = "sampleorg";
    public final static String SERVICE_ACCOUNT_NAVIGATOR = "samplenav";
    
    // The account type should be set to DEVICE unless we are storing
    // credentials and allow for auto-logins as we go along...
    // When we are dealing with a device, we set the organization and
    // navigator to match what is sent back from the server (after conversion).
    // otherwise, we set them to what we use for the service account.
    public static final String DEFAULT_USER_ACCOUNT_TYPE = "DEVICE";
    public static final String DEFAULT_USER_IDENTIFIER = "GUEST";
    public static final String DEFAULT_USER_SERVICE_LEVEL = "DEFAULT";

    // This is the name of the file used to signal a rollback
    public final static String IA_ROLLBACK_REQUEST_FILE_NAME = "rollback_iacomponent_request.txt";

    // Sets the retry time (how long to wait after a login failure before retrying a
    // login in milliseconds this is 60*1000 or 1 minute
    public static final String IA_DEFAULT_LOGIN_RETRY_INTERVAL = "60000";
    /**
     * Must stay equal to IA_DEFAULT_LOGIN_RETRY_INTERVAL, which holds the same 60000 ms as text.
     */
    public static final int IA_RETRY_LOGIN_INTERVAL_MILLS = 60000;
    
    // This is the standard documented by webnav.  Local root then one level of subdirectories
    // This matches the standardized root from WebNav
    public static final String IA_ROOT_DIR = "/sdcard/iacomponent/";
    /**
     * Each sub directory repeats IA_ROOT_DIR in full, so changing the root means editing every
     * path below.
     */
    public static final String IA_VERSIONS_SUBDIR = "/sdcard/iacomponent/Versions/";
    public static final String IA_STYLES_SUBDIR = "/sdcard/iacomponent/Versions/Styles/";
    public static final String IA_SCRIPTS_SUBDIR = "/sdcard/iacomponent/Versions/Scripts/";
    public static final String IA_DEBUG_SUBDIR = "/sdcard/iacomponent/Debug/";
    /**
     * The only path here without the component folder; every other directory sits under
     * IA_ROOT_DIR.
     */
    public static final String IA_SDCARD_ROOT = "/sdcard/";
    public static final String IA_CONFIG_SUBDIR = "/sdcard/iacomponent/config/";

    public static final String IA_CONFIG_FILE_NAME = "iaconfig.properties";
    public static final String IA_SAMPLE_FILE_NAME = "iaconfig_x.properties";

    /**
     * These names match the last segment of IA_STYLES_SUBDIR and IA_SCRIPTS_SUBDIR.
     */
    public static final String IA_FOLDERS_STYLES = "Styles";
    public static final String IA_FOLDERS_SCRIPTS = "Scripts";
    
    // this is used as the default for the packages IA saves
    public static final String IA_ENGINEERING_APPLICAITON_KEY_DIGEST = "264bc0768362a68984faea923efaa21f67f4d10a";
    
    public static final String IA_CONSTANTS_NO_GUID = "00000000-0000-0000-0000-000000000000";
    public static final String IA_CONSTANTS_FAILED_MSG = "Unexpected Failure / Exception not handled!";

    //endregion

    //region Properties Constants

    public static final String KEY_AUTH_TOKEN = "{auth}";

    /**
     * Property keys looked up by name, so renaming one breaks any stored properties file that uses
     * it.
     */
    public static final String PROP_DEMO_URL = "demourl";
    public static final String PROP_LAUNCH_URL = "launchurl";
    public static final String PROP_LOGIN_URL = "loginurl";
    public static final String PROP_IACOMPONENT_ENVIRONMENT = "iacomponent_environment";
    public static final String PROP_IACOMPONENT_VER = "iacomponent_version";
    public static final String PROP_IACOMPONENT_ORGANIZATION = "iacomponent_organization";
    public static final String PROP_IACOMPONENT_NAVIGATOR = "iacomponent_navigator";
    public static final String PROP_IACOMPONENT_USERNAME = "iacomponent_sa_username";
    public static final String PROP_IACOMPONENT_PASSWORD = "iacomponent_sa_password";

    /**
     * Left empty; any code reading this gets a zero length description.
     */
    public static final String IA_COMPONENT_APP_DESCR = "";

    //endregion

    //region Url Constants
    
    public static final String DEFAULT_QA_TESTING_URL = "http://203.0.113.10/Maintenance/Html/InterApp_Launcher.html";
    /**
     * Same page as DEFAULT_QA_TESTING_URL, and it is served over plain http.
     */
    public static final String DEFAULT_ERROR_PAGE_URL = "http://203.0.113.10/Maintenance/Html/InterApp_Launcher.html";
    public static final String DEFAULT_NETWORK_ERROR_MESSAGE = "No cellular or wi-fi connection detected. Advanced features require use of internet.";
    public static final String DEFAULT_SERVICE_ERROR_MESSAGE = "A problem occurred when attempting to process your request.  Please try again.  We apologize for the inconvenience.";

    // Environmental Url Breakdown
    
    // WORK ENVIRONMENT
    public static final String DEFAULT_LAUNCH_URL_DEV = "http://10.48.67.160/WebNav/Pages/Navigator.aspx?org=%1$s&nav=%2$s";
    /**
     * {filehandle} is not a format specifier; String.format leaves it as is for a later replace.
     */
    public static final String DEFAULT_FILE_CACHING_URL_DEV = "http://10.48.67.160/WebNav/Cache/Resource/%1$s/{filehandle}";
    public static final String DEFAULT_LOGGING_URL_DEV = "http://10.48.67.160/WebNav/Cache/Log/%1$s/%2$s";
    public static final String DEFAULT_LOGIN_URL_DEV = "http://10.48.67.160/InterAppService/HttpGateway.aspx";
    public static final String DEFAULT_RUNTIME_VERSION_URL_DEV = "http://10.48.67.160/WebNav/Cache/Version/%1$s/%2$s";

    // PERSONAL ENVIRONMENT: the developer's own machine, "localhost" unless the system property
    // "interapp.local.host" (host[:port]) names another.
    public static final String LOCAL_HOST = System.getProperty("interapp.local.host", "localhost");
    public static final String DEFAULT_LAUNCH_URL_LOCAL = "http://" + LOCAL_HOST + "/webnav/pages/navigator.aspx?org=%1$s&nav=%2$s";
    public static final String DEFAULT_FILE_CACHING_URL_LOCAL = "http://" + LOCAL_HOST + "/WebNav/Cache/Resource/%1$s/{filehandle}";
    public static final String DEFAULT_LOGGING_URL_LOCAL = "http://" + LOCAL_HOST + "/WebNav/Cache/Log/%1$s/%2$s";
    public static final String DEFAULT_LOGIN_URL_LOCAL = "http://" + LOCAL_HOST + "/InterAppService/HttpGateway.aspx";
    public static final String DEFAULT_RUNTIME_VERSION_URL_LOCAL = "http://" + LOCAL_HOST + "/WebNav/Cache/Version/%1$s/%2$s";

    // TEST ENVIRONMENT
    public static final String DEFAULT_LAUNCH_URL_TEST = "http://203.0.113.10/WebNav/Pages/Navigator.aspx?org=%1$s&nav=%2$s";
    public static final String DEFAULT_FILE_CACHING_URL_TEST = "http://203.0.113.10/WebNav/Cache/Resource/%1$s/{filehandle}";
    public static final String DEFAULT_LOGGING_URL_TEST = "http://203.0.113.10/WebNav/Cache/Log/%1$s/%2$s";
    public static final String DEFAULT_LOGIN_URL_TEST = "http://203.0.113.10/InterAppService/HttpGateway.aspx";
    public static final String DEFAULT_RUNTIME_VERSION_URL_TEST = "http://203.0.113.10/WebNav/Cache/Version/%1$s/%2$s";

    // SQA ENVIRONMENT
    public static final String DEFAULT_LAUNCH_URL_SQA = "https://WebNav.vendorapp-sqa.example/Pages/Navigator.aspx?org=%1$s&nav=%2$s";
    public static final String DEFAULT_FILE_CACHING_URL_SQA= "https://WebNav.vendorapp-sqa.example/Cache/Resource/%1$s/{filehandle}";
    public static final String DEFAULT_LOGGING_URL_SQA= "https://WebNav.vendorapp-sqa.example/Cache/Log/%1$s/%2$s";
    public static final String DEFAULT_LOGIN_URL_SQA = "https://www.vendorapp-sqa.example/InterAppService/HttpGateway.aspx";
    public static final String DEFAULT_RUNTIME_VERSION_URL_SQA = "https://WebNav.vendorapp-sqa.example/Cache/Version/%1$s/%2$s";

    // PROD ENVIRONMENT
    public static final String DEFAULT_LAUNCH_URL_PROD = "https://WebNav.vendorapp-prod.example/Pages/Navigator.aspx?org=%1$s&nav=%2$s";
    public static final String DEFAULT_FILE_CACHING_URL_PROD = "https://WebNav.vendorapp-prod.example/Cache/Resource/%1$s/{filehandle}";
    public static final String DEFAULT_LOGGING_URL_PROD = "https://WebNav.vendorapp-prod.example/Cache/Log/%1$s/%2$s";
    public static final String DEFAULT_LOGIN_URL_PROD = "https://www.vendorapp-prod.example/InterAppService/HttpGateway.aspx";
    public static final String DEFAULT_RUNTIME_VERSION_URL_PROD = "https://WebNav.vendorapp-prod.example/Cache/Version/%1$s/%2$s";
    
    //end region

    //region Code
    /**
     * Constant containing the class tag name.
     */
    private static final String TAG = "InterAppConstants";

    /*
     * This sets the active environment that the system will default to
     * 
     * DEV (http://10.48.67.160)
     * TEST (http://203.0.113.10)
     * SQA
     * PROD
     */
    public static final ENVIRONMENT IA_COMPONENT_ACTIVE_ENVIRONMENT = (IA_DEBUG_BUILD_OVERRIDES_PROPERTIES) ? ENVIRONMENT.LOCAL : ENVIRONMENT.PROD;

    private static Properties iacache = null;
	private static Properties iaconfig = null;
	private static Properties iaenv = null;
    private static Properties iaenvraw = null;
    private static Properties allprops = null;
	private static Properties iaruntime = null;

    /**
     * Clears every cached Properties set so the next access rebuilds it from the defaults in this
     * class.
     */
    public static void initialize()
    {
        iacache = null;
        iaconfig = null;
        iaenv = null;
        iaenvraw = null;
        allprops = null;
        iaruntime = null;
    }
    
    /**
     * Each environment check runs in turn and the last match wins. Any unrecognised name, such as
     * "prod" or "xyz", falls through to the PROD Url. A null active_environment or type throws
     * NullPointerException.
     */
    public static String getDefaultLaunchUrl(String active_environment, String organization, String navigator, String auth, String type)
    {
    	// %1$s and %2$s are positional, so org "acme" and nav "main" give
    	// "...Navigator.aspx?org=acme&nav=main" for every environment.
    	String retVal = String.format(DEFAULT_LAUNCH_URL_PROD, organization, navigator);
    	if (active_environment.equalsIgnoreCase("DEV"))
    	{
    		retVal = String.format(DEFAULT_LAUNCH_URL_DEV, organization, navigator);
    	}
    	
    	if (active_environment.equalsIgnoreCase("LOCAL"))
    	{
    		retVal = String.format(DEFAULT_LAUNCH_URL_LOCAL, organization, navigator);
    	}
    	
    	if (active_environment.equalsIgnoreCase("TEST"))
    	{
    		retVal = String.format(DEFAULT_LAUNCH_URL_TEST, organization, navigator);
    	}
    	
    	if (active_environment.equalsIgnoreCase("SQA"))
    	{
    		retVal = String.format(DEFAULT_LAUNCH_URL_SQA, organization, navigator);
    	}
    	
    	// Any type other than REGISTERED, including an empty string, gets the auth token appended.
    	// A null auth is appended as the text "null".
    	if (!type.equalsIgnoreCase("REGISTERED"))
    	{
    		// The template already has a query string, so the token is joined with '&' rather than
    		// '?'.
    		retVal = retVal.concat(String.format("&auth=%1$s", auth));
    	}

    	return retVal;
    }

    /**
     * LOCAL is honoured here and in the launch Url. Unknown names fall back to PROD.
     */
    public static String getDefaultLoginUrl(String active_environment)
    {
    	// format is called with no arguments, so a '%' added to any login Url would be read as a
    	// format specifier and throw.
    	String retVal = String.format(DEFAULT_LOGIN_URL_PROD);
    	if (active_environment.equalsIgnoreCase("DEV"))
    	{
    		retVal = String.format(DEFAULT_LOGIN_URL_DEV);
    	}

    	if (active_environment.equalsIgnoreCase("LOCAL"))
    	{
    		retVal = String.format(DEFAULT_LOGIN_URL_LOCAL);
    	}

    	if (active_environment.equalsIgnoreCase("TEST"))
    	{
    		retVal = String.format(DEFAULT_LOGIN_URL_TEST);
    	}
    	
    	if (active_environment.equalsIgnoreCase("SQA"))
    	{
    		retVal = String.format(DEFAULT_LOGIN_URL_SQA);
    	}

    	return retVal;
    }

    /**
     * LOCAL resolves to the local logging Url. The same holds for the runtime version and file
     * caching Urls.
     */
    public static String getDefaultLoggingUrl(String active_environment, String organization, String deviceId)
    {
    	String retVal = String.format(DEFAULT_LOGGING_URL_PROD, organization, deviceId);
    	if (active_environment.equalsIgnoreCase("DEV"))
    	{
    		retVal = String.format(DEFAULT_LOGGING_URL_DEV, organization, deviceId);
    	}

    	if (active_environment.equalsIgnoreCase("LOCAL"))
    	{
    		retVal = String.format(DEFAULT_LOGGING_URL_LOCAL, organization, deviceId);
    	}

    	if (active_environment.equalsIgnoreCase("TEST"))
    	{
    		retVal = String.format(DEFAULT_LOGGING_URL_TEST, organization, deviceId);
    	}

    	if (active_environment.equalsIgnoreCase("SQA"))
    	{
    		retVal = String.format(DEFAULT_LOGGING_URL_SQA, organization, deviceId);
    	}

    	return retVal;
    }

    public static String getDefaultRuntimeVersionUrl(String active_environment, String organization, String deviceId)
    {
    	String retVal = String.format(DEFAULT_RUNTIME_VERSION_URL_PROD, organization, deviceId);
    	if (active_environment.equalsIgnoreCase("DEV"))
    	{
    		retVal = String.format(DEFAULT_RUNTIME_VERSION_URL_DEV, organization, deviceId);
    	}

    	if (active_environment.equalsIgnoreCase("LOCAL"))
    	{
    		retVal = String.format(DEFAULT_RUNTIME_VERSION_URL_LOCAL, organization, deviceId);
    	}

    	if (active_environment.equalsIgnoreCase("TEST"))
    	{
    		retVal = String.format(DEFAULT_RUNTIME_VERSION_URL_TEST, organization, deviceId);
    	}
    	
    	if (active_environment.equalsIgnoreCase("SQA"))
    	{
    		retVal = String.format(DEFAULT_RUNTIME_VERSION_URL_SQA, organization, deviceId);
    	}

    	return retVal;
    }

    /**
     * Only %1$s is filled, so the result still ends in the literal "{filehandle}" for the caller
     * to replace.
     */
    public static String getDefaultFileCachingUrl(String active_environment, String version)
    {
    	String retVal = String.format(DEFAULT_FILE_CACHING_URL_PROD, version);
    	if (active_environment.equalsIgnoreCase("DEV"))
    	{
    		retVal = String.format(DEFAULT_FILE_CACHING_URL_DEV, version);
    	}

    	if (active_environment.equalsIgnoreCase("LOCAL"))
    	{
    		retVal = String.format(DEFAULT_FILE_CACHING_URL_LOCAL, version);
    	}

    	if (active_environment.equalsIgnoreCase("TEST"))
    	{
    		retVal = String.format(DEFAULT_FILE_CACHING_URL_TEST, version);
    	}

    	if (active_environment.equalsIgnoreCase("SQA"))
    	{
    		retVal = String.format(DEFAULT_FILE_CACHING_URL_SQA, version);
    	}

    	return retVal;
    }

    /**
     * The extra filehandle argument is ignored by format because the templates have no %2$s. The
     * filehandle goes in only through the replace, e.g. version "1.8" and handle "core" give
     * ".../Cache/Resource/1.8/core".
     */
    public static String getDefaultFileCachingUrl(String active_environment, String version, String filehandle)
    {
    	String retVal = String.format(DEFAULT_FILE_CACHING_URL_PROD, version, filehandle).replace("{filehandle}", filehandle);
    	if (active_environment.equalsIgnoreCase("DEV"))
    	{
    		retVal = String.format(DEFAULT_FILE_CACHING_URL_DEV, version, filehandle).replace("{filehandle}", filehandle);
    	}

    	if (active_environment.equalsIgnoreCase("LOCAL"))
    	{
    		retVal = String.format(DEFAULT_FILE_CACHING_URL_LOCAL, version, filehandle).replace("{filehandle}", filehandle);
    	}

    	if (active_environment.equalsIgnoreCase("TEST"))
    	{
    		retVal = String.format(DEFAULT_FILE_CACHING_URL_TEST, version, filehandle).replace("{filehandle}", filehandle);
    	}

    	if (active_environment.equalsIgnoreCase("SQA"))
    	{
    		retVal = String.format(DEFAULT_FILE_CACHING_URL_SQA, version, filehandle).replace("{filehandle}", filehandle);
    	}

    	return retVal;
    }

    /**
     * Entries keep their {version} and {organization} placeholders, so callers must substitute
     * them before use.
     */
    public static Properties CacheValues()
    {
    	// Returns a cached set only if one has already been assigned to iacache. This method
    	// itself never assigns it.
    	if (iacache != null)
    	{
    		return  iacache;
    	}
    	
    	// A fresh set is built on each call; the static cache is not filled here
    	Properties cache = new Properties();
    	cache.put("core", "IACoreProgram-min-{version}.js");
    	cache.put("loader", "IACoreLoader-min-{version}.js");
    	cache.put("base", "base-min-{version}.css");
    	cache.put("grid", "interapp_grid-{version}.css");
    	cache.put("{organization}_theme", "{organization}_theme-{version}.css");
    	return cache;
    }

	/**
	 * Built once and then reused until initialize() clears it. iaenvraw is replaced with a
	 * snapshot of the finished set at the end.
	 */
	private static Properties IAEnvironments()
    {
		// The early return also skips the organization override below, so the override only
		// applies when the set is first built.
		if (iaenv != null)
		{
			return iaenv;
		}
		
		iaenv = new Properties();
        iaenvraw = new Properties();

		// Default Values
        iaenv.put("dev.organization", "sampleorg");
        iaenv.put("test.organization", "sampleorg");
        iaenv.put("sqa.organization", "sampleorg");
        iaenv.put("prod.organization", "sampleorg");
		iaenv.put("dev.nav", "samplenav");
		iaenv.put("test.nav", "samplenav");
		iaenv.put("sqa.nav", "samplenav");
		iaenv.put("prod.nav", "samplenav");

        // Generic Variables defaults
		iaenv.put("dev.platform", "Android");
		iaenv.put("test.platform", "Android");
		iaenv.put("sqa.platform", "Android");
		iaenv.put("prod.platform", "Android");

		iaenv.put("dev.scheme", "http");
		iaenv.put("test.scheme", "http");
		iaenv.put("sqa.scheme", "https");
		iaenv.put("prod.scheme", "https");
		iaenv.put("dev.domain", "10.48.67.160");
		iaenv.put("test.domain", "203.0.113.10");
		iaenv.put("sqa.domain", "vendorapp-sqa.example");
		iaenv.put("prod.domain", "vendorapp-prod.example");
		// These values are placeholders themselves, so a second substitution pass is needed to
		// reach the real device id and runtime.
		iaenv.put("dev.deviceid", "{deviceinfo.uuid}");
		iaenv.put("test.deviceid", "{deviceinfo.uuid}");
		iaenv.put("sqa.deviceid", "{deviceinfo.uuid}");
		iaenv.put("prod.deviceid", "{deviceinfo.uuid}");
		iaenv.put("dev.iaversion", "{deviceinfo.webnav_runtime}");
		iaenv.put("test.iaversion", "{deviceinfo.webnav_runtime}");
		iaenv.put("sqa.iaversion", "{deviceinfo.webnav_runtime}");
		iaenv.put("prod.iaversion", "{deviceinfo.webnav_runtime}");

		// Application name and path pieces used to build the Urls below
		iaenv.put("appname.demo", "Maintenance");
		iaenv.put("apppath.demo", "Html/InterApp_Launcher.html");
		iaenv.put("appname.launcher", "Maintenance");
		iaenv.put("apppath.launcher", "Html/InterApp_Launcher.html");
		iaenv.put("appname.login", "www");
		iaenv.put("apppath.login", "InterAppService/HttpGateway.aspx");
		iaenv.put("appname.version", "WebNAV");
		iaenv.put("apppath.version", "Cache/Version/{organization}/{deviceid}");
		iaenv.put("appname.file", "WebNAV");
		iaenv.put("apppath.file", "Cache/Resource/{tgtversion}/{filehandle}");
		iaenv.put("appname.log", "WebNAV");
		iaenv.put("apppath.log", "Cache/Log/{organization}/{deviceid}");

		iaenv.put("appname.iacomponent", "WebNAV");
		// {auth} here matches KEY_AUTH_TOKEN, so a replacement keyed on that constant fills this
		// slot.
		iaenv.put("apppath.iacomponent", "Pages/Navigator.aspx?org={organization}&nav={nav}&auth={auth}");
		
		// Single Piece Urls to handle different ones build from other areas
		iaenv.put("dev.demo", "https://assetlibrary.vendorapp-prod.example/sampleclient/mobileapp/sampleclient.html?domain={domain}&org={organization}&nav={nav}&auth={auth}");
		iaenv.put("test.demo", "https://assetlibrary.vendorapp-prod.example/sampleclient/mobileapp/sampleclient.html?domain={domain}&org={organization}&nav={nav}&auth={auth}");
		iaenv.put("sqa.demo", "https://assetlibrary.vendorapp-prod.example/sampleclient/mobileapp/sampleclient.html?domain={domain}&org={organization}&nav={nav}&auth={auth}");
		iaenv.put("prod.demo", "https://assetlibrary.vendorapp-prod.example/sampleclient/mobileapp/sampleclient.html?domain={domain}&org={organization}&nav={nav}&auth={auth}");

		// Dev and Test put the app name in the path, SQA and Prod use it as a subdomain
		iaenv.put("dev.launcher", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("test.launcher", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("sqa.launcher", "{scheme}://{appname}.{domain}/{apppath}");
		iaenv.put("prod.launcher", "{scheme}://{appname}.{domain}/{apppath}");

		// Dev and Test login Urls leave out {appname} entirely; the service path is taken straight
		// from the domain root.
		iaenv.put("dev.login", "{scheme}://{domain}/{apppath}");
		iaenv.put("test.login", "{scheme}://{domain}/{apppath}");
		iaenv.put("sqa.login", "{scheme}://{appname}.{domain}/{apppath}");
		iaenv.put("prod.login", "{scheme}://{appname}.{domain}/{apppath}");

		iaenv.put("dev.version", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("test.version", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("sqa.version", "{scheme}://{appname}.{domain}/{apppath}");
		iaenv.put("prod.version", "{scheme}://{appname}.{domain}/{apppath}");

		iaenv.put("dev.file", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("test.file", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("sqa.file", "{scheme}://{appname}.{domain}/{apppath}");
		iaenv.put("prod.file", "{scheme}://{appname}.{domain}/{apppath}");

		iaenv.put("dev.log", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("test.log", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("sqa.log", "{scheme}://{appname}.{domain}/{apppath}");
		iaenv.put("prod.log", "{scheme}://{appname}.{domain}/{apppath}");

		iaenv.put("dev.iacomponent", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("test.iacomponent", "{scheme}://{domain}/{appname}/{apppath}");
		iaenv.put("sqa.iacomponent", "{scheme}://{appname}.{domain}/{apppath}");
		iaenv.put("prod.iacomponent", "{scheme}://{appname}.{domain}/{apppath}");

		// An organization override replaces the per-environment organizations
		String org = iaenv.getProperty(PROP_IACOMPONENT_ORGANIZATION);
		if (org != null)
		{
			iaenv.put("dev.organization", org);
			iaenv.put("test.organization", org);
			iaenv.put("sqa.organization", org);
			iaenv.put("prod.organization", org);
		}
		
		// Taken after the override so the raw copy matches what is returned. Its values are
		// immutable Strings, so later edits to iaenv do not change it.
		iaenvraw = (Properties) iaenv.clone();
		return iaenv;
	}
}
//endregion
