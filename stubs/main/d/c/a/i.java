// Stand-in for Glide's RequestManager under its obfuscated name d.c.a.i: load(path) gives a d.c.a.h.
package d.c.a;

public class i {
    /** load(String) */
    public h j(String path) {
        return new h(path);
    }
}
