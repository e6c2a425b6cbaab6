/*
 * Shows the preset names, lets the user add, delete or pick one, and hands the outcome back to the
 * calling activity through the data Intent. The starting list comes from the launching Intent's
 * "presetList" extra, and after recreation both lists come back from the saved Bundle. Each add or
 * delete, and each exit by cancel or back, writes "presetList" and "removedPresetList" into data
 * with RESULT_CANCELED. Only tapping a name gives RESULT_OK with a "preset" extra. initList
 * re-sorts and rebinds the list after each change.
 */
package com.beldevex.mpclive.mpc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class PresetActivity extends Activity implements PresetListListener {

	private PresetListAdapter adapter;
	private ListView presetListView;
	private ArrayList<String> presetList;
	/**
	 * Names deleted while this screen is open, returned to the caller under "removedPresetList".
	 */
	private ArrayList<String> removedPresetList = new ArrayList<String>();
	/**
	 * One Intent reused for every setResult, so extras put earlier stay in it unless overwritten.
	 */
	private Intent data = new Intent();
	/**
	 * Row index saved when the delete popup opens. The add popup's save also inserts at it, but
	 * initList re-sorts right after, so the insert position does not affect the final order.
	 */
	private int currentPreset;
	private PopupWindow pw;
	private Context context;
	private ProgressBar pb;
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preset);

		context = this;

		adView = (AdView) findViewById(R.id.adViewPreset);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		adView.loadAd(adRequest);

		// On first start the launching Intent must carry a presetList extra; after recreation both
		// lists come from the Bundle filled in onSaveInstanceState.
		if (savedInstanceState == null) {
			presetList = getIntent().getExtras().getStringArrayList("presetList");			
		} else {
			presetList = savedInstanceState.getStringArrayList("presetList");			
			removedPresetList = savedInstanceState.getStringArrayList("removedPresetList");
			// data is a fresh Intent after recreation, so the removed names are copied back into
			// it at once.
			data.putStringArrayListExtra("removedPresetList", removedPresetList);
		}
		initList();

		ImageButton add = (ImageButton) findViewById(R.id.add);
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
				final View popupView = layoutInflater.inflate(R.layout.edit_popup, (ViewGroup) findViewById(R.id.editPopup));
				pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				pw.showAsDropDown(findViewById(R.id.cancel));
				pw.setOutsideTouchable(true);

				TextView title = (TextView) popupView.findViewById(R.id.editText);
				title.setText("Give the name of your preset");
				final EditText newName = (EditText) popupView.findViewById(R.id.newName);				
				newName.isFocused();
				// Suggests a name from the count, e.g. three presets give "preset 4".
				newName.setText("preset " + String.valueOf(presetList.size()+1));
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

				Button save = (Button) popupView.findViewById(R.id.saveEdit);
				save.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String namePreset = newName.getText().toString();
						// An empty name falls back to the count alone, e.g. "4" with three
						// presets. A duplicate name is not rejected here, but initList's TreeSet
						// merges it into the existing one.
						if(namePreset.length() == 0) namePreset = String.valueOf(presetList.size()+1);
						presetList.add(currentPreset, namePreset);
						initList();
						data.putStringArrayListExtra("presetList", presetList);
						data.putStringArrayListExtra("removedPresetList", removedPresetList);
						// RESULT_CANCELED still carries the updated lists, so the caller gets the
						// edits even though no preset was picked.
						setResult(RESULT_CANCELED, data);
						pw.dismiss();
					}
				});

				Button cancel = (Button) popupView.findViewById(R.id.cancelEdit);
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pw.dismiss();
					}
				});
			}
		});

		ImageButton cancel = (ImageButton) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				data.putStringArrayListExtra("presetList", presetList);
				data.putStringArrayListExtra("removedPresetList", removedPresetList);
				setResult(RESULT_CANCELED, data);
				finish();
			}
		});

		pb = (ProgressBar) findViewById(R.id.loadPreset);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putStringArrayList("presetList", presetList);
		savedInstanceState.putStringArrayList("removedPresetList", removedPresetList);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Sorts by copying through a TreeSet, which orders names by String comparison and drops
	 * duplicates, e.g. ["b","a","b"] becomes ["a","b"]. presetList is refilled in place, so the
	 * same list object stays in use. A new adapter is built on every call.
	 */
	public void initList() {
		Set<String> presetSort = new TreeSet<String>();
		presetSort.addAll(presetList);
		presetList.clear();
		presetList.addAll(presetSort);

		adapter = new PresetListAdapter(this, presetList);
		adapter.setPresetListListener(this);
		presetListView = (ListView) findViewById(R.id.presetListView);
		presetListView.setAdapter(adapter);
	}

	@Override
	public void touch(int viewId, final int position) {

		// A tap on a row's name picks that preset; a tap on any other view id in the row is
		// handled as a delete request.
		if (viewId == R.id.text) {
			data.putExtra("preset", presetList.get(position));
			data.putStringArrayListExtra("presetList", presetList);			
			setResult(RESULT_OK, data);			
			pb.setVisibility(View.VISIBLE);
			finish();

		} else if (presetList.size() > 1) {
			// Deletion is only offered while more than one preset remains, so the list never
			// becomes empty.
			currentPreset = position;
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater.inflate(R.layout.confirm_popup, (ViewGroup) findViewById(R.id.comfirmPopup));
			pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			pw.showAsDropDown(findViewById(R.id.cancel));
			pw.setOutsideTouchable(true);
			TextView text = (TextView) popupView.findViewById(R.id.confirmText);
			text.setText("Do you really want to delete " + presetList.get(position));

			Button yes = (Button) popupView.findViewById(R.id.yes);
			yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Removes by the index saved when this popup opened and records the removed
					// name for the caller.
					removedPresetList.add(presetList.remove(currentPreset));				
					initList();
					data.putStringArrayListExtra("presetList", presetList);
					data.putStringArrayListExtra("removedPresetList", removedPresetList);
					setResult(RESULT_CANCELED, data);
					pw.dismiss();
				}
			});

			Button no = (Button) popupView.findViewById(R.id.no);
			no.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pw.dismiss();
				}
			});
		}		
	}

	@Override
	public void onBackPressed() {
		// Back returns the same lists as the cancel button, so edits reach the caller either way.
		data.putStringArrayListExtra("presetList", presetList);
		data.putStringArrayListExtra("removedPresetList", removedPresetList);
		setResult(RESULT_CANCELED, data);
		super.onBackPressed();
	}


	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) adView.resume();
	}

	@Override
	public void onPause() {
		// The AdView is paused, resumed and destroyed in step with the activity.
		if (adView != null) adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) adView.destroy();
		super.onDestroy();
	}

}
