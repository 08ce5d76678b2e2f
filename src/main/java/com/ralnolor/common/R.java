package com.ralnolor.common;

public final class R {

    public static final class anim {
        public static final int anim_rotate;

        static {
            anim_rotate = 2130903060;
        }
    }

    public static final class array {
        public static final int g_default_loading_fg = 2130903048;
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968720;
        public static final int font = 2130968772;
        public static final int fontProviderAuthority = 2130968774;
        public static final int fontProviderCerts = 2130968775;
        public static final int fontProviderFetchStrategy = 2130968776;
        public static final int fontProviderFetchTimeout = 2130968777;
        public static final int fontProviderPackage = 2130968778;
        public static final int fontProviderQuery = 2130968779;
        public static final int fontStyle = 2130968780;
        public static final int fontWeight = 2130968781;
        public static final int gAllowTrackClickToDrag = 2130968783;
        public static final int gAutoRun = 2130968784;
        public static final int gBackgroundColor = 2130968785;
        public static final int gBackgroundLineSize = 2130968786;
        public static final int gBalloonMarkerStyle = 2130968787;
        public static final int gBorder = 2130968788;
        public static final int gBorderColor = 2130968789;
        public static final int gBorderSize = 2130968790;
        public static final int gButtonStyle = 2130968791;
        public static final int gCheckBoxStyle = 2130968792;
        public static final int gCornerRadius = 2130968793;
        public static final int gCornerRadiusBL = 2130968794;
        public static final int gCornerRadiusBR = 2130968795;
        public static final int gCornerRadiusTL = 2130968796;
        public static final int gCornerRadiusTR = 2130968797;
        public static final int gEditTextStyle = 2130968798;
        public static final int gFloatActionButtonStyle = 2130968799;
        public static final int gFont = 2130968800;
        public static final int gForegroundColor = 2130968801;
        public static final int gForegroundLineSize = 2130968802;
        public static final int gHintTitle = 2130968803;
        public static final int gHintTitlePaddingBottom = 2130968804;
        public static final int gHintTitlePaddingLeft = 2130968805;
        public static final int gHintTitlePaddingRight = 2130968806;
        public static final int gHintTitlePaddingTop = 2130968807;
        public static final int gHintTitleTextSize = 2130968808;
        public static final int gImageViewStyle = 2130968809;
        public static final int gIndicator = 2130968810;
        public static final int gIndicatorBackgroundColor = 2130968811;
        public static final int gIndicatorFormatter = 2130968812;
        public static final int gIndicatorSeparation = 2130968813;
        public static final int gIndicatorTextAppearance = 2130968814;
        public static final int gIndicatorTextPadding = 2130968815;
        public static final int gInterceptEvent = 2130968816;
        public static final int gIntervalSize = 2130968817;
        public static final int gLineColor = 2130968818;
        public static final int gLineSize = 2130968819;
        public static final int gLoadingStyle = 2130968820;
        public static final int gMarkColor = 2130968821;
        public static final int gMarkSize = 2130968822;
        public static final int gMarkerBackgroundColor = 2130968823;
        public static final int gMarkerElevation = 2130968824;
        public static final int gMarkerSeparation = 2130968825;
        public static final int gMarkerTextAppearance = 2130968826;
        public static final int gMarkerTextPadding = 2130968827;
        public static final int gMax = 2130968828;
        public static final int gMin = 2130968829;
        public static final int gMirrorForRtl = 2130968830;
        public static final int gProgressFloat = 2130968831;
        public static final int gProgressStyle = 2130968832;
        public static final int gRippleColor = 2130968833;
        public static final int gScrubberColor = 2130968834;
        public static final int gScrubberStroke = 2130968835;
        public static final int gSeekBarStyle = 2130968836;
        public static final int gTextViewStyle = 2130968837;
        public static final int gThumbColor = 2130968838;
        public static final int gThumbSize = 2130968839;
        public static final int gTickSize = 2130968840;
        public static final int gTouchColor = 2130968841;
        public static final int gTouchCornerRadius = 2130968842;
        public static final int gTouchCornerRadiusBL = 2130968843;
        public static final int gTouchCornerRadiusBR = 2130968844;
        public static final int gTouchCornerRadiusTL = 2130968845;
        public static final int gTouchCornerRadiusTR = 2130968846;
        public static final int gTouchDurationRate = 2130968847;
        public static final int gTouchEffect = 2130968848;
        public static final int gTouchSize = 2130968849;
        public static final int gTrackColor = 2130968850;
        public static final int gTrackStroke = 2130968851;
        public static final int gValue = 2130968852;
        public static final int keylines = 2130968906;
        public static final int layout_anchor = 2130968931;
        public static final int layout_anchorGravity = 2130968932;
        public static final int layout_behavior = 2130968934;
        public static final int layout_dodgeInsetEdges = 2130968978;
        public static final int layout_insetEdge = 2130968988;
        public static final int layout_keyline = 2130968989;
        public static final int shadowAlpha = 2130969183;
        public static final int shadowColor = 2130969184;
        public static final int shadowDx = 2130969185;
        public static final int shadowDy = 2130969186;
        public static final int shadowRadius = 2130969187;
        public static final int statusBarBackground = 2130969264;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int battery = 2131099698;
        public static final int bgBtnColor = 2131099699;
        public static final int bgColorBlue = 2131099700;
        public static final int bgMain = 2131099701;
        public static final int bg_content = 2131099707;
        public static final int bg_home_edit = 2131099709;
        public static final int bg_launch = 2131099710;
        public static final int bg_main_top = 2131099712;
        public static final int bg_txv_finger = 2131099716;
        public static final int colorAccent = 2131099783;
        public static final int colorAccentAlpha = 2131099784;
        public static final int colorPrimary = 2131099786;
        public static final int colorPrimaryDark = 2131099787;
        public static final int g_default_accent = 2131099890;
        public static final int g_default_background = 2131099891;
        public static final int g_default_base_accent = 2131099892;
        public static final int g_default_base_accentDark = 2131099893;
        public static final int g_default_base_accentLight = 2131099894;
        public static final int g_default_base_background = 2131099895;
        public static final int g_default_base_backgroundDark = 2131099896;
        public static final int g_default_base_backgroundLight = 2131099897;
        public static final int g_default_base_primary = 2131099898;
        public static final int g_default_base_primaryDark = 2131099899;
        public static final int g_default_base_primaryLight = 2131099900;
        public static final int g_default_base_ripple = 2131099901;
        public static final int g_default_base_secondary = 2131099902;
        public static final int g_default_base_secondaryDark = 2131099903;
        public static final int g_default_base_secondaryLight = 2131099904;
        public static final int g_default_base_transparent = 2131099905;
        public static final int g_default_check_box = 2131099906;
        public static final int g_default_edit_view_hint = 2131099907;
        public static final int g_default_edit_view_line = 2131099908;
        public static final int g_default_float_action_bg = 2131099909;
        public static final int g_default_primary = 2131099910;
        public static final int g_default_seek_bar_indicator = 2131099911;
        public static final int g_default_seek_bar_ripple = 2131099912;
        public static final int g_default_seek_bar_scrubber = 2131099913;
        public static final int g_default_seek_bar_thumb = 2131099914;
        public static final int g_default_seek_bar_track = 2131099915;
        public static final int head_cicle_line = 2131099942;
        public static final int line = 2131100020;
        public static final int notification_action_color_filter = 2131100039;
        public static final int notification_icon_bg_color = 2131100040;
        public static final int notification_material_background_media_default_color = 2131100041;
        public static final int primary_text_default_material_dark = 2131100082;
        public static final int ripple_material_light = 2131100125;
        public static final int sb_bg = 2131100126;
        public static final int secondary_text_default_material_dark = 2131100134;
        public static final int secondary_text_default_material_light = 2131100135;
        public static final int textAccent = 2131100176;
        public static final int textDark = 2131100177;
        public static final int textDeepGray = 2131100178;
        public static final int textGlod = 2131100179;
        public static final int textGray = 2131100180;
        public static final int textGrayDevice = 2131100181;
        public static final int textHint = 2131100182;
        public static final int textPrimary = 2131100185;
        public static final int textSecond = 2131100186;
        public static final int textlogin_top = 2131100190;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int g_balloonMarker_elevation = 2131166035;
        public static final int g_balloonMarker_separation = 2131166036;
        public static final int g_balloonMarker_textPadding = 2131166037;
        public static final int g_button_background_corners_radius = 2131166038;
        public static final int g_button_touch_corners_radius = 2131166039;
        public static final int g_checkBox_borderSize = 2131166040;
        public static final int g_checkBox_intervalSize = 2131166041;
        public static final int g_checkBox_markSize = 2131166042;
        public static final int g_editText_hintTitleTextSize = 2131166043;
        public static final int g_editText_lineSize = 2131166044;
        public static final int g_editText_lineSize_active_increment = 2131166045;
        public static final int g_editText_paddingH = 2131166046;
        public static final int g_editText_paddingV = 2131166047;
        public static final int g_imageView_touch_corners_radius = 2131166048;
        public static final int g_loading_lineSize = 2131166049;
        public static final int g_loading_maxSize = 2131166050;
        public static final int g_loading_minSize = 2131166051;
        public static final int g_seekBar_scrubberStroke = 2131166052;
        public static final int g_seekBar_thumbSize = 2131166053;
        public static final int g_seekBar_tickSize = 2131166054;
        public static final int g_seekBar_touchSize = 2131166055;
        public static final int g_seekBar_trackStroke = 2131166056;
        public static final int notification_action_icon_size = 2131166116;
        public static final int notification_action_text_size = 2131166117;
        public static final int notification_big_circle_margin = 2131166118;
        public static final int notification_content_margin_start = 2131166119;
        public static final int notification_large_icon_height = 2131166120;
        public static final int notification_large_icon_width = 2131166121;
        public static final int notification_main_column_padding_top = 2131166122;
        public static final int notification_media_narrow_margin = 2131166123;
        public static final int notification_right_icon_size = 2131166124;
        public static final int notification_right_side_padding_top = 2131166125;
        public static final int notification_small_icon_background_padding = 2131166126;
        public static final int notification_small_icon_size_as_large = 2131166127;
        public static final int notification_subtext_size = 2131166128;
        public static final int notification_top_pad = 2131166129;
        public static final int notification_top_pad_large_text = 2131166130;
    }

