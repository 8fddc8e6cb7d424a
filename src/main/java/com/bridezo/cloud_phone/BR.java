package com.bridezo.cloud_phone;

/**
 * Generated ids of the bindable properties. The app's layouts declare no variables, so only _all, the id that
 * stands for a change of every property, exists.
 */
public class BR {
  public static final int _all = 0;
}
