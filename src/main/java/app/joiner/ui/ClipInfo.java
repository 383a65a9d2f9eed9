package app.joiner.ui;

import java.io.Serializable;

/**
 * A saved video's file, date taken (ms), MediaStore title and duration (ms). The String and long
 * fields keep it serializable.
 */
public class ClipInfo implements Serializable {
    public String filePath;
    public long dateTaken;
    public String title;
    public long duration;
}
