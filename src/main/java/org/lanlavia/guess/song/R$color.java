/*
 * Maps color names to int identifiers through static final constants, grouped by the screen area
 * that uses them: payment screens, sharing and feedback views, page indicators, the action bar and
 * a few others. Because each field is a compile-time constant, Java copies its value into every
 * class that reads it, so a changed value here only takes effect once those callers are
 * recompiled. The 56 ids fill 0x7f090000 to 0x7f090037 with no gap and no repeat.
 */
package org.lanlavia.guess.song;

/**
 * 
 * 与颜色相关的配置
 *
 */
public final class R$color {
	//支付界面颜色
    public static final int payeco_textColorBlack=0x7f090011;
    public static final int payeco_textColorBlue=0x7f090013;
    public static final int payeco_textColorGrayTwo=0x7f09000f;
    public static final int payeco_textColorWhite=0x7f090010;
    public static final int payeco_textColorYellow=0x7f090012;
    public static final int payeco_tipsTextColor=0x7f090015;
    public static final int payeco_titleTextColor=0x7f090014;
    public static final int payeco_hintTextColor=0x7f090016;
    
    //友盟分享相关UI
    public static final int umeng_fb_color_btn_pressed=0x7f090000;
    public static final int umeng_fb_color_btn_normal=0x7f090001;
    public static final int umeng_socialize_comments_bg=0x7f090002;
    public static final int umeng_socialize_color_group=0x7f090003;
    public static final int umeng_socialize_list_item_textcolor=0x7f090004;
    public static final int umeng_socialize_list_item_bgcolor=0x7f090005;
    public static final int umeng_socialize_divider=0x7f090006;
    public static final int umeng_socialize_text_time=0x7f090007;
    public static final int umeng_socialize_text_title=0x7f090008;
    public static final int umeng_socialize_text_friends_list=0x7f090009;
    public static final int umeng_socialize_text_share_content=0x7f09000a;
    public static final int umeng_socialize_ucenter_bg=0x7f09000b;
    public static final int umeng_socialize_text_ucenter=0x7f09000c;
    public static final int umeng_socialize_edit_bg=0x7f09000d;
    public static final int umeng_socialize_grid_divider_line=0x7f09000e;
    
    //ViewPagerIndicator相关UI

    public static final int vpi__background_holo_dark=0x7f090017;
    public static final int vpi__background_holo_light=0x7f090018;
    public static final int vpi__bright_foreground_holo_dark=0x7f090019;
    public static final int vpi__bright_foreground_holo_light=0x7f09001a;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f09001b;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f09001c;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f09001d;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f09001e;

    /**
     * Indicator defaults continue the page-indicator range from 0x7f09001f to 0x7f090027, right
     * after the holo entries that end at 0x7f09001e.
     */
    public static final int default_circle_indicator_fill_color=0x7f09001f;
    public static final int default_circle_indicator_page_color=0x7f090020;
    public static final int default_circle_indicator_stroke_color=0x7f090021;
    public static final int default_line_indicator_selected_color=0x7f090022;
    public static final int default_line_indicator_unselected_color=0x7f090023;
    public static final int default_title_indicator_footer_color=0x7f090024;
    public static final int default_title_indicator_selected_color=0x7f090025;
    public static final int default_title_indicator_text_color=0x7f090026;
    public static final int default_underline_indicator_selected_color=0x7f090027;
    
    //ActionBarSherlock相关UI

    public static final int abs__background_holo_dark=0x7f090028;
    public static final int abs__background_holo_light=0x7f090029;
    public static final int abs__bright_foreground_holo_dark=0x7f09002a;
    public static final int abs__bright_foreground_holo_light=0x7f09002b;
    public static final int abs__bright_foreground_disabled_holo_dark=0x7f09002c;
    public static final int abs__bright_foreground_disabled_holo_light=0x7f09002d;
    public static final int abs__bright_foreground_inverse_holo_dark=0x7f09002e;
    public static final int abs__bright_foreground_inverse_holo_light=0x7f09002f;
    public static final int abs__holo_blue_light=0x7f090030;
    /**
     * The action-bar sequence skips 0x7f090031 here, since pressed_example below holds it, so
     * these four take 0x7f090032 to 0x7f090035.
     */
    public static final int abs__primary_text_disable_only_holo_dark=0x7f090032;
    public static final int abs__primary_text_disable_only_holo_light=0x7f090033;
    public static final int abs__primary_text_holo_dark=0x7f090034;
    public static final int abs__primary_text_holo_light=0x7f090035;
    
    //其他颜色
 
    public static final int pressed_example=0x7f090031;//按钮被按下效果
  
    /**
     * The two theme colors close the sequence at 0x7f090036 and 0x7f090037.
     */
    public static final int vpi__dark_theme=0x7f090036;
    public static final int vpi__light_theme=0x7f090037;
}
