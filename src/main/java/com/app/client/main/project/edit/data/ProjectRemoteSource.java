/*
 * Both steps are RxJava Observables. submitProject takes the images as one string, imageIds,
 * rather than as the list that uploadPictures returns.
 */
package com.app.client.main.project.edit.data;

import app.model.ImageItem;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Publishes a project post (news of the project): picture upload, then the post itself.
 */
public interface ProjectRemoteSource {
    Observable<String> submitProject(String description, String title, String imageIds, String projectId, String type);

    Observable<List<ImageItem>> uploadPictures(List<MultipartBody.Part> files);
}
