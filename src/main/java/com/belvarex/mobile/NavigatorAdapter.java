/*
 * Builds a sliding drawer inside a host RelativeLayout and fills its grid with navigation tasks
 * read from string-array resources, filtered by user type. The constructor attaches the drawer and
 * its open and close listeners, and buildMenuIcons loads the DataTasks list that getCount, getItem
 * and getView read. Each grid cell shows a task's name, icon and an optional badge read from
 * SharedPreferences. Tapping a cell starts the activity named by the task's class name, and
 * logging out asks for confirmation first. A static list shared by every instance decides which
 * launches clear the activity stack.
 */
package com.belvarex.mobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWTask;

import java.util.ArrayList;
import java.util.List;

public class NavigatorAdapter extends BaseAdapter {
	/**
	 * Set to true when a cell click starts a task's activity; the login/logout task never sets it.
	 */
	public boolean Launched = false;
	/**
	 * Names matched against a task's class or icon name on click; being static, it is filled once
	 * by the first instance and shared by all later ones.
	 */
	private static List<String> clearToTop;
	private String userType;
	String homeScreenActivity;
	DataTasks mDataTasks;
	private Context ctx; 
	int resource; 
	private RelativeLayout view;
	GridView navGrid;
	SlidingDrawer slidingDrawer;
	RelativeLayout handleLayout;
	ImageView slideHandleImage;
	
