/*
 * Turns a fetched coupon document into a Completable that redeems the coupon for the given user,
 * or fails with a Throwable that gives the reason. A coupon flagged is_vpn_malaysia is rejected
 * first, and then one whose status is already true. For an unused coupon it computes an expiry of
 * today plus the day count. It then overwrites the coupon document with the redemption details and
 * merges premium fields into the user's document. Only that user merge is returned. The coupon
 * write is only logged through SyncSuccessListener.
 */
package app.data.firestore;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.jalteto.app.domain.model.User;
import app.cache.AppExtensionsKt;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CouponRedeemer<T, R>
  implements Function
{
  public final User user;
  public final String couponCode;
  
  public CouponRedeemer(User user, String couponCode)
  {
    this.user = user;
    this.couponCode = couponCode;
  }
  
  @Override
  public Object apply(Object input)
  {
    // The cast assumes the upstream emits a DocumentSnapshot; any other type throws
    // ClassCastException before any Firestore work.
    DocumentSnapshot snapshot = (DocumentSnapshot) input;
    Intrinsics.checkNotNullParameter(snapshot, "snapshot");
    Throwable error;
    if (snapshot.exists())
    {
      Boolean status = snapshot.getBoolean("status");
      // Each field read falls back to null when it is missing or has another type, so later steps
      // treat an absent value and a wrong type the same way.
      if (!(status instanceof Boolean)) {
        status = null;
      }
      Integer days = snapshot.get("days", Integer.class);
      if (!(days instanceof Integer)) {
        days = null;
      }
      String createdAt = snapshot.get("created_at", String.class);
      if (!(createdAt instanceof String)) {
        createdAt = null;
      }
      String owner = snapshot.get("owner", String.class);
      if (!(owner instanceof String)) {
        owner = null;
      }
      Boolean malaysiaOnly = snapshot.getBoolean("is_vpn_malaysia");
      // A missing is_vpn_malaysia counts as false. Only an explicit true rejects the code, and
      // this check runs before the status check.
      if (Intrinsics.areEqual(malaysiaOnly == null ? Boolean.FALSE : malaysiaOnly, Boolean.TRUE))
      {
        error = new Throwable("Sila guna kod kupon di aplikasi ExampleApp.");
      }
      else
      {
        // A null or false status means unused; only a status of true leads to the already-redeemed
        // error.
        if (!Intrinsics.areEqual(status, Boolean.TRUE))
        {
          Date today = new Date();
          Calendar expiry = Calendar.getInstance();
          Intrinsics.checkNotNullExpressionValue(expiry, "c");
          expiry.setTime(today);
          // 5 = Calendar.DATE; coupons without a day count grant 3 days
          expiry.add(5, days != null ? days.intValue() : 3);
          
          // The coupon document is written with set rather than merge, so it is replaced by
          // exactly these eight fields. Setting status to true makes any later redemption of the
          // same code fail.
          Pair[] couponPairs = new Pair[8];
          couponPairs[0] = new Pair<>("days", days != null ? Integer.valueOf(days.intValue()) : null);
          couponPairs[1] = new Pair<>("owner", owner);
          couponPairs[2] = new Pair<>("is_vpn_malaysia", Boolean.FALSE);
          couponPairs[3] = new Pair<>("status", Boolean.TRUE);
          couponPairs[4] = new Pair<>("redeemed_by", user.getEmail());
          Calendar now = Calendar.getInstance();
          Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
          couponPairs[5] = new Pair<>("redeemed_date", AppExtensionsKt.toStringWithPatternDefault(now, null, 1));
          // Both expire_date values come from the same expiry Calendar with different patterns:
          // the coupon keeps the time of day, while the user document gets only the date.
          couponPairs[6] = new Pair<>("expire_date", AppExtensionsKt.toStringWithPattern(expiry, "dd-MMM-yyyy HH:mm:ss"));
          couponPairs[7] = new Pair<>("created_at", createdAt);
          Map couponData = MapsKt.mapOf(couponPairs);
          
          Pair[] userPairs = new Pair[4];
          userPairs[0] = new Pair<>("last_coupon_applied", this.couponCode);
          userPairs[1] = new Pair<>("set_premium_vpn", Boolean.TRUE);
          userPairs[2] = new Pair<>("days_left", days != null ? Integer.valueOf(days.intValue()) : null);
          userPairs[3] = new Pair<>("expire_date", AppExtensionsKt.toStringWithPattern(expiry, "dd MMM yyyy"));
          Map userData = MapsKt.mapOf(userPairs);
          
          // default Firestore instance
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          Intrinsics.checkExpressionValueIsNotNull(firestore, "FirebaseFirestore.getInstance()");
          // The coupon document is keyed by the code itself, so a given code always names the same
          // document.
          Task<Void> couponTask = firestore.collection("coupon").document(this.couponCode).set(couponData);
          SyncSuccessListener listener = SyncSuccessListener.INSTANCE;
          // The result of this write goes only to the listener on the main thread; a failure here
          // does not fail the returned Completable.
          couponTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
          
          FirebaseFirestore userFirestore = FirebaseFirestore.getInstance();
          Intrinsics.checkExpressionValueIsNotNull(userFirestore, "FirebaseFirestore.getInstance()");
          // The user document is keyed by email, and the merge keeps that document's other fields.
          DocumentReference userDocument = userFirestore.collection("users").document(user.getEmail());
          Intrinsics.checkNotNullExpressionValue(userDocument, "Firebase.firestore\n     \u2026cument(currentUser.email)");
          return AppExtensionsKt.rxSetWithMerge(userDocument, userData);
        }
        error = new Throwable("Coupon code already redeemed.");
      }
    }
    else
    {
      error = new Throwable("Coupon code not exist.");
    }
    // All three rejection paths end here, as a Completable that fails on subscription with the
    // chosen message.
    return Completable.error(error);
  }
}
