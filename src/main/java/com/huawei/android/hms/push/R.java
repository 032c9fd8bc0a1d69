package com.huawei.android.hms.push;

public final class R
{
    public static final class layout
    {
        public static final int hwpush_layout8 = 0x7f0a0063;
        public static final int hms_download_progress = 0x7f0a005c;
        public static final int hwpush_layout4 = 0x7f0a0061;
        public static final int hwpush_icons_layout = 0x7f0a005f;
        public static final int hwpush_buttons_layout = 0x7f0a005e;
        public static final int hwpush_layout2 = 0x7f0a0060;
        public static final int hwpush_layout7 = 0x7f0a0062;
        public static final int upsdk_ota_update_view = 0x7f0a0094;
        public static final int upsdk_app_dl_progress_dialog = 0x7f0a0093;
    }

    public static final class string
    {
        public static final int hms_bindfaildlg_message = 0x7f0d0027;
        public static final int hms_downloading = 0x7f0d0031;
        public static final int hms_abort_message = 0x7f0d0026;
        public static final int hms_confirm = 0x7f0d002d;
        public static final int third_app_dl_install_failed = 0x7f0d0048;
        public static final int hms_bindfaildlg_title = 0x7f0d0028;
        public static final int hms_install = 0x7f0d0035;
        public static final int hms_retry = 0x7f0d0038;
        public static final int hms_checking = 0x7f0d002c;
        public static final int upsdk_install = 0x7f0d0089;
        public static final int hms_abort = 0x7f0d0025;
        public static final int no_available_network_prompt_toast = 0x7f0d003d;
        public static final int third_app_dl_cancel_download_prompt_ex = 0x7f0d0047;
        public static final int hms_downloading_new = 0x7f0d0033;
        public static final int upsdk_ota_title = 0x7f0d008e;
        public static final int hms_download_no_space = 0x7f0d002f;
        public static final int hms_downloading_loading = 0x7f0d0032;
        public static final int hms_push_channel = 0x7f0d0037;
        public static final int upsdk_ota_cancel = 0x7f0d008b;
        public static final int third_app_dl_sure_cancel_download = 0x7f0d0049;
        public static final int getting_message_fail_prompt_toast = 0x7f0d0023;
        public static final int connect_server_fail_prompt_toast = 0x7f0d0022;
        public static final int upsdk_checking_update_prompt = 0x7f0d0086;
        public static final int upsdk_ota_app_name = 0x7f0d008a;
        public static final int upsdk_update_check_no_new_version = 0x7f0d008f;
        public static final int upsdk_cancel = 0x7f0d0085;
        public static final int upsdk_app_dl_installing = 0x7f0d0081;
        public static final int upsdk_updating = 0x7f0d0090;
        public static final int upsdk_app_size = 0x7f0d0083;
        public static final int upsdk_app_download_info_new = 0x7f0d0082;
        public static final int hms_update = 0x7f0d0039;
        public static final int hms_update_message = 0x7f0d003a;
        public static final int hms_update_message_new = 0x7f0d003b;
        public static final int hms_gamebox_name = 0x7f0d0034;
        public static final int hms_update_title = 0x7f0d003c;
        public static final int hms_install_message = 0x7f0d0036;
        public static final int hms_check_no_update = 0x7f0d002b;
        public static final int hms_download_retry = 0x7f0d0030;
        public static final int upsdk_detail = 0x7f0d0088;
        public static final int hms_check_failure = 0x7f0d002a;
        public static final int upsdk_choice_update = 0x7f0d0087;
        public static final int upsdk_ota_notify_updatebtn = 0x7f0d008d;
        public static final int hms_cancel = 0x7f0d0029;
        public static final int upsdk_ota_force_cancel_new = 0x7f0d008c;
        public static final int hms_download_failure = 0x7f0d002e;
        public static final int upsdk_app_version = 0x7f0d0084;
    }

    public static final class color {
    	public static final int upsdk_black=0x7f050082;
    	public static final int upsdk_blue_text_007dff=0x7f050083;
    	public static final int upsdk_category_button_select_pressed=0x7f050084;
    	public static final int upsdk_category_button_select_stroke=0x7f050085;
    	public static final int upsdk_white=0x7f050086;
    }
    
    public static final class drawable
    {
        public static final int upsdk_cancel_normal = 0x7f070123;
        public static final int upsdk_btn_emphasis_normal_layer = 0x7f070122;
        public static final int upsdk_update_all_button = 0x7f070126;
        public static final int upsdk_third_download_bg = 0x7f070125;
        public static final int upsdk_cancel_pressed = 0x7f070124;
    }

    public static final class dimen
    {
        public static final int upsdk_dialog_subtitle_size = 0x7f0600ac;
        public static final int upsdk_dialog_content_size = 0x7f0600ab;
    }

    public static final class id
    {
        public static final int smallicon = 0x7f080158;
        public static final int small_btn = 0x7f080157;
        public static final int right_btn = 0x7f08012b;
        public static final int version = 0x7f0801b6;
        public static final int text = 0x7f080171;
        public static final int version_layout = 0x7f0801b9;
        public static final int version_textview = 0x7f0801ba;
        
        
        
        public static final int size = 0x7f080154;
        public static final int linear_icons = 0x7f0800d1;
        public static final int linear_buttons = 0x7f0800d0;
        public static final int line1 = 0x7f0800cd;
        public static final int line3 = 0x7f0800ce;
        public static final int icon = 0x7f0800b1;
        public static final int title = 0x7f080189;
        public static final int content_textview = 0x7f080061;
        
        
        public static final int appsize_textview = 0x7f08002d;
        public static final int name_layout = 0x7f0800e6;
        public static final int name_textview = 0x7f0800e7;
        public static final int size_layout = 0x7f080155;
        public static final int cancel_imageview = 0x7f08004b;
        public static final int divider = 0x7f08007a;
        public static final int download_info_progress = 0x7f080083;
        public static final int content_layout = 0x7f080060;
        public static final int big_pic = 0x7f08003f;
        public static final int action = 0x7f080009;
        public static final int name = 0x7f0800e3;
        public static final int status_bar_latest_event_content = 0x7f080168;
        public static final int hms_message_text = 0x7f0800a9;
        public static final int hms_progress_text = 0x7f0800ab;
        public static final int hms_progress_bar = 0x7f0800aa;
        public static final int third_app_dl_progressbar = 0x7f08017f;
        public static final int third_app_dl_progress_text = 0x7f08017e;
        public static final int third_app_warn_text = 0x7f080180;
    }
    
    public static final class style
    {
        public static final int upsdkDlDialog = 0x7f0e018f;
    }
}
