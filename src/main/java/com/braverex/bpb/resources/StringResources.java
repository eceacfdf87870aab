/*
 * Holds a flat table of int constants, each naming one string resource ID, with no methods, no
 * instance state and nothing to run. A caller that reads a field simply gets the number written
 * beside it. Every field is public, static and final with a literal initializer, so each is a
 * compile-time constant. The compiler copies that value into any class that uses it, instead of
 * looking it up here at run time. Fields are grouped loosely by name prefix, but neither their
 * declaration order nor their numeric order drives any behaviour.
 */
package com.braverex.bpb.resources;

/**
 * String resource IDs.
 */

public final class StringResources {

    /**
     * Because the value is inlined where it is used, editing a number here does not change an
     * already compiled class that reads it until that class is recompiled too. A partial rebuild
     * can therefore leave callers holding the old value.
     */
    public static final int action_settings = 2131165392;

    /**
     * In this first run each value is one more than the one above, from 2131165392 at
     * action_settings to 2131165412 at box_upgrade: 21 fields for 21 numbers. Nothing computes
     * these values, so inserting a field between them renumbers nothing.
     */
    public static final int app_name = 2131165393;

    /**
     * The modifiers "public final static" and "public static final" are the same set in a
     * different order. Java treats them identically, so the mix of both forms through this class
     * makes no difference in behaviour.
     */
    public final static int backup_description = 2131165394;

    public final static int backup_keep_data = 2131165395;

    public final static int bkav_error = 2131165396;

    public static final int bkav_forgot_password_home = 2131165397;

    public static final int bkav_forgot_password_pro = 2131165398;

    public final static int bkav_login_fail_attemp = 2131165399;

    public static final int bkav_private_box = 2131165400;

    public static final int bkav_store = 2131165401;

    public static final int bkav_what_new = 2131165402;

    public static final int box_bkav_slogan = 2131165403;

    public static final int box_bkav_version = 2131165404;

    public static final int box_bkav_version_code = 2131165405;

    public static final int box_button_update = 2131165406;

    public static final int box_connection_error = 2131165407;

    public final static int box_eula_url = 2131165408;

    public static final int box_loading_data = 2131165409;

    public static final int box_setup_connection = 2131165410;

    public static final int box_update = 2131165411;

    public static final int box_upgrade = 2131165412;

    /**
     * The numbers stop rising here. KEY_CHECK_NOTIFY is 2131165227, far below box_upgrade's
     * 2131165412 just above, and the next field is 2131165226, one lower again. Java gives
     * declaration order no meaning, so fields may be regrouped freely as long as each keeps its
     * own value.
     */
    public static final int KEY_CHECK_NOTIFY = 2131165227;

    public static final int KEY_ACTIVE_NOTIFICATION_SERVICE = 2131165226;

    /**
     * KEY_ACTIVE_RANDOM_KEYBOARD, KEY_ACTIVE_SILENT_PRIVATECONTACT and KEY_FAKE_LOCK hold
     * 2131165754, 2131165755 and 2131165756. These consecutive numbers are split by
     * KEY_CHECK_DEVICE_ADMIN and KEY_CHECK_HIDE_ICON at 2131165380 and 2131165381. Each field
     * yields an int, never text, so a string must be obtained by resolving the ID.
     */
    public static final int KEY_ACTIVE_RANDOM_KEYBOARD = 2131165754;

    public static final int KEY_ACTIVE_SILENT_PRIVATECONTACT = 2131165755;

    public static final int KEY_CHECK_DEVICE_ADMIN = 2131165380;

    public static final int KEY_CHECK_HIDE_ICON = 2131165381;

    public static final int KEY_FAKE_LOCK = 2131165756;

    public static final int KEY_LANGUAGE = 2131165382;

    public static final int KEY_LOCK_WHEN_RECEIVED_CALL = 2131165383;

    public static final int KEY_LOCK_WHEN_SCREEN_OFF = 2131165384;

