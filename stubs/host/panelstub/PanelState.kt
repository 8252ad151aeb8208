// A plain stand-in for the panel server (sign-in and billing service) that the app talks to; it is
// not a rebuild of that service. This file holds the stand-in's in-memory state and its initial
// data; PanelServer answers every request from it and changes it as the requests say.
package panelstub

import com.google.gson.Gson
import com.hy2.shandian.network.res.AdsItem
import com.hy2.shandian.network.res.AuthConfig
import com.hy2.shandian.network.res.Community
import com.hy2.shandian.network.res.Contacts
import com.hy2.shandian.network.res.CurrencyConfig
import com.hy2.shandian.network.res.EmailConfig
import com.hy2.shandian.network.res.InviteConfig
import com.hy2.shandian.network.res.MobileConfig
import com.hy2.shandian.network.res.NoticeItemData
import com.hy2.shandian.network.res.PaymentData
import com.hy2.shandian.network.res.RegisterConfig
import com.hy2.shandian.network.res.SiteConfig
import com.hy2.shandian.network.res.SiteConfigData
import com.hy2.shandian.network.res.SiteCustomData
import com.hy2.shandian.network.res.SubscribeConfig
import com.hy2.shandian.network.res.SubscribesData
import com.hy2.shandian.network.res.TicketFollow
import com.hy2.shandian.network.res.UpdateApp
import com.hy2.shandian.network.res.VerifyCodeConfig
import com.hy2.shandian.network.res.VerifyConfig
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/** Seconds since the epoch, the unit of every time field the app reads. */
fun now() = System.currentTimeMillis() / 1000

fun newToken() = UUID.randomUUID().toString()

class User(
    val id: Int,
    var email: String?, // null for an account made by device sign-in
    var password: String,
    var token: String,
    val referCode: String,
    val refererId: Int = 0, // id of the user whose invite code was given at sign-up
    var balance: Int = 0, // cents
    var commission: Int = 0, // cents
    val createdAt: Long = now(),
)

class UserSubscription(
    val id: Int,
    val userId: Int,
    val orderId: Int,
    var plan: SubscribesData,
    var startTime: Long,
    var expireTime: Long, // 0: never expires
    var traffic: Long, // bytes
    var download: Long = 0,
    var upload: Long = 0,
    val token: String = newToken(), // the token in the subscription URL
    var status: Int = 1,
)

/** status: 1 pending, 2 paid, 3 canceled, 4 closed, 5 completed (what the app's order screens show). */
class Order(
    val id: Int,
    val userId: Int,
    val orderNo: String,
    val type: Int, // 1 purchase, 2 renewal
    val plan: SubscribesData,
    val quantity: Int,
    val price: Int,
    val discount: Int,
    val coupon: String,
    val couponDiscount: Int,
    val method: String,
    val feeAmount: Int,
    val amount: Int,
    val userSubscribeId: Int = 0, // the subscription a renewal extends
    var status: Int = 1,
    var tradeNo: String = "",
    val createdAt: Long = now(),
    var updatedAt: Long = createdAt,
)

/** type 2: value is a percentage; any other type: value is a fixed amount in cents. */
class CouponCode(val code: String, val name: String, val type: Int, val value: Int)

/** status: 1 open, 2 replied, 4 closed (what the app's ticket screens send and show). */
class Ticket(
    val id: Int,
    val userId: Int,
    val title: String,
    val description: String,
    var status: Int = 1,
    val follow: MutableList<TicketFollow> = mutableListOf(),
    val createdAt: Long = now(),
    var updatedAt: Long = createdAt,
)

/** One server in the subscription's share-link list. protocol: hysteria2, vless, trojan or ss. */
class Node(val remarks: String, val protocol: String, val host: String, val port: Int) {
    fun link(secret: String): String {
        val name = URLEncoder.encode(remarks, "UTF-8").replace("+", "%20")
        return when (protocol) {
            "hysteria2" -> "hysteria2://$secret@$host:$port?sni=$host#$name"
            "vless" -> "vless://$secret@$host:$port?encryption=none&security=tls&sni=$host&type=tcp#$name"
            "trojan" -> "trojan://$secret@$host:$port?sni=$host#$name"
            "ss" -> "ss://" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString("aes-256-gcm:$secret".toByteArray()) + "@$host:$port#$name"
            else -> error("unknown protocol $protocol")
        }
    }
}

class StaticFile(val contentType: String, val bytes: ByteArray)

/** Everything the stand-in knows. baseUrl is the server's own https://127.0.0.1:PORT. */
class PanelState(val baseUrl: String) {
    private var lastId = 100
    fun nextId() = ++lastId

    val users = mutableListOf<User>()
    val emailCodes = mutableMapOf<String, String>() // email -> last code sent by send_code
    val devices = mutableMapOf<String, Int>() // Android ID -> user id
    val subscriptions = mutableListOf<UserSubscription>()
    val orders = mutableListOf<Order>()
    val tickets = mutableListOf<Ticket>()

