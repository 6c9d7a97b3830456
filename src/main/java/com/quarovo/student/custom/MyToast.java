/*
 * Keeps one static Toast whose view is a custom layout with a single TextView, and reuses it for
 * every message. The first makeText call builds it with the application context; each later call
 * only rewrites its text and duration, so a new message replaces the text of the current toast
 * instead of queueing another. showToast runs makeText and then shows the shared instance. The
 * setText overrides write into the custom TextView, which is why the constructors can set text
 * before setView.
 */
package com.quarovo.student.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovo.student.R;

public class MyToast extends Toast {

    /**
     * Assigned in every constructor before any setText call, since both setText methods write to
     * it.
     */
    private TextView mTextView;
    /**
     * This instance is created with the first caller's application context, and contexts passed in
     * later calls are ignored.
     */
    private static MyToast mToast = null;

    private MyToast(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.my_toast_view, null);
        mTextView = (TextView) v.findViewById(R.id.toast_text);
        this.setView(v);
    }

    private MyToast(Context context, String string){
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.my_toast_view, null);
        mTextView = (TextView) v.findViewById(R.id.toast_text);
        this.setText(string);
        this.setView(v);
    }

    private MyToast(Context context, String string, int duration){
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.my_toast_view, null);
        mTextView = (TextView) v.findViewById(R.id.toast_text);
        this.setText(string);
        this.setDuration(duration);
        this.setView(v);
    }

    private MyToast(Context context, int resId) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.my_toast_view, null);
        mTextView = (TextView) v.findViewById(R.id.toast_text);
        this.setText(resId);
        this.setView(v);
    }

    private MyToast(Context context, int resId, int duration) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.my_toast_view, null);
        mTextView = (TextView) v.findViewById(R.id.toast_text);
        this.setText(resId);
        this.setDuration(duration);
        this.setView(v);
    }

    public static MyToast makeText(Context context, String string) {
        if(mToast == null)
            mToast = new MyToast(context.getApplicationContext(), string);
        else {
            mToast.setText(string);
            // Reuse resets the duration to LENGTH_SHORT, so a duration from an earlier call does
            // not carry over.
            mToast.setDuration(LENGTH_SHORT);
        }
        return mToast;
    }

    public static MyToast makeText(Context context, String string, int duration) {
        if(mToast == null)
            mToast = new MyToast(context.getApplicationContext(), string, duration);
        else {
            mToast.setText(string);
            mToast.setDuration(duration);
        }
        return mToast;
    }

    public static MyToast makeText(Context context, int resId) {
        if(mToast == null)
            mToast = new MyToast(context.getApplicationContext(), resId);
        else {
            mToast.setText(resId);
            mToast.setDuration(LENGTH_SHORT);
        }
        return mToast;
    }

    public static MyToast makeText(Context context, int resId, int duration) {
        if(mToast == null)
            mToast = new MyToast(context.getApplicationContext(), resId, duration);
        else {
            mToast.setText(resId);
            mToast.setDuration(duration);
        }
        return mToast;
    }

    public static void showToast(Context context, String string) {
        makeText(context,string);
        // makeText has just created or updated mToast, so show() here acts on the shared instance
        // with the new text.
        mToast.show();
    }

    public static void showToast(Context context, String string, int duration) {
        makeText(context,string, duration);
        mToast.show();
    }

    public static void showToast(Context context, int resId) {
        makeText(context, resId);
        mToast.show();
    }

    public static void showToast(Context context, int resId, int duration) {
        makeText(context, resId, duration);
        mToast.show();
    }


    /**
     * Overridden so that a resource id updates the custom TextView rather than going through
     * Toast's own text handling.
     */
    @Override
    public void setText(int resId) {
        mTextView.setText(resId);
    }

    /**
     * A String argument binds to this overload at compile time instead of
     * Toast.setText(CharSequence), so the text still lands in the custom view.
     */
    public void setText(String string) {
        mTextView.setText(string);
    }
}
