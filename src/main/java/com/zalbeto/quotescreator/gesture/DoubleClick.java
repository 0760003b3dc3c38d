/*
 * Tells single clicks from double clicks by counting the clicks that arrive within a delay window.
 * Each click raises clicks and posts a check that runs after DOUBLE_CLICK_INTERVAL milliseconds,
 * 200 by default. That check calls onDoubleClick for two or more clicks and onSingleClick for
 * exactly one, then resets the count to zero.
 */
package com.zalbeto.quotescreator.gesture;

import android.os.Handler;
import android.view.View;

public class DoubleClick implements View.OnClickListener{

  private long DOUBLE_CLICK_INTERVAL;
  private final Handler mHandler = new Handler();
  public final DoubleClickListener doubleClickListener;
  private boolean isBusy = false;
  public int clicks;

  public DoubleClick(DoubleClickListener listener) {
    this(listener,200);
  }

  public DoubleClick(DoubleClickListener doubleClickListener, long mS) {
    this.doubleClickListener = doubleClickListener;
    this.DOUBLE_CLICK_INTERVAL = mS;
  }

  @Override
  public void onClick(final View view) {

    if (isBusy) {
      return;
    }
    isBusy = true;
    clicks++;
    // Each click posts its own check: after two quick clicks, the first check sees 2 and calls
    // onDoubleClick, then resets the count, so the second sees 0 and calls nothing.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {

        if (clicks >= 2) {
          doubleClickListener.onDoubleClick(view);

        }
        if (clicks == 1) {
          doubleClickListener.onSingleClick(view);
        }
        clicks = 0;
      }
    }, DOUBLE_CLICK_INTERVAL);
    isBusy = false;
  }
  }
