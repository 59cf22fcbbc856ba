// Stands for the support chat's server, which the chat SDK's API (chat.api.ChatApi) calls. It runs
// in-process on a free local port and keeps its state in memory: the users that connected, their
// conversations with the operators, the parts (messages) of each, read marks, typing, presence,
// properties and push subscriptions. Answers have the chat server's shape {"meta", "data"}.
// The operators' side (replying, reading what the user sent) is what tests and the start call.
package chatserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

object ChatServer {
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private const val PAGE = 20
    private val operator = Person("admin1", "Оператор", "admin", "")

    private var http: HttpServer? = null
    private var nextId = 1L

    /** The server's root URL, e.g. http://127.0.0.1:PORT/. */
    var baseUrl = ""
        private set

    class Person(val id: String, val name: String, val type: String, val avatar: String)

    class User(val id: String, val authToken: String, val deviceGuid: String) {
        var presence = "idle"
        val props = LinkedHashMap<String, String>()
        val pushTokens = LinkedHashSet<String>()
        val events = ArrayList<String>()
    }

    class Part(val id: String, val conversation: String, val from: Person, val body: String, val created: Long, val randomId: String?) {
        var attachment: JsonObject? = null
        val metaData = JsonObject()
        var readByUser = from.type == "user"
    }

    class Conversation(val id: String, val user: User, val created: Long) {
        val parts = ArrayList<Part>()
        var typing = false
    }

    private val users = LinkedHashMap<String, User>()
    private val conversations = LinkedHashMap<String, Conversation>()
    private val files = HashMap<String, ByteArray>()

