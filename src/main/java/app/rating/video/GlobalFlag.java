/*
 * One process-wide static boolean, false until something assigns it.
 */
package app.rating.video;

public class GlobalFlag {
    public static boolean value;
}
