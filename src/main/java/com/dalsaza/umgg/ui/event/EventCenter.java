/*
 * Single shared Observable; postMessage notifies the registered observers synchronously on the
 * caller's thread.
 */
package com.dalsaza.umgg.ui.event;

import java.util.Observable;

/**
 * App-wide notice board: screens that change goods post a message ("1"/"2"/"3" a status, "4" all)
 * and the observing goods lists reload.
 */
public class EventCenter extends Observable {

	private static final EventCenter INSTANCE = new EventCenter();

	public static EventCenter getInstance() {
		return INSTANCE;
	}

	public void postMessage(Object message) {
		// notifyObservers does nothing unless the changed flag is set, and it clears the flag
		// afterwards, so every post needs this call.
		setChanged();
		notifyObservers(message);
	}
}
