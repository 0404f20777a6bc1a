/*
 * Exercises the server picker in two ways: end to end through MainActivity and a SubActivity list
 * fed from Firestore, and directly on ServerListAdapter. Documents are written before any screen
 * is built, and the store is terminated after each test. The end-to-end test taps a row and
 * expects the list to finish and the main screen to reach full connecting progress. It then
 * reopens the list to confirm the choice was kept, while the adapter test pins the padding rows
 * and the content of each row.
 */
package app.servers.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jalteto.app.Idle;
import net.jalteto.app.R;
import net.jalteto.app.common.base.SubActivity;
import net.jalteto.app.common.widget.SelectionItemView;
import net.jalteto.app.domain.model.Server;
import net.jalteto.app.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    @After
    public void clearStore() {
        FirebaseFirestore.getInstance().terminate();
    }

    /**
     * Boolean rather than boolean lets a document carry a null premium; the set() task is not
     * awaited here.
     */
    private static void server(String id, String country, String code, String state, Boolean premium) {
        Map<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("country_code", code);
        data.put("state", state);
        data.put("premium", premium);
        FirebaseFirestore.getInstance().collection("servers").document(id).set(data);
    }

    /**
     * Robolectric records the started Intent but never launches it; getNextStartedActivity also
     * removes it from the queue, so each call builds a fresh list from the latest click.
     */
    private static SubActivity openList(MainActivity main) {
        main.findViewById(R.id.btnServers).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    @Test
    public void tappedServerIsSelectedAndTheMainScreenConnects() {
        server("sg1", "Singapore", "SG", "Jurong", true);
        server("us1", "United States", "US", "Oregon", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubActivity list = openList(main);
        RecyclerView rows = list.findViewById(R.id.rvServers);
        // Four rows are the two servers plus one padding row at each end; waiting on the count
        // also covers the Firestore load.
        Idle.until(() -> rows.getChildCount() == 4);

        // Position 2 is the second server row, expected to be the United States one that the final
        // assertion finds selected.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertTrue(list.isFinishing());
        TextView state = main.findViewById(R.id.tvState);
        Idle.until(() -> state.getText().toString().equals("Connecting 100%"));
        View progress = main.findViewById(R.id.viewProgress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Full progress means the bar's layout width equals its parent's laid-out width.
        assertEquals(((View) progress.getParent()).getWidth(), progress.getLayoutParams().width);
        // A second list proves the choice outlived the finished one; comparing with a new Server
        // needs Server.equals to compare field values.
        SubActivity again = openList(main);
        ServerListAdapter adapter = (ServerListAdapter) ((RecyclerView) again.findViewById(R.id.rvServers)).getAdapter();
        assertEquals(new Server("United States", "US", "Oregon", false), adapter.selectedServer);
    }

    @Test
    public void adapterShowsServersBetweenPaddingRows() {
        Server singapore = new Server("Singapore", "SG", "Jurong", true);
        Server nowhere = new Server("Nowhere", "XX", "Unknown", null);
        ServerListAdapter adapter = new ServerListAdapter(singapore, null);
        // With no list and with an empty one the count is 0, so padding rows appear only around at
        // least one server.
        assertEquals(0, adapter.getItemCount());
        adapter.servers = Collections.emptyList();
        assertEquals(0, adapter.getItemCount());

        adapter.servers = Arrays.asList(singapore, nowhere);
        assertEquals(4, adapter.getItemCount());
        // View type 0 is a padding row and 1 a server row, giving 0,1,1,0 for two servers.
        assertEquals(Arrays.asList(0, 1, 1, 0), Arrays.asList(adapter.getItemViewType(0),
                adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertFalse(adapter.onCreateViewHolder(parent, 0).itemView instanceof SelectionItemView);
        SelectionItemView first = bind(adapter, parent, 1);
        SelectionItemView second = bind(adapter, parent, 2);

        assertNotNull(first.flagView.getDrawable());
        assertEquals("Singapore", first.titleView.getText().toString());
        assertEquals("Jurong", first.descriptionView.getText().toString());
        assertEquals(View.VISIBLE, first.endActionView.getVisibility());
        assertTrue(first.isSelected());
        // The second server, with code XX, a null premium and not the one passed as selected, is
        // expected to show no flag, no end action and no selection.
        assertNull(second.flagView.getDrawable());
        assertEquals(View.GONE, second.endActionView.getVisibility());
        assertFalse(second.isSelected());
    }

    /**
     * Does what RecyclerView would for one position: create a holder for its view type, then bind
     * it.
     */
    private static SelectionItemView bind(ServerListAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (SelectionItemView) holder.itemView;
    }
}
