/*
 * Reads the VideoList.json asset into a string, parses it, and passes each entry of its VideoList
 * array to a RecylerViewDataModel. The constructor stores the Context that the parsing method
 * later uses to open the asset, and loadJSONFromAsset returns null when the asset cannot be read.
 */
package com.Obtelix.VideosCall.Utilities;

import android.content.Context;

import com.Obtelix.VideosCall.Model.RecylerViewDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonReader {

    Context context;

    public JsonReader(Context context) {
        this.context = context;
    }

    /**
     * This is an ordinary void method that shares the class name, so it must be called on an
     * instance after construction.
     */
    public void JsonReader(RecylerViewDataModel recylerViewDataModel) {

        try {

            JSONObject jsonObj = new JSONObject(loadJSONFromAsset(context));

            // Getting data JSON Array nodes
            JSONArray Videos = jsonObj.getJSONArray("VideoList");

            // looping through All Videos
            for (int i = 0; i < Videos.length(); i++) {
                JSONObject c = Videos.getJSONObject(i);


                // Entries are added in array order. A missing key throws JSONException, which ends
                // the loop and keeps the entries already added.
                recylerViewDataModel.AddDataToArrayList(
                        c.get("VideoTitle").toString(),
                        c.get("PhoneNumber").toString(),
                        c.get("VideoPath").toString(),
                        c.get("ImagePath").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("VideoList.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
