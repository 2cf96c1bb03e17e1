/*
 * Binds each joke to a row that shows its text and an image loaded by Glide, and a tap opens
 * JokesDetailsActivity with the whole list and the tapped position. The list is held by reference,
 * not copied, so the owner's changes appear once it calls a notify method. Some rows also carry a
 * banner ad, chosen by position.
 */
package com.calvero.arada.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvero.arada.APICallingPackage.Config;
import com.calvero.arada.Activities.JokesDetailsActivity;
import com.calvero.arada.Bean.BeanJokes;
import com.calvero.arada.R;
import com.google.android.gms.ads.AdRequest;

import java.io.Serializable;
import java.util.List;

public class AdapterJokeList extends RecyclerView.Adapter<AdapterJokeList.MyViewHolder> {
    Context mContext;
    private List<BeanJokes> mJokeList;

    public AdapterJokeList(List<BeanJokes> mJokeList, Context context) {
        this.mContext = context;
        this.mJokeList = mJokeList;
    }

    @Override
    public int getItemCount() {
        return mJokeList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_jokes, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String jokeImage = mJokeList.get(position).getImage();
        String jokeDescription = mJokeList.get(position).getJoke();

        holder.tv_Joke.setText(jokeDescription);

        // The image URL is the Config.JOKESIMAGE prefix followed by the stored file name; ALL
        // caches both the original and the resized result on disk.
        Glide.with(mContext)
                .load(Config.JOKESIMAGE + jokeImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.im_JokesImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JokesDetailsActivity.class);
                // The cast picks the Serializable extra; every list passed in is an ArrayList.
                intent.putExtra("list", (Serializable) mJokeList);
                // This is the position captured when the row was bound.
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // Positions 0, 50, 100 and so on get an ad request and a visible ad container. Every other
        // row hides it, which also clears an ad left on a recycled holder.
        if (position % 50 == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView1.loadAd(adRequest);
            holder.rel_ads.setVisibility(View.VISIBLE);
        } else {
            holder.rel_ads.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding doesn't search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Joke ;

        ImageView im_JokesImage;

        com.google.android.gms.ads.AdView adView1;

        RelativeLayout rel_ads;

        MyViewHolder(View view) {
            super(view);

            im_JokesImage = view.findViewById(R.id.im_JokesImage);
            tv_Joke = view.findViewById(R.id.tv_Joke);

            adView1 = view.findViewById(R.id.adView1);
            rel_ads = view.findViewById(R.id.rel_ads);
        }
    }
}
