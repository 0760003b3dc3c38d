/*
 * A single callback that reports success, tagged with a request identifier string.
 */
package com.zalbeto.quotescreator.interfaces;

public interface CommonCallback {
  void onSuccess(String requestIdentifier);
}
