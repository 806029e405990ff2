package com.example.jxky.myapplication.uis_function;

import android.view.View;

import com.example.jxky.myapplication.AppTest;

/** Base of the service screens' tests: taps on the view showing a text, or on a view beside it. */
public abstract class ServiceScreens extends AppTest {

    /** Waits for a shown view with the text and taps it, or the nearest parent that takes taps. */
    protected static void tap(View root, String text) throws Exception {
        // A one-element array lets the lambda hand back the view it found.
        final View[] found = new View[1];
        waitUntil(() -> (found[0] = find(root, text)) != null);
        View v = found[0];
        // Walks up from the text to the first view that takes taps. Such a view must exist below
        // the window, or the cast of the root's parent fails.
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Waits for a shown view with the text and taps the view of the id in its row. */
    protected static void tapBeside(View root, String text, int id) throws Exception {
        final View[] found = new View[1];
        waitUntil(() -> (found[0] = find(root, text)) != null);
        View v = found[0];
        // The first ancestor holding the id is taken as the text's row. In a list, the text's own
        // row must be the nearest one that holds it.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
    }
}
