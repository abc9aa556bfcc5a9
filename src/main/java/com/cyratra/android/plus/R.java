package com.cyratra.android.plus;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int autoResizeHeight = 0x7f040053;

    public static int auto_resize_height = 0x7f04005b;

    public static int itemClickEnabled = 0x7f040247;

    public static int item_click_enabled = 0x7f04025f;

    public static int placement = 0x7f040377;

    public static int position = 0x7f0403b2;

    public static int progressBarColor = 0x7f0403b9;

    public static int progressBarDuration = 0x7f0403ba;

    public static int progressBarEnabled = 0x7f0403bb;

    public static int scrollEnabled = 0x7f0403f0;

    public static int scroll_enabled = 0x7f0403f1;

    public static int swappableDescription = 0x7f040465;

    public static int swappableImage = 0x7f040466;

    public static int swappableTitle = 0x7f040467;

    public static int tb_mode = 0x7f04048d;

    public static int tb_page_type = 0x7f04048e;

    public static int tb_placement = 0x7f04048f;

    public static int tb_publisher = 0x7f040490;

    public static int tb_target_type = 0x7f040491;

    public static int tb_url = 0x7f040492;
  }

  public static final class color {
    private color() {}

    public static int amethyst = 0x7f060021;

    public static int application_label_color = 0x7f060024;

    public static int black = 0x7f060031;

    public static int branding_label_color = 0x7f06003c;

    public static int button_container_background_color = 0x7f060047;

    public static int cornflower_blue = 0x7f06006d;

    public static int description_color = 0x7f060077;

    public static int dim_grey = 0x7f0600a8;

    public static int divider_color = 0x7f0600aa;

    public static int grey = 0x7f0600e1;

    public static int matterhorn = 0x7f060135;

    public static int neon_blue = 0x7f06016d;

    public static int persian_red = 0x7f06017c;

    public static int royal_blue = 0x7f060208;

    public static int sapphire = 0x7f060209;

    public static int snow = 0x7f060219;

    public static int solitude = 0x7f06021a;

    public static int sponsored_label_color_blue = 0x7f06021d;

    public static int sponsored_label_color_gray = 0x7f06021e;

    public static int time_label_color = 0x7f06023c;

    public static int title_single_line_color = 0x7f06023d;

    public static int title_two_lines_color = 0x7f06023e;

    public static int white = 0x7f060257;

    public static int white_smoke = 0x7f060259;
  }

  public static final class dimen {
    private dimen() {}

    public static int app_icon_side = 0x7f070063;

    public static int content_container_height = 0x7f070075;

    public static int img_single_collapsed_read_more_height = 0x7f0700ee;

    public static int img_single_collapsed_read_more_widht = 0x7f0700ef;

    public static int img_single_expanded_read_more_height = 0x7f0700f0;

    public static int notification_collapsed_height = 0x7f070891;

    public static int notification_sign_height = 0x7f070899;

    public static int row_height_expanded_multiple_thumbnails = 0x7f0708c2;

    public static int single_collapsed_v1_action_next_icon_size = 0x7f0708c5;

    public static int single_collapsed_v1_thumbnail_size = 0x7f0708c6;

    public static int single_collapsed_v2_thumbnail_size = 0x7f0708c7;

    public static int tbn_collapsed_stream_brand_font_size = 0x7f0708ca;

    public static int tbn_collapsed_stream_colored_rect_width = 0x7f0708cb;

    public static int tbn_collapsed_stream_content_margin_bottom = 0x7f0708cc;

    public static int tbn_collapsed_stream_content_margin_left = 0x7f0708cd;

    public static int tbn_collapsed_stream_content_margin_right = 0x7f0708ce;

    public static int tbn_collapsed_stream_content_margin_top = 0x7f0708cf;

    public static int tbn_collapsed_stream_image_height = 0x7f0708d0;

    public static int tbn_collapsed_stream_image_width = 0x7f0708d1;

    public static int tbn_collapsed_stream_logo_height = 0x7f0708d2;

    public static int tbn_collapsed_stream_logo_width = 0x7f0708d3;

    public static int tbn_collapsed_stream_text_linespacing = 0x7f0708d4;

    public static int tbn_collapsed_stream_text_margin_right = 0x7f0708d5;

    public static int tbn_collapsed_stream_text_margin_top = 0x7f0708d6;

    public static int tbn_collapsed_stream_title_font_size = 0x7f0708d7;

    public static int tbn_expanded_colored_rect_height = 0x7f0708d8;

    public static int tbn_expanded_desc_font_size = 0x7f0708d9;

    public static int tbn_expanded_desc_margin_left = 0x7f0708da;

    public static int tbn_expanded_desc_margin_right = 0x7f0708db;

    public static int tbn_expanded_desc_margin_top = 0x7f0708dc;

    public static int tbn_expanded_img_height = 0x7f0708dd;

    public static int tbn_expanded_nav_container_height = 0x7f0708de;

    public static int tbn_expanded_nav_container_width = 0x7f0708df;

    public static int tbn_expanded_nav_touch_area_width = 0x7f0708e0;

    public static int tbn_expanded_title_font_size = 0x7f0708e1;

    public static int tbn_expanded_title_margin_left = 0x7f0708e2;

    public static int tbn_expanded_title_margin_right = 0x7f0708e3;

    public static int tbn_expanded_title_margin_top = 0x7f0708e4;

    public static int tbn_native_expanded_img_height = 0x7f0708e5;

    public static int tbn_notification_expanded_height = 0x7f0708e6;

    public static int tbn_widget_item_image_big_height = 0x7f0708e7;

    public static int tbn_widget_item_image_small_height = 0x7f0708e8;

    public static int widget_margin = 0x7f070901;
  }

  public static final class drawable {
    private drawable() {}

    public static int example_appwidget_preview = 0x7f0800d3;

    public static int gradient = 0x7f08012d;

    public static int ic_arrow_forward = 0x7f08014e;

    public static int ic_arrow_next = 0x7f08014f;

    public static int ic_arrow_previous = 0x7f080150;

    public static int ic_breaking = 0x7f08015b;

    public static int ic_breaking_news_tag_bottom = 0x7f08015c;

    public static int ic_breaking_news_tag_top = 0x7f08015d;

    public static int ic_breaking_spanish = 0x7f08015e;

    public static int ic_chevron_right_blue = 0x7f080171;

    public static int ic_circle_framed_background = 0x7f080172;

    public static int ic_hot_icon = 0x7f080192;

    public static int ic_icon_attribution = 0x7f080193;

    public static int ic_refresh_no_background = 0x7f0801cc;

    public static int ic_round_corners = 0x7f0801d0;

    public static int ic_sponsored = 0x7f0801ed;

    public static int ic_sponsored_content_blue_tag_top = 0x7f0801ee;

    public static int ic_sponsored_content_blue_tag_top_round_corners = 0x7f0801ef;

    public static int ic_sponsored_content_grey_background_top = 0x7f0801f0;

    public static int ic_sponsored_content_grey_tag_top = 0x7f0801f1;

    public static int ic_sponsored_content_grey_tag_top_round_corners = 0x7f0801f2;

    public static int ic_sponsored_content_transparent_grey = 0x7f0801f3;

    public static int ic_sponsored_content_white_tag_top = 0x7f0801f4;

    public static int ic_sponsored_spanish = 0x7f0801f5;

    public static int ic_time = 0x7f080200;

    public static int ic_trending = 0x7f080202;

    public static int ic_widget_icon = 0x7f080207;

    public static int placeholder = 0x7f08025e;

    public static int push_img_placeholder = 0x7f080265;

    public static int round_corners_blue = 0x7f080281;

    public static int round_corners_transparent = 0x7f080282;

    public static int thumbnail_read_more_collapsed_default = 0x7f0802b7;

    public static int thumbnail_read_more_expanded_default = 0x7f0802b8;

    public static int widget_background = 0x7f0802cb;

    public static int widget_button_background = 0x7f0802cc;
  }

  public static final class font {
    private font() {}

    public static int dmsans_bold = 0x7f090000;

    public static int dmsans_medium = 0x7f090001;

    public static int dmsans_regular = 0x7f090002;

    public static int lora_bold = 0x7f090003;

    public static int lora_regular = 0x7f090004;
  }

  public static final class id {
    private id() {}

    public static int action_btn = 0x7f0a0051;

    public static int action_iv = 0x7f0a0056;

    public static int action_next_button = 0x7f0a005c;

    public static int action_next_container = 0x7f0a005d;

    public static int action_next_icon = 0x7f0a005e;

    public static int action_next_text = 0x7f0a005f;

    public static int action_tv = 0x7f0a0061;

    public static int all_storiesContainer = 0x7f0a0075;

    public static int all_storiesIv = 0x7f0a0076;

    public static int all_storiesTv = 0x7f0a0077;

    public static int appBarLayout = 0x7f0a007e;

    public static int appLabelTv = 0x7f0a007f;

    public static int app_logoIv = 0x7f0a0080;

    public static int application_icon = 0x7f0a0088;

    public static int application_name = 0x7f0a0089;

    public static int application_name_divider = 0x7f0a008a;

    public static int bottom_notification_container = 0x7f0a00bc;

    public static int brand = 0x7f0a00c1;

    public static int brand_with_margin = 0x7f0a00c2;

    public static int branding = 0x7f0a00c3;

    public static int brandingTv = 0x7f0a00c4;

    public static int branding_and_time_container = 0x7f0a00c5;

    public static int chips_group = 0x7f0a00f4;

    public static int colored_rect = 0x7f0a0105;

    public static int colored_rect_right = 0x7f0a0106;

    public static int container = 0x7f0a010e;

    public static int content_container = 0x7f0a011a;

    public static int content_contrast = 0x7f0a011b;

    public static int content_data = 0x7f0a011c;

    public static int content_description = 0x7f0a011d;

    public static int content_image = 0x7f0a011e;

    public static int content_image_container = 0x7f0a011f;

    public static int content_image_container_right = 0x7f0a0120;

    public static int content_img = 0x7f0a0121;

    public static int content_img_right = 0x7f0a0122;

    public static int content_text = 0x7f0a0123;

    public static int content_title = 0x7f0a0124;

    public static int description = 0x7f0a0157;

    public static int divider = 0x7f0a016b;

    public static int fire_icon = 0x7f0a01c5;

    public static int frame_content_img = 0x7f0a01e5;

    public static int item_root = 0x7f0a0249;

    public static int items_container = 0x7f0a024b;

    public static int linear_content_image_container = 0x7f0a0267;

    public static int next_container = 0x7f0a02fd;

    public static int next_img = 0x7f0a02fe;

    public static int next_layout = 0x7f0a02ff;

    public static int no_contentContainer = 0x7f0a0306;

    public static int notification_index = 0x7f0a0315;

    public static int prev_container = 0x7f0a038a;

    public static int prev_img = 0x7f0a038b;

    public static int prev_layout = 0x7f0a038c;

    public static int progressBar = 0x7f0a03a1;

    public static int random_number_tv = 0x7f0a03aa;

    public static int root = 0x7f0a03d1;

    public static int sponsored_content_title = 0x7f0a0444;

    public static int sponsored_content_title_blue = 0x7f0a0445;

    public static int sponsored_content_title_bottom = 0x7f0a0446;

    public static int sponsored_content_title_gray = 0x7f0a0447;

    public static int sponsored_label_blue = 0x7f0a0448;

    public static int sponsored_label_gray = 0x7f0a0449;

    public static int tbWidgetList = 0x7f0a047f;

    public static int time = 0x7f0a049e;

    public static int timeTv = 0x7f0a04b4;

    public static int time_divider = 0x7f0a04b5;

    public static int time_img = 0x7f0a04b6;

    public static int time_txt = 0x7f0a04b7;

    public static int title = 0x7f0a04b8;

    public static int titleTv = 0x7f0a04c0;

    public static int title_multi_line = 0x7f0a04c1;

    public static int title_single_line = 0x7f0a04c2;

    public static int title_two_lines = 0x7f0a04c5;

    public static int top_notification_container = 0x7f0a04d3;

    public static int widget_itemIv = 0x7f0a0520;

    public static int widget_item_bigContainer = 0x7f0a0521;

    public static int widget_item_smallContainer = 0x7f0a0522;

    public static int widget_messageTv = 0x7f0a0523;

    public static int widget_refreshBtn = 0x7f0a0524;
  }

  public static final class layout {
    private layout() {}

    public static int broken_notification_layout = 0x7f0d0034;

    public static int layout_breaking_news_collapsed = 0x7f0d00ae;

    public static int layout_breaking_news_expanded = 0x7f0d00af;

    public static int layout_chipgroup = 0x7f0d00b1;

    public static int layout_hotkeywords_placeholder = 0x7f0d00bc;

    public static int layout_multiple_notification_collapsed = 0x7f0d00bf;

    public static int layout_multiple_notification_expanded = 0x7f0d00c0;

    public static int layout_notification_collapsed_v1 = 0x7f0d00c1;

    public static int layout_notification_collapserd_v2 = 0x7f0d00c2;

    public static int layout_notification_expanded = 0x7f0d00c3;

    public static int layout_notification_hint_collapsed = 0x7f0d00c4;

    public static int layout_notification_item = 0x7f0d00c5;

    public static int layout_notification_read_more_collapsed = 0x7f0d00c6;

    public static int layout_notification_read_more_expanded = 0x7f0d00c7;

    public static int layout_progress_activity = 0x7f0d00c8;

    public static int layout_sponsored_content_collapsed = 0x7f0d00c9;

    public static int layout_sponsored_content_collapsed_1 = 0x7f0d00ca;

    public static int layout_sponsored_content_collapsed_2 = 0x7f0d00cb;

    public static int layout_sponsored_content_collapsed_3 = 0x7f0d00cc;

    public static int layout_sponsored_content_collapsed_4 = 0x7f0d00cd;

    public static int layout_sponsored_content_collapsed_5 = 0x7f0d00ce;

    public static int layout_sponsored_content_collapsed_6 = 0x7f0d00cf;

    public static int layout_sponsored_content_collapsed_default = 0x7f0d00d0;

    public static int layout_sponsored_content_expanded = 0x7f0d00d1;

    public static int layout_sponsored_content_expanded_1 = 0x7f0d00d2;

    public static int layout_sponsored_content_expanded_2 = 0x7f0d00d3;

    public static int layout_sponsored_content_expanded_3 = 0x7f0d00d4;

    public static int layout_sponsored_content_expanded_4 = 0x7f0d00d5;

    public static int layout_sponsored_content_expanded_5 = 0x7f0d00d6;

    public static int layout_sponsored_content_expanded_6 = 0x7f0d00d7;

    public static int layout_sponsored_content_expanded_default = 0x7f0d00d8;

    public static int layout_widget = 0x7f0d00da;

    public static int layout_widget_item_big = 0x7f0d00db;

    public static int layout_widget_item_small = 0x7f0d00dc;

    public static int placeholder_notification_arrow = 0x7f0d015f;

    public static int view_chip_item = 0x7f0d01cc;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_notification_action_change = 0x7f0f0002;
  }

  public static final class string {
    private string() {}

    public static int add_widget = 0x7f120044;

    public static int all_stories = 0x7f12004d;

    public static int appwidget_text = 0x7f120079;

    public static int divider_circle = 0x7f1200f8;

    public static int no_internet_connection = 0x7f120248;

    public static int read_more = 0x7f120296;

    public static int refresh = 0x7f12029b;

    public static int sponsored = 0x7f1202e9;

    public static int sponsored_right = 0x7f1202ea;
  }

  public static final class style {
    private style() {}

    public static int ButtonContainerBacgroundStyle = 0x7f13010e;

    public static int ChipsTextStyle = 0x7f130112;

    public static int HotKeywordStyle = 0x7f130145;

    public static int NextNotificationItemArrowStyle = 0x7f130153;

    public static int NotificationAppLabelStyle = 0x7f130154;

    public static int NotificationBrandingLabelStyle = 0x7f130155;

    public static int NotificationDividerLabelStyle = 0x7f130156;

    public static int NotificationSponsoredLabelStyle_Blue = 0x7f130157;

    public static int NotificationSponsoredLabelStyle_Gray = 0x7f130158;

    public static int NotificationTimeDrawableStyle = 0x7f130159;

    public static int NotificationTimeLabelStyle = 0x7f13015a;

    public static int NotificationTitleSingleLineStyle = 0x7f13015b;

    public static int NotificationsDescriptionStyle = 0x7f13015c;

    public static int NotificationsTitleTwoLinesStyle = 0x7f13015d;

    public static int PreviousNotificationArrowStyle = 0x7f13016c;

    public static int ReadMoreImageContainerStyle = 0x7f13016d;

    public static int Theme_AppCompat_Translucent = 0x7f130210;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] HomePageInstructions = { 0x7f040377, 0x7f0403b2, 0x7f040465, 0x7f040466, 0x7f040467 };

    public static int HomePageInstructions_placement = 0;

    public static int HomePageInstructions_position = 1;

    public static int HomePageInstructions_swappableDescription = 2;

    public static int HomePageInstructions_swappableImage = 3;

    public static int HomePageInstructions_swappableTitle = 4;

    public static int[] TaboolaWidget = { 0x7f040053, 0x7f04005b, 0x7f040247, 0x7f04025f, 0x7f0403b9, 0x7f0403ba, 0x7f0403bb, 0x7f0403f0, 0x7f0403f1, 0x7f04048d, 0x7f04048e, 0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492 };

    public static int TaboolaWidget_autoResizeHeight = 0;

    public static int TaboolaWidget_auto_resize_height = 1;

    public static int TaboolaWidget_itemClickEnabled = 2;

    public static int TaboolaWidget_item_click_enabled = 3;

    public static int TaboolaWidget_progressBarColor = 4;

    public static int TaboolaWidget_progressBarDuration = 5;

    public static int TaboolaWidget_progressBarEnabled = 6;

    public static int TaboolaWidget_scrollEnabled = 7;

    public static int TaboolaWidget_scroll_enabled = 8;

    public static int TaboolaWidget_tb_mode = 9;

    public static int TaboolaWidget_tb_page_type = 10;

    public static int TaboolaWidget_tb_placement = 11;

    public static int TaboolaWidget_tb_publisher = 12;

    public static int TaboolaWidget_tb_target_type = 13;

    public static int TaboolaWidget_tb_url = 14;
  }

  public static final class xml {
    private xml() {}

    public static int app_widget_info = 0x7f150001;
  }
}
