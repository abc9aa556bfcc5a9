package start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import m.sanook.com.model.local.UserLocal;
import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app in its host. Robolectric creates HostApplication, which runs MainApplication, and starts
 * the launcher activity (or the intent given by -Dstart.component, -Dstart.action, -Dstart.data,
 * -Dstart.extras=k=v;k=v), with the API server stand-in on loopback; -Dstart.returning=true starts
 * as a returning user, past onboarding, the first-run notification settings and one earlier open. The main
 * looper runs for a fixed time (-Dstart.seconds, default 8), each activity the app starts on the way is started in
 * turn; then the last screen's texts are printed and its window is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is started before the app's first request and stopped in finally, even when a
        // launch throws.
        ApiServer server = ApiServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Boolean.getBoolean reads the system property, and only "true" (any case) counts. The
            // prefs are written before the first activity is launched.
            if (Boolean.getBoolean("start.returning")) {
                // a returning user: onboarding, the first-run notification settings and one earlier open
                // (counted and update-checked as SplashScreenActivity does) are behind them
                UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
                UserLocal.getInstance().setShowNotificationSetting(true);
                UserLocal.getInstance().setCheckUserUpdateApp(true);
                UserLocal.getInstance().setOpenApp(1);
            }
            Intent intent = startIntent(app);
            Activity activity = launch(intent);
            // This is a wall-clock deadline: the default 8 gives 8000 ms.
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 8);
            while (System.currentTimeMillis() < end) {
                // Each round moves the main looper's clock 200 ms ahead, then sleeps 50 ms of real
                // time so work on other threads can post its results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
                // The application's started activities are checked first, then the current
                // activity's. Only intents with an explicit component are launched; others are
                // dropped.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null) next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    System.out.println("START: " + next.getComponent().getClassName() + " " + next.getExtras());
                    activity = launch(next);
                }
            }
            // The report is for the last activity launched, whatever its state.
            View root = activity.getWindow().getDecorView();
            System.out.println("SCREEN: " + activity.getClass().getName());
            printTexts(root);
            save(root, new File(System.getProperty("start.png", "target/start.png")));
        } finally {
            server.stop();
        }
    }

    private static Intent startIntent(Application app) {
        // An empty start.component means the package's launch intent.
        String component = System.getProperty("start.component", "");
        Intent intent = component.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setComponent(new ComponentName(app, component));
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) intent.setAction(action);
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        // Extras are split on ';' and then at the first '=': "a=b=c" gives key "a" with value
        // "b=c". Pairs with no '=' or a leading '=' are skipped, and every value is a String.
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A device lists the app's own task in getRunningTasks; Robolectric lists none.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The single fake task names the launched component as both base and top, and it is
        // replaced on every launch.
        task.baseActivity = task.topActivity = intent.getComponent();
        task.numRunning = 1;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(task));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // setup() drives the activity through create, start, postCreate and resume, and makes it
        // visible.
        return controller.setup().get();
    }

    private static void printTexts(View view) {
        // Invisible and gone subtrees are skipped whole, texts included.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("TEXT: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void save(View root, File file) throws Exception {
        // A fixed 1080×1920 frame is measured EXACTLY and laid out, whatever the emulated display.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This creates the output directory, for example target, if it is absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
    }
}
