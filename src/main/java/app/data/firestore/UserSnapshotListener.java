/*
 * Bridges Firestore snapshot events for a user document into the Observable emitter created by
 * CurrentUserSource. An error is passed on as onError. A snapshot of an existing document is
 * mapped to User and emitted, while a missing or deleted document emits nothing. Both paths first
 * check that the emitter is still active, so no events reach a disposed subscriber.
 */
package app.data.firestore;

import net.jalteto.app.domain.model.User;
import app.cache.AppExtensionsKt;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class UserSnapshotListener<T>
  implements EventListener
{
  public final ObservableEmitter emitter;
  
  public UserSnapshotListener(ObservableEmitter emitter)
  {
    this.emitter = emitter;
  }
  
  @Override
  public void onEvent(Object value, FirebaseFirestoreException error)
  {
    DocumentSnapshot snapshot = (DocumentSnapshot) value;
    if (error != null)
    {
      ObservableEmitter source = emitter;
      Intrinsics.checkNotNullExpressionValue(source, "emitter");
      // null once the subscriber is disposed
      ObservableEmitter active = AppExtensionsKt.checkDisposed(source);
      if (active != null) {
        active.onError(error);
      }
    }
    else if (snapshot != null && snapshot.exists())
    {
      User user = User.Companion.fromFirebase(snapshot);
      ObservableEmitter source = emitter;
      Intrinsics.checkNotNullExpressionValue(source, "emitter");
      ObservableEmitter active = AppExtensionsKt.checkDisposed(source);
      if (active != null) {
        active.onNext(user);
      }
    }
  }
}
