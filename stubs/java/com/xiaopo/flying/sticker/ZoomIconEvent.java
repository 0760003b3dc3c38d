// Stand-in for the sticker library, which no reachable registry serves.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Scales and turns the current sticker around its centre, following the finger. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker current = stickerView.getCurrentSticker();
        if (current != null && stickerView.listener != null) {
            stickerView.listener.onStickerZoomFinished(current);
        }
    }
}
