package com.dalsaza.umgg.adapter;

import android.graphics.Bitmap;

import com.dalsaza.umgg.util.BitmapTransformer;

/**
 * Image processor attached to DataGoodsAdapter's display options. One method resizes through
 * BitmapTransformer; the other returns its input unchanged.
 */
class BitmapProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
    final DataGoodsAdapter adapter;

    BitmapProcessor(DataGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    public Bitmap a(Bitmap bitmap, com.nostra13.universalimageloader.core.assist.ImageSize size) {
        Bitmap result = BitmapTransformer.resizeBitmap(bitmap, size.getWidth(), size.getHeight());
        return result;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        // No processing happens in this variant; the same bitmap object is returned.
        return bitmap;
    }

}
