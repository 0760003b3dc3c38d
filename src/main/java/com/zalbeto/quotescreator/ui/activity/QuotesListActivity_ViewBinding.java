/*
 * Binds QuotesListActivity's views in the ButterKnife style. The constructor looks up each
 * required view in the given root (the window's decor view by default), assigns it to the matching
 * activity field, and routes imgBack clicks to onClickFinish. unbind clears those fields and the
 * click listener. A second unbind throws.
 */
package com.zalbeto.quotescreator.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbeto.quotescreator.R;

public class QuotesListActivity_ViewBinding implements Unbinder {
    private QuotesListActivity target;
    private View viewBack;

    public QuotesListActivity_ViewBinding(QuotesListActivity quotesListActivity) {
        this(quotesListActivity, quotesListActivity.getWindow().getDecorView());
    }

    public QuotesListActivity_ViewBinding(QuotesListActivity quotesListActivity, View source) {
        this.target = quotesListActivity;
        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        quotesListActivity.rvQuotesList = Utils.findRequiredViewAsType(source, R.id.rvQuotesList, "field 'rvQuotesList'", RecyclerView.class);
        quotesListActivity.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", AppCompatTextView.class);
        quotesListActivity.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_wallcat, "field 'progressBar'", ProgressBar.class);
        this.viewBack = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickFinish'");
        this.viewBack.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // The anonymous listener captures the activity passed in, not the target field, so
                // it keeps working until the listener itself is removed.
                quotesListActivity.onClickFinish(view);
            }
        });
    }

    public void unbind() {
        QuotesListActivity quotesListActivity = this.target;
        if (quotesListActivity != null) {
            this.target = null;
            quotesListActivity.rvQuotesList = null;
            quotesListActivity.txtHeaderTitle = null;
            quotesListActivity.progressBar = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            return;
        }
        // Reached only when unbind runs again after the bindings were cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
