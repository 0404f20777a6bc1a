package app.data.firestore;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.jalteto.app.domain.model.User;

public final class CouponRedeemer<T, R>
  implements e.c.r.c_2
{
  public final User user;
  public final String couponCode;
  
  public CouponRedeemer(User user, String couponCode)
  {
    this.user = user;
    this.couponCode = couponCode;
  }
  
  @Override
  public Object a(Object input)
  {
    d.d.c.o.g_2 snapshot = (d.d.c.o.g_2) input;
    f.i.b.h_2.e(snapshot, "snapshot");
    Throwable error;
    if (snapshot.a())
    {
      Boolean status = snapshot.g("status", Boolean.class);
      if (!(status instanceof Boolean)) {
        status = null;
      }
      Integer days = snapshot.d("days", Integer.class);
      if (!(days instanceof Integer)) {
        days = null;
      }
      String createdAt = snapshot.d("created_at", String.class);
      if (!(createdAt instanceof String)) {
        createdAt = null;
      }
      String owner = snapshot.d("owner", String.class);
      if (!(owner instanceof String)) {
        owner = null;
      }
      Boolean malaysiaOnly = snapshot.g("is_vpn_malaysia", Boolean.class);
      if (f.i.b.h_2.a(malaysiaOnly == null ? Boolean.FALSE : malaysiaOnly, Boolean.TRUE))
      {
        error = new Throwable("Sila guna kod kupon di aplikasi ExampleApp.");
      }
      else
      {
        if (!f.i.b.h_2.a(status, Boolean.TRUE))
        {
          Date today = new Date();
          Calendar expiry = Calendar.getInstance();
          f.i.b.h_2.d(expiry, "c");
          expiry.setTime(today);
          // 5 = Calendar.DATE; coupons without a day count grant 3 days
          expiry.add(5, days != null ? days.intValue() : 3);
          
          f.c_2[] couponPairs = new f.c_2[8];
          couponPairs[0] = new f.c_2<>("days", days != null ? Integer.valueOf(days.intValue()) : null);
          couponPairs[1] = new f.c_2<>("owner", owner);
          couponPairs[2] = new f.c_2<>("is_vpn_malaysia", Boolean.FALSE);
          couponPairs[3] = new f.c_2<>("status", Boolean.TRUE);
          couponPairs[4] = new f.c_2<>("redeemed_by", user.getEmail());
          Calendar now = Calendar.getInstance();
          f.i.b.h_2.d(now, "Calendar.getInstance()");
          couponPairs[5] = new f.c_2<>("redeemed_date", d.g.a.a.b.c_2.N(now, null, 1));
          couponPairs[6] = new f.c_2<>("expire_date", d.g.a.a.b.c_2.M(expiry, "dd-MMM-yyyy HH:mm:ss"));
          couponPairs[7] = new f.c_2<>("created_at", createdAt);
          Map couponData = f.h.a_2.b(couponPairs);
          
          f.c_2[] userPairs = new f.c_2[4];
          userPairs[0] = new f.c_2<>("last_coupon_applied", this.couponCode);
          userPairs[1] = new f.c_2<>("set_premium_vpn", Boolean.TRUE);
          userPairs[2] = new f.c_2<>("days_left", days != null ? Integer.valueOf(days.intValue()) : null);
          userPairs[3] = new f.c_2<>("expire_date", d.g.a.a.b.c_2.M(expiry, "dd MMM yyyy"));
          Map userData = f.h.a_2.b(userPairs);
          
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
          d.d.a.a.k.g_2<Void> couponTask = firestore.a("coupon").e(this.couponCode).b(couponData, d.d.c.o.a0.c_5);
          SyncSuccessListener listener = SyncSuccessListener.INSTANCE;
          ((d.d.a.a.k.b0) couponTask).b(d.d.a.a.k.i_2.a, listener);
          
          d.d.c.d_2 userApp = d.d.c.d_2.d();
          c.v.t.R(userApp, "Provided FirebaseApp must not be null.");
          userApp.a();
          d.d.c.o.o userProvider = userApp.d_4.a(d.d.c.o.o.class);
          c.v.t.R(userProvider, "Firestore component is not present.");
          d.d.c.o.l userFirestore;
          synchronized (userProvider) {
            userFirestore = userProvider.a.get("(default)");
            if (userFirestore == null) {
              userFirestore = d.d.c.o.l.b(userProvider.c_5, userProvider.b, userProvider.d, "(default)", userProvider, userProvider.e);
              userProvider.a.put("(default)", userFirestore);
            }
          }
          f.i.b.h_2.b(userFirestore, "FirebaseFirestore.getInstance()");
          d.d.c.o.f_2 userDocument = userFirestore.a("users").e(user.getEmail());
          f.i.b.h_2.d(userDocument, "Firebase.firestore\n     \u2026cument(currentUser.email)");
          return d.g.a.a.b.c_2.F(userDocument, userData);
        }
        error = new Throwable("Coupon code already redeemed.");
      }
    }
    else
    {
      error = new Throwable("Coupon code not exist.");
    }
    return e.c.a_2.e(error);
  }
}
