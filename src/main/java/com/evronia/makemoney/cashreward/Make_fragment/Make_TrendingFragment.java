/*
 * Shows a paged list of trending videos fetched from the server, plus a banner ad and the stored
 * point balance. onCreateView sets up the RecyclerView and a scroll listener, creates the API
 * service, then calls loadFirstPage, which builds the adapter from page 1. Later scrolls to the
 * end call loadMoreItems, which advances currentPage and calls loadNextPage to append that page.
 * The listener and both callbacks share isLoading, isLastPage and currentPage. loadNextPage relies
 * on videosAdapter, which only loadFirstPage creates, so page 1 must have loaded first.
 */
package com.evronia.makemoney.cashreward.Make_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.evronia.makemoney.cashreward.Make_adapter.Make_TrendingAdapter;
import com.evronia.makemoney.cashreward.Make_ui.Make_MainActivity;
import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_utils.Make_ApiClient;
import com.evronia.makemoney.cashreward.Make_utils.Make_ApiInterface;
import com.evronia.makemoney.cashreward.Make_utils.Make_TrendingData;
import com.evronia.makemoney.cashreward.Make_utils.Make_TrendingResponse;
import com.evronia.makemoney.cashreward.Make_utils.PaginationScrollListener;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Make_TrendingFragment extends Fragment {

    RecyclerView recyclerView;
    Make_ApiInterface apiService;
    // Pagination state
    private static final int PAGE_START = 1;
    /**
     * True from the moment a next-page request is sent until its response arrives or it fails.
     * The scroll listener reads it to avoid sending a second request for the same page.
     */
    private boolean isLoading = false;
    /**
     * Set to true once a response shows there is no further page; the scroll listener reads it to
     * stop requesting more.
     */
    private boolean isLastPage = false;
    /**
     * Upper page bound compared against currentPage; no shown code assigns it again, so it stays
     * 100.
     */
    private int TOTAL_PAGES = 100;
    /**
     * Page number sent with every request. It starts at 1, is raised before each next-page request
     * and lowered again if that request fails.
     */
    private int currentPage = PAGE_START;

    LinearLayoutManager linearLayoutManager;
    Make_TrendingAdapter videosAdapter;
    AVLoadingIndicatorView progressBar;
    TextView tvPoint;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.makefragment_trending, container, false);

        recyclerView = view.findViewById(R.id.free_rvVideo);
        progressBar = view.findViewById(R.id.main_progress);
        LinearLayout llBanner = view.findViewById(R.id.make_llBanner);
        // Loads a native banner ad into the make_llBanner container.
        MakeAdsManage.fbNativeBannerAd(getActivity(), llBanner);

        // Vertical and not reversed, so new pages appear below the existing items.
        linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Paginations START
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {

            @Override
            protected void loadMoreItems() {

                // The flag is set before the request goes out so further scroll events don't start
                // a second load, and the page is raised first so loadNextPage sends the new
                // number.
                isLoading = true;
                currentPage += 1;
                progressBar.setVisibility(View.VISIBLE);
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

        });
        //Paginations END

        apiService = Make_ApiClient.getClient().create(Make_ApiInterface.class);

        // Runs with currentPage still at PAGE_START, so page 1 is requested.
        loadFirstPage();

        // Back icon: finishes the host activity and opens the main screen.
        view.findViewById(R.id.make_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                startActivity(new Intent(getActivity(), Make_MainActivity.class));
            }
        });
        tvPoint = view.findViewById(R.id.make_tvPoint);
        // Shows the stored point balance with a " Pt" suffix.
        tvPoint.setText(Make_Pref.getPoints() + " Pt");

        view.findViewById(R.id.make_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                startActivity(new Intent(getActivity(), Make_MainActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the label on every resume, so points earned on another screen show up on
        // return.
        tvPoint.setText(Make_Pref.getPoints() + " Pt");
    }


    /**
     * Requests the current page and, on success, creates a new adapter holding those results and
     * attaches it to the list.
     */
    private void loadFirstPage() {

        apiService.getTrendingVideos(currentPage).enqueue(new Callback<Make_TrendingResponse>() {
            @Override
            public void onResponse(Call<Make_TrendingResponse> call, Response<Make_TrendingResponse> response) {
                // A response with no body, such as a non-2xx status, is sent to onFailure wrapped
                // in an HttpException, so it shows the same toast as a network error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<Make_TrendingData> results = response.body().getResults();
                videosAdapter = new Make_TrendingAdapter(results,getActivity());
                recyclerView.setAdapter(videosAdapter);
                progressBar.setVisibility(View.GONE);

                // With currentPage 1 and TOTAL_PAGES 100, a loading footer is added; isLastPage
                // becomes true here only if currentPage is above 100.
                if (currentPage <= TOTAL_PAGES){
                    videosAdapter.addLoadingFooter();
                }else{
                    isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<Make_TrendingResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(recyclerView.getContext(), "Couldn't get videos from server.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Requests currentPage and appends its results to the adapter that loadFirstPage created.
     */
    private void loadNextPage() {

        apiService.getTrendingVideos(currentPage).enqueue(new Callback<Make_TrendingResponse>() {
            @Override
            public void onResponse(Call<Make_TrendingResponse> call, Response<Make_TrendingResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // The footer is removed before the new items are added, so they land after the
                // existing rows and not after the footer.
                videosAdapter.removeLoadingFooter();
                isLoading = false;

                List<Make_TrendingData> results = response.body().getResults();
                videosAdapter.addAll(results);
                progressBar.setVisibility(View.GONE);

                // For pages 2 to 99 a footer is added again. Once page 100 arrives, no footer is
                // added, isLastPage becomes true and the listener stops asking.
                if (currentPage != TOTAL_PAGES) {
                    videosAdapter.addLoadingFooter();
                } else{
                    isLastPage = true;
                }

            }

            // Also reached for a response with no body, through the redirect above.
            @Override
            public void onFailure(Call<Make_TrendingResponse> call, Throwable t) {
                // The footer stays, and the next scroll to the end asks for the same page again.
                isLoading = false;
                currentPage -= 1;
                progressBar.setVisibility(View.GONE);
            }
        });

    }

}
