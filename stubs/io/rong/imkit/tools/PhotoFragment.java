// Stand-in for RongCloud IM kit 2.x io.rong.imkit.tools.PhotoFragment (the SDK is not served): the picture
// viewer of an image message. initPhoto downloads the message's picture from its remote address into the
// cache, shows it and reports the downloaded file; any other message is a download error.
package io.rong.imkit.tools;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

public class PhotoFragment extends Fragment {

    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ImageView(inflater.getContext());
    }

    public void initPhoto(Message message, final PhotoDownloadListener listener) {
        Uri remote = message != null && message.getContent() instanceof ImageMessage
                ? ((ImageMessage) message.getContent()).getRemoteUri() : null;
        if (remote == null) {
            if (listener != null) listener.onDownloadError();
            return;
        }
        // the cache names a picture by its address, without the extension
        RequestParams params = new RequestParams(remote.toString());
        params.setSaveFilePath(new File(getActivity().getCacheDir(), "image_" + Integer.toHexString(remote.hashCode())).getAbsolutePath());
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                ((ImageView) getView()).setImageBitmap(BitmapFactory.decodeFile(result.getAbsolutePath()));
                if (listener != null) listener.onDownloaded(Uri.fromFile(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) listener.onDownloadError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
