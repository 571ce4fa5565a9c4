/*
 * Lists trending videos with an ad row after every spaceBetweenAds videos. getItemCount adds the
 * ad rows, getItemViewType marks which positions are ads, and getRealPosition maps a video row
 * back to its list index. Video rows open Make_VideoPlayActivity with the video and thumbnail
 * URLs, and ad rows are handed to MakeAdsManage. add and the footer methods change the list and
 * report the exact rows inserted or removed.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.makemoney.cashreward.Make_ui.Make_VideoPlayActivity;
import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_utils.Make_TrendingData;
import com.evronia.makemoney.cashreward.R;

import java.util.List;

public class Make_TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    /**
     * Videos per ad block; with 4, ad rows sit at positions 4, 9, 14 and so on.
     */
    private int spaceBetweenAds = 4;

    private Context context;
    private List<Make_TrendingData> earnTrendingData;

    public Make_TrendingAdapter(List<Make_TrendingData> earnTrendingData, Context context) {
        this.earnTrendingData = earnTrendingData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than DATA_VIEW_TYPE gets the ad layout.
        switch (viewType) {
            case DATA_VIEW_TYPE:
                View movieView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.makeitem_video, viewGroup, false);
                return new MovieViewHolder(movieView);

            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                // fall through
            default:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.makeadview, viewGroup, false);
                return new NativeExpressAdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case DATA_VIEW_TYPE:
                MovieViewHolder holder = (MovieViewHolder) viewHolder;
                holder.movieTitle.setText(earnTrendingData.get(getRealPosition(position)).getTitle());

                holder.ivThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, Make_VideoPlayActivity.class);
                        intent.putExtra("videoUrl", earnTrendingData.get(getRealPosition(position)).getVideopath());
                        intent.putExtra("thumbUrl", earnTrendingData.get(getRealPosition(position)).getThumb());
                        context.startActivity(intent);
                    }
                });

                // A random count in thousands: Math.random() * 70 truncated gives 0 to 69, plus 10
                // gives 10 to 79, and dividing by 10 gives 1.0 to 7.9, so 0.5 yields 4.5k; it
                // changes on every bind.
                holder.tvRandom.setText(String.valueOf((double) ((int) (Math.random() * (80 - 10)) + 10) / 10) + "k");

                // Loads the thumbnail at 96 × 96 without transformation, showing the loading
                // drawable until it is ready.
                Glide.with(context).load(earnTrendingData.get(getRealPosition(position)).getThumb())
                        .placeholder(R.drawable.loading).dontTransform().override(96, 96).into(holder.ivThumb);

                holder.tvLang.setText(earnTrendingData.get(getRealPosition(position)).getLang());
                break;

            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                NativeExpressAdViewHolder nativeHolder = (NativeExpressAdViewHolder) viewHolder;
                // The ad layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout view = (LinearLayout) nativeHolder.itemView;

                MakeAdsManage.fbNativeAds(context, view);
                break;
        }
    }

    @Override
    public int getItemCount() {

        int interstitialAdsCount = 0;
        // No ads are counted until the list is longer than spaceBetweenAds: 4 items give 4 rows, 5
        // give 6, and 8 give 10, with ads at 4 and 9.
        if (earnTrendingData.size() > 0 && spaceBetweenAds > 0 && earnTrendingData.size() > spaceBetweenAds) {
            interstitialAdsCount = earnTrendingData.size() / spaceBetweenAds;
        }
        return earnTrendingData.size() + interstitialAdsCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is an ad when its remainder modulo spaceBetweenAds + 1 equals
        // spaceBetweenAds.
        return (position % (spaceBetweenAds + 1) == spaceBetweenAds) ? NATIVE_EXPRESS_AD_VIEW_TYPE
                : DATA_VIEW_TYPE;
    }

    public static class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView movieTitle;
        ImageView ivThumb;
        TextView tvLang;
        TextView tvRandom;

        public MovieViewHolder(View view) {
            super(view);
            movieTitle = view.findViewById(R.id.make_movie_title);
            ivThumb = view.findViewById(R.id.make_ivThumb);
            tvLang = view.findViewById(R.id.make_tvLang);
            tvRandom = view.findViewById(R.id.make_tvRandom);
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * With 4, position 5 maps to 5 - 1 = 4 and position 10 maps to 10 - 2 = 8.
     */
    private int getRealPosition(int position) {
        if (spaceBetweenAds == 0) {
            return position;
        } else {
            // every block of (spaceBetweenAds + 1) positions holds one ad
            return position - position / (spaceBetweenAds + 1);
        }
    }

    public void add(Make_TrendingData r) {
        // The new item and, when it completes a block, the ad after it are the last rows.
        int rows = getItemCount();
        earnTrendingData.add(r);
        // Going from 4 items to 5 takes the rows from 4 to 6, so two rows are reported inserted at
        // 4: the ad at 4 and the video at 5.
        notifyItemRangeInserted(rows, getItemCount() - rows);
    }

    public void addAll(List<Make_TrendingData> results) {
        for (Make_TrendingData result : results) {
            add(result);
        }
    }

    public void addLoadingFooter() {
        // The footer is a new Make_TrendingData added like any video, so it can bring an ad row
        // with it.
        add(new Make_TrendingData());
    }

    /**
     * Removes the last data item only if it is non-null, with the ad row that goes with it. On an
     * empty list, getItem throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        int position = earnTrendingData.size() - 1;

        Make_TrendingData item = getItem(position);
        if (item != null) {
            int rows = getItemCount();
            earnTrendingData.remove(position);
            // The removed range starts at the new row count: going from 5 items (6 rows) to 4
            // items (4 rows) reports rows 4 and 5 removed.
            notifyItemRangeRemoved(getItemCount(), rows - getItemCount());
        }
    }

    public Make_TrendingData getItem(int position) {
        // position is a list index, not an adapter position.
        return earnTrendingData.get(position);
    }
}
