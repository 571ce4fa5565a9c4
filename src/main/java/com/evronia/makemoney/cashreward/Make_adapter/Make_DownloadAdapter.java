/*
 * Shows downloaded videos from a list of Make_Creation entries as square tiles, each loading its
 * thumbnail with Glide from the entry's local file path. Tapping the tile or the play icon opens
 * Make_DownloadPlayActivity with that path under "video_path". The more icon opens a popup menu
 * that either shares the file through the media scanner and a chooser, or deletes it after a
 * confirmation dialog. The adapter works on the caller's list directly, so a confirmed delete
 * shrinks that same list.
 */
package com.evronia.makemoney.cashreward.Make_adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evronia.makemoney.cashreward.Make_model.Make_Creation;
import com.evronia.makemoney.cashreward.Make_ui.Make_DownloadPlayActivity;
import com.evronia.makemoney.cashreward.R;

import java.io.File;
import java.util.ArrayList;

public class Make_DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list by reference, so removals in deleteFile change the caller's list
     * too.
     */
    private ArrayList<Make_Creation> dRecyclerViewItems;
    /**
     * Used for Glide, dialogs, popups and starting activities; onBindViewHolder casts it to
     * Activity, so any other Context throws ClassCastException there.
     */
    private Context dContext;

    public Make_DownloadAdapter(ArrayList<Make_Creation> recyclerViewItems, Context context) {
        this.dRecyclerViewItems = recyclerViewItems;
        this.dContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.makeitem_creation,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        ViewHolder holder=(ViewHolder)viewHolder;
        // creation is final so the click listeners below can read its path; each bind replaces the
        // listeners left on a recycled holder.
        final Make_Creation creation=dRecyclerViewItems.get(position);

        Glide.with(dContext).load(new File(creation.getStrVideoDownloadPath())).into(holder.ivMyDownloadItem);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) dContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Tiles are square at half the display width: on a 1080 px wide display, width is 540 and
        // the container becomes 540 × 540.
        int width = displayMetrics.widthPixels / 2;

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(dContext, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_creation, popup.getMenu());

                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch (id) {
                            case R.id.menu_share:

                                // The path is what gets scanned and shared; the file name is
                                // passed alongside it.
                                File video = new File(creation.getStrVideoDownloadPath());
                                String filename = video.getName();
                                String stringPath = creation.getStrVideoDownloadPath();

                                shareVideo(filename, stringPath);
                                return true;

                            case R.id.menu_delete:

                                // pos is the adapter position captured when this row was bound,
                                // and the dialog decides whether it is removed.
                                deleteFile(creation.getStrVideoDownloadPath(), position);
                                return true;

                            default:
                                return false;
                        }
                    }
                });
            }
        });

        holder.llMyDownloadItemContainer.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        holder.llMyDownloadItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(dContext, Make_DownloadPlayActivity.class);
                intent.putExtra("video_path", creation.getStrVideoDownloadPath());
                dContext.startActivity(intent);
            }
        });

        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(dContext, Make_DownloadPlayActivity.class);
                intent.putExtra("video_path", creation.getStrVideoDownloadPath());
                dContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dRecyclerViewItems.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMyDownloadItemContainer;
        private ImageView ivMyDownloadItem;
        private ImageView ivPlay;
        ImageView ivMore;

        public ViewHolder(View itemView) {
            super(itemView);
            llMyDownloadItemContainer = itemView.findViewById(R.id.llMyDownloadItemContainer);
            ivMyDownloadItem = itemView.findViewById(R.id.free_DownloadItem);
            ivPlay = itemView.findViewById(R.id.free_Play);
            ivMore = itemView.findViewById(R.id.make_More);

        }
    }

    /**
     * Cancelable is false, so the dialog closes only through Yes or No.
     */
    private void deleteFile(final String path, final int pos) {

        AlertDialog.Builder builder = new AlertDialog.Builder(dContext);
        builder.setTitle("Confirmation !");
        builder.setMessage("Are you sure you want to delete this file ?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                File file = new File(path);
                // The list entry is removed only when the file existed and File.delete returned
                // true; otherwise the row stays and the dialog just closes.
                if (file.exists()) {
                    if (file.delete()) {
                        dRecyclerViewItems.remove(pos);
                        // A full refresh rebinds every row, so each listener captures its shifted
                        // position.
                        notifyDataSetChanged();
                    }
                }
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Scans the path first so the media store can return a Uri; the share intent is built only
     * inside the scan callback, with the path as text and the returned Uri as the stream.
     */
    public void shareVideo(String filename, String stringPath) {

        MediaScannerConnection.scanFile(dContext, new String[]{stringPath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent videoShareIntent = new Intent(Intent.ACTION_SEND);
                        videoShareIntent.setType("video/*");
                        videoShareIntent.putExtra(Intent.EXTRA_TEXT, path);
                        videoShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        videoShareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        dContext.startActivity(Intent.createChooser(videoShareIntent, "Share Video"));
                    }
                });

    }

}
