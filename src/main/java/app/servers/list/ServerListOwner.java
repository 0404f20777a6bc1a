/*
 * Serves as the Kotlin function that the adapter calls with the tapped Server. It runs a
 * ServerSelectAction for that server and then finishes the hosting activity, so the whole list
 * screen closes, not just the fragment.
 */
package app.servers.list;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.jalteto.app.domain.model.Server;

/**
 * Click handler of the server list: selects the tapped server and closes the list.
 */
public final class ServerListOwner extends Lambda<Unit> implements Function1<Server, Unit> {

    public final ServerListFragment fragment;

    public ServerListOwner(ServerListFragment fragment) {
        // One is the arity of Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Server server) {
        new ServerSelectAction(this, server).invoke();
        FragmentActivity activity = fragment.getActivity();
        // Once the fragment is detached there is no activity, and only the selection runs.
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
