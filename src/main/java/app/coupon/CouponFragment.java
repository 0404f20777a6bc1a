/*
 * Fragment screen for redeeming a coupon code. injectDependencies supplies the presenter, and
 * setupViews wires the apply button to a handler that reads the entered code, hides the snackbar
 * and subscribes to a redemption Completable. That subscription is handed to the presenter's
 * composite disposable. Completion reaches onCouponApplied through CouponAppliedAction, which
 * leaves the screen and shows a toast. Errors reach the presenter's handleError through
 * CouponErrorFunction. View lookups go through a cache that is emptied when the view hierarchy is
 * destroyed.
 */
package app.coupon;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.ViewIds;
import app.ads.FunctionConsumer;
import app.base.BaseFragment;
import app.base.MvpView;
import app.data.firestore.CouponRedeemer;
import app.data.firestore.TrafficSyncRepository;
import app.di.AppComponent;
import app.cache.AppExtensionsKt;
import app.util.DefaultTransformer;
import app.vpn.core.domain.contract.SyncRepository;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableEmpty;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import net.jalteto.app.common.base.BasePresenter;
import net.jalteto.app.common.widget.InputView;
import net.jalteto.app.common.widget.SnackBarView;
import net.jalteto.app.domain.model.User;
import net.jalteto.app.presentation.coupon.CouponPresenter;

