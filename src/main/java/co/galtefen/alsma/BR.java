/*
 * Integer ids of the bindable properties; _all, 0, is the id a binding treats as every property
 * changing at once.
 */
package co.galtefen.alsma;

/**
 * The ids of co.galtefen.BR under this package's name, for the code that imports its BR from here.
 * Each value must equal the one in co.galtefen.BR, or a change notification reaches the wrong
 * property of the binding classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int collapsed = 48;

  public static final int picked = 272;

  public static final int selected = 297;
}
