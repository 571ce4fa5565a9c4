/*
 * Lists every file found under a folder named after the app in external storage, in a two-column
 * grid. Each resume replaces the creations list and starts ShowDialog, which shows a progress
 * dialog and walks the folder tree in the background, adding one Make_Creation per file path. When
 * the walk finishes, a post delayed by two seconds on the shared handler binds a new
 * Make_DownloadAdapter and closes the dialog. onDestroyView removes that pending post and closes
 * the dialog if the view goes away first.
 */
package com.evronia.makemoney.cashreward.Make_fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.makemoney.cashreward.Make_adapter.Make_DownloadAdapter;
import com.evronia.makemoney.cashreward.Make_model.Make_Creation;
import com.evronia.makemoney.cashreward.Make_ui.Make_MainActivity;
import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.R;

import java.io.File;
import java.util.ArrayList;

public class Make_DownloadFragment extends Fragment {

    private Make_DownloadAdapter creationAdapter;
    private RecyclerView rvMyDownloads;
    private ArrayList<Make_Creation> creations;
    ImageView ivBack;

    private ProgressDialog progressDialog;
    /**
     * Bound to the looper of the thread that creates the fragment, normally the main thread. That
     * lets the background walk post toasts through it and lets onPostExecute delay the grid
     * update.
     */
    private Handler handler = new Handler();
    FrameLayout frameLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.makeactivity_creation, container, false);


        creations = new ArrayList<>();
        creations.clear();
        rvMyDownloads = view.findViewById(R.id.make_MyDownloads);
        // Two columns per row.
        rvMyDownloads.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        view.findViewById(R.id.make_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                startActivity(new Intent(getActivity(), Make_MainActivity.class));
            }
        });

        LinearLayout sponsorLayout = view.findViewById(R.id.make_llNative);
        MakeAdsManage.fbNativeAds(getActivity(), sponsorLayout);

        return view;
    }

    private void loadMyDownloadList() {
        try {

            // The root is the external storage directory plus the app_name string. Any exception
            // thrown during the walk is swallowed here, and the files collected up to that point
            // are kept.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
            Filewalker fw = new Filewalker();
            fw.walk(new File(path));

        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new list keeps the grid from holding duplicates after repeated resumes, and leaves the
        // list the grid shows untouched until the walk's result replaces it.
        creations = new ArrayList<>();
        // Every resume, including the first, reloads the grid from disk.
        new ShowDialog().execute();
    }

    /**
     * Leaving within the delay below drops the grid update, which would find no activity, and
     * closes the dialog while its window still exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private class ShowDialog extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Fetching files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // Runs on the background thread, so the walk does not block the UI while listing
            // folders.
            loadMyDownloadList();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // The grid binding waits 2000 ms after the walk ends, and the dialog stays up for that
            // time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (creations == null) {
                        Toast.makeText(getActivity(), "Video not found", Toast.LENGTH_SHORT).show();
                    } else {
                        // Binds whatever the walk collected; if the folder tree has no files, the
                        // grid is empty.
                        creationAdapter = new Make_DownloadAdapter(creations, getActivity());
                        rvMyDownloads.setAdapter(creationAdapter);
                    }
                    progressDialog.dismiss();

                }

            }, 2000);
        }
    }

    public class Filewalker {

        /**
         * Depth-first: a subfolder's files are added when the walk reaches that subfolder, in the
         * order listFiles returns, which is not sorted. A missing root adds nothing and only posts
         * a toast.
         */
        public void walk(File root) {

            if (root.exists()) {
                File[] list = root.listFiles();
                for (File f : list) {
                    if (f.isDirectory()) {
                        walk(f);
                    } else {
                        // Only regular entries become grid items; directories are descended into
                        // but not listed.
                        creations.add(new Make_Creation(f.getAbsolutePath()));
                    }
                }
            } else {
                // walk runs on a background thread; show the toast on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "First Download Video", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
