/*
 * Keeps a principal's login state and defines the listener interfaces and event objects for login
 * requests, logout requests and authentication outcomes. Login starts an InterAppNewLoginTask
 * unless isAuthenticated is already true, and LogOut clears both the token and the flag. The event
 * types are inner, non-static classes, so each one must be created through an enclosing
 * InterAppPrincipal, for example principal.new InterAppLoginEvent(...).
 */
package com.welvitix.interapp;

import java.util.EventListener;
import java.util.EventObject;

public class InterAppPrincipal {
	
	private String authToken = null;
	private boolean isAuthenticated = false;

	public void Login(String userName, String password, String organization) {	
		// Returns at once while isAuthenticated is true, so no second task is started. Only LogOut
		// sets the flag back to false.
		if (isAuthenticated) return;
		new InterAppNewLoginTask().execute();
		
	}
 
	/**
	 * Resets both fields together, so a later Login call is allowed to start a task again.
	 */
	public void LogOut() {
		authToken = null;
		isAuthenticated = false;
	}
	
	
	/**
	 * Handles requests to log in or out. Each handler receives the event that carries the request
	 * data.
	 */
	public interface InterAppAuthenticateListener extends EventListener {
		public void handleLogin(InterAppLoginEvent e);
		
		//method to log out
		public void handleLogout(InterAppLogoutEvent interAppLogoutEvent);
	}
	
	/**
	 * Handles the outcome of authentication. Success and failure arrive through separate methods,
	 * each with its own event type.
	 */
	public interface InterAppAuthenticatedListener extends EventListener {
		public void handleAuthenticationSuccess(InterAppAuthSuccessEvent e);
		public void handleAutnenticationFail(InterAppAuthFailEvent e);
	}
	
	/**
	 * Carries the credentials, organization and target environment for one login request.
	 */
	public class InterAppLoginEvent extends EventObject {

		String username;
		String password;
		String organization;
		ENVIRONMENT environment;

		private static final long serialVersionUID = 1L;

		public InterAppLoginEvent(Object source, String user, String pass, String org, ENVIRONMENT env) {
			super(source);
			this.username = user;
			this.password = pass;
			this.organization = org;
			this.environment = env;
		}

		public String getUserName(){
			return this.username;
		}
		
		public String getOrganization(){
			return this.organization;
		}
		
		public String getPassword() {
			return this.password;
		}
		
		public ENVIRONMENT getEnviornment(){
			return this.environment;
		}
	}
	
	public class InterAppLogoutEvent extends EventObject {
		String authToken = null;
		ENVIRONMENT environment;

		private static final long serialVersionUID = 1L;

		/**
		 * Reads the environment from the override singleton when the event is built. A later
		 * SetRuntimeEnvironment call does not change this event, and the token stays null.
		 */
		public InterAppLogoutEvent(Object source) {
			super(source);
			authToken = null;
			this.environment = InterAppOverrideConfig.getInstance().GetRuntimeEnvironment();
		}
		
		/**
		 * Private, so only code inside InterAppPrincipal can build a logout event with an explicit
		 * token and environment.
		 */
		private InterAppLogoutEvent(Object source, String auth, ENVIRONMENT env) {
			super(source);
			this.authToken = auth;
			this.environment = env;
		}
		
		public String getAuthToken() {
			return this.authToken;
		}
		
		public ENVIRONMENT getEnviornment(){
			return this.environment;
		}
	}
	
	/**
	 * Reports a successful login together with the token that was issued and the context it
	 * applies to.
	 */
	public class InterAppAuthSuccessEvent extends EventObject {

		String username;
		String authToken;
		ENVIRONMENT environment;
		String organization;

		private static final long serialVersionUID = 1L;

		public InterAppAuthSuccessEvent(Object source, String user, String org, ENVIRONMENT env, String token) {
			super(source);
			this.authToken = token;
			this.environment = env;
			this.organization = org;
			this.username = user;
		}
		
		public String getUserName(){
			return this.username;
		}
		
		public String getOrganization() {
			return this.organization;
		}
		public String getAuthToken() {
			return this.authToken;
		}
		
		public ENVIRONMENT getEnviornment(){
			return this.environment;
		}

	}
	
	/**
	 * Reports a failed login, with a message describing the failure.
	 */
	public class InterAppAuthFailEvent extends EventObject {
		String username;
		String organization;
		String message;
		ENVIRONMENT environment;

		private static final long serialVersionUID = 1L;
		
		public InterAppAuthFailEvent (Object source, String user, String org, ENVIRONMENT env, String msg) {
			super(source);
			this.message = msg;
			this.environment = env;
			this.organization = org;
			this.username = user;
		}
		public String getUserName() {
			return this.username;
		}
		
		public String getOrganization() {
			return this.organization;
		}
		
		public String getMessage() {
			return this.message;
		}
		
		public ENVIRONMENT getEnviornment() {
			return this.environment;
		}
	}

}
