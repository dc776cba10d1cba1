/*
 * A custom ImageView that moves, scales and turns its own image matrix from touch gestures. It
 * registers itself as its own touch listener. One finger drags. Two fingers more than 10 pixels
 * apart pinch-zoom around their midpoint. A third finger adds rotation on top of the zoom. At the
 * start of each gesture it saves a copy of the matrix, and every move rebuilds the transform from
 * that copy, so changes are measured from the gesture's start and do not pile up.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class StickerViewImage extends ImageView implements View.OnTouchListener {
    /**
     * The live transform. It is applied to the view at the end of every touch event, and it
     * carries over from one gesture to the next.
     */
    public Matrix imageMatrix = new Matrix();

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    public int mode = NONE;
    /**
     * Copy of imageMatrix taken when a gesture starts. Each move resets to it before applying the
     * total change so far.
     */
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float oldDistance = 1f;
    public float oldRotation = 0.0f;

    public float rotation = 0.0f;
    /**
     * Holds the first two pointer positions in the order x0, x1, y0, y1. It is non-null only after
     * a second finger lands, and it gates rotation.
     */
    public float[] touchCoords = null;

    public StickerViewImage(Context context) {
        super(context);
        setup();
    }

    public StickerViewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setup() {
        super.setOnTouchListener(this);
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event needs at least two pointers;
     * for example, (0,0) and (30,40) give 50.
     */
    public final float distanceBetween(MotionEvent meEvent) {
        float x = meEvent.getX(0) - meEvent.getX(1);
        float y = meEvent.getY(0) - meEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0; for example,
     * dx=10 and dy=10 give 45.
     */
    public final float angleBetween(MotionEvent meEvent) {
        double deltaX = (meEvent.getX(0) - meEvent.getX(1));
        double deltaY = (meEvent.getY(0) - meEvent.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Masking removes the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match whichever finger caused them.
        int meAction = (event.getAction() & MotionEvent.ACTION_MASK);
        if (meAction == MotionEvent.ACTION_DOWN) //First finger down only
        {
            savedMatrix.set(imageMatrix);
            startPoint.set(event.getX(), event.getY());
            mode = DRAG;
            touchCoords = null;
        } else if (meAction == MotionEvent.ACTION_UP || meAction == MotionEvent.ACTION_POINTER_UP) //Finger lifted
        {
            // Lifting any one finger ends the gesture, and the fingers still down do nothing until
            // a fresh ACTION_DOWN.
            mode = NONE;
            touchCoords = null;
        } else if (meAction == MotionEvent.ACTION_POINTER_DOWN) //Second, third finger down
        {
            oldDistance = distanceBetween(event);
            // Fingers 10 pixels apart or closer do not start zoom, which keeps the scale ratio
            // from using a tiny divisor.
            if (oldDistance > 10f) {
                savedMatrix.set(imageMatrix);
                midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
            }
            touchCoords = new float[4];
            touchCoords[0] = event.getX(0);
            touchCoords[1] = event.getX(1);
            touchCoords[2] = event.getY(0);
            touchCoords[3] = event.getY(1);
            oldRotation = angleBetween(event);
        } else if (meAction == MotionEvent.ACTION_MOVE) {
            if (mode == DRAG) //movement of first finger
            {
                imageMatrix.set(savedMatrix);
                // The offset is measured from the first touch, not from the last move; dragging
                // from (100,100) to (130,90) translates the saved matrix by (30,-10).
                float xTranslate = event.getX() - startPoint.x;
                float yTranslate = event.getY() - startPoint.y;
                imageMatrix.postTranslate(xTranslate, yTranslate);
            } else if (mode == ZOOM) //pinch zooming
            {
                float newDistance = distanceBetween(event);
                if (newDistance > 10f) {
                    imageMatrix.set(savedMatrix);
                    // Ratio to the distance at the second finger's touch: 100 growing to 150 gives
                    // a 1.5 scale about the midpoint.
                    float scale = newDistance / oldDistance;
                    imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                }
                // Rotation is applied only while exactly three pointers are down. It uses the
                // change in angle between the first two pointers since the second finger landed.
                if (touchCoords != null && event.getPointerCount() == 3) //three fingers rotate
                {
                    rotation = angleBetween(event);
                    float rotate = rotation - oldRotation;
                    float[] values = new float[9];
                    imageMatrix.getValues(values);
                    float tx = values[2];
                    float ty = values[5];
                    float sx = values[0];
                    // The pivot is the matrix translation plus half the view size times the x
                    // scale: tx=20, ty=30, sx=2 with a 200x100 view gives a pivot of (220,130).
                    float xc = (view.getWidth() / 2) * sx;
                    float yc = (view.getHeight() / 2) * sx;
                    imageMatrix.postRotate(rotate, tx + xc, ty + yc);
                }
            }
        }
        view.setImageMatrix(imageMatrix);
        // Returning true consumes every event, so the later move and up events of the gesture keep
        // arriving here.
        return true;
    }
}
