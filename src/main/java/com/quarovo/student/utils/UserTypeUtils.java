package com.quarovo.student.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.quarovo.student.R;

/**
 * The small icon beside a portrait that marks a teacher (user type 2). Other types show none.
 */
public class UserTypeUtils {

    public static void setUserTypeIcon(ImageView iconView, int userType, String userId) {
        if (iconView == null) {
            return;
        }
        if (userType == 2) {
            iconView.setImageResource(R.drawable.user_type_teacher_icon);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public static void setTypeIcon(ImageView iconView, int userType, String userId) {
        setUserTypeIcon(iconView, userType, userId);
    }

    public static void showUserTypeIcon(ImageView iconView, int userType, String userId) {
        setUserTypeIcon(iconView, userType, userId);
    }

    public static void showTypeIcon(ImageView iconView, int userType, String userId) {
        setUserTypeIcon(iconView, userType, userId);
    }

    public static void setUserType(ImageView iconView, int userType, String userId) {
        setUserTypeIcon(iconView, userType, userId);
    }

    public static void showUserType(ImageView iconView, int userType, String userId) {
        setUserTypeIcon(iconView, userType, userId);
    }

    public static void setPortraitType(ImageView iconView, int userType, String userId) {
        setUserTypeIcon(iconView, userType, userId);
    }

    public static void loadImage(Context context, ImageView imageView, String path) {
        ImageLoader2.Companion.getInstance().loadImage(context, path, imageView);
    }

    /**
     * Whether the picture file is a PNG, by its content (by its name when it cannot be read).
     */
    public static boolean isPng(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outMimeType != null) {
            return "image/png".equals(options.outMimeType);
        }
        return path != null && path.toLowerCase().endsWith(".png");
    }
}
