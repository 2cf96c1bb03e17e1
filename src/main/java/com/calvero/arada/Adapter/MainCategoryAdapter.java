/*
 * Lists joke categories as rows with a name and a Glide-loaded image and, in the "jokeCat" mode,
 * opens JokesListActivity for the tapped category. The path flag set in the constructor decides
 * what a tap does, and it is read only in the click handler.
 */
package com.calvero.arada.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvero.arada.APICallingPackage.Config;
import com.calvero.arada.Activities.JokesListActivity;
import com.calvero.arada.Bean.BeanCategroy;
import com.calvero.arada.R;

import java.util.List;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.MyViewHolder> {
    Context mContext;
    private List<BeanCategroy> mCategoryList;
    /**
     * Tap mode: only "jokeCat" has an action. It must not be null, because the click handler calls
     * equals on it.
     */
    String path;

    public MainCategoryAdapter(List<BeanCategroy> mCategoryList, Context context, String pathFlag) {
        this.mContext = context;
        this.mCategoryList = mCategoryList;
        this.path = pathFlag;
    }

    /**
     * Shortcut constructor that selects the "jokeCat" mode.
     */
    public MainCategoryAdapter(List<BeanCategroy> mCategoryList, Context context) {
        this.mContext = context;
        this.mCategoryList = mCategoryList;
        this.path = "jokeCat";
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.joke_category_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String CatName = mCategoryList.get(position).getName();
        String CatImage = mCategoryList.get(position).getImage();
        holder.tv_CatName.setText(CatName);

        // The stored image name is appended directly to the Config.CATEGORYIMAGE prefix, with no
        // separator added here.
        String imagePath = Config.CATEGORYIMAGE + CatImage;

        Glide.with(mContext)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.im_CategoryImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other path value makes the tap do nothing.
                if (path.equals("jokeCat")) {
                    //Joke List
                    Intent intent = new Intent(mContext, JokesListActivity.class);
                    // CatId and CatName are the keys JokesListActivity reads in onCreate, and the
                    // id becomes its category_id request field.
                    intent.putExtra("CatId", mCategoryList.get(position).getId());
                    intent.putExtra("CatName", mCategoryList.get(position).getName());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView im_CategoryImage;
        TextView tv_CatName;

        public MyViewHolder(View view) {
            super(view);
            im_CategoryImage = view.findViewById(R.id.im_CategoryImage);
            tv_CatName = view.findViewById(R.id.tv_CatName);
        }
    }
}
