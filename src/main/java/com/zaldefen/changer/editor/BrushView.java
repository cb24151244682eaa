/*
 * Draws a touch-guide overlay on top of the ImageView's own content: a yellow stroke path, a red
 * dot, and either a yellow ring or a red crosshair, picked by the mode given to setMode. Callers
 * move centerX and centerY directly and build the path with startStroke followed by lineTo. Both
 * subtract offsetY from y, so the drawn marks sit above the given point. None of these methods
 * call invalidate, so any redraw depends on the caller.
 */
package com.zaldefen.changer.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class BrushView extends ImageView {

    public Path path;

    private static final int MODE_NONE = 0;
    private static final int MODE_CIRCLE = 1;
    private static final int MODE_CROSS = 2;
    private static final int MODE_PATH = 3;
    /**
     * Starts in circle mode; setMode accepts any int, and a value matching no mode draws only the
     * dot, and only when offsetY is positive.
     */
    private int mode = MODE_CIRCLE;

    public float centerX, centerY, circleRadius, offsetY, dotRadius, crossHalfSize;
    public final float crossOffset;
    /**
     * Opacity out of 255 for the ring, path and crosshair; the dot is always drawn fully opaque.
     */
    int alpha = 200;
    DisplayMetrics displayMetrics;
    int density;

    public BrushView(Context context) {
        super(context);
        path = new Path();

        displayMetrics = getResources().getDisplayMetrics();
        // Truncated to an int, so a density of 2.75 scales by 2: centerX becomes 332 and offsetY
        // becomes 200 pixels.
        density = (int) displayMetrics.density;

        centerX = density * 166;
        centerY = density * 200;
        offsetY = density * 100;
        dotRadius = density * 3;
        crossOffset = density * 66;
        circleRadius = density * 33;
        crossHalfSize = density * 33;
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();

        displayMetrics = getResources().getDisplayMetrics();
        density = (int) displayMetrics.density;

        centerX = density * 166;
        centerY = density * 200;
        offsetY = density * 100;
        dotRadius = density * 3;
        crossOffset = density * 66;
        circleRadius = density * 33;
        crossHalfSize = density * 33;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y - offsetY);
    }

    public void startStroke(float x, float y) {
        // The reset drops the previous stroke, so path mode shows only the current one.
        path.reset();
        path.moveTo(x, y - offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mode != MODE_NONE) {

            if (mode == MODE_PATH) {
                Paint linePaint = new Paint();
                linePaint.setColor(Color.argb(alpha, 255, 255, 0));
                linePaint.setStrokeWidth(density * 3);
                linePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, linePaint);
            }

            // The red dot marks the unshifted point at centerY and shows whenever marks are offset
            // or the mode is cross.
            if (offsetY > 0 || mode == MODE_CROSS) {
                Paint linePaint = new Paint();
                linePaint.setColor(Color.argb(255, 255, 0, 0));
                linePaint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY, dotRadius, linePaint);
            }

            if(mode == MODE_CIRCLE) {
                Paint linePaint = new Paint();
                linePaint.setColor(Color.argb(alpha, 255, 255, 0));
                linePaint.setAntiAlias(true);
                linePaint.setStrokeWidth(density * 3);
                linePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX, centerY - offsetY, circleRadius, linePaint);
            } else if(mode == MODE_PATH) {
                Paint linePaint = new Paint();
                linePaint.setColor(Color.argb(alpha, 255, 0, 0));
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(density * 4);
                linePaint.setAntiAlias(true);
                linePaint.setStrokeWidth(density * 1);
                // In path mode the crosshair takes the stroke's offset: with density 3, centerY
                // 600 minus offsetY 300 puts it at y 300.
                canvas.drawLine(centerX-crossHalfSize,centerY-offsetY,centerX+crossHalfSize,centerY-offsetY, linePaint);
                canvas.drawLine(centerX,centerY-crossHalfSize-offsetY,centerX,centerY+crossHalfSize-offsetY, linePaint);
            } else if(mode == MODE_CROSS) {
                Paint linePaint = new Paint();
                linePaint.setColor(Color.argb(alpha, 255, 0, 0));
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(density * 4);
                linePaint.setAntiAlias(true);
                linePaint.setStrokeWidth(density * 1);
                // Cross mode shifts by crossOffset instead of offsetY, so changing offsetY does
                // not move this crosshair.
                canvas.drawLine(centerX-crossHalfSize,centerY-crossOffset,centerX+crossHalfSize,centerY-crossOffset, linePaint);
                canvas.drawLine(centerX,centerY-crossHalfSize-crossOffset,centerX,centerY+crossHalfSize-crossOffset, linePaint);
            }

        } else {
            // Nothing to show: clear to transparent
            canvas.drawColor(Color.TRANSPARENT);
        }
    }

    /**
     * Takes effect on the next onDraw.
     */
    public void setMode(int newMode) {
        mode = newMode;
    }
}
