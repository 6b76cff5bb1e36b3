/*
 * Shows a three-column grid of shopping entries, each a display name, an address and a drawable,
 * by filling list in add_list and handing it to AppsAdapter for the RecyclerView. Each view
 * creation also runs the AppRate rating check.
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

public class ShoppingFrag extends Fragment {
    private View mainView;
    public RecyclerView recyclerView;
    public List<AppDetails> list = new ArrayList<>();
    public AppsAdapter appsAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Stores position in the argument bundle before returning the fragment.
     */
    public static ShoppingFrag newInstance(int position) {
        ShoppingFrag frag = new ShoppingFrag();
        Bundle b = new Bundle();
        b.putInt("", position);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_main_new, container, false);
        recyclerView = mainView.findViewById(R.id.rec_main);
        // A fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        // With three columns the 17 entries fill five full rows and a sixth row of two.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // add_list refills the field and must run before the adapter is built.
        add_list();
        appsAdapter = new AppsAdapter(list, getContext(), getActivity());
        recyclerView.setAdapter(appsAdapter);
        ratingme();
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void add_list() {
        // The list field outlives the view, so clearing first keeps a recreated view from listing
        // entries twice.
        list.clear();
        list.add(new AppDetails("Alibaba", "alibaba.com", R.drawable.alibaba));
        list.add(new AppDetails("Amazon", "amazon.com", R.drawable.amazon));
        list.add(new AppDetails("Ebay", "ebay.com", R.drawable.ebay));
        list.add(new AppDetails("WalMart", "walmart.com", R.drawable.walmart));
        list.add(new AppDetails("Target", "target.com", R.drawable.target));
        list.add(new AppDetails("Flipkart", "flipkart.com", R.drawable.flipkart));
        list.add(new AppDetails("SnapDeal", "snapdeal.com", R.drawable.snapdeal));
        list.add(new AppDetails("Myntra", "myntra.com", R.drawable.myntra));
        list.add(new AppDetails("Wish", "wish.com", R.drawable.wish));
        list.add(new AppDetails("Etsy", "etsy.com", R.drawable.etsy));
        list.add(new AppDetails("Taobao", "world.taobao.com", R.drawable.taobao));
        list.add(new AppDetails("newegg", "newegg.com", R.drawable.newegg));
        list.add(new AppDetails("OverStock", "overstock.com", R.drawable.overstock));
        list.add(new AppDetails("BEST BUY", "bestbuy.com", R.drawable.bestbuy));
        list.add(new AppDetails("Jabong", "jabong.com", R.drawable.jabong));
        list.add(new AppDetails("ShopClues", "shopclues.com", R.drawable.shopclues));
        list.add(new AppDetails("Quikr", "quikr.com", R.drawable.quicker));
    }

    /**
     * monitor() records this launch against the thresholds set here (1 install day, 0 launches,
     * 1-day remind interval), and showRateDialogIfMeetsConditions then shows the prompt only when
     * those thresholds are met.
     */
    private void ratingme() {
        AppRate.with(getActivity())
                .setInstallDays(1)
                .setLaunchTimes(0)
                .setRemindInterval(1)
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(getActivity());
    }

}
