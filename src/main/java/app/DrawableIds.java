/*
 * Lists drawable ids as constants, each copying an R.drawable field. Many field names differ from
 * their resource names: camelCase fields point at snake_case files, so gridCommission holds
 * R.drawable.grid_commission and payFailIcon holds R.drawable.pay_fail_icon. A search for a
 * resource name therefore finds R's field, not the alias here. Renaming a drawable means changing
 * the right-hand side of its line.
 */
package app;

/**
 * Drawable ids of the app, one per drawable file. Each field is the matching field of {@link R}.
 */
public final class DrawableIds {
    /**
     * The field name Q0 differs in case from its resource name, q0.
     */
    public static final int Q0 = R.drawable.q0;
    public static final int bg_banner_0 = R.drawable.bg_banner_0;
    public static final int bg_banner_1 = R.drawable.bg_banner_1;
    public static final int bg_banner_2 = R.drawable.bg_banner_2;
    /**
     * From here on, the grid entries use camelCase names for snake_case resources.
     */
    public static final int gridCommission = R.drawable.grid_commission;
    public static final int gridCustomerList = R.drawable.grid_customer_list;
    public static final int gridProjectListOff = R.drawable.grid_project_list_off;
    public static final int gridProjectListOn = R.drawable.grid_project_list_on;
    public static final int gridProjectOwner = R.drawable.grid_project_owner;
    public static final int gridRefresh = R.drawable.grid_refresh;
    public static final int gridServicePhone = R.drawable.grid_service_phone;
    public static final int gridTeam = R.drawable.grid_team;
    public static final int ic_action_picture = R.drawable.ic_action_picture;
    public static final int ic_action_project = R.drawable.ic_action_project;
    public static final int ic_action_useful = R.drawable.ic_action_useful;
    public static final int ic_add = R.drawable.ic_add;
    public static final int ic_commission_type1 = R.drawable.ic_commission_type1;
    public static final int ic_commission_type2 = R.drawable.ic_commission_type2;
    public static final int ic_gender_female = R.drawable.ic_gender_female;
    public static final int ic_gender_male = R.drawable.ic_gender_male;
    public static final int ic_magnet_icon = R.drawable.ic_magnet_icon;
    public static final int ic_magnet_image = R.drawable.ic_magnet_image;
    public static final int ic_notification_small = R.drawable.ic_notification_small;
    public static final int ic_one_key_bargain = R.drawable.ic_one_key_bargain;
    /**
     * The iconMenuType numbers skip values; only types 0, 2, 5 and 10 have a drawable here.
     */
    public static final int iconMenuType0 = R.drawable.icon_menu_type0;
    public static final int iconMenuType10 = R.drawable.icon_menu_type10;
    public static final int iconMenuType2 = R.drawable.icon_menu_type2;
    public static final int iconMenuType5 = R.drawable.icon_menu_type5;
    public static final int iconTypeImage = R.drawable.icon_type_image;
    public static final int iconTypePoster = R.drawable.icon_type_poster;
    public static final int iconTypeVideo = R.drawable.icon_type_video;
    public static final int passportImagePlaceholder = R.drawable.passport_image_placeholder;
    public static final int payFailIcon = R.drawable.pay_fail_icon;
    public static final int paySuccessIcon = R.drawable.pay_success_icon;
    public static final int photoPlaceholder = R.drawable.photo_placeholder;

    /**
     * Private, so no instance is made.
     */
    private DrawableIds() {
    }
}