    /**
     * Here lock_locking (2131165543) is declared before lock_locked_app (2131165542), and
     * lock_unlocking (2131165554) before lock_unlocked_app (2131165553). Each pair sits one apart
     * in the reverse of declaration order. This is harmless, because every use reaches a field by
     * its name.
     */
    public static final int lock_locking = 2131165543;

    public static final int lock_locked_app = 2131165542;

    public static final int lock_unlocking = 2131165554;

    public static final int lock_unlocked_app = 2131165553;

    public static final int KEY_CHECK_SECURITY = 2131165228;

    public static final int KEY_CHECK_SOUND = 2131165229;

    public static final int KEY_CHECK_VIBRATE = 2131165230;

    public static final int KEY_NOTIFY_TEXT = 2131165231;

    public static final int KEY_PREFERENCE_NOTIFY_CHANGEICON = 2131165232;

    public static final int KEY_PREFERENCE_NOTIFY_HEADER = 2131165233;

    public static final int KEY_RING_TONE = 2131165234;

    public static final int KEY_TITLE_NOTIFY_TEXT = 2131165235;

    /**
     * The identifier is kept exactly as declared, underscores included. Code binds to this name,
     * so renaming it means renaming every use in the same build, while the value 2131165236 can
     * stay unchanged.
     */
    public static final int _vui_l_ng_i_v_kh_ng_t_t_ng_d_ng_ = 2131165236;

    public final static int backup_backup = 2131165240;

    public final static int backup_card = 2131165241;

    public final static int backup_option = 2131165244;

    public final static int backup_restore = 2131165245;

    public final static int backup_restore_from = 2131165247;

    public final static int backup_restore_title = 2131165249;

    public final static int backup_server = 2131165252;

    public final static int backup_to = 2131165255;

    public static final int box_mobile_network = 2131165259;

    public static final int box_wifi_network = 2131165261;

    public static final int bsb_enter_password = 2131165262;

    public static final int button_bar_add = 2131165263;

    public static final int button_bar_cancel = 2131165264;

    public static final int button_bar_edit = 2131165265;

    public static final int button_bar_help = 2131165266;

    public static final int button_bar_save = 2131165267;

    /**
     * button_cancel (2131165268) and button_upgrade (2131165781) are neighbours yet lie 513 apart.
     * Being next to each other in this class says nothing about how close two values are.
     */
    public static final int button_cancel = 2131165268;

    public static final int button_upgrade = 2131165781;

    public static final int call_log_call = 2131165273;

    public static final int call_log_message = 2131165280;

    /**
     * call_log_delete through call_log_restore take 2131165413 to 2131165420. That continues
     * directly from box_upgrade's 2131165412 near the top of the class. By contrast, call_log_call
     * and call_log_message above hold 2131165273 and 2131165280.
     */
    public static final int call_log_delete = 2131165413;

    public static final int call_log_hide = 2131165414;

    public static final int call_log_import = 2131165415;

    public static final int call_log_imported_no_record = 2131165416;

    public static final int call_log_note = 2131165417;

    public static final int call_log_notification_listener = 2131165418;

    public static final int call_log_notification_title = 2131165419;

    public static final int call_log_restore = 2131165420;

    public static final int call_log_title = 2131165283;

    /**
     * This is another field whose name is a run of short letter groups. Like every field here, it
     * is reached only by its exact identifier, and its value 2131165288 does not depend on the
     * name.
     */
    public static final int ch_n_sim_g_i_tin_nh_n = 2131165288;

    public static final int contact_contact = 2131165289;

    public static final int contact_display_name = 2131165300;

    public static final int contact_enter_display_name = 2131165301;

    public static final int contact_enter_phone_number = 2131165302;

    public static final int contact_get_from_message = 2131165309;

    public static final int contact_phone_number = 2131165314;

    public static final int contact_title = 2131165318;

    public static final int contact_add_number = 2131165423;

