/*
 * Forwards every ApiService call to a Retrofit-generated implementation built for the current
 * panel base URL. RetrofitManager builds that implementation when this object initializes, and
 * again whenever updateBaseUrl supplies a new address. Each override reads the service field at
 * call time, so requests issued after an update go to the new host. No method adds headers,
 * catches errors or changes results: the caller supplies the authorization value, gets the decoded
 * body as is, and sees any exception the underlying call throws. Some endpoints return a BaseRes
 * wrapper, while others return their model type directly.
 */
package com.hy2.shandian.network

import com.hy2.shandian.network.api.ApiService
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

/**
 * Implements ApiService itself, so callers can depend on the interface and use this singleton as
 * the one instance that follows the active base URL.
 */
object DataRepository : ApiService {
    /**
     * Used until updateBaseUrl is called. The system property app.panelUrl, when set before this
     * object is first touched, replaces the built-in address.
     */
    private var baseUrl = System.getProperty("app.panelUrl") ?: "https://9.9.9.9:5053"
    /**
     * Created eagerly when the object initializes. This reaches RetrofitManager's lazy client,
     * which reads the app context for its cache directory and cookie store, so that context must
     * already be available at that point.
     */
    private var service = RetrofitManager.getService(ApiService::class.java, baseUrl)

    /**
     * Switches the host for all later calls. A call already suspended keeps the service it started
     * with, because each method reads the field once. If Retrofit rejects the address, building
     * throws after baseUrl has been assigned, and service keeps pointing at the previous host.
     */
    fun updateBaseUrl(newBaseUrl: String) {
        baseUrl = newBaseUrl
        service = RetrofitManager.getService(ApiService::class.java, baseUrl)
    }

    /**
     * Login, device login and both register calls take only a request body and no authorization
     * value, unlike most account and order calls below.
     */
    override suspend fun login(request: LoginRequest): BaseRes<UserLoginData> {
        return service.login(request)
    }

    override suspend fun deviceLogin(request: DeviceLoginRequest): BaseRes<UserLoginData> {
        return service.deviceLogin(request)
    }

    override suspend fun register(request: UserRegister): BaseRes<UserLoginData> {
        return service.register(request)
    }

    override suspend fun deviceRegister(request: UserDeviceRegister): BaseRes<UserLoginData> {
        return service.deviceRegister(request)
    }

    /**
     * Authenticated calls pass the caller's authorization string through unchanged, so any prefix
     * or format the server expects must already be in it.
     */
    override suspend fun getUserSubscribe(authorization: String): BaseRes<UserSubscribeData> {
        return service.getUserSubscribe(authorization)
    }

    override suspend fun getUserInfo(authorization: String): BaseRes<UserInfoData> {
        return service.getUserInfo(authorization)
    }

    override suspend fun sendEmailVerify(email: String): BaseRes<SuccRes> {
        return service.sendEmailVerify(email)
    }

    /**
     * Password reset identifies the user by email, with pwd and emailcode forwarded as given and
     * no authorization. Email verification and account deletion likewise take no authorization.
     */
    override suspend fun resetPassword(
        email: String,
        pwd: String,
        emailcode: String
    ): BaseRes<SuccRes> {
        return service.resetPassword(email, pwd, emailcode)
    }

    override suspend fun changePassword(
        authorization: String,
        request: UserChangePassword
    ): BaseRes<SuccRes> {
        return service.changePassword(authorization, request)
    }

    override suspend fun getSubscribe(authorization: String): BaseRes<SubscribeData> {
        return service.getSubscribe(authorization)
    }

    /**
     * Plan detail and coupon check return their model types directly rather than inside a BaseRes
     * wrapper.
     */
    override suspend fun getPlansDetail(authorization: String, id: Int): PlanDetail {
        return service.getPlansDetail(authorization, id)
    }

    override suspend fun checkCoupon(authorization: String, code: String, planid: Int): Coupon {
        return service.checkCoupon(authorization, code, planid)
    }

    /**
     * Page, size and the pinned and popup flags reach the service unchanged; any limits on them
     * are whatever the server enforces.
     */
    override suspend fun getNotice(
        authorization: String,
        page: Int,
        size: Int,
        pinned: Boolean,
        popup: Boolean
    ): BaseRes<NoticeData> {
        return service.getNotice(authorization, page, size, pinned, popup)
    }

    override suspend fun getInviteFetch(
        authorization: String,
        page: Int,
        size: Int
    ): BaseRes<InviteFetchData> {
        return service.getInviteFetch(authorization, page, size)

    }

