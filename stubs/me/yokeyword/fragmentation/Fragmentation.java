// Stand-in for Fragmentation's me.yokeyword.fragmentation.Fragmentation (library not served here):
// the global setting read by the activities, the debug stack mode (NONE, SHAKE or BUBBLE).
package me.yokeyword.fragmentation;

public class Fragmentation {
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    private static final Fragmentation DEFAULT = new Fragmentation();

    private int mode = NONE;

    public static Fragmentation getDefault() {
        return DEFAULT;
    }

    public int getMode() {
        return mode;
    }
}
