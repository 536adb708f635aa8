/*
 * Activity that shows and edits the game options held as static fields on a10000ViewController:
 * three score values, an end option and a sound option. onCreate copies the current values into
 * the text fields and switch images, and copies the two booleans into memo flags. The switch
 * handlers toggle only those memo flags, so the shared state stays unchanged until clicOk writes
 * all five values back, saves them to settings and finishes. clicRetour finishes without writing,
 * so any edits are dropped. A help panel shares the screen with the options panel, and clicUpDown
 * swaps which of the two is visible.
 */
package fr.callara.a10000Free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OptionsViewController extends Activity {
	
	private LinearLayout _rootLayer;

	
	private EditText _score1er;
	private EditText _scoreSuite;
	private EditText _score3paires;
	private ImageView _finSwitch;
	private ImageView _sonSwitch;
	private LinearLayout _viewOptions;
	private LinearLayout _viewAide;
	private TextView _txtAide;
	private Button _btAide;
	/**
	 * Pending value for optFin. onCreate seeds it, clicOptionFin toggles it, and only clicOk
	 * copies it back.
	 */
	private boolean memoOptionFin;
	/**
	 * Pending value for optSons. It also decides whether clicks on this screen play a sound, so
	 * turning sound off here mutes the screen before OK is pressed.
	 */
	private boolean memoOptionSon;
	
	public OptionsViewController() {
		super();
	}
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if(!a10000ViewController.isPad) {
			getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Android requires window features to be requested before setContentView, so this must
		// stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        setContentView(R.layout.optionsviewcontroller2);
        
   		_rootLayer = findViewById(R.id._rootLayer);
		if(a10000ViewController.isPad) {
			// On a pad the root gets a fixed size of 400 by 600 units scaled by density. For
			// example, a density of 2.0 gives 800 by 1200 pixels.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(400 * a10000ViewController.phoneDensity), (int)(600 * a10000ViewController.phoneDensity));
			_rootLayer.setLayoutParams(params);
		}

	   _viewOptions = findViewById(R.id._viewOptions);
	   _viewAide = findViewById(R.id._viewAide);

       _txtAide = findViewById(R.id._txtAide);
       // The rules text uses the stored suite and three-pairs scores from the moment the screen
       // opens. It does not update while those fields are edited.
       _txtAide.setText(getString(R.string.strRegles, a10000ViewController.optScoreSuite, a10000ViewController.optScore3paires));


       _score1er = findViewById(R.id._score1er);
       _scoreSuite = findViewById(R.id._scoreSuite);
       _score3paires = findViewById(R.id._score3paires);
       _finSwitch = findViewById(R.id._finSwitch);
       _sonSwitch = findViewById(R.id._sonSwitch);
       
       _btAide = findViewById(R.id._btAide);
		
		_score1er.setText(String.valueOf(a10000ViewController.opt1erScore));
		_scoreSuite.setText(String.valueOf(a10000ViewController.optScoreSuite));
		_score3paires.setText(String.valueOf(a10000ViewController.optScore3paires));
		if(a10000ViewController.optFin) {
			memoOptionFin = true;
			_finSwitch.setImageResource(R.drawable.switchon);
		}
		else {
			memoOptionFin = false;
			_finSwitch.setImageResource(R.drawable.switchoff);
		}
		
		
		if(a10000ViewController.optSons) {
			memoOptionSon = true;
			_sonSwitch.setImageResource(R.drawable.switchon);
		}
		else {
			memoOptionSon = false;
			_sonSwitch.setImageResource(R.drawable.switchoff);
		}
		
		
		// The same three calls are repeated in onStart and onResume, so they run again each time
		// the activity returns to the foreground.
		a10000ViewController.EditTextResignFirstResponder(_score1er);
		a10000ViewController.EditTextResignFirstResponder(_scoreSuite);
		a10000ViewController.EditTextResignFirstResponder(_score3paires);

    }

	public void onStart()
	{
		super.onStart();
		a10000ViewController.EditTextResignFirstResponder(_score1er);
		a10000ViewController.EditTextResignFirstResponder(_scoreSuite);
		a10000ViewController.EditTextResignFirstResponder(_score3paires);
	}
	
	public void onResume()
	{
		super.onResume();
		a10000ViewController.EditTextResignFirstResponder(_score1er);
		a10000ViewController.EditTextResignFirstResponder(_scoreSuite);
		a10000ViewController.EditTextResignFirstResponder(_score3paires);
	}
	
	public void clicRetour(View cv) {
		// This checks the saved optSons rather than memoOptionSon. After toggling sound without
		// pressing OK, the back click follows the saved setting.
		if(a10000ViewController.optSons)
			a10000ViewController.gPlaySound(a10000ViewController.gJeuController.idSonClic, .5f, .5f);
		finish();
	}

	public void clicOk(View cv) {
		a10000ViewController.opt1erScore = a10000ViewController.toInteger(_score1er.getText().toString());
		a10000ViewController.optScoreSuite = a10000ViewController.toInteger(_scoreSuite.getText().toString());
		a10000ViewController.optScore3paires = a10000ViewController.toInteger(_score3paires.getText().toString());
		a10000ViewController.optFin = memoOptionFin;
		a10000ViewController.optSons = memoOptionSon;
		
		// The sound choice here already uses the value just written from memoOptionSon.
		if(a10000ViewController.optSons)
			a10000ViewController.gPlaySound(a10000ViewController.gJeuController.idSonClicOk, .5f, .5f);

		// Each value is committed through its own editor, so there are five separate synchronous
		// writes rather than one batch.
		a10000ViewController.settings.edit().putBoolean("prefs_SONS", a10000ViewController.optSons).commit();
		a10000ViewController.settings.edit().putInt("prefs_SUITE", a10000ViewController.optScoreSuite).commit();
		a10000ViewController.settings.edit().putInt("prefs_3PAIRES", a10000ViewController.optScore3paires).commit();
		a10000ViewController.settings.edit().putInt("prefs_QUALIF", a10000ViewController.opt1erScore).commit();
		a10000ViewController.settings.edit().putBoolean("prefs_FIN", a10000ViewController.optFin).commit();
		
		finish();
	}

	public void clicUpDown(View cv) {
		if(memoOptionSon)
			a10000ViewController.gPlaySound(a10000ViewController.gJeuController.idSonClic, .5f, .5f);
		// The help and options panels are always swapped together, so exactly one of them is
		// visible after each click. The arrow on the button shows which way the view moved.
		if(_viewAide.getVisibility() == View.GONE) {
			_viewOptions.setVisibility(View.GONE);
			_viewAide.setVisibility(View.VISIBLE);
			_btAide.setText("\u25bc");	// affichage vers le bas.
		}
		else {
			_viewAide.setVisibility(View.GONE);
			_viewOptions.setVisibility(View.VISIBLE);
			_btAide.setText("\u25B2");	// affichage vers le haut.
		}
	}
	
	public void clicOptionFin(View cv) {
		// This uses the pending sound flag, so it follows the switch even before OK.
		if(memoOptionSon)
			a10000ViewController.gPlaySound(a10000ViewController.gJeuController.idSonClic, .5f, .5f);
		if(memoOptionFin) {
			memoOptionFin = false;
			_finSwitch.setImageResource(R.drawable.switchoff);
		}
		else {
			memoOptionFin = true;
			_finSwitch.setImageResource(R.drawable.switchon);
		}
	}

	public void clicOptionSon(View cv) {
		if(memoOptionSon) {
			memoOptionSon = false;
			_sonSwitch.setImageResource(R.drawable.switchoff);
		}
		else {
			memoOptionSon = true;
			_sonSwitch.setImageResource(R.drawable.switchon);
		}
		// The sound is checked after the toggle, so switching sound on plays a click and switching
		// it off is silent.
		if(memoOptionSon)
			a10000ViewController.gPlaySound(a10000ViewController.gJeuController.idSonClic, .5f, .5f);
	}
	
}
