/*
 * The screen that a presenter fills with the servers it loaded.
 */
package app.core.main.ui.servers;

import app.base.MvpView;

import java.util.List;

import net.jalteto.app.domain.model.Server;

public interface ServerListView extends MvpView {
    void showServers(List<Server> servers);
}
