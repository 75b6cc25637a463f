/*
 * Holds the state of one quiz round: 33 questions built in the constructor and then shuffled, the
 * index of the question on screen, and the number of correct answers so far. MainActivity reads
 * and advances aktFrage and gewinnstufe directly. It calls reset to start a new round, which
 * zeroes both counters and shuffles the questions again.
 */
package de.prirevan.jfquiz;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class Spiellogik {
	/**
	 * Sets the array size and the last valid index. The constructor fills indices 0 to 32, so
	 * adding a question means raising this value. MainActivity compares aktFrage with
	 * ANZAHL_FRAGEN - 1 to find the last question.
	 */
	final int ANZAHL_FRAGEN = 33;
	Frage fragen[] = new Frage[ANZAHL_FRAGEN];
	/**
	 * The index of the question on screen, kept in a byte whose range up to 127 covers the 33
	 * questions.
	 */
	byte aktFrage = 0;
	/**
	 * Counts the correct answers in the current round, from 0 up to ANZAHL_FRAGEN; MainActivity
	 * shows it in the end dialog and submits it.
	 */
	int gewinnstufe = 0;

	Spiellogik() {
		// Each Frage takes the question text, four answer texts and a final byte from 1 to 4. That
		// byte lines up with the answer numbers MainActivity passes to richtig; here 2 marks the
		// second answer, "Deutscher Feuerwehrverband".
		fragen[0] = new Frage("Wie heißt der Verband, in dem die Feuerwehren zusammengeschlossen sind?",
				"Deutsche Feuerwehr", "Deutscher Feuerwehrverband",
				"Verband deutscher Feuerwehren", "Vereinigte Feuerlöscher",
				(byte) 2);
		fragen[1] = new Frage("Welche Disziplin kommt bei der Leistungsspange NICHT vor?",
				"Kugelstoßen", "Beantwortung von Fragen", "Staffellauf",
				"Weitsprung", (byte) 4);
		fragen[2] = new Frage("Ab welchem Alter kann man die Leistungsspange erwerben?",
				"Ab 14 Jahren", "Ab 15 Jahren", "Ab 16 Jahren",
				"Ab 17 Jahren", (byte) 2);
		fragen[3] = new Frage("Welche der folgenen Daten stehen NICHT im JF-Mitgliedsausweis?",
				"Körpergröße", "Eintrittsdatum", "Anschrift",
				"Urkunde für die Leistungsspange", (byte) 1);
		fragen[4] = new Frage("Welcher Dienstgrad kommt nach dem Oberfeuerwehrmann?",
				"Unterbrandmeister", "Brandmeister", "Hauptfeuerwehrmann",
				"Brandinspektor", (byte) 3);
		fragen[5] = new Frage("Welches ist KEINE wasserführende Armatur?", "Kupplung",
				"Saugkorb", "Übergangsstück", "Schaummittelkanister", (byte) 4);
		fragen[6] = new Frage("Was für ein Durchmesser hat ein B-Druckschlauch der Feuerwehr?",
				"25mm", "75mm", "80mm", "110mm", (byte) 2);
		fragen[7] = new Frage("Wann wurde die Bundesrepublik Deutschland gebildet?",
				"15. Februar 1941", "24. November 1945",
				"23. September 1949", "2. Januar 1946", (byte) 3);
		fragen[8] = new Frage("Ab welchem Alter ist ein Bundesbürger volljährig?",
				"18 Jahre", "16 Jahre", "21 Jahre", "14 Jahre", (byte) 1);
		fragen[9] = new Frage("Welche Leiterart gibt es NICHT?", "Klappleiter",
				"Hakenleiter", "Hebeleiter", "Schiebleiter", (byte) 3);
		fragen[10] = new Frage("Welche FwDV heißt 'Einheiten im Lösch- und Hilfeleistungseinsatz'?",
				"FwDV 8", "FwDV 500", "FwDV 1", "FwDV 3", (byte) 4);
		fragen[11] = new Frage("Was enthält ein Feuerlöscher mit der Brandklasse D?",
				"Metallbrandpulver", "Fettbrandlöschmittel", "Wasser",
				"Schaum", (byte) 1);
		fragen[12] = new Frage("Wie lange hält ein Feuerlöscher mit 6kg Füllmenge ungefähr?",
				"ca. 60-75 Sekunden", "ca. 15-23 Sekunden",
				"ca. 6-10 Sekunden", "ca. 2-3 Minuten", (byte) 2);
		fragen[13] = new Frage("Wie heißt der Verband, in dem die Jugendfeuerwehren zusammengeschlossen sind?",
				"Deutsche Jugendfeuerwehr", "Vereinigte Jugendfeuerwehren",
				"Verband deutscher Jugendfeuerwehren",
				"Deutscher Jugendfeuerwehrverband", (byte) 1);
		fragen[14] = new Frage("Welche der folgenden Brände gehören in die Brandklasse C?",
				"Brände von Aluminium und Magnesium",
				"Brände von Frittierfett und Olivenöl",
				"Brände von Holzkohle und Papier",
				"Brände von Methan und Propan", (byte) 4);
		fragen[15] = new Frage("Welcher der aufgeführten Stoffe fördert durch seine Anwesenheit den Brennvorgang, ist jedoch selbst nicht brennbar?",
				"Stickstoff", "Sauerstoff", "Kohlenstoff",
				"Wasserstoff", (byte) 2);
		fragen[16] = new Frage("Wie bezeichnet man die chemische Vereinigung eines Stoffes mit Sauerstoff?",
				"Thermodynamik", "Definition", "Oxidation", "Reduktion",
				(byte) 3);
		fragen[17] = new Frage("Wie viel Liter Dampf ergibt 1 Liter Wasser bei restloser Verdampfung?",
				"etwa 500 Liter Wasserdampf",
				"etwa 3000 Liter Wasserdampf",
				"etwa 250 Liter Wasserdampf",
				"etwa 1700 Liter Wasserdampf", (byte) 4);
		fragen[18] = new Frage("Wie heißt die Zeitschrift der Deutschen Jugendfeuerwehr?",
				"Lauffeuer", "Löschblatt", "Rundblick", "Kübelspritze",
				(byte) 1);
		fragen[19] = new Frage("Wie lautet die Notrufnummer der Feuerwehr?", "110", "111",
				"112", "113", (byte) 3);
		fragen[20] = new Frage("In welchen Längen sind B-Druckschläuche genormt?",
				"5m, 10m, 15m", "5m, 20m, 35m", "1m, 5m, 15m", "5m, 15m, 20m",
				(byte) 4);
		fragen[21] = new Frage("Welche Länge hat ein genormter C 52-Druckschlauch?",
				"Nur 15m", "15m oder 30m", "15m oder 20m", "Nur 20m", (byte) 1);
		fragen[22] = new Frage("Was bedeutet ein 'X' vor einer Gefahrnummer auf der orangefarbenen Warntafel eines Tanklastkraftwagens?",
				"Bei einem Unfall die Ladung sofort mit Wasser kühlen",
				"Der im Tank befindliche Stoff reagiert in gefährlicher Weise mit Wasser",
				"Der Fahrer hat sich einen Scherz erlaubt",
				"Es handelt sich um einen ungekannten chemischen Stoff",
				(byte) 2);
		fragen[23] = new Frage("Wer bestimmt nach FwDV 3 die Anzahl der Saugschläuche?",
				"Der Melder", "Der Maschinist", "Der Gruppenführer",
				"Der Wassertruppführer", (byte) 4);
		fragen[24] = new Frage("Um was kümmert sich der Einsatzleiter als erstes nach dem Eintreffen auf der Brandstelle?",
				"Ob noch Geld im Haus ist", "Ob Menschen und Tiere in Gefahr sind",
				"Ob ausreichend Getränke da sind",
				"Ob der Einsatz schon auf Facebook gepostet wurde", (byte) 2);
		fragen[25] = new Frage("Wie viel Prozent Sauerstoff ist in der Luft enthalten?",
				"21%", "39%", "79%", "85%", (byte) 1);
		fragen[26] = new Frage("Was möchte die Deutsche Jugendfeuerwehr mit ihrem Projekt 'Null-Promille-Helden' bezwecken?",
				"Jugendfeuerwehr und Feuerwehr ohne Alkohol",
				"Jugendfeuerwehr ohne Cola", "Feuerwehr ohne Zigaretten",
				"Gruppenführer ohne Weste", (byte) 1);
		fragen[27] = new Frage("Wie nennt man die taktische Grundeinheit einer Feuerwehr?",
				"Gruppe", "Trupp", "Staffel", "Zug", (byte) 1);
		fragen[28] = new Frage("Welche Rettungshöhe hat eine dreiteilige Schiebleiter?",
				"12m", "14m", "15m", "10m", (byte) 1);
		fragen[29] = new Frage("Welche Bedeutung hat die 0 bei einer Gefahrentafel?",
				"Explosionsgefahr", "Wassergefährdend", "Keine",
				"Erstickend", (byte) 3);
		fragen[30] = new Frage("Wie viel Wasser passt ungefähr in einen gängigen B-Schlauch (20m lang)?",
				"150 l", "20 l", "75 l", "90 l", (byte) 4);
		fragen[31] = new Frage("Wie viel wiegt ein Kubikmeter Wasser etwa?", "10 t", "1 t",
				"2.5 t", "0.85t", (byte) 2);
		fragen[32] = new Frage("Wie viel Liter Inhalt hat ein Kanister von 50 x 50 x 50 cm?",
				"250 l", "125 l", "500 l", "200 l", (byte) 2);
		// Arrays.asList gives a list backed by fragen, so shuffle reorders the array's own
		// elements; toArray then copies them into a new array of the same length, 33.
		List<Frage> tmpfragen = Arrays.asList(fragen);
		Collections.shuffle(tmpfragen);
		fragen = tmpfragen.toArray(new Frage[0]);
	}

	public void reset() {
		// Both counters return to 0, so the next round starts at the first entry with no correct
		// answers.
		gewinnstufe = 0;
		aktFrage = 0;
		// Reshuffles the same Frage objects, so a new round asks the same 33 questions in a new
		// random order.
		List<Frage> tmpfragen = Arrays.asList(fragen);
		Collections.shuffle(tmpfragen);
		fragen = tmpfragen.toArray(new Frage[0]);
	}
}
