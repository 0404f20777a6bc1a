/*
 * Builds the first users document for a newly signed-in email and returns a Completable that
 * writes it. It ignores the contents of the AuthResult and uses the email given at construction.
 * The map marks the account as non-premium and registered from this app, stamps a creation time,
 * and attaches device info collected through the repository's Context. The write happens inside a
 * FirestoreWriter, so nothing is sent until the Completable is subscribed.
 */
package app.data.firestore;

import android.content.Context;

import com.google.firebase.auth.AuthResult;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.vpn.core.common.util.DeviceInfo;
import app.vpn.core.common.util.FirestoreWriter;
import app.cache.AppExtensionsKt;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NewUserCreator<T, R>
  implements Function
{
  public final TrafficSyncRepository repository;
  public final String email;
  
  public NewUserCreator(TrafficSyncRepository repository, String email)
  {
    this.repository = repository;
    this.email = email;
  }
  
  @Override
  public Object apply(Object input)
  {
    Intrinsics.checkNotNullParameter((AuthResult) input, "it");
    Pair[] pairs = new Pair[6];
    pairs[0] = new Pair<>("email", this.email);
    pairs[1] = new Pair<>("set_premium_vpn", Boolean.FALSE);
    pairs[2] = new Pair<>("reg_from_vpn_app", Boolean.TRUE);
    pairs[3] = new Pair<>("from_malaysia_vpn", Boolean.FALSE);
    Calendar now = Calendar.getInstance();
    Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
    pairs[4] = new Pair<>("createAt", AppExtensionsKt.toStringWithPatternDefault(now, null, 1));
    DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
    // appContext must be set on the repository before this runs. If it is null, the method throws
    // an uninitialized-property error and no document is written.
    Context context = repository.appContext;
    if (context == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("contextApp");
      throw null;
    }
    Map info = DeviceInfo.collect(context);
    pairs[5] = new Pair<>("deviceInfo", info);
    Intrinsics.checkNotNullParameter(pairs, "pairs");
    HashMap data = new HashMap<>(AppExtensionsKt.mapCapacity(6));
    MapsKt.putAll(data, pairs);
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(firestore, "FirebaseFirestore.getInstance()");
    // The document is keyed by email, so a second call for the same email targets the same
    // document.
    DocumentReference document = firestore.collection("users").document(this.email);
    Intrinsics.checkNotNullExpressionValue(document, "Firebase.firestore\n     \u2026         .document(email)");
    Intrinsics.checkNotNullParameter(document, "$this$rxSet");
    Intrinsics.checkNotNullParameter(data, "data");
    Completable completable = Completable.create(new FirestoreWriter(document, data));
    Intrinsics.checkNotNullExpressionValue(completable, "Completable.create { emi\u2026teListener(emitter)\n    }");
    return completable;
  }
}
