// Host: the phone's camera (Robolectric stands in for the phone). Robolectric's camera shadow opens
// a camera object and hands a preview callback the frames it is given; this one is the phone's one
// back camera, keeps the camera the app has open and the one-shot preview callback it waits on, and
// fills a frame with what the camera sees: a bar code of a text, drawn with zxing's writer, as a
// waybill held in front of the lens (AppDriver.scan).
package com.dalsaza.umgg.host;

import static org.robolectric.shadow.api.Shadow.extract;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

/**
 * A Robolectric shadow of Camera. On a phone, the camera feeds preview frames from its sensor by
 * itself. Here a frame reaches the app only when see() is called, and only the waiting one-shot
 * callback gets it.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

	/** The camera the app has open, or null. */
	private static Camera opened;

	@RealObject
	private Camera camera;
	/** The preview callback that waits for the next frame, or null. */
	private Camera.PreviewCallback waiting;

	/** The phone has one back camera, its sensor turned as the screen (so frames need no turning). */
	static void install() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = 0;
		addCameraInfo(0, info);
	}

	@Implementation
	protected static Camera open(int cameraId) {
		opened = ShadowCamera.open(cameraId);
		return opened;
	}

	@Implementation
	protected static Camera open() {
		opened = ShadowCamera.open();
		return opened;
	}

	@Implementation
	@Override
	protected void release() {
		super.release();
		if (opened == camera) {
			opened = null;
		}
	}

	@Implementation
	@Override
	protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
		super.setOneShotPreviewCallback(callback);
		waiting = callback;
	}

	/** The open camera whose preview waits for a frame, or null. */
	static PhoneCamera waitingForFrame() {
		if (opened == null) {
			return null;
		}
		PhoneCamera shadow = extract(opened);
		return shadow.waiting != null && shadow.isPreviewing() ? shadow : null;
	}

	/**
	 * The next preview frame shows the bar code (CODE 128, as on a waybill) of the text in the
	 * middle of a white page: an NV21 frame of the preview's size, handed to the waiting callback.
	 */
	void see(String text) throws WriterException {
		Camera.Size size = camera.getParameters().getPreviewSize();
		int width = size.width;
		int height = size.height;
		BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, width * 3 / 5, height / 4);
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, 0, width * height, (byte) 235);
		Arrays.fill(frame, width * height, frame.length, (byte) 128);
		int left = (width - code.getWidth()) / 2;
		int top = (height - code.getHeight()) / 2;
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				if (code.get(x, y)) {
					frame[(top + y) * width + left + x] = 16;
				}
			}
		}
		Camera.PreviewCallback callback = waiting;
		waiting = null;
		callback.onPreviewFrame(frame, camera);
	}
}
