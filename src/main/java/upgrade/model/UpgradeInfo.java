package upgrade.model;

/**
 * Same as {@link app.res.upgrade.UpgradeInfo}.
 */
public class UpgradeInfo extends app.res.upgrade.UpgradeInfo {
}
