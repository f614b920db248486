/*
 * Holds fixed integer identifiers, one per named dimension value, as public static final fields
 * that other code reads by name. The class has no methods and no state beyond these values.
 */
package app.res;

/**
 * Final, so no subclass can add to or shadow these identifiers; the fields are read through the
 * class itself.
 */
public final class DimenIds {
   public static final int compat_button_inset_horizontal_material = 2131165288;
   public static final int compat_button_inset_vertical_material = 2131165289;
   public static final int compat_button_padding_horizontal_material = 2131165290;
   public static final int compat_button_padding_vertical_material = 2131165291;
   public static final int compat_control_corner_material = 2131165292;
   public static final int compat_notification_large_icon_max_height = 2131165293;
   public static final int compat_notification_large_icon_max_width = 2131165294;
   /**
    * These three fields have no initializer here, so they are not compile-time constants. Other
    * classes read them at run time, which first runs the static block, and they cannot serve as
    * switch case labels.
    */
   public static final int fastscroll_default_thickness;
   public static final int fastscroll_margin;
   public static final int fastscroll_minimum_range;
   public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165369;
   public static final int item_touch_helper_swipe_escape_max_velocity = 2131165370;
   public static final int item_touch_helper_swipe_escape_velocity = 2131165371;
   public static final int notification_action_icon_size = 2131165432;
   public static final int notification_action_text_size = 2131165433;
   public static final int notification_big_circle_margin = 2131165434;
   public static final int notification_content_margin_start = 2131165435;
   public static final int notification_large_icon_height = 2131165436;
   public static final int notification_large_icon_width = 2131165437;
   public static final int notification_main_column_padding_top = 2131165438;
   public static final int notification_media_narrow_margin = 2131165439;
   public static final int notification_right_icon_size = 2131165440;
   public static final int notification_right_side_padding_top = 2131165441;
   public static final int notification_small_icon_background_padding = 2131165442;
   public static final int notification_small_icon_size_as_large = 2131165443;
   public static final int notification_subtext_size = 2131165444;
   public static final int notification_top_pad = 2131165445;
   public static final int notification_top_pad_large_text = 2131165446;

   static {
      // Each blank final must be assigned exactly once here, or compilation fails. The three
      // values run consecutively, one apart.
      fastscroll_default_thickness = 2131165355;
      fastscroll_margin = 2131165356;
      fastscroll_minimum_range = 2131165357;
   }
}
