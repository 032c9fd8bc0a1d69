/*
 * Stand-in for the news and user-centre backend, which can't be had here: a small HTTP server on 127.0.0.1
 * that keeps users, SMS codes (in an outbox), tokens, favorites, follows, messages and tips in memory and
 * serves the content of data.json beside it, in the envelope the app reads:
 * {success, result_code ("000" = OK), err_message, datas}. Run it as its own program with
 * `StubServerKt <port> [data.json]`, or in-process with StubServer.start(port).
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** An API failure: its numeric code (1000 and up is shown to the user) and message. */
class ApiError(val code: Int, message: String) : Exception(message)

class StubServer private constructor(private val server: HttpServer, dataFile: File) {
    data class Sms(val mobile: String, val purpose: String, val code: String)

    class User(var mobile: String?, var pwd: String?, var nick: String?) {
        val id = nextUserId.incrementAndGet()
        var img: String? = null
        var signature: String? = null
        var isNew = 1
        val oauth = mutableSetOf<String>()
        val channels = mutableSetOf<Int>()
        val authors = mutableSetOf<Int>()
        val tags = mutableSetOf<Int>()
        val folders = mutableListOf<Folder>()
        val readMessages = mutableSetOf<Int>()
        val admires = mutableListOf<JsonObject>()
    }

    class Folder(val id: Int, var name: String) {
        val items = mutableListOf<Int>()
    }

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    val data: JsonObject = JsonParser().parse(dataFile.readText()).asJsonObject
    private val random = SecureRandom()
    private val ids = AtomicInteger(1000)
    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, User>()
    private val codes = mutableMapOf<String, String>()
    private val uploads = mutableMapOf<String, ByteArray>()

