// Stand-in for the sticker library, which no reachable registry serves.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** Movable stickers drawn over the children; the current one shows an outline and icons. */
public class StickerView extends FrameLayout {
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerNotClicked(@NonNull Sticker sticker);
    }

    private static final int NONE = 0, DRAG = 1, ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Sticker> unplaced = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    OnStickerOperationListener listener;
    private Sticker current;
    private BitmapStickerIcon activeIcon;
    private boolean locked, constrained, moved;
    private int mode = NONE;
    private float downX, downY, centerX, centerY, downDistance, downAngle;
    private long lastClickTime;
    private Sticker lastClicked;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(2 * density);
        iconPaint.setColor(Color.WHITE);
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public StickerView addSticker(Sticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        current = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Puts the given sticker where the current one is, in its place; false if there is none. */
    public boolean replace(Sticker sticker) {
        int i = stickers.indexOf(current);
        if (sticker == null || i < 0) {
            return false;
        }
        if (sticker != current) {
            sticker.setMatrix(current.getMatrix()).setFlippedHorizontally(current.isFlippedHorizontally());
            stickers.set(i, sticker);
            if (unplaced.remove(current)) {
                unplaced.add(sticker);
            }
            current = sticker;
        }
        invalidate();
        return true;
    }

    private void place(Sticker s) {
        float w = getWidth(), h = getHeight();
        float scale = Math.min(w / 2f / s.getWidth(), h / 2f / s.getHeight());
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postTranslate((w - s.getWidth() * scale) / 2f, (h - s.getHeight() * scale) / 2f);
        s.setMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker s : unplaced) {
                place(s);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) {
            s.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        float[] c = current.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], outlinePaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], outlinePaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], outlinePaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], outlinePaint);
        for (BitmapStickerIcon icon : icons) {
            int g = icon.getPosition() & 3;
            icon.draw(canvas, c[2 * g], c[2 * g + 1], iconRadius, iconPaint);
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] c = current.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int g = icon.getPosition() & 3;
            if (Math.hypot(x - c[2 * g], y - c[2 * g + 1]) <= iconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                activeIcon = findIcon(x, y);
                if (activeIcon != null) {
                    mode = ICON;
                    startGesture(x, y);
                    if (activeIcon.getIconEvent() != null) {
                        activeIcon.getIconEvent().onActionDown(this, event);
                    }
                    return true;
                }
                Sticker hit = findSticker(x, y);
                if (hit == null) {
                    mode = NONE;
                    Sticker previous = current;
                    current = null;
                    invalidate();
                    if (previous != null && listener != null) {
                        listener.onStickerNotClicked(previous);
                    }
                    return false;
                }
                mode = DRAG;
                current = hit;
                startGesture(x, y);
                if (listener != null) {
                    listener.onStickerTouchedDown(hit);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == ICON && activeIcon.getIconEvent() != null) {
                    activeIcon.getIconEvent().onActionMove(this, event);
                } else if (mode == DRAG && current != null) {
                    if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                        return true;
                    }
                    moved = true;
                    Matrix m = new Matrix(downMatrix);
                    m.postTranslate(x - downX, y - downY);
                    current.setMatrix(m);
                    if (constrained) {
                        float[] c = current.getMappedCenter();
                        float dx = Math.max(0, -c[0]) - Math.max(0, c[0] - getWidth());
                        float dy = Math.max(0, -c[1]) - Math.max(0, c[1] - getHeight());
                        current.getMatrix().postTranslate(dx, dy);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == ICON && activeIcon.getIconEvent() != null) {
                    activeIcon.getIconEvent().onActionUp(this, event);
                } else if (mode == DRAG && current != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(current);
                    } else {
                        listener.onStickerClicked(current);
                        long now = SystemClock.uptimeMillis();
                        if (current == lastClicked && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            listener.onStickerDoubleTapped(current);
                            lastClicked = null;
                        } else {
                            lastClicked = current;
                            lastClickTime = now;
                        }
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                activeIcon = null;
                return true;
            // Second-finger events land here and do nothing. This stub therefore has no two-finger
            // pinch zoom or rotation, which the library's StickerView offers. Only a drag or the
            // zoom icon can move, scale or turn a sticker.
            default:
                return true;
        }
    }

    private void startGesture(float x, float y) {
        if (current == null) {
            return;
        }
        downMatrix.set(current.getMatrix());
        float[] c = current.getMappedCenter();
        centerX = c[0];
        centerY = c[1];
        downDistance = (float) Math.hypot(x - centerX, y - centerY);
        downAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (current == null || downDistance < 1f) {
            return;
        }
        float dx = event.getX() - centerX, dy = event.getY() - centerY;
        float scale = Math.max((float) Math.hypot(dx, dy) / downDistance, 0.05f);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - downAngle;
        Matrix m = new Matrix(downMatrix);
        m.postScale(scale, scale, centerX, centerY);
        m.postRotate(angle, centerX, centerY);
        current.setMatrix(m);
        invalidate();
    }

    void removeCurrentSticker() {
        Sticker removed = current;
        if (removed == null || !stickers.remove(removed)) {
            return;
        }
        unplaced.remove(removed);
        current = null;
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
        invalidate();
    }

    void flipCurrentSticker() {
        if (current == null) {
            return;
        }
        current.setFlippedHorizontally(!current.isFlippedHorizontally());
        if (listener != null) {
            listener.onStickerFlipped(current);
        }
        invalidate();
    }
}
