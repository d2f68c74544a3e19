/*
 * Holds one current UpdateOperation; dispatch passes messages to it, and it may replace itself
 * through setHandler.
 */
package com.dalsaza.umgg.update;

public class HandlerChain {

	UpdateOperation handler;
	
	public HandlerChain(UpdateOperation handler) {
		this.handler = handler;
	}
	
	public void dispatch(String message) {
		handler.execute(this, message);
	}

	public void setHandler(UpdateOperation handler) {
		this.handler = handler;
	}

}
