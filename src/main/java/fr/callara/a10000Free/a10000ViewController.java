/*
 * Sets up app-wide static state when the app launches: screen density and a large-screen flag,
 * five options read from private preferences, and a SoundPool holding the click sounds. Other
 * screens read these statics, and gPlaySound works only after onCreate has built the pool. The
 * Options button opens the options screen, and the static helpers parse score text and hide the
 * soft keyboard.
 */
package fr.callara.a10000Free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Launcher Activity: reads the saved options, loads the sounds and opens the options screen.
 */
public class a10000ViewController extends Activity {
	
	public static boolean isPad;
	public static float phoneDensity;
	public static SharedPreferences settings;
	public static int opt1erScore;
	public static int optScoreSuite;
	public static int optScore3paires;
	public static boolean optFin;
	public static boolean optSons;
	public static JeuController gJeuController;
	static SoundPool soundPool;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phoneDensity = getResources().getDisplayMetrics().density;
		// Screens classed large or xlarge count as a pad, while normal and small ones do not.
		isPad = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		
		settings = getSharedPreferences("prefs", MODE_PRIVATE);
		// Until these keys are saved, the scores default to 500, 1500 and 500, the end option to
		// off and sounds to on.
		opt1erScore = settings.getInt("prefs_QUALIF", 500);
		optScoreSuite = settings.getInt("prefs_SUITE", 1500);
		optScore3paires = settings.getInt("prefs_3PAIRES", 500);
		optFin = settings.getBoolean("prefs_FIN", false);
		optSons = settings.getBoolean("prefs_SONS", true);
		
		soundPool = new SoundPool.Builder().build();
		gJeuController = new JeuController(this, soundPool);
		
		setContentView(R.layout.a10000viewcontroller);
	}
	
	public void clicOptions(View cv) {
		startActivity(new Intent(this, OptionsViewController.class));
	}
	
	public static void gPlaySound(int soundId, float left, float right) {
		// Plays at priority 1 with no loop at normal rate, and needs the pool that onCreate
		// builds.
		soundPool.play(soundId, left, right, 1, 0, 1f);
	}
	
	/**
	 * The number in a score field, 0 where the text is no number.
	 */
	public static int toInteger(String texte) {
		try {
			return Integer.parseInt(texte);
		}
		catch(NumberFormatException e) {
			return 0;
		}
	}
	
	public static void EditTextResignFirstResponder(EditText champ) {
		InputMethodManager imm = (InputMethodManager)champ.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(champ.getWindowToken(), 0);
	}
}
