/*
 * Holds a media file's display name, path and length in milliseconds.
 */
package app.joiner.ui;

public class MediaItem {
  public String name;
  public String path;
  public long durationMs;
}
