/*
 * Declares the Retrofit endpoints the app calls for accounts, subscriptions, orders and payment,
 * invites, announcements, ads, support tickets, site configuration and an update check. Retrofit
 * builds the implementation, and each suspend function makes one HTTP request and decodes the body
 * into the declared type. The Authorization value is a plain parameter on each method that needs
 * it, so callers supply it on every call. Every path that starts with a slash returns a BaseRes
 * wrapper, and the relative api/v1 paths return bare types, except resetPassword. Retrofit
 * resolves a leading slash against the host root of the base URL and a relative path against the
 * base URL's own path, so the two families can sit under different prefixes.
 */
package com.hy2.shandian.network.api

import com.hy2.shandian.network.res.AdsData
import com.hy2.shandian.network.res.ApiUrl
import com.hy2.shandian.network.res.BaseRes
import com.hy2.shandian.network.res.Coupon
import com.hy2.shandian.network.res.DeviceLoginRequest
import com.hy2.shandian.network.res.GetStat
import com.hy2.shandian.network.res.InviteFetchData
import com.hy2.shandian.network.res.IsLogin
import com.hy2.shandian.network.res.LoginRequest
import com.hy2.shandian.network.res.NoticeData
import com.hy2.shandian.network.res.OrderCheckoutData
import com.hy2.shandian.network.res.OrderCheckoutRequest
import com.hy2.shandian.network.res.OrderCloseRequest
import com.hy2.shandian.network.res.OrderDetailData
import com.hy2.shandian.network.res.OrderFetchData
import com.hy2.shandian.network.res.OrderPreData
import com.hy2.shandian.network.res.OrderPreRequest
import com.hy2.shandian.network.res.OrderPurchaseData
import com.hy2.shandian.network.res.OrderRenewalRequest
import com.hy2.shandian.network.res.PaymentListMethod
import com.hy2.shandian.network.res.PlanDetail
import com.hy2.shandian.network.res.ResetSecurity
import com.hy2.shandian.network.res.SiteConfigData
import com.hy2.shandian.network.res.SubscribeData
import com.hy2.shandian.network.res.SuccRes
import com.hy2.shandian.network.res.TicketCreateRequest
import com.hy2.shandian.network.res.TicketData
import com.hy2.shandian.network.res.TicketReplyRequest
import com.hy2.shandian.network.res.TicketResponse
import com.hy2.shandian.network.res.TicketUpdateRequest
import com.hy2.shandian.network.res.UpdateApp
import com.hy2.shandian.network.res.UserChangePassword
import com.hy2.shandian.network.res.UserDeviceRegister
import com.hy2.shandian.network.res.UserInfoData
import com.hy2.shandian.network.res.UserLoginData
import com.hy2.shandian.network.res.UserRegister
import com.hy2.shandian.network.res.UserSubscribeData

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * For suspend methods that return a body type, Retrofit throws HttpException on a non-2xx status.
 * createTicket and updateTicket share the path /v1/public/ticket/ and differ only by POST versus
 * PUT. orderPre and orderPurchase send the same OrderPreRequest type but decode different
 * responses. getTicketList leaves status out of the query when it is null, but it still sends an
 * empty search.
 */
interface ApiService {
    /**
     * Sends name and type as query parameters on the relative dns-query path, with no
     * Authorization header, and decodes the reply as ApiUrl.
     */
    @GET("dns-query")
    suspend fun getUrl(
        @Query("name") name: String,
        @Query("type") type: Int
    ): ApiUrl

    /**
     * Identifies the account by email and password in a form body, not by an Authorization header.
     */
    @FormUrlEncoded
    @POST("api/v1/passport/auth/delUser")
    suspend fun delUser(
        @Field("email") email: String,
        @Field("password") password: String
    ): SuccRes

    /**
     * Returns the bare IsLogin type instead of BaseRes, so the login state comes from IsLogin's
     * own fields.
     */
    @GET("api/v1/passport/auth/check")
    suspend fun getIsLogin(@Header("Authorization") authorization: String): IsLogin