    /** Every SMS "sent", newest last; tests read the codes from here. */
    val outbox = CopyOnWriteArrayList<Sms>()
    /** Every news tip posted through sendContent. */
    val posts = CopyOnWriteArrayList<Map<String, String>>()
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { handle(exchange) }
            } catch (t: Throwable) {
                t.printStackTrace()
                reply(exchange, 500, "text/plain", (t.message ?: "error").toByteArray())
            }
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    /** The latest code sent to mobile, if any. */
    fun lastCode(mobile: String): String? = outbox.lastOrNull { it.mobile == mobile }?.code

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path == "/ncms/app/getUpdateVersion" ->
                return json(exchange, JsonObject().apply { addProperty("result_code", "000"); add("entity", data["version"]) })
            path.startsWith("/news/") -> return article(exchange, path.removePrefix("/news/").toIntOrNull())
            path.startsWith("/upload/") -> {
                val file = uploads[path.removePrefix("/upload/")]
                return if (file == null) reply(exchange, 404, "text/plain", "not found".toByteArray())
                else reply(exchange, 200, "image/jpeg", file)
            }
        }
        val body = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val form = if (contentType.startsWith("multipart/")) emptyMap() else parseForm(String(body, Charsets.UTF_8))
        val envelope = JsonObject()
        try {
            val result = when (path.substringAfterLast('/')) {
                "fileUpload.app" -> upload(contentType, body)
                else -> api(path.substringAfterLast('/'), form)
            }
            envelope.addProperty("success", true)
            envelope.addProperty("result_code", "000")
            envelope.add("err_message", null)
            envelope.add("datas", gson.toJsonTree(result ?: ""))
        } catch (e: ApiError) {
            envelope.addProperty("success", false)
            envelope.addProperty("result_code", e.code.toString())
            envelope.addProperty("err_message", e.message)
            envelope.add("datas", null)
        }
        json(exchange, envelope)
    }

    private fun api(name: String, f: Map<String, String>): Any? = when (name) {
        "getRegVerCode.app" -> sendCode(f, "register")
        "getForgetVerCode.app" -> sendCode(f, "forget")
        "getBindVerCode.app" -> sendCode(f, "bind")
        "changeMobileVerCode.app" -> sendCode(f, "change")
        "register.app" -> {
            val mobile = need(f, "mobile")
            checkCode(mobile, "register", f["vercode"])
            if (users.any { it.mobile == mobile }) throw ApiError(1004, "该手机号已注册")
            users += User(mobile, need(f, "pwd"), "用户" + mobile.takeLast(4))
            null
        }
        "forgetPwd.app" -> {
            val mobile = need(f, "mobile")
            checkCode(mobile, "forget", f["vercode"])
            val user = users.firstOrNull { it.mobile == mobile } ?: throw ApiError(1005, "该手机号未注册")
            user.pwd = need(f, "pwd")
            null
        }
        "login.app" -> {
            val user = users.firstOrNull { it.mobile == f["mobile"] && it.pwd != null && it.pwd == f["pwd"] }
                ?: throw ApiError(1002, "手机号或密码错误")
            loginToken(user)
        }
        "oauthLogin.app" -> {
            val key = "${need(f, "type")}:${need(f, "key")}"
            val user = users.firstOrNull { key in it.oauth }
            if (user != null) loginToken(user)
            else loginToken(User(null, null, null).apply { oauth += key }, flag = 2)
        }
        "oauthReg.app" -> {
            val mobile = need(f, "mobile")
            checkCode(mobile, "bind", f["vercode"])
            val user = users.firstOrNull { it.mobile == mobile } ?: User(mobile, null, f["user_nick_name"]).also { users += it }
            user.oauth += "${need(f, "user_oauth_type")}:${need(f, "user_key")}"
            if (user.img == null) user.img = f["user_img"]
            null
        }
        "changeMobile.app" -> {
            val mobile = need(f, "mobile")
            checkCode(mobile, "change", f["vercode"])
            user(f).mobile = mobile
            null
        }
        "getUserInfo.app" -> user(f).let {
            mapOf("user_mobile" to it.mobile, "user_nick_name" to it.nick, "user_img" to it.img,
                "user_signature" to it.signature, "is_new" to it.isNew)
        }
        "editUser.app" -> {
            val user = user(f)
            f["user_nick_name"]?.let { user.nick = it }
            f["user_signature"]?.let { user.signature = it }
            null
        }
        "changeImage.app" -> {
            user(f).img = need(f, "imgpath")
            "ok"
        }
        "getChannelInfo.app" -> {
            val user = optUser(f)
            list("channels").map { c ->
                copy(c).apply { addProperty("isFollow", if (user != null && c.int("channelID") in user.channels) 1 else 0) }
            }
        }
        "customerChannelInfo.app" -> {
            val user = user(f)
            user.channels.clear()
            need(f, "channelIds").split(',').mapNotNull { it.trim().toIntOrNull() }.forEach { user.channels += it }
            null
        }
        "getContentList.app" -> page(f, news().filter { it.int("channelId") == int(f, "channelId") })
        "getContentListByTopic.app" -> {
            val topic = byId("topics", "topic_id", int(f, "topicId"))
            page(f, topic["news"].asJsonArray.map { id -> newsById(id.asInt) })
        }
        "getContentListByHotKey.app" -> {
            val key = need(f, "hotkey")
            page(f, news().filter { it.str("title")?.contains(key) == true })
        }
        "getHostContentListByTag.app" -> page(f, news().filter { int(f, "tagId") in it.ints("tags") }.sortedByDescending { it.int("views_day") })
        "getNewContentListByTag.app" -> page(f, news().filter { int(f, "tagId") in it.ints("tags") }.sortedByDescending { it.str("publishTime") })
        "getHostContentListByAuthor.app" -> page(f, news().filter { it.int("authorId") == int(f, "authorId") }.sortedByDescending { it.int("views_day") })
        "getNewContentListByAuthor.app" -> page(f, news().filter { it.int("authorId") == int(f, "authorId") }.sortedByDescending { it.str("publishTime") })
        "getNewContentListByCollection.app" -> page(f, folder(user(f), int(f, "collectionId")).items.map { newsById(it) })
        "getAuthorDetail.app" -> {
            val id = int(f, "authorId")
            val author = byId("authors", "authorId", id)
            listOf(copy(author).apply {
                addProperty("followNum", users.count { id in it.authors })
                addProperty("article", news().count { it.int("authorId") == id })
                addProperty("isFollow", if (optUser(f)?.authors?.contains(id) == true) 1 else 0)
            })
        }
        "getTagDetail.app" -> {
            val id = int(f, "tagId")
            val tag = byId("tags", "tagId", id)
            listOf(copy(tag).apply {
                addProperty("followNum", users.count { id in it.tags })
                addProperty("articleNum", news().count { id in it.ints("tags") })
                addProperty("isFollow", if (optUser(f)?.tags?.contains(id) == true) 1 else 0)
            })
        }
        "getTopicInfoById.app" -> listOf(copy(byId("topics", "topic_id", int(f, "topicId"))).apply { remove("news") })
        "doFollowByUser.app" -> {
            val user = user(f)
            val set = if (int(f, "cnt_type") == 1) user.authors else user.tags
            val id = int(f, "cnt_id")
            if (int(f, "opt_flag") == 0) set += id else set -= id
            null
        }
        "getAuthorList.app" -> user(f).authors.map { id ->
            val author = byId("authors", "authorId", id)
            mapOf("authorId" to id, "authorName" to author.str("authorName"), "authorAbout" to author.str("authorAbout"),
                "isFollow" to 1, "imagePath" to author.str("imagePath"))
        }
        "getTagList.app" -> user(f).tags.map { id ->
            mapOf("tagId" to id, "tagName" to byId("tags", "tagId", id).str("tagName"), "isFollow" to 1,
                "articleNum" to news().count { id in it.ints("tags") })
        }
        "getSectionItem.app" -> list("sections").filter { it.int("channelId") == int(f, "channelId") }
        "getBannerInfo.app" -> list("banners").filter { it.int("channelId") == int(f, "channelId") }
        "getHotKey.app" -> list("hotKeys")
        "getContentInfo.app" -> listOf(mapOf("authorId" to newsById(int(f, "contentId")).int("authorId")))
        "getCollectionByUser.app" -> user(f).folders.map {
            mapOf("collectionId" to it.id, "collectionName" to it.name, "contentNum" to it.items.size)
        }
        "addCollectionByUser.app" -> {
            val folder = Folder(ids.incrementAndGet(), need(f, "collectionName"))
            user(f).folders += folder
            folder.id.toString()
        }
        "editCollectionByUser.app" -> {
            folder(user(f), int(f, "collectionId")).name = need(f, "collectionName")
            "ok"
        }
        "deleteCollectionByUser.app" -> {
            val user = user(f)
            user.folders -= folder(user, int(f, "collectionId"))
            "ok"
        }
        "addCollectionItemByUser.app" -> {
            val folder = folder(user(f), int(f, "collectionId"))
            val id = newsById(int(f, "contentId")).int("contentID")
            if (id !in folder.items) folder.items += id
            null
        }
        "deleteCollectionItemByUser.app" -> {
            val id = int(f, "contentId")
            user(f).folders.forEach { it.items -= id }
            null
        }
        "doAdmire.app" -> {
            val news = newsById(int(f, "contentId"))
            val tip = JsonObject().apply {
                addProperty("admireTime", date(Date()))
                addProperty("contentId", news.int("contentID"))
                addProperty("admireMoney", need(f, "admireMoney").toFloat())
                addProperty("contentTitle", news.str("title"))
                addProperty("userId", optUser(f)?.id ?: 0)
                addProperty("contentImg", news.str("imagePath"))
            }
            optUser(f)?.admires?.add(tip)
            null
        }
        "getAdmireInfoByUser.app" -> user(f).admires.let { mapOf("count" to it.size, "data" to it) }
        "sendContent.app" -> {
            need(f, "title"); need(f, "content"); need(f, "phone")
            posts += f
            null
        }
        "sign.app" -> {
            user(f)
            if ((f["pay_cnt_price"]?.toFloatOrNull() ?: 0f) <= 0f) throw ApiError(1006, "金额不正确")
            // The sign is random hex rather than a signature computed from the other fields with a
            // merchant key, and the prepayid was not issued by WeChat Pay. A WeChat payment
            // request built from this reply is therefore refused by WeChat instead of opening a
            // real payment.
            mapOf("package" to "Sign=WXPay", "appid" to "WX_APP_ID_PLACEHOLDER", "sign" to hex(16), "pay_type" to 2,
                "partnerid" to "1900000109", "prepayid" to "wx" + hex(14), "noncestr" to hex(16),
                "timestamp" to System.currentTimeMillis() / 1000)
        }
        "getFeedbackRecommand.app" -> page(f, list("feedback"))
        "getMessageType.app" -> {
            val user = user(f)
            list("messageGroups").map { g ->
                val id = g.int("type_id")
                copy(g).apply { addProperty("new_number", messages(id).count { it.int("info_id") !in user.readMessages }) }
            }
        }
        "getMessageInfo.app" -> {
            val user = user(f)
            val id = int(f, "type_id")
            page(f, messages(id).map { m ->
                copy(m).apply {
                    addProperty("info_isread", if (m.int("info_id") in user.readMessages) 1 else 0)
                    remove("type_id")
                }
            })
        }
        "updateMessageRead.app" -> {
            val user = user(f)
            val id = int(f, "info_id")
            // The app sends a group's id to clear the group.
            messages(id).forEach { user.readMessages += it.int("info_id") }
            null
        }
        else -> throw ApiError(1404, "未知接口 $name")
    }

    private fun sendCode(f: Map<String, String>, purpose: String): Any? {
        val mobile = need(f, "mobile")
        if (!mobile.matches(Regex("1\\d{10}"))) throw ApiError(1001, "手机号格式不正确")
        val code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000))
        codes["$purpose:$mobile"] = code
        outbox += Sms(mobile, purpose, code)
        println("StubServer SMS to $mobile ($purpose): $code")
        return null
    }

    private fun checkCode(mobile: String, purpose: String, code: String?) {
        if (code == null || codes["$purpose:$mobile"] != code) throw ApiError(1003, "验证码错误")
        codes.remove("$purpose:$mobile")
    }

    private fun loginToken(user: User, flag: Int = 1): Map<String, Any> {
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return mapOf("token" to token, "flag" to flag)
    }

    private fun optUser(f: Map<String, String>) = f["token"]?.let { tokens[it] }
    private fun user(f: Map<String, String>) = optUser(f) ?: throw ApiError(1401, "请先登录")
    private fun folder(user: User, id: Int) = user.folders.firstOrNull { it.id == id } ?: throw ApiError(1007, "收藏夹不存在")

    private fun need(f: Map<String, String>, key: String) = f[key]?.takeIf { it.isNotEmpty() } ?: throw ApiError(1000, "缺少参数 $key")
    private fun int(f: Map<String, String>, key: String) = need(f, key).toIntOrNull() ?: throw ApiError(1000, "参数 $key 不正确")

    private fun list(key: String): List<JsonObject> = data[key].asJsonArray.map { it.asJsonObject }
    private fun news() = list("news")
    private fun messages(groupId: Int) = list("messages").filter { it.int("type_id") == groupId }
    private fun newsById(id: Int) = byId("news", "contentID", id)
    private fun byId(key: String, idKey: String, id: Int) =
        list(key).firstOrNull { it.int(idKey) == id } ?: throw ApiError(1008, "内容不存在")
    private fun copy(o: JsonObject) = o.deepCopy()

    private fun page(f: Map<String, String>, rows: List<JsonObject>): Map<String, Any> {
        val index = f["pageIndex"]?.toIntOrNull() ?: 1
        val size = f["pageSize"]?.toIntOrNull() ?: 20
        return mapOf("count" to rows.size, "data" to rows.drop((index - 1) * size).take(size))
    }

    private fun upload(contentType: String, body: ByteArray): String {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw ApiError(1000, "缺少文件")
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { it.contains("name=\"avatar\"") } ?: throw ApiError(1000, "缺少文件 avatar")
        val start = part.indexOf("\r\n\r\n") + 4
        val bytes = part.substring(start, part.length - 2).toByteArray(Charsets.ISO_8859_1)
        val name = hex(8) + ".jpg"
        uploads[name] = bytes
        return "/upload/$name"
    }

    private fun article(exchange: HttpExchange, id: Int?) {
        val news = id?.let { list("news").firstOrNull { n -> n.int("contentID") == it } }
            ?: return reply(exchange, 404, "text/plain", "not found".toByteArray())
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${news.str("title")}</title></head><body>" +
            "<h1>${news.str("title")}</h1><p>${news.str("author") ?: ""} ${news.str("publishTime")}</p>" +
            "<p>${news.str("summary") ?: ""}</p>" +
            "<script>function collSuccess(){} function zanSuccess(){} function topShare(){}</script></body></html>"
        reply(exchange, 200, "text/html; charset=utf-8", html.toByteArray())
    }

    private fun json(exchange: HttpExchange, body: JsonObject) =
        reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())

    private fun reply(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    companion object {
        private val nextUserId = AtomicInteger()
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun date(date: Date): String = synchronized(dateFormat) { dateFormat.format(date) }

        fun start(port: Int = 0, dataFile: File = File("stubs/server/data.json")): StubServer =
            StubServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0), dataFile)

        private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

        private fun JsonObject.int(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: -1
        private fun JsonObject.str(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString
        private fun JsonObject.ints(key: String) = (get(key) as? JsonArray)?.map { it.asInt } ?: emptyList()
    }
}

fun main(args: Array<String>) {
    val server = StubServer.start(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/server/data.json"))
    println("StubServer listening on ${server.baseUrl}")
}
