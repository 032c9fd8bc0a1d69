package androidx.kotlin;

public final class R {
    public static final class attr {
        public static final int font = 0x7f0300bc;
        public static final int fontProviderAuthority = 0x7f0300be;
        public static final int fontProviderCerts = 0x7f0300bf;
        public static final int fontProviderFetchStrategy = 0x7f0300c0;
        public static final int fontProviderFetchTimeout = 0x7f0300c1;
        public static final int fontProviderPackage = 0x7f0300c2;
        public static final int fontProviderQuery = 0x7f0300c3;
        public static final int fontStyle = 0x7f0300c4;
        public static final int fontWeight = 0x7f0300c5;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f050056;
        public static final int notification_icon_bg_color = 0x7f050057;
        public static final int ripple_material_light = 0x7f050063;
        public static final int secondary_text_default_material_light = 0x7f050065;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f060051;
        public static final int compat_button_inset_vertical_material = 0x7f060052;
        public static final int compat_button_padding_horizontal_material = 0x7f060053;
        public static final int compat_button_padding_vertical_material = 0x7f060054;
        public static final int compat_control_corner_material = 0x7f060055;
        public static final int notification_action_icon_size = 0x7f06008f;
        public static final int notification_action_text_size = 0x7f060090;
        public static final int notification_big_circle_margin = 0x7f060091;
        public static final int notification_content_margin_start = 0x7f060092;
        public static final int notification_large_icon_height = 0x7f060093;
        public static final int notification_large_icon_width = 0x7f060094;
        public static final int notification_main_column_padding_top = 0x7f060095;
        public static final int notification_media_narrow_margin = 0x7f060096;
        public static final int notification_right_icon_size = 0x7f060097;
        public static final int notification_right_side_padding_top = 0x7f060098;
        public static final int notification_small_icon_background_padding = 0x7f060099;
        public static final int notification_small_icon_size_as_large = 0x7f06009a;
        public static final int notification_subtext_size = 0x7f06009b;
        public static final int notification_top_pad = 0x7f06009c;
        public static final int notification_top_pad_large_text = 0x7f06009d;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0700f8;
        public static final int notification_bg = 0x7f0700f9;
        public static final int notification_bg_low = 0x7f0700fa;
        public static final int notification_bg_low_normal = 0x7f0700fb;
        public static final int notification_bg_low_pressed = 0x7f0700fc;
        public static final int notification_bg_normal = 0x7f0700fd;
        public static final int notification_bg_normal_pressed = 0x7f0700fe;
        public static final int notification_icon_background = 0x7f0700ff;
        public static final int notification_template_icon_bg = 0x7f070100;
        public static final int notification_template_icon_low_bg = 0x7f070101;
        public static final int notification_tile_bg = 0x7f070102;
        public static final int notify_panel_notification_icon_bg = 0x7f070103;
    }

    public static final class id {
        public static final int action_container = 0x7f080012;
        public static final int action_divider = 0x7f080014;
        public static final int action_image = 0x7f080015;
        public static final int action_text = 0x7f08001b;
        public static final int actions = 0x7f08001e;
        public static final int async = 0x7f08002e;
        public static final int blocking = 0x7f080040;
        public static final int chronometer = 0x7f080052;
        public static final int forever = 0x7f08009f;
        public static final int icon = 0x7f0800b1;
        public static final int icon_group = 0x7f0800b2;
        public static final int info = 0x7f0800be;
        public static final int italic = 0x7f0800c0;
        public static final int line1 = 0x7f0800cd;
        public static final int line3 = 0x7f0800ce;
        public static final int normal = 0x7f0800f2;
        public static final int notification_background = 0x7f0800f3;
        public static final int notification_main_column = 0x7f0800f7;
        public static final int notification_main_column_container = 0x7f0800f8;
        public static final int right_icon = 0x7f08012c;
        public static final int right_side = 0x7f08012d;
        public static final int tag_transition_group = 0x7f080170;
        public static final int text = 0x7f080171;
        public static final int text2 = 0x7f080173;
        public static final int time = 0x7f080186;
        public static final int title = 0x7f080189;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f090009;
    }

    public static final class layout {
        public static final int notification_action = 0x7f0a0076;
        public static final int notification_action_tombstone = 0x7f0a0077;
        public static final int notification_template_custom_big = 0x7f0a007e;
        public static final int notification_template_icon_group = 0x7f0a007f;
        public static final int notification_template_part_chronometer = 0x7f0a0083;
        public static final int notification_template_part_time = 0x7f0a0084;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f0d0046;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0e00fc;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0e00fd;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e00ff;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0e0102;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0e0104;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0e017d;
        public static final int Widget_Compat_NotificationActionText = 0x7f0e017e;
    }

    public static final class styleable {
        public static final int[] FontFamily = { 0x7f0300be, 0x7f0300bf, 0x7f0300c0, 0x7f0300c1, 0x7f0300c2, 0x7f0300c3 };
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x7f0300bc, 0x7f0300c4, 0x7f0300c5 };
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
    }
}
