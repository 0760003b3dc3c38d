// Stand-in for the sticker library, which no reachable registry serves.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** A round handle drawn on one corner of the current sticker; touching it runs its event. */
public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;

    /** @param gravity the corner: LEFT_TOP 0, RIGHT_TOP 1, LEFT_BOTTOM 2, RIGHT_BOTTOM 3 */
    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public int getPosition() {
        return gravity;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void draw(Canvas canvas, float cx, float cy, float r, Paint paint) {
        canvas.drawCircle(cx, cy, r, paint);
        if (drawable != null) {
            drawable.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            drawable.draw(canvas);
        }
    }
}
