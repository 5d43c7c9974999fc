/*
 * Exposes the styleable attribute sets and attribute indices of com.bytedance.miniapp.R under the
 * com.tt.miniapp package. Every field starts as a blank static final, and the static initializer
 * fills each one from the R.styleable field of the same name when this class is first initialized.
 * Each int[] field is an attribute set. The int fields that share its prefix are positions within
 * that set, following Android's usual pairing for obtainStyledAttributes and TypedArray reads.
 * There are two parallel families, prefixed bdpapp_m_ and microapp_m_, and only the microapp_m_
 * family has a CheckItemView set.
 */
package com.tt.miniapp;

import com.bytedance.miniapp.R;

/**
 * The $ is part of this top-level class's identifier; it does not make the class nested inside an
 * R. The class is final and every member is static, so callers read values as R$styleable.field
 * without creating an instance.
 */
public final class R$styleable
{
    /**
     * Attribute set for the bdpapp_m_AppbrandSwitch group. Pass it with an AttributeSet to
     * obtainStyledAttributes, then read the result with the four bdpapp_m_AppbrandSwitch_ indices
     * that follow. The field holds the same array object as its R.styleable source, not a copy, so
     * writing into its elements changes what both names see.
     */
    public static final int[] bdpapp_m_AppbrandSwitch;
    /**
     * Like every int field here, this is a position inside the matching int[] set, not an
     * attribute resource id. It only means something when used against a TypedArray obtained with
     * bdpapp_m_AppbrandSwitch. Using it with a TypedArray from another set reads an unrelated
     * attribute, or goes out of range.
     */
    public static final int bdpapp_m_AppbrandSwitch_bdp_as_switchMinWidth;
    public static final int bdpapp_m_AppbrandSwitch_bdp_as_switchPadding;
    public static final int bdpapp_m_AppbrandSwitch_bdp_as_thumb;
    public static final int bdpapp_m_AppbrandSwitch_bdp_as_track;
    /**
     * Attribute set for bdpapp_m_ImageUploadView. The eight bdpapp_m_ImageUploadView_ indices
     * below address the entries of a TypedArray built from it.
     */
    public static final int[] bdpapp_m_ImageUploadView;
    public static final int bdpapp_m_ImageUploadView_bdp_add_res;
    public static final int bdpapp_m_ImageUploadView_bdp_del_res;
    public static final int bdpapp_m_ImageUploadView_bdp_is_show_del;
    public static final int bdpapp_m_ImageUploadView_bdp_max_num;
    public static final int bdpapp_m_ImageUploadView_bdp_one_line_show_num;
    public static final int bdpapp_m_ImageUploadView_bdp_pic_size;
    public static final int bdpapp_m_ImageUploadView_bdp_show_all_view;
    public static final int bdpapp_m_ImageUploadView_bdp_vertical_margin;
    /**
     * Attribute set for bdpapp_m_RoundedImageView, paired with the thirteen
     * bdpapp_m_RoundedImageView_ indices below. Unlike the other entries of this group,
     * bdp_scaleType has no riv_ segment in its name.
     */
    public static final int[] bdpapp_m_RoundedImageView;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_border_color;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_border_width;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius;
    /**
     * The corner-specific entries are separate positions from the general bdp_riv_corner_radius
     * entry. Reading one of them does not read the others, so how they combine is decided by
     * whatever code reads the TypedArray.
     */
    public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_left;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_right;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_left;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_right;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_mutate_background;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_oval;
    /**
     * The tile_mode, tile_mode_x and tile_mode_y entries are three distinct indices, each read
     * independently from the same TypedArray.
     */
    public static final int bdpapp_m_RoundedImageView_bdp_riv_tile_mode;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_tile_mode_x;
    public static final int bdpapp_m_RoundedImageView_bdp_riv_tile_mode_y;
    public static final int bdpapp_m_RoundedImageView_bdp_scaleType;
    /**
     * Attribute set for bdpapp_m_SwipeToLoadLayout, paired with the eighteen
     * bdpapp_m_SwipeToLoadLayout_ indices below, which run through bdpapp_m_swipe_style.
     */
    public static final int[] bdpapp_m_SwipeToLoadLayout;
    /**
     * The double underscore is part of the name and must match the R.styleable field exactly,
     * because the static initializer reads the field with this same name. The microapp_m_
     * counterpart is named tma_drag_ratio, so the two families do not share attribute suffixes one
     * to one.
     */
    public static final int bdpapp_m_SwipeToLoadLayout__drag_ratio;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_default_to_loading_more_scrolling_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_default_to_refreshing_scrolling_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_delay_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_to_default_scrolling_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_enabled;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_final_drag_offset;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_load_more_trigger_offset;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_delay_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_to_default_scrolling_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_enabled;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_final_drag_offset;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_refresh_trigger_offset;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_release_to_loading_more_scrolling_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_release_to_refreshing_scrolling_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_load_more_to_default_scrolling_duration;
    public static final int bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_refresh_to_default_scrolling_duration;
    /**
     * This entry carries the bdpapp_m_ family prefix in its suffix instead of the bdp_ prefix used
     * by its neighbours. Its microapp_m_ counterpart follows the same pattern.
     */
    public static final int bdpapp_m_SwipeToLoadLayout_bdpapp_m_swipe_style;
    /**
     * Attribute set for bdpapp_m_tmaAVLoadingIndicatorView, with six indices below covering the
     * indicator colour and name and the min and max width and height.
     */
    public static final int[] bdpapp_m_tmaAVLoadingIndicatorView;
    public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorColor;
    public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorName;
    public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxHeight;
    public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxWidth;
    public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_minHeight;
    public static final int bdpapp_m_tmaAVLoadingIndicatorView_bdp_minWidth;
    /**
     * Start of the microapp_m_ family. It mirrors the bdpapp_m_ groups but uses the suffix
     * prefixes as_, tma_, microapp_m_ or none instead of bdp_. For example,
     * microapp_m_AppbrandSwitch_as_thumb corresponds in name to
     * bdpapp_m_AppbrandSwitch_bdp_as_thumb. Indices from one family must not be used with the
     * other family's attribute set.
     */
    public static final int[] microapp_m_AppbrandSwitch;
    public static final int microapp_m_AppbrandSwitch_as_switchMinWidth;
    public static final int microapp_m_AppbrandSwitch_as_switchPadding;
    public static final int microapp_m_AppbrandSwitch_as_thumb;
    public static final int microapp_m_AppbrandSwitch_as_track;
    /**
     * Attribute set for microapp_m_CheckItemView, with five indices below. It exists only in this
     * family. Adding a bdpapp_m_ counterpart would need a declaration here, an assignment in the
     * static block and a same-named field in R.styleable.
     */
    public static final int[] microapp_m_CheckItemView;
    public static final int microapp_m_CheckItemView_microapp_m_item_checkbox_size;
    public static final int microapp_m_CheckItemView_microapp_m_item_height;
    public static final int microapp_m_CheckItemView_microapp_m_item_name;
    public static final int microapp_m_CheckItemView_microapp_m_item_text_color;
    public static final int microapp_m_CheckItemView_microapp_m_item_text_size;
    /**
     * Attribute set for microapp_m_ImageUploadView. Its eight indices use bare suffixes such as
     * add_res and max_num, with no tma_ or bdp_ prefix.
     */
    public static final int[] microapp_m_ImageUploadView;
    public static final int microapp_m_ImageUploadView_add_res;
    public static final int microapp_m_ImageUploadView_del_res;
    public static final int microapp_m_ImageUploadView_is_show_del;
    public static final int microapp_m_ImageUploadView_max_num;
    public static final int microapp_m_ImageUploadView_one_line_show_num;
    public static final int microapp_m_ImageUploadView_pic_size;
    public static final int microapp_m_ImageUploadView_show_all_view;
    public static final int microapp_m_ImageUploadView_vertical_margin;
    /**
     * Attribute set for microapp_m_RoundedImageView, paired with thirteen tma_-prefixed indices
     * that parallel the bdpapp_m_RoundedImageView group entry for entry.
     */
    public static final int[] microapp_m_RoundedImageView;
    public static final int microapp_m_RoundedImageView_tma_riv_border_color;
    public static final int microapp_m_RoundedImageView_tma_riv_border_width;
    public static final int microapp_m_RoundedImageView_tma_riv_corner_radius;
    public static final int microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_left;
    public static final int microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_right;
    public static final int microapp_m_RoundedImageView_tma_riv_corner_radius_top_left;
    public static final int microapp_m_RoundedImageView_tma_riv_corner_radius_top_right;
    public static final int microapp_m_RoundedImageView_tma_riv_mutate_background;
    public static final int microapp_m_RoundedImageView_tma_riv_oval;
    public static final int microapp_m_RoundedImageView_tma_riv_tile_mode;
    public static final int microapp_m_RoundedImageView_tma_riv_tile_mode_x;
    public static final int microapp_m_RoundedImageView_tma_riv_tile_mode_y;
    public static final int microapp_m_RoundedImageView_tma_scaleType;
    /**
     * Attribute set for microapp_m_SwipeToLoadLayout, paired with eighteen indices. Here the
     * microapp_m_swipe_style entry is declared first, unlike its bdpapp_m_ counterpart.
     * Declaration order has no effect on the values.
     */
    public static final int[] microapp_m_SwipeToLoadLayout;
    public static final int microapp_m_SwipeToLoadLayout_microapp_m_swipe_style;
    public static final int microapp_m_SwipeToLoadLayout_tma_default_to_loading_more_scrolling_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_default_to_refreshing_scrolling_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_drag_ratio;
    public static final int microapp_m_SwipeToLoadLayout_tma_load_more_complete_delay_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_load_more_complete_to_default_scrolling_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_load_more_enabled;
    public static final int microapp_m_SwipeToLoadLayout_tma_load_more_final_drag_offset;
    public static final int microapp_m_SwipeToLoadLayout_tma_load_more_trigger_offset;
    public static final int microapp_m_SwipeToLoadLayout_tma_refresh_complete_delay_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_refresh_complete_to_default_scrolling_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_refresh_enabled;
    public static final int microapp_m_SwipeToLoadLayout_tma_refresh_final_drag_offset;
    public static final int microapp_m_SwipeToLoadLayout_tma_refresh_trigger_offset;
    public static final int microapp_m_SwipeToLoadLayout_tma_release_to_loading_more_scrolling_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_release_to_refreshing_scrolling_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_swiping_to_load_more_to_default_scrolling_duration;
    public static final int microapp_m_SwipeToLoadLayout_tma_swiping_to_refresh_to_default_scrolling_duration;
    /**
     * Attribute set for microapp_m_tmaAVLoadingIndicatorView, with six tma_-prefixed indices
     * matching the bdpapp_m_ indicator group.
     */
    public static final int[] microapp_m_tmaAVLoadingIndicatorView;
    public static final int microapp_m_tmaAVLoadingIndicatorView_tma_indicatorColor;
    public static final int microapp_m_tmaAVLoadingIndicatorView_tma_indicatorName;
    public static final int microapp_m_tmaAVLoadingIndicatorView_tma_maxHeight;
    public static final int microapp_m_tmaAVLoadingIndicatorView_tma_maxWidth;
    public static final int microapp_m_tmaAVLoadingIndicatorView_tma_minHeight;
    public static final int microapp_m_tmaAVLoadingIndicatorView_tma_minWidth;
    
