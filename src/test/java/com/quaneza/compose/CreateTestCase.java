package com.quaneza.compose;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quaneza.AppTestCase;
import com.quaneza.R;
import com.quaneza.ui.videocompose.ComposeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the create tests; a tall screen so that list rows are laid out. */
@Config(qualifiers = "h2000dp")
public abstract class CreateTestCase extends AppTestCase {

    /**
     * The intents the app starts from now on, parcelled as Android does inside startActivity: the download
     * callers clear the list they send right after starting ComposeActivity.
     */
    static List<Intent> started() {
        final List<Intent> got = new ArrayList<>();
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Parcel p = Parcel.obtain();
                intent.writeToParcel(p, 0);
                p.setDataPosition(0);
                synchronized (got) {
                    got.add(Intent.CREATOR.createFromParcel(p));
                }
                p.recycle();
                return null;
            }
        });
        return got;
    }

    static Intent last(List<Intent> got, String classOrAction) throws Exception {
        waitFor(() -> {
            synchronized (got) {
                return !got.isEmpty() && classOrAction.equals(name(got.get(got.size() - 1)));
            }
        });
        return got.get(got.size() - 1);
    }

    static String name(Intent i) {
        return i.getComponent() != null ? i.getComponent().getShortClassName().replaceAll(".*\\.", "") : i.getAction();
    }

    /** What ComposeActivity shows when opened with this intent; closed again so that it leaves the event bus. */
    static String composeScreen(Intent intent) {
        ActivityController<ComposeActivity> c = Robolectric.buildActivity(ComposeActivity.class, intent).setup();
        String shown = screen(c.get());
        c.pause().stop().destroy();
        return shown;
    }

    /** The latest toast's text (CommonTools.showToast puts it in its own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView v = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.tv_toast);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Clicks the shown text, or the nearest parent that listens (a list row). */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
