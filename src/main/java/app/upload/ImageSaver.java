/*
 * ObservableTransformer that turns each image URL into a local file. The URL is downloaded through
 * DownloadClient, the response bytes are copied into a project folder under the given directory,
 * and the saved path is emitted.
 */
package app.upload;

import core.io.StreamUtils;
import core.network.DownloadClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;

// 下载图片并保存到 cacheDir/project 目录，输出本地文件路径
public class ImageSaver implements ObservableTransformer<String, String> {

    public final String cacheDir;

    public ImageSaver(String dir) {
        cacheDir = dir;
    }

    @Override
    public ObservableSource<String> apply(Observable<String> observable) {
        // flatMap lets downloads for several URLs overlap, so saved paths can come out in a
        // different order from the URLs.
        return observable
                .flatMap(url -> DownloadClient.INSTANCE.getApi().download(url))
                .map(this::saveImage);
    }

    private String saveImage(ResponseBody body) throws Exception {
        long time = System.currentTimeMillis();
        String dir = cacheDir + "/project";
        File file = new File(dir);
        if (!file.exists()) {
            // mkdirs creates any missing parent folders as well.
            file.mkdirs();
        }
        // The name is the current time in milliseconds: cacheDir /d at time 123 gives
        // /d/project/123.jpg, whatever the image format.
        String path = dir + "/" + time + ".jpg";
        StreamUtils.copy(body.byteStream(), new FileOutputStream(path));
        return path;
    }
}
