package com.evreren.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: under Robolectric it launches the manifest's launcher activity, then plays the game's
 * Unity scripts and the player, one line of the file named by -Dcalls at a time. A line is a public
 * method of GameActivity with its arguments (one String takes the rest of the line, none given is
 * null), or pause, resume or back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    /** Launches the activity that the manifest names as the launcher, as Android would. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Presses and lets go of the back key; returns whether the press was consumed. */
    static boolean back(Activity activity) {
        boolean consumed = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return consumed;
    }

    @Test
    public void run() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("launched " + activity.getClass().getName());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            Object result = "(done)";
            if (line.equals("pause")) {
                controller.pause();
            } else if (line.equals("resume")) {
                controller.resume();
            } else if (line.equals("back")) {
                result = "consumed " + back(activity) + ", finishing " + activity.isFinishing();
            } else {
                result = call(activity, line);
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("= " + result);
        }
    }

    private static Object call(Activity activity, String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : null;
        for (Method method : GameActivity.class.getDeclaredMethods()) {
            if (!method.getName().equals(parts[0]) || !Modifier.isPublic(method.getModifiers())) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            if (types.length == 1 && types[0] == String.class) {
                args[0] = rest;
            } else if (types.length > 0) {
                String[] words = rest.split("\\s+");
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i])
                            : types[i] == boolean.class ? (Object) Boolean.parseBoolean(words[i]) : words[i];
                }
            }
            Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, args);
            return method.getReturnType() == void.class ? "(done)" : result;
        }
        return "no public method " + parts[0];
    }
}
