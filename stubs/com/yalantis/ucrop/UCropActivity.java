// Stand-in for the image crop library's crop screen (com.yalantis.ucrop.UCropActivity): on opening it
// cuts the largest centred piece of the source picture with the asked aspect ratio (the whole picture
// when none is asked), shrinks it to fit the largest result size, writes it as JPEG to the output Uri
// and closes with RESULT_OK and the output Uri, or UCrop.RESULT_ERROR and the error. No hand-made
// crop frame: the centred crop is the answer.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Intent result = new Intent();
        try {
            crop(in, (Uri) in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output);
            // The library also returns crop size and ratio extras; this stub returns only the
            // output Uri.
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(UCrop.EXTRA_ERROR, e);
            setResult(UCrop.RESULT_ERROR, result);
        }
        finish();
    }

    private void crop(Intent in, Uri source, Uri output) throws IOException {
        if (source == null || output == null) {
            throw new IOException("source or output Uri missing");
        }
        // EXIF rotation is not applied here; the library turns the picture upright before
        // cropping.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream s = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(s, null, bounds);
        }
        int w = bounds.outWidth;
        int h = bounds.outHeight;
        if (w <= 0 || h <= 0) {
            throw new IOException("not a picture: " + source);
        }
        // Largest centred piece with the asked ratio.
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int cw = w;
        int ch = h;
        if (ratioX > 0 && ratioY > 0) {
            if ((float) w / h > ratioX / ratioY) {
                cw = Math.max(1, Math.round(h * ratioX / ratioY));
            } else {
                ch = Math.max(1, Math.round(w * ratioY / ratioX));
            }
        }
        // Size of the result: the piece, shrunk to fit the largest size if it is bigger.
        int maxX = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float scale = 1f;
        if (maxX > 0 && maxY > 0) {
            scale = Math.min(1f, Math.min((float) maxX / cw, (float) maxY / ch));
        }
        int outW = Math.max(1, Math.round(cw * scale));
        int outH = Math.max(1, Math.round(ch * scale));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (cw / (opts.inSampleSize * 2) >= outW && ch / (opts.inSampleSize * 2) >= outH) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream s = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(s, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        // The piece in the decoded (possibly smaller) picture.
        float fx = (float) bitmap.getWidth() / w;
        float fy = (float) bitmap.getHeight() / h;
        int px = Math.round((w - cw) / 2 * fx);
        int py = Math.round((h - ch) / 2 * fy);
        int pw = Math.max(1, Math.min(bitmap.getWidth() - px, Math.round(cw * fx)));
        int ph = Math.max(1, Math.min(bitmap.getHeight() - py, Math.round(ch * fy)));
        bitmap = Bitmap.createBitmap(bitmap, px, py, pw, ph);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, outW, outH, true);
        OutputStream out;
        if ("file".equals(output.getScheme())) {
            File file = new File(output.getPath());
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
        } else {
            out = getContentResolver().openOutputStream(output);
        }
        try {
            if (out == null || !scaled.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + output);
            }
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
