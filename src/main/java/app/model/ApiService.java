package app.model;

import com.brinoza.business.city.api.CustomerDict;
import com.brinoza.business.city.api.ReportParams;

import app.res.upgrade.UpgradeInfo;
import app.model.ApiResult;
import common.http.BaseResponse;
import h.a.e_2;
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
    e_2<BaseResponse<LikeInfo>> likeEconomicCircleComment(@Query("userId") String userId,
                                                          @Query("targetId") String targetId,
                                                          @Query("type") String type,
                                                          @Query("comment") String comment);

    //经济圈详情
    @POST("ordinarySelect/economicCircleDetails")
    e_2<BaseResponse<DetailInfo>> getEconomicCircleDetails(@Query("userId") String userId,
                                                           @Query("circleId") String circleId);


    //评论点赞 (楼盘动态)
    @POST("commonUpdate/housesDynamicCommentLike")
    e_2<BaseResponse<LikeInfo>> likeHousesDynamicComment(@Query("userId") String userId,
                                                         @Query("targetId") String targetId,
                                                         @Query("type") String type,
                                                         @Query("comment") String comment);

    //楼盘动态详情
    @POST("commonSelect/housesDynamicDetails")
    e_2<BaseResponse<DetailInfo>> getHousesDynamicDetails(@Query("userId") String userId,
                                                          @Query("housesDynamicId") String roleType);

    //分享有礼列表
    @POST("ordinarySelect/redbagActivityList")
    e_2<BaseResponse<ListDataWrapper>> listRedbagActivities(@Query("userId") String userId);

    //工具箱
    @POST("commonSelect/projectTalkToolList")
    e_2<BaseResponse<ApiResponse<TalkTool>>> listProjectTalkTools(@Query("userId") String userId,
                                                                  @Query("projectId") String projectId,
                                                                  @Query("type") int type,
                                                                  @Query("shareType") int shareType,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    //查询红包支付
    @POST("ordinarySelect/checkRedbagPay")
    e_2<BaseResponse<PayResult>> checkRedbagPay(@Query("userId") String userId,
                                                @Query("redbagOrder") String redbagOrder);

    //获取经纪人列表
    @POST("commissionerSelect/agentList")
    e_2<BaseResponse<ApiResponse<AgentSummary>>> listAgents(@Query("userId") String userId,
                                                            @QueryMap Map<String, String> params,
                                                            @Query("pageSize") String pageSize);

    //获取门店列表
    @POST("commissionerSelect/storeList")
    e_2<BaseResponse<ApiResponse<CompanyUser>>> listStores(@Query("userId") String userId,
                                                           @QueryMap Map<String, String> params,
                                                           @Query("pageSize") String pageSize);

    //获取公司列表
    @POST("commissionerSelect/companyList")
    e_2<BaseResponse<ApiResponse<CompanyUser>>> listCompanies(@Query("userId") String userId,
                                                              @QueryMap Map<String, String> params,
                                                              @Query("pageSize") String pageSize);

    //根据id获取公司
    @GET("commissionerSelect/getCompanyById")
    e_2<BaseResponse<CompanyInfo>> getCompanyById(@Query("companyId") String companyId);

    //审核申请列表
    @POST("specialSelect/toAuditList")
    e_2<BaseResponse<ApiResponse<CustomerFollowRecord>>> listToAudits(@Query("userId") String userId,
                                                                      @QueryMap Map<String, String> params,
                                                                      @Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);

    /**
     * Every argument is a String, so passing null removes that key from the request rather than
     * sending it empty. Unlike listRedbagReceiveRecords or listCustomerVisitorStatistics, this
     * call carries no pageNo or pageSize, so any paging is left to the server. webshopId is the
     * same key that pushHot, sortProjects and addProject send.
     */
    @POST("ordinarySelect/supermarket")
    e_2<BaseResponse<ApiResponse<SupermarketItem>>> listSupermarkets(@Query("userId") String userId,
                                                                     @Query("webshopId") String webshopId,
                                                                     @Query("hotPush") String hotPush,
                                                                     @Query("cityCompany") String cityCompany);

    //查询比例
    @POST("ordinarySelect/findProportion")
    e_2<BaseResponse<ProportionInfo>> findProportion();

    //公司详情
    @POST("commissionerSelect/companyDetails")
    e_2<BaseResponse<CompanyDetail>> getCompanyDetails(@Query("userId") String userId,
                                                       @Query("companyId") String companyId);

    //公司数据
    @POST("commissionerSelect/companyData")
    e_2<BaseResponse<CompanyDetail.CompanyData>> getCompanyData(@Query("userId") String userId,
                                                                @Query("companyId") String companyId,
                                                                @Query("type") String type,
                                                                @Query("startDate") String startDate,
                                                                @Query("endDate") String endDate);

    //查看公司
    @POST("commissionerSelect/getComapnyManage")
    e_2<BaseResponse<CompanyWrapper>> getCompanyManage(@Query("userId") String userId,
                                                       @Query("companyId") String companyId);

    // 经纪人详情
    @POST("commissionerSelect/agentDetails")
    e_2<BaseResponse<AgentResponse>> getAgentDetails(@Query("userId") String userId,
                                                     @Query("agentId") String agentId);

    /**
     * This takes the same userId and agentId as getAgentDetails but calls
     * commissionerSelect/getAgent and returns AgentDetailInfo, whereas getAgentDetails returns
     * AgentResponse. Code that reads the result must use the model of the method it actually
     * called. getTeamAgentDetails is a third agent lookup, under layersSelect, with its own
     * TeamAgentDetail model.
     */
    @POST("commissionerSelect/getAgent")
    e_2<BaseResponse<AgentDetailInfo>> getAgent(@Query("userId") String userId,
                                                @Query("agentId") String agentId);

    //生成新的推荐码
    @POST("commissionerUpdate/newReference")
    e_2<BaseResponse<String>> createNewReference(@Query("userId") String userId,
                                                 @Query("companyId") String companyId);
    //查看门店
    @POST("commissionerSelect/getStoreManage")
    e_2<BaseResponse<StoreWrapper>> getStoreManage(@Query("userId") String userId,
                                                   @Query("storeId") String storeId);

    //门店详情
    @POST("commissionerSelect/storeDetails")
    e_2<BaseResponse<AgentResponse>> getStoreDetails(@Query("userId") String userId,
                                                     @Query("storeId") String storeId);

    //获取二维码
    @POST("commissionerSelect/getQRCode")
    e_2<BaseResponse<QrCode>> getQrCode();

    //小程序微信图片
    @POST("commonSelect/appletWechatImage")
    e_2<BaseResponse<WechatImages>> getAppletWechatImages(@Query("userId") String userId);

    //资金流水
    @POST("commissionerSelect/moneyData")
    e_2<BaseResponse<MoneyInfo>> getMoneyData(@Query("userId") String userId,
                                              @QueryMap Map<String, String> params);

    //数据统计
    @POST("commissionerSelect/dataStatistics")
    e_2<BaseResponse<CommissionerStatistics>> getCommissionerStatistics(@Query("userId") String userId,
                                                                        @QueryMap Map<String, String> params);

    //热推
    @POST("ordinaryUpdate/hotPush")
    e_2<BaseResponse<ApiResult2>> pushHot(@Query("userId") String userId,
                                          @Query("webshopId") String webshopId,
                                          @Query("projectId") String projectId,
                                          @Query("type") String type);

    //排序
    @POST("ordinaryUpdate/projectSort")
    e_2<BaseResponse<ApiResult2>> sortProjects(@Query("userId") String userId,
                                               @Query("webshopId") String webshopId,
                                               @Query("projects") String projects,
                                               @Query("type") String type);

    //优惠活动列表
    @POST("ordinarySelect/preferentialActList")
    e_2<BaseResponse<PreferentialAct>> listPreferentialActs(@Query("userId") String userId,
                                                            @Query("cityCompany") String cityCompany,
                                                            @Query("type") String type);

    //金额汇总
    @POST("ordinarySelect/amountSummary")
    e_2<BaseResponse<ReportSummary>> getAmountSummary(@Query("userId") String userId,
                                                      @Query("cityCompany") String cityCompany);

    //红包领取记录
    @POST("ordinarySelect/redbagReceiveRecord")
    e_2<BaseResponse<ApiResponse<RedbagInfo>>> listRedbagReceiveRecords(@Query("userId") String userId,
                                                                        @Query("cityCompany") String cityCompany,
                                                                        @Query("redbagType") int redbagType,
                                                                        @Query("timeType") int timeType,
                                                                        @Query("searchName") String searchName,
                                                                        @Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize);

    //最近登录
    @POST("commonSelect/myLoginLog")
    e_2<BaseResponse<List<LoginDeviceInfo>>> listMyLoginLogs(@Query("userId") String userId);

    //标签列表
    @POST("commonSelect/label")
    e_2<BaseResponse<List<SmartOption>>> listLabels(@Query("userId") String userId,
                                                    @Query("city") String city,
                                                    @Query("projectType") String projectType,
                                                    @Query("type") String type);

    //红包分享
    @POST("ordinarySelect/redbagShare")
    e_2<BaseResponse<RedbagShare>> shareRedbag(@Query("userId") String userId,
                                               @Query("redbagId") String redbagId,
                                               @Query("projectId") String projectId);

    //红包领取详情
    @POST("ordinarySelect/redbagReceiveDetail")
    e_2<BaseResponse<RedbagInfo>> getRedbagReceiveDetail(@Query("redbagUseId") String redbagUseId);

    //好友助手
    @POST("ordinarySelect/friendsAssistant")
    e_2<BaseResponse<List<ClassSchedule>>> listFriendsAssistants(@Query("userId") String userId,
                                                                 @Query("classType") String classType);

    //红包统计列表
    @POST("ordinarySelect/redbagStatistics")
    e_2<BaseResponse<ApiResponse<RedbagInfo2>>> getRedbagStatistics(@Query("userId") String userId,
                                                                    @Query("cityCompany") String cityCompany,
                                                                    @Query("pageNo") int pageNo,
                                                                    @Query("pageSize") int pageSize);

    //红包统计
    @POST("ordinarySelect/redbagSumStatistics")
    e_2<BaseResponse<RedbagSummary>> getRedbagSumStatistics(@Query("userId") String userId,
                                                            @Query("cityCompany") String cityCompany);

    //助力列表
    @POST("commonSelect/redbagAssistList")
    e_2<BaseResponse<RedbagAssistList>> listRedbagAssists(@Query("userId") String userId,
                                                          @Query("redbagId") String redbagId);

    //红包活动
    @POST("commonUpdate/getRedbagActivity")
    e_2<BaseResponse<RedbagActivity>> getRedbagActivity(@Query("userId") String userId,
                                                        @Query("redbagId") String redbagId);

    //修改
    @POST("ordinaryUpdate/updateLanguage")
    e_2<BaseResponse<ApiResult2>> updateLanguage(@Query("languageId") String languageId,
                                                 @Query("content") String content);

    //红包提现
    @POST("commonUpdate/redbagCash")
    e_2<BaseResponse<ApiResult2>> cashRedbag(@Query("userId") String userId,
                                             @Query("redbagId") String redbagId);

    //活动提现
    @POST("commonUpdate/activityCash")
    e_2<BaseResponse<ApiResult2>> cashActivity(@Query("userId") String userId,
                                               @Query("activityId") String activityId);

    /**
     * The new entry is added under agentId, and no userId is sent with this call. The content goes
     * into the URL query, so long text lengthens the URL once Retrofit percent-encodes it.
     */
    @POST("ordinaryUpdate/addLanguage")
    e_2<BaseResponse<ApiResult2>> addLanguage(@Query("agentId") String agentId,
                                              @Query("content") String content);

    /**
     * Only languageId is sent, with no userId or agentId. The result is read as ApiResult2, the
     * same as updateLanguage and addLanguage.
     */
    @POST("ordinaryUpdate/delLanguage")
    e_2<BaseResponse<ApiResult2>> deleteLanguage(@Query("languageId") String languageId);

    //修改名称
    @POST("commonUpdate/updateName")
    e_2<BaseResponse<ApiResult2>> updateName(@Query("userId") String userId,
                                             @Query("name") String name);

    //修改微信
    @POST("commonUpdate/updateWechatNumber")
    e_2<BaseResponse<ApiResult2>> updateWechatNumber(@Query("userId") String userId,
                                                     @Query("wechatNumber") String wechatNumber);

    //微信绑定手机号
    @POST("commonSelect/wechatBinding")
    e_2<BaseResponse<ApiResult2>> bindWechat(@Query("userId") String userId,
                                             @Query("userPhone") String userPhone,
                                             @Query("captcha") String captcha,
                                             @Query("type") String type,
                                             @Query("wechatData") String wechatData);

    //修改性别
    @POST("commonUpdate/updateSex")
    e_2<BaseResponse<ApiResult2>> updateSex(@Query("userId") String userId,
                                            @Query("sex") String sex);

    //修改手机号
    @POST("commonUpdate/updatePhone")
    e_2<BaseResponse<ApiResult2>> updatePhone(@Query("userId") String userId,
                                              @Query("phone") String phone,
                                              @Query("inputCode") String inputCode);

    //更换头像
    @POST("commonUpdate/updateHeadPhoto")
    e_2<BaseResponse<ApiResult2>> updateHeadPhoto(@Query("userId") String userId,
                                                  @Query("photo") String photo);

    //修改密码
    @POST("commonUpdate/updatePassword")
    e_2<BaseResponse<ApiResult2>> updatePassword(@Query("userId") String userId,
                                                 @Query("oldPassword") String oldPassword,
                                                 @Query("newPassword") String newPassword);

    //团队佣金
    @POST("layersSelect/teamCommissions")
    e_2<BaseResponse<TeamStats.MoneyData>> getTeamCommissions(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //客户进度列表
    @POST("commonSelect/reportProcessList")
    e_2<BaseResponse<ApiResponse<CustomerRecord>>> listReportProcesses(@Query("userId") String userId,
                                                                       @Query("cityCompany") String cityCompany,
                                                                       @Query("type") int type,
                                                                       @Query("pageNo") int pageNo,
                                                                       @Query("pageSize") int pageSize,
                                                                       @QueryMap Map<String, String> params);

    //客户进度详情
    @POST("commonSelect/reportProcessDetails")
    e_2<BaseResponse<CustomerDetailResponse>> getReportProcessDetails(@Query("userId") String userId,
                                                                      @Query("preparationId") String preparationId);

    //生意曲线
    @POST("specialSelect/businessTrendSingle")
    e_2<BaseResponse<ProjectDetail2.ChartOption>> getBusinessTrendSingle(@Query("userId") String userId,
                                                                         @Query("projectId") String projectId,
                                                                         @Query("beforeDate") String beforeDate,
                                                                         @Query("afterDate") String afterDate,
                                                                         @Query("type") String type,
                                                                         @Query("status") String status);

    //经营曲线
    @POST("specialSelect/operationSingle")
    e_2<BaseResponse<ProjectDetail2.OperationStats>> getOperationSingle(@Query("userId") String userId,
                                                                        @Query("projectId") String projectId,
                                                                        @Query("beforeDate") String beforeDate,
                                                                        @Query("afterDate") String afterDate,
                                                                        @Query("type") String type,
                                                                        @Query("tag") String tag);

    //待回款
    @POST("specialSelect/receivableMoneySingle")
    e_2<BaseResponse<ProjectDetail2.MoneySummary>> getReceivableMoneySingle(@Query("userId") String userId,
                                                                            @Query("projectId") String projectId,
                                                                            @Query("beforeDate") String beforeDate,
                                                                            @Query("afterDate") String afterDate,
                                                                            @Query("type") String type);

    //报备进度列表
    @POST("layersSelect/getreportProcess")
    e_2<BaseResponse<ApiResponse<CustomerRecord>>> getReportProcesses(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //每日成交
    @POST("layersSelect/dailyTurnover")
    e_2<BaseResponse<List<RankedPerson>>> getDailyTurnover(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //团队长等级
    @POST("layersSelect/getTeamLeaderLevel")
    e_2<BaseResponse<List<CommissionRatio>>> getTeamLeaderLevels(@Query("userId") String userId);

    //佣金列表
    @POST("layersSelect/commissionList")
    e_2<BaseResponse<ApiResponse<ReceivableItem>>> listCommissions(@Query("userId") String userId,
                                                                   @Query("projectType") String projectType,
                                                                   @Query("search") String search,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("status") String status);

    //查询比例
    @POST("layersSelect/getRatioByOwnerId")
    e_2<BaseResponse<List<CommissionRatio>>> getRatioByOwner(@Query("userId") String userId, @Query("ownerId") String ownerId);

    //团队长金额
    @POST("layersSelect/teamLeaderAmount")
    e_2<BaseResponse<List<ProjectAmount>>> getTeamLeaderAmount(@Query("userId") String userId, @Query("search") String search);

    //更新比例
    @POST("layersUpdate/saveRatio")
    e_2<BaseResponse<ApiStatus>> saveRatio(@Query("userId") String userId, @Query("id") String id, @Query("percent") String percent);

    //修改层级
    @POST("layersUpdate/setLevel")
    e_2<BaseResponse<ApiStatus>> setLevel(@Query("userId") String userId, @Query("ratioId") String ratioId, @Query("ids") String ids);

    //保存经纪人
    @POST("layersUpdate/brokerSave")
    e_2<BaseResponse<ApiStatus>> saveBroker(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //数据统计
    @POST("layersSelect/dataStatistics")
    e_2<BaseResponse<TeamStats.DataStatistics>> getDataStatistics(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //我的团队
    @POST("layersSelect/myTeam")
    e_2<BaseResponse<TeamStats>> getMyTeam(@Query("userId") String userId);

    //我的数据
    @POST("layersSelect/myData")
    e_2<BaseResponse<TeamStats2>> getMyData(@Query("userId") String userId);

    //获取系统用户
    @POST("layersSelect/getSysUser")
    e_2<BaseResponse<RatioInfo>> getSysUserDetail(@Query("userId") String userId,
                                                  @Query("sysUserId") String sysUserId);

    //团队经纪人列表
    @POST("layersSelect/agentList")
    e_2<BaseResponse<ApiResponse<TeamAgent>>> listTeamAgents(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //团队经纪人详情
    @POST("layersSelect/agentDetails")
    e_2<BaseResponse<TeamAgentDetail>> getTeamAgentDetails(@Query("userId") String userId,
                                                           @Query("agentId") String agentId);

    //判断是否有新活动
    @POST("commonSelect/isShowActivity")
    e_2<BaseResponse<ActivityConfig>> checkShowActivity(@Query("userId") String userId, @Query("cityCompany") String cityCompany);

    //检查活动
    @POST("commonSelect/checkActivity")
    e_2<BaseResponse<ApiResult2>> checkActivity(@Query("userId") String userId, @Query("activityId") String activityId);

    //新闻列表
    @POST("commonSelect/newsList")
    e_2<BaseResponse<List<ArticleSummary>>> listNews(@Query("userId") String userId,
                                                     @Query("city") String city,
                                                     @Query("projectType") String projectType,
                                                     @Query("arrposid") String arrposid);

    //关闭动态
    @POST("commonUpdate/shutDynamic")
    e_2<BaseResponse<ApiResult>> shutDynamic(@Query("userId") String userId,
                                             @Query("type") int type,
                                             @Query("businessId") String businessId,
                                             @Query("projectId") String projectId);

    //获取消息
    @POST("commonSelect/systemMessageInfo")
    e_2<BaseResponse<SystemMessageInfo>> getSystemMessageInfo(@Query("userId") String userId,
                                                              @Query("cityCompany") String cityCompany);

    //更新消息
    @POST("commonUpdate/updateMessage")
    e_2<BaseResponse<NotificationItem>> updateMessage(@Query("userId") String userId,
                                                      @Query("type") String type,
                                                      @Query("messageId") String messageId);

    //查询身份证号
    @POST("nodeSelect/isIdNumber")
    e_2<BaseResponse<CertInfo>> checkIdNumber(@Query("userId") String userId, @Query("projectId") String projectId);

    //查询活动
    @POST("commonSelect/activityList")
    e_2<BaseResponse<ActivityList>> listActivities(@Query("userId") String userId, @Query("partakeRole") String partakeRole);

    //完成红包活动
    @POST("commonUpdate/completeRedbagActivity")
    e_2<BaseResponse<ApiResult2>> completeRedbagActivity(@Query("userId") String userId, @Query("redbagUseId") String redbagUseId);

    //分享活动
    @POST("commonUpdate/shareActivity")
    e_2<BaseResponse<ApiResult2>> shareActivity(@Query("userId") String userId, @Query("activityId") String activityId);

    //保存分享记录
    @POST("commonUpdate/shareLogSave")
    e_2<BaseResponse<ApiResult2>> saveShareLog(@Query("userId") String userId,
                                               @Query("projectId") String projectId,
                                               @Query("redbagId") String redbagId,
                                               @Query("shareType") String shareType,
                                               @Query("activityId") String activityId);

    //我的审核
    @POST("specialSelect/myExaminelist")
    e_2<BaseResponse<ApiResponse<CustomerFollowRecord>>> listMyExaminations(@Query("userId") String userId,
                                                                            @Query("status") String status,
                                                                            @Query("type") String type,
                                                                            @Query("pageNo") int pageNo,
                                                                            @Query("pageSize") int pageSize);

    //审核数量
    @POST("specialSelect/myExamineNum")
    e_2<BaseResponse<ExamineNum>> getMyExamineNum(@Query("userId") String userId,
                                                  @Query("type") String type);

    /**
     * Language entries are read by agentId plus a type string, the same key addLanguage writes
     * under. updateLanguage and deleteLanguage take a languageId instead. The reply is parsed as
     * AccountInfo. A null type is dropped from the query rather than sent empty.
     */
    @POST("ordinarySelect/findLanguage")
    e_2<BaseResponse<AccountInfo>> findLanguage(@Query("agentId") String agentId,
                                                @Query("type") String type);

    //成交审核
    @POST("specialUpdate/tradeAudit")
    e_2<BaseResponse<TradeAuditResult>> auditTrade(@Query("userId") String userId, @Query("preparationId") String preparationId,
                                                   @Query("isUpdate") String isUpdate);

    //成交审核
    @POST("specialUpdate/tradeAudit")
    e_2<BaseResponse<SimpleResponse>> auditTradeRecord(@Query("userId") String userId,
                                                       @Query("preparationId") String preparationId,
                                                       @Query("isUpdate") String isUpdate);

    //查询成交
    @POST("nodeSelect/findTrade")
    e_2<BaseResponse<TradeInfo>> findTrade(@Query("preparationId") String preparationId);

    //查询调整申请
    @POST("nodeSelect/findAdjustApply")
    e_2<BaseResponse<TradeInfo>> findAdjustApply(@Query("userId") String userId, @Query("preparationId") String preparationId);

    //报备及带看审核
    @POST("specialUpdate/reportAndVisitAudit")
    e_2<BaseResponse<SimpleResponse>> auditReportAndVisit(@Query("userId") String userId,
                                                          @Query("preparationId") String preparationId,
                                                          @Query("maxStatus") String maxStatus,
                                                          @Query("minStatus") String minStatus,
                                                          @Query("reason") String reason);
    /**
     * This applies for a refund on one preparationId, with the explanation text sent as
     * earnestComment. A null earnestComment is left out of the query. The reply is read as
     * SimpleResponse, like applyChargeback, auditReportAndVisit and auditEarnestMoneyRecord.
     */
    @POST("specialUpdate/refundMoneyApply")
    e_2<BaseResponse<SimpleResponse>> applyRefundMoney(@Query("userId") String userId,
                                                       @Query("preparationId") String preparationId,
                                                       @Query("earnestComment") String earnestComment);

    //退定
    @POST("specialUpdate/chargebackApply")
    e_2<BaseResponse<SimpleResponse>> applyChargeback(@Query("userId") String userId,
                                                      @Query("preparationId") String preparationId,
                                                      @Query("explain") String explain);

    //失效保存
    @POST("specialUpdate/failureSave")
    e_2<BaseResponse<FailureResult>> saveFailure(@Query("userId") String userId,
                                                 @Query("preparationId") String preparationId);

    //待回款统计
    @POST("specialSelect/findReceivableMoneyCount")
    e_2<BaseResponse<ReceivableCount>> getReceivableMoneyCount(@Query("userId") String userId,
                                                               @Query("projectId") String projectId,
                                                               @QueryMap Map<String, String> params);

    //调整申请
    @POST("specialUpdate/adjustApplySave")
    e_2<BaseResponse<ApiMessage>> saveAdjustApply(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //保存成交
    @POST("nodeUpdate/tradeSave")
    e_2<BaseResponse<ApiMessage>> saveTrade(@Query("userId") String userId,
                                            @QueryMap Map<String, String> params,
                                            @Query("tradeImg") String tradeImg);

    //保存订金
    @POST("nodeUpdate/earnestMoneySave")
    e_2<BaseResponse<ApiMessage>> saveEarnestMoney(@Query("userId") String userId,
                                                   @QueryMap Map<String, String> params,
                                                   @Query("earnestImg") String earnestImg);
    //一键成交
    @POST("specialUpdate/oneKeyTrade")
    e_2<BaseResponse<ApiMessage>> oneKeyTrade(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //订金审核
    @POST("specialUpdate/earnestMoneyAudit")
    e_2<BaseResponse<SimpleResponse>> auditEarnestMoneyRecord(@Query("userId") String userId,
                                                              @Query("preparationId") String preparationId,
                                                              @Query("isUpdate") String isUpdate);

    //时间段
    @POST("nodeSelect/timeRange")
    e_2<BaseResponse<List<CommissionConfig>>> getTimeRanges(@Query("agentId") String agentId,
                                                            @Query("projectId") String projectId,
                                                            @Query("currentDate") String currentDate);


    //订金审核
    @POST("specialUpdate/earnestMoneyAudit")
    e_2<BaseResponse<PreparationDetail>> auditEarnestMoney(@Query("userId") String userId,
                                                           @Query("preparationId") String preparationId,
                                                           @Query("isUpdate") String isUpdate);


    //充值
    @POST("ordinaryUpdate/rechargeRedbag")
    e_2<BaseResponse<RechargeResult>> rechargeRedbag(@Query("userId") String userId,
                                                     @Query("projectId") String projectId,
                                                     @Query("webshopId") String webshopId,
                                                     @Query("cityCompanyId") String cityCompanyId,
                                                     @Query("denomination") String denomination,
                                                     @Query("quantity") String quantity,
                                                     @Query("assistanceNum") String assistanceNum);

    //添加提现
    @POST("ordinaryUpdate/addCash")
    e_2<BaseResponse<ApiResult2>> addCash(@Query("userId") String userId, @Query("lotteryUseId") String lotteryUseId);

    /**
     * The coupon type goes over as a String, not an int, and the reply is parsed as CouponResult.
     * Both projectId and type are dropped from the query when null.
     */
    @POST("ordinaryUpdate/addCoupon")
    e_2<BaseResponse<CouponResult>> addCoupon(@Query("userId") String userId, @Query("projectId") String projectId, @Query("type") String type);


    //项目城市国家列表
    @POST("commonSelect/projectCityNationlist")
    e_2<BaseResponse<List<NationItem>>> listProjectCityNations(@Query("userId") String userId,
                                                               @Query("city") String city,
                                                               @Query("projectType") String projectType);
    //楼栋信息
    @POST("commonSelect/projectBuildingInfo")
    e_2<BaseResponse<List<BuildingInfo>>> getProjectBuildingInfo(@Query("userId") String userId,
                                                                 @Query("id") String id);

    /**
     * This reads the landing data for one preparationId and returns it as ClientInfo. updateLand
     * and saveIsland under nodeUpdate take their preparation data through a query map rather than
     * a named preparationId parameter.
     */
    @POST("nodeSelect/getLand")
    e_2<BaseResponse<ClientInfo>> getLand(@Query("userId") String userId, @Query("preparationId") String preparationId);

    //根据手机号查询用户
    @POST("commonSelect/getPhoneByUser")
    e_2<BaseResponse<ProjectDetail>> getUserByPhone(@Query("userId") String userId,
                                                    @Query("phone") String phone,
                                                    @Query("name") String name);

    //客户详情
    @POST("commonSelect/customerDetails")
    e_2<BaseResponse<ProjectInfoResponse>> getCustomerDetails(@Query("userId") String userId,
                                                              @Query("customerId") String customerId);

    //新闻详情
    @POST("commonSelect/newsDetails")
    e_2<BaseResponse<Article>> getNewsDetails(@Query("userId") String userId,
                                              @Query("cityCompanyId") String cityCompanyId,
                                              @Query("id") String id);

    //楼盘详情
    @POST("commonSelect/projectDetails")
    e_2<BaseResponse<HouseDetail>> getProjectDetails(@Query("userId") String userId,
                                                     @Query("id") String id,
                                                     @Query("city") String city);

    /**
     * This fetches the share images for one project. Passing a null redbagId drops that key from
     * the request instead of sending an empty string. saveShareLog takes the same projectId and
     * redbagId pair, along with shareType and activityId.
     */
    @POST("ordinarySelect/projectShare")
    e_2<BaseResponse<ShareImages>> getProjectShare(@Query("userId") String userId,
                                                   @Query("projectId") String projectId,
                                                   @Query("redbagId") String redbagId);

    //话术分享标题列表
    @POST("commonSelect/talkShareTitleList")
    e_2<BaseResponse<List<ShareTitle>>> listTalkShareTitles(@Query("userId") String userId,
                                                            @Query("projectId") String projectId,
                                                            @Query("shareType") int shareType);

    //服务号
    @POST("commonUpdate/addServiceNumber")
    e_2<BaseResponse<String>> addServiceNumber(@Query("agentId") String agentId,
                                               @Query("projectId") String projectId,
                                               @Query("propertyConsultantId") String propertyConsultantId);

    //楼盘更多信息
    @POST("commonSelect/projectMoreInfo")
    e_2<BaseResponse<List<KeyValueGroup>>> getProjectMoreInfo(@Query("id") String id);

    //楼盘相册
    @POST("commonSelect/projectPhoto")
    e_2<BaseResponse<List<MediaGroup>>> listProjectPhotos(@Query("userId") String userId,
                                                          @Query("projectId") String projectId);

    /**
     * Only userId is sent, and the reply is read as ApiResult2.
     */
    @POST("commonSelect/isWeChat")
    e_2<BaseResponse<ApiResult2>> checkWeChat(@Query("userId") String userId);

    //客户访问记录
    @POST("commonSelect/customerVisitor")
    e_2<BaseResponse<VisitRecordList>> getCustomerVisitor(@Query("userId") String userId,
                                                          @Query("customerId") String customerId,
                                                          @Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize);

    //客户访问统计
    @POST("commonSelect/customerVisitorStatistics")
    e_2<BaseResponse<ApiResponse<VisitorStatistics>>> listCustomerVisitorStatistics(@Query("userId") String userId,
                                                                                    @Query("cityCompany") String cityCompany,
                                                                                    @Query("webshopId") String webshopId,
                                                                                    @Query("searchName") String searchName,
                                                                                    @Query("pageNo") int pageNo,
                                                                                    @Query("pageSize") int pageSize);

    //客户访问汇总统计
    @POST("commonSelect/customerVisitorSumStatistics")
    e_2<BaseResponse<VisitorSummary>> getCustomerVisitorSumStatistics(@Query("userId") String userId,
                                                                      @Query("webshopId") String webshopId,
                                                                      @Query("cityCompany") String cityCompany);

    //报备前信息
    @POST("nodeSelect/reportBefore")
    e_2<BaseResponse<ReportParams>> getReportBefore(@Query("userId") String userId);

    //系统消息列表
    @POST("commonSelect/systemMessageList")
    e_2<BaseResponse<ApiResponse<NotificationItem>>> listSystemMessages(@Query("userId") String userId,
                                                                        @Query("type") int type,
                                                                        @Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize);

    //城市列表
    @GET("nodeSelect/getCitiesList")
    e_2<BaseResponse<List<CityItem>>> listCities(@Query("userId") String userId);

    //上传图片
    @Multipart
    @POST("commonSelect/batchUpload")
    e_2<BaseResponse<List<ImageItem>>> uploadPictures(@Query("userId") String userId,
                                                      @Query("uploadPath") String uploadPath,
                                                      @Part List<MultipartBody.Part> files);

    //楼盘动态标题
    @POST("commonSelect/projectHousesDynamicsTitle")
    e_2<BaseResponse<List<ProjectTab>>> listProjectHousesDynamicsTitles(@Query("userId") String userId,
                                                                        @Query("projectId") String projectId);

    //楼盘动态列表
    @POST("commonSelect/projectHousesDynamicsList")
    e_2<BaseResponse<ApiResponse<ProjectEntry>>> listProjectHousesDynamics(@Query("userId") String userId,
                                                                           @Query("projectId") String projectId,
                                                                           @Query("type") String type,
                                                                           @Query("pageNo") int pageNo,
                                                                           @Query("pageSize") int pageSize);

    //楼盘趋势
    @POST("commonSelect/projectHousesTrendList")
    e_2<BaseResponse<HousesTrend>> getProjectHousesTrend(@Query("userId") String userId,
                                                         @Query("projectId") String projectId);

    //楼盘列表
    @POST("commonSelect/projectList")
    e_2<BaseResponse<ApiResponse<FeedCard>>> listProjects(@Query("userId") String userId,
                                                          @Query("city") String city,
                                                          @Query("projectType") String projectType,
                                                          @QueryMap Map<String, String> params,
                                                          @Query("pageSize") int pageSize);
    //获取我的关注
    @POST("commonSelect/myCollection")
    e_2<BaseResponse<ApiResponse<FeedCard>>> listMyCollections(@Query("userId") String userId,
                                                               @Query("projectType") String projectType);
    //意见反馈
    @POST("commonUpdate/userFeedback")
    e_2<BaseResponse<ApiResult2>> submitUserFeedback(@Query("userId") String userId,
                                                     @Query("feedback") String feedback,
                                                     @Query("img") String img);

    //收藏楼盘
    @POST("commonUpdate/projectCollectSave")
    e_2<BaseResponse<ApiResult2>> saveProjectCollect(@Query("userId") String userId,
                                                     @Query("projectId") String projectId,
                                                     @Query("type") String type);

    //添加提醒
    @POST("commonUpdate/addRemind")
    e_2<BaseResponse<RemindResult>> addRemind(@Query("userId") String userId,
                                              @Query("projectId") String projectId,
                                              @Query("remindType") int remindType);

    //楼盘动态列表
    @POST("commonSelect/housesDynamicList")
    e_2<BaseResponse<ApiResponse<CircleItem>>> listHousesDynamics(@Query("userId") String userId,
                                                                  @Query("cityCompanyId") String cityCompanyId,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    //经济圈列表
    @POST("ordinarySelect/economicCircleList")
    e_2<BaseResponse<ApiResponse<CircleItem>>> listEconomicCircles(@Query("userId") String userId,
                                                                   @Query("city") String city,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

    //客户列表
    @POST("commonSelect/customerList")
    e_2<BaseResponse<List<Customer>>> listCustomers(@Query("userId") String userId, @Query("searchName") String searchName);

    //消息列表
    @POST("commonSelect/messageList")
    e_2<BaseResponse<ApiResponse<MessageItem>>> listMessages(@Query("userId") String userId,
                                                             @Query("city") String city,
                                                             @Query("type") int type,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    /**
     * This uses the same commonSelect/messageList path as listMessages above, but it sends only
     * userId and city, with no type, pageNo or pageSize. It reads the reply as
     * ApiResponse<MessageGroup> instead of ApiResponse<MessageItem>. The declared return type is
     * the only thing that decides which model the body is converted into. Callers must therefore
     * pick the method whose model matches the reply they expect, and the two cannot be swapped.
     */
    @POST("commonSelect/messageList")
    e_2<BaseResponse<ApiResponse<MessageGroup>>> listMessagesByCity(@Query("userId") String userId, @Query("city") String city);

    //地图门店列表
    @POST("commonSelect/mapFindStoreList")
    e_2<BaseResponse<List<MapPoint>>> listMapStores(@Query("userId") String userId);

    //地图楼盘列表
    @POST("commonSelect/mapFindProjectList")
    e_2<BaseResponse<List<MapPoint>>> listMapProjects(@Query("userId") String userId,
                                                      @Query("city") String city,
                                                      @Query("cityType") String cityType);

    //地图公司列表
    @POST("commonSelect/mapFindCompanyList")
    e_2<BaseResponse<List<MapPoint>>> listMapCompanies(@Query("userId") String userId);

    //保存系统用户
    @POST("commissionerUpdate/sysUserSave")
    e_2<BaseResponse<SaveResult>> saveSysUser(@Query("userId") String userId, @QueryMap Map<String, String> params);

    //添加客户
    @POST("commonUpdate/addCustomer")
    e_2<BaseResponse<ApiResult2>> addCustomer(@Query("userId") String userId,
                                              @Query("customerName") String customerName,
                                              @Query("contacts1") String contacts1,
                                              @Query("contactsPhone1") String contactsPhone1,
                                              @QueryMap Map<String, String> params);

    //字典列表
    @POST("commonSelect/getDictList")
    e_2<BaseResponse<List<SmartOption>>> listDicts(@Query("userId") String userId, @Query("type") String type);

    //客户字典
    @POST("commonSelect/getDictCusList")
    e_2<BaseResponse<CustomerDict>> getCustomerDict(@Query("userId") String userId);

    //获取系统用户
    @POST("layersSelect/getSysUser")
    e_2<BaseResponse<SysUserResponse>> getSysUserInfo(@Query("userId") String userId, @Query("sysUserId") String sysUserId);

    //进度数据
    @POST("commissionerSelect/processData")
    e_2<BaseResponse<ApiResponse<CustomerRecord>>> getProcessData(@Query("userId") String userId,
                                                                  @QueryMap Map<String, String> params,
                                                                  @Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    //专项列表
    @POST("specialSelect/specialList")
    e_2<BaseResponse<ApiResponse<SpecialItem>>> listSpecials(@Query("userId") String userId,
                                                             @Query("projectType") String projectType,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);
    //待回款列表
    @POST("specialSelect/findReceivableMoneyList")
    e_2<BaseResponse<ApiResponse<ReceivableItem>>> listReceivableMoney(@Query("userId") String userId,
                                                                       @Query("projectType") String projectType,
                                                                       @Query("search") String search,
                                                                       @Query("pageNo") int pageNo,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("projectId") String projectId,
                                                                       @QueryMap Map<String, String> params);

    //家庭信息
    @POST("commonSelect/familyInfo")
    e_2<BaseResponse<FamilyInfo>> getFamilyInfo(@Query("familyId") String familyId);

    //查询数据
    @POST("specialSelect/findData")
    e_2<BaseResponse<DashboardCounts>> getFindData(@Query("userId") String userId,
                                                   @Query("beforeDate") String beforeDate,
                                                   @Query("afterDate") String afterDate,
                                                   @Query("type") String type);

    //专项详情
    @POST("specialSelect/specialDetail")
    e_2<BaseResponse<ProjectDetail2>> getSpecialDetail(@Query("userId") String userId,
                                                       @Query("projectId") String projectId);

    //保存到访
    @POST("nodeUpdate/visitSave")
    e_2<BaseResponse<ApiResult2>> saveVisit(@Query("userId") String userId,
                                            @Query("preparationId") String preparationId,
                                            @Query("location") String location,
                                            @Query("locationName") String locationName,
                                            @Query("accessingImg") String accessingImg);

    //应用版本
    @POST("commonSelect/appPackage")
    e_2<BaseResponse<UpgradeInfo>> getAppPackage(@Query("appType") String appType,
                                                 @Query("appPackage") String appPackage,
                                                 @Query("appVeriosn") String appVeriosn);

    //未成交
    @POST("shoppingUpdate/noTrade")
    e_2<BaseResponse<ApiResult2>> markNoTrade(@Query("userId") String userId,
                                              @Query("landingId") String landingId,
                                              @Query("preparationId") String preparationId,
                                              @Query("reason") String reason);

    //客户详情
    @POST("shoppingSelect/customerDetails")
    e_2<BaseResponse<CustomerDetailResponse>> getShoppingCustomerDetails(@Query("userId") String userId,
                                                                         @Query("customerId") String customerId,
                                                                         @Query("landingId") String landingId,
                                                                         @Query("preparationId") String preparationId);

    //客户列表
    @POST("shoppingSelect/customerList")
    e_2<BaseResponse<ApiResponse<ShoppingCustomer>>> listShoppingCustomers(@Query("userId") String userId,
                                                                           @Query("routeTimeId") String routeTimeId,
                                                                           @Query("searchName") String searchName);

    //工单列表
    @POST("shoppingSelect/routetimeList")
    e_2<BaseResponse<ApiResponse<TravelPlan>>> listRouteTimes(@Query("userId") String userId,
                                                              @Query("taskStatus") String taskStatus,
                                                              @Query("pageNo") int pageNo,
                                                              @Query("pageSize") int pageSize);

    //工单详情
    @POST("shoppingSelect/routetimeDetails")
    e_2<BaseResponse<RouteInfoResponse>> getRouteTimeDetails(@Query("userId") String userId, @Query("routeTimeId") String routeId);

    //路线规划列表
    @POST("commonSelect/routePlanningList")
    e_2<BaseResponse<ApiResponse<TravelPlan>>> listRoutePlannings(@Query("projectId") String projectId);

    //路线规划详情
    @POST("commonSelect/routePlanningDetail")
    e_2<BaseResponse<TravelPlan>> getRoutePlanningDetail(@Query("routeTimeId") String routeTimeId);

    //待审核数量
    @POST("specialSelect/toAuditNum")
    e_2<BaseResponse<AuditNum>> getToAuditNum(@Query("userId") String userId,
                                              @Query("type") String type,
                                              @QueryMap Map<String, String> searchMap);

    //完成任务
    @POST("shoppingUpdate/completeTask")
    e_2<BaseResponse<ApiResult2>> completeTask(@Query("userId") String userId, @Query("routePlanningId") String routePlanningId);

    //添加公司
    @POST("commissionerUpdate/companyAdd")
    e_2<BaseResponse<SaveResult>> addCompany(@Query("userId") String userId,
                                             @QueryMap Map<String, String> setInfo,
                                             @Query("closeDownImg") String closeDownImg);

    //保存门店
    @POST("commissionerUpdate/storeSave")
    e_2<BaseResponse<SaveResult>> saveStore(@Query("userId") String userId,
                                            @QueryMap Map<String, String> setInfo,
                                            @Query("closeDownImg") String closeDownImg);

    //门店打卡
    @POST("commissionerUpdate/storeClock")
    e_2<BaseResponse<ApiResult2>> clockStore(@Query("userId") String userId,
                                             @Query("storeId") String storeId,
                                             @Query("type") String type,
                                             @Query("address") String address,
                                             @Query("location") String location,
                                             @Query("img") String img);

    //打卡记录
    @POST("commissionerSelect/storeClockRecord")
    e_2<BaseResponse<ApiResponse<OrderView>>> listStoreClockRecords(@Query("userId") String userId,
                                                                    @Query("storeId") String storeId,
                                                                    @Query("search") String search,
                                                                    @Query("tag") String state);

    //添加楼盘
    @POST("ordinaryUpdate/projectAdd")
    e_2<BaseResponse<ApiResult2>> addProject(@Query("userId") String userId,
                                             @Query("webshopId") String webshopId,
                                             @Query("projectId") String projectId,
                                             @Query("cityCompany") String cityCompany);

    //获取线路
    @POST("nodeSelect/getlandLine")
    e_2<BaseResponse<List<RouteExpense>>> getLandLines(@Query("userId") String userId, @Query("projectId") String projectId);

    //获取线路时间
    @POST("nodeSelect/getlandLinetime")
    e_2<BaseResponse<List<RouteExpense>>> getLandLineTimes(@Query("routeid") String routeid,
                                                           @Query("projectId") String projectId);


    //添加楼盘动态
    @POST("specialUpdate/addHousesDynamic")
    e_2<BaseResponse<String>> addHousesDynamic(@Query("title") String title,
                                               @Query("content") String content,
                                               @Query("img") String img,
                                               @Query("userId") String userId,
                                               @Query("projectId") String projectId,
                                               @Query("type") String type);

    //保存报备
    @POST("nodeUpdate/reportSave")
    e_2<BaseResponse<ReportResult>> saveReport(@Query("userId") String userId,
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
    e_2<BaseResponse<ApiResult2>> importCustomers(@Query("userId") String userId, @Query("jsonStr") String jsonStr);

    @POST("nodeUpdate/landUpdate")
    e_2<BaseResponse<ApiResult2>> updateLand(@Query("userId") String userId,
                                             @QueryMap Map<String, String> preparationIdSet,
                                             @Query("passportImg") String passportImg,
                                             @Query("landingImg") String landingImg);

    /**
     * The parameter list is the same as updateLand, but this posts to nodeUpdate/islandSave. The
     * arguments cannot tell the two calls apart, so only the method chosen selects the server
     * action. The same map rules apply: no null keys or values, and a key that repeats a named
     * parameter is sent twice.
     */
    @POST("nodeUpdate/islandSave")
    e_2<BaseResponse<ApiResult2>> saveIsland(@Query("userId") String userId,
                                             @QueryMap Map<String, String> preparationIdSet,
                                             @Query("passportImg") String passportImg,
                                             @Query("landingImg") String landingImg);
}
