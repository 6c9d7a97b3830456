// Stand-in for the Aztec editor (not served): an EditText that reads and writes HTML through
// android.text.Html. Images are image spans carrying their element attributes, which toHtml writes
// back into the <img> tags.
package org.wordpress.aztec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import org.wordpress.aztec.util.AztecLog;
import org.xml.sax.Attributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AztecText extends AppCompatEditText {

    public interface OnImageTappedListener {
        void onImageTapped(AztecAttributes attrs, int naturalWidth, int naturalHeight);
    }

    public interface OnMediaDeletedListener {
        void onMediaDeleted(AztecAttributes attrs);
    }

    public interface AttributePredicate {
        boolean matches(Attributes attrs);
    }

    /** An image in the text, with the attributes of its element. */
    private static class AztecImageSpan extends ImageSpan {
        AztecAttributes attributes;

        AztecImageSpan(Drawable drawable, AztecAttributes attributes) {
            super(drawable, attributes.getValue("src") == null ? "" : attributes.getValue("src"));
            this.attributes = attributes;
        }
    }

    private static final Pattern IMG_TAG = Pattern.compile("<img src=\"[^\"]*\">");
    private static final Pattern CHAR_REF = Pattern.compile("&#(\\d+);");

    private Html.ImageGetter imageGetter;
    private OnImageTappedListener onImageTappedListener;
    private OnMediaDeletedListener onMediaDeletedListener;
    private AztecLog.ExternalLogger externalLogger;
    private AztecExceptionHandler exceptionHandler;
    private boolean calypsoMode;

    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setImageGetter(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
    }

    void setOnImageTappedListener(OnImageTappedListener listener) {
        onImageTappedListener = listener;
    }

    void setOnMediaDeletedListener(OnMediaDeletedListener listener) {
        onMediaDeletedListener = listener;
    }

    public void setExternalLogger(AztecLog.ExternalLogger logger) {
        externalLogger = logger;
    }

    public void enableCrashLogging(AztecExceptionHandler.ExceptionHandlerHelper helper) {
        disableCrashLogging();
        exceptionHandler = new AztecExceptionHandler(externalLogger, this, helper);
    }

    public void disableCrashLogging() {
        if (exceptionHandler != null) {
            exceptionHandler.restoreDefaultHandler();
            exceptionHandler = null;
        }
    }

    /** In Calypso mode paragraphs are written as line breaks, without p tags. */
    public void setCalypsoMode(boolean calypsoMode) {
        this.calypsoMode = calypsoMode;
    }

    public int getMaxImagesWidth() {
        return getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
    }

    public void fromHtml(String html) {
        Spanned parsed = android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY,
                source -> placeholder(), null);
        SpannableStringBuilder text = new SpannableStringBuilder(parsed);
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        List<AztecImageSpan> loading = new ArrayList<>();
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            AztecAttributes attrs = new AztecAttributes();
            attrs.setValue("src", span.getSource());
            AztecImageSpan image = new AztecImageSpan(span.getDrawable(), attrs);
            text.setSpan(image, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.removeSpan(span);
            loading.add(image);
        }
        setText(text);
        if (imageGetter != null) {
            for (final AztecImageSpan image : loading) {
                imageGetter.loadImage(image.getSource(), new Html.ImageGetter.Callbacks() {
                    public void onImageFailed() {
                    }

                    public void onImageLoaded(Drawable drawable) {
                        replaceDrawable(image.attributes, drawable);
                    }

                    public void onImageLoading(Drawable drawable) {
                        replaceDrawable(image.attributes, drawable);
                    }
                }, getMaxImagesWidth());
            }
        }
    }

    private Drawable placeholder() {
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, getMaxImagesWidth(), getMaxImagesWidth() / 2);
        return drawable;
    }

    private void replaceDrawable(AztecAttributes attrs, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Editable text = getText();
        for (AztecImageSpan span : imageSpans()) {
            if (span.attributes == attrs) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new AztecImageSpan(drawable, attrs), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        refreshText();
    }

    /** Image spans in text order. */
    private List<AztecImageSpan> imageSpans() {
        final Editable text = getText();
        AztecImageSpan[] spans = text.getSpans(0, text.length(), AztecImageSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return Arrays.asList(spans);
    }

    public String toHtml() {
        return toHtml(false);
    }

    public String toPlainHtml() {
        return toHtml(true);
    }

    private String toHtml(boolean plain) {
        String html = android.text.Html.toHtml(getText(), android.text.Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
        // android.text.Html writes only the src of an image: the tags get all attributes back.
        StringBuffer sb = new StringBuffer();
        Matcher matcher = IMG_TAG.matcher(html);
        List<AztecImageSpan> images = imageSpans();
        for (int i = 0; matcher.find(); i++) {
            String tag = i < images.size() ? "<img " + images.get(i).attributes + ">" : matcher.group();
            matcher.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        matcher.appendTail(sb);
        // It also writes every character past ASCII as a reference (&#20043;): they go back as typed.
        html = sb.toString();
        sb = new StringBuffer();
        matcher = CHAR_REF.matcher(html);
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(matcher.group(1))))));
        }
        matcher.appendTail(sb);
        html = sb.toString();
        if (calypsoMode) {
            html = html.replaceAll("<p dir=\"?\\w+\"?>", "").replaceAll("</p>", "<br>")
                    .replaceAll("(<br>\\s*)+$", "");
        }
        return plain ? html.replace("\n", "") : html.trim();
    }

    /** Inserts an image at the cursor. */
    public void insertImage(Drawable drawable, Attributes attributes) {
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, "\uFFFC");
        text.setSpan(new AztecImageSpan(drawable, new AztecAttributes(attributes)), start, start + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + 1);
    }

    /** The attributes of every image whose attributes match; changes to them are kept. */
    public List<AztecAttributes> getAllElementAttributes(AttributePredicate predicate) {
        List<AztecAttributes> result = new ArrayList<>();
        for (AztecImageSpan span : imageSpans()) {
            if (predicate.matches(span.attributes)) {
                result.add(span.attributes);
            }
        }
        return result;
    }

    public void updateElementAttributes(AttributePredicate predicate, AztecAttributes attrs) {
        for (AztecImageSpan span : imageSpans()) {
            if (predicate.matches(span.attributes)) {
                span.attributes = new AztecAttributes(attrs);
            }
        }
    }

    public void removeMedia(AttributePredicate predicate) {
        Editable text = getText();
        for (AztecImageSpan span : imageSpans()) {
            if (predicate.matches(span.attributes)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.delete(start, end);
                if (onMediaDeletedListener != null) {
                    onMediaDeletedListener.onMediaDeleted(span.attributes);
                }
            }
        }
    }

    /** Lays the text out again, e.g. after an image changed. */
    public void refreshText() {
        int selection = getSelectionEnd();
        setText(getText());
        setSelection(Math.min(Math.max(selection, 0), length()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onImageTappedListener != null && getLayout() != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            Spannable text = getText();
            for (AztecImageSpan span : text.getSpans(offset, offset, AztecImageSpan.class)) {
                Drawable drawable = span.getDrawable();
                onImageTappedListener.onImageTapped(span.attributes, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            }
        }
        return super.onTouchEvent(event);
    }
}
