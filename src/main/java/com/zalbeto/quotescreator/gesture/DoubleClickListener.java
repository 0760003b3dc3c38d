/*
 * The two callbacks that DoubleClick calls once it has counted a view's clicks.
 */
package com.zalbeto.quotescreator.gesture;

import android.view.View;

public interface DoubleClickListener {

  void onSingleClick(View view);
  void onDoubleClick(View view);

}
