// Stand-in for the rubber-band seek bar library's RubberSeekBar (not served here): a plain 0-100
// seek bar drawn as a track and a thumb, driven by touch.
package com.jem.rubberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RubberSeekBar extends View {
    public interface OnRubberSeekBarChangeListener {
        void onProgressChanged(RubberSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(RubberSeekBar seekBar);

        void onStopTrackingTouch(RubberSeekBar seekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private int value;
    private OnRubberSeekBarChangeListener listener;

    public RubberSeekBar(Context context) {
        this(context, null);
    }

    public RubberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * dp);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setColor(Color.rgb(0, 150, 136));
        activePaint.setStrokeWidth(3 * dp);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getCurrentValue() {
        return value;
    }

    public void setCurrentValue(int newValue) {
        update(newValue, false);
    }

    public void setOnRubberSeekBarChangeListener(OnRubberSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float pad() {
        return 12 * dp;
    }

    private void update(int newValue, boolean fromUser) {
        // The range is fixed at 0 to 100 in this stub, whereas the library's RubberSeekBar lets
        // its minimum and maximum be set. This stub also draws a plain straight track with no
        // rubber-band stretch under the finger.
        newValue = Math.max(0, Math.min(100, newValue));
        if (newValue == value) return;
        value = newValue;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, value, fromUser);
    }

    private void updateFromX(float x) {
        float span = getWidth() - 2 * pad();
        if (span > 0) update(Math.round((x - pad()) * 100 / span), true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(40 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = pad();
        float y = getHeight() / 2f;
        float x = pad + (getWidth() - 2 * pad) * value / 100f;
        canvas.drawLine(pad, y, getWidth() - pad, y, trackPaint);
        canvas.drawLine(pad, y, x, y, activePaint);
        canvas.drawCircle(x, y, 8 * dp, activePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateFromX(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromX(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) updateFromX(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
