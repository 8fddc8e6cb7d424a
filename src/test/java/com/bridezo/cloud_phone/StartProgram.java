package com.bridezo.cloud_phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.BackendServer;
import standin.sdk.PreviewStreamServer;

/**
 * Starts the program the way a user does: the backend stand-in on this machine, then the launcher
 * activity that the manifest names (SplashActivity) under Robolectric. Writes what the screen shows to target/start/:
 * screen.txt (the view tree, with the dialog on top if one is open) and screen.png.
 * Run: mvn -B test -Dtest=StartProgram   (not part of the test suite: the name matches no test pattern);
 * with -Dstart.login=13800000001 the start has that account's saved login token and lands on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws IOException, ReflectiveOperationException, InterruptedException {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("cloudphone.baseUrl", backend.baseUrl());
        // the SDKs' hosts (metrics, reconnect, ...) point at this machine too
        System.setProperty("cloudphone.sdk.host", backend.baseUrl());
        // the preview host that the backend's connect answers name (the home tab's live previews)
        PreviewStreamServer preview = PreviewStreamServer.start(0);
        System.setProperty("cloudphone.sdk.stream.port", String.valueOf(preview.port()));
        try {
            // the launcher activity as the manifest names it (MAIN/LAUNCHER)
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher;
            try {
                launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError("The launcher " + launch.getComponent().getClassName()
                        + " is not in the build yet (build/excluded-sources.txt)", e);
            }
            String phone = System.getProperty("start.login");
            if (phone != null) {
                // what a login and an earlier start leave behind: the token, the account's uuid, the agreements accepted
                SPUtils.getInstance().put("SP_LOGIN_TOKEN", backend.tokenFor(phone));
                for (JsonElement user : backend.state().getAsJsonArray("users")) {
                    if (phone.equals(user.getAsJsonObject().get("phoneNumber").getAsString())) {
                        SPUtils.getInstance().put("SP_USER_UUID", user.getAsJsonObject().get("uuid").getAsString());
                    }
                }
                SPUtils.getInstance().put("SP_FIRST_OPEN", false);
                SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true);
                SPUtils.getInstance().put("AGREEMENT_UPDATE", true);
            }
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // follow the screens the app starts by itself (the splash moves on after its countdown)
            for (int hop = 0; hop < 3; hop++) {
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(50);
                }
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }

            StringWriter tree = new StringWriter();
            PrintWriter out = new PrintWriter(tree);
            out.println("Reached: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            dump(out, root, "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.println("Dialog on top:");
                dump(out, dialog.getWindow().getDecorView(), "  ");
            }
            out.println("Backend requests: " + backend.requests());
            out.println("Preview stream packets: " + preview.packets());
            out.flush();

            File dir = new File("target/start");
            dir.mkdirs();
            Files.write(new File(dir, "screen.txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println(tree);
            System.out.println("Written: " + dir.getAbsolutePath() + "/screen.txt, screen.png");
        } finally {
            preview.shutdown();
            backend.stop();
        }
    }

    private static void dump(PrintWriter out, View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(out, group.getChildAt(i), indent + "  ");
            }
        }
    }
}
