/*
 * Shows the signed-in user's friends as a list, or a visitor screen with signup and login buttons.
 * For non-visitors, onCreate posts a web-service command and spins until it completes. It then
 * cuts each MiniProfile element out of the returned XML into a WWFriend and hands the list to
 * FriendListAdapter. Tapping a row opens the friend's profile for a result and records its class
 * in StackedViewer. onResume relaunches that screen until onActivityResult clears it. The shared
 * now field is the reference time for each row's posted-when text.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFriend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WWMyFriends extends CPSActivity {

	RelativeLayout noFriendsLayout;
	RelativeLayout friendLayout;
	RelativeLayout visitorLayout;
	ListView friendList;
	List<WWFriend> friends;
	private static final int REQUEST_ID = 11001;
	/**
	 * Empty means no child screen is pending; otherwise it holds the class name that onResume
	 * restarts.
	 */
	private String StackedViewer = "";

	/**
	 * Reset on every resume, so the relative times in rows are measured from when the screen was
	 * last shown.
	 */
	private Calendar now;
	/**
	 * Lets the first onResume after creation skip fastAppSwitching.
	 */
	private boolean initialResume = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		layoutview = new RelativeLayout(getApplicationContext());

		String ServiceName = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater vi = (LayoutInflater) getApplicationContext()
				.getSystemService(ServiceName);
		vi.inflate(R.layout.myfriends, layoutview, true);
		setContentView(layoutview);

		COMPONENT = "WWMyFriends";
		
		now = Calendar.getInstance();
		
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());
        
		if (friendList == null)
			friendList = (ListView) findViewById(R.id.friendList);
		if (this.noFriendsLayout == null)
			noFriendsLayout = (RelativeLayout) findViewById(R.id.noFriendsLayout);
		if (this.friendLayout == null)
			friendLayout = (RelativeLayout) findViewById(R.id.friendLayout);
		if (this.visitorLayout == null) {
			visitorLayout = (RelativeLayout) findViewById(R.id.visitorLayout);
			// Hidden until the user type is checked; only the visitor branch shows it again.
			visitorLayout.setVisibility(View.INVISIBLE);
		}
		
		if (!Globals.UserType.equals("Visitor")) {
			if (!WWApplication.getInstanceWS()
					.checkStatus(getBaseContext())) {
				// Without a connection no command is posted, but the friends profile is still read
				// below.
				AlertDialog dialog = Globals.internetUnavailableDialog(this);
				dialog.show();
			} else {
				visitorLayout.setVisibility(View.INVISIBLE);
				WWCommandResult wrkCommandResult = new WWCommandResult();
				wrkCommandResult.setDone(false);
				WWCommand wrkCommand;
				int myId;
				wrkCommand = new WWCommand(
						42,
						wrkCommandResult);
				// postCommand returns an id, and completed ids are compared against it. This loop
				// holds onCreate until the web-service layer reports a completed id at least as
				// large.
				myId = WWWebServices.postCommand(wrkCommand);
				// wait until the friends profile command has been processed
				while (WWWebServices.getLastCommandCompleted() < myId) {
					java.lang.Thread.yield();
				}
			}

			// A local list, separate from the friends field; only this one reaches the adapter.
			List<WWFriend> friends = null;
			String wswrk = WWWebServices.getFriendsProfile();
			if (wswrk != null) {
				friends = new ArrayList<WWFriend>();
				noFriendsLayout.setVisibility(View.INVISIBLE);
				// Each pass reads the first MiniProfile element and then cuts it from wswrk, so
				// the next pass sees the next one. The loop ends when no opening tag remains.
				while (wswrk.indexOf("<MiniProfile>") != -1) {
					String wwfriend = Utils.getXMLElement(wswrk,
							"MiniProfile");
					wswrk = Utils.cutXMLElement(wswrk, "MiniProfile");
					WWFriend wwFriend = new WWFriend();

					wwFriend.username = Utils.getXMLElementValue(wwfriend,
							"userName");
					wwFriend.sid = Utils.getXMLElementValue(wwfriend, "sid");
					wwFriend.imageURL = Utils.getXMLElementValue(wwfriend, "image");
					wwFriend.memberNumber = Utils.getXMLElementValue(wwfriend, "memberNumber");
					wwFriend.recipeEmn = Utils.getXMLElementValue(wwfriend, "recipeEmn");
					// Turns a lowercase percent-encoded equals sign back into "=". replace is
					// case-sensitive, so "%3D" is left as is.
					wwFriend.recipeEmn = wwFriend.recipeEmn.replace("%3d","=");
					String wghtstr = getApplicationContext().getString(R.string.lbs);
					String tmpstr = Utils.getXMLElementValue(wwfriend, "startWeight" );
					wwFriend.weightslabel = "";
					// Built only when startWeight is non-empty. With start 180, current 170, goal
					// 150 and unit string U, the label is "180 U / 170 U / 150 U".
					if (!tmpstr.equals("")) {
						TextView weightslabel = (TextView) findViewById(R.id.weightslabel);
						tmpstr = tmpstr + " " + wghtstr + " / " + Utils.getXMLElementValue(wwfriend, "currentWeight" ) + " " + wghtstr + " / " + Utils.getXMLElementValue(wwfriend, "goalWeight") + " " + wghtstr;
						wwFriend.weightslabel = tmpstr;
					}
					
					tmpstr = Utils.getXMLElementValue(wwfriend, "lastStatus");
					// "Ran 5k$Date$ x" gives status "Ran 5k" and statusDate "x". Without the
					// marker, neither field is set here.
					int index = tmpstr.indexOf("$Date$");
					if (index != -1) {
						wwFriend.status=tmpstr.substring(0, index);
						wwFriend.statusDate=tmpstr.substring(index + "$Date$".length()).trim();
					}
					
					friends.add(wwFriend);
				}
			}

			// Covers both a null response and a response with no MiniProfile elements.
			if (friends == null || friends.size() == 0 )
			{
				noFriendsLayout.setVisibility(View.VISIBLE);
				friendLayout.setVisibility(View.INVISIBLE);
			}
			else 
			{
				noFriendsLayout.setVisibility(View.INVISIBLE);
				friendLayout.setVisibility(View.VISIBLE);
				FriendListAdapter adapter = new FriendListAdapter(this,
						R.layout.myfriends_listitem, friends);
				friendList.setAdapter(adapter);
				friendList.setFastScrollEnabled(true);
			}
		} else {
			// Visitor branch: each button is wired only if the layout contains it.
			final Button btnWeb = (Button) findViewById(R.id.btnWebSignup);
			if (btnWeb != null) {
				btnWeb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Uri uriUrl = Uri.parse(getResources().getString(R.string.WWSignupURL));
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(launchBrowser);
					}
				});
			}
			
			
			final Button btnSyllabus = (Button) findViewById(R.id.btnLogin);
			if (btnSyllabus != null) {
				btnSyllabus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Not kept in StackedViewer: the login screen is started without a
							// result, so nothing would clear it and onResume would reopen it.
							String loginViewer = v.getContext().getPackageName() + ".viewcontrollers.WWLogin";
							Intent intent = new Intent(getApplicationContext(), Class.forName(loginViewer));
							// Clears any screens above an existing login screen in the task. The
							// boolean extra is keyed by the package name plus a suffix.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra(v.getContext().getPackageName() + ".startMainAppAfterLogin", true);
							startActivity(intent);
						} catch (Exception ex) {
							Log.e(COMPONENT, "login click on my profile as visitor", ex );
							}								
					}
				});
			}
		
			visitorLayout.setVisibility(View.VISIBLE);
			noFriendsLayout.setVisibility(View.INVISIBLE);
			friendLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Every row is built fresh, because convertView is never reused.
	 */
	public class FriendListAdapter extends ArrayAdapter {

		private int layout;

		public FriendListAdapter(Context context, int resource,
				List<WWFriend> objects) {
			super(context, resource, objects);
			layout = resource;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WWFriend obj = (WWFriend) this.getItem(position);
			try {

				String ServiceName = Context.LAYOUT_INFLATER_SERVICE;
				LayoutInflater vi = (LayoutInflater) getApplicationContext()
						.getSystemService(ServiceName);

				RelativeLayout v = new RelativeLayout(getApplicationContext());
				vi.inflate(this.layout, v, true);

				android.widget.TextView txtView = (android.widget.TextView) v
						.findViewById(R.id.username);
				if (txtView != null)
					txtView.setText(obj.username);

				txtView = (TextView) v.findViewById(R.id.postedWhen);
				if (txtView != null) {
					if (obj.statusDate!= null) {
						// Measured against the activity's now field rather than the current clock.
						String tmpstr = Utils.getDateDiffString(obj.statusDate, now);
						txtView.setText(tmpstr);
					}
					else 
						txtView.setText("");
				}
					

				txtView = (TextView) v.findViewById(R.id.status);
				if (txtView != null)
					txtView.setText(obj.status);

				ImageView img = (ImageView) v.findViewById(R.id.image);
				if (img != null) {
					// The bitmap is cached on the WWFriend after the first download, and that
					// download happens inside getView on the calling thread.
					if (obj.image == null) {
						if (obj.imageURL != null) {
							obj.image = HTTPUtils
									.DownloadImage(obj.imageURL);
							img.setImageBitmap(obj.image);
						}
					} else {
						img.setImageBitmap(obj.image);
					}
				}

				// The tag lets the click listener recover which friend the row shows.
				v.setTag(obj);
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						try {
							WWFriend wwFrnd = (WWFriend)v.getTag();
							
							// Dropping the cached bitmap before the friend goes into the intent
							// means this row downloads the image again the next time it is built.
							if (wwFrnd.image != null)
								wwFrnd.image = null;

							// invoke activity
							StackedViewer = v.getContext().getPackageName() + ".viewcontrollers.WWMyProfileFriend"; 
							Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
							intent.putExtra("WWFriend", wwFrnd);
							startActivityForResult(intent, REQUEST_ID);
							
						} catch (Exception ex) {
							Log.e(COMPONENT, "click to expand friend", ex );
							// On a launch failure, clearing this prevents onResume from retrying a
							// class that could not be started.
							StackedViewer = "";
						}							
					}
				});
				
				return v;
			} catch (Exception ex) {
				Log.e(COMPONENT, "getView", ex);
				// Returning an empty layout keeps the list working when a row fails to build.
				return new RelativeLayout(getApplicationContext());
			}
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		
		// Only the friend-profile request code clears the pending screen.
		if (reqCode == REQUEST_ID) {
			StackedViewer = "";
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		now = Calendar.getInstance();
		if (!StackedViewer.equals("")) {
			try {
				Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
				// 11001 equals REQUEST_ID, so the result of this relaunch also clears
				// StackedViewer. The relaunch carries no WWFriend extra.
				startActivityForResult(intent, 11001);
			} catch (ClassNotFoundException e) {
				Log.e(COMPONENT, "onResume", e);
			}
		}
		
		// Later resumes call fastAppSwitching unless the activity is finishing or the user type is
		// "Finish".
		if (!this.initialResume && !this.isFinishing() && !Globals.UserType.equals("Finish")) {
			super.fastAppSwitching();			
		} else
			this.initialResume = false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			// Back is consumed on key-down even when canceled; it closes the drawer if open and
			// otherwise finishes.
			case KeyEvent.KEYCODE_BACK:
				if (!event.isCanceled()) {
					if (navAdapter.IsDrawerOpen()) {
						navAdapter.closeDrawer();
					} else {
						finish();
					}
				}

				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
