package com.zalbeto.quotescreator.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbeto.quotescreator.R;

/**
 * Binds QuotesListActivity's views and its back-button click. unbind clears these references.
 */
public class QuotesListActivity_ViewBinding implements Unbinder {
    private QuotesListActivity target;
    private View view7f0a011d;

    public QuotesListActivity_ViewBinding(QuotesListActivity quotesListActivity) {
        // Binds against the window's decor view, so all the ids are looked up in the whole
        // activity layout.
        this(quotesListActivity, quotesListActivity.getWindow().getDecorView());
    }

    public QuotesListActivity_ViewBinding(QuotesListActivity quotesListActivity, View view2) {
        this.target = quotesListActivity;
        quotesListActivity.rvQuotesList = (RecyclerView) Utils.findRequiredViewAsType(view2, R.id.rvQuotesList, "field 'rvQuotesList'", RecyclerView.class);
        quotesListActivity.txtHeaderTitle = (AppCompatTextView) Utils.findRequiredViewAsType(view2, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", AppCompatTextView.class);
        quotesListActivity.progressBar = (ProgressBar) Utils.findRequiredViewAsType(view2, R.id.pb_wallcat, "field 'progressBar'", ProgressBar.class);
        View findRequiredView = Utils.findRequiredView(view2, R.id.imgBack, "method 'onClickFinish'");
        this.view7f0a011d = findRequiredView;
        // The debouncing listener ignores a repeated click on the back button until the current
        // one is handled.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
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
            this.view7f0a011d.setOnClickListener((View.OnClickListener) null);
            this.view7f0a011d = null;
            return;
        }
        // A second unbind throws this exception, because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
