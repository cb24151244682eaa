/*
 * Replacement for SimpleCropView (not served): an image with a crop frame. The frame has the crop
 * mode's ratio, is centred, scaled by the initial frame scale and no smaller than the minimum frame
 * size (within the image); it is kept in image pixels. Only the members the app calls.
 */
package com.isseiaoki.simplecropview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The frame here cannot be dragged or resized by touch, unlike SimpleCropView, where the user
 * moves its edges and corners.
 */
@SuppressLint("AppCompatCustomView")
public class CropImageView extends ImageView {
    public enum CropMode {
        FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE, CIRCLE_SQUARE, CUSTOM
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    /** The longer side of a thumbnail is at most this many pixels. */
    private static final int THUMBNAIL_SIZE = 1024;

    private final float density = getResources().getDisplayMetrics().density;
    private Bitmap bitmap;
    private int rotation;
    private int sampleSize = 1;
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    private float initialFrameScale = 1f;
    private float minFrameSize = 50 * density;
    private RectF frame;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        updateFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale;
        updateFrame();
    }

    public void setMinFrameSizeInDp(int minDp) {
        minFrameSize = minDp * density;
        updateFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        rotation = (rotation + degrees.degrees + 360) % 360;
        show(rotate(bitmap, degrees.degrees), sampleSize);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(this, uri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    void show(Bitmap image, int sampleSize) {
        bitmap = image;
        this.sampleSize = sampleSize;
        setImageBitmap(image);
        updateFrame();
    }

    /** Decodes through the ContentResolver; a thumbnail is sampled down to THUMBNAIL_SIZE. */
    Bitmap decode(Uri uri, int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            // EXIF orientation is not applied here, so a photo stored sideways shows sideways,
            // whereas SimpleCropView turns it upright on load.
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return decoded;
        }
    }

    int thumbnailSampleSize(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > THUMBNAIL_SIZE) {
            sample *= 2;
        }
        return sample;
    }

    /** The part of the image inside the frame; in circle mode, transparent outside the circle. */
    Bitmap cropFrame(Uri sourceUri) throws IOException {
        if (bitmap == null) {
            throw new IllegalStateException("No image is loaded");
        }
        Bitmap image = bitmap;
        RectF rect = new RectF(frame);
        if (sourceUri != null && sampleSize > 1) {
            // The shown image is a thumbnail: crop the same part of the full image.
            image = rotate(decode(sourceUri, 1), rotation);
            float scale = image.getWidth() / (float) bitmap.getWidth();
            rect.set(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
        }
        int left = Math.round(rect.left);
        int top = Math.round(rect.top);
        int width = Math.min(Math.round(rect.width()), image.getWidth() - left);
        int height = Math.min(Math.round(rect.height()), image.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(image, left, top, width, height);
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    private static Bitmap rotate(Bitmap image, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    private float ratio(float imageRatio) {
        switch (cropMode) {
            case SQUARE:
            case CIRCLE:
            case CIRCLE_SQUARE:
                return 1f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_9_16:
                return 9f / 16f;
            case RATIO_16_9:
                return 16f / 9f;
            case CUSTOM:
                return customRatioX / (float) customRatioY;
            default:
                return imageRatio;
        }
    }

    private void updateFrame() {
        if (bitmap == null) {
            return;
        }
        float imageWidth = bitmap.getWidth();
        float imageHeight = bitmap.getHeight();
        float ratio = ratio(imageWidth / imageHeight);
        float width = Math.min(imageWidth, imageHeight * ratio) * initialFrameScale;
        float height = width / ratio;
        float grow = Math.max(1f, minFrameSize / Math.min(width, height));
        grow = Math.min(grow, Math.min(imageWidth / width, imageHeight / height));
        width *= grow;
        height *= grow;
        frame = new RectF((imageWidth - width) / 2, (imageHeight - height) / 2,
                (imageWidth + width) / 2, (imageHeight + height) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            return;
        }
        RectF shown = new RectF();
        getImageMatrix().mapRect(shown, frame);
        shown.offset(getPaddingLeft(), getPaddingTop());
        Path outline = new Path();
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            outline.addOval(shown, Path.Direction.CW);
        } else {
            outline.addRect(shown, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipOutPath(outline);
        canvas.drawColor(0x99000000);
        canvas.restore();
        // Only the outline is drawn, with no corner handles or guide lines, unlike SimpleCropView,
        // which draws both by default.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        canvas.drawPath(outline, paint);
    }
}
