/*
 * Shows a list of AppDetails as grid cells, each with an image loaded through Picasso and a name,
 * and opens WebviewActivity with that item's link when a cell is tapped. The adapter keeps the
 * caller's list reference instead of a copy. It uses the Activity only to build the scene
 * transition, and the Context to start the screen.
 */
package com.evnebex;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private List<AppDetails> list;


    /**
     * Looks up the three views of an itemlist_app cell once, so each later bind reuses them
     * without searching the view tree again.
     */
    public class MenuitemViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView name;

        public LinearLayout row;

        public MenuitemViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            row = view.findViewById(R.id.row);
        }
    }


    public AppsAdapter(List<AppDetails> list,Context context,Activity activity) {
        this.context = context;
        this.list=list;
        this.activity=activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the cell the parent's layout params,
        // while RecyclerView attaches it itself.
        return new MenuitemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_app, parent, false));

    }

    /**
     * Sends the link as the "link" extra. From API 21 it first tries a scene transition; if
     * building or starting with those options throws, it starts the same intent without animation.
     */
    public void web(String link)
    {
        Intent intent=new Intent(context,WebviewActivity.class);
        intent.putExtra("link",link);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            try {
                context.startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
            }catch(Exception ex)
            {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);

        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        MenuitemViewHolder holder1 =(MenuitemViewHolder) holder;
        // fit() scales the image to the ImageView's measured size, and noFade() skips Picasso's
        // fade-in.
        Picasso.get().load(list.get(position).getImg()).fit().noFade().into(holder1.img);
        holder1.name.setText(list.get(position).getName());


        // A new listener is set on every bind, so a recycled cell never keeps the previous item's
        // click.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    web(list.get(position).getLink());
                                                }
                                            }
        );


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, not a crash.
        if (list != null)
            return list.size();
        return 0;
    }





}
