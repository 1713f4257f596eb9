/*
 * Runs a list of web-service refresh commands one after another behind a progress dialog and
 * records the outcome in shared preferences. onCreate reads the list from the launching intent and
 * schedules doTasks. doTasks stamps lastDataRefresh with the current time, starts the first
 * command and creates the TaskHandler. Each result message then either stops the chain or starts
 * the next entry, keeping the shared index current and the expected id currentTaskId in step.
 * Exits from the handler, the dialogs and cancellation go through finish(long), whose stored value
 * isWindowClosed reads to decide whether another refresh may start yet.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataRefresh;
import com.belvarex.mobile.classes.ItemEntry;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWProgressDialog;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.util.List;

public class WWDataRefresh extends CPSActivity {
  private static final String COMPONENT = "REFRESH";

  /**
   * One hour in milliseconds (60 * 60 * 1000 = 3,600,000); isWindowClosed blocks a new refresh
   * until this much time has passed since a nonzero lastDataRefresh.
   */
  private static final long MIN_RETRY_WINDOW_MS = 60 * 60 * 1000;
  
  /**
   * Receives one message per finished command on the thread that created it, the UI thread,
   * because doTasks runs from a posted Runnable; so it runs in turn with doTasks and the dialog
   * callbacks.
   */
  public class TaskHandler extends Handler {
    /**
     * Counts non-fatal errors across the whole run; any nonzero count makes the final finish
     * record a timestamp instead of 0.
     */
    private int failures = 0;
    private List<RefreshEntry> cmds;
    
    public TaskHandler(List<RefreshEntry> cmds) {
      this.cmds = cmds;
    }
    
    @Override
    public void handleMessage(Message msg)  
    { 
      // The "command" value carries the id of the request that replied; it is compared with
      // currentTaskId, so only the reply to the request started last moves the chain on.
      int ticks = msg.getData().getInt("command");
      int wsCommand = msg.getData().getInt("instruction");
      
      Log.d(COMPONENT, "handler called for " + wsCommand);
      
      // A missing or hidden dialog means the run already ended through finish or cancellation, so
      // late messages are dropped.
      if (lastDialog == null || !lastDialog.isShowing()) {
        return;
      }
      
      // Any exception here, including a ClassCastException from non-item params, ends the run with
      // a failure timestamp.
      try {
        RefreshEntry entry = cmds.get(current);
        
        if (ticks == currentTaskId) {
          int errorCode = msg.getData().getInt("errorCode");
          
          if (errorCode != 0) {
            Log.d(COMPONENT, wsCommand + " error");
            failures++;
            
            // Command 7 with error 1 shows the upgrade dialog and stops here, and its OK button
            // ends the run through killApp; error 2 shows the not-supported dialog, whose OK
            // button also calls killApp.
            if (wsCommand == 7 && (errorCode == 1 || errorCode == 2)) {
              if (errorCode == 2) {
                notSupportedDlg.show();
              }
              else {
                String wsMessage = msg.getData().getString("errorMsg");
                // An empty server message falls back to the default upgrade text.
                if (wsMessage.length()==0) wsMessage = getString(R.string.upgradeDialogText);
                upgradeDlg.setMessage(wsMessage);
                upgradeDlg.show();
                return;
              }
            }
            else if (entry.fatal)
            {
              // A fatal entry ends the run at once with a failure timestamp; a non-fatal error
              // only adds to failures and the chain goes on.
              finish(System.currentTimeMillis());
              return;
            }
          } 
          
          // After the last entry, e.g. three entries with one non-fatal error end with
          // finish(now), while a run with no errors ends with finish(0), which leaves the window
          // open at once.
          if (current == cmds.size() - 1) {
            if (failures > 0) {
              finish(System.currentTimeMillis());
            }
            else {
              finish(0);
            }
          }
          else {
            // Connectivity is checked again before each further request; if it fails the run ends
            // as a failure.
            if (WWApplication.getInstanceWS().checkStatus(getApplicationContext())) {
              current++;
              RefreshEntry entryWrk = cmds.get(current);
              
              WWCommandResult wrkCommandResult = new WWCommandResult();
              wrkCommandResult.setDone(false);
              WWCommand command = new WWCommand(entryWrk.id, wrkCommandResult);
              command.setParams(entryWrk.entry);
              ItemEntry item = (ItemEntry) command.getParams();
              if (item != null) item.Referrer = COMPONENT;
              
              command.setHandler(handler);
              
              // The new id replaces currentTaskId before its reply can be handled, since replies
              // arrive on this same thread.
              currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(null, command, getApplicationContext(), entryWrk.force));
              
              lastDialog.setMessage(entryWrk.dialogMessage);
            }
            else {
              finish(System.currentTimeMillis());
            }
          }
        }
      }
      catch (Exception ex) { Log.e(COMPONENT, "dataRefreshHandler", ex); finish(System.currentTimeMillis()); }
      
      super.handleMessage(msg);  
    }
  }
  
  private TaskHandler handler;
  private List<RefreshEntry> cmds;
  /**
   * The progress dialog also serves as the run-is-active flag that handleMessage checks;
   * finish(long) cancels and clears it.
   */
  private ProgressDialog lastDialog;
  /**
   * Index into cmds of the command now in flight.
   */
  private int current;
  private int currentTaskId;
  
  private AlertDialog.Builder notSupportedDlg;
  private AlertDialog.Builder upgradeDlg;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
    
    String inflater = Context.LAYOUT_INFLATER_SERVICE;
    LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(inflater);
    li.inflate(R.layout.datarefresh, layoutview, true);
    setContentView(layoutview);
    
    Intent intent = getIntent();
    // The task list arrives as a serializable extra keyed by package name plus ".tasks"; doTasks
    // reads entry 0 without a check, so the list needs at least one entry.
    DataRefresh df = (DataRefresh)intent.getSerializableExtra(getApplicationContext().getPackageName() + ".tasks");
    cmds = df.getCommands();

    // Starts the chain 10 ms later on the UI thread, after onCreate has built both dialog
    // builders.
    layoutview.postDelayed(new Runnable() { public void run() { doTasks(); }}, 10);

    // dialog shown when this version is no longer supported
    notSupportedDlg = new AlertDialog.Builder(this);
    notSupportedDlg.setTitle("WW Mobile has been disabled");
    notSupportedDlg.setMessage("Please check for a new version.");
    notSupportedDlg.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        killApp(2);
      }
    });


    upgradeDlg = new AlertDialog.Builder(this);
    upgradeDlg.setTitle("WW Mobile Upgrade");
    upgradeDlg.setMessage(getString(R.string.upgradeDialogText));
    upgradeDlg.setNegativeButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        killApp(2);
      }
    });

  }
  
  private void doTasks() {
    if (!WWApplication.getInstanceWS().checkStatus(getApplicationContext())) {
      // Without connectivity the screen closes through plain finish, leaving lastDataRefresh
      // unchanged.
      finish();
      return;
    }

    SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
    SharedPreferences.Editor prefsed2 = prefs.edit();
    // Stamping the start time first means a run that never reaches finish(long), for example if
    // the process dies, still keeps the window closed for an hour.
    prefsed2.putLong("lastDataRefresh", System.currentTimeMillis());
    prefsed2.commit();

    RefreshEntry first = cmds.get(0);
    
    WWCommandResult wrkCommandResult = new WWCommandResult();
    wrkCommandResult.setDone(false);
    WWCommand wrkCommand = new WWCommand(first.id, wrkCommandResult);
    
    handler = new TaskHandler(cmds);
    wrkCommand.setHandler(handler);
    
    wrkCommand.setParams(first.entry);
    
    currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(null, wrkCommand, getApplicationContext(), first.force));

    // Set after execute; this works because the reply is handled later on this same thread.
    current = 0;
    
    lastDialog = new WWProgressDialog(this, "", first.dialogMessage);
    lastDialog.show();
  }

  /**
   * Records the result: 0 leaves the retry window open, while a timestamp starts the one-hour
   * wait.
   */
  public void finish(long ticks) {
    SharedPreferences prefs = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
    SharedPreferences.Editor prefsed2 = prefs.edit();
    prefsed2.putLong("lastDataRefresh", ticks);
    prefsed2.commit();
    
    if(lastDialog != null)
      {
      lastDialog.cancel();
      lastDialog = null;
      }
  
    
    super.finish();
  }
  
  @Override
  public void progressDialogCancelled(){
    if(lastDialog != null)
      lastDialog.dismiss();
    finish(System.currentTimeMillis());
  }
  
  public void killApp(int errorCode) {
    // Result 8888 and UserType "Finish" tell other screens to stop; WWFind.onResume, for one,
    // skips fastAppSwitching while UserType is "Finish".
    setResult(8888);
    Globals.UserType = "Finish";
    finish(System.currentTimeMillis());
  }
  
  /**
   * Returns true when a new refresh must wait. For example, a failure stamped 30 minutes ago gives
   * diff 1,800,000 < 3,600,000, so true; at 61 minutes it is false. Airplane mode closes the
   * window whenever a timestamp is set.
   */
  public synchronized static boolean isWindowClosed(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + ".preferences", MODE_PRIVATE);
    long last = prefs.getLong("lastDataRefresh", 0);
    
    Log.d(COMPONENT, "isWindowClosed called last=" + last);
    
      if (last == 0) {
        // no outstanding updates
        return false;
      }
      else if (Globals.isAirplaneModeOn(ctx)) {
        // can't update now
        return true;
      }
      else {
        long diff = System.currentTimeMillis() - last;

        Log.d(COMPONENT, "isWindowClosed called diff=" + diff);
        

        if (diff < MIN_RETRY_WINDOW_MS) {
          Log.d(COMPONENT, "window is closed: " + System.currentTimeMillis() + " - " + last + " < " + MIN_RETRY_WINDOW_MS);
          // too soon to retry
          return true;
        }
        else {
          // ok to retry
          return false;
        }
      }    
  }
}
