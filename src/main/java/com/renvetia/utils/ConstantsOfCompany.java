package com.renvetia.utils;

/**
 * Helper class for containing
 * company constants
 */
public class ConstantsOfCompany {
    /**
     * Fixed alias and numeric id identifying this company.
     */
    public static final String COMPANY_ALIAS = "renvetia-1";
    public static final Integer COMPANY_NUMBER = 359;

}
