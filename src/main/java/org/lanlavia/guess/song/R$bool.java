/*
 * Lists eleven int constants that name boolean settings by identifier; because each is a
 * compile-time constant, Java copies its value into every caller, so a changed value needs those
 * callers recompiled. The ids fill 0x7f0d0000 to 0x7f0d000a with no gap or repeat.
 */
package org.lanlavia.guess.song;

public final class R$bool {
    public static final int abs__action_bar_embed_tabs=0x7f0d0005;
    public static final int abs__action_bar_expanded_action_views_exclusive=0x7f0d0007;
    public static final int abs__config_actionMenuItemAllCaps=0x7f0d0009;
    public static final int abs__config_allowActionMenuItemTextWithIcon=0x7f0d000a;
    public static final int abs__config_showMenuShortcutsWhenKeyboardPresent=0x7f0d0008;
    public static final int abs__split_action_bar_is_narrow=0x7f0d0006;
    /**
     * These indicator defaults hold the five lowest ids, below all action-bar entries above.
     */
    public static final int default_circle_indicator_centered=0x7f0d0000;
    public static final int default_circle_indicator_snap=0x7f0d0001;
    public static final int default_line_indicator_centered=0x7f0d0002;
    public static final int default_title_indicator_selected_bold=0x7f0d0003;
    public static final int default_underline_indicator_fades=0x7f0d0004;
}
