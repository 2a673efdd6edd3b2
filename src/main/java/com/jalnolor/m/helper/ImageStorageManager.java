/*
 * Saves camera frames as JPEG files in the app's private files directory. Their paths are kept as
 * a JSON list in the "ImageStorageManager" preferences under "savedImgUrisKey". saveImage converts
 * the frame with toBitmap, writes it, then appends the file's path through saveUriLocally.
 * clearInternalStorage later reads that list, deletes each file and clears the preferences. All of
 * this goes through the single INSTANCE and those preferences.
 */
package com.jalnolor.m.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.camera.core.ImageProxy;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonSyntaxException;
import kotlin.Unit;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageStorageManager {
  public static final ImageStorageManager INSTANCE = new ImageStorageManager();

  public final void clearInternalStorage(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    String jsonString = this.getSavedUriJson(context);
    if (jsonString != null) {
      try {
        Type listType = new TypeToken<List<? extends String>>(){}.getType();
        Object object = new Gson().fromJson(jsonString, listType);
        Intrinsics.checkNotNullExpressionValue(object, "fromJson(...)");
        List list = (List)object;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
          String uri = (String)iterator.next();
          // Each stored path is parsed back into a Uri whose path names the file to delete. A
          // failed delete, such as a path listed twice, is ignored.
          INSTANCE.deleteFile(Uri.parse(uri));
        }
        // The preferences are cleared only after the loop. Malformed JSON skips both the deletes
        // and the clear, so the list is kept.
        context.getSharedPreferences("ImageStorageManager", 0).edit().clear().apply();
      }
      catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
    }
  }

  public final boolean deleteFile(Uri uri) {
    String path = uri.getPath();
    if (path != null) {
      // Returns false when the Uri has no path or the file cannot be deleted.
      return new File(path).delete();
    }
    return false;
  }

  public final String getSavedUriJson(Context context) {
    // Mode 0 is private. Returns null when nothing has been saved yet.
    return context.getSharedPreferences("ImageStorageManager", 0).getString("savedImgUrisKey", null);
  }

  // Decodes the first plane of the frame and rotates it by the frame's rotation
  public final Bitmap toBitmap(ImageProxy imageProxy) {
    ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
    Intrinsics.checkNotNullExpressionValue(buffer, "getBuffer(...)");
    int length = buffer.remaining();
    byte[] bytes = new byte[length];
    buffer.get(bytes);
    // decodeByteArray needs encoded image data, so the first plane must hold a compressed image
    // such as a JPEG.
    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, length);
    Matrix matrix = new Matrix();
    matrix.postRotate(imageProxy.getImageInfo().getRotationDegrees());
    // Filtering is on. A rotation of 90 or 270 degrees swaps the width and height.
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    Intrinsics.checkNotNull(bitmap);
    return bitmap;
  }

  public final void saveUriLocally(Context context, String path) {
    SharedPreferences.Editor editor = context.getSharedPreferences("ImageStorageManager", 0).edit();
    List list = new ArrayList();
    String strUri = this.getSavedUriJson(context);
    if (strUri != null) {
      try {
        Type listType  = new TypeToken<List<? extends String>>(){}.getType();
        Object object = new Gson().fromJson(strUri, listType);
        Intrinsics.checkNotNullExpressionValue(object, "fromJson(...)");
        // If the stored JSON fails to parse, the list restarts empty and the earlier paths are
        // overwritten on apply.
        list = (List)object;
      }
      catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
    }
    // There is no duplicate check, so saving the same name twice lists its path twice.
    list.add(path);
    editor.putString("savedImgUrisKey", new Gson().toJson(list));
    editor.apply();
  }

  public final Uri saveImage(Context context, ImageProxy imageProxy, String imageFileName) {
    try {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
      Intrinsics.checkNotNullParameter(imageFileName, "imageFileName");
      // Mode 0 writes a private file and replaces any file that already has this name.
      FileOutputStream fileOutputStream = context.openFileOutput(imageFileName, 0);
      try {
        // JPEG quality 25 out of 100. The frame is closed only after a successful compress.
        ImageStorageManager.INSTANCE.toBitmap(imageProxy).compress(Bitmap.CompressFormat.JPEG, 25, fileOutputStream);
        imageProxy.close();
        Unit unit = Unit.INSTANCE;
      } catch (Throwable e) {
        CloseableKt.closeFinally(fileOutputStream, e);
        throw e;
      }
      CloseableKt.closeFinally(fileOutputStream, null);
      File file = new File(context.getFilesDir(), imageFileName);
      Uri uri = Uri.fromFile(file);
      String path = uri.getPath();
      if (path != null) {
        ImageStorageManager.INSTANCE.saveUriLocally(context, path);
      }
      Intrinsics.checkNotNull(uri);
      return uri;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
