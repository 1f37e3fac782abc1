/*
 * Inflates each of the app's own layout resources, found through R.layout's fields, into a
 * throwaway FrameLayout parent inside a set-up activity. It fails with the name of the first
 * layout that throws.
 */
package com.norberen.financeteam;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

/** Every layout of the app inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        // an AppCompat activity, so that <fragment> tags inflate too
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Field field : R.layout.class.getFields()) {
            // R.layout also lists library layouts. Only names with an XML file under
            // src/main/res/layout, relative to the working directory, are checked.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) continue; // a library's
            try {
                // With attachToRoot false, the parent only supplies layout params and the inflated
                // view is discarded.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + field.getName(), e);
            }
        }
    }
}
