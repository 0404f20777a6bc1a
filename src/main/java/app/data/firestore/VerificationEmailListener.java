/*
 * Shared completion listener for sending a verification email. It only logs whether the task
 * succeeded; it does not pass on the exception or notify any caller.
 */
package app.data.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VerificationEmailListener<TResult>
  implements OnCompleteListener<Void>
{
  public static final VerificationEmailListener INSTANCE = new VerificationEmailListener<>();
  
  @Override
  public final void onComplete(Task<Void> it)
  {
    Intrinsics.checkNotNullParameter(it, "it");
    if (it.isSuccessful()) {
      Timber.d("sendVerificationEmail: success");
    } else {
      Timber.d("sendVerificationEmail: error");
    }
  }
}
