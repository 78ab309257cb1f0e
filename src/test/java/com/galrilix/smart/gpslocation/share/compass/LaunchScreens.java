package com.galrilix.smart.gpslocation.share.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import app.AppDGController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the app's own Application, then the manifest's launcher
 * activity, then each activity that the shown one starts. For each screen it prints the
 * activity's name and the texts it shows, and writes a PNG of it to target/screens.
 * Run by the README's start command through {@link #main}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreens {
    /**
     * Caps the walk so screens that start each other in a cycle cannot loop forever.
     */
    static final int MAX_SCREENS = 5;

    public static void main(String[] args) {
        // JUnitCore honours @RunWith, so the test runs inside Robolectric's Android environment,
        // which a plain main method lacks.
        Result result = JUnitCore.runClasses(LaunchScreens.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric's main thread does not end by itself.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The provider authority below is the package name plus ".androidx-startup", as the
        // androidx startup library declares it.
        AppDGController app = (AppDGController) RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers as the process starts; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The walk also ends when awaitNextActivity returns null, which takes up to about 10 s
        // after the last screen.
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            // A system screen, such as the permission prompt, is the host's and not followed.
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                System.out.println("The app asks the system for: " + intent.getAction());
                break;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also keeps dialogs that were dismissed, hence the isShowing
                // check.
                if (dialog.isShowing()) collectTexts(dialog.getWindow().getDecorView(), texts);
            }
            System.out.println("Screen " + screen + ": " + type.getName());
            for (String text : texts) System.out.println("  " + text);
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            // Only the activity's window is drawn; dialogs sit in windows of their own and appear
            // only in the printed texts.
            writePng(activity.getWindow().getDecorView(), png);
            System.out.println("  picture: " + png.getPath());
            intent = AppStartTest.awaitNextActivity(app);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out; the list follows depth-first layout order.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    static void writePng(View view, File file) throws Exception {
        // createBitmap throws for a zero width or height, as a view that was never laid out has,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
