package com.qualeza.latte.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Draws a QR code of the text (zxing): width x height pixels, dark modules in colorBlack, the
 * rest in colorWhite. Null for empty text or size, or text that does not fit a QR code.
 */
public final class QRCodeUtil {

    private QRCodeUtil() {
    }

    /**
     * @param characterSet    e.g. "UTF-8"
     * @param errorCorrection "L", "M", "Q" or "H"
     * @param margin          the quiet zone, in modules, e.g. "1"
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrection, String margin,
                                            int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        final Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        final BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        final int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
