/*
 * Declares, for Retrofit, the HTTP calls the app makes to its server: each method binds a verb and
 * a path relative to the configured base URL, puts its arguments in the URL query string, and
 * names in its return type the model the converter builds from the reply, wrapped in BaseResponse
 * and emitted by an RxJava Observable. The interface holds no state. Retrofit builds its
 * implementation, and nothing is sent until a returned Observable is subscribed. Several paths are
 * bound by more than one method with different models, and some method names are overloaded across
 * different paths, so the method picked, not its name, fixes the request.
 */
package app.model;

import com.brinoza.business.city.api.CustomerDict;
import com.brinoza.business.city.api.ReportParams;

import app.res.upgrade.UpgradeInfo;
import app.estate.agent.main.model.ClockInRecord;
import app.estate.agent.main.model.ClockInResult;
import app.project.details.data.RedEnvelope;
import app.model.ApiResult;
import common.http.BaseResponse;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Interface to obtain data from the server.
 */
public interface ApiService {

    //评论点赞
    @POST("ordinaryUpdate/economicCircleCommentLike")
    Observable<BaseResponse<LikeInfo>> likeEconomicCircleComment(@Query("userId") String userId,
                                                          @Query("targetId") String targetId,
                                                          @Query("type") String type,
                                                          @Query("comment") String comment);

    //经济圈详情
    @POST("ordinarySelect/economicCircleDetails")
    Observable<BaseResponse<DetailInfo>> getEconomicCircleDetails(@Query("userId") String userId,
                                                           @Query("circleId") String circleId);


    //评论点赞 (楼盘动态)
    @POST("commonUpdate/housesDynamicCommentLike")
    Observable<BaseResponse<LikeInfo>> likeHousesDynamicComment(@Query("userId") String userId,
                                                         @Query("targetId") String targetId,
                                                         @Query("type") String type,
                                                         @Query("comment") String comment);

    //楼盘动态详情
    @POST("commonSelect/housesDynamicDetails")
    Observable<BaseResponse<DetailInfo>> getHousesDynamicDetails(@Query("userId") String userId,
                                                          @Query("housesDynamicId") String roleType);

    //分享有礼列表
    @POST("ordinarySelect/redbagActivityList")
    Observable<BaseResponse<ListDataWrapper>> listRedbagActivities(@Query("userId") String userId);

