/*
 * Loads images into ImageViews with Picasso, either from a URL with a placeholder drawable shown
 * while loading, or straight from a drawable resource id.
 */
package com.gardatix.gstcalender.Design;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.gardatix.gstcalender.R;
import com.squareup.picasso.Picasso;

public class PicassoClient {

    public static void downloading(Context context, String url, ImageView imageView) {

        // A null or empty URL loads the placeholder drawable itself instead of making a request.
        if (url != null && url.length() > 0) {
            Picasso.get().load(url).placeholder(R.drawable.placeholder).into(imageView);
        } else {
            Picasso.get().load(R.drawable.placeholder).into(imageView);
        }
    }

    public static void downloadingDrawable(Context context, int drawable, ImageView imageView) {
        Picasso.get().load(drawable).into(imageView);
    }

    public static void downloadingDrawable(FragmentActivity context, int drawable, ImageView imageView) {
        Picasso.get().load(drawable).into(imageView);
    }
}
