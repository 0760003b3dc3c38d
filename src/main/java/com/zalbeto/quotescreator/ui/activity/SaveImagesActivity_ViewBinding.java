/*
 * Binds SaveImagesActivity's header title and wires its imgBack view to finishActivity, looking
 * both up in the given root or in the window's decor view. unbind clears the title field and the
 * back listener. A second unbind throws. The image list and placeholder are absent here because
 * the activity finds them itself with findViewById.
 */
package com.zalbeto.quotescreator.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbeto.quotescreator.R;

public class SaveImagesActivity_ViewBinding implements Unbinder {
    private SaveImagesActivity target;
    private View viewBack;

    public SaveImagesActivity_ViewBinding(SaveImagesActivity saveImagesActivity) {
        this(saveImagesActivity, saveImagesActivity.getWindow().getDecorView());
    }

    public SaveImagesActivity_ViewBinding(SaveImagesActivity saveImagesActivity, View source) {
        this.target = saveImagesActivity;
        saveImagesActivity.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", AppCompatTextView.class);
        // The description string is what ButterKnife puts in its error message if imgBack is
        // missing.
        this.viewBack = Utils.findRequiredView(source, R.id.imgBack, "method 'finishActivity'");
        this.viewBack.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                saveImagesActivity.finishActivity(view);
            }
        });
    }

    public void unbind() {
        SaveImagesActivity saveImagesActivity = this.target;
        if (saveImagesActivity != null) {
            this.target = null;
            saveImagesActivity.txtHeaderTitle = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            return;
        }
        // Reached only on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
