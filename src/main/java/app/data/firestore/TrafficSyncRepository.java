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

public final class TrafficSyncRepository
  implements SyncRepository
{
  public Context appContext;
  
  // Default-argument bridge: mask bits 2, 4 and 8 mark purchases, upload and download as omitted
  public static void pushSyncData(TrafficSyncRepository repository, SyncType syncType, List purchases, long upload, long download, int mask)
  {
    d.b.a.a.h_2 purchase = null;
    List purchaseList;
    if ((mask & 2) != 0) {
      purchaseList = null;
    } else {
      purchaseList = purchases;
    }
    long downloadBytes = 0L;
    long uploadBytes = (mask & 4) != 0 ? 0L : upload;
    if ((mask & 8) == 0) {
      downloadBytes = download;
    }
    DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
    String deviceId = (String) DeviceInfo.deviceIdLazy.getValue();
    SyncDocument syncDocument = new SyncDocument(deviceId);
    HashMap<String, Object> data = new LinkedHashMap<>();
    int ordinal = syncType.ordinal();
    Object value;
    String key;
    if (ordinal != 0)
    {
      if (ordinal != 1)
      {
        if (ordinal != 2) {
          return;
        }
        e.c.a_2 trafficUpdate = repository.updateTraffic("anonymous", deviceId, uploadBytes, downloadBytes);
        IoScheduler onComplete = IoScheduler.INSTANCE;
        LogErrorHandler onError = LogErrorHandler.INSTANCE;
        f.i.b.h_2.d(trafficUpdate.f(onComplete, new ErrorLogConsumer(onError)), "initSyncTraffic(Firebase\u2026            }, Timber::e)");
        return;
      }
      if (purchaseList != null) {
        purchase = (d.b.a.a.h_2) d.g.a.a.b.c_2.j(purchaseList);
      }
      if (purchase == null)
      {
        // removes the stored purchase field
        value = d.d.c.o.k.a;
        f.i.b.h_2.d(value, "FieldValue.delete()");
      }
      else
      {
        Object parsed = new d.d.e.j().c(purchase.a, new MapTypeToken().type);
        f.i.b.h_2.d(parsed, "Gson().fromJson(\n       \u2026ype\n                    )");
        value = (Map) parsed;
      }
      key = "purchase";
    }
    else
    {
      Calendar now = Calendar.getInstance();
      f.i.b.h_2.d(now, "Calendar.getInstance()");
      data.put("lastLogin", d.g.a.a.b.c_2.N(now, null, 1));
      DeviceInfo info = DeviceInfo.INSTANCE;
      Context context = repository.appContext;
      if (context == null)
      {
        f.i.b.h_2.i("contextApp");
        throw null;
      }
      value = DeviceInfo.collect(context);
      key = "deviceInfo";
    }
    data.put(key, value);
    syncDocument.update(data);
  }
  
  public final e.c.a_2 updateTraffic(String collection, String documentId, long uploadDelta, long downloadDelta)
  {
    // default Firestore instance
    d.d.c.d_2 firebaseApp = d.d.c.d_2.d();
    c.v.t.R(firebaseApp, "Provided FirebaseApp must not be null.");
    firebaseApp.a();
    d.d.c.o.o firestoreProvider = firebaseApp.d_4.a(d.d.c.o.o.class);
    c.v.t.R(firestoreProvider, "Firestore component is not present.");
    d.d.c.o.l firestore;
    synchronized (firestoreProvider) {
      firestore = firestoreProvider.a.get("(default)");
      if (firestore == null) {
        firestore = d.d.c.o.l.b(firestoreProvider.c_5, firestoreProvider.b, firestoreProvider.d, "(default)", firestoreProvider, firestoreProvider.e);
        firestoreProvider.a.put("(default)", firestore);
      }
    }
    f.i.b.h_2.b(firestore, "FirebaseFirestore.getInstance()");
    d.d.c.o.f_2 document = firestore.a(collection).e(documentId);
    f.i.b.h_2.d(document, "Firebase.firestore\n     \u2026    .document(documentId)");
    e.c.a_2 result = d.g.a.a.b.c_2.E(document).e(new TrafficUpdater<>(uploadDelta, downloadDelta, collection, documentId));
    f.i.b.h_2.d(result, "Firebase.firestore\n     \u2026ge(traffic)\n            }");
    return result;
  }
}