    public static final class drawable {
        public static final int g_button_background = 2131231002;
        public static final int ic_new_loading = 2131231239;
        public static final int notification_action_background = 2131231406;
        public static final int notification_bg = 2131231407;
        public static final int notification_bg_low = 2131231408;
        public static final int notification_bg_low_normal = 2131231409;
        public static final int notification_bg_low_pressed = 2131231410;
        public static final int notification_bg_normal = 2131231411;
        public static final int notification_bg_normal_pressed = 2131231412;
        public static final int notification_icon_background = 2131231413;
        public static final int notification_template_icon_bg = 2131231414;
        public static final int notification_template_icon_low_bg = 2131231415;
        public static final int notification_tile_bg = 2131231416;
        public static final int notify_panel_notification_icon_bg = 2131231417;
    }

    public static final class id {
        public static final int action0 = 2131296293;
        public static final int action_container = 2131296301;
        public static final int action_divider = 2131296304;
        public static final int action_image = 2131296306;
        public static final int action_text = 2131296315;
        public static final int actions = 2131296316;
        public static final int all = 2131296329;
        public static final int always = 2131296331;
        public static final int async = 2131296335;
        public static final int auto = 2131296336;
        public static final int blocking = 2131296345;
        public static final int bottom = 2131296347;
        public static final int cancel_action = 2131296465;
        public static final int chronometer = 2131296501;
        public static final int circle = 2131296502;
        public static final int click = 2131296504;
        public static final int ease = 2131296586;
        public static final int end = 2131296614;
        public static final int end_padder = 2131296616;
        public static final int forever = 2131296719;
        public static final int icon = 2131296743;
        public static final int iv_loading;
        public static final int icon_group = 2131296744;
        public static final int info = 2131296797;
        public static final int italic = 2131296801;
        public static final int left = 2131296967;
        public static final int line = 2131296977;
        public static final int line1 = 2131296978;
        public static final int line3 = 2131296980;
        public static final int longClick = 2131297097;
        public static final int media_actions = 2131297109;
        public static final int none = 2131297146;
        public static final int normal = 2131297147;
        public static final int notification_background = 2131297148;
        public static final int notification_main_column = 2131297149;
        public static final int notification_main_column_container = 2131297150;
        public static final int press = 2131297211;
        public static final int right = 2131297260;
        public static final int right_icon = 2131297282;
        public static final int right_side = 2131297289;
        public static final int ripple = 2131297292;
        public static final int slide = 2131297573;
        public static final int start = 2131297601;
        public static final int status_bar_latest_event_content = 2131297607;
        public static final int tag_transition_group = 2131297623;
        public static final int text = 2131297631;
        public static final int text2 = 2131297632;
        public static final int time = 2131297649;
        public static final int title = 2131297656;
        public static final int toast_custom_iv = 2131297664;
        public static final int toast_custom_tv = 2131297665;
        public static final int toast_main_text_view_id = 2131297666;
        public static final int top = 2131297669;