    override suspend fun orderCancel(
        authorization: String,
        request: OrderCloseRequest
    ): BaseRes<SuccRes> {
        return service.orderCancel(authorization, request)

    }

    override suspend fun orderRenewal(
        authorization: String,
        request: OrderRenewalRequest
    ): BaseRes<OrderPurchaseData> {
        return service.orderRenewal(authorization, request)

    }

    /**
     * orderPurchase and orderPre take the same OrderPreRequest type but return different result
     * types, OrderPurchaseData and OrderPreData.
     */
    override suspend fun orderPurchase(
        authorization: String,
        request: OrderPreRequest
    ): BaseRes<OrderPurchaseData> {
        return service.orderPurchase(authorization, request)

    }

    override suspend fun orderCheckout(
        authorization: String,
        request: OrderCheckoutRequest
    ): BaseRes<OrderCheckoutData> {
        return service.orderCheckout(authorization, request)
    }

    override suspend fun orderPre(
        authorization: String,
        request: OrderPreRequest
    ): BaseRes<OrderPreData> {
        return service.orderPre(authorization, request)
    }

    override suspend fun getOrderDetail(
        authorization: String,
        tradeno: String
    ): BaseRes<OrderDetailData> {
        // Orders are looked up by their tradeno string, not by a numeric id.
        return service.getOrderDetail(authorization, tradeno)
    }

    override suspend fun getPaymentMethod(authorization: String): BaseRes<PaymentListMethod> {
        return service.getPaymentMethod(authorization)
    }

    override suspend fun getOrderFetch(
        authorization: String,
        page: Int,
        size: Int
    ): BaseRes<OrderFetchData> {
        return service.getOrderFetch(authorization, page, size)
    }

    /**
     * userTransfer, userUpdate, getStat, getResetSecurity, getLogout and getIsLogin all return
     * bare result types with no BaseRes wrapper.
     */
    override suspend fun userTransfer(authorization: String, transferamount: Int): SuccRes {
        return service.userTransfer(authorization, transferamount)
    }

    override suspend fun userUpdate(
        authorization: String,
        remindexpire: Int,
        remindtraffic: Int
    ): SuccRes {
        return service.userUpdate(authorization, remindexpire, remindtraffic)
    }

    override suspend fun getStat(authorization: String): GetStat {
        return service.getStat(authorization)
    }

    override suspend fun getResetSecurity(authorization: String): ResetSecurity {
        return service.getResetSecurity(authorization)
    }

    override suspend fun getLogout(authorization: String): SuccRes {
        return service.getLogout(authorization)
    }

    override suspend fun getIsLogin(authorization: String): IsLogin {
        return service.getIsLogin(authorization)
    }

    /**
     * Site config, the app update check, URL lookup and ads take no authorization value.
     */
    override suspend fun getSiteConfig(): BaseRes<SiteConfigData> {
        return service.getSiteConfig()
    }

    override suspend fun userWithdraw(
        authorization: String,
        withdrawaccount: String,
        withdrawmethod: String
    ): SuccRes {
        return service.userWithdraw(authorization, withdrawaccount, withdrawmethod)
    }

    override suspend fun getUrl(name: String, type: Int): ApiUrl {
        return service.getUrl(name, type)
    }

    override suspend fun isUpdate(): BaseRes<UpdateApp> {
        return service.isUpdate()
    }

    override suspend fun delUser(email: String, pwd: String): SuccRes {
        return service.delUser(email, pwd)
    }

    override suspend fun getAds(device: String, position: String): BaseRes<AdsData> {
        return service.getAds(device, position)
    }

    /**
     * A null status is forwarded as is; whether it is sent at all depends on how ApiService
     * declares that parameter.
     */
    override suspend fun getTicketList(
        authorization: String,
        page: Int,
        size: Int,
        status: Int?,
        search: String
    ): BaseRes<TicketResponse> {
        return service.getTicketList(authorization, page, size, status, search)
    }

    /**
     * Ticket calls name the credential token instead of authorization but forward it the same way.
     */
    override suspend fun getTicketDetail(
        token: String,
        id: Int
    ): BaseRes<TicketData> {
        return service.getTicketDetail(token, id)
    }

    override suspend fun replyTicket(
        token: String,
        request: TicketReplyRequest
    ): BaseRes<SuccRes> {
        return service.replyTicket(token, request)
    }

    override suspend fun createTicket(
        token: String,
        request: TicketCreateRequest
    ): BaseRes<SuccRes> {
        return service.createTicket(token, request)
    }

    override suspend fun updateTicket(
        token: String,
        request: TicketUpdateRequest
    ): BaseRes<SuccRes> {
        return service.updateTicket(token, request)
    }

}
