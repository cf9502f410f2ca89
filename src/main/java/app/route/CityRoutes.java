/*
 * Fills the router handler passed to init with the city module's route table: each call binds one
 * path string to one activity, named by a fully qualified class name string rather than a class
 * literal. The calls read no input and share no state beyond the handler, so init only adds
 * entries. Every call passes the same empty scheme and host and false as the last argument,
 * leaving the path and the class name as the only values that change between entries. None of
 * these paths repeats one of the account module's three paths.
 */
package app.route;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

// Maps the city module's route paths to their activity classes.
public class CityRoutes implements IUriAnnotationInit {

    /**
     * Called with the handler to fill. Each register call adds one entry, and every path in this
     * method is distinct, so the order of the calls does not decide which activity a path reaches;
     * a new entry can go anywhere in the list.
     */
    @Override
    public void init(UriAnnotationHandler router) {
        // Every target is a plain string, so moving or renaming an activity is not caught by the
        // compiler; the string must be edited by hand to match the new package and class name, or
        // the path will point at a class that no longer exists.
        router.register("", "", "/start_project_location", "com.brinoza.business.city.view.projectlocation.ProjectLocationActivity", false);
        // This path and /start_guide_rule further down are two separate registrations with two
        // separate activities, one in guide and one in guiderule.
        router.register("", "", "/start_guide", "com.brinoza.business.city.view.guide.GuideActivity", false);
        // The useful-expressions screens are three separate entries, this one plus the _select and
        // _edit paths further down, each bound to its own package and activity rather than one
        // screen with modes.
        router.register("", "", "/start_useful_expressions", "com.brinoza.business.city.view.usefulexpressions.UsefulExpressionsActivity", false);
        router.register("", "", "/start_project_school", "com.brinoza.business.city.view.projectschool.ProjectSchoolActivity", false);
        router.register("", "", "/start_customer_record", "com.brinoza.business.city.view.customerrecord.CustomerRecordActivity", false);
        router.register("", "", "/start_house_type_details", "com.brinoza.business.city.view.housetypedetails.HouseTypeDetailsActivity", false);
        router.register("", "", "/start_information_depict", "com.brinoza.business.city.view.informationdepict.InformationDepictActivity", false);
        router.register("", "", "start_notification_list", "com.brinoza.business.city.view.notificationlist.NotificationListActivity", false);
        // Red envelope screens are spread across the list rather than grouped: share,
        // create_history, list, history, help_list, create, cash and history_details each have
        // their own path, so search by the red_envelope prefix when changing them.
        router.register("", "", "/start_red_envelope_share", "com.brinoza.business.city.view.redenvelopeshare.RedEnvelopeShareActivity", false);
        router.register("", "", "/start_company_store_list", "com.brinoza.business.city.view.companystorelist.CompanyStoreListActivity", false);
        router.register("", "", "/start_red_envelope_create_history", "com.brinoza.business.city.view.redenvelopecreatehistory.RedEnvelopeCreateHistoryActivity", false);
        router.register("", "", "/start_shop_add_list", "com.brinoza.business.city.view.shopaddlist.ShopAddListActivity", false);
        // This reaches the city module's PasswordActivity, a different class from the account
        // module's ResetPasswordActivity behind /start_reset_password; the two paths are not
        // interchangeable.
        router.register("", "", "/start_password", "com.brinoza.business.city.view.password.PasswordActivity", false);
        router.register("", "", "/start_project_poster", "com.brinoza.business.city.view.projectposter.ProjectPosterActivity", false);
        router.register("", "", "/start_commission", "com.brinoza.business.city.view.commission.CommissionActivity", false);
        router.register("", "", "/start_broker_add", "com.brinoza.business.city.view.brokeradd.BrokerAddActivity", false);
        router.register("", "", "/start_moments", "com.brinoza.business.city.view.moments.MomentsActivity", false);
        router.register("", "", "/start_main_add", "com.brinoza.business.city.view.mainadd.MainAddActivity", false);
        // The path puts the verb first (publish_moments) while the package reverses it
        // (momentspublish); callers use the path, so keep the path spelled as it is when renaming
        // the class.
        router.register("", "", "/start_publish_moments", "com.brinoza.business.city.view.momentspublish.MomentsPublishActivity", false);
        router.register("", "", "/start_project_details_more", "com.brinoza.business.city.view.projectdetailsmore.ProjectDetailsMoreActivity", false);
        router.register("", "", "/start_relevance_company", "com.brinoza.business.city.view.relevancecompany.RelevanceCompanyActivity", false);
        router.register("", "", "/start_customer_progress", "com.brinoza.business.city.view.customerprogress.CustomerProgressActivity", false);
        router.register("", "", "/start_project_album", "com.brinoza.business.city.view.projectalbum.ProjectAlbumActivity", false);
        router.register("", "", "/start_project_share", "com.brinoza.business.city.view.projectshare.ProjectShareActivity", false);
        router.register("", "", "/start_customer_add", "com.brinoza.business.city.view.customeradd.CustomerAddActivity", false);
        router.register("", "", "/start_project_share_utils", "com.brinoza.business.city.view.projectshareutils.ProjectShareUtilsActivity", false);
        router.register("", "", "/start_red_envelope_list", "com.brinoza.business.city.view.redenvelopelist.RedEnvelopeListActivity", false);
        router.register("", "", "/start_todo_details", "com.brinoza.business.city.view.tododetails.TodoDetailsActivity", false);
        router.register("", "", "/start_shop_select_list", "com.brinoza.business.city.view.shopselectlist.ShopSelectListActivity", false);
        router.register("", "", "/start_useful_expressions_select", "com.brinoza.business.city.view.usefulexpressionsselect.UsefulExpressionsSelectActivity", false);
        // /start_group and /start_group_details are separate activities in separate packages; the
        // details screen is not reached through this path.
        router.register("", "", "/start_group", "com.brinoza.business.city.view.group.GroupActivity", false);
        router.register("", "", "/start_customer_visit", "com.brinoza.business.city.view.customervisit.CustomerVisitActivity", false);
        router.register("", "", "/start_travel_partner", "com.brinoza.business.city.view.travelpartner.TravelPartnerActivity", false);
        router.register("", "", "/start_device_list", "com.brinoza.business.city.view.devicelist.DeviceListActivity", false);
        router.register("", "", "/start_company_details", "com.brinoza.business.city.view.companydetails.CompanyDetailsActivity", false);
        router.register("", "", "/start_useful_expressions_edit", "com.brinoza.business.city.view.usefulexpressionsedit.UsefulExpressionsEditActivity", false);
        router.register("", "", "/start_location", "com.brinoza.business.city.view.location.LocationActivity", false);
        router.register("", "", "/start_video_player", "com.brinoza.business.city.view.videoplayer.VideoPlayerActivity", false);
        router.register("", "", "/start_red_envelope_history", "com.brinoza.business.city.view.redenvelopehistory.RedEnvelopeHistoryActivity", false);
        // Binding and its status screen are two entries, this one and /start_wechat_bind_status,
        // each with its own activity.
        router.register("", "", "/start_wechat_bind", "com.brinoza.business.city.view.wechatbind.WeChatBindActivity", false);
        router.register("", "", "/start_red_envelope_help_list", "com.brinoza.business.city.view.redenvelopehelplist.RedEnvelopeHelpListActivity", false);
        router.register("", "", "/start_wechat_bind_status", "com.brinoza.business.city.view.wechatbindstatus.WeChatBindStatusActivity", false);
        router.register("", "", "/start_gender", "com.brinoza.business.city.view.gender.GenderActivity", false);
        router.register("", "", "/start_select_personnel", "com.brinoza.business.city.view.selectpersonnel.SelectPersonnelActivity", false);
        router.register("", "", "/start_about", "com.brinoza.business.city.view.about.AboutActivity", false);
        router.register("", "", "/start_customer_list", "com.brinoza.business.city.view.customerlist.CustomerListActivity", false);
        router.register("", "", "/start_project_list", "com.brinoza.business.city.view.projectlist.ProjectListActivity", false);
        router.register("", "", "/start_make_a_bargain", "com.brinoza.business.city.view.makeabargain.MakeABargainActivity", false);
        // The path reads new_details while the package and class read newsdetails and
        // NewsDetailsActivity; callers must use the path spelling exactly, not one built from the
        // class name.
        router.register("", "", "/start_new_details", "com.brinoza.business.city.view.newsdetails.NewsDetailsActivity", false);
        router.register("", "", "/start_feedback", "com.brinoza.business.city.view.feedback.FeedbackActivity", false);
        router.register("", "", "/start_add_the_editor", "com.brinoza.business.city.view.addtheeditor.AddTheEditorActivity", false);
        router.register("", "", "/start_withdraw_history", "com.brinoza.business.city.view.withdrawhistory.WithdrawHistoryActivity", false);
        router.register("", "", "/start_project_owner_details", "com.brinoza.business.city.view.projectownerdetails.ProjectOwnerDetailsActivity", false);
        router.register("", "", "/start_customer_manage", "com.brinoza.business.city.view.customermanage.CustomerManageActivity", false);
        router.register("", "", "/start_project_trend", "com.brinoza.business.city.view.projecttrend.ProjectTrendActivity", false);
        // Three project detail screens have their own paths: this one, /start_project_details_more
        // and /start_project_owner_details, each mapped to a different package.
        router.register("", "", "/start_project_details", "com.brinoza.business.city.view.projectdetails.ProjectDetailsActivity", false);
        router.register("", "", "/start_project_message", "com.brinoza.business.city.view.projectmessage.ProjectMessageActivity", false);
        router.register("", "", "/start_broker_list", "com.brinoza.business.city.view.brokerlist.BrokerListActivity", false);
        // Shop screens also come as a family: shop_list here, plus shop_add_list, shop_select_list
        // and shop_hot_list elsewhere, each bound to its own activity.
        router.register("", "", "/start_shop_list", "com.brinoza.business.city.view.shoplist.ShopListActivity", false);
        // The island screen and its _extend variant are two entries with two activities.
        router.register("", "", "/start_the_island", "com.brinoza.business.city.view.theisland.TheIslandActivity", false);
        router.register("", "", "/start_the_island_extend", "com.brinoza.business.city.view.theislandextend.TheIslandExtendActivity", false);
        router.register("", "", "/start_map", "com.brinoza.business.city.view.map.MapActivity", false);
        router.register("", "", "/start_popular_recognition_chip", "com.brinoza.business.city.view.popularrecognitionchip.PopularRecognitionChipActivity", false);
        router.register("", "", "/start_special_offers", "com.brinoza.business.city.view.specialoffers.SpecialOffersActivity", false);
        router.register("", "", "/start_guide_rule", "com.brinoza.business.city.view.guiderule.GuideRuleActivity", false);
        router.register("", "", "/start_one_key_make_bargain", "com.brinoza.business.city.view.onekeymakebargain.OneKeyMakeBargainActivity", false);
        router.register("", "", "/start_team", "com.brinoza.business.city.view.team.TeamActivity", false);
        // Clocking in and its list are separate entries, this one and /start_clock_in_list.
        router.register("", "", "/start_clock_in", "com.brinoza.business.city.view.clockin.ClockInActivity", false);
        router.register("", "", "/start_commission_list", "com.brinoza.business.city.view.commissionlist.CommissionListActivity", false);
        router.register("", "", "/start_nickname", "com.brinoza.business.city.view.nickname.NicknameActivity", false);
        router.register("", "", "/start_group_details", "com.brinoza.business.city.view.groupdetails.GroupDetailsActivity", false);
        router.register("", "", "/start_team_member_select_list", "com.brinoza.business.city.view.teammemberselectlist.TeamMemberSelectListActivity", false);
        router.register("", "", "/start_commission_team", "com.brinoza.business.city.view.commissionteam.CommissionTeamActivity", false);
        // The two refuse-record screens pair with /start_i_originate and /start_i_review further
        // down; each of the four paths maps to its own package, so the record screens are not
        // sub-routes of the main ones.
        router.register("", "", "/start_i_originate_refuse_record", "com.brinoza.business.city.view.ioriginaterefuserecord.IOriginateRefuseRecordActivity", false);
        // The path words do not match the class: /start_project_title_list opens
        // ProjectChildListTitleActivity in the projectchildlist package, so searching by the path
        // will not find the class.
        router.register("", "", "/start_project_title_list", "com.brinoza.business.city.view.projectchildlist.ProjectChildListTitleActivity", false);
        router.register("", "", "/start_todo_history_list", "com.brinoza.business.city.view.todohistorylist.TodoHistoryListActivity", false);
        router.register("", "", "/start_city_company_selection", "com.brinoza.business.city.view.citycompanyselection.CityCompanySelectionActivity", false);
        router.register("", "", "/start_customer_select_list", "com.brinoza.business.city.view.customerselectlist.CustomerSelectListActivity", false);
        router.register("", "", "/start_person_info", "com.brinoza.business.city.view.personinfo.PersonInfoActivity", false);
        router.register("", "", "/start_project_gallery", "com.brinoza.business.city.view.projectgallery.ProjectGalleryActivity", false);
        router.register("", "", "/start_city_list", "com.brinoza.business.city.view.citylist.CityListActivity", false);
        router.register("", "", "/start_i_review_refuse_record", "com.brinoza.business.city.view.ireviewrefuserecord.IReviewRefuseRecordActivity", false);
        router.register("", "", "/start_team_member_details", "com.brinoza.business.city.view.teammemberdetails.TeamMemberDetailsActivity", false);
        router.register("", "", "/start_phone", "com.brinoza.business.city.view.phone.PhoneActivity", false);
        router.register("", "", "/start_red_envelope_create", "com.brinoza.business.city.view.redenvelopecreate.RedEnvelopeCreateActivity", false);
        router.register("", "", "/start_report", "com.brinoza.business.city.view.report.ReportActivity", false);
        router.register("", "", "/start_wechat_number", "com.brinoza.business.city.view.wechatnumber.WeChatNumberActivity", false);
        router.register("", "", "/start_i_originate", "com.brinoza.business.city.view.ioriginate.IOriginateActivity", false);
        router.register("", "", "/start_broker_ranking", "com.brinoza.business.city.view.brokerranking.BrokerRankingActivity", false);
        // This path is singular (moment_helper) while the class and the later
        // /start_moments_helper_details path use moments; the two paths differ in more than a
        // _details suffix.
        router.register("", "", "/start_moment_helper", "com.brinoza.business.city.view.momentshelper.MomentsHelperActivity", false);
        router.register("", "", "/start_clock_in_list", "com.brinoza.business.city.view.clockinlist.ClockInListActivity", false);
        router.register("", "", "/start_commission_choose", "com.brinoza.business.city.view.commissionchoose.CommissionChooseActivity", false);
        router.register("", "", "/start_import_customer", "com.brinoza.business.city.view.importcustomer.ImportCustomerActivity", false);
        router.register("", "", "/start_red_envelope_cash", "com.brinoza.business.city.view.redenvelopecash.RedEnvelopeCashActivity", false);
        // The path reads add_company while the package is companyadd; by contrast /start_store_add
        // further down keeps the same word order as its storeadd package.
        router.register("", "", "/start_add_company", "com.brinoza.business.city.view.companyadd.CompanyAddActivity", false);
        router.register("", "", "/start_project_simple_list", "com.brinoza.business.city.view.projectsimplelist.ProjectSimpleListActivity", false);
        // This opens the city module's MainActivity. The account module's /start_login names
        // another class also called MainActivity, and only the full package inside each string
        // keeps the two apart, so never shorten these to the simple class name.
        router.register("", "", "/start_main", "com.brinoza.business.city.view.main.MainActivity", false);
        router.register("", "", "/start_shop_hot_list", "com.brinoza.business.city.view.shophotlist.ShopHotListActivity", false);
        router.register("", "", "/start_i_review", "com.brinoza.business.city.view.ireview.IReviewActivity", false);
        router.register("", "", "/start_brokerage_set", "com.brinoza.business.city.view.brokerageset.BrokerageSetActivity", false);
        router.register("", "", "/start_project_owner", "com.brinoza.business.city.view.projectowner.ProjectOwnerActivity", false);
        router.register("", "", "/start_moments_helper_details", "com.brinoza.business.city.view.momentshelperdetails.MomentsHelperDetailsActivity", false);
        router.register("", "", "/start_red_envelope_history_details", "com.brinoza.business.city.view.redenvelopehistorydetails.RedEnvelopeHistoryDetailsActivity", false);
        router.register("", "", "/start_project_short_video", "com.brinoza.business.city.view.projectshortvideo.ProjectShortVideoActivity", false);
        router.register("", "", "/start_store_details", "com.brinoza.business.city.view.storedetails.StoreDetailsActivity", false);
        router.register("", "", "/start_project_collect", "com.brinoza.business.city.view.projectcollect.ProjectCollectActivity", false);
        router.register("", "", "/start_team_list", "com.brinoza.business.city.view.teamlist.TeamListActivity", false);
        // /start_refuse opens ReasonActivity in the reason package; the path does not name the
        // class.
        router.register("", "", "/start_refuse", "com.brinoza.business.city.view.reason.ReasonActivity", false);
        router.register("", "", "/start_building", "com.brinoza.business.city.view.building.BuildingActivity", false);
        router.register("", "", "/start_store_add", "com.brinoza.business.city.view.storeadd.StoreAddActivity", false);
        // The path puts comment first while the package is momentscomment; as with
        // /start_publish_moments, the path is what callers use.
        router.register("", "", "/start_comment_moments", "com.brinoza.business.city.view.momentscomment.MomentsCommentActivity", false);
        // The picture preview that lists open with {position, list of picture addresses}.
        router.register("", "", "/preview", "com.brinoza.business.city.view.preview.PreviewActivity", false);
    }
}
