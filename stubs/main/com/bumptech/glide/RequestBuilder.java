// Stand-in for com.bumptech.glide.RequestBuilder (the real one can't read a video's frame in the test host): into(view) shows a frame of the video at the path.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

public class RequestBuilder {
    private final String path;

    RequestBuilder(String path) {
        this.path = path;
    }

    /** Synchronously; the view is left empty when no frame can be read. */
    public void into(ImageView view) {
        // Returns nothing, unlike Glide, whose into loads off the main thread and returns a
        // ViewTarget.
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
