/*
 * Shows videos as list rows with an ad row inserted after every four videos, so adapter positions
 * and video indexes differ. getItemViewType picks ad or video for a position, getRealPosition maps
 * a video position back to its list index, and getItemCount adds the ad rows to the list size; all
 * three read spaceBetweenAds and must agree. Ad rows are filled by MakeAdsManage.fbNativeAds.
 * Video rows load the thumbnail with Glide and open Make_VideoPlayActivity with the video and
 * thumbnail URLs when the thumbnail is tapped.
 */
package com.evronia.makemoney.cashreward.Make_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.makemoney.cashreward.Make_model.Make_VideoData;
import com.evronia.makemoney.cashreward.Make_ui.Make_VideoPlayActivity;
import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.R;

import java.util.List;
import java.util.Random;

public class Make_VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The list is held by reference, not copied, so changes the caller makes to it show up at the
     * next bind.
     */
    private List<Make_VideoData> trendingList;
    Context mContext;


    public Make_VideoListAdapter(Context context, List<Make_VideoData> list) {
        this.mContext = context;
        this.trendingList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than DATA_VIEW_TYPE gets the ad layout.
        if (viewType!= DATA_VIEW_TYPE) {
            View menuItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.makeadview, parent, false);
            return new NativeExpressAdViewHolder(menuItem);}

        else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.makelist_itemvideo, parent, false);
            return new MyViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != DATA_VIEW_TYPE) {

            // The cast requires the root of makeadview to be a LinearLayout.
            LinearLayout driverView = (LinearLayout) ((NativeExpressAdViewHolder) holder).itemView;
            MakeAdsManage.fbNativeAds(mContext, driverView);

        }
        else {
            final MyViewHolder vh = (MyViewHolder) holder;
            // The position must be translated first; with four videos per ad, position 6 reads
            // list index 6 - 6/5 = 5.
            final Make_VideoData movie = trendingList.get(getRealPosition(position));
            vh.name.setText(movie.getVideoName());

            Glide.with(mContext).load(movie.getThumbUrl())
                    .thumbnail(Glide.with(mContext).load(R.drawable.loading))
                    .into(vh.ivThumb);

            // Random display counters, bounds inclusive
            Random r = new Random();
            // The values are drawn again on every bind, so a row that scrolls away and back shows
            // new numbers.
            int whatsapp = r.nextInt(500 - 50 + 1) + 50;
            int download = r.nextInt(200 - 20 + 1) + 20;
            int like = r.nextInt(2500 - 200 + 1) + 200;

            vh.tvWhatsapp.setText(String.valueOf(whatsapp));
            vh.tvDownload.setText(String.valueOf(download));
            vh.tvLike.setText(String.valueOf(like));

            vh.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, Make_VideoPlayActivity.class);
                    intent.putExtra("videoUrl", movie.getVideoUrl());
                    intent.putExtra("thumbUrl", movie.getThumbUrl());
                    // This flag is required when mContext is not an Activity, because starting an
                    // activity from another kind of Context needs a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });



        }
    }


    @Override
    public int getItemViewType(int position) {

        // With spaceBetweenAds 4, positions 4, 9, 14 and so on are ad rows, and every other
        // position is a video.
        return position % (spaceBetweenAds + 1) == spaceBetweenAds ?  NATIVE_EXPRESS_AD_VIEW_TYPE : DATA_VIEW_TYPE;    }

    private int getRealPosition(int position) {
        if (spaceBetweenAds == 0) {
            return position;
        } else {
            // every (spaceBetweenAds + 1)th slot is an ad
            return position - position / (spaceBetweenAds + 1);
        }
    }




    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }
    @Override
    public int getItemCount() {
        int adsDisplayed ;
        // For example, 8 videos give 8 / 4 = 2 ads and 10 rows, with ads at 4 and 9. A list of 4
        // or fewer videos gets no ads.
        if (trendingList.size() > 0 && spaceBetweenAds > 0 &&  trendingList.size() >spaceBetweenAds ) {
            adsDisplayed = trendingList.size() / spaceBetweenAds;
        } else {
            adsDisplayed = 0;
        }
        return trendingList.size() + adsDisplayed;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        TextView tvDownload,tvWhatsapp,tvLike;
        ImageView ivThumb;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            ivThumb=view.findViewById(R.id.make_ivThumb);
            tvDownload=view.findViewById(R.id.free_tvDownload);
            tvLike=view.findViewById(R.id.free_tvLike);
            tvWhatsapp=view.findViewById(R.id.free_tvWhatsapp);

        }
    }

    private static final int DATA_VIEW_TYPE = 0;
    /**
     * Number of video rows placed before each ad row.
     */
    private int spaceBetweenAds = 4;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
}
