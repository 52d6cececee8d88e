/*
 * Builds the launcher screen in onCreate: JsonReader is run on a new RecylerViewDataModel before
 * that same model is handed to RecylerViewAdapters, so the adapter reads whatever the reader has
 * added to it by then.
 */
package com.Obtelix.VideosCall.Activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Obtelix.VideosCall.Adapters.RecylerViewAdapters;
import com.Obtelix.VideosCall.Model.RecylerViewDataModel;
import com.Obtelix.VideosCall.R;
import com.Obtelix.VideosCall.Utilities.JsonReader;

/**
 * Launcher screen: the callers of assets VideoList.json in a list.
 */
public class MainActivity extends Activity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recyclerView);
        // RecyclerView lays out no rows at all without a layout manager, so this must be set
        // before the list can show anything.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecylerViewDataModel recylerViewDataModel = new RecylerViewDataModel();
        new JsonReader(this).JsonReader(recylerViewDataModel);
        recyclerView.setAdapter(new RecylerViewAdapters(this, recylerViewDataModel));
    }
}
