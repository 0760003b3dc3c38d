package com.zalbeto.quotescreator.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbeto.quotescreator.AppTest;
import com.zalbeto.quotescreator.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuotesCreateActivityTest extends AppTest {

    private QuotesCreateActivity open() throws InterruptedException {
        QuotesCreateActivity activity = Robolectric.buildActivity(QuotesCreateActivity.class).setup().get();
        return activity;
    }

    private static int centre(ImageView view) {
        android.graphics.Bitmap bm = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2);
    }

    @Test
    public void opensWithTheFirstBackground() throws Exception {
        QuotesCreateActivity activity = open();
        RecyclerView strip = activity.findViewById(R.id.bgRv);
        ImageView canvas = activity.findViewById(R.id.centerImg);
        waitUntil(() -> strip.getAdapter().getItemCount() == 3 && canvas.getDrawable() instanceof BitmapDrawable
                && centre(canvas) == colour("19", 0));
    }
}
