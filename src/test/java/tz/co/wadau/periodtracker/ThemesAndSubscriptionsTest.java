/*
 * Tests the theme picker and the subscription screen against a fresh database and an empty static
 * list of held purchases on BillingClientImpl. The screens write theme state on DatabaseProvider's
 * executor. Each check therefore reads themes through themesAfterWrites, and paid counts the
 * themes marked paid. Every tap or click is followed by idling the main looper. Without a held
 * subscription two of the twelve themes count as paid. A held "gold" purchase makes all twelve
 * paid, whether it is found when the screen opens or is reported to SubscriptionsActivity.
 */
package tz.co.wadau.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.google.android.material.card.MaterialCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.core.database.DatabaseProvider;
import app.data.repository.ThemeRepository;
import app.events.Theme;

@RunWith(RobolectricTestRunner.class)
public class ThemesAndSubscriptionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ThemeRepository themes;

    @Before
    public void fresh() {
        DatabaseProvider.instance = null;
        // heldPurchases is static, so a purchase added by one test would otherwise still be held
        // in the next.
        BillingClientImpl.heldPurchases.clear();
        themes = new ThemeRepository(app);
    }

    private ThemesActivity openThemes() {
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void tap(ThemesActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen after setup can be tapped.
        activity.themesRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the database writes the screens hand to the executor: its four threads meet once all are done. */
    private List<Theme> themesAfterWrites() throws Exception {
        // Each task counts down and then blocks until all four have, so all four finish only while
        // they hold every thread at once. Any earlier submission taken from the queue must have
        // left its thread by then. The 5-second await bounds the wait.
        CountDownLatch allThreads = new CountDownLatch(4);
        List<Future<?>> barrier = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            barrier.add(DatabaseProvider.executor.submit(() -> {
                allThreads.countDown();
                return allThreads.await(5, TimeUnit.SECONDS);
            }));
        }
        for (Future<?> thread : barrier) {
            thread.get();
        }
        // Reading only after the barrier lets the fetch see the finished writes.
        return themes.new FetchAllThemesTask().execute().get();
    }

    private static int paid(List<Theme> list) {
        int count = 0;
        for (Theme theme : list) {
            count += theme.isPaid ? 1 : 0;
        }
        return count;
    }

    @Test
    public void tappingAPaidThemeMakesItTheOnlyActiveOne() throws Exception {
        ThemesActivity activity = openThemes();
        RecyclerView.Adapter<?> adapter = activity.themesRecyclerView.getAdapter();
        assertEquals(12, adapter.getItemCount());
        // Tapping position 0 applies it at once with a toast, and it alone ends up active.
        tap(activity, 0);
        assertEquals(activity.getString(R.string.theme_applied), ShadowToast.getTextOfLatestToast());
        List<Theme> stored = themesAfterWrites();
        assertTrue(stored.get(0).isActive);
        assertFalse(stored.get(1).isActive);
        assertEquals("None", themes.getActiveTheme().name);
    }

    @Test
    public void anUnpaidThemeAsksForAVideoWhichIsNotLoaded() throws Exception {
        ThemesActivity activity = openThemes();
        tap(activity, 3);
        // Tapping position 3 opens a video dialog. With no ad loaded, pressing the button closes
        // the dialog and shows a toast, and the active theme and paid count stay as they were.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_watch_video).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.ad_not_loaded), ShadowToast.getTextOfLatestToast());
        assertEquals("Theme 1", themes.getActiveTheme().name);
        assertEquals(2, paid(themesAfterWrites()));
    }

    @Test
    public void onlyASubscriptionOwnsEveryTheme() throws Exception {
        openThemes();
        assertEquals(2, paid(themesAfterWrites()));
        // The purchase is only picked up when the screen is opened again.
        BillingClientImpl.heldPurchases.add(new Purchase("{\"productId\":\"gold\",\"purchaseToken\":\"t\"}"));
        openThemes();
        assertEquals(12, paid(themesAfterWrites()));
    }

    @Test
    public void aCompletedPurchaseIsStoredOwnsThemesAndCloses() throws Exception {
        SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Purchase purchase = new Purchase("{\"productId\":\"gold\",\"purchaseToken\":\"tok\",\"purchaseState\":1,\"acknowledged\":false}");
        BillingClientImpl.heldPurchases.add(purchase);
        // Calls the purchase listener directly with the held purchase, in the place of a report
        // from the billing client.
        activity.onPurchasesUpdated(com.android.billingclient.api.zzao.n, Collections.singletonList(purchase));
        assertEquals(12, paid(themesAfterWrites()));
        // Reads the purchases table through the provider's writable SQLite database to check the
        // single stored row.
        try (Cursor cursor = DatabaseProvider.getInstance(app).database.c.getWritableDatabase().query("SELECT sku, status, purchase_token FROM purchases")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("gold", cursor.getString(0));
            assertEquals("purchased", cursor.getString(1));
            assertEquals("tok", cursor.getString(2));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingACardEnablesContinueWhichBuysNothingWithoutSkuDetails() throws Exception {
        SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Continue stays disabled until a card is chosen. The chosen card's stroke then turns
        // colorPrimary while the other keeps colorCardViewStroke.
        assertFalse(activity.continueButton.isEnabled());
        activity.findViewById(R.id.card_silver).performClick();
        assertTrue(activity.continueButton.isEnabled());
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, ((MaterialCardView) activity.findViewById(R.id.card_silver)).getStrokeColor());
        assertEquals(activity.getResources().getColor(R.color.colorCardViewStroke),
                ((MaterialCardView) activity.findViewById(R.id.card_gold)).getStrokeColor());
        // No product details were loaded, so Continue buys nothing: the screen stays open and the
        // paid count stays 2.
        activity.continueButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(2, paid(themesAfterWrites()));
    }
}