    public static final int contact_added_multi_number_to_private1 = 2131165424;

    public static final int contact_added_number_to_private1 = 2131165425;

    public static final int contact_delete_contact = 2131165426;

    public static final int contact_deleted = 2131165427;

    public static final int contact_description2 = 2131165428;

    public static final int contact_hide = 2131165429;

    public static final int contact_import = 2131165430;

    public static final int contact_import_calllog_sms_des = 2131165431;

    public static final int contact_import_contact = 2131165432;

    public static final int contact_imports_calllog_sms_des = 2131165433;

    public static final int contact_incoming_call_handler = 2131165434;

    public static final int contact_note = 2131165435;

    public static final int contact_restore_contact = 2131165436;

    /**
     * Since every field is static, code elsewhere refers to this one as StringResources.content or
     * through a static import. If a same-named member is also statically imported, an unqualified
     * use of content becomes ambiguous and fails to compile.
     */
    public static final int content = 2131165319;

    public static final int dat_mua = 2131165437;

    public static final int dialog_working = 2131165438;

    public static final int do_not_show_again = 2131165439;

    public static final int english = 2131165442;

    public static final int fake_lock = 2131165443;

    public static final int forgot_password = 2131165453;

    public static final int help_backup = 2131165322;

    public static final int help_contact = 2131165324;

    public static final int help_title = 2131165326;

    public static final int image_hide = 2131165466;

    public static final int image_import_loading = 2131165467;

    public static final int image_loading = 2131165468;

    public static final int image_no_photo = 2131165470;

    public static final int image_private = 2131165471;

    public static final int image_restore_loading = 2131165473;

    public static final int image_video = 2131165474;

    public static final int install = 2131165476;

    public static final int install_btalk = 2131165477;

    /**
     * Java identifiers are case-sensitive. A reference must match the upper- and lower-case mix of
     * license_NOT_DETECT_NEW_VERSION exactly, or it will not compile.
     */
    public static final int license_NOT_DETECT_NEW_VERSION = 2131165478;

    public static final int license_active = 2131165479;

    public static final int license_address_order = 2131165480;

    public static final int license_bsb_order = 2131165481;

    public static final int license_buy_error = 2131165482;

    public static final int license_buy_online = 2131165483;

    public static final int license_buy_succ = 2131165484;

    public static final int license_buy_success = 2131165485;

    public static final int license_calllog_overlimit = 2131165486;

    public static final int license_check_key = 2131165487;

    public static final int license_contact_overlimit = 2131165488;

    public static final int license_day = 2131165489;

    public static final int license_enterkey = 2131165490;

    public static final int license_enterkeyok = 2131165491;

    public static final int license_expired = 2131165492;

    public static final int license_expired_online = 2131165493;

    public static final int license_full_name = 2131165494;

    public static final int license_full_name_order = 2131165495;

    public static final int license_have = 2131165496;

    public static final int license_haveday = 2131165497;

    public static final int license_input_key = 2131165498;

    public static final int license_invalid_2key = 2131165499;

    public static final int license_invalid_key = 2131165500;

    /**
     * license_keyInvalid (2131165501) and license_invalid_key (2131165500) are distinct fields
     * with distinct values, one apart. Removing either breaks at compile time any code that names
     * it, even though their names look alike.
     */
    public static final int license_keyInvalid = 2131165501;

    public static final int license_keyNotAccept = 2131165502;

    public static final int license_key_ok = 2131165503;

    public static final int license_license = 2131165504;

    public static final int license_moimua_notify = 2131165505;

    public static final int license_note = 2131165506;

    public static final int license_note1 = 2131165507;

    public static final int license_note2 = 2131165508;

    public static final int license_note3 = 2131165509;

    public static final int license_order = 2131165510;

    public static final int license_order_description = 2131165511;

    public static final int license_order_error = 2131165512;

    public static final int license_order_ing = 2131165513;

    public static final int license_order_note = 2131165514;

    public static final int license_order_online_description = 2131165515;