	public NavigatorAdapter(Context _context, int _resource, RelativeLayout _view, String _usertype, DataTasks _dataTasks) {
		ctx = _context;
		resource = _resource;
		view = _view;

		// view must already be assigned here, because buildMenuIcons reads resources through
		// view.getContext(); its notifyDataSetChanged runs before navGrid has this adapter set.
		buildMenuIcons(_usertype, _dataTasks);

		RelativeLayout layoutview;

		layoutview = new RelativeLayout(_context);
		LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.navdrawer, layoutview, true);

		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
				);
		param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		view.addView(layoutview, param1); 

		navGrid = (GridView) layoutview.findViewById(R.id.navgrid);
		// Binding the grid to this adapter makes it render mDataTasks through getView.
		navGrid.setAdapter(this);

		handleLayout = (RelativeLayout) layoutview.findViewById(R.id.navhandle);

		slideHandleImage = (ImageView) layoutview.findViewById(R.id.navhandleimg);

		slidingDrawer = (SlidingDrawer) layoutview.findViewById(R.id.navdrawer);

		// On opening, the handle stretches to full width on the blue background and shows the down
		// arrow. Closing reverses this, scrolls the grid back to the first item and replays the
		// slide-on animation.
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				slideHandleImage.setImageResource(R.drawable.navtabdown);
				slideHandleImage.setBackgroundResource(R.color.backgroundblue);

				ViewGroup.LayoutParams lparams = handleLayout.getLayoutParams();
				lparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				handleLayout.setBackgroundResource(R.color.backgroundblue);
				handleLayout.setLayoutParams(lparams);
			}
		});
		slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				navGrid.setSelection(0);
				slideHandleImage.setImageResource(R.drawable.navtabup);
				slideHandleImage.setBackgroundResource(R.color.transparent);

				doAnimationOn(slideHandleImage);

				ViewGroup.LayoutParams lparams = handleLayout.getLayoutParams();
				lparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				handleLayout.setBackgroundResource(R.color.transparent);
				handleLayout.setLayoutParams(lparams);
			}
		});
	}

	public void buildMenuIcons(String usertype, DataTasks _dataTasks) {
		userType = usertype;
		
		// Visitors get a separate home screen name; it becomes the first clearToTop entry only on
		// the very first call, since the list is not refilled afterwards.
		homeScreenActivity = ctx.getResources().getString(R.string.homeScreenActivity);
		if (userType.equals("Visitor"))
			homeScreenActivity = ctx.getResources().getString(R.string.homeScreenActivityVisitor);
		
		if (clearToTop == null) {
			clearToTop = new ArrayList<String>();

			clearToTop.add(homeScreenActivity);
			clearToTop.add("featured_recipes");
			clearToTop.add("find");
			clearToTop.add("points_tracker");
		}
		
		mDataTasks = _dataTasks;
		if (mDataTasks == null) {
			mDataTasks = new DataTasks();
		}

		// A passed-in list that is non-empty and already built for this user type is reused
		// untouched. A list built for another type is cleared and refilled, and an empty one is
		// simply filled.
		if (mDataTasks.size() == 0 || !mDataTasks.getUserType().equals(userType)) {
			if (!mDataTasks.getUserType().equals(userType))
				mDataTasks.clear();

			mDataTasks.setUserType(userType);

			int arraytouse = R.array.WWTasks;

			// Only "Subscriber" uses the full task list; every other type, Visitor included, reads
			// WWTasksVisitor.
			if (!userType.equals("Subscriber"))
				arraytouse = R.array.WWTasksVisitor;

			String[] AvailableTaskNames = view.getContext().getResources().getStringArray(arraytouse);
			
			for (int i = 0; i < AvailableTaskNames.length; i++) {
				// Each entry names another string-array resource in the app package; a name that
				// does not resolve gives 0 and that task is skipped.
				int resid = view.getContext().getResources().getIdentifier(view.getContext().getPackageName() + ":array/" + AvailableTaskNames[i], "", "");
				if (resid != 0)
					{
					String[] wrkTask = view.getContext().getResources().getStringArray(resid);
					
					// Index 3 holds the allowed user types and is matched by substring, so
					// "Subscriber,Visitor" admits both; each task array needs at least four items.
					if (wrkTask[3].contains(userType))
					{
						WWTask newWWTask = new WWTask(wrkTask[0], wrkTask[1], wrkTask[2], "", wrkTask[3]);
						mDataTasks.add(newWWTask);
					}
				}
			}
		}

		notifyDataSetChanged();
	}
	
	/**
	 * Returns true only for a non-null type other than Finish or Login that differs from the
	 * current one; a null current type also counts as different.
	 */
	public boolean needsRebuild(String usertype) {
		// don't rebuild Navigator menus for 'Finish' or 'Login'
		boolean retval = false;
		
		if (usertype == null) {
			retval = false;
		}
		else if (usertype.equals("Finish") || usertype.equals("Login")) {
			retval = false;
		}
		else if (userType == null || userType.equals(usertype) == false) {
			Log.d("NavigatorAdapter", "needsRebuild returned true: (cur)" + (userType == null ? "<null>" : userType) + " != (changeTo) " + usertype);
			retval = true;
		}

		return retval;
	}

	/**
	 * Replays the slide-on animation on the drawer handle for callers outside the drawer
	 * listeners.
	 */
	public void menuAnimateOn() {
		doAnimationOn(slideHandleImage);
	}

	private void doAnimationOff(ImageView inView) {
		Animation menumove = AnimationUtils.loadAnimation(inView.getContext(), R.anim.navmenuoff);
		menumove.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation _animation) {
				slideHandleImage.setImageResource(R.drawable.navtabdown);
				slideHandleImage.setBackgroundResource(R.color.backgroundblue);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});

		inView.startAnimation(menumove);
	}

	private void doAnimationOn(ImageView inView) {
		Animation menumove = AnimationUtils.loadAnimation(inView.getContext(), R.anim.navmenuon);
		menumove.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation _animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});

		inView.startAnimation(menumove);
	}
	
	public void clear() {
		mDataTasks.clear();
		
		notifyDataSetChanged();
		
		// The grid is also detached from this adapter, so it stops drawing cells.
		navGrid.setAdapter(null);
	}
	
	public void setVisibility(Boolean visible) {
		// INVISIBLE hides the drawer but keeps its layout space, unlike GONE.
		if (visible)
			slidingDrawer.setVisibility(View.VISIBLE);
		else
			slidingDrawer.setVisibility(View.INVISIBLE);
	}

	public void bringToFront() {
		slidingDrawer.bringToFront();
	}
	
	public void closeDrawer() {
		slidingDrawer.animateClose();
	}
	
	public boolean IsDrawerOpen() {
		return slidingDrawer.isOpened();
	}
	
	public int getCount() {
		return mDataTasks.size();
	}

	public Object getItem(int position) {
		return mDataTasks.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, the same value stored in each cell's tag.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout navigatorcellview;
		if (convertView == null) {  // if it's not recycled, initialize some attributes
				navigatorcellview = new RelativeLayout(parent.getContext());

				LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi.inflate(resource, navigatorcellview, true);
		} else {
			navigatorcellview  = (RelativeLayout) convertView;
		}

		WWTask tasks;
		// The tag carries the position to the click listener, because a recycled cell can be
		// reused for a different task.
		navigatorcellview.setTag(position);
		
		tasks = mDataTasks.get(position);
		
		TextView nameView = (TextView) navigatorcellview.findViewById(R.id.navcelltext);
		ImageView iconView = (ImageView) navigatorcellview.findViewById(R.id.navcellimage);

		nameView.setText(tasks.getDisplayName());
		// The icon name is resolved as a drawable in the app package each time the cell is drawn;
		// an unknown name yields 0.
		int resid = parent.getContext().getResources().getIdentifier(tasks.getIconName(), "drawable", parent.getContext().getPackageName());
		iconView.setImageResource(resid);

		// Badges live in a preferences file named after the task's class. UntrackedItems keeps one
		// badge per user by appending Globals.Username to the key, while the others use one shared
		// key.
		SharedPreferences prefs = parent.getContext().getSharedPreferences(tasks.getClassName(), 0);
		String tmpstr;
		if (tasks.getClassName().contains("UntrackedItems"))
			tmpstr = prefs.getString("badge_preference_" + Globals.Username, "");
		else
			tmpstr = prefs.getString("badge_preference", "");
		
		if (!tmpstr.equals("")) {
			
			RelativeLayout badgeLayout = (RelativeLayout) navigatorcellview.findViewById(R.id.badgelayout);
			badgeLayout.setVisibility(View.VISIBLE);

			// A badge of any length is accepted; text
			// after the first comma is shown, so "blue,3" gives a blue badge reading "3", and a
			// value with no comma is shown whole.
			if (tmpstr.startsWith("blue")) {  // starts with blue
				ImageView badgeImage = (ImageView) navigatorcellview.findViewById(R.id.badgeimage);
				badgeImage.setImageResource(R.drawable.bluebadge);
			}
			else {
				ImageView badgeImage = (ImageView) navigatorcellview.findViewById(R.id.badgeimage);
				badgeImage.setImageResource(R.drawable.badge_back);
			}
			
			// With no comma indexOf gives -1, so substring starts at 0; for "blue,3" the comma is
			// at 4 and the text starts at 5.
			tmpstr = tmpstr.substring(tmpstr.indexOf(",") + 1);  // get everything after the ","
			
			TextView badgeText = (TextView) navigatorcellview.findViewById(R.id.badgetext);
			badgeText.setText(tmpstr);
		}
		else {
			RelativeLayout badgeLayout = (RelativeLayout) navigatorcellview.findViewById(R.id.badgelayout);
			badgeLayout.setVisibility(View.INVISIBLE);
		}
		
		navigatorcellview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tmpstr = ""+v.getTag();
				WWTask wrkTask = mDataTasks.get(Integer.parseInt(tmpstr));

				String classname = wrkTask.getClassName();
				v.getContext().getClass();
				try {
					// Class.forName needs a fully qualified class name. If the class is not found,
					// the stack trace is printed, nothing starts and the drawer stays open.
					final Intent intent = new Intent(v.getContext(), Class.forName(classname));
					intent.putExtra(v.getContext().getPackageName() + ".displayName", wrkTask.getDisplayName());
					
					// Listed destinations clear the activities above an existing instance; all
					// others bring an existing instance forward without removing anything.
					if (clearToTop.contains(classname) || clearToTop.contains(wrkTask.getIconName())) {
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					} else {
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					}

					// handle logout here
					if (wrkTask.getIconName().equals("loginout")) {
						// alert user that this will log them out, etc.
						if (!Globals.UserType.equals("Visitor")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
							builder.setMessage(v.getContext().getString(R.string.areYouSureLogout)).
							setTitle(v.getContext().getString(R.string.logout)).
							setNegativeButton(v.getContext().getString(R.string.cancel), null).
							setPositiveButton(v.getContext().getString(R.string.logout), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									logout(intent);
								}});
						    builder.show();
						}
						else {
							// Visitors skip the confirmation and go straight to the login task,
							// flagged to start the main app once logged in.
							intent.putExtra(v.getContext().getPackageName() + ".startMainAppAfterLogin", true);
							v.getContext().startActivity(intent);
						}
					}
					else {
						Launched = true;
						v.getContext().startActivity(intent);
					}
					
					// The drawer closes right after the dialog is shown or the activity is
					// started, except for the contact task, where it stays open.
					if (!wrkTask.getIconName().equals("contact")) {
						slidingDrawer.close();
					}
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

		return navigatorcellview;
	}
	
	public void logout(final Intent intent) {

	    new Thread(new Runnable() {
	        public void run() {
				// NEW_TASK is added because the intent is started from the context WWApplication
				// returns, and Android requires that flag when the starting context is not an
				// Activity; CLEAR_TOP removes activities above an existing instance of the target.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WWApplication.getContext().startActivity(intent);
	        }
	    }).start();
	}
}
