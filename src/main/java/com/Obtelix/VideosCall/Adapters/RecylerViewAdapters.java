/*
 * Binds each entry of a RecylerViewDataModel list to a row showing the title, phone number, video
 * duration in seconds and an image from the assets images folder. Tapping a row's card opens
 * DetailsActivity with that entry's title, phone, image path and video path as extras.
 * getItemViewType returns the position itself, so every row has its own view type, and
 * onCreateViewHolder receives that position, which the holder keeps for its click listener.
 * Binding goes through adapter-level view fields that onBindViewHolder sets from the holder just
 * before setData reads them.
 */
package com.Obtelix.VideosCall.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Obtelix.VideosCall.Activities.DetailsActivity;
import com.Obtelix.VideosCall.Model.RecylerViewDataModel;
import com.Obtelix.VideosCall.R;
import com.Obtelix.VideosCall.Utilities.GetVideoDuration;

import java.io.IOException;
import java.io.InputStream;

public class RecylerViewAdapters extends RecyclerView.Adapter<RecylerViewAdapters.HolidayHolder> {

    /**
     * Source of all rows; each method reads its list afresh, so the item count follows the list
     * size at the time of the call.
     */
    RecylerViewDataModel recylerViewDataModel;
    LayoutInflater layoutInflater;
    Activity activity;
    /**
     * Views of the row now being bound; they are overwritten on every bind and point at the right
     * row only from the assignment in onBindViewHolder until setData returns.
     */
    TextView tvTitle,tvNumber,tvDuration;
    ImageView circularImageView;
    CardView cardView;
    int anInt;

    public RecylerViewAdapters(Activity activity, RecylerViewDataModel recylerViewDataModel) {
        layoutInflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.recylerViewDataModel = recylerViewDataModel;
    }

    @Override
    public RecylerViewAdapters.HolidayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recylerview_layout,parent,false);
        return new HolidayHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecylerViewAdapters.HolidayHolder holder, int position) {
        // These fields must be set before setData, because setData and SetBitmapImage write to
        // these fields rather than to the holder.
        tvTitle = holder.tvTitle; tvNumber = holder.tvNumber; tvDuration = holder.tvDuration;
        circularImageView = holder.circularImageView;
        setData(position);
        Log.i("Marduk Size",String.valueOf(recylerViewDataModel.getRecylerViewArrayList().size()));
    }

    private void setData(int position){
        try {

            tvTitle.setText(recylerViewDataModel.getRecylerViewArrayList().get(position).VideoTitle);
            tvNumber.setText(recylerViewDataModel.getRecylerViewArrayList().get(position).PhoneNumber);
            tvDuration.setText(GetVideoDuration.Duration(activity,recylerViewDataModel.getRecylerViewArrayList().get(position).VideoPath)+" "+ activity.getResources().getString(R.string.second));

            // Any exception in the text or image steps, such as a position outside the list, is
            // caught below and ignored, so the row keeps whatever was set before the failure.
            SetBitmapImage(position);

        }catch (Exception e){

        }

    }

    /**
     * Decodes the row's asset image into circularImageView; a missing file is logged and leaves
     * the view's previous bitmap.
     */
    public void SetBitmapImage(int position){
        try {
            InputStream ims = activity.getAssets().open("images/"+ recylerViewDataModel.getRecylerViewArrayList().get(position).ImagePath);
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            circularImageView.setImageBitmap(bitmap);
            ims.close();
        }catch (IOException ex){
            ex.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return recylerViewDataModel.getRecylerViewArrayList().size();
    }



    class HolidayHolder extends RecyclerView.ViewHolder	{
        TextView tvTitle,tvNumber,tvDuration;
        ImageView circularImageView;

        /**
         * The position parameter is the viewType, which equals the adapter position because
         * getItemViewType returns the position.
         */
        public HolidayHolder(View itemView, int position) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            circularImageView = itemView.findViewById(R.id.circularImageView);

            // cardView is an adapter field, so each new holder overwrites it, but the listener is
            // attached to this holder's own card.
            cardView = itemView.findViewById(R.id.cardview);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DetailsActivity.class);
                    // These extra keys must match the names DetailsActivity reads in onCreate.
                    intent.putExtra("TITLE",recylerViewDataModel.getRecylerViewArrayList().get(position).VideoTitle);
                    intent.putExtra("PHONE",recylerViewDataModel.getRecylerViewArrayList().get(position).PhoneNumber);
                    intent.putExtra("IMAGE",recylerViewDataModel.getRecylerViewArrayList().get(position).ImagePath);
                    intent.putExtra("VIDEO",recylerViewDataModel.getRecylerViewArrayList().get(position).VideoPath);
                    activity.startActivity(intent);
                }
            });

        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // One view type per position stops RecyclerView from reusing a holder at another position,
        // which keeps the position held by HolidayHolder correct; the cost is that a row is
        // inflated for every position.
        return position;
    }

}
