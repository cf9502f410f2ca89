package app.model;

/**
 * Payload of commissionerSelect/companyDetails; the app reads none of its fields.
 */
public class CompanyDetail {

    /**
     * Payload of commissionerSelect/companyData; the app reads none of its fields.
     */
    public static class CompanyData {
    }
}
