/*
 * Resolves the manifest's launcher intent, checks that it names HomeActivity and taps each entry
 * point. Each tap is checked through the intent Robolectric records; the next screen is not
 * started.
 */
package com.zalbeto.quotescreator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalbeto.quotescreator.AppTest;
import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends AppTest {

    /**
     * Pops the next recorded intent, so each tap must start exactly one activity. A tap that
     * starts none leaves i null, and the next line throws.
     */
    private static Intent next(HomeActivity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void opensEachScreen() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        a.findViewById(R.id.btnCreate).performClick();
        next(a, QuotesCreateActivity.class);
        a.findViewById(R.id.btnSaved).performClick();
        next(a, SaveImagesActivity.class);
        ListView cats = a.findViewById(R.id.categoryList);
        String[] names = {"Love", "Motivation", "Friendship"};
        // Row p sends category id p + 1 together with its name and position. For example, row 1
        // sends "2", Motivation and 1.
        for (int p = 0; p < names.length; p++) {
            shadowOf(cats).performItemClick(p);
            Intent i = next(a, QuotesListActivity.class);
            assertEquals(String.valueOf(p + 1), i.getStringExtra(AppConfig.SELECT_CAT_ID));
            assertEquals(names[p], i.getStringExtra(AppConfig.selectedCatName));
            assertEquals(p, i.getIntExtra(AppConfig.selectedcat, -1));
        }
    }
}
