package com.zalbeto.quotescreator.gesture;

import android.view.View;

/**
 * Receives the click result from DoubleClick once its interval has elapsed.
 */
public abstract interface DoubleClickListener {

  public abstract void onSingleClick(View view);
  public abstract void onDoubleClick(View view);

}