        static {
            iv_loading = 2131296880;
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }

    public static final class layout {
        public static final int layout_loading;
        public static final int layout_toast;
        public static final int notification_action = 2131427598;
        public static final int notification_action_tombstone = 2131427599;
        public static final int notification_media_action = 2131427600;
        public static final int notification_media_cancel_action = 2131427601;
        public static final int notification_template_big_media = 2131427602;
        public static final int notification_template_big_media_custom = 2131427603;
        public static final int notification_template_big_media_narrow = 2131427604;
        public static final int notification_template_big_media_narrow_custom = 2131427605;
        public static final int notification_template_custom_big = 2131427606;
        public static final int notification_template_icon_group = 2131427607;
        public static final int notification_template_lines_media = 2131427608;
        public static final int notification_template_media = 2131427609;
        public static final int notification_template_media_custom = 2131427610;
        public static final int notification_template_part_chronometer = 2131427611;
        public static final int notification_template_part_time = 2131427612;

        static {
            layout_loading = 2131427554;
            layout_toast = 2131427573;
        }
    }

    public static final class string {
        public static final int app_name = 2131689540;
        public static final int g_font_file = 2131689612;
        public static final int status_bar_notification_info_overflow = 2131690640;
    }

    public static final class style {
        public static final int Genius_Widget_BalloonMarker = 2131755198;
        public static final int Genius_Widget_BalloonMarker_TextAppearance = 2131755199;
        public static final int Genius_Widget_Button = 2131755200;
        public static final int Genius_Widget_Button_Base = 2131755201;
        public static final int Genius_Widget_CompoundButton_CheckBox = 2131755202;
        public static final int Genius_Widget_EditText = 2131755203;
        public static final int Genius_Widget_FloatActionButton = 2131755204;
        public static final int Genius_Widget_ImageView = 2131755205;
        public static final int Genius_Widget_Loading = 2131755206;
        public static final int Genius_Widget_SeekBar = 2131755207;
        public static final int Genius_Widget_TextView = 2131755208;
        public static final int TextAppearance_Compat_Notification = 2131755300;
        public static final int TextAppearance_Compat_Notification_Info = 2131755301;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755302;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755303;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755304;
        public static final int TextAppearance_Compat_Notification_Media = 2131755305;
        public static final int TextAppearance_Compat_Notification_Time = 2131755306;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755307;
        public static final int TextAppearance_Compat_Notification_Title = 2131755308;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755309;
        public static final int ToastAnimation = 2131755360;
        public static final int Widget_Compat_NotificationActionContainer = 2131755434;
        public static final int Widget_Compat_NotificationActionText = 2131755435;
        public static final int Widget_Support_CoordinatorLayout = 2131755447;
    }

