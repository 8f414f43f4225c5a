/*
 * Builds MainActivity under Robolectric and prints the title and the application class's name,
 * then each list row's title and body, one row per line. It asserts nothing, so it passes whenever
 * the screen sets up.
 */
package com.brarenor.limpopo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, here under Robolectric: MyApplication from the manifest, then
 * the launcher MainActivity, and prints what its screen shows. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        System.out.println("== " + activity.getTitle() + " (" + activity.getApplication().getClass().getSimpleName() + ")");
        // Rows are built from the adapter, so every entry prints, not only those laid out on
        // screen.
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            System.out.println(((TextView) row.findViewById(R.id.listItemNoteTitle)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.listItemNoteBody)).getText());
        }
    }
}
