/*
 * Gives each bindable variable name a fixed integer id. Bindings compare these ids in setVariable
 * and pass them to notifyPropertyChanged; _all is 0.
 */
package com.pelrorio.giftbox;

public class BR {
  public static final int _all = 0;

  public static final int action = 1;

  public static final int age = 2;

  public static final int detail = 3;

  public static final int gift = 4;

  public static final int headimg = 5;

  public static final int isFollow = 6;

  public static final int name = 7;

  public static final int orderstatussize = 8;

  public static final int presenter = 9;

  public static final int tabindex = 10;

  public static final int user = 11;
}