    public static final class styleable {
        public static final int[] AbsSeekBar = {R.attr.gAllowTrackClickToDrag, R.attr.gFont, R.attr.gIndicator, R.attr.gIndicatorBackgroundColor, R.attr.gIndicatorFormatter, R.attr.gIndicatorSeparation, R.attr.gIndicatorTextAppearance, R.attr.gIndicatorTextPadding, R.attr.gMax, R.attr.gMin, R.attr.gMirrorForRtl, R.attr.gRippleColor, R.attr.gScrubberColor, R.attr.gScrubberStroke, R.attr.gThumbColor, R.attr.gThumbSize, R.attr.gTickSize, R.attr.gTouchSize, R.attr.gTrackColor, R.attr.gTrackStroke, R.attr.gValue};
        public static final int AbsSeekBar_gAllowTrackClickToDrag = 0;
        public static final int AbsSeekBar_gFont = 1;
        public static final int AbsSeekBar_gIndicator = 2;
        public static final int AbsSeekBar_gIndicatorBackgroundColor = 3;
        public static final int AbsSeekBar_gIndicatorFormatter = 4;
        public static final int AbsSeekBar_gIndicatorSeparation = 5;
        public static final int AbsSeekBar_gIndicatorTextAppearance = 6;
        public static final int AbsSeekBar_gIndicatorTextPadding = 7;
        public static final int AbsSeekBar_gMax = 8;
        public static final int AbsSeekBar_gMin = 9;
        public static final int AbsSeekBar_gMirrorForRtl = 10;
        public static final int AbsSeekBar_gRippleColor = 11;
        public static final int AbsSeekBar_gScrubberColor = 12;
        public static final int AbsSeekBar_gScrubberStroke = 13;
        public static final int AbsSeekBar_gThumbColor = 14;
        public static final int AbsSeekBar_gThumbSize = 15;
        public static final int AbsSeekBar_gTickSize = 16;
        public static final int AbsSeekBar_gTouchSize = 17;
        public static final int AbsSeekBar_gTrackColor = 18;
        public static final int AbsSeekBar_gTrackStroke = 19;
        public static final int AbsSeekBar_gValue = 20;
        public static final int[] BalloonMarker = {R.attr.gFont, R.attr.gMarkerBackgroundColor, R.attr.gMarkerElevation, R.attr.gMarkerSeparation, R.attr.gMarkerTextAppearance, R.attr.gMarkerTextPadding};
        public static final int BalloonMarker_gFont = 0;
        public static final int BalloonMarker_gMarkerBackgroundColor = 1;
        public static final int BalloonMarker_gMarkerElevation = 2;
        public static final int BalloonMarker_gMarkerSeparation = 3;
        public static final int BalloonMarker_gMarkerTextAppearance = 4;
        public static final int BalloonMarker_gMarkerTextPadding = 5;
        public static final int[] Button = {R.attr.gFont, R.attr.gInterceptEvent, R.attr.gTouchColor, R.attr.gTouchCornerRadius, R.attr.gTouchCornerRadiusBL, R.attr.gTouchCornerRadiusBR, R.attr.gTouchCornerRadiusTL, R.attr.gTouchCornerRadiusTR, R.attr.gTouchDurationRate, R.attr.gTouchEffect};
        public static final int Button_gFont = 0;
        public static final int Button_gInterceptEvent = 1;
        public static final int Button_gTouchColor = 2;
        public static final int Button_gTouchCornerRadius = 3;
        public static final int Button_gTouchCornerRadiusBL = 4;
        public static final int Button_gTouchCornerRadiusBR = 5;
        public static final int Button_gTouchCornerRadiusTL = 6;
        public static final int Button_gTouchCornerRadiusTR = 7;
        public static final int Button_gTouchDurationRate = 8;
        public static final int Button_gTouchEffect = 9;
        public static final int[] CheckBox = {R.attr.gBorderSize, R.attr.gFont, R.attr.gIntervalSize, R.attr.gMarkColor, R.attr.gMarkSize};
        public static final int CheckBox_gBorderSize = 0;
        public static final int CheckBox_gFont = 1;
        public static final int CheckBox_gIntervalSize = 2;
        public static final int CheckBox_gMarkColor = 3;
        public static final int CheckBox_gMarkSize = 4;
        public static final int[] CoordinatorLayout = {R.attr.keylines, R.attr.statusBarBackground};
        public static final int[] CoordinatorLayout_Layout = {16842931, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] EditText = {R.attr.gFont, R.attr.gHintTitle, R.attr.gHintTitlePaddingBottom, R.attr.gHintTitlePaddingLeft, R.attr.gHintTitlePaddingRight, R.attr.gHintTitlePaddingTop, R.attr.gHintTitleTextSize, R.attr.gLineColor, R.attr.gLineSize};
        public static final int EditText_gFont = 0;
        public static final int EditText_gHintTitle = 1;
        public static final int EditText_gHintTitlePaddingBottom = 2;
        public static final int EditText_gHintTitlePaddingLeft = 3;
        public static final int EditText_gHintTitlePaddingRight = 4;
        public static final int EditText_gHintTitlePaddingTop = 5;
        public static final int EditText_gHintTitleTextSize = 6;
        public static final int EditText_gLineColor = 7;
        public static final int EditText_gLineSize = 8;
        public static final int[] FloatActionButton = {16842766, R.attr.gBackgroundColor, R.attr.gInterceptEvent, R.attr.gTouchColor, R.attr.gTouchDurationRate, R.attr.shadowAlpha, R.attr.shadowColor, R.attr.shadowDx, R.attr.shadowDy, R.attr.shadowRadius};
        public static final int FloatActionButton_android_enabled = 0;
        public static final int FloatActionButton_gBackgroundColor = 1;
        public static final int FloatActionButton_gInterceptEvent = 2;
        public static final int FloatActionButton_gTouchColor = 3;
        public static final int FloatActionButton_gTouchDurationRate = 4;
        public static final int FloatActionButton_shadowAlpha = 5;
        public static final int FloatActionButton_shadowColor = 6;
        public static final int FloatActionButton_shadowDx = 7;
        public static final int FloatActionButton_shadowDy = 8;
        public static final int FloatActionButton_shadowRadius = 9;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int[] ImageView = {16842766, R.attr.gInterceptEvent, R.attr.gTouchColor, R.attr.gTouchCornerRadius, R.attr.gTouchCornerRadiusBL, R.attr.gTouchCornerRadiusBR, R.attr.gTouchCornerRadiusTL, R.attr.gTouchCornerRadiusTR, R.attr.gTouchDurationRate, R.attr.gTouchEffect};
        public static final int ImageView_android_enabled = 0;
        public static final int ImageView_gInterceptEvent = 1;
        public static final int ImageView_gTouchColor = 2;
        public static final int ImageView_gTouchCornerRadius = 3;
        public static final int ImageView_gTouchCornerRadiusBL = 4;
        public static final int ImageView_gTouchCornerRadiusBR = 5;
        public static final int ImageView_gTouchCornerRadiusTL = 6;
        public static final int ImageView_gTouchCornerRadiusTR = 7;
        public static final int ImageView_gTouchDurationRate = 8;
        public static final int ImageView_gTouchEffect = 9;
        public static final int[] Loading = {R.attr.gAutoRun, R.attr.gBackgroundColor, R.attr.gBackgroundLineSize, R.attr.gForegroundColor, R.attr.gForegroundLineSize, R.attr.gProgressFloat, R.attr.gProgressStyle};
        public static final int Loading_gAutoRun = 0;
        public static final int Loading_gBackgroundColor = 1;
        public static final int Loading_gBackgroundLineSize = 2;
        public static final int Loading_gForegroundColor = 3;
        public static final int Loading_gForegroundLineSize = 4;
        public static final int Loading_gProgressFloat = 5;
        public static final int Loading_gProgressStyle = 6;
        public static final int[] TextView = {R.attr.gBorder, R.attr.gBorderColor, R.attr.gBorderSize, R.attr.gFont};
        public static final int TextView_gBorder = 0;
        public static final int TextView_gBorderColor = 1;
        public static final int TextView_gBorderSize = 2;
        public static final int TextView_gFont = 3;
    }
}
