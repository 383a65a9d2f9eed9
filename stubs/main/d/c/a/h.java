// Stand-in for Glide's RequestBuilder under its obfuscated name d.c.a.h: into(view) shows a frame of the video at the path.
package d.c.a;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

public class h {
    private final String path;

    h(String path) {
        this.path = path;
    }

    /** into(ImageView): synchronously; the view is left empty when no frame can be read. */
    public void u(ImageView view) {
        Bitmap frame = null;
        if (path != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                frame = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        if (frame != null) {
            view.setImageBitmap(frame);
        } else {
            view.setImageDrawable(null);
        }
    }
}
