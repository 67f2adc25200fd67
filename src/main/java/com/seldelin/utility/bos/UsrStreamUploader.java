package com.seldelin.utility.bos;

import android.content.Context;

/**
 * Uploads the user's own words (UsrData/oov.dat) to the word-library server; the file stays, the
 * keyboard still needs it.
 */
public class UsrStreamUploader extends StreamUploader {
    public UsrStreamUploader(Context context) {
        super(context, "oov.dat", "/WordLib/UploadOov", true);
    }
}
