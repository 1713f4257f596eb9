package com.welvitix.interapp;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.HashMap;

public class InterAppOverrideConfig {
	
	private static InterAppOverrideConfig overrideInstance = null;
	private HashMap<String, Object> _overrides = new HashMap<String, Object>();

	private boolean mHasBeenModified = false;
	private InterAppOverrideConfig() {
		
	}
	
	public static InterAppOverrideConfig getInstance(){
		if (overrideInstance == null) {
			overrideInstance = new InterAppOverrideConfig();
		}
		return overrideInstance;
	}
	
	private Boolean ValidLocationCode(String code) {
		//To be done.
		return true;
	}
	
	private void putValue(String key, Object value){
		_overrides.put(key,  value);
		mHasBeenModified = true;
	}
	
	public boolean hasBeenModified(){
		return mHasBeenModified;
	}
	
	/**
	 * Purpose: Returns the specified override value if it exists
	 * @param key
	 * @return Object if overrides contains specified value otherwise a null
	 */
	public Object GetOverride(OVERRIDE key) {
		String code = (key == null) ? null : key.getKeyCode();
		return _overrides.containsKey(code) ? _overrides.get(code) : null;
	}
    
	/**
	 * Purpose: Supports legacy InterAppController and allows overriding core InterAppController progress dialog with your own
	 * @param context
	 * @param progressMessage
	 * @return ProgressDialog
	 */
	public Object GetProgressDialog(Context context, String progressMessage) {
		Object	 returnData = null;
		String key = OVERRIDE.IA_PROGRESS_DIALOG.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			returnData = _overrides.get(key);
		}
		else {
			ProgressDialog spinner = new ProgressDialog(context);
			spinner.setMessage(progressMessage);
			spinner.setCanceledOnTouchOutside(false);
			spinner.setIndeterminate(true);

			returnData = spinner;
		}
		return returnData;
	}
	
	/**
	 * Purpose: Supports legacy InterAppController and allows overriding core InterAppController progress dialog with your own
	 * @param newSpinner
	 */
	public void SetProgressDialog(ProgressDialog newSpinner) {
		String key = OVERRIDE.IA_PROGRESS_DIALOG.getKeyCode();
		putValue(key, (Object)newSpinner);
	}
	
	/**
	 * Purpose: Returns the Client Host Application name used by analytics
	 * @return String
	 */
	public String GetAppName() {
		String returnData = "";		
		String key = OVERRIDE.IA_HOST_APPNAME.getKeyCode();
			
		if(_overrides.containsKey(key)) returnData = (String) _overrides.get(key);
		else returnData = "IAComponent";//default is the lib(IAComponent child classes)
		
		return returnData;
	}
	
	/**
	 * Purpose: Changes the Client Host Application name used by analytics
	 * @param String
	 * @return Nothing
	 */
	public void SetAppName(String value) {
		 String key = OVERRIDE.IA_HOST_APPNAME.getKeyCode();
		 
		 putValue(key, value);
	}	

	/**
	 * Purpose: Returns the Client Host Application version used by analytics
	 * @return String
	 */
	public String GetAppVersion() {
		String returnData = "";		
		String key = OVERRIDE.IA_HOST_APPVERSION.getKeyCode();
			
		if(_overrides.containsKey(key)) returnData = (String) _overrides.get(key);
		else returnData = "0.000009d";//default
		return returnData;
	}
	
	/**
	 * Purpose: Changes the Client Host Application version used by analytics
	 * @param String
	 * @return Nothing
	 */
	public void SetAppVersion(String appVersion) {
		String key = OVERRIDE.IA_HOST_APPVERSION.getKeyCode();
		 
		putValue(key, appVersion);
	}	

	/**
	 * Purpose: Returns the Client Host Application description used by analytics
	 * @return String
	 */
	public String GetAppDescription() {
		String returnData = "";
		String key = OVERRIDE.IA_HOST_APP_DESCR.getKeyCode();
			
		if(_overrides.containsKey(key)) returnData = (String) _overrides.get(key);
		return returnData;
	}
	
	/**
	 * Purpose: Changes the Client Host Application description used by analytics
	 * @param String
	 * @return Nothing
	 */
	public void SetAppDescription(String value) {
		 String key = OVERRIDE.IA_HOST_APP_DESCR.getKeyCode();
		 
		 putValue(key, value);
	}	
	
	/**
	 * purpose: Returns the overridden InterApp Navigator or the components default one
	 * @return String
	 */
	public String GetNavigatorName() {
		String returnData = "";		
		String key = OVERRIDE.IA_NAVIGATOR_NAME.getKeyCode();
		
		if(_overrides.containsKey(key)) returnData = (String) _overrides.get(key);
		else returnData = "wwnav";
		
		return returnData;
	}	
	/**
	 * purpose: Temporarly Overrides the default components InterApp Navigator
	 * @param String
	 * @return none
	 */
	public void SetNavigatorName(String value) {
		String key = OVERRIDE.IA_NAVIGATOR_NAME.getKeyCode();
		
		putValue(key, value);
	}	
	/**
	 * purpose: Clears any previously set override in favor of setting as default by the component
	 * @return String containing the Navigator's name before clearing
	 */	
	public String ClearNavigatorName() {
		String key = OVERRIDE.IA_NAVIGATOR_NAME.getKeyCode();
		
		String returnData = GetNavigatorName();//preserve the Navigator's name before clearing
		_overrides.remove(key); //it shall revert to default when get is called again and override is removed
		
		return returnData;
	}

	/**
	 * purpose: Returns the overridden organization or the components default one
	 * @return String
	 */
	public String GetOrganizationName() {
		String returnData = "";		
		String key = OVERRIDE.IA_ORGANIZATION_NAME.getKeyCode();
		
		if(_overrides.containsKey(key)) returnData = (String) _overrides.get(key);
		else returnData = "wwatchers";
		
		return returnData;
	}	
	public String SetOrganizationName(String value) {
		String key = OVERRIDE.IA_ORGANIZATION_NAME.getKeyCode();
		
		Object returnData = _overrides.get(key);
		putValue(key, value);
		
		return (returnData == null) ? "wwatchers" : returnData.toString();
	}

	private void updateUserProfileOrg(String orgname){
		IAPerson updateProfile = (IAPerson) this.GetUserProfile();
		if (updateProfile == null){
			return;
		}
		updateProfile.setOrganization(orgname);
		this.SetUserProfileHasChanged(true);
	}
	
	/**
	 * purpose: Method that clears the overridden organization name
	 * @param None
	 * @return String
	 */	
	public String RemoveOrganizationName() {
		
		String returnData = "wwatchers";//default 
		String key = OVERRIDE.IA_ORGANIZATION_NAME.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			_overrides.remove(key);
		}
		return (returnData == null) ? "wwatchers" : returnData.toString();
	}	

	/**
	 * Purpose: Gets the user password override if currently being used
	 * @param None
	 * @return String
	 */
	public String GetUserPassword() {
		String returnData = "";		
		String key = OVERRIDE.IA_PASSWORD.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			returnData = (String) _overrides.get(key);
		}
		
		return returnData;
	}
	
	/**
	 * Purpose: Sets the user password override
	 * @param String
	 * @return void
	 */
	public void SetUserPassword(String value) {
		 String key = OVERRIDE.IA_PASSWORD.getKeyCode();
		 
		 putValue(key, value);
	}	
	
	/**
	 * Purpose: Returns the currently set ENVIRONMENT variable for components operations
	 * @param None Takes no parameter
	 * @return ENVIRONMENT value representing currently active environment variable in use
	 */
	public ENVIRONMENT GetRuntimeEnvironment() {
		ENVIRONMENT returnData = null;		
		String key = OVERRIDE.IA_RUNTIME_ENVIRONMENT.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			returnData = (ENVIRONMENT) _overrides.get(key);
		}
		else {
			returnData = InterAppConstants.IA_COMPONENT_ACTIVE_ENVIRONMENT;//default
		}
		
		return returnData;
	}
	
	/**
	 * Purpose: Method used to override current environment variable within component
	 * @param Takes a String parameter which is lowercase enum representation of component supported environments
	 * @return Matching ENVIRONMENT enumerated value
	 */
	public ENVIRONMENT SetRuntimeEnvironment(String value) {
		ENVIRONMENT myenv = InterAppConstants.IA_COMPONENT_ACTIVE_ENVIRONMENT;
		String key = OVERRIDE.IA_RUNTIME_ENVIRONMENT.getKeyCode();
		
		String lowerval = value.toLowerCase();
		
		if(lowerval.equals("dev")){
			myenv = ENVIRONMENT.DEV;
		}
		else if(lowerval.equals("test")){
			myenv = ENVIRONMENT.TEST; 
		}
		else if(lowerval.equals("sqa")){
			myenv = ENVIRONMENT.SQA;
		}
		else if(lowerval.equals("prod")){
			myenv = ENVIRONMENT.PROD;
		}
		else if(lowerval.equals("local")){
			myenv = ENVIRONMENT.LOCAL;
		}
		
		putValue(key, myenv);
		return myenv;
	}
	
	/**
	 * Purpose: Method to remove existing InterApp runtime environment variable
	 * @param NA
	 * @return ENVIRONMENT representing the components default environment
	 */
	public ENVIRONMENT RemoveRuntimeEnvironment() {
		ENVIRONMENT myenv = InterAppConstants.IA_COMPONENT_ACTIVE_ENVIRONMENT;
		String key = OVERRIDE.IA_RUNTIME_ENVIRONMENT.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			_overrides.remove(key);
		}

		return myenv;
	}	
	
	/**
	 * Purpose: Method to get user account number used for login
	 * @param NA
	 * @return String
	 */
	public String GetUserAccount() {
		String returnData = "";		
		String key = OVERRIDE.IA_USERNAME.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			returnData = (String) _overrides.get(key);
		}
		
		return returnData;
	}
	
	/**
	 * Purpose: Method to set user account number used for login
	 * @param String containing account value
	 * @return void
	 */
	public void SetUserAccount(String value) {
		 String key = OVERRIDE.IA_USERNAME.getKeyCode();
		 
		 putValue(key, value);
	}	
	
	/**
	 * Purpose: Method gets current user type for login
	 * @param NA
	 * @return String
	 */
	public String GetUserType() {
		String returnData = "";		
		String key = OVERRIDE.IA_AUTH_USERTYPE.getKeyCode();
		
		if(_overrides.containsKey(key)) { 
			returnData = (String) _overrides.get(key);
		}
		else {
			returnData = "DEVICE";
		}
		return returnData;
	}
	/**
	 * Purpose: Method to set user type for login use
	 * @param String value as valid user type
	 * @return void
	 */
	public void SetUserType(String value) {
		 String key = OVERRIDE.IA_AUTH_USERTYPE.getKeyCode();
		 
		 putValue(key, value);
	}	
	
	/**
	 * Purpose: Method to get the flag for forcing an error condition for testing & debug reasons
	 * @return boolean True or False
	 */
	public boolean GetForceError() {
		boolean returnData = false;		
		String key = OVERRIDE.IA_FORCE_ERROR.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			returnData = (boolean) _overrides.get(key);
		}
		
		return returnData;
	}
	
	/**
	 * Purpose: Method to set a flag for forcing an error condition for testing & debug reasons
	 * @param boolean True or False
	 * @return void
	 */
	public void SetForceError(boolean value) {
		 String key = OVERRIDE.IA_FORCE_ERROR.getKeyCode();
		 
		 putValue(key, (Boolean)value);
	}	

	/**
	 * Purpose: Method to get network error message.  
	 * If the message has not been set a default one is returned
	 * @return String containing the network error message 
	 */
	public String GetNetworkErrorMessage() {
		String returnData = "";		
		String key = OVERRIDE.IA_NETWORK_ERROR_MESSAGE.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			returnData = (String) _overrides.get(key);
		}
		else {
			returnData = "No cellular or wi-fi connection detected. Advanced features require use of internet.";
		}
		
		return returnData;
	}
	
	/**
	 * Purpose: Method to set network error message scheme 
	 * @param String message to display to user when there exist no available network connection
	 * @return void
	 */
	public void SetNetworkErrorMessage(String value) {
		 String key = OVERRIDE.IA_NETWORK_ERROR_MESSAGE.getKeyCode();
		 
		 putValue(key, value);
	}	

	/**
	 * Purpose: Method to get generic service error message
	 * @param NA
	 * @return String
	 */
	public String GetServiceErrorMessage() {
		String returnData = "";		
		String key = OVERRIDE.IA_SERVICE_ERROR_MESSAGE.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			returnData = (String) _overrides.get(key);
		}
		else {
			returnData = "A problem occurred when attempting to process your request.  Please try again.  We apologize for the inconvenience.";
		}
		
		return returnData;
	}
	/**
	 * Purpose: Method to set generic service error message
	 * @param String containing generic message to return upon general errors service request error
	 * @return void
	 */
	public void SetServiceErrorMessage(String value) {
		 String key = OVERRIDE.IA_SERVICE_ERROR_MESSAGE.getKeyCode();
		 
		 putValue(key, value);
	}
	
	/**
	 * Purpose: Method to get low level InterAppController name
	 * @param Take no parameters
	 * @return String containing name of current InterAppController activity
	 */
	public String GetComponentAppName() {
		String returnData = "";		
		String key = OVERRIDE.IA_COMPONENT_APP_NAME.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			returnData = (String) _overrides.get(key);
		}
		else {
			returnData = "IAComponent";//IAComponent Base class
		}
		
		return returnData;
	}
	/**
	 * Purpose: Method to set low level InterAppController name
	 * @param String containing name of current InterAppController activity
	 * @return void
	 */
	public void SetComponentAppName(String value) {
		 String key = OVERRIDE.IA_COMPONENT_APP_NAME.getKeyCode();
		 
		 putValue(key, value);
	}
	
	/**
	 * Purpose: Method to get current content locale value
	 * 
	 * @return String containing the locale value or an empty string
	 */
	public String GetLocale() {
		String returnData = "";		
		String key = OVERRIDE.IA_LOCALE.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			String locationCode = (String) _overrides.get(key);
			if (ValidLocationCode(locationCode)) {
				returnData = locationCode;
			}
		}
		return returnData;
	}
	/**
	 * Purpose: Method to set current content locale value
	 * @param String containing valid value for language code preference
	 * @return void
	 */
	public void SetLocale(String value) {
		 String key = OVERRIDE.IA_LOCALE.getKeyCode();
		 
		 //very basic, detect and replace dash with underscores
		 String value2 = value.replace("-", "_");
		 putValue(key, value2);
	}

	public String GetAuthToken(){
		String value = null;
		String key = OVERRIDE.IA_AUTH_TOKEN.getKeyCode();
		
		if (_overrides.containsKey(key)) {
	            value = (String) _overrides.get(key);
	    }
	    return value;
	    
	}

	public void SetAuthToken(String value){
		 String key = OVERRIDE.IA_AUTH_TOKEN.getKeyCode();
		 putValue(key, value);
	}

	public String GetUserIdentifier(){
		String value = null;
		String key = OVERRIDE.IA_USER_IDENTIFIER.getKeyCode();
		
		if(_overrides.containsKey(key)){
			value = (String) _overrides.get(key);
		}
		else {
			value = "GUEST";
			
		}
		return value;
	}

	public void SetUserIdentifier(String value){
		String key = OVERRIDE.IA_USER_IDENTIFIER.getKeyCode();
		
		putValue(key, value);
	}

	public String GetUserServiceLevel(){
		String value = null;
		String key = OVERRIDE.IA_USER_SERVICE_LEVEL.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			value = (String) _overrides.get(key);
		}
		else {
			value = "DEFAULT";
		}
		return value;
	}

	public void SetUserServiceLevel(String value){
		String key = OVERRIDE.IA_USER_SERVICE_LEVEL.getKeyCode();
		
		putValue(key, value);
	}

	/**
	 * Returns the user profile only while user profiles are enabled
	 */
	public Object GetUserProfile() {
		
	    Object value = null;
	    
	    if (GetUserProfileEnabled()) {
	    		String key = OVERRIDE.IA_USER_PROFILE.getKeyCode();
	    		if(_overrides.containsKey(key)) {
	    			value = _overrides.get(key);
	    		}
	    }
	    return value;
	}

	/**
	 * Purpose: Method to set the user profile
	 * @param Object IAPerson containing the user profile
	 * @return void
	 */
	public void SetUserProfile(IAPerson value){
		String key = OVERRIDE.IA_USER_PROFILE.getKeyCode();
		
		putValue(key, value);
	}

	public Boolean GetUserProfileEnabled() {
		Boolean value = false;
		String key = OVERRIDE.IA_USER_PROFILE_ENABLED.getKeyCode(); 
		if (_overrides.containsKey(key)){
			value = (Boolean) _overrides.get(key);
		}
		return value;
	}

	public void SetUserProfileEnabled(Boolean value){
		String key = OVERRIDE.IA_USER_PROFILE_ENABLED.getKeyCode();
		putValue(key, value);
	}

	public boolean GetDebugBreakOnBackgroundProcess() {
		boolean value = false;
		String key = OVERRIDE.IA_DEBUG_BACKGROUND_PROCESS.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			value = (boolean) _overrides.get(key);
		}
		return value;
	}

	public void SetDebugBreakOnBackgroundProcess(boolean value) {
		String key = OVERRIDE.IA_DEBUG_BACKGROUND_PROCESS.getKeyCode();
		
		putValue(key, value);

	}

	public boolean GetUserProfileHasChanged() {
		boolean value = false;
		String key = OVERRIDE.IA_USER_PROFILE_HAS_CHANGED.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			value = (boolean) _overrides.get(key);
		}
		return value;
	}

	public void SetUserProfileHasChanged(boolean value) {
		 String key = OVERRIDE.IA_USER_PROFILE_HAS_CHANGED.getKeyCode();
		 
		 putValue(key, (Boolean)value);

	}

	public boolean GetRetryLoginEnabled() {
		boolean value = true;
		String key = OVERRIDE.IA_RETRY_LOGIN_ENABLED.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			value = (boolean) _overrides.get(key);
		}
		return value;
	}

	public void SetRetryLoginEnabled(boolean b) {
		String key = OVERRIDE.IA_RETRY_LOGIN_ENABLED.getKeyCode();
		putValue(key, b);
		
	}

	public int GetRetryInterval() {
		int value = InterAppConstants.IA_RETRY_LOGIN_INTERVAL_MILLS;
		String key = OVERRIDE.IA_RETRY_INTERVAL_MILS.getKeyCode();
		
		if(_overrides.containsKey(key)) {
			value = (int) _overrides.get(key);
		}
		return value;
	}

	/**
	 * Sets the retry interval in milliseconds; values below the floor are ignored
	 */
	public void SetRetryInterval(int value) {
		int floor = 1000;
        if (value >= floor)
        {
        	String key = OVERRIDE.IA_RETRY_INTERVAL_MILS.getKeyCode();
        	putValue(key, value);
        }
	}

	public boolean GetRetryLoginCancel() {
		boolean value = false;
		String key = OVERRIDE.IA_RETRY_LOGIN_CANCEL.getKeyCode();
		if(_overrides.containsKey(key)) {
			value = (boolean) _overrides.get(key);
		}
		return value;
	}

	public void SetRetryLoginCancel(boolean b) {
		String key = OVERRIDE.IA_RETRY_LOGIN_CANCEL.getKeyCode();
		putValue(key, b);

	}

	public String GetCordovaVersion(){
		return "[3.6.3]";
	}

	public String GetComponentVersion() {
        return "1.8";
	}

	public String GetAdminPassword() {
		String value = "";
		String key = OVERRIDE.IA_UI_TESTING_PASSWORD.getKeyCode();
		if (_overrides.containsKey(key)){
			value = (String) _overrides.get(key);
		}
		return value;
		
	}

	public void SetAdminPassword(String value) {
		String key = OVERRIDE.IA_UI_TESTING_PASSWORD.getKeyCode();
		putValue(key, value);
	}
	
}
