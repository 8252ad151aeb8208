// A plain stand-in for the panel server (sign-in and billing service) that the app talks to; it is
// not a rebuild of that service. It serves HTTPS on 127.0.0.1 with a certificate made at start,
// which the JVM is told to trust, and answers the paths the app calls from PanelState.
package panelstub

import com.google.gson.Gson
import com.hy2.shandian.network.res.DeviceLoginRequest
import com.hy2.shandian.network.res.InviteFetchCode
import com.hy2.shandian.network.res.LoginRequest
import com.hy2.shandian.network.res.NoticeData
import com.hy2.shandian.network.res.OrderCheckoutRequest
import com.hy2.shandian.network.res.OrderCloseRequest
import com.hy2.shandian.network.res.OrderDetailData
import com.hy2.shandian.network.res.OrderPreData
import com.hy2.shandian.network.res.OrderPreRequest
import com.hy2.shandian.network.res.OrderPurchaseData
import com.hy2.shandian.network.res.OrderRenewalRequest
import com.hy2.shandian.network.res.PaymentData
import com.hy2.shandian.network.res.PaymentListMethod
import com.hy2.shandian.network.res.SubscribeData
import com.hy2.shandian.network.res.SubscribeListData
import com.hy2.shandian.network.res.SubscribesData
import com.hy2.shandian.network.res.SuccRes
import com.hy2.shandian.network.res.TicketCreateRequest
import com.hy2.shandian.network.res.TicketData
import com.hy2.shandian.network.res.TicketFollow
import com.hy2.shandian.network.res.TicketReplyRequest
import com.hy2.shandian.network.res.TicketResponse
import com.hy2.shandian.network.res.TicketUpdateRequest
import com.hy2.shandian.network.res.UserChangePassword
import com.hy2.shandian.network.res.UserDeviceRegister
import com.hy2.shandian.network.res.UserInfoData
import com.hy2.shandian.network.res.UserLoginData
import com.hy2.shandian.network.res.UserRegister
import com.hy2.shandian.network.res.UserSubscribeData
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.random.Random

/** An answer with this code (and msg) instead of 200, sent as HTTP 200 like every API answer. */
class ApiError(val code: Int, msg: String) : Exception(msg)

object PanelServer {
    private var server: MockWebServer? = null
    private val gson = Gson()

    /** https://127.0.0.1:PORT, known once start() has run. */
    lateinit var url: String
        private set

    /** Test code may change anything in it; synchronized(state) keeps out a request in progress. */
    lateinit var state: PanelState
        private set

    /**
     * Starts the server once per class loader and returns it. Before that it makes the JVM trust
     * the server's certificate and points the app's fixed addresses (system properties
     * app.panelUrl and app.dohServers) at it, so call it before the app first touches
     * DataRepository or DnsQueryManager.
     */
    @Synchronized
    fun start(): PanelServer {
        if (server != null) return this
        val held = HeldCertificate.Builder()
            .commonName("panel stand-in")
            .addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost")
            .build()
        trust(held.certificate)
        val mock = MockWebServer()
        mock.useHttps(HandshakeCertificates.Builder().heldCertificate(held).build().sslSocketFactory(), false)
        mock.protocols = listOf(Protocol.HTTP_1_1)
        mock.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        mock.start(InetAddress.getByName("127.0.0.1"), 0)
        server = mock
        url = "https://127.0.0.1:${mock.port}"
        state = PanelState(url)
        System.setProperty("app.panelUrl", url)
        System.setProperty("app.dohServers", "$url/dns-query")
        return this
    }

    /** Puts back the initial state (no users, the initial plans, coupons, notices ...). */
    @Synchronized
    fun reset() {
        state = PanelState(url)
    }

    /** How many requests have arrived so far (the host waits until they stop). */
    fun requestCount() = server?.requestCount ?: 0

