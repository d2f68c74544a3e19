/*
 * Checks that a HandlerChain headed by StepThreeHandler turns each UpdateCodes value into exactly
 * one call on the dialog callback.
 */
package com.dalsaza.umgg.update;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The update type from the server picks the dialog step through the handler chain. */
@RunWith(RobolectricTestRunner.class)
public class UpdateChainTest {

	/**
	 * Records each callback by a short name, in call order.
	 */
	static class Recorder implements UpdateDialogCallback {
		final List<String> calls = new ArrayList<String>();
		public void showUpdateDialog() { calls.add("show"); }
		public void hideUpdateDialog() { calls.add("hide"); }
		public void onUpdateConfirmed() { calls.add("confirmed"); }
		public void onUpdateDeclined() { calls.add("declined"); }
		public void onUpdateIgnored() { calls.add("ignored"); }
	}

	/**
	 * Builds a fresh chain per code and asserts that exactly one callback fired, so a code
	 * reaching two steps, or none, fails.
	 */
	private String dispatch(String select) {
		Recorder recorder = new Recorder();
		new HandlerChain(new StepThreeHandler(recorder)).dispatch(select);
		assertEquals(1, recorder.calls.size());
		return recorder.calls.get(0);
	}

	@Test
	public void eachUpdateTypeReachesItsStep() {
		assertEquals("show", dispatch(UpdateCodes.CODE_THREE));
		assertEquals("hide", dispatch(UpdateCodes.CODE_TWO));
		assertEquals("confirmed", dispatch(UpdateCodes.CODE_ONE));
		assertEquals("declined", dispatch(UpdateCodes.CODE_FOUR));
		assertEquals("ignored", dispatch(UpdateCodes.CODE_ZERO));
	}
}
