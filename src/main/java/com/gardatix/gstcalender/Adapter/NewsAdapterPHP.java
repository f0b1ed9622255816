/*
 * Binds a list of news items into rows that show an id, a title, a time and an image. Tapping the
 * title, the row or the image opens the item's link in a Custom Tab, and the share icon sends the
 * title and link as plain text. The first onCreateViewHolder call creates one service connection
 * and stores it in fields. When that connection completes, it warms up the browser and creates a
 * session that later intent builds pick up. onDetachedFromRecyclerView unbinds the connection and
 * clears it, so a later view creation binds again.
 */
package com.gardatix.gstcalender.Adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatix.gstcalender.Design.NewsModel;
import com.gardatix.gstcalender.Design.PicassoClient;
import com.gardatix.gstcalender.R;

import java.util.List;

public class NewsAdapterPHP extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * The connection callbacks run only if this package provides the Custom Tabs service.
     */
    final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

    /**
     * The list is held by reference, not copied, so getItemCount follows the caller's list;
     * onBindViewHolder casts every entry to NewsModel, so any other type throws
     * ClassCastException.
     */
    private final List<Object> mRecyclerViewItems;
    private Context mCtx;
    CustomTabsClient mCustomTabsClient;
    /**
     * Only onCustomTabsServiceConnected sets this; until the service connects it stays null.
     */
    CustomTabsSession mCustomTabsSession;
    /**
     * One intent is shared by all rows; each onCreateViewHolder overwrites it, and click handlers
     * read it at click time, so every row launches with the most recently built intent.
     */
    CustomTabsIntent mCustomTabsIntent;
    CustomTabsServiceConnection mCustomTabsServiceConnection;


    public NewsAdapterPHP(Context mCtx, List<Object> mRecyclerViewItems) {
        this.mCtx = mCtx;
        this.mRecyclerViewItems = mRecyclerViewItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mCtx)
                .inflate(R.layout.row_item_news_new_layout, null);

        // One binding serves every row; onDetachedFromRecyclerView releases it.
        if (mCustomTabsServiceConnection == null) {
            mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                    mCustomTabsClient = client;
                    // A flags value of 0 requests a plain warmup, and newSession(null) registers
                    // no navigation callback.
                    mCustomTabsClient.warmup(0L);
                    mCustomTabsSession = mCustomTabsClient.newSession(null);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Only the client is cleared here; the session field keeps its last value.
                    mCustomTabsClient = null;
                }
            };

            CustomTabsClient.bindCustomTabsService(mCtx, CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);
        }

        // The builder takes whatever session exists at this moment; before the service connects
        // that is null, and the intent is built without a session.
        mCustomTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession)
                .setShowTitle(true)
                .setToolbarColor(mCtx.getResources().getColor(R.color.colorPrimary))
                .setStartAnimations(mCtx, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(mCtx, R.anim.slide_in_left, R.anim.slide_out_right)
                .build();

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        getItemViewType(position);

        final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // position indexes straight into the item list, so the list must not shrink between a
        // notify and this bind.
        final NewsModel alNews = (NewsModel) mRecyclerViewItems.get(position);
        // toString is called on the id, so the model must return a non-null id.
        productViewHolder.tvNewsId.setText(alNews.getNewsPhpId().toString());
        productViewHolder.tvNewsTitle.setText(alNews.getNewsTitle());
        productViewHolder.tvNewsTime.setText(alNews.getNewsTime());
        PicassoClient.downloading(mCtx, alNews.getNewsImageLink(), productViewHolder.img);

        // The title, the row and the image each get the same handler; Uri.parse does no
        // validation, so a malformed link only fails when the browser opens it.
        productViewHolder.tvNewsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = alNews.getNewsLink();
                mCustomTabsIntent.launchUrl(mCtx, Uri.parse(url));
            }
        });

        productViewHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = alNews.getNewsLink();
                mCustomTabsIntent.launchUrl(mCtx, Uri.parse(url));
            }
        });

        productViewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = alNews.getNewsLink();
                mCustomTabsIntent.launchUrl(mCtx, Uri.parse(url));
            }
        });

        productViewHolder.ivShareNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // For title T and link L the shared text becomes "*T* \n*Read More* at L\n"
                // followed by the app credit line.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "*" + alNews.getNewsTitle() + "* \n*Read More* at " + alNews.getNewsLink()+ "\n" +
                        "via *GSTR App*" );
                sendIntent.setType("text/plain");
                mCtx.startActivity(sendIntent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mCustomTabsServiceConnection != null) {
            // Clearing the field after unbinding stops a second detach from calling unbindService
            // on a connection that is no longer registered, which would throw
            // IllegalArgumentException.
            mCtx.unbindService(mCustomTabsServiceConnection);
            mCustomTabsServiceConnection = null;
        }
    }


    /**
     * Views are looked up once per created row; if an id is missing from the row layout, its field
     * is null and binding throws NullPointerException.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView tvNewsId,tvNewsTitle,tvNewsTime;
        ImageView img,ivShareNews;
        LinearLayout llMain;
        public ProductViewHolder(View itemView) {
            super(itemView);
            tvNewsId =  itemView.findViewById(R.id.news_id);
            tvNewsTitle =  itemView.findViewById(R.id.news_title);
            tvNewsTime = itemView.findViewById(R.id.news_time);
            llMain = itemView.findViewById(R.id.row_item_news_ll_main);
            img = itemView.findViewById(R.id.newsimage);
            ivShareNews = itemView.findViewById(R.id.news_id_share_news);
        }
    }

}
