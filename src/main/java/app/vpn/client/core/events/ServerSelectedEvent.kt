package app.vpn.client.core.events

import net.jalteto.app.domain.model.Server

/**
 * Posted when the user picks a server; connect asks the main screen to connect to it.
 */
data class ServerSelectedEvent(val server: Server, val connect: Boolean, val extra: Any?)
