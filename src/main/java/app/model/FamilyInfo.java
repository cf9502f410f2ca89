package app.model;

/**
 * Payload of commonSelect/familyInfo; same shape as the family info inside {@link HouseDetail}.
 */
public class FamilyInfo extends HouseDetail.FamilyInfo {
}