    /** Starts the server once on a free loopback port and returns [baseUrl]. */
    @Synchronized
    fun start(): String {
        if (http != null) return baseUrl
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { handle(it) }
            start()
            baseUrl = "http://127.0.0.1:${address.port}/"
        }
        return baseUrl
    }

    @Synchronized
    fun stop() {
        http?.stop(0)
        http = null
    }

    /** Forgets every user and conversation. */
    @Synchronized
    fun reset() {
        users.clear(); conversations.clear(); files.clear(); nextId = 1
    }

    // The operators' side.

    /** The operator answers in a conversation; returns the part's id. */
    @Synchronized
    fun operatorReply(conversationId: String, text: String): String =
        addPart(conversation(conversationId), operator, text, null).id

    /** The texts of a conversation, oldest first. */
    @Synchronized
    fun texts(conversationId: String): List<String> = conversation(conversationId).parts.map { it.body }

    /** The user's conversation ids, oldest first. */
    @Synchronized
    fun conversationsOf(userId: String): List<String> = conversations.values.filter { it.user.id == userId }.map { it.id }

    /** The meta data the app wrote on a part (votes, auto-reply marks). */
    @Synchronized
    fun metaData(partId: String): JsonObject = part(partId).metaData

    /** The data of the push the server sends the user's device for a part. */
    @Synchronized
    fun pushFor(partId: String): Map<String, String> = mapOf("conversation_part" to gson.toJson(part(partId).json()))

    /** The files the user sent in a conversation: name to content, oldest first. */
    @Synchronized
    fun filesOf(conversationId: String): Map<String, ByteArray> = conversation(conversationId).parts
        .mapNotNull { part -> part.attachment?.let { it["name"].asString to files.getValue(it["id"].asString) } }.toMap()

    /** How many of a conversation's parts the user has not read. */
    @Synchronized
    fun unreadOf(conversationId: String): Int = conversation(conversationId).parts.count { !it.readByUser }

    @Synchronized
    fun presenceOf(userId: String): String = user(userId).presence

    @Synchronized
    fun propsOf(userId: String): Map<String, String> = HashMap(user(userId).props)

    // The API.

    private fun now() = System.currentTimeMillis() / 1000

    private fun newId(prefix: String) = prefix + nextId++

    private fun user(id: String) = users[id] ?: throw Refusal(404, "User not found")

    private fun conversation(id: String) = conversations[id] ?: throw Refusal(404, "Conversation not found")

    private fun part(id: String) = conversations.values.flatMap { it.parts }.firstOrNull { it.id == id }
        ?: throw Refusal(404, "Part not found")

    private class Refusal(val status: Int, message: String) : RuntimeException(message)

    private fun addPart(conversation: Conversation, from: Person, body: String, randomId: String?): Part =
        Part(newId("p"), conversation.id, from, body, now(), randomId).also { conversation.parts.add(it) }

    private fun Person.json() = JsonObject().apply {
        addProperty("id", id); addProperty("name", name); addProperty("type", type); addProperty("avatar", avatar)
    }

    private fun Part.json() = JsonObject().apply {
        addProperty("id", id)
        addProperty("conversation", conversation)
        addProperty("body", body)
        addProperty("created", created.toString())
        addProperty("type", if (from.type == "user") "reply_user" else "reply_admin")
        addProperty("status", "loaded")
        addProperty("random_id", randomId)
        add("from", from.json())
        attachment?.let { add("attachments", JsonArray().apply { add(it) }) }
        if (metaData.size() > 0) add("meta_data", metaData)
    }

    private fun Conversation.json() = JsonObject().apply {
        addProperty("id", id)
        addProperty("created", created.toString())
        addProperty("type", "chat")
        addProperty("recipient_type", "all")
        addProperty("read", parts.all { it.readByUser })
        addProperty("closed", false)
        addProperty("parts_count", parts.size)
        addProperty("unread_parts_count", parts.count { !it.readByUser })
        addProperty("last_update", (parts.lastOrNull()?.created ?: created).toString())
        parts.lastOrNull()?.let { add("part_last", it.json()) }
        parts.lastOrNull { it.from.type != "user" }?.let { add("last_admin", it.from.json()) }
    }

    private fun meta(status: Int = 200, nextAfter: String? = null) = JsonObject().apply {
        addProperty("status", status)
        if (nextAfter != null) addProperty("next_after", nextAfter)
    }

    private fun answer(data: Any? = null, meta: JsonObject = meta()) = JsonObject().apply {
        add("meta", meta)
        add("data", gson.toJsonTree(data))
    }

    private fun startConversation(user: User, body: String?, file: Upload?): JsonObject {
        val conversation = Conversation(newId("c"), user, now())
        conversations[conversation.id] = conversation
        val part = addPart(conversation, Person(user.id, "", "user", ""), body ?: "", null)
        if (file != null) part.attachment = store(file)
        return answer(JsonObject().apply { addProperty("id", conversation.id) })
    }

    private fun store(file: Upload): JsonObject {
        val id = newId("f")
        files[id] = file.bytes
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("name", file.name)
            addProperty("url", baseUrl + "files/" + id)
        }
    }

    private fun route(c: Call): Any {
        val p = c.path
        fun m(pattern: String) = Regex(pattern).matchEntire(p)?.groupValues
        return when {
            c.method == "POST" && p == "connect" -> {
                val user = User(newId("u"), UUID.randomUUID().toString(), c.form["start_session_random_id"] ?: UUID.randomUUID().toString())
                users[user.id] = user
                answer(JsonObject().apply {
                    addProperty("id", user.id)
                    addProperty("auth_token", user.authToken)
                    addProperty("device_guid", user.deviceGuid)
                    add("user", JsonObject().apply {
                        addProperty("id", user.id)
                        addProperty("is_banned", false)
                        addProperty("has_conversations", false)
                        add("conversations_unread", JsonArray())
                    })
                    add("app", JsonObject().apply {
                        addProperty("id", "app1")
                        addProperty("name", "Поддержка")
                        addProperty("active", true)
                        addProperty("status_operators", "online")
                        add("admins", JsonArray().apply { add(operator.json()) })
                        add("settings", JsonObject())
                    })
                })
            }
            c.method == "POST" && p == "auth/userappauth/" -> {
                val user = user(c.form["user_id"] ?: "")
                answer(JsonObject().apply { addProperty("auth_token", user.authToken) })
            }
            m("users/([^/]+)/conversations") != null && c.method == "GET" -> {
                val user = user(m("users/([^/]+)/conversations")!![1])
                answer(conversations.values.filter { it.user == user }.sortedByDescending { it.created }.map { it.json() })
            }
            m("users/([^/]+)/startconversation") != null -> {
                val user = user(m("users/([^/]+)/startconversation")!![1])
                startConversation(user, c.form["body"], c.parts["file"])
            }
            m("users/([^/]+)/setpresence") != null -> {
                user(m("users/([^/]+)/setpresence")!![1]).presence = c.form["presence"] ?: "idle"
                answer()
            }
            m("users/([^/]+)/props") != null -> {
                val user = user(m("users/([^/]+)/props")!![1])
                JsonParser.parseString(c.form["operations"] ?: "[]").asJsonArray.forEach {
                    val op = it.asJsonObject
                    user.props[op["key"].asString] = op["value"].asString
                }
                answer()
            }
            m("users/([^/]+)/events") != null -> {
                user(m("users/([^/]+)/events")!![1]).events.add(c.form["event"] ?: "")
                answer()
            }
            m("users/([^/]+)/pushes_(subscribe|unsubscribe)") != null -> {
                val g = m("users/([^/]+)/pushes_(subscribe|unsubscribe)")!!
                val user = user(g[1])
                val token = c.form["token"] ?: c.query["device_guid"] ?: ""
                if (g[2] == "subscribe") user.pushTokens.add(token) else user.pushTokens.clear()
                answer()
            }
            m("conversations/([^/]+)") != null && c.method == "GET" -> answer(conversation(m("conversations/([^/]+)")!![1]).json())
            m("conversations/([^/]+)/parts") != null -> {
                val parts = conversation(m("conversations/([^/]+)/parts")!![1]).parts
                // Pages go back in time: "after" is the oldest part the app has.
                val before = c.query["after"]?.let { after -> parts.indexOfFirst { it.id == after } }?.takeIf { it >= 0 } ?: parts.size
                val page = parts.subList(maxOf(0, before - PAGE), before)
                val more = before - PAGE > 0
                answer(page.map { it.json() }, meta(nextAfter = if (more) page.first().id else null))
            }
            m("conversations/([^/]+)/reply") != null -> {
                val conversation = conversation(m("conversations/([^/]+)/reply")!![1])
                answer(addPart(conversation, Person(conversation.user.id, "", "user", ""), c.form["body"] ?: "", c.form["random_id"]).json())
            }
            m("conversations/([^/]+)/replyfile") != null -> {
                val conversation = conversation(m("conversations/([^/]+)/replyfile")!![1])
                val file = c.parts["file"] ?: throw Refusal(400, "No file")
                val part = addPart(conversation, Person(conversation.user.id, "", "user", ""), "", c.parts["random_id"]?.text)
                part.attachment = store(file)
                answer(part.json())
            }
            m("conversations/([^/]+)/markread") != null -> {
                conversation(m("conversations/([^/]+)/markread")!![1]).parts.forEach { it.readByUser = true }
                answer()
            }
            m("conversations/([^/]+)/settyping") != null -> {
                conversation(m("conversations/([^/]+)/settyping")!![1]).typing = c.form["body"] == "typing"
                answer()
            }
            m("conversationparts/([^/]+)/meta_data") != null -> {
                val part = part(m("conversationparts/([^/]+)/meta_data")!![1])
                JsonParser.parseString(c.form["meta_data"] ?: "{}").asJsonObject.entrySet().forEach { (k, v) -> part.metaData.add(k, v) }
                answer()
            }
            p == "messages/trackinteraction" -> answer()
            m("files/([^/]+)") != null -> Download(files[m("files/([^/]+)")!![1]] ?: throw Refusal(404, "No file"))
            else -> throw Refusal(404, "Unknown method $p")
        }
    }

    private class Download(val bytes: ByteArray)

    private class Upload(val name: String, val bytes: ByteArray) {
        val text get() = String(bytes, Charsets.UTF_8)
    }

    /** One request: its path under the root, query, form fields and multipart parts. */
    private class Call(ex: HttpExchange) {
        val method: String = ex.requestMethod
        val path: String = ex.requestURI.rawPath.removePrefix("/")
        val query = fields(ex.requestURI.rawQuery)
        private val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        private val body: ByteArray = ex.requestBody.readBytes()
        val form = if (type.startsWith("application/x-www-form-urlencoded")) fields(String(body, Charsets.UTF_8)) else emptyMap()
        val parts = if (type.startsWith("multipart/")) multipart() else emptyMap()

        private fun fields(raw: String?) = (raw ?: "").split('&').filter { it.isNotEmpty() }
            .associate { it.split('=', limit = 2).let { kv -> dec(kv[0]) to dec(kv.getOrElse(1) { "" }) } }

        private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

        /** The parts of a multipart body by field name (ISO-8859-1 keeps the bytes as they are). */
        private fun multipart(): Map<String, Upload> {
            val boundary = "--" + type.substringAfter("boundary=").trim('"')
            val text = String(body, Charsets.ISO_8859_1)
            return text.split(boundary).drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
                val head = chunk.substringBefore("\r\n\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: name
                val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                name to Upload(fileName, content.toByteArray(Charsets.ISO_8859_1))
            }.toMap()
        }
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val out = try {
            when (val reply = synchronized(this) { route(Call(ex)) }) {
                is Download -> reply.bytes.also { type = "application/octet-stream" }
                else -> gson.toJson(reply).toByteArray()
            }
        } catch (e: Refusal) {
            status = e.status
            gson.toJson(answer(null, JsonObject().apply { addProperty("status", e.status); addProperty("error", e.message) })).toByteArray()
        } catch (e: Exception) {
            status = 500
            gson.toJson(answer(null, JsonObject().apply { addProperty("status", 500); addProperty("error", e.toString()) })).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (out.isEmpty()) -1 else out.size.toLong())
        if (out.isNotEmpty()) ex.responseBody.use { it.write(out) }
        ex.close()
    }
}
