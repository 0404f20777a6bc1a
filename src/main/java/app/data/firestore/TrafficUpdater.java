package app.data.firestore;

import java.util.Calendar;
import java.util.Map;

public final class TrafficUpdater<T, R>
  implements e.c.r.c_2
{
  public final long uploadDelta;
  public final long downloadDelta;
  public final String collection;
  public final String documentId;
  
  public TrafficUpdater(long uploadDelta, long downloadDelta, String collection, String documentId)
  {
    this.uploadDelta = uploadDelta;
    this.downloadDelta = downloadDelta;
    this.collection = collection;
    this.documentId = documentId;
  }
  
  @Override
  public Object a(Object input)
  {
    d.d.c.o.g_2 snapshot = (d.d.c.o.g_2) input;
    f.i.b.h_2.e(snapshot, "snapshot");
    Object trafficField = snapshot.c("traffic");
    Map traffic = (Map) (!(trafficField instanceof Map) ? null : trafficField);
    Object uploadField;
    if (traffic != null) {
      uploadField = traffic.get("upload");
    } else {
      uploadField = null;
    }
    Long storedUpload = (Long) (!(uploadField instanceof Long) ? null : uploadField);
    long upload = storedUpload != null ? storedUpload.longValue() : 0L;
    Object downloadField;
    if (traffic != null) {
      downloadField = traffic.get("download");
    } else {
      downloadField = null;
    }
    Long storedDownload = (Long) (!(downloadField instanceof Long) ? null : downloadField);
    long download = storedDownload != null ? storedDownload.longValue() : 0L;
    // add this session's bytes to the stored totals
    long newUpload = upload + uploadDelta;
    long newDownload = download + downloadDelta;
    f.c_2[] pairs = new f.c_2[3];
    pairs[0] = new f.c_2<>("upload", Long.valueOf(newUpload));
    pairs[1] = new f.c_2<>("download", Long.valueOf(newDownload));
    Calendar now = Calendar.getInstance();
    f.i.b.h_2.d(now, "Calendar.getInstance()");
    pairs[2] = new f.c_2<>("updateAt", d.g.a.a.b.c_2.N(now, null, 1));
    Map trafficData = f.h.a_2.b(pairs);
    Map update = d.g.a.a.b.c_2.v(new f.c_2<>("traffic", trafficData));
    i.a.a_2.a("syncTraffic: " + update);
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
    return d.g.a.a.b.c_2.F(document, update);
  }
}
