// Stand-in for the sticker library, which no reachable registry serves.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Removes the current sticker when the icon is released. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
