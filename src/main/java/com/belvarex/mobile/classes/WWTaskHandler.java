/*
 * Android Handler carrying a dismissed flag that can only be switched on. Both accessors are
 * synchronized, so a dismiss on one thread is visible to isDismissed on another.
 */
package com.belvarex.mobile.classes;

import android.os.Handler;

public class WWTaskHandler extends Handler
{
  private boolean dismissed;
  
  public synchronized void dismiss()
  {
    dismissed = true;
  }
  
  public synchronized boolean isDismissed()
  {
    return dismissed;
  }
}
