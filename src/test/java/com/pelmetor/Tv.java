package com.pelmetor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.pelmetor.backend.BackendStandIn;
import com.pelmetor.device.GoogleAccountStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in its host here (Robolectric) as a person with a TV remote would: launches activities the app
 * starts, hands results back to the activity that asked for them, runs the main looper while network answers arrive.
 */
public class Tv {
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        boolean paused;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private int shot;
    private static BackendStandIn backend;

    /** Starts the backend stand-in on the port of the app's endpoint setting. */
    public static BackendStandIn backend() throws java.io.IOException {
        return backend = BackendStandIn.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_endpoint)).getPort());
    }

    /** Launches the app from its launcher, as a TV does, and lets it load. */
    public Tv launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as on a device, an intent that no installed app handles fails
        shadowOf(app).checkActivities(true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        launch(main, null, -1);
        settle(3000);
        return this;
    }

    /** Takes the steps, separated by ';', each as perform() does. */
    public Tv steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) perform(step.trim());
        }
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void launch(Intent intent, Activity caller, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.paused) {
            below.controller.pause();
            below.paused = true;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(new Screen(controller, caller, requestCode));
        // the screen underneath stays visible (paused, not stopped) only under a translucent one
        android.content.res.TypedArray theme = controller.get().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        if (below != null && !below.stopped && !theme.getBoolean(0, false)) {
            below.controller.stop();
            below.stopped = true;
        }
        theme.recycle();
        // a TV is not in touch mode: the window gives the first focusable view the focus
        shadowOf(Looper.getMainLooper()).idle();
        View decor = controller.get().getWindow().getDecorView();
        if (decor.findFocus() == null) decor.requestFocusFromTouch();
    }

    /** key:NAME | back | click:@id/name | click:Text | type:@id/name=text | ime:@id/name | wait:SECONDS */
    public void perform(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "key":
                key(KeyEvent.keyCodeFromString("KEYCODE_" + arg));
                break;
            case "back":
                key(KeyEvent.KEYCODE_BACK);
                break;
            case "click":
                View target = find(arg);
                if (target == null) throw new AssertionError("no view " + arg);
                target.requestFocus();
                target.performClick();
                break;
            case "type":
                TextView field = (TextView) find(arg.substring(0, arg.indexOf('=')));
                field.requestFocus();
                field.setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "ime":
                ((TextView) find(arg)).onEditorAction(EditorInfo.IME_ACTION_GO);
                break;
            case "wait":
                settle((long) (Double.parseDouble(arg) * 1000));
                return;
            default:
                throw new AssertionError("unknown step " + step);
        }
        settle(1000);
    }

    /** A key from the remote; as the window does on a device, an arrow key nobody handles moves the focus. */
    private void key(int code) {
        Dialog dialog = null;
        for (Dialog shown : dialogs()) dialog = shown;
        android.view.Window window = dialog != null ? dialog.getWindow() : top().getWindow();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
        boolean handled = dialog != null ? dialog.dispatchKeyEvent(down) : top().dispatchKeyEvent(down);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, code);
        if (dialog != null) dialog.dispatchKeyEvent(up); else if (top() != null) top().dispatchKeyEvent(up);
        int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        View focused = window.getCurrentFocus();
        if (!handled && direction != 0 && focused == null) {
            window.getDecorView().requestFocusFromTouch();
        } else if (!handled && direction != 0) {
            View next = focused.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
    }

    /** Runs the main looper for the given time, so that network answers arrive; follows started and finished activities. */
    public void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                Activity caller = top();
                int requestCode = -1;
                if (caller != null) {
                    org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(caller).getNextStartedActivityForResult();
                    if (forResult != null && forResult.intent.filterEquals(next)) requestCode = forResult.requestCode;
                }
                if (next.getComponent() == null) {
                    System.out.println("(intent for another app: " + next + ")");
                    continue;
                }
                if (next.getComponent().getClassName().equals(SignInHubActivity.class.getName())) {
                    // this machine has no Google account service: its stand-in answers the sign-in
                    Intent answer = GoogleAccountStandIn.answer(next, backend);
                    shadowOf(caller).receiveResult(next, answer.hasExtra("googleSignInAccount") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
                    continue;
                }
                launch(next, caller, requestCode);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                Activity activity = screen.controller.get();
                if (!activity.isFinishing()) continue;
                stack.remove(i);
                if (!screen.paused) screen.controller.pause();
                Screen back = i == stack.size() && i > 0 ? stack.get(i - 1) : null;
                if (back != null && back.stopped) back.controller.restart();
                if (screen.caller != null && screen.requestCode >= 0) {
                    shadowOf(screen.caller).receiveResult(screen.controller.getIntent(),
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                if (back != null) {
                    back.controller.resume();
                    back.paused = back.stopped = false;
                }
                if (!screen.stopped) screen.controller.stop();
                screen.controller.destroy();
            }
            // the app's clock runs with real time, so delayed work and animations go on
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end && !stack.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialogs showing over the top activity, oldest first. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && owner(dialog) == top()) dialogs.add(dialog);
        }
        return dialogs;
    }

    private static Activity owner(Dialog dialog) {
        if (dialog.getOwnerActivity() != null) return dialog.getOwnerActivity();
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs()) roots.add(0, dialog.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    public View find(String what) {
        for (View root : roots()) {
            View found = find(root, what);
            if (found != null) return found;
        }
        return null;
    }

    private View find(View view, String what) {
        if (!view.isShown()) return null;
        if (what.startsWith("@id/") ? what.substring(4).equals(idName(view))
                : view instanceof TextView && what.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The texts on the screen (and its dialogs), one line each, with view ids. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) print(root, "  ", out);
        if (ShadowToast.getLatestToast() != null) out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    public void show(String title) throws Exception {
        Activity activity = top();
        System.out.println("==== " + title + " -> " + (activity == null ? "(app closed)" : activity.getClass().getName()));
        if (activity == null) return;
        System.out.print(screen());
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        for (View root : roots()) {
            if (root != decor) root.draw(new Canvas(bitmap));
        }
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getPath());
    }

    private void print(View view, String indent, StringBuilder out) {
        if (!view.isShown()) return;
        String id = idName(view);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : "(hint) " + text.getHint();
            if (shown.length() > 0) {
                out.append(indent).append(view.isFocused() ? "* " : "").append(id == null ? "" : "@id/" + id + " ")
                        .append('"').append(shown.toString().replace('\n', ' ')).append("\"\n");
            }
        } else if (view.isFocused() && id != null) {
            out.append(indent).append("* @id/").append(id).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent, out);
        }
    }
}
