/*
 * Presents a pickable list of bundled raw audio samples, where each row can be touched to hear a
 * preview through a SoundPool or to send that sample's raw resource id back to the activity that
 * started this one. initSoundPool fills three index-aligned lists (pool sample ids, resource ids
 * and resource entry names). onCreate then hands the names to RawListAdapter, and the adapter's
 * touch callback maps a row position back into the other two lists. The lifecycle methods resume,
 * pause and destroy the banner ad, and onDestroy also releases the pool.
 */
package com.beldevex.mpclive.mpc;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SoundList extends Activity {

    // Global variables
    private List<Integer> soundBank = new ArrayList<>();// SoundPool sample id list
    /**
     * Kept in the same order as soundBank and rawId, so the adapter position of a shown name
     * indexes all three lists.
     */
    private List<String> soundBankName = new ArrayList<>();// R.raw.* name list
    /**
     * Raw resource id per row, and row 0 holds -1, so picking the empty entry returns -1 to the
     * caller.
     */
    private List<Integer> rawId = new ArrayList<>();
    /**
     * One Intent reused for the result, and its "raw" extra is overwritten on each pick.
     */
    private Intent data = new Intent();
    private SoundPool soundPool;

    // AdMob banner variables
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Assigned in onCreate, and the lifecycle methods null-check it before use.
     */
    private AdView adView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.raw_list);

        // AdMob ads
        adView = (AdView) findViewById(R.id.adViewSound);
        // Marks the emulator as a test device for this request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);

        // Initialize sound pool
        initSoundPool();

        // Sound list adapter
        RawListAdapter adapter = new RawListAdapter(getApplicationContext(), soundBankName);
        // The listener reports which view inside a row was touched and the row position, and that
        // position indexes the lists filled by initSoundPool, which must run before this point.
        adapter.setRawListListener(new RawListListener() {
            @Override
            public void touch(int touchedViewId, int position) {
                // Return the selected sound's raw id to the calling activity
                if (touchedViewId == R.id.rawName) {
                    // Touching the name in row 2 returns R.raw.kick, because index 2 of rawId was
                    // filled with kick, and row 0 returns -1.
                    data.putExtra("raw", rawId.get(position));
                    setResult(RESULT_OK, data);
                    // Closes the picker right after the result is set, so one pick ends the
                    // activity.
                    finish();
                } else {
                    // Any other touched view in the row plays a preview at full left and right
                    // volume, priority 1, no loop (0) and normal rate (1f), and the picker stays
                    // open.
                    soundPool.play(soundBank.get(position), 1, 1, 1, 0, 1f);
                }
            }
        });

        // Sound list on screen
        ListView soundList = (ListView) findViewById(R.id.rawListView);
        soundList.setAdapter(adapter);

        // Cancel button behaviour
        ImageButton cancel = (ImageButton) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
                // gets no "raw" extra.
                finish();
            }
        });
    }

    /**
     * Builds the pool and appends one entry per sample to all three lists in the same step, so
     * their indices stay aligned, and a new sample needs all three lines added together.
     */
    public void initSoundPool() {
        // Android AudioManager : STREAM_MUSIC, STREAM_RING,
        // STREAM_ACCESSIBILITY, STREAM_ALARM, STREAM_DTMF, STREAM_NOTIFICATION, STREAM_SYSTEM,
        // STREAM_VOICE_CALL
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // SoundPool Class : maxStreams (The maximum number of simultaneous streams for this
        // SoundPool object), streamType (all the streams in the pool should have these
        // same attributes), srcQuality (the sample-rate converter quality. Currently has no effect.
        // Use 0 for the default)
        // Max streams
        int streams = 32;
        // Sound stream type
        int streamType = AudioManager.STREAM_MUSIC;
        // Allows up to 32 previews to sound at once on the music stream, with srcQuality 0 as the
        // default.
        soundPool = new SoundPool(streams, streamType, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            }
        });
        // Load sound files
        // Empty sound entry
        soundBank.add(0);
        // Placeholder row at position 0 with sample id 0, which was not returned by load, so the
        // real samples start at position 1.
        soundBankName.add("empty");
        rawId.add(-1);
        // Sounds loaded from the adapterPosition 1
        soundBank.add(soundPool.load(this, R.raw.hat, 1));
        // rawId must be appended before the name line below, because that line reads the last
        // rawId entry to derive the displayed name, for example "hat" for R.raw.hat.
        rawId.add(R.raw.hat);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.kick, 1));
        rawId.add(R.raw.kick);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.kick2, 1));
        rawId.add(R.raw.kick2);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.snare, 1));
        rawId.add(R.raw.snare);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.clap, 1));
        rawId.add(R.raw.clap);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.clap2, 1));
        rawId.add(R.raw.clap2);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.snap, 1));
        rawId.add(R.raw.snap);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.shaker, 1));
        rawId.add(R.raw.shaker);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.crash1, 1));
        rawId.add(R.raw.crash1);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.perc1, 1));
        rawId.add(R.raw.perc1);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.bell, 1));
        rawId.add(R.raw.bell);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.flute1, 1));
        rawId.add(R.raw.flute1);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.flute2, 1));
        rawId.add(R.raw.flute2);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.flute3, 1));
        rawId.add(R.raw.flute3);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.flute4, 1));
        rawId.add(R.raw.flute4);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.flute5, 1));
        rawId.add(R.raw.flute5);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.guitar1, 1));
        rawId.add(R.raw.guitar1);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.guitar2, 1));
        rawId.add(R.raw.guitar2);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.sound1, 1));
        rawId.add(R.raw.sound1);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.sound2, 1));
        rawId.add(R.raw.sound2);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.synth1, 1));
        rawId.add(R.raw.synth1);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
        soundBank.add(soundPool.load(this, R.raw.synth2, 1));
        rawId.add(R.raw.synth2);
        soundBankName.add(getResources().getResourceEntryName(rawId.get(rawId.size() - 1)));
    }

    // When the activity resumes
    public void onResume() {
        // Resumes the banner, which was paused in onPause.
        super.onResume();

        // AdMob ads
        if (adView != null) {
            adView.resume();
        }
    }

    public void onPause() {
        // AdMob ads
        if (adView != null) {
            // The ad is paused before the superclass pause runs.
            adView.pause();
        }

        super.onPause();
    }

    // When the activity is destroyed
    public void onDestroy() {
        // AdMob ads
        if (adView != null) {
            adView.destroy();
        }
        // The preview samples are freed with the activity.
        if (soundPool != null) {
            // Frees every loaded sample and stream, so no preview can play after the activity is
            // gone.
            soundPool.release();
        }

        super.onDestroy();
    }
}
