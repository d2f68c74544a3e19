/*
 * Universal Image Loader processor for the auto-play banner: process hands each bitmap back as it
 * is, while a scales a loaded bitmap to the width and height of an ImageSize.
 */
package com.dalsaza.umgg.ui.view;

import android.graphics.Bitmap;

import com.dalsaza.umgg.util.BitmapTransformer;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class BannerBitmapProcessor implements BitmapProcessor {
    final ImageAutoPlayView autoPlayView;

    BannerBitmapProcessor(ImageAutoPlayView imageAutoPlayView) {
        autoPlayView = imageAutoPlayView;
    }

    /**
     * 将加载的图片按目标尺寸缩放
     */
    public Bitmap a(final Bitmap loadedBitmap, final ImageSize imageSize) {
        return BitmapTransformer.scaleBitmap(loadedBitmap, imageSize.getWidth(), imageSize.getHeight());
    }

    @Override
    public Bitmap process(final Bitmap bitmap) {
        // Returning the input means the loader makes no change to the bitmap at this stage.
        return bitmap;
    }
}
