/*
 * Collects the app's array resource ids outside R as public constants, each copying the R.array
 * field of the same name. Code that needs an array id reads it here. Renaming or removing an array
 * in the resources therefore means changing its matching line here, or this class no longer
 * compiles. The class holds constants only and is never instantiated.
 */
package app;

/**
 * Array ids of the app. Each field is the matching field of {@link R}.
 */
public final class ArrayIds {
    /**
     * Keeps the exact name of its R.array field.
     */
    public static final int E = R.array.E;
    public static final int add_customer_options = R.array.add_customer_options;
    public static final int bargain_tab_titles = R.array.bargain_tab_titles;
    public static final int bargain_tab_types = R.array.bargain_tab_types;
    public static final int category_titles = R.array.category_titles;
    public static final int category_values = R.array.category_values;
    public static final int customer_tab_titles = R.array.customer_tab_titles;
    public static final int customer_tab_titles_all = R.array.customer_tab_titles_all;
    public static final int customer_tab_types = R.array.customer_tab_types;
    public static final int data_labels = R.array.data_labels;
    public static final int genders = R.array.genders;
    public static final int home_tab_titles = R.array.home_tab_titles;
    public static final int identities = R.array.identities;
    public static final int level_menu = R.array.level_menu;
    public static final int level_tab_titles = R.array.level_tab_titles;
    public static final int level_tab_values = R.array.level_tab_values;
    public static final int position_menu = R.array.position_menu;
    public static final int position_tab_titles = R.array.position_tab_titles;
    public static final int position_tab_values = R.array.position_tab_values;
    public static final int project_list_titles = R.array.project_list_titles;
    public static final int record_tab_types = R.array.record_tab_types;
    public static final int report_periods = R.array.report_periods;
    public static final int report_tabs = R.array.report_tabs;
    public static final int report_types = R.array.report_types;
    /**
     * role_menu_first, role_menu_second and role_menu_third are three separate arrays, each with
     * its own id; nothing here links them.
     */
    public static final int role_menu_first = R.array.role_menu_first;
    public static final int role_menu_second = R.array.role_menu_second;
    public static final int role_menu_third = R.array.role_menu_third;
    public static final int role_options_type1 = R.array.role_options_type1;
    public static final int role_options_type2 = R.array.role_options_type2;
    public static final int role_tab_titles = R.array.role_tab_titles;
    public static final int role_tab_values = R.array.role_tab_values;
    public static final int team_tabs = R.array.team_tabs;

    /**
     * Private, so no instance can be made.
     */
    private ArrayIds() {
    }
}