    /**
     * Writes a PKCS12 trust store with the certificate (and those of servers started earlier in
     * this JVM) and names it in the javax.net.ssl.trustStore properties, which OkHttp's default
     * trust manager reads; the default SSLContext, used by HttpsURLConnection, gets it as well.
     */
    private fun trust(certificate: X509Certificate) {
        val password = "panelstub".toCharArray()
        val store = KeyStore.getInstance("PKCS12")
        val earlier = System.getProperty("panelstub.trustStore")
        if (earlier != null) FileInputStream(earlier).use { store.load(it, password) } else store.load(null, null)
        store.setCertificateEntry("panel-stand-in-${store.size()}", certificate)
        val file = File.createTempFile("panelstub-trust", ".p12").apply { deleteOnExit() }
        FileOutputStream(file).use { store.store(it, password) }
        System.setProperty("panelstub.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", String(password))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(store)
        val context = SSLContext.getInstance("TLS")
        context.init(null, factory.trustManagers, null)
        SSLContext.setDefault(context)
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val requestUrl = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val s = state
        return synchronized(s) {
            try {
                Call(s, request.method ?: "GET", requestUrl, request.getHeader("Authorization").orEmpty(),
                    request.body.readUtf8()).answer()
            } catch (e: ApiError) {
                json(mapOf("code" to e.code, "msg" to e.message))
            }
        }
    }

    private fun json(body: Any) = MockResponse()
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

    private fun ok(data: Any) = json(mapOf("code" to 200, "msg" to "success", "data" to data))

    /** For the paths whose answer is the data class itself (no BaseRes around it). */
    private fun bare(status: Boolean) = json(mapOf("code" to 200, "msg" to "success", "status" to status))

    private class Price(
        val price: Int, val discount: Int, val coupon: String, val couponDiscount: Int,
        val method: String, val fee: Int,
    ) {
        val amount = price - discount - couponDiscount + fee
    }

