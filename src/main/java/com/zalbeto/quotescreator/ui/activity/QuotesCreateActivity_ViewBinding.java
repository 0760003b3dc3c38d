/*
 * Binds a QuotesCreateActivity to its layout. The constructor looks up five views and stores them
 * in the activity's fields. It also finds twelve clickable views and sends each click to the
 * activity's handler of the same name. unbind() reverses this: it clears those five fields,
 * removes every listener and drops the stored views. The binding holds the activity only between
 * construction and unbind(), and unbind() can run only once.
 */
package com.zalbeto.quotescreator.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbeto.quotescreator.R;

public class QuotesCreateActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind(), where setting it to null marks the binding
     * as cleared.
     */
    private QuotesCreateActivity target;

    /**
     * Each view field keeps the clicked view only so unbind() can detach its listener.
     */
    private View viewQuoteList;

    private View viewBackgrounds;

    private View viewStyle;

    private View viewFontColor;

    private View viewShadow;

    private View viewOverlay;

    private View viewFilter;

    private View viewFrames;

    private View viewStickers;

    private View viewShare;

    private View viewDownload;

    private View viewBack;

    /**
     * Searches the activity's whole window from its decor view, so every id used below must
     * already be in that hierarchy when this runs.
     */
    public QuotesCreateActivity_ViewBinding(QuotesCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuotesCreateActivity_ViewBinding(final QuotesCreateActivity target, View source) {
        this.target = target;

        // One local is reused for all twelve clickable views. Each one is stored in its own field
        // before its listener is set.
        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class. The quoted text names the member in that error, and the same holds for
        // findRequiredView below.
        target.imgCenter = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'imgCenter'", AppCompatImageView.class);
        target.rlCenterLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'rlCenterLayout'", RelativeLayout.class);
        target.rvBackgrounds = Utils.findRequiredViewAsType(source, R.id.bgRv, "field 'rvBackgrounds'", RecyclerView.class);
        target.imgOverlay = Utils.findRequiredViewAsType(source, R.id.imgOverlay, "field 'imgOverlay'", AppCompatImageView.class);
        target.imgFrame = Utils.findRequiredViewAsType(source, R.id.imgFrame, "field 'imgFrame'", AppCompatImageView.class);
        // Only the found view is kept. The listener passes on the view actually clicked, so the
        // handler gets the same view.
        view = Utils.findRequiredView(source, R.id.quotelist_layout, "method 'onClickQuoteList'");
        viewQuoteList = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still settling, so a quick double tap runs onClickQuoteList once. This applies to every
        // listener below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the final constructor parameter rather than this.target. The listener still
                // reaches the activity after the field is cleared, until unbind() removes the
                // listener.
                target.onClickQuoteList(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.background_layout, "method 'onClickBackgrounds'");
        viewBackgrounds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBackgrounds(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.style_layout, "method 'onClickStyle'");
        viewStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickStyle(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fontcolor_layout, "method 'onClickFontColor'");
        viewFontColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFontColor(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.shadow_layout, "method 'onClickShadow'");
        viewShadow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShadow(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.overlay_layout, "method 'onClickOverlay'");
        viewOverlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOverlay(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFilter, "method 'onClickFilter'");
        viewFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFilter(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFrames, "method 'onClickFrames'");
        viewFrames = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickFrames(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSticker, "method 'onClickStickers'");
        viewStickers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickStickers(clickedView);
            }
        });
        // The share, download and back handlers are bound the same way as the panel toggles above.
        // Only the ids and the target methods differ.
        view = Utils.findRequiredView(source, R.id.imgShare, "method 'onClickShare'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShare(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDownload, "method 'onClickDownload'");
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDownload(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local so it can be nulled before any teardown. A second call then
        // sees null and throws instead of clearing views twice.
        QuotesCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the five view fields this binding filled in. The activity then holds no views from
        // this layout after unbinding.
        target.imgCenter = null;
        target.rlCenterLayout = null;
        target.rvBackgrounds = null;
        target.imgOverlay = null;
        target.imgFrame = null;

        // Setting null drops the anonymous listener, which holds the activity. Without this the
        // views would keep the activity reachable for as long as they live.
        viewQuoteList.setOnClickListener(null);
        // Nulling each stored view releases this binding's own reference to it. A second unbind()
        // never gets this far because of the target check.
        viewQuoteList = null;
        viewBackgrounds.setOnClickListener(null);
        viewBackgrounds = null;
        viewStyle.setOnClickListener(null);
        viewStyle = null;
        viewFontColor.setOnClickListener(null);
        viewFontColor = null;
        viewShadow.setOnClickListener(null);
        viewShadow = null;
        viewOverlay.setOnClickListener(null);
        viewOverlay = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewFrames.setOnClickListener(null);
        viewFrames = null;
        viewStickers.setOnClickListener(null);
        viewStickers = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
