package com.android.databinding.library;

public final class R {

    private R() {}

    public static final class attr {
        private attr(){}

        public static final int font = 0x7f0401e1;
        public static final int fontProviderAuthority = 0x7f0401e3;
        public static final int fontProviderCerts = 0x7f0401e4;
        public static final int fontProviderFetchStrategy = 0x7f0401e5;
        public static final int fontProviderFetchTimeout = 0x7f0401e6;
        public static final int fontProviderPackage = 0x7f0401e7;
        public static final int fontProviderQuery = 0x7f0401e8;
        public static final int fontStyle = 0x7f0401e9;
        public static final int fontWeight = 0x7f0401eb;
    }

    public static final class bool {
        private bool(){}

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        private color(){}

        public static final int notification_action_color_filter = 0x7f0601d7;
        public static final int notification_icon_bg_color = 0x7f0601d8;
        public static final int ripple_material_light = 0x7f06021e;
        public static final int secondary_text_default_material_light = 0x7f060227;
    }

    public static final class dimen {
        private dimen(){}

        public static final int compat_button_inset_horizontal_material = 0x7f070103;
        public static final int compat_button_inset_vertical_material = 0x7f070104;
        public static final int compat_button_padding_horizontal_material = 0x7f070105;
        public static final int compat_button_padding_vertical_material = 0x7f070106;
        public static final int compat_control_corner_material = 0x7f070107;
        public static final int notification_action_icon_size = 0x7f070246;
        public static final int notification_action_text_size = 0x7f070247;
        public static final int notification_big_circle_margin = 0x7f070248;
        public static final int notification_content_margin_start = 0x7f070249;
        public static final int notification_large_icon_height = 0x7f07024a;
        public static final int notification_large_icon_width = 0x7f07024b;
        public static final int notification_main_column_padding_top = 0x7f07024c;
        public static final int notification_media_narrow_margin = 0x7f07024d;
        public static final int notification_right_icon_size = 0x7f07024e;
        public static final int notification_right_side_padding_top = 0x7f07024f;
        public static final int notification_small_icon_background_padding = 0x7f070250;
        public static final int notification_small_icon_size_as_large = 0x7f070251;
        public static final int notification_subtext_size = 0x7f070252;
        public static final int notification_top_pad = 0x7f070253;
        public static final int notification_top_pad_large_text = 0x7f070254;
    }

    public static final class drawable {
        private drawable(){}

        public static final int notification_action_background = 0x7f080331;
        public static final int notification_bg = 0x7f080332;
        public static final int notification_bg_low = 0x7f080333;
        public static final int notification_bg_low_normal = 0x7f080334;
        public static final int notification_bg_low_pressed = 0x7f080335;
        public static final int notification_bg_normal = 0x7f080336;
        public static final int notification_bg_normal_pressed = 0x7f080337;
        public static final int notification_icon_background = 0x7f080338;
        public static final int notification_template_icon_bg = 0x7f080339;
        public static final int notification_template_icon_low_bg = 0x7f08033a;
        public static final int notification_tile_bg = 0x7f08033b;
        public static final int notify_panel_notification_icon_bg = 0x7f08033c;
    }

    public static final class id {
        private id(){}

        public static final int action_container = 0x7f090030;
        public static final int action_divider = 0x7f090032;
        public static final int action_image = 0x7f090035;
        public static final int action_text = 0x7f09003f;
        public static final int actions = 0x7f090042;
        public static final int async = 0x7f090069;
        public static final int blocking = 0x7f0900dd;
        public static final int chronometer = 0x7f090141;
        public static final int dataBinding;
        public static final int forever = 0x7f090244;
        public static final int icon = 0x7f090327;
        public static final int icon_group = 0x7f090329;
        public static final int info = 0x7f090353;
        public static final int italic = 0x7f090366;
        public static final int line1 = 0x7f0903dd;
        public static final int line3 = 0x7f0903de;
        public static final int normal = 0x7f0904ba;
        public static final int notification_background = 0x7f0904c4;
        public static final int notification_main_column = 0x7f0904c5;
        public static final int notification_main_column_container = 0x7f0904c6;
        public static final int right_icon = 0x7f090594;
        public static final int right_side = 0x7f090597;
        public static final int text = 0x7f090699;
        public static final int text2 = 0x7f09069b;
        public static final int time = 0x7f0906b5;
        public static final int title = 0x7f0906cd;

        // assigned at class init so the value is not inlined as a compile-time constant
        static {
            dataBinding = 0x7f09018f;
        }
    }

    public static final class integer {

        private integer(){}

        public static final int status_bar_notification_info_maxnum = 0x7f0a0011;
    }

    public static final class layout {
        private layout(){}

        public static final int notification_action = 0x7f0c01c2;
        public static final int notification_action_tombstone = 0x7f0c01c3;
        public static final int notification_template_custom_big = 0x7f0c01ca;
        public static final int notification_template_icon_group = 0x7f0c01cb;
        public static final int notification_template_part_chronometer = 0x7f0c01cf;
        public static final int notification_template_part_time = 0x7f0c01d0;
    }

    public static final class string {
        private string(){}

        public static final int status_bar_notification_info_overflow = 0x7f100423;
    }

    public static final class style {
        private style(){}

        public static final int TextAppearance_Compat_Notification = 0x7f110126;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f110127;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110129;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f11012c;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f11012e;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1101dc;
        public static final int Widget_Compat_NotificationActionText = 0x7f1101dd;
    }

    public static final class styleable {
        private styleable(){}

        public static final int[] FontFamily = { 0x7f0401e3, 0x7f0401e4, 0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8 };

        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0401e1, 0x7f0401e9, 0x7f0401ea, 0x7f0401eb, 0x7f0404b1 };

        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;


        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

    }
}
