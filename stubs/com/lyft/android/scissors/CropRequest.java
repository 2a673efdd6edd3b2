// Stand-in for Scissors' CropRequest: crops the CropView's image and writes it to a file in the asked format.
package com.lyft.android.scissors;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class CropRequest {
    private final CropView view;
    private int quality = 100;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    CropRequest(CropView view) {
        this.view = view;
    }

    public CropRequest quality(int quality) {
        this.quality = quality;
        return this;
    }

    public CropRequest format(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    public Future<Void> into(File file) {
        Bitmap cropped = view.crop();
        FutureTask<Void> task = new FutureTask<>(() -> {
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(format, quality, out);
            }
            return null;
        });
        // Writes the file on the calling thread before returning, while Scissors writes it on a
        // background executor.
        task.run();
        return task;
    }
}
