/*
 * Paints the drawable through a BitmapShader onto a circle instead of letting ImageView draw it.
 * onDraw turns the drawable into a bitmap, builds a shader only when that bitmap changes, and on
 * every draw sets the shader's matrix to centre-crop the image into the padded area. Setting a new
 * image drops the cached bitmap and shader, so the next draw starts over.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsaza.umgg.util.ImageLoaderUtils;

/**
 * ImageView drawn as a circle, e.g. an avatar. The image is scaled to fill the circle (centre
 * crop). {@link #setImageUrl(String)} loads a network image into it.
 */
public class CircularImageView extends ImageView {

	/**
	 * Anti-aliasing smooths the circle's edge.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private Bitmap bitmap;
	private BitmapShader shader;

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Loads the image at url through the app's image loader; the default picture shows while it
	 * loads or when the url is empty.
	 */
	public void setImageUrl(String url) {
		ImageLoaderUtils.displayImage(url, this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The shader is rebuilt on the next draw from the new drawable.
		bitmap = null;
		shader = null;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Reset here as well as in setImageDrawable.
		bitmap = null;
		shader = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is never called, so ImageView's own drawing is skipped and only the circle
		// appears.
		Drawable drawable = getDrawable();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Nothing is drawn when there is no drawable, or before layout gives a positive inner
		// size.
		if (drawable == null || width <= 0 || height <= 0) {
			return;
		}
		Bitmap source = toBitmap(drawable);
		if (source == null) {
			return;
		}
		// A new shader is built only when the bitmap object changed; otherwise the old one is
		// reused.
		if (source != bitmap || shader == null) {
			bitmap = source;
			shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		}

		// Centre crop: the larger scale fills the view, and the overflow is split on both sides.
		float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
		// For a 100x100 view and a 200x100 image: scale = max(0.5, 1.0) = 1, dx = (100 - 200) / 2
		// = -50 and dy = 0, so 50px are cut from each side.
		float dx = (width - source.getWidth() * scale) / 2f + getPaddingLeft();
		float dy = (height - source.getHeight() * scale) / 2f + getPaddingTop();
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(dx, dy);
		shader.setLocalMatrix(shaderMatrix);
		paint.setShader(shader);

		// The smaller side sets the circle: a 100x80 inner area gives radius 40, centred in the
		// padded box.
		float radius = Math.min(width, height) / 2f;
		canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, paint);
	}

	private Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Other drawables (colours, shapes) are drawn once into a bitmap of the view's size.
		if (bitmap != null) {
			// A bitmap already drawn from a non-bitmap drawable is reused until a new image resets
			// it.
			return bitmap;
		}
		// Colour drawables report -1 as their intrinsic size, so the view's own width and height
		// are used instead.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
		// Before layout both sizes are 0, so null is returned and onDraw draws nothing.
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return result;
	}
}
