/*
 * Robolectric tests of MySQLiteHelper's pad table, where setPad writes a pad under its id and
 * preset name and getPads reads one preset. The tests also cover deleting one preset or every pad,
 * and checking which tables exist.
 */
package com.beldevex.mpclive.mpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

    private final MySQLiteHelper store = new MySQLiteHelper(RuntimeEnvironment.getApplication());

    @Test
    public void setPadUpdatesTheRowOfItsIdAndPreset() {
        // Pad 3 under preset a is written twice, so getPads returns one row holding the second
        // write, while pad 3 under b is a separate row.
        store.setPad(new Pad(3, "a"));
        store.setPad(new Pad(3, true, 5, 2, 0, "/sdcard/x.wav", "a"));
        store.setPad(new Pad(3, "b"));
        List<Pad> pads = store.getPads("a");
        assertEquals(1, pads.size());
        assertTrue(pads.get(0).getPrintName());
        assertEquals(5, pads.get(0).getBG());
        assertEquals(2, pads.get(0).getLoadType());
        assertEquals("/sdcard/x.wav", pads.get(0).getFilePath());
        // An unknown preset gives an empty list.
        assertTrue(store.getPads("unknown").isEmpty());
    }

    @Test
    public void deletesTakeOnePresetOrAllPads() {
        store.setPad(new Pad(0, "a"));
        store.setPad(new Pad(0, "b"));
        store.deletePreset("a");
        assertTrue(store.getPads("a").isEmpty());
        assertEquals(1, store.getPads("b").size());
        store.deleteAllPads();
        assertTrue(store.getPads("b").isEmpty());
        store.read();
        // After deleteAllPads and read, the pads table exists and a table named presets does not.
        assertTrue(store.isTableExists(PadsDataSource.TABLE_PADS));
        assertFalse(store.isTableExists("presets"));
        store.close();
    }
}
