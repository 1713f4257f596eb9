/*
 * Shows one exercise with an editable duration in minutes and a live points estimate, and adds it
 * to today's tracker; the same screen also replaces an existing tracker entry when opened in edit
 * mode. onCreate loads the exercise from intent extras in edit mode, or from a SQLTask and the
 * local exercise table otherwise, and fills the shared fields that setPoints, getEntryForWS and
 * addToTracker later read. Online, addToTracker builds a list of RefreshEntry jobs and doTasks
 * hands it to an OnlineTaskHandler with this activity as callback. Offline, each entry goes to
 * WWUntracked instead. handlerType records which operation is pending, so onSuccess and onError
 * know whether to finish the screen or to update favorite state.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.SQLTask;
import com.belvarex.library.SQLTaskChoice;
import com.belvarex.library.SQLTasks;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.ActivityItemEntry;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.OnlineTaskHandler;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.TaskHandlerCallbackInterface;
import com.belvarex.mobile.classes.WWActivityItem;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WWUntracked;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Add an activity to the tracker
 */
public class WWAddTrackerActivity extends CPSActivity implements TaskHandlerCallbackInterface {
    /**
     * On a message whose "command" int equals GetLightTrackerWeek (2), it sets result code 9999,
     * finishes and cancels the progress dialog; every other message goes only to the base Handler.
     */
    public class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int tasknum = msg.getData().getInt("command");
            if (tasknum == GetLightTrackerWeek) {
                setResult(9999);
                finish();
                lastDialog.cancel();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Tells onSuccess which request is in flight. It is set just before a request starts and reset
     * to NONE after each onSuccess or onError.
     */
    private enum HandlerType {
        NONE, ADDING, ADD_FAV, REMOVE_FAV
    };

    /**
     * Static, so the star bitmap is decoded in the first onCreate and then shared by every later
     * instance in the process.
     */
    protected static Bitmap favIcon;

    /**
     * Reused builder for the offline prompt that the add button shows.
     */
    AlertDialog.Builder builder;
    private OnlineTaskHandler ohandler;
    private WWCommandResult wrkCommandResult;
    private WWCommand wrkCommand;
    private ImageView addButton;
    private Vibrator viber;
    private Menu menu;

    /**
     * Root view that holds the inflated layout; setPoints and the favorite thread look up their
     * views through it.
     */
    RelativeLayout nlayoutview;
    SQLTask mSQLTask;
    SQLTaskChoice mSQLTaskChoice;
    /**
     * Key passed to SQLTasks.get in add mode. It is saved across recreation so the exercise can be
     * found again without the intent.
     */
    String selectedSQLTask;
    String activity_id;
    /**
     * Entry sent by addToTracker. Name is filled in onCreate and the remaining fields when the add
     * button is pressed.
     */
    ActivityItemEntry activityparams = new ActivityItemEntry();
    int intensity_level;
    String mTitle = "";
    String note = "";
    /**
     * Default minutes. It matches the 10.0F used for the first points value in add mode, and a
     * ".duration" or edit-mode extra replaces it.
     */
    String Duration = "10";
    boolean IsEditFood = false;
    WWActivityItem editActivityItem;
    ProgressDialog lastDialog;
    TaskHandler taskhandler;
    /**
     * Command numbers that TaskHandler compares against the "command" value of incoming messages.
     */
    int GetLightTrackerDay = 1;
    int GetLightTrackerWeek = 2;

    /**
     * Lets the first onResume after creation skip fastAppSwitching.
     */
    private boolean initialResume = true;
    /**
     * Id returned by the thread pool for the request doTasks submits, passed on to the handler.
     */
    private int currentTaskId;
    private HandlerType handlerType = HandlerType.NONE;
    EditText durationText;

    /**
     * Plays the coin-thinning animation and recomputes points only when it ends, so the number
     * changes while the coin is edge-on and then the coin-widening animation plays. Each call
     * starts a new animation on the same layout.
     */
    private void setPoints() {
        final RelativeLayout pointcoinlayout = (RelativeLayout)
                this.nlayoutview.findViewById(R.id.coinlayout);
        Animation coinflip = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.cointhin);
        coinflip.setAnimationListener(new Animation.AnimationListener() {

           public void onAnimationEnd(Animation _animation) {
               // The duration is read when the animation ends, not when setPoints is called, so
               // several quick edits all show the latest text. Empty text shows 0; otherwise "30"
               // gives ActivityPointsV2(member weight, 30.0f, intensity_level).
               String editingText = WWAddTrackerActivity.this.durationText.getText().toString() ;
               RelativeLayout pointcoinlayout = (RelativeLayout)
            	   WWAddTrackerActivity.this.nlayoutview.findViewById(R.id.coinlayout);
               TextView wrkPoints = (TextView)
                   WWAddTrackerActivity.this.nlayoutview.findViewById(R.id.chtshtpoints);
               if (editingText.equals("")) {
                   wrkPoints.setText("0");
               } else {
                   wrkPoints.setText(Utils.ActivityPointsV2(WWApplication.getMemberUser()
                           .getWeight(), Float.parseFloat(editingText),
                           WWAddTrackerActivity.this.intensity_level));
               }
                // start again the coin animation
                pointcoinlayout.startAnimation(AnimationUtils.loadAnimation(
                        WWAddTrackerActivity.this.getApplicationContext(), R.anim.coinfat));
            }
           @Override public void onAnimationRepeat( Animation animation ) { }
           @Override public void onAnimationStart( Animation animation ) { }
       });
        pointcoinlayout.startAnimation(coinflip);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the task key so a recreated activity does not depend on the original intent.
        savedInstanceState.putString("selectedSQLTask", selectedSQLTask);
        super.onSaveInstanceState(savedInstanceState);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate already reads this key from the bundle; this keeps the field set to the same
        // value after the restore step.
        selectedSQLTask = savedInstanceState.getString("selectedSQLTask");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state wins. The intent extra, keyed by package name plus ".sqltask", is used
        // only when nothing was saved.
        if (savedInstanceState != null)
            selectedSQLTask = savedInstanceState.getString("selectedSQLTask");
        if (selectedSQLTask == null) {
            final Intent intent = getIntent();
            selectedSQLTask = intent.getStringExtra(getApplicationContext().
                    getPackageName()+".sqltask");
        }
        // The database must be open before the exercise query and the favorite lookups below.
        if (!WWApplication.getDatabase().isOpened())
            WWApplication.getDatabase().openDataBase();
        viber = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        // Must run before setContentView, because window features can only be requested before
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nlayoutview = new RelativeLayout(getApplicationContext());
        LayoutInflater vi = (LayoutInflater)this.getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.addtrackeractivities, nlayoutview, true);
        this.setContentView(nlayoutview);
        taskhandler = new TaskHandler();
        // Single progress dialog reused by every online request; doTasks shows it and the
        // callbacks cancel it.
        lastDialog = new ProgressDialog(this);
        builder = new AlertDialog.Builder(this);
        TextView tv = (TextView)findViewById(R.id.trackerbtntext);
        if (tv != null)
            tv.setTypeface(WWApplication.getWWFont());
        final Intent intent = getIntent();
        activity_id=intent.getStringExtra(getApplicationContext().getPackageName()+
                ".activity_id");
        IsEditFood = intent.getBooleanExtra(getApplicationContext().
                getPackageName()+".editfood",false);
        if(intent.hasExtra(getApplicationContext().getPackageName()+".duration"))
            Duration = intent.getStringExtra(getApplicationContext().
                    getPackageName()+".duration");
        // Edit mode rebuilds the existing tracker entry from extras, including its original record
        // date, express flag, points and intensity, which addToTracker sends back as the entry to
        // replace.
        if (IsEditFood) {
            mTitle = intent.getStringExtra(getApplicationContext().
                    getPackageName()+".activity_name");
            editActivityItem = new WWActivityItem();
            editActivityItem.setId(activity_id);
            editActivityItem.setName(mTitle);
            editActivityItem.setDuration(intent.getStringExtra(getApplicationContext().
                    getPackageName() + ".activity_duration"));
            Duration = editActivityItem.getDuration();
            boolean favorite = intent.getBooleanExtra(getApplicationContext().
                    getPackageName()+".activity_favorite", false);
            if (favorite)
                editActivityItem.setFavorite(true);
             else
                editActivityItem.setFavorite(false);
            editActivityItem.setRecordDate(intent.getStringExtra(getApplicationContext().
                    getPackageName() + ".activity_date"));
            boolean isExpress= intent.getBooleanExtra(getApplicationContext().
                    getPackageName() + ".activity_express", false);
            if (isExpress)
                editActivityItem.setIsexpress(true);
             else
                editActivityItem.setIsexpress(false);
            editActivityItem.setPoints(intent.getStringExtra(getApplicationContext().
                    getPackageName() + ".activity_points"));
            editActivityItem.setIntensity(intent.getStringExtra(getApplicationContext().
                    getPackageName() + ".activity_intensity"));
        } else {
            // Add mode takes the exercise id from the task's "?001" parameter, so selectedSQLTask
            // must name a task registered in SQLTasks.
            mSQLTask = SQLTasks.get(selectedSQLTask);
            activity_id = mSQLTask.getParams("?001").getValue();
        }
        if (favIcon == null)
            favIcon = BitmapFactory.decodeResource(
                    this.getResources(), R.drawable.ww_fav_star);
        durationText = (EditText)this.findViewById(R.id.durationtext);
        // Stops the keyboard from switching to the full-screen extract editor, so the points
        // display stays visible.
        durationText.setImeOptions( EditorInfo.IME_FLAG_NO_EXTRACT_UI );
        // The text is set before the watcher is attached, so this first value does not run the
        // watcher; setPoints is called directly instead.
        durationText.setText(Duration);
        setPoints();
        durationText.addTextChangedListener(durationTextWatcher);
        // Returning true consumes the key so the field never receives it. Only key-down events are
        // filtered, and text that arrives without these key events, such as pasted text, is capped
        // only by durationTextWatcher.
        durationText.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event){
                boolean result;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            finish();
                            result = true;
                            break;
                        // Enter only closes the keyboard and is consumed, so it neither adds a
                        // character nor submits the entry.
                        case KeyEvent.KEYCODE_ENTER:
                            viber.vibrate(50);
                            InputMethodManager inputManager = (InputMethodManager)
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(
                                        v.getApplicationWindowToken(),
			                            InputMethodManager.HIDE_NOT_ALWAYS);
                            result = true;
                            break;
                        // Returns false so the deletion still reaches the field. setPoints reads
                        // the text only when its animation ends, after the character is gone.
                        case KeyEvent.KEYCODE_DEL:
                            setPoints();
                            viber.vibrate(50);
                            result = false;
                            break;
                        case KeyEvent.KEYCODE_0:
                        case KeyEvent.KEYCODE_1:
                        case KeyEvent.KEYCODE_2:
                        case KeyEvent.KEYCODE_3:
                        case KeyEvent.KEYCODE_4:
                        case KeyEvent.KEYCODE_5:
                        case KeyEvent.KEYCODE_6:
                        case KeyEvent.KEYCODE_7:
                        case KeyEvent.KEYCODE_8:
                        case KeyEvent.KEYCODE_9:
                            viber.vibrate(50);
                            // Only let a digit through while the value stays at most 480
                            EditText wrkText = (EditText)v;
                            // The length is the one before the new digit. With 0 or 1 digits any
                            // digit is allowed. With "48" only 0 is allowed, giving 480. Below 48,
                            // for example "47", any digit is allowed, giving up to 479. Above 48,
                            // for example "49", every digit is blocked, as it is at three digits.
                            switch (wrkText.getText().length()) {
                                case 0:
                                case 1:
                                    setPoints();
                                    result = false;
                                    break;
                                case 2:
                                    int tmpint =
                                            Integer.parseInt(wrkText.getText().toString());
                                    if (tmpint == 48)
                                        if (keyCode == KeyEvent.KEYCODE_0) {
                                            setPoints();
                                            result = false;
                                        } else
                                            result = true;
                                     else
                                        if (tmpint < 48) {
                                            setPoints();
                                            result = false;
                                        } else
                                            result = true;
                                    break;
                                default:
                                    result = true;
                                    break;

                            }
                            break;
                        // Keys not listed here are not consumed and reach the field as usual.
                        default:
                            result = false;
                            break;
                    }
                } else
                    result=false;
                return result;
            }
        });
        addButton = (ImageView)findViewById(R.id.trackerbutton);
        // The tag is read back in the click handler to pick which type's addToTracker to call.
        addButton.setTag(this);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A blank or whitespace-only duration makes the click do nothing.
                if (!WWAddTrackerActivity.this.
                        durationText.getText().toString().trim().equals("")) {
                    Object obj = v.getTag();
                    WWAddTrackerActivity parent = null;
                    // If the tag is a WWAddTrackerActivityAlias, that type's addToTracker is used;
                    // otherwise it is cast to this class.
                    WWAddTrackerActivityAlias alias = null;
                    if (obj instanceof WWAddTrackerActivityAlias)
                        alias = (WWAddTrackerActivityAlias)obj;
                    else
                        parent = (WWAddTrackerActivity)obj;
                    boolean online = WWApplication.getInstanceWS().checkStatus(v.getContext());
                    final WWAddTrackerActivity parentCopy = parent;
                    final WWAddTrackerActivityAlias aliasCopy = alias;
                    // Offline, the user is asked first. The negative button, labelled with the yes
                    // string, saves the entry offline, and the positive button, labelled no
                    // thanks, only closes the dialog.
                    if (!online) {
                        DialogInterface.OnClickListener dlgClickListener =
                                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        if (aliasCopy != null)
                                            aliasCopy.addToTracker(false, null);
                                         else
                                            parentCopy.addToTracker(false, null);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        WWAddTrackerActivity.this.builder.
                                setMessage(v.getContext().
                                        getString(R.string.noInternetTrackMsg)).
                                setPositiveButton(v.getContext().
                                        getString(R.string.nothanks),dlgClickListener).
                                setNegativeButton(v.getContext().
                                        getString(R.string.yes), dlgClickListener);
                        WWAddTrackerActivity.this.builder.show();
                    } else
                        if (parentCopy != null)
                            parentCopy.addToTracker(true, v);
                        else
                            aliasCopy.addToTracker(true, v);
                }
            }
        });
        TextView wrkTitle = (TextView)findViewById(R.id.activitytitle);
        // Rewrites today's tracker date from the yyyy-MM-dd form into a short weekday, month and
        // day title. This parse overload reports failure through the ParsePosition instead of
        // throwing ParseException.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
        Date date = formatter.parse(WWWebServices.getTodayTrackerDay().getDate(), pos);
        formatter = new SimpleDateFormat ("EEE MMM d");
        String titleDate = formatter.format(date);
        wrkTitle.setText(titleDate);
        // Edit mode shows the stored points first. The setText at 374 then runs the watcher, now
        // attached, and the computed value replaces them when the coin animation ends.
        if (IsEditFood) {
            TextView activityText = (TextView)findViewById(R.id.activitytext);
            activityText.setText(editActivityItem.getName());
            intensity_level = Integer.parseInt(editActivityItem.getIntensity());
            TextView pointsText = (TextView)findViewById(R.id.chtshtpoints);
            pointsText.setText(editActivityItem.getPoints());
            activityparams.Name = editActivityItem.getName();
            durationText.setText(editActivityItem.getDuration());
        } else {
            // Looks up the non-obsolete exercise by id. Because the id goes through
            // Integer.parseInt, only a numeric id is placed in the SQL. Column 1 is the title and
            // column 2 the intensity id.
            String sqlStr="select T1.exer_id as _id,T1.exer_name as Title,T1.intensity_id "+
                          "from exercise T1 where T1.obsolete_flag<>'Y' and T1.exer_id="+
                          Integer.parseInt(activity_id)+" order by Title";
            ResultCursor = WWApplication.getDatabase().cursorRawQuery(sqlStr);
            // The code reads the first row directly, so it relies on the exercise existing in the
            // local table.
            ResultCursor.moveToFirst();
            TextView activityText = (TextView)findViewById(R.id.activitytext);
            activityText.setText(ResultCursor.getString(1));
            intensity_level = Integer.parseInt(ResultCursor.getString(2));
            TextView pointsText = (TextView)findViewById(R.id.chtshtpoints);
            // The first estimate uses 10 minutes, the same value as the default Duration.
            pointsText.setText(Utils.ActivityPointsV2(WWApplication.getMemberUser().getWeight(),
                    10.0F,intensity_level));
            activityparams.Name = ResultCursor.getString(1) ;
            mTitle = activityparams.Name;
            ResultCursor.close();
        }
        // Draws or clears the star to match the current favorite state of activity_id.
        showOrHideFavoriteIcon();
    }

    private void showOrHideFavoriteIcon() {
        // Ensure only visible if a favorite activity.
        final ImageView fav = (ImageView)findViewById(R.id.favIcon);
        // The star is shown with the shared favIcon bitmap or cleared with a null bitmap;
        // onSuccess calls this again after a favorite change.
        if (fav != null) {
            if (WWFavorites.isFavoriteActivity(Integer.parseInt(activity_id)))
                fav.setImageBitmap(favIcon);
             else
                fav.setImageBitmap(null);
        }
    }

    /**
     * Used only while onCreate reads the exercise row, and closed there once the title and
     * intensity have been read.
     */
    Cursor ResultCursor;
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        boolean result;
        // Visitors and express entries in edit mode get only the base menu, with no favorite
        // actions.
        if (Globals.UserType.equals("Visitor") ||
                ((editActivityItem != null) && editActivityItem.isIsexpress())) {
            result = super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.menuaddtrackerremove, menu);
            // Only one of the two groups is visible, chosen from the current favorite state.
            if (WWFavorites.isFavoriteActivity(Integer.parseInt(activity_id))) {
                menu.setGroupVisible(R.id.makeFavoriteGroup, false);
                menu.setGroupVisible(R.id.removeFavoriteGroup, true);
            }
             else {
                menu.setGroupVisible(R.id.makeFavoriteGroup, true);
                menu.setGroupVisible(R.id.removeFavoriteGroup, false);
            }
            // Kept so onSuccess can swap the two favorite groups after a request succeeds without
            // rebuilding the menu.
            this.menu = menu;
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;
        // Without a connection, a no-internet alert is shown and the item counts as handled, so
        // the favorite state is not touched.
        if (!WWApplication.getInstanceWS().checkStatus(this)) {
            AlertDialog dlg = Globals.alertDialog(this, "", getBaseContext().
                    getString(R.string.noInternet));
            dlg.show();
            result = true;
        } else {
	        int id = Integer.parseInt(activity_id);
	        switch (item.getItemId()) {
                case R.id.addToFavorites:
                    // The request is made only if the state would actually change. handlerType is
                    // set before the handler starts so onSuccess takes the ADD_FAV branch.
                    if (!WWFavorites.isFavoriteActivity(id)) {
                        handlerType = HandlerType.ADD_FAV;
                        ActivityItemEntry params = getEntryForWS(Globals.DirtyState.ADD);
                        // getLocalClassName gives the class name relative to the package. A name
                        // containing "Alias" at a position after the start picks the
                        // tracker-details referrer; otherwise the browse referrer is used. The
                        // same test recurs below.
                        if (this.getLocalClassName().indexOf("Alias") > 0)
                            params.Referrer = "PMTrackerFoodDetailsController";
                         else
                            params.Referrer = "PMBrowseItemController";
                        List<RefreshEntry> todo =  new ArrayList<RefreshEntry>();
                        // Adding and removing both send command 44; only the Dirty value from
                        // getEntryForWS, ADD or DELETE, differs.
                        todo.add(new RefreshEntry(44,
                                params, WWAddTrackerActivity.this.getString(R.string.making) +
                                        " \"" + mTitle + "\" " +
                                        WWAddTrackerActivity.this.getString(R.string.afavorite),
                                true));
                        // Unlike doTasks, the single entry is given straight to
                        // OnlineTaskHandler.start, with no WebServiceRequest submitted here.
                        ohandler = new OnlineTaskHandler(getApplicationContext(),
                                todo, 0, lastDialog, this);
                        ohandler.start();
                    }
                    result = true;
                    break;
			    case R.id.removeFromFavorites:
                    if (WWFavorites.isFavoriteActivity(id)) {
                        handlerType = HandlerType.REMOVE_FAV;
                        ActivityItemEntry params = getEntryForWS(Globals.DirtyState.DELETE);
                        if (this.getLocalClassName().indexOf("Alias") > 0)
                            params.Referrer = "PMTrackerFoodDetailsController";
                         else
                            params.Referrer = "PMBrowseItemController";
                        List<RefreshEntry> todo =  new ArrayList<RefreshEntry>();
                        todo.add(new RefreshEntry(44,
                                 params, WWAddTrackerActivity.this.getString(R.string.removing) +
                                         " \"" + mTitle + "\" " +
                                         WWAddTrackerActivity.this.
                                        getString(R.string.fromFavorites), true));
                        ohandler = new OnlineTaskHandler(
                                getApplicationContext(), todo, 0, lastDialog, this);
                        ohandler.start();
                    }
                    result = true;
                    break;
                default:
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return result;
    }

    /**
     * Builds the entry for a favorite request. In edit mode the name and duration come from the
     * stored item, and a duration that already contains a colon is kept as is. In add mode they
     * come from the screen, with the minutes converted by Utils.convertDurationToTimeString.
     */
    private ActivityItemEntry getEntryForWS(Globals.DirtyState state) {
        ActivityItemEntry params = new ActivityItemEntry();
        params.Id=activity_id;
        if (IsEditFood) {
            String duration = editActivityItem.getDuration();
            if (duration.indexOf(":")!=-1)
                params.Duration = duration;
             else
                params.Duration = Utils.convertDurationToTimeString(duration);
            params.Name = editActivityItem.getName();
        } else {
	        String durationString = durationText.getText().toString();
	        params.Duration = Utils.convertDurationToTimeString(durationString);
	        TextView wrkText = (TextView)findViewById(R.id.activitytext);
	        params.Name = wrkText.getText().toString();
        }
        // Dirty carries the string form of the requested state.
        params.Dirty = ""+state;
        return params;
    }

    /**
     * Queues or stores the entry for today's tracker. Edit mode first adds a command 22 entry with
     * Dirty "3", built from the original item and its original date, and then the new entry with
     * Dirty "1". Online, edit mode sends 22, 22, 14, 15 in that order and add mode sends 22, 14,
     * 15.
     */
    protected void addToTracker(boolean online, final View v) {
        handlerType = HandlerType.ADDING;
        String dlgMessage = null;
        List<RefreshEntry> todo = null;
        // The list and message are created only online. The offline path never reads them, which
        // is why v may be null there.
        if (online) {
            todo =  new ArrayList<RefreshEntry>();
            dlgMessage = v.getContext().getString(R.string.addingActivity);
        }
        if (IsEditFood) {
            ActivityItemEntry mparams = new ActivityItemEntry();
            WWCommandResult wrkCommandResult = new WWCommandResult();
            wrkCommandResult.setDone(false);
            WWCommand wrkCommand =
                    new WWCommand(22,wrkCommandResult);
            mparams.Date = editActivityItem.getRecordDate();
            mparams.Id = editActivityItem.getId();
            mparams.Duration = editActivityItem.getDuration();
            mparams.Name = editActivityItem.getName();
            mparams.IsExpress = "false";
            if (editActivityItem.isIsexpress())
                mparams.IsExpress = "true";
            mparams.Dirty = "3";
            if (this.getLocalClassName().indexOf("Alias") > 0)
                mparams.Referrer = "PMTrackerFoodDetailsController";
             else
                mparams.Referrer = "PMBrowseItemController";
            // Edit mode, offline: the original entry is stored by WWUntracked.addOffline as a
            // separate untracked record before the new one.
            wrkCommand.setParams(mparams);
            if (!online)
                WWUntracked.addOffline(getApplicationContext(), WWUntracked.UntrackedType.ACTIVITY,
                        22, mparams);
             else
                todo.add(new RefreshEntry(22,
                        mparams, dlgMessage, true));
        }
        wrkCommandResult = new WWCommandResult();// Used to return status
        wrkCommandResult.setDone(false);
        wrkCommand = new WWCommand(22, wrkCommandResult);
        // The new entry always uses today's tracker date, not the original record date, and the
        // field minutes converted to a time string.
        activityparams.Duration =
                Utils.convertDurationToTimeString(durationText.getText().toString());
        activityparams.Date = WWWebServices.getTodayTrackerDay().getDate();
        activityparams.Id = activity_id;
        activityparams.Intensity = ""+intensity_level;
        activityparams.Dirty = "1";
        TextView wrkText = (TextView)findViewById(R.id.chtshtpoints);
        // Points are whatever the points label shows when the button is pressed.
        activityparams.Points = (String)wrkText.getText();
        if (this.getLocalClassName().indexOf("Alias") > 0)
            activityparams.Referrer = "PMTrackerFoodDetailsController";
          else
            activityparams.Referrer = "PMBrowseItemController";
        wrkCommand.setParams(activityparams);
        if (!online)
            WWUntracked.addOffline(getApplicationContext(), WWUntracked.UntrackedType.ACTIVITY,
                    22, activityparams);
         else
            todo.add(new RefreshEntry(22, activityparams,
                    dlgMessage, true));
        // The two trailing entries carry only today's date and the referrer, and both use the same
        // progress message as the add.
        if (online) {
            // Queue refreshes of today's tracker data
            DateEntry paramsd = new DateEntry();
            paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
            String tstr = this.getLocalClassName();
            if (tstr.indexOf("Alias") > 0)
                paramsd.Referrer = "PMTrackerFoodDetailsController";
              else
                paramsd.Referrer = "PMBrowseItemController";
            todo.add(new RefreshEntry(14, paramsd,
                    dlgMessage, true));
            paramsd = new DateEntry();
            paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
            if (tstr.indexOf("Alias") > 0)
                paramsd.Referrer = "PMTrackerFoodDetailsController";
             else
                paramsd.Referrer = "PMBrowseItemController";
            todo.add(new RefreshEntry(15, paramsd,
                    dlgMessage, true));
            doTasks(todo);
        } else {
            // Offline the screen closes right away with result code 6060; no progress dialog or
            // callback is involved.
            setResult(6060);
            finish();
        }
    }

    /**
     * The list must not be empty. Only the first entry is submitted to the thread pool as a
     * WebServiceRequest; the whole list, starting at index 0, goes to the OnlineTaskHandler that
     * is attached to that command.
     */
    private void doTasks(final List<RefreshEntry> cmds) {
        RefreshEntry first = cmds.get(0);
        WWCommandResult wrkCommandResult = new WWCommandResult();
        wrkCommandResult.setDone(false);
        WWCommand wrkCommand =
                new WWCommand(first.id,wrkCommandResult);
        ohandler = new OnlineTaskHandler(getApplicationContext(),cmds,0,lastDialog,this);
        wrkCommand.setHandler(ohandler);
        wrkCommand.setParams(first.entry);
        currentTaskId = WWThreadPoolExecutor.getInstance().
                execute(new WebServiceRequest(first.dialogMessage,
                        wrkCommand, getApplicationContext()));
        // The handler needs the pool's task id of the request just submitted.
        ohandler.setCurrentTaskId(currentTaskId);
        lastDialog.setMessage(first.dialogMessage);
        // The progress dialog stays up until onSuccess or onError cancels it, or until Back
        // dismisses it.
        lastDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume, a finishing activity and the "Finish" user type all skip
        // fastAppSwitching. initialResume becomes false in every one of these cases.
        if ((initialResume) || (isFinishing()) || (Globals.UserType.equals("Finish")))
            initialResume = false;
         else
            super.fastAppSwitching();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // allowMenuKey decides first; when it returns true the event is consumed and nothing below
        // runs.
        boolean consume = allowMenuKey(event), result;
        if (consume)
            result = true;
         else {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        // An uncancelled Back press closes the navigation drawer if it is open,
                        // otherwise dismisses a visible progress dialog, and only then finishes. A
                        // cancelled Back press falls through to the default dispatch.
                        if (!event.isCanceled()) {
                            if ((navAdapter!=null) && navAdapter.IsDrawerOpen())
                                navAdapter.closeDrawer();
                             else
                                if (lastDialog.isShowing())
                                    lastDialog.dismiss();
                                 else
                                    finish();
                            return true;
                        }
                        break;
                }
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Enables the add button only while the field has text and keeps points in step with every
     * edit.
     */
    private TextWatcher durationTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length()==0)
                addButton.setEnabled(false);
             else
                addButton.setEnabled(true);
            // Keep at most three digits and cap the value at 480
            if (s.length()>=3) {
                s.delete(3, s.length());
                if (Integer.parseInt(s.toString()) > 480) {
                    s.clear();
                    s.insert(0,"480");
                }
                setPoints();
            } else
                setPoints();
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    };

    @Override
    public void onError() {
        AlertDialog dlg = Globals.serverUnavailableDialog(lastDialog.getContext());
        lastDialog.cancel();
        dlg.show();
        handlerType = HandlerType.NONE;
    }

    @Override
    public void onSuccess() {
        // A successful add closes the screen with result code 9999.
        if (handlerType == HandlerType.ADDING) {
            setResult(9999);
            lastDialog.cancel();
            finish();
        } else if (handlerType == HandlerType.ADD_FAV) {
            // The favorite flag is recorded in WWFavorites right away. The database row is written
            // on a background thread, which also cancels the progress dialog when it is done.
            WWFavorites.addFavoriteActivity(Integer.parseInt(activity_id));
            // -- Update database properly with favorite information --
            // When not editing, the activity item is built from the screen
            //     before it is stored as a favorite.
            new Thread(new Runnable() {
                 @Override public void run() {
                      WWActivityItem activityItem = WWAddTrackerActivity.this.editActivityItem;
                      String xml = "";
                      // In add mode there is no stored item, so one is built from the screen: the
                      // id, title, shown points, intensity and converted duration.
                      if (activityItem == null) {
                          activityItem = new WWActivityItem(); // Create from known information
                          activityItem.setId(WWAddTrackerActivity.this.activity_id);
                          activityItem.setName(WWAddTrackerActivity.this.mTitle);
                          TextView wrkPoints = (TextView)WWAddTrackerActivity.this.nlayoutview.
                                  findViewById(R.id.chtshtpoints);
                          activityItem.setPoints(wrkPoints.getText().toString());
                          activityItem.setIntensity(String.
                                  valueOf(WWAddTrackerActivity.this.intensity_level));
                          activityItem.setDuration(Utils.convertDurationToTimeString(
                                  WWAddTrackerActivity.this.durationText.getText().toString()));
                      }
                      // A duration without a colon is still in minutes and is converted before the
                      // item is stored; for an edited item it comes from the intent extra.
                      if (activityItem.getDuration().indexOf(":") == -1)
                          activityItem.setDuration(
                                  Utils.convertDurationToTimeString(activityItem.getDuration()));
                      if (activityItem != null)
                          try {
                              WWFavorites.insertActivityItem(
                                      WWAddTrackerActivity.this.getApplicationContext(),
                                      WWApplication.getDatabase(),
                                      "", activityItem, xml, true);
                        } catch( final Exception ex ) {
                            // A failed insert is only logged; the favorite flag set above stays in
                            // place.
                            Log.e(WWAddTrackerActivity.this.getLocalClassName(),
                                  "WWAddTrackerActivity, adding new fav", ex); }
                      WWAddTrackerActivity.this.lastDialog.cancel();
                 }
            }).start();
            // The menu groups and the star are updated at once on this thread, without waiting for
            // the database insert.
            menu.setGroupVisible(R.id.makeFavoriteGroup, false);
            menu.setGroupVisible(R.id.removeFavoriteGroup, true);
            showOrHideFavoriteIcon();
        } else if (handlerType == HandlerType.REMOVE_FAV) {
            // Removal clears both the favorite flag and the stored item before the menu and star
            // switch back.
            int id = Integer.parseInt(activity_id);
            WWFavorites.removeFavoriteActivity(id);
            WWFavorites.removeActivityItem(
                    this.getApplicationContext(), id, true,false);
            menu.setGroupVisible(R.id.makeFavoriteGroup, true);
            menu.setGroupVisible(R.id.removeFavoriteGroup, false);
            showOrHideFavoriteIcon();
            lastDialog.cancel();
        }
        // Reset for every branch, including after the favorite thread has started; that thread
        // does not read handlerType.
        handlerType = HandlerType.NONE;
    }
}
