package com.beldevex.mpclive.mpc;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Records the microphone to a WAV file: 16-bit mono PCM from AudioRecord, whose RIFF header gets
 * its sizes when stop() returns. Only uncompressed recording, the one the app asks for, is made.
 */
public class ExtAudioRecorder {

	private static final int SAMPLE_RATE = 44100;
	private static final short CHANNELS = 1;
	private static final short BITS_PER_SAMPLE = 16;

	private String filePath;
	private AudioRecord audioRecord;
	private int bufferSize;
	private RandomAccessFile wavFile;
	private Thread readThread;
	/**
	 * True from start() to stop(); the read thread runs while it is set.
	 */
	private volatile boolean recording;
	private int dataSize;
	private IOException writeError;

	public static ExtAudioRecorder getInstanse(boolean recordingCompressed) {
		return new ExtAudioRecorder();
	}

	public void setOutputFile(String filePath) {
		this.filePath = filePath;
	}

	public void prepare() throws IOException {
		bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		wavFile = new RandomAccessFile(filePath, "rw");
		wavFile.setLength(0);
		// Written now with empty sizes, so the samples follow it, and again by stop().
		writeHeader();
	}

	public void start() {
		audioRecord.startRecording();
		recording = true;
		readThread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[bufferSize];
				while (recording) {
					// Blocks until the microphone has samples.
					int read = audioRecord.read(buffer, 0, buffer.length);
					if (read > 0) {
						try {
							wavFile.write(buffer, 0, read);
							dataSize += read;
						} catch (IOException e) {
							writeError = e;
							return;
						}
					}
				}
			}
		});
		readThread.start();
	}

	/**
	 * Ends a running recording and completes its file; does nothing otherwise.
	 */
	public void stop() throws IOException, InterruptedException {
		if (!recording) {
			return;
		}
		recording = false;
		readThread.join();
		audioRecord.stop();
		writeHeader();
		wavFile.close();
		if (writeError != null) {
			throw writeError;
		}
	}

	/**
	 * Frees the recorder; a recording still running is stopped first, so its file is complete.
	 * Safe to call again, and before anything was started.
	 */
	public void release() {
		try {
			stop();
			if (wavFile != null) {
				wavFile.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}

	private void writeHeader() throws IOException {
		int byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
				.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
				// Format 1 is uncompressed PCM.
				.putShort((short) 1).putShort(CHANNELS).putInt(SAMPLE_RATE).putInt(byteRate)
				.putShort((short) (CHANNELS * BITS_PER_SAMPLE / 8)).putShort(BITS_PER_SAMPLE)
				.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
		wavFile.seek(0);
		wavFile.write(header.array());
	}
}
