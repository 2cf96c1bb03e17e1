/*
 * Displays the jokes passed in through the launching intent as swipeable pages, starting at the
 * given position. Each page offers copy, share to one fixed app, and generic share actions. The
 * header title and heart icon follow the pager. While it scrolls, the listener reloads the title
 * and queries the favorites database by the page's id. Tapping the heart adds or removes that
 * joke's row in the same database. Banner ads are gated on the showAdStatus string resource.
 */
package com.calvero.arada.Activities;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvero.arada.APICallingPackage.Class.APIRequestManager;
import com.calvero.arada.APICallingPackage.Class.Validations;
import com.calvero.arada.APICallingPackage.Interface.ResponseManager;
import com.calvero.arada.Bean.BeanJokes;
import com.calvero.arada.DB.DatabaseHandler;
import com.calvero.arada.OtherImp.Utils;
import com.calvero.arada.R;
import com.calvero.arada.databinding.ActivityDetailsBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class JokesDetailsActivity extends AppCompatActivity implements ResponseManager {
    ActivityDetailsBinding binding;
    Context context;
    JokesDetailsActivity activity;
    ResponseManager responseManager;
    AdapterViewPager adapterViewPager;
    BeanJokes beanJokes;
    int position = 0;
    APIRequestManager apiRequestManager;
    /**
     * Shared by every page's copy button; each copy replaces the clip.
     */
    private ClipData myClip;
    private ClipboardManager myClipboard;
    /**
     * Assigned from each page as it is instantiated, so it holds the banner container of the page
     * built most recently.
     */
    LinearLayout adContainer;

    DatabaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details);
        databaseHandler = new DatabaseHandler(this);
        activity = this;
        context = this;
        responseManager = this;
        apiRequestManager = new APIRequestManager(activity);
        binding.head.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.head.tvHeaderTitle.setText(activity.getResources().getString(R.string.jokes));

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The comparison is against the exact string "true", so any other value, including "True",
        // leaves the banner hidden.
        if (context.getResources().getString(R.string.showAdStatus).equals("true")) {
            Utils.showGoogleBannerAd(context, binding.adView);
        }

        // The caller supplies the joke list under "list" and the start index under "position"; the
        // cast is unchecked, and the index defaults to 0 when absent.
        ArrayList<BeanJokes> arrayJokes = (ArrayList<BeanJokes>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("position", 0);
        // Guards only the initial title lookup, for example against an out-of-range position; the
        // exception is printed and startup continues.
        try {
            binding.head.tvHeaderTitle.setText(arrayJokes.get(position).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapterViewPager = new AdapterViewPager(this, arrayJokes);
        binding.viewpager.setAdapter(adapterViewPager);
        binding.viewpager.setCurrentItem(position);

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page during a drag, so while swiping from
                // page 2 to page 3 the title and heart still show page 2 until the offset returns
                // to zero.
                binding.head.tvHeaderTitle.setText(arrayJokes.get(position).getTitle());

                // Ids are kept as strings in BeanJokes and parsed here; a non-numeric id throws
                // NumberFormatException on every scroll callback.
                if (databaseHandler.checkFavJoke(Integer.parseInt(arrayJokes.get(position).getId()))) {
                    binding.imHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                } else {
                    binding.imHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("YY", "onPageSelected: " + position);
                // adContainer belongs to whichever page instantiateItem built last, which can be a
                // neighbor the pager created ahead of the selected one.
                adLoad(adContainer);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.imHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the position field, which only records the starting page, and
                // reads the visible page at tap time.
                int position = binding.viewpager.getCurrentItem();
                int jokeId = Integer.parseInt(arrayJokes.get(position).getId());
                String jokeDesc = arrayJokes.get(position).getJoke();
                String jokeTitle = arrayJokes.get(position).getTitle();
                String jokeImage = arrayJokes.get(position).getImage();

                // Toggle. An existing favorite row is deleted and the outline icon is shown.
                // Otherwise the filled icon is shown, and a row is inserted with the joke's id,
                // text, title and image.
                if (databaseHandler.checkFavJoke(jokeId)) {
                    databaseHandler.deleteFavJoke(jokeId);
                    binding.imHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                } else {
                    binding.imHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                    databaseHandler.insertFavJoke(jokeId, jokeDesc, jokeTitle, jokeImage);
                }
            }
        });

    }

    public void adLoad(LinearLayout adContainer) {

        if (context.getResources().getString(R.string.showAdStatus).equals("true")) {
        }
    }

    @Override
    public void getResult(Context context, String requestType, String url, JSONObject jsonObject) {
    }


    @Override
    public void onError(Context context, String requestType, String url) {
    }

    /**
     * Pager adapter that inflates one joke page per list item. Pages are created on demand in
     * instantiateItem and removed in destroyItem, and the inflated view itself serves as the page
     * key.
     */
    public class AdapterViewPager extends PagerAdapter {
        private Context mContext;
        private ArrayList<BeanJokes> listJoke;

        public AdapterViewPager(Context mContext, ArrayList<BeanJokes> listJoke) {
            this.mContext = mContext;
            this.listJoke = listJoke;
        }

        @Override
        public int getCount() {
            // The page count reads the list held by reference, so it matches whatever the list
            // contains when the pager asks.
            return listJoke.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup collection, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Passing false makes inflate return the page view itself rather than the container;
            // that view is added explicitly below and returned as the key.
            View layout = inflater.inflate(R.layout.adapter_jokes_items, collection, false);
            final TextView tvJokeMsg;
            ImageView imCopy, imShareWhatsapp, imShare;

            tvJokeMsg = layout.findViewById(R.id.tv_JokeMessage);
            imCopy = layout.findViewById(R.id.im_Copy);
            imShareWhatsapp = layout.findViewById(R.id.im_ShareWhatsapp);
            imShare = layout.findViewById(R.id.im_Share);
            // Overwrites the activity-level field each time a page is built, including pages built
            // ahead of the visible one.
            adContainer = layout.findViewById(R.id.banner_container);

            collection.addView(layout);
            tvJokeMsg.setText(listJoke.get(position).getJoke());

            imCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler captures this call's final position, so a page's buttons always
                    // act on that page's own joke, whichever page is showing.
                    myClip = ClipData.newPlainText("text", listJoke.get(position).getJoke());
                    myClipboard.setPrimaryClip(myClip);
                    Validations.ShowToast(context, activity.getResources().getString(R.string.copied));
                }
            });

            imShareWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // Binding the intent to a single package makes startActivity throw
                    // ActivityNotFoundException when that app is absent; the catch turns this into
                    // a toast.
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, listJoke.get(position).getJoke());
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Validations.ShowToast(context, activity.getResources().getString(R.string.whatsapp_not_installed));
                    }
                }
            });


            imShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, listJoke.get(position).getJoke());
                    sendIntent.setType("text/plain");
                    // The chooser lists every app that accepts plain text and lets the user pick
                    // one for this send.
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                }
            });

            adLoad(adContainer);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The cast assumes the page layout's root is a LinearLayout. The object passed in is
            // the view instantiateItem added, so exactly that view is removed.
            collection.removeView((LinearLayout) view);
        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object view) {
            // instantiateItem returns the view itself as the key, so identity comparison is enough
            // to match a view to its page.
            return v == view;
        }


    }

}
