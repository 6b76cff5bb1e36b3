/*
 * Shows a fixed three-column grid of 17 news sites and checks whether to prompt for an app rating.
 * onCreateView inflates the layout, fills the list, and attaches an AppsAdapter that shares the
 * same list. Tapping a cell opens that entry's link through AppsAdapter.web.
 */
package com.evnebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.List;

public class NewsFrag extends Fragment {

    private View mainView;

    public RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    public AppsAdapter appsAdapter;
    public List<AppDetails> list = new ArrayList<AppDetails>();

    /**
     * The number goes into the arguments bundle, which the fragment manager restores when it
     * recreates the fragment.
     */
    public static NewsFrag newInstance(int myNumber) {
        NewsFrag myFragment = new NewsFrag();
        Bundle myBundle= new Bundle();
        myBundle.putInt("", myNumber);
        myFragment.setArguments(myBundle);

        return myFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_main_new, container, false);
        recyclerView = mainView.findViewById(R.id.rec_main);
        // Tells RecyclerView that adapter changes never change its own size, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);


        // Three cells per row; the 17 entries fill five full rows plus two cells in the sixth.
        gridLayoutManager=new GridLayoutManager(getActivity(),3);


            recyclerView.setLayoutManager(gridLayoutManager);


        // Fills the list before the adapter is built; the adapter holds this same list, not a
        // copy.
        add_list();
        appsAdapter=new AppsAdapter(list,getContext(),getActivity());
        recyclerView.setAdapter(appsAdapter);
        ratingme();
        return mainView;
    }



    private void add_list()
    {
        // onCreateView can run again for the same fragment when its view is rebuilt, so clearing
        // first keeps the list at 17 entries instead of 34.
        list.clear();
        // Each entry holds a display name, a link without a scheme, and a drawable resource for
        // its cell.
        list.add(new AppDetails("Times of India","timesofindia.indiatimes.com/",R.drawable.toi));
        list.add(new AppDetails("Daily Hunt","m.dailyhunt.in/news/",R.drawable.daily_hunt));
        list.add(new AppDetails("Divya bhaskar","divyabhaskar.co.in",R.drawable.db));
        list.add(new AppDetails("BBC News","bbc.com/news",R.drawable.bbc));
        list.add(new AppDetails("Aaj Tak","aajtak.com",R.drawable.aajtak));
        list.add(new AppDetails("Google News","news.google.com",R.drawable.google_news_icon));
        list.add(new AppDetails("Yahoo News","yahoo.com/news",R.drawable.yahoo_news));
        list.add(new AppDetails("The Guardian","theguardian.com/international",R.drawable.theguardian));
        list.add(new AppDetails("CNBC","cnbc.com/world/?region=world",R.drawable.cnbc));
        list.add(new AppDetails("CNN","edition.cnn.com",R.drawable.cnn));
        list.add(new AppDetails("USA Today","usatoday.com",R.drawable.usatoday));
        list.add(new AppDetails("HUFFPOST","huffpost.com",R.drawable.huffpost));
        list.add(new AppDetails("Fox","fox.com/",R.drawable.fox));
        list.add(new AppDetails("New York Times","nytimes.com",R.drawable.new_york_times));
        list.add(new AppDetails("AP News","apnews.com",R.drawable.apnews));
        list.add(new AppDetails("The Economist","economist.com",R.drawable.economist));
        list.add(new AppDetails("Pro Publica","propublica.org",R.drawable.propublica));

    }

    private void ratingme()
    {
        // Sets the prompt rules: at least 1 day since install, 0 required launches, and 1 day
        // between reminders. monitor() records the launch, and the dialog shows only when all
        // rules are met.
        AppRate.with(getActivity())
                .setInstallDays(1)
                .setLaunchTimes(0)
                .setRemindInterval(1)
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(getActivity());
    }

}
