/*
 * Runs a scripted session for manual inspection. It builds ExampleGame, then for each job either
 * clicks a view by its text or calls a public OppoAd method of that name found by reflection.
 * After start-up and after every job, report advances the main looper and prints the newest toast,
 * the screen and dialog texts, started intents and whether the game finished. find and texts are
 * also used by OppoAdTest to locate and read views.
 */
package com.velsavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsavex.ad.oppo.OppoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts ExampleGame and calls the OppoAd methods named in -Djobs (comma-separated; arguments after
 * colons, e.g. showNativeBannerAd:180:0; click:TEXT clicks the view showing TEXT, as a player would),
 * printing after each what it left on screen and the plug-in's log. Not a test:
 * run it with mvn -B test -Dtest=ExampleRun -Djobs=...
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    private ExampleGame game;
    /**
     * Counts the toasts already printed, so report prints a toast only when a new one has
     * appeared.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // Sends Android log output to stdout so the plug-in's log lines interleave with the job
        // output.
        ShadowLog.stream = System.out;
        System.out.println("== start");
        game = Robolectric.buildActivity(ExampleGame.class).setup().get();
        report();
        for (String job : System.getProperty("jobs", "").split(",")) {
            // Skips empty entries, such as the default "" or one left by a trailing comma.
            if (!job.isEmpty()) {
                System.out.println("== " + job);
                call(job.split(":"));
                report();
            }
        }
    }

    private void call(String[] job) throws Exception {
        if (job[0].equals("click")) {
            // A showing dialog is searched first because it sits over the activity. If it has no
            // such text, the activity window is searched.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View clicked = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), job[1]) : null;
            clicked = clicked != null ? clicked : find(game.getWindow().getDecorView(), job[1]);
            System.out.println(clicked != null && clicked.performClick() ? "  clicked" : "  nothing to click");
            return;
        }
        // The first public method with this name and at least as many parameters as given
        // arguments is used. Missing trailing arguments become "". For example,
        // showNativeBannerAd:180:0 gives int arguments 180 and 0.
        for (Method method : OppoAd.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(job[0]) && types.length >= job.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String arg = i + 1 < job.length ? job[i + 1] : "";
                    // Only int parameters are parsed; every other parameter receives the raw
                    // string.
                    args[i] = types[i] == int.class ? Integer.parseInt(arg) : arg;
                }
                method.invoke(game.ad, args);
                return;
            }
        }
        System.out.println("  no such call");
    }

    private void report() {
        // Idling ten seconds lets delayed work, such as video completion or the splash finishing,
        // run before anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  latest message: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("  screen: " + texts(game.getWindow().getDecorView(), new ArrayList<String>()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<String>()));
        }
        Intent started;
        // Drains every intent started since the last report, printing each once.
        while ((started = shadowOf(game).getNextStartedActivity()) != null) {
            System.out.println("  started: " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction() + " " + started.getData()));
        }
        if (game.isFinishing()) {
            System.out.println("  the game has finished");
        }
    }

    public static View find(View view, String text) {
        // Returns the first TextView, depth-first, whose text equals the target exactly, or null
        // if none matches. Buttons match too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static List<String> texts(View view, List<String> out) {
        // Children of an invisible view are skipped as well, so hidden views never count as on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
