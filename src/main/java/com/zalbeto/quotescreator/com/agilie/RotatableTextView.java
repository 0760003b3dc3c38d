package com.zalbeto.quotescreator.com.agilie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The quote text on the editor's canvas. It is turned with View.setRotation, which rotates the
 * drawn text about the view's centre.
 */
public class RotatableTextView extends AppCompatTextView {

    /**
     * Only the inflation constructor exists, so the view is made from a layout, not with just a
     * Context.
     */
    public RotatableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
