/*
 * Pages horizontally through the static AppConfig.QUOTES_LIST, one full-size image per page. A
 * PagerSnapHelper settles each fling on a single page. It starts at the "position" extra and
 * titles the screen with the "category" extra. The list is not fetched here, so what it shows
 * depends on what the grid screen stored there before starting this activity.
 */
package com.zalbeto.quotescreator.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.model.ItemWallpaper;
import com.zalbeto.quotescreator.ui.base.BaseActivity;
import com.zalbeto.quotescreator.util.AppConfig;

import java.util.List;

/**
 * Shows the tapped quote image full width under the category title. Swiping pages through the
 * category list the grid screen left in AppConfig.QUOTES_LIST.
 */
public class QuotesDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_details);
        AppCompatTextView txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        // Uses the literal key "category", not an AppConfig constant. A missing extra leaves the
        // title empty.
        txtHeaderTitle.setText(getIntent().getCharSequenceExtra("category"));
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());

        // Read by reference once at creation. Later changes to the static list reach the adapter
        // only when it rebinds.
        List<ItemWallpaper> list = AppConfig.QUOTES_LIST;
        RecyclerView rvQuotesDetails = findViewById(R.id.rvQuotesDetails);
        rvQuotesDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Snaps so each swipe stops with exactly one page centred, giving a pager feel on a plain
        // RecyclerView.
        new PagerSnapHelper().attachToRecyclerView(rvQuotesDetails);
        rvQuotesDetails.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page fills the pager and shows the whole image.
                ImageView img = (ImageView) LayoutInflater.from(QuotesDetailsActivity.this)
                        .inflate(R.layout.item_image, parent, false);
                ((ViewGroup.MarginLayoutParams) img.getLayoutParams()).setMargins(0, 0, 0, 0);
                // MATCH_PARENT on both sides makes each page as large as the RecyclerView, so one
                // image fills the viewport.
                img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                img.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(img) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                // Loads the full image URL, not the thumbnail the grid used.
                Glide.with(QuotesDetailsActivity.this).load(list.get(pos).getImage()).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        // Defaults to 0 when the extra is absent. It jumps without animation, so position 7 opens
        // directly on the eighth image. This runs after setAdapter, so the index refers to this
        // list.
        rvQuotesDetails.scrollToPosition(getIntent().getIntExtra("position", 0));
    }
}
