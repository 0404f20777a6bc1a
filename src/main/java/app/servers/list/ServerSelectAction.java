/*
 * A no-argument function that posts a ServerSelectedEvent for its captured server through the
 * owner's fragment. Owner and server are fixed at construction, so each invocation reports the
 * same selection.
 */
package app.servers.list;

import app.vpn.client.core.events.ServerSelectedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.jalteto.app.domain.model.Server;
import app.cache.AppExtensionsKt;

public final class ServerSelectAction extends Lambda<Unit> implements Function0<Unit> {

    public final ServerListOwner owner;

    public final Server server;

    public ServerSelectAction(ServerListOwner owner, Server server) {
        super(0);
        this.owner = owner;
        this.server = server;
    }

    @Override
    public Unit invoke() {
        AppExtensionsKt.postEvent(owner.fragment, new ServerSelectedEvent(server, true, null));
        return Unit.INSTANCE;
    }
}