    val plans = mutableListOf(
        plan(1, "基础月付", "适合日常浏览", 1500, "Month", 100L shl 30, 3,
            listOf(mapOf("quantity" to 3, "discount" to 95), mapOf("quantity" to 12, "discount" to 85))),
        plan(2, "高级月付", "高速节点，适合视频", 3000, "Month", 300L shl 30, 5, emptyList()),
        plan(3, "畅享年付", "全年不限设备类型", 28800, "Year", 1L shl 40, 8, emptyList()),
    )

    /** fee_mode: 0 none, 1 fee_percent of the amount, 2 fixed fee_amount, 3 both. */
    val payments = mutableListOf(
        PaymentData(1, "支付宝", "alipay", "支付宝扫码支付", 1, 2, 0),
        PaymentData(2, "USDT", "crypto", "USDT (TRC20)", 2, 0, 100),
        PaymentData(3, "银行卡", "stripe", "Visa / MasterCard", 3, 3, 30),
    )

    val coupons = mutableListOf(
        CouponCode("WELCOME10", "新用户九折", 2, 10),
        CouponCode("MINUS500", "立减5元", 1, 500),
        CouponCode("FREEMONTH", "兑换码：免费一个月", 2, 100),
    )

    val notices = mutableListOf(
        NoticeItemData(1, "欢迎使用闪电加速", "购买套餐后在主页选择节点即可连接。", true, true, false,
            now() - 86400, now() - 86400),
        NoticeItemData(2, "节点维护通知", "香港节点将于本周六凌晨维护一小时。", true, false, false,
            now() - 3600, now() - 3600),
        NoticeItemData(3, "旧公告", "已下线的公告，不再显示。", false, false, false,
            now() - 30 * 86400, now() - 30 * 86400),
    )

    val files = mutableMapOf(
        "ad-banner.png" to StaticFile("image/png", banner(0x1E88E5, 0xFFC107)),
        "shandian-update.apk" to StaticFile("application/vnd.android.package-archive", updatePackage()),
    )

    /** The video ad names a file that is not in files, so fetching it gets 404. */
    val ads = mutableListOf(
        AdsItem(1, "新用户专享", "image",
            "data:image/png;base64," + Base64.getEncoder().encodeToString(banner(0x43A047, 0xFFFFFF)),
            "九折优惠码 WELCOME10", "$baseUrl/promo/1", now() - 86400, now() + 365 * 86400L, 1,
            now() - 86400, now() - 86400),
        AdsItem(2, "年付特惠", "image", "$baseUrl/files/ad-banner.png", "畅享年付", "$baseUrl/promo/2",
            now() - 86400, now() + 365 * 86400L, 1, now() - 86400, now() - 86400),
        AdsItem(3, "使用教程", "video", "$baseUrl/files/ad-video.mp4", "一分钟学会连接", "$baseUrl/promo/3",
            now() - 86400, now() + 365 * 86400L, 1, now() - 86400, now() - 86400),
    )

    val nodes = mutableListOf(
        Node("US「Los Angeles」", "hysteria2", "us-lax.nodes.example", 443),
        Node("JP「Tokyo」", "vless", "jp-tyo.nodes.example", 443),
        Node("SG「Singapore」", "trojan", "sg-sin.nodes.example", 443),
        Node("HK「Hong Kong」", "ss", "hk-hkg.nodes.example", 8388),
        Node("DE「Frankfurt」", "hysteria2", "de-fra.nodes.example", 443),
    )

    /** DNS-over-HTTPS TXT records: name -> text. The app looks up txt.example. */
    val txtRecords = mutableMapOf("txt.example" to baseUrl.removePrefix("https://"))

    var siteConfig = SiteConfigData(
        site = SiteConfig(baseUrl, "闪电加速", "面板替身", "", "", "",
            Gson().toJson(SiteCustomData(baseUrl, Contacts("support@panel.example", "", ""),
                Community("https://t.me/panel_stand_in", "", "", "", "", "", "")))),
        verify = VerifyConfig("", false, false, false),
        auth = AuthConfig(MobileConfig(false, false, emptyList()), EmailConfig(true, false, false, ""),
            RegisterConfig(false, false, 0, 0)),
        invite = InviteConfig(false, 10, true),
        currency = CurrencyConfig("CNY", "¥"),
        subscribe = SubscribeConfig(false, "/api/subscribe", "", false),
        verify_code = VerifyCodeConfig(60),
        oauth_methods = emptyList(),
        web_ad = false,
    )

    /** The app's own version code is 5001000, so this offers no update until a test raises code. */
    var update = UpdateApp("$baseUrl/files/shandian-update.apk", 5001000, "1. 修复已知问题")

    private fun plan(
        id: Int, name: String, description: String, unitPrice: Int, unitTime: String, traffic: Long,
        deviceLimit: Int, discount: List<Any>,
    ) = SubscribesData(id, name, description, unitPrice, unitTime, discount, 0, 100, traffic, 0,
        deviceLimit, 0, 0, null, null, true, true, id, 0, false, 0, false, now() - 86400, now() - 86400)

    private fun banner(top: Int, bottom: Int): ByteArray {
        val image = BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 200) for (x in 0 until 640) image.setRGB(x, y, if (y < 100) top else bottom)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun updatePackage(): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("README.txt"))
            it.write("Update package of the panel stand-in; not an app build.\n".toByteArray())
            it.closeEntry()
        }
    }.toByteArray()
}
