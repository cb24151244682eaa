/*
 * Keeps its own Matrix and applies it as the image matrix after every change. onSizeChanged resets
 * it so the drawable is fitted and centred, and touch moves compose further translations and
 * scales onto it. The drag state lastX and lastY and the pinch state lastDistance are updated on
 * every step, so each move applies only the change since the previous event.
 */
package com.zaldefen.changer.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that starts fitted and centred; one finger drags it, two fingers pinch-zoom it about
 * their midpoint.
 */
@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private float lastX, lastY, lastDistance;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a drawable at that moment, the matrix is left as it was.
        if (getDrawable() != null) {
            matrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            setImageMatrix(matrix);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch baseline is taken when the second finger lands, so the first
                // two-finger move scales from there.
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event);
                    // Scale is the ratio of finger spreads: going from 100 px to 120 px gives 1.2.
                    float scale = distance / lastDistance;
                    // postScale applies after the existing transform, so the zoom centre, the
                    // midpoint of the first two pointers, is in view coordinates.
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = distance;
                } else {
                    // A one-finger move shifts the image by the distance moved since the last
                    // event.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(matrix);
                break;
            default:
                break;
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private static float distance(MotionEvent event) {
        // Uses only pointers 0 and 1; any further fingers are ignored.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
