// Stand-in for the Aztec editor (not served): the image loader the editor asks for the images of its HTML.
package org.wordpress.aztec;

import android.graphics.drawable.Drawable;

public class Html {

    public interface ImageGetter {

        void loadImage(String source, Callbacks callbacks, int maxWidth);

        interface Callbacks {

            void onImageFailed();

            void onImageLoaded(Drawable drawable);

            void onImageLoading(Drawable drawable);
        }
    }
}