    //工具箱
    @POST("commonSelect/projectTalkToolList")
    Observable<BaseResponse<ApiResponse<Article>>> getShareList(@Query("userId") String userId,
                                                                  @Query("projectId") String projectId,
                                                                  @Query("type") int type,
                                                                  @Query("shareType") int shareType,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    //查询红包支付
    @POST("ordinarySelect/checkRedbagPay")
    Observable<BaseResponse<PayResult>> getPayResult(@Query("userId") String userId,
                                                @Query("redbagOrder") String redbagOrder);

    //获取经纪人列表
    @POST("commissionerSelect/agentList")
    Observable<BaseResponse<ApiResponse<AgentSummary>>> getStoreList(@Query("userId") String userId,
                                                            @QueryMap Map<String, String> params,
                                                            @Query("pageSize") String pageSize);

    //获取门店列表
    @POST("commissionerSelect/storeList")
    Observable<BaseResponse<ApiResponse<StoreInfo>>> getRecords(@Query("userId") String userId,
                                                           @QueryMap Map<String, String> params,
                                                           @Query("pageSize") String pageSize);

    //获取公司列表
    @POST("commissionerSelect/companyList")
    Observable<BaseResponse<ApiResponse<StoreInfo>>> getSummaries(@Query("userId") String userId,
                                                              @QueryMap Map<String, String> params,
                                                              @Query("pageSize") String pageSize);

    //根据id获取公司
    @GET("commissionerSelect/getCompanyById")
    Observable<BaseResponse<CompanyInfo>> getCompanyById(@Query("companyId") String companyId);

    //审核申请列表
    @POST("specialSelect/toAuditList")
    Observable<BaseResponse<ApiResponse<CustomerFollowRecord>>> listToAudits(@Query("userId") String userId,
                                                                      @QueryMap Map<String, String> params,
                                                                      @Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);

    @POST("ordinarySelect/supermarket")
    Observable<BaseResponse<ApiResponse<SupermarketItem>>> listSupermarkets(@Query("userId") String userId,
                                                                     @Query("webshopId") String webshopId,
                                                                     @Query("hotPush") String hotPush,
                                                                     @Query("cityCompany") String cityCompany);

    //查询比例
    @POST("ordinarySelect/findProportion")
    Observable<BaseResponse<ServiceFeeInfo>> getServiceFee();

    //公司详情
    @POST("commissionerSelect/companyDetails")
    Observable<BaseResponse<CompanyDetail>> getCompanyDetails(@Query("userId") String userId,
                                                       @Query("companyId") String companyId);

    //公司数据
    @POST("commissionerSelect/companyData")
    Observable<BaseResponse<CompanyDetail.CompanyData>> getCompanyData(@Query("userId") String userId,
                                                                @Query("companyId") String companyId,
                                                                @Query("type") String type,
                                                                @Query("startDate") String startDate,
                                                                @Query("endDate") String endDate);

    //查看公司
    @POST("commissionerSelect/getComapnyManage")
    Observable<BaseResponse<CompanyWrapper>> getCompanyManage(@Query("userId") String userId,
                                                       @Query("companyId") String companyId);

    // 经纪人详情
    @POST("commissionerSelect/agentDetails")
    Observable<BaseResponse<AgentResponse>> getAgentOverview(@Query("userId") String userId,
                                                     @Query("agentId") String agentId);

    /**
     * This takes the same userId and agentId as getAgentOverview but calls
     * commissionerSelect/getAgent and returns AgentDetailInfo, whereas getAgentOverview returns
     * AgentResponse. Code that reads the result must use the model of the method it actually
     * called. getTeamAgentDetails is a third agent lookup, under layersSelect, with its own
     * AgentDetail model.
     */
    @POST("commissionerSelect/getAgent")
    Observable<BaseResponse<g.app.client.main.model.CompanyDetail>> getAgent(@Query("userId") String userId,
                                                @Query("agentId") String agentId);

    //生成新的推荐码
    @POST("commissionerUpdate/newReference")
    Observable<BaseResponse<String>> createNewReference(@Query("userId") String userId,
                                                 @Query("companyId") String companyId);
    //查看门店
    @POST("commissionerSelect/getStoreManage")
    Observable<BaseResponse<StoreWrapper>> getStoreInfo(@Query("userId") String userId,
                                                   @Query("storeId") String storeId);

    //门店详情
    @POST("commissionerSelect/storeDetails")
    Observable<BaseResponse<AgentResponse>> getStoreOverview(@Query("userId") String userId,
                                                     @Query("storeId") String storeId);

    //获取二维码
    @POST("commissionerSelect/getQRCode")
    Observable<BaseResponse<QrCode>> getQrCode();

    //小程序微信图片
    @POST("commonSelect/appletWechatImage")
    Observable<BaseResponse<WechatImages>> getAppletWechatImages(@Query("userId") String userId);

    //资金流水
    @POST("commissionerSelect/moneyData")
    Observable<BaseResponse<TeamStats.MoneyData>> getMoneyData(@Query("userId") String userId,
                                              @QueryMap Map<String, String> params);

    // Same endpoint as getMoneyData.
    @POST("commissionerSelect/moneyData")
    Observable<BaseResponse<StatusInfo>> getStatistics(@Query("userId") String userId,
                                                       @QueryMap Map<String, String> params);

    //数据统计
    @POST("commissionerSelect/dataStatistics")
    Observable<BaseResponse<NumberSummary>> getNumberSummary(@Query("userId") String userId,
                                                                        @QueryMap Map<String, String> params);

    //热推
    @POST("ordinaryUpdate/hotPush")
    Observable<BaseResponse<ApiResult2>> pushHot(@Query("userId") String userId,
                                          @Query("webshopId") String webshopId,
                                          @Query("projectId") String projectId,
                                          @Query("type") String type);

    //排序
    @POST("ordinaryUpdate/projectSort")
    Observable<BaseResponse<ApiResult2>> sortProjects(@Query("userId") String userId,
                                               @Query("webshopId") String webshopId,
                                               @Query("projects") String projects,
                                               @Query("type") String type);

    //优惠活动列表
    @POST("ordinarySelect/preferentialActList")
    Observable<BaseResponse<PreferentialAct>> listPreferentialActs(@Query("userId") String userId,
                                                            @Query("cityCompany") String cityCompany,
                                                            @Query("type") String type);

    //金额汇总
    @POST("ordinarySelect/amountSummary")
    Observable<BaseResponse<ReportSummary>> getAmountSummary(@Query("userId") String userId,
                                                      @Query("cityCompany") String cityCompany);

    //红包领取记录
    @POST("ordinarySelect/redbagReceiveRecord")
    Observable<BaseResponse<ApiResponse<RedbagInfo>>> listRedbagReceiveRecords(@Query("userId") String userId,
                                                                        @Query("cityCompany") String cityCompany,
                                                                        @Query("redbagType") int redbagType,
                                                                        @Query("timeType") int timeType,
                                                                        @Query("searchName") String searchName,
                                                                        @Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize);

    //最近登录
    @POST("commonSelect/myLoginLog")
    Observable<BaseResponse<List<LoginDeviceInfo>>> listMyLoginLogs(@Query("userId") String userId);

    //标签列表
    @POST("commonSelect/label")
    Observable<BaseResponse<List<SmartOption>>> getStoreList(@Query("userId") String userId,
                                                    @Query("city") String city,
                                                    @Query("projectType") String projectType,
                                                    @Query("type") String type);

    //红包分享
    @POST("ordinarySelect/redbagShare")
    Observable<BaseResponse<RedbagShare>> shareRedbag(@Query("userId") String userId,
                                               @Query("redbagId") String redbagId,
                                               @Query("projectId") String projectId);

    //红包领取详情
    @POST("ordinarySelect/redbagReceiveDetail")
    Observable<BaseResponse<RedbagInfo>> getRedbagInfo(@Query("redbagUseId") String redbagUseId);

    //好友助手
    @POST("ordinarySelect/friendsAssistant")
    Observable<BaseResponse<List<ClassSchedule>>> listFriendsAssistants(@Query("userId") String userId,
                                                                 @Query("classType") String classType);

    //红包统计列表
    @POST("ordinarySelect/redbagStatistics")
    Observable<BaseResponse<ApiResponse<RedbagInfo2>>> getRedEnvelopeList(@Query("userId") String userId,
                                                                    @Query("cityCompany") String cityCompany,
                                                                    @Query("pageNo") int pageNo,
                                                                    @Query("pageSize") int pageSize);

    //红包统计
    @POST("ordinarySelect/redbagSumStatistics")
    Observable<BaseResponse<CustomerSummary>> getRedEnvelopeSummary(@Query("userId") String userId,
                                                            @Query("cityCompany") String cityCompany);

    //助力列表
    @POST("commonSelect/redbagAssistList")
    Observable<BaseResponse<AssistListResponse>> listRedbagAssists(@Query("userId") String userId,
                                                          @Query("redbagId") String redbagId);

    //红包活动
    @POST("commonUpdate/getRedbagActivity")
    Observable<BaseResponse<RedEnvelope>> getRedbagActivity(@Query("userId") String userId,
                                                        @Query("redbagId") String redbagId);

    //修改
    @POST("ordinaryUpdate/updateLanguage")
    Observable<BaseResponse<ApiResult2>> updateLanguage(@Query("languageId") String languageId,
                                                 @Query("content") String content);

    //红包提现
    @POST("commonUpdate/redbagCash")
    Observable<BaseResponse<ApiResult2>> cashRedbag(@Query("userId") String userId,
                                             @Query("redbagId") String redbagId);

    //活动提现
    @POST("commonUpdate/activityCash")
    Observable<BaseResponse<ApiResult2>> cashActivity(@Query("userId") String userId,
                                               @Query("activityId") String activityId);

    /**
     * Creates an entry under ordinaryUpdate keyed by agentId, and sends no userId. Its siblings
     * split by key: updateLanguage and deleteLanguage address an existing entry by languageId,
     * while fetchList reads under ordinarySelect/findLanguage by the same agentId used here. The
     * reply is ApiResult2, the same model as the update and delete calls, so one result handler
     * fits all three writes. content travels in the query string, so Retrofit percent-encodes it.
     * A null agentId or content is left out of the request instead of being sent empty.
     */
    @POST("ordinaryUpdate/addLanguage")
    Observable<BaseResponse<ApiResult2>> addLanguage(@Query("agentId") String agentId,
                                              @Query("content") String content);

    @POST("ordinaryUpdate/delLanguage")
    Observable<BaseResponse<ApiResult2>> deleteLanguage(@Query("languageId") String languageId);

    //修改名称
    @POST("commonUpdate/updateName")
    Observable<BaseResponse<ApiResult2>> updateName(@Query("userId") String userId,
                                             @Query("name") String name);

    //修改微信
    @POST("commonUpdate/updateWechatNumber")
    Observable<BaseResponse<ApiResult2>> updateWechatNumber(@Query("userId") String userId,
                                                     @Query("wechatNumber") String wechatNumber);

    //微信绑定手机号
    @POST("commonSelect/wechatBinding")
    Observable<BaseResponse<ApiResult2>> bindWechat(@Query("userId") String userId,
                                             @Query("userPhone") String userPhone,
                                             @Query("captcha") String captcha,
                                             @Query("type") String type,
                                             @Query("wechatData") String wechatData);

    //修改性别
    @POST("commonUpdate/updateSex")
    Observable<BaseResponse<ApiResult2>> updateSex(@Query("userId") String userId,
                                            @Query("sex") String sex);

    //修改手机号
    @POST("commonUpdate/updatePhone")
    Observable<BaseResponse<ApiResult2>> updatePhone(@Query("userId") String userId,
                                              @Query("phone") String phone,
                                              @Query("inputCode") String inputCode);

    //更换头像
    @POST("commonUpdate/updateHeadPhoto")
    Observable<BaseResponse<ApiResult2>> updateHeadPhoto(@Query("userId") String userId,
                                                  @Query("photo") String photo);

    //修改密码
    @POST("commonUpdate/updatePassword")
    Observable<BaseResponse<ApiResult2>> updatePassword(@Query("userId") String userId,
                                                 @Query("oldPassword") String oldPassword,
                                                 @Query("newPassword") String newPassword);

    //团队佣金
    @POST("layersSelect/teamCommissions")
    Observable<BaseResponse<TeamStats.MoneyData>> querySummary(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //客户进度列表
    @POST("commonSelect/reportProcessList")
    Observable<BaseResponse<ApiResponse<CustomerRecord>>> listReportProcesses(@Query("userId") String userId,
                                                                       @Query("cityCompany") String cityCompany,
                                                                       @Query("type") int type,
                                                                       @Query("pageNo") int pageNo,
                                                                       @Query("pageSize") int pageSize,
                                                                       @QueryMap Map<String, String> params);

    //客户进度详情
    @POST("commonSelect/reportProcessDetails")
    Observable<BaseResponse<CustomerDetailResponse>> getDealDetail(@Query("userId") String userId,
                                                                      @Query("preparationId") String preparationId);

    //生意曲线
    @POST("specialSelect/businessTrendSingle")
    Observable<BaseResponse<ProjectDetail2.ChartOption>> getBusinessTrendSingle(@Query("userId") String userId,
                                                                         @Query("projectId") String projectId,
                                                                         @Query("beforeDate") String beforeDate,
                                                                         @Query("afterDate") String afterDate,
                                                                         @Query("type") String type,
                                                                         @Query("status") String status);

    //经营曲线
    @POST("specialSelect/operationSingle")
    Observable<BaseResponse<ProjectDetail2.OperationStats>> getOperationSingle(@Query("userId") String userId,
                                                                        @Query("projectId") String projectId,
                                                                        @Query("beforeDate") String beforeDate,
                                                                        @Query("afterDate") String afterDate,
                                                                        @Query("type") String type,
                                                                        @Query("tag") String tag);

    //待回款
    @POST("specialSelect/receivableMoneySingle")
    Observable<BaseResponse<ProjectDetail2.MoneySummary>> getReceivableMoneySingle(@Query("userId") String userId,
                                                                            @Query("projectId") String projectId,
                                                                            @Query("beforeDate") String beforeDate,
                                                                            @Query("afterDate") String afterDate,
                                                                            @Query("type") String type);

    //报备进度列表
    @POST("layersSelect/getreportProcess")
    Observable<BaseResponse<ApiResponse<CustomerRecord>>> getReportProcesses(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //每日成交
    @POST("layersSelect/dailyTurnover")
    Observable<BaseResponse<List<RankedPerson>>> getRankedPersons(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //团队长等级
    @POST("layersSelect/getTeamLeaderLevel")
    Observable<BaseResponse<List<CommissionRatio>>> getAreas(@Query("userId") String userId);

    //佣金列表
    @POST("layersSelect/commissionList")
    Observable<BaseResponse<ApiResponse<CommissionItem>>> listCommissions(@Query("userId") String userId,
                                                                   @Query("projectType") String projectType,
                                                                   @Query("search") String search,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("status") String status);

    //查询比例
    @POST("layersSelect/getRatioByOwnerId")
    Observable<BaseResponse<List<CommissionRatio>>> getAreasByParent(@Query("userId") String userId, @Query("ownerId") String ownerId);

    // Same endpoint as getAreasByParent.
    @POST("layersSelect/getRatioByOwnerId")
    Observable<BaseResponse<List<CommissionRatio>>> getPreparations(@Query("userId") String userId, @Query("ownerId") String ownerId);

    //团队长金额
    @POST("layersSelect/teamLeaderAmount")
    Observable<BaseResponse<List<ProjectAmount>>> getStoreList(@Query("userId") String userId, @Query("search") String search);

    //更新比例
    @POST("layersUpdate/saveRatio")
    Observable<BaseResponse<ApiStatus>> getDetail(@Query("userId") String userId, @Query("id") String id, @Query("percent") String percent);

    //修改层级
    @POST("layersUpdate/setLevel")
    Observable<BaseResponse<ApiStatus>> setLevel(@Query("userId") String userId, @Query("ratioId") String ratioId, @Query("ids") String ids);

    //保存经纪人
    @POST("layersUpdate/brokerSave")
    Observable<BaseResponse<ApiStatus>> saveAccount(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //数据统计
    @POST("layersSelect/dataStatistics")
    Observable<BaseResponse<TeamStats.DataStatistics>> getDataStatistics(@Query("userId") String userId, @QueryMap Map<String, String> params);

    // Same endpoint as getDataStatistics.
    @POST("layersSelect/dataStatistics")
    Observable<BaseResponse<TeamStats.DataStatistics>> getAgentStatistics(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //我的团队
    @POST("layersSelect/myTeam")
    Observable<BaseResponse<TeamStats>> getTeamStats(@Query("userId") String userId);

    //我的数据
    @POST("layersSelect/myData")
    Observable<BaseResponse<TeamStats2>> getMyData(@Query("userId") String userId);

    //获取系统用户
    @POST("layersSelect/getSysUser")
    Observable<BaseResponse<RatioInfo>> getAgentDetail(@Query("userId") String userId,
                                                  @Query("sysUserId") String sysUserId);

    //团队经纪人列表
    @POST("layersSelect/agentList")
    Observable<BaseResponse<ApiResponse<AgentInfo>>> getTeamMembers(@Query("userId") String userId, @QueryMap Map<String, String> params);

    // Same endpoint as getTeamMembers.
    @POST("layersSelect/agentList")
    Observable<BaseResponse<ApiResponse<AgentInfo>>> getAgents(@Query("userId") String userId, @QueryMap Map<String, String> params);

    // Same endpoint as getTeamMembers.
    @POST("layersSelect/agentList")
    Observable<BaseResponse<ApiResponse<AgentInfo>>> getTeamList(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //团队经纪人详情
    @POST("layersSelect/agentDetails")
    Observable<BaseResponse<AgentDetail>> getTeamAgentDetails(@Query("userId") String userId,
                                                           @Query("agentId") String agentId);

    //判断是否有新活动
    @POST("commonSelect/isShowActivity")
    Observable<BaseResponse<ActivityConfig>> getActivityConfig(@Query("userId") String userId, @Query("cityCompany") String cityCompany);

    //检查活动
    @POST("commonSelect/checkActivity")
    Observable<BaseResponse<ApiResult2>> checkActivity(@Query("userId") String userId, @Query("activityId") String activityId);

    //新闻列表
    @POST("commonSelect/newsList")
    Observable<BaseResponse<List<ArticleSummary>>> getRecordList(@Query("userId") String userId,
                                                     @Query("city") String city,
                                                     @Query("projectType") String projectType,
                                                     @Query("arrposid") String arrposid);

    // Same endpoint as getRecordList.
    @POST("commonSelect/newsList")
    Observable<BaseResponse<List<ArticleSummary>>> getArticleSummaries(@Query("userId") String userId,
                                                                       @Query("city") String city,
                                                                       @Query("projectType") String projectType,
                                                                       @Query("arrposid") String arrposid);

    //关闭动态
    @POST("commonUpdate/shutDynamic")
    Observable<BaseResponse<ApiResult>> shutDynamic(@Query("userId") String userId,
                                             @Query("type") int type,
                                             @Query("businessId") String businessId,
                                             @Query("projectId") String projectId);

    //获取消息
    @POST("commonSelect/systemMessageInfo")
    Observable<BaseResponse<UnreadSummary>> getSystemMessageInfo(@Query("userId") String userId,
                                                              @Query("cityCompany") String cityCompany);

    //更新消息
    @POST("commonUpdate/updateMessage")
    Observable<BaseResponse<NotificationItem>> getMessageDetail(@Query("userId") String userId,
                                                      @Query("type") String type,
                                                      @Query("messageId") String messageId);

    //查询身份证号
    @POST("nodeSelect/isIdNumber")
    Observable<BaseResponse<CertInfo>> checkIdNumber(@Query("userId") String userId, @Query("projectId") String projectId);

    //查询活动
    @POST("commonSelect/activityList")
    Observable<BaseResponse<ActivityList>> listActivities(@Query("userId") String userId, @Query("partakeRole") String partakeRole);

    //完成红包活动
    @POST("commonUpdate/completeRedbagActivity")
    Observable<BaseResponse<ApiResult2>> completeRedbagActivity(@Query("userId") String userId, @Query("redbagUseId") String redbagUseId);

    //分享活动
    @POST("commonUpdate/shareActivity")
    Observable<BaseResponse<ApiResult2>> shareActivity(@Query("userId") String userId, @Query("activityId") String activityId);

    //保存分享记录
    @POST("commonUpdate/shareLogSave")
    Observable<BaseResponse<ApiResult2>> saveShareLog(@Query("userId") String userId,
                                               @Query("projectId") String projectId,
                                               @Query("redbagId") String redbagId,
                                               @Query("shareType") String shareType,
                                               @Query("activityId") String activityId);

    //我的审核
    @POST("specialSelect/myExaminelist")
    Observable<BaseResponse<ApiResponse<CustomerFollowRecord>>> listMyExaminations(@Query("userId") String userId,
                                                                            @Query("status") String status,
                                                                            @Query("type") String type,
                                                                            @Query("pageNo") int pageNo,
                                                                            @Query("pageSize") int pageSize);

    //审核数量
    @POST("specialSelect/myExamineNum")
    Observable<BaseResponse<ExamineNum>> getMyExamineNum(@Query("userId") String userId,
                                                  @Query("type") String type);

    /**
     * This is the read side of the language entries. It posts agentId and type to
     * ordinarySelect/findLanguage and maps the reply into AccountInfo, a model no other method in
     * this interface uses. The agentId key is the same one addLanguage sends, while updateLanguage
     * and deleteLanguage use languageId instead. type is a String sent unchanged: agentId "a7"
     * with type "1" gives findLanguage?agentId=a7&type=1, and a null type drops that key entirely.
     */
    @POST("ordinarySelect/findLanguage")
    Observable<BaseResponse<AccountInfo>> fetchList(@Query("agentId") String agentId,
                                                @Query("type") String type);

    //成交审核
    @POST("specialUpdate/tradeAudit")
    Observable<BaseResponse<TradeAuditResult>> auditTrade(@Query("userId") String userId, @Query("preparationId") String preparationId,
                                                   @Query("isUpdate") String isUpdate);

    //成交审核
    @POST("specialUpdate/tradeAudit")
    Observable<BaseResponse<SimpleResponse>> submitBargain(@Query("userId") String userId,
                                                       @Query("preparationId") String preparationId,
                                                       @Query("isUpdate") String isUpdate);

    //查询成交
    @POST("nodeSelect/findTrade")
    Observable<BaseResponse<TradeInfo>> findTrade(@Query("preparationId") String preparationId);

    //查询调整申请
    @POST("nodeSelect/findAdjustApply")
    Observable<BaseResponse<TradeInfo>> findAdjustApply(@Query("userId") String userId, @Query("preparationId") String preparationId);

    //报备及带看审核
    @POST("specialUpdate/reportAndVisitAudit")
    Observable<BaseResponse<SimpleResponse>> submitOffer(@Query("userId") String userId,
                                                          @Query("preparationId") String preparationId,
                                                          @Query("maxStatus") String maxStatus,
                                                          @Query("minStatus") String minStatus,
                                                          @Query("reason") String reason);

    // Same endpoint as submitOffer.
    @POST("specialUpdate/reportAndVisitAudit")
    Observable<BaseResponse<SimpleResponse>> license(@Query("userId") String userId,
                                                     @Query("preparationId") String preparationId,
                                                     @Query("maxStatus") String maxStatus,
                                                     @Query("minStatus") String minStatus,
                                                     @Query("reason") String reason);
    /**
     * This applies for a refund on one preparationId, with the explanation text sent as
     * earnestComment. A null earnestComment is left out of the query. The reply is read as
     * SimpleResponse, like bankCard, submitOffer and submitAgreement.
     */
    @POST("specialUpdate/refundMoneyApply")
    Observable<BaseResponse<SimpleResponse>> idCard(@Query("userId") String userId,
                                                       @Query("preparationId") String preparationId,
                                                       @Query("earnestComment") String earnestComment);

    //退定
    @POST("specialUpdate/chargebackApply")
    Observable<BaseResponse<SimpleResponse>> bankCard(@Query("userId") String userId,
                                                      @Query("preparationId") String preparationId,
                                                      @Query("explain") String explain);

    //失效保存
    @POST("specialUpdate/failureSave")
    Observable<BaseResponse<ResultResponse>> confirmResult(@Query("userId") String userId,
                                                 @Query("preparationId") String preparationId);

    //待回款统计
    @POST("specialSelect/findReceivableMoneyCount")
    Observable<BaseResponse<ReportSummary>> getReceivableMoneyCount(@Query("userId") String userId,
                                                               @Query("projectId") String projectId,
                                                               @QueryMap Map<String, String> params);

    //调整申请
    @POST("specialUpdate/adjustApplySave")
    Observable<BaseResponse<ApiMessage>> saveAdjustApply(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //保存成交
    @POST("nodeUpdate/tradeSave")
    Observable<BaseResponse<ApiMessage>> saveTrade(@Query("userId") String userId,
                                            @QueryMap Map<String, String> params,
                                            @Query("tradeImg") String tradeImg);

    //保存订金
    @POST("nodeUpdate/earnestMoneySave")
    Observable<BaseResponse<ApiMessage>> saveEarnestMoney(@Query("userId") String userId,
                                                   @QueryMap Map<String, String> params,
                                                   @Query("earnestImg") String earnestImg);
    //一键成交
    @POST("specialUpdate/oneKeyTrade")
    Observable<BaseResponse<ApiMessage>> postForm(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //订金审核
    @POST("specialUpdate/earnestMoneyAudit")
    Observable<BaseResponse<SimpleResponse>> submitAgreement(@Query("userId") String userId,
                                                              @Query("preparationId") String preparationId,
                                                              @Query("isUpdate") String isUpdate);

    //时间段
    @POST("nodeSelect/timeRange")
    Observable<BaseResponse<List<CommissionConfig>>> getTimeRanges(@Query("agentId") String agentId,
                                                            @Query("projectId") String projectId,
                                                            @Query("currentDate") String currentDate);


    //订金审核
    @POST("specialUpdate/earnestMoneyAudit")
    Observable<BaseResponse<PreparationDetail>> auditEarnestMoney(@Query("userId") String userId,
                                                           @Query("preparationId") String preparationId,
                                                           @Query("isUpdate") String isUpdate);


    //充值
    @POST("ordinaryUpdate/rechargeRedbag")
    Observable<BaseResponse<WxPayInfo>> getWxPayInfo(@Query("userId") String userId,
                                                     @Query("projectId") String projectId,
                                                     @Query("webshopId") String webshopId,
                                                     @Query("cityCompanyId") String cityCompanyId,
                                                     @Query("denomination") String denomination,
                                                     @Query("quantity") String quantity,
                                                     @Query("assistanceNum") String assistanceNum);

    //添加提现
    @POST("ordinaryUpdate/addCash")
    Observable<BaseResponse<ApiResult2>> addCash(@Query("userId") String userId, @Query("lotteryUseId") String lotteryUseId);

    /**
     * Posts userId, projectId and a String type to ordinaryUpdate/addCoupon and reads the reply as
     * CouponResult, the only method here that uses that model. Neighbouring writes such as addCash
     * return the generic ApiResult2, so coupon callers cannot reuse that result handling. The
     * three values are joined in declaration order, so userId "u1", projectId "p9" and type "2"
     * give addCoupon?userId=u1&projectId=p9&type=2. A null argument removes its key from the URL
     * rather than failing before the call.
     */
    @POST("ordinaryUpdate/addCoupon")
    Observable<BaseResponse<CouponResult>> addCoupon(@Query("userId") String userId, @Query("projectId") String projectId, @Query("type") String type);


    //项目城市国家列表
    @POST("commonSelect/projectCityNationlist")
    Observable<BaseResponse<List<NationItem>>> getMemberList(@Query("userId") String userId,
                                                               @Query("city") String city,
                                                               @Query("projectType") String projectType);
    //楼栋信息
    @POST("commonSelect/projectBuildingInfo")
    Observable<BaseResponse<List<BuildingInfo>>> getProjectBuildingInfo(@Query("userId") String userId,
                                                                 @Query("id") String id);

    /**
     * This reads the landing data for one preparationId and returns it as ClientInfo. submitOrderWithAccount
     * and submitOrder under nodeUpdate take their preparation data through a query map rather than
     * a named preparationId parameter.
     */
    @POST("nodeSelect/getLand")
    Observable<BaseResponse<ClientInfo>> getClientInfo(@Query("userId") String userId, @Query("preparationId") String preparationId);

    //根据手机号查询用户
    @POST("commonSelect/getPhoneByUser")
    Observable<BaseResponse<ProjectDetail>> getProjectDetail(@Query("userId") String userId,
                                                    @Query("phone") String phone,
                                                    @Query("name") String name);

    //客户详情
    @POST("commonSelect/customerDetails")
    Observable<BaseResponse<ProjectInfoResponse>> getCustomerDetails(@Query("userId") String userId,
                                                              @Query("customerId") String customerId);

    //新闻详情
    @POST("commonSelect/newsDetails")
    Observable<BaseResponse<Article>> getNewsDetails(@Query("userId") String userId,
                                              @Query("cityCompanyId") String cityCompanyId,
                                              @Query("id") String id);

    //楼盘详情
    @POST("commonSelect/projectDetails")
    Observable<BaseResponse<HouseDetail>> getProjectDetails(@Query("userId") String userId,
                                                     @Query("id") String id,
                                                     @Query("city") String city);

    /**
     * Requests the share images for one project and returns them as ShareImages. redbagId is the
     * same key that shareRedbag and saveShareLog send, so a project share can carry a red-envelope
     * id alongside projectId. Passing null leaves the key out, which produces exactly the same
     * request as a share with no envelope. Like the rest of this interface, the arguments go in
     * the URL of this POST, not in its body.
     */
    @POST("ordinarySelect/projectShare")
    Observable<BaseResponse<ShareImages>> getProjectShare(@Query("userId") String userId,
                                                   @Query("projectId") String projectId,
                                                   @Query("redbagId") String redbagId);

    //话术分享标题列表
    @POST("commonSelect/talkShareTitleList")
    Observable<BaseResponse<List<ShareTitle>>> listTalkShareTitles(@Query("userId") String userId,
                                                            @Query("projectId") String projectId,
                                                            @Query("shareType") int shareType);

    //服务号
    @POST("commonUpdate/addServiceNumber")
    Observable<BaseResponse<String>> addServiceNumber(@Query("agentId") String agentId,
                                               @Query("projectId") String projectId,
                                               @Query("propertyConsultantId") String propertyConsultantId);

    //楼盘更多信息
    @POST("commonSelect/projectMoreInfo")
    Observable<BaseResponse<List<KeyValueGroup>>> getRecords(@Query("id") String id);

    //楼盘相册
    @POST("commonSelect/projectPhoto")
    Observable<BaseResponse<List<MediaGroup>>> listProjectPhotos(@Query("userId") String userId,
                                                          @Query("projectId") String projectId);

    /**
     * Sends only userId to commonSelect/isWeChat and returns ApiResult2, so whatever the server
     * answers has to be read from that generic model rather than a dedicated type. It takes no
     * phone, captcha or wechatData. Those go through bindWechat under commonSelect/wechatBinding,
     * a separate request that also replies with ApiResult2.
     */
    @POST("commonSelect/isWeChat")
    Observable<BaseResponse<ApiResult2>> checkWeChat(@Query("userId") String userId);

    //客户访问记录
    @POST("commonSelect/customerVisitor")
    Observable<BaseResponse<ApiResponse<VisitRecordList.VisitRecord>>> getCustomerVisitor(@Query("userId") String userId,
                                                          @Query("customerId") String customerId,
                                                          @Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize);

    //客户访问统计
    @POST("commonSelect/customerVisitorStatistics")
    Observable<BaseResponse<ApiResponse<VisitorRecord>>> listCustomerVisitorStatistics(@Query("userId") String userId,
                                                                                    @Query("cityCompany") String cityCompany,
                                                                                    @Query("webshopId") String webshopId,
                                                                                    @Query("searchName") String searchName,
                                                                                    @Query("pageNo") int pageNo,
                                                                                    @Query("pageSize") int pageSize);

    //客户访问汇总统计
    @POST("commonSelect/customerVisitorSumStatistics")
    Observable<BaseResponse<VisitStatisticsResponse>> getCustomerVisitorSumStatistics(@Query("userId") String userId,
                                                                      @Query("webshopId") String webshopId,
                                                                      @Query("cityCompany") String cityCompany);

    //报备前信息
    @POST("nodeSelect/reportBefore")
    Observable<BaseResponse<ReportParams>> getReportBefore(@Query("userId") String userId);

    //系统消息列表
    @POST("commonSelect/systemMessageList")
    Observable<BaseResponse<ApiResponse<NotificationItem>>> listSystemMessages(@Query("userId") String userId,
                                                                        @Query("type") int type,
                                                                        @Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize);

    //城市列表
    @GET("nodeSelect/getCitiesList")
    Observable<BaseResponse<List<CityItem>>> listCities(@Query("userId") String userId);

    //上传图片
    @Multipart
    @POST("commonSelect/batchUpload")
    Observable<BaseResponse<List<ImageItem>>> uploadPictures(@Query("userId") String userId,
                                                      @Query("uploadPath") String uploadPath,
                                                      @Part List<MultipartBody.Part> files);

    //楼盘动态标题
    @POST("commonSelect/projectHousesDynamicsTitle")
    Observable<BaseResponse<List<ProjectTab>>> fetchProjectTabs(@Query("userId") String userId,
                                                                        @Query("projectId") String projectId);

    //楼盘动态列表
    @POST("commonSelect/projectHousesDynamicsList")
    Observable<BaseResponse<ApiResponse<ProjectEntry>>> getProjectEntries(@Query("userId") String userId,
                                                                           @Query("projectId") String projectId,
                                                                           @Query("type") String type,
                                                                           @Query("pageNo") int pageNo,
                                                                           @Query("pageSize") int pageSize);

    //楼盘趋势
    @POST("commonSelect/projectHousesTrendList")
    Observable<BaseResponse<HouseTrendResponse>> getTeamDetail(@Query("userId") String userId,
                                                         @Query("projectId") String projectId);

    //楼盘列表
    @POST("commonSelect/projectList")
    Observable<BaseResponse<ApiResponse<FeedCard>>> getStatistics(@Query("userId") String userId,
                                                          @Query("city") String city,
                                                          @Query("projectType") String projectType,
                                                          @QueryMap Map<String, String> params,
                                                          @Query("pageSize") int pageSize);

    // Same endpoint as getStatistics.
    @POST("commonSelect/projectList")
    Observable<BaseResponse<ApiResponse<FeedCard>>> getProjectList(@Query("userId") String userId,
                                                                   @Query("city") String city,
                                                                   @Query("projectType") String projectType,
                                                                   @QueryMap Map<String, String> params,
                                                                   @Query("pageSize") int pageSize);

    // Same endpoint as getStatistics.
    @POST("commonSelect/projectList")
    Observable<BaseResponse<ApiResponse<FeedCard>>> getFeedCards(@Query("userId") String userId,
                                                                 @Query("city") String city,
                                                                 @Query("projectType") String projectType,
                                                                 @QueryMap Map<String, String> params,
                                                                 @Query("pageSize") int pageSize);
    //获取我的关注
    @POST("commonSelect/myCollection")
    Observable<BaseResponse<ApiResponse<FeedCard>>> getProjectList(@Query("userId") String userId,
                                                               @Query("projectType") String projectType);
    //意见反馈
    @POST("commonUpdate/userFeedback")
    Observable<BaseResponse<ApiResult2>> submitUserFeedback(@Query("userId") String userId,
                                                     @Query("feedback") String feedback,
                                                     @Query("img") String img);

    //收藏楼盘
    @POST("commonUpdate/projectCollectSave")
    Observable<BaseResponse<ApiResult2>> saveProjectCollect(@Query("userId") String userId,
                                                     @Query("projectId") String projectId,
                                                     @Query("type") String type);

    //添加提醒
    @POST("commonUpdate/addRemind")
    Observable<BaseResponse<ResponseMessage>> addRemind(@Query("userId") String userId,
                                              @Query("projectId") String projectId,
                                              @Query("remindType") int remindType);

    //楼盘动态列表
    @POST("commonSelect/housesDynamicList")
    Observable<BaseResponse<ApiResponse<CircleItem>>> listHousesDynamics(@Query("userId") String userId,
                                                                  @Query("cityCompanyId") String cityCompanyId,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    //经济圈列表
    @POST("ordinarySelect/economicCircleList")
    Observable<BaseResponse<ApiResponse<CircleItem>>> listEconomicCircles(@Query("userId") String userId,
                                                                   @Query("city") String city,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

    //客户列表
    @POST("commonSelect/customerList")
    Observable<BaseResponse<List<Customer>>> listCustomers(@Query("userId") String userId, @Query("searchName") String searchName);

    //消息列表
    @POST("commonSelect/messageList")
    Observable<BaseResponse<ApiResponse<MessageItem>>> listMessages(@Query("userId") String userId,
                                                             @Query("city") String city,
                                                             @Query("type") int type,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    /**
     * This uses the same commonSelect/messageList path as listMessages above, but it sends only
     * userId and city, with no type, pageNo or pageSize. It reads the reply as
     * ApiResponse<ArticleItem> instead of ApiResponse<MessageItem>. The declared return type is
     * the only thing that decides which model the body is converted into. Callers must therefore
     * pick the method whose model matches the reply they expect, and the two cannot be swapped.
     */
    @POST("commonSelect/messageList")
    Observable<BaseResponse<ApiResponse<ArticleItem>>> getMenuArticles(@Query("userId") String userId, @Query("city") String city);

    //地图门店列表
    @POST("commonSelect/mapFindStoreList")
    Observable<BaseResponse<List<MapPoint>>> listMapStores(@Query("userId") String userId);

    //地图楼盘列表
    @POST("commonSelect/mapFindProjectList")
    Observable<BaseResponse<List<MapPoint>>> listMapProjects(@Query("userId") String userId,
                                                      @Query("city") String city,
                                                      @Query("cityType") String cityType);

    //地图公司列表
    @POST("commonSelect/mapFindCompanyList")
    Observable<BaseResponse<List<MapPoint>>> listMapCompanies(@Query("userId") String userId);

    //保存系统用户
    @POST("commissionerUpdate/sysUserSave")
    Observable<BaseResponse<g.app.client.main.model.SaveResult>> saveSysUser(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //添加客户
    @POST("commonUpdate/addCustomer")
    Observable<BaseResponse<ApiResult2>> addCustomer(@Query("userId") String userId,
                                              @Query("customerName") String customerName,
                                              @Query("contacts1") String contacts1,
                                              @Query("contactsPhone1") String contactsPhone1,
                                              @QueryMap Map<String, String> params);

    //字典列表
    @POST("commonSelect/getDictList")
    Observable<BaseResponse<List<SmartOption>>> getSmartOptions(@Query("userId") String userId, @Query("type") String type);

    //客户字典
    @POST("commonSelect/getDictCusList")
    Observable<BaseResponse<CustomerDict>> getCustomerDict(@Query("userId") String userId);

    //获取系统用户
    @POST("layersSelect/getSysUser")
    Observable<BaseResponse<SysUserResponse>> getSysUser(@Query("userId") String userId, @Query("sysUserId") String sysUserId);

    //进度数据
    @POST("commissionerSelect/processData")
    Observable<BaseResponse<ApiResponse<CustomerRecord>>> loadCustomers(@Query("userId") String userId,
                                                                  @QueryMap Map<String, String> params,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    //专项列表
    @POST("specialSelect/specialList")
    Observable<BaseResponse<ApiResponse<SpecialItem>>> listSpecials(@Query("userId") String userId,
                                                             @Query("projectType") String projectType,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);
    //待回款列表
    @POST("specialSelect/findReceivableMoneyList")
    Observable<BaseResponse<ApiResponse<CommissionItem>>> listReceivableMoney(@Query("userId") String userId,
                                                                       @Query("projectType") String projectType,
                                                                       @Query("search") String search,
                                                                       @Query("pageNo") int pageNo,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("projectId") String projectId,
                                                                       @QueryMap Map<String, String> params);

    //家庭信息
    @POST("commonSelect/familyInfo")
    Observable<BaseResponse<FamilyInfo>> getFamilyInfo(@Query("familyId") String familyId);

    //查询数据
    @POST("specialSelect/findData")
    Observable<BaseResponse<DashboardCounts>> getFindData(@Query("userId") String userId,
                                                   @Query("beforeDate") String beforeDate,
                                                   @Query("afterDate") String afterDate,
                                                   @Query("type") String type);

    //专项详情
    @POST("specialSelect/specialDetail")
    Observable<BaseResponse<ProjectDetail2>> getSpecialDetail(@Query("userId") String userId,
                                                       @Query("projectId") String projectId);

    //保存到访
    @POST("nodeUpdate/visitSave")
    Observable<BaseResponse<ApiResult2>> saveVisit(@Query("userId") String userId,
                                            @Query("preparationId") String preparationId,
                                            @Query("location") String location,
                                            @Query("locationName") String locationName,
                                            @Query("accessingImg") String accessingImg);

    //应用版本
    @POST("commonSelect/appPackage")
    Observable<BaseResponse<UpgradeInfo>> checkUpgrade(@Query("appType") String appType,
                                                 @Query("appPackage") String appPackage,
                                                 @Query("appVeriosn") String appVeriosn);

    //未成交
    @POST("shoppingUpdate/noTrade")
    Observable<BaseResponse<ApiResult2>> record(@Query("userId") String userId,
                                              @Query("landingId") String landingId,
                                              @Query("preparationId") String preparationId,
                                              @Query("reason") String reason);

    //客户详情
    @POST("shoppingSelect/customerDetails")
    Observable<BaseResponse<CustomerDetailResponse>> getRecordDetail(@Query("userId") String userId,
                                                                         @Query("customerId") String customerId,
                                                                         @Query("landingId") String landingId,
                                                                         @Query("preparationId") String preparationId);

    //客户列表
    @POST("shoppingSelect/customerList")
    Observable<BaseResponse<ApiResponse<CustomerBrief>>> getCustomerList(@Query("userId") String userId,
                                                                           @Query("routeTimeId") String routeTimeId,
                                                                           @Query("searchName") String searchName);

    //工单列表
    @POST("shoppingSelect/routetimeList")
    Observable<BaseResponse<ApiResponse<TravelPlan>>> getTravelPlans(@Query("userId") String userId,
                                                              @Query("taskStatus") String taskStatus,
                                                              @Query("pageNo") int pageNo,
                                                              @Query("pageSize") int pageSize);

    //工单详情
    @POST("shoppingSelect/routetimeDetails")
    Observable<BaseResponse<RouteInfoResponse>> queryRecords(@Query("userId") String userId, @Query("routeTimeId") String routeId);

    //路线规划列表
    @POST("commonSelect/routePlanningList")
    Observable<BaseResponse<ApiResponse<TravelPlan>>> fetchGroupDetail(@Query("projectId") String projectId);

    //路线规划详情
    @POST("commonSelect/routePlanningDetail")
    Observable<BaseResponse<TravelPlan>> getRoutePlanningDetail(@Query("routeTimeId") String routeTimeId);

    //待审核数量
    @POST("specialSelect/toAuditNum")
    Observable<BaseResponse<AuditNum>> getToAuditNum(@Query("userId") String userId,
                                              @Query("type") String type,
                                              @QueryMap Map<String, String> searchMap);

    //完成任务
    @POST("shoppingUpdate/completeTask")
    Observable<BaseResponse<ApiResult2>> queryDetails(@Query("userId") String userId, @Query("routePlanningId") String routePlanningId);

    //添加公司
    @POST("commissionerUpdate/companyAdd")
    Observable<BaseResponse<SaveResult>> addCompany(@Query("userId") String userId,
                                             @QueryMap Map<String, String> setInfo,
                                             @Query("closeDownImg") String closeDownImg);

    //保存门店
    @POST("commissionerUpdate/storeSave")
    Observable<BaseResponse<StoreSaveResult>> saveStore(@Query("userId") String userId,
                                            @QueryMap Map<String, String> setInfo,
                                            @Query("closeDownImg") String closeDownImg);

    //门店打卡
    @POST("commissionerUpdate/storeClock")
    Observable<BaseResponse<ClockInResult>> submitClockIn(@Query("userId") String userId,
                                             @Query("storeId") String storeId,
                                             @Query("type") String type,
                                             @Query("address") String address,
                                             @Query("location") String location,
                                             @Query("img") String img);

    //打卡记录
    @POST("commissionerSelect/storeClockRecord")
    Observable<BaseResponse<ApiResponse<ClockInRecord>>> fetchClockInRecords(@Query("userId") String userId,
                                                                    @Query("storeId") String storeId,
                                                                    @Query("search") String search,
                                                                    @Query("tag") String state);

    //添加楼盘
    @POST("ordinaryUpdate/projectAdd")
    Observable<BaseResponse<ApiResult2>> addProject(@Query("userId") String userId,
                                             @Query("webshopId") String webshopId,
                                             @Query("projectId") String projectId,
                                             @Query("cityCompany") String cityCompany);

    //获取线路
    @POST("nodeSelect/getlandLine")
    Observable<BaseResponse<List<RouteExpense>>> loadProducts(@Query("userId") String userId, @Query("projectId") String projectId);

    //获取线路时间
    @POST("nodeSelect/getlandLinetime")
    Observable<BaseResponse<List<RouteExpense>>> loadPassengers(@Query("routeid") String routeid,
                                                           @Query("projectId") String projectId);


    //添加楼盘动态
    @POST("specialUpdate/addHousesDynamic")
    Observable<BaseResponse<String>> addHousesDynamic(@Query("title") String title,
                                               @Query("content") String content,
                                               @Query("img") String img,
                                               @Query("userId") String userId,
                                               @Query("projectId") String projectId,
                                               @Query("type") String type);

    //保存报备
    @POST("nodeUpdate/reportSave")
    Observable<BaseResponse<ReportResult>> saveReport(@Query("userId") String userId,
                                               @Query("idCard") String idCard,
                                               @Query("customerName") String customerName,
                                               @Query("customerPhone") String customerPhone,
                                               @Query("projectId") String projectId,
                                               @Query("guideRuleId") String guideRuleId,
                                               @Query("procuctType") String procuctType,
                                               @Query("areaSection") String areaSection,
                                               @Query("purpose") String purpose,
                                               @Query("projectLabel") String projectLabel,
                                               @Query("priceMin") String priceMin,
                                               @Query("priceMax") String priceMax,
                                               @Query("remarks") String remarks,
                                               @Query("isIsland") String isIsland,
                                               @Query("landingStartDate") String landingStartDate,
                                               @Query("landingEndDate") String landingEndDate);

    //导入
    @POST("commonUpdate/customerImport")
    Observable<BaseResponse<ApiResult2>> importCustomers(@Query("userId") String userId, @Query("jsonStr") String jsonStr);

    /**
     * Posts to nodeUpdate/landUpdate with userId first, then every entry of preparationIdSet in
     * the map's own iteration order, then passportImg and landingImg. A null key or value inside
     * the map makes Retrofit throw IllegalArgumentException when the call runs, so callers must
     * strip nulls from the map first. A null passportImg or landingImg, by contrast, is simply
     * omitted. Example: userId "u1", map {preparationId=p1}, passportImg "a.jpg" and landingImg
     * null give landUpdate?userId=u1&preparationId=p1&passportImg=a.jpg, with every value
     * percent-encoded.
     */
    @POST("nodeUpdate/landUpdate")
    Observable<BaseResponse<ApiResult2>> submitOrderWithAccount(@Query("userId") String userId,
                                             @QueryMap Map<String, String> preparationIdSet,
                                             @Query("passportImg") String passportImg,
                                             @Query("landingImg") String landingImg);

    /**
     * The parameter list is the same as submitOrderWithAccount, but this posts to nodeUpdate/islandSave. The
     * arguments cannot tell the two calls apart, so only the method chosen selects the server
     * action. The same map rules apply: no null keys or values, and a key that repeats a named
     * parameter is sent twice.
     */
    @POST("nodeUpdate/islandSave")
    Observable<BaseResponse<ApiResult2>> submitOrder(@Query("userId") String userId,
                                             @QueryMap Map<String, String> preparationIdSet,
                                             @Query("passportImg") String passportImg,
                                             @Query("landingImg") String landingImg);

    // The methods below are called only from classes that nothing reaches. Their server paths are not
    // known; the paths given are placeholders.

    @POST("specialSelect/commissionSummary")
    Observable<BaseResponse<ApiResult2>> loadCommissionSummary(@Query("projectId") String projectId,
                                                               @Query("isHideByCategory") String isHideByCategory);

    /**
     * Sends userId with projectId. loadCommissionSummary, just above, sends projectId with
     * isHideByCategory and no userId, so the two calls are not interchangeable even though both
     * read ApiResult2. A null userId or projectId is dropped from the query instead of raising an
     * error, and the request then goes out without that key.
     */
    @POST("specialSelect/commissionByAccount")
    Observable<BaseResponse<ApiResult2>> loadCommissionByAccount(@Query("userId") String userId,
                                                                 @Query("projectId") String projectId);

    /**
     * Sends projectId alone to commonSelect/reportDetail, with no userId, and reads the reply as
     * ApiResult2. Its parameters differ from the other report calls: saveReport and
     * getReportBefore both send userId. If projectId is null, the POST goes out with an empty
     * query string.
     */
    @POST("commonSelect/reportDetail")
    Observable<BaseResponse<ApiResult2>> fetchDetail(@Query("projectId") String projectId);

    /**
     * This is the first of four calls under nodeSelect that each send userId plus one other key.
     * This one sends typeCode, and it is the only one of the four that reads its reply into
     * TypeListResult; getPartnerStatus, getPartnerList and getPartnerDetail read ApiResult2, so
     * its results need their own handler. Example: userId "u1" and typeCode "T" give
     * partnerTypes?userId=u1&typeCode=T, and a null typeCode leaves only userId in the query.
     */
    @POST("nodeSelect/partnerTypes")
    Observable<BaseResponse<TypeListResult>> getPartnerTypes(@Query("userId") String userId,
                                                             @Query("typeCode") String typeCode);

    /**
     * Sends userId and typeId to nodeSelect/partnerStatus and reads the generic ApiResult2. The
     * query key here is typeId, not the typeCode that getPartnerTypes sends, so the server
     * receives these two values under different names even when the same string is passed to both.
     */
    @POST("nodeSelect/partnerStatus")
    Observable<BaseResponse<ApiResult2>> getPartnerStatus(@Query("userId") String userId,
                                                          @Query("typeId") String typeId);

    /**
     * Sends userId with travelId, a key that no other method in this interface sends. It reads the
     * reply as ApiResult2 rather than a list model, so any list the server returns has to be taken
     * out of that generic type.
     */
    @POST("nodeSelect/partnerList")
    Observable<BaseResponse<ApiResult2>> getPartnerList(@Query("userId") String userId,
                                                        @Query("travelId") String travelId);

    /**
     * Sends userId with partnerId to nodeSelect/partnerDetail and reads ApiResult2. As with every
     * query parameter here, a null partnerId is omitted, so the request then carries only userId.
     * The call still goes out, and the server's reply decides what the caller receives.
     */
    @POST("nodeSelect/partnerDetail")
    Observable<BaseResponse<ApiResult2>> getPartnerDetail(@Query("userId") String userId,
                                                          @Query("partnerId") String partnerId);
}
