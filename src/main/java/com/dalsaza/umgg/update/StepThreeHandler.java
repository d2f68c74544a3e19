/*
 * CODE_THREE calls showUpdateDialog; any other message moves the chain to StepTwoHandler, from
 * which codes 2, 1 and 4 are tested in turn.
 */
package com.dalsaza.umgg.update;

public class StepThreeHandler extends UpdateOperation {

	public StepThreeHandler(UpdateDialogCallback operation) {
		super(operation);
	}

	@Override
	public void execute(HandlerChain chain, String message) {
		if (UpdateCodes.CODE_THREE.equals(message)) {
			operation.showUpdateDialog();
		} else {
			chain.setHandler(new StepTwoHandler(operation));
			chain.dispatch(message);
		}
	}

}
