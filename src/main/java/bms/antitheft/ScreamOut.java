package bms.antitheft;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.Button;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

/**
 * The scream: the alarm at full volume until the stop button, or the stop command.
 */
public class ScreamOut extends Activity {
	public static final String ACTION_STOP = "com.braverex.mobile.bms.batman.action.STOP_SCREAM_UI";
	private Ringtone alarm;
	private final BroadcastReceiver stopReceiver = new ScreamStopReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scream_out);
		Button stopButton = (Button) findViewById(R.id.scream_stop);
		stopButton.setText(LocalizedStrings.stopLabels[BkavApplication.languageIndex]);
		stopButton.setOnClickListener(new StopScreamListener(this));
		AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
		alarm = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		if (alarm != null) {
			alarm.play();
		}
		registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP), Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(stopReceiver);
		if (alarm != null) {
			alarm.stop();
		}
		super.onDestroy();
	}
}
