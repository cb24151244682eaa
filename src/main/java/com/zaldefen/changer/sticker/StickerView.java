/*
 * Draws one bitmap at an offset (left, top) inside a view that fills its parent, and moves that
 * offset with the finger. Touch handling decides on ACTION_DOWN: the delete handle is checked
 * first, a point outside the bitmap returns false so the gesture goes to the views below, and a
 * point inside selects the sticker through OperationListener and raises it. The bitmap and the
 * listener must be set before layout and before any touch.
 */
package com.zaldefen.changer.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the whole of its parent: the bitmap drawn where it is dragged, starting centred.
 * While in edit it is framed, with a delete handle on its top-left corner. A touch on the sticker
 * selects it and moves it to the top; a touch elsewhere passes to the views below.
 */
public class StickerView extends View {
    public interface OperationListener {
        void onDelete();

        void onSelected(StickerView stickerView);

        void onMoveToTop(StickerView stickerView);
    }

    /**
     * Handle size is in dp: at density 2 the handle radius is 24 px.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float handleRadius = 12 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean inEdit;
    /**
     * Set after the first centring, so later size changes do not move a sticker the user has
     * dragged.
     */
    private boolean placed;
    private float left, top, lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed) {
            // Centres the bitmap: a 200 px wide bitmap in a 1000 px wide view starts at left 400.
            left = (w - bitmap.getWidth()) / 2f;
            top = (h - bitmap.getHeight()) / 2f;
            placed = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            // The handle circle is centred on the top-left corner, so three quarters of it lie
            // outside the frame.
            canvas.drawCircle(left, top, handleRadius, paint);
            paint.setColor(Color.WHITE);
            // Each stroke of the X inside the handle reaches half the radius from the centre along
            // both axes.
            float arm = handleRadius / 2;
            canvas.drawLine(left - arm, top - arm, left + arm, top + arm, paint);
            canvas.drawLine(left - arm, top + arm, left + arm, top - arm, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Checked before the bounds test, because most of the handle lies outside the
                // bitmap.
                if (inEdit && Math.hypot(x - left, y - top) <= handleRadius) {
                    operationListener.onDelete();
                    return true;
                }
                if (x < left || y < top || x > left + bitmap.getWidth() || y > top + bitmap.getHeight()) {
                    // Returning false on DOWN gives up the whole gesture, so the touch reaches the
                    // views underneath.
                    return false;
                }
                operationListener.onSelected(this);
                operationListener.onMoveToTop(this);
                // Moves this view last among its siblings, so it draws on top and is hit first.
                bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the previous event.
                left += x - lastX;
                top += y - lastY;
                invalidate();
                break;
            default:
                break;
        }
        // Stored on every handled event, DOWN included, so the first MOVE measures from the
        // touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
