package app.data.firestore;

import java.util.concurrent.Executor;

import net.jalteto.app.domain.model.User;

public final class CurrentUserSource<T>
  implements e.c.j<User>
{
  public final User user;
  
  public CurrentUserSource(User user)
  {
    this.user = user;
  }
  
  @Override
  public final void a(e.c.i_2<User> emitter)
  {
    f.i.b.h_2.e(emitter, "emitter");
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
    d.d.c.o.f_2 document = firestore.a("users").e(user.getEmail());
    UserSnapshotListener listener = new UserSnapshotListener<>(emitter);
    Executor executor = d.d.c.o.m0.m.a;
    c.v.t.R(executor, "Provided executor must not be null.");
    c.v.t.R(listener, "Provided EventListener must not be null.");
    // listen options with all metadata flags off
    d.d.c.o.h0.r.a_2 options = new d.d.c.o.h0.r.a_2();
    options.a = false;
    options.b = false;
    options.c = false;
    document.a(executor, options, null, listener);
  }
}
