/*
 * Declares a single integer constant, _all, fixed at zero.
 */
package com.zenlerel.mfdq.apk;

public class BR {
  public static final int _all = 0;
}
