/*
 * Fragment that shows one image from a URL passed in its arguments, in a zoomable view with a
 * progress bar. newInstance stores the URL under "url", and onCreate reads it back. onCreateView
 * inflates the layout and finds the views, and onActivityCreated then passes the image view and
 * URL to display, which loads the bitmap with Glide.
 */
package com.melriza.hdgjj.common.Phone;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Util.ZoomImageView;

public class ImageDetailFragment extends Fragment {
    private static final String TAG = "ImageDetailFragment";
    private String mImageUrl;
    private ZoomImageView mImageView;
    private ProgressBar progressBar;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        // Keeping the URL in the arguments rather than in a field means it survives recreation,
        // because the framework restores a fragment's arguments.
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor, required as per Fragment docs
     */
    public ImageDetailFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL stays null and is still passed to display.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        Log.i(TAG, "onCreate: "+mImageUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ZoomImageView) v.findViewById(R.id.image);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so mImageView has already been looked up; if the layout
        // lacks R.id.image, display throws.
        display(getActivity(),mImageView,mImageUrl);
    }

    /**
     * Static so it can fill any ImageView. It throws IllegalArgumentException for a null view, but
     * the URL is not checked.
     */
    public static void display(Context con, ImageView img, String url) {
      if (img == null) {
            throw new IllegalArgumentException("argument error");
        }

        // asBitmap decodes to a still bitmap, so an animated GIF shows only its first frame.
        Glide.with(con).asBitmap().load(url).into(img);
    }

}
