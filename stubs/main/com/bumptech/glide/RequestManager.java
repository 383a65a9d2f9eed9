// Stand-in for com.bumptech.glide.RequestManager (the real one can't read a video's frame in the test host): load(path) gives a RequestBuilder.
package com.bumptech.glide;

public class RequestManager {
    /**
     * Not generic here, unlike Glide's load(String), which returns RequestBuilder<Drawable>.
     */
    public RequestBuilder load(String path) {
        return new RequestBuilder(path);
    }
}
