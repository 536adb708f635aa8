/*
 * Robolectric tests for the options screen, each reaching it as a user would: a launcher activity
 * is built, its Options button is clicked, and the started intent is used to build
 * OptionsViewController. Helpers read field text, the resource behind a switch image, the
 * fullscreen window flag and whether a sound resource was played. Saved options persist within a
 * test, so opening the screen again checks what OK or Retour stored.
 */
package fr.callara.a10000Free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class OptionsViewControllerTest {

	private OptionsViewController o;

	/** Starts the app and opens the options screen through its Options button. */
	private void ouvrir() {
		// setup runs onCreate, which reloads the preferences and builds a fresh SoundPool into the
		// static field that joue reads.
		a10000ViewController app = Robolectric.buildActivity(a10000ViewController.class).setup().get();
		app.findViewById(R.id._btOptions).performClick();
		// The intent captured from the launcher's click becomes the options activity's intent.
		o = Robolectric.buildActivity(OptionsViewController.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private void clic(int id) {
		o.findViewById(id).performClick();
	}

	private TextView champ(int id) {
		return o.findViewById(id);
	}

	private int image(int id) {
		// Robolectric records the resource id a drawable was created from, so switch states
		// compare against R.drawable ids.
		return shadowOf(((ImageView)o.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private boolean plein() {
		return (o.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	private static boolean joue(int son) {
		// Checks and then clears the record, so each call sees only the plays since the last call.
		boolean joue = shadowOf(a10000ViewController.soundPool).wasResourcePlayed(son);
		shadowOf(a10000ViewController.soundPool).clearPlayed();
		return joue;
	}

	@Test
	public void optionsShowTheSavedValues() {
		ouvrir();
		// With no saved preferences, the launcher defaults of 500, 1500 and 500 fill the three
		// fields.
		assertEquals("500 1500 500", champ(R.id._score1er).getText() + " " + champ(R.id._scoreSuite).getText() + " " + champ(R.id._score3paires).getText());
		assertEquals(R.drawable.switchoff, image(R.id._finSwitch));
		assertEquals(R.drawable.switchon, image(R.id._sonSwitch));
		assertEquals(o.getString(R.string.strRegles, 1500, 500), champ(R.id._txtAide).getText().toString());
		assertTrue(plein());
	}

	@Test
	@Config(qualifiers = "large-xhdpi")
	public void onAPadTheRootIsScaledAndNotFullscreen() {
		// The large qualifier makes isPad true, and xhdpi sets phoneDensity to 2 in the launcher.
		ouvrir();
		View racine = o.findViewById(R.id._rootLayer);
		assertEquals(800, racine.getLayoutParams().width);
		assertEquals(1200, racine.getLayoutParams().height);
		assertFalse(plein());
	}

	@Test
	public void switchesFlipAndClickWhilePendingSoundIsOn() {
		ouvrir();
		clic(R.id._finSwitch);
		assertEquals(R.drawable.switchon, image(R.id._finSwitch));
		assertTrue(joue(R.raw.clic));
		clic(R.id._sonSwitch);
		assertEquals(R.drawable.switchoff, image(R.id._sonSwitch));
		clic(R.id._finSwitch);
		assertEquals(R.drawable.switchoff, image(R.id._finSwitch));
		// With sounds switched off, flipping the end switch plays no click.
		assertFalse(joue(R.raw.clic));
		clic(R.id._sonSwitch);
		assertEquals(R.drawable.switchon, image(R.id._sonSwitch));
		assertTrue(joue(R.raw.clic));
	}

	@Test
	public void arrowButtonSwapsPanels() {
		ouvrir();
		clic(R.id._btAide);
		assertEquals(View.GONE, o.findViewById(R.id._viewOptions).getVisibility());
		assertEquals(View.VISIBLE, o.findViewById(R.id._viewAide).getVisibility());
		assertEquals("\u25bc", champ(R.id._btAide).getText().toString());
		clic(R.id._btAide);
		assertEquals(View.VISIBLE, o.findViewById(R.id._viewOptions).getVisibility());
		assertEquals("\u25b2", champ(R.id._btAide).getText().toString());
	}

	@Test
	public void okSavesSilentlyOnceSoundIsOffAndTheNextStartReadsItBack() {
		ouvrir();
		champ(R.id._score1er).setText("300");
		champ(R.id._scoreSuite).setText("2000");
		champ(R.id._score3paires).setText("750");
		clic(R.id._finSwitch);
		clic(R.id._sonSwitch);
		clic(R.id._btOk);
		assertTrue(o.isFinishing());
		assertFalse(joue(R.raw.clicok));
		// A second launcher reads the preferences again, so the values OK stored come back.
		ouvrir();
		assertEquals(o.getString(R.string.strRegles, 2000, 750), champ(R.id._txtAide).getText().toString());
		assertEquals("300", champ(R.id._score1er).getText().toString());
		assertEquals(R.drawable.switchon, image(R.id._finSwitch));
		assertEquals(R.drawable.switchoff, image(R.id._sonSwitch));
	}

	@Test
	public void okSavesZeroForAnEmptyFieldWithItsSound() {
		ouvrir();
		// The test expects an empty first-score field to be stored and shown as 0.
		champ(R.id._score1er).setText("");
		clic(R.id._btOk);
		assertTrue(joue(R.raw.clicok));
		ouvrir();
		assertEquals("0", champ(R.id._score1er).getText().toString());
	}

	@Test
	public void retourClosesWithAClickAndSavesNothing() {
		ouvrir();
		champ(R.id._score1er).setText("999");
		clic(R.id._sonSwitch);
		clic(R.id._btRetour);
		assertTrue(o.isFinishing());
		assertTrue(joue(R.raw.clic));
		ouvrir();
		// Retour dropped both the edited 999 and the sound flip, so the defaults show again.
		assertEquals("500", champ(R.id._score1er).getText().toString());
		assertEquals(R.drawable.switchon, image(R.id._sonSwitch));
	}
}