    public static final int license_phone_order = 2131165516;

    public static final int license_renew = 2131165517;

    public static final int license_renew_note = 2131165518;

    public static final int license_sale_off = 2131165519;

    /**
     * The name must be used as spelled here. A reference with a different spelling fails to
     * compile instead of falling back to a similar field such as license_contact_overlimit.
     */
    public static final int license_sms_overlmit = 2131165520;

    public static final int license_title = 2131165521;

    public static final int license_useDays = 2131165522;

    public static final int license_wrongkey = 2131165523;

    public static final int lock_active = 2131165524;

    public static final int lock_app_header = 2131165525;

    public static final int lock_button_bar_lock_all = 2131165527;

    public static final int lock_deactive = 2131165528;

    public static final int lock_description = 2131165529;

    public static final int lock_install_complete = 2131165533;

    public static final int lock_install_protect_failed = 2131165534;

    public static final int lock_install_protect_msg = 2131165535;

    public static final int lock_install_protect_success = 2131165536;

    public static final int lock_install_protect_title = 2131165537;

    public static final int lock_install_step = 2131165538;

    public static final int lock_install_step_complete = 2131165539;

    public static final int lock_search = 2131165545;

    public static final int lock_select_app = 2131165546;

    public static final int lock_select_app_title = 2131165547;

    public static final int lock_step_admin_private_box = 2131165549;

    public static final int lock_step_admin_protect = 2131165550;

    public static final int lock_warning = 2131165555;

    public static final int login_change_password_not_success = 2131165556;

    public static final int login_change_password_success = 2131165557;

    public static final int login_changing_password = 2131165558;

    public static final int login_description = 2131165559;

    public static final int login_enter_new_password = 2131165560;

    public static final int login_enter_old_password = 2131165561;

    public static final int login_enter_password = 2131165562;

    public static final int login_enter_second_password = 2131165563;

    public static final int login_hint = 2131165564;

    public static final int login_input_pass = 2131165565;

    public static final int login_login = 2131165566;

    public static final int login_loging = 2131165567;

    public static final int login_password_not_match = 2131165568;

    public static final int login_re_enter_pass = 2131165569;

    public static final int login_re_enter_password = 2131165570;

    public static final int login_success = 2131165571;

    public static final int login_wrong_pass = 2131165572;

    public static final int mat_khau_moi_ = 2131165574;

    public static final int message_delete = 2131165576;

    public static final int message_delivered = 2131165577;

    public static final int message_delivered_to = 2131165578;

    public static final int message_description = 2131165335;

    public static final int message_dialog_add_contact_title = 2131165337;

    public static final int message_generic_failure = 2131165579;

    public static final int message_hide = 2131165338;

    public static final int message_import = 2131165339;

    public static final int message_install_protector = 2131165581;

    public static final int message_msg = 2131165341;

    public static final int message_msg_call = 2131165342;

    public static final int message_no_service = 2131165582;

    public static final int message_not_sent = 2131165583;

    public static final int message_note = 2131165584;

    public static final int message_option = 2131165585;

    public static final int message_radio_off = 2131165586;

    public static final int message_restore = 2131165345;

    public static final int message_send = 2131165347;

    public static final int message_sent = 2131165587;

    public static final int message_view_contact = 2131165348;

    /**
     * nh_p_sai_m_t_kh_u (2131165809) sits between message_view_contact (2131165348) and
     * nhap_lai_mat_khau_moi_ (2131165590). Each value is written literally on its own line, so no
     * field depends on its neighbour.
     */
    public static final int nh_p_sai_m_t_kh_u = 2131165809;

    public static final int nhap_lai_mat_khau_moi_ = 2131165590;

    public static final int nhap_ma = 2131165591;

    public static final int note_add_title = 2131165594;

    public static final int note_import_hint = 2131165597;

    public static final int notify_content = 2131165600;

