/*
 * Pushes per-device data to Firestore for three kinds of sync, chosen by the SyncType ordinal:
 * login time plus device info, the first purchase, or accumulated traffic. The first two cases
 * build a key-value map and hand it to a SyncDocument keyed by the device id. The traffic case
 * instead reads the stored totals and merges new ones through updateTraffic and TrafficUpdater.
 * appContext is shared state that must be set before a device-info sync.
 */
package app.data.firestore;

import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.vpn.core.common.util.DeviceInfo;
import app.vpn.core.common.util.SyncType;
import app.vpn.core.domain.contract.SyncRepository;
import app.ads.EmptyAction;
import app.ads.LogErrorFunction;
import app.cache.AppExtensionsKt;
import com.android.billingclient.api.Purchase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class TrafficSyncRepository
  implements SyncRepository
{
  /**
   * Stays null until it is assigned from outside; both places that read it throw rather than go on
   * without it.
   */
  public Context appContext;
  
  // Default-argument bridge: mask bits 2, 4 and 8 mark purchases, upload and download as omitted
  public static void pushSyncData(TrafficSyncRepository repository, SyncType syncType, List purchases, long upload, long download, int mask)
  {
    Purchase purchase = null;
    List purchaseList;
    if ((mask & 2) != 0) {
      purchaseList = null;
    } else {
      purchaseList = purchases;
    }
    long downloadBytes = 0L;
    // Example: mask 12 sets bits 4 and 8, so both byte counts become 0 whatever values were
    // passed.
    long uploadBytes = (mask & 4) != 0 ? 0L : upload;
    if ((mask & 8) == 0) {
      downloadBytes = download;
    }
    DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
    String deviceId = (String) DeviceInfo.deviceIdLazy.getValue();
    SyncDocument syncDocument = new SyncDocument(deviceId);
    // LinkedHashMap keeps insertion order, so lastLogin comes before deviceInfo in the map.
    HashMap<String, Object> data = new LinkedHashMap<>();
    int ordinal = syncType.ordinal();
    Object value;
    String key;
    if (ordinal != 0)
    {
      if (ordinal != 1)
      {
        // Any ordinal above 2 returns without writing anything.
        if (ordinal != 2) {
          return;
        }
        // Traffic goes to the anonymous collection under the device id. The Disposable is not
        // kept, so errors only reach the log through ErrorLogConsumer.
        Completable trafficUpdate = repository.updateTraffic("anonymous", deviceId, uploadBytes, downloadBytes);
        EmptyAction onComplete = EmptyAction.instance;
        LogErrorFunction onError = LogErrorFunction.instance;
        Intrinsics.checkNotNullExpressionValue(trafficUpdate.subscribe(onComplete, new ErrorLogConsumer(onError)), "initSyncTraffic(Firebase\u2026            }, Timber::e)");
        return;
      }
      if (purchaseList != null) {
        // Only the first purchase in the list is stored; an empty or omitted list is handled as no
        // purchase.
        purchase = (Purchase) AppExtensionsKt.firstOrNull(purchaseList);
      }
      if (purchase == null)
      {
        // removes the stored purchase field
        value = FieldValue.delete();
        Intrinsics.checkNotNullExpressionValue(value, "FieldValue.delete()");
      }
      else
      {
        // The purchase's original JSON is parsed into a map, so Firestore stores it as nested
        // fields rather than as a string.
        Object parsed = new Gson().fromJson(purchase.getOriginalJson(), new MapTypeToken().type);
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(\n       \u2026ype\n                    )");
        value = (Map) parsed;
      }
      key = "purchase";
    }
    else
    {
      Calendar now = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
      data.put("lastLogin", AppExtensionsKt.toStringWithPatternDefault(now, null, 1));
      DeviceInfo info = DeviceInfo.INSTANCE;
      Context context = repository.appContext;
      if (context == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("contextApp");
        throw null;
      }
      value = DeviceInfo.collect(context);
      key = "deviceInfo";
    }
    data.put(key, value);
    syncDocument.update(data);
  }
  
  /**
   * Reads the document first and then merges new totals computed from it, so the returned
   * Completable completes only after both the read and the merged write.
   */
  public final Completable updateTraffic(String collection, String documentId, long uploadDelta, long downloadDelta)
  {
    // default Firestore instance
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(firestore, "FirebaseFirestore.getInstance()");
    DocumentReference document = firestore.collection(collection).document(documentId);
    Intrinsics.checkNotNullExpressionValue(document, "Firebase.firestore\n     \u2026    .document(documentId)");
    Completable result = AppExtensionsKt.rxGet(document).flatMapCompletable(new TrafficUpdater<>(uploadDelta, downloadDelta, collection, documentId));
    Intrinsics.checkNotNullExpressionValue(result, "Firebase.firestore\n     \u2026ge(traffic)\n            }");
    return result;
  }
}
