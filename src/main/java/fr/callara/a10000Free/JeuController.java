/*
 * Loads two click sounds into the given SoundPool on construction and keeps the returned sample
 * ids for later playback.
 */
package fr.callara.a10000Free;

import android.content.Context;
import android.media.SoundPool;

/**
 * Game controller. So far it holds the ids of the click sounds loaded into the app's SoundPool.
 */
public class JeuController {
	
	public int idSonClic;
	public int idSonClicOk;
	
	public JeuController(Context context, SoundPool soundPool) {
		idSonClic = soundPool.load(context, R.raw.clic, 1);
		idSonClicOk = soundPool.load(context, R.raw.clicok, 1);
	}
}
