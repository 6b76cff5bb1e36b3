/*
 * Shows a three-column grid of social and media entries, each a display name, an address and a
 * drawable, by filling list in add_list and handing it to AppsAdapter for the RecyclerView. Each
 * view creation also runs the AppRate rating check.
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

public class SocialFrag extends Fragment {
    private View mainView;
    public RecyclerView recyclerView;
    public List<AppDetails> list = new ArrayList<>();
    public AppsAdapter appsAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Stores position in the argument bundle before returning the fragment.
     */
    public static SocialFrag newInstance(int position) {
        SocialFrag frag = new SocialFrag();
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
        // With three columns the 32 entries fill ten full rows and an eleventh row of two.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // add_list refills the field, so running it again on the same instance lists each entry once.
        add_list();
        // The adapter is built from the list just filled, together with the context and host
        // activity.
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
        list.clear();
        // Addresses are passed as written: most are bare hosts, some carry a path, one a query
        // string and one a full https scheme, so AppsAdapter receives mixed forms.
        list.add(new AppDetails("Google", "google.com", R.drawable.google));
        list.add(new AppDetails("Facebook", "facebook.com", R.drawable.facebook));
        // This entry shares its display name with the one above and differs only in address and
        // drawable.
        list.add(new AppDetails("Facebook", "facebook.com/messages", R.drawable.messenger));
        list.add(new AppDetails("Twitter", "twitter.com", R.drawable.twitter));
        list.add(new AppDetails("Pinterest", "pinterest.com", R.drawable.pinterest));
        list.add(new AppDetails("Snapchat", "https://accounts.snapchat.com", R.drawable.snapchat));
        list.add(new AppDetails("linkedIn", "linkedin.com", R.drawable.linkedin));
        list.add(new AppDetails("VK", "vk.com", R.drawable.vk));
        list.add(new AppDetails("Instagram", "instagram.com", R.drawable.instagram));
        list.add(new AppDetails("Reddit", "reddit.com", R.drawable.reddit));
        list.add(new AppDetails("Quora", "quora.com", R.drawable.quora));
        list.add(new AppDetails("Tumblr", "tumblr.com", R.drawable.tumblr));
        list.add(new AppDetails("Gmail", "google.com/gmail", R.drawable.gmail));
        list.add(new AppDetails("Hi5", "hi5.com", R.drawable.hi5));
        list.add(new AppDetails("Youtube", "youtube.com", R.drawable.youtube));
        list.add(new AppDetails("Wikipedia", "wikipedia.org", R.drawable.wikipedia));
        list.add(new AppDetails("Netflix", "netflix.com", R.drawable.netflix));
        list.add(new AppDetails("spotify", "spotify.com", R.drawable.spotify));
        list.add(new AppDetails("Tagged", "tagged.com", R.drawable.tagged));
        // Drawable names need not match display names; each entry pairs them explicitly.
        list.add(new AppDetails("We Heart It", "weheartit.com", R.drawable.weloveit));
        list.add(new AppDetails("Buzznet", "buzznet.com/?andro=1&chrome=1&adblock=1", R.drawable.buzznet));
        list.add(new AppDetails("Flickr", "flickr.com", R.drawable.flickr));
        list.add(new AppDetails("Meet me", "meetme.com", R.drawable.meetme));
        list.add(new AppDetails("Meetup", "meetup.com", R.drawable.meetup));
        list.add(new AppDetails("IRCTC", "irctc.co.in/nget/train-search", R.drawable.irctc));
        list.add(new AppDetails("Pixabay", "pixabay.com", R.drawable.pixabay));
        list.add(new AppDetails("Prime Video", "primevideo.com", R.drawable.amazonprime));
        list.add(new AppDetails("ZEE5", "zee5.com", R.drawable.zee5));
        list.add(new AppDetails("Altbalaji", "altbalaji.com", R.drawable.altbalaji));
        list.add(new AppDetails("Hotstar", "hotstar.com/in", R.drawable.hotstar));
        list.add(new AppDetails("ErosNow", "erosnow.com", R.drawable.erosnow));
        list.add(new AppDetails("Cricbuzz", "cricbuzz.com", R.drawable.cricbuzz));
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
