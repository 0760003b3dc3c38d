/*
 * Lists the .jpg files in the app's download folder under external storage root as a two-column
 * grid, or shows a placeholder image when there are none. Adapter callbacks share an image through
 * a FileProvider URI, or delete it from disk and from the list. When the network is reachable, a
 * native banner ad is requested, and its listener fills the ad container once that ad loads.
 * onDestroy releases the ad.
 */
package com.zalbeto.quotescreator.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.adapter.SaveImageAdapter;
import com.zalbeto.quotescreator.ui.base.BaseActivity;
import com.zalbeto.quotescreator.util.NetworkConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveImagesActivity extends BaseActivity {
    private static final String TAG = "SaveImageViewActivity";
    private LinearLayout adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    RecyclerView save_image_list;
    @BindView(R.id.txtHeaderTitle)
    AppCompatTextView txtHeaderTitle;
    SaveImageAdapter imageAdapter;
    ImageView no_img;

    /**
     * Backs the adapter directly; its indexes match adapter positions, which is why share and
     * delete look files up by position.
     */
    ArrayList<File> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        ButterKnife.bind(this);

        save_image_list = findViewById(R.id.save_image_list);
        no_img = findViewById(R.id.no_img);

        txtHeaderTitle.setText("Quotes Images");

        save_image_list.setNestedScrollingEnabled(true);
        save_image_list.setLayoutManager(new GridLayoutManager(this, 2));
        // The folder, named by the DownloadFolder string resource, sits directly under the
        // external storage root.
        File directories = Environment.getExternalStorageDirectory();
        String folder = getResources().getString(R.string.DownloadFolder);
        File file = new File(directories, folder);
        if (file.exists()) {
            // listFiles returns null when the folder can't be read; it then counts as empty.
            File[] files = file.listFiles();
            if (files == null) files = new File[0];
            for (File f : files) {
                // Matches ".jpg" anywhere in the name and case-sensitively, so "a.jpg.tmp" is
                // listed but "b.JPG" is not.
                if (!f.isDirectory() && f.getName().contains(".jpg")) {
                    arrayList.add(f);
                }
            }
            // The adapter is created only when at least one image exists; otherwise the list stays
            // hidden and no callbacks exist.
            if (arrayList.size() > 0) {
                imageAdapter = new SaveImageAdapter(this, arrayList, new SaveImageAdapter.BtnShareClickListener() {
                    @Override
                    public void onBtnShareClick(int position) {
                        try {
                            String packageName = "iQuotes Creator";
                            // The share text names the app and links to its store page by the
                            // running package name.
                            String shareMsg = "Create your best Quotes image using this "+packageName +" app. \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                            // The FileProvider authority is the package name; if no provider
                            // declares it, getUriForFile throws and the catch swallows it, so
                            // nothing is shared.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SaveImagesActivity.this, getPackageName(), arrayList.get(position)));
                            startActivity(Intent.createChooser(intent, "Share with..."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new SaveImageAdapter.BtnDeleteClickListener() {
                    @Override
                    public void onBtnDeleteClick(int position) {
                        try {
                            final File fileDelete = new File(arrayList.get(position).getAbsolutePath());
                            boolean deleted = fileDelete.delete();
                            // The entry is removed only after the file is actually deleted,
                            // keeping the list in step with the folder.
                            if (deleted) {
                                arrayList.remove(position);
                                // Notifies the adapter, and the full refresh that follows
                                // rebinds every row.
                                imageAdapter.notifyItemRemoved(position);
                                imageAdapter.notifyItemRangeChanged(position, arrayList.size());
                                imageAdapter.notifyDataSetChanged();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                save_image_list.setAdapter(imageAdapter);
            } else {
                // An existing folder with no matching files shows the same placeholder as a
                // missing folder.
                no_img.setVisibility(View.VISIBLE);
                save_image_list.setVisibility(View.GONE);
            }
        } else {
            no_img.setVisibility(View.VISIBLE);
            save_image_list.setVisibility(View.GONE);
        }
        // The ad is requested only if the network is reachable at creation.
        if (NetworkConnection.isNetworkReachable(getApplicationContext())) {
            setNSmallBannerAds();
        }

    }
    private void setNSmallBannerAds() {
        AdSettings.addTestDevice("a924f811-68a0-4170-998d-b759aaac624b");
        this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_small_id_facebook));
        NativeAdListener adListener = new NativeAdListener() {
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad other than the one currently held.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onMediaDownloaded(Ad ad) {
            }

            // Load errors are ignored, so the ad container simply stays empty.
            @Override
            public void onError(Ad ad, AdError adError) {

            }
        };
        // MediaCacheFlag.ALL asks the SDK to cache the ad's media before reporting it loaded.
        this.nativeBannerAd.loadAd(this.nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
    }
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration before this ad is bound to a newly inflated layout.
        nativeBannerAd.unregisterView();
        this.nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching to the container, then added explicitly on the next line.
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.small_native_banner_ads, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        RelativeLayout adChoicesContainer = this.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, this.nativeAdLayout);
        adOptionsView.setIconColor(getResources().getColor(R.color.font25));
        adOptionsView.setBackgroundColor(Color.parseColor("#ECEFF1"));
        // Emptying the container first leaves exactly one AdChoices view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView titleView = this.adView.findViewById(R.id.native_ad_title);
        TextView socialContextView = this.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelView = this.adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView mediaView = this.adView.findViewById(R.id.native_icon_view);
        Button button = this.adView.findViewById(R.id.native_ad_call_to_action);
        button.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        button.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(nativeBannerAd.getAdvertiserName());
        socialContextView.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabelView.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(button);
        // Only the title and the button respond to clicks; mediaView is bound as the ad's icon.
        nativeBannerAd.registerViewForInteraction(this.adView, mediaView, clickableViews);
    }

    @Override
    protected void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.imgBack)
    public void finishActivity(View view) {
        finish();
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