    /**
     * The leading slash makes this resolve to update.json at the host root, whatever path the base
     * URL has, and the request sends no Authorization.
     */
    @GET("/update.json")
    suspend fun isUpdate(): BaseRes<UpdateApp>

    //退出
    @GET("api/v1/user/logout")
    suspend fun getLogout(@Header("Authorization") authorization: String): SuccRes


    /**
     * The user info payload arrives inside the BaseRes wrapper and has to be unwrapped by the
     * caller.
     */
    @GET("/v1/public/user/info")
    suspend fun getUserInfo(@Header("Authorization") authorization: String): BaseRes<UserInfoData>


    // 重置密码
    @FormUrlEncoded
    @POST("api/v1/passport/auth/forget")
    suspend fun resetPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") email_code: String
    ): BaseRes<SuccRes>

    // 发送邮箱验证码
    @FormUrlEncoded
    @POST("/v1/common/send_code")
    suspend fun sendEmailVerify(
        @Field("email") email: String
    ): BaseRes<SuccRes>

    @GET("/v1/public/user/subscribe")
    suspend fun getUserSubscribe(@Header("Authorization") authorization: String): BaseRes<UserSubscribeData>

    /**
     * GetStat is decoded directly, without the BaseRes wrapper.
     */
    @GET("api/v1/user/getStat")
    suspend fun getStat(
        @Header("Authorization") authorization: String
    ): GetStat

    /**
     * Both reminder settings are required Int form fields, so every call sends both of them.
     */
    @FormUrlEncoded
    @POST("api/v1/user/update")
    suspend fun userUpdate(
        @Header("Authorization") authorization: String,
        @Field("remind_expire") remind_expire: Int,
        @Field("remind_traffic") remind_traffic: Int
    ): SuccRes

    /**
     * Sends the withdrawal account and method as form fields to the ticket/withdraw path and
     * returns the bare SuccRes.
     */
    @FormUrlEncoded
    @POST("api/v1/user/ticket/withdraw")
    suspend fun userWithdraw(
        @Header("Authorization") authorization: String,
        @Field("withdraw_account") withdraw_account: String,
        @Field("withdraw_method") withdraw_method: String
    ): SuccRes

    /**
     * The register and login calls send no Authorization header. All four decode UserLoginData
     * inside BaseRes, and the /v1/app/auth variants take device-specific request bodies that the
     * configured converter serializes.
     */
    @POST("/v1/auth/register")
    suspend fun register(@Body request: UserRegister): BaseRes<UserLoginData>

    @POST("/v1/app/auth/register")
    suspend fun deviceRegister(@Body request: UserDeviceRegister): BaseRes<UserLoginData>

    @POST("/v1/auth/login")
    suspend fun login(@Body request: LoginRequest): BaseRes<UserLoginData>

    @POST("/v1/app/auth/login")
    suspend fun deviceLogin(@Body request: DeviceLoginRequest): BaseRes<UserLoginData>

    /**
     * Uses PUT with a serialized body as well as the Authorization header.
     */
    @PUT("/v1/public/user/password")
    suspend fun changePassword(
        @Header("Authorization") authorization: String,
        @Body request: UserChangePassword
    ): BaseRes<SuccRes>

    /**
     * No query parameters are sent; the payment methods come back inside BaseRes.
     */
    @GET("/v1/public/payment/methods")
    suspend fun getPaymentMethod(@Header("Authorization") authorization: String): BaseRes<PaymentListMethod>

    // 邀请码
    @GET("/v1/public/user/affiliate/list")
    suspend fun getInviteFetch(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseRes<InviteFetchData>

    // 划转
    @FormUrlEncoded
    @POST("api/v1/user/transfer")
    suspend fun userTransfer(
        @Header("Authorization") authorization: String,
        @Field("transfer_amount") transfer_amount: Int
    ): SuccRes


    @GET("/v1/public/subscribe/list")
    suspend fun getSubscribe(@Header("Authorization") authorization: String): BaseRes<SubscribeData>


    /**
     * Needs no Authorization, so it can be called before any login.
     */
    @GET("/v1/common/site/config")
    suspend fun getSiteConfig(): BaseRes<SiteConfigData>

    /**
     * page and size are sent as query parameters, the same paging pattern that getInviteFetch,
     * getNotice and getTicketList use.
     */
    @GET("/v1/public/order/list")
    suspend fun getOrderFetch(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseRes<OrderFetchData>

    /**
     * Fetches one plan by its id query parameter and returns the bare PlanDetail.
     */
    @GET("api/v1/user/plan/fetch")
    suspend fun getPlansDetail(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int
    ): PlanDetail


    /**
     * Checks a coupon code against a plan_id sent as form fields and returns the bare Coupon type.
     */
    @FormUrlEncoded
    @POST("api/v1/user/coupon/check")
    suspend fun checkCoupon(
        @Header("Authorization") authorization: String,
        @Field("code") code: String,
        @Field("plan_id") plan_id: Int
    ): Coupon

    // 获取重置安全
    @GET("api/v1/user/resetSecurity")
    suspend fun getResetSecurity(
        @Header("Authorization") authorization: String
    ): ResetSecurity

    // 获取广告
    @GET("/v1/common/ads")
    suspend fun getAds(
        @Query("device") device: String,
        @Query("position") position: String
    ): BaseRes<AdsData>

    // 获取公告
    @GET("/v1/public/announcement/list")
    suspend fun getNotice(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("pinned") pinned: Boolean,
        @Query("popup") popup: Boolean
    ): BaseRes<NoticeData>

    // 下单
    @POST("/v1/public/order/pre")
    suspend fun orderPre(
        @Header("Authorization") authorization: String,
        @Body request: OrderPreRequest
    ): BaseRes<OrderPreData>

    // 续费
    @POST("/v1/public/order/renewal")
    suspend fun orderRenewal(
        @Header("Authorization") authorization: String,
        @Body request: OrderRenewalRequest
    ): BaseRes<OrderPurchaseData>

    // 购买
    @POST("/v1/public/order/purchase")
    suspend fun orderPurchase(
        @Header("Authorization") authorization: String,
        @Body request: OrderPreRequest
    ): BaseRes<OrderPurchaseData>

    // 支付
    @POST("/v1/public/portal/order/checkout")
    suspend fun orderCheckout(
        @Header("Authorization") authorization: String,
        @Body request: OrderCheckoutRequest
    ): BaseRes<OrderCheckoutData>

    // 取消
    @POST("/v1/public/order/close")
    suspend fun orderCancel(
        @Header("Authorization") authorization: String,
        @Body request: OrderCloseRequest
    ): BaseRes<SuccRes>

    // 订单详情
    @GET("/v1/public/order/detail")
    suspend fun getOrderDetail(
        @Header("Authorization") authorization: String,
        @Query("order_no") order_no: String
    ): BaseRes<OrderDetailData>

    // 工单相关接口
    // 获取工单列表
    @GET("/v1/public/ticket/list")
    suspend fun getTicketList(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("status") status: Int?,
        @Query("search") search: String
    ): BaseRes<TicketResponse>

    // 获取工单详情
    @GET("/v1/public/ticket/detail")
    suspend fun getTicketDetail(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int
    ): BaseRes<TicketData>

    // 创建工单
    @POST("/v1/public/ticket/")
    suspend fun createTicket(
        @Header("Authorization") authorization: String,
        @Body request: TicketCreateRequest
    ): BaseRes<SuccRes>

    // 回复工单
    @POST("/v1/public/ticket/follow")
    suspend fun replyTicket(
        @Header("Authorization") authorization: String,
        @Body request: TicketReplyRequest
    ): BaseRes<SuccRes>

    // 更新工单
    @PUT("/v1/public/ticket/")
    suspend fun updateTicket(
        @Header("Authorization") authorization: String,
        @Body request: TicketUpdateRequest
    ): BaseRes<SuccRes>
}
