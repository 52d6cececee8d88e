/*
 * The class serves as both row and container: the instance JsonReader fills holds the list, while
 * each AddDataToArrayList call creates a fresh instance that holds one caller's four strings and
 * whose own list stays empty.
 */
package com.Obtelix.VideosCall.Model;

import java.util.ArrayList;

/**
 * One caller (title, phone, raw clip name, image under assets "images/") and the list of all
 * callers that JsonReader fills.
 */
public class RecylerViewDataModel {

    public String VideoTitle, PhoneNumber, VideoPath, ImagePath;
    ArrayList<RecylerViewDataModel> recylerViewArrayList = new ArrayList<>();

    public void AddDataToArrayList(String title, String phone, String videoPath, String imagePath) {
        RecylerViewDataModel entry = new RecylerViewDataModel();
        entry.VideoTitle = title;
        entry.PhoneNumber = phone;
        entry.VideoPath = videoPath;
        entry.ImagePath = imagePath;
        // Entries keep insertion order, which becomes the row order; duplicates are not filtered
        // out.
        recylerViewArrayList.add(entry);
    }

    public ArrayList<RecylerViewDataModel> getRecylerViewArrayList() {
        // Returns the live list, not a copy, so a holder of it sees later additions.
        return recylerViewArrayList;
    }
}
