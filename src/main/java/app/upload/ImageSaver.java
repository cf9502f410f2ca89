package app.upload;

import core.io.StreamUtils;
import core.network.DownloadClient;

import h.a.e_2;
import h.a.g_2;
import h.a.h_2;

import j.h0;

import java.io.File;
import java.io.FileOutputStream;

// 下载图片并保存到 cacheDir/project 目录，输出本地文件路径
public class ImageSaver implements h_2<String, String> {

    public final String cacheDir;

    public ImageSaver(String dir) {
        cacheDir = dir;
    }

    @Override
    public g_2<String> a(e_2<String> observable) {
        return observable
                .m(url -> DownloadClient.INSTANCE.getApi().download(url))
                .v(this::saveImage);
    }

    private String saveImage(h0 body) throws Exception {
        long time = System.currentTimeMillis();
        String dir = cacheDir + "/project";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = dir + "/" + time + ".jpg";
        StreamUtils.copy(body.a(), new FileOutputStream(path));
        return path;
    }
}
