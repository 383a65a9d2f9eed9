package app.joiner.ui;

import java.io.Serializable;

/**
 * A clip's title, source file, and start and end times. The String and long fields keep it
 * serializable.
 */
public class ClipInfo implements Serializable {
    public String title;
    public long startTime;
    public String filePath;
    public long endTime;
}
