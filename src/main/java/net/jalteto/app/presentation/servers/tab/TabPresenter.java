/*
 * Extends BasePresenter with Object as its view type and adds no members.
 */
package net.jalteto.app.presentation.servers.tab;

import net.jalteto.app.common.base.BasePresenter;

public final class TabPresenter extends BasePresenter<Object> {
}
