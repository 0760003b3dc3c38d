/*
 * Builds a square quote image from a background picture, an overlay, a frame, stickers and one
 * rotatable quote text, then shares it or saves it as a JPEG. onCreate binds the views, reads the
 * quote list from the local database and starts network fetches that fill the lists for
 * backgrounds, frames, overlays, stickers, solid colours and gradients; stickers, solid colours
 * and gradients load one after another in a chain. Toolbar clicks open popups, dialogs and bottom
 * sheets whose handlers change txtQuote, imgCenter, imgOverlay, imgFrame or the sticker view
 * directly. Share and save both capture rlCenterLayout through getFinalBitmap. Saving runs in
 * SaveTask and may then show an interstitial whose dismissal closes the screen. isNewBackground
 * and tempBitmap connect background changes to the filter step.
 */
package com.zalbeto.quotescreator.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jem.rubberpicker.RubberSeekBar;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.adapter.BackGroundAdapter;
import com.zalbeto.quotescreator.adapter.EditQuoteListAdaptor;
import com.zalbeto.quotescreator.adapter.FlatGradientAdapter;
import com.zalbeto.quotescreator.adapter.FontColorAdaptor;
import com.zalbeto.quotescreator.adapter.FontsListAdapter;
import com.zalbeto.quotescreator.adapter.FrameOverlayAdapter;
import com.zalbeto.quotescreator.adapter.OverlayAdapter;
import com.zalbeto.quotescreator.adapter.StickerToolAdapter;
import com.zalbeto.quotescreator.com.agilie.RotatableTextView;
import com.zalbeto.quotescreator.filters.ThumbnailCallback;
import com.zalbeto.quotescreator.filters.ThumbnailItem;
import com.zalbeto.quotescreator.filters.ThumbnailsAdapter;
import com.zalbeto.quotescreator.filters.ThumbnailsManager;
import com.zalbeto.quotescreator.gesture.DoubleClick;
import com.zalbeto.quotescreator.gesture.DoubleClickListener;
import com.zalbeto.quotescreator.interfaces.CommonCallback;
import com.zalbeto.quotescreator.model.ItemWallpaper;
import com.zalbeto.quotescreator.ui.base.BaseActivity;
import com.zalbeto.quotescreator.util.DisplayUtil;
import com.zalbeto.quotescreator.util.Filter_util;
import com.zalbeto.quotescreator.util.GlobalData;
import com.zalbeto.quotescreator.util.NetworkConnection;
import com.zalbeto.quotescreator.util.SharedPrefsUtils;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ThumbnailCallback so that the filter strip built in filterImageDialog can report the
 * chosen Filter back through onThumbnailClick. The class-wide unchecked suppression covers the
 * whole activity, including every anonymous listener declared inside it.
 */
@SuppressWarnings({"unchecked"})
public class QuotesCreateActivity extends BaseActivity implements ThumbnailCallback {

    private static final String TAG = "QuotesCreateActivity";
    // The sticker layer is looked up by id in setStickerView rather than bound by ButterKnife, so
    // it stays null until init has run; share and save lock and unlock it around each canvas
    // capture.
    StickerView stickerView;
    // The square canvas: init sets both of its sides to the screen width, addTextButton adds
    // txtQuote to it, and its drawing cache is what getFinalBitmap captures for sharing and
    // saving.
    @BindView(R.id.center_layout)
    RelativeLayout rlCenterLayout;
    // The background image. Glide, Picasso and onThumbnailClick all write into it, and
    // onThumbnailClick also reads its bitmap back as the source for filters.
    @BindView(R.id.centerImg)
    AppCompatImageView imgCenter;
    // A horizontal strip filled from the first background fetch; tapping an item loads that item's
    // URL into imgCenter.
    @BindView(R.id.bgRv)
    RecyclerView rvBackgrounds;
    // The overlay image. Its picture comes from arrayListOverlay, and its alpha is set by the seek
    // bar in the overlay sheet.
    @BindView(R.id.imgOverlay)
    AppCompatImageView imgOverlay;
    // Receives the frame picture chosen in frameOverlayDialog; no other code here writes to it.
    @BindView(R.id.imgFrame)
    AppCompatImageView imgFrame;
    // The system clipboard, fetched again each time showQuoteEditPopup runs; the popup's copy and
    // paste handlers read it through this field.
    private ClipboardManager myClipboard;
    // The last clip this screen put on the clipboard. Until a copy here has set it, the paste
    // button does nothing.
    private ClipData myClip;
    // True while the background dialog shows its solid tab and false on the gradient tab;
    // openBgDialog resets it to true each time the dialog opens.
    boolean isFlat = true;
    // The text shadow's colour, set by the shadow picker. Both colour pickers open on it.
    private int shadowColor = Color.WHITE;
    // The same object as this activity; the filter sheet casts it to ThumbnailCallback for the
    // thumbnail adapter.
    private Activity activity;
    // All six lists are filled asynchronously by the fetch methods: arrayList feeds the background
    // strip, arrayListStickers the sticker grid, arrayListFrames and arrayListOverlay the frame
    // and overlay sheets, and the two colour lists the background dialog's tabs. A dialog opened
    // before its fetch finishes shows whatever the list holds at that moment, which may be
    // nothing.
    private ArrayList<ItemWallpaper> arrayListStickers, arrayList, arrayListFrames, arrayListOverlay, arrSolidColorList, arrGradientColorList;
    private BackGroundAdapter backGroundAdapter;
    // A new Dialog is assigned on every opening of the sticker picker, and the pick handler
    // dismisses whichever dialog is current.
    private Dialog StickerDialog;
    // The unfiltered source for the filters. It is captured from imgCenter on the first filter tap
    // and again after each background change, and reused in between.
    private Bitmap tempBitmap;
    // The single quote text view, created in addTextButton. Every text control in this screen
    // writes to it, and share and save both refuse to go ahead while its text is empty.
    private RotatableTextView txtQuote;
    private Filter_util filter_util;
    private AssetManager assetManager;
    // verifyStatus and message are set from any response entry that has a "success" key. All six
    // fetches write to them, so they hold whichever such entry was parsed last.
    private String verifyStatus = "0", message = "", catId = "";
    // Created only when the network is reachable in onCreate; otherwise it stays null, and both
    // SaveTask and onDestroy check for that.
    private InterstitialAd interstitialAd;
    private AdView adView;
    // Quotes read from the database for the saved language id. The shuffle button and the quote
    // list popup both index into it.
    private List<String> statusArr;
    private int num = -1;
    private Boolean isOver = false, isScroll = isOver;
    private int page = 1;
    // The shuffle position in statusArr. It is increased before use, so the first shuffle shows
    // entry 1; with three quotes the taps show entries 1, 2, 0, 1 and so on.
    private int number = 0;
    // Set whenever imgCenter gets a new background and cleared by onThumbnailClick, which tells
    // that method to capture tempBitmap again.
    private boolean isNewBackground=false;

    static {
        // Runs once when the class is loaded, before any Filter can be processed, because the
        // photo filter library does its work in this native library; if the library is missing,
        // loading the class throws UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_quotes);
        // Must come after setContentView, because it binds the @BindView fields and the @OnClick
        // handlers against the layout that was just inflated, and init reads those fields.
        ButterKnife.bind(this);
        activity = this;
        // The interstitial is requested only if a network is reachable at this moment; nothing
        // here retries the request later.
        if (NetworkConnection.isNetworkReachable(getApplicationContext()))
        {
            loadInterstitialAds();
        }
        // init expects the views to be bound already: it sizes the canvas, creates the quote text
        // and starts every fetch.
        init();

    }

