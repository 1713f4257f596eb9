/*
 * Lets the user subscribe an email address to a newsletter. The subscribe button hides the
 * keyboard, checks connectivity, validates the address with isEmailValid and posts a web-service
 * command that carries the address. The id returned by postCommand is kept in commandId, so
 * TaskHandler acts only on the reply to the latest request. On that reply it cancels the progress
 * dialog and shows a confirmation whose OK button finishes the activity. The email field starts
 * with prefilled text that is cleared the first time it gains focus, which emailTouched tracks.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWProgressDialog;
import com.belvarex.mobile.classes.WWTaskHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WWSubscribeNewsletter extends CPSActivity{
	
	/**
	 * True until the first onResume after onCreate, so that first resume skips fastAppSwitching.
	 */
	private boolean initialResume = true;
    /**
     * Builder for the success dialog; it is a field so TaskHandler can reach it when the reply
     * arrives.
     */
    AlertDialog.Builder dlg;
	private TextView invalidEmailText;
	private EditText emailAddress;
    /**
     * Set the first time the email field gains focus, so its prefilled text is cleared once only.
     */
    private boolean emailTouched = false;
    /**
     * Id from postCommand for the most recent request, compared with the "command" value of each
     * incoming message.
     */
    private int commandId;
	
	/**
	 * Builder for the no-connection alert, reused on every tap that finds no connection.
	 */
	private AlertDialog.Builder builder;
    /**
     * Progress dialog of the latest request, cancelled when its reply is handled.
     */
    private WWProgressDialog lastDialog;	
	
    private TextWatcher emptyfieldTextWatcher = new TextWatcher(){
    	
    	public void afterTextChanged(Editable s){
    		if ( !emailTouched ) {
    		}
    	}
    	
    	public void beforeTextChanged(CharSequence s, int start, int count,int after){
    		
    	}
    	
    	public void onTextChanged(CharSequence s, int start, int before, int count){
    		
    	}
    };	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		
		RelativeLayout layoutView;
		
    	super.onCreate(savedInstanceState);
    	
    	COMPONENT = "WWSubscribeNewsletter";    	

    	// Must come before setContentView, because window features cannot be requested once
    	// content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);	
    	// The layout is inflated into this container, which is used both as the content view and
    	// as the view handed to NavigatorAdapter.
    	layoutView = new RelativeLayout(getApplicationContext());
    	String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
    	LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(inflaterService);
    	li.inflate(R.layout.subscribenewsletter, layoutView, true);
    	setContentView(layoutView);
        
    	dlg = new AlertDialog.Builder(this);    	
    	
    	navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutView, Globals.UserType, new DataTasks()); 
    	
        this.builder = new AlertDialog.Builder(this);       
        
        Button subscribe = (Button) findViewById(R.id.btnSubscribe);
        if ( subscribe != null ) {
        	subscribe.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			// Hides the keyboard on every tap, before the connectivity check decides what
        			// happens next.
        			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        			inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    	            
        			// With no connection only an alert is shown and nothing is posted; each show()
        			// builds a new dialog from the shared builder.
        			if (! WWApplication.getInstanceWS().checkStatus(v.getContext())) {
    		            builder.setMessage(getApplicationContext().getString(R.string.noInternet));
    		            builder.setNegativeButton(getApplicationContext().getString(R.string.ok), null);
    		            builder.show();
        			} else {
        				subscribe(v.getContext());
        			}
        		}    				
        	});
        }
    	if ( this.invalidEmailText == null ) {
    		this.invalidEmailText = (TextView) layoutView.findViewById(R.id.invalidEmailText);
    	}
    	
        if ( this.emailAddress == null ) {
        	// The dummy field takes the initial focus, so the email field gains focus, and clears
        	// its prefilled text, only when the user moves to it.
        	EditText dummyEdit = (EditText) findViewById(R.id.dummyedit);
        	dummyEdit.requestFocus();
        	
        	this.emailAddress = (EditText) layoutView.findViewById(R.id.emailAddress);
        	// IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to full-screen extract
        	// mode, so the field itself stays visible while typing.
        	this.emailAddress.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        	this.emailAddress.addTextChangedListener(emptyfieldTextWatcher);        	
            this.emailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    // Runs on the first focus gain only: it switches the text to black and empties
                    // the field so the user starts from blank input.
                    if ( hasFocus && !emailTouched ) {
                    	emailTouched = true;
                    	EditText editText = (EditText) v;
                    	editText.setTextColor(Color.BLACK);
                    	editText.setText("");
                    }
                }    	
            });
        }

	}
    
    // Handle the back button touch
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on ACTION_DOWN. It closes an open navigation drawer first and otherwise
        // finishes the activity. A cancelled press does nothing but is still consumed. All other
        // keys and actions go to the superclass.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN: {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK: {
                    	if ( !event.isCanceled() ) {
                            if ( navAdapter.IsDrawerOpen() ) {
                                navAdapter.closeDrawer();
                            } else {
                                finish();
                            }
                    	}
                        return true;  // Handled
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    } 
    
    public static boolean isEmailValid(String email){
        boolean isValid = false; 
        
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if( matcher.matches() ){
            isValid = true;
        }
        return isValid;
    }
   
    /**
     * An invalid address only reveals invalidEmailText. A valid one hides it, posts the request
     * and shows a progress dialog. Any exception is logged under the COMPONENT tag.
     */
    private void subscribe(Context ctx) {
    	
    	try {
    		String email = this.emailAddress.getText().toString();
    		
    		//Verify the email address format
    		if (isEmailValid(email)) {
    			this.invalidEmailText.setVisibility(View.INVISIBLE);
    			
    			//Subscribe		
    			if ( WWApplication.getInstanceWS() == null ) {
    			}
    			
    			WWCommandResult commandResult = new WWCommandResult();
    			commandResult.setDone(false);
    			// The result object starts with done set to false and travels with the command.
    			WWCommand command = new WWCommand(46, commandResult );
    			WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();						
    			params.Id = email;
    			// The referrer is this screen's COMPONENT name.
    			params.Referrer = COMPONENT;
    			command.setParams(params);
    			// Replies go to a TaskHandler that holds this context, which it later uses to load
    			// the dialog strings.
    			command.setHandler(new TaskHandler(ctx));
    			// Overwrites any earlier id, so after a second tap only the newer request's reply
    			// is handled.
    			commandId = WWWebServices.postCommand(command);
    			lastDialog = new WWProgressDialog(WWSubscribeNewsletter.this, "", getApplicationContext().getString(R.string.subscribingNewsletter));
    			lastDialog.show();
    			
    		} else {
    			this.invalidEmailText.setVisibility(View.VISIBLE);
    		}
    		
    	} catch (Exception ex) {
    		Log.e(COMPONENT, "subscribe", ex);
    	}

    	
    }
    
    @Override
    public void onDestroy() {


    	super.onDestroy();
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        
    	// On the first resume after onCreate this only clears the flag. Later resumes call
    	// fastAppSwitching unless the activity is finishing or Globals.UserType equals "Finish".
    	if ( ! initialResume && !isFinishing() && !Globals.UserType.equals("Finish") ) {
    		super.fastAppSwitching();
    	} else {
    		initialResume = false;
    	}
    }    
    
    /**
     * Receives command replies on the handler attached in subscribe and reads fields of the
     * enclosing activity (commandId, lastDialog, dlg).
     */
    private class TaskHandler extends WWTaskHandler {
    	
    	private Context ctx;
    	
		public TaskHandler(Context context) {
			super();
			ctx = context;
		}  	
        @Override
        public void handleMessage(Message msg) {
        	// Messages are processed only while isDismissed() returns false; otherwise they are
        	// dropped without reaching the superclass.
        	if ( ! isDismissed() ) {
        		int tasknum = msg.getData().getInt("command");
        		if ( tasknum == commandId ) {
        			//We only handle our own requests
        			
        			lastDialog.cancel();
        			
        			// The dialog's OK button finishes this activity.
        			dlg.setMessage(ctx.getString(R.string.youaresubscribed));
        			dlg.setNegativeButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface arg0, int arg1) {
        					finish();
        				}
        			});
        			dlg.show();
    	
        		}

        		// Every message that passes the isDismissed check reaches the superclass, whether
        		// or not it matched commandId.
        		super.handleMessage(msg);
        	}
        }    	
    }    
}
