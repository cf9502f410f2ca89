package app.model;

/**
 * One tab of the share toolbox (commonSelect/talkShareTitleList): the same keys as ShareType
 * (type, shareType, typeName, projectId), which the toolbox hands to each tab's page.
 */
public class ShareTitle extends ShareType {
}
