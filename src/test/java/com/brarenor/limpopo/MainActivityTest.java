package com.brarenor.limpopo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(android.R.id.list);
    }

    @Test
    public void startShowsTitleSearchFieldButtonAndTheStudyGuides() {
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals("Limpopo Province " + Year.now().getValue(), activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.fab2));
        EditText search = (EditText) ((ViewGroup) activity.getFragmentManager()
                .findFragmentById(R.id.list_fragment).getView()).getChildAt(0);
        assertEquals(activity.getString(R.string.hint), search.getHint().toString());
        assertEquals(23, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Grade 12 Study Guides", ((TextView) row.findViewById(R.id.listItemNoteTitle)).getText().toString());
    }
}