    /**
     * number (2131165349) and phone_number (2131165351) are separate constants two apart. Reading
     * one never yields the other, whatever their names suggest.
     */
    public static final int number = 2131165349;

    public static final int phone_number = 2131165351;

    public static final int press_again_to_exit = 2131165602;

    public static final int ptr_last_updated = 2131165604;

    public static final int ptr_pull_to_refresh = 2131165605;

    public static final int ptr_refreshing = 2131165606;

    public static final int ptr_release_to_refresh = 2131165607;

    /**
     * The three pull_to_refresh_from_bottom_ fields hold 2131165747 to 2131165749. The three
     * pull_to_refresh_ fields further down hold 2131165352 to 2131165354. The suffixes pull,
     * refreshing and release line up in the same order in both runs.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131165747;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165748;

    public static final int pull_to_refresh_from_bottom_release_label = 2131165749;

    public static final int pull_to_refresh_pull_label = 2131165352;

    public static final int pull_to_refresh_refreshing_label = 2131165353;

    public static final int pull_to_refresh_release_label = 2131165354;

    public static final int recovery_password_prompt = 2131165610;

    public static final int register_acc_exist = 2131165611;

    public static final int register_acc_not_exist = 2131165612;

    public static final int register_account = 2131165613;

    public static final int register_account_description = 2131165614;

    public static final int register_email = 2131165615;

    public static final int register_email_invalid = 2131165616;

    public static final int register_enter_email = 2131165617;

    public static final int register_enter_pass = 2131165618;

    public static final int register_enter_phone = 2131165619;

    public static final int register_name = 2131165620;

    public static final int register_next = 2131165621;

    public static final int register_no_sim = 2131165622;

    public static final int register_not_success = 2131165623;

    public static final int register_note = 2131165624;

    public static final int register_ok = 2131165625;

    public static final int register_pass = 2131165626;

    public static final int register_pass_not_length = 2131165627;

    public static final int register_pass_not_match = 2131165628;

    public static final int register_phone = 2131165629;

    public static final int register_phone_not_avaiable = 2131165630;

    public static final int register_register = 2131165631;

    public static final int register_repass = 2131165632;

    public static final int register_success = 2131165633;

    public static final int register_verify = 2131165634;

    public static final int send_log = 2131165640;

    public static final int setting_active_notificaton_service = 2131165643;

    public static final int setting_category_advance = 2131165357;

    public static final int setting_category_login_info = 2131165644;

    public static final int setting_category_settings = 2131165358;

    public static final int setting_change_language_message = 2131165645;

    public static final int setting_change_language_title = 2131165646;

    public static final int setting_change_pass_fail = 2131165647;

    public static final int setting_content_text_notify = 2131165359;

    public static final int setting_device_admin = 2131165648;

    public static final int setting_device_admin_summary = 2131165649;

    public static final int setting_device_admin_title = 2131165650;

    public static final int setting_dialog_title_language = 2131165651;

    public static final int setting_display_icon_notify_summary = 2131165652;

    public static final int setting_display_icon_notify_title = 2131165653;

    public static final int setting_display_notify = 2131165360;

    public static final int setting_display_text_notify = 2131165361;

    public static final int setting_fake_box_description = 2131165654;

    public static final int setting_fake_box_fail = 2131165655;

    public static final int setting_fake_box_fail_pass_exist = 2131165656;

    public static final int setting_fake_box_ok = 2131165657;

    public static final int setting_fake_box_select_app = 2131165658;

    public static final int setting_fake_box_select_app_summary = 2131165659;

    public static final int setting_fake_box_title = 2131165660;

    public static final int setting_fake_lock_description = 2131165661;

    public static final int setting_fake_lock_description_access = 2131165662;

    public static final int setting_fake_lock_summary = 2131165663;

    public static final int setting_fake_lock_title = 2131165664;

    public static final int setting_hide_icon = 2131165665;

    public static final int setting_hide_icon_description = 2131165666;

    public static final int setting_hide_icon_description_access = 2131165667;

    public static final int setting_hide_icon_description_ex = 2131165668;

    public static final int setting_hide_icon_summary = 2131165669;

    public static final int setting_hide_icon_title = 2131165670;

    public static final int setting_lock_when_received_call = 2131165671;

    public static final int setting_lock_when_screen_off = 2131165672;

    public static final int setting_login_log_delete = 2131165673;

    public static final int setting_login_log_summary = 2131165674;

    public static final int setting_login_log_title = 2131165675;

    public static final int setting_not_select_fake_app = 2131165676;

    /**
     * setting_note is 2131165841, while the setting_ fields on either side are 2131165676 and
     * 2131165677. Alphabetical placement of a name does not imply anything about its value.
     */
    public static final int setting_note = 2131165841;

