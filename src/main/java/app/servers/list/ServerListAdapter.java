/*
 * Shows a list of servers in a RecyclerView, framed by one padding row at the top and one at the
 * bottom, and reports taps on server rows through a callback. Adapter positions are shifted by
 * one, so position p shows servers[p-1]. getItemViewType picks the row kind and onCreateViewHolder
 * inflates the matching layout. ServerViewHolder.bind then fills the row and marks it selected
 * when it equals the server passed to the constructor.
 */
package app.servers.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.vpn.client.core.utils.FlagUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import net.jalteto.app.R;
import net.jalteto.app.common.widget.SelectionItemView;
import net.jalteto.app.domain.model.Server;

import org.jetbrains.annotations.NotNull;
import app.cache.AppExtensionsKt;

public final class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared by equality with each bound server; when null, no row is shown as selected.
     */
    public final Server selectedServer;

    /**
     * Receives the server of the tapped row; if null, taps do nothing.
     */
    public final Function1<Server, Unit> onItemClick;

    /**
     * Read by index in bind; after replacing it, callers must notify the adapter so RecyclerView
     * redraws.
     */
    @NotNull
    public List<Server> servers;

    public ServerListAdapter(Server selectedServer, Function1<? super Server, Unit> onItemClick) {
        super();
        this.selectedServer = selectedServer;
        this.onItemClick = (Function1<Server, Unit>) onItemClick;
        // Starting empty makes getItemCount return 0, so no padding rows appear until servers are
        // set.
        servers = (List) EmptyList.INSTANCE;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ServerViewHolder) {
            // position 0 is the top padding row
            ((ServerViewHolder) holder).bind((Server) servers.get((position - 1)));
        }
    }

    @Override
    public int getItemCount() {
        // one padding row above and one below the servers
        return (servers.size() > 0) ? (servers.size() + 2) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 0: padding row, 1: server row
        return ((position == 0) || (position == (getItemCount() - 1))) ? 0 : 1;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any type other than 1 falls through to a padding row.
        if (viewType == 1) {
            View view = AppExtensionsKt.inflate(parent, R.layout.item_vpn_server);
            return new ServerViewHolder(view);
        } else {
            View view = AppExtensionsKt.inflate(parent, R.layout.item_padding);
            return new PaddingViewHolder(view);
        }
    }

    /**
     * Holds only the padding layout; onBindViewHolder skips it because it has nothing to bind.
     */
    public final class PaddingViewHolder extends RecyclerView.ViewHolder {

        public PaddingViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public final class ServerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Written by bind and read by the click listener, so a click reports whichever server this
         * recycled view showed last.
         */
        public Server server;

        public ServerViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Registered once per holder. It reads the server field at click time instead of
            // capturing a value, so it stays correct after the holder is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Function1<? super Server, Unit> onItemClick = ServerListAdapter.this.onItemClick;
                    if (onItemClick != null) {
                        Unit result = (Unit) onItemClick.invoke(ServerViewHolder.this.server);
                    }
                }
            });
        }

        public final void bind(@NotNull Server server) {
            Intrinsics.checkNotNullParameter(server, "server");
            this.server = server;
            View view = this.itemView;
            // Only a SelectionItemView root can show the data; any other root leaves the row blank
            // but still records the server.
            if (!(view instanceof SelectionItemView)) {
                view = null;
            }
            SelectionItemView itemView = (SelectionItemView) view;
            if (itemView != null) {
                Integer flagRes = FlagUtils.getFlagRes(server.getCountryCode());
                // -1 is passed when FlagUtils has no resource for the country code.
                itemView.setFlag(flagRes != null ? flagRes.intValue() : -1);
                itemView.setTitle(server.getCountry());
                itemView.setDescription(server.getState());
                // Comparing getPremium with true makes a null value count as not premium, giving
                // end action 0.
                itemView.setEndAction(Intrinsics.areEqual(server.getPremium(), true) ? 1 : 0);
                itemView.setSelected(Intrinsics.areEqual(selectedServer, server));
            }

        }
    }
}
