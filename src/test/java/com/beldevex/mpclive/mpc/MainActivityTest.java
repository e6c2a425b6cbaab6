package com.beldevex.mpclive.mpc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsTheDefaultGridAndSavesEveryPad() {
        MainActivity activity = start();
        GridLayout grid = activity.findViewById(R.id.gridLayout);
        assertEquals(8, grid.getChildCount());
        assertEquals(4, grid.getRowCount());
        assertEquals("preset 1", ((Button) activity.findViewById(R.id.preset)).getText().toString());
        assertEquals(101, new MySQLiteHelper(activity).getPads("preset 1").size());
    }
}
