/*
 * Passes each lifecycle callback, activity result and new intent of the game's activity to the
 * PluginInterface singleton. On the way up (create, start, restart, resume) super runs first and
 * then the plugin. On the way down (pause, stop, destroy) the plugin runs first, while the
 * activity is still in its earlier state.
 */
package com.taldatec.myue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taltevel.helper.PluginInterface;

/**
 * The game's activity. It hands each Activity callback to the plugin; init, login, pay and the
 * rest are the game's own calls.
 */
public class MyueActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PluginInterface.getInstance().onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PluginInterface.getInstance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PluginInterface.getInstance().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PluginInterface.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		PluginInterface.getInstance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		PluginInterface.getInstance().onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		PluginInterface.getInstance().onDestroy(this);
		super.onDestroy();
	}

	/**
	 * Requests started for a result from this activity reach the plugin only through this
	 * forwarding.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PluginInterface.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PluginInterface.getInstance().onNewIntent(intent);
	}
}
