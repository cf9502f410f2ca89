package app.model;

/**
 * One post of the moments feeds (economicCircleList, housesDynamicList): a {@link CommunityPost}.
 */
public class CircleItem extends CommunityPost {
}
