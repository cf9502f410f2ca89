/*
 * Sends both project-post calls through the shared ApiClient. Each request is tagged with the
 * signed-in user's id, and each response is mapped through ResponseMapper to its payload type.
 */
package com.app.client.main.project.edit.data;

import account.service.AccountManager;

import app.model.ImageItem;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class ProjectRemoteSourceImpl implements ProjectRemoteSource {
    /**
     * Read fresh from AccountManager on every call, so a user switch takes effect on the next
     * request. A signed-in account must exist.
     */
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<String> submitProject(String description, String title, String imageIds, String projectId, String type) {
        // The API takes title before description, the reverse of submitProject's parameter order.
        return ApiClient.INSTANCE.getApi().addHousesDynamic(title, description, imageIds, userId(), projectId, type)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<ImageItem>> uploadPictures(List<MultipartBody.Part> files) {
        // Every upload from this source carries the fixed second argument "dynamic".
        return ApiClient.INSTANCE.getApi().uploadPictures(userId(), "dynamic", files).map(new ResponseMapper<>());
    }
}
