/*
 * Extends BasePresenter typed to ServerListView; the public repository field has no initializer,
 * so it stays null until something assigns it.
 */
package net.jalteto.app.presentation.servers;

import app.core.main.data.servers.ServerListRepository;
import app.core.main.ui.servers.ServerListView;

import net.jalteto.app.common.base.BasePresenter;

public final class ServerListPresenter extends BasePresenter<ServerListView> {

  public ServerListRepository serverList;

}
