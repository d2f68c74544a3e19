/*
 * Calls onUpdateConfirmed for CODE_ONE; otherwise it replaces the chain's handler with
 * StepFourHandler and re-dispatches, so the chain keeps that handler afterwards.
 */
package com.dalsaza.umgg.update;

public class StepOneHandler extends UpdateOperation {

	public StepOneHandler(UpdateDialogCallback operation) {
		super(operation);
	}

	@Override
	public void execute(HandlerChain chain, String message) {
		if (UpdateCodes.CODE_ONE.equals(message)) {
			operation.onUpdateConfirmed();
		} else {
			chain.setHandler(new StepFourHandler(operation));
			chain.dispatch(message);
		}
	}

}
