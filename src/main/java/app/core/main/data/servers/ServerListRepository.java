/*
 * Reads the whole servers collection and maps the QuerySnapshot to a list of Server through
 * ServerListMapper. Observable.create runs its lambda per subscription, so each subscriber
 * triggers a fresh get(). No scheduler is set here; the caller composes one.
 */
package app.core.main.data.servers;

import app.cache.AppExtensionsKt;
import app.data.firestore.ServerListMapper;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.Observable;

import java.util.List;

import net.jalteto.app.domain.model.Server;

/**
 * Reads the Firestore collection servers.
 */
public final class ServerListRepository {

    public Observable<List<Server>> getServers() {
        CollectionReference servers = FirebaseFirestore.getInstance().collection("servers");
        Observable<QuerySnapshot> documents = Observable.create(emitter -> AppExtensionsKt.bindObservable(servers.get(), emitter));
        return (Observable<List<Server>>) documents.map(ServerListMapper.INSTANCE);
    }
}
