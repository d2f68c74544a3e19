/*
 * Final step: any message reaching it is treated as ignored and calls onUpdateIgnored
 * unconditionally.
 */
package com.dalsaza.umgg.update;

public class StepFiveHandler extends UpdateOperation {

	public StepFiveHandler(UpdateDialogCallback operation) {
		super(operation);
	}

	@Override
	public void execute(HandlerChain chain, String message) {
		operation.onUpdateIgnored();
	}

}
