package com.dalleRel.resmigazete;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sites.SiteServer;

/**
 * What the screen tests share: the site stand-in over a temporary folder of pages the test writes,
 * starting a screen as the launcher does, waiting for its fetches, and reading and tapping rows.
 */
public abstract class SiteTestBase {
    static final String GAZETTE = "http://www.resmigazete.gov.tr/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SiteServer server;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startSite() throws IOException {
        server = new SiteServer(folder.getRoot(), 0);
        server.start();
    }

    /** Closes the screens a test left open, as leaving them would, so none hears later broadcasts. */
    @After
    public void stopSite() {
        for (ActivityController<?> screen : launched) {
            screen.pause().stop().destroy();
        }
        launched.clear();
        server.stop();
    }

    /** Serves body at the absolute address url. */
    void page(String url, String body) throws IOException {
        URI uri = URI.create(url);
        File file = new File(folder.getRoot(), uri.getHost() + uri.getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** An index page with one anchor a pair of href and text. */
    static String anchors(String... hrefsAndTexts) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (int i = 0; i < hrefsAndTexts.length; i += 2) {
            html.append("<a href=\"").append(hrefsAndTexts[i]).append("\">")
                    .append(hrefsAndTexts[i + 1]).append("</a>\n");
        }
        return html.append("</body></html>").toString();
    }

    /** A day's folder and file name under a section, e.g. "2026/12/20261217". */
    static String dayPath(Calendar day) {
        return new SimpleDateFormat("yyyy/MM/yyyyMMdd").format(day.getTime());
    }

    static Calendar daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    /** Starts a screen as the launcher does: created, started, resumed, visible and focused. */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        launched.add(controller);
        T activity = controller.setup().windowFocusChanged(true).get();
        idle();
        return activity;
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as background fetches post their results. */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Waits until every fetch started so far has finished and shown its result. */
    static void finishFetches() throws Exception {
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(10, TimeUnit.SECONDS);
        idle();
    }

    /** The text of each row of the list, its TextViews joined. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView).trim());
        }
        return rows;
    }

    /** Waits until the list shows count rows, and returns them. */
    static List<String> rowsWhenShown(final RecyclerView list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        return rows(list);
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Taps row i of a laid-out list: on the row itself, or on its action button. */
    static void tapRow(RecyclerView list, int i, boolean onButton) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " is not shown", holder);
        View target = onButton ? find(holder.itemView, ImageButton.class) : holder.itemView;
        target.performClick();
        idle();
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen or intent was started", intent);
        return intent;
    }
}
