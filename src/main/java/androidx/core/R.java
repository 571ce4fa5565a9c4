package androidx.core;

/**
 * Wrapper class for the resources
 */
public final class R {
    private R() {
    }

    /**
     * Styleable constants
     */
    public static final class styleable {
        /**
         Attributes that can be used with a ColorStateListItem.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td>{@link #ColorStateListItem_android_color android:color}</td><td></td></tr>
         <tr><td>{@link #ColorStateListItem_android_alpha android:alpha}</td><td></td></tr>
         <tr><td>{@link #ColorStateListItem_alpha androidx.core:alpha}</td><td></td></tr>
         </table>
         @see #ColorStateListItem_android_color
         @see #ColorStateListItem_android_alpha
         @see #ColorStateListItem_alpha
         */
        public static final int[] ColorStateListItem;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.color}
         attribute's value can be found in the {@link #ColorStateListItem} array.
         @attr name android:color
         */
        public static final int ColorStateListItem_android_color;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.alpha}
         attribute's value can be found in the {@link #ColorStateListItem} array.
         @attr name android:alpha
         */
        public static final int ColorStateListItem_android_alpha;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#alpha}
         attribute's value can be found in the {@link #ColorStateListItem} array.
         @attr name androidx.core:alpha
         */
        public static final int ColorStateListItem_alpha;
        /**
         Attributes that can be used with a FontFamily.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td>{@link #FontFamily_fontProviderAuthority androidx.core:fontProviderAuthority}</td><td></td></tr>
         <tr><td>{@link #FontFamily_fontProviderCerts androidx.core:fontProviderCerts}</td><td></td></tr>
         <tr><td>{@link #FontFamily_fontProviderFetchStrategy androidx.core:fontProviderFetchStrategy}</td><td></td></tr>
         <tr><td>{@link #FontFamily_fontProviderFetchTimeout androidx.core:fontProviderFetchTimeout}</td><td></td></tr>
         <tr><td>{@link #FontFamily_fontProviderPackage androidx.core:fontProviderPackage}</td><td></td></tr>
         <tr><td>{@link #FontFamily_fontProviderQuery androidx.core:fontProviderQuery}</td><td></td></tr>
         </table>
         @see #FontFamily_fontProviderAuthority
         @see #FontFamily_fontProviderCerts
         @see #FontFamily_fontProviderFetchStrategy
         @see #FontFamily_fontProviderFetchTimeout
         @see #FontFamily_fontProviderPackage
         @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontProviderAuthority}
         attribute's value can be found in the {@link #FontFamily} array.
         @attr name androidx.core:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontProviderCerts}
         attribute's value can be found in the {@link #FontFamily} array.
         @attr name androidx.core:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontProviderFetchStrategy}
         attribute's value can be found in the {@link #FontFamily} array.
         @attr name androidx.core:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontProviderFetchTimeout}
         attribute's value can be found in the {@link #FontFamily} array.
         @attr name androidx.core:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontProviderPackage}
         attribute's value can be found in the {@link #FontFamily} array.
         @attr name androidx.core:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontProviderQuery}
         attribute's value can be found in the {@link #FontFamily} array.
         @attr name androidx.core:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery;
        /**
         Attributes that can be used with a FontFamilyFont.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td>{@link #FontFamilyFont_android_font android:font}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_font androidx.core:font}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_fontStyle androidx.core:fontStyle}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_fontVariationSettings androidx.core:fontVariationSettings}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_fontWeight androidx.core:fontWeight}</td><td></td></tr>
         <tr><td>{@link #FontFamilyFont_ttcIndex androidx.core:ttcIndex}</td><td></td></tr>
         </table>
         @see #FontFamilyFont_android_font
         @see #FontFamilyFont_android_fontStyle
         @see #FontFamilyFont_android_fontVariationSettings
         @see #FontFamilyFont_android_fontWeight
         @see #FontFamilyFont_android_ttcIndex
         @see #FontFamilyFont_font
         @see #FontFamilyFont_fontStyle
         @see #FontFamilyFont_fontVariationSettings
         @see #FontFamilyFont_fontWeight
         @see #FontFamilyFont_ttcIndex
         */
        public static final int[] FontFamilyFont;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.font}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name android:font
         */
        public static final int FontFamilyFont_android_font;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.fontStyle}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.fontVariationSettings}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name android:fontVariationSettings
         */
        public static final int FontFamilyFont_android_fontVariationSettings;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.fontWeight}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.ttcIndex}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name android:ttcIndex
         */
        public static final int FontFamilyFont_android_ttcIndex;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#font}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name androidx.core:font
         */
        public static final int FontFamilyFont_font;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontStyle}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name androidx.core:fontStyle
         */
        public static final int FontFamilyFont_fontStyle;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontVariationSettings}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name androidx.core:fontVariationSettings
         */
        public static final int FontFamilyFont_fontVariationSettings;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#fontWeight}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name androidx.core:fontWeight
         */
        public static final int FontFamilyFont_fontWeight;
        /**
         <p>This symbol is the offset where the {@link androidx.core.R.attr#ttcIndex}
         attribute's value can be found in the {@link #FontFamilyFont} array.
         @attr name androidx.core:ttcIndex
         */
        public static final int FontFamilyFont_ttcIndex;
        /**
         Attributes that can be used with a GradientColor.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td>{@link #GradientColor_android_startColor android:startColor}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_endColor android:endColor}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_type android:type}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_centerX android:centerX}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_centerY android:centerY}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_gradientRadius android:gradientRadius}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_tileMode android:tileMode}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_centerColor android:centerColor}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_startX android:startX}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_startY android:startY}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_endX android:endX}</td><td></td></tr>
         <tr><td>{@link #GradientColor_android_endY android:endY}</td><td></td></tr>
         </table>
         @see #GradientColor_android_startColor
         @see #GradientColor_android_endColor
         @see #GradientColor_android_type
         @see #GradientColor_android_centerX
         @see #GradientColor_android_centerY
         @see #GradientColor_android_gradientRadius
         @see #GradientColor_android_tileMode
         @see #GradientColor_android_centerColor
         @see #GradientColor_android_startX
         @see #GradientColor_android_startY
         @see #GradientColor_android_endX
         @see #GradientColor_android_endY
         */
        public static final int[] GradientColor;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.centerColor}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:centerColor
         */
        public static final int GradientColor_android_centerColor;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.centerX}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:centerX
         */
        public static final int GradientColor_android_centerX;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.centerY}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:centerY
         */
        public static final int GradientColor_android_centerY;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.endColor}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:endColor
         */
        public static final int GradientColor_android_endColor;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.endX}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:endX
         */
        public static final int GradientColor_android_endX;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.endY}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:endY
         */
        public static final int GradientColor_android_endY;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.gradientRadius}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:gradientRadius
         */
        public static final int GradientColor_android_gradientRadius;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.startColor}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:startColor
         */
        public static final int GradientColor_android_startColor;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.startX}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:startX
         */
        public static final int GradientColor_android_startX;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.startY}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:startY
         */
        public static final int GradientColor_android_startY;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.tileMode}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:tileMode
         */
        public static final int GradientColor_android_tileMode;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.type}
         attribute's value can be found in the {@link #GradientColor} array.
         @attr name android:type
         */
        public static final int GradientColor_android_type;
        /**
         Attributes that can be used with a GradientColorItem.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td>{@link #GradientColorItem_android_color android:color}</td><td></td></tr>
         <tr><td>{@link #GradientColorItem_android_offset android:offset}</td><td></td></tr>
         </table>
         @see #GradientColorItem_android_color
         @see #GradientColorItem_android_offset
         */
        public static final int[] GradientColorItem;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.color}
         attribute's value can be found in the {@link #GradientColorItem} array.
         @attr name android:color
         */
        public static final int GradientColorItem_android_color;
        /**
         <p>This symbol is the offset where the {@code android.R.attr.offset}
         attribute's value can be found in the {@link #GradientColorItem} array.
         @attr name android:offset
         */
        public static final int GradientColorItem_android_offset;

        static {
            ColorStateListItem_alpha = 2;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_color = 0;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            GradientColor_android_centerColor = 7;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_endColor = 1;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_startColor = 0;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_tileMode = 6;
            GradientColor_android_type = 2;
            ColorStateListItem = new int[]{
                    16843173, 16843551, 2130903079
            };
            FontFamily = new int[]{
                    2130903311, 2130903312, 2130903313, 2130903314,
                    2130903315, 2130903316
            };
            FontFamilyFont = new int[]{
                    16844082, 16844083, 16844095, 16844143,
                    16844144, 2130903309, 2130903317, 2130903318,
                    2130903319, 2130903676
            };
            GradientColor = new int[]{
                    16843165, 16843166, 16843169, 16843170,
                    16843171, 16843172, 16843265, 16843275,
                    16844048, 16844049, 16844050, 16844051
            };
            GradientColorItem = new int[]{
                    16843173, 16844052
            };
        }

        private styleable() {
        }
    }

    /**
     * Drawable constants
     */
    public static final class drawable {
        public static final int notification_action_background = 2131165362;
        public static final int notification_bg_normal = 2131165367;
        public static final int notification_bg_normal_pressed = 2131165368;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_tile_bg = 2131165372;
        public static final int notify_panel_notification_icon_bg = 2131165373;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_bg_low_normal = 2131165365;
        public static final int notification_bg_low_pressed = 2131165366;
        public static final int notification_template_icon_low_bg;

        static {
            notification_bg = 2131165363;
            notification_bg_low = 2131165364;
            notification_icon_background = 2131165369;
            notification_template_icon_bg = 2131165370;
            notification_template_icon_low_bg = 2131165371;
        }

        private drawable() {
        }
    }

    /**
     * Color constants
     */
    public static final class color {
        public static final int secondary_text_default_material_light = 2131034249;
        public static final int notification_action_color_filter;
        public static final int ripple_material_light = 2131034247;
        public static final int notification_icon_bg_color = 2131034234;

        static {
            notification_action_color_filter = 2131034233;
        }

        private color() {
        }
    }

    /**
     * Dimension constants
     */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099726;
        public static final int compat_button_inset_vertical_material = 2131099727;
        public static final int compat_button_padding_horizontal_material = 2131099728;
        public static final int compat_button_padding_vertical_material = 2131099729;
        public static final int compat_control_corner_material = 2131099730;
        public static final int notification_action_icon_size = 2131099854;
        public static final int notification_action_text_size = 2131099855;
        public static final int notification_content_margin_start = 2131099857;
        public static final int notification_large_icon_height = 2131099858;
        public static final int notification_main_column_padding_top = 2131099860;
        public static final int notification_media_narrow_margin = 2131099861;
        public static final int notification_right_side_padding_top = 2131099863;
        public static final int compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width;
        public static final int notification_large_icon_width;
        public static final int notification_big_circle_margin;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_right_icon_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;

        static {
            compat_notification_large_icon_max_height = 2131099731;
            compat_notification_large_icon_max_width = 2131099732;
            notification_big_circle_margin = 2131099856;
            notification_large_icon_width = 2131099859;
            notification_right_icon_size = 2131099862;
            notification_small_icon_background_padding = 2131099864;
            notification_small_icon_size_as_large = 2131099865;
            notification_subtext_size = 2131099866;
            notification_top_pad = 2131099867;
            notification_top_pad_large_text = 2131099868;
        }

        private dimen() {
        }
    }

    /**
     * Integer constants
     */
    public static final class integer {
        public static final int status_bar_notification_info_maxnum;

        static {
            status_bar_notification_info_maxnum = 2131361807;
        }

        private integer() {
        }
    }

    /**
     * Layout constants
     */
    public static final class layout {
        public static final int notification_template_icon_group = 2131492962;
        public static final int notification_template_part_chronometer = 2131492966;
        public static final int notification_template_part_time = 2131492967;
        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;

        static {
            notification_action = 2131492953;
            notification_action_tombstone = 2131492954;
            notification_template_custom_big = 2131492961;
        }

        private layout() {
        }
    }

    /**
     * String constants
     */
    public static final class string {
        public static final int status_bar_notification_info_overflow;

        static {
            status_bar_notification_info_overflow = 2131755106;
        }

        private string() {
        }
    }

    /**
     * Style constants
     */
    public static final class style {
        public static final int TextAppearance_Compat_Notification_Title = 2131820839;
        public static final int Widget_Compat_NotificationActionText = 2131821009;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820834;
        public static final int TextAppearance_Compat_Notification_Time = 2131820837;
        public static final int Widget_Compat_NotificationActionContainer = 2131821008;
        public static final int TextAppearance_Compat_Notification_Info = 2131820832;
        public static final int TextAppearance_Compat_Notification = 2131820831;

        private style() {
        }
    }

    /**
     * Id constants
     */
    public static final class id {
        public static final int actions;
        public static final int async = 2131296292;
        public static final int chronometer;
        public static final int forever = 2131296394;
        public static final int icon_group = 2131296412;
        public static final int italic = 2131296423;
        public static final int line1;
        public static final int normal = 2131296541;
        public static final int right_side;
        public static final int blocking = 2131296300;
        public static final int icon;
        public static final int line3;
        public static final int notification_main_column;
        public static final int text2;
        public static final int tag_unhandled_key_listeners;
        public static final int action_container;
        public static final int text;
        public static final int title;
        public static final int action_image;
        public static final int time;
        public static final int tag_transition_group;
        public static final int right_icon;
        public static final int action_divider;
        public static final int action_text;
        public static final int notification_background;
        public static final int info;
        public static final int notification_main_column_container;
        public static final int tag_unhandled_key_event_manager;

        static {
            action_container = 2131296273;
            action_divider = 2131296275;
            action_image = 2131296276;
            action_text = 2131296282;
            actions = 2131296283;
            chronometer = 2131296319;
            icon = 2131296411;
            info = 2131296421;
            line1 = 2131296431;
            line3 = 2131296432;
            notification_background = 2131296542;
            notification_main_column = 2131296543;
            notification_main_column_container = 2131296544;
            right_icon = 2131296574;
            right_side = 2131296575;
            tag_transition_group = 2131296622;
            tag_unhandled_key_event_manager = 2131296623;
            tag_unhandled_key_listeners = 2131296624;
            text = 2131296625;
            text2 = 2131296626;
            time = 2131296635;
            title = 2131296636;
        }

        private id() {
        }
    }

    /**
     * Attr constants
     */
    public static final class attr {
        public static final int font = 2130903309;
        public static final int fontProviderAuthority = 2130903311;
        public static final int fontProviderCerts = 2130903312;
        public static final int fontProviderFetchStrategy = 2130903313;
        public static final int fontProviderFetchTimeout = 2130903314;
        public static final int fontProviderPackage = 2130903315;
        public static final int fontProviderQuery = 2130903316;
        public static final int fontStyle = 2130903317;
        public static final int fontVariationSettings = 2130903318;
        public static final int fontWeight = 2130903319;
        public static final int ttcIndex = 2130903676;
        public static final int alpha;

        static {
            alpha = 2130903079;
        }

        private attr() {
        }
    }
}
