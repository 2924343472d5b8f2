/*
 * Declares named int constants, each a distinct fixed identifier, with no behavior of its own.
 */
package org.lanlavia.guess.song;

public final class R$integer {
    /**
     * Numbered after the five default_ constants below, which run consecutively upward from the
     * lowest value.
     */
    public static final int abs__max_action_buttons=0x7f0e0005;
    public static final int default_circle_indicator_orientation=0x7f0e0000;
    public static final int default_title_indicator_footer_indicator_style=0x7f0e0001;
    public static final int default_title_indicator_line_position=0x7f0e0002;
    public static final int default_underline_indicator_fade_delay=0x7f0e0003;
    public static final int default_underline_indicator_fade_length=0x7f0e0004;
}
