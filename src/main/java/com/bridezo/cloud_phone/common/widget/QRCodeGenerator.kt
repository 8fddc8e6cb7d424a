package com.bridezo.cloud_phone.common.widget

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * QR code image of a text (the promotion link's share picture), encoded by ZXing: black modules on
 * white, width x height pixels; null when the text cannot be encoded.
 */
object QRCodeGenerator {

    fun generateQRCode(content: String, width: Int, height: Int): Bitmap? {
        return try {
            val matrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, width, height,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            )
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
