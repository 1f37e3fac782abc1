// Stand-in for RongCloud IM kit 2.x io.rong.imkit.tools.PhotoFragment (the SDK is not served): the picture
// viewer of an image message. The in-process IM carries no image messages, so initPhoto reports a download
// error for any message.
package io.rong.imkit.tools;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imlib.model.Message;

public class PhotoFragment extends Fragment {

    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ImageView(inflater.getContext());
    }

    public void initPhoto(Message message, PhotoDownloadListener listener) {
        if (listener != null) listener.onDownloadError();
    }
}