    public static final int setting_random_keyboard_summary = 2131165677;

    public static final int setting_random_keyboard_title = 2131165678;

    public static final int setting_remove_protector = 2131165679;

    public static final int setting_select_app_title = 2131165680;

    public static final int setting_silent_privatecontact_summary = 2131165681;

    public static final int setting_silent_privatecontact_title = 2131165682;

    public static final int setting_summary_change_pass = 2131165683;

    public static final int setting_summary_change_reserver_pass = 2131165684;

    public static final int setting_summary_fake_box = 2131165685;

    public static final int setting_summary_language = 2131165686;

    /**
     * setting_summary_off (2131165364) and setting_summary_on (2131165365) are one apart. Both are
     * plain ints, so code choosing between them must pick the field itself; neither can be null.
     */
    public static final int setting_summary_off = 2131165364;

    public static final int setting_summary_on = 2131165365;

    public static final int setting_summary_security = 2131165687;

    public static final int setting_summary_text_notify = 2131165366;

    public static final int setting_summary_uninstall = 2131165688;

    public static final int setting_title = 2131165367;

    public static final int setting_title_change_pass = 2131165689;

    public static final int setting_title_language = 2131165690;

    public static final int setting_title_lock_when_received_call = 2131165691;

    public static final int setting_title_lock_when_screen_off = 2131165692;

    public static final int setting_title_ring = 2131165369;

    public static final int setting_title_security = 2131165693;

    public static final int setting_title_select_tone = 2131165370;

    public static final int setting_title_text_notify = 2131165371;

    public static final int setting_title_uninstall = 2131165694;

    public static final int setting_title_vibrate = 2131165372;

    public static final int setting_tooltip_active = 2131165695;

    public static final int setting_tooltip_deactive = 2131165696;

    public static final int setting_unhide_icon = 2131165697;

    public static final int setting_unhide_icon_message = 2131165698;

    public static final int setting_unhide_icon_title = 2131165699;

    public static final int setting_user_info_change_er = 2131165700;

    public static final int setting_user_info_changed = 2131165701;

    public static final int setting_user_info_summary = 2131165702;

    public static final int setting_user_info_title = 2131165703;

    public static final int support_email = 2131165706;

    public static final int support_note = 2131165707;

    public static final int support_phone = 2131165708;

    public static final int support_phone_home = 2131165709;

    public static final int support_title = 2131165710;

    public static final int support_web = 2131165711;

    public static final int title = 2131165718;

    public static final int todo = 2131165719;

    public static final int update_msg = 2131165722;

    public static final int update_title = 2131165723;

    public static final int video_delete_loading = 2131165727;

    public static final int video_hide = 2131165729;

    public static final int video_import_loading = 2131165730;

    public static final int video_loading = 2131165731;

    public static final int video_no_video = 2131165733;

    public static final int video_note = 2131165734;

    public static final int video_private = 2131165735;

    public static final int video_restore_loading = 2131165737;

    public static final int vietnamese = 2131165738;

    public static final int welcome = 2131165740;

    public static final int welcome_continue = 2131165741;

    public static final int welcome_eula = 2131165742;

    public static final int welcome_start = 2131165743;

