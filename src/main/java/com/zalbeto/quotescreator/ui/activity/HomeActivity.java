/*
 * Builds three entry points: two buttons that open the editor and the saved images, and a plain
 * list of category names. Tapping a name opens the category grid with that category's id, name and
 * list position as intent extras under AppConfig's keys.
 */
package com.zalbeto.quotescreator.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalbeto.quotescreator.R;
import com.zalbeto.quotescreator.ui.base.BaseActivity;
import com.zalbeto.quotescreator.util.AppConfig;

/**
 * The first screen: opens the editor, the saved images, or one quote category's grid.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs BaseActivity's start-up first: database copy, preferences and the API client.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnCreate).setOnClickListener(v -> startActivity(new Intent(this, QuotesCreateActivity.class)));
        findViewById(R.id.btnSaved).setOnClickListener(v -> startActivity(new Intent(this, SaveImagesActivity.class)));

        // Two parallel resource arrays matched by index. The list shows names, and a tap looks up
        // the id at the same position, so both must have the same length and order.
        String[] ids = getResources().getStringArray(R.array.quote_category_ids);
        String[] names = getResources().getStringArray(R.array.quote_category_names);
        ListView categoryList = findViewById(R.id.categoryList);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        categoryList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, QuotesListActivity.class);
            intent.putExtra(AppConfig.SELECT_CAT_ID, ids[position]);
            intent.putExtra(AppConfig.selectedCatName, names[position]);
            // The raw position is sent too, alongside the id and name.
            intent.putExtra(AppConfig.selectedcat, position);
            startActivity(intent);
        });
    }
}
