/*
 * Adds one session's upload and download byte counts to the totals stored under a document's
 * traffic map and writes them back with a merge. It is applied to the snapshot fetched by
 * updateTraffic. It reads the previous totals, adds the deltas, stamps updateAt, logs the update
 * and returns the Completable of the merged write.
 */
package app.data.firestore;

import java.util.Calendar;
import java.util.Map;
import app.cache.AppExtensionsKt;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class TrafficUpdater<T, R>
  implements Function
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
  public Object apply(Object input)
  {
    DocumentSnapshot snapshot = (DocumentSnapshot) input;
    Intrinsics.checkNotNullParameter(snapshot, "snapshot");
    Object trafficField = snapshot.get("traffic");
    // A missing traffic field, or one that is not a map, counts as having no prior totals.
    Map traffic = (Map) (!(trafficField instanceof Map) ? null : trafficField);
    Object uploadField;
    if (traffic != null) {
      uploadField = traffic.get("upload");
    } else {
      uploadField = null;
    }
    // Only a Long is accepted; any other stored type, such as a Double, is treated as 0. Example:
    // a stored upload of 1000 with an uploadDelta of 250 gives 1250, and with no stored value it
    // gives 250.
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
    Pair[] pairs = new Pair[3];
    pairs[0] = new Pair<>("upload", Long.valueOf(newUpload));
    pairs[1] = new Pair<>("download", Long.valueOf(newDownload));
    Calendar now = Calendar.getInstance();
    Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
    pairs[2] = new Pair<>("updateAt", AppExtensionsKt.toStringWithPatternDefault(now, null, 1));
    Map trafficData = MapsKt.mapOf(pairs);
    // Nesting the totals under traffic and writing with merge leaves the document's other fields
    // untouched.
    Map update = AppExtensionsKt.mapOf(new Pair<>("traffic", trafficData));
    Timber.i("syncTraffic: " + update);
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(firestore, "FirebaseFirestore.getInstance()");
    DocumentReference document = firestore.collection(collection).document(documentId);
    Intrinsics.checkNotNullExpressionValue(document, "Firebase.firestore\n     \u2026    .document(documentId)");
    return AppExtensionsKt.rxSetWithMerge(document, update);
  }
}
