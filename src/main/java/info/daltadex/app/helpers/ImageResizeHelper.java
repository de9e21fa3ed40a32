/*
 * Shrinks a photo file in place. The file is decoded at a reduced sample size, scaled so its
 * longer side is 650 px, rotated or flipped by its EXIF orientation, optionally cropped to a
 * square, and written back over the same path as JPEG. Each step takes the previous bitmap and
 * recycles it once a new one replaces it, so a bitmap must not be used after it is passed on.
 * Decode and write failures are logged rather than thrown.
 */
package info.daltadex.app.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageResizeHelper {

    /**
     * Target length, in pixels, of the longer side after resizing.
     */
    private static final int IMAGE_SIZE = 650;

    /**
     * Does nothing for a null path, a missing file or an undecodable image. Rotation runs before
     * compressBitmap, so EXIF is still read from the file before it is overwritten.
     */
    public static void cropAndResizePhoto(boolean isCircle, String photoFilePath) throws OutOfMemoryError {
        if (photoFilePath == null) return;
        File photo = new File(photoFilePath);
        if (photo.exists()) {
            // The 1024 x 1024 bounds only guide the power-of-two subsampling; the exact 650 px
            // size comes from resizeBitmap.
            Bitmap photoBitmap = decodeSampledBitmapFromFile(photoFilePath, 1024, 1024);
            if (photoBitmap != null) {
                photoBitmap = resizeBitmap(photoBitmap);
                photoBitmap = rotateToRightOrientation(photoBitmap, photoFilePath);
                photoBitmap = isCircle ? cropToSquare(photoBitmap) : photoBitmap;
                compressBitmap(photoBitmap, photoFilePath, 100);
            }
        }
    }

    private static Bitmap rotateToRightOrientation(@NonNull Bitmap bitmap, String photoFilePath) {
        // If the file's EXIF cannot be read, UNDEFINED falls to the default branch and the bitmap
        // is returned unrotated.
        int rotation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            rotation = new ExifInterface(photoFilePath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotateBitmap(bitmap, rotation);
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        // Each EXIF orientation maps to the matrix that undoes it. Flips are built as a rotation
        // followed by a horizontal mirror.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90f);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return bitmap;
        }

        // The source is recycled only after the transformed copy exists. If memory runs out, the
        // untransformed bitmap is returned and is still valid.
        try {
            Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    private static Bitmap cropToSquare(@NonNull Bitmap bitmap) {
        int maxSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // extractThumbnail scales the image until its shorter side reaches maxSize, then
        // centre-crops it, so the square's side equals the longer dimension. Example: 650 x 487
        // becomes 650 x 650, keeping the central 487 x 487 region scaled up.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, maxSize, maxSize);
        return thumbnail != null ? thumbnail : bitmap;
    }

    private static Bitmap resizeBitmap(@NonNull Bitmap oldBitmap) {
        int maxSize = Math.max(oldBitmap.getWidth(), oldBitmap.getHeight());

        // Scales by the longer side and keeps the aspect ratio. Example: 1024 x 768 gives w = 650
        // and h = 768 * 650 / 1024 = 487, since integer division drops the fraction. Smaller
        // images are scaled up the same way.
        int w = oldBitmap.getWidth() * IMAGE_SIZE / maxSize;
        int h = oldBitmap.getHeight() * IMAGE_SIZE / maxSize;

        Bitmap newBitmap = Bitmap.createScaledBitmap(oldBitmap, w, h, true);
        // createScaledBitmap can return the same object when the size already matches, so the
        // identity check stops the returned bitmap from being recycled.
        if (newBitmap != null && newBitmap != oldBitmap && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
        return newBitmap != null ? newBitmap : oldBitmap;
    }

    private static void compressBitmap(@NonNull Bitmap bitmap, String avatarPath, int quality) {

        try {
            FileOutputStream fos = new FileOutputStream(avatarPath);

            // Quality 100 is the highest JPEG setting. The file at avatarPath is truncated and
            // replaced.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();

            // The bitmap is recycled after writing, which ends its use in the pipeline.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into options, without allocating pixels.
            // The stream is reopened afterwards because the first decode consumed it.
            options.inJustDecodeBounds = true;
            InputStream inputStream = new FileInputStream(filePath);

            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;

            inputStream = new FileInputStream(filePath);

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // inSampleSize doubles while both halved dimensions, divided by it, still exceed the
        // request, so subsampling never takes a dimension below the request. Example: 4000 x 3000
        // against 1024 x 1024 gives halves of 2000 x 1500, and the loop moves to 2. Then 2000 / 2
        // = 1000 is not above 1024, so the result is 2 and the decode is about 2000 x 1500.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;


            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
