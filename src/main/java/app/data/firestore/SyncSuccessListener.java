/*
 * Shared, stateless completion listener for fire-and-forget Firestore writes. It logs a debug line
 * on success and ignores failures.
 */
package app.data.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SyncSuccessListener<TResult>
  implements OnCompleteListener<Void>
{
  public static final SyncSuccessListener INSTANCE = new SyncSuccessListener<>();
  
  @Override
  public final void onComplete(Task<Void> task)
  {
    Intrinsics.checkNotNullParameter(task, "it");
    if (task.isSuccessful()) {
      Timber.d("syncError #success");
    }
  }
}