    // Creates the full-screen ad that SaveTask shows after a save and starts loading it. The
    // listener mostly logs, but dismissing the ad once it has been shown finishes this activity.
    private void loadInterstitialAds() {

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_id_facebook));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Closing the ad ends the editor screen. The ad is shown only from
                // SaveTask.onPostExecute, so a save followed by the ad leaves the screen when the
                // ad is dismissed.
                finish();
            }

            // A failed load is only logged. The ad then does not count as loaded, so the save flow
            // skips showing it.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // Loading is asynchronous and the listener is attached through the load config; the ad is
        // not shown here.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }




    // The order of steps matters: the quote list is read first so that the editor popup has data,
    // the canvas is sized before the text view is added to it, and the network fetches start last.
    private void init() {
        arrayList = new ArrayList<>();
        arrayListFrames = new ArrayList<>();
        arrayListOverlay = new ArrayList<>();
        arrayListStickers = new ArrayList<>();
        arrSolidColorList = new ArrayList<>();
        arrGradientColorList = new ArrayList<>();
        // The database is opened only for this read and is closed in finally, even when getQuotes
        // throws; in that case statusArr keeps its default null.
        mDBHelper.openReadOnlyDB();
        try {
            // Quotes are filtered by the language id stored in shared preferences.
            statusArr = mDBHelper.getQuotes(sharedPrefsUtils.getInt(SharedPrefsUtils.Key.LAN_ID));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDBHelper.closeDB();
        }

        assetManager = getAssets();
        // Both sides are set to the screen width, which gives a square canvas; the gallery crop
        // also asks for a square, so picked photos match this shape.
        rlCenterLayout.getLayoutParams().width = DisplayUtil.getScreenWidth(QuotesCreateActivity.this);
        rlCenterLayout.getLayoutParams().height = DisplayUtil.getScreenWidth(QuotesCreateActivity.this);

        // Each tap on a background shows the progress dialog. The Glide listener hides it on both
        // success and failure, and returning false lets Glide still put the image or the error
        // drawable into imgCenter.
        backGroundAdapter = new BackGroundAdapter(this, new BackGroundAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String url) {
                showDialog();
                Glide.with(QuotesCreateActivity.this)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                dismissDialog();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                dismissDialog();
                                return false;
                            }
                        })
                        .into(imgCenter);
                // This is set as soon as the load starts, not when it finishes, so the next filter
                // tap captures tempBitmap from whatever imgCenter holds at that moment.
                isNewBackground = true;
            }
        });
        rvBackgrounds.setLayoutManager(new LinearLayoutManager(QuotesCreateActivity.this, RecyclerView.HORIZONTAL, false));
        // Changes to the items do not change the strip's own size, so RecyclerView can skip
        // re-measuring the strip when the adapter updates.
        rvBackgrounds.setHasFixedSize(true);
        rvBackgrounds.setAdapter(backGroundAdapter);

        filter_util = new Filter_util(this);
        // setStickerView must run before any sticker is added, and addTextButton needs
        // rlCenterLayout, which was sized above.
        setStickerView();
        addTextButton();
        // Of the fetches, only this one shows the progress dialog and the no-internet dialog; the
        // frame, overlay and sticker fetches do nothing at all when offline.
        getBgImgResponse();
        if (NetworkConnection.isNetworkReachable(getApplicationContext()))
        {
            loadBannerAds();
        }
        // These three requests run side by side; on a clean parse, getStickers goes on to fetch
        // solid colours, and that fetch then fetches gradients.
        getFrames();
        getOverlays();
        getStickers();
    }


    // Adds a banner view 50dp high to banner_container and starts loading it. init calls this only
    // when a network is reachable.
    private void loadBannerAds() {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // The banner is kept in adView so that onDestroy can release it.
        adView = new AdView(this, getString(R.string.banner_id_facebook), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

    }

    // Releases the ads before the activity goes away. Each one is null-checked because it is
    // created only when the network was reachable.
    @Override
    protected void onDestroy() {
        if (adView != null)
        {
            adView.destroy();
        }
        if (interstitialAd != null)
        {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    // Sets up the sticker layer. Each icon is given the corner that its handle sits on. Stickers
    // are kept inside the view bounds because setConstrained is true.
    private void setStickerView() {
        // Delete, zoom and flip use the sticker library's built-in icon events; only the colour
        // icon below has a handler of its own.
        stickerView = findViewById(R.id.sticker_view);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_round_sticker_cancle),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_round_sticker_zoom_in_out),
                BitmapStickerIcon.RIGHT_BOTTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        final BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_round_sticker_flip),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        final BitmapStickerIcon colorIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_round_sticker_color),
                BitmapStickerIcon.LEFT_BOTTOM);

        colorIcon.setIconEvent(new StickerIconEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {

            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {

            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                // When the finger lifts, a random opaque colour is picked: alpha 255 and each
                // channel from nextInt(256), which gives 0 to 255.
                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                final Sticker sticker = stickerView.getCurrentSticker();
                // SRC_IN keeps the sticker's own transparency and replaces its colours with the
                // tint, so the shape stays and only its colour changes.
                sticker.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // replace is called with the same sticker, so the view picks up the tinted
                // drawable.
                stickerView.replace(sticker);
            }
        });
        // This list only decides which icons exist; each icon's corner was given in its
        // constructor.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, colorIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        // Unlocked so that stickers respond to touch while editing; share and save lock the view
        // around the capture.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Most callbacks only log. onStickerNotClicked is the one that acts: it redraws the view
        // after a tap that hit no sticker.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerNotClicked(@NonNull Sticker sticker) {
                stickerView.invalidate();
            }
        });
    }

    // Wraps the bitmap handed over by the sticker grid in a DrawableSticker and adds it to the
    // layer; the colour icon's tint later acts on this drawable.
    private void addStickerView(Bitmap bm) {
        Drawable drawable = new BitmapDrawable(bm);
        DrawableSticker sticker = new DrawableSticker(drawable);
        stickerView.addSticker(sticker);
    }

    //all bg images display into adapter
    public void setData() {
        // This is called from inside the background fetch's try block. If the list is empty,
        // get(0) below throws, the catch prints it, and imgCenter keeps its current drawable.
        backGroundAdapter.addAll(arrayList);
        // The first background becomes the starting image, with ic_mask shown while it loads. This
        // load does not set isNewBackground, but tempBitmap is still null at that point, so the
        // first filter tap captures it anyway.
        Glide.with(this)
                .load(arrayList.get(0).getImage())
                .placeholder(R.drawable.ic_mask)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imgCenter);
    }

    //quote textview dynamic added
    private void addTextButton() {
        // Index 1 of this list is the starting font, so the list needs at least two entries; the
        // style sheet later picks fonts by adapter position from the same list.
        final List<Typeface> listFont = GlobalData.FontListData(QuotesCreateActivity.this);
        final LayoutInflater inflater = LayoutInflater.from(QuotesCreateActivity.this);
        // Inflated with the canvas as parent but not attached, so the view gets
        // RelativeLayout.LayoutParams and the cast below works; addView attaches it afterwards.
        txtQuote = (RotatableTextView) inflater.inflate(R.layout.layout_autosize_text, rlCenterLayout, false);
        txtQuote.setTypeface(listFont.get(1));
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtQuote.getLayoutParams();
        // TRUE turns on a rule that takes no anchor view.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        txtQuote.setLayoutParams(params);
        rlCenterLayout.addView(txtQuote);
        txtQuote.requestLayout();
        // DoubleClick tells single taps from double taps: a single tap does nothing and a double
        // tap opens the quote editor popup.
        txtQuote.setOnClickListener(new DoubleClick(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Single click

            }

            @Override
            public void onDoubleClick(View v) {
                // Double click
                showQuoteEditPopup();
            }
        }));
    }

    // Fetches page 1 of one wallpaper category, fills arrayList for the background strip and then
    // calls setData. When offline it shows the no-internet dialog instead.
    private void getBgImgResponse() {
        if (NetworkConnection.isNetworkReachable(this)) {
            showDialog();
            // The category id is passed as a string together with page 1. Each fetch in this class
            // uses its own id, and none of them asks for a later page.
            Call<String> call = quotesRequestAPI.getWallpaperByCat("19", 1);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // A response that is not successful is dropped without a message in this fetch
                    // and in the five below it.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                // Entries sit under "HD_WALLPAPER". An entry that has a "success"
                                // key is a status record and not an item, so it updates
                                // verifyStatus and message instead of a list.
                                JSONArray jsonArray = obj.getJSONArray("HD_WALLPAPER");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jObject = jsonArray.getJSONObject(i);
                                    if (!jObject.has("success")) {
                                        String id = jObject.getString("id");
                                        String cid = jObject.getString("cid");
                                        String category_name = jObject.getString("category_name");
                                        // The URLs are patched: each space becomes %20 and each
                                        // "api.php/" is removed, so ".../api.php/bg/a b.jpg"
                                        // becomes ".../bg/a%20b.jpg". The thumbnail URL gets the
                                        // same treatment.
                                        String wallpaper_image = jObject.getString("wallpaper_image").replace(" ", "%20").replace("api.php/", "");
                                        String wallpaper_image_thumb = jObject.getString("wallpaper_image_thumb").replace(" ", "%20").replace("api.php/", "");
                                        String total_views = jObject.getString("total_views");
                                        String total_rate = jObject.getString("total_rate");
                                        String rate_avg = jObject.getString("rate_avg");
                                        String wall_tags = jObject.getString("wall_tags");
                                        // Every other constructor argument is copied from the
                                        // entry as a string; the ninth is an empty string in all
                                        // six fetches.
                                        ItemWallpaper wallpaper = new ItemWallpaper(id, cid, category_name, wallpaper_image, wallpaper_image_thumb, total_views, total_rate, rate_avg, "", wall_tags);
                                        arrayList.add(wallpaper);
                                    } else {
                                        verifyStatus = jObject.getString("success");
                                        message = jObject.getString("MSG");
                                    }
                                }
                                // setData runs inside the try, so a parse error skips it. Items
                                // parsed before the error stay in arrayList but never reach the
                                // strip.
                                setData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissDialog();
                        } else {
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }
                    dismissDialog();
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    dismissDialog();
                    Log.e("TAG_ERROR", String.valueOf(t.getMessage()));
                    ShowErrorToast("Something went wrong...Please try later!");
                }
            });
        } else {
         showNoInternetDialog();
        }
    }

    // Parses the same way as the background fetch but into arrayListFrames, with no progress
    // dialog and no follow-up call; the frame sheet reads this list when it opens.
    private void getFrames() {
        if (NetworkConnection.isNetworkReachable(this)) {
            Call<String> call = quotesRequestAPI.getWallpaperByCat("28", 1);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                JSONArray jsonArray = obj.getJSONArray("HD_WALLPAPER");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jObject = jsonArray.getJSONObject(i);
                                    if (!jObject.has("success")) {
                                        String id = jObject.getString("id");
                                        String cid = jObject.getString("cid");
                                        String category_name = jObject.getString("category_name");
                                        String wallpaper_image = jObject.getString("wallpaper_image").replace(" ", "%20").replace("api.php/", "");
                                        String wallpaper_image_thumb = jObject.getString("wallpaper_image_thumb").replace(" ", "%20").replace("api.php/", "");
                                        String total_views = jObject.getString("total_views");
                                        String total_rate = jObject.getString("total_rate");
                                        String rate_avg = jObject.getString("rate_avg");
                                        String wall_tags = jObject.getString("wall_tags");
                                        ItemWallpaper wallpaper = new ItemWallpaper(id, cid, category_name, wallpaper_image, wallpaper_image_thumb, total_views, total_rate, rate_avg, "", wall_tags);
                                        // Items are only ever appended; none of the fetches clears
                                        // its list first.
                                        arrayListFrames.add(wallpaper);
                                    } else {
                                        verifyStatus = jObject.getString("success");
                                        message = jObject.getString("MSG");
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("onEmptyResponse_FRAMES", "Returned empty response");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.e("TAG_FRAMES_ERROR", String.valueOf(t.getMessage()));
                    ShowErrorToast("Something went wrong...Please try later!");
                }
            });
        }
    }

    // Parses the same way into arrayListOverlay, which the overlay sheet reads when it opens.
    private void getOverlays() {
        if (NetworkConnection.isNetworkReachable(this)) {
            Call<String> call = quotesRequestAPI.getWallpaperByCat("29", 1);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                JSONArray jsonArray = obj.getJSONArray("HD_WALLPAPER");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jObject = jsonArray.getJSONObject(i);
                                    if (!jObject.has("success")) {
                                        String id = jObject.getString("id");
                                        String cid = jObject.getString("cid");
                                        String category_name = jObject.getString("category_name");
                                        String wallpaper_image = jObject.getString("wallpaper_image").replace(" ", "%20").replace("api.php/", "");
                                        String wallpaper_image_thumb = jObject.getString("wallpaper_image_thumb").replace(" ", "%20").replace("api.php/", "");
                                        String total_views = jObject.getString("total_views");
                                        String total_rate = jObject.getString("total_rate");
                                        String rate_avg = jObject.getString("rate_avg");
                                        String wall_tags = jObject.getString("wall_tags");
                                        ItemWallpaper wallpaper = new ItemWallpaper(id, cid, category_name, wallpaper_image, wallpaper_image_thumb, total_views, total_rate, rate_avg, "", wall_tags);
                                        arrayListOverlay.add(wallpaper);
                                    } else {
                                        verifyStatus = jObject.getString("success");
                                        message = jObject.getString("MSG");
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("onEmptyResponse_OVERLAY", "Returned empty response");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.e("TAG_OVERLAY_ERROR", String.valueOf(t.getMessage()));
                    ShowErrorToast("Something went wrong...Please try later!");
                }
            });
        }
    }

    // Fills arrayListStickers, and only after the whole response has parsed without an exception
    // does it start the solid colour fetch; so no colours are fetched when this call fails or
    // returns bad data.
    private void getStickers() {
        if (NetworkConnection.isNetworkReachable(this)) {
            Call<String> call = quotesRequestAPI.getWallpaperByCat("27", 1);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                JSONArray jsonArray = obj.getJSONArray("HD_WALLPAPER");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jObject = jsonArray.getJSONObject(i);
                                    if (!jObject.has("success")) {
                                        String id = jObject.getString("id");
                                        String cid = jObject.getString("cid");
                                        String category_name = jObject.getString("category_name");
                                        String wallpaper_image = jObject.getString("wallpaper_image").replace(" ", "%20").replace("api.php/", "");
                                        String wallpaper_image_thumb = jObject.getString("wallpaper_image_thumb").replace(" ", "%20").replace("api.php/", "");
                                        String total_views = jObject.getString("total_views");
                                        String total_rate = jObject.getString("total_rate");
                                        String rate_avg = jObject.getString("rate_avg");
                                        String wall_tags = jObject.getString("wall_tags");
                                        ItemWallpaper wallpaper = new ItemWallpaper(id, cid, category_name, wallpaper_image, wallpaper_image_thumb, total_views, total_rate, rate_avg, "", wall_tags);
                                        arrayListStickers.add(wallpaper);
                                    } else {
                                        verifyStatus = jObject.getString("success");
                                        message = jObject.getString("MSG");
                                    }
                                }
                                // The chain point: getSolidColors in turn calls getGradientColors,
                                // so these three lists load one after another.
                                getSolidColors();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("EmptyResponse_STICKERS", "Returned empty response");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.e("TAG_STICKERS_ERROR", String.valueOf(t.getMessage()));
                    ShowErrorToast("Something went wrong...Please try later!");
                }
            });
        }
    }

    // Fills arrSolidColorList for the background dialog's solid tab, then starts the gradient
    // fetch after a clean parse.
    private void getSolidColors() {
        if (NetworkConnection.isNetworkReachable(this)) {
            Call<String> call = quotesRequestAPI.getWallpaperByCat("31", 1);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                JSONArray jsonArray = obj.getJSONArray("HD_WALLPAPER");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jObject = jsonArray.getJSONObject(i);
                                    if (!jObject.has("success")) {
                                        String id = jObject.getString("id");
                                        String cid = jObject.getString("cid");
                                        String category_name = jObject.getString("category_name");
                                        String wallpaper_image = jObject.getString("wallpaper_image").replace(" ", "%20").replace("api.php/", "");
                                        String wallpaper_image_thumb = jObject.getString("wallpaper_image_thumb").replace(" ", "%20").replace("api.php/", "");
                                        String total_views = jObject.getString("total_views");
                                        String total_rate = jObject.getString("total_rate");
                                        String rate_avg = jObject.getString("rate_avg");
                                        String wall_tags = jObject.getString("wall_tags");
                                        ItemWallpaper wallpaper = new ItemWallpaper(id, cid, category_name, wallpaper_image, wallpaper_image_thumb, total_views, total_rate, rate_avg, "", wall_tags);
                                        arrSolidColorList.add(wallpaper);
                                    } else {
                                        verifyStatus = jObject.getString("success");
                                        message = jObject.getString("MSG");
                                    }
                                }
                                // Reached only when every entry parsed; otherwise the gradient tab
                                // stays empty.
                                getGradientColors();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("EmptyResponse_SOLID", "Returned empty response");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.e("TAG_STICKERS_ERROR", String.valueOf(t.getMessage()));
                    ShowErrorToast("Something went wrong...Please try later!");
                }
            });
        }
    }

    // The last link in the chain: it fills arrGradientColorList for the gradient tab and calls
    // nothing afterwards.
    private void getGradientColors() {
        if (NetworkConnection.isNetworkReachable(this)) {
            Call<String> call = quotesRequestAPI.getWallpaperByCat("30", 1);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                JSONArray jsonArray = obj.getJSONArray("HD_WALLPAPER");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jObject = jsonArray.getJSONObject(i);
                                    if (!jObject.has("success")) {
                                        String id = jObject.getString("id");
                                        String cid = jObject.getString("cid");
                                        String category_name = jObject.getString("category_name");
                                        String wallpaper_image = jObject.getString("wallpaper_image").replace(" ", "%20").replace("api.php/", "");
                                        String wallpaper_image_thumb = jObject.getString("wallpaper_image_thumb").replace(" ", "%20").replace("api.php/", "");
                                        String total_views = jObject.getString("total_views");
                                        String total_rate = jObject.getString("total_rate");
                                        String rate_avg = jObject.getString("rate_avg");
                                        String wall_tags = jObject.getString("wall_tags");
                                        ItemWallpaper wallpaper = new ItemWallpaper(id, cid, category_name, wallpaper_image, wallpaper_image_thumb, total_views, total_rate, rate_avg, "", wall_tags);
                                        arrGradientColorList.add(wallpaper);
                                    } else {
                                        verifyStatus = jObject.getString("success");
                                        message = jObject.getString("MSG");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("EmptyResponse_Gradient", "Returned empty response");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.e("TAG_STICKERS_ERROR", String.valueOf(t.getMessage()));
                    ShowErrorToast("Something went wrong...Please try later!");
                }
            });
        }
    }



    // A full-screen popup for editing the quote. Text is typed into textET and is copied back into
    // txtQuote only by the check button. The popup also offers copy, paste, clear, shuffling
    // through statusArr and picking from the quote list.
    public void showQuoteEditPopup() {
        // Initialize a new instance of LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout (xml file)
        View layout = inflater.inflate(R.layout.layout_edit_quotes, null);
        // Fetched on every opening; the copy and paste handlers below read this field.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        LinearLayout checkLayout = layout.findViewById(R.id.check_layout);
        LinearLayout deleteLayout = layout.findViewById(R.id.delete_layout);
        LinearLayout closeLayout = layout.findViewById(R.id.close_layout);

        AppCompatImageView shuffleImage = layout.findViewById(R.id.suffle_image);
        AppCompatImageView lineImage = layout.findViewById(R.id.line_image);
        AppCompatImageView imgCopy = layout.findViewById(R.id.imgCopy);
        AppCompatImageView imgPaste = layout.findViewById(R.id.imgPaste);

        AppCompatEditText textET = layout.findViewById(R.id.textET);

        // Instantiate a new PopupWindow
        final PopupWindow popup = new PopupWindow(QuotesCreateActivity.this);
        // The popup is focusable so that the EditText inside it can take keyboard input, and a
        // null background means nothing is drawn behind the layout.
        popup.setContentView(layout);
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);

        // Set a transparent background
        popup.setBackgroundDrawable(null);

        // Show the popup window on app
        popup.showAtLocation(layout, Gravity.TOP, 0, 0);

        textET.setTextIsSelectable(true);

        // The custom selection callback is installed only on API 23 and higher, where
        // ActionMode.Callback2 exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textET.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback2() {
                // Returning false here cancels the selection action mode, so no selection toolbar
                // is started for this field.
                @Override
                public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                    return true;
                }

                @Override
                public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                    int min = 0;
                    switch (item.getItemId()) {
                        // Paste is consumed and does nothing; cut breaks out to the final return
                        // true without cutting anything.
                        case android.R.id.paste:
                            return true;
                        case android.R.id.cut:
                            break;
                        case android.R.id.copy:


                            int max = textET.getText().length();
                            if (textET.isFocused()) {
                                final int selStart = textET.getSelectionStart();
                                final int selEnd = textET.getSelectionEnd();

                                // The two ends are put in order because a backwards selection has
                                // its start after its end, and both are clamped at 0 because they
                                // are -1 when nothing is selected. For example, start 7 and end 2
                                // copy the characters from 2 to 7. Without focus, the whole text
                                // from 0 to its length is copied.
                                min = Math.max(0, Math.min(selStart, selEnd));
                                max = Math.max(0, Math.max(selStart, selEnd));
                            }
                            final CharSequence selectedText = textET.getText().subSequence(min, max).toString();
                            myClip = ClipData.newPlainText("text", selectedText);
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                            mode.finish();
                            return true;
                        default:
                            return false;

                    }
                    return true;  // Return true if you handled the click yourself
                }

                @Override
                public void onDestroyActionMode(android.view.ActionMode mode) {

                }
            });

        }

        // Fills the editor with the current quote; when the quote is empty, the field keeps its
        // layout default.
        if (!txtQuote.getText().toString().isEmpty()) {
            textET.setText(txtQuote.getText().toString());
        }

        // Copies the whole field, not a selection, and only when the field is not empty; setting
        // myClip is what enables the paste button.
        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!textET.getText().toString().equalsIgnoreCase("")) {
                    myClip = ClipData.newPlainText("text", textET.getText());
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paste works only after a copy here. It then reads item 0 of the clipboard's
                // current primary clip, which may be newer than myClip; a clip with no items
                // leaves the field unchanged.
                if (!(myClip == null)) {
                    if (myClip.getItemCount() == 0) {


                    } else {
                        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
                        textET.setText(item.getText().toString());
                    }


                }
            }
        });


        // Only a non-empty field is applied, so clearing the field and confirming keeps the old
        // quote; in both cases the popup closes.
        checkLayout.setOnClickListener(v -> {
            if (!textET.getText().toString().equals(""))
                txtQuote.setText(textET.getText().toString());
            if (popup != null) {
                popup.dismiss();
            }
        });

        // Clears only the field; txtQuote changes only when the check button confirms.
        deleteLayout.setOnClickListener(v -> {
            textET.setText("");
        });

        shuffleImage.setOnClickListener(v ->
        {
            // Goes back to 0 at the end of the list. The field is replaced, but txtQuote changes
            // only on confirm.
            number++;
            if (number >= statusArr.size())
                number = 0;
            textET.setText(statusArr.get(number));
        });

        // A pick from the list replaces the field. Closing the list sends "" through the same
        // callback, which clears the field.
        lineImage.setOnClickListener(v ->
        {
            openQuoteList(new CommonCallback() {
                @Override
                public void onSuccess(@NonNull String value) {
                    textET.setText(value);
                }
            });
        });

        // Closes the popup without applying the typed text.
        closeLayout.setOnClickListener(v -> {
            //do cancel work
            if (popup != null)
                popup.dismiss();
        });
    }

    // A second full-screen popup, over the editor, that lists statusArr. A tap passes that quote
    // to the callback and closes the list; the close button also calls back, with an empty string.
    public void openQuoteList(CommonCallback commonCallback) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_quotes_list, null);
        RecyclerView listRecycler = layout.findViewById(R.id.listRv);
        AppCompatImageView closeBtn = layout.findViewById(R.id.closebtn);

        final PopupWindow popup = new PopupWindow(QuotesCreateActivity.this);
        popup.setContentView(layout);
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);

        // Set a transparent background
        popup.setBackgroundDrawable(null);

        // Show the popup window on app
        popup.showAtLocation(layout, Gravity.TOP, 0, 0);
        // The position indexes statusArr directly, the same list the adapter shows.
        EditQuoteListAdaptor editQuoteAdaptor = new EditQuoteListAdaptor(QuotesCreateActivity.this, statusArr, new EditQuoteListAdaptor.RecyclerViewClickListener() {
            @Override
            public void onClick(int position) {
                commonCallback.onSuccess(statusArr.get(position));
                popup.dismiss();
            }
        });

        closeBtn.setOnClickListener(v -> {
            commonCallback.onSuccess("");
            popup.dismiss();

        });

        listRecycler.setLayoutManager(new LinearLayoutManager(QuotesCreateActivity.this, RecyclerView.VERTICAL, false));
        listRecycler.setAdapter(editQuoteAdaptor);
    }//End of Popup

    // ButterKnife connects these toolbar handlers during the bind call in onCreate; each one only
    // opens its dialog or popup.
    @OnClick(R.id.quotelist_layout)
    public void onClickQuoteList(View view) {
        showQuoteEditPopup();
    }

    @OnClick(R.id.background_layout)
    public void onClickBackgrounds(View view) {
        openBackground();
    }

    @OnClick(R.id.style_layout)
    public void onClickStyle(View view) {
        openTextStyleDialog();
    }


    @OnClick(R.id.fontcolor_layout)
    public void onClickFontColor(View view) {
        openFontColorDialog();
    }

    @OnClick(R.id.shadow_layout)
    public void onClickShadow(View view) {
        openFontShadow();
    }

    @OnClick(R.id.overlay_layout)
    public void onClickOverlay(View view) {
        overlayLayoutDialog();
    }

    // Filters act on the background image only, through onThumbnailClick.
    @OnClick(R.id.llFilter)
    public void onClickFilter(View view) {
        filterImageDialog();
    }

    @OnClick(R.id.llFrames)
    public void onClickFrames(View view) {
        frameOverlayDialog();
    }

    @OnClick(R.id.llSticker)
    public void onClickStickers(View view) {
        setUpStickerDlg();
    }


    // Captures the canvas, turns it into a Uri through DisplayUtil.convertbitmaptoUri and sends it
    // with a promotional text through an ACTION_SEND chooser. Any exception while building the
    // intent is printed, and nothing is shared.
    @OnClick(R.id.imgShare)
    public void onClickShare(View view) {
        stickerView.setLocked(true);
        // An empty quote blocks sharing with an error toast.
        if (txtQuote.getText().toString().isEmpty())
            ShowErrorToast("Please create your quote by adding some text.");
        else {
            try {
                String share = "Create your best Quotes image using this iQuotes Creator app. \n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_TEXT, share);
                // The capture happens here, on the main thread, while the stickers are still
                // locked.
                intent.putExtra(Intent.EXTRA_STREAM, DisplayUtil.convertbitmaptoUri(QuotesCreateActivity.this, getFinalBitmap()));
                startActivity(Intent.createChooser(intent, "Share Quotes Image via"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Unlocked again once the canvas has been captured.
        stickerView.setLocked(false);
    }

    // Asks for confirmation and then saves the canvas as a JPEG through SaveTask.
    @OnClick(R.id.imgDownload)
    public void onClickDownload(View view) {
        // The stickers are locked while the dialog is open, and unlocked when it closes, after a
        // YES has captured the canvas.
        stickerView.setLocked(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // set title
        builder.setTitle("Save Quotes");
        builder.setIcon(R.mipmap.ic_launcher);

        // set dialog message
        builder.setMessage("Do you want to save quotes image?");

        // The empty-quote check runs only after YES, so the dialog is shown even when the quote is
        // empty.
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (txtQuote.getText().toString().isEmpty())
                    ShowErrorToast("Please create your quote by adding some text.");
                else {
                    // The file name is the current time in milliseconds followed by ".jpg", inside
                    // a folder named after the app_name string.
                    long uniqueImageName = System.currentTimeMillis();
                    String mFolderName = getResources().getString(R.string.app_name);
                    String mFileName = uniqueImageName + ".jpg";
                    // The bitmap argument is null because SaveTask's constructor captures the
                    // canvas itself. That capture happens here on the main thread, before the
                    // dismiss listener unlocks the stickers.
                    new SaveTask(mFolderName, mFileName, null).execute();

                }
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel also dismisses the dialog, so the dismiss listener below unlocks the
                // stickers after NO as well.
                dialog.cancel();
            }
        });
        // Runs after YES, after NO and whenever the dialog is closed in any other way, so the
        // sticker view is unlocked on every path out of the dialog.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stickerView.setLocked(false);
            }
        });
        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();
    }

    @OnClick(R.id.imgBack)
    public void onClickBack(View view) {
        finish();
    }


    // Builds a new full-screen sticker picker on each opening, showing arrayListStickers in a grid
    // of three columns. A pick adds that bitmap as a sticker and closes the dialog. Until the
    // sticker fetch has finished, the grid is empty. Any exception while building is printed, and
    // no dialog is shown.
    private void setUpStickerDlg() {
        try {
            StickerDialog = new Dialog(QuotesCreateActivity.this, R.style.DialogTheme);
            StickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window background is transparent and the activity behind it is dimmed, so only
            // the layout's own panels are drawn.
            StickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            StickerDialog.setContentView(R.layout.dlg_sticker);
            Window window = StickerDialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(windowParams);
            StickerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            RecyclerView mRecyclerViewTools = StickerDialog.findViewById(R.id.sticker_tool);
            mRecyclerViewTools.setNestedScrollingEnabled(false);
            // The adapter hands over the bitmap itself, so a sticker is added from whatever image
            // the adapter has loaded.
            StickerToolAdapter mStickerToolAdaptor = new StickerToolAdapter(QuotesCreateActivity.this, arrayListStickers, new StickerToolAdapter.BtnClickListener() {
                @Override
                public void onBtnClick(int position, Bitmap bm) {
                    addStickerView(bm);
                    if (StickerDialog.isShowing()) {
                        StickerDialog.dismiss();
                    }
                }
            });

            mRecyclerViewTools.setLayoutManager(new GridLayoutManager(QuotesCreateActivity.this, 3));
            mRecyclerViewTools.setAdapter(mStickerToolAdaptor);
            if (!StickerDialog.isShowing()) {
                StickerDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // A bottom sheet with two choices: the gallery path (pick, then square crop, then imgCenter
    // through onActivityResult) or the colour dialog.
    public void openBackground() {
        try {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QuotesCreateActivity.this);
            View view = getLayoutInflater().inflate(R.layout.layout_quotes_bg, null);
            LinearLayout gLinear = view.findViewById(R.id.gal_linear);
            LinearLayout colorLinear = view.findViewById(R.id.color_linear);

            gLinear.setOnClickListener(v -> {
                // The gallery is launched and then the sheet is dismissed; the result comes back
                // in onActivityResult with request code 2.
                openGallery();
                bottomSheetDialog.dismiss();
            });

            colorLinear.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                openBgDialog();

            });

            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Request code 2 here is the one that onActivityResult checks before it sends the picked image
    // to the crop step.
    public void openGallery() {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select File"), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A dialog that lists colour backgrounds from the solid and gradient lists in a grid of five
    // columns. A tap loads the item's image into imgCenter and marks the background as new.
    public void openBgDialog() {
        try {
            // Reset to the solid tab, which matches the adapter's first fill below.
            isFlat = true;
            final Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_bg_selector);
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            RecyclerView rvBg = window.findViewById(R.id.bgRv);
            LinearLayout linearPlain = window.findViewById(R.id.plainLinear);
            LinearLayout linearGrad = window.findViewById(R.id.gradLinear);
            View tabPlainView = window.findViewById(R.id.plainVw);
            View tabGradView = window.findViewById(R.id.gradVw);


            // A tap closes the dialog first and then loads the tapped item's string into imgCenter
            // with Glide.
            FlatGradientAdapter flatGradientAdapter = new FlatGradientAdapter("background", QuotesCreateActivity.this, new FlatGradientAdapter.RecyclerViewClickListener() {
                @Override
                public void onClick(String text) {
                    dialog.dismiss();
                    if (isFlat) {
                        Glide.with(QuotesCreateActivity.this)
                                .load(text)
                                .into(imgCenter);
                    } else {
                        Glide.with(QuotesCreateActivity.this)
                                .load(text)
                                .into(imgCenter);
                    }
                    isNewBackground = true;
                }
            });

            // The solid list fills the grid when the dialog opens; the tab handlers below pass the
            // other list to addAll.
            flatGradientAdapter.addAll(arrSolidColorList);
            rvBg.setLayoutManager(new GridLayoutManager(QuotesCreateActivity.this, 5, RecyclerView.VERTICAL, false));
            rvBg.setNestedScrollingEnabled(false);
            rvBg.setItemAnimator(new DefaultItemAnimator());
            rvBg.setAdapter(flatGradientAdapter);

            // Switching to solid sets isFlat, hands the solid list to the adapter and moves the
            // black underline to this tab; the gradient handler mirrors this.
            linearPlain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isFlat = true;
                    flatGradientAdapter.addAll(arrSolidColorList);
                    tabPlainView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    tabGradView.setBackgroundColor(Color.TRANSPARENT);

                }
            });

            linearGrad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isFlat = false;
                    flatGradientAdapter.addAll(arrGradientColorList);
                    tabGradView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    tabPlainView.setBackgroundColor(Color.TRANSPARENT);
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles two results in turn: the gallery pick (code 2) goes to the crop screen, and the crop
    // result is loaded into imgCenter. Cancelled results return early at the top, so neither step
    // runs when the user backs out.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 2) {
            // The URI of the picked image goes to the crop screen, whose output comes back here
            // under Crop.REQUEST_CROP.
            goToCrop(result.getData(), false);
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // Picasso loads the cropped file from the URI that Crop stores in the result;
                // isNewBackground makes the next filter tap capture tempBitmap again.
                Picasso.get().load(Crop.getOutput(result)).into(imgCenter);
                isNewBackground = true;
            }
        }
    }

    // Starts a square crop of the picked image, writing to a new file "cropped" plus the time in
    // milliseconds in the app's cache directory. The crop screen reports back through
    // onActivityResult. Any exception is printed, and no crop starts.
    private void goToCrop(Uri imageUri, boolean isBinCrop) {
        try {
            File cacheDir = getCacheDir();
            long uniqueImageName = System.currentTimeMillis();
            Uri destinationUri = Uri.fromFile(new File(cacheDir, "cropped" + uniqueImageName));
            Crop.of(imageUri, destinationUri).asSquare().start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Style sheet with three tabs (style, font, spacing). Every control here changes txtQuote
    // directly, and there is no undo.
    public void openTextStyleDialog() {
        try {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QuotesCreateActivity.this);
            View view = getLayoutInflater().inflate(R.layout.layout_quotes_text_style, null);
            View tabStyleView = view.findViewById(R.id.styleVw);
            View tabFontView = view.findViewById(R.id.fontVw);
            View tabSpaceView = view.findViewById(R.id.spaceVw);

            AppCompatImageView imgClose = view.findViewById(R.id.imgClose);
            LinearLayout styleLinear = view.findViewById(R.id.styleLayout);
            LinearLayout fontLinear = view.findViewById(R.id.font_layout);
            LinearLayout spaceLinear = view.findViewById(R.id.space_layout);
            RecyclerView recyclerView = view.findViewById(R.id.fontRv);
            LinearLayout tabStyle = view.findViewById(R.id.styleLinear);
            LinearLayout tabFont = view.findViewById(R.id.fontLinear);
            LinearLayout tabSpace = view.findViewById(R.id.spaceLinear);
            ImageView txtSizeMinus = view.findViewById(R.id.textSizeMinus);
            AppCompatImageView lineSpaceMinus = view.findViewById(R.id.lineSpaceMinus);
            AppCompatImageView frameWidthMinus = view.findViewById(R.id.frameWisthMinus);
            AppCompatImageView imgTxtAlignCenter = view.findViewById(R.id.txtAlignCenter);
            AppCompatImageView imgTxtAlignRight = view.findViewById(R.id.txtAlignRight);

            AppCompatImageView lineSpacePlus = view.findViewById(R.id.lineSpacePlus);
            AppCompatImageView frameWidthPlus = view.findViewById(R.id.frameWisthPlus);
            AppCompatImageView imgTxtAlignLeft = view.findViewById(R.id.txtAlignLeft);
            ImageView textSizePlus = view.findViewById(R.id.textSizePlus);


            RubberSeekBar txtRotateSeekBar = view.findViewById(R.id.rotateSeekBar);

            // Each tab shows its own panel, hides the other two and moves the black underline to
            // itself; the other two tab handlers mirror this.
            tabStyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    styleLinear.setVisibility(View.VISIBLE);
                    fontLinear.setVisibility(View.GONE);
                    spaceLinear.setVisibility(View.GONE);

                    tabStyleView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    tabFontView.setBackgroundColor(Color.TRANSPARENT);
                    tabSpaceView.setBackgroundColor(Color.TRANSPARENT);

                }
            });

            tabFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    styleLinear.setVisibility(View.GONE);
                    fontLinear.setVisibility(View.VISIBLE);
                    spaceLinear.setVisibility(View.GONE);

                    tabFontView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    tabStyleView.setBackgroundColor(Color.TRANSPARENT);
                    tabSpaceView.setBackgroundColor(Color.TRANSPARENT);


                }
            });

            tabSpace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    styleLinear.setVisibility(View.GONE);
                    fontLinear.setVisibility(View.GONE);
                    spaceLinear.setVisibility(View.VISIBLE);

                    tabSpaceView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    tabFontView.setBackgroundColor(Color.TRANSPARENT);
                    tabStyleView.setBackgroundColor(Color.TRANSPARENT);

                }
            });


            // The font list is built again by GlobalData.FontListData for the adapter and again on
            // every tap. The tapped position indexes that fresh list, so both lists must come out
            // in the same order.
            FontsListAdapter fontsListAdapter = new FontsListAdapter(this, GlobalData.FontListData(getApplicationContext()), new FontsListAdapter.ItemListener() {
                @Override
                public void onItemClick(Integer position) {
                    txtQuote.setTypeface(GlobalData.FontListData(getApplicationContext()).get(position));
                }
            });

            txtSizeMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap reads the size in pixels, moves it by 3, passes it through
                    // DisplayUtil.getSpFromPixel and hands the result to setTextSize, which takes
                    // sp. The guard only checks that the current value is not negative.
                    if (DisplayUtil.getSpFromPixel(QuotesCreateActivity.this, txtQuote.getTextSize()) >= 0) {
                        txtQuote.setTextSize(DisplayUtil.getSpFromPixel(QuotesCreateActivity.this, txtQuote.getTextSize() - 3));
                    }
                }
            });

            textSizePlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DisplayUtil.getSpFromPixel(QuotesCreateActivity.this, txtQuote.getTextSize()) >= 0) {
                        txtQuote.setTextSize(DisplayUtil.getSpFromPixel(QuotesCreateActivity.this, txtQuote.getTextSize() + 3));
                    }
                }
            });

            // Gravity aligns the lines within the text view's own width; it does not move the view
            // inside the canvas.
            imgTxtAlignLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtQuote.setGravity(Gravity.LEFT);
                }
            });

            imgTxtAlignCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtQuote.setGravity(Gravity.CENTER);
                }
            });

            imgTxtAlignRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtQuote.setGravity(Gravity.RIGHT);
                }
            });

                // Puts the current rotation on the seek bar, with 360 degrees mapped to 100. The
                // float product is cast to int before the integer division, so 90 degrees gives
                // 9000 / 360 = 25 and 45 degrees gives 4500 / 360 = 12.
                int rotation = (int) (txtQuote.getRotation() * 100) / 360;
                txtRotateSeekBar.setCurrentValue(rotation);
            txtRotateSeekBar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(RubberSeekBar rubberSeekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(RubberSeekBar rubberSeekBar) {

                        }

                    @Override
                    public void onStopTrackingTouch(RubberSeekBar rubberSeekBar) {
                        // The reverse mapping, applied when the finger lifts: 25 gives 25 * 360 /
                        // 100 = 90 degrees, while 12 gives 43 rather than 45 because of the
                        // integer steps.
                        int rotation = (rubberSeekBar.getCurrentValue() * 360) / 100;
                        txtQuote.setRotation(rotation);
                    }
                });


            lineSpaceMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap moves the line spacing multiplier by 0.1 and sets the extra spacing
                    // to 1 pixel, since the first argument is an addition in pixels.
                    txtQuote.setLineSpacing(1, txtQuote.getLineSpacingMultiplier() - 0.1f);
                }
            });

            lineSpacePlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtQuote.setLineSpacing(1, txtQuote.getLineSpacingMultiplier() + 0.1f);
                }
            });

            frameWidthMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup.LayoutParams param = txtQuote.getLayoutParams();
                    // The width is set from the current measured width, 40 pixels less here and 40
                    // more below, which replaces any wrap or match rule; requestLayout applies the
                    // change.
                    param.width = txtQuote.getWidth() - 40;
                    txtQuote.requestLayout();
                }
            });

            frameWidthPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup.LayoutParams param = txtQuote.getLayoutParams();
                    param.width = txtQuote.getWidth() + 40;
                    txtQuote.requestLayout();
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(QuotesCreateActivity.this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(fontsListAdapter);

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            bottomSheetDialog.setContentView(view);
            // The sheet cannot be cancelled, so only the close button dismisses it; back and
            // outside taps do nothing.
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // A bottom sheet for the text colour, with a preset grid and a custom colour wheel; both apply
    // to txtQuote at once.
    public void openFontColorDialog() {
        try {

            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QuotesCreateActivity.this);
            View view = getLayoutInflater().inflate(R.layout.layout_quote_fontcolor, null);
            View tabCustomView = view.findViewById(R.id.customVw);
            View tabPresetView = view.findViewById(R.id.presetVw);
            AppCompatImageView imgClose = view.findViewById(R.id.imgClose);
            RelativeLayout presetLinear = view.findViewById(R.id.preset_layout);
            LinearLayout customLinear = view.findViewById(R.id.custom_layout);
            LinearLayout tabPreset = view.findViewById(R.id.presetLinear);
            LinearLayout tabCustom = view.findViewById(R.id.customLinear);
            RecyclerView colorRv = view.findViewById(R.id.colorRv);
            AppCompatButton btnColorPicker = view.findViewById(R.id.btnColorPicker);

            // The preset colours come from the fontcolorarr resource. The adapter gets the same
            // array, so a tapped index maps straight back to its colour.
            final int[] fontColors = getResources().getIntArray(R.array.fontcolorarr);

            FontColorAdaptor adapter = new FontColorAdaptor("font", QuotesCreateActivity.this, new FontColorAdaptor.RecyclerViewClickListener() {
                @Override
                public void onClick(int index) {
                    txtQuote.setTextColor(fontColors[index]);
                }
            });
            adapter.addAll(fontColors);

            // Two rows that scroll sideways.
            colorRv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.HORIZONTAL, false));
            colorRv.setNestedScrollingEnabled(false);
            colorRv.setItemAnimator(new DefaultItemAnimator());
            colorRv.setAdapter(adapter);

            btnColorPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The wheel applies each colour as it is chosen and again on ok. Cancel only
                    // closes the dialog, so a colour chosen before cancel stays on the text.
                    ColorPickerDialogBuilder
                            .with(QuotesCreateActivity.this)
                            .setTitle("Select Font color")
                            .initialColor(shadowColor)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                    txtQuote.setTextColor(selectedColor);
                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    txtQuote.setTextColor(selectedColor);
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            });


            // The preset tab shows the grid and hides the custom panel, and the custom tab does
            // the reverse; the underline uses additionalColor here rather than black.
            tabPreset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customLinear.setVisibility(View.GONE);
                    presetLinear.setVisibility(View.VISIBLE);
                    tabPresetView.setBackgroundColor(getResources().getColor(R.color.additionalColor));
                    tabCustomView.setBackgroundColor(Color.TRANSPARENT);

                }
            });

            tabCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presetLinear.setVisibility(View.GONE);
                    customLinear.setVisibility(View.VISIBLE);
                    tabCustomView.setBackgroundColor(getResources().getColor(R.color.additionalColor));
                    tabPresetView.setBackgroundColor(Color.TRANSPARENT);

                }
            });

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shadow sheet. Three seek bars (0-100) set the shadow radius and its x and y offsets. The
    // colour comes from shadowColor.
    public void openFontShadow() {
        try {

            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QuotesCreateActivity.this);
            View view = getLayoutInflater().inflate(R.layout.layout_quote_shadow, null);
            View shadowSizeVw = view.findViewById(R.id.shadowSizeVw);
            View shadowColorVw = view.findViewById(R.id.shadowColorVw);
            AppCompatImageView imgclose = view.findViewById(R.id.imgClose);
            LinearLayout tabPreset = view.findViewById(R.id.presetLinear);
            LinearLayout tabCustom = view.findViewById(R.id.customLinear);
            LinearLayout shadowSizeLinear = view.findViewById(R.id.shadowSize_layout);
            LinearLayout shadowColorLinear = view.findViewById(R.id.shadowColor_layout);
            RubberSeekBar width_seekbar = view.findViewById(R.id.widthSeekbar);
            RubberSeekBar ltor_seekbar = view.findViewById(R.id.ltorSeekbar);
            RubberSeekBar ttod_seekbar = view.findViewById(R.id.ttodSeekbar);
            AppCompatButton btnColorPicker = view.findViewById(R.id.btnColorPicker);

            // The first tab shows the size and offset bars and the second shows the colour button;
            // each moves the underline to itself.
            tabPreset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shadowColorLinear.setVisibility(View.GONE);
                    shadowSizeLinear.setVisibility(View.VISIBLE);
                    shadowSizeVw.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    shadowColorVw.setBackgroundColor(Color.TRANSPARENT);

                }
            });

            tabCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shadowSizeLinear.setVisibility(View.GONE);
                    shadowColorLinear.setVisibility(View.VISIBLE);
                    shadowColorVw.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    shadowSizeVw.setBackgroundColor(Color.TRANSPARENT);

                }
            });

            float shadowLtrVal = txtQuote.getShadowDx();
            float shadowTtbVal = txtQuote.getShadowDy();

            // The bars start from the current shadow: offsets are scaled from 50 to 100 and the
            // radius from 25 to 100. A shadow with radius 10 and dx 30 therefore sets the bars to
            // 40 and 60; each product is cast to int before it is divided.
            int ltrValue = (int) (shadowLtrVal * 100) / 50;
            int ttdValue = (int) (shadowTtbVal * 100) / 50;
            int shadowvalue = (int) (txtQuote.getShadowRadius() * 100) / 25;
            width_seekbar.setCurrentValue(shadowvalue);
            ltor_seekbar.setCurrentValue(ltrValue);
            ttod_seekbar.setCurrentValue(ttdValue);

            btnColorPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorPickerDialogBuilder
                            .with(QuotesCreateActivity.this)
                            .setTitle("Select Font color")
                            .initialColor(shadowColor)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {

                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    // ok stores the colour for later bar changes and applies it at
                                    // once with the current bar values. The live selection
                                    // callback above is empty, so nothing changes before ok.
                                    shadowColor = selectedColor;
                                    // Bar to shadow uses integer steps: radius = value * 25 / 100
                                    // and offset = value * 50 / 100, so 40 gives a radius of 10,
                                    // 60 gives an offset of 30, and 3 gives 0.
                                    int shadowPositionValue = (width_seekbar.getCurrentValue() * 25) / 100;
                                    int shadowPositionLeftValue = (ltor_seekbar.getCurrentValue() * 50) / 100;
                                    int shadowPositionTopValue = (ttod_seekbar.getCurrentValue() * 50) / 100;
                                    txtQuote.setShadowLayer(shadowPositionValue, shadowPositionLeftValue, shadowPositionTopValue, shadowColor);
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            });


            ///// width seekbar change listen////////////////////
            width_seekbar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
                @Override
                public void onProgressChanged(RubberSeekBar rubberSeekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(RubberSeekBar rubberSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(RubberSeekBar rubberSeekBar) {
                    // Applied only when the finger lifts. All three bars are read, so the radius
                    // and both offsets are always set together.
                    int shadowValue = (width_seekbar.getCurrentValue() * 25) / 100;
                    int shadowLtrValue = (ltor_seekbar.getCurrentValue() * 50) / 100;
                    int shadowTtbValue = (ttod_seekbar.getCurrentValue() * 50) / 100;
                    txtQuote.setShadowLayer(shadowValue, shadowLtrValue, shadowTtbValue, shadowColor);
                }
            });
            ///// ltor seekbar change listen////////////////////
            ltor_seekbar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
                @Override
                public void onProgressChanged(RubberSeekBar rubberSeekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(RubberSeekBar rubberSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(RubberSeekBar rubberSeekBar) {
                    // The x offset comes from this bar; the radius and the y offset are kept
                    // from their own bars.
                    int shadowValue = (width_seekbar.getCurrentValue() * 25) / 100;
                    int shadowLtrValue = (rubberSeekBar.getCurrentValue() * 50) / 100;
                    int shadowTtbValue = (ttod_seekbar.getCurrentValue() * 50) / 100;

                    txtQuote.setShadowLayer(shadowValue, shadowLtrValue, shadowTtbValue, shadowColor);
                }
            });

            ttod_seekbar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
                @Override
                public void onProgressChanged(RubberSeekBar rubberSeekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(RubberSeekBar rubberSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(RubberSeekBar rubberSeekBar) {
                    // The y offset comes from this bar; the radius and the x offset are kept
                    // from their own bars.
                    int shadowValue = (width_seekbar.getCurrentValue() * 25) / 100;

                    int shadowLtrValue = (ltor_seekbar.getCurrentValue() * 50) / 100;
                    int shadowTtbValue = (rubberSeekBar.getCurrentValue() * 50) / 100;
                    txtQuote.setShadowLayer(shadowValue, shadowLtrValue, shadowTtbValue, shadowColor);
                }
            });

            imgclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A sheet for picking an overlay image from arrayListOverlay and setting its transparency with
    // a seek bar.
    public void overlayLayoutDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QuotesCreateActivity.this);
        View view = getLayoutInflater().inflate(R.layout.layout_quote_overlay, null);
        RecyclerView rvOverlay = view.findViewById(R.id.rvOverlay);
        RubberSeekBar overlaySeekBar = view.findViewById(R.id.overlaySeekBar);
        AppCompatImageView imgclose = view.findViewById(R.id.imgClose);

        // Alpha to bar value: 1 maps to 0, and 0.7 maps to (0.7 - 1) * -100 = 30 after truncation
        // to int, so the bar shows transparency rather than opacity.
        int alpha = (int) ((imgOverlay.getAlpha() - 1) * -100);

        overlaySeekBar.setCurrentValue(alpha);


        OverlayAdapter adapter = new OverlayAdapter(QuotesCreateActivity.this, arrayListOverlay, new OverlayAdapter.BtnClickListener() {
            @Override
            public void onBtnClick(int position) {
                try {
                    showDialog();
                    // A progress dialog covers each load. The listener hides it on success or
                    // failure, and an exception thrown before the load starts hides it too.
                    Glide.with(QuotesCreateActivity.this)
                            .load(arrayListOverlay.get(position).getImage())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                                    dismissDialog();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    dismissDialog();
                                    return false;
                                }
                            })
                            .into(imgOverlay);

                } catch (Exception e) {
                    dismissDialog();
                    e.printStackTrace();
                }

            }
        });

        // A single row that scrolls sideways.
        rvOverlay.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false));
        rvOverlay.setNestedScrollingEnabled(false);
        rvOverlay.setItemAnimator(new DefaultItemAnimator());
        rvOverlay.setAdapter(adapter);


        overlaySeekBar.setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
            @Override
            public void onProgressChanged(RubberSeekBar rubberSeekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(RubberSeekBar rubberSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(RubberSeekBar rubberSeekBar) {
                // Bar to alpha: 30 gives 1 - 0.3 = 0.7, and 100 makes the overlay fully
                // transparent; dividing by 100f keeps the fraction.
                imgOverlay.setAlpha(1 - (rubberSeekBar.getCurrentValue() / 100f));
            }

        });
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }


    // Follows the same pattern as the overlay sheet but has no seek bar: a tap loads the chosen
    // frame into imgFrame behind a progress dialog.
    public void frameOverlayDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QuotesCreateActivity.this);
        View view = getLayoutInflater().inflate(R.layout.layout_quote_frame, null);
        RecyclerView rvFram = view.findViewById(R.id.rvFrames);
        AppCompatImageView imgclose = view.findViewById(R.id.imgClose);

        FrameOverlayAdapter adapter = new FrameOverlayAdapter(QuotesCreateActivity.this, arrayListFrames,
                new FrameOverlayAdapter.BtnClickListener() {
                    @Override
                    public void onBtnClick(int position) {
                        try {
                            showDialog();
                            // The position indexes arrayListFrames, the same list the adapter was
                            // given.
                            Glide.with(QuotesCreateActivity.this)
                                    .load(arrayListFrames.get(position).getImage())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                                            dismissDialog();
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            dismissDialog();
                                            return false;
                                        }
                                    })
                                    .into(imgFrame);

                        } catch (Exception e) {
                            dismissDialog();
                            e.printStackTrace();
                        }
                    }
                });

        rvFram.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false));
        rvFram.setNestedScrollingEnabled(false);
        rvFram.setItemAnimator(new DefaultItemAnimator());
        rvFram.setAdapter(adapter);

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    // A sheet showing a strip of filter previews; a tap is delivered to onThumbnailClick with that
    // item's filter.
    public void filterImageDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(QuotesCreateActivity.this);
        View view = getLayoutInflater().inflate(R.layout.layout_quote_filter, null);
        RecyclerView thumbListViewRV = view.findViewById(R.id.rvFilter);
        AppCompatImageView imgclose = view.findViewById(R.id.imgClose);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbListViewRV.setLayoutManager(layoutManager);
        thumbListViewRV.setHasFixedSize(true);
        final Context mContext = getApplication();
        // The post runs on the main thread after the current message, so the sheet is shown first
        // and the thumbnails are built and filtered afterwards, still on the main thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The previews use the bundled photo drawable scaled to 640 by 640, not the
                // current background.
                Bitmap thumbImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.photo);
                int thumbSize = 640;
                Bitmap bmThumbnailImage = Bitmap.createScaledBitmap(thumbImage, thumbSize, thumbSize, false);
                ThumbnailItem thumbNull = new ThumbnailItem();
                ThumbnailItem thumb1 = new ThumbnailItem();
                ThumbnailItem thumb2 = new ThumbnailItem();
                ThumbnailItem thumb3 = new ThumbnailItem();
                ThumbnailItem thumb4 = new ThumbnailItem();
                ThumbnailItem thumb5 = new ThumbnailItem();
                ThumbnailItem thumb6 = new ThumbnailItem();
                ThumbnailItem thumb7 = new ThumbnailItem();
                ThumbnailItem thumb8 = new ThumbnailItem();
                ThumbnailItem thumb9 = new ThumbnailItem();
                ThumbnailItem thumb10 = new ThumbnailItem();
                ThumbnailItem thumb11 = new ThumbnailItem();
                ThumbnailItem thumb12 = new ThumbnailItem();
                // All thirteen items start from the same bitmap object.
                thumbNull.image = bmThumbnailImage;
                thumb1.image = bmThumbnailImage;
                thumb2.image = bmThumbnailImage;
                thumb3.image = bmThumbnailImage;
                thumb4.image = bmThumbnailImage;
                thumb5.image = bmThumbnailImage;
                thumb6.image = bmThumbnailImage;
                thumb7.image = bmThumbnailImage;
                thumb8.image = bmThumbnailImage;
                thumb9.image = bmThumbnailImage;
                thumb10.image = bmThumbnailImage;
                thumb11.image = bmThumbnailImage;
                thumb12.image = bmThumbnailImage;

                // ThumbnailsManager is called through the class, so its list outlives this sheet;
                // clearThumbs runs before each new fill.
                ThumbnailsManager.clearThumbs();
                ThumbnailsManager.addThumb(thumbNull); // Adding Normal thumb to first position

                // Twelve filters are added in this order after the unfiltered first item, which
                // makes thirteen entries in all.
                thumb1.filter = SampleFilters.getStarLitFilter();
                ThumbnailsManager.addThumb(thumb1);

                thumb2.filter = SampleFilters.getBlueMessFilter();
                ThumbnailsManager.addThumb(thumb2);

                thumb3.filter = SampleFilters.getAweStruckVibeFilter();
                ThumbnailsManager.addThumb(thumb3);

                thumb4.filter = SampleFilters.getLimeStutterFilter();
                ThumbnailsManager.addThumb(thumb4);

                thumb5.filter = SampleFilters.getNightWhisperFilter();
                ThumbnailsManager.addThumb(thumb5);

                thumb6.filter = SampleFilters.getToneCurveSubFilter();
                ThumbnailsManager.addThumb(thumb6);

                thumb7.filter = SampleFilters.getSaturationSubFilter();
                ThumbnailsManager.addThumb(thumb7);

                thumb8.filter = SampleFilters.getColorOverlaySubFilter();
                ThumbnailsManager.addThumb(thumb8);

                thumb9.filter = SampleFilters.getContrastSubFilter();
                ThumbnailsManager.addThumb(thumb9);

                thumb10.filter = SampleFilters.getBrightnessSubFilter();
                ThumbnailsManager.addThumb(thumb10);

                thumb11.filter = SampleFilters.getVignetteSubFilter(getApplicationContext());
                ThumbnailsManager.addThumb(thumb11);

                thumb12.filter = SampleFilters.getToneCurveSubFilter2();
                ThumbnailsManager.addThumb(thumb12);

                // Built with the application context taken above rather than the activity.
                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(mContext);

                // activity is this screen, which implements ThumbnailCallback, so taps reach
                // onThumbnailClick.
                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, (ThumbnailCallback) activity);
                thumbListViewRV.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        });

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }


    // Looks up a drawable id by resource name in this package; getIdentifier returns 0 when no
    // such drawable exists.
    public int getImage(String imageName) {
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    @Override
    public void onThumbnailClick(Filter filter) {
        // The source is captured again only on the first use or after a background change. A tap
        // does nothing while the image view holds no bitmap, e.g. before a background has loaded.
        if (tempBitmap==null || isNewBackground)
        {
            if (!(imgCenter.getDrawable() instanceof BitmapDrawable)) return;
            tempBitmap=((BitmapDrawable)imgCenter.getDrawable()).getBitmap();
        }
        imgCenter.setImageBitmap(null);
        // The source is scaled to 640 by 640 before filtering, so the filtered background has that
        // size whatever the source size was. Later taps start again from tempBitmap, not from the
        // filtered image now shown.
        imgCenter.setImageBitmap(filter.processFilter(Bitmap.createScaledBitmap(tempBitmap, 640, 640, false)));
        // Cleared so that the next filter tap reuses tempBitmap instead of capturing the filtered
        // image.
        isNewBackground = false;
    }

    // Captures the square canvas as it appears on screen and returns a copy with a watermark
    // added; on any exception it prints the error and returns null.
    public Bitmap getFinalBitmap() {

        try {
            // The drawing cache renders the layout and its children into a bitmap; the copy is
            // taken through createBitmap before destroyDrawingCache releases the cache.
            rlCenterLayout.setDrawingCacheEnabled(true);
            rlCenterLayout.buildDrawingCache();
            Bitmap bitmapSource = rlCenterLayout.getDrawingCache();
            Bitmap realImage = Bitmap.createBitmap(bitmapSource, 0, 0, bitmapSource.getWidth(), bitmapSource.getHeight());
            rlCenterLayout.destroyDrawingCache();

            Canvas canvas = new Canvas(realImage);
            canvas.drawBitmap(realImage, 0f, 0f, null);
            canvas.save();
            canvas.restore();
            // The image returned from DisplayUtil.addWatermark is the one that both share and save
            // use.
            realImage = DisplayUtil.addWatermark(getResources(), realImage);
            return realImage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // Writes the captured canvas to a JPEG on a worker thread while a progress dialog shows, then
    // asks the media scanner to index it and shows the interstitial if one has loaded.
    private class SaveTask extends AsyncTask<Void, Void, Integer> {

        private final String mFolderName;
        private final String mFileName;
        private final Bitmap finalBitmap;

        /**
         * Created in the constructor, which runs on the main thread, so its posts bring the toasts
         * from the scan callback and from the error path back onto the main thread.
         */
        public final Handler mHandler;

        public SaveTask(String folderName, String fileName, Bitmap finalBitmap) {
            this.mFolderName = folderName;
            this.mFileName = fileName;
            // The canvas is captured here, while the task is constructed on the main thread, so
            // the view drawing does not happen in doInBackground.
            this.finalBitmap = getFinalBitmap();
            this.mHandler = new Handler();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog covers the write, and onPostExecute hides it.
            showDialog();
        }

        // Save image in background.
        @Override
        protected Integer doInBackground(Void... params) {
            // save image to SD card
            saveImage(mFolderName, mFileName, finalBitmap);
            // The result is always 0. saveImage shows its own error toast, and onPostExecute runs
            // the same way either way.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            dismissDialog();
            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // This broadcast asks for a scan of the whole Pictures directory, separate from
                // the per-file scan started in saveImage.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                QuotesCreateActivity.this.sendBroadcast(mediaScanIntent);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
            }

            // The ad is shown only if it has finished loading; its dismissal listener then
            // finishes this activity.
            if (interstitialAd != null) {
                // Check if ad is loaded to make sure the ad is ready to
                // be shown.
                if (interstitialAd.isAdLoaded()) {
                    // Show the ad
                    interstitialAd.show();
                }
            }
        }

        private void saveImage(String mFolderName, String mFileName, Bitmap finalBitmap) {
            try {
                // The file is written to Pictures/<app name>/<timestamp>.jpg, and mkdirs creates
                // the app folder on first use. The write needs access to shared storage, and a
                // failure is shown as an error toast.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mFolderName + "/" + mFileName);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 100 keeps the most detail that JPEG allows, and try-with-resources
                    // closes the stream even if compress throws.
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }

                // Tell the media scanner about the new file so that it is
                // immediately available to the user.
                MediaScannerConnection.scanFile(QuotesCreateActivity.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                        // The scan callback runs off the main thread, which is why the success
                        // toast goes through mHandler; it fires after the scan, not right after
                        // the write.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ShowSuccessToast("Quotes Image saved successfully");
                            }
                        });
                    }
                });
            } catch (IOException e) {
                // An IOException from opening or writing the file ends up here. This code runs on
                // the worker thread, so the error toast is posted through mHandler.
                e.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ShowErrorToast("Quotes Image could not be saved");
                    }
                });
            }
        }


    }


}
