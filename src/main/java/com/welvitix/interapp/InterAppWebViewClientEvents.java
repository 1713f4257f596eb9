/*
 * Keeps one list of listeners that every instance shares, because the field is static, and sends
 * page load outcomes to them. Callers register with addListener. A raise method then builds one
 * event object, copies the list while holding a lock on the raising instance, and calls each
 * listener on that copy in the order they were added. Because the loop runs on the copy, a
 * listener that adds or removes listeners during delivery does not change the current loop. Error
 * events carry a code, a description and a URL, while success events carry only the URL.
 */
package com.welvitix.interapp;

import android.webkit.WebView;

import java.util.EventListener;
import java.util.EventObject;
import java.util.Vector;

/**
 * 
 *     The InterAppWebViewClientEvents
 *
 */
public class InterAppWebViewClientEvents 
{
	
	/**
	 * Created on the first addListener call and null until then, which is why removeListener and
	 * both raise methods check for null.
	 */
	private static Vector<InterAppWebViewClientListner> mListeners;
	
	/**
	 * Add a listener
	 * @param listener
	 */
	public void addListener (InterAppWebViewClientListner listener)
	{
		if (mListeners == null) mListeners = new Vector<InterAppWebViewClientListner>();

		// A listener that is already present is not added again, so it is notified once per event
		// and a single removeListener call takes it out.
		if (mListeners.contains(listener) == false)
			mListeners.addElement (listener);
	}
	
	/**
	 * Remove a listener
	 * @param listener
	 */
	public void removeListener (InterAppWebViewClientListner listener)
	{
		if (mListeners!=null) mListeners.removeElement(listener);
	}
	
	/**
	 * Notify subscribers of the Http Error event
	 * @param errorCode
	 * @param description
	 * @param failedUrl
	 */
	public void raiseOnHttpLoadFailedEvent(int errorCode, String description, String failedUrl)
	{
		// Returns before building an event when nobody is registered.
		if (mListeners == null || mListeners.isEmpty()) return;
		
		InterAppWebViewClientHttpErrorEvent e =
				new InterAppWebViewClientHttpErrorEvent (this, errorCode, description, failedUrl);
		
		@SuppressWarnings("unchecked")
		Vector<InterAppWebViewClientListner> targetListeners;
		synchronized (this)
		{
			// Shallow copy: the same listener objects in the same order, detached from later
			// changes to the shared list.
			targetListeners = (Vector<InterAppWebViewClientListner>) mListeners.clone();
		}
		
		for (InterAppWebViewClientListner listener: targetListeners)
		{
			// Every listener receives the same event instance, and an exception thrown by one
			// listener stops delivery to the listeners after it.
			listener.onHttpError (e);
		}
	}
	
	/**
	 * Notify subscribers of the Http Success event
	 * @param successUrl
	 */
	public void raiseOnHttpLoadSuccessEvent(String successUrl)
	{
		if (mListeners == null || mListeners.isEmpty()) return;

		InterAppWebViewClientHttpSuccessEvent e =
				new InterAppWebViewClientHttpSuccessEvent (this, successUrl);
		
		@SuppressWarnings("unchecked")
		Vector<InterAppWebViewClientListner> targetListeners;
		synchronized (this)
		{
			targetListeners = (Vector<InterAppWebViewClientListner>) mListeners.clone();
		}
		
		for (InterAppWebViewClientListner listener: targetListeners)
		{
			listener.onHttpSuccess (e);
		}
	}
	
	/**
	 * 
	 *     The Helper class InterAppWebViewClientListner.
	 *
	 */
	public interface InterAppWebViewClientListner extends EventListener
	{
		public void onHttpError (InterAppWebViewClientHttpErrorEvent e);
		
		public void onHttpSuccess(InterAppWebViewClientHttpSuccessEvent e);
	}
	
	/**
	 * 
	 *     The Http error event.
	 *
	 */
	public class InterAppWebViewClientHttpErrorEvent extends EventObject 
	{
		private static final long serialVersionUID = -8586095639009102613L;
		
		/**
		 * Holds the same object given to the superclass, which getSource narrows to a WebView.
		 */
		Object mView;
		
		int mErrorCode;
		String mDescription;
		String mFailedUrl;
		
		public InterAppWebViewClientHttpErrorEvent (Object source, int errorCode, String description, String failedUrl) {
			super(source);
			mView = source;
			mErrorCode = errorCode;
			mDescription = description;
			mFailedUrl = failedUrl;
		}
		
		/**
		 * The source is set to whatever object raised the event, this events object in
		 * raiseOnHttpLoadFailedEvent, so null is returned when it is not a WebView.
		 */
		public WebView getSource() { return (mView instanceof WebView) ? (WebView)mView : null; }

		public int getErrorCode() { return mErrorCode;	}

		public String getDescription() { return mDescription; }

		public String getFailedUrl() { return mFailedUrl; }
		
		@Override
		public String toString() {
			// For example, code -2, description "timeout" and URL "u" give "Http Error: -2,
			// timeout, u".
			return "Http Error: " + mErrorCode + ", " + mDescription + ", " + mFailedUrl;
		}
		
	}
	
	/**
	 * 
	 *    The Http Success event.
	 *
	 */
	public class InterAppWebViewClientHttpSuccessEvent extends EventObject 
	{
		private static final long serialVersionUID = 2164044370742721984L;
		private String mUrl;
		
		public InterAppWebViewClientHttpSuccessEvent (Object source, String url) {
			super(source);
			mUrl = url;
		}
		
		public String getUrl() { return mUrl;	}

		@Override
		public String toString() {
			return "Success URL: " + mUrl;
		}
	}
}
