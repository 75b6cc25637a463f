/*
 * Drives the quiz activity under Robolectric. Each test builds a MainActivity through start, which
 * can first add a Google account to the shadow AccountManager so the GameHelper stub signs in, and
 * then drains the main looper. Helpers answer by clicking the answer view whose correctness
 * matches, play a whole game, and click dialog buttons. Results are read from the latest dialog,
 * toast or started intent. System.exit is caught through a temporary SecurityManager, so the test
 * JVM survives it.
 */
package de.prirevan.jfquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Index n-1 holds the view for answer n, matching the 1-based numbers of Frage.richtig.
	 */
	private static final int[] ANTWORTEN = { R.id.antwort1, R.id.antwort2, R.id.antwort3, R.id.antwort4 };

	private static MainActivity start(boolean googleAccount) {
		// The account has to exist before setup, because the GameHelper stub reads the device
		// accounts when onStart runs.
		if (googleAccount)
			shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
					.addAccount(new Account("spieler@example.org", "com.google"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs work posted during setup, so its effects are visible before the test asserts.
		idle();
		return activity;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answer(MainActivity activity, boolean right) {
		// Reads the question on screen from spiel, so the loop can choose an answer by its
		// correctness.
		Frage frage = activity.spiel.fragen[activity.spiel.aktFrage];
		// Clicks the first answer whose correctness equals right; with exactly one right answer
		// per question, false picks the first wrong one.
		for (int n = 1; n <= 4; n++)
			if (frage.richtig(n) == right) {
				activity.findViewById(ANTWORTEN[n - 1]).performClick();
				return;
			}
	}

	/** Answers all 33 questions, every third one right (the last one among them): 11 right. */
	private static AlertDialog playGame(MainActivity activity) {
		for (int i = 0; i < 33; i++)
			answer(activity, i % 3 == 2);
		// This is the dialog shown after the last answer, or null if none was shown in this test.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void assertShows(MainActivity activity, Frage frage) {
		assertEquals(frage.frage, ((TextView) activity.findViewById(R.id.frage)).getText().toString());
		for (int n = 0; n < 4; n++)
			assertEquals(frage.antworten[n], ((TextView) activity.findViewById(ANTWORTEN[n])).getText().toString());
	}

	/**
	 * Idles after the click, so dismissal and follow-up work finish before the asserts.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/**
	 * The replacement allows every permission but turns an exit into a SecurityException carrying
	 * the status, and finally puts the old manager back.
	 */
	private static void assertExits(Runnable action) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			// fail throws an AssertionError, not a SecurityException, so the catch below does not
			// swallow it.
			fail("System.exit was not called");
		} catch (SecurityException e) {
			// Only an exit with status 0 passes.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
	}

	private static void assertRestarted(MainActivity activity) {
		// A restart shows up as a started intent aimed at MainActivity itself.
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startShowsFirstQuestion() {
		MainActivity activity = start(true);
		assertEquals(0, activity.spiel.aktFrage);
		assertShows(activity, activity.spiel.fragen[0]);
	}

	@Test
	public void resetKeepsAllQuestionsEachWithOneRightAnswer() {
		// Exercises Spiellogik directly, with no activity.
		Spiellogik spiel = new Spiellogik();
		// Frage does not override equals, so the set compares instances: a size of 33 means 33
		// distinct objects, and the comparison after reset checks that the same objects remain in
		// any order.
		HashSet<Frage> fragen = new HashSet<>(Arrays.asList(spiel.fragen));
		assertEquals(33, fragen.size());
		for (Frage frage : fragen) {
			int richtige = 0;
			for (int n = 1; n <= 4; n++)
				if (frage.richtig(n))
					richtige++;
			assertEquals(frage.frage, 1, richtige);
			// Spot-checks one known answer number.
			if (frage.frage.equals("Wie lautet die Notrufnummer der Feuerwehr?"))
				assertTrue(frage.richtig(3)); // "112"
		}
		spiel.reset();
		assertEquals(fragen, new HashSet<>(Arrays.asList(spiel.fragen)));
	}

	@Test
	public void answersAreScoredAndMoveOn() {
		MainActivity activity = start(true);
		// A right answer raises gewinnstufe from 0 to 1; the wrong one after it keeps 1 but still
		// moves aktFrage on to 2.
		answer(activity, true);
		assertEquals("Richtig :-)", ShadowToast.getTextOfLatestToast());
		assertEquals(1, activity.spiel.gewinnstufe);
		assertShows(activity, activity.spiel.fragen[1]);
		answer(activity, false);
		assertEquals("Leider Falsch :-(", ShadowToast.getTextOfLatestToast());
		assertEquals(1, activity.spiel.gewinnstufe);
		assertEquals(2, activity.spiel.aktFrage);
		assertShows(activity, activity.spiel.fragen[2]);
	}

	@Test
	public void lastAnswerShowsSummary() {
		AlertDialog dialog = playGame(start(true));
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString()
				.endsWith("Du hast 11 von insgesamt 33 Fragen richtig beantwortet."));
	}

	@Test
	public void neuesSpielStartsOver() {
		MainActivity activity = start(true);
		// The negative button starts a new game: back to question 0 and gewinnstufe 0, with the
		// dialog closed.
		click(playGame(activity), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, activity.spiel.aktFrage);
		assertEquals(0, activity.spiel.gewinnstufe);
		assertShows(activity, activity.spiel.fragen[0]);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void schliessenFinishes() {
		MainActivity activity = start(true);
		// The positive button closes the activity instead.
		click(playGame(activity), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startWithoutGoogleAccountOffersRetry() {
		// Without an account, sign-in fails and an error dialog appears. Cancelling it finishes
		// the activity; on a second activity, its positive button exits with 0 and restarts
		// MainActivity.
		MainActivity activity = start(false);
		assertFalse(activity.getGameHelper().isSignedIn());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Bei der Anmeldung ist etwas schiefgelaufen. Bitte versuche es erneut!",
				shadowOf(dialog).getMessage().toString());
		dialog.cancel();
		idle();
		assertTrue(activity.isFinishing());

		// A fresh activity gives a fresh dialog for the retry path.
		MainActivity retried = start(false);
		assertExits(() -> click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE));
		assertRestarted(retried);
	}

	@Test
	public void startWithGoogleAccountSignsIn() {
		MainActivity activity = start(true);
		assertTrue(activity.getGameHelper().isSignedIn());
		// When sign-in succeeds, no dialog is shown at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void abmeldenSignsOut() {
		MainActivity activity = start(true);
		// Signed in, the menu shows a dialog. Positive keeps the sign-in; negative signs out,
		// exits with 0 and restarts. A third click, now signed out, only shows a toast.
		shadowOf(activity).clickMenuItem(R.id.menu_a_playgames);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Google Play Games", shadowOf(dialog).getTitle());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertTrue(activity.getGameHelper().isSignedIn());

		shadowOf(activity).clickMenuItem(R.id.menu_a_playgames);
		assertExits(() -> click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE));
		assertFalse(activity.getGameHelper().isSignedIn());
		assertRestarted(activity);

		shadowOf(activity).clickMenuItem(R.id.menu_a_playgames);
		assertEquals("Nicht angemeldet...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bestenlisteShowsLeaderboard() {
		MainActivity activity = start(true);
		shadowOf(activity).clickMenuItem(R.id.menu_a_bestenliste);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(12345, started.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_beantwortete_fragen),
				started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

		// Once signed out, the menu shows a toast and starts no leaderboard screen.
		activity.getGameHelper().signOut();
		shadowOf(activity).clickMenuItem(R.id.menu_a_bestenliste);
		assertEquals("Nicht angemeldet...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void gameEndSubmitsScoreOnlyWhenSignedIn() {
		// Signed out, a finished game stores no score. Signed in, the 11 right answers are stored
		// and come back through the menu's intent.
		MainActivity activity = start(false);
		playGame(activity);
		// Asks the stub directly, because the menu would only show a toast while signed out.
		Intent leaderboard = Games.Leaderboards.getLeaderboardIntent(activity.getGameHelper().getApiClient(),
				activity.getString(R.string.leaderboard_beantwortete_fragen));
		assertFalse(leaderboard.hasExtra(Games.Leaderboards.EXTRA_SCORE));

		activity = start(true);
		playGame(activity);
		shadowOf(activity).clickMenuItem(R.id.menu_a_bestenliste);
		leaderboard = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(11, leaderboard.getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1));
	}
}
