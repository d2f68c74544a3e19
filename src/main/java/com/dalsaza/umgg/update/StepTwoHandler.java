/*
 * CODE_TWO calls hideUpdateDialog; otherwise the chain switches to StepOneHandler and
 * re-dispatches, so one dispatch can walk several steps.
 */
package com.dalsaza.umgg.update;

public class StepTwoHandler extends UpdateOperation {

	public StepTwoHandler(UpdateDialogCallback operation) {
		super(operation);
	}

	@Override
	public void execute(HandlerChain chain, String message) {
		if (UpdateCodes.CODE_TWO.equals(message)) {
			operation.hideUpdateDialog();
		} else {
			chain.setHandler(new StepOneHandler(operation));
			chain.dispatch(message);
		}
	}

}
