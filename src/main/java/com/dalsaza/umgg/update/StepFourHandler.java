/*
 * Calls onUpdateDeclined for CODE_FOUR; any other message installs StepFiveHandler and
 * re-dispatches there, ending in onUpdateIgnored.
 */
package com.dalsaza.umgg.update;

public class StepFourHandler extends UpdateOperation {

	public StepFourHandler(UpdateDialogCallback operation) {
		super(operation);
	}

	@Override
	public void execute(HandlerChain chain, String message) {
		if (UpdateCodes.CODE_FOUR.equals(message)) {
			operation.onUpdateDeclined();
		} else {
			chain.setHandler(new StepFiveHandler(operation));
			chain.dispatch(message);
		}
	}

}
