package com.belvarex.mobile.classes;

import android.content.Context;
import android.util.Log;

import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;

import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide pool for WebServiceRequest jobs. It tracks which request ids are running.
 */
public class WWThreadPoolExecutor extends ThreadPoolExecutor
{
  private static WWThreadPoolExecutor instance;

  // Change 5 to something else if you expect to have more requests than this at the same time
  private static final int           MAX_POOL_SIZE  = 5;

  // Sets the amount of time an idle Thread will wait for a task before terminating
  private static final long          KEEP_ALIVE_TIME = 60000L;
  
  // Number of threads kept in the pool
  private static final int      CORE_POOL_SIZE  = 3;
  
  private static final String        COMPONENT       = WWThreadPoolExecutor.class.getSimpleName();
  private volatile int          seq             = 0;
  /**
   * Unbounded queue. With it, ThreadPoolExecutor never grows past the core size, so at most 3
   * threads run and MAX_POOL_SIZE has no effect.
   */
  private LinkedBlockingQueue<WebServiceRequest>  workQueue;
  private static Context      context;

  private Hashtable<Integer, Boolean>   runningTasks;
  private ReentrantLock         lock;
  
  public final int NO_CONNECTIVITY_DISCARDING = -606;
  
  private WWThreadPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime,
      TimeUnit unit, LinkedBlockingQueue<WebServiceRequest> workQueue)
  {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, (BlockingQueue) workQueue);
        this.workQueue = workQueue;
        runningTasks = new Hashtable<Integer, Boolean>();
        lock = new ReentrantLock();
  }
  
  
  /**
   * Initialize the ThreadPoolExecutor
   */
  public static void init(Context ctx)
  {
    context = ctx;
    instance =
      new WWThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
          TimeUnit.MILLISECONDS, new LinkedBlockingQueue<WebServiceRequest>());
  }

  /**
   * Get the current instance of the ThreadPoolExecutor
   * 
   * @return Instance of the ThreadPoolExecutor
   */
  public static WWThreadPoolExecutor getInstance()
  {
    // After shutdown() clears the instance, the next call builds a fresh pool with the context
    // given last.
    if (instance == null)
    {
      init(context);
    }
    return instance;
  }

  @Override
  public void shutdown()
  {
    super.shutdown();
    instance = null;
  }
  
  /**
   * Assigns the request a sequence id and submits it for execution
   * 
   * @param command
   *          - the request to run
   * @return the assigned id, or -1 if command is null
   */
  synchronized public int execute(WebServiceRequest command)
  {
    int result = 0;
    
    if (command == null)
      result = -1;
    else {
      Log.i(COMPONENT, (command != null ? command.getName() : "<null>")+" job submitted");
      command.setId(++seq);
      super.execute(command);
      result = seq;
    }
    
    return result;
  }
  
  
  /**
   * Uses default priority 5.
   */
  public synchronized int execute(int command)
  {
    return execute(command, 5);
  }

  /**
   * Wraps a bare command code in a request named after its number.
   */
  synchronized public int execute(int command, int priority)
  {
    WWCommand cmd = new WWCommand(command, new WWCommandResult());
    WebServiceRequest req = new WebServiceRequest(String.valueOf(command), cmd, context);
    req.setPriority(priority);
    return execute(req);
  }

  public static WWWebServices getWS()
  {
    return WWApplication.getInstanceWS();
  }
  
  /**
   * runningTasks is only touched while holding lock, so the dump reads a consistent set.
   */
  public void taskRunning(int id)
  {
    try {
      lock.lock();
      runningTasks.put(id, true);
      Log.d(COMPONENT, dumpTasks());
    } finally {
      lock.unlock();
    }
  }
  
  public void taskComplete(int id)
  {
    try {
      lock.lock();
      runningTasks.remove(id);
      Log.d(COMPONENT, dumpTasks());
    } finally {
      lock.unlock();
    }
  }
  
  public boolean isRunning(int id)
  {
    boolean result = false;
    try {
      lock.lock();
      result = runningTasks.containsKey(id);
    } finally {
      lock.unlock();
    }
    return result ? true : false;
  }
  
  /**
   * Gives "count=N" followed by ";name" for each running id.
   */
  public String dumpTasks()
  {
    String str = "";
    try {
      lock.lock();
      str = "count="+runningTasks.size();
      for (int id : runningTasks.keySet()) {
        str += ";"+WWWebServices.WebServiceRequests.getNameFromValue(id);
      }
    } finally {
      lock.unlock();
    }
    return str;
  }
}
