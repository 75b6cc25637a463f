/*
 * Holds one quiz question with its four answer texts; richtig checks a chosen answer number, and
 * anzeigen writes everything into the activity's views.
 */
package de.prirevan.jfquiz;

import android.widget.TextView;

/**
 * One question with its four answers and the number (1 to 4) of the right answer.
 */
class Frage {
	String frage;
	String antworten[];
	byte richtigeAntwort;

	Frage(String frage, String antwort1, String antwort2, String antwort3,
			String antwort4, byte richtigeAntwort) {
		this.frage = frage;
		this.antworten = new String[] { antwort1, antwort2, antwort3, antwort4 };
		this.richtigeAntwort = richtigeAntwort;
	}

	/**
	 * Numbers count from 1, so a value outside 1 to 4 is never right.
	 */
	boolean richtig(int antwort) {
		return antwort == richtigeAntwort;
	}

	/**
	 * antworten[0] goes to view antwort1, and so on, with the index one below the answer number.
	 */
	void anzeigen(MainActivity activity) {
		((TextView) activity.findViewById(R.id.frage)).setText(frage);
		((TextView) activity.findViewById(R.id.antwort1)).setText(antworten[0]);
		((TextView) activity.findViewById(R.id.antwort2)).setText(antworten[1]);
		((TextView) activity.findViewById(R.id.antwort3)).setText(antworten[2]);
		((TextView) activity.findViewById(R.id.antwort4)).setText(antworten[3]);
	}
}
