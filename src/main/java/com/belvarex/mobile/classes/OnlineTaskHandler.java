/*
 * Runs a list of web-service commands one after another on the thread pool, showing each command's
 * message in a progress dialog. start sends the first command; each reply is delivered to
 * handleMessage, which checks for errors and the service status, then sends the next command or
 * reports success. Only replies whose task id matches the last submitted task move the sequence
 * on.
 */
package com.belvarex.mobile.classes;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

public class OnlineTaskHandler extends Handler
{
	private int currentTaskId;
	private Context ctx;
	private int current;
	private String COMPONENT = OnlineTaskHandler.class.getSimpleName();
	private ProgressDialog lastDialog;
	private List<RefreshEntry> cmds;
	private TaskHandlerCallbackInterface caller;
	
	public OnlineTaskHandler(Context _ctx, List<RefreshEntry>commands, int currentIdx, ProgressDialog dlg, TaskHandlerCallbackInterface _caller)
	{
		super();
		this.cmds = commands;
		this.ctx = _ctx;
		this.current = currentIdx;
		this.lastDialog = dlg;
		this.caller = _caller;
	}
	
	public void start()
	{
		// start sends cmds.get(0) whatever currentIdx is, while handleMessage reads
		// cmds.get(current); the two line up when currentIdx is 0, and the list must not be empty.
		RefreshEntry first = cmds.get(0);
		WWCommandResult wrkCommandResult = new WWCommandResult();
		wrkCommandResult.setDone(false);
		WWCommand wrkCommand = new WWCommand(first.id, wrkCommandResult);
		wrkCommand.setHandler(this);
		wrkCommand.setParams(first.entry);
		this.currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(null, wrkCommand, ctx));
		this.lastDialog.setMessage(first.dialogMessage);
		this.lastDialog.show();
	}
	
	public void setCurrentTaskId(int id)
	{
		this.currentTaskId = id;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// Replies from any other task skip this block and only reach super.handleMessage.
		int tasknum = msg.getData().getInt("command");
		if (tasknum == this.currentTaskId)
		{
			RefreshEntry entry = cmds.get(current);
			// An error on an entry not marked fatal is ignored and the sequence carries on.
			if (msg.getData().getInt("errorCode") != 0 && entry.fatal)
			{
				Log.d(COMPONENT, "error on ws call id=" + entry.id + ", error: " + msg.getData().getString("errorMsg"));
				this.caller.onError();
				return;
			}
			try
			{
				if (!WWThreadPoolExecutor.getWS().checkStatus(this.ctx))
				{
					this.caller.onError();
					return;
				}
				// Example with three commands: replies while current is 0 and 1 send commands 1
				// and 2; the reply while current is 2 calls onSuccess.
				if (current == cmds.size() - 1)
				{
					this.caller.onSuccess();
					return;
				}
				current++;
				RefreshEntry _entry = cmds.get(current);
				WWCommandResult wrkCommandResult = new WWCommandResult();
				wrkCommandResult.setDone(false);
				WWCommand command = new WWCommand(_entry.id, wrkCommandResult);
				command.setParams(_entry.entry);
				
				// Marks the outgoing params as sent from this handler; the first command, sent by
				// start, is not marked.
				ItemEntry item = (ItemEntry)command.getParams();
				if (item != null)
				{
					item.Referrer = COMPONENT;
				}

				command.setHandler(this);
				Log.d("LOGIN", "Making WS request id=" + _entry.id);
				this.currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(null, command, ctx));
				// Only the message changes; this method neither shows nor dismisses the dialog.
				this.lastDialog.setMessage(_entry.dialogMessage);
			}
			catch (Exception ex)
			{
				Log.e(COMPONENT, "trackItemsHandler", ex);
				this.caller.onError();
			}
		}
		super.handleMessage(msg);
	}
}
