package com.checkersland.pc;

import javax.swing.SwingUtilities;

import unnamed.Launcher;
import unnamed.SettingsSaver;

// The start of the program: Launcher builds the main window on the Swing event thread.
public final class Main {

	/*----------------------------- PUBLIC -----------------------------*/

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Launcher());
	}

	// saves the settings and closes the log when the program ends
	public static Thread createShutdownHook() {
		return new SettingsSaver();
	}

	/*----------------------------- PRIVATE -----------------------------*/

	private Main() {
	}
}
