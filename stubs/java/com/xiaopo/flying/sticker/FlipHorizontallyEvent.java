// Stand-in for the sticker library, which no reachable registry serves.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Mirrors the current sticker left-to-right when the icon is released. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
