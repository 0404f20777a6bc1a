/*
 * Shows the servers from the Firestore servers collection in a RecyclerView. setupViews reads the
 * preselected server from the arguments and builds the adapter with a ServerListOwner as click
 * handler. It then subscribes to the presenter's repository itself, delivering results on the main
 * thread to showServers and errors to the presenter. The subscription belongs to the presenter's
 * CompositeDisposable, so detaching in onDestroyView cancels it.
 */
package app.servers.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.MvpView;
import app.cache.AppExtensionsKt;
import app.core.main.ui.servers.ServerListView;
import app.di.AppComponent;
import app.util.DefaultTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.jalteto.app.R;
import net.jalteto.app.common.base.BasePresenter;
import net.jalteto.app.domain.model.Server;
import net.jalteto.app.presentation.servers.ServerListPresenter;

/**
 * The server list; the server in ARG_SELECTED_SERVER shows selected. A tap selects a server and
 * closes the list (ServerListOwner).
 */
public final class ServerListFragment extends BaseFragment<ServerListView, ServerListPresenter> implements ServerListView {

    /**
     * ConnectFragment puts its last selected server under this key.
     */
    public static final String ARG_SELECTED_SERVER = "selected_server";

    public ServerListPresenter presenter;

    public ServerListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_server_list;
    }

    @Override
    public void setupViews() {
        Bundle args = getArguments();
        // Missing arguments, a missing key or a stored null all leave selected null, so the
        // adapter gets no selected server.
        Server selected = args == null ? null : (Server) args.getSerializable(ARG_SELECTED_SERVER);
        adapter = new ServerListAdapter(selected, new ServerListOwner(this));
        // requireView cannot throw here, since setupViews runs from onViewCreated.
        RecyclerView list = requireView().findViewById(R.id.rvServers);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        ServerListPresenter presenter = (ServerListPresenter) getPresenter();
        Observable<List<Server>> servers = presenter.serverList.getServers().compose(DefaultTransformer.INSTANCE);
        Disposable disposable = servers.subscribe(this::showServers, presenter::handleError);
        AppExtensionsKt.addToCompositeDisposable(disposable, presenter.getCompositeDisposable());
    }

    @Override
    public void showServers(List<Server> servers) {
        // The list is replaced whole and every row is rebound, because notifyDataSetChanged gives
        // no per-item change.
        adapter.servers = servers;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public void injectDependencies(AppComponent appComponent) {
        Intrinsics.checkNotNullParameter(appComponent, "appComponent");
        appComponent.injectServerListFragment(this);
    }

    @Override
    public BasePresenter<ServerListView> getPresenter() {
        ServerListPresenter presenter = this.presenter;
        if (presenter == null) {
            // Until onAttach has run injectDependencies, the field is null and this throws instead
            // of returning null.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    @Override
    public MvpView getMvpView() {
        return this;
    }
}
