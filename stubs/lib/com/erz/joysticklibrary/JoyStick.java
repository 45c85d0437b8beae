// Stand-in for JoyStick 1.1.x by erz05 (com.erz.joysticklibrary), which no registry serves here.
// A round pad with a knob the user drags. While the knob is dragged, and once more when it is
// let go and springs back to the centre (power 0), the listener's onMove gets the angle (radians,
// atan2 of centre minus touch point, so the caller negates to get the touch side), the power
// (0..100, distance from the centre over the pad radius) and a direction (0..7 counter-clockwise
// from the right as the user sees it, -1 at the centre). A single tap calls onTap, two quick taps
// onDoubleTap.
package com.erz.joysticklibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class JoyStick extends View {

    public interface JoyStickListener {
        void onMove(JoyStick joyStick, double angle, double power, int direction);

        void onTap();

        void onDoubleTap();
    }

    private final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private JoyStickListener listener;
    private float knobX;
    private float knobY;
    private boolean dragging;

    public JoyStick(Context context) {
        this(context, null);
    }

    public JoyStick(Context context, AttributeSet attrs) {
        super(context, attrs);
        padPaint.setColor(Color.LTGRAY);
        knobPaint.setColor(Color.DKGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });
    }

    public void setListener(JoyStickListener listener) {
        this.listener = listener;
    }

    private float centerX() {
        return getWidth() / 2f;
    }

    private float centerY() {
        return getHeight() / 2f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radius();
        canvas.drawCircle(centerX(), centerY(), radius, padPaint);
        float knobCenterX = dragging ? knobX : centerX();
        float knobCenterY = dragging ? knobY : centerY();
        canvas.drawCircle(knobCenterX, knobCenterY, radius / 3f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.onMove(this, 0, 0, -1);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveKnob(float x, float y) {
        float radius = radius();
        if (radius <= 0) {
            return;
        }
        double dx = centerX() - x;
        double dy = centerY() - y;
        double distance = Math.hypot(dx, dy);
        double angle = Math.atan2(dy, dx);
        // The knob stays inside the pad; a drag beyond the edge is full power.
        double clamped = Math.min(distance, radius);
        knobX = (float) (centerX() - Math.cos(angle) * clamped);
        knobY = (float) (centerY() - Math.sin(angle) * clamped);
        double power = 100 * clamped / radius;
        invalidate();
        if (listener != null) {
            listener.onMove(this, angle, power, direction(power, -dx, dy));
        }
    }

    /**
     * Eight sectors of 45 degrees, 0 = right, 2 = up, 4 = left, 6 = down as the user sees them
     * (screen y grows downwards, so up is a positive dy = centre minus touch).
     */
    private static int direction(double power, double right, double up) {
        if (power == 0) {
            return -1;
        }
        double degrees = Math.toDegrees(Math.atan2(up, right));
        if (degrees < 0) {
            degrees += 360;
        }
        return (int) Math.round(degrees / 45) % 8;
    }
}
