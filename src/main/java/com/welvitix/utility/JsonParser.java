package com.welvitix.utility;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.welvitix.interapp.InterAppDeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser
{
	private static final String TAG = "InterAppJsonParser Utility";
	
	private InterAppUtility Logger = new InterAppUtility(JsonParser.class.getName());
	
	public JsonParser()
	{}
	
	/**
	 * Generate a login json for our inter application communication.
	 * 
	 * @param dInfo - Device info holding organization, username, password and uuid.
	 * @return Login json which will look like " { "DeviceAccount" : 
	 *               {
	 *                 "organization":"",
	 *                 "username":"",
	 *                 "password":"",
	 *                 "UUID":"",
	 *                 "DeviceInfo": {...}
	 *               }
	 *            }
	 */
	public String GenerateDeviceLoginJSON(InterAppDeviceInfo dInfo) throws Exception
	{
		// The failure is signaled with a checked Exception rather than a null return.
		if(dInfo == null)
			throw new Exception("Device info parameter cannot be null.");
		
		String org  = dInfo.organization;
		String user = dInfo.username;
		String pass = dInfo.password;
		String uuid = dInfo.getUuid();
		
		// The fields are read once here; the overload copies them into the json as they are.
		return GenerateDeviceLoginJSON(dInfo, org , user, pass, uuid);
	}
	
	/**
	 * Generate a login json for our inter application communication.
	 * 
	 * @param dInfo - Device info to include in the json.
	 * @param org - Organization user is attempting to log in to.
	 * @param user - Username of the user who is attempting to log in.
	 * @param pass - Password of the user who is attempting to log in.
	 * @param uuid - Universally unique identifier for the device.
	 * @return Login json which will look like " { "DeviceAccount" : 
	 *               {
	 *                 "organization":"",
	 *                 "username":"",
	 *                 "password":"",
	 *                 "UUID":"",
	 *                 "DeviceInfo": {...}
	 *               }
	 *            }
	 */
	public String GenerateDeviceLoginJSON( InterAppDeviceInfo dInfo, String org, String user, String pass, String uuid)
	{
		// The nested object is attached before it is filled; because the outer object refers to
		// it, the later puts still appear in the output.
		JSONObject jsonObject       = new JSONObject();
		JSONObject deviceAccount    = new JSONObject();
		
		try
		{
			jsonObject.put   ("DeviceAccount", deviceAccount);
			deviceAccount.put("organization",  org);
			deviceAccount.put("username",      user);
			deviceAccount.put("password",      pass);
			deviceAccount.put("UUID",          uuid);
			// A null dInfo throws NullPointerException here; only JSONException is turned into a
			// null return.
			deviceAccount.put("DeviceInfo",    dInfo.getJsonObject());
		}
		catch (JSONException jx)
		{
			Logger.d(TAG, jx.getMessage());
			return null;
		}
		
		// The New Relic instrumentation wrapper produces the same string as jsonObject.toString.
		return JSONObjectInstrumentation.toString(jsonObject);         
	}
	
	/**
	 * Generate an autologin json for our inter application communication.
	 * 
	 * @param dInfo - Device info to include in the json.
	 * @param org  - Organization ID user is attempting to log in to.
	 * @param user - Username ID of the user who is attempting to log in.
	 * @param pass - Password ID of the user who is attempting to log in.
	 * @param useridentifier - Identifier of the user.
	 * @return Login json which will look like " { "AutoLogin" : 
	 *               {
	 *                 "organization":"",
	 *                 "username":"",
	 *                 "password":"",
	 *                 "userid":"",
	 *                 "DeviceInfo": {...}
	 *               }
	 *            }
	 */
	public String GenerateIdentifiedLoginJSON( InterAppDeviceInfo dInfo, String org, String user, String pass, String useridentifier)
	{
		JSONObject jsonObject       = new JSONObject();
		JSONObject autoLogin    = new JSONObject();
		
		try
		{
			jsonObject.put   ("AutoLogin", autoLogin);
			autoLogin.put("organization",  org);
			autoLogin.put("username",      user);
			autoLogin.put("password",      pass);
			autoLogin.put("userid",        useridentifier);
			autoLogin.put("DeviceInfo",    dInfo.getJsonObject());
		}
		catch (JSONException jx)
		{
			Logger.d(TAG, jx.getMessage());
			return null;
		}
		
		return JSONObjectInstrumentation.toString(jsonObject);         
	}
	
	/**
	 * Retrieve a string value from a json string.
	 * 
	 * @param json - the json string containing values.
	 * @param structure - the name of the API response.
	 * @param target - the key of the string to retrieve.
	 * @return the value if json is correct, NULL and error message if failure.
	 */
	public static String getStringFromJSON( String json, String structure, String target)
	{
		InterAppUtility Logger = new InterAppUtility(JsonParser.class.getName());
		
		String result = null;
			
		try
		{
			// Expects the value under structure, then target, for example
			// {"APIResponse":{"AuthToken":"x"}}. A missing key, malformed json or null json
			// returns null, since Logger.e outputs nothing.
			result = JSONObjectInstrumentation.init(json).getJSONObject(structure).getString(target);

		}
		catch ( JSONException e)
		{
			Logger.e(TAG, e.getMessage());
		}
		catch( NullPointerException np)
		{
			Logger.e(TAG, "Error Response was not an APIResposne [NullPointerException]");
		}
			
		return result;
	}	
	
	/**
	 * Retrieve a nested string value from a json object.
	 * 
	 * @param jObj - the json object containing values.
	 * @param structure - the name of the API response.
	 * @param target - the object within the structure.
	 * @param subtarget - the key of the string to retrieve from the target.
	 * @return the value if json is correct, NULL and error message if failure.
	 */
	public static String getStringFromJSONSubTarget( JSONObject jObj, String structure, String target, String subtarget)
	{
		InterAppUtility Logger = new InterAppUtility(JsonParser.class.getName());
		
		String result = null;
			
		try
		{
			// Reads two levels below structure. Any missing level, or a null jObj, returns null.
			result = jObj.getJSONObject(structure).getJSONObject(target).getString(subtarget);

		}
		catch ( JSONException e)
		{
			Logger.e(TAG, e.getMessage());
		}
		catch( NullPointerException np)
		{
			Logger.e(TAG, "Error Response was not an APIResposne [NullPointerException]");
		}
			
		return result;
	}		
}
