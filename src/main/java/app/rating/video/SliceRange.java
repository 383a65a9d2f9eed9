/*
 * Mutable pair of int bounds, both 0 until assigned.
 */
package app.rating.video;

public class SliceRange {
        public int start = 0;
        public int end = 0;
    }
