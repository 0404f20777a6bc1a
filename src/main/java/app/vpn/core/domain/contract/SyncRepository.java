/*
 * Exposes traffic updates as a Completable, so callers can chain, schedule or retry them.
 */
package app.vpn.core.domain.contract;

import io.reactivex.Completable;

/**
 * Keeps the user's data in the cloud store in step with the app.
 */
public interface SyncRepository {
    Completable updateTraffic(String collection, String documentId, long uploadDelta, long downloadDelta);
}
