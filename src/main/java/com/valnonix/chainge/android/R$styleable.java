/*
 * Holds, for each custom view's styled attributes, an int array of attribute identifiers and a set
 * of int constants that give positions inside that array. A constant whose name starts with an
 * array's name is the index of one entry of that array. A caller reading attributes into a
 * structure ordered like the array uses that constant to pick out one value. In every array the
 * entries run in ascending numeric order, and the matching constants run from 0 to the array
 * length minus one with no gaps. All members are static and final, so there is no shared mutable
 * state and no required call order.
 */
package com.valnonix.chainge.android;

/**
 * Final, with a private constructor, so it serves only as a namespace for the static members
 * below.
 */
public final class R$styleable {
   /**
    * Six entries, paired with indices 0 through 5 on the following lines; for example
    * BGAImageView_bga_iv_circle is 3, so it selects 2130968674.
    */
   public static final int[] BGAImageView = new int[]{16843033, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675};
   /**
    * Points at 16843033, the smallest value in the array, which is why it sits first in ascending
    * order.
    */
   public static final int BGAImageView_android_src = 0;
   public static final int BGAImageView_bga_iv_borderColor = 1;
   public static final int BGAImageView_bga_iv_borderWidth = 2;
   public static final int BGAImageView_bga_iv_circle = 3;
   public static final int BGAImageView_bga_iv_cornerRadius = 4;
   public static final int BGAImageView_bga_iv_square = 5;
   /**
    * Eleven entries forming one consecutive run from 2130968676 to 2130968686, so index i holds
    * 2130968676 + i.
    */
   public static final int[] BGANinePhotoLayout = new int[]{2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686};
   public static final int BGANinePhotoLayout_bga_npl_isExpand = 0;
   public static final int BGANinePhotoLayout_bga_npl_itemCornerRadius = 1;
   public static final int BGANinePhotoLayout_bga_npl_itemSpanCount = 2;
   public static final int BGANinePhotoLayout_bga_npl_itemWhiteSpacing = 3;
   public static final int BGANinePhotoLayout_bga_npl_itemWidth = 4;
   public static final int BGANinePhotoLayout_bga_npl_maskBackground = 5;
   public static final int BGANinePhotoLayout_bga_npl_maxItemDisplayBeforeExpand = 6;
   public static final int BGANinePhotoLayout_bga_npl_otherWhiteSpacing = 7;
   public static final int BGANinePhotoLayout_bga_npl_placeholderDrawable = 8;
   public static final int BGANinePhotoLayout_bga_npl_showAsLargeWhenOnlyOne = 9;
   /**
    * Despite its different prefix, this is still a position in BGANinePhotoLayout: the last one,
    * holding 2130968686.
    */
   public static final int BGANinePhotoLayout_bga_npm_maskTextColor = 10;
   /**
    * Thirteen consecutive values from 2130968687 to 2130968699, so index i holds 2130968687 + i;
    * the sortable index, 12, reaches the final value.
    */
   public static final int[] BGASortableNinePhotoLayout = new int[]{2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699};
   public static final int BGASortableNinePhotoLayout_bga_snpl_deleteDrawable = 0;
   public static final int BGASortableNinePhotoLayout_bga_snpl_deleteDrawableOverlapQuarter = 1;
   public static final int BGASortableNinePhotoLayout_bga_snpl_editable = 2;
   public static final int BGASortableNinePhotoLayout_bga_snpl_itemCornerRadius = 3;
   public static final int BGASortableNinePhotoLayout_bga_snpl_itemSpanCount = 4;
   public static final int BGASortableNinePhotoLayout_bga_snpl_itemWhiteSpacing = 5;
   public static final int BGASortableNinePhotoLayout_bga_snpl_itemWidth = 6;
   public static final int BGASortableNinePhotoLayout_bga_snpl_maxItemCount = 7;
   public static final int BGASortableNinePhotoLayout_bga_snpl_otherWhiteSpacing = 8;
   public static final int BGASortableNinePhotoLayout_bga_snpl_placeholderDrawable = 9;
   public static final int BGASortableNinePhotoLayout_bga_snpl_plusDrawable = 10;
   public static final int BGASortableNinePhotoLayout_bga_snpl_plusEnable = 11;
   public static final int BGASortableNinePhotoLayout_bga_snpl_sortable = 12;
   /**
    * Five consecutive values from 2130968799 to 2130968803, matched by indices 0 through 4.
    */
   public static final int[] CircleImageView = new int[]{2130968799, 2130968800, 2130968801, 2130968802, 2130968803};
   public static final int CircleImageView_civ_border_color = 0;
   public static final int CircleImageView_civ_border_overlay = 1;
   public static final int CircleImageView_civ_border_width = 2;
   public static final int CircleImageView_civ_circle_background_color = 3;
   public static final int CircleImageView_civ_fill_color = 4;
   /**
    * Seven entries that do not form one run: indices 0 and 1 hold 2130968640 and 2130968641, and
    * indices 2 to 6 hold 2130969388 to 2130969392. For example, progColor at 2 picks 2130969388.
    */
   public static final int[] CircularProgressView = new int[]{2130968640, 2130968641, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392};
   public static final int CircularProgressView_backColor = 0;
   public static final int CircularProgressView_backWidth = 1;
   public static final int CircularProgressView_progColor = 2;
   public static final int CircularProgressView_progFirstColor = 3;
   public static final int CircularProgressView_progStartColor = 4;
   public static final int CircularProgressView_progWidth = 5;
   public static final int CircularProgressView_progress = 6;
   /**
    * Two entries: autoTurningTime at index 0 selects 2130968639, and canLoop at index 1 selects
    * 2130968738.
    */
   public static final int[] ConvenientBanner = new int[]{2130968639, 2130968738};
   public static final int ConvenientBanner_autoTurningTime = 0;
   public static final int ConvenientBanner_canLoop = 1;
   /**
    * Seven ascending entries with gaps between them; title at index 5 selects 2130969641, and
    * titlebar_type at index 6 selects 2130969652.
    */
   public static final int[] CustomTitleBar = new int[]{2130968721, 2130968722, 2130968723, 2130969064, 2130969252, 2130969641, 2130969652};
   public static final int CustomTitleBar_btn_left_text = 0;
   public static final int CustomTitleBar_btn_right_icon = 1;
   public static final int CustomTitleBar_btn_right_text = 2;
   public static final int CustomTitleBar_img_right = 3;
   public static final int CustomTitleBar_left_icon = 4;
   public static final int CustomTitleBar_title = 5;
   public static final int CustomTitleBar_titlebar_type = 6;
   /**
    * Eight consecutive values from 2130969395 to 2130969402, so index i holds 2130969395 + i;
    * unreached_color at 7 gives 2130969402.
    */
   public static final int[] HorizontalProgressBarWithNumber = new int[]{2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402};
   public static final int HorizontalProgressBarWithNumber_progress_reached_bar_height = 0;
   public static final int HorizontalProgressBarWithNumber_progress_reached_color = 1;
   public static final int HorizontalProgressBarWithNumber_progress_text_color = 2;
   public static final int HorizontalProgressBarWithNumber_progress_text_offset = 3;
   public static final int HorizontalProgressBarWithNumber_progress_text_size = 4;
   public static final int HorizontalProgressBarWithNumber_progress_text_visibility = 5;
   public static final int HorizontalProgressBarWithNumber_progress_unreached_bar_height = 6;
   public static final int HorizontalProgressBarWithNumber_progress_unreached_color = 7;
   /**
    * The largest array, with 38 consecutive values from 2130969072 to 2130969109, so index i holds
    * 2130969072 + i. For example, user_seekable at 37 gives 2130969109. Inserting an entry
    * anywhere here would shift every later constant.
    */
   public static final int[] IndicatorSeekBar = new int[]{2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109};
   public static final int IndicatorSeekBar_isb_clear_default_padding = 0;
   public static final int IndicatorSeekBar_isb_indicator_color = 1;
   public static final int IndicatorSeekBar_isb_indicator_content_layout = 2;
   public static final int IndicatorSeekBar_isb_indicator_text_color = 3;
   public static final int IndicatorSeekBar_isb_indicator_text_size = 4;
   public static final int IndicatorSeekBar_isb_indicator_top_content_layout = 5;
   public static final int IndicatorSeekBar_isb_max = 6;
   public static final int IndicatorSeekBar_isb_min = 7;
   public static final int IndicatorSeekBar_isb_only_thumb_draggable = 8;
   public static final int IndicatorSeekBar_isb_progress = 9;
   public static final int IndicatorSeekBar_isb_progress_value_float = 10;
   public static final int IndicatorSeekBar_isb_r2l = 11;
   public static final int IndicatorSeekBar_isb_seek_smoothly = 12;
   public static final int IndicatorSeekBar_isb_show_indicator = 13;
   public static final int IndicatorSeekBar_isb_show_thumb_text = 14;
   public static final int IndicatorSeekBar_isb_show_tick_marks_type = 15;
   public static final int IndicatorSeekBar_isb_show_tick_texts = 16;
   public static final int IndicatorSeekBar_isb_thumb_adjust_auto = 17;
   public static final int IndicatorSeekBar_isb_thumb_color = 18;
   public static final int IndicatorSeekBar_isb_thumb_drawable = 19;
   public static final int IndicatorSeekBar_isb_thumb_size = 20;
   public static final int IndicatorSeekBar_isb_thumb_text_color = 21;
   public static final int IndicatorSeekBar_isb_tick_marks_color = 22;
   public static final int IndicatorSeekBar_isb_tick_marks_drawable = 23;
   public static final int IndicatorSeekBar_isb_tick_marks_ends_hide = 24;
   public static final int IndicatorSeekBar_isb_tick_marks_size = 25;
   public static final int IndicatorSeekBar_isb_tick_marks_swept_hide = 26;
   public static final int IndicatorSeekBar_isb_tick_texts_array = 27;
   public static final int IndicatorSeekBar_isb_tick_texts_color = 28;
   public static final int IndicatorSeekBar_isb_tick_texts_size = 29;
   public static final int IndicatorSeekBar_isb_tick_texts_typeface = 30;
   public static final int IndicatorSeekBar_isb_ticks_count = 31;
   public static final int IndicatorSeekBar_isb_track_background_color = 32;
   public static final int IndicatorSeekBar_isb_track_background_size = 33;
   public static final int IndicatorSeekBar_isb_track_progress_color = 34;
   public static final int IndicatorSeekBar_isb_track_progress_size = 35;
   public static final int IndicatorSeekBar_isb_track_rounded_corners = 36;
   public static final int IndicatorSeekBar_isb_user_seekable = 37;
   /**
    * Fourteen ascending but scattered values; pinLength at index 10 selects 2130969377, and
    * textSize at 13 selects the last entry, 2130969617.
    */
   public static final int[] PasscodePinview = new int[]{2130968885, 2130968955, 2130968960, 2130968962, 2130968963, 2130969023, 2130969038, 2130969362, 2130969375, 2130969376, 2130969377, 2130969378, 2130969505, 2130969617};
   public static final int PasscodePinview_cursorVisible = 0;
   public static final int PasscodePinview_et_after_bg = 1;
   public static final int PasscodePinview_et_focus_bg = 2;
   public static final int PasscodePinview_et_normal_bg = 3;
   public static final int PasscodePinview_et_pass_inputType = 4;
   public static final int PasscodePinview_forceKeyboard = 5;
   public static final int PasscodePinview_hint = 6;
   public static final int PasscodePinview_password = 7;
   public static final int PasscodePinview_pinBackground = 8;
   public static final int PasscodePinview_pinHeight = 9;
   public static final int PasscodePinview_pinLength = 10;
   public static final int PasscodePinview_pinWidth = 11;
   public static final int PasscodePinview_splitWidth = 12;
   public static final int PasscodePinview_textSize = 13;
   /**
    * Three entries; selectColor at index 2 selects 2130969473.
    */
   public static final int[] SideBar = new int[]{2130969253, 2130969254, 2130969473};
   public static final int SideBar_letterColor = 0;
   public static final int SideBar_letterSize = 1;
   public static final int SideBar_selectColor = 2;
   /**
    * Twelve ascending entries; setChecked at index 3 selects 2130969476, and time at 11 selects
    * the final value, 2130969638.
    */
   public static final int[] SwitchView = new int[]{2130968670, 2130969251, 2130969458, 2130969476, 2130969542, 2130969606, 2130969607, 2130969608, 2130969614, 2130969615, 2130969616, 2130969638};
   public static final int SwitchView_bgColor = 0;
   public static final int SwitchView_leftColor = 1;
   public static final int SwitchView_rightColor = 2;
   public static final int SwitchView_setChecked = 3;
   public static final int SwitchView_switch_padding = 4;
   public static final int SwitchView_textLeft = 5;
   public static final int SwitchView_textLeftClickColor = 6;
   public static final int SwitchView_textLeftColor = 7;
   public static final int SwitchView_textRight = 8;
   public static final int SwitchView_textRightClickColor = 9;
   public static final int SwitchView_textRightColor = 10;
   public static final int SwitchView_time = 11;
   /**
    * Eight entries: the first four are spread apart, while indices 4 to 7 are the consecutive run
    * 2130969701 to 2130969704.
    */
   public static final int[] chartView = new int[]{2130968700, 2130969068, 2130969071, 2130969260, 2130969701, 2130969702, 2130969703, 2130969704};
   public static final int chartView_bgcolor = 0;
   public static final int chartView_interval = 1;
   public static final int chartView_isScroll = 2;
   public static final int chartView_linecolor = 3;
   public static final int chartView_xylinecolor = 4;
   public static final int chartView_xylinewidth = 5;
   public static final int chartView_xytextcolor = 6;
   public static final int chartView_xytextsize = 7;
   /**
    * Nineteen entries made of several runs. Indices 0 to 5 hold 2130968766 to 2130968771, and 6 to
    * 9 hold 2130968956 to 2130968959. Index 10 holds 2130968961, 11 holds 2130969306 and 12 holds
    * 2130969354. Indices 13 to 18 hold 2130969619 to 2130969624.
    */
   public static final int[] vericationCodeInput = new int[]{2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968956, 2130968957, 2130968958, 2130968959, 2130968961, 2130969306, 2130969354, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624};
   public static final int vericationCodeInput_child_h_margin_end = 0;
   public static final int vericationCodeInput_child_h_margin_start = 1;
   public static final int vericationCodeInput_child_h_padding = 2;
   public static final int vericationCodeInput_child_height = 3;
   public static final int vericationCodeInput_child_v_padding = 4;
   public static final int vericationCodeInput_child_width = 5;
   public static final int vericationCodeInput_et_bg_error = 6;
   public static final int vericationCodeInput_et_bg_focus = 7;
   public static final int vericationCodeInput_et_bg_normal = 8;
   public static final int vericationCodeInput_et_bg_success = 9;
   /**
    * Holds 2130968961 rather than the next number after 2130968959, because 2130968960 is not an
    * entry of this array; the index still stays contiguous at 10.
    */
   public static final int vericationCodeInput_et_inputType = 10;
   /**
    * Index 11 starts the jump from 2130968961 to 2130969306; the constants stay gap-free even
    * where the values are not.
    */
   public static final int vericationCodeInput_max_length = 11;
   public static final int vericationCodeInput_padding = 12;
   public static final int vericationCodeInput_text_color = 13;
   public static final int vericationCodeInput_text_error_color = 14;
   public static final int vericationCodeInput_text_hint_color = 15;
   /**
    * Index 16 selects 2130969622, three places into the final run that starts at index 13.
    */
   public static final int vericationCodeInput_text_show_hint = 16;
   public static final int vericationCodeInput_text_size = 17;
   /**
    * The last index, 18, equals the array length minus one and selects 2130969624.
    */
   public static final int vericationCodeInput_text_success_color = 18;

   /**
    * Private, so the class cannot be created from outside and is used only through its static
    * fields.
    */
   private R$styleable() {
   }
}
