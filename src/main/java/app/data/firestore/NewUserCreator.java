package app.data.firestore;

import android.content.Context;

import com.google.firebase.auth.AuthResult;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.vpn.core.common.util.DeviceInfo;
import app.vpn.core.common.util.FirestoreWriter;

public final class NewUserCreator<T, R>
  implements e.c.r.c_2
{
  public final TrafficSyncRepository repository;
  public final String email;
  
  public NewUserCreator(TrafficSyncRepository repository, String email)
  {
    this.repository = repository;
    this.email = email;
  }
  
  @Override
  public Object a(Object input)
  {
    f.i.b.h_2.e((AuthResult) input, "it");
    f.c_2[] pairs = new f.c_2[6];
    pairs[0] = new f.c_2<>("email", this.email);
    pairs[1] = new f.c_2<>("set_premium_vpn", Boolean.FALSE);
    pairs[2] = new f.c_2<>("reg_from_vpn_app", Boolean.TRUE);
    pairs[3] = new f.c_2<>("from_malaysia_vpn", Boolean.FALSE);
    Calendar now = Calendar.getInstance();
    f.i.b.h_2.d(now, "Calendar.getInstance()");
    pairs[4] = new f.c_2<>("createAt", d.g.a.a.b.c_2.N(now, null, 1));
    DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
    Context context = repository.appContext;
    if (context == null)
    {
      f.i.b.h_2.i("contextApp");
      throw null;
    }
    Map info = DeviceInfo.collect(context);
    pairs[5] = new f.c_2<>("deviceInfo", info);
    f.i.b.h_2.e(pairs, "pairs");
    HashMap data = new HashMap<>(d.g.a.a.b.c_2.u(6));
    f.h.a_2.c(data, pairs);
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
    d.d.c.o.f_2 document = firestore.a("users").e(this.email);
    f.i.b.h_2.d(document, "Firebase.firestore\n     \u2026         .document(email)");
    f.i.b.h_2.e(document, "$this$rxSet");
    f.i.b.h_2.e(data, "data");
    e.c.a_2 completable = e.c.a_2.c(new FirestoreWriter(document, data));
    f.i.b.h_2.d(completable, "Completable.create { emi\u2026teListener(emitter)\n    }");
    return completable;
  }
}
