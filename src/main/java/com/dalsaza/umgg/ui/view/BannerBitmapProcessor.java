package com.dalsaza.umgg.ui.view;

import android.graphics.Bitmap;

import com.dalsaza.umgg.util.BitmapTransformer;
import com.nostra13.universalimageloader.core.assist.c;
import com.nostra13.universalimageloader.core.e.a;

class BannerBitmapProcessor implements a {
    final ImageAutoPlayView autoPlayView;

    BannerBitmapProcessor(ImageAutoPlayView imageAutoPlayView) {
        autoPlayView = imageAutoPlayView;
    }

    /**
     * 将加载的图片按目标尺寸缩放
     */
    @Override
    public Bitmap a(final Bitmap loadedBitmap, final c imageSize) {
        // Passes the two values from imageSize straight to scaleBitmap.
        return BitmapTransformer.scaleBitmap(loadedBitmap, imageSize.a(), imageSize.b());
    }

    /**
     * This overload returns its argument unchanged.
     */
    @Override
    public Bitmap a(final Bitmap bitmap) {
        return bitmap;
    }
}
