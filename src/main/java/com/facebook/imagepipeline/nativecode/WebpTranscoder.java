package com.facebook.imagepipeline.nativecode;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import com.facebook.common.internal.DoNotStrip;
import com.facebook.common.internal.Preconditions;
import com.facebook.imageformat.ImageFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decides which WebP variants the platform decodes itself and transcodes WebP to JPEG or PNG
 * through native methods.
 */
@DoNotStrip
public class WebpTranscoder {

    private static final String a = "UklGRkoAAABXRUJQVlA4WAoAAAAQAAAAAAAAAAAAQUxQSAwAAAARBxAR/Q9ERP8DAABWUDggGAAAABQBAJ0BKgEAAQAAAP4AAA3AAP7mtQAAAA==";
    /**
     * Computed once in the static initializer and returned for the lossless and extended formats
     * in a(ImageFormat).
     */
    private static final boolean b;

    @DoNotStrip
    private static native void nativeTranscodeWebpToJpeg(
            InputStream inputStream,
            OutputStream outputStream,
            int quality) throws IOException;

    @DoNotStrip
    private static native void nativeTranscodeWebpToPng(
            InputStream inputStream,
            OutputStream outputStream) throws IOException;

    static {
        ImagePipelineNativeLoader.a();
        // Assigned once as a static final, so the probe result holds for as long as the class
        // stays loaded.
        b = b();
    }

    /**
     * On API 17 support is probed by decoding the bounds of a 1x1 sample image.
     */
    private static boolean b() {
        // Below API 17 the extended formats are always unsupported, and above it they are always
        // supported; only API 17 itself is probed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            byte[] webpBytes =
                    Base64.decode(a, Base64.DEFAULT);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // A bounds-only decode allocates no bitmap and only fills outWidth and outHeight.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(
                    webpBytes,
                    0,
                    webpBytes.length,
                    bitmapOptions);
            // A failed decode leaves the dimensions unset, so only an exact 1x1 result counts as
            // support.
            return bitmapOptions.outHeight == 1 && bitmapOptions.outWidth == 1;
        }
        return true;
    }

    /**
     * Tells whether the platform decodes the given WebP format natively.
     *
     * @param format The format of the encoded image.
     * @return Shows if provided format is supported.
     */
    public static boolean a(ImageFormat format) {
        switch (format) {
            case WEBP_ANIMATED:
                return false;
            case WEBP_SIMPLE:
                // Simple WebP depends only on API 14 or later, not on the probe.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
            case WEBP_LOSSLESS:
            case WEBP_EXTENDED:
            case WEBP_EXTENDED_WITH_ALPHA:
                return b;
        }
        // Any format not listed above ends up here and is reported as unsupported.
        Preconditions.a(false);
        return false;
    }

    /**
     * Decodes a webp image from the input stream. Encodes in JPEG with specified quality and writes
     * into output stream.
     */
    public static void a(
            InputStream inputStream,
            OutputStream outputStream,
            int quality) throws IOException {
        // Both streams are null-checked before they cross into native code; quality is passed
        // through unchecked.
        nativeTranscodeWebpToJpeg(
                Preconditions.checkNotNull(inputStream),
                Preconditions.checkNotNull(outputStream),
                quality);
    }

    /**
     * Decodes a webp image from the input stream. Encodes in PNG and writes into output stream.
     */
    public static void a(
            InputStream inputStream,
            OutputStream outputStream) throws IOException {
        nativeTranscodeWebpToPng(
                Preconditions.checkNotNull(inputStream),
                Preconditions.checkNotNull(outputStream));
    }
}