    private class Call(
        val s: PanelState, val method: String, val url: HttpUrl, val token: String, val body: String,
    ) {
        fun answer(): MockResponse = when ("$method ${url.encodedPath}") {
            "GET /dns-query" -> {
                val name = url.queryParameter("name").orEmpty().removeSuffix(".")
                val text = s.txtRecords[name]
                // Only TXT records held in txtRecords are served. A name that is not there gets
                // Status 3 (no such name) for every query type, unlike a general DNS-over-HTTPS
                // resolver, which answers any name that exists.
                json(if (text == null) mapOf("Status" to 3)
                else if (url.queryParameter("type") !in listOf("16", "TXT")) mapOf("Status" to 0) // no such record type
                else mapOf("Status" to 0, "Answer" to listOf(
                    mapOf("name" to "$name.", "type" to 16, "TTL" to 300, "data" to "\"$text\""))))
            }
            "GET /update.json" -> ok(s.update)
            "GET /v1/common/site/config" -> ok(s.siteConfig)
            "GET /v1/common/ads" -> ok(mapOf("list" to s.ads.filter {
                it.status == 1 && it.start_time <= now() && (it.end_time == 0L || it.end_time >= now())
            }))
            "GET /api/subscribe" -> subscription()
            "POST /v1/common/send_code" -> {
                val email = form("email")
                val code = String.format("%06d", Random.nextInt(1_000_000))
                s.emailCodes[email] = code
                println("panelstub: email code for $email is $code")
                ok(SuccRes(true))
            }
            "POST /v1/auth/register" -> {
                val req = body(UserRegister::class.java)
                if (s.users.any { it.email == req.email }) throw ApiError(20001, "用户已存在")
                if (s.siteConfig.auth?.email?.enable_verify == true) checkCode(req.email, req.code)
                ok(UserLoginData(newUser(req.email, req.password, req.invite).token))
            }
            "POST /v1/auth/login" -> {
                val req = body(LoginRequest::class.java)
                val user = s.users.find { it.email == req.email } ?: throw ApiError(20002, "用户不存在")
                if (user.password != req.password) throw ApiError(20003, "密码错误")
                ok(UserLoginData(user.token))
            }
            "POST /v1/app/auth/register" -> {
                val req = body(UserDeviceRegister::class.java)
                val identifier = req.identifier.orEmpty()
                if (identifier.isEmpty()) throw ApiError(20008, "设备标识为空")
                // A device that registered before gets its account back.
                val user = s.users.find { it.id == s.devices[identifier] }
                    ?: newUser(null, req.password.orEmpty(), req.invite.orEmpty()).also { s.devices[identifier] = it.id }
                ok(UserLoginData(user.token))
            }
            "POST /v1/app/auth/login" -> {
                val req = body(DeviceLoginRequest::class.java)
                val user = s.users.find { it.id == s.devices[req.identifier] } ?: throw ApiError(20002, "设备未注册")
                ok(UserLoginData(user.token))
            }
            "POST /api/v1/passport/auth/forget" -> {
                val user = s.users.find { it.email == form("email") } ?: throw ApiError(20002, "用户不存在")
                checkCode(form("email"), form("email_code"))
                user.password = form("password")
                ok(SuccRes(true))
            }
            "POST /api/v1/passport/auth/delUser" -> {
                val user = s.users.find { it.email == form("email") } ?: throw ApiError(20002, "用户不存在")
                if (user.password != form("password")) throw ApiError(20003, "密码错误")
                s.users.remove(user)
                s.devices.values.removeAll { it == user.id }
                bare(true)
            }
            "GET /v1/public/user/info" -> ok(userInfo(user()))
            "GET /v1/public/user/subscribe" -> {
                val me = user()
                val list = s.subscriptions.filter { it.userId == me.id }.map {
                    SubscribeListData(it.id, it.userId, it.orderId, it.plan.id, it.plan, it.startTime,
                        it.expireTime, 0, it.traffic, it.download, it.upload, it.token, it.status,
                        it.startTime, it.startTime)
                }
                ok(UserSubscribeData(list, list.size))
            }
            "PUT /v1/public/user/password" -> {
                val user = user()
                user.password = body(UserChangePassword::class.java).password
                user.token = newToken() // sessions with the old token end
                ok(SuccRes(true))
            }
            "GET /v1/public/user/affiliate/list" -> {
                val me = user()
                val invited = s.users.filter { it.refererId == me.id }
                    .map { InviteFetchCode(it.email.orEmpty(), "", it.createdAt, true) }
                ok(mapOf("list" to page(invited), "total" to invited.size))
            }
            "GET /v1/public/subscribe/list" -> {
                user()
                val plans = s.plans.filter { it.show }
                ok(SubscribeData(plans, plans.size))
            }
            "GET /v1/public/payment/methods" -> {
                user()
                ok(PaymentListMethod(s.payments))
            }
            "GET /v1/public/announcement/list" -> {
                user()
                val pinned = url.queryParameter("pinned") == "true"
                val popup = url.queryParameter("popup") == "true"
                val notices = s.notices.filter { it.show && (!pinned || it.pinned) && (!popup || it.popup) }
                ok(NoticeData(page(notices), notices.size))
            }
            "POST /v1/public/order/pre" -> {
                user()
                val req = body(OrderPreRequest::class.java)
                val p = price(plan(req.subscribe_id), req.quantity, req.coupon, req.payment)
                ok(OrderPreData(p.price, p.amount, p.discount, 0, p.coupon, p.couponDiscount, p.fee))
            }
            "POST /v1/public/order/purchase" -> {
                val req = body(OrderPreRequest::class.java)
                ok(OrderPurchaseData(newOrder(user(), 1, plan(req.subscribe_id), req.quantity, req.coupon, req.payment, 0)))
            }
            "POST /v1/public/order/renewal" -> {
                val me = user()
                val req = body(OrderRenewalRequest::class.java)
                // The redeem screen names the subscription by its plan's id (subscribe_id).
                val sub = s.subscriptions.find { it.userId == me.id && (it.id == req.user_subscribe_id || it.plan.id == req.user_subscribe_id) }
                    ?: throw ApiError(60002, "订阅不存在")
                ok(OrderPurchaseData(newOrder(me, 2, sub.plan, req.quantity, req.coupon, req.payment, sub.id)))
            }
            // The stand-in takes no payment: checkout leaves the order pending and says so.
            "POST /v1/public/portal/order/checkout" -> {
                val order = order(body(OrderCheckoutRequest::class.java).orderNo.orEmpty())
                if (order.status != 1) throw ApiError(61002, "订单不是待支付状态")
                ok(mapOf("order_no" to order.orderNo, "status" to order.status, "amount" to order.amount,
                    "method" to order.method))
            }
            "POST /v1/public/order/close" -> {
                val order = order(body(OrderCloseRequest::class.java).orderNo)
                if (order.status != 1) throw ApiError(61002, "订单不是待支付状态")
                order.status = 3
                order.updatedAt = now()
                ok(SuccRes(true))
            }
            "GET /v1/public/order/detail" -> ok(detail(order(url.queryParameter("order_no").orEmpty())))
            "GET /v1/public/order/list" -> {
                val me = user()
                val orders = s.orders.filter { it.userId == me.id }.sortedByDescending { it.id }
                ok(mapOf("total" to orders.size, "list" to page(orders).map { detail(it) }))
            }
            "GET /v1/public/ticket/list" -> {
                val me = user()
                val status = url.queryParameter("status")?.toIntOrNull()
                val search = url.queryParameter("search").orEmpty()
                val tickets = s.tickets.filter {
                    it.userId == me.id && (status == null || it.status == status) &&
                        (it.title.contains(search) || it.description.contains(search))
                }
                ok(TicketResponse(page(tickets).map { ticketData(it) }))
            }
            "GET /v1/public/ticket/detail" -> ok(ticketData(ticket(url.queryParameter("id")?.toIntOrNull() ?: 0)))
            "POST /v1/public/ticket/" -> {
                val me = user()
                val req = body(TicketCreateRequest::class.java)
                s.tickets += Ticket(s.nextId(), me.id, req.title, req.description)
                ok(SuccRes(true))
            }
            "POST /v1/public/ticket/follow" -> {
                val req = body(TicketReplyRequest::class.java)
                val ticket = ticket(req.ticket_id)
                ticket.follow += TicketFollow(s.nextId(), ticket.id, req.from, req.type, req.content, now())
                ticket.status = 1 // waiting for staff again
                ticket.updatedAt = now()
                ok(SuccRes(true))
            }
            "PUT /v1/public/ticket/" -> {
                val req = body(TicketUpdateRequest::class.java)
                val ticket = ticket(req.id)
                ticket.status = req.status
                ticket.updatedAt = now()
                ok(SuccRes(true))
            }
            else -> staticFile()
        }

        private val form: Map<String, String> by lazy {
            body.split("&").filter { it.contains("=") }.associate {
                val (key, value) = it.split("=", limit = 2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
        }

        private fun form(name: String) = form[name].orEmpty()

        private fun <T> body(type: Class<T>): T = gson.fromJson(body, type)

        private fun <T> page(list: List<T>): List<T> {
            val page = url.queryParameter("page")?.toIntOrNull() ?: 1
            val size = url.queryParameter("size")?.toIntOrNull() ?: list.size
            return list.drop((page - 1).coerceAtLeast(0) * size).take(size)
        }

        /** The user whose token came in the Authorization header (sent as the bare token). */
        private fun user(): User {
            if (token.isEmpty()) throw ApiError(40002, "未登录")
            val user = s.users.find { it.token == token } ?: throw ApiError(40003, "登录凭证无效")
            activatePaidOrders(user)
            return user
        }

        /**
         * An order that test code marked paid (status 2) takes effect here, as after a payment
         * notice: a purchase adds a subscription, a renewal extends its subscription; the order is
         * then completed (5).
         */
        private fun activatePaidOrders(user: User) {
            s.orders.filter { it.userId == user.id && it.status == 2 }.forEach { order ->
                val sub = s.subscriptions.find { it.id == order.userSubscribeId && it.userId == user.id }
                if (sub == null) {
                    s.subscriptions += UserSubscription(s.nextId(), user.id, order.id, order.plan, now(),
                        addUnits(now(), order.plan.unit_time, order.quantity), order.plan.traffic)
                } else if (sub.expireTime != 0L) {
                    sub.expireTime = addUnits(maxOf(sub.expireTime, now()), order.plan.unit_time, order.quantity)
                }
                order.status = 5
                order.updatedAt = now()
            }
        }

        private fun addUnits(from: Long, unit: String, count: Int): Long {
            val chrono = when (unit) {
                "Year" -> ChronoUnit.YEARS
                "Month" -> ChronoUnit.MONTHS
                "Day" -> ChronoUnit.DAYS
                "Hour" -> ChronoUnit.HOURS
                "Minute" -> ChronoUnit.MINUTES
                else -> ChronoUnit.SECONDS
            }
            return Instant.ofEpochSecond(from).atOffset(ZoneOffset.UTC).plus(count.toLong(), chrono).toEpochSecond()
        }

        private fun checkCode(email: String, code: String) {
            if (code.isEmpty() || s.emailCodes[email] != code) throw ApiError(70001, "验证码错误")
            s.emailCodes.remove(email)
        }

        private fun newUser(email: String?, password: String, invite: String): User {
            val referer = s.users.find { invite.isNotEmpty() && it.referCode == invite }
            val code = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
            return User(s.nextId(), email, password, newToken(), code, referer?.id ?: 0).also { s.users += it }
        }

        private fun userInfo(u: User) = UserInfoData(u.id, u.email, null, null, "", u.balance, u.commission, 0, 0,
            u.referCode, u.refererId, true, false, u.email != null, false, false, false, false, false, false, false)

        private fun plan(id: Int): SubscribesData =
            s.plans.find { it.id == id && it.sell } ?: throw ApiError(61003, "套餐不存在")

        /**
         * price = unit price * quantity; discount from the plan's quantity tiers ({quantity,
         * discount: percent to pay}); coupon on what is left (type 2 percent, else fixed); the
         * payment method's fee on the rest. Payment -1 (sent by the redeem screen) has no fee.
         */
        private fun price(plan: SubscribesData, quantity: Int, couponCode: String, payment: Int): Price {
            val price = plan.unit_price * quantity
            val tier = plan.discount.filterIsInstance<Map<*, *>>()
                .filter { (it["quantity"] as Number).toInt() <= quantity }
                .maxByOrNull { (it["quantity"] as Number).toInt() }
            val discount = if (tier == null) 0 else price - percentOf(price, (tier["discount"] as Number).toInt())
            val coupon = if (couponCode.isEmpty()) null
                else s.coupons.find { it.code == couponCode } ?: throw ApiError(50001, "优惠券不存在")
            val couponDiscount = when {
                coupon == null -> 0
                coupon.type == 2 -> percentOf(price - discount, coupon.value)
                else -> minOf(coupon.value, price - discount)
            }
            val method: PaymentData? = if (payment == -1) null
                else s.payments.find { it.id == payment } ?: throw ApiError(61004, "支付方式不存在")
            val rest = price - discount - couponDiscount
            val fee = when {
                method == null || rest == 0 -> 0
                method.fee_mode == 1 -> percentOf(rest, method.fee_percent)
                method.fee_mode == 2 -> method.fee_amount
                method.fee_mode == 3 -> percentOf(rest, method.fee_percent) + method.fee_amount
                else -> 0
            }
            return Price(price, discount, couponCode, couponDiscount, method?.platform ?: "balance", fee)
        }

        private fun percentOf(value: Int, percent: Int) = Math.round(value * percent / 100.0).toInt()

        private fun newOrder(
            user: User, type: Int, plan: SubscribesData, quantity: Int, coupon: String, payment: Int, subId: Int,
        ): String {
            val p = price(plan, quantity, coupon, payment)
            val id = s.nextId()
            val orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id
            s.orders += Order(id, user.id, orderNo, type, plan, quantity, p.price, p.discount, p.coupon,
                p.couponDiscount, p.method, p.fee, p.amount, subId)
            return orderNo
        }

        private fun order(orderNo: String): Order {
            val me = user()
            return s.orders.find { it.orderNo == orderNo && it.userId == me.id } ?: throw ApiError(61001, "订单不存在")
        }

        private fun detail(o: Order) = OrderDetailData(o.id, o.userId, o.orderNo, o.type, o.quantity, o.price,
            o.amount, 0, o.discount, o.coupon, o.couponDiscount, o.method, o.feeAmount, o.tradeNo, o.status,
            o.plan.id, o.plan, o.createdAt, o.updatedAt)

        private fun ticket(id: Int): Ticket {
            val me = user()
            return s.tickets.find { it.id == id && it.userId == me.id } ?: throw ApiError(61005, "工单不存在")
        }

        private fun ticketData(t: Ticket) =
            TicketData(t.id, t.title, t.description, t.userId, t.follow.toList(), t.status, t.createdAt, t.updatedAt)

        /** The share links of every node, base64 as subscription clients expect, for a known token. */
        private fun subscription(): MockResponse {
            val sub = s.subscriptions.find { it.token == url.queryParameter("token") }
                ?: return MockResponse().setResponseCode(404)
            val links = s.nodes.joinToString("\n") { it.link(sub.token) }
            return MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                .setBody(Base64.getEncoder().encodeToString(links.toByteArray()))
        }

        private fun staticFile(): MockResponse {
            val file = s.files[url.encodedPath.removePrefix("/files/")]
            if (method != "GET" || !url.encodedPath.startsWith("/files/") || file == null) {
                return MockResponse().setResponseCode(404)
            }
            return MockResponse().setHeader("Content-Type", file.contentType).setBody(Buffer().write(file.bytes))
        }
    }
}
