/*
 * A chat input action that sends a project card as a custom message. onClick routes to the project
 * list in selection mode with request code 99, passed through makeRequestCode. When that screen
 * returns OK, onActivityResult copies the chosen FeedCard's fields into a ProjectAttachment and
 * sends it in the current session.
 */
package com.brinoza.business.city.im;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.DrawableIds;
import app.StringRes;
import app.model.FeedCard;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * @描述:选择项目并以自定义消息发送
 */
public class ProjectAction extends BaseAction {
    public ProjectAction() {
        super(DrawableIds.ic_action_project, StringRes.action_project);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 99 is handled; anything else is ignored.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // The selection screen must return a "project" parcelable; if it is absent, the getPid
            // call below throws.
            FeedCard feedCard = data.getParcelableExtra("project");
            ProjectAttachment projectAttachment = new ProjectAttachment();
            projectAttachment.setPid(feedCard.getPid());
            projectAttachment.setName(feedCard.getName());
            projectAttachment.setProjectType(feedCard.getProjectType());
            // Price and unit are joined with no separator, so the attachment holds a single
            // display string.
            projectAttachment.setPrice(feedCard.getPrice() + feedCard.getPriceUnit());
            projectAttachment.setSquare(feedCard.getSquare());

            // Roaming and self-sync are off, so the message is not roamed to the server history or
            // synced to the sender's other devices.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableRoaming = false;
            config.enableSelfSync = false;
            // The text content is empty; the project data travels only in the attachment.
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "", projectAttachment, config);
            sendMessage(message);
        }
    }

    @Override
    public void onClick() {
        // isSelect puts the project list into pick mode so it returns a result.
        DefaultUriRequest routeBuilder = new DefaultUriRequest(getActivity(), "/start_project_list");
        routeBuilder.putExtra("isSelect", true);
        routeBuilder.activityRequestCode(makeRequestCode(99));
        Router.startUri(routeBuilder);
    }
}