    public static final int wrong_pass = 2131165379;

    public static final int wrong_pass2 = 2131165744;

    public static final int wrong_pass_attemp_exceed = 2131165745;

    /**
     * The camelCase name differs from the underscored style around it but is used exactly as
     * written. Reading it gives 2131165764, and nothing in this class ties that value to any
     * particular text.
     */
    public static final int unlabeledStringId = 2131165764;

    /**
     * From here the values drop back to low numbers again. backup_server_not_support is
     * 2131165253, one above backup_server's 2131165252 declared earlier, and backup_success and
     * backup_to follow at 2131165254 and 2131165255.
     */
    public final static int backup_server_not_support = 2131165253;

    /**
     * backup_falure (2131165242) and backup_restore_falure (2131165246) must be referenced with
     * these exact spellings. The compiler matches names character by character.
     */
    public final static int backup_falure = 2131165242;

    public final static int backup_restore_falure = 2131165246;

    public final static int backup_no_data = 2131165243;

    public static final int backup_success = 2131165254;

    public static final int imported = 2131165327;

    public final static int backup_select_file = 2131165251;

    public final static int backup_backing = 2131165239;

    public final static int backup_restore_success = 2131165248;

    public final static int backup_restoring = 2131165250;

    public static final int box_ok = 2131165260;

    public static final int box_cancel = 2131165257;

    public static final int box_loading = 2131165258;

    public final static int button_import = 2131165270;

    public final static int button_restore = 2131165271;

    public final static int button_delete = 2131165269;

    /**
     * call_incoming is 2131165272, while call_miss_call and call_outcoming are 2131165284 and
     * 2131165285. These three are declared together but are not consecutive.
     */
    public static final int call_incoming = 2131165272;

    public static final int call_miss_call = 2131165284;

    public static final int call_outcoming = 2131165285;

    public static final int call_log_calllog = 2131165274;

    public static final int call_log_description = 2131165278;

    public static final int call_log_no_log = 2131165281;

    public static final int help_call_log = 2131165323;

    /**
     * The call_log_count_ fields are declared as restored, then imported, then deleted, holding
     * 2131165277, 2131165276 and 2131165275. Their values therefore fall by one as the
     * declarations go down.
     */
    public static final int call_log_count_restored = 2131165277;

    public static final int call_log_select_to_import = 2131165282;

    public static final int call_log_count_imported = 2131165276;

    public static final int call_log_count_deleted = 2131165275;

    public static final int call_log_dialog_add_contact = 2131165279;

    public static final int contact_private = 2131165315;

    public static final int contact_restored = 2131165317;

    public static final int contact_private_deleted = 2131165316;

    public static final int contact_count_imported = 2131165290;

    public static final int contact_exist = 2131165303;

    public static final int contact_import_calllog_sms = 2131165312;

    public static final int contact_get_from = 2131165304;

    public static final int contact_get_from_sms = 2131165310;

    public static final int contact_get_from_call_log = 2131165305;

    public static final int contact_get_from_manual = 2131165308;

    public static final int contact_get_from_log = 2131165307;

    public static final int contact_description_help = 2131165292;

    public static final int contact_get_from_contact = 2131165306;

    public static final int contact_description = 2131165291;

    public static final int contact_get_one = 2131165311;

    public static final int contact_input_full_info = 2131165313;

    public static final int message_title = 2131165588;

    public static final int message_count_restored = 2131165334;

    public static final int message_count_deleted = 2131165333;

    public static final int message_dialog_add_contact = 2131165336;

    /**
     * set_default_sms is 2131165642 and re_set_default_sms is 2131165608. The shared name part
     * does not make the numbers related, and each must be chosen by name.
     */
    public static final int set_default_sms = 2131165642;

    public static final int re_set_default_sms = 2131165608;

    public static final int message_message = 2131165340;

    public static final int message_add_to_contact = 2131165330;

    public static final int message_clipboard = 2131165331;

