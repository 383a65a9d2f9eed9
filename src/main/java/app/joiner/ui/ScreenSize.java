/*
 * Two static fields shared by anything that reads or writes them; both are 0 until assigned.
 */
package app.joiner.ui;

/**
 * The display size in pixels, as the preview screen last read it.
 */
public class ScreenSize {
  public static int width;
  public static int height;
}