    static {
        // This block runs once, during class initialization, and makes all 114 assignments: 103
        // indices followed by 11 arrays. Java requires each blank final to be assigned exactly
        // once, so dropping, repeating or misspelling any line is a compile error. Each line reads
        // its value independently from R.styleable, so their order does not matter. The values
        // come from another class's fields, not from constant expressions, so these fields are not
        // compile-time constants and are not inlined into the classes that read them.
        bdpapp_m_SwipeToLoadLayout_bdp_load_more_final_drag_offset = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_final_drag_offset;
        // Touching any field of this class first initializes R.styleable. If that initialization
        // fails, this class fails to initialize as well, and later accesses throw
        // NoClassDefFoundError.
        bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_refresh_to_default_scrolling_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_refresh_to_default_scrolling_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_to_default_scrolling_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_to_default_scrolling_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_delay_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_delay_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_delay_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_complete_delay_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_default_to_refreshing_scrolling_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_default_to_refreshing_scrolling_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_to_default_scrolling_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_complete_to_default_scrolling_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_load_more_to_default_scrolling_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_swiping_to_load_more_to_default_scrolling_duration;
        bdpapp_m_SwipeToLoadLayout__drag_ratio = R.styleable.bdpapp_m_SwipeToLoadLayout__drag_ratio;
        bdpapp_m_SwipeToLoadLayout_bdpapp_m_swipe_style = R.styleable.bdpapp_m_SwipeToLoadLayout_bdpapp_m_swipe_style;
        bdpapp_m_SwipeToLoadLayout_bdp_refresh_enabled = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_enabled;
        bdpapp_m_SwipeToLoadLayout_bdp_release_to_refreshing_scrolling_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_release_to_refreshing_scrolling_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_load_more_enabled = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_enabled;
        bdpapp_m_SwipeToLoadLayout_bdp_release_to_loading_more_scrolling_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_release_to_loading_more_scrolling_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_load_more_trigger_offset = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_load_more_trigger_offset;
        bdpapp_m_SwipeToLoadLayout_bdp_default_to_loading_more_scrolling_duration = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_default_to_loading_more_scrolling_duration;
        bdpapp_m_SwipeToLoadLayout_bdp_refresh_trigger_offset = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_trigger_offset;
        bdpapp_m_SwipeToLoadLayout_bdp_refresh_final_drag_offset = R.styleable.bdpapp_m_SwipeToLoadLayout_bdp_refresh_final_drag_offset;
        // The bdpapp_m_RoundedImageView indices are assigned here. Their order differs from the
        // declarations, which has no effect because each line is a separate read.
        bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_right = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_right;
        bdpapp_m_RoundedImageView_bdp_riv_border_color = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_border_color;
        bdpapp_m_RoundedImageView_bdp_riv_oval = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_oval;
        bdpapp_m_RoundedImageView_bdp_scaleType = R.styleable.bdpapp_m_RoundedImageView_bdp_scaleType;
        bdpapp_m_RoundedImageView_bdp_riv_tile_mode_x = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_tile_mode_x;
        bdpapp_m_RoundedImageView_bdp_riv_tile_mode_y = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_tile_mode_y;
        bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_left = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius_bottom_left;
        bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_left = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_left;
        bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_right = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius_top_right;
        bdpapp_m_RoundedImageView_bdp_riv_corner_radius = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_corner_radius;
        bdpapp_m_RoundedImageView_bdp_riv_mutate_background = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_mutate_background;
        bdpapp_m_RoundedImageView_bdp_riv_tile_mode = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_tile_mode;
        bdpapp_m_RoundedImageView_bdp_riv_border_width = R.styleable.bdpapp_m_RoundedImageView_bdp_riv_border_width;
        // The bdpapp_m_AppbrandSwitch indices are assigned here, four in all, matching the four
        // declared.
        bdpapp_m_AppbrandSwitch_bdp_as_switchPadding = R.styleable.bdpapp_m_AppbrandSwitch_bdp_as_switchPadding;
        bdpapp_m_AppbrandSwitch_bdp_as_track = R.styleable.bdpapp_m_AppbrandSwitch_bdp_as_track;
        bdpapp_m_AppbrandSwitch_bdp_as_thumb = R.styleable.bdpapp_m_AppbrandSwitch_bdp_as_thumb;
        bdpapp_m_AppbrandSwitch_bdp_as_switchMinWidth = R.styleable.bdpapp_m_AppbrandSwitch_bdp_as_switchMinWidth;
        // The bdpapp_m_ImageUploadView indices are assigned here, eight in all.
        bdpapp_m_ImageUploadView_bdp_one_line_show_num = R.styleable.bdpapp_m_ImageUploadView_bdp_one_line_show_num;
        bdpapp_m_ImageUploadView_bdp_show_all_view = R.styleable.bdpapp_m_ImageUploadView_bdp_show_all_view;
        bdpapp_m_ImageUploadView_bdp_is_show_del = R.styleable.bdpapp_m_ImageUploadView_bdp_is_show_del;
        bdpapp_m_ImageUploadView_bdp_del_res = R.styleable.bdpapp_m_ImageUploadView_bdp_del_res;
        bdpapp_m_ImageUploadView_bdp_max_num = R.styleable.bdpapp_m_ImageUploadView_bdp_max_num;
        bdpapp_m_ImageUploadView_bdp_add_res = R.styleable.bdpapp_m_ImageUploadView_bdp_add_res;
        bdpapp_m_ImageUploadView_bdp_vertical_margin = R.styleable.bdpapp_m_ImageUploadView_bdp_vertical_margin;
        bdpapp_m_ImageUploadView_bdp_pic_size = R.styleable.bdpapp_m_ImageUploadView_bdp_pic_size;
        // The bdpapp_m_tmaAVLoadingIndicatorView indices are assigned here, six in all, ending the
        // bdpapp_m_ index assignments.
        bdpapp_m_tmaAVLoadingIndicatorView_bdp_minWidth = R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_minWidth;
        bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxHeight = R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxHeight;
        bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorName = R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorName;
        bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorColor = R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_indicatorColor;
        bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxWidth = R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_maxWidth;
        bdpapp_m_tmaAVLoadingIndicatorView_bdp_minHeight = R.styleable.bdpapp_m_tmaAVLoadingIndicatorView_bdp_minHeight;
        // The microapp_m_ index assignments start here with the five CheckItemView entries, which
        // have no bdpapp_m_ counterpart to keep in step with.
        microapp_m_CheckItemView_microapp_m_item_text_color = R.styleable.microapp_m_CheckItemView_microapp_m_item_text_color;
        microapp_m_CheckItemView_microapp_m_item_text_size = R.styleable.microapp_m_CheckItemView_microapp_m_item_text_size;
        microapp_m_CheckItemView_microapp_m_item_height = R.styleable.microapp_m_CheckItemView_microapp_m_item_height;
        microapp_m_CheckItemView_microapp_m_item_name = R.styleable.microapp_m_CheckItemView_microapp_m_item_name;
        microapp_m_CheckItemView_microapp_m_item_checkbox_size = R.styleable.microapp_m_CheckItemView_microapp_m_item_checkbox_size;
        // The eighteen microapp_m_SwipeToLoadLayout indices are assigned here. Any change to this
        // group's attributes must be reflected both here and in R.styleable, or compilation fails.
        microapp_m_SwipeToLoadLayout_tma_swiping_to_refresh_to_default_scrolling_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_swiping_to_refresh_to_default_scrolling_duration;
        microapp_m_SwipeToLoadLayout_tma_refresh_complete_to_default_scrolling_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_complete_to_default_scrolling_duration;
        microapp_m_SwipeToLoadLayout_tma_load_more_complete_delay_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_complete_delay_duration;
        microapp_m_SwipeToLoadLayout_tma_refresh_complete_delay_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_complete_delay_duration;
        microapp_m_SwipeToLoadLayout_tma_default_to_refreshing_scrolling_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_default_to_refreshing_scrolling_duration;
        microapp_m_SwipeToLoadLayout_tma_load_more_complete_to_default_scrolling_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_complete_to_default_scrolling_duration;
        microapp_m_SwipeToLoadLayout_tma_swiping_to_load_more_to_default_scrolling_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_swiping_to_load_more_to_default_scrolling_duration;
        microapp_m_SwipeToLoadLayout_microapp_m_swipe_style = R.styleable.microapp_m_SwipeToLoadLayout_microapp_m_swipe_style;
        microapp_m_SwipeToLoadLayout_tma_refresh_final_drag_offset = R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_final_drag_offset;
        microapp_m_SwipeToLoadLayout_tma_refresh_enabled = R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_enabled;
        microapp_m_SwipeToLoadLayout_tma_release_to_refreshing_scrolling_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_release_to_refreshing_scrolling_duration;
        microapp_m_SwipeToLoadLayout_tma_load_more_enabled = R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_enabled;
        microapp_m_SwipeToLoadLayout_tma_release_to_loading_more_scrolling_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_release_to_loading_more_scrolling_duration;
        microapp_m_SwipeToLoadLayout_tma_default_to_loading_more_scrolling_duration = R.styleable.microapp_m_SwipeToLoadLayout_tma_default_to_loading_more_scrolling_duration;
        microapp_m_SwipeToLoadLayout_tma_refresh_trigger_offset = R.styleable.microapp_m_SwipeToLoadLayout_tma_refresh_trigger_offset;
        microapp_m_SwipeToLoadLayout_tma_drag_ratio = R.styleable.microapp_m_SwipeToLoadLayout_tma_drag_ratio;
        microapp_m_SwipeToLoadLayout_tma_load_more_trigger_offset = R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_trigger_offset;
        microapp_m_SwipeToLoadLayout_tma_load_more_final_drag_offset = R.styleable.microapp_m_SwipeToLoadLayout_tma_load_more_final_drag_offset;
        // The thirteen microapp_m_RoundedImageView indices are assigned here.
        microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_right = R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_right;
        microapp_m_RoundedImageView_tma_riv_border_color = R.styleable.microapp_m_RoundedImageView_tma_riv_border_color;
        microapp_m_RoundedImageView_tma_riv_oval = R.styleable.microapp_m_RoundedImageView_tma_riv_oval;
        microapp_m_RoundedImageView_tma_riv_corner_radius = R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius;
        microapp_m_RoundedImageView_tma_scaleType = R.styleable.microapp_m_RoundedImageView_tma_scaleType;
        microapp_m_RoundedImageView_tma_riv_tile_mode_x = R.styleable.microapp_m_RoundedImageView_tma_riv_tile_mode_x;
        microapp_m_RoundedImageView_tma_riv_tile_mode_y = R.styleable.microapp_m_RoundedImageView_tma_riv_tile_mode_y;
        microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_left = R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius_bottom_left;
        microapp_m_RoundedImageView_tma_riv_mutate_background = R.styleable.microapp_m_RoundedImageView_tma_riv_mutate_background;
        microapp_m_RoundedImageView_tma_riv_corner_radius_top_left = R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius_top_left;
        microapp_m_RoundedImageView_tma_riv_corner_radius_top_right = R.styleable.microapp_m_RoundedImageView_tma_riv_corner_radius_top_right;
        microapp_m_RoundedImageView_tma_riv_tile_mode = R.styleable.microapp_m_RoundedImageView_tma_riv_tile_mode;
        microapp_m_RoundedImageView_tma_riv_border_width = R.styleable.microapp_m_RoundedImageView_tma_riv_border_width;
        // The microapp_m_AppbrandSwitch indices are assigned here. Their suffixes start with as_,
        // as in the declarations.
        microapp_m_AppbrandSwitch_as_switchPadding = R.styleable.microapp_m_AppbrandSwitch_as_switchPadding;
        microapp_m_AppbrandSwitch_as_track = R.styleable.microapp_m_AppbrandSwitch_as_track;
        microapp_m_AppbrandSwitch_as_thumb = R.styleable.microapp_m_AppbrandSwitch_as_thumb;
        microapp_m_AppbrandSwitch_as_switchMinWidth = R.styleable.microapp_m_AppbrandSwitch_as_switchMinWidth;
        // The microapp_m_ImageUploadView indices are assigned here, using the unprefixed suffixes
        // from the declarations.
        microapp_m_ImageUploadView_one_line_show_num = R.styleable.microapp_m_ImageUploadView_one_line_show_num;
        microapp_m_ImageUploadView_show_all_view = R.styleable.microapp_m_ImageUploadView_show_all_view;
        microapp_m_ImageUploadView_is_show_del = R.styleable.microapp_m_ImageUploadView_is_show_del;
        microapp_m_ImageUploadView_del_res = R.styleable.microapp_m_ImageUploadView_del_res;
        microapp_m_ImageUploadView_max_num = R.styleable.microapp_m_ImageUploadView_max_num;
        microapp_m_ImageUploadView_add_res = R.styleable.microapp_m_ImageUploadView_add_res;
        microapp_m_ImageUploadView_vertical_margin = R.styleable.microapp_m_ImageUploadView_vertical_margin;
        microapp_m_ImageUploadView_pic_size = R.styleable.microapp_m_ImageUploadView_pic_size;
        // The microapp_m_tmaAVLoadingIndicatorView indices are assigned here, the last of the 103
        // index assignments.
        microapp_m_tmaAVLoadingIndicatorView_tma_minWidth = R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_minWidth;
        microapp_m_tmaAVLoadingIndicatorView_tma_maxHeight = R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_maxHeight;
        microapp_m_tmaAVLoadingIndicatorView_tma_indicatorName = R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_indicatorName;
        microapp_m_tmaAVLoadingIndicatorView_tma_indicatorColor = R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_indicatorColor;
        microapp_m_tmaAVLoadingIndicatorView_tma_maxWidth = R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_maxWidth;
        microapp_m_tmaAVLoadingIndicatorView_tma_minHeight = R.styleable.microapp_m_tmaAVLoadingIndicatorView_tma_minHeight;
        // Array assignments copy references. Each int[] field ends up pointing at the same array
        // object as its R.styleable source, and no per-element copy is made.
        bdpapp_m_SwipeToLoadLayout = R.styleable.bdpapp_m_SwipeToLoadLayout;
        bdpapp_m_RoundedImageView = R.styleable.bdpapp_m_RoundedImageView;
        bdpapp_m_AppbrandSwitch = R.styleable.bdpapp_m_AppbrandSwitch;
        bdpapp_m_ImageUploadView = R.styleable.bdpapp_m_ImageUploadView;
        bdpapp_m_tmaAVLoadingIndicatorView = R.styleable.bdpapp_m_tmaAVLoadingIndicatorView;
        // The six microapp_m_ attribute sets are assigned here, after the five bdpapp_m_ sets,
        // completing all 11 array fields.
        microapp_m_CheckItemView = R.styleable.microapp_m_CheckItemView;
        microapp_m_SwipeToLoadLayout = R.styleable.microapp_m_SwipeToLoadLayout;
        microapp_m_RoundedImageView = R.styleable.microapp_m_RoundedImageView;
        microapp_m_AppbrandSwitch = R.styleable.microapp_m_AppbrandSwitch;
        microapp_m_ImageUploadView = R.styleable.microapp_m_ImageUploadView;
        microapp_m_tmaAVLoadingIndicatorView = R.styleable.microapp_m_tmaAVLoadingIndicatorView;
    }
}
