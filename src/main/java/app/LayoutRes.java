/*
 * Lists layout ids as constants, each copying an R.layout field, so code names a layout through
 * this class rather than through R. Most field names match their resource names. Some are
 * camelCase for snake_case files, such as emptyView for R.layout.empty_view, and one points at a
 * file with a different name. Renaming a layout file means editing the right-hand side here;
 * renaming a field here means editing every caller.
 */
package app;

/**
 * Layout ids of the app, one per layout file. Each field is the matching field of {@link R}.
 */
public final class LayoutRes {
    /**
     * The field C1 differs in case from its resource name, c1, and D0 from d0.
     */
    public static final int C1 = R.layout.c1;
    public static final int D0 = R.layout.d0;
    public static final int dialogRedEnvelopePay = R.layout.dialog_red_envelope_pay;
    /**
     * emptyView, empty_team_list, layout_empty and view_empty are four separate layouts with four
     * different ids.
     */
    public static final int emptyView = R.layout.empty_view;
    public static final int empty_team_list = R.layout.empty_team_list;
    public static final int fragmentPartnerInfo = R.layout.fragment_partner_info;
    public static final int fragmentProjectShare = R.layout.fragment_project_share;
    public static final int fragmentRedEnvelopeCreate = R.layout.fragment_red_envelope_create;
    public static final int fragment_add_editor = R.layout.fragment_add_editor;
    public static final int fragment_agent_form = R.layout.fragment_agent_form;
    public static final int fragment_commission_list = R.layout.fragment_commission_list;
    public static final int fragment_customer = R.layout.fragment_customer;
    public static final int fragment_customer_list = R.layout.fragment_customer_list;
    public static final int fragment_customer_progress = R.layout.fragment_customer_progress;
    public static final int fragment_editor = R.layout.fragment_editor;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_image = R.layout.fragment_image;
    public static final int fragment_project = R.layout.fragment_project;
    public static final int fragment_project_list = R.layout.fragment_project_list;
    /**
     * Holds R.layout.commission_fragment_report, so a search for a layout file named
     * fragment_report finds nothing.
     */
    public static final int fragment_report = R.layout.commission_fragment_report;
    public static final int fragment_share = R.layout.fragment_share;
    public static final int fragment_store_list = R.layout.fragment_store_list;
    public static final int fragment_team_detail = R.layout.fragment_team_detail;
    public static final int fragment_team_list = R.layout.fragment_team_list;
    public static final int fragment_upgrade = R.layout.fragment_upgrade;
    /**
     * The itemShare fields use camelCase for item_share_* files, while item_share_tab further down
     * keeps the snake_case name.
     */
    public static final int itemShareImage = R.layout.item_share_image;
    public static final int itemSharePoster = R.layout.item_share_poster;
    public static final int itemShareStatus = R.layout.item_share_status;
    public static final int itemShareVideo = R.layout.item_share_video;
    public static final int item_commission = R.layout.item_commission;
    public static final int item_customer = R.layout.item_customer;
    public static final int item_customer_progress = R.layout.item_customer_progress;
    public static final int item_home_banner = R.layout.item_home_banner;
    public static final int item_home_tab = R.layout.item_home_tab;
    public static final int item_photo = R.layout.item_photo;
    public static final int item_photo_add = R.layout.item_photo_add;
    public static final int item_project_article = R.layout.item_project_article;
    public static final int item_project_banner = R.layout.item_project_banner;
    public static final int item_project_nation = R.layout.item_project_nation;
    public static final int item_project_tab = R.layout.item_project_tab;
    public static final int item_project_visitor = R.layout.item_project_visitor;
    public static final int item_report_tab = R.layout.item_report_tab;
    public static final int item_share_tab = R.layout.item_share_tab;
    public static final int item_store = R.layout.item_store;
    public static final int item_tab = R.layout.item_tab;
    public static final int item_team_banner = R.layout.item_team_banner;
    public static final int item_team_member = R.layout.item_team_member;
    public static final int layout_empty = R.layout.layout_empty;
    /**
     * Keeps its resource name unchanged.
     */
    public static final int r0 = R.layout.r0;
    public static final int view_empty = R.layout.view_empty;
    public static final int view_red_envelope_countdown = R.layout.view_red_envelope_countdown;

    /**
     * Private, so the class holds constants only.
     */
    private LayoutRes() {
    }
}
