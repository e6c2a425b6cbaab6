/*
 * Robolectric tests of the row and column seek bars that MainActivity shows in edit mode. Each
 * test builds a fresh activity, presses the manage button to enter edit mode, and drives a bar
 * with raw touch events from MainActivityTest. It then checks the count label and the number of
 * pads in the grid. While a finger is down only the label changes; the grid is rebuilt at rows
 * times columns pads when the finger is lifted.
 */
package com.beldevex.mpclive.mpc;

import static com.beldevex.mpclive.mpc.MainActivityTest.idle;
import static com.beldevex.mpclive.mpc.MainActivityTest.touch;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GridSizeTest {

    private MainActivity editMode() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs work posted on the main looper before the manage button is pressed.
        idle();
        activity.findViewById(R.id.imageButtonManage).performClick();
        idle();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int pads(MainActivity activity) {
        return ((GridLayout) activity.findViewById(R.id.gridLayout)).getChildCount();
    }

    @Test
    public void rowBarCountsWhileDraggingAndRebuildsOnRelease() {
        MainActivity activity = editMode();
        View rowBar = activity.findViewById(R.id.seekBarRow);
        // A touch one pixel above the bottom edge of the row bar gives the lowest count, 1.
        touch(rowBar, MotionEvent.ACTION_DOWN, 5, rowBar.getHeight() - 1);
        assertEquals("1", text(activity, R.id.textViewRow));
        // The grid still holds the 8 pads of the default 4 by 2 layout while the finger is down.
        assertEquals(8, pads(activity));
        touch(rowBar, MotionEvent.ACTION_UP, 5, rowBar.getHeight() - 1);
        // After release the grid is 1 row by the default 2 columns, so 2 pads.
        assertEquals(2, pads(activity));
    }

    @Test
    public void aDragPastTheLeftEdgeLeavesOneColumn() {
        MainActivity activity = editMode();
        View colBar = activity.findViewById(R.id.seekBarCol);
        // An x two bar widths left of the bar is below its start and still gives 1 column, never
        // 0.
        touch(colBar, MotionEvent.ACTION_DOWN, -2 * colBar.getWidth(), 5);
        touch(colBar, MotionEvent.ACTION_UP, -2 * colBar.getWidth(), 5);
        assertEquals("1", text(activity, R.id.textViewCol));
        // The default 4 rows by 1 column gives 4 pads.
        assertEquals(4, pads(activity));
    }

    @Test
    @Config(qualifiers = "w1200dp-h1200dp")
    public void barsDraggedToTheEndStopAtTenByTen() {
        MainActivity activity = editMode();
        View rowBar = activity.findViewById(R.id.seekBarRow);
        View colBar = activity.findViewById(R.id.seekBarCol);
        // A y one bar height above the top, and below an x two widths past the right end, both
        // stop at the maximum of 10.
        touch(rowBar, MotionEvent.ACTION_DOWN, 5, -rowBar.getHeight());
        touch(rowBar, MotionEvent.ACTION_UP, 5, -rowBar.getHeight());
        touch(colBar, MotionEvent.ACTION_DOWN, 2 * colBar.getWidth(), 5);
        touch(colBar, MotionEvent.ACTION_UP, 2 * colBar.getWidth(), 5);
        assertEquals("10", text(activity, R.id.textViewRow));
        assertEquals("10", text(activity, R.id.textViewCol));
        // 10 rows by 10 columns gives 100 pads.
        assertEquals(100, pads(activity));
    }
}