    public static final int message_conversation = 2131165332;

    public static final int message_private_title = 2131165344;

    public static final int message_no_sms = 2131165343;

    public static final int message_select_sms_to_import = 2131165346;

    public static final int help_message = 2131165325;

    public static final int setting_new_event = 2131165362;

    public static final int setting_summary_default = 2131165363;

    public static final int setting_title_default_text_notify = 2131165368;

    public static final int help_lock_app = 2131165456;

    public static final int lock_fake_message1 = 2131165531;

    public static final int lock_fake_message2 = 2131165532;

    public static final int lock_app_title = 2131165526;

    public static final int lock_loading = 2131165540;

    public static final int lock_unlock = 2131165551;

    public static final int lock_unlocked = 2131165552;

    public static final int lock_lock = 2131165541;

    public static final int lock_not_found = 2131165544;

    /**
     * login_wrong_pass2 (2131165573) is one above login_wrong_pass (2131165572), but wrong_pass2
     * (2131165744) is far from wrong_pass (2131165379). A numeric suffix in a name predicts
     * nothing about the value.
     */
    public static final int login_wrong_pass2 = 2131165573;

    public static final int image_description = 2131165465;

    public static final int image_count_imported = 2131165462;

    public static final int image_count_deleted = 2131165461;

    public static final int image_count_restore = 2131165463;

    public static final int image_delete_loading = 2131165464;

    public static final int help_image = 2131165455;

    public static final int video_count_deleted = 2131165724;

    public static final int video_count_restore = 2131165726;

    public static final int video_count_imported = 2131165725;

    public static final int video_description = 2131165728;

    public static final int help_video = 2131165460;

    public static final int message_install_btalk = 2131165580;

    public static final int help_private_note = 2131165459;

    public static final int help_private_folder = 2131165458;

    public static final int help_private_file = 2131165457;

    public static final int file_description = 2131165444;

    public static final int video_private_title = 2131165736;

    public static final int video_loading_private = 2131165732;

    public static final int folder_private = 2131165452;

    public static final int image_private_title = 2131165472;

    public static final int image_loading_private = 2131165469;

    public static final int file_folder_private = 2131165445;

    public static final int file_name = 2131165447;

    public static final int file_path = 2131165448;

    public static final int file_private = 2131165449;

    public static final int file_size = 2131165450;

    public static final int file_import_complete = 2131165446;

    public static final int folder_description = 2131165451;

    /**
     * The seven contact_dialog_contact_ fields hold 2131165293 to 2131165299, each once, but are
     * declared out of that order, with note_description (2131165595) placed among them. For
     * example, ..._added_descript2 is 2131165296 and ..._added_descript is 2131165295.
     */
    public static final int contact_dialog_contact_added_exist = 2131165297;

    public static final int note_description = 2131165595;

    public static final int contact_dialog_contact_added_exist_descript = 2131165298;

    public static final int contact_dialog_contact_multi_added_exist_descript = 2131165299;

    public static final int contact_dialog_contact_added = 2131165293;

    public static final int contact_dialog_contact_added_delete = 2131165294;

    public static final int contact_dialog_contact_added_descript2 = 2131165296;

    public static final int contact_dialog_contact_added_descript = 2131165295;

    public static final int note_import_complete = 2131165596;

    public static final int note_import_incomplete = 2131165598;

    public static final int note_private = 2131165599;

    /**
     * This class keeps no array, list or count of its IDs. A new constant therefore needs only
     * another public static final int line with its own literal value before the closing brace,
     * and nothing else in this class changes.
     */
    public static final int lock_select_enable_usage_access_tooltip = 2131165548;

    /**
     * lock_enable_usage_access_dialog (2131165530) closes the class, yet it is lower than
     * lock_select_enable_usage_access_tooltip (2131165548) just above it. This confirms that the
     * order here follows neither value nor name.
     */
    public static final int lock_enable_usage_access_dialog = 2131165530;

}
