/*
 * Holds the app's custom permission name as a constant for code references.
 */
package com.obvivan.luyang;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.obvivan.luyang.permission.JPUSH_MESSAGE";
  }
}
