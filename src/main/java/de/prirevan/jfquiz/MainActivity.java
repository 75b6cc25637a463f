/*
 * Runs the quiz screen: it sets up four answer views, creates a Spiellogik and shows its current
 * question. Each tap goes through onClick into auswerten, which checks the answer against the
 * current Frage, raises the correct-answer count and moves aktFrage forward. On the last question
 * it shows a summary dialog instead and submits the count to a Play Games leaderboard. The options
 * menu and the sign-in callbacks handle sign-out, the leaderboard and failed sign-in through
 * dialogs and toasts, while the activity reads and changes Spiellogik's fields directly.
 */
package de.prirevan.jfquiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class MainActivity extends BaseGameActivity implements View.OnClickListener {
	Spiellogik spiel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.start(this);
		setContentView(R.layout.activity_main);
		// The thin Roboto font is loaded once from assets and applied to the question view and to
		// all four answer views.
		Typeface RobotoThin = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Thin.ttf");
		((TextView) findViewById(R.id.frage)).setTypeface(RobotoThin); //Fonts
		((TextView) findViewById(R.id.antwort1)).setTypeface(RobotoThin);
		((TextView) findViewById(R.id.antwort2)).setTypeface(RobotoThin);
		((TextView) findViewById(R.id.antwort3)).setTypeface(RobotoThin);
		((TextView) findViewById(R.id.antwort4)).setTypeface(RobotoThin);
		// Makes the game helper try to connect as soon as the activity starts, so sign-in runs
		// automatically and ends in onSignInSucceeded or onSignInFailed.
		getGameHelper().setConnectOnStart(true);
		//Google Play Services Zeugs initialisieren
		spiel = new Spiellogik();
		// Registers this activity as click listener on each of the four answer views; the loop
		// counter only chooses which view id the switch handles.
		for (int n = 1; n <= 4; n++) {
			switch (n) {
			case 1:
				findViewById(R.id.antwort1).setOnClickListener(this);
				break;
			case 2:
				findViewById(R.id.antwort2).setOnClickListener(this);
				break;
			case 3:
				findViewById(R.id.antwort3).setOnClickListener(this);
				break;
			case 4:
				findViewById(R.id.antwort4).setOnClickListener(this);
				break;
			}
		}
		// aktFrage is still 0 here, so the first question of the freshly shuffled set is shown.
		spiel.fragen[spiel.aktFrage].anzeigen(this);
	}
	// ab hier Menue + GooglePlay Games Zeugs
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true; 
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both handled items return true to mark the event as consumed; any other item goes to the
		// superclass.
		switch (item.getItemId()) {
		case R.id.menu_a_playgames: //Abmelden
			if (getGameHelper().isSignedIn()) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder.setTitle("Google Play Games");
				alertDialogBuilder
						.setMessage(
								"Du bist bei Google Play Games angemeldet. Um dich von der App abzumelden, klicke bitte auf Okay. Dies funktioniert nur wenn du mehrere Google Konten besitzt.")
						.setCancelable(true)
						.setNegativeButton("Okay",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Signs out, starts a new MainActivity and then ends the
										// whole process with System.exit, so the app comes back
										// with fresh state.
										signOut();
										Intent intent = new Intent(
												MainActivity.this,
												MainActivity.class);
										startActivity(intent);
										System.exit(0);
									}
								})
						.setPositiveButton("Schließen",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			} else {
				Toast.makeText(this, "Nicht angemeldet...",
						Toast.LENGTH_SHORT).show();
			}
			return true;
		// The leaderboard opens only while signed in; otherwise a short toast explains why nothing
		// happens.
		case R.id.menu_a_bestenliste:
			if (getGameHelper().isSignedIn())
				bestenliste();
			else
				Toast.makeText(this, "Nicht angemeldet...",
						Toast.LENGTH_SHORT).show();
			return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onSignInFailed() {
		// Retrying restarts the activity and exits the process, the same way sign-out does;
		// cancelling the dialog just closes the activity.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Jugendfeuerwehr Quiz");
		alertDialogBuilder
			.setMessage(
				"Bei der Anmeldung ist etwas schiefgelaufen. Bitte versuche es erneut!")
			.setCancelable(true)
			.setPositiveButton("Erneut versuchen",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						Intent intent = new Intent(
								MainActivity.this,
								MainActivity.class);
						startActivity(intent);
						System.exit(0);
					}
				})
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.cancel();
					MainActivity.this.finish();
				}
			});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public void onSignInSucceeded() {
		//etwas util. Methode, die bei erfolgreicher Anmeldung am Google Konto aufgerufen wird.
	}
	
	// ab hier Antwort-Button (±Spiel-) Logik
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Maps each answer view id to its answer number from 1 to 4, which auswerten passes on to
		// richtig.
		switch (id) {
			case R.id.antwort1:
				auswerten(1);
				break;
			case R.id.antwort3:
				auswerten(3);
				break;
			case R.id.antwort2:
				auswerten(2);
				break;
			case R.id.antwort4:
				auswerten(4);
				break;
		}
	}

	/**
	 * The score is submitted only while signed in; the leaderboard id comes from the same string
	 * resource that bestenliste uses.
	 */
	protected void updateScore(int Score) {
		if (getGameHelper().isSignedIn()) {
			Games.Leaderboards.submitScore(getApiClient(), getResources()
					.getString(R.string.leaderboard_beantwortete_fragen), Score);
		}
	}
	public void bestenliste() {
		if (getGameHelper().isSignedIn()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(), getResources().getString(
							R.string.leaderboard_beantwortete_fragen)),
					12345);
		}
	}
	
	private void auswerten(int schalter) {
		// Checks whether a next question exists. With 33 questions, aktFrage values 0 to 31 take
		// this branch and move on, so answering at 31 shows question 32. At 32 the else branch
		// ends the game.
		if (spiel.aktFrage < (spiel.ANZAHL_FRAGEN - 1)) {
			if (!spiel.fragen[spiel.aktFrage].richtig(schalter)) {
				Toast.makeText(this, "Leider Falsch :-(", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, "Richtig :-)", Toast.LENGTH_LONG).show();
				spiel.gewinnstufe++;
			}
			// The index moves forward only after the answer has been checked against the current
			// question, so the check never sees the next one.
			++spiel.aktFrage;
			spiel.fragen[spiel.aktFrage].anzeigen(this);
		} else {
			if (!spiel.fragen[spiel.aktFrage].richtig(schalter)) {
				Toast.makeText(this, "Leider Falsch :-(", Toast.LENGTH_LONG)
						.show();
			}else{
				Toast.makeText(this, "Richtig :-)", Toast.LENGTH_LONG).show();
				spiel.gewinnstufe++;
			}
			// The dialog cannot be cancelled, so the player has to choose either a new game or
			// closing.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setTitle("Jugendfeuerwehr Quiz");
			alertDialogBuilder
					.setMessage(
							"Das Spiel ist vorbei :) "
							+ "Du hast " + spiel.gewinnstufe + " von insgesamt " + spiel.ANZAHL_FRAGEN
							+ " Fragen richtig beantwortet.")
					.setCancelable(false)
					.setNegativeButton("Neues Spiel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// reset zeroes both counters and reshuffles the questions
									// before the first question of the new order is shown.
									spiel.reset();
									spiel.fragen[spiel.aktFrage].anzeigen(MainActivity.this);
									dialog.cancel();
								}
							})
					.setPositiveButton("Schließen",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									MainActivity.this.finish();
								}
							});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			// Submits the final count while the dialog is open; for example, 27 correct out of 33
			// submits 27.
			updateScore(spiel.gewinnstufe);
		}
	}
}
