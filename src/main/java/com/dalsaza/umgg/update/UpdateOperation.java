/*
 * Base for one update strategy: holds a dialog callback that must not be null and acts on a select
 * value within a HandlerChain.
 */
package com.dalsaza.umgg.update;

/**升级操作类,具体升级策略由它的子类决定
 */

public abstract class UpdateOperation {

	UpdateDialogCallback operation;

	public UpdateOperation(UpdateDialogCallback operation) {

		if (operation == null) {
			throw new IllegalArgumentException("the oper should not be null");
		}

		this.operation = operation;
	}

	public abstract void execute(HandlerChain chain, String select);

}
