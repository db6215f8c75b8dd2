// Stand-in for the crop library, which no registry here serves: only the result that FrameList reads.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image's Uri. */
        public Uri getUri() {
            return uri;
        }

        /** The error when cropping failed, else null. */
        public Exception getError() {
            return error;
        }
    }
}
