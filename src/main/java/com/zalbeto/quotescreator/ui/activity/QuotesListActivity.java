/*
 * Shows a two-column grid of wallpaper items for one category, loading them page by page from the
 * request API and opening a detail screen on tap. init reads the category name and id from the
 * launching intent, sets up the grid, and requests the first page. It also attaches an
 * endless-scroll listener that requests later pages until isOver is set. Each non-empty page is
 * appended to arrayList and advances page. setQuotesList builds the adapter on the first load and
 * only notifies it after scroll-triggered loads. An empty page sets isOver and ends paging for the
 * activity's lifetime.
 */
package com.zalbeto.quotescreator.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.adapter.QuotesListAdapter;
import com.zalbeto.quotescreator.model.ItemWallpaper;
import com.zalbeto.quotescreator.ui.base.BaseActivity;
import com.zalbeto.quotescreator.util.AppConfig;
import com.zalbeto.quotescreator.util.EndlessRecyclerViewScrollListener;
import com.zalbeto.quotescreator.util.NetworkConnection;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotesListActivity extends BaseActivity {
    /**
     * Taken from the "success" and "MSG" fields of any status entry in a response; neither is read
     * back in this class.
     */
    private String verifyStatus = "0";
    private String message = "";
    private String catId = "";
    /**
     * Holds the last "num" value seen in any response entry; stays -1 if no entry has one.
     */
    private int num = -1;
    /**
     * Set once a page returns no wallpaper entries and never reset, so scroll-triggered loads stop
     * for good.
     */
    private Boolean isOver = false;
    /**
     * Starts false, since isOver is false at construction; becomes true on the first
     * scroll-triggered load and selects notify-instead-of-create in setQuotesList.
     */
    private Boolean isScroll = isOver;
    /**
     * The server page to request next; starts at 1 and rises only after a page that yields at
     * least one item.
     */
    private int page = 1;
    private GridLayoutManager manager;
    @BindView(R.id.pb_wallcat)
    ProgressBar progressBar;
    @BindView(R.id.rvQuotesList)
    RecyclerView rvQuotesList;
    private AdView adView;
    private ArrayList<ItemWallpaper> arrayList;
    private ArrayList<ItemWallpaper> arrayListTemp;
    private QuotesListAdapter quotesListAdapter;

    @BindView(R.id.txtHeaderTitle)
    AppCompatTextView txtHeaderTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        txtHeaderTitle.setText(getIntent().getStringExtra(AppConfig.selectedCatName));
        catId = getIntent().getStringExtra(AppConfig.SELECT_CAT_ID);
        this.arrayList = new ArrayList<>();
        this.arrayListTemp = new ArrayList<>();
        // Two columns, scrolling vertically, not reversed.
        this.manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        this.rvQuotesList.setLayoutManager(manager);
        this.rvQuotesList.setHasFixedSize(true);
        this.rvQuotesList.setNestedScrollingEnabled(false);
        // The banner is requested only if the network is reachable when the screen opens.
        if (NetworkConnection.isNetworkReachable(getApplicationContext())) {
            loadBannerAds();
        }
        // The listener's page and totalItemsCount arguments are ignored; the request always uses
        // this activity's own page field.
        this.rvQuotesList.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!QuotesListActivity.this.isOver) {
                    // A zero delay still defers the request until the current scroll callback has
                    // returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the load as scroll-driven so setQuotesList notifies the
                            // existing adapter rather than replacing it.
                            QuotesListActivity.this.isScroll = true;
                            QuotesListActivity.this.getQuotesList();
                        }
                    }, 0);
                }
            }
        });
        // First load runs with isScroll false, so its result creates the adapter.
        getQuotesList();
    }

    private void loadBannerAds() {
        // Registers this device id as a test device with the ad SDK before the banner is created.
        AdSettings.addTestDevice("a924f811-68a0-4170-998d-b759aaac624b");
        // A 50dp-high banner is added to banner_container, then loaded.
        this.adView = new AdView(this, getString(R.string.banner_id_facebook), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
    }

    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the progress bar and fetches the current page. With no network it hides the bar and
     * shows the no-internet dialog instead.
     */
    private void getQuotesList() {
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkConnection.isNetworkReachable(getApplicationContext())) {
            // Retrofit delivers the callback on the main thread, so the views can be touched
            // directly inside it.
            quotesRequestAPI.getWallpaperByCat(catId, page).enqueue(new Callback<String>() {
                public void onResponse(Call<String> call, Response<String> response) {
                    ArrayList<ItemWallpaper> list = new ArrayList<>();
                    // A non-2xx response skips parsing and only hides the progress bar below.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // Expects {"HD_WALLPAPER":[...]}. Any parse failure falls to the
                                // catch below, which shows an error; the list is left unchanged
                                // and page doesn't advance.
                                JSONArray jsonArray = new JSONObject(response.body()).getJSONArray("HD_WALLPAPER");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // entries carrying "success" are status messages, not wallpapers
                                    if (!jsonObject.has("success")) {
                                        if (jsonObject.has("num")) {
                                            num = Integer.parseInt(jsonObject.getString("num"));
                                        }
                                        String id = jsonObject.getString("id");
                                        String cid = jsonObject.getString("cid");
                                        String category_name = jsonObject.getString("category_name");
                                        String wallpaper_image = jsonObject.getString("wallpaper_image").replace(" ", "%20").replace("api.php/", "");
                                        String wallpaper_image_thumb = jsonObject.getString("wallpaper_image_thumb").replace(" ", "%20").replace("api.php/", "");
                                        String total_views = jsonObject.getString("total_views");
                                        String total_rate = jsonObject.getString("total_rate");
                                        String rate_avg = jsonObject.getString("rate_avg");
                                        String wall_tags = jsonObject.getString("wall_tags");
                                        list.add(new ItemWallpaper(id, cid, category_name, wallpaper_image, wallpaper_image_thumb, total_views, total_rate, rate_avg, "", wall_tags));
                                    } else {
                                        verifyStatus = jsonObject.getString("success");
                                        message = jsonObject.getString("MSG");
                                    }
                                }
                                // A page holding only status entries also counts as empty and ends
                                // paging.
                                if (list.size() == 0) {
                                    isOver = true;
                                    try {
                                        progressBar.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ShowSuccessToast("You have no more quotes!");
                                } else {
                                    arrayListTemp.addAll(list);
                                    for (int i = 0; i < list.size(); i++) {
                                        arrayList.add(list.get(i));
                                    }
                                    // Because page advances only here, a failed or unparseable
                                    // request leaves it unchanged, and the next scroll asks for
                                    // the same page again.
                                    page = page + 1;
                                    setQuotesList();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ShowErrorToast("Something went wrong...Please try later!");
                            }

                        } else {
                            Log.i("onEmptyResponse", "Returned empty response");
                        }

                    }
                    // Reached after success, an empty page, a parse error caught above, an empty
                    // body or a non-2xx status, so the bar never stays visible after a response.
                    progressBar.setVisibility(View.GONE);
                }

                // Called for transport or conversion failures; page and the list are left as they
                // were.
                public void onFailure(Call<String> call, Throwable th) {
                    progressBar.setVisibility(View.GONE);
                    Log.e("TAG_ERROR", String.valueOf(th.getMessage()));
                    ShowErrorToast("Something went wrong...Please try later!");
                }
            });
        } else {
            // Without a network nothing is requested and paging state is untouched.
            progressBar.setVisibility(View.GONE);
            showNoInternetDialog();
        }
    }

    private void setQuotesList() {
        try {
            if (!isScroll) {
                // The adapter holds arrayList itself, so items appended by later pages appear once
                // notifyDataSetChanged runs.
                quotesListAdapter = new QuotesListAdapter(QuotesListActivity.this, arrayList, new QuotesListAdapter.ImageClickListener() {
                    public void onBtnClick(String imgURL, int pos) {
                        try {
                            // Publishes the whole loaded list through a static field so the detail
                            // screen can page through it starting at pos.
                            AppConfig.QUOTES_LIST = arrayList;
                            Intent intent = new Intent(QuotesListActivity.this, QuotesDetailsActivity.class);
                            intent.putExtra("imgURL", imgURL);
                            intent.putExtra("position", pos);
                            intent.putExtra("category", txtHeaderTitle.getText());
                            // Forwards the int extra this screen was started with, defaulting to 0
                            // if absent.
                            intent.putExtra(AppConfig.selectedcat, getIntent().getIntExtra(AppConfig.selectedcat, 0));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // setFirstOnly(true) animates each row only the first time it appears; the
                // animation runs 500 ms with a mild overshoot of 0.5.
                ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(quotesListAdapter);
                scaleInAnimationAdapter.setFirstOnly(true);
                scaleInAnimationAdapter.setDuration(500);
                scaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));
                rvQuotesList.setAdapter(scaleInAnimationAdapter);
            } else {
                // Later pages were appended to the same list, so a full refresh shows them.
                quotesListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header back icon closes this screen.
     */
    @OnClick(R.id.imgBack)
    public void onClickFinish(View v) {
        finish();
    }
}
