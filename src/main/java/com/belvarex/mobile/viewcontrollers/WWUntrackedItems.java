/*
 * Shows the current user's untracked items, read from the untracked table as serialized command
 * records, grouped by date under header rows that carry point subtotals. From there the user can
 * send the items to the web service one at a time, or delete them. loadUntrackedItems builds the
 * shared items list, which mixes String[] headers and ListEntry rows, and updateLayout hands it to
 * ItemListAdapter. The static mode and hotEntry fields decide how each row is drawn. trackItems
 * starts a chain in which TaskHandler takes each command's reply, deletes the tracked row, posts
 * the next command and, after the last one, may request today's tracker day before reloading.
 * getUntrackedCount and UpdatePrefsIfNeeded publish the row count to shared preferences for a
 * badge.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.library.ThreadSafeDbProvider;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.ActivityItemEntry;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.FoodItemEntry;
import com.belvarex.mobile.classes.ItemEntry;
import com.belvarex.mobile.classes.MealItemEntry;
import com.belvarex.mobile.classes.RecipeItemEntry;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWTaskHandler;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @class WWUntrackedItems
 *
 * Duties:
 * 
 * Form to show all of the untracked MealItems (FoodItems in a MealEntry wrapper)
 * saved in the system.
 * 
 */
public class WWUntrackedItems extends CPSActivity
{
	// allocate enum & value
	private enum DisplayMode
	{
		/**
		 * The numeric values match the int that onCreate reads from the intent's "mode" extra.
		 * getEnum maps any value other than 0, 1 or 2 to VIEW, so getEnum(5) returns VIEW.
		 */
		VIEW(0), EDIT(1), EDIT_DELETE(2);

		private int val;

		DisplayMode(int v)
		{
			val = v;
		}

		public int getValue()
		{
			return val;
		}

		public static DisplayMode getEnum(int v)
		{
			return (v == 0) ? VIEW : (v == 1) ? EDIT : (v == 2) ? EDIT_DELETE : VIEW;
		}
	}

	/**
	 * Pairs one row of the untracked table with the command rebuilt from that row's blob. dbId
	 * holds the row's "id" column, which delete and TaskHandler use to remove the row.
	 */
	private class ListEntry
	{
		public int dbId;
		public WWCommand command;

		/**
		 * Used only in log lines, so a missing command prints as "<null>" instead of throwing.
		 */
		@Override
		public String toString()
		{
			return "dbId=" + dbId + ";command=" + ((command != null) ? command.toString() : "<null>");
		}
	}

	/**
	 * Adapter over the mixed items list: String[] elements become header rows and ListEntry
	 * elements become item rows, drawn according to the static mode and hotEntry.
	 */
	private class ItemListAdapter extends ArrayAdapter<Object>
	{
		public ItemListAdapter(Context context, int rsrcid, List<Object> objs)
		{
			super(context, rsrcid, objs);
			// Kept so getView can inflate the layout this adapter was built with in VIEW mode; in
			// the edit modes getView inflates untrackeditems_itemdel instead.
			layout = rsrcid;
		}

		// ----------------------------------------------------------------------------
		// getView
		//
		// get view
		// ----------------------------------------------------------------------------
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Each call builds a new row view and never reuses convertView, so a row always
			// reflects the current mode and hotEntry.
			Object obj = getItem(position);
			View v = null;

			try
			{
				LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				if (obj instanceof String[])
				{
					String[] inHdr = (String[]) obj;
					// Header arrays from loadUntrackedItems hold the day label at index 0 and the
					// points subtotal at index 1.
					v = makeListHeader(vi, inHdr);
				}
				else
				{
					v = new RelativeLayout(getApplicationContext());

					if (mode == DisplayMode.VIEW)
					{
						vi.inflate(layout, (RelativeLayout) v, true);
					}
					else
					{
						vi.inflate(R.layout.untrackeditems_itemdel, (RelativeLayout) v, true);
					}

					ListEntry listE = (ListEntry) obj;

					// delete button
					if (mode != DisplayMode.VIEW)
					{
						// delete button
						ImageView btn = (ImageView) v.findViewById(R.id.btnDelete);

						if (btn != null)
						{
							// The delete button shows only in EDIT_DELETE mode, and only on the
							// row whose dbId matches hotEntry. Comparing dbId rather than the
							// object keeps the match after loadUntrackedItems builds new ListEntry
							// objects for the same rows.
							if ((mode != DisplayMode.EDIT) && (hotEntry != null) && (hotEntry.dbId == listE.dbId))
							{
								btn.setVisibility(View.VISIBLE);
								// The tag carries the entry, so the listener can tell which row to
								// delete without capturing it.
								btn.setTag(listE);
								btn.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										ListEntry entry = (ListEntry) v.getTag();
										deletePrompt(entry);
									}
								});
							}
							else
							{
								btn.setVisibility(View.INVISIBLE);
							}
						}

						// delete toggle button
						btn = (ImageView) v.findViewById(R.id.btnDeleteToggle);

