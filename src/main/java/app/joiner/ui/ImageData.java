package app.joiner.ui;

import android.text.TextUtils;

/**
 * One image entry. imageCount is how many times it appears in GlobalClass.selectedVideos.
 */
public class ImageData {
  public String imagePath;
  public String folderName;
  public int imageCount = 0;

  @Override
  public String toString() {
    // Without a path, falls back to Object's identity string.
    if (TextUtils.isEmpty(imagePath)) {
      return super.toString();
    } else {
      return new StringBuilder().append("ImageData { ")
        .append("imagePath=").append(imagePath)
        .append(",folderName=").append(folderName)
        .append(",imageCount=").append(imageCount)
        .append(" }")
        .toString();
    }
  }
}
