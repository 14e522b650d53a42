// Stand-in for the app's REST server, which cannot be had: answers every ServerGateway call at
// its path from the data file stub-data.json, checking log-ins, counting the totals and nesting
// the joined records itself.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class ApiServer(port: Int) {
    val data: JsonObject = javaClass.getResourceAsStream("/stub-data.json")!!.reader(Charsets.UTF_8)
            .use { JsonParser().parse(it).asJsonObject }

    init {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/api/") { exchange ->
            val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val (status, body) = answer(exchange.requestMethod, exchange.requestURI.path.removePrefix("/api/"), form)
            val bytes = body.toString().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private fun records(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun byId(name: String, id: Int?) = records(name).firstOrNull { it["id"].asInt == id }

    private fun list(items: List<JsonObject>) = JsonObject().apply {
        add("data", JsonArray().apply { items.forEach { add(it) } })
        addProperty("success", true)
    }

    private fun one(key: String, value: JsonElement?) =
            if (value == null) 404 to JsonObject() else 200 to JsonObject().apply { add(key, value) }

    private fun answer(method: String, path: String, form: String): Pair<Int, JsonObject> {
        val id = path.substringAfterLast('/').toIntOrNull()
        return when {
            method == "POST" && path == "users/login" -> login(form.split('&').associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            })
            path == "counts" -> 200 to JsonObject().apply {
                addProperty("Buses", records("buses").size)
                addProperty("Studentparents", records("studentparents").size)
                addProperty("Students", records("students").size)
                addProperty("watcher", records("watchers").size)
            }
            path == "watchers" -> 200 to list(records("watchers"))
            path.startsWith("watchers/view/") -> one("watcher", byId("watchers", id))
            path == "studentparents" -> 200 to list(records("studentparents"))
            path == "students" -> 200 to list(records("students"))
            path == "events" -> 200 to list(records("events"))
            path.startsWith("events/view/") -> one("event", byId("events", id)?.deepCopy()?.apply {
                add("events_status", JsonArray().apply {
                    records("events_status").filter { it["event_id"].asInt == id }.forEach {
                        add(it.deepCopy().apply { add("studentparent", byId("studentparents", it["studentparent_id"].asInt)) })
                    }
                })
            })
            path == "buses" -> 200 to list(records("buses").map {
                it.deepCopy().apply { add("watcher", byId("watchers", it["watcher_id"].asInt)) }
            })
            else -> 404 to JsonObject()
        }
    }

    private fun login(form: Map<String, String>): Pair<Int, JsonObject> {
        val user = records("users").firstOrNull { it["username"].asString == form["username"] && it["pass"].asString == form["password"] }
                ?: return 401 to JsonObject().apply { addProperty("success", false) }
        val login = JsonObject().apply {
            addProperty("groupid", user["user_group_id"].asInt)
            addProperty("room_id", user["room_id"].asString)
            addProperty("token", UUID.randomUUID().toString())
            add("user", user.deepCopy().apply { remove("pass") })
            addProperty("userid", user["id"].asInt)
            addProperty("username", user["username"].asString)
        }
        return 200 to JsonObject().apply {
            add("data", login)
            addProperty("success", true)
        }
    }
}
