// Stand-in for the socket.io tracking server, which cannot be had: it greets each connection with
// its id, keeps rooms, and passes a position sent to a room on to everyone else in it. It serves TLS
// with the self-signed certificate in tracking-server.p12, which the tests trust (surefire's argLine).
package stubs

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.listener.MultiTypeEventListener

class TrackingServer(port: Int) {
    private val server = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"
        this.port = port
        socketConfig.isReuseAddress = true
        keyStore = javaClass.getResourceAsStream("/tracking-server.p12")
        keyStoreFormat = "PKCS12"
        keyStorePassword = "stub-tracking"
        sslProtocol = "TLSv1.2"
    })

    init {
        server.addConnectListener { it.sendEvent("user_connection", it.sessionId.toString()) }
        // create_room and leave_myroom name the room first, status_invited_room second.
        server.addMultiTypeEventListener("create_room", MultiTypeEventListener { client, args, _ ->
            client.joinRoom(args.get<String>(0))
        }, String::class.java, String::class.java)
        server.addMultiTypeEventListener("status_invited_room", MultiTypeEventListener { client, args, _ ->
            client.joinRoom(args.get<String>(1))
        }, String::class.java, String::class.java)
        server.addMultiTypeEventListener("leave_myroom", MultiTypeEventListener { client, args, _ ->
            client.leaveRoom(args.get<String>(0))
        }, String::class.java, String::class.java)
        server.addMultiTypeEventListener("change_position", MultiTypeEventListener { client, args, _ ->
            val room = args.get<String>(0)
            server.getRoomOperations(room).sendEvent("change_position", client, room, args.get<Any>(1))
        }, String::class.java, Any::class.java)
        server.start()
    }
}
