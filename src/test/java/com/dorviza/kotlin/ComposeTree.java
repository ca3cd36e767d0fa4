package com.dorviza.kotlin;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Reads and clicks an activity's Compose screen through its semantics, as a screen reader would. */
public final class ComposeTree {
    private ComposeTree() {}

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<SemanticsNode> nodes(Activity a) {
        return nodes(a.getWindow().getDecorView());
    }

    private static List<SemanticsNode> nodes(View window) {
        RootForTest compose = rootOf(window);
        return SemanticsOwnerKt.getAllSemanticsNodes(compose.getSemanticsOwner(), true, false);
    }

    /** The window of the dialog shown last (a Compose dialog is a window of its own). */
    private static View dialogWindow() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static RootForTest rootOf(View v) {
        if (v instanceof RootForTest) return (RootForTest) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RootForTest r = rootOf(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static <T> T get(SemanticsNode n, SemanticsPropertyKey<T> key) {
        return n.getConfig().getOrElseNullable(key, () -> null);
    }

    private static List<String> labels(SemanticsNode n) {
        List<String> all = new ArrayList<>();
        List<AnnotatedString> text = get(n, SemanticsProperties.INSTANCE.getText());
        if (text != null) for (AnnotatedString s : text) all.add(s.getText());
        List<String> description = get(n, SemanticsProperties.INSTANCE.getContentDescription());
        if (description != null) all.addAll(description);
        AnnotatedString edit = get(n, SemanticsProperties.INSTANCE.getEditableText());
        if (edit != null) all.add(edit.getText());
        return all;
    }

    /** Every text and content description on screen, in order. */
    public static List<String> texts(Activity a) {
        return texts(nodes(a));
    }

    /** Every text and content description on the dialog shown last. */
    public static List<String> dialogTexts() {
        return texts(nodes(dialogWindow()));
    }

    private static List<String> texts(List<SemanticsNode> nodes) {
        List<String> all = new ArrayList<>();
        for (SemanticsNode n : nodes) all.addAll(labels(n));
        return all;
    }

    /** Clicks the clickable node whose text or description is label. */
    public static void click(Activity a, String label) {
        click(nodes(a), label);
    }

    /** Clicks the clickable node on the dialog shown last whose text or description is label. */
    public static void clickInDialog(String label) {
        click(nodes(dialogWindow()), label);
    }

    private static void click(List<SemanticsNode> nodes, String label) {
        for (SemanticsNode n : nodes) {
            AccessibilityAction<?> click = get(n, SemanticsActions.INSTANCE.getOnClick());
            if (click != null && labels(n).contains(label)) {
                ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
                return;
            }
        }
        throw new AssertionError("nothing clickable labelled '" + label + "' in " + texts(nodes));
    }

    /** Taps the middle of the node labelled label with a finger (text that takes taps has no click action). */
    public static void tap(Activity a, String label) {
        for (SemanticsNode n : nodes(a)) {
            if (labels(n).contains(label)) {
                androidx.compose.ui.geometry.Rect r = n.getBoundsInRoot();
                float x = (r.getLeft() + r.getRight()) / 2, y = (r.getTop() + r.getBottom()) / 2;
                View root = (View) rootOf(a.getWindow().getDecorView());
                long t = SystemClock.uptimeMillis();
                root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("nothing labelled '" + label + "' in " + texts(a));
    }

    /** Types text into the first text field on screen. */
    @SuppressWarnings("unchecked")
    public static void type(Activity a, String text) {
        for (SemanticsNode n : nodes(a)) {
            AccessibilityAction<?> setText = get(n, SemanticsActions.INSTANCE.getSetText());
            if (setText != null) {
                ((kotlin.jvm.functions.Function1<AnnotatedString, ?>) setText.getAction()).invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                return;
            }
        }
        throw new AssertionError("no text field in " + texts(a));
    }

    /** Types text into the text field at position index (0 is the first on screen). */
    @SuppressWarnings("unchecked")
    public static void type(Activity a, int index, String text) {
        int seen = 0;
        for (SemanticsNode n : nodes(a)) {
            AccessibilityAction<?> setText = get(n, SemanticsActions.INSTANCE.getSetText());
            if (setText != null && seen++ == index) {
                ((kotlin.jvm.functions.Function1<AnnotatedString, ?>) setText.getAction()).invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                return;
            }
        }
        throw new AssertionError("no text field " + index + " in " + texts(a));
    }

    /** Clicks the first clickable after the text field (its trailing icon, such as send). */
    public static void clickAfterTextField(Activity a) {
        boolean afterField = false;
        for (SemanticsNode n : nodes(a)) {
            if (get(n, SemanticsActions.INSTANCE.getSetText()) != null) {
                afterField = true;
                continue;
            }
            AccessibilityAction<?> click = get(n, SemanticsActions.INSTANCE.getOnClick());
            if (afterField && click != null) {
                ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
                return;
            }
        }
        throw new AssertionError("nothing clickable after a text field in " + texts(a));
    }

    /** The web view the screen shows. */
    public static WebView webView(Activity a) {
        return find(a.getWindow().getDecorView(), WebView.class);
    }
}
