/*
 * Robolectric tests of MainActivity and the screens it opens: the pad grid, edit-mode swipes, the
 * sample list, music loading, recording and presets. Each test starts from an activity set up by
 * start(), drives it with raw touch events and clicks, and calls idle() so posted main-looper work
 * runs before anything is checked. A screen started for a result is built from the captured Intent
 * by open(), and its result is returned with giveBack(), which must come after open(). Pads are
 * checked both in activity.pads and in the database under their preset name. MediaLibrary is
 * registered as the media provider in tests that pick or record files.
 */
package com.beldevex.mpclive.mpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private IntentForResult request;
    private ActivityController<? extends Activity> openedController;

    /**
     * Runs before each test; setup() takes the activity through create, start and resume.
     */
    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Advances the paused main looper by 100 ms, so handler posts and short delays run. It is
     * static so GridSizeTest can use it too.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Builds an event with down time and event time 0 and no meta state. dispatchTouchEvent lets
     * the view's own touch handling see it, and recycle returns it to the event pool.
     */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private GridLayout grid() {
        return activity.findViewById(R.id.gridLayout);
    }

    /**
     * Grid children are in pad order, so the child index is the pad id.
     */
    private Button button(int padId) {
        return (Button) grid().getChildAt(padId);
    }

    /**
     * Only the offset between down at (100, 100) and up matters. The tests use 80 pixels as a full
     * swipe and 10 as one too short to count.
     */
    private void swipe(int padId, float dx, float dy) {
        touch(button(padId), MotionEvent.ACTION_DOWN, 100, 100);
        touch(button(padId), MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
    }

    private void click(int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    /**
     * Reads the database afresh each call, and takes pad padId to be at index padId of the list
     * for preset 1.
     */
    private Pad stored(int padId) {
        return new MySQLiteHelper(activity).getPads("preset 1").get(padId);
    }

    private SoundPool soundPool(Activity owner) {
        // soundPool is a private field of the activity, read by reflection.
        return ReflectionHelpers.getField(owner, "soundPool");
    }

    /** SDK 35's PlayerBase sets its state to 0, PLAYER_STATE_RELEASED, on release(). */
    private static boolean released(SoundPool pool) {
        return (int) ReflectionHelpers.getField(pool, "mState") == 0;
    }

    /** Opens the activity that MainActivity just started for a result, from its Intent. */
    private <T extends Activity> T open(Class<T> type) {
        // Takes the newest startActivityForResult call and keeps it in request so giveBack answers
        // that same call.
        request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        // Building from the captured Intent gives the opened activity the extras that MainActivity
        // put in.
        ActivityController<T> started = Robolectric.buildActivity(type, request.intent).setup();
        // Kept so a test can later destroy or recreate the opened activity.
        openedController = started;
        idle();
        return started.get();
    }

    private void giveBack(Activity opened) {
        // Hands the code and Intent that the opened activity set with setResult to MainActivity's
        // result handling, keyed by the Intent in request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(opened).getResultCode(),
                shadowOf(opened).getResultIntent());
        idle();
    }

    private static View row(Activity owner, int listId, int position, int viewId) {
        ListView rows = owner.findViewById(listId);
        // getChildAt counts rows on screen, so this reaches the row at a position only while it is
        // shown, which holds for these short lists.
        return rows.getChildAt(position).findViewById(viewId);
    }

    /** Answers the audio picker that MainActivity just opened with this media library item. */
    private void pick(Uri item) {
        request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // The chosen item goes back as the data Uri of a RESULT_OK result, as a picker would
        // return it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(item));
        idle();
    }

    private File file(int size) throws Exception {
        // A temporary file of zero bytes of the given size, so tests can stay under or go over the
        // app's size limit.
        File file = File.createTempFile("sample", ".wav");
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void startShowsTheDefaultGridAndSavesEveryPad() {
        // 8 pads in 4 rows means 2 columns by default.
        assertEquals(8, grid().getChildCount());
        assertEquals(4, grid().getRowCount());
        assertEquals("preset 1", ((Button) activity.findViewById(R.id.preset)).getText().toString());
        List<Pad> stored = new MySQLiteHelper(activity).getPads("preset 1");
        // 101 rows are stored: pad 100 holds the backing music path, as the music test shows.
        assertEquals(101, stored.size());
        assertEquals(R.raw.synth2, stored.get(21).getRawId());
        // Load type 0 marks an empty pad; type 1 is a built-in sample and type 2 a file, as later
        // tests show.
        assertEquals(0, stored.get(22).getLoadType());
    }

    @Test
    public void touchingAPadPlaysItsSample() {
        // Pad 2 holds the kick sample and pad 0 the hat.
        touch(button(2), MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(shadowOf(soundPool(activity)).wasResourcePlayed(R.raw.kick));
        assertFalse(shadowOf(soundPool(activity)).wasResourcePlayed(R.raw.hat));
    }

    @Test
    public void manageButtonSwitchesEditMode() {
        int[] editViews = {R.id.seekBarRow, R.id.seekBarCol, R.id.textViewRow, R.id.textViewCol};
        int[] playViews = {R.id.preset, R.id.play, R.id.stop, R.id.rec};
        click(R.id.imageButtonManage);
        for (int id : editViews) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        for (int id : playViews) assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        // In edit mode each pad gets a left drawable, read from index 0 of its compound drawables.
        assertNotNull(button(0).getCompoundDrawables()[0]);
        click(R.id.imageButtonManage);
        for (int id : editViews) assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        for (int id : playViews) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertNull(button(0).getCompoundDrawables()[0]);
    }

    @Test
    public void swipeLeftCyclesThroughTheNineColours() {
        click(R.id.imageButtonManage);
        swipe(0, -80, 0);
        assertEquals(1, activity.pads.get(0).getBG());
        assertEquals(1, stored(0).getBG());
        // One swipe plus 8 more is 9, which wraps the colour index from 8 back to 0.
        for (int i = 0; i < 8; i++) swipe(0, -80, 0);
        assertEquals(0, stored(0).getBG());
    }

    @Test
    public void swipesChangeNothingOutsideEditModeOrWhenShort() {
        // The first swipe is outside edit mode and the second is too short; neither changes the
        // colour or the name flag.
        swipe(0, -80, 0);
        click(R.id.imageButtonManage);
        swipe(0, -10, 0);
        assertEquals(0, activity.pads.get(0).getBG());
        assertFalse(activity.pads.get(0).getPrintName());
    }

    @Test
    public void swipeRightShowsThePadName() {
        click(R.id.imageButtonManage);
        // A swipe right toggles the name flag, so the pad shows its name and a second swipe clears
        // it.
        swipe(0, 80, 0);
        assertEquals("hat", button(0).getText().toString());
        assertTrue(stored(0).getPrintName());
        swipe(0, 80, 0);
        assertEquals("", button(0).getText().toString());
    }

    @Test
    public void swipeDownAssignsAListedSample() {
        click(R.id.imageButtonManage);
        // A swipe down, a positive dy, opens SoundList for a result.
        swipe(0, 0, 80);
        SoundList list = open(SoundList.class);
        // The play view previews the sample in SoundList's own SoundPool, while a click on the
        // name picks it.
        row(list, R.id.rawListView, 2, R.id.play).performClick();
        assertTrue(shadowOf(soundPool(list)).wasResourcePlayed(R.raw.kick));
        row(list, R.id.rawListView, 2, R.id.rawName).performClick();
        giveBack(list);
        // Destroying SoundList releases its SoundPool.
        openedController.pause().stop().destroy();
        assertTrue(released(soundPool(list)));
        assertEquals("kick", activity.pads.get(0).getName());
        assertEquals(R.raw.kick, stored(0).getRawId());
        assertEquals(1, stored(0).getLoadType());
    }

    @Test
    public void soundListCancelKeepsThePadAndEmptyClearsIt() {
        click(R.id.imageButtonManage);
        swipe(0, 0, 80);
        SoundList list = open(SoundList.class);
        list.findViewById(R.id.cancel).performClick();
        giveBack(list);
        // Cancel returns RESULT_CANCELED and the pad keeps its hat sample.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertEquals(R.raw.hat, stored(0).getRawId());

        swipe(0, 0, 80);
        list = open(SoundList.class);
        // Row 0 of the list is the empty entry.
        row(list, R.id.rawListView, 0, R.id.rawName).performClick();
        giveBack(list);
        assertEquals("empty", activity.pads.get(0).getName());
        assertEquals(0, stored(0).getLoadType());
        // An empty pad plays nothing.
        shadowOf(soundPool(activity)).clearPlayed();
        touch(button(0), MotionEvent.ACTION_DOWN, 10, 10);
        assertFalse(shadowOf(soundPool(activity)).wasResourcePlayed(R.raw.hat));
    }

    @Test
    public void swipeUpLoadsThePickedFile() throws Exception {
        // Registered before the pick, so the activity's query for the file path reaches this
        // library.
        MediaLibrary library = MediaLibrary.register();
        String path = file(1000).getAbsolutePath();
        click(R.id.imageButtonManage);
        swipe(0, 0, -80);
        pick(library.add(path));
        // The pad reads wait until SoundPool reports the file as loaded, which notifyPathLoaded
        // with success true does here.
        assertEquals("wait", button(0).getText().toString());
        shadowOf(soundPool(activity)).notifyPathLoaded(path, true);
        idle();
        assertEquals(path, stored(0).getFilePath());
        assertEquals(2, stored(0).getLoadType());
        touch(button(0), MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(shadowOf(soundPool(activity)).wasPathPlayed(path));
    }

    @Test
    public void aFileOfAMillionBytesIsRefused() throws Exception {
        MediaLibrary library = MediaLibrary.register();
        click(R.id.imageButtonManage);
        swipe(0, 0, -80);
        // 1,000,000 bytes is over the limit, where the 1000-byte file in the test above is
        // accepted.
        pick(library.add(file(1000000).getAbsolutePath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This file is too big"));
        Pad pad = activity.pads.get(0);
        assertEquals("hat", pad.getName());
        assertEquals(1, pad.getLoadType());
        // The pad keeps its sample, and its path is the text "null".
        assertEquals("null", pad.getFilePath());
    }

    @Test
    public void backingMusicPlaysPausesStopsAndComesBack() throws Exception {
        click(R.id.play);
        // Play with no music loaded only shows this hint.
        assertEquals("Press for 2 seconds to load a music", ShadowToast.getTextOfLatestToast());

        MediaLibrary library = MediaLibrary.register();
        // Gives every data source a 10000 ms duration so the shadow player can prepare and play
        // it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        String path = file(1000).getAbsolutePath();
        activity.findViewById(R.id.play).performLongClick();
        pick(library.add(path));
        // The long click stores the picked music path in pad 100.
        assertEquals(path, new MySQLiteHelper(activity).getPads("preset 1").get(100).getFilePath());

        click(R.id.play);
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // Play pauses and resumes; after two seconds of playing, stop halts the player and rewinds
        // it to 0.
        click(R.id.play);
        assertFalse(player.isPlaying());
        click(R.id.play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(R.id.stop);
        assertFalse(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());

        controller.pause().stop().destroy();
        // A new activity, reading the stored path, has a media player again.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(ReflectionHelpers.getField(activity, "mediaPlayer"));
    }

    @Test
    public void recRecordsAWavFileAndAddsItToTheMediaLibrary() throws Exception {
        MediaLibrary library = MediaLibrary.register();
        // Recording needs mounted external storage; the test without it shows the error case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] samples = new byte[1000];
        // Each byte is i times 7 cut to a byte, so the data is not all zero and its order can be
        // checked.
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) (i * 7);
        // The first read returns the 1000 samples and later ones sleep 5 ms and return 0. The
        // latch opens when the second read starts, and the reading loop writes the first chunk
        // before it reads again, so the samples are in the file by then.
        CountDownLatch written = new CountDownLatch(2);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                written.countDown();
                if (written.getCount() == 1) {
                    System.arraycopy(samples, 0, data, offset, samples.length);
                    return samples.length;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return 0;
            }
        });
        click(R.id.rec);
        assertTrue(written.await(5, TimeUnit.SECONDS));
        // A second click on rec stops the recording and completes the WAV file.
        click(R.id.rec);

        // The recorder adds its file to the library as row 0, with the path in the DATA column.
        String path = library.rows.get(0).getAsString(MediaStore.Audio.Media.DATA);
        assertTrue(path.contains("/MPClive/MPClive") && path.endsWith(".wav"));
        assertEquals("Added File " + path, ShadowToast.getTextOfLatestToast());
        byte[] wav = Files.readAllBytes(new File(path).toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // The RIFF size excludes its first 8 bytes: 44 + 1000 = 1044 bytes in the file gives 1036.
        assertEquals(wav.length - 8, header.getInt(4));
        // Offset 20 holds the format, 1 for PCM, and offset 40 holds the data size.
        assertEquals(1, header.getShort(20));
        assertEquals(samples.length, header.getInt(40));
        // The samples follow the 44-byte header unchanged.
        assertArrayEquals(samples, Arrays.copyOfRange(wav, 44, wav.length));
    }

    @Test
    public void recWithoutStorageShowsAnErrorAndStaysIdle() {
        click(R.id.rec);
        assertEquals("recording error", ShadowToast.getTextOfLatestToast());
        ImageButton rec = activity.findViewById(R.id.rec);
        assertEquals(new PorterDuffColorFilter(0x99330000, PorterDuff.Mode.SRC_ATOP), rec.getColorFilter());
        assertFalse((Boolean) ReflectionHelpers.getField(activity, "isRec"));
    }

    @Test
    public void gridSizeAndPadsComeBackAtTheNextStart() {
        click(R.id.imageButtonManage);
        // A touch at y = 10000, far below the row bar, sets 1 row; on release the grid becomes 1
        // by 2, so 2 pads.
        touch(activity.findViewById(R.id.seekBarRow), MotionEvent.ACTION_DOWN, 5, 10000);
        touch(activity.findViewById(R.id.seekBarRow), MotionEvent.ACTION_UP, 5, 10000);
        // A swipe left sets pad 1's colour to 1, then a swipe right shows its name.
        swipe(1, -80, 0);
        swipe(1, 80, 0);
        controller.pause().stop().destroy();

        // A new activity reads the grid size and pad settings back from storage.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        assertEquals(2, grid().getChildCount());
        assertEquals(1, activity.pads.get(1).getBG());
        assertEquals("clap", button(1).getText().toString());
    }

    private PresetActivity openPresets() {
        click(R.id.preset);
        return open(PresetActivity.class);
    }

    private PopupWindow popup() {
        // The latest PopupWindow shown anywhere in the application, which here is the one
        // PresetActivity just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void addPreset(PresetActivity presets, String name) {
        presets.findViewById(R.id.add).performClick();
        EditText newName = popup().getContentView().findViewById(R.id.newName);
        // With no name given, the proposed name must be preset 2, and it is kept.
        if (name != null) newName.setText(name);
        else assertEquals("preset 2", newName.getText().toString());
        popup().getContentView().findViewById(R.id.saveEdit).performClick();
        idle();
    }

    @Test
    public void anAddedPresetIsKeptPickedWithDefaultPadsAndRestored() {
        click(R.id.imageButtonManage);
        swipe(0, -80, 0);
        PresetActivity presets = openPresets();
        addPreset(presets, null);
        // Going back after adding a preset does not switch to it.
        presets.onBackPressed();
        giveBack(presets);
        assertEquals("preset 1", ((Button) activity.findViewById(R.id.preset)).getText().toString());

        presets = openPresets();
        // Clicking a name shows the load view, and returning then switches to that preset and
        // releases the old SoundPool.
        row(presets, R.id.presetListView, 1, R.id.text).performClick();
        assertEquals(View.VISIBLE, presets.findViewById(R.id.loadPreset).getVisibility());
        SoundPool previous = soundPool(activity);
        giveBack(presets);
        assertTrue(released(previous));
        assertEquals("preset 2", ((Button) activity.findViewById(R.id.preset)).getText().toString());
        // The new preset starts with default pads, colour 0, though pad 0 of preset 1 was
        // recoloured, and has 101 stored pads.
        assertEquals(0, activity.pads.get(0).getBG());
        assertEquals(101, new MySQLiteHelper(activity).getPads("preset 2").size());

        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The chosen preset comes back at the next start, and the list passed to PresetActivity
        // holds both names in order.
        assertEquals("preset 2", ((Button) activity.findViewById(R.id.preset)).getText().toString());
        assertEquals(Arrays.asList("preset 1", "preset 2"),
                openPresets().getIntent().getStringArrayListExtra("presetList"));
    }

    @Test
    public void deletingAPresetDropsItsPadsButNeverTheLastOne() {
        PresetActivity presets = openPresets();
        // A preset added with an empty name is listed as 2, at position 0, with preset 1 at
        // position 1.
        addPreset(presets, "");
        assertEquals("2", ((TextView) row(presets, R.id.presetListView, 0, R.id.text)).getText().toString());
        row(presets, R.id.presetListView, 1, R.id.delete).performClick();
        // The delete is confirmed with the yes view of the popup.
        popup().getContentView().findViewById(R.id.yes).performClick();
        idle();
        // A rotation recreates the list, which must still report the deleted preset.
        presets = (PresetActivity) openedController.recreate().get();
        idle();
        // With one preset left, delete shows no confirmation popup.
        row(presets, R.id.presetListView, 0, R.id.delete).performClick();
        assertFalse(popup().isShowing());
        presets.findViewById(R.id.cancel).performClick();
        // The deletion made before the recreate still reaches MainActivity through the cancel
        // result: preset 1 has no pads, and 2 is the only name left.
        giveBack(presets);
        assertTrue(new MySQLiteHelper(activity).getPads("preset 1").isEmpty());
        assertEquals(Arrays.asList("2"), openPresets().getIntent().getStringArrayListExtra("presetList"));
    }

    /**
     * Stands for the device's media library: Robolectric's own media provider refuses the DATA
     * column that the app writes and reads.
     */
    public static class MediaLibrary extends ContentProvider {

        /**
         * A row's index in this list is the id in the Uri that insert returns.
         */
        final List<ContentValues> rows = new ArrayList<>();

        static MediaLibrary register() {
            MediaLibrary library = new MediaLibrary();
            // Registered under the media authority that MediaStore Uris use.
            ShadowContentResolver.registerProviderInternal("media", library);
            return library;
        }

        Uri add(String path) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DATA, path);
            return insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size() - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Looks a row up by the id at the end of the Uri only; selection, arguments and order
            // are not used.
            ContentValues row = rows.get((int) ContentUris.parseId(uri));
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            // Fills exactly the requested columns, null where the row has none.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Removes nothing and reports 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Changes nothing and reports 0 rows.
            return 0;
        }
    }
}
