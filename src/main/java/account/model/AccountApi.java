/*
 * Declares the account endpoints for Retrofit. Each is a POST that sends every argument as a URL
 * query parameter, not as a body, and returns an RxJava Observable of the server's ApiResponse
 * wrapper. AccountApiHolder builds the implementation with the base URL that these relative paths
 * join.
 */
package account.model;

import common.network.model.ApiResponse;
import common.network.model.BaseEntity;

import core.api.VerifyCode;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {
    @POST("commonSelect/login")
    Observable<ApiResponse<Account>> login(@Query("username") String username,
                                            @Query("password") String password,
                                            @Query("type") String type,
                                            @Query("phoneModel") String phoneModel,
                                            @Query("fip") String fip,
                                            @Query("loginRegion") String loginRegion);

    /**
     * 重置密码
     */
    @POST("commonUpdate/findBackPassword")
    Observable<ApiResponse<BaseEntity>> resetPassword(@Query("phone") String phone,
                                                @Query("inputCode") String inputCode,
                                                @Query("password") String password);

    /**
     * AccountServiceImpl passes the stored user's id and the current city's cityCompany value.
     */
    @POST("commonSelect/getUserInfo")
    Observable<ApiResponse<Account>> getUserInfo(@Query("userId") String userId,
                                                  @Query("cityCompany") String cityCompany);

    @POST("commonSelect/relevantManageDetails")
    Observable<ApiResponse<ManageDetails>> getManageDetails(@Query("type") String type);

    @POST("commonSelect/sendCode")
    Observable<ApiResponse<VerifyCode>> getCode(@Query("phone") String phone,
                                          @Query("type") String type);
}
