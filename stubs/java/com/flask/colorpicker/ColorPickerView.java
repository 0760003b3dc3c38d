// Stand-in for the colour picker library's ColorPickerView (not served here): a wheel of colour
// dots, hue round the circle and saturation outward from a white centre, in `density` rings.
// Touching it picks the colour of the nearest ring and hue step.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    private static int dotsInRing(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    private float radius() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(w, h) / 2f;
    }

    private float cx() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float cy() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) w = h;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) h = w;
        int size = Math.min(w, h);
        if (size == 0) size = Math.round(240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        if (r <= 0) return;
        int rings = density;
        float step = r / (rings - 0.5f);
        float[] hsv = {0, 0, 1};
        for (int i = 0; i < rings; i++) {
            int n = dotsInRing(i);
            float dotR = wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.25f * i / (rings - 1)) : step * 0.4f;
            hsv[1] = i / (float) (rings - 1);
            for (int j = 0; j < n; j++) {
                double a = Math.toRadians(360.0 * j / n);
                hsv[0] = 360f * j / n;
                dotPaint.setColor(Color.HSVToColor(hsv));
                canvas.drawCircle(cx() + (float) Math.cos(a) * i * step, cy() + (float) Math.sin(a) * i * step, dotR, dotPaint);
            }
        }
        float[] sel = new float[3];
        Color.colorToHSV(selectedColor, sel);
        double a = Math.toRadians(sel[0]);
        float d = sel[1] * (rings - 1) * step;
        markPaint.setColor(sel[2] > 0.5f && sel[1] < 0.3f ? Color.DKGRAY : Color.WHITE);
        canvas.drawCircle(cx() + (float) Math.cos(a) * d, cy() + (float) Math.sin(a) * d, step * 0.5f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float r = radius();
        if (r <= 0) return true;
        float dx = event.getX() - cx();
        float dy = event.getY() - cy();
        float step = r / (density - 0.5f);
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
        int n = dotsInRing(ring);
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int j = (int) Math.round(angle * n / 360) % n;
        int color = Color.HSVToColor(new float[] {360f * j / n, ring / (float) (density - 1), 1});
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (color != selectedColor) {
            selectedColor = color;
            invalidate();
            if (listener != null) listener.onColorSelected(color);
        }
        return true;
    }
}
