/*
 * Declares integer identifiers for four raw resources, numbered consecutively from a shared base.
 */
package org.lanlavia.guess.song;

public final class R$raw {
    public static final int fail = 0x7f060000;
    public static final int flyout = 0x7f060001;
    public static final int no_score = 0x7f060002;
    public static final int success = 0x7f060003;
}