						if (btn != null)
						{
							if ((mode != DisplayMode.EDIT) && (hotEntry != null) && (hotEntry.dbId == listE.dbId))
							{
								// The hot row's toggle shows the "on" icon; tapping it clears
								// hotEntry and returns to EDIT, which hides this row's delete
								// button again.
								btn.setImageBitmap(deleteIconOn);
								btn.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										hotEntry = null;
										changeMode(DisplayMode.EDIT);
									}
								});
							}
							else
							{
								// delete toggle button
								// use tag for purpose of enter EDIT_DELETE mode
								// and setting hot entry dbId
								btn.setImageBitmap(deleteIconOff);
								// Tapping an "off" toggle makes this row hot and switches to
								// EDIT_DELETE. changeMode sets a new adapter, so every row is
								// redrawn and only this one shows its delete button.
								btn.setTag(listE);
								btn.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View v)
									{
										hotEntry = (ListEntry) v.getTag();
										changeMode(DisplayMode.EDIT_DELETE);
									}
								});
							}

							btn.setVisibility(View.VISIBLE);
						}
					}

					// food item
					ItemEntry params = (ItemEntry) listE.command.getParams();

					// favorite icon
					ImageView imageView = (ImageView) v.findViewById(R.id.favIcon);
					String name = params.Name;
					String points = params.Points;

					// The favorite star is looked up by parsing Id as an int for the matching item
					// type. A non-numeric Id throws, and the catch below returns an empty row.
					if (params instanceof MealItemEntry)
					{
						// meal
						if (imageView != null)
						{
							if (WWFavorites.isFavoriteMeal(Integer.parseInt(params.Id)))
								imageView.setImageBitmap(favoriteIcon);
							else
								imageView.setImageBitmap(null);
						}
					}
					else if (params instanceof FoodItemEntry)
					{
						// food item
						if (imageView != null)
						{
							if (WWFavorites.isFavoriteFood(Integer.parseInt(params.Id)))
								imageView.setImageBitmap(favoriteIcon);
							else
								imageView.setImageBitmap(null);
						}
					}
					else if (params instanceof RecipeItemEntry)
					{
						// recipe item
						if (imageView != null)
						{
							if (WWFavorites.isFavoriteRecipe(Integer.parseInt(params.Id)))
								imageView.setImageBitmap(favoriteIcon);
							else
								imageView.setImageBitmap(null);
						}
					}
					else if(params instanceof ActivityItemEntry)
					{
						// Activity item
						if (imageView != null)
						{
							if (WWFavorites.isFavoriteActivity(Integer.parseInt(params.Id)))
								imageView.setImageBitmap(favoriteIcon);
							else
								imageView.setImageBitmap(null);
						}
					}

					// Set only when a member user exists and its food system is 16; below, it
					// decides whether the points text is collapsed.
					boolean simplyFillingUser = false;
					if(WWApplication.getMemberUser() != null && WWApplication.getMemberUser().getFoodSystem() == 16) // 16 is Simply Filling Food System
					    simplyFillingUser = true;			    

					// description, etc...
					boolean showSimply = false;
					TextView txtView = (TextView) v.findViewById(R.id.descrtext);
					txtView.setText(name);

					txtView = (TextView) v.findViewById(R.id.whenText);
					String when;
					// Activity rows show a duration instead of a time of day. A value containing
					// ':' first goes through Utils.convertTimeToDurationString, and the result
					// reads as the activity label, the duration and the lowercased minutes word.
					if(params instanceof ActivityItemEntry) {
						when = ((ActivityItemEntry)params).Duration;

						if(when.indexOf(":") != -1) {
							when = Utils.convertTimeToDurationString(when);
						}

						when = getApplicationContext().getString(R.string.activity) + ", " + when + " " + getApplicationContext().getString(R.string.minutes).toLowerCase();
					} else {
						// Other item types map the TimeDay int to a string resource through
						// Globals.
						when = v.getContext().getString(Globals.getTimeOfDayResourceIdFromInt(params.TimeDay));
					}
					txtView.setText(when);

					txtView = (TextView) v.findViewById(R.id.pointstext);
					txtView.setText(points);
					// IsFilling is compared as text, ignoring case. For food system 16 users the
					// points text width is set to 0, so only the filling icon remains; other users
					// see both the points and the icon.
					if (params.IsFilling.equalsIgnoreCase("true")) {
					    if (simplyFillingUser)
					        txtView.getLayoutParams().width = 0;

						showSimply = true;
					}

					ImageView wrkImg = (ImageView) v.findViewById(R.id.simplyfilling);
					if (wrkImg != null)
						wrkImg.setVisibility((showSimply) ? View.VISIBLE : View.INVISIBLE);

					// track button
					Button button = (Button) v.findViewById(R.id.btnTrack);

					if (button != null)
					{
						// The track button shows only in VIEW mode. It still gets its tag and
						// listener in the edit modes while invisible.
						if (mode == DisplayMode.VIEW)
							button.setVisibility(View.VISIBLE);
						else
							button.setVisibility(View.INVISIBLE);

						// this view is only interesting when displaying items
						button.setTag(listE);
						button.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								ListEntry entry = (ListEntry) v.getTag();
								List<Object> list = new ArrayList<Object>();
								list.add(entry);
								// Tracks just this row, with updateTracker true, so the tracker
								// day is requested once the single item succeeds.
								trackItems(list, true);
							}
						});
					}

				}
			}
			catch (Exception e)
			{
				Log.e(COMPONENT, "getView", e);
				// Any failure while binding a row is logged and the row is returned as an empty
				// view instead of stopping the whole list.
				return new RelativeLayout(getApplicationContext());
			}

			return v;
		}

		// ----------------------------------------------------------------------------
		// makeListHeader
		//
		// build view for list header
		// ----------------------------------------------------------------------------
		private RelativeLayout makeListHeader(LayoutInflater vi, String[] inHdr)
		{
			// loadUntrackedItems always builds two-element header arrays, so indexes 0 and 1 below
			// exist.
			RelativeLayout view = new RelativeLayout(getApplicationContext());
			vi.inflate(R.layout.untrackitemsheaderlayout, view, true);

			TextView txtView = (TextView) view.findViewById(R.id.headertext);
			if (txtView != null)
				txtView.setText(inHdr[0]);

			txtView = (TextView) view.findViewById(R.id.foodSubtotal);
			if (txtView != null)
				txtView.setText(inHdr[1]);

			return view;
		}

		private int layout;
	}

	/**
	 * Runs the tracking chain. Only a message whose "command" id equals currentTaskId is taken as
	 * the reply for cmds[current], so just one request is acted on at a time. It shares current,
	 * currentTaskId, lastDialog and taskHandler with the activity; each step reassigns
	 * currentTaskId, and the new id becomes the only one accepted.
	 */
	public class TaskHandler extends WWTaskHandler
	{
		public TaskHandler(boolean update, Context context, List<Object> list)
		{
			super();
			updateTracker = update;
			ctx = context;
			cmds = list;
		}

		@Override
		public void handleMessage(android.os.Message msg)
		{
			int tasknum = msg.getData().getInt("command");

			// Once dismissed, the handler only closes the progress dialog, does not process the
			// message and does not call super.
			if (this.isDismissed())
			{
				if ((lastDialog != null) && (lastDialog.isShowing()))
				{
					lastDialog.dismiss();
				}
			}
			else
			{
				// Replies for other task ids skip the chain logic but still reach
				// super.handleMessage.
				if (tasknum == currentTaskId)
				{
					try
					{
						ListEntry entry = (ListEntry) cmds.get(current);
						WWCommand command = entry.command;

						// did last command succeed?
						Bundle bdl = msg.getData();
						int errorCode = bdl.getInt("errorCode");

						// A nonzero errorCode stops the chain: the dialog is cancelled and a
						// server-issue alert is shown, whose OK reloads the list. Items tracked
						// earlier were already deleted from the table, and the rest stay there.
						if (errorCode != 0)
						{
							lastDialog.cancel();
							lastDialog = null;
							Log.e(COMPONENT, "Failed to track item: " + entry.toString());

							builder.setMessage(ctx.getString(R.string.serverIssue));
							builder.setNegativeButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface arg0, int arg1)
								{
									loadUntrackedItems();
								}
							});
							builder.show();

							return;
						}
						else
						{
							// delete item from untracked db tbl
							int rowsDeleted = ctx.getContentResolver().delete(ThreadSafeDbProvider.CONTENT_URI_UNTRACKED_TABLE, "id=" + entry.dbId, null);
							// A delete count other than 1 is only logged, and the chain carries
							// on.
							if (rowsDeleted != 1)
								Log.d(COMPONENT, "Failed to delete item with id=" + entry.dbId);
						}

						// go back for the next one?
						if (current == (cmds.size() - 1))
						{
							// we're done
							if (updateTracker == false)
							{
								// just re-load the list then
								loadUntrackedItems();

								// Without a tracker update the chain ends here, and the dialog is
								// closed after the reload.
								lastDialog.cancel();
								lastDialog = null;
							}
							else
							{
								// ask for trackerday info to update points
								// plus
								updateTracker();
							}
						}
						else
						{
							// post up next one
							current++;
							// Advances to the next entry and builds the same progress message
							// trackItems uses. Referrer is set to COMPONENT and the command is
							// posted through the thread pool; the returned id replaces
							// currentTaskId.
							entry = (ListEntry) cmds.get(current);
							command = entry.command;

							String message = getApplicationContext().getString(R.string.untrackedAddingItem);
							ItemEntry item = (ItemEntry) command.getParams();
							message = message.replace("__ITEM__", item.Name);
							message = message + " " + reverseDate(item.Date);
							item.Referrer = COMPONENT;

							command.setHandler(taskHandler);
							Log.d(COMPONENT, "Posting up task: " + item.toString());
							currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(null, command, ctx));
							lastDialog.setMessage(message);
						}
					}
					catch (Exception ex)
					{
						// Any exception during a step ends the chain, reloads the list and closes
						// the dialog.
						Log.e(COMPONENT, "trackItemsHandler", ex);
						loadUntrackedItems();
						lastDialog.cancel();
						lastDialog = null;
					}
				}

				super.handleMessage(msg);
			}
		}

		private void updateTracker()
		{
			// ask for tracker day so that we can update points plus
			WWCommandResult wrkCommandResult = new WWCommandResult();
			wrkCommandResult.setDone(false);

			// Builds command id 18, carrying today's tracker day date. Its reply goes to
			// UPTaskHandler instead of this handler.
			WWCommand wrkCommand = new WWCommand(18, wrkCommandResult);

			DateEntry paramsd = new DateEntry();

			paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
			paramsd.Referrer = COMPONENT;

			lastDialog.setMessage(ctx.getString(R.string.updatingPointsPlus));

			wrkCommand.setParams(paramsd);
			wrkCommand.setHandler(new UPTaskHandler());

			// currentTaskId now holds the id returned by postCommand, which is how UPTaskHandler
			// recognises its reply.
			currentTaskId = WWWebServices.postCommand(wrkCommand);
		}

		/**
		 * Reloads the list whatever the reply says. The finally block closes the dialog, so it
		 * never stays open after the matching reply.
		 */
		private class UPTaskHandler extends Handler
		{
			@Override
			public void handleMessage(android.os.Message msg)
			{
				int tasknum = msg.getData().getInt("command");

				if (tasknum == currentTaskId)
				{
					try
					{
						// continue anywhere on error
						loadUntrackedItems();
					}
					catch (Exception ex)
					{
						Log.e(COMPONENT, "UPTaskHandler", ex);
					}
					finally
					{
						lastDialog.cancel();
						lastDialog = null;
					}
				}
			}
		}

		private Context ctx;
		private boolean updateTracker;
		private List<Object> cmds;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Used as the log tag and as the Referrer stamped on every posted item.
		COMPONENT = "WWUntrackedItems";
		int intentMode = getIntent().getIntExtra("mode", -1);

		// mode is static, so a value left by an earlier instance wins over the intent. onDestroy
		// resets it to null, so the next instance reads the extra; a missing extra (-1) gives
		// VIEW.
		if (mode == null)
		{
			if (intentMode != -1)
				mode = DisplayMode.getEnum(intentMode);
			else
				mode = DisplayMode.VIEW;
		}

		// requestWindowFeature has to run before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		layoutview = new RelativeLayout(getApplicationContext());

		LayoutInflater vi;
		vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.untrackeditems, layoutview, true);

		setContentView(layoutview);

		// initialize globals
		Globals.fillDaysOfWeek(getApplicationContext());

		// Get links to all such and such
		navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, null);

		// fill out dialog builder
		builder = new AlertDialog.Builder(this);

		// favorite and delete icons
		if (favoriteIcon == null)
			favoriteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_fav_star);
		// The icons are static, so they are decoded once and then shared by later instances.
		if (deleteIconOff == null)
			deleteIconOff = BitmapFactory.decodeResource(getResources(), R.drawable.delete_sw_off);
		if (deleteIconOn == null)
			deleteIconOn = BitmapFactory.decodeResource(getResources(), R.drawable.delete_sw_on);
		if (deleteBtn == null)
			deleteBtn = BitmapFactory.decodeResource(getResources(), R.drawable.delete_button);

		// layouts
		if (noItemsLayout == null)
			noItemsLayout = (RelativeLayout) findViewById(R.id.noitemsLayout);
		// These are instance fields, so they are null on every create and the lookups always run.
		if (mainLayout == null)
			mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		if (itemList == null)
			itemList = (ListView) findViewById(R.id.listitems);

		// track more items button clicked
		btnTrackMoreItems = (Button) findViewById(R.id.btnTrackMoreItems);
		if (btnTrackMoreItems != null)
		{
			btnTrackMoreItems.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// StackedViewer is set before the find screen opens. When that screen
						// returns, onActivityResult clears it before onResume runs, so onResume
						// reloads the list instead of reopening find.
						StackedViewer = "com.belvarex.mobile.viewcontrollers.WWFind";

						Intent intent;
						intent = new Intent(getApplicationContext(), (Class.forName("com.belvarex.mobile.viewcontrollers.WWFind")));
						startActivityForResult(intent, REQUEST_ID);
					}
					catch (ClassNotFoundException e)
					{
						Log.e(COMPONENT, "track more items button clicked", e);
					}
				}
			});
		}

		// Shared by both buttons of deletePrompt's dialog. Positive deletes the static deleteEntry
		// and goes back to EDIT if that succeeds; negative just clears deleteEntry.
		dlgClickListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int choice)
			{
				switch (choice)
				{
				case DialogInterface.BUTTON_POSITIVE:
					if (delete(deleteEntry) == true)
						changeMode(DisplayMode.EDIT);
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					deleteEntry = null;
					break;
				}
			}
		};

		// initialize for first time
		changeMode(mode);
	}

	// ----------------------------------------------------------------------------
	// changeMode
	//
	// initialize mode
	// ----------------------------------------------------------------------------
	private void changeMode(DisplayMode newMode)
	{
		// support
		// 1) entering mode EDIT
		mode = newMode;

		// The edit modes need items, so with an empty or null list the mode falls back to VIEW,
		// which reloads.
		if ((mode != DisplayMode.VIEW) && ((items == null) || (items.size() == 0)))
			mode = DisplayMode.VIEW;

		switch (mode)
		{
		case VIEW:
			loadUntrackedItems();
			break;

		case EDIT:
		case EDIT_DELETE:
			// The edit adapter and the hidden menu groups stay until a VIEW reload runs
			// updateLayout, which shows the groups again.
			itemList.setAdapter(new ItemListAdapter(this, R.layout.untrackeditems_itemdel, items));

			if (menu != null)
			{
				menu.setGroupVisible(R.id.trackAllItemsGroup, false);
				menu.setGroupVisible(R.id.EditItemsGroup, false);
			}

			break;
		}
	}

	// ----------------------------------------------------------------------------
	// loadUntrackedItems
	//
	// unpack sqlite BLOBs into command objects
	// ----------------------------------------------------------------------------

	private void loadUntrackedItems()
	{
		Cursor cur = null;

		try
		{
		    // Rows are filtered by the current username, with any quote doubled by sqlLiteral, and
		    // ordered newest timestamp first.
		    cur = getContentResolver().query(ThreadSafeDbProvider.CONTENT_URI_UNTRACKED_TABLE, null, "select * from untracked where username='" + sqlLiteral(Globals.Username) + "'", null, "timestamp DESC");

		    if ((cur != null) && (cur.moveToFirst() == true))
		    {
		        byte[] data;
		        ByteArrayInputStream bais;
		        ObjectInputStream ois;
		        WWCommand command;
		        ListEntry entry;
		        Object obj;
		        ItemEntry item;
		        int wsid;
		        int points;
		        String date;
		        String prevdate = "";

		        items = new ArrayList<Object>();
		        points = 0;

		        List<Object> miniItems = new ArrayList<Object>();

		        // load and get each item
		        do
		        {
		            // Each blob holds an int web service id followed by one serialized item
		            // object, and it is read back in that same order.
		            data = cur.getBlob(cur.getColumnIndex("item"));

		            bais = new ByteArrayInputStream(data);
		            ois = new ObjectInputStream(bais);

		            wsid = ois.readInt();
		            obj = ois.readObject();

		            entry = new ListEntry();

		            command = new WWCommand(wsid, new WWCommandResult(), null);
		            item = null;

		            if (obj instanceof MealItemEntry)
		                item = ((MealItemEntry) obj);
		            else if (obj instanceof RecipeItemEntry)
		                item = ((RecipeItemEntry) obj);
		            else if (obj instanceof FoodItemEntry)
		                item = ((FoodItemEntry) obj);
		            else if(obj instanceof ActivityItemEntry)
		                item = ((ActivityItemEntry) obj);

		            // Objects of other types are logged and skipped. continue in a do-while jumps
		            // to the moveToNext condition, so the next row is still read.
		            if (item == null)
		            {
		                Log.e(COMPONENT, "loadUntrackedItems building list; item is odd instance " + obj.toString());
		                continue;
		            }

		            command.setParams(item);
		            entry.command = command;
		            entry.dbId = cur.getInt(cur.getColumnIndex("id"));

		            date = item.Date;

		            if (date == null)
		                date = WWWebServices.getTodayTrackerDay().getDate(); // untracked item 
		                // dates come from
		                // find/recents/etc and
		                // are always assumed
		                // to be gotten from
		                // today's
		                // daystate

		            if (prevdate.length() == 0)
		            {
		                // The first row starts the first date group and its points start the
		                // subtotal.
		                miniItems.add(entry);

		                try
		                {
		                    // Activities never add points. Filling items add nothing for food
		                    // system 16 users. An unparseable Points is reset to "0" on the item,
		                    // so its row also shows 0.
		                    if (!(item instanceof ActivityItemEntry)) {
		                        if (WWApplication.getMemberUser() != null && WWApplication.getMemberUser().getFoodSystem() == 16 && item.IsFilling.equalsIgnoreCase("true")) {
		                            // skip simply filling items
		                        } else {
		                            points += Integer.parseInt(item.Points);
		                        }
		                    }
		                }
		                catch (NumberFormatException e)
		                {
		                    Log.e(COMPONENT, "loadUntrackedItems1: point value invalid " + item.toString());
		                    item.Points = "0";
		                }

		                prevdate = date;
		            }
		            else if (date.equals(prevdate))
		            {
		                // A row with the same date as the previous one joins the current group and
		                // adds to its subtotal under the same rules.
		                miniItems.add(entry);

		                try
		                {
		                    if (!(item instanceof ActivityItemEntry)) {
		                        if (WWApplication.getMemberUser() != null && WWApplication.getMemberUser().getFoodSystem() == 16 && item.IsFilling.equalsIgnoreCase("true")) {
		                            // skip simply filling items
		                        } else {
		                            points += Integer.parseInt(item.Points);
		                        }
		                    }
		                }
		                catch (NumberFormatException e)
		                {
		                    Log.e(COMPONENT, "loadUntrackedItems3: point value invalid " + item.toString());
		                    item.Points = "0";
		                }
		            }
		            else
		            {
			            	// entry for date
		                String[] str = { headerDate(prevdate), String.valueOf(points) };
		                // A date change flushes the finished group as a header followed by its
		                // entries, then starts a new group with this row. For example, A(3) and
		                // B(2) on one date, then C(4) on the next, give [header "5", A, B, header
		                // "4", C].
		                items.add(str);

		                for (Object o : miniItems)
		                {
		                    items.add(o);
		                }

		                points = 0;
		                miniItems.clear();

		                try
		                {
		                    if (!(item instanceof ActivityItemEntry)) {
		                        if (WWApplication.getMemberUser() != null && WWApplication.getMemberUser().getFoodSystem() == 16 && item.IsFilling.equalsIgnoreCase("true")) {
		                            // skip simply filling items
		                        } else {
		                            points += Integer.parseInt(item.Points);
		                        }
		                    }
		                }
		                catch (NumberFormatException e)
		                {
		                    Log.e(COMPONENT, "loadUntrackedItems2: point value invalid " + item.toString());
		                    item.Points = "0";
		                }

		                miniItems.add(entry);

		                prevdate = date;
		            }
		        }
		        while (cur.moveToNext() == true);

		        // The last group is never flushed inside the loop, so it is added here. If every
		        // row was skipped, prevdate is "", and headerDate returns "" from its catch.
		        String[] str = { headerDate(prevdate), String.valueOf(points) };
		        items.add(str);

		        for (Object o : miniItems)
		            items.add(o);
		    }
		    else
		    {
		        // No rows sets items to null, and updateLayout then shows the empty layout. An
		        // exception instead leaves items as far as it was built.
		        items = null;
		    }
		}
		catch (Exception ex)
		{
		    Log.e(COMPONENT, "finding untracked", ex);
		}
		finally
		{
		    if (cur != null)
		        cur.close();
		}

		updateLayout();
	} // end loadUntrackedItems

	/**
	 * Expects "yyyy-MM-dd": characters 0-3 are the year, 5-6 the month and 8-9 the day. It returns
	 * the day name from Globals.DAYS_OF_WEEK plus "MM/dd", and returns the input unchanged if
	 * anything fails.
	 */
	private String headerDate(String date)
	{
		String s = null;

		try
		{
			Calendar cal = Calendar.getInstance();

			cal.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
			// Calendar months start at 0, hence the -1.
			cal.set(Calendar.MONTH, (Integer.parseInt(date.substring(5, 7)) - 1));
			cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(8, 10)));
			// cal.get's sunday is 1 whereas our DoW is sunday 0
			s = Globals.DAYS_OF_WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1] + " " + date.substring(5, 7) + "/" + date.substring(8, 10);
		}
		catch (Exception ex)
		{
			Log.e(COMPONENT, "headerDate", ex);
			s = date;
		}

		return s;
	}

	// ----------------------------------------------------------------------------
	// updateLayout
	// ----------------------------------------------------------------------------
	private void updateLayout()
	{
		// An empty or null list shows the no-items layout and hides both menu groups until items
		// exist.
		if ((items == null) || (items.size() == 0))
		{
			noItemsLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.INVISIBLE);

			// hide menu groups
			if (menu != null)
			{
				menu.setGroupVisible(R.id.trackAllItemsGroup, false);
				menu.setGroupVisible(R.id.EditItemsGroup, false);
			}
		}
		else
		{
			// Items are present, so a VIEW adapter is set and both menu groups are shown again.
			itemList.setAdapter(new ItemListAdapter(this, R.layout.untrackeditems_item, items));

			// make certain menu visible when there're untracked items
			noItemsLayout.setVisibility(View.INVISIBLE);
			mainLayout.setVisibility(View.VISIBLE);

			if (menu != null)
			{
				menu.setGroupVisible(R.id.trackAllItemsGroup, true);
				menu.setGroupVisible(R.id.EditItemsGroup, true);
			}
		}

		// Every refresh recounts the table and republishes the badge, then tells the navigator
		// adapter to redraw.
		UpdatePrefsIfNeeded(getApplicationContext(), WWApplication.getDatabase());
		navAdapter.notifyDataSetChanged();
	}

	// ----------------------------------------------------------------------------
	// trackItems
	//
	// track one at a time
	// ----------------------------------------------------------------------------
	private boolean trackItems(List<Object> cmds, boolean updateTracker)
	{
		// This local builder hides the builder field, which stays reserved for TaskHandler's error
		// alert.
		AlertDialog.Builder builder;
		boolean result = true;

		// Without connectivity an alert is shown and nothing is posted, yet the method still
		// returns true.
		if (WWApplication.getInstanceWS().checkStatus(getApplicationContext()) == false)
		{
			builder = new AlertDialog.Builder(this);
			builder.setMessage(getApplicationContext().getString(R.string.noInternet)).setPositiveButton("OK", null);
			builder.show();

			return true;
		}

		try
		{
			// get ListEntry objects
			List<Object> loc = new ArrayList<Object>();

			// Header arrays are dropped, so TaskHandler's list holds only ListEntry objects. An
			// empty result makes loc.get(0) throw, and the method returns false.
			for (Object o : cmds)
			{
				if (o instanceof String[])
					continue;

				loc.add(o);
			}

			// build task handler
			taskHandler = new TaskHandler(updateTracker, getApplicationContext(), loc);

			current = 0;

			ListEntry entry = (ListEntry) loc.get(current);
			WWCommand command = entry.command;

			String message = getApplicationContext().getString(R.string.untrackedAddingItem);
			ItemEntry item = (ItemEntry) command.getParams();
			message = message.replace("__ITEM__", item.Name);
			message = message + " " + reverseDate(item.Date);
			item.Referrer = COMPONENT;

			command.setHandler(taskHandler);
			Log.d(COMPONENT, "Posting up initial task: " + item.toString());
			// Posts the first command with taskHandler attached. Each later step is posted by
			// TaskHandler itself.
			currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(null, command, getApplicationContext()));
			// The progress dialog stays up until the handler chain cancels it.
			lastDialog = ProgressDialog.show(this, "", message, true);
		}
		catch (Exception ex)
		{
			Log.e(COMPONENT, "trackItems", ex);
			result = false;
		}

		return result;
	} // end trackItems

	/**
	 * Drops the first five characters ("yyyy-") and turns dashes into slashes, so "yyyy-MM-dd"
	 * becomes "MM/dd". A null date falls back to today's tracker day.
	 */
	private String reverseDate(String instr)
	{
		if (instr == null)
			instr = WWWebServices.getTodayTrackerDay().getDate();
		return instr.substring(5).replace("-", "/");
	}

	// ----------------------------------------------------------------------------
	// onCreateOptionsMenu
	// ----------------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu imenu)
	{
		getMenuInflater().inflate(R.menu.menuuntrackeditems, imenu);
		// The menu is kept so changeMode and updateLayout can toggle its groups later.
		menu = imenu;

		// The menu can be created after the list has loaded, so the groups are hidden here as well
		// when there are no items.
		if ((items == null) || (items.size() == 0))
		{
			menu.setGroupVisible(R.id.trackAllItemsGroup, false);
			menu.setGroupVisible(R.id.EditItemsGroup, false);
		}

		return true;
	}

	// ----------------------------------------------------------------------------
	// onOptionsItemSelected
	// ----------------------------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;

		switch (item.getItemId())
		{
		case R.id.trackAllItems:
			// The action is posted to the layout's queue a few milliseconds later, so it runs
			// after menu handling returns. Track-all passes the full list and lets trackItems drop
			// the headers.
			layoutview.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					trackItems(items, true);
				}
			}, 10);
			break;

		case R.id.editItems:
			layoutview.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					changeMode(DisplayMode.EDIT);
				}
			}, 30);
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	// ----------------------------------------------------------------------------
	// onDestroy
	// ----------------------------------------------------------------------------
	public void onDestroy()
	{
		// mode is static, so it is cleared here; otherwise the next instance would keep it and
		// ignore its intent extra.
		mode = null;
		super.onDestroy();
	}

	// ----------------------------------------------------------------------------
	// onActivityResult
	//
	// (see onResume) re-stack, mostly not for "do"
	// ----------------------------------------------------------------------------
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Clearing StackedViewer when the find screen returns makes onResume reload the list
		// instead of relaunching find.
		if (requestCode == REQUEST_ID)
			StackedViewer = "";
	}

	// ----------------------------------------------------------------------------
	// dispatchKeyEvent
	//
	// respond to back key when slider up
	// ----------------------------------------------------------------------------
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// allowMenuKey comes from CPSActivity; when it returns true the event is consumed here.
		boolean result = allowMenuKey(event);

		if (result == true)
			return true;

		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (event.getKeyCode())
			{
			case KeyEvent.KEYCODE_BACK:
				if (event.isCanceled() == false)
				{
					// Back steps out one level at a time: it closes the drawer, then goes
					// EDIT_DELETE to EDIT and EDIT to VIEW, and finishes from VIEW or a null mode.
					// Every uncancelled back key-down is consumed.
					if (navAdapter.IsDrawerOpen())
						navAdapter.closeDrawer();
					else
					{
						if (mode == null)
							finish();
						else
						{
							switch (mode)
							{
							case EDIT_DELETE:
								changeMode(DisplayMode.EDIT);
								break;
							case EDIT:
								changeMode(DisplayMode.VIEW);
								break;
							default:
								finish();
							}
						}
					}
				}
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	// ----------------------------------------------------------------------------
	// onResume
	//
	// re-open the stacked viewer if one is pending, otherwise reload the list
	// ----------------------------------------------------------------------------
	@Override
	public void onResume()
	{
		super.onResume();

		// A pending stacked viewer is brought back to the front instead of reloading the list.
		if (!StackedViewer.equals(""))
		{
			try
			{
				Intent intent;
				intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("mode", mode);
				startActivityForResult(intent, REQUEST_ID);
			}
			catch (ClassNotFoundException e)
			{
				Log.e(COMPONENT, "onResume", e);
			}
		}
		else
			loadUntrackedItems();

		// The first resume only clears initialResume. Later resumes call fastAppSwitching unless
		// the activity is finishing or UserType is "Finish".
		if (!initialResume && !this.isFinishing() && !Globals.UserType.equals("Finish"))
		{
			super.fastAppSwitching();
		}
		else
		{
			initialResume = false;
		}
	}

	// ----------------------------------------------------------------------------
	// deletePrompt
	// ----------------------------------------------------------------------------
	private void deletePrompt(ListEntry entry)
	{
		// deleteEntry is static, and dlgClickListener reads it when the user answers the dialog.
		deleteEntry = entry;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(getApplicationContext().getString(R.string.areYouSureDelete)).setPositiveButton(getApplicationContext().getString(R.string.delete), dlgClickListener)
				.setNegativeButton(getApplicationContext().getString(R.string.cancel), dlgClickListener);

		builder.show();
	}

	// ----------------------------------------------------------------------------
	// delete
	// ----------------------------------------------------------------------------
	private boolean delete(ListEntry entry)
	{
		boolean status = false;

		if (entry != null)
		{
			try
			{
				// Deletes the row by id, and loadUntrackedItems then rebuilds items from the
				// table. Any exception makes the method return false, so the mode stays as it was.
				getContentResolver().delete(ThreadSafeDbProvider.CONTENT_URI_UNTRACKED_TABLE, "id=" + entry.dbId, null);
				items.remove(entry);
				loadUntrackedItems();

				status = true;
			}
			catch (Exception ex)
			{
				Log.e(COMPONENT, "delete", ex);
			}
		}

		return status;
	}

	// globals
	private static final int REQUEST_ID = 6061;
	/**
	 * The icons are static and survive across instances, which is why onCreate decodes them only
	 * when they are null.
	 */
	private static Bitmap favoriteIcon = null;
	private static Bitmap deleteIconOn;
	private static Bitmap deleteIconOff;
	private static Bitmap deleteBtn;

	// globals - stacked viewer
	private String StackedViewer = "";
	/**
	 * True until the first onResume, which must not trigger fastAppSwitching.
	 */
	private boolean initialResume = true;

	// locals
	private Menu menu;
	private AlertDialog.Builder builder;
	private List<Object> items; // list of ListEntry objects or String[] for list
	// header info
	private RelativeLayout noItemsLayout;
	private RelativeLayout mainLayout;
	private ListView itemList;
	private Button btnTrackMoreItems;
	/**
	 * Volatile because the activity and the handler chain both set, use and clear it.
	 */
	private volatile ProgressDialog lastDialog;

	private static ListEntry deleteEntry;
	private DialogInterface.OnClickListener dlgClickListener;
	/**
	 * Static, so it outlives an instance until onDestroy clears it; getView, changeMode and back
	 * handling all read it.
	 */
	private static DisplayMode mode;
	/**
	 * The row whose delete button is shown in EDIT_DELETE mode; null means none.
	 */
	private static ListEntry hotEntry;

	/**
	 * Id of the only request whose reply the handlers act on.
	 */
	private int currentTaskId;
	/**
	 * Index into TaskHandler's cmds list of the entry whose reply is awaited.
	 */
	private int current;

	// escape a value for use inside a quoted SQL literal
	private static String sqlLiteral(String value)
	{
		// String.valueOf turns null into the text "null", and each single quote is doubled, so a'b
		// becomes a''b.
		return String.valueOf(value).replace("'", "''");
	}
	
	public static int getUntrackedCount(DatabaseHelper db)
	{
		return getUntrackedCount(db, Globals.Username);
	}
	
	/**
	 * Counts the user's rows with a raw query. Failure or an empty cursor returns 0.
	 */
	public static int getUntrackedCount(DatabaseHelper db, String user)
	{
		Cursor cur = null;
		int size = 0;

		try
		{
			cur = db.cursorRawQuery("select count(*) from untracked where username='" + sqlLiteral(user) + "'");
			if (cur.moveToFirst())
				size = cur.getInt(0);
		}
		catch (Exception ex)
		{
			Log.e("WWUntrackedItems", "untracked badge query", ex);
		}
		finally
		{
			if (cur != null)
				cur.close();
		}
		
		return (size);
	}

	/**
	 * Writes the count under "untracked" and a per-user badge string into the same preferences
	 * file, then refreshes the app widget. Three rows give "red,3", and zero gives "". Errors are
	 * only logged.
	 */
	public static void UpdatePrefsIfNeeded(Context context, DatabaseHelper db)
	{
		try
		{
			int size = getUntrackedCount(db);
	
			// store untracked count for the menu badge
			SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".viewcontrollers.WWUntrackedItems", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsed2 = prefs.edit();
			prefsed2.putInt("untracked", size);
			prefsed2.commit();
			
			// badge preference
			prefsed2 = context.getSharedPreferences(context.getPackageName() + ".viewcontrollers.WWUntrackedItems", Context.MODE_PRIVATE).edit();
			prefsed2.putString("badge_preference_" + Globals.Username, (size > 0) ? "red," + size : "");
			prefsed2.commit();
			
			Utils.updateAppWidget(context);
	
			Log.d("WWUntrackedItems", "setting size to " + size);
		}
		catch (Exception ex)
		{
			Log.e("WWUntrackedItems", "UpdatePrefsIfNeeded", ex);
		}
	}
} // end WWUntrackedItems
