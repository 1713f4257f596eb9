/*
 * Base type for a person keyed by useridentifier; equality, hashing and toString all depend only
 * on that identifier. introspectFields reflects over annotated public getters and public fields to
 * build a name-to-value map. The toJson helpers wrap that map in a JSONObject, optionally nested
 * under a given key, and render it through JSONObjectInstrumentation.
 */
package com.welvitix.interapp;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class IAPerson {
    @Override
    public int hashCode() {
        // A null identifier makes this throw NullPointerException, as it does in equals and
        // toString's callers.
        return 667 + useridentifier.hashCode();
    }

    @Override
    public String toString() {
        return useridentifier;
    }

    @Override
    public boolean equals(Object o) {
        // Null or non-IAPerson arguments give false, because instanceof fails for them.
        return !(o instanceof IAPerson) ? false : useridentifier
                .equals(((IAPerson) o).useridentifier);
    }
    
    /**
     * The annotation's name, not the method name, becomes the map key in introspectFields.
     */
    @SerializationControl(name = "useridentifier")
    public String getUserIdentifier() { return useridentifier; }
    public void setUserIdentifier(String value) { this.useridentifier = value; }
    private String useridentifier;
    
    @SerializationControl(name = "organization")
    public String getOrganization() { return this.organization; }
    public void setOrganization(String value) { this.organization = value; }
	 private String organization;
	 
	 
    
    @SerializationControl(name = "DeviceInfo")
    public JSONObject getDeviceInfo() { return DeviceInfo; }
    public void setDeviceInfo(JSONObject value) { this.DeviceInfo = value; }
    private JSONObject DeviceInfo;


    public Map<String, Object> introspectFields() throws IllegalAccessException, IllegalArgumentException,
            InvocationTargetException {
        Map<String, Object> result = new HashMap<String, Object>();
        // getFields returns only public fields, including inherited ones.
        Field[] fields = this.getClass().getFields();

        // Values come from public getters annotated with @SerializationControl, keyed by the annotation's name.
        Method[] methods = this.getClass().getMethods();
        for (Method method : methods) {
            // Only public getters whose names start with "get" and carry @SerializationControl are
            // read.
            if (method.getName().startsWith("get") && java.lang.reflect.Modifier.isPublic(method.getModifiers())) {
                Annotation annotation = method.getAnnotation(SerializationControl.class);
                if (annotation != null) {
                    String mName = ((SerializationControl) annotation).name();
                    
                    Object mValue = null;
                    try { 
                    	// If a getter throws, the stack trace is printed and the value stays null.
                    	mValue = method.invoke(this, (Object[]) null); 
                    }catch (Exception e){
                    	e.printStackTrace();
                    }

                    // Null values are stored as "", so every annotated key is present; a null
                    // organization yields "organization": "".
                    if (mValue != null) {
                        result.put(mName, mValue);
                    } else {
                        result.put(mName, "");
                    }
                }
            }
        }

        // Fields are added after getter values, so a public field whose name matches an annotation
        // key overwrites that entry.
        for (Field field : fields) {
            if (java.lang.reflect.Modifier.isPublic(field.getModifiers()) || field.getName() == "useridentifier") {
                field.setAccessible(true);
                result.put(field.getName(), field.get(this));
            }
        }

        return result;
    }

    @SuppressWarnings("rawtypes")
	public JSONObject toJson(Map<String,Object> values) {
        // The map's entries become the object's properties, so a JSONObject value such as
        // DeviceInfo nests as an object.
        return new JSONObject((Map)values);
    }

    @SuppressWarnings("rawtypes")
	public JSONObject toJsonNamedObject(String objectName, Map<String,Object> values) throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject inside = toJson((Map)values);
        // The result is {objectName: {...}}; for example, "user" gives {"user": {"useridentifier":
        // ...}}.
        result.put(objectName, inside);
        return result;
    }

    @SuppressWarnings("rawtypes")
	public String toJsonNamedObjectString(String objectName, Map<String,Object> values) throws JSONException {
        Object object = toJsonNamedObject(objectName,(Map)values);
        // The string comes from JSONObjectInstrumentation.toString, because toJsonNamedObject
        // returns a JSONObject.
        return  !(object instanceof JSONObject) ? object.toString() :
            JSONObjectInstrumentation.toString((JSONObject)object);
    }

    @SuppressWarnings("rawtypes")
	public String toJsonString(Map<String,Object> values) {
    	Object object = toJson((Map)values);
        
        return  !(object instanceof JSONObject) ? object.toString() :
            JSONObjectInstrumentation.toString((JSONObject)object);
    }

}
