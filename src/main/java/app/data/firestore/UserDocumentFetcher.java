package app.data.firestore;

import com.google.firebase.auth.AuthResult;

public final class UserDocumentFetcher<T, R>
  implements e.c.r.c_2
{
  public final String email;
  
  public UserDocumentFetcher(String email)
  {
    this.email = email;
  }
  
  @Override
  public Object a(Object input)
  {
    f.i.b.h_2.e((AuthResult) input, "it");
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
    d.d.c.o.f_2 document = firestore.a("users").e(email);
    f.i.b.h_2.d(document, "Firebase.firestore\n     \u2026         .document(email)");
    return d.g.a.a.b.c_2.E(document);
  }
}