public final class CouponFragment
extends BaseFragment<CouponView, CouponPresenter>
implements CouponView {
   /**
    * Filled by the injector; reading it before injection throws through Kotlin's
    * uninitialized-property check.
    */
   public CouponPresenter presenter;
   /**
    * Maps a view id to the View found for it; created lazily on the first lookup.
    */
   public HashMap viewCache;

   /**
    * Searches the fragment's root only on a cache miss. When getView() is null (before the view
    * exists or after it is gone), the method returns null without caching. A null found by
    * findViewById is stored, but a null read forces a new search, so a missing id is searched on
    * every call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the old hierarchy, so without this clearing a recreated view would
      // be served stale references.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void showError(Throwable throwable) {
      // Assumes the snackbar exists; a missing id leaves a null that throws NullPointerException
      // when showMessage is called.
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      ((SnackBarView)this.findCachedView(ViewIds.snackBarCouponFragment)).showMessage(throwable.getLocalizedMessage());
   }

   @Override
   public void clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public int getLayoutResId() {
      return net.jalteto.app.R.layout.fragment_apply_coupon;
   }

   @Override
   public void setupViews() {
      // Marks the apply button activated and clickable; lookups after the first come from the
      // cache, and a missing button fails the not-null check.
      TextView applyButton = (TextView)this.findCachedView(ViewIds.tvBottomApplyCoupon);
      Intrinsics.checkNotNullExpressionValue(applyButton, "tvBottomApplyCoupon");
      applyButton.setActivated(true);
      applyButton = (TextView)this.findCachedView(ViewIds.tvBottomApplyCoupon);
      Intrinsics.checkNotNullExpressionValue(applyButton, "tvBottomApplyCoupon");
      applyButton.setClickable(true);
      TextView clickTarget = (TextView)this.findCachedView(ViewIds.tvBottomApplyCoupon);
      // Click handler bound to this fragment. It resolves the presenter and the code at click
      // time, so text typed after setup is the text used.
      final class ApplyCouponHandler extends FunctionReferenceImpl implements Function1 {
         public ApplyCouponHandler(CouponFragment fragment) {
            super(1, fragment, CouponFragment.class, "handleApplyCoupon", "handleApplyCoupon(Landroid/view/View;)V", 0);
         }

         @Override
         public Unit invoke(Object view) {
            CouponFragment fragment = (CouponFragment) this.receiver;
            // Reads the code, then hides any snackbar message from an earlier error before the new
            // request starts.
            String code = ((InputView) fragment.findCachedView(ViewIds.inputCouponCode)).getText();
            ((SnackBarView)fragment.findCachedView(ViewIds.snackBarCouponFragment)).setVisibility(View.INVISIBLE);
            CouponPresenter presenter = fragment.presenter;
            // A click before injection throws here instead of continuing with a null presenter.
            if (presenter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("presenter");
               throw null;
            }
            Intrinsics.checkNotNullParameter(code, "coupon_code");
            SyncRepository userRepository = presenter.userRepository;
            if (userRepository == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userRepository");
               throw null;
            }
            // The repository must be a TrafficSyncRepository, or this cast throws
            // ClassCastException.
            TrafficSyncRepository trafficRepository = (TrafficSyncRepository) userRepository;
            Intrinsics.checkNotNullParameter(code, "coupon_code");
            // The draft user picks the branch. With a draft, an empty or slash-containing code
            // fails at once, and any other code, e.g. ABC123, is looked up as document
            // coupon/ABC123. Without a draft, an already-complete Completable is used, so the
            // success callback runs whatever was entered.
            User draft = User.Companion.getDraft();
            Completable applyCompletable;
            String expression;
            if (draft != null && (code.isEmpty() || code.contains("/"))) {
               // A document id is never empty and holds no path separator, so no such coupon exists.
               applyCompletable = Completable.error(new Throwable("Coupon code not exist."));
               expression = "Completable.error(Throwable(\"Coupon code not exist.\"))";
            } else if (draft != null) {
               FirebaseFirestore firestore = FirebaseFirestore.getInstance();
               Intrinsics.checkExpressionValueIsNotNull(firestore, "FirebaseFirestore.getInstance()");
               DocumentReference couponDocument = firestore.collection("coupon").document(code);
               Intrinsics.checkNotNullExpressionValue(couponDocument, "Firebase.firestore\n     \u2026   .document(coupon_code)");
               // The fetched snapshot is mapped by CouponRedeemer, built from the draft user and
               // the code, into the Completable that decides success or failure.
               applyCompletable = AppExtensionsKt.rxGet(couponDocument).flatMapCompletable(new CouponRedeemer<>(draft, code));
               expression = "Firebase.firestore\n     \u2026     }\n\n                }";
            } else {
               applyCompletable = CompletableEmpty.INSTANCE;
               expression = "Completable.complete()";
            }
            Intrinsics.checkNotNullExpressionValue(applyCompletable, expression);
            // DefaultTransformer is applied before subscribing. Completion goes to
            // CouponAppliedAction, and errors reach handleError through FunctionConsumer wrapping
            // CouponErrorFunction.
            Completable transformed = applyCompletable.compose(DefaultTransformer.INSTANCE);
            CouponAppliedAction appliedAction = new CouponAppliedAction(presenter);
            CouponErrorFunction errorHandler = new CouponErrorFunction(presenter);
            Disposable applyCouponDisposable = transformed.subscribe(appliedAction, new FunctionConsumer(errorHandler));
            Intrinsics.checkNotNullExpressionValue(applyCouponDisposable, "userRepository.applyCoup\u2026    }, this::handleError)");
            // The subscription is passed to the presenter's composite disposable rather than kept
            // by the fragment.
            AppExtensionsKt.addToCompositeDisposable(applyCouponDisposable, presenter.getCompositeDisposable());
            return Unit.INSTANCE;
         }
      }

      ApplyCouponHandler applyCouponHandler = new ApplyCouponHandler(this);

      // FunctionClickListener calls the handler with the clicked view; if the button was not
      // found, clickTarget is null and this call throws NullPointerException.
      clickTarget.setOnClickListener(new FunctionClickListener(applyCouponHandler));
   }

   @Override
   public void injectDependencies(AppComponent appComponent) {
      Intrinsics.checkNotNullParameter(appComponent, "appComponent");
      // presenter stays uninitialized until this injection runs.
      appComponent.injectCouponFragment(this);
   }

   @Override
   public BasePresenter<CouponView> getPresenter() {
      // Throws UninitializedPropertyAccessException when called before injectDependencies has
      // filled presenter.
      CouponPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }

      return presenter;
   }

   @Override
   public MvpView getMvpView() {
      return this;
   }

   @Override
   public void onCouponApplied() {
      // Leaves the screen through the activity's back handling when attached, then confirms with a
      // long toast.
      ComponentActivity activity = this.getActivity();
      if (activity != null) {
         activity.onBackPressed();
      }

      Toast.makeText(this.getContext(), "Coupon has been successfully applied to your account! Enjoy our premium server :)", Toast.LENGTH_LONG).show();
   }
}
