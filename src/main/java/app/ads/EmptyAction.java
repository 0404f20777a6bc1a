/*
 * No-op Rx action, shared through one static instance.
 */
package app.ads;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
	public static final EmptyAction instance = new EmptyAction();

	@Override
	public final void run() {
	}
}
