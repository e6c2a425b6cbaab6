/*
 * Runs a touch drum-pad screen: a grid of up to 10 by 10 buttons, each playing a short sample
 * through a SoundPool, plus a looping backing track in a MediaPlayer and a recorder that writes
 * WAV files. Startup reads grid size and preset from preferences, then initPads loads the preset's
 * pads from the database (or builds defaults) before createPads can lay out buttons for them. The
 * visibility of the row label and row bar acts as the mode flag: in edit mode, swipes on a pad
 * change its sound, colour or name label instead of only playing it. Every pad change is written
 * back to the database, and sample load completion swaps the temporary "wait" label for the pad's
 * name.
 */
package com.beldevex.mpclive.mpc;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Listens to both size seek bars and to every pad button's touches itself, so onTouch tells pads
 * apart by view id alone.
 */
public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Holds 101 entries once initPads finishes: index 0 to 99 are the grid pads, index 100 is the
     * backing-track pad.
     */
    List<Pad> pads;
    private MediaPlayer mediaPlayer;
    private VerticalSeekBar rowBar;
    private HorizontalSeekBar colBar;
    private TextView rowText;
    private TextView colText;
    private ImageButton managePads;
    private ImageButton play;
    private ImageButton stop;
    private ImageButton rec;
    private Button editPreset;
    /**
     * Backing-track record (pad id 100); only its file path is used, and it is saved like the
     * other pads.
     */
    private Pad musicPlayer;
    private String preset;
    /**
     * Both counts are overwritten from preferences in onCreate before anything reads them.
     */
    private int rowCount = 4;
    private int colCount = 2;
    /**
     * Recomputed in createPads; this initial value is not used for layout.
     */
    private int nbPad = rowCount * colCount;
    private GridLayout gridLayout;
    private MySQLiteHelper dataBase;
    private int widthPad;
    private int heightPad;
    private SoundPool soundPool;
    /**
     * Pad index remembered when a picker activity starts, so onActivityResult knows which pad the
     * returned sound belongs to.
     */
    private int padToSet;
    /**
     * Touch-down coordinates per pad id, sized 100 to match the largest 10 by 10 grid.
     */
    private float[] buttonX = new float[100];
    private float[] buttonY = new float[100];
    private int width;
    private int height;
    private File audiofile;
    private boolean isRec;
    private ExtAudioRecorder extAudioRecorder;
    private float screenDensity;
    /**
     * Request codes 1 to 4 let onActivityResult tell apart the file picker, the built-in sound
     * list, the preset screen and the music picker.
     */
    private int loadSoundResult = 1;
    private int loadRawResult = 2;
    private int presetActivityResult = 3;
    private int loadMusic = 4;
    /**
     * Buttons of the current grid, where list index equals pad id; size checks against it skip
     * pads that have no button on screen.
     */
    private List<Button> buttonPad = new ArrayList<Button>();
    /**
     * Set when a touch-down arrives with more than one pointer, which suppresses the swipe
     * gestures on release.
     */
    private boolean multiTouch = false;
    /**
     * Pads whose SoundPool sample was requested but not yet reported loaded; the load-complete
     * listener matches against it by sample id.
     */
    private List<Pad> padLoading = new ArrayList<Pad>();
    private ArrayList<String> presetList = new ArrayList<String>();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        context = this;
        getPreferences();
        dataBase = new MySQLiteHelper(this);
        initPads();
        Display display = getWindowManager().getDefaultDisplay();
        screenDensity = getResources().getDisplayMetrics().density;
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        // Each row needs about 100dp after a 50dp margin, capped at 10, e.g. height 1920px at
        // density 3 gives (1920-150)/300 = 5.9, so 5 rows.
        int maxRow = (int) Math.min(10, (height - 50 * screenDensity) / (100 * screenDensity));
        int maxCol = (int) Math.min(10, (width - 50 * screenDensity) / (100 * screenDensity));

        rowBar = (VerticalSeekBar) findViewById(R.id.seekBarRow);
        // Seek bar progress is zero-based, so max 4 means 1 to 5 rows and progress is count minus
        // one.
        rowBar.setMax(maxRow - 1);
        rowBar.setProgress(rowCount - 1);
        rowBar.setOnSeekBarChangeListener(this);
        colBar = (HorizontalSeekBar) findViewById(R.id.seekBarCol);
        colBar.setMax(maxCol - 1);
        colBar.setProgress(colCount - 1);
        colBar.setOnSeekBarChangeListener(this);

        rowText = (TextView) findViewById(R.id.textViewRow);
        rowText.setText(String.valueOf(rowCount));
        colText = (TextView) findViewById(R.id.textViewCol);
        colText.setText(String.valueOf(colCount));

        play = (ImageButton) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player exists only once a track is picked or restored from the preset, so a
                // tap without one just hints at the long press.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        play.setImageResource(android.R.drawable.ic_media_play);
                    } else {
                        // Looping is set on every start, so the backing track repeats until paused
                        // or stopped.
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                        play.setImageResource(android.R.drawable.ic_media_pause);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Press for 2 seconds to load a music", Toast.LENGTH_LONG).show();
                }
            }
        });
        // A long press opens the media store audio picker; the result arrives in onActivityResult
        // under the loadMusic code.
        play.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, loadMusic);
                return true;
            }
        });

        stop = (ImageButton) findViewById(R.id.stop);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    // Rewinding after pause makes the next play start from the top, which is what
                    // distinguishes stop from pause.
                    mediaPlayer.seekTo(0);
                    play.setImageResource(android.R.drawable.ic_media_play);
                }
            }
        });

        rec = (ImageButton) findViewById(R.id.rec);
        // Dim red filter marks the idle state; it is cleared while recording and restored on stop
        // or error.
        rec.setColorFilter(0x99330000);
        rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The same button starts and stops recording, with isRec choosing the branch.
                    if (!isRec) {
                        String state = Environment.getExternalStorageState();
                        if (!state.equals(Environment.MEDIA_MOUNTED)) {
                            throw new IOException("SD Card is not mounted.  It is " + state
                                    + ".");
                        }
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

                        String filepath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath();
                        filepath += "/MPClive";
                        // Each recording gets a timestamped name under an MPClive folder on
                        // external storage, e.g. MPClive/MPClive20240101120000.wav style names
                        // that sort by time.
                        filepath += "/MPClive" + df.format(c.getTime()) + ".wav";
                        File directory = new File(filepath).getParentFile();
                        if (!directory.exists() && !directory.mkdirs()) {
                            throw new IOException("Path to file could not be created.");
                        }
                        audiofile = new File(filepath);
                        // A fresh recorder is created for every recording; stop then release must
                        // precede adding the file to the media library.
                        extAudioRecorder = ExtAudioRecorder.getInstanse(false);
                        extAudioRecorder.setOutputFile(filepath);
                        extAudioRecorder.prepare();
                        extAudioRecorder.start();
                        isRec = true;
                        rec.setColorFilter(Color.TRANSPARENT);
                    } else {
                        // Stopping finalizes the file, then addRecordingToMediaLibrary registers
                        // it and clears audiofile.
                        extAudioRecorder.stop();
                        extAudioRecorder.release();
                        rec.setColorFilter(0x99330000);
                        isRec = false;
                        addRecordingToMediaLibrary();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getBaseContext(), "recording error", Toast.LENGTH_SHORT).show();
                    // Any failure while starting or stopping releases the recorder and returns the
                    // button to the idle look so the next tap starts over.
                    if (extAudioRecorder != null) {
                        extAudioRecorder.release();
                    }
                    isRec = false;
                    rec.setColorFilter(0x99330000);
                }
            }
        });

        managePads = (ImageButton) findViewById(R.id.imageButtonManage);
        managePads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible row label means edit mode is on; this branch leaves it and shows the
                // transport and preset buttons again.
                if (rowText.getVisibility() == View.VISIBLE) {
                    rowBar.setVisibility(View.GONE);
                    colBar.setVisibility(View.GONE);
                    colText.setVisibility(View.GONE);
                    rowText.setVisibility(View.GONE);
                    editPreset.setVisibility(View.VISIBLE);
                    play.setVisibility(View.VISIBLE);
                    stop.setVisibility(View.VISIBLE);
                    rec.setVisibility(View.VISIBLE);
                    managePads.setImageResource(android.R.drawable.ic_menu_manage);
                } else {
                    rowBar.setVisibility(View.VISIBLE);
                    colBar.setVisibility(View.VISIBLE);
                    colText.setVisibility(View.VISIBLE);
                    rowText.setVisibility(View.VISIBLE);
                    editPreset.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                    stop.setVisibility(View.GONE);
                    rec.setVisibility(View.GONE);
                    managePads.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                    Toast.makeText(getApplicationContext(), "Slide on the pads to customize it",
                            Toast.LENGTH_SHORT).show();
                }
                // Rebuilt after each switch because pad width reserves 30dp for the row bar, and
                // pads carry the swipe arrows, only while it is visible.
                createPads();
            }
        });

        editPreset = (Button) findViewById(R.id.preset);
        // The preset name is known here because getPreferences ran earlier in onCreate.
        editPreset.setText(preset);
        editPreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent presetActivity = new Intent(context, PresetActivity.class);
                presetActivity.putStringArrayListExtra("presetList", presetList);
                startActivityForResult(presetActivity, presetActivityResult);
            }
        });

        gridLayout = (GridLayout) findViewById(R.id.gridLayout);

        ViewTreeObserver viewTreeObserver = gridLayout.getViewTreeObserver();

        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The grid height is zero until the first layout pass, and heightPad depends
                    // on it, so pads are built here once and the listener removes itself to avoid
                    // rebuilding on every later layout.
                    gridLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    createPads();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Grid size and preset choice persist on every pause, so they survive the activity being
        // killed in the background.
        savePreferences();
        if (extAudioRecorder != null) {
            extAudioRecorder.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void savePreferences() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("rowCount", rowCount);
        editor.putInt("colCount", colCount);
        editor.putString("preset", preset);

        // Stored as a string set, so the preset list comes back without duplicates and in no
        // guaranteed order.
        Set<String> presetSet = new TreeSet<String>();
        presetSet.addAll(presetList);
        editor.putStringSet("presetList", presetSet);
        editor.commit();
    }

    public void getPreferences() {
        // Lire parametre

        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // Defaults of 4 rows by 2 columns apply on first launch.
        rowCount = prefs.getInt("rowCount", 4);
        colCount = prefs.getInt("colCount", 2);
        Set<String> defaultPreset = new TreeSet<String>();
        defaultPreset.add("preset 1");
        presetList.addAll(prefs.getStringSet("presetList", defaultPreset));
        // Without a saved choice the first preset in the list becomes active, which is "preset 1"
        // on a fresh install.
        preset = prefs.getString("preset", presetList.get(0));
    }

    protected void addRecordingToMediaLibrary() {
        if (audiofile != null) {

            ContentValues values = new ContentValues(5);

            long current = System.currentTimeMillis();

            values.put(MediaStore.Audio.AudioColumns.TITLE, audiofile.getName());
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "MPClive");
            // Media store dates are in seconds, so the millisecond clock is divided by 1000.
            values.put(MediaStore.Audio.AudioColumns.DATE_ADDED, (int) (current / 1000));
            values.put(MediaStore.Audio.AudioColumns.MIME_TYPE, "audio/wave");
            values.put(MediaStore.Audio.AudioColumns.DATA, audiofile.getAbsolutePath());

            ContentResolver cr = getContentResolver();
            Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            cr.insert(base, values);
            // send broadcast to trigger Media Scanner and make
            // the entry show up in the external files app
            // user immediately rather than having to wait
            // for the external storage to be scanned.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(audiofile)));
            Toast.makeText(this, "Added File " + audiofile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
        // Cleared even when nothing was added, so a later call cannot register the same file
        // twice.
        audiofile = null;
    }

    public void initPads() {
        initSoundPool();
        // Switching presets drops the previous backing track before the new preset's pads are
        // read.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        pads = dataBase.getPads(preset);
        // A complete preset has 101 rows (pads 0 to 99 plus music pad 100); anything with 100 or
        // fewer is replaced by defaults, where pads 0 to 21 get built-in samples and the rest stay
        // unassigned.
        if (pads.size() <= 100) {
            pads.clear();
            for (int i = 0; i < 100; i++) {
                pads.add(new Pad(i, preset));
                switch (i) {
                    case 0:
                        loadRaw(R.raw.hat, i);
                        break;
                    case 1:
                        loadRaw(R.raw.clap, i);
                        break;
                    case 2:
                        loadRaw(R.raw.kick, i);
                        break;
                    case 3:
                        loadRaw(R.raw.snare, i);
                        break;
                    case 4:
                        loadRaw(R.raw.snap, i);
                        break;
                    case 5:
                        loadRaw(R.raw.shaker, i);
                        break;
                    case 6:
                        loadRaw(R.raw.clap2, i);
                        break;
                    case 7:
                        loadRaw(R.raw.kick2, i);
                        break;
                    case 8:
                        loadRaw(R.raw.perc1, i);
                        break;
                    case 9:
                        loadRaw(R.raw.crash1, i);
                        break;
                    case 10:
                        loadRaw(R.raw.bell, i);
                        break;
                    case 11:
                        loadRaw(R.raw.flute1, i);
                        break;
                    case 12:
                        loadRaw(R.raw.flute2, i);
                        break;
                    case 13:
                        loadRaw(R.raw.flute3, i);
                        break;
                    case 14:
                        loadRaw(R.raw.flute4, i);
                        break;
                    case 15:
                        loadRaw(R.raw.flute5, i);
                        break;
                    case 16:
                        loadRaw(R.raw.guitar1, i);
                        break;
                    case 17:
                        loadRaw(R.raw.guitar2, i);
                        break;
                    case 18:
                        loadRaw(R.raw.sound1, i);
                        break;
                    case 19:
                        loadRaw(R.raw.sound2, i);
                        break;
                    case 20:
                        loadRaw(R.raw.synth1, i);
                        break;
                    case 21:
                        loadRaw(R.raw.synth2, i);
                        break;
                }
                dataBase.setPad(pads.get(i));
            }
            // The music pad is created with id 100 so it is stored alongside the grid pads and
            // comes back as index 100.
            musicPlayer = new Pad(100, preset);
            dataBase.setPad(musicPlayer);
        } else {
            for (int i = 0; i < 100; i++) {
                // Load type 1 means a built-in raw resource, 2 a file path; type 0 pads stay
                // silent and load nothing.
                if (pads.get(i).getLoadType() == 1) {
                    loadRaw(pads.get(i).getRawId(), i);
                } else if (pads.get(i).getLoadType() == 2) {
                    loadFile(pads.get(i).getFilePath(), i);
                }
            }
            // A path stored as the string "null" marks a preset without a backing track.
            musicPlayer = pads.get(100);
            if (!musicPlayer.getFilePath().equals("null")) {
                mediaPlayer = MediaPlayer.create(this, Uri.fromFile(new File(musicPlayer.getFilePath())));
            }
        }
    }

    public void initSoundPool() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A preset switch comes back here, so the previous preset's pool and samples are freed.
        if (soundPool != null) {
            soundPool.release();
        }
        // Up to 100 simultaneous streams, one per possible pad.
        soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Sample ids are matched against pending pads; if several share an id, the last
                // match in the list wins.
                int padId = -1;
                for (int i = 0; i < padLoading.size(); i++) {
                    if (padLoading.get(i).getSound() == sampleId) {
                        padId = padLoading.get(i).getId();
                    }
                }
                if (padId != -1) {
                    // Removal is by pad object, so the pad leaves the pending list once its sample
                    // is ready.
                    padLoading.remove(pads.get(padId));
                    // The loaded pad may lie outside the current grid, in which case only its
                    // stored state is updated.
                    if (buttonPad.size() > padId) {
                        if (pads.get(padId).getPrintName()) {
                            buttonPad.get(padId).setText(pads.get(padId).getName());
                        } else {
                            buttonPad.get(padId).setText("");
                        }
                    }
                    // Saved after loading so the stored pad carries the final name and sample
                    // state.
                    dataBase.setPad(pads.get(padId));
                }
            }
        });
    }

    public void createPads() {
        nbPad = rowCount * colCount;

        gridLayout.removeAllViews();

        //Calcul de la largeur des pads
        if (rowBar.getVisibility() == View.VISIBLE) {
            // Width splits the screen minus a 1/50 margin, 4px per column for margins, and 30dp
            // for the row bar in edit mode, e.g. 1080px, 2 columns, density 3 gives
            // (1080-21-8-90)/2 = 480px.
            widthPad = (int) ((width - width / 50 - colCount * 4 - 30 * screenDensity) / colCount);
        } else {
            widthPad = (width - width / 50 - colCount * 4) / colCount;
        }

        // Height uses the laid-out grid, so this must run after the first layout pass or every pad
        // gets height zero or less.
        heightPad = (gridLayout.getHeight() - gridLayout.getHeight() / 50 - rowCount * 4) / rowCount;

        gridLayout.removeAllViews();
        gridLayout.setRowCount(rowCount);
        gridLayout.setColumnCount(colCount);

        int fontSize = (int) new Button(this).getTextSize();
        // Rough count of characters that fit on a pad, e.g. 480px wide with 42px text allows 11
        // characters.
        int lengthNameMax = widthPad / fontSize;

        buttonPad.clear();
        for (int i = 0; i < nbPad; i++) {

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.rightMargin = 2;
            params.bottomMargin = 2;
            params.topMargin = 2;
            params.leftMargin = 2;
            Button button = new Button(this);

            button.setSoundEffectsEnabled(false);
            // The view id equals the pad index, which onTouch relies on to find the pad and its
            // stored touch coordinates.
            button.setId(i);

            button.setOnTouchListener(this);
            button.setWidth(widthPad);
            button.setHeight(heightPad);
            button.setMaxLines(1);

            changeColor(button, pads.get(i).getBG());
            // Edit mode adds arrow icons on all four sides to show the swipe gestures.
            if (rowBar.getVisibility() == View.VISIBLE) {
                button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.left)
                        , getResources().getDrawable(R.drawable.up)
                        , getResources().getDrawable(R.drawable.right)
                        , getResources().getDrawable(R.drawable.down));
            }

            if (pads.get(i).getPrintName()) {
                // Names are truncated to the estimated fitting length rather than wrapped,
                // matching the single-line limit.
                button.setText(pads.get(i).getName().substring(0, Math.min(lengthNameMax, pads.get(i).getName().length())));
            }

            gridLayout.addView(button, params);
            // Kept in grid order so buttonPad index i is pad i.
            buttonPad.add((Button) findViewById(i));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dragging only updates the counts and labels; the grid is rebuilt once in
        // onStopTrackingTouch.
        if (seekBar == rowBar) {
            rowCount = progress + 1;
            rowText.setText(String.valueOf(rowCount));
        } else {
            colCount = progress + 1;
            colText.setText(String.valueOf(colCount));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Rebuilding once at release avoids recreating every button for each intermediate progress
        // value.
        createPads();
    }

    public void playSound(int padId, int pointerCount) {
        // Type 0 pads have no sample, so touching them plays nothing; the returned stream id is
        // kept so stopSound can cut it.
        if (pads.get(padId).getLoadType() != 0) {
            pads.get(padId).setStreamId(soundPool.play(pads.get(padId).getSound(), 1.0f,
                    1.0f, 1, 0, 1f));
        }
    }

    public void stopSound(int padId) {
        // Stops only the pad's most recent stream; onTouch calls this before playing so a
        // retrigger cuts the previous hit.
        soundPool.stop(pads.get(padId).getStreamId());
    }

    public void searchFile(int padId) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        // The selected audio comes back in onActivityResult as a content URI and is loaded into
        // padToSet.
        startActivityForResult(intent, loadSoundResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked file is resolved to a filesystem path because SoundPool loads by path here.
        if (resultCode == Activity.RESULT_OK && requestCode == loadSoundResult) {
            // Get the Uri.
            Uri selectedSound = data.getData();
            String pathSound = getPathSound(selectedSound);
            loadFile(pathSound, padToSet);
        } else if (resultCode == Activity.RESULT_OK && requestCode == loadRawResult) {
            int raw = data.getIntExtra("raw", 0);
            loadRaw(raw, padToSet);
        } else if (requestCode == presetActivityResult) {
            // The preset screen's list replaces the local one whatever the result code, so edits
            // made there are kept even when it is cancelled.
            presetList = data.getStringArrayListExtra("presetList");

            // Presets removed there lose their stored pads here.
            ArrayList<String> removedPresetList = data.getStringArrayListExtra("removedPresetList");
            if (removedPresetList != null) {
                for (String presetToDelete : removedPresetList) {
                    dataBase.deletePreset(presetToDelete);
                }
            }

            // Only a confirmed selection switches preset, reloading all samples and rebuilding the
            // grid.
            if (resultCode == Activity.RESULT_OK) {
                preset = data.getExtras().getString("preset");
                editPreset.setText(preset);
                initPads();
                createPads();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == loadMusic) {
            Uri selectedSound = data.getData();
            String pathSound = getPathSound(selectedSound);
            // The path is stored on the music pad so initPads can recreate the player when the
            // preset is opened again.
            musicPlayer.setFilePath(pathSound);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Any previous player is stopped and released first, so only one backing track exists
            // at a time.
            mediaPlayer = MediaPlayer.create(this, selectedSound);
            dataBase.setPad(musicPlayer);
        }

    }

    public void loadFile(String pathSound, int padId) {

        File file = new File(pathSound);
        // Files of 1,000,000 bytes or more are rejected, keeping SoundPool samples small.
        if (file.length() < 1000000l) {
            // Pads named "empty" have no sample to unload; any other pad's previous sample is
            // freed before the new one loads.
            if (!pads.get(padId).getName().equals("empty")) {
                soundPool.unload(pads.get(padId).getSound());
            }
            pads.get(padId).setName(file.getName());
            // Queued before load so the completion listener can find the pad when the sample is
            // ready, replacing the "wait" label.
            padLoading.add(pads.get(padId));
            if (buttonPad.size() > padId) {
                buttonPad.get(padId).setText("wait");
            }
            // SoundPool loads asynchronously; the returned id is usable for matching now but plays
            // only after completion.
            pads.get(padId).setSound(soundPool.load(pathSound, 1));
            pads.get(padId).setFilePath(pathSound);
            pads.get(padId).setLoadType(2);
        } else {
            Toast.makeText(getApplicationContext(), "This file is too big, choose a file smaller than 1Mo", Toast.LENGTH_LONG).show();
        }
    }

    public void loadRaw(int rawId, int padId) {
        if (!pads.get(padId).getName().equals("empty")) {
            soundPool.unload(pads.get(padId).getSound());
        }
        // A raw id of -1 clears the pad: load type 0 makes playSound skip it.
        if (rawId == -1) {
            pads.get(padId).setLoadType(0);
            if (pads.get(padId).getPrintName()) {
                buttonPad.get(padId).setText(pads.get(padId).getName());
            }
        } else {
            // The resource entry name becomes the pad's label, e.g. R.raw.kick yields "kick".
            pads.get(padId).setRawId(rawId);
            pads.get(padId).setSound(soundPool.load(this, rawId, 1));
            pads.get(padId).setLoadType(1);
            pads.get(padId).setName(getResources().getResourceEntryName(rawId));
            padLoading.add(pads.get(padId));
            if (buttonPad.size() > padId) {
                buttonPad.get(padId).setText("wait");
            }
        }
        dataBase.setPad(pads.get(padId));
    }

    public String getPathSound(Uri uri) {

        // Only the DATA column is requested, holding the file path of the picked media store item;
        // the first row of the result is returned.
        String[] filePathColumn = {MediaStore.Audio.Media.DATA};

        // Get the cursor
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        // Move to first row
        cursor.moveToFirst();
        //Get the column index of MediaStore.Audio.MediaColumns.DATA
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        //Gets the String value in the column
        String path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }

    public void loadSound() {
        Intent loadRaw = new Intent(MainActivity.this, SoundList.class);
        startActivityForResult(loadRaw, loadRawResult);
    }

    public void changeColor(Button button, int bg) {
        // Background codes 0 to 8 map to a drawable and a readable text colour; other codes leave
        // the button unchanged.
        switch (bg) {
            case 0:
                button.setBackgroundResource(R.drawable.bouton);
                button.setTextColor(Color.WHITE);
                break;
            case 1:
                button.setBackgroundResource(R.drawable.bouton_white);
                button.setTextColor(Color.BLACK);
                break;
            case 2:
                button.setBackground(getResources().getDrawable(R.drawable.bouton_red));
                button.setTextColor(Color.WHITE);
                break;
            case 3:
                button.setBackground(getResources().getDrawable(R.drawable.bouton_magenta));
                button.setTextColor(Color.WHITE);
                break;
            case 4:
                button.setBackground(getResources().getDrawable(R.drawable.bouton_blue));
                button.setTextColor(Color.WHITE);
                break;
            case 5:
                button.setBackground(getResources().getDrawable(R.drawable.bouton_cyan));
                button.setTextColor(Color.BLACK);
                break;
            case 6:
                button.setBackground(getResources().getDrawable(R.drawable.bouton_green));
                button.setTextColor(Color.BLACK);
                break;
            case 7:
                button.setBackground(getResources().getDrawable(R.drawable.bouton_yellow));
                button.setTextColor(Color.BLACK);
                break;
            case 8:
                button.setBackground(getResources().getDrawable(R.drawable.bouton_orange));
                button.setTextColor(Color.WHITE);
                break;

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pad index equals the button's view id set in createPads.
        int padId = v.getId();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setActivated(true);
                // Start point saved per pad so the release can compute swipe direction and
                // distance.
                buttonX[padId] = event.getX();
                buttonY[padId] = event.getY();
                // ACTION_DOWN carrying more than one pointer flags a multi-finger gesture, which
                // disables swipe editing on release.
                if (event.getPointerCount() > 1) {
                    multiTouch = true;
                }
                // Stop before play makes a repeated tap restart the sample instead of layering it.
                stopSound(padId);
                playSound(padId, event.getPointerCount());
                break;
            case MotionEvent.ACTION_UP:
                // Swipes edit pads only in edit mode and only for single-finger gestures;
                // otherwise a release just ends the press.
                if (rowText.getVisibility() == View.VISIBLE && !multiTouch) {
                    float dX = buttonX[padId] - event.getX();
                    float dY = buttonY[padId] - event.getY();

                    // A vertical swipe must dominate and exceed half the pad height or 50dp,
                    // whichever is smaller, e.g. pad 400px high at density 3 needs more than
                    // 150px.
                    if (Math.abs(dY) > Math.abs(dX) && Math.abs(dY) > Math.min(heightPad / 2, 50 * screenDensity)) {
                        // Remembered before opening either picker, because the result is applied
                        // to this pad in onActivityResult.
                        padToSet = padId;
                        // Ending above the start point opens the device audio picker; ending below
                        // opens the built-in sound list.
                        if (event.getY() < buttonY[padId]) {
                            stopSound(padId);
                            searchFile(padId);
                        } else if (event.getY() > buttonY[padId]) {
                            stopSound(padId);
                            loadSound();
                        }
                    } else if (Math.abs(dX) > Math.min(widthPad / 2, 50 * screenDensity)) {
                        if (event.getX() < buttonX[padId]) {
                            stopSound(padId);
                            pads.get(padId).nextBG();
                            changeColor(buttonPad.get(padId), pads.get(padId).getBG());
                            dataBase.setPad(pads.get(padId));
                        } else if (event.getX() > buttonX[padId]) {
                            stopSound(padId);
                            // A pad named "wait" keeps its label state; otherwise the toggle is
                            // shown at once and saved.
                            if (!pads.get(padId).getName().equals("wait")) {
                                pads.get(padId).setPrintName();
                                if (pads.get(padId).getPrintName()) {
                                    buttonPad.get(padId).setText(pads.get(padId).getName());
                                } else {
                                    buttonPad.get(padId).setText("");
                                }
                                dataBase.setPad(pads.get(padId));
                            }
                        }
                    }
                }
                // The multi-touch flag clears only when the first pointer lifts, so later single
                // taps can edit again.
                if (event.getActionIndex() == 0) {
                    multiTouch = false;
                }
                v.setActivated(false);
                break;
        }
        return true;
    }
}
