/*
 * Loads remote images into image views through Picasso, at sizes taken from dimen resources. Each
 * sized wrapper reads one square box size and hands it to a loader: loadImageCore fills and crops
 * the box, while loadImageCoreRounded fits the whole image inside it and rounds the corners.
 * loadAvatar crops to the medium box and cuts a circle. Every loader shows the placeholder instead
 * of starting a request when the url is empty or the activity is missing or finishing, and the
 * placeholder also stands in while loading and on failure.
 */
package app.util;

import com.valnonix.chainge.android.R;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads images into fixed-size image views. The numeric arguments passed to
 * getDimensionPixelSize are dimen resource ids.
 */
public class ImageLoadUtils {
    
    /**
     * One CircleTransform is shared by every loadAvatar call rather than built per request, unlike
     * the rounded-corner transformation, which is created anew on each call.
     */
    private static final CircleTransform INSTANCE = new CircleTransform();
    
    
    /**
     * Square box of image_size_small, cropped to fill. activity must be non-null in this and every
     * other sized wrapper. getResources runs before loadImageCore's null check, so a null activity
     * throws NullPointerException here instead of showing the placeholder.
     */
    public static void loadImageSmall(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        // Width and height come from the same dimen, so the box is square; getDimensionPixelSize
        // turns the dimen into whole pixels for the current screen density.
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_small);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_small);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    /**
     * Medium square box with the same crop-to-fill handling; loadAvatar reads this size too before
     * cutting its circle.
     */
    public static void loadImageMedium(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_medium);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_medium);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }


    /**
     * loadImageSize1 to loadImageSize13 differ only in the dimen they read; each box is square and
     * goes to loadImageCore.
     */
    public static void loadImageSize1(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_1);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_1);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    public static void loadImageSize2(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_2);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_2);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }
    
    
    public static void loadImageSize3(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_3);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_3);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    public static void loadImageSize4(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
        
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_4);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_4);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    public static void loadImageSize5(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
        
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_5);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_5);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }
    
    public static void loadImageSize6(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_6);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_6);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    public static void loadImageSize7(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_7);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_7);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    public static void loadImageSize8(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_8);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_8);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    public static void loadImageSize9(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_9);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_9);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    public static void loadImageSize10(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_10);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_10);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }
    
    public static void loadImageSize11(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
        
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_11);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_11);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }
    
    public static void loadImageSize12(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_12);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_12);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }
    
    
    
    /**
     * Shared crop-to-fill loader, where width and height are pixel sizes, not dimen ids. The view
     * check comes first because, with no view, there is nowhere to show even a placeholder.
     */
    public static void loadImageCore(BaseActivity activity, String url, ImageView imageView,
                                     int width, int height, int placeHolderId) {
        if (imageView == null) {
            return;
        }
        
        // An empty or null url, or a missing or finishing activity, sets the placeholder at once
        // and starts no Picasso request, so a closing screen gets no new load.
        if (TextUtils.isEmpty(url) || activity == null || activity.isFinishing()) {
            imageView.setImageResource(placeHolderId);
            return;
        }

        // Picasso shows placeHolderId while loading and again on failure. It then scales the image
        // to cover the box and crops the overflow around the centre. For example, a 200 by 100
        // image going into a 48 by 48 box is scaled by the larger ratio, 48/100 = 0.48, to 96 by
        // 48, then cropped to the middle 48 by 48. Loading into a view also replaces any earlier
        // request Picasso holds for that same view, which matters for recycled rows.
        Picasso.with(activity)
               .load(url)
               .placeholder(placeHolderId)
               .error(placeHolderId)
               .resize(width, height)
               .centerCrop()
               .into(imageView);
    }

    
    /**
     * Still crop-to-fill like loadImageSize1 to 12, even though it sits after loadImageCore.
     */
    public static void loadImageSize13(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_13);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_13);
        loadImageCore(activity, url, imageView, width, height, placeHolderId);
    }

    /**
     * From here on every sized wrapper uses loadImageCoreRounded, so the image is fitted inside
     * the box rather than cropped, then rounded.
     */
    public static void loadImageSize14(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_14);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_14);
        loadImageCoreRounded(activity, url, imageView, width, height, placeHolderId);
    }

    public static void loadImageSize15(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_15);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_15);
        loadImageCoreRounded(activity, url, imageView, width, height, placeHolderId);
    }
    
    /**
     * Reads image_size_13, so it draws the same box as loadImageSize13 but fitted and rounded
     * instead of cropped.
     */
    public static void loadImageSize16(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_13);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_13);
        loadImageCoreRounded(activity, url, imageView, width, height, placeHolderId);
    }
    
    /**
     * Rounded, fitted version of loadImageSmall's box.
     */
    public static void loadImageSize17(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_small);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_small);
        loadImageCoreRounded(activity, url, imageView, width, height, placeHolderId);
    }
    
    /**
     * Rounded, fitted version of loadImageSize1's box.
     */
    public static void loadImageSize18(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_1);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_1);
        loadImageCoreRounded(activity, url, imageView, width, height, placeHolderId);
    }
    
    /**
     * Rounded, fitted version of loadImageSize2's box.
     */
    public static void loadImageSize19(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_2);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_2);
        loadImageCoreRounded(activity, url, imageView, width, height, placeHolderId);
    }

    /**
     * Rounded, fitted version of loadImageSize5's box.
     */
    public static void loadImageSize20(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
       
        int width = activity.getResources().getDimensionPixelSize(R.dimen.image_size_5);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.image_size_5);
        loadImageCoreRounded(activity, url, imageView, width, height, placeHolderId);
    }
    
    /**
     * Like loadImageCore, but additionally applies a RoundedCornerTransformation.
     */
    public static void loadImageCoreRounded(BaseActivity activity, String url, ImageView imageView,
                                            int width, int height, int placeHolderId) {
        if (imageView == null) {
            return;
        }
        
        if (TextUtils.isEmpty(url) || activity == null || activity.isFinishing()) {
            imageView.setImageResource(placeHolderId);
            return;
        }

        // centerInside scales by the smaller ratio so the whole image fits. A 200 by 100 image
        // going into a 48 by 48 box becomes 48 by 24 and keeps that shape instead of filling the
        // box. A new RoundedCornerTransformation is built from the activity on each call and runs
        // after the resize.
        Picasso.with(activity)
               .load(url)
               .placeholder(placeHolderId)
               .error(placeHolderId)
               .resize(width, height)
               .centerInside()
               .transform(new RoundedCornerTransformation(activity))
               .into(imageView);
    }

    /**
     * Avatars and round icons: the medium square box, cut to a circle by the shared
     * CircleTransform. The same null and placeholder rules as loadImageCore apply.
     */
    public static void loadAvatar(BaseActivity activity, String url, ImageView imageView, int placeHolderId) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || activity == null || activity.isFinishing()) {
            imageView.setImageResource(placeHolderId);
            return;
        }
        // The size is read only after the activity check above, so here, unlike in the sized
        // wrappers, a null activity never reaches getResources.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.image_size_medium);
        // centerCrop runs before the shared transform, so the circle is cut from an already square
        // bitmap. If the medium size were 48 pixels, a 200 by 100 image would first become its
        // middle 48 by 48 square and then the circle.
        Picasso.with(activity)
               .load(url)
               .placeholder(placeHolderId)
               .error(placeHolderId)
               .resize(size, size)
               .centerCrop()
               .transform(INSTANCE)
               .into(imageView);
    }
}
