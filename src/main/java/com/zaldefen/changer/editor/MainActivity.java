/*
 * Loads the image as a mutable bitmap and erases parts of it in place, drawing with a CLEAR paint
 * through a Canvas bound to that bitmap, so erased pixels become transparent. Every touch on the
 * BrushView overlay is mapped from view to bitmap coordinates with the inverted image matrix of
 * the ImageView, then handled by the current mode. Cross mode works on the pixel array directly,
 * with a flood fill. Three buttons set the mode and mirror it into BrushView, which draws the
 * guide. Done passes on the edited bitmap object itself, not a copy.
 */
package com.zaldefen.changer.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldefen.changer.R;
import com.zaldefen.changer.ads.AdHelper;

/**
 * Erases the background of the image at IMAGE_PATH with the BrushView guide. Circle (1) erases a
 * round area along the finger's path, offsetY above it; cross (2) erases, on a tap, the connected
 * area of similar colour under the cross; path (3) keeps what lies inside the drawn lasso. Done
 * hands the cut-out to BackgroundActivity through AdHelper.cutOutBitmap.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener {
    private static final int MODE_CIRCLE = 1, MODE_CROSS = 2, MODE_PATH = 3;
    /** Colours whose channels differ from the one under the cross by at most this much in sum. */
    private static final int SIMILAR = 60;

    private ImageView imageView;
    private BrushView brushView;
    private Bitmap bitmap;
    /**
     * Bound to bitmap; every erase goes through it except eraseSimilar.
     */
    private Canvas canvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_CIRCLE;
    /**
     * Last erase point in bitmap coordinates, used as the start of the next connecting line in
     * circle mode.
     */
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eraser_layout);
        getSupportActionBar().hide();
        // The extra holds a Uri string; getPath keeps only its path part for decodeFile.
        String path = Uri.parse(getIntent().getStringExtra("IMAGE_PATH")).getPath();
        // Decoded bitmaps are immutable, so a mutable ARGB_8888 copy is needed for the Canvas. Its
        // alpha channel lets cleared pixels become transparent.
        bitmap = BitmapFactory.decodeFile(path).copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        // CLEAR sets every covered pixel to fully transparent, whatever the paint colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Round caps make each connecting line end in a half circle the same size as the dots.
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        imageView = findViewById(R.id.img_eraser_image);
        imageView.setImageBitmap(bitmap);
        brushView = findViewById(R.id.brush_view);
        brushView.setOnTouchListener(this);
        setModeButton(R.id.ll_erase, MODE_CIRCLE);
        setModeButton(R.id.ll_similar, MODE_CROSS);
        setModeButton(R.id.ll_lasso, MODE_PATH);
        findViewById(R.id.img_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.cutOutBitmap = bitmap;
                startActivity(new Intent(MainActivity.this, BackgroundActivity.class));
            }
        });
    }

    private void setModeButton(int id, final int buttonMode) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = buttonMode;
                brushView.setMode(buttonMode);
                // A lasso half drawn in one mode is dropped when the mode changes.
                brushView.path.reset();
                brushView.invalidate();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        brushView.centerX = x;
        brushView.centerY = y;
        Matrix toBitmap = new Matrix();
        // The image matrix maps bitmap pixels to the view's content area, and its inverse maps
        // back. The padding shift comes first because touch points include the padding: with left
        // padding 10, a touch at x = 110 is content x = 100 before the inverse is applied.
        imageView.getImageMatrix().invert(toBitmap);
        toBitmap.preTranslate(-imageView.getPaddingLeft(), -imageView.getPaddingTop());
        if (mode == MODE_CIRCLE) {
            // The erase centre sits offsetY above the finger, so the erased area is not hidden
            // under it.
            float[] point = {x, y - brushView.offsetY};
            toBitmap.mapPoints(point);
            // Converts the brush radius from screen pixels to bitmap pixels: if the image is shown
            // at half size, a 20 px guide erases 40 bitmap px.
            float radius = toBitmap.mapRadius(brushView.circleRadius);
            erasePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(point[0], point[1], radius, erasePaint);
            if (action == MotionEvent.ACTION_MOVE) {
                erasePaint.setStrokeWidth(2 * radius);
                // Move events come at intervals, so a line as wide as the circle fills the gap
                // between the previous dot and the current one.
                canvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
            }
            // Stored on every event, DOWN included, so the first MOVE connects to the touch-down
            // point.
            lastX = point[0];
            lastY = point[1];
        } else if (mode == MODE_CROSS && action == MotionEvent.ACTION_UP) {
            float[] point = {x, y - brushView.crossOffset};
            toBitmap.mapPoints(point);
            eraseSimilar((int) point[0], (int) point[1]);
        } else if (mode == MODE_PATH) {
            if (action == MotionEvent.ACTION_DOWN) {
                brushView.startStroke(x, y);
            } else {
                brushView.lineTo(x, y);
            }
            if (action == MotionEvent.ACTION_UP) {
                // Copied, so the view-space lasso in BrushView keeps being drawn unchanged.
                Path outside = new Path(brushView.path);
                outside.close();
                outside.transform(toBitmap);
                // INVERSE_WINDING fills everything outside the closed lasso, so the CLEAR paint
                // keeps only what lies inside.
                outside.setFillType(Path.FillType.INVERSE_WINDING);
                erasePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(outside, erasePaint);
            }
        }
        imageView.invalidate();
        brushView.invalidate();
        return true;
    }

    /** Clears the 4-connected area around (startX, startY) whose colour is close to its own. */
    private void eraseSimilar(int startX, int startY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A tap that maps outside the image does nothing.
        if (startX < 0 || startY < 0 || startX >= width || startY >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int seed = pixels[startY * width + startX];
        // Tapping an already transparent pixel erases nothing.
        if (Color.alpha(seed) == 0) {
            return;
        }
        // Indices are marked seen when pushed, so each is pushed at most once and a stack as long
        // as the image is enough. An explicit stack keeps large areas off the call stack.
        boolean[] seen = new boolean[pixels.length];
        int[] stack = new int[pixels.length];
        int size = 0;
        stack[size++] = startY * width + startX;
        seen[startY * width + startX] = true;
        while (size > 0) {
            int index = stack[--size];
            pixels[index] = Color.TRANSPARENT;
            int px = index % width;
            int py = index / width;
            // -1 marks a neighbour past the image edge; the px checks keep index - 1 from wrapping
            // to the end of the previous row.
            int[] neighbours = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1,
                    py > 0 ? index - width : -1, py < height - 1 ? index + width : -1};
            for (int next : neighbours) {
                // Each candidate is compared with the seed, not with its neighbour, so the area
                // cannot drift along a slow gradient.
                if (next >= 0 && !seen[next] && isSimilar(pixels[next], seed)) {
                    seen[next] = true;
                    stack[size++] = next;
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static boolean isSimilar(int color, int seed) {
        // Transparent pixels never match, so the fill stops at erased areas. With seed (100, 100,
        // 100), a colour (120, 90, 130) differs by 20 + 10 + 30 = 60 and is cleared; one more step
        // in any channel is not.
        return Color.alpha(color) != 0 && Math.abs(Color.red(color) - Color.red(seed))
                + Math.abs(Color.green(color) - Color.green(seed))
                + Math.abs(Color.blue(color) - Color.blue(seed)) <= SIMILAR;
    }
}
