/*
 * Shows category tabs over a list of videos fetched from a server. Opening the view and selecting
 * a tab each start a GetVideos task. The task clears the shared videoList, downloads and parses
 * JSON in the background, drops entries whose names mention full screen, and then attaches a new
 * Make_VideoListAdapter over the refilled list. A banner ad and the point balance from Make_Pref
 * are shown above the list, and the balance is refreshed on every resume.
 */
package com.evronia.makemoney.cashreward.Make_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.makemoney.cashreward.Make_adapter.Make_VideoListAdapter;
import com.evronia.makemoney.cashreward.Make_model.Make_VideoData;
import com.evronia.makemoney.cashreward.Make_ui.Make_MainActivity;
import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_widget.Make_Constant;
import com.evronia.makemoney.cashreward.Make_widget.Make_HttpHandler;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Make_DashboardFragment extends Fragment {

    ArrayList<Make_VideoData> videoList;
    private RecyclerView rvMain;
    Make_VideoListAdapter videoListAdapter;
    private ProgressDialog pDialog;
    TextView tvPoint;
    TabLayout tabs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.makeactivity_videlist, container, false);
        // One list instance is created per view; each fetch clears and refills it, and each new
        // adapter wraps this same instance.
        videoList = new ArrayList<>();

        rvMain = view.findViewById(R.id.make_rvMain);

        LinearLayout sponsorLayout = view.findViewById(R.id.make_llBanner);
        MakeAdsManage.fbNativeBannerAd(getActivity(), sponsorLayout);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        rvMain.setLayoutManager(layoutManager);

        rvMain.setItemAnimator(new DefaultItemAnimator());

        tabs = view.findViewById(R.id.make_tabs);
        // The first tab is selected as it is added, before the listener is attached at the end of
        // this method, so it does not trigger a fetch; the explicit fetch below loads it instead.
        tabs.addTab(tabs.newTab().setText("Hindi"), true);
        tabs.addTab(tabs.newTab().setText("English"));
        tabs.addTab(tabs.newTab().setText("Gujarati"));
        tabs.addTab(tabs.newTab().setText("Good Morning"));
        tabs.addTab(tabs.newTab().setText("Good Night"));
        tabs.addTab(tabs.newTab().setText("Birthday"));
        tabs.addTab(tabs.newTab().setText("Festival"));
        tabs.addTab(tabs.newTab().setText("Mahadev"));
        tabs.addTab(tabs.newTab().setText("Kannad"));
        tabs.addTab(tabs.newTab().setText("Punjabi"));
        tabs.addTab(tabs.newTab().setText("Tamil"));


        tvPoint = view.findViewById(R.id.make_tvPoint);
        tvPoint.setText(Make_Pref.getPoints() + " Pt");

        view.findViewById(R.id.make_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the host activity and starts Make_MainActivity in its place.
                getActivity().finish();
                startActivity(new Intent(getActivity(), Make_MainActivity.class));
            }
        });


        //Server call in a background through AsyncTask class
        new GetVideos(Make_Constant.AllVideo).execute();


        // The tab order added above must match these case indexes. For example, index 3 is the
        // Good Morning tab and loads MorningVideo, and index 0 (Hindi) loads AllVideo. Selecting
        // the tab that is already selected calls onTabReselected, which does nothing, so it never
        // refetches.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                try {
                    switch (position) {

                        case 0:
                            new GetVideos(Make_Constant.AllVideo).execute();
                            break;
                        case 1:
                            new GetVideos(Make_Constant.EngVideo).execute();
                            break;
                        case 2:
                            new GetVideos(Make_Constant.GujVideo).execute();
                            break;
                        case 3:
                            new GetVideos(Make_Constant.MorningVideo).execute();
                            break;
                        case 4:
                            new GetVideos(Make_Constant.NightVideo).execute();
                            break;
                        case 5:
                            new GetVideos(Make_Constant.BirthVideo).execute();
                            break;
                        case 6:
                            new GetVideos(Make_Constant.FestivalVideo).execute();
                            break;
                        case 7:
                            new GetVideos(Make_Constant.MahadevVideo).execute();
                            break;
                        case 8:
                            new GetVideos(Make_Constant.KannadVideo).execute();
                            break;
                        case 9:
                            new GetVideos(Make_Constant.PunjabiVideo).execute();
                            break;
                        case 10:
                            new GetVideos(Make_Constant.TamilVideo).execute();
                            break;

                        default:
                            // Unknown tab: fall back to all videos
                            new GetVideos(Make_Constant.AllVideo).execute();
                            break;
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;

    }


    /**
     * Async task class to get json by making HTTP call
     */


    private class GetVideos extends AsyncTask<String, String, Void> {

        /**
         * Address handed to makeServiceCall; one of the Make_Constant values chosen by tab.
         */
        private String data;
        /**
         * Captured on the main thread in onPreExecute, so the background step never calls
         * getActivity and keeps a reference for posting toasts.
         */
        private Activity activity;

        public GetVideos(String data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity = getActivity();

            // pDialog is a fragment field, so each new task replaces the reference held by any
            // earlier task. Because it is not cancelable, the back key and outside touches do not
            // close it until onPostExecute dismisses it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

            // Clearing here, on the main thread, empties the list before the background step
            // appends the new category.
            if (videoList != null) {
                videoList.clear();
            }
        }

        @Override
        protected Void doInBackground(String... arg0) {
            Make_HttpHandler sh = new Make_HttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(data);

            // A null response skips parsing and leaves the list empty, so an empty adapter is
            // attached afterwards.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray array = jsonObj.getJSONArray("array");

                    // looping through all videos
                    for (int i = 0; i < array.length(); i++) {
                        // Each entry must have Name, Video and Image strings. If a key is missing,
                        // getString throws JSONException, which ends the loop; entries added
                        // before that point stay in the list.
                        JSONObject c = array.getJSONObject(i);

                        String name = c.getString("Name");
                        String videoUrl = c.getString("Video");
                        String thumbUrl = c.getString("Image");

                        // skip full screen videos
                        if (!name.contains("fullscreen") && !name.contains("Fullscreen") && !name.contains("Full Screen")
                                && !name.contains("Full screen") && !name.contains("full screen") && !name.contains("full")) {
                            // The checks are case-sensitive substring tests. "Diwali Full Screen"
                            // is dropped, and the plain "full" test also drops any name containing
                            // that text, such as "fullmoon"; "FULL SCREEN" passes every test and
                            // is kept.
                            Make_VideoData data = new Make_VideoData(name, videoUrl, thumbUrl);

                            videoList.add(data);

                        }
                    }
                } catch (final JSONException e) {
                    // doInBackground runs off the main thread, so toasts are posted to the UI
                    // thread of the activity that started the fetch, even if it has been left.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(activity,
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Only the dialog created by the latest task is reachable through pDialog; it is
            // closed here if it is still showing.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // A fresh adapter is built for each fetch, rather than reusing the existing one, and
            // replaces the one the list was showing.
            videoListAdapter = new Make_VideoListAdapter(getContext(), videoList);
            videoListAdapter.notifyItemRangeChanged(0, videoList.size());
            rvMain.setAdapter(videoListAdapter);
        }

    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored balance each time the fragment returns to the foreground, not only
        // when the view is first created.
        tvPoint.setText(Make_Pref.getPoints() + " Pt");

    }

}
