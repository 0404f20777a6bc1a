/*
 * Exposes the user's document in the users collection, keyed by email, as an Observable of User
 * that emits on each snapshot change. Subscribing registers a Firestore snapshot listener that
 * forwards into the emitter through UserSnapshotListener. The registration is tied to the emitter,
 * so disposing the subscription stops the updates.
 */
package app.data.firestore;

import net.jalteto.app.domain.model.User;
import com.google.firebase.firestore.DocumentReference;
import io.reactivex.ObservableOnSubscribe;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserSource<T>
  implements ObservableOnSubscribe<User>
{
  public final User user;
  
  public CurrentUserSource(User user)
  {
    this.user = user;
  }
  
  @Override
  public final void subscribe(ObservableEmitter<User> emitter)
  {
    Intrinsics.checkNotNullParameter(emitter, "emitter");
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(firestore, "FirebaseFirestore.getInstance()");
    DocumentReference document = firestore.collection("users").document(user.getEmail());
    UserSnapshotListener listener = new UserSnapshotListener<>(emitter);
    ListenerRegistration registration = document.addSnapshotListener(listener);
    // The listener is removed when the subscriber disposes.
    emitter.setCancellable(registration::remove);
  }
}
